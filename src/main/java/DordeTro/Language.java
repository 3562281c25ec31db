/*
 * Keeps every user-interface text in a public, non-static String field whose initial value is the
 * English text, and swaps those values for a language pack's through reflection. getTextFields
 * defines what counts as a text, and both loadDefault and readLanguagePack match pack keys against
 * those field names. setDefaultLanguage checks a pack with readLanguagePack before it writes the
 * pack's path to DEFAULT_LANGUAGE_FILE, and loadDefault later reads that path back. loadDefault
 * first resets every text to English, so calling it again after a different pack is chosen never
 * mixes texts from two packs. The only state shared between calls is that file and the field
 * values of the instance.
 */
package DordeTro;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Properties;

/*
 * Language
 * 
 * Holds every text that the user interface shows. Each text is a public
 * String field whose initial value is the English text, so a new Language
 * can be used straight away.
 * 
 * A language pack is an XML file in the java.util.Properties XML format
 * (./languages/<Name>.xml) with one entry per text, keyed by the field name:
 * 
 *   <?xml version="1.0" encoding="UTF-8"?>
 *   <!DOCTYPE properties SYSTEM "http://java.sun.com/dtd/properties.dtd">
 *   <properties>
 *     <entry key="fileMenu">Datei</entry>
 *   </properties>
 * 
 * The DOCTYPE line is part of that format and must be there. A text that a
 * pack leaves out keeps its English value. The pack chosen as
 * the default is remembered by its path in ./resources/language.txt and is
 * read by loadDefault() at the next start.
 */
public class Language {

	/**
	 * The file that holds the path of the language pack chosen as the default. It is missing
	 * until a pack has been chosen, and then English is used.
	 */
	static final File DEFAULT_LANGUAGE_FILE = new File("resources/language.txt");

	// ------------------------------------------------------------------------------------
	// Menus
	// ------------------------------------------------------------------------------------
	public String fileMenu = "File";
	/**
	 * A text's field name is its key in a pack, so renaming a field leaves the old key in existing
	 * packs unused, and that text falls back to English. Adding a public String field makes it
	 * translatable with no other change, because getTextFields finds it by reflection.
	 */
	public String editMenu = "Edit";
	public String viewMenu = "View";
	public String toolsMenu = "Tools";
	public String convertMenu = "Convert";
	public String languagesMenu = "Languages";
	/**
	 * The Help menu; the conversion profiles window also shows it on its help button followed by
	 * "??".
	 */
	public String helpMenu = "Help";
	public String loadOtherLang = "Load other language";
	public String noLanguagePacksFound = "No language packs found";
	public String mediaPlayerMenu = "Choose media player";
	public String mediaFolderMenu = "Choose media folder";
	public String importVideosMenu = "Import videos";
	public String exitProgramMenu = "Exit";
	public String killProgramMenu = "Force quit";
	public String saveLibraryMenu = "Save library";
	public String exportLibraryMenu = "Export library";
	public String backupLibraryMenu = "Back up library";
	public String importLibraryMenu = "Import library";
	public String importJobsMenu = "Import conversion jobs";
	public String importPodcastMenu = "Import podcast";
	public String gridModeMenu = "Grid view";
	public String listModeMenu = "List view";
	public String refreshAllWindows = "Refresh all windows";
	public String editSelVideoTagMenu = "Edit selected video";
	public String editMultiVideoTagMenu = "Edit multiple videos";
	public String deleteSelectedVideoMenu = "Delete selected videos";
	public String deleteAllVideosMenu = "Delete all videos";
	public String updateAllLibraryInfoMenu = "Update info of all videos";
	public String updateSelectedVideoInfoMenu = "Update info of selected video";
	public String saveAllmp4TagsMenu = "Save tags to all mp4 videos";
	public String saveSelectedmp4TagsMenu = "Save tags to selected mp4 videos";
	public String updateSelectedTVShowInfo = "Update info of selected TV show";
	public String updateAllTVShowsInfo = "Update info of all TV shows";
	public String organizeLibrary = "Organize library";
	public String userReviews = "User reviews";
	public String checkSelectedItems = "Check selected items";
	public String preferencesMenu = "Preferences";
	public String calculatorMenu = "Bitrate calculator";
	public String mergeToolMenu = "Merge videos tool";
	public String audioAmpToolMenu = "Audio amplification tool";
	public String createDVDTool = "Create DVD tool";
	public String addToConversionListMenu = "Add to conversion list";
	public String addAllToConversionListMenu = "Add all to conversion list";
	public String convertSelectedVideosMenu = "Convert videos";
	public String conversionListMenu = "Conversion list";
	public String conversionLogMenu = "Conversion log";
	public String autoShutDownMenu = "When conversions finish";
	public String shutDownDisabledMenu = "Do nothing";
	public String shutDownEnabledMenu = "Shut down the computer";
	public String shutDownRestartMenu = "Restart the computer";
	public String shutDownClose = "Close the program";
	public String donateMenu = "Donate";
	public String donateToolTip = "Support the development of this program with a donation";
	public String tutorialsMenu = "Tutorials";
	public String selectAll = "Select all";
	public String selectNone = "Select none";
	public String selectFiles = "Select files";

