package DordeTro;
import java.awt.Component;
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
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionListener;

public class VidPlayer implements ActionListener , 
WindowListener ,ComponentListener, PropertyChangeListener,ItemListener, ChangeListener ,
ListSelectionListener,MouseListener,KeyListener   {

    /**
     * This model is created once per VidPlayer and shared with wmaCodecCombo. Each call of
     * showCustomMjpegGENSettings appends the four codec names to it again, unlike the other
     * combos, whose models are built fresh on each call.
     */
    private DefaultComboBoxModel mjpegAudioCodecComboModel = new DefaultComboBoxModel();
    private JComboBox audioBitrateCombo;
    private JComboBox channelsCombo;
    private JComboBox encoderCombo;
    private JComboBox fpsCombo;
    private JComboBox samplingRateCombo;
    private JComboBox wmaCodecCombo;
    private DordeTroJFrame mainGUIFrame;
    private DordeTroJFrame mjpegCustomFrame;
    private JTextField bitrateField;
    private JTextField widthField;
    public Language lang = new Language();

    public void showCustomMjpegGENSettings(){
        // Selects the whole field on both click and release, so a click leaves the full text
        // selected, ready to be typed over. The cast assumes the source is a JTextField; this
        // adapter is added only to widthField and bitrateField.
        MouseAdapter selectall = new MouseAdapter() {
          public void mouseClicked(MouseEvent me){
            JTextField source = (JTextField)me.getSource();
            source.selectAll();
          }
          public void mouseReleased(MouseEvent me){
            JTextField source = (JTextField)me.getSource();
            source.selectAll();
          }
        };

        // Raising the main frame before disabling it keeps it in front while it goes inert, then
        // drops always-on-top. It stays disabled after this method returns, because nothing here
        // enables it again.
        mainGUIFrame.setAlwaysOnTop(true);
        mainGUIFrame.setEnabled(false);
        mainGUIFrame.setAlwaysOnTop(false);
        // A new frame is built on every call, and the field then holds only the newest one.
        this.mjpegCustomFrame = new DordeTroJFrame("MJPEG Custom Settings") ;
        this.mjpegCustomFrame.setName("mjpegSettings");
        // The close button does nothing on its own. Closing goes only through this object's
        // WindowListener, added on the next line.
        this.mjpegCustomFrame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        this.mjpegCustomFrame.setAlwaysOnTop(true);
        this.mjpegCustomFrame.addWindowListener(this);
        JPanelY panel6 = new JPanelY();
        //-----------WIDTH
        JPanel width = new JPanel();
        width.setLayout(new BoxLayout(width, BoxLayout.X_AXIS));
        width.setAlignmentX(Component.LEFT_ALIGNMENT);
        JLabelBold widthLabel = new JLabelBold(lang.outputVideoWidth);
        this.widthField = new JTextField();
        // The default width is plain text. Nothing in this method checks that it is a number.
        widthField.setText("320");
        // Equal preferred and maximum sizes stop BoxLayout from stretching the field across the
        // row.
        widthField.setPreferredSize(new Dimension(100, 20));
        widthField.setMaximumSize(new Dimension(100, 20));
        widthField.addMouseListener(selectall);
        widthField.setToolTipText(lang.outputVideoWidth);
        width.add(Box.createRigidArea(new Dimension(10,0)));
        width.add(widthLabel);
        width.add(Box.createRigidArea(new Dimension(5,0)));
        width.add(widthField);
        width.add(Box.createRigidArea(new Dimension(10,0)));
//---------------BITRATE
        JPanel bitrate = new JPanel();
        bitrate.setLayout(new BoxLayout(bitrate, BoxLayout.X_AXIS));
        bitrate.setAlignmentX(Component.LEFT_ALIGNMENT);
        JLabelBold bitrateLabel = new JLabelBold(lang.bitrateLabel);
        this.bitrateField = new JTextField();
        // The default bitrate is plain text and is not checked here.
        bitrateField.setText("250");
        bitrateField.setPreferredSize(new Dimension(100, 20));
        bitrateField.setMaximumSize(new Dimension(100, 20));
        bitrateField.addMouseListener(selectall);
        JButton bitrateCalcButton = new JButton("Calc.");
        bitrateCalcButton.addActionListener(this);
        // actionPerformed receives this string through getActionCommand, and it is what tells this
        // button apart from the others.
        bitrateCalcButton.setActionCommand("bitrateCalc");
        bitrateCalcButton.setToolTipText("Opens bitrate calculator to help you calculate bitrate required");
        bitrateField.setToolTipText(lang.outputVideoBitrate);

        bitrate.add(Box.createRigidArea(new Dimension(10,0)));
        bitrate.add(bitrateLabel);
        bitrate.add(Box.createRigidArea(new Dimension(5,0)));
        bitrate.add(bitrateField);
        bitrate.add(Box.createRigidArea(new Dimension(5,0)));
        bitrate.add(bitrateCalcButton);
        bitrate.add(Box.createRigidArea(new Dimension(5,0)));
        bitrate.add(new JLabel("(Use calculator if you are not sure)"));
        bitrate.add(Box.createRigidArea(new Dimension(10,0)));
        //--------------FPS
        JPanel fps = new JPanel();
        fps.setLayout(new BoxLayout(fps, BoxLayout.X_AXIS));
        fps.setAlignmentX(Component.LEFT_ALIGNMENT);
        JLabelBold fpsLabel = new JLabelBold(lang.calcFramerate);
        DefaultComboBoxModel fpsComboModel = new DefaultComboBoxModel();
        fpsCombo = new JComboBox(fpsComboModel);
        fpsComboModel.addElement("25");
        fpsComboModel.addElement("23.976");
        fpsComboModel.addElement("29.97");
        fpsComboModel.addElement("30");
        // Index 0 selects "25". The entries are strings, so whatever reads the rate has to parse
        // them.
        fpsCombo.setSelectedIndex(0);
        fpsCombo.setPreferredSize(new Dimension(90, 20));
        fpsCombo.setMaximumSize(new Dimension(90, 20));
        fpsCombo.setToolTipText("Output video framerate 25fps for PAL.");
        fps.add(Box.createRigidArea(new Dimension(10,0)));
        fps.add(fpsLabel);
        fps.add(Box.createRigidArea(new Dimension(5,0)));
        fps.add(fpsCombo);
        fps.add(Box.createRigidArea(new Dimension(5,0)));
        fps.add(new JLabel("(24000/1001 = 23.976, 30000/1001 = 29.97)"));
        fps.add(Box.createRigidArea(new Dimension(10,0)));
        //----------------ENCODER
         JLabelBold generalLabel = new JLabelBold("General");
         // The int argument selects the style overload of deriveFont, so 2 is Font.ITALIC, not a
         // size. Passing 2f would pick the float overload and make the text 2 points tall.
         generalLabel.setFont(generalLabel.getFont().deriveFont(2));

         JPanel encoderp = new JPanel();
        encoderp.setLayout(new BoxLayout(encoderp, BoxLayout.X_AXIS));
        encoderp.setAlignmentX(Component.LEFT_ALIGNMENT);
        JLabelBold encoderLabel = new JLabelBold("Choose encoder to use");
        DefaultComboBoxModel encoderComboModel = new DefaultComboBoxModel();
        encoderCombo = new JComboBox(encoderComboModel);
        encoderComboModel.addElement("ffmpeg");
        encoderComboModel.addElement("mencoder");
        // Index 1 is "mencoder". The selection is made before the action listener is added, so
        // building the dialog fires no "encoderChanged" event.
        encoderCombo.setSelectedIndex(1);
        encoderCombo.setPreferredSize(new Dimension(90, 20));
        encoderCombo.setMaximumSize(new Dimension(90, 20));
        encoderCombo.setActionCommand("encoderChanged");
        encoderCombo.addActionListener(this);
        encoderCombo.setToolTipText("choose the encoder to use ffmpeg or mencoder");

        encoderp.add(Box.createRigidArea(new Dimension(10,0)));
        encoderp.add(encoderLabel);
        encoderp.add(Box.createRigidArea(new Dimension(5,0)));
        encoderp.add(encoderCombo);
        encoderp.add(Box.createRigidArea(new Dimension(10,0)));

        JPanel generalp = new JPanel();
        generalp.setLayout(new BoxLayout(generalp, BoxLayout.X_AXIS));
        generalp.setAlignmentX(Component.LEFT_ALIGNMENT);
        generalp.add(Box.createRigidArea(new Dimension(10,0)));
        generalp.add(generalLabel);
        generalp.add(Box.createRigidArea(new Dimension(10,0)));
        //--------------VIDEO SETTINGS
        JLabelBold videoLabel = new JLabelBold(lang.video);
        videoLabel.setFont(videoLabel.getFont().deriveFont(2));

        JPanel videop = new JPanel();
        videop.setLayout(new BoxLayout(videop, BoxLayout.X_AXIS));
        videop.setAlignmentX(Component.LEFT_ALIGNMENT);
        videop.add(Box.createRigidArea(new Dimension(10,0)));
        videop.add(videoLabel);
        videop.add(Box.createRigidArea(new Dimension(10,0)));

        //---------AUDIO SETTINGS
        JPanel audiop = new JPanel();
        audiop.setLayout(new BoxLayout(audiop, BoxLayout.X_AXIS));
        audiop.setAlignmentX(Component.LEFT_ALIGNMENT);
        JLabelBold audioLabel = new JLabelBold(lang.audio);
        audioLabel.setFont(audioLabel.getFont().deriveFont(2));
        audiop.add(Box.createRigidArea(new Dimension(10,0)));
        audiop.add(audioLabel);
        audiop.add(Box.createRigidArea(new Dimension(10,0)));
        //-------------WMA CODEC
        JPanel wmacodecp = new JPanel();
        wmacodecp.setLayout(new BoxLayout(wmacodecp, BoxLayout.X_AXIS));
        wmacodecp.setAlignmentX(Component.LEFT_ALIGNMENT);
        JLabelBold wmaCodecLabel = new JLabelBold("wma (audio) Codec");
        this.wmaCodecCombo = new JComboBox(mjpegAudioCodecComboModel);
        mjpegAudioCodecComboModel.addElement("wmav1");
        mjpegAudioCodecComboModel.addElement("wmav2");
        mjpegAudioCodecComboModel.addElement("libmp3lame");
        mjpegAudioCodecComboModel.addElement("pcm");
        // Index 0 is "wmav1", and it stays first even after repeated calls append to the model.
        wmaCodecCombo.setSelectedIndex(0);
        wmaCodecCombo.setPreferredSize(new Dimension(90, 20));
        wmaCodecCombo.setMaximumSize(new Dimension(90, 20));
        wmaCodecCombo.setToolTipText("wmav1/2 codec");

        wmacodecp.add(Box.createRigidArea(new Dimension(10,0)));
        wmacodecp.add(wmaCodecLabel);
        wmacodecp.add(Box.createRigidArea(new Dimension(5,0)));
        wmacodecp.add(this.wmaCodecCombo);
        wmacodecp.add(Box.createRigidArea(new Dimension(10,0)));
        //------------Channels
        JPanel channelsp = new JPanel();
        channelsp.setLayout(new BoxLayout(channelsp, BoxLayout.X_AXIS));
        channelsp.setAlignmentX(Component.LEFT_ALIGNMENT);
        JLabelBold channelsLabel = new JLabelBold(lang.audioChannels);
        DefaultComboBoxModel channelsComboModel = new DefaultComboBoxModel();
        channelsCombo = new JComboBox(channelsComboModel);
        channelsComboModel.addElement("1");
        channelsComboModel.addElement("2");
        // Index 1 selects "2" channels.
        channelsCombo.setSelectedIndex(1);
        channelsCombo.setPreferredSize(new Dimension(90, 20));
        channelsCombo.setMaximumSize(new Dimension(90, 20));
        channelsCombo.setToolTipText(lang.channelsToolTip);

        channelsp.add(Box.createRigidArea(new Dimension(10,0)));
        channelsp.add(channelsLabel);
        channelsp.add(Box.createRigidArea(new Dimension(5,0)));
        channelsp.add(channelsCombo);
        channelsp.add(Box.createRigidArea(new Dimension(10,0)));
        //--------------AUDIO SAMPLING RATE
        JPanel samplingRatep = new JPanel();
        samplingRatep.setLayout(new BoxLayout(samplingRatep, BoxLayout.X_AXIS));
        samplingRatep.setAlignmentX(Component.LEFT_ALIGNMENT);
        JLabelBold samplingRateLabel = new JLabelBold(lang.audioSamplingRate);
        DefaultComboBoxModel samplingRateComboModel = new DefaultComboBoxModel();
        samplingRateCombo = new JComboBox(samplingRateComboModel);
        samplingRateComboModel.addElement("48000");
        samplingRateComboModel.addElement("44100");
        samplingRateComboModel.addElement("24000");
        samplingRateComboModel.addElement("22050");
        // Index 1 selects 44100.
        samplingRateCombo.setSelectedIndex(1);
        samplingRateCombo.setPreferredSize(new Dimension(90, 20));
        samplingRateCombo.setMaximumSize(new Dimension(90, 20));
        samplingRateCombo.setToolTipText(lang.audioSamplingRate);

        samplingRatep.add(Box.createRigidArea(new Dimension(10,0)));
        samplingRatep.add(samplingRateLabel);
        samplingRatep.add(Box.createRigidArea(new Dimension(5,0)));
        samplingRatep.add(samplingRateCombo);
        samplingRatep.add(Box.createRigidArea(new Dimension(10,0)));
        //-----------------------------AUDIO BITRATE
        JPanel audioBitratep = new JPanel();
        audioBitratep.setLayout(new BoxLayout(audioBitratep, BoxLayout.X_AXIS));
        audioBitratep.setAlignmentX(Component.LEFT_ALIGNMENT);
        JLabelBold audioBitrateLabel = new JLabelBold(lang.audioBitrate);
        DefaultComboBoxModel audioBitrateComboModel = new DefaultComboBoxModel();
        audioBitrateCombo = new JComboBox(audioBitrateComboModel);
        audioBitrateComboModel.addElement("192");
        audioBitrateComboModel.addElement("160");
        audioBitrateComboModel.addElement("128");
        audioBitrateComboModel.addElement("112");
        audioBitrateComboModel.addElement("96");
        audioBitrateComboModel.addElement("64");
        audioBitrateComboModel.addElement("48");
        // Index 2 selects "128".
        audioBitrateCombo.setSelectedIndex(2);
        audioBitrateCombo.setPreferredSize(new Dimension(90, 20));
        audioBitrateCombo.setMaximumSize(new Dimension(90, 20));
        audioBitrateCombo.setToolTipText(lang.audioBitrate);

        audioBitratep.add(Box.createRigidArea(new Dimension(10,0)));
        audioBitratep.add(audioBitrateLabel);
        audioBitratep.add(Box.createRigidArea(new Dimension(5,0)));
        audioBitratep.add(audioBitrateCombo);
        audioBitratep.add(Box.createRigidArea(new Dimension(10,0)));


        //*********************	Buttons ***************************
        JPanel buttons = new JPanel();
        buttons.setLayout(new BoxLayout(buttons, BoxLayout.X_AXIS));
        buttons.setAlignmentX(Component.LEFT_ALIGNMENT);
        JButton confirmbtn = new JButton(lang.confirm);
        confirmbtn.addActionListener(this);
        // The confirm and cancel buttons share this object as listener and are told apart only by
        // these command strings.
        confirmbtn.setActionCommand("confirmGenMjpeg");
        confirmbtn.setToolTipText(lang.confirmSettings);
        JButton cancelbtn = new JButton(lang.cancel);
        cancelbtn.addActionListener(this);
        cancelbtn.setActionCommand("cancelGenMjpeg");
        cancelbtn.setToolTipText(lang.cancelSettings);
        buttons.add(Box.createRigidArea(new Dimension(10,0)));
        // Glue on both sides of the buttons keeps them centered in the row when the frame is wider
        // than they are.
        buttons.add(Box.createHorizontalGlue());
        buttons.add(confirmbtn);
        buttons.add(Box.createRigidArea(new Dimension(5,0)));
        buttons.add(cancelbtn);
        buttons.add(Box.createHorizontalGlue());
        buttons.add(Box.createRigidArea(new Dimension(10,0)));

        // The order of these add calls is the top-to-bottom order of the rows. The rigid areas
        // give the vertical gaps in pixels.
        panel6.add(Box.createRigidArea(new Dimension(0,10)));
        panel6.add(generalp);
        panel6.add(Box.createRigidArea(new Dimension(0,5)));
        panel6.add(encoderp);
        panel6.add(Box.createRigidArea(new Dimension(0,10)));
        panel6.add(videop);
        panel6.add(Box.createRigidArea(new Dimension(0,5)));
        panel6.add(width);
        panel6.add(Box.createRigidArea(new Dimension(0,5)));
        panel6.add(bitrate);
        panel6.add(Box.createRigidArea(new Dimension(0,5)));
        panel6.add(fps);
        panel6.add(Box.createRigidArea(new Dimension(0,20)));
        panel6.add(new JSeparator(SwingConstants.HORIZONTAL));
        panel6.add(audiop);
        panel6.add(Box.createRigidArea(new Dimension(0,5)));
        panel6.add(wmacodecp);
        panel6.add(Box.createRigidArea(new Dimension(0,5)));
        panel6.add(channelsp);
        panel6.add(Box.createRigidArea(new Dimension(0,5)));
        panel6.add(samplingRatep);
        panel6.add(Box.createRigidArea(new Dimension(0,5)));
        panel6.add(audioBitratep);
        panel6.add(Box.createRigidArea(new Dimension(0,20)));
        panel6.add(buttons);
        panel6.add(Box.createRigidArea(new Dimension(0,10)));
        mjpegCustomFrame.setContentPane(panel6);
	mjpegCustomFrame.setTitle("MJPEG Custom Settings");
        // The frame must be packed before its size is read below. Before pack it has no size yet,
        // and the centering offsets would use only the main frame's size.
        mjpegCustomFrame.pack();
	// Resizing is turned off after pack, so the packed size is the final one.
	mjpegCustomFrame.setResizable(false);
        // Centers this frame over the main frame. For example, with the main frame at 800x600 and
        // this one at 400x500, centerX = 400 - 200 = 200 and centerY = 300 - 250 = 50. If this
        // frame is larger than the main one, the offsets go negative and it extends above and to
        // the left of it.
        int centerY = mainGUIFrame.getSize().height /2 - mjpegCustomFrame.getSize().height /2;
        int centerX = mainGUIFrame.getSize().width /2 - mjpegCustomFrame.getSize().width  /2;
        mjpegCustomFrame.setLocation(mainGUIFrame.getLocation().x + centerX, mainGUIFrame.getLocation().y + centerY);
	// It is shown only after packing and positioning, so it first appears at its final size and
	// place.
	mjpegCustomFrame.setVisible(true);
    }




}
