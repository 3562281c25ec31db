package DordeTro;
import java.awt.Component;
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
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionListener;

/**
 * One object serves as listener for the buttons and the window events of the settings window.
 */
public class VidPlayer implements ActionListener, WindowListener, ComponentListener, PropertyChangeListener, ItemListener,ChangeListener,ListSelectionListener,MouseListener,KeyListener{

    private DordeTroJFrame mainGUIFrame;


    // Used for iPodCustomSettings GUI
    private DordeTroJFrame iPodCustomFrame;
    /**
     * Controls are kept as fields so their values can still be read after this method returns.
     */
    private JComboBox iPodTypeCombo;
    private JComboBox widthCombo;
    private JComboBox channelsCombo;
    private JComboBox samplingRateCombo;
    private JComboBox audioBitrateCombo;
    private JTextField bitrateField;
    private JComboBox fpsCombo;

     // localised strings
    public Language lang = new Language();

    /**
     * Builds the custom settings window with video and audio rows. Every combo holds its choices
     * as strings, so callers must parse them.
     */
    public void showCustomAVCiPodSettings()
    {

            //Select all text on mouse click
            MouseAdapter clickHandler = new MouseAdapter() {
            // The cast assumes the source is a JTextField, so this handler may only be attached to
            // text fields.
            public void mouseClicked(MouseEvent e) {
                    ((JTextField)e.getSource()).selectAll();                                 
            }
            // Selecting on release as well covers a press and drag, where no click event follows.
            public void mouseReleased(MouseEvent e) {
                    ((JTextField)e.getSource()).selectAll();
            }
    };


            //Disable main Frame
            mainGUIFrame.setAlwaysOnTop(true);
            // The main frame stays disabled after this method returns; nothing here re-enables it,
            // so every path that closes the settings window has to.
            mainGUIFrame.setEnabled(false);
            mainGUIFrame.setAlwaysOnTop(false);

            // init GUI variables            
            JButton aButton;

            // A new frame is built on every call and replaces the previous reference.
            iPodCustomFrame = new DordeTroJFrame("iPod Custom Settings");
            iPodCustomFrame.setName("ipodSettings");
            // The close button does nothing by itself, so closing is left to the window listener
            // added on the next line.
            iPodCustomFrame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
            // Keeps the settings window above the disabled main frame so it can't be lost behind
            // it.
            iPodCustomFrame.setAlwaysOnTop(true);
            iPodCustomFrame.addWindowListener(this);

            // create GUI
            JPanelY panel = new JPanelY();

            // ipod box
            JPanel iPodBox = new JPanel();
            iPodBox.setLayout(new BoxLayout(iPodBox, BoxLayout.X_AXIS));
            // Every row uses the same left alignment so the rows line up against each other in the
            // panel.
            iPodBox.setAlignmentX(Component.LEFT_ALIGNMENT);

            JLabelBold iPodBoxLabelBold = new JLabelBold("iPod Type");
            DefaultComboBoxModel iPodTypeModel = new DefaultComboBoxModel();
            iPodTypeCombo = new JComboBox(iPodTypeModel);
            iPodTypeModel.addElement("5G");
            iPodTypeModel.addElement("5.5G");
            // setSelectedIndex must come after the items are added; an index at or past the item
            // count throws IllegalArgumentException.
            iPodTypeCombo.setSelectedIndex(0);
            // Maximum size equal to preferred size stops BoxLayout stretching the combo across the
            // spare row width.
            iPodTypeCombo.setPreferredSize(new Dimension(90,20));
            iPodTypeCombo.setMaximumSize(new Dimension(90,20));
            iPodTypeCombo.setToolTipText("iPod range 5G pre Q4 2007 range");      
            iPodBox.add(Box.createRigidArea(new Dimension(10,0)));
            iPodBox.add(iPodBoxLabelBold);
            iPodBox.add(Box.createRigidArea(new Dimension(5,0)));
            iPodBox.add(iPodTypeCombo);
            iPodBox.add(Box.createRigidArea(new Dimension(5,0)));
            iPodBox.add(new JLabel("5G is Video iPod 5.5G are new iPod range Q4 2007"));            
            iPodBox.add(Box.createRigidArea(new Dimension(10,0)));

            // output video width box
            JPanel outputVideoWidth = new JPanel();
            outputVideoWidth.setLayout(new BoxLayout(outputVideoWidth, BoxLayout.X_AXIS));
            outputVideoWidth.setAlignmentX(Component.LEFT_ALIGNMENT);

            JLabelBold JLabelBoldwidthComboBox = new JLabelBold(lang.outputVideoWidth);
            DefaultComboBoxModel modelWidth = new DefaultComboBoxModel();
            widthCombo = new JComboBox(modelWidth);
            modelWidth.addElement("320");
            modelWidth.addElement("640");
            widthCombo.setSelectedIndex(0);
            widthCombo.setPreferredSize(new Dimension(90,20));
            widthCombo.setMaximumSize(new Dimension(90,20));
            widthCombo.setToolTipText("Output video width 640 for 5.5G range");      
            outputVideoWidth.add(Box.createRigidArea(new Dimension(10,0)));
            outputVideoWidth.add(JLabelBoldwidthComboBox);
            outputVideoWidth.add(Box.createRigidArea(new Dimension(5,0)));
            outputVideoWidth.add(widthCombo);
            outputVideoWidth.add(Box.createRigidArea(new Dimension(5,0)));
            outputVideoWidth.add(new JLabel("640 for generation 5.5G"));
            outputVideoWidth.add(Box.createRigidArea(new Dimension(10,0)));

            // bitrate box
            JPanel outputVideoFieldBox = new JPanel();
            outputVideoFieldBox.setLayout(new BoxLayout(outputVideoFieldBox, BoxLayout.X_AXIS));
            outputVideoFieldBox.setAlignmentX(Component.LEFT_ALIGNMENT);

            JLabelBold bitrateLabelBold = new JLabelBold(lang.bitrateLabel);
            bitrateField = new JTextField();
            // The bitrate is free text and is not checked here; whatever reads it must handle
            // empty or non-numeric input.
            bitrateField.setText("250");
            bitrateField.setPreferredSize(new Dimension(100,20));
            bitrateField.setMaximumSize(new Dimension(100,20));            
            bitrateField.addMouseListener(clickHandler);
            JButton bitrateCalc = new JButton("Calc.");
            bitrateCalc.addActionListener(this);
            // This command string is what the listener gets from getActionCommand, so it must
            // match the string checked there.
            bitrateCalc.setActionCommand("bitrateCalc");
            bitrateCalc.setToolTipText("Opens bitrate calculator to help you calculate bitrate required");
            bitrateField.setToolTipText("Output video bitrate, no greater than 1500kbps check apple website for newest guidelines");      
            outputVideoFieldBox.add(Box.createRigidArea(new Dimension(10,0)));
            outputVideoFieldBox.add(bitrateLabelBold);
            outputVideoFieldBox.add(Box.createRigidArea(new Dimension(5,0)));
            outputVideoFieldBox.add(bitrateField);
            outputVideoFieldBox.add(Box.createRigidArea(new Dimension(5,0)));
            outputVideoFieldBox.add(bitrateCalc);
            outputVideoFieldBox.add(Box.createRigidArea(new Dimension(5,0)));
            outputVideoFieldBox.add(new JLabel("(Use calculator if you are not sure)"));
            outputVideoFieldBox.add(Box.createRigidArea(new Dimension(10,0)));

            // frame rate
            JPanel timeControlBox = new JPanel();
            timeControlBox.setLayout(new BoxLayout(timeControlBox, BoxLayout.X_AXIS));
            timeControlBox.setAlignmentX(Component.LEFT_ALIGNMENT);

                    JLabelBold frameRateLabelBold = new JLabelBold(lang.calcFramerate);
                    DefaultComboBoxModel modeifpsCombo = new DefaultComboBoxModel();
                    fpsCombo = new JComboBox(modeifpsCombo);
                    modeifpsCombo.addElement("25");
                    modeifpsCombo.addElement("23.976");
                    modeifpsCombo.addElement("29.97");
                    fpsCombo.setSelectedIndex(0);
                    fpsCombo.setPreferredSize(new Dimension(90,20));
                    fpsCombo.setMaximumSize(new Dimension(90,20));
                    fpsCombo.setToolTipText("Output video framerate 25fps for PAL.");

                    timeControlBox.add(Box.createRigidArea(new Dimension(10,0)));
                    timeControlBox.add(frameRateLabelBold);
                    timeControlBox.add(Box.createRigidArea(new Dimension(5,0)));
                    timeControlBox.add(fpsCombo);
                    timeControlBox.add(Box.createRigidArea(new Dimension(5,0)));
                    // 24000/1001 is 23.976... and 30000/1001 is 29.97002..., so the combo items
                    // above are rounded forms of these rates.
                    timeControlBox.add(new JLabel("(24000/1001 = 23.976, 30000/1001 = 29.97)"));
                    timeControlBox.add(Box.createRigidArea(new Dimension(10,0)));

            // video Heading box
            JPanel videoHeadingBox = new JPanel();
            videoHeadingBox.setLayout(new BoxLayout(videoHeadingBox, BoxLayout.X_AXIS));
            videoHeadingBox.setAlignmentX(Component.LEFT_ALIGNMENT);

                JLabelBold videoHeadingLabelBold = new JLabelBold(lang.video);
                Font oldLabelFontnew1 = videoHeadingLabelBold.getFont();
                // deriveFont(int) replaces the style rather than adding to it, so the heading ends
                // up plain italic whatever style the label started with.
                Font labelFontnew1 = oldLabelFontnew1.deriveFont(Font.ITALIC);
                videoHeadingLabelBold.setFont(labelFontnew1);                        
                videoHeadingBox.add(Box.createRigidArea(new Dimension(10,0)));
                videoHeadingBox.add(videoHeadingLabelBold);
                videoHeadingBox.add(Box.createRigidArea(new Dimension(10,0)));

            // audio Heading box
            JPanel audioHeadingBox = new JPanel();
            audioHeadingBox.setLayout(new BoxLayout(audioHeadingBox, BoxLayout.X_AXIS));
            audioHeadingBox.setAlignmentX(Component.LEFT_ALIGNMENT);

                JLabelBold audioHeadingLabelBold = new JLabelBold(lang.audio);
                Font oldLabelFontnew2 = audioHeadingLabelBold.getFont();
                Font labelFontnew2 = oldLabelFontnew2.deriveFont(Font.ITALIC);
                audioHeadingLabelBold.setFont(labelFontnew2);                        
                audioHeadingBox.add(Box.createRigidArea(new Dimension(10,0)));
                audioHeadingBox.add(audioHeadingLabelBold);
                audioHeadingBox.add(Box.createRigidArea(new Dimension(10,0)));


            // Number of Channels box
            JPanel NumberOfChannelsBox = new JPanel();
            NumberOfChannelsBox.setLayout(new BoxLayout(NumberOfChannelsBox, BoxLayout.X_AXIS));
            NumberOfChannelsBox.setAlignmentX(Component.LEFT_ALIGNMENT);

                    JLabelBold channelsLabelBold = new JLabelBold(lang.audioChannels);
                    DefaultComboBoxModel modelNumberOfChannels = new DefaultComboBoxModel();
                    channelsCombo = new JComboBox(modelNumberOfChannels);
                    modelNumberOfChannels.addElement("1");
                    modelNumberOfChannels.addElement("2");
                    // Index 1 selects "2", so stereo is the default.
                    channelsCombo.setSelectedIndex(1);
                    channelsCombo.setPreferredSize(new Dimension(90,20));
                    channelsCombo.setMaximumSize(new Dimension(90,20));
                    channelsCombo.setToolTipText(lang.channelsToolTip);

                    NumberOfChannelsBox.add(Box.createRigidArea(new Dimension(10,0)));
                    NumberOfChannelsBox.add(channelsLabelBold);
                    NumberOfChannelsBox.add(Box.createRigidArea(new Dimension(5,0)));
                    NumberOfChannelsBox.add(channelsCombo);
                    NumberOfChannelsBox.add(Box.createRigidArea(new Dimension(10,0)));

            // audio Sampling Rate box
            JPanel audioSamplingRateBox = new JPanel();
            audioSamplingRateBox.setLayout(new BoxLayout(audioSamplingRateBox, BoxLayout.X_AXIS));
            audioSamplingRateBox.setAlignmentX(Component.LEFT_ALIGNMENT);

                    JLabelBold samplingRateLabelBold = new JLabelBold(lang.audioSamplingRate);
                    DefaultComboBoxModel modelsamplingRate = new DefaultComboBoxModel();
                    samplingRateCombo = new JComboBox(modelsamplingRate);
                    modelsamplingRate.addElement("48000");
                    modelsamplingRate.addElement("44100");
                    modelsamplingRate.addElement("24000");
                    modelsamplingRate.addElement("22050");
                    // Index 1 selects "44100".
                    samplingRateCombo.setSelectedIndex(1);
                    samplingRateCombo.setPreferredSize(new Dimension(90,20));
                    samplingRateCombo.setMaximumSize(new Dimension(90,20));
                    samplingRateCombo.setToolTipText(lang.audioSamplingRate);

                    audioSamplingRateBox.add(Box.createRigidArea(new Dimension(10,0)));
                    audioSamplingRateBox.add(samplingRateLabelBold);
                    audioSamplingRateBox.add(Box.createRigidArea(new Dimension(5,0)));
                    audioSamplingRateBox.add(samplingRateCombo);
                    audioSamplingRateBox.add(Box.createRigidArea(new Dimension(10,0)));

            // audio Bitrate box
            JPanel audioBitrateBox = new JPanel();
            audioBitrateBox.setLayout(new BoxLayout(audioBitrateBox, BoxLayout.X_AXIS));
            audioBitrateBox.setAlignmentX(Component.LEFT_ALIGNMENT);

                    JLabelBold audioBitrateLabelBold = new JLabelBold(lang.audioBitrate);
                    DefaultComboBoxModel modelaudioBitrate = new DefaultComboBoxModel();
                    audioBitrateCombo = new JComboBox(modelaudioBitrate);
                    modelaudioBitrate.addElement("160");
                    modelaudioBitrate.addElement("128");
                    modelaudioBitrate.addElement("112");
                    modelaudioBitrate.addElement("96");
                    modelaudioBitrate.addElement("64");
                    modelaudioBitrate.addElement("56");
                    // Index 1 selects "128".
                    audioBitrateCombo.setSelectedIndex(1);
                    audioBitrateCombo.setPreferredSize(new Dimension(90,20));
                    audioBitrateCombo.setMaximumSize(new Dimension(90,20));
                    audioBitrateCombo.setToolTipText(lang.audioBitrate);

                    audioBitrateBox.add(Box.createRigidArea(new Dimension(10,0)));
                    audioBitrateBox.add(audioBitrateLabelBold);
                    audioBitrateBox.add(Box.createRigidArea(new Dimension(5,0)));
                    audioBitrateBox.add(audioBitrateCombo);
                    audioBitrateBox.add(Box.createRigidArea(new Dimension(10,0)));

            // button box
            JPanel buttonBox = new JPanel();
            buttonBox.setLayout(new BoxLayout(buttonBox, BoxLayout.X_AXIS));
            buttonBox.setAlignmentX(Component.LEFT_ALIGNMENT);

            aButton = new JButton(lang.confirm);
            aButton.addActionListener(this);
            // Confirm and cancel are told apart only by these command strings.
            aButton.setActionCommand("confirmAVCIpod");
            aButton.setToolTipText(lang.confirmSettings);
            JButton cancelButton= new JButton(lang.cancel);
            cancelButton.addActionListener(this);
            cancelButton.setActionCommand("cancelAVCIpod");
            cancelButton.setToolTipText(lang.cancelSettings);            
            buttonBox.add(Box.createRigidArea(new Dimension(10,0)));
            // Glue on both sides of the buttons keeps them centred as the row widens.
            buttonBox.add(Box.createHorizontalGlue());
            buttonBox.add(aButton);
            buttonBox.add(Box.createRigidArea(new Dimension(5,0)));
            buttonBox.add(cancelButton);
            buttonBox.add(Box.createHorizontalGlue());            
            buttonBox.add(Box.createRigidArea(new Dimension(10,0)));

            //add components
            panel.add(Box.createRigidArea(new Dimension(0,10)));
            panel.add(videoHeadingBox);    //Video
            panel.add(Box.createRigidArea(new Dimension(0,5)));
            panel.add(iPodBox);            //iPod Generation
            panel.add(Box.createRigidArea(new Dimension(0,5)));
            panel.add(outputVideoWidth);   //Output width
            panel.add(Box.createRigidArea(new Dimension(0,5)));
            panel.add(outputVideoFieldBox);//Output bitrate field
            panel.add(Box.createRigidArea(new Dimension(0,5)));
            panel.add(timeControlBox);     //frame rate

            //Audio
            panel.add(Box.createRigidArea(new Dimension(0,20)));
            panel.add(new JSeparator(SwingConstants.HORIZONTAL));
            panel.add(audioHeadingBox);
            panel.add(Box.createRigidArea(new Dimension(0,5)));
            panel.add(NumberOfChannelsBox);
            panel.add(Box.createRigidArea(new Dimension(0,5)));
            panel.add(audioSamplingRateBox);
            panel.add(Box.createRigidArea(new Dimension(0,5)));
            panel.add(audioBitrateBox);
            panel.add(Box.createRigidArea(new Dimension(0,20)));
            //confirm
            panel.add(buttonBox);
            panel.add(Box.createRigidArea(new Dimension(0,10)));

            // Display the window.
            iPodCustomFrame.setContentPane(panel);
            iPodCustomFrame.setTitle("iPod Custom Settings");
            iPodCustomFrame.pack();
            // Set after pack so the packed size is the one the window keeps.
            iPodCustomFrame.setResizable(false);

            // center the frame over the main frame
            int MyHeight = (mainGUIFrame.getSize().height/2) - (iPodCustomFrame.getSize().height/2);
            int MyWidth = (mainGUIFrame.getSize().width/2) - (iPodCustomFrame.getSize().width/2);
            iPodCustomFrame.setLocation(mainGUIFrame.getLocation().x+MyWidth, mainGUIFrame.getLocation().y+MyHeight);
            // Shown last so the window appears already laid out and in its centred position.
            iPodCustomFrame.setVisible(true);
    }

}
