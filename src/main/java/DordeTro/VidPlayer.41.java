package DordeTro;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.awt.event.ComponentListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Calendar;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionListener;

public class VidPlayer implements ActionListener, WindowListener, ComponentListener, PropertyChangeListener, ItemListener, ChangeListener, ListSelectionListener, MouseListener, KeyListener {

    private ArrayList<ConvertingJob> batchJobList = new ArrayList<ConvertingJob>();
    private ArrayList<String> filesToOutputToDVD;
    
    private boolean manualCrop;
    
    private ButtonGroup cropSettingsButtonGroup;
    private ConversionProfile currentConvProf;
    private CropSettings manualCropSettings;
    /**
     * Holds one display row per batch job, addressed by the job's index.
     */
    private DefaultListModel conversionListModel=new DefaultListModel();
    private DroppableJTextField audioAmpTextField;
    private DroppableTable videosListTable;
    private File createDVDLogFile;
    private File currentLogFile;
    private FlashingJLabel autocropMessage;
    private JButton detectCrop;
    private JButton transcodeButton;
    private JCheckBox autoCropDetection;
    private JFileChooser audiofileSelection;
    private JFileChooser aviMp4FileSelection;
    private JFileChooser exportLibraryFileChooser;
    private JFileChooser importLibraryFileChooser;
    private JFileChooser importVideosfileSelection;
    private JFileChooser mediaFolderfileSelection;
    private JFileChooser mediaPlayerfileSelection;
    private JFileChooser subtitlesfileSelection;
    private DordeTroJFrame conversionLogFrame;
    private DordeTroJFrame conversionProfilesChoice;
    private Container mainPanel;
    private JPanelY buttonGroupPanel;
    private JRadioButtonCropSettings customButton;
    private JRadioButtonMenuItem autoShutDownClose;
    private JRadioButtonMenuItem autoShutDownDisabled;
    private JRadioButtonMenuItem autoShutDownEnabled;
    private JRadioButtonMenuItem autoShutDownRestart;
    private JScrollPane buttonsScrollPane;
    private JTextField audioAmpInfo;
    private JTextField audioGain;
    private JTextField createDVDInfo;
    private JTextField mergingInfo;
    private Process manualCropDetect;
    private String[][] autoCropValues;
    private String[][] manualCropValues;
    private String frameRate=null;
    private String inputFileName;
    private String manualVideoConvertingHeight;
    private String manualVideoConvertingWidth;
    private String totalConversionTime;
    private String videoConvertingHeight;
    private String videoConvertingWidth;
    private VideoObject currentVideoToConvert;
    /**
     * Set by each thread's catch-all whenever a throwable is printed.
     */
    public boolean bugsLogChanged = false;


    public ErrorLogWriter errorLogWriter;
    public Language lang = new Language();
    
    /**
     * Runs createDVD on its own thread and writes the outcome to createDVDInfo.
     */
    public class CreateDVD extends Thread{
    	boolean status = false;
    	
    	public void run(){
		try{
			Calendar c1=Calendar.getInstance();
	        // The log file is named by the current time in milliseconds and assigned before
	        // createDVD is called.
	        createDVDLogFile=new File("./logs/Log_"+String.valueOf(c1.getTimeInMillis())+".log");
			status = createDVD(filesToOutputToDVD);
			
			
		}
	    catch (Throwable t)
	    	{
	    	bugsLogChanged = true;
	    	t.printStackTrace();
	    	}
	    	
	    	// The result is reported outside the try. A throwable from createDVD leaves status
	    	// false, so the error text is shown.
	    	if(status)
	    		createDVDInfo.setText(lang.createDVDCompleted);
	    	else createDVDInfo.setText(lang.createDVDError);	    	
    	}
    }
    
    /**
     * Runs mergeVideos on its own thread. Any throwable leaves status false, so the error text is
     * shown.
     */
    class MergeVideos extends Thread{
    	boolean status = false;
    	public void run(){
    		try{
    	
        status = mergeVideos();
    		}
    	    catch (Throwable t)
    	    	{
    	    	bugsLogChanged = true;
    	    	t.printStackTrace();
    	    	}
    	    	
    	    	if(status)
    	    		mergingInfo.setText(lang.mergeCompleted);
    	    	else mergingInfo.setText(lang.mergeError);
    	}
    	
    }
    
