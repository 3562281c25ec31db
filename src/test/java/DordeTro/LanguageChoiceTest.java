/*
 * Checks that a language chosen from the menus is stored and used after a restart. The test starts
 * the program and records its English first-menu text. It clicks the "Deutsch" item, confirms the
 * dialog, closes the program safely and starts it again. A freshly loaded Language then supplies
 * the German texts that the new menu bar must show.
 */
package DordeTro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.awt.Component;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/**
 * Languages > Load other language: the pack chosen is stored, and after a restart the menus show
 * its texts.
 */
public class LanguageChoiceTest {

	/**
	 * Deleting the stored choice keeps the German pack from carrying over into the tests that run
	 * after this one.
	 */
	@After
	public void forgetChoice() {
		Language.DEFAULT_LANGUAGE_FILE.delete();
	}

	/**
	 * Searches depth-first through every nested menu and returns the first item whose component
	 * name matches, or null. A JMenu is tested first and descended into, so a submenu is never
	 * returned even though it is also a JMenuItem.
	 */
	private static JMenuItem item(Component[] components, String name) {
		for (Component c : components) {
			if (c instanceof JMenu) {
				JMenuItem found = item(((JMenu) c).getMenuComponents(), name);
				if (found != null) {
					return found;
				}
			} else if (c instanceof JMenuItem && name.equals(c.getName())) {
				return (JMenuItem) c;
			}
		}
		return null;
	}

	@Test
	public void chosenPackIsUsedAfterARestart() throws Exception {
		VidPlayer player = ProgramRun.start();
		JMenuBar menus = player.getMainFrame().getJMenuBar();
		String english = menus.getMenu(0).getText();
		final JMenuItem deutsch = item(menus.getComponents(), "Deutsch");
		// invokeLater, not invokeAndWait, leaves the test thread free to press OK while the click
		// is still being handled.
		SwingUtilities.invokeLater(() -> deutsch.doClick());
		ProgramRun.press(player.lang.ok);
		ProgramRun.command(player, "closeProgramSafely");
		ProgramRun.waitFor(() -> ProgramRun.exitStatus != null);

		// The first run's exit status is cleared so that it cannot satisfy a later wait for the
		// restarted program.
		ProgramRun.exitStatus = null;
		VidPlayer restarted = ProgramRun.start();
		Language german = new Language();
		german.loadDefault();
		// The German text must differ from the English one, or the equality checks below would
		// pass with no change of language.
		assertNotEquals(english, german.fileMenu);
		assertEquals(german.fileMenu, restarted.getMainFrame().getJMenuBar().getMenu(0).getText());
		assertEquals(german.toolsMenu, restarted.getMainFrame().getJMenuBar().getMenu(3).getText());
	}
}
