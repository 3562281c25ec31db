package DordeTro;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.awt.event.ComponentListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.StringTokenizer;
import javax.swing.JLabel;
import javax.swing.SwingWorker;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionListener;

public class VidPlayer implements ActionListener, WindowListener, ComponentListener, PropertyChangeListener, ItemListener, ChangeListener, ListSelectionListener, MouseListener, KeyListener{

	private DroppableTable videosListTable;
	private File[] importedFiles;

	private float manualOutputVideoAR;
	private float outputVideoAR;

	/**
	 * Row count of autoCropValues, kept in step by CropDetecting.
	 */
	private int cropValuesLength = 0;
	private int manualCropValuesLength = 0;

	private JLabel videosCount;

	private Object[] fileList;

	private String[][] autoCropValues;
	private String[][] manualCropValues;

	private String manualVideoConvertingAspect;
	private String manualVideoConvertingFPS;
	private String manualVideoConvertingHeight;
	private String manualVideoConvertingLength;
	private String manualVideoConvertingWidth;

	private String videoConvertingAspect;
	private String videoConvertingFPS;
	private String videoConvertingHeight;
	private String videoConvertingLength;
	private String videoConvertingWidth;

	/**
	 * Set whenever a caught exception is logged.
	 */
	public boolean bugsLogChanged = false;

	public ErrorLogWriter errorLogWriter;
	public Language lang = new Language();

	public Utils utils;

	public class ImportVideosTask extends SwingWorker<Void, Void> {

