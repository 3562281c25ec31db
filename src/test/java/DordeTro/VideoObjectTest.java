/*
 * Checks the video classes alone: copy constructors keep every field, the type numbers map to the
 * names shown in the table and editor, and saving artwork writes a picture and a thumbnail under
 * the library's media folder. The artwork test uses a JUnit temporary folder as the media folder,
 * so the written images can be read back with ImageIO and measured.
 */
package DordeTro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class VideoObjectTest {

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	/**
	 * The copy constructors (used for converted copies and library copies) keep the data.
	 */
	@Test
	public void copyKeepsData() {
		// The arguments after ID 7 and the file are episode name, episode number, series name and
		// season number.
		SeriesObject series = new SeriesObject(7, new File("show/ep.avi"), "Pilot", 1, "Show", 2);
		series.setNoOfSeasons(3);
		series.setSeriesStatus(2);
		series.setReleaseDate(1999);
		series.setActors("Ann,Bo");
		series.setGenre("Drama");
		series.setImdbLink("tt1");
		series.setArtwork("art/a.jpg", "art/a_thumb.jpg");
		series.setPosition(40);
		series.setSelected(true);
		series.setValid(false);

		// The copy also takes the episode name as its video name, so both getters give "Pilot".
		SeriesObject seriesCopy = new SeriesObject(series);
		assertEquals(VideoObject.SERIES_VIDEO, seriesCopy.getVideoType());
		assertEquals(series.getVideoPath(), seriesCopy.getVideoPath());
		assertEquals("Pilot", seriesCopy.getEpisodeName());
		assertEquals("Pilot", seriesCopy.getVideoName());
		assertEquals("Show", seriesCopy.getSeriesName());
		assertEquals(1, seriesCopy.getEpisodeNo());
		assertEquals(2, seriesCopy.getSeasonNo());
		assertEquals(3, seriesCopy.getNoOfSeasons());
		assertEquals(2, seriesCopy.getSeriesStatus());
		assertEquals(1999, seriesCopy.getReleaseDate());
		assertEquals("Ann,Bo", seriesCopy.getActorsString());
		assertEquals("Drama", seriesCopy.getGenre());
		assertEquals("tt1", seriesCopy.getImdbLink());
		assertEquals(series.getArtworkThumb(), seriesCopy.getArtworkThumb());
		assertEquals(40, seriesCopy.getPosition());
		assertTrue(seriesCopy.isSelected());
		assertFalse(seriesCopy.isValid());

		ClipObject clip = new ClipObject(3, new File("clips/fun.mp4"));
		clip.setVideoName("Fun");
		clip.setGenre("Comedy");
		clip.setPosition(10);
		ClipObject clipCopy = new ClipObject(clip);
		// Changing the copy's file path leaves the source's path as it was, so each holds its own
		// path.
		clipCopy.setFilePath("out/fun.avi");
		assertEquals(3, clipCopy.getVideoID());
		assertEquals("Fun", clipCopy.getVideoName());
		assertEquals("Comedy", clipCopy.getGenre());
		assertEquals(10, clipCopy.getPosition());
		assertEquals(new File("out/fun.avi").getPath(), clipCopy.getVideoPath());
		assertEquals(new File("clips/fun.mp4").getPath(), clip.getVideoPath());
	}

	/**
	 * The table's type column and the editor's type combo (index = type number) show these names.
	 */
	@Test
	public void typeStrings() {
		// The number is the type index, 0 to 3, matching the editor's combo order; subclass
		// instances give the same names through the no-argument form.
		assertEquals("Clip", VideoObject.getStringVideoType(0));
		assertEquals("Movie", VideoObject.getStringVideoType(1));
		assertEquals("TV Show", VideoObject.getStringVideoType(2));
		assertEquals("Music Video", VideoObject.getStringVideoType(3));
		assertEquals("Movie", new MovieObject(1, new File("m.avi")).getStringVideoType());
		assertEquals("TV Show", new SeriesObject(2, new File("s.avi"), "e", 0, "s", 0).getStringVideoType());
	}

	/**
	 * Saving artwork (an image or a picture file) writes the picture and a small thumbnail under
	 * mediaFolder/artwork, where getArtwork()/getArtworkThumb() point; a null link changes nothing.
	 */
	@Test
	public void saveArtworkWritesPictureAndThumbnail() throws Exception {
		VideoLibrary library = new VideoLibrary((VidPlayer) null);
		// The media folder is the temporary root; artwork is expected in its "artwork" subfolder.
		library.setMediaFolder(temp.getRoot().getPath() + "/");
		File artworkFolder = new File(temp.getRoot(), "artwork");

		MovieObject movie = new MovieObject(5, new File("movie.mp4"));
		// overwriteArtwork is false before any artwork is saved and true once a picture exists.
		assertFalse(movie.overwriteArtwork());
		movie.saveArtwork(new BufferedImage(300, 450, BufferedImage.TYPE_INT_ARGB), library);

		File artwork = new File(movie.getArtwork());
		File thumb = new File(movie.getArtworkThumb());
		assertEquals(artworkFolder.getCanonicalFile(), artwork.getParentFile().getCanonicalFile());
		assertEquals(artworkFolder.getCanonicalFile(), thumb.getParentFile().getCanonicalFile());
		assertEquals(450, ImageIO.read(artwork).getHeight());
		// A 300 by 450 image keeps its height of 450, while its thumbnail is scaled to a height of
		// 100.
		assertEquals(100, ImageIO.read(thumb).getHeight());
		assertTrue(movie.overwriteArtwork());

		// A null link leaves the artwork path as it was.
		movie.saveArtwork((String) null, library);
		assertEquals(artwork.getPath(), movie.getArtwork());

		File picture = temp.newFile("poster.png");
		ImageIO.write(new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB), "png", picture);
		movie.saveArtwork(picture.getPath(), library);
		// Saving from a picture file gives a new path; the 200 pixel width is kept, and the
		// thumbnail width is at most 100.
		assertNotEquals(artwork.getPath(), movie.getArtwork());
		assertEquals(200, ImageIO.read(new File(movie.getArtwork())).getWidth());
		assertTrue(ImageIO.read(new File(movie.getArtworkThumb())).getWidth() <= 100);
	}
}
