package DordeTro;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.swing.text.JTextComponent;

import org.junit.Test;

/**
 * The conversion log shows the encoder's progress; its cancel stops the job and deletes the half
 * made file. Convert > When conversions finish: "Do nothing" aborts a pending shutdown and
 * "Restart the computer" asks for a restart once the list is done (the shutdown stand-in records
 * both), then the program closes.
 */
public class ConversionLogTest {

	@Test
	public void logShowsProgressCancelDeletesTheFileAndRestartFollows() throws Exception {
		File video = ProgramRun.clip(Files.createTempDirectory("log").toFile(), "long.avi", 60, "-s", "640x480");
		File requests = new File("logs/stand-ins.log");
		requests.delete();
		ProgramRun.clear("jobs");
		ProgramRun.clear("media");
		VidPlayer player = ProgramRun.startWith(new String[] { "0|" + video + "|long" });
		ProgramRun.menu(player, "Do nothing");
		ProgramRun.menu(player, "Restart the computer");
		ProgramRun.command(player, "addToConvert");
		ProgramRun.choose("No profile", "Highest Quality DVD (Slowest Xvid)");
		ProgramRun.press("OK");
		ProgramRun.command(player, "convertSelectedVideos");

		ProgramRun.component(JTextComponent.class, t -> String.valueOf(t.getText()).matches("Pos: .*\\(\\d+%\\).*"));
		assertTrue(new File("media/long.avi").exists());
		ProgramRun.command(player, "conversionCancelled");
		ProgramRun.press("Yes");
		ProgramRun.waitFor(() -> ProgramRun.exitStatus != null);
		assertFalse(new File("media/long.avi").exists());
		String asked = new String(Files.readAllBytes(requests.toPath()));
		assertTrue(asked, asked.startsWith("shutdown -a\nshutdown -r -c "));
		ProgramRun.clear("jobs");
	}
}
