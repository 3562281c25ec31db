/*
 * Runs one program through its whole life: a library holding a single one-second clip is loaded, a
 * wrong licence is checked, the windows are rebuilt, and the exit command is sent while ProgramRun
 * traps System.exit.
 */
package DordeTro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.event.WindowListener;
import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/**
 * The program starts from main with the library of resources/, a wrong licence stays refused,
 * View > Refresh all windows gives a new main window on the same library, and File > Exit saves
 * the library and removes the lock.
 */
public class StartAndExitTest {

	@Test
	public void startsRefreshesAndExitSavesTheLibrary() throws Exception {
		File video = ProgramRun.clip(Files.createTempDirectory("start").toFile(), "holiday.avi", 1);
		final VidPlayer first = ProgramRun.startWith(new String[] { "0|" + video.getPath() + "|holiday" });
		assertEquals(1, first.getVideoListTable().getRowCount());
		assertTrue(new File("locked.lok").exists());

		// The licence file is deleted right after the check, so later starts in the same working
		// folder do not meet it.
		File licence = new File("resources/license.del");
		Files.write(licence.toPath(), "a2B5jK07589LHtErbvDerHgQUJDREVGR0hJSktMTU5PUFFSU1RVVldY".getBytes());
		assertFalse(first.licenseIsValid());
		licence.delete();

		ProgramRun.command(first, "refreshAllWindows");
		// The new player is found among the showing frames' window listeners; it must differ from
		// the first and already show the one-row library, so a half-built window is not taken.
		VidPlayer player = ProgramRun.waitFor(() -> {
			for (Frame f : Frame.getFrames()) {
				for (WindowListener l : f.getWindowListeners()) {
					if (f.isShowing() && l != first && l instanceof VidPlayer
							&& ((VidPlayer) l).getVideoListTable() != null
							&& ((VidPlayer) l).getVideoListTable().getRowCount() == 1) {
						return (VidPlayer) l;
					}
				}
			}
			return null;
		});
		ProgramRun.waitFor(() -> ProgramRun.named("Progress", javax.swing.JDialog.class) == null);
		assertNotSame(first.getMainFrame(), player.getMainFrame());
		assertFalse(first.getMainFrame().isDisplayable());

		File library = new File("resources/library.xml");
		// library.xml is deleted before exit, so finding it afterwards proves that the exit wrote
		// it anew.
		library.delete();
		ProgramRun.command(player, "closeProgramSafely");
		ProgramRun.waitFor(() -> ProgramRun.exitStatus != null);
		assertTrue(new String(Files.readAllBytes(library.toPath())).contains("holiday.avi"));
		assertFalse(new File("locked.lok").exists());
	}
}