    /**
     * Runs the enabled jobs of batchJobList in order, one at a time, then applies the chosen auto
     * shutdown action.
     */
    public class ConvertVideos extends Thread
    {

        public void run()
            {
            	try{
		                ConvertingJob currentJob=null;
		                for (int i=0; i<batchJobList.size(); i++)
		                    {
		                    // Disabled jobs are skipped but keep their index, so list row i still
		                    // matches job i.
		                    if (batchJobList.get(i).isJobEnabled() )
		                        {
		                    		/** Initializing stuff for the next job **/
		                    		Calendar c1=Calendar.getInstance(); 
		                            // Each enabled job gets its own log file, named by its start
		                            // time in milliseconds. Two jobs starting in the same
		                            // millisecond would get the same name.
		                            currentLogFile=new File("./logs/Log_"+String.valueOf(c1.getTimeInMillis())+".log");
		                            // assign the file for the log
		                            PrintWriter newLogFile=new PrintWriter(new FileWriter(currentLogFile));
		                            // create a new log file
		                            newLogFile.println("Log for batch starting "+c1.getTime());
		                            newLogFile.close();
		                            // The file was just created and truncated to hold only the
		                            // header above. It is reopened with append set to true so the
		                            // job banner follows the header instead of replacing it.
		                            PrintWriter printer=new PrintWriter(new FileWriter(currentLogFile, true));
		                            // Open the file again to append to it
		                            printer.println();
		                            printer.println("---------------------------");
		                            printer.println("Job "+i);
		                            printer.println("---------------------------");
		                            printer.close();
		                            
		                    		
		                    		
		                            errorLogWriter.println("Starting video "+i);
		                            currentJob=batchJobList.get(i);
		                            // make the current job this job
		                            currentJob.setJobRunning(true);
		                            // Now that this job has started, set it to be running
		                            currentVideoToConvert=currentJob.getVideoToConvert();
		                            // set the current video to convert to this one
		                            currentConvProf=currentJob.getConversionProfile();
		                            // set the current conversion profile to this one
		                            manualCropSettings=currentJob.getCropSettings();
		                            // set the crop settings variable
		                            if (manualCropSettings!=null && manualCropSettings.toString()!=null) manualCrop=true; else manualCrop=false;
		                            // set the manual crop variable
		                            conversionListModel.setElementAt(currentJob.getProcessingTitle(), i);
		                            errorLogWriter.println("profile: "+ConversionProfile.getStringProfileQuality(currentConvProf.getQualitySetting()));
		                            inputFileName=currentConvProf.getSourceVideoToConvert();
		                            
		                            		                            
		                            boolean success=convertTheNextVideo();
		                            // Per-job state is cleared after each conversion so that a
		                            // later job never inherits this job's video, profile or crop.
		                            manualCropSettings=null;
		                            currentVideoToConvert=null;
		                            currentConvProf=null;
		                            currentJob.setJobFinished(true);
		                            if (success)
		                            	{
		                            	currentJob.setJobSuccessful(true);
		                                errorLogWriter.println("Job updated successfully = "+batchJobList.get(i).saveJob(true));
		                                conversionListModel.setElementAt(batchJobList.get(i).getProcessedTitle(totalConversionTime), i);}
		                            else
		                            	{
		                                currentJob.setJobSuccessful(false);
		                                errorLogWriter.println("Job updated successfully = "+batchJobList.get(i).saveJob(true));
		                                conversionListModel.setElementAt(batchJobList.get(i).getErrorTitle(), i);
		                                // On failure the partly written output is removed. The job
		                                // is still marked finished and unsuccessful, and is saved.
		                                deleteIncompleteFile();
		                            	}
		                            // The frame rate is reset so that the next job finds its own.
		                            frameRate=null;
		    						Toolkit.getDefaultToolkit().beep();
		                        }
		                    }
		                // Everything is repainted once, after the whole batch.
		                if (conversionLogFrame!=null) conversionLogFrame.paintAll(conversionLogFrame.getGraphics());        
		                mainPanel.paintAll(mainPanel.getGraphics());
        // Repaint everything at the end
        
		                if (!autoShutDownDisabled.isSelected())
		                    {
		                    // action stays 0 if none of the three options is selected. confirm
		                    // then stays false, and the abort message is shown.
		                    int action=0;
		                    // 0=Nothing 1=Shutdown 2=Restart, 3=Close 
		                    boolean confirm=false;
		                    // Errors in the shutdown step are caught here, so they are recorded
		                    // without reaching the outer handler.
		                    try{
		                        if (autoShutDownEnabled.isSelected())
		                            {
		                            action=1;
		                            confirm=confirmShutDown(lang.computerShutdownMessage,lang.computerShutdownTitle);
		                            }
		                        else if (autoShutDownRestart.isSelected())
		                            {
		                            action=2;
		                            confirm=confirmShutDown(lang.computerRestartMessage,lang.computerRestartTitle);
		                            }
		                        else if (autoShutDownClose.isSelected())
		                            {
		                            action=3;
		                            confirm=confirmShutDown(lang.computerCloseMessage,lang.computerCloseTitle);
		                            }

		                        if (confirm) closeProgramSafely(action);
		                    	else displayMessage(-1, lang.shutDownAborted);
		                        }
		                    catch (Exception e)
		                        {
		                    	bugsLogChanged = true;
		                        e.printStackTrace();
		                        }
		                    }
            	}
            	    catch (Throwable t)
            	    	{
            	    	bugsLogChanged = true;
            	    	t.printStackTrace();
            	    	}
            }
    }
    
