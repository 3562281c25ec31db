package DordeTro;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.awt.event.ComponentListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeListener;
import java.io.PrintStream;
import java.util.ArrayList;
import javax.swing.Box;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingWorker;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class VidPlayer  implements ActionListener, WindowListener, ComponentListener,
		 PropertyChangeListener, ItemListener, ChangeListener, ListSelectionListener, MouseListener, KeyListener
{ 
	
	private DroppableTable videosListTable;

	private ArrayList<GridPictureFrame> gridPictures = new ArrayList<GridPictureFrame> ();

	
	private float monitorAR;

	public int viewMode = 0; // 0 = list, 1 = grid.
	// Gridview variables.
	private JPanel listScrollPanePanel = new JPanel();

	private JRadioButtonCropSettings customButton;
	private JLabelBold outputVideoSettings = new JLabelBold();
	
	
	private JComboBox audioCodec;
	private JScrollPane listScrollPane;
	private JScrollPane gridScrollPane;
	
	private DordeTroJFrame mainGUIFrame;
	private DordeTroJFrame mediaPlayer;
	private JPopupMenu popUpMenu;
	
	private Point rightClickedPoint;
	
	/**
	 * Crop margins are limited to 0..2000 in steps of 1.
	 */
	private SpinnerModel leftModel = new SpinnerNumberModel(0, 0, 2000, 1);
	private SpinnerModel rightModel = new SpinnerNumberModel(0, 0, 2000, 1);
	private SpinnerModel topModel = new SpinnerNumberModel(0, 0, 2000, 1);
	private SpinnerModel bottomModel = new SpinnerNumberModel(0, 0, 2000, 1);

	public JDialog progressBarFrame;
	public JProgressBar progressBar;
	public Language lang = new Language();
	
	private String inputHandlerMessages = ""; // Messages from the input handler for the worker threads (mplayer output).
	
	private boolean mplayerPaused = false; // If mplayer is paused.
	private boolean seeking = false; // If it is currently seeking.
	private boolean manualSeeking = false; // If the user is currently manually changing the seek bar (position).
	private Timer seekCheckTimer = null;

	private boolean cancelledMultiTask = false;
	
	// Used for playing files.
	private Process MediaPlayerProcess;
	private Runtime rt = Runtime.getRuntime();
	public ErrorLogWriter errorLogWriter;
	public boolean bugsLogChanged = false;
	
	private boolean usingMplayer = false; // If using or not mPlayer.
	
	private VideoObject videoToPlay = null; // The video object that is opened right now.
	// Convert.
	private CropSettings manualCropSettingsToAdd;

	private String manualVideoConvertingFPS;
	private boolean manualCropChange = true;

	
	private int lastPositionPlayed = 0;

	
	public void valueChanged(ListSelectionEvent e)
	{
		// Only react once the selection has settled.
		if (!e.getValueIsAdjusting())
		{
			JList currentList = (JList)e.getSource();
			currentList.requestFocus();
			updateFilterListBoxes(currentList);
		}
	}
	

	public JComboBox getCodecBox()
	{
		return audioCodec;
	}

	// Runs when a spinner in the edit GUI is modified.
	// Useful for cropping.
	public void stateChanged(ChangeEvent e)
	{

		JSpinner changedSpinner = null;
		try
		{
			changedSpinner = (JSpinner)e.getSource();
		}
		catch (Exception excToLog)
		{
			bugsLogChanged = true;
			changedSpinner = null;
			errorLogWriter.println("Object changed not a JSpinner");
		}
		
		
		if (changedSpinner != null && (changedSpinner.getName().equals("leftCrop") || changedSpinner.getName().equals("rightCrop") || changedSpinner.getName().equals("topCrop") ||
				changedSpinner.getName().equals("bottomCrop")))
		{
			// When manualCropChange is false, spinner changes are not copied into the crop
			// settings and the custom button is not selected, but the output label below is still
			// refreshed.
			if (manualCropChange)
			{
				// Argument order is left, right, top, bottom.
				manualCropSettingsToAdd.setCropSettings(Integer.parseInt(leftModel.getValue().toString()), Integer.parseInt(rightModel.getValue().toString()), Integer.parseInt(topModel.getValue().toString()), Integer.parseInt(bottomModel.getValue().toString()));
				customButton.setSelected(true);
			}

			
			outputVideoSettings.setText("Output video: " + manualCropSettingsToAdd.toStringNice());
			
		}
	}
	
	
	public String getManualVidConvFPS()
	{
		return manualVideoConvertingFPS;
	}
	
	
	public void mouseClicked(MouseEvent e)
	{
		if (e.getButton() == MouseEvent.BUTTON1)
		{
			Component src = null;
			try
			{
				src = (Component)e.getSource();
				
				if (src != null && src.isFocusable())
					src.requestFocus();
			}
			catch (Exception excToLog)
			{
				bugsLogChanged = true;
				errorLogWriter.println("Mouse click source cast exception");
			}
		}
	}

	public boolean aboveTable = false;
	
	public void mouseEntered(MouseEvent e)
	{
		// Only the table named "videosTable" toggles aboveTable.
		if (e.getSource() instanceof DroppableTable &&
				((DroppableTable)e.getSource()).getName().equals("videosTable"))
		{
			aboveTable = true;
		}
		
	}

	public void mouseExited(MouseEvent e)
	{
		if (e.getSource() instanceof DroppableTable &&
				((DroppableTable)e.getSource()).getName().equals("videosTable"))
		{
			aboveTable = false;
		}
		
	}
	

	public void mousePressed(MouseEvent e)
	{
		// While the slider thumb is held, seeking stays true; the release handler clears it and
		// sends the seek.
		if (e.getSource() instanceof JSlider)
		{
			manualSeeking = false;
			seeking = true;
		}
		else if (e.isPopupTrigger())
		{
		    // Popup triggers fire on press on some platforms and on release on others, so both
		    // handlers check for one.
		    popUpMenu.show(e.getComponent(), e.getX(), e.getY());
		    rightClickedPoint = null;
		}
		else if (e.getButton() == MouseEvent.BUTTON1)
		{
			Component src = null;
			try
			{
				src = (Component)e.getSource();
				
				if (src != null && src.isFocusable())
					src.requestFocus();
			}
			catch (Exception excToLog)
			{
				bugsLogChanged = true;
				errorLogWriter.println("Mouse click source cast exception");
			}
		}
	}

	public void mouseReleased(MouseEvent e)
	{
		if (e.getSource() instanceof JSlider)
		{
			
			manualSeeking = true;
			seeking = false;
			
			// manualSeeking and seeking were just set, so in effect this checks for a running
			// mplayer process that is not paused.
			if (MediaPlayerProcess != null && usingMplayer && manualSeeking && !seeking && !mplayerPaused)
			{
				int seekValue = ((JSlider)e.getSource()).getValue();
				PrintStream pipe = new PrintStream (MediaPlayerProcess.getOutputStream());
				// In mplayer's slave protocol, seek type 1 takes the value as a percentage, so the
				// slider value is sent as a percent of the file.
				pipe.print("seek " + seekValue + " " + 1 + "\n");
				pipe.flush();
				
				manualSeeking = false;
				seeking = false;
			}
			
		}
		else if (e.isPopupTrigger())
		{
		    popUpMenu.show(e.getComponent(), e.getX(), e.getY());
		    rightClickedPoint = null;
		}
	}

	public void setMultiTaskCancelled(boolean cancelledMultiTask)
	{
		this.cancelledMultiTask = cancelledMultiTask;
	}

	public boolean isMultiTaskCancelled()
	{
		return cancelledMultiTask;
	}

	
	class UpdateGrid extends SwingWorker<Void,Void>
	{
		public Void doInBackground()
		{
			try
			{
				JPanel gridPanel = new JPanel();
				gridPanel.setBackground(Color.WHITE);

				int noOfPictures = videosListTable.getTableModel().getNoOfPictureFrames();

				// Uses the panel's current size, so it depends on the panel having been laid out
				// already.
				Dimension maxSize = listScrollPanePanel.getSize();

				int width = 160;
				int height = 115;
				// Worked example: a 805 px wide panel gives (805-5)/160 = 5 frames per row; 12
				// frames give 12/5 = 2.4, truncated to 2, plus 1 = 3 rows, so the height is 3*115
				// = 345. An exact multiple such as 10 frames still adds a spare row (10/5 + 1 =
				// 3).
				int noOfPicturesPerRow = (int)(((double)(maxSize.getWidth()-5))/((double)(width)));
				int noOfPicturesPerColumn = (int)(noOfPictures/((double)noOfPicturesPerRow)) + 1;
				height = (int)((float)noOfPicturesPerColumn*(115.0));
				width = (int)maxSize.getWidth()-5;
				Dimension size = new Dimension(width, height);
				gridPanel.setMaximumSize(size);
				gridPanel.setPreferredSize(size);
				gridPanel.setSize(size);
				
			    int visibleVideos = 0;
			    Double step = 0.0;
				for (int i = 0; i < videosListTable.getTableModel().getVideos().size(); i++)
				{
					step++;
					// Percentage of videos processed so far, e.g. with 4 videos the bar reads 25,
					// 50, 75, 100.
					Double progressValue = step*(100.0/(Double.valueOf((videosListTable.getTableModel().getVideos().size()*1.0))));
					progressBar.setValue(progressValue.intValue());
					
					// Every video's frame goes into gridPictures, hidden ones too, so updateGrid
					// can refilter later by matching IDs without asking the table model for frames
					// again.
					GridPictureFrame newPicture = videosListTable.getTableModel().getPictureFrame(videosListTable.getTableModel().getVideo(i).getVideoID());
					gridPictures.add(newPicture);
					// Add the video to the grid if it isn't hidden from the filtering.
					if (!videosListTable.getTableModel().getVideo(i).isHidden() && newPicture != null)
					{
				        gridPanel.add(newPicture);
				        visibleVideos++;
					}
					
					newPicture = null;
				}


				// If there are no videos to show, just add a filler panel.
				if (visibleVideos == 0)
				{
					JPanelY noVideoPanel = new JPanelY();
				    noVideoPanel.add(Box.createVerticalGlue());
					gridPanel.add(noVideoPanel);
				}
				
				if (gridScrollPane != null)
				{
					gridScrollPane.removeAll();
				}
				gridScrollPane = new JScrollPane (gridPanel);
				gridScrollPane.setAutoscrolls(true);
				gridScrollPane.getVerticalScrollBar().setUnitIncrement(20);
				
		    	listScrollPanePanel.removeAll();


		    	listScrollPanePanel.add(gridScrollPane);
		    	listScrollPanePanel.add(Box.createRigidArea(new Dimension(2,0))); // Small gap after the scroll pane.
						
		    	// paintAll with the panel's own Graphics redraws at once rather than waiting for a
		    	// repaint.
		    	listScrollPanePanel.paintAll(listScrollPanePanel.getGraphics());
				
				
			}
			catch (Throwable e)
			{
				e.printStackTrace();
			}
			
			return null;
		}

		/**
		 * Exceptions are caught inside doInBackground, so done always runs and setSystemNormal is
		 * called even after a failure.
		 */
		@Override
		public void done()
		{
			setSystemNormal();
		}
	}
	
	public void cleanGridPictures()
	{
		if (gridScrollPane != null && gridScrollPane.getComponents().length > 0 && gridScrollPane.getComponent(0) != null && gridScrollPane.getComponent(0) instanceof JPanel)
		{
			((JPanel)gridScrollPane.getComponent(0)).removeAll();
			for (int i = 0; i < ((JPanel)gridScrollPane.getComponent(0)).getComponents().length; i++)
			{
				((JPanel)gridScrollPane.getComponent(0)).getComponents()[i] = null;
				
			}
		}
		
		if (gridScrollPane != null)
		{
			gridScrollPane.removeAll();
		}
		
		// All references to the old frames are dropped and a fresh list is created before
		// requesting garbage collection.
		gridPictures.removeAll(gridPictures);
		gridPictures = null;
		gridPictures = new ArrayList<GridPictureFrame> ();
		gridScrollPane = null;
 		Runtime thisRuntime = Runtime.getRuntime();
		thisRuntime.gc();
	}
	
	public void changeViewModeToList()
	{
		viewMode = 0;
		listScrollPanePanel.removeAll();

        
    	listScrollPanePanel.add(listScrollPane);
    	listScrollPanePanel.add(Box.createRigidArea(new Dimension(2,0))); // Small gap after the scroll pane.

    	listScrollPanePanel.paintAll(listScrollPanePanel.getGraphics());
    	
    	// Grid frames are dropped when leaving grid mode; the next switch to grid mode collects
    	// them again.
    	cleanGridPictures();

	}
	
	public void changeViewModeToGrid()
	{
		// The main frame stays disabled while the grid is built in the background.
		mainGUIFrame.setEnabled(false);
		
		setSystemBusyIndeterminate();
		// UpdateGrid reports a percentage, so the bar is switched back to determinate mode.
		progressBar.setIndeterminate(false);
		progressBarFrame.setTitle(lang.processing);
		
		
		viewMode = 1;
		UpdateGrid updater = new UpdateGrid();
		updater.execute();
	}
	
	/**
	 * Rebuilds the grid from the frames UpdateGrid already collected, so it expects grid mode to
	 * have been built first; gridScrollPane is dereferenced without a null check.
	 */
	public void updateGrid()
	{

		JPanel gridPanel = new JPanel();
		gridPanel.setBackground(Color.WHITE);

		int noOfPictures = videosListTable.getTableModel().getNoOfPictureFrames();

		Dimension maxSize = listScrollPanePanel.getSize();
		
		int width = 160;
		int height = 115;
		int noOfPicturesPerRow = (int)(((double)(maxSize.getWidth()-5))/((double)(width)));
		int noOfPicturesPerColumn = (int)(noOfPictures/((double)noOfPicturesPerRow)) + 1;
		height = (int)((float)noOfPicturesPerColumn*(115.0));
		width = (int)maxSize.getWidth()-5;
		Dimension size = new Dimension(width, height);
		gridPanel.setMaximumSize(size);
		gridPanel.setPreferredSize(size);
		gridPanel.setSize(size);
		
	    int visibleVideos = 0;
		for (int i = 0; i < videosListTable.getTableModel().getVideos().size(); i++)
		{
			
			// Add the video to the grid if it isn't hidden from the filtering.
			if (!videosListTable.getTableModel().getVideo(i).isHidden())
			{
				// Setting j to the list size ends the inner loop at the first matching ID, so each
				// visible video is added at most once.
				for (int j = 0; j < gridPictures.size(); j++)
				{
					if (videosListTable.getTableModel().getVideo(i).getVideoID() == gridPictures.get(j).getVideo().getVideoID())
					{
				        gridPanel.add(gridPictures.get(j));
				        visibleVideos++;
				        j = gridPictures.size();
					}
				}
				
				
				
			}
		}

		// If there are no videos to show, just add a filler panel.
		if (visibleVideos == 0)
		{
			JPanelY noVideoPanel = new JPanelY();
		    noVideoPanel.add(Box.createVerticalGlue());
			gridPanel.add(noVideoPanel);
		}

		// Clear
		gridScrollPane.removeAll();
		// Create the scroll pane and set the panel as its contents
		gridScrollPane = new JScrollPane (gridPanel);
		gridScrollPane.setAutoscrolls(true);
		gridScrollPane.getVerticalScrollBar().setUnitIncrement(20);
		
    	listScrollPanePanel.removeAll();


    	listScrollPanePanel.add(gridScrollPane);
    	listScrollPanePanel.add(Box.createRigidArea(new Dimension(2,0))); // Small gap after the scroll pane.
				
    	listScrollPanePanel.paintAll(listScrollPanePanel.getGraphics());
		
	}
	
	public void keyPressed(KeyEvent e)
	{
		
	}

	public void keyReleased(KeyEvent e)
	{
		// Releasing F2 rebuilds the whole GUI.
		if (e.getKeyCode() == KeyEvent.VK_F2)
		{
			rebuildGUI();
		}
	}
	
	public void keyTyped(KeyEvent e)
	{
		
	}

	public DordeTroJFrame getMainFrame()
	{
		return mainGUIFrame;
	}

	
	public class PlayVideo extends Thread
	{
			
		public void run()
		{
			try
			{
				try
				{
					if (MediaPlayerProcess != null)
					{
					}
				
						
						String processVidLocation = "\"" + videosListTable.getVideoLibrary().getMediaPlayerLocation() + "\"" + " " + "\"" + videoToPlay.getVideoPath() + "\"";

						if (videosListTable.getVideoLibrary().getMediaPlayerLocation().contains("resources\\mplayer\\mplayer.exe"))
						{
							// The bundled mplayer is started with -slave so seek commands can be
							// written to its standard input; other players only get the quoted
							// file path.
							processVidLocation = ".\\resources\\mplayer\\mplayer.exe " + "\"" + videoToPlay.getVideoPath() + "\"" + " -slave -quiet -nocache -noframedrop " + " -monitoraspect " + monitorAR;
						}
						errorLogWriter.println(processVidLocation);
						MediaPlayerProcess = rt.exec(processVidLocation);
						
						displayMessage(-1, lang.playingFile + videoToPlay.getVideoPath() + "\"...");
						
						// Both output streams are drained on their own threads; an undrained pipe
						// can fill and stall the player process.
						new InputHandler(MediaPlayerProcess.getErrorStream(), "Error Stream", 0).start();
						new InputHandler(MediaPlayerProcess.getInputStream(), "Output Stream", 0).start();
						

						// Starts from the stored position, so if nothing updates it during
						// playback the same value is written back after exit.
						lastPositionPlayed = videoToPlay.getPosition();
						
						// Seek to the last stored position.
						PrintStream pipe = new PrintStream (MediaPlayerProcess.getOutputStream());
						pipe.print("seek " + videoToPlay.getPosition() + " " + 1 + "\n");
						pipe.flush();


						
						// Blocks this thread until the player exits; the position is saved only
						// after that.
						MediaPlayerProcess.waitFor();
						
						if (usingMplayer)
						{
							// The position is written to both the library and the table model so
							// the two stay in step.
							videosListTable.getVideoLibrary().getVideoFromPath(videoToPlay.getVideoPath()).setPosition(lastPositionPlayed);
							videosListTable.getTableModel().getVideoFromPath(videoToPlay.getVideoPath()).setPosition(lastPositionPlayed);
						}

				}
				catch (Exception ex)
				{
					bugsLogChanged = true;
					displayMessage(-1, lang.errorOpeningFile + videoToPlay.getVideoPath() + "\"...");
					errorLogWriter.println(ex.getMessage());
					ex.printStackTrace();
				}
			}
			catch (Throwable t)
			{
				bugsLogChanged = true;
				t.printStackTrace();
			}		

			// Runs whether playback succeeded or failed, so the seek timer never outlives the
			// player process.
			if (seekCheckTimer != null)
			{
				seekCheckTimer.setRepeats(false);
				if (seekCheckTimer.isRunning())
				{
					seekCheckTimer.stop();
				}
				seekCheckTimer = null;
			}
			
			
			if (mediaPlayer != null)
			{
				mediaPlayer.setVisible(false);
			}
		}
	}

}
