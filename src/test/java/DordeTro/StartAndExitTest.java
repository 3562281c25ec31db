package DordeTro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/**
 * The program starts from main with the library of resources/, and File > Exit saves the library
 * and removes the lock.
 */
public class StartAndExitTest {

	@Test
	public void startsShowingTheLibraryAndExitSavesIt() throws Exception {
		File video = ProgramRun.clip(Files.createTempDirectory("start").toFile(), "holiday.avi", 1);
		VidPlayer player = ProgramRun.startWith(new String[] { "0|" + video.getPath() + "|holiday" });
		assertEquals(1, player.getVideoListTable().getRowCount());
		assertTrue(new File("locked.lok").exists());

		File library = new File("resources/library.xml");
		library.delete();
		ProgramRun.command(player, "closeProgramSafely");
		ProgramRun.waitFor(() -> ProgramRun.exitStatus != null);
		assertTrue(new String(Files.readAllBytes(library.toPath())).contains("holiday.avi"));
		assertFalse(new File("locked.lok").exists());
	}
}
