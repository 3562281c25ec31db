package DordeTro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JList;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The mp4 muxing of the H.264 profiles and of the "Mux avi to mp4" profile, through mplayer's
 * stream dumps and mp4creator: an mp4 with both tracks and no leftovers, and an avi that is not
 * H.264 with AAC refused (mp4creator's exit status 3).
 */
public class Mp4MuxingTest {

	@Test
	public void muxesH264AndAacIntoMp4AndRefusesOtherStreams() throws Exception {
		File dir = Files.createTempDirectory("mux").toFile();
		File plain = ProgramRun.clip(dir, "plain.avi", 2);
		File avc = ProgramRun.clip(dir, "avc.avi", 2, "-c:v", "libx264", "-c:a", "aac");
		ProgramRun.clear("jobs");
		ProgramRun.clear("media");
		VidPlayer player = ProgramRun.startWith(new String[] { "0|" + plain + "|plain", "0|" + avc + "|avc" });
		add(player, 0, "DVD Medium Quality (Fastest H.264)");
		add(player, 1, "Mux avi to mp4");
		add(player, 0, "Mux avi to mp4");
		ProgramRun.command(player, "convertSelectedVideos");

		final ListModel<?> jobs = ProgramRun.component(JList.class, l -> l.getModel().getSize() == 3).getModel();
		ProgramRun.waitFor(120, () -> !String.valueOf(jobs.getElementAt(2)).startsWith("Job")
				&& !String.valueOf(jobs.getElementAt(2)).startsWith("Processing"));
		assertTrue(String.valueOf(jobs.getElementAt(0)).startsWith("Finished"));
		assertTrue(String.valueOf(jobs.getElementAt(1)).startsWith("Finished"));
		assertTrue(String.valueOf(jobs.getElementAt(2)).startsWith("Error"));

		for (String mp4 : new String[] { "media/plain.mp4", "media/avc.mp4" }) {
			assertTrue(mp4, ProgramRun.probe(mp4).matches("aac\nh264,320,240\n2\\.0\\d*"));
		}
		// the encoded avi and the dumped streams are gone; the muxed source stays
		assertEquals("[avc.mp4, plain.mp4]", new java.util.TreeSet<String>(
				java.util.Arrays.asList(new File("media").list((d, n) -> new File(d, n).isFile()))).toString());
		assertTrue(avc.exists());
		ProgramRun.clear("jobs");
	}

	private static void add(final VidPlayer player, final int row, String profile) throws Exception {
		SwingUtilities.invokeAndWait(() -> player.getVideoListTable().setRowSelectionInterval(row, row));
		ProgramRun.command(player, "addToConvert");
		ProgramRun.choose("No profile", profile);
		ProgramRun.press("OK");
	}
}
