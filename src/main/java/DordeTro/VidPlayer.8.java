package DordeTro;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.awt.event.ComponentListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionListener;

/**
 * One instance handles library actions and is registered as the listener for many kinds of
 * component and task events.
 */
public class VidPlayer implements ActionListener,WindowListener,ComponentListener,PropertyChangeListener,ItemListener,ChangeListener,ListSelectionListener,MouseListener,KeyListener {

    //Interface components
    private MultipleTVShowsInfoUpdateTask tvShowUpdateTask;
    private MultipleInfoUpdateTask updateTask;
    private JPanel rightSidePanel;//panel that displays the body
    private JPanel filtersPanel;
    private DroppableTable videosListTable;// table displaying the videos
    private DordeTroJFrame editorFrame;// the editor
    private DordeTroJFrame mainGUIFrame;// the mainGUI
    /**
     * Point of the last right click in the table, used to find a target row when nothing is
     * selected.
     */
    private Point rightClickedPoint;
    private JPanelYButton videoInfoFoundListPanel;
    private int exitValue;
    private Process TaggingProcess;
    private Runtime convertingRT = Runtime.getRuntime();
    private VideoLibrary updatedInfoLibrary;
    //log writer
    public ErrorLogWriter errorLogWriter;
    public boolean bugsLogChanged = false;
    public Language lang = new Language();
    public Utils utils;


    public boolean updateSelectedTVShowInfo(){
        //update the info of the selected tv show

        boolean returnValue = true;

        if (videosListTable.getRowCount() == 0) {//check if there are any videos

            Utils.errorMsg(mainGUIFrame, lang.noVideoInLibrary);
            returnValue = false;

        } else {

           int row;

            //decide which row
            if (videosListTable.getSelectedRow() == -1) {//no video selected
                if (rightClickedPoint != null) {
                    if (videosListTable.rowAtPoint(rightClickedPoint) != -1) {//right clicked on a video
                        // The target row is chosen in this order: the selected row, then the row
                        // under the last right click, then the first visible row. View indexes are
                        // converted to model indexes because sorting or filtering can reorder the
                        // view; for example, view row 0 may be model row 5.
                        row = videosListTable.convertRowIndexToModel(videosListTable.rowAtPoint(rightClickedPoint));
                    } else {//didn't right click for any video
                        row = videosListTable.convertRowIndexToModel(0);
                    }
                } else {
                    row = videosListTable.convertRowIndexToModel(0);
                }

            } else {//a video is selected a must be it
                row = videosListTable.convertRowIndexToModel(videosListTable.getSelectedRow());
            }

            //get the video
            int videoID = getVideoListTable().getTableModel().getVideoID(row);
            VideoObject video = getVideoListTable().getVideoLibrary().getVideoFromID(videoID);

            // Only TV shows (type 2) are looked up. Any other type returns true without any
            // change.
            if (video.getVideoType() == 2) {//tv show

                displayMessage(10, lang.updatingInfo);

                try {

                    boolean isSingleMatch = false;
                    // One row with five columns: matched video, two alternatives, video ID, and
                    // the single-match flag.
                    Object[][] tableData = new Object[1][5];
                    VideoObject matchedVideo = video;

                    // The online lookup runs only when the file name passes checkFileName.
                    // Otherwise tableData stays empty and no details are shown.
                    if (Utils.checkFileName(new File(video.getVideoPath())) != null) {

                        //get the matched videos from Online
                        VideoObject[] matchedVideosList = utils.getEpisodeInfo((SeriesObject) video);
                        VideoObject loadedVideo;

                        //handle result
                        if (matchedVideosList != null && matchedVideosList.length >= 1) {
                            if (matchedVideosList.length == 1) {//only one video found, apply this info
                                loadedVideo = matchedVideosList[0];
                                isSingleMatch = true;

                            } else {//get the first (best) result
                                // With several results, the first one is taken as the best match.
                                loadedVideo = matchedVideosList[0];
                                isSingleMatch = false;
                            }

                        } else {//no video found
                            loadedVideo = null;

                        }

                        VideoObject[] chosenVideos = null;
                        boolean infoFound;

                        //set values
                        if (loadedVideo == null) {
                            infoFound = false;
                            isSingleMatch = false;
                            returnValue = false;

                        } else {
                            matchedVideo = loadedVideo;
                            infoFound = true;
                            returnValue = true;
                        }

                        if (infoFound) {

                            if (!isSingleMatch) {//several matches

                                if (chosenVideos[0] != null) {
                                    tableData[0][0] = chosenVideos[0];
                                    tableData[0][1] = chosenVideos[1];
                                    tableData[0][2] = chosenVideos[2];
                                    tableData[0][3] = matchedVideo.getVideoID();
                                    System.out.println(tableData[0][3]);

                                    returnValue = true;
                                }

                            } else {//matched only one, add one row

                                tableData[0][0] = matchedVideo;
                                tableData[0][1] = null;
                                tableData[0][2] = null;
                                tableData[0][3] = matchedVideo.getVideoID();
                                System.out.println(tableData[0][3]);

                                returnValue = true;
                            }

                            tableData[0][4] = isSingleMatch;

                        }

                    }

                    // Import details appear only when a match filled the first column. The user
                    // then confirms before the info is applied.
                    if (tableData[0][0] != null) {//print the import details so the user confirm the second step of applying the new info
                        showImportDetails(tableData);
                        returnValue = true;
                    }

                } catch (Exception e) {//unknown error
                    e.printStackTrace();
                    bugsLogChanged = true;

                }

            }
        }

        return returnValue;

    }

