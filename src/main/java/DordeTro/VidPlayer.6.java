package DordeTro;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionListener;

/**
 * One listener object serves every window of the program. Actions are told apart only by their
 * command string, so a button's command must match a branch below exactly.
 */
public class VidPlayer implements ActionListener, WindowListener,
		ComponentListener, PropertyChangeListener, ItemListener,
		ChangeListener, ListSelectionListener, MouseListener, KeyListener {

	/**
	 * Created at construction; the add actions create it again if it is null.
	 */
	private ArrayList<ConvertingJob> batchJobList = new ArrayList<ConvertingJob>();

	private ArrayList<String> filesToOutputToDVD;

	/**
	 * Set when a conversion or audio transcode is cancelled by the user.
	 */
	private boolean conversionCancelled = false;

	private boolean manualCrop;

	/**
	 * True except while a crop preset is being copied into the four crop models.
	 */
	private boolean manualCropChange = true;

	private boolean manualCropStatus;

	/**
	 * True when the profile window was opened for every listed video; the confirm handlers then
	 * call addAllToConvert.
	 */
	private boolean multipleJobAdding;

	/**
	 * While false, comboChange events do not convert the edited video.
	 */
	private boolean userModifiedVideoType = true;

	/**
	 * Built by a confirm handler and set to null whenever a settings window is cancelled.
	 */
	private ConversionProfile currentConvProfToAdd;

	private CreateDVDDroppableTable createDVDTable;

	private CropSettings manualCropSettings;

	private CropSettings manualCropSettingsToAdd;

	private DefaultComboBoxModel mjpegAudioCodecComboModel = new DefaultComboBoxModel();

	/**
	 * Size restored after an import is confirmed or cancelled; null keeps the current size.
	 */
	private Dimension dimensionBeforeResize;

	private DroppableJTextField audioAmpTextField;

	private DroppableTable videosListTable;

	private FlashingJLabel autocropMessage;

	private int currentEdition;

	/**
	 * Row count used to size manualCropValues; reset to 0 each time detection starts.
	 */
	private int manualCropValuesLength = 0;

	private JButton detectCrop;

	private JButton subtitleBrowseButton;

	private JCheckBox autoCropDetection;

	private JCheckBox deinterlaceCheckBox;

	private JCheckBox newFFMpeg;

	private JCheckBox noSound;

	private JCheckBox rawTranscode;

	private JComboBox audioBitrateCombo;

	private JComboBox audioCodec;

	private JComboBox audioLanguageCombo;

	private JComboBox audioSyncCombo;

	private JComboBox bvhqCombo;

	private JComboBox channelsCombo;

	private JComboBox chromaMotionCombo;

	private JComboBox chromaOptCombo;

	private JComboBox convertToVOBCombo;

	private JComboBox encoderCombo;

	private JComboBox ff4mvCombo;

	private JComboBox ffaicCombo;

	private JComboBox ffDeinterlaceCombo;

	private JComboBox ffmpegBFrames;

	private JComboBox ffmpegMbd;

	private JComboBox ffmpegME;

	private JComboBox ffpartCombo;

	private JComboBox ffqmaxCombo;

	private JComboBox ffqminCombo;

	private JComboBox ffsubq;

	private JComboBox ffumhCombo;

	private JComboBox ffVstatsCombo;

	private JComboBox fpsCombo;

	private JComboBox framerefCombo;

	private JComboBox gmcCombo;

	private JComboBox h264BFramesCombo;

	private JComboBox h264QCompCombo;

	private JComboBox h264TrellisCombo;

	private JComboBox hqacCombo;

	private JComboBox iPodTypeCombo;

	private JComboBox keyfintCombo;

	private JComboBox lumiMaskCombo;

	private JComboBox mencoderAudioCodecs;

	private JComboBox mencoderCbp;

	private JComboBox mencoderCmp;

	private JComboBox mencoderDia;

	private JComboBox mencoderFormats;

	private JComboBox mencoderLastPred;

	private JComboBox mencoderMbd;

	private JComboBox mencoderMultiThreads;

	private JComboBox mencoderMv0;

	private JComboBox mencoderPrecmp;

	private JComboBox mencoderPredia;

	private JComboBox mencoderPreme;

	private JComboBox mencoderPsnr;

	private JComboBox mencoderQns;

	private JComboBox mencoderQpel;

	private JComboBox mencoderSubcmp;

	private JComboBox mencoderTrell;

	private JComboBox mencoderTurbo;

	private JComboBox mencoderV4mv;

	private JComboBox mencoderVbStrategy;

	private JComboBox mencoderVideoCodecs;

	private JComboBox mencoderVmaxBFrames;

	private JComboBox mencoderVqcomp;

	private JComboBox motionEstCombo;

	private JComboBox mp4MuxingCombo;

	private JComboBox partitionsCombo;

	private JComboBox profileChoices;

	private JComboBox qpelCombo;

	private JComboBox quantypeCombo;

	private JComboBox quicktimeCompatibleCombo;

	private JComboBox regionCombo;

	private JComboBox samplingRateCombo;

	private JComboBox sourceCombo;

	private JComboBox sourceFramerate;

	private JComboBox subqCombo;

	private JComboBox subsSize;

	private JComboBox trellisCombo;

	private JComboBox turboCombo;

	private JComboBox twoPassCombo;

	private JComboBox vhqCombo;

	private JComboBox videoType;

	private JComboBox widthCombo;

	private JComboBox wmaCodecCombo;

	private JComboBox wmvCodecCombo;

	private JFileChooser audiofileSelection;

	private JFileChooser aviMp4FileSelection;

	private JFileChooser subtitlesfileSelection;

	private DordeTroJFrame audioAmpToolFrame;

	private DordeTroJFrame conversionProfilesChoice;

	private DordeTroJFrame createDVDToolFrame;

	private DordeTroJFrame dvdCustomFrame;

	private DordeTroJFrame editorFrame;

	private DordeTroJFrame ffmpegFrame;

	private DordeTroJFrame flashCustomFrame;

	private DordeTroJFrame h264CustomFrame;

	private JPanel listsPanel;

	@Override
	public void actionPerformed(ActionEvent e) {
		if ("viewModeGrid".equals(e.getActionCommand())) {
			changeViewModeToGrid();
		} else if ("refreshAllWindows".equals(e.getActionCommand())) {
			rebuildGUI();
		} else if ("showUserReviews".equals(e.getActionCommand())) {
			showUserReviews();
		} else if ("mediaPlayerButton".equals(e.getActionCommand())) {
			JButton currentButton = (JButton) e.getSource();
			String name = currentButton.getName();
			mediaPlayerInteract(name);
		} else if ("viewModeList".equals(e.getActionCommand())) {
			changeViewModeToList();
		} else if ("organizeLibrary".equals(e.getActionCommand())) {
			organizeLibrary();
		} else if ("checkSelected".equals(e.getActionCommand())) {
			checkSelectedItems();
		} else if ("importPodcast".equals(e.getActionCommand())) {
			promptForPodcastFeed();
		} else if ("changedLanguage".equals(e.getActionCommand())) {
			// The language file name comes from the menu item's name under languages/. Success is
			// also shown in a message box, which tells the user to restart.
			if (lang.setDefaultLanguage(new File("languages/"
					+ ((JMenuItem) e.getSource()).getName() + ".xml"))) {
				Utils.errorMsg(mainGUIFrame, lang.changedLanguage + " \""
						+ ((JMenuItem) e.getSource()).getName() + "\" "
						+ lang.restartProgram);
			} else {
				Utils.errorMsg(mainGUIFrame, lang.couldNotChangeLanguage);
			}
		} else if ("updateSelectedTVShowInfo".equals(e.getActionCommand())) {
			if (!updateSelectedTVShowInfo()) {
				displayMessage(-1, lang.noInfoFound);
			}
		} else if ("updateAllTVShowsInfo".equals(e.getActionCommand())) {
			updateAllTVShowsInfo();
		} else if ("selectAudioAmpToolFile".equals(e.getActionCommand())) {
			if (aviMp4FileSelection == null) {
				errorLogWriter.println("File chooser not yet created...creating now");
				// The chooser is created on first use. The all-files filter is turned off so only
				// the AVI/MP4 filter applies.
				aviMp4FileSelection = new JFileChooser();
				aviMp4FileSelection.addChoosableFileFilter(new AviMp4FileFilter());
				aviMp4FileSelection.setAcceptAllFileFilterUsed(false);
			}
			int returnVal3 = aviMp4FileSelection.showOpenDialog(audioAmpToolFrame);
			if (returnVal3 == JFileChooser.APPROVE_OPTION) {
				File currentAudioAmpFile = aviMp4FileSelection.getSelectedFile();

				if (currentAudioAmpFile != null) {

					String audioAmpFileName = currentAudioAmpFile.getPath();
					audioAmpTextField.setText(audioAmpFileName);
				} else {
					errorLogWriter.println("No file selected");
					audioAmpTextField.setText("");
				}
			} else {
				errorLogWriter.println("Option cancelled");
				audioAmpTextField.setText("");
			}
		} else if ("selectMergeToolFile".equals(e.getActionCommand())) {
			// aviMp4FileSelection is shared with the other tool pickers. Its filters and
			// multi-selection are therefore set again on every use, not only when it is created.
			if (aviMp4FileSelection == null) {
				errorLogWriter.println("File chooser not yet created...creating now");
				aviMp4FileSelection = new JFileChooser();
				aviMp4FileSelection.resetChoosableFileFilters();
				aviMp4FileSelection.addChoosableFileFilter(new AviFileFilter());
				aviMp4FileSelection.setAcceptAllFileFilterUsed(false);
				aviMp4FileSelection.setMultiSelectionEnabled(true);
			} else {
				aviMp4FileSelection.resetChoosableFileFilters();
				aviMp4FileSelection.addChoosableFileFilter(new AviFileFilter());
				aviMp4FileSelection.setAcceptAllFileFilterUsed(false);
				aviMp4FileSelection.setMultiSelectionEnabled(true);
			}
			int returnVal = aviMp4FileSelection.showOpenDialog(mergeToolFrame);
			if (returnVal == JFileChooser.APPROVE_OPTION) {
				File[] filesToMerge = aviMp4FileSelection.getSelectedFiles();

				if (filesToMerge != null) {
					mergeFilesTable.importVideoFiles(filesToMerge);
				} else {
					errorLogWriter.println("No file selected");
				}
			} else {
				errorLogWriter.println("Option cancelled");
			}
		} else if ("selectCreateDVDToolFile".equals(e.getActionCommand())) {
			// The same shared chooser is switched to the MPEG filter with multi-selection on each
			// time.
			if (aviMp4FileSelection == null) {
				errorLogWriter.println("File chooser not yet created...creating now");
				aviMp4FileSelection = new JFileChooser();
				aviMp4FileSelection.resetChoosableFileFilters();
				aviMp4FileSelection.addChoosableFileFilter(new MpegFileFilter());
				aviMp4FileSelection.setAcceptAllFileFilterUsed(false);
				aviMp4FileSelection.setMultiSelectionEnabled(true);
			} else {
				aviMp4FileSelection.resetChoosableFileFilters();
				aviMp4FileSelection.addChoosableFileFilter(new MpegFileFilter());
				aviMp4FileSelection.setAcceptAllFileFilterUsed(false);
				aviMp4FileSelection.setMultiSelectionEnabled(true);
			}
			int returnVal = aviMp4FileSelection.showOpenDialog(createDVDToolFrame);
			if (returnVal == JFileChooser.APPROVE_OPTION) {
				File[] filesToMerge = aviMp4FileSelection.getSelectedFiles();

				if (filesToMerge != null) {
					createDVDTable.importVideoFiles(filesToMerge);
				} else {
					errorLogWriter.println("No file selected");
				}
			} else {
				errorLogWriter.println("Option cancelled");
			}
		} else if ("createDVDTool".equals(e.getActionCommand())) {
			if (createDVDToolFrame == null) {
				showCreateDVDTool();
			} else {
				errorLogWriter.println("Create DVD Tool window already opened");
			}
		} else if ("createDVD".equals(e.getActionCommand())) {
			if (createDVDTable.getTableModel().getRowCount() > 0) {
				// The paths are copied into a new list on each click. The DVD thread starts only
				// when that list is non-empty.
				filesToOutputToDVD = new ArrayList<String>();
				for (int i = 0; i < createDVDTable.getTableModel()
						.getVideosPaths().length; i++) {
					filesToOutputToDVD.add(createDVDTable.getTableModel()
							.getVideosPaths()[i]);
				}
				if (filesToOutputToDVD.size() > 0) {
					new CreateDVD().start();
				}
			} else {
				displayMessage(-1, lang.noVideosToCreateDVD);
			}
		} else if ("createDVDCancel".equals(e.getActionCommand())) {
			if (createDVDProcess != null) {
				Object[] options = { lang.yes, lang.no };
				// showOptionDialog returns the index of the chosen option. So lang.yes at index 0
				// equals YES_OPTION, lang.no at index 1 equals NO_OPTION, and lang.no is
				// preselected. Closing the dialog returns CLOSED_OPTION, which lands in the last
				// branch.
				int n = JOptionPane
						.showOptionDialog(mainGUIFrame, lang.convertingVideoAborted,
								lang.quitConfirm, JOptionPane.YES_NO_CANCEL_OPTION,
								JOptionPane.QUESTION_MESSAGE, null, options,
								options[1]);
				if (n == JOptionPane.YES_OPTION) {
					if (createDVDProcess != null) {
						createDVDProcess.destroy();
					}
					// The field is cleared after destroy, so a second press of cancel does
					// nothing.
					createDVDProcess = null;
				} else if (n == JOptionPane.NO_OPTION) {
					errorLogWriter.println("Abort quitting");
				} else {
					// Quit confirm window cancelled
					errorLogWriter.println("Operation cancelled");
				}
			}
		} else if ("moveVideoUpDVD".equals(e.getActionCommand())) {
			// handling row ordering in droppable table
			if (createDVDTable.getSelectedRow() != -1) {
				// The new selection is worked out before the row moves and is clamped at the top.
				// Row 0 stays selected at 0, and row 3 moves to 2.
				int videoPointer = createDVDTable.getSelectedRow();
				videoPointer = videoPointer - 1;
				if (videoPointer < 0) {
					videoPointer = 0;
				}
				createDVDTable.getTableModel().moveSelectedUp(
						createDVDTable.getSelectedRow());
				createDVDTable.setRowSelectionInterval(videoPointer,
						videoPointer);
			} else
				errorLogWriter.println("No row selected");
		} else if ("moveVideoDownDVD".equals(e.getActionCommand())) {
			if (createDVDTable.getSelectedRow() != -1) {
				// Clamped at the bottom: with 5 rows, a selected row 4 stays at 4 and row 2 moves
				// to 3.
				int videoPointer = createDVDTable.getSelectedRow();
				videoPointer = videoPointer + 1;
				if (videoPointer >= createDVDTable.getTableModel()
						.getRowCount()) {
					videoPointer = createDVDTable.getTableModel().getRowCount() - 1;
				}
				createDVDTable.getTableModel().moveSelectedDown(
						createDVDTable.getSelectedRow());
				createDVDTable.setRowSelectionInterval(videoPointer,
						videoPointer);
			} else
				errorLogWriter.println("No row selected");
		} else if ("removeCreateDVD".equals(e.getActionCommand())) {
			if (createDVDTable.getSelectedRow() != -1) {
				// After a removal the same index holds the next row. If the last row was removed
				// the index steps back one, and with no rows left nothing is selected. Example:
				// removing row 4 of 5 leaves 4 rows, so row 3 is selected.
				int tempPointer = createDVDTable.getSelectedRow();
				createDVDTable.getTableModel().removeValue(
						createDVDTable.getSelectedRow());
				if (tempPointer >= createDVDTable.getTableModel()
						.getRowCount()) {
					tempPointer = createDVDTable.getTableModel().getRowCount() - 1;
				}
				if (createDVDTable.getTableModel().getRowCount() > 0) {
					createDVDTable.setRowSelectionInterval(tempPointer,
							tempPointer);
				}
			} else
				errorLogWriter.println("No row selected");
		} else if ("clearCreateDVD".equals(e.getActionCommand())) {
			if (createDVDTable.getRowCount() > 0) {
				// clear any pre-existing data from files
				createDVDTable.getTableModel().removeAll();
			} else
				errorLogWriter.println("No videos to remove");
		} else if ("autoShutDownStateChanged".equals(e.getActionCommand())) {
			if (autoShutDownDisabled.isSelected()) {
				// The chosen shutdown option is shown in bold and the others in plain text. The
				// options are tested in this order, so the first selected button wins.
				autoShutDownDisabled.setFont(autoShutDownDisabled.getFont()
						.deriveFont(Font.BOLD));
				autoShutDownRestart.setFont(autoShutDownRestart.getFont()
						.deriveFont(Font.PLAIN));
				autoShutDownEnabled.setFont(autoShutDownEnabled.getFont()
						.deriveFont(Font.PLAIN));

				// send autoshutdown abort command
				String autoShutdownCommand = "shutdown -a";
				errorLogWriter.println(autoShutdownCommand);
				try {
					Process autoShutDownProcess = null;
					// "shutdown -a" is the Windows command that aborts a pending shutdown. Both
					// output streams of the child are read on their own threads so it cannot stall
					// on a full pipe. Any launch failure is printed and marks the bug log as
					// changed.
					autoShutDownProcess = rt.exec(autoShutdownCommand);
					// the streams to read from the process
					new InputHandler(autoShutDownProcess.getErrorStream(),
							"Error Stream", -1).start();
					new InputHandler(autoShutDownProcess.getInputStream(),
							"Output Stream", -1).start();
				} catch (Exception x) {
					x.printStackTrace();
					bugsLogChanged = true;
				}
			} else if (autoShutDownEnabled.isSelected()) {
				autoShutDownEnabled.setFont(autoShutDownEnabled.getFont()
						.deriveFont(Font.BOLD));
				autoShutDownRestart.setFont(autoShutDownRestart.getFont()
						.deriveFont(Font.PLAIN));
				autoShutDownDisabled.setFont(autoShutDownDisabled.getFont()
						.deriveFont(Font.PLAIN));
				autoShutDownClose.setFont(autoShutDownClose.getFont()
						.deriveFont(Font.PLAIN));
			} else if (autoShutDownRestart.isSelected()) {
				autoShutDownRestart.setFont(autoShutDownRestart.getFont()
						.deriveFont(Font.BOLD));
				autoShutDownDisabled.setFont(autoShutDownDisabled.getFont()
						.deriveFont(Font.PLAIN));
				autoShutDownEnabled.setFont(autoShutDownEnabled.getFont()
						.deriveFont(Font.PLAIN));
				autoShutDownClose.setFont(autoShutDownClose.getFont()
						.deriveFont(Font.PLAIN));
			} else if (autoShutDownClose.isSelected()) {
				autoShutDownClose.setFont(autoShutDownClose.getFont()
						.deriveFont(Font.BOLD));
				autoShutDownRestart.setFont(autoShutDownRestart.getFont()
						.deriveFont(Font.PLAIN));
				autoShutDownDisabled.setFont(autoShutDownDisabled.getFont()
						.deriveFont(Font.PLAIN));
				autoShutDownEnabled.setFont(autoShutDownEnabled.getFont()
						.deriveFont(Font.PLAIN));
			}
		} else if ("importJobs".equals(e.getActionCommand())) {
			importJobs();
		} else if ("encoderChanged".equals(e.getActionCommand())) {
			if (encoderCombo.getSelectedItem().toString()
					.equals("ffmpeg")) {
				// The model is emptied before it is refilled, so switching encoders replaces the
				// audio codec list instead of adding to it. ffmpeg gets mp3, and any other encoder
				// gets libmp3lame and pcm.
				mjpegAudioCodecComboModel.removeAllElements();
				mjpegAudioCodecComboModel.addElement("wmav1");
				mjpegAudioCodecComboModel.addElement("wmav2");
				mjpegAudioCodecComboModel.addElement("mp3");
				errorLogWriter.println("ffmpeg sel");
			} else {
				mjpegAudioCodecComboModel.removeAllElements();
				mjpegAudioCodecComboModel.addElement("wmav1");
				mjpegAudioCodecComboModel.addElement("wmav2");
				mjpegAudioCodecComboModel.addElement("libmp3lame");
				mjpegAudioCodecComboModel.addElement("pcm");
				errorLogWriter.println("ffmpeg sel");
				errorLogWriter.println("mencoder sel");
			}
		} else if ("donate".equals(e.getActionCommand())) {
			try {
				// rundll32 with url.dll,FileProtocolHandler hands the URL to the Windows default
				// handler. A failed launch is logged and marks the bug log as changed.
				Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + donateURL);
			} catch (IOException ex) {
				errorLogWriter.println(ex);
				bugsLogChanged = true;
			}
		} else if ("audioAmpTool".equals(e.getActionCommand())) {
			if (audioAmpToolFrame == null) {
				showAudioAmpTool();
			} else {
				errorLogWriter.println("Transcode window already opened");
			}
		} else if ("importVideos".equals(e.getActionCommand())) {
			importVideosFromMenu();
		} else if ("noSoundChanged".equals(e.getActionCommand())) {
			if (noSound.isSelected()) {
				audioBitrateCombo.setEnabled(false);
				channelsCombo.setEnabled(false);
				samplingRateCombo.setEnabled(false);
			} else {
				audioBitrateCombo.setEnabled(true);
				channelsCombo.setEnabled(true);
				samplingRateCombo.setEnabled(true);
			}
		} else if ("clearAudioSelected".equals(e.getActionCommand())) {
			// Clearing is refused while the process field is set.
			if (audioAmpProcess != null) {
				errorLogWriter.println("Cannot clear while converting");
			} else {
				audioAmpTextField.removeAllItems();
			}
		} else if ("cancelAudioTranscode".equals(e.getActionCommand())) {
			if (audioAmpProcess != null) {
				// The flag is set before the process is destroyed, so it is already true when the
				// transcode ends. The field is set to null so a new transcode can start.
				conversionCancelled = true;
				audioAmpProcess.destroy();
				audioAmpProcess = null;
				errorLogWriter.println("Cancelled transcode");
			}
		} else if ("transcodeAudio".equals(e.getActionCommand())) {
			// Only one audio transcode runs at a time; the process field doubles as the running
			// marker.
			if (audioAmpProcess == null) {
				if ((audioAmpTextField.getText() != null)
						&& (!audioAmpTextField.getText().equals(""))
						&& (new File(audioAmpTextField.getText()).exists())
						&& (!audioGain.getText().equals(""))) {
					String tempGain = audioGain.getText();
					// The empty-text test above short-circuits, so charAt(0) always has a
					// character to read. A leading minus is stripped only for the integer test;
					// the range checks below parse the original signed text. Example: "-12" passes
					// the test as "12", then fails the lower bound of -10.
					if (audioGain.getText().charAt(0) == '-') {
						tempGain = tempGain.substring(1, tempGain.length());
					}
					if (Utils.isInteger(tempGain)) {

						// Codec index 0 allows a gain from -10 to 10, and any other codec allows
						// -10 to 60. Both bounds are inclusive, so 10 and -10 start the job and 11
						// shows the settings error.
						if (audioCodec.getSelectedIndex() == 0) {
							if ((Integer.parseInt(audioGain.getText()) <= 10)
									&& (Integer.parseInt(audioGain.getText()) >= -10)) {
								new AudioAmp().start();
							} else {
								Utils
										.errorMsg(audioAmpToolFrame,
												lang.settingsIncorrect);
							}
						} else {
							if ((Integer.parseInt(audioGain.getText()) <= 60)
									&& (Integer.parseInt(audioGain.getText()) >= -10)) {
								new AudioAmp().start();
							} else {
								Utils
										.errorMsg(audioAmpToolFrame,
												lang.settingsIncorrect);
							}
						}
					} else {
						Utils.errorMsg(audioAmpToolFrame,
								lang.settingsIncorrect);
					}
				} else {
					Utils.errorMsg(audioAmpToolFrame, lang.settingsIncorrect);
				}
			} else {
				errorLogWriter.println("Cannot run more than one trancode at a time");
			}
		} else if ("cropSettingChanged".equals(e.getActionCommand())) {
			JRadioButtonCropSettings tempButton = (JRadioButtonCropSettings) (e.getSource());
			if (!tempButton.getName().equals("customButton")) {
				// "customButton" applies no preset. Any other button copies its crop settings into
				// the four models, with manualCropChange false only while those values are set.
				manualCropChange = false;
				manualCropSettingsToAdd = tempButton.getCropSettings();
				leftCrop.setEnabled(true);
				rightCrop.setEnabled(true);
				topCrop.setEnabled(true);
				bottomCrop.setEnabled(true);
				leftModel.setValue(tempButton.getCropSettings().getCropLeft());
				rightModel
						.setValue(tempButton.getCropSettings().getCropRight());
				topModel.setValue(tempButton.getCropSettings().getCropTop());
				bottomModel.setValue(tempButton.getCropSettings().getCropBottom());
				manualCropChange = true;
				outputVideoSettings.setText("Output video: "
						+ manualCropSettingsToAdd.toStringNice());
			}
			// With no preset, or a preset whose nice text is null, the label shows only its
			// prefix.
			if (manualCropSettingsToAdd == null
					|| manualCropSettingsToAdd.toStringNice() == null) {
				outputVideoSettings.setText("Output video: ");
			}
		} else if ("autoCrop".equals(e.getActionCommand())) {
			if (autoCropDetection.isSelected()) {
				// While detection runs the checkbox change is ignored, so the manual panel is not
				// shown or hidden mid-run.
				if (autocropMessage.isRunning()) {
					errorLogWriter.println("Still running");
				} else {
					manualCropPanel.setVisible(false);
					autocropMessage.setText("");
					autocropMessage.setNormal();
					// pack and paintAll resize and redraw the window at once after the panel's
					// visibility changes.
					conversionProfilesChoice.pack();
					conversionProfilesChoice.paintAll(conversionProfilesChoice
							.getGraphics());
				}
			} else {
				manualCropPanel.setVisible(true);
				conversionProfilesChoice.pack();
				conversionProfilesChoice.paintAll(conversionProfilesChoice
						.getGraphics());
			}
		} else if ("detectAutoCrop".equals(e.getActionCommand())) {
			if (currentVideoToConvertToAdd != null) {
				// The same button starts and cancels detection. While the message is running, a
				// press destroys the detector process and clears its field.
				if (autocropMessage.isRunning()) {
					// stop process
					manualCropStatus = false;
					errorLogWriter.println("Cancel crop detect");
					if (manualCropDetect != null) {
						errorLogWriter.println("b4 dest");
						manualCropDetect.destroy();
						errorLogWriter.println("after dest");
					}
					manualCropDetect = null;
				} else {
					manualCropStatus = true;
					buttonGroupPanel.removeAll();
					autoCropDetection.setEnabled(false);
					detectCrop.setText("Cancel...");
					autocropMessage
							.setRunning("Detecting crop values, please wait...");
					inputFileName = currentVideoToConvertToAdd.getVideoPath();
					// Detection starts from empty results: a zero-row, two-column array,
					// manualCrop false and manualCropSettings null until the detector fills them.
					manualCropValuesLength = 0;
					manualCropValues = new String[manualCropValuesLength][2];
					manualCrop = false;
					manualCropSettings = null;
					// start manual crop detection
					new ManualCropDetect().start();
				}
			} else {
				displayMessage(-1, lang.noValidVideoSelected);
			}
		} else if ("tutorials".equals(e.getActionCommand())) {
			try {
				Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + tutorialsURL);
			} catch (IOException ex) {
				errorLogWriter.println(ex);
				bugsLogChanged = true;
			}
		} else if ("webButton".equals(e.getActionCommand())) {
			try {
				Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + homeURL);
			} catch (IOException ex) {
				errorLogWriter.println(ex);
				bugsLogChanged = true;
			}
		} else if ("myURLButton".equals(e.getActionCommand())) {
			try {
				Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + myURL);
			} catch (IOException ex) {
				errorLogWriter.println(ex);
				bugsLogChanged = true;
			}
		} else if ("previewHelpVideo".equals(e.getActionCommand())) {
			showPreviewHelpScreen();
		} else if ("mergeTool".equals(e.getActionCommand())) {
			showMergeAVITool();
		} else if ("mergeVideos".equals(e.getActionCommand())) {
			// Merging needs at least two rows; one video alone only shows a message.
			if (mergeFilesTable.getTableModel().getRowCount() > 1) {
				new MergeVideos().start();
			} else {
				displayMessage(-1, lang.twoOrMoreMergeVideos);
			}
		} else if ("previewVideo".equals(e.getActionCommand())) {
	
			// The tests short-circuit in order, so Double.parseDouble only sees text that
			// Utils.isNumeric has accepted. Empty text, non-numeric text, or a value at or below
			// zero is shown as "Auto" and leaves the aspect string empty.
			if (manualAspectRatio.getText().equals("Auto")
					|| (manualAspectRatio.getText().equals(""))
					|| (manualAspectRatio.getText().equals("0")||(!Utils.isNumeric(manualAspectRatio.getText())))||
					Double.parseDouble(manualAspectRatio.getText())<=0) {
				manualAspectRatio.setText("Auto");
				manualVideoConvertingAspect = "";
			} else {
				manualVideoConvertingAspect = manualAspectRatio.getText();
			}
			
			if (audioLanguageCombo.getSelectedItem().toString().equals("Auto")) {
				dvdAudioLang = "";
			} else {
				dvdAudioLang = audioLanguageCombo.getSelectedItem().toString();
			}
			
			if (sourceFramerate.getSelectedItem().toString().equals("Auto")) {
				sourceVideoFramerateString = "";
			} else {
				sourceVideoFramerateString = sourceFramerate.getSelectedItem()
						.toString();
			}
			// The crop mode is read from the checkbox again on every preview.
			if (autoCropDetection.isSelected()) {
				manualCrop = false;
			} else {
				manualCrop = true;
			}
			try {
				// A running preview is interrupted and replaced. interrupt only requests a stop,
				// so the old thread may still be finishing while the new one starts.
				if (previewTask != null) {
					if (!previewTask.isAlive()) {
						previewTask = new ShowPreview();
						previewTask.start();
					} else {
						previewTask.interrupt();
						previewTask = new ShowPreview();
						previewTask.start();
					}
				} else {
					previewTask = new ShowPreview();
					previewTask.start();
				}
			} catch (Exception finish) {
				errorLogWriter.println("Preview interrupted: " + finish);
				bugsLogChanged = true;
			}
		} else if ("moveVideoUp".equals(e.getActionCommand())) {
			// handling row ordering in droppable table
			if (mergeFilesTable.getSelectedRow() != -1) {
				// Same clamping as the DVD table: moving up from row 0 keeps row 0 selected.
				int videoPointer = mergeFilesTable.getSelectedRow();
				videoPointer = videoPointer - 1;
				if (videoPointer < 0) {
					videoPointer = 0;
				}
				mergeFilesTable.getTableModel().moveSelectedUp(
						mergeFilesTable.getSelectedRow());
				mergeFilesTable.setRowSelectionInterval(videoPointer,
						videoPointer);
			} else
				errorLogWriter.println("No row selected");
		} else if ("moveVideoDown".equals(e.getActionCommand())) {
			if (mergeFilesTable.getSelectedRow() != -1) {
				// Moving down from the last row keeps it selected, because the target index is
				// capped at rowCount - 1.
				int videoPointer = mergeFilesTable.getSelectedRow();
				videoPointer = videoPointer + 1;
				if (videoPointer >= mergeFilesTable.getTableModel()
						.getRowCount()) {
					videoPointer = mergeFilesTable.getTableModel().getRowCount() - 1;
				}
				mergeFilesTable.getTableModel().moveSelectedDown(
						mergeFilesTable.getSelectedRow());
				mergeFilesTable.setRowSelectionInterval(videoPointer,
						videoPointer);
			} else
				errorLogWriter.println("No row selected");
		} else if ("removeMerge".equals(e.getActionCommand())) {
			if (mergeFilesTable.getSelectedRow() != -1) {
				// Same removal rule as the DVD table: the index is kept, stepped back past the
				// end, and left unselected when the table is empty.
				int tempPointer = mergeFilesTable.getSelectedRow();
				mergeFilesTable.getTableModel().removeValue(
						mergeFilesTable.getSelectedRow());
				if (tempPointer >= mergeFilesTable.getTableModel()
						.getRowCount()) {
					tempPointer = mergeFilesTable.getTableModel().getRowCount() - 1;
				}
				if (mergeFilesTable.getTableModel().getRowCount() > 0) {
					mergeFilesTable.setRowSelectionInterval(tempPointer,
							tempPointer);
				}
			} else
				errorLogWriter.println("No row selected");
		} else if ("clearMerge".equals(e.getActionCommand())) {
			if (mergeFilesTable.getRowCount() > 0) {
				// clear any pre-existing data from files
				mergeFilesTable.getTableModel().removeAll();
			} else
				errorLogWriter.println("No videos to remove");
		} else if ("mergeCancel".equals(e.getActionCommand())) {
			if (mergingProcess != null) {
				Object[] options = { lang.yes, lang.no };
				// Same option mapping as the DVD cancel: index 0 is yes, index 1 is no, and a
				// closed dialog falls through to the last branch.
				int n = JOptionPane
						.showOptionDialog(mainGUIFrame, lang.convertingVideoAborted,
								lang.quitConfirm, JOptionPane.YES_NO_CANCEL_OPTION,
								JOptionPane.QUESTION_MESSAGE, null, options,
								options[1]);
				if (n == JOptionPane.YES_OPTION) {
					if (mergingProcess != null) {
						mergingProcess.destroy();
					}
					mergingProcess = null;
				} else if (n == JOptionPane.NO_OPTION) {
					errorLogWriter.println("Abort quitting");
				} else {
					// Quit confirm window cancelled
					errorLogWriter.println("Operation cancelled");
				}
			}
		} else if ("browseSubs".equals(e.getActionCommand())) {
			if (subtitlesfileSelection == null) {
				errorLogWriter.println("File chooser not yet created...creating now");
				subtitlesfileSelection = new JFileChooser();
				subtitlesfileSelection.addChoosableFileFilter(new SubsFileFilter());
				subtitlesfileSelection.setAcceptAllFileFilterUsed(false);
			}
			int returnVal = subtitlesfileSelection.showOpenDialog(conversionProfilesChoice);
			if (returnVal == JFileChooser.APPROVE_OPTION) {
				File currentSubsFile = subtitlesfileSelection.getSelectedFile();
				if (currentSubsFile != null) {

					String subtitleFileName = currentSubsFile.getPath();
					subtitleTextField.setText(subtitleFileName);
					// if converting an input vob file turn on raw
					// transcode
					if (Utils.getExtension(
							new File(currentVideoToConvertToAdd.getVideoPath())).equals(
							"vob")) {
						// For vob input, choosing subtitles also switches raw transcode on and
						// enables it. For other input the box is cleared.
						rawTranscode.setSelected(true);
						rawTranscode.setEnabled(true);
					} else {
						rawTranscode.setSelected(false);
						rawTranscode.setEnabled(rawTranscode.isEnabled());
					}
					// warn if the subtitles file is over 1MB
					if (currentSubsFile.length() > 1048576L) {
						// 1048576 bytes is 1 MiB. A larger file only triggers a warning, and its
						// path stays in the field.
						Utils.errorMsg(conversionProfilesChoice, lang.subtitlesError);
					}
				} else {
					errorLogWriter.println("No file selected");
					subtitleTextField.setText("");
					rawTranscode.setSelected(false);
					rawTranscode.setEnabled(rawTranscode.isEnabled());
				}
			} else {
				errorLogWriter.println("Option cancelled");
				subtitleTextField.setText("");
				rawTranscode.setSelected(false);
				rawTranscode.setEnabled(rawTranscode.isEnabled());
			}
		} else if ("audioFile".equals(e.getActionCommand())) {
			if (audiofileSelection == null) {
				errorLogWriter.println("File chooser not yet created...creating now");
				audiofileSelection = new JFileChooser();
				audiofileSelection.addChoosableFileFilter(new AudioFileFilter());
				audiofileSelection.setAcceptAllFileFilterUsed(false);
			}
			int returnVal = audiofileSelection.showOpenDialog(conversionProfilesChoice);
			if (returnVal == JFileChooser.APPROVE_OPTION) {
				File currentAudioFile = audiofileSelection.getSelectedFile();
				if (currentAudioFile != null) {

					String audioFileName = currentAudioFile.getPath();
					audioFileTextField.setText(audioFileName);
					// The path is kept in audioFileForConversion, which every confirm handler
					// passes to setAudioFile. Cancelling or choosing nothing resets it to an empty
					// string, so an earlier choice does not carry over.
					audioFileForConversion = audioFileName;
				} else {
					errorLogWriter.println("No file selected");
					audioFileTextField.setText("");
					audioFileForConversion = "";
				}
			} else {
				errorLogWriter.println("Option cancelled");
				audioFileTextField.setText("");
				audioFileForConversion = "";
			}
		} else if ("bitrateCalc".equals(e.getActionCommand())) {
			showCalculator();
		} else if ("calcCalculate".equals(e.getActionCommand())) {
			calculatorCalculate();
		} else if ("cancelXvid".equals(e.getActionCommand())) {
			closeXvidSettings();
			currentConvProfToAdd = null;
		} else if ("confirmXvid".equals(e.getActionCommand())) {
			// Bitrate and width must both pass Utils.isInteger before anything is parsed. On
			// failure the error is shown, the window stays open and no profile is built.
			boolean checkFields = Utils.isInteger(bitrateField.getText());
			if (checkFields) {
				checkFields = Utils.isInteger(widthField.getText());
			}
			if (checkFields) {
				currentConvProfToAdd = new ConversionProfile(ConversionProfile
						.getIntProfileQuality(profileChoices.getSelectedItem()
								.toString()), ConversionProfile
						.getIntVideoFilter(String.valueOf(sourceCombo
								.getSelectedItem())), this);
				// set external audio file
				currentConvProfToAdd.setAudioFile(audioFileForConversion);
				boolean chromaMotion = true;
				boolean chromaOptimizer = true;
				boolean trelliQuant = true;
				boolean greyMotionComp = true;
				boolean qPel = true;
				boolean hqAcPred = true;
				boolean lumiMask = true;
				boolean twoPassEncoding = true;
				// A combo set to "Off" clears its flag, and any other value leaves the flag on.
				if (chromaMotionCombo.getSelectedItem().toString().equals("Off")) {
					chromaMotion = false;
				}
				if (chromaOptCombo.getSelectedItem().toString().equals("Off")) {
					chromaOptimizer = false;
				}
				if (trellisCombo.getSelectedItem().toString().equals("Off")) {
					trelliQuant = false;
				}
				if (gmcCombo.getSelectedItem().toString().equals("Off")) {
					greyMotionComp = false;
				}
				if (qpelCombo.getSelectedItem().toString().equals("Off")) {
					qPel = false;
				}
				if (hqacCombo.getSelectedItem().toString().equals("Off")) {
					hqAcPred = false;
				}
				if (lumiMaskCombo.getSelectedItem().toString().equals("Off")) {
					lumiMask = false;
				}
				if (twoPassCombo.getSelectedItem().toString().equals(lang.no)) {
					twoPassEncoding = false;
				}
				// set custom xvid settings
				currentConvProfToAdd.setXvidCustomFlags(twoPassEncoding,
						Integer.parseInt(bitrateField.getText()), fpsCombo
								.getSelectedItem().toString(), chromaMotion,
						chromaOptimizer, Integer.parseInt(vhqCombo
								.getSelectedItem().toString()), Integer
								.parseInt(bvhqCombo.getSelectedItem()
										.toString()), Integer
								.parseInt(motionEstCombo.getSelectedItem()
										.toString()), trelliQuant,
						greyMotionComp, qPel, hqAcPred, quantypeCombo
								.getSelectedItem().toString(), lumiMask, Integer
								.parseInt(widthField.getText()), turboCombo
								.getSelectedItem().toString());
				currentConvProfToAdd.setSourceVideoFramerate(sourceVideoFramerateString);
				currentConvProfToAdd.setDVDAudioLanguage(dvdAudioLang);
				// set the target framerate
				if (fpsCombo != null) {
					frameRate = fpsCombo.getSelectedItem().toString();
					currentConvProfToAdd.setFrameRate(frameRate);
				}
				// Same rule as the preview. "Auto", empty text, text Utils.isNumeric rejects, or a
				// value at or below zero leaves the aspect ratio empty. Only a positive numeric
				// value is set, and then it is also marked as forced.
				if ((manualAspectRatioForProfile.equals("Auto"))
						|| (manualAspectRatioForProfile.equals("")||(!Utils.isNumeric(manualAspectRatioForProfile))||
						Double.parseDouble(manualAspectRatioForProfile)<=0)
						|| (manualAspectRatioForProfile.equals("0"))) {
					currentConvProfToAdd.setAspectRatio("");
				} else {
					currentConvProfToAdd.setAspectRatio(manualAspectRatioForProfile);
					currentConvProfToAdd.setForcedAR(true);
				}
				// set audio gain
				currentConvProfToAdd.setAudioAmp(audioAmpForProfile);
				// set frames to encode and skip at beginning
				// part encode
				if (Utils.isInteger(framesToEncodeForProfile)) {
					currentConvProfToAdd.setNumberOfFramesToEncode(Integer
							.parseInt(framesToEncodeForProfile));
				}
				if (Utils.isInteger(secondsToSkipForProfile)) {
					currentConvProfToAdd.setSkippedSeconds(Integer
							.parseInt(secondsToSkipForProfile));
				}
				if (!subtitleTextField.getText().equals("")) {
					// Subtitles apply only when the path field is not empty. The size is parsed
					// from subsSize, so that combo must hold integers.
					currentConvProfToAdd.setSubtitles(new File(subtitleTextField
							.getText()), Integer.parseInt(subsSize
							.getSelectedItem().toString()));
				}
				// set raw transcode
				currentConvProfToAdd.setRawTranscode(rawTranscode.isSelected());
				if (multipleJobAdding) {
					addAllToConvert();
				} else {
					// Only single-video mode reaches this call. currentVideoToConvertToAdd is
					// non-null here because addToConvert opens the profile window only after the
					// ID resolves to a video. Batch mode clears the video and goes through
					// addAllToConvert instead, so the path is never read then.
					currentConvProfToAdd.setSourceVideoToConvert(currentVideoToConvertToAdd
							.getVideoPath());
					addToConvert();
				}
				closeXvidSettings();
			} else {
				Utils.errorMsg(xvidCustomFrame, lang.bitrateWidthIntegers);
			}
		} else if ("cancelH254".equals(e.getActionCommand())) {
			closeH264Settings();
			currentConvProfToAdd = null;
		} else if ("confirmH254".equals(e.getActionCommand())) {
			boolean checkFields = Utils.isInteger(bitrateField.getText());
			if (checkFields) {
				checkFields = Utils.isInteger(widthField.getText());
			}
			if (checkFields) {
				// Boolean(String) is true only for "true", in any case, so any other combo text
				// means no MP4 muxing.
				boolean useMP4 = new Boolean((String.valueOf(mp4MuxingCombo
						.getSelectedItem()))).booleanValue();
				boolean twoPassEncoding = true;
				// The xvid and H.264 two-pass combos are compared with lang.no, while the FFmpeg
				// and mencoder ones compare with "False". The text tested must match what that
				// window's combo holds.
				if (twoPassCombo.getSelectedItem().toString().equals(lang.no)) {
					twoPassEncoding = false;
				}
				currentConvProfToAdd = new ConversionProfile(ConversionProfile
						.getIntProfileQuality(profileChoices.getSelectedItem()
								.toString()), ConversionProfile
						.getIntVideoFilter(String.valueOf(sourceCombo
								.getSelectedItem())), this);
				// set external audio file
				currentConvProfToAdd.setAudioFile(audioFileForConversion);
				currentConvProfToAdd.setSourceVideoFramerate(sourceVideoFramerateString);
				currentConvProfToAdd.setDVDAudioLanguage(dvdAudioLang);
				// set the target framerate
				if (fpsCombo != null) {
					frameRate = fpsCombo.getSelectedItem().toString();
					currentConvProfToAdd.setFrameRate(frameRate);
				}
				if ((manualAspectRatioForProfile.equals("Auto"))
						|| (manualAspectRatioForProfile.equals("")||(!Utils.isNumeric(manualAspectRatioForProfile))||
						Double.parseDouble(manualAspectRatioForProfile)<=0)
						|| (manualAspectRatioForProfile.equals("0"))) {
					currentConvProfToAdd.setAspectRatio("");
				} else {
					currentConvProfToAdd.setAspectRatio(manualAspectRatioForProfile);
					currentConvProfToAdd.setForcedAR(true);
				}
				// set frames to encode and skip at beginning
				// part encode
				if (Utils.isInteger(framesToEncodeForProfile)) {
					currentConvProfToAdd.setNumberOfFramesToEncode(Integer
							.parseInt(framesToEncodeForProfile));
				}
				if (Utils.isInteger(secondsToSkipForProfile)) {
					currentConvProfToAdd.setSkippedSeconds(Integer
							.parseInt(secondsToSkipForProfile));
				}
				// set audio gain
				currentConvProfToAdd.setAudioAmp(audioAmpForProfile);
				currentConvProfToAdd.setAudioBitrate(audioBitrateCombo.getSelectedItem().toString());
				currentConvProfToAdd.setChannels(channelsCombo.getSelectedItem().toString());
				currentConvProfToAdd.setSamplingRate(samplingRateCombo.getSelectedItem().toString());
				currentConvProfToAdd.setTwoPassEncoding(twoPassEncoding);
				// set custom h264 settings
				currentConvProfToAdd.setH264CustomFlags(Integer
						.parseInt(bitrateField.getText()), Integer
						.parseInt(subqCombo.getSelectedItem().toString()),
						Integer.parseInt(framerefCombo.getSelectedItem()
								.toString()), Integer.parseInt(keyfintCombo
								.getSelectedItem().toString()), fpsCombo
								.getSelectedItem().toString(), partitionsCombo
								.getSelectedItem().toString(), Integer
								.parseInt(widthField.getText()), Boolean
								.parseBoolean(quicktimeCompatibleCombo
										.getSelectedItem().toString()),
						Integer.parseInt(h264BFramesCombo.getSelectedItem()
								.toString()), Boolean.parseBoolean(h264TrellisCombo
								.getSelectedItem().toString()), h264QCompCombo
								.getSelectedItem().toString());
				// set MP4 muxing
				currentConvProfToAdd.setMP4Mux(useMP4);
				// set subtitles and sizes if any
				if (!subtitleTextField.getText().equals("")) {
					currentConvProfToAdd.setSubtitles(new File(subtitleTextField
							.getText()), Integer.parseInt(subsSize
							.getSelectedItem().toString()));
				}
				// set raw transcode
				currentConvProfToAdd.setRawTranscode(rawTranscode.isSelected());
				if (multipleJobAdding) {
					addAllToConvert();
				} else {
					currentConvProfToAdd.setSourceVideoToConvert(currentVideoToConvertToAdd
							.getVideoPath());
					addToConvert();
				}
				closeH264Settings();
			} else {
				Utils.errorMsg(h264CustomFrame, lang.bitrateWidthIntegers);
			}
		} else if ("helpFFmpegSettings".equals(e.getActionCommand())) {
			showMencoderHelpScreen();
		} else if ("cancelFFmpeg".equals(e.getActionCommand())) {
			closeFFMPEGSettings();
			currentConvProfToAdd = null;
		} else if ("confirmFFmpeg".equals(e.getActionCommand())) {
			boolean checkFields = Utils.isInteger(bitrateField.getText());
			if (checkFields) {
				checkFields = Utils.isInteger(widthField.getText());
			}

			if (checkFields) {
				boolean twoPassEncoding = true;
				// The two-pass combo here holds "True"/"False"; the format handler above forces
				// "False" for audio-only containers.
				if (twoPassCombo.getSelectedItem().toString().equals("False")) {
					twoPassEncoding = false;
				}
				currentConvProfToAdd = new ConversionProfile(ConversionProfile
						.getIntProfileQuality(profileChoices.getSelectedItem()
								.toString()), ConversionProfile
						.getIntVideoFilter(String.valueOf(sourceCombo
								.getSelectedItem())), this);
				// set external audio file
				currentConvProfToAdd.setAudioFile(audioFileForConversion);
				currentConvProfToAdd.setSourceVideoFramerate(sourceVideoFramerateString);
				currentConvProfToAdd.setDVDAudioLanguage(dvdAudioLang);
				if ((manualAspectRatioForProfile.equals("Auto"))
						|| (manualAspectRatioForProfile.equals("")||(!Utils.isNumeric(manualAspectRatioForProfile))||
						Double.parseDouble(manualAspectRatioForProfile)<=0)
						|| (manualAspectRatioForProfile.equals("0"))) {
					currentConvProfToAdd.setAspectRatio("");
				} else {
					currentConvProfToAdd.setAspectRatio(manualAspectRatioForProfile);
					currentConvProfToAdd.setForcedAR(true);
				}
				// set audio gain
				currentConvProfToAdd.setAudioAmp(audioAmpForProfile);
				// set frames to encode and skip at beginning
				// part encode
				if (Utils.isInteger(framesToEncodeForProfile)) {
					currentConvProfToAdd.setNumberOfFramesToEncode(Integer
							.parseInt(framesToEncodeForProfile));
				}
				if (Utils.isInteger(secondsToSkipForProfile)) {
					currentConvProfToAdd.setSkippedSeconds(Integer
							.parseInt(secondsToSkipForProfile));
				}
				// Multithreading is on only for the exact text "On".
				if (mencoderMultiThreads.getSelectedItem().toString()
						.equals("On")) {
					currentConvProfToAdd.setMultiThreads(true);
				} else {
					currentConvProfToAdd.setMultiThreads(false);
				}
				// set custom settings
				currentConvProfToAdd.setAudioBitrate(audioBitrateCombo.getSelectedItem().toString());
				currentConvProfToAdd.setChannels(channelsCombo.getSelectedItem().toString());
				currentConvProfToAdd.setSamplingRate(samplingRateCombo.getSelectedItem().toString());
				currentConvProfToAdd.setTwoPassEncoding(twoPassEncoding);
				currentConvProfToAdd.setFrameRate(fpsCombo.getSelectedItem().toString());
				currentConvProfToAdd.setVideoBitrate(bitrateField.getText());
				currentConvProfToAdd.setCustomWidth(Integer.parseInt(widthField.getText()));
				// Deinterlacing is only ever switched on here; "Off" leaves the profile's own
				// value.
				if (ffDeinterlaceCombo.getSelectedItem().toString().equals("On")) {
					currentConvProfToAdd.setFFDeInterlace(true);
				}

				// use the newer ffmpeg codec names if selected
				boolean newFFMpegPresent = false;
				// The null check covers the box not existing. Unticked or absent, the older ffmpeg
				// codec codes are used for both audio and video.
				if ((newFFMpeg != null) && (newFFMpeg.isSelected())) {
					newFFMpegPresent = true;
				}
				String targetACodecActual = "";

				String targetVCodecActual = "";

				if (newFFMpegPresent) {
					targetACodecActual = Utils.getFFmpegNewAudioCodecCode(mencoderAudioCodecs.getSelectedItem().toString());
					targetVCodecActual = Utils.getFFmpegNewVideoCodecCode(mencoderVideoCodecs.getSelectedItem().toString());
				} else {
					targetACodecActual = Utils.getFFmpegAudioCodecCode(mencoderAudioCodecs.getSelectedItem().toString());
					targetVCodecActual = Utils.getFFmpegVideoCodecCode(mencoderVideoCodecs.getSelectedItem().toString());
				}

				currentConvProfToAdd.setFFMPEGAdvancedSettings(mencoderFormats
						.getSelectedItem().toString(), ffqminCombo
						.getSelectedItem().toString(), ffqmaxCombo
						.getSelectedItem().toString(), ffmpegME
						.getSelectedItem().toString(), ffmpegBFrames
						.getSelectedItem().toString(), ffmpegMbd
						.getSelectedItem().toString(), ff4mvCombo
						.getSelectedItem().toString(), ffpartCombo
						.getSelectedItem().toString(), ffaicCombo
						.getSelectedItem().toString(), ffumhCombo
						.getSelectedItem().toString(), mencoderPsnr
						.getSelectedItem().toString(), ffVstatsCombo
						.getSelectedItem().toString(), targetACodecActual,
						targetVCodecActual, audioSyncCombo.getSelectedItem()
								.toString(), newFFMpegPresent, ffsubq
								.getSelectedItem().toString());
				if (multipleJobAdding) {
					addAllToConvert();
				} else {
					currentConvProfToAdd.setSourceVideoToConvert(currentVideoToConvertToAdd
							.getVideoPath());
					addToConvert();
				}
				closeFFMPEGSettings();
			} else {
				Utils.errorMsg(ffmpegFrame, lang.bitrateWidthIntegers);
			}
		} else if ("ffmpegFormatChanged".equals(e.getActionCommand())) {

			// For the audio-only containers the codec list is rebuilt and the codec is fixed to
			// the container's own one. wav keeps only codecs whose name contains "pcm" and leaves
			// the choice open.
			String tempContainer = mencoderFormats.getSelectedItem().toString();
			// audio-only containers fix the audio codec and disable video options
			if (tempContainer.equals("ac3") || tempContainer.equals("mp2")
					|| tempContainer.equals("mp3")
					|| tempContainer.equals("wav")) {
				if (tempContainer.equals("ac3")) {
					DefaultComboBoxModel ffmpegAudioCodecsCombo = new DefaultComboBoxModel();
					// The model is rebuilt rather than reused, because the wav branch may have
					// left a filtered list in the combo.
					for (int i = 0; i < ConversionProfile.FFMPEGAudioCodecs.length; i++) {
						ffmpegAudioCodecsCombo
								.addElement(ConversionProfile.FFMPEGAudioCodecs[i][1]);
					}
					mencoderAudioCodecs.setModel(ffmpegAudioCodecsCombo);
					mencoderAudioCodecs
							.setSelectedItem("Dolby Digital (AC-3)");
					mencoderAudioCodecs.setEnabled(false);
				} else if (tempContainer.equals("mp2")) {
					DefaultComboBoxModel ffmpegAudioCodecsCombo = new DefaultComboBoxModel();
					for (int i = 0; i < ConversionProfile.FFMPEGAudioCodecs.length; i++) {
						ffmpegAudioCodecsCombo
								.addElement(ConversionProfile.FFMPEGAudioCodecs[i][1]);
					}
					mencoderAudioCodecs.setModel(ffmpegAudioCodecsCombo);
					mencoderAudioCodecs
							.setSelectedItem("MPEG-1 Layer 2 (MP2)");
					mencoderAudioCodecs.setEnabled(false);
				} else if (tempContainer.equals("mp3")) {
					DefaultComboBoxModel ffmpegAudioCodecsCombo = new DefaultComboBoxModel();
					for (int i = 0; i < ConversionProfile.FFMPEGAudioCodecs.length; i++) {
						ffmpegAudioCodecsCombo
								.addElement(ConversionProfile.FFMPEGAudioCodecs[i][1]);
					}
					mencoderAudioCodecs.setModel(ffmpegAudioCodecsCombo);
					mencoderAudioCodecs
							.setSelectedItem("MPEG-1 Layer 3 (MP3)");
					mencoderAudioCodecs.setEnabled(false);
				} else if (tempContainer.equals("wav")) {
					// only pcm codecs
					DefaultComboBoxModel ffmpegAudioCodecsCombo = new DefaultComboBoxModel();
					// The test is on the lower-cased display name, so any codec whose name
					// includes "PCM" in any case is kept.
					for (int i = 0; i < ConversionProfile.FFMPEGAudioCodecs.length; i++) {
						if (ConversionProfile.FFMPEGAudioCodecs[i][1]
								.toLowerCase().contains("pcm")) {
							ffmpegAudioCodecsCombo
									.addElement(ConversionProfile.FFMPEGAudioCodecs[i][1]);
						}
					}
					mencoderAudioCodecs.setModel(ffmpegAudioCodecsCombo);
					mencoderAudioCodecs.setEnabled(true);
					mencoderAudioCodecs
							.setSelectedItem("PCM Signed 16-bit Little-endian");
				}
				// Audio-only output has no video, so audio sync is forced to "No", two-pass to
				// "False", and every video option is disabled.
				audioSyncCombo.setSelectedItem("No");
				audioSyncCombo.setEnabled(false);
				twoPassCombo.setSelectedItem("False");
				twoPassCombo.setEnabled(false);
				ffqminCombo.setEnabled(false);
				ffqmaxCombo.setEnabled(false);
				ffmpegME.setEnabled(false);
				ffmpegBFrames.setEnabled(false);
				ffmpegMbd.setEnabled(false);
				ff4mvCombo.setEnabled(false);
				ffpartCombo.setEnabled(false);
				ffaicCombo.setEnabled(false);
				ffumhCombo.setEnabled(false);
				mencoderPsnr.setEnabled(false);
				ffVstatsCombo.setEnabled(false);
				mencoderVideoCodecs.setEnabled(false);
				ffDeinterlaceCombo.setEnabled(false);
			} else {
				// restore audio codecs and enable all options
				DefaultComboBoxModel ffmpegAudioCodecsCombo = new DefaultComboBoxModel();
				for (int i = 0; i < ConversionProfile.FFMPEGAudioCodecs.length; i++) {
					ffmpegAudioCodecsCombo
							.addElement(ConversionProfile.FFMPEGAudioCodecs[i][1]);
				}
				// The full list is rebuilt for the other containers. DefaultComboBoxModel selects
				// the first element added, so the earlier codec choice is not kept.
				mencoderAudioCodecs.setModel(ffmpegAudioCodecsCombo);
				audioSyncCombo.setEnabled(true);
				twoPassCombo.setEnabled(true);
				ffqminCombo.setEnabled(true);
				ffqmaxCombo.setEnabled(true);
				ffmpegME.setEnabled(true);
				ffmpegBFrames.setEnabled(true);
				ffmpegMbd.setEnabled(true);
				ff4mvCombo.setEnabled(true);
				ffpartCombo.setEnabled(true);
				ffaicCombo.setEnabled(true);
				ffumhCombo.setEnabled(true);
				mencoderPsnr.setEnabled(true);
				ffVstatsCombo.setEnabled(true);
				mencoderVideoCodecs.setEnabled(true);
				mencoderAudioCodecs.setEnabled(true);
				ffDeinterlaceCombo.setEnabled(true);
			}
		} else if ("helpMencoderSettings".equals(e.getActionCommand())) {
			showMencoderHelpScreen();
		} else if ("cancelMencoder".equals(e.getActionCommand())) {
			closeMencoderSettings();
			currentConvProfToAdd = null;
		} else if ("confirmMencoder".equals(e.getActionCommand())) {
			boolean checkFields = Utils.isInteger(bitrateField.getText());
			if (checkFields) {
				checkFields = Utils.isInteger(widthField.getText());
			}
			if (checkFields) {
				boolean twoPassEncoding = true;
				if (twoPassCombo.getSelectedItem().toString().equals("False")) {
					twoPassEncoding = false;
				}
				currentConvProfToAdd = new ConversionProfile(ConversionProfile
						.getIntProfileQuality(profileChoices.getSelectedItem()
								.toString()), ConversionProfile
						.getIntVideoFilter(String.valueOf(sourceCombo
								.getSelectedItem())), this);
				// set external audio file
				currentConvProfToAdd.setAudioFile(audioFileForConversion);
				currentConvProfToAdd.setSourceVideoFramerate(sourceVideoFramerateString);
				currentConvProfToAdd.setDVDAudioLanguage(dvdAudioLang);
				// set the target framerate
				if (fpsCombo != null) {
					frameRate = fpsCombo.getSelectedItem().toString();
					currentConvProfToAdd.setFrameRate(frameRate);
				}
				if ((manualAspectRatioForProfile.equals("Auto"))
						|| (manualAspectRatioForProfile.equals("")||(!Utils.isNumeric(manualAspectRatioForProfile))||
						Double.parseDouble(manualAspectRatioForProfile)<=0)
						|| (manualAspectRatioForProfile.equals("0"))) {
					currentConvProfToAdd.setAspectRatio("");
				} else {
					currentConvProfToAdd.setAspectRatio(manualAspectRatioForProfile);
					currentConvProfToAdd.setForcedAR(true);
				}
				// set frames to encode and skip at beginning
				// part encode
				if (Utils.isInteger(framesToEncodeForProfile)) {
					currentConvProfToAdd.setNumberOfFramesToEncode(Integer
							.parseInt(framesToEncodeForProfile));
				}
				if (Utils.isInteger(secondsToSkipForProfile)) {
					currentConvProfToAdd.setSkippedSeconds(Integer
							.parseInt(secondsToSkipForProfile));
				}
				if (mencoderMultiThreads.getSelectedItem().toString()
						.equals("On")) {
					currentConvProfToAdd.setMultiThreads(true);
				} else {
					currentConvProfToAdd.setMultiThreads(false);
				}
				// set audio gain
				currentConvProfToAdd.setAudioAmp(audioAmpForProfile);
				// set custom settings
				currentConvProfToAdd.setAudioBitrate(audioBitrateCombo.getSelectedItem().toString());
				currentConvProfToAdd.setChannels(channelsCombo.getSelectedItem().toString());
				currentConvProfToAdd.setSamplingRate(samplingRateCombo.getSelectedItem().toString());
				currentConvProfToAdd.setTwoPassEncoding(twoPassEncoding);
				currentConvProfToAdd.setAudioCodec(Utils.getMencoderAudioCodecCode(mencoderAudioCodecs.getSelectedItem().toString()));
				currentConvProfToAdd.setVideoCodec(Utils.getMencoderVideoCodecCode(mencoderVideoCodecs.getSelectedItem().toString()));
				currentConvProfToAdd.setFrameRate(fpsCombo.getSelectedItem().toString());
				currentConvProfToAdd.setVideoBitrate(bitrateField.getText());
				currentConvProfToAdd.setCustomWidth(Integer.parseInt(widthField.getText()));
				currentConvProfToAdd.setMencoderAdvancedSettings(
						mencoderMv0.getSelectedItem().toString(),
						mencoderTrell.getSelectedItem().toString(),
						mencoderCbp.getSelectedItem().toString(),
						mencoderLastPred.getSelectedItem().toString(),
						twoPassCombo.getSelectedItem().toString(),
						mencoderPredia.getSelectedItem().toString(),
						mencoderDia.getSelectedItem().toString(),
						mencoderVmaxBFrames.getSelectedItem().toString(),
						mencoderVbStrategy.getSelectedItem().toString(),
						mencoderPrecmp.getSelectedItem().toString(),
						mencoderCmp.getSelectedItem().toString(),
						mencoderSubcmp.getSelectedItem().toString(),
						mencoderPreme.getSelectedItem().toString(),
						mencoderQns.getSelectedItem().toString(),
						mencoderTurbo.getSelectedItem().toString(),
						mencoderQpel.getSelectedItem().toString(),
						mencoderVqcomp.getSelectedItem().toString(),
						mencoderPsnr.getSelectedItem().toString(),
						mencoderV4mv.getSelectedItem().toString(),
						mencoderFormats.getSelectedItem().toString(),
						mencoderMbd.getSelectedItem().toString());
				// set subtitles and sizes if any
				if (!subtitleTextField.getText().equals("")) {
					currentConvProfToAdd.setSubtitles(new File(subtitleTextField
							.getText()), Integer.parseInt(subsSize
							.getSelectedItem().toString()));
				}
				// set raw transcode
				currentConvProfToAdd.setRawTranscode(rawTranscode.isSelected());
				if (multipleJobAdding) {
					addAllToConvert();
				} else {
					currentConvProfToAdd.setSourceVideoToConvert(currentVideoToConvertToAdd
							.getVideoPath());
					addToConvert();
				}
				closeMencoderSettings();
			} else {
				Utils.errorMsg(mencoderFrame, lang.bitrateWidthIntegers);
			}
		} else if ("cancelIpod".equals(e.getActionCommand())) {
			closeiPodSettings();
			currentConvProfToAdd = null;
		} else if ("confirmIpod".equals(e.getActionCommand())) {
			boolean checkFields = Utils.isInteger(bitrateField.getText());
			// The iPod, AVC iPod, 3GP and PSP windows take the width from widthCombo, not
			// widthField. So only the bitrate text is validated before parsing.
			if (checkFields) {
				currentConvProfToAdd = new ConversionProfile(ConversionProfile
						.getIntProfileQuality(profileChoices.getSelectedItem()
								.toString()), ConversionProfile
						.getIntVideoFilter(String.valueOf(sourceCombo
								.getSelectedItem())), this);
				// set external audio file
				currentConvProfToAdd.setAudioFile(audioFileForConversion);
				currentConvProfToAdd.setVideoBitrate(bitrateField.getText());
				currentConvProfToAdd.setAudioBitrate(audioBitrateCombo.getSelectedItem().toString());
				currentConvProfToAdd.setCustomWidth(Integer
						.parseInt(widthCombo.getSelectedItem().toString()));
				currentConvProfToAdd.setSourceVideoFramerate(sourceVideoFramerateString);
				currentConvProfToAdd.setDVDAudioLanguage(dvdAudioLang);
				if (fpsCombo != null) {
					frameRate = fpsCombo.getSelectedItem().toString();
					currentConvProfToAdd.setFrameRate(frameRate);
				}
				// set audio gain
				currentConvProfToAdd.setAudioAmp(audioAmpForProfile);
				currentConvProfToAdd.setAudioBitrate(audioBitrateCombo.getSelectedItem().toString());
				currentConvProfToAdd.setChannels(channelsCombo.getSelectedItem().toString());
				currentConvProfToAdd.setSamplingRate(samplingRateCombo.getSelectedItem().toString());
				//deinterlacing settings if needed
				currentConvProfToAdd.setFFDeInterlace(deinterlaceCheckBox.isSelected());
				// set subtitles and sizes if any
				if (!subtitleTextField.getText().equals("")) {
					currentConvProfToAdd.setSubtitles(new File(subtitleTextField
							.getText()), Integer.parseInt(subsSize
							.getSelectedItem().toString()));
				}
				// part encode
				if (Utils.isInteger(framesToEncodeForProfile)) {
					currentConvProfToAdd.setNumberOfFramesToEncode(Integer
							.parseInt(framesToEncodeForProfile));
				}
				if (Utils.isInteger(secondsToSkipForProfile)) {
					currentConvProfToAdd.setSkippedSeconds(Integer
							.parseInt(secondsToSkipForProfile));
				}
				// set aspect ratio
				if ((manualAspectRatioForProfile.equals("Auto"))
						|| (manualAspectRatioForProfile.equals("")||(!Utils.isNumeric(manualAspectRatioForProfile))||
						Double.parseDouble(manualAspectRatioForProfile)<=0)
						|| (manualAspectRatioForProfile.equals("0"))) {
					currentConvProfToAdd.setAspectRatio("");
				} else {
					currentConvProfToAdd.setAspectRatio(manualAspectRatioForProfile);
					currentConvProfToAdd.setForcedAR(true);
				}
				// set raw transcode
				currentConvProfToAdd.setRawTranscode(rawTranscode.isSelected());
				if (multipleJobAdding) {
					addAllToConvert();
				} else {
					currentConvProfToAdd.setSourceVideoToConvert(currentVideoToConvertToAdd
							.getVideoPath());
					addToConvert();
				}
				closeiPodSettings();
			} else {
				Utils.errorMsg(iPodCustomFrame, lang.bitrateWidthIntegers);
			}
		} else if ("cancelDVD".equals(e.getActionCommand())) {
			closeDVDSettings();
			currentConvProfToAdd = null;
		} else if ("confirmDVD".equals(e.getActionCommand())) {
			// PAL requires exactly "25" fps and NTSC rejects "25"; other regions are not checked.
			// A failed check shows the error and leaves the window open with no profile built.
			boolean checkFields = Utils.isInteger(bitrateField.getText());
			if (!checkFields) {
				Utils.errorMsg(dvdCustomFrame, lang.bitrateWidthIntegers);
			} else {
				// PAL DVDs must be 25fps
				if (regionCombo.getSelectedItem().toString().equals("PAL")) {
					if (!fpsCombo.getSelectedItem().toString().equals("25")) {
						checkFields = false;
						Utils
								.errorMsg(dvdCustomFrame,
										lang.palDVDFramerateError);
					}
					// NTSC cannot be 25fps
				} else if (regionCombo.getSelectedItem().toString().equals(
						"NTSC")) {
					if (fpsCombo.getSelectedItem().toString().equals("25")) {
						checkFields = false;
						Utils.errorMsg(dvdCustomFrame,
								lang.ntscDVDFramerateError);
					}
				}
			}

			if (checkFields) {
				currentConvProfToAdd = new ConversionProfile(ConversionProfile
						.getIntProfileQuality(profileChoices.getSelectedItem()
								.toString()), ConversionProfile
						.getIntVideoFilter(String.valueOf(sourceCombo
								.getSelectedItem())), this);
				// Boolean.parseBoolean is true only for "true", in any case, so any other combo
				// text leaves VOB output off.
				currentConvProfToAdd.setOutputToVob(Boolean
						.parseBoolean(convertToVOBCombo.getSelectedItem()
								.toString()));
				// set external audio file
				currentConvProfToAdd.setAudioFile(audioFileForConversion);
				currentConvProfToAdd.setVideoBitrate(bitrateField.getText());
				currentConvProfToAdd.setAudioBitrate(audioBitrateCombo.getSelectedItem().toString());
				currentConvProfToAdd.setSourceVideoFramerate(sourceVideoFramerateString);
				currentConvProfToAdd.setDVDAudioLanguage(dvdAudioLang);
				if (fpsCombo != null) {
					frameRate = fpsCombo.getSelectedItem().toString();
					currentConvProfToAdd.setFrameRate(frameRate);
				}
				currentConvProfToAdd.setAudioBitrate(audioBitrateCombo.getSelectedItem().toString());
				// if PAL/NTSC DVD
				currentConvProfToAdd.setDVDisPal(regionCombo
						.getSelectedItem().toString().equals("PAL"));
				// if manual aspect ratio entered
				if ((manualAspectRatioForProfile.equals("Auto"))
						|| (manualAspectRatioForProfile.equals("")||(!Utils.isNumeric(manualAspectRatioForProfile))||
						Double.parseDouble(manualAspectRatioForProfile)<=0)
						|| (manualAspectRatioForProfile.equals("0"))) {
					currentConvProfToAdd.setAspectRatio("");
				} else {
					currentConvProfToAdd.setAspectRatio(manualAspectRatioForProfile);
					currentConvProfToAdd.setForcedAR(true);
				}
				// set audio gain
				currentConvProfToAdd.setAudioAmp(audioAmpForProfile);
				// set subtitles and sizes if any
				if (!subtitleTextField.getText().equals("")) {
					currentConvProfToAdd.setSubtitles(new File(subtitleTextField
							.getText()), Integer.parseInt(subsSize
							.getSelectedItem().toString()));
				}
				// part encode
				if (Utils.isInteger(framesToEncodeForProfile)) {
					currentConvProfToAdd.setNumberOfFramesToEncode(Integer
							.parseInt(framesToEncodeForProfile));
				}
				if (Utils.isInteger(secondsToSkipForProfile)) {
					currentConvProfToAdd.setSkippedSeconds(Integer
							.parseInt(secondsToSkipForProfile));
				}
				// set raw transcode
				currentConvProfToAdd.setRawTranscode(rawTranscode.isSelected());
				if (multipleJobAdding) {
					addAllToConvert();
				} else {
					currentConvProfToAdd.setSourceVideoToConvert(currentVideoToConvertToAdd
							.getVideoPath());
					addToConvert();
				}
				closeDVDSettings();
			}
		} else if ("cancelAVCIpod".equals(e.getActionCommand())) {
			closeiPodSettings();
			currentConvProfToAdd = null;
		} else if ("confirmAVCIpod".equals(e.getActionCommand())) {
			boolean checkFields = Utils.isInteger(bitrateField.getText());
			if (checkFields) {
				currentConvProfToAdd = new ConversionProfile(ConversionProfile
						.getIntProfileQuality(profileChoices.getSelectedItem()
								.toString()), ConversionProfile
						.getIntVideoFilter(String.valueOf(sourceCombo
								.getSelectedItem())), this);
				// set external audio file
				currentConvProfToAdd.setAudioFile(audioFileForConversion);
				currentConvProfToAdd.setIpodType(iPodTypeCombo.getSelectedItem()
						.toString());
				currentConvProfToAdd.setVideoBitrate(bitrateField.getText());
				currentConvProfToAdd.setAudioBitrate(audioBitrateCombo.getSelectedItem().toString());
				currentConvProfToAdd.setCustomWidth(Integer
						.parseInt(widthCombo.getSelectedItem().toString()));
				currentConvProfToAdd.setSourceVideoFramerate(sourceVideoFramerateString);
				currentConvProfToAdd.setDVDAudioLanguage(dvdAudioLang);
				if (fpsCombo != null) {
					frameRate = fpsCombo.getSelectedItem().toString();
					currentConvProfToAdd.setFrameRate(frameRate);
				}
				if ((manualAspectRatioForProfile.equals("Auto"))
						|| (manualAspectRatioForProfile.equals("")||(!Utils.isNumeric(manualAspectRatioForProfile))||
						Double.parseDouble(manualAspectRatioForProfile)<=0)
						|| (manualAspectRatioForProfile.equals("0"))) {
					currentConvProfToAdd.setAspectRatio("");
				} else {
					currentConvProfToAdd.setAspectRatio(manualAspectRatioForProfile);
					currentConvProfToAdd.setForcedAR(true);
				}
				// part encode
				if (Utils.isInteger(framesToEncodeForProfile)) {
					currentConvProfToAdd.setNumberOfFramesToEncode(Integer
							.parseInt(framesToEncodeForProfile));
				}
				if (Utils.isInteger(secondsToSkipForProfile)) {
					currentConvProfToAdd.setSkippedSeconds(Integer
							.parseInt(secondsToSkipForProfile));
				}
				// set audio gain
				currentConvProfToAdd.setAudioAmp(audioAmpForProfile);
				currentConvProfToAdd.setAudioBitrate(audioBitrateCombo.getSelectedItem().toString());
				currentConvProfToAdd.setChannels(channelsCombo.getSelectedItem().toString());
				currentConvProfToAdd.setSamplingRate(samplingRateCombo.getSelectedItem().toString());
				// set subtitles and sizes if any
				if (!subtitleTextField.getText().equals("")) {
					currentConvProfToAdd.setSubtitles(new File(subtitleTextField
							.getText()), Integer.parseInt(subsSize
							.getSelectedItem().toString()));
				}
				// set raw transcode
				currentConvProfToAdd.setRawTranscode(rawTranscode.isSelected());
				if (multipleJobAdding) {
					addAllToConvert();
				} else {
					currentConvProfToAdd.setSourceVideoToConvert(currentVideoToConvertToAdd
							.getVideoPath());
					addToConvert();
				}
				closeiPodSettings();
			} else {
				Utils.errorMsg(iPodCustomFrame, lang.bitrateWidthIntegers);
			}
		} else if ("cancel3GP".equals(e.getActionCommand())) {
			close3GPSettings();
			currentConvProfToAdd = null;
		} else if ("confirm3GP".equals(e.getActionCommand())) {
			boolean checkFields = Utils.isInteger(bitrateField.getText());
			if (checkFields) {
				currentConvProfToAdd = new ConversionProfile(ConversionProfile
						.getIntProfileQuality(profileChoices.getSelectedItem()
								.toString()), ConversionProfile
						.getIntVideoFilter(String.valueOf(sourceCombo
								.getSelectedItem())), this);
				// set external audio file
				currentConvProfToAdd.setAudioFile(audioFileForConversion);
				currentConvProfToAdd.setSourceVideoFramerate(sourceVideoFramerateString);
				currentConvProfToAdd.setDVDAudioLanguage(dvdAudioLang);
				if ((manualAspectRatioForProfile.equals("Auto"))
						|| (manualAspectRatioForProfile.equals("")||(!Utils.isNumeric(manualAspectRatioForProfile))||
						Double.parseDouble(manualAspectRatioForProfile)<=0)
						|| (manualAspectRatioForProfile.equals("0"))) {
					currentConvProfToAdd.setAspectRatio("");
				} else {
					currentConvProfToAdd.setAspectRatio(manualAspectRatioForProfile);
					currentConvProfToAdd.setForcedAR(true);
				}
				// set audio gain
				currentConvProfToAdd.setAudioAmp(audioAmpForProfile);
				currentConvProfToAdd.setVideoBitrate(bitrateField.getText());
				currentConvProfToAdd.setCustomWidth(Integer
						.parseInt(widthCombo.getSelectedItem().toString()));
				if (fpsCombo != null) {
					frameRate = fpsCombo.getSelectedItem().toString();
					currentConvProfToAdd.setFrameRate(frameRate);
				}
				// set subtitles and sizes if any
				if (!subtitleTextField.getText().equals("")) {
					currentConvProfToAdd.setSubtitles(new File(subtitleTextField
							.getText()), Integer.parseInt(subsSize
							.getSelectedItem().toString()));
				}
				// part encode
				if (Utils.isInteger(framesToEncodeForProfile)) {
					currentConvProfToAdd.setNumberOfFramesToEncode(Integer
							.parseInt(framesToEncodeForProfile));
				}
				if (Utils.isInteger(secondsToSkipForProfile)) {
					currentConvProfToAdd.setSkippedSeconds(Integer
							.parseInt(secondsToSkipForProfile));
				}
				// set raw transcode
				currentConvProfToAdd.setRawTranscode(rawTranscode.isSelected());
				if (multipleJobAdding) {
					addAllToConvert();
				} else {
					currentConvProfToAdd.setSourceVideoToConvert(currentVideoToConvertToAdd
							.getVideoPath());
					addToConvert();
				}
				close3GPSettings();
			} else {
				Utils.errorMsg(phone3GPCustomFrame, lang.bitrateWidthIntegers);
			}
		} else if ("cancelWmv".equals(e.getActionCommand())) {
			closeWMVSettings();
			currentConvProfToAdd = null;
		} else if ("confirmWmv".equals(e.getActionCommand())) {
			boolean checkFields = Utils.isInteger(bitrateField.getText());
			if (checkFields) {
				checkFields = Utils.isInteger(widthField.getText());
			}
			if (checkFields) {
				currentConvProfToAdd = new ConversionProfile(ConversionProfile
						.getIntProfileQuality(profileChoices.getSelectedItem()
								.toString()), ConversionProfile
						.getIntVideoFilter(String.valueOf(sourceCombo
								.getSelectedItem())), this);
				// set external audio file
				currentConvProfToAdd.setAudioFile(audioFileForConversion);
				currentConvProfToAdd.setSourceVideoFramerate(sourceVideoFramerateString);
				currentConvProfToAdd.setDVDAudioLanguage(dvdAudioLang);
				if ((manualAspectRatioForProfile.equals("Auto"))
						|| (manualAspectRatioForProfile.equals("")||(!Utils.isNumeric(manualAspectRatioForProfile))||
						Double.parseDouble(manualAspectRatioForProfile)<=0)
						|| (manualAspectRatioForProfile.equals("0"))) {
					currentConvProfToAdd.setAspectRatio("");
				} else {
					currentConvProfToAdd.setAspectRatio(manualAspectRatioForProfile);
					currentConvProfToAdd.setForcedAR(true);
				}
				// set audio gain
				currentConvProfToAdd.setAudioAmp(audioAmpForProfile);
				currentConvProfToAdd.setAudioCodec(wmaCodecCombo.getSelectedItem().toString());
				currentConvProfToAdd.setChannels(channelsCombo.getSelectedItem().toString());
				currentConvProfToAdd.setSamplingRate(samplingRateCombo.getSelectedItem().toString());
				currentConvProfToAdd.setAudioBitrate(audioBitrateCombo.getSelectedItem().toString());
				currentConvProfToAdd.setVideoCodec(wmvCodecCombo.getSelectedItem().toString());
				currentConvProfToAdd.setVideoBitrate(bitrateField.getText());
				currentConvProfToAdd.setFFDeInterlace(deinterlaceCheckBox.isSelected());
				currentConvProfToAdd.setCustomWidth(Integer.parseInt(widthField.getText()));
				if (fpsCombo != null) {
					frameRate = fpsCombo.getSelectedItem().toString();
					currentConvProfToAdd.setFrameRate(frameRate);
				}
				// set subtitles and sizes if any
				if (!subtitleTextField.getText().equals("")) {
					currentConvProfToAdd.setSubtitles(new File(subtitleTextField
							.getText()), Integer.parseInt(subsSize
							.getSelectedItem().toString()));
				}
				// part encode
				if (Utils.isInteger(framesToEncodeForProfile)) {
					currentConvProfToAdd.setNumberOfFramesToEncode(Integer
							.parseInt(framesToEncodeForProfile));
				}
				if (Utils.isInteger(secondsToSkipForProfile)) {
					currentConvProfToAdd.setSkippedSeconds(Integer
							.parseInt(secondsToSkipForProfile));
				}
				// set raw transcode
				currentConvProfToAdd.setRawTranscode(rawTranscode.isSelected());
				if (multipleJobAdding) {
					addAllToConvert();
				} else {
					currentConvProfToAdd.setSourceVideoToConvert(currentVideoToConvertToAdd
							.getVideoPath());
					addToConvert();
				}
				closeWMVSettings();
			} else {
				Utils.errorMsg(wmvCustomFrame, lang.bitrateWidthIntegers);
			}
		} else if ("cancelZune".equals(e.getActionCommand())) {
			closeZuneSettings();
			currentConvProfToAdd = null;
		} else if ("confirmZune".equals(e.getActionCommand())) {
			boolean checkFields = Utils.isInteger(bitrateField.getText());
			if (checkFields) {
				checkFields = Utils.isInteger(widthField.getText());
			}
			if (checkFields) {
				currentConvProfToAdd = new ConversionProfile(ConversionProfile
						.getIntProfileQuality(profileChoices.getSelectedItem()
								.toString()), ConversionProfile
						.getIntVideoFilter(String.valueOf(sourceCombo
								.getSelectedItem())), this);
				// set external audio file
				currentConvProfToAdd.setAudioFile(audioFileForConversion);
				currentConvProfToAdd.setAudioCodec(wmaCodecCombo.getSelectedItem().toString());
				currentConvProfToAdd.setChannels(channelsCombo.getSelectedItem().toString());
				currentConvProfToAdd.setSamplingRate(samplingRateCombo.getSelectedItem().toString());
				currentConvProfToAdd.setAudioBitrate(audioBitrateCombo.getSelectedItem().toString());
				currentConvProfToAdd.setVideoCodec(wmvCodecCombo.getSelectedItem().toString());
				currentConvProfToAdd.setVideoBitrate(bitrateField.getText());
				currentConvProfToAdd.setFFDeInterlace(deinterlaceCheckBox.isSelected());
				currentConvProfToAdd.setCustomWidth(Integer.parseInt(widthField.getText()));
				currentConvProfToAdd.setSourceVideoFramerate(sourceVideoFramerateString);
				currentConvProfToAdd.setDVDAudioLanguage(dvdAudioLang);
				if (fpsCombo != null) {
					frameRate = fpsCombo.getSelectedItem().toString();
					currentConvProfToAdd.setFrameRate(frameRate);
				}
				if ((manualAspectRatioForProfile.equals("Auto"))
						|| (manualAspectRatioForProfile.equals("")||(!Utils.isNumeric(manualAspectRatioForProfile))||
						Double.parseDouble(manualAspectRatioForProfile)<=0)
						|| (manualAspectRatioForProfile.equals("0"))) {
					currentConvProfToAdd.setAspectRatio("");
				} else {
					currentConvProfToAdd.setAspectRatio(manualAspectRatioForProfile);
					currentConvProfToAdd.setForcedAR(true);
				}
				// part encode
				if (Utils.isInteger(framesToEncodeForProfile)) {
					currentConvProfToAdd.setNumberOfFramesToEncode(Integer
							.parseInt(framesToEncodeForProfile));
				}
				if (Utils.isInteger(secondsToSkipForProfile)) {
					currentConvProfToAdd.setSkippedSeconds(Integer
							.parseInt(secondsToSkipForProfile));
				}
				// set audio gain
				currentConvProfToAdd.setAudioAmp(audioAmpForProfile);
				// set subtitles and sizes if any
				if (!subtitleTextField.getText().equals("")) {
					currentConvProfToAdd.setSubtitles(new File(subtitleTextField
							.getText()), Integer.parseInt(subsSize
							.getSelectedItem().toString()));
				}
				// set raw transcode
				currentConvProfToAdd.setRawTranscode(rawTranscode.isSelected());
				if (multipleJobAdding) {
					addAllToConvert();
				} else {
					currentConvProfToAdd.setSourceVideoToConvert(currentVideoToConvertToAdd
							.getVideoPath());
					addToConvert();
				}
				closeZuneSettings();
			} else {
				Utils.errorMsg(zuneCustomFrame, lang.bitrateWidthIntegers);
			}
		} else if ("cancelGenMjpeg".equals(e.getActionCommand())) {
			closeMjpegSettings();
			currentConvProfToAdd = null;
		} else if ("confirmGenMjpeg".equals(e.getActionCommand())) {
			boolean checkFields = Utils.isInteger(bitrateField.getText());
			if (checkFields) {
				checkFields = Utils.isInteger(widthField.getText());
			}
			if (checkFields) {
				currentConvProfToAdd = new ConversionProfile(ConversionProfile
						.getIntProfileQuality(profileChoices.getSelectedItem()
								.toString()), ConversionProfile
						.getIntVideoFilter(String.valueOf(sourceCombo
								.getSelectedItem())), this);
				// set external audio file
				currentConvProfToAdd.setAudioFile(audioFileForConversion);
				currentConvProfToAdd.setChannels(channelsCombo.getSelectedItem().toString());
				currentConvProfToAdd.setSamplingRate(samplingRateCombo.getSelectedItem().toString());
				currentConvProfToAdd.setAudioBitrate(audioBitrateCombo.getSelectedItem().toString());
				currentConvProfToAdd.setVideoBitrate(bitrateField.getText());
				currentConvProfToAdd.setCustomWidth(Integer.parseInt(widthField.getText()));
				currentConvProfToAdd.setAudioCodec(wmaCodecCombo.getSelectedItem().toString());
				currentConvProfToAdd.setSourceVideoFramerate(sourceVideoFramerateString);
				currentConvProfToAdd.setDVDAudioLanguage(dvdAudioLang);
				if (fpsCombo != null) {
					frameRate = fpsCombo.getSelectedItem().toString();
					currentConvProfToAdd.setFrameRate(frameRate);
				}
				if ((manualAspectRatioForProfile.equals("Auto"))
						|| (manualAspectRatioForProfile.equals("")||(!Utils.isNumeric(manualAspectRatioForProfile))||
						Double.parseDouble(manualAspectRatioForProfile)<=0)
						|| (manualAspectRatioForProfile.equals("0"))) {
					currentConvProfToAdd.setAspectRatio("");
				} else {
					currentConvProfToAdd.setAspectRatio(manualAspectRatioForProfile);
					currentConvProfToAdd.setForcedAR(true);
				}
				// part encode
				if (Utils.isInteger(framesToEncodeForProfile)) {
					currentConvProfToAdd.setNumberOfFramesToEncode(Integer
							.parseInt(framesToEncodeForProfile));
				}
				if (Utils.isInteger(secondsToSkipForProfile)) {
					currentConvProfToAdd.setSkippedSeconds(Integer
							.parseInt(secondsToSkipForProfile));
				}
				// set audio gain
				currentConvProfToAdd.setAudioAmp(audioAmpForProfile);
				// set subtitles and sizes if any
				if (!subtitleTextField.getText().equals("")) {
					currentConvProfToAdd.setSubtitles(new File(subtitleTextField
							.getText()), Integer.parseInt(subsSize
							.getSelectedItem().toString()));
				}
				// Only the exact text "mencoder" selects mencoder; any other encoder text, or a
				// null item, means ffmpeg.
				if (String.valueOf(encoderCombo.getSelectedItem()).equals(
						"mencoder")) {
					currentConvProfToAdd.setMencoderSelected(true);
				} else {
					currentConvProfToAdd.setMencoderSelected(false);
				}
				// set raw transcode
				currentConvProfToAdd.setRawTranscode(rawTranscode.isSelected());
				if (multipleJobAdding) {
					addAllToConvert();
				} else {
					currentConvProfToAdd.setSourceVideoToConvert(currentVideoToConvertToAdd
							.getVideoPath());
					addToConvert();
				}
				closeMjpegSettings();
			} else {
				Utils.errorMsg(mjpegCustomFrame, lang.bitrateWidthIntegers);
			}
		} else if ("cancelFlash".equals(e.getActionCommand())) {
			closeFlashSettings();
			currentConvProfToAdd = null;
		} else if ("confirmFlash".equals(e.getActionCommand())) {
			boolean checkFields = Utils.isInteger(bitrateField.getText());
			if (checkFields) {
				checkFields = Utils.isInteger(widthField.getText());
			}
			if (checkFields) {
				currentConvProfToAdd = new ConversionProfile(ConversionProfile
						.getIntProfileQuality(profileChoices.getSelectedItem()
								.toString()), ConversionProfile
						.getIntVideoFilter(String.valueOf(sourceCombo
								.getSelectedItem())), this);
				// set external audio file
				currentConvProfToAdd.setAudioFile(audioFileForConversion);
				currentConvProfToAdd.setChannels(channelsCombo.getSelectedItem().toString());
				currentConvProfToAdd.setSamplingRate(samplingRateCombo.getSelectedItem().toString());
				currentConvProfToAdd.setAudioBitrate(audioBitrateCombo.getSelectedItem().toString());
				currentConvProfToAdd.setVideoBitrate(bitrateField.getText());
				currentConvProfToAdd.setCustomWidth(Integer.parseInt(widthField.getText()));
				currentConvProfToAdd.setSourceVideoFramerate(sourceVideoFramerateString);
				currentConvProfToAdd.setDVDAudioLanguage(dvdAudioLang);
				if (fpsCombo != null) {
					frameRate = fpsCombo.getSelectedItem().toString();
					currentConvProfToAdd.setFrameRate(frameRate);
				}
				if ((manualAspectRatioForProfile.equals("Auto"))
						|| (manualAspectRatioForProfile.equals("")||(!Utils.isNumeric(manualAspectRatioForProfile))||
						Double.parseDouble(manualAspectRatioForProfile)<=0)
						|| (manualAspectRatioForProfile.equals("0"))) {
					currentConvProfToAdd.setAspectRatio("");
				} else {
					currentConvProfToAdd.setAspectRatio(manualAspectRatioForProfile);
					currentConvProfToAdd.setForcedAR(true);
				}
				// part encode
				if (Utils.isInteger(framesToEncodeForProfile)) {
					currentConvProfToAdd.setNumberOfFramesToEncode(Integer
							.parseInt(framesToEncodeForProfile));
				}
				if (Utils.isInteger(secondsToSkipForProfile)) {
					currentConvProfToAdd.setSkippedSeconds(Integer
							.parseInt(secondsToSkipForProfile));
				}
				// set audio gain
				currentConvProfToAdd.setAudioAmp(audioAmpForProfile);
				// set subtitles and sizes if any
				if (!subtitleTextField.getText().equals("")) {
					currentConvProfToAdd.setSubtitles(new File(subtitleTextField
							.getText()), Integer.parseInt(subsSize
							.getSelectedItem().toString()));
				}
				// set raw transcode
				currentConvProfToAdd.setRawTranscode(rawTranscode.isSelected());
				// noSound may be absent; in that case the profile keeps its own value.
				if (noSound != null) {
					currentConvProfToAdd.setNoSound(noSound.isSelected());
				}
				if (multipleJobAdding) {
					addAllToConvert();
				} else {
					currentConvProfToAdd.setSourceVideoToConvert(currentVideoToConvertToAdd
							.getVideoPath());
					addToConvert();
				}
				closeFlashSettings();
			} else {
				Utils.errorMsg(flashCustomFrame, lang.bitrateWidthIntegers);
			}
		} else if ("cancelPSP".equals(e.getActionCommand())) {
			closePSPSettings();
			currentConvProfToAdd = null;
		} else if ("confirmPSP".equals(e.getActionCommand())) {
			boolean checkFields = Utils.isInteger(bitrateField.getText());
			if (checkFields) {
				currentConvProfToAdd = new ConversionProfile(ConversionProfile
						.getIntProfileQuality(profileChoices.getSelectedItem()
								.toString()), ConversionProfile
						.getIntVideoFilter(String.valueOf(sourceCombo
								.getSelectedItem())), this);
				// set external audio file
				currentConvProfToAdd.setAudioFile(audioFileForConversion);
				currentConvProfToAdd.setChannels(channelsCombo.getSelectedItem().toString());
				currentConvProfToAdd.setSamplingRate(samplingRateCombo.getSelectedItem().toString());
				currentConvProfToAdd.setAudioAmp(audioAmpForProfile);
				currentConvProfToAdd.setAudioBitrate(audioBitrateCombo.getSelectedItem().toString());
				currentConvProfToAdd.setVideoBitrate(bitrateField.getText());
				currentConvProfToAdd.setCustomWidth(Integer
						.parseInt(widthCombo.getSelectedItem().toString()));
				// The box may be absent, and then the profile keeps its own deinterlace setting.
				if (deinterlaceCheckBox != null) {
					currentConvProfToAdd.setFFDeInterlace(deinterlaceCheckBox
							.isSelected());
				}
				// The field is cleared once it has been read. The null check above then decides
				// whether a later PSP confirm sets deinterlacing at all.
				deinterlaceCheckBox = null;
				currentConvProfToAdd.setSourceVideoFramerate(sourceVideoFramerateString);
				currentConvProfToAdd.setDVDAudioLanguage(dvdAudioLang);
				if ((manualAspectRatioForProfile.equals("Auto"))
						|| (manualAspectRatioForProfile.equals("")||(!Utils.isNumeric(manualAspectRatioForProfile))||
						Double.parseDouble(manualAspectRatioForProfile)<=0)
						|| (manualAspectRatioForProfile.equals("0"))) {
					currentConvProfToAdd.setAspectRatio("");
				} else {
					currentConvProfToAdd.setAspectRatio(manualAspectRatioForProfile);
					currentConvProfToAdd.setForcedAR(true);
				}
				if (fpsCombo != null) {
					frameRate = fpsCombo.getSelectedItem().toString();
					currentConvProfToAdd.setFrameRate(frameRate);
				}
				// part encode
				if (Utils.isInteger(framesToEncodeForProfile)) {
					currentConvProfToAdd.setNumberOfFramesToEncode(Integer
							.parseInt(framesToEncodeForProfile));
				}
				if (Utils.isInteger(secondsToSkipForProfile)) {
					currentConvProfToAdd.setSkippedSeconds(Integer
							.parseInt(secondsToSkipForProfile));
				}
				// set subtitles and sizes if any
				if (!subtitleTextField.getText().equals("")) {
					currentConvProfToAdd.setSubtitles(new File(subtitleTextField
							.getText()), Integer.parseInt(subsSize
							.getSelectedItem().toString()));
				}
				// set raw transcode
				currentConvProfToAdd.setRawTranscode(rawTranscode.isSelected());
				if ((multipleJobAdding)) {
					addAllToConvert();
				} else {
					currentConvProfToAdd.setSourceVideoToConvert(currentVideoToConvertToAdd
							.getVideoPath());
					addToConvert();
				}
				closePSPSettings();
			} else {
				Utils.errorMsg(pspCustomFrame, lang.bitrateWidthIntegers);
			}
		} else if ("killProgram".equals(e.getActionCommand())) {
			killProgram();
		} else if ("saveTagTomp4".equals(e.getActionCommand())) {
			savemp4Tag();
		} else if ("saveAllmp4Tags".equals(e.getActionCommand())) {
			saveAllmp4Tags();
		} else if ("profileChanged".equals(e.getActionCommand())) {
			// Wrapping is turned off before the new details are set, so each line of the details
			// stays on one row.
			conversionProfileDetailsList.setLineWrap(false);
			String currentProfileDetails = ConversionProfile
					.getProfileDetails(ConversionProfile
							.getIntProfileQuality(profileChoices
									.getSelectedItem().toString()));
			conversionProfileDetailsList.setText(currentProfileDetails);
			// noSound and newFFMpeg are cleared and disabled on every profile change. Only the
			// branches below enable them again: newFFMpeg for FFMPEG and noSound for the flash
			// profiles.
			noSound.setSelected(false);
			noSound.setEnabled(false);
			newFFMpeg.setSelected(false);
			newFFMpeg.setEnabled(false);
			if (ConversionProfile.isMencoderProfile(ConversionProfile
					.getIntProfileQuality(profileChoices.getSelectedItem()
							.toString()), this)) {
				framesToEncode.setEnabled(true);
				secondsToSkip.setEnabled(true);
				subtitleBrowseButton.setEnabled(true);
				subsSize.setEnabled(true);
				manualAudioAmp.setEnabled(true);
				manualAspectRatio.setEnabled(true);
				audioLanguageCombo.setEnabled(true);
				sourceCombo.setEnabled(true);
				// raw transcode is only available for vob input
				if (currentVideoToConvertToAdd != null) {
					// Raw transcode is always cleared on a profile change. It stays selectable
					// only when the current video has a vob extension.
					if (!Utils.getExtension(
							new File(currentVideoToConvertToAdd.getVideoPath()))
							.equals("vob")) {
						rawTranscode.setSelected(false);
						rawTranscode.setEnabled(false);
					} else {
						rawTranscode.setSelected(false);
						rawTranscode.setEnabled(true);
					}
				}
				// Part encoding is switched off again for both 3GP profiles, even though they pass
				// the mencoder profile test above.
				if (ConversionProfile
						.getIntProfileQuality(profileChoices.getSelectedItem()
								.toString()) == ConversionProfile.PHONE_3GP
						|| ConversionProfile
								.getIntProfileQuality(profileChoices
										.getSelectedItem().toString()) == ConversionProfile.PHONE_3GP_CUSTOM) {
					framesToEncode.setEnabled(false);
					secondsToSkip.setEnabled(false);
				}
			} else {
				subtitleBrowseButton.setEnabled(false);
				subsSize.setEnabled(false);
				manualAudioAmp.setEnabled(false);
				manualAspectRatio.setEnabled(false);
				framesToEncode.setEnabled(false);
				secondsToSkip.setEnabled(false);
				sourceCombo.setEnabled(false);
				// raw transcode and audio language are only available for
				// vob input
				if (currentVideoToConvertToAdd != null) {
					if (!Utils.getExtension(
							new File(currentVideoToConvertToAdd.getVideoPath()))
							.equals("vob")) {
						rawTranscode.setSelected(false);
						rawTranscode.setEnabled(false);
						audioLanguageCombo.setEnabled(false);
					} else {
						rawTranscode.setSelected(false);
						rawTranscode.setEnabled(true);
						audioLanguageCombo.setEnabled(true);
					}
				}
				// FFMPEG is not a mencoder profile, but it still gets part encoding, audio gain,
				// manual aspect and the newer codec names.
				if (ConversionProfile
						.getIntProfileQuality(profileChoices.getSelectedItem()
								.toString()) == ConversionProfile.FFMPEG) {
					framesToEncode.setEnabled(true);
					secondsToSkip.setEnabled(true);
					manualAudioAmp.setEnabled(true);
					manualAspectRatio.setEnabled(true);
					newFFMpeg.setEnabled(true);
				}
			}
			// the no sound option is only available for flash
			if (ConversionProfile
					.getIntProfileQuality(profileChoices.getSelectedItem()
							.toString()) == ConversionProfile.FLASH_FAST
					|| ConversionProfile.getIntProfileQuality(profileChoices
							.getSelectedItem().toString()) == ConversionProfile.FLASH_SLOW
					|| ConversionProfile.getIntProfileQuality(profileChoices
							.getSelectedItem().toString()) == ConversionProfile.FLASH_CUSTOM) {
				// This runs after both branches, so the flash profiles get noSound back whichever
				// branch ran.
				noSound.setEnabled(true);
				noSound.setSelected(false);
			}
			if (multipleJobAdding) {
				rawTranscode.setSelected(false);
				rawTranscode.setEnabled(false);
				// Batch mode has no single current video, so the per-video options are switched
				// off. This also keeps browseSubs out of reach, and that handler reads the current
				// video's path.
				subtitleBrowseButton.setEnabled(false);
				subsSize.setEnabled(false);
				// automatic crop detection cannot work for all videos
				autoCropDetection.setEnabled(false);
			}
			// The content pane is repainted at once so the enabled and disabled states show
			// without waiting for a later repaint.
			conversionProfilesChoice.getContentPane().paintAll(conversionProfilesChoice.getContentPane().getGraphics());
		} else if ("addAllToConvert".equals(e.getActionCommand())) {
			// The job list is created again if it was set to null, before any job can be added.
			if (batchJobList == null) {
				batchJobList = new ArrayList<ConvertingJob>();
			}
			if (videosListTable.getRowCount() > 0) {
				multipleJobAdding = true;
				// A null current video marks batch mode, alongside multipleJobAdding. Every
				// confirm handler checks the flag before it reads the video path.
				currentVideoToConvertToAdd = null;
				showConversionProfiles();
			}
		} else if ("addToConvert".equals(e.getActionCommand())) {
			if (batchJobList == null) {
				batchJobList = new ArrayList<ConvertingJob>();
			}
			if (videosListTable.getRowCount() > 0) {
				multipleJobAdding = false;
				int selectedVideoRow = 0;
				// The video is picked in this order: the selected row, else the row under the last
				// right-click, else the first row. Each is a view index and is converted to a
				// model index before the ID lookup, because sorting or filtering can reorder the
				// view.
				if (videosListTable.getSelectedRow() == -1) {
					if (rightClickedPoint != null) {
						errorLogWriter.println("No video Selected");
						if (videosListTable.rowAtPoint(rightClickedPoint) != -1) {
							// select the right-clicked video
							selectedVideoRow = videosListTable
									.convertRowIndexToModel(videosListTable
											.rowAtPoint(rightClickedPoint));
							errorLogWriter.println("Selecting video clicked above");
						} else {
							// select first video
							selectedVideoRow = videosListTable
									.convertRowIndexToModel(0);
							errorLogWriter.println("Selecting first video");
						}
					} else {
						selectedVideoRow = videosListTable.convertRowIndexToModel(0);
						errorLogWriter.println("Selecting first video");
					}
				} else {
					selectedVideoRow = videosListTable
							.convertRowIndexToModel(videosListTable
									.getSelectedRow());
				}
				int tempVideoID = getVideoListTable().getTableModel()
						.getVideoID(selectedVideoRow);
				currentVideoToConvertToAdd = getVideoListTable()
						.getVideoLibrary().getVideoFromID(tempVideoID);
				// The profile window opens only when the ID resolves to a video, and the confirm
				// handlers rely on that.
				if (currentVideoToConvertToAdd != null) {
					showConversionProfiles();
				}
			}
		} else if ("deleteConvertJob".equals(e.getActionCommand())) {
			deleteConvertJob();
		} else if ("deleteAllJobs".equals(e.getActionCommand())) {
			deleteAllConvertJobs();
		} else if ("disableConvertJob".equals(e.getActionCommand())) {
			disableConvertJob();
		} else if ("enableConvertJob".equals(e.getActionCommand())) {
			enableConvertJob();
		} else if ("conversionCancelled".equals(e.getActionCommand())) {
			conversionCancelled = true;
			// conversionCancelled is set even when nothing is running; only the message differs.
			if (convertingProcess != null) {
				cancelCurrentConversion();
			} else {
				displayMessage(-1, lang.noConversionToCancel);
			}
		} else if ("saveLibrary".equals(e.getActionCommand())) {
			// The path is relative, so the file is resolved against the working directory. The
			// backup below works the same way.
			if (getVideoListTable().getVideoLibrary().saveLibraryXml(new File("./resources/library.xml"))) {
				displayMessage(-1, lang.librarySavedSuccessfully);
			}
		} else if ("backupLibrary".equals(e.getActionCommand())) {
			if (getVideoListTable().getVideoLibrary().saveLibraryXml(new File("./resources/backedupLibrary.xml"))) {
				displayMessage(-1, lang.libraryBackedupSuccessfully);
			}
		} else if ("changeConfig".equals(e.getActionCommand())) {
			changeConfig();
		} else if ("conversionLog".equals(e.getActionCommand())) {
			conversionLog();
		} else if ("showConversionList".equals(e.getActionCommand())) {
			showConversionList(1);
		} else if ("convertSelectedVideos".equals(e.getActionCommand())) {
			convertSelectedVideos();
		} else if ("confirmProfileChoice".equals(e.getActionCommand())) {
			dvdAudioLang = audioLanguageCombo.getSelectedItem().toString();
			sourceVideoFramerateString = sourceFramerate.getSelectedItem().toString();
			// The choices are copied into the *ForProfile fields here because the custom settings
			// windows opened below build the profile later, after this window has closed. A
			// disabled aspect box stores an empty string.
			if ((manualAspectRatio != null)&&(manualAspectRatio.isEnabled())&& (manualAspectRatio.getText() != null)){
				manualAspectRatioForProfile = manualAspectRatio.getText();
			} else {
				manualAspectRatioForProfile = "";
			}
			// Only an enabled, non-empty integer other than "0" counts as a gain. Anything else
			// stores an empty string and shows "0" again, so a gain of zero is handled the same as
			// no gain.
			if ((manualAudioAmp != null)
					&& (manualAudioAmp.getText() != null)&& (manualAudioAmp.isEnabled()) &&(!manualAudioAmp.getText().equals(""))&&(Utils.isInteger(manualAudioAmp.getText()))&&(!manualAudioAmp.getText().equals("0"))) {
				audioAmpForProfile = manualAudioAmp.getText();
			} else {
				audioAmpForProfile = "";
				manualAudioAmp.setText("0");
			}
			// "All", "0", empty, disabled or non-integer input all mean the whole video. The
			// stored value becomes an empty string and the box shows "All" again.
			if ((framesToEncode != null) && (framesToEncode.getText() != null)&& (framesToEncode.isEnabled())&&(!framesToEncode.getText().equals("")) && (!framesToEncode.getText().equals("All"))&& (Utils.isInteger(framesToEncode.getText()))&&(!framesToEncode.getText().equals("0"))) {
				framesToEncodeForProfile = framesToEncode.getText();
			} else {
				framesToEncodeForProfile = "";
				framesToEncode.setText("All");
			}
			// Skipping works the same way: only an enabled integer other than "0" is kept, and
			// anything else stores an empty string and shows "0".
			if ((secondsToSkip != null) && (secondsToSkip.getText() != null)&& (secondsToSkip.isEnabled())&&(!secondsToSkip.getText().equals(""))&&(Utils.isInteger(secondsToSkip.getText()))&& (!secondsToSkip.getText().equals("0"))) {
				secondsToSkipForProfile = secondsToSkip.getText();
			} else {
				secondsToSkipForProfile = "";
				secondsToSkip.setText("0");
			}
			int profileChoice = ConversionProfile
					.getIntProfileQuality(profileChoices.getSelectedItem()
							.toString());
			// Custom profiles only record the crop mode here and then hand over to their own
			// settings window. Their profile object is built when that window's confirm button is
			// pressed.
			if (profileChoice == ConversionProfile.H264_CUSTOM) {
				if (autoCropDetection.isSelected()) {
					manualCrop = false;
				} else {
					manualCrop = true;
				}
				closeProfileChoiceWindow();
				showCustomH264Settings();
			} else if (profileChoice == ConversionProfile.XVID_CUSTOM) {
				if (autoCropDetection.isSelected()) {
					manualCrop = false;
				} else {
					manualCrop = true;
				}
				closeProfileChoiceWindow();
				showCustomXvidSettings();
			} else if (profileChoice == ConversionProfile.IPOD_AUTO_AVC_CUSTOM) {
				if (autoCropDetection.isSelected()) {
					manualCrop = false;
				} else {
					manualCrop = true;
				}
				closeProfileChoiceWindow();
				showCustomAVCiPodSettings();
			} else if (profileChoice == ConversionProfile.PHONE_3GP_CUSTOM) {
				if (autoCropDetection.isSelected()) {
					manualCrop = false;
				} else {
					manualCrop = true;
				}
				closeProfileChoiceWindow();
				showCustom3GPSettings();
			} else if (profileChoice == ConversionProfile.WIN_MEDIA_CUSTOM) {
				if (autoCropDetection.isSelected()) {
					manualCrop = false;
				} else {
					manualCrop = true;
				}
				closeProfileChoiceWindow();
				showCustomWinMediaSettings();
			} else if (profileChoice == ConversionProfile.ZUNE) {
				if (autoCropDetection.isSelected()) {
					manualCrop = false;
				} else {
					manualCrop = true;
				}
				closeProfileChoiceWindow();
				showCustomZuneSettings();
			} else if (profileChoice == ConversionProfile.MJPEG_GEN) {
				if (autoCropDetection.isSelected()) {
					manualCrop = false;
				} else {
					manualCrop = true;
				}
				closeProfileChoiceWindow();
				showCustomMjpegGENSettings();
			} else if (profileChoice == ConversionProfile.FLASH_CUSTOM) {
				if (autoCropDetection.isSelected()) {
					manualCrop = false;
				} else {
					manualCrop = true;
				}
				closeProfileChoiceWindow();
				showCustomFlashSettings();
			} else if (profileChoice == ConversionProfile.PSP_AUTO_CUSTOM) {
				if (autoCropDetection.isSelected()) {
					manualCrop = false;
				} else {
					manualCrop = true;
				}
				closeProfileChoiceWindow();
				showCustomPSPSettings();
			} else if (profileChoice == ConversionProfile.PSP_AUTO_AVC_CUSTOM) {
				if (autoCropDetection.isSelected()) {
					manualCrop = false;
				} else {
					manualCrop = true;
				}
				closeProfileChoiceWindow();
				showCustomAVCPSPSettings();
			} else if (profileChoice == ConversionProfile.IPOD_AUTO_CUSTOM) {
				if (autoCropDetection.isSelected()) {
					manualCrop = false;
				} else {
					manualCrop = true;
				}
				closeProfileChoiceWindow();
				showCustomiPodSettings();
			} else if (profileChoice == ConversionProfile.MENCODER) {
				if (autoCropDetection.isSelected()) {
					manualCrop = false;
				} else {
					manualCrop = true;
				}
				closeProfileChoiceWindow();
				showCustomMencoderSettings();
			} else if (profileChoice == ConversionProfile.FFMPEG) {
				if (autoCropDetection.isSelected()) {
					manualCrop = false;
				} else {
					manualCrop = true;
				}
				closeProfileChoiceWindow();
				showCustomFFMpegSettings();
			} else if (profileChoice == ConversionProfile.NINTENDO_DS) {
				if (autoCropDetection.isSelected()) {
					manualCrop = false;
				} else {
					manualCrop = true;
				}
			} else if ((profileChoice == ConversionProfile.DVD)
					|| (profileChoice == ConversionProfile.DVD_HIGH)) {
				if (autoCropDetection.isSelected()) {
					manualCrop = false;
				} else {
					manualCrop = true;
				}
				closeProfileChoiceWindow();
				showCustomDVDSettings();
			} else if (profileChoice != -1) {
				if (autoCropDetection.isSelected()) {
					manualCrop = false;
				} else {
					manualCrop = true;
				}
				// new conversion profile and video filter chosen
				currentConvProfToAdd = new ConversionProfile(ConversionProfile
						.getIntProfileQuality(profileChoices.getSelectedItem()
								.toString()), ConversionProfile
						.getIntVideoFilter(String.valueOf(sourceCombo
								.getSelectedItem())), this);
				currentConvProfToAdd.setAudioFile(audioFileForConversion);
				currentConvProfToAdd.setSourceVideoFramerate(sourceVideoFramerateString);
				currentConvProfToAdd.setDVDAudioLanguage(dvdAudioLang);
				// Only the two fixed flash profiles read the no-sound box here; FLASH_CUSTOM reads
				// it in its own confirm handler.
				if ((ConversionProfile
						.getIntProfileQuality(profileChoices.getSelectedItem()
								.toString()) == ConversionProfile.FLASH_FAST)
						|| (ConversionProfile
								.getIntProfileQuality(profileChoices
										.getSelectedItem().toString()) == ConversionProfile.FLASH_SLOW)) {
					currentConvProfToAdd.setNoSound(noSound.isSelected());
				}
				// set aspect ratio
				if ((manualAspectRatioForProfile.equals("Auto"))
						|| (manualAspectRatioForProfile.equals("")||(!Utils.isNumeric(manualAspectRatioForProfile))||
						Double.parseDouble(manualAspectRatioForProfile)<=0)||
						(manualAspectRatioForProfile.equals("0"))) {
					currentConvProfToAdd.setAspectRatio("");
				} else {
					currentConvProfToAdd.setAspectRatio(manualAspectRatioForProfile);
					currentConvProfToAdd.setForcedAR(true);
				}
				// set audio gain
				currentConvProfToAdd.setAudioAmp(audioAmpForProfile);
				// set subtitles and sizes if any
				if (!subtitleTextField.getText().equals("")) {
					currentConvProfToAdd.setSubtitles(new File(subtitleTextField
							.getText()), Integer.parseInt(subsSize
							.getSelectedItem().toString()));
				}
				// part encode
				if (Utils.isInteger(framesToEncodeForProfile)) {
					currentConvProfToAdd.setNumberOfFramesToEncode(Integer
							.parseInt(framesToEncodeForProfile));
				}
				if (Utils.isInteger(secondsToSkipForProfile)) {
					currentConvProfToAdd.setSkippedSeconds(Integer
							.parseInt(secondsToSkipForProfile));
				}
				// set raw transcode
				currentConvProfToAdd.setRawTranscode(rawTranscode.isSelected());
				// add all jobs
				if (multipleJobAdding) {
					addAllToConvert();
				} else {
					currentConvProfToAdd.setSourceVideoToConvert(currentVideoToConvertToAdd
							.getVideoPath());
					addToConvert();
				}
				closeProfileChoiceWindow();
			}
		} else if ("cancelProfileChoice".equals(e.getActionCommand())) {
			closeProfileChoiceWindow();
		} else if ("exportLibrary".equals(e.getActionCommand())) {
			if (exportLibrary()) {
				displayMessage(-1, lang.libraryExportedSuccessfully);
			}
		} else if ("importLibrary".equals(e.getActionCommand())) {
			if (importLibrary()) {
				displayMessage(-1, lang.libraryImportedSuccessfully);
			}
		} else if ("chooseMediaFolder".equals(e.getActionCommand())) {
			locateMediaFolder();
		} else if ("updateVLC".equals(e.getActionCommand())) {
			changeMediaPlayerLocation();
		} else if ("closeProgramSafely".equals(e.getActionCommand())) {
			closeProgramSafely(0);
		} else if ("cancelImport".equals(e.getActionCommand())) {
			// go to previous state
			rightSidePanel.setVisible(false);
			// rollBackVideos is indexed like the library. Null entries have no saved copy and are
			// skipped.
			for (int i = 0; i < rollBackVideos.length; i++) {
				if (rollBackVideos[i] != null) {
					updatedInfoLibrary.changeVideoInfo(
							rollBackVideos[i], i);
				}
			}
			updatedInfoLibrary = null;
			resetFilters();
			videoInfoFoundListPanel.removeAll();
			// The main panel is rebuilt with the list panel first and the side panel second. That
			// order sets their layout positions.
			mainPanel.removeAll();
			mainPanel.add(listsPanel);
			mainPanel.add(rightSidePanel);
			mainGUIFrame.getContentPane().paintAll(
					mainGUIFrame.getContentPane().getGraphics());
			mainPanel.paintAll(mainPanel.getGraphics());
			// The window goes back to its size from before the import view, if one was recorded;
			// null keeps the current size.
			if (dimensionBeforeResize != null) {
				mainGUIFrame.setSize(dimensionBeforeResize);
			}
			mainGUIFrame.paintAll(mainGUIFrame.getGraphics());
		} else if ("confirmImport".equals(e.getActionCommand())) {
			// The imported library replaces the live one before the filters and ordering are
			// applied again.
			getVideoListTable().setVideoLibrary(updatedInfoLibrary);
			getVideoListTable().getVideoLibrary().setAllShownVideos();
			resetFilters();
			organizeLibrary();
			rightSidePanel.setVisible(false);
			videoInfoFoundListPanel.removeAll();
			displayMessage(-1, lang.detailsUpdatedSuccessfully);
			mainPanel.removeAll();
			mainPanel.add(listsPanel);
			mainPanel.add(rightSidePanel);
			mainGUIFrame.getContentPane().paintAll(
					mainGUIFrame.getContentPane().getGraphics());
			mainPanel.paintAll(mainPanel.getGraphics());
			if (dimensionBeforeResize != null) {
				mainGUIFrame.setSize(dimensionBeforeResize);
			}
			updateTable();
			mainGUIFrame.paintAll(mainGUIFrame.getGraphics());
		} else if ("editVideo".equals(e.getActionCommand())) {
			editVideo();
		} else if ("editMultiVideo".equals(e.getActionCommand())) {
			editMultiVideo();
		} else if ("deleteVideo".equals(e.getActionCommand())) {
			deleteVideo();
		} else if ("deleteAllVideos".equals(e.getActionCommand())) {
			deleteCheckedVideos();
		} else if ("updateSelectedInfo".equals(e.getActionCommand())) {
			if (!updateSelectedVideo()) {
				displayMessage(-1, lang.noInfoFound);
			}
		} else if ("updateAllVideosInfo".equals(e.getActionCommand())) {
			updateAllVideosInfo();
		} else if ("editorMultiOk".equals(e.getActionCommand())) {
			setSystemBusy();
			EditorMultiConfirm editorMultiConfirm = new EditorMultiConfirm();
			editorMultiConfirm.addPropertyChangeListener(this);
			editorMultiConfirm.execute();
		} else if ("editorMultiCancel".equals(e.getActionCommand())) {
			editorFrame.dispose();
			editorFrame = null;
			errorLogWriter.println("Editor closed...");
		} else if ("editorOk".equals(e.getActionCommand())) {
			// save the edited video to the library
			int tempvideoID = getVideoListTable().getTableModel().getVideoID(currentEdition);
			// currentEdition holds a model index; the edited copy is stored by video ID so the row
			// order does not matter.
			editorTempLibrary.setVideoFromID(tempvideoID, editorVideo);
			getVideoListTable().setVideoLibrary(editorTempLibrary);
			if (saveEditorToLibrary()) {
				displayMessage(-1, lang.savedNewValuesToLibrary);
			}
			// update jtable selected video
			currentEdition = videosListTable.convertRowIndexToView(currentEdition);
			//force image updating
			int selectedRow = videosListTable.convertRowIndexToModel(currentEdition);
			VideoObject tempVideo = getVideoListTable()
					.getVideoLibrary().getVideoFromID(tempvideoID);
			// currentEdition went from model to view just above, and converting it back gives the
			// same model index, so selectedRow and this row agree.
			videosListTable.getTableModel().updateValue(tempVideo,videosListTable.convertRowIndexToModel(currentEdition));
			videosListTable.getTableModel().fireTableRowsUpdated(selectedRow,selectedRow);
			tempVideo = null;
			getVideoListTable().getVideoLibrary().setAllShownVideos();
			// reget all the details from the videos after selection when
			// updating
			organizeLibrary();
			editorFrame.dispose();
			editorFrame = null;
			errorLogWriter.println("Editor closed...");
		} else if ("editorCancel".equals(e.getActionCommand())) {
			// A fresh copy of the live library replaces the temporary one, dropping edits that
			// were not saved.
			errorLogWriter.println("Rolled back to previous library");
			// restore original library
			editorTempLibrary = new VideoLibrary(getVideoListTable()
					.getVideoLibrary(), this);
			// videoType is kept as text and is parsed to restore the combo's index.
			videoType
					.setSelectedIndex(Integer
							.valueOf(getVideoListTable().getVideoLibrary()
									.getVideosList()[currentEdition].videoType));
			updateEditorBoxes(editorTempLibrary.getVideosList()[currentEdition]);
			editorFrame.dispose();
			editorFrame = null;
			errorLogWriter.println("Editor closed...");
		} else if ("editorPreviousSel".equals(e.getActionCommand())) {
			// save the edited values, then move the editor to the previous
			// video
			int tempvideoID = getVideoListTable().getTableModel().getVideoID(currentEdition);
			editorTempLibrary.setVideoFromID(tempvideoID, editorVideo);
			getVideoListTable().setVideoLibrary(editorTempLibrary);
			if (saveEditorToLibrary()) {
				// update jtable data
				currentEdition = videosListTable.convertRowIndexToView(currentEdition);
				//force image updating
				int selectedRow = videosListTable.convertRowIndexToModel(currentEdition);
				VideoObject tempVideo = getVideoListTable()
						.getVideoLibrary().getVideoFromID(tempvideoID);
				videosListTable.getTableModel().updateValue(tempVideo,videosListTable.convertRowIndexToModel(currentEdition));
				videosListTable.getTableModel().fireTableRowsUpdated(selectedRow,selectedRow);
				tempVideo = null;
				// go back one videoobject
				if ((currentEdition - 1) < 0) {
					// Moving back from the first row wraps to the last, using view indices.
					// Example: with 5 rows, 0 goes to 4.
					currentEdition = videosListTable.getRowCount() - 1;
				} else {
					currentEdition = currentEdition - 1;
				}
			} else {
				// If saving fails the index is unchanged, so the editor stays on the same video.
				displayMessage(-1, lang.valuesNotSavedToLibrary);
			}
			getVideoListTable().getVideoLibrary().setAllShownVideos();
			// setRowSelectionInterval throws IllegalArgumentException for an index outside the
			// table. Failures here are logged instead of leaving the handler.
			try {
				if (videoTypeList.getSelectedIndex() != 0) {
					videoTypeList.setSelectedIndex(0);
					editorFrame.toFront();
				}
				organizeLibrary();
				videosListTable.setRowSelectionInterval(currentEdition, currentEdition);

				Rectangle rect = videosListTable.getCellRect(videosListTable.getSelectedRow(), videosListTable.getSelectedColumn(), true);
				videosListTable.scrollRectToVisible(rect);
			} catch (Exception ex) {
				errorLogWriter.println(ex);
				bugsLogChanged = true;
			}
			// currentEdition goes back to a model index before it is used on the library array.
			currentEdition = videosListTable.convertRowIndexToModel(currentEdition);
			updateEditorBoxes(editorTempLibrary.getVideosList()[currentEdition]);
		} else if ("editorNextSel".equals(e.getActionCommand())) {
			// save the edited values, then move the editor to the next video
			int tempvideoID = getVideoListTable().getTableModel().getVideoID(currentEdition);
			editorTempLibrary.setVideoFromID(tempvideoID, editorVideo);
			getVideoListTable().setVideoLibrary(editorTempLibrary);
			if (saveEditorToLibrary()) {
				// update jtable data
				currentEdition = videosListTable.convertRowIndexToView(currentEdition);
				//force image updating
				int selectedRow = videosListTable.convertRowIndexToModel(currentEdition);
				VideoObject tempVideo = getVideoListTable()
						.getVideoLibrary().getVideoFromID(tempvideoID);
				videosListTable.getTableModel().updateValue(tempVideo,videosListTable.convertRowIndexToModel(currentEdition));
				videosListTable.getTableModel().fireTableRowsUpdated(selectedRow,selectedRow);
				tempVideo = null;
				// Moving forward from the last row wraps to 0. Example: with 5 rows, 4 goes to 0.
				if (currentEdition + 1 >= videosListTable.getRowCount()) {
					currentEdition = 0;
				} else {
					currentEdition = currentEdition + 1;
				}
			} else {
				displayMessage(-1, lang.valuesNotSavedToLibrary);
			}
			getVideoListTable().getVideoLibrary().setAllShownVideos();
			try {
				if (videoTypeList.getSelectedIndex() != 0) {
					videoTypeList.setSelectedIndex(0);
					editorFrame.toFront();
				}
				organizeLibrary();
				videosListTable.setRowSelectionInterval(currentEdition, currentEdition);
				Rectangle rect = videosListTable.getCellRect(videosListTable.getSelectedRow(), videosListTable.getSelectedColumn(), true);
				videosListTable.scrollRectToVisible(rect);
			} catch (Exception ex) {
				errorLogWriter.println(ex);
				bugsLogChanged = true;
			}
			// Same conversion back to a model index as the previous-video branch.
			currentEdition = videosListTable.convertRowIndexToModel(currentEdition);
			updateEditorBoxes(editorTempLibrary.getVideosList()[currentEdition]);
		} else if ("comboChange".equals(e.getActionCommand())) {
			VideoObject currentVideoToEdit = editorTempLibrary
					.getVideosList()[currentEdition];
			// if the user changed the combo
			if (userModifiedVideoType) {
				// Only runs while the flag is true; when it is false, combo events leave the
				// edited video as it is.
				editorVideo = convertVideoType(0, currentVideoToEdit);
				if (editorVideo != null) {

				}
				// refresh the editor fields
				updateEditorBoxes(editorVideo);
			}
		} else {
			errorLogWriter.println("button init problem??");
		}

	}
}
