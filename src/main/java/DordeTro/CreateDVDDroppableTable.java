package DordeTro;

import java.io.File;

/*
 * CreateDVDDroppableTable
 * 
 * The list of the Create DVD tool: the MPEG files that go, in the
 * user's order, into the DVD that dvdauthor writes. Dropping, the
 * table model (MergeTableModel) and importVideoFiles are those of the
 * Merge tool's MergeFilesDroppableTable; only the accepted files
 * differ.
 * 
 */
public class CreateDVDDroppableTable extends MergeFilesDroppableTable {
	private static final long serialVersionUID = 1L;

	public CreateDVDDroppableTable(final VidPlayer mainVidPlayer) {
		super(mainVidPlayer);
	}

	/**
	 * dvdauthor takes MPEG-2 program streams, so the table takes the files that the tool's file
	 * chooser shows (MpegFileFilter). The file is one that Utils.checkFileName let through, so
	 * never a folder.
	 */
	@Override
	protected boolean acceptsVideoFile(File file) {
		return new MpegFileFilter().accept(file);
	}
}
