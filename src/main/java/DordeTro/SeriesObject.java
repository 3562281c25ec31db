package DordeTro;

import java.io.File;
import java.util.ArrayList;

/**
 * A TV-show episode. Passes type 2 (VideoObject.SERIES_VIDEO) to VideoObject.
 */
public class SeriesObject extends VideoObject {

	private String episodeName;

	private int episodeNo;

	private String seriesName;

	private int seasonNo;

	private int noOfSeasons;

	/** Index of the editor's status combo: 0 not specified, 1 new, 2 ended, 3 returning. */
	private int seriesStatus;

	/** Year the series started; 0 when unknown. */
	private int releaseDate;

	private ArrayList<String> actors;

	/**
	 * The episode name also becomes the video name, unless it is null or empty. The number of
	 * seasons, status and release date start at 0, the actors as "N/A".
	 */
	public SeriesObject(int videoID, File videoPath, String episodeName, int episodeNo, String seriesName, int seasonNo) {
		super(videoID, videoPath, SERIES_VIDEO);

		this.episodeName = episodeName;
		this.episodeNo = episodeNo;
		this.seriesName = seriesName;
		this.seasonNo = seasonNo;

		if (episodeName != null && !episodeName.equals("")) {
			videoName = episodeName;
		}

		noOfSeasons = 0;
		seriesStatus = 0;
		releaseDate = 0;

		actors = new ArrayList<String>();
		actors.add("N/A");
	}

	/**
	 * Copies all fields; the actors list is copied too, so the two objects do not share it.
	 */
	public SeriesObject(SeriesObject vidObj) {
		super(vidObj.getVideoID(), new File(vidObj.getVideoPath()), SERIES_VIDEO);

		if (vidObj.getArtwork() != null) {
			artwork = new File(vidObj.getArtwork());
		}

		if (vidObj.getArtworkThumb() != null) {
			artworkThumb = new File(vidObj.getArtworkThumb());
		}

		episodeName = vidObj.episodeName;
		episodeNo = vidObj.episodeNo;
		seriesName = vidObj.seriesName;
		seasonNo = vidObj.seasonNo;
		noOfSeasons = vidObj.noOfSeasons;
		seriesStatus = vidObj.seriesStatus;
		releaseDate = vidObj.releaseDate;
		actors = new ArrayList<String>(vidObj.actors);

		audioBitrate = vidObj.getAudioBitrate();
		audioCodec = vidObj.getAudioCodec();
		audioSampleRate = vidObj.getAudioSampleRate();
		duration = vidObj.getDuration();
		fileSize = vidObj.getFileSize();
		fPS = vidObj.getFPS();
		frameCount = vidObj.getFrameCount();
		frameHeight = vidObj.getFrameHeight();
		frameWidth = vidObj.getFrameWidth();
		playlists = vidObj.getPlaylists();
		position = vidObj.getPosition();
		videoBitrate = vidObj.getVideoBitrate();
		videoCodec = vidObj.getVideoCodec();
		genre = vidObj.getGenre();
		videoName = vidObj.getVideoName();
		imdbLink = vidObj.getImdbLink();

		isSelected = vidObj.isSelected();
		isHidden = vidObj.isHidden();
		isValid = vidObj.isValid();
	}

	public String getEpisodeName() {
		return episodeName;
	}

	public int getEpisodeNo() {
		return episodeNo;
	}

	public String getSeriesName() {
		return seriesName;
	}

	public int getSeasonNo() {
		return seasonNo;
	}

	public int getNoOfSeasons() {
		return noOfSeasons;
	}

	public void setNoOfSeasons(int noOfSeasons) {
		this.noOfSeasons = noOfSeasons;
	}

	public int getSeriesStatus() {
		return seriesStatus;
	}

	public void setSeriesStatus(int seriesStatus) {
		this.seriesStatus = seriesStatus;
	}

	public int getReleaseDate() {
		return releaseDate;
	}

	public void setReleaseDate(int releaseDate) {
		this.releaseDate = releaseDate;
	}

	/**
	 * Null or empty input keeps the current list. Splits on commas without trimming, as
	 * MovieObject.setActors does.
	 */
	public void setActors(String strActors) {
		if (strActors == null || strActors.equals("")) {
			return;
		}

		actors = new ArrayList<String>();
		for (String actorName : strActors.split(",", -1)) {
			actors.add(actorName);
		}
	}

	/**
	 * Joins with commas and no trailing comma: [Ann, Bo] gives "Ann,Bo".
	 */
	public String getActorsString() {
		return String.join(",", actors);
	}
}
