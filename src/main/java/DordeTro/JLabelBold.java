/*
 * A JLabel drawn in the bold form of its default font. Each constructor delegates to the matching
 * JLabel constructor, then derives a bold font from whatever font the label was given.
 */
package DordeTro;

import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JLabel;

public class JLabelBold extends JLabel
{
	 private static final long serialVersionUID = 1L;
	 
	 public JLabelBold()
	 {
		 super();
		 // Deriving from getFont keeps the current family and size and changes only the style.
		 this.setFont(this.getFont().deriveFont(Font.BOLD));
	 }
		
		public JLabelBold(String text)
		{
			super(text);
			this.setFont(this.getFont().deriveFont(Font.BOLD));
		}
		
		public JLabelBold(Icon image)
		{
			super(image);
			this.setFont(this.getFont().deriveFont(Font.BOLD));
		}
		
		public JLabelBold(String text, int horizontalAlignment)
		{
			super(text, horizontalAlignment);
			this.setFont(this.getFont().deriveFont(Font.BOLD));
		}
		
		public JLabelBold(Icon image, int horizontalAlignment)
		{
			super(image, horizontalAlignment);
			this.setFont(this.getFont().deriveFont(Font.BOLD));
		}
		
		public JLabelBold(String text, Icon image, int horizontalAlignment)
		{
			super(text, image, horizontalAlignment);
			this.setFont(this.getFont().deriveFont(Font.BOLD));
		}
}
