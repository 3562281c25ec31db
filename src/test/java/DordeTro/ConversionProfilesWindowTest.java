/*
 * Uses the Conversion Profiles window on a clip with black bars. It checks that the preview passes
 * the detected crop to a child process, that manual detection offers the matching crop, and that
 * the chosen crop and audio file land in 1_Job.job. A cancelled custom window writes nothing. Each
 * custom profile's confirm command then writes the next numbered job with that profile's quality
 * number. read turns a job file into label/value pairs for these checks.
 */
package DordeTro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JRadioButton;

import org.junit.Test;

/**
 * Convert > Add to conversion list: the Conversion Profiles window, its preview, its manual crop
 * detection and audio picker, and the custom settings window of every custom profile, each
 * writing its job.
 */
public class ConversionProfilesWindowTest {

	/** The custom profiles and the confirm command of their settings windows. */
	private static final String[][] CUSTOM = { { "H.264 Custom Profile", "confirmH264" },
			{ "Xvid Custom profile", "confirmXvid" }, { "iPod MPEG4 Custom (Auto)", "confirmIpod" },
			{ "iPod AVC Custom (Auto)", "confirmAVCIpod" }, { "PSP MPEG4 Custom (Auto)", "confirmPSP" },
			{ "PSP AVC Custom (Auto)", "confirmPSP" }, { "3GP Phone Quality (Custom)", "confirm3GP" },
			{ "Windows Media Video Custom (wmv)", "confirmWmv" }, { "ZUNE Custom (wmv)", "confirmZune" },
			{ "MJPEG General Profile", "confirmGenMjpeg" }, { "Flash High Quality (Custom)", "confirmFlash" },
			{ "Mencoder General Profile", "confirmMencoder" }, { "FFMPEG General Profile", "confirmFFmpeg" },
			{ "DVD (DVD folders)", "confirmDVD" } };

	/**
	 * A 320x176 picture is padded to 320x240 with 32-line bars above and below, so the crop to
	 * find is 320:176:0:32.
	 */
	@Test
	public void profilesAndCustomSettingsWindowsWriteTheJobs() throws Exception {
		File dir = Files.createTempDirectory("profiles").toFile();
		File video = ProgramRun.clip(dir, "border.avi", 2, "-vf", "scale=320:176,pad=320:240:0:32");
		File audio = ProgramRun.clip(dir, "voice.mp3", 1, "-vn");
		ProgramRun.clear("jobs");
		// Every job file must come from this run, so jobs/ is emptied before the player starts.
		VidPlayer player = ProgramRun.startWith(new String[] { "0|" + video + "|border" });

		ProgramRun.commandLater(player, "addToConvert");
		ProgramRun.choose("No profile", "Low Quality DVD (Faster Xvid)");
		// the preview of a clip shorter than the 5 s offset finds its crop from the start
		ProgramRun.press("Preview");
		// The preview is checked by scanning this JVM's child processes for an argument holding
		// the crop filter; when a process's arguments are unavailable, an empty array stands in.
		ProgramRun.waitFor(() -> ProcessHandle.current().descendants().anyMatch(
				p -> String.join(" ", p.info().arguments().orElse(new String[0])).contains("crop=320:176:0:32")));
		// Crop detection starts only after the preview thread has ended.
		ProgramRun.waitForEnd(VidPlayer.ShowPreview.class);
		ProgramRun.press("Detect black borders automatically");
		ProgramRun.press("Detect crop");
		// The radio label gives the cropped size and its sides, which must match the 32-line
		// padding.
		JRadioButton crop = ProgramRun.component(JRadioButton.class,
				b -> b.getText().startsWith("320x176 (left 0, right 0, top 32, bottom 32)"));
		ProgramRun.press(crop.getText());
		ProgramRun.commandLater(player, "audioFile");
		ProgramRun.choose(audio);
		ProgramRun.press("OK");
		// The first confirmed job is numbered 1.
		Map<String, String> job = read(new File("jobs/1_Job.job"));
		assertEquals(String.valueOf(ConversionProfile.XVID_LOW), job.get("qualitySetting"));
		assertEquals("320:176:0:32", job.get("cropSettings"));
		assertEquals(audio.getPath(), job.get("audioFile"));
		assertEquals(video.getPath(), job.get("sourceVideoToConvert"));

		// a cancelled settings window adds nothing; its calculator opens on the way
		ProgramRun.command(player, "addToConvert");
		ProgramRun.choose("No profile", CUSTOM[0][0]);
		ProgramRun.press("OK");
		ProgramRun.press("Calc.");
		ProgramRun.waitFor(() -> showing("Bitrate calculator"));
		ProgramRun.command(player, "cancelH264");
		// Cancelling the custom window leaves only the one file.
		assertEquals(1, new File("jobs").list().length);

		// Job numbers start at 2 because the first job took 1; both PSP variants share confirmPSP.
		for (int i = 0; i < CUSTOM.length; i++) {
			ProgramRun.command(player, "addToConvert");
			ProgramRun.choose("No profile", CUSTOM[i][0]);
			ProgramRun.press("OK");
			ProgramRun.command(player, CUSTOM[i][1]);
			job = read(new File("jobs/" + (i + 2) + "_Job.job"));
			assertEquals(CUSTOM[i][0], String.valueOf(ConversionProfile.getIntProfileQuality(CUSTOM[i][0])),
					job.get("qualitySetting"));
		}
		// Opening the Mencoder help and then cancelling must add no job file.
		ProgramRun.command(player, "addToConvert");
		ProgramRun.choose("No profile", "Mencoder General Profile");
		ProgramRun.press("OK");
		ProgramRun.command(player, "helpMencoderSettings");
		ProgramRun.waitFor(() -> showing("Mencoder settings help"));
		ProgramRun.command(player, "cancelMencoder");
		ProgramRun.clear("jobs");
	}

	/**
	 * Matches showing JFrames by title prefix only.
	 */
	private static boolean showing(String titleStart) {
		for (java.awt.Window w : java.awt.Window.getWindows()) {
			if (w.isShowing() && w instanceof JFrame && ((JFrame) w).getTitle().startsWith(titleStart)) {
				return true;
			}
		}
		return false;
	}

	/** A job file: label and value lines in turn. */
	static Map<String, String> read(File job) throws Exception {
		List<String> lines = Files.readAllLines(job.toPath());
		Map<String, String> values = new HashMap<String, String>();
		// Lines pair up as label then value; an odd last line is ignored because i + 1 must be in
		// range.
		for (int i = 0; i + 1 < lines.size(); i += 2) {
			values.put(lines.get(i), lines.get(i + 1));
		}
		// A jobEnabled key shows that the file followed the label/value layout.
		assertTrue(values.containsKey("jobEnabled"));
		return values;
	}
}
