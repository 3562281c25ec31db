package DordeTro;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.ArrayList;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionListener;

public class VidPlayer implements ActionListener, WindowListener, ComponentListener, PropertyChangeListener, ItemListener, ChangeListener, ListSelectionListener, MouseListener, KeyListener{

	//Center Panel declaration
	private boolean columnWidthManualChange = false;
	private DroppableTable videosListTable; 


	
	//GUI frames declaration
	private DordeTroJFrame ffmpegFrame, h264CustomFrame, iPodCustomFrame, mainGUIFrame, phone3GPCustomFrame, wmvCustomFrame, xvidCustomFrame;



	//Progress Bar declaration
	private JLabel elapsedTimeLabel = new JLabel(), timeLeftLabel = new JLabel();	
	private JPanel blankPanel = new JPanel(), labelsPanel = new JPanel(), listScrollPanePanel = new JPanel();
	private JScrollPane gridScrollPane;
	private long progressBarStartTime;
	private String regTo;
	private Timer systemNormalTimer;
	private VideoLibrary updatedInfoLibrary;
	private VideoObject[] rollBackVideos;
	
	public boolean bugsLogChanged = false;
	public ErrorLogWriter errorLogWriter;
	public JDialog progressBarFrame;
	public JProgressBar progressBar;
	public Language lang = new Language();
	/**
	 * Each close*Settings method disposes its settings frame and re-enables the main frame.
	 * Switching always-on-top on and then off brings the main frame to the front without leaving
	 * it pinned.
	 */
	public void closeFFMPEGSettings() {
		ffmpegFrame.dispose();
		mainGUIFrame.setAlwaysOnTop(true);
		mainGUIFrame.setEnabled(true);
		mainGUIFrame.setAlwaysOnTop(false);

	}

	public void closeH264Settings() {
		h264CustomFrame.dispose();		
		mainGUIFrame.setAlwaysOnTop(true);
		mainGUIFrame.setEnabled(true);
		mainGUIFrame.setAlwaysOnTop(false);

	}

	public void closeiPodSettings() {		
		iPodCustomFrame.dispose();		
		mainGUIFrame.setAlwaysOnTop(true);
		mainGUIFrame.setEnabled(true);
		mainGUIFrame.setAlwaysOnTop(false);
	}

	public void close3GPSettings() {	
		phone3GPCustomFrame.dispose();		
		mainGUIFrame.setAlwaysOnTop(true);
		mainGUIFrame.setEnabled(true);	
		mainGUIFrame.setAlwaysOnTop(false);

	}

	public void closeWMVSettings() {
		wmvCustomFrame.dispose();		
		mainGUIFrame.setAlwaysOnTop(true);
		mainGUIFrame.setEnabled(true);
		mainGUIFrame.setAlwaysOnTop(false);
	}

	public void closeXvidSettings() {		
		xvidCustomFrame.dispose();
		mainGUIFrame.setAlwaysOnTop(true);
		mainGUIFrame.setEnabled(true);
		mainGUIFrame.setAlwaysOnTop(false);
	}

	
	/**
	 * Returns true if a file exists at the given path.
	 * @param filePath
	 * @return
	 */
	public boolean checkFilePath(String filePath){
		int j = 1;
		File file = new File(filePath);
		if(file.exists()){
			return true;
		}
		return false;

	}
	
	public DroppableTable getVideoListTable(){
		return videosListTable;
	}
	

	@Override
	public void windowDeactivated(WindowEvent e){
	}

	@Override
	public void windowDeiconified(WindowEvent e){
		if(e.getSource() instanceof DordeTroJFrame){
			// Only the frame named "MainFrame" is handled. The progress dialogs also register this
			// listener.
			if(((DordeTroJFrame)e.getSource()).getName().equals("MainFrame")){
				// Rebuild GUI
				changeViewModeToList();
			}
		}

	}
	@Override
	public void windowIconified(WindowEvent e){
		if(e.getSource() instanceof DordeTroJFrame){
			if(((DordeTroJFrame)e.getSource()).getName().equals("MainFrame")){
				// While the main frame is minimised, the grid is swapped for an empty panel.
				// windowDeiconified rebuilds the list view.
				if(gridScrollPane != null)
					gridScrollPane.removeAll();

				gridScrollPane = new JScrollPane(blankPanel);
				gridScrollPane.setAutoscrolls(true);
				gridScrollPane.getVerticalScrollBar().setUnitIncrement(20);
				listScrollPanePanel.removeAll();
				listScrollPanePanel.add(gridScrollPane);
				listScrollPanePanel.add(Box.createRigidArea(new Dimension(2,0)));
				// Forces an immediate repaint of the swapped content.
				listScrollPanePanel.paintAll(listScrollPanePanel.getGraphics());
				
			}
		}	
	}
	@Override
	public void windowOpened(WindowEvent e){
	}

