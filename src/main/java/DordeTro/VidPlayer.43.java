package DordeTro;
import java.awt.event.ActionListener;
import java.awt.event.ComponentListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeListener;
import java.io.File;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionListener;

public class VidPlayer implements ActionListener, WindowListener, ComponentListener, PropertyChangeListener, ItemListener, ChangeListener, ListSelectionListener, MouseListener, KeyListener {

	private DordeTroJFrame editorFrame;
	
	private JTextField clipVideoName;
	private JComboBox clipClipType;
	private JComboBox videoType;

	private JTextField imdbLinkField;
	
	private DTPicture editorPicture;

	private DroppableTable videosListTable;
	
	public ErrorLogWriter errorLogWriter;
	public boolean bugsLogChanged = false;
	
	public Utils utils;

    /**
     * Applies the values from the multi-edit editor to every selected video, then closes the
     * editor and refreshes the library views.
     */
    class EditorMultiConfirm extends SwingWorker<Void, Void> {

    	@Override
        public Void doInBackground() {

    		setProgress(0);

    		int noOfFinished = 0;
    		int percentageCompleted = 0;

    		try {

    			for (int i = 0; i < videosListTable.getVideoLibrary().getVideosList().length; i ++){

    				noOfFinished ++;
    				// Progress is noOfFinished times (100 / total), truncated. For example, 3 of 8
    				// videos gives 3 * 12.5 = 37.5, which becomes 37. It is set before the video
    				// is processed, so it reaches 100 as the last one starts. An empty list never
    				// enters the loop, so nothing is divided.
    				percentageCompleted = (Double.valueOf((double) (noOfFinished)*(100 / Double.valueOf(1.0 * videosListTable.getVideoLibrary().getVideosList().length)))).intValue();
    				setProgress(percentageCompleted);
    				updateProgressBarTime();

    				VideoObject video = videosListTable.getVideoLibrary().getVideosList()[i];

    				if (video.isSelected()){

    					VideoObject cloneVideo = null;
    					
    					// "N/A" means keep the current type, so the edits below change the
    					// library's own object. Any other choice edits a converted copy instead.
    					if (videoType.getSelectedItem().toString().equals("N/A")){
    						
    						cloneVideo = video;
    						
    					} else {
    						
    						cloneVideo = convertVideoType(1, video);
    						
    					}
    					
    					// In each field, "N/A" means leave that property unchanged.
    					if (!clipVideoName.getText().equals("N/A")){
    						cloneVideo.setVideoName(clipVideoName.getText());
    					}
    					if (!clipClipType.getSelectedItem().toString().equals("N/A")){
    						cloneVideo.setGenre(clipClipType.getSelectedItem().toString());
    					}
    					if (!imdbLinkField.getText().equals("N/A")){
    						cloneVideo.setImdbLink(imdbLinkField.getText());
    					}
    					
    					String currentArtworkLink = null;
    					
    					if (editorPicture != null){
    						if (editorPicture.getImageLink() != null){
    							currentArtworkLink = editorPicture.getImageLink();
    						}

    					}

    					// The original artwork is carried over first. A link of "imageFormat"
    					// means the picture holds an in-memory image, which is saved instead of a
    					// link.
    					cloneVideo.setArtwork(video.getArtwork(), video.getArtworkThumb());
    					if (currentArtworkLink == null || !currentArtworkLink.equals("imageFormat")){
    						cloneVideo.saveArtwork(currentArtworkLink, getVideoListTable().getVideoLibrary());

    					} else {
    						cloneVideo.saveArtwork(editorPicture.getImage(), getVideoListTable().getVideoLibrary());

    					}

    					// The edited object is written back at the same index it was read from.
    					videosListTable.getVideoLibrary().changeVideoInfo(cloneVideo, i);
    				}

    			}

    			System.out.println("Finished processing");
    			
    			// Follow-up steps run only after every video is processed. The editor is disposed
    			// only afterwards because the loop reads its fields.
    			getVideoListTable().getVideoLibrary().setAllShownVideos();
    			
    			System.out.println("Showing all");

    			organizeLibrary();
    			
    			System.out.println("Organized");

    			setSystemNormal();

    			System.out.println("System normal");

    			editorFrame.dispose();
    			editorFrame = null;

    			errorLogWriter.println("Editor closed...");

    			updateTable();

    			System.out.println("Updated table");

    			updateFilters(0);

    			System.out.println("Updated filters");

    		} catch (Throwable t){

    			bugsLogChanged = true;
    			t.printStackTrace();
    		}

        	return null;
        }

