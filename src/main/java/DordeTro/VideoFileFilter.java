package DordeTro;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter that shows directories plus whatever Utils.isVideoFile accepts.
 */
public class VideoFileFilter extends FileFilter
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

		if (Utils.isVideoFile(file)) {
			return true;
		}

		return false;
	}

	/**
	 * The description of this filter.
	 */
	@Override
	public String getDescription() {

		return "Supported Video Files (." + String.join(",.", Utils.VIDEO_EXTENSIONS) + ")";

	}
}
