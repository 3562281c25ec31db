package DordeTro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The online jobs of the running program against the stand-in service, started here: the
 * configured movie-info database is the service's, "search online database" is on, and the
 * program is started with the service's sample podcast feed as its argument. The service gives
 * the program's own version, so no new version is announced.
 */
public class OnlineInfoTest {
	@ClassRule
	public static TemporaryFolder folder = new TemporaryFolder();

	private static StandInService service;

	private static VidPlayer player;

	private static ByteArrayOutputStream printed = new ByteArrayOutputStream();

	private static PrintStream stdout = System.out;

	private static File clip;

	private static String database;

	@BeforeClass
	public static void start() throws Exception {
		service = new StandInService(folder.getRoot());
		database = "http://localhost:" + service.port + "/moviedb";
		clip = ProgramRun.clip(folder.newFolder("clip"), "clip.avi", 1);
		String[] names = { "0|Signal.Hill", "0|Glass.Orchard", "0|The.Night.Harbour", "0|Lost_Signal", "0|Paper.Lanterns",
				"2|Copper.Valley.S01E02|Copper Valley", "2|Copper.Valley.Dust|Copper Valley", "2|Station.Nine.1x02|Station Nine" };
		String[] videos = new String[names.length];
		for (int i = 0; i < names.length; i++) {
			String[] v = names[i].split("\\|");
			File file = new File(folder.getRoot(), v[1] + ".avi");
			Files.copy(clip.toPath(), file.toPath());
			videos[i] = v[0] + "|" + file + "|" + v[1] + (v.length > 2 ? "|<seriesName>" + v[2] + "</seriesName><episodeName>" + v[1] + "</episodeName>" : "");
		}
		ProgramRun.settings = new String[] { "mediaFolder=" + folder.newFolder("media") + "/", "movieInfoDatabase=" + database,
				"defaultMovieInfoDatabase=" + database, "databaseSearch=true" };
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		player = ProgramRun.startWith(videos, "http://localhost:" + service.port + "/podcasts/weekly-reel.xml");
	}

	@AfterClass
	public static void stop() {
		System.setOut(stdout);
		service.stop();
	}

	private static VideoObject video(int id) {
		return player.getVideoListTable().getVideoLibrary().getVideoFromID(id);
	}

	/** Checks the videos with these IDs and no others, as the table's check boxes do. */
	private static void check(int... ids) {
		for (VideoObject video : player.getVideoListTable().getVideoLibrary().getVideosList()) {
			video.setSelected(false);
			for (int id : ids) {
				video.setSelected(video.isSelected() || video.getVideoID() == id);
			}
		}
	}

