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
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionListener;

public class VidPlayer implements ActionListener, WindowListener, ComponentListener, PropertyChangeListener, ItemListener, ChangeListener, ListSelectionListener, MouseListener, KeyListener
{
   public Language lang = new Language();
  
   /**
    * These widgets are members rather than locals so the confirm handler can read the user's
    * choices.
    */
   private javax.swing.JComboBox regionCombo;
   private javax.swing.JTextField bitrateField;
   private JComboBox fpsCombo;
   private JComboBox aspectCombo;
   private JComboBox convertToVOBCombo;
   private JComboBox audioBitrateCombo;
    
    private DordeTroJFrame dvdCustomFrame;
    private DordeTroJFrame mainGUIFrame;
    
    /**
     * Builds a new settings frame each time it is called, replacing the previous dvdCustomFrame
     * reference. The chosen values stay readable through the combo and field members after this
     * returns.
     */
    public void showCustomDVDSettings() {
        
        // Selects the whole text of a clicked text field.
        MouseAdapter checkEmptyTextBox = new MouseAdapter() {
            
            @Override
            public void mouseClicked(MouseEvent e) {
                
                // The cast assumes this listener is only added to JTextFields. Any other source
                // throws ClassCastException.
                JTextField textField = (JTextField) e.getSource();
                textField.selectAll();
            }
            
            // Also selecting on release keeps the text selected after the press has moved the
            // caret. A click event is not delivered when the mouse moves between press and
            // release.
            @Override
            public void mouseReleased(MouseEvent e) {
                
                JTextField textField = (JTextField) e.getSource();
                textField.selectAll();
            }
        };
        
        // Raising the main frame before disabling it brings it to the front, then it stops taking
        // input while the settings frame is open. Nothing in this method enables it again.
        mainGUIFrame.setAlwaysOnTop(true);
        // A null mainGUIFrame fails here with a NullPointerException, so it must be set before
        // this method is called.
        mainGUIFrame.setEnabled(false);
        mainGUIFrame.setAlwaysOnTop(false);
        
        // Set up frame.
        dvdCustomFrame = new DordeTroJFrame("dvd Custom Settings");
        dvdCustomFrame.setName("dvdSettings");
        // The title-bar close button does nothing on its own. Closing is left to this object's
        // WindowListener methods, registered just below.
        dvdCustomFrame.setDefaultCloseOperation(DordeTroJFrame.DO_NOTHING_ON_CLOSE);
        // Keeps the settings frame above the disabled main frame so it cannot be hidden behind it.
        dvdCustomFrame.setAlwaysOnTop(true);
        dvdCustomFrame.addWindowListener(this);
       
        JPanelY dvdPanel = new JPanelY();
        
        JPanel dvdTypePanel = new JPanel();
        dvdTypePanel.setLayout(new BoxLayout(dvdTypePanel,BoxLayout.X_AXIS));
        dvdTypePanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        
        JLabelBold dvdTypeLabel = new JLabelBold("DVD Region");
        
        DefaultComboBoxModel regionModel = new DefaultComboBoxModel();
        regionCombo = new JComboBox(regionModel);
        regionModel.addElement("PAL");
        regionModel.addElement("NTSC");
        // Defaults depend on insertion order, so index 0 is "PAL". Reordering the elements changes
        // the default.
        regionCombo.setSelectedIndex(0);
        // BoxLayout stretches components up to their maximum size, so the maximum is fixed to keep
        // the combo at 90x20.
        regionCombo.setPreferredSize(new Dimension(90,20));
        regionCombo.setMaximumSize(new Dimension(90,20));
        regionCombo.setToolTipText("DVD Region, PAL (Europe) - NTSC (America-Asia)");
        
        dvdTypePanel.add(Box.createRigidArea(new Dimension(10,0)));
        dvdTypePanel.add(dvdTypeLabel);
        dvdTypePanel.add(Box.createRigidArea(new Dimension(5,0)));
        dvdTypePanel.add(regionCombo);
        dvdTypePanel.add(Box.createRigidArea(new Dimension(10,0)));
        
        
        JPanel bitratePanel = new JPanel();
        bitratePanel.setLayout(new BoxLayout(bitratePanel,BoxLayout.X_AXIS));
        bitratePanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        
        JLabelBold bitrateLabel = new JLabelBold(lang.bitrateLabel);
        
        bitrateField = new javax.swing.JTextField();
        // Default of 5000. The tooltip gives 9800 as the upper bound.
        bitrateField.setText("5000");
        bitrateField.setPreferredSize(new Dimension(100,20));
        bitrateField.setMaximumSize(new Dimension(100,20));
        bitrateField.addMouseListener(checkEmptyTextBox);
        
        JButton bitrateCalcButton = new JButton("Calc.");
        bitrateCalcButton.addActionListener(this);
        // The command strings "bitrateCalc", "confirmDVD" and "cancelDVD" are what actionPerformed
        // must match. Renaming one here breaks its button.
        bitrateCalcButton.setActionCommand("bitrateCalc");
        bitrateCalcButton.setToolTipText("Opens bitrate calculator to help you calculate bitrate required");
        
        bitrateField.setToolTipText("Output video bitrate, no greater than 9800kbps");
        
        bitratePanel.add(Box.createRigidArea(new Dimension(10,0)));
        bitratePanel.add(bitrateLabel);
        bitratePanel.add(Box.createRigidArea(new Dimension(5,0)));
        bitratePanel.add(bitrateField);
        bitratePanel.add(Box.createRigidArea(new Dimension(5,0)));
        bitratePanel.add(bitrateCalcButton);
        bitratePanel.add(Box.createRigidArea(new Dimension(5,0)));
        bitratePanel.add(new JLabel("(Use calculator if you are not sure)"));
        bitratePanel.add(Box.createRigidArea(new Dimension(10,0)));
        
        JPanel fpsPanel = new JPanel();
        fpsPanel.setLayout(new BoxLayout(fpsPanel,BoxLayout.X_AXIS));
        fpsPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        
        JLabelBold fpsLabel = new JLabelBold(lang.calcFramerate);
        
        DefaultComboBoxModel framerateModel = new DefaultComboBoxModel();
        fpsCombo = new JComboBox(framerateModel);
        framerateModel.addElement("25");
        framerateModel.addElement("23.976");
        // Index 0 selects "25".
        fpsCombo.setSelectedIndex(0);
        fpsCombo.setPreferredSize(new Dimension(90,20));
        fpsCombo.setMaximumSize(new Dimension(90,20));
        fpsCombo.setToolTipText("Output video framerate 25fps for PAL.");
        
        fpsPanel.add(Box.createRigidArea(new Dimension(10,0)));
        fpsPanel.add(fpsLabel);
        fpsPanel.add(Box.createRigidArea(new Dimension(5,0)));
        fpsPanel.add(fpsCombo);
        fpsPanel.add(Box.createRigidArea(new Dimension(5,0)));
        // 24000 divided by 1001 is 23.976..., shown rounded to three decimals.
        fpsPanel.add(new JLabel("(24000/1001 = 23.976"));
        fpsPanel.add(Box.createRigidArea(new Dimension(10,0)));
        
        JPanel aspectPanel = new JPanel();
        aspectPanel.setLayout(new BoxLayout(aspectPanel,BoxLayout.X_AXIS));
        aspectPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        
        JLabelBold aspectLabel = new JLabelBold("Aspect Ratio");
        DefaultComboBoxModel aspectModel = new DefaultComboBoxModel();
        aspectCombo = new JComboBox(aspectModel);
        aspectModel.addElement("16/9");
        aspectModel.addElement("4/3");
        aspectCombo.setSelectedIndex(0);
        aspectCombo.setPreferredSize(new Dimension(90,20));
        aspectCombo.setMaximumSize(new Dimension(90,20));
        aspectCombo.setToolTipText("Output DVD Aspect Ratio");
        
        aspectPanel.add(Box.createRigidArea(new Dimension(10,0)));
        aspectPanel.add(aspectLabel);
        aspectPanel.add(Box.createRigidArea(new Dimension(5,0)));
        aspectPanel.add(aspectCombo);
        aspectPanel.add(Box.createRigidArea(new Dimension(10,0)));
        
        JPanel videoPanelHeading = new JPanel();
        videoPanelHeading.setLayout(new BoxLayout(videoPanelHeading,BoxLayout.X_AXIS));
        videoPanelHeading.setAlignmentX(Component.LEFT_ALIGNMENT);
        
        JLabelBold videoHeadingLabel = new JLabelBold(lang.video);
        // deriveFont(int) replaces the whole style, so the heading ends up plain italic, not bold
        // italic.
        videoHeadingLabel.setFont(videoHeadingLabel.getFont().deriveFont(Font.ITALIC));
        
        videoPanelHeading.add(Box.createRigidArea(new Dimension(10,0)));
        videoPanelHeading.add(videoHeadingLabel);
        videoPanelHeading.add(Box.createRigidArea(new Dimension(10,0)));
        
        
        JPanel audioPanelHeading = new JPanel();
        audioPanelHeading.setLayout(new BoxLayout(audioPanelHeading,BoxLayout.X_AXIS));
        audioPanelHeading.setAlignmentX(Component.LEFT_ALIGNMENT);
        
        JLabelBold audioHeadingLabel = new JLabelBold(lang.audio);
        audioHeadingLabel.setFont(audioHeadingLabel.getFont().deriveFont(Font.ITALIC));
        
        audioPanelHeading.add(Box.createRigidArea(new Dimension(10,0)));
        audioPanelHeading.add(audioHeadingLabel);
        audioPanelHeading.add(Box.createRigidArea(new Dimension(10,0)));
        
        JPanel audioBitratePanel = new JPanel();
        audioBitratePanel.setLayout(new BoxLayout(audioBitratePanel,BoxLayout.X_AXIS));
        audioBitratePanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        
        JLabelBold audioLabel = new JLabelBold(lang.audioBitrate);
        
        DefaultComboBoxModel audiobitrateModel = new DefaultComboBoxModel();
        audioBitrateCombo = new JComboBox(audiobitrateModel);
        audiobitrateModel.addElement("384");
        audiobitrateModel.addElement("320");
        audiobitrateModel.addElement("256");
        audiobitrateModel.addElement("224");
        audiobitrateModel.addElement("192");
        audiobitrateModel.addElement("160");
        audiobitrateModel.addElement("128");
        // Index 4 selects "192" in the list above.
        audioBitrateCombo.setSelectedIndex(4);
        audioBitrateCombo.setPreferredSize(new Dimension(90,20));
        audioBitrateCombo.setMaximumSize(new Dimension(90,20));
        audioBitrateCombo.setToolTipText(lang.audioBitrate);
        
        audioBitratePanel.add(Box.createRigidArea(new Dimension(10,0)));
        audioBitratePanel.add(audioLabel);
        audioBitratePanel.add(Box.createRigidArea(new Dimension(5,0)));
        audioBitratePanel.add(audioBitrateCombo);
        audioBitratePanel.add(Box.createRigidArea(new Dimension(10,0)));
        
       
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new BoxLayout(buttonPanel,BoxLayout.X_AXIS));
        buttonPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        
        JButton okButton = new JButton(lang.confirm );
        okButton.addActionListener(this);
        okButton.setActionCommand("confirmDVD");
        okButton.setToolTipText(lang.confirmSettings);
        
