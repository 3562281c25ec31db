package DordeTro;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.awt.event.ComponentListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.ArrayList;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionListener;

public class VidPlayer implements ActionListener, WindowListener, ComponentListener, PropertyChangeListener, ItemListener, ChangeListener, ListSelectionListener, MouseListener, KeyListener {
	
	private ArrayList<JRadioButtonVideo> jButtonsImported = new ArrayList<>();
	private Dimension dimensionBeforeResize;
	private DroppableTable videosListTable;
	private JComboBox videoType;
	private DordeTroJFrame mainGUIFrame;
	private JPanel listsPanel;
	private Container mainPanel;
	private JPanel rightSidePanel;
	private JPanel videoInfoChoices;
	private JPanelYButton videoInfoFoundListPanel;
	private VideoLibrary updatedInfoLibrary;
	private VideoObject[] rollBackVideos;
	public boolean bugsLogChanged = false;
	public ErrorLogWriter errorLogWriter;
	public Language lang = new Language();
	public Utils utils;
	
			
	/**
	 * Builds a copy of vidToConvert as the type chosen in videoType. ID, file path, name, IMDb
	 * link and artwork carry over, genre is reset to "Unclassified", and series fields start at 0.
	 * When the chosen type equals the current one, the same object is returned, not a copy. Any
	 * type outside 0..2 gives null.
	 */
	public VideoObject convertVideoType(int movFlag, VideoObject vidToConvert){
		VideoObject returnVid = null;

		// The stored type and newType share the coding 0=clip, 1=movie, 2=serie. The cast in each
		// branch assumes vidToConvert is the class matching its stored type; otherwise a
		// ClassCastException is thrown.
		int type = Integer.valueOf(vidToConvert.getVideoType());
		int newType = videoType.getSelectedIndex();
		// With movFlag 1 the combo is read as having one extra entry in front, so index 1 maps to
		// clip. Index 0 there gives -1, which falls through to "Video Type Not Recognised" and a
		// null result.
		if (movFlag == 1)
			newType = videoType.getSelectedIndex() - 1;
		// 0=clip 1=movie 2=serie

		// CLIP
		if (type == 0)
			if (newType == 1) {	returnVid = new MovieObject(((ClipObject) vidToConvert).getVideoID(), new File(((ClipObject) vidToConvert).getVideoPath()));
								((MovieObject)returnVid).setMovieTitle(((ClipObject) vidToConvert).getVideoName());
								((MovieObject) returnVid).setGenre("Unclassified");
								((MovieObject) returnVid).setImdbLink(((ClipObject) vidToConvert).getImdbLink());
								((MovieObject) returnVid).setArtwork(vidToConvert.getArtwork(), vidToConvert.getArtworkThumb());
				//CLIP TO MOVIE			
			} else if (newType == 2) { 	returnVid = new SeriesObject(((ClipObject) vidToConvert).getVideoID(), new File(((ClipObject) vidToConvert).getVideoPath()), ((ClipObject) vidToConvert).getVideoName(), 0, ((ClipObject) vidToConvert).getVideoName(), 0);
									((SeriesObject)returnVid).setNoOfSeasons(0);
									((SeriesObject)returnVid).setGenre("Unclassified");
									((SeriesObject)returnVid).setSeriesStatus(0);
									((SeriesObject)returnVid).setImdbLink(((ClipObject) vidToConvert).getImdbLink());
									((SeriesObject)returnVid).setArtwork(vidToConvert.getArtwork(), vidToConvert.getArtworkThumb());
				//CLIP TO SERIES
			} else if (newType == 0){
				if (movFlag == 0)
					returnVid = vidToConvert;
				else
					returnVid = vidToConvert;
			} else errorLogWriter.println("Video Type Not Recognised");
		
		// MOVIE
		else if (type == 1)
			if (newType == 0) {	returnVid = new ClipObject(((MovieObject) vidToConvert).getVideoID(), new File(((MovieObject) vidToConvert).getVideoPath()));
								((ClipObject)returnVid).setVideoName(((MovieObject) vidToConvert).getMovieTitle());
								((ClipObject)returnVid).setGenre("Unclassified");
								((ClipObject)returnVid).setImdbLink(((MovieObject) vidToConvert).getImdbLink());
								((ClipObject)returnVid).setArtwork(vidToConvert.getArtwork(), vidToConvert.getArtworkThumb());
				//MOVIE TO CLIP
			} else if (newType == 2) {	returnVid = new SeriesObject(((MovieObject) vidToConvert).getVideoID(), new File(((MovieObject) vidToConvert).getVideoPath()), ((MovieObject) vidToConvert).getVideoName(), 0, ((MovieObject) vidToConvert).getVideoName(), 0);
										((SeriesObject)returnVid).setNoOfSeasons(0);
										((SeriesObject)returnVid).setGenre("Unclassified");
										((SeriesObject)returnVid).setSeriesStatus(0);
										((SeriesObject)returnVid).setImdbLink(((MovieObject) vidToConvert).getImdbLink());
										((SeriesObject)returnVid).setArtwork(vidToConvert.getArtwork(), vidToConvert.getArtworkThumb());
				//MOVIE TO SERIES
			} else if (newType == 1) {
				if (movFlag == 0)
					returnVid = vidToConvert;
				else returnVid = vidToConvert;
			} else errorLogWriter.println("Video Type Not Recognised");
			
		// SERIES
		else if (type == 2)
			if (newType == 1) {	returnVid = new MovieObject(((SeriesObject) vidToConvert).getVideoID(), new File(((SeriesObject) vidToConvert).getVideoPath()));
								((MovieObject) returnVid).setMovieTitle(((SeriesObject) vidToConvert).getVideoName());
								((MovieObject) returnVid).setGenre("Unclassified");
								((MovieObject) returnVid).setImdbLink(((SeriesObject) vidToConvert).getImdbLink());
								((MovieObject) returnVid).setArtwork(vidToConvert.getArtwork(), vidToConvert.getArtworkThumb());
				//SERIES TO MOVIE
			} else if (newType == 0) {  returnVid = new ClipObject(((SeriesObject) vidToConvert).getVideoID(), new File(((SeriesObject) vidToConvert).getVideoPath()));
										((ClipObject) returnVid).setImdbLink(((SeriesObject) vidToConvert).getImdbLink());
										((ClipObject) returnVid).setArtwork(vidToConvert.getArtwork(), vidToConvert.getArtworkThumb());
										((ClipObject) returnVid).setVideoName(((SeriesObject) vidToConvert).getVideoName());
										((ClipObject) returnVid).setGenre("Unclassified");
				//SERIES TO CLIP
			} else if (newType == 2) {
					if (movFlag == 0)
						returnVid = vidToConvert;
					else returnVid = vidToConvert;
			} else errorLogWriter.println("Video Type Not Recognised");
		else errorLogWriter.println("Video Type Not Recognised");
		return returnVid;
	}
	
		
	/**
	 * Replaces the right-hand panel with one radio-button group per video, from which the user
	 * picks which looked-up info to apply. Each row is {candidate0, candidate1, candidate2,
	 * videoID, exactMatch}; candidates may be null and are movies (type 1) or series (type 2).
	 * Null input does nothing, and an empty array only refreshes the table and filters.
	 */
	public void showImportDetails(Object[][] infoToImport) {
		if (infoToImport != null) {
			if (infoToImport.length > 0) {

				updatedInfoLibrary = new VideoLibrary(getVideoListTable().getVideoLibrary(),this);
				rollBackVideos = new VideoObject[getVideoListTable().getVideoLibrary().getNoOfVideos()];

				// The panel is hidden while it is cleared and rebuilt, and shown again once the
				// split pane is in place, so a half-built panel is not painted.
				rightSidePanel.setVisible(false);
				rightSidePanel.removeAll();
				// Counts candidate buttons across all rows, not per video, so each gets a distinct
				// number. "Do not update" always uses -1.
				int buttonNumber = 0;
				for (int i = 0; i < infoToImport.length; i++) { 
					// Column 3 may hold an Integer or a String, and going through String.valueOf
					// accepts both. A non-numeric value throws NumberFormatException out of this
					// method.
					int videoID = Integer.parseInt(String.valueOf(infoToImport[i][3]));
					VideoObject videoImport = new VideoLibrary(getVideoListTable().getVideoLibrary(),this).getVideoFromID(videoID);
					boolean exactMatch = false;
					try{
						if (infoToImport[i][4] != null)
							exactMatch = Boolean.parseBoolean(infoToImport[i][4].toString());	
					}catch(Exception e){
						bugsLogChanged = true;
						e.printStackTrace();
						errorLogWriter.println("Exact match check exception");
					}

					// ButtonGroup excludes two radiobuttons or ( other buttons) from being pressed at the same time
					JRadioButtonVideo jNotImported = new JRadioButtonVideo("Do not update", null, videoID, -1, !exactMatch);
					jNotImported.setSelected(!exactMatch);
					jNotImported.addItemListener(this);
					// A fresh group per video allows at most one choice per video while keeping
					// choices for different videos independent.
					ButtonGroup bgroup = new ButtonGroup();
					bgroup.add(jNotImported);

					JLabel videoLabel = new JLabel(" Video: " + videoImport.getVideoName() + ", FileName: " + new File(videoImport.getVideoPath()).getName());
					videoLabel.setFont(new Font("Arial", Font.BOLD, 11));
					videoInfoFoundListPanel.addLeft(videoLabel);
					videoInfoFoundListPanel.addLeft(jNotImported);

					if (((VideoObject) infoToImport[i][0]) != null) {
						if (((VideoObject) infoToImport[i][0]).getVideoType() == 1) {
							jButtonsImported.add(new JRadioButtonVideo("Title: " + ((MovieObject) infoToImport[i][0]).getMovieTitle() + ", Genre: " + ((MovieObject) infoToImport[i][0]).getGenre() + ", Year: " + ((MovieObject) infoToImport[i][0]).getReleaseDate() + ", Actors: " + ((MovieObject) infoToImport[i][0]).getActorsString(), (MovieObject) infoToImport[i][0], videoID, buttonNumber, exactMatch));
							jButtonsImported.get(jButtonsImported.size() - 1).setSelected(exactMatch); 
						}else if (((VideoObject) infoToImport[i][0]).getVideoType() == 2){
							jButtonsImported.add(new JRadioButtonVideo("Series name: " + ((SeriesObject) infoToImport[i][0]).getSeriesName() + ", Series Start: " + ((SeriesObject) infoToImport[i][0]).getReleaseDate() + ", Genre: " + ((SeriesObject) infoToImport[i][0]).getGenre(), (VideoObject) infoToImport[i][0], videoID, buttonNumber, exactMatch));
							jButtonsImported.get(jButtonsImported.size() - 1).setSelected(exactMatch);
						}
						bgroup.add(jButtonsImported.get(jButtonsImported.size() - 1));
						// The listener is attached before the selection calls below, so when
						// exactMatch is true this object receives the item events from moving the
						// selection to "Do not update" and back to the candidate. Only the first
						// candidate is ever preselected; the second and third always start
						// unselected.
						jButtonsImported.get(jButtonsImported.size() - 1).addItemListener(this);
						// select "Do not update" first, then the first candidate again if it is an exact match
						jNotImported.setSelected(true);
						jButtonsImported.get(jButtonsImported.size() - 1).setSelected(exactMatch);
						videoInfoFoundListPanel.addLeft(jButtonsImported.get(jButtonsImported.size() - 1));												
						buttonNumber++;
					}
					if (((VideoObject) infoToImport[i][1]) != null) {
						if (((VideoObject) infoToImport[i][1]).getVideoType() == 1)
							jButtonsImported.add(new JRadioButtonVideo("Title: " + ((MovieObject) infoToImport[i][1]).getMovieTitle() + ", Genre: " + ((MovieObject) infoToImport[i][1]).getGenre() + ", Year: " + ((MovieObject) infoToImport[i][1]).getReleaseDate() + ", Actors: " + ((MovieObject) infoToImport[i][1]).getActorsString(), (MovieObject) infoToImport[i][1], videoID, buttonNumber, exactMatch));
						else if (((VideoObject) infoToImport[i][1]).getVideoType() == 2)
							jButtonsImported.add(new JRadioButtonVideo("Series name: " + ((SeriesObject) infoToImport[i][1]).getSeriesName() + ", Series Start: " + ((SeriesObject) infoToImport[i][1]).getReleaseDate() + ", Genre: " + ((SeriesObject) infoToImport[i][1]).getGenre(), (VideoObject) infoToImport[i][1], videoID, buttonNumber, exactMatch));
						bgroup.add(jButtonsImported.get(jButtonsImported.size() - 1));
						jButtonsImported.get(jButtonsImported.size() - 1).addItemListener(this);

						videoInfoFoundListPanel.addLeft(jButtonsImported.get(jButtonsImported.size() - 1));
						buttonNumber++;
					}
					if (((VideoObject) infoToImport[i][2]) != null) {
						if (((VideoObject) infoToImport[i][2]).getVideoType() == 1)
							jButtonsImported.add(new JRadioButtonVideo("Title: " + ((MovieObject) infoToImport[i][2]).getMovieTitle() + ", Genre: " + ((MovieObject) infoToImport[i][2]).getGenre() + ", Year: " + ((MovieObject) infoToImport[i][2]).getReleaseDate() + ", Actors: " + ((MovieObject) infoToImport[i][2]).getActorsString(), (MovieObject) infoToImport[i][2], videoID, buttonNumber, exactMatch));
						else if (((VideoObject) infoToImport[i][2]).getVideoType() == 2)
							jButtonsImported.add(new JRadioButtonVideo("Series name: " + ((SeriesObject) infoToImport[i][2]).getSeriesName() + ", Series Start: " + ((SeriesObject) infoToImport[i][2]).getReleaseDate() + ", Genre: " + ((SeriesObject) infoToImport[i][2]).getGenre(), (VideoObject) infoToImport[i][2], videoID, buttonNumber, exactMatch));
						bgroup.add(jButtonsImported.get(jButtonsImported.size() - 1));
						jButtonsImported.get(jButtonsImported.size() - 1).addItemListener(this);
						videoInfoFoundListPanel.addLeft(jButtonsImported.get(jButtonsImported.size() - 1));
						buttonNumber++;
					}
					videoInfoFoundListPanel.add(Box.createVerticalStrut(10));
					
				}
				videoInfoFoundListPanel.add(Box.createVerticalGlue());
				errorLogWriter.println("Done");
				JPanel importButtonsPanel = new JPanel();
				importButtonsPanel.setLayout(new BoxLayout(importButtonsPanel, BoxLayout.X_AXIS));
				importButtonsPanel.setAlignmentX(Component.CENTER_ALIGNMENT);
				JPanel importBottomPanel = new JPanel();
				importBottomPanel.setLayout(new BoxLayout(importBottomPanel, BoxLayout.Y_AXIS));
				JButton confirmUpdate = new JButton(lang.confirm);
				confirmUpdate.setActionCommand("confirmImport"); // Confirm importing
				confirmUpdate.addActionListener(this);
				JButton cancelUpdate = new JButton(lang.cancel);
				cancelUpdate.setActionCommand("cancelImport");// Cancel
				cancelUpdate.addActionListener(this);
				

				importButtonsPanel.add(Box.createRigidArea(new Dimension(5, 0)));
				importButtonsPanel.add(Box.createHorizontalGlue());
				importButtonsPanel.add(confirmUpdate);
				importButtonsPanel.add(Box.createRigidArea(new Dimension(5, 0)));
				importButtonsPanel.add(cancelUpdate);
				importButtonsPanel.add(Box.createHorizontalGlue());
				importButtonsPanel.add(Box.createRigidArea(new Dimension(5, 0)));

				importBottomPanel.add(videoInfoChoices);
				importBottomPanel.add(Box.createRigidArea(new Dimension(0, 3)));
				importBottomPanel.add(importButtonsPanel);
				importBottomPanel.add(Box.createRigidArea(new Dimension(0, 5)));
				// Taken before the frame may be widened below.
				dimensionBeforeResize = mainGUIFrame.getSize();
				rightSidePanel.add(importBottomPanel);
				JSplitPane splitPaneRecognision = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, listsPanel, rightSidePanel);
				splitPaneRecognision.setDividerSize(4);
				// Keeps the divider from squeezing the import panel below 250 pixels wide. This
				// value also drives the widening below.
				rightSidePanel.setMinimumSize(new Dimension(250,600));
				mainPanel.removeAll();
				mainPanel.add(splitPaneRecognision);
				rightSidePanel.setVisible(true);
				// widen the frame so that both the lists and the import panel fit
				if (mainGUIFrame.getSize().getWidth() < listsPanel.getMinimumSize().getWidth()+rightSidePanel.getMinimumSize().getWidth()){
					// Adds the whole minimum width of the right panel, not just the shortfall. For
					// example, with a frame of 700, a lists minimum of 600 and a right minimum of
					// 250, 700 < 850, so the frame grows to 950.
					int newWidth = (int)Math.round(rightSidePanel.getMinimumSize().getWidth());
					mainGUIFrame.setSize(new Dimension(mainGUIFrame.getWidth()+newWidth, mainGUIFrame.getHeight()));					
				}
				// Paints the rebuilt hierarchy at once rather than waiting for a queued repaint.
				mainGUIFrame.paintAll(mainGUIFrame.getGraphics());

			} else {
				getVideoListTable().getTableModel().fireTableDataChanged();
				updateFilters(0);
			}
		}
	}

	public boolean updateSelectedVideo() {
		boolean updated = true;
		if (videosListTable.getRowCount() == 0) {
			Utils.errorMsg(mainGUIFrame, lang.noVideoInLibrary);
			updated = false;
		} else {
			int row = -1;
			
			if (videosListTable.getSelectedRow() == -1) // none selected then take first
				row = videosListTable.convertRowIndexToModel(0);				
			else // selected
				row = videosListTable.convertRowIndexToModel(videosListTable.getSelectedRow());
			
			int videoID = getVideoListTable().getTableModel().getVideoID(row);
			VideoObject video = getVideoListTable().getVideoLibrary().getVideoFromID(videoID);
			displayMessage(10, lang.updatingInfo);
			if (getVideoListTable().getVideoLibrary().getDefaultMovieInfoDatabaseAddress().equals("www.imdb.com")) {
				// Uses the same row layout that showImportDetails reads: three candidates, the
				// video ID and the exact-match flag.
				Object[][] videoCandidates = new Object[1][5];
				VideoObject videoCreated = video;
				int imdbExactID = 0;
				File vidFile = Utils.checkFileName(new File(video.getVideoPath()));
				VideoObject videos[] = null;
				if (vidFile != null) {
					Object importedData[] = utils.getVideoInfoFromImdb(video, null);
					videos = (VideoObject[]) importedData[0];
					ArrayList cancelledFiles = (ArrayList) importedData[1];
					ArrayList extraFiles = null;
					if (importedData[2] != null)
						extraFiles = (ArrayList)importedData[2];
											
					if (cancelledFiles.size() > 0)
						utils.saveInfoToDB(cancelledFiles, extraFiles);
					// The first cancelled entry decides the exact-match flag.
					if (cancelledFiles != null)
						if (cancelledFiles.size() > 0) 
							if (cancelledFiles.get(0) != null)
								if (((VideoInfo)cancelledFiles.get(0)).getMatchType() == VideoInfo.EXACT_MATCH) 
									imdbExactID = 1;
					
					
				} 
					// videos must have at least three slots; only the first needs to be non-null.
					if (videos != null && videos[0] != null) {
						videoCandidates[0][0] = videos[0];
						videoCandidates[0][1] = videos[1];
						videoCandidates[0][2] = videos[2];
						videoCandidates[0][3] = videoCreated.getVideoID();
						if (imdbExactID == 1) videoCandidates[0][4] = true;
						else videoCandidates[0][4] = false;
					} else displayMessage(-1, lang.noBetterMatchFound);
				// In this branch updated stays true even when no candidate was found.
				if (videoCandidates[0][0] != null) {
					showImportDetails(videoCandidates);
					displayMessage(-1, lang.foundNewInfo);
				}
			} else
				try {
					int imdbExactID = 0;
					int editDistanceID = 0;
					Object videoCandidates[][] = new Object[1][5];
					VideoObject videoCandidate = video;
					int imdbIDType = 0; // 1 when several candidates were found
					File vidFile = Utils.checkFileName(new File(video.getVideoPath()));					
					if (vidFile != null) {
						VideoObject[] candidates = null;
						VideoObject[] videosObj = utils.getVideoInfo(video);
						VideoObject foundVideo = null;
						 
						if (videosObj != null && videosObj.length >= 1) {
							// One result counts as an exact match and several are offered as
							// candidates. With none, getDetailedVideoInfo is used instead.
							if (videosObj.length == 1) {
								foundVideo = videosObj[0];
								imdbExactID = 1; // found exact match
							} else {
								imdbIDType = 1; // leave videosObj as the candidates
							}
						}
						if (foundVideo == null) {
							if (imdbIDType != 0) candidates = videosObj;
							else candidates = utils.getDetailedVideoInfo(video);
							editDistanceID = 1;
						} else if (foundVideo.getVideoType() == 1) {
							// The found info is copied onto a new object that keeps this video's
							// ID and file, so the library entry's identity does not change.
							MovieObject movie = new MovieObject(video.getVideoID(), vidFile);
							movie.setMovieTitle(((MovieObject)foundVideo).getMovieTitle());
							movie.setDirector(((MovieObject)foundVideo).getDirector());
							movie.setActors(((MovieObject)foundVideo).getActorsString());
							movie.setGenre(foundVideo.getGenre());
							// The genre is added only if absent, so this call adds no duplicates
							// to the library's genre list.
							if (!videosListTable.getVideoLibrary().getVideosGenres().contains(foundVideo.getGenre())) videosListTable.getVideoLibrary().getVideosGenres().add(foundVideo.getGenre());
							movie.setReleaseDate(((MovieObject)foundVideo).getReleaseDate());
							movie.setImdbLink(foundVideo.getImdbLink());
							movie.setArtwork(foundVideo.getArtwork(), foundVideo.getArtworkThumb());
							videoCandidate = movie;
							editDistanceID = 1;
							imdbExactID = 1;
						} else if (foundVideo.getVideoType() == 2) {
							SeriesObject seriesObj = new SeriesObject(video.getVideoID(), vidFile,
									video.getVideoName(), 0, ((SeriesObject)foundVideo).getSeriesName() , 0);
							seriesObj.setGenre(foundVideo.getGenre());
							if (!videosListTable.getVideoLibrary().getVideosGenres().contains(foundVideo.getGenre())) videosListTable.getVideoLibrary().getVideosGenres().add(foundVideo.getGenre());
							seriesObj.setActors(((SeriesObject)foundVideo).getActorsString());
							seriesObj.setSeriesStatus(((SeriesObject)foundVideo).getSeriesStatus());
							seriesObj.setReleaseDate(((SeriesObject)foundVideo).getReleaseDate());
							seriesObj.setImdbLink(foundVideo.getImdbLink());
							seriesObj.setArtwork(foundVideo.getArtwork(), foundVideo.getArtworkThumb());
							videoCandidate = seriesObj;
							editDistanceID = 1;
							imdbExactID = 1;
						} else {
							editDistanceID = 1;
							imdbExactID = 0;
							candidates = utils.getDetailedVideoInfo(video);
						}

						if (editDistanceID == 1 || imdbExactID == 1) {
							if (imdbExactID == 0) {									
								// candidates needs at least three slots. A null candidates array
								// throws here and ends in the catch below.
								if (candidates[0] != null) {
									videoCandidates[0][0] = candidates[0];
									videoCandidates[0][1] = candidates[1];
									videoCandidates[0][2] = candidates[2];
									videoCandidates[0][3] = videoCandidate.getVideoID();
								}
							}
							else if (imdbExactID == 1) {
								videoCandidates[0][0] = videoCandidate;
								videoCandidates[0][1] = null;
								videoCandidates[0][2] = null;
								videoCandidates[0][3] = videoCandidate.getVideoID();
							}
							// Written whenever a lookup happened. showImportDetails is only called
							// when the first candidate slot is filled.
							videoCandidates[0][4] = imdbExactID == 1;
						}
					}
					
					if (videoCandidates[0][0] != null) {
						showImportDetails(videoCandidates);
						updated = true;
					} else updated = false; // None Found Not updated
				} catch (Exception e) {
					e.printStackTrace();
					bugsLogChanged = true;
				}
		}
		return updated; // false means not updated
	}
	
}
