package DordeTro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The Tools menu on one running program: bitrate calculator, merge tool, audio amp tool and
 * create DVD tool, with mencoder, mplayer, mp4creator and dvdauthor behind them. Files are given
 * to the tools as their choosers and drop targets hand them on (importVideoFiles, the field's
 * text). A named pipe in place of an input keeps an outside program waiting, so that cancel
 * meets it running.
 */
public class ToolsTest {
	@ClassRule
	public static TemporaryFolder folder = new TemporaryFolder();

	private static VidPlayer player;

	@BeforeClass
	public static void startProgram() throws Exception {
		player = ProgramRun.start();
	}

	private static void setText(final JTextField field, final String text) throws Exception {
		SwingUtilities.invokeAndWait(() -> field.setText(text));
	}

	/** A file the program will name next: name, else name(1), name(1)(1), ... before the extension. */
	private static File free(String base, String extension) {
		while (new File(base + extension).exists()) {
			base += "(1)";
		}
		return new File(base + extension);
	}

	/** Replaces the file by a named pipe with no writer: a program opening it waits there. */
	private static void holdOpen(File file) throws Exception {
		Files.delete(file.toPath());
		ProgramRun.run("mkfifo", file.getPath());
	}

	private static double seconds(File video) throws Exception {
		Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0",
				video.getPath()).start();
		return Double.parseDouble(new String(p.getInputStream().readAllBytes()).trim());
	}

	private static double meanVolume(File video) throws Exception {
		Process p = new ProcessBuilder("ffmpeg", "-nostdin", "-i", video.getPath(), "-af", "volumedetect", "-f", "null",
				"-").redirectErrorStream(true).start();
		Matcher m = Pattern.compile("mean_volume: (-?[0-9.]+) dB").matcher(new String(p.getInputStream().readAllBytes()));
		assertTrue(m.find());
		return Double.parseDouble(m.group(1));
	}

	/**
	 * From 1:30:00 at 25 fps and 720x320 with 128 kbit/s audio (the window's values), 700 MB give
	 * 933 kbit/s of video, and 933 kbit/s give 699 MB; a text that is no number is reported.
	 */
	@Test
	public void bitrateCalculatorFillsTheOtherFields() throws Exception {
		ProgramRun.command(player, "bitrateCalc");
		JTextField size = ProgramRun.field(player, "filesizeField");
		JTextField bitrate = ProgramRun.field(player, "calcBitrateField");
		JTextField bitsPerPixel = ProgramRun.field(player, "bppField");
		setText(size, "700");
		ProgramRun.command(player, "calcCalculate");
		assertEquals("933", bitrate.getText());
		assertEquals(933000f / (720 * 320 * 25), Float.parseFloat(bitsPerPixel.getText()), 1e-6);

		setText(size, "");
		ProgramRun.command(player, "calcCalculate");
		assertEquals("699", size.getText());

		setText(ProgramRun.field(player, "framerateField"), "PAL");
		ProgramRun.commandLater(player, "calcCalculate");
		ProgramRun.waitFor(() -> ProgramRun.shows(player.lang.framerateCalcError));
		ProgramRun.press("OK");
	}

	/**
	 * Only AVI files join the list; moved into the order wanted they are joined into
	 * "<first>_merged.avi" as long as both; one file alone is refused.
	 */
	@Test
	public void mergeJoinsTheListInItsOrder() throws Exception {
		File one = ProgramRun.clip(folder.getRoot(), "one.avi", 1);
		File two = ProgramRun.clip(folder.getRoot(), "two.avi", 2);
		ProgramRun.command(player, "mergeTool");
		final MergeFilesDroppableTable list = ProgramRun.field(player, "mergeFilesTable");
		File other = folder.newFile("other.mp4");
		SwingUtilities.invokeAndWait(() -> list.importVideoFiles(new File[] { one, other, two }));
		assertEquals(2, list.getRowCount());
		SwingUtilities.invokeAndWait(() -> list.setRowSelectionInterval(1, 1));
		ProgramRun.command(player, "moveVideoUp");

		ProgramRun.command(player, "mergeVideos");
		ProgramRun.waitForEnd(VidPlayer.MergeVideos.class);
		assertEquals(3.0, seconds(new File(folder.getRoot(), "two_merged.avi")), 0.2);

		ProgramRun.command(player, "removeMerge");
		assertEquals(one.getPath(), list.getTableModel().getVideosPaths()[0]);
		ProgramRun.command(player, "mergeVideos");
		assertTrue(ProgramRun.shows(player.lang.twoOrMoreMergeVideos));
		ProgramRun.command(player, "clearMerge");
		assertEquals(0, list.getRowCount());
	}

	/** Cancel stops mencoder, reports the merge as failed and leaves no merged file. */
	@Test
	public void mergeCancelStopsMencoder() throws Exception {
		File first = ProgramRun.clip(folder.getRoot(), "first.avi", 1);
		File waiting = ProgramRun.clip(folder.getRoot(), "waiting.avi", 1);
		ProgramRun.command(player, "mergeTool");
		final MergeFilesDroppableTable list = ProgramRun.field(player, "mergeFilesTable");
		SwingUtilities.invokeAndWait(() -> list.importVideoFiles(new File[] { first, waiting }));
		holdOpen(waiting);

		JTextField info = ProgramRun.field(player, "mergingInfo");
		ProgramRun.command(player, "mergeVideos");
		ProgramRun.waitFor(() -> ProgramRun.field(player, "mergingProcess"));
		ProgramRun.commandLater(player, "mergeCancel");
		ProgramRun.press(player.lang.yes);
		ProgramRun.waitFor(() -> player.lang.mergeError.equals(info.getText()));
		assertFalse(new File(folder.getRoot(), "first_merged.avi").exists());
		ProgramRun.command(player, "clearMerge");
	}

	private static void amplify(File video, int codec, String gain) throws Exception {
		final JComboBox<?> codecs = ProgramRun.field(player, "audioCodec");
		setText(ProgramRun.field(player, "audioAmpTextField"), video.getPath());
		setText(ProgramRun.field(player, "audioGain"), gain);
		SwingUtilities.invokeAndWait(() -> codecs.setSelectedIndex(codec));
		ProgramRun.command(player, "transcodeAudio");
		ProgramRun.waitForEnd(VidPlayer.AudioAmp.class);
	}

	/**
	 * An AVI gets its sound re-encoded beside it (mp3 by lame's scale, aac by dB); an MP4 goes
	 * through mplayer, mencoder and mp4creator into the media folder.
	 */
	@Test
	public void audioAmpMakesTheSoundLouderOrSofter() throws Exception {
		File avi = ProgramRun.clip(folder.getRoot(), "tone.avi", 2);
		File mp4 = ProgramRun.clip(folder.getRoot(), "tone.mp4", 2);
		File mp4Out = free("media/tone", ".mp4");
		ProgramRun.command(player, "audioAmpTool");

		amplify(avi, 0, "10");
		assertTrue(meanVolume(new File(folder.getRoot(), "tone_audio_gain.avi")) > meanVolume(avi) + 10);
		amplify(avi, 1, "-10");
		assertTrue(meanVolume(new File(folder.getRoot(), "tone_audio_gain(1).avi")) < meanVolume(avi) - 8);
		amplify(mp4, 1, "6");
		assertTrue(meanVolume(mp4Out) > meanVolume(mp4) + 4);
		assertEquals(seconds(mp4), seconds(mp4Out), 0.2);
	}

	/**
	 * The tools share one file chooser: after the merge tool's (several AVI files) the audio amp
	 * tool's takes one AVI or MP4 file.
	 */
	@Test
	public void audioAmpChooserTakesOneAviOrMp4() throws Exception {
		File mp4 = ProgramRun.clip(folder.getRoot(), "chosen.mp4", 1);
		ProgramRun.command(player, "mergeTool");
		ProgramRun.commandLater(player, "selectMergeToolFile");
		final javax.swing.JFileChooser chooser = ProgramRun.waitFor(() -> {
			javax.swing.JFileChooser c = ProgramRun.field(player, "aviMp4FileSelection");
			return c != null && c.isShowing() ? c : null;
		});
		SwingUtilities.invokeAndWait(() -> chooser.cancelSelection());

		ProgramRun.command(player, "audioAmpTool");
		ProgramRun.commandLater(player, "selectAudioAmpToolFile");
		ProgramRun.waitFor(() -> chooser.isShowing());
		assertTrue(chooser.getFileFilter().accept(mp4));
		assertFalse(chooser.isMultiSelectionEnabled());
		SwingUtilities.invokeAndWait(() -> {
			chooser.setSelectedFile(mp4);
			chooser.approveSelection();
		});
		JTextField path = ProgramRun.field(player, "audioAmpTextField");
		ProgramRun.waitFor(() -> mp4.getPath().equals(path.getText()));
	}

	/**
	 * The gain must be a whole number from -10 to 10 for mp3 and to 60 for aac, and the file must
	 * exist; otherwise nothing starts. Clear empties the field.
	 */
	@Test
	public void audioAmpChecksCodecAndGain() throws Exception {
		File avi = ProgramRun.clip(folder.getRoot(), "checked.avi", 1);
		ProgramRun.command(player, "audioAmpTool");
		JTextField path = ProgramRun.field(player, "audioAmpTextField");
		final JComboBox<?> codecs = ProgramRun.field(player, "audioCodec");
		String[][] refused = { { "0", "11" }, { "0", "-11" }, { "1", "61" }, { "1", "-11" }, { "1", "6dB" }, { "1", "" } };
		for (String[] c : refused) {
			setText(path, avi.getPath());
			setText(ProgramRun.field(player, "audioGain"), c[1]);
			SwingUtilities.invokeAndWait(() -> codecs.setSelectedIndex(Integer.parseInt(c[0])));
			ProgramRun.commandLater(player, "transcodeAudio");
			ProgramRun.waitFor(() -> ProgramRun.shows(player.lang.settingsIncorrect));
			ProgramRun.press("OK");
			assertNull(player.getAudioAmpProcess());
		}
		ProgramRun.command(player, "clearAudioSelected");
		assertEquals("", path.getText());
	}

	/**
	 * Cancel stops the transcode and removes its unfinished file; an MP4 amplified afterwards is
	 * still made (the cancel is not carried over).
	 */
	@Test
	public void audioAmpCancelStopsOnlyThatRun() throws Exception {
		File waiting = ProgramRun.clip(folder.getRoot(), "held.avi", 1);
		File mp4 = ProgramRun.clip(folder.getRoot(), "after.mp4", 1);
		File mp4Out = free("media/after", ".mp4");
		holdOpen(waiting);
		ProgramRun.command(player, "audioAmpTool");
		JTextField info = ProgramRun.field(player, "audioAmpInfo");
		setText(ProgramRun.field(player, "audioAmpTextField"), waiting.getPath());
		setText(ProgramRun.field(player, "audioGain"), "3");
		ProgramRun.command(player, "transcodeAudio");
		ProgramRun.waitFor(() -> player.getAudioAmpProcess());
		ProgramRun.command(player, "cancelAudioTranscode");
		ProgramRun.waitFor(() -> "Error during merging!!!".equals(info.getText()));
		assertFalse(new File(folder.getRoot(), "held_audio_gain.avi").exists());

		amplify(mp4, 1, "6");
		assertTrue(mp4Out.exists());
	}

	/**
	 * dvdauthor makes DVD1 in the media folder from the listed MPEG files, and the list it was
	 * given is removed; cancel stops it and reports the failure.
	 */
	@Test
	public void createDvdAuthorsTheListAndCancels() throws Exception {
		File first = ProgramRun.clip(folder.getRoot(), "first.mpg", 1, "-target", "pal-dvd", "-s", "352x288");
		File second = ProgramRun.clip(folder.getRoot(), "second.mpg", 2, "-target", "pal-dvd", "-s", "352x288");
		File dvd = free("media/DVD1", "");
		File xml = free("media/DVD1", ".xml");
		ProgramRun.command(player, "createDVDTool");
		final CreateDVDDroppableTable list = ProgramRun.field(player, "createDVDTable");
		SwingUtilities.invokeAndWait(() -> list.importVideoFiles(new File[] { second, first }));
		ProgramRun.command(player, "createDVD");
		ProgramRun.waitForEnd(VidPlayer.CreateDVD.class);
		assertEquals(first.length() + second.length(), new File(dvd, "VIDEO_TS/VTS_01_1.VOB").length());
		assertFalse(xml.exists());

		File waiting = ProgramRun.clip(folder.getRoot(), "waiting.mpg", 1, "-target", "pal-dvd", "-s", "352x288");
		SwingUtilities.invokeAndWait(() -> list.importVideoFiles(new File[] { waiting }));
		holdOpen(waiting);
		JTextField info = ProgramRun.field(player, "createDVDInfo");
		ProgramRun.command(player, "createDVD");
		ProgramRun.waitFor(() -> ProgramRun.field(player, "createDVDProcess"));
		ProgramRun.commandLater(player, "createDVDCancel");
		ProgramRun.press(player.lang.yes);
		ProgramRun.waitFor(() -> player.lang.createDVDError.equals(info.getText()));
		assertFalse(xml.exists());
	}
}
