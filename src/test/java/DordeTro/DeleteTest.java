package DordeTro;

import static org.junit.Assert.assertEquals;

import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Delete selected videos asks first and drops the selected row; the popup's "check selected items"
 * checks rows, and Delete all videos drops the checked ones.
 */
public class DeleteTest {

	@Test
	public void deletesTheSelectedAndTheCheckedVideos() throws Exception {
		final VidPlayer player = ProgramRun.startWith(new String[] { "0|/v/a.avi|a", "0|/v/b.avi|b", "0|/v/c.avi|c",
				"0|/v/d.avi|d" });
		final DroppableTable table = player.getVideoListTable();
		SwingUtilities.invokeAndWait(() -> table.setRowSelectionInterval(0, 0));
		ProgramRun.commandLater(player, "deleteVideo");
		ProgramRun.press("No");
		ProgramRun.commandLater(player, "deleteVideo");
		ProgramRun.press("Yes");
		ProgramRun.waitFor(() -> table.getRowCount() == 3);

		SwingUtilities.invokeAndWait(() -> table.setRowSelectionInterval(1, 2));
		ProgramRun.command(player, "checkSelected");
		ProgramRun.commandLater(player, "deleteAllVideos");
		ProgramRun.press("Yes");
		ProgramRun.waitFor(() -> table.getRowCount() == 1);
		assertEquals("b", table.getVideoLibrary().getVideosList()[0].getVideoName());
	}
}
