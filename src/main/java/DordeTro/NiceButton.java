/*
 * A borderless JButton drawn only as an image scaled to the given size, whose opacity follows the
 * mouse. The scaled image is kept in image, and each icon is built from it. At rest the icon goes
 * through Utils.convertImageToTranslucent with 0.85, on hover it is the plain image, and while
 * pressed it uses 0.40. mouseIn records whether the pointer is over the button, so a release
 * restores either the hover look or the resting look.
 */
package DordeTro;

import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JButton;

class NiceButton extends JButton implements MouseListener {

	/**
	 * NiceButton
	 * 
	 * Create a graphic JButton for DordeTro GUI buttons 
	 * based on an image. Rather than use the default JButton of Java
	 * 
	 */

	private static final long serialVersionUID = 5842445179353533638L;

	private int buttonHeight = 40;
	private int buttonWidth = 40;
	private BufferedImage image = null;
	private boolean mouseIn = false;
	
	
	public NiceButton(File imagePath, int width,int height) {

		buttonWidth=width;
		buttonHeight=height;
		// A null or missing file leaves image null, and the mouse handlers then keep the first
		// icon.
		if (imagePath!= null && imagePath.exists()) {
			try {
				image = Utils.resizeImage(ImageIO.read(imagePath), buttonWidth, buttonHeight);
			} catch (IOException e) {
				e.printStackTrace();
			}

		} else {
			System.out.println("Image path not good");
		}

		setIcon(new ImageIcon(Utils.convertImageToTranslucent(image, (float) 0.85)));
		setBorderPainted(false);
		addMouseListener(this);
		
		// Both the size and the preferred size are set, so layouts keep the button at exactly
		// width by height.
		Dimension size = getPreferredSize();
		size.width = buttonWidth;
		size.height = buttonHeight;
		setSize(size);
		setPreferredSize(size);
		setContentAreaFilled(false);


	}

	@Override
	public void mouseClicked(MouseEvent e) {

	}

	@Override
	public void mouseEntered(MouseEvent e) {
		mouseIn = true;
		
		if (image != null) {
			super.setIcon(new ImageIcon(image));
		} 
	}

	@Override
	public void mouseExited(MouseEvent e) {
		mouseIn = false; 
		
		if (image != null) {
			super.setIcon(new ImageIcon(Utils.convertImageToTranslucent(image, (float) 0.85)));
		} 
	}

	@Override
	public void mousePressed(MouseEvent e) {
		if (image != null) {
			super.setIcon(new ImageIcon(Utils.convertImageToTranslucent(image, (float) 0.40)));
		} 
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		if (image != null) {
			// Releasing after dragging off the button returns it to the resting look, not the
			// hover one.
			if (mouseIn) {
				super.setIcon(new ImageIcon(image));
			} else {
				super.setIcon(new ImageIcon(Utils.convertImageToTranslucent(image, (float) 0.85)));
			}
		} 

	}

}
