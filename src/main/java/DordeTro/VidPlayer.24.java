package DordeTro;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.awt.event.ComponentListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeListener;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionListener;

/**
 * One instance acts as the listener for the buttons and the settings window built below. All
 * action, window and component events from those parts arrive back at this object.
 */
public class VidPlayer implements ActionListener, WindowListener, ComponentListener, PropertyChangeListener, ItemListener, ChangeListener, ListSelectionListener ,MouseListener ,KeyListener 
{
    /**
     * The combo boxes and text fields are only assigned in showCustomH264Settings. They stay null
     * until it has run, and each call replaces them with new components set back to their
     * defaults.
     */
    private JComboBox audioBitrateCombo;
    private JComboBox channelsCombo;
    private JComboBox fpsCombo;
    private JComboBox framerefCombo;
    private JComboBox h264BFramesCombo;
    private JComboBox h264QCompCombo;
    private JComboBox h264TrellisCombo;
    private JComboBox keyfintCombo;
    private JComboBox mp4MuxingCombo;
    private JComboBox partitionsCombo;
    private JComboBox quicktimeCompatibleCombo;
    private JComboBox samplingRateCombo;
    private JComboBox subqCombo;
    private JComboBox twoPassCombo;
    private DordeTroJFrame h264CustomFrame;
    private DordeTroJFrame mainGUIFrame;
    private JTextField bitrateField;
    private JTextField widthField;
    /**
     * Labels, tooltips and the two-pass Yes/No items come from here. The two-pass selection
     * therefore has to be compared against lang.yes and lang.no, not against literal strings.
     */
    public Language lang = new Language();

    /**
     * Builds and shows the custom H264 settings window over the main window, and disables the main
     * window while it is open.
     */
    public void showCustomH264Settings() 
    {
        // The single adapter is shared by the width and bitrate fields, and it casts the event
        // source to JTextField. Attach it only to text fields, or the cast throws.
        MouseAdapter mouseAdapter = new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent e) {
                    JTextField field = (JTextField)e.getSource();
                    field.selectAll();
                }

