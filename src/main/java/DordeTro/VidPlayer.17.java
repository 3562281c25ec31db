package DordeTro;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.Timer;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionListener;

/**
 * Holds the state for one audio gain or crop detect run. The external tools are run one at a time
 * through convertingRT and waited on in turn.
 */
public class VidPlayer implements ActionListener, WindowListener, ComponentListener, PropertyChangeListener, ItemListener, ChangeListener, ListSelectionListener, MouseListener, KeyListener {

    private boolean conversionCancelled = false;
    private boolean manualCrop;
    private ConversionProfile currentConvProf;
    private CropSettings manualCropSettings;
    private DroppableJTextField audioAmpTextField;
    private DroppableTable videosListTable;
    private int cropValuesLength = 0;
    private int exitValue;
    private JComboBox audioCodec;
    private JTextField audioAmpInfo;
    private JTextField audioGain;
    private Process audioAmpProcess;
    private Process autoCropProcess;
    private Runtime convertingRT = Runtime.getRuntime();
    private String[][] autoCropValues;
    private String outputFileName = "";
    private String videoConvertingFPS;
    private String videoConvertingHeight;
    private String videoConvertingLength;
    private String videoConvertingWidth;
    private String vidTrackID;
    private Timer cropDetectTimer;
    public boolean bugsLogChanged = false;
    public ErrorLogWriter errorLogWriter;