	@Override
	public void componentHidden(ComponentEvent e){

	}

	@Override
	public void componentMoved(ComponentEvent e){

	}

	@Override
	public void componentResized(ComponentEvent e){
		// Keeps the main frame at least 680 x 580. A 600 x 700 resize becomes 680 x 700.
		int w = (int)mainGUIFrame.getSize().getWidth();
		int h = (int)mainGUIFrame.getSize().getHeight();
		if(w < 680){
			w = 680;
		}
		if(h < 580){
			h = 580;
		}
		mainGUIFrame.setSize(new Dimension(w,h));
	}

	@Override
	public void componentShown(ComponentEvent e){

	}
	public String getRegTo() {
		return regTo;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt){
		// Only the "progress" property is handled, and its new value must be an Integer.
		if("progress" == evt.getPropertyName()){
			int progress = (Integer)evt.getNewValue();
			if(progressBar.isIndeterminate() != true){
				progressBar.setIndeterminate
				(false);
			}else{
				progressBar.setIndeterminate(true);
			}
			progressBar.setValue(progress);
		}
	}

	public void setProgressBarMaxSize(int maxSize){
		progressBar.setMaximum(maxSize);
	}

	/**
	 * Shows a dialog with an indeterminate progress bar only. Unlike setSystemBusy, it leaves the
	 * main frame enabled and its cursor unchanged.
	 */
	public void setSystemBusyIndeterminate(){
		progressBarFrame = new JDialog();
		progressBarFrame.setName("Progress");
		progressBarFrame.setTitle(lang.processing);
		progressBarFrame.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		progressBarFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		progressBarFrame.setResizable(false);
		progressBarFrame.addWindowListener(this);
		progressBarFrame.setAlwaysOnTop(true);
		//total panel
		JPanel totalPanel = new JPanel();
		totalPanel.setLayout(new BoxLayout(totalPanel, BoxLayout.Y_AXIS));
		totalPanel.setAlignmentY(Component.TOP_ALIGNMENT);
		//progress bar panel
		JPanel progressPanel = new JPanel();
		progressPanel.setLayout(new BoxLayout(progressPanel, BoxLayout.X_AXIS));
		//progress meter
		progressBar = new JProgressBar(0,100);
		progressBar.setIndeterminate(true);
		progressBar.setSize(new Dimension(250,20));
		progressBar.setPreferredSize(new Dimension(250,20));
		progressPanel.add(Box.createHorizontalStrut(5));
		progressPanel.add(progressBar);
		progressPanel.add(Box.createHorizontalStrut(5));
		//adding to total
		totalPanel.add(Box.createVerticalStrut(5));
		totalPanel.add(progressPanel);
		totalPanel.add(Box.createVerticalStrut(5));
		progressBarFrame.setContentPane(totalPanel);
		progressBarFrame.pack();
		// Centres the dialog on the main frame. An 800-wide frame and a 260-wide dialog give a
		// horizontal offset of 400 - 130 = 270.
		int vertOffset = (mainGUIFrame.getSize().height / 2 - progressBarFrame.getSize().height/2);
		int horizOffset = (mainGUIFrame.getSize().width / 2 - progressBarFrame.getSize().width/2);
		progressBarFrame.setLocation(mainGUIFrame.getLocation().x + horizOffset,mainGUIFrame.getLocation().y + vertOffset);
		progressBarFrame.setVisible(true);
		UIManager.put("ProgressBar.repaintInterval", new Integer(1));
		UIManager.put("ProgressBar.cycleTime", new Integer(1));
		progressBarFrame.paintAll(progressBarFrame.getGraphics());


	}

