/*
 * Backs the video library's Swing table. It keeps a list of every video object and a grid of
 * display cells built only from the videos that are not hidden. setData or addValue fills both,
 * copying each video's fields into the columns found by their localized header text; movie, series
 * and other (clip) videos fill different columns. Because hidden videos stay in the list but get
 * no row, row numbers and list positions can differ, so rows are tied back to videos through the
 * ID column. Checkbox edits come back through the model's own listener and are copied into the
 * video objects and the main player's library list.
 */
package DordeTro;

import java.io.File;
import java.util.ArrayList;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;

public class LibraryTableModel extends AbstractTableModel implements TableModelListener{

	private static final long serialVersionUID = 1L;

	/**
	 * Column headers; the position of each header is the column index used for every cell, so code
	 * finds columns by header text rather than by fixed numbers.
	 */
	private String[] names;
	/**
	 * One width per column, 14 entries matching the 14 headers. It starts as its own array,
	 * separate from the shared defaults below.
	 */
	private int columnWidths[] = {30, 161, 84, 90, 106, 120, 67, 206, 88, 91, 75, 74, 57, 60};
	public static final int[] defaultColumnWidths = {30, 161, 84, 90, 106, 120, 67, 206, 88, 91, 75, 74, 57, 60} ;
	/**
	 * Display cells, one row per non-hidden video only. It is replaced as a whole by addValue and
	 * setData, and updated in place by updateValue and setValueAt.
	 */
	private Object[][] data;
	/**
	 * Every video given to the model, hidden ones included, so its positions need not match row
	 * numbers. Example: after setData with [A hidden, B], the list holds A and B, but row 0 shows
	 * B, which is list index 1.
	 */
	private ArrayList<VideoObject> videos;
	/**
	 * Row count used only by removeAll. It is 0 while the constructor runs, so the grid starts
	 * empty, and only setRows changes it.
	 */
	private int rows = 0;
	private int columns;

	private VidPlayer mainVidPlayer;

	public LibraryTableModel(VidPlayer mainVidPlayer)
	{
		this.mainVidPlayer = mainVidPlayer;
		// Headers come from the player's language strings, except the empty first header, which
		// marks the checkbox column, and the fixed IMDB header.
		names = new String [] {"", this.mainVidPlayer.lang.tableVideoTitle, this.mainVidPlayer.lang.tableVideoType,
				this.mainVidPlayer.lang.tableGenre, this.mainVidPlayer.lang.tableActors, this.mainVidPlayer.lang.tableDirector, 
				this.mainVidPlayer.lang.tableFormat, this.mainVidPlayer.lang.tableFilePath, 
				this.mainVidPlayer.lang.tableReleaseDate, this.mainVidPlayer.lang.tableSeriesName, this.mainVidPlayer.lang.tableEpisodeNo, 
				this.mainVidPlayer.lang.tableSeasonNo, this.mainVidPlayer.lang.tableVideoID, "IMDB"};
		columns = names.length;
		data = new Object[rows][columns];
		videos = new ArrayList<VideoObject>();
		// The model listens to itself so that a checkbox edit, which fires a cell update, reaches
		// tableChanged.
		addTableModelListener(this);
	}

	@Override
	public Class getColumnClass(int col)
	{
		// Column 0 reports Boolean so the table draws and edits it as a checkbox; the other
		// columns fall back to Object.
		if (col == getColumnID("")) 
			return Boolean.class;
		else
			return super.getColumnClass(col);
	}

	@Override
	public int getColumnCount()
	{
		return names.length;
	}

	@Override
	public int getRowCount()
	{
		return data.length;
	}

	public int getColumnID(String columnName)
	{
		// Linear search that returns the first header equal to the name, or -1 if none matches.
		// Setting x to the length ends the loop after a match.
		int columnID = -1;
		for(int x = 0; x < names.length; x++)
			if(names[x].equals(columnName))
			{
				columnID = x;
				x = names.length;
			}
		return columnID;
	}

	public String getColumnName(int col)
	{
		return names[col];
	}

	public Object getValueAt(int row, int col)
	{
		// A -1 index or one past the grid's bounds gives null instead of throwing.
		if(row!=-1&& col!=-1)
			if(row<getRowCount()&&col<getColumnCount())
				return data[row][col];
			else
				return null;
		else
			return null;
	}

