package DordeTro;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Main controller. This instance is the listener for its own frame, table and filter lists, and
 * runImportMethods builds the window and loads the library. The list models and lists are raw
 * types, which is why unchecked warnings are suppressed.
 */
@SuppressWarnings({"unchecked"})
public class VidPlayer implements ActionListener, WindowListener,
	ComponentListener, PropertyChangeListener, ItemListener,
	ChangeListener, ListSelectionListener, MouseListener, KeyListener
{
	public Language lang = new Language();

	public JDialog progressBarFrame;

	public ErrorLogWriter errorLogWriter;

	public Utils utils;

	private DefaultListModel clipTypeDataModel = new DefaultListModel(),
			videoTypeDataModel = new DefaultListModel();

	private JList clipTypeList = new JList(clipTypeDataModel),
		conversionList = new JList(conversionListModel), actorsList =
			new JList(actorsDataModel), directorList =
				new JList(directorDataModel), movieCategoryList =
					new JList(movieCategoryDataModel), videoTypeList =
						new JList(videoTypeDataModel),

	musicAlbumList = new JList(musicAlbumDataModel), musicArtistList =
						new JList(musicArtistDataModel), musicGenreList =
					new JList(musicGenreDataModel),

	releaseDateList = new JList(releaseDateDataModel),

	seasonNoList = new JList(seasonNoDataModel), seriesCategoryList =
							new JList(seriesCategoryDataModel), seriesNameList =
						new JList(seriesNameDataModel);

	private String[][] autoCropValues;

	private JPanel detailedFiltersPanel, clipTypePanel, actorsPanel,
		directorPanel, movieCategoryPanel, videoTypePanel,

	musicAlbumPanel, musicArtistPanel, musicGenrePanel,

	releaseDatePanel,

	seasonNoPanel, seriesCategoryPanel, seriesNamePanel;

	private JPanel filtersPanel, listInfoPanel, listsPanel, videoInfoChoices,
		listScrollPanePanel = new JPanel(), rightSidePanel;

	private DroppableTable videosListTable;
	
	private JScrollPane listScrollPane;



	private JPanelYButton videoInfoFoundListPanel;



	private Container mainPanel;

	private String selFileName, regTo;

	private int cropValuesLength = 0;



	private JLabel videosCount;

	// bugsLogChanged is set whenever an exception is written to the error log here.
	public boolean bugsLogChanged = false, demoVersion = false;

	private Object[] fileList;

	private DordeTroJFrame mainGUIFrame;

	private Runtime rt = Runtime.getRuntime();

	private URL donateURL = null, tutorialsURL = null, homeURL = null,
			myURL = null;

	// While false, column margin events restore stored widths; while true, they save the widths
	// set on screen. Starts false.
	private boolean columnWidthManualChange = false;

	// Bound to releasing F2 further down; doNothing is bound to pressing it.
	private Action refreshAllWindowsAction = new AbstractAction()
	{
		private static final long serialVersionUID = 0L;

		public void actionPerformed(ActionEvent e)
		{
			rebuildGUI();
		}
	},
			doNothing = new AbstractAction()
			{
				private static final long serialVersionUID = 5665888875335094689L;

				public void actionPerformed(ActionEvent e)
				{
				}

			};

	private String argumentFile = null;

	public void runImportMethods()
	{
		// Created first because the rest of this method logs through errorLogWriter and builds on
		// utils.
		this.utils = new Utils(this);

		this.errorLogWriter = new ErrorLogWriter(this);

		boolean done;

		// keep retrying until this instance holds the lock
		while (!(done = lockInstance()))
		{
		}
		if (done)
		{
			this.errorLogWriter.println("Instance locked succesfully");
		}
		// progressBarFrame and mainGUIFrame must already be set before this method runs; neither
		// is created here.
		this.progressBarFrame.setTitle(this.lang.creating + " "
				+ this.lang.gui);

		new CreateFileChoosers().execute();

		this.regTo = "";

		// Sized by cropValuesLength; with that field's initial 0, the array has no rows.
		this.autoCropValues = new String[this.cropValuesLength][2];

		this.videosListTable = new DroppableTable(this);
		this.videosListTable.addMouseListener(this);
		this.videosListTable.setToolTipText(this.lang.videoListToolTip);
		this.videosListTable.setName("videosTable");
		this.videosListTable.setVidPlayer(this);

		this.videosListTable.getColumnModel().addColumnModelListener(
				new TableColumnModelListener()
				{

					public void columnAdded(TableColumnModelEvent e)
					{
					}

					// Two modes, switched by columnWidthManualChange. While it is true, a width
					// change made on screen is copied into the table model and then into the
					// library. While it is false, the widths stored in the library are pushed back
					// onto the columns, or the model defaults when the library has none.
					public void columnMarginChanged(ChangeEvent e)
					{
						if (VidPlayer.this.columnWidthManualChange)
						{
							try
							{
								for (int index = 0; index < ((TableColumnModel) e
										.getSource()).getColumnCount(); index++)
								{
									TableColumn column =
											((TableColumnModel) e
													.getSource())
													.getColumn(index);

									// The flag is dropped around each setColumnWidth call. Any
									// margin event raised from inside that call then takes the
									// restore branch below instead of re-entering this copy loop.
									// It is set back straight after.
									VidPlayer.this.columnWidthManualChange =
											false;

									// A null column falls back to the default width for that
									// index, so the model gets a value for every column position.
									if (column == null)
									{
										VidPlayer.this.videosListTable
												.getTableModel()
												.setColumnWidth(
														index,
														VidPlayer.this.videosListTable
																.getTableModel()
																.getDefaultColumnWidths()[index]);
									} else
									{
										VidPlayer.this.videosListTable
												.getTableModel()
												.setColumnWidth(index,
														column.getWidth());
									}

									VidPlayer.this.columnWidthManualChange =
											true;
								}

								// Saved only after every column has been copied, so the library
								// receives one complete array per event.
								VidPlayer.this.videosListTable
										.getVideoLibrary()
										.setColumnWidths(
												VidPlayer.this.videosListTable
														.getTableModel()
														.getColumnWidths());
							} catch (Exception ex)
							{
								// Any failure, such as a width array shorter than the column
								// count, is logged and marks the bug log instead of escaping into
								// Swing's event handling.
								VidPlayer.this.errorLogWriter.println(ex);
								ex.printStackTrace();
								VidPlayer.this.bugsLogChanged = true;
							}
						} else
						{
							try
							{
								for (int index = 0; index < ((TableColumnModel) e
										.getSource()).getColumnCount(); index++)
								{
									TableColumn column =
											((TableColumnModel) e
													.getSource())
													.getColumn(index);

									// Indexes the stored widths by column position, so that array
									// needs at least as many entries as the column model has
									// columns.
									if (VidPlayer.this.videosListTable
											.getVideoLibrary()
											.getColumnWidths() == null)
									{
										column
												.setWidth(VidPlayer.this.videosListTable
														.getTableModel()
														.getDefaultColumnWidths()[index]);
									} else
									{
										column
												.setWidth(VidPlayer.this.videosListTable
														.getVideoLibrary()
														.getColumnWidths()[index]);
									}
								}
							} catch (Exception ex)
							{
								VidPlayer.this.errorLogWriter.println(ex);
								ex.printStackTrace();
								VidPlayer.this.bugsLogChanged = true;
							}
						}
					}

					public void columnMoved(TableColumnModelEvent e)
					{
					}

					public void columnRemoved(TableColumnModelEvent e)
					{
					}

					public void columnSelectionChanged(ListSelectionEvent e)
					{
					}

				});

		AbstractAction enterKeyAction = new AbstractAction()
		{

			private static final long serialVersionUID = 1L;

			// Enter opens the selected video. The view row is converted to a model index because
			// sorting or filtering can make the two differ. Every lookup after that goes by video
			// ID.
			public void actionPerformed(ActionEvent e)
			{
				int row = VidPlayer.this.videosListTable.getSelectedRow();

				if (row == -1)
				{
					VidPlayer.this.displayMessage(-1,
							VidPlayer.this.lang.noVideosSelected);
				} else
				{
					int index =
							VidPlayer.this.videosListTable
									.convertRowIndexToModel(row);

					int videoID =
							VidPlayer.this.videosListTable.getTableModel()
									.getVideoID(index);
					System.out.println("selected video ID " + videoID);

					// Validity is written through both the table model and the library so either
					// lookup reports the same state. The row is then repainted and selected again.
					if (VidPlayer.this
							.checkFilePath(VidPlayer.this.videosListTable
									.getTableModel().getVideoFromID(videoID)
									.getVideoPath()))
					{
						// selFileName is only updated when the file exists. A missing file leaves
						// the previous path in place.
						VidPlayer.this.selFileName =
								VidPlayer.this.videosListTable
										.getTableModel()
										.getVideoFromID(videoID)
										.getVideoPath();

						VidPlayer.this.videosListTable.getTableModel()
								.getVideoFromID(videoID).setValid(true);
						VidPlayer.this.videosListTable.getVideoLibrary()
								.getVideoFromID(videoID).setValid(true);
						VidPlayer.this.videosListTable.getTableModel()
								.fireTableRowsUpdated(index, index);

						VidPlayer.this.videosListTable.setRowSelectionInterval(
								row, row);
						VidPlayer.this
								.openMediaPlayer(VidPlayer.this.videosListTable
										.getVideoLibrary().getVideoFromID(
												videoID));
					} else if (!VidPlayer.this
							.checkFilePath(VidPlayer.this.videosListTable
									.getTableModel().getVideoFromID(videoID)
									.getVideoPath()))
					{
						VidPlayer.this.videosListTable.getTableModel()
								.getVideoFromID(videoID).setValid(false);
						VidPlayer.this.videosListTable.getVideoLibrary()
								.getVideoFromID(videoID).setValid(false);
						VidPlayer.this.videosListTable.getTableModel()
								.fireTableRowsUpdated(index, index);

						VidPlayer.this.videosListTable.setRowSelectionInterval(
								row, row);
						Utils.errorMsg(VidPlayer.this.mainPanel,
								VidPlayer.this.lang.fileCannotBefound);
					} else
					{
						VidPlayer.this.errorLogWriter
								.println("Error during opening");
					}
				}
			}

		};
		AbstractAction deleteKeyAction = new AbstractAction()
		{

			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent e)
			{
				deleteVideo();
			}

		};
		AbstractAction upKeyAction = new AbstractAction()
		{

			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent e)
			{
				// No selection counts as row 0, so with nothing selected UP goes straight to the
				// last row. With 5 rows, row 0 gives -1, which wraps to 4.
				int row = VidPlayer.this.videosListTable.getSelectedRow();
				if (row == -1)
				{
					row = 0;
				}

				if (VidPlayer.this.videosListTable.getVideoLibrary()
						.getNoOfVideos() > 0)
				{
					row -= 1;

					if (row < 0)
					{
						row =
								VidPlayer.this.videosListTable.getRowCount() - 1;
					}

					int index =
							VidPlayer.this.videosListTable
									.convertRowIndexToModel(row);
					int videoID =
							VidPlayer.this.videosListTable.getTableModel()
									.getVideoID(index);
					System.out.println("selected video ID " + videoID);

					if (VidPlayer.this
							.checkFilePath(VidPlayer.this.videosListTable
									.getTableModel().getVideoFromID(videoID)
									.getVideoPath()))
					{
						VidPlayer.this.selFileName =
								VidPlayer.this.videosListTable
										.getTableModel()
										.getVideoFromID(videoID)
										.getVideoPath();

						VidPlayer.this.videosListTable.getTableModel()
								.getVideoFromID(videoID).setValid(true);
						VidPlayer.this.videosListTable.getVideoLibrary()
								.getVideoFromID(videoID).setValid(true);
						VidPlayer.this.videosListTable.getTableModel()
								.fireTableRowsUpdated(index, index);

						VidPlayer.this.videosListTable.setRowSelectionInterval(
								row, row);
						// Scrolls so the newly selected cell is in view after the selection moves.
						Rectangle rect =
								VidPlayer.this.videosListTable
										.getCellRect(
												VidPlayer.this.videosListTable
														.getSelectedRow(),
												VidPlayer.this.videosListTable
														.getSelectedColumn(),
												true);

						VidPlayer.this.videosListTable.scrollRectToVisible(rect);
					} else if (!VidPlayer.this
							.checkFilePath(VidPlayer.this.videosListTable
									.getTableModel().getVideoFromID(videoID)
									.getVideoPath()))
					{
						// Moving records the path in selFileName even when the file is missing,
						// unlike Enter and clicks.
						VidPlayer.this.selFileName =
								VidPlayer.this.videosListTable
										.getTableModel()
										.getVideoFromID(videoID)
										.getVideoPath();

						VidPlayer.this.videosListTable.getTableModel()
								.getVideoFromID(videoID).setValid(false);
						VidPlayer.this.videosListTable.getVideoLibrary()
								.getVideoFromID(videoID).setValid(false);
						VidPlayer.this.videosListTable.getTableModel()
								.fireTableRowsUpdated(index, index);

						VidPlayer.this.videosListTable.setRowSelectionInterval(
								row, row);
						Rectangle rect =
								VidPlayer.this.videosListTable
										.getCellRect(
												VidPlayer.this.videosListTable
														.getSelectedRow(),
												VidPlayer.this.videosListTable
														.getSelectedColumn(),
												true);

						VidPlayer.this.videosListTable.scrollRectToVisible(rect);
					} else
					{
						VidPlayer.this.errorLogWriter
								.println("Error during moving up/down");
					}
				}
			}

		};
		AbstractAction downKeyAction = new AbstractAction()
		{

			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent e)
			{
				int row = VidPlayer.this.videosListTable.getSelectedRow();

				if (row == -1)
				{
					row = 0;
				}

				if (VidPlayer.this.videosListTable.getVideoLibrary()
						.getNoOfVideos() > 0)
				{
					// Wraps from the last row to the first. With 5 rows, row 4 becomes 5, which is
					// reset to 0.
					row += 1;

					if (row >= VidPlayer.this.videosListTable.getRowCount())
					{
						row = 0;
					}

					int index =
							VidPlayer.this.videosListTable
									.convertRowIndexToModel(row);
					int videoID =
							VidPlayer.this.videosListTable.getTableModel()
									.getVideoID(index);
					System.out.println("selected video ID " + videoID);

					if (VidPlayer.this
							.checkFilePath(VidPlayer.this.videosListTable
									.getTableModel().getVideoFromID(videoID)
									.getVideoPath()))
					{
						VidPlayer.this.selFileName =
								VidPlayer.this.videosListTable
										.getTableModel()
										.getVideoFromID(videoID)
										.getVideoPath();

						VidPlayer.this.videosListTable.getTableModel()
								.getVideoFromID(videoID).setValid(true);
						VidPlayer.this.videosListTable.getVideoLibrary()
								.getVideoFromID(videoID).setValid(true);
						VidPlayer.this.videosListTable.getTableModel()
								.fireTableRowsUpdated(index, index);

						VidPlayer.this.videosListTable.setRowSelectionInterval(
								row, row);
						Rectangle rect =
								VidPlayer.this.videosListTable
										.getCellRect(
												VidPlayer.this.videosListTable
														.getSelectedRow(),
												VidPlayer.this.videosListTable
														.getSelectedColumn(),
												true);

						VidPlayer.this.videosListTable.scrollRectToVisible(rect);
					} else if (!VidPlayer.this
							.checkFilePath(VidPlayer.this.videosListTable
									.getTableModel().getVideoFromID(videoID)
									.getVideoPath()))
					{
						VidPlayer.this.selFileName =
								VidPlayer.this.videosListTable
										.getTableModel()
										.getVideoFromID(videoID)
										.getVideoPath();

						VidPlayer.this.videosListTable.getTableModel()
								.getVideoFromID(videoID).setValid(false);
						VidPlayer.this.videosListTable.getVideoLibrary()
								.getVideoFromID(videoID).setValid(false);
						VidPlayer.this.videosListTable.getTableModel()
								.fireTableRowsUpdated(index, index);

						VidPlayer.this.videosListTable.setRowSelectionInterval(
								row, row);
						Rectangle rect =
								VidPlayer.this.videosListTable
										.getCellRect(
												VidPlayer.this.videosListTable
														.getSelectedRow(),
												VidPlayer.this.videosListTable
														.getSelectedColumn(),
												true);

						VidPlayer.this.videosListTable.scrollRectToVisible(rect);
					} else
					{
						VidPlayer.this.errorLogWriter
								.println("Error during moving up/down");
					}
				}
			}

		};

		// Bindings placed in the table's own WHEN_FOCUSED map take precedence over the
		// look-and-feel defaults. ENTER, DELETE, UP and DOWN therefore run these actions instead
		// of the table's built-in row navigation.
		this.videosListTable.getInputMap(JComponent.WHEN_FOCUSED).put(
				KeyStroke.getKeyStroke("ENTER"), "enterPressed");
		this.videosListTable.getActionMap().put("enterPressed", enterKeyAction);

		this.videosListTable.getInputMap(JComponent.WHEN_FOCUSED).put(
				KeyStroke.getKeyStroke("DELETE"), "deletePressed");
		this.videosListTable.getActionMap()
				.put("deletePressed", deleteKeyAction);

		this.videosListTable.getInputMap(JComponent.WHEN_FOCUSED).put(
				KeyStroke.getKeyStroke("UP"), "upPressed");
		this.videosListTable.getActionMap().put("upPressed", upKeyAction);

		this.videosListTable.getInputMap(JComponent.WHEN_FOCUSED).put(
				KeyStroke.getKeyStroke("DOWN"), "downPressed");
		this.videosListTable.getActionMap().put("downPressed", downKeyAction);

		MouseAdapter adapter = new MouseAdapter()
		{
			// Acts on the current selection, not on the clicked point, and only for the left
			// button. A single click only refreshes the row's validity flag; a double click also
			// opens the video.
			public void mouseClicked(MouseEvent e)
			{
				int row = VidPlayer.this.videosListTable.getSelectedRow();

				if (row != -1)
				{
					int index =
							VidPlayer.this.videosListTable
									.convertRowIndexToModel(row);

					int videoID =
							VidPlayer.this.videosListTable.getTableModel()
									.getVideoID(index);
					System.out.println("selected video ID " + videoID);

					if (e.getButton() == MouseEvent.BUTTON1)
					{
						if (e.getClickCount() == 2)
						{
							if (VidPlayer.this
									.checkFilePath(VidPlayer.this.videosListTable
											.getTableModel()
											.getVideoFromID(videoID)
											.getVideoPath()))
							{
								VidPlayer.this.selFileName =
										VidPlayer.this.videosListTable
												.getTableModel()
												.getVideoFromID(videoID)
												.getVideoPath();

								VidPlayer.this.videosListTable.getTableModel()
										.getVideoFromID(videoID).setValid(true);
								VidPlayer.this.videosListTable
										.getVideoLibrary()
										.getVideoFromID(videoID)
										.setValid(true);
								VidPlayer.this.videosListTable.getTableModel()
										.fireTableRowsUpdated(index, index);

								VidPlayer.this.videosListTable
										.setRowSelectionInterval(row, row);

								VidPlayer.this
										.openMediaPlayer(VidPlayer.this.videosListTable
												.getVideoLibrary()
												.getVideoFromID(videoID));
							} else if (!VidPlayer.this
									.checkFilePath(VidPlayer.this.videosListTable
											.getTableModel()
											.getVideoFromID(videoID)
											.getVideoPath()))
							{
								VidPlayer.this.videosListTable.getTableModel()
										.getVideoFromID(videoID)
										.setValid(false);
								VidPlayer.this.videosListTable
										.getVideoLibrary()
										.getVideoFromID(videoID)
										.setValid(false);
								VidPlayer.this.videosListTable.getTableModel()
										.fireTableRowsUpdated(index, index);

								VidPlayer.this.videosListTable
										.setRowSelectionInterval(row, row);

								Utils
										.errorMsg(
												VidPlayer.this.mainPanel,
												VidPlayer.this.lang
														.fileCannotBefound);
							} else
							{
								VidPlayer.this.errorLogWriter
										.println("Error during opening");
							}
						} else if (e.getClickCount() == 1)
						{
							if (VidPlayer.this
									.checkFilePath(VidPlayer.this.videosListTable
											.getTableModel()
											.getVideoFromID(videoID)
											.getVideoPath()))
							{
								VidPlayer.this.selFileName =
										VidPlayer.this.videosListTable
												.getTableModel()
												.getVideoFromID(videoID)
												.getVideoPath();

								VidPlayer.this.videosListTable.getTableModel()
										.getVideoFromID(videoID).setValid(true);
								VidPlayer.this.videosListTable
										.getVideoLibrary()
										.getVideoFromID(videoID)
										.setValid(true);
								VidPlayer.this.videosListTable.getTableModel()
										.fireTableRowsUpdated(index, index);

								VidPlayer.this.videosListTable
										.setRowSelectionInterval(row, row);
							} else if (!VidPlayer.this
									.checkFilePath(VidPlayer.this.videosListTable
											.getTableModel()
											.getVideoFromID(videoID)
											.getVideoPath()))
							{
								VidPlayer.this.videosListTable.getTableModel()
										.getVideoFromID(videoID)
										.setValid(false);
								VidPlayer.this.videosListTable
										.getVideoLibrary()
										.getVideoFromID(videoID)
										.setValid(false);
								VidPlayer.this.videosListTable.getTableModel()
										.fireTableRowsUpdated(index, index);

								VidPlayer.this.videosListTable
										.setRowSelectionInterval(row, row);
							} else
							{
								VidPlayer.this.errorLogWriter
										.println("Error during opening");
							}
						}

						VidPlayer.this.videosListTable
								.prepareRenderer(
										new DefaultTableCellRenderer(),
										row, 0);
					}
				}
			}
		};

		// This instance is also registered as a mouse listener on the table, so both run for each
		// click.
		this.videosListTable.addMouseListener(adapter);

		this.listScrollPane = new JScrollPane(this.videosListTable);

		this.listScrollPane.setAutoscrolls(true);
		// Scrolls 20 pixels per step.
		this.listScrollPane.getVerticalScrollBar().setUnitIncrement(20);

		this.listScrollPanePanel = new JPanel();
		this.listScrollPanePanel.setLayout(new BoxLayout(
				this.listScrollPanePanel, BoxLayout.X_AXIS));
		this.listScrollPanePanel.setAlignmentX(JPanel.CENTER_ALIGNMENT);
		this.listScrollPanePanel.add(this.listScrollPane);

		this.listScrollPanePanel.add(Box.createRigidArea(new Dimension(2, 0)));

		this.listInfoPanel = new JPanel();
		this.listInfoPanel.setLayout(new BoxLayout(this.listInfoPanel,
				BoxLayout.X_AXIS));
		this.listInfoPanel.setAlignmentX(JPanel.CENTER_ALIGNMENT);

		this.mainPanel = new Container();
		this.mainPanel.setLayout(new BoxLayout(this.mainPanel,
				BoxLayout.X_AXIS));
		this.listsPanel = new JPanel();
		this.listsPanel.setLayout(new BoxLayout(this.listsPanel,
				BoxLayout.Y_AXIS));

		this.videoInfoChoices = new JPanel();
		this.videoInfoChoices.setLayout(new BoxLayout(this.videoInfoChoices,
				BoxLayout.Y_AXIS));
		this.rightSidePanel = new JPanel();
		this.rightSidePanel.setLayout(new BoxLayout(this.rightSidePanel,
				BoxLayout.X_AXIS));

		this.videoInfoFoundListPanel = new JPanelYButton();

		this.filtersPanel = new JPanel();
		this.filtersPanel.setLayout(new BoxLayout(this.filtersPanel,
				BoxLayout.X_AXIS));
		this.filtersPanel.setAlignmentX(JPanel.CENTER_ALIGNMENT);

		this.detailedFiltersPanel = new JPanel();
		this.detailedFiltersPanel.setLayout(new BoxLayout(
				this.detailedFiltersPanel, BoxLayout.X_AXIS));

		this.videoTypePanel = new JPanel();
		this.videoTypePanel.setLayout(new BoxLayout(this.videoTypePanel,
				BoxLayout.Y_AXIS));
		this.clipTypePanel = new JPanel();
		this.clipTypePanel.setLayout(new BoxLayout(this.clipTypePanel,
				BoxLayout.Y_AXIS));
		this.movieCategoryPanel = new JPanel();
		this.movieCategoryPanel.setLayout(new BoxLayout(
				this.movieCategoryPanel, BoxLayout.Y_AXIS));
		this.directorPanel = new JPanel();
		this.directorPanel.setLayout(new BoxLayout(this.directorPanel,
				BoxLayout.Y_AXIS));
		this.actorsPanel = new JPanel();
		this.actorsPanel.setLayout(new BoxLayout(this.actorsPanel,
				BoxLayout.Y_AXIS));

		this.musicGenrePanel = new JPanel();
		this.musicGenrePanel.setLayout(new BoxLayout(this.musicGenrePanel,
				BoxLayout.Y_AXIS));
		this.musicArtistPanel = new JPanel();
		this.musicArtistPanel.setLayout(new BoxLayout(this.musicArtistPanel,
				BoxLayout.Y_AXIS));
		this.musicAlbumPanel = new JPanel();
		this.musicAlbumPanel.setLayout(new BoxLayout(this.musicAlbumPanel,
				BoxLayout.Y_AXIS));

		this.releaseDatePanel = new JPanel();
		this.releaseDatePanel.setLayout(new BoxLayout(this.releaseDatePanel,
				BoxLayout.Y_AXIS));

		this.seriesCategoryPanel = new JPanel();
		this.seriesCategoryPanel.setLayout(new BoxLayout(
				this.seriesCategoryPanel, BoxLayout.Y_AXIS));
		this.seriesNamePanel = new JPanel();
		this.seriesNamePanel.setLayout(new BoxLayout(this.seriesNamePanel,
				BoxLayout.Y_AXIS));
		this.seasonNoPanel = new JPanel();
		this.seasonNoPanel.setLayout(new BoxLayout(this.seasonNoPanel,
				BoxLayout.Y_AXIS));

		JScrollPane videoInfoHolder =
				new JScrollPane(this.videoInfoFoundListPanel);

		videoInfoHolder.getVerticalScrollBar().setUnitIncrement(20);

		videoInfoHolder.setMinimumSize(new Dimension(250, 500));

		this.videoInfoChoices.add(videoInfoHolder);

		this.detailedFiltersPanel.add(this.movieCategoryPanel);
		this.detailedFiltersPanel.add(Box.createRigidArea(new Dimension(5, 0)));
		this.detailedFiltersPanel.add(this.directorPanel);
		this.detailedFiltersPanel.add(Box.createRigidArea(new Dimension(5, 0)));
		this.detailedFiltersPanel.add(this.actorsPanel);
		this.detailedFiltersPanel.add(Box.createRigidArea(new Dimension(5, 0)));
		this.detailedFiltersPanel.add(this.releaseDatePanel);

		this.filtersPanel.add(this.videoTypePanel);
		this.filtersPanel.add(this.detailedFiltersPanel);

		JPanel videoTypeLabelPanel = new JPanel();
		videoTypeLabelPanel.setLayout(new BoxLayout(videoTypeLabelPanel,
				BoxLayout.X_AXIS));

		JPanel clipTypeLabelPanel = new JPanel();
		clipTypeLabelPanel.setLayout(new BoxLayout(clipTypeLabelPanel,
				BoxLayout.X_AXIS));

		JPanel movieCategoryLabelPanel = new JPanel();
		movieCategoryLabelPanel.setLayout(new BoxLayout(movieCategoryLabelPanel,
				BoxLayout.X_AXIS));

		JPanel directorLabelPanel = new JPanel();
		directorLabelPanel.setLayout(new BoxLayout(directorLabelPanel,
				BoxLayout.X_AXIS));

		JPanel actorsLabelPanel = new JPanel();
		actorsLabelPanel.setLayout(new BoxLayout(actorsLabelPanel,
				BoxLayout.X_AXIS));

		JPanel releaseDateLabelPanel = new JPanel();
		releaseDateLabelPanel.setLayout(new BoxLayout(releaseDateLabelPanel,
				BoxLayout.X_AXIS));

		JPanel seriesCategoryLabelPanel = new JPanel();
		seriesCategoryLabelPanel.setLayout(new BoxLayout(
				seriesCategoryLabelPanel, BoxLayout.X_AXIS));

		JPanel seriesNameLabelPanel = new JPanel();
		seriesNameLabelPanel.setLayout(new BoxLayout(seriesNameLabelPanel,
				BoxLayout.X_AXIS));

		JPanel seasonNoLabelPanel = new JPanel();
		seasonNoLabelPanel.setLayout(new BoxLayout(seasonNoLabelPanel,
				BoxLayout.X_AXIS));

		JPanel musicGenreLabelPanel = new JPanel();
		musicGenreLabelPanel.setLayout(new BoxLayout(musicGenreLabelPanel,
				BoxLayout.X_AXIS));

		JPanel musicArtistLabelPanel = new JPanel();
		musicArtistLabelPanel.setLayout(new BoxLayout(musicArtistLabelPanel,
				BoxLayout.X_AXIS));

		JPanel musicAlbumLabelPanel = new JPanel();
		musicAlbumLabelPanel.setLayout(new BoxLayout(musicAlbumLabelPanel,
				BoxLayout.X_AXIS));

		JPanel spareLabelPanel12 = new JPanel();
		spareLabelPanel12.setLayout(new BoxLayout(spareLabelPanel12,
				BoxLayout.X_AXIS));

		JPanel spareLabelPanel13 = new JPanel();
		spareLabelPanel13.setLayout(new BoxLayout(spareLabelPanel13,
				BoxLayout.X_AXIS));

		JPanel spareLabelPanel14 = new JPanel();
		spareLabelPanel14.setLayout(new BoxLayout(spareLabelPanel14,
				BoxLayout.X_AXIS));

		JPanel spareLabelPanel15 = new JPanel();
		spareLabelPanel15.setLayout(new BoxLayout(spareLabelPanel15,
				BoxLayout.X_AXIS));

		JLabel videoTypeLabel = new JLabel(this.lang.videoTypeLabel);
		videoTypeLabel.setAlignmentX(JLabel.CENTER_ALIGNMENT);
		videoTypeLabel.setFont(new Font("Arial", Font.BOLD, 11));

		// Container.add returns the component it was given, so the label itself is added to this
		// panel. A component has only one parent, so the label moves out of the label panel, which
		// stays empty. The same holds for every label below.
		this.videoTypePanel.add(videoTypeLabelPanel.add(videoTypeLabel));

		JLabel clipTypeLabel = new JLabel(this.lang.clipTypeLabel);
		clipTypeLabel.setAlignmentX(JLabel.CENTER_ALIGNMENT);
		clipTypeLabel.setFont(new Font("Arial", Font.BOLD, 11));

		this.clipTypePanel.add(clipTypeLabelPanel.add(clipTypeLabel));

		JLabel movieCategoryLabel = new JLabel(this.lang.movieCategoryLabel);
		movieCategoryLabel.setAlignmentX(JLabel.CENTER_ALIGNMENT);
		movieCategoryLabel.setFont(new Font("Arial", Font.BOLD, 11));

		this.movieCategoryPanel.add(movieCategoryLabelPanel
				.add(movieCategoryLabel));

		JLabel directorLabel = new JLabel(this.lang.movieDirectorLabel);
		directorLabel.setAlignmentX(JLabel.CENTER_ALIGNMENT);
		directorLabel.setFont(new Font("Arial", Font.BOLD, 11));

		this.directorPanel.add(directorLabelPanel.add(directorLabel));

		JLabel actorsLabel = new JLabel(this.lang.movieActorsLabel);
		actorsLabel.setAlignmentX(JLabel.CENTER_ALIGNMENT);
		actorsLabel.setFont(new Font("Arial", Font.BOLD, 11));

		this.actorsPanel.add(actorsLabelPanel.add(actorsLabel));

		JLabel musicGenreLabel = new JLabel(this.lang.musicGenreLabel);
		musicGenreLabel.setAlignmentX(JLabel.CENTER_ALIGNMENT);
		musicGenreLabel.setFont(new Font("Arial", Font.BOLD, 11));

		this.musicGenrePanel.add(musicGenreLabelPanel.add(musicGenreLabel));

		JLabel musicArtistLabel = new JLabel(this.lang.musicArtistLabel);
		musicArtistLabel.setAlignmentX(JLabel.CENTER_ALIGNMENT);
		musicArtistLabel.setFont(new Font("Arial", Font.BOLD, 11));

		this.musicArtistPanel.add(musicArtistLabelPanel.add(musicArtistLabel));

		JLabel musicAlbumLabel = new JLabel(this.lang.musicAlbumLabel);
		musicAlbumLabel.setAlignmentX(JLabel.CENTER_ALIGNMENT);
		musicAlbumLabel.setFont(new Font("Arial", Font.BOLD, 11));

		this.musicAlbumPanel.add(musicAlbumLabelPanel.add(musicAlbumLabel));

		JLabel releaseDateLabel = new JLabel(this.lang.releaseDateLabel);
		releaseDateLabel.setAlignmentX(JLabel.CENTER_ALIGNMENT);
		releaseDateLabel.setFont(new Font("Arial", Font.BOLD, 11));

		this.releaseDatePanel.add(releaseDateLabelPanel.add(releaseDateLabel));

		JLabel seriesCategoryLabel =
				new JLabel(this.lang.seriesCategoryLabel);
		seriesCategoryLabel.setAlignmentX(JLabel.CENTER_ALIGNMENT);
		seriesCategoryLabel.setFont(new Font("Arial", Font.BOLD, 11));

		this.seriesCategoryPanel.add(seriesCategoryLabelPanel
				.add(seriesCategoryLabel));

		JLabel seriesNameLabel = new JLabel(this.lang.seriesNameLabel);
		seriesNameLabel.setAlignmentX(JLabel.CENTER_ALIGNMENT);
		seriesNameLabel.setFont(new Font("Arial", Font.BOLD, 11));

		this.seriesNamePanel.add(seriesNameLabelPanel.add(seriesNameLabel));

		JLabel seasonNoLabel = new JLabel(this.lang.seasonNoLabel);
		seasonNoLabel.setAlignmentX(JLabel.CENTER_ALIGNMENT);
		seasonNoLabel.setFont(new Font("Arial", Font.BOLD, 11));

		this.seasonNoPanel.add(seasonNoLabelPanel.add(seasonNoLabel));


		// moves the selection of the focused filter list up, wrapping to the bottom
		AbstractAction upItem = new AbstractAction()
		{
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent e)
			{
				// The source is the list whose input map fired the action, so one action instance
				// serves every filter list.
				JList jList = (JList) e.getSource();

				// With nothing selected, getSelectedIndex is -1, so UP lands on the last item and
				// DOWN on index 0. With 4 items and no selection, UP gives -2, which wraps to 3.
				int row = jList.getSelectedIndex() - 1;

				if (row < 0)
				{
					row = jList.getModel().getSize() - 1;
				}

				jList.requestFocus();

				jList.setSelectedIndex(row);
				jList.requestFocus();
				Rectangle rect =
						jList.getCellBounds(jList.getSelectedIndex(), jList
								.getSelectedIndex());

				jList.scrollRectToVisible(rect);
			}

		};
		// moves the selection of the focused filter list down, wrapping to the top
		AbstractAction downItem = new AbstractAction()
		{
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent e)
			{
				JList jList = (JList) e.getSource();

				int row = jList.getSelectedIndex() + 1;

				if (row >= jList.getModel().getSize())
				{
					row = 0;
				}

				jList.requestFocus();

				jList.setSelectedIndex(row);
				jList.requestFocus();

				Rectangle rect =
						jList.getCellBounds(jList.getSelectedIndex(), jList
								.getSelectedIndex());

				jList.scrollRectToVisible(rect);
			}

		};

		// Replaces the list and model created by the field initializers; these new instances are
		// the ones shown and listened to.
		this.videoTypeDataModel = new DefaultListModel();
		this.videoTypeList = new JList(this.videoTypeDataModel);
		this.videoTypeDataModel.removeAllElements();
		// Index 0 is the all-types entry, selected below as the default. The order of these four
		// entries fixes their indexes.
		this.videoTypeDataModel.addElement(this.lang.allTypes);
		this.videoTypeDataModel.addElement(this.lang.clips);
		this.videoTypeDataModel.addElement(this.lang.movies);
		this.videoTypeDataModel.addElement(this.lang.tvShows);
		// Selected before the listener is added, so this initial selection does not reach
		// valueChanged.
		this.videoTypeList.setSelectedIndex(0);
		this.videoTypeList.addListSelectionListener(this);
		this.videoTypeList.addMouseListener(this);
		this.videoTypeList.setName("VideoType");
		this.videoTypeList
				.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		this.videoTypeList.setToolTipText(this.lang.videoTypeToolTip);
		this.videoTypeList.setMinimumSize(new Dimension(150, 146));

		this.videoTypeList.getInputMap(JComponent.WHEN_FOCUSED).put(
				KeyStroke.getKeyStroke("UP"), "upPressedFilters");
		this.videoTypeList.getActionMap().put("upPressedFilters", upItem);

		this.videoTypeList.getInputMap(JComponent.WHEN_FOCUSED).put(
				KeyStroke.getKeyStroke("DOWN"), "downPressedFilters");
		this.videoTypeList.getActionMap().put("downPressedFilters", downItem);

		JScrollPane videoTypeListHolder = new JScrollPane(this.videoTypeList);

		this.videoTypePanel.add(videoTypeListHolder);

		this.clipTypeDataModel = new DefaultListModel();
		this.clipTypeList = new JList(this.clipTypeDataModel);
		this.clipTypeList.addListSelectionListener(this);
		this.clipTypeList.addMouseListener(this);
		this.clipTypeList.setName("ClipType");
		this.clipTypeList.setToolTipText(this.lang.clipTypeToolTip);
		this.clipTypeList.setSelectionMode(
				ListSelectionModel.SINGLE_SELECTION);
		// The model is still empty here, so this selects nothing and no selection event reaches
		// the listener added above.
		this.clipTypeList.setSelectedIndex(0);

		JScrollPane clipTypeListHolder = new JScrollPane(this.clipTypeList);

		this.clipTypePanel.add(clipTypeListHolder);

		this.clipTypeList.getInputMap(JComponent.WHEN_FOCUSED).put(
				KeyStroke.getKeyStroke("UP"), "upPressedFilters");
		this.clipTypeList.getActionMap().put("upPressedFilters", upItem);

		this.clipTypeList.getInputMap(JComponent.WHEN_FOCUSED).put(
				KeyStroke.getKeyStroke("DOWN"), "downPressedFilters");
		this.clipTypeList.getActionMap().put("downPressedFilters", downItem);

		this.movieCategoryList.setSelectionMode(
				ListSelectionModel.SINGLE_SELECTION);
		// The default is set before the listener is attached, so it does not fire valueChanged.
		// The filter lists below use the same order.
		this.movieCategoryList.setSelectedIndex(0);
		this.movieCategoryList.addListSelectionListener(this);
		this.movieCategoryList.addMouseListener(this);
		this.movieCategoryList.setName("MovieCategory");
		this.movieCategoryList
				.setToolTipText(this.lang.movieCategoryToolTip);

		JScrollPane movieCategoryListHolder =
				new JScrollPane(this.movieCategoryList);

		this.movieCategoryPanel.add(movieCategoryListHolder);

		this.movieCategoryList.getInputMap(JComponent.WHEN_FOCUSED).put(
				KeyStroke.getKeyStroke("UP"), "upPressedFilters");
		this.movieCategoryList.getActionMap().put("upPressedFilters", upItem);

		this.movieCategoryList.getInputMap(JComponent.WHEN_FOCUSED).put(
				KeyStroke.getKeyStroke("DOWN"), "downPressedFilters");
		this.movieCategoryList.getActionMap()
				.put("downPressedFilters", downItem);

		this.directorList.setSelectionMode(
				ListSelectionModel.SINGLE_SELECTION);
		this.directorList.setSelectedIndex(0);
		this.directorList.addListSelectionListener(this);
		this.directorList.addMouseListener(this);
		this.directorList.setName("Director");
		this.directorList.setToolTipText(this.lang.movieDirectorToolTip);

		JScrollPane directorListHolder = new JScrollPane(this.directorList);

		this.directorPanel.add(directorListHolder);

		this.directorList.getInputMap(JComponent.WHEN_FOCUSED).put(
				KeyStroke.getKeyStroke("UP"), "upPressedFilters");
		this.directorList.getActionMap().put("upPressedFilters", upItem);

		this.directorList.getInputMap(JComponent.WHEN_FOCUSED).put(
				KeyStroke.getKeyStroke("DOWN"), "downPressedFilters");
		this.directorList.getActionMap().put("downPressedFilters", downItem);

		this.actorsList
				.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		this.actorsList.setSelectedIndex(0);
		this.actorsList.addListSelectionListener(this);
		this.actorsList.addMouseListener(this);
		this.actorsList.setName("LeadActor");
		this.actorsList.setToolTipText(this.lang.movieActorsToolTip);

		JScrollPane actorsListHolder = new JScrollPane(this.actorsList);

		this.actorsPanel.add(actorsListHolder);

		this.actorsList.getInputMap(JComponent.WHEN_FOCUSED).put(
				KeyStroke.getKeyStroke("UP"), "upPressedFilters");
		this.actorsList.getActionMap().put("upPressedFilters", upItem);

		this.actorsList.getInputMap(JComponent.WHEN_FOCUSED).put(
				KeyStroke.getKeyStroke("DOWN"), "downPressedFilters");
		this.actorsList.getActionMap().put("downPressedFilters", downItem);

		this.musicGenreList.setSelectionMode(
				ListSelectionModel.SINGLE_SELECTION);
		this.musicGenreList.setSelectedIndex(0);
		this.musicGenreList.addListSelectionListener(this);
		this.musicGenreList.addMouseListener(this);
		this.musicGenreList.setName("LeadActor");
		this.musicGenreList.setToolTipText(this.lang.movieActorsToolTip);

		JScrollPane musicGenreListHolder = new JScrollPane(this.musicGenreList);

		this.musicGenrePanel.add(musicGenreListHolder);

		this.musicGenreList.getInputMap(JComponent.WHEN_FOCUSED).put(
				KeyStroke.getKeyStroke("UP"), "upPressedFilters");
		this.musicGenreList.getActionMap().put("upPressedFilters", upItem);

		this.musicGenreList.getInputMap(JComponent.WHEN_FOCUSED).put(
				KeyStroke.getKeyStroke("DOWN"), "downPressedFilters");
		this.musicGenreList.getActionMap().put("downPressedFilters", downItem);

		this.musicArtistList.setSelectionMode(
				ListSelectionModel.SINGLE_SELECTION);
		this.musicArtistList.setSelectedIndex(0);
		this.musicArtistList.addListSelectionListener(this);
		this.musicArtistList.addMouseListener(this);
		this.musicArtistList.setName("LeadActor");
		this.musicArtistList.setToolTipText(this.lang.movieActorsToolTip);

		JScrollPane musicArtistListHolder = new JScrollPane(
				this.musicArtistList);

		this.musicArtistPanel.add(musicArtistListHolder);

		this.musicArtistList.getInputMap(JComponent.WHEN_FOCUSED).put(
				KeyStroke.getKeyStroke("UP"), "upPressedFilters");
		this.musicArtistList.getActionMap().put("upPressedFilters", upItem);

		this.musicArtistList.getInputMap(JComponent.WHEN_FOCUSED).put(
				KeyStroke.getKeyStroke("DOWN"), "downPressedFilters");
		this.musicArtistList.getActionMap().put("downPressedFilters", downItem);

		this.musicAlbumList.setSelectionMode(
				ListSelectionModel.SINGLE_SELECTION);
		this.musicAlbumList.setSelectedIndex(0);
		this.musicAlbumList.addListSelectionListener(this);
		this.musicAlbumList.addMouseListener(this);
		this.musicAlbumList.setName("LeadActor");
		this.musicAlbumList.setToolTipText(this.lang.movieActorsToolTip);

		JScrollPane musicAlbumListHolder = new JScrollPane(this.musicAlbumList);

		this.musicAlbumPanel.add(musicAlbumListHolder);

		this.musicAlbumList.getInputMap(JComponent.WHEN_FOCUSED).put(
				KeyStroke.getKeyStroke("UP"), "upPressedFilters");
		this.musicAlbumList.getActionMap().put("upPressedFilters", upItem);

		this.musicAlbumList.getInputMap(JComponent.WHEN_FOCUSED).put(
				KeyStroke.getKeyStroke("DOWN"), "downPressedFilters");
		this.musicAlbumList.getActionMap().put("downPressedFilters", downItem);

		this.releaseDateList.setSelectionMode(
				ListSelectionModel.SINGLE_SELECTION);
		this.releaseDateList.setSelectedIndex(0);
		this.releaseDateList.addListSelectionListener(this);
		this.releaseDateList.addMouseListener(this);
		this.releaseDateList.setName("ReleaseDate");
		this.releaseDateList.setToolTipText(this.lang.releaseDateToolTip);

		JScrollPane releaseDateListHolder = new JScrollPane(this.releaseDateList);

		this.releaseDatePanel.add(releaseDateListHolder);

		this.releaseDateList.getInputMap(JComponent.WHEN_FOCUSED).put(
				KeyStroke.getKeyStroke("UP"), "upPressedFilters");
		this.releaseDateList.getActionMap().put("upPressedFilters", upItem);

		this.releaseDateList.getInputMap(JComponent.WHEN_FOCUSED).put(
				KeyStroke.getKeyStroke("DOWN"), "downPressedFilters");
		this.releaseDateList.getActionMap()
				.put("downPressedFilters", downItem);

		this.seriesCategoryList.setSelectionMode(
				ListSelectionModel.SINGLE_SELECTION);
		this.seriesCategoryList.setSelectedIndex(0);
		this.seriesCategoryList.addListSelectionListener(this);
		this.seriesCategoryList.addMouseListener(this);
		this.seriesCategoryList.setName("SeriesCategory");
		this.seriesCategoryList
				.setToolTipText(this.lang.seriesGenreToolTip);

		JScrollPane seriesCategoryListHolder =
				new JScrollPane(this.seriesCategoryList);

		this.seriesCategoryPanel.add(seriesCategoryListHolder);

		this.seriesCategoryList.getInputMap(JComponent.WHEN_FOCUSED).put(
				KeyStroke.getKeyStroke("UP"), "upPressedFilters");
		this.seriesCategoryList.getActionMap().put("upPressedFilters", upItem);

		this.seriesCategoryList.getInputMap(JComponent.WHEN_FOCUSED).put(
				KeyStroke.getKeyStroke("DOWN"), "downPressedFilters");
		this.seriesCategoryList.getActionMap()
				.put("downPressedFilters", downItem);

		this.seriesNameList.setSelectionMode(
				ListSelectionModel.SINGLE_SELECTION);
		this.seriesNameList.setSelectedIndex(0);
		this.seriesNameList.addListSelectionListener(this);
		this.seriesNameList.addMouseListener(this);
		this.seriesNameList.setName("SeriesName");
		this.seriesNameList.setToolTipText(this.lang.seriesNameToolTip);

		JScrollPane seriesNameListHolder = new JScrollPane(this.seriesNameList);

		this.seriesNamePanel.add(seriesNameListHolder);

		this.seriesNameList.getInputMap(JComponent.WHEN_FOCUSED).put(
				KeyStroke.getKeyStroke("UP"), "upPressedFilters");
		this.seriesNameList.getActionMap().put("upPressedFilters", upItem);

		this.seriesNameList.getInputMap(JComponent.WHEN_FOCUSED).put(
				KeyStroke.getKeyStroke("DOWN"), "downPressedFilters");
		this.seriesNameList.getActionMap().put("downPressedFilters", downItem);

		this.seasonNoList.setSelectionMode(
				ListSelectionModel.SINGLE_SELECTION);
		this.seasonNoList.setSelectedIndex(0);
		this.seasonNoList.addListSelectionListener(this);
		this.seasonNoList.addMouseListener(this);
		this.seasonNoList.setName("SeasonNo");
		this.seasonNoList.setToolTipText(this.lang.seriesNumberToolTip);

		JScrollPane seasonNoListHolder = new JScrollPane(this.seasonNoList);

		this.seasonNoPanel.add(seasonNoListHolder);

		this.seasonNoList.getInputMap(JComponent.WHEN_FOCUSED).put(
				KeyStroke.getKeyStroke("UP"), "upPressedFilters");
		this.seasonNoList.getActionMap().put("upPressedFilters", upItem);

		// getInputMap() with no argument returns the WHEN_FOCUSED map, so this binding behaves
		// like the others.
		this.seasonNoList.getInputMap().put(KeyStroke.getKeyStroke("DOWN"),
				"downPressedFilters");
		this.seasonNoList.getActionMap().put("downPressedFilters", downItem);

		this.videosCount = new JLabel();
		this.videosCount.setToolTipText(this.lang.videosCountToolTip);
		this.videosCount.setFont(new Font("Arial", Font.BOLD, 11));
		this.listInfoPanel.add(this.videosCount);

		JPanel filtersHolderPanel = new JPanel();
		filtersHolderPanel.setLayout(new BoxLayout(filtersHolderPanel,
				BoxLayout.Y_AXIS));
		filtersHolderPanel.add(this.filtersPanel);
		// JSplitPane will not move its divider past either side's minimum size. These minimums
		// keep at least 120 pixels of height for the filters and 400 for the list.
		filtersHolderPanel.setMinimumSize(new Dimension(700, 120));

		JPanel listHolderPanel = new JPanel();
		listHolderPanel
				.setLayout(new BoxLayout(listHolderPanel, BoxLayout.Y_AXIS));
		listHolderPanel.add(this.listScrollPanePanel);
		listHolderPanel.add(Box.createRigidArea(new Dimension(0, 8)));
		listHolderPanel.add(this.listInfoPanel);
		listHolderPanel.setMinimumSize(new Dimension(500, 400));

		JSplitPane listSplitPane =
				new JSplitPane(JSplitPane.VERTICAL_SPLIT, filtersHolderPanel,
						listHolderPanel);
		listSplitPane.setDividerSize(4);

		this.listsPanel.add(listSplitPane);
		this.listsPanel.setMinimumSize(new Dimension(500, 520));

		this.mainPanel.add(this.listsPanel);

		// All four URLs are built in one try block. If one is malformed, it and every URL after it
		// stay null.
		try
		{
			this.donateURL = new URL(
					("https://www.paypal.com/cgi-bin/webscr?cmd=_xclick&business=owner%40vendor%2eexample&item_name=Example%20Software&buyer_credit_promo_code=&buyer_credit_product_category=&buyer_credit_shipping_method=&buyer_credit_user_address_change=&no_shipping=0&no_note=1&tax=0&currency_code=GBP&lc=GB&bn=PP%2dDonationsBF&charset=UTF%2d8"));
			this.tutorialsURL = new URL(
					("http://www.vendor.example/EN/tutorials.html"));
			this.homeURL = new URL(
					("http://www.vendor.example/EN/software.html"));
			this.myURL = new URL(
					("http://www.vendor.example/EN/contact_us.php"));

		} catch (MalformedURLException e)
		{
			this.errorLogWriter.println(e);
			this.bugsLogChanged = true;
		}

		this.mainPanel.add(this.rightSidePanel);

		this.mainGUIFrame.setContentPane(this.mainPanel);

		// The frame never closes by itself; closing is left to this instance's window listener
		// methods.
		this.mainGUIFrame
				.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		this.mainGUIFrame.addWindowListener(this);
		this.mainGUIFrame.addComponentListener(this);

		if (!licenseIsValid())
		{
			this.demoVersion = false;
		}

		createMenu();

		this.progressBarFrame.setTitle(this.lang.loading + " "
				+ this.lang.library);

		VideoLibrary videoLibrary = new VideoLibrary(this);

		boolean success = false;
		success = videoLibrary
				.importLibraryFromXML("./resources/config.xml",
						"./resources/library.xml");

		this.videosListTable.setVideoLibrary(videoLibrary);

		this.errorLogWriter.println(this.videosListTable
				.getVideoLibrary().getMediaPlayerLocation());

		// This first check only shows an error; the check after the backup attempt asks for a new
		// location.
		if (this.videosListTable.getVideoLibrary().getMediaPlayerLocation()
				.equals("Not Found"))
		{
			Utils
					.errorMsg(
							this.mainGUIFrame,
							this.lang.mediaPlayerNotFoundError);
		}

		if (success)
		{
			// The flag must be false while the loaded widths are applied. Otherwise the margin
			// events raised by updateColumnWidths would write widths back to the library partway
			// through. It is set to true afterwards so later drags by the user are saved. On the
			// failure path it stays at its initial false.
			this.columnWidthManualChange = false;
			
			this.errorLogWriter.println("imported now resize");

			getVideoListTable()
					.getTableModel()
					.setColumnsWidths(
							getVideoListTable().getVideoLibrary()
									.getColumnWidths());

			getVideoListTable().updateColumnWidths();

			this.columnWidthManualChange = true;

			this.errorLogWriter
					.println("import successful aparently");

			fillTable();

			updateFilters(0);
		} else
		{
			Utils.errorMsg(this.mainGUIFrame, this.lang
					.libraryCouldNotBeOpened);

			// Supplying custom options replaces the standard buttons, so the YES_NO_CANCEL option
			// type has no effect. The result is an index into options: 0 is yes and 1 is no.
			// Closing the dialog gives -1, which lands in the cancelled branch. No is the default
			// button.
			Object[] options = {this.lang.yes, this.lang.no};

			int n =
					JOptionPane.showOptionDialog(this.mainGUIFrame,
							this.lang.loadBackupLibraryQuestion,
							this.lang.loadBackupLibraryTitle,
							JOptionPane.YES_NO_CANCEL_OPTION,
							JOptionPane.QUESTION_MESSAGE, null,
							options, options[1]);

			// The backup is only offered after the main import fails. When the backup also fails,
			// the table and filters are left unfilled.
			if (n == 0)
			{
				success =
						videoLibrary.importLibraryXml(new File(
								"./resources/backedupLibrary.xml"));

				this.videosListTable.setVideoLibrary(videoLibrary);

				if (success)
				{
					this.errorLogWriter
							.println("backup import successful aparently");

					fillTable();

					updateFilters(0);
				} else
				{
					Utils.errorMsg(this.mainGUIFrame, this.lang
							.backupLibraryCouldNotBeOpened);
				}
			} else if (n == 1)
			{
				this.errorLogWriter.println("Abort quitting");
			} else
			{
				this.errorLogWriter.println("Operation cancelled");
			}
		}

		// Checked again after the backup import, which may have changed the library loaded above.
		if (this.videosListTable.getVideoLibrary()
				.getMediaPlayerLocation().equals("Not Found"))
		{
			changeMediaPlayerLocation();
		}

		this.progressBarFrame.setTitle(this.lang.checking + " "
				+ this.lang.mediaFolder);

		boolean inError = false;

		// without a usable media folder, one is placed on the root with the most usable space
		if (this.videosListTable.getVideoLibrary().getMediaFolder() == null
				|| this.videosListTable.getVideoLibrary().getMediaFolder()
						.equals(""))
		{
			// Picks the root with the most usable space. On a tie the earlier root is kept, and if
			// no root reports more than 0 bytes the C:\ default stays. With C:\ at 10 GB and D:\
			// at 40 GB, the folder becomes "D:\Media Folder\".
			long mostFreeSpace = 0;
			long space = 0;

			String roothWithheMostSpace = "C:\\";

			for (int index = 0; index < File.listRoots().length; index++)
			{
				space = File.listRoots()[index].getUsableSpace();

				if (space > mostFreeSpace)
				{
					mostFreeSpace = space;

					// A root path already ends in a separator, so appending "Media Folder\" gives
					// a complete path.
					roothWithheMostSpace =
							File.listRoots()[index].getPath();
				}
			}

			this.errorLogWriter.println("No media folder in config");

			inError = true;
			this.videosListTable.getVideoLibrary().setMediaFolder(
					roothWithheMostSpace + "Media Folder\\");

			this.errorLogWriter.println("Media Folder set to "
					+ roothWithheMostSpace + "Media Folder\\");
		} else if (!new File(this.videosListTable.getVideoLibrary()
				.getMediaFolder()).exists())
		{
			long mostFreeSpace = 0;
			long space = 0;

			String roothWithheMostSpace = "C:\\";

			for (int index = 0; index < File.listRoots().length; index++)
			{
				space = File.listRoots()[index].getUsableSpace();

				if (space > mostFreeSpace)
				{
					mostFreeSpace = space;

					roothWithheMostSpace = File.listRoots()[index].getPath();
				}
			}

			inError = true;
			this.videosListTable.getVideoLibrary().setMediaFolder(
					roothWithheMostSpace + "Media Folder\\");

			this.errorLogWriter.println("Media Folder not found");

			this.errorLogWriter.println("Media Folder set to "
					+ roothWithheMostSpace + "Media Folder\\");
		} else
		{
			this.errorLogWriter.println("Media folder found");
		}

		// inError marks that the path was chosen here. mkdirs creates any missing parent folders,
		// and its result picks the message shown.
		if (inError)
		{
			if (!new File(this.videosListTable.getVideoLibrary()
					.getMediaFolder()).exists())
			{
				if (new File(this.videosListTable.getVideoLibrary()
						.getMediaFolder()).mkdirs())
				{
					displayMessage(-1,
							this.lang.mediaFolderCreatedSuccessfully);
				} else
				{
					displayMessage(-1,
							this.lang.couldNotCreateMediaFolder);
				}
			} else
			{
				this.errorLogWriter.println("Media folder already exists");
			}
		}

		// mkdir creates only the last level, so the artwork folder is made only when the media
		// folder exists. Its result is not checked.
		if (!new File(getVideoListTable().getVideoLibrary()
				.getMediaFolder()
				+ "/artwork").exists())
		{
			new File(getVideoListTable().getVideoLibrary()
					.getMediaFolder()
					+ "/artwork").mkdir();
		}

		this.errorLogWriter
				.println("cores= " + this.rt.availableProcessors());

		// The thread count follows the processor count on every start. The config is written after
		// both the media folder and the thread count are set.
		getVideoListTable().getVideoLibrary().setThreads(
				this.rt.availableProcessors());

		getVideoListTable().getVideoLibrary().saveLibraryConfig(
				new File("./resources/config.xml"));

		this.progressBarFrame.setTitle(this.lang.checking + " "
				+ this.lang.logs);

		long count = 0;

		if (!new File("logs").exists())
		{
			if (!new File("logs").mkdirs())
			{
				displayMessage(-1,
						this.lang.couldNotCreateLogsFolder);
			}
		}

		if (new File("logs").exists())
		{
			File[] logs = new File("logs").listFiles();
			for (int index = 0; index < logs.length; index++)
			{
				count += logs[index].length();
			}

			// The threshold is 50 * 1024 * 1024 = 52,428,800 bytes, summed over the entries
			// directly inside logs.
			if (count > 50 * 1024 * 1024)
			{
				Object[] options2 = {this.lang.yes, this.lang.no};

				int n2 =
						JOptionPane.showOptionDialog(this.mainGUIFrame,
								this.lang.logFolderGettingLarge,
								this.lang.cleanUpLogs,
								JOptionPane.YES_NO_CANCEL_OPTION,
								JOptionPane.QUESTION_MESSAGE, null,
								options2, options2[1]);

				if (n2 == 0)
				{
					for (int index = 0; index < logs.length; index++)
					{
						// Entries that are missing or not writable are logged and left in place.
						if (logs[index].exists()
								&& logs[index].canWrite())
						{
							if (logs[index].delete())
							{
								this.errorLogWriter.println("Deleted "
										+ logs[index].getName());
							}
						} else
						{
							this.errorLogWriter.println("Could not delete "
									+ logs[index].getName());
						}
					}

				} else if (n2 == 1)
				{
					this.errorLogWriter.println("Abort deleting of logs");
				} else
				{
					this.errorLogWriter.println("Operation cancelled");
				}
			}
		}

		this.progressBarFrame.setTitle(this.lang.importing + " "
				+ this.lang.jobs);

		importJobs();

		this.progressBarFrame.setTitle(this.lang.deleting + " "
				+ this.lang.logs);

		deleteLogs();

		this.progressBarFrame.setTitle(this.lang.checking + " "
				+ this.lang.forWord + " " + this.lang.update);

		checkVersion();

		// A video file given on the command line is imported as a one-element fileList. Any other
		// non-empty argument goes to openPodcastFeed.
		if (this.argumentFile != null
				&& Utils.isVideoFile(new File(this.argumentFile)))
		{
			this.progressBarFrame.setTitle(this.lang.importing + " "
					+ this.lang.video);

			this.fileList = new Object[1];
			this.fileList[0] = new File(this.argumentFile);

			importVideos();

			this.errorLogWriter.println(this.fileList[0]);
		} else if (this.argumentFile != null
				&& !this.argumentFile.equals("")
				&& !Utils.isVideoFile(new File(this.argumentFile)))
		{
			this.progressBarFrame.setTitle(this.lang.checking + this.lang.forWord
					+ " " + this.lang.podcasts);

			openPodcastFeed(this.argumentFile);
		}

		ArrayList<JComponent> inputComponents = new ArrayList<JComponent>();
		inputComponents.add(this.videosListTable);
		inputComponents.add(this.actorsList);
		inputComponents.add(this.clipTypeList);
		inputComponents.add(this.conversionList);
		inputComponents.add(this.directorList);
		inputComponents.add(this.movieCategoryList);
		inputComponents.add(this.musicAlbumList);
		inputComponents.add(this.musicArtistList);
		inputComponents.add(this.musicGenreList);
		inputComponents.add(this.releaseDateList);
		inputComponents.add(this.seasonNoList);
		inputComponents.add(this.seriesCategoryList);
		inputComponents.add(this.seriesNameList);
		inputComponents.add(this.videoTypeList);

		// getInputMap() without an argument is the WHEN_FOCUSED map, so F2 only acts in the
		// focused component. The rebuild runs on key release, and binding the press to a no-op
		// keeps the press consumed by this map.
		for (int index = 0; index < inputComponents.size(); index++)
		{
			if (inputComponents.get(index) != null)
			{
				inputComponents.get(index).getInputMap().put(
						KeyStroke.getKeyStroke("F2"), "pressedF2");

				inputComponents.get(index).getInputMap().put(
						KeyStroke.getKeyStroke("released F2"),
						"releasedF2");

				inputComponents.get(index).getActionMap().put("pressedF2",
						this.doNothing);
				inputComponents.get(index).getActionMap().put("releasedF2",
						this.refreshAllWindowsAction);
			}
		}

		this.mainGUIFrame.addKeyListener(this);
		// Shown only after loading, folder checks, job import and argument handling have finished.
		this.mainGUIFrame.setVisible(true);


		setSystemNormal();
	}
}