	public void setSystemBusy(){
		mainGUIFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		// Blocks the main frame while work runs. setSystemNormal restores the cursor and
		// re-enables it.
		mainGUIFrame.setEnabled(false);
		//create progress bar Frame
		progressBarFrame = new JDialog();
		progressBarFrame.setName("Progress");
		progressBarFrame.setTitle(lang.progress);
		progressBarFrame.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		progressBarFrame.setAlwaysOnTop(true);
		progressBarFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		progressBarFrame.setResizable(false);
		progressBarFrame.addWindowListener(this);
		progressBarFrame.setAlwaysOnTop(false);
		//total panel
		JPanel totalPanel = new JPanel();
		totalPanel.setLayout(new BoxLayout(totalPanel, BoxLayout.Y_AXIS));
		totalPanel.setAlignmentY(Component.TOP_ALIGNMENT);
		labelsPanel = new JPanel();
		labelsPanel.setLayout(new BoxLayout(labelsPanel, BoxLayout.Y_AXIS));
		labelsPanel.setAlignmentY(Component.TOP_ALIGNMENT);
		//progress bar panel
		JPanel progressPanel = new JPanel();
		progressPanel.setLayout(new BoxLayout(progressPanel, BoxLayout.X_AXIS));
		JPanel elapsedTimePanel = new JPanel();
		elapsedTimePanel.setLayout(new BoxLayout(elapsedTimePanel, BoxLayout.X_AXIS));
		JPanel timeLeftPanel = new JPanel();
		timeLeftPanel.setLayout(new BoxLayout(timeLeftPanel, BoxLayout.X_AXIS));
		//progress meter
		progressBar = new JProgressBar(0,100);
		progressBar.setValue(0);
		progressBar.setStringPainted(true);
		progressBar.setSize(new Dimension(130,80));
		//elapsed time label
		elapsedTimeLabel = new JLabelBold("    " + lang.timeElapsed + ": 0 " + lang.hours + " 0 " + lang.minutes + " 0 " + lang.seconds + "    ");
		timeLeftLabel = new JLabelBold(lang.timeLeft + ": ???? " + lang.hours + " ?? " + lang.minutes + " ?? " + lang.seconds);
		// A fresh list per busy session, so rolling averages never mix estimates from an earlier
		// task.
		previousTimeLeft = new ArrayList<Long>();
		//adding to progress meter panel
		progressPanel.add(Box.createHorizontalGlue());
		progressPanel.add(progressBar);
		progressPanel.add(Box.createHorizontalGlue());
		//adding to the elapsed time label panel
		elapsedTimePanel.add(Box.createHorizontalGlue());
		elapsedTimePanel.add(elapsedTimeLabel);
		elapsedTimePanel.add(Box.createHorizontalGlue());
		timeLeftPanel.add(Box.createHorizontalGlue());
		timeLeftPanel.add(timeLeftLabel);
		timeLeftPanel.add(Box.createHorizontalGlue());
		//adding to the labels panel
		labelsPanel.add(elapsedTimePanel);
		labelsPanel.add(timeLeftPanel);
		//adding to total Pane
		totalPanel.add(Box.createVerticalStrut(5));
		totalPanel.add(progressPanel);
		totalPanel.add(Box.createVerticalStrut(2));
		totalPanel.add(labelsPanel);
		totalPanel.add(Box.createVerticalGlue());
		totalPanel.add(Box.createVerticalStrut(5));
		progressBarStartTime  = System.currentTimeMillis();
		progressBarFrame.setContentPane(totalPanel);
		progressBarFrame.pack();
		int vertOffset = (mainGUIFrame.getSize().height / 2 - progressBarFrame.getSize().height/2);
		int horizOffset = (mainGUIFrame.getSize().width / 2 - progressBarFrame.getSize().width/2);
		progressBarFrame.setLocation(mainGUIFrame.getLocation().x + horizOffset,mainGUIFrame.getLocation().y + vertOffset);
		progressBarFrame.setVisible(true);
	}
	