    public boolean editVideo() {

        boolean returnValue = true;

        if (videosListTable.getRowCount() == 0) {//check if there are any videos
            Utils.errorMsg(mainGUIFrame, lang.noVideoInLibrary);
            returnValue = false;

        } else {

            int row;

            //decide which row
            if (videosListTable.getSelectedRow() == -1) {//no video selected
                if (rightClickedPoint != null) {
                    if (videosListTable.rowAtPoint(rightClickedPoint) != -1) {//right clicked on a video
                        row = videosListTable.convertRowIndexToModel(videosListTable.rowAtPoint(rightClickedPoint));
                    } else {//didn't right click for any video
                        row = videosListTable.convertRowIndexToModel(0);
                    }
                } else {
                    row = videosListTable.convertRowIndexToModel(0);
                }

            } else {//a video is selected a must be it
                row = videosListTable.convertRowIndexToModel(videosListTable.getSelectedRow());
            }

            // Only one editor may be open at a time, so a second request just shows a message.
            if ((editorFrame != null) && (editorFrame.isShowing())) {//check if editor is open
                displayMessage(-1, lang.editorShowing);

            } else {
                // The editor receives the model index, not the view index.
                editor(row);
            }

        }

        return returnValue;

    }

    public boolean editMultiVideo() {

        boolean returnValue = true;

        if (videosListTable.getRowCount() == 0) {
            Utils.errorMsg(mainGUIFrame, lang.noVideoInLibrary);
            returnValue = false;

        } else {

            if ((editorFrame != null) && (editorFrame.isShowing())) {
                displayMessage(-1, lang.editorShowing);

            } else {
                editorMulti();
            }

        }

        return returnValue;

    }

    public void updateAllTVShowsInfo() {

        if (getVideoListTable().getVideoLibrary().getNoOfVideos() != 0) {
            //for each tv show video, update the video info

            //start the updating task
            setSystemBusy();
            // A new task is created on each call. This class listens for its property changes, and
            // the UI is marked busy before the task starts.
            tvShowUpdateTask = new MultipleTVShowsInfoUpdateTask();
            tvShowUpdateTask.addPropertyChangeListener(this);
            tvShowUpdateTask.execute();

        } else {//library empty
            displayMessage(-1, lang.libraryEmpty);
        }

    }

    public void updateAllVideosInfo() {

        if (getVideoListTable().getVideoLibrary().getNoOfVideos() != 0) {
            //start the updating task
            setSystemBusy();
            updateTask = new MultipleInfoUpdateTask();
            updateTask.addPropertyChangeListener(this);
            updateTask.execute();

        } else {//library empty
            displayMessage(-1, lang.libraryEmpty);
        }

    }

