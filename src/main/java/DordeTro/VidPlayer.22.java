package DordeTro;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.awt.event.ComponentListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeListener;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionListener;

/**
 * One instance listens for every button, menu item and window it creates. Each action command
 * string set below is what tells those sources apart in the single handler. Keep each string in
 * step with wherever it is compared.
 */
public class VidPlayer implements ActionListener, 
		WindowListener, ComponentListener, PropertyChangeListener, ItemListener, 
		ChangeListener, ListSelectionListener, MouseListener, KeyListener 
	{
	/**
	 * Window text is read from this object when each window is built. Changing it later does not
	 * relabel windows already shown.
	 */
	public Language lang = new Language();
	
	
	/**
	 * Every show method reads this frame's size and location. It must be non-null before any of
	 * them is called, or they throw NullPointerException.
	 */
	private DordeTroJFrame mainGUIFrame;
	
	

	/**********************************************************************************************************************************
	 * Audio Amplify tool
	 **********************************************************************************************************************************/

	private DordeTroJFrame audioAmpToolFrame;
	private DroppableJTextField audioAmpTextField;
	private JTextField audioAmpInfo;
	private JTextField audioGain;
	private JButton transcodeButton;
	private JComboBox audioCodec;
	
	/**
	 * Each call builds a new frame and overwrites the audio-tool fields. If a window from an
	 * earlier call is still open, this object no longer holds its components.
	 */
	public void showAudioAmpTool() {
		audioAmpToolFrame = new DordeTroJFrame("Audio Amplify Tool");
		// With DO_NOTHING_ON_CLOSE the close button does not hide or dispose the frame by itself.
		// The window listener registered next is the only way this window reacts to being closed,
		// so keep the two together.
		audioAmpToolFrame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		audioAmpToolFrame.addWindowListener(this);
		
		JPanelY JPanelY = new JPanelY();
		
		audioAmpTextField = new DroppableJTextField();
		// Under BoxLayout the maximum size limits stretching. This field can grow to 500 pixels
		// wide, while the 8000-wide fields below effectively fill the row. All of them are held to
		// 20 pixels high.
		audioAmpTextField.setMaximumSize(new Dimension(500, 20));
		audioAmpTextField.setToolTipText(lang.audioAmpFieldToolTip);
		audioAmpTextField.setVidPlayer(this);

		JPanel JPanelTitle = new JPanel();
		JPanelTitle.setLayout(new BoxLayout(JPanelTitle, BoxLayout.X_AXIS));
		JPanelTitle.add(Box.createRigidArea(new Dimension(5,0)));
		JPanelTitle.add(new JLabelBold(lang.audioAmpDragVideo));
		JPanelTitle.add(Box.createHorizontalGlue());
		JPanelTitle.add(Box.createRigidArea(new Dimension(5,0)));
		
		JPanel JPanelY2 = new JPanel();
		JPanelY2.setLayout(new BoxLayout(JPanelY2, BoxLayout.X_AXIS));
		
		audioGain = new JTextField();
		audioGain.setToolTipText(lang.audioAmpGainFieldToolTip);
		audioGain.setMaximumSize(new Dimension(8000, 20));
		audioGain.setEditable(true);
		
		JPanelY2.add(Box.createRigidArea(new Dimension(5,0)));
		JPanelY2.add(new JLabelBold(lang.audioAmpGainField));
		JPanelY2.add(Box.createRigidArea(new Dimension(5,0)));
		JPanelY2.add(audioGain);
		JPanelY2.add(Box.createRigidArea(new Dimension(5,0)));
		
		JPanel JPanelY3 = new JPanel();
		JPanelY3.setLayout(new BoxLayout(JPanelY3, BoxLayout.X_AXIS));
		
		DefaultComboBoxModel codecModel = new DefaultComboBoxModel();
		codecModel.addElement(lang.audioAmpCodecmp3);
		codecModel.addElement(lang.audioAmpCodecaac);
		
		// The model order decides the default. The mp3 entry comes first, so it is selected when
		// the window opens.
		audioCodec = new JComboBox(codecModel);
		audioCodec.setMaximumSize(new Dimension(8000, 20));
		
		JPanelY3.add(Box.createRigidArea(new Dimension(5,0)));
		JPanelY3.add(new JLabelBold(lang.audioAmpChooseCodec));
		JPanelY3.add(Box.createRigidArea(new Dimension(5,0)));
		JPanelY3.add(audioCodec);
		JPanelY3.add(Box.createRigidArea(new Dimension(5,0)));
		
		JPanel JPanel = new JPanel();
		JPanel.setLayout(new BoxLayout(JPanel, BoxLayout.X_AXIS));
		JPanel.add(Box.createRigidArea(new Dimension(5,0)));
		JPanel.add(audioAmpTextField);
		JPanel.add(Box.createRigidArea(new Dimension(5,0)));
		
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
		transcodeButton = new JButton(lang.transcode);
		transcodeButton.setFont(transcodeButton.getFont().deriveFont(Font.BOLD));
		transcodeButton.addActionListener(this);
		transcodeButton.setToolTipText(lang.audioAmpTranscodeToolTip);
		transcodeButton.setActionCommand("transcodeAudio");
		JButton cancelButton = new JButton(lang.cancel);                      
		cancelButton.setFont(cancelButton.getFont().deriveFont(Font.BOLD));
		cancelButton.addActionListener(this);
		cancelButton.setToolTipText(lang.audioAmpCancelToolTip);
		cancelButton.setActionCommand("cancelAudioTranscode");
		JButton clearButton = new JButton(lang.clear);
		clearButton.setFont(clearButton.getFont().deriveFont(Font.BOLD));
		clearButton.addActionListener(this);
		clearButton.setActionCommand("clearAudioSelected");
		clearButton.setToolTipText(lang.audioAmpClear);
		
		buttonPanel.add(Box.createRigidArea(new Dimension(5,0)));
		buttonPanel.add(cancelButton);
		buttonPanel.add(Box.createRigidArea(new Dimension(4,0)));
		// The glue takes up the spare width. Cancel stays at the left edge, and clear and
		// transcode are pushed to the right.
		buttonPanel.add(Box.createHorizontalGlue());
		buttonPanel.add(clearButton);
		buttonPanel.add(Box.createRigidArea(new Dimension(4,0)));
		buttonPanel.add(transcodeButton);
		buttonPanel.add(Box.createRigidArea(new Dimension(5,0)));
		
		
		JPanel JPanelInfoLabel = new JPanel();
		JPanelInfoLabel.setLayout(new BoxLayout(JPanelInfoLabel, BoxLayout.X_AXIS));
		JLabelBold infoLabel = new JLabelBold("");
		infoLabel.setText(lang.audioAmpInfoLabel);
		JPanelInfoLabel.add(Box.createRigidArea(new Dimension(5,0)));
		JPanelInfoLabel.add(infoLabel);
		JPanelInfoLabel.add(Box.createRigidArea(new Dimension(5,0)));
		
		JPanel infoPanel = new JPanel();
		infoPanel.setLayout(new BoxLayout(infoPanel, BoxLayout.X_AXIS));
		
		audioAmpInfo = new JTextField();
		audioAmpInfo.setToolTipText(lang.audioAmpInfoToolTip);
		audioAmpInfo.setMaximumSize(new Dimension(8000, 20));
		// This field shows output only, while the gain field above stays editable for user input.
		audioAmpInfo.setEditable(false);
		
		infoPanel.add(Box.createRigidArea(new Dimension(5,0)));
		infoPanel.add(audioAmpInfo);
		infoPanel.add(Box.createRigidArea(new Dimension(5,0)));
		
		// These calls set the vertical order: title, file field, codec row, gain row, info field,
		// separator, buttons, info label. The rigid areas give the fixed gaps between rows.
		JPanelY.add(Box.createRigidArea(new Dimension(0,5)));
		JPanelY.add(JPanelTitle);
		JPanelY.add(Box.createRigidArea(new Dimension(0,2)));
		JPanelY.add(JPanel);
		JPanelY.add(Box.createRigidArea(new Dimension(0,2)));
		JPanelY.add(JPanelY3);
		JPanelY.add(Box.createRigidArea(new Dimension(0,2)));
		JPanelY.add(JPanelY2);
		JPanelY.add(Box.createRigidArea(new Dimension(0,20)));
		JPanelY.add(infoPanel);
		JPanelY.add(Box.createRigidArea(new Dimension(0,10)));
		JPanelY.add(new JSeparator(SwingConstants.HORIZONTAL));
		JPanelY.add(buttonPanel);
		JPanelY.add(Box.createRigidArea(new Dimension(0,8)));
		JPanelY.add(JPanelInfoLabel);
		JPanelY.add(Box.createRigidArea(new Dimension(0,5)));
		
		JMenuBar menuBar = new JMenuBar();
		
		JMenu menu = new JMenu(lang.file);
		JMenuItem menuItem = new JMenuItem(lang.selectFiles);                      
		menuItem.addActionListener(this);
		menuItem.setActionCommand("selectAudioAmpToolFile");
		menu.add(menuItem);
		menuBar.add(menu);
		
		audioAmpToolFrame.setJMenuBar(menuBar);
		
		audioAmpToolFrame.setContentPane(JPanelY);
		audioAmpToolFrame.setTitle(lang.audioAmpTitle);
		audioAmpToolFrame.setName("Amplify audio tool");
		audioAmpToolFrame.pack();
		// The frame is sized to its content by pack() and then locked. The fixed maximum sizes
		// above depend on it not being stretched.
		audioAmpToolFrame.setResizable(false);
		// This runs after pack(), so the tool frame has its real size. Before pack() the size is
		// 0x0 and the frame's corner, not its centre, would land on the main frame's centre.
		// Example: main frame 1000x800 at (100,50) and tool 400x300 give xpos 300 and ypos 250, so
		// the tool goes to (400,300). If the tool is larger than the main frame, the offsets go
		// negative and it starts left of or above the main frame.
		int ypos = mainGUIFrame.getSize().height / 2 - audioAmpToolFrame.getSize().height / 2;
		int xpos = mainGUIFrame.getSize().width / 2 - audioAmpToolFrame.getSize().width / 2;
		audioAmpToolFrame.setLocation(mainGUIFrame.getLocation().x + xpos, mainGUIFrame.getLocation().y + ypos);
		audioAmpToolFrame.setVisible(true);
	}
	
	
	/**********************************************************************************************************************************
	 * Mencoder Format/Container help screen
	 **********************************************************************************************************************************/
	
	public void showMencoderHelpScreen() {
		// The frame is local and new on every call. Repeated calls open several independent help
		// windows.
		DordeTroJFrame mencoderHelpScreenFrame = new DordeTroJFrame(
				"Mencoder settings help");
		// Keeps the help window above the main frame while the user goes back to it.
		mencoderHelpScreenFrame.setAlwaysOnTop(true);
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
		panel.setBackground(Color.white);
		JPanelY JPanelY = new JPanelY();
		JPanelY.setBackground(Color.white);
		JPanelY.add(Box.createRigidArea(new Dimension(0,5)));
		JPanelY.add(new JLabelBold(lang.not100percentCorrect));
		JPanelY.add(Box.createRigidArea(new Dimension(0,10)));
		JPanelY.add(new JLabelBold(lang.mencoderFormatsHelp));
		JPanelY.add(Box.createRigidArea(new Dimension(0,10)));
		
		// Swing renders this as HTML because of the <html> prefix, so <P> gives the line breaks.
		// This text is fixed English and does not come from lang.
		JPanelY.add(new JLabel("<html>Container <B>3GP</B>:<P>Supports B-frames<P>Supports variable bitrate " +
				"and framerate<P>Supported video codecs are: <B>MPEG-4, H.263, H.264/MPEG-4 AVC</B><P>Supported audio codecs are: <B>AMR narrow band, AMR wide band, AAC</B><P><P>Container <B>avi</B>:<P>Problems with B-frames," +
				" variable bitrate and framerate<P>Metadata/Tags not supported<P>Supported video codecs are: " +
				"<B>Almost anything</B> but <B>problems with H.264/AVC due to B-frames</B><P>Supported audio codecs are: <B>Almost anything</B> but <B>problems with vorbis</B><P><P>Container <B>flv" +
				"</B>:<P>B-frames, variable bitrate and framerate support unknown<P>Metadata/Tags not supported<P>Supported video codecs are: " +
				"<B>Sorenson, VP6, Screen Video, H.264/MPEG-4 AVC (Flash player 9 or newwer)</B><P>Supported audio codecs are: <B>MP3, Nellymoser, ADPCM, raw PCM, AAC (Flash player 9 or newer)</B><P><P>Container " +
				"<B>Matroska (.mka, .mkv)</B>:<P>Supports B-frames<P>Supports variable bitrate and framerate<P>Supports chapters" +
				"<P>Supports subtitles<P>Supports Metadata/Tags<P>Supported video codecs are: " +
				"<B>Anything</B><P>Supported audio codecs are: <B>Anything</B><P><P>Container <B>MP4</B>:<P>Supports B-frames<P>Supports variable bitrate and framerate" +
				"<P>Supports Metadata/Tags<P>Supported video codecs are: <B>MPEG-1, MPEG-2, H.263, MPEG-4, " +
				"VC-1/WMV, H.264/AVC</B><P>Supported audio codecs are: <B>MPEG-1 Layers I, II, III (MP1, MP2, MP3), MPEG-2/4 AAC, Vorbis, Apple Lossless</B><P><P>Container " +
				"<B>MPEG</B>:<P>Supports B-frames<P>Supports variable bitrate and framerate<P>Supported video codecs are: <B>MPEG-1, MPEG-2</B><P>Supported audio " +
				"codecs are: <B>MPEG-1 Layers I, II, III (MP1, MP2, MP3), LPCM</B><P><P>Container <B>OGG</B>:<P>Problems with B-frames<P>Supports variable bitrate and framerate" +
				"<P>Supported video codecs are: <B>Almost anything, Theora</B>, might be <B>problems with H.264 due to problems with B-frames</B><P>Supported audio codecs are: <B>Almost anything, Vorbis</B><P><P>Container " +
				"<B>Quicktime (.mov)</B>:<P>Supports B-frames<P>Supports variable bitrate and framerate<P>Supports chapters" +
				"<P>Supports Metadata/Tags<P>Supported video codecs are: <B>Almost anything through Quicktime codec manager</B><P>Supported audio codecs are: <B>Almost anything " +
				"through Sound Manager or CoreAudio</B><P><P>Container <B>Real Media RMVB (rm)</B>:<P>" +
				"Supports B-frames<P>Support for variable bitrate unknown<P>Supports variable framerate" +
				"<P>Support for chapters unknown<P>Support for Metadata/Tags unknown<P>" +
				"Supported video codecs are: <B>Real Video 8, 9, 10</B><P>Supported audio codecs are: <B>AAC, Cook Codec, Vorbis, RealAudio Lossless</B><P><P>Container " +
				"<B>Windows Media (wmv)</B>:<P>" +
				"Supports B-frames<P>" +
				"Supports variable bitrate and framerate<P>" +
				"Supports chapters<P>" +
				"Supports Metadata/Tags<P>" +
				"Supported video codecs are: <B>Almost Anything</B>, " +
				"<B>H.264/AVC is problematic</B><P>" +
				"Supported audio codecs are: <B>Almost Anything</B>, <B>Vorbis is problematic</B></html>"));
		JPanelY.add(Box.createRigidArea(new Dimension(0,5)));
		panel.add(Box.createRigidArea(new Dimension(5,0)));
		panel.add(JPanelY);
		panel.add(Box.createRigidArea(new Dimension(5,0)));
		
		// The help label is long HTML, so the panel is wrapped in a scroll pane. Otherwise the
		// user could not reach the lower entries at the fixed size or the minimum size.
		mencoderHelpScreenFrame.setContentPane(new JScrollPane(panel));
		mencoderHelpScreenFrame.pack();
		mencoderHelpScreenFrame.setResizable(true);
		// setSize after pack() replaces the packed size. The centring below therefore uses
		// 700x750, and the scroll pane takes whatever part of the long text does not fit.
		mencoderHelpScreenFrame.setSize(700, 750);
		// The frame can be resized down to 400x500 but no smaller. Below that, the scroll pane
		// handles the overflow.
		mencoderHelpScreenFrame.setMinimumSize(new Dimension(400, 500));
		int ypos = mainGUIFrame.getSize().height / 2 - mencoderHelpScreenFrame.getSize().height / 2;
		int xpos = mainGUIFrame.getSize().width / 2 - mencoderHelpScreenFrame.getSize().width / 2;
		mencoderHelpScreenFrame.setLocation(mainGUIFrame.getLocation().x + xpos, mainGUIFrame.getLocation().y + ypos);
		mencoderHelpScreenFrame.setVisible(true);
	}
	
	/**********************************************************************************************************************************
	 * Preview controls help screen
	 **********************************************************************************************************************************/	
	
	public void showPreviewHelpScreen() {
		// Like the other help screen, this opens a new window on every call. Here the window keeps
		// its packed size.
		DordeTroJFrame previewHelpScreenFrame = new DordeTroJFrame(
				"Preview controls help");
		previewHelpScreenFrame.setAlwaysOnTop(true);
		JPanel JPanel = new JPanel();
		JPanel.setLayout(new BoxLayout(JPanel, BoxLayout.X_AXIS));
		JPanel.setBackground(Color.white);
		JPanelY JPanelY = new JPanelY();
		JPanelY.setBackground(Color.white);
		JPanelY.add(Box.createRigidArea(new Dimension(0,5)));
		JPanelY.add(new JLabelBold("Preview window controls:"));
		JPanelY.add(Box.createRigidArea(new Dimension(0,10)));
		JPanelY.add(new JLabel("Play/Pause: \"Spacebar\", \"P\""));
		JPanelY.add(Box.createRigidArea(new Dimension(0,2)));
		JPanelY.add(new JLabel("Close preview: \"Esc\", \"Enter\""));
		JPanelY.add(Box.createRigidArea(new Dimension(0,2)));
		JPanelY.add(new JLabel("Full Screen: \"F\""));
		JPanelY.add(Box.createRigidArea(new Dimension(0,2)));
		JPanelY.add(new JLabel("Skip Forward (Slow): \"Right arrow\""));
		JPanelY.add(Box.createRigidArea(new Dimension(0,2)));
		JPanelY.add(new JLabel("Skip Back (Slow): \"Left arrow\""));
		JPanelY.add(Box.createRigidArea(new Dimension(0,2)));
		JPanelY.add(new JLabel("Skip Forward (Normal): \"Up arrow\""));
		JPanelY.add(Box.createRigidArea(new Dimension(0,2)));
		JPanelY.add(new JLabel("Skip Back (Normal): \"Down arrow\""));
		JPanelY.add(Box.createRigidArea(new Dimension(0,2)));
		JPanelY.add(new JLabel("Skip Forward (Fast): \"Page up\""));
		JPanelY.add(Box.createRigidArea(new Dimension(0,2)));
		JPanelY.add(new JLabel("Skip Back (Fast): \"Page down\""));
		JPanelY.add(Box.createRigidArea(new Dimension(0,2)));
		JPanelY.add(new JLabel("Move frame by frame: \".\""));
		JPanelY.add(Box.createRigidArea(new Dimension(0,2)));
		JPanelY.add(new JLabel("Contrast down: \"1\""));
		JPanelY.add(Box.createRigidArea(new Dimension(0,2)));
		JPanelY.add(new JLabel("Contrast up: \"2\""));
		JPanelY.add(Box.createRigidArea(new Dimension(0,2)));
		JPanelY.add(new JLabel("Brightness down: \"3\""));
		JPanelY.add(Box.createRigidArea(new Dimension(0,2)));
		JPanelY.add(new JLabel("Brightness up: \"4\""));
		JPanelY.add(Box.createRigidArea(new Dimension(0,2)));
		JPanelY.add(new JLabel("Gamma down: \"5\""));
		JPanelY.add(Box.createRigidArea(new Dimension(0,2)));
		JPanelY.add(new JLabel("Gamma up: \"6\""));
		JPanelY.add(Box.createRigidArea(new Dimension(0,2)));
		JPanelY.add(new JLabel("Colour down: \"7\""));
		JPanelY.add(Box.createRigidArea(new Dimension(0,2)));
		JPanelY.add(new JLabel("Colour up: \"8\""));
		JPanelY.add(Box.createRigidArea(new Dimension(0,2)));
		JPanelY.add(new JLabel("Volume down: \"9\""));
		JPanelY.add(Box.createRigidArea(new Dimension(0,2)));
		JPanelY.add(new JLabel("Volume up: \"0\""));
		JPanelY.add(Box.createRigidArea(new Dimension(0,2)));
		JPanelY.add(new JLabel("Show OSD (On Screen Display): \"o\""));
		JPanelY.add(Box.createRigidArea(new Dimension(0,5)));
		JPanel.add(Box.createRigidArea(new Dimension(5,0)));
		JPanel.add(JPanelY);
		JPanel.add(Box.createRigidArea(new Dimension(5,0)));
		previewHelpScreenFrame.setContentPane(JPanel);
		previewHelpScreenFrame.setTitle("Preview controls help");
		previewHelpScreenFrame.setName("Preview controls help");
		previewHelpScreenFrame.pack();
		previewHelpScreenFrame.setResizable(false);
		int ypos = mainGUIFrame.getSize().height / 2 - previewHelpScreenFrame.getSize().height / 2;
		int xpos = mainGUIFrame.getSize().width / 2 - previewHelpScreenFrame.getSize().width / 2;
		previewHelpScreenFrame.setLocation(mainGUIFrame.getLocation().x + xpos, mainGUIFrame.getLocation().y + ypos);
		previewHelpScreenFrame.setVisible(true);
	}
	
	/**
	 * Only passes the request on to the video library behind the list table.
	 */
	public void organizeLibrary() {
		getVideoListTable().getVideoLibrary().organizeLibrary();
	}
	
	
}
