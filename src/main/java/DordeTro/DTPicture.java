package DordeTro;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.TransferHandler;

/*
 * DTPicture
 * 
 * The artwork box of the video info editor. It shows one picture
 * scaled into the box and keeps where that picture came from: the
 * path of its file, or "imageFormat" for an image that came without
 * a file (pasted or dropped as an image). Pictures reach it through
 * the PictureTransferHandler set on it.
 * 
 */
public class DTPicture extends JComponent {
	private static final long serialVersionUID = 1L;
	/**
	 * The link of an image that came without a file; the editor saves such an image itself.
	 */
	public static final String IMAGE_FORMAT = "imageFormat";
	private BufferedImage image;
	private String imageLink;

	public DTPicture(BufferedImage image) {
		super();
		this.image = image;
		setPreferredSize(new Dimension(120, 130));
		setMaximumSize(new Dimension(120, 130));
		// The box takes the focus when clicked, so ctrl V pastes into the box the user chose.
		setFocusable(true);
		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				requestFocusInWindow();
			}
		});
		// The editor binds no paste key, so the box binds ctrl V to the paste action of its
		// transfer handler itself.
		Action paste = TransferHandler.getPasteAction();
		getInputMap(WHEN_FOCUSED).put(KeyStroke.getKeyStroke("ctrl V"), paste.getValue(Action.NAME));
		getActionMap().put(paste.getValue(Action.NAME), paste);
	}

	/**
	 * Shows the image; link is its file path, "imageFormat" for an image without a file, or null.
	 * setImage(null, null) empties the box.
	 */
	public void setImage(BufferedImage image, String link) {
		this.image = image;
		this.imageLink = link;
		repaint();
	}

	public BufferedImage getImage() {
		return image;
	}

	public void setImageLink(String imageLink) {
		this.imageLink = imageLink;
	}

	/**
	 * The path of the shown picture's file, or "imageFormat" when the image came without a file.
	 */
	public String getImageLink() {
		return imageLink;
	}

	/**
	 * Draws the image scaled to fit the box, keeping its proportions, on a white ground in a grey
	 * frame.
	 */
	@Override
	protected void paintComponent(Graphics g) {
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, getWidth(), getHeight());
		if (image != null) {
			double scale = Math.min((double) (getWidth() - 2) / image.getWidth(),
					(double) (getHeight() - 2) / image.getHeight());
			int width = (int) (image.getWidth() * scale);
			int height = (int) (image.getHeight() * scale);
			g.drawImage(image, (getWidth() - width) / 2, (getHeight() - height) / 2, width, height, this);
		}
		g.setColor(Color.GRAY);
		g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
	}
}