	// ------------------------------------------------------------------------------------
	// Common words and buttons
	// ------------------------------------------------------------------------------------
	public String yes = "Yes";
	public String no = "No";
	public String ok = "OK";
	public String cancel = "Cancel";
	public String confirm = "Confirm";
	public String clear = "Clear";
	public String remove = "Remove";
	public String up = "Up";
	public String down = "Down";
	public String next = "Next";
	public String previous = "Previous";
	public String merge = "Merge";
	public String transcode = "Transcode";
	public String warning = "Warning";
	/**
	 * Shown before a file path and " " + existsOverwrite, and also as the File menu of the tools,
	 * so it ends with a space.
	 */
	public String file = "File ";
	public String video = "Video";
	public String audio = "Audio";
	/**
	 * These lowercase nouns complete the progress titles built from the verbs further down, such
	 * as "Loading library", so a translation has to read well after the pack's own verbs.
	 */
	public String library = "library";
	public String gui = "user interface";
	public String mediaFolder = "media folder";
	public String logs = "logs";
	public String jobs = "jobs";
	public String podcasts = "podcasts";
	/**
	 * The field is named update but holds the plural text; a pack entry needs the key "update".
	 */
	public String update = "updates";
	/**
	 * Put between checking and podcasts or update.
	 */
	public String forWord = "for";
	public String computer = "computer";
	public String title = "Title";
	public String genre = "Genre";
	public String artwork = "Artwork";
	/**
	 * Shown before " " + version in the version check message.
	 */
	public String current = "Current";
	/**
	 * Shown before the version number in the main window title.
	 */
	public String version = "version";
	/**
	 * Follows "Version <latest> " in the version check message.
	 */
	public String versionCheck = "is available. Download it from the website.";
	public String hours = "Hours";
	public String minutes = "Minutes";
	public String seconds = "Seconds";
	/**
	 * Followed by ": " and the time in the progress window.
	 */
	public String timeElapsed = "Time elapsed";
	/**
	 * Followed by ": " and the time in the progress window.
	 */
	public String timeLeft = "Time left";
	/**
	 * Followed by the time taken in the conversion log.
	 */
	public String totalTimeTaken = "Total time taken: ";

	// ------------------------------------------------------------------------------------
	// Progress window titles ("Loading library", "Checking for updates", ...)
	// ------------------------------------------------------------------------------------
	public String creating = "Creating";
	public String loading = "Loading";
	public String opening = "Opening";
	public String checking = "Checking";
	public String importing = "Importing";
	public String deleting = "Deleting";
	public String saving = "Saving";
	/**
	 * Followed by "...".
	 */
	public String closing = "Closing";
	public String shuttingDown = "Shutting down";
	public String restarting = "Restarting";
	public String processing = "Processing...";
	public String progress = "Progress";
	public String savingStateBeforeExit = "Saving state before exit...";

