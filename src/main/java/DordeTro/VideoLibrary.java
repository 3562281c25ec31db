package DordeTro;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.TreeSet;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The library: the videos in library order, the settings, and the lists the filters fill.
 * Settings are kept in a config file (root element "config") and the videos in a library file
 * (root element "library", one "video" element each), both plain XML.
 *
 * Each video's ID equals its position in the library: addNewVideo gives the new video the next
 * position, and deleting renumbers the videos that follow.
 */
public class VideoLibrary {

	/** What getMediaPlayerLocation returns when no media player is set or its file is missing. */
	private static final String NOT_FOUND = "Not Found";

	/** Element 0 of every filter list: selecting it means no filter. */
	private static final String ALL = "All";

	private VidPlayer mainVidPlayer;

	private ArrayList<VideoObject> videos;

	private ArrayList<String> videosGenres;

	private ArrayList<String> filtersGenres;

	private ArrayList<String> filtersDirectors;

	private ArrayList<String> filtersActors;

	private ArrayList<String> filtersYears;

	private ArrayList<String> filtersSeriesNames;

	private ArrayList<String> filtersSeasonNos;

	private String mediaFolder;

	private String mediaPlayerLocation;

	private int threads;

	/** Column widths of the library table; null means the table's defaults. */
	private int[] columnWidths;

	private String defaultMovieInfoDatabaseAddress;

	private String movieInfoDatabaseAddress;

	private boolean importModeInDepth;

	private boolean mediaFolderOrganized;

	private boolean databaseSearch;

	/**
	 * An empty library. The media folder and player are unset (the player reads "Not Found"),
	 * one thread, "www.imdb.com" as the default movie-info database, and every option off.
	 */
	public VideoLibrary(VidPlayer mainVidPlayer) {
		this.mainVidPlayer = mainVidPlayer;

		videos = new ArrayList<VideoObject>();
		videosGenres = new ArrayList<String>();

		filtersGenres = filterList(new ArrayList<String>(), false);
		filtersDirectors = filterList(new ArrayList<String>(), false);
		filtersActors = filterList(new ArrayList<String>(), false);
		filtersYears = filterList(new ArrayList<String>(), true);
		filtersSeriesNames = filterList(new ArrayList<String>(), false);
		filtersSeasonNos = filterList(new ArrayList<String>(), true);

		mediaFolder = null;
		mediaPlayerLocation = null;
		threads = 1;
		columnWidths = null;
		defaultMovieInfoDatabaseAddress = "www.imdb.com";
		movieInfoDatabaseAddress = null;
		importModeInDepth = false;
		mediaFolderOrganized = false;
		databaseSearch = false;
	}

	/**
	 * A working copy of another library: the same settings, genres and filter lists, and a copy
	 * of each video, so changes to the copy's videos do not reach the source.
	 */
	public VideoLibrary(VideoLibrary library, VidPlayer mainVidPlayer) {
		this(mainVidPlayer);

		mediaFolder = library.mediaFolder;
		mediaPlayerLocation = library.mediaPlayerLocation;
		threads = library.threads;
		if (library.columnWidths != null) {
			columnWidths = library.columnWidths.clone();
		}
		defaultMovieInfoDatabaseAddress = library.defaultMovieInfoDatabaseAddress;
		movieInfoDatabaseAddress = library.movieInfoDatabaseAddress;
		importModeInDepth = library.importModeInDepth;
		mediaFolderOrganized = library.mediaFolderOrganized;
		databaseSearch = library.databaseSearch;

		videosGenres = new ArrayList<String>(library.videosGenres);
		filtersGenres = new ArrayList<String>(library.filtersGenres);
		filtersDirectors = new ArrayList<String>(library.filtersDirectors);
		filtersActors = new ArrayList<String>(library.filtersActors);
		filtersYears = new ArrayList<String>(library.filtersYears);
		filtersSeriesNames = new ArrayList<String>(library.filtersSeriesNames);
		filtersSeasonNos = new ArrayList<String>(library.filtersSeasonNos);

		for (int i = 0; i < library.videos.size(); i++) {
			videos.add(copyVideo(library.videos.get(i)));
		}
	}

