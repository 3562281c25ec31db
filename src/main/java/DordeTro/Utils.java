package DordeTro;

import java.awt.AlphaComposite;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JOptionPane;

/**
 * Helpers shared by the whole program. The static methods deal with files, number text, images,
 * codec names and the licence line; the instance methods look up movie information and need the
 * VidPlayer given to the constructor.
 */
public class Utils {

	/**
	 * Extensions (lower case, no dot) that count as video files. VideoFileFilter shows the same
	 * list in its description.
	 */
	static final String[] VIDEO_EXTENSIONS = {"avi", "divx", "mp4", "m4v", "mkv", "mpg", "mpeg", "vob", "wmv",
			"asf", "flv", "mov", "3gp", "3g2", "ogm", "rm", "rmvb", "ts", "dv"};

	/**
	 * Extensions (lower case, no dot) that count as audio files, as named by AudioFileFilter's
	 * description.
	 */
	private static final String[] AUDIO_EXTENSIONS = {"wav", "dts", "ac3", "mka", "mp3", "mp2"};

	/**
	 * Characters other than letters and digits that may stand in a registered name.
	 */
	private static final String NAME_PUNCTUATION = " .,-_'&@";

	private VidPlayer mainVidPlayer;

	/**
	 * The player is kept for the look-ups that report back to it.
	 */
	public Utils(VidPlayer vidPlayer) {
		this.mainVidPlayer = vidPlayer;
	}

	/**
	 * Shows the message in a dialog over the given window (or centred when parent is null). It is
	 * used for notices as well as for errors.
	 */
	public static void errorMsg(Component parent, String message) {
		JOptionPane.showMessageDialog(parent, message);
	}