	// ------------------------------------------------------------------------------------
	// Main window: filters and video list
	// ------------------------------------------------------------------------------------
	public String videoListToolTip = "Your videos; double-click one to play it";
	public String videosCountToolTip = "Number of videos shown";
	public String videoTypeLabel = "Video type";
	public String videoTypeToolTip = "Show only videos of this type";
	public String allTypes = "All types";
	public String clips = "Clips";
	public String movies = "Movies";
	public String tvShows = "TV shows";
	public String clipTypeLabel = "Clip type";
	public String clipTypeToolTip = "Show only clips of this type";
	public String movieCategoryLabel = "Category";
	public String movieCategoryToolTip = "Show only movies of this category";
	public String movieDirectorLabel = "Director";
	public String movieDirectorToolTip = "Show only movies by this director";
	public String movieActorsLabel = "Actors";
	public String movieActorsToolTip = "Select one or more entries to filter the list";
	public String musicGenreLabel = "Music genre";
	public String musicArtistLabel = "Artist";
	public String musicAlbumLabel = "Album";
	public String releaseDateLabel = "Release date";
	public String releaseDateToolTip = "Show only videos released in this year";
	public String seriesCategoryLabel = "Category";
	public String seriesGenreToolTip = "Show only TV shows of this genre";
	public String seriesNameLabel = "Series name";
	public String seriesNameToolTip = "Show only episodes of this series";
	public String seasonNoLabel = "Season number";
	public String seriesNumberToolTip = "Show only episodes of this season";

	// ------------------------------------------------------------------------------------
	// Table columns. They must differ from each other, from "" and from "IMDB", because the
	// tables find their columns by name.
	// ------------------------------------------------------------------------------------
	public String tableVideoTitle = "Title";
	/**
	 * The English values Title and Genre also appear in the title and genre fields above. That is
	 * not a clash, because the uniqueness rule applies only among the column fields in this group.
	 */
	public String tableVideoType = "Type";
	public String tableGenre = "Genre";
	public String tableActors = "Actors";
	public String tableDirector = "Director";
	public String tableFormat = "Format";
	public String tableFilePath = "File path";
	public String tableReleaseDate = "Release date";
	public String tableSeriesName = "Series name";
	public String tableEpisodeNo = "Episode";
	public String tableSeasonNo = "Season";
	public String tableVideoID = "ID";
	/**
	 * A pack that gives two columns the same text, or an empty text, breaks the lookup by name
	 * described above, because the pack's value replaces the English one unchecked.
	 */
	public String tableVideoName = "Video name";

	// ------------------------------------------------------------------------------------
	// Video editor
	// ------------------------------------------------------------------------------------
	public String editorShowing = "The video editor is already open";
	public String editorPreviousToolTip = "Go to the previous video";
	public String editorNextToolTip = "Go to the next video";
	public String editorConfirmToolTip = "Save the changes";
	public String editorCancelToolTip = "Close without saving the changes";
	public String editorVideoTypeToolTip = "The type of this video";
	public String editorLocation = "Location of the video file";
	public String editorActorsMSG = "Lead actors (separated by commas)";
	public String editorSeriesStatus = "Series status";
	public String seriesStatusNotSpecified = "Not specified";
	public String seriesStatusNew = "New series";
	public String seriesStatusEnded = "Ended";
	public String seriesStatusReturning = "Returning series";
	public String editorNoOfSeasons = "Number of seasons";
	public String editorEpisodeName = "Episode name";
	public String editorEpisodeNumber = "Episode number";
	public String fieldBlank = "A required field is blank. Please fill it in.";

	// ------------------------------------------------------------------------------------
	// Library messages
	// ------------------------------------------------------------------------------------
	public String libraryCouldNotBeOpened = "The library could not be opened.";
	public String backupLibraryCouldNotBeOpened = "The backup library could not be opened either.";
	public String loadBackupLibraryQuestion = "Do you want to load the backup library?";
	public String loadBackupLibraryTitle = "Load backup library";
	public String librarySavedSuccessfully = "Library saved successfully";
	public String libraryBackedupSuccessfully = "Library backed up successfully";
	public String libraryExportedSuccessfully = "Library exported successfully";
	public String libraryImportedSuccessfully = "Library imported successfully";
	public String libraryCouldNotBeSaved = "The library could not be saved";
	public String couldNotSaveChangesToLibrary = "Could not save the changes to the library";
	public String libraryFileNotValid = "The chosen file is not a valid library file.";
	public String libraryEmpty = "The library is empty";
	public String importLibrary = "Import library";
	public String overwriteCurrentLibrary = "Importing a library replaces the current library. Do you want to continue?";
	/**
	 * Follows file + path + " " in the overwrite question.
	 */
	public String existsOverwrite = "already exists. Do you want to overwrite it?";
	public String overwriteFile = "Overwrite file";
	public String finishedImporting = "Finished importing videos";
	public String noVideosCouldBeImported = "No videos could be imported";
	public String problemImportingVideos = "There was a problem importing the videos";
	public String noVideoInLibrary = "There are no videos in the library.";
	public String noVideosSelected = "No videos are selected";
	public String noValidVideoSelected = "No valid video is selected";
	public String fileCannotBefound = "The video file cannot be found.";
	public String fileDeleted = "File deleted";
	/**
	 * Followed by the video name and "\"?".
	 */
	public String confirmDeleteVideo = "Are you sure you want to delete \"";
	public String deleteVideoQuestion = "Delete video?";
	public String removeAllVideosQuestion = "Are you sure you want to remove all videos from the library?";
	public String removeAllTitle = "Remove all videos";
	public String allVideosRemoved = "All videos have been removed from the library";
	public String updatingInfo = "Updating info...";
	public String foundNewInfo = "New info was found";
	public String noBetterMatchFound = "No better match was found";
	public String noInfoFound = "No info was found";
	public String detailsUpdatedSuccessfully = "Details updated successfully";
	public String savedNewValuesToLibrary = "The new values were saved to the library";
	public String valuesNotSavedToLibrary = "The values were not saved to the library";
	public String onlySaveTagTomp4 = "Tags can only be saved to mp4 videos";
	/**
	 * Followed by the video path and "\"...".
	 */
	public String playingFile = "Playing \"";
	/**
	 * Followed by the video path and "\"...".
	 */
	public String errorOpeningFile = "Error opening \"";
	public String podcastPrompt = "Enter the address of the podcast feed:";
	public String podcastPromptTitle = "Import podcast";
	public String podcastPromptExample = "http://";