    public void deleteAllVideos() {

        //ask for confirmation
        Object[] buttonsTexts = {lang.yes, lang.no};
        int decision;
        // The result is the index of the pressed button: 0 yes, 1 no, and -1 if the dialog is
        // closed, which falls into the cancelled branch. For this action the default button is
        // "no".
        decision = JOptionPane.showOptionDialog(mainGUIFrame, lang.removeAllVideosQuestion, lang.removeAllTitle,
                JOptionPane.YES_NO_CANCEL_OPTION,
                JOptionPane.QUESTION_MESSAGE,
                null,
                buttonsTexts,
                buttonsTexts[1]);

        if (decision == 0) {//delete all
            rightSidePanel.setVisible(false);
            rightSidePanel.removeAll();
            updatedInfoLibrary = null;
            videoInfoFoundListPanel.removeAll();
            // paintAll with the current Graphics forces an immediate repaint of the cleared
            // panels.
            mainGUIFrame.getContentPane().paintAll(mainGUIFrame.getContentPane().getGraphics());

            // The editor is closed so it does not stay open on a video that no longer exists.
            if ((editorFrame != null)) {
                editorFrame.dispose();
            }

            //remove all videos
            videosListTable.getVideoLibrary().deleteAllVideos();

            //	fire event
            fillTable();
            // The table is refilled and then told that all of its data changed.
            getVideoListTable().getTableModel().fireTableDataChanged();
            displayMessage(-1, lang.allVideosRemoved);

            //FILTERS
            resetFilters();
            // Filters are reset after removal, and the filter panel is repainted at once.
            filtersPanel.paintAll(filtersPanel.getGraphics());

        } else if (decision == 1) {//don't
            errorLogWriter.println("Abort deleting");
        } else {//cancelled
            errorLogWriter.println("Operation cancelled");
        }
    }

    public void deleteCheckedVideos() {

        boolean videoCheckedRemoved = false;

        // This checks the library itself, not the table rows, so videos hidden by filters still
        // count.
        if (getVideoListTable().getVideoLibrary().getVideosList().length == 0) {
            Utils.errorMsg(mainGUIFrame, lang.noVideoInLibrary);
        } else {
            //ask for confirmation
            Object[] buttonsTexts = {lang.yes, lang.no};
            int decision;
            // The same confirmation text as deleting all is used, but here the default button is
            // "yes".
            decision = JOptionPane.showOptionDialog(mainGUIFrame, lang.removeAllVideosQuestion, lang.removeAllTitle,
                    JOptionPane.YES_NO_CANCEL_OPTION,
                    JOptionPane.QUESTION_MESSAGE,
                    null,
                    buttonsTexts,
                    buttonsTexts[0]);

            if (decision == 0) {//delete all
                rightSidePanel.setVisible(false);
                rightSidePanel.removeAll();
                updatedInfoLibrary = null;
                videoInfoFoundListPanel.removeAll();
                mainGUIFrame.getContentPane().paintAll(mainGUIFrame.getContentPane().getGraphics());

                if ((editorFrame != null)) {
                    editorFrame.dispose();
                    // The reference is cleared so that later editor-open checks see no editor.
                    editorFrame = null;
                }

                //remove selected videos
                int noOfVideos = getVideoListTable().getVideoLibrary().getVideosList().length;
                ArrayList notDeletedVideos = new ArrayList();

                // Here the loop position is used as the ID for getVideo. Checked videos are
                // dropped simply by not copying them, and unchecked ones keep their relative
                // order.
                for (int i = 0; i < noOfVideos; i++) {
                    int videoID = i;
                    if (getVideoListTable().getVideoLibrary().getVideo(videoID).isSelected()) {//remove
                        videoCheckedRemoved = true;
                    } else { //add to a new row
                        notDeletedVideos.add(getVideoListTable().getVideoLibrary().getVideo(videoID));
                    }
                }

                //update Table Model
                VideoObject[] newVideoList = new VideoObject[notDeletedVideos.size()];
                // Copies the raw list into a typed array, one element at a time.
                for (int i = 0; i < notDeletedVideos.size(); i++) {//converting
                    newVideoList[i] = ((VideoObject) notDeletedVideos.get(i));
                }

                //update model
                getVideoListTable().getVideoLibrary().setVideos(newVideoList);
                // The library gets the surviving videos and is reordered, and the table model is
                // then given that same array.
                getVideoListTable().getVideoLibrary().reorderLibrary();

                getVideoListTable().getTableModel().setData(newVideoList);

                //	fire event
                if (videoCheckedRemoved) {
                    displayMessage(-1, lang.fileDeleted);

                    //FILTERS
                    resetFilters();
                    filtersPanel.paintAll(filtersPanel.getGraphics());
                }

            } else if (decision == 1) {//don't
                errorLogWriter.println("Abort Deleting");
            } else {//cancelled
                errorLogWriter.println("Operation cancelled");
            }
        }

    }

