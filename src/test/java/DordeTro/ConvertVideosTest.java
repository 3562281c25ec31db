/*
 * Queues ten jobs over three source videos, one for each encoding path, then disables the tenth,
 * sets the program to close when done, and runs the list. Once the closing prompt appears, it
 * probes every library entry under ./media/. Each output must last about the 2-second source
 * length and match an expected codec and size line, and there must be exactly nine outputs.
 * Answering Yes closes the program, which saves the library file.
 */
package DordeTro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Convert > Convert videos runs every enabled job, one profile of each encoding path, and adds
 * each output to the library; "Close the program" when conversions finish then saves and exits.
 */
public class ConvertVideosTest {

	@Test
	public void everyEncodingPathConvertsIntoTheLibrary() throws Exception {
		File dir = Files.createTempDirectory("convert").toFile();
		// The padded clip gives crop detection 32-line bars; the vob is a PAL DVD stream at
		// 352x288.
		File border = ProgramRun.clip(dir, "border.avi", 2, "-vf", "scale=320:176,pad=320:240:0:32");
		File plain = ProgramRun.clip(dir, "plain.avi", 2);
		File vob = ProgramRun.clip(dir, "dvd.vob", 2, "-target", "pal-dvd", "-s", "352x288");
		ProgramRun.clear("jobs");
		ProgramRun.clear("media");
		// The DVD film row uses type 1, and its name is checked on the converted output later on.
		VidPlayer player = ProgramRun.startWith(
				new String[] { "0|" + border + "|border", "0|" + plain + "|plain", "1|" + vob + "|DVD film" });

		add(player, 0, "Highest Quality DVD (Slowest Xvid)", null); // mencoder, two passes
		add(player, 1, "iPod MPEG4 Custom (Auto)", "confirmIpod"); // ffmpeg
		add(player, 1, "ZUNE Custom (wmv)", "confirmZune");
		ProgramRun.command(player, "addToConvert");
		ProgramRun.choose("No profile", "FFMPEG General Profile");
		ProgramRun.press("OK");
		ProgramRun.choose("True", "True"); // two passes
		ProgramRun.command(player, "confirmFFmpeg");
		add(player, 1, "Flash Low Quality (Fastest encode)", null);
		add(player, 1, "3GP Phone Quality (Normal)", null); // mencoder, mplayer and ffmpeg
		ProgramRun.command(player, "addToConvert");
		ProgramRun.choose("No profile", "MJPEG General Profile");
		ProgramRun.press("OK");
		ProgramRun.choose("ffmpeg", "ffmpeg");
		ProgramRun.command(player, "confirmGenMjpeg");
		ProgramRun.command(player, "addToConvert");
		ProgramRun.choose("No profile", "DVD (DVD folders)");
		ProgramRun.press("OK");
		ProgramRun.choose("True", "True"); // and a DVD folder by dvdauthor
		ProgramRun.command(player, "confirmDVD");
		// Row 2 is the vob, sent through Raw transcode with the Low Quality DVD profile.
		select(player, 2);
		ProgramRun.command(player, "addToConvert");
		ProgramRun.choose("No profile", "Low Quality DVD (Faster Xvid)");
		ProgramRun.press("Raw transcode");
		ProgramRun.press("OK");
		add(player, 0, "Flash Low Quality (Fastest encode)", null);
		// Waits for the list with all ten jobs; the last one is disabled, so only nine should
		// convert.
		final JList<?> list = ProgramRun.component(JList.class, l -> l.getModel().getSize() == 10);
		SwingUtilities.invokeAndWait(() -> list.setSelectedIndex(9));
		ProgramRun.command(player, "disableConvertJob");

		ProgramRun.menu(player, "Close the program");
		ProgramRun.command(player, "convertSelectedVideos");
		// The longer limit covers the whole run; the Yes button of the closing prompt shows that
		// the conversions have finished.
		ProgramRun.component(400, AbstractButton.class, b -> "Yes".equals(b.getText()));
		StringBuilder outputs = new StringBuilder();
		for (VideoObject v : player.getVideoListTable().getVideoLibrary().getVideosList()) {
			// Only files the conversions wrote are under ./media/, so other library entries are
			// skipped.
			if (v.getVideoPath().startsWith("./media/")) {
				String probe = ProgramRun.probe(v.getVideoPath());
				// The last line of the probe output is the duration; the earlier lines describe
				// the streams.
				float seconds = Float.parseFloat(probe.substring(probe.lastIndexOf('\n') + 1));
				// A 2-second source allows 1.5 to 2.6 seconds, leaving room for encoder rounding.
				assertTrue(v.getVideoPath() + " lasts " + seconds, seconds > 1.5 && seconds < 2.6);
				if (v.getVideoPath().endsWith("dvd.avi")) {
					assertEquals("DVD film", v.getVideoName()); // a converted movie keeps its title
				}
				outputs.append(v.getVideoPath()).append(' ').append(probe.replace('\n', ' ')).append('\n');
			}
		}
		String all = outputs.toString();
		// Each line is the output name followed by its probed stream description; the second avi
		// from the plain clip is named plain(1).avi.
		for (String expected : new String[] { "border.avi mpeg4,320,176 mp3", "plain.mp4 mpeg4,320,240 aac",
				"plain.wmv wmv1,320,240 wmav", "plain.avi mpeg4,640,480 mp3", "plain.flv flv1,320,240 mp3",
				"plain.3gp h263,176,144 aac", "plain(1).avi mjpeg,320,240", "plain.mpg dvd_nav_packet mpeg2video,720,576",
				"dvd.avi mpeg4,352,272" }) {
			assertTrue(expected + " in\n" + all, all.contains(expected));
		}
		// Nine lines, one for each enabled job.
		assertEquals(all, 9, all.split("\n").length);
		// The DVD folder job must also leave a VOB under VIDEO_TS.
		assertTrue(new File("media/plain/VIDEO_TS/VTS_01_1.VOB").exists());

		ProgramRun.press("Yes");
		ProgramRun.waitFor(() -> ProgramRun.exitStatus != null);
		// Closing saves the library, which must now include the converted vob.
		assertTrue(new String(Files.readAllBytes(new File("resources/library.xml").toPath())).contains("dvd.avi"));
		ProgramRun.clear("jobs");
	}

	/** Adds a job for the video of the given row with the profile, confirming its settings window. */
	private static void add(VidPlayer player, int row, String profile, String confirm) throws Exception {
		select(player, row);
		ProgramRun.command(player, "addToConvert");
		ProgramRun.choose("No profile", profile);
		ProgramRun.press("OK");
		if (confirm != null) {
			ProgramRun.command(player, confirm);
		}
	}

	private static void select(final VidPlayer player, final int row) throws Exception {
		// The row is selected on the event thread, and the call waits until that is done.
		SwingUtilities.invokeAndWait(() -> player.getVideoListTable().setRowSelectionInterval(row, row));
	}
}