    public class CheckVersion extends Thread{
    	public void run(){
    	    	try{
    		versionCheckMessage();
    	    	}
    	    catch (Throwable t)
    	    	{
    	    	bugsLogChanged = true;
    	    	t.printStackTrace();
    	    	}
    	 }
    	}
    
    /**
     * Runs auto crop detection, then builds one radio button per detected crop value.
     */
    public class AutoCropDetect extends Thread{
    	public void run(){
    		try{
        autoCropDetect(1);
    		}
    	    catch (Throwable t)
    	    	{
    	    	bugsLogChanged = true;
    	    	t.printStackTrace();
    	    	}
    		
        // This runs whether or not detection threw, so the checkbox is always re-enabled and the
        // message reset.
        autocropMessage.setNormal();
        autocropMessage.setText("Detected the folowing crop values");
        errorLogWriter.println("Done");
        autoCropDetection.setEnabled(true);
        // Crop buttons need the frame size. If either dimension is null or empty, only the "Could
        // not detect" label is added.
        if (videoConvertingWidth!=null && !videoConvertingWidth.equals("") && videoConvertingHeight!=null && !videoConvertingHeight.equals(""))
                {
                // With no detected values nothing is added here, not even the failure label.
                if (autoCropValues!=null && autoCropValues.length>0)
                    {
                    // The custom button is added first, with an all-zero crop, ahead of the
                    // detected values.
                    CropSettings zeroCropSettings=new CropSettings("0:0:0:0",0,0);
                    customButton=new JRadioButtonCropSettings("Custom settings",zeroCropSettings);
                    customButton.addActionListener(videosListTable.getVidPlayer());
                    customButton.setActionCommand("cropSettingChanged");
                    customButton.setName("customButton");
                    cropSettingsButtonGroup.add(customButton);
                    buttonGroupPanel.add(customButton);
                    for (int i=0; i<autoCropValues.length; i++)
                        {
                        // Column 0 of each row is the crop string and column 1 is how often it was
                        // found. parseInt runs outside the try, so a non-numeric width or height
                        // throws out of run().
                        CropSettings curCropSettings = new CropSettings(autoCropValues[i][0],Integer.parseInt(videoConvertingWidth),Integer.parseInt(videoConvertingHeight));
                        JRadioButtonCropSettings newButton=new JRadioButtonCropSettings(curCropSettings.toStringNice()+" (Found "+autoCropValues[i][1]+" times.)",curCropSettings);
                        newButton.addActionListener(videosListTable.getVidPlayer());
                        newButton.setActionCommand("cropSettingChanged");
                        newButton.setName("button"+i);
                        cropSettingsButtonGroup.add(newButton);
                        buttonGroupPanel.add(newButton);
                        buttonsScrollPane.setVisible(true);                    
                        }
                    
                    // The selection starts at zero crop, matching the custom button.
                    manualCropSettings=new CropSettings("0:0:0:0",0,0);
                    conversionProfilesChoice.pack();
                    conversionProfilesChoice.paintAll(conversionProfilesChoice.getGraphics());
                    }
                
                }
        else buttonGroupPanel.add(new JLabel("Could not detect crop value")); 


    	}
    }
    