	public boolean isCellEditable(int row, int col)
	{
		// Only the checkbox column can be edited; every other cell is read-only.
		if (col == getColumnID(""))
			return true;
		return false;
	}

	public ArrayList<VideoObject> getVideos()
	{
		return videos;
	}

	public VideoObject getVideo(int index)
	{
		VideoObject video;
		// Positions are list positions, not row numbers, since the list also holds hidden videos.
		// Only an index at or past the end gives null.
		if(index>=videos.size())
			video=null;
		else
			video=videos.get(index);
		return video;
	}

	public VideoObject getVideoFromID(int videoID)
	{
		VideoObject video=null;
		// The size is read once for the bound and checked again each pass, so a list that gets
		// shorter during the loop prints a message instead of reading past its end. Returns null
		// when no video has the ID.
		int videoCount=videos.size();
		for(int x=0; x<videoCount; x++)
		{
			if(x>=videos.size())
				System.out.println("Get from ID problem, x="+x+", videos size="+videos.size());
			else
			{
			if(videos.get(x).getVideoID()==videoID)
			{
				video= videos.get(x);
				x=videos.size();
			}}
		}
		return video;
	}

	public VideoObject getVideoFromPath(String path)
	{
		VideoObject video=null;
		int videoCount=videos.size();
		// Same search as getVideoFromID but matching the file path with equals. The first match
		// wins, and null means no match.
		for(int x=0; x<videoCount; x++)
		{
			if(x>=videos.size())
				System.out.println("Get from ID problem, x="+x+", videos size="+videos.size());
			else
			{
				if(videos.get(x).getVideoPath().equals(path))
				{
					video= videos.get(x);
					x=videos.size();
				}
			}
		}
		return video;
	}

	public void setValueAt(Object value, int row, int col)
	{
		// Firing a cell update on column 0 reaches tableChanged through this model's own listener,
		// which copies the checkbox states into the videos.
		data[row][col] = value;
		fireTableCellUpdated(row, col);
	}

	public void setSelected(Object value, int row)
	{
		// Unlike setValueAt, this writes the checkbox cell without firing an event, so no listener
		// hears of it.
		data[row][0] = value;
	}

	public String getVideoPath(int row)
	{
		// Finds the file path column by its header and returns that cell's text. The result stays
		// empty when no header matches.
		String path = "";
		for (int col = 0; col < getColumnCount(); col++)
			if(names[col].equals(this.mainVidPlayer.lang.tableFilePath))
			{
				path = data[row][col].toString();
				col = getColumnCount();
			}
		return path;
	}

	public int getVideoID(int row)
	{
		// Gives -1 when the ID column is missing or its cell in this row is null. Otherwise the ID
		// is parsed back from the cell's text.
		int videoID = -1;
		for (int col = 0; col < getColumnCount(); col++)
			if(names[col].equals(this.mainVidPlayer.lang.tableVideoID))
			{
				if(this.data!=null)
				{
					if(this.data[row][col]!=null)
						videoID = Integer.parseInt(data[row][col].toString());
				}
				col = getColumnCount();
			}
		return videoID;
	}

