package DordeTro;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.awt.event.ComponentListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeListener;
import javax.swing.Box;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionListener;

/**
 * Main window controller that serves as the listener for its own widgets. The filter lists form a
 * cascade: video type, then per-type category, then narrower filters. Changing one level resets
 * every level below it.
 */
public class VidPlayer implements ActionListener, WindowListener, ComponentListener, PropertyChangeListener, ItemListener, ChangeListener, ListSelectionListener, MouseListener, KeyListener
{

	/**
	 * Guards against re-entry. While it is false, any call into updateFilterListBoxes (such as one
	 * triggered by the setListData or setSelectedIndex calls made during an update) does nothing
	 * and just returns true. It is set back to true only after the table update and repaint.
	 */
	private boolean manualChange = true;
    private DroppableTable videosListTable;

	/**
	 * These fields hold the last selection index handled for each filter list. A handler acts only
	 * when the list's current index differs from its field. 0 means the list's first entry, which
	 * is never sent as a filter value; -1 means nothing is selected.
	 */
	private int selectedClipType;
	private int selectedDirectorIndex;
	private int selectedLeadActorIndex;
	private int selectedMovieCategoryIndex;
	private int selectedMusicAlbum;
	private int selectedMusicArtist;
	private int selectedMusicGenre;
	private int selectedReleaseDateIndex;
	private int selectedSeasonNo;
	private int selectedSeriesCategoryIndex;
	private int selectedSeriesNameIndex;
	private int selectedVideoTypeIndex;

	private JList actorsList = new JList(actorsDataModel);
	private JList clipTypeList = new JList(clipTypeDataModel);
	private JList directorList = new JList(directorDataModel);
	private JList movieCategoryList = new JList(movieCategoryDataModel);
	private JList musicAlbumList = new JList(musicAlbumDataModel);
	private JList musicArtistList = new JList(musicArtistDataModel);
	private JList musicGenreList = new JList(musicGenreDataModel);
	private JList releaseDateList = new JList(releaseDateDataModel);
	private JList seasonNoList = new JList(seasonNoDataModel);
	private JList seriesCategoryList = new JList(seriesCategoryDataModel);
	private JList seriesNameList = new JList(seriesNameDataModel);
	private JList videoTypeList = new JList(videoTypeDataModel);

	private JPanel actorsPanel;
	private JPanel clipTypePanel;
	private JPanel detailedFiltersPanel;
	private JPanel directorPanel;
	private JPanel filtersPanel;
	private JPanel movieCategoryPanel;
	private JPanel musicAlbumPanel;
	private JPanel musicArtistPanel;
	private JPanel musicGenrePanel;
	private JPanel releaseDatePanel;
	private JPanel seasonNoPanel;
	private JPanel seriesCategoryPanel;
	private JPanel seriesNamePanel;
	private JPanel videoTypePanel;

