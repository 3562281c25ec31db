package DordeTro;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter for the media player: directories, .exe files, and files that can be run
 * here (File.canExecute), since a player on other systems has no .exe name.
 */
public class ExeFileFilter extends FileFilter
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

		if (Utils.hasExtension(file, "exe")) {
			return true;
		}

		if (file.isFile() && file.canExecute()) {
			return true;
		}

		return false;
	}

	/**
	 * The description of this filter.
	 */
	@Override
	public String getDescription() {

		return "Programs (.exe or executable files)";

	}
}
