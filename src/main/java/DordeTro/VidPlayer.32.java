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
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionListener;

/**
 * One VidPlayer object serves as the listener for the buttons and the settings window; clicks are
 * told apart by their action command strings.
 */
@SuppressWarnings("serial")
public class VidPlayer implements ActionListener, WindowListener, ComponentListener, PropertyChangeListener, 
									ItemListener, ChangeListener, ListSelectionListener, MouseListener, KeyListener {

	private DordeTroJFrame mainGUIFrame;
	
	// Custom Zune settings:
	private DordeTroJFrame zuneCustomFrame;
	private JComboBox wmaCodecCombo;
	private JComboBox wmvCodecCombo;
	private JTextField bitrateField;
	private JComboBox audioBitrateCombo;
	private JComboBox samplingRateCombo;
	private JComboBox channelsCombo;
	private JTextField widthField;
	private JComboBox fpsCombo;
	private JCheckBox deinterlaceCheckBox;


	// Language:
	public Language lang = new Language();
	
	/**
	 * Builds a new settings frame on every call and points the combo, field and checkbox members
	 * at the new controls, so they always refer to the most recently built window. mainGUIFrame
	 * must be set beforehand; it is used to disable and to center against.
	 */
	public void showCustomZuneSettings()
	{
		
		// Selects text in a JTextField when the user clicks in the text field: 
		MouseAdapter selectAllOnClick = new MouseAdapter(){
			public void mouseClicked(MouseEvent e){
				((JTextField)e.getSource()).selectAll();
			}
			// Selecting again on release keeps all the text selected after the field's own press
			// handling has placed the caret. The cast means this adapter may only be attached to
			// JTextFields; on any other component it throws ClassCastException.
			public void mouseReleased(MouseEvent e){
				((JTextField)e.getSource()).selectAll();
				}
		};
		
		// Disable the main window while the settings window is open:
		mainGUIFrame.setAlwaysOnTop(true);
		// Nothing in this method re-enables the main window, and the settings frame ignores the
		// close box, so whatever dismisses the settings frame must call setEnabled(true) on
		// mainGUIFrame or the main window stays locked.
		mainGUIFrame.setEnabled(false);
		mainGUIFrame.setAlwaysOnTop(false);
		
		zuneCustomFrame = new DordeTroJFrame("zune Custom Settings"); 
		zuneCustomFrame.setName("zuneSettings");
		// Clicking the close box only sends windowClosing to the registered listener (this
		// object); the frame stays open unless that listener disposes it.
		zuneCustomFrame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		zuneCustomFrame.setAlwaysOnTop(true); // Keep above other windows
		zuneCustomFrame.addWindowListener(this);
		
		JPanelY settingsPanel = new JPanelY();
		
		
		// SETTINGS PANEL:
		// codecPanel
		JPanel codecPanel = new JPanel();
		codecPanel.setLayout(new BoxLayout(codecPanel, BoxLayout.X_AXIS)); 
		// Every row uses the same X alignment so the rows line up when stacked; a row with a
		// different value would be offset from the others.
		codecPanel.setAlignmentX(Component.LEFT_ALIGNMENT); // Left alignment
		
		// Label
		JLabel codecLabel = new JLabelBold("zune (video) Codec");
		
		// JComboBox
		DefaultComboBoxModel wmvCodecModel = new DefaultComboBoxModel();
		wmvCodecCombo = new JComboBox(wmvCodecModel);
		wmvCodecModel.addElement("wmv1");
		wmvCodecModel.addElement("wmv2");
		wmvCodecModel.addElement("mpeg4");
		
		// Index 0 makes "wmv1" the default. The combo returns these item strings, not the codec
		// names shown in the tooltip and label.
		wmvCodecCombo.setSelectedIndex(0);
		// Preferred and maximum size are equal so the BoxLayout row cannot stretch the combo to
		// fill the spare width.
		wmvCodecCombo.setPreferredSize(new Dimension(90, 20));
		wmvCodecCombo.setMaximumSize(new Dimension(90, 20));
		wmvCodecCombo.setToolTipText("zune codecs: wmv7, wmv8, mpeg4");
		
		// Build
		codecPanel.add(Box.createRigidArea(new Dimension(10, 0))); // Horizontal gap
		codecPanel.add(codecLabel);
		codecPanel.add(Box.createRigidArea(new Dimension(5, 0))); // Horizontal gap
		codecPanel.add(wmvCodecCombo);
		codecPanel.add(Box.createRigidArea(new Dimension(5, 0))); // Horizontal gap
		codecPanel.add(new JLabel("zune codecs: wmv7, wmv8, mpeg4"));
		
		codecPanel.add(Box.createRigidArea(new Dimension(10, 0))); // Horizontal gap
		
		
		// deinterlacePanel
		JPanel deinterlacePanel = new JPanel();
		deinterlacePanel.setLayout(new BoxLayout(deinterlacePanel, BoxLayout.X_AXIS)); 
		deinterlacePanel.setAlignmentX(Component.LEFT_ALIGNMENT); // Left alignment
		
		// checkBox
		deinterlaceCheckBox = new JCheckBox("De-Interlace");
		// Starts unchecked, so no de-interlacing filter unless the user ticks it.
		deinterlaceCheckBox.setSelected(false);
		deinterlaceCheckBox.setToolTipText("Use a de-interlacing video filter");
		
		// Build
		deinterlacePanel.add(Box.createRigidArea(new Dimension(10, 0))); // Horizontal gap
		deinterlacePanel.add(deinterlaceCheckBox);
		deinterlacePanel.add(Box.createRigidArea(new Dimension(10, 0))); // Horizontal gap
		
		
		// wmaCodecPanel
		JPanel wmaCodecPanel = new JPanel();
		wmaCodecPanel.setLayout(new BoxLayout(wmaCodecPanel, BoxLayout.X_AXIS)); 
		wmaCodecPanel.setAlignmentX(Component.LEFT_ALIGNMENT); // Left alignment
		
		// Label
		JLabel wmaCodecLabel = new JLabelBold("Zune (audio) Codec");
		
		// JComboBox
		DefaultComboBoxModel wmaCodecModel = new DefaultComboBoxModel();
		wmaCodecCombo = new JComboBox(wmaCodecModel);
		wmaCodecModel.addElement("wmav1");
		wmaCodecModel.addElement("wmav2");
		wmaCodecModel.addElement("mp3");
		wmaCodecModel.addElement("aac");
		wmaCodecCombo.setSelectedIndex(0);
		wmaCodecCombo.setPreferredSize(new Dimension(90, 20));
		wmaCodecCombo.setMaximumSize(new Dimension(90, 20));
		wmaCodecCombo.setToolTipText("wmav1/2, mp3, aac codec");
		
		// Build
		wmaCodecPanel.add(Box.createRigidArea(new Dimension(10, 0))); // Horizontal gap
		wmaCodecPanel.add(wmaCodecLabel);
		wmaCodecPanel.add(Box.createRigidArea(new Dimension(5, 0))); // Horizontal gap
		wmaCodecPanel.add(wmaCodecCombo);
		wmaCodecPanel.add(Box.createRigidArea(new Dimension(10, 0))); // Horizontal gap
		
		
		
		// widthPanel
		JPanel widthPanel = new JPanel();
		widthPanel.setLayout(new BoxLayout(widthPanel, BoxLayout.X_AXIS)); 
		widthPanel.setAlignmentX(Component.LEFT_ALIGNMENT); // Left alignment
		
		// Label
		JLabel widthLabel = new JLabelBold(lang.outputVideoWidth);
		
		// TextField
		widthField = new JTextField();
		// Width is held as free text with a default of 320; nothing here limits the input to
		// digits, so whatever reads it must parse it.
		widthField.setText("320");
		widthField.setPreferredSize(new Dimension(100, 20));
		widthField.setMaximumSize(new Dimension(100, 20));
		widthField.addMouseListener(selectAllOnClick);
		widthField.setToolTipText(lang.outputVideoWidth);
		
		// Build
		widthPanel.add(Box.createRigidArea(new Dimension(10, 0))); // Horizontal gap
		widthPanel.add(widthLabel);
		widthPanel.add(Box.createRigidArea(new Dimension(5, 0))); // Horizontal gap
		widthPanel.add(widthField);
		widthPanel.add(Box.createRigidArea(new Dimension(10, 0))); // Horizontal gap
		
		
		
		// bitratePanel
		JPanel bitratePanel = new JPanel();
		bitratePanel.setLayout(new BoxLayout(bitratePanel, BoxLayout.X_AXIS)); 
		bitratePanel.setAlignmentX(Component.LEFT_ALIGNMENT); // Left alignment
		
		// Label
		JLabel bitrateLabel = new JLabelBold(lang.bitrateLabel);
		
		// TextField
		bitrateField = new JTextField();
		// Free text with a default of 250, parsed elsewhere like the width field.
		bitrateField.setText("250");
		bitrateField.setPreferredSize(new Dimension(100, 20));
		bitrateField.setMaximumSize(new Dimension(100, 20));
		bitrateField.addMouseListener(selectAllOnClick);
		// Calc button
		JButton bitrateCalcButton = new JButton("Calc.");
		// The command "bitrateCalc" is how a click on this button is recognised in the shared
		// action handler; renaming it breaks that routing.
		bitrateCalcButton.addActionListener(this); // this = VidPlayer
		bitrateCalcButton.setActionCommand("bitrateCalc");
		bitrateCalcButton.setToolTipText("Opens bitrate calculator to help you calculate bitrate required");
		bitrateField.setToolTipText(lang.outputVideoBitrate);
		
		// Build
		bitratePanel.add(Box.createRigidArea(new Dimension(10, 0))); // Horizontal gap
		bitratePanel.add(bitrateLabel);
		bitratePanel.add(Box.createRigidArea(new Dimension(5, 0))); // Horizontal gap
		bitratePanel.add(bitrateField);
		bitratePanel.add(Box.createRigidArea(new Dimension(5, 0))); // Horizontal gap
		bitratePanel.add(bitrateCalcButton);
		bitratePanel.add(Box.createRigidArea(new Dimension(5, 0))); // Horizontal gap
		bitratePanel.add(new JLabel("(Use calculator if you are not sure)"));
		bitratePanel.add(Box.createRigidArea(new Dimension(10, 0))); // Horizontal gap
		
		
		
		// fpsPanel
		JPanel fpsPanel = new JPanel();
		fpsPanel.setLayout(new BoxLayout(fpsPanel, BoxLayout.X_AXIS)); 
		fpsPanel.setAlignmentX(Component.LEFT_ALIGNMENT); // Left alignment
		
		// Label
		JLabel fpsLabel = new JLabelBold(lang.calcFramerate);
		
		// JComboBox
		DefaultComboBoxModel fpsModel = new DefaultComboBoxModel();
		fpsCombo = new JComboBox(fpsModel);
		fpsModel.addElement("25");
		// The fractional rates are rounded labels: 24000/1001 ≈ 23.976 and 30000/1001 ≈ 29.970.
		// All rates are stored as strings.
		fpsModel.addElement("23.976");
		fpsModel.addElement("29.97");
		fpsModel.addElement("30");
		// Index 0 makes "25" the default; the default indices below depend on the order of
		// addElement, so reordering items changes the defaults.
		fpsCombo.setSelectedIndex(0);
		fpsCombo.setPreferredSize(new Dimension(90, 20));
		fpsCombo.setMaximumSize(new Dimension(90, 20));
		fpsCombo.setToolTipText("Output video framerate 25fps for PAL.");
		
		// Build
		fpsPanel.add(Box.createRigidArea(new Dimension(10, 0))); // Horizontal gap
		fpsPanel.add(fpsLabel);
		fpsPanel.add(Box.createRigidArea(new Dimension(5, 0))); // Horizontal gap
		fpsPanel.add(fpsCombo);
		fpsPanel.add(Box.createRigidArea(new Dimension(5, 0))); // Horizontal gap
		fpsPanel.add(new JLabel("(24000/1001 = 23.976, 30000/1001 = 29.97)"));
		fpsPanel.add(Box.createRigidArea(new Dimension(10, 0))); // Horizontal gap
		
		
		
		
		// Video header panel
		JPanel xHeaderPanel = new JPanel();
		xHeaderPanel.setLayout(new BoxLayout(xHeaderPanel, BoxLayout.X_AXIS)); 
		xHeaderPanel.setAlignmentX(Component.LEFT_ALIGNMENT); // Left alignment
		
		// label
		JLabel vHeaderLabel = new JLabelBold(lang.video);
		// deriveFont(int) replaces the style rather than adding to it, so this header ends up
		// plain italic whatever style the label started with.
		vHeaderLabel.setFont(vHeaderLabel.getFont().deriveFont(Font.ITALIC));
		// Build
		xHeaderPanel.add(Box.createRigidArea(new Dimension(10, 0))); // Horizontal gap
		xHeaderPanel.add(vHeaderLabel);	
		xHeaderPanel.add(Box.createRigidArea(new Dimension(10, 0))); // Horizontal gap
		
		
		
		// aHeaderPanel
		JPanel aHeaderPanel = new JPanel();
		aHeaderPanel.setLayout(new BoxLayout(aHeaderPanel, BoxLayout.X_AXIS)); 
		aHeaderPanel.setAlignmentX(Component.LEFT_ALIGNMENT); // Left alignment
		
		// Label
		JLabel aHeaderLabel = new JLabelBold(lang.audio);
		aHeaderLabel.setFont(aHeaderLabel.getFont().deriveFont(Font.ITALIC));
		// Build
		aHeaderPanel.add(Box.createRigidArea(new Dimension(10, 0))); // Horizontal gap
		aHeaderPanel.add(aHeaderLabel);	
		aHeaderPanel.add(Box.createRigidArea(new Dimension(10, 0))); // Horizontal gap
		
		
		
		// channelsPanel
		JPanel channelsPanel = new JPanel();
		channelsPanel.setLayout(new BoxLayout(channelsPanel, BoxLayout.X_AXIS)); 
		channelsPanel.setAlignmentX(Component.LEFT_ALIGNMENT); // Left alignment
		
		// Label
		JLabel channelsLabel = new JLabelBold(lang.audioChannels);
		
		// JComboBox
		DefaultComboBoxModel channelsModel = new DefaultComboBoxModel();
		channelsCombo = new JComboBox(channelsModel);
		channelsModel.addElement("1");
		channelsModel.addElement("2");
		// Index 1 selects "2" channels.
		channelsCombo.setSelectedIndex(1);
		channelsCombo.setPreferredSize(new Dimension(90, 20));
		channelsCombo.setMaximumSize(new Dimension(90, 20));
		
		channelsCombo.setToolTipText(lang.channelsToolTip);
		
		// Build
		channelsPanel.add(Box.createRigidArea(new Dimension(10, 0))); // Horizontal gap
		channelsPanel.add(channelsLabel);
		channelsPanel.add(Box.createRigidArea(new Dimension(5, 0))); // Horizontal gap
		channelsPanel.add(channelsCombo);
		channelsPanel.add(Box.createRigidArea(new Dimension(10, 0))); // Horizontal gap
		
		
		
		
		// samplingRatePanel
		JPanel samplingRatePanel = new JPanel();
		samplingRatePanel.setLayout(new BoxLayout(samplingRatePanel, BoxLayout.X_AXIS)); 
		samplingRatePanel.setAlignmentX(Component.LEFT_ALIGNMENT); // Left alignment
		
		// Label
		JLabel samplingRateLabel = new JLabelBold(lang.audioSamplingRate);
		
		// JComboBox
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
		
		// Build
		samplingRatePanel.add(Box.createRigidArea(new Dimension(10, 0))); // Horizontal gap
		samplingRatePanel.add(samplingRateLabel);
		samplingRatePanel.add(Box.createRigidArea(new Dimension(5, 0))); // Horizontal gap
		samplingRatePanel.add(samplingRateCombo);
		samplingRatePanel.add(Box.createRigidArea(new Dimension(10, 0))); // Horizontal gap
		
		
		
		
		// audioBitratePanel
		JPanel audioBitratePanel = new JPanel();
		audioBitratePanel.setLayout(new BoxLayout(audioBitratePanel, BoxLayout.X_AXIS)); 
		audioBitratePanel.setAlignmentX(Component.LEFT_ALIGNMENT); // Left alignment
		
		// Label
		JLabel audioBitrateLabel = new JLabelBold(lang.audioBitrate);
		
		// JComboBox
		DefaultComboBoxModel audioBitrateModel = new DefaultComboBoxModel();
		audioBitrateCombo = new JComboBox(audioBitrateModel);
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
		
		// Build
		audioBitratePanel.add(Box.createRigidArea(new Dimension(10, 0))); // Horizontal gap
		audioBitratePanel.add(audioBitrateLabel);
		audioBitratePanel.add(Box.createRigidArea(new Dimension(5, 0))); // Horizontal gap
		audioBitratePanel.add(audioBitrateCombo);
		audioBitratePanel.add(Box.createRigidArea(new Dimension(10, 0))); // Horizontal gap
				
		
		
		
		// buttonPanel
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS)); 
		buttonPanel.setAlignmentX(Component.LEFT_ALIGNMENT); // Left alignment
		
		// Confirm button
		JButton confirmButton = new JButton(lang.confirm);
		confirmButton.addActionListener(this); // this = VidPlayer
		// The commands "confirmZune" and "cancelZune" route the two buttons through the same
		// shared handler.
		confirmButton.setActionCommand("confirmZune");
		confirmButton.setToolTipText(lang.confirmSettings);

		// Cancel button
		JButton cancelButton = new JButton(lang.cancel);
		cancelButton.addActionListener(this); // this = VidPlayer
		cancelButton.setActionCommand("cancelZune");
		cancelButton.setToolTipText(lang.cancelSettings);
		
		// Build
		buttonPanel.add(Box.createRigidArea(new Dimension(10, 0))); // Horizontal gap
		// Glue on both sides of the button pair centres the buttons in the row.
		buttonPanel.add(Box.createHorizontalGlue()); // Glue
		buttonPanel.add(confirmButton);
		buttonPanel.add(Box.createRigidArea(new Dimension(5, 0))); // Horizontal gap
		buttonPanel.add(cancelButton);
		buttonPanel.add(Box.createHorizontalGlue()); // Glue
		buttonPanel.add(Box.createRigidArea(new Dimension(10, 0))); // Horizontal gap
		
		
		
		
		// Build GUI:
		settingsPanel.add(Box.createRigidArea(new Dimension(0, 10)));
		
		// VIDEO HEADER:
		settingsPanel.add(xHeaderPanel);
		settingsPanel.add(Box.createRigidArea(new Dimension(0, 5))); // Vertical gap
		
		
		
		settingsPanel.add(codecPanel);
		settingsPanel.add(Box.createRigidArea(new Dimension(0, 5))); // Vertical gap
		settingsPanel.add(widthPanel);
		settingsPanel.add(Box.createRigidArea(new Dimension(0, 5))); // Vertical gap
		settingsPanel.add(bitratePanel);
		settingsPanel.add(Box.createRigidArea(new Dimension(0, 5))); // Vertical gap

		settingsPanel.add(fpsPanel);
		
		settingsPanel.add(Box.createRigidArea(new Dimension(0, 5))); // Vertical gap
		settingsPanel.add(deinterlacePanel);
		
		settingsPanel.add(Box.createRigidArea(new Dimension(0, 20))); // Vertical gap
		settingsPanel.add(new JSeparator(SwingConstants.HORIZONTAL));
		
		// Audio:
		// AUDIO HEADER:
		settingsPanel.add(aHeaderPanel);
		
		settingsPanel.add(Box.createRigidArea(new Dimension(0, 5))); // Vertical gap
		settingsPanel.add(wmaCodecPanel);
		settingsPanel.add(Box.createRigidArea(new Dimension(0, 5))); // Vertical gap
		settingsPanel.add(channelsPanel);
		settingsPanel.add(Box.createRigidArea(new Dimension(0, 5))); // Vertical gap
		settingsPanel.add(samplingRatePanel);
		settingsPanel.add(Box.createRigidArea(new Dimension(0, 5))); // Vertical gap
		settingsPanel.add(audioBitratePanel);
		

		settingsPanel.add(Box.createRigidArea(new Dimension(0, 20))); // Vertical gap
		settingsPanel.add(buttonPanel);
		settingsPanel.add(Box.createRigidArea(new Dimension(0, 10))); // Vertical gap
		
		// Add panel to zuneCustomFrame:
		zuneCustomFrame.setContentPane(settingsPanel);
		
		
		// Display:
		zuneCustomFrame.setTitle("zune Custom Settings");
		// Pack must come before the position maths below, because the centering reads the frame's
		// packed size; before packing the size is zero.
		zuneCustomFrame.pack();
		zuneCustomFrame.setResizable(false);
		
		// Set position:
		int py = (mainGUIFrame.getSize().height/2) - (zuneCustomFrame.getSize().height/2); // y position
		int px = (mainGUIFrame.getSize().width/2) - (zuneCustomFrame.getSize().width/2);   // x position
		// Place zuneCustomFrame in the center of mainGUIFrame:
		zuneCustomFrame.setLocation(mainGUIFrame.getLocation().x + px, mainGUIFrame.getLocation().y + py);
		
		// Shown only after the location is set, so the frame never appears briefly at its default
		// position.
		zuneCustomFrame.setVisible(true);
	}

}
