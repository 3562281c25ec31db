package DordeTro;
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
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.URL;
import java.net.URLConnection;
import java.util.Calendar;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.Timer;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionListener;

public class VidPlayer implements ActionListener, WindowListener, ComponentListener, PropertyChangeListener, ItemListener, ChangeListener, ListSelectionListener, MouseListener, KeyListener {
    public class CheckVersion extends Thread {
        /**
         * This runs off the calling thread so the network read does not block it. All failures
         * only set the bug-log flag.
         */
        @Override
        public void run() {
            try {
                versionCheckMessage();
            } catch (Throwable t) {
                bugsLogChanged = true;
                t.printStackTrace();
            }
        }
    }

    private boolean manualCrop;
    private boolean shutDownResult;
    private CropSettings manualCropSettingsToAdd;
    private FileWriter lock;
    private final File lockFile = new File("locked.lok");
    private float monitorAR;
    private int exitValue;
    private int manualCropValuesLength = 0;
    private JComboBox sourceCombo;
    private JComboBox subsSize;
    private JDialog shutDownConfirm;
    private DordeTroJFrame mainGUIFrame;
    private JOptionPane shutDownConfirmPane;
    private JTextField audioFileTextField;
    private JTextField framesToEncode;
    private JTextField manualAudioAmp;
    private JTextField secondsToSkip;
    private JTextField subtitleTextField;
    private Runtime convertingRT = Runtime.getRuntime();
    private String[][] manualCropValues;
    private String audioAmpForProfile;
    private String dvdAudioLang = "";
    private String framesToEncodeForProfile;
    private String manualVideoConvertingAspect;
    private String manualVideoConvertingHeight;
    private String manualVideoConvertingLength;
    private String manualVideoConvertingWidth;
    private String secondsToSkipForProfile;
    private String sourceVideoFramerateString = "";
    private VideoObject currentVideoToConvertToAdd;
    public boolean bugsLogChanged = false;
    public ErrorLogWriter errorLogWriter;
    public File bugsLog;
    public Language lang = new Language();

