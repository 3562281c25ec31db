package DordeTro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The popup's "save tags to selected mp4 videos" and Edit > Save tags to all mp4 videos write the
 * videos' details and artwork into the organized .mp4 files through AtomicParsley.
 */
public class Mp4TagTest {

	@Test
	public void writesTheTagsOfTheSelectedAndOfTheCheckedVideos() throws Exception {
		File dir = Files.createTempDirectory("tags").toFile();
		File art = new File(dir, "art.jpg");
		new ProcessBuilder("ffmpeg", "-nostdin", "-v", "error", "-f", "lavfi", "-i", "testsrc=size=60x90", "-frames:v",
				"1", art.getPath()).inheritIO().start().waitFor();
		final VidPlayer player = ProgramRun.startWith(new String[] {
				"0|" + ProgramRun.clip(dir, "a.mp4", 1) + "|Alpha " + dir.getName() + "|<artwork>" + art + "</artwork>",
				"2|" + ProgramRun.clip(dir, "b.mp4", 1) + "|b|<seriesName>Copper Valley</seriesName><seasonNo>1</seasonNo>"
						+ "<episodeName>Pilot " + dir.getName() + "</episodeName><episodeNo>2</episodeNo>" });
		final DroppableTable table = player.getVideoListTable();
		ProgramRun.command(player, "organizeLibrary");
		final VideoObject[] videos = table.getVideoLibrary().getVideosList();

		SwingUtilities.invokeAndWait(() -> table.setRowSelectionInterval(0, 0));
		ProgramRun.command(player, "saveTagTomp4");
		String tags = ProgramRun.waitFor(() -> tags(videos[0]).contains("Alpha") ? tags(videos[0]) : null);
		assertTrue(tags, tags.contains("Atom \"covr\" contains: 1 piece of artwork"));

		SwingUtilities.invokeAndWait(() -> {
			table.setValueAt(true, 0, 0);
			table.setValueAt(true, 1, 0);
		});
		ProgramRun.command(player, "saveAllmp4Tags");
		tags = ProgramRun.waitFor(() -> tags(videos[1]).contains("Copper Valley") ? tags(videos[1]) : null);
		assertTrue(tags, tags.contains("Atom \"stik\" contains: TV Show") && tags.contains("Atom \"tves\" contains: 2"));
		// every value and the path lose their quotes, and "&" becomes "And"
		assertEquals("Tom And Jerry", player.formatStringForMP4Tagging("\"Tom & Jerry\""));
	}

	/** What "AtomicParsley FILE -t" tells of the video's file. */
	private static String tags(VideoObject video) throws Exception {
		Process p = new ProcessBuilder("AtomicParsley", video.getVideoPath(), "-t").redirectErrorStream(true).start();
		return new String(p.getInputStream().readAllBytes());
	}
}