	/**
	 * Whether Integer.parseInt accepts the text. null gives false.
	 */
	public static boolean isInteger(String text) {
		if (text == null) {
			return false;
		}
		try {
			Integer.parseInt(text);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * Whether Double.parseDouble accepts the text, e.g. "1.85" or "16". null gives false.
	 */
	public static boolean isNumeric(String text) {
		if (text == null) {
			return false;
		}
		try {
			Double.parseDouble(text);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * The text after the last '.' of the file name, in its own case and without the dot. null when
	 * the name has no dot, starts with its only dot (".hidden") or ends with a dot.
	 */
	public static String getExtension(File file) {
		String name = file.getName();
		int dot = name.lastIndexOf('.');
		if (dot > 0 && dot < name.length() - 1) {
			return name.substring(dot + 1);
		}
		return null;
	}

	/**
	 * The file name without its folder and without ".extension". A name that getExtension finds
	 * no extension in is returned whole.
	 */
	public static String getNameWithoutExtension(File file) {
		String name = file.getName();
		String extension = getExtension(file);
		if (extension == null) {
			return name;
		}
		return name.substring(0, name.length() - extension.length() - 1);
	}

	/**
	 * The file itself when it can be imported or looked up: it exists, is not a folder and its name
	 * has an extension. Otherwise null, which callers take as "skip this file".
	 */
	public static File checkFileName(File file) {
		if (file != null && file.isFile() && getExtension(file) != null) {
			return file;
		}
		return null;
	}

	/**
	 * Replaces every folder of a chosen or dropped list by the video files inside it and inside its
	 * sub-folders, sorted by path. Entries that are not folders stay as they are, in their place.
	 */
	public static Object[] checkFileListForDir(Object[] fileList) {
		ArrayList<Object> checkedList = new ArrayList<Object>();
		for (int i = 0; i < fileList.length; i++) {
			if (fileList[i] instanceof File && ((File) fileList[i]).isDirectory()) {
				addVideoFilesInDir((File) fileList[i], checkedList);
			} else {
				checkedList.add(fileList[i]);
			}
		}
		return checkedList.toArray();
	}

	/**
	 * Adds the video files of the folder and of its sub-folders to the list. An unreadable folder
	 * adds nothing.
	 */
	private static void addVideoFilesInDir(File dir, ArrayList<Object> list) {
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		Arrays.sort(files);
		for (int i = 0; i < files.length; i++) {
			if (files[i].isDirectory()) {
				addVideoFilesInDir(files[i], list);
			} else if (isVideoFile(files[i])) {
				list.add(files[i]);
			}
		}
	}

	/**
	 * Whether the file's extension (any case) is one of VIDEO_EXTENSIONS. null gives false.
	 */
	public static boolean isVideoFile(File file) {
		if (file == null) {
			return false;
		}
		return hasExtension(file, VIDEO_EXTENSIONS);
	}

	/**
	 * Whether the file's extension (any case) is one of AUDIO_EXTENSIONS.
	 */
	public static boolean isAudioFile(File file) {
		return hasExtension(file, AUDIO_EXTENSIONS);
	}

	/**
	 * Whether the file's extension, lower-cased, is one of the given lower-case extensions. The
	 * file filters of the choosers ask this too.
	 */
	static boolean hasExtension(File file, String... extensions) {
		String extension = getExtension(file);
		if (extension == null) {
			return false;
		}
		extension = extension.toLowerCase();
		for (int i = 0; i < extensions.length; i++) {
			if (extensions[i].equals(extension)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Whether character position index of the licence line holds a key character: the odd
	 * positions 1, 3, 5, ... do. licenseIsValid stops taking key characters once the key is full.
	 */
	public static boolean isKeyValue(int index) {
		return index % 2 == 1;
	}

	/**
	 * Whether the character may stand in a registered name: a letter, a digit, a space or one of
	 * . , - _ ' & @.
	 */
	public static boolean isPossibleNameChar(char c) {
		return Character.isLetterOrDigit(c) || NAME_PUNCTUATION.indexOf(c) >= 0;
	}

	/**
	 * The mencoder (libavcodec) audio codec for a label of ConversionProfile.libavcodecAudio.
	 */
	public static String getMencoderAudioCodecCode(String label) {
		return getCodecCode(ConversionProfile.libavcodecAudio, label);
	}

	/**
	 * The mencoder (libavcodec) video codec for a label of ConversionProfile.libavcodecVideo.
	 */
	public static String getMencoderVideoCodecCode(String label) {
		return getCodecCode(ConversionProfile.libavcodecVideo, label);
	}

	/**
	 * The ffmpeg audio codec for a label of ConversionProfile.FFMPEGAudioCodecs.
	 */
	public static String getFFmpegAudioCodecCode(String label) {
		return getCodecCode(ConversionProfile.FFMPEGAudioCodecs, label);
	}

	/**
	 * The ffmpeg video codec for a label of ConversionProfile.FFMPEGVideoCodecs.
	 */
	public static String getFFmpegVideoCodecCode(String label) {
		return getCodecCode(ConversionProfile.FFMPEGVideoCodecs, label);
	}

	/**
	 * The newer ffmpeg's audio codec for a label of ConversionProfile.FFMPEGNewAudioCodecs.
	 */
	public static String getFFmpegNewAudioCodecCode(String label) {
		return getCodecCode(ConversionProfile.FFMPEGNewAudioCodecs, label);
	}

	/**
	 * The newer ffmpeg's video codec for a label of ConversionProfile.FFMPEGNewVideoCodecs.
	 */
	public static String getFFmpegNewVideoCodecCode(String label) {
		return getCodecCode(ConversionProfile.FFMPEGNewVideoCodecs, label);
	}

	/**
	 * Column 0 of the first row whose column 1 equals the label. The callers pass the result on
	 * unchecked, so a label that no row has is returned unchanged rather than as null.
	 */
	private static String getCodecCode(String[][] codecs, String label) {
		for (int i = 0; i < codecs.length; i++) {
			if (codecs[i][1].equals(label)) {
				return codecs[i][0];
			}
		}
		return label;
	}

	/**
	 * A copy of the image scaled to exactly width by height. null gives null.
	 */
	public static BufferedImage resizeImage(BufferedImage image, int width, int height) {
		if (image == null) {
			return null;
		}
		BufferedImage resized = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = resized.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		g.drawImage(image, 0, 0, width, height, null);
		g.dispose();
		return resized;
	}

	/**
	 * A copy of the image drawn at the given opacity (0 transparent, 1 opaque). For a null image
	 * (its file was missing) a fully transparent 1x1 image is returned, so an icon can still be
	 * made from the result.
	 */
	public static BufferedImage convertImageToTranslucent(BufferedImage image, float alpha) {
		if (image == null) {
			return new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
		}
		BufferedImage translucent = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = translucent.createGraphics();
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
		g.drawImage(image, 0, 0, null);
		g.dispose();
		return translucent;
	}

	// ---------------------------------------------------------------------------------------------
	// Online movie information. Two sources: the IMDB site (getVideoInfoFromImdb) and the library's
	// movie-info database at VideoLibrary.getMovieInfoDatabaseAddress() (getVideoInfo,
	// getDetailedVideoInfo, getEpisodeInfo; saveInfoToDB adds to it). The database answers with
	// plain text: one block of key=value lines per title, blocks separated by a blank line, e.g.
	//   type=movie, id, title, year, director, actors, genre, link, artwork
	//   type=series, id, title, year, actors, genre, status, seasons, link, artwork
	//   (an episode answer adds season, episode, episodeTitle and aired to the series block)
	// Requests: <address>/search?exact=yes&title=NAME (titles equal to NAME, or to "NAME YEAR"),
	// <address>/search?max=N&title=NAME (the N closest titles, best first),
	// <address>/episode?series=NAME&season=S&episode=E or ...&title=EPISODE_NAME, and a POST of
	// such blocks (type=movie/series/episode) to <address>/save.
	// The results are new MovieObjects and SeriesObjects that carry the ID and file of the video
	// asked about; their artwork is downloaded into "mediaFolder/artwork".

	/** The IMDB site. Its fixed address is reached like any web address, through the proxy set by http.proxyHost if any. */
	private static final String IMDB_ADDRESS = "http://www.imdb.com";

	/** The most candidates offered for one video: the callers' rows have room for three. */
	private static final int MAX_CANDIDATES = 3;

	/** Milliseconds to wait for a connection or for data. */
	private static final int TIMEOUT = 20000;

	/** Season and episode in a name: "S01E02" or "1x02". */
	private static final Pattern EPISODE_MARK = Pattern
			.compile("(?i)\\bs(\\d{1,2}) ?e(\\d{1,3})\\b|\\b(\\d{1,2})x(\\d{2,3})\\b");

	/** One title of the IMDB search page: id, title, year. */
	private static final Pattern IMDB_FIND_RESULT = Pattern
			.compile("<a href=\"/title/(tt\\d+)/\">([^<]*)</a> \\((\\d{4})\\)");

	/** One episode of an IMDB episode list: season, number, air date, title. */
	private static final Pattern IMDB_EPISODE = Pattern.compile("<div class=\"episode\" data-season=\"(\\d+)\" "
			+ "data-episode=\"(\\d+)\"><span class=\"airdate\">([^<]*)</span> <a class=\"episodeTitle\">([^<]*)</a>");

	/** Series status names in the order of the editor's status combo (index 0 is "not specified"). */
	private static final String[] SERIES_STATUS = {"", "New", "Ended", "Returning"};

	/**
	 * Looks the video's name up in the movie-info database and returns the titles equal to it:
	 * null when there is none, one MovieObject or SeriesObject for a single match, or for several
	 * matches the first three, in an array of at least three slots.
	 */
	public VideoObject[] getVideoInfo(VideoObject video) {
		return toResult(readDatabase("search?exact=yes&title=" + encode(getSearchName(video))), video);
	}

	/**
	 * The three titles of the movie-info database closest to the video's name, best first. The
	 * array always has three slots; those without a title are null.
	 */
	public VideoObject[] getDetailedVideoInfo(VideoObject video) {
		return toCandidates(readDatabase("search?max=" + MAX_CANDIDATES + "&title=" + encode(getSearchName(video))),
				video);
	}

	/**
	 * Looks the episode up in the movie-info database, by its season and episode numbers (taken
	 * from the name "...S01E02..." or "...1x02..." when the video has none) or else by its name. Returns
	 * null when nothing is found, one SeriesObject for a single match, or several (best first) in
	 * an array of at least three slots.
	 */
	public VideoObject[] getEpisodeInfo(SeriesObject series) {
		int seasonNo = series.getSeasonNo();
		int episodeNo = series.getEpisodeNo();
		if (seasonNo <= 0 || episodeNo <= 0) {
			String[] names = {series.getEpisodeName(), series.getVideoName(), getNameWithoutExtension(new File(series.getVideoPath()))};
			for (int i = 0; i < names.length && (seasonNo <= 0 || episodeNo <= 0); i++) {
				if (names[i] != null) {
					Matcher mark = EPISODE_MARK.matcher(names[i].replace('.', ' ').replace('_', ' '));
					if (mark.find()) {
						seasonNo = Integer.parseInt(mark.group(1) != null ? mark.group(1) : mark.group(3));
						episodeNo = Integer.parseInt(mark.group(2) != null ? mark.group(2) : mark.group(4));
					}
				}
			}
		}
		String request = "episode?series=" + encode(getSearchName(series));
		if (seasonNo > 0 && episodeNo > 0) {
			request = request + "&season=" + seasonNo + "&episode=" + episodeNo;
		} else {
			String episodeName = series.getEpisodeName() != null ? series.getEpisodeName() : series.getVideoName();
			if (episodeName == null) {
				episodeName = getNameWithoutExtension(new File(series.getVideoPath()));
			}
			request = request + "&title=" + encode(episodeName.replace('.', ' ').replace('_', ' '));
		}
		return toResult(readDatabase(request), series);
	}

	/**
	 * Searches the IMDB site for the video's name and reads the pages of the first three titles
	 * found. Returns {VideoObject[3] candidates (null where none), ArrayList&lt;VideoInfo&gt; one
	 * per candidate, ArrayList&lt;String[]&gt; episodes or null}. When exactly one title found
	 * equals the name (or "name year"), it comes first and its info is an EXACT_MATCH; all others
	 * are CLOSE_MATCH. For each series among the candidates the episode lists of all its seasons
	 * are read, unless episodesSoFar already holds episodes of it; each episode is
	 * {series id, season, episode, title, air date}. A failed request ends the search with what was
	 * found so far.
	 */
	public Object[] getVideoInfoFromImdb(VideoObject video, ArrayList<String[]> episodesSoFar) {
		VideoObject[] candidates = new VideoObject[MAX_CANDIDATES];
		ArrayList<VideoInfo> infos = new ArrayList<VideoInfo>();
		ArrayList<String[]> episodes = null;
		try {
			String name = getSearchName(video);
			ArrayList<String[]> titles = new ArrayList<String[]>();
			int exactMatches = 0;
			Matcher result = IMDB_FIND_RESULT.matcher(readPage(IMDB_ADDRESS + "/find?q=" + encode(name)));
			while (result.find()) {
				String[] title = {result.group(1), unescapeHtml(result.group(2)), result.group(3)};
				if (isSameTitle(name, title[1], title[2])) {
					exactMatches++;
					titles.add(exactMatches - 1, title);
				} else {
					titles.add(title);
				}
			}
			for (int i = 0; i < titles.size() && i < MAX_CANDIDATES; i++) {
				Map<String, String> record = readImdbTitle(titles.get(i)[0]);
				infos.add(new VideoInfo(i == 0 && exactMatches == 1 ? VideoInfo.EXACT_MATCH : VideoInfo.CLOSE_MATCH, record));
				candidates[i] = toVideoObject(record, video);
				if ("series".equals(record.get("type")) && !hasEpisodesOf(episodesSoFar, record.get("id"))
						&& !hasEpisodesOf(episodes, record.get("id"))) {
					if (episodes == null) {
						episodes = new ArrayList<String[]>();
					}
					int seasons = isInteger(record.get("seasons")) ? Integer.parseInt(record.get("seasons")) : 1;
					for (int season = 1; season <= seasons; season++) {
						Matcher episode = IMDB_EPISODE.matcher(readPage(IMDB_ADDRESS + "/title/" + record.get("id")
								+ "/episodes?season=" + season));
						while (episode.find()) {
							episodes.add(new String[] {record.get("id"), episode.group(1), episode.group(2),
									unescapeHtml(episode.group(4)), unescapeHtml(episode.group(3))});
						}
					}
				}
			}
		} catch (IOException e) {
			mainVidPlayer.bugsLogChanged = true;
			e.printStackTrace();
		}
		return new Object[] {candidates, infos, episodes};
	}

	/**
	 * Sends the titles (and the episodes, which may be null) found on the IMDB site to the
	 * movie-info database, so that its later look-ups find them.
	 */
	public void saveInfoToDB(ArrayList<VideoInfo> results, ArrayList<String[]> episodes) {
		StringBuilder body = new StringBuilder();
		for (int i = 0; i < results.size(); i++) {
			if (results.get(i) != null) {
				appendBlock(body, results.get(i).getFields());
			}
		}
		if (episodes != null) {
			for (int i = 0; i < episodes.size(); i++) {
				Map<String, String> episode = new LinkedHashMap<String, String>();
				episode.put("type", "episode");
				episode.put("series", episodes.get(i)[0]);
				episode.put("season", episodes.get(i)[1]);
				episode.put("episode", episodes.get(i)[2]);
				episode.put("title", episodes.get(i)[3]);
				episode.put("aired", episodes.get(i)[4]);
				appendBlock(body, episode);
			}
		}
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(getDatabaseAddress() + "/save").openConnection();
			connection.setConnectTimeout(TIMEOUT);
			connection.setReadTimeout(TIMEOUT);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "text/plain; charset=UTF-8");
			try (OutputStream out = connection.getOutputStream()) {
				out.write(body.toString().getBytes(StandardCharsets.UTF_8));
			}
			try (InputStream in = connection.getInputStream()) {
				in.readAllBytes();
			}
		} catch (IOException e) {
			mainVidPlayer.bugsLogChanged = true;
			e.printStackTrace();
		}
	}

	/**
	 * The name to search for: the series name of a TV show (when set), otherwise the video name
	 * (the file name for a new video), with '.' and '_' read as spaces and anything from an
	 * episode mark such as "S01E02" on left out.
	 */
	private static String getSearchName(VideoObject video) {
		String name = video.getVideoName();
		if (video.getVideoType() == VideoObject.SERIES_VIDEO) {
			String seriesName = ((SeriesObject) video).getSeriesName();
			if (seriesName != null && !seriesName.trim().equals("") && !seriesName.equals("N/A")) {
				name = seriesName;
			}
		}
		if (name == null || name.trim().equals("")) {
			name = getNameWithoutExtension(new File(video.getVideoPath()));
		}
		name = name.replace('.', ' ').replace('_', ' ');
		Matcher mark = EPISODE_MARK.matcher(name);
		if (mark.find() && mark.start() > 0) {
			name = name.substring(0, mark.start());
		}
		return name.trim();
	}

	/**
	 * Whether the title (or "title year") equals the name, ignoring case and everything but
	 * letters and digits.
	 */
	private static boolean isSameTitle(String name, String title, String year) {
		String wanted = normalizeTitle(name);
		return wanted.equals(normalizeTitle(title)) || wanted.equals(normalizeTitle(title + " " + year));
	}

	private static String normalizeTitle(String text) {
		return text.toLowerCase().replaceAll("[^\\p{L}\\p{N}]+", " ").trim();
	}

	/**
	 * null when there is no record, one video for a single record, or else the candidates.
	 */
	private VideoObject[] toResult(ArrayList<Map<String, String>> records, VideoObject video) {
		if (records.isEmpty()) {
			return null;
		}
		if (records.size() == 1) {
			return new VideoObject[] {toVideoObject(records.get(0), video)};
		}
		return toCandidates(records, video);
	}

	/**
	 * The first three records as videos, in an array of three slots.
	 */
	private VideoObject[] toCandidates(ArrayList<Map<String, String>> records, VideoObject video) {
		VideoObject[] candidates = new VideoObject[MAX_CANDIDATES];
		for (int i = 0; i < records.size() && i < MAX_CANDIDATES; i++) {
			candidates[i] = toVideoObject(records.get(i), video);
		}
		return candidates;
	}

	/**
	 * A MovieObject (type=movie) or SeriesObject (type=series) with the record's details, the ID and
	 * file of the video asked about, and the record's artwork downloaded into the media folder. A
	 * series keeps the video's episode name and numbers unless the record names an episode.
	 */
	private VideoObject toVideoObject(Map<String, String> record, VideoObject video) {
		File file = new File(video.getVideoPath());
		VideoObject found;
		if ("series".equals(record.get("type"))) {
			String episodeName = video.getVideoName();
			int episodeNo = 0;
			int seasonNo = 0;
			if (video.getVideoType() == VideoObject.SERIES_VIDEO) {
				episodeName = ((SeriesObject) video).getEpisodeName();
				episodeNo = ((SeriesObject) video).getEpisodeNo();
				seasonNo = ((SeriesObject) video).getSeasonNo();
			}
			if (record.get("episodeTitle") != null) {
				episodeName = record.get("episodeTitle");
				episodeNo = toInt(record.get("episode"));
				seasonNo = toInt(record.get("season"));
			}
			SeriesObject series = new SeriesObject(video.getVideoID(), file, episodeName, episodeNo, record.get("title"),
					seasonNo);
			series.setActors(record.get("actors"));
			series.setReleaseDate(toInt(record.get("year")));
			series.setNoOfSeasons(toInt(record.get("seasons")));
			series.setSeriesStatus(Math.max(0, Arrays.asList(SERIES_STATUS).indexOf(String.valueOf(record.get("status")))));
			found = series;
		} else {
			MovieObject movie = new MovieObject(video.getVideoID(), file);
			if (record.get("title") != null) {
				movie.setMovieTitle(record.get("title"));
			}
			if (record.get("director") != null) {
				movie.setDirector(record.get("director"));
			}
			movie.setActors(record.get("actors"));
			movie.setReleaseDate(toInt(record.get("year")));
			found = movie;
		}
		if (record.get("genre") != null && !record.get("genre").equals("")) {
			found.setGenre(record.get("genre"));
		}
		if (record.get("link") != null) {
			found.setImdbLink(record.get("link"));
		}
		if (record.get("artwork") != null && !record.get("artwork").equals("")) {
			found.saveArtwork(record.get("artwork"), mainVidPlayer.getVideoListTable().getVideoLibrary());
		}
		return found;
	}

	/**
	 * Reads the IMDB page of a title into the same fields the movie-info database answers with;
	 * of several genres the first is kept.
	 */
	private static Map<String, String> readImdbTitle(String id) throws IOException {
		String page = readPage(IMDB_ADDRESS + "/title/" + id + "/");
		Map<String, String> record = new LinkedHashMap<String, String>();
		record.put("type", "TV Series".equals(findFirst(page, "<span class=\"kind\">([^<]*)</span>")) ? "series" : "movie");
		record.put("id", id);
		record.put("title", findFirst(page, "<h1 class=\"title\">([^<]*)</h1>"));
		record.put("year", findFirst(page, "<span class=\"year\">([^<]*)</span>"));
		if (record.get("type").equals("movie")) {
			record.put("director", findAll(page, "<div class=\"director\">[^<]*<a [^>]*>([^<]*)</a>", ", "));
		}
		record.put("actors", findAll(page, "<td class=\"actor\">([^<]*)</td>", ","));
		record.put("genre", findFirst(page, "<a class=\"genre\"[^>]*>([^<]*)</a>"));
		if (record.get("type").equals("series")) {
			record.put("status", findFirst(page, "<span class=\"status\">([^<]*)</span>"));
			record.put("seasons", findFirst(page, "<span class=\"seasons\">([^<]*)</span>"));
		}
		record.put("link", IMDB_ADDRESS + "/title/" + id + "/");
		record.put("artwork", findFirst(page, "<img class=\"poster\" src=\"([^\"]*)\""));
		return record;
	}

	/**
	 * The first group of the first match in the page, unescaped; "" if none.
	 */
	private static String findFirst(String page, String regex) {
		Matcher matcher = Pattern.compile(regex).matcher(page);
		return matcher.find() ? unescapeHtml(matcher.group(1)).trim() : "";
	}

	/**
	 * The first groups of all matches in the page, unescaped and joined by the separator.
	 */
	private static String findAll(String page, String regex, String separator) {
		Matcher matcher = Pattern.compile(regex).matcher(page);
		StringBuilder all = new StringBuilder();
		while (matcher.find()) {
			if (all.length() > 0) {
				all.append(separator);
			}
			all.append(unescapeHtml(matcher.group(1)).trim());
		}
		return all.toString();
	}

	private static String unescapeHtml(String text) {
		return text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&#39;", "'")
				.replace("&amp;", "&");
	}

	private static boolean hasEpisodesOf(ArrayList<String[]> episodes, String seriesId) {
		if (episodes != null) {
			for (int i = 0; i < episodes.size(); i++) {
				if (episodes.get(i) != null && seriesId.equals(episodes.get(i)[0])) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * The answer of the movie-info database to the request as one map per block; empty when the
	 * database answers nothing or cannot be reached.
	 */
	private ArrayList<Map<String, String>> readDatabase(String request) {
		ArrayList<Map<String, String>> records = new ArrayList<Map<String, String>>();
		try {
			Map<String, String> record = new LinkedHashMap<String, String>();
			for (String line : readPage(getDatabaseAddress() + "/" + request).split("\r?\n")) {
				if (line.trim().equals("")) {
					if (!record.isEmpty()) {
						records.add(record);
						record = new LinkedHashMap<String, String>();
					}
				} else if (line.indexOf('=') > 0) {
					record.put(line.substring(0, line.indexOf('=')).trim(), line.substring(line.indexOf('=') + 1).trim());
				}
			}
			if (!record.isEmpty()) {
				records.add(record);
			}
		} catch (IOException e) {
			mainVidPlayer.bugsLogChanged = true;
			e.printStackTrace();
		}
		return records;
	}

	/**
	 * The library's movie-info database address, with "http://" added if it names no protocol and
	 * without a trailing '/'. A library without one throws an IOException.
	 */
	private String getDatabaseAddress() throws IOException {
		String address = mainVidPlayer.getVideoListTable().getVideoLibrary().getMovieInfoDatabaseAddress();
		if (address == null) {
			throw new IOException("No movie-info database address is set");
		}
		address = address.trim();
		if (!address.contains("://")) {
			address = "http://" + address;
		}
		while (address.endsWith("/")) {
			address = address.substring(0, address.length() - 1);
		}
		return address;
	}

	private static void appendBlock(StringBuilder body, Map<String, String> fields) {
		for (Map.Entry<String, String> field : fields.entrySet()) {
			if (field.getValue() != null) {
				body.append(field.getKey()).append('=').append(field.getValue().replace('\r', ' ').replace('\n', ' '))
						.append('\n');
			}
		}
		body.append('\n');
	}

	/**
	 * The page at the address as text (UTF-8).
	 */
	private static String readPage(String address) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
		connection.setConnectTimeout(TIMEOUT);
		connection.setReadTimeout(TIMEOUT);
		try (InputStream in = connection.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	private static String encode(String text) {
		return URLEncoder.encode(text, StandardCharsets.UTF_8);
	}

	/**
	 * The number at the start of the text (e.g. the year of "2004-03-02"), or 0.
	 */
	private static int toInt(String text) {
		if (text == null) {
			return 0;
		}
		Matcher digits = Pattern.compile("^\\s*(\\d+)").matcher(text);
		return digits.find() ? Integer.parseInt(digits.group(1)) : 0;
	}
}
