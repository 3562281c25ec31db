package DordeTro;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.awt.event.ComponentListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionListener;

/**
 * Owns the conversion list window and runs the external mplayer, mencoder and mp4creator tools for
 * each job. The class registers itself as the listener for menus, windows and list events, so
 * action commands set here must match the ones it handles.
 */
public class VidPlayer implements ActionListener,MouseListener,WindowListener,ComponentListener,PropertyChangeListener,ItemListener,ChangeListener, ListSelectionListener,KeyListener
{

    // Process Variables
    private Process convertingProcess;
    private Runtime convertingRT = Runtime.getRuntime();
    private String inputHandlerMessages="";
    private DefaultListModel conversionListModel = new DefaultListModel();
    /**
     * The list and the model are one pair. Jobs are added or removed through conversionListModel
     * and the JList shows them.
     */
    private JList conversionList = new JList(conversionListModel);
    private ConversionProfile currentConvProf;
    private int exitValue;
    private Point rightClickedPoint;
    private String outputFileName = "";
    private VideoObject currentVideoToConvert;
    private JCheckBox rawTranscode;
    private DroppableTable videosListTable;
    private String videoConvertingFPS;

    // GUIs
    private DordeTroJFrame conversionListFrame;
    private DordeTroJFrame mainGUIFrame;
    private JTextField lastLineField;
    private JPopupMenu convertPopUpMenu;
    private JTextAreaExtended conversionLogList= new JTextAreaExtended();



    // Other
    private boolean conversionCancelled=false;
    public ErrorLogWriter errorLogWriter;
    public boolean bugsLogChanged=false; 
    public Language lang = new Language();

