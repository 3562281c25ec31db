package DordeTro;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.awt.event.ComponentListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionListener;

/**
 * One object acts as listener for every control and window built here, and actions are told apart
 * by their action command strings.
 */
public class VidPlayer implements ActionListener, WindowListener, ComponentListener, PropertyChangeListener, ItemListener, ChangeListener,
        ListSelectionListener, MouseListener, KeyListener {

    /**
     * bitrateField and fpsCombo are reassigned by both showCustomFlashSettings and
     * showCustom3GPSettings, so they refer to whichever dialog was opened last. widthField and the
     * audio combos are built only by the Flash dialog, and widthCombo only by the 3GP dialog.
     */
    private JTextField bitrateField;
    private JTextField widthField;
    private JComboBox fpsCombo;
    private JComboBox channelsCombo;
    private JComboBox samplingRateCombo;
    private JComboBox audioBitrateCombo;
    private JComboBox widthCombo;
    private JCheckBox noSound;
    public Language lang = new Language();

    private DordeTroJFrame flashCustomFrame;
    private DordeTroJFrame phone3GPCustomFrame;

    private Process convertingProcess;
    private VideoObject currentVideoToConvert;
    private ArrayList<ConvertingJob> batchJobList = new ArrayList<ConvertingJob>();

    private DordeTroJFrame mainGUIFrame;

    /**
     * Builds a new Flash settings frame on every call and shows it over the disabled main frame.
     * Swing components like these should be created on the event dispatch thread.
     */
    public void showCustomFlashSettings() {
        // Selects the whole text on click and on release, so typing replaces the old value. The
        // cast means this adapter may only be attached to JTextField instances.
        MouseAdapter showTextSelected = new MouseAdapter() {
            public void mouseClicked(MouseEvent me) {
                ((JTextField) me.getSource()).selectAll();
            }
            public void mouseReleased(MouseEvent me) {
                ((JTextField) me.getSource()).selectAll();
            }
        };
        // The main frame is raised above other windows once and then disabled, so clicks on it are
        // ignored while this dialog is open. Its always-on-top flag is cleared again so it does
        // not stay above the dialog. Nothing in this method enables it again; whatever closes this
        // dialog has to call setEnabled(true) on the main frame.
        mainGUIFrame.setAlwaysOnTop(true);
        mainGUIFrame.setEnabled(false);
        mainGUIFrame.setAlwaysOnTop(false);

        flashCustomFrame = new DordeTroJFrame("Flash Custom Settings");
        // The two settings frames get different names, "flashSettings" and "3GPSettings", while
        // both report their window events to this same object.
        flashCustomFrame.setName("flashSettings");
        // With DO_NOTHING_ON_CLOSE the window close button neither hides nor disposes the frame.
        // It only reports windowClosing to this object, which is registered as the window listener
        // on the next lines.
        flashCustomFrame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        flashCustomFrame.setAlwaysOnTop(true);
        flashCustomFrame.addWindowListener(this);
        JPanelY mainPanel = new JPanelY();

        JPanel widthPanel = new JPanel();
        widthPanel.setLayout(new BoxLayout(widthPanel, BoxLayout.X_AXIS));
        widthPanel.setAlignmentX(JComponent.LEFT_ALIGNMENT);
        JLabelBold widthLabel = new JLabelBold(lang.outputVideoWidth);
        widthField = new JTextField();
        // Defaults are plain text: 320 for width here and 250 for bitrate below. Nothing in this
        // method checks that what the user types is a number.
        widthField.setText("320");
        widthField.setPreferredSize(new Dimension(100, 20));
        // BoxLayout grows children up to their maximum size, so without this cap the field would
        // stretch across the whole row. Setting the preferred size alone does not stop that.
        widthField.setMaximumSize(new Dimension(100, 20));
        widthField.addMouseListener(showTextSelected);
        widthField.setToolTipText(lang.outputVideoWidth);

        widthPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        widthPanel.add(widthLabel);
        widthPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        widthPanel.add(widthField);
        widthPanel.add(Box.createRigidArea(new Dimension(10, 0)));

        JPanel bitratePanel = new JPanel();
        bitratePanel.setLayout(new BoxLayout(bitratePanel, BoxLayout.X_AXIS));
        bitratePanel.setAlignmentX(JComponent.LEFT_ALIGNMENT);
        JLabelBold bitrateLabel = new JLabelBold(lang.bitrateLabel);
        bitrateField = new JTextField();
        bitrateField.setText("250");
        bitrateField.setPreferredSize(new Dimension(100, 20));
        bitrateField.setMaximumSize(new Dimension(100, 20));
        bitrateField.addMouseListener(showTextSelected);
        JButton showCalculator = new JButton("Calc.");
        showCalculator.addActionListener(this);
        // Both dialogs send the same "bitrateCalc" command, so the command alone does not tell its
        // handler which dialog the button belongs to.
        showCalculator.setActionCommand("bitrateCalc");
        showCalculator.setToolTipText("Opens bitrate calculator to help you calculate bitrate required");
        bitrateField.setToolTipText(lang.outputVideoBitrate);
        bitratePanel.add(Box.createRigidArea(new Dimension(10, 0)));
        bitratePanel.add(bitrateLabel);
        bitratePanel.add(Box.createRigidArea(new Dimension(5, 0)));
        bitratePanel.add(bitrateField);
        bitratePanel.add(Box.createRigidArea(new Dimension(5, 0)));
        bitratePanel.add(showCalculator);
        bitratePanel.add(Box.createRigidArea(new Dimension(5, 0)));
        bitratePanel.add(new JLabel("(Use calculator if you are not sure)"));
        bitratePanel.add(Box.createRigidArea(new Dimension(10, 0)));

        JPanel fpsPanel = new JPanel();
        fpsPanel.setLayout(new BoxLayout(fpsPanel, BoxLayout.X_AXIS));
        fpsPanel.setAlignmentX(JComponent.LEFT_ALIGNMENT);
        JLabelBold fpsLabel = new JLabelBold(lang.calcFramerate);
        DefaultComboBoxModel fpsModel = new DefaultComboBoxModel();
        fpsCombo = new JComboBox(fpsModel);
        fpsModel.addElement("25");
        fpsModel.addElement("23.976");
        fpsModel.addElement("29.97");
        fpsModel.addElement("30");
        // The default is 25 fps at index 0. The entries are rounded text: 24000/1001 is 23.976...
        // and 30000/1001 is 29.970..., so code parsing them gets the rounded figures, not the
        // exact ratios.
        fpsCombo.setSelectedIndex(0);
        fpsCombo.setPreferredSize(new Dimension(90, 20));
        fpsCombo.setMaximumSize(new Dimension(90, 20));
        fpsCombo.setToolTipText("Output video framerate 25fps for PAL.");
        fpsPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        fpsPanel.add(fpsLabel);
        fpsPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        fpsPanel.add(fpsCombo);
        fpsPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        fpsPanel.add(new JLabel("(24000/1001 = 23.976, 30000/1001 = 29.97)"));
        fpsPanel.add(Box.createRigidArea(new Dimension(10, 0)));

        JPanel videoLabelPanel = new JPanel();
        videoLabelPanel.setLayout(new BoxLayout(videoLabelPanel, BoxLayout.X_AXIS));
        videoLabelPanel.setAlignmentX(JComponent.LEFT_ALIGNMENT);
        JLabelBold videoLabel = new JLabelBold(lang.video);
        videoLabel.setFont(videoLabel.getFont().deriveFont(Font.ITALIC));
        videoLabelPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        videoLabelPanel.add(videoLabel);
        videoLabelPanel.add(Box.createRigidArea(new Dimension(10, 0)));

        JPanel audioLabelPanel = new JPanel();
        audioLabelPanel.setLayout(new BoxLayout(audioLabelPanel, BoxLayout.X_AXIS));
        audioLabelPanel.setAlignmentX(JComponent.LEFT_ALIGNMENT);
        JLabelBold audioLabel = new JLabelBold(lang.audio);
        audioLabel.setFont(audioLabel.getFont().deriveFont(Font.ITALIC));
        audioLabelPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        audioLabelPanel.add(audioLabel);
        audioLabelPanel.add(Box.createRigidArea(new Dimension(10, 0)));

        JPanel audioChannelsPanel = new JPanel();
        audioChannelsPanel.setLayout(new BoxLayout(audioChannelsPanel, BoxLayout.X_AXIS));
        audioChannelsPanel.setAlignmentX(JComponent.LEFT_ALIGNMENT);
        JLabelBold channelsLabel = new JLabelBold(lang.audioChannels);
        DefaultComboBoxModel channelsModel = new DefaultComboBoxModel();
        channelsCombo = new JComboBox(channelsModel);
        channelsModel.addElement("1");
        channelsModel.addElement("2");
        // The default is picked by index, so index 1 here is "2" channels. Reordering the
        // addElement calls changes the default without any error.
        channelsCombo.setSelectedIndex(1);
        channelsCombo.setPreferredSize(new Dimension(90, 20));
        channelsCombo.setMaximumSize(new Dimension(90, 20));
        channelsCombo.setToolTipText(lang.channelsToolTip);
        audioChannelsPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        audioChannelsPanel.add(channelsLabel);
        audioChannelsPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        audioChannelsPanel.add(channelsCombo);
        audioChannelsPanel.add(Box.createRigidArea(new Dimension(10, 0)));

        JPanel audioSamplingRatePanel = new JPanel();
        audioSamplingRatePanel.setLayout(new BoxLayout(audioSamplingRatePanel, BoxLayout.X_AXIS));
        audioSamplingRatePanel.setAlignmentX(JComponent.LEFT_ALIGNMENT);
        JLabelBold samplingRateLabel = new JLabelBold(lang.audioSamplingRate);
        DefaultComboBoxModel samplingRateModel = new DefaultComboBoxModel();
        samplingRateCombo = new JComboBox(samplingRateModel);
        samplingRateModel.addElement("48000");
        samplingRateModel.addElement("44100");
        samplingRateModel.addElement("22050");
        // Index 1 selects "44100" as the default sampling rate.
        samplingRateCombo.setSelectedIndex(1);
        samplingRateCombo.setPreferredSize(new Dimension(90, 20));
        samplingRateCombo.setMaximumSize(new Dimension(90, 20));
        samplingRateCombo.setToolTipText(lang.audioSamplingRate);
        audioSamplingRatePanel.add(Box.createRigidArea(new Dimension(10, 0)));
        audioSamplingRatePanel.add(samplingRateLabel);
        audioSamplingRatePanel.add(Box.createRigidArea(new Dimension(5, 0)));
        audioSamplingRatePanel.add(samplingRateCombo);
        audioSamplingRatePanel.add(Box.createRigidArea(new Dimension(10, 0)));

        JPanel audioBitratePanel = new JPanel();
        audioBitratePanel.setLayout(new BoxLayout(audioBitratePanel, BoxLayout.X_AXIS));
        audioBitratePanel.setAlignmentX(JComponent.LEFT_ALIGNMENT);
        JLabelBold audioBitrateLabel = new JLabelBold(lang.audioBitrate);
        DefaultComboBoxModel audioBitrateModel = new DefaultComboBoxModel();
        audioBitrateCombo = new JComboBox(audioBitrateModel);
        audioBitrateModel.addElement("128");
        audioBitrateModel.addElement("112");
        audioBitrateModel.addElement("96");
        audioBitrateModel.addElement("64");
        audioBitrateModel.addElement("48");
        // Index 2 selects "96" as the default audio bitrate.
        audioBitrateCombo.setSelectedIndex(2);
        audioBitrateCombo.setPreferredSize(new Dimension(90, 20));
        audioBitrateCombo.setMaximumSize(new Dimension(90, 20));
        audioBitrateCombo.setToolTipText(lang.audioBitrate);
        audioBitratePanel.add(Box.createRigidArea(new Dimension(10, 0)));
        audioBitratePanel.add(audioBitrateLabel);
        audioBitratePanel.add(Box.createRigidArea(new Dimension(5, 0)));
        audioBitratePanel.add(audioBitrateCombo);
        audioBitratePanel.add(Box.createRigidArea(new Dimension(10, 0)));

        JPanel noSoundPanel = new JPanel();
        noSoundPanel.setLayout(new BoxLayout(noSoundPanel, BoxLayout.X_AXIS));
        noSoundPanel.setAlignmentY(JComponent.TOP_ALIGNMENT);
        noSoundPanel.setAlignmentX(JComponent.LEFT_ALIGNMENT);
        // noSound is not created in this method, so it must already be set before this method is
        // called.
        noSound.setActionCommand("noSoundChanged");
        noSound.addActionListener(this);
        // The audio combos start enabled or disabled to match the checkbox as it stands when the
        // dialog opens. Later toggles arrive as the "noSoundChanged" action.
        if (noSound.isSelected()) {
            audioBitrateCombo.setEnabled(false);
            channelsCombo.setEnabled(false);
            samplingRateCombo.setEnabled(false);
        } else {
            audioBitrateCombo.setEnabled(true);
            channelsCombo.setEnabled(true);
            samplingRateCombo.setEnabled(true);
        }
        noSoundPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        noSoundPanel.add(noSound);
        noSoundPanel.add(Box.createRigidArea(new Dimension(10, 0)));

        JPanel defaultPanel = new JPanel();
        defaultPanel.setLayout(new BoxLayout(defaultPanel, BoxLayout.X_AXIS));
        defaultPanel.setAlignmentX(JComponent.LEFT_ALIGNMENT);
        JButton confirmButton = new JButton(lang.confirm);
        confirmButton.addActionListener(this);
        // "confirmFlash" and "cancelFlash" are what the action handler receives from this dialog,
        // while the 3GP dialog sends "confirm3GP" and "cancel3GP". Renaming one of these strings
        // means renaming the matching handler case too.
        confirmButton.setActionCommand("confirmFlash");
        confirmButton.setToolTipText(lang.confirmSettings);
        JButton cancelButton = new JButton(lang.cancel);
        cancelButton.addActionListener(this);
        cancelButton.setActionCommand("cancelFlash");
        cancelButton.setToolTipText(lang.cancelSettings);
        defaultPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        // The glue on both sides of the buttons centres them in the row, and the rigid areas keep
        // a 10 pixel margin at each end.
        defaultPanel.add(Box.createHorizontalGlue());
        defaultPanel.add(confirmButton);
        defaultPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        defaultPanel.add(cancelButton);
        defaultPanel.add(Box.createHorizontalGlue());
        defaultPanel.add(Box.createRigidArea(new Dimension(10, 0)));

        mainPanel.add(Box.createRigidArea(new Dimension(0, 10)));
        mainPanel.add(videoLabelPanel);
        mainPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        mainPanel.add(widthPanel);
        mainPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        mainPanel.add(bitratePanel);
        mainPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        mainPanel.add(fpsPanel);
        mainPanel.add(Box.createRigidArea(new Dimension(0, 20)));

        JSeparator separator = new JSeparator(SwingConstants.HORIZONTAL);
        mainPanel.add(separator);
        mainPanel.add(audioLabelPanel);
        mainPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        mainPanel.add(audioChannelsPanel);
        mainPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        mainPanel.add(audioSamplingRatePanel);
        mainPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        mainPanel.add(audioBitratePanel);
        mainPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        mainPanel.add(noSoundPanel);
        mainPanel.add(Box.createRigidArea(new Dimension(0, 20)));

        mainPanel.add(defaultPanel);
        mainPanel.add(Box.createRigidArea(new Dimension(0, 10)));
        flashCustomFrame.setContentPane(mainPanel);
        flashCustomFrame.setTitle("Flash Custom Settings");
        // pack() must run before the centering below, because the frame size read there is only
        // the laid-out size once packing is done.
        flashCustomFrame.pack();
        flashCustomFrame.setResizable(false);

        // Center the settings frame
        int moveUp = mainGUIFrame.getSize().height / 2 - flashCustomFrame.getSize().height / 2;
        int moveLeft = mainGUIFrame.getSize().width / 2 - flashCustomFrame.getSize().width / 2;
        // Each offset is half the main frame size minus half the dialog size. For a main frame of
        // 800x600 and a dialog of 400x300, moveLeft = 400 - 200 = 200 and moveUp = 300 - 150 =
        // 150. A dialog larger than the main frame gives negative offsets and overlaps the main
        // frame's edges.
        flashCustomFrame.setLocation(mainGUIFrame.getLocation().x + moveLeft, mainGUIFrame.getLocation().y + moveUp);

        flashCustomFrame.setVisible(true);
    }

    /**
     * Builds a new 3GP settings frame on every call. This dialog has no audio section, so the
     * audio combos and noSound keep whatever the last Flash dialog left, or stay null if that
     * dialog was never opened. Width is picked from fixed values, 176 or 352, rather than typed.
     */
    public void showCustom3GPSettings() {
        MouseAdapter showTextSelected = new MouseAdapter() {
            public void mouseClicked(MouseEvent me) {
                ((JTextField) me.getSource()).selectAll();
            }
            public void mouseReleased(MouseEvent me) {
                ((JTextField) me.getSource()).selectAll();
            }
        };
        mainGUIFrame.setAlwaysOnTop(true);
        mainGUIFrame.setEnabled(false);
        mainGUIFrame.setAlwaysOnTop(false);

        phone3GPCustomFrame = new DordeTroJFrame("3GP Custom Settings");
        phone3GPCustomFrame.setName("3GPSettings");
        phone3GPCustomFrame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        phone3GPCustomFrame.setAlwaysOnTop(true);
        phone3GPCustomFrame.addWindowListener(this);
        JPanelY mainPanel = new JPanelY();

        JPanel widthPanel = new JPanel();
        widthPanel.setLayout(new BoxLayout(widthPanel, BoxLayout.X_AXIS));
        widthPanel.setAlignmentX(JComponent.LEFT_ALIGNMENT);
        JLabelBold widthLabel = new JLabelBold(lang.outputVideoWidth);
        DefaultComboBoxModel widthModel = new DefaultComboBoxModel();
        widthCombo = new JComboBox(widthModel);
        widthModel.addElement("176");
        widthModel.addElement("352");
        widthCombo.setSelectedIndex(0);
        widthCombo.setPreferredSize(new Dimension(90, 20));
        widthCombo.setMaximumSize(new Dimension(90, 20));
        widthCombo.setToolTipText("Output video width, check phones specs.");

        widthPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        widthPanel.add(widthLabel);
        widthPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        widthPanel.add(widthCombo);
        widthPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        widthPanel.add(new JLabel("check phone specs"));
        widthPanel.add(Box.createRigidArea(new Dimension(10, 0)));

        JPanel bitratePanel = new JPanel();
        bitratePanel.setLayout(new BoxLayout(bitratePanel, BoxLayout.X_AXIS));
        bitratePanel.setAlignmentX(JComponent.LEFT_ALIGNMENT);
        JLabelBold bitrateLabel = new JLabelBold(lang.bitrateLabel);
        bitrateField = new JTextField();
        bitrateField.setText("250");
        bitrateField.setPreferredSize(new Dimension(100, 20));
        bitrateField.setMaximumSize(new Dimension(100, 20));
        bitrateField.addMouseListener(showTextSelected);
        JButton showCalculator = new JButton("Calc.");
        showCalculator.addActionListener(this);
        showCalculator.setActionCommand("bitrateCalc");
        showCalculator.setToolTipText("Opens bitrate calculator to help you calculate bitrate required");
        bitrateField.setToolTipText("Output video bitrate, no greater than 1500kbps check apple website for newest guidelines");
        bitratePanel.add(Box.createRigidArea(new Dimension(10, 0)));
        bitratePanel.add(bitrateLabel);
        bitratePanel.add(Box.createRigidArea(new Dimension(5, 0)));
        bitratePanel.add(bitrateField);
        bitratePanel.add(Box.createRigidArea(new Dimension(5, 0)));
        bitratePanel.add(showCalculator);
        bitratePanel.add(Box.createRigidArea(new Dimension(5, 0)));
        bitratePanel.add(new JLabel("(Use calculator if you are not sure)"));
        bitratePanel.add(Box.createRigidArea(new Dimension(10, 0)));

        JPanel fpsPanel = new JPanel();
        fpsPanel.setLayout(new BoxLayout(fpsPanel, BoxLayout.X_AXIS));
        fpsPanel.setAlignmentX(JComponent.LEFT_ALIGNMENT);
        JLabelBold fpsLabel = new JLabelBold(lang.calcFramerate);
        DefaultComboBoxModel fpsModel = new DefaultComboBoxModel();
        fpsCombo = new JComboBox(fpsModel);
        fpsModel.addElement("12");
        fpsModel.addElement("15");
        fpsModel.addElement("25");
        fpsCombo.setSelectedIndex(0);
        fpsCombo.setPreferredSize(new Dimension(90, 20));
        fpsCombo.setMaximumSize(new Dimension(90, 20));
        fpsCombo.setToolTipText("Output video framerate, check phone specs");
        fpsPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        fpsPanel.add(fpsLabel);
        fpsPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        fpsPanel.add(fpsCombo);
        fpsPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        fpsPanel.add(new JLabel("Check phone specs"));
        fpsPanel.add(Box.createRigidArea(new Dimension(10, 0)));

        JPanel videoLabelPanel = new JPanel();
        videoLabelPanel.setLayout(new BoxLayout(videoLabelPanel, BoxLayout.X_AXIS));
        videoLabelPanel.setAlignmentX(JComponent.LEFT_ALIGNMENT);
        JLabelBold videoLabel = new JLabelBold(lang.video);
        videoLabel.setFont(videoLabel.getFont().deriveFont(Font.ITALIC));
        videoLabelPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        videoLabelPanel.add(videoLabel);
        videoLabelPanel.add(Box.createRigidArea(new Dimension(10, 0)));

        JPanel defaultPanel = new JPanel();
        defaultPanel.setLayout(new BoxLayout(defaultPanel, BoxLayout.X_AXIS));
        defaultPanel.setAlignmentX(JComponent.LEFT_ALIGNMENT);
        JButton confirmButton = new JButton(lang.confirm);
        confirmButton.addActionListener(this);
        confirmButton.setActionCommand("confirm3GP");
        confirmButton.setToolTipText(lang.confirmSettings);
        JButton cancelButton = new JButton(lang.cancel);
        cancelButton.addActionListener(this);
        cancelButton.setActionCommand("cancel3GP");
        cancelButton.setToolTipText(lang.cancelSettings);
        defaultPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        defaultPanel.add(Box.createHorizontalGlue());
        defaultPanel.add(confirmButton);
        defaultPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        defaultPanel.add(cancelButton);
        defaultPanel.add(Box.createHorizontalGlue());
        defaultPanel.add(Box.createRigidArea(new Dimension(10, 0)));

        mainPanel.add(Box.createRigidArea(new Dimension(0, 10)));
        mainPanel.add(videoLabelPanel);
        mainPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        mainPanel.add(widthPanel);
        mainPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        mainPanel.add(bitratePanel);
        mainPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        mainPanel.add(fpsPanel);
        mainPanel.add(Box.createRigidArea(new Dimension(0, 20)));

        mainPanel.add(defaultPanel);
        mainPanel.add(Box.createRigidArea(new Dimension(0, 10)));
        phone3GPCustomFrame.setContentPane(mainPanel);
        phone3GPCustomFrame.setTitle("3GP Custom Settings");
        phone3GPCustomFrame.pack();
        phone3GPCustomFrame.setResizable(false);

        // Center the settings frame
        int moveUp = mainGUIFrame.getSize().height / 2 - phone3GPCustomFrame.getSize().height / 2;
        int moveLeft = mainGUIFrame.getSize().width / 2 - phone3GPCustomFrame.getSize().width / 2;
        phone3GPCustomFrame.setLocation(mainGUIFrame.getLocation().x + moveLeft, mainGUIFrame.getLocation().y + moveUp);

        phone3GPCustomFrame.setVisible(true);
    }

    /**
     * Starts a conversion only when none is running; a non-null convertingProcess counts as a
     * running conversion. Only the first job in batchJobList is passed on, and this method leaves
     * that job in the list.
     */
    public void convertSelectedVideos() {

        if (convertingProcess == null) {

            // The list is created at its declaration, so null appears here only if it is replaced
            // elsewhere. A null list and an empty list show the same message.
            if (batchJobList == null) {
                displayMessage(-1, lang.noJobInBatchList);
            } else if (batchJobList.size() > 0) {
                currentVideoToConvert = batchJobList.get(0).getVideoToConvert();
                startConversionProcess();
            } else {
                displayMessage(-1, lang.noJobInBatchList);
            }

        } else {
            displayMessage(-1, lang.encodingAlreadyRunning);
        }
    }
}
