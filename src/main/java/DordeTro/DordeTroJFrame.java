/*
 * A JFrame whose four constructors mirror JFrame's own, and each one then sets the window icon
 * from an image file at a path relative to the working directory.
 */
package DordeTro;

import java.awt.GraphicsConfiguration;
import java.awt.HeadlessException;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

public class DordeTroJFrame extends JFrame {

	/**
	 * DordeTroJFrame
	 * 
	 * An extended JFrame that sets the icon image by default
	 * 
	 */
	private static final long serialVersionUID = 1L;

	public DordeTroJFrame() throws HeadlessException {
		super();
		// The same relative path is repeated in all four constructors, so moving the image means
		// editing each one.
		setIconImage(new ImageIcon("./images/DordeTro.png")
				.getImage());
	}

	public DordeTroJFrame(GraphicsConfiguration gc) {
		super(gc);
		setIconImage(new ImageIcon("./images/DordeTro.png")
				.getImage());
	}

	public DordeTroJFrame(String title) throws HeadlessException {
		super(title);
		setIconImage(new ImageIcon("./images/DordeTro.png")
				.getImage());
	}

	public DordeTroJFrame(String title, GraphicsConfiguration gc) {
		super(title, gc);
		setIconImage(new ImageIcon("./images/DordeTro.png")
				.getImage());
	}

}
