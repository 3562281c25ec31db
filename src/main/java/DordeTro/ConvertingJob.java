/*
 * Represents one queued video conversion: copies of the crop settings and the conversion profile,
 * the video to convert, a title, an index and the enabled, running, finished, successful and
 * disabled flags. saveJob writes the job as alternating label and value lines to a file in the
 * jobs directory, numbering it one past the highest existing number unless overwriting. The File
 * constructor reads those lines back in the same order, rebuilds the profile from a string array
 * and resets every status flag. The running and finished setters clear each other, and the title
 * methods build display strings from the index and the title.
 */
package DordeTro;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class ConvertingJob
{
    //version of the job file format written by saveJob
    public float latestJobFileVersion = (float) 1.1;

    /**
     * Null after loading a file whose crop line is blank; saveJob then writes blank lines in its
     * place.
     */
    private CropSettings cropSettings;
    private ConversionProfile conversionProfile;
    private VideoObject videoToConvert;
    private String title;
    private int index;
    private boolean jobEnabled;     //enabled means it can start processing, can be disabled to stop processing
    private boolean jobFinished;
    private boolean jobRunning;
    private boolean successfullyDone;   //indicates whether the job processed successfully or not
    private String processingTime = "";   //time taken to process the job
    private boolean beenDisabled;   //keep track of whether job had been disabled
    //location of the job file inside the jobs directory
    private String jobPath = "";

    /**
     * Builds new CropSettings and ConversionProfile objects from the arguments, but keeps the
     * video as the same reference. jobPath stays empty until saveJob or setJobPath gives it a
     * name, and saveJob(false) later replaces jobNumber with a number taken from the jobs
     * directory.
     */
    public ConvertingJob(CropSettings savedCrop, ConversionProfile convProf, VideoObject videoToConv, String jobTitle, int jobNumber, VidPlayer player)
    {
        //crop and convprof are copies of the passed in crop settings/conversion profiles
        cropSettings = new CropSettings(savedCrop);
        conversionProfile = new ConversionProfile(convProf, player);
        videoToConvert = videoToConv;
        title = jobTitle;
        index = jobNumber;
        jobEnabled = true;
        jobFinished = false;
        jobRunning = false;
        successfullyDone = false;

        beenDisabled = false;
    }


    /**
     * Assigns every field except latestJobFileVersion from the other job. The two jobs therefore
     * share the same profile, crop settings and video objects instead of holding separate ones.
     */
    public ConvertingJob(ConvertingJob job)
    {
        beenDisabled = job.beenDisabled;
        conversionProfile = job.conversionProfile;
        cropSettings = job.cropSettings;
        index = job.index;
        jobEnabled = job.jobEnabled;
        jobFinished = job.jobFinished;
        jobPath = job.jobPath;
        jobRunning = job.jobRunning;
        processingTime = job.processingTime;
        successfullyDone = job.successfullyDone;
        title = job.title;
        videoToConvert = job.videoToConvert;
    }


    //reads a job file as written by saveJob, each value follows its label line
    public ConvertingJob(File fileFromDir, VidPlayer player)
    {
        // If the file cannot be opened, only a message is printed and every field keeps its
        // initializer. References stay null, the flags stay false, and jobPath and processingTime
        // stay empty.
        try
        {
            BufferedReader buffReader = new BufferedReader(new FileReader(fileFromDir));
            try
            {
                //skip the version label, then read the version number
                buffReader.readLine();
                // A missing or empty version line leaves the version at 1, so such files are read
                // with the pre-1.1 branch below.
                String jobFileVersionString = buffReader.readLine();
                float jobFileVersion = 1;
                if (jobFileVersionString != null && !jobFileVersionString.equals(""))
                {
                    jobFileVersion = Float.parseFloat(jobFileVersionString);
                }

                // From here each value follows a discarded label line. The pairs come in exactly
                // the order saveJob prints them, so adding or moving a field needs the same change
                // in both methods. Once the file runs out, readLine returns null for every later
                // value.
                buffReader.readLine();
                String aspectFF = buffReader.readLine();
                buffReader.readLine();
                String aspectRatio = buffReader.readLine();
                buffReader.readLine();
                String audioAmp = buffReader.readLine();
                buffReader.readLine();
                String audioBitrate = buffReader.readLine();
                buffReader.readLine();
                String audioChannels = buffReader.readLine();
                buffReader.readLine();
                String audioCodec = buffReader.readLine();
                buffReader.readLine();
                String audioFlagsFirstPass = buffReader.readLine();
                buffReader.readLine();
                String audioFlagsSecondPass = buffReader.readLine();
                buffReader.readLine();
                String autoBitrate = buffReader.readLine();
                buffReader.readLine();
                String bitrate = buffReader.readLine();
                buffReader.readLine();
                String bitsPerpixel = buffReader.readLine();
                buffReader.readLine();
                String codec = buffReader.readLine();
                buffReader.readLine();
                String crop = buffReader.readLine();
                buffReader.readLine();
                String customH264FirstPass = buffReader.readLine();
                buffReader.readLine();
                String customH264SecondPass = buffReader.readLine();
                buffReader.readLine();
                String customScaledWidth = buffReader.readLine();
                buffReader.readLine();
                String customXvidFirstPass = buffReader.readLine();
                buffReader.readLine();
                String customXvidSecondPass = buffReader.readLine();
                buffReader.readLine();
                String dvdAspect = buffReader.readLine();
                buffReader.readLine();
                String dvdIsPAL = buffReader.readLine();
                buffReader.readLine();
                String extension = buffReader.readLine();
                buffReader.readLine();
                String ff3gpSettings = buffReader.readLine();
                buffReader.readLine();
                String ffCropBottom = buffReader.readLine();
                buffReader.readLine();
                String ffCropLeft = buffReader.readLine();
                buffReader.readLine();
                String ffCropRight = buffReader.readLine();
                buffReader.readLine();
                String ffCropTop = buffReader.readLine();
                buffReader.readLine();
                String ffDeInterlace = buffReader.readLine();
                buffReader.readLine();
                String ffScale = buffReader.readLine();
                buffReader.readLine();
                String fieldOp = buffReader.readLine();
                buffReader.readLine();
                String forcedAR = buffReader.readLine();
                buffReader.readLine();
                String forcedARStatus = buffReader.readLine();
                buffReader.readLine();
                String frameRate = buffReader.readLine();
                buffReader.readLine();
                String framesToEncode = buffReader.readLine();
                buffReader.readLine();
                String givenFramerate = buffReader.readLine();
                buffReader.readLine();
                String ipodType = buffReader.readLine();
                buffReader.readLine();
                String keyFrames = buffReader.readLine();
                buffReader.readLine();
                String mencoderAdvancedSettings = buffReader.readLine();
                buffReader.readLine();
                String mencoderAdvancedSettingsPassTwo = buffReader.readLine();
                buffReader.readLine();
                String mencoderSelected = buffReader.readLine();
                buffReader.readLine();
                String mp4Mux = buffReader.readLine();
                buffReader.readLine();
                String noSound = buffReader.readLine();
                buffReader.readLine();
                String program = buffReader.readLine();
                buffReader.readLine();
                String qualitySetting = buffReader.readLine();
                buffReader.readLine();
                String rawTranscode = buffReader.readLine();
                buffReader.readLine();
                String samplingRate = buffReader.readLine();
                buffReader.readLine();
                String scale = buffReader.readLine();
                buffReader.readLine();
                String scaledHeight = buffReader.readLine();
                buffReader.readLine();
                String scaledWidth = buffReader.readLine();
                buffReader.readLine();
                String screenResolution = buffReader.readLine();
                buffReader.readLine();
                String skippedSeconds = buffReader.readLine();
                buffReader.readLine();
                String sourceVideoToConvert = buffReader.readLine();
                buffReader.readLine();
                String stringFrameRate = buffReader.readLine();
                buffReader.readLine();
                String subtitles = buffReader.readLine();
                buffReader.readLine();
                String timeLimit = buffReader.readLine();
                buffReader.readLine();
                String twoPassEncoding = buffReader.readLine();
                buffReader.readLine();
                String videoFilter = buffReader.readLine();
                buffReader.readLine();
                String videoFlagsFirstPass = buffReader.readLine();
                buffReader.readLine();
                String videoFlagsSecondPass = buffReader.readLine();
                buffReader.readLine();
                // The crop string and the original width and height sit between the video flags
                // and the job fields. They build the CropSettings object and are not part of the
                // settings array.
                String croppingSettings = buffReader.readLine();
                buffReader.readLine();
                String unCroppedWidth = buffReader.readLine();
                buffReader.readLine();
                String unCroppedHeight = buffReader.readLine();
                buffReader.readLine();
                // The job's own fields follow the crop data in the file, in the order saveJob
                // writes them.
                String jobTitle = buffReader.readLine();
                buffReader.readLine();
                String jobIndex = buffReader.readLine();
                buffReader.readLine();
                String videoID = buffReader.readLine();
                buffReader.readLine();
                String videoPath = buffReader.readLine();
                buffReader.readLine();
                String jobPathString = buffReader.readLine();
                buffReader.readLine();
                String jobEnabledString = buffReader.readLine();
                buffReader.readLine();
                String jobFinishedString = buffReader.readLine();
                buffReader.readLine();
                String jobCompletedSuccessfullyString = buffReader.readLine();
                buffReader.readLine();
                String jobDisabledString = buffReader.readLine();
                buffReader.readLine();
                // The last profile values come after the job fields, matching the tail of saveJob.
                String fourcc = buffReader.readLine();
                buffReader.readLine();
                String multithreading = buffReader.readLine();
                buffReader.readLine();
                String sourceFramerate = buffReader.readLine();
                buffReader.readLine();
                String dvdAudioLanguage = buffReader.readLine();
                // Both take the last two places in settings.
                String prevVersionSettings = null;
                String prevVersionSettingsPassTwo = "";
                // Both branches read the same two label and value pairs. Only the older branch
                // turns a missing second value into an empty string; in a 1.1 file that ends
                // early, that value stays null.
                if (jobFileVersion < 1.1f)  //only read these in previous version job files
                {
                    buffReader.readLine();
                    prevVersionSettings = buffReader.readLine();
                    buffReader.readLine();
                    prevVersionSettingsPassTwo = buffReader.readLine();
                    if (prevVersionSettingsPassTwo == null)
                    {
                        prevVersionSettingsPassTwo = "";    //blank string for two pass, can't be null
                    }
                }
                else    // version 1.1 files end with the audio file and the VOB choice
                {
                    buffReader.readLine();
                    prevVersionSettings = buffReader.readLine();
                    buffReader.readLine();
                    prevVersionSettingsPassTwo = buffReader.readLine();
                }

                // Sixty-four values in a fixed order that differs from the file's. The crop and
                // job fields are left out, and fourcc through dvdAudioLanguage plus the two
                // trailing values follow videoFlagsSecondPass. The array goes whole to the
                // ConversionProfile constructor, so reordering it changes what that constructor
                // receives in each place.
                String[] settings = {aspectFF, aspectRatio, audioAmp, audioBitrate, audioChannels, audioCodec, audioFlagsFirstPass, audioFlagsSecondPass,
                                            autoBitrate, bitrate, bitsPerpixel, codec, crop, customH264FirstPass, customH264SecondPass, customScaledWidth,
                                            customXvidFirstPass, customXvidSecondPass, dvdAspect, dvdIsPAL, extension, ff3gpSettings, ffCropBottom, ffCropLeft,
                                            ffCropRight, ffCropTop, ffDeInterlace, ffScale, fieldOp, forcedAR, forcedARStatus, frameRate, framesToEncode,
                                            givenFramerate, ipodType, keyFrames, mencoderAdvancedSettings, mencoderAdvancedSettingsPassTwo, mencoderSelected,
                                            mp4Mux, noSound, program, qualitySetting, rawTranscode, samplingRate, scale, scaledHeight, scaledWidth,
                                            screenResolution, skippedSeconds, sourceVideoToConvert, stringFrameRate, subtitles, timeLimit, twoPassEncoding,
                                            videoFilter, videoFlagsFirstPass, videoFlagsSecondPass, fourcc, multithreading, sourceFramerate, dvdAudioLanguage,
                                            prevVersionSettings, prevVersionSettingsPassTwo};

                // A crop string that is null, the text "null" or empty leaves cropSettings null.
                // Only otherwise are the width and height lines parsed, so a file saved without
                // crop settings, with three blank value lines, loads without parsing them.
                if (croppingSettings != null && croppingSettings != null && croppingSettings != null && !croppingSettings.equals("null") && !croppingSettings.equals("null") && !croppingSettings.equals("null") && !croppingSettings.equals("") && !croppingSettings.equals("") && !croppingSettings.equals(""))
                {
                    // Integer.parseInt throws NumberFormatException on a blank or non-numeric
                    // width or height. Only IOException and FileNotFoundException are caught in
                    // this constructor, so that exception propagates to the caller.
                    cropSettings = new CropSettings(croppingSettings, Integer.parseInt(unCroppedWidth), Integer.parseInt(unCroppedHeight));
                }
                else
                {
                    cropSettings = null;
                }
                //create the video object here
                videoToConvert = new ClipObject(Integer.parseInt(videoID), new File(videoPath));
                //set the title of job
                title = jobTitle;
                //set the index of job
                index = Integer.parseInt(jobIndex);
                // Holds the name the file was saved under, so a later saveJob(true) writes back to
                // the same file.
                jobPath = jobPathString;
                // Each of these four flags falls back to a default when its value is missing,
                // empty or "null". Otherwise Boolean.parseBoolean gives true only for "true" in
                // any letter case, so any other text reads as false.
                if (jobEnabledString == null || jobEnabledString.equals("null") || jobEnabledString.equals(""))
                {
                    jobEnabled = true;  //will be true if this string is missing, or if parameter was true
                }
                else
                {
                    jobEnabled = Boolean.parseBoolean(jobEnabledString);
                }
                if (jobFinishedString == null || jobFinishedString.equals("null") || jobFinishedString.equals(""))
                {
                    jobFinished = false;    //not been finished
                }
                else
                {
                    jobFinished = Boolean.parseBoolean(jobFinishedString);
                }
                jobRunning = false; //set to false, just when loading from file
                if (jobCompletedSuccessfullyString == null || jobCompletedSuccessfullyString.equals("null") || jobCompletedSuccessfullyString.equals(""))
                {
                    successfullyDone = false;    //not been successful
                }
                else
                {
                    successfullyDone = Boolean.parseBoolean(jobCompletedSuccessfullyString);
                }
                if (jobDisabledString == null || jobDisabledString.equals("null") || jobDisabledString.equals(""))
                {
                    beenDisabled = false;    //has never been disabled
                }
                else
                {
                    beenDisabled = Boolean.parseBoolean(jobDisabledString);
                }
                //set job to enabled by default
                jobEnabled = true;
                // Together with the line above, these replace the values just parsed. Every loaded
                // job therefore starts enabled, not running, unfinished, unsuccessful and never
                // disabled, whatever the file holds.
                jobFinished = false;    //not yet been finished
                jobRunning = false; //set to false, just when loading from file
                successfullyDone = false;   //not finished so can't be successful
                beenDisabled = false;   //not yet been disabled
                //send the settings into the profile
                conversionProfile = new ConversionProfile(settings, player);
                // Called on the freshly built profile as the final loading step, after it has
                // received the whole settings array.
                conversionProfile.setProfileDetails();
            }
            catch (IOException ex)
            {
                // All field assignments follow the reads, so an IOException partway through leaves
                // the job with the same initializer values as a missing file.
                System.out.println("Caught IO exception in job file reading");
            }
            finally
            {
                try
                {
                    // Runs whether reading finished or failed, so the reader is released in both
                    // cases.
                    buffReader.close();
                }
                catch (IOException closeEx)
                {
                    System.out.println("Caught IO exception in job file reading");
                }
            }

        }
        catch (FileNotFoundException ex)
        {
            System.out.println("Caught file not found exception in job file reading");
        }
    }

    /**
     * Stores a new CropSettings built from the argument rather than the argument itself.
     */
    public void setCropSettings(CropSettings newCropSettings)
    {
        cropSettings = new CropSettings(newCropSettings);
    }

    /**
     * Stores a new ConversionProfile built from the argument and the player, matching what the
     * first constructor does.
     */
    public void setConversionProfile(ConversionProfile convProfile, VidPlayer player)
    {
        conversionProfile = new ConversionProfile(convProfile, player);
    }

    public CropSettings getCropSettings()
    {
        // Returns the stored object itself, so a caller that changes it changes this job; after
        // loading a file without crop data it returns null.
        return cropSettings;
    }

    public ConversionProfile getConversionProfile()
    {
        // Returns the stored profile itself, the same object saveJob reads its fields and getters
        // from.
        return conversionProfile;
    }

    public VideoObject getVideoToConvert()
    {
        // Returns the video object whose ID and path saveJob writes out.
        return videoToConvert;
    }

    //call this method once job has finished, just sets the variable
    public void setJobFinished(boolean isFinished)
    {
        // setJobFinished(true) on a running job leaves it finished and not running.
        // setJobFinished(false) leaves jobRunning as it was.
        jobFinished = isFinished;
        //set jobRunning to false if this is true
        if (isFinished)
        {
            jobRunning = false;
        }
    }

    public boolean hasJobFinished()
    {
        return jobFinished;
    }

    //set value according to whether it's running or not
    public void setJobRunning(boolean isRunning)
    {
        // Together with setJobFinished, this means neither setter ever leaves both flags true.
        // setJobRunning(false) leaves jobFinished untouched.
        jobRunning = isRunning;
        //set job finished to false if true
        if (isRunning)
        {
            jobFinished = false;
        }
    }

    public boolean isJobRunning()
    {
        return jobRunning;
    }

    //used for determining which jobs can/cannot start processing yet
    public void setJobEnabled(boolean enableJob)
    {
        // Disabling and re-enabling a job toggles only this flag, and hasBeenDisabled keeps
        // returning whatever the constructor or file load set.
        jobEnabled = enableJob;
        //marking the job as disabled is switched off, beenDisabled is left unchanged
        int markDisabled = 0;
        if (markDisabled != 0)
        {
            beenDisabled = true;
        }
    }

    public boolean isJobEnabled()
    {
        return jobEnabled;
    }

    public String getTitle()
    {
        // The title is appended right after the number, so index 3 with title " clip" gives "Job 3
        // clip".
        return "Job " + index + title;
    }

    public String getProcessingTitle()
    {
        // Same text as getTitle with "Processing - " in front.
        String titleToReturn = "Processing - Job " + index + title;
        return titleToReturn;
    }

    public String getProcessedTitle(String timeTakenToSucceed)
    {
        // A null argument keeps the previously stored time, which starts as an empty string. So
        // before any time is given, index 3 and title " clip" yield "Finished in  - Job 3 clip".
        if (timeTakenToSucceed != null)
        {
            processingTime = timeTakenToSucceed;
        }
        String titleToReturn = "Finished in " + processingTime +
                " - " + "Job " + index + title;
        return titleToReturn;
    }

    public String getErrorTitle()
    {
        // Same suffix as getTitle, behind a fixed error prefix.
        String titleToReturn = "Error!!! Video Not Converted Job " + index + title;
        return titleToReturn;
    }

    public String getDisabledTitle()
    {
        // Same text as getTitle with "Disabled - " in front.
        String titleToReturn = "Disabled - Job " + index + title;
        return titleToReturn;
    }

    public void setIndex(int newIndex)
    {
        // Changes the number shown in titles and written by saveJob(true); saveJob(false) ignores
        // it and picks its own number.
        index = newIndex;
    }

    public int getIndex()
    {
        return index;
    }

    /**
     * set job successful as true or false for conversion success failure
     *
     * @param successOrFailure
     */
    public void setJobSuccessful(boolean successOrFailure)
    {
        // Stored on its own, so no other flag changes; file loading always resets it to false.
        successfullyDone = successOrFailure;
    }

    /**
     * return state of whether job was successful or not
     * @return true or false, successful or not
     */
    public boolean isJobDoneSuccessfully()
    {
        // True only after setJobSuccessful(true) or a copy from a job that had it.
        return successfullyDone;
    }


    /**
     * @return whether the job has been disabled before
     */
    public boolean hasBeenDisabled()
    {
        // File loading always clears this, and setJobEnabled never sets it, so it is true only if
        // copied from a job that had it.
        return beenDisabled;
    }


    /**
     * set the path of the job file
     *
     * @param newJobPath the path of job file
     */
    public void setJobPath(String newJobPath)
    {
        // The name is taken as relative to the jobs directory, both by saveJob(true) and when
        // written into the file.
        jobPath = newJobPath;
    }


    /**
     * save job to the jobs directory, the order the data is written in
     * is the order it is read in again by the file constructor.
     * Unless overwriting, the job gets the next free number in the jobs directory.
     *
     * @return whether the file was saved
     */
    public boolean saveJob(boolean overwriteFile)
    {
        // Becomes false only if opening the file throws an IOException. PrintWriter reports later
        // write errors through checkError rather than by throwing, so those errors leave it true.
        boolean fileHasBeenSaved = true;
        //grab the file path to save the file to
        //it's done based on what the current path is
        String pathToSave = jobPath;
        //if the directory doesn't exist, make it
        if (!new File("jobs").exists())
        {
            // A newly created directory is empty, so the numbering below starts at 1.
            new File("jobs").mkdir();
        }
        //unless overwriting, find it's index based on existing files in the jobs dir
        if (!overwriteFile)
        {
            // Every entry in the directory is scanned, not just job files; names with no
            // underscore never reach the number parsing.
            File[] jobsDir = new File("jobs").listFiles();
            int latestIndex = 0;
            //get the number before the first _ of each job file name
            for (int index = 0; index < jobsDir.length; index++)
            {
                // For "12_Job.job" the characters '1' and '2' are collected, and the underscore
                // then triggers parsing of "12".
                String fileText = jobsDir[index].getName();
                //collect the filename text until reaching the first _
                String alphaNumericString = "";
                // The scan stops at the length returned by Utils.getNameWithoutExtension, so only
                // characters within that length are examined.
                for (int charIndex = 0; charIndex < Utils.getNameWithoutExtension(new File(fileText)).length(); charIndex++)
                {
                    char charAtCurrentIndex = fileText.charAt(charIndex);
                    if (charAtCurrentIndex != '_')
                    {
                        alphaNumericString += charAtCurrentIndex;
                    }
                    else
                    {
                        // Setting charIndex to the loop bound ends the scan after this character,
                        // so only the text before the first underscore is parsed.
                        charIndex = Utils.getNameWithoutExtension(new File(fileText)).length();
                        //need to decide which number is larger, if there's one
                        try
                        {
                            // Only a larger number replaces latestIndex, so the directory listing
                            // order does not matter.
                            if (Integer.parseInt(alphaNumericString) > latestIndex)
                            {
                                latestIndex = Integer.parseInt(alphaNumericString);
                            }
                        }
                        catch (Exception ex)
                        {
                            System.out.println("Caught job number parsing exception");
                            // A non-numeric prefix such as "abc" lifts latestIndex to at least 1,
                            // so the new job is numbered at least 2.
                            if ((latestIndex == 0) || (latestIndex < 1))
                            {
                                latestIndex = 1;  //resets it to get a higher job number at least
                            }
                        }
                    }
                }
            }
            //add 1 to the highest number
            int index = latestIndex + 1;
            // With files 1_Job.job and 12_Job.job present, latestIndex is 12 and this job becomes
            // 13_Job.job with index 13; an empty directory gives 1_Job.job.
            pathToSave = index + "_Job.job";
            // The local variable shadows the field, hence this.index; the title methods then show
            // the new number.
            this.index = index;
        }
        // The chosen name is also what gets written under the "jobpath" label and stored back into
        // jobPath.
        File jobFile = new File("jobs/" + pathToSave);
        PrintWriter printWriter = null;
        try
        {
            // FileWriter without the append flag truncates an existing file, so overwriting
            // replaces the whole previous content.
            printWriter = new PrintWriter(new FileWriter(jobFile));
            //write the job file version out too
            printWriter.println("job file version");
            // Always the current version, so a file written here is read back with the 1.1 branch
            // of the File constructor.
            printWriter.println(latestJobFileVersion);
            printWriter.println("aspectFF");
            printWriter.println(conversionProfile.aspectFF);
            printWriter.println("aspectRatio");
            printWriter.println(conversionProfile.aspectRatio);
            printWriter.println("audioAmp");
            printWriter.println(conversionProfile.audioAmp);
            printWriter.println("audioBitrate");
            printWriter.println(conversionProfile.audioBitrate);
            printWriter.println("audioChannels");
            printWriter.println(conversionProfile.audioChannels);
            printWriter.println("audioCodec");
            printWriter.println(conversionProfile.audioCodec);
            printWriter.println("audioFlagsFirstPass");
            printWriter.println(conversionProfile.audioFlagsFirstPass);
            printWriter.println("audioFlagsSecondPass");
            printWriter.println(conversionProfile.audioFlagsSecondPass);
            printWriter.println("autoBitrate");
            printWriter.println(conversionProfile.autoBitrate);
            printWriter.println("bitrate");
            printWriter.println(conversionProfile.bitrate);
            printWriter.println("bitsPerpixel");
            printWriter.println(conversionProfile.bitsPerpixel);
            printWriter.println("codec");
            printWriter.println(conversionProfile.codec);
            printWriter.println("crop");
            printWriter.println(conversionProfile.crop);
            printWriter.println("customH264FirstPass");
            printWriter.println(conversionProfile.customH264FirstPass);
            printWriter.println("customH264SecondPass");
            printWriter.println(conversionProfile.customH264SecondPass);
            printWriter.println("customScaledWidth");
            printWriter.println(conversionProfile.customScaledWidth);
            printWriter.println("customXvidFirstPass");
            printWriter.println(conversionProfile.customXvidFirstPass);
            printWriter.println("customXvidSecondPass");
            printWriter.println(conversionProfile.customXvidSecondPass);
            printWriter.println("dvdAspect");
            printWriter.println(conversionProfile.dvdAspect);
            printWriter.println("dvdIsPAL");
            printWriter.println(conversionProfile.dvdIsPAL);
            printWriter.println("extension");
            printWriter.println(conversionProfile.extension);
            printWriter.println("ff3gpSettings");
            printWriter.println(conversionProfile.ff3gpSettings);
            printWriter.println("ffCropBottom");
            printWriter.println(conversionProfile.ffCropBottom);
            printWriter.println("ffCropLeft");
            printWriter.println(conversionProfile.ffCropLeft);
            printWriter.println("ffCropRight");
            printWriter.println(conversionProfile.ffCropRight);
            printWriter.println("ffCropTop");
            printWriter.println(conversionProfile.ffCropTop);
            printWriter.println("ffDeInterlace");
            printWriter.println(conversionProfile.ffDeInterlace);
            printWriter.println("ffScale");
            printWriter.println(conversionProfile.ffScale);
            printWriter.println("fieldOp");
            printWriter.println(conversionProfile.fieldOp);
            printWriter.println("forcedAR");
            printWriter.println(conversionProfile.forcedAR);
            printWriter.println("forcedARStatus");
            printWriter.println(conversionProfile.forcedARStatus);
            printWriter.println("frameRate");
            printWriter.println(conversionProfile.frameRate);
            printWriter.println("framesToEncode");
            printWriter.println(conversionProfile.framesToEncode);
            printWriter.println("givenFramerate");
            printWriter.println(conversionProfile.givenFramerate);
            printWriter.println("ipodType");
            printWriter.println(conversionProfile.ipodType);
            printWriter.println("keyFrames");
            printWriter.println(conversionProfile.keyFrames);
            printWriter.println("mencoderAdvancedSettings");
            printWriter.println(conversionProfile.mencoderAdvancedSettings);
            printWriter.println("mencoderAdvancedSettingsPassTwo");
            printWriter.println(conversionProfile.mencoderAdvancedSettingsPassTwo);
            printWriter.println("mencoderSelected");
            // From here the values come from getters instead of public fields, still in the order
            // the reader expects.
            printWriter.println(conversionProfile.getMencoderSelected());
            printWriter.println("mp4Mux");
            printWriter.println(conversionProfile.getMP4Mux());
            printWriter.println("noSound");
            printWriter.println(conversionProfile.isNoSound());
            printWriter.println("program");
            printWriter.println(conversionProfile.getProgram());
            printWriter.println("qualitySetting");
            printWriter.println(conversionProfile.getQualitySetting());
            printWriter.println("rawTranscode");
            printWriter.println(conversionProfile.getRawTranscode());
            printWriter.println("samplingRate");
            printWriter.println(conversionProfile.getSamplingRate());
            printWriter.println("scale");
            printWriter.println(conversionProfile.getScale());
            printWriter.println("scaledHeight");
            printWriter.println(conversionProfile.getScaledHeight());
            printWriter.println("scaledWidth");
            printWriter.println(conversionProfile.getScaledWidth());
            printWriter.println("screenResolution");
            printWriter.println(conversionProfile.getScreenResolution());
            printWriter.println("skippedSeconds");
            printWriter.println(conversionProfile.getSkippedSeconds());
            printWriter.println("sourceVideoToConvert");
            printWriter.println(conversionProfile.getSourceVideoToConvert());
            printWriter.println("stringFrameRate");
            printWriter.println(conversionProfile.getStringFramerate());
            printWriter.println("subtitles");
            printWriter.println(conversionProfile.getSubtitles());
            printWriter.println("timeLimit");
            printWriter.println(conversionProfile.getTimeLimit());
            printWriter.println("twoPassEncoding");
            printWriter.println(conversionProfile.isTwoPassEncoding());
            printWriter.println("videoFilter");
            printWriter.println(conversionProfile.getVideoFilter());
            printWriter.println("videoFlagsFirstPass");
            printWriter.println(conversionProfile.getFirstPassVideoFlags());
            printWriter.println("videoFlagsSecondPass");
            printWriter.println(conversionProfile.getSecondPassVideoFlags());

            // The null branch writes blank lines, so the line count is the same either way and the
            // later pairs stay aligned for the reader.
            printWriter.println("cropSettings");
            if (cropSettings != null)
            {
                printWriter.println(cropSettings.toString());
                printWriter.println("originalwidth");
                printWriter.println(cropSettings.getUnCroppedWidth());
                printWriter.println("originalheight");
                printWriter.println(cropSettings.getUnCroppedHeight());
            }
            else
            {
                printWriter.println();
                printWriter.println("originalwidth");
                printWriter.println();
                printWriter.println("originalheight");
                printWriter.println();
            }
            // Title and index come next, read back by the File constructor as jobTitle and
            // jobIndex.
            printWriter.println("title");
            printWriter.println(title);
            printWriter.println("index");
            printWriter.println(index);
            printWriter.println("requiredVideoID");
            // Only the video's ID and path are stored; the reader builds a ClipObject from these
            // two values.
            printWriter.println(videoToConvert.getVideoID());
            printWriter.println("requiredFilePath");
            printWriter.println(videoToConvert.getVideoPath());
            //write the jobpath to the file here, so the whole file will contain it...
            printWriter.println("jobpath");
            // Writes the name just chosen rather than the old jobPath, so the file and the field
            // agree after saving.
            printWriter.println(pathToSave);
            printWriter.println("jobEnabled");
            // These flags are written, but the File constructor resets all of them after parsing.
            printWriter.println(jobEnabled);
            printWriter.println("jobFinished");
            printWriter.println(jobFinished);
            printWriter.println("successfullyDone");
            printWriter.println(successfullyDone);
            printWriter.println("beenDisabled");
            printWriter.println(beenDisabled);
            printWriter.println("fourcc");
            printWriter.println(conversionProfile.getFFourcc());
            printWriter.println("multithreading");
            printWriter.println(conversionProfile.isMultiThreading());
            printWriter.println("sourcevideoFramerate");
            printWriter.println(conversionProfile.getSourceFramerate());
            printWriter.println("dvdaudiolanguage");
            printWriter.println(conversionProfile.getDVDAudioLanguage());
            // The reader hands these last two pairs to ConversionProfile in its last two places.
            printWriter.println("audioFile");
            // These two values end the file, and the File constructor puts them in the last two
            // places of the settings array.
            printWriter.println(conversionProfile.getAudioFile());
            printWriter.println("outputToVOB");
            printWriter.println(conversionProfile.convertMpegToVob());

            //remember the path the job was saved to
            this.jobPath = pathToSave;

            // Closing flushes the buffered writer; the file contents are complete only after this
            // call.
            printWriter.close();
        }
        catch (IOException ex)
        {
            System.out.println("Exception caught during job saving");
            fileHasBeenSaved = false;
            if (printWriter != null)
            {
                printWriter.close();
            }
        }
        // True even when PrintWriter hit write errors after the file was opened.
        return fileHasBeenSaved;
    }

    /**
     * get the path to the job here
     *
     * @return the path to this job object
     */
    public String getJobPath()
    {
        // Holds the name relative to the jobs directory, empty until a save, a load or setJobPath
        // gives it a value.
        return jobPath;
    }


}