	private static void select(int id) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			DroppableTable table = player.getVideoListTable();
			for (int row = 0; row < table.getRowCount(); row++) {
				if (table.getTableModel().getVideoID(table.convertRowIndexToModel(row)) == id) {
					table.setRowSelectionInterval(row, row);
				}
			}
		});
	}

	/** The choices of the right panel for the video with that ID, once the panel shows. */
	private static List<JRadioButtonVideo> choices(int id) throws Exception {
		ProgramRun.waitFor(() -> !ProgramRun.components(JRadioButtonVideo.class).isEmpty());
		List<JRadioButtonVideo> choices = new ArrayList<JRadioButtonVideo>();
		for (JRadioButtonVideo choice : ProgramRun.components(JRadioButtonVideo.class)) {
			if (choice.getAssociatedLibraryID() == id) {
				choices.add(choice);
			}
		}
		return choices;
	}

	/** The video of the selected choice; null when "Do not update" is selected. */
	private static VideoObject chosen(List<JRadioButtonVideo> choices) {
		for (JRadioButtonVideo choice : choices) {
			if (choice.isSelected()) {
				return choice.getAssociatedMovie();
			}
		}
		throw new AssertionError("nothing selected");
	}

	/** Chooses the movie info database, as closing Preferences does. */
	private static void useSource(String address) {
		player.getVideoListTable().getVideoLibrary().setDefaultMovieInfoDatabaseAddress(address);
	}

	@Test
	public void startPrintsTheFeedOfItsArgumentAndAnnouncesNoNewerVersion() throws Exception {
		ProgramRun.waitFor(() -> printed.toString("UTF-8").contains("Item: Reel 2: Signals and noise - http://localhost:"
				+ service.port + "/podcasts/media/weekly-reel-002.mp3"));
		assertTrue(printed.toString("UTF-8").contains("Podcast: The Weekly Reel"));
		File log = new File(folder.getRoot(), "service.log");
		ProgramRun.waitFor(() -> new String(Files.readAllBytes(log.toPath())).contains("/downloads/"));
		Thread.sleep(1000);
		assertTrue(ProgramRun.components(JOptionPane.class).isEmpty());
	}

	/**
	 * Imported files: one named like a single title becomes that movie with its details, link and
	 * artwork; one named like several is offered them in the right panel; one like none stays a clip.
	 */
	@Test
	public void importMakesAKnownTitleItsMovieAndOffersCandidates() throws Exception {
		File dir = folder.newFolder("import");
		File[] files = { new File(dir, "The.Night.Harbour.avi"), new File(dir, "Lost_Signal.avi"), new File(dir, "holiday.2009.avi") };
		for (File file : files) {
			Files.copy(clip.toPath(), file.toPath());
		}
		ProgramRun.commandLater(player, "importVideos");
		ProgramRun.choose(files);
		VideoLibrary library = player.getVideoListTable().getVideoLibrary();
		int lostSignal = ProgramRun.waitFor(() -> library.getVideoFromPath(files[1].getPath())).getVideoID();
		List<JRadioButtonVideo> choices = choices(lostSignal);

		MovieObject movie = (MovieObject) library.getVideoFromPath(files[0].getPath());
		assertEquals("Ada Quinn", movie.getDirector());
		assertEquals("http://www.imdb.com/title/tt0100001/", movie.getImdbLink());
		assertTrue(new File(movie.getArtwork()).exists());
		assertEquals(0, library.getVideoFromPath(files[2].getPath()).getVideoType());
		assertEquals(3, choices.size());
		assertEquals(3, ProgramRun.components(JRadioButtonVideo.class).size());
		assertNull(chosen(choices));

		SwingUtilities.invokeAndWait(() -> choices.get(2).doClick());
		ProgramRun.press("Confirm");
		assertEquals(2011, ((MovieObject) video(lostSignal)).getReleaseDate());
	}

	/**
	 * Update selected video info: the exact match of the database is chosen already and Cancel
	 * keeps the video; IMDB's exact match is confirmed.
	 */
	@Test
	public void updateSelectedOffersTheExactMatchOfEitherSource() throws Exception {
		select(0);
		ProgramRun.command(player, "updateSelectedInfo");
		assertEquals("Bo Lindqvist", ((MovieObject) chosen(choices(0))).getDirector());
		ProgramRun.press("Cancel");
		assertEquals(0, video(0).getVideoType());

		useSource("www.imdb.com");
		try {
			select(1);
			ProgramRun.command(player, "updateSelectedInfo");
			assertEquals("Pia Lund", ((MovieObject) chosen(choices(1))).getDirector());
			ProgramRun.press("Confirm");
			assertEquals("Pia Lund", ((MovieObject) video(1)).getDirector());
		} finally {
			useSource(database);
		}
	}

	/**
	 * Update all info, for the checked videos: the database's exact match is chosen, several
	 * titles are offered; from IMDB a movie and a TV show, whose episodes the database then knows.
	 */
	@Test
	public void updateAllOffersTheMatchesOfTheCheckedVideos() throws Exception {
		check(2, 3);
		ProgramRun.command(player, "updateAllVideosInfo");
		assertEquals("Ada Quinn", ((MovieObject) chosen(choices(2))).getDirector());
		assertEquals(3, choices(3).size());
		assertNull(chosen(choices(3)));
		ProgramRun.press("Confirm");
		assertEquals(1, video(2).getVideoType());
		assertEquals(0, video(3).getVideoType());

		useSource("www.imdb.com");
		try {
			check(4, 7);
			ProgramRun.command(player, "updateAllVideosInfo");
			assertEquals("Station Nine", ((SeriesObject) chosen(choices(7))).getSeriesName());
			ProgramRun.press("Confirm");
			assertEquals("Yuki Sato", ((MovieObject) video(4)).getDirector());
		} finally {
			useSource(database);
		}
		select(7);
		ProgramRun.command(player, "updateSelectedTVShowInfo");
		assertEquals("Orbit Decay", ((SeriesObject) chosen(choices(7))).getEpisodeName());
		ProgramRun.press("Cancel");
	}

	/**
	 * TV shows: the episode numbers in the name give one episode, which is chosen; a name without
	 * them gives the closest episodes, for the selected show and among all checked ones.
	 */
	@Test
	public void tvShowUpdatesFindTheEpisodes() throws Exception {
		select(6);
		ProgramRun.command(player, "updateSelectedTVShowInfo");
		assertNull(chosen(choices(6)));
		ProgramRun.press("Cancel");

		check(5, 6);
		ProgramRun.command(player, "updateAllTVShowsInfo");
		assertEquals("Dust and Iron", ((SeriesObject) chosen(choices(5))).getEpisodeName());
		for (JRadioButtonVideo choice : choices(6)) {
			if (choice.getAssociatedMovie() != null && ((SeriesObject) choice.getAssociatedMovie()).getSeasonNo() == 2) {
				SwingUtilities.invokeAndWait(choice::doClick);
			}
		}
		ProgramRun.press("Confirm");
		assertEquals(2, ((SeriesObject) video(5)).getEpisodeNo());
		assertEquals("Return to the Valley", ((SeriesObject) video(6)).getEpisodeName());
	}
}