	// ------------------------------------------------------------------------------------
	// Start and preferences
	// ------------------------------------------------------------------------------------
	public String runOneInstance = "Only one instance of the program can run at a time.";
	public String mediaPlayerNotFoundError = "The media player could not be found. Please choose its location.";
	public String mediaFolderCreatedSuccessfully = "The media folder was created successfully.";
	public String couldNotCreateMediaFolder = "Could not create the media folder.";
	public String couldNotLocateMediaFolder = "Could not locate the media folder";
	public String couldNotCreateLogsFolder = "Could not create the logs folder.";
	public String logFolderGettingLarge = "The logs folder is getting large. Do you want to delete the old logs?";
	public String cleanUpLogs = "Clean up logs";
	public String noOfCPUCores = "Number of CPU cores";
	/**
	 * This text and multiCoreWarning both state a limit of 4 cores, so a pack should keep the same
	 * number in both.
	 */
	public String cpuCoresToolTip = "Number of CPU cores used for converting (0 to 4)";
	public String multiCoreWarning = "At most 4 CPU cores can be used.";
	public String mediaFolderPath = "Media folder";
	public String mediaFolderLocationToolTip = "Location of the media folder";
	public String mediaPlayerPath = "Media player";
	public String mediaPlayerLocationToolTip = "Location of the media player";
	public String movieInfoDatabase = "Movie info database";
	public String onlineDatabaseAddressToolTip = "Address of the online movie info database";
	public String inDepthSearch = "In-depth import";
	public String inDepthSearchToolTip = "Search folders in depth when importing videos";
	public String mediaFolderOrganized = "Media folder organized";
	public String mediaFolderOrganizedToolTip = "Whether the media folder is kept organized";
	public String onlineDatabaseSearch = "Search online database";
	public String databaseSearchToolTip = "Look up video info in the online database when importing";
	public String preferencesSaved = "Preferences saved";
	/**
	 * Followed by " \"<language>\" " and restartProgram.
	 */
	public String changedLanguage = "The language";
	public String restartProgram = "will be used after the program is restarted.";
	public String couldNotChangeLanguage = "Could not change the language.";

	// ------------------------------------------------------------------------------------
	// Closing and shutting down
	// ------------------------------------------------------------------------------------
	public String quitConfirm = "Confirm";
	public String convertingVideoAborted = "The running process will be aborted. Are you sure?";
	public String cancelConfirm = "Are you sure you want to cancel?";
	public String computerShutdownTitle = "Shut down";
	/**
	 * The 30-second delay is written into the text itself, here and in the restart and close
	 * messages below, so a translation must keep the number.
	 */
	public String computerShutdownMessage = "All conversions have finished. The computer will shut down in 30 seconds. Shut down now?";
	public String computerRestartTitle = "Restart";
	public String computerRestartMessage = "All conversions have finished. The computer will restart in 30 seconds. Restart now?";
	public String computerCloseTitle = "Close program";
	public String computerCloseMessage = "All conversions have finished. The program will close in 30 seconds. Close now?";
	public String shutDownAborted = "Shut down aborted";