    public boolean confirmShutDown(String message, String title) {
        shutDownResult = false;
        Timer timer = null;
        if (timer != null) {
            timer.stop();
        }
        timer = null;
        // Answers "yes" on the user's behalf if the dialog is left open for 30 seconds
        Timer forceTimer = new Timer(30000, new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                errorLogWriter.println("Forcing shut down...");
                try {
                    // The pane's value is set to yes before hiding, so the answer check after
                    // setVisible reads yes, the same as a real click.
                    shutDownConfirmPane.setValue(lang.yes);
                    shutDownResult = true;
                    shutDownConfirm.setVisible(false);
                } catch (Exception e) {
                    bugsLogChanged = true;
                    e.printStackTrace();
                }
            }
        });
        // The timer fires once. A repeating timer would keep forcing the answer on later dialogs.
        forceTimer.setRepeats(false);
        forceTimer.start();
        Object[] options = {lang.yes, lang.no};
        // The default button is "no" (options[1]).
        shutDownConfirmPane = new JOptionPane(message, JOptionPane.QUESTION_MESSAGE, JOptionPane.YES_NO_CANCEL_OPTION, null, options, options[1]);
        shutDownConfirm = shutDownConfirmPane.createDialog(mainGUIFrame, title);
        // The dialog from createDialog is modal, so this call blocks until the user answers,
        // closes the window, or the timer hides it.
        shutDownConfirm.setVisible(true);
        String answer;
        // Closing the window without choosing leaves the value null, which is handled as a cancel.
        if (shutDownConfirmPane.getValue() == null) {
            answer = null;
        } else {
            answer = shutDownConfirmPane.getValue().toString();
        }
        if (answer == null) {
            shutDownResult = false;
            errorLogWriter.println("Operation cancelled");
            // Every branch stops the timer. A stale timer would otherwise fire later against
            // whatever dialog the shared fields then hold.
            if (forceTimer != null) {
                forceTimer.stop();
            }
            forceTimer = null;
        } else if (answer.equals(lang.yes)) {
            shutDownResult = true;
            if (forceTimer != null) {
                forceTimer.stop();
            }
            forceTimer = null;
        } else {
            shutDownResult = false;
            if (forceTimer != null) {
                forceTimer.stop();
            }
            forceTimer = null;
        }
        return shutDownResult;
    }

    public void promptForPodcastFeed() {
        String feedURL = (String) JOptionPane.showInputDialog(mainGUIFrame, lang.podcastPrompt, lang.podcastPromptTitle, JOptionPane.PLAIN_MESSAGE,
                null, null, lang.podcastPromptExample);
        // A cancelled or empty input opens nothing.
        if (feedURL != null && feedURL.length() > 0) {
            openPodcastFeed(feedURL);
        }
    }

    public void openPodcastFeed(String podcastFeedURL) {
        // The feed is read on a SwingWorker background thread. done has nothing to update.
        class PodcastFeedImport extends SwingWorker<Void, Void> {
            @Override
            public Void doInBackground() {
                try {
                    new PodcastObject(podcastFeedURL).printPodcastInfo();
                } catch (Throwable t) {
                    bugsLogChanged = true;
                    t.printStackTrace();
                }
                return null;
            }

            @Override
            public void done() {
            }
        }
        new PodcastFeedImport().execute();
    }

    public boolean lockInstance() {
        try {
            Calendar now = Calendar.getInstance();
            if (!new File("logs").exists()) {
                new File("logs").mkdir();
            }
            // The epoch-millisecond name gives each start its own error log.
            bugsLog = new File("./logs/Error_" + String.valueOf(now.getTimeInMillis()) + ".log");
            PrintWriter writer = new PrintWriter(new FileWriter(bugsLog));
            writer.println("---------------------------");
            writer.println("Errors log started " + now.getTime());
            writer.close();
            // This is reopened in append mode so the header written above is kept.
            PrintWriter appendWriter = new PrintWriter(new FileWriter(bugsLog, true));
            appendWriter.println("---------------------------");
            appendWriter.println();
            appendWriter.close();
            // A lock file that cannot be deleted is held open by another running instance
            if (lockFile.exists()) {
                if (lockFile.delete()) {
                    errorLogWriter.println("Lock file deleted!");
                } else {
                    Utils.errorMsg(mainGUIFrame, lang.runOneInstance);
                    System.exit(0);
                }
            }
            // The writer is kept in a field and not closed here, so the lock file stays open for
            // as long as this instance runs.
            lock = new FileWriter(lockFile);
        } catch (Exception e) {
            bugsLogChanged = true;
            e.printStackTrace();
        }
        // This is reached with true on every path. A second instance ends the JVM instead of
        // returning.
        return true;
    }

    public void versionCheckMessage() {
        try {
            URLConnection connection = new URL("http://www.moviesoft.example/downloads/DordeTro++.txt")
                    .openConnection();
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            // The first line of the remote file is skipped; the second holds the latest version. A
            // one-line file gives null, and the catch below handles it.
            reader.readLine();
            String latestVersion = reader.readLine();
            // This is an exact string comparison, so any difference, newer or older, shows the
            // message.
            if (!latestVersion.equals("5.1.2")) {
                Utils.errorMsg(mainGUIFrame,
                        new StringBuilder().append(lang.current).append(" ").append(lang.version).append(": ")
                        .append("5.1.2").append(".\n").append("Version ").append(latestVersion.trim()).append(" ")
                        .append(lang.versionCheck).toString());
            }
        } catch (Exception e) {
            bugsLogChanged = true;
            errorLogWriter.println("Version check exception caught");
            e.printStackTrace();
        }
    }

    public void checkVersion() {
        new CheckVersion().start();
    }

    public void showPreview() {
        // A value is used only if the field is enabled, holds an integer and is not zero.
        // Otherwise the profile value is empty, which drops the option, and the field is reset to
        // its shown default.
        if (manualAudioAmp != null && manualAudioAmp.getText() != null && manualAudioAmp.isEnabled()
                && !manualAudioAmp.getText().equals("") && Utils.isInteger(manualAudioAmp.getText())
                && !manualAudioAmp.getText().equals("0")) {
            audioAmpForProfile = manualAudioAmp.getText();
        } else {
            audioAmpForProfile = "";
            manualAudioAmp.setText("0");
        }
        // "All" means no frame limit, the same as empty or zero.
        if (framesToEncode != null && framesToEncode.getText() != null && framesToEncode.isEnabled()
                && !framesToEncode.getText().equals("") && !framesToEncode.getText().equals("All")
                && Utils.isInteger(framesToEncode.getText()) && !framesToEncode.getText().equals("0")) {
            framesToEncodeForProfile = framesToEncode.getText();
        } else {
            framesToEncodeForProfile = "";
            framesToEncode.setText("All");
        }
        if (secondsToSkip != null && secondsToSkip.getText() != null && secondsToSkip.isEnabled()
                && !secondsToSkip.getText().equals("") && Utils.isInteger(secondsToSkip.getText())
                && !secondsToSkip.getText().equals("0")) {
            secondsToSkipForProfile = secondsToSkip.getText();
        } else {
            secondsToSkipForProfile = "";
            secondsToSkip.setText("0");
        }
        Process process = null;
        try {
            if (process != null) {
                process.destroy();
            }
            process = null;
        } catch (Exception e) {
            bugsLogChanged = true;
            errorLogWriter.println("Preview termination exception");
        }
        try {
            // Read the source's identification data
            String identifyCommand = new StringBuilder().append(".\\resources\\mplayer\\mplayer.exe \"")
                    .append(currentVideoToConvertToAdd.getVideoPath()).append("\" -identify")
                    .append(" -frames 30 -vo null -ao null -nocache -speed 100 -noframedrop").toString();
            process = convertingRT.exec(identifyCommand);
            // Both streams are handed off before waitFor, so they are handled while mplayer runs.
            new CropDetecting(process.getErrorStream(), "error Stream", 3).start();
            new CropDetecting(process.getInputStream(), "Output Stream", 5).start();
            try {
                process.waitFor();
            } catch (InterruptedException e) {
                bugsLogChanged = true;
                errorLogWriter.println(e);
                // The interrupt is turned into an IOException so that the outer catch logs it and
                // the preview stops.
                throw new IOException("process interrupted");
            }
            int exitValue = process.exitValue();
            errorLogWriter.println(Integer.valueOf(exitValue));
            int infoMissing = 0;
            if (!manualCrop) {
                int samples = 10;
                manualCropValuesLength = 0;
                // The detected values start empty on each run so that entries from an earlier
                // preview cannot win the pick below.
                manualCropValues = new String[manualCropValuesLength][2];
                if (manualVideoConvertingLength == null) {
                    manualVideoConvertingLength = "0.0";
                    infoMissing = 1;
                    errorLogWriter.println("No video length");
                } else if (manualVideoConvertingLength.equals("")) {
                    manualVideoConvertingLength = "0.0";
                    errorLogWriter.println("No video length");
                    infoMissing = 1;
                }
                // Run crop detection at evenly spaced points of the video
                int dotIndex = manualVideoConvertingLength.indexOf(".");
                int startOffset = 5;
                // Worked example: a length of "125.4" gives 125, so step = (125 - 5) / 10 = 12 and
                // samples are taken at 5, 17, 29 and so on up to 113 seconds. The length must
                // contain a dot; otherwise substring throws and the outer catch ends the preview.
                int step = (Integer.parseInt(manualVideoConvertingLength.substring(0, dotIndex)) - startOffset) / samples;
                if (step < 0) {
                    step = Integer.parseInt(manualVideoConvertingLength.substring(0, dotIndex)) / samples;
                    startOffset = 0;
                }
                for (int sample = 0; sample < samples; sample++) {
                    String cropDetectCommand = ".\\resources\\mplayer\\mplayer.exe \"" + currentVideoToConvertToAdd.getVideoPath()
                            + "\" -ss " + (startOffset + step * sample)
                            + " -frames 25 -vo null -ao null -nocache -speed 100 -noframedrop -vf cropdetect";
                    process = convertingRT.exec(cropDetectCommand);
                    new CropDetecting(process.getErrorStream(), "error Stream", 3).start();
                    new CropDetecting(process.getInputStream(), "Output Stream", 6).start();
                    try {
                        process.waitFor();
                    } catch (InterruptedException e) {
                        bugsLogChanged = true;
                        throw new IOException("process interrupted");
                    }
                    process.exitValue();
                }
                // Pick the crop value detected most often
                int bestCount = 0;
                int bestIndex = 0;
                for (int index = 0; index < manualCropValues.length; index++) {
                    errorLogWriter.println(manualCropValues[index][0] + "-->" + manualCropValues[index][1]);
                    // Only a strictly greater count replaces the best, so on a tie the earliest
                    // entry wins. If every count is zero, index 0 is kept. Counts must parse as
                    // integers.
                    if (Integer.parseInt(manualCropValues[index][1]) > bestCount) {
                        bestCount = Integer.parseInt(manualCropValues[index][1]);
                        bestIndex = index;
                    }
                }
                if (manualCropValues == null) {
                    infoMissing = 1;
                    errorLogWriter.println("No crop values detected");
                } else if (manualCropValues.length == 0) {
                    infoMissing = 1;
                    errorLogWriter.println("No crop values detected");
                } else {
                    String cropValue = new String(manualCropValues[bestIndex][0]);
                    // Width and height must be integer strings; otherwise the outer catch ends the
                    // preview.
                    manualCropSettingsToAdd = new CropSettings(cropValue, Integer.parseInt(manualVideoConvertingWidth),
                            Integer.parseInt(manualVideoConvertingHeight));
                }
            }
            if (manualVideoConvertingAspect == null) {
                manualVideoConvertingAspect = "";
            }
            String aspectOption = "";
            if (manualVideoConvertingAspect == "") {
                // The aspect is derived only for .avi sources, from the detected crop. For
                // example, 720x304 gives 2.368421.
                if (Utils.getExtension(new File(currentVideoToConvertToAdd.getVideoPath())).toLowerCase().equals("avi")) {
                    manualVideoConvertingAspect = String.valueOf(manualCropSettingsToAdd.getCropWidth() * 1.0F
                            / (manualCropSettingsToAdd.getCropHeight() * 1.0F));
                    aspectOption = "-aspect " + manualVideoConvertingAspect;
                }
            } else {
                aspectOption = "-aspect " + manualVideoConvertingAspect;
            }
            String filterOp = "";
            if (ConversionProfile.getIntVideoFilter(String.valueOf(sourceCombo.getSelectedItem()))
                    != ConversionProfile.PROGRESSIVE) {
                filterOp = filterOp + ConversionProfile.getFilterOp(ConversionProfile.getIntVideoFilter(String.valueOf(sourceCombo.getSelectedItem())));
            }
            // These fields are rewritten in place to carry their option prefix. The checks at the
            // top of each call rebuild them from the text fields.
            if (secondsToSkipForProfile != "") {
                secondsToSkipForProfile = " -ss " + secondsToSkipForProfile;
            }
            if (framesToEncodeForProfile != "") {
                framesToEncodeForProfile = " -frames " + framesToEncodeForProfile;
            }
            String audioAmpOption = "";
            if (audioAmpForProfile != "") {
                audioAmpOption = " -af volume=" + audioAmpForProfile;
            }
            String previewCommand = new StringBuilder().append(".\\resources\\mplayer\\mplayer.exe \"")
                    .append(currentVideoToConvertToAdd.getVideoPath()).append("\" -nocache -noframedrop ").append(aspectOption)
                    .append(" -monitoraspect ").append(monitorAR).append(secondsToSkipForProfile)
                    .append(framesToEncodeForProfile).append(audioAmpOption).append(" -vf").append(" crop=")
                    .append(manualCropSettingsToAdd.toString()).append(",").append(filterOp).append("scale=-10:-1").toString();
            // An empty value or "Auto" leaves out -fps, so mplayer keeps the source rate.
            if (!sourceVideoFramerateString.equals("") && !sourceVideoFramerateString.equals("Auto")) {
                previewCommand = previewCommand + " -fps " + sourceVideoFramerateString;
            }
            if (!dvdAudioLang.equals("") && !dvdAudioLang.equals(lang.defaultAudio)) {
                previewCommand = previewCommand + " -aid " + dvdAudioLang;
            }
            if (!subtitleTextField.getText().equals("")) {
                previewCommand = new StringBuilder().append(previewCommand).append(" -sub \"").append(subtitleTextField.getText()).append("\"")
                        .append(" -subfont-text-scale ").append(Integer.parseInt(subsSize.getSelectedItem().toString()))
                        .toString();
            }
            // The audio file is passed only if it exists on disk.
            if (audioFileTextField != null && !audioFileTextField.getText().equals("")
                    && new File(audioFileTextField.getText()).exists()) {
                previewCommand = previewCommand + " -audiofile \"" + audioFileTextField.getText() + "\"";
            }
            if (infoMissing == 1) {
                errorLogWriter.println("Some info could not be read, preview might not work...");
            }
            errorLogWriter.println(previewCommand);
            process = convertingRT.exec(previewCommand);
            new CropDetecting(process.getErrorStream(), "error Stream", 3).start();
            new CropDetecting(process.getInputStream(), "Output Stream", 7).start();
            try {
                process.waitFor();
            } catch (InterruptedException e) {
                bugsLogChanged = true;
                throw new IOException("process interrupted");
            }
            process.exitValue();
        } catch (Exception e) {
            bugsLogChanged = true;
            errorLogWriter.println(e);
        }
        // This runs after both normal and failed runs, but it reaches only the last process
        // launched.
        if (process != null) {
            process.destroy();
        }
        process = null;
    }
}
