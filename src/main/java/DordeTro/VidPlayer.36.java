package DordeTro;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.Timer;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionListener;

/**
 * One instance handles the events of every window and control, telling them apart by name and
 * action command.
 */
public class VidPlayer implements ActionListener, WindowListener, ComponentListener, PropertyChangeListener, ItemListener, ChangeListener, ListSelectionListener, MouseListener, KeyListener{
	
	private ArrayList<ConvertingJob> batchJobList = new ArrayList<ConvertingJob>();
	private boolean manualSeeking = false;
	private boolean mplayerPaused = false;
	private boolean seeking = false;
	private boolean usingMplayer = false;
	private DefaultListModel conversionListModel = new DefaultListModel();
	private DroppableTable videosListTable;
	private FlashingJLabel autocropMessage;
	private JCheckBox databaseSearchOption;
	private JCheckBox inDepthImportOption;
	private JCheckBox mediaFolderOrganizedOption;
	private JComboBox movieInfoDBAddressOption;
	private DordeTroJFrame audioAmpToolFrame;
	private DordeTroJFrame configuration;
	private DordeTroJFrame conversionListFrame;
	private DordeTroJFrame conversionLogFrame;
	private DordeTroJFrame conversionProfilesChoice;
	private DordeTroJFrame createDVDToolFrame;
	private DordeTroJFrame dvdCustomFrame;
	private DordeTroJFrame flashCustomFrame;
	private DordeTroJFrame mainGUIFrame;
	private DordeTroJFrame mediaPlayer;
	private DordeTroJFrame mencoderFrame;
	private DordeTroJFrame mergeToolFrame;
	private DordeTroJFrame mjpegCustomFrame;
	private DordeTroJFrame pspCustomFrame;
	private DordeTroJFrame zuneCustomFrame;
	private JSlider seekBar;
	private JTextField cpuCoresText;
	private Process audioAmpProcess;
	private Process autoCropProcess;
	private Process convertingProcess; //The current conversion process
	private Process createDVDProcess;
	private Process MediaPlayerProcess;
	private Process mergingProcess;
	private Timer seekCheckTimer = null;
	private Timer systemNormalTimer;
	private VideoObject videoToPlay = null;
	
    public boolean bugsLogChanged = false;
	public ErrorLogWriter errorLogWriter; //The Error Log Writer
	public JDialog progressBarFrame; //The progress bar window
    public Language lang = new Language(); //init the Language class

    /**
     * Every job's finished, successful and running flags are cleared. The list is rebuilt in batch
     * order, showing the disabled title for disabled jobs. The conversion then runs on its own
     * thread, so this always returns true without waiting.
     */
    public boolean startConversionProcess(){
        boolean returnedValue = true;
        if (conversionListModel.getSize() > 0){
            conversionListModel.removeAllElements();
        }
        for(int i = 0; i < batchJobList.size(); i++){
            batchJobList.get(i).setJobFinished(false);
            batchJobList.get(i).setJobSuccessful(false);
            batchJobList.get(i).setJobRunning(false);
            if(batchJobList.get(i).isJobEnabled() == false){
                conversionListModel.addElement(batchJobList.get(i).getDisabledTitle());
            } else {
                conversionListModel.addElement(batchJobList.get(i).getTitle());
            }
        }
        conversionLog();
        new ConvertVideos().start();
        return returnedValue;
    }
	