        @Override
        public void done() {

        	getVideoListTable().getTableModel().fireTableDataChanged();
        }
    }

    /**
     * Writes tags only to selected videos whose file extension is "mp4", in any letter case.
     */
    class TaggingTask extends SwingWorker<Void, Void> {

        @Override
        public Void doInBackground() {

        	int progress = 0;

        	setProgress(0);

        	try {

        		Thread.sleep(150);

        		int noOfFinished = 0;

        		int percentageCompleted = 0;

        		for (int i = 0; i < getVideoListTable().getVideoLibrary().getNoOfVideos(); i ++){

        			noOfFinished ++;
        			percentageCompleted = (Double.valueOf((double) (noOfFinished)*(100 / Double.valueOf(1.0 * getVideoListTable().getVideoLibrary().getNoOfVideos())))).intValue();
        			setProgress(percentageCompleted);
        			updateProgressBarTime();

        			VideoObject video = getVideoListTable().getVideoLibrary().getVideo(i);
        			if (video.isSelected()){
        				
        				if (Utils.getExtension(new File(video.getVideoPath())).toLowerCase().equals("mp4")){
        					setInfoToMP4(video);
        				}

        			}

        		}
        		
        		setProgressFinished();

        	} catch (InterruptedException ignore) {}
        	
            return null;
            
        }

        @Override
        public void done() {
        	
            setSystemNormal();

            getVideoListTable().getTableModel().fireTableDataChanged();

            errorLogWriter.println("Finished saving tags...");
        }
    }

  /**
   * Collects episode matches for selected videos of type 2. done() shows them for import.
   */
  public class MultipleTVShowsInfoUpdateTask extends SwingWorker<Void, Void> {

    private Object[][] infoToImport;

