package DordeTro;
import java.awt.Component;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.ComponentListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.ArrayList;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionListener;

public class VidPlayer implements ActionListener, WindowListener, ComponentListener, PropertyChangeListener, ItemListener, ChangeListener, ListSelectionListener, MouseListener, KeyListener {
	private ArrayList<String> availableLanguages = new ArrayList<String>();
	private boolean conversionCancelled = false;
	private DroppableTable videosListTable;
	private JFileChooser exportLibraryFileChooser, importLibraryFileChooser;
	private DordeTroJFrame mainGUIFrame;
	private JLabel conversionTitle;
	private JPopupMenu popUpMenu;
	private JRadioButtonMenuItem autoShutDownClose, autoShutDownDisabled, autoShutDownEnabled, autoShutDownRestart;
	private JTextAreaExtended conversionLogList = new JTextAreaExtended();
	private JTextField lastLineField;
	private Process autoCropProcess, convertingProcess;
	private Runtime convertingRT = Runtime.getRuntime();
	private String outputFileName = "";
	public boolean bugsLogChanged = false;
	public ErrorLogWriter errorLogWriter;
	public Language lang = new Language();
	
	/**
	 * This will create the menu for the GUI. 
	 */
	public void createMenu() {
		// Create menu
		JMenuBar menuBar = new JMenuBar();
		
		// File, Edit, View, and other main menu items
		JMenu fileMenu = new JMenu(lang.fileMenu);
		JMenu viewMenu = new JMenu(lang.viewMenu);
		JMenu editMenu = new JMenu(lang.editMenu);
		JMenu toolsMenu = new JMenu(lang.toolsMenu);
		JMenu helpMenu = new JMenu(lang.helpMenu);
		JMenu convertMenu = new JMenu(lang.convertMenu);
		JMenu languagesMenu = new JMenu(lang.languagesMenu);
		JMenu loadOtherLangMenu = new JMenu(lang.loadOtherLang);
		
		// File Menu items
		JMenuItem mediaPlayerMenu = new JMenuItem(lang.mediaPlayerMenu);
		mediaPlayerMenu.setActionCommand("updateVLC");
		mediaPlayerMenu.addActionListener(this);
		
		JMenuItem chooseMediaFolderMenu = new JMenuItem(lang.mediaFolderMenu);
		chooseMediaFolderMenu.setActionCommand("chooseMediaFolder");
		chooseMediaFolderMenu.addActionListener(this);
		
		JMenuItem importVideosMenu = new JMenuItem(lang.importVideosMenu);
		importVideosMenu.setActionCommand("importVideos");
		importVideosMenu.addActionListener(this);
		
		JMenuItem exitMenu = new JMenuItem(lang.exitProgramMenu);
		exitMenu.setActionCommand("closeProgramSafely");
		exitMenu.addActionListener(this);
		
		JMenuItem killProgram = new JMenuItem(lang.killProgramMenu);
		killProgram.setActionCommand("killProgram");
		killProgram.addActionListener(this);
		
		JMenuItem saveLibrary = new JMenuItem(lang.saveLibraryMenu);
		saveLibrary.setActionCommand("saveLibrary");
		saveLibrary.addActionListener(this);
		
		JMenuItem exportLibrary = new JMenuItem(lang.exportLibraryMenu);
		exportLibrary.setActionCommand("exportLibrary");
		exportLibrary.addActionListener(this);
		
		JMenuItem backupLibraryMenu = new JMenuItem(lang.backupLibraryMenu);
		backupLibraryMenu.setActionCommand("backupLibrary");
		backupLibraryMenu.addActionListener(this);
		
		JMenuItem importLibrary = new JMenuItem(lang.importLibraryMenu);
		importLibrary.setActionCommand("importLibrary");
		importLibrary.addActionListener(this);
		
		JMenuItem importJobs = new JMenuItem(lang.importJobsMenu);
		importJobs.setActionCommand("importJobs");
		importJobs.addActionListener(this);
		
		JMenuItem importPodcast = new JMenuItem(lang.importPodcastMenu);
		importPodcast.setActionCommand("importPodcast");
		importPodcast.addActionListener(this);
		// Registered with a listener but disabled, so it cannot fire until it is enabled
		// elsewhere.
		importPodcast.setEnabled(false);
		
		fileMenu.add(mediaPlayerMenu);
		fileMenu.add(chooseMediaFolderMenu);
		fileMenu.addSeparator();
		fileMenu.add(importVideosMenu);
		fileMenu.add(importPodcast);
		fileMenu.addSeparator();
		fileMenu.add(saveLibrary);
		fileMenu.addSeparator();
		fileMenu.add(importJobs);
		fileMenu.add(importLibrary);
		fileMenu.add(exportLibrary);
		fileMenu.add(backupLibraryMenu);
		fileMenu.addSeparator();
		fileMenu.add(killProgram);
		fileMenu.addSeparator();
		fileMenu.add(exitMenu);

		// View Menu items
		JMenuItem circleList = new JMenuItem(lang.gridModeMenu);
		circleList.setActionCommand("viewModeGrid");
		circleList.addActionListener(this);
		
		JMenuItem standardList = new JMenuItem(lang.listModeMenu);
		standardList.setActionCommand("viewModeList");
		standardList.addActionListener(this);
		
		// F2 with no modifiers works as a shortcut for refreshing all windows without opening the
		// View menu.
		JMenuItem refreshAll = new JMenuItem(lang.refreshAllWindows, KeyEvent.VK_F2);
		refreshAll.setActionCommand("refreshAllWindows");
		refreshAll.addActionListener(this);
		refreshAll.setMnemonic(KeyEvent.VK_F2);
		refreshAll.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0));
		
		viewMenu.add(circleList);
		viewMenu.add(standardList);
		viewMenu.addSeparator();
		viewMenu.add(refreshAll);

		// Edit Menu items
		JMenuItem editVideo = new JMenuItem(lang.editSelVideoTagMenu);
		editVideo.setActionCommand("editVideo");
		editVideo.addActionListener(this);
		
		JMenuItem editMultiVideo = new JMenuItem(lang.editMultiVideoTagMenu);
		editMultiVideo.setActionCommand("editMultiVideo");
		editMultiVideo.addActionListener(this);
		
		JMenuItem deleteVideo = new JMenuItem(lang.deleteSelectedVideoMenu);
		deleteVideo.setActionCommand("deleteVideo");
		deleteVideo.addActionListener(this);
		
		JMenuItem deleteAllVideos = new JMenuItem(lang.deleteAllVideosMenu);
		deleteAllVideos.setActionCommand("deleteAllVideos");
		deleteAllVideos.addActionListener(this);
		
		JMenuItem updateInfoAllVideos = new JMenuItem(lang.updateAllLibraryInfoMenu);
		updateInfoAllVideos.setActionCommand("updateAllVideosInfo");
		updateInfoAllVideos.addActionListener(this);
		
		JMenuItem updateSelectedInfo = new JMenuItem(lang.updateSelectedVideoInfoMenu);
		updateSelectedInfo.setActionCommand("updateSelectedInfo");
		updateSelectedInfo.addActionListener(this);
		
		JMenuItem saveAllmp4Tag = new JMenuItem(lang.saveAllmp4TagsMenu);
		saveAllmp4Tag.setActionCommand("saveAllmp4Tags");
		saveAllmp4Tag.addActionListener(this);
		
		JMenu tvShowMenuItem = new JMenu(lang.tvShows);
		
		JMenuItem updateSelectedTVShowInfo = new JMenuItem(lang.updateSelectedTVShowInfo);
		updateSelectedTVShowInfo.setActionCommand("updateSelectedTVShowInfo");
		updateSelectedTVShowInfo.addActionListener(this);
		
		JMenuItem updateAllTVShowsInfo = new JMenuItem(lang.updateAllTVShowsInfo);
		updateAllTVShowsInfo.setActionCommand("updateAllTVShowsInfo");
		updateAllTVShowsInfo.addActionListener(this);
		
		tvShowMenuItem.add(updateSelectedTVShowInfo);
		tvShowMenuItem.add(updateAllTVShowsInfo);
		
		JMenuItem organizeLibrary = new JMenuItem(lang.organizeLibrary);
		organizeLibrary.setActionCommand("organizeLibrary");
		organizeLibrary.addActionListener(this);
		
		JMenuItem userReviews = new JMenuItem(lang.userReviews);
		userReviews.setActionCommand("showUserReviews");
		userReviews.addActionListener(this);
		// Disabled like its pop-up counterpart; both use "showUserReviews".
		userReviews.setEnabled(false);
		
		editMenu.add(editVideo);
		editMenu.addSeparator();
		editMenu.add(editMultiVideo);
		editMenu.addSeparator();
		editMenu.add(updateSelectedInfo);
		editMenu.add(updateInfoAllVideos);
		editMenu.addSeparator();
		editMenu.add(tvShowMenuItem);
		editMenu.addSeparator();
		editMenu.add(saveAllmp4Tag);
		editMenu.addSeparator();
		editMenu.add(deleteVideo);
		editMenu.add(deleteAllVideos);
		editMenu.addSeparator();
		editMenu.add(organizeLibrary);
		editMenu.addSeparator();
		editMenu.add(userReviews);
		
		// Tools Menu items
		JMenuItem configMenu = new JMenuItem(lang.preferencesMenu);
		configMenu.setActionCommand("changeConfig");
		configMenu.addActionListener(this);
		
		JMenuItem bitrateCalcMenu = new JMenuItem(lang.calculatorMenu);
		bitrateCalcMenu.setActionCommand("bitrateCalc");
		bitrateCalcMenu.addActionListener(this);
		
		JMenuItem mergeToolMenu = new JMenuItem(lang.mergeToolMenu);
		mergeToolMenu.setActionCommand("mergeTool");
		mergeToolMenu.addActionListener(this);
		
		JMenuItem audioAmpToolMenu = new JMenuItem(lang.audioAmpToolMenu);
		audioAmpToolMenu.setActionCommand("audioAmpTool");
		audioAmpToolMenu.addActionListener(this);
		
		JMenuItem dvdCreateToolMenu = new JMenuItem(lang.createDVDTool);
		dvdCreateToolMenu.setActionCommand("createDVDTool");
		dvdCreateToolMenu.addActionListener(this);
		
		toolsMenu.add(configMenu);
		toolsMenu.addSeparator();
		toolsMenu.add(bitrateCalcMenu);
		toolsMenu.addSeparator();
		toolsMenu.add(mergeToolMenu);
		toolsMenu.addSeparator();
		toolsMenu.add(audioAmpToolMenu);
		toolsMenu.addSeparator();
		toolsMenu.add(dvdCreateToolMenu);
		
		// Help Menu items
		JMenuItem donateMenu = new JMenuItem(lang.donateMenu);
		donateMenu.setActionCommand("donate");
		donateMenu.addActionListener(this);
		
		JMenuItem tutorialsMenu = new JMenuItem(lang.tutorialsMenu);
		tutorialsMenu.setActionCommand("tutorials");
		tutorialsMenu.addActionListener(this);
		
		helpMenu.add(tutorialsMenu);
		helpMenu.add(donateMenu);
		
		// Convert Menu items
		JMenuItem addToConvertMenu = new JMenuItem(lang.addToConversionListMenu);
		addToConvertMenu.setActionCommand("addToConvert");
		addToConvertMenu.addActionListener(this);
		
		JMenuItem addAllToConvert = new JMenuItem(lang.addAllToConversionListMenu);
		addAllToConvert.setActionCommand("addAllToConvert");
		addAllToConvert.addActionListener(this);
		
		JMenuItem convertMenu_Start = new JMenuItem(lang.convertSelectedVideosMenu);
		convertMenu_Start.setActionCommand("convertSelectedVideos");
		convertMenu_Start.addActionListener(this);
		
		JMenuItem convertMenu_ConvertList = new JMenuItem(lang.conversionListMenu);
		convertMenu_ConvertList.setActionCommand("showConversionList");
		convertMenu_ConvertList.addActionListener(this);
		
		JMenuItem convertMenu_ConvertLOG = new JMenuItem(lang.conversionLogMenu);
		convertMenu_ConvertLOG.setActionCommand("conversionLog");
		convertMenu_ConvertLOG.addActionListener(this);
		
		// The button group keeps exactly one shut-down mode selected, with Disabled as the bolded
		// default. All four share the command "autoShutDownStateChanged", so the handler has to
		// ask the kept fields which one is selected.
		ButtonGroup buttonGroup = new ButtonGroup();
			JMenu autoShutDownMenu = new JMenu(lang.autoShutDownMenu);
			autoShutDownDisabled = new JRadioButtonMenuItem(lang.shutDownDisabledMenu);
			autoShutDownDisabled.setActionCommand("autoShutDownStateChanged");
			autoShutDownDisabled.addActionListener(this);
			autoShutDownDisabled.setFont(autoShutDownDisabled.getFont().deriveFont(Font.BOLD));
			autoShutDownDisabled.setSelected(true);
			buttonGroup.add(autoShutDownDisabled);
			
			autoShutDownEnabled = new JRadioButtonMenuItem(lang.shutDownEnabledMenu);
			autoShutDownEnabled.setActionCommand("autoShutDownStateChanged");
			autoShutDownEnabled.addActionListener(this);
			autoShutDownEnabled.setSelected(false);
			buttonGroup.add(autoShutDownEnabled);
			
			autoShutDownRestart = new JRadioButtonMenuItem(lang.shutDownRestartMenu);
			autoShutDownRestart.setActionCommand("autoShutDownStateChanged");
			autoShutDownRestart.addActionListener(this);
			autoShutDownRestart.setSelected(false);
			buttonGroup.add(autoShutDownRestart);
			
			autoShutDownClose = new JRadioButtonMenuItem(lang.shutDownClose);
			autoShutDownClose.setActionCommand("autoShutDownStateChanged");
			autoShutDownClose.addActionListener(this);
			autoShutDownClose.setSelected(false);
			buttonGroup.add(autoShutDownClose);
			
			autoShutDownMenu.add(autoShutDownDisabled);
			autoShutDownMenu.add(autoShutDownEnabled);
			autoShutDownMenu.add(autoShutDownRestart);
			autoShutDownMenu.add(autoShutDownClose);
		
		convertMenu.add(convertMenu_Start);
		convertMenu.addSeparator();
		convertMenu.add(addToConvertMenu);
		convertMenu.add(addAllToConvert);
		convertMenu.addSeparator();
		convertMenu.add(convertMenu_ConvertList);
		convertMenu.add(convertMenu_ConvertLOG);
		convertMenu.addSeparator();
		convertMenu.add(autoShutDownMenu);
		
		// Languages menu items
		JMenuItem otherLangItem;
		// The loop runs once per entry in availableLanguages, in list order, so the submenu
		// mirrors that list.
		if(availableLanguages.size() > 0) {
			for(int count=0; count < availableLanguages.size(); count++) {
				otherLangItem = new JMenuItem(availableLanguages.get(count));
				// Every language item shares one action command. The language string is stored
				// with setName so the handler can tell which pack was chosen.
				otherLangItem.setActionCommand("changedLanguage");
				otherLangItem.addActionListener(this);
				otherLangItem.setName(availableLanguages.get(count));
				loadOtherLangMenu.add(otherLangItem);
			} 
		} else {
			// With no packs found, a placeholder item with no listener is shown, so the submenu is
			// never empty.
			otherLangItem = new JMenuItem(lang.noLanguagePacksFound);
			loadOtherLangMenu.add(otherLangItem);
		}
		languagesMenu.add(loadOtherLangMenu);
		
		// add all menus to the menu bar
		menuBar.add(fileMenu);
		menuBar.add(viewMenu);
		menuBar.add(editMenu);
		menuBar.add(toolsMenu);
		menuBar.add(helpMenu);
		menuBar.add(convertMenu);
		menuBar.add(languagesMenu);
		
		// The glue takes up the spare width, pushing the two buttons after it to the right end of
		// the menu bar.
		Component horizontalGlue = Box.createGlue();
		menuBar.add(horizontalGlue);

		JButton myURLButton = new JButton("Sam Rivers");
		myURLButton.setActionCommand("myURLButton");
		myURLButton.addActionListener(this);
		// No border, no filled area, and the menu bar's background make this button look like
		// plain menu-bar text.
		myURLButton.setBackground(menuBar.getBackground());
		myURLButton.setBorderPainted(false);
		myURLButton.setMargin(new Insets(0,0,0,0));
		myURLButton.setContentAreaFilled(false);
		menuBar.add(myURLButton);
		
		JButton webButton = new JButton("www.moviedev.example");
		webButton.setActionCommand("webButton");
		webButton.addActionListener(this);
		webButton.setBackground(menuBar.getBackground());
		webButton.setBorderPainted(false);
		// The 20-pixel left margin separates this button from the one before it.
		webButton.setMargin(new Insets(0,20,0,0));
		webButton.setContentAreaFilled(false);
		menuBar.add(webButton);
		
		// add menu bar to frame
		mainGUIFrame.setJMenuBar(menuBar);
		
		// Right-click pop-up menu
		popUpMenu = new JPopupMenu();
		
		// The pop-up items reuse the menu-bar action commands, so a single actionPerformed path
		// serves both. Renaming a command means changing it in both places.
		JMenuItem popUpMenu_CheckSelected = new JMenuItem(lang.checkSelectedItems);
		popUpMenu_CheckSelected.setActionCommand("checkSelected");
		popUpMenu_CheckSelected.addActionListener(this);
		
		JMenuItem popUpMenu_Delete = new JMenuItem(lang.deleteSelectedVideoMenu);
		popUpMenu_Delete.setActionCommand("deleteVideo");
		popUpMenu_Delete.addActionListener(this);
		
		JMenuItem popUpMenu_Edit = new JMenuItem(lang.editSelVideoTagMenu);
		popUpMenu_Edit.setActionCommand("editVideo");
		popUpMenu_Edit.addActionListener(this);
		
		JMenuItem popUpMenu_UserReviews = new JMenuItem(lang.userReviews);
		popUpMenu_UserReviews.setActionCommand("showUserReviews");
		popUpMenu_UserReviews.addActionListener(this);
		popUpMenu_UserReviews.setEnabled(false);
		
		JMenuItem popUpMenu_playVideo = new JMenuItem(lang.mediaPlayerMenu);
		popUpMenu_playVideo.setActionCommand("updateVLC");
		popUpMenu_playVideo.addActionListener(this);
		
		JMenuItem popUpMenu_updateTag = new JMenuItem(lang.updateSelectedVideoInfoMenu);
		popUpMenu_updateTag.setActionCommand("updateSelectedInfo");
		popUpMenu_updateTag.addActionListener(this);
		
		JMenuItem popUpMenu_saveToVideo = new JMenuItem(lang.saveSelectedmp4TagsMenu);
		popUpMenu_saveToVideo.setActionCommand("saveTagTomp4");
		popUpMenu_saveToVideo.addActionListener(this);
		
		JMenuItem popUpMenu_addToConvert = new JMenuItem(lang.addToConversionListMenu);
		popUpMenu_addToConvert.setActionCommand("addToConvert");
		popUpMenu_addToConvert.addActionListener(this);
		
		JMenuItem popUpMenu_addAllToConvert = new JMenuItem(lang.addAllToConversionListMenu);
		popUpMenu_addAllToConvert.setActionCommand("addAllToConvert");
		popUpMenu_addAllToConvert.addActionListener(this);
		
		popUpMenu.add(popUpMenu_CheckSelected);
		popUpMenu.add(popUpMenu_Delete);
		popUpMenu.add(popUpMenu_UserReviews);
		popUpMenu.add(popUpMenu_Edit);
		popUpMenu.addSeparator();
		popUpMenu.add(popUpMenu_updateTag);
		popUpMenu.add(popUpMenu_saveToVideo);
		popUpMenu.addSeparator();
		popUpMenu.add(popUpMenu_playVideo);
		popUpMenu.addSeparator();
		popUpMenu.add(popUpMenu_addToConvert);
		popUpMenu.add(popUpMenu_addAllToConvert);
		
		// Needs videosListTable to be set before createMenu is called; the same applies to
		// mainGUIFrame when the bar is installed.
		videosListTable.add(popUpMenu);
	}
	
	/**
	 * This will export all video attributes and data to an XML file.
	 * @return	true - file has been saved successfully.<br>
	 * 			false - file has not been saved.
	 */
	public boolean exportLibrary() {
		boolean saved = false;
		
		// The chooser is built once and reused, so it opens in the folder used last time. Turning
		// off the accept-all filter leaves the XML filter as the only choice.
		if(exportLibraryFileChooser == null) {
			errorLogWriter.println("File chooser not yet created...creating now");
			exportLibraryFileChooser = new JFileChooser();
			exportLibraryFileChooser.addChoosableFileFilter(new XmlFileFilter());
			exportLibraryFileChooser.setAcceptAllFileFilterUsed(false);
		}
		exportLibraryFileChooser.showSaveDialog(mainGUIFrame);
		File fileToSave = exportLibraryFileChooser.getSelectedFile();
		
		// A null selection means no file was chosen, and the method returns false without writing.
		if(exportLibraryFileChooser.getSelectedFile() != null) {
			String fileName = fileToSave.getPath();
			if(fileName.length() != 0) {
				// Keeps every character of the full path up to the first '.' and then appends
				// ".xml", so any extension the user typed is replaced. For example
				// "C:\lib\movies.bak" becomes "C:\lib\movies.xml". The cut happens at the first
				// '.' anywhere in the path, including folder names.
				char[] rawName = new char[fileName.length()];
				char getIt = fileName.charAt(0);
				int i=0;
				while(getIt != '.') {
					rawName[i] = getIt;
					i++;
					if(i < fileName.length()) {
						getIt = fileName.charAt(i);
					}
					else {
						// No dot was found, so '.' is used as a sentinel to end the loop. At that
						// point i equals the path length and the whole path is kept.
						getIt = '.';
					}
				}
				// Trims the buffer to the i characters actually copied. Without this, the unused
				// trailing slots would end up in the name.
				char[] rawName2 = new char[i];
				for(int a=0; a < rawName2.length; a++) {
					rawName2[a] = rawName[a];
				}
				String newName = new String(rawName2);
				newName += ".xml";
				fileName = newName;
			} // end of ensureFileIs(.XML)
		
			// The existence check runs on the rewritten .xml name, not on the name the user
			// picked. This means the overwrite prompt refers to the file that will actually be
			// written.
			fileToSave = new File(fileName);
			if(fileToSave.exists()) {
				Object[] options = { lang.yes, lang.no};
				int userChoice = JOptionPane.showOptionDialog(mainGUIFrame, lang.file + fileName + " " + lang.existsOverwrite, lang.overwriteFile,
							JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[1]);
				// Only Yes and No buttons are supplied, so 0 means overwrite and 1 means keep the
				// file. The default branch covers closing the dialog, which returns -1.
				switch(userChoice) {
					case(0):
							saved = getVideoListTable().getVideoLibrary().saveLibraryXml(fileToSave);
							break;
					case(1):	
							errorLogWriter.println("Abort saving");
							saved = false;
							break;
					default:
							errorLogWriter.println("Operation cancelled");
							saved = false;
							break;
				}
			}
			else {
				saved = getVideoListTable().getVideoLibrary().saveLibraryXml(fileToSave);
			}
		}
		return(saved);
	}
	
	/**
	 * Will import a previously used XML file to import into DordeTro.
	 * Note: the library will be overwritten.
	 * @return	true - success<br>
	 * 			false - failed
	 */
	public boolean importLibrary() {
		boolean imported = false;
		
		Object[] options = { lang.yes, lang.no};
		int userChoice = JOptionPane.showOptionDialog(mainGUIFrame, lang.overwriteCurrentLibrary,
						lang.importLibrary, JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[1]);
		// Confirmation comes before the chooser because a successful import replaces the current
		// library. Closing the dialog (-1) falls to the default branch and imports nothing.
		switch(userChoice) {
			case(0):
						if(importLibraryFileChooser == null) {
							errorLogWriter.println("File chooser not yet created...creating now");
							importLibraryFileChooser = new JFileChooser();
							importLibraryFileChooser.addChoosableFileFilter(new XmlFileFilter());
							importLibraryFileChooser.setAcceptAllFileFilterUsed(false);
						}
						importLibraryFileChooser.showOpenDialog(mainGUIFrame);
						File fileToOpen = importLibraryFileChooser.getSelectedFile();
						
						// No file chosen leaves the current library untouched.
						if(importLibraryFileChooser.getSelectedFile() == null) {
							errorLogWriter.println("No File selected");
							imported = false;
						}
						else {
							// A false result from importLibraryXml is reported to the user as an
							// invalid library file, not just logged.
							if(!getVideoListTable().getVideoLibrary().importLibraryXml(fileToOpen)) {
								Utils.errorMsg(mainGUIFrame, lang.libraryFileNotValid);
								imported = false;
							} 
							else {
								errorLogWriter.println("Library imported successfully.");
								// After a successful import, the table is refilled, filters are
								// reset to 0, and the whole content pane is repainted. This keeps
								// the view from showing the old library.
								fillTable();
								updateFilters(0);
								mainGUIFrame.getContentPane().paintAll(mainGUIFrame.getContentPane().getGraphics());
								imported = true;
							}
						}
						break;
			case(1):
						imported = false;
						errorLogWriter.println("Abort saving");
						break;
			default:
					imported = false;
					errorLogWriter.println("Operation cancelled");
					break;
		}
		
		return(imported);
	}
	
	/**
	 * When the user clicks cancel on a conversion this method will be called to delete the half-converted file.
	 */
	public void deleteIncompleteFile() {
		boolean fileDeleted = false;

		// Logs the result of delete(). It is false when the file is absent or cannot be removed.
		if(outputFileName != null) {
			fileDeleted = (new File(outputFileName)).delete();
			errorLogWriter.println(outputFileName + " is incomplete");
			errorLogWriter.print("Deleted incomplete file ");
			errorLogWriter.println(Boolean.valueOf(fileDeleted));
		}
	}
	
	/**
	 * This will cancel the process that is converting the current video in the queue.
	 */
	public void cancelCurrentConversion() {
		// The crop-detection process is killed first and always nulled, so a later cancel never
		// destroys it twice.
		if(autoCropProcess != null) {
			autoCropProcess.destroy();
		}
		autoCropProcess = null;
		// Destroying the process stops the conversion, but the partial output stays on disk until
		// deleteIncompleteFile runs below.
		if(convertingProcess != null) {
			convertingProcess.destroy();
			try {
					conversionCancelled = true;
			}
			catch(Exception e) {
				errorLogWriter.println(e.getMessage());
				e.printStackTrace();
				bugsLogChanged = true;
			}
			displayMessage(-1,lang.conversionCancelled);
		}
		// The flag is set above only when a converting process existed, and this method never
		// clears it. Once any cancel has killed a conversion, later calls also delete
		// outputFileName again.
		if(conversionCancelled == true) {
			errorLogWriter.println("cancelling");
			// Runtime.getRuntime() returns the same single Runtime instance, so the field ends up
			// pointing at the same object as before.
			convertingRT = null;
			try {
				conversionCancelled = true;
				convertingRT = Runtime.getRuntime();
				deleteIncompleteFile();
			}
			catch(Exception e) {
				bugsLogChanged = true;
				errorLogWriter.println(e.getMessage());
				e.printStackTrace();
			}
		}
		// These status fields are reset whether or not anything was running, so they must exist
		// before cancel is called.
		lastLineField.setText(lang.conversionCancelled);
		conversionTitle.setText(lang.conversionCancelled);
		// Clears the log view so the next conversion starts with an empty log.
		conversionLogList.setText("");
	}

}
