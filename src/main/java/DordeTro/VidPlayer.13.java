package DordeTro;
import java.awt.event.ActionListener;
import java.awt.event.ComponentListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionListener;

/**
 * Video player and media converter.
 */
public class VidPlayer implements ActionListener, WindowListener, ComponentListener, PropertyChangeListener,
        ItemListener, ChangeListener, ListSelectionListener, MouseListener, KeyListener {

    /** True when the conversion is cancelled. */
    private boolean conversionCancelled = false;

    /**
     * Profile of the running conversion. It supplies the program, flags, extension and quality
     * setting.
     */
    private ConversionProfile currentConvProf;

    /**
     * Its library gives the media folder for outputs and the thread setting.
     */
    private DroppableTable videosListTable;

    /** Log file of the current conversion. */
    private File currentLogFile;

    /** Holds the exit value of the conversion. */
    private int exitValue;

    /** Label that shows the current conversion step. */
    private JLabel conversionTitle;

    /** List of logs generated in the conversion process. */
    private JTextAreaExtended conversionLogList = new JTextAreaExtended();

    /**
     * Single-line field that mirrors the current step title.
     */
    private JTextField lastLineField;

    /**
     * Process of the most recent external step, replaced by each exec.
     */
    private Process convertingProcess;

    /** Runs the external conversion programs. */
    private Runtime convertingRT = Runtime.getRuntime();

    /**
     * Path of the most recent output. It is reset at the start of each encoding and reused in the
     * DVD XML.
     */
    private String outputFileName = "";

    /**
     * Parsed as a float and divided by 60 to get minutes. Null means the length is unknown and
     * gives only chapter "0".
     */
    private String videoConvertingLength;

    /** The current object we are converting. */
    private VideoObject currentVideoToConvert;

    /**
     * Set to true whenever an encoding step catches an exception, including an interrupt.
     */
    public boolean bugsLogChanged = false;

    /**
     * Receives the command line and caught exceptions. It must be set before an encoding method
     * runs, because even the catch blocks use it.
     */
    public ErrorLogWriter errorLogWriter;

    // Single pass encoding method
    public void singlePassEncoding() throws Exception {
        // Builds the one-pass command for the profile's quality setting, runs it and waits for it
        // to finish. The profile, the video, the table, both labels and errorLogWriter must
        // already be set.
        try {
            outputFileName = "";
            String extension = "." + currentConvProf.getExtension();
            outputFileName = videosListTable.getVideoLibrary().getMediaFolder() +
                    Utils.getNameWithoutExtension(new File(currentVideoToConvert.getVideoPath())) + extension;
            // Each retry appends "(1)" to the name of the previous candidate, giving movie.mp4,
            // movie(1).mp4, movie(1)(1).mp4 and so on until a free name is found. The media folder
            // is joined with no separator, so it must already end with one.
            while (new File(outputFileName).exists()) {
                outputFileName = videosListTable.getVideoLibrary().getMediaFolder() +
                                Utils.getNameWithoutExtension(new File(outputFileName)) + "(1)" + extension;
            }
            conversionTitle.setText("Encoding first pass (single)...");
            lastLineField.setText("Encoding first pass (single)...");
            conversionLogList.addLine("------------------------------");
            conversionLogList.addLine("Starting single pass encoding");
            conversionLogList.addLine(ConversionProfile.getStringProfileQuality(currentConvProf.getQualitySetting()));
            conversionLogList.addLine("------------------------------");
            conversionLogList.setText(conversionLogList.getText() + "\n");
            String command;
            // The profiles use two command shapes. One passes inputs through -i and ends with the
            // output path, and the other puts the source first and names the output through -o.
            if (currentConvProf.getQualitySetting() == ConversionProfile.IPOD_AUTO_CUSTOM) {
                command = "\"" + currentConvProf.getProgram() + "\"";
                if (currentConvProf.getSourceFramerate()!=null && !currentConvProf.getSourceFramerate().equals(""))
                    command += " -r " + currentConvProf.getSourceFramerate();
                command += " -i " + quoteArg(currentConvProf.getSourceVideoToConvert()) + " ";
                if (currentConvProf.getAudioFile()!=null && !currentConvProf.getAudioFile().equals(""))
                    command += " -i " + quoteArg(currentConvProf.getAudioFile());
                command += currentConvProf.getFirstPassVideoFlags();
                command += " " + quoteArg(outputFileName);
            }
            else if (currentConvProf.getQualitySetting()== ConversionProfile.PSP_AUTO_CUSTOM) {
                command = "\"" + currentConvProf.getProgram() + "\"";
                if (currentConvProf.getSourceFramerate()!=null && !currentConvProf.getSourceFramerate().equals(""))
                    command += " -r " + currentConvProf.getSourceFramerate();
                command += " -i " + quoteArg(currentConvProf.getSourceVideoToConvert()) + " -title " +
                        quoteArg(currentVideoToConvert.getVideoName()) + " ";
                if (currentConvProf.getAudioFile()!=null && !currentConvProf.getAudioFile().equals(""))
                    command += " -i " + quoteArg(currentConvProf.getAudioFile());
                command += currentConvProf.getFirstPassVideoFlags();
                command += " " + quoteArg(outputFileName);
            }
            else if (currentConvProf.getQualitySetting() == ConversionProfile.PSP_AUTO_AVC_CUSTOM) {
                command = "\"" + currentConvProf.getProgram() + "\"" + " " +
                        quoteArg(currentConvProf.getSourceVideoToConvert()) + " ";
                if (currentConvProf.getAudioFile()!=null && !currentConvProf.getAudioFile().equals("")) {
                    command += "-audiofile " + quoteArg(currentConvProf.getAudioFile()) + " ";
                }
                // The audio track option is added only for sources with a lowercase "vob"
                // extension and a non-empty language setting.
                if (Utils.getExtension(new File(currentVideoToConvert.getVideoPath())).equals("vob") &&
                    !currentConvProf.getDVDAudioLanguage().equals("")) {
                    command += " -aid " + currentConvProf.getDVDAudioLanguage() + " ";
                }
                command += currentConvProf.getFirstPassAudioFlags();
                command += " " + currentConvProf.getFirstPassVideoFlags();
                command += quoteArg(currentVideoToConvert.getVideoName());
                command += " -o " + quoteArg(outputFileName);
            }
            else if (currentConvProf.getQualitySetting()==ConversionProfile.H264_1PASS ||
                currentConvProf.getQualitySetting() == ConversionProfile.IPOD_AUTO_AVC_CUSTOM ||
                currentConvProf.getQualitySetting()==ConversionProfile.H264_CUSTOM) {
                command = "\"" + currentConvProf.getProgram() + "\"" + " " +
                        quoteArg(currentConvProf.getSourceVideoToConvert()) + " ";
                if (currentConvProf.getAudioFile()!=null && !currentConvProf.getAudioFile().equals(""))
                    command += "-audiofile " + quoteArg(currentConvProf.getAudioFile()) + " ";
                if (Utils.getExtension(new File(currentVideoToConvert.getVideoPath())).equals("vob") &&
                        !currentConvProf.getDVDAudioLanguage().equals("")) {
                    command += " -aid " + currentConvProf.getDVDAudioLanguage() + " ";
                }
                command += currentConvProf.getFirstPassAudioFlags();
                command += " " + currentConvProf.getFirstPassVideoFlags();
                command += " -o " + quoteArg(outputFileName);
            }
            else if (currentConvProf.getQualitySetting()==ConversionProfile.FLASH_FAST||
                     currentConvProf.getQualitySetting()==ConversionProfile.FLASH_SLOW||
                     currentConvProf.getQualitySetting()==ConversionProfile.FLASH_CUSTOM) {
                command = "\"" + currentConvProf.getProgram() + "\"" + " " +
                        quoteArg(currentConvProf.getSourceVideoToConvert()) + " ";
                if (currentConvProf.getAudioFile()!=null && !currentConvProf.getAudioFile().equals(""))
                    command += "-audiofile " + quoteArg(currentConvProf.getAudioFile()) + " ";
                if (Utils.getExtension(new File(currentVideoToConvert.getVideoPath())).equals("vob") &&
                    !currentConvProf.getDVDAudioLanguage().equals("")) {
                    command += " -aid " + currentConvProf.getDVDAudioLanguage() + " ";
                }
                command += currentConvProf.getFirstPassAudioFlags();
                command += currentConvProf.getFirstPassVideoFlags();
                command += " -o " + quoteArg(outputFileName);
            }
            else if (currentConvProf.getQualitySetting() == ConversionProfile.WIN_MEDIA_CUSTOM ||
                     currentConvProf.getQualitySetting() == ConversionProfile.ZUNE) {
                command = "\"" + currentConvProf.getProgram() + "\"";
                if (currentConvProf.getSourceFramerate()!=null && !currentConvProf.getSourceFramerate().equals(""))
                    command += " -r " + currentConvProf.getSourceFramerate();
                command += " -i " + quoteArg(currentConvProf.getSourceVideoToConvert());
                if (currentConvProf.getAudioFile()!=null && !currentConvProf.getAudioFile().equals(""))
                    command += " -i " + quoteArg(currentConvProf.getAudioFile());
                command += " " + currentConvProf.getFirstPassAudioFlags() + " ";
                command += currentConvProf.getFirstPassVideoFlags();
                command += " " + quoteArg(outputFileName);
            }
            else if (currentConvProf.getQualitySetting() == ConversionProfile.MJPEG_GEN) {
                if (currentConvProf.getMencoderSelected()) {
                    command = "\"" + currentConvProf.getProgram() + "\"" + " " +
                            quoteArg(currentConvProf.getSourceVideoToConvert()) + " ";
                    if (currentConvProf.getAudioFile()!=null && !currentConvProf.getAudioFile().equals(""))
                        command += "-audiofile " + quoteArg(currentConvProf.getAudioFile()) + " ";
                    if (Utils.getExtension(new File(currentVideoToConvert.getVideoPath())).equals("vob") &&
                            !currentConvProf.getDVDAudioLanguage().equals("")) {
                        command += " -aid " + currentConvProf.getDVDAudioLanguage() + " ";
                    }
                    command += currentConvProf.getFirstPassVideoFlags();
                    command += " -o " + quoteArg(outputFileName);
                }
                else {
                    command = "\"" + currentConvProf.getProgram() + "\"";
                    if (currentConvProf.getSourceFramerate()!=null && !currentConvProf.getSourceFramerate().equals(""))
                        command += " -r " + currentConvProf.getSourceFramerate();
                    command += " -i " + quoteArg(currentConvProf.getSourceVideoToConvert());
                    if (currentConvProf.getAudioFile()!=null && !currentConvProf.getAudioFile().equals(""))
                        command += " -i " + quoteArg(currentConvProf.getAudioFile());
                    command += currentConvProf.getFirstPassVideoFlags();
                    command += " " + quoteArg(outputFileName);
                }
            }
            else if (currentConvProf.getQualitySetting() == ConversionProfile.MENCODER) {
                command = "\"" + currentConvProf.getProgram() + "\"" + " " +
                        quoteArg(currentConvProf.getSourceVideoToConvert()) + " ";
                if (currentConvProf.getAudioFile()!=null && !currentConvProf.getAudioFile().equals(""))
                    command += "-audiofile " + quoteArg(currentConvProf.getAudioFile()) + " ";
                if (Utils.getExtension(new File(currentVideoToConvert.getVideoPath())).equals("vob") &&
                    !currentConvProf.getDVDAudioLanguage().equals("")) {
                    command += " -aid " + currentConvProf.getDVDAudioLanguage() + " ";
                }
                command += currentConvProf.getFirstPassVideoFlags();
                // The threads value is appended directly after the video flags, with no space
                // added between them.
                if (currentConvProf.isMultiThreading())
                    command += videosListTable.getVideoLibrary().getThreads();
                command += " -o " + quoteArg(outputFileName);
            }
            else if (currentConvProf.getQualitySetting() == ConversionProfile.FFMPEG) {
                if (Utils.isAudioFile(new File(currentConvProf.getSourceVideoToConvert()))) {
                    // The profile's audio flags are reset from the quality setting before the next
                    // line reads them, so these two steps must stay in this order.
                    currentConvProf.setFirstPassAudioFlags(currentConvProf.getQualitySetting());
                    command = "\"" + currentConvProf.getProgram() + "\"" + " -i " +
                            quoteArg(currentConvProf.getSourceVideoToConvert()) + " " +
                            currentConvProf.getFirstPassAudioFlags() + " ";
                    if (currentConvProf.isMultiThreading()) {
                        command += "threads=" + videosListTable.getVideoLibrary().getThreads();
                    }
                    command += " " + quoteArg(outputFileName);
                }
                else {
                    command = "\"" + currentConvProf.getProgram() + "\"";
                    if (currentConvProf.getSourceFramerate()!=null && !currentConvProf.getSourceFramerate().equals(""))
                        command += " -r " + currentConvProf.getSourceFramerate();
                    if (currentConvProf.getAudioFile()!=null && !currentConvProf.getAudioFile().equals("")) {
                        command += " -i " + quoteArg(currentConvProf.getSourceVideoToConvert());
                        command += " -i " + quoteArg(currentConvProf.getAudioFile());
                    }
                    else
                        command += " -i " + quoteArg(currentConvProf.getSourceVideoToConvert());
                    command += " " + currentConvProf.getFirstPassAudioFlags() + " ";
                    command += currentConvProf.getFirstPassVideoFlags();
                    if (currentConvProf.isMultiThreading()) {
                        command += videosListTable.getVideoLibrary().getThreads();
                    }
                    command += " " + quoteArg(outputFileName);
                }
            }
            else {
                command = "\"" + currentConvProf.getProgram() + "\"" + " " +
                        quoteArg(currentConvProf.getSourceVideoToConvert()) + " ";
                if (currentConvProf.getAudioFile()!=null && !currentConvProf.getAudioFile().equals(""))
                    command += "-audiofile " + quoteArg(currentConvProf.getAudioFile()) + " ";
                if (Utils.getExtension(new File(currentVideoToConvert.getVideoPath())).equals("vob") &&
                        !currentConvProf.getDVDAudioLanguage().equals("")) {
                    command += " -aid " + currentConvProf.getDVDAudioLanguage() + " ";
                }
                command += currentConvProf.getFirstPassAudioFlags();
                command += " " + currentConvProf.getFirstPassVideoFlags() +
                        videosListTable.getVideoLibrary().getThreads();
                command += " -o " + quoteArg(outputFileName);
            }

            errorLogWriter.println("Threads: " + videosListTable.getVideoLibrary().getThreads());
            errorLogWriter.println("command: " + command);

            // Opened in append mode, so this pass is written after whatever the log file already
            // holds.
            PrintWriter pw = new PrintWriter(new FileWriter(currentLogFile, true));
            pw.println();
            pw.println("----------------------------");
            pw.println("Single pass encoding");
            pw.println("----------------------------");
            pw.println("Single pass command: " + command);
            pw.println("--------------------------------------------------");
            pw.println();
            pw.close();

            convertingProcess = convertingRT.exec(command);
            // Both output streams are drained on their own threads before waiting. A child process
            // can block once an unread pipe fills, and waitFor would then never return.
            new InputHandler(convertingProcess.getErrorStream(), "Error Stream", 1).start();
            new InputHandler(convertingProcess.getInputStream(), "Output Stream", 1).start();
            try {
                convertingProcess.waitFor();
            }
            catch (InterruptedException e) {
                bugsLogChanged = true;
                // Rethrown so the outer catch logs it. The interruption does not reach the caller,
                // and exitValue keeps its previous value.
                throw new IOException("process interrupted");
            }
            // Read only after waitFor has returned. The field stays unchanged whenever a step
            // fails with an exception.
            exitValue = convertingProcess.exitValue();
        }
        catch (Exception e) {
            bugsLogChanged = true;
            errorLogWriter.println(e);
        }
    }

    // DVD encoding
    public void encodingDVD() {
        // Encodes to MPEG. When the profile asks for it, it then writes a dvdauthor XML with
        // chapter marks and builds a DVD folder from the result.
        try {
            outputFileName = "";
            String extension = "." + currentConvProf.getExtension();
            outputFileName = videosListTable.getVideoLibrary().getMediaFolder() +
                    Utils.getNameWithoutExtension(new File(currentVideoToConvert.getVideoPath())) + extension;
            while (new File(outputFileName).exists()) {
                outputFileName = videosListTable.getVideoLibrary().getMediaFolder() +
                                Utils.getNameWithoutExtension(new File(outputFileName)) + "(1)" + extension;
            }
            conversionTitle.setText("Encoding video to MPEG (single pass)...");
            lastLineField.setText("Encoding video to MPEG (single pass)...");
            conversionLogList.addLine("------------------------------");
            conversionLogList.addLine("Starting video to MPEG single pass encoding");
            conversionLogList.addLine(ConversionProfile.getStringProfileQuality(currentConvProf.getQualitySetting()));
            conversionLogList.addLine("------------------------------");
            conversionLogList.setText(conversionLogList.getText() + "\n");
            String command = "\"" + currentConvProf.getProgram() + "\"" + " " +
                    quoteArg(currentConvProf.getSourceVideoToConvert()) + " ";
            if (Utils.getExtension(new File(currentVideoToConvert.getVideoPath())).equals("vob") &&
                    !currentConvProf.getDVDAudioLanguage().equals("")) {
                command += " -aid " + currentConvProf.getDVDAudioLanguage() + " ";
            }
            if (currentConvProf.getAudioFile()!=null && !currentConvProf.getAudioFile().equals(""))
                command += "-audiofile " + quoteArg(currentConvProf.getAudioFile()) + " ";
            command += " " + currentConvProf.getFirstPassVideoFlags();
            command += videosListTable.getVideoLibrary().getThreads();
            command += " -o " + quoteArg(outputFileName);

            errorLogWriter.println("Threads: " + videosListTable.getVideoLibrary().getThreads());
            errorLogWriter.println("command: " + command);

            convertingProcess = convertingRT.exec(command);
            new InputHandler(convertingProcess.getErrorStream(), "Error Stream", 1).start();
            new InputHandler(convertingProcess.getInputStream(), "Output Stream", 1).start();
            try {
                convertingProcess.waitFor();
            }
            catch (InterruptedException e) {
                bugsLogChanged = true;
                throw new IOException("process interrupted");
            }
            exitValue = convertingProcess.exitValue();
            // DVD folder authoring runs only for profiles that ask for VOB output, and only when
            // the conversion was not cancelled during the MPEG pass.
            if (currentConvProf.convertMpegToVob() && !conversionCancelled) {
                String xmlExt = ".xml";
                // The dvdauthor XML gets its own free name beside the output, using the same "(1)"
                // scheme.
                String xmlNamePath = videosListTable.getVideoLibrary().getMediaFolder() +
                        Utils.getNameWithoutExtension(new File(currentVideoToConvert.getVideoPath())) + xmlExt;
                while (new File(xmlNamePath).exists()) {
                    xmlNamePath = videosListTable.getVideoLibrary().getMediaFolder() +
                                   Utils.getNameWithoutExtension(new File(xmlNamePath)) + "(1)" + xmlExt;
                }
                String chaptersStr = "";
                float videoConvertingLengthInMin;
                // The length is taken as seconds. A null length gives -1 and a lone chapter "0". A
                // non-numeric string throws, and the outer catch takes it, so the DVD folder step
                // is skipped.
                if (videoConvertingLength==null)
                    videoConvertingLengthInMin = -1;
                else
                    videoConvertingLengthInMin = new Float(videoConvertingLength) / 60f;
                float auxCount = 5f;
                int auxCount2 = 0;
                int auxCount3 = 0;
                if (videoConvertingLengthInMin<0)
                    chaptersStr = "0";
                else {
                    chaptersStr = "0";
                    // Adds a chapter mark every 5 minutes, written as hours:minutes with two-digit
                    // minutes. For a 17-minute length the string is "0,0:00,0:05,0:10".
                    while (auxCount<videoConvertingLengthInMin) {
                        if (auxCount2 <10)
                            chaptersStr += "," + auxCount3 + ":0" + auxCount2;
                        else
                            chaptersStr += "," + auxCount3 + ":" + auxCount2;
                        auxCount2+=5;
                        auxCount+=5;
                        // Minutes wrap at 60 into the hour counter, so 0:55 is followed by 1:00.
                        if (auxCount2 == 60) {
                            auxCount3++;
                            auxCount2=0;
                        }
                        // Ends the loop once the hour counter passes 24, which bounds the chapter
                        // list for very long lengths.
                        if (auxCount3 > 24)
                            auxCount=videoConvertingLengthInMin;
                    }
                }
                try {
                    PrintWriter xmlPW = new PrintWriter(new FileWriter(xmlNamePath));
                    xmlPW.println("<dvdauthor>");
                    xmlPW.println("<vmgm/>");
                    xmlPW.println("<titleset>");
                    xmlPW.println("<titles>");
                    xmlPW.println("<pgc>");
                    // outputFileName is written into the attribute as it is, and it names the MPEG
                    // just produced.
                    xmlPW.print("<vob file=\"" + outputFileName + "\"");
                    xmlPW.println(" chapters=\"" + chaptersStr + "\"/>");
                    xmlPW.println("</pgc>");
                    xmlPW.println("</titles>");
                    xmlPW.println("</titleset>");
                    xmlPW.println("</dvdauthor>");
                    xmlPW.close();
                }
                catch (IOException e) {
                    bugsLogChanged = true;
                    e.printStackTrace();
                }
                String dvdFolderName = videosListTable.getVideoLibrary().getMediaFolder() +
                        Utils.getNameWithoutExtension(new File(currentVideoToConvert.getVideoPath()));
                // Here "(1)" is appended to the whole path, giving name(1), name(1)(1) and so on.
                while (new File(dvdFolderName).exists()) {
                    dvdFolderName += "(1)";
                }
                conversionTitle.setText("Creating DVD Folders...");
                lastLineField.setText("Creating DVD Folders...");
                conversionLogList.addLine("------------------------------");
                conversionLogList.addLine("Creation of DVD Folder...");
                conversionLogList.addLine(ConversionProfile.getStringProfileQuality(currentConvProf.getQualitySetting()));
                conversionLogList.addLine("------------------------------");
                conversionLogList.addLine("This will take a few minutes...");
                conversionLogList.setText(conversionLogList.getText() + "\n");
                command = "\".\\resources\\dvdauthor\\dvdauthor.exe\"" + " -o " + quoteArg(dvdFolderName) +
                        " -x " + quoteArg(xmlNamePath);

                errorLogWriter.println("Threads: " + videosListTable.getVideoLibrary().getThreads());

                // convertingProcess is replaced here, so from now on it refers to the dvdauthor
                // process.
                convertingProcess = convertingRT.exec(command);
                new InputHandler(convertingProcess.getErrorStream(), "Error Stream", 11).start();
                new InputHandler(convertingProcess.getInputStream(), "Output Stream", 11).start();
                try {
                    convertingProcess.waitFor();
                }
                catch (InterruptedException e) {
                    bugsLogChanged = true;
                    throw new IOException("process interrupted");
                }
                exitValue = convertingProcess.exitValue();
                // The XML is removed only after dvdauthor has finished. If an exception is thrown
                // first, the file stays on disk.
                new File(xmlNamePath).delete();
            }
        }
        catch (Exception e) {
            bugsLogChanged = true;
            errorLogWriter.println(e);
        }
    }

    /**
     * Wraps a value in double quotes as a single command line argument,
     * escaping embedded quotes and the backslashes that precede them.
     */
    private static String quoteArg(String value) {
        // value must not be null, since its length is read straight away.
        StringBuilder sb = new StringBuilder("\"");
        int backslashes = 0;
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // Backslashes are held back rather than appended, because how many to write depends on
            // whether a quote follows them.
            if (c == '\\') {
                backslashes++;
                continue;
            }
            // Uses Windows-style argument quoting. Backslashes only escape when they come before a
            // quote, so a run of them before a quote is doubled and one more is added to escape
            // the quote itself. For a\"b the pending count is 1, which gives 3 backslashes and the
            // result "a\\\"b".
            int count = (c == '"') ? backslashes * 2 + 1 : backslashes;
            for (int j = 0; j < count; j++)
                sb.append('\\');
            sb.append(c);
            backslashes = 0;
        }
        // Trailing backslashes are doubled so they cannot escape the closing quote, so C:\dir\
        // becomes "C:\dir\\".
        for (int j = 0; j < backslashes * 2; j++)
            sb.append('\\');
        sb.append('"');
        return sb.toString();
    }
}
