package DordeTro;
import java.awt.event.ActionListener;
import java.awt.event.ComponentListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionListener;

public class VidPlayer implements ActionListener, WindowListener, ComponentListener, PropertyChangeListener, ItemListener, ChangeListener, ListSelectionListener, MouseListener, KeyListener {
	private boolean conversionCancelled = false;
	private ConversionProfile currentConvProf;
	private DroppableTable videosListTable;
	private File currentLogFile;
	private int exitValue;
	private JLabel conversionTitle;
	private JTextAreaExtended conversionLogList = new JTextAreaExtended();
	private JTextField createDVDInfo, lastLineField;
	private long startTime;
	private Process convertingProcess, createDVDProcess;
	private Runtime convertingRT = Runtime.getRuntime();
	private String inputHandlerMessages = "", outputFileName = "";
	private VideoObject currentVideoToConvert;
	public boolean bugsLogChanged = false;
	public ErrorLogWriter errorLogWriter;

	/**
	 * Writes a dvdauthor XML list from inputFiles and runs dvdauthor on it to build DVD folders
	 * under the media folder. Does nothing and returns true while createDVDProcess is still set.
	 * Returns false if the wait is interrupted or dvdauthor exits non-zero.
	 */
	public boolean createDVD(ArrayList<String> inputFiles) {
		boolean toReturn = true;
		try {
			if (createDVDProcess == null) {
				String xmlFileName = videosListTable.getVideoLibrary().getMediaFolder() + "DVD" + 1 + ".xml";
				// Appends "(1)" until the name is free, e.g. DVD1.xml, then DVD1(1).xml, then
				// DVD1(1)(1).xml, so an existing file is never overwritten.
				while (new File(xmlFileName).exists()) {
					xmlFileName = videosListTable.getVideoLibrary().getMediaFolder() + Utils.getNameWithoutExtension(
							new File(xmlFileName)) + "(1)" + ".xml";
				}
				try {
					PrintWriter pw = new PrintWriter(new FileWriter(xmlFileName));
					pw.println("<dvdauthor>");
					pw.println("<vmgm/>");
					pw.println("<titleset>");
					pw.println("<titles>");
					pw.println("<pgc>");
					for (int i = 0; i < inputFiles.size(); i++) {
						// file names are escaped so they cannot break the XML attribute
						String inputFile = inputFiles.get(i);
						if (inputFile != null) {
							// & is replaced first. Replacing it after the others would turn &lt;
							// into &amp;lt;.
							inputFile = inputFile.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;")
									.replace(">", "&gt;");
						}
						// Every file becomes one vob entry inside a single pgc, in the order of
						// inputFiles.
						pw.print("<vob file=\"" + inputFile + "\"/>");
					}
					pw.println("</pgc>");
					pw.println("</titles>");
					pw.println("</titleset>");
					pw.println("</dvdauthor>");
					pw.close();
				} catch (IOException ioe) {
					bugsLogChanged = true;
					ioe.printStackTrace();
				}

				// confirm that folder does not exists to create it
				String dvdAuthorFolder = videosListTable.getVideoLibrary().getMediaFolder() + "DVD" + 1;
				// Same "(1)" suffixing as the XML name, e.g. DVD1, then DVD1(1). dvdauthor is
				// given a folder that does not exist yet.
				while (new File(dvdAuthorFolder).exists()) {
					dvdAuthorFolder = dvdAuthorFolder + "(1)";
				}
				createDVDInfo.setText("Creating DVD Folders...");

				List<String> command = new ArrayList<String>();
				command.add(".\\resources\\dvdauthor\\" + "dvdauthor.exe");
				command.add("-o");
				command.add(dvdAuthorFolder);
				command.add("-x");
				command.add(xmlFileName);
				// The joined string is only logged. exec receives the list itself, so each element
				// reaches the tool as one argument with no shell parsing, and paths with spaces
				// need no quoting.
				String s = String.join(" ", command);
				errorLogWriter.println("Threads: " + videosListTable.getVideoLibrary().getThreads());
				errorLogWriter.println("command: " + s);
				createDVDProcess = convertingRT.exec(command.toArray(new String[0]));

				// any error message?
				new InputHandler(createDVDProcess.getErrorStream(), "Error Stream", 12).start();

				// any output?
				new InputHandler(createDVDProcess.getInputStream(), "Output Stream", 12).start();

				// Both child output streams are drained by the handler threads started above.
				// Without them the child can block on a full pipe, and waitFor would never return.
				try {
					createDVDProcess.waitFor();
				} catch (InterruptedException ie) {
					bugsLogChanged = true;
					ie.printStackTrace();
					errorLogWriter.println("process interrupted");
					toReturn = false;
					if (createDVDProcess != null) {
						createDVDProcess.destroy();
					}
					createDVDProcess = null;
				}
				exitValue = createDVDProcess.exitValue();
				// The XML list is removed once dvdauthor has ended, whatever its exit value.
				new File(xmlFileName).delete();

				if (exitValue != 0) {
					toReturn = false;
					createDVDInfo.setText("Error while creating DVD Folders...");
					if (createDVDProcess != null) {
						createDVDProcess.destroy();
					}
					createDVDProcess = null;
				} else {
					createDVDInfo.setText("DVD Folders created...");
				}
				if (createDVDProcess != null) {
					createDVDProcess.destroy();
				}
				createDVDProcess = null;
			}
		} catch (Exception e) {
			bugsLogChanged = true;
			errorLogWriter.println(e);
		}
		return toReturn;
	}

