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
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionListener;

// Builds the custom FFMPEG settings window: the codec, format, bitrate, audio and advanced
// encoding controls, their buttons and help text, laid out in a scrollable panel and shown
// centred over the main frame.
public class VidPlayer implements ActionListener, WindowListener,
        ComponentListener, PropertyChangeListener, ItemListener, ChangeListener,
        ListSelectionListener, MouseListener, KeyListener {

    // ffmpeg configuration
    private JComboBox mencoderFormats;
    private JComboBox mencoderVideoCodecs;
    private JComboBox ff4mvCombo;
    private JComboBox ffaicCombo;
    private JComboBox ffumhCombo;
    private JComboBox ffDeinterlaceCombo;
    private JComboBox ffVstatsCombo;
    private JComboBox fpsCombo;
    /**
     * ffqminCombo, ffqmaxCombo and ffsubq hold Integer items, while every other combo holds
     * Strings. Code reading the selections cannot cast them all to the same type.
     */
    private JComboBox ffqminCombo;
    private JComboBox ffqmaxCombo;
    private JComboBox ffpartCombo;
    private JComboBox ffsubq;
    private JComboBox audioSyncCombo;
    private JComboBox channelsCombo;
    private JComboBox samplingRateCombo;
    private JComboBox twoPassCombo;
    private JComboBox audioBitrateCombo;
    private JComboBox ffmpegME;
    private JComboBox ffmpegBFrames;
    private JComboBox ffmpegMbd;
    private JComboBox mencoderPsnr;
    private JComboBox mencoderMultiThreads;
    private JComboBox mencoderAudioCodecs;
    private JTextField bitrateField;
    private JTextField widthField;
    /**
     * Recreated on every call to showCustomFFMpegSettings.
     */
    private DordeTroJFrame ffmpegFrame;
    /**
     * Must be set before showCustomFFMpegSettings runs. That method disables this frame and
     * centres the settings window over it.
     */
    private DordeTroJFrame mainGUIFrame;
    /**
     * May be null; null is treated the same as unchecked.
     */
    private JCheckBox newFFMpeg;
    public Language lang = new Language();

    /**
     * Builds a new settings frame on every call, replacing ffmpegFrame and every control field.
     * Earlier selections are not carried over, and all controls start at the defaults set below.
     * mainGUIFrame must be set beforehand, since it is dereferenced without a check. As Swing
     * code, this belongs on the event dispatch thread.
     */
    public void showCustomFFMpegSettings() {


        // mouse listener to automatically select all text
        final MouseAdapter selectAllMouseListener = new MouseAdapter() {

            // The event source is cast to JTextField, so this adapter may only be added to text
            // fields. A press and release with the mouse moved in between produces no click event.
            // Selecting on release as well means such a drag still ends with all text selected
            // rather than a partial selection.
            @Override
            public void mouseClicked(MouseEvent e) {
                ((JTextField) e.getSource()).selectAll();
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                ((JTextField) e.getSource()).selectAll();
            }
        };

        // Toggling always-on-top raises the main frame above other windows, then returns it to
        // normal stacking. It is disabled in between, so it takes no input while the settings
        // window is open. Nothing in this method enables it again, so the main frame stays
        // disabled until other code does.
        mainGUIFrame.setAlwaysOnTop(true);
        mainGUIFrame.setEnabled(false);
        mainGUIFrame.setAlwaysOnTop(false);

        // prepare frame
        ffmpegFrame = new DordeTroJFrame("FFMPEG Custom Settings");
        ffmpegFrame.setName("ffmpegSettings");
        // With DO_NOTHING_ON_CLOSE the title-bar close button does nothing on its own. Closing is
        // left to the WindowListener registered just below, which is this object, so that handler
        // must deal with the close.
        ffmpegFrame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

        // Keeps the settings window above other windows, including the disabled main frame beneath
        // it.
        ffmpegFrame.setAlwaysOnTop(true);

        ffmpegFrame.addWindowListener(this);

        // prepare main panel
        final JPanelY configPanel = new JPanelY();

        // *****************************************************************************************************
        // container selection
        JPanel containerPanel = new JPanel();
        containerPanel.setLayout(new BoxLayout(containerPanel, BoxLayout.X_AXIS));
        // Every row uses X alignment 0.0 so the rows line up on the left edge when stacked. A row
        // given a different alignment value would sit offset from the rest.
        containerPanel.setAlignmentX(0.0F);

        // label
        final JLabelBold containerCombolabel = new JLabelBold("Container");
        

        // container combo box
        final DefaultComboBoxModel containerCombo = new DefaultComboBoxModel();
        // Adding the first element to an empty DefaultComboBoxModel selects it automatically, so
        // index 0 is selected before the explicit default below.
        mencoderFormats = new JComboBox(containerCombo);
        // A null checkbox counts as unchecked, so the older FFMPEG lists are used. Its state is
        // read when the window is built, and the same choice feeds the container, video codec and
        // audio codec lists.
        if (newFFMpeg != null && newFFMpeg.isSelected()) {
            for (int f = 0; f < ConversionProfile.FFMPEGNewFormats.length; f++) {
                containerCombo.addElement(ConversionProfile.FFMPEGNewFormats[f]);
            }
        } else {
            for (int f = 0; f < ConversionProfile.FFMPEGFormats.length; f++) {
                containerCombo.addElement(ConversionProfile.FFMPEGFormats[f]);
            }
        }
        // Index 1 is the second entry, so both format lists must hold at least two items or
        // setSelectedIndex throws IllegalArgumentException. This moves the default off the first
        // entry, which the model had already selected.
        mencoderFormats.setSelectedIndex(1);
        // These command strings are how this class's action handler tells the sources apart. The
        // same applies to the bitrate calculator, confirm, cancel and help buttons, so renaming
        // any of them means changing the handler too.
        mencoderFormats.setActionCommand("ffmpegFormatChanged");
        // The listener is attached only after the default selection is made, so building the
        // window fires no ffmpegFormatChanged event. If this line were moved above
        // setSelectedIndex, an event would be sent during construction.
        mencoderFormats.addActionListener(this);
        mencoderFormats.setEnabled(true);
        mencoderFormats.setPreferredSize(new Dimension(150, 20));
        // In a horizontal BoxLayout a component may grow up to its maximum size. Capping it at the
        // preferred size stops the combo from stretching across the row or growing taller when the
        // window is resized. The other rows repeat this cap for the same reason.
        mencoderFormats.setMaximumSize(new Dimension(150, 20));
        mencoderFormats.setToolTipText("FFMPEG libavcodec family containers");




        // add components to panel
        containerPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        containerPanel.add(containerCombolabel);
        containerPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        containerPanel.add(mencoderFormats);
        containerPanel.add(Box.createRigidArea(new Dimension(10, 0)));



        // *****************************************************************************************************
        // video codecs panel
        JPanel videoCodecsPanel = new JPanel();
        videoCodecsPanel.setLayout(new BoxLayout(videoCodecsPanel, BoxLayout.X_AXIS));
        videoCodecsPanel.setAlignmentX(0.0F);

        // label
        JLabelBold videoCodecslabel = new JLabelBold("Video Codec");

        // video codecs combo box
        final DefaultComboBoxModel videoCodecsCombo = new DefaultComboBoxModel();
        mencoderVideoCodecs = new JComboBox(videoCodecsCombo);
        if (newFFMpeg != null && newFFMpeg.isSelected()) {
            for (int f = 0; f < ConversionProfile.FFMPEGNewVideoCodecs.length; f++) {
                // Only column 1 of each codec row is shown, so every row needs at least two
                // columns. The combo index equals the row index in whichever array filled the
                // list, so a selected index maps straight back to that row. Adding, skipping or
                // reordering entries here would break that mapping.
                videoCodecsCombo.addElement(ConversionProfile.FFMPEGNewVideoCodecs[f][1]);
            }
        } else {
            for (int f = 0; f < ConversionProfile.FFMPEGVideoCodecs.length; f++) {
                videoCodecsCombo.addElement(ConversionProfile.FFMPEGVideoCodecs[f][1]);
            }
        }
        // Index 0 needs a non-empty list; an empty codec array makes setSelectedIndex throw
        // IllegalArgumentException.
        mencoderVideoCodecs.setSelectedIndex(0);
        // The popup shows up to 20 codecs before it scrolls, instead of the default 8.
        mencoderVideoCodecs.setMaximumRowCount(20);
        mencoderVideoCodecs.setPreferredSize(new Dimension(300, 20));
        mencoderVideoCodecs.setMaximumSize(new Dimension(300, 20));
        mencoderVideoCodecs.setToolTipText("FFMPEG libavcodec family video codecs");

        // add components to panel
        videoCodecsPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        videoCodecsPanel.add(videoCodecslabel);
        videoCodecsPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        videoCodecsPanel.add(mencoderVideoCodecs);
        videoCodecsPanel.add(Box.createRigidArea(new Dimension(10, 0)));


        // *****************************************************************************************************
        // audio codecs
        JPanel audioCodecsPanel = new JPanel();
        audioCodecsPanel.setLayout(new BoxLayout(audioCodecsPanel, BoxLayout.X_AXIS));
        audioCodecsPanel.setAlignmentX(0.0F);

        // label
        JLabelBold audioCodecslabel = new JLabelBold("Audio codecs");

        // audio codecs combo box
        final DefaultComboBoxModel audioCodecsCombo = new DefaultComboBoxModel();
        mencoderAudioCodecs = new JComboBox(audioCodecsCombo);
        if (newFFMpeg != null && newFFMpeg.isSelected()) {
            for (int f = 0; f < ConversionProfile.FFMPEGNewAudioCodecs.length; f++) {
                audioCodecsCombo.addElement(ConversionProfile.FFMPEGNewAudioCodecs[f][1]);
            }
        } else {
            for (int f = 0; f < ConversionProfile.FFMPEGAudioCodecs.length; f++) {
                audioCodecsCombo.addElement(ConversionProfile.FFMPEGAudioCodecs[f][1]);
            }
        }
        // As with the video codecs, the audio codec array must not be empty, and the combo index
        // equals the array row.
        mencoderAudioCodecs.setSelectedIndex(0);
        mencoderAudioCodecs.setMaximumRowCount(20);
        mencoderAudioCodecs.setPreferredSize(new Dimension(300, 20));
        mencoderAudioCodecs.setMaximumSize(new Dimension(300, 20));
        mencoderAudioCodecs.setToolTipText("FFMPEG libavcodec family audio codecs");

        // add components to panel
        audioCodecsPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        audioCodecsPanel.add(audioCodecslabel);
        audioCodecsPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        audioCodecsPanel.add(mencoderAudioCodecs);
        audioCodecsPanel.add(Box.createRigidArea(new Dimension(10, 0)));

        // *****************************************************************************************************
        // video width
        JPanel widthPanel = new JPanel();
        widthPanel.setLayout(new BoxLayout(widthPanel, BoxLayout.X_AXIS));
        widthPanel.setAlignmentX(0.0F);

        // label
        JLabelBold widthlabel = new JLabelBold(lang.outputVideoWidth);

        // width field
        widthField = new JTextField();
        // The field accepts any text, including empty or non-numeric input. 640 is only the
        // starting value.
        widthField.setText("640");
        widthField.setPreferredSize(new Dimension(100, 20));
        widthField.setMaximumSize(new Dimension(100, 20));
        widthField.addMouseListener(selectAllMouseListener);
        // The tooltip reuses the label text.
        widthField.setToolTipText(lang.outputVideoWidth);

        // add to panel
        widthPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        widthPanel.add(widthlabel);
        widthPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        widthPanel.add(widthField);
        widthPanel.add(Box.createRigidArea(new Dimension(10, 0)));

        // *****************************************************************************************************
        // bit rate
        JPanel bitratePanel = new JPanel();
        bitratePanel.setLayout(new BoxLayout(bitratePanel, BoxLayout.X_AXIS));
        bitratePanel.setAlignmentX(0.0F);

        // label
        JLabelBold bitratelabel = new JLabelBold(lang.bitrateLabel);

        // bit rate field
        bitrateField = new JTextField();
        // As with the width, this is free text, and 900 is only the starting value.
        bitrateField.setText("900");
        bitrateField.setPreferredSize(new Dimension(100, 20));
        bitrateField.setMaximumSize(new Dimension(100, 20));
        
        bitrateField.addMouseListener(selectAllMouseListener);

        // button to display bitrate calculator
        JButton bitrateCalcButton = new JButton("Calc.");
        bitrateCalcButton.addActionListener(this);
        bitrateCalcButton.setActionCommand("bitrateCalc");
        bitrateCalcButton.setToolTipText("Opens bitrate calculator to help you calculate bitrate required");

        // tooltip
        bitrateField.setToolTipText(lang.outputVideoBitrate);

        // add to panel
        bitratePanel.add(Box.createRigidArea(new Dimension(10, 0)));
        bitratePanel.add(bitratelabel);
        bitratePanel.add(Box.createRigidArea(new Dimension(5, 0)));
        bitratePanel.add(bitrateField);
        bitratePanel.add(Box.createRigidArea(new Dimension(5, 0)));
        bitratePanel.add(bitrateCalcButton);
        bitratePanel.add(Box.createRigidArea(new Dimension(5, 0)));
        bitratePanel.add(new JLabel("(Use calculator if you are not sure)"));
        bitratePanel.add(Box.createRigidArea(new Dimension(10, 0)));


        // *****************************************************************************************************

        // fps panel
        JPanel fpsPanel = new JPanel();
        fpsPanel.setLayout(new BoxLayout(fpsPanel, BoxLayout.X_AXIS));
        fpsPanel.setAlignmentX(0.0F);

        // label
        JLabelBold fpslabel = new JLabelBold(lang.calcFramerate);

        // fps combo box
        final DefaultComboBoxModel fpsModel = new DefaultComboBoxModel();
        fpsCombo = new JComboBox(fpsModel);
        fpsModel.addElement("25");
        // The list holds the rounded strings "23.976" and "29.97", not the exact ratios 24000/1001
        // and 30000/1001.
        fpsModel.addElement("23.976");
        fpsModel.addElement("29.97");
        fpsModel.addElement("30");
        // Index 0 selects "25".
        fpsCombo.setSelectedIndex(0);
        fpsCombo.setPreferredSize(new Dimension(90, 20));
        fpsCombo.setMaximumSize(new Dimension(90, 20));
        fpsCombo.setToolTipText("Output video framerate 25fps for PAL.");

        // add to panel
        fpsPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        fpsPanel.add(fpslabel);
        fpsPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        fpsPanel.add(fpsCombo);
        fpsPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        fpsPanel.add(new JLabel("(24000/1001 = 23.976, 30000/1001 = 29.97)"));
        fpsPanel.add(Box.createRigidArea(new Dimension(10, 0)));


        // *****************************************************************************************************
        // two pass encoding
        JPanel twoPassPanel = new JPanel();
        twoPassPanel.setLayout(new BoxLayout(twoPassPanel, BoxLayout.X_AXIS));
        twoPassPanel.setAlignmentX(0.0F);

        // label
        JLabelBold twoPasslabel = new JLabelBold("Two Pass encoding");

        // two pass combo box
        final DefaultComboBoxModel twoPassModel = new DefaultComboBoxModel();
        twoPassCombo = new JComboBox(twoPassModel);
        twoPassModel.addElement("True");
        twoPassModel.addElement("False");
        // Index 1 is "False", so two-pass encoding is off by default.
        twoPassCombo.setSelectedIndex(1);
        twoPassCombo.setEnabled(true);
        twoPassCombo.setPreferredSize(new Dimension(90, 20));
        twoPassCombo.setMaximumSize(new Dimension(90, 20));
        twoPassCombo.setToolTipText("Two pass encoding for better quality encoding but almost twice the time.");

        // add to panel
        twoPassPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        twoPassPanel.add(twoPasslabel);
        twoPassPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        twoPassPanel.add(twoPassCombo);
        twoPassPanel.add(Box.createRigidArea(new Dimension(10, 0)));



        // *****************************************************************************************************
        // video
        JPanel videoPanel = new JPanel();
        videoPanel.setLayout(new BoxLayout(videoPanel, BoxLayout.X_AXIS));
        videoPanel.setAlignmentX(0.0F);

        // label
        JLabelBold videolabel = new JLabelBold(lang.video);
        // deriveFont(int) sets the style outright. The label's existing style is replaced by
        // italic rather than combined with it, and the same applies to the other section headings.
        videolabel.setFont(videolabel.getFont().deriveFont(Font.ITALIC));

        // add to panel
        videoPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        videoPanel.add(videolabel);
        videoPanel.add(Box.createRigidArea(new Dimension(10, 0)));


        // *****************************************************************************************************

        // advanced options label panel
        JPanel advanedEncodingPanel = new JPanel();
        advanedEncodingPanel.setLayout(new BoxLayout(advanedEncodingPanel, BoxLayout.X_AXIS));
        advanedEncodingPanel.setAlignmentX(0.0F);

        // label
        JLabelBold advancedEncodingLabel = new JLabelBold("Advanced Options");
        advancedEncodingLabel.setFont(advancedEncodingLabel.getFont().deriveFont(Font.ITALIC));

        // add to panel
        advanedEncodingPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        advanedEncodingPanel.add(advancedEncodingLabel);
        advanedEncodingPanel.add(Box.createRigidArea(new Dimension(10, 0)));


        // *****************************************************************************************************
        // audio
        JPanel audioPanel = new JPanel();
        audioPanel.setLayout(new BoxLayout(audioPanel, BoxLayout.X_AXIS));
        audioPanel.setAlignmentX(0.0F);

        // label
        JLabelBold audiolabel = new JLabelBold(lang.audio);
        audiolabel.setFont(audiolabel.getFont().deriveFont(Font.ITALIC));

        // add to panel
        audioPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        audioPanel.add(audiolabel);
        audioPanel.add(Box.createRigidArea(new Dimension(10, 0)));


        // *****************************************************************************************************
        // format
        JPanel formatPanel = new JPanel();
        formatPanel.setLayout(new BoxLayout(formatPanel, BoxLayout.X_AXIS));
        formatPanel.setAlignmentX(0.0F);

        // label
        JLabelBold formatlabel = new JLabelBold("Format");
        formatlabel.setFont(formatlabel.getFont().deriveFont(Font.ITALIC));

        // add to panel
        formatPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        formatPanel.add(formatlabel);
        formatPanel.add(Box.createRigidArea(new Dimension(10, 0)));

        // *****************************************************************************************************

        // audio channles
        JPanel channelsPanel = new JPanel();
        channelsPanel.setLayout(new BoxLayout(channelsPanel, BoxLayout.X_AXIS));
        channelsPanel.setAlignmentX(0.0F);

        // label
        JLabelBold channelslabel = new JLabelBold(lang.audioChannels);

        // channels combo box
        final DefaultComboBoxModel channelsModel = new DefaultComboBoxModel();
        channelsCombo = new JComboBox(channelsModel);
        channelsModel.addElement("1");
        channelsModel.addElement("2");
        // Index 1 selects "2" channels.
        channelsCombo.setSelectedIndex(1);
        channelsCombo.setPreferredSize(new Dimension(90, 20));
        channelsCombo.setMaximumSize(new Dimension(90, 20));
        channelsCombo.setToolTipText(lang.channelsToolTip);

        // add to panel
        channelsPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        channelsPanel.add(channelslabel);
        channelsPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        channelsPanel.add(channelsCombo);
        channelsPanel.add(Box.createRigidArea(new Dimension(10, 0)));



        // *****************************************************************************************************

        // audio sampling rate
        JPanel samplingPanel = new JPanel();
        samplingPanel.setLayout(new BoxLayout(samplingPanel, BoxLayout.X_AXIS));
        samplingPanel.setAlignmentX(0.0F);

        // label
        JLabelBold samplinglabel = new JLabelBold(lang.audioSamplingRate);

        // sampling rate combo box
        final DefaultComboBoxModel samplingModel = new DefaultComboBoxModel();
        samplingRateCombo = new JComboBox(samplingModel);
        samplingModel.addElement("48000");
        samplingModel.addElement("44100");
        samplingModel.addElement("24000");
        samplingModel.addElement("22050");
        // Index 1 selects "44100".
        samplingRateCombo.setSelectedIndex(1);
        samplingRateCombo.setPreferredSize(new Dimension(90, 20));
        samplingRateCombo.setMaximumSize(new Dimension(90, 20));
        samplingRateCombo.setToolTipText(lang.audioSamplingRate);

        // add to panel
        samplingPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        samplingPanel.add(samplinglabel);
        samplingPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        samplingPanel.add(samplingRateCombo);
        samplingPanel.add(Box.createRigidArea(new Dimension(10, 0)));


        // *****************************************************************************************************

        // audio bitrate
        JPanel audioBitratePanel = new JPanel();
        audioBitratePanel.setLayout(new BoxLayout(audioBitratePanel, BoxLayout.X_AXIS));
        audioBitratePanel.setAlignmentX(0.0F);

        // label
        JLabelBold audioBitratelabel = new JLabelBold(lang.audioBitrate);

        // audio bitrate combo box
        final DefaultComboBoxModel audioBitrateModel = new DefaultComboBoxModel();
        audioBitrateCombo = new JComboBox(audioBitrateModel);
        audioBitrateModel.addElement("192");
        audioBitrateModel.addElement("160");
        audioBitrateModel.addElement("128");
        audioBitrateModel.addElement("112");
        audioBitrateModel.addElement("96");
        audioBitrateModel.addElement("64");
        audioBitrateModel.addElement("48");
        // Index 2 selects "128". The list runs from highest to lowest, so shifting entries changes
        // this default.
        audioBitrateCombo.setSelectedIndex(2);
        audioBitrateCombo.setPreferredSize(new Dimension(90, 20));
        audioBitrateCombo.setMaximumSize(new Dimension(90, 20));
        audioBitrateCombo.setToolTipText(lang.audioBitrate);

        // add to panel
        audioBitratePanel.add(Box.createRigidArea(new Dimension(10, 0)));
        audioBitratePanel.add(audioBitratelabel);
        audioBitratePanel.add(Box.createRigidArea(new Dimension(5, 0)));
        audioBitratePanel.add(audioBitrateCombo);
        audioBitratePanel.add(Box.createRigidArea(new Dimension(10, 0)));


        // *****************************************************************************************************


        // audio sync
        JPanel audioSyncPanel = new JPanel();
        audioSyncPanel.setLayout(new BoxLayout(audioSyncPanel, BoxLayout.X_AXIS));
        audioSyncPanel.setAlignmentX(0.0F);

        // label
        JLabelBold audioSynclabel = new JLabelBold(lang.audioSync);

        // audio sync combo box
        final DefaultComboBoxModel audioSyncModel = new DefaultComboBoxModel();
        audioSyncCombo = new JComboBox(audioSyncModel);
        audioSyncModel.addElement("No");
        audioSyncModel.addElement("1");
        audioSyncModel.addElement("44100");
        audioSyncModel.addElement("48000");
        audioSyncModel.addElement("24000");
        audioSyncModel.addElement("22050");
        // "No" at index 0 is the default; the remaining entries are numeric strings.
        audioSyncCombo.setSelectedIndex(0);
        audioSyncCombo.setPreferredSize(new Dimension(90, 20));
        audioSyncCombo.setMaximumSize(new Dimension(90, 20));
        audioSyncCombo.setToolTipText(lang.audioSyncToolTip);

        // add to panel
        audioSyncPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        audioSyncPanel.add(audioSynclabel);
        audioSyncPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        audioSyncPanel.add(audioSyncCombo);
        audioSyncPanel.add(Box.createRigidArea(new Dimension(10, 0)));



        // *****************************************************************************************************
        // buttons panel
        JPanel buttonsPanel = new JPanel();
        buttonsPanel.setLayout(new BoxLayout(buttonsPanel, BoxLayout.X_AXIS));
        buttonsPanel.setAlignmentX(0.0F);

        JButton confirmButton = new JButton(lang.confirm);
        confirmButton.addActionListener(this);
        confirmButton.setActionCommand("confirmFFmpeg");
        confirmButton.setToolTipText(lang.confirmSettings);

        JButton cancelButton = new JButton(lang.cancel);
        cancelButton.addActionListener(this);
        cancelButton.setActionCommand("cancelFFmpeg");
        cancelButton.setToolTipText(lang.cancelSettings);

        // add to panel
        buttonsPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        // Glue on both sides shares the spare width equally, centring the two buttons within the
        // row.
        buttonsPanel.add(Box.createHorizontalGlue());
        buttonsPanel.add(confirmButton);
        buttonsPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        buttonsPanel.add(cancelButton);
        buttonsPanel.add(Box.createHorizontalGlue());
        buttonsPanel.add(Box.createRigidArea(new Dimension(10, 0)));

        // *****************************************************************************************************
        // multithreading
        JPanel multithreadingPanel = new JPanel();
        multithreadingPanel.setLayout(new BoxLayout(multithreadingPanel, BoxLayout.X_AXIS));
        multithreadingPanel.setAlignmentX(0.0F);

        // combo box label
        final JLabelBold ffmpegmultithreadingLabel = new JLabelBold("Multi Threading");

        // multithreading box
        final DefaultComboBoxModel ffmpegMultiThreadingCombo = new DefaultComboBoxModel();
        mencoderMultiThreads = new JComboBox(ffmpegMultiThreadingCombo);
        ffmpegMultiThreadingCombo.addElement("On");
        ffmpegMultiThreadingCombo.addElement("Off");
        // Index 1 selects "Off", since "On" is listed first.
        mencoderMultiThreads.setSelectedIndex(1);
        mencoderMultiThreads.setEnabled(true);
        mencoderMultiThreads.setPreferredSize(new Dimension(90, 20));
        mencoderMultiThreads.setMaximumSize(new Dimension(90, 20));
        mencoderMultiThreads.setToolTipText("MultiTheading, might be quicker on multi core but not always compatible");

        // add to panel
        multithreadingPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        multithreadingPanel.add(ffmpegmultithreadingLabel);
        multithreadingPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        multithreadingPanel.add(mencoderMultiThreads);
        multithreadingPanel.add(Box.createRigidArea(new Dimension(10, 0)));


        // *****************************************************************************************************
        // bframes
        JPanel ffmpegBFramesPanel = new JPanel();
        ffmpegBFramesPanel.setLayout(new BoxLayout(ffmpegBFramesPanel, BoxLayout.X_AXIS));
        ffmpegBFramesPanel.setAlignmentX(0.0F);

        // combo box label
        JLabelBold bFramesLabel = new JLabelBold("B-Frames");

        // b-frames box
        final DefaultComboBoxModel BFramesCombo = new DefaultComboBoxModel();
        ffmpegBFrames = new JComboBox(BFramesCombo);
        BFramesCombo.addElement("0");
        BFramesCombo.addElement("1");
        BFramesCombo.addElement("2");
        BFramesCombo.addElement("3");
        BFramesCombo.addElement("4");
        BFramesCombo.addElement("5");
        BFramesCombo.addElement("6");
        // Index 0 selects "0" B-frames.
        ffmpegBFrames.setSelectedIndex(0);
        ffmpegBFrames.setPreferredSize(new Dimension(90, 20));
        ffmpegBFrames.setMaximumSize(new Dimension(90, 20));
        ffmpegBFrames.setToolTipText("BFrames, supported formats and codecs only");

        // add to panel
        ffmpegBFramesPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        ffmpegBFramesPanel.add(bFramesLabel);
        ffmpegBFramesPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        ffmpegBFramesPanel.add(ffmpegBFrames);
        ffmpegBFramesPanel.add(Box.createRigidArea(new Dimension(10, 0)));

        // *****************************************************************************************************
        // motion estimation method
        JPanel ffMEPanel = new JPanel();
        ffMEPanel.setLayout(new BoxLayout(ffMEPanel, BoxLayout.X_AXIS));
        ffMEPanel.setAlignmentX(0.0F);

        // combo box label
        JLabelBold meLabel = new JLabelBold("Motion estimation method");

        // motion estimation box
        final DefaultComboBoxModel MECombo = new DefaultComboBoxModel();
        ffmpegME = new JComboBox(MECombo);
        MECombo.addElement("zero");
        MECombo.addElement("phods");
        MECombo.addElement("log");
        MECombo.addElement("x1");
        MECombo.addElement("hex");
        MECombo.addElement("umh");
        MECombo.addElement("epzs");
        MECombo.addElement("full");
        // Index 6 selects "epzs". The default depends on position, so inserting or reordering
        // entries above it changes which method is preselected.
        ffmpegME.setSelectedIndex(6);
        ffmpegME.setPreferredSize(new Dimension(90, 20));
        ffmpegME.setMaximumSize(new Dimension(90, 20));
        ffmpegME.setToolTipText("Motion estimation method, lower down the list = better quality, full not worth extra time");

        // add to panel
        ffMEPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        ffMEPanel.add(meLabel);
        ffMEPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        ffMEPanel.add(ffmpegME);
        ffMEPanel.add(Box.createRigidArea(new Dimension(10, 0)));

        // *****************************************************************************************************
        // marcoblock decision
        JPanel ffmpegMbdPanel = new JPanel();
        ffmpegMbdPanel.setLayout(new BoxLayout(ffmpegMbdPanel, BoxLayout.X_AXIS));
        ffmpegMbdPanel.setAlignmentX(0.0F);

        // combo box label
        final JLabelBold mbdLabel = new JLabelBold("Macroblock Decision");

        // macroblock decision box
        final DefaultComboBoxModel mbdModel = new DefaultComboBoxModel();
        ffmpegMbd = new JComboBox(mbdModel);
        mbdModel.addElement("1");
        mbdModel.addElement("2");
        // Index 1 selects "2".
        ffmpegMbd.setSelectedIndex(1);
        ffmpegMbd.setPreferredSize(new Dimension(90, 20));
        ffmpegMbd.setMaximumSize(new Dimension(90, 20));
        ffmpegMbd.setToolTipText("Macroblock Decision, 2 recommended");

        // add to panel
        ffmpegMbdPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        ffmpegMbdPanel.add(mbdLabel);
        ffmpegMbdPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        ffmpegMbdPanel.add(ffmpegMbd);
        ffmpegMbdPanel.add(Box.createRigidArea(new Dimension(10, 0)));

        // *****************************************************************************************************
        // four motion vectors
        JPanel ff4mvPanel = new JPanel();
        ff4mvPanel.setLayout(new BoxLayout(ff4mvPanel, BoxLayout.X_AXIS));
        ff4mvPanel.setAlignmentX(0.0F);

        // combo box label
        final JLabelBold ff4mvLabel = new JLabelBold("Four motion vertor (mpeg4)");

        // four motion vector box
        final DefaultComboBoxModel dff4mvCombo = new DefaultComboBoxModel();
        ff4mvCombo = new JComboBox(dff4mvCombo);
        dff4mvCombo.addElement("On");
        dff4mvCombo.addElement("Off");
        // The On/Off combos list "On" first, so index 1 makes "Off" the default. The same holds
        // for data partitioning, video stats, deinterlacing, advanced intra coding, unlimited
        // motion vector and PSNR.
        ff4mvCombo.setSelectedIndex(1);
        ff4mvCombo.setPreferredSize(new Dimension(90, 20));
        ff4mvCombo.setMaximumSize(new Dimension(90, 20));
        ff4mvCombo.setToolTipText("Four motion vertor (mpeg4 only)");

        // add to panel
        ff4mvPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        ff4mvPanel.add(ff4mvLabel);
        ff4mvPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        ff4mvPanel.add(ff4mvCombo);
        ff4mvPanel.add(Box.createRigidArea(new Dimension(10, 0)));


        // *****************************************************************************************************
        // data partitioning
        JPanel ffpartPanel = new JPanel();
        ffpartPanel.setLayout(new BoxLayout(ffpartPanel, BoxLayout.X_AXIS));
        ffpartPanel.setAlignmentX(0.0F);

        // combo box label
        final JLabelBold ffpartLabel = new JLabelBold("Data partitioning (mpeg4)");

        // data partitioning box
        final DefaultComboBoxModel dffpartCombo = new DefaultComboBoxModel();
        ffpartCombo = new JComboBox(dffpartCombo);
        dffpartCombo.addElement("On");
        dffpartCombo.addElement("Off");
        ffpartCombo.setSelectedIndex(1);
        ffpartCombo.setPreferredSize(new Dimension(90, 20));
        ffpartCombo.setMaximumSize(new Dimension(90, 20));
        ffpartCombo.setToolTipText("Data partitioning (mpeg4 only)");

        // add to panel
        ffpartPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        ffpartPanel.add(ffpartLabel);
        ffpartPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        ffpartPanel.add(ffpartCombo);
        ffpartPanel.add(Box.createRigidArea(new Dimension(10, 0)));

        // *****************************************************************************************************
        // video stats
        JPanel ffVstatsPanel = new JPanel();
        ffVstatsPanel.setLayout(new BoxLayout(ffVstatsPanel, BoxLayout.X_AXIS));
        ffVstatsPanel.setAlignmentX(0.0F);

        // combo box label
        final JLabelBold ffVstatsLabel = new JLabelBold("Video stats");

        // video stats box
        final DefaultComboBoxModel ffVstatsModel = new DefaultComboBoxModel();
        ffVstatsCombo = new JComboBox(ffVstatsModel);
        ffVstatsModel.addElement("On");
        ffVstatsModel.addElement("Off");
        ffVstatsCombo.setSelectedIndex(1);
        ffVstatsCombo.setPreferredSize(new Dimension(90, 20));
        ffVstatsCombo.setMaximumSize(new Dimension(90, 20));
        ffVstatsCombo.setToolTipText("Video stats logging");

        // add to panel
        ffVstatsPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        ffVstatsPanel.add(ffVstatsLabel);
        ffVstatsPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        ffVstatsPanel.add(ffVstatsCombo);
        ffVstatsPanel.add(Box.createRigidArea(new Dimension(10, 0)));

        // *****************************************************************************************************
        // min quantizer
        JPanel ffqminPanel = new JPanel();
        ffqminPanel.setLayout(new BoxLayout(ffqminPanel, BoxLayout.X_AXIS));
        ffqminPanel.setAlignmentX(0.0F);

        // combo box label
        final JLabelBold ffqminLabel = new JLabelBold("Minimum Quantizer");

        // min quantizer box
        final DefaultComboBoxModel ffqminModel = new DefaultComboBoxModel();
        ffqminCombo = new JComboBox(ffqminModel);
        // Adds the Integer values 1 to 31, which is 31 entries, so index = value - 1.
        for (int i = 1; i < 32; i++) {
            ffqminModel.addElement(i);
        }
        ffqminCombo.setSelectedIndex(0);
        ffqminCombo.setPreferredSize(new Dimension(90, 20));
        ffqminCombo.setMaximumSize(new Dimension(90, 20));
        ffqminCombo.setToolTipText("Minimum Quantizer (lower = better)");

        // add to panel
        ffqminPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        ffqminPanel.add(ffqminLabel);
        ffqminPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        ffqminPanel.add(ffqminCombo);
        ffqminPanel.add(Box.createRigidArea(new Dimension(10, 0)));


        // *****************************************************************************************************
        // max quantizer
        JPanel ffqmaxPanel = new JPanel();
        ffqmaxPanel.setLayout(new BoxLayout(ffqmaxPanel, BoxLayout.X_AXIS));
        ffqmaxPanel.setAlignmentX(0.0F);

        // combo box label
        final JLabelBold ffqmaxLabel = new JLabelBold("Maximum Quantizer");

        // max quantizer box
        final DefaultComboBoxModel ffqmaxModel = new DefaultComboBoxModel();
        ffqmaxCombo = new JComboBox(ffqmaxModel);
        for (int i = 1; i < 32; i++) {
            ffqmaxModel.addElement(i);
        }
        // Index 30 selects the last entry, value 31. The default range therefore spans the whole
        // list, from minimum 1 to maximum 31.
        ffqmaxCombo.setSelectedIndex(30);
        ffqmaxCombo.setPreferredSize(new Dimension(90, 20));
        ffqmaxCombo.setMaximumSize(new Dimension(90, 20));
        ffqmaxCombo.setToolTipText("Maximum Quantizer (lower = better = higher bitrate if cant compress more)");

        // add to panel
        ffqmaxPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        ffqmaxPanel.add(ffqmaxLabel);
        ffqmaxPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        ffqmaxPanel.add(ffqmaxCombo);
        ffqmaxPanel.add(Box.createRigidArea(new Dimension(10, 0)));

        // *****************************************************************************************************
        // deinterlace video
        JPanel ffDeinterlacePanel = new JPanel();
        ffDeinterlacePanel.setLayout(new BoxLayout(ffDeinterlacePanel, BoxLayout.X_AXIS));
        ffDeinterlacePanel.setAlignmentX(0.0F);

        // combo box label
        final JLabelBold deinterlaceLabel = new JLabelBold("Deinterlace video");

        // deinterlace box
        final DefaultComboBoxModel ffDeinterlaceModel = new DefaultComboBoxModel();
        ffDeinterlaceCombo = new JComboBox(ffDeinterlaceModel);
        ffDeinterlaceModel.addElement("On");
        ffDeinterlaceModel.addElement("Off");
        ffDeinterlaceCombo.setSelectedIndex(1);
        ffDeinterlaceCombo.setPreferredSize(new Dimension(90, 20));
        ffDeinterlaceCombo.setMaximumSize(new Dimension(90, 20));
        ffDeinterlaceCombo.setToolTipText("Deinterlacing...");

        // add to panel
        ffDeinterlacePanel.add(Box.createRigidArea(new Dimension(10, 0)));
        ffDeinterlacePanel.add(deinterlaceLabel);
        ffDeinterlacePanel.add(Box.createRigidArea(new Dimension(5, 0)));
        ffDeinterlacePanel.add(ffDeinterlaceCombo);
        ffDeinterlacePanel.add(Box.createRigidArea(new Dimension(10, 0)));


        // *****************************************************************************************************
        // subQ
        JPanel ffSubQPanel = new JPanel();
        ffSubQPanel.setLayout(new BoxLayout(ffSubQPanel, BoxLayout.X_AXIS));
        ffSubQPanel.setAlignmentX(0.0F);

        // combo box label
        final JLabelBold subQLabel = new JLabelBold("SubQ");

        // subQ box
        final DefaultComboBoxModel subQModel = new DefaultComboBoxModel();
        ffsubq = new JComboBox(subQModel);
        for (int i = 1; i < 8; i++) {
            subQModel.addElement(i);
        }
        // The values run from 1 to 7, so index 5 selects 6.
        ffsubq.setSelectedIndex(5);
        ffsubq.setPreferredSize(new Dimension(90, 20));
        ffsubq.setMaximumSize(new Dimension(90, 20));
        ffsubq.setToolTipText("Sub Q");

        // add to panel
        ffSubQPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        ffSubQPanel.add(subQLabel);
        ffSubQPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        ffSubQPanel.add(ffsubq);
        ffSubQPanel.add(Box.createRigidArea(new Dimension(10, 0)));



        // *****************************************************************************************************
        // advanced intra coding
        JPanel ffaicPanel = new JPanel();
        ffaicPanel.setLayout(new BoxLayout(ffaicPanel, BoxLayout.X_AXIS));
        ffaicPanel.setAlignmentX(0.0F);

        // combo box label
        final JLabelBold ffaicLabel = new JLabelBold("Advanced intra coding (h263+)");

        // advanced intra coding box
        final DefaultComboBoxModel ffaicModel = new DefaultComboBoxModel();
        ffaicCombo = new JComboBox(ffaicModel);
        ffaicModel.addElement("On");
        ffaicModel.addElement("Off");
        ffaicCombo.setSelectedIndex(1);
        ffaicCombo.setPreferredSize(new Dimension(90, 20));
        ffaicCombo.setMaximumSize(new Dimension(90, 20));
        ffaicCombo.setToolTipText("Advanced intra coding (h263+ only)");

        // add to panel
        ffaicPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        ffaicPanel.add(ffaicLabel);
        ffaicPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        ffaicPanel.add(ffaicCombo);
        ffaicPanel.add(Box.createRigidArea(new Dimension(10, 0)));


        // *****************************************************************************************************
        // unlimited motion vector
        JPanel ffumhPanel = new JPanel();
        ffumhPanel.setLayout(new BoxLayout(ffumhPanel, BoxLayout.X_AXIS));
        ffumhPanel.setAlignmentX(0.0F);

        // combo box label
        final JLabelBold ffumhLabel = new JLabelBold("Unlimited Motion Vector (h263+)");

        // unlimited motion vector box
        final DefaultComboBoxModel ffumhModel = new DefaultComboBoxModel();
        ffumhCombo = new JComboBox(ffumhModel);
        ffumhModel.addElement("On");
        ffumhModel.addElement("Off");
        ffumhCombo.setSelectedIndex(1);
        ffumhCombo.setPreferredSize(new Dimension(90, 20));
        ffumhCombo.setMaximumSize(new Dimension(90, 20));
        ffumhCombo.setToolTipText("Unlimited Motion Vector (h263+ only)");

        // add to panel
        ffumhPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        ffumhPanel.add(ffumhLabel);
        ffumhPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        ffumhPanel.add(ffumhCombo);
        ffumhPanel.add(Box.createRigidArea(new Dimension(10, 0)));


        // *****************************************************************************************************
        // psnr stats
        JPanel MencoderPsnrPanel = new JPanel();
        MencoderPsnrPanel.setLayout(new BoxLayout(MencoderPsnrPanel, BoxLayout.X_AXIS));
        MencoderPsnrPanel.setAlignmentX(0.0F);

        // combo box label
        final JLabelBold mencoderPsnrLabel = new JLabelBold("PSNR Stats");

        // psnr box
        final DefaultComboBoxModel mencoderPsnrModel = new DefaultComboBoxModel();
        mencoderPsnr = new JComboBox(mencoderPsnrModel);
        mencoderPsnrModel.addElement("On");
        mencoderPsnrModel.addElement("Off");
        mencoderPsnr.setSelectedIndex(1);
        mencoderPsnr.setPreferredSize(new Dimension(90, 20));
        mencoderPsnr.setMaximumSize(new Dimension(90, 20));
        mencoderPsnr.setToolTipText("On will collect PSNR (Peak Signal to Noise Ratio) statistics into a log file");

        // add to panel
        MencoderPsnrPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        MencoderPsnrPanel.add(mencoderPsnrLabel);
        MencoderPsnrPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        MencoderPsnrPanel.add(mencoderPsnr);
        MencoderPsnrPanel.add(Box.createRigidArea(new Dimension(10, 0)));


        // *****************************************************************************************************
        // help panel
        JPanel helpPanel = new JPanel();
        helpPanel.setLayout(new BoxLayout(helpPanel, BoxLayout.X_AXIS));
        helpPanel.setAlignmentX(0.0F);

        // label
        JLabelBold helpLabel = new JLabelBold("Please check the Help (click the help button)");
        JLabelBold helpLabel2 = new JLabelBold("for info about the correct formats and codecs to use.");

        JButton helpButton = new JButton("Help");
        helpButton.addActionListener(this);
        helpButton.setActionCommand("helpFFmpegSettings");
        helpButton.setToolTipText("Help for encoding settings.");

        // add to panel
        helpPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        helpPanel.add(helpLabel);
        helpPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        JPanel helpPanel3 = new JPanel();
        helpPanel3.setLayout(new BoxLayout(helpPanel3, BoxLayout.X_AXIS));
        helpPanel3.setAlignmentX(0.0F);
        helpPanel3.add(Box.createRigidArea(new Dimension(10, 0)));
        helpPanel3.add(helpLabel2);
        helpPanel3.add(Box.createRigidArea(new Dimension(10, 0)));
        JPanel helpPanel2 = new JPanel();
        helpPanel2.setLayout(new BoxLayout(helpPanel2, BoxLayout.X_AXIS));
        helpPanel2.setAlignmentX(0.0F);
        helpPanel2.add(Box.createRigidArea(new Dimension(10, 0)));
        helpPanel2.add(helpButton);
        helpPanel2.add(Box.createRigidArea(new Dimension(10, 0)));

        // *****************************************************************************************************

        // add to panel
        configPanel.add(Box.createRigidArea(new Dimension(0, 10)));
        // Rows appear in the order they are added, not the order they were built. The first help
        // line comes first, then its second line in helpPanel3, then the Help button in
        // helpPanel2.
        configPanel.add(helpPanel);
        configPanel.add(helpPanel3);
        configPanel.add(Box.createRigidArea(new Dimension(0, 10)));
        configPanel.add(helpPanel2);

        configPanel.add(Box.createRigidArea(new Dimension(0, 20)));
        configPanel.add(new JSeparator(SwingConstants.HORIZONTAL));
        configPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        configPanel.add(formatPanel);  // format label
        configPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        configPanel.add(containerPanel); // container selection

        configPanel.add(Box.createRigidArea(new Dimension(0, 20)));
        configPanel.add(new JSeparator(SwingConstants.HORIZONTAL));
        configPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        configPanel.add(videoPanel);  // video label
        configPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        configPanel.add(videoCodecsPanel); // video codecs
        configPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        configPanel.add(widthPanel); // width
        configPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        configPanel.add(bitratePanel); // bitrate

        configPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        configPanel.add(fpsPanel); // fps
        configPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        configPanel.add(twoPassPanel); // two pass

        configPanel.add(Box.createRigidArea(new Dimension(0, 20)));
        configPanel.add(new JSeparator(SwingConstants.HORIZONTAL));
        configPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        configPanel.add(audioPanel); // audio label
        configPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        configPanel.add(audioCodecsPanel); // audio codecs
        configPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        configPanel.add(channelsPanel); // audio channels
        configPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        configPanel.add(samplingPanel); // audio sampling rate
        configPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        configPanel.add(audioBitratePanel); // audio bitrate
        configPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        configPanel.add(audioSyncPanel); // audio sync
        configPanel.add(Box.createRigidArea(new Dimension(0, 20)));
        // add advanced encoding panel
        configPanel.add(new JSeparator(SwingConstants.HORIZONTAL));

        configPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        configPanel.add(advanedEncodingPanel);
        configPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        configPanel.add(multithreadingPanel);
        configPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        configPanel.add(ffmpegMbdPanel);
        configPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        configPanel.add(ffmpegBFramesPanel);
        configPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        configPanel.add(ffMEPanel);
        configPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        configPanel.add(ff4mvPanel);
        configPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        configPanel.add(ffpartPanel);
        configPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        configPanel.add(ffVstatsPanel);
        configPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        configPanel.add(ffqminPanel);
        configPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        configPanel.add(ffqmaxPanel);
        configPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        configPanel.add(ffSubQPanel);
        configPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        configPanel.add(ffDeinterlacePanel);
        configPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        configPanel.add(ffaicPanel);
        configPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        configPanel.add(ffumhPanel);
        configPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        configPanel.add(MencoderPsnrPanel);


        configPanel.add(Box.createRigidArea(new Dimension(0, 20)));
        // The confirm and cancel buttons sit inside the scroll pane below the advanced options.
        // They scroll with the form rather than staying fixed at the bottom of the window.
        configPanel.add(buttonsPanel); // buttons
        configPanel.add(Box.createRigidArea(new Dimension(0, 10)));

        // add scroll pane
        JScrollPane scrollbar = new JScrollPane(configPanel);
        // Each wheel notch or arrow click scrolls 10 pixels. Setting the value explicitly
        // overrides the bar's own unit of 1 and any step the view itself would supply.
        scrollbar.getVerticalScrollBar().setUnitIncrement(10);

        // add panel to frame and show
        ffmpegFrame.setContentPane(scrollbar);
        ffmpegFrame.pack();
        ffmpegFrame.setResizable(true);
        ffmpegFrame.setMinimumSize(new Dimension(400, 400));
        // pack() first sizes the frame to the form's full preferred size. setSize then fixes it at
        // 500 x 550, so the rest of the form scrolls. Calling pack after setSize would undo this.
        // The minimum keeps the user from shrinking it below 400 x 400.
        ffmpegFrame.setSize(new Dimension(500, 550));

        // centre over the main frame
        int verticalLocation = mainGUIFrame.getSize().height / 2 - ffmpegFrame.getSize().height / 2;
        int horizontalLocation = mainGUIFrame.getSize().width / 2 - ffmpegFrame.getSize().width / 2;
        ffmpegFrame.setLocation(mainGUIFrame.getLocation().x + horizontalLocation, mainGUIFrame.getLocation().y + verticalLocation);

        ffmpegFrame.setVisible(true);
    }
}
