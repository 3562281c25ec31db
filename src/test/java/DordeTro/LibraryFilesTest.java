package DordeTro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/**
 * Edit > Organize library moves the files into the media folder and the rows follow them;
 * File > Choose media folder stores the folder in resources/config.xml and moves the files there;
 * Save, Back up and Export write the library, Import replaces it and refuses a file that is not
 * a library.
 */
public class LibraryFilesTest {

	@Test
	public void organizesChoosesTheMediaFolderAndSavesExportsAndImportsTheLibrary() throws Exception {
		File dir = Files.createTempDirectory("files").toFile();
		final String name = "Summer Trip " + dir.getName();
		final VidPlayer player = ProgramRun.startWith(new String[] { "0|" + ProgramRun.clip(dir, "trip.avi", 1)
				+ "|" + name });
		final DroppableTable table = player.getVideoListTable();
		ProgramRun.command(player, "organizeLibrary");
		assertEquals(new File("media/Clips/" + name + ".avi").getCanonicalFile(),
				new File(table.getTableModel().getVideoPath(0)).getCanonicalFile());

		File folder = new File(dir, "videos");
		folder.mkdir();
		ProgramRun.commandLater(player, "chooseMediaFolder");
		ProgramRun.choose(folder);
		ProgramRun.waitFor(() -> new String(Files.readAllBytes(new File("resources/config.xml").toPath()))
				.contains("<mediaFolder>" + folder.getPath() + "/</mediaFolder>"));
		assertTrue(new File(folder, "Clips/" + name + ".avi").isFile());
		assertTrue(new File(table.getTableModel().getVideoPath(0)).isFile());

		ProgramRun.command(player, "saveLibrary");
		ProgramRun.command(player, "backupLibrary");
		ProgramRun.commandLater(player, "exportLibrary");
		// the chosen name is cut at its first dot and given ".xml"
		ProgramRun.choose(new File(dir, "export.bak"));
		for (String saved : new String[] { "resources/library.xml", "resources/backedupLibrary.xml",
				dir + "/export.xml" }) {
			assertTrue(saved, ProgramRun.waitFor(() -> new File(saved).isFile()
					&& new String(Files.readAllBytes(new File(saved).toPath())).contains(name)));
		}

		File other = new File(dir, "other.xml");
		Files.write(other.toPath(), "<library><video><type>0</type><id>0</id><path>/v/a.avi</path><name>a</name></video><video><type>0</type><id>1</id><path>/v/b.avi</path><name>b</name></video></library>".getBytes());
		File notes = new File(dir, "notes.xml");
		Files.write(notes.toPath(), "<notes/>".getBytes());
		ProgramRun.commandLater(player, "importLibrary");
		ProgramRun.press("Yes");
		ProgramRun.choose(notes);
		ProgramRun.press("OK");
		assertEquals(1, table.getRowCount());
		ProgramRun.commandLater(player, "importLibrary");
		ProgramRun.press("Yes");
		ProgramRun.choose(other);
		ProgramRun.waitFor(() -> table.getRowCount() == 2);
	}
}