    public void getInfoFromMP4(VideoObject video) {
        //AtomicParsley command that lists the tags
        String dir = "\".\\resources\\AtomicParsley\\AtomicParsley.exe\"";
        dir += " \"" + video.getVideoPath() + "\" -t";

        errorLogWriter.println(dir);
    }

    public String formatStringForMP4Tagging(String string) {

        // Strips double quotes and replaces every "&" with "And", so "Tom & Jerry" becomes "Tom
        // And Jerry". It is applied to the file path too.
        string = string.replaceAll("\"", "");

        string = string.replaceAll("&", "And");
        return string;
    }

    public void setInfoToMP4(VideoObject video) {

        //initiate the dir
        List<String> cmd = new ArrayList<String>();
        // Each value is a separate argument to exec with no shell in between, so paths with spaces
        // need no quoting here, unlike the logged string in getInfoFromMP4.
        cmd.add(".\\resources\\AtomicParsley\\AtomicParsley.exe");
        cmd.add(formatStringForMP4Tagging(video.getVideoPath()));

        //overwrite
        cmd.add("--overWrite");

        //title
        cmd.add("--title");
        cmd.add(formatStringForMP4Tagging(video.getVideoName()));

        //encoding tool
        cmd.add("--encodingTool");
        cmd.add("Movie Library ++ (www.appmaker.example)");

        //Artwork
        if ((video.getArtwork() != null) && (!video.getArtwork().equals("")) && new File(video.getArtwork()).exists() ) {
            // When overwriting, REMOVE_ALL comes before the new artwork argument so the existing
            // images are cleared first and the new one is then added.
            if (video.overwriteArtwork()) {
                cmd.add("--artwork");
                cmd.add("REMOVE_ALL");
            }
            cmd.add("--artwork");
            cmd.add(video.getArtwork());
        }

        //Stik and other things
        if (video.getVideoType() == 0) {//clip
            ClipObject clipVideo = (ClipObject) video;

            //stik
            cmd.add("--stik");
            cmd.add("Movie");

            //genre
            cmd.add("--genre");
            cmd.add(formatStringForMP4Tagging(clipVideo.getGenre()));
        } else if (video.getVideoType() == 1) {//movie
            MovieObject clipVideo = (MovieObject) video;

            //stik
            cmd.add("--stik");
            cmd.add("Movie");

            //genre
            cmd.add("--genre");
            cmd.add(formatStringForMP4Tagging(clipVideo.getGenre()));

            //Artist
            if ((clipVideo.getActorsString() != null) && (!clipVideo.getActorsString().equals(""))) {
                cmd.add("--artist");
                cmd.add(formatStringForMP4Tagging(clipVideo.getActorsString()));
            }

            //Year
            if (clipVideo.getReleaseDate() != 0) {
                cmd.add("--year");
                cmd.add(String.valueOf(clipVideo.getReleaseDate()));
            }

        } else if (video.getVideoType() == 2) {//tv show
            SeriesObject clipVideo = (SeriesObject) video;

            //stik
            cmd.add("--stik");
            cmd.add("TV Show");

            //genre
            cmd.add("--genre");
            cmd.add(formatStringForMP4Tagging(clipVideo.getGenre()));

            //TV Show name
            if ((clipVideo.getSeriesName() != null) && (!clipVideo.getSeriesName().equals(""))) {
                cmd.add("--TVShowName");
                cmd.add(formatStringForMP4Tagging(clipVideo.getSeriesName()));
            }

            //TV episode name
            if ((clipVideo.getEpisodeName() != null) && (!clipVideo.getEpisodeName().equals(""))) {
                cmd.add("--TVEpisode");
                cmd.add(formatStringForMP4Tagging(clipVideo.getEpisodeName()));
            }

            //Artist
            if ((clipVideo.getActorsString() != null) && (!clipVideo.getActorsString().equals(""))) {
                cmd.add("--artist");
                cmd.add(formatStringForMP4Tagging(clipVideo.getActorsString()));
            }

            //Episode Number
            cmd.add("--TVEpisodeNum");
            cmd.add(String.valueOf(clipVideo.getEpisodeNo()));

            //season number
            cmd.add("--TVSeason");
            cmd.add(String.valueOf(clipVideo.getSeasonNo()));

            //Year
            if (clipVideo.getReleaseDate() != 0) {
                cmd.add("--year");
                cmd.add(String.valueOf(clipVideo.getReleaseDate()));
            }


        } else if (video.getVideoType() == 3) {//music video
            MusicVideoObject clipVideo = (MusicVideoObject) video;

            //stik
            cmd.add("--stik");
            cmd.add("Music Video");

            //genre
            cmd.add("--genre");
            cmd.add(formatStringForMP4Tagging(clipVideo.getGenre()));

            //Artist
            if ((clipVideo.getArtistName() != null) && (!clipVideo.getArtistName().equals(""))) {
                cmd.add("--artist");
                cmd.add(formatStringForMP4Tagging(clipVideo.getArtistName()));
            }

            //Album
            if ((clipVideo.getAlbumName() != null) && (!clipVideo.getAlbumName().equals(""))) {
                cmd.add("--album");
                cmd.add(formatStringForMP4Tagging(clipVideo.getAlbumName()));
            }

        }

        // Only types 0 to 3 are tagged. Type 4 builds a command but never runs it.
        if (video.getVideoType() != 4) {//nothing is tagged for other video content
            errorLogWriter.println(String.join(" ", cmd));

            //	exec the process
            try {
                TaggingProcess = convertingRT.exec(cmd.toArray(new String[0]));
                //into two processors; one for catching the output stream and the other for catching the error stream
                new InputHandler(TaggingProcess.getErrorStream(), "error Stream", 2).start();
                new InputHandler(TaggingProcess.getInputStream(), "Output Stream", 2).start();
            } catch (Exception ex) {
                errorLogWriter.println(ex);
                bugsLogChanged = true;
            }

            //	wait
            try {
                // Blocks the calling thread until AtomicParsley exits. If starting the process
                // failed, TaggingProcess still holds its previous value here.
                TaggingProcess.waitFor();
            } catch (InterruptedException ex) {
                errorLogWriter.println(ex);
                bugsLogChanged = true;
            }

            //get exit value; if it is not 0 , then there is a problem
            int exitVal = TaggingProcess.exitValue();
            errorLogWriter.println(Integer.valueOf(exitVal));

        }
    }