	/**
	 * Splits arguments on whitespace and adds each piece as its own argument, e.g. "-vf scale -ovc
	 * lavc" adds four. Null or blank input adds nothing. Quotes are not interpreted, so no single
	 * argument produced here can contain a space.
	 */
	private static void addArguments(List<String> command, String arguments) {
		if (arguments == null) {
			return;
		}
		StringTokenizer st = new StringTokenizer(arguments);
		while (st.hasMoreTokens()) {
			command.add(st.nextToken());
		}
	}

	/**
	 * Converts currentVideoToConvert in three stages: mencoder writes a video-only AVI, mplayer
	 * writes the audio as PCM, and ffmpeg muxes both into the profile's extension in the media
	 * folder. Each stage runs only if the previous one exited with 0. Otherwise
	 * conversionCancelled is set and the intermediate files are deleted.
	 */
	public void encoding3GP() {
		try {
			String s = "";
			List<String> command;
			String avi = videosListTable.getVideoLibrary().getMediaFolder() + Utils.getNameWithoutExtension(
					new File(currentVideoToConvert.getVideoPath())) + ".avi";
			while (new File(avi).exists()) {
				avi = videosListTable.getVideoLibrary().getMediaFolder() + Utils.getNameWithoutExtension(new File(avi))
						+ "(1)" + ".avi";
			}

			conversionTitle.setText("Encoding video (single pass)...");
			lastLineField.setText("Encoding video (single pass)...");

			conversionLogList.addLine("------------------------------");
			conversionLogList.addLine("Starting video single pass encoding");
			conversionLogList.addLine(ConversionProfile.getStringProfileQuality(currentConvProf.getQualitySetting()));
			conversionLogList.addLine("------------------------------");
			conversionLogList.setText(conversionLogList.getText() + "\n");

			command = new ArrayList<String>();
			command.add("./resources/mplayer/" + "mencoder.exe");
			command.add(currentConvProf.getSourceVideoToConvert());
			// -nosound keeps this pass video-only. The audio comes from the separate mplayer pass.
			command.add("-nosound");
			addArguments(command, currentConvProf.getFirstPassVideoFlags());
			command.add("-o");
			command.add(avi);
			s = String.join(" ", command);

			// Starting video pass

			errorLogWriter.println("Threads: " + videosListTable.getVideoLibrary().getThreads());
			errorLogWriter.println("command: " + s);
			// The command is appended to the current log file, so earlier entries stay in it.
			PrintWriter pw = new PrintWriter(new FileWriter(currentLogFile, true));
			pw.println();
			pw.println(s);
			pw.println("--------------------------------------------------");
			pw.println();
			pw.close();
			convertingProcess = convertingRT.exec(command.toArray(new String[0]));

			// any error message?
			new InputHandler(convertingProcess.getErrorStream(), "Error Stream", 8).start();

			// any output?
			new InputHandler(convertingProcess.getInputStream(), "Output Stream", 8).start();

			try {
				convertingProcess.waitFor();
			} catch (InterruptedException e) {
				bugsLogChanged = true;
				// Rethrown as IOException so the outer catch logs it. The remaining stages are
				// skipped and their files are not deleted.
				throw new IOException("process interrupted");
			}
			exitValue = convertingProcess.exitValue();
			conversionLogList.addLine(inputHandlerMessages);
			// Cleared after being logged, so the next stage's log entry holds only its own
			// messages.
			inputHandlerMessages = "";
			if (exitValue == 0) { // we go to the audio pass
				conversionLogList.addLine("------------------------------");
				conversionLogList.addLine("Finished encoding video pass");
				conversionLogList.addLine(
						ConversionProfile.getStringProfileQuality(currentConvProf.getQualitySetting()) + "\n");
				conversionLogList.addLine("------------------------------");
				conversionLogList.setText(conversionLogList.getText() + "\n");
				// startTime is not reset between stages, so each reported time counts from the
				// same start and includes the earlier stages.
				String timeTaken = getTimeTaken(startTime, System.currentTimeMillis());
				errorLogWriter.println("Time taken for video pass " + timeTaken);
				conversionLogList.addLine("Time taken for video pass " + timeTaken);
				errorLogWriter.println("Done video pass");

				conversionTitle.setText("Encoding audio...");
				lastLineField.setText("Encoding audio...");

				conversionLogList.addLine("------------------------------");
				conversionLogList.addLine("Starting audio encoding");
				conversionLogList.addLine(ConversionProfile.getStringProfileQuality(currentConvProf.getQualitySetting()));
				conversionLogList.addLine("------------------------------");
				conversionLogList.setText(conversionLogList.getText() + "\n");

				// Unlike the video file, this name has no media folder prefix, so it resolves
				// against the working directory.
				String pcm = Utils.getNameWithoutExtension(new File(currentVideoToConvert.getVideoPath())) + ".avi";
				s = "";
				while (new File(pcm).exists()) {
					pcm = Utils.getNameWithoutExtension(new File(pcm)) + "(1)" + ".avi";
				}

				command = new ArrayList<String>();
				command.add("./resources/mplayer/" + "mplayer.exe");
				// Without a separate audio file, the source itself is decoded with video output
				// disabled. For a vob source, a non-empty DVD language is passed to -aid to select
				// the audio stream.
				if (currentConvProf.getAudioFile().equals("")) {
					command.add(currentConvProf.getSourceVideoToConvert());
					command.add("-vc");
					command.add("null");
					command.add("-vo");
					command.add("null");
					if (Utils.getExtension(new File(currentVideoToConvert.getVideoPath())).equals("vob")) {
						if (!currentConvProf.getDVDAudioLanguage().equals("")) {
							command.add("-aid");
							command.add(currentConvProf.getDVDAudioLanguage());
						}
					}
				} else {
					command.add(currentConvProf.getAudioFile());
					command.add("-vc");
					command.add("null");
					command.add("-vo");
					command.add("null");
				}
				command.add("-ao");
				command.add("pcm:fast:file=" + pcm);

				addArguments(command, currentConvProf.getFirstPassAudioFlags());
				// -fps is passed only when the profile has a source framerate.
				if (!currentConvProf.getSourceFramerate().equals("")) {
					command.add("-fps");
					command.add(currentConvProf.getSourceFramerate());
				}
				s = String.join(" ", command);

				errorLogWriter.println("Threads: " + videosListTable.getVideoLibrary().getThreads());
				errorLogWriter.println("command: " + s);
				convertingProcess = convertingRT.exec(command.toArray(new String[0]));

				// any error message?
				new InputHandler(convertingProcess.getErrorStream(), "Error Stream", 9).start();

				// any output?
				new InputHandler(convertingProcess.getInputStream(), "Output Stream", 9).start();

				try {
					convertingProcess.waitFor();
				} catch (InterruptedException e) {
					bugsLogChanged = true;
					throw new IOException("process interrupted");
				}
				exitValue = convertingProcess.exitValue();
				conversionLogList.addLine(inputHandlerMessages);
				inputHandlerMessages = "";
				if (exitValue == 0) { // we go to muxing
					conversionLogList.addLine("------------------------------");
					conversionLogList.addLine("Finished encoding audio pass");
					conversionLogList.addLine(
							ConversionProfile.getStringProfileQuality(currentConvProf.getQualitySetting()) + "\n");
					conversionLogList.addLine("------------------------------");
					conversionLogList.setText(conversionLogList.getText() + "\n");
					timeTaken = getTimeTaken(startTime, System.currentTimeMillis());
					errorLogWriter.println("Time taken for audio pass " + timeTaken);
					conversionLogList.addLine("Time taken for audio pass " + timeTaken);
					errorLogWriter.println("Done audio pass");

					conversionTitle.setText("Muxing to 3gp...");
					lastLineField.setText("Muxing to 3gp...");

					conversionLogList.addLine("------------------------------");
					conversionLogList.addLine("Starting muxing");
					conversionLogList.addLine(
							ConversionProfile.getStringProfileQuality(currentConvProf.getQualitySetting()));
					conversionLogList.addLine("------------------------------");
					conversionLogList.setText(conversionLogList.getText() + "\n");
					outputFileName = "";
					String ext = "." + currentConvProf.getExtension();
					outputFileName = videosListTable.getVideoLibrary().getMediaFolder() + Utils.getNameWithoutExtension(
							new File(currentVideoToConvert.getVideoPath())) + ext;
					while (new File(outputFileName).exists()) {
						outputFileName = videosListTable.getVideoLibrary().getMediaFolder() + Utils
								.getNameWithoutExtension(new File(outputFileName)) + "(1)" + ext;
					}
					command = new ArrayList<String>();
					command.add("./resources/ffmpeg/ffmpeg.exe");
					command.add("-i");
					command.add(avi);
					command.add("-i");
					command.add(pcm);
					addArguments(command, currentConvProf.getFFScale());
					addArguments(command, currentConvProf.getFF3GPSettings());
					command.add(outputFileName);
					s = String.join(" ", command);

					errorLogWriter.println("Threads: " + videosListTable.getVideoLibrary().getThreads());
					errorLogWriter.println("command: " + s);
					convertingProcess = convertingRT.exec(command.toArray(new String[0]));

					// any error message?
					new InputHandler(convertingProcess.getErrorStream(), "Error Stream", 10).start();
					// any output?
					new InputHandler(convertingProcess.getInputStream(), "Output Stream", 10).start();

					try {
						convertingProcess.waitFor();
					} catch (InterruptedException e) {
						bugsLogChanged = true;
						throw new IOException("process interrupted");
					}

					exitValue = convertingProcess.exitValue();
					if (exitValue == 0) {
						conversionLogList.addLine("------------------------------");
						conversionLogList.addLine("Finished muxing to 3gp");
						conversionLogList.addLine(
								ConversionProfile.getStringProfileQuality(currentConvProf.getQualitySetting()) + "\n");
						conversionLogList.addLine("------------------------------");
						conversionLogList.setText(conversionLogList.getText() + "\n");
						timeTaken = getTimeTaken(startTime, System.currentTimeMillis());
						errorLogWriter.println("Time taken for muxing " + timeTaken);
						conversionLogList.addLine("Time taken for muxing " + timeTaken);
						errorLogWriter.println("Done muxing");
					} else {
						conversionCancelled = true;
					}
					conversionLogList.addLine(inputHandlerMessages);
					inputHandlerMessages = "";
					new File(pcm).delete();
					new File(avi).delete();
				} else {
					conversionCancelled = true;
					new File(pcm).delete();
					new File(avi).delete();
					new File(outputFileName).delete();
				}
			} else {
				conversionCancelled = true;
				new File(avi).delete();
				new File(outputFileName).delete();
			}
		} catch (Exception e) {
			bugsLogChanged = true;
			errorLogWriter.println(e);
		}
	}
}
