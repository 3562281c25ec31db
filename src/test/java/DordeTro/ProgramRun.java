package DordeTro;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Predicate;
import java.util.regex.Matcher;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

/**
 * Runs the program from main() in the tests' working folder (target/work, made by
 * "start.sh --prepare") and works it as a user does: menu commands, dialog buttons, test clips.
 * System.exit is trapped, so a test can watch the program end.
 */
class ProgramRun {

	/** The status of the last System.exit the program asked for, or null. */
	static volatile Integer exitStatus;

	/** Settings, written "tag=value", that the next start puts into config.xml over the shipped ones. */
	static String[] settings = {};

	/**
	 * Starts the program on the shipped settings and library and waits for its main window.
	 */
	static VidPlayer start(String... args) throws Exception {
		return startWith(null, args);
	}

	/**
	 * Same, with a library file made of the given video elements, each written
	 * "type|path|name" (a clip is type 0), or "type|path|name|more elements".
	 */
	static VidPlayer startWith(String[] videos, String... args) throws Exception {
		File base = new File(System.getProperty("basedir"));
		for (String name : new String[] { "config.xml", "library.xml" }) {
			Files.copy(new File(base, "resources/" + name).toPath(), new File("resources/" + name).toPath(),
					StandardCopyOption.REPLACE_EXISTING);
		}
		String config = new String(Files.readAllBytes(new File("resources/config.xml").toPath()), "UTF-8");
		for (String setting : settings) {
			String tag = setting.substring(0, setting.indexOf('='));
			config = config.replaceFirst("<" + tag + ">[^<]*</" + tag + ">",
					Matcher.quoteReplacement("<" + tag + ">" + setting.substring(tag.length() + 1) + "</" + tag + ">"));
		}
		Files.write(new File("resources/config.xml").toPath(), config.getBytes("UTF-8"));
		if (videos != null) {
			StringBuilder xml = new StringBuilder("<library>");
			for (int i = 0; i < videos.length; i++) {
				String[] v = videos[i].split("\\|");
				xml.append("<video><type>" + v[0] + "</type><id>" + i + "</id><path>" + v[1] + "</path><name>" + v[2]
						+ "</name><genre>Unclassified</genre>" + (v.length > 3 ? v[3] : "") + "</video>");
			}
			Files.write(new File("resources/library.xml").toPath(), xml.append("</library>").toString().getBytes());
		}
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				for (StackTraceElement e : Thread.currentThread().getStackTrace()) {
					if (e.getClassName().startsWith("org.apache.maven.surefire")) {
						return;
					}
				}
				exitStatus = status;
				throw new SecurityException("exit " + status);
			}

