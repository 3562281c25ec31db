package DordeTro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Closing the main window while a video converts asks first: "No" keeps the program and the
 * conversion going, "Yes" stops the conversion and ends the program.
 */
public class CloseWhileConvertingTest {

	@Test
	public void closingAsksWhileAConversionRuns() throws Exception {
		File folder = Files.createTempDirectory("close").toFile();
		File clip = ProgramRun.clip(folder, "short.mp4", 2);
		File video = new File(folder, "long.mp4");
		ProgramRun.run("ffmpeg", "-nostdin", "-v", "error", "-stream_loop", "300", "-i", clip.getPath(), "-c", "copy",
				video.getPath());
		final VidPlayer player = ProgramRun.startWith(new String[] { "0|" + video.getPath() + "|long" });

		ProgramRun.command(player, "addToConvert");
		final JComboBox<?> profiles = ProgramRun.waitFor(() -> ProgramRun.field(player, "profileChoices"));
		SwingUtilities.invokeAndWait(() -> profiles.setSelectedItem(
				ConversionProfile.getStringProfileQuality(ConversionProfile.FLASH_FAST)));
		ProgramRun.press(player.lang.ok);
		ProgramRun.command(player, "convertSelectedVideos");
		// the job first looks for black borders, then converts; either counts as converting
		Process running = ProgramRun.waitFor(() -> ProgramRun.field(player, "autoCropProcess") != null
				? ProgramRun.field(player, "autoCropProcess") : ProgramRun.field(player, "convertingProcess"));

		ProgramRun.closeLater(player.getMainFrame());
		ProgramRun.waitFor(() -> ProgramRun.shows(player.lang.convertingVideoAborted));
		ProgramRun.press(player.lang.no);
		Thread.sleep(500);
		assertNull(ProgramRun.exitStatus);
		assertTrue(Thread.getAllStackTraces().keySet().stream().anyMatch(VidPlayer.ConvertVideos.class::isInstance));

		ProgramRun.closeLater(player.getMainFrame());
		ProgramRun.press(player.lang.yes);
		ProgramRun.waitFor(() -> ProgramRun.exitStatus != null);
		assertEquals(0, (int) ProgramRun.exitStatus);
		assertFalse(running.isAlive());
		// the unfinished job stays for the next start; the other tests start without it
		for (File job : new File("jobs").listFiles()) {
			job.delete();
		}
	}
}
