package DordeTro;

import static org.junit.Assert.assertEquals;

import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The filter lists hide the rows they should and "all" shows them again; a series choice resets
 * the lower lists and their filters; View > Grid mode shows one tile per row, List mode the table.
 */
public class FiltersAndViewTest {

	private static final String SHOW = "<seriesName>%s</seriesName><seasonNo>%s</seasonNo><episodeName>%s</episodeName>";

	@Test
	public void filtersHideRowsAndTheGridShowsATilePerRow() throws Exception {
		final VidPlayer player = ProgramRun.startWith(new String[] { "0|/v/clip.avi|clip",
				"2|/v/a1.avi|a1|" + String.format(SHOW, "Alpha", 1, "a1"),
				"2|/v/a2.avi|a2|" + String.format(SHOW, "Alpha", 2, "a2"),
				"2|/v/b1.avi|b1|" + String.format(SHOW, "Beta", 1, "b1") });
		assertEquals(1, select(player, "VideoType", 1));
		assertEquals(3, select(player, "VideoType", 3));
		assertEquals(2, select(player, "SeriesName", 1));
		// the category choice rebuilds the name list at "All": every show of the category
		assertEquals(3, select(player, "SeriesCategory", 1));
		assertEquals(1, select(player, "SeasonNo", 2));
		// the name choice rebuilds the season list at "All": every season of Beta
		assertEquals(1, select(player, "SeriesName", 2));
		assertEquals("b1", player.getVideoListTable().getValueAt(0, 1));
		assertEquals(4, select(player, "VideoType", 0));

		ProgramRun.command(player, "viewModeGrid");
		ProgramRun.waitFor(() -> ProgramRun.components(GridPictureFrame.class).size() == 4
				&& ProgramRun.named("Progress", JDialog.class) == null);
		ProgramRun.command(player, "viewModeList");
		ProgramRun.waitFor(() -> ProgramRun.components(GridPictureFrame.class).isEmpty() && player.getVideoListTable().isShowing());
	}

	/** Selects the entry of the named filter list as a user does; gives the rows then shown. */
	private static int select(VidPlayer player, String list, int index) throws Exception {
		final JList<?> filter = ProgramRun.waitFor(() -> (JList<?>) ProgramRun.named(list, JList.class));
		SwingUtilities.invokeAndWait(() -> filter.setSelectedIndex(index));
		return player.getVideoListTable().getRowCount();
	}
}
