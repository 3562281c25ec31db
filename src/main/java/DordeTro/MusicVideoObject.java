/*
 * A VideoObject for music videos. It passes 3 to the parent constructor and adds artist and album
 * names, which stay null until their setters run. The copy constructor rebuilds the path and
 * artwork files and copies every other value through the source's getters.
 */
package DordeTro;

import java.io.File;

public class MusicVideoObject extends VideoObject {
	
	private String artistName;
	private String albumName;
	
	public MusicVideoObject(int videoID, File videoPath){
		super(videoID, videoPath, 3);

	}
	
	
	public MusicVideoObject(MusicVideoObject vidObj) {

		// The source's ID and path are passed on, so the copy refers to the same video file.
		super(vidObj.getVideoID(), new File(vidObj.getVideoPath()), 3);
		
		// Artwork files are rebuilt only when set, so null values stay null.
		if (vidObj.getArtwork() != null) {
			artwork = new File(vidObj.getArtwork());
		}

		if (vidObj.getArtworkThumb() != null) {
			artworkThumb = new File(vidObj.getArtworkThumb());
		}
		
		albumName = vidObj.getAlbumName();
		artistName = vidObj.getArtistName();


		audioBitrate = vidObj.getAudioBitrate();
		audioCodec = vidObj.getAudioCodec();
		audioSampleRate = vidObj.getAudioSampleRate();
		
		duration = vidObj.getDuration();
		fileSize = vidObj.getFileSize();
		fPS = vidObj.getFPS();
		genre = vidObj.getGenre();
		frameCount = vidObj.getFrameCount();
		frameHeight = vidObj.getFrameHeight();
		frameWidth = vidObj.getFrameWidth();
		playlists = vidObj.getPlaylists();
		position = vidObj.getPosition();
		videoBitrate = vidObj.getVideoBitrate();
		videoCodec = vidObj.getVideoCodec();
		videoName = vidObj.getVideoName();
		
		imdbLink=vidObj.getImdbLink();
		
		isSelected=vidObj.isSelected();
		isHidden = vidObj.isHidden();
		isValid = vidObj.isValid();
	}
	
	
	public void setArtistName(String artistName) {
		this.artistName=artistName;
	}
	
	public void setAlbumName(String albumName){
		this.albumName=albumName;
	}
	
	public String getArtistName(){
		return artistName;
	}
	
	public String getAlbumName(){
		return albumName;
	}
	



}
