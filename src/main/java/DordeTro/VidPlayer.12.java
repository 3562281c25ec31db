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
import java.util.Collections;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionListener;

/**
 * Listener for the window's events. The conversion methods share state through fields: the current
 * video, its profile, the output name and the crop settings.
 */
public class VidPlayer implements ActionListener,
								  WindowListener,
								  ComponentListener,
								  PropertyChangeListener,
								  ItemListener,
								  ChangeListener,
								  ListSelectionListener,
								  MouseListener,
								  KeyListener {

	// *** vars for video conversion ***

	private JTextAreaExtended conversionLogList = new JTextAreaExtended();
	private JTextField lastLineField;
	private JLabel conversionTitle;
	private Process convertingProcess;
	private Runtime convertingRT = Runtime.getRuntime();
	/**
	 * Set by the first pass and reused by the second pass and by the library add. It is nulled
	 * after the library is saved.
	 */
	private String outputFileName = "";
	private int exitValue;
	/**
	 * Set when an encoder exits with a nonzero code.
	 */
	private boolean conversionCancelled = false;
	private ArrayList<String> availableLanguages = new ArrayList<String>();
	private CropSettings manualCropSettings;
	private float monitorAR;
	private float outputVideoAR;
	private DroppableTable videosListTable;
	private VideoObject currentVideoToConvert;
	private ConversionProfile currentConvProf;
	/**
	 * Null means the detected videoConvertingFPS is used.
	 */
	private String frameRate = null;
	private File currentLogFile;
	// for getting video info
	private String videoConvertingFPS;
	private String videoConvertingWidth;
	private String videoConvertingAspect;
	
	/**
	 * Set whenever an exception or interrupt is written to the error log.
	 */
	public boolean bugsLogChanged = false;
	public ErrorLogWriter errorLogWriter;
	
	public Language lang = new Language();

	// will do first pass encoding and output progress to windows
	public void firstPassEncoding() throws Exception {
		try {

			conversionTitle.setText("Encoding first pass...");
			conversionLogList.addLine("------------------------------");
			conversionLogList.addLine("Starting first pass encoding");
			conversionLogList.addLine(ConversionProfile.getStringProfileQuality(currentConvProf.getQualitySetting()));
			conversionLogList.addLine("------------------------------");
			conversionLogList.setText(conversionLogList.getText()+"\n");
			
			outputFileName = "";
			// add 1st pass command options depending on the profile
			String pass1 = "";
			String suffix = "."+currentConvProf.getExtension();	// add extension of profile

			// set file name for output file in the media folder
			outputFileName = videosListTable.getVideoLibrary().getMediaFolder()+Utils.getNameWithoutExtension(new File(currentVideoToConvert.getVideoPath()))+suffix;
			
			// make sure this name is unique, add (1) to it if it exists
			while (new File(outputFileName).exists()) {
				// Each pass strips only the last extension and appends another "(1)", so the names
				// go movie.avi, movie(1).avi, movie(1)(1).avi rather than counting up. The media
				// folder string is joined directly to the name, so it must end with a path
				// separator.
				outputFileName = videosListTable.getVideoLibrary().getMediaFolder()+Utils.getNameWithoutExtension(new File(outputFileName))+"(1)"+suffix;
			}
			errorLogWriter.println("will output here: "+outputFileName+" on the second pass");

			ArrayList<String> command1 = new ArrayList<String>();
			// create command for: first pass:
			if (((currentConvProf.getQualitySetting() == ConversionProfile.H264) ||
					(currentConvProf.getQualitySetting() == ConversionProfile.H264_CUSTOM)	)) {
				pass1 = "\""+currentConvProf.getProgram()+"\""+" "+"\""+currentConvProf.getSourceVideoToConvert()+"\""+" "; 
				command1.add(currentConvProf.getProgram());
				command1.add(currentConvProf.getSourceVideoToConvert());
				// if import audio specified, add as option to first
				if ((currentConvProf.getAudioFile() != null) && (! currentConvProf.getAudioFile().equals(""))) {
					pass1 += "-audiofile \""+currentConvProf.getAudioFile()+"\" ";
					command1.add("-audiofile");
					command1.add(currentConvProf.getAudioFile());
				}
				// if DVD specified, and audio options for dvd are selected, add them here
				if ((Utils.getExtension(new File(currentVideoToConvert.getVideoPath())).equals("vob")) &&
						(! currentConvProf.getDVDAudioLanguage().equals(""))) {
					
					// The extension check is case-sensitive, so only a lower-case "vob" adds the
					// audio language.
					pass1 += " -aid " + currentConvProf.getDVDAudioLanguage() + " ";
					addOptions(command1, " -aid " + currentConvProf.getDVDAudioLanguage() + " ");
				}

				pass1+=currentConvProf.getFirstPassAudioFlags();
				pass1+= " "+currentConvProf.getFirstPassVideoFlags();
				addOptions(command1, currentConvProf.getFirstPassAudioFlags()+" "+currentConvProf.getFirstPassVideoFlags());
				pass1+=" -o \""+outputFileName+"\"";
				command1.add("-o");
				command1.add(outputFileName);
			}

			// Mencoder
			else if (currentConvProf.getQualitySetting() == ConversionProfile.MENCODER) {				
				pass1 = "\""+currentConvProf.getProgram()+"\""+" "+"\""+currentConvProf.getSourceVideoToConvert()+"\""+" ";
				command1.add(currentConvProf.getProgram());
				command1.add(currentConvProf.getSourceVideoToConvert());
				if ((currentConvProf.getAudioFile() != null)&&(! currentConvProf.getAudioFile().equals(""))) {
					pass1 += "-audiofile \""+currentConvProf.getAudioFile()+"\" ";
					command1.add("-audiofile");
					command1.add(currentConvProf.getAudioFile());
				}
				// if DVD specified, and audio options for dvd are selected, add them here
				if ((Utils.getExtension(new File(currentVideoToConvert.getVideoPath())).equals("vob")) &&
						(! currentConvProf.getDVDAudioLanguage().equals(""))) {
					pass1 += " -aid " + currentConvProf.getDVDAudioLanguage() + " ";
					addOptions(command1, " -aid " + currentConvProf.getDVDAudioLanguage() + " ");
				}
				// The MENCODER first pass uses only the video flags; no audio flags are added.
				String options1 = currentConvProf.getFirstPassVideoFlags();
				if (currentConvProf.isMultiThreading())
					options1+=videosListTable.getVideoLibrary().getThreads();
				pass1+=options1;
				addOptions(command1, options1);
				pass1+=" -o \""+outputFileName+"\"";
				command1.add("-o");
				command1.add(outputFileName);
			}
			
			// FFMPEG
			else if (currentConvProf.getQualitySetting() == ConversionProfile.FFMPEG) {
				// Options placed before -i apply to the input in ffmpeg, so the source frame rate
				// must come first. The output file is positional and takes no -o.
				pass1 = "\""+currentConvProf.getProgram()+"\"";
				command1.add(currentConvProf.getProgram());
				//use source frame rate
				if ((currentConvProf.getSourceFramerate() != null)&&(! currentConvProf.getSourceFramerate().equals(""))) {
					pass1+=" -r "+currentConvProf.getSourceFramerate();
					addOptions(command1, " -r "+currentConvProf.getSourceFramerate());
				}
				pass1+=" -i \""+currentConvProf.getSourceVideoToConvert()+"\"";
				command1.add("-i");
				command1.add(currentConvProf.getSourceVideoToConvert());
				// add audio file is present
				if ((currentConvProf.getAudioFile() != null)&&(! currentConvProf.getAudioFile().equals(""))) {
					pass1+=" -i \""+currentConvProf.getAudioFile()+"\"";
					command1.add("-i");
					command1.add(currentConvProf.getAudioFile());
				}
				// Audio, video and thread flags are joined with no separator, so each flag string
				// must carry its own spacing.
				String options1 = " "+currentConvProf.getFirstPassAudioFlags();
				options1+=currentConvProf.getFirstPassVideoFlags();
				if (currentConvProf.isMultiThreading())
					options1+=videosListTable.getVideoLibrary().getThreads();
				pass1+=options1;
				addOptions(command1, options1);
				pass1+=" \""+outputFileName+"\"";
				command1.add(outputFileName);
			}
			
			// for other profiles:
			else {
				pass1 = "\""+currentConvProf.getProgram()+"\""+" "+"\""+currentConvProf.getSourceVideoToConvert()+"\""+" ";
				command1.add(currentConvProf.getProgram());
				command1.add(currentConvProf.getSourceVideoToConvert());
				// if import audio specified, add as option to first 
				if ((currentConvProf.getAudioFile() != null)&&(! currentConvProf.getAudioFile().equals(""))) {
					pass1 += "-audiofile \""+currentConvProf.getAudioFile()+"\" ";
					command1.add("-audiofile");
					command1.add(currentConvProf.getAudioFile());
				}
				// if DVD specified, and audio options for dvd are selected, add them here
				if ((Utils.getExtension(new File(currentVideoToConvert.getVideoPath())).equals("vob")) &&
						(! currentConvProf.getDVDAudioLanguage().equals(""))) {
				pass1 += " -aid " + currentConvProf.getDVDAudioLanguage() + " ";
				addOptions(command1, " -aid " + currentConvProf.getDVDAudioLanguage() + " ");
				}
				String options1 = currentConvProf.getFirstPassAudioFlags();
				// For these profiles the thread option is appended whether or not multithreading
				// is enabled.
				options1+=" "+currentConvProf.getFirstPassVideoFlags()+videosListTable.getVideoLibrary().getThreads();
				pass1+=options1;
				addOptions(command1, options1);
				pass1+=" -o \""+outputFileName+"\"";
				command1.add("-o");
				command1.add(outputFileName);
			}

			errorLogWriter.println(pass1);
			// write command to converting log
			PrintWriter logWriter = new PrintWriter(new FileWriter(currentLogFile, true));  // true because in append mode
			logWriter.println();
			logWriter.println("----------------------------");
			logWriter.println("First pass encoding");
			logWriter.println("----------------------------");
			logWriter.println("1st pass command: "+pass1);
			logWriter.println("--------------------------------------------------");
			logWriter.println();
			logWriter.close();

			// Only command1 is executed. pass1 is just the log text, so both must be kept in step
			// by hand. exec with an array runs no shell, so each list element reaches the program
			// as one argument and needs no quoting.
			convertingProcess = convertingRT.exec(command1.toArray(new String[0]));
			// Both output streams are read on their own threads before waitFor. A child process
			// that fills an unread pipe blocks, and waitFor would then never return.
			new InputHandler(convertingProcess.getErrorStream(), "Error Stream", 1).start();
			new InputHandler(convertingProcess.getInputStream(), "Output Stream", 1).start();

			try {
				convertingProcess.waitFor();
			}
			catch (InterruptedException e) {
				bugsLogChanged = true;
				throw new IOException ("process interrupted");
			}
			// A nonzero exit marks the conversion cancelled. These methods only ever set the flag
			// and never clear it.
			exitValue = convertingProcess.exitValue();
			if (exitValue != 0) 
				conversionCancelled = true;
		}
		catch (Exception e) {
			bugsLogChanged = true;
			errorLogWriter.println (e);
		}
	}

	// will do 2nd pass encoding and output progress to window
	public void secondPassEncoding() throws Exception {
		try {
			errorLogWriter.println ("Starting second pass");
			// rename title of dialog to indicate 2nd pass

			conversionTitle.setText("Encoding second pass...");
			conversionLogList.addLine("------------------------------");
			conversionLogList.addLine("Starting second pass encoding");
			conversionLogList.addLine(ConversionProfile.getStringProfileQuality(currentConvProf.getQualitySetting()));
			conversionLogList.addLine("------------------------------");
			conversionLogList.setText(conversionLogList.getText()+"\n");
			conversionTitle.setText("Encoding second pass...");
			// add 2nd pass command options depending on the profile

			String pass2 = "";
			// Builds the command the same way as the first pass, but with the second-pass flags.
			ArrayList<String> command2 = new ArrayList<String>();
			// create command for: second pass:
			if (((currentConvProf.getQualitySetting() == ConversionProfile.H264) ||
					(currentConvProf.getQualitySetting() == ConversionProfile.H264_CUSTOM)	)) {
				pass2 = "\""+currentConvProf.getProgram()+"\""+" "+"\""+currentConvProf.getSourceVideoToConvert()+"\""+" "; 
				command2.add(currentConvProf.getProgram());
				command2.add(currentConvProf.getSourceVideoToConvert());
				// if import audio specified, add as option
				if ((currentConvProf.getAudioFile() != null)&&(! currentConvProf.getAudioFile().equals(""))) {
					pass2 += "-audiofile \""+currentConvProf.getAudioFile()+"\" ";
					command2.add("-audiofile");
					command2.add(currentConvProf.getAudioFile());
				}
				// if DVD specified, and audio options for dvd are selected, add them here
				if ((Utils.getExtension(new File(currentVideoToConvert.getVideoPath())).equals("vob")) &&
						(! currentConvProf.getDVDAudioLanguage().equals(""))) {
					pass2 += " -aid " + currentConvProf.getDVDAudioLanguage() + " ";
					addOptions(command2, " -aid " + currentConvProf.getDVDAudioLanguage() + " ");
				}
				pass2+=currentConvProf.getSecondPassAudioFlags();
				pass2+=" "+currentConvProf.getSecondPassVideoFlags();
				addOptions(command2, currentConvProf.getSecondPassAudioFlags()+" "+currentConvProf.getSecondPassVideoFlags());
				pass2+=" -o \""+outputFileName+"\"";
				command2.add("-o");
				command2.add(outputFileName);
			}

			// Mencoder
			else if (currentConvProf.getQualitySetting() == ConversionProfile.MENCODER) {				
				pass2 = "\""+currentConvProf.getProgram()+"\""+" "+"\""+currentConvProf.getSourceVideoToConvert()+"\""+" ";
				command2.add(currentConvProf.getProgram());
				command2.add(currentConvProf.getSourceVideoToConvert());
				if ((currentConvProf.getAudioFile() != null)&&(! currentConvProf.getAudioFile().equals(""))) {
					pass2 += "-audiofile \""+currentConvProf.getAudioFile()+"\" ";
					command2.add("-audiofile");
					command2.add(currentConvProf.getAudioFile());
				}
				// if DVD specified, and audio options for dvd are selected, add them here
				if ((Utils.getExtension(new File(currentVideoToConvert.getVideoPath())).equals("vob")) &&
						(! currentConvProf.getDVDAudioLanguage().equals(""))) {
					pass2 += " -aid " + currentConvProf.getDVDAudioLanguage() + " ";
					addOptions(command2, " -aid " + currentConvProf.getDVDAudioLanguage() + " ");
				}
				String options2 = currentConvProf.getSecondPassVideoFlags();
				if (currentConvProf.isMultiThreading())
					options2+=videosListTable.getVideoLibrary().getThreads();
				pass2+=options2;
				addOptions(command2, options2);
				pass2+=" -o \""+outputFileName+"\"";
				command2.add("-o");
				command2.add(outputFileName);
			}
			
			// FFMPEG
			else if (currentConvProf.getQualitySetting() == ConversionProfile.FFMPEG) {
				pass2 = "\""+currentConvProf.getProgram()+"\"";
				command2.add(currentConvProf.getProgram());
				//use source frame rate
				if ((currentConvProf.getSourceFramerate() != null)&&(! currentConvProf.getSourceFramerate().equals(""))) {
					pass2+=" -r "+currentConvProf.getSourceFramerate();
					addOptions(command2, " -r "+currentConvProf.getSourceFramerate());
				}
				pass2+=" -i \""+currentConvProf.getSourceVideoToConvert()+"\"";
				command2.add("-i");
				command2.add(currentConvProf.getSourceVideoToConvert());
				// add audio file is present
				if ((currentConvProf.getAudioFile() != null)&&(! currentConvProf.getAudioFile().equals(""))) {
					pass2+=" -i \""+currentConvProf.getAudioFile()+"\"";
					command2.add("-i");
					command2.add(currentConvProf.getAudioFile());
				}
				String options2 = " "+currentConvProf.getSecondPassAudioFlags();
				options2+=currentConvProf.getSecondPassVideoFlags();
				if (currentConvProf.isMultiThreading())
					options2+=videosListTable.getVideoLibrary().getThreads();
				pass2+=options2;
				addOptions(command2, options2);
				pass2+=" \""+outputFileName+"\"";
				command2.add(outputFileName);
			}

			else {
				pass2 = "\""+currentConvProf.getProgram()+"\""+" "+"\""+currentConvProf.getSourceVideoToConvert()+"\""+" "; 
				command2.add(currentConvProf.getProgram());
				command2.add(currentConvProf.getSourceVideoToConvert());
				// if import audio specified, add as option
				if ((currentConvProf.getAudioFile() != null)&&(! currentConvProf.getAudioFile().equals(""))) {
					pass2 += "-audiofile \""+currentConvProf.getAudioFile()+"\" ";
					command2.add("-audiofile");
					command2.add(currentConvProf.getAudioFile());
				}
				// if DVD specified, and audio options for dvd are selected, add them here
				if ((Utils.getExtension(new File(currentVideoToConvert.getVideoPath())).equals("vob")) &&
						(! currentConvProf.getDVDAudioLanguage().equals(""))) {
					pass2 += " -aid " + currentConvProf.getDVDAudioLanguage() + " ";
					addOptions(command2, " -aid " + currentConvProf.getDVDAudioLanguage() + " ");
				}
				String options2 = currentConvProf.getSecondPassAudioFlags();
				options2+=" "+currentConvProf.getSecondPassVideoFlags()+videosListTable.getVideoLibrary().getThreads();
				pass2+=options2;
				addOptions(command2, options2);
				pass2+=" -o \""+outputFileName+"\"";
				command2.add("-o");
				command2.add(outputFileName);
			}

			errorLogWriter.println(pass2);
			PrintWriter logWriter = new PrintWriter(new FileWriter(currentLogFile, true));  // true because in append mode
			logWriter.println();
			logWriter.println("----------------------------");
			logWriter.println("Second pass encoding");
			logWriter.println("----------------------------");
			logWriter.println("2nd pass command: "+pass2);
			logWriter.println("--------------------------------------------------");
			logWriter.println();
			logWriter.close();

			errorLogWriter.println("Threads: " +videosListTable.getVideoLibrary().getThreads());

			convertingProcess = convertingRT.exec(command2.toArray(new String[0]));
			new InputHandler(convertingProcess.getErrorStream(), "Error Stream", 1).start();
			new InputHandler(convertingProcess.getInputStream(), "Output Stream", 1).start();
			try {
				convertingProcess.waitFor();
			}
			catch (InterruptedException e) {
 				bugsLogChanged = true;
				throw new IOException ("process interrupted");
			}
			exitValue = convertingProcess.exitValue();
			errorLogWriter.println("exit val: "+exitValue);
			if (exitValue != 0)
				conversionCancelled = true;
		}
		catch (Exception e) {
 			bugsLogChanged = true;
			errorLogWriter.println (e);
		}
	}
	/**
	 * Copies the video being converted into a new entry pointing at the output file, saves the
	 * library and adds a table row. Returns false if the video type is unknown or the save fails.
	 */
	public boolean addConvertedVideoToLibrary() {
		VideoObject newEpisode = null;
		boolean addSuccess = true;
		// video types: 0 = clip, 1 = movie, 2 = series
		if (currentVideoToConvert.getVideoType() == 0) {
			newEpisode = new ClipObject((ClipObject)(currentVideoToConvert));
			newEpisode.setFilePath(outputFileName);
			newEpisode.setSelected(false);
		}
		else if (currentVideoToConvert.getVideoType() == 1) {
			newEpisode = new MovieObject((MovieObject)(currentVideoToConvert));
			newEpisode.setFilePath(outputFileName);
			newEpisode.setSelected(false);
		}
		else if (currentVideoToConvert.getVideoType() == 2) {
			newEpisode = new SeriesObject((SeriesObject)(currentVideoToConvert));
			newEpisode.setFilePath(outputFileName);
			newEpisode.setSelected(false);
		}
		else errorLogWriter.println("Video type not recognized");
		if (newEpisode != null) {
			// add file to library.xml
			videosListTable.getVideoLibrary().addNewVideo(newEpisode);
			// Saves to a fixed path relative to the working directory. outputFileName is cleared
			// only after a successful save.
			if (this.getVideoListTable().getVideoLibrary().saveLibraryXml(new File("./resources/library.xml")) == true) {
				outputFileName = null;
				displayMessage (-1, lang.librarySavedSuccessfully);
			}
			else {
				displayMessage (-1, lang.libraryCouldNotBeSaved);
				addSuccess = false;
			}
			// add to table
			videosListTable.getTableModel().addValue(newEpisode);
			// The table row is added even when saving failed. The event names the last row, so
			// addValue must append at the end.
			videosListTable.getTableModel().fireTableRowsInserted(videosListTable.getTableModel().getRowCount()-1, 
					videosListTable.getTableModel().getRowCount()-1);
		}
		else {
			displayMessage (-1, lang.problemImportingVideos);
			addSuccess = false;
		}
		return addSuccess;
	}
	/**
	 * The default language is loaded first, so a missing or empty languages folder still leaves
	 * one usable language.
	 */
	public void loadLanguages() {
		// load each xml file in ./languages
		// first set default language
		lang.loadDefault();
		if (new File("languages").exists()) {
			File[] languageFiles = new File("languages").listFiles();
			ArrayList<File> tempLanguages = new ArrayList<File>();
			if (languageFiles.length > 0) {
				for (int i =0 ;i<languageFiles.length;i++) {
					// Subdirectories are skipped, and only files whose extension is exactly "xml"
					// count.
					if (! languageFiles[i].isDirectory()) {
						if ((Utils.getExtension(languageFiles[i]) != null) && Utils.getExtension(languageFiles[i]).equals("xml")) {
							tempLanguages.add(languageFiles[i]);
						}
						else continue;
					}
				}
				// Sorted by path. The names are appended without clearing the list first, so a
				// second call adds duplicates.
				Collections.sort(tempLanguages);
				for (int i = 0;i<tempLanguages.size();i++) {
					availableLanguages.add(Utils.getNameWithoutExtension(tempLanguages.get(i)));
				}
			}
		}
		return;
	}
	public void checkScale() {
		// runs mplayer detection for 100 frames in order to detect scaling
		try {
			errorLogWriter.println ("Checking scale");
			// get aspect
			if (videoConvertingAspect == null) videoConvertingAspect = "";
			String aspect1Part = "-aspect " + videoConvertingAspect;
			String aspect2Part = "";
			// if this is an avi file, divide crop width by crop height and pass this into mplayer
			if (Utils.getExtension(new File(currentVideoToConvert.getVideoPath())).toLowerCase().equals("avi")) {
				// For AVI sources the aspect is the crop width over the crop height, e.g. 720 /
				// 576 = 1.25. Float division by a zero height gives Infinity rather than an
				// exception.
				float newAspect = (manualCropSettings.getCropWidth()*1.0f)/(manualCropSettings.getCropHeight()*1.0f);
				videoConvertingAspect = String.valueOf(newAspect);
				aspect2Part = "-aspect " + videoConvertingAspect;
			}
			lastLineField.setText("Checking crop validity...");
			// The probe decodes only 100 frames, with null video and audio outputs, so no file is
			// written.
			String scalingOptions = " -nocache -noframedrop " +
			aspect2Part  + " -frames 100 -speed 100 -vo null -ao null -monitoraspect "+this.monitorAR+""+
			" -vf"+" crop=" + manualCropSettings.toString()+",scale=-10:-1";
			ArrayList<String> scalingCommand = new ArrayList<String>();
			// The mplayer path is relative to the working directory.
			scalingCommand.add(".\\resources\\mplayer\\mplayer.exe");
			scalingCommand.add(currentConvProf.getSourceVideoToConvert());
			addOptions(scalingCommand, scalingOptions);
			convertingProcess = convertingRT.exec(scalingCommand.toArray(new String[0]));
			// use crop detector to read from input and error stream
			new CropDetecting(convertingProcess.getErrorStream(), "error Stream", 3).start();
			new CropDetecting(convertingProcess.getInputStream(), "Output Stream", 4).start();
			try {
				convertingProcess.waitFor();
			}
			catch (InterruptedException e) {
 				bugsLogChanged = true;
				throw new IOException ("process interrupted");
			}
			// The exit code is only logged and never affects the conversion.
			int scale = convertingProcess.exitValue();
			errorLogWriter.println("Scale exit: "+scale);
		}
		catch (Exception e) {
 			bugsLogChanged = true;
			errorLogWriter.println (e);
		}
	}
	// splits option text into separate arguments, keeping double-quoted parts together
	private static void addOptions(ArrayList<String> command, String options) {
		// Splits option text into separate arguments. Whitespace outside double quotes separates
		// arguments, and the quote characters themselves are dropped. A quoted empty string still
		// yields one empty argument. An unmatched quote keeps the rest of the text, spaces
		// included, as one argument. For example, -vf "crop=1 2" -o gives three arguments: -vf,
		// crop=1 2 and -o. Null or blank text adds nothing.
		if (options == null) return;
		StringBuilder token = new StringBuilder();
		boolean inQuotes = false;
		boolean hasToken = false;
		for (char c : options.toCharArray()) {
			if (c == '"') {
				inQuotes = !inQuotes;
				hasToken = true;
			}
			else if (Character.isWhitespace(c) && !inQuotes) {
				if (hasToken) {
					command.add(token.toString());
					token.setLength(0);
					hasToken = false;
				}
			}
			else {
				token.append(c);
				hasToken = true;
			}
		}
		if (hasToken) command.add(token.toString());
	}
	public void setProfileCropAndScale() throws Exception {
		// The crop is copied in both forms the profile keeps. An explicitly set frameRate
		// overrides the detected videoConvertingFPS.
		currentConvProf.setCrop(manualCropSettings.toString());
		currentConvProf.setFFCrop(manualCropSettings.getCropLeft(), manualCropSettings.getCropRight(), manualCropSettings.getCropTop(), manualCropSettings.getCropBottom());
		// set framerate for thissetting
		if (frameRate == null) currentConvProf.setFrameRate(videoConvertingFPS);
		else currentConvProf.setFrameRate(frameRate);
		// limit the output aspect ratio to a maximum value
		float maxAR = 2.31578f;
		// Caps the output aspect ratio.
		if (this.outputVideoAR > 2.31578) this.outputVideoAR = maxAR;
		// The capped ratio is used only when the profile has none, so a ratio already in the
		// profile takes precedence.
		if (currentConvProf.getAspectRatio().equals(""))
			currentConvProf.setAspectRatio(outputVideoAR +"");
		errorLogWriter.println (manualCropSettings.toStringNice());

		// determine scaled width (rounded to nearest multiple of 16)
		int floorScaledWidth = 0;
		// determine scaled height (rounded to nearest multiple of 16)
		int floorScaledHeight = 0;
		// These custom-size profiles, which include MENCODER and FFMPEG, use the profile's custom
		// width. (w + 8) / 16 * 16 rounds it to the nearest multiple of 16, with halves rounding
		// up: 700 becomes 704 and 712 becomes 720.
		if (
			(( currentConvProf.getQualitySetting() == ConversionProfile.H264_CUSTOM) || 
		    ( currentConvProf.getQualitySetting() == ConversionProfile.XVID_CUSTOM) || 
			( currentConvProf.getQualitySetting() == ConversionProfile.IPOD_AUTO_AVC_CUSTOM) ||
		    ( currentConvProf.getQualitySetting() == ConversionProfile.IPOD_AUTO_CUSTOM) ||
		    ( currentConvProf.getQualitySetting() == ConversionProfile.PHONE_3GP_CUSTOM) ||
			( currentConvProf.getQualitySetting() == ConversionProfile.FLASH_CUSTOM) ||
			( currentConvProf.getQualitySetting() == ConversionProfile.WIN_MEDIA_CUSTOM) ||
			( currentConvProf.getQualitySetting() == ConversionProfile.ZUNE) ||
			( currentConvProf.getQualitySetting() == ConversionProfile.MJPEG_GEN) ||
			( currentConvProf.getQualitySetting() == ConversionProfile.MENCODER) ||
			( currentConvProf.getQualitySetting() == ConversionProfile.FFMPEG) ||
		    ( currentConvProf.getQualitySetting() == ConversionProfile.PSP_AUTO_CUSTOM)||
		    ( currentConvProf.getQualitySetting() == ConversionProfile.PSP_AUTO_AVC_CUSTOM)
			)
		)
		{
			// use custom scaled width
			floorScaledWidth = (currentConvProf.getCustomScaledWidth() +8)/16*16;	// round to nearest multiple of 16
			errorLogWriter.println("getting custom width "+ currentConvProf.getCustomScaledWidth());
		}
		// not a custom profile
		else {
			// The flash presets use fixed widths that are already multiples of 16. Every other
			// preset rounds the detected source width the same way. parseInt throws if that width
			// is null or not numeric.
			if ( currentConvProf.getQualitySetting() == ConversionProfile.FLASH_FAST) {
				floorScaledWidth = 320;	// set 320 as width for fast flash profile
			}
			else if ( currentConvProf.getQualitySetting() == ConversionProfile.FLASH_SLOW) {
				floorScaledWidth = 480;
			}
			else 
				// determine how to scale
				floorScaledWidth = ((Integer.parseInt(videoConvertingWidth) +8)/16*16);
		}

		System.out.println("AR for encoding: "+ currentConvProf.getAspectRatio());
		// round result to a multiple of 16
		floorScaledHeight = ((Math.round(floorScaledWidth/Float.parseFloat(currentConvProf.getAspectRatio())) +8)/16)*16;
		errorLogWriter.println("rounded width: "+floorScaledWidth);
		errorLogWriter.println("rounded height: "+floorScaledHeight);

		// set the auto-width for ipod, psp, etc
		if (currentConvProf.getQualitySetting() == ConversionProfile.PSP_AUTO_CUSTOM)
			currentConvProf.setPSPAutoScale(floorScaledWidth, floorScaledHeight);
		else if (currentConvProf.getQualitySetting() == ConversionProfile.IPOD_AUTO_CUSTOM)
			currentConvProf.setIpodAutoScale(floorScaledWidth, floorScaledHeight);
		else if ((currentConvProf.getQualitySetting() == ConversionProfile.PHONE_3GP) || 
				(currentConvProf.getQualitySetting() == ConversionProfile.PHONE_3GP_CUSTOM))
			currentConvProf.set3GPAutoScale(floorScaledWidth, floorScaledHeight);
		else if ((currentConvProf.getQualitySetting() == ConversionProfile.WIN_MEDIA_CUSTOM) ||
				(currentConvProf.getQualitySetting() == ConversionProfile.ZUNE))
			currentConvProf.setWMVAutoScale(floorScaledWidth, floorScaledHeight);
		// setScale always runs, even after a device-specific auto-scale setter has received the
		// same width and height.
		currentConvProf.setScale(floorScaledWidth, floorScaledHeight);
	}
}
