/*
 * Drives the conversion list in a running player, starting from two job files whose first video is
 * deleted before start. It then adds two jobs through the profile chooser, disables and enables
 * one, deletes one, and deletes all. Finally it writes a fresh job file and imports it. The jobs
 * directory is shared with other tests, so it is cleared before the run and again at the end.
 */
package DordeTro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.JList;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Convert > Conversion list: the jobs found in jobs/ at start (those whose video is gone are
 * dropped), disable, enable, delete and delete all, and File > Import conversion jobs.
 */
public class ConversionListTest {

	@Test
	public void listLoadsDisablesDeletesAndImportsJobs() throws Exception {
		File dir = Files.createTempDirectory("list").toFile();
		File kept = ProgramRun.clip(dir, "kept.avi", 1);
		File gone = ProgramRun.clip(dir, "gone.avi", 1);
		ProgramRun.clear("jobs");
		save(gone);
		save(kept);
		gone.delete();
		final VidPlayer player = ProgramRun.startWith(new String[] { "0|" + kept + "|kept" });
		ProgramRun.command(player, "showConversionList");
		// Finds the list by its content: the first JList whose first row begins with "Job ".
		final JList<?> list = ProgramRun.component(JList.class,
				l -> l.getModel().getSize() > 0 && String.valueOf(l.getModel().getElementAt(0)).startsWith("Job "));
		ListModel<?> jobs = list.getModel();
		assertEquals("Job 1:::: Video: kept", jobs.getElementAt(0));
		// After loading, only 1_Job.job is left on disk.
		assertArrayEquals(new String[] { "1_Job.job" }, new File("jobs").list());

		// Each round adds one more job for the selected video with the Flash low profile, so the
		// list grows from 1 to 3 rows.
		for (int i = 0; i < 2; i++) {
			ProgramRun.command(player, "addToConvert");
			ProgramRun.choose("No profile", "Flash Low Quality (Fastest encode)");
			ProgramRun.press("OK");
		}
		assertEquals(3, jobs.getSize());
		// Row 1 is the second job; disabling prefixes its text with "Disabled - ", and enabling
		// takes the prefix away again.
		SwingUtilities.invokeAndWait(() -> list.setSelectedIndex(1));
		ProgramRun.command(player, "disableConvertJob");
		assertTrue(String.valueOf(jobs.getElementAt(1)).startsWith("Disabled - Job 2"));
		ProgramRun.command(player, "enableConvertJob");
		assertTrue(String.valueOf(jobs.getElementAt(1)).startsWith("Job 2"));

		SwingUtilities.invokeAndWait(() -> list.setSelectedIndex(0));
		ProgramRun.command(player, "deleteConvertJob");
		assertEquals(2, jobs.getSize());
		// After row 0 is deleted, the next job shows as Job 1 again with the kept path, and the
		// files on disk are 1_Job.job and 2_Job.job, so the numbers close the gap.
		assertTrue(String.valueOf(jobs.getElementAt(0)).startsWith("Job 1:::: Video: kept, Path: " + kept));
		String[] files = new File("jobs").list();
		// File.list gives no order, so the names are sorted before comparing.
		Arrays.sort(files);
		assertArrayEquals(new String[] { "1_Job.job", "2_Job.job" }, files);

		ProgramRun.command(player, "deleteAllJobs");
		assertEquals(0, jobs.getSize());
		assertEquals(0, new File("jobs").list().length);

		// A job file written while the program runs shows up only after importJobs reads jobs/
		// again.
		save(kept);
		ProgramRun.command(player, "importJobs");
		assertEquals("Job 1:::: Video: kept", list.getModel().getElementAt(0));
		ProgramRun.clear("jobs");
	}

	/** Writes a job file for the video, as the list does. */
	private static void save(File video) {
		// Both jobs use the same XVID_LOW profile and the same label, so only the video path tells
		// them apart.
		ConversionProfile profile = new ConversionProfile(ConversionProfile.XVID_LOW, ConversionProfile.PROGRESSIVE,
				null);
		profile.setSourceVideoToConvert(video.getPath());
		// The job is built with number 1 and written by saveJob(false) into jobs/.
		new ConvertingJob(null, profile, new ClipObject(0, video), ":::: Video: kept", 1, null).saveJob(false);
	}
}
