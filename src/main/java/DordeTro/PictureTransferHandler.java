package DordeTro;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.TransferHandler;

/*
 * PictureTransferHandler
 * 
 * The transfer handler of the editor's artwork box (DTPicture).
 * A picture file dropped on the box becomes the shown artwork with
 * its path as link; an image dropped or pasted into it becomes the
 * artwork with the link "imageFormat", which tells the editor to save
 * the image itself.
 * 
 */
public class PictureTransferHandler extends TransferHandler {
	private static final long serialVersionUID = 1L;

	/**
	 * Takes file lists and images, and only into a DTPicture.
	 */
	@Override
	public boolean canImport(TransferSupport support) {
		return (support.getComponent() instanceof DTPicture)
				&& (support.isDataFlavorSupported(DataFlavor.javaFileListFlavor)
						|| support.isDataFlavorSupported(DataFlavor.imageFlavor));
	}

	/**
	 * Used for drops and for paste; the paste action calls this without asking canImport first.
	 * Of a file list the first file that reads as a picture is taken; a list without one leaves
	 * the artwork as it was and returns false.
	 */
	@Override
	public boolean importData(TransferSupport support) {
		if (!canImport(support)) {
			return false;
		}
		DTPicture picture = (DTPicture) support.getComponent();
		try {
			if (support.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
				List<?> files = (List<?>) support.getTransferable().getTransferData(DataFlavor.javaFileListFlavor);
				for (Object file : files) {
					// ImageIO.read gives null for a file that is no picture.
					BufferedImage image;
					try {
						image = ImageIO.read((File) file);
					} catch (IOException e) {
						// A folder or a file that cannot be read is passed over.
						continue;
					}
					if (image != null) {
						picture.setImage(image, ((File) file).getPath());
						return true;
					}
				}
				return false;
			}
			Image image = (Image) support.getTransferable().getTransferData(DataFlavor.imageFlavor);
			picture.setImage(toBufferedImage(image), DTPicture.IMAGE_FORMAT);
			return true;
		} catch (UnsupportedFlavorException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * The editor saves the artwork as a BufferedImage, so a pasted Image of another kind is drawn
	 * into one (ImageIcon waits until the image is loaded, so its size is known).
	 */
	private static BufferedImage toBufferedImage(Image image) {
		if (image instanceof BufferedImage) {
			return (BufferedImage) image;
		}
		image = new ImageIcon(image).getImage();
		BufferedImage buffered = new BufferedImage(image.getWidth(null), image.getHeight(null),
				BufferedImage.TYPE_INT_ARGB);
		Graphics g = buffered.getGraphics();
		g.drawImage(image, 0, 0, null);
		g.dispose();
		return buffered;
	}
}
