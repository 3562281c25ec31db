/*
 * Stand-in for the web services the program reaches, none of which can be reached here:
 *  - the IMDB site (host www.imdb.com: search, title pages, episode lists, posters), used by
 *    Utils.getVideoInfoFromImdb;
 *  - the movie-info database at the configured address (VideoLibrary.getMovieInfoDatabaseAddress(),
 *    e.g. http://localhost:8642/moviedb), used by Utils.getVideoInfo, getDetailedVideoInfo,
 *    getEpisodeInfo and saveInfoToDB;
 *  - the vendor's download page holding the version file (any host, /downloads/<name>.txt);
 *  - podcast feeds (/podcasts/<id>.xml), read by PodcastObject.
 * Every answer is built from the data file and the request.
 *
 * Start (JDK 17 source launcher):
 *   java stubs/InfoService.java [--latest=VERSION] [--saved=FILE] PORT DATAFILE
 * The program's fixed web addresses reach it as an HTTP proxy, with
 *   java -Dhttp.proxyHost=localhost -Dhttp.proxyPort=PORT ...
 * Requests then come with absolute URIs and a Host header, and are routed by host and path.
 *
 * DATAFILE holds blocks of key=value lines separated by blank lines; '#' starts a comment line.
 * Each block has a "type": movie, series, episode, version, podcast or item (see the data file).
 * Movies and series have "known": imdb, db or both, i.e. which of the two services knows them.
 * Pictures named by "picture" lie in the folder "artwork" beside the data file.
 * What saveInfoToDB sends is kept in memory and appended to FILE (default: DATAFILE + ".saved"),
 * which is read again at the next start. --latest overrides the version the version file gives.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class InfoService {

	/** Host name of the IMDB site; every other host gets the database, version file and feeds. */
	private static final String IMDB_HOST = "www.imdb.com";

	/** Words left out when titles are compared word by word. */
	private static final List<String> STOP_WORDS = Arrays.asList("the", "a", "an", "of", "and");

	/** Movies, series, episodes, podcasts and items, in the order read. */
	private final List<Map<String, String>> records = new ArrayList<Map<String, String>>();

	private final File pictureFolder;

	private final File savedFile;

	private String versionName = "";

	private String latestVersion = "";

	public InfoService(File dataFile, File savedFile, String latest) throws IOException {
		this.pictureFolder = new File(dataFile.getAbsoluteFile().getParentFile(), "artwork");
		this.savedFile = savedFile;
		for (Map<String, String> block : readBlocks(Files.readString(dataFile.toPath(), StandardCharsets.UTF_8))) {
			if ("version".equals(block.get("type"))) {
				versionName = value(block, "name");
				latestVersion = value(block, "latest");
			} else {
				records.add(block);
			}
		}
		if (savedFile.exists()) {
			for (Map<String, String> block : readBlocks(Files.readString(savedFile.toPath(), StandardCharsets.UTF_8))) {
				keep(block);
			}
		}
		if (latest != null) {
			latestVersion = latest;
		}
	}

	public static void main(String[] args) throws Exception {
		String latest = null;
		String saved = null;
		List<String> plain = new ArrayList<String>();
		for (String arg : args) {
			if (arg.startsWith("--latest=")) {
				latest = arg.substring("--latest=".length());
			} else if (arg.startsWith("--saved=")) {
				saved = arg.substring("--saved=".length());
			} else {
				plain.add(arg);
			}
		}
		if (plain.size() != 2) {
			System.err.println("usage: java stubs/InfoService.java [--latest=VERSION] [--saved=FILE] PORT DATAFILE");
			System.exit(2);
		}
		int port = Integer.parseInt(plain.get(0));
		File dataFile = new File(plain.get(1));
		File savedFile = new File(saved != null ? saved : plain.get(1) + ".saved");
		InfoService service = new InfoService(dataFile, savedFile, latest);

		HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
		server.createContext("/", exchange -> {
			try {
				service.handle(exchange);
			} catch (Exception e) {
				e.printStackTrace();
				service.send(exchange, 500, "text/plain", ("error: " + e).getBytes(StandardCharsets.UTF_8));
			} finally {
				exchange.close();
			}
		});
		server.start();
		System.out.println("InfoService listening on port " + port + ", data " + dataFile + ", saved " + savedFile);
	}

	// ------------------------------------------------------------------ routing

	private void handle(HttpExchange exchange) throws IOException {
		URI uri = exchange.getRequestURI();
		String host = uri.getHost();
		if (host == null) {
			host = exchange.getRequestHeaders().getFirst("Host");
		}
		if (host == null) {
			host = "localhost";
		}
		// the address of this service as the client named it, e.g. "localhost:8642"
		String hostAndPort = uri.getHost() != null
				? uri.getHost() + (uri.getPort() > 0 ? ":" + uri.getPort() : "")
				: host;
		if (host.indexOf(':') > 0) {
			host = host.substring(0, host.indexOf(':'));
		}
		String path = uri.getPath() == null ? "/" : uri.getPath();
		Map<String, String> query = parseQuery(uri.getRawQuery());
		String method = exchange.getRequestMethod();
		System.out.println(method + " " + host + path + (uri.getRawQuery() != null ? "?" + uri.getRawQuery() : ""));

		if (host.equalsIgnoreCase(IMDB_HOST)) {
			handleImdb(exchange, path, query);
		} else if (path.startsWith("/downloads/") && path.endsWith(".txt")) {
			sendText(exchange, 200, versionName + "\n" + latestVersion + "\n");
		} else if (path.startsWith("/podcasts/") && path.endsWith(".xml")) {
			String id = path.substring("/podcasts/".length(), path.length() - ".xml".length());
			String feed = podcastFeed(id, "http://" + hostAndPort + "/podcasts/");
			if (feed == null) {
				sendText(exchange, 404, "no such feed: " + id + "\n");
			} else {
				send(exchange, 200, "application/rss+xml; charset=UTF-8", feed.getBytes(StandardCharsets.UTF_8));
			}
		} else {
			handleDatabase(exchange, method, hostAndPort, path, query);
		}
	}

	// ------------------------------------------------------------------ movie-info database

	/**
	 * The database lies under any path; the last part of the path names the request:
	 * .../search, .../episode, .../save, .../artwork/FILE.
	 */
	private void handleDatabase(HttpExchange exchange, String method, String hostAndPort, String path,
			Map<String, String> query) throws IOException {
		int artworkAt = path.indexOf("/artwork/");
		String base = "http://" + hostAndPort + path.substring(0, Math.max(0, path.lastIndexOf('/')));
		if (artworkAt >= 0) {
			sendPicture(exchange, path.substring(artworkAt + "/artwork/".length()));
		} else if (path.endsWith("/search")) {
			String title = value(query, "title");
			int max = query.containsKey("max") ? Integer.parseInt(query.get("max")) : 3;
			List<Map<String, String>> found = "yes".equals(query.get("exact"))
					? exactMatches(title, "db")
					: closestMatches(title, "db", max);
			StringBuilder answer = new StringBuilder();
			for (Map<String, String> record : found) {
				answer.append(databaseBlock(record, null, base)).append('\n');
			}
			sendText(exchange, 200, answer.toString());
		} else if (path.endsWith("/episode")) {
			sendText(exchange, 200, episodeAnswer(query, base));
		} else if (path.endsWith("/save") && method.equals("POST")) {
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			int count = 0;
			for (Map<String, String> block : readBlocks(body)) {
				String type = block.get("type");
				if ("movie".equals(type) || "series".equals(type)) {
					block.put("known", "db");
				} else if (!"episode".equals(type)) {
					continue;
				}
				keep(block);
				appendSaved(block);
				count++;
			}
			sendText(exchange, 200, "saved " + count + "\n");
		} else {
			sendText(exchange, 404, "unknown request " + path + "\n");
		}
	}

	/**
	 * Episodes of the series whose title equals "series": the one numbered "season"/"episode",
	 * or, without numbers, up to three whose titles come closest to "title".
	 */
	private String episodeAnswer(Map<String, String> query, String base) {
		StringBuilder answer = new StringBuilder();
		for (Map<String, String> series : exactMatches(value(query, "series"), "db")) {
			if (!"series".equals(series.get("type"))) {
				continue;
			}
			List<Map<String, String>> episodes = episodesOf(value(series, "id"));
			List<Map<String, String>> chosen = new ArrayList<Map<String, String>>();
			if (query.containsKey("season") && query.containsKey("episode")) {
				for (Map<String, String> episode : episodes) {
					if (value(episode, "season").equals(query.get("season"))
							&& value(episode, "episode").equals(query.get("episode"))) {
						chosen.add(episode);
					}
				}
			} else {
				chosen = closest(episodes, value(query, "title"), 3);
			}
			for (Map<String, String> episode : chosen) {
				answer.append(databaseBlock(series, episode, base)).append('\n');
			}
		}
		return answer.toString();
	}

	/** One answer block of the database: the movie or series, and the episode if given. */
	private String databaseBlock(Map<String, String> record, Map<String, String> episode, String base) {
		Map<String, String> block = new LinkedHashMap<String, String>();
		for (String key : new String[] {"type", "id", "title", "year", "director", "actors", "genre", "status", "seasons"}) {
			if (record.containsKey(key)) {
				block.put(key, record.get(key));
			}
		}
		block.put("link", "http://" + IMDB_HOST + "/title/" + value(record, "id") + "/");
		if (record.containsKey("artwork")) {
			block.put("artwork", record.get("artwork"));
		} else if (record.containsKey("picture")) {
			block.put("artwork", base + "/artwork/" + record.get("picture"));
		}
		if (episode != null) {
			block.put("season", value(episode, "season"));
			block.put("episode", value(episode, "episode"));
			block.put("episodeTitle", value(episode, "title"));
			block.put("aired", value(episode, "aired"));
		}
		return writeBlock(block);
	}

	// ------------------------------------------------------------------ IMDB site

	/** /find?q=NAME, /title/ID/, /title/ID/episodes?season=N and /images/FILE. */
	private void handleImdb(HttpExchange exchange, String path, Map<String, String> query) throws IOException {
		String[] parts = path.split("/");
		if (path.equals("/find")) {
			String q = value(query, "q");
			StringBuilder page = new StringBuilder(pageStart("Find - " + q));
			page.append("<h1 class=\"findHeader\">Results for \"").append(html(q)).append("\"</h1>\n<ul class=\"findList\">\n");
			for (Map<String, String> record : closestMatches(q, "imdb", 10)) {
				page.append("<li class=\"findResult\"><a href=\"/title/").append(html(value(record, "id"))).append("/\">")
						.append(html(value(record, "title"))).append("</a> (").append(html(value(record, "year"))).append(")")
						.append("series".equals(record.get("type")) ? " (TV Series)" : "").append("</li>\n");
			}
			page.append("</ul>\n</body></html>\n");
			sendHtml(exchange, 200, page.toString());
		} else if (parts.length >= 3 && parts[1].equals("title")) {
			Map<String, String> record = byId(parts[2], "imdb");
			if (record == null) {
				sendHtml(exchange, 404, pageStart("404 Not Found") + "<h1>No such title</h1></body></html>\n");
			} else if (parts.length >= 4 && parts[3].equals("episodes")) {
				sendHtml(exchange, 200, episodesPage(record, value(query, "season")));
			} else {
				sendHtml(exchange, 200, titlePage(record));
			}
		} else if (parts.length == 3 && parts[1].equals("images")) {
			sendPicture(exchange, parts[2]);
		} else {
			sendHtml(exchange, 404, pageStart("404 Not Found") + "<h1>Not found</h1></body></html>\n");
		}
	}

	private String titlePage(Map<String, String> record) {
		boolean series = "series".equals(record.get("type"));
		StringBuilder page = new StringBuilder(pageStart(value(record, "title") + " (" + value(record, "year") + ")"));
		page.append("<div class=\"titleBlock\">\n");
		page.append("<h1 class=\"title\">").append(html(value(record, "title"))).append("</h1>\n");
		page.append("<span class=\"kind\">").append(series ? "TV Series" : "Movie").append("</span>\n");
		page.append("<span class=\"year\">").append(html(value(record, "year"))).append("</span>\n");
		if (record.containsKey("picture")) {
			page.append("<img class=\"poster\" src=\"http://").append(IMDB_HOST).append("/images/")
					.append(html(record.get("picture"))).append("\" alt=\"poster\">\n");
		}
		for (String genre : list(record, "genre")) {
			page.append("<a class=\"genre\" href=\"/genre/").append(html(genre)).append("\">").append(html(genre)).append("</a>\n");
		}
		for (String director : list(record, "director")) {
			page.append("<div class=\"director\">Director: <a href=\"/find?q=").append(html(director)).append("\">")
					.append(html(director)).append("</a></div>\n");
		}
		if (series) {
			page.append("<span class=\"status\">").append(html(value(record, "status"))).append("</span>\n");
			page.append("<span class=\"seasons\">").append(html(value(record, "seasons"))).append("</span>\n");
		}
		page.append("</div>\n<table class=\"cast\">\n");
		for (String actor : list(record, "actors")) {
			page.append("<tr><td class=\"actor\">").append(html(actor)).append("</td></tr>\n");
		}
		page.append("</table>\n</body></html>\n");
		return page.toString();
	}

	private String episodesPage(Map<String, String> record, String season) {
		StringBuilder page = new StringBuilder(pageStart(value(record, "title") + " - Season " + season));
		page.append("<h1 class=\"title\">").append(html(value(record, "title"))).append("</h1>\n<div class=\"episodeList\">\n");
		for (Map<String, String> episode : episodesOf(value(record, "id"))) {
			if (value(episode, "season").equals(season)) {
				page.append("<div class=\"episode\" data-season=\"").append(html(value(episode, "season")))
						.append("\" data-episode=\"").append(html(value(episode, "episode"))).append("\">")
						.append("<span class=\"airdate\">").append(html(value(episode, "aired"))).append("</span> ")
						.append("<a class=\"episodeTitle\">").append(html(value(episode, "title"))).append("</a></div>\n");
			}
		}
		page.append("</div>\n</body></html>\n");
		return page.toString();
	}

	private static String pageStart(String title) {
		return "<!DOCTYPE html>\n<html><head><meta charset=\"UTF-8\"><title>" + html(title) + "</title></head><body>\n";
	}

	// ------------------------------------------------------------------ podcasts

	private String podcastFeed(String id, String base) {
		Map<String, String> podcast = null;
		for (Map<String, String> record : records) {
			if ("podcast".equals(record.get("type")) && id.equals(record.get("id"))) {
				podcast = record;
			}
		}
		if (podcast == null) {
			return null;
		}
		StringBuilder feed = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\">\n<channel>\n");
		feed.append("<title>").append(html(value(podcast, "title"))).append("</title>\n");
		feed.append("<link>").append(html(base + id + ".xml")).append("</link>\n");
		feed.append("<description>").append(html(value(podcast, "description"))).append("</description>\n");
		for (Map<String, String> item : records) {
			if ("item".equals(item.get("type")) && id.equals(item.get("podcast"))) {
				feed.append("<item>\n<title>").append(html(value(item, "title"))).append("</title>\n");
				feed.append("<pubDate>").append(html(value(item, "date"))).append("</pubDate>\n");
				feed.append("<enclosure url=\"").append(html(base + "media/" + value(item, "file")))
						.append("\" length=\"").append(html(value(item, "length")))
						.append("\" type=\"").append(html(value(item, "mime"))).append("\"/>\n</item>\n");
			}
		}
		feed.append("</channel>\n</rss>\n");
		return feed.toString();
	}

	// ------------------------------------------------------------------ searching

	/** Movies and series known to "where" whose title equals the name, or "title year". */
	private List<Map<String, String>> exactMatches(String name, String where) {
		String wanted = normalize(name);
		List<Map<String, String>> found = new ArrayList<Map<String, String>>();
		for (Map<String, String> record : titles(where)) {
			String title = normalize(value(record, "title"));
			if (!wanted.isEmpty() && (wanted.equals(title) || wanted.equals(title + " " + value(record, "year")))) {
				found.add(record);
			}
		}
		return found;
	}

	/** Up to max movies and series known to "where", exact matches first, then by shared words. */
	private List<Map<String, String>> closestMatches(String name, String where, int max) {
		List<Map<String, String>> found = exactMatches(name, where);
		for (Map<String, String> record : closest(titles(where), name, max)) {
			if (!found.contains(record)) {
				found.add(record);
			}
		}
		return found.size() > max ? new ArrayList<Map<String, String>>(found.subList(0, max)) : found;
	}

	/**
	 * Up to max records sharing at least one title word with the name, the most shared words
	 * (relative to both word counts) first. The record's year in the name counts as one more.
	 */
	private static List<Map<String, String>> closest(List<Map<String, String>> candidates, String name, int max) {
		List<String> wanted = words(name);
		List<Map<String, String>> found = new ArrayList<Map<String, String>>();
		Map<Map<String, String>, Double> scores = new IdentityHashMap<Map<String, String>, Double>();
		for (Map<String, String> record : candidates) {
			List<String> have = words(value(record, "title"));
			int shared = 0;
			for (String word : wanted) {
				if (have.contains(word)) {
					shared++;
				}
			}
			if (shared > 0) {
				if (wanted.contains(value(record, "year"))) {
					shared++;
				}
				scores.put(record, (double) shared / wanted.size() + (double) shared / Math.max(1, have.size()));
				found.add(record);
			}
		}
		found.sort((a, b) -> Double.compare(scores.get(b), scores.get(a)));
		return found.size() > max ? new ArrayList<Map<String, String>>(found.subList(0, max)) : found;
	}

	private List<Map<String, String>> titles(String where) {
		List<Map<String, String>> found = new ArrayList<Map<String, String>>();
		for (Map<String, String> record : records) {
			String type = record.get("type");
			if (("movie".equals(type) || "series".equals(type)) && list(record, "known").contains(where)) {
				found.add(record);
			}
		}
		return found;
	}

	private Map<String, String> byId(String id, String where) {
		for (Map<String, String> record : titles(where)) {
			if (id.equals(record.get("id"))) {
				return record;
			}
		}
		return null;
	}

	private List<Map<String, String>> episodesOf(String seriesId) {
		List<Map<String, String>> found = new ArrayList<Map<String, String>>();
		for (Map<String, String> record : records) {
			if ("episode".equals(record.get("type")) && seriesId.equals(record.get("series"))) {
				found.add(record);
			}
		}
		return found;
	}

	/** Lower case, everything but letters and digits as single spaces. */
	private static String normalize(String text) {
		return text.toLowerCase().replaceAll("[^\\p{L}\\p{N}]+", " ").trim();
	}

	private static List<String> words(String text) {
		List<String> words = new ArrayList<String>();
		for (String word : normalize(text).split(" ")) {
			if (!word.isEmpty() && !STOP_WORDS.contains(word)) {
				words.add(word);
			}
		}
		return words;
	}

	// ------------------------------------------------------------------ keeping saved info

	/**
	 * Adds a block sent to the database (or read back from the saved file): a movie or series
	 * replaces the fields of the record with the same id and becomes known to the database; an
	 * episode replaces the one with the same series, season and number.
	 */
	private synchronized void keep(Map<String, String> block) {
		String type = block.get("type");
		for (Map<String, String> record : records) {
			if (!type.equals(record.get("type"))) {
				continue;
			}
			boolean same = "episode".equals(type)
					? value(record, "series").equals(value(block, "series"))
							&& value(record, "season").equals(value(block, "season"))
							&& value(record, "episode").equals(value(block, "episode"))
					: value(record, "id").equals(value(block, "id"));
			if (same) {
				List<String> known = list(record, "known");
				for (String where : list(block, "known")) {
					if (!known.contains(where)) {
						known.add(where);
					}
				}
				record.putAll(block);
				if (!known.isEmpty()) {
					record.put("known", String.join(",", known));
				}
				return;
			}
		}
		records.add(block);
	}

	private synchronized void appendSaved(Map<String, String> block) throws IOException {
		try (Writer out = new OutputStreamWriter(new FileOutputStream(savedFile, true), StandardCharsets.UTF_8)) {
			out.write(writeBlock(block));
			out.write("\n");
		}
	}

	// ------------------------------------------------------------------ blocks, answers, helpers

	/** Blocks of key=value lines separated by blank lines; '#' lines are comments. */
	private static List<Map<String, String>> readBlocks(String text) {
		List<Map<String, String>> blocks = new ArrayList<Map<String, String>>();
		Map<String, String> block = new LinkedHashMap<String, String>();
		for (String line : text.split("\r?\n")) {
			if (line.trim().isEmpty()) {
				if (!block.isEmpty()) {
					blocks.add(block);
					block = new LinkedHashMap<String, String>();
				}
			} else if (!line.startsWith("#") && line.indexOf('=') > 0) {
				block.put(line.substring(0, line.indexOf('=')).trim(), line.substring(line.indexOf('=') + 1).trim());
			}
		}
		if (!block.isEmpty()) {
			blocks.add(block);
		}
		return blocks;
	}

	private static String writeBlock(Map<String, String> block) {
		StringBuilder text = new StringBuilder();
		for (Map.Entry<String, String> entry : block.entrySet()) {
			text.append(entry.getKey()).append('=').append(entry.getValue().replace('\n', ' ')).append('\n');
		}
		return text.toString();
	}

	private static String value(Map<String, String> map, String key) {
		String value = map.get(key);
		return value == null ? "" : value;
	}

	/** A comma-separated value as a list, without empty parts. */
	private static List<String> list(Map<String, String> map, String key) {
		List<String> parts = new ArrayList<String>();
		for (String part : value(map, key).split(",")) {
			if (!part.trim().isEmpty()) {
				parts.add(part.trim());
			}
		}
		return parts;
	}

	private static Map<String, String> parseQuery(String rawQuery) {
		Map<String, String> query = new HashMap<String, String>();
		if (rawQuery != null) {
			for (String pair : rawQuery.split("&")) {
				int at = pair.indexOf('=');
				if (at > 0) {
					query.put(URLDecoder.decode(pair.substring(0, at), StandardCharsets.UTF_8),
							URLDecoder.decode(pair.substring(at + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return query;
	}

	private static String html(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	private void sendPicture(HttpExchange exchange, String name) throws IOException {
		File picture = new File(pictureFolder, name);
		if (name.contains("/") || name.contains("\\") || name.startsWith(".") || !picture.isFile()) {
			sendText(exchange, 404, "no such picture: " + name + "\n");
		} else {
			send(exchange, 200, name.endsWith(".png") ? "image/png" : "image/jpeg", Files.readAllBytes(picture.toPath()));
		}
	}

	private void sendText(HttpExchange exchange, int status, String text) throws IOException {
		send(exchange, status, "text/plain; charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
	}

	private void sendHtml(HttpExchange exchange, int status, String text) throws IOException {
		send(exchange, status, "text/html; charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
	}

	private void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", contentType);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		if (body.length > 0) {
			exchange.getResponseBody().write(body);
		}
	}
}