    public void openMediaPlayer(VideoObject videoToPlay){
		// Nothing happens unless the video has a non-empty path to an existing file.
		if(videoToPlay.getVideoPath() != null && !videoToPlay.getVideoPath().equals("") && new File(videoToPlay.getVideoPath()) != null && new File(videoToPlay.getVideoPath()).exists()){
			
			usingMplayer = false;
			
			this.videoToPlay = videoToPlay;
			
			// Only the bundled mplayer at this Windows-style relative path gets the control
			// window. Any other configured player is still started by PlayVideo but has no
			// controls.
			if(videosListTable.getVideoLibrary().getMediaPlayerLocation().contains("resources\\mplayer\\mplayer.exe") == true) usingMplayer = true;
			
			if(usingMplayer == true){
				
				// The control window is built once and reused. Its seek bar starts at the first
				// video's position, and later videos reuse the bar as it stands.
				if(mediaPlayer == null){
					
					mediaPlayer = new DordeTroJFrame();
					mediaPlayer.setBackground(Color.BLACK);
					mediaPlayer.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
					
					JPanelY mediaPlayerLayout = new JPanelY();
					mediaPlayerLayout.setBackground(Color.BLACK);
					
					JPanel mediaControlLayout = new JPanel();
					mediaControlLayout.setLayout(new BoxLayout(mediaControlLayout, BoxLayout.X_AXIS));
					mediaControlLayout.setBackground(Color.BLACK);
					
					NiceButton playButton = new NiceButton(new File("./images/mediaIcons/Play.png"), 50, 50);
					playButton.setName("playButton");
					playButton.setToolTipText(lang.play + " (" + lang.space + ")");
					playButton.addActionListener(this);
					playButton.setActionCommand("mediaPlayerButton");
					
					NiceButton pauseButton = new NiceButton(new File("./images/mediaIcons/Pause.png"), 50, 50);
					pauseButton.setName("pauseButton");
					pauseButton.addActionListener(this);
					pauseButton.setActionCommand("mediaPlayerButton");
					pauseButton.setToolTipText(lang.pause + " (" + lang.space + ")");
					
					NiceButton slowButton = new NiceButton(new File("./images/mediaIcons/Slow.png"), 50, 50);
					slowButton.setName("slowButton");
					slowButton.addActionListener(this);
					slowButton.setActionCommand("mediaPlayerButton");
					slowButton.setEnabled(false);
					
					NiceButton stopButton = new NiceButton(new File("./images/mediaIcons/Stop.png"), 50, 50);
					stopButton.setName("stopButton");
					stopButton.addActionListener(this);
					stopButton.setActionCommand("mediaPlayerButton");
					
					NiceButton largeBackwardJumpButton = new NiceButton(new File("./images/mediaIcons/PlayPrevious.png"), 50, 50);
					largeBackwardJumpButton.setName("mediumJumpBackButton");
					largeBackwardJumpButton.addActionListener(this);
					largeBackwardJumpButton.setActionCommand("mediaPlayerButton");
					largeBackwardJumpButton.setToolTipText(lang.mediumBack + " (" + lang.downArrow + ")");
					
					NiceButton backwardJumpButton = new NiceButton(new File("./images/mediaIcons/FastRew.png"), 50, 50);
					backwardJumpButton.setName("smallJumpBackButton");
					backwardJumpButton.addActionListener(this);
					backwardJumpButton.setActionCommand("mediaPlayerButton");
					backwardJumpButton.setToolTipText(lang.smallBack + "(" + lang.leftArrow + ")");
					
					NiceButton forwardJumpButton = new NiceButton(new File("./images/mediaIcons/FastForward.png"), 50, 50);
					forwardJumpButton.setName("smallJumpForwardButton");
					forwardJumpButton.addActionListener(this);
					forwardJumpButton.setActionCommand("mediaPlayerButton");
					forwardJumpButton.setToolTipText(lang.smallForward + " (" + lang.rightArrow + ")");
					
					NiceButton largeForwardJumpButton = new NiceButton(new File("./images/mediaIcons/Next.png"), 50, 50);
					largeForwardJumpButton.setName("mediumJumpForwardButton");
					largeForwardJumpButton.addActionListener(this);
					largeForwardJumpButton.setActionCommand("mediaPlayerButton");
					largeForwardJumpButton.setToolTipText(lang.mediumForward + " (" + lang.upArrow + ")");
					
					seekBar = new JSlider(0, 100, this.videoToPlay.getPosition());
					seekBar.setName("seekBar");
					seekBar.setBackground(Color.BLACK);
					seekBar.addMouseListener(this);
					
					JPanel seekBarLayout = new JPanel();
					seekBarLayout.setLayout(new BoxLayout(seekBarLayout, BoxLayout.X_AXIS));
					seekBarLayout.setBackground(Color.BLACK);
					seekBarLayout.add(seekBar);
					
					mediaControlLayout.add(playButton);
					mediaControlLayout.add(pauseButton);
					mediaControlLayout.add(slowButton);
					mediaControlLayout.add(stopButton);
					mediaControlLayout.add(largeBackwardJumpButton);
					mediaControlLayout.add(backwardJumpButton);
					mediaControlLayout.add(forwardJumpButton);
					mediaControlLayout.add(largeForwardJumpButton);
					
					mediaPlayerLayout.add(mediaControlLayout);
					mediaPlayerLayout.add(seekBarLayout);
					
					mediaPlayer.setContentPane(mediaPlayerLayout);
					mediaPlayer.pack();
					mediaPlayer.setResizable(false);
					
				}
				
				// A minimised player window is restored before being shown.
				if(mediaPlayer.getState() == Frame.ICONIFIED) mediaPlayer.setState(Frame.NORMAL);
				mediaPlayer.setVisible(true);
				
			}
			
			new PlayVideo().start();
			
			// The previous video's timer is stopped and dropped first, so only one timer ever
			// polls the player.
			if(seekCheckTimer != null){
				seekCheckTimer.setRepeats(false);
				if(seekCheckTimer.isRunning()) seekCheckTimer.stop();
				seekCheckTimer = null;
			}
			
			// Periodically ask the player for the current position
			seekCheckTimer = new Timer(200, new ActionListener(){
				public void actionPerformed(ActionEvent event){
					if(MediaPlayerProcess != null){
						PrintStream positionStream = new PrintStream(MediaPlayerProcess.getOutputStream());
						positionStream.print("get_percent_pos\n");
						positionStream.flush();
					}
				}
			});
			seekCheckTimer.setRepeats(true);
			seekCheckTimer.start();
			
		}
		
	}
	
