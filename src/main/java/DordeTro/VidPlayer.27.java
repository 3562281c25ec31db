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
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionListener;

/**
 * Only the action and window callbacks are registered by the code here: the buttons report to
 * actionPerformed and the settings window reports to the window callbacks. Both dialogs store
 * their controls in the same fields, so a handler always reads the controls of the dialog opened
 * most recently.
 */
public class VidPlayer implements ActionListener, WindowListener ,
  ComponentListener, PropertyChangeListener, ItemListener, ChangeListener, ListSelectionListener,
  MouseListener, KeyListener
{

  private DordeTroJFrame mainGUIFrame;
  private DordeTroJFrame pspCustomFrame;

  /**
   * These fields are replaced on every call to either show method. A field that the opened dialog
   * does not build keeps its previous control, or stays null if no dialog has built it yet.
   * fpsCombo is built only by the AVC dialog, and deinterlaceCheckBox only by the plain PSP
   * dialog.
   */
  private JTextField bitrateField;
  private JComboBox widthCombo;
  private JComboBox fpsCombo;
  private JComboBox channelsCombo;
  private JComboBox samplingRateCombo;
  private JComboBox audioBitrateCombo;
  private JCheckBox deinterlaceCheckBox;
  public Language lang = new Language();

  @SuppressWarnings("serial")
public void showCustomAVCPSPSettings(){
        // Both mouse events select the whole text, so a click leaves the full value highlighted
        // and typing replaces it. The cast means this adapter may only be attached to JTextField
        // instances; any other source throws ClassCastException.
        MouseAdapter mouseAdapter = new MouseAdapter(){
            @Override
			public void mouseClicked( MouseEvent e){
                JTextField temp = (JTextField)e.getSource();
                temp.selectAll();
            }

            @Override
			public void mouseReleased( MouseEvent e){
                JTextField temp = (JTextField)e.getSource();
                temp.selectAll();
            }
        };

        // Raising the main window, disabling it, then dropping always-on-top brings it to the
        // front once and blocks its input while the settings window is open. This gives modal
        // behaviour without a JDialog.
        mainGUIFrame.setAlwaysOnTop(true);
        mainGUIFrame.setEnabled(false);
        mainGUIFrame.setAlwaysOnTop(false);
        pspCustomFrame = new DordeTroJFrame("PSP Custom Settings");
        // Both variants use the same name, so code that checks the window name cannot tell the AVC
        // dialog from the plain one.
        pspCustomFrame.setName("pspSettings");
        // Closing from the title bar does not dispose the window. The close goes to the window
        // listener added below, so closing can follow the same path that restores the main window.
        pspCustomFrame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        // Keeps the settings window above the disabled main window so it cannot be lost behind it.
        pspCustomFrame.setAlwaysOnTop(true);
        pspCustomFrame.addWindowListener(this);

        JPanelY topPpanel = new JPanelY();
        JPanel displayPanel = new JPanel();
        
        displayPanel.setLayout(new BoxLayout(displayPanel, BoxLayout.X_AXIS));
        // Every row added to the top panel uses the same X alignment so the rows line up with one
        // another; mixing alignments would shift rows sideways.
        displayPanel.setAlignmentX(JPanel.LEFT_ALIGNMENT);
        JLabelBold outputWidthLabel =
          new JLabelBold(lang.outputVideoWidth);
        DefaultComboBoxModel widthModel = new DefaultComboBoxModel();
        widthCombo = new JComboBox(widthModel);
        widthModel.addElement("320");
        widthModel.addElement("368");
        widthModel.addElement("480");
        // The index refers to the elements added just above, so it must stay below the element
        // count; index 1 is "368". Combo values are strings, and readers must parse them.
        widthCombo.setSelectedIndex(1);
        widthCombo.setPreferredSize(new Dimension(90, 20));
        // A BoxLayout stretches children up to their maximum size. Capping it at the preferred
        // size stops the combo from filling the whole row.
        widthCombo.setMaximumSize(new Dimension(90, 20));
        widthCombo.setToolTipText("Output video width, 368 for widescreen only. 480 for custom firmware");
        
        // The 10px struts form the left and right margins and the 5px struts the gaps between
        // controls. The other rows follow the same pattern.
        displayPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        displayPanel.add(outputWidthLabel);
        displayPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        displayPanel.add(widthCombo);
        displayPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        displayPanel.add(new JLabel("368 for widescreen only."));
        displayPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        
        JPanel bitrateFrame = new JPanel();
        bitrateFrame.setLayout(new BoxLayout(bitrateFrame, BoxLayout.X_AXIS));
        bitrateFrame.setAlignmentX(JPanel.LEFT_ALIGNMENT);
        JLabelBold outputBitrateLabel =
          new JLabelBold(lang.bitrateLabel);
        bitrateField = new JTextField();
        // Free text with no check here, so an empty or non-numeric entry reaches whatever parses
        // it.
        bitrateField.setText("250");
        bitrateField.setPreferredSize(new Dimension(100, 20));
        bitrateField.setMaximumSize(new Dimension(100, 20));
        bitrateField.addMouseListener(mouseAdapter);
        JButton bitrateCalc = new JButton("Calc.");
        bitrateCalc.addActionListener(this);
        // The handler dispatches on these command strings, and both dialogs use the same strings.
        // Renaming one means changing the handler too.
        bitrateCalc.setActionCommand("bitrateCalc");
        bitrateCalc.setToolTipText("Opens bitrate calculator to help you calculate bitrate required");
        bitrateField.setToolTipText(lang.outputVideoBitrate);
        bitrateFrame.add(Box.createRigidArea(new Dimension(10, 0)));
        bitrateFrame.add(outputBitrateLabel);
        bitrateFrame.add(Box.createRigidArea(new Dimension(5, 0)));
        bitrateFrame.add(bitrateField);
        bitrateFrame.add(Box.createRigidArea(new Dimension(5, 0)));
        bitrateFrame.add(bitrateCalc);
        bitrateFrame.add(Box.createRigidArea(new Dimension(5, 0)));
        bitrateFrame.add(new JLabel("(Use calculator if you are not sure)"));
        bitrateFrame.add(Box.createRigidArea(new Dimension(10, 0)));
        
        JPanel fpsPanel = new JPanel();
        fpsPanel.setLayout(new BoxLayout(fpsPanel, BoxLayout.X_AXIS));
        fpsPanel.setAlignmentX(JPanel.LEFT_ALIGNMENT);
        JLabelBold framerateLabel =
          new JLabelBold(lang.calcFramerate);
        DefaultComboBoxModel fpsModel = new DefaultComboBoxModel();
        fpsCombo = new JComboBox(fpsModel);
        fpsModel.addElement("25");
        fpsModel.addElement("23.976");
        fpsModel.addElement("29.97");
        fpsCombo.setSelectedIndex(0);
        fpsCombo.setPreferredSize(new Dimension(90, 20));
        fpsCombo.setMaximumSize(new Dimension(90, 20));
        fpsCombo.setToolTipText("Output video framerate 25fps for PAL.");

        
        fpsPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        fpsPanel.add(framerateLabel);
        fpsPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        fpsPanel.add(fpsCombo);
        fpsPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        fpsPanel.add(new JLabel("(24000/1001 = 23.976, 30000/1001 = 29.97)"));
        fpsPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        
        JPanel videoTitlePanel  = new JPanel();
        videoTitlePanel.setLayout(new BoxLayout(videoTitlePanel, BoxLayout.X_AXIS));
        videoTitlePanel.setAlignmentX(JPanel.LEFT_ALIGNMENT);
        JLabelBold videoTitle = new JLabelBold(lang.video);

        videoTitle.setFont(videoTitle.getFont().deriveFont(Font.ITALIC));
        videoTitlePanel.add(Box.createRigidArea(new Dimension(10, 0)));
        videoTitlePanel.add(videoTitle);
        videoTitlePanel.add(Box.createRigidArea(new Dimension(10, 0)));
        
        JPanel audioTitlePanel  = new JPanel();
        audioTitlePanel.setLayout(new BoxLayout(audioTitlePanel, BoxLayout.X_AXIS));
        audioTitlePanel.setAlignmentX(JPanel.LEFT_ALIGNMENT);
        JLabelBold audioTitle = new JLabelBold(lang.audio);
        audioTitle.setFont(audioTitle.getFont().deriveFont(Font.ITALIC));
        audioTitlePanel.add(Box.createRigidArea(new Dimension(10, 0)));
        audioTitlePanel.add(audioTitle);
        audioTitlePanel.add(Box.createRigidArea(new Dimension(10, 0)));
        
        JPanel audioChannelPanel  = new JPanel();
        audioChannelPanel.setLayout(new BoxLayout(audioChannelPanel, BoxLayout.X_AXIS));
        audioChannelPanel.setAlignmentX(JPanel.LEFT_ALIGNMENT);
        JLabelBold channelLabel = new JLabelBold(lang.audioChannels);
        DefaultComboBoxModel channelsModel = new DefaultComboBoxModel();
        channelsCombo = new JComboBox(channelsModel);
        channelsModel.addElement("1");
        channelsModel.addElement("2");
        channelsCombo.setSelectedIndex(1);
        channelsCombo.setPreferredSize(new Dimension(90, 20));
        channelsCombo.setMaximumSize(new Dimension(90, 20));
        channelsCombo.setToolTipText(lang.channelsToolTip);
        
 
        audioChannelPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        audioChannelPanel.add(channelLabel);
        audioChannelPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        audioChannelPanel.add(channelsCombo);
        audioChannelPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        
        JPanel audioSamplingPanel  = new JPanel();
        audioSamplingPanel.setLayout(new BoxLayout(audioSamplingPanel, BoxLayout.X_AXIS));
        audioSamplingPanel.setAlignmentX(JPanel.LEFT_ALIGNMENT);
        JLabelBold samplingRateLabel = new JLabelBold(lang.audioSamplingRate);
        DefaultComboBoxModel samplingRateModel = new DefaultComboBoxModel();
        samplingRateCombo = new JComboBox(samplingRateModel);
        samplingRateModel.addElement("48000");
        samplingRateModel.addElement("44100");
        samplingRateModel.addElement("24000");
        samplingRateCombo.setSelectedIndex(0);
        samplingRateCombo.setPreferredSize(new Dimension(90, 20));
        samplingRateCombo.setMaximumSize(new Dimension(90, 20));
        samplingRateCombo.setToolTipText(lang.audioSamplingRate);

        audioSamplingPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        audioSamplingPanel.add(samplingRateLabel);
        audioSamplingPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        audioSamplingPanel.add(samplingRateCombo);
        audioSamplingPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        
        JPanel audioBitratePanel  = new JPanel();
        audioBitratePanel.setLayout(new BoxLayout(audioBitratePanel, BoxLayout.X_AXIS));
        audioBitratePanel.setAlignmentX(JPanel.LEFT_ALIGNMENT);
        JLabelBold audioBitrateLabel = new JLabelBold(lang.audioBitrate);

        DefaultComboBoxModel audioBitrateModel = new DefaultComboBoxModel();
        audioBitrateCombo = new JComboBox(audioBitrateModel);
        audioBitrateModel.addElement("160");
        audioBitrateModel.addElement("128");
        audioBitrateModel.addElement("112");
        audioBitrateModel.addElement("96");
        audioBitrateModel.addElement("64");
        audioBitrateModel.addElement("56");
        audioBitrateCombo.setSelectedIndex(1);
        audioBitrateCombo.setPreferredSize(new Dimension(90, 20));
        audioBitrateCombo.setMaximumSize(new Dimension(90, 20));
        audioBitrateCombo.setToolTipText(lang.audioBitrate);

        audioBitratePanel.add(Box.createRigidArea(new Dimension(10, 0)));
        audioBitratePanel.add(audioBitrateLabel);
        audioBitratePanel.add(Box.createRigidArea(new Dimension(5, 0)));
        audioBitratePanel.add(audioBitrateCombo);
        audioBitratePanel.add(Box.createRigidArea(new Dimension(10, 0)));
 
        JPanel bottomButtonPanel = new JPanel();
        bottomButtonPanel.setLayout(new BoxLayout(bottomButtonPanel, BoxLayout.X_AXIS));
        bottomButtonPanel.setAlignmentX(JPanel.LEFT_ALIGNMENT);
        JButton buttonConfirm = new JButton(lang.confirm);
        buttonConfirm.addActionListener(this);
        // Confirm and cancel send the same commands from both dialogs.
        buttonConfirm.setActionCommand("confirmPSP");
        buttonConfirm.setToolTipText(lang.confirmSettings);
        JButton buttonCancel = new JButton(lang.cancel);
        buttonCancel.addActionListener(this);
        buttonCancel.setActionCommand("cancelPSP");
        buttonCancel.setToolTipText(lang.cancelSettings);
        
        bottomButtonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        // Glue on both sides of the buttons keeps them centred in the row.
        bottomButtonPanel.add(Box.createHorizontalGlue());
        bottomButtonPanel.add(buttonConfirm);
        bottomButtonPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        bottomButtonPanel.add(buttonCancel);
        bottomButtonPanel.add(Box.createHorizontalGlue());
        bottomButtonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        
        topPpanel.add(Box.createRigidArea(new Dimension(0, 10)));
        
        topPpanel.add(videoTitlePanel);
        topPpanel.add(Box.createRigidArea(new Dimension(0, 5)));
        topPpanel.add(displayPanel);
        topPpanel.add(Box.createRigidArea(new Dimension(0, 5)));
        topPpanel.add(fpsPanel);
        topPpanel.add(Box.createRigidArea(new Dimension(0, 5))); 
        topPpanel.add(bitrateFrame);
        topPpanel.add(Box.createRigidArea(new Dimension(0, 20)));
        
        // Separates the video rows from the audio rows.
        JSeparator sep3 = new JSeparator(SwingConstants.HORIZONTAL);
        topPpanel.add(sep3);
        
        topPpanel.add(audioTitlePanel);
        topPpanel.add(Box.createRigidArea(new Dimension(0, 5)));
        topPpanel.add(audioChannelPanel);
        topPpanel.add(Box.createRigidArea(new Dimension(0, 5)));
        topPpanel.add(audioSamplingPanel);
        topPpanel.add(Box.createRigidArea(new Dimension(0, 5)));
        topPpanel.add(audioBitratePanel);
        topPpanel.add(Box.createRigidArea(new Dimension(0, 20)));
        
        topPpanel.add(bottomButtonPanel);
        topPpanel.add(Box.createRigidArea(new Dimension(0, 10)));
        pspCustomFrame.setContentPane(topPpanel);

        pspCustomFrame.setTitle("PSP Custom Settings");
        // pack() must come before the size reads below, because the window has no real size until
        // it is packed.
        pspCustomFrame.pack();
        pspCustomFrame.setResizable(false);
        // centre the settings window over the main window
        int center = mainGUIFrame.getSize().height/2 -
          pspCustomFrame.getSize().height/2;
        int center2 = mainGUIFrame.getSize().width/2 -
          pspCustomFrame.getSize().width/2;
        pspCustomFrame.setLocation(mainGUIFrame.getLocation().x +
                                   center2, mainGUIFrame.getLocation().y + center);
        // Shown last so the window appears already sized and positioned.
        pspCustomFrame.setVisible(true);
    }

  @SuppressWarnings("serial")
public void showCustomPSPSettings()
  {

    // Same select-all behaviour as the other dialog; attach it only to JTextField instances.
    MouseAdapter mouseAdapter = new MouseAdapter()
      {
        public void mouseClicked(MouseEvent e){
            JTextField temp = (JTextField)e.getSource();
            temp.selectAll();
          }
        
        public void mouseReleased(MouseEvent e){
            JTextField temp = (JTextField)e.getSource();
            temp.selectAll();
          }
      };

    // Same front-then-disable sequence as the AVC dialog, blocking input to the main window while
    // this one is open.
    mainGUIFrame.setAlwaysOnTop(true);
    mainGUIFrame.setEnabled(false);
    mainGUIFrame.setAlwaysOnTop(false);
    // The title given here is replaced by the setTitle call before the window is shown.
    pspCustomFrame = new DordeTroJFrame("psp Custom Settings");
    pspCustomFrame.setName("pspSettings");
    pspCustomFrame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
    pspCustomFrame.setAlwaysOnTop(true);
    pspCustomFrame.addWindowListener(this);

    JPanelY topPpanel = new JPanelY();
    JPanel displayPanel = new JPanel();
    displayPanel.setLayout(new BoxLayout(displayPanel, BoxLayout.X_AXIS));
    displayPanel.setAlignmentX(JPanel.LEFT_ALIGNMENT);
    JLabelBold outputWidthLabel =
      new JLabelBold(lang.outputVideoWidth);
    DefaultComboBoxModel widthModel = new DefaultComboBoxModel();
    widthCombo = new JComboBox(widthModel);
    widthModel.addElement("320");
    widthModel.addElement("368");
    widthCombo.setSelectedIndex(1);
    widthCombo.setPreferredSize(new Dimension(90, 20));
    widthCombo.setMaximumSize(new Dimension(90, 20));
    widthCombo.setToolTipText("Output video width 368 for widecreen only");
    displayPanel.add(Box.createRigidArea(new Dimension(10, 0)));
    displayPanel.add(outputWidthLabel);
    displayPanel.add(Box.createRigidArea(new Dimension(5, 0)));
    displayPanel.add(widthCombo);
    displayPanel.add(Box.createRigidArea(new Dimension(10, 0)));

    JPanel deinterlacePanel = new JPanel();
    deinterlacePanel.setLayout(new BoxLayout(deinterlacePanel, BoxLayout.X_AXIS));
    deinterlacePanel.setAlignmentX(JPanel.LEFT_ALIGNMENT);
    deinterlaceCheckBox = new JCheckBox("De-Interlace");
    // Starts unchecked every time the dialog is built, so an earlier choice is not carried over.
    deinterlaceCheckBox.setSelected(false);
    deinterlaceCheckBox.setToolTipText("Use a de-interlacing video filter");
    deinterlacePanel.add(Box.createRigidArea(new Dimension(10, 0)));
    deinterlacePanel.add(deinterlaceCheckBox);
    deinterlacePanel.add(Box.createRigidArea(new Dimension(10, 0)));
    
    JPanel bitrateFrame = new JPanel();
    bitrateFrame.setLayout(new BoxLayout(bitrateFrame, BoxLayout.X_AXIS));
    bitrateFrame.setAlignmentX(JPanel.LEFT_ALIGNMENT);
    JLabelBold outputBitrateLabel =
      new JLabelBold(lang.bitrateLabel);
    bitrateField = new JTextField();
    bitrateField.setText("250");
    bitrateField.setPreferredSize(new Dimension(100, 20));
    bitrateField.setMaximumSize(new Dimension(100, 20));
    bitrateField.addMouseListener(mouseAdapter);
    JButton bitrateCalc = new JButton("Calc.");
    bitrateCalc.addActionListener(this);
    bitrateCalc.setActionCommand("bitrateCalc");
    bitrateCalc.setToolTipText("Opens bitrate calculator to help you calculate bitrate required");
    bitrateField.setToolTipText("Output video bitrate, no greater than 1500kbps check apple website for newest guidelines");
    bitrateFrame.add(Box.createRigidArea(new Dimension(10, 0)));
    bitrateFrame.add(outputBitrateLabel);
    bitrateFrame.add(Box.createRigidArea(new Dimension(5, 0)));
    bitrateFrame.add(bitrateField);
    bitrateFrame.add(Box.createRigidArea(new Dimension(5, 0)));
    bitrateFrame.add(bitrateCalc);
    bitrateFrame.add(Box.createRigidArea(new Dimension(5, 0)));
    bitrateFrame.add(new JLabel("(Use calculator if you are not sure)"));
    bitrateFrame.add(Box.createRigidArea(new Dimension(10, 0)));
    
    JPanel videoTitlePanel  = new JPanel();
    videoTitlePanel.setLayout(new BoxLayout(videoTitlePanel, BoxLayout.X_AXIS));
    videoTitlePanel.setAlignmentX(JPanel.LEFT_ALIGNMENT);
    JLabelBold videoTitle = new JLabelBold(lang.video);

    videoTitle.setFont(videoTitle.getFont().deriveFont(Font.ITALIC));
    videoTitlePanel.add(Box.createRigidArea(new Dimension(10, 0)));
    videoTitlePanel.add(videoTitle);
    videoTitlePanel.add(Box.createRigidArea(new Dimension(10, 0)));
    
    JPanel audioTitlePanel  = new JPanel();
    audioTitlePanel.setLayout(new BoxLayout(audioTitlePanel, BoxLayout.X_AXIS));
    audioTitlePanel.setAlignmentX(JPanel.LEFT_ALIGNMENT);
    JLabelBold audioTitle = new JLabelBold(lang.audio);
    audioTitle.setFont(audioTitle.getFont().deriveFont(Font.ITALIC));
    audioTitlePanel.add(Box.createRigidArea(new Dimension(10, 0)));
    audioTitlePanel.add(audioTitle);
    audioTitlePanel.add(Box.createRigidArea(new Dimension(10, 0)));
    
    JPanel audioChannelPanel  = new JPanel();
    audioChannelPanel.setLayout(new BoxLayout(audioChannelPanel, BoxLayout.X_AXIS));
    audioChannelPanel.setAlignmentX(JPanel.LEFT_ALIGNMENT);
    JLabelBold channelLabel = new JLabelBold(lang.audioChannels);
    DefaultComboBoxModel channelsModel = new DefaultComboBoxModel();
    channelsCombo = new JComboBox(channelsModel);
    channelsModel.addElement("1");
    channelsModel.addElement("2");
    channelsCombo.setSelectedIndex(1);
    channelsCombo.setPreferredSize(new Dimension(90, 20));
    channelsCombo.setMaximumSize(new Dimension(90, 20));
    channelsCombo.setToolTipText(lang.channelsToolTip);
    

    audioChannelPanel.add(Box.createRigidArea(new Dimension(10, 0)));
    audioChannelPanel.add(channelLabel);
    audioChannelPanel.add(Box.createRigidArea(new Dimension(5, 0)));
    audioChannelPanel.add(channelsCombo);
    audioChannelPanel.add(Box.createRigidArea(new Dimension(10, 0)));
    
    JPanel audioSamplingPanel  = new JPanel();
    audioSamplingPanel.setLayout(new BoxLayout(audioSamplingPanel, BoxLayout.X_AXIS));
    audioSamplingPanel.setAlignmentX(JPanel.LEFT_ALIGNMENT);
    JLabelBold samplingRateLabel = new JLabelBold(lang.audioSamplingRate);
    DefaultComboBoxModel samplingRateModel = new DefaultComboBoxModel();
    samplingRateCombo = new JComboBox(samplingRateModel);
    // Only one sampling rate is offered, so index 0 is the only valid selection.
    samplingRateModel.addElement("24000");
    samplingRateCombo.setSelectedIndex(0);
    samplingRateCombo.setPreferredSize(new Dimension(90, 20));
    samplingRateCombo.setMaximumSize(new Dimension(90, 20));
    samplingRateCombo.setToolTipText(lang.audioSamplingRate);

    audioSamplingPanel.add(Box.createRigidArea(new Dimension(10, 0)));
    audioSamplingPanel.add(samplingRateLabel);
    audioSamplingPanel.add(Box.createRigidArea(new Dimension(5, 0)));
    audioSamplingPanel.add(samplingRateCombo);
    audioSamplingPanel.add(Box.createRigidArea(new Dimension(10, 0)));
    
    JPanel audioBitratePanel  = new JPanel();
    audioBitratePanel.setLayout(new BoxLayout(audioBitratePanel, BoxLayout.X_AXIS));
    audioBitratePanel.setAlignmentX(JPanel.LEFT_ALIGNMENT);
    JLabelBold audioBitrateLabel = new JLabelBold(lang.audioBitrate);

    DefaultComboBoxModel audioBitrateModel = new DefaultComboBoxModel();
    audioBitrateCombo = new JComboBox(audioBitrateModel);
    audioBitrateModel.addElement("128");
    audioBitrateModel.addElement("112");
    audioBitrateModel.addElement("96");
    audioBitrateModel.addElement("64");
    audioBitrateModel.addElement("56");
    // Index 3 of this list is "64". The list differs from the AVC dialog, so the same index does
    // not mean the same bitrate there.
    audioBitrateCombo.setSelectedIndex(3);
    audioBitrateCombo.setPreferredSize(new Dimension(90, 20));
    audioBitrateCombo.setMaximumSize(new Dimension(90, 20));
    audioBitrateCombo.setToolTipText(lang.audioBitrate);

    audioBitratePanel.add(Box.createRigidArea(new Dimension(10, 0)));
    audioBitratePanel.add(audioBitrateLabel);
    audioBitratePanel.add(Box.createRigidArea(new Dimension(5, 0)));
    audioBitratePanel.add(audioBitrateCombo);
    audioBitratePanel.add(Box.createRigidArea(new Dimension(10, 0)));

    JPanel bottomButtonPanel = new JPanel();
    bottomButtonPanel.setLayout(new BoxLayout(bottomButtonPanel, BoxLayout.X_AXIS));
    bottomButtonPanel.setAlignmentX(JPanel.LEFT_ALIGNMENT);
    JButton buttonConfirm = new JButton(lang.confirm);
    buttonConfirm.addActionListener(this);
    buttonConfirm.setActionCommand("confirmPSP");
    buttonConfirm.setToolTipText(lang.confirmSettings);
    JButton buttonCancel = new JButton(lang.cancel);
    buttonCancel.addActionListener(this);
    buttonCancel.setActionCommand("cancelPSP");
    buttonCancel.setToolTipText(lang.cancelSettings);
    
    bottomButtonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
    bottomButtonPanel.add(Box.createHorizontalGlue());
    bottomButtonPanel.add(buttonConfirm);
    bottomButtonPanel.add(Box.createRigidArea(new Dimension(5, 0)));
    bottomButtonPanel.add(buttonCancel);
    bottomButtonPanel.add(Box.createHorizontalGlue());
    bottomButtonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
    
    topPpanel.add(Box.createRigidArea(new Dimension(0, 10)));
    
    topPpanel.add(videoTitlePanel);
    topPpanel.add(Box.createRigidArea(new Dimension(0, 5)));
    topPpanel.add(displayPanel);
    topPpanel.add(Box.createRigidArea(new Dimension(0, 5)));
    topPpanel.add(bitrateFrame); 
    topPpanel.add(Box.createRigidArea(new Dimension(0, 5))); 
    topPpanel.add(deinterlacePanel);
    topPpanel.add(Box.createRigidArea(new Dimension(0, 20)));
    
    JSeparator sep3 = new JSeparator(SwingConstants.HORIZONTAL);
    topPpanel.add(sep3);
    
    topPpanel.add(audioTitlePanel);
    topPpanel.add(Box.createRigidArea(new Dimension(0, 5)));
    topPpanel.add(audioChannelPanel);
    topPpanel.add(Box.createRigidArea(new Dimension(0, 5)));
    topPpanel.add(audioSamplingPanel);
    topPpanel.add(Box.createRigidArea(new Dimension(0, 5)));
    topPpanel.add(audioBitratePanel);
    topPpanel.add(Box.createRigidArea(new Dimension(0, 20)));
    
    topPpanel.add(bottomButtonPanel);
    topPpanel.add(Box.createRigidArea(new Dimension(0, 10)));
    pspCustomFrame.setContentPane(topPpanel);

    pspCustomFrame.setTitle("PSP Custom Settings");
    // Must run before the size reads that centre the window.
    pspCustomFrame.pack();
    pspCustomFrame.setResizable(false);
    // centre the settings window over the main window
    int center = mainGUIFrame.getSize().height/2 -
      pspCustomFrame.getSize().height/2;
    int center2 = mainGUIFrame.getSize().width/2 -
      pspCustomFrame.getSize().width/2;
    pspCustomFrame.setLocation(mainGUIFrame.getLocation().x +
                               center2, mainGUIFrame.getLocation().y + center);
    pspCustomFrame.setVisible(true);
  }


}
