package DordeTro;
import java.awt.Component;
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
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.WindowConstants;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionListener;

/**
 * One object handles the events for every control in the window. Buttons and combos are told apart
 * by the action command strings set below, and spinners by their component names, so those strings
 * must match the handlers.
 */
public class VidPlayer implements ActionListener, WindowListener,  ComponentListener,
		PropertyChangeListener, ItemListener, ChangeListener, ListSelectionListener,
		MouseListener, KeyListener {

	private JButton detectCrop, previewButton, subtitleBrowseButton;
	private JCheckBox autoCropDetection, rawTranscode, noSound, newFFMpeg;
	private JComboBox profileChoices, audioLanguageCombo, subsSize, sourceFramerate, sourceCombo;
	private DefaultComboBoxModel conversionProfilesModel;
	private DordeTroJFrame mainGUIFrame, conversionProfilesChoice;
	private JPanelY manualCropPanel, buttonGroupPanel;
	private JScrollPane buttonsScrollPane;
	private JTextField subtitleTextField, manualAudioAmp, audioFileTextField,
						secondsToSkip, framesToEncode, manualAspectRatio;
	private FlashingJLabel autocropMessage;
	private JLabelBold outputVideoSettings = new JLabelBold();
	private JTextArea conversionProfileDetailsList = new JTextArea ("");
	private boolean multipleJobAdding;
	private JSpinner	leftCrop, rightCrop,
						topCrop, bottomCrop;
	private ButtonGroup cropSettingsButtonGroup;
	private SpinnerModel bottomModel = new SpinnerNumberModel(0, 0, 2000, 1);
	private SpinnerModel leftModel = new SpinnerNumberModel(0, 0, 2000, 1);
	private SpinnerModel rightModel= new SpinnerNumberModel(0, 0, 2000, 1);
	private SpinnerModel topModel= new SpinnerNumberModel(0, 0, 2000, 1);
	
	/**
	 * Empty means no external audio file is chosen.
	 */
	private String audioFileForConversion="";
	
	/**
	 * Every label and tooltip text in the window comes from this object.
	 */
	public Language lang = new Language();

	// Builds the conversion profiles window once and shows it; if it already exists, restores it.
	public void showConversionProfiles()
	{
		// The window is built only on the first call, and every control below is stored in fields
		// that keep their state between openings. Later calls take the else branch and only change
		// the frame state.
		if (conversionProfilesChoice == null)
		{
			// The main frame is disabled so input goes to the profile window while it is open.
			// Nothing in this method enables it again, so the window's own handlers must do that.
			mainGUIFrame.setAlwaysOnTop(true);
			mainGUIFrame.setEnabled(false);
			mainGUIFrame.setAlwaysOnTop(false);

			conversionProfilesChoice = new DordeTroJFrame("Conversion Profiles");
			// The close button does nothing by itself; closing is left to this class's
			// WindowListener methods, registered on the next lines.
			conversionProfilesChoice.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
			conversionProfilesChoice.setAlwaysOnTop(true);
			conversionProfilesChoice.addWindowListener(this);
			

			JPanel	contentPanel = new JPanel(),
					buttonPanel = new JPanel();

			JButton	cancelButton,
					okButton,
					helpButton;

			contentPanel.setLayout(new BoxLayout(contentPanel, BoxLayout.X_AXIS));
			contentPanel.setAlignmentY(Component.TOP_ALIGNMENT);

			buttonPanel.setLayout(new BoxLayout(buttonPanel, (BoxLayout.X_AXIS)));
			buttonPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
			buttonPanel.setAlignmentY(Component.TOP_ALIGNMENT);

			okButton = new JButton (lang.ok);
			okButton.setActionCommand("confirmProfileChoice");
			okButton.addActionListener(this);
			okButton.setToolTipText(lang.profilesConfirmToolTip);

			// Cancel button
			cancelButton = new JButton (lang.cancel);
			cancelButton.setActionCommand("cancelProfileChoice");
			cancelButton.addActionListener(this);
			cancelButton.setToolTipText(lang.profilesCancelToolTip);

			//Preview button
			previewButton = new JButton(lang.profilesPreview);
			previewButton.setActionCommand("previewVideo");
			previewButton.addActionListener(this);
			previewButton.setToolTipText(lang.profilesPreviewToolTip);
			// In multiple-job mode the preview button, the subtitle and audio file fields and
			// autocrop detection are disabled, because these settings apply to a single source.
			if(multipleJobAdding == true)  // disabled when adding multiple jobs
			{
				previewButton.setEnabled(false);
			}

			// ?? help button
			helpButton = new JButton (lang.helpMenu + "??");
			helpButton.setActionCommand("previewHelpVideo");
			helpButton.addActionListener(this);
			helpButton.setToolTipText(lang.profilesHelpToolTip);
			
			buttonPanel.add(previewButton);
			buttonPanel.add(Box.createRigidArea(new Dimension(3, 0)));
			buttonPanel.add(helpButton);
			buttonPanel.add(Box.createRigidArea(new Dimension(10,0)));
			buttonPanel.add(Box.createHorizontalGlue());
			buttonPanel.add(okButton);
			buttonPanel.add(Box.createRigidArea(new Dimension(3, 0)));
			buttonPanel.add(cancelButton);
			
			JPanel subsFilePanel = new JPanel();
			subsFilePanel.setLayout(new BoxLayout(subsFilePanel, BoxLayout.X_AXIS));
			subsFilePanel.setAlignmentX(Component.LEFT_ALIGNMENT);
			subtitleTextField = new JTextField();
			subtitleTextField.setToolTipText(lang.profilesSubtitlesFieldToolTip);
			subtitleTextField.setPreferredSize(new Dimension(60,10));
			subtitleTextField.setMinimumSize(new Dimension(60,10));
			subtitleTextField.setMaximumSize(new Dimension(550,22));
			subtitleTextField.setEditable(false);
			if(multipleJobAdding == true)  // disabled when adding multiple jobs
			{
				subtitleTextField.setEnabled(false);
			}
			
			subtitleBrowseButton = new JButton(lang.profilesSubtitles);
			subtitleBrowseButton.addActionListener(this);
			subtitleBrowseButton.setActionCommand("browseSubs");
			// Starts disabled in both modes, as do subsSize, rawTranscode, noSound, newFFMpeg and
			// audioLanguageCombo. Each stays disabled until something outside this method enables
			// it.
			subtitleBrowseButton.setEnabled(false);
			subtitleBrowseButton.setToolTipText(lang.profilesSubtitlesToolTip);

			subsFilePanel.add(subtitleTextField);
			subsFilePanel.add(Box.createRigidArea(new Dimension(2,0)));
			subsFilePanel.add(subtitleBrowseButton);
			
			// Subs size
			
			JPanel subsSizePanel = new JPanel();
			subsSizePanel.setLayout(new BoxLayout(subsSizePanel, (BoxLayout.X_AXIS)));
			subsSizePanel.setAlignmentY(Component.TOP_ALIGNMENT);
			subsSizePanel.setAlignmentX(Component.LEFT_ALIGNMENT);
			DefaultComboBoxModel subsSizeModel = new DefaultComboBoxModel();

			// The values are the integers 1 to 10, so index 2 selects size 3.
			for (int i = 1; i < 11; i++)
			{
				subsSizeModel.addElement(i);
			}

			subsSize = new JComboBox(subsSizeModel);
			subsSize.setSelectedIndex(2);

			subsSize.setPreferredSize(new Dimension(40, 20));
			subsSize.setMaximumSize(new Dimension(40, 20));
			subsSize.setToolTipText(lang.profilesSubSizeToolTip);
			subsSize.setEnabled(false);
			subsSizePanel.add(new JLabel(lang.profilesSubSize));
			subsSizePanel.add(Box.createRigidArea(new Dimension(4,0)));
			subsSizePanel.add(subsSize);

			// Aspect ratio
			JPanel ARPanel = new JPanel();
			ARPanel.setLayout(new BoxLayout(ARPanel, (BoxLayout.X_AXIS)));
			ARPanel.setAlignmentY(Component.TOP_ALIGNMENT);
			ARPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
			// A free-text field that starts as "Auto". It is not limited to numbers, so whoever
			// reads it must parse or reject the text.
			manualAspectRatio  = new JTextField("Auto");
			manualAspectRatio.setPreferredSize(new Dimension(80,20));
			manualAspectRatio.setMaximumSize(new Dimension(80,20));
			manualAspectRatio.setToolTipText(lang.profilesARToolTip);

			DefaultComboBoxModel framerateModel = new DefaultComboBoxModel();

			sourceFramerate = new JComboBox(framerateModel);
			// "Auto" comes first at index 0, followed by the fixed rates as strings. The seven
			// entries match setMaximumRowCount(7), so the whole list shows without a scroll bar.
			framerateModel.addElement("Auto");
			framerateModel.addElement("23.976");
			framerateModel.addElement("25");
			framerateModel.addElement("29.97");
			framerateModel.addElement("30");
			framerateModel.addElement("50");
			framerateModel.addElement("60");

			sourceFramerate.setPreferredSize(new Dimension(80, 20));
			sourceFramerate.setMaximumSize(new Dimension(80, 20));
			sourceFramerate.setEditable(false);
			sourceFramerate.setMaximumRowCount(7);
			sourceFramerate.setToolTipText(lang.profilesSourceFramerateToolTip);
			JLabel ARLabel = new JLabel(lang.profilesARLabel);
			JLabel framerateLabel = new JLabel(lang.profilesSourceFramerateLabel);
			ARPanel.add(ARLabel);
			ARPanel.add(Box.createRigidArea(new Dimension(4,0)));
			ARPanel.add(manualAspectRatio);
			ARPanel.add(Box.createRigidArea(new Dimension(10,0)));
			ARPanel.add(framerateLabel);
			ARPanel.add(Box.createRigidArea(new Dimension(4,0)));
			ARPanel.add(sourceFramerate);

			// External audio track
			JPanel audioFilePanel = new JPanel();
			audioFilePanel.setLayout(new BoxLayout(audioFilePanel, BoxLayout.X_AXIS));
			audioFilePanel.setAlignmentX(Component.LEFT_ALIGNMENT);
			audioFileTextField = new JTextField();
			audioFileTextField.setToolTipText(lang.profilesAudioFileFieldToolTip);
			audioFileTextField.setPreferredSize(new Dimension(60,10));
			audioFileTextField.setMinimumSize(new Dimension(60,10));
			audioFileTextField.setMaximumSize(new Dimension(550,22));
			audioFileTextField.setEditable(false);
			
			if(multipleJobAdding == true)  // disabled when adding multiple jobs
			{
				audioFileTextField.setEnabled(false);
			}
			
			// Cleared each time the window is built, so no audio file carries over from a previous
			// window.
			audioFileForConversion = "";
			JButton audioFileButton;
			audioFileButton = new JButton(lang.profilesAudioFile);
			audioFileButton.addActionListener(this);
			audioFileButton.setActionCommand("audioFile");
			audioFileButton.setEnabled(true);
			audioFileButton.setToolTipText(lang.profilesAudioFilesToolTip);
			audioFilePanel.add(audioFileTextField);
			audioFilePanel.add(Box.createRigidArea(new Dimension(2,0)));
			audioFilePanel.add(audioFileButton);
			
			// Audio Amplification
			JPanel audioAmpPanel = new JPanel();
			audioAmpPanel.setLayout(new BoxLayout(audioAmpPanel, (BoxLayout.X_AXIS)));
			audioAmpPanel.setAlignmentY(Component.TOP_ALIGNMENT);
			audioAmpPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
			manualAudioAmp  = new JTextField("0");
			manualAudioAmp.setPreferredSize(new Dimension(50,20));
			manualAudioAmp.setMaximumSize(new Dimension(50,20));
			manualAudioAmp.setToolTipText(lang.profilesAudioAmpToolTip);

			DefaultComboBoxModel audioLanguageModel = new DefaultComboBoxModel();

			audioLanguageCombo = new JComboBox(audioLanguageModel);
			audioLanguageModel.addElement(lang.defaultAudio);

			// Index 0 holds the default-audio string; indices 1 to 32 hold the Integers 128 to
			// 159. Readers of the selection must handle both types.
			for (int i = 128; i < 160; i ++)
			{
				audioLanguageModel.addElement(i);
			}

			audioLanguageCombo.setSelectedIndex(0);

			audioLanguageCombo.setPreferredSize(new Dimension(80, 20));
			audioLanguageCombo.setMaximumSize(new Dimension(80, 20));
			audioLanguageCombo.setToolTipText(lang.profilesDVDLang);

			audioLanguageCombo.setEditable(false);
			audioLanguageCombo.setEnabled(false);
			audioLanguageCombo.setMaximumRowCount(10);

			JLabel audioAmpLabel = new JLabel(lang.profilesAudioAmpLabel);
			JLabel DVDLangLabel = new JLabel(lang.profilesDVDLangLabel);
			audioAmpPanel.add(audioAmpLabel);
			audioAmpPanel.add(Box.createRigidArea(new Dimension(4,0)));
			audioAmpPanel.add(manualAudioAmp);
			audioAmpPanel.add(Box.createRigidArea(new Dimension(10,0)));
			audioAmpPanel.add(DVDLangLabel);
			audioAmpPanel.add(Box.createRigidArea(new Dimension(4,0)));
			audioAmpPanel.add(audioLanguageCombo);
			
			// Seconds to skip
			JPanel skipPanel = new JPanel();
			skipPanel.setLayout(new BoxLayout(skipPanel, (BoxLayout.X_AXIS)));
			skipPanel.setAlignmentY(Component.TOP_ALIGNMENT);
			skipPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
			secondsToSkip  = new JTextField("0");
			secondsToSkip.setPreferredSize(new Dimension(70,20));
			secondsToSkip.setMaximumSize(new Dimension(70,20));
			secondsToSkip.setToolTipText(lang.profilesSSToolTip);
			JLabel secondsLabel = new JLabel(lang.profilesSSLabel);
			// Starts as "All" rather than a number, for the same reason as the aspect-ratio field.
			framesToEncode  = new JTextField("All");
			framesToEncode.setPreferredSize(new Dimension(70,20));
			framesToEncode.setMaximumSize(new Dimension(70,20));
			framesToEncode.setToolTipText(lang.profilesFramesToEncodeToolTip);
			JLabel framesLabel = new JLabel(lang.profilesFramesToEncodeLabel);
			JLabelBold advancedLabel = new JLabelBold(lang.profilesAdvancedUsers);
			skipPanel.add(secondsLabel);
			skipPanel.add(Box.createRigidArea(new Dimension(4,0)));
			skipPanel.add(secondsToSkip);
			skipPanel.add(Box.createRigidArea(new Dimension(20,0)));
			skipPanel.add(framesLabel);
			skipPanel.add(Box.createRigidArea(new Dimension(4,0)));
			skipPanel.add(framesToEncode);
			skipPanel.add(Box.createRigidArea(new Dimension(10,0)));
			skipPanel.add(advancedLabel);
			
			// raw transcode
			JPanel rawTranscodePanel = new JPanel();
			rawTranscodePanel.setLayout(new BoxLayout(rawTranscodePanel, (BoxLayout.X_AXIS)));
			rawTranscodePanel.setAlignmentY(Component.TOP_ALIGNMENT);
			rawTranscodePanel.setAlignmentX(Component.LEFT_ALIGNMENT);
			rawTranscode = new JCheckBox(lang.profilesRawTranscode);
			rawTranscode.setEnabled(false);
			rawTranscode.setSelected(false);
			rawTranscode.setToolTipText(lang.profilesRawTranscodeToolTip);
			rawTranscodePanel.add(rawTranscode);
			
			// no sound transcode
			JPanel noSoundPanel = new JPanel();
			noSoundPanel.setLayout(new BoxLayout(noSoundPanel, (BoxLayout.X_AXIS)));
			noSoundPanel.setAlignmentY(Component.TOP_ALIGNMENT);
			noSoundPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
			noSound = new JCheckBox(lang.profilesNoSound);
			noSound.setEnabled(false);
			noSound.setSelected(false);
			noSound.setToolTipText(lang.profilesNoSoundToolTip);
			noSoundPanel.add(noSound);
			
			// Use latest FFMPEG
			JPanel newFFMpegPanel = new JPanel();
			newFFMpegPanel.setLayout(new BoxLayout(newFFMpegPanel, (BoxLayout.X_AXIS)));
			newFFMpegPanel.setAlignmentY(Component.TOP_ALIGNMENT);
			newFFMpegPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
			newFFMpeg = new JCheckBox(lang.useLatestFFMPEG);
			newFFMpeg.setEnabled(false);
			newFFMpeg.setSelected(false);
			newFFMpeg.setToolTipText(lang.useLatestFFMPEGeToolTip);
			newFFMpegPanel.add(newFFMpeg);
			
			// Video filters
			JPanel filterPanel = new JPanel();
			filterPanel.setLayout(new BoxLayout(filterPanel, (BoxLayout.X_AXIS)));
			filterPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
			filterPanel.setAlignmentY(Component.TOP_ALIGNMENT);
			JLabel videoFilterLabel = new JLabel(lang.profilesVideoFilter);
			DefaultComboBoxModel videoFiltersModel = new DefaultComboBoxModel();
			sourceCombo = new JComboBox(videoFiltersModel);

			// The combo index equals the ConversionProfile filter index, with no extra leading
			// entry as in the profile combo.
			for (int i = 0; i < ConversionProfile.NO_OF_FILTERS; i++)
			{
				videoFiltersModel.addElement(ConversionProfile.getStringVideoFilter(i));
			}

			sourceCombo.setToolTipText(lang.profilesVideoFilterToolTip);
			sourceCombo.setSelectedIndex(0);
			sourceCombo.setPreferredSize(new Dimension(150, 20));
			sourceCombo.setMaximumSize(new Dimension(150, 20));
			filterPanel.add(videoFilterLabel);
			filterPanel.add(Box.createRigidArea(new Dimension(4,0)));
			filterPanel.add(sourceCombo);
			
			//conversion profiles

			JPanelY profilePanel = new JPanelY();
			profilePanel.setAlignmentY(Component.TOP_ALIGNMENT);
			JLabel profilesLabel = new JLabel(lang.profilesProfile);
			profilesLabel.setFont(new Font("Arial",Font.BOLD,13));

			conversionProfilesModel = new DefaultComboBoxModel();
			profileChoices = new JComboBox(conversionProfilesModel);

			// Index 0 is the "no profile" entry, so profile i from ConversionProfile sits at combo
			// index i + 1. Example: profile 0 is at index 1.
			conversionProfilesModel.addElement(lang.profilesNoProfile);

			for (int i = 0; i < ConversionProfile.NO_OF_PROFILES; i++)
			{
				conversionProfilesModel.addElement(ConversionProfile.getStringProfileQuality(i));
			}

			profileChoices.setToolTipText(lang.profilesProfileToolTip);

			profileChoices.setEditable(false);
			profileChoices.setMaximumRowCount(18);
			// The listener is added only after the model is filled, so putting the first item into
			// the empty model does not send a "profileChanged" event while the window is still
			// being built.
			profileChoices.addActionListener(this);
			profileChoices.setActionCommand("profileChanged");
			profileChoices.setPreferredSize(new Dimension(540, 20));
			profileChoices.setMaximumSize(new Dimension(800, 20));
			profileChoices.setMinimumSize(new Dimension(540, 20));

			conversionProfileDetailsList.setEditable(false);
			conversionProfileDetailsList.setLineWrap(true);
			conversionProfileDetailsList.setMinimumSize(new Dimension(540, 200));
			// Eight empty lines give the details area a height of several rows when pack() sizes
			// it, before any profile text is shown.
			conversionProfileDetailsList.setText("\n\n\n\n\n\n\n\n");
			conversionProfileDetailsList.setToolTipText(lang.profilesProfileDetailsToolTip);
			// make conversionProfileDetailsList into a scrolled pane.
			JScrollPane detailsJSP = new JScrollPane(conversionProfileDetailsList);

//			autocropping
			autoCropDetection = new JCheckBox ();
			autoCropDetection.setText(lang.profilesAutoCropDetect);
			autoCropDetection.addActionListener(this);
			autoCropDetection.setActionCommand("autoCrop");
			// Autocrop starts selected, while the manual crop panel below starts hidden.
			autoCropDetection.setSelected(true);
			
			if(multipleJobAdding == true) // disabled when adding multiple jobs
			{
				autoCropDetection.setEnabled(false);
			}
			
			JPanel autocropPanel = new JPanel();
			autocropPanel.setLayout(new BoxLayout(autocropPanel, (BoxLayout.X_AXIS)));
			autocropPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
			autocropPanel.add(autoCropDetection);

//			manual cropping panel
			manualCropPanel = new JPanelY();

			manualCropPanel.setVisible(false);

			JPanel manualCropTitlePanel = new JPanel();
			manualCropTitlePanel.setLayout(new BoxLayout(manualCropTitlePanel, BoxLayout.X_AXIS));
			manualCropTitlePanel.setAlignmentX(Component.LEFT_ALIGNMENT);
			manualCropTitlePanel.add(new JLabel(lang.profilesManualCrop));

			// The spinner models are fields, so their values (0 to 2000, step 1) are shared with
			// any code that reads the models. The name set below is how a change event tells which
			// edge it came from.
			leftCrop = new JSpinner (leftModel);
			leftCrop.setMaximumSize(new Dimension(63, 20));
			leftCrop.addChangeListener(this);
			leftCrop.setName("leftCrop");
			leftCrop.setEnabled(false);

			rightCrop = new JSpinner (rightModel);
			rightCrop.setMaximumSize(new Dimension(63, 20));
			rightCrop.addChangeListener(this);
			rightCrop.setName("rightCrop");
			rightCrop.setEnabled(false);

			topCrop = new JSpinner (topModel);
			topCrop.setMaximumSize(new Dimension(63, 20));
			topCrop.addChangeListener(this);
			topCrop.setName("topCrop");
			topCrop.setEnabled(false);

			bottomCrop = new JSpinner (bottomModel );
			bottomCrop.setMaximumSize(new Dimension(63, 20));
			bottomCrop.addChangeListener(this);
			bottomCrop.setName("bottomCrop");
			bottomCrop.setEnabled(false);

			// Replaces the instance made in the field initializer, so only this new label is
			// placed in the window.
			outputVideoSettings = new JLabelBold();

			JPanel spinnersPanel = new JPanel();
			spinnersPanel.setLayout(new BoxLayout(spinnersPanel, BoxLayout.X_AXIS));
			spinnersPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
			spinnersPanel.add(new JLabel(lang.profilesCropLeft));
			spinnersPanel.add(Box.createRigidArea(new Dimension(2, 0)));
			spinnersPanel.add(leftCrop);
			spinnersPanel.add(Box.createRigidArea(new Dimension(15, 0)));
			spinnersPanel.add(new JLabel(lang.profilesCropRight));
			spinnersPanel.add(Box.createRigidArea(new Dimension(2, 0)));
			spinnersPanel.add(rightCrop);
			spinnersPanel.add(Box.createRigidArea(new Dimension(15, 0)));
			spinnersPanel.add(new JLabel(lang.profilesCropTop));
			spinnersPanel.add(Box.createRigidArea(new Dimension(2, 0)));
			spinnersPanel.add(topCrop);
			spinnersPanel.add(Box.createRigidArea(new Dimension(15, 0)));
			spinnersPanel.add(new JLabel(lang.profilesCropBottom));
			spinnersPanel.add(Box.createRigidArea(new Dimension(2, 0)));
			spinnersPanel.add(bottomCrop);

			autocropMessage = new FlashingJLabel();
			autocropMessage.setNormal();

			detectCrop = new JButton(lang.profilesDetectCrop);
			detectCrop.addActionListener(this);
			detectCrop.setActionCommand("detectAutoCrop");

			// The crop-setting group and its panel start empty, and the scroll pane stays hidden
			// until buttons are added to it.
			cropSettingsButtonGroup = new ButtonGroup();
			buttonGroupPanel = new JPanelY();
			buttonsScrollPane = new JScrollPane(buttonGroupPanel);
			buttonsScrollPane.setMaximumSize(new Dimension(800, 100));
			buttonsScrollPane.setPreferredSize(new Dimension(500, 100));
			buttonsScrollPane.setMinimumSize(new Dimension(540, 50));
			buttonsScrollPane.setVisible(false);
			buttonsScrollPane.getVerticalScrollBar().setUnitIncrement(10);

			manualCropPanel.addLeft(manualCropTitlePanel);
			manualCropPanel.addLeft(Box.createRigidArea(new Dimension(0,2)));
			manualCropPanel.addLeft(detectCrop);
			manualCropPanel.addLeft(Box.createRigidArea(new Dimension(0,2)));
			manualCropPanel.addLeft(autocropMessage);
			manualCropPanel.addLeft(Box.createRigidArea(new Dimension(0,2)));
			manualCropPanel.addLeft(buttonsScrollPane);
			manualCropPanel.addLeft(Box.createRigidArea(new Dimension(0,5)));
			manualCropPanel.addLeft(spinnersPanel);
			manualCropPanel.addLeft(Box.createRigidArea(new Dimension(0,4)));
			manualCropPanel.addLeft(outputVideoSettings);

			// add the conversions stuff
			profilePanel.addLeft(Box.createRigidArea(new Dimension(0,5)));
			profilePanel.addLeft(profilesLabel);
			profilePanel.addLeft(Box.createRigidArea(new Dimension(0,2)));
			profilePanel.addLeft(profileChoices);
			profilePanel.addLeft(Box.createRigidArea(new Dimension(0,3)));
			profilePanel.addLeft(detailsJSP);
			profilePanel.addLeft(Box.createRigidArea(new Dimension(0,3)));
			profilePanel.addLeft(subsFilePanel);
			profilePanel.addLeft(Box.createRigidArea(new Dimension(0,3)));
			profilePanel.addLeft(subsSizePanel);
			profilePanel.addLeft(Box.createRigidArea(new Dimension(0,3)));
			profilePanel.addLeft(ARPanel);
			profilePanel.addLeft(Box.createRigidArea(new Dimension(0,3)));
			profilePanel.addLeft(audioFilePanel);
			profilePanel.addLeft(Box.createRigidArea(new Dimension(0,3)));
			profilePanel.addLeft(audioAmpPanel);
			profilePanel.addLeft(Box.createRigidArea(new Dimension(0,3)));
			profilePanel.addLeft(skipPanel);
			profilePanel.addLeft(Box.createRigidArea(new Dimension(0,3)));
			profilePanel.addLeft(rawTranscodePanel);
			profilePanel.addLeft(Box.createRigidArea(new Dimension(0,3)));
			profilePanel.addLeft(noSoundPanel);
			profilePanel.addLeft(Box.createRigidArea(new Dimension(0,3)));
			profilePanel.addLeft(newFFMpegPanel);
			profilePanel.addLeft(Box.createRigidArea(new Dimension(0,3)));
			profilePanel.addLeft(filterPanel);
			profilePanel.addLeft(Box.createRigidArea(new Dimension(0,3)));
			
			profilePanel.add(new JLabel(lang.profilesSlowYadif1));		
			profilePanel.add(new JLabel(lang.profilesSlowYadif2));
			profilePanel.addLeft(Box.createRigidArea(new Dimension(0,3)));
			profilePanel.addLeft(new JSeparator(JSeparator.HORIZONTAL));
			profilePanel.addLeft(Box.createRigidArea(new Dimension(0,3)));
			profilePanel.add(new JLabelBold(lang.profilesPrevieInfo1));
			profilePanel.add(new JLabelBold(lang.profilesPrevieInfo2));
			profilePanel.addLeft(Box.createRigidArea(new Dimension(0,3)));
			profilePanel.addLeft(new JSeparator(JSeparator.HORIZONTAL));
			profilePanel.addLeft(Box.createRigidArea(new Dimension(0,3)));
			profilePanel.addLeft(autocropPanel);
			profilePanel.addLeft(Box.createRigidArea(new Dimension(0,3)));
			profilePanel.addLeft(manualCropPanel);
			profilePanel.addLeft(Box.createRigidArea(new Dimension(0,4)));
			profilePanel.addLeft(new JSeparator(JSeparator.HORIZONTAL));
			profilePanel.addLeft(Box.createRigidArea(new Dimension(0,10)));

			profilePanel.addLeft(buttonPanel);
			profilePanel.addLeft(Box.createRigidArea(new Dimension(0,3)));

			contentPanel.add(Box.createRigidArea(new Dimension(5, 0)));
			contentPanel.add(profilePanel);
			contentPanel.add(Box.createRigidArea(new Dimension(5, 0)));

			conversionProfilesChoice.setContentPane(contentPanel);

			conversionProfilesChoice.setTitle(lang.profilesTitle);
			conversionProfilesChoice.setName("Conversion Profiles");
			// pack() sizes the window from the preferred sizes set above; setResizable(false) then
			// fixes that size.
			conversionProfilesChoice.pack();
			conversionProfilesChoice.setResizable(false);
			conversionProfilesChoice.setMaximumSize(new Dimension(560, 500));
			// Centres the window on the main frame using the size from pack() above, so pack()
			// must run first. Example: main 1000x800, window 560x700 gives offSetX = 500 - 280 =
			// 220 and offSetY = 400 - 350 = 50. A window larger than the main frame gives negative
			// offsets and extends past its top-left corner.
			int offSetY = mainGUIFrame.getSize().height/2-conversionProfilesChoice.getSize().height/2;
			int offSetX = mainGUIFrame.getSize().width/2-conversionProfilesChoice.getSize().width/2;
			conversionProfilesChoice.setLocation(mainGUIFrame.getLocation().x + offSetX,  mainGUIFrame.getLocation().y+offSetY);

			conversionProfilesChoice.setVisible(true);
		}
		else
		conversionProfilesChoice.setState(mainGUIFrame.NORMAL);
	}


}
