package DordeTro;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.awt.event.ComponentListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeListener;
import java.io.FileWriter;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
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
 * One instance serves as the listener for its buttons and windows, so events are told apart by
 * action command or source.
 */
public class VidPlayer implements ActionListener, WindowListener, ComponentListener, PropertyChangeListener, ItemListener, ChangeListener, ListSelectionListener, MouseListener, KeyListener{

  /**
   * This is held open while the player exists and is closed by rebuildFrame before a new player is
   * made.
   */
  private FileWriter lock;
  /**
   * Width divided by height of the screen, written by rebuildFrame on the player it creates.
   */
  private float monitorAR;
  private JCheckBox deinterlaceCheckBox;
  private JComboBox audioBitrateCombo, channelsCombo, fpsCombo, samplingRateCombo, wmaCodecCombo, wmvCodecCombo;
  private DordeTroJFrame mainGUIFrame, wmvCustomFrame;
  private JTextField bitrateField, widthField;
  /**
   * Set to true when closing the lock fails during rebuildFrame.
   */
  public boolean bugsLogChanged = false;
  public ErrorLogWriter errorLogWriter;
  public Language lang = new Language();

  /**
   * This builds a new settings frame on every call and replaces the combo, field and frame
   * references each time. The defaults are wmv1, 640 wide, 250 bitrate, 25 fps, wmav1, 2 channels,
   * 44100 and 128.
   */
  public void showCustomWinMediaSettings(){
    // selects the whole text of a field when it is clicked so it can be typed over
    MouseAdapter selectAllOnClick = new MouseAdapter(){
      @Override
      public void mouseClicked(MouseEvent event){
        ((JTextField) event.getSource()).selectAll();
      }

      // mouseClicked is not fired if the mouse moved between press and release, so selecting again
      // on release also covers drags.
      @Override
      public void mouseReleased(MouseEvent event){
        ((JTextField) event.getSource()).selectAll();
      }
    };
    mainGUIFrame.setAlwaysOnTop(true);
    mainGUIFrame.setEnabled(false);
    // Raising the main frame briefly before dropping always-on-top brings it to the front while it
    // is disabled. It stays disabled after this method returns, and nothing in this method enables
    // it again.
    mainGUIFrame.setAlwaysOnTop(false);
    wmvCustomFrame = new DordeTroJFrame("wmv Custom Settings");
    wmvCustomFrame.setName("wmvSettings");
    // Closing from the title bar does not hide this frame. It only notifies windowClosing on this
    // listener.
    wmvCustomFrame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    // This keeps the settings frame above the main frame, which is disabled.
    wmvCustomFrame.setAlwaysOnTop(true);
    wmvCustomFrame.addWindowListener(this);
    JPanelY contentPanel = new JPanelY();

    JPanel codecPanel = new JPanel();
    codecPanel.setLayout(new BoxLayout(codecPanel, BoxLayout.X_AXIS));
    codecPanel.setAlignmentX(0.0F);
    JLabelBold codecLabel = new JLabelBold("wmv (video) Codec");
    DefaultComboBoxModel codecModel = new DefaultComboBoxModel<>();
    wmvCodecCombo = new JComboBox<>(codecModel);
    codecModel.addElement("wmv1");
    codecModel.addElement("wmv2");
    // setSelectedIndex throws IllegalArgumentException when the index is outside the model. The
    // indices here and below depend on the order of addElement, so reordering items changes the
    // defaults.
    wmvCodecCombo.setSelectedIndex(0);
    wmvCodecCombo.setPreferredSize(new Dimension(90, 20));
    wmvCodecCombo.setMaximumSize(new Dimension(90, 20));
    wmvCodecCombo.setToolTipText("wmv codec, wmv7 or wmv8");
    codecPanel.add(Box.createRigidArea(new Dimension(10, 0)));
    codecPanel.add(codecLabel);
    codecPanel.add(Box.createRigidArea(new Dimension(5, 0)));
    codecPanel.add(wmvCodecCombo);
    codecPanel.add(Box.createRigidArea(new Dimension(5, 0)));
    codecPanel.add(new JLabel("wmv1 = wmv7, wmv2 = wmv8"));
    codecPanel.add(Box.createRigidArea(new Dimension(10, 0)));

    JPanel deinterlacePanel = new JPanel();
    deinterlacePanel.setLayout(new BoxLayout(deinterlacePanel, BoxLayout.X_AXIS));
    deinterlacePanel.setAlignmentX(0.0F);
    deinterlaceCheckBox = new JCheckBox("De-Interlace");
    deinterlaceCheckBox.setSelected(false);
    deinterlaceCheckBox.setToolTipText("Use a de-interlacing video filter");
    deinterlacePanel.add(Box.createRigidArea(new Dimension(10, 0)));
    deinterlacePanel.add(deinterlaceCheckBox);
    deinterlacePanel.add(Box.createRigidArea(new Dimension(10, 0)));

    JPanel audioCodecPanel = new JPanel();
    audioCodecPanel.setLayout(new BoxLayout(audioCodecPanel, BoxLayout.X_AXIS));
    audioCodecPanel.setAlignmentX(0.0F);
    JLabelBold audioCodecLabel = new JLabelBold("wma (audio) Codec");
    DefaultComboBoxModel audioCodecModel = new DefaultComboBoxModel<>();
    wmaCodecCombo = new JComboBox<>(audioCodecModel);
    audioCodecModel.addElement("wmav1");
    audioCodecModel.addElement("wmav2");
    audioCodecModel.addElement("mp3");
    wmaCodecCombo.setSelectedIndex(0);
    wmaCodecCombo.setPreferredSize(new Dimension(90, 20));
    wmaCodecCombo.setMaximumSize(new Dimension(90, 20));
    wmaCodecCombo.setToolTipText("wmav1/2 codec");
    audioCodecPanel.add(Box.createRigidArea(new Dimension(10, 0)));
    audioCodecPanel.add(audioCodecLabel);
    audioCodecPanel.add(Box.createRigidArea(new Dimension(5, 0)));
    audioCodecPanel.add(wmaCodecCombo);
    audioCodecPanel.add(Box.createRigidArea(new Dimension(10, 0)));

    JPanel widthPanel = new JPanel();
    widthPanel.setLayout(new BoxLayout(widthPanel, BoxLayout.X_AXIS));
    widthPanel.setAlignmentX(0.0F);
    JLabelBold widthLabel = new JLabelBold(lang.outputVideoWidth);
    widthField = new JTextField();
    // This is kept as text. Nothing in this method checks that it is a number.
    widthField.setText("640");
    widthField.setPreferredSize(new Dimension(100, 20));
    widthField.setMaximumSize(new Dimension(100, 20));
    widthField.addMouseListener(selectAllOnClick);
    widthField.setToolTipText(lang.outputVideoWidth);
    widthPanel.add(Box.createRigidArea(new Dimension(10, 0)));
    widthPanel.add(widthLabel);
    widthPanel.add(Box.createRigidArea(new Dimension(5, 0)));
    widthPanel.add(widthField);
    widthPanel.add(Box.createRigidArea(new Dimension(10, 0)));

    JPanel bitratePanel = new JPanel();
    bitratePanel.setLayout(new BoxLayout(bitratePanel, BoxLayout.X_AXIS));
    bitratePanel.setAlignmentX(0.0F);
    JLabelBold bitrateLabel = new JLabelBold(lang.bitrateLabel);
    bitrateField = new JTextField();
    bitrateField.setText("250");
    bitrateField.setPreferredSize(new Dimension(100, 20));
    bitrateField.setMaximumSize(new Dimension(100, 20));
    bitrateField.addMouseListener(selectAllOnClick);
    JButton calcButton = new JButton("Calc.");
    calcButton.addActionListener(this);
    // The action command strings here and on the confirm and cancel buttons are how this shared
    // listener tells the buttons apart.
    calcButton.setActionCommand("bitrateCalc");
    calcButton.setToolTipText("Opens bitrate calculator to help you calculate bitrate required");
    bitrateField.setToolTipText(lang.outputVideoBitrate);
    bitratePanel.add(Box.createRigidArea(new Dimension(10, 0)));
    bitratePanel.add(bitrateLabel);
    bitratePanel.add(Box.createRigidArea(new Dimension(5, 0)));
    bitratePanel.add(bitrateField);
    bitratePanel.add(Box.createRigidArea(new Dimension(5, 0)));
    bitratePanel.add(calcButton);
    bitratePanel.add(Box.createRigidArea(new Dimension(5, 0)));
    bitratePanel.add(new JLabel("(Use calculator if you are not sure)"));
    bitratePanel.add(Box.createRigidArea(new Dimension(10, 0)));

    JPanel fpsPanel = new JPanel();
    fpsPanel.setLayout(new BoxLayout(fpsPanel, BoxLayout.X_AXIS));
    fpsPanel.setAlignmentX(0.0F);
    JLabelBold fpsLabel = new JLabelBold(lang.calcFramerate);
    DefaultComboBoxModel fpsModel = new DefaultComboBoxModel<>();
    fpsCombo = new JComboBox<>(fpsModel);
    fpsModel.addElement("25");
    fpsModel.addElement("23.976");
    fpsModel.addElement("29.97");
    fpsModel.addElement("30");
    fpsCombo.setSelectedIndex(0);
    fpsCombo.setPreferredSize(new Dimension(90, 20));
    fpsCombo.setMaximumSize(new Dimension(90, 20));
    fpsCombo.setToolTipText("Output video framerate 25fps for PAL.");
    fpsPanel.add(Box.createRigidArea(new Dimension(10, 0)));
    fpsPanel.add(fpsLabel);
    fpsPanel.add(Box.createRigidArea(new Dimension(5, 0)));
    fpsPanel.add(fpsCombo);
    fpsPanel.add(Box.createRigidArea(new Dimension(5, 0)));
    // 24000/1001 is 23.976..., and 30000/1001 is 29.970..., so the combo strings are rounded
    // values.
    fpsPanel.add(new JLabel("(24000/1001 = 23.976, 30000/1001 = 29.97)"));
    fpsPanel.add(Box.createRigidArea(new Dimension(10, 0)));

    JPanel videoHeaderPanel = new JPanel();
    videoHeaderPanel.setLayout(new BoxLayout(videoHeaderPanel, BoxLayout.X_AXIS));
    videoHeaderPanel.setAlignmentX(0.0F);
    JLabelBold videoHeaderLabel = new JLabelBold(lang.video);
    videoHeaderLabel.setFont(videoHeaderLabel.getFont().deriveFont(Font.ITALIC));
    videoHeaderPanel.add(Box.createRigidArea(new Dimension(10, 0)));
    videoHeaderPanel.add(videoHeaderLabel);
    videoHeaderPanel.add(Box.createRigidArea(new Dimension(10, 0)));

    JPanel audioHeaderPanel = new JPanel();
    audioHeaderPanel.setLayout(new BoxLayout(audioHeaderPanel, BoxLayout.X_AXIS));
    audioHeaderPanel.setAlignmentX(0.0F);
    JLabelBold audioHeaderLabel = new JLabelBold(lang.audio);
    audioHeaderLabel.setFont(audioHeaderLabel.getFont().deriveFont(Font.ITALIC));
    audioHeaderPanel.add(Box.createRigidArea(new Dimension(10, 0)));
    audioHeaderPanel.add(audioHeaderLabel);
    audioHeaderPanel.add(Box.createRigidArea(new Dimension(10, 0)));

    JPanel channelsPanel = new JPanel();
    channelsPanel.setLayout(new BoxLayout(channelsPanel, BoxLayout.X_AXIS));
    channelsPanel.setAlignmentX(0.0F);
    JLabelBold channelsLabel = new JLabelBold(lang.audioChannels);
    DefaultComboBoxModel channelsModel = new DefaultComboBoxModel<>();
    channelsCombo = new JComboBox<>(channelsModel);
    channelsModel.addElement("1");
    channelsModel.addElement("2");
    // Index 1 selects "2" channels.
    channelsCombo.setSelectedIndex(1);
    channelsCombo.setPreferredSize(new Dimension(90, 20));
    channelsCombo.setMaximumSize(new Dimension(90, 20));
    channelsCombo.setToolTipText(lang.channelsToolTip);
    channelsPanel.add(Box.createRigidArea(new Dimension(10, 0)));
    channelsPanel.add(channelsLabel);
    channelsPanel.add(Box.createRigidArea(new Dimension(5, 0)));
    channelsPanel.add(channelsCombo);
    channelsPanel.add(Box.createRigidArea(new Dimension(10, 0)));

    JPanel samplingPanel = new JPanel();
    samplingPanel.setLayout(new BoxLayout(samplingPanel, BoxLayout.X_AXIS));
    samplingPanel.setAlignmentX(0.0F);
    JLabelBold samplingLabel = new JLabelBold(lang.audioSamplingRate);
    DefaultComboBoxModel samplingModel = new DefaultComboBoxModel<>();
    samplingRateCombo = new JComboBox<>(samplingModel);
    samplingModel.addElement("48000");
    samplingModel.addElement("44100");
    samplingModel.addElement("24000");
    samplingModel.addElement("22050");
    // Index 1 selects "44100".
    samplingRateCombo.setSelectedIndex(1);
    samplingRateCombo.setPreferredSize(new Dimension(90, 20));
    samplingRateCombo.setMaximumSize(new Dimension(90, 20));
    samplingRateCombo.setToolTipText(lang.audioSamplingRate);
    samplingPanel.add(Box.createRigidArea(new Dimension(10, 0)));
    samplingPanel.add(samplingLabel);
    samplingPanel.add(Box.createRigidArea(new Dimension(5, 0)));
    samplingPanel.add(samplingRateCombo);
    samplingPanel.add(Box.createRigidArea(new Dimension(10, 0)));

    JPanel audioBitratePanel = new JPanel();
    audioBitratePanel.setLayout(new BoxLayout(audioBitratePanel, BoxLayout.X_AXIS));
    audioBitratePanel.setAlignmentX(0.0F);
    JLabelBold audioBitrateLabel = new JLabelBold(lang.audioBitrate);
    DefaultComboBoxModel audioBitrateModel = new DefaultComboBoxModel<>();
    audioBitrateCombo = new JComboBox<>(audioBitrateModel);
    audioBitrateModel.addElement("192");
    audioBitrateModel.addElement("160");
    audioBitrateModel.addElement("128");
    audioBitrateModel.addElement("112");
    audioBitrateModel.addElement("96");
    audioBitrateModel.addElement("64");
    audioBitrateModel.addElement("48");
    // Index 2 selects "128".
    audioBitrateCombo.setSelectedIndex(2);
    audioBitrateCombo.setPreferredSize(new Dimension(90, 20));
    audioBitrateCombo.setMaximumSize(new Dimension(90, 20));
    audioBitrateCombo.setToolTipText(lang.audioBitrate);
    audioBitratePanel.add(Box.createRigidArea(new Dimension(10, 0)));
    audioBitratePanel.add(audioBitrateLabel);
    audioBitratePanel.add(Box.createRigidArea(new Dimension(5, 0)));
    audioBitratePanel.add(audioBitrateCombo);
    audioBitratePanel.add(Box.createRigidArea(new Dimension(10, 0)));

    JPanel buttonPanel = new JPanel();
    buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
    buttonPanel.setAlignmentX(0.0F);
    JButton confirmButton = new JButton(lang.confirm);
    confirmButton.addActionListener(this);
    confirmButton.setActionCommand("confirmWmv");
    confirmButton.setToolTipText(lang.confirmSettings);
    JButton cancelButton = new JButton(lang.cancel);
    cancelButton.addActionListener(this);
    cancelButton.setActionCommand("cancelWmv");
    cancelButton.setToolTipText(lang.cancelSettings);
    buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
    buttonPanel.add(Box.createHorizontalGlue());
    buttonPanel.add(confirmButton);
    buttonPanel.add(Box.createRigidArea(new Dimension(5, 0)));
    buttonPanel.add(cancelButton);
    buttonPanel.add(Box.createHorizontalGlue());
    buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));

    contentPanel.add(Box.createRigidArea(new Dimension(0, 10)));
    contentPanel.add(videoHeaderPanel);
    contentPanel.add(Box.createRigidArea(new Dimension(0, 5)));
    contentPanel.add(codecPanel);
    contentPanel.add(Box.createRigidArea(new Dimension(0, 5)));
    contentPanel.add(widthPanel);
    contentPanel.add(Box.createRigidArea(new Dimension(0, 5)));
    contentPanel.add(bitratePanel);
    contentPanel.add(Box.createRigidArea(new Dimension(0, 5)));
    contentPanel.add(fpsPanel);
    contentPanel.add(Box.createRigidArea(new Dimension(0, 5)));
    contentPanel.add(deinterlacePanel);
    contentPanel.add(Box.createRigidArea(new Dimension(0, 20)));
    contentPanel.add(new JSeparator(SwingConstants.HORIZONTAL));
    contentPanel.add(audioHeaderPanel);
    contentPanel.add(Box.createRigidArea(new Dimension(0, 5)));
    contentPanel.add(audioCodecPanel);
    contentPanel.add(Box.createRigidArea(new Dimension(0, 5)));
    contentPanel.add(channelsPanel);
    contentPanel.add(Box.createRigidArea(new Dimension(0, 5)));
    contentPanel.add(samplingPanel);
    contentPanel.add(Box.createRigidArea(new Dimension(0, 5)));
    contentPanel.add(audioBitratePanel);
    contentPanel.add(Box.createRigidArea(new Dimension(0, 20)));
    contentPanel.add(buttonPanel);
    contentPanel.add(Box.createRigidArea(new Dimension(0, 10)));
    wmvCustomFrame.setContentPane(contentPanel);
    wmvCustomFrame.setTitle("wmv Custom Settings");
    // Pack must come before the centring below. Until then the frame size is 0x0 and the offsets
    // would be wrong.
    wmvCustomFrame.pack();
    wmvCustomFrame.setResizable(false);
    // centre the settings frame over the main frame
    int yOffset = mainGUIFrame.getSize().height / 2 - wmvCustomFrame.getSize().height / 2;
    int xOffset = mainGUIFrame.getSize().width / 2 - wmvCustomFrame.getSize().width / 2;
    wmvCustomFrame.setLocation(mainGUIFrame.getLocation().x + xOffset, mainGUIFrame.getLocation().y + yOffset);
    wmvCustomFrame.setVisible(true);
  }

  /**
   * This replaces this player with a new VidPlayer centred over the old main frame.
   */
  public void rebuildFrame(){
    // release the lock file before the replacement player is created
    try{
      lock.close();
    }catch(Exception e){
      bugsLogChanged = true;
      e.printStackTrace();
    }
    // The frame keeps its bounds after dispose, so the offsets below still read the old frame's
    // size and location.
    mainGUIFrame.dispose();
    // This is only a request to collect garbage and does not wait for it.
    System.gc();
    VidPlayer newPlayer = new VidPlayer();
    newPlayer.getMainFrame().setTitle("Movie Library ++ (5.1.2)");
    newPlayer.getMainFrame().pack();
    // These are set after pack, so the fixed 950x700 replaces the packed size.
    newPlayer.getMainFrame().setMinimumSize(new Dimension(680, 600));
    newPlayer.getMainFrame().setSize(new Dimension(950, 700));
    newPlayer.getMainFrame().setName("MainFrame");
    // centre the new main frame where the old one was
    int yOffset = mainGUIFrame.getSize().height / 2 - newPlayer.getMainFrame().getSize().height / 2;
    int xOffset = mainGUIFrame.getSize().width / 2 - newPlayer.getMainFrame().getSize().width / 2;
    // The screen size is logged as one "WxH" line, for example "1920x1080".
    errorLogWriter.print(Toolkit.getDefaultToolkit().getScreenSize().width + "x");
    errorLogWriter.println(Integer.valueOf(Toolkit.getDefaultToolkit().getScreenSize().height));
    // Width is cast to float before dividing, so 1920x1080 gives 1.7777778 rather than 1. A zero
    // height gives Infinity or NaN, not an exception. The value is stored on the new player, not
    // on this one.
    newPlayer.monitorAR = (float) Toolkit.getDefaultToolkit().getScreenSize().width
        / Toolkit.getDefaultToolkit().getScreenSize().height;
    errorLogWriter.println("Monitor aspect ratio = " + (float) Toolkit.getDefaultToolkit().getScreenSize().width
        / Toolkit.getDefaultToolkit().getScreenSize().height);
    newPlayer.getMainFrame().setLocation(mainGUIFrame.getLocation().x + xOffset, mainGUIFrame.getLocation().y + yOffset);
    // The frame is made visible last, so it appears already placed.
    newPlayer.getMainFrame().setVisible(true);
  }

}
