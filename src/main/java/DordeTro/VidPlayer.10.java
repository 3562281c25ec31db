package DordeTro;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.WindowListener;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.AbstractAction;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * This class builds the Video Info Editor and the conversion log windows, refreshes the videos
 * table, and listens for their events.
 */
public class VidPlayer implements KeyListener,ActionListener,MouseListener,WindowListener, 
ComponentListener, PropertyChangeListener, ItemListener, ChangeListener,ListSelectionListener
{
	
	private DTPicture editorPicture;

	private boolean userModifiedVideoType=true;  //This is set to false temporairly by program methods to 
	//stop the videoType combox to do some actions while being edited
	
	private DroppableTable videosListTable;
	private int currentEdition;
	private JComboBox clipClipType;
	private JComboBox movieCategory;
	private JComboBox seriesCategory;
	private JComboBox seriesStatus;

	private JComboBox videoType;	
	private JLabel conversionTitle;
	private JLabel videosCount;
	private JTextField lastLineField;
	
	
	private JTextAreaExtended conversionLogList=new JTextAreaExtended();
	private JScrollPane logScroll;

	private JTextField videoPath,
	imdbLinkField,clipVideoName,movieTitle,movieReleaseDate,movieDirector,
	movieLeadActor,seriesName,seriesNoOfSeasons,seriesSeasonNo,
	seriesEpisodeName,seriesEpisodeNo;

	private JPanel topMiddlePanel;

			
	private DordeTroJFrame mainGUIFrame,conversionLogFrame,editorFrame;


	private JPanelY conversionMainPanel,clipInfoPanel,movieInfoPanel,seriesInfoPanel;
	
	private VideoObject editorVideo=null;
	
	private PictureTransferHandler editorPicHandler;
	
	private VideoLibrary editorTempLibrary;
	

		

    //Bug log	
    public boolean bugsLogChanged=false;
    public ErrorLogWriter errorLogWriter;
    
    //GUI view control (1 = grid)
    public int viewMode = 0;
    
    //lang
    public Language lang = new Language();

	//Video Info Editor (Start)///////////////////////////////////////////////////////////////////////////////////

	/** This method builds and shows the Video Info Editor window
	 * @see #updateEditorBoxes(VideoObject)
	 */
	public void editorMulti()
	{
		
		editorFrame = new DordeTroJFrame();

		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new BoxLayout(mainPanel,BoxLayout.X_AXIS));
		JPanelY leftPanel = new JPanelY();


		editorPicHandler= new PictureTransferHandler();
		editorPicture=new DTPicture(null);
		editorPicture.setTransferHandler(editorPicHandler);

		leftPanel.addLeft(new JLabelBold(lang.artwork));//ARTWORK
		leftPanel.addLeft(editorPicture);
		leftPanel.setPreferredSize(new Dimension(130, 150));

		JPanelY rightPanel = new JPanelY();		
		
		topMiddlePanel=new JPanel();
		topMiddlePanel.setLayout(new BoxLayout(topMiddlePanel,BoxLayout.X_AXIS));
	
		JPanel mainTopRightPanel = new JPanel();//contains leftPanel
		mainTopRightPanel.setLayout(new BoxLayout(mainTopRightPanel,BoxLayout.X_AXIS));

		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new BoxLayout(buttonPanel,BoxLayout.X_AXIS));


		mainTopRightPanel.add(leftPanel);

		mainPanel.add(Box.createRigidArea(new Dimension(10,0)));
		mainPanel.add(rightPanel);
		mainPanel.add(Box.createRigidArea(new Dimension(10,0)));

		rightPanel.addCenter(Box.createRigidArea(new Dimension(0,10)));
		rightPanel.addCenter(mainTopRightPanel);
		rightPanel.addCenter(topMiddlePanel);
		rightPanel.addCenter(buttonPanel);
		rightPanel.addCenter(Box.createRigidArea(new Dimension(0,6)));

		JButton ok = new JButton(lang.ok);
		ok.setMinimumSize(new Dimension(10,23));
		ok.addActionListener(this);
		ok.setActionCommand("editorMultiOk");
		ok.setToolTipText(lang.editorConfirmToolTip);

		JButton cancel=new JButton(lang.cancel);
		cancel.setMinimumSize(new Dimension(10,23));
		cancel.addActionListener(this);
		cancel.setActionCommand("editorMultiCancel");
		cancel.setToolTipText(lang.editorCancelToolTip);

		buttonPanel.add(Box.createHorizontalGlue());
		buttonPanel.add(ok);
		buttonPanel.add(Box.createRigidArea(new Dimension(4,0)));
		buttonPanel.add(cancel);

		/* TOP CENTER PANEL */
		JLabel videoTypeLabel=new JLabel(lang.videoTypeLabel);
		videoTypeLabel.setFont(videoTypeLabel.getFont().deriveFont(Font.BOLD));	
		
		// Index 0 holds "N/A", and the three names from getStringVideoType(0..2) follow at indices
		// 1 to 3.
		videoType = new JComboBox();
		videoType.addItem("N/A");
		for (int count=0; count<3; count++) 
			videoType.addItem(VideoObject.getStringVideoType(count));
		videoType.setSelectedIndex(0);
		videoType.setMaximumSize(new Dimension(280,22));
		videoType.setToolTipText(lang.editorVideoTypeToolTip);	

		JLabel imdbLabel=new JLabel("IMDB");
		imdbLabel.setFont(imdbLabel.getFont().deriveFont(Font.BOLD));	
		imdbLinkField = new JTextField("N/A");
		imdbLinkField.setToolTipText("IMDB");
		imdbLinkField.setMaximumSize(new Dimension(280,22));

							
		clipInfoPanel=new JPanelY();
		JLabel videoNameLabel=new JLabel(lang.tableVideoName);
		videoNameLabel.setFont(videoNameLabel.getFont().deriveFont(Font.BOLD));	
		clipVideoName = new JTextField("N/A");
		clipVideoName.setToolTipText(lang.tableVideoName);
		// A blank name cannot be left by moving focus away. The field beeps, takes focus back and
		// shows an error.
		clipVideoName.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				JTextField j = (JTextField)e.getSource();
				if(j.getText().length()==0){
					mainGUIFrame.getToolkit().beep();
					j.requestFocus();
					Utils.errorMsg(editorFrame, lang.fieldBlank);
				}
			}
		});
		clipVideoName.setMaximumSize(new Dimension(280,22));	
		JLabel genreLabel=new JLabel(lang.genre);
		genreLabel.setFont(genreLabel.getFont().deriveFont(Font.BOLD));	
		// The combo is editable so a new genre can be typed. It lists "N/A" first, then the
		// library's known genres in list order.
		clipClipType = new JComboBox();
		clipClipType.setEditable(true);
		clipClipType.setToolTipText(lang.genre);
		clipClipType.addItem("N/A");
		for (int count = 0; count<videosListTable.getVideoLibrary().getVideosGenres().size(); count++)
			clipClipType.addItem(videosListTable.getVideoLibrary().getVideosGenres().get(count));
		clipClipType.setSelectedIndex(0);
		clipClipType.setMaximumSize(new Dimension(280,22));

		clipInfoPanel.addLeft(videoTypeLabel);
		clipInfoPanel.addLeft(Box.createRigidArea(new Dimension(0,2)));
		clipInfoPanel.addLeft(videoType);
		clipInfoPanel.addLeft(Box.createRigidArea(new Dimension(0,6)));
		clipInfoPanel.addLeft(videoNameLabel);
		clipInfoPanel.addLeft(Box.createRigidArea(new Dimension(0,2)));
		clipInfoPanel.addLeft(clipVideoName);
		clipInfoPanel.addLeft(Box.createRigidArea(new Dimension(0,6)));
		clipInfoPanel.addLeft(genreLabel);
		clipInfoPanel.addLeft(Box.createRigidArea(new Dimension(0,2)));
		clipInfoPanel.addLeft(clipClipType);
		clipInfoPanel.addLeft(Box.createRigidArea(new Dimension(0,6)));
		clipInfoPanel.addLeft(imdbLabel);
		clipInfoPanel.addLeft(Box.createRigidArea(new Dimension(0,2)));
		clipInfoPanel.addLeft(imdbLinkField);
		clipInfoPanel.addLeft(Box.createRigidArea(new Dimension(0,6)));

		topMiddlePanel.add(clipInfoPanel);
		editorFrame.setContentPane(mainPanel);
		editorFrame.setTitle("Video Info Editor");
		editorFrame.setName("Video Info Editor");
			
		editorFrame.pack();
		editorFrame.setResizable(false);
		editorFrame.setMinimumSize(new Dimension(300,200));
		
		// The editor is centred over the main window, which needs pack() first so its size is
		// known. With a 800x600 main window and a 300x200 editor, it goes 250 right and 200 down
		// from the main window's corner.
		int height = mainGUIFrame.getSize().height/2 - editorFrame.getSize().height/2;
		int width = mainGUIFrame.getSize().width/2 - editorFrame.getSize().width/2;
		editorFrame.setLocation(mainGUIFrame.getLocation().x + width,  mainGUIFrame.getLocation().y + height);
		editorFrame.setVisible(true);
	}
	
	/** Fills the editor fields from the given video and returns it
	 * @see #saveEditorToLibrary()
	 */
	public VideoObject updateEditorBoxes(VideoObject videoRequested){
		
		VideoObject temp=null;

		if(videoRequested!=null){
			videoPath.setText(videoRequested.getVideoPath());
			imdbLinkField.setText(videoRequested.getImdbLink());
		}
		
		// The type decides the cast: 0 is a clip, 1 a movie, 2 a series. The cast fails if
		// videoType and the subclass disagree. Any other value leaves temp null.
		if(videoRequested.videoType==0)
		{
			// The flag is cleared only around this programmatic setSelectedIndex so the videoType
			// listeners can ignore it. It must be set back to true right after, or later user
			// choices in the combo are ignored too.
			userModifiedVideoType=false;
			videoType.setSelectedIndex(0);
			userModifiedVideoType=true;
			ClipObject clip=(ClipObject)videoRequested;
			clipVideoName.setText(clip.getVideoName());
			clipClipType.setSelectedItem(clip.getGenre());
			// Only the panel for the current type is shown, so the old one is removed before the
			// matching one is added.
			topMiddlePanel.removeAll();
			topMiddlePanel.add(clipInfoPanel);
			temp=clip;			
		}
		else if(videoRequested.videoType==1)
		{
			userModifiedVideoType=false;
			videoType.setSelectedIndex(1);
			userModifiedVideoType=true;
			MovieObject movie=(MovieObject)videoRequested;
			movieTitle.setText(movie.getMovieTitle());
			movieReleaseDate.setText(String.valueOf(movie.getReleaseDate()));
			movieDirector.setText(movie.getDirector());
			movieLeadActor.setText(movie.getActorsString());
			movieCategory.setSelectedItem(movie.getGenre());
			movie.setImdbLink(videoRequested.getImdbLink());			
			topMiddlePanel.removeAll();
			topMiddlePanel.add(movieInfoPanel);
			temp=movie;
		}
		else if(videoRequested.videoType==2)
		{
			userModifiedVideoType=false;
			videoType.setSelectedIndex(2);
			userModifiedVideoType=true;
			SeriesObject series=(SeriesObject)videoRequested;
			seriesStatus.setSelectedIndex(series.getSeriesStatus());
			seriesCategory.setSelectedItem(series.getGenre());
			seriesName.setText(series.getSeriesName());
			seriesNoOfSeasons.setText(String.valueOf(series.getNoOfSeasons()));
			seriesSeasonNo.setText(String.valueOf(series.getSeasonNo()));
			seriesEpisodeName.setText(series.getEpisodeName());
			seriesEpisodeNo.setText(String.valueOf(series.getEpisodeNo()));
			series.setImdbLink(videoRequested.getImdbLink());			
			topMiddlePanel.removeAll();
			topMiddlePanel.add(seriesInfoPanel);
			temp=series;
		}
		
		
		BufferedImage picImage = null;
		
		String pictureFormatPath=null;

		// The image is read only when the file exists. On an IOException the trace is printed and
		// picImage stays null, but the path is still passed to the picture.
		if(videoRequested.getArtwork()!=null){
			pictureFormatPath=videoRequested.getArtwork();
			
			try {
				if((new File(videoRequested.getArtwork())).exists()) 
					picImage = ImageIO.read(new File(videoRequested.getArtwork()));
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			temp.setArtwork(videoRequested.getArtwork(),videoRequested.getArtworkThumb());
		}	
		else
			editorPicture.setImageLink(null);
		
		editorPicture.setImage(picImage, pictureFormatPath);
		editorPicture.repaint();
		// Forces an immediate repaint so the new fields and artwork show at once.
		editorFrame.paintAll(editorFrame.getGraphics());
		editorVideo=null;
		// The filled object is kept as the video being edited and is also returned.
		editorVideo=temp;				

		return temp;
	}
	
	/** Returns true if modified a video else false
	 */
	public boolean saveEditorToLibrary() {
		boolean changedLib=true;
		int videoID=getVideoListTable().getTableModel().getVideoID(currentEdition);  //Obtain the id from the table and not from the file
		VideoObject video=editorTempLibrary.getVideoFromID(videoID);
		String imageLink=null;
		
		if(editorPicture!=null){
			if(editorPicture.getImageLink()!=null)
				imageLink=editorPicture.getImageLink();
			
		}

		if(video.videoType==0)//All new data should be entered except filename
		{

			// A fresh object of the same type is built with the old ID and file path, so only
			// those two survive from the stored entry. Every other field is taken from the editor
			// boxes.
			ClipObject clip=new ClipObject(video.getVideoID(),new File(video.getVideoPath()));
			clip.setVideoName(clipVideoName.getText());
			clip.setGenre(clipClipType.getSelectedItem().toString());
			// The typed genre joins the library's genre list only if it is not already there, so
			// the list holds no duplicates.
			if(!videosListTable.getVideoLibrary().getVideosGenres().contains(clipClipType.getSelectedItem().toString()))
				videosListTable.getVideoLibrary().getVideosGenres().add(clipClipType.getSelectedItem().toString());
			
			clip.setImdbLink(imdbLinkField.getText());
			clip.setArtwork(video.getArtwork(),video.getArtworkThumb());
			// The literal "imageFormat" link makes the in-memory editor image get saved. Any other
			// link, including null, is passed on as a file path.
			if( (imageLink!=null) && (imageLink.equals("imageFormat")) )
				clip.saveArtwork(editorPicture.getImage(), getVideoListTable().getVideoLibrary());
			else
				clip.saveArtwork(imageLink, getVideoListTable().getVideoLibrary());
			
			editorTempLibrary.changeVideoInfoFromID(clip, videoID);
		}
		else if(video.videoType==1)//All new data should be entered except filename
		{
			MovieObject movie=new MovieObject(video.getVideoID(),new File(video.getVideoPath()));
			movie.setMovieTitle(movieTitle.getText());
			// Integer.parseInt throws NumberFormatException on empty or non-numeric text. Nothing
			// here catches it, so the save stops before changeVideoInfoFromID and the table keeps
			// its old library.
			movie.setReleaseDate(Integer.parseInt(movieReleaseDate.getText()));
			movie.setDirector(movieDirector.getText());
			movie.setActors(movieLeadActor.getText());
			movie.setGenre(movieCategory.getSelectedItem().toString());
			movie.setImdbLink(imdbLinkField.getText());
			if(!videosListTable.getVideoLibrary().getVideosGenres().contains(movieCategory.getSelectedItem().toString()))
				videosListTable.getVideoLibrary().getVideosGenres().add(movieCategory.getSelectedItem().toString());
			
			movie.setArtwork(video.getArtwork(),video.getArtworkThumb());
			if( (imageLink!=null) && (imageLink.equals("imageFormat")) )
				movie.saveArtwork(editorPicture.getImage(), getVideoListTable().getVideoLibrary());
			else
				movie.saveArtwork(imageLink, getVideoListTable().getVideoLibrary());
			
			editorTempLibrary.changeVideoInfoFromID(movie, videoID);
		}
		else if(video.videoType==2)//All new data should be entered except filename
		{
			// The three numeric fields are parsed here and at the season-count line. Any of them
			// failing aborts the save as described for movies.
			SeriesObject series=new SeriesObject(video.getVideoID(),new File(video.getVideoPath()),
					seriesEpisodeName.getText(),Integer.parseInt(seriesEpisodeNo.getText()),
					seriesName.getText(),Integer.parseInt(seriesSeasonNo.getText()));
			series.setImdbLink(imdbLinkField.getText());
			series.setSeriesStatus(seriesStatus.getSelectedIndex());
			series.setGenre(seriesCategory.getSelectedItem().toString());
			if(!videosListTable.getVideoLibrary().getVideosGenres().contains(seriesCategory.getSelectedItem().toString()))
				videosListTable.getVideoLibrary().getVideosGenres().add(seriesCategory.getSelectedItem().toString());
			series.setArtwork(video.getArtwork(),video.getArtworkThumb());
			if( (imageLink!=null) && (imageLink.equals("imageFormat")) )
				series.saveArtwork(editorPicture.getImage(), getVideoListTable().getVideoLibrary());
			else
				series.saveArtwork(imageLink, getVideoListTable().getVideoLibrary());
			series.setNoOfSeasons(Integer.parseInt(seriesNoOfSeasons.getText()));
			editorTempLibrary.changeVideoInfoFromID(series, videoID);
		}
		else
			changedLib=false;
		
		// The table is switched to the edited library only when the type matched 0, 1 or 2. Other
		// types return false and change nothing.
		if(changedLib){
			getVideoListTable().setVideoLibrary(editorTempLibrary);
			
		}
		// The editor picture is cleared whether or not anything was saved.
		editorPicture.setImage(null, null);
		return changedLib;
	}

	//Video Info Editor (End)///////////////////////////////////////////////////////////////////////////////////

	public void fillTable(){
		videosListTable.resetTable();

		videosListTable.getTableModel().setData(this.videosListTable.getVideoLibrary().getVideosList());

		// Column 0 of every row gets a default renderer before the change event is fired.
		for(int counter=0;counter<this.videosListTable.getVideoLibrary().getVideosList().length;counter++)
			videosListTable.prepareRenderer(new DefaultTableCellRenderer(), counter, 0);

		videosListTable.getTableModel().fireTableDataChanged();

		// The label shows the library's shown-video count, for example "12 videos.".
		videosCount.setText(this.videosListTable.getVideoLibrary().getShownVideoCount()+" videos.");

	}

	public void updateTable()
	{
		try {
			videosListTable.getTableModel().setData(videosListTable.getVideoLibrary().getVideosList());
			
			//Update the jpanels as well
			if(viewMode == 1){
				updateGrid();
				Runtime.getRuntime().gc();
			}

			videosCount.setText(videosListTable.getVideoLibrary().getShownVideoCount()+" videos.");
		} catch (Exception e) {
			errorLogWriter.println("Table update exception");
			e.printStackTrace();
			bugsLogChanged=true;
		}
	}

	// Shows the conversion log window, building it on first use
	public void conversionLog(){	

		// The log window is built only on the first call. Later calls just show it again and bring
		// it forward.
		if(conversionLogFrame==null){
			// This empty action is bound to DELETE and ENTER, pressed and released, so those keys
			// do nothing inside the read-only log.
			AbstractAction nothing = new AbstractAction(){
				private static final long serialVersionUID = 1L;

				public void actionPerformed(ActionEvent e){ }};
			this.conversionLogList.getInputMap().put(KeyStroke.getKeyStroke("DELETE"), "pressedDelete");
			this.conversionLogList.getInputMap().put(KeyStroke.getKeyStroke("released DELETE"), "releasedDelete");
			this.conversionLogList.getActionMap().put("pressedDelete", nothing);
			this.conversionLogList.getActionMap().put("releasedDelete", nothing);	
			this.conversionLogList.getInputMap().put(KeyStroke.getKeyStroke("ENTER"), "pressedEnter");
			this.conversionLogList.getInputMap().put(KeyStroke.getKeyStroke("released ENTER"), "releasedEnter");
			this.conversionLogList.getActionMap().put("pressedEnter", nothing);
			this.conversionLogList.getActionMap().put("releasedEnter", nothing);

			conversionLogFrame = new DordeTroJFrame("Conversion Log");
			// Closing does not hide or dispose the frame by itself. The close button only reaches
			// this object's WindowListener methods.
			conversionLogFrame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
			conversionLogFrame.addWindowListener(this);
			// Turning always-on-top on and then off brings the window to the front without keeping
			// it above other windows.
			conversionLogFrame.setAlwaysOnTop(true);
			conversionLogFrame.setEnabled(true);
			conversionLogFrame.setAlwaysOnTop(false);
			conversionLogFrame.setVisible(true);

			JPanel mainPanel = new JPanel();
			mainPanel.setLayout(new BoxLayout(mainPanel,BoxLayout.X_AXIS));
			conversionMainPanel = new JPanelY();
			conversionMainPanel.setLayout(new BoxLayout(conversionMainPanel,BoxLayout.Y_AXIS));

			this.conversionLogList.setEditable(false);
			this.conversionLogList.setEnabled(true);
			this.conversionLogList.setLineWrap(true);
			this.conversionLogList.setToolTipText(lang.conversionLogListToolTip);
			this.conversionLogList.setBackground(Color.WHITE);
			this.conversionLogList.setForeground(Color.BLACK);
			logScroll = new JScrollPane(this.conversionLogList);
			logScroll.getVerticalScrollBar().setUnitIncrement(10);
			logScroll.getInputMap().put(KeyStroke.getKeyStroke("DELETE"), "pressedDelete");
			logScroll.getActionMap().put("pressedDelete", nothing);
			logScroll.setAutoscrolls(true);

			this.conversionLogList.setDragEnabled(false);


			// The field and title are reused if they were created earlier, so any text already on
			// them is kept.
			if(lastLineField==null)
				lastLineField = new JTextField();
			lastLineField.setMaximumSize(new Dimension(8000,50));
			lastLineField.setEditable(false);
			lastLineField.setToolTipText(lang.conversionLogLastLineToolTip);

			if(conversionTitle==null)
				conversionTitle=new JLabel();
			conversionTitle.setFont(new Font( "Arial",Font.BOLD,13));

			conversionMainPanel.addLeft(Box.createRigidArea(new Dimension(0,5)));
			conversionMainPanel.addLeft(conversionTitle);
			conversionMainPanel.addLeft(Box.createRigidArea(new Dimension(0,2)));
			conversionMainPanel.addLeft(lastLineField);
			conversionMainPanel.addLeft(Box.createRigidArea(new Dimension(0,2)));
			conversionMainPanel.addLeft(logScroll);
			conversionMainPanel.addLeft(Box.createRigidArea(new Dimension(0,5)));

			JButton cancel=new JButton(lang.cancel);
			cancel.setToolTipText(lang.conversionLogCancel);
			cancel.addActionListener(this);
			cancel.setActionCommand("conversionCancelled");
			conversionMainPanel.addLeft(cancel);
			conversionMainPanel.addLeft(Box.createRigidArea(new Dimension(0,5)));

			mainPanel.add(Box.createRigidArea(new Dimension(5,0)));
			mainPanel.add(conversionMainPanel);
			mainPanel.add(Box.createRigidArea(new Dimension(5,0)));
			conversionLogFrame.setContentPane(mainPanel);

			conversionLogFrame.setTitle("Conversion Log");
			conversionLogFrame.setName("Conversion Log");

			// After pack the size is forced to 400x400 and then centred like the editor. With a
			// 1000x800 main window, it goes 300 right and 200 down.
			conversionLogFrame.pack();
			conversionLogFrame.setMinimumSize(new Dimension(400,400));
			conversionLogFrame.setSize(new Dimension(400,400));


			int height = mainGUIFrame.getSize().height/2 - conversionLogFrame.getSize().height/2;
			int width = mainGUIFrame.getSize().width/2 - conversionLogFrame.getSize().width/2;
			conversionLogFrame.setLocation(mainGUIFrame.getLocation().x + width,  mainGUIFrame.getLocation().y + height);
		}
		else{	//Log already exists		
			conversionLogFrame.setVisible(true);
			conversionLogFrame.setAlwaysOnTop(true);
			conversionLogFrame.setEnabled(true);
			conversionLogFrame.setAlwaysOnTop(false);

		}
	}
    	
}