    /**
     * This method shows the conversionList GUI, if the mode is 0, it clears the currect list, if not, it leaves it as it is
     * @param mode 0 to clear the list of jobs before showing it
     * @return always true
     */
    public boolean showConversionList(int mode){
	// The window is built only once. Later calls reuse it, and only those later calls honour mode
	// 0, so the first call never clears jobs already in the model.
	if(conversionListFrame == null){
	    conversionListFrame = new DordeTroJFrame("Conversion Log");
	    // Closing the window does nothing by itself. Window events go to this object, which is
	    // registered just below.
	    conversionListFrame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
	    conversionListFrame.addWindowListener(this);
	    // Turning always-on-top on and then off again raises the frame above other windows without
	    // keeping it pinned there.
	    conversionListFrame.setAlwaysOnTop(true);
	    conversionListFrame.setEnabled(true);
	    conversionListFrame.setAlwaysOnTop(false);
	    conversionListFrame.setVisible(true);

	    JPanel tempWholeContainer = new JPanel();
	    tempWholeContainer.setLayout(new BoxLayout(tempWholeContainer,BoxLayout.X_AXIS));

	    JPanelY tempCont = new JPanelY();
	    tempCont.setLayout(new BoxLayout(tempCont,BoxLayout.Y_AXIS));

	    JScrollPane conversionListPane = new JScrollPane(conversionList);
	    conversionList.setToolTipText(lang.conversionListToolTip);

	    JLabel conversionListLabel = new JLabel();
	    conversionListLabel.setFont(new Font("Arial",Font.BOLD, 13));

	    tempCont.addLeft(Box.createRigidArea(new Dimension(0,5)));
	    tempCont.addLeft(conversionListLabel);
	    tempCont.addLeft(Box.createRigidArea(new Dimension(0,2)));
	    tempCont.addLeft(conversionListPane);
	    tempCont.addLeft(Box.createRigidArea(new Dimension(0,5)));


	    tempWholeContainer.add(Box.createRigidArea(new Dimension(5,0)));
	    tempWholeContainer.add(tempCont);
	    tempWholeContainer.add(Box.createRigidArea(new Dimension(5,0)));

	    conversionListFrame.setContentPane(tempWholeContainer);
	    conversionListFrame.setTitle(lang.conversionListTitle);
	    conversionListFrame.setName("Conversion List");

	    conversionListFrame.pack();

	    /** Setting up menu bar for conversionList  **/
	    JMenuBar conversionListMenuBar = new JMenuBar();
	    JMenu conversionListEditJMenu = new JMenu("Edit");

	    JMenuItem deleteConvertJob = new JMenuItem(lang.conversionListDeleteJob);
	    deleteConvertJob.setActionCommand("deleteConvertJob");
	    deleteConvertJob.addActionListener(this);

	    JMenuItem deleteAllConvertJobs = new JMenuItem(lang.conversionListDeleteAllJobs);
	    deleteAllConvertJobs.setActionCommand("deleteAllJobs");
	    deleteAllConvertJobs.addActionListener(this);

	    JMenuItem disableConvertJob = new JMenuItem(lang.conversionListDisableJob);
	    disableConvertJob.setActionCommand("disableConvertJob");
	    disableConvertJob.addActionListener(this);

	    JMenuItem enableConvertJob = new JMenuItem(lang.conversionListEnableJob);
	    enableConvertJob.setActionCommand("enableConvertJob");
	    enableConvertJob.addActionListener(this);

	    JMenuItem convertVideosMenuBarItem = new JMenuItem(lang.convertSelectedVideosMenu);
	    convertVideosMenuBarItem.setActionCommand("convertSelectedVideos");
	    convertVideosMenuBarItem.addActionListener(this);

	    conversionListEditJMenu.add(deleteConvertJob);
	    conversionListEditJMenu.addSeparator();
	    conversionListEditJMenu.add(deleteAllConvertJobs);
	    conversionListEditJMenu.addSeparator();
	    conversionListEditJMenu.add(disableConvertJob);
	    conversionListEditJMenu.add(enableConvertJob);
	    conversionListEditJMenu.addSeparator();
	    conversionListEditJMenu.add(convertVideosMenuBarItem);

	    conversionListMenuBar.add(conversionListEditJMenu);
	    conversionListFrame.setJMenuBar(conversionListMenuBar);

	    convertPopUpMenu = new JPopupMenu();

	    JMenuItem deleteConvertJobPopUp =  new JMenuItem(lang.conversionListDeleteJob);
	    deleteConvertJobPopUp.setActionCommand("deleteConvertJob");
	    deleteConvertJobPopUp.addActionListener(this);

	    JMenuItem deleteAllConvertJobPopUp =  new JMenuItem(lang.conversionListDeleteAllJobs);
	    deleteAllConvertJobPopUp.setActionCommand("deleteAllJobs");
	    deleteAllConvertJobPopUp.addActionListener(this);

	    JMenuItem disableConvertJobPopUp =  new JMenuItem(lang.conversionListDisableJob);
	    disableConvertJobPopUp.setActionCommand("disableConvertJob");
	    disableConvertJobPopUp.addActionListener(this);

	    JMenuItem enableConvertJobPopUp =  new JMenuItem(lang.conversionListEnableJob);
	    enableConvertJobPopUp.setActionCommand("enableConvertJob");
	    enableConvertJobPopUp.addActionListener(this);

	    JMenuItem convertVideosPopUP = new JMenuItem(lang.convertSelectedVideosMenu);
	    convertVideosPopUP.setActionCommand("convertSelectedVideos");
	    convertVideosPopUP.addActionListener(this);

	    convertPopUpMenu.add(deleteConvertJobPopUp);
	    convertPopUpMenu.addSeparator();
	    convertPopUpMenu.add(deleteAllConvertJobPopUp);
	    convertPopUpMenu.addSeparator();
	    convertPopUpMenu.add(disableConvertJobPopUp);
	    convertPopUpMenu.add(enableConvertJobPopUp);
	    convertPopUpMenu.addSeparator();
	    convertPopUpMenu.add(convertVideosPopUP);


	    conversionList.add(convertPopUpMenu);
	    // The popup is checked in both mousePressed and mouseReleased because platforms differ on
	    // which of the two events is the popup trigger.
	    conversionList.addMouseListener(
		    new MouseAdapter(){
			@Override
			public void mousePressed(MouseEvent evt){
			    if(evt.isPopupTrigger()){
			        convertPopUpMenu.show(evt.getComponent(),evt.getX(),evt.getY());
				// The click point is stored in the list's own coordinates, so it can be matched to
				// a row later.
				rightClickedPoint = new Point(evt.getX(),evt.getY());
			    }
			}

			@Override
			public void mouseReleased(MouseEvent evt){
			    if(evt.isPopupTrigger()){
				convertPopUpMenu.show(evt.getComponent(),evt.getX(),evt.getY());
				rightClickedPoint = new Point(evt.getX(),evt.getY());
			    }
			}
		    });


	    /** END OF MENU BAR                          **/



	    //Setting up minimum conversionList size
	    conversionListFrame.setMinimumSize(new Dimension(400,400));
	    // This runs after pack(), so the frame ends up at 600x400. The centring below relies on
	    // this size.
	    conversionListFrame.setSize(new Dimension(600,400));

	    // Centres the list over the main frame, which must already exist. For example, a 1000x800
	    // main frame and the 600x400 list give offsets of 200 and 200.
	    int conversionListVOffset = mainGUIFrame.getSize().height/2 - conversionListFrame.getSize().height/2;
	    int conversionListHOffset = mainGUIFrame.getSize().width/2 - conversionListFrame.getSize().width/2;

	    conversionListFrame.setLocation(mainGUIFrame.getLocation().x+conversionListHOffset,mainGUIFrame.getLocation().y+conversionListVOffset);

	}
	else{
	    if(mode==0){
		//clear all jobs from the list
		for(int i=conversionListModel.size()-1;i>=0;i--)
		    conversionListModel.remove(i);
	    }
	    conversionListFrame.setVisible(true);
	    conversionListFrame.setAlwaysOnTop(true);
	    conversionListFrame.setEnabled(true);
	    conversionListFrame.setAlwaysOnTop(false);
	}

	return true;
    }

