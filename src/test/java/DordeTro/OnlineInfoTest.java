package DordeTro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The online look-ups of Utils against the stand-in service stubs/InfoService.java, started here
 * for this class. The movie-info database address comes from a config file; the IMDB site is
 * reached through the service as HTTP proxy.
 */
public class OnlineInfoTest {
	@ClassRule
	public static TemporaryFolder folder = new TemporaryFolder();

	private static StandInService service;

	private static Utils utils;

	@BeforeClass
	public static void startService() throws Exception {
		service = new StandInService(folder.getRoot());

		File config = folder.newFile("config.xml");
		Files.write(config.toPath(), ("<config><mediaFolder>" + folder.newFolder("media").getPath() + "/</mediaFolder>"
				+ "<movieInfoDatabase>http://localhost:" + service.port + "/moviedb</movieInfoDatabase></config>")
				.getBytes(StandardCharsets.UTF_8));
		File libraryFile = folder.newFile("library.xml");
		Files.write(libraryFile.toPath(), "<library/>".getBytes(StandardCharsets.UTF_8));
		VideoLibrary library = new VideoLibrary((VidPlayer) null);
		library.importLibraryFromXML(config.getPath(), libraryFile.getPath());

		final DroppableTable[] table = new DroppableTable[1];
		VidPlayer vidPlayer = new VidPlayer() {
			@Override
			public DroppableTable getVideoListTable() {
				return table[0];
			}
		};
		vidPlayer.lang.loadDefault();
		table[0] = new DroppableTable(vidPlayer);
		table[0].setVideoLibrary(library);
		utils = new Utils(vidPlayer);
	}

	@AfterClass
	public static void stopService() {
		service.stop();
	}

	private static ClipObject clip(String fileName) {
		return new ClipObject(4, new File(folder.getRoot(), fileName));
	}

	/**
	 * Import and "update info" with the movie-info database: a name equal to one title gives that
	 * movie alone, with its details and downloaded artwork; a name of several titles gives them as
	 * candidates; an unknown name gives nothing, and the detailed search then still has 3 slots.
	 */
	@Test
	public void databaseGivesOneMatchCandidatesOrNothing() {
		VideoObject[] found = utils.getVideoInfo(clip("The.Night.Harbour.avi"));
		assertEquals(1, found.length);
		MovieObject movie = (MovieObject) found[0];
		assertEquals("The Night Harbour", movie.getMovieTitle());
		assertEquals("Ada Quinn", movie.getDirector());
		assertEquals(1998, movie.getReleaseDate());
		assertEquals("Drama", movie.getGenre());
		assertEquals(4, movie.getVideoID());
		assertTrue(new File(movie.getArtwork()).exists());
		assertTrue(new File(movie.getArtworkThumb()).exists());

		VideoObject[] candidates = utils.getVideoInfo(clip("Lost_Signal.avi"));
		assertEquals(3, candidates.length);
		assertEquals(1987, ((MovieObject) candidates[0]).getReleaseDate());
		assertEquals(2011, ((MovieObject) candidates[1]).getReleaseDate());
		assertNull(candidates[2]);
		assertEquals(1, utils.getVideoInfo(clip("Lost Signal 2011.avi")).length);

		assertNull(utils.getVideoInfo(clip("holiday 2009.avi")));
		assertEquals(3, utils.getDetailedVideoInfo(clip("holiday 2009.avi")).length);
		assertNull(utils.getDetailedVideoInfo(clip("holiday 2009.avi"))[0]);
		assertEquals("Signal Hill", ((MovieObject) utils.getDetailedVideoInfo(clip("Signal.Hill.DVDRip.avi"))[0])
				.getMovieTitle());
	}

	/**
	 * IMDB: one equal title is an exact match, several close titles are candidates; what was found
	 * is sent to the movie-info database, which finds it afterwards.
	 */
	@SuppressWarnings("unchecked")
	@Test
	public void imdbMatchesAreSavedToTheDatabase() {
		assertNull(utils.getVideoInfo(clip("Paper Lanterns.avi")));
		Object[] result = utils.getVideoInfoFromImdb(clip("Paper Lanterns.avi"), null);
		ArrayList<VideoInfo> infos = (ArrayList<VideoInfo>) result[1];
		assertEquals(VideoInfo.EXACT_MATCH, infos.get(0).getMatchType());
		assertEquals("Yuki Sato", ((MovieObject) ((VideoObject[]) result[0])[0]).getDirector());

		utils.saveInfoToDB(infos, (ArrayList<String[]>) result[2]);
		VideoObject[] found = utils.getVideoInfo(clip("Paper Lanterns.avi"));
		assertEquals(1, found.length);
		assertEquals("Animation", found[0].getGenre());

		Object[] close = utils.getVideoInfoFromImdb(clip("Lost Signal.avi"), null);
		assertEquals(VideoInfo.CLOSE_MATCH, ((ArrayList<VideoInfo>) close[1]).get(0).getMatchType());
		assertNotNull(((VideoObject[]) close[0])[1]);

		Object[] none = utils.getVideoInfoFromImdb(clip("holiday 2009.avi"), null);
		assertNull(((VideoObject[]) none[0])[0]);
		assertTrue(((ArrayList<VideoInfo>) none[1]).isEmpty());
	}

	/**
	 * TV shows: the episode comes from the season and episode numbers in the file name; a series
	 * found on IMDB brings its episodes, which the database then knows too.
	 */
	@SuppressWarnings("unchecked")
	@Test
	public void episodeInfoFromTheNumbersInTheName() {
		SeriesObject episode = new SeriesObject(2, new File(folder.getRoot(), "Copper.Valley.S01E02.avi"),
				"Copper.Valley.S01E02", 0, "Copper Valley", 0);
		VideoObject[] found = utils.getEpisodeInfo(episode);
		assertEquals(1, found.length);
		SeriesObject series = (SeriesObject) found[0];
		assertEquals("Dust and Iron", series.getEpisodeName());
		assertEquals(1, series.getSeasonNo());
		assertEquals(2, series.getEpisodeNo());
		assertEquals(2, series.getSeriesStatus());

		SeriesObject newShow = new SeriesObject(3, new File(folder.getRoot(), "Station.Nine.1x02.avi"),
				"Station.Nine.1x02", 0, "Station Nine", 0);
		assertNull(utils.getEpisodeInfo(newShow));
		Object[] result = utils.getVideoInfoFromImdb(newShow, new ArrayList<String[]>());
		assertEquals(2, ((ArrayList<String[]>) result[2]).size());
		utils.saveInfoToDB((ArrayList<VideoInfo>) result[1], (ArrayList<String[]>) result[2]);
		assertEquals("Orbit Decay", ((SeriesObject) utils.getEpisodeInfo(newShow)[0]).getEpisodeName());
	}
}