    /**
     * Raises the audio of the file named in audioAmpTextField and returns false when a step fails
     * or throws. MP4 sources take a multi-step path: probe, re-encode audio into an avi, dump the
     * audio, list the tracks, extract the video track, then build an mp4 from the audio and add
     * the video. Other sources take a single mencoder pass. The process field is always destroyed
     * and cleared before returning.
     */
    public boolean audioAmp() {
        boolean audioGained = true;    //Was the audio gained?

        try {
            //Generate suggested output file name
            outputFileName = new File(audioAmpTextField.getText()).getParent();

            // Paths are joined with a backslash, so "C:\v\clip.mkv" gives
            // "C:\v\clip_audio_gain.avi".
            outputFileName += "\\" + Utils.getNameWithoutExtension(new File(audioAmpTextField.getText()));

            outputFileName += "_audio_gain.avi";

            String tempExt = ".avi";
            // Each clash appends another "(1)", so clip_audio_gain.avi becomes
            // clip_audio_gain(1).avi, then clip_audio_gain(1)(1).avi, until the name is free.
            while (new File(outputFileName).exists()) {
                outputFileName = new File(outputFileName).getParent() + "\\" + Utils.getNameWithoutExtension(new File(outputFileName)) + "(1)" + tempExt;
            }

            String mp3LameOpts = "";
            String audioStriditem = String.valueOf(audioCodec.getSelectedItem());
            if (!Utils.isInteger(audioGain.getText())) {
            }

            // A gain that is not an integer throws NumberFormatException here, which ends in the
            // catch and returns false.
            int nomalisedAudioLevel = Integer.parseInt(audioGain.getText());
            String fileExtension;

            fileExtension = Utils.getExtension(new File(audioAmpTextField.getText()));
            // The comparison is case-sensitive, so an ".MP4" file takes the single-pass branch.
            if (fileExtension.equals("mp4")) {
                String command = ".\\resources\\mplayer\\mplayer.exe \"" + audioAmpTextField.getText() + "\" -identify" + " -frames 30 -vo null -ao null -nocache -speed 100 -noframedrop";

                audioAmpProcess = convertingRT.exec(command);
                // Both output streams are drained on their own threads, so the child does not
                // block on a full pipe while this thread sits in waitFor.
                CropDetecting inn = new CropDetecting(audioAmpProcess.getErrorStream(), "error Stream", 3);
                inn.start();
                CropDetecting in = new CropDetecting(audioAmpProcess.getInputStream(), "Output Stream", 1);
                in.start();
                try {
                    if (audioAmpProcess != null) {
                        audioAmpProcess.waitFor();
                    }
                } catch (InterruptedException e) {
                    bugsLogChanged = true;
                    errorLogWriter.println(e);
                    throw new IOException("process interrupted");
                }
                if (audioAmpProcess != null) {
                    exitValue = audioAmpProcess.exitValue();
                } else {
                    // -256 is logged when no process is left to ask for an exit code.
                    exitValue = -256;
                }
                errorLogWriter.println(Integer.valueOf(exitValue));

                boolean tempCheck = false;

                //Only go on when frame rate and length were detected
                if ((videoConvertingFPS != null && videoConvertingLength != null) && (!videoConvertingFPS.equals("") && !videoConvertingLength.equals(""))) {
                    tempCheck = false;
                } else {
                    tempCheck = true;
                }

                // When frame rate or length is missing, none of the steps below run and
                // audioGained stays true.
                if (!tempCheck) {
                    outputFileName = "";
                    String extToUse = ".avi";
                    // The output name picked at the top is replaced by one in the media folder.
                    // The folder string is joined with no separator, so it has to end in one.
                    outputFileName = videosListTable.getVideoLibrary().getMediaFolder() + Utils.getNameWithoutExtension(new File(audioAmpTextField.getText())) + extToUse;
                    while (new File(outputFileName).exists()) {
                        outputFileName = videosListTable.getVideoLibrary().getMediaFolder() + Utils.getNameWithoutExtension(new File(outputFileName)) + "(1)" + extToUse;
                    }
                    String tempAudioFile = new File(outputFileName).getParent() + "\\" + Utils.getNameWithoutExtension(new File(audioAmpTextField.getText())) + ".aac";
                    String tempVideoFile = new File(outputFileName).getParent() + "\\" + Utils.getNameWithoutExtension(new File(audioAmpTextField.getText())) + ".h264";
                    String tempMp4File = new File(outputFileName).getParent() + "\\" + Utils.getNameWithoutExtension(new File(audioAmpTextField.getText())) + ".mp4";

                    errorLogWriter.println("will output here: " + outputFileName);

                    while (new File(tempAudioFile).exists()) {
                        tempAudioFile = videosListTable.getVideoLibrary().getMediaFolder() + Utils.getNameWithoutExtension(new File(tempAudioFile)) + "(1).aac";
                    }
                    while (new File(tempVideoFile).exists()) {
                        tempVideoFile = videosListTable.getVideoLibrary().getMediaFolder() + Utils.getNameWithoutExtension(new File(tempVideoFile)) + "(1).h264";
                    }
                    while (new File(tempMp4File).exists()) {
                        tempMp4File = videosListTable.getVideoLibrary().getMediaFolder() + Utils.getNameWithoutExtension(new File(tempMp4File)) + "(1).mp4";
                    }

                    // Stereo AAC at 128 kbit/s and 48000 Hz. The gain text is appended as the
                    // mplayer volume filter value in dB, for example "6" gives volume=6.
                    String faacOpt = "faac -faacopts br=128:mpeg=4:object=2 -channels 2 -srate 48000 -af volume=";

                    // Video is copied as is and only the audio is re-encoded.
                    command = "./resources/mplayer/mencoder.exe \"" + audioAmpTextField.getText() + "\" -o \"" + outputFileName + "\" -of avi -noskip -ovc copy -oac " + faacOpt + nomalisedAudioLevel;

                    errorLogWriter.println(command);
                    audioAmpProcess = convertingRT.exec(command);
                    InputHandler inn2 = new InputHandler(audioAmpProcess.getInputStream(), "Output Stream", 5);
                    inn2.start();
                    InputHandler inn3 = new InputHandler(audioAmpProcess.getErrorStream(), "Error Stream", 5);
                    inn3.start();

                    try {
                        if (audioAmpProcess != null) {
                            audioAmpProcess.waitFor();
                        }
                    } catch (InterruptedException e) {
                        bugsLogChanged = true;
                        throw new IOException("process interrupted");
                    }
                    if (audioAmpProcess != null) {
                        exitValue = audioAmpProcess.exitValue();
                    } else {
                        exitValue = -256;
                    }
                    // Any non-zero exit sets conversionCancelled, which skips every later step and
                    // makes the method return false.
                    if (exitValue != 0) {
                        conversionCancelled = true;
                    }
                    if (!conversionCancelled) {
                        audioAmpInfo.setText("Dumping audio...");
                        errorLogWriter.println("Dumping audio...");
                        // Pulls the re-encoded audio stream out of the avi into the .aac temporary
                        // file.
                        command = "./resources/mplayer/mplayer.exe \"" + outputFileName + "\" -dumpaudio -dumpfile \"" + tempAudioFile + "\"";
                        errorLogWriter.println(command);
                        audioAmpProcess = convertingRT.exec(command);
                        InputHandler inn4 = new InputHandler(audioAmpProcess.getErrorStream(), "Error Stream", 5);
                        inn4.start();
                        InputHandler inn = new InputHandler(audioAmpProcess.getInputStream(), "Output Stream", 5);
                        inn.start();

                        try {
                            if (audioAmpProcess != null) {
                                audioAmpProcess.waitFor();
                            }
                        } catch (InterruptedException e) {
                            bugsLogChanged = true;
                            throw new IOException("process interrupted");
                        }
                        if (audioAmpProcess != null) {
                            exitValue = audioAmpProcess.exitValue();
                        } else {
                            exitValue = -256;
                        }
                        if (exitValue != 0) {
                            conversionCancelled = true;
                        }
                    }
                    errorLogWriter.println("Dumped audio...");
                    if (!conversionCancelled) {
                        errorLogWriter.println("Getting info...");
                        audioAmpInfo.setText("Getting video info...");

                        command = "./resources/mp4creator/mp4creator.exe -list \"" + outputFileName + "\"";
                        errorLogWriter.println(command);
                        audioAmpProcess = convertingRT.exec(command);
                        InputHandler inn5 = new InputHandler(audioAmpProcess.getInputStream(), "Output Stream", 6);
                        inn5.start();
                        InputHandler inn6 = new InputHandler(audioAmpProcess.getErrorStream(), "Error Stream", 7);
                        inn6.start();

                        try {
                            if (audioAmpProcess != null) {
                                audioAmpProcess.waitFor();
                            }
                        } catch (InterruptedException e) {
                            bugsLogChanged = true;
                            throw new IOException("process interrupted");
                        }
                        if (audioAmpProcess != null) {
                            exitValue = audioAmpProcess.exitValue();
                        } else {
                            exitValue = -256;
                        }
                        if (exitValue != 0) {
                            conversionCancelled = true;
                        }
                    }
                    errorLogWriter.println("Got info...");
                    if (!conversionCancelled) {
                        //Wait until the video track id has been read
                        while ((vidTrackID == null) ? true : vidTrackID.equals("")) {
                        }

                        errorLogWriter.println("extracting...");
                        command = "./resources/mp4creator/mp4creator.exe -extract=" + vidTrackID + " \"" + audioAmpTextField.getText() + "\" \"" + tempVideoFile + "\"";
                        errorLogWriter.println(command);
                        if (vidTrackID != null && !vidTrackID.equals("")) {
                            audioAmpInfo.setText("Dumping video...");
                            command = "./resources/mp4creator/mp4creator.exe -extract=" + vidTrackID + " \"" + outputFileName + "\" \"" + tempVideoFile + "\"";
                            errorLogWriter.println(command);
                            audioAmpProcess = convertingRT.exec(command);
                            InputHandler inn7 = new InputHandler(audioAmpProcess.getErrorStream(), "Error Stream", 5);
                            inn7.start();
                            InputHandler inn8 = new InputHandler(audioAmpProcess.getInputStream(), "Output Stream", 5);
                            inn8.start();

                            try {
                                if (audioAmpProcess != null) {
                                    audioAmpProcess.waitFor();
                                }
                            } catch (InterruptedException e) {
                                bugsLogChanged = true;
                                throw new IOException("process interrupted");
                            }
                            if (audioAmpProcess != null) {
                                exitValue = audioAmpProcess.exitValue();
                            } else {
                                exitValue = -256;
                            }
                            if (exitValue != 0) {
                                conversionCancelled = true;
                            }
                        } else {
                            conversionCancelled = true;
                            audioAmpInfo.setText("No video track found...");
                        }

                    }
                    if (!conversionCancelled) {

                        audioAmpInfo.setText("Muxing audio...");
                        // Creating the mp4 from the audio first and then adding the video with
                        // -rate keeps the video timed to the detected frame rate.
                        command = "./resources/mp4creator/mp4creator.exe -create=\"" + tempAudioFile + "\" \"" + tempMp4File + "\"";
                        errorLogWriter.println(command);
                        audioAmpProcess = convertingRT.exec(command);
                        InputHandler inn5 = new InputHandler(audioAmpProcess.getErrorStream(), "Error Stream", 5);
                        inn5.start();
                        InputHandler inn6 = new InputHandler(audioAmpProcess.getInputStream(), "Output Stream", 5);
                        inn6.start();

                        try {
                            if (audioAmpProcess != null) {
                                audioAmpProcess.waitFor();
                            }
                        } catch (InterruptedException e) {
                            bugsLogChanged = true;
                            throw new IOException("process interrupted");
                        }
                        if (audioAmpProcess != null) {
                            exitValue = audioAmpProcess.exitValue();
                        } else {
                            exitValue = -256;
                        }
                        if (exitValue != 0) {
                            conversionCancelled = true;
                        }
                    }
                    if (!conversionCancelled) {

                        audioAmpInfo.setText("Muxing video...");
                        command = "./resources/mp4creator/mp4creator.exe -create=\"" + tempVideoFile + "\" -rate=" + videoConvertingFPS + " \"" + tempMp4File + "\"";
                        errorLogWriter.println(command);
                        audioAmpProcess = convertingRT.exec(command);
                        InputHandler inn7 = new InputHandler(audioAmpProcess.getErrorStream(), "Error Stream", 5);
                        inn7.start();
                        InputHandler inn8 = new InputHandler(audioAmpProcess.getInputStream(), "Output Stream", 5);
                        inn8.start();
                    }
                    // This wait sits outside the if above, so when muxing video was skipped it
                    // waits on and re-reads the exit code of the last step that ran.
                    try {
                        if (audioAmpProcess != null) {
                            audioAmpProcess.waitFor();
                        }
                    } catch (InterruptedException e) {
                        bugsLogChanged = true;
                        throw new IOException("process interrupted");

                    }
                    if (audioAmpProcess != null) {
                        exitValue = audioAmpProcess.exitValue();
                    } else {
                        exitValue = -256;
                    }
                    if (exitValue != 0) {
                        conversionCancelled = true;
                    }

                    //Delete temporaries
                    File f = new File(tempAudioFile);
                    f.delete();
                    f = new File(tempVideoFile);
                    f.delete();

                    if (conversionCancelled) {
                        audioGained = false;
                    }
                }
            } else {
                String amFixSt = "";
                // An item shorter than three characters throws here and ends in the catch,
                // returning false.
                if (audioStriditem.substring(0, 3).trim().equals("mp3")) {
                    amFixSt = "mp3lame -lameopts vbr=3:vol=";
                } else {
                    amFixSt = "faac -faacopts br=128:mpeg=4:object=2 -channels 2 -srate 48000 -af volume=";
                }
                // Writes to the name picked at the top, next to the source file.
                String opt4 = ".\\resources\\mplayer\\mencoder.exe -noskip -of avi \"" + audioAmpTextField.getText() + "\" -ovc copy -oac " + amFixSt + nomalisedAudioLevel + " -vf harddup " + " -o \"" + outputFileName + "\"";
                errorLogWriter.println(opt4);
                audioAmpProcess = convertingRT.exec(opt4);
                InputHandler inn2 = new InputHandler(audioAmpProcess.getErrorStream(), "error Stream", 5);
                inn2.start();
                InputHandler in = new InputHandler(audioAmpProcess.getInputStream(), "Output Stream", 5);
                in.start();
                errorLogWriter.println(opt4);
                try {
                    if (audioAmpProcess != null) {
                        audioAmpProcess.waitFor();
                    }
                } catch (InterruptedException e) {
                    // Unlike the mp4 path, an interruption here is only logged, and the exit code
                    // is still read.
                    bugsLogChanged = true;
                    audioGained = false;
                    errorLogWriter.println("process interrupted");
                }
                if (audioAmpProcess != null) {
                    exitValue = audioAmpProcess.exitValue();
                } else {
                    exitValue = -256;
                }
                if (exitValue != 0) {
                    audioGained = false;
                    errorLogWriter.println("Error during transcoding");
                }
            }
        } catch (Exception e) {
            bugsLogChanged = true;
            errorLogWriter.println(e);
            e.printStackTrace();
            audioGained = false;
        }

        // By this point the process has already ended. Clearing the field makes the getter return
        // null between runs.
        if (audioAmpProcess != null) {
            audioAmpProcess.destroy();
        }
        audioAmpProcess = null;
        return audioGained;
    }

