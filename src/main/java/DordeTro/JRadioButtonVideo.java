/*
 * A radio button labelled with a title that carries a video, a library ID, a fixed unique ID and
 * an optional player reference. A handler can use these to find what the selected button stands
 * for.
 */
package DordeTro;

import javax.swing.JRadioButton;

public class JRadioButtonVideo extends JRadioButton 
{
	 private static final long serialVersionUID = 1L;
	 private VideoObject associatedMovie;
	 private int associatedLibraryID;
	 /**
	  * Set only in the constructor; there is no setter for it.
	  */
	 private int uniqueID;
	 /**
	  * Not set by the constructor, so getVidPlayer returns null until setVidPlayer is called.
	  */
	 private VidPlayer mainVidPlayer;
	 
	 public JRadioButtonVideo(String title, VideoObject associatedMovie, int associatedLibraryID, int uniqueID, boolean selected)
	 {
		 super(title);
		 this.associatedMovie = associatedMovie;
		 this.associatedLibraryID = associatedLibraryID;
		 this.uniqueID = uniqueID;
		 setSelected(selected);
				 
	 }
	 
	 public int getAssociatedLibraryID()
	 {
		 return associatedLibraryID;
	 }
	 
	 public VideoObject getAssociatedMovie()
	 {
		 return associatedMovie;
	 }
	 
	 public void setAssociatedLibraryID(int associatedLibraryID)
	 {
		 this.associatedLibraryID = associatedLibraryID;
	 }
	 
	 public void setAssociatedMovie(VideoObject associatedMovie)
	 {
		 this.associatedMovie = associatedMovie;
	 }
	 
	 public void setVidPlayer(VidPlayer mainVidPlayer)
	 {
		 this.mainVidPlayer = mainVidPlayer;
	 }
	 
	 public VidPlayer getVidPlayer()
	 {
		 return mainVidPlayer;
	 }
	 
	 public int getUniqueID() 
	 {
		 return uniqueID;
	 }
	 
}