	// ------------------------------------------------------------------------------------
	// Conversion
	// ------------------------------------------------------------------------------------
	public String conversionListTitle = "Conversion list";
	public String conversionListToolTip = "The videos waiting to be converted";
	public String conversionListDeleteJob = "Delete job";
	public String conversionListDeleteAllJobs = "Delete all jobs";
	public String conversionListDisableJob = "Disable job";
	public String conversionListEnableJob = "Enable job";
	public String conversionLogListToolTip = "Output of the conversion";
	public String conversionLogLastLineToolTip = "Last line of the conversion output";
	public String conversionLogCancel = "Cancel the conversion";
	public String cannotDeleteRunningJob = "A running job cannot be deleted";
	public String cannotDisableRunningJob = "A running job cannot be disabled";
	public String noJobToDelete = "There is no job to delete";
	public String noJobToDisable = "There is no job to disable";
	public String noJobtoEnable = "There is no job to enable";
	public String noJobInBatchList = "There is no job in the conversion list";
	public String encodingAlreadyRunning = "An encoding is already running";
	public String noConversionToCancel = "There is no conversion to cancel";
	public String couldNotAddVideoToConvertionList = "Could not add the video to the conversion list";
	public String conversionCancelled = "Conversion cancelled";
	public String conversionAborted = "Conversion aborted";
	public String couldNotGetInfoFromSource = "Could not get info from the source video";
	public String canOnlyConvertAviToMp4 = "Only avi videos can be converted to mp4";
	public String finishedConverting = "Finished converting";
	/**
	 * Followed by the video name and hasFinished or wasCancelledDueToError.
	 */
	public String encodingOfVideo = "Encoding of \"";
	/**
	 * Starts with the closing quote that matches the opening quote at the end of encodingOfVideo,
	 * so a translation has to keep the leading \" to balance the quotes around the video name.
	 */
	public String hasFinished = "\" has finished";
	/**
	 * Starts with a closing quote for the same reason as hasFinished.
	 */
	public String wasCancelledDueToError = "\" was cancelled due to an error";
	/**
	 * The gain ranges here match those in audioAmpGainFieldToolTip; a pack should translate both
	 * with the same numbers.
	 */
	public String settingsIncorrect = "The settings are incorrect. Choose an existing video and enter a whole-number gain (-10 to 10 for mp3, -10 to 60 for aac).";
	public String bitrateWidthIntegers = "The bitrate and the width must be whole numbers.";
	public String palDVDFramerateError = "PAL DVDs must have a framerate of 25 fps.";
	public String ntscDVDFramerateError = "NTSC DVDs cannot have a framerate of 25 fps.";
	public String subtitlesError = "The subtitles file is larger than 1 MB. Is it really a subtitles file?";
	public String transcodeInProgress = "A transcoding is in progress. Wait until it has finished.";

	// Conversion settings windows
	public String bitrateLabel = "Bitrate";
	public String outputVideoBitrate = "Bitrate of the output video (kbit/s)";
	public String outputVideoWidth = "Output video width";
	public String audioBitrate = "Audio bitrate";
	public String audioChannels = "Audio channels";
	public String channelsToolTip = "Number of audio channels";
	public String audioSamplingRate = "Audio sampling rate";
	public String audioSync = "Audio sync";
	public String audioSyncToolTip = "Keep the audio in sync with the video";
	public String outputToVOB = "Output to VOB";
	public String convertMpegToVob = "Convert the mpeg output to a VOB file";
	public String confirmSettings = "Use these settings";
	public String cancelSettings = "Close without using these settings";