        JButton cancelButton = new JButton(lang.cancel );
        cancelButton.addActionListener(this);
        cancelButton.setActionCommand("cancelDVD");
        cancelButton.setToolTipText(lang.cancelSettings);
        
        buttonPanel.add(Box.createRigidArea(new Dimension(10,0)));
        // Glue on both sides of the buttons splits the spare width evenly, keeping them centred.
        buttonPanel.add(Box.createHorizontalGlue());
        buttonPanel.add(okButton);
        buttonPanel.add(Box.createRigidArea(new Dimension(5,0)));
        buttonPanel.add(cancelButton);
        buttonPanel.add(Box.createHorizontalGlue());
        buttonPanel.add(Box.createRigidArea(new Dimension(10,0)));
        
        // These labels are appended after the spacer added at 166, so they appear to the right of
        // the aspect combo on the same row.
        aspectPanel.add(Box.createRigidArea(new Dimension(5,0)));
        aspectPanel.add(new JLabel("PAL 4/3 or 16/9 = 720x576 resolution"));
        aspectPanel.add(Box.createRigidArea(new Dimension(2,0)));
        aspectPanel.add(new JLabel("NTSC 4/3 = 704x576 resolution"));
        aspectPanel.add(Box.createRigidArea(new Dimension(2,0)));
        aspectPanel.add(new JLabel("NTSC 16/9 = 720x480 resolution"));
        
