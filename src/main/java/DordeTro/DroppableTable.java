/*
 * Shows the video library in a table that imports video files dropped onto it and lets the user
 * hide columns or tick every row from header right-click menus. A drop stores the filtered file
 * list and the drop event in fields, then starts a Task on a SwingWorker thread that adds each
 * video file to the VideoLibrary, reports progress to the VidPlayer, and completes the drop when
 * it finishes. When database search is on, each file is looked up first: a single match becomes a
 * movie or series entry, and the rest become plain clips whose candidates are gathered into an
 * import report. Rendering stripes the rows, marks invalid clips red and builds an artwork tooltip
 * for the title column. setVideoLibrary must be called before a drop, because the import reads the
 * library.
 */
package DordeTro;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class DroppableTable extends JTable implements DropTargetListener, DragSourceListener, DragGestureListener, MouseListener, ActionListener {
	/**
	 * Both popups and both maps stay null until the first header right-click, when initPopupMenus
	 * builds all four together.
	 */
	private JPopupMenu hideColumnPopup = null;
	private JPopupMenu checkPopup = null;
	/**
	 * Maps each column checkbox item to its TableColumn; columnWidthMap keeps that column's
	 * preferred width from when the menu was built, so a shown-again column gets that width back.
	 */
	private HashMap menuItemColumnMap = null;
	private HashMap columnWidthMap = null;

	private static final long serialVersionUID = 1L;
	private LibraryTableModel myTableModel;

	/**
	 * Field initialisers run before the constructor body, so the table is already registered as
	 * its own drop listener when the constructor starts.
	 */
	DropTarget dropTarget = new DropTarget(this, this);
	private DragSource dragSource = DragSource.getDefaultDragSource();

	/**
	 * Sized to the filtered drop list and indexed by file position; entries for files that are not
	 * videos stay null.
	 */
	private File[] draggedFiles;
	private VideoLibrary videoLibrary;
	private VidPlayer mainVidPlayer;
	/**
	 * Kept so the background Task can call dropComplete after the import ends, long after drop()
	 * has returned.
	 */
	private DropTargetDropEvent dropTargetDropEventTemp;
	/**
	 * Only stored and returned in this class.
	 */
	private boolean offlineMode = false;
	/**
	 * Filtered drop contents shared with Task, which walks it by index.
	 */
	private Object[] fileList;

	public DroppableTable(VidPlayer mainVidPlayer) {
		this.mainVidPlayer = mainVidPlayer;
		// Registers this table as the drag gesture listener for copy or move gestures started on
		// it.
		dragSource.createDefaultDragGestureRecognizer(this, DnDConstants.ACTION_COPY_OR_MOVE, this);

		myTableModel = new LibraryTableModel(this.mainVidPlayer);
		draggedFiles = new File[0];
		this.setModel(myTableModel);
		this.setShowGrid(false);
		this.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
		// With auto row sorting, view row indexes differ from model indexes, which is why
		// prepareRenderer converts them.
		this.setAutoCreateRowSorter(true);
		this.getTableHeader().setReorderingAllowed(false);
		this.setFillsViewportHeight(true);
		this.setAutoResizeMode(AUTO_RESIZE_OFF);
		TableColumn tmp = null;
		// Every column gets a minimum width of 30; a column whose model name is empty is also made
		// non-resizable.
		for (int i = 0; i < this.getColumnCount(); i++) {
			tmp = this.getColumnModel().getColumn(i);
			tmp.setMinWidth(30);
			if (this.getTableModel().getColumnName(i).equals("")) {
				tmp.setMaxWidth(30);
				tmp.setMinWidth(100);
				tmp.setResizable(false);
			}
		}
		((DefaultTableCellRenderer)this.getTableHeader().getDefaultRenderer()).setHorizontalAlignment(SwingConstants.LEFT);
		// Wraps the existing header renderer so each header cell keeps its normal look but is
		// drawn in bold.
		JTableHeader header = this.getTableHeader();
		final Font boldFont = header.getFont().deriveFont(Font.BOLD);
		final TableCellRenderer headerRenderer = header.getDefaultRenderer();
		header.setDefaultRenderer(new TableCellRenderer() {
			public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
					boolean hasFocus, int row, int column) {
				Component component = headerRenderer.getTableCellRendererComponent(table, value, isSelected, hasFocus,
						row, column);
				component.setFont(boldFont);
				return component;
			}
		});

		// Listens on the header, not the body, so only header clicks open the column and selection
		// popups.
		getTableHeader().addMouseListener(this);
	}

	public void dragDropEnd(DragSourceDropEvent e) {
	}

	public void dragEnter(DragSourceDragEvent e) {
	}

	public void dragExit(DragSourceEvent e) {
	}

	public void dragOver(DragSourceDragEvent e) {
	}

	public void dropActionChanged(DragSourceDragEvent e) {
	}

	public void dragEnter(DropTargetDragEvent e) {
		// Accepting on entry lets the drag reach drop(); drop() then checks the flavor itself.
		e.acceptDrag(DnDConstants.ACTION_COPY_OR_MOVE);
	}

	public void dragExit(DropTargetEvent e) {
	}

	public void dragOver(DropTargetDragEvent e) {
	}

	public void dropActionChanged(DropTargetDragEvent e) {
	}

	// This method is called when drop is performed into drop target.
	public synchronized void drop(java.awt.dnd.DropTargetDropEvent dropTargetDropEvent) {
		try {
			Transferable transferable = dropTargetDropEvent.getTransferable();
			if (transferable.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
				dropTargetDropEvent.acceptDrop(DnDConstants.ACTION_COPY_OR_MOVE);
				// A ClassCastException here, if the data is not a List, lands in the catch below
				// and neither accepts nor rejects further.
				fileList = ((List) transferable.getTransferData(DataFlavor.javaFileListFlavor)).toArray();
				//Filter and check if there are directories as element
				fileList = Utils.checkFileListForDir(fileList);
				// Allocated once per drop so the Task can fill it by the same index it uses for
				// fileList.
				draggedFiles = new File[fileList.length];
				// the background task completes the drop on this event
				dropTargetDropEventTemp = dropTargetDropEvent;
				// The busy state is undone in Task.done(), which runs on the event thread after
				// doInBackground returns or throws.
				mainVidPlayer.setSystemBusy();
				Task task = new Task();
				// The player receives the worker's "progress" property changes, from 0 to 100.
				task.addPropertyChangeListener(mainVidPlayer);
				task.execute();
			} else {
				System.err.println("Rejected");
				dropTargetDropEvent.rejectDrop();
			}
		} catch (ClassCastException e) {
			System.out.println("The DnD action is not possible");
		} catch (UnsupportedFlavorException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}
	/**
	 * Runs the import of one drop on a worker thread, reading fileList, draggedFiles and
	 * dropTargetDropEventTemp as set by drop() just before execute().
	 */
	public class Task extends SwingWorker<Void, Void> {

		/**
		 * Main task. Executed in background thread.
		 */
		@Override
		public Void doInBackground() {
			// Initialize progress property.
			DroppableTable.this.getVidPlayer().setMultiTaskCancelled(false);
			int progress = 0;
			setProgress(0);
			//Shortly pause to make sure progress bar is set to zero
			try {
				Thread.sleep(300);
			} catch (InterruptedException ignore) {
			}

			try {
				System.out.println("Importing...");
				int curFileNo = 0;
				// New clip IDs start at the current video count and grow by one only when
				// addNewVideo succeeds, so IDs stay consecutive with no gaps for skipped or
				// rejected files.
				int newClID = videoLibrary.getNoOfVideos();
				Double p = (double) 0;

				// Report rows have five cells: up to three candidate VideoObjects, the clip ID
				// given to the file, and a false flag.
				Object[][] importReport = new Object[0][5];
				try {
					while (curFileNo < fileList.length) {

						int isAdding = 0;
						int nextSlot = 0;
						Thread.sleep(0);
						p = p + 1;

						// Percentage of files handled so far, counting skipped files too; with 4
						// files, p of 1 gives 1 * (100 / 4.0) = 25, and p of 4 gives 100.
						progress = (Double.valueOf(p * (100 / Double.valueOf(1.0 * fileList.length))).intValue());
						setProgress(progress);
						getVidPlayer().updateProgressBarTime();

						// Files that are not videos become null here and only count toward
						// progress.
						File f = Utils.checkFileName((File) fileList[curFileNo]);
						if(!Utils.isVideoFile(f)){
							f = null;
						}

						if (f != null) {
							draggedFiles[curFileNo] = f;
							VideoObject currentSelectedVideo = null;
							VideoObject[] importedVideo = null;
							boolean hasMultipleMatches = false;
							boolean hasSelectedMatch = false;

							// With search on, exactly one result picks a match; no result or
							// several results leave currentSelectedVideo null, and only several
							// results set hasMultipleMatches.
							if(videoLibrary.getDatabaseSearch()){
								ClipObject basicClip = new ClipObject(newClID,
										draggedFiles[curFileNo]);
								basicClip.setVideoName(Utils.getNameWithoutExtension(draggedFiles[curFileNo]));
								importedVideo = mainVidPlayer.utils.getVideoInfo(basicClip);
								if(importedVideo == null || importedVideo.length < 1){
									//Search failed or videoFile no video
								}else if(importedVideo.length == 1){
									//Search for one matching title found
									currentSelectedVideo = importedVideo[0]; 
									hasSelectedMatch = true;
								}else{
									//More than one results from keywords
									hasMultipleMatches = true;
									hasSelectedMatch = false;
									currentSelectedVideo = null;
								}

							}else{
								// With search off, no lookup runs; the flags only send the file to
								// the plain clip path below.
								hasMultipleMatches = true;
								hasSelectedMatch = false;
							}
							VideoObject[] detailedVideo = null;
							ClipObject newClip = new ClipObject(newClID,
									draggedFiles[curFileNo]);
							newClip.setVideoName(Utils.getNameWithoutExtension(draggedFiles[curFileNo]));
							// No single match, so the file is added as a plain clip named after
							// the file without its extension.
							if (currentSelectedVideo == null) {
								if (videoLibrary.addNewVideo(newClip)) {
									newClID = newClID + 1;
									if (videoLibrary.getDatabaseSearch()){
										//Multiple matches are reported as found, otherwise
										//detailed info is fetched
										if(hasMultipleMatches){
											detailedVideo = importedVideo;
										}else {
											ClipObject basicClip = new ClipObject(newClID,
													draggedFiles[curFileNo]);
											basicClip.setVideoName(Utils.getNameWithoutExtension(draggedFiles[curFileNo]));
											detailedVideo = mainVidPlayer.utils.getDetailedVideoInfo(basicClip);
										}
									}else{
										detailedVideo = null;
									}
									isAdding = 1;
									// Plain clips are never a selected match, which lets the
									// report check below pick them up.
									hasSelectedMatch = false;
								}
							}else if (currentSelectedVideo.getVideoType()  == VideoObject.MOVIE_VIDEO) {
								MovieObject theOnlySelectedVideo = (MovieObject) currentSelectedVideo;
								// Creating a movie object
								MovieObject newMovie = new MovieObject(newClID,
										draggedFiles[curFileNo]);
								newMovie.setMovieTitle(theOnlySelectedVideo.getMovieTitle());
								newMovie.setDirector(theOnlySelectedVideo.getDirector());

								newMovie.setActors(theOnlySelectedVideo.getActorsString());
								newMovie.setGenre(theOnlySelectedVideo.getGenre());
								//See if current genre is new
								if (!videoLibrary.getVideosGenres().contains(currentSelectedVideo.getGenre())) videoLibrary
										.getVideosGenres().add(currentSelectedVideo.getGenre());

								newMovie.setReleaseDate(theOnlySelectedVideo.getReleaseDate());
								newMovie.setImdbLink(theOnlySelectedVideo.getImdbLink());
								newMovie.setArtwork(theOnlySelectedVideo.getArtwork(), theOnlySelectedVideo.getArtworkThumb());
								if (videoLibrary.addNewVideo(newMovie)) {
									newClID = newClID + 1;
									isAdding = 1;
									hasSelectedMatch = true;
								}
							} else if (currentSelectedVideo.getVideoType() == VideoObject.SERIES_VIDEO) {
								SeriesObject theOnlySelectedSeries = (SeriesObject) currentSelectedVideo;
								SeriesObject newSeries = new SeriesObject(newClID,
										draggedFiles[curFileNo],
										Utils.getNameWithoutExtension(draggedFiles[curFileNo]),
										0, theOnlySelectedSeries.getSeriesName(), 0);
								newSeries.setGenre(currentSelectedVideo.getGenre());
								//See if current genre is new
								if (!videoLibrary.getVideosGenres().contains(currentSelectedVideo.getGenre())) videoLibrary
										.getVideosGenres().add(currentSelectedVideo.getGenre());
								newSeries.setSeriesStatus(theOnlySelectedSeries.getSeriesStatus());
								newSeries.setReleaseDate(theOnlySelectedSeries.getReleaseDate());
								newSeries.setActors(theOnlySelectedSeries.getActorsString());
								newSeries.setImdbLink(theOnlySelectedSeries.getImdbLink());
								newSeries.setArtwork(theOnlySelectedSeries.getArtwork(), theOnlySelectedSeries.getArtworkThumb());
								if (videoLibrary.addNewVideo(newSeries)) {
									newClID = newClID + 1;
									isAdding = 1;
									hasSelectedMatch = true;
								}
							}else{
								if(videoLibrary.addNewVideo(newClip)){
									newClID = newClID + 1;
									isAdding = 1;
									hasSelectedMatch = false;
									if (videoLibrary.getDatabaseSearch()){
										ClipObject basicClip = new ClipObject(newClID,
												draggedFiles[curFileNo]);
										basicClip.setVideoName(Utils.getNameWithoutExtension(draggedFiles[curFileNo]));
										detailedVideo = mainVidPlayer.utils.getDetailedVideoInfo(basicClip);
									}else{
										detailedVideo = null;
									}

								}
							}

							//Check if something to report
							if(isAdding == 1 && !hasSelectedMatch && detailedVideo != null && detailedVideo[0] != null){
								// Grows the report by one row per reported file by copying the old
								// rows into a fresh array one row longer.
								Object[][] importReport_2 = new Object[importReport.length + 1][5];
								for (int i = 0; i < importReport.length; i++){
									importReport_2[i][0] = importReport[i][0];
									importReport_2[i][1] = importReport[i][1];
									importReport_2[i][2] = importReport[i][2];
									importReport_2[i][3] = importReport[i][3];
									importReport_2[i][4] = false;
								}
								// Copies at most the first three candidates; missing or null ones
								// become null cells.
								for (int i = 0; i < 3; i++) {	
									if(i >= detailedVideo.length){
										importReport_2[importReport.length][i] = null;
									}else if (detailedVideo[i] != null) {
										importReport_2[importReport.length][i] = detailedVideo[i];
									} else {
										importReport_2[importReport.length][i] = null;
									}
								}
								// newClID was already raised after the add, so the ID given to
								// this file is one less.
								importReport_2[importReport.length][3] = newClID - 1;
								importReport_2[importReport.length][4] = false;
								importReport = importReport_2;
							}
						}
						curFileNo = curFileNo + 1;
						// Finished one video - check if it is cancelled at this
						// point
						if (getVidPlayer().isMultiTaskCancelled()) {
							// Cancellation is only checked between files; videos already added
							// stay in the library.
							curFileNo = fileList.length;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Reloads the whole table from the library, whether the loop finished, was
				// cancelled or failed.
				DroppableTable.this.getTableModel().setData(DroppableTable.this.getVideoLibrary().getVideosList());

				DroppableTable.this.mainVidPlayer.setProgressFinished();
				// Called even when nothing was reported, with a report of zero rows.
				mainVidPlayer.showImportDetails (importReport);

				Thread.sleep(300);

				//Complete drop
				dropTargetDropEventTemp.getDropTargetContext().dropComplete(true);
			} catch (java.lang.ClassCastException e) {
				System.out.println("The DnD action is not possible");
			} catch (InterruptedException e) {
				System.out.println(e);
				e.printStackTrace();
			}

			System.out.println("finished importing");
			return null;
		}

		/*
		 * Executed in event dispatching thread
		 */
		public void done() {
			// Runs on the event thread after doInBackground, so the UI is restored even if the
			// import threw.
			mainVidPlayer.setSystemNormal();

			//Update the table
			getTableModel().fireTableDataChanged();
			System.out.println("Finished importing...");
		}
	}

	/**
	 * Only returns early when no row is selected; no drag is started from the table in either
	 * case.
	 */
	public void dragGestureRecognized(DragGestureEvent e) {
		if (getSelectedRow() == -1) {
			return;
		}
	}

	public LibraryTableModel getTableModel() {
		return myTableModel;
	}

	public VideoLibrary getVideoLibrary() {
		return videoLibrary;
	}

	public void setVideoLibrary(VideoLibrary videoLibrary) {
		this.videoLibrary = videoLibrary;
	}

	/**
	 * Colours the table rows and sets the tooltip of the title column
	 */
	@Override
	public Component prepareRenderer(TableCellRenderer renderer, int rowIndex, int vColIndex) {
		VideoObject tmpClip = null;

		Component c = null;
		// The view row is converted to a model row before the video is looked up by its ID, so
		// sorted tables show the right clip; this lookup sits outside the try, so its exceptions
		// reach the caller.
		tmpClip = getTableModel().getVideoFromID(getTableModel().getVideoID(convertRowIndexToModel(rowIndex)));
		try {


			c = super.prepareRenderer(renderer, rowIndex, vColIndex);

			// Stripes follow view row parity, so the pattern stays steady after sorting; selection
			// then overrides both colours.
			if ((rowIndex % 2 == 0) && !isCellSelected(rowIndex, vColIndex)) {
				// even index, not selected
				c.setBackground(new Color(240, 245, 255)); // Set alternate row
															// color
				c.setForeground(Color.BLACK);

			} else {
				c.setBackground(getBackground());
				c.setForeground(Color.BLACK);
			}
			if (isCellSelected(rowIndex, vColIndex)) {
				c.setBackground(new Color(0, 120, 240));
				c.setForeground(Color.WHITE);
			}


			// Invalid clips get red text, even on a selected row, because this runs after the
			// selection colours.
			if (tmpClip != null) {
				// Check status info of current clip
				if (!tmpClip.isValid()) {
					c.setForeground(Color.RED);
				}

				if (tmpClip != null && c instanceof JComponent) {
					JComponent jc = (JComponent) c;

					// The tooltip is built only for the column whose model ID matches the
					// localized title name, and only while the player's aboveTable flag is true.
					if (vColIndex == getTableModel().getColumnID(mainVidPlayer.lang.tableVideoTitle) && mainVidPlayer.aboveTable) {

						String title = "";
						// Movies use the movie title; series use "episode (series)"; other types
						// start from an empty title.
						if (tmpClip.getVideoType() == VideoObject.MOVIE_VIDEO) {
							MovieObject tmpMovie = (MovieObject) tmpClip;
							title = tmpMovie.getMovieTitle();
						} else {
							if (tmpClip.getVideoType() == VideoObject.SERIES_VIDEO) {
								SeriesObject tmpSeries = (SeriesObject) tmpClip;
								title += tmpSeries.getEpisodeName();
								title += " (" + tmpSeries.getSeriesName() + ")";
							}
						}
						// An empty or "N/A" title falls back to the stored video name, with its
						// extension cut off when it has a dot.
						if (title == null || title.equals("") | title.equals("N/A")) {
							// if no title match in library use filename
							title = tmpClip.getVideoName();

							if (title.contains(".")) title = Utils.getNameWithoutExtension(new File(title));
						}

						jc.setToolTipText(jc.getToolTipText());

						// A default tooltip with a placeholder image goes first, so the cell has
						// one when the clip has no usable thumbnail.
						jc.setToolTipText(
								"<html><body bgcolor=\"white\"><TABLE width=\"170\" border=\"0\"><tr><td height=\"115\"><img src=\"file:./images/artwork.jpg\"></td><td height=\"115\"><b>"
										+ mainVidPlayer.lang.title + ":</b><br>" + title + "<br>" + "<b>" + mainVidPlayer.lang.genre
										+ ":</b><br>" + tmpClip.getGenre() + "</td></tr></body></TABLE></html>");
						// The thumbnail tooltip replaces the placeholder only when a thumbnail
						// path is set and that file exists.
						if (tmpClip.getArtworkThumb() != null) {
							File artworkFile = new File(tmpClip.getArtworkThumb());
							if (artworkFile.exists()) {
								//update only onChange
								if (jc.getToolTipText() == null || (jc.getToolTipText() != null && !jc.getToolTipText().contains(tmpClip.getArtworkThumb()))) {

									try {
										jc.setToolTipText(
												"<html><body bgcolor=\"white\"><TABLE width=\"170\" border=\"0\"><tr >" + "<td height=\"115\"><img src=\"file:"
														+ tmpClip.getArtworkThumb() + "\"\">" + "</td><td>" +
														"<b>" +
														mainVidPlayer.lang.title + ":</b><br>" + title + "<br>" + "<b>"
														+ mainVidPlayer.lang.genre + ":</b><br>" + tmpClip.getGenre() + "</td></tr>"
														+ "</TABLE></body></html>");
									}catch (IllegalArgumentException e2){
										e2.printStackTrace();
										jc.setToolTipText(jc.getToolTipText());
									}
								}else{
									jc.setToolTipText(jc.getToolTipText());
								}
							}else{

								jc.setToolTipText(jc.getToolTipText());
							}

						} else {
							// no imageURL set
							jc.setToolTipText(jc.getToolTipText());
						}

					}else{
						// Every other column clears its tooltip, so a reused renderer component
						// carries no title tooltip there.
						jc.setToolTipText(null);
					}
				} // if c = jcomponent
			}

		}catch(Exception e){
			e.printStackTrace();
		}
		return c;
	}

	public void setVidPlayer(VidPlayer mainVidPlayer) {
		this.mainVidPlayer = mainVidPlayer;
	}

	public VidPlayer getVidPlayer() {
		return mainVidPlayer;
	}

	/**
	 * Remove all items from table model
	 */
	public void removeAllItems() {
		myTableModel.removeAll();
	}

	public void setOfflineMode(boolean offlineMode) {
		this.offlineMode = offlineMode;
	}

	public boolean getOfflineMode() {
		return offlineMode;
	}

	/**
	 * Applies the column widths of the table model to the table
	 */
	public void updateColumnWidths() {

		// apply new width to all cols
		TableColumn tmp = null;
		for (int i = 0; i < this.getColumnCount(); i++) {
			tmp = this.getColumnModel().getColumn(i);
			// The player's manual-change flag is cleared while each width is applied and set back
			// afterwards, so these changes are not marked as manual; the widths array is indexed
			// by view column and must have at least getColumnCount() entries.
			mainVidPlayer.setColumnWidthManualChange(false);
			tmp.setPreferredWidth(this.getTableModel().getColumnWidths()[i]);

			// Restore to true
			mainVidPlayer.setColumnWidthManualChange(true);
			tmp.setMinWidth(10);
		}

	}

	public void resetTable() {
		try {
			// Replaces the model data with an empty array; any failure is only printed.
			getTableModel().setData(new VideoObject[0]);

		} catch (Exception cause) {
			System.err.println("Table reset problem");
			System.out.println(cause);
		}
	}

	public void mouseClicked (MouseEvent e) {
		// Either the third-button modifier or the platform popup trigger opens a menu.
		if ((e.getModifiers() & InputEvent.BUTTON3_MASK) != 0 || e.isPopupTrigger()) {
			Point p = new Point (e.getX(), e.getY());
			int col = getTableHeader().columnAtPoint(p);


			// A click over header column 0 opens the select all/none menu; any other point,
			// including -1 when no column is hit, opens the column menu.
			if (col != 0) {
				if (hideColumnPopup == null) initPopupMenus();
				hideColumnPopup.show(e.getComponent(), e.getX(), e.getY());
			}else{
				if(checkPopup == null) initPopupMenus();
				checkPopup.show(e.getComponent(), e.getX(), e.getY());
			//file selection
			}
		}

	}

	/**
	 * Builds both menus once, from the columns present at the first right-click; columns added
	 * later get no menu item.
	 */
	private void initPopupMenus() {

		hideColumnPopup = new JPopupMenu ("Show Columns");
		JCheckBoxMenuItem item;
		TableColumnModel tcm = getColumnModel();
		TableColumn tc;
		int numColumns = getColumnCount();
		String columnName;

		menuItemColumnMap = new HashMap();
		columnWidthMap = new HashMap();

		for (int i = 0; i < numColumns; i++) {
			// Skips the column whose model name is empty, so it cannot be hidden.
			if (i != this.getTableModel().getColumnID("")) {
				tc = tcm.getColumn(i);
				// Minimum width 0 lets a hidden column shrink to nothing.
				tc.setMinWidth(0);
				columnName = tc.getHeaderValue().toString();
				columnWidthMap.put(tc, new Integer(tc.getPreferredWidth()));
				item = new JCheckBoxMenuItem(columnName);
				item.setSelected(true);
				item.addActionListener(this);
				hideColumnPopup.add(item);
				menuItemColumnMap.put(item, tc);
			}
		}


		checkPopup = new JPopupMenu ("Select videos");
		JMenuItem selectAll = new JMenuItem(getVidPlayer().lang.selectAll);
		selectAll.addActionListener(this);
		selectAll.setActionCommand("selectAll");
		JMenuItem selectNone = new JMenuItem(getVidPlayer().lang.selectNone);
		selectNone.addActionListener(this);
		selectNone.setActionCommand("selectNone");
		checkPopup.add(selectAll);
		checkPopup.add(selectNone);

	}

	/**
	 * Handles the select all/none menu items and the column
	 * selection menu items
	 */
	public void actionPerformed(ActionEvent e) {
		// Check if select All
		if ("selectAll".equals(e.getActionCommand())) {
			// Sets every model row's check flag, then fires a data change so all rows repaint
			// before the checkboxes are updated.
			for (int i = 0; i < this.getTableModel().getRowCount(); i++) {
				this.getTableModel().setSelected(true, i);
			}
			this.getTableModel().fireTableDataChanged();
			getTableModel().updateCheckBoxes();
		} else if ("selectNone".equals(e.getActionCommand())) {
			for (int i = 0; i < this.getTableModel().getRowCount(); i++) {
				this.getTableModel().setSelected(false, i);
			}
			this.getTableModel().fireTableDataChanged();
			getTableModel().updateCheckBoxes();
		}

		// Runs for every action, but the select all/none items are not keys in the map, so only
		// column checkbox items get past the lookup.
		Object obj = e.getSource();
		TableColumn column = null;
		if (null != (column = (TableColumn) menuItemColumnMap.get(obj))) {
			if (((JCheckBoxMenuItem) obj).isSelected()) {
				// turn it on
				Integer w = null;
				// Restores the width saved when the menu was built, not any width set later; a
				// column missing from the map stays hidden.
				if (null != (w = (Integer) columnWidthMap.get(column))) {
					column.setPreferredWidth(w.intValue());
					column.setResizable(true);
				}
			} else {
				// turn it off
				column.setPreferredWidth(0);
				column.setResizable(false);
			}
		}

	}

	public void mouseReleased(MouseEvent e) {
	}

	public void mousePressed(MouseEvent e) {

	}

	public void mouseExited(MouseEvent e) {
	}

	public void mouseEntered(MouseEvent e) {
	}
}