	// Conversion profiles window
	public String profilesTitle = "Conversion profiles";
	public String profilesProfile = "Profile";
	public String profilesProfileToolTip = "Choose a conversion profile";
	public String profilesNoProfile = "No profile";
	public String profilesProfileDetailsToolTip = "Details of the chosen profile";
	public String profilesConfirmToolTip = "Add the video to the conversion list with this profile";
	public String profilesCancelToolTip = "Close without converting";
	public String profilesPreview = "Preview";
	public String profilesPreviewToolTip = "Preview the video with these settings";
	public String profilesHelpToolTip = "Show a help video";
	public String profilesSubtitles = "Subtitles";
	public String profilesSubtitlesFieldToolTip = "Subtitles file to burn into the video";
	public String profilesSubtitlesToolTip = "Choose a subtitles file";
	public String profilesSubSize = "Subtitles size";
	public String profilesSubSizeToolTip = "Font size of the subtitles";
	public String profilesARLabel = "Aspect ratio";
	public String profilesARToolTip = "Aspect ratio of the output video, e.g. 16:9 (Auto keeps the source's)";
	public String profilesSourceFramerateLabel = "Source framerate";
	public String profilesSourceFramerateToolTip = "Framerate of the source video (Auto detects it)";
	public String profilesAudioFile = "Audio file";
	public String profilesAudioFileFieldToolTip = "Audio file to use instead of the video's own audio";
	public String profilesAudioFilesToolTip = "Choose an audio file";
	public String profilesAudioAmpLabel = "Audio amplification";
	public String profilesAudioAmpToolTip = "Audio amplification in dB (0 keeps the volume)";
	public String profilesDVDLangLabel = "DVD audio track";
	public String profilesDVDLang = "Audio track of the DVD to use";
	/**
	 * The first item of the DVD audio track list. Compared with the chosen item, and with the
	 * "Auto" that the profiles window checks for, so it stays "Auto".
	 */
	public String defaultAudio = "Auto";
	public String profilesSSLabel = "Seconds to skip";
	public String profilesSSToolTip = "Number of seconds to skip at the start of the video";
	public String profilesFramesToEncodeLabel = "Frames to encode";
	public String profilesFramesToEncodeToolTip = "Number of frames to encode (All encodes the whole video)";
	public String profilesAdvancedUsers = "For advanced users";
	public String profilesRawTranscode = "Raw transcode";
	public String profilesRawTranscodeToolTip = "Copy the streams without re-encoding them";
	public String profilesNoSound = "No sound";
	public String profilesNoSoundToolTip = "Leave the audio out of the output video";
	public String useLatestFFMPEG = "Use the latest FFmpeg";
	public String useLatestFFMPEGeToolTip = "Convert with the latest version of FFmpeg";
	public String profilesVideoFilter = "Video filter";
	public String profilesVideoFilterToolTip = "Filter applied to the video, e.g. deinterlacing";
	public String profilesSlowYadif1 = "Note: the yadif deinterlacing filter is slow,";
	public String profilesSlowYadif2 = "it can make the conversion take much longer.";
	public String profilesPrevieInfo1 = "Use Preview to check the settings";
	public String profilesPrevieInfo2 = "before adding the video to the conversion list.";
	public String profilesAutoCropDetect = "Detect black borders automatically";
	public String profilesManualCrop = "Manual crop";
	public String profilesDetectCrop = "Detect crop";
	public String profilesCropTop = "Top";
	public String profilesCropBottom = "Bottom";
	public String profilesCropLeft = "Left";
	public String profilesCropRight = "Right";
	public String not100percentCorrect = "This information may not be 100% correct.";
	public String mencoderFormatsHelp = "Containers and the formats they support:";

	// ------------------------------------------------------------------------------------
	// Bitrate calculator
	// ------------------------------------------------------------------------------------
	public String calcBitrateCalcTitle = "Bitrate calculator";
	public String calcFilmLength = "Film length";
	public String calcFramerate = "Framerate";
	public String calcBitrate = "Video bitrate";
	public String calcVideoBitrate = "Bitrate of the video; leave it empty to calculate it from the file size";
	public String calcBitrateToolTip = "kbit/s";
	public String calcFileSize = "File size";
	public String calcVideoFileSize = "Size of the file; leave it empty to calculate it from the bitrate";
	public String calcFileToolTip = "MB";
	public String calcWidth = "Width";
	public String calcWidthToolTip = "Width of the output video in pixels";
	public String calcHeight = "Height";
	public String calcHeightToolTip = "Height of the output video after resizing:";
	public String calcHeightFieldToolTip = "Height of the output video in pixels";
	public String calcHeightInfo = "pixels";
	public String calcBpp = "(0.2 or more gives a good quality)";
	public String calcBppToolTip = "Bits per pixel of the video";
	public String calcAudioBitrate = "Audio bitrate (kbit/s)";
	public String calcCalculate = "Calculate";
	public String calcCalculateToolTip = "Calculate the bitrate or the file size, and the bits per pixel";
	public String enterTime = "Please enter the length of the film.";
	public String timeInteger = "The hours, minutes and seconds must be whole numbers.";
	public String framerateCalcError = "The framerate must be a number, and the width and height whole numbers.";
	public String calcBitrateField = "Enter the bitrate or the file size as a whole number.";
	public String calcClearBoxes = "Fill in either the bitrate or the file size, and clear the other box.";

