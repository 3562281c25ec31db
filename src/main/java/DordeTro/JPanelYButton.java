/*
 * A vertical BoxLayout panel like JPanelY, but with only a left-aligned add helper. Its row
 * wrapper keeps the default background instead of copying this panel's.
 */
package DordeTro;

import java.awt.Component;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class JPanelYButton extends JPanel
{
	 private static final long serialVersionUID = 1L;

		public JPanelYButton()
		{
			super();

		    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		    this.setAlignmentY(Component.TOP_ALIGNMENT);
		}
		
		public void addLeft(Component component)
		{
			JPanel temp = new JPanel();
			temp.setLayout(new BoxLayout(temp, BoxLayout.X_AXIS));
			temp.setAlignmentX(JPanel.LEFT_ALIGNMENT);
			temp.setAlignmentY(JPanel.TOP_ALIGNMENT);
			
			temp.add(component);
			
			add(temp);
		}
}
