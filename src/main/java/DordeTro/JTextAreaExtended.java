/*
 * A JTextArea with a helper that appends a line of text.
 */
package DordeTro;

import javax.swing.JTextArea;
import javax.swing.text.Document;

public class JTextAreaExtended extends JTextArea
{
	 private static final long serialVersionUID = 1L;
 
		public JTextAreaExtended()
		{
			 super();
		}
		 
		public JTextAreaExtended(String text)
		{
				super(text);
		}
		
		public JTextAreaExtended(Document doc)
		{
			super(doc);
		}
		
		public JTextAreaExtended(int rows, int columns)
		{
			super(rows, columns);
		}
		
		
		public JTextAreaExtended(String text, int rows, int columns)
		{
			super(text, rows, columns);
		}
		
		public JTextAreaExtended(Document doc, String text, int rows, int columns)
		{
			super(doc, text, rows, columns);
		}

		public void addLine(String newLine) 
		{
			// Each call reads and replaces the whole text, and a newline always goes first. On an
			// empty area, the first added line is therefore preceded by a blank line.
			String temp = getText();
			setText((temp + "\n" + newLine));
		}
}
