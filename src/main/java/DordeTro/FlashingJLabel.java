/*
 * A JLabel whose text colour blinks between red and black. Each constructor starts a Swing timer
 * that calls actionPerformed on this label every 500 ms, and each tick flips state and the
 * foreground colour. setNormal stops and drops the timer and leaves the text black. isRunning
 * reports whether a timer is active, and setRunning replaces the timer with a fresh one.
 */
package DordeTro;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.Timer;

public class FlashingJLabel extends JLabel implements ActionListener
{
	 private static final long serialVersionUID = 1L;
		private Timer flashingTimer;
		/**
		 * Blink phase: 0 means the next tick turns the text red, and 1 means it turns it black.
		 */
		private int state;

		public FlashingJLabel()
		{
			super();
			state = 0;
			// Every constructor and setRunning use this same 500 ms setup. The label itself is the
			// listener, and the action command lets actionPerformed tell timer ticks apart from
			// other events.
			flashingTimer = new Timer(500, this);
			flashingTimer.setActionCommand("timer");
			flashingTimer.start();
			flashingTimer.setRepeats(true);
		}
		
		public FlashingJLabel(String text)
		{
			super(text);
			state = 0;
			flashingTimer = new Timer(500, this);
			flashingTimer.setActionCommand("timer");
			flashingTimer.start();
			flashingTimer.setRepeats(true);
		}
		
		public FlashingJLabel(Icon image)
		{
			super(image);
			state = 0;
			flashingTimer = new Timer(500, this);
			flashingTimer.setActionCommand("timer");
			flashingTimer.start();
			flashingTimer.setRepeats(true);
		}
		
		public FlashingJLabel(String text, int horizontalAlignment)
		{
			super(text, horizontalAlignment);
			state = 0;
			flashingTimer = new Timer(500, this);
			flashingTimer.setActionCommand("timer");
			flashingTimer.start();
			flashingTimer.setRepeats(true);
		}
		
		public FlashingJLabel(Icon image, int horizontalAlignment)
		{
			super(image, horizontalAlignment);
			state = 0;
			flashingTimer = new Timer(500, this);
			flashingTimer.setActionCommand("timer");
			flashingTimer.start();
			flashingTimer.setRepeats(true);
		}
		
		public FlashingJLabel(String text, Icon image, int horizontalAlignment)
		{
			super(text, image, horizontalAlignment);
			state = 0;
			flashingTimer = new Timer(500, this);
			flashingTimer.setActionCommand("timer");
			flashingTimer.start();
			flashingTimer.setRepeats(true);
		}
		
		public void setNormal()
		{
			setForeground(Color.BLACK);
			
			// Nulling the field after stopping makes isRunning report false, and a later
			// setRunning starts from a new timer.
			if (flashingTimer != null)
			{
				if (flashingTimer.isRunning())
					flashingTimer.stop();
				flashingTimer = null;
			}
		}
		
		public boolean isRunning()
		{
			// Null is the state setNormal leaves behind, so it counts as not running.
			if (flashingTimer == null)
				return false;
			else
			return flashingTimer.isRunning();
		}
		
		/**
		 * Replaces the timer reference with a new running timer. Any timer started earlier is
		 * stopped first.
		 */
		public void setRunning()
		{
			if (flashingTimer != null)
				flashingTimer.stop();
			// The state field is not reset here, so the blink resumes from its last phase. If
			// setNormal ran while state was 1, the text is black, and the first new tick sets
			// state 0 and black again, so red first shows after about a second.
			flashingTimer = new Timer(500, this);
			flashingTimer.setActionCommand("timer");
			flashingTimer.start();
			flashingTimer.setRepeats(true);
		}
		
		public void setRunning (String text)
		{
			// The text changes before the timer restarts, so the new text is what blinks.
			setText(text);
			setRunning();
		}
		
		
		@Override
		public void actionPerformed(ActionEvent eventClicked)
		{			
			// Events with any other action command leave the colour unchanged.
			if ("timer".equals(eventClicked.getActionCommand()))
			{
				if (state == 0)
				{
					state = 1;
					setForeground(Color.RED);
				}
				else 
				{
					state = 0;
					setForeground(Color.BLACK);
				}
			}
		}

}
