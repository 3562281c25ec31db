package DordeTro;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class VersionCheckTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * The version file on the vendor's page (here the stand-in service) names the newest version:
	 * a newer one is announced in a dialog, the program's own version gives none.
	 */
	@Test
	public void aNewerVersionIsAnnouncedAndTheSameIsNot() throws Exception {
		VidPlayer vidPlayer = new VidPlayer();
		vidPlayer.lang.loadDefault();

		assertNull(messageOfVersionCheck(vidPlayer, "5.1.2"));
		String message = messageOfVersionCheck(vidPlayer, "5.2.0");
		assertTrue(message, message.contains("Version 5.2.0"));
		assertFalse(vidPlayer.bugsLogChanged);
	}

	/**
	 * Runs the version check against the service offering that newest version, and returns the
	 * message of the dialog it shows (closing it), or null if it shows none.
	 */
	private String messageOfVersionCheck(VidPlayer vidPlayer, String newest) throws Exception {
		StandInService service = new StandInService(folder.newFolder(), "--latest=" + newest);
		try {
			Thread check = new Thread(vidPlayer::versionCheckMessage);
			check.start();
			for (int i = 0; i < 200 && check.isAlive(); i++) {
				for (Window window : Window.getWindows()) {
					if (window instanceof JDialog && window.isShowing()) {
						for (Component component : ((JDialog) window).getContentPane().getComponents()) {
							if (component instanceof JOptionPane) {
								SwingUtilities.invokeAndWait(window::dispose);
								check.join();
								return String.valueOf(((JOptionPane) component).getMessage());
							}
						}
					}
				}
				check.join(100);
			}
			assertFalse("the version check did not end", check.isAlive());
			return null;
		} finally {
			service.stop();
		}
	}
}
