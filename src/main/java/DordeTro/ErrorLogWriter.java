package DordeTro;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Copies messages to standard output and appends them to the bugs log file.
 */
public class ErrorLogWriter {

	private VidPlayer videoPlayer;

	public ErrorLogWriter(VidPlayer videoPlayer) {
		this.videoPlayer = videoPlayer;
	}

	/**
	 * Writes the text to System.out and appends it to the bugs log
	 * 
	 * @param s
	 */
	public void println(Object s) {
		// Forward to System.out
		try {

			// The console copy is written first, so it still appears when the log file cannot be
			// opened; a null argument throws here.
			System.out.println(s.toString());
			// The file is opened in append mode and closed on each call, so every message reaches
			// the file at once.
			PrintWriter pw = new PrintWriter(new FileWriter(videoPlayer.bugsLog, true));
			pw.println(s.toString());
			pw.close();
		} catch (IOException e) {
			// Couldn't write log file
			e.printStackTrace();
		}

	}

	/**
	 * Writes the text to System.out and appends it to the bugs log
	 * 
	 * @param s
	 */
	public void print(Object s) {
		// Forward to System.out
		try {

			System.out.print(s.toString());
			PrintWriter pw = new PrintWriter(new FileWriter(videoPlayer.bugsLog, true));
			pw.print(s.toString());
			pw.close();
		} catch (IOException e) {
			// Couldn't write log file
			e.printStackTrace();
		}

	}

	/**
	 * Writes a line break to System.out and appends it to the bugs log
	 */
	public void println() {
		// Forward to System.out
		try {

			System.out.println();
			PrintWriter pw = new PrintWriter(new FileWriter(videoPlayer.bugsLog, true));
			pw.println();
			pw.close();
		} catch (IOException e) {
			// Couldn't write log file
			e.printStackTrace();
		}

	}

}