    /**
     * Splits originalFile into raw audio and video streams and muxes them into an mp4 in four tool
     * runs. currentVideoToConvert, currentConvProf, videosListTable, lastLineField and
     * errorLogWriter must be set first. Returns the mp4 path, or null when the last run fails.
     */
    public String mp4Muxing(String originalFile){
        outputFileName="";
        String extension=".mp4";
        outputFileName= videosListTable.getVideoLibrary().getMediaFolder() + Utils.getNameWithoutExtension(new File(currentVideoToConvert.getVideoPath())) + extension;

        /* loop to avoid duplicate files names */
        while(new File(outputFileName).exists()){
            outputFileName = videosListTable.getVideoLibrary().getMediaFolder() + Utils.getNameWithoutExtension(new File(outputFileName)) + "(1)" + extension;
        }

	/* Set GUI to show what is coming next */
        lastLineField.setText("Muxing please wait...");

        // All temporary and output names use the source video's base name, not originalFile. The
        // mp4File built here is the one returned; outputFileName is only logged.
        String aacFile= new File(outputFileName).getParent() + "\\" + Utils.getNameWithoutExtension(new File(currentVideoToConvert.getVideoPath())) + ".aac";
        String h264File= new File(outputFileName).getParent() + "\\" +Utils.getNameWithoutExtension(new File(currentVideoToConvert.getVideoPath())) + ".h264";
		String mp4File= new File(outputFileName).getParent() + "\\" +Utils.getNameWithoutExtension(new File(currentVideoToConvert.getVideoPath())) + ".mp4";

	errorLogWriter.println("will output here: " + outputFileName);

        while(new File(aacFile).exists()){
            aacFile = videosListTable.getVideoLibrary().getMediaFolder() + Utils.getNameWithoutExtension(new File(aacFile)) + "(1)" + ".aac";
        }

        while(new File(h264File).exists()){
            h264File = videosListTable.getVideoLibrary().getMediaFolder() + Utils.getNameWithoutExtension(new File(h264File)) + "(1)" + ".h264";
        }

        while(new File(mp4File).exists()){
            mp4File = videosListTable.getVideoLibrary().getMediaFolder() + Utils.getNameWithoutExtension(new File(mp4File)) + "(1)" + ".mp4";
        }
	/* these are the commands that will be executed:
	 "./resources/mplayer/mplayer.exe input.xxx -dumpaudio -dumpfile foo.aac
	 "./resources/mplayer/mplayer.exe input.xxx -dumpvideo -dumpfile foo.h264
	 "./resources/mp4creator/mp4creator.exe -create=foo.aac foo.mp4
	 "./resources/mp4creator/mp4creator.exe -create=foo.h264 -rate=23.976 foo.mp4
*/
	try{
	    lastLineField.setText("Dumping audio...");

	    //print header
	    conversionLogList.addLine("------------------------------");
	    conversionLogList.addLine(ConversionProfile.getStringProfileQuality(currentConvProf.getQualitySetting()));
	    conversionLogList.addLine("------------------------------");
	    conversionLogList.setText(conversionLogList.getText()+"\n");


	    String[] dumpAudioCommand = {"./resources/mplayer/mplayer.exe", originalFile, "-dumpaudio", "-dumpfile", aacFile};
	    convertingProcess = convertingRT.exec(dumpAudioCommand);

	    /** Read the process streams so the process does not block on them **/
	    InputHandler inputHandler;
	    // Both streams are drained on separate threads so the child process cannot block on a full
	    // pipe. Their text is collected in inputHandlerMessages, which is written to the log and
	    // reset after each run.
	    inputHandler = new InputHandler(convertingProcess.getErrorStream(), "Error Stream",1);
	    inputHandler.start();

	    InputHandler outputHandler;
	    outputHandler = new InputHandler(convertingProcess.getInputStream(), "Output Stream",1);
	    outputHandler.start();

	    try {
		convertingProcess.waitFor();
	    } catch (InterruptedException e) {
		// Turning the interruption into an IOException makes the outer catch log it and skip all
		// remaining runs, including the deletion of temporary files.
		throw new IOException("process interrupted");
	    }

	    exitValue = convertingProcess.exitValue();

	    // A failed run only sets conversionCancelled. The later runs still go ahead.
	    if(exitValue != 0)
		conversionCancelled=true;

	    conversionLogList.addLine(inputHandlerMessages);
	    inputHandlerMessages="";



	    //Dumping videoStream

	    lastLineField.setText("Dumping video...");

	    //print header
	    conversionLogList.addLine("------------------------------");
	    conversionLogList.addLine(ConversionProfile.getStringProfileQuality(currentConvProf.getQualitySetting()));
	    conversionLogList.addLine("------------------------------");
	    conversionLogList.setText(conversionLogList.getText()+"\n");

	    String[] dumpVideoCommand = {"./resources/mplayer/mplayer.exe", originalFile, "-dumpvideo", "-dumpfile", h264File};
	    convertingProcess = convertingRT.exec(dumpVideoCommand);


	    inputHandler = new InputHandler(convertingProcess.getErrorStream(), "Error Stream",1);
	    inputHandler.start();

	    outputHandler = new InputHandler(convertingProcess.getInputStream(), "Output Stream",1);
	    outputHandler.start();

	    try {
		convertingProcess.waitFor();
	    } catch (InterruptedException e) {
		throw new IOException("process interrupted");
	    }

	    exitValue = convertingProcess.exitValue();

	    if(exitValue != 0)
		conversionCancelled=true;

	    conversionLogList.addLine(inputHandlerMessages);
	    inputHandlerMessages="";



	    /* Muxing audioStream */

	    lastLineField.setText("Muxing audio...");

	    //print header
	    conversionLogList.addLine("------------------------------");
	    conversionLogList.addLine(ConversionProfile.getStringProfileQuality(currentConvProf.getQualitySetting()));
	    conversionLogList.addLine("------------------------------");
	    conversionLogList.setText(conversionLogList.getText()+"\n");

	    // The audio and video runs both write into the same mp4File, so the video run adds to the
	    // file the audio run created.
	    String[] muxAudioCommand = {"./resources/mp4creator/mp4creator.exe", "-create=" + aacFile, mp4File};
	    convertingProcess = convertingRT.exec(muxAudioCommand);


	    inputHandler = new InputHandler(convertingProcess.getErrorStream(), "Error Stream",1);
	    inputHandler.start();

	    outputHandler = new InputHandler(convertingProcess.getInputStream(), "Output Stream",1);
	    outputHandler.start();

	    try {
		convertingProcess.waitFor();
	    } catch (InterruptedException e) {
		throw new IOException("process interrupted");
	    }

	    exitValue = convertingProcess.exitValue();

	    if(exitValue != 0)
		conversionCancelled=true;

	    conversionLogList.addLine(inputHandlerMessages);
	    inputHandlerMessages="";

	    //Muxing videoStream

	    lastLineField.setText("Muxing video...");


	    //print header
	    conversionLogList.addLine("------------------------------");
	    conversionLogList.addLine(ConversionProfile.getStringProfileQuality(currentConvProf.getQualitySetting()));
	    conversionLogList.addLine("------------------------------");
	    conversionLogList.setText(conversionLogList.getText()+"\n");

	    // The field value is the default rate. A positive profile frame rate overrides it, so 25.0
	    // gives "-rate=25.0".
	    String videoConvertingFPS = this.videoConvertingFPS;

	    if(currentConvProf.getFrameRate() > 0.0)
		videoConvertingFPS = String.valueOf(currentConvProf.getFrameRate());

	    String[] muxVideoCommand = {"./resources/mp4creator/mp4creator.exe", "-create=" + h264File, "-rate=" + videoConvertingFPS, mp4File};
	    errorLogWriter.println(Arrays.toString(muxVideoCommand));
	    convertingProcess = convertingRT.exec(muxVideoCommand);

	    inputHandler = new InputHandler(convertingProcess.getErrorStream(), "Error Stream",1);
	    inputHandler.start();

	    outputHandler = new InputHandler(convertingProcess.getInputStream(), "Output Stream",1);
	    outputHandler.start();

	    // An interruption here is not converted. It reaches the outer catch as an
	    // InterruptedException.
	    convertingProcess.waitFor();
	    exitValue = convertingProcess.exitValue();

	    if(exitValue != 0)
		conversionCancelled=true;

	    //After finishing, delete audioStream and videoStream Files
	    new File(aacFile).delete();
	    new File(h264File).delete();

	    // Only a failure of the last run removes the mp4 and returns null. Earlier failures leave
	    // the path to be returned.
	    if(exitValue != 0){
		new File(mp4File).delete();
		mp4File=null;
	    }

	}  catch(Exception e)   { 
	    // When an exception occurs, mp4File is still returned as computed, even though the file
	    // may not exist.
	    errorLogWriter.println(e);
	    bugsLogChanged = true;
	}

	// Flushes any messages still left from a run that an exception cut short.
	conversionLogList.addLine(inputHandlerMessages);
	inputHandlerMessages="";

	return mp4File;
    }