    /**
     *
     * @return audioAmpProcess
     */
    public java.lang.Process getAudioAmpProcess() {
        // Returns the process currently running, or null between runs.
        return audioAmpProcess;
    }

    /**
     * Reads the source video's info and, in mode 1, detects the crop values.
     */
    public void autoCropDetect(int mode) throws Exception {
        // Reads the source's info and, when mode is 1, samples 14 points with cropdetect and keeps
        // the most frequent crop. Exceptions are logged and not rethrown.
        try {
            if (cropDetectTimer != null) {
                cropDetectTimer.stop();
            }
            cropDetectTimer = null;
            // One-shot 40 second guard. If the probe hangs, the timer destroys it so waitFor below
            // returns.
            cropDetectTimer = new Timer(40000, new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent annonyances) {
                    errorLogWriter.println("Video info timeout...");
                    if (autoCropProcess != null) {
                        autoCropProcess.destroy();
                    }
                    autoCropProcess = null;
                }
            });

            cropDetectTimer.setRepeats(false);
            cropDetectTimer.start();

            errorLogWriter.println("Detect Video Info");
            String command0 = ".\\resources\\mplayer\\mplayer.exe \"" + currentConvProf.getSourceVideoToConvert() + "\" -identify" + " -frames 30 -vo null -ao null -nocache -speed 100 -noframedrop";
            autoCropProcess = convertingRT.exec(command0);
            CropDetecting crds = new CropDetecting(autoCropProcess.getErrorStream(), "error Stream", 3);
            crds.start();
            CropDetecting crd0 = new CropDetecting(autoCropProcess.getInputStream(), "Output Stream", 1);
            crd0.start();
            try {
                autoCropProcess.waitFor();
            } catch (InterruptedException e) {
                bugsLogChanged = true;
                errorLogWriter.println(e);
                throw new IOException("process interrupted");
            }
            if (cropDetectTimer != null) {
                cropDetectTimer.stop();
            }
            cropDetectTimer = null;

