/*
 * Feeds video files into the library in three ways and checks the rows that result. The first clip
 * comes in as the start argument, then a folder plus that same clip come through the import menu,
 * then three files are dropped onto the table. Each step waits until the row count reaches its
 * target and the "Progress" dialog is gone before the next step starts. The library keeps the
 * videos in the order they arrived.
 */
package DordeTro;

import static org.junit.Assert.assertEquals;

import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDropEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Videos come into the library from the program's argument, from File > Import videos (files and
 * folders) and dropped onto the table; a file already in the library or not a video is refused.
 */
public class LibraryImportTest {

	@Test
	public void importsTheArgumentTheMenuChoiceAndDroppedFiles() throws Exception {
		File dir = Files.createTempDirectory("import").toFile();
		File first = ProgramRun.clip(dir, "first.avi", 1);
		File folder = new File(dir, "more");
		folder.mkdir();
		ProgramRun.clip(folder, "second.mp4", 1);
		// notes.txt sits in the folder beside second.mp4 so the folder import has a file that is
		// not a video to pass over.
		File notes = new File(folder, "notes.txt");
		notes.createNewFile();
		// the startup's progress dialog closes although the argument's import opened its own
		final VidPlayer player = ProgramRun.start(first.getPath());
		final DroppableTable table = player.getVideoListTable();
		ProgramRun.waitFor(() -> table.getRowCount() == 1 && ProgramRun.named("Progress", JDialog.class) == null);

		ProgramRun.commandLater(player, "importVideos");
		// The folder adds second.mp4, while first.avi is already in the library, so the table goes
		// from 1 row to 2.
		ProgramRun.choose(folder, first);
		ProgramRun.waitFor(() -> table.getRowCount() == 2 && ProgramRun.named("Progress", JDialog.class) == null);

		final File dropped = ProgramRun.clip(dir, "dropped.avi", 1);
		// This Transferable offers only a Java file list, the same form a desktop file drop
		// delivers.
		final Transferable files = new Transferable() {
			public DataFlavor[] getTransferDataFlavors() {
				return new DataFlavor[] { DataFlavor.javaFileListFlavor };
			}

			public boolean isDataFlavorSupported(DataFlavor flavor) {
				return DataFlavor.javaFileListFlavor.equals(flavor);
			}

			public Object getTransferData(DataFlavor flavor) {
				// Of these three files only dropped.avi is new and a video, so the drop takes the
				// table from 2 rows to 3.
				return Arrays.asList(dropped, notes, first);
			}
		};
		// drop is called directly on the event thread with a hand-made event, so no real drag
		// session is needed. acceptDrop does nothing here because there is no native drop in
		// progress to accept.
		SwingUtilities.invokeAndWait(() -> table.drop(new DropTargetDropEvent(
				table.getDropTarget().getDropTargetContext(), new Point(5, 5), DnDConstants.ACTION_COPY,
				DnDConstants.ACTION_COPY) {
			@Override
			public Transferable getTransferable() {
				return files;
			}

			@Override
			public void acceptDrop(int dropAction) {
			}
		}));
		ProgramRun.waitFor(() -> table.getRowCount() == 3 && ProgramRun.named("Progress", JDialog.class) == null);
		VideoObject[] videos = table.getVideoLibrary().getVideosList();
		// Names come from the file names without their extensions, listed in the order the files
		// were added.
		assertEquals("first second dropped",
				videos[0].getVideoName() + " " + videos[1].getVideoName() + " " + videos[2].getVideoName());
	}
}