    /**
     * Copies the source video's streams into an MPEG container without re-encoding. Always returns
     * outputFileName, even when mencoder failed or an exception was logged.
     */
    public String rawTranscode(){
	outputFileName="";
	String extension=".mpg";

	outputFileName= videosListTable.getVideoLibrary().getMediaFolder() + Utils.getNameWithoutExtension(new File(currentVideoToConvert.getVideoPath())) + extension;

	try{
	    while(new File(outputFileName).exists()){
		outputFileName = videosListTable.getVideoLibrary().getMediaFolder() + Utils.getNameWithoutExtension(new File(outputFileName)) + "(1)" + extension;
	    }

	    errorLogWriter.println("will output raw temp file here: " + outputFileName);
	    List<String> rawTranscodeCommand = new ArrayList<String>();
	    rawTranscodeCommand.add("resources\\mplayer\\mencoder.exe");
	    rawTranscodeCommand.add(currentVideoToConvert.getVideoPath());
	    // An audio track is chosen only for "vob" sources that have a non-empty DVD audio language
	    // in the profile.
	    if(Utils.getExtension(new File(currentVideoToConvert.getVideoPath())).equals("vob")){
		if(!currentConvProf.getDVDAudioLanguage().equals("")){
	            rawTranscodeCommand.add("-aid");
	            rawTranscodeCommand.add(currentConvProf.getDVDAudioLanguage());
		}
	    }

	    rawTranscodeCommand.addAll(Arrays.asList("-of", "mpeg", "-ovc", "copy", "-oac", "copy", "-o", outputFileName));

	    convertingProcess = convertingRT.exec(rawTranscodeCommand.toArray(new String[rawTranscodeCommand.size()]));

	    InputHandler errorHandler = new InputHandler(convertingProcess.getErrorStream(), "error Stream",3);
	    errorHandler.start();

	    InputHandler outputHandler = new InputHandler(convertingProcess.getInputStream(), "Output Stream",3);
	    outputHandler.start();
	    try {
		convertingProcess.waitFor();
	    } catch (InterruptedException e) {
	    errorLogWriter.println(e);
        bugsLogChanged = true;
		throw new IOException("process interrupted");
	    }


	    if(convertingProcess.exitValue() != 0){
		Object failedOutput = null;
	    }
	}catch (Exception e) {
	    bugsLogChanged=true;
	    errorLogWriter.println(e);
	}



    return outputFileName;
    }

    //returns time taken to do something (parameters in miliseconds)
    public String getTimeTaken(long inputStartTime,long inputEndTime){

	// Splits an elapsed time into hours, minutes, seconds and milliseconds. For example, 3,723,456
	// ms gives "1 Hours 2 Minutes 3 Seconds 456 Miliseconds".
	long timeDifference = inputEndTime - inputStartTime;
	long hours=0;
	long minutes=0;
	long seconds=0;
	long miliSec;

	// A difference below one second, including a negative one when end is before start, is
	// reported as milliseconds only.
	if(timeDifference >= 1000){
	    int totalSeconds=(int)timeDifference/1000;
	    miliSec=timeDifference-(totalSeconds*1000);

	    if(totalSeconds >= 60){
	    	int totalMinutes=totalSeconds/60;
	    	seconds=totalSeconds-(totalMinutes*60);
			if(totalMinutes >=60){
				hours=(totalMinutes/60);
				minutes=totalMinutes-(hours*60);
			}else
			minutes=totalMinutes;
	    }
	    else seconds=totalSeconds;
	}
	else
	    miliSec=timeDifference;


	return hours + " Hours " + minutes + " Minutes " + seconds + " Seconds " + miliSec + " Miliseconds";
    }

}