		@Override
		public Void doInBackground() {
			int progress = 0;
			setProgress(0);

			try {
				Thread.sleep(300);
			} catch (InterruptedException ignore) {}

			try{
				errorLogWriter.println("Importing...");
				int count = 0;
				int videosAdded = videosListTable.getVideoLibrary().getNoOfVideos();
				Double fileProgress = 0.0;
				// One row for each video added as a plain clip that received extra info. Columns 0
				// to 2 come from that info, column 3 is the library id and column 4 is a flag that
				// starts false.
				Object[][] detailsReport = new Object[0][5];
				try {
					while (count < fileList.length) {
						VideoObject newVideo;
						VideoObject newVideoInfo[] = null;
						boolean isVideoAdded = false;
						boolean isVideoDetailed = false;
						Thread.sleep(0);
						++fileProgress;
						// Share of the first half of the bar after this file. With 4 files, the
						// second file gives 2 * (100 / 4.0) = 50.
						progress = Double.valueOf((fileProgress)
								* (100 / (Double.valueOf(fileList.length * 1.0))))
								.intValue();
						setProgress(progress);
						updateProgressBarTime();
						// A null result means the file is skipped. importedFiles is indexed like
						// fileList, so it must be at least as long.
						File fileCheckOut = Utils.checkFileName((File) fileList[count]);
						if (fileCheckOut != null) {
							importedFiles[count] = fileCheckOut;
							newVideo = null;
							newVideoInfo = null;
							VideoObject[] matchingVideos = null;
							boolean isResultMultiple = false;
							if (videosListTable.getVideoLibrary().getDatabaseSearch()) {
								ClipObject newClip = new ClipObject(videosAdded, importedFiles[count]);
								newClip.setVideoName(Utils.getNameWithoutExtension(importedFiles[count]));
								matchingVideos = utils.getVideoInfo(newClip);
								if (matchingVideos != null) {
									if (matchingVideos.length >= 1) {
										// Exactly one match is taken as the video. Several matches
										// are kept only to fill the details report.
										if (matchingVideos.length == 1) {
											newVideo = matchingVideos[0];
										} else {
											isResultMultiple = true;
										}
									}
								}
							} else{
								// With database search off, matchingVideos stays null and the file
								// always ends up as a plain clip with no report row.
								isResultMultiple = true;
							}

							ClipObject newClip = new ClipObject(videosAdded, importedFiles[count]);
							newClip.setVideoName(Utils.getNameWithoutExtension(importedFiles[count]));

							// no single match: the file is added as a plain clip
							if (newVideo == null) {
								if (videosListTable.getVideoLibrary().addNewVideo(newClip)) {
									videosAdded++;
									if (videosListTable.getVideoLibrary().getDatabaseSearch()) {
										if (isResultMultiple) {
											newVideoInfo = matchingVideos;
										} else {
											ClipObject detailsClip = new ClipObject(videosAdded, importedFiles[count]);
											detailsClip.setVideoName(Utils.getNameWithoutExtension(importedFiles[count]));
											newVideoInfo = utils.getDetailedVideoInfo(detailsClip);
										}
									}
									isVideoAdded = true;
								}
							} else if (newVideo.getVideoType() == 1) {
								MovieObject newMovie = new MovieObject(videosAdded, importedFiles[count]);
								newMovie.setMovieTitle(((MovieObject) newVideo).getMovieTitle());
								newMovie.setDirector(((MovieObject) newVideo).getDirector());
								newMovie.setActors(((MovieObject) newVideo).getActorsString());
								newMovie.setGenre(newVideo.getGenre());
								// The genre list gets each genre only once.
								if(!videosListTable.getVideoLibrary().getVideosGenres().contains(newVideo.getGenre()))
									videosListTable.getVideoLibrary().getVideosGenres().add(newVideo.getGenre());
								newMovie.setReleaseDate(((MovieObject) newVideo).getReleaseDate());
								if (videosListTable.getVideoLibrary().addNewVideo(newMovie)) {
									videosAdded++;
									isVideoAdded = true;
									isVideoDetailed = true;
								}
							} else if (newVideo.getVideoType() == 2) {
								SeriesObject newSeries = new SeriesObject(videosAdded,importedFiles[count],Utils.getNameWithoutExtension(importedFiles[count]), 0, ((SeriesObject) newVideo).getSeriesName(), 0);
								newSeries.setGenre(newVideo.getGenre());
								if(!videosListTable.getVideoLibrary().getVideosGenres().contains(newVideo.getGenre()))
									videosListTable.getVideoLibrary().getVideosGenres().add(newVideo.getGenre());
								newSeries.setSeriesStatus(((SeriesObject) newVideo).getSeriesStatus());
								newSeries.setReleaseDate(((SeriesObject) newVideo).getReleaseDate());
								newSeries.setActors(((SeriesObject) newVideo).getActorsString());
								if (videosListTable.getVideoLibrary().addNewVideo(newSeries)) {
									videosAdded++;
									isVideoAdded = true;
									isVideoDetailed = true;
								}
							} else {
								if (videosListTable.getVideoLibrary().addNewVideo(newClip)) {
									videosAdded++;
									isVideoAdded = true;
									if (videosListTable.getVideoLibrary().getDatabaseSearch()) {
										ClipObject detailsClip = new ClipObject(videosAdded,importedFiles[count]);
										detailsClip.setVideoName(Utils.getNameWithoutExtension(importedFiles[count]));
										newVideoInfo = utils.getDetailedVideoInfo(detailsClip);
									}
								}
							}

							if (isVideoAdded == true
									&& isVideoDetailed == false
									&& newVideoInfo != null
									&& newVideoInfo[0] != null) {
								Object[][] newDetailsReport = new Object[detailsReport.length + 1][5];
								for (int s = 0; s < detailsReport.length; s++) {
									newDetailsReport[s][0] = detailsReport[s][0];
									newDetailsReport[s][1] = detailsReport[s][1];
									newDetailsReport[s][2] = detailsReport[s][2];
									newDetailsReport[s][3] = detailsReport[s][3];
									// Earlier rows have their flag reset to false when the report
									// grows.
									newDetailsReport[s][4] = false;
								}

								for (int s = 0; s < newVideoInfo.length; s++) {
									if (newVideoInfo[s] != null) {
										// newVideoInfo may hold at most five entries. Columns 3
										// and 4 are overwritten just below, so only its first
										// three entries are kept.
										newDetailsReport[detailsReport.length][s] = newVideoInfo[s];
									}
								}
								// videosAdded was already incremented when the clip was added, so
								// minus one gives the id the clip was created with.
								newDetailsReport[detailsReport.length][3] = (Object) (videosAdded - 1);
								newDetailsReport[detailsReport.length][4] = false;
								detailsReport = newDetailsReport;

							}
						}
						count++;
						// Cancelling stops the loop after the current file. Files handled so far
						// still reach the table below.
						if(isMultiTaskCancelled()){
							count = fileList.length;
						}
					}
				} catch (Exception e) {
					bugsLogChanged = true;
					e.printStackTrace();
				}
				int filesAddedCount = 0;
				// Rows in the library that the table does not show yet. This only holds if the
				// table rows mirror the first library entries in order, since index s is used for
				// both below.
				int filesAdded = videosListTable.getVideoLibrary().getVideosList().length - videosListTable.getTableModel().getRowCount();
				for (int s = (videosListTable.getTableModel().getRowCount()); s < videosListTable.getVideoLibrary().getVideosList().length; s++) {
					Thread.sleep(0);
					filesAddedCount++;
					// The second half of the bar moves the new rows into the table, so both terms
					// are halved. With 4 files processed and 2 new rows, the first row gives 4 *
					// 12.5 + 1 * 25 = 75.
					progress = Double.valueOf((fileProgress) * (100 / (Double.valueOf(fileList.length * 2.0)))
							+ (filesAddedCount) * (100 / (Double.valueOf(filesAdded * 2.0)))).intValue();
					VideoObject videoFound = videosListTable.getVideoLibrary().getVideosList()[s];
					videosListTable.getTableModel().addValue(videoFound);
					videosListTable.getTableModel().getVideo(s).setValid(true);
					setProgress(progress);
				}

				videosListTable.getTableModel().fireTableDataChanged();

				// SwingWorker only signals a changed progress value. Setting 99 first makes sure
				// listeners see 100 even when progress already stands there.
				if(filesAdded == 0){
					setProgress(99);
					setProgress(100);
					displayMessage(-1, lang.noVideosCouldBeImported);
				}

				setProgressFinished();
				showImportDetails(detailsReport);
				errorLogWriter.println("Imported: " + filesAddedCount
						+ " files.");
				Thread.sleep(300);
			} catch (ClassCastException e) {
				bugsLogChanged = true;
				errorLogWriter.println("The DnD action is not possible");
			} catch (InterruptedException e) {
				bugsLogChanged = true;
				errorLogWriter.println(e);
				e.printStackTrace();
			}
			errorLogWriter.println("finished importing");
			return null;
		}

