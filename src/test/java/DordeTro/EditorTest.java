/*
 * Runs the single-video editor on two clips. OK must save a new type, title and pasted artwork,
 * Next and Previous must move between rows, and Cancel must drop an edit. It then checks two rows
 * and sets one genre for both through the multi-video editor. field finds text fields by their
 * current text and waits until one matches, which is how each move is confirmed.
 */
package DordeTro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;

import org.junit.Test;

/**
 * Edit > Edit selected video: a new type, text and pasted artwork are saved by OK; Next and
 * Previous move through the rows; Cancel drops the edits. Edit multiple videos changes the
 * checked rows together.
 */
public class EditorTest {

	@Test
	public void editorSavesMovesCancelsAndEditsCheckedRowsTogether() throws Exception {
		File dir = Files.createTempDirectory("editor").toFile();
		final VidPlayer player = ProgramRun.startWith(new String[] {
				"0|" + ProgramRun.clip(dir, "alpha.avi", 1) + "|alpha", "0|" + ProgramRun.clip(dir, "beta.avi", 1) + "|beta" });
		final DroppableTable table = player.getVideoListTable();
		SwingUtilities.invokeAndWait(() -> table.setRowSelectionInterval(0, 0));
		ProgramRun.command(player, "editVideo");
		// The first combo picks the type; choosing Movie turns row 0 into a MovieObject once OK is
		// pressed.
		SwingUtilities.invokeAndWait(() -> ProgramRun.components(JComboBox.class).get(0).setSelectedItem("Movie"));
		field("alpha").setText("Night Harbour");
		// A clipboard-like source that offers only a blank 40x60 image, handed to the artwork's
		// transfer handler as a paste would be.
		final Transferable picture = new Transferable() {
			public DataFlavor[] getTransferDataFlavors() {
				return new DataFlavor[] { DataFlavor.imageFlavor };
			}

			public boolean isDataFlavorSupported(DataFlavor flavor) {
				return DataFlavor.imageFlavor.equals(flavor);
			}

			public Object getTransferData(DataFlavor flavor) {
				return new BufferedImage(40, 60, BufferedImage.TYPE_INT_RGB);
			}
		};
		SwingUtilities.invokeAndWait(() -> {
			DTPicture artwork = ProgramRun.components(DTPicture.class).get(0);
			artwork.getTransferHandler().importData(new TransferHandler.TransferSupport(artwork, picture));
		});
		ProgramRun.press("OK");
		MovieObject movie = (MovieObject) table.getVideoLibrary().getVideosList()[0];
		assertEquals("Night Harbour", movie.getMovieTitle());
		// The saved artwork must be an existing file, not only an image held in memory.
		assertTrue(new File(movie.getArtwork()).isFile());

		ProgramRun.command(player, "editVideo");
		// Each field lookup waits for the text of the row now shown; after Previous, row 0 shows
		// its new title.
		ProgramRun.press("Next");
		field("beta");
		ProgramRun.press("Previous");
		field("Night Harbour");
		ProgramRun.press("Next");
		field("beta").setText("gamma");
		ProgramRun.press("Cancel");
		// Cancel must leave the second row's name unchanged.
		assertEquals("beta", table.getVideoLibrary().getVideosList()[1].getVideoName());

		SwingUtilities.invokeAndWait(() -> {
			// Column 0 holds the check boxes that editMultiVideo works on.
			table.setValueAt(true, 0, 0);
			table.setValueAt(true, 1, 0);
		});
		ProgramRun.command(player, "editMultiVideo");
		// In the multi editor the genre is taken from the second combo.
		SwingUtilities.invokeAndWait(() -> ProgramRun.components(JComboBox.class).get(1).setSelectedItem("Documentary"));
		ProgramRun.press("OK");
		// The test waits until both checked rows show the new genre.
		ProgramRun.waitFor(() -> "Documentary".equals(table.getVideoLibrary().getVideosList()[0].getGenre())
				&& "Documentary".equals(table.getVideoLibrary().getVideosList()[1].getGenre()));
	}

	/** The showing text field that holds the text. */
	private static JTextField field(String text) throws Exception {
		// Returning null means no field matches yet, so the lookup is tried again.
		return ProgramRun.waitFor(() -> {
			for (JTextField field : ProgramRun.components(JTextField.class)) {
				if (text.equals(field.getText())) {
					return field;
				}
			}
			return null;
		});
	}
}
