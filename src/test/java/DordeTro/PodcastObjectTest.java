/*
 * Feeds PodcastObject a small RSS 2.0 file from a temporary folder by its file URL and checks what
 * printPodcastInfo writes to standard output: the channel title, then each item's title with its
 * enclosure address, for both a video and an audio item.
 */
package DordeTro;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PodcastObjectTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void printsTheFeedTitleAndEachItemWithItsMedia() throws Exception {
		File feed = folder.newFile("feed.xml");
		Files.write(feed.toPath(), ("<?xml version=\"1.0\"?><rss version=\"2.0\"><channel><title>Film Talk</title>"
				+ "<image><title>Logo</title></image>"
				+ "<item><title>One</title><enclosure url=\"http://media.example/1.mp4\" type=\"video/mp4\"/></item>"
				+ "<item><title>Two</title><enclosure url=\"http://media.example/2.mp3\" type=\"audio/mpeg\"/></item>"
				+ "</channel></rss>").getBytes("UTF-8"));

		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		PrintStream out = System.out;
		// System.out is swapped for a buffer so the printed lines can be read back; the finally
		// block restores the real stream even if the call throws, so later output is not lost.
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			new PodcastObject(feed.toURI().toURL().toString()).printPodcastInfo();
		} finally {
			System.setOut(out);
		}
		String text = printed.toString("UTF-8");
		assertTrue(text, text.contains("Podcast: Film Talk"));
		assertTrue(text, text.contains("Item: One - http://media.example/1.mp4"));
		assertTrue(text, text.contains("Item: Two - http://media.example/2.mp3"));
	}
}