		/**
		 * Runs on the event thread after doInBackground returns, including after a caught failure.
		 */
		@Override
		public void done() {
			Toolkit.getDefaultToolkit().beep();
			setSystemNormal();
			videosCount.setText(videosListTable.getVideoLibrary().getShownVideoCount() + " videos.");
			displayMessage(-1, lang.finishedImporting);
		}
	}

	/**
	 * Reads one process output stream to its end on its own thread. The method code chooses the
	 * parser: 1 and 5 read identify lines, 2 and 6 tally crop areas, 4 and 7 compute the output
	 * aspect ratio. Codes 1, 2 and 4 fill the automatic fields, and 5, 6 and 7 fill the manual
	 * ones.
	 */
	class CropDetecting extends Thread {

		InputStream input_;
		int cropMethod;

		CropDetecting(InputStream inputStream, String name, int method) {
			super(name);
			input_ = inputStream;
			cropMethod = method;
		}

		@Override
		public void run() {
			try {
				InputStreamReader isr = new InputStreamReader(input_);
				BufferedReader br = new BufferedReader(isr);
				String line = null;
				String cropValues = "";

				if (cropMethod == 1) {
					while ((line = br.readLine()) != null) {
						if (line.length() > 12
								&& line.substring(0, 12).equals("ID_FILENAME=")) {
							errorLogWriter.println(line);
						} else if (line.length() > 15
								&& line.substring(0, 15).equals(
										"ID_VIDEO_WIDTH=")) {
							videoConvertingWidth = line.substring(15);
						} else if (line.length() > 16
								&& line.substring(0, 16).equals(
										"ID_VIDEO_HEIGHT=")) {
							videoConvertingHeight = line.substring(16);
						} else if (line.length() > 13
								&& line.substring(0, 13).equals("ID_VIDEO_FPS=")) {
							videoConvertingFPS = line.substring(13);
						} else if (line.length() > 10
								&& line.substring(0, 10).equals("ID_LENGTH=")) {
							videoConvertingLength = line.substring(10);
							errorLogWriter.println(line);
						} else if (line.length() > 16
								&& line.substring(0, 16).equals(
										"ID_VIDEO_ASPECT=")) {
							errorLogWriter.println(line);
							// An aspect of 0.0000 is ignored. Only the first non-zero value is
							// kept until the field is cleared.
							if (!line.substring(16).equals("0.0000")) {
								if (videoConvertingAspect == null
										|| videoConvertingAspect.equals("")) {
									videoConvertingAspect = line
											.substring(16);
								}
							}
						}

					}
				} else if (cropMethod == 3) {
					while ((line = br.readLine()) != null) {
						if (line.length() > 26 && line.charAt(0) == 'V'
								&& line.charAt(1) == 'O'
								&& line.charAt(2) == ':') {
						}
						if (!line.equals("")) {
						}
					}
				} else if (cropMethod == 4) {
					while ((line = br.readLine()) != null) {
						if (line.length() > 26 && line.charAt(0) == 'V'
								&& line.charAt(1) == 'O'
								&& line.charAt(2) == ':') {
							errorLogWriter.println(line);
							boolean secondPart = false;
							StringTokenizer tok1 = new StringTokenizer(line);
							String temp1 = tok1.nextToken();
							// Skips to the token after "=>". A VO: line without "=>" throws here,
							// and the catch at the end stops all further reading.
							while (!temp1.equals("=>")) {
								temp1 = tok1.nextToken();
							}
							temp1 = tok1.nextToken();
							String tempWidthStr1 = "";
							String tempHeightStr1 = "";
							// Splits a size token at 'x'. For example, "720x400" gives width "720"
							// and height "400".
							for (int c = 0; c < temp1.length(); c++) {
								if (temp1.charAt(c) == 'x') {
									secondPart = true;
								} else if (secondPart == false) {
									tempWidthStr1 += temp1.charAt(c);
								} else if (secondPart == true) {
									tempHeightStr1 += temp1.charAt(c);
								}
							}

							// For 720x400 this is 720 / 400 = 1.8.
							outputVideoAR = (float) ((Integer.parseInt(tempWidthStr1) * 1.0f) / (Integer
									.parseInt(tempHeightStr1) * 1.0f));
							errorLogWriter.println("aspect ratio: "
									+ outputVideoAR);
						}
					}
				}

				if (cropMethod == 5) {
					while ((line = br.readLine()) != null) {
						if (line.length() > 12
								&& line.substring(0, 12).equals("ID_FILENAME=")) {
							errorLogWriter.println(line);
						} else if (line.length() > 15
								&& line.substring(0, 15).equals(
										"ID_VIDEO_WIDTH=")) {
							manualVideoConvertingWidth = line
									.substring(15);
							errorLogWriter.println(line);
						} else if (line.length() > 16
								&& line.substring(0, 16).equals(
										"ID_VIDEO_HEIGHT=")) {
							manualVideoConvertingHeight = line
									.substring(16);
							errorLogWriter.println(line);
						} else if (line.length() > 13
								&& line.substring(0, 13).equals("ID_VIDEO_FPS=")) {
							manualVideoConvertingFPS = line
									.substring(13);
							errorLogWriter.println(line);
						} else if (line.length() > 10
								&& line.substring(0, 10).equals("ID_LENGTH=")) {
							manualVideoConvertingLength = line
									.substring(10);
							errorLogWriter.println(line);
						} else if (line.length() > 16
								&& line.substring(0, 16).equals(
										"ID_VIDEO_ASPECT=")) {
							errorLogWriter.println(line);
							if (!line.substring(16).equals("0.0000")) {
								if (manualVideoConvertingAspect == null
										|| manualVideoConvertingAspect
										.equals("")) {
									manualVideoConvertingAspect = line
											.substring(16);
								}
							}
						}

					}
				} else if (cropMethod == 2) {
					// counts how often each detected crop area occurs
					while ((line = br.readLine()) != null) {
						if (line.length() > 26
								&& line.substring(0, 20).equals(
										"[CROP] Crop area: X:")) {
							// The crop value runs from after "-vf crop=" to the first ')' in the
							// line. For example, "(-vf crop=720:432:0:72)" yields "720:432:0:72".
							for (int s = 35; s < line.length(); s++) {
								if (line.substring(s, s + 9).equals("-vf crop=")) {
									cropValues = line
											.substring(s + 9, line.indexOf(")"));
									boolean exists = false;
									if (autoCropValues.length > 0) {
										for (int fd = 0; fd < autoCropValues.length; fd++) {
											if (cropValues
													.equals(autoCropValues[fd][0])) {
												int prevNo = Integer
														.parseInt(autoCropValues[fd][1]);
												prevNo++;
												autoCropValues[fd][1] = String
														.valueOf(prevNo);
												// Jumping fd to the end stops the search after the
												// first equal entry.
												fd = autoCropValues.length;
												exists = true;
											}
										}
									}
									if (!exists) {
										String[][] oldAutoCropValues = autoCropValues;
										// cropValuesLength must equal autoCropValues.length,
										// because the array grows by one row for each new crop
										// area. Whoever resets one must reset the other.
										String[][] newAutoCropValues = new String[cropValuesLength + 1][2];
										for (int fd = 0; fd < cropValuesLength; fd++) {
											newAutoCropValues[fd][0] = oldAutoCropValues[fd][0];
											newAutoCropValues[fd][1] = oldAutoCropValues[fd][1];
										}

										// Each row is {crop string, count as a decimal string}.
										newAutoCropValues[cropValuesLength][0] = cropValues;
										newAutoCropValues[cropValuesLength][1] = "1";
										autoCropValues = newAutoCropValues;
										cropValuesLength++;
									}
									// Only the first crop value on a line is counted.
									s = line.length();
								}
							}
						}
					}
				} else if (cropMethod == 6) {
					while ((line = br.readLine()) != null) {
						if (line.length() > 26
								&& line.substring(0, 20).equals(
										"[CROP] Crop area: X:")) {
							for (int s = 35; s < line.length(); s++) {
								if (line.substring(s, s + 9).equals("-vf crop=")) {
									cropValues = line
											.substring(s + 9, line.indexOf(")"));
									boolean exists = false;
									if (manualCropValues.length > 0) {
										for (int fd = 0; fd < manualCropValues.length; fd++) {
											if (cropValues
													.equals(manualCropValues[fd][0])) {
												int prevNo = Integer
														.parseInt(manualCropValues[fd][1]);
												prevNo++;
												manualCropValues[fd][1] = String
														.valueOf(prevNo);
												fd = manualCropValues.length;
												exists = true;
											}
										}
									}
									if (!exists) {
										String[][] oldManualCropValues = manualCropValues;
										// manualCropValuesLength must equal
										// manualCropValues.length, as for the automatic table.
										String[][] newManualCropValues = new String[manualCropValuesLength + 1][2];
										for (int fd = 0; fd < manualCropValuesLength; fd++) {
											newManualCropValues[fd][0] = oldManualCropValues[fd][0];
											newManualCropValues[fd][1] = oldManualCropValues[fd][1];
										}

										newManualCropValues[manualCropValuesLength][0] = cropValues;
										newManualCropValues[manualCropValuesLength][1] = "1";
										manualCropValues = newManualCropValues;
										manualCropValuesLength++;
									}
									s = line.length();
								}
							}
						}
					}
				} else if (cropMethod == 7) {
					while ((line = br.readLine()) != null) {
						if (line.length() > 26 && line.charAt(0) == 'V'
								&& line.charAt(1) == 'O'
								&& line.charAt(2) == ':') {
							errorLogWriter.println(line);
							boolean secondPart = false;
							StringTokenizer tok1 = new StringTokenizer(line);
							String temp1 = tok1.nextToken();
							while (!temp1.equals("=>")) {
								temp1 = tok1.nextToken();
							}
							temp1 = tok1.nextToken();
							String tempWidthStr1 = "";
							String tempHeightStr1 = "";
							for (int c = 0; c < temp1.length(); c++) {
								if (temp1.charAt(c) == 'x') {
									secondPart = true;
								} else if (secondPart == false) {
									tempWidthStr1 += temp1.charAt(c);
								} else if (secondPart == true) {
									tempHeightStr1 += temp1.charAt(c);
								}
							}

							manualOutputVideoAR = (float) ((Integer
									.parseInt(tempWidthStr1) * 1.0f) / (Integer
											.parseInt(tempHeightStr1) * 1.0f));
							errorLogWriter.println("aspect ratio: "
									+ manualOutputVideoAR);
						}
					}
				}

			} catch (Throwable t) {
				bugsLogChanged = true;
				t.printStackTrace();

			}
		}
	}
}