	private ArrayList<Long> previousTimeLeft;
	/**
	 * Updates the elapsed and estimated-remaining labels, measured from progressBarStartTime set
	 * in setSystemBusy. Any exception is logged and flags bugsLogChanged instead of propagating.
	 */
	public void updateProgressBarTime(){
		try{
			long currentTime = System.currentTimeMillis();
			long testelapsedTime = currentTime -progressBarStartTime;
			long hours = 0;
			long minutes = 0;
			long seconds = 0;
			if(testelapsedTime >= 1000){
				// Splits milliseconds into hours, minutes and seconds. 3725000 ms is 3725 s, which
				// gives 1 hour, 2 minutes and 5 seconds. Under one second, everything stays 0.
				int tempsec = (int)testelapsedTime / 1000;
				if(tempsec >= 60){
					int tempminutes = tempsec / 60;
					seconds = (tempsec - (tempminutes * 60));
					if(tempminutes >= 60){
						hours = (tempminutes  / 60);
						minutes = (tempminutes  - (hours * 60));
					}else{
						minutes =  tempminutes;
					}

				}else{
					seconds = tempsec;
				}
			}
			String elapsedTimeString = "Time elapsed: " + hours + " Hours " + minutes + " Minutes " + seconds + " Seconds";
			//Time left String determination
			long elapsedTimeMillisForPercentage = currentTime - progressBarStartTime;
			int currentPercentageDecimal = progressBar.getValue();
			long estimatedTotalMillis	= 0;
			String timeLeftString = "Estimated Time left: calculating...";
			// At 0% no estimate can be made, and this guard also avoids dividing by zero, so the
			// label shows "calculating..." instead.
			if(currentPercentageDecimal > 0){
				// Projects total time linearly from the percent done. 30000 ms elapsed at 25%
				// gives 120000 ms total and 90000 ms left.
				estimatedTotalMillis = ((elapsedTimeMillisForPercentage * 100)/ (currentPercentageDecimal)) ;
				long estimatedTimeLeftMillis =estimatedTotalMillis - elapsedTimeMillisForPercentage;
				previousTimeLeft.add(estimatedTimeLeftMillis);
			
				long averageTimeLeftMillis = 0;
				int actualAverageTimes = 0;
				// Get Rolling Averages over the last 10 estimates
				for(int i=0;i<previousTimeLeft.size();i++){
					if(i == 0){
						if(previousTimeLeft.size() > 10){
							i = previousTimeLeft.size() - 11;
							//ignore beginning averages
						}else{
							averageTimeLeftMillis += previousTimeLeft.get(i);
							actualAverageTimes++;
						}
					}else{
						averageTimeLeftMillis += previousTimeLeft.get(i);
						actualAverageTimes++;
					}
				}	
			
				// actualAverageTimes is at least 1 here, because an estimate was added just above.
				averageTimeLeftMillis /= actualAverageTimes;
				long rHours = 0;
				long rsec = 0;
				long rMinutes = 0;
				int finishTime = 0;
				int finishTimeminutes = 0;
				if(averageTimeLeftMillis >= 1000){
					int tempsec = (int)averageTimeLeftMillis / 1000;
					if(tempsec >= 60){
						int tempminutes = tempsec / 60;
						rsec = (tempsec - (tempminutes * 60));
						if(tempminutes >= 60){

							rHours = (tempminutes / 60);
							rMinutes = (tempminutes - (rHours * 60));
							
						}else{
							rMinutes = tempminutes;
						}
					}else{
						rsec = tempsec;
						rMinutes = 0;
						rHours = 0;
					}
				}
				timeLeftString = "Estimated Time left: " + rHours + " Hours " + rMinutes + " Minutes " + rsec + " Seconds";
			}
			elapsedTimeLabel.setText(elapsedTimeString);
			timeLeftLabel.setText(timeLeftString);
		}catch(Exception e){
			bugsLogChanged  = true;
			errorLogWriter.println("Time Left calculation exception caught");
		}
	}
	/**
	 * Ends with the main frame enabled and its always-on-top set to the opposite of option.
	 */
	public void setProgressBarFrameOnTop(boolean option){
		mainGUIFrame.setAlwaysOnTop(option);
		mainGUIFrame.setEnabled(false);
		mainGUIFrame.setAlwaysOnTop(!option);
		mainGUIFrame.setEnabled(true);	
	}
	public void setProgressFinished(){
		// Sets the label text explicitly, so the bar shows "100%" even if the value is capped
		// lower by setProgressBarMaxSize.
		progressBar.setString("100%");
		progressBar.setValue(100);
	}
	/**
	 * Requires progressBarFrame to be non-null. The frame is disposed and the field is cleared, so
	 * a second call without a new setSystemBusy fails.
	 */
	public void setSystemNormal(){
		if(systemNormalTimer != null){
			systemNormalTimer.stop();
		}
		systemNormalTimer = null;
		progressBarFrame.setName("Progress");
		mainGUIFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		progressBarFrame.dispose();
		progressBarFrame = null;
		mainGUIFrame.setEnabled(true);
		mainGUIFrame.toFront();
	}

	@Override
	public void itemStateChanged(ItemEvent e){
		// Only the newly selected button acts. The matching deselection event is ignored.
		if((((JRadioButtonVideo)e.getSource()).isSelected())){
			// "Do not update" puts back the video saved in rollBackVideos for this library ID.
			if(((JRadioButtonVideo)e.getSource()).getText().equals("Do not update")){
				// replace main library with original
				VideoObject orig = rollBackVideos[((JRadioButtonVideo)e.getSource()).getAssociatedLibraryID()];
				updatedInfoLibrary.changeVideoInfoFromID(orig, ((JRadioButtonVideo)e.getSource()).getAssociatedLibraryID());
			}else{
				// The original is saved only the first time, so switching between candidates still
				// rolls back to the pre-update video, not to an earlier candidate. rollBackVideos
				// must have a slot for every associated library ID.
				if(rollBackVideos[((JRadioButtonVideo)e.getSource()).getAssociatedLibraryID()] == null){
					rollBackVideos[((JRadioButtonVideo)e.getSource()).getAssociatedLibraryID()] = getVideoListTable().getVideoLibrary().getVideoFromID(((JRadioButtonVideo)e.getSource()).getAssociatedLibraryID());
				}
				VideoObject obj = ((JRadioButtonVideo)e.getSource()).getAssociatedMovie();
				updatedInfoLibrary.changeVideoInfoFromID(obj, ((JRadioButtonVideo)e.getSource()).getAssociatedLibraryID());
				//replace from updated library
			}
		}
	}	
	/**
	 * @param columnWidthManualChange the columnWidthManualChange to set
	 */
	public void setColumnWidthManualChange(boolean columnWidthManualChange) {
		this.columnWidthManualChange = columnWidthManualChange;
	}
}