	// ------------------------------------------------------------------------------------
	// Merge, audio amplification and DVD tools
	// ------------------------------------------------------------------------------------
	public String moveVideoUpToolTip = "Move the selected video up";
	public String moveVideoDownToolTip = "Move the selected video down";
	public String removeSelectedVideoButtonToolTip = "Remove the selected video from the list";
	public String removeAllVideosButtonToolTip = "Remove all videos from the list";
	public String twoOrMoreMergeVideos = "Add two or more videos to merge";
	public String mergeCompleted = "Merge completed";
	public String mergeError = "An error occurred while merging";
	public String audioAmpTitle = "Audio amplification tool";
	public String audioAmpDragVideo = "Drag a video here, or choose it from the File menu";
	public String audioAmpFieldToolTip = "The video whose audio is amplified";
	public String audioAmpGainField = "Gain";
	/**
	 * Same ranges as settingsIncorrect, in the same order (mp3 first, then aac).
	 */
	public String audioAmpGainFieldToolTip = "Audio gain: -10 to 10 for mp3, -10 to 60 for aac";
	public String audioAmpChooseCodec = "Audio codec";
	public String audioAmpCodecmp3 = "mp3";
	public String audioAmpCodecaac = "aac";
	public String audioAmpTranscodeToolTip = "Transcode the audio with the chosen gain";
	public String audioAmpCancelToolTip = "Cancel the transcoding";
	public String audioAmpClear = "Clear the video";
	public String audioAmpInfoLabel = "The video is kept as it is; only the audio is transcoded.";
	public String audioAmpInfoToolTip = "Progress of the transcoding";
	public String createDVD = "Create DVD";
	public String createDVDButtonToolTip = "Create a DVD from the videos in the list";
	public String createDVDToolTableToolTip = "Drag the mpeg videos for the DVD here";
	public String createDVDToolInfoToolTip = "The videos must be DVD compatible mpeg files.";
	public String createDVDProcessInfo = "Progress of the DVD creation";
	public String createDVDCompleted = "DVD created";
	public String createDVDError = "An error occurred while creating the DVD";
	public String noVideosToCreateDVD = "There are no videos to create a DVD from";

	// ------------------------------------------------------------------------------------
	// Player
	// ------------------------------------------------------------------------------------
	public String play = "Play";
	public String pause = "Pause";
	/**
	 * The key names here label keyboard keys and are shown as text, so a pack may translate them
	 * freely.
	 */
	public String space = "Space";
	public String smallBack = "Jump back";
	public String smallForward = "Jump forward";
	public String mediumBack = "Jump back further";
	public String mediumForward = "Jump forward further";
	public String leftArrow = "Left arrow";
	public String rightArrow = "Right arrow";
	public String upArrow = "Up arrow";
	public String downArrow = "Down arrow";

	/**
	 * A Language holding the English texts.
	 */
	public Language() {
	}