  	@Override
      public Void doInBackground() {
  		
  		// The cancel flag is cleared so an earlier cancellation does not stop this run.
  		setMultiTaskCancelled(false);
  		
  		int noOfFinished = 0;

  		setProgress(0);

  		try {

  			Thread.sleep(300);

  			int startIndex = 0;
  			int percentageCompleted = 0;
  			
  			// Each row has five columns: episode details in 0 to 2, the video ID in 3, and in 4
  			// whether the row came from a single match.
  			infoToImport = new Object[0][5];

  			try {

  				int selectedTVShows = getVideoListTable().getVideoLibrary().getNoOfSelectedSeries();

  				startIndex = 0;

  				int videosSize = getVideoListTable().getVideoLibrary().getNoOfVideos();

  				while (startIndex < videosSize){

  					if (getVideoListTable().getVideoLibrary().getVideo(startIndex).isSelected() && getVideoListTable().getVideoLibrary().getVideo(startIndex).getVideoType() == 2){

  						noOfFinished ++;
  						// Progress counts only the selected type-2 videos, out of
  						// getNoOfSelectedSeries().
  						percentageCompleted = (Double.valueOf((double) (noOfFinished)*(100 / Double.valueOf(1.0 * selectedTVShows)))).intValue();
  						setProgress(percentageCompleted);
  						updateProgressBarTime();

  						VideoObject video = getVideoListTable().getVideoLibrary().getVideo(startIndex);

  						int episodeInfoType = 0;
  						
  						VideoObject currentVideo = video;
  						
  						VideoObject[] episodeInfo = null;
  						
  						File videoFile = new File(video.getVideoPath());
  						
  						// A null result skips this video, but it still counts toward progress.
  						videoFile = Utils.checkFileName(videoFile);
  						
  						errorLogWriter.println("Processing file " + noOfFinished + " of " + selectedTVShows);
  						
  						if (videoFile != null){
  							
  							episodeInfo = null;
  							
  							VideoObject[] episodeVideoObjects = utils.getEpisodeInfo(((SeriesObject) video));
  							
  							if (episodeVideoObjects != null && episodeVideoObjects.length >= 1){

  								// Exactly one candidate is taken directly. Several candidates need
  								// the episode details below.
  								if (episodeVideoObjects.length == 1){
  									
  									episodeInfoType = 1;
  									
  									currentVideo = episodeVideoObjects[0];
  									
  								} else {
  									episodeInfoType = 0;
  									
  									currentVideo = episodeVideoObjects[0];
  								}
  								
  							} else {
  								
  								currentVideo = null;
  								
  							}

  							if (currentVideo != null && episodeInfoType == 0){
  								
  								// Several candidate episodes: the row is only added when episode details are available
  								if (episodeInfo != null && episodeInfo[0] != null){
  									
  									// The table grows by one row per match, copying all five
  									// columns of the earlier rows.
  									Object[][] tempInfoToImport = new Object[infoToImport.length + 1][5];
  									
  									for (int i2 = 0; i2 < infoToImport.length; i2++){
  										
  										tempInfoToImport[i2][0] = infoToImport[i2][0];
  										tempInfoToImport[i2][1] = infoToImport[i2][1];
  										tempInfoToImport[i2][2] = infoToImport[i2][2];
  										tempInfoToImport[i2][3] = infoToImport[i2][3];
  										tempInfoToImport[i2][4] = infoToImport[i2][4];
  										
  									}
  									
  									for (int i2 = 0; i2 < episodeInfo.length; i2++){
  										if (episodeInfo[i2] != null){
  											tempInfoToImport[infoToImport.length][i2] = episodeInfo[i2];
  										}
  									}
  									
  									tempInfoToImport[infoToImport.length][3] = currentVideo.getVideoID();
  									tempInfoToImport[infoToImport.length][4] = false;
  									
  									infoToImport = tempInfoToImport;
  									
  								}
  								
  							} else if (currentVideo != null && episodeInfoType == 1){
  								
  								Object[][] tempInfoToImport = new Object[infoToImport.length + 1][5];
  								
  								for (int i2 = 0; i2 < infoToImport.length; i2++){
  									
  									tempInfoToImport[i2][0] = infoToImport[i2][0];
  									tempInfoToImport[i2][1] = infoToImport[i2][1];
  									tempInfoToImport[i2][2] = infoToImport[i2][2];
  									tempInfoToImport[i2][3] = infoToImport[i2][3];
  									tempInfoToImport[i2][4] = infoToImport[i2][4];
  									
  								}
  								
  								tempInfoToImport[infoToImport.length][0] = currentVideo;
  								tempInfoToImport[infoToImport.length][1] = null;
  								tempInfoToImport[infoToImport.length][2] = null;
  								tempInfoToImport[infoToImport.length][3] = currentVideo.getVideoID();
  								// True marks a row built from a single candidate, with columns 1
  								// and 2 left empty.
  								tempInfoToImport[infoToImport.length][4] = true;

  								infoToImport = tempInfoToImport;
  								
  							}

  						}

  					}

  					startIndex += 1;
  					
  					// Cancellation is checked after each video. Jumping to videosSize ends the
  					// loop, and setProgressFinished still runs.
  					if (isMultiTaskCancelled()){
  						startIndex = videosSize;
  					}

  				}

  			} catch (Exception e){
  				e.printStackTrace();
  				bugsLogChanged = true;
  			}
  			
  			setProgressFinished();

  		} catch (InterruptedException e) {e.printStackTrace();bugsLogChanged = true;}

      	return null;
      }


      @Override
      public void done() {
    	  
    	  // The import dialog opens only if the first row holds a video.
    	  if (infoToImport != null && infoToImport.length > 0 && infoToImport[0][0] != null){
    		  
    		  showImportDetails(infoToImport); 
    		  
    	  }
    	  
          setSystemNormal();

          getVideoListTable().getTableModel().fireTableDataChanged();

          errorLogWriter.println("Finished importing...");
      }
  }

}
