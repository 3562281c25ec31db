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
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionListener;

/**
 * Builds the MEncoder custom settings window. It registers itself as the window listener of that
 * frame and as the action listener of its Calc., confirm, cancel and Help buttons.
 */
public class VidPlayer implements ActionListener,
		WindowListener, ComponentListener, PropertyChangeListener,
		ItemListener, ChangeListener, ListSelectionListener, MouseListener,
		KeyListener {

	// Declare UI variables
	private DordeTroJFrame mainGUIFrame;
	/**
	 * This field is replaced by a new frame on every call to showCustomMencoderSettings. A second
	 * call while a window is open leaves the earlier frame on screen, but this field no longer
	 * refers to it.
	 */
	private DordeTroJFrame mencoderFrame;

	
	/**
	 * These controls are created anew on every showCustomMencoderSettings call, so values chosen
	 * in an earlier window are not carried over. They are null before the first call.
	 */
	private JTextField widthField;
	private JTextField bitrateField;
	
	private JComboBox twoPassCombo;
	private JComboBox mencoderFormats;
	private JComboBox mencoderVideoCodecs;
	private JComboBox mencoderAudioCodecs;
	private JComboBox fpsCombo;

	private JComboBox channelsCombo;
	private JComboBox samplingRateCombo;
	private JComboBox audioBitrateCombo;

	// Mencoder advanced settings
	private JComboBox mencoderMultiThreads;
	private JComboBox mencoderMv0;
	private JComboBox mencoderTrell;
	private JComboBox mencoderCbp;
	private JComboBox mencoderLastPred;
	private JComboBox mencoderPredia;
	private JComboBox mencoderDia;
	private JComboBox mencoderVmaxBFrames;
	private JComboBox mencoderVbStrategy;
	private JComboBox mencoderPrecmp;
	private JComboBox mencoderCmp;
	private JComboBox mencoderSubcmp;
	private JComboBox mencoderPreme;
	private JComboBox mencoderQns;
	private JComboBox mencoderTurbo;
	private JComboBox mencoderQpel;
	private JComboBox mencoderVqcomp;
	private JComboBox mencoderV4mv;
	private JComboBox mencoderMbd;
	private JComboBox mencoderPsnr;

	/**
	 * Some label and tooltip texts come from this object, while the rest of the window uses fixed
	 * English strings.
	 */
	public Language lang = new Language();

	// Custom settings for mencoder
	public void showCustomMencoderSettings() {
		
		
		// Text is selected on mouse click
		MouseAdapter customSizeFieldMouseAdapterMencoder = new MouseAdapter() {

			// mouseClicked fires only when press and release happen at the same spot, so
			// mouseReleased repeats selectAll to cover a click where the pointer moved. Because of
			// the cast, this adapter may only be added to JTextField components.
			@Override
			public void mouseClicked(MouseEvent e) {
				((JTextField) e.getSource()).selectAll();

			}

			@Override
			public void mouseReleased(MouseEvent e) {
				((JTextField) e.getSource()).selectAll();

			}
		};

		// Set whole window enabled to false to disable clicking on main window
		mainGUIFrame.setAlwaysOnTop(true);
		// Disabling the main window makes it ignore input while the settings window is open. This
		// method never re-enables it, so whatever ends the settings window has to call
		// setEnabled(true) on mainGUIFrame again.
		mainGUIFrame.setEnabled(false);
		mainGUIFrame.setAlwaysOnTop(false);

		// Loads settings & options in its own window
		mencoderFrame = new DordeTroJFrame(
				"Mencoder Custom Settings");
		mencoderFrame.setName("mencoderSettings");
		// Closing from the title bar neither hides nor disposes this frame. The window stays open
		// until the windowClosing event delivered to this object acts on it. With hide-on-close
		// instead, the window would vanish and leave the main window disabled.
		mencoderFrame
				.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		mencoderFrame.setAlwaysOnTop(true);
		mencoderFrame.addWindowListener(this);

		// Set layout for panels inside frame
		JPanelY compPanel = new JPanelY();

		// first line
		JPanel formatPanel = new JPanel();
		formatPanel.setLayout(new BoxLayout(formatPanel, BoxLayout.X_AXIS));
		// All row panels use LEFT_ALIGNMENT so they line up when stacked in compPanel.
		formatPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		JLabelBold formatLabel = new JLabelBold("Container");
		DefaultComboBoxModel formatModel = new DefaultComboBoxModel();

		mencoderFormats = new JComboBox(formatModel);

		for (int i = 0; i < ConversionProfile.libavcodecFormats.length; i++) {
			formatModel.addElement(ConversionProfile.libavcodecFormats[i]);
		}

		// Index 1 requires libavcodecFormats to hold at least two entries, because
		// setSelectedIndex throws IllegalArgumentException for an index past the end. The combo is
		// disabled below, so this entry is the only container the user gets.
		mencoderFormats.setSelectedIndex(1);

		// MEncoder muxer only handles .avi
		mencoderFormats.setEnabled(false);

		// BoxLayout grows a child up to its maximum size. Capping the maximum at the preferred
		// size keeps the combo from stretching across the row, and every sized field and combo
		// below does the same.
		mencoderFormats.setPreferredSize(new Dimension(150, 20));
		mencoderFormats.setMaximumSize(new Dimension(150, 20));
		mencoderFormats
				.setToolTipText("FFMPEG libavcodec family containers, Mencoder muxer broken avi only");
		// This spacing pattern is used for every row: 10 px at both ends and 5 px between label
		// and control.
		formatPanel.add(Box.createRigidArea(new Dimension(10, 0)));
		formatPanel.add(formatLabel);
		formatPanel.add(Box.createRigidArea(new Dimension(5, 0)));
		formatPanel.add(mencoderFormats);
		formatPanel.add(Box.createRigidArea(new Dimension(10, 0)));

		// ********* Setup combo boxes @ second top panel
		JPanel videoCodecPanel = new JPanel();
		videoCodecPanel.setLayout(new BoxLayout(videoCodecPanel,
				BoxLayout.X_AXIS));
		videoCodecPanel.setAlignmentX(Component.LEFT_ALIGNMENT);

		JLabelBold videoCodecLabel = new JLabelBold("Video Codec");
		DefaultComboBoxModel videoCodecModel = new DefaultComboBoxModel();

		mencoderVideoCodecs = new JComboBox(videoCodecModel);
		for (int i = 0; i < ConversionProfile.libavcodecVideo.length; i++) {
			// Only column 1 of each row is listed, in array order, so a selected index is also the
			// row index into libavcodecVideo. Reordering or skipping rows here would break that
			// match.
			videoCodecModel.addElement(ConversionProfile.libavcodecVideo[i][1]);
		}
		// Sets default to first
		mencoderVideoCodecs.setSelectedIndex(0);
		// Up to 20 codecs show in the popup before it scrolls.
		mencoderVideoCodecs.setMaximumRowCount(20);
		mencoderVideoCodecs.setPreferredSize(new Dimension(300, 20));
		mencoderVideoCodecs.setMaximumSize(new Dimension(300, 20));
		mencoderVideoCodecs
				.setToolTipText("FFMPEG libavcodec family video codecs");
		videoCodecPanel.add(Box.createRigidArea(new Dimension(10, 0)));
		videoCodecPanel.add(videoCodecLabel);
		videoCodecPanel.add(Box.createRigidArea(new Dimension(5, 0)));
		videoCodecPanel.add(mencoderVideoCodecs);
		videoCodecPanel.add(Box.createRigidArea(new Dimension(10, 0)));

		// Audio codec
		JPanel audioCodecPanel = new JPanel();
		audioCodecPanel.setLayout(new BoxLayout(audioCodecPanel,
				BoxLayout.X_AXIS));
		audioCodecPanel.setAlignmentX(Component.LEFT_ALIGNMENT);

		JLabelBold audioCodecLabel = new JLabelBold("Audio codecs");
		DefaultComboBoxModel audioCodecModel = new DefaultComboBoxModel();

		mencoderAudioCodecs = new JComboBox(audioCodecModel);

		for (int i = 0; i < ConversionProfile.libavcodecAudio.length; i++) {
			// As with video, the combo index equals the row index into libavcodecAudio, and
			// selecting index 0 below needs a non-empty array.
			audioCodecModel.addElement(ConversionProfile.libavcodecAudio[i][1]);
		}
		mencoderAudioCodecs.setSelectedIndex(0);
		mencoderAudioCodecs.setMaximumRowCount(20);
		mencoderAudioCodecs.setPreferredSize(new Dimension(300, 20));
		mencoderAudioCodecs.setMaximumSize(new Dimension(300, 20));
		mencoderAudioCodecs
				.setToolTipText("FFMPEG libavcodec family audio codecs");
		audioCodecPanel.add(Box.createRigidArea(new Dimension(10, 0)));
		audioCodecPanel.add(audioCodecLabel);
		audioCodecPanel.add(Box.createRigidArea(new Dimension(5, 0)));
		audioCodecPanel.add(mencoderAudioCodecs);
		audioCodecPanel.add(Box.createRigidArea(new Dimension(10, 0)));

		// Custom Video Size
		JPanel customSizePanel = new JPanel();
		customSizePanel.setLayout(new BoxLayout(customSizePanel,
				BoxLayout.X_AXIS));
		customSizePanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		JLabelBold customSizeLabel = new JLabelBold(lang.outputVideoWidth);
		
		widthField = new JTextField();		

		// This is free text starting at 640, and nothing here checks that it is a number.
		widthField.setText("640");
		widthField.setPreferredSize(new Dimension(100, 20));
		widthField.setMaximumSize(new Dimension(100, 20));
		// The same adapter is shared with bitrateField. A click selects the whole value, so typing
		// replaces it.
		widthField.addMouseListener(customSizeFieldMouseAdapterMencoder);

		widthField.setToolTipText(lang.outputVideoWidth);

		customSizePanel.add(Box.createRigidArea(new Dimension(10, 0)));
		customSizePanel.add(customSizeLabel);
		customSizePanel.add(Box.createRigidArea(new Dimension(5, 0)));
		customSizePanel.add(widthField);
		customSizePanel.add(Box.createRigidArea(new Dimension(10, 0)));

		// Custom bitrate
		JPanel bitratePanel = new JPanel();
		bitratePanel.setLayout(new BoxLayout(bitratePanel, BoxLayout.X_AXIS));
		bitratePanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		JLabelBold bitrateLabel = new JLabelBold(lang.bitrateLabel);
		bitrateField = new JTextField();
		// This is free text starting at 900, and no numeric or range check is made here.
		bitrateField.setText("900");
		bitrateField.setPreferredSize(new Dimension(100, 20));
		bitrateField.setMaximumSize(new Dimension(100, 20));
		bitrateField.addMouseListener(customSizeFieldMouseAdapterMencoder);

		JButton bitrateCalculatorButton = new JButton("Calc.");
		bitrateCalculatorButton.addActionListener(this);
		// Several buttons share this listener and are told apart only by their action command.
		// This string must match the one the action handling compares against.
		bitrateCalculatorButton.setActionCommand("bitrateCalc");
		bitrateCalculatorButton
				.setToolTipText("Opens bitrate calculator to help you calculate bitrate required");

		bitrateField.setToolTipText(lang.outputVideoBitrate);
		bitratePanel.add(Box.createRigidArea(new Dimension(10, 0)));
		bitratePanel.add(bitrateLabel);
		bitratePanel.add(Box.createRigidArea(new Dimension(5, 0)));
		bitratePanel.add(bitrateField);

		bitratePanel.add(Box.createRigidArea(new Dimension(5, 0)));
		bitratePanel.add(bitrateCalculatorButton);

		bitratePanel.add(Box.createRigidArea(new Dimension(5, 0)));
		bitratePanel.add(new JLabel("(Use calculator if you are not sure)"));

		bitratePanel.add(Box.createRigidArea(new Dimension(10, 0)));

		// Custom fps option
		JPanel fpsPanel = new JPanel();
		fpsPanel.setLayout(new BoxLayout(fpsPanel, BoxLayout.X_AXIS));
		fpsPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		JLabelBold fpsLabel = new JLabelBold(lang.calcFramerate);
		DefaultComboBoxModel fpsModel = new DefaultComboBoxModel();

		fpsCombo = new JComboBox(fpsModel);

		fpsModel.addElement("25");
		fpsModel.addElement("23.976");
		fpsModel.addElement("29.97");
		fpsModel.addElement("30");
		// Selection is by index, so the order of the entries matters. Index 0 is "25".
		fpsCombo.setSelectedIndex(0);
		fpsCombo.setPreferredSize(new Dimension(90, 20));
		fpsCombo.setMaximumSize(new Dimension(90, 20));
		fpsCombo.setToolTipText("Output video framerate 25fps for PAL.");

		fpsPanel.add(Box.createRigidArea(new Dimension(10, 0)));
		fpsPanel.add(fpsLabel);
		fpsPanel.add(Box.createRigidArea(new Dimension(5, 0)));
		fpsPanel.add(fpsCombo);
		fpsPanel.add(Box.createRigidArea(new Dimension(5, 0)));
		fpsPanel.add(new JLabel(
				"(24000/1001 = 23.976, 30000/1001 = 29.97)"));
		fpsPanel.add(Box.createRigidArea(new Dimension(10, 0)));

		// Two Pass Panel
		JPanel twoPassPanel = new JPanel();
		twoPassPanel.setLayout(new BoxLayout(twoPassPanel, BoxLayout.X_AXIS));
		twoPassPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		JLabelBold twoPassLabel = new JLabelBold("Two Pass encoding");
		DefaultComboBoxModel twoPassModel = new DefaultComboBoxModel();

		twoPassCombo = new JComboBox(twoPassModel);

		twoPassModel.addElement("True");
		twoPassModel.addElement("False");
		// Index 1 is "False", and the combo is disabled, so two-pass stays off.
		twoPassCombo.setSelectedIndex(1);
		twoPassCombo.setEnabled(false);
		twoPassCombo.setPreferredSize(new Dimension(90, 20));
		twoPassCombo.setMaximumSize(new Dimension(90, 20));
		twoPassCombo
				.setToolTipText("Two pass encoding for better quality encoding but almost twice the time.");

		twoPassPanel.add(Box.createRigidArea(new Dimension(10, 0)));
		twoPassPanel.add(twoPassLabel);
		twoPassPanel.add(Box.createRigidArea(new Dimension(5, 0)));
		twoPassPanel.add(twoPassCombo);
		twoPassPanel.add(Box.createRigidArea(new Dimension(10, 0)));

		JPanel videoTilePanel = new JPanel();
		videoTilePanel
				.setLayout(new BoxLayout(videoTilePanel, BoxLayout.X_AXIS));
		videoTilePanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		JLabelBold videoTitle = new JLabelBold(lang.video);
		videoTitle.setFont(videoTitle.getFont().deriveFont(Font.ITALIC));
		videoTilePanel.add(Box.createRigidArea(new Dimension(10, 0)));
		videoTilePanel.add(videoTitle);
		videoTilePanel.add(Box.createRigidArea(new Dimension(10, 0)));

		JPanel advancedVideoTilePanel = new JPanel();
		advancedVideoTilePanel.setLayout(new BoxLayout(advancedVideoTilePanel,
				BoxLayout.X_AXIS));
		advancedVideoTilePanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		JLabelBold advancedVideoTitle = new JLabelBold(
				"Advanced Options");
		advancedVideoTitle.setFont(advancedVideoTitle.getFont().deriveFont(
				Font.ITALIC));
		advancedVideoTilePanel
				.add(Box.createRigidArea(new Dimension(10, 0)));
		advancedVideoTilePanel.add(advancedVideoTitle);
		advancedVideoTilePanel
				.add(Box.createRigidArea(new Dimension(10, 0)));

		JPanel audioTilePanel = new JPanel();
		audioTilePanel.setLayout(new BoxLayout(audioTilePanel, BoxLayout.X_AXIS));
		audioTilePanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		JLabelBold audioTitle = new JLabelBold(lang.audio);
		audioTitle.setFont(audioTitle.getFont().deriveFont(Font.ITALIC));
		audioTilePanel.add(Box.createRigidArea(new Dimension(10, 0)));
		audioTilePanel.add(audioTitle);
		audioTilePanel.add(Box.createRigidArea(new Dimension(10, 0)));

		JPanel formatTilePanel = new JPanel();
		formatTilePanel
				.setLayout(new BoxLayout(formatTilePanel, BoxLayout.X_AXIS));
		formatTilePanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		JLabelBold formatTitle = new JLabelBold("Format");
		formatTitle.setFont(formatTitle.getFont().deriveFont(Font.ITALIC));
		formatTilePanel.add(Box.createRigidArea(new Dimension(10, 0)));
		formatTilePanel.add(formatTitle);
		formatTilePanel.add(Box.createRigidArea(new Dimension(10, 0)));

		// Audio Channel Panel
		JPanel audioChannelPanel = new JPanel();
		audioChannelPanel.setLayout(new BoxLayout(audioChannelPanel,
				BoxLayout.X_AXIS));
		audioChannelPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		JLabelBold audioChanelLabel = new JLabelBold(lang.audioChannels);
		DefaultComboBoxModel channelsModel = new DefaultComboBoxModel();

		channelsCombo = new JComboBox(channelsModel);

		channelsModel.addElement("1");
		channelsModel.addElement("2");

		// Index 1 selects "2" channels.
		channelsCombo.setSelectedIndex(1);
		channelsCombo.setPreferredSize(new Dimension(90, 20));
		channelsCombo.setMaximumSize(new Dimension(90, 20));
		channelsCombo.setToolTipText(lang.channelsToolTip);

		audioChannelPanel.add(Box.createRigidArea(new Dimension(10, 0)));
		audioChannelPanel.add(audioChanelLabel);
		audioChannelPanel.add(Box.createRigidArea(new Dimension(5, 0)));
		audioChannelPanel.add(channelsCombo);
		audioChannelPanel.add(Box.createRigidArea(new Dimension(10, 0)));

		// Audio Sampling Rate Panel
		JPanel audioSamplingPanel = new JPanel();
		audioSamplingPanel.setLayout(new BoxLayout(audioSamplingPanel,
				BoxLayout.X_AXIS));
		audioSamplingPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		JLabelBold audioSamplingLabel = new JLabelBold(
				lang.audioSamplingRate);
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

		audioSamplingPanel.add(Box.createRigidArea(new Dimension(10, 0)));
		audioSamplingPanel.add(audioSamplingLabel);
		audioSamplingPanel.add(Box.createRigidArea(new Dimension(5, 0)));
		audioSamplingPanel.add(samplingRateCombo);
		audioSamplingPanel.add(Box.createRigidArea(new Dimension(10, 0)));

		// Audio Bitrate Panel
		JPanel audioBitratePanel = new JPanel();
		audioBitratePanel.setLayout(new BoxLayout(audioBitratePanel,
				BoxLayout.X_AXIS));
		audioBitratePanel.setAlignmentX(Component.LEFT_ALIGNMENT);

		JLabelBold audioBitrateLabel = new JLabelBold(
				lang.audioBitrate);
		DefaultComboBoxModel audioBitrateModel = new DefaultComboBoxModel();

		audioBitrateCombo = new JComboBox(audioBitrateModel);

		audioBitrateModel.addElement("192");
		audioBitrateModel.addElement("160");
		audioBitrateModel.addElement("128");
		audioBitrateModel.addElement("112");
		audioBitrateModel.addElement("96");
		audioBitrateModel.addElement("64");
		audioBitrateModel.addElement("48");
		// Sets default at 128
		audioBitrateCombo.setSelectedIndex(2);
		audioBitrateCombo.setPreferredSize(new Dimension(90, 20));
		audioBitrateCombo.setMaximumSize(new Dimension(90, 20));
		audioBitrateCombo.setToolTipText(lang.audioBitrate);

		audioBitratePanel.add(Box.createRigidArea(new Dimension(10, 0)));
		audioBitratePanel.add(audioBitrateLabel);
		audioBitratePanel.add(Box.createRigidArea(new Dimension(5, 0)));
		audioBitratePanel.add(audioBitrateCombo);
		audioBitratePanel.add(Box.createRigidArea(new Dimension(10, 0)));

		// bottom
		JPanel bottomButtonPanel = new JPanel();
		bottomButtonPanel.setLayout(new BoxLayout(bottomButtonPanel,
				BoxLayout.X_AXIS));
		bottomButtonPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		JButton confirmMencoderSettings = new JButton(lang.confirm);
		confirmMencoderSettings.addActionListener(this);
		// "confirmMencoder" and "cancelMencoder" are the keys the shared action listener receives
		// for these two buttons.
		confirmMencoderSettings.setActionCommand("confirmMencoder");
		confirmMencoderSettings.setToolTipText(lang.confirmSettings);

		JButton cancelMencoderSettings = new JButton(lang.cancel);
		cancelMencoderSettings.addActionListener(this);
		cancelMencoderSettings.setActionCommand("cancelMencoder");
		cancelMencoderSettings.setToolTipText(lang.cancelSettings);

		bottomButtonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
		// Glue on both sides centres the buttons in the row, and the rigid areas keep them 10 px
		// from the edges.
		bottomButtonPanel.add(Box.createHorizontalGlue());
		bottomButtonPanel.add(confirmMencoderSettings);
		bottomButtonPanel.add(Box.createRigidArea(new Dimension(5, 0)));

		bottomButtonPanel.add(cancelMencoderSettings);
		bottomButtonPanel.add(Box.createHorizontalGlue());
		bottomButtonPanel.add(Box.createRigidArea(new Dimension(10, 0)));

		// Mencoder advanced settings
		// multithreaded
		JPanel mencoderMultiThreadsPanel = new JPanel();
		mencoderMultiThreadsPanel.setLayout(new BoxLayout(
				mencoderMultiThreadsPanel, BoxLayout.X_AXIS));
		mencoderMultiThreadsPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		JLabelBold mencoderMultiThreadsLabel = new JLabelBold(
				"Multi Threading");
		DefaultComboBoxModel mencoderMultiThreadsModel = new DefaultComboBoxModel();

		mencoderMultiThreads = new JComboBox(mencoderMultiThreadsModel);
		mencoderMultiThreadsModel.addElement("On");
		mencoderMultiThreadsModel.addElement("Off");
		// Defaults to off
		mencoderMultiThreads.setSelectedIndex(1);
		mencoderMultiThreads.setEnabled(true);
		mencoderMultiThreads.setPreferredSize(new Dimension(90, 20));
		mencoderMultiThreads.setMaximumSize(new Dimension(90, 20));
		mencoderMultiThreads
				.setToolTipText("MultiTheading, might be quicker on multi core but not always compatible");

		mencoderMultiThreadsPanel.add(Box.createRigidArea(new Dimension(10, 0)));
		mencoderMultiThreadsPanel.add(mencoderMultiThreadsLabel);
		mencoderMultiThreadsPanel.add(Box.createRigidArea(new Dimension(5, 0)));
		mencoderMultiThreadsPanel.add(mencoderMultiThreads);
		mencoderMultiThreadsPanel.add(Box.createRigidArea(new Dimension(10, 0)));

		// mv0
		JPanel mencoderMv0Panel = new JPanel();
		mencoderMv0Panel.setLayout(new BoxLayout(mencoderMv0Panel,
				BoxLayout.X_AXIS));
		mencoderMv0Panel.setAlignmentX(Component.LEFT_ALIGNMENT);
		JLabelBold mencoderMv0Label = new JLabelBold("Mv0");
		DefaultComboBoxModel mencoderMv0Model = new DefaultComboBoxModel();

		mencoderMv0 = new JComboBox(mencoderMv0Model);
		mencoderMv0Model.addElement("On");
		mencoderMv0Model.addElement("Off");
		// Defaults to off
		mencoderMv0.setSelectedIndex(1);
		mencoderMv0.setPreferredSize(new Dimension(90, 20));
		mencoderMv0.setMaximumSize(new Dimension(90, 20));
		mencoderMv0
				.setToolTipText("Mv0, recommended on but slower");

		mencoderMv0Panel.add(Box.createRigidArea(new Dimension(10, 0)));
		mencoderMv0Panel.add(mencoderMv0Label);
		mencoderMv0Panel.add(Box.createRigidArea(new Dimension(5, 0)));
		mencoderMv0Panel.add(mencoderMv0);
		mencoderMv0Panel.add(Box.createRigidArea(new Dimension(10, 0)));

		// trell
		JPanel mencoderTrellPanel = new JPanel();
		mencoderTrellPanel.setLayout(new BoxLayout(mencoderTrellPanel,
				BoxLayout.X_AXIS));
		mencoderTrellPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		JLabelBold mencoderTrellLabel = new JLabelBold(
				"Trellis Quantization");
		DefaultComboBoxModel mencoderTrellModel = new DefaultComboBoxModel();

		mencoderTrell = new JComboBox(mencoderTrellModel);
		mencoderTrellModel.addElement("On");
		mencoderTrellModel.addElement("Off");
		// Defaults to off
		mencoderTrell.setSelectedIndex(1);
		mencoderTrell.setPreferredSize(new Dimension(90, 20));
		mencoderTrell.setMaximumSize(new Dimension(90, 20));
		mencoderTrell
				.setToolTipText("Trellis quantization, recommended on for better quality");

		mencoderTrellPanel.add(Box.createRigidArea(new Dimension(10, 0)));
		mencoderTrellPanel.add(mencoderTrellLabel);
		mencoderTrellPanel.add(Box.createRigidArea(new Dimension(5, 0)));
		mencoderTrellPanel.add(mencoderTrell);
		mencoderTrellPanel.add(Box.createRigidArea(new Dimension(10, 0)));

		// cbp
		JPanel mencoderCbpPanel = new JPanel();
		mencoderCbpPanel.setLayout(new BoxLayout(mencoderCbpPanel,
				BoxLayout.X_AXIS));
		mencoderCbpPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		JLabelBold mencoderCbpLabel = new JLabelBold("CBP");
		DefaultComboBoxModel mencoderCbpModel = new DefaultComboBoxModel();

		mencoderCbp = new JComboBox(mencoderCbpModel);
		mencoderCbpModel.addElement("On");
		mencoderCbpModel.addElement("Off");
		// Defaults to off
		mencoderCbp.setSelectedIndex(1);
		mencoderCbp.setPreferredSize(new Dimension(90, 20));
		mencoderCbp.setMaximumSize(new Dimension(90, 20));
		mencoderCbp.setToolTipText("Cbps, recommended on for better quality");

		mencoderCbpPanel.add(Box.createRigidArea(new Dimension(10, 0)));
		mencoderCbpPanel.add(mencoderCbpLabel);
		mencoderCbpPanel.add(Box.createRigidArea(new Dimension(5, 0)));
		mencoderCbpPanel.add(mencoderCbp);
		mencoderCbpPanel.add(Box.createRigidArea(new Dimension(10, 0)));

		// last pred
		JPanel mencoderLastPredPanel = new JPanel();
		mencoderLastPredPanel.setLayout(new BoxLayout(mencoderLastPredPanel,
				BoxLayout.X_AXIS));
		mencoderLastPredPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		JLabelBold mencoderLastPredLabel = new JLabelBold("Last Pred");
		DefaultComboBoxModel mencoderLastPredModel = new DefaultComboBoxModel();

		mencoderLastPred = new JComboBox(mencoderLastPredModel);
		mencoderLastPredModel.addElement("1");
		mencoderLastPredModel.addElement("2");
		mencoderLastPredModel.addElement("3");
		mencoderLastPredModel.addElement("default");
		// Defaults to default
		mencoderLastPred.setSelectedIndex(3);
		mencoderLastPred.setPreferredSize(new Dimension(90, 20));
		mencoderLastPred.setMaximumSize(new Dimension(90, 20));
		mencoderLastPred
				.setToolTipText("Last Pred, recommended 3 for better quality");

		mencoderLastPredPanel.add(Box.createRigidArea(new Dimension(10, 0)));
		mencoderLastPredPanel.add(mencoderLastPredLabel);
		mencoderLastPredPanel.add(Box.createRigidArea(new Dimension(5, 0)));
		mencoderLastPredPanel.add(mencoderLastPred);
		mencoderLastPredPanel.add(Box.createRigidArea(new Dimension(10, 0)));

		// predia
		JPanel mencoderPrediaPanel = new JPanel();
		mencoderPrediaPanel.setLayout(new BoxLayout(mencoderPrediaPanel,
				BoxLayout.X_AXIS));
		mencoderPrediaPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		JLabelBold mencoderPrediaLabel = new JLabelBold("Predia");
		DefaultComboBoxModel mencoderPrediaModel = new DefaultComboBoxModel();

		mencoderPredia = new JComboBox(mencoderPrediaModel);
		mencoderPrediaModel.addElement("-1");
		mencoderPrediaModel.addElement("0");
		mencoderPrediaModel.addElement("1");
		mencoderPrediaModel.addElement("2");
		mencoderPrediaModel.addElement("3");
		mencoderPrediaModel.addElement("4");
		mencoderPrediaModel.addElement("default");
		// Defaults to default
		mencoderPredia.setSelectedIndex(6);
		mencoderPredia.setPreferredSize(new Dimension(90, 20));
		mencoderPredia.setMaximumSize(new Dimension(90, 20));
		mencoderPredia
				.setToolTipText("Predia, Bigger = better, recommended 2 with preme enabled");

		mencoderPrediaPanel.add(Box.createRigidArea(new Dimension(10, 0)));
		mencoderPrediaPanel.add(mencoderPrediaLabel);
		mencoderPrediaPanel.add(Box.createRigidArea(new Dimension(5, 0)));
		mencoderPrediaPanel.add(mencoderPredia);
		mencoderPrediaPanel.add(Box.createRigidArea(new Dimension(10, 0)));

		// dia
		JPanel mencoderDiaPanel = new JPanel();
		mencoderDiaPanel.setLayout(new BoxLayout(mencoderDiaPanel,
				BoxLayout.X_AXIS));
		mencoderDiaPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		JLabelBold mencoderDiaLabel = new JLabelBold("Dia");
		DefaultComboBoxModel mencoderDiaModel = new DefaultComboBoxModel();

		mencoderDia = new JComboBox(mencoderDiaModel);
		mencoderDiaModel.addElement("-1");
		mencoderDiaModel.addElement("0");
		mencoderDiaModel.addElement("1");
		mencoderDiaModel.addElement("2");
		mencoderDiaModel.addElement("3");
		mencoderDiaModel.addElement("4");
		mencoderDiaModel.addElement("default");
		// Defaults to default
		mencoderDia.setSelectedIndex(6);
		mencoderDia.setPreferredSize(new Dimension(90, 20));
		mencoderDia.setMaximumSize(new Dimension(90, 20));
		mencoderDia.setToolTipText("Dia, Bigger = better");

		mencoderDiaPanel.add(Box.createRigidArea(new Dimension(10, 0)));
		mencoderDiaPanel.add(mencoderDiaLabel);
		mencoderDiaPanel.add(Box.createRigidArea(new Dimension(5, 0)));
		mencoderDiaPanel.add(mencoderDia);
		mencoderDiaPanel.add(Box.createRigidArea(new Dimension(10, 0)));

		// b frames
		JPanel mencoderVmaxBFramesPanel = new JPanel();
		mencoderVmaxBFramesPanel.setLayout(new BoxLayout(
				mencoderVmaxBFramesPanel, BoxLayout.X_AXIS));
		mencoderVmaxBFramesPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		JLabelBold mencoderVmaxBFramesLabel = new JLabelBold(
				"Vmax B Frames");
		DefaultComboBoxModel mencoderVmaxBFramesModel = new DefaultComboBoxModel();

		mencoderVmaxBFrames = new JComboBox(mencoderVmaxBFramesModel);
		mencoderVmaxBFramesModel.addElement("1");
		mencoderVmaxBFramesModel.addElement("2");
		mencoderVmaxBFramesModel.addElement("default");
		// Defaults to default
		mencoderVmaxBFrames.setSelectedIndex(2);
		mencoderVmaxBFrames.setPreferredSize(new Dimension(90, 20));
		mencoderVmaxBFrames.setMaximumSize(new Dimension(90, 20));
		// The tooltip pairs this with Vb Strategy = 1, but the two combos are set independently
		// here.
		mencoderVmaxBFrames
				.setToolTipText("Vmax B Frames, recommended 2 with Vb strategy = 1");

		mencoderVmaxBFramesPanel
				.add(Box.createRigidArea(new Dimension(10, 0)));
		mencoderVmaxBFramesPanel.add(mencoderVmaxBFramesLabel);
		mencoderVmaxBFramesPanel
				.add(Box.createRigidArea(new Dimension(5, 0)));
		mencoderVmaxBFramesPanel.add(mencoderVmaxBFrames);
		mencoderVmaxBFramesPanel
				.add(Box.createRigidArea(new Dimension(10, 0)));

		// vbstrategy
		JPanel mencoderVbstrategyPanel = new JPanel();
		mencoderVbstrategyPanel.setLayout(new BoxLayout(
				mencoderVbstrategyPanel, BoxLayout.X_AXIS));
		mencoderVbstrategyPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		JLabelBold mencoderVbstrategyLabel = new JLabelBold("Vb Strategy");
		DefaultComboBoxModel mencoderVbStrategyModel = new DefaultComboBoxModel();

		mencoderVbStrategy = new JComboBox(mencoderVbStrategyModel);
		mencoderVbStrategyModel.addElement("1");
		mencoderVbStrategyModel.addElement("default");
		// Defaults to default
		mencoderVbStrategy.setSelectedIndex(1);
		mencoderVbStrategy.setPreferredSize(new Dimension(90, 20));
		mencoderVbStrategy.setMaximumSize(new Dimension(90, 20));
		mencoderVbStrategy
				.setToolTipText("Vb Strategy, force 1 if Vmax B Frames = 2 else default");

		mencoderVbstrategyPanel
				.add(Box.createRigidArea(new Dimension(10, 0)));
		mencoderVbstrategyPanel.add(mencoderVbstrategyLabel);
		mencoderVbstrategyPanel
				.add(Box.createRigidArea(new Dimension(5, 0)));
		mencoderVbstrategyPanel.add(mencoderVbStrategy);
		mencoderVbstrategyPanel
				.add(Box.createRigidArea(new Dimension(10, 0)));

		// precmp
		JPanel mencoderPrecmpPanel = new JPanel();
		mencoderPrecmpPanel.setLayout(new BoxLayout(mencoderPrecmpPanel,
				BoxLayout.X_AXIS));
		mencoderPrecmpPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		JLabelBold mencoderPrecmpLabel = new JLabelBold("PreCmp");
		DefaultComboBoxModel mencoderPrecmpModel = new DefaultComboBoxModel();

		mencoderPrecmp = new JComboBox(mencoderPrecmpModel);
		mencoderPrecmpModel.addElement("0");
		mencoderPrecmpModel.addElement("2");
		mencoderPrecmpModel.addElement("3");
		mencoderPrecmpModel.addElement("6");
		mencoderPrecmpModel.addElement("default");
		// Defaults to default
		mencoderPrecmp.setSelectedIndex(4);
		mencoderPrecmp.setPreferredSize(new Dimension(90, 20));
		mencoderPrecmp.setMaximumSize(new Dimension(90, 20));
		mencoderPrecmp
				.setToolTipText("0 is fastest and usually sufficient. Otherwise "
						+ "2 good for anime, 3 for action, 6 might be better but slow");

		mencoderPrecmpPanel.add(Box.createRigidArea(new Dimension(10, 0)));
		mencoderPrecmpPanel.add(mencoderPrecmpLabel);
		mencoderPrecmpPanel.add(Box.createRigidArea(new Dimension(5, 0)));
		mencoderPrecmpPanel.add(mencoderPrecmp);
		mencoderPrecmpPanel.add(Box.createRigidArea(new Dimension(10, 0)));

		// cmp
		JPanel mencoderCmpPanel = new JPanel();
		mencoderCmpPanel.setLayout(new BoxLayout(mencoderCmpPanel,
				BoxLayout.X_AXIS));
		mencoderCmpPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		JLabelBold mencoderCmpLabel = new JLabelBold("Cmp");
		DefaultComboBoxModel mencoderCmpModel = new DefaultComboBoxModel();

		mencoderCmp = new JComboBox(mencoderCmpModel);
		mencoderCmpModel.addElement("0");
		mencoderCmpModel.addElement("2");
		mencoderCmpModel.addElement("3");
		mencoderCmpModel.addElement("6");
		mencoderCmpModel.addElement("default");
		// Defaults to default
		mencoderCmp.setSelectedIndex(4);
		mencoderCmp.setPreferredSize(new Dimension(90, 20));
		mencoderCmp.setMaximumSize(new Dimension(90, 20));
		mencoderCmp
				.setToolTipText("0 is fastest and usually sufficient. Otherwise "
						+ "2 good for anime, 3 for action, 6 might be better but slow");

		mencoderCmpPanel.add(Box.createRigidArea(new Dimension(10, 0)));
		mencoderCmpPanel.add(mencoderCmpLabel);
		mencoderCmpPanel.add(Box.createRigidArea(new Dimension(5, 0)));
		mencoderCmpPanel.add(mencoderCmp);
		mencoderCmpPanel.add(Box.createRigidArea(new Dimension(10, 0)));

		// subcmp
		JPanel mencoderSubcmpPanel = new JPanel();
		mencoderSubcmpPanel.setLayout(new BoxLayout(mencoderSubcmpPanel,
				BoxLayout.X_AXIS));
		mencoderSubcmpPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		JLabelBold mencoderSubcmpLabel = new JLabelBold("SubCmp");
		DefaultComboBoxModel mencoderSubcmpModel = new DefaultComboBoxModel();

		mencoderSubcmp = new JComboBox(mencoderSubcmpModel);
		mencoderSubcmpModel.addElement("0");
		mencoderSubcmpModel.addElement("2");
		mencoderSubcmpModel.addElement("3");
		mencoderSubcmpModel.addElement("6");
		mencoderSubcmpModel.addElement("default");
		// Defaults to default
		mencoderSubcmp.setSelectedIndex(4);
		mencoderSubcmp.setPreferredSize(new Dimension(90, 20));
		mencoderSubcmp.setMaximumSize(new Dimension(90, 20));
		mencoderSubcmp
				.setToolTipText("0 is fastest and usually sufficient. Otherwise "
						+ "2 good for anime, 3 for action, 6 might be better but slow");

		mencoderSubcmpPanel.add(Box.createRigidArea(new Dimension(10, 0)));
		mencoderSubcmpPanel.add(mencoderSubcmpLabel);
		mencoderSubcmpPanel.add(Box.createRigidArea(new Dimension(5, 0)));
		mencoderSubcmpPanel.add(mencoderSubcmp);
		mencoderSubcmpPanel.add(Box.createRigidArea(new Dimension(10, 0)));

		// preme
		JPanel mencoderPremePanel = new JPanel();
		mencoderPremePanel.setLayout(new BoxLayout(mencoderPremePanel,
				BoxLayout.X_AXIS));
		mencoderPremePanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		JLabelBold mencoderPremeLabel = new JLabelBold("Preme");
		DefaultComboBoxModel mencoderPremeModel = new DefaultComboBoxModel();

		mencoderPreme = new JComboBox(mencoderPremeModel);
		mencoderPremeModel.addElement("2");
		mencoderPremeModel.addElement("default");
		// Defaults to default
		mencoderPreme.setSelectedIndex(1);
		mencoderPreme.setPreferredSize(new Dimension(90, 20));
		mencoderPreme.setMaximumSize(new Dimension(90, 20));
		// No link to the Predia combo is set up here; the pairing is left to the user.
		mencoderPreme.setToolTipText("Force 2 if predia is on");

		mencoderPremePanel.add(Box.createRigidArea(new Dimension(10, 0)));
		mencoderPremePanel.add(mencoderPremeLabel);
		mencoderPremePanel.add(Box.createRigidArea(new Dimension(5, 0)));
		mencoderPremePanel.add(mencoderPreme);
		mencoderPremePanel.add(Box.createRigidArea(new Dimension(10, 0)));

		// qns
		JPanel mencoderQnsPanel = new JPanel();
		mencoderQnsPanel.setLayout(new BoxLayout(mencoderQnsPanel,
				BoxLayout.X_AXIS));
		mencoderQnsPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		JLabelBold mencoderQnsLabel = new JLabelBold("Qns");
		DefaultComboBoxModel mencoderQnsModel = new DefaultComboBoxModel();

		mencoderQns = new JComboBox(mencoderQnsModel);
		mencoderQnsModel.addElement("1");
		mencoderQnsModel.addElement("2");
		mencoderQnsModel.addElement("default");
		// Defaults to default
		mencoderQns.setSelectedIndex(2);
		mencoderQns.setPreferredSize(new Dimension(90, 20));
		mencoderQns.setMaximumSize(new Dimension(90, 20));
		mencoderQns.setToolTipText("Higher = better = slower");

		mencoderQnsPanel.add(Box.createRigidArea(new Dimension(10, 0)));
		mencoderQnsPanel.add(mencoderQnsLabel);
		mencoderQnsPanel.add(Box.createRigidArea(new Dimension(5, 0)));
		mencoderQnsPanel.add(mencoderQns);
		mencoderQnsPanel.add(Box.createRigidArea(new Dimension(10, 0)));

		// turbo
		JPanel mencoderTurboPanel = new JPanel();
		mencoderTurboPanel.setLayout(new BoxLayout(mencoderTurboPanel,
				BoxLayout.X_AXIS));
		mencoderTurboPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		JLabelBold mencoderTurboLabel = new JLabelBold("Turbo");
		DefaultComboBoxModel mencoderTurboModel = new DefaultComboBoxModel();

		mencoderTurbo = new JComboBox(mencoderTurboModel);
		mencoderTurboModel.addElement("On");
		mencoderTurboModel.addElement("Off");
		// Defaults to off
		mencoderTurbo.setSelectedIndex(1);
		mencoderTurbo.setPreferredSize(new Dimension(90, 20));
		mencoderTurbo.setMaximumSize(new Dimension(90, 20));
		mencoderTurbo
				.setToolTipText("Use turbo on first pass, recommended On");

		mencoderTurboPanel.add(Box.createRigidArea(new Dimension(10, 0)));
		mencoderTurboPanel.add(mencoderTurboLabel);
		mencoderTurboPanel.add(Box.createRigidArea(new Dimension(5, 0)));
		mencoderTurboPanel.add(mencoderTurbo);
		mencoderTurboPanel.add(Box.createRigidArea(new Dimension(10, 0)));

		// qpel
		JPanel mencoderQpelPanel = new JPanel();
		mencoderQpelPanel.setLayout(new BoxLayout(mencoderQpelPanel,
				BoxLayout.X_AXIS));
		mencoderQpelPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		JLabelBold mencoderQpelLabel = new JLabelBold("Quarter Pixel");
		DefaultComboBoxModel mencoderQpelModel = new DefaultComboBoxModel();

		mencoderQpel = new JComboBox(mencoderQpelModel);
		mencoderQpelModel.addElement("On");
		mencoderQpelModel.addElement("Off");
		// Defaults to off
		mencoderQpel.setSelectedIndex(1);
		mencoderQpel.setPreferredSize(new Dimension(90, 20));
		mencoderQpel.setMaximumSize(new Dimension(90, 20));
		mencoderQpel
				.setToolTipText("On for better quality but 25% slower, not effective on anime");

		mencoderQpelPanel.add(Box.createRigidArea(new Dimension(10, 0)));
		mencoderQpelPanel.add(mencoderQpelLabel);
		mencoderQpelPanel.add(Box.createRigidArea(new Dimension(5, 0)));
		mencoderQpelPanel.add(mencoderQpel);
		mencoderQpelPanel.add(Box.createRigidArea(new Dimension(10, 0)));

		// vqcomp
		JPanel mencoderVqcompPanel = new JPanel();
		mencoderVqcompPanel.setLayout(new BoxLayout(mencoderVqcompPanel,
				BoxLayout.X_AXIS));
		mencoderVqcompPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		JLabelBold mencoderVqcompLabel = new JLabelBold("VQ Comp");
		DefaultComboBoxModel mencoderVqcompModel = new DefaultComboBoxModel();

		mencoderVqcomp = new JComboBox(mencoderVqcompModel);
		mencoderVqcompModel.addElement("0.3");
		mencoderVqcompModel.addElement("0.4");
		mencoderVqcompModel.addElement("0.5");
		mencoderVqcompModel.addElement("0.6");
		mencoderVqcompModel.addElement("0.7");
		mencoderVqcompModel.addElement("default");

		// Defaults to default
		mencoderVqcomp.setSelectedIndex(5);
		mencoderVqcomp.setPreferredSize(new Dimension(90, 20));
		mencoderVqcomp.setMaximumSize(new Dimension(90, 20));
		mencoderVqcomp
				.setToolTipText("Recommended between 0.5 and 0.7, bigger means more bits on more demanding scenes");

		mencoderVqcompPanel.add(Box.createRigidArea(new Dimension(10, 0)));
		mencoderVqcompPanel.add(mencoderVqcompLabel);
		mencoderVqcompPanel.add(Box.createRigidArea(new Dimension(5, 0)));
		mencoderVqcompPanel.add(mencoderVqcomp);
		mencoderVqcompPanel.add(Box.createRigidArea(new Dimension(10, 0)));

		// v4mv
		JPanel mencoderV4mvPanel = new JPanel();
		mencoderV4mvPanel.setLayout(new BoxLayout(mencoderV4mvPanel,
				BoxLayout.X_AXIS));
		mencoderV4mvPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		JLabelBold mencoderV4mvLabel = new JLabelBold("V4MV");
		DefaultComboBoxModel mencoderV4mvModel = new DefaultComboBoxModel();

		mencoderV4mv = new JComboBox(mencoderV4mvModel);
		mencoderV4mvModel.addElement("On");
		mencoderV4mvModel.addElement("Off");
		// Defaults to off
		mencoderV4mv.setSelectedIndex(1);
		mencoderV4mv.setPreferredSize(new Dimension(90, 20));
		mencoderV4mv.setMaximumSize(new Dimension(90, 20));
		mencoderV4mv
				.setToolTipText("Recommended to keep on for better quality");

		mencoderV4mvPanel.add(Box.createRigidArea(new Dimension(10, 0)));
		mencoderV4mvPanel.add(mencoderV4mvLabel);
		mencoderV4mvPanel.add(Box.createRigidArea(new Dimension(5, 0)));
		mencoderV4mvPanel.add(mencoderV4mv);
		mencoderV4mvPanel.add(Box.createRigidArea(new Dimension(10, 0)));

		// mbd
		JPanel mencoderMbdPanel = new JPanel();
		mencoderMbdPanel.setLayout(new BoxLayout(mencoderMbdPanel,
				BoxLayout.X_AXIS));
		mencoderMbdPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		JLabelBold mencoderMbdLabel = new JLabelBold("MBD");
		DefaultComboBoxModel mencoderMbdModel = new DefaultComboBoxModel();

		mencoderMbd = new JComboBox(mencoderMbdModel);
		mencoderMbdModel.addElement("On");
		mencoderMbdModel.addElement("Off");
		// Defaults to off
		mencoderMbd.setSelectedIndex(1);
		mencoderMbd.setPreferredSize(new Dimension(90, 20));
		mencoderMbd.setMaximumSize(new Dimension(90, 20));
		mencoderMbd
				.setToolTipText("Recommended to keep on for better quality");

		mencoderMbdPanel.add(Box.createRigidArea(new Dimension(10, 0)));
		mencoderMbdPanel.add(mencoderMbdLabel);
		mencoderMbdPanel.add(Box.createRigidArea(new Dimension(5, 0)));
		mencoderMbdPanel.add(mencoderMbd);
		mencoderMbdPanel.add(Box.createRigidArea(new Dimension(10, 0)));

		// psnr
		JPanel mencoderPsnrPanel = new JPanel();
		mencoderPsnrPanel.setLayout(new BoxLayout(mencoderPsnrPanel,
				BoxLayout.X_AXIS));
		mencoderPsnrPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		JLabelBold mencoderPsnrLabel = new JLabelBold("PSNR Stats");
		DefaultComboBoxModel mencoderPsnrModel = new DefaultComboBoxModel();

		mencoderPsnr = new JComboBox(mencoderPsnrModel);
		mencoderPsnrModel.addElement("On");
		mencoderPsnrModel.addElement("Off");
		// Defaults to off
		mencoderPsnr.setSelectedIndex(1);
		mencoderPsnr.setPreferredSize(new Dimension(90, 20));
		mencoderPsnr.setMaximumSize(new Dimension(90, 20));
		mencoderPsnr
				.setToolTipText("On will collect PSNR (Peak Signal to Noise Ratio) statistics into a log file");

		mencoderPsnrPanel.add(Box.createRigidArea(new Dimension(10, 0)));
		mencoderPsnrPanel.add(mencoderPsnrLabel);
		mencoderPsnrPanel.add(Box.createRigidArea(new Dimension(5, 0)));
		mencoderPsnrPanel.add(mencoderPsnr);
		mencoderPsnrPanel.add(Box.createRigidArea(new Dimension(10, 0)));

		JPanel mencoderHelpPanel = new JPanel();
		mencoderHelpPanel.setLayout(new BoxLayout(mencoderHelpPanel,
				BoxLayout.X_AXIS));
		mencoderHelpPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		JLabelBold mencoderLabel = new JLabelBold(
				"Please check the Help (click the help button)");
		JLabelBold mencoderLabel2 = new JLabelBold(
				"for info about the correct formats and codecs to use.");
		mencoderHelpPanel.add(Box.createRigidArea(new Dimension(10, 0)));
		mencoderHelpPanel.add(mencoderLabel);
		mencoderHelpPanel.add(Box.createRigidArea(new Dimension(10, 0)));

		JPanel mencoderHelpPanel2 = new JPanel();
		mencoderHelpPanel2.setLayout(new BoxLayout(mencoderHelpPanel2,
				BoxLayout.X_AXIS));
		mencoderHelpPanel2.setAlignmentX(Component.LEFT_ALIGNMENT);
		mencoderHelpPanel2.add(Box.createRigidArea(new Dimension(10, 0)));
		mencoderHelpPanel2.add(mencoderLabel2);
		mencoderHelpPanel2.add(Box.createRigidArea(new Dimension(10, 0)));

		JPanel mencoderHelpPanel3 = new JPanel();
		mencoderHelpPanel3.setLayout(new BoxLayout(mencoderHelpPanel3,
				BoxLayout.X_AXIS));
		mencoderHelpPanel3.setAlignmentX(Component.LEFT_ALIGNMENT);
		mencoderHelpPanel3.add(Box.createRigidArea(new Dimension(10, 0)));

		JButton mencoderHelpButton = new JButton("Help");
		mencoderHelpButton.addActionListener(this);
		// "helpMencoderSettings" is the key for this button in the shared action listener.
		mencoderHelpButton.setActionCommand("helpMencoderSettings");
		mencoderHelpButton.setToolTipText("Help for encoding settings.");
		mencoderHelpPanel3.add(mencoderHelpButton);

		mencoderHelpPanel3.add(Box.createRigidArea(new Dimension(10, 0)));

		// Add panels to frame
		compPanel.add(Box.createRigidArea(new Dimension(0, 10)));
		compPanel.add(mencoderHelpPanel);
		compPanel.add(mencoderHelpPanel2);
		compPanel.add(Box.createRigidArea(new Dimension(0, 10)));

		compPanel.add(mencoderHelpPanel3);
		
		compPanel.add(Box.createRigidArea(new Dimension(0, 20)));
		compPanel.add(new JSeparator(SwingConstants.HORIZONTAL));
		compPanel.add(Box.createRigidArea(new Dimension(0, 5)));

		compPanel.add(formatTilePanel);
		compPanel.add(Box.createRigidArea(new Dimension(0, 5)));

		compPanel.add(formatPanel);

		
		compPanel.add(Box.createRigidArea(new Dimension(0, 20)));
		compPanel.add(new JSeparator(SwingConstants.HORIZONTAL));
		compPanel.add(Box.createRigidArea(new Dimension(0, 5)));

		compPanel.add(videoTilePanel);
		compPanel.add(Box.createRigidArea(new Dimension(0, 5)));

		// Video panels
		compPanel.add(videoCodecPanel);
		compPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		compPanel.add(customSizePanel);
		compPanel.add(Box.createRigidArea(new Dimension(0, 5)));

		compPanel.add(bitratePanel);

		compPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		compPanel.add(fpsPanel);

		compPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		compPanel.add(twoPassPanel);

		
		compPanel.add(Box.createRigidArea(new Dimension(0, 20)));
		compPanel.add(new JSeparator(SwingConstants.HORIZONTAL));
		compPanel.add(Box.createRigidArea(new Dimension(0, 5)));

		compPanel.add(audioTilePanel);
		compPanel.add(Box.createRigidArea(new Dimension(0, 5)));

		// Audio panels
		compPanel.add(audioCodecPanel);
		compPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		compPanel.add(audioChannelPanel);
		
		compPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		compPanel.add(audioSamplingPanel);
		compPanel.add(Box.createRigidArea(new Dimension(0, 5)));

		compPanel.add(audioBitratePanel);

		compPanel.add(Box.createRigidArea(new Dimension(0, 20)));
		compPanel.add(new JSeparator(SwingConstants.HORIZONTAL));
		compPanel.add(Box.createRigidArea(new Dimension(0, 5)));

		compPanel.add(advancedVideoTilePanel);

		compPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		// Panels appear in the order they are added here, not the order they were built above. MBD
		// sits second, right after multithreading.
		compPanel.add(mencoderMultiThreadsPanel);
		compPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		compPanel.add(mencoderMbdPanel);
		
		compPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		compPanel.add(mencoderMv0Panel);
		compPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		compPanel.add(mencoderV4mvPanel);
		compPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		compPanel.add(mencoderTrellPanel);
		compPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		compPanel.add(mencoderCbpPanel);
		compPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		compPanel.add(mencoderLastPredPanel);
		compPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		compPanel.add(mencoderPrediaPanel);
		compPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		compPanel.add(mencoderDiaPanel);
		compPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		compPanel.add(mencoderVmaxBFramesPanel);
		compPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		compPanel.add(mencoderVbstrategyPanel);
		compPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		compPanel.add(mencoderPrecmpPanel);
		compPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		compPanel.add(mencoderCmpPanel);
		compPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		compPanel.add(mencoderSubcmpPanel);
		compPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		compPanel.add(mencoderPremePanel);
		compPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		compPanel.add(mencoderQnsPanel);
		compPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		compPanel.add(mencoderTurboPanel);
		compPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		compPanel.add(mencoderQpelPanel);
		compPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		compPanel.add(mencoderVqcompPanel);
		compPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		compPanel.add(mencoderPsnrPanel);
		compPanel.add(Box.createRigidArea(new Dimension(0, 20)));

		compPanel.add(bottomButtonPanel);
		compPanel.add(Box.createRigidArea(new Dimension(0, 10)));

		// The scroll pane lets the tall stack of rows fit the 500x550 frame. A unit increment of
		// 10 moves the view 10 px per wheel or arrow step.
		JScrollPane compPanelScrollPane = new JScrollPane(compPanel);
		compPanelScrollPane.getVerticalScrollBar().setUnitIncrement(10);

		// Add top row panel to frame
		mencoderFrame.setContentPane(compPanelScrollPane);

		mencoderFrame.setTitle("Mencoder Custom Settings");
		// pack makes the frame displayable and lays out the scroll pane before the explicit size
		// below overrides it.
		mencoderFrame.pack();
		mencoderFrame.setResizable(true);
		mencoderFrame.setMinimumSize(new Dimension(400, 400));
		// This replaces the size computed by pack. The sizes read below are therefore 500x550, not
		// the packed size, and the frame is never smaller than the 400x400 minimum.
		mencoderFrame.setSize(new Dimension(500, 550));

		int mainGUIHeight = mainGUIFrame.getSize().height;
		int mencoderFrameHeight = mencoderFrame.getSize().height;

		int mainGUIWidth = mainGUIFrame.getSize().width;
		int mencoderFrameWidth = mencoderFrame.getSize().width;

		// Centres the settings frame over the main window using integer halves. For example, a
		// main window of 1000x800 at (100, 50) and this frame at 500x550 give locationX = 500 -
		// 250 = 250 and locationY = 400 - 275 = 125, so the frame lands at (350, 175). When the
		// main window is smaller than this frame, the offsets go negative and the frame starts
		// above or left of the main window.
		int locationY = (mainGUIHeight / 2) - (mencoderFrameHeight / 2);
		int locationX = (mainGUIWidth / 2) - (mencoderFrameWidth / 2);

		mencoderFrame.setLocation(mainGUIFrame.getLocation().x + locationX,
				mainGUIFrame.getLocation().y + locationY);

		// Set the frame to visible
		mencoderFrame.setVisible(true);

	}	
}
