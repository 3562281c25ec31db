package DordeTro;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

/**
 * File > Kill program ends the program at once: nothing is saved and the lock file stays.
 */
public class KillProgramTest {

	@Test
	public void killEndsWithoutSaving() throws Exception {
		VidPlayer player = ProgramRun.start();
		File library = new File("resources/library.xml");
		library.delete();
		ProgramRun.commandLater(player, "killProgram");
		ProgramRun.waitFor(() -> ProgramRun.exitStatus != null);
		Thread.sleep(500);
		assertFalse(library.exists());
		assertTrue(new File("locked.lok").exists());
	}
}
