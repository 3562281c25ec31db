package DordeTro;

import static org.junit.Assert.assertArrayEquals;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CreateDVDDroppableTableTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * dvdauthor gets the paths in the table's order, so other files are left out and the given
	 * order is kept.
	 */
	@Test
	public void takesMpegFilesOnlyInTheUsersOrder() throws Exception {
		VidPlayer vidPlayer = new VidPlayer();
		vidPlayer.lang.loadDefault();
		CreateDVDDroppableTable table = new CreateDVDDroppableTable(vidPlayer);

		File second = folder.newFile("second.mpg");
		File first = folder.newFile("first.mpeg");
		table.importVideoFiles(new File[] { second, folder.newFile("clip.avi"), folder.newFile("clip.mp4"), first });
		assertArrayEquals(new String[] { second.getPath(), first.getPath() },
				table.getTableModel().getVideosPaths());
	}
}
