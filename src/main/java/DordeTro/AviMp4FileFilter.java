package DordeTro;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter that shows directories plus .avi and .mp4 files (the Audio-Amp tool).
 */
public class AviMp4FileFilter extends FileFilter
{

	/**
	 * Whether the given file is accepted by this filter.
	 */
	@Override
	public boolean accept(File file) {
		// Directories always pass so the chooser can still open folders.
		if (file.isDirectory()) {
			return true;
		}

		if (Utils.hasExtension(file, "avi", "mp4")) {
			return true;
		}

		return false;
	}

	/**
	 * The description of this filter.
	 */
	@Override
	public String getDescription() {

		return "AVI and MP4 Files (.avi,.mp4)";

	}
}
