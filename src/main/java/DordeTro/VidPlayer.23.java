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

public class VidPlayer implements ActionListener, WindowListener, ComponentListener, 
	PropertyChangeListener, ItemListener, ChangeListener, ListSelectionListener, 
	MouseListener, KeyListener {

	private DordeTroJFrame				mainGUIFrame;
	private DordeTroJFrame				calculatorFrame;
	private JTextField						hoursField;
	private JTextField						minsField;
	private JTextField						secsField;
	private JTextField						framerateField;
	private JTextField						filesizeField;
	private JTextField						calcWidthField;
	private JComboBox<String>				audioBitrateCalcCombo;
	private JTextField						calcBitrateField;
	private JTextField						bppField;
	private JTextField						heightField;
	
	public Language 		lang						= new Language();

	/**
	 * Bitrate calculator
	 */
	
	public void showCalculator() {
		
		// Selects all text of the clicked field
		MouseAdapter ma1 = new MouseAdapter() {
			// mouseClicked fires only when press and release happen at the same spot.
			// mouseReleased also covers a press that drags, so the text still gets selected.
			public void mouseClicked(MouseEvent mevt) {

				((JTextField)mevt.getSource()).selectAll();
			}
			public void mouseReleased(MouseEvent mevt) {
				
				((JTextField)mevt.getSource()).selectAll();
			}
		};
		
		// Each call builds a new frame and replaces the reference held in calculatorFrame.
		calculatorFrame = new DordeTroJFrame("Bitrate calculator");
		calculatorFrame.setAlwaysOnTop(true);
		
		//
		// Main panel
		//
		JPanelY calcMainPanel = new JPanelY();
		
		
		//
		// Film length
		//
		
		JPanel calclength = new JPanel();
		calclength.setLayout(new BoxLayout(calclength, BoxLayout.X_AXIS));
		// Every row uses alignment 0.0 so the rows line up on the left edge when stacked
		// vertically. A row with a different value would be shifted sideways.
		calclength.setAlignmentX(0.0f);
		
		JLabel calcLengthLabel = new JLabelBold(lang.calcFilmLength);
		
		hoursField = new JTextField();
		hoursField.setToolTipText(lang.hours);
		// The default length of 1 h 30 min 0 s is 5400 seconds.
		hoursField.setText("1");
		hoursField.setPreferredSize(new Dimension(30,20));
		// In a BoxLayout row a component grows to its maximum size. Setting the maximum equal to
		// the preferred size keeps each field at its fixed width when the frame is packed.
		hoursField.setMaximumSize(new Dimension(30,20));
		hoursField.addMouseListener(ma1);
		minsField = new JTextField();
		minsField.setToolTipText(lang.minutes);
		minsField.setText("30");
		minsField.setPreferredSize(new Dimension(30,20));
		minsField.setMaximumSize(new Dimension(30,20));
		minsField.addMouseListener(ma1);
		secsField = new JTextField();
		secsField.setToolTipText(lang.seconds);
		secsField.setText("0");
		secsField.setPreferredSize(new Dimension(30,20));
		secsField.setMaximumSize(new Dimension(30,20));
		secsField.addMouseListener(ma1);
		
		calclength.add(Box.createRigidArea(new Dimension(10, 0)));
		calclength.add(calcLengthLabel);
		calclength.add(Box.createRigidArea(new Dimension(5, 0)));
		calclength.add(new JLabel(lang.hours));
		calclength.add(Box.createRigidArea(new Dimension(2, 0)));
		calclength.add(hoursField);
		calclength.add(Box.createRigidArea(new Dimension(5, 0)));
		calclength.add(new JLabel(lang.minutes));
		calclength.add(Box.createRigidArea(new Dimension(2, 0)));
		calclength.add(minsField);
		calclength.add(Box.createRigidArea(new Dimension(5, 0)));
		calclength.add(new JLabel(lang.seconds));
		calclength.add(Box.createRigidArea(new Dimension(2, 0)));
		calclength.add(secsField);
		calclength.add(Box.createRigidArea(new Dimension(10, 0)));
		
		//
		// Framerate
		//
		
		JPanel calcframerate = new JPanel();
		calcframerate.setLayout(new BoxLayout(calcframerate, BoxLayout.X_AXIS));
		calcframerate.setAlignmentX(0.0f);
		
		JLabel calcFramerateLabel = new JLabelBold(lang.calcFramerate);
		
		framerateField = new JTextField();
		framerateField.setToolTipText("Framerate (PAL 25fps, NTSC 29.97/23.976fps");
		framerateField.setText("25");
		framerateField.setPreferredSize(new Dimension(50,20));
		framerateField.setMaximumSize(new Dimension(50,20));
		framerateField.addMouseListener(ma1);
		
		calcframerate.add(Box.createRigidArea(new Dimension(10, 0)));
		calcframerate.add(calcFramerateLabel);
		calcframerate.add(Box.createRigidArea(new Dimension(5, 0)));
		calcframerate.add(framerateField);
		calcframerate.add(Box.createRigidArea(new Dimension(5, 0)));
		calcframerate.add(new JLabel("(25 PAL, 23.976 NTSC, 29.97 NTSC)"));
		calcframerate.add(Box.createRigidArea(new Dimension(10, 0)));
		
		//
		// Bitrate
		//
		
		JPanel calcBitrate = new JPanel();
		calcBitrate.setLayout(new BoxLayout(calcBitrate, BoxLayout.X_AXIS));
		calcBitrate.setAlignmentX(0.0f);
		
		JLabel calcBitrateLabel = new JLabelBold(lang.calcBitrate);
		
		calcBitrateField = new JTextField();
		calcBitrateField.setText("");
		calcBitrateField.setToolTipText(lang.calcVideoBitrate);
		calcBitrateField.setPreferredSize(new Dimension(75,20));
		calcBitrateField.setMaximumSize(new Dimension(75,20));
		
		MouseAdapter ma5 = new MouseAdapter() {

			public void mouseClicked(MouseEvent mevt) {
				
				// This runs on both click and release, so the other field is always emptied before
				// this one's text is selected.
				filesizeField.setText("");
				calcBitrateField.selectAll();
			}
			public void mouseReleased(MouseEvent mevt) {
				
				filesizeField.setText("");
				calcBitrateField.selectAll();
			}
		};
		calcBitrateField.addMouseListener(ma5);
		
		calcBitrate.add(Box.createRigidArea(new Dimension(10, 0)));
		calcBitrate.add(calcBitrateLabel);
		calcBitrate.add(Box.createRigidArea(new Dimension(5, 0)));
		calcBitrate.add(calcBitrateField);
		calcBitrate.add(Box.createRigidArea(new Dimension(5, 0)));
		calcBitrate.add(new JLabel(lang.calcBitrateToolTip));
		calcBitrate.add(Box.createRigidArea(new Dimension(10, 0)));
		
		//
		// File size
		//
		
		JPanel calcfilesize = new JPanel();
		calcfilesize.setLayout(new BoxLayout(calcfilesize, BoxLayout.X_AXIS));
		calcfilesize.setAlignmentX(0.0f);
		
		JLabel calcFileSizeLabel = new JLabelBold(lang.calcFileSize);
		
		filesizeField = new JTextField();
		filesizeField.setToolTipText(lang.calcVideoFileSize);
		filesizeField.setText("");
		filesizeField.setPreferredSize(new Dimension(75,20));
		filesizeField.setMaximumSize(new Dimension(75,20));
		
		// Bitrate and file size cannot both be filled in. Clicking the file size field empties the
		// bitrate field, and ma5 does the reverse.
		MouseAdapter ma2 = new MouseAdapter() {

			public void mouseClicked(MouseEvent mevt) {

				calcBitrateField.setText("");
				filesizeField.selectAll();
			}
			
			public void mouseReleased(MouseEvent mevt) {
				
				calcBitrateField.setText("");
				filesizeField.selectAll();
			}
		};
		filesizeField.addMouseListener(ma2);
		
		calcfilesize.add(Box.createRigidArea(new Dimension(10, 0)));
		calcfilesize.add(calcFileSizeLabel);
		calcfilesize.add(Box.createRigidArea(new Dimension(5, 0)));
		calcfilesize.add(filesizeField);
		calcfilesize.add(Box.createRigidArea(new Dimension(5, 0)));
		calcfilesize.add(new JLabel(lang.calcFileToolTip));
		calcfilesize.add(Box.createRigidArea(new Dimension(10, 0)));
		
		//
		// Input
		//
		
		JPanel calcinput = new JPanel();
		calcinput.setLayout(new BoxLayout(calcinput, BoxLayout.X_AXIS));
		calcinput.setAlignmentX(0.0f);
		
		JLabel calcInputLabel = new JLabelBold(lang.calcWidth);
		
		calcWidthField = new JTextField();
		calcWidthField.setText("720");
		calcWidthField.setToolTipText(lang.calcWidthToolTip);
		calcWidthField.setPreferredSize(new Dimension(75,20));
		calcWidthField.setMaximumSize(new Dimension(75,20));
		calcWidthField.addMouseListener(ma1);
		
		calcinput.add(Box.createRigidArea(new Dimension(10, 0)));
		calcinput.add(calcInputLabel);
		calcinput.add(Box.createRigidArea(new Dimension(5, 0)));
		calcinput.add(calcWidthField);
		calcinput.add(Box.createRigidArea(new Dimension(10, 0)));
		
		//
		// Output
		//
		
		JPanel calcoutput = new JPanel();
		calcoutput.setLayout(new BoxLayout(calcoutput, BoxLayout.X_AXIS));
		calcoutput.setAlignmentX(0.0f);
		JLabel calcOutputLabel = new JLabelBold(lang.calcHeight);
		// The height hint gets its own row below the height field instead of making that row
		// wider.
		JPanel calcoutput2 = new JPanel();
		calcoutput2.setLayout(new BoxLayout(calcoutput2, BoxLayout.X_AXIS));
		calcoutput2.setAlignmentX(0.0f);
		calcoutput2.add(Box.createRigidArea(new Dimension(10, 0)));
		calcoutput2.add(new JLabel(lang.calcHeightToolTip));
		calcoutput2.add(Box.createRigidArea(new Dimension(10, 0)));
		heightField = new JTextField();
		heightField.setToolTipText(lang.calcHeightFieldToolTip);
		heightField.setText("320");
		heightField.setPreferredSize(new Dimension(75,20));
		heightField.setMaximumSize(new Dimension(75,20));
		heightField.addMouseListener(ma1);
		
		calcoutput.add(Box.createRigidArea(new Dimension(10, 0)));
		calcoutput.add(calcOutputLabel);
		calcoutput.add(Box.createRigidArea(new Dimension(5, 0)));
		calcoutput.add(heightField);
		calcoutput.add(Box.createRigidArea(new Dimension(5, 0)));
		calcoutput.add(new JLabel(lang.calcHeightInfo));
		calcoutput.add(Box.createRigidArea(new Dimension(10, 0)));
		
		//
		// Bits per pixel
		//
		
		JPanel calcbpp = new JPanel();
		calcbpp.setLayout(new BoxLayout(calcbpp, BoxLayout.X_AXIS));
		calcbpp.setAlignmentX(0.0f);
		JLabel calcbppLabel = new JLabelBold("Bits/pixel");
		
		bppField = new JTextField();
		bppField.setToolTipText(lang.calcBppToolTip);
		// The field is disabled, so the user cannot type into it; it only shows a result.
		bppField.setEnabled(false);
		bppField.setText("");
		bppField.setPreferredSize(new Dimension(75,20));
		bppField.setMaximumSize(new Dimension(75,20));
		
		calcbpp.add(Box.createRigidArea(new Dimension(10, 0)));
		calcbpp.add(calcbppLabel);
		calcbpp.add(Box.createRigidArea(new Dimension(5, 0)));
		calcbpp.add(bppField);
		calcbpp.add(Box.createRigidArea(new Dimension(5, 0)));
		calcbpp.add(new JLabel(lang.calcBpp));
		calcbpp.add(Box.createRigidArea(new Dimension(10, 0)));
		
		//
		// Audio bitrate
		//
		
		JPanel calcaudiobitrate = new JPanel();
		calcaudiobitrate.setLayout(new BoxLayout(calcaudiobitrate, BoxLayout.X_AXIS));
		calcaudiobitrate.setAlignmentX(0.0f);
		
		JLabel calcAudioBitrateLabel = new JLabelBold(lang.calcAudioBitrate);
		
		// audio bitrate combo box
		DefaultComboBoxModel<String> decomboaudiobitratecalc = new DefaultComboBoxModel<String>();
		audioBitrateCalcCombo = new JComboBox<String>(decomboaudiobitratecalc);
		decomboaudiobitratecalc.addElement("192");
		decomboaudiobitratecalc.addElement("160");
		decomboaudiobitratecalc.addElement("128");
		decomboaudiobitratecalc.addElement("112");
		decomboaudiobitratecalc.addElement("96");
		decomboaudiobitratecalc.addElement("64");
		decomboaudiobitratecalc.addElement("56");
		// The entries are strings, so the numbers are only read when they are used. "0" is a valid
		// choice here.
		decomboaudiobitratecalc.addElement("0");
		// Index 2 is "128" in the order added above, so reordering the list changes the default.
		// The model already auto-selected "192" when it got its first element, so this call
		// overrides that.
		audioBitrateCalcCombo.setSelectedIndex(2);
		audioBitrateCalcCombo.setPreferredSize(new Dimension(90,20));
		audioBitrateCalcCombo.setMaximumSize(new Dimension(90,20));
		audioBitrateCalcCombo.setToolTipText(lang.calcAudioBitrate);
		
		calcaudiobitrate.add(Box.createRigidArea(new Dimension(10, 0)));
		calcaudiobitrate.add(calcAudioBitrateLabel);
		calcaudiobitrate.add(Box.createRigidArea(new Dimension(5, 0)));
		calcaudiobitrate.add(audioBitrateCalcCombo);
		calcaudiobitrate.add(Box.createRigidArea(new Dimension(10, 0)));
		
		//
		// Calculate button
		//
		
		JPanel calculatePanel = new JPanel();
		calculatePanel.setLayout(new BoxLayout(calculatePanel, BoxLayout.X_AXIS));
		calculatePanel.setAlignmentX(0.0f);
		
		JButton calcCalculateButton = new JButton(lang.calcCalculate);
		// Clicks go to this object's actionPerformed, which tells this button apart by the command
		// string "calcCalculate".
		calcCalculateButton.addActionListener(this);
		calcCalculateButton.setActionCommand("calcCalculate");
		calcCalculateButton.setToolTipText(lang.calcCalculateToolTip);
		
		calculatePanel.add(Box.createRigidArea(new Dimension(10, 0)));
		// Glue on both sides of the button splits the spare width evenly, which keeps the button
		// centred.
		calculatePanel.add(Box.createHorizontalGlue());
		calculatePanel.add(calcCalculateButton);
		calculatePanel.add(Box.createHorizontalGlue());
		calculatePanel.add(Box.createRigidArea(new Dimension(10, 0)));
		
		//
		// Tie components together
		//
		
		calcMainPanel.add(Box.createRigidArea(new Dimension(0, 10)));
		calcMainPanel.add(calclength);
		calcMainPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		calcMainPanel.add(calcframerate);
		calcMainPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		calcMainPanel.add(calcBitrate);
		calcMainPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		calcMainPanel.add(calcfilesize);
		calcMainPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		calcMainPanel.add(calcinput);
		calcMainPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		calcMainPanel.add(calcoutput);
		// The gap is only 2 pixels here, so the hint row reads as part of the height row above it.
		calcMainPanel.add(Box.createRigidArea(new Dimension(0, 2)));
		calcMainPanel.add(calcoutput2);
		calcMainPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		calcMainPanel.add(calcbpp);
		calcMainPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		// The separator has no spacer before the audio row, so it sits directly against that row.
		calcMainPanel.add(new JSeparator(JSeparator.HORIZONTAL));
		calcMainPanel.add(calcaudiobitrate);
		calcMainPanel.add(Box.createRigidArea(new Dimension(0, 20)));
		calcMainPanel.add(calculatePanel);
		calcMainPanel.add(Box.createRigidArea(new Dimension(0, 10)));
		
		//
		// Set size, location and visibility
		//
		
		calculatorFrame.setContentPane(calcMainPanel);
		calculatorFrame.setTitle(lang.calcBitrateCalcTitle);
		calculatorFrame.setName("Bitrate calculator");
		// pack() sets the real size from the preferred sizes of the rows. The centring below reads
		// that size, so pack() has to come first.
		calculatorFrame.pack();
		// Resizing is turned off after pack(), so the frame keeps the packed size.
		calculatorFrame.setResizable(false);
		// Centres the calculator over the main window. This needs both frames' sizes, so it must
		// come after pack(), and mainGUIFrame must already be set or this throws a
		// NullPointerException. For example, with a 1000x800 main window and a 400x300 calculator,
		// widthDiff = 500-200 = 300 and heightDiff = 400-150 = 250. If the calculator is larger
		// than the main window, the offsets go negative and it sits up and left of the main
		// window's origin.
		int heightDiff = mainGUIFrame.getSize().height/2-calculatorFrame.getSize().height/2;
		int widthDiff = mainGUIFrame.getSize().width/2-calculatorFrame.getSize().width/2;
		calculatorFrame.setLocation(mainGUIFrame.getLocation().x+widthDiff, mainGUIFrame.getLocation().y+heightDiff);
		calculatorFrame.setVisible(true);
	}
}