            // Other modes stop after the info probe.
            if (mode == 1) {
                errorLogWriter.println("manual crop: " + String.valueOf(manualCrop));
                //User has set manual crop settings
                if (manualCrop && manualCropSettings != null) {
                    errorLogWriter.println("Could not detect autocrop");
                } else {
                    errorLogWriter.println("Calculate time intervals for search");
                    int noAutoCrops = 14;
                    cropValuesLength = 0;
                    // Starts empty before the passes. The width and length come from the probe
                    // above.
                    autoCropValues = new String[cropValuesLength][2];

                    String command = "";
                    int transSecs = 5;
                    if (videoConvertingLength == null) {
                        videoConvertingLength = "0.0";
                        errorLogWriter.println("No video length");
                    } else if (videoConvertingLength.equals("")) {
                        videoConvertingLength = "0.0";
                        errorLogWriter.println("No video length");
                    }
                    String rawSecs = videoConvertingLength;
                    int indexOfDot = rawSecs.indexOf(".");
                    // Samples are spread over the length after skipping transSecs, for example
                    // length "3605.2" gives (3605 - 5) / 14 = 257, so passes seek to 5, 262, 519
                    // and on up to 3346. A length without a dot throws here and ends in the catch
                    // below.
                    int setDurScen = (Integer.parseInt(rawSecs.substring(0, indexOfDot)) - transSecs) / noAutoCrops;
                    // Clips of 18 seconds or less drop the 5 second skip, for example "10.0" gives
                    // 0 twice, so every pass seeks to 0, as does the "0.0" default.
                    if (setDurScen <= 0) {
                        setDurScen = Integer.parseInt(rawSecs.substring(0, indexOfDot)) / noAutoCrops;
                        transSecs = 0;
                    }

                    errorLogWriter.println("Starting crop detection");
                    for (int i = 0; i < noAutoCrops; i++) {
                        // Cancelling ends the loop by pushing i to the limit.
                        if (conversionCancelled) {
                            i = noAutoCrops;
                        } else {
                            if (cropDetectTimer != null) {
                                cropDetectTimer.stop();
                            }
                            cropDetectTimer = null;
                            // Each pass gets a fresh 40 second guard, and any earlier one is
                            // stopped first.
                            cropDetectTimer = new Timer(40000, new ActionListener() {

                                @Override
                                public void actionPerformed(ActionEvent annonyances) {
                                    errorLogWriter.println("Crop detect timeout...");
                                    if (autoCropProcess != null) {
                                        autoCropProcess.destroy();
                                    }
                                    autoCropProcess = null;
                                }
                            });

                            cropDetectTimer.setRepeats(false);
                            cropDetectTimer.start();


                            // Each pass reads 40 frames from its seek point with no audio or video
                            // output.
                            command = ".\\resources\\mplayer\\mplayer.exe \"" + currentConvProf.getSourceVideoToConvert() + "\"" + " -ss " + (transSecs + (setDurScen * i)) + " -frames 40 -vo null -ao null -nocache -speed 100 -noframedrop -vf cropdetect";
                            autoCropProcess = convertingRT.exec(command);
                            CropDetecting crd = new CropDetecting(autoCropProcess.getErrorStream(), "error Stream", 3);
                            crd.start();
                            CropDetecting crd2 = new CropDetecting(autoCropProcess.getInputStream(), "Output Stream", 2);
                            crd2.start();
                            errorLogWriter.println("Starting Crop Detect Pass " + i + " of " + noAutoCrops);
                            errorLogWriter.println(command);
                            try {
                                autoCropProcess.waitFor();
                            } catch (InterruptedException e) {
                                bugsLogChanged = true;
                                throw new IOException("process interrupted");
                            }
                            errorLogWriter.println("Finished Crop Detect Pass " + i + " of " + noAutoCrops);
                        }

                    }
                    if (cropDetectTimer != null) {
                        cropDetectTimer.stop();
                    }
                    cropDetectTimer = null;

                    if (autoCropValues != null) {
                        for (int i = 0; i < autoCropValues.length; i++) {
                            errorLogWriter.println(autoCropValues[i][0] + "-->" + autoCropValues[i][1]);
                        }
                    }


                    int addCounter = 0;
                    // Rows whose crop string has a "-" are dropped and the rest are compacted in
                    // order, then copied into an array of the exact size.
                    String[][] autoCropVals = new String[autoCropValues.length][2];

                    //Drop crop values containing negative numbers
                    for (int i = 0; i < autoCropValues.length; i++) {
                        if (!autoCropValues[i][0].contains("-")) {
                            autoCropVals[addCounter][0] = autoCropValues[i][0];
                            autoCropVals[addCounter][1] = autoCropValues[i][1];
                            addCounter++;
                        }
                    }

                    autoCropValues = new String[addCounter][2];

                    for (int i = 0; i < autoCropValues.length; i++) {
                        autoCropValues[i][0] = autoCropVals[i][0];
                        autoCropValues[i][1] = autoCropVals[i][1];
                    }

                    int crpNo = 0;
                    int crpCnt = 0;

                    //Pick the crop value seen most often
                    if (autoCropValues != null) {
                        for (int i = 0; i < autoCropValues.length; i++) {
                            errorLogWriter.println(autoCropValues[i][0] + "-->" + autoCropValues[i][1]);
                            // Strict greater-than keeps the first of equal counts. When no count
                            // is above zero, crpNo stays 0 and the first row is used.
                            if (Integer.parseInt(autoCropValues[i][1]) > crpCnt) {
                                crpCnt = new Integer(Integer.parseInt(autoCropValues[i][1]));
                                crpNo = i;
                            }
                        }
                    }
                    String croppingString = "";
                    if (autoCropValues != null) {
                        // With no usable crop, the full frame width:height:0:0 is used with a
                        // count of "100". A null or non-numeric width or height throws and ends in
                        // the catch.
                        if(autoCropValues.length == 0){
                            croppingString = videoConvertingWidth + ":" + videoConvertingHeight + ":0:0";
                            manualCropSettings = new CropSettings(croppingString, Integer.parseInt(videoConvertingWidth), Integer.parseInt(videoConvertingHeight));
                            autoCropValues = new String[1][2];
                            autoCropValues[0][0] = croppingString;
                            autoCropValues[0][1] = "100";
                            errorLogWriter.println("No crop values detected");
                        }else{
                            croppingString = new String(autoCropValues[crpNo][0]);
                            manualCropSettings = new CropSettings(croppingString, Integer.parseInt(videoConvertingWidth), Integer.parseInt(videoConvertingHeight));
                        }
                    } else {
                        croppingString = videoConvertingWidth + ":" + videoConvertingHeight + ":0:0";
                        manualCropSettings = new CropSettings(croppingString, Integer.parseInt(videoConvertingWidth), Integer.parseInt(videoConvertingHeight));
                        autoCropValues = new String[1][2];
                        autoCropValues[0][0] = croppingString;
                        autoCropValues[0][1] = "100";
                        errorLogWriter.println("No crop values detected");
                    }
                }
                errorLogWriter.println(manualCropSettings.toStringNice());
            }
        } catch (Exception e) {
            bugsLogChanged = true;
            errorLogWriter.println(e);
        }
        // Any leftover process is destroyed and cleared, even after an exception.
        if (autoCropProcess != null) {
            autoCropProcess.destroy();
        }
        autoCropProcess = null;
    }
}