    /**
     * Runs manual crop detection, then builds the crop buttons from manualCropValues.
     */
    class ManualCropDetect extends Thread{
    	public void run(){
    		try{
        manualCropDetect();
    		}
    	    catch (Throwable t)
    	    	{
    	    	bugsLogChanged = true;
    	    	t.printStackTrace();
    	    	}
    		
            errorLogWriter.println("Started done");
            detectCrop.setText("Detect Crop");
            autocropMessage.setNormal();
            autocropMessage.setText("Detected the folowing crop values");
            errorLogWriter.println("Done");
            autoCropDetection.setEnabled(true);
            if (manualVideoConvertingWidth!=null && !manualVideoConvertingWidth.equals("") && manualVideoConvertingHeight!=null && !manualVideoConvertingHeight.equals(""))
                {
                // A null result adds nothing, not even the failure label.
                if (manualCropValues!=null)
                    {
                    if (manualCropValues.length>0)
                        {
                        CropSettings zeroCropSettings=new CropSettings("0:0:0:0",0,0);
                        customButton=new JRadioButtonCropSettings("Custom settings",zeroCropSettings);
                        customButton.addActionListener(videosListTable.getVidPlayer());
                        customButton.setActionCommand("cropSettingChanged");
                        customButton.setName("customButton");
                        cropSettingsButtonGroup.add(customButton);
                        buttonGroupPanel.add(customButton);
                        for (int i=0; i<manualCropValues.length; i++)
                            {
                            // parseInt runs outside the try, so a non-numeric width or height
                            // throws out of run().
                            CropSettings curCropSettings = new CropSettings(manualCropValues[i][0],Integer.parseInt(manualVideoConvertingWidth),Integer.parseInt(manualVideoConvertingHeight));
                            JRadioButtonCropSettings newButton=new JRadioButtonCropSettings(curCropSettings.toStringNice()+" (Found "+manualCropValues[i][1]+" times.)",curCropSettings);
                            newButton.addActionListener(videosListTable.getVidPlayer());
                            newButton.setActionCommand("cropSettingChanged");
                            newButton.setName("button"+i);
                            cropSettingsButtonGroup.add(newButton);
                            buttonGroupPanel.add(newButton);
                            buttonsScrollPane.setVisible(true);
                            }
                        }
                    else
                    	{
                    	CropSettings zeroCropSettings=new CropSettings("0:0:0:0",0,0);
                        customButton=new JRadioButtonCropSettings("Custom settings",zeroCropSettings);
                        customButton.addActionListener(videosListTable.getVidPlayer());
                        customButton.setActionCommand("cropSettingChanged");
                        customButton.setName("customButton");
                        cropSettingsButtonGroup.add(customButton);
                        buttonGroupPanel.add(customButton);
                        
                    	}
                    
                    manualCropSettings=new CropSettings("0:0:0:0",0,0);
                    conversionProfilesChoice.pack();
                    conversionProfilesChoice.paintAll(conversionProfilesChoice.getGraphics());
                    }
                
                }
            else buttonGroupPanel.add(new JLabel("Could not detect crop value"));
    	}
    	
    }
    
    class ShowPreview extends Thread{
    	public void run(){
    		try{
        	showPreview();
    		}
    	    catch (Throwable t)
    	    	{
    	    	bugsLogChanged = true;
    	    	t.printStackTrace();
    	    	}
    		errorLogWriter.println("Opened preview");
    	
    	}
    }
    
