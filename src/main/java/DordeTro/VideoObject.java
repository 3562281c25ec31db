package DordeTro;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;

/**
 * One video of the library. The type number tells the subclass: 0 ClipObject, 1 MovieObject,
 * 2 SeriesObject, 3 MusicVideoObject. The fields are protected so that the subclasses' copy
 * constructors and the library (same package) can set them directly.
 */
public abstract class VideoObject {

	/** Type number of a movie (MovieObject). */
	public static final int MOVIE_VIDEO = 1;

	/** Type number of a TV-show episode (SeriesObject). */
	public static final int SERIES_VIDEO = 2;

	/** Height in pixels of the artwork thumbnail; its width is at most the same. */
	private static final int THUMB_SIZE = 100;

	protected int videoID;

	protected File videoPath;

	/** 0 clip, 1 movie, 2 series, 3 music video. */
	protected int videoType;

	protected String videoName;

	protected String genre;

	protected String imdbLink;

	/** The artwork picture and its thumbnail, normally under "mediaFolder/artwork"; null if none. */
	protected File artwork;

	protected File artworkThumb;

	/** True once saveArtwork stored a new picture, so MP4 tagging removes the old ones first. */
	protected boolean overwriteArtwork;

	protected boolean isSelected;

	/** Set by the library's filters; hidden videos get no table row or grid tile. */
	protected boolean isHidden;

	/** False when the video file was not found. */
	protected boolean isValid;

	/** Playback position in percent (0 to 100). */
	protected int position;

	// Stream details, only copied between videos.
	protected String audioBitrate;

	protected String audioCodec;

	protected String audioSampleRate;

	protected String duration;

	protected String fPS;

	protected String fileSize;

	protected String frameCount;

	protected String frameHeight;

	protected String frameWidth;

	protected String playlists;

	protected String videoBitrate;

	protected String videoCodec;

	/**
	 * The name starts as the file name without its extension and the genre as "Unclassified";
	 * the IMDB link is "N/A". A new video is valid, shown, not selected and at position 0.
	 */
	public VideoObject(int videoID, File videoPath, int videoType) {
		this.videoID = videoID;
		this.videoPath = videoPath;
		this.videoType = videoType;

		videoName = videoPath.getName();
		if (videoName.lastIndexOf('.') > 0) {
			videoName = videoName.substring(0, videoName.lastIndexOf('.'));
		}
		genre = "Unclassified";
		imdbLink = "N/A";

		artwork = null;
		artworkThumb = null;
		overwriteArtwork = false;

		isSelected = false;
		isHidden = false;
		isValid = true;
		position = 0;
	}

	/**
	 * Names the given type number: "Clip", "Movie", "TV Show" or "Music Video"; any other number
	 * gives "Unknown".
	 */
	public static String getStringVideoType(int type) {
		String stringType = "Unknown";

		if (type == 0) {
			stringType = "Clip";
		} else if (type == 1) {
			stringType = "Movie";
		} else if (type == 2) {
			stringType = "TV Show";
		} else if (type == 3) {
			stringType = "Music Video";
		}
		return stringType;
	}

	public String getStringVideoType() {
		return getStringVideoType(videoType);
	}

	public int getVideoID() {
		return videoID;
	}

	public String getVideoPath() {
		return videoPath.getPath();
	}

	/**
	 * Points the video at another file (a converted copy); the name stays.
	 */
	public void setFilePath(String filePath) {
		videoPath = new File(filePath);
	}

	public int getVideoType() {
		return videoType;
	}

	public String getVideoName() {
		return videoName;
	}

	public void setVideoName(String videoName) {
		this.videoName = videoName;
	}

	public String getGenre() {
		return genre;
	}

	public void setGenre(String genre) {
		this.genre = genre;
	}

	public String getImdbLink() {
		return imdbLink;
	}

	public void setImdbLink(String imdbLink) {
		this.imdbLink = imdbLink;
	}

	/**
	 * The artwork path, or null if the video has none.
	 */
	public String getArtwork() {
		if (artwork == null) {
			return null;
		}
		return artwork.getPath();
	}

	/**
	 * The thumbnail path, or null if the video has none.
	 */
	public String getArtworkThumb() {
		if (artworkThumb == null) {
			return null;
		}
		return artworkThumb.getPath();
	}