	/**
	 * Every branch except slowButton writes straight to MediaPlayerProcess's input. These buttons
	 * are only meant to work while that process exists.
	 */
	public void mediaPlayerInteract(String buttonPressed){
		if(buttonPressed.equals("playButton")){ //Start
			// mplayer's "pause" command toggles, so it is sent only when mplayerPaused says the
			// player is paused. Sending it again would pause a running player.
			if(mplayerPaused == true){
				System.out.println(buttonPressed);
				PrintStream seeker = new PrintStream(MediaPlayerProcess.getOutputStream());
				seeker.print("pause\n");
				mplayerPaused = false;
				seeker.flush();
				if(seekCheckTimer != null){
					seekCheckTimer.setRepeats(true);
					if(!seekCheckTimer.isRunning()) seekCheckTimer.start();
				}
			}
		} else if(buttonPressed.equals("pauseButton")){ //Pause
			// The pause command is only sent while playing, so mplayerPaused stays in step with
			// the player. The position timer is stopped while paused so that nothing polls a
			// paused player.
			if(mplayerPaused == false){
				System.out.println(buttonPressed);
				PrintStream seeker = new PrintStream(MediaPlayerProcess.getOutputStream());
				seeker.print("pause\n");
				mplayerPaused = true;
				seeker.flush();
				if(seekCheckTimer != null){
					seekCheckTimer.setRepeats(false);
					if(seekCheckTimer.isRunning()) seekCheckTimer.stop();
				}
			}
		} else if(buttonPressed.equals("slowButton")){
			// Slow button does nothing
		} else if(buttonPressed.equals("stopButton")){ //Stop
			System.out.println(buttonPressed);
			PrintStream seeker = new PrintStream(MediaPlayerProcess.getOutputStream());
			if(mplayerPaused == true){
				seeker.print("pause\n");
				seeker.flush();
				mplayerPaused = false;
			}
			seeker.print("get_percent_pos\n");
			seeker.flush();
			// In mplayer's slave protocol, "seek 0 2" is an absolute seek to 0 percent, which is
			// the start of the file. The player is unpaused first so mplayerPaused is known to be
			// false, then paused again here so it rests at the start.
			seeker.print("seek 0 2\n");
			seeker.flush();
			if(mplayerPaused == false){
				seeker.print("pause\n");
				seeker.flush();
				mplayerPaused = true;
			}
			if(seekCheckTimer != null){
				seekCheckTimer.setRepeats(false);
				if(seekCheckTimer.isRunning()) seekCheckTimer.stop();
			}
			// The seek bar and seek flags are reset to match the player now parked at the start.
			seeking = false;
			manualSeeking = false;
			seekBar.setValue(0);
		} else if(buttonPressed.equals("mediumJumpBackButton")){ //Back 1 minute
			PrintStream seeker = new PrintStream(MediaPlayerProcess.getOutputStream());
			// A seek with no type is relative, in seconds: -60 jumps back one minute, and 10 jumps
			// forward ten seconds.
			seeker.print("seek -60\n");
			seeker.flush();
		} else if(buttonPressed.equals("smallJumpBackButton")){ //Back 10 seconds
			PrintStream seeker = new PrintStream(MediaPlayerProcess.getOutputStream());
			seeker.print("seek -10\n");
			seeker.flush();
		} else if(buttonPressed.equals("smallJumpForwardButton")){ //Forward 10 seconds
			PrintStream seeker = new PrintStream(MediaPlayerProcess.getOutputStream());
			seeker.print("seek 10\n");
			seeker.flush();
		} else if(buttonPressed.equals("mediumJumpForwardButton")){ //Forward 1 minute
			PrintStream seeker = new PrintStream(MediaPlayerProcess.getOutputStream());
			seeker.print("seek 60\n");
			seeker.flush();
		}
	}
	
