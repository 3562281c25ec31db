package DordeTro;

import static org.junit.Assert.assertTrue;

import javax.swing.JOptionPane;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class VersionCheckTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * The version file on the vendor's page (here the stand-in service) names a newer version
	 * than the program's, so the start announces it in a dialog. (OnlineInfoTest starts on the
	 * program's own version and sees none.)
	 */
	@Test
	public void aNewerVersionIsAnnouncedAtStart() throws Exception {
		StandInService service = new StandInService(folder.getRoot(), "--latest=5.2.0");
		try {
			ProgramRun.start();
			JOptionPane dialog = ProgramRun.waitFor(() -> ProgramRun.components(JOptionPane.class).stream().findFirst().orElse(null));
			assertTrue(String.valueOf(dialog.getMessage()), String.valueOf(dialog.getMessage()).contains("Version 5.2.0"));
			ProgramRun.press("OK");
		} finally {
			service.stop();
		}
	}
}
