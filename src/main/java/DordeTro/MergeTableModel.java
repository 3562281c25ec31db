/*
 * Holds the rows of a one-column table in a 2-D array, with the player's localized video-name text
 * as the column header. Each add or remove builds a new array one row longer or shorter and copies
 * the rows across, so getRowCount is data.length. addValue and setData fire no table events, so
 * callers must fire fireTableDataChanged after them. removeValue, removeAll, setValueAt and the
 * move methods fire events themselves.
 */
package DordeTro;

import javax.swing.table.AbstractTableModel;

/*
 * MergeTableModel
 * 
 * The backend for the MergeVideo GUI table
 * this extends the AbstractTableModel and is used 
 * to control which values have been added to the table.
 * It also keeps the width for the column, this was set by 
 * the user to not change it all the time and for updating 
 * purposes.
 * 
 */
public class MergeTableModel extends AbstractTableModel {
	private static final long serialVersionUID = 1L;
	private String columnNames[];
	/**
	 * One width per column; only index 0 exists.
	 */
	private int[] columnWidths = { 250 };
	private Object data[][];
	private int rows = 0;
	private int columns;
	private VidPlayer mainVidPlayer;

	public MergeTableModel(VidPlayer mainVidPlayer) {
		this.mainVidPlayer = mainVidPlayer;
		columnNames = new String[] { this.mainVidPlayer.lang.tableVideoName};
		columns = columnNames.length;
		data = new Object[rows][columns];
	}

	@Override
	public int getColumnCount() {
		return columnNames.length;
	}

	@Override
	public int getRowCount() {
		return data.length;
	}

	@Override
	public String getColumnName(int col) {
		return columnNames[col];
	}

	@Override
	public Object getValueAt(int row, int col) {
		// JTable reports -1 when nothing is selected, so callers can pass that index straight in
		// and get null.
		if (row == -1 || col == -1) {
			return null;
		}
		if ((row < getRowCount() && col < getColumnCount())) {
			return data[row][col];
		} else {
			return null;

		}
	}

	// This method is call every time a new cell value needs to be set in data[][]
	@Override
	public void setValueAt(Object value, int row, int col) {
		data[row][col] = value;
		fireTableCellUpdated(row, col);
	}

	public String getVideoPath(int row) {
		String path = "";
		for (int i = 0; i < getColumnCount(); i++) {
			if (columnNames[i].equals(mainVidPlayer.lang.tableVideoName)) {
				path = data[row][i].toString();
				// Setting i to the column count ends the loop at the first matching column; with
				// no match the empty string is returned.
				i = getColumnCount();
			}
		}

		return path;
	}

	public void moveSelectedUp(int rowSelected) {

		if (rowSelected == 0) {
			System.out.println("Already at the top");
		} else {
			// The neighbour's value is stored in its String form, so the row that moves down holds
			// a String afterwards. Example: rows [a, b] and moveSelectedUp(1) give [b, a], and row
			// 0 is left alone.
			String temp = String.valueOf(data[rowSelected - 1][0]);
			data[rowSelected - 1][0] = data[rowSelected][0];
			data[rowSelected][0] = temp;
			fireTableDataChanged();
		}
	}

	public void moveSelectedDown(int rowSelected) {

		if (rowSelected + 1 >= getRowCount()) {
			System.out.println("Already at the bottom");
		} else {
			String temp = String.valueOf(data[rowSelected + 1][0]);
			data[rowSelected + 1][0] = data[rowSelected][0];
			data[rowSelected][0] = temp;
			fireTableDataChanged();
		}
	}

	public void removeValue(int itemToRemove) {
		try {

			Object tempData[][] = data;
			// Sized one row short. If the index is outside the array, every row is copied and
			// newData overflows; on an empty model the size is negative. Either way the exception
			// is caught and data stays unchanged.
			Object newData[][] = new Object[data.length - 1][columns];
			int j = 0;

			for (int i = 0; i < tempData.length; i++) {
				if (i != itemToRemove) {
					newData[j] = tempData[i];
					j++;
				}
			}
			data = newData;
			fireTableDataChanged();
		} catch (Exception e) {
			System.out.println("remove value exception");
		}
	}

	public String[] getVideosPaths() {

		String[] paths = new String[getRowCount()];
		for (int i = 0; i < getRowCount(); i++) {
			paths[i] = String.valueOf(data[i][0]);
		}

		return paths;
	}

	public void addValue(String path) {
		try {
			boolean exists = false;

			Object tempData[][] = data;

			Object newData[][] = new Object[data.length + 1][columns];
			//check if object already exists.
			for (int i = 0; i < tempData.length; i++) {
				// A duplicate is found by equals against the path, so the same path string is
				// stored only once.
				if (tempData[i][0].equals(path)) {
					exists = true;
					i = tempData.length;
				}
			}
			//add new object.
			if (!exists) {
				for (int i = 0; i < tempData.length; i++) {
					newData[i] = tempData[i];
				}
				// Only column 0 of the new last row is set; any other column stays null.
				newData[tempData.length][0] = path;
				data = newData;
			} else {
				System.out.println("Object already exists");
			}
		} catch (Exception e) {
			System.out.println("adding value exception");
		}
	}

	public void updateValue(VideoObject videoObject, int index) {
		data[index][0] = videoObject;
	}

	public void removeAll() {
		// getColumnCount reads columnNames, so it still reports one column, and the next addValue
		// builds rows of that width.
		data = new Object[0][0];
		rows = 0;
		fireTableDataChanged();
	}

	public int[] getColumnWidths() {
		return columnWidths;
	}

	public void setColumnsWidths(int[] columnWidths) {
		this.columnWidths = columnWidths;
	}

	public void setData(Object[][] data) {
		this.data = data;
	}

	public void setColumnWidth(int fileId, int width) {
		if (fileId < getColumnCount()) {
			columnWidths[fileId] = width;
		} else {
			System.out.println("Column index out of range");
		}
	}
}