    public void saveAllmp4Tags() {

        if (getVideoListTable().getVideoLibrary().getNoOfVideos() != 0) {//library has some videos

            //start the tagging task
            setSystemBusy();
            // Tagging every video runs as a background task that reports back through property
            // changes.
            TaggingTask saveAllTagsTask;
            saveAllTagsTask = new TaggingTask();
            saveAllTagsTask.addPropertyChangeListener(this);
            saveAllTagsTask.execute();

        } else {//library empty
            displayMessage(-1, lang.libraryEmpty);
        }

    }

    public boolean savemp4Tag() {

        boolean returnValue = true;

        if (videosListTable.getRowCount() == 0) {//check if there are any videos
            Utils.errorMsg(mainGUIFrame, lang.noVideoInLibrary);
            returnValue = false;

        } else {

            int row;

            //decide which row
            if (videosListTable.getSelectedRow() == -1) {//no video selected
                if (rightClickedPoint != null) {
                    errorLogWriter.println("No video Selected");
                    if (videosListTable.rowAtPoint(rightClickedPoint) != -1) {//right clicked on a video
                        row = videosListTable.convertRowIndexToModel(videosListTable.rowAtPoint(rightClickedPoint));
                    } else {//didn't right click for any video
                        // Unlike editing, there is no fallback to the first row here; -1 marks
                        // that nothing is targeted.
                        row = -1;
                    }
                } else {
                    row = -1;
                }

            } else {//a video is selected a must be it
                row = videosListTable.convertRowIndexToModel(videosListTable.getSelectedRow());
            }

            //validate
            if (row == -1) {
                displayMessage(-1, lang.noVideosSelected);

            } else {

                int videoID = videosListTable.getTableModel().getVideoID(row);

                //get the video from library by id
                VideoObject video = videosListTable.getVideoLibrary().getVideosList()[videoID];

                //get the video extension
                String videoExtension = Utils.getExtension(new File(video.getVideoPath())).toLowerCase();

                // The extension is lowercased before comparison, so ".MP4" is also accepted.
                if (!videoExtension.equals("mp4")) {
                    displayMessage(-1, lang.onlySaveTagTomp4);
                    returnValue = false;

                } else {//all is good
                    setInfoToMP4(video);
                }

            }

        }

        return returnValue;

    }

