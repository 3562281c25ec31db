package DordeTro;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter that shows directories plus .xml files (library export and import).
 */
public class XmlFileFilter extends FileFilter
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

		if (Utils.hasExtension(file, "xml")) {
			return true;
		}

		return false;
	}

	/**
	 * The description of this filter.
	 */
	@Override
	public String getDescription() {

		return "XML Files (.xml)";

	}
}
