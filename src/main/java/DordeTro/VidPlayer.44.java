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
import java.io.IOException;
import java.util.ArrayList;
import javax.swing.JDialog;
import javax.swing.JProgressBar;
import javax.swing.SwingWorker;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionListener;

public class VidPlayer implements ActionListener, WindowListener, ComponentListener, PropertyChangeListener,
		ItemListener, ChangeListener, ListSelectionListener, MouseListener, KeyListener {

	private boolean conversionCancelled = false;

	private DroppableTable videosListTable;

	private FileWriter lock;
	private final File lockFile = new File("locked.lok");

	private int closeMode = -1; // 1 - shutdown, 2 - restart

	private Process convertingProcess;
	private Process MediaPlayerProcess;
	private Runtime convertingRT = Runtime.getRuntime();
	private Runtime rt = Runtime.getRuntime();

	public boolean bugsLogChanged = false;
	public ErrorLogWriter errorLogWriter;
	public File bugsLog;
	public JDialog progressBarFrame;
	public JProgressBar progressBar;
	public Language lang = new Language();
	public Utils utils;

	// Progress bar tasks
	public class MultipleInfoUpdateTask extends SwingWorker<Void, Void> {
		private Object[][] infoToImport;

		private ArrayList<VideoInfo> resultsToSaveToDB = new ArrayList<VideoInfo>();
		private ArrayList<String[]> episodesToSaveToDB = new ArrayList<String[]>();

		@Override
		public Void doInBackground() {
			// Clears a cancel request left over from an earlier run, which would otherwise end
			// this one after the first video.
			setMultiTaskCancelled(false);

			int progressValue = 0, processedRecords = 0;
			setProgress(0);
			try {
				Thread.sleep(300);

				int noOfVideos = getVideoListTable().getVideoLibrary().getNoOfVideos();
				int noOfSelectedVideos = getVideoListTable().getVideoLibrary().getNoOfSelectedVideos();

				boolean addToList;

				VideoObject videoToImport, video;
				VideoObject[] seriesTitles, moviesTitles;
				if (getVideoListTable().getVideoLibrary().getDefaultMovieInfoDatabaseAddress()
						.equals("www.imdb.com")) { // if IMDB info selected
					int j = 0;
					infoToImport = new Object[0][5];
					while (j < noOfVideos) {
						seriesTitles = null;
						ArrayList<VideoInfo> videoInfos = null;
						ArrayList<String[]> episodes = null;

						video = getVideoListTable().getVideoLibrary().getVideo(j);

						addToList = false;

						if (video.isSelected()) {
							processedRecords++;
							// Percentage of selected videos handled so far, e.g. 3 of 8 gives 37.
							// It is capped at 100 because SwingWorker.setProgress rejects values
							// outside 0 to 100.
							progressValue = Double
									.valueOf((processedRecords * 100.0) / Double.valueOf(noOfSelectedVideos * 1.0))
									.intValue();
							if (progressValue > 100) {
								progressValue = 100;
							}
							setProgress(progressValue);
							updateProgressBarTime();

							videoToImport = video;
							File file = Utils.checkFileName(new File(video.getVideoPath()));

							errorLogWriter.println("Processing " + video.getVideoName() + ": File " + processedRecords
									+ " of " + noOfSelectedVideos);
							if (file != null) {
								Object[] imdbObject = utils.getVideoInfoFromImdb(video, episodesToSaveToDB);
								// An empty result is substituted so the casts and loops below see
								// empty arrays and lists instead of null.
								if (imdbObject == null) {
									imdbObject = new Object[3];
									imdbObject[0] = new VideoObject[0];
									imdbObject[1] = new ArrayList<VideoInfo>();
									imdbObject[2] = new ArrayList<String[]>();
								}
								seriesTitles = (VideoObject[]) imdbObject[0];
								videoInfos = (ArrayList<VideoInfo>) imdbObject[1];

								if (videoInfos != null && videoInfos.size() > 0) {
									if (videoInfos.get(0) != null) {
										// Only an exact match on the first info marks the row as
										// final. Any other match type is left for the user to pick
										// from.
										if (videoInfos.get(0).getMatchType() == VideoInfo.EXACT_MATCH) {
											addToList = true;
										}
									}
								}
								if (imdbObject[2] != null) {
									episodes = (ArrayList<String[]>) imdbObject[2];
									errorLogWriter.println("Adding " + episodes.size() + " episodes to db export");
									for (int i = 0; i < episodes.size(); i++) {
										episodesToSaveToDB.add(episodes.get(i));
									}
								}
								int count = resultsToSaveToDB.size();
								for (int i = 0; i < videoInfos.size(); i++) {
									resultsToSaveToDB.add(videoInfos.get(i));
								}
								errorLogWriter.println(
										"Results increased from " + count + " to " + resultsToSaveToDB.size());
							} else {
								errorLogWriter.println("File to import is null");
							}
							if (seriesTitles != null && seriesTitles.length > 0 && seriesTitles[0] != null) {
								// The table grows by one row per matched video. Each row holds up
								// to three candidate titles in columns 0 to 2, the video ID in
								// column 3, and in column 4 whether the match is final rather than
								// needing a choice.
								Object[][] tempInfoToImport = new Object[infoToImport.length + 1][5];
								for (int i = 0; i < infoToImport.length; i++) {
									tempInfoToImport[i][0] = infoToImport[i][0];
									tempInfoToImport[i][1] = infoToImport[i][1];
									tempInfoToImport[i][2] = infoToImport[i][2];
									tempInfoToImport[i][3] = infoToImport[i][3];
									tempInfoToImport[i][4] = infoToImport[i][4];
								}

								for (int i = 0; i < seriesTitles.length; i++) {
									if (seriesTitles[i] != null) {
										tempInfoToImport[infoToImport.length][i] = seriesTitles[i];
									}
								}
								tempInfoToImport[infoToImport.length][3] = videoToImport.getVideoID();

								if (addToList == true) {
									tempInfoToImport[infoToImport.length][4] = true;
								} else {
									tempInfoToImport[infoToImport.length][4] = false;
								}

								infoToImport = tempInfoToImport;

							}
						}
						j++;
						if (isMultiTaskCancelled()) {
							errorLogWriter.println("update task cancelled");
							// Jumping j to the end stops the loop after the current video. Results
							// gathered so far are still saved and shown by done().
							j = noOfVideos;
						}
					}
				} else {
					int j = 0;

					// Importing series and movie titles
					infoToImport = new Object[0][5];
					try {
						while (j < noOfVideos) {
							video = getVideoListTable().getVideoLibrary().getVideo(j);
							if (video.isSelected()) {
								processedRecords++;
								progressValue = Double
										.valueOf((processedRecords * 100.0) / Double.valueOf(noOfSelectedVideos * 1.0))
										.intValue();
								if (progressValue > 100) {
									progressValue = 100;
								}
								setProgress(progressValue);
								updateProgressBarTime();

								MovieObject newMovie;
								SeriesObject newSeries;

								addToList = false;
								seriesTitles = null;
								moviesTitles = null;
								videoToImport = video;
								boolean videoChecked = false;

								File fileToImport = null;

								boolean manualSelection = false;

								fileToImport = Utils.checkFileName(new File(video.getVideoPath()));

								errorLogWriter.println("Processing " + video.getVideoName() + ": File "
										+ processedRecords + " of " + noOfSelectedVideos);
								if (fileToImport != null) {
									seriesTitles = utils.getVideoInfo(video);

									// the single found title, if exactly one was found
									VideoObject foundVideo;
									// Exactly one title is taken as the match. Several titles go
									// to the user as choices. None triggers the detailed search
									// below.
									if (seriesTitles != null && seriesTitles.length >= 1) {
										if (seriesTitles.length == 1) {
											foundVideo = seriesTitles[0];
											addToList = true;
										} else {
											manualSelection = true;
											addToList = false;
											foundVideo = null;
										}
									} else {
										foundVideo = null;
										manualSelection = false;
										addToList = false;
									}
									if (foundVideo == null) {
										if (manualSelection == true) {
											moviesTitles = seriesTitles;
											videoChecked = true;
										} else {
											moviesTitles = utils.getDetailedVideoInfo(video);
											videoChecked = true;
										}
									} else if (foundVideo.getVideoType() == 1) {

										newMovie = new MovieObject(video.getVideoID(), fileToImport);

										newMovie.setMovieTitle(((MovieObject) foundVideo).getMovieTitle());
										newMovie.setDirector(((MovieObject) foundVideo).getDirector());
										newMovie.setActors(((MovieObject) foundVideo).getActorsString());
										newMovie.setGenre(foundVideo.getGenre());
										// The genre is added to the library's genre list only
										// once.
										if (!videosListTable.getVideoLibrary().getVideosGenres()
												.contains(foundVideo.getGenre())) {
											videosListTable.getVideoLibrary().getVideosGenres()
													.add(foundVideo.getGenre());
										}
										newMovie.setReleaseDate(((MovieObject) foundVideo).getReleaseDate());

										newMovie.setImdbLink(foundVideo.getImdbLink());
										newMovie.setArtwork(foundVideo.getArtwork(), foundVideo.getArtworkThumb());

										videoToImport = newMovie;

										videoChecked = true;
										addToList = true;

									} else if (foundVideo.getVideoType() == 2) {

										newSeries = new SeriesObject(video.getVideoID(), fileToImport,
												video.getVideoName(), 0,
												((SeriesObject) foundVideo).getSeriesName(), 0);
										newSeries.setGenre(foundVideo.getGenre());
										if (!videosListTable.getVideoLibrary().getVideosGenres()
												.contains(foundVideo.getGenre())) {
											videosListTable.getVideoLibrary().getVideosGenres()
													.add(foundVideo.getGenre());
										}
										newSeries.setActors(((SeriesObject) foundVideo).getActorsString());
										newSeries.setSeriesStatus(((SeriesObject) foundVideo).getSeriesStatus());
										newSeries.setReleaseDate(((SeriesObject) foundVideo).getReleaseDate());

										newSeries.setImdbLink(foundVideo.getImdbLink());
										newSeries.setArtwork(foundVideo.getArtwork(), foundVideo.getArtworkThumb());

										videoToImport = newSeries;

										videoChecked = true;
										addToList = true;
									} else {
										videoChecked = true;
										addToList = false;
										moviesTitles = utils.getDetailedVideoInfo(video);
									}

									if (videoChecked == true) {
										if (addToList == false) {
											if (moviesTitles[0] != null) {
												// A row is added only when at least one candidate
												// exists. A video with no candidates is dropped from
												// the details dialog.
												Object[][] tempInfoToImport = new Object[infoToImport.length + 1][5];
												for (int i = 0; i < infoToImport.length; i++) {
													tempInfoToImport[i][0] = infoToImport[i][0];
													tempInfoToImport[i][1] = infoToImport[i][1];
													tempInfoToImport[i][2] = infoToImport[i][2];
													tempInfoToImport[i][3] = infoToImport[i][3];
													tempInfoToImport[i][4] = infoToImport[i][4];
												}
												for (int i = 0; i < 3; i++) {
													if (i >= moviesTitles.length) {
														tempInfoToImport[infoToImport.length][i] = null;
													} else {
														if (moviesTitles[i] != null) {
															tempInfoToImport[infoToImport.length][i] = moviesTitles[i];
														} else {
															tempInfoToImport[infoToImport.length][i] = null;
														}
													}
												}
												tempInfoToImport[infoToImport.length][3] = videoToImport.getVideoID();
												tempInfoToImport[infoToImport.length][4] = false;

												infoToImport = tempInfoToImport;
											}
										} else if (addToList == true) {
											Object[][] tempInfoToImport = new Object[infoToImport.length + 1][5];
											for (int i = 0; i < infoToImport.length; i++) {
												tempInfoToImport[i][0] = infoToImport[i][0];
												tempInfoToImport[i][1] = infoToImport[i][1];
												tempInfoToImport[i][2] = infoToImport[i][2];
												tempInfoToImport[i][3] = infoToImport[i][3];
												tempInfoToImport[i][4] = infoToImport[i][4];
											}

											tempInfoToImport[infoToImport.length][0] = videoToImport;
											tempInfoToImport[infoToImport.length][1] = null;
											tempInfoToImport[infoToImport.length][2] = null;
											tempInfoToImport[infoToImport.length][3] = videoToImport.getVideoID();
											tempInfoToImport[infoToImport.length][4] = true;
											infoToImport = tempInfoToImport;
										}
									}
								}
							}
							j++;
							if (isMultiTaskCancelled()) {
								j = noOfVideos;
							}
						}

						errorLogWriter.println("Finished with " + j);
					} catch (Exception e) {
						e.printStackTrace();
						bugsLogChanged = true;
					}
				}
				setProgressFinished();
			} catch (InterruptedException e) {
				e.printStackTrace();
				bugsLogChanged = true;
			}
			return null;
		}

		@Override
		public void done() {
			// Nothing is written to the database when no info was fetched.
			if (resultsToSaveToDB.size() > 0) {
				utils.saveInfoToDB(resultsToSaveToDB, episodesToSaveToDB);
			}

			if (infoToImport != null && infoToImport.length > 0) {
				// The details dialog opens only when the first row has a candidate in column 0.
				if (infoToImport[0][0] != null) {
					showImportDetails(infoToImport);
				}
			}

			setSystemNormal();

			getVideoListTable().getTableModel().fireTableDataChanged();
			errorLogWriter.println("Finished importing...");
		}
	}

	/**
	 * Saves the library, stops child processes, optionally shuts down or restarts Windows,
	 * releases the lock file and exits.
	 */
	class SaveAndClose extends SwingWorker<Void, Void> {

		@Override
		public Void doInBackground() {
			try {
				// The bug log is kept only if some step recorded an error.
				if (bugsLogChanged != true) { // delete log if it contains no bugs
					bugsLog.delete();
				}
				boolean notFinished = true;

				progressBarFrame.setTitle(lang.saving + " " + lang.library);
				progressBar.setValue(10);
				// The library is saved before any process is stopped. A failed save is only logged
				// and closing continues.
				boolean result = getVideoListTable().getVideoLibrary()
						.saveLibraryXml(new File("./resources/library.xml"));
				while (notFinished) {
					if (result == true) {
						notFinished = false;
						errorLogWriter.println("Library saved successfully...");
					} else if (result == false) {
						errorLogWriter.println(lang.couldNotSaveChangesToLibrary);
						notFinished = false;
					}
				}

				progressBar.setValue(80);
				Thread.sleep(2000);
				progressBarFrame.setTitle(lang.closing + "...");
				// A running conversion is cancelled and its partial output file removed before the
				// process is destroyed.
				if (convertingProcess != null) {
					cancelCurrentConversion();

					conversionCancelled = true;

					deleteIncompleteFile();
				}
				if (convertingProcess != null) {
					convertingProcess.destroy();
					convertingRT.exit(0);

				}

				if (MediaPlayerProcess != null) {
					MediaPlayerProcess.destroy();
				}

				String shutdownCommand;

				// closeMode 1 shuts down and 2 restarts. Any other value just exits. The -t 5
				// gives a five second delay.
				if (closeMode == 1) { // shutdown if selected
					progressBar.setValue(90);
					Thread.sleep(2000);
					progressBarFrame.setTitle(lang.shuttingDown + " " + lang.computer);
					shutdownCommand = "shutdown -s -c \"Encoding finished, the computer will now shut down...\" -t 5";
					errorLogWriter.println(shutdownCommand);
					try {
						Process proc = null;

						proc = rt.exec(shutdownCommand);

						// Any error message?
						new InputHandler(proc.getErrorStream(), "Error Stream", -1).start();

						// Any output?
						new InputHandler(proc.getInputStream(), "Output Stream", -1).start();

					} catch (Exception e) {
						e.printStackTrace();
						bugsLogChanged = true;
					}
				} else if (closeMode == 2) { // restart if selected
					progressBar.setValue(90);
					Thread.sleep(2000);

					progressBarFrame.setTitle(lang.restarting + " " + lang.computer);

					shutdownCommand = "shutdown -r -c \"Encoding finished, the computer will now restart...\" -t 5";
					errorLogWriter.println(shutdownCommand);
					try {
						Process proc = null;

						proc = rt.exec(shutdownCommand);

						// Any error message?
						new InputHandler(proc.getErrorStream(), "Error Stream", -1).start();

						// Any output?
						new InputHandler(proc.getInputStream(), "Output Stream", -1).start();

					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				progressBar.setValue(100);
				Thread.sleep(2000);
				try {
					// The writer is closed before deleting, since an open handle can keep Windows
					// from deleting the file.
					lock.close();
					if (lockFile.exists()) {
						lockFile.delete();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				rt.exit(0);
				errorLogWriter.println("Program closed...");
				if (bugsLogChanged != true) {
					bugsLog.delete();
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		public void done() {
			// Ends the JVM even if doInBackground returned early through the Throwable catch.
			System.exit(0);
		}
	}

	public class GUIThread extends Thread {
		@Override
		public void run() {
			runImportMethods();
			System.out.println("Created GUI");
		}
	}
}
