package DordeTro;

import java.awt.event.ActionListener;
import java.awt.event.ComponentListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import javax.swing.DefaultListModel;
import javax.swing.JFileChooser;
import javax.swing.JTextField;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionListener;

public class VidPlayer
   implements
      ActionListener,
      WindowListener,
      ComponentListener,
      PropertyChangeListener,
      ItemListener,
      ChangeListener,
      ListSelectionListener,
      MouseListener,
      KeyListener {

   private ArrayList<ConvertingJob> batchJobList = new ArrayList<>();
   private boolean convertStatus;
   private boolean manualCrop;
   private boolean manualCropStatus;
   private ConversionProfile currentConvProfToAdd;
   private CropSettings manualCropSettings;
   private CropSettings manualCropSettingsToAdd;
   private DefaultListModel conversionListModel = new DefaultListModel();
   private DroppableTable videosListTable;
   private File[] importedFiles;
   private int cropValuesLength = 0;
   private int exitValue;
   private JFileChooser importVideosfileSelection;
   private DordeTroJFrame mainGUIFrame;
   private JTextField mergingInfo;
   private MergeFilesDroppableTable mergeFilesTable;
   private Object[] fileList;
   private Process autoCropProcess;
   private Process convertingProcess;
   private Process manualCropDetect;
   private Process mergingProcess;
   private Runtime convertingRT = Runtime.getRuntime();
   private String[][] manualCropValues;
   private String dvdAudioLang = "";
   private String inputFileName;
   private String manualVideoConvertingHeight;
   private String manualVideoConvertingLength;
   private String manualVideoConvertingWidth;
   private VideoObject currentVideoToConvertToAdd;

   // VARIABLES FOR DEBUGGING
   public boolean bugsLogChanged = false;

   public ErrorLogWriter errorLogWriter;

   // LANGUAGE CLASS - USED FOR TRANSLATING THE PROGRAM
   public Language lang = new Language();

   public void manualCropDetect() {
      manualCropDetect = null;
      try {
         errorLogWriter.println("Detecting video info");
         manualCropStatus = true;
         String[] cropCommand = { ".\\resources\\mplayer\\mplayer.exe", inputFileName, "-identify", "-frames", "30", "-vo", "null", "-ao", "null", "-nocache",
            "-speed", "100", "-noframedrop" };
         manualCropDetect = convertingRT.exec(cropCommand);
         // Both output streams are read on their own threads before waitFor. Without this the
         // child process can block on a full pipe buffer and waitFor would never return.
         new CropDetecting(manualCropDetect.getErrorStream(), "error Stream", 3).start();
         new CropDetecting(manualCropDetect.getInputStream(), "Output Stream", 5).start();
         try {
            manualCropDetect.waitFor();
         }
         catch (InterruptedException e) {
            bugsLogChanged = true;
            errorLogWriter.println(e);
            // Interruption is rethrown as IOException so the outer catch logs the failure and the
            // process cleanup after it still runs.
            throw new IOException("process interrupted");
         }

         if (!manualCrop) {
            errorLogWriter.println("Calculating time interval for search");

            int passes = 14;
            // The value table is emptied before the passes, so counts from an earlier call are not
            // mixed into this run.
            cropValuesLength = 0;
            manualCropValues = new String[cropValuesLength][2];

            int searchIndex = 0;
            int interval;
            int decimalPos;
            int startOffset = 5;

            // A null or empty length becomes "0.0", so the parse below yields 0 and all passes run
            // from the start of the file.
            if (manualVideoConvertingLength == null) {
               manualVideoConvertingLength = "0.0";
               errorLogWriter.println("No video length");
            }
            else {
               if (manualVideoConvertingLength.equals("")) {
                  manualVideoConvertingLength = "0.0";
                  errorLogWriter.println("No video length");
               }
            }
            decimalPos = manualVideoConvertingLength.indexOf(".");
            // The whole-second part of the length sets the spacing of the seek points. For
            // "125.4", decimalPos is 3 and the parse gives 125, so (125 - 5) / 14 = 8 and the
            // passes seek to 5, 13, 21 ... 109. A length without a "." makes substring throw,
            // which lands in the outer catch.
            interval = (Integer.parseInt(manualVideoConvertingLength.substring(0, decimalPos)) - startOffset) / passes;
            // Clips shorter than 19 seconds give an interval of 0. In that case the spacing is
            // recomputed from offset 0: a 30 second clip gives 30 / 14 = 2, while 12 seconds still
            // gives 0 and every pass seeks to 0.
            if (interval <= 0) {
               interval = Integer.parseInt(manualVideoConvertingLength.substring(0, decimalPos)) / passes;
               startOffset = 0;
            }
            errorLogWriter.println("Crop detection");
            for (int pass = 0; pass < passes; pass++) {

               // Once manualCropStatus is false, pass is set to passes so the loop ends without
               // starting more mplayer runs.
               if (!manualCropStatus) {
                  pass = passes;
               }
               else {

                  // This string is only written to the log; the process gets passArgs as separate
                  // arguments, so paths with spaces need no quoting.
                  String passCommand = ".\\resources\\mplayer\\mplayer.exe \"" + inputFileName + "\" -ss " + (startOffset + interval * pass)
                     + " -frames 40 -vo null -ao null -nocache -speed 100 -noframedrop -vf cropdetect";

                  String[] passArgs = { ".\\resources\\mplayer\\mplayer.exe", inputFileName, "-ss", String.valueOf(startOffset + interval * pass), "-frames", "40",
                     "-vo", "null", "-ao", "null", "-nocache", "-speed", "100", "-noframedrop", "-vf", "cropdetect" };

                  manualCropDetect = convertingRT.exec(passArgs);
                  new CropDetecting(manualCropDetect.getErrorStream(), "error Stream", 3).start();
                  new CropDetecting(manualCropDetect.getInputStream(), "Output Stream", 6).start();

                  errorLogWriter.println("Starting Crop Detect Pass " + pass + " of " + passes);
                  errorLogWriter.println(passCommand);

                  try {
                     manualCropDetect.waitFor();
                  }
                  catch (InterruptedException e) {
                     bugsLogChanged = true;
                     throw new IOException("process interrupted");
                  }
                  errorLogWriter.println("Finished Crop Detect Pass " + pass + " of " + passes);
               }
            } //End pass's for-loop 
            int validCount = 0;
            // ss is sized to the full table as an upper bound; validCount tracks how many rows
            // were kept, in their original order.
            String[][] ss = new String[manualCropValues.length][2];

            // Crop values containing a "-" (negative values) are dropped
            for (int idx = 0; idx < manualCropValues.length; idx++) {
               if (!manualCropValues[idx][0].contains("-")) {
                  ss[validCount][0] = manualCropValues[idx][0];
                  ss[validCount][1] = manualCropValues[idx][1];
                  validCount++;
               }
            }

            manualCropValues = new String[validCount][2];

            for (int idx = 0; idx < manualCropValues.length; idx++) {
               manualCropValues[idx][0] = ss[idx][0];
               manualCropValues[idx][1] = ss[idx][1];
            }

            // Sorts the crop values by how often they were found, most frequent first
            int swapped = 1;

            // This is a bubble sort on the count column. The strict comparison keeps rows with
            // equal counts in their found order. A count that is not an integer throws into the
            // outer catch.
            while (swapped == 1) {
               swapped = 0;
               for (int j = 0; j < (manualCropValues.length - 1); j++) {
                  if (Integer.parseInt(manualCropValues[j + 1][1]) > Integer.parseInt(manualCropValues[j][1])) {
                     String tmpCrop = manualCropValues[j][0];
                     String tmpCount = manualCropValues[j][1];

                     manualCropValues[j][1] = manualCropValues[j + 1][1];
                     manualCropValues[j][0] = manualCropValues[j + 1][0];

                     manualCropValues[j + 1][1] = tmpCount;
                     manualCropValues[j + 1][0] = tmpCrop;

                     swapped = 1;
                  }
               }
            }

            // Print's out the crop values....  
            for (int j = 0; j < manualCropValues.length; j++) {
               errorLogWriter.println(manualCropValues[j][0] + "-->" + manualCropValues[j][1]);
            }

            int bestCrop = 0;
            int bestIndex = 0;

            // After the descending sort, the first row holding the highest count is picked,
            // because the test is strictly greater. If every count is 0, bestIndex stays 0.
            for (int k = 0; k < manualCropValues.length; k++) {
               errorLogWriter.println(manualCropValues[k][0] + "-->" + manualCropValues[k][1]);
               if (Integer.parseInt(manualCropValues[k][1]) > bestCrop) {
                  bestCrop = new Integer(Integer.parseInt(manualCropValues[k][1]));
                  bestIndex = k;
               }
            }

            String outputCrop = "";

            if (manualCropValues == null) {
               String cropSetting = manualVideoConvertingWidth + ":" + manualVideoConvertingHeight + ":0:0";
               manualCropSettings = new CropSettings(cropSetting, Integer.parseInt(manualVideoConvertingWidth), Integer.parseInt(manualVideoConvertingHeight));
               manualCropValues = new String[1][2];
               manualCropValues[0][0] = cropSetting;
               manualCropValues[0][1] = "100%";
               errorLogWriter.println("No crop values detected");
            }
            else {
               // When no usable values remain, the full frame is used with no offset, e.g.
               // "720:576:0:0" with count "100%". The width and height strings must parse as
               // integers.
               if (manualCropValues.length == 0) {
                  String cropSetting = manualVideoConvertingWidth + ":" + manualVideoConvertingHeight + ":0:0";
                  manualCropSettings = new CropSettings(cropSetting, Integer.parseInt(manualVideoConvertingWidth), Integer.parseInt(manualVideoConvertingHeight));
                  manualCropValues = new String[1][2];
                  manualCropValues[0][0] = cropSetting;
                  manualCropValues[0][1] = "100%";
                  errorLogWriter.println("No crop values detected");
               }
               else {
                  String cropSetting = new String(manualCropValues[bestIndex][0]);
                  manualCropSettings = new CropSettings(cropSetting, Integer.parseInt(manualVideoConvertingWidth), Integer.parseInt(manualVideoConvertingHeight));
               }
            }
         }
         else {
            errorLogWriter.println("Could not detect autocrop");
         }
         errorLogWriter.println(manualCropSettings.toStringNice());
      }
      catch (Exception e) {
         bugsLogChanged = true;
         errorLogWriter.println("Auto crop detection failed");
      }
      // The detection process is destroyed and the field cleared on every path, including
      // failures.
      if (manualCropDetect != null) {
         manualCropDetect.destroy();
      }
      manualCropDetect = null;
   }

   public boolean mergeVideos() {

      boolean result = true;
      if (mergingProcess != null) {
         displayMessage(-1, lang.encodingAlreadyRunning);
         convertStatus = false;
      }
      else {
         mergingInfo.setText("");
         // The output goes beside the first listed video and is named after it, e.g. "C:\v\a.avi"
         // gives "C:\v\a_merged.avi". At least one path is needed.
         String parent = new File(mergeFilesTable.getTableModel().getVideosPaths()[0]).getParent();
         String baseName = parent + "\\" + Utils.getNameWithoutExtension(new File(mergeFilesTable.getTableModel().getVideosPaths()[0]));
         String outputPath = baseName + "_merged.avi";
         String extension = ".avi";

         // Existing files are never overwritten; "(1)" is appended until the name is free, e.g.
         // a_merged.avi, then a_merged(1).avi, then a_merged(1)(1).avi.
         while ((new File(outputPath)).exists()) {
            outputPath = (new File(outputPath)).getParent() + "\\" + Utils.getNameWithoutExtension(new File(outputPath)) + "(1)" + extension;
         }

         // command is only used for the log line; the process is started from mergeArgs.
         String command = "\".\\resources\\mplayer\\mencoder.exe\" -noskip -of avi -oac copy -ovc copy";
         ArrayList<String> mergeArgs = new ArrayList<>();
         Collections.addAll(mergeArgs, ".\\resources\\mplayer\\mencoder.exe", "-noskip", "-of", "avi", "-oac", "copy", "-ovc", "copy");

         // Inputs are passed in table order, which is the order they are joined in the output.
         for (int i = 0; i < mergeFilesTable.getTableModel().getVideosPaths().length; i++) {
            command = command + " " + "\"" + mergeFilesTable.getTableModel().getVideosPaths()[i] + "\"";
            mergeArgs.add(mergeFilesTable.getTableModel().getVideosPaths()[i]);
         }
         String fullCommand = command + " -o " + "\"" + outputPath + "\"";
         mergeArgs.add("-o");
         mergeArgs.add(outputPath);
         errorLogWriter.println(fullCommand);

         try {
            mergingProcess = convertingRT.exec(mergeArgs.toArray(new String[0]));
            new InputHandler(mergingProcess.getErrorStream(), "error Stream", 4).start();
            new InputHandler(mergingProcess.getInputStream(), "Output Stream", 4).start();
            mergingProcess.waitFor();
         }
         catch (InterruptedException ex) {
            bugsLogChanged = true;
            errorLogWriter.println(ex);
            if (mergingProcess != null) {
               mergingProcess.destroy();
            }
            mergingProcess = null;
         }
         catch (IOException e) {
            bugsLogChanged = true;
            errorLogWriter.println(e);
         }

         // No process left means the merge did not complete
         int exitValue = (mergingProcess != null) ? mergingProcess.exitValue() : -1;
         errorLogWriter.println(Integer.valueOf(exitValue));
         // A nonzero exit, or no process, counts as failure: the partial output file is deleted
         // and false is returned.
         if (exitValue == 0) {
            result = true;
         }
         else {
            if (mergingProcess != null) {
               mergingProcess.destroy();
            }
            mergingProcess = null;

            if ((new File(outputPath)).delete()) {
               errorLogWriter.println("Incomplete file deleted");
            }
            else {
               errorLogWriter.println("Could not delete imcomplete file");
            }
            result = false;
         }
         if (mergingProcess != null) {
            mergingProcess.destroy();
         }
         // The field is always cleared on the way out, so the running check above lets the next
         // merge start.
         mergingProcess = null;
      }
      return result;
   }

   public void importVideosFromMenu() {
      if (importVideosfileSelection == null) {
         errorLogWriter.println("File chooser not yet created...creating now");
         importVideosfileSelection = new JFileChooser();

         if ((new File("C:\\")).exists()) {
            importVideosfileSelection.setCurrentDirectory(new File("C:\\"));
         }

         importVideosfileSelection.addChoosableFileFilter(new VideoFileFilter());
         importVideosfileSelection.setAcceptAllFileFilterUsed(false);
         importVideosfileSelection.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);

         importVideosfileSelection.setMultiSelectionEnabled(true);
      }
      importVideosfileSelection.showOpenDialog(mainGUIFrame);
      // A cancelled dialog gives an empty array, which importVideos then ignores.
      fileList = importVideosfileSelection.getSelectedFiles();
      importVideos();
   }

   public void importVideos() {
      if (fileList != null) {
         if (fileList.length > 0) {
            setSystemBusy();

            fileList = Utils.checkFileListForDir(fileList);
            // This is sized after the directory check, so it matches the final list length.
            importedFiles = new File[fileList.length];
            
            ImportVideosTask task = new ImportVideosTask();
            task.addPropertyChangeListener(this);
            task.execute();
         }
      }
      else {
         errorLogWriter.println("No file selected");
      }
   }

   public void deleteLogs() {
      try {
         // Only files directly in the working directory with extension "log" are removed.
         File[] files = new File(".").listFiles();

         if (files != null) {
            for (int i = 0; i < files.length; i++) {
               if (Utils.getExtension(files[i]) != null) {
                  if (Utils.getExtension(files[i]).equals("log")) {
                     errorLogWriter.println("Deleting old log file " + files[i].getName());
                     files[i].delete();
                  }
               }
            }
         }
      }
      catch (Exception e) {
         bugsLogChanged = true;
         errorLogWriter.println("Caught exception while deleting logs");
      }
   }

   public void importJobs() {
      if (batchJobList == null) {
         batchJobList.clear();
      }
      // The jobs folder is relative to the working directory and is created when absent.
      if (new File("jobs").exists()) {
         File[] files = new File("jobs").listFiles();

         ArrayList jobFiles = new ArrayList();
         if (files.length > 0) {
            for (int i = 0; i < files.length; i++) {
               if (!files[i].isDirectory()) {
                  if (Utils.getExtension(files[i]) != null) {
                     if (Utils.getExtension(files[i]).equals("job")) {
                        jobFiles.add(files[i]);
                     }
                  }
               }
            }

            // File sorting compares path names, so "10_Job.job" comes before "2_Job.job". The jobs
            // are sorted again by their stored index below.
            Collections.sort(jobFiles);
            errorLogWriter.println("Importing jobs: " + jobFiles.size() + " file(s)");
            ArrayList validJobs = new ArrayList();
            // Every job file read here is deleted. Jobs that are kept are written again by
            // addToConvert under their new names.
            for (int i = 0; i < jobFiles.size(); i++) {
               // Load the job..
               ConvertingJob job = new ConvertingJob((File) jobFiles.get(i), this);
               // Only jobs whose video still exists are kept; every old job file is deleted
               if (new File(job.getVideoToConvert().getVideoPath()).exists()) {
                  validJobs.add(job);
               }

               ((File) jobFiles.get(i)).delete();
            }

            // Sort the jobs...
            int sorted = 1;

            while (sorted == 1) {
               sorted = 0;
               for (int j = 0; j < (validJobs.size() - 1); j++) {
                  if ((((ConvertingJob) validJobs.get(j + 1)).getIndex()) < (((ConvertingJob) validJobs.get(j)).getIndex())) {
                     ConvertingJob job = (ConvertingJob) validJobs.get(j);
                     validJobs.set(j, validJobs.get(j + 1));
                     validJobs.set(j + 1, job);
                     sorted = 1;
                     Object o2 = null;
                  }
               }
            }

            // Rename filenames for reordering...
            int index = 1;
            // Indexes are renumbered from 1 so gaps left by dropped jobs close, e.g. 2, 5, 9
            // become 1, 2, 3.
            for (int i = 0; i < validJobs.size(); i++) {
               ((ConvertingJob) validJobs.get(i)).setIndex(index);
               ((ConvertingJob) validJobs.get(i)).setJobPath(index + "_Job.job");
               index++;
            }
            errorLogWriter.println("Imported " + jobFiles.size() + " job(s)");
            errorLogWriter.println("Adding jobs: " + validJobs.size() + " job(s)");

            int added = 1;
            // added only advances when a job is kept, so the saved job names stay contiguous.
            for (int i = 0; i < validJobs.size(); i++) {
               if (addToConvert((ConvertingJob) validJobs.get(i), added)) {
                  added++;
               }
            }
         }
      }
      else {
         new File("jobs").mkdir();
      }
      if (batchJobList.size() > 0) {
         int waiting = 1;
         boolean showConversionList = showConversionList(0); // calling the converting joblist

         while (waiting == 1) {
            if (showConversionList) {
               waiting = 0;
               errorLogWriter.println("Conversion List created");
            }
         }
      }
      for (int i = 0; i < batchJobList.size(); i++) {
         conversionListModel.addElement(batchJobList.get(i).getTitle());
      }
   }

   public void checkSelectedItems() {
      if (getVideoListTable().getSelectedRows().length > 1) {
         int selectedRows[] = getVideoListTable().getSelectedRows();
         int convertRowIndexToModel = 0;
         for (int i = 0; i < selectedRows.length; i++) {
            // Selected rows are view indexes; they are converted because sorting can make them
            // differ from model indexes.
            convertRowIndexToModel = videosListTable.convertRowIndexToModel(selectedRows[i]);
            videosListTable.getTableModel().setSelected(new Boolean(true), convertRowIndexToModel);
         }

         getVideoListTable().getTableModel().fireTableDataChanged();
         getVideoListTable().getTableModel().updateCheckBoxes();
      }
      else {
         if (getVideoListTable().getSelectedRow() != -1) {
            int convertRowIndexToModel = videosListTable.convertRowIndexToModel(getVideoListTable().getSelectedRow());
            videosListTable.getTableModel().setSelected(new Boolean(true), convertRowIndexToModel);
            getVideoListTable().getTableModel().fireTableDataChanged();
            getVideoListTable().getTableModel().updateCheckBoxes();
         }
         else {
            errorLogWriter.println("No Row selected");
         }
      }
   }

   public void addAllToConvert() {
      if (videosListTable.getRowCount() > 0) {
         showConversionList(1);
         if (batchJobList == null) {
            batchJobList = new ArrayList<>();
         }
         // size is the position of the next job; its stored index is size + 1, so jobs are
         // numbered from 1.
         int size = batchJobList.size();
         if (size < 0) {
            size = 0;
         }
         for (int i = 0; i < getVideoListTable().getVideoLibrary().getNoOfVideos(); i++) {
            VideoObject video = getVideoListTable().getVideoLibrary().getVideo(i);
            // TODO - CHECKING FOR CROP!!
            if (video.isSelected()) {
               if (currentConvProfToAdd != null) {
                  currentConvProfToAdd.setSourceVideoToConvert(video.getVideoPath());
                  currentConvProfToAdd.setDVDAudioLanguage(dvdAudioLang);
                  batchJobList.add(new ConvertingJob(null, currentConvProfToAdd, video, ":::: Video: " + video.getVideoName() + ", Path: " + video.getVideoPath(), size + 1, this));
                  errorLogWriter.println("Job saved successfully = " + batchJobList.get(size).saveJob(false));

                  conversionListModel.addElement(batchJobList.get(size).getTitle());
                  size++;
               }
               else {
                  displayMessage(-1, lang.couldNotAddVideoToConvertionList);
               }
            }
         }

         // The pending selections are cleared so the next add needs a fresh video and profile.
         manualCropSettingsToAdd = null;
         currentVideoToConvertToAdd = null;
         currentConvProfToAdd = null;
      }
      else {
         Utils.errorMsg(mainGUIFrame, lang.noVideoInLibrary);
      }
   }

   public void showUserReviews() {
      DordeTroJFrame frame = new DordeTroJFrame(lang.userReviews);
      JPanelY panel = new JPanelY();
      panel.add(new JLabelBold("Name"));
      frame.setContentPane(panel);
      frame.setTitle(lang.userReviews);
      frame.setName(lang.userReviews);
      frame.pack();
      frame.setResizable(false);
      // This centres the window on the main frame: an 800x600 frame and a 200x100 window give
      // offsets of 300 and 250.
      int heightOffset = mainGUIFrame.getSize().height / 2 - frame.getSize().height / 2;
      int widthOffset = mainGUIFrame.getSize().width / 2 - frame.getSize().width / 2;
      frame.setLocation((mainGUIFrame.getLocation().x + widthOffset), (mainGUIFrame.getLocation().y + heightOffset));
      frame.setVisible(true);
   }

   public void addToConvert() {
      if (batchJobList == null) {
         batchJobList = new ArrayList<>();
      }
      // VideoPath is null if no video selected from library
      // if no conv selected   
      if (videosListTable.getRowCount() > 0) {
         // Both a chosen video and a chosen profile are required; manualCropSettingsToAdd may be
         // null.
         if ((currentVideoToConvertToAdd != null) && (currentConvProfToAdd != null)) {
            showConversionList(1);
            int size = batchJobList.size();
            batchJobList.add(new ConvertingJob(manualCropSettingsToAdd, currentConvProfToAdd, currentVideoToConvertToAdd, ":::: Video: " + currentVideoToConvertToAdd.getVideoName() + ", Path: " + currentVideoToConvertToAdd.getVideoPath(), size + 1, this));
            errorLogWriter.println("Job saved successfully = " + batchJobList.get(size).saveJob(false));
            conversionListModel.addElement(batchJobList.get(size).getTitle());
            manualCropSettingsToAdd = null;
            currentVideoToConvertToAdd = null;
            currentConvProfToAdd = null;
         }
         else {
            displayMessage(-1, lang.couldNotAddVideoToConvertionList);
         }
      }
      else {
         Utils.errorMsg(mainGUIFrame, lang.noVideoInLibrary);
      }
   }

   /**
    * Returns false when the job's video no longer exists. The copy is saved first and its file
    * deleted again in that case.
    */
   public boolean addToConvert(ConvertingJob job, int index) {
      boolean added = true;
      // Clone the job
      ConvertingJob job1 = new ConvertingJob(job);
      // Set the index name...
      job1.setIndex(index);
      // Set the job name
      job1.setJobPath(index + "_Job.job");
      // Save the job
      job1.saveJob(false);
      // check if file exits...
      if (!(new File(job1.getVideoToConvert().getVideoPath()).exists())) {
         // Go to next job
         added = false;
         // Delete the job
         ((new File("jobs/" + job1.getJobPath()))).delete();
      }
      else {

         if (batchJobList == null) {
            batchJobList = new ArrayList<>();
         }
         batchJobList.add(job1);
         // Clear selections...
         manualCropSettingsToAdd = null;
         currentVideoToConvertToAdd = null;
         currentConvProfToAdd = null;
      }
      return added;
   }

   public void deleteAllConvertJobs() {
      // Deleting is refused while a conversion or auto crop process exists, and it is also skipped
      // if any job reports itself running.
      if ((convertingProcess == null) && (autoCropProcess == null)) {
         int running = 0;
         for (int k = 0; k < batchJobList.size(); k++) {
            if (batchJobList.get(k).isJobRunning()) {
               running = 1;
               k = batchJobList.size();
            }
         }
         if (running == 0) {
            // The list model and batchJobList are kept at the same positions, so the head of each
            // is removed together along with its job file.
            while (conversionListModel.size() > 0) {
               conversionListModel.removeElementAt(0);
               if (((new File("jobs/" + batchJobList.get(0).getJobPath()))).delete()) {
                  errorLogWriter.println("Job " + batchJobList.get(0).getTitle() + " deleted successfully");
               }
               batchJobList.remove(0);
            }
         }
      }
      else {
         displayMessage(-1, " " + lang.cannotDeleteRunningJob);
      }
   }
}