	public void addValue(VideoObject newValue)
	{
		try
		{
		// A hidden video joins only the video list and gets no row.
		if(!newValue.isHidden())
		{
			Object[][] oldData = data;
			// The grid grows by one row. The old rows are copied by reference, and the new row is
			// filled at index data.length.
			Object[][] newData = new Object[data.length+1][columns];
			for (int x=0; x<data.length; x++)
				newData[x]=oldData[x];

			if(newValue.videoType==1)
			{
				// Type 1 is read as a movie, type 2 as a series and any other type as a clip; a
				// wrong cast throws into the catch below.
				MovieObject temp = (MovieObject) newValue;
				newData[data.length][this.getColumnID(this.mainVidPlayer.lang.tableVideoTitle)] = temp.getMovieTitle();
				newData[data.length][this.getColumnID(this.mainVidPlayer.lang.tableGenre)] = temp.getGenre();
				newData[data.length][this.getColumnID(this.mainVidPlayer.lang.tableActors)] = temp.getActorsString();
				newData[data.length][this.getColumnID(this.mainVidPlayer.lang.tableDirector)] = temp.getDirector();
				newData[data.length][this.getColumnID(this.mainVidPlayer.lang.tableReleaseDate)] = temp.getReleaseDate();
				newData[data.length][this.getColumnID(this.mainVidPlayer.lang.tableSeriesName)] = "N/A";
				newData[data.length][this.getColumnID(this.mainVidPlayer.lang.tableEpisodeNo)] = "N/A";
				newData[data.length][this.getColumnID(this.mainVidPlayer.lang.tableSeasonNo)] = "N/A";
				newData[data.length][this.getColumnID("IMDB")] = temp.getImdbLink();
			}
			else if(newValue.videoType==2)
			{
				SeriesObject temp = (SeriesObject) newValue;
				newData[data.length][this.getColumnID(this.mainVidPlayer.lang.tableVideoTitle)] = temp.getEpisodeName();
				newData[data.length][this.getColumnID(this.mainVidPlayer.lang.tableActors)] = temp.getActorsString();
				newData[data.length][this.getColumnID(this.mainVidPlayer.lang.tableGenre)] = temp.getGenre();
				newData[data.length][this.getColumnID(this.mainVidPlayer.lang.tableSeriesName)] = temp.getSeriesName();
				// Numbers below 10 are stored as a padded string, for example 7 becomes "07",
				// while 12 stays the Integer 12.
				if(temp.getEpisodeNo()<10)
					newData[data.length][this.getColumnID(this.mainVidPlayer.lang.tableEpisodeNo)] = "0"+temp.getEpisodeNo();
				else
					newData[data.length][this.getColumnID(this.mainVidPlayer.lang.tableEpisodeNo)] = temp.getEpisodeNo();
				if(temp.getSeasonNo()<10)
					newData[data.length][this.getColumnID(this.mainVidPlayer.lang.tableSeasonNo)] = "0"+temp.getSeasonNo();
				else
					newData[data.length][this.getColumnID(this.mainVidPlayer.lang.tableSeasonNo)] = temp.getSeasonNo();
				newData[data.length][this.getColumnID("IMDB")] = temp.getImdbLink();
			}
			else
			{
				// Clip rows fill no actors, director, release date or IMDB cells, so those stay
				// null.
				ClipObject temp = (ClipObject) newValue;
				newData[data.length][this.getColumnID(this.mainVidPlayer.lang.tableVideoTitle)] = newValue.getVideoName();
				newData[data.length][this.getColumnID(this.mainVidPlayer.lang.tableGenre)] = temp.getGenre();
				newData[data.length][this.getColumnID(this.mainVidPlayer.lang.tableSeriesName)] = "N/A";
				newData[data.length][this.getColumnID(this.mainVidPlayer.lang.tableEpisodeNo)] = "N/A";
				newData[data.length][this.getColumnID(this.mainVidPlayer.lang.tableSeasonNo)] = "N/A";
			}

			newData[data.length][this.getColumnID("")] = newValue.isSelected();
			newData[data.length][this.getColumnID(this.mainVidPlayer.lang.tableVideoType)] = newValue.getStringVideoType();
			newData[data.length][this.getColumnID(this.mainVidPlayer.lang.tableFormat)] = Utils.getExtension(new File(newValue.getVideoPath()));
			newData[data.length][this.getColumnID(this.mainVidPlayer.lang.tableFilePath)] = newValue.getVideoPath();
			newData[data.length][this.getColumnID(this.mainVidPlayer.lang.tableVideoID)] = newValue.getVideoID();

			// The grid is swapped only after the whole row is built, so an exception while
			// building leaves both the grid and the list unchanged. No table event is fired here.
			data = newData;
		}
		videos.add(newValue);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			System.out.println("adding value");
		}
	}

	public int getNoOfPictureFrames()
	{
		// Counts the videos that are not hidden, which equals the row count when the grid was
		// built from this same list.
		int count=0;
		for(int x=0; x<videos.size(); x++)
		{
			if(!videos.get(x).isHidden())
				count++;
		}
		return count;
	}

	public GridPictureFrame getPictureFrame(int index) 
	{
		// The argument is looked up as a video ID, not as a list position, so an unknown ID passes
		// null to the frame.
		return new GridPictureFrame(this.getVideoFromID(index), this.mainVidPlayer);
	}

	public void fireTableDataChanged()
	{
		super.fireTableDataChanged();
	}

