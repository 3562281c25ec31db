package DordeTro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UtilsTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * The conversion dialogs show the codec labels; the encoder gets the name from the same row of
	 * the table that filled the combo.
	 */
	@Test
	public void codecLabelMapsToEncoderName() {
		assertEquals("libx264", Utils.getMencoderVideoCodecCode("H.264"));
		assertEquals("noAudio", Utils.getMencoderAudioCodecCode("No audio"));
		assertEquals("h264", Utils.getFFmpegVideoCodecCode("H.264"));
		assertEquals("aac", Utils.getFFmpegAudioCodecCode("Advanced Audio Coding (AAC)"));
		assertEquals("libxvid", Utils.getFFmpegNewVideoCodecCode("Xvid"));
		assertEquals("libfaac", Utils.getFFmpegNewAudioCodecCode("Advanced Audio Coding (AAC)"));
	}

	/**
	 * Importing whole folders: a chosen folder gives the video files in it and in its sub-folders;
	 * a chosen file stays as it is.
	 */
	@Test
	public void foldersInAChosenListExpandToTheirVideoFiles() throws Exception {
		File dir = folder.newFolder("films");
		File clip = new File(dir, "clip.avi");
		clip.createNewFile();
		new File(dir, "notes.txt").createNewFile();
		File sub = new File(dir, "sub");
		sub.mkdir();
		File episode = new File(sub, "episode.MKV");
		episode.createNewFile();
		File chosenFile = folder.newFile("chosen.mp4");

		assertArrayEquals(new Object[] { clip, episode, chosenFile },
				Utils.checkFileListForDir(new Object[] { dir, chosenFile }));
	}
}