    /**
     * Amplifies audio on its own thread and reports the outcome in audioAmpInfo.
     */
    public class AudioAmp extends Thread{
    	boolean status = false;
    	public void run(){
    		try{
    		// Controls are disabled before amplifying and re-enabled after it outside the try, so
    		// they come back even if audioAmp throws.
    		audioAmpTextField.setEnabled(false);
    		audioGain.setEnabled(false);
    		transcodeButton.setEnabled(false);
        status = audioAmp();
    		}
    	    catch (Throwable t)
    	    	{
    	    	bugsLogChanged = true;
    	    	t.printStackTrace();
    	    	}
        
        if(status)
    		audioAmpInfo.setText("100% audio amplifying Completed");
        else {
    	audioAmpInfo.setText("Error during merging!!!");
    	// A failed run removes the incomplete output file.
    	deleteIncompleteFile();
        }
        audioAmpTextField.setEnabled(true);
		audioGain.setEnabled(true);
		transcodeButton.setEnabled(true);
    }

    	
    }
    
    
    /**
	 * Thread that holds an input stream together with a handling mode
	 *
	 */
	public class InputHandler extends Thread {

	    InputStream input_ ;


	    int mode;

	    /**
	     * name becomes the thread name.
	     */
	    InputHandler(InputStream input, String name, int mode) {
	        super(name);
	        this.input_ = input;
	        this.mode = mode;
	        
	    }}
	
	/**
	 * Builds all file choosers off the event thread. A failure is only recorded, and the choosers
	 * after the failing step stay unassigned by this worker.
	 */
	class CreateFileChoosers extends SwingWorker<Void, Void>{

		@Override
		public Void doInBackground()  {
			
			/**
			 * FileChoosers
			 */ 			
			try{
			importVideosfileSelection=new JFileChooser();
	        // The start folder is set only where C:\ exists. Elsewhere the chooser keeps its
	        // default directory.
	        if(new File("C:\\").exists()) importVideosfileSelection.setCurrentDirectory(new File("C:\\"));
	        importVideosfileSelection.addChoosableFileFilter(new VideoFileFilter());
	        // Only the added filter applies, so "All files" cannot be chosen.
	        importVideosfileSelection.setAcceptAllFileFilterUsed(false);
	        // Videos can be picked as files or as whole folders, several at once.
	        importVideosfileSelection.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
	        importVideosfileSelection.setMultiSelectionEnabled(true);
	        mediaFolderfileSelection=new JFileChooser();
	        mediaFolderfileSelection.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
	        subtitlesfileSelection=new JFileChooser();
	        subtitlesfileSelection.addChoosableFileFilter(new SubsFileFilter());
	        subtitlesfileSelection.setAcceptAllFileFilterUsed(false);
	        audiofileSelection=new JFileChooser();
	        audiofileSelection.addChoosableFileFilter(new AudioFileFilter());
	        audiofileSelection.setAcceptAllFileFilterUsed(false);
	        aviMp4FileSelection=new JFileChooser();
	        aviMp4FileSelection.addChoosableFileFilter(new AviMp4FileFilter());
	        aviMp4FileSelection.setAcceptAllFileFilterUsed(false);
	        mediaPlayerfileSelection=new JFileChooser();
	        mediaPlayerfileSelection.addChoosableFileFilter(new ExeFileFilter());
	        mediaPlayerfileSelection.setAcceptAllFileFilterUsed(false);
	        importLibraryFileChooser=new JFileChooser();
	        importLibraryFileChooser.addChoosableFileFilter(new XmlFileFilter());
	        importLibraryFileChooser.setAcceptAllFileFilterUsed(false);
	        exportLibraryFileChooser=new JFileChooser();
	        exportLibraryFileChooser.addChoosableFileFilter(new XmlFileFilter());
	        exportLibraryFileChooser.setAcceptAllFileFilterUsed(false);
			}
	    	catch (Throwable t)
    		{
    		bugsLogChanged = true;
    		  t.printStackTrace();
    		}
			return null;
		}
		@Override
        public void done() {
            
        }
		
		
	}
}