        JPanel palResolutionPanel = new JPanel();
        palResolutionPanel.setLayout(new BoxLayout(palResolutionPanel,BoxLayout.X_AXIS));
        palResolutionPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        
        JLabelBold palResolutionLabel = new JLabelBold("PAL 4/3 or 16/9 = 720x576 resolution");
        
        palResolutionPanel.add(Box.createRigidArea(new Dimension(10,0)));
        palResolutionPanel.add(palResolutionLabel);
        palResolutionPanel.add(Box.createRigidArea(new Dimension(10,0)));
        
        JPanel ntscResolutionPanel = new JPanel();
        ntscResolutionPanel.setLayout(new BoxLayout(ntscResolutionPanel,BoxLayout.X_AXIS));
        ntscResolutionPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        
        JLabelBold ntscResolutionLabel = new JLabelBold("NTSC 4/3 = 704x576 resolution");
        
        ntscResolutionPanel.add(Box.createRigidArea(new Dimension(10,0)));
        ntscResolutionPanel.add(ntscResolutionLabel);
        ntscResolutionPanel.add(Box.createRigidArea(new Dimension(10,0)));
        
        JPanel ntscWideResolutionPanel = new JPanel();
        ntscWideResolutionPanel.setLayout(new BoxLayout(ntscWideResolutionPanel,BoxLayout.X_AXIS));
        ntscWideResolutionPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        
        JLabelBold ntscWideResolutionLabel = new JLabelBold("NTSC 16/9 = 720x480 resolution");
        
