package DordeTro;

import java.util.Map;

/**
 * What Utils.getVideoInfoFromImdb found about one movie or TV series: the fields of the title
 * (keys type, id, title, year, director, actors, genre, status, seasons, link, artwork) and how
 * well the title matched the name searched for. Utils.saveInfoToDB sends the fields on to the
 * movie-info database.
 */
public class VideoInfo {

	/** The title equals the name searched for, so the result counts as final. */
	public static final int EXACT_MATCH = 1;

	/** One of the titles closest to the name searched for; the user picks among them. */
	public static final int CLOSE_MATCH = 2;

	private int matchType;

	private Map<String, String> fields;

	public VideoInfo(int matchType, Map<String, String> fields) {
		this.matchType = matchType;
		this.fields = fields;
	}

	/**
	 * EXACT_MATCH or CLOSE_MATCH.
	 */
	public int getMatchType() {
		return matchType;
	}

	/**
	 * The fields of the title by key; keys the page did not give are missing.
	 */
	public Map<String, String> getFields() {
		return fields;
	}
}
