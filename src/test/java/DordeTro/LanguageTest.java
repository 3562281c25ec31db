package DordeTro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LanguageTest {

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	/**
	 * The choice file lives at a fixed relative path, so its state before the test is kept
	 * and put back afterwards.
	 */
	private byte[] savedChoice;
	private boolean choiceFolderExisted;

	@Before
	public void saveChoice() throws IOException {
		File choice = Language.DEFAULT_LANGUAGE_FILE;
		choiceFolderExisted = choice.getAbsoluteFile().getParentFile().exists();
		savedChoice = choice.exists() ? Files.readAllBytes(choice.toPath()) : null;
	}

	@After
	public void restoreChoice() throws IOException {
		File choice = Language.DEFAULT_LANGUAGE_FILE;
		if (savedChoice != null) {
			Files.write(choice.toPath(), savedChoice);
		} else {
			choice.delete();
			if (!choiceFolderExisted) {
				choice.getAbsoluteFile().getParentFile().delete();
			}
		}
	}

	private File writePack(String name, String entries) throws IOException {
		File pack = temp.newFile(name);
		Files.write(pack.toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
				+ "<!DOCTYPE properties SYSTEM \"http://java.sun.com/dtd/properties.dtd\">\n"
				+ "<properties>\n" + entries + "</properties>\n").getBytes(StandardCharsets.UTF_8));
		return pack;
	}

	/**
	 * A chosen pack gives its texts at the next load; the texts it leaves out stay English.
	 */
	@Test
	public void chosenPackChangesTextsAtNextLoad() throws IOException {
		File pack = writePack("Deutsch.xml", "<entry key=\"fileMenu\">Datei</entry>\n"
				+ "<entry key=\"yes\">Ja</entry>\n");
		Language lang = new Language();
		assertTrue(lang.setDefaultLanguage(pack));

		Language next = new Language();
		next.loadDefault();
		assertEquals("Datei", next.fileMenu);
		assertEquals("Ja", next.yes);
		assertEquals(new Language().editMenu, next.editMenu);
		assertEquals(new Language().no, next.no);
	}

	/**
	 * A file that is not a language pack is refused and leaves the stored choice as it was.
	 */
	@Test
	public void fileThatIsNotAPackIsRefused() throws IOException {
		Language lang = new Language();
		assertTrue(lang.setDefaultLanguage(writePack("Deutsch.xml", "<entry key=\"fileMenu\">Datei</entry>\n")));

		File text = temp.newFile("notes.xml");
		Files.write(text.toPath(), "fileMenu=Fichier".getBytes(StandardCharsets.UTF_8));
		assertFalse(lang.setDefaultLanguage(text));
		assertFalse(lang.setDefaultLanguage(writePack("other.xml", "<entry key=\"colour\">blue</entry>\n")));
		assertFalse(lang.setDefaultLanguage(new File(temp.getRoot(), "missing.xml")));

		lang.loadDefault();
		assertEquals("Datei", lang.fileMenu);
	}

	/**
	 * The pack shipped in languages/ is accepted and changes the menus.
	 */
	@Test
	public void shippedPackIsAccepted() {
		Language lang = new Language();
		assertTrue(lang.setDefaultLanguage(new File("languages/Deutsch.xml")));
		lang.loadDefault();
		assertNotEquals(new Language().fileMenu, lang.fileMenu);
	}
}