	/**
	 * Sets the English texts, then the texts of the language pack chosen as the default with
	 * setDefaultLanguage, if one was chosen. A pack that can no longer be read leaves English.
	 */
	public void loadDefault() {
		// A fresh instance still holds the English initial values, so copying every text field
		// from it undoes whatever an earlier loadDefault or pack set. Without this step, a second
		// call after switching to a pack that lacks a key would keep the previous pack's text for
		// that key.
		Language english = new Language();
		try {
			// The try wraps the whole loop, so an IllegalAccessException on one field stops the
			// copy for the fields after it. Public fields set through reflection by their own
			// class do not normally throw it.
			for (Field field : getTextFields()) {
				field.set(this, field.get(english));
			}
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		// With no choice file, the English texts just set are the result.
		if (DEFAULT_LANGUAGE_FILE.exists()) {
			try {
				// Read as UTF-8 to match the UTF-8 PrintWriter in setDefaultLanguage, so a pack
				// path with non-ASCII characters reads back unchanged.
				BufferedReader reader = Files.newBufferedReader(DEFAULT_LANGUAGE_FILE.toPath(), StandardCharsets.UTF_8);
				// Only the first line is used, which is the single line setDefaultLanguage writes.
				// An empty file gives null here and leaves English.
				String packPath = reader.readLine();
				reader.close();
				if (packPath != null) {
					// trim drops the line-end whitespace. A relative path such as
					// "languages/German.xml" is resolved against the current working directory, as
					// it was when it was stored.
					Properties texts = readLanguagePack(new File(packPath.trim()));
					// null when the pack has been deleted, damaged or emptied of known keys since
					// it was chosen. The English texts from the reset above then stay.
					if (texts != null) {
						for (Field field : getTextFields()) {
							// a text the pack leaves out keeps its English value
							if (texts.getProperty(field.getName()) != null) {
								field.set(this, texts.getProperty(field.getName()));
							}
						}
					}
				}
			} catch (IOException e) {
				// An IOException can only come from opening or reading the choice file, before any
				// pack text is set, so the texts stay English. readLanguagePack handles its own
				// read failures and returns null.
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Stores the given language pack as the default for the next start. Returns false, and
	 * stores nothing, when the file is not a language pack that can be read or the choice cannot
	 * be written.
	 */
	public boolean setDefaultLanguage(File languageFile) {
		// Validating first means an unreadable or unrelated XML file is never remembered. The
		// parsed Properties are discarded here, and loadDefault reads the pack again the next time
		// it runs.
		if (readLanguagePack(languageFile) == null) {
			return false;
		}
		try {
			// For the relative path "resources/language.txt", the parent is "resources" in the
			// working directory. If mkdirs fails, the PrintWriter constructor below throws
			// FileNotFoundException, an IOException, and the method returns false.
			if (DEFAULT_LANGUAGE_FILE.getParentFile() != null) {
				DEFAULT_LANGUAGE_FILE.getParentFile().mkdirs();
			}
			// Replaces any earlier choice, because the file is truncated on opening. Both
			// exceptions this constructor can throw (FileNotFoundException and
			// UnsupportedEncodingException) are IOExceptions caught below.
			PrintWriter writer = new PrintWriter(DEFAULT_LANGUAGE_FILE, "UTF-8");
			// Stores the path exactly as given, not made absolute, so a relative pack path depends
			// on the working directory being the same at the next start.
			writer.println(languageFile.getPath());
			writer.close();
			// PrintWriter hides write failures and only reports them through checkError, so this
			// is the only sign that the path was not written. A failed write returns false, even
			// though the file may already have been truncated.
			return !writer.checkError();
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * The texts of a language pack, or null when the file cannot be read, is not in the
	 * Properties XML format, or gives no text of this class by its field name.
	 */
	private Properties readLanguagePack(File languageFile) {
		Properties texts = new Properties();
		try {
			// A missing or unreadable file throws FileNotFoundException here, which is an
			// IOException, so the method returns null.
			InputStream in = new FileInputStream(languageFile);
			try {
				// The inner finally closes the stream even when parsing throws, and the outer
				// catch turns that failure into null.
				texts.loadFromXML(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			// also thrown for a file that is not in the Properties XML format
			return null;
		} catch (IllegalArgumentException e) {
			// thrown for a malformed encoding in the file
			return null;
		}
		// A well-formed Properties XML file with no key matching a field name is rejected, so an
		// empty file or another program's settings file is never taken for a pack. For example, a
		// file whose only entry has key "foo" gives null, while a single entry keyed "fileMenu" is
		// enough to return the texts.
		for (Field field : getTextFields()) {
			if (texts.getProperty(field.getName()) != null) {
				return texts;
			}
		}
		return null;
	}

	/**
	 * The public String fields of this class, i.e. the texts.
	 */
	private static ArrayList<Field> getTextFields() {
		ArrayList<Field> textFields = new ArrayList<Field>();
		// getFields lists public fields only, including inherited ones; Language adds none beyond
		// Object. DEFAULT_LANGUAGE_FILE is package-private and a File, so it is never among them.
		for (Field field : Language.class.getFields()) {
			// The static check keeps any public static String constant out of the texts, so such a
			// constant is never overwritten by loadDefault and never counted as a pack key. Public
			// fields of any other type are skipped as well.
			if (field.getType() == String.class && !Modifier.isStatic(field.getModifiers())) {
				textFields.add(field);
			}
		}
		// getFields gives no fixed order, but nothing here depends on order, because each field is
		// matched by its name.
		return textFields;
	}
}
