package DordeTro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * File > Preferences saves resources/config.xml when its window closes; the Help menu and the
 * web buttons hand their address to rundll32 (the stand-in records it in logs/stand-ins.log).
 */
public class PreferencesAndHelpTest {

	private static VidPlayer player;

	@BeforeClass
	public static void startProgram() throws Exception {
		player = ProgramRun.start();
	}

	private static JFrame openPreferences(String threads) throws Exception {
		ProgramRun.command(player, "changeConfig");
		final JTextField cores = ProgramRun.field(player, "cpuCoresText");
		SwingUtilities.invokeAndWait(() -> cores.setText(threads));
		return ProgramRun.field(player, "configuration");
	}

	/**
	 * Threads, database address and online search are saved and read back from the file; a
	 * thread count that is not a number is saved as 1.
	 */
	@Test
	public void preferencesAreSavedWhenTheWindowCloses() throws Exception {
		JFrame window = openPreferences("two");
		final JComboBox<?> address = ProgramRun.field(player, "movieInfoDBAddressOption");
		final JCheckBox search = ProgramRun.field(player, "databaseSearchOption");
		SwingUtilities.invokeAndWait(() -> {
			address.setSelectedIndex(1);
			search.setSelected(true);
		});
		ProgramRun.closeLater(window);
		ProgramRun.waitFor(() -> !window.isDisplayable());

		VideoLibrary saved = new VideoLibrary((VidPlayer) null);
		saved.importLibraryFromXML("resources/config.xml", "resources/library.xml");
		assertEquals(1, saved.getThreads());
		assertEquals("http://localhost:8642/moviedb", saved.getDefaultMovieInfoDatabaseAddress());
		assertTrue(saved.getDatabaseSearch());
		assertEquals(1, player.getVideoListTable().getVideoLibrary().getThreads());
	}

	/** More than 4 threads gives a warning and the window stays open, unsaved. */
	@Test
	public void moreThanFourThreadsWarns() throws Exception {
		JFrame window = openPreferences("5");
		ProgramRun.closeLater(window);
		ProgramRun.waitFor(() -> ProgramRun.shows(player.lang.multiCoreWarning));
		ProgramRun.press(player.lang.ok);
		final JTextField cores = ProgramRun.field(player, "cpuCoresText");
		ProgramRun.waitFor(() -> cores.getText().isEmpty());
		assertTrue(window.isShowing());
	}

	/** Tutorials, Donate, the web page and the contact button each open their address. */
	@Test
	public void helpLinksGoToRundll32() throws Exception {
		File log = new File("logs/stand-ins.log");
		int before = log.exists() ? Files.readAllLines(log.toPath()).size() : 0;
		for (String command : new String[] { "tutorials", "donate", "webButton", "myURLButton" }) {
			ProgramRun.command(player, command);
		}
		List<String> lines = ProgramRun.waitFor(() -> {
			List<String> all = log.exists() ? Files.readAllLines(log.toPath()) : null;
			return all != null && all.size() >= before + 4 ? all.subList(before, all.size()) : null;
		});
		String opened = String.join("\n", lines);
		for (String address : new String[] { "http://www.vendor.example/EN/tutorials.html",
				"https://www.paypal.com/cgi-bin/webscr?cmd=_xclick&business=owner%40vendor%2eexample",
				"http://www.vendor.example/EN/software.html", "http://www.vendor.example/EN/contact_us.php" }) {
			assertTrue(address, opened.contains("rundll32 url.dll,FileProtocolHandler " + address));
		}
	}
}