	/**
	 * While a progress dialog exists, activating any window pushes the main frame back and keeps
	 * the dialog in front. Failures are only logged.
	 */
	public void windowActivated(WindowEvent event){
		try{
			if(progressBarFrame != null){
				mainGUIFrame.toBack();
				progressBarFrame.toFront();
			}
		} catch (Exception e){
			bugsLogChanged = true;
			errorLogWriter.println("Window activation exception caught");
		}
	}
	
	public void windowClosed(WindowEvent event){
		// Nothing happens
	}
	
	public void windowClosing(WindowEvent event){
		DordeTroJFrame windowToCheck = null;
		JDialog dialogToCheck = null;
		// The source may be either a DordeTroJFrame or a JDialog, so both casts are tried. One
		// of them fails on almost every close, which writes a log line and sets bugsLogChanged.
		try{
			windowToCheck = (DordeTroJFrame) event.getSource();
		} catch (Exception e){
			bugsLogChanged = true;
			errorLogWriter.println("Window not a DordeTroJFrame");
		}
		try{
            dialogToCheck = (JDialog) event.getSource();
        } catch (Exception e){
            bugsLogChanged = true;
            errorLogWriter.println("Window not a JDialog");
        }
		// Windows are told apart by their component name, so these strings must match the names
		// set when each window is built.
		if(windowToCheck != null && windowToCheck.getName().equals("MainFrame")){
			// Quitting asks for confirmation only while a conversion or autocrop process is
			// running.
			if(convertingProcess != null || autoCropProcess != null){
				Object[] options = {lang.yes, lang.no};
				// Option 0 is yes and option 1 is no, with no as the default. Closing the dialog
				// returns -1, which falls through to the cancelled branch, so the program quits
				// only on an explicit yes.
				int n = JOptionPane.showOptionDialog(mainGUIFrame, lang.convertingVideoAborted, lang.quitConfirm, JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[1]);
				if(n == 0){
					closeProgramSafely(0);
				} else if (n == 1){
					errorLogWriter.println("Abort quitting");
				} else {
					errorLogWriter.println("Operation cancelled");
				}
			} else closeProgramSafely(0);
		} else if(dialogToCheck != null && dialogToCheck.getName().equals("indeterminateFrame")){
			Object[] options = {lang.yes, lang.no};
            // Always-on-top is dropped so the confirm dialog is not hidden behind the progress
            // window.
            progressBarFrame.setAlwaysOnTop(false);
			int n = JOptionPane.showOptionDialog(progressBarFrame, lang.quitConfirm, lang.quitConfirm, JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[1]);
			if(n == 0){
				closeProgramSafely(0);
            } else if (n == 1){
            	errorLogWriter.println("Abort quitting");
            } else {
            	errorLogWriter.println("Operation cancelled");
            }
		} else if(dialogToCheck != null && dialogToCheck.getName().equals("Progress")){
			Object[] options = {lang.yes, lang.no};
			progressBarFrame.setAlwaysOnTop(false);
			int n = JOptionPane.showOptionDialog(progressBarFrame, lang.cancelConfirm, lang.cancelConfirm, JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[1]);
			if(n == 0){
				if(systemNormalTimer != null) systemNormalTimer.stop();
				systemNormalTimer = null;
				// This is a one-shot fallback: if nothing else restores normal state within 60000
				// ms (one minute), setSystemNormal runs. Any earlier pending timer is stopped
				// first, so only one is ever queued.
				systemNormalTimer = new Timer(60000, new ActionListener(){
					public void actionPerformed(ActionEvent event){
						errorLogWriter.println("system normal timeout");
						setSystemNormal();
					}
            	});
				systemNormalTimer.setRepeats(false);
				systemNormalTimer.start();
				setMultiTaskCancelled(true);
				getVideoListTable().setOfflineMode(true);
			} else if (n == 1){
				errorLogWriter.println("Abort closing");
				// The progress window goes back on top whenever the cancel is not confirmed.
				progressBarFrame.setAlwaysOnTop(true);
			} else {
				errorLogWriter.println("Operation cancelled");
				progressBarFrame.setAlwaysOnTop(true);
			}
		} else if(windowToCheck != null && windowToCheck.getName().equals("Configuration")){
			// Core counts from 0 to 4 are saved. Above 4, a warning is shown, the field is cleared
			// and the window stays open without saving. An empty, non-integer or negative value
			// saves 1 thread instead.
			if(!cpuCoresText.getText().equals("") && Utils.isInteger(cpuCoresText.getText()) && Integer.parseInt(cpuCoresText.getText()) >= 0){
				if(Integer.parseInt(cpuCoresText.getText()) > 4){
					Object[] options = {lang.ok};
					JOptionPane.showOptionDialog(configuration, lang.multiCoreWarning, lang.warning, JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[0]);
					cpuCoresText.setText("");
				} else {
					getVideoListTable().getVideoLibrary().setThreads(Integer.parseInt(cpuCoresText.getText()));
					getVideoListTable().getVideoLibrary().setInDepthImportMode(inDepthImportOption.isSelected());
					getVideoListTable().getVideoLibrary().setDefaultMovieInfoDatabaseAddress(movieInfoDBAddressOption.getSelectedItem().toString());
					getVideoListTable().getVideoLibrary().setMediaFolderOrganized(mediaFolderOrganizedOption.isSelected());
					getVideoListTable().getVideoLibrary().setDatabaseSearch(databaseSearchOption.isSelected());
					getVideoListTable().getVideoLibrary().saveLibraryConfig(new File("./resources/config.xml"));
					displayMessage(-1, lang.preferencesSaved);
					configuration.dispose();
					// Toggling always-on-top on and then off raises the re-enabled main frame to
					// the front without leaving it pinned there.
					mainGUIFrame.setAlwaysOnTop(true);
					mainGUIFrame.setEnabled(true);
					mainGUIFrame.setAlwaysOnTop(false);
				}
			} else {
				getVideoListTable().getVideoLibrary().setThreads(1);
				getVideoListTable().getVideoLibrary().setDefaultMovieInfoDatabaseAddress(movieInfoDBAddressOption.getSelectedItem().toString());
				getVideoListTable().getVideoLibrary().setInDepthImportMode(inDepthImportOption.isSelected());
				getVideoListTable().getVideoLibrary().setMediaFolderOrganized(mediaFolderOrganizedOption.isSelected());
				getVideoListTable().getVideoLibrary().setDatabaseSearch(databaseSearchOption.isSelected());
				getVideoListTable().getVideoLibrary().saveLibraryConfig(new File("./resources/config.xml"));
				displayMessage(-1, lang.preferencesSaved);
				configuration.dispose();
				mainGUIFrame.setAlwaysOnTop(true);
				mainGUIFrame.setEnabled(true);
				mainGUIFrame.setAlwaysOnTop(false);
			}
		} else if(windowToCheck != null && windowToCheck.getName().equals("Conversion Profiles")){
			closeProfileChoiceWindow();
		} else if(windowToCheck != null && windowToCheck.getName().equals("h264Settings")){
            closeH264Settings();
        } else if(windowToCheck != null && windowToCheck.getName().equals("xvidSettings")){
            closeXvidSettings();
        } else if(windowToCheck != null && windowToCheck.getName().equals("ipodSettings")){
            closeiPodSettings();
        } else if(windowToCheck != null && windowToCheck.getName().equals("3GPSettings")){
            close3GPSettings();
        } else if(windowToCheck != null && windowToCheck.getName().equals("wmvSettings")){
        	closeWMVSettings();
		} else if(windowToCheck != null && windowToCheck.getName().equals("mencoderSettings")){
			closeMencoderSettings();
		} else if(windowToCheck != null && windowToCheck.getName().equals("zuneSettings")){
			closeZuneSettings();
		} else if(windowToCheck != null && windowToCheck.getName().equals("ffmpegSettings")){
			closeFFMPEGSettings();
		} else if(windowToCheck != null && windowToCheck.getName().equals("mjpegSettings")){
			closeMjpegSettings();
		} else if(windowToCheck != null && windowToCheck.getName().equals("flashSettings")){
			closeFlashSettings();
		} else if(windowToCheck != null && windowToCheck.getName().equals("pspSettings")){
			closePSPSettings();
		} else if(windowToCheck != null && windowToCheck.getName().equals("dvdSettings")){
			closeDVDSettings();
		} else if(windowToCheck != null && windowToCheck.getName().equals("Conversion Log")){
			conversionLogFrame.dispose();
			conversionLogFrame = null;
		} else if(windowToCheck != null && windowToCheck.getName().equals("Amplify audio tool")){
			// The tool window cannot close while its process is running. Once closed, its field is
			// nulled so the next open builds a new frame.
			if(audioAmpProcess != null){
				Object[] options = {lang.ok};
				JOptionPane.showOptionDialog(audioAmpToolFrame, lang.transcodeInProgress, lang.warning, JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[0]);
			} else {
				audioAmpToolFrame.dispose();
				audioAmpToolFrame = null;
			}
		} else if(windowToCheck != null && windowToCheck.getName().equals("Create DVD Tool")){
			if(createDVDProcess != null){
				Object[] options = {lang.ok};
				JOptionPane.showOptionDialog(createDVDToolFrame, lang.transcodeInProgress, lang.warning, JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[0]);
			} else {
				createDVDToolFrame.dispose();
				createDVDToolFrame = null;
			}
		} else if(windowToCheck != null && windowToCheck.getName().equals("Merge Avi Tool")){
			if(mergingProcess != null){
				Object[] options = {lang.ok};
				JOptionPane.showOptionDialog(mergeToolFrame, lang.transcodeInProgress, lang.warning, JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[0]);
			} else {
				mergeToolFrame.dispose();
				mergeToolFrame = null;
			}
		} else if(windowToCheck != null && windowToCheck.getName().equals("Conversion List")){
            conversionListFrame.dispose();
            conversionListFrame = null;
		}
	}
	