	public void updateCheckBoxes()
	{
		for (int x2 = 0; x2 <data.length; x2++)
		{
			// Each row's video is found by the ID in its row, because row numbers and list
			// positions can differ.
			int videoID = Integer.parseInt(data[x2][getColumnID(this.mainVidPlayer.lang.tableVideoID)].toString());
			// The rows are copied only when the library's list and this model's list have the same
			// length; otherwise the size mismatch is written to the player's error log.
			if(this.mainVidPlayer.getVideoListTable().getVideoLibrary().getVideosList().length==videos.size())
			{
				boolean found1=false;
				boolean found2=false;
				for(int x = 0; x < videos.size(); x++)
				{
					if(videos.get(x).getVideoID()==videoID)
					{
						// Copies the checkbox value, read as text and parsed, into the matching
						// video in this model's list.
						videos.get(x).setSelected(Boolean.parseBoolean(data[x2][0].toString()));
						found1 = true;
					}
					if(this.mainVidPlayer.getVideoListTable().getVideoLibrary().getVideosList()[x].getVideoID()==videoID)
					{
						// The library entry at position x takes the selection of this model's
						// video at the same position x. The loop ends once both matches have been
						// seen.
						this.mainVidPlayer.getVideoListTable().getVideoLibrary().getVideosList()[x].setSelected(videos.get(x).isSelected());
						found2 = true;
					}
					if(found2 && found1)
						x = videos.size();
				}
			}
			else
				this.mainVidPlayer.errorLogWriter.println("Table not same size "+videos.size()+ " vs "+ this.mainVidPlayer.getVideoListTable().getVideoLibrary().getVideosList().length);
		}
	}

	public void updateValue(VideoObject newValue, int row) 
	{
		// Replaces the first video in the list with the same ID as the new value, then rewrites
		// the given row's cells in place. The row must be the one that shows that video, and no
		// table event is fired.
		for(int x=0; x <videos.size(); x++)
			{
				if(newValue.getVideoID()==videos.get(x).getVideoID())
				{
					videos.set(x, newValue);
					x=videos.size();
				}
			}

		// Cells that the branch for the new type does not write keep their earlier values.
		if(newValue.videoType==1)
		{
			MovieObject temp = (MovieObject) newValue;
			this.data[row][this.getColumnID(this.mainVidPlayer.lang.tableVideoTitle)] = temp.getMovieTitle();
			this.data[row][this.getColumnID(this.mainVidPlayer.lang.tableGenre)] = temp.getGenre();
			this.data[row][this.getColumnID(this.mainVidPlayer.lang.tableActors)] = temp.getActorsString();
			this.data[row][this.getColumnID(this.mainVidPlayer.lang.tableDirector)] = temp.getDirector();
			this.data[row][this.getColumnID(this.mainVidPlayer.lang.tableReleaseDate)] = temp.getReleaseDate();
			this.data[row][this.getColumnID(this.mainVidPlayer.lang.tableSeriesName)] = "N/A";
			this.data[row][this.getColumnID(this.mainVidPlayer.lang.tableEpisodeNo)] = "N/A";
			this.data[row][this.getColumnID(this.mainVidPlayer.lang.tableSeasonNo)] = "N/A";
			this.data[row][this.getColumnID("IMDB")] = temp.getImdbLink();
		}
		else if(newValue.videoType==2)
		{
			SeriesObject temp = (SeriesObject) newValue;
			this.data[row][this.getColumnID(this.mainVidPlayer.lang.tableVideoTitle)] = temp.getEpisodeName();
			this.data[row][this.getColumnID(this.mainVidPlayer.lang.tableGenre)] = temp.getGenre();
			this.data[row][this.getColumnID(this.mainVidPlayer.lang.tableSeriesName)] = temp.getSeriesName();
			this.data[row][this.getColumnID(this.mainVidPlayer.lang.tableActors)] = temp.getActorsString();
			if(temp.getEpisodeNo()<10)
				this.data[row][this.getColumnID(this.mainVidPlayer.lang.tableEpisodeNo)] = "0"+temp.getEpisodeNo();
			else
				this.data[row][this.getColumnID(this.mainVidPlayer.lang.tableEpisodeNo)] = temp.getEpisodeNo();
			if(temp.getSeasonNo()<10)
				this.data[row][this.getColumnID(this.mainVidPlayer.lang.tableSeasonNo)] = "0"+temp.getSeasonNo();
			else
				this.data[row][this.getColumnID(this.mainVidPlayer.lang.tableSeasonNo)] = temp.getSeasonNo();
			this.data[row][this.getColumnID("IMDB")] = temp.getImdbLink();
		}
		else
		{
			ClipObject temp = (ClipObject) newValue;
			this.data[row][this.getColumnID(this.mainVidPlayer.lang.tableVideoTitle)] = newValue.getVideoName();
			this.data[row][this.getColumnID(this.mainVidPlayer.lang.tableGenre)] = temp.getGenre();
			this.data[row][this.getColumnID(this.mainVidPlayer.lang.tableSeriesName)] = "N/A";
			this.data[row][this.getColumnID(this.mainVidPlayer.lang.tableEpisodeNo)] = "N/A";
			this.data[row][this.getColumnID(this.mainVidPlayer.lang.tableSeasonNo)] = "N/A";
		}

		this.data[row][this.getColumnID("")] = newValue.isSelected();
		this.data[row][this.getColumnID(this.mainVidPlayer.lang.tableVideoType)] = newValue.getStringVideoType();
		this.data[row][this.getColumnID(this.mainVidPlayer.lang.tableFormat)] = Utils.getExtension(new File(newValue.getVideoPath()));
		this.data[row][this.getColumnID(this.mainVidPlayer.lang.tableFilePath)] = newValue.getVideoPath();
		this.data[row][this.getColumnID(this.mainVidPlayer.lang.tableVideoID)] = newValue.getVideoID();
	}

