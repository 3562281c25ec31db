/*
 * A vertical BoxLayout panel whose add helpers wrap each component in its own horizontal row
 * panel. Each row is aligned left, right or centre, and the rows stack from top to bottom.
 */
package DordeTro;

import java.awt.Component;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class JPanelY extends JPanel
{
	 private static final long serialVersionUID = 1L;

		public JPanelY()
		{
			super();

		    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		    this.setAlignmentY(Component.TOP_ALIGNMENT);
		}
		
		public void addLeft(Component component)
		{
			JPanel temp = new JPanel();
			// The wrapper copies this panel's background at the time of the call. Set the
			// background before adding, because a later change does not reach rows already added.
			temp.setBackground(getBackground());
			temp.setLayout(new BoxLayout(temp, BoxLayout.X_AXIS));
			temp.setAlignmentX(JPanel.LEFT_ALIGNMENT);
			temp.setAlignmentY(JPanel.TOP_ALIGNMENT);
			
			temp.add(component);
			
			add(temp);
		}
		
		public void addRight(Component component)
		{
			JPanel temp = new JPanel();
			temp.setBackground(getBackground());
			temp.setLayout(new BoxLayout(temp, BoxLayout.X_AXIS));
			temp.setAlignmentX(JPanel.RIGHT_ALIGNMENT);
			temp.setAlignmentY(JPanel.TOP_ALIGNMENT);
			
			temp.add(component);
			
			add(temp);
		}
		
		public void addCenter(Component component)
		{
			JPanel temp = new JPanel();
			temp.setBackground(getBackground());
			temp.setLayout(new BoxLayout(temp, BoxLayout.X_AXIS));
			temp.setAlignmentX(JPanel.CENTER_ALIGNMENT);
			temp.setAlignmentY(JPanel.TOP_ALIGNMENT);
			
			temp.add(component);
			
			add(temp);
		}
}
