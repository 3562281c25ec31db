package DordeTro;

import static org.junit.Assert.assertEquals;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Enter on a row plays the video in the built-in mplayer from its stored position, and the
 * position is stored when it ends; the next video is driven by the control window; after File > Choose media player a
 * double-click on a grid tile starts that player. The organized file's name holds spaces.
 */
public class PlaybackTest {

	@Test
	public void playsInTheBuiltInPlayerAndInTheChosenOne() throws Exception {
		final File dir = Files.createTempDirectory("play").toFile();
		final VidPlayer player = ProgramRun.startWith(new String[] { "0|" + ProgramRun.clip(dir, "night.avi", 3)
				+ "|Night Trip " + dir.getName() + "|<position>40</position>" });
		final DroppableTable table = player.getVideoListTable();
		ProgramRun.command(player, "organizeLibrary");
		final VideoObject video = table.getVideoLibrary().getVideosList()[0];
		play(table);
		final JSlider seekBar = ProgramRun.waitFor(() -> (JSlider) ProgramRun.named(null, JSlider.class));
		ProgramRun.waitFor(() -> video.getPosition() != 40);
		final int end = seekBar.getValue();
		play(table);
		ProgramRun.waitFor(() -> seekBar.getValue() != end);
		control("pauseButton");
		final int paused = seekBar.getValue();
		Thread.sleep(600);
		assertEquals(paused, seekBar.getValue());
		control("playButton");
		ProgramRun.waitFor(() -> seekBar.getValue() != paused);
		control("stopButton");
		assertEquals(0, seekBar.getValue());
		control("playButton");
		control("smallJumpForwardButton");
		ProgramRun.waitFor(() -> ProcessHandle.current().descendants()
				.noneMatch(p -> p.info().command().orElse("").contains("mplayer")));

		File script = new File(dir, "player.sh");
		Files.write(script.toPath(), ("#!/bin/sh\necho \"$1\" > " + dir + "/played\n").getBytes());
		script.setExecutable(true);
		ProgramRun.commandLater(player, "updateVLC");
		ProgramRun.choose(script);
		ProgramRun.command(player, "viewModeGrid");
		final GridPictureFrame tile = ProgramRun.waitFor(() -> (GridPictureFrame) ProgramRun.named(null, GridPictureFrame.class));
		SwingUtilities.invokeAndWait(() -> tile.mouseClicked(new MouseEvent(tile, MouseEvent.MOUSE_CLICKED,
				System.currentTimeMillis(), 0, 5, 5, 2, false, MouseEvent.BUTTON1)));
		File played = new File(dir, "played");
		ProgramRun.waitFor(() -> played.length() > 0);
		assertEquals(new File(video.getVideoPath()).getCanonicalPath(),
				new File(new String(Files.readAllBytes(played.toPath())).trim()).getCanonicalPath());
	}

	/** Enter on the first row. */
	private static void play(final DroppableTable table) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			table.setRowSelectionInterval(0, 0);
			table.getActionMap().get("enterPressed").actionPerformed(new ActionEvent(table, 0, "enter"));
		});
	}

	/** Presses the control window's button of that name. */
	private static void control(String name) throws Exception {
		final JButton button = (JButton) ProgramRun.named(name, JButton.class);
		SwingUtilities.invokeAndWait(() -> button.doClick());
	}
}
