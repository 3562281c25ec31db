/*
 * Checks VideoLibrary through its public calls alone, with files in a JUnit temporary folder. The
 * calls covered are saving settings and videos to two XML files and reading them back, refusing
 * files that are not libraries, copying a library, numbering videos by position, the cascading
 * filters and moving files into an organized media folder. Each test builds its own library,
 * passing a null VidPlayer. The movie helper fills the fields that the filters and the save format
 * read.
 */
package DordeTro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class VideoLibraryTest {

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	/**
	 * The ID given here is 0 for every movie, since addNewVideo numbers videos by their position
	 * (see idsFollowPositions). Actors go in as one comma-separated string, which the filter lists
	 * later split into single names: "Ann,Bo" gives "Ann" and "Bo".
	 */
	private static MovieObject movie(String path, String title, String genre, String director, String actors, int year) {
		MovieObject movie = new MovieObject(0, new File(path));
		movie.setMovieTitle(title);
		movie.setGenre(genre);
		movie.setDirector(director);
		movie.setActors(actors);
		movie.setReleaseDate(year);
		return movie;
	}

	/**
	 * Saving and loading gives back every kind of video with its fields, and every setting.
	 */
	@Test
	public void saveThenLoadKeepsVideosAndSettings() throws Exception {
		// The player file has to exist to be kept across a load; the end of this test deletes it
		// and the location then reads "Not Found".
		File player = temp.newFile("player.exe");
		VideoLibrary library = new VideoLibrary((VidPlayer) null);
		library.setMediaFolder("media/");
		library.setMediaPlayerLocation(player.getPath());
		library.setThreads(3);
		library.setColumnWidths(new int[] {20, 150, 90});
		library.setDefaultMovieInfoDatabaseAddress("db.example");
		library.setInDepthImportMode(true);
		library.setMediaFolderOrganized(true);
		library.setDatabaseSearch(true);

		ClipObject clip = new ClipObject(0, new File("a/clip.avi"));
		clip.setGenre("Comedy");
		clip.setImdbLink("N/A");
		clip.setPosition(55);
		clip.setSelected(true);
		library.addNewVideo(clip);
		// The ampersand and angle brackets in the title check that XML special characters come
		// back unchanged after saving and loading.
		MovieObject movie = movie("a/movie.mp4", "Film & <Co>", "Drama", "Dee", "Ann,Bo", 1999);
		movie.setVideoName("film name");
		movie.setArtwork("art/f.jpg", "art/f_thumb.jpg");
		library.addNewVideo(movie);
		// The arguments after the file are episode name "Pilot", episode number 1, series name
		// "Show" and season 2, as the asserts on the loaded copy show.
		SeriesObject series = new SeriesObject(0, new File("a/ep.mkv"), "Pilot", 1, "Show", 2);
		series.setNoOfSeasons(4);
		series.setSeriesStatus(3);
		series.setReleaseDate(2005);
		series.setActors("Cy");
		series.setValid(false);
		library.addNewVideo(series);
		MusicVideoObject music = new MusicVideoObject(0, new File("a/song.mpg"));
		music.setArtistName("Singer");
		music.setAlbumName("Album");
		library.addNewVideo(music);

		// Settings and videos go to separate files, and importLibraryFromXML takes both paths, the
		// settings file first.
		File config = new File(temp.getRoot(), "config.xml");
		File libraryFile = new File(temp.getRoot(), "library.xml");
		library.saveLibraryConfig(config);
		assertTrue(library.saveLibraryXml(libraryFile));

		VideoLibrary loaded = new VideoLibrary((VidPlayer) null);
		assertTrue(loaded.importLibraryFromXML(config.getPath(), libraryFile.getPath()));

		assertEquals("media/", loaded.getMediaFolder());
		assertEquals(player.getPath(), loaded.getMediaPlayerLocation());
		assertEquals(3, loaded.getThreads());
		assertArrayEquals(new int[] {20, 150, 90}, loaded.getColumnWidths());
		assertEquals("db.example", loaded.getDefaultMovieInfoDatabaseAddress());
		assertTrue(loaded.isImportModeInDepth());
		assertTrue(loaded.isMediaFolderOrganized());
		assertTrue(loaded.getDatabaseSearch());

		assertEquals(4, loaded.getNoOfVideos());
		// Videos come back in the order they were added, so index 0 to 3 is clip, movie, series
		// and music video.
		ClipObject c = (ClipObject) loaded.getVideo(0);
		assertEquals(new File("a/clip.avi").getPath(), c.getVideoPath());
		// No name was ever set on the clip, yet it loads as "clip", the file name without its
		// extension.
		assertEquals("clip", c.getVideoName());
		assertEquals("Comedy", c.getGenre());
		assertEquals(55, c.getPosition());
		assertTrue(c.isSelected());
		MovieObject m = (MovieObject) loaded.getVideo(1);
		// The movie was made with ID 0 but was the second video added, so it holds ID 1.
		assertEquals(1, m.getVideoID());
		assertEquals("Film & <Co>", m.getMovieTitle());
		assertEquals("film name", m.getVideoName());
		assertEquals("Dee", m.getDirector());
		assertEquals("Ann,Bo", m.getActorsString());
		assertEquals(1999, m.getReleaseDate());
		assertEquals(new File("art/f_thumb.jpg").getPath(), m.getArtworkThumb());
		SeriesObject s = (SeriesObject) loaded.getVideo(2);
		assertEquals("Pilot", s.getEpisodeName());
		assertEquals(1, s.getEpisodeNo());
		assertEquals("Show", s.getSeriesName());
		assertEquals(2, s.getSeasonNo());
		assertEquals(4, s.getNoOfSeasons());
		assertEquals(3, s.getSeriesStatus());
		assertEquals(2005, s.getReleaseDate());
		assertEquals("Cy", s.getActorsString());
		assertFalse(s.isValid());
		MusicVideoObject mv = (MusicVideoObject) loaded.getVideo(3);
		assertEquals("Singer", mv.getArtistName());
		assertEquals("Album", mv.getAlbumName());
		// "Unclassified" is listed although no video was given that genre; the series and the
		// music video had none set.
		assertEquals(Arrays.asList("Comedy", "Drama", "Unclassified"), loaded.getVideosGenres());

		// A player whose file is gone reads "Not Found" after loading; never null.
		player.delete();
		// A new library reports "Not Found" before any load as well as after.
		VideoLibrary noPlayer = new VideoLibrary((VidPlayer) null);
		assertEquals("Not Found", noPlayer.getMediaPlayerLocation());
		noPlayer.importLibraryFromXML(config.getPath(), libraryFile.getPath());
		assertEquals("Not Found", noPlayer.getMediaPlayerLocation());
	}

	/**
	 * A file that is not a library fails to load and leaves the videos as they were.
	 */
	@Test
	public void loadingNonLibraryKeepsOldLibrary() throws Exception {
		VideoLibrary library = new VideoLibrary((VidPlayer) null);
		library.addNewVideo(new ClipObject(0, new File("old.avi")));
		File config = new File(temp.getRoot(), "config.xml");
		// The settings file is written on purpose, so that the refusal below covers a real config
		// file as well as plain text and a missing file.
		library.saveLibraryConfig(config);
		File text = temp.newFile("notes.xml");
		Files.write(text.toPath(), "just text".getBytes("UTF-8"));

		assertFalse(library.importLibraryXml(config));
		assertFalse(library.importLibraryXml(text));
		assertFalse(library.importLibraryXml(new File(temp.getRoot(), "missing.xml")));
		assertEquals(1, library.getNoOfVideos());
		assertEquals(new File("old.avi").getPath(), library.getVideo(0).getVideoPath());
	}

	/**
	 * The copy's videos are its own: editing them leaves the source as it was.
	 */
	@Test
	public void copyDoesNotChangeSource() {
		VideoLibrary library = new VideoLibrary((VidPlayer) null);
		library.setMediaFolder("media/");
		library.addNewVideo(movie("m.avi", "Old", "Drama", "Dee", "Ann", 1999));

		// The copy gets the media folder and its own video objects; both a field edit and a whole
		// replacement in the copy are tried below.
		VideoLibrary copy = new VideoLibrary(library, null);
		copy.getVideoFromID(0).setGenre("War");
		copy.setVideoFromID(0, new ClipObject(0, new File("m.avi")));

		assertEquals("media/", copy.getMediaFolder());
		assertEquals("Drama", library.getVideoFromID(0).getGenre());
		assertTrue(library.getVideoFromID(0) instanceof MovieObject);
	}

	/**
	 * IDs follow the positions: a new video gets the next one, a file already in the library is
	 * refused, and deleting renumbers the rest.
	 */
	@Test
	public void idsFollowPositions() {
		VideoLibrary library = new VideoLibrary((VidPlayer) null);
		// The IDs passed in (5, 5, 9) are ignored: the three videos get 0, 1 and 2 from their
		// positions.
		assertTrue(library.addNewVideo(new ClipObject(5, new File("a.avi"))));
		assertTrue(library.addNewVideo(new ClipObject(5, new File("b.avi"))));
		assertTrue(library.addNewVideo(new ClipObject(9, new File("c.avi"))));
		// The same file path is refused even under another ID, and b.avi keeps ID 1.
		assertFalse(library.addNewVideo(new ClipObject(3, new File("b.avi"))));
		assertEquals(1, library.getVideoFromPath(new File("b.avi").getPath()).getVideoID());

		// Deleting ID 1 removes b.avi, and c.avi moves down from ID 2 to ID 1.
		library.deleteVideoFromID(1);
		assertEquals(2, library.getNoOfVideos());
		assertEquals(1, library.getVideoFromPath(new File("c.avi").getPath()).getVideoID());
	}

	/**
	 * The filters hide what does not match and fill the filter lists, "All" first.
	 */
	@Test
	public void filtersHideAndFillLists() {
		VideoLibrary library = new VideoLibrary((VidPlayer) null);
		library.addNewVideo(new ClipObject(0, new File("clip.avi")));
		library.addNewVideo(movie("m1.avi", "One", "Drama", "Dee", "Ann,Bo", 1999));
		library.addNewVideo(movie("m2.avi", "Two", "Drama", "Eve", "Bo", 2001));
		library.addNewVideo(movie("m3.avi", "Three", "War", "Dee", "Cy", 1999));
		library.addNewVideo(new SeriesObject(0, new File("s1.avi"), "Pilot", 1, "Show", 1));
		library.addNewVideo(new SeriesObject(0, new File("s2.avi"), "Next", 1, "Show", 2));

		// Movies chosen: every list rebuilt, only the movies shown.
		library.hideNotSelected(1, null, null, null, null, null, null, null, true, true, true, true, null, null);
		assertEquals(3, library.getShownVideoCount());
		assertTrue(library.getVideo(0).isHidden());
		assertEquals(Arrays.asList("All", "Drama", "War"), library.getFiltersGenres());
		// 1999 is listed once although two movies share it.
		assertEquals(Arrays.asList("All", "1999", "2001"), library.getFiltersYears());

		// Genre chosen: the lists below come from the dramas; stale lower values are not applied.
		library.hideNotSelected(1, null, "Drama", "Eve", "Cy", null, null, null, false, true, true, true, null, null);
		assertEquals(2, library.getShownVideoCount());
		assertEquals(Arrays.asList("All", "Dee", "Eve"), library.getFiltersDirectors());
		assertEquals(Arrays.asList("All", "Ann", "Bo"), library.getFiltersActors());

		// Actor chosen: applied as one of the movie's actors.
		library.hideNotSelected(1, null, "Drama", null, "Bo", "2001", null, null, false, false, false, false, null, null);
		assertEquals(1, library.getShownVideoCount());
		// Index 2 is the movie "Two" (Drama, Bo, 2001), the only video matching all three values.
		assertFalse(library.getVideo(2).isHidden());

		// TV shows: series names and seasons are listed, the season filters.
		library.hideNotSelected(2, null, null, null, null, null, "Show", "2", false, false, false, false, null, null);
		assertEquals(1, library.getShownVideoCount());
		// Index 5 is the "Show" episode in season 2; the season list still holds both seasons of
		// the show.
		assertFalse(library.getVideo(5).isHidden());
		assertEquals(Arrays.asList("All", "Show"), library.getFiltersSeriesNames());
		assertEquals(Arrays.asList("All", "1", "2"), library.getFiltersSeasonNos());

		// Clears every filter: all six videos show again.
		library.setAllShownVideos();
		assertEquals(6, library.getShownVideoCount());
	}

	/**
	 * With the media folder kept organized, files move to their place in it and the videos
	 * follow; otherwise nothing moves.
	 */
	@Test
	public void organizeLibraryMovesFiles() throws Exception {
		File outside = temp.newFolder("outside");
		File media = temp.newFolder("media");
		File movieFile = new File(outside, "m.avi");
		File episodeFile = new File(outside, "e.mkv");
		// A file already at Movies/Taken.avi makes the moved movie take the name Taken(1).avi
		// instead.
		File takenFile = new File(media, "Movies/Taken.avi");
		Files.write(movieFile.toPath(), new byte[] {1});
		Files.write(episodeFile.toPath(), new byte[] {2});
		takenFile.getParentFile().mkdirs();
		Files.write(takenFile.toPath(), new byte[] {3});

		VideoLibrary library = new VideoLibrary((VidPlayer) null);
		library.setMediaFolder(media.getPath() + File.separator);
		library.addNewVideo(movie(movieFile.getPath(), "Taken", "Drama", "Dee", "Ann", 2008));
		library.addNewVideo(new SeriesObject(0, episodeFile, "Pilot: Part 1", 3, "Show", 2));

		// Without the organized flag this call moves nothing.
		library.organizeLibrary();
		assertTrue(movieFile.exists());

		library.setMediaFolderOrganized(true);
		library.organizeLibrary();
		File movedMovie = new File(media, "Movies/Taken(1).avi");
		// The episode lands under series and season folders, its number padded to two digits, and
		// the colon in its name becomes an underscore.
		File movedEpisode = new File(media, "TV Shows/Show/Season 2/03 - Pilot_ Part 1.mkv");
		assertFalse(movieFile.exists());
		assertTrue(movedMovie.exists());
		assertTrue(movedEpisode.exists());
		assertTrue(takenFile.exists());
		assertEquals(movedMovie.getPath(), library.getVideo(0).getVideoPath());
		assertEquals(movedEpisode.getPath(), library.getVideo(1).getVideoPath());

		// Files already in place stay.
		library.organizeLibrary();
		assertEquals(movedMovie.getPath(), library.getVideo(0).getVideoPath());
	}
}
