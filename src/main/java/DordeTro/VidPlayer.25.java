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
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionListener;

public class VidPlayer implements ActionListener, WindowListener, ComponentListener, PropertyChangeListener, ItemListener, ChangeListener, ListSelectionListener, MouseListener, KeyListener {


    private JCheckBox deinterlaceCheckBox;
    private JComboBox audioBitrateCombo,  channelsCombo,  fpsCombo,  samplingRateCombo,  widthCombo;
    private DordeTroJFrame iPodCustomFrame;

    private DordeTroJFrame mainGUIFrame;
    private JTextField bitrateField;

    public Language lang = new Language();




    /**
     * Builds and shows a new settings frame on every call, replacing the combo, checkbox and text
     * field references with this frame's controls. mainGUIFrame must be set first, or the next
     * lines throw a NullPointerException. The main frame is left disabled when this returns.
     */
    public void showCustomiPodSettings() {

            // Selects the whole field on both click and release. mouseClicked does not fire if the
            // pointer moved between press and release, and the field's own press handling moves
            // the caret, so reselecting on release keeps the text selected. Attach it only to
            // JTextField sources, or the cast fails.
            MouseAdapter selectAllListener = new MouseAdapter() {
                public void mouseClicked(MouseEvent e) {
                    ((JTextField) e.getSource()).selectAll();
                }

                public void mouseReleased(MouseEvent e) {
                    ((JTextField) e.getSource()).selectAll();
                }
            };

            // Raising the main frame to the top before disabling it and then dropping the flag
            // brings it to the front once without pinning it there. While it is disabled, only the
            // settings frame takes input.
            mainGUIFrame.setAlwaysOnTop(true);
            mainGUIFrame.setEnabled(false);
            mainGUIFrame.setAlwaysOnTop(false);
            iPodCustomFrame = new DordeTroJFrame("iPod Custom Settings");
            // The close button alone does nothing; closing is left to this object's WindowListener
            // methods registered below.
            iPodCustomFrame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
            iPodCustomFrame.setAlwaysOnTop(true);
            iPodCustomFrame.addWindowListener(this);

            JPanelY contentPanel = new JPanelY();


            //video panel
            JPanel widthPanel = new JPanel();
            widthPanel.setLayout(new BoxLayout(widthPanel, BoxLayout.X_AXIS));
            // Every row uses LEFT_ALIGNMENT so the rows line up in the vertical content panel;
            // mixed alignments in a BoxLayout shift rows against each other.
            widthPanel.setAlignmentX(Component.LEFT_ALIGNMENT);

            JLabelBold widthLabel = new JLabelBold(lang.outputVideoWidth);

            DefaultComboBoxModel widthModel = new DefaultComboBoxModel();
            widthCombo = new JComboBox(widthModel);
            widthModel.addElement("320");
            widthModel.addElement("640");
            // Index 0 is "320". Default indices depend on the order the elements are added, so
            // reordering them changes the defaults.
            widthCombo.setSelectedIndex(0);
            // The maximum size matches the preferred size so BoxLayout does not stretch the combo
            // across the row.
            widthCombo.setPreferredSize(new Dimension(90, 20));
            widthCombo.setMaximumSize(new Dimension(90, 20));
            widthCombo.setToolTipText(lang.outputVideoWidth);

            widthPanel.add(Box.createRigidArea(new Dimension(10, 0)));
            widthPanel.add(widthLabel);
            widthPanel.add(Box.createRigidArea(new Dimension(5, 0)));
            widthPanel.add(widthCombo);
            widthPanel.add(Box.createRigidArea(new Dimension(5, 0)));
            widthPanel.add(new JLabel("check your iPod specs."));
            widthPanel.add(Box.createRigidArea(new Dimension(10, 0)));

            JPanel deinterlacePanel = new JPanel();
            deinterlacePanel.setLayout(new BoxLayout(deinterlacePanel, BoxLayout.X_AXIS));
            deinterlacePanel.setAlignmentX(Component.LEFT_ALIGNMENT);

            deinterlaceCheckBox = new JCheckBox("De-Interlace");
            deinterlaceCheckBox.setSelected(false);
            deinterlaceCheckBox.setToolTipText("Use a de-interlacing video filter");
            deinterlacePanel.add(Box.createRigidArea(new Dimension(10, 0)));
            deinterlacePanel.add(deinterlaceCheckBox);
            deinterlacePanel.add(Box.createRigidArea(new Dimension(10, 0)));

            JPanel bitratePanel = new JPanel();
            bitratePanel.setLayout(new BoxLayout(bitratePanel, BoxLayout.X_AXIS));
            bitratePanel.setAlignmentX(Component.LEFT_ALIGNMENT);

            JLabelBold bitrateLabel = new JLabelBold(lang.bitrateLabel);
            bitrateField = new JTextField();
            // The bitrate is free text that starts at "250". The 1500 kbps figure in the tooltip
            // is only shown to the user.
            bitrateField.setText("250");
            bitrateField.setPreferredSize(new Dimension(100, 20));
            bitrateField.setMaximumSize(new Dimension(100, 20));
            bitrateField.addMouseListener(selectAllListener);
            JButton calcButton = new JButton("Calc.");
            calcButton.addActionListener(this);
            // This command string and "confirmIpod"/"cancelIpod" below are how actionPerformed
            // tells the buttons apart, so they must match the strings it checks.
            calcButton.setActionCommand("bitrateCalc");
            calcButton.setToolTipText("Opens bitrate calculator to help you calculate bitrate required");
            bitrateField.setToolTipText("Output video bitrate, no greater than 1500kbps check apple website for newest guidelines");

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
            fpsPanel.setAlignmentX(Component.LEFT_ALIGNMENT);

            JLabelBold fpsLabel = new JLabelBold(lang.calcFramerate);
            DefaultComboBoxModel fpsModel = new DefaultComboBoxModel();
            fpsCombo = new JComboBox(fpsModel);
            fpsModel.addElement("25");
            // "23.976" and "29.97" are rounded forms of 24000/1001 (about 23.976) and 30000/1001
            // (about 29.970), as the label in this row says.
            fpsModel.addElement("23.976");
            fpsModel.addElement("29.97");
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


            JPanel videyHeadingPanel = new JPanel();
            videyHeadingPanel.setLayout(new BoxLayout(videyHeadingPanel, BoxLayout.X_AXIS));
            videyHeadingPanel.setAlignmentX(Component.LEFT_ALIGNMENT);

            JLabelBold videoHeading = new JLabelBold(lang.video);
            // deriveFont(int) sets the style outright, so the heading is plain italic rather than
            // italic added to the label's existing style.
            videoHeading.setFont(videoHeading.getFont().deriveFont(Font.ITALIC));

            videyHeadingPanel.add(Box.createRigidArea(new Dimension(10, 0)));
            videyHeadingPanel.add(videoHeading);
            videyHeadingPanel.add(Box.createRigidArea(new Dimension(10, 0)));


            //audio panel
            JPanel audioHeadingPanel = new JPanel();
            audioHeadingPanel.setLayout(new BoxLayout(audioHeadingPanel, BoxLayout.X_AXIS));
            audioHeadingPanel.setAlignmentX(Component.LEFT_ALIGNMENT);

            JLabelBold audioHeading = new JLabelBold(lang.audio);
            audioHeading.setFont(audioHeading.getFont().deriveFont(Font.ITALIC));

            audioHeadingPanel.add(Box.createRigidArea(new Dimension(10, 0)));
            audioHeadingPanel.add(audioHeading);
            audioHeadingPanel.add(Box.createRigidArea(new Dimension(10, 0)));

            JPanel channelsPanel = new JPanel();
            channelsPanel.setLayout(new BoxLayout(channelsPanel, BoxLayout.X_AXIS));
            channelsPanel.setAlignmentX(Component.LEFT_ALIGNMENT);

            JLabelBold channelsLabel = new JLabelBold(lang.audioChannels);


            DefaultComboBoxModel channelsModel = new DefaultComboBoxModel();
            channelsCombo = new JComboBox(channelsModel);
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
            samplingPanel.setAlignmentX(Component.LEFT_ALIGNMENT);

            JLabelBold samplingLabel = new JLabelBold(lang.audioSamplingRate);
            DefaultComboBoxModel samplingRateModel = new DefaultComboBoxModel();
            samplingRateCombo = new JComboBox(samplingRateModel);
            samplingRateModel.addElement("48000");
            samplingRateModel.addElement("44100");
            samplingRateModel.addElement("24000");
            samplingRateModel.addElement("22050");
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
            audioBitratePanel.setAlignmentX(Component.LEFT_ALIGNMENT);

            JLabelBold audioBitrateLabel = new JLabelBold(lang.audioBitrate);
            DefaultComboBoxModel audioBitrateModel = new DefaultComboBoxModel();
            audioBitrateCombo = new JComboBox(audioBitrateModel);
            audioBitrateModel.addElement("160");
            audioBitrateModel.addElement("128");
            audioBitrateModel.addElement("112");
            audioBitrateModel.addElement("96");
            audioBitrateModel.addElement("64");
            audioBitrateModel.addElement("56");
            // Index 1 selects "128".
            audioBitrateCombo.setSelectedIndex(1);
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
            buttonPanel.setAlignmentX(Component.LEFT_ALIGNMENT);

            JButton confirmButton = new JButton(lang.confirm);
            confirmButton.addActionListener(this);
            confirmButton.setActionCommand("confirmIpod");
            confirmButton.setToolTipText(lang.confirmSettings);
            JButton cancelButton = new JButton(lang.cancel);
            cancelButton.addActionListener(this);
            cancelButton.setActionCommand("cancelIpod");
            cancelButton.setToolTipText(lang.cancelSettings);

            buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
            // Glue on both sides of the buttons centres them between the fixed 10-pixel margins.
            buttonPanel.add(Box.createHorizontalGlue());
            buttonPanel.add(confirmButton);
            buttonPanel.add(Box.createRigidArea(new Dimension(5, 0)));
            buttonPanel.add(cancelButton);
            buttonPanel.add(Box.createHorizontalGlue());
            buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));




            
            contentPanel.add(Box.createRigidArea(new Dimension(0, 10)));

            contentPanel.add(videyHeadingPanel);
            contentPanel.add(Box.createRigidArea(new Dimension(0, 5)));
            contentPanel.add(widthPanel);
            contentPanel.add(Box.createRigidArea(new Dimension(0, 5)));
            contentPanel.add(bitratePanel);
            contentPanel.add(Box.createRigidArea(new Dimension(0, 5)));
            contentPanel.add(fpsPanel);
            contentPanel.add(Box.createRigidArea(new Dimension(0, 5)));
            contentPanel.add(deinterlacePanel);

            contentPanel.add(Box.createRigidArea(new Dimension(0, 20)));
            contentPanel.add(new JSeparator(JSeparator.HORIZONTAL));
            contentPanel.add(audioHeadingPanel);

            contentPanel.add(Box.createRigidArea(new Dimension(0, 5)));
            contentPanel.add(channelsPanel);
            contentPanel.add(Box.createRigidArea(new Dimension(0, 5)));
            contentPanel.add(samplingPanel);
            contentPanel.add(Box.createRigidArea(new Dimension(0, 5)));
            contentPanel.add(audioBitratePanel);
            
            contentPanel.add(Box.createRigidArea(new Dimension(0, 20)));
            contentPanel.add(buttonPanel);
            
            contentPanel.add(Box.createRigidArea(new Dimension(0, 10)));


            iPodCustomFrame.setContentPane(contentPanel);

            iPodCustomFrame.setTitle("iPod Custom Settings");
            // pack must run before the centring below, because getSize returns 0 by 0 until the
            // frame has been sized.
            iPodCustomFrame.pack();
            iPodCustomFrame.setResizable(false);

            // center the settings frame over the main frame
            int offsetY = ((mainGUIFrame.getSize().height) / 2) - (iPodCustomFrame.getSize().height) / 2;
            // For example, a main frame of 800x600 and a settings frame of 400x300 give offsets of
            // 200 and 150, so the settings frame is placed 200 right of and 150 below the main
            // frame's corner. If the settings frame is larger, the offsets are negative.
            int offsetX = ((mainGUIFrame.getSize().width) / 2) - (iPodCustomFrame.getSize().width) / 2;
            iPodCustomFrame.setLocation(mainGUIFrame.getLocation().x + offsetX, mainGUIFrame.getLocation().y + offsetY);

            // Shown last, after sizing and positioning, so the frame never appears at its default
            // location first.
            iPodCustomFrame.setVisible(true);

        



    }
}
