package DordeTro;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter that shows directories plus .avi files (the Merge tool).
 */
public class AviFileFilter extends FileFilter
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

		if (Utils.hasExtension(file, "avi")) {
			return true;
		}

		return false;
	}

	/**
	 * The description of this filter.
	 */
	@Override
	public String getDescription() {

		return "AVI Files (.avi)";

	}
}
