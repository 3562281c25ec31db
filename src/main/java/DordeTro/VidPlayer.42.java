package DordeTro;
import java.awt.event.ActionListener;
import java.awt.event.ComponentListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionListener;

public class VidPlayer implements ActionListener, WindowListener, ComponentListener, PropertyChangeListener, 
ItemListener, ChangeListener, ListSelectionListener, MouseListener, KeyListener {

	/**
	 * This flag, seeking and mplayerPaused gate seek bar updates from the reader thread.
	 */
	private boolean manualSeeking = false;
	private boolean mplayerPaused = false;
	private boolean seeking = false;
	private ConversionProfile currentConvProf;
	private DroppableJTextField audioAmpTextField;
	private File createDVDLogFile;
	private File currentLogFile;
	private int lastPositionPlayed = 0;
	private JSlider seekBar;
	private JTextAreaExtended conversionLogList = new JTextAreaExtended();
	private JTextField audioAmpInfo;
	private JTextField createDVDInfo;
	private JTextField lastLineField;
	private JTextField mergingInfo;
	private String videoConvertingFPS;
	private String videoConvertingLength;
	private String vidTrackID;
	/**
	 * Set whenever an error or a failed percentage calculation is written to the error log.
	 */
	public boolean bugsLogChanged = false;
	public ErrorLogWriter errorLogWriter;

	/*
	 * Reads the output of a running external process and routes each line to the error log,
	 * the progress fields, the seek bar or the conversion log, depending on the mode.
	 */
	public class InputHandler extends Thread {

		/**
		 * Both the stream and the mode must be set before the thread is started, because run()
		 * reads them once.
		 */
		InputStream input_;
		int mode; /*-1, 7, 9: print to error log; 0: seek bar position from mplayer;
		1: conversion progress and log; 2: error log without progress lines;
		3: progress field and conversion log; 4: merging progress; 5: audio amplification progress;
		6: video track id; 8: conversion progress in percent; 10: ffmpeg progress in percent;
		11: discard the output; 12: DVD creation log*/

		public void run() {

			try {
				// Decodes the process output with the platform default charset.
				InputStreamReader ir = new InputStreamReader(input_);
				BufferedReader br = new BufferedReader(ir);
				// Modes -1, 7 and 9 behave the same: every line goes to the error log.
				if (mode == -1) {

					String line;

					while ((line = br.readLine()) != null) {


						errorLogWriter.println(line);

					}

				} else if (mode == 0) {

					String line;

					while ((line = br.readLine()) != null) {

						//Get the line with the percentage of what is done

						if (line.toLowerCase().contains("ANS_PERCENT_POSITION=".toLowerCase())) {

							String thisLine = line.replaceAll("ANS_PERCENT_POSITION=", "").trim();

							if (thisLine != null && !thisLine.equals("")) {

								// Values that are not integers are ignored and leave the bar
								// unchanged.
								if (Utils.isInteger(thisLine)) {

									lastPositionPlayed = Integer.parseInt(thisLine);

									// A reading of 100 is stored as 0, so the bar is put back to
									// the start once playback reaches the end.
									if (lastPositionPlayed == 100) {

										lastPositionPlayed = 0;

									}

									// The reported position reaches the bar only while the user is
									// not seeking or dragging and playback is not paused, so a
									// drag is not overwritten by a stale reading.
									if (seekBar != null && seeking == false && manualSeeking == false && mplayerPaused == false) {

										seekBar.setValue(lastPositionPlayed);

										if (lastPositionPlayed == 100) {

											mplayerPaused = true;

										}


									}



								}

							}



						} else if (line.toLowerCase().contains("exiting... (end of file)".toLowerCase())) {

							lastPositionPlayed = 0;

							mplayerPaused = true;


						}

					}


				} else if (mode == 2) {

					String line;

					while ((line = br.readLine()) != null) {

						if (line.length() > 6) {

							// Lines starting with " Progr" are dropped. Lines of 6 characters or
							// fewer never reach the error log.
							if (line.charAt(0) != ' ' || line.charAt(1) != 'P' || line.charAt(2) != 'r' || line.charAt(3) != 'o' || line.charAt(4) != 'g'|| line.charAt(5) != 'r') {

								errorLogWriter.println(line);


							}

						}



					}

				} else if (mode == 3) {


					String line;

					while ((line = br.readLine()) != null) {

						//"Pos:" lines go to the progress field, known noise lines are skipped, the rest goes to the conversion log

						if (line.length() > 3) {


							if (line.charAt(0) == 'P'&& line.charAt(1) == 'o'&& line.charAt(2) == 's') {

								lastLineField.setText(line);


							} else if ((line.charAt(4) == 'd'&& line.charAt(5) == 'u'&& line.charAt(6) == 'p'&& line.charAt(7) == 'l')

									||(line.charAt(3) == 'd'&& line.charAt(4) == 'u'&& line.charAt(5) == 'p'&& line.charAt(6) == 'l')

									||(line.charAt(2) == 'd'&& line.charAt(3) == 'u'&& line.charAt(4) == 'p'&& line.charAt(5) == 'l')

									||(line.charAt(0) == 'd'&& line.charAt(1) == 'u'&& line.charAt(2) == 'p'&& line.charAt(3) == 'l'&& line.charAt(4) == 'i'&& line.charAt(5) == 'c')

									||(line.charAt(0) == 'S'&& line.charAt(1) == 'k'&& line.charAt(2) == 'i'&& line.charAt(3) == 'p')

									||(line.charAt(0) == 'W'&& line.charAt(1) == 'a'&& line.charAt(2) == 'r'&& line.charAt(3) == 'n'&& line.charAt(4) == 'i'&& line.charAt(5) == 'n'&& line.charAt(6) == 'g'&& line.charAt(7) == ' '&& line.charAt(8) == 'd'&& line.charAt(9) == 'r')

									||(line.charAt(0) == 'B'&& line.charAt(1) == 'U'&& line.charAt(2) == 'F')

									||(line.charAt(0) == 'E'&& line.charAt(1) == 'R'&& line.charAt(2) == 'R')

							) {

							} else {

								appendLine(VidPlayer.this, "\n" + line);


							}


						} 

					}

				} else if (mode == 4) {


					String line;

					while ((line = br.readLine()) != null) {

						// Lines of 3 characters or fewer are dropped. "Pos:" lines update the
						// merging field, and all others go to the error log.
						if (line.length() > 3) {

							if (line.charAt(0) == 'P'&& line.charAt(1) == 'o'&& line.charAt(2) == 's') {

								mergingInfo.setText(line);

							} else{


								errorLogWriter.println(line);

							}


						} 

					}

				} else if (mode == 11) {


					//Only drain the output

					while (br.readLine() != null) {

					}


				} else if (mode == 12) {


					PrintWriter writer = null;
					// Appends to the DVD log file rather than replacing it. The field always shows
					// the latest line.
					writer  = new PrintWriter(new FileWriter(createDVDLogFile, true));

					String line;
					String lineWritten="";

					while ((line = br.readLine()) != null) {

						createDVDInfo.setText(line);
						writer.println(line);

					}

					writer.close();



				} else if (mode == 5) {


					String line;

					while ((line = br.readLine()) != null) {

						if (line.length() > 3) {

							// Only for mp4 output is a percentage computed. For other extensions
							// the "Pos:" line is shown as it is.
							if (Utils.getExtension(new File(audioAmpTextField.getText())).equals("mp4")){

								String percentageCompleted="";

								if (line.charAt(0) == 'P'&& line.charAt(1) == 'o'&& line.charAt(2) == 's'){


									try{

										float videoConvertingLengthf= new Float(videoConvertingLength);

										float videoConvertingFPSf= new Float(videoConvertingFPS);

										// Frames done divided by total frames (length times fps),
										// cut at the dot rather than rounded. Example: with length
										// "120" and fps "25" the total is 3000 frames, and a line
										// whose text between "s " and "f (" is "300" gives 10.0,
										// shown as "Completed=10% ".
										float totaLFramesNo=videoConvertingLengthf*videoConvertingFPSf;

										int startOfProgressInFrames=line.indexOf("s ");
										int endOfProgressInFrames=line.indexOf("f (");

										String currentProcessedFrames=line.substring(startOfProgressInFrames+1, endOfProgressInFrames).trim();

										int currentProcessedFramesi=Integer.parseInt(currentProcessedFrames);

										float percentageFloat=((1.0f*currentProcessedFramesi)/totaLFramesNo)*100.0f;

										String percentage=String.valueOf(percentageFloat);

										int dotIndex= percentage.indexOf(".");

										percentage=percentage.substring(0, dotIndex);

										percentageCompleted="Completed="+percentage+"% ";

										String finalInformation=percentageCompleted+line;
										audioAmpInfo.setText(finalInformation);

									}catch (Exception f){

										// The line is not shown, so the field keeps its previous
										// text.
										errorLogWriter.println("Percentage calc error...");

										bugsLogChanged=true;


									}

								}else{

									errorLogWriter.println(line);


								}

							}else{


								if (line.charAt(0) == 'P'&& line.charAt(1) == 'o'&& line.charAt(2) == 's') {

									audioAmpInfo.setText(line);

								} else{


									errorLogWriter.println(line);

								}




							}

						}


					}

				}else if (mode == 6) {

					//Get the id of the video track

					String line;
					int getVidTrackNo=0;
					// The id stays empty until the stream ends, so a reader sees "" while the
					// process is still running.
					vidTrackID="";
					String prevLine="";

					while ((line = br.readLine()) != null) {

						errorLogWriter.println(line);

						if (line.length()>5){

							int vid = line.indexOf("Video");

							// Only the first line with "Video" after its start counts. The trimmed
							// text before that word becomes the track id.
							if (vid>0&&getVidTrackNo==0){

								prevLine = new String(line.substring(0,vid).trim());

								getVidTrackNo=1;


							}

							// This is logged for every line longer than 5 characters, repeating
							// the id found so far, or an empty one.
							errorLogWriter.println("vid track= "+prevLine);

						}

					}

					// If no line matched, the id falls back to "2".
					if (prevLine.equals("")){

						vidTrackID="2";

					}else{

						vidTrackID=prevLine;

					}

				} else if (mode == 7) {

					String line;

					while ((line = br.readLine()) != null) {


						errorLogWriter.println(line);

					}

				} else if (mode == 8) {

					PrintWriter writer = null;

					String line;

					while ((line = br.readLine()) != null) {


						if (line.length() > 3) {


							String percentageCompleted="";

							if (line.charAt(0) == 'P' && line.charAt(1) == 'o' && line.charAt(2) == 's') {

								// The raw line is shown first, so the field still updates when the
								// percentage cannot be computed.
								lastLineField.setText(line);

								try{

									float videoConvertingLengthf= new Float(videoConvertingLength);

									float videoConvertingFPSf= new Float(videoConvertingFPS);

									float totaLFramesNo=videoConvertingLengthf*videoConvertingFPSf;

									int startOfProgressInFrames=line.indexOf("s ");
									int endOfProgressInFrames=line.indexOf("f (");

									String currentProcessedFrames=line.substring(startOfProgressInFrames+1, endOfProgressInFrames).trim();

									int currentProcessedFramesi=Integer.parseInt(currentProcessedFrames);

									float percentageFloat=((1.0f*currentProcessedFramesi)/totaLFramesNo)*100.0f;

									String percentage=String.valueOf(percentageFloat);

									int dotIndex= percentage.indexOf(".");

									percentage=percentage.substring(0, dotIndex);

									percentageCompleted="Completed="+percentage+"% ";

									String finalInformation=percentageCompleted+line;
									lastLineField.setText(finalInformation);

								}catch (Exception f){

									errorLogWriter.println("Percentage calc error...");

									bugsLogChanged=true;


								}

							} else {

								// The log file is opened in append mode and closed for each line,
								// so it holds every line read so far even if this thread stops
								// early.
								writer = new PrintWriter(new FileWriter(currentLogFile, true));
								writer.println(line);

								writer.close();

								// This filter runs after the line is written to the log file.
								// Matching lines are kept in the file but left out of the
								// on-screen conversion log.
								if ((line.charAt(4) == 'd' && line.charAt(5) == 'u' && line.charAt(6) == 'p' && line.charAt(7) == 'l')

										||(line.charAt(3) == 'd' && line.charAt(4) == 'u' && line.charAt(5) == 'p' && line.charAt(6) == 'l')

										||(line.charAt(2) == 'd' && line.charAt(3) == 'u' && line.charAt(4) == 'p' && line.charAt(5) == 'l')

										||(line.charAt(0) == 'd' && line.charAt(1) == 'u' && line.charAt(2) == 'p' && line.charAt(3) == 'l' && line.charAt(4) == 'i' && line.charAt(5) == 'c')

										||(line.charAt(0) == 'a' && line.charAt(1) == '5' && line.charAt(2) == '2')

										||(line.charAt(0) == 'S' && line.charAt(1) == 'k' && line.charAt(2) == 'i' && line.charAt(3) == 'p')

										||(line.charAt(0) == 'p' && line.charAt(1) == 'a' && line.charAt(2) == 's' && line.charAt(3) == 's')

										||(line.charAt(0) == '[' && line.charAt(1) == 'h' && line.charAt(2) == '2' && line.charAt(3) == '6')

										||(line.charAt(0) == 'W' && line.charAt(1) == 'a' && line.charAt(2) == 'r' && line.charAt(3) == 'n' && line.charAt(4) == 'i' && line.charAt(5) == 'n' && line.charAt(6) == 'g' && line.charAt(7) == ' ' && line.charAt(8) == 'd' && line.charAt(9) == 'r')

								) {

								} else {

									appendLine(VidPlayer.this,"\n" +line);


								}




							}

						} else {

							writer = new PrintWriter(new FileWriter(currentLogFile, true));
							writer.println(line);

							writer.close();

						}

					}

				} else if (mode == 9) {

					String line;

					while ((line = br.readLine()) != null) {


						errorLogWriter.println(line);

					}

				} else if (mode == 10) {

					PrintWriter writer = null;

					String line;

					while ((line = br.readLine()) != null) {

						// Lines of 6 characters or fewer skip the "frame=" and "[h26" checks and
						// go to the log file only.
						if (line.length() > 6) {

							if (line.charAt(0)=='f'&&line.charAt(1)=='r'&&line.charAt(2)=='a'&&line.charAt(3)=='m'&&
									line.charAt(4)=='e'&&line.charAt(5)=='=') {

								try{

									float videoConvertingLengthf= new Float(videoConvertingLength);

									float videoConvertingFPSf= new Float(videoConvertingFPS);

									float totaLFramesNo=videoConvertingLengthf*videoConvertingFPSf;

									// The first "=" is the one in "frame=", so the count is the
									// text up to "fps=". Example: "frame=  250 fps= 30 ..." yields
									// "250".
									int startOfProgressInFrames=line.indexOf("=");
									int endOfProgressInFrames=line.indexOf("fps=");

									String currentProcessedFrames=line.substring(startOfProgressInFrames+1, endOfProgressInFrames).trim();

									int currentProcessedFramesi=Integer.parseInt(currentProcessedFrames);

									float percentageFloat=((1.0f*currentProcessedFramesi)/totaLFramesNo)*100.0f;

									// If length or fps is zero the result is Infinity or NaN,
									// which has no dot, so the substring throws and the error
									// branch runs instead of a percentage.
									String percentage=String.valueOf(percentageFloat);

									int dotIndex= percentage.indexOf(".");

									percentage=percentage.substring(0, dotIndex);

									String percentageCompleted="Completed="+percentage+"% ";

									String finalInformation=percentageCompleted+line;
									lastLineField.setText(finalInformation);

								}catch (Exception f){

									errorLogWriter.println("Percentage calc error...");

									bugsLogChanged=true;


								}

							}else if (line.charAt(0)=='['&&line.charAt(1)=='h'&&line.charAt(2)=='2'&&line.charAt(3)=='6'){

								// "[h26" lines go to the log file but not to the on-screen list.
								writer = new PrintWriter(new FileWriter(currentLogFile, true));
								writer.println(line);

								writer.close();


							}else{

								conversionLogList.addLine(line);

								writer = new PrintWriter(new FileWriter(currentLogFile, true));

								writer.println(line);

								writer.close();

							}

						} else {

							writer = new PrintWriter(new FileWriter(currentLogFile, true));

							writer.println(line);

							writer.close();

						}

					}

				}else if (mode == 1)
				{

					// These profiles print "frame=" progress lines. All other profiles are read
					// through the "Pos:" branch below.
					if (currentConvProf.getQualitySetting()==ConversionProfile.IPOD_AUTO_CUSTOM ||
							currentConvProf.getQualitySetting()==ConversionProfile.PSP_AUTO_CUSTOM ||
							currentConvProf.getQualitySetting()==ConversionProfile.WIN_MEDIA_CUSTOM || currentConvProf.getQualitySetting()==ConversionProfile.FFMPEG
							||(currentConvProf.getQualitySetting()==ConversionProfile.MJPEG_GEN&&!currentConvProf.getMencoderSelected()) || 

							currentConvProf.getQualitySetting()==ConversionProfile.ZUNE){

						//Progress is read from the "frame=" lines

						PrintWriter writer = null;

						String line;

						while ((line = br.readLine()) != null) {

							if (line.length() > 6) {

								if (line.charAt(0)=='f'&&line.charAt(1)=='r'&&line.charAt(2)=='a'&&line.charAt(3)=='m'&&
										line.charAt(4)=='e'&&line.charAt(5)=='=') {

									try{

										float videoConvertingLengthf= new Float(videoConvertingLength);

										float videoConvertingFPSf= new Float(videoConvertingFPS);

										float totaLFramesNo=videoConvertingLengthf*videoConvertingFPSf;

										int startOfProgressInFrames=line.indexOf("=");
										int endOfProgressInFrames=line.indexOf("fps=");

										String currentProcessedFrames=line.substring(startOfProgressInFrames+1, endOfProgressInFrames).trim();

										int currentProcessedFramesi=Integer.parseInt(currentProcessedFrames);

										float percentageFloat=((1.0f*currentProcessedFramesi)/totaLFramesNo)*100.0f;

										String percentage=String.valueOf(percentageFloat);

										int dotIndex= percentage.indexOf(".");

										percentage=percentage.substring(0, dotIndex);

										String percentageCompleted="Completed="+percentage+"% ";

										String finalInformation=percentageCompleted+line;
										lastLineField.setText(finalInformation);

									}catch (Exception f){

										errorLogWriter.println("Percentage calc error...");

										bugsLogChanged=true;

										errorLogWriter.println(line);

										lastLineField.setText(line);


									}

								}else if (line.charAt(0)=='['&&line.charAt(1)=='h'&&line.charAt(2)=='2'&&line.charAt(3)=='6'){

									writer = new PrintWriter(new FileWriter(currentLogFile, true));
									writer.println(line);

									writer.close();


								}else{

									conversionLogList.addLine(line);

									writer = new PrintWriter(new FileWriter(currentLogFile, true));

									writer.println(line);

									writer.close();



								}



							} else {

								writer = new PrintWriter(new FileWriter(currentLogFile, true));

								writer.println(line);

								writer.close();

							}


						}

					}else{

						//Progress is read from the "Pos:" lines


					PrintWriter writer = null; 

					String line;

					while ((line = br.readLine()) != null) {

						if (line.length() > 3) {

							String percentageCompleted="";

							// Only the Flash profiles get a computed percentage. Other profiles
							// show the raw "Pos:" line.
							if ((currentConvProf.getQualitySetting()==ConversionProfile.FLASH_FAST ||
									currentConvProf.getQualitySetting()==ConversionProfile.FLASH_SLOW)){




								if (line.charAt(0)=='P'&&line.charAt(1)=='o'&&line.charAt(2)=='s'){


									lastLineField.setText(line);

									try{

										float videoConvertingLengthf= new Float(videoConvertingLength);

										float videoConvertingFPSf= new Float(videoConvertingFPS);

										float totaLFramesNo=videoConvertingLengthf*videoConvertingFPSf;

										int startOfProgressInFrames=line.indexOf("s ");
										int endOfProgressInFrames=line.indexOf("f (");

										String currentProcessedFrames=line.substring(startOfProgressInFrames+1, endOfProgressInFrames).trim();

										int currentProcessedFramesi=Integer.parseInt(currentProcessedFrames);

										float percentageFloat=((1.0f*currentProcessedFramesi)/totaLFramesNo)*100.0f;

										String percentage=String.valueOf(percentageFloat);

										int dotIndex= percentage.indexOf(".");

										percentage=percentage.substring(0, dotIndex);

										percentageCompleted="Completed="+percentage+"% ";

										String finalInformation=percentageCompleted+line;
										lastLineField.setText(finalInformation);

									}catch (Exception f){

										errorLogWriter.println("Percentage calc error...");

										bugsLogChanged=true;


									}


								} else{

									writer = new PrintWriter(new FileWriter(currentLogFile, true));

									writer.println(line);

									writer.close();

									if ((line.charAt(4) == 'd' && line.charAt(5) == 'u' && line.charAt(6) == 'p' && line.charAt(7) == 'l')

											||(line.charAt(3) == 'd' && line.charAt(4) == 'u' && line.charAt(5) == 'p' && line.charAt(6) == 'l')

											||(line.charAt(2) == 'd' && line.charAt(3) == 'u' && line.charAt(4) == 'p' && line.charAt(5) == 'l')

											||(line.charAt(0) == 'd' && line.charAt(1) == 'u' && line.charAt(2) == 'p' && line.charAt(3) == 'l' && line.charAt(4) == 'i' && line.charAt(5) == 'c')

											||(line.charAt(0) == 'a' && line.charAt(1) == '5' && line.charAt(2) == '2')

											||(line.charAt(0) == 'S' && line.charAt(1) == 'k' && line.charAt(2) == 'i' && line.charAt(3) == 'p')

											||(line.charAt(0) == 'p' && line.charAt(1) == 'a' && line.charAt(2) == 's' && line.charAt(3) == 's')

											||(line.charAt(0) == '[' && line.charAt(1) == 'h' && line.charAt(2) == '2' && line.charAt(3) == '6')

											||(line.charAt(0) == 'W' && line.charAt(1) == 'a' && line.charAt(2) == 'r' && line.charAt(3) == 'n' && line.charAt(4) == 'i' && line.charAt(5) == 'n' && line.charAt(6) == 'g' && line.charAt(7) == ' ' && line.charAt(8) == 'd' && line.charAt(9) == 'r')

									) {

									} else {

										appendLine(VidPlayer.this,"\n" +line);

									}


								}


							} else{ //OTHER DEFAULT CASES

								if (line.charAt(0)=='P'&&line.charAt(1)=='o'&&line.charAt(2)=='s'){

									lastLineField.setText(line); 

								}else {

									writer = new PrintWriter(new FileWriter(currentLogFile, true));
									writer.println(line);

									writer.close();

									if ((line.charAt(4) == 'd' && line.charAt(5) == 'u' && line.charAt(6) == 'p' && line.charAt(7) == 'l')

											||(line.charAt(3) == 'd' && line.charAt(4) == 'u' && line.charAt(5) == 'p' && line.charAt(6) == 'l')

											||(line.charAt(2) == 'd' && line.charAt(3) == 'u' && line.charAt(4) == 'p' && line.charAt(5) == 'l')

											||(line.charAt(0) == 'd' && line.charAt(1) == 'u' && line.charAt(2) == 'p' && line.charAt(3) == 'l' && line.charAt(4) == 'i' && line.charAt(5) == 'c')

											||(line.charAt(0) == 'a' && line.charAt(1) == '5' && line.charAt(2) == '2')

											||(line.charAt(0) == 'S' && line.charAt(1) == 'k' && line.charAt(2) == 'i' && line.charAt(3) == 'p')

											||(line.charAt(0) == 'p' && line.charAt(1) == 'a' && line.charAt(2) == 's' && line.charAt(3) == 's')

											||(line.charAt(0) == '[' && line.charAt(1) == 'h' && line.charAt(2) == '2' && line.charAt(3) == '6')

											||(line.charAt(0) == 'W' && line.charAt(1) == 'a' && line.charAt(2) == 'r' && line.charAt(3) == 'n' && line.charAt(4) == 'i' && line.charAt(5) == 'n' && line.charAt(6) == 'g' && line.charAt(7) == ' ' && line.charAt(8) == 'd' && line.charAt(9) == 'r')

									) {

									} else {

										appendLine(VidPlayer.this,"\n" +line);

									}


								}
							}

						} else {

							writer = new PrintWriter(new FileWriter(currentLogFile, true));

							writer.println(line);

							writer.close();

						}

					}

					}

				}

			} catch (Throwable t) {

				// Any error ends this reader, so the rest of the process output is no longer read.
				// The flag marks the error log as changed.
				t.printStackTrace();
				bugsLogChanged=true;


			}

		}

	} //InputHandler class


}