	/**
	 * Copies a video with its subclass's copy constructor, and the overwrite-artwork flag.
	 */
	private static VideoObject copyVideo(VideoObject video) {
		VideoObject copy;

		if (video instanceof MovieObject) {
			copy = new MovieObject((MovieObject) video);
		} else if (video instanceof SeriesObject) {
			copy = new SeriesObject((SeriesObject) video);
		} else if (video instanceof MusicVideoObject) {
			copy = new MusicVideoObject((MusicVideoObject) video);
		} else {
			copy = new ClipObject((ClipObject) video);
		}
		copy.overwriteArtwork = video.overwriteArtwork;

		return copy;
	}

	//Load and save///////////////////////////////////////////////////////////////////////////////

	/**
	 * Loads the settings from the config file and the videos from the library file. A config
	 * file that cannot be read leaves the settings as they were. Returns whether the videos were
	 * loaded.
	 */
	public boolean importLibraryFromXML(String configPath, String libraryPath) {
		loadLibraryConfig(new File(configPath));

		return importLibraryXml(new File(libraryPath));
	}

	/**
	 * Replaces the videos with those of a library file and rebuilds the genre list from them.
	 * A file that is not a library returns false and leaves the library as it was.
	 */
	public boolean importLibraryXml(File libraryFile) {
		ArrayList<VideoObject> loadedVideos = new ArrayList<VideoObject>();

		try {
			Element root = readXml(libraryFile);
			if (!root.getTagName().equals("library")) {
				return false;
			}

			NodeList children = root.getChildNodes();
			for (int i = 0; i < children.getLength(); i++) {
				if (children.item(i) instanceof Element && ((Element) children.item(i)).getTagName().equals("video")) {
					loadedVideos.add(readVideo((Element) children.item(i)));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		videos = loadedVideos;

		videosGenres = new ArrayList<String>();
		for (int i = 0; i < videos.size(); i++) {
			if (videos.get(i).getGenre() != null && !videosGenres.contains(videos.get(i).getGenre())) {
				videosGenres.add(videos.get(i).getGenre());
			}
		}

		return true;
	}

	/**
	 * Writes every video to a library file. Returns false if the file could not be written.
	 */
	public boolean saveLibraryXml(File libraryFile) {
		try {
			Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element root = document.createElement("library");
			document.appendChild(root);

			for (int i = 0; i < videos.size(); i++) {
				root.appendChild(writeVideo(document, videos.get(i)));
			}

			writeXml(document, libraryFile);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Writes the settings to a config file. Unset values (null) are left out.
	 */
	public void saveLibraryConfig(File configFile) {
		try {
			Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element root = document.createElement("config");
			document.appendChild(root);

			addElement(document, root, "mediaFolder", mediaFolder);
			addElement(document, root, "mediaPlayer", mediaPlayerLocation);
			addElement(document, root, "threads", String.valueOf(threads));
			addElement(document, root, "defaultMovieInfoDatabase", defaultMovieInfoDatabaseAddress);
			addElement(document, root, "movieInfoDatabase", movieInfoDatabaseAddress);
			addElement(document, root, "inDepthImport", String.valueOf(importModeInDepth));
			addElement(document, root, "mediaFolderOrganized", String.valueOf(mediaFolderOrganized));
			addElement(document, root, "databaseSearch", String.valueOf(databaseSearch));

			if (columnWidths != null) {
				String widths = "";
				for (int i = 0; i < columnWidths.length; i++) {
					if (i > 0) {
						widths = widths + ",";
					}
					widths = widths + columnWidths[i];
				}
				addElement(document, root, "columnWidths", widths);
			}

			writeXml(document, configFile);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the settings of a config file; a setting the file lacks keeps its value. Nothing
	 * changes if the file is not a config file.
	 */
	private void loadLibraryConfig(File configFile) {
		String newMediaFolder;
		String newMediaPlayer;
		int newThreads;
		int[] newColumnWidths = columnWidths;
		String newDefaultAddress;
		String newAddress;
		boolean newInDepth;
		boolean newOrganized;
		boolean newDatabaseSearch;

		try {
			Element root = readXml(configFile);
			if (!root.getTagName().equals("config")) {
				return;
			}

			newMediaFolder = getText(root, "mediaFolder", mediaFolder);
			newMediaPlayer = getText(root, "mediaPlayer", mediaPlayerLocation);
			newThreads = Integer.parseInt(getText(root, "threads", String.valueOf(threads)).trim());
			newDefaultAddress = getText(root, "defaultMovieInfoDatabase", defaultMovieInfoDatabaseAddress);
			newAddress = getText(root, "movieInfoDatabase", movieInfoDatabaseAddress);
			newInDepth = Boolean.parseBoolean(getText(root, "inDepthImport", String.valueOf(importModeInDepth)).trim());
			newOrganized = Boolean.parseBoolean(getText(root, "mediaFolderOrganized", String.valueOf(mediaFolderOrganized)).trim());
			newDatabaseSearch = Boolean.parseBoolean(getText(root, "databaseSearch", String.valueOf(databaseSearch)).trim());
			if (getText(root, "columnWidths") != null) {
				String[] widths = getText(root, "columnWidths").split(",");
				newColumnWidths = new int[widths.length];
				for (int i = 0; i < widths.length; i++) {
					newColumnWidths[i] = Integer.parseInt(widths[i].trim());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

		mediaFolder = newMediaFolder;
		mediaPlayerLocation = newMediaPlayer;
		threads = newThreads;
		columnWidths = newColumnWidths;
		defaultMovieInfoDatabaseAddress = newDefaultAddress;
		movieInfoDatabaseAddress = newAddress;
		importModeInDepth = newInDepth;
		mediaFolderOrganized = newOrganized;
		databaseSearch = newDatabaseSearch;

	}

	/**
	 * One "video" element: type, ID, path, the fields every video has, then those of its kind.
	 * Null values are left out.
	 */
	private static Element writeVideo(Document document, VideoObject video) {
		Element element = document.createElement("video");

		addElement(document, element, "type", String.valueOf(video.videoType));
		addElement(document, element, "id", String.valueOf(video.getVideoID()));
		addElement(document, element, "path", video.getVideoPath());
		addElement(document, element, "name", video.getVideoName());
		addElement(document, element, "genre", video.getGenre());
		addElement(document, element, "imdbLink", video.getImdbLink());
		addElement(document, element, "artwork", video.getArtwork());
		addElement(document, element, "artworkThumb", video.getArtworkThumb());
		addElement(document, element, "overwriteArtwork", String.valueOf(video.overwriteArtwork()));
		addElement(document, element, "position", String.valueOf(video.getPosition()));
		addElement(document, element, "selected", String.valueOf(video.isSelected()));
		addElement(document, element, "valid", String.valueOf(video.isValid()));

		addElement(document, element, "audioBitrate", video.getAudioBitrate());
		addElement(document, element, "audioCodec", video.getAudioCodec());
		addElement(document, element, "audioSampleRate", video.getAudioSampleRate());
		addElement(document, element, "duration", video.getDuration());
		addElement(document, element, "fps", video.getFPS());
		addElement(document, element, "fileSize", video.getFileSize());
		addElement(document, element, "frameCount", video.getFrameCount());
		addElement(document, element, "frameHeight", video.getFrameHeight());
		addElement(document, element, "frameWidth", video.getFrameWidth());
		addElement(document, element, "playlists", video.getPlaylists());
		addElement(document, element, "videoBitrate", video.getVideoBitrate());
		addElement(document, element, "videoCodec", video.getVideoCodec());

		if (video instanceof MovieObject) {
			MovieObject movie = (MovieObject) video;
			addElement(document, element, "movieTitle", movie.getMovieTitle());
			addElement(document, element, "director", movie.getDirector());
			addElement(document, element, "actors", movie.getActorsString());
			addElement(document, element, "releaseDate", String.valueOf(movie.getReleaseDate()));
		} else if (video instanceof SeriesObject) {
			SeriesObject series = (SeriesObject) video;
			addElement(document, element, "episodeName", series.getEpisodeName());
			addElement(document, element, "episodeNo", String.valueOf(series.getEpisodeNo()));
			addElement(document, element, "seriesName", series.getSeriesName());
			addElement(document, element, "seasonNo", String.valueOf(series.getSeasonNo()));
			addElement(document, element, "noOfSeasons", String.valueOf(series.getNoOfSeasons()));
			addElement(document, element, "seriesStatus", String.valueOf(series.getSeriesStatus()));
			addElement(document, element, "releaseDate", String.valueOf(series.getReleaseDate()));
			addElement(document, element, "actors", series.getActorsString());
		} else if (video instanceof MusicVideoObject) {
			MusicVideoObject musicVideo = (MusicVideoObject) video;
			addElement(document, element, "artistName", musicVideo.getArtistName());
			addElement(document, element, "albumName", musicVideo.getAlbumName());
		}

		return element;
	}

	/**
	 * Builds the video a "video" element describes. Throws if the type, ID or path is missing
	 * or wrong.
	 */
	private static VideoObject readVideo(Element element) throws IOException {
		int type = Integer.parseInt(getText(element, "type").trim());
		int id = Integer.parseInt(getText(element, "id").trim());
		if (getText(element, "path") == null) {
			throw new IOException("Video " + id + " has no path");
		}
		File path = new File(getText(element, "path"));

		VideoObject video;

		if (type == 0) {
			video = new ClipObject(id, path);
		} else if (type == 1) {
			MovieObject movie = new MovieObject(id, path);
			movie.setMovieTitle(getText(element, "movieTitle"));
			movie.setDirector(getText(element, "director"));
			movie.setActors(getText(element, "actors"));
			movie.setReleaseDate(getInt(element, "releaseDate"));
			video = movie;
		} else if (type == 2) {
			SeriesObject series = new SeriesObject(id, path, getText(element, "episodeName"),
					getInt(element, "episodeNo"), getText(element, "seriesName"), getInt(element, "seasonNo"));
			series.setNoOfSeasons(getInt(element, "noOfSeasons"));
			series.setSeriesStatus(getInt(element, "seriesStatus"));
			series.setReleaseDate(getInt(element, "releaseDate"));
			series.setActors(getText(element, "actors"));
			video = series;
		} else if (type == 3) {
			MusicVideoObject musicVideo = new MusicVideoObject(id, path);
			musicVideo.setArtistName(getText(element, "artistName"));
			musicVideo.setAlbumName(getText(element, "albumName"));
			video = musicVideo;
		} else {
			throw new IOException("Unknown video type " + type);
		}

		// Set after the type's own fields, since a movie title also sets the name.
		video.setVideoName(getText(element, "name"));
		video.setGenre(getText(element, "genre"));
		video.setImdbLink(getText(element, "imdbLink"));
		video.setArtwork(getText(element, "artwork"), getText(element, "artworkThumb"));
		video.overwriteArtwork = Boolean.parseBoolean(getText(element, "overwriteArtwork"));
		video.setPosition(getInt(element, "position"));
		video.setSelected(Boolean.parseBoolean(getText(element, "selected")));
		video.setValid(getText(element, "valid") == null || Boolean.parseBoolean(getText(element, "valid")));

		video.audioBitrate = getText(element, "audioBitrate");
		video.audioCodec = getText(element, "audioCodec");
		video.audioSampleRate = getText(element, "audioSampleRate");
		video.duration = getText(element, "duration");
		video.fPS = getText(element, "fps");
		video.fileSize = getText(element, "fileSize");
		video.frameCount = getText(element, "frameCount");
		video.frameHeight = getText(element, "frameHeight");
		video.frameWidth = getText(element, "frameWidth");
		video.playlists = getText(element, "playlists");
		video.videoBitrate = getText(element, "videoBitrate");
		video.videoCodec = getText(element, "videoCodec");

		return video;
	}

	private static Element readXml(File file) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
	}

	private static void writeXml(Document document, File file) throws Exception {
		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		transformer.setOutputProperty(OutputKeys.INDENT, "yes");
		transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
		transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");

		OutputStream out = new FileOutputStream(file);
		try {
			transformer.transform(new DOMSource(document), new StreamResult(out));
		} finally {
			out.close();
		}
	}

	/**
	 * Adds a child element holding the value; a null value adds nothing.
	 */
	private static void addElement(Document document, Element parent, String name, String value) {
		if (value != null) {
			Element element = document.createElement(name);
			element.setTextContent(value);
			parent.appendChild(element);
		}
	}

	/**
	 * The text of the first child element with that name, or null if there is none.
	 */
	private static String getText(Element parent, String name) {
		NodeList children = parent.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);
			if (child instanceof Element && ((Element) child).getTagName().equals(name)) {
				return child.getTextContent();
			}
		}
		return null;
	}

	/**
	 * The text of the first child element with that name, or the given value if there is none.
	 */
	private static String getText(Element parent, String name, String missing) {
		String text = getText(parent, name);
		return text == null ? missing : text;
	}

	/**
	 * The number in the child element with that name; 0 if there is none.
	 */
	private static int getInt(Element parent, String name) {
		if (getText(parent, name) == null) {
			return 0;
		}
		return Integer.parseInt(getText(parent, name).trim());
	}

	//Settings////////////////////////////////////////////////////////////////////////////////////

	/**
	 * The media folder as stored (callers keep a trailing separator), or null if unset.
	 */
	public String getMediaFolder() {
		return mediaFolder;
	}

	public void setMediaFolder(String mediaFolder) {
		this.mediaFolder = mediaFolder;
	}

	/**
	 * The media player's path; "Not Found" when none is set or its file does not exist. The
	 * path set is kept (and saved) either way.
	 */
	public String getMediaPlayerLocation() {
		if (mediaPlayerLocation == null || !new File(mediaPlayerLocation).exists()) {
			return NOT_FOUND;
		}
		return mediaPlayerLocation;
	}

	public void setMediaPlayerLocation(String mediaPlayerLocation) {
		this.mediaPlayerLocation = mediaPlayerLocation;
	}

	public int getThreads() {
		return threads;
	}

	public void setThreads(int threads) {
		this.threads = threads;
	}

	/**
	 * The saved width of each table column, or null for the table's defaults.
	 */
	public int[] getColumnWidths() {
		return columnWidths;
	}

	public void setColumnWidths(int[] columnWidths) {
		this.columnWidths = columnWidths;
	}

	/**
	 * "www.imdb.com" or the other movie-info database address.
	 */
	public String getDefaultMovieInfoDatabaseAddress() {
		return defaultMovieInfoDatabaseAddress;
	}

	public void setDefaultMovieInfoDatabaseAddress(String defaultMovieInfoDatabaseAddress) {
		this.defaultMovieInfoDatabaseAddress = defaultMovieInfoDatabaseAddress;
	}

	/**
	 * The movie-info database offered beside "www.imdb.com".
	 */
	public String getMovieInfoDatabaseAddress() {
		return movieInfoDatabaseAddress;
	}

	public boolean isImportModeInDepth() {
		return importModeInDepth;
	}

	public void setInDepthImportMode(boolean importModeInDepth) {
		this.importModeInDepth = importModeInDepth;
	}

	/**
	 * Whether the library keeps the media folder organized, see organizeLibrary().
	 */
	public boolean isMediaFolderOrganized() {
		return mediaFolderOrganized;
	}

	public void setMediaFolderOrganized(boolean mediaFolderOrganized) {
		this.mediaFolderOrganized = mediaFolderOrganized;
	}

	/**
	 * Whether imports look the videos up in the movie-info database.
	 */
	public boolean getDatabaseSearch() {
		return databaseSearch;
	}

	public void setDatabaseSearch(boolean databaseSearch) {
		this.databaseSearch = databaseSearch;
	}

	//Videos//////////////////////////////////////////////////////////////////////////////////////

	/**
	 * All videos in library order; the array is new, the videos are the library's own.
	 */
	public VideoObject[] getVideosList() {
		return videos.toArray(new VideoObject[videos.size()]);
	}

	/**
	 * Replaces all videos; reorderLibrary() then renumbers them.
	 */
	public void setVideos(VideoObject[] newVideos) {
		videos = new ArrayList<VideoObject>();
		for (int i = 0; i < newVideos.length; i++) {
			videos.add(newVideos[i]);
		}
	}

	/**
	 * Gives every video its position as ID, as after a deletion.
	 */
	public void reorderLibrary() {
		for (int i = 0; i < videos.size(); i++) {
			videos.get(i).videoID = i;
		}
	}

	/**
	 * The video at that position.
	 */
	public VideoObject getVideo(int index) {
		return videos.get(index);
	}

	/**
	 * The video with that ID, or null.
	 */
	public VideoObject getVideoFromID(int videoID) {
		int index = indexOfID(videoID);
		return index < 0 ? null : videos.get(index);
	}

	/**
	 * The position of the video with that ID, or -1.
	 */
	private int indexOfID(int videoID) {
		for (int i = 0; i < videos.size(); i++) {
			if (videos.get(i).getVideoID() == videoID) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * The first video with that file path, or null.
	 */
	public VideoObject getVideoFromPath(String path) {
		for (int i = 0; i < videos.size(); i++) {
			if (videos.get(i).getVideoPath().equals(path)) {
				return videos.get(i);
			}
		}
		return null;
	}

	/**
	 * Puts the given video in the place of the one with that ID, as it is.
	 */
	public void setVideoFromID(int videoID, VideoObject video) {
		int index = indexOfID(videoID);
		if (index >= 0) {
			videos.set(index, video);
		}
	}

	/**
	 * Puts the given video's info in the place of the video with that ID. The given video takes
	 * over the ID, file path, playback position and the selected, valid and hidden flags of the
	 * video it replaces, so a looked-up or edited video stays the same library entry.
	 */
	public void changeVideoInfoFromID(VideoObject video, int videoID) {
		int index = indexOfID(videoID);
		if (index >= 0) {
			changeVideoInfo(video, index);
		}
	}

	/**
	 * As changeVideoInfoFromID, for the video at that position.
	 */
	public void changeVideoInfo(VideoObject video, int index) {
		VideoObject old = videos.get(index);

		video.videoID = old.videoID;
		video.videoPath = old.videoPath;
		video.position = old.position;
		video.isSelected = old.isSelected;
		video.isValid = old.isValid;
		video.isHidden = old.isHidden;

		videos.set(index, video);
	}

	/**
	 * Adds the video at the end, with its position as ID. A video whose file is already in the
	 * library is not added and false is returned.
	 */
	public boolean addNewVideo(VideoObject video) {
		File newFile = new File(video.getVideoPath()).getAbsoluteFile();
		for (int i = 0; i < videos.size(); i++) {
			if (new File(videos.get(i).getVideoPath()).getAbsoluteFile().equals(newFile)) {
				return false;
			}
		}

		video.videoID = videos.size();
		videos.add(video);
		return true;
	}

	/**
	 * Removes the video with that ID and renumbers the rest; the file stays on disk.
	 */
	public void deleteVideoFromID(int videoID) {
		int index = indexOfID(videoID);
		if (index >= 0) {
			videos.remove(index);
			reorderLibrary();
		}
	}

	/**
	 * Removes every video; the files stay on disk.
	 */
	public void deleteAllVideos() {
		videos = new ArrayList<VideoObject>();
	}

	public int getNoOfVideos() {
		return videos.size();
	}

	public int getNoOfSelectedVideos() {
		int count = 0;
		for (int i = 0; i < videos.size(); i++) {
			if (videos.get(i).isSelected()) {
				count++;
			}
		}
		return count;
	}

	/**
	 * The number of selected TV-show episodes (type 2).
	 */
	public int getNoOfSelectedSeries() {
		int count = 0;
		for (int i = 0; i < videos.size(); i++) {
			if (videos.get(i).isSelected() && videos.get(i).getVideoType() == VideoObject.SERIES_VIDEO) {
				count++;
			}
		}
		return count;
	}

	/**
	 * The number of videos the filters do not hide.
	 */
	public int getShownVideoCount() {
		int count = 0;
		for (int i = 0; i < videos.size(); i++) {
			if (!videos.get(i).isHidden()) {
				count++;
			}
		}
		return count;
	}

	/**
	 * The genres known to the library, the list itself: the callers add new genres to it. It is
	 * rebuilt from the videos whenever a library file is loaded.
	 */
	public ArrayList<String> getVideosGenres() {
		return videosGenres;
	}

	/**
	 * When the media folder is kept organized (isMediaFolderOrganized()), moves each video file
	 * that exists to its place in the media folder and points the video at it:
	 * "Clips/name", "Movies/title", "TV Shows/series name/Season n/episode no - episode name" and
	 * "Music Videos/name", each with the file's own extension. Characters that file names may not
	 * hold become "_", and a name that is missing or "N/A" is replaced by the file's own name.
	 * A file already in its place stays; when another file has the name, "(1)" is added until it
	 * is free. A file that cannot be moved stays where it is. Otherwise nothing happens.
	 */
	public void organizeLibrary() {
		if (!mediaFolderOrganized) {
			return;
		}

		for (int i = 0; i < videos.size(); i++) {
			VideoObject video = videos.get(i);
			File file = new File(video.getVideoPath());

			if (!file.isFile()) {
				continue;
			}

			String fileName = file.getName();
			String extension = "";
			if (fileName.lastIndexOf('.') > 0) {
				extension = fileName.substring(fileName.lastIndexOf('.'));
				fileName = fileName.substring(0, fileName.lastIndexOf('.'));
			}

			File folder;
			String name;

			if (video instanceof MovieObject) {
				folder = new File(mediaFolder, "Movies");
				name = fileName(((MovieObject) video).getMovieTitle(), fileName);
			} else if (video instanceof SeriesObject) {
				SeriesObject series = (SeriesObject) video;
				folder = new File(new File(new File(mediaFolder, "TV Shows"),
						fileName(series.getSeriesName(), "Unknown")), "Season " + series.getSeasonNo());
				String episodeNo = String.valueOf(series.getEpisodeNo());
				if (series.getEpisodeNo() < 10) {
					episodeNo = "0" + episodeNo;
				}
				name = episodeNo + " - " + fileName(series.getEpisodeName(), fileName);
			} else if (video instanceof MusicVideoObject) {
				folder = new File(mediaFolder, "Music Videos");
				name = fileName(video.getVideoName(), fileName);
			} else {
				folder = new File(mediaFolder, "Clips");
				name = fileName(video.getVideoName(), fileName);
			}

			File target = new File(folder, name + extension);
			while (target.exists() && !target.getAbsoluteFile().equals(file.getAbsoluteFile())) {
				name = name + "(1)";
				target = new File(folder, name + extension);
			}

			if (target.getAbsoluteFile().equals(file.getAbsoluteFile())) {
				continue;
			}

			try {
				folder.mkdirs();
				Files.move(file.toPath(), target.toPath());
				video.setFilePath(target.getPath());
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The name with the characters file names may not hold replaced by "_"; the fallback when
	 * the name is null, empty or "N/A".
	 */
	private static String fileName(String name, String fallback) {
		if (name == null || name.trim().equals("") || name.equals("N/A")) {
			return fallback;
		}
		return name.trim().replaceAll("[\\\\/:*?\"<>|]", "_");
	}

	//Filters/////////////////////////////////////////////////////////////////////////////////////

	/**
	 * Shows every video again.
	 */
	public void setAllShownVideos() {
		for (int i = 0; i < videos.size(); i++) {
			videos.get(i).isHidden = false;
		}
	}

	/**
	 * Hides every video that does not match and shows every one that does. A null value is no
	 * filter.
	 *
	 * @param videoType -1 for every type, else the type the videos must have (0 clip, 1 movie,
	 *        2 TV show, 3 music video; 4 matches no video)
	 * @param clipGenre the genre of clips (type 0)
	 * @param genre the genre of movies and TV shows (types 1 and 2)
	 * @param director the movie director (type 1)
	 * @param actor an actor of the movie (type 1)
	 * @param year the movie's release year (type 1)
	 * @param seriesName the TV show's series name (type 2)
	 * @param seasonNo the TV show's season number (type 2)
	 * @param newGenres rebuild the genre list from the videos of the type
	 * @param newDirectors rebuild the director list from the movies of the chosen genre
	 * @param newActors rebuild the actor list from the movies of the chosen genre and director
	 * @param newYears rebuild the year list from the movies of the chosen genre, director and actor
	 * @param seriesYear the year the TV show started (type 2)
	 * @param notUsed no caller passes a value; not used
	 *
	 * A list that is rebuilt starts again at its "All" entry (the callers select index 0 after
	 * reading it), so the value given for that list is not applied. For TV shows (type 2) the
	 * series name list, from the shows of the chosen genre, and the season list, from the shows
	 * of the chosen genre and series name, are rebuilt on every call. Lists not rebuilt keep their
	 * contents. Each list holds "All" and then its values in order.
	 */
	public void hideNotSelected(int videoType, String clipGenre, String genre, String director, String actor,
			String year, String seriesName, String seasonNo, boolean newGenres, boolean newDirectors,
			boolean newActors, boolean newYears, String seriesYear, String notUsed) {
		if (newGenres) {
			clipGenre = null;
			genre = null;
		}
		if (newDirectors) {
			director = null;
		}
		if (newActors) {
			actor = null;
		}
		if (newYears) {
			year = null;
		}

		ArrayList<String> genres = new ArrayList<String>();
		ArrayList<String> directors = new ArrayList<String>();
		ArrayList<String> actors = new ArrayList<String>();
		ArrayList<String> years = new ArrayList<String>();
		ArrayList<String> seriesNames = new ArrayList<String>();
		ArrayList<String> seasonNos = new ArrayList<String>();

		for (int i = 0; i < videos.size(); i++) {
			VideoObject video = videos.get(i);
			boolean shown = videoType == -1 || video.videoType == videoType;

			if (shown) {
				genres.add(video.getGenre());

				if (videoType == 0) {
					shown = matches(clipGenre, video.getGenre());
				} else if (videoType == 1) {
					MovieObject movie = (MovieObject) video;

					shown = matches(genre, movie.getGenre());
					if (shown) {
						directors.add(movie.getDirector());
						shown = matches(director, movie.getDirector());
					}
					if (shown) {
						actors.addAll(movie.getActors());
						shown = actor == null || movie.getActors().contains(actor);
					}
					if (shown) {
						years.add(String.valueOf(movie.getReleaseDate()));
						shown = matches(year, String.valueOf(movie.getReleaseDate()));
					}
				} else if (videoType == 2) {
					SeriesObject series = (SeriesObject) video;

					shown = matches(genre, series.getGenre());
					if (shown) {
						seriesNames.add(series.getSeriesName());
						shown = matches(seriesName, series.getSeriesName());
					}
					if (shown) {
						seasonNos.add(String.valueOf(series.getSeasonNo()));
						shown = matches(seasonNo, String.valueOf(series.getSeasonNo()))
								&& matches(seriesYear, String.valueOf(series.getReleaseDate()));
					}
				}
			}

			video.isHidden = !shown;
		}

		if (newGenres) {
			filtersGenres = filterList(genres, false);
		}
		if (newDirectors) {
			filtersDirectors = filterList(directors, false);
		}
		if (newActors) {
			filtersActors = filterList(actors, false);
		}
		if (newYears) {
			filtersYears = filterList(years, true);
		}
		if (videoType == 2) {
			filtersSeriesNames = filterList(seriesNames, false);
			filtersSeasonNos = filterList(seasonNos, true);
		}
	}

	/**
	 * True if there is no filter or the value equals it.
	 */
	private static boolean matches(String filter, String value) {
		return filter == null || filter.equals(value);
	}

	/**
	 * "All", then each value once (nulls left out), sorted as text or, for numbers, by value.
	 */
	private static ArrayList<String> filterList(ArrayList<String> values, boolean numbers) {
		Comparator<String> order;
		if (numbers) {
			order = Comparator.comparingInt(Integer::parseInt);
		} else {
			order = String.CASE_INSENSITIVE_ORDER.thenComparing(Comparator.naturalOrder());
		}

		TreeSet<String> sorted = new TreeSet<String>(order);
		for (int i = 0; i < values.size(); i++) {
			if (values.get(i) != null) {
				sorted.add(values.get(i));
			}
		}

		ArrayList<String> list = new ArrayList<String>();
		list.add(ALL);
		list.addAll(sorted);
		return list;
	}

	public ArrayList<String> getFiltersGenres() {
		return filtersGenres;
	}

	public ArrayList<String> getFiltersDirectors() {
		return filtersDirectors;
	}

	public ArrayList<String> getFiltersActors() {
		return filtersActors;
	}

	public ArrayList<String> getFiltersYears() {
		return filtersYears;
	}

	public ArrayList<String> getFiltersSeriesNames() {
		return filtersSeriesNames;
	}

	public ArrayList<String> getFiltersSeasonNos() {
		return filtersSeasonNos;
	}
}