	/**
	 * Updates detailed filters when the list boxes selections are changed.
	 *
	 * @param list the list whose selection changed
	 * @return true
	 */
	public boolean updateFilterListBoxes(JList list)
	{
		// Only the outermost call does work. Nested calls caused by the list updates below fall
		// straight through to return true.
		if(manualChange)
		{
			manualChange = false;

			// Lists are told apart by their component name, so each list must have its name set to
			// one of the strings tested here; a null name throws here. Changing the video type is
			// ignored while the library holds no videos, but the table still updates and the panel
			// still repaints below.
			if(list.getName().equals("VideoType") && videosListTable.getVideoLibrary().getNoOfVideos() > 0)
			{
				if(selectedVideoTypeIndex != videoTypeList.getSelectedIndex())
				{
					// A new video type clears every lower-level selection back to index 0 before
					// the filter lists are rebuilt.
					selectedClipType = 0;
					selectedMovieCategoryIndex = 0;
					selectedDirectorIndex = 0;
					selectedLeadActorIndex = 0;
					selectedReleaseDateIndex = 0;
					selectedSeriesCategoryIndex = 0;
					selectedSeriesNameIndex = 0;
					selectedSeasonNo = 0;
					selectedMusicGenre = 0;
					selectedMusicArtist = 0;
					selectedMusicAlbum = 0;
					selectedVideoTypeIndex = videoTypeList.getSelectedIndex();

					// Index 0 (the first entry) and -1 (no selection) both mean no type filter, so
					// -1 is passed and only the type list stays visible.
					if(selectedVideoTypeIndex == 0 || selectedVideoTypeIndex == -1)
					{
						//Update lists and filters.
						videosListTable.getVideoLibrary().hideNotSelected(-1, null, null, null, null, null, null, null, true, false, false, false, null, null);

						//Clear panels (except videoTypePanel) and update "detailedFiltersPanel".
						detailedFiltersPanel.removeAll();
						detailedFiltersPanel.add(videoTypePanel);
					}
					else if(selectedVideoTypeIndex == 1)
					{
						// This reads the clip list's current selection before setListData replaces
						// its contents below.
						String fExt = null;
						if(clipTypeList.getSelectedIndex() != -1 && clipTypeList.getSelectedIndex() != 0 )
                            fExt = clipTypeList.getSelectedValue().toString();

						//Update lists and filters.
						videosListTable.getVideoLibrary().hideNotSelected(0, fExt, null, null, null, null, null, null, true, false, false, false, null, null);
						clipTypeList.setListData(videosListTable.getVideoLibrary().getFiltersGenres().toArray());

						//Clear panels (except videoTypePanel) and update "detailedFiltersPanel".
						detailedFiltersPanel.removeAll();
						detailedFiltersPanel.add(videoTypePanel);
						// A 5 by 0 rigid area puts a fixed horizontal gap between neighbouring
						// filter panels.
						detailedFiltersPanel.add(Box.createRigidArea(new Dimension(5, 0)));
						detailedFiltersPanel.add(clipTypePanel);
					}
					else if(selectedVideoTypeIndex == 2)
					{
						//Update lists and filters.
						videosListTable.getVideoLibrary().hideNotSelected(1, null, null, null, null, null, null, null, true, true, true, true, null, null);
						movieCategoryList.setListData(videosListTable.getVideoLibrary().getFiltersGenres().toArray());
						directorList.setListData(videosListTable.getVideoLibrary().getFiltersDirectors().toArray());
						actorsList.setListData(videosListTable.getVideoLibrary().getFiltersActors().toArray());
						releaseDateList.setListData(videosListTable.getVideoLibrary().getFiltersYears().toArray());

						//Clear panels (except videoTypePanel) and update "detailedFiltersPanel".
						detailedFiltersPanel.removeAll();
						detailedFiltersPanel.add(videoTypePanel);
						detailedFiltersPanel.add(Box.createRigidArea(new Dimension(5, 0)));
						detailedFiltersPanel.add(movieCategoryPanel);
						detailedFiltersPanel.add(Box.createRigidArea(new Dimension(5, 0)));
						detailedFiltersPanel.add(directorPanel);
						detailedFiltersPanel.add(Box.createRigidArea(new Dimension(5, 0)));
						detailedFiltersPanel.add(actorsPanel);
						detailedFiltersPanel.add(Box.createRigidArea(new Dimension(5, 0)));
						detailedFiltersPanel.add(releaseDatePanel);
					}
					else if(selectedVideoTypeIndex == 3)
					{
						//Update lists and filters.
						videosListTable.getVideoLibrary().hideNotSelected(2, null, null, null, null, null, null, null, true, false, false, false, null, null);
						seriesCategoryList.setListData(videosListTable.getVideoLibrary().getFiltersGenres().toArray());
						seriesNameList.setListData(videosListTable.getVideoLibrary().getFiltersSeriesNames().toArray());
						seasonNoList.setListData(videosListTable.getVideoLibrary().getFiltersSeasonNos().toArray());

						//Clear panels (except videoTypePanel) and update "detailedFiltersPanel".
						detailedFiltersPanel.removeAll();
						detailedFiltersPanel.add(videoTypePanel);
						detailedFiltersPanel.add(Box.createRigidArea(new Dimension(5, 0)));
						detailedFiltersPanel.add(seriesCategoryPanel);
						detailedFiltersPanel.add(Box.createRigidArea(new Dimension(5, 0)));
						detailedFiltersPanel.add(seriesNamePanel);
						detailedFiltersPanel.add(Box.createRigidArea(new Dimension(5, 0)));
						detailedFiltersPanel.add(seasonNoPanel);
					}
					else if(selectedVideoTypeIndex == 4)
					{
						//Update lists and filters.
						videosListTable.getVideoLibrary().hideNotSelected(3, null, null, null, null, null, null, null, true, false, false, false, null, null);

						//Clear panels (except videoTypePanel) and update "detailedFiltersPanel".
						detailedFiltersPanel.removeAll();
						detailedFiltersPanel.add(videoTypePanel);
						detailedFiltersPanel.add(Box.createRigidArea(new Dimension(5, 0)));
						detailedFiltersPanel.add(musicGenrePanel);
						detailedFiltersPanel.add(Box.createRigidArea(new Dimension(5, 0)));
						detailedFiltersPanel.add(musicArtistPanel);
						detailedFiltersPanel.add(Box.createRigidArea(new Dimension(5, 0)));
						// Types 3 and 4 (list indices 4 and 5) share the same three music panels.
						detailedFiltersPanel.add(musicAlbumPanel);
					}
					else if(selectedVideoTypeIndex == 5)
					{
						//Update lists and filters.
						videosListTable.getVideoLibrary().hideNotSelected(4, null, null, null, null, null, null, null, true, false, false, false, null, null);

						//Clear panels (except videoTypePanel) and update "detailedFiltersPanel".
						detailedFiltersPanel.removeAll();
						detailedFiltersPanel.add(videoTypePanel);
						detailedFiltersPanel.add(Box.createRigidArea(new Dimension(5, 0)));
						detailedFiltersPanel.add(musicGenrePanel);
						detailedFiltersPanel.add(Box.createRigidArea(new Dimension(5, 0)));
						detailedFiltersPanel.add(musicArtistPanel);
						detailedFiltersPanel.add(Box.createRigidArea(new Dimension(5, 0)));
						detailedFiltersPanel.add(musicAlbumPanel);
					}

					//Restore the selections in the refreshed lists.
					movieCategoryList.setSelectedIndex(selectedMovieCategoryIndex);
					directorList.setSelectedIndex(selectedDirectorIndex);
					actorsList.setSelectedIndex(selectedLeadActorIndex);
					releaseDateList.setSelectedIndex(selectedReleaseDateIndex);
					seriesCategoryList.setSelectedIndex(selectedSeriesCategoryIndex);
					seriesNameList.setSelectedIndex(selectedSeriesNameIndex);
					clipTypeList.setSelectedIndex(selectedClipType);
					seasonNoList.setSelectedIndex(selectedSeasonNo);
					musicGenreList.setSelectedIndex(selectedMusicGenre);
					musicArtistList.setSelectedIndex(selectedMusicArtist);
					musicAlbumList.setSelectedIndex(selectedMusicAlbum);
				}
			}
			else if(list.getName().equals("ClipType"))
			{
				// Changing the clip type only filters the videos. The clip list itself is not
				// rebuilt, and the panel layout stays as it is.
				if(clipTypeList.getSelectedIndex() != selectedClipType)
				{
					selectedClipType = clipTypeList.getSelectedIndex();

					if(selectedVideoTypeIndex == 1)
					{
						String fExt = null;
						// Index 0 or -1 means no extension filter, so null is passed.
						if(selectedClipType != -1 && selectedClipType != 0)
                            fExt = clipTypeList.getSelectedValue().toString();

						//Update lists and filters.
						videosListTable.getVideoLibrary().hideNotSelected(0, fExt, null, null, null, null, null, null, false, false, false, false, null, null);
					}
				}
			}
			else if(list.getName().equals("MovieCategory"))
			{
				// Moving to -1 (deselecting) also counts as a change and is handled.
				if(movieCategoryList.getSelectedIndex() != selectedMovieCategoryIndex)
				{
					// The director, actor and release date selections reset to 0 because those
					// lists are rebuilt from the narrowed result below.
					selectedMovieCategoryIndex = movieCategoryList.getSelectedIndex();
					selectedDirectorIndex = 0;
					selectedLeadActorIndex = 0;
					selectedReleaseDateIndex = 0;
					String fExt = null;
					String movieCategory = null;
					String director = null;
					String leadActor = null;
					String releaseDate = null;

					//Get "movie category" if it is selected.
					if(movieCategoryList.getSelectedIndex() != -1 && movieCategoryList.getSelectedIndex() != 0)
                        movieCategory = movieCategoryList.getSelectedValue().toString();

					//Get "director" if it is selected.
					if(directorList.getSelectedIndex() != -1 && directorList.getSelectedIndex() != 0)
                        director = directorList.getSelectedValue().toString();

					//Get "leadActor" if it is selected.
					if(actorsList.getSelectedIndex() != -1 && actorsList.getSelectedIndex() != 0)
                        leadActor = actorsList.getSelectedValue().toString();

					//Get "release date" if it is selected.
					if(releaseDateList.getSelectedIndex() != -1 && releaseDateList.getSelectedIndex() != 0)
                        releaseDate = releaseDateList.getSelectedValue().toString();

					//Update lists and filters.
					videosListTable.getVideoLibrary().hideNotSelected(1, fExt, movieCategory, director, leadActor, releaseDate, null, null, false, true, true, true, null, null);
					// Each list must be reloaded after hideNotSelected, because the getFilters*
					// results come from the filtering that call just did.
					directorList.setListData(videosListTable.getVideoLibrary().getFiltersDirectors().toArray());
					actorsList.setListData(videosListTable.getVideoLibrary().getFiltersActors().toArray());
					releaseDateList.setListData(videosListTable.getVideoLibrary().getFiltersYears().toArray());

					//Clear panels (except videoTypePanel) and update "detailedFiltersPanel".
					detailedFiltersPanel.removeAll();
					detailedFiltersPanel.add(videoTypePanel);
					detailedFiltersPanel.add(Box.createRigidArea(new Dimension(5, 0)));
					detailedFiltersPanel.add(movieCategoryPanel);
					detailedFiltersPanel.add(Box.createRigidArea(new Dimension(5, 0)));
					detailedFiltersPanel.add(directorPanel);
					detailedFiltersPanel.add(Box.createRigidArea(new Dimension(5, 0)));
					detailedFiltersPanel.add(actorsPanel);
					detailedFiltersPanel.add(Box.createRigidArea(new Dimension(5, 0)));
					detailedFiltersPanel.add(releaseDatePanel);

					//Restore the selections in the refreshed lists.
					directorList.setSelectedIndex(selectedDirectorIndex);
					actorsList.setSelectedIndex(selectedLeadActorIndex);
					releaseDateList.setSelectedIndex(selectedReleaseDateIndex);
				}
			}
			else if(list.getName().equals("Director"))
			{
				if(directorList.getSelectedIndex() != selectedDirectorIndex)
				{
					selectedDirectorIndex = directorList.getSelectedIndex();
					selectedLeadActorIndex = 0;
					selectedReleaseDateIndex = 0;
					String fExt = null;
					String movieCategory = null;
					String director = null;
					String leadActor = null;
					String releaseDate = null;

					//Get "movie category" if it is selected.
					if(movieCategoryList.getSelectedIndex() != -1 && movieCategoryList.getSelectedIndex() != 0)
                        movieCategory = movieCategoryList.getSelectedValue().toString();

					//Get "director" if it is selected.
					if(directorList.getSelectedIndex() != -1 && directorList.getSelectedIndex() != 0)
                        director = directorList.getSelectedValue().toString();

					//Get "leadActor" if it is selected.
					if(actorsList.getSelectedIndex() != -1 && actorsList.getSelectedIndex() != 0)
                        leadActor = actorsList.getSelectedValue().toString();

					//Get "release date" if it is selected.
					if(releaseDateList.getSelectedIndex() != -1 && releaseDateList.getSelectedIndex() != 0)
                        releaseDate = releaseDateList.getSelectedValue().toString();

					//Update lists and filters.
					videosListTable.getVideoLibrary().hideNotSelected(1, fExt, movieCategory, director, leadActor, releaseDate, null, null, false, false, true, true, null, null);
					actorsList.setListData(videosListTable.getVideoLibrary().getFiltersActors().toArray());
					releaseDateList.setListData(videosListTable.getVideoLibrary().getFiltersYears().toArray());

					//Clear panels (except videoTypePanel) and update "detailedFiltersPanel".
					detailedFiltersPanel.removeAll();
					detailedFiltersPanel.add(videoTypePanel);
					detailedFiltersPanel.add(Box.createRigidArea(new Dimension(5, 0)));
					detailedFiltersPanel.add(movieCategoryPanel);
					detailedFiltersPanel.add(Box.createRigidArea(new Dimension(5, 0)));
					detailedFiltersPanel.add(directorPanel);
					detailedFiltersPanel.add(Box.createRigidArea(new Dimension(5, 0)));
					detailedFiltersPanel.add(actorsPanel);
					detailedFiltersPanel.add(Box.createRigidArea(new Dimension(5, 0)));
					detailedFiltersPanel.add(releaseDatePanel);

					//Restore the selections in the refreshed lists.
					actorsList.setSelectedIndex(selectedLeadActorIndex);
					releaseDateList.setSelectedIndex(selectedReleaseDateIndex);
				}
			}
			else if(list.getName().equals("LeadActor"))
			{
				if(actorsList.getSelectedIndex() != selectedLeadActorIndex)
				{
					selectedLeadActorIndex = actorsList.getSelectedIndex();
					selectedReleaseDateIndex = 0;
					String fExt = null;
					String movieCategory = null;
					String director = null;
					String leadActor = null;
					String releaseDate = null;

					//Get "movie category" if it is selected.
					if(movieCategoryList.getSelectedIndex() != -1 && movieCategoryList.getSelectedIndex() != 0)
                        movieCategory = movieCategoryList.getSelectedValue().toString();

					//Get "director" if it is selected.
					if(directorList.getSelectedIndex() != -1 && directorList.getSelectedIndex() != 0)
                        director = directorList.getSelectedValue().toString();

					//Get "leadActor" if it is selected.
					if(actorsList.getSelectedIndex() != -1 && actorsList.getSelectedIndex() != 0)
                        leadActor = actorsList.getSelectedValue().toString();

					//Get "release date" if it is selected.
					if(releaseDateList.getSelectedIndex() != -1 && releaseDateList.getSelectedIndex() != 0)
                        releaseDate = releaseDateList.getSelectedValue().toString();

					//Update lists and filters.
					videosListTable.getVideoLibrary().hideNotSelected(1, fExt, movieCategory, director, leadActor, releaseDate, null, null, false, false, false, true, null, null);
					releaseDateList.setListData(videosListTable.getVideoLibrary().getFiltersYears().toArray());

					//Clear panels (except videoTypePanel) and update "detailedFiltersPanel".
					detailedFiltersPanel.removeAll();
					detailedFiltersPanel.add(videoTypePanel);
					detailedFiltersPanel.add(Box.createRigidArea(new Dimension(5, 0)));
					detailedFiltersPanel.add(movieCategoryPanel);
					detailedFiltersPanel.add(Box.createRigidArea(new Dimension(5, 0)));
					detailedFiltersPanel.add(directorPanel);
					detailedFiltersPanel.add(Box.createRigidArea(new Dimension(5, 0)));
					detailedFiltersPanel.add(actorsPanel);
					detailedFiltersPanel.add(Box.createRigidArea(new Dimension(5, 0)));
					detailedFiltersPanel.add(releaseDatePanel);

					//Restore the selection in the refreshed "releaseDateList".
					releaseDateList.setSelectedIndex(selectedReleaseDateIndex);
				}
			}
			else if(list.getName().equals("ReleaseDate"))
			{
				// The release date is the last movie level, so nothing below it is reset and no
				// list is rebuilt.
				if(releaseDateList.getSelectedIndex() != selectedReleaseDateIndex)
				{
					selectedReleaseDateIndex = releaseDateList.getSelectedIndex();
					String fExt = null;
					String movieCategory = null;
					String director = null;
					String leadActor = null;
					String releaseDate = null;

					//Get "movie category" if it is selected.
					if(movieCategoryList.getSelectedIndex() != -1 && movieCategoryList.getSelectedIndex() != 0)
                        movieCategory = movieCategoryList.getSelectedValue().toString();

					//Get "director" if it is selected.
					if(directorList.getSelectedIndex() != -1 && directorList.getSelectedIndex() != 0)
                        director = directorList.getSelectedValue().toString();

					//Get "leadActor" if it is selected.
					if(actorsList.getSelectedIndex() != -1 && actorsList.getSelectedIndex() != 0)
                        leadActor = actorsList.getSelectedValue().toString();

					//Get "release date" if it is selected.
					if(releaseDateList.getSelectedIndex() != -1 && releaseDateList.getSelectedIndex() != 0)
                        releaseDate = releaseDateList.getSelectedValue().toString();

					//Update lists and filters.
					videosListTable.getVideoLibrary().hideNotSelected(1, fExt, movieCategory, director, leadActor, releaseDate, null, null, false, false, false, false, null, null);

					//Clear panels (except videoTypePanel) and update "detailedFiltersPanel".
					detailedFiltersPanel.removeAll();
					detailedFiltersPanel.add(videoTypePanel);
					detailedFiltersPanel.add(Box.createRigidArea(new Dimension(5, 0)));
					detailedFiltersPanel.add(movieCategoryPanel);
					detailedFiltersPanel.add(Box.createRigidArea(new Dimension(5, 0)));
					detailedFiltersPanel.add(directorPanel);
					detailedFiltersPanel.add(Box.createRigidArea(new Dimension(5, 0)));
					detailedFiltersPanel.add(actorsPanel);
					detailedFiltersPanel.add(Box.createRigidArea(new Dimension(5, 0)));
					detailedFiltersPanel.add(releaseDatePanel);
				}
			}
			else if(list.getName().equals("SeriesCategory"))
			{
				// For series, the category resets the series name and season number, and the
				// series name resets the season number.
				if(seriesCategoryList.getSelectedIndex() != selectedSeriesCategoryIndex)
				{
					selectedSeriesCategoryIndex = seriesCategoryList.getSelectedIndex();
					selectedSeriesNameIndex = 0;
					selectedSeasonNo = 0;
					String fExt = null;
					String movieCategory = null;
					String director = null;
					String leadActor = null;
					String releaseDate = null;
					String seriesCategory = null;
					String seriesName = null;
					String seasonNo = null;

					//Get "series category" if it is selected.
					if(seriesCategoryList.getSelectedIndex() != -1 && seriesCategoryList.getSelectedIndex() != 0)
                        seriesCategory = seriesCategoryList.getSelectedValue().toString();

					//Get "series name" if it is selected.
					if(seriesNameList.getSelectedIndex() != -1 && seriesNameList.getSelectedIndex() != 0)
                        seriesName = seriesNameList.getSelectedValue().toString();

					//Get "seasonNo" if it is selected.
					if(seasonNoList.getSelectedIndex() != -1 && seasonNoList.getSelectedIndex() != 0)
                        seasonNo = seasonNoList.getSelectedValue().toString();

					//Update lists and filters.
					videosListTable.getVideoLibrary().hideNotSelected(2, fExt, seriesCategory, movieCategory, director, leadActor, seriesName, seasonNo, false, false, false, false, releaseDate, null);
					// Series names and season numbers are reloaded from the narrowed result. The
					// category list keeps its contents.
					seriesNameList.setListData(videosListTable.getVideoLibrary().getFiltersSeriesNames().toArray());
					seasonNoList.setListData(videosListTable.getVideoLibrary().getFiltersSeasonNos().toArray());

					//Clear panels (except videoTypePanel) and update "detailedFiltersPanel".
					detailedFiltersPanel.removeAll();
					detailedFiltersPanel.add(videoTypePanel);
					detailedFiltersPanel.add(Box.createRigidArea(new Dimension(5, 0)));
					detailedFiltersPanel.add(seriesCategoryPanel);
					detailedFiltersPanel.add(Box.createRigidArea(new Dimension(5, 0)));
					detailedFiltersPanel.add(seriesNamePanel);
					detailedFiltersPanel.add(Box.createRigidArea(new Dimension(5, 0)));
					detailedFiltersPanel.add(seasonNoPanel);

					//Restore the selections in the refreshed lists.
					seriesNameList.setSelectedIndex(selectedSeriesNameIndex);
					seasonNoList.setSelectedIndex(selectedSeasonNo);
				}
			}
			else if(list.getName().equals("SeriesName"))
			{
				if(seriesNameList.getSelectedIndex() != selectedSeriesNameIndex)
				{
					selectedSeriesNameIndex = seriesNameList.getSelectedIndex();
					selectedSeasonNo = 0;
					String fExt = null;
					String movieCategory = null;
					String director = null;
					String leadActor = null;
					String releaseDate = null;
					String seriesCategory = null;
					String seriesName = null;
					String seasonNo = null;

					//Get "series category" if it is selected.
					if(seriesCategoryList.getSelectedIndex() != -1 && seriesCategoryList.getSelectedIndex() != 0)
                        seriesCategory = seriesCategoryList.getSelectedValue().toString();

					//Get "series name" if it is selected.
					if(seriesNameList.getSelectedIndex() != -1 && seriesNameList.getSelectedIndex() != 0)
                        seriesName = seriesNameList.getSelectedValue().toString();

					//Get "seasonNo" if it is selected.
					if(seasonNoList.getSelectedIndex() != -1 && seasonNoList.getSelectedIndex() != 0)
                        seasonNo = seasonNoList.getSelectedValue().toString();

					//Update lists and filters.
					videosListTable.getVideoLibrary().hideNotSelected(2, fExt, seriesCategory, movieCategory, director, leadActor, seriesName, seasonNo, false, false, false, false, releaseDate, null);
					// Only the season list is rebuilt after a series name change.
					seasonNoList.setListData(videosListTable.getVideoLibrary().getFiltersSeasonNos().toArray());

					//Clear panels (except videoTypePanel) and update "detailedFiltersPanel".
					detailedFiltersPanel.removeAll();
					detailedFiltersPanel.add(videoTypePanel);
					detailedFiltersPanel.add(Box.createRigidArea(new Dimension(5, 0)));
					detailedFiltersPanel.add(seriesCategoryPanel);
					detailedFiltersPanel.add(Box.createRigidArea(new Dimension(5, 0)));
					detailedFiltersPanel.add(seriesNamePanel);
					detailedFiltersPanel.add(Box.createRigidArea(new Dimension(5, 0)));
					detailedFiltersPanel.add(seasonNoPanel);

					//Restore the selection in the refreshed "seasonNoList".
					seasonNoList.setSelectedIndex(selectedSeasonNo);
				}
			}
			else if(list.getName().equals("SeasonNo"))
			{
				// The season number is the last series level. Nothing below it is reset or
				// rebuilt.
				if(seasonNoList.getSelectedIndex() != selectedSeasonNo)
				{
					selectedSeasonNo = seasonNoList.getSelectedIndex();
					String fExt = null;
					String movieCategory = null;
					String director = null;
					String leadActor = null;
					String releaseDate = null;
					String seriesCategory = null;
					String seriesName = null;
					String seasonNo = null;

					//Get "series category" if it is selected.
					if(seriesCategoryList.getSelectedIndex() != -1 && seriesCategoryList.getSelectedIndex() != 0)
                        seriesCategory = seriesCategoryList.getSelectedValue().toString();

					//Get "series name" if it is selected.
					if(seriesNameList.getSelectedIndex() != -1 && seriesNameList.getSelectedIndex() != 0)
                        seriesName = seriesNameList.getSelectedValue().toString();

					//Get "seasonNo" if it is selected.
					if(seasonNoList.getSelectedIndex() != -1 && seasonNoList.getSelectedIndex() != 0)
                        seasonNo = seasonNoList.getSelectedValue().toString();

					//Update lists and filters.
					videosListTable.getVideoLibrary().hideNotSelected(2, fExt, seriesCategory, movieCategory, director, leadActor, seriesName, seasonNo, false, false, false, false, releaseDate, null);

					//Clear panels (except videoTypePanel) and update "detailedFiltersPanel".
					detailedFiltersPanel.removeAll();
					detailedFiltersPanel.add(videoTypePanel);
					detailedFiltersPanel.add(Box.createRigidArea(new Dimension(5, 0)));
					detailedFiltersPanel.add(seriesCategoryPanel);
					detailedFiltersPanel.add(Box.createRigidArea(new Dimension(5, 0)));
					detailedFiltersPanel.add(seriesNamePanel);
					detailedFiltersPanel.add(Box.createRigidArea(new Dimension(5, 0)));
					detailedFiltersPanel.add(seasonNoPanel);
				}
			}
			// This runs on every outer call, even when the selection did not change.
			updateTable();
			//Repaint panel...
			filtersPanel.paintAll(filtersPanel.getGraphics());
			manualChange = true;
		}
		// The return value is always true, whatever branch ran.
		return true;
	}
}