                // A click first places the caret, which clears the selection. Selecting again on
                // release leaves the whole value selected, so typing replaces it.
                @Override
                public void mouseReleased(MouseEvent e) {
                    JTextField field = (JTextField)e.getSource();
                    field.selectAll();
                }
            };
        // The main frame is briefly set always-on-top to bring it forward, then disabled so it
        // ignores input. This makes the settings window behave like a modal dialog. Nothing in
        // this method enables it again.
        mainGUIFrame.setAlwaysOnTop(true);
        mainGUIFrame.setEnabled(false);
        mainGUIFrame.setAlwaysOnTop(false);
        h264CustomFrame = new DordeTroJFrame("H264 Custom Settings");
        h264CustomFrame.setName("h264Settings");
        // 0 is DO_NOTHING_ON_CLOSE, so the title-bar close button does not hide the window. The
        // windowClosing event just goes to the listener added next.
        h264CustomFrame.setDefaultCloseOperation(0);
        // Keeps the settings window above the disabled main frame so it cannot get lost behind it.
        h264CustomFrame.setAlwaysOnTop(true);
        h264CustomFrame.addWindowListener(this);
        JPanelY mainPanel = new JPanelY();
        JPanel widthPanel = new JPanel();
        // Axis 0 is BoxLayout.X_AXIS, so each row lays out left to right. Rigid areas give fixed
        // gaps of 10 px at the row edges and 5 px between items.
        widthPanel.setLayout(new BoxLayout(widthPanel, 0));
        // Every row uses alignment 0.0, meaning left. Mixing values would make the rows shift
        // against each other in the parent.
        widthPanel.setAlignmentX(0.0f);
        JLabelBold widthLabel = new JLabelBold(this.lang.outputVideoWidth);
        this.widthField = new JTextField();
        // The default 720 is already a multiple of 16 (45 × 16).
        this.widthField.setText("720");
        this.widthField.setPreferredSize(new Dimension(100, 20));
        // BoxLayout stretches children up to their maximum size. Capping the maximum keeps the
        // field at 100 × 20 instead of filling the row.
        this.widthField.setMaximumSize(new Dimension(100, 20));
        this.widthField.addMouseListener(mouseAdapter);
        this.widthField.setToolTipText(this.lang.outputVideoWidth);
        widthPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        widthPanel.add(widthLabel);
        widthPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        widthPanel.add(this.widthField);
        widthPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        widthPanel.add(new JLabel("(Will be rounded to nearest multiple of 16)"));
        widthPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        JPanel bitratePanel = new JPanel();
        bitratePanel.setLayout(new BoxLayout(bitratePanel, 0));
        bitratePanel.setAlignmentX(0.0f);
        JLabelBold bitrateLabel = new JLabelBold(this.lang.bitrateLabel);
        this.bitrateField = new JTextField();
        this.bitrateField.setText("1200");
        this.bitrateField.setPreferredSize(new Dimension(100, 20));
        this.bitrateField.setMaximumSize(new Dimension(100, 20));
        this.bitrateField.addMouseListener(mouseAdapter);
        JButton calcButton = new JButton("Calc.");
        calcButton.addActionListener(this);
        // The action command string is what actionPerformed sees, so it must match there exactly.
        // The same applies to the confirm and cancel commands below.
        calcButton.setActionCommand("bitrateCalc");
        calcButton.setToolTipText("Opens bitrate calculator to help you calculate bitrate required");
        this.bitrateField.setToolTipText(this.lang.outputVideoBitrate);
        bitratePanel.add(Box.createRigidArea(new Dimension(10, 0)));
        bitratePanel.add(bitrateLabel);
        bitratePanel.add(Box.createRigidArea(new Dimension(5, 0)));
        bitratePanel.add(this.bitrateField);
        bitratePanel.add(Box.createRigidArea(new Dimension(5, 0)));
        bitratePanel.add(calcButton);
        bitratePanel.add(Box.createRigidArea(new Dimension(5, 0)));
        bitratePanel.add(new JLabel("(Use calculator if you are not sure)"));
        bitratePanel.add(Box.createRigidArea(new Dimension(10, 0)));
        JPanel subqPanel = new JPanel();
        subqPanel.setLayout(new BoxLayout(subqPanel, 0));
        subqPanel.setAlignmentX(0.0f);
        JLabelBold subqLabel = new JLabelBold("SubQ");
        DefaultComboBoxModel subqComboConstructor = new DefaultComboBoxModel();
        this.subqCombo = new JComboBox<Object>(subqComboConstructor);
        // SubQ items are Strings "1" to "7", while FrameRef and BFrames below hold Integers. Code
        // reading getSelectedItem must handle both types.
        subqComboConstructor.addElement("1");
        subqComboConstructor.addElement("2");
        subqComboConstructor.addElement("3");
        subqComboConstructor.addElement("4");
        subqComboConstructor.addElement("5");
        subqComboConstructor.addElement("6");
        subqComboConstructor.addElement("7");
        // Index 5 selects "6".
        this.subqCombo.setSelectedIndex(5);
        this.subqCombo.setPreferredSize(new Dimension(30, 20));
        this.subqCombo.setMaximumSize(new Dimension(45, 20));
        this.subqCombo.setToolTipText("Quantization quality the higher the better");
        subqPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        subqPanel.add(subqLabel);
        subqPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        subqPanel.add(this.subqCombo);
        subqPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        subqPanel.add(new JLabel("(Higher=better)"));
        subqPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        JPanel framerefPanel = new JPanel();
        framerefPanel.setLayout(new BoxLayout(framerefPanel, 0));
        framerefPanel.setAlignmentX(0.0f);
        JLabelBold framerefLabel = new JLabelBold("FrameRef");
        DefaultComboBoxModel framerefComboConstructor = new DefaultComboBoxModel();
        this.framerefCombo = new JComboBox<Object>(framerefComboConstructor);
        // Adds Integers 1 to 16. Index 5 below is therefore the value 6, which matches the "> 6"
        // advice in the label.
        for (int i = 1; i < 17; ++i) {
            framerefComboConstructor.addElement(i);
        }
        this.framerefCombo.setSelectedIndex(5);
        this.framerefCombo.setPreferredSize(new Dimension(30, 20));
        this.framerefCombo.setMaximumSize(new Dimension(45, 20));
        this.framerefCombo.setToolTipText("Frame Ref the higher the better but greater than 6 takes too long");
        framerefPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        framerefPanel.add(framerefLabel);
        framerefPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        framerefPanel.add(this.framerefCombo);
        framerefPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        framerefPanel.add(new JLabel("(Higher=better but > 6 not worth the extra time)"));
        framerefPanel.add(Box.createRigidArea(new Dimension(10, 0)));

        JPanel h264BFramesComboPanel = new JPanel();
        h264BFramesComboPanel.setLayout(new BoxLayout(h264BFramesComboPanel, 0));
        h264BFramesComboPanel.setAlignmentX(0.0f);
        JLabelBold h264BFramesLabel = new JLabelBold("BFrames");
        DefaultComboBoxModel bFramesComboConstructor = new DefaultComboBoxModel();
        this.h264BFramesCombo = new JComboBox<Object>(bFramesComboConstructor);
        // Adds Integers 0 to 16. Because this list starts at 0, the index equals the value, so
        // index 1 selects 1.
        for (int i = 0; i < 17; ++i) {
            bFramesComboConstructor.addElement(i);
        }
        this.h264BFramesCombo.setSelectedIndex(1);
        this.h264BFramesCombo.setPreferredSize(new Dimension(70, 20));
        this.h264BFramesCombo.setMaximumSize(new Dimension(70, 20));
        this.h264BFramesCombo.setToolTipText("BFrames");
        h264BFramesComboPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        h264BFramesComboPanel.add(h264BFramesLabel);
        h264BFramesComboPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        h264BFramesComboPanel.add(this.h264BFramesCombo);
        h264BFramesComboPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        JPanel h264QCompComboPanel = new JPanel();
        h264QCompComboPanel.setLayout(new BoxLayout(h264QCompComboPanel, 0));
        h264QCompComboPanel.setAlignmentX(0.0f);
        JLabelBold h264QCompLabel = new JLabelBold("QComp");
        DefaultComboBoxModel qCompComboConstructor = new DefaultComboBoxModel();
        this.h264QCompCombo = new JComboBox<Object>(qCompComboConstructor);
        qCompComboConstructor.addElement("0.4");
        qCompComboConstructor.addElement("0.5");
        qCompComboConstructor.addElement("0.6");
        qCompComboConstructor.addElement("0.7");
        qCompComboConstructor.addElement("0.8");
        // Index 2 selects "0.6", which is the default quoted in the tooltip.
        this.h264QCompCombo.setSelectedIndex(2);
        this.h264QCompCombo.setPreferredSize(new Dimension(70, 20));
        this.h264QCompCombo.setMaximumSize(new Dimension(70, 20));
        this.h264QCompCombo.setToolTipText("QComp, default = 0.6 A lower value makes the bitrate more constant, while a higher value makes the quantization parameter more constant");
        h264QCompComboPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        h264QCompComboPanel.add(h264QCompLabel);
        h264QCompComboPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        h264QCompComboPanel.add(this.h264QCompCombo);
        h264QCompComboPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        JPanel keyfintPanel = new JPanel();
        keyfintPanel.setLayout(new BoxLayout(keyfintPanel, 0));
        keyfintPanel.setAlignmentX(0.0f);
        JLabelBold keyfintLabel = new JLabelBold("Key Frame interval");
        DefaultComboBoxModel keyfintComboConstructor = new DefaultComboBoxModel();
        this.keyfintCombo = new JComboBox<Object>(keyfintComboConstructor);
        keyfintComboConstructor.addElement("240");
        keyfintComboConstructor.addElement("250");
        keyfintComboConstructor.addElement("300");
        keyfintComboConstructor.addElement("480");
        keyfintComboConstructor.addElement("500");
        keyfintComboConstructor.addElement("600");
        // Index 1 selects "250". That equals the default framerate of 25 × 10, as the label
        // advises.
        this.keyfintCombo.setSelectedIndex(1);
        this.keyfintCombo.setPreferredSize(new Dimension(50, 20));
        this.keyfintCombo.setMaximumSize(new Dimension(50, 20));
        this.keyfintCombo.setToolTipText("Key Frame interval, should be framerate x 10. Less wastes space, more decreases quality and seek time is worse.");
        keyfintPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        keyfintPanel.add(keyfintLabel);
        keyfintPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        keyfintPanel.add(this.keyfintCombo);
        keyfintPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        keyfintPanel.add(new JLabel("(Framerate x 10)"));
        keyfintPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        JPanel fpsPanel = new JPanel();
        fpsPanel.setLayout(new BoxLayout(fpsPanel, 0));
        fpsPanel.setAlignmentX(0.0f);
        JLabelBold fpsLabel = new JLabelBold(this.lang.calcFramerate);
        DefaultComboBoxModel fpsComboConstructor = new DefaultComboBoxModel();
        this.fpsCombo = new JComboBox<Object>(fpsComboConstructor);
        fpsComboConstructor.addElement("25");
        // The item is a rounded label: 24000/1001 = 23.976023…, and 30000/1001 = 29.970029….
        // Parsing these strings gives the rounded value, not the exact ratio.
        fpsComboConstructor.addElement("23.976");
        fpsComboConstructor.addElement("29.97");
        fpsComboConstructor.addElement("48");
        fpsComboConstructor.addElement("50");
        fpsComboConstructor.addElement("60");
        // Index 0 selects "25". The default key frame interval of 250 is based on this value.
        this.fpsCombo.setSelectedIndex(0);
        this.fpsCombo.setPreferredSize(new Dimension(90, 20));
        this.fpsCombo.setMaximumSize(new Dimension(90, 20));
        this.fpsCombo.setToolTipText("Output video framerate 25fps for PAL.");
        fpsPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        fpsPanel.add(fpsLabel);
        fpsPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        fpsPanel.add(this.fpsCombo);
        fpsPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        fpsPanel.add(new JLabel("(24000/1001 = 23.976, 30000/1001 = 29.97)"));
        fpsPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        JPanel partitionsPanel = new JPanel();
        partitionsPanel.setLayout(new BoxLayout(partitionsPanel, 0));
        partitionsPanel.setAlignmentX(0.0f);
        JLabelBold partitionsLabel = new JLabelBold("Partitions");
        DefaultComboBoxModel partitionsComboConstructor = new DefaultComboBoxModel();
        this.partitionsCombo = new JComboBox<Object>(partitionsComboConstructor);
        partitionsComboConstructor.addElement("8x4");
        partitionsComboConstructor.addElement("4x8");
        partitionsComboConstructor.addElement("4x4");
        partitionsComboConstructor.addElement("all");
        // Index 3 selects "all".
        this.partitionsCombo.setSelectedIndex(3);
        this.partitionsCombo.setPreferredSize(new Dimension(70, 20));
        this.partitionsCombo.setMaximumSize(new Dimension(70, 20));
        this.partitionsCombo.setToolTipText("Sub conversion partitions. All for better quality, or read guides to know what each do.");
        partitionsPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        partitionsPanel.add(partitionsLabel);
        partitionsPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        partitionsPanel.add(this.partitionsCombo);
        partitionsPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        partitionsPanel.add(new JLabel("(all recommended for high-motion)"));
        partitionsPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        JPanel h264TrellisComboPanel = new JPanel();
        h264TrellisComboPanel.setLayout(new BoxLayout(h264TrellisComboPanel, 0));
        h264TrellisComboPanel.setAlignmentX(0.0f);
        JLabelBold h264TrellisLabel = new JLabelBold("Trellis");
        DefaultComboBoxModel trellisComboConstructor = new DefaultComboBoxModel();
        this.h264TrellisCombo = new JComboBox<Object>(trellisComboConstructor);
        // Trellis, QuickTime and MP4 muxing use the fixed strings "True" and "False", unlike
        // two-pass, which uses the language strings.
        trellisComboConstructor.addElement("True");
        trellisComboConstructor.addElement("False");
        this.h264TrellisCombo.setSelectedIndex(0);
        this.h264TrellisCombo.setPreferredSize(new Dimension(70, 20));
        this.h264TrellisCombo.setMaximumSize(new Dimension(70, 20));
        this.h264TrellisCombo.setToolTipText("Trellis optimization.");
        h264TrellisComboPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        h264TrellisComboPanel.add(h264TrellisLabel);
        h264TrellisComboPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        h264TrellisComboPanel.add(this.h264TrellisCombo);
        h264TrellisComboPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        JPanel qtCompatibleComboPanel = new JPanel();
        qtCompatibleComboPanel.setLayout(new BoxLayout(qtCompatibleComboPanel, 0));
        qtCompatibleComboPanel.setAlignmentX(0.0f);
        JLabelBold qtCompatibleLabel = new JLabelBold("Quicktime 7 compatible");
        DefaultComboBoxModel qtcComboConstructor = new DefaultComboBoxModel();
        this.quicktimeCompatibleCombo = new JComboBox<Object>(qtcComboConstructor);
        qtcComboConstructor.addElement("True");
        qtcComboConstructor.addElement("False");
        // Index 1 selects "False", while trellis and MP4 muxing default to "True".
        this.quicktimeCompatibleCombo.setSelectedIndex(1);
        this.quicktimeCompatibleCombo.setPreferredSize(new Dimension(70, 20));
        this.quicktimeCompatibleCombo.setMaximumSize(new Dimension(70, 20));
        this.quicktimeCompatibleCombo.setToolTipText("Quicktime 7 compatible");
        qtCompatibleComboPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        qtCompatibleComboPanel.add(qtCompatibleLabel);
        qtCompatibleComboPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        qtCompatibleComboPanel.add(this.quicktimeCompatibleCombo);
        qtCompatibleComboPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        JPanel mp4MuxingComboPanel = new JPanel();
        mp4MuxingComboPanel.setLayout(new BoxLayout(mp4MuxingComboPanel, 0));
        mp4MuxingComboPanel.setAlignmentX(0.0f);
        JLabelBold mp4MuxingLabel = new JLabelBold("Mux to MP4");
        DefaultComboBoxModel comboConstructor = new DefaultComboBoxModel();
        this.mp4MuxingCombo = new JComboBox<Object>(comboConstructor);
        comboConstructor.addElement("True");
        comboConstructor.addElement("False");
        this.mp4MuxingCombo.setSelectedIndex(0);
        this.mp4MuxingCombo.setPreferredSize(new Dimension(70, 20));
        this.mp4MuxingCombo.setMaximumSize(new Dimension(70, 20));
        this.mp4MuxingCombo.setToolTipText("Mux final avi to MP4.");
        mp4MuxingComboPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        mp4MuxingComboPanel.add(mp4MuxingLabel);
        mp4MuxingComboPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        mp4MuxingComboPanel.add(this.mp4MuxingCombo);
        mp4MuxingComboPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        mp4MuxingComboPanel.add(new JLabel("False if you want to merge later"));
        mp4MuxingComboPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        JPanel twoPassComboPanel = new JPanel();
        twoPassComboPanel.setLayout(new BoxLayout(twoPassComboPanel, 0));
        twoPassComboPanel.setAlignmentX(0.0f);
        JLabelBold twoPassLabel = new JLabelBold("Two Pass Encoding");
        DefaultComboBoxModel twoPassComboConstructor = new DefaultComboBoxModel();
        this.twoPassCombo = new JComboBox<Object>(twoPassComboConstructor);
        twoPassComboConstructor.addElement(this.lang.yes);
        twoPassComboConstructor.addElement(this.lang.no);
        this.twoPassCombo.setSelectedIndex(0);
        this.twoPassCombo.setPreferredSize(new Dimension(90, 20));
        this.twoPassCombo.setMaximumSize(new Dimension(90, 20));
        this.twoPassCombo.setToolTipText("Two pass encoding, recommended for much better quality");
        twoPassComboPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        twoPassComboPanel.add(twoPassLabel);
        twoPassComboPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        twoPassComboPanel.add(this.twoPassCombo);
        twoPassComboPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        JPanel videoPanel = new JPanel();
        videoPanel.setLayout(new BoxLayout(videoPanel, 0));
        videoPanel.setAlignmentX(0.0f);
        JLabelBold videoLabel = new JLabelBold(this.lang.video);
        // The int literal picks deriveFont(int style), and 2 is Font.ITALIC. This overload
        // replaces the whole style, so other style bits on the label's font are dropped. Writing
        // 2f would call the float overload and set the size to 2 instead.
        videoLabel.setFont(videoLabel.getFont().deriveFont(2));
        videoPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        videoPanel.add(videoLabel);
        videoPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        JPanel audioPanel = new JPanel();
        audioPanel.setLayout(new BoxLayout(audioPanel, 0));
        audioPanel.setAlignmentX(0.0f);
        JLabelBold audioLabel = new JLabelBold(this.lang.audio);
        audioLabel.setFont(audioLabel.getFont().deriveFont(2));
        audioPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        audioPanel.add(audioLabel);
        audioPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        JPanel channelsPanel = new JPanel();
        channelsPanel.setLayout(new BoxLayout(channelsPanel, 0));
        channelsPanel.setAlignmentX(0.0f);
        JLabelBold channelsLabel = new JLabelBold(this.lang.audioChannels);
        DefaultComboBoxModel channelsComboConstructor = new DefaultComboBoxModel();
        this.channelsCombo = new JComboBox<Object>(channelsComboConstructor);
        channelsComboConstructor.addElement("1");
        channelsComboConstructor.addElement("2");
        // Index 1 selects "2".
        this.channelsCombo.setSelectedIndex(1);
        this.channelsCombo.setPreferredSize(new Dimension(90, 20));
        this.channelsCombo.setMaximumSize(new Dimension(90, 20));
        this.channelsCombo.setToolTipText(this.lang.channelsToolTip);
        channelsPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        channelsPanel.add(channelsLabel);
        channelsPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        channelsPanel.add(this.channelsCombo);
        channelsPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        JPanel samplingRatePanel = new JPanel();
        samplingRatePanel.setLayout(new BoxLayout(samplingRatePanel, 0));
        samplingRatePanel.setAlignmentX(0.0f);
        JLabelBold samplingRateLabel = new JLabelBold(this.lang.audioSamplingRate);
        DefaultComboBoxModel samplingRateComboConstructor = new DefaultComboBoxModel();
        this.samplingRateCombo = new JComboBox<Object>(samplingRateComboConstructor);
        samplingRateComboConstructor.addElement("48000");
        samplingRateComboConstructor.addElement("44100");
        samplingRateComboConstructor.addElement("24000");
        samplingRateComboConstructor.addElement("22050");
        // Index 1 selects "44100".
        this.samplingRateCombo.setSelectedIndex(1);
        this.samplingRateCombo.setPreferredSize(new Dimension(90, 20));
        this.samplingRateCombo.setMaximumSize(new Dimension(90, 20));
        this.samplingRateCombo.setToolTipText(this.lang.audioSamplingRate);
        samplingRatePanel.add(Box.createRigidArea(new Dimension(10, 0)));
        samplingRatePanel.add(samplingRateLabel);
        samplingRatePanel.add(Box.createRigidArea(new Dimension(5, 0)));
        samplingRatePanel.add(this.samplingRateCombo);
        samplingRatePanel.add(Box.createRigidArea(new Dimension(10, 0)));
        JPanel audioBitratePanel = new JPanel();
        audioBitratePanel.setLayout(new BoxLayout(audioBitratePanel, 0));
        audioBitratePanel.setAlignmentX(0.0f);
        JLabelBold audioBitrateLabel = new JLabelBold(this.lang.audioBitrate);
        DefaultComboBoxModel audioBitrateComboConstructor = new DefaultComboBoxModel();
        this.audioBitrateCombo = new JComboBox<Object>(audioBitrateComboConstructor);
        audioBitrateComboConstructor.addElement("160");
        audioBitrateComboConstructor.addElement("128");
        audioBitrateComboConstructor.addElement("112");
        audioBitrateComboConstructor.addElement("96");
        audioBitrateComboConstructor.addElement("64");
        audioBitrateComboConstructor.addElement("56");
        // Index 1 selects "128".
        this.audioBitrateCombo.setSelectedIndex(1);
        this.audioBitrateCombo.setPreferredSize(new Dimension(90, 20));
        this.audioBitrateCombo.setMaximumSize(new Dimension(90, 20));
        this.audioBitrateCombo.setToolTipText(this.lang.audioBitrate);
        audioBitratePanel.add(Box.createRigidArea(new Dimension(10, 0)));
        audioBitratePanel.add(audioBitrateLabel);
        audioBitratePanel.add(Box.createRigidArea(new Dimension(5, 0)));
        audioBitratePanel.add(this.audioBitrateCombo);
        audioBitratePanel.add(Box.createRigidArea(new Dimension(10, 0)));
        JPanel confirmCancelPanel = new JPanel();
        confirmCancelPanel.setLayout(new BoxLayout(confirmCancelPanel, 0));
        confirmCancelPanel.setAlignmentX(0.0f);
        JButton confirmButton = new JButton(this.lang.confirm);
        confirmButton.addActionListener(this);
        confirmButton.setActionCommand("confirmH254");
        confirmButton.setToolTipText(this.lang.confirmSettings);
        JButton cancelButton = new JButton(this.lang.cancel);
        cancelButton.addActionListener(this);
        cancelButton.setActionCommand("cancelH254");
        cancelButton.setToolTipText(this.lang.cancelSettings);
        confirmCancelPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        // Glue on both sides of the buttons centres them in the row. Removing either one pushes
        // the pair to one edge.
        confirmCancelPanel.add(Box.createHorizontalGlue());
        confirmCancelPanel.add(confirmButton);
        confirmCancelPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        confirmCancelPanel.add(cancelButton);
        confirmCancelPanel.add(Box.createHorizontalGlue());
        confirmCancelPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        // The display order comes from the order of these add calls, not from the order the rows
        // were built. BFrames is built after FrameRef but shown above it.
        mainPanel.add(Box.createRigidArea(new Dimension(0, 10)));
        mainPanel.add(videoPanel);
        mainPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        mainPanel.add(widthPanel);
        mainPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        mainPanel.add(bitratePanel);
        mainPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        mainPanel.add(subqPanel);
        mainPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        mainPanel.add(h264BFramesComboPanel);
        mainPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        mainPanel.add(framerefPanel);
        mainPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        mainPanel.add(h264QCompComboPanel);
        mainPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        mainPanel.add(keyfintPanel);
        mainPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        mainPanel.add(fpsPanel);
        mainPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        mainPanel.add(partitionsPanel);
        mainPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        mainPanel.add(h264TrellisComboPanel);
        mainPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        mainPanel.add(qtCompatibleComboPanel);
        mainPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        mainPanel.add(mp4MuxingComboPanel);
        mainPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        mainPanel.add(twoPassComboPanel);
        mainPanel.add(Box.createRigidArea(new Dimension(0, 20)));

        // 0 is SwingConstants.HORIZONTAL. The separator divides the video rows from the audio
        // rows.
        mainPanel.add(new JSeparator(0));
        mainPanel.add(Box.createRigidArea(new Dimension(0, 5)));

        mainPanel.add(audioPanel);
        mainPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        mainPanel.add(channelsPanel);
        mainPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        mainPanel.add(samplingRatePanel);
        mainPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        mainPanel.add(audioBitratePanel);
        mainPanel.add(Box.createRigidArea(new Dimension(0, 20)));
        mainPanel.add(confirmCancelPanel);
        mainPanel.add(Box.createRigidArea(new Dimension(0, 10)));
        // pack() must run after the content pane is set. Otherwise the window is sized for an
        // empty pane.
        this.h264CustomFrame.setContentPane(mainPanel);
        this.h264CustomFrame.setTitle("H264 Custom Settings");
        this.h264CustomFrame.pack();
        // Locking the size after pack() keeps the fixed-width fields and labels in the layout
        // pack() computed.
        this.h264CustomFrame.setResizable(false);
        // centre the settings window over the main window
        int y = this.mainGUIFrame.getSize().height / 2 - this.h264CustomFrame.getSize().height / 2;
        // This needs the size pack() produced; before pack() the size is 0 × 0, and the window's
        // corner would land at the main window's centre. Example: main 800 × 600 and settings 400
        // × 500 give x = 200 and y = 50. When the settings window is larger than the main one, the
        // offsets go negative and it extends past the main window's edges. Integer division can
        // leave a 1 px offset.
        int x = this.mainGUIFrame.getSize().width / 2 - this.h264CustomFrame.getSize().width / 2;
        // getLocation gives the main window's top-left corner. Adding the offsets positions the
        // settings window relative to that corner, not to the screen.
        this.h264CustomFrame.setLocation(this.mainGUIFrame.getLocation().x + x, this.mainGUIFrame.getLocation().y + y);
        this.h264CustomFrame.setVisible(true);
    }
}