			@Override
			public void checkPermission(Permission perm) {
			}
		});
		VidPlayer.main(args);
		final Frame frame = waitFor(() -> {
			for (Frame f : Frame.getFrames()) {
				if ("MainFrame".equals(f.getName()) && f.isShowing()) {
					return f;
				}
			}
			return null;
		});
		waitFor(() -> {
			for (Window w : Window.getWindows()) {
				if ("indeterminateFrame".equals(w.getName()) && w.isShowing()) {
					return null;
				}
			}
			return true;
		});
		for (WindowListener l : frame.getWindowListeners()) {
			if (l instanceof VidPlayer) {
				return (VidPlayer) l;
			}
		}
		throw new AssertionError("no player");
	}

	/** Gives the program an action command, as its menus and buttons do, on the event thread. */
	static void command(final VidPlayer player, final String command) throws Exception {
		SwingUtilities.invokeAndWait(() -> player.actionPerformed(
				new ActionEvent(player.getMainFrame(), ActionEvent.ACTION_PERFORMED, command)));
	}

	/** Same, without waiting: for commands that open a modal dialog. */
	static void commandLater(final VidPlayer player, final String command) {
		SwingUtilities.invokeLater(() -> player.actionPerformed(
				new ActionEvent(player.getMainFrame(), ActionEvent.ACTION_PERFORMED, command)));
	}

	/** Waits for a showing window with a button labelled text and presses it. */
	static void press(final String text) throws Exception {
		final AbstractButton button = component(AbstractButton.class, b -> text.equals(b.getText()));
		SwingUtilities.invokeAndWait(() -> button.doClick());
	}

	/** Waits for a component of the given type in a showing window that the test accepts. */
	static <T> T component(final Class<T> type, final Predicate<T> test) throws Exception {
		return component(60, type, test);
	}

	/** Same, for at most the given number of seconds. */
	static <T> T component(int seconds, final Class<T> type, final Predicate<T> test) throws Exception {
		return waitFor(seconds, () -> components(type).stream().filter(test).findFirst().orElse(null));
	}

	/** The showing windows and components of the type. */
	static <T> List<T> components(Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Window w : Window.getWindows()) {
			if (w.isShowing()) {
				if (type.isInstance(w)) {
					found.add(type.cast(w));
				}
				collect(w, type, found);
			}
		}
		return found;
	}

	private static <T> void collect(Container c, Class<T> type, List<T> found) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child) && child.isShowing()) {
				found.add(type.cast(child));
			}
			if (child instanceof Container) {
				collect((Container) child, type, found);
			}
		}
	}

	/** Waits for a showing file chooser, selects the files in it and approves them, as its Open button does. */
	static void choose(final File... files) throws Exception {
		final JFileChooser chooser = waitFor(() -> components(JFileChooser.class).stream().findFirst().orElse(null));
		SwingUtilities.invokeAndWait(() -> {
			chooser.setSelectedFiles(files);
			chooser.approveSelection();
		});
	}

	/**
	 * The first showing component with that name (any name when null) and of that class, or null.
	 */
	static Component named(String name, Class<?> type) {
		return (Component) components(type).stream()
				.filter(c -> name == null || name.equals(((Component) c).getName())).findFirst().orElse(null);
	}

	/** Whether a showing window has a label with this text, e.g. a message dialog's message. */
	static boolean shows(String text) {
		for (Window w : Window.getWindows()) {
			if (w.isShowing() && hasLabel(w, text)) {
				return true;
			}
		}
		return false;
	}

	private static boolean hasLabel(Container c, String text) {
		for (Component child : c.getComponents()) {
			if (child instanceof JLabel && text.equals(((JLabel) child).getText())
					|| child instanceof Container && hasLabel((Container) child, text)) {
				return true;
			}
		}
		return false;
	}

	/** Closes a window as its close button does, without waiting: the program decides what follows. */
	static void closeLater(final Window window) {
		SwingUtilities.invokeLater(() -> window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING)));
	}

	/** A field of the running program, e.g. a tool window's text field or running process. */
	@SuppressWarnings("unchecked")
	static <T> T field(Object owner, String name) throws Exception {
		java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return (T) f.get(owner);
	}

	/** Waits until no thread of this class runs, e.g. one of the program's tool jobs. */
	static void waitForEnd(final Class<? extends Thread> type) throws Exception {
		waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(type::isInstance));
	}

	/** Runs a command line (ffmpeg, mkfifo, ...) and fails if it fails. */
	static void run(String... command) throws Exception {
		if (new ProcessBuilder(command).inheritIO().start().waitFor() != 0) {
			throw new AssertionError("failed: " + String.join(" ", command));
		}
	}

	/** Selects item in the showing combo box whose first item is first. */
	static void choose(final String first, final Object item) throws Exception {
		final JComboBox<?> combo = component(JComboBox.class,
				c -> c.getItemCount() > 0 && first.equals(String.valueOf(c.getItemAt(0))));
		SwingUtilities.invokeAndWait(() -> combo.setSelectedItem(item));
	}

	/** Clicks the main window's menu item labelled text (in a menu or a submenu). */
	static void menu(VidPlayer player, final String text) throws Exception {
		final List<JMenuItem> found = new ArrayList<JMenuItem>();
		JMenuBar bar = player.getMainFrame().getJMenuBar();
		for (int i = 0; i < bar.getMenuCount(); i++) {
			if (bar.getMenu(i) != null) {
				collect(bar.getMenu(i), text, found);
			}
		}
		SwingUtilities.invokeAndWait(() -> found.get(0).doClick());
	}

	private static void collect(JMenu menu, String text, List<JMenuItem> found) {
		for (Component c : menu.getMenuComponents()) {
			if (c instanceof JMenu) {
				collect((JMenu) c, text, found);
			} else if (c instanceof JMenuItem && text.equals(((JMenuItem) c).getText())) {
				found.add((JMenuItem) c);
			}
		}
	}

	/** Empties a folder of the working folder (jobs, media), keeping its subfolders. */
	static void clear(String folder) {
		File[] files = new File(folder).listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			files[i].delete();
		}
	}

	/** ffprobe's "codec,width,height" of each stream and the duration, one line each. */
	static String probe(String file) throws Exception {
		Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries",
				"stream=codec_name,width,height:format=duration", "-of", "csv=p=0", file).start();
		String out = new String(p.getInputStream().readAllBytes()).trim();
		p.waitFor();
		return out;
	}

	/** Polls until the condition gives a value other than null or false (60 s at most). */
	static <T> T waitFor(Callable<T> condition) throws Exception {
		return waitFor(60, condition);
	}

	/** Same, for at most the given number of seconds. */
	static <T> T waitFor(int seconds, Callable<T> condition) throws Exception {
		for (int i = 0; i < seconds * 10; i++) {
			T value = condition.call();
			if (value != null && !Boolean.FALSE.equals(value)) {
				return value;
			}
			Thread.sleep(100);
		}
		throw new AssertionError("timed out");
	}

	/** Makes a test clip with ffmpeg: a moving picture with a tone, of the given length. */
	static File clip(File folder, String name, int seconds, String... options) throws Exception {
		File out = new File(folder, name);
		java.util.List<String> cmd = new java.util.ArrayList<String>(java.util.Arrays.asList("ffmpeg", "-nostdin",
				"-v", "error", "-y", "-f", "lavfi", "-i", "testsrc=duration=" + seconds + ":size=320x240:rate=25",
				"-f", "lavfi", "-i", "sine=duration=" + seconds));
		cmd.addAll(java.util.Arrays.asList(options));
		cmd.add(out.getPath());
		if (new ProcessBuilder(cmd).inheritIO().start().waitFor() != 0) {
			throw new AssertionError("ffmpeg failed for " + name);
		}
		return out;
	}
}