        ntscWideResolutionPanel.add(Box.createRigidArea(new Dimension(10,0)));
        ntscWideResolutionPanel.add(ntscWideResolutionLabel);
        ntscWideResolutionPanel.add(Box.createRigidArea(new Dimension(10,0)));
        
        JPanel vobPanel = new JPanel();
        vobPanel.setLayout(new BoxLayout(vobPanel,BoxLayout.X_AXIS));
        vobPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        
        JLabelBold vobLabel = new JLabelBold(lang.outputToVOB);
        
        DefaultComboBoxModel voblModel = new DefaultComboBoxModel();
        convertToVOBCombo = new JComboBox(voblModel);
        voblModel.addElement("True");
        voblModel.addElement("False");
        // Index 1 selects "False", so VOB output is off unless the user changes it.
        convertToVOBCombo.setSelectedIndex(1);
        convertToVOBCombo.setPreferredSize(new Dimension(90,20));
        convertToVOBCombo.setMaximumSize(new Dimension(90,20));
        convertToVOBCombo.setToolTipText(lang.convertMpegToVob);
        
        vobPanel.add(Box.createRigidArea(new Dimension(10,0)));
        vobPanel.add(vobLabel);
        vobPanel.add(Box.createRigidArea(new Dimension(5,0)));
        vobPanel.add(convertToVOBCombo);
        vobPanel.add(Box.createRigidArea(new Dimension(10,0)));
       
   
        // The order of these add calls is the top-to-bottom order of rows on screen.
        dvdPanel.add(Box.createRigidArea(new Dimension(0,10)));
        dvdPanel.add(videoPanelHeading);
        dvdPanel.add(Box.createRigidArea(new Dimension(0,5)));
        dvdPanel.add(dvdTypePanel);
        dvdPanel.add(Box.createRigidArea(new Dimension(0,5)));
        dvdPanel.add(fpsPanel);
        dvdPanel.add(Box.createRigidArea(new Dimension(0,5)));
        dvdPanel.add(aspectPanel);
        dvdPanel.add(Box.createRigidArea(new Dimension(0,5)));
        dvdPanel.add(bitratePanel);
        dvdPanel.add(Box.createRigidArea(new Dimension(0,5)));
        dvdPanel.add(palResolutionPanel);
        dvdPanel.add(Box.createRigidArea(new Dimension(0,2)));
        dvdPanel.add(ntscResolutionPanel);
        dvdPanel.add(Box.createRigidArea(new Dimension(0,2)));
        dvdPanel.add(ntscWideResolutionPanel);
        
        dvdPanel.add(Box.createRigidArea(new Dimension(0,20)));
        dvdPanel.add(new JSeparator(javax.swing.SwingConstants.HORIZONTAL));
        dvdPanel.add(vobPanel);
        dvdPanel.add(Box.createRigidArea(new Dimension(0,20)));
        dvdPanel.add(new JSeparator(javax.swing.SwingConstants.HORIZONTAL));
        dvdPanel.add(audioPanelHeading);
        dvdPanel.add(Box.createRigidArea(new Dimension(0,5)));
        dvdPanel.add(audioBitratePanel);
        dvdPanel.add(Box.createRigidArea(new Dimension(0,20)));
        dvdPanel.add(buttonPanel);
        dvdPanel.add(Box.createRigidArea(new Dimension(0,10)));
        
              
        dvdCustomFrame.setContentPane(dvdPanel);
        dvdCustomFrame.setTitle("DVD Custom Settings");
        // pack() must run before the size is read for centering. Without it the frame size would
        // still be zero.
        dvdCustomFrame.pack();
        // Fixing the size after pack() keeps the layout at its packed dimensions.
        dvdCustomFrame.setResizable(false);
        
        // Center the settings frame over the main frame.
        int movY = mainGUIFrame.getSize().height/2-dvdCustomFrame.getSize().height/2;
        int movX =  mainGUIFrame.getSize().width/2-dvdCustomFrame.getSize().width/2;
        
        // Offsets are added to the main frame's screen position, so the dialog follows the main
        // frame across monitors.
        dvdCustomFrame.setLocation(mainGUIFrame.getLocation().x+movX,mainGUIFrame.getLocation().y+movY);
        dvdCustomFrame.setVisible(true);
        
        
    }
}
