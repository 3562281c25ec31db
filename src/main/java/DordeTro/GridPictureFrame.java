/*
 * A fixed-size tile that shows one video's artwork, a shortened title and the genre. The
 * constructor stores the video and player, then calls updateFrameInfo. That method builds the
 * title from movie or episode metadata, or from the file name, trims it to at most four lines of
 * 12 characters, and adds an HTML label with an artwork icon. Any click takes focus, and a left
 * double click asks the player to open the video. Focus changes recolour the border and set the
 * flag that isPictureFocused returns.
 */
package DordeTro;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.StringTokenizer;

import javax.accessibility.Accessible;
import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class GridPictureFrame extends JPanelY implements MouseListener, FocusListener, Accessible
{
	private static final long serialVersionUID = 5485354748161457438L;
	private String videoTitle;
	private String videoGenre;
	private VideoObject video;
	private boolean focused = false;
	private JLabel pictureFrameInfo;
	private VidPlayer videoPlayer;
	/**
	 * Focus border colour, used only when the video file exists on disk.
	 */
	private Color borderColor = new Color(9, 84, 237);
	
	public GridPictureFrame(VideoObject video, VidPlayer videoPlayer)
	{
		// The background is set before updateFrameInfo runs because addCenter copies the panel's
		// current background into each wrapper row.
		setBackground(Color.WHITE);
		setBorder(BorderFactory.createLineBorder(Color.BLACK));
		this.video = video;
		this.videoPlayer = videoPlayer;
		
		this.setFocusable(true);
		this.addMouseListener(this);
		this.addFocusListener(this);
		
		// This must run after video and videoPlayer are assigned, because it reads the video's
		// metadata and the player's lang strings.
		updateFrameInfo();

	}
	
	public void clean()
	{
		// Drops the references held by this tile. The panel and the child components already added
		// stay in place.
		videoTitle = null;
		videoGenre = null;
		video = null;
		pictureFrameInfo = null;
		videoPlayer = null;
		
		try
		{
			finalize();
		}
		catch (Throwable e) 
		{
			System.out.println("Finalise picture frame exception");
			e.printStackTrace();
		}
	}
	
	public void setVideo(VideoObject video)
	{
		// Only swaps the reference. The displayed title, genre and artwork stay as they were until
		// updateFrameInfo runs again.
		this.video = video;
	}
	
	public VideoObject getVideo()
	{
		return video;
	}
	
	public void updateFrameInfo() 
	{
		// Get the movie title from the metadata.
		if (video.getVideoType() == 1)	// Movie.
		{
			videoTitle = ((MovieObject)video).getMovieTitle();
		}
		else if (video.getVideoType() == 2)	// Series episode.
		{
			videoTitle = ((SeriesObject)video).getEpisodeName();
			videoTitle += " (" + ((SeriesObject)video).getSeriesName() + ")";
		}
		
		// A null, empty or "N/A" title falls back to the file name. This also covers a video type
		// other than 1 or 2 on the first call, since videoTitle starts out null.
		if (videoTitle == null || videoTitle.equals("") || videoTitle.equals("N/A"))
		{
			videoTitle = video.getVideoName();
			
			// Make sure the file extension will not be displayed.
			if (videoTitle.contains("."))
				videoTitle = Utils.getNameWithoutExtension(new File(videoTitle));
		}
		
		videoGenre = video.getGenre();
		
		// Trim the name to fit on the frame.
		final int LINE_COUNT = 1;	// Start at 1.
		final int CHARACTER_LIMIT = 13;
		final int LINE_LIMIT = 4;
		// counter is the current line number. It becomes -1 once the title runs past LINE_LIMIT
		// lines, and that ends the loop.
		int counter = LINE_COUNT;
		String tempText = "";
		String lineText = "";

    	// Tokens are split on whitespace, so runs of spaces collapse to one in tempText. lineText
    	// only measures the current line for wrapping. tempText collects the surviving words
    	// without line breaks, and the HTML label does the actual wrapping.
    	StringTokenizer st = new StringTokenizer(videoTitle);
    		boolean firstToken = true;
    		int space;
    		while (st.hasMoreTokens()) 	// Loop until out of tokens.
    		{
    			if (lineText.length() == 0)
    				firstToken = true;
    			
    			if (firstToken) // No leading space for the first word.
    				space = 0;
    			else
    				space = 1;
    			
    			String token = st.nextToken();
    			if ((lineText.length() + token.trim().length() + space) > (CHARACTER_LIMIT-1))
    			{
    				lineText = token.trim(); // Start a new line with this word.
    				counter++;
    				
    				// On the fifth line, the word is cut to (13 minus its length minus 4)
    				// characters plus "...", but only when that count is between 1 and the word's
    				// length, which holds for words of 5 to 8 characters. So "Return" (6) becomes
    				// "Ret...", while "Box" or "Adventure" become just "...".
    				if (counter > LINE_LIMIT)
    				{
    					// Truncate the last word if it is too long.
    					if ((CHARACTER_LIMIT - (lineText.length() + 1 + 3)) > 0 && (CHARACTER_LIMIT - (lineText.length() + 1 + 3)) < token.length())
    						token = token.trim().substring(0, (CHARACTER_LIMIT - (lineText.length() + 1 + 3))) + "...";
    					else
    						token = "...";
    					
    					counter = -1;
    				}
    			}
    			else
    			{
    				if (lineText.length() == 0)	// First word on the line.
    					lineText += token.trim();
    				else
    					lineText += " " + token.trim();
    			}
    			
    			// Reformat the title text here.
    			if (tempText.length() == 0)
    				tempText += token.trim();
    			else
    				tempText += " " + token.trim();
    			
    			// After truncation the remaining tokens are discarded, so tempText ends with the
    			// shortened word.
    			if (counter == -1)
    			{
    				while (st.hasMoreTokens())	// Empty remaining tokens.
    				{
    					st.nextToken();
    				}
    			}
    			
    			firstToken = false;
    		}
     		
    	videoTitle = tempText;

    	pictureFrameInfo = new JLabel();
    	String movieInfoProper = "";
		ImageIcon moviePictureProper = null;

		// Artwork is used when its path is set and exists on disk. The icon itself is loaded from
		// the thumbnail path.
		if (video.getArtwork() != null && !video.getArtwork().equals("") && new File(video.getArtwork()).exists())
		{
			BufferedImage artwork = null;
			
			try 
			{
				artwork = ImageIO.read(new File(video.getArtworkThumb()));
			}
			catch (IOException e) 
			{
				e.printStackTrace();
			}
			
			// Exceptions while building the label are printed rather than thrown, so the tile is
			// still laid out below.
			try
			{
				movieInfoProper = "<html><body bgcolor=\"white\"><b>" + videoPlayer.lang.title + ":" + "</b>"+"<br>"
						+ videoTitle + "<br>" + "<b>" + videoPlayer.lang.genre + ":" + "</b>"  + "<br>"
						+ videoGenre + "</html>";
		
				pictureFrameInfo = new JLabel(movieInfoProper, JLabel.LEFT);

				moviePictureProper = new ImageIcon(artwork);
				
				pictureFrameInfo.setIcon(moviePictureProper);
				pictureFrameInfo.setMaximumSize(new Dimension(149, 100));
				pictureFrameInfo.setPreferredSize(new Dimension(149, 100));
				pictureFrameInfo.setSize(new Dimension(149, 100));
			
				artwork = null;
				moviePictureProper = null;
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

		}
		else
		{
			movieInfoProper = "<html><body bgcolor=\"white\"><b>" + videoPlayer.lang.title + ":" + "</b>" + "<br>"
					+ videoTitle + "<br>" + "<b>" + videoPlayer.lang.genre + ":" + "</b>"  + "<br>"
					+ videoGenre + "</html>";
			pictureFrameInfo = new JLabel(movieInfoProper, JLabel.LEFT);
				// Without usable artwork, a default image is loaded from a path relative to the
				// working directory.
				moviePictureProper = new ImageIcon("./images/artwork.jpg");
			
			pictureFrameInfo.setIcon(moviePictureProper);
			pictureFrameInfo.setMaximumSize(new Dimension(149, 100));
			pictureFrameInfo.setPreferredSize(new Dimension(149, 100));
			pictureFrameInfo.setSize(new Dimension(149, 100));
		
			moviePictureProper = null;
		}

		// The label sits between 5-pixel gaps in a horizontal row. That row is centred vertically
		// between glue and 2-pixel gaps inside the 155x110 tile.
		JPanel horizontalPanel = new JPanel();
		horizontalPanel.setLayout(new BoxLayout(horizontalPanel, BoxLayout.X_AXIS));
		horizontalPanel.setBackground(Color.WHITE);
		
		horizontalPanel.add(Box.createRigidArea(new Dimension(5,0)));
		horizontalPanel.add(pictureFrameInfo);
		horizontalPanel.add(Box.createRigidArea(new Dimension(5,0)));
		
		this.addCenter(Box.createRigidArea(new Dimension(0,2)));
		this.addCenter(Box.createVerticalGlue());
		this.addCenter(horizontalPanel);
		this.addCenter(Box.createVerticalGlue());
		this.addCenter(Box.createRigidArea(new Dimension(0,2)));
		
		this.setPreferredSize(new Dimension(155,110));
		this.setMaximumSize(new Dimension(155,110));
		
	}
	
	public JPanel getFrame(int frameIndex)
	{
		// The index is ignored, and the tile returns itself.
		return this;
	}

	@Override
	public void mouseClicked(MouseEvent eventClicked)
	{
		// A click with any button moves keyboard focus here, which triggers focusGained.
		requestFocusInWindow();
		
		if (eventClicked.getButton() == MouseEvent.BUTTON1)
		{
			if (eventClicked.getClickCount() == 2)
			{
				videoPlayer.openMediaPlayer(video);
			}
		}
	}

	@Override
	public void mouseEntered(MouseEvent eventClicked)
	{
	}

	@Override
	public void mouseExited(MouseEvent eventClicked)
	{
	}

	@Override
	public void mousePressed(MouseEvent eventClicked)
	{
	}

	@Override
	public void mouseReleased(MouseEvent eventClicked)
	{
	}

	@Override
	public void focusGained(FocusEvent eventClicked)
	{	
		// Show a red border if the video file can't be found.
		if (new File(video.getVideoPath()).exists())
			this.setBorder(BorderFactory.createLineBorder(borderColor));
		else
			this.setBorder(BorderFactory.createLineBorder(Color.RED));
		this.repaint();	
		focused = true;
	}

	@Override
	public void focusLost(FocusEvent eventClicked)
	{
		// Losing focus restores the black border whether or not the file exists.
		this.setBorder(BorderFactory.createLineBorder(Color.BLACK));
		this.repaint();
		focused = false;
	}
	
	public boolean isPictureFocused()
	{
		return focused;
	}
}
