/*
 * A one-column Swing table that takes files dropped onto it, keeps the ones acceptsVideoFile
 * allows, and adds their paths as rows to its MergeTableModel. drop takes only file-list
 * transfers. It stores the file list, a result array of the same length and the drop event in
 * fields, then starts a background Task that copies those fields when it is built. The Task
 * filters the files, adds the paths and completes the drop. Its done step, on the event thread,
 * then fires a data-changed event so the view refreshes. importVideoFiles does the same filtering
 * and adding on the calling thread. The table also bolds its header and stripes and colours its
 * rows.
 */
package DordeTro;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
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
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingWorker;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/*
 * MergeFilesDroppableTable
 * 
 * Is a JTable where you can drag drop files into.
 * TableModel Data (MergeTableModel)
 * 
 */

public class MergeFilesDroppableTable extends JTable implements
		DropTargetListener, DragSourceListener, DragGestureListener {
	private static final long serialVersionUID = 1L;
	private MergeTableModel myTableModel; // storage for our data.
	/**
	 * Registering this table as its own drop listener makes the dragEnter and drop methods below
	 * receive each drag over it.
	 */
	DropTarget dropTarget = new DropTarget(this, this);
	private DragSource dragSource = DragSource.getDefaultDragSource();
	/**
	 * One slot per entry of fileList; a slot stays null when its file was rejected, and only
	 * non-null slots become rows.
	 */
	private File[] draggedFiles;
	private VidPlayer mainVidPlayer;
	/**
	 * Kept so the background task can call dropComplete after drop has returned.
	 */
	private DropTargetDropEvent dropTargetDropEventTemp;
	private Object[] fileList;

	public MergeFilesDroppableTable(final VidPlayer mainVidPlayer) {
		super();

		this.mainVidPlayer = mainVidPlayer;
		dragSource.createDefaultDragGestureRecognizer(this,
				DnDConstants.ACTION_COPY_OR_MOVE, this);
		// The model reads the localized column header from the player, so mainVidPlayer must be
		// assigned before this line.
		myTableModel = new MergeTableModel(this.mainVidPlayer);
		draggedFiles = new File[0];
		setModel(myTableModel);

		getTableHeader().setReorderingAllowed(false);
		setShowGrid(false);
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		setFillsViewportHeight(true);

		// With auto-resize off, the video column keeps the minimum set in the loop below instead
		// of shrinking to the viewport.
		setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

		Object mustBeNull = null;
		for (int i = 0; i < getColumnCount(); i++) {
			final TableColumn column = getColumnModel().getColumn(i);
			String headerName = "";
			if (column != null) {
				headerName = column.getHeaderValue().toString();
			}
			// The column is matched by its localized header text, so only the video-name column
			// gets the 450-pixel minimum.
			if (headerName.equals(this.mainVidPlayer.lang.tableVideoName)) {
				column.setMinWidth(450);

			}

		}

		final JTableHeader header = getTableHeader();
		final Font boldFont = header.getFont().deriveFont(Font.BOLD);
		// The stock renderer is captured before it is replaced, so the wrapper below can delegate
		// to it and only change the font.
		final TableCellRenderer headerRenderer = header.getDefaultRenderer();
		header.setDefaultRenderer(new TableCellRenderer() {
			@Override
			public Component getTableCellRendererComponent(JTable table,
					Object value, boolean isSelected, boolean hasFocus, int row, int column) {
				final Component comp = headerRenderer
						.getTableCellRendererComponent(table, value,
								isSelected, hasFocus, row, column);
				comp.setFont(boldFont);
				return comp;
			}
		});

	}

	// DROP METHODS -------------------------------
	// //////////////////////////////////

	@Override
	public void dragDropEnd(DragSourceDropEvent arg0) {
	}

	@Override
	public void dragEnter(DragSourceDragEvent arg0) {
	}

	@Override
	public void dragExit(DragSourceEvent arg0) {
	}

	@Override
	public void dragOver(DragSourceDragEvent arg0) {
	}

	@Override
	public void dropActionChanged(DragSourceDragEvent arg0) {
	}

	@Override
	public void dragEnter(DropTargetDragEvent arg0) {
		// Any drag is accepted on entry; drop does the real check on the data flavor.
		arg0.acceptDrag(DnDConstants.ACTION_COPY_OR_MOVE);
	}

	@Override
	public void dragExit(DropTargetEvent arg0) {

	}

	@Override
	public void dragOver(DropTargetDragEvent arg0) {
	}

	@Override
	public void dropActionChanged(DropTargetDragEvent arg0) {

	}

	private class Task extends SwingWorker<Void, Void> {
		// Copies taken when the task is created, so a later drop cannot replace them mid-import.
		private final Object[] fileList = MergeFilesDroppableTable.this.fileList;
		private final File[] draggedFiles = MergeFilesDroppableTable.this.draggedFiles;
		private final DropTargetDropEvent dropTargetDropEventTemp = MergeFilesDroppableTable.this.dropTargetDropEventTemp;
		/*
		 * Main task. Executed in background thread.
		 */
		@Override
		public Void doInBackground() {
			try {
			
				
				// Each entry goes through Utils.checkFileName, and a null result or a file that
				// acceptsVideoFile rejects leaves its slot null. Example: dropping a.avi, b.mkv
				// and c.avi gives [a, null, c] and two new rows.
				for (int i = 0; i < fileList.length; i++) {
					File audX = Utils.checkFileName((File) fileList[i]);
					if (audX != null) {
						if (acceptsVideoFile(audX)) {
							draggedFiles[i] = audX;
						} else {
							draggedFiles[i] = null;
						}
					}
				}

				// StartLen counts slots, rejected ones included, so the message below appears only
				// when fileList held no entries.
				int StartLen = draggedFiles.length;
				for (int i = 0; i < draggedFiles.length; i++) {
					if (draggedFiles[i] != null) {
						// addValue skips a path already in the model, so dropping the same file
						// twice adds one row.
						getTableModel().addValue(draggedFiles[i].getPath());
					}
				}

				if (StartLen == 0) {
					Utils.errorMsg(mainVidPlayer.getMainFrame(),
							"No videos could be imported");
				}
				// The drop stays open until this call, because drop only accepted it and handed
				// the rest to this task.
				dropTargetDropEventTemp.getDropTargetContext().dropComplete(
						true);

			} catch (java.lang.ClassCastException ex) {
				// The cast of an entry to File can throw here; the drop is still completed so the
				// drag source is not left waiting.
				System.out.println("The DnD action is not possible");
				dropTargetDropEventTemp.getDropTargetContext().dropComplete(true);
			}
			System.out.println("finished importing");
			return null;
		}

		/*
		 * Executed on the EDT when doInBackground completes/finishes.
		 */
		@Override
		public void done() {
			// Rows were added in the background without table events, so this one refresh on the
			// event thread makes them visible.
			getTableModel().fireTableDataChanged();
			System.out.println("Finished importing...");
		}
	}

	/**
	 * Synchronized so two drops cannot interleave their writes to fileList, draggedFiles and
	 * dropTargetDropEventTemp before each Task copies them.
	 */
	@Override
	public synchronized void drop(DropTargetDropEvent arg0) {
		try {
			Transferable tr = arg0.getTransferable();
			
			if (tr.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
				// The drop must be accepted before getTransferData is called.
				arg0.acceptDrop(DnDConstants.ACTION_COPY_OR_MOVE);
				
				fileList = ((List) tr
						.getTransferData(DataFlavor.javaFileListFlavor))
						.toArray();

				// The checked list replaces the raw one, and draggedFiles is sized from it so
				// index i in the task pairs each entry with its slot.
				fileList = Utils.checkFileListForDir(fileList);

				draggedFiles = new File[fileList.length];

				// the background task completes the drop on this event
				dropTargetDropEventTemp = arg0;

				 //SwingWorker this
				final Task task = new Task();
				// mainVidPlayer receives the worker's property-change events, such as its state
				// changes.
				task.addPropertyChangeListener(mainVidPlayer);
				task.execute();
				
			} else {
				// Drops that are not a file list, such as plain text, are refused.
				System.err.println("Rejected");
				arg0.rejectDrop();
			}
		} catch (java.lang.ClassCastException ex) {
			System.out.println("The DnD action is not possible");
		} catch (UnsupportedFlavorException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// DRAG METHODS -----------------------------
	// /////////////////////////////////

	@Override
	public void dragGestureRecognized(DragGestureEvent dragevent) {
		if (getSelectedRow() == -1) {
			return;
		}
		Object transferable = null;
		if (getSelectedRow() != -1) {
			transferable = null;
		}

		if (transferable == null)
			return;
	}

	// END DRAG METHODS --------------------------------
	// /////////////////////////////////

	public MergeTableModel getTableModel() {
		return myTableModel;
	}

	// MAKE GRID LOOK NICE
	@Override
	public Component prepareRenderer(TableCellRenderer renderer, int row,
			int column) {
		Component c = null;
		try {
			c = super.prepareRenderer(renderer, row, column);
			// Unselected even rows get a light blue tint and odd rows the table background, so
			// rows 0 and 2 are tinted and rows 1 and 3 are plain.
			if (row % 2 == 0 && !isCellSelected(row, column)) {
				c.setBackground(new Color(240, 245, 255));
				c.setForeground(Color.BLACK);
			} else {
				c.setBackground(this.getBackground());
				c.setForeground(Color.BLACK);
			}
			// Checked after the stripe so the selection colour overrides it on every row.
			if (isCellSelected(row, column)) {
				c.setBackground(new Color(00, 120, 240));
				c.setForeground(Color.WHITE);
			}

		} catch (Exception e) {
		}
		return c;
	}

	public void setVidPlayer(VidPlayer mainVidPlayer) {
		this.mainVidPlayer = mainVidPlayer;

	}

	public VidPlayer getVidPlayer() {
		return mainVidPlayer;
	}

	public void removeAllItems() {
		myTableModel.removeAll();
	}

	public void resetTable() {
		try {
			// Replaces the rows with an empty array that keeps the model's column count; setData
			// fires no event, hence the call after it.
			getTableModel().setData(
					new Object[0][getTableModel().getColumnCount()]);
			getTableModel().fireTableDataChanged();
		} catch (Exception e) {
			System.err.println("Table reset problem");
		}

	}

	/**
	 * Whether a file may join the list; the drop task and importVideoFiles both ask this. The Merge
	 * tool takes "avi" files only (String.equals is case-sensitive); CreateDVDDroppableTable
	 * overrides it.
	 */
	protected boolean acceptsVideoFile(File file) {
		return Utils.getExtension(file).equals("avi");
	}

	public void importVideoFiles(Object[] fileList) {
		// Repeats the Task's filtering and adding on the calling thread and fires the refresh
		// itself instead of in a done step.
		this.fileList = fileList;
		draggedFiles = new File[this.fileList.length];
		for (int i = 0; i < this.fileList.length; i++) {
			File audX = Utils.checkFileName((File) this.fileList[i]);

			if (audX != null) {
				if (acceptsVideoFile(audX)) {
					draggedFiles[i] = audX;
				} else {
					draggedFiles[i] = null;
				}
			}
		}

		int StartLen = draggedFiles.length;
		for (int i = 0; i < draggedFiles.length; i++) {
			if (draggedFiles[i] != null) {
				getTableModel().addValue(draggedFiles[i].getPath());
			}
		}
		getTableModel().fireTableDataChanged();
		if (StartLen == 0) {
			Utils.errorMsg(mainVidPlayer.getMainFrame(),
					"No videos could be imported");
		}
	}
}