	public void removeAll()
	{
		// Blanks the first rows rows through setValueAt, so each cell fires an update, and
		// blanking column 0 also runs updateCheckBoxes through the listener. The grid keeps its
		// size.
		for(int col=0; col<columns; col++)
		{
			for(int row=0; row<rows; row++)
			{
				this.setValueAt("", row, col);
			}
		}
		// Removing the list from itself empties it.
		videos.removeAll(videos);
	}

	public int[] getColumnWidths() 
	{
		return columnWidths;
	}

	public void setColumnsWidths(int[] widths)
	{
		// Null or too short arrays fall back to a clone of the defaults, so later setColumnWidth
		// calls do not change the shared static array. A long enough array is kept as the caller's
		// own array.
		if(widths == null || widths.length<names.length)
			this.columnWidths = defaultColumnWidths.clone();
		else
			this.columnWidths = widths;
	}
	
	public void setColumnWidth(int column, int width)
	{
		// Only the upper bound is checked; an index past the end prints a message and changes
		// nothing.
		if(column < getColumnCount())
			columnWidths[column] = width;
		else
			System.out.println("Column index out of range");
	}

	public Object[][] getData() 
	{
		// Returns the grid itself, not a copy, so changes by callers show in the table.
		return data;
	}

	public void setData(VideoObject[] newVideos) 
	{
		try
		{
		// Asks the runtime for garbage collection before building a new grid.
		Runtime.getRuntime().gc();
		videos.removeAll(videos);
		int videoCount=0;
		// The first pass counts the videos that are not hidden, so the grid is sized exactly; the
		// second pass fills it using a separate row index.
		for(int x=0; x< newVideos.length; x++)
		{
			if(!newVideos[x].isHidden())
				videoCount++;
		}
		data = new Object[videoCount][columns];
		int index=0;
		for(int x=0; x< newVideos.length; x++)
		{
			if(!newVideos[x].isHidden())
			{
				if(newVideos[x].videoType==1)
				{
					MovieObject temp = (MovieObject) newVideos[x];
					data[index][this.getColumnID(this.mainVidPlayer.lang.tableVideoTitle)] = temp.getMovieTitle();
					data[index][this.getColumnID(this.mainVidPlayer.lang.tableGenre)] = temp.getGenre();
					data[index][this.getColumnID(this.mainVidPlayer.lang.tableActors)] = temp.getActorsString();
					data[index][this.getColumnID(this.mainVidPlayer.lang.tableDirector)] = temp.getDirector();
					data[index][this.getColumnID(this.mainVidPlayer.lang.tableReleaseDate)] = temp.getReleaseDate();
					data[index][this.getColumnID(this.mainVidPlayer.lang.tableSeriesName)] = "N/A";
					data[index][this.getColumnID(this.mainVidPlayer.lang.tableEpisodeNo)] = "N/A";
					data[index][this.getColumnID(this.mainVidPlayer.lang.tableSeasonNo)] = "N/A";
					data[index][this.getColumnID("IMDB")] = temp.getImdbLink();
				}
				else if(newVideos[x].videoType==2)
				{
					SeriesObject temp = (SeriesObject) newVideos[x];
					data[index][this.getColumnID(this.mainVidPlayer.lang.tableVideoTitle)] = temp.getEpisodeName();
					data[index][this.getColumnID(this.mainVidPlayer.lang.tableActors)] = temp.getActorsString();
					data[index][this.getColumnID(this.mainVidPlayer.lang.tableGenre)] = temp.getGenre();
					data[index][this.getColumnID(this.mainVidPlayer.lang.tableSeriesName)] = temp.getSeriesName();
					if(temp.getEpisodeNo()<10)
						data[index][this.getColumnID(this.mainVidPlayer.lang.tableEpisodeNo)] = "0"+temp.getEpisodeNo();
					else
						data[index][this.getColumnID(this.mainVidPlayer.lang.tableEpisodeNo)] = temp.getEpisodeNo();
					if(temp.getSeasonNo()<10)
						data[index][this.getColumnID(this.mainVidPlayer.lang.tableSeasonNo)] = "0"+temp.getSeasonNo();
					else
						data[index][this.getColumnID(this.mainVidPlayer.lang.tableSeasonNo)] = temp.getSeasonNo();
					data[index][this.getColumnID("IMDB")] = temp.getImdbLink();
				}
				else
				{
					ClipObject temp = (ClipObject) newVideos[x];
					data[index][this.getColumnID(this.mainVidPlayer.lang.tableVideoTitle)] = newVideos[x].getVideoName();
					data[index][this.getColumnID(this.mainVidPlayer.lang.tableGenre)] = temp.getGenre();
					data[index][this.getColumnID(this.mainVidPlayer.lang.tableSeriesName)] = "N/A";
					data[index][this.getColumnID(this.mainVidPlayer.lang.tableEpisodeNo)] = "N/A";
					data[index][this.getColumnID(this.mainVidPlayer.lang.tableSeasonNo)] = "N/A";
				}

				data[index][this.getColumnID("")] = newVideos[x].isSelected();
				data[index][this.getColumnID(this.mainVidPlayer.lang.tableVideoType)] = newVideos[x].getStringVideoType();
				data[index][this.getColumnID(this.mainVidPlayer.lang.tableFormat)] = Utils.getExtension(new File(newVideos[x].getVideoPath()));
				data[index][this.getColumnID(this.mainVidPlayer.lang.tableFilePath)] = newVideos[x].getVideoPath();
				data[index][this.getColumnID(this.mainVidPlayer.lang.tableVideoID)] = newVideos[x].getVideoID();
				index++;
			}
			// Every video, hidden or not, is added to the list in the order given.
			videos.add(newVideos[x]);
		}
		fireTableDataChanged();
		}
		catch(OutOfMemoryError e)
		{
			e.printStackTrace();
			Runtime.getRuntime().gc();
			// Even after running out of memory, the table is told its data changed, whatever state
			// the grid was left in.
			fireTableDataChanged();
		}
	}

