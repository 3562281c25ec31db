package DordeTro;
import java.awt.event.ActionListener;
import java.awt.event.ComponentListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionListener;

/**
 * Drives video conversion jobs one at a time and shows their progress in the conversion title, the
 * last-line field and the log list.
 */
public class VidPlayer 
implements ActionListener, WindowListener, ComponentListener, PropertyChangeListener, ItemListener, ChangeListener, ListSelectionListener, MouseListener, KeyListener {
 
		
	
	/**
	 * This is set when a job is cancelled, or when a step exits non-zero or lacks the video size.
	 */
	private boolean conversionCancelled;
	/**
	 * This is false when a job is refused or throws, and true after a job runs through.
	 */
	private boolean convertStatus;
	
	private ConversionProfile currentConvProf;
		
	private CropSettings manualCropSettings;
	
	private DroppableTable videosListTable;
	
	private File currentLogFile;
	
	/**
	 * This holds the width-to-height ratio of the output. Values below 1 are replaced by the
	 * detected size ratio.
	 */
	private float outputVideoAR;
	
	/**
	 * This holds the exit value of the last step: 0 means success, 1 a cancel and 3 an avi that
	 * cannot be muxed. Any other value is handled as an error.
	 */
	private int exitValue;
	
	private JCheckBox rawTranscode;
	
	private JLabel conversionTitle;
	
	private JTextAreaExtended conversionLogList = new JTextAreaExtended();
	
	private JTextField lastLineField;
	
	private long startTime;
	
	
	/**
	 * This is non-null while an external step is attached. It blocks a new job from starting.
	 */
	private Process convertingProcess;
	
	private String inputFileName;
	
	/**
	 * Output gathered from a step is added to the log list and then cleared, so each step's output
	 * appears once.
	 */
	private String inputHandlerMessages = "";
	
	/**
	 * This names the file produced by the last step. It is null after a muxing run that returned
	 * no name.
	 */
	private String outputFileName = "";
	
	private String totalConversionTime;
	
	private String videoConvertingFPS;
	/**
	 * Width and height are kept as text and parsed as integers for the aspect ratio.
	 */
	private String videoConvertingHeight;
	private String videoConvertingLength;
	private String videoConvertingWidth;
	
	private VideoObject currentVideoToConvert;
	
	/**
	 * This is set whenever an exception is written to the error log.
	 */
	public boolean bugsLogChanged;
	
	public ErrorLogWriter errorLogWriter;
	
	public Language lang = new Language();
	
	/**
	 * Runs one full job for currentVideoToConvert. The steps are raw transcode, info and crop
	 * detection, one or two encoding passes, and optional mp4 muxing. Returns true only when
	 * addConvertedVideoToLibrary reports success. A refused, cancelled or failed job returns
	 * false.
	 */
	public boolean convertTheNextVideo()
	{
		boolean convertFinished = false;
		
		errorLogWriter.println("Starting converstion");
		
		inputFileName = currentVideoToConvert.getVideoPath();
		
		try
		{
			// A non-null process means an encode is already running. The job is refused without
			// touching the current state, and convertStatus becomes false.
			if (convertingProcess != null)
			{
				displayMessage(-1, lang.encodingAlreadyRunning);
				
				
				
				convertStatus = false;		
			}
					
			else
			{
				// Single-pass, muxing-only and total job times are all measured from this start
				// time.
				startTime = System.currentTimeMillis();
				
				// The flag is reset so that a cancel from an earlier job does not stop this one.
				conversionCancelled = false;
				
				File mediaFolder = new File(videosListTable.getVideoLibrary().getMediaFolder());
				
				// A missing media folder that cannot be created is only reported. The job goes on.
				if (!mediaFolder.exists() && !mediaFolder.mkdirs())
				{
					displayMessage(-1, lang.couldNotLocateMediaFolder);
				}	
				
				
				conversionLogList.setText("");
				String rawTempFile = "";
				if (currentConvProf.getQualitySetting() == ConversionProfile.MP4_MUXING)
				{
					errorLogWriter.println("Starting mp4 muxing");
					// The muxing profile accepts only files whose extension is "avi", compared
					// case-insensitively. Every other file is aborted below.
					if (Utils.getExtension(new File(currentVideoToConvert.getVideoPath())).toLowerCase().equals("avi"))
					{
						errorLogWriter.println("Starting conversion, video info + crop");
						
						conversionTitle.setText("Video Info detection please wait...");
						
						try
						{
							lastLineField.setText("Detecting video info");
							conversionLogList.addLine("Detecting video info");
							
						}
						catch (Exception e)
						{
							bugsLogChanged = true;
							errorLogWriter.println(e);
						}
					
							lastLineField.setText("Detecting crop values");
							
							lastLineField.setText("Auto crop detection, this may take a few seconds...");
							
							conversionLogList.addLine("Auto crop detection");	
						
																					
						autoCropDetect(0);
						boolean errorDuringConversion = false;

						// Missing or empty frame rate or length from autoCropDetect counts as
						// failed detection, and no muxing is attempted.
						if (videoConvertingFPS ==null || videoConvertingLength == null || videoConvertingFPS.equals("") || videoConvertingLength.equals(""))
						{
							errorDuringConversion = true;
						}	

						if (!errorDuringConversion)
						{
							
							lastLineField.setText("Muxing avi to mp4...");
							conversionTitle.setText("Muxing avi to mp4...");
							conversionLogList.addLine("------------------------------");
							conversionLogList.addLine("Muxing started");
							conversionLogList.addLine(ConversionProfile.getStringProfileQuality(currentConvProf.getQualitySetting()));
							conversionLogList.addLine("------------------------------");
							conversionLogList.setText(conversionLogList.getText() + "\n");
							
							// The profile's source video is muxed, while the extension check above
							// used the library entry's path.
							outputFileName = mp4Muxing(currentConvProf.getSourceVideoToConvert());
							conversionLogList.addLine(inputHandlerMessages);
							inputHandlerMessages = "";
							// An exit value of 3 from muxing means the avi was rejected. Per the
							// log text, only h.264 video with aac audio can be muxed.
							if (exitValue == 3)
							{
								errorLogWriter.println("Input video invalid");
								lastLineField.setText("input avi invalid?? check bottom of log...");
								conversionTitle.setText("Encoding cancelled...");
								conversionLogList.addLine("------------------------------");
								conversionLogList.addLine("Finished encoding");
								conversionLogList.addLine(ConversionProfile.getStringProfileQuality(currentConvProf.getQualitySetting()));					
								conversionLogList.addLine("------------------------------");
								conversionLogList.setText(conversionLogList.getText() + "\n");
								conversionLogList.addLine("Can only mux avi files with h.264 video codec");
								conversionLogList.addLine("and aac audio codec!!!");
								
							}
							else if (exitValue != 0 || (outputFileName == null))
							{
								lastLineField.setText(lang.conversionCancelled);
								conversionTitle.setText(lang.conversionCancelled);
								conversionLogList.addLine("------------------------------");
								conversionLogList.addLine(lang.conversionCancelled);
								conversionLogList.addLine(ConversionProfile.getStringProfileQuality(currentConvProf.getQualitySetting()));							
								conversionLogList.addLine("------------------------------");
								conversionLogList.setText(conversionLogList.getText() + "\n");
								
								PrintWriter logsOut;
								// The job log is opened in append mode and closed after each
								// write, so entries from all steps accumulate in one file.
								logsOut = new PrintWriter(new FileWriter(currentLogFile, true));
								logsOut.println(lang.conversionCancelled);
								logsOut.close();
								
					         	
							}
							else
							{			
								errorLogWriter.println("muxed to mp4");
								lastLineField.setText("Encoding finished...");
								conversionTitle.setText("Encoding finished...");
								conversionLogList.addLine("------------------------------");
								conversionLogList.addLine("Finished encoding");
								conversionLogList.addLine(ConversionProfile.getStringProfileQuality(currentConvProf.getQualitySetting()));			
								conversionLogList.addLine("------------------------------");
								conversionLogList.setText(conversionLogList.getText() + "\n");
								
								long currentTime = System.currentTimeMillis();
								String timeTaken = getTimeTaken(startTime, currentTime);
								
								errorLogWriter.println("Time taken for muxing " + timeTaken);
								conversionLogList.addLine("Time taken for muxing " + timeTaken);
								PrintWriter logsOut;
								logsOut = new PrintWriter(new FileWriter(currentLogFile, true));
								logsOut.println("Time taken for muxing " + timeTaken);
								logsOut.close();
								
								displayMessage(-1, lang.encodingOfVideo + currentVideoToConvert.getVideoName() + lang.hasFinished);
								convertFinished = addConvertedVideoToLibrary();
							}
							
						}
						else
						{
							displayMessage(-1, lang.conversionCancelled);
							lastLineField.setText(lang.couldNotGetInfoFromSource);
							conversionTitle.setText(lang.conversionAborted);
							conversionLogList.addLine("------------------------------");
							conversionLogList.addLine(lang.conversionCancelled);
							conversionLogList.addLine(ConversionProfile.getStringProfileQuality(currentConvProf.getQualitySetting()));							
							conversionLogList.addLine("------------------------------");
							conversionLogList.setText(conversionLogList.getText() + "\n");
							
							PrintWriter logsOut;
							logsOut = new PrintWriter(new FileWriter(currentLogFile, true));
							logsOut.println(lang.conversionCancelled);
							logsOut.close();

						}
					}
					else
					{
						displayMessage(-1, lang.canOnlyConvertAviToMp4);
						lastLineField.setText(lang.canOnlyConvertAviToMp4);
						conversionTitle.setText(lang.conversionAborted);
						conversionLogList.addLine(lang.canOnlyConvertAviToMp4);
						conversionLogList.addLine("------------------------------");
						conversionLogList.addLine(lang.conversionCancelled);
						conversionLogList.addLine(ConversionProfile.getStringProfileQuality(currentConvProf.getQualitySetting()));							
						conversionLogList.addLine("------------------------------");
						conversionLogList.setText(conversionLogList.getText() + "\n");
						
						PrintWriter logsOut;
						logsOut = new PrintWriter(new FileWriter(currentLogFile, true));
						logsOut.println(lang.conversionCancelled);
						logsOut.close();
					}
				}
				else
				{
					if (currentConvProf.getRawTranscode())
					{
						errorLogWriter.println("Starting raw transcode");
						conversionLogList.setText("");
						inputHandlerMessages = "";
						conversionTitle.setText("Raw transcode...");
						lastLineField.setText("Raw transcode started...");
						conversionLogList.addLine("Starting raw vob to mpeg transcode");
						inputHandlerMessages = "";
						
						// A null result means the raw transcode failed. The job still continues
						// with the original source.
						rawTempFile = this.rawTranscode();
						if (rawTempFile != null)
						{
							// After a successful raw transcode, later steps read the profile's
							// source, which becomes the current outputFileName.
							currentConvProf.setSourceVideoToConvert(outputFileName);
							conversionLogList.addLine(inputHandlerMessages);
							inputHandlerMessages = "";
							conversionTitle.setText("Raw transcode successfull...");
							lastLineField.setText("Raw transcode successfull...");
							conversionLogList.addLine("Raw transcode successfull...");
							
						}
						else
						{
							conversionTitle.setText("Could not transcode to raw temp file...");
							lastLineField.setText("Could not transcode to raw temp file...");
							conversionLogList.addLine("Could not transcode to raw temp file...");				
			
						}
						long currentTime = System.currentTimeMillis();
						String timeTaken = getTimeTaken(startTime, currentTime);
						
						errorLogWriter.println("Time taken for raw transcode " + timeTaken);
						conversionLogList.addLine("Time taken for raw transcode " + timeTaken);
						PrintWriter logsOut;
						logsOut = new PrintWriter(new FileWriter(currentLogFile, true));
						logsOut.println("Time taken for raw transcode " + timeTaken);
						logsOut.close();
						
					}
					boolean clickCancel = false;
					// Audio files skip crop detection, scaling and aspect setup.
					if (!Utils.isAudioFile(new File(currentVideoToConvert.getVideoPath())))
					{
						errorLogWriter.println("Starting conversion, video info + crop");
						
						conversionTitle.setText("Auto crop detection please wait...");
						
						try
						{
							lastLineField.setText("Detecting video info");
							conversionLogList.addLine("Detecting video info");
							
						}
						catch (Exception e)
						{
							bugsLogChanged = true;
							errorLogWriter.println(e);
						}
						lastLineField.setText("Detecting crop values");
						
						
						lastLineField.setText("Auto crop detection, this may take a few seconds...");
						
						conversionLogList.addLine("Auto crop detection");		
													
						// Crop detection is skipped when a cancel is already flagged. The crop
						// values are still logged and copied into the profile as they stand.
						if (!conversionCancelled)
						{
							autoCropDetect(1);
						}
						else
						{
							clickCancel = true;
							lastLineField.setText("Conversion cancelled");
							conversionTitle.setText("Conversion cancelled");
							conversionLogList.setText("");
							
						}
						// The crop string logged here is the same one passed to the profile below.
						conversionLogList.addLine("Crop values detected: " + manualCropSettings.toString());
						PrintWriter logsOut;
						logsOut = new PrintWriter(new FileWriter(currentLogFile, true));
						logsOut.println("Crop values detected: " + manualCropSettings.toString());
						logsOut.close();
						
						lastLineField.setText("best crop = " + manualCropSettings.toString());
						errorLogWriter.println("Set crop");
						currentConvProf.setCrop(manualCropSettings.toString());
						
						if (!conversionCancelled)
						{
							checkScale();
						}
						else
						{
							lastLineField.setText("Conversion cancelled");
							conversionTitle.setText("Conversion cancelled");
							conversionLogList.setText("");
							
						}
						
						// Missing width or height aborts the job through the same path as a
						// cancel.
						if (videoConvertingWidth == null || videoConvertingHeight == null)
						{
							clickCancel = true;
						}
						else
						{
							// The ratio is recomputed from the detected size only when it is below
							// 1, so a value of 1 or more set earlier is kept. For example, "720"
							// and "576" give 720 / 576 = 1.25. Text that is not a number throws
							// NumberFormatException, which is caught below. A height of "0" gives
							// Infinity under float division rather than an exception.
							if (outputVideoAR < 1)
							{
								outputVideoAR = (Integer.parseInt(videoConvertingWidth)* 1.0f)/ (Integer.parseInt(videoConvertingHeight) * 1.0f);
							}
						}
						
						// Crop and scale are written to the profile only when nothing has
						// cancelled the job.
						if (clickCancel)
						{
							conversionCancelled = true;
						}
						else
						{
							setProfileCropAndScale();
						}
						
					}
					// Encoding runs for video files with any profile, and for audio files only
					// with the FFMPEG profile. Everything else ends in the "could not get video
					// info" branch.
					if (!conversionCancelled && !clickCancel && (currentConvProf.getQualitySetting() == ConversionProfile.FFMPEG 
							|| !Utils.isAudioFile(new File(currentVideoToConvert.getVideoPath()))))
					{
								
						
				        // This is cleared so the encoder step that follows supplies the output
				        // name.
				        outputFileName = "";
						
						
						if (currentConvProf.isTwoPassEncoding())
						{	
							errorLogWriter.println("Starting encoding 1st pass");
							firstPassEncoding();
							// First-pass output and timing are logged only on a clean exit.
							if (exitValue == 0)
							{
								conversionLogList.addLine(inputHandlerMessages);
								inputHandlerMessages = "";
								conversionLogList.addLine("------------------------------");
								conversionLogList.addLine("Finished encoding 1st pass");
								conversionLogList.addLine(ConversionProfile.getStringProfileQuality(currentConvProf.getQualitySetting()) + "\n");
								conversionLogList.addLine("------------------------------");
								conversionLogList.setText(conversionLogList.getText() + "\n");
								
								
								long currentTime = System.currentTimeMillis();
								String timeTaken = getTimeTaken(startTime, currentTime);
								
								errorLogWriter.println("Time taken for 1st pass " + timeTaken);
								conversionLogList.addLine("Time taken for 1st pass " + timeTaken);	
								
								
								errorLogWriter.println("Done first pass");	
								PrintWriter logsOut;
								logsOut = new PrintWriter(new FileWriter(currentLogFile, true));
								logsOut.println();
								logsOut.println("------------------------------");
								logsOut.println("Time taken for 1st pass " + timeTaken);	
								logsOut.println("------------------------------");
								logsOut.println();
								logsOut.close();
							}
							// The second pass runs whenever the job is not cancelled, even if the
							// first pass exited non-zero. Its exitValue then decides what happens
							// next.
							if (!conversionCancelled)
							{
								// Second-pass time is measured from here, not from the job start.
								// The first pass is reported separately.
								long currentTime = System.currentTimeMillis();
								secondPassEncoding();
								if (exitValue == 0)
								{
									conversionLogList.addLine(inputHandlerMessages);
									inputHandlerMessages = "";
									conversionLogList.addLine("------------------------------");
									conversionLogList.addLine("Finished encoding 2nd pass");
									conversionLogList.addLine(ConversionProfile.getStringProfileQuality(currentConvProf.getQualitySetting()) + "\n");
									conversionLogList.addLine("------------------------------");
									conversionLogList.setText(conversionLogList.getText() + "\n");
									
									String timeTaken = getTimeTaken(currentTime, System.currentTimeMillis());
									errorLogWriter.println("Time taken for 2st pass " + timeTaken);
									conversionLogList.addLine("Time taken for 2nd pass " + timeTaken);
									errorLogWriter.println("Done second pass");
									PrintWriter logsOut;
									logsOut = new PrintWriter(new FileWriter(currentLogFile, true));
									logsOut.println();
									logsOut.println("------------------------------");
									logsOut.println("Time taken for 2nd pass " + timeTaken);	
									logsOut.println("------------------------------");
									logsOut.println();
									logsOut.close();
								
									if (!conversionCancelled)
									{
										if (currentConvProf.getMP4Mux())
										{
											lastLineField.setText("Muxing, please wait...");
											
											currentTime = System.currentTimeMillis();
											
											String oldFileName = "";
											oldFileName = this.outputFileName;
											
											// mp4Muxing replaces the output name. The intermediate
											// file is deleted only when a new name comes back. On
											// null, outputFileName stays null and the unmuxed file
											// remains on disk.
											this.outputFileName = mp4Muxing(this.outputFileName);
											if (this.outputFileName != null)
											{
												File oldFile = new File(oldFileName);
												oldFile.delete();
												
											}		
											
											timeTaken = getTimeTaken(currentTime, System.currentTimeMillis());									
											errorLogWriter.println("Time taken for muxing " + timeTaken);
											conversionLogList.addLine("Time taken for muxing " + timeTaken);
											conversionLogList.addLine(inputHandlerMessages);		
											inputHandlerMessages = "";
											lastLineField.setText("Muxing Finished...");
											conversionTitle.setText("Encoding finished...");
											conversionLogList.addLine("------------------------------");
											conversionLogList.addLine("Finished muxing");
											conversionLogList.addLine(ConversionProfile.getStringProfileQuality(currentConvProf.getQualitySetting()));					
											conversionLogList.addLine("------------------------------");				
											conversionLogList.setText(conversionLogList.getText() + "\n");		
											
											logsOut = new PrintWriter(new FileWriter(currentLogFile, true));
											logsOut.println();
											logsOut.println("------------------------------");
											logsOut.println("Time taken for muxing " + timeTaken);
											logsOut.println("------------------------------");
											logsOut.println();
											logsOut.close();
										}	
										currentTime = System.currentTimeMillis();
										
										timeTaken = getTimeTaken(startTime, currentTime);
										
										errorLogWriter.println(timeTaken);			
										conversionTitle.setText("Encoding finished...");
										conversionLogList.addLine("------------------------------");
										lastLineField.setText(lang.timeElapsed + timeTaken);
										displayMessage(-1, lang.encodingOfVideo + currentVideoToConvert.getVideoName() + lang.hasFinished);
										convertFinished = addConvertedVideoToLibrary();
									}
								}
				
								// A cancelled job is reported as cancelled only when exitValue is
								// 1. Any other exit value leaves the log without a cancel block.
								if (conversionCancelled)
								{
									
									convertingProcess = null;
									// An exit value of 1 is treated as a user cancel in every
									// encoding branch.
									if (exitValue == 1)
									{
										conversionLogList.addLine(inputHandlerMessages);
										inputHandlerMessages = "";				
										conversionTitle.setText("Encoding cancelled...");
										lastLineField.setText("Encoding cancelled...");
										conversionLogList.addLine("------------------------------");
										conversionLogList.addLine(lang.conversionCancelled);
										conversionLogList.addLine(ConversionProfile.getStringProfileQuality(currentConvProf.getQualitySetting()));							
										conversionLogList.addLine("------------------------------");
										conversionLogList.setText(conversionLogList.getText() + "\n");
										convertFinished = false;
										displayMessage(-1, lang.encodingOfVideo + currentVideoToConvert.getVideoName() + "\" was cancelled");
										
										PrintWriter logsOut;
										logsOut = new PrintWriter(new FileWriter(currentLogFile, true));
										logsOut.println(lang.encodingOfVideo + currentVideoToConvert.getVideoName() + "\" was cancelled");
										logsOut.close();
									}				
								}
							}
							else
							{
								convertingProcess = null;
								
								// The first pass was cancelled before the second pass: an exit
								// value of 1 is a user cancel, and any other value is an error.
								if (exitValue == 1)
								{
									conversionLogList.addLine(inputHandlerMessages);
									inputHandlerMessages = "";
									conversionTitle.setText("Encoding cancelled...");
									lastLineField.setText("Encoding cancelled...");
									conversionLogList.addLine("------------------------------");
									conversionLogList.addLine(lang.conversionCancelled);
									conversionLogList.addLine(ConversionProfile.getStringProfileQuality(currentConvProf.getQualitySetting()));					
									conversionLogList.addLine("------------------------------");
									conversionLogList.setText(conversionLogList.getText() + "\n");
									convertFinished = false;
									displayMessage(-1, lang.encodingOfVideo + currentVideoToConvert.getVideoName() + "\" was cancelled");
									PrintWriter logsOut;
									logsOut = new PrintWriter(new FileWriter(currentLogFile, true));
									logsOut.println(lang.encodingOfVideo + currentVideoToConvert.getVideoName() + "\" was cancelled");
									logsOut.close();
									
									
									
								}	
								else
								{
									conversionLogList.addLine(inputHandlerMessages);
									inputHandlerMessages = "";
									conversionTitle.setText("Error during encoding...");
									lastLineField.setText("Error during encoding...");
									conversionLogList.addLine("------------------------------");
									conversionLogList.addLine("Encoding cancelled due to unexpected error");
									conversionLogList.addLine(ConversionProfile.getStringProfileQuality(currentConvProf.getQualitySetting()));		
									conversionLogList.addLine("------------------------------");
									conversionLogList.setText(conversionLogList.getText() + "\n");
									convertFinished = false;
									
									PrintWriter logsOut;
									logsOut = new PrintWriter(new FileWriter(currentLogFile, true));
									logsOut.println("Encoding cancelled due to unexpected error");
									logsOut.close();
								}									
							}
						}
						else
						{
							// choose the encoder for the profile; Nintendo DS profiles run no encoder here
							if (currentConvProf.getQualitySetting() == ConversionProfile.PHONE_3GP
									|| currentConvProf.getQualitySetting() == ConversionProfile.PHONE_3GP_CUSTOM)
							{
								encoding3GP();
							}
							else if (currentConvProf.getQualitySetting() == ConversionProfile.DVD
									|| currentConvProf.getQualitySetting() == ConversionProfile.DVD_HIGH)
							{
								encodingDVD();
							}
							else if (currentConvProf.getQualitySetting() != ConversionProfile.NINTENDO_DS)
							{
								// For NINTENDO_DS no encoder runs, so exitValue keeps whatever the
								// previous step left.
								singlePassEncoding();
							}
							
							// Any non-zero exit is turned into a cancel. The checks below then
							// separate a user cancel (1) from an error (any other value).
							if (exitValue != 0)
							{
								conversionCancelled = true;
							}
							
							if (!conversionCancelled)
							{
								conversionLogList.addLine(inputHandlerMessages);
								inputHandlerMessages = "";
								lastLineField.setText("Finished encoding pass...");
								conversionTitle.setText("Encoding pass finished...");
								conversionLogList.addLine("------------------------------");
								conversionLogList.addLine("Finished encoding single pass");
								conversionLogList.addLine(ConversionProfile.getStringProfileQuality(currentConvProf.getQualitySetting()));
								conversionLogList.addLine("------------------------------");
								conversionLogList.setText(conversionLogList.getText() + "\n");
								
								// Single-pass time is measured from the job start, so it includes
								// info detection, crop detection and any raw transcode.
								String timeTaken = getTimeTaken(startTime, System.currentTimeMillis());
								
								errorLogWriter.println("Time taken for single pass " + timeTaken);
								conversionLogList.addLine("Time taken for single pass " + timeTaken);
								PrintWriter logsOut;
								logsOut = new PrintWriter(new FileWriter(currentLogFile, true));
								logsOut.println();
								logsOut.println("------------------------------");
								logsOut.println("Time taken for single pass " + timeTaken);
								logsOut.println("------------------------------");
								logsOut.println();
								logsOut.close();
								
								if (currentConvProf.getMP4Mux() && !conversionCancelled)
								{
									long currentTime = System.currentTimeMillis();
									
									String oldFileName = this.outputFileName;
									
									this.outputFileName = mp4Muxing(this.outputFileName);
									if (this.outputFileName != null)
									{
										File oldFile = new File(oldFileName);
										oldFile.delete();
									}
									
									conversionLogList.addLine(inputHandlerMessages);
									inputHandlerMessages = "";
									lastLineField.setText("Muxing Finished...");
									conversionTitle.setText("Encoding finished...");
									conversionLogList.addLine("------------------------------");
									conversionLogList.addLine("Finished muxing");
									conversionLogList.addLine(ConversionProfile.getStringProfileQuality(currentConvProf.getQualitySetting()));
									conversionLogList.addLine("------------------------------");
									conversionLogList.setText(conversionLogList.getText() + "\n");
									
									timeTaken = getTimeTaken(currentTime, System.currentTimeMillis());
									errorLogWriter.println("Time taken for muxing " + timeTaken);
									conversionLogList.addLine("Time taken for muxing " + timeTaken);
									logsOut = new PrintWriter(new FileWriter(currentLogFile, true));
									logsOut.println("Time taken for muxing " + timeTaken);
									logsOut.close();
								}
								
								conversionLogList.addLine(inputHandlerMessages);
								inputHandlerMessages = "";
								lastLineField.setText("Encoding Finished...");
								conversionTitle.setText("Encoding finished...");
								conversionLogList.addLine("------------------------------");
								conversionLogList.addLine("Finished encoding");
								conversionLogList.addLine(ConversionProfile.getStringProfileQuality(currentConvProf.getQualitySetting()));
								conversionLogList.addLine("------------------------------");
								conversionLogList.setText(conversionLogList.getText() + "\n");
								
								timeTaken = getTimeTaken(startTime, System.currentTimeMillis());
								errorLogWriter.println(timeTaken);
								lastLineField.setText(lang.timeElapsed + timeTaken);
								displayMessage(-1, lang.encodingOfVideo + currentVideoToConvert.getVideoName() + lang.hasFinished);
								convertFinished = addConvertedVideoToLibrary();
							}
							
							if (conversionCancelled && exitValue == 1)
							{
								convertingProcess = null;
								conversionLogList.addLine(inputHandlerMessages);
								inputHandlerMessages = "";
								conversionTitle.setText("Encoding cancelled...");
								lastLineField.setText("Encoding cancelled...");
								conversionLogList.addLine("------------------------------");
								conversionLogList.addLine(lang.conversionCancelled);
								conversionLogList.addLine(ConversionProfile.getStringProfileQuality(currentConvProf.getQualitySetting()));
								conversionLogList.addLine("------------------------------");
								conversionLogList.setText(conversionLogList.getText() + "\n");
								convertFinished = false;
								displayMessage(-1, lang.encodingOfVideo + currentVideoToConvert.getVideoName() + "\" was cancelled");
								
								PrintWriter logsOut;
								logsOut = new PrintWriter(new FileWriter(currentLogFile, true));
								logsOut.println(lang.encodingOfVideo + currentVideoToConvert.getVideoName() + "\" was cancelled");
								logsOut.close();
							}
							else if (exitValue != 0)
							{
								conversionLogList.addLine(inputHandlerMessages);
								inputHandlerMessages = "";
								conversionTitle.setText("Error during encoding...");
								lastLineField.setText("Error during encoding...");
								conversionLogList.addLine("------------------------------");
								conversionLogList.addLine("Encoding cancelled due to unexpected error");
								conversionLogList.addLine(ConversionProfile.getStringProfileQuality(currentConvProf.getQualitySetting()));
								conversionLogList.addLine("------------------------------");
								conversionLogList.setText(conversionLogList.getText() + "\n");
								convertFinished = false;
								displayMessage(-1, lang.encodingOfVideo + currentVideoToConvert.getVideoName() + lang.wasCancelledDueToError);
								
								PrintWriter logsOut;
								logsOut = new PrintWriter(new FileWriter(currentLogFile, true));
								logsOut.println(lang.encodingOfVideo + currentVideoToConvert.getVideoName() + lang.wasCancelledDueToError);
								logsOut.close();
							}
						}
						
						// The raw temporary file is removed after the encode branch whatever its
						// outcome. It is kept if the encode branch was skipped.
						if (currentConvProf.getRawTranscode() && rawTempFile != null && !rawTempFile.equals(""))
						{
							File tmpFile  = new File(rawTempFile);
							tmpFile.delete();
						}										
					}	
					else
					{
						conversionLogList.addLine(inputHandlerMessages);
						inputHandlerMessages = "";
						conversionTitle.setText("Error during encoding...");
						lastLineField.setText("Error during encoding...");
						conversionLogList.addLine("------------------------------");
						conversionLogList.addLine("Encoding cancelled, could not get video info");
						conversionLogList.addLine(ConversionProfile.getStringProfileQuality(currentConvProf.getQualitySetting()));		
						conversionLogList.addLine("------------------------------");
						conversionLogList.setText(conversionLogList.getText() + "\n");
						
						PrintWriter logsOut;
						logsOut = new PrintWriter(new FileWriter(currentLogFile, true));
						logsOut.println(lang.encodingOfVideo + currentVideoToConvert.getVideoName() + lang.wasCancelledDueToError);
						logsOut.close();
		
						
						displayMessage(-1, lang.encodingOfVideo + currentVideoToConvert.getVideoName() + lang.wasCancelledDueToError);
					}
				}
				// Any process still attached is stopped and the field reset to null. Without this,
				// the running check at the top would refuse every later job.
				if (convertingProcess != null)
				{
					convertingProcess.destroy();
				}
				
				// convertStatus is always true at this point, so the finished message depends only
				// on conversionCancelled.
				convertStatus = true;
				convertingProcess = null;
				
				if (convertStatus)
				{
					if (!conversionCancelled)
					{
						
						displayMessage(-1, lang.finishedConverting);					
						
					}
				}
				
									
				// Total time covers the whole job from startTime and is kept in
				// totalConversionTime.
				long currentTime = System.currentTimeMillis();
				
				String timeTaken = getTimeTaken(startTime, currentTime);
				errorLogWriter.println(timeTaken);
				totalConversionTime = timeTaken;
				lastLineField.setText(lang.timeElapsed + timeTaken);
								
				conversionLogList.addLine(lang.totalTimeTaken + timeTaken);				
				
				
				PrintWriter logsOut;
				logsOut = new PrintWriter(new FileWriter(currentLogFile, true));
				logsOut.println();
				logsOut.println("------------------------------");
				logsOut.println("Total Time taken for job " + timeTaken);	
				logsOut.println("------------------------------");
				logsOut.println();
				logsOut.close();
			}
		}
		catch (Exception e)
		{
			bugsLogChanged = true;
			errorLogWriter.println(e.getMessage());
			e.printStackTrace();
			convertStatus = false;
			cancelCurrentConversion();
		}	
		
		
		return convertFinished;
	}
	
}
