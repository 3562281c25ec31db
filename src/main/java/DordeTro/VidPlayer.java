package DordeTro;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileWriter;
import java.net.URL;
import java.util.ArrayList;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JProgressBar;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.Timer;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionListener;

/**
 * Implements every listener interface itself, so this one instance can be registered as the
 * listener for each of these event kinds.
 */
public class VidPlayer implements ActionListener, WindowListener,
        ComponentListener, PropertyChangeListener, ItemListener,
        ChangeListener, ListSelectionListener, MouseListener, KeyListener {

    /**
     * View mode values held in viewMode. LIST is 0 and GRID is 1.
     */
    public static final int LIST = 0;
    public static final int GRID = 1;

    private ArrayList<ConvertingJob> batchJobList = new ArrayList<>();
    private ArrayList<GridPictureFrame> gridPictures = new ArrayList<>();

    private ArrayList<JRadioButtonVideo> jButtonsImported = new ArrayList<>();

    /**
     * No initializer, so this is null until assigned. Check it before adding to it.
     */
    private ArrayList<Long> previousTimeLeft;

    private ArrayList<String> availableLanguages = new ArrayList<String>();

    private DefaultListModel actorsDataModel = new DefaultListModel();
    private DefaultComboBoxModel mjpegAudioCodecComboModel = new DefaultComboBoxModel();
    private DefaultListModel clipTypeDataModel = new DefaultListModel();
    private DefaultListModel conversionListModel = new DefaultListModel();

    private DefaultListModel directorDataModel = new DefaultListModel();
    private DefaultListModel movieCategoryDataModel = new DefaultListModel();
    private DefaultListModel musicAlbumDataModel = new DefaultListModel();
    private DefaultListModel musicArtistDataModel = new DefaultListModel();
    private DefaultListModel musicGenreDataModel = new DefaultListModel();
    private DefaultListModel releaseDateDataModel = new DefaultListModel();
    private DefaultListModel seasonNoDataModel = new DefaultListModel();
    private DefaultListModel seriesCategoryDataModel = new DefaultListModel();
    private DefaultListModel seriesNameDataModel = new DefaultListModel();
    private DefaultListModel videoTypeDataModel = new DefaultListModel();

    private ButtonGroup cropSettingsButtonGroup;
    private DefaultComboBoxModel conversionProfilesModel;
    private static final long serialVersionUID = 1L;
    private boolean cancelledMultiTask = false;

    private boolean columnWidthManualChange = false;

    private JTextArea conversionProfileDetailsList = new JTextArea("");

    private JTextAreaExtended conversionLogList = new JTextAreaExtended();

    /**
     * Null until assigned, unlike the lists above that are created empty.
     */
    private ArrayList<String> filesToOutputToDVD;

    private boolean conversionCancelled = false;

    private File createDVDLogFile;

    private ConversionProfile currentConvProf;
    private ConversionProfile currentConvProfToAdd;

    private CreateDVDDroppableTable createDVDTable;

    private CropSettings manualCropSettings;

    private CropSettings manualCropSettingsToAdd;

    private File currentLogFile;

    /**
     * Null until assigned. It is declared next to lockFile, the file it is named for.
     */
    private FileWriter lock;

    /**
     * The path is relative, so it resolves against the process working directory, not the
     * program's own folder. Starting the program from another directory looks for a different
     * file.
     */
    private final File lockFile = new File("locked.lok");

    private boolean convertStatus;

    private DroppableJTextField audioAmpTextField;

    /**
     * Starts true. manualCropChange and userModifiedVideoType below also start true, while most
     * other flags start false.
     */
    private boolean manualChange = true;

    private boolean usingMplayer = false;

    private boolean manualCrop;

    private boolean manualCropChange = true;

    private boolean manualCropStatus;

    private boolean manualSeeking = false;

    private boolean mplayerPaused = false;

    private boolean multipleJobAdding;

    private boolean seeking = false;

    private boolean userModifiedVideoType = true;

    private float manualOutputVideoAR;

    private float monitorAR;

    private float outputVideoAR;

    private int cropValuesLength = 0;

    private int currentEdition;

    private int lastPositionPlayed = 0;

    private int manualCropValuesLength = 0;

    private int selectedClipType;

    private int selectedDirectorIndex;

    private int selectedLeadActorIndex;

    private int selectedMovieCategoryIndex;

    private int selectedMusicAlbum;

    private int selectedMusicArtist;

    private int selectedMusicGenre;

    private int selectedReleaseDateIndex;

    private int selectedSeasonNo;

    private int selectedSeriesCategoryIndex;

    private int selectedSeriesNameIndex;

    private int selectedVideoTypeIndex;

    private JButton detectCrop;

    private JButton previewButton;

    private JButton subtitleBrowseButton;

    private JButton transcodeButton;

    private JCheckBox autoCropDetection;

    private JCheckBox databaseSearchOption;

    private JCheckBox deinterlaceCheckBox;

    private JCheckBox inDepthImportOption;

    private JCheckBox mediaFolderOrganizedOption;

    private JCheckBox newFFMpeg;

    private JCheckBox noSound;

    private JCheckBox rawTranscode;

    private JComboBox aspectCombo;

    private JComboBox audioBitrateCalcCombo;

    private JComboBox audioBitrateCombo;

    private JComboBox audioCodec;

    private JComboBox audioLanguageCombo;

    private JComboBox audioSyncCombo;

    private JComboBox bvhqCombo;

    private JComboBox channelsCombo;

    private JComboBox chromaMotionCombo;

    private JComboBox chromaOptCombo;

    private JComboBox clipClipType;

    private JComboBox convertToVOBCombo;

    private JComboBox encoderCombo;

    private JComboBox ff4mvCombo;

    private JComboBox ffaicCombo;

    private JComboBox ffDeinterlaceCombo;

    private JComboBox ffmpegBFrames;

    private JComboBox ffmpegMbd;

    private JComboBox ffmpegME;

    private JComboBox ffpartCombo;

    private JComboBox ffqmaxCombo;

    private JComboBox ffqminCombo;

    private JComboBox ffsubq;

    private JComboBox ffumhCombo;

    private JComboBox ffVstatsCombo;

    private JComboBox fpsCombo;

    private JComboBox framerefCombo;

    private JComboBox gmcCombo;

    private JComboBox h264BFramesCombo;

    private JComboBox h264QCompCombo;

    private JComboBox h264TrellisCombo;

    private JComboBox hqacCombo;

    private JComboBox iPodTypeCombo;

    private JComboBox keyfintCombo;

    private JComboBox lumiMaskCombo;

    private JComboBox mencoderAudioCodecs;

    private JComboBox mencoderCbp;

    private JComboBox mencoderCmp;

    private JComboBox mencoderDia;

    private JComboBox mencoderFormats;

    private JComboBox mencoderLastPred;

    private JComboBox mencoderMbd;

    private JComboBox mencoderMultiThreads;

    private JComboBox mencoderMv0;

    private JComboBox mencoderPrecmp;

    private JComboBox mencoderPredia;

    private JComboBox mencoderPreme;

    private JComboBox mencoderPsnr;

    private JComboBox mencoderQns;

    private JComboBox mencoderQpel;

    private JComboBox mencoderSubcmp;

    private JComboBox mencoderTrell;

    private JComboBox mencoderTurbo;

    private JComboBox mencoderV4mv;

    private JComboBox mencoderVbStrategy;

    private JComboBox mencoderVideoCodecs;

    private JComboBox mencoderVmaxBFrames;

    private JComboBox mencoderVqcomp;

    private JComboBox motionEstCombo;

    private JComboBox movieCategory;

    private JComboBox movieInfoDBAddressOption;

    private JComboBox mp4MuxingCombo;

    private JComboBox partitionsCombo;

    private JComboBox profileChoices;

    private JComboBox qpelCombo;

    private JComboBox quantypeCombo;

    private JComboBox quicktimeCompatibleCombo;

    private JComboBox regionCombo;

    private JComboBox samplingRateCombo;

    private JComboBox seriesCategory;

    private JComboBox seriesStatus;

    private JComboBox sourceCombo;

    private JComboBox sourceFramerate;

    private JComboBox subqCombo;

    private JComboBox subsSize;

    private JComboBox trellisCombo;

    private JComboBox turboCombo;

    private JComboBox twoPassCombo;

    private JComboBox vhqCombo;

    private JComboBox videoType;

    private JComboBox widthCombo;

    private JComboBox wmaCodecCombo;

    private JComboBox wmvCodecCombo;

    private JFileChooser audiofileSelection;

    private JFileChooser aviMp4FileSelection;

    private JFileChooser exportLibraryFileChooser;

    private JFileChooser importLibraryFileChooser;

    private JFileChooser importVideosfileSelection;

    private JFileChooser mediaFolderfileSelection;

    private JFileChooser mediaPlayerfileSelection;

    private JFileChooser subtitlesfileSelection;

    private DordeTroJFrame configuration;

    private DordeTroJFrame conversionProfilesChoice;

    private JLabel conversionTitle;

    private JLabel elapsedTimeLabel = new JLabel();

    private JLabel timeLeftLabel = new JLabel();

    private JLabel videosCount;

    private JLabelBold outputVideoSettings = new JLabelBold();

    /**
     * Field initializers run in the order they are written. Each list takes the model declared
     * above it, so the model must stay above its list. Moving it below is an illegal forward
     * reference and will not compile.
     */
    private JList actorsList = new JList(actorsDataModel);

    /**
     * Same ordering rule as actorsList: clipTypeDataModel and conversionListModel are declared
     * earlier in the file.
     */
    private JList clipTypeList = new JList(clipTypeDataModel);
    private JList conversionList = new JList(conversionListModel);

    /**
     * Each of these lists is bound to the model of the same name declared above. Keep every model
     * declared before its list.
     */
    private JList directorList = new JList(directorDataModel);
    private JList movieCategoryList = new JList(movieCategoryDataModel);
    private JList musicAlbumList = new JList(musicAlbumDataModel);
    private JList musicArtistList = new JList(musicArtistDataModel);
    private JList musicGenreList = new JList(musicGenreDataModel);
    private JList releaseDateList = new JList(releaseDateDataModel);
    private JList seasonNoList = new JList(seasonNoDataModel);
    private JList seriesCategoryList = new JList(seriesCategoryDataModel);
    private JList seriesNameList = new JList(seriesNameDataModel);
    private JList videoTypeList = new JList(videoTypeDataModel);

    private JPanel actorsPanel;
    private JPanel blankPanel = new JPanel();
    private JPanel clipTypePanel;

    /**
     * Runs showPreview on its own thread so the caller does not wait for it. Any Throwable is
     * caught here, so a failure does not escape run; it only sets bugsLogChanged and prints the
     * stack trace.
     */
    class ShowPreview extends Thread
    {
        @Override
        public void run()
        {
            try
            {
                showPreview();
            }
            catch (Throwable e) {
                // Public flag, so code outside this thread can see that an error was recorded.
                bugsLogChanged = true;
                e.printStackTrace();
            }
            // This line is outside the try, so "Opened preview" is logged even when showPreview
            // threw.
            errorLogWriter.println("Opened preview");
        }
    }

    private JPanel detailedFiltersPanel;

    private JPanel directorPanel;

    private JPanelY buttonGroupPanel;

    private JPanel filtersPanel;

    private JPanel labelsPanel = new JPanel();

    private JPanel listInfoPanel;

    private JPanel listScrollPanePanel = new JPanel();

    private JPanel listsPanel;
    private Container mainPanel;

    private JPanel movieCategoryPanel;
    private JPanel musicAlbumPanel;
    private JPanel musicArtistPanel;

    private JPanel musicGenrePanel;

    private JPanel releaseDatePanel;
    private JPanel rightSidePanel;
    private JPanel seasonNoPanel;
    private JPanel seriesCategoryPanel;

    private JPanel seriesNamePanel;

    private JPanel topMiddlePanel;

    private JPanel videoInfoChoices;

    private JPanel videoTypePanel;

    private JPanelY clipInfoPanel;

    private JPanelY conversionMainPanel;

    private boolean shutDownResult;

    private JPanelY movieInfoPanel;
    private JPanelYButton videoInfoFoundListPanel;
    public boolean aboveTable = false;
    private JPanelY picturePanel;
    private JPanelY manualCropPanel;
    private JPanelY seriesInfoPanel;

    /**
     * Starts at -1 rather than 0.
     */
    private int closeMode = -1;

    private JPopupMenu popUpMenu;

    private JPopupMenu convertPopUpMenu;

    private JRadioButtonCropSettings customButton;
    private JRadioButtonMenuItem autoShutDownDisabled;
    private JRadioButtonMenuItem autoShutDownEnabled;
    private JRadioButtonMenuItem autoShutDownRestart;
    private JRadioButtonMenuItem autoShutDownClose;

    private JScrollPane buttonsScrollPane;

    private JScrollPane gridScrollPane;

    private JScrollPane listScrollPane;

    private JScrollPane logScroll;

    private JSlider seekBar;

    private JSpinner bottomCrop;

    private JSpinner leftCrop;

    private JSpinner rightCrop;

    private JSpinner topCrop;

    private JTextField audioAmpInfo;

    private JTextField audioFileTextField;

    private JTextField audioGain;

    private JTextField bitrateField;

    private JTextField bppField;

    private JTextField calcBitrateField;

    private JTextField calcWidthField;

    private JTextField clipVideoName;

    private JTextField cpuCoresText;

    private JTextField createDVDInfo;

    private JTextField filesizeField;

    private JTextField framerateField;

    private JTextField framesToEncode;

    private JTextField heightField;

    private JTextField hoursField;

    private JTextField imdbLinkField;

    private JTextField lastLineField;

    private JTextField manualAspectRatio;

    private JTextField manualAudioAmp;

    private JTextField minsField;

    private JTextField movieDirector;

    private JTextField movieLeadActor;

    private JTextField movieReleaseDate;

    private JTextField movieTitle;

    private JTextField secondsToSkip;

    private JTextField secsField;

    private JTextField seriesEpisodeName;

    private JTextField seriesEpisodeNo;
    /**
     * Null until a file argument is stored. Test it for null rather than for an empty string.
     */
    private String argumentFile = null;
    private String audioAmpForProfile;

    /**
     * Starts as an empty string rather than null, unlike argumentFile.
     */
    private String audioFileForConversion = "";
    private File[] importedFiles;

    private String dvdAudioLang = "";

    /**
     * Null until set, unlike sourceVideoFramerateString, which starts empty.
     */
    private String frameRate = null;
    private String framesToEncodeForProfile;

    public ErrorLogWriter errorLogWriter;

    private String inputFileName;
    private String inputHandlerMessages = "";
    private int exitValue;

    private String manualAspectRatioForProfile;

    private String manualVideoConvertingAspect;

    private String manualVideoConvertingFPS;

    private String manualVideoConvertingHeight;

    private String manualVideoConvertingLength;

    private String manualVideoConvertingWidth;

    private String[][] manualCropValues;
    private String outputFileName = "";
    private JTextField seriesSeasonNo;

    private String regTo;

    private String secondsToSkipForProfile;

    private JTextField seriesName;
    private String selFileName;
    private JTextField seriesNoOfSeasons;

    private String sourceVideoFramerateString = "";

    private JTextField subtitleTextField;
    private String totalConversionTime;

    private JTextField videoPath;

    private String videoConvertingAspect;

    private String videoConvertingFPS;

    private String videoConvertingHeight;

    private String videoConvertingLength;

    private String videoConvertingWidth;

    private JTextField widthField;

    private String[][] autoCropValues;

    private long startTime;

    private long progressBarStartTime;

    private String vidTrackID;

    private PictureTransferHandler editorPicHandler;

    private DTPicture editorPicture;

    private Object[] fileList;

    private MergeFilesDroppableTable mergeFilesTable;

    private MultipleInfoUpdateTask updateTask;

    private MultipleTVShowsInfoUpdateTask tvShowUpdateTask;

    /**
     * Holds a ShowPreview thread, or null before a preview is started.
     */
    private ShowPreview previewTask;

    private Dimension dimensionBeforeResize;

    private Point rightClickedPoint;

    private Process convertingProcess;

    private Process TaggingProcess;
    private Process autoCropProcess;
    private Process manualCropDetect;

    private Process mergingProcess;

    private Process MediaPlayerProcess;

    private Process createDVDProcess;

    private Process audioAmpProcess;

    private DroppableTable videosListTable;

    /**
     * Runtime.getRuntime returns the one Runtime of the JVM, so rt and convertingRT refer to the
     * same object.
     */
    private Runtime rt = Runtime.getRuntime();

    /**
     * Same object as rt. The second name does not give a separate runtime.
     */
    private Runtime convertingRT = Runtime.getRuntime();

    /**
     * These are javax.swing.Timer objects, so their actions run on the event dispatch thread.
     */
    private Timer cropDetectTimer;

    private Timer labelTimer;

    /**
     * Explicitly null until a seek check is started. Test it for null before stopping or reusing
     * it.
     */
    private Timer seekCheckTimer = null;

    private Timer systemNormalTimer;

    private JDialog shutDownConfirm;

    private JOptionPane shutDownConfirmPane;

    private VideoObject rollBackVideos[];
    private VideoObject currentVideoToConvert;
    private VideoObject currentVideoToConvertToAdd;

    private FlashingJLabel autocropMessage;

    private VideoLibrary editorTempLibrary;

    private VideoLibrary updatedInfoLibrary;

    private VideoObject editorVideo = null;
    private VideoObject videoToPlay = null;

    /**
     * All four URLs start null and stay null until assigned.
     */
    private URL donateURL = null;
    private URL tutorialsURL = null;
    private URL homeURL = null;
    private URL myURL = null;

    /**
     * Each crop side has its own model, so the four spinners change independently. Each starts at
     * 0 and accepts whole numbers from 0 to 2000 inclusive, in steps of 1. SpinnerNumberModel
     * throws IllegalArgumentException if the initial value lies outside min..max, so keep 0 inside
     * the range if the bounds change.
     */
    private SpinnerModel bottomModel = new SpinnerNumberModel(0, // initial
            // value
            0, // min
            2000, // max
            1); // step

    /**
     * Same range as bottomModel: 0 to 2000, step 1, starting at 0.
     */
    private SpinnerModel leftModel = new SpinnerNumberModel(0, // initial
            // value
            0, // min
            2000, // max
            1); // step

    /**
     * Same range as bottomModel: 0 to 2000, step 1, starting at 0.
     */
    private SpinnerModel rightModel = new SpinnerNumberModel(0, // initial
            // value
            0, // min
            2000, // max
            1); // step

    /**
     * Same range as bottomModel: 0 to 2000, step 1, starting at 0.
     */
    private SpinnerModel topModel = new SpinnerNumberModel(0, // initial
            // value
            0, // min
            2000, // max
            1); // step

    private DordeTroJFrame xvidCustomFrame;

    private DordeTroJFrame zuneCustomFrame;

    private DordeTroJFrame pspCustomFrame;

    private DordeTroJFrame iPodCustomFrame;
    private DordeTroJFrame h264CustomFrame;
    private DordeTroJFrame phone3GPCustomFrame;

    private DordeTroJFrame mjpegCustomFrame;

    private JTextField mergingInfo;

    private DordeTroJFrame mediaPlayer;

    private DordeTroJFrame editorFrame;

    private DordeTroJFrame mainGUIFrame;

    private DordeTroJFrame calculatorFrame;

    private DordeTroJFrame mencoderFrame;

    private DordeTroJFrame ffmpegFrame;

    private DordeTroJFrame wmvCustomFrame;

    public Utils utils;

    private DordeTroJFrame dvdCustomFrame;

    private DordeTroJFrame flashCustomFrame;

    private DordeTroJFrame createDVDToolFrame;

    private DordeTroJFrame mergeToolFrame;

    private DordeTroJFrame audioAmpToolFrame;

    private DordeTroJFrame conversionListFrame;

    private DordeTroJFrame conversionLogFrame;

    public boolean bugsLogChanged = false;

    public boolean demoVersion = false;

    public File bugsLog;

    /**
     * Starts at 0, which equals LIST. Compare it with LIST and GRID rather than with bare numbers.
     */
    public int viewMode = 0;

    public JDialog progressBarFrame;

    public JProgressBar progressBar;

    public Language lang = new Language();

    private static final String currentVersion = "5.1.2";

    /**
     * Swing Action that calls rebuildGUI, for use wherever an Action is expected, such as key
     * bindings or buttons.
     */
    private Action refreshAllWindowsAction = new AbstractAction() {
        private static final long serialVersionUID = 0L;

        @Override
        public void actionPerformed(ActionEvent event) {
            rebuildGUI();
        }
    };

    // Action that intentionally does nothing
    private Action doNothing = new AbstractAction() {
        private static final long serialVersionUID = 5665888875335094689L;

        @Override
        public void actionPerformed(ActionEvent event) {}
    };

    /**
     * Creates only the main frame. Every other frame field here is still null after construction.
     */
    public VidPlayer() {
        mainGUIFrame = new DordeTroJFrame();
    }

    /**
     * Returns as soon as the thread starts, before runImportMethods has finished. Callers cannot
     * assume the GUI exists when this returns.
     */
    public void initializeGUI() {
        (new GUIThread()).start();
    }

    /**
     * Does the GUI setup on a new thread rather than on the caller's thread or the event dispatch
     * thread.
     */
    public class GUIThread extends Thread {
        @Override
        public void run()
        {
            runImportMethods();
            // Printed only if runImportMethods returns normally. An exception there ends this
            // thread without printing it.
            System.out.println("Created GUI");
        }
    }

}