	/**
	 * A flashing autocrop message is returned to normal before the window goes. Afterwards the
	 * frame field is nulled and the main frame is re-enabled and raised.
	 */
	public void closeProfileChoiceWindow(){
		if(autocropMessage != null && autocropMessage.isRunning()){
			autocropMessage.setNormal();
			autocropMessage = null;
		}
		conversionProfilesChoice.dispose();
		conversionProfilesChoice = null;
		mainGUIFrame.setAlwaysOnTop(true);
		mainGUIFrame.setEnabled(true);
		mainGUIFrame.setAlwaysOnTop(false);
	}
	
	public void closeZuneSettings(){                             
        zuneCustomFrame.dispose();
        mainGUIFrame.setAlwaysOnTop(true);
        mainGUIFrame.setEnabled(true);
        mainGUIFrame.setAlwaysOnTop(false);
    } 
	
	public void closeDVDSettings(){                             
		dvdCustomFrame.dispose();
		mainGUIFrame.setAlwaysOnTop(true);
		mainGUIFrame.setEnabled(true);
		mainGUIFrame.setAlwaysOnTop(false);
	}
	
	public void closePSPSettings(){                             
		pspCustomFrame.dispose();
		mainGUIFrame.setAlwaysOnTop(true);
		mainGUIFrame.setEnabled(true);
		mainGUIFrame.setAlwaysOnTop(false);
	}
	
	public void closeFlashSettings(){                             
		flashCustomFrame.dispose();
		mainGUIFrame.setAlwaysOnTop(true);
		mainGUIFrame.setEnabled(true);
		mainGUIFrame.setAlwaysOnTop(false);
	}
	
	public void closeMjpegSettings(){                             
		mjpegCustomFrame.dispose();
		mainGUIFrame.setAlwaysOnTop(true);
		mainGUIFrame.setEnabled(true);
		mainGUIFrame.setAlwaysOnTop(false);
	}
	
	public void closeMencoderSettings(){                             
		mencoderFrame.dispose();
		mainGUIFrame.setAlwaysOnTop(true);
		mainGUIFrame.setEnabled(true);
		mainGUIFrame.setAlwaysOnTop(false);
	}
	
}
