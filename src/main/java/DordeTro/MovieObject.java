/*
 * A VideoObject for films. It passes 1 to the parent constructor where MusicVideoObject passes 3,
 * and adds a release date, director, title and an actor list. New objects start with "N/A" text
 * and a release date of 0. The director and title getters also return "N/A" for null or empty
 * values. setActors and getActorsString convert between the actor list and a comma-separated
 * string.
 */
package DordeTro;

import java.io.File;
import java.util.ArrayList;

public class MovieObject extends VideoObject {
	
	private int releaseDate;
    
    private String director;
    
    private String movieTitle;
	
	private ArrayList<String> actors;

	public MovieObject(int videoID, File videoPath){
		super(videoID, videoPath, 1);
		
		// Movie specific


		releaseDate = 0;
	    
	    director = "N/A";
	    
	    movieTitle = "N/A";
		
		actors = new ArrayList<String>();
		actors.add("N/A");

	}
	
	public MovieObject(MovieObject vidObj) {

		// A new File is built from the stored path, so the copy holds its own File object for the
		// same video.
		super(vidObj.getVideoID(), new File(vidObj.getVideoPath()), 1);
		
		if (vidObj.getArtwork() != null) {
			artwork = new File(vidObj.getArtwork());
		}

		if (vidObj.getArtworkThumb() != null) {
			artworkThumb = new File(vidObj.getArtworkThumb());
		}

		audioBitrate = vidObj.audioBitrate;
		audioCodec = vidObj.audioCodec;
		audioSampleRate = vidObj.audioSampleRate;

		director = vidObj.director;

		duration = vidObj.duration;
		genre = vidObj.genre;
		fileSize = vidObj.fileSize;
		fPS = vidObj.fPS;
		frameCount = vidObj.frameCount;
		frameHeight = vidObj.frameHeight;
		frameWidth = vidObj.frameWidth;
		playlists = vidObj.getPlaylists();
		position = vidObj.getPosition();
		// Only the reference is assigned, so the copy and the source share one actors list until
		// setActors replaces it.
		actors = vidObj.actors;
		movieTitle = vidObj.movieTitle;
		releaseDate = vidObj.releaseDate;
		videoBitrate = vidObj.videoBitrate;
		videoCodec = vidObj.videoCodec;
		videoName = vidObj.getVideoName();
		imdbLink=vidObj.getImdbLink();
		
		isSelected=vidObj.isSelected();
		isHidden = vidObj.isHidden();
		isValid = vidObj.isValid();
	}

	public int getReleaseDate(){
		return releaseDate;
	}
	
	public ArrayList<String> getActors(){
		return actors;
	}
	
	/**
	 * Codes 1 to 9 map to genre names; e.g. 7 gives "Sci-Fi", and 0 or 10 give "Unclassified".
	 */
	public static String getStringMovieCategory(int cat){
		String categoryString="Unclassified";
		
		if(cat==1){
			categoryString="Action";
		}
		else if(cat==3){
			categoryString="Comedy";
		}
		else if(cat==4){
			categoryString="Documentary";
		}
		else if(cat==5){
			categoryString="Drama";
		}
		else if(cat==7){
			categoryString="Sci-Fi";
		}
		else if(cat==9){
			categoryString="War";
		}
		else if(cat==2){
			categoryString="Animation";
		}
		else if(cat==6){
			categoryString="Horror";
		}
		else if(cat==8){
			categoryString="Thriller";
		}
		
		
		return categoryString;
	}
	
	public String getDirector() {
		if(director!= null && !director.equals("")){
			return director;
		}
		return "N/A";
	}

	public String getMovieTitle() {
		if(movieTitle!= null && !movieTitle.equals("")){
			return movieTitle;
		}
		return "N/A";
	}

	
	public void setReleaseDate(int getReleaseDate) {
		this.releaseDate = getReleaseDate;
	}

	public void setDirector(String director) {
		this.director = director;
	}

	public void setMovieTitle(String movieTitle) {
		this.movieTitle = movieTitle;
		// The title also becomes videoName, so the video's name follows it.
		videoName=this.movieTitle;
	}

	public void setActors(String strActors){
		// Null or empty input leaves the existing list untouched.
		if(strActors==null || strActors.equals("")){
			return;
		}
		
		String actorName="";
		// Splits on commas without trimming, and appends the last character before adding the
		// final name. Example: "Ann,Bob" gives [Ann, Bob], while "Ann, Bob" keeps the space in "
		// Bob".
		actors = new ArrayList<String>();

		for (int i = 0; i < strActors.length(); i++) {
			if (i == strActors.length() - 1) {
				actorName =actorName + strActors.charAt(i);
				actors.add(actorName);
				actorName = "";

			} else if (strActors.charAt(i) == ',') {
				actors.add(actorName);
				actorName = "";
			} else {
				actorName = actorName + strActors.charAt(i);	
			}
		}
		
	}
	
	public String getActorsString(){
		// Joins with commas and no spaces, the format setActors reads; [Ann, Bob] gives "Ann,Bob",
		// and a null list gives "".
		String strActors="";
		
		if(actors!=null){
			for(int i=0;i<actors.size();i++){
				if(i==actors.size()-1){
					strActors=strActors+actors.get(i);
				}
				else{
					strActors=strActors+actors.get(i)+",";
				}
				
			}
		}
		
		return strActors;
	}
	
}
