package DordeTro;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import javax.swing.Box;
import javax.swing.DefaultListModel;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionListener;

/**
 * Executes the Movie Library Program.
 *
 */
public class VidPlayer implements ActionListener, WindowListener, ComponentListener,
        PropertyChangeListener, ItemListener, ChangeListener, ListSelectionListener, MouseListener, KeyListener {

    private boolean manualChange = true;
    private DefaultListModel videoTypeDataModel = new DefaultListModel();
    private float monitorAR;
    private int closeMode = -1;
    private int selectedVideoTypeIndex;
    private JFileChooser mediaFolderfileSelection;
    private JFileChooser mediaPlayerfileSelection;
    private DordeTroJFrame audioAmpToolFrame;
    private DordeTroJFrame calculatorFrame;
    private DordeTroJFrame configuration;
    private DordeTroJFrame conversionListFrame;
    private DordeTroJFrame conversionLogFrame;
    private DordeTroJFrame conversionProfilesChoice;
    private DordeTroJFrame createDVDToolFrame;
    private DordeTroJFrame dvdCustomFrame;
    private DordeTroJFrame editorFrame;
    private DordeTroJFrame ffmpegFrame;
    private DordeTroJFrame flashCustomFrame;
    private DordeTroJFrame h264CustomFrame;
    private DordeTroJFrame iPodCustomFrame;
    private DordeTroJFrame mainGUIFrame;
    private DordeTroJFrame mediaPlayer;
    private DordeTroJFrame mencoderFrame;
    private DordeTroJFrame mergeToolFrame;
    private DordeTroJFrame mjpegCustomFrame;
    private DordeTroJFrame phone3GPCustomFrame;
    private DordeTroJFrame pspCustomFrame;
    private DordeTroJFrame wmvCustomFrame;
    private DordeTroJFrame xvidCustomFrame;
    private DordeTroJFrame zuneCustomFrame;
    private JLabel videosCount;
    private JList videoTypeList = new JList(videoTypeDataModel);
    private JPanel detailedFiltersPanel;
    private JPanel filtersPanel;
    private JPanel listInfoPanel;
    private JPanel listsPanel;
    private JPanel videoTypePanel;
    private Process audioAmpProcess;
    private Process autoCropProcess;
    private Process convertingProcess;
    private Process createDVDProcess;
    private Process manualCropDetect;
    private Process MediaPlayerProcess;
    private Process mergingProcess;
    private Process TaggingProcess;
    private Runtime convertingRT = Runtime.getRuntime();
    private Runtime rt = Runtime.getRuntime();
    private String argumentFile = null;
    private String regTo;
    private String selFileName;
    private Timer labelTimer;
    public boolean bugsLogChanged = false;
    public ErrorLogWriter errorLogWriter;
    public JDialog progressBarFrame;
    public JProgressBar progressBar;
    public Language lang = new Language();

    public void rebuildGUI() {
    }

    /**
     * Allows the user to choose the main video folder using the file chooser object.
     */
  public void locateMediaFolder() {
    if(mediaFolderfileSelection==null){
      errorLogWriter.println("File chooser not yet created...creating now");
      mediaFolderfileSelection = new JFileChooser();
      mediaFolderfileSelection.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);   //lets user select only directories
    }//end if
    mediaFolderfileSelection.showOpenDialog(mainGUIFrame);
    File selectedFile = mediaFolderfileSelection.getSelectedFile();
    if (selectedFile != null) {
      // A backslash is appended, so choosing C:\Movies stores "C:\Movies\".
      String newPass = selectedFile.getPath()+"\\";
      String oldPass = getVideoListTable().getVideoLibrary().getMediaFolder();
      getVideoListTable().getVideoLibrary().setMediaFolder(newPass);
      // The strings are compared exactly, so a path that differs only in case or in a trailing
      // separator still triggers organizeLibrary.
      if(!oldPass.equals(getVideoListTable().getVideoLibrary().getMediaFolder()))
        organizeLibrary();
      errorLogWriter.println(getVideoListTable().getVideoLibrary().getMediaFolder());
      // The config is saved whenever a folder is chosen, even when the path did not change.
      getVideoListTable().getVideoLibrary().saveLibraryConfig(new File("./resources/config.xml"));
    }//end if
    else{errorLogWriter.println("No file selected");}//end else
  }

    /**
     * Allows the user to choose the mediaplayer.
     */
  public void changeMediaPlayerLocation(){
    if(mediaPlayerfileSelection==null){
      errorLogWriter.println("File chooser not yet created...creating now");
      mediaPlayerfileSelection = new JFileChooser();
      mediaPlayerfileSelection.addChoosableFileFilter(new ExeFileFilter());
      mediaPlayerfileSelection.setAcceptAllFileFilterUsed(false);
    }//end if
    mediaPlayerfileSelection.showOpenDialog(mainGUIFrame);
    File selectedFile = mediaPlayerfileSelection.getSelectedFile();
    if(selectedFile!=null){
      selFileName = selectedFile.getPath();
      errorLogWriter.println(selFileName);
      getVideoListTable().getVideoLibrary().setMediaPlayerLocation(selFileName);
      errorLogWriter.println(getVideoListTable().getVideoLibrary().getMediaPlayerLocation());
    }//end if
    else{errorLogWriter.println("No file selected");}//end else
  }

    /**
     * Method to flash a temporary message on the mainGUI above the list.
     *
     * @param timeToShowMessage Number of seconds to show the message
     * @param message  Message to display
     */
    public void displayMessage(int timeToShowMessage, String message) {
    try{
        int time = timeToShowMessage;
        // A zero or negative time falls back to 6 seconds.
        if (time <= 0) {
            time = 6;
        }
        // When listInfoPanel is null nothing is shown and the message is not logged.
        if (listInfoPanel != null) {
            if (listInfoPanel.getComponents().length > 0) {
                listInfoPanel.removeAll();
            }
            JLabel label = new JLabel(message);
            label.setFont(new Font("Arial", Font.BOLD, 11));
            label.setForeground(Color.RED);
            listInfoPanel.add(label);
            listInfoPanel.add(Box.createRigidArea(new Dimension(5, 0)));
            // videosCount is put back after the message, 5 pixels to its right.
            listInfoPanel.add(videosCount);
            // paintAll with the panel's own Graphics draws straight away instead of waiting for a
            // queued repaint.
            listsPanel.paintAll(listsPanel.getGraphics());

            if(labelTimer!=null){
            	labelTimer.stop();
            	labelTimer.restart();
            }
            // The delay is in milliseconds, so 3 seconds gives 3000 ms.
            labelTimer = new Timer(time * 1000, new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent evt) {
                    // labelTimer here is the field, so it always refers to the newest timer. A
                    // timer does not repeat, so it is no longer running when it fires and clears
                    // the message. An older timer that fires while a newer one is still counting
                    // finds that one running and leaves the newer message in place.
                    if (!labelTimer.isRunning()) {
                        if (listInfoPanel.getComponents().length > 0) {
                            listInfoPanel.removeAll();
                        }
                        listInfoPanel.add(videosCount);
                        listsPanel.paintAll(listsPanel.getGraphics());
                    }
                }

            });

            labelTimer.setRepeats(false);
            if (labelTimer != null && !labelTimer.isRunning()) {
                labelTimer.start();
            }
            errorLogWriter.println(message);
        }
    }
    catch(Exception e){
        errorLogWriter.println("Caught display error");
        bugsLogChanged = true;
    }
    }

    /**
     * Used to check if the license is valid. Also retrieves the user.
     * @return  True or False confirming if the license is valid.
     */
    public boolean licenseIsValid() {
        boolean registered = false;
        try {
            // The relative path resolves against the working directory, not against the location
            // of the program.
            BufferedReader reader = new BufferedReader(new FileReader("./resources/license.del"));
            // Only the first line of the file is read; any later lines play no part in the check.
            String text = reader.readLine();
            reader.close();
            String keyReceived = "";
            String name = "";
            int currentPoint = 0;
            int currentCharNum = 0;
            int numKeyChars = 0;
            String originalKey = "a2B5jK07589LHtErbvDerHg";

            StringEncrypter myEncrypter = new StringEncrypter("DESede");

            // Indices where Utils.isKeyValue is true go to the key until it holds
            // originalKey.length() chars. Other indices inside the text go to the name. The loop
            // ends at the first index that is neither.
            while (currentPoint == 0) {
                // Once the key is full, later key positions fall through to the name branch, so
                // they count as name chars while they lie inside the text.
                if (Utils.isKeyValue(currentCharNum) && numKeyChars < originalKey.length()) {
                    keyReceived += text.charAt(currentCharNum);
                    numKeyChars++;
                } else if (currentCharNum < text.length()) {
                    name += text.charAt(currentCharNum);
                } else {
                    currentPoint = 1;
                }
                currentCharNum++;
            }

            // Only the name chars are decrypted; the key chars are compared as plain text. A
            // decrypt failure lands in the EncryptionException handler below.
            name = myEncrypter.decrypt(name);
            String newName = "";
            for (int i = 0; i < name.length(); i++) {
                // Chars that Utils.isPossibleNameChar rejects are dropped, so regTo may be shorter
                // than the decrypted name.
                if (Utils.isPossibleNameChar(name.charAt(i))) {
                    newName = newName + name.charAt(i);
                }
            }
            //the license is valid only if the extracted key matches the original key
            if (originalKey.length() == keyReceived.length()) {
                // Every position is compared with no early exit; a single mismatch leaves
                // registered false.
                registered = true;
                for (int i = 0; i < originalKey.length(); i++) {
                    if (originalKey.charAt(i) != keyReceived.charAt(i)) {
                        registered = false;
                    }
                }
            }

            // regTo is set whether or not the key matched. On either exception it keeps its
            // previous value.
            regTo = newName;
        } catch (StringEncrypter.EncryptionException e) {
            errorLogWriter.println(e);
            bugsLogChanged = true;
            e.printStackTrace();
            registered = false;
        } catch (IOException e) {
            errorLogWriter.println("License could not be found");
            registered = false;
            bugsLogChanged = true;
        }

        return registered;
    }

    /**
     * Resets the filters list and Video type filters.
     */
    public void resetFilters() {
        selectedVideoTypeIndex = 0;
        getVideoListTable().getVideoLibrary().setAllShownVideos();
        // manualChange is false only while the model is cleared and refilled. It is restored
        // before setSelectedIndex(0), so the selection change runs with its earlier value.
        boolean oldManualChange = new Boolean(manualChange);
        manualChange = false;
        videoTypeDataModel.removeAllElements();
        // The order of entries matters: index 0 is the all-types entry that selectedVideoTypeIndex
        // and setSelectedIndex(0) refer to.
        videoTypeDataModel.addElement(lang.allTypes);
        videoTypeDataModel.addElement(lang.clips);
        videoTypeDataModel.addElement(lang.movies);
        videoTypeDataModel.addElement(lang.tvShows);
        manualChange = oldManualChange;
        videoTypeList.setSelectedIndex(0);
        detailedFiltersPanel.removeAll();
        detailedFiltersPanel.add(videoTypePanel);
        filtersPanel.paintAll(filtersPanel.getGraphics());
    }

    /**
     * Resets the filters and repaints the filters panel.
     *
     * @param selectedIndex the index that was selected on videoTypeList (not used)
     */
    public void updateFilters(int selectedIndex) {
        // selectedIndex is ignored; every call resets the filters in full.
        resetFilters();
        try {
            filtersPanel.paintAll(filtersPanel.getGraphics());
        } catch (Exception e) {
            errorLogWriter.println(e);
            bugsLogChanged = true;
        }
    }

    /**
     * Method to kill the application.
     *
     */
    private void killProgram() {
        if (convertingProcess != null) {
            convertingProcess.destroy();
            // Runtime.exit does not return. With a conversion process present the exit status is
            // 0, otherwise it is -1 from rt.exit.
            convertingRT.exit(0);
        }
        if (MediaPlayerProcess != null) {
            MediaPlayerProcess.destroy();
        }

        rt.exit(-1);
        errorLogWriter.println("Program closed...");
        System.exit(-1);
    }

    /**
     * Closes the application gracefully.
     * @param closeMode Mode to close the program
     */
    private void closeProgramSafely(int closeMode) {
        // Setting the field to null makes the same check inside killAllProcesses do nothing.
        if (MediaPlayerProcess != null) {
            MediaPlayerProcess.destroy();
            MediaPlayerProcess = null;
        }
        killAllProcesses();
        destroyAllFrames();
        setSystemBusyIndeterminate();

        progressBar.setIndeterminate(false);
        mainGUIFrame.setVisible(false);

        progressBarFrame.setTitle(lang.savingStateBeforeExit);
        // The mode is stored on the field before the save starts; -1 is its value until a close is
        // requested.
        this.closeMode = closeMode;
        SaveAndClose saveAndClose = new SaveAndClose();
        saveAndClose.execute();
    }

    /**
     * Method to kill all running processes.
     *
     */
    private void killAllProcesses() {
        //kill any processes running
        if (TaggingProcess != null) {
            // Each process is destroyed and its field set to null, so a repeated call skips it.
            TaggingProcess.destroy();
            TaggingProcess = null;
        }
        if (MediaPlayerProcess != null) {
            MediaPlayerProcess.destroy();
            MediaPlayerProcess = null;
        }
        if (audioAmpProcess != null) {
            audioAmpProcess.destroy();
            audioAmpProcess = null;
        }
        if (convertingProcess != null) {
            convertingProcess.destroy();
            convertingProcess = null;
        }
        if (autoCropProcess != null) {
            autoCropProcess.destroy();
            autoCropProcess = null;
        }
        if (this.manualCropDetect != null) {
            this.manualCropDetect.destroy();
            this.manualCropDetect = null;
        }
        if (this.createDVDProcess != null) {
            this.createDVDProcess.destroy();
            this.createDVDProcess = null;
        }
        if (this.mergingProcess != null) {
            this.mergingProcess.destroy();
            this.mergingProcess = null;
        }
    }

    /**
     * Dispose of all the frames.
     *
     */
    private void destroyAllFrames() {
        // mainGUIFrame is not in this list; closeProgramSafely hides it instead of disposing of
        // it.
        java.util.ArrayList allFrames = new java.util.ArrayList();
        allFrames.add(audioAmpToolFrame);
        allFrames.add(calculatorFrame);
        allFrames.add(configuration);
        allFrames.add(conversionListFrame);
        allFrames.add(conversionLogFrame);
        allFrames.add(conversionProfilesChoice);
        allFrames.add(createDVDToolFrame);
        allFrames.add(dvdCustomFrame);
        allFrames.add(editorFrame);
        allFrames.add(ffmpegFrame);
        allFrames.add(flashCustomFrame);
        allFrames.add(h264CustomFrame);
        allFrames.add(iPodCustomFrame);
        allFrames.add(mediaPlayer);
        allFrames.add(mencoderFrame);
        allFrames.add(mergeToolFrame);
        allFrames.add(mjpegCustomFrame);
        allFrames.add(phone3GPCustomFrame);
        allFrames.add(pspCustomFrame);
        allFrames.add(wmvCustomFrame);
        allFrames.add(xvidCustomFrame);
        allFrames.add(zuneCustomFrame);

        //destroy all the other frames
        for (int i = 0; i < allFrames.size(); i++) {
            // Frames that were never created are still null and are skipped.
            if (allFrames.get(i) != null) {
                ((DordeTroJFrame) allFrames.get(i)).dispose();
            }
        }

        //clear the list
        allFrames.removeAll(allFrames);
        // Clearing the list leaves the fields themselves pointing at the disposed frames.
        allFrames = null;
    }

    /**
     * Launches the application.
     *
     * @param args Passed arguments (arg[0], if given, is kept as the argument file)
     */
    public static void main(String[] args) {
        // All window setup runs on the event dispatch thread.
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                try {
                    // If the system look and feel cannot be set, the failure is ignored and the
                    // default look and feel stays.
                    UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
                } catch (UnsupportedLookAndFeelException ex) {
                } catch (ClassNotFoundException ex) {
                } catch (InstantiationException ex) {
                } catch (IllegalAccessException ex) {
                }
                VidPlayer movLib = new VidPlayer();
                movLib.getMainFrame().setMinimumSize(new Dimension(680, 600));
                movLib.getMainFrame().setSize(new Dimension(950, 700));
                movLib.getMainFrame().setName("MainFrame");
                // Centering example: on a 1920x1080 screen a 950x700 frame gives y = 540 - 350 =
                // 190.
                int y = (Toolkit.getDefaultToolkit().getScreenSize().height / 2) - (movLib.getMainFrame().getSize().height / 2);
                // On the same screen x = 960 - 475 = 485.
                int x = (Toolkit.getDefaultToolkit().getScreenSize().width / 2) - (movLib.getMainFrame().getSize().width / 2);
                // 1920x1080 gives an aspect ratio of about 1.78.
                movLib.monitorAR = (float) Toolkit.getDefaultToolkit().getScreenSize().width / (float) Toolkit.getDefaultToolkit().getScreenSize().height;
                movLib.getMainFrame().setLocation(x, y);
                movLib.loadLanguages();
                movLib.setSystemBusyIndeterminate();
                movLib.initializeGUI();
                movLib.getMainFrame().setTitle("Movie Library ++ (" + movLib.lang.version + " " + "5.1.2" + ")");
                // pack() can change the frame size, so the size and centering are set again below.
                movLib.getMainFrame().pack();
                movLib.progressBarFrame.setTitle(movLib.lang.opening + " " + movLib.lang.library);
                movLib.progressBarFrame.setName("indeterminateFrame");
                // Only the first argument is kept; any others are ignored.
                if (args.length > 0) {
                    movLib.argumentFile = args[0];
                }
                movLib.getMainFrame().setMinimumSize(new Dimension(680, 600));
                movLib.getMainFrame().setSize(new Dimension(950, 700));
                movLib.getMainFrame().setName("MainFrame");
                int y2 = (Toolkit.getDefaultToolkit().getScreenSize().height / 2) - (movLib.getMainFrame().getSize().height / 2);
                int x2 = (Toolkit.getDefaultToolkit().getScreenSize().width / 2) - (movLib.getMainFrame().getSize().width / 2);
                movLib.monitorAR = (float) Toolkit.getDefaultToolkit().getScreenSize().width / (float) Toolkit.getDefaultToolkit().getScreenSize().height;
                movLib.getMainFrame().setLocation(x2, y2);
                // The frame is left hidden here.
                movLib.getMainFrame().setVisible(false);
            }
        });
    }
}