	/**
	 * Takes over the paths of existing artwork (e.g. of another video); no file is written. A null
	 * path clears that picture.
	 */
	public void setArtwork(String artwork, String artworkThumb) {
		if (artwork == null) {
			this.artwork = null;
		} else {
			this.artwork = new File(artwork);
		}

		if (artworkThumb == null) {
			this.artworkThumb = null;
		} else {
			this.artworkThumb = new File(artworkThumb);
		}
	}

	/**
	 * Stores the picture at link (a file path, or an http/https address) as this video's artwork,
	 * see saveArtwork(BufferedImage, VideoLibrary). A null link, the video's current artwork path,
	 * or a link that cannot be read as a picture leaves the artwork as it is.
	 */
	public void saveArtwork(String link, VideoLibrary library) {
		if (link == null) {
			return;
		}

		if (artwork != null && new File(link).getAbsoluteFile().equals(artwork.getAbsoluteFile())) {
			return;
		}

		BufferedImage image = null;
		try {
			if (link.startsWith("http://") || link.startsWith("https://")) {
				image = ImageIO.read(new URL(link));
			} else {
				image = ImageIO.read(new File(link));
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		saveArtwork(image, library);
	}

	/**
	 * Writes the image as a JPEG file into "mediaFolder/artwork" (created if missing), with a
	 * thumbnail at most 100 pixels high and wide beside it, and points getArtwork() and
	 * getArtworkThumb() at them. Each save makes new file names ("video<ID>_<time>.jpg" and
	 * "..._thumb.jpg"), so other videos or library copies still using the old files keep them.
	 * A null image, or a failed write, leaves the artwork as it is.
	 */
	public void saveArtwork(BufferedImage image, VideoLibrary library) {
		if (image == null) {
			return;
		}

		File artworkFolder = new File(library.getMediaFolder(), "artwork");
		artworkFolder.mkdirs();

		String baseName = "video" + videoID + "_" + System.currentTimeMillis();
		File newArtwork = new File(artworkFolder, baseName + ".jpg");
		for (int i = 1; newArtwork.exists(); i++) {
			newArtwork = new File(artworkFolder, baseName + "_" + i + ".jpg");
		}
		File newThumb = new File(artworkFolder, newArtwork.getName().replace(".jpg", "_thumb.jpg"));

		int width = image.getWidth();
		int height = image.getHeight();
		double scale = Math.min(1.0, Math.min((double) THUMB_SIZE / height, (double) THUMB_SIZE / width));
		int thumbWidth = Math.max(1, (int) Math.round(width * scale));
		int thumbHeight = Math.max(1, (int) Math.round(height * scale));

		try {
			if (ImageIO.write(toRGB(image, width, height), "jpg", newArtwork)
					&& ImageIO.write(toRGB(image, thumbWidth, thumbHeight), "jpg", newThumb)) {
				artwork = newArtwork;
				artworkThumb = newThumb;
				overwriteArtwork = true;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Draws the image at the given size on white, without transparency, as JPEG needs.
	 */
	private static BufferedImage toRGB(BufferedImage image, int width, int height) {
		BufferedImage rgb = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = rgb.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		g.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
		g.drawImage(image, 0, 0, width, height, Color.WHITE, null);
		g.dispose();
		return rgb;
	}

	/**
	 * True after saveArtwork stored a new picture for this video: MP4 tagging then removes the
	 * artwork already in the file before adding this one.
	 */
	public boolean overwriteArtwork() {
		return overwriteArtwork;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public boolean isHidden() {
		return isHidden;
	}

	public boolean isValid() {
		return isValid;
	}

	public void setValid(boolean isValid) {
		this.isValid = isValid;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public String getAudioBitrate() {
		return audioBitrate;
	}

	public String getAudioCodec() {
		return audioCodec;
	}

	public String getAudioSampleRate() {
		return audioSampleRate;
	}

	public String getDuration() {
		return duration;
	}

	public String getFPS() {
		return fPS;
	}

	public String getFileSize() {
		return fileSize;
	}

	public String getFrameCount() {
		return frameCount;
	}

	public String getFrameHeight() {
		return frameHeight;
	}

	public String getFrameWidth() {
		return frameWidth;
	}

	public String getPlaylists() {
		return playlists;
	}

	public String getVideoBitrate() {
		return videoBitrate;
	}

	public String getVideoCodec() {
		return videoCodec;
	}
}
