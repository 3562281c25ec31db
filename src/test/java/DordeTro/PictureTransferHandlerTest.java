/*
 * Checks that PictureTransferHandler turns a dropped file list or a pasted image into the picture
 * that DTPicture holds. The helper give wraps one value as a single-flavor Transferable and passes
 * it to the handler's importData, as a drop or paste would. Each call's boolean result shows
 * whether the handler accepted the data. The picture's link and image after the last accepted call
 * show what would be saved.
 */
package DordeTro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;

import javax.imageio.ImageIO;
import javax.swing.TransferHandler;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PictureTransferHandlerTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Hands the data to the handler as one flavor, the way a drop or a paste does.
	 */
	private static boolean give(DTPicture picture, final DataFlavor flavor, final Object data) {
		Transferable transferable = new Transferable() {
			public DataFlavor[] getTransferDataFlavors() {
				return new DataFlavor[] { flavor };
			}

			public boolean isDataFlavorSupported(DataFlavor f) {
				return flavor.equals(f);
			}

			// Asking for any other flavor throws, as a real Transferable does, so the handler is
			// held to the flavor it was offered.
			public Object getTransferData(DataFlavor f) throws UnsupportedFlavorException {
				if (!isDataFlavorSupported(f)) {
					throw new UnsupportedFlavorException(f);
				}
				return data;
			}
		};
		return picture.getTransferHandler().importData(new TransferHandler.TransferSupport(picture, transferable));
	}

	/**
	 * What the editor saves: the file named by getImageLink(), or getImage() when the link is
	 * "imageFormat".
	 */
	@Test
	public void droppedPictureFileAndPastedImageBecomeTheArtworkToSave() throws Exception {
		DTPicture picture = new DTPicture(null);
		picture.setTransferHandler(new PictureTransferHandler());

		File notes = folder.newFile("notes.txt");
		File cover = new File(folder.getRoot(), "cover.png");
		ImageIO.write(new BufferedImage(30, 40, BufferedImage.TYPE_INT_RGB), "png", cover);
		// A list holding only a text file is refused.
		assertFalse(give(picture, DataFlavor.javaFileListFlavor, Arrays.asList(notes)));
		// A list with a folder ahead of a picture file is still accepted.
		assertTrue(give(picture, DataFlavor.javaFileListFlavor, Arrays.asList(folder.getRoot(), cover)));
		// After the last accepted list, the link is cover.png's path and the image is its 30×40
		// picture, so the height is 40.
		assertTrue(give(picture, DataFlavor.javaFileListFlavor, Arrays.asList(notes, cover)));
		assertEquals(cover.getPath(), picture.getImageLink());
		assertEquals(40, picture.getImage().getHeight());

		BufferedImage pasted = new BufferedImage(5, 7, BufferedImage.TYPE_INT_RGB);
		pasted.setRGB(2, 3, 0xFF0000);
		// A pasted image has no file, so the link becomes the marker "imageFormat" and the pixels
		// are kept in getImage().
		assertTrue(give(picture, DataFlavor.imageFlavor, pasted));
		assertEquals("imageFormat", picture.getImageLink());
		// getRGB returns ARGB with a full alpha byte, 0xFFFF0000 here, so masking with 0xFFFFFF
		// leaves 0xFF0000 to compare.
		assertEquals(0xFF0000, picture.getImage().getRGB(2, 3) & 0xFFFFFF);
	}
}