	/**
	 * Same as the array version, except that after an OutOfMemoryError it does not fire a data
	 * changed event.
	 */
	public void setData(ArrayList<VideoObject> newVideos) 
	{
		try
		{
		Runtime.getRuntime().gc();
		videos.removeAll(videos);
		int videoCount=0;
		for(int x=0; x< newVideos.size(); x++)
		{
			if(!newVideos.get(x).isHidden())
				videoCount++;
		}
		data = new Object[videoCount][columns];
		int index=0;
		for(int x=0; x< newVideos.size(); x++)
		{
			if(!newVideos.get(x).isHidden())
			{
				if(newVideos.get(x).videoType==1)
				{
					MovieObject temp = (MovieObject) newVideos.get(x);
					data[index][this.getColumnID(this.mainVidPlayer.lang.tableVideoTitle)] = temp.getMovieTitle();
					data[index][this.getColumnID(this.mainVidPlayer.lang.tableGenre)] = temp.getGenre();
					data[index][this.getColumnID(this.mainVidPlayer.lang.tableActors)] = temp.getActorsString();
					data[index][this.getColumnID(this.mainVidPlayer.lang.tableDirector)] = temp.getDirector();
					data[index][this.getColumnID(this.mainVidPlayer.lang.tableReleaseDate)] = temp.getReleaseDate();
					data[index][this.getColumnID(this.mainVidPlayer.lang.tableSeriesName)] = "N/A";
					data[index][this.getColumnID(this.mainVidPlayer.lang.tableEpisodeNo)] = "N/A";
					data[index][this.getColumnID(this.mainVidPlayer.lang.tableSeasonNo)] = "N/A";
					data[index][this.getColumnID("IMDB")] = temp.getImdbLink();
				}
				else if(newVideos.get(x).videoType==2)
				{
					SeriesObject temp = (SeriesObject) newVideos.get(x);
					data[index][this.getColumnID(this.mainVidPlayer.lang.tableVideoTitle)] = temp.getEpisodeName();
					data[index][this.getColumnID(this.mainVidPlayer.lang.tableActors)] = temp.getActorsString();
					data[index][this.getColumnID(this.mainVidPlayer.lang.tableGenre)] = temp.getGenre();
					data[index][this.getColumnID(this.mainVidPlayer.lang.tableSeriesName)] = temp.getSeriesName();
					if(temp.getEpisodeNo()<10)
						data[index][this.getColumnID(this.mainVidPlayer.lang.tableEpisodeNo)] = "0"+temp.getEpisodeNo();
					else
						data[index][this.getColumnID(this.mainVidPlayer.lang.tableEpisodeNo)] = temp.getEpisodeNo();
					if(temp.getSeasonNo()<10)
						data[index][this.getColumnID(this.mainVidPlayer.lang.tableSeasonNo)] = "0"+temp.getSeasonNo();
					else
						data[index][this.getColumnID(this.mainVidPlayer.lang.tableSeasonNo)] = temp.getSeasonNo();
					data[index][this.getColumnID("IMDB")] = temp.getImdbLink();
				}
				else
				{
					ClipObject temp = (ClipObject) newVideos.get(x);
					data[index][this.getColumnID(this.mainVidPlayer.lang.tableVideoTitle)] = newVideos.get(x).getVideoName();
					data[index][this.getColumnID(this.mainVidPlayer.lang.tableGenre)] = temp.getGenre();
					data[index][this.getColumnID(this.mainVidPlayer.lang.tableSeriesName)] = "N/A";
					data[index][this.getColumnID(this.mainVidPlayer.lang.tableEpisodeNo)] = "N/A";
					data[index][this.getColumnID(this.mainVidPlayer.lang.tableSeasonNo)] = "N/A";
				}

				data[index][this.getColumnID("")] = newVideos.get(x).isSelected();
				data[index][this.getColumnID(this.mainVidPlayer.lang.tableVideoType)] = newVideos.get(x).getStringVideoType();
				data[index][this.getColumnID(this.mainVidPlayer.lang.tableFormat)] = Utils.getExtension(new File(newVideos.get(x).getVideoPath()));
				data[index][this.getColumnID(this.mainVidPlayer.lang.tableFilePath)] = newVideos.get(x).getVideoPath();
				data[index][this.getColumnID(this.mainVidPlayer.lang.tableVideoID)] = newVideos.get(x).getVideoID();
				index++;
			}
			videos.add(newVideos.get(x));
		}		
		fireTableDataChanged();
		}
		catch(OutOfMemoryError e)
		{
			e.printStackTrace();
			Runtime.getRuntime().gc();
		}
	}

	public int[] getDefaultColumnWidths() 
	{
		// Returns the shared static defaults themselves, not a copy.
		return defaultColumnWidths;
	}

	public void setRows(int noOfRows)
	{
		this.rows = noOfRows;
	}

	/**
	 * A whole data change reports column -1 and so does not match column 0; only cell updates on
	 * the checkbox column, such as those from setValueAt, trigger the sync.
	 */
	@Override
	public void tableChanged(TableModelEvent event) 
	{
		// Keep the video objects' selection in step with the checkbox column
		if(event.getColumn()==getColumnID(""))
			this.updateCheckBoxes();
	}
}