    public boolean deleteVideo() {

        boolean returnValue = true;

        if (videosListTable.getRowCount() == 0) {//check if there are any videos
            Utils.errorMsg(mainGUIFrame, lang.noVideoInLibrary);
            returnValue = false;

        } else {

            int row;

            //decide which row
            if (videosListTable.getSelectedRow() == -1) {//no video selected
                if (rightClickedPoint != null) {
                    errorLogWriter.println("No video Selected");
                    if (videosListTable.rowAtPoint(rightClickedPoint) != -1) {//right clicked on a video
                        row = videosListTable.convertRowIndexToModel(videosListTable.rowAtPoint(rightClickedPoint));
                    } else {//didn't right click for any video
                        row = -1;
                    }
                } else {
                    row = -1;
                }

            } else {//a video is selected a must be it
                row = videosListTable.convertRowIndexToModel(videosListTable.getSelectedRow());
            }

            //validate
            if (row == -1) {
                displayMessage(-1, lang.noVideosSelected);
            } else {

                int videoID = videosListTable.getTableModel().getVideoID(row);

                //confirm deleting
                Object[] buttonsTexts = {lang.yes, lang.no};
                int decision;
                // Only yes and no are offered; closing the dialog returns -1, which is handled as
                // cancelled.
                decision = JOptionPane.showOptionDialog(mainGUIFrame, lang.confirmDeleteVideo + videosListTable.getVideoLibrary().getVideoFromID(videoID).getVideoName() + "\"?", lang.deleteVideoQuestion,
                        JOptionPane.YES_NO_OPTION,
                        JOptionPane.QUESTION_MESSAGE,
                        null,
                        buttonsTexts,
                        buttonsTexts[0]);

                if (decision == 0) {//delete

                    rightSidePanel.setVisible(false);
                    rightSidePanel.removeAll();
                    updatedInfoLibrary = null;
                    videoInfoFoundListPanel.removeAll();
                    mainGUIFrame.getContentPane().paintAll(mainGUIFrame.getContentPane().getGraphics());

                    if ((editorFrame != null)) {
                        editorFrame.dispose();
                    }

                    //remove one video
                    getVideoListTable().getVideoLibrary().deleteVideoFromID(videoID);

                    //remove video from table model
                    for (int i = 0; i < getVideoListTable().getTableModel().getVideos().size(); i++) {
                        // Removes the first entry with a matching ID, then sets i to the size to
                        // end the loop.
                        if (videoID == ((VideoObject) getVideoListTable().getTableModel().getVideos().get(i)).getVideoID()) {//remove
                            getVideoListTable().getTableModel().getVideos().remove(i);
                            i = getVideoListTable().getTableModel().getVideos().size();
                        }
                    }

                    //fire event for one row
                    videosListTable.getTableModel().fireTableRowsDeleted(row, row);
                    displayMessage(-1, lang.fileDeleted);

                    //FILTERS
                    resetFilters();
                    filtersPanel.paintAll(filtersPanel.getGraphics());


                } else if (decision == 1) {//don't
                    errorLogWriter.println("Abort Deleting");
                } else {//cancelled
                    errorLogWriter.println("Operation cancelled");
                }

            }

        }

        return returnValue;

    }
}
