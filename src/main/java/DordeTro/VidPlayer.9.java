package DordeTro;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.awt.event.ComponentListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeListener;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionListener;

/**
 * One object acts as the listener for many sources. Each button and the type combo sets its own
 * action command so a single action handler can tell them apart.
 */
public class VidPlayer implements ActionListener, WindowListener, ComponentListener, PropertyChangeListener, ItemListener, ChangeListener, ListSelectionListener, MouseListener, KeyListener {

    private DroppableTable videosListTable;
    private DTPicture editorPicture;
    private int currentEdition;
    private JComboBox clipClipType, movieCategory, seriesCategory, seriesStatus, videoType;
    private DordeTroJFrame editorFrame, mainGUIFrame;
    private JPanel topMiddlePanel;
    private JPanelY clipInfoPanel, movieInfoPanel, picturePanel, seriesInfoPanel;
    private JTextField clipVideoName, imdbLinkField, movieDirector, movieLeadActor,
            movieReleaseDate, movieTitle, seriesEpisodeName, seriesEpisodeNo,
            seriesName, seriesNoOfSeasons, seriesSeasonNo, videoPath;
    private PictureTransferHandler editorPicHandler;
    private VideoLibrary editorTempLibrary;
    private VideoObject editorVideo = null;
    
    /**
     * Builds and shows a new editor frame for table row currentEdit, and replaces all editor
     * fields each time it is called. videosListTable, mainGUIFrame and lang must be set
     * beforehand, since they are used without null checks.
     */
    public void editor(int currentEdit) {
    
        currentEdition = currentEdit;

        // The editor looks the video up in a VideoLibrary built here from the table's library and
        // this object, not in the table's library directly.
        editorTempLibrary = new VideoLibrary(getVideoListTable().getVideoLibrary(), VidPlayer.this);

        // This is cleared before the lookup so that, if the lookup throws, editorVideo is null
        // rather than left pointing at the video from an earlier editor call.
        editorVideo = null;

        // currentEdition is a row index in the table model, not a video ID. The row is turned into
        // an ID first, so the library lookup does not depend on the table's row order.
        int videoID = getVideoListTable().getTableModel().getVideoID(currentEdition);

        editorVideo = editorTempLibrary.getVideoFromID(videoID);

        editorFrame = new DordeTroJFrame();

        JPanel editorContentPane = new JPanel();

        editorContentPane.setLayout(new BoxLayout(editorContentPane, BoxLayout.X_AXIS));

        picturePanel = new JPanelY();

        editorPicHandler = new PictureTransferHandler();

        // The picture starts with no image. The transfer handler is attached so the picture can
        // take part in data transfer through PictureTransferHandler.
        editorPicture = new DTPicture(null);

        editorPicture.setTransferHandler(editorPicHandler);

        picturePanel.addLeft(new JLabelBold(lang.artwork));
        picturePanel.addLeft(editorPicture);

        // The 130x150 preferred size holds room for the artwork beside the fields on the right of
        // the top row.
        picturePanel.setPreferredSize(new Dimension(130, 150));

        JPanelY editorTopLeftPanel = new JPanelY();

        JPanelY editorMiddleRightPanel = new JPanelY();

        topMiddlePanel = new JPanel();

        topMiddlePanel.setLayout(new BoxLayout(topMiddlePanel, BoxLayout.X_AXIS));

        JPanelY editorMiddleLeftPanel = new JPanelY();

        JPanel editorButtonPanel = new JPanel();

        editorButtonPanel.setLayout(new BoxLayout(editorButtonPanel, BoxLayout.X_AXIS));

        JPanel editorNorthRightPanel = new JPanel();

        editorNorthRightPanel.setLayout(new BoxLayout(editorNorthRightPanel, BoxLayout.X_AXIS));

        // Rigid areas give fixed 10-pixel margins on the left and right of the content.
        editorContentPane.add(Box.createRigidArea(new Dimension(10, 0)));
        editorContentPane.add(editorTopLeftPanel);
        editorContentPane.add(Box.createRigidArea(new Dimension(10, 0)));
        editorNorthRightPanel.add(editorMiddleLeftPanel);
        editorNorthRightPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        editorNorthRightPanel.add(picturePanel);
        editorMiddleRightPanel.addLeft(editorNorthRightPanel);
        editorTopLeftPanel.addLeft(Box.createRigidArea(new Dimension(0, 10)));
        editorTopLeftPanel.addLeft(editorMiddleRightPanel);
        editorTopLeftPanel.addLeft(topMiddlePanel);
        // The vertical glue absorbs extra height, so the button row stays at the bottom when the
        // frame grows.
        editorTopLeftPanel.addLeft(Box.createVerticalGlue());
        editorTopLeftPanel.addLeft(editorButtonPanel);
        editorTopLeftPanel.addLeft(Box.createRigidArea(new Dimension(0, 10)));

        JButton previousVideoBtnLeftBottom = new JButton(lang.previous);
        previousVideoBtnLeftBottom.setToolTipText(lang.editorPreviousToolTip);
        // A minimum width of 10 lets BoxLayout shrink the buttons on a narrow frame; the height
        // stays at 23.
        previousVideoBtnLeftBottom.setMinimumSize(new Dimension(10, 23));
        previousVideoBtnLeftBottom.addActionListener(VidPlayer.this);
        previousVideoBtnLeftBottom.setActionCommand("editorPreviousSel");

        JButton nextVideoBtnLeftBottom = new JButton(lang.next);
        nextVideoBtnLeftBottom.setToolTipText(lang.editorNextToolTip);
        nextVideoBtnLeftBottom.setMinimumSize(new Dimension(10, 23));
        nextVideoBtnLeftBottom.addActionListener(VidPlayer.this);
        nextVideoBtnLeftBottom.setActionCommand("editorNextSel");

        JButton confirmInfoBtnRightBottom = new JButton(lang.ok);
        confirmInfoBtnRightBottom.setMinimumSize(new Dimension(10, 23));
        confirmInfoBtnRightBottom.addActionListener(VidPlayer.this);
        confirmInfoBtnRightBottom.setActionCommand("editorOk");
        confirmInfoBtnRightBottom.setToolTipText(lang.editorConfirmToolTip);

        JButton cancelInfoEditBtnRightBottomBtn = new JButton(lang.cancel);
        cancelInfoEditBtnRightBottomBtn.setMinimumSize(new Dimension(10, 23));
        cancelInfoEditBtnRightBottomBtn.addActionListener(VidPlayer.this);
        cancelInfoEditBtnRightBottomBtn.setActionCommand("editorCancel");
        cancelInfoEditBtnRightBottomBtn.setToolTipText(lang.editorCancelToolTip);

        editorButtonPanel.add(previousVideoBtnLeftBottom);
        editorButtonPanel.add(Box.createRigidArea(new Dimension(4, 0)));
        editorButtonPanel.add(nextVideoBtnLeftBottom);
        // The glue takes all spare width, keeping Previous and Next at the left and OK and Cancel
        // at the right.
        editorButtonPanel.add(Box.createHorizontalGlue());
        editorButtonPanel.add(confirmInfoBtnRightBottom);
        editorButtonPanel.add(Box.createRigidArea(new Dimension(4, 0)));
        editorButtonPanel.add(cancelInfoEditBtnRightBottomBtn);

        JLabel videoTypeLabel = new JLabel(lang.videoTypeLabel);

        videoTypeLabel.setFont(videoTypeLabel.getFont().deriveFont(Font.BOLD));

        videoType = new JComboBox();

        // Types are added in the order 0, 1, 2, so a combo index equals the type number. A new
        // video type needs this bound raised.
        for (int vI = 0; vI < 3; vI++) {
            videoType.addItem(VideoObject.getStringVideoType(vI));
        }

        // BoxLayout stretches a child up to its maximum size. The 280x22 cap keeps each combo and
        // text field from growing to the full panel width or height.
        videoType.setMaximumSize(new Dimension(280, 22));
        // The listener is added only after the items are in. Adding the first item to an empty
        // JComboBox selects it and fires an action event, which would otherwise send a
        // "comboChange" while the combo is still being built.
        videoType.addActionListener(VidPlayer.this);
        videoType.setActionCommand("comboChange");
        videoType.setToolTipText(lang.editorVideoTypeToolTip);

        editorMiddleLeftPanel.addLeft(videoTypeLabel);
        editorMiddleLeftPanel.addLeft(videoType);
        editorMiddleLeftPanel.addLeft(Box.createRigidArea(new Dimension(0, 8)));

        JLabel filePathLabel = new JLabel(lang.tableFilePath);

        filePathLabel.setFont(videoTypeLabel.getFont().deriveFont(Font.BOLD));

        filePathLabel.setMaximumSize(new Dimension(280, 22));

        videoPath = new JTextField();
        // The file path is shown but cannot be edited here.
        videoPath.setEditable(false);
        videoPath.setToolTipText(lang.editorLocation);
        videoPath.setMaximumSize(new Dimension(280, 22));

        JLabel imdbLinkLabel = new JLabel("IMDB");

        imdbLinkLabel.setFont(imdbLinkLabel.getFont().deriveFont(Font.BOLD));

        imdbLinkField = new JTextField();
        imdbLinkField.setToolTipText("IMDB");
        imdbLinkField.setMaximumSize(new Dimension(280, 22));

        editorMiddleLeftPanel.addLeft(filePathLabel);
        editorMiddleLeftPanel.addLeft(videoPath);
        editorMiddleLeftPanel.addLeft(Box.createRigidArea(new Dimension(0, 4)));
        editorMiddleLeftPanel.addLeft(imdbLinkLabel);
        editorMiddleLeftPanel.addLeft(imdbLinkField);
        editorMiddleLeftPanel.addLeft(Box.createRigidArea(new Dimension(0, 8)));

        clipInfoPanel = new JPanelY();

        JLabel clipTitleLabel = new JLabel(lang.tableVideoName);
        
        clipTitleLabel.setFont(clipTitleLabel.getFont().deriveFont(Font.BOLD));

        clipVideoName = new JTextField();
        clipVideoName.setToolTipText(lang.tableVideoName);
        clipVideoName.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent event) {

                JTextField component = (JTextField) event.getSource();

                // Unlike the movie and series text fields, the text is left empty here and an
                // error dialog is shown. Focus is pulled back, so the check runs again every time
                // focus leaves while the name is blank.
                if (component.getText().length() == 0) {
                    mainGUIFrame.getToolkit().beep();
                    component.requestFocus();
                    Utils.errorMsg(editorFrame, lang.fieldBlank);
                }

            }
        });
        clipVideoName.setMaximumSize(new Dimension(280, 22));

        JLabel clipTypeLabel = new JLabel(lang.clipTypeLabel);
        clipTypeLabel.setFont(clipTypeLabel.getFont().deriveFont(Font.BOLD));

        clipClipType = new JComboBox();
        // The genre combos are editable, so a user can type a genre that is not in the library's
        // list.
        clipClipType.setEditable(true);
        clipClipType.setToolTipText(lang.clipTypeLabel);

        // The clip, movie and series category combos are all filled from the same genre list, in
        // the same order.
        for (int vI = 0; vI < videosListTable.getVideoLibrary().getVideosGenres().size(); vI++) {
            clipClipType.addItem(videosListTable.getVideoLibrary().getVideosGenres().get(vI));
        }

        clipClipType.setMaximumSize(new Dimension(280, 22));

        clipInfoPanel.addLeft(clipTitleLabel);
        clipInfoPanel.addLeft(Box.createRigidArea(new Dimension(0, 4)));
        clipInfoPanel.addLeft(clipVideoName);
        clipInfoPanel.addLeft(Box.createRigidArea(new Dimension(0, 8)));
        clipInfoPanel.addLeft(clipTypeLabel);
        clipInfoPanel.addLeft(Box.createRigidArea(new Dimension(0, 4)));
        clipInfoPanel.addLeft(clipClipType);


        clipInfoPanel.addLeft(Box.createRigidArea(new Dimension(0, 14)));
        clipInfoPanel.addLeft(Box.createVerticalGlue());

        movieInfoPanel = new JPanelY();

        JLabel movieTitleLabel = new JLabel(lang.tableVideoTitle);
        movieTitleLabel.setFont(movieTitleLabel.getFont().deriveFont(Font.BOLD));

        movieTitle = new JTextField();
        movieTitle.setToolTipText(lang.tableVideoTitle);
        movieTitle.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent event) {

                JTextField component = (JTextField) event.getSource();

                if (component.getText().length() == 0) {
                    // Filling "N/A" before requestFocus means the field is no longer empty when
                    // focus next leaves, so the beep does not repeat.
                    component.setText("N/A");
                    mainGUIFrame.getToolkit().beep();
                    component.requestFocus();
                }

            }
        });
        movieTitle.setMaximumSize(new Dimension(280, 22));

        JLabel movieReleaseDateLabel = new JLabel(lang.tableReleaseDate);
        movieReleaseDateLabel.setFont(movieReleaseDateLabel.getFont().deriveFont(Font.BOLD));


        movieReleaseDate = new JTextField();
        movieReleaseDate.setToolTipText(lang.tableReleaseDate);
        movieReleaseDate.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent event) {

                JTextField component = (JTextField) event.getSource();

                if (component.getText().length() == 0) {
                    // Empty numeric fields become "0" with no beep or refocus, so a blank number
                    // is taken as zero rather than rejected.
                    component.setText("0");
                }

            }
        });
        movieReleaseDate.setMaximumSize(new Dimension(280, 22));

        JLabel movieDirectorLabel = new JLabel(lang.movieDirectorLabel);
        movieDirectorLabel.setFont(movieDirectorLabel.getFont().deriveFont(Font.BOLD));

        movieDirector = new JTextField();

        movieDirector.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent event) {

                JTextField component = (JTextField) event.getSource();

                if (component.getText().length() == 0) {
                    mainGUIFrame.getToolkit().beep();
                    component.setText("N/A");
                    component.requestFocus();
                }

            }
        });
        movieDirector.setMaximumSize(new Dimension(280, 22));
        movieDirector.setToolTipText(lang.movieDirectorLabel);

        JLabel movieCategoryLabel = new JLabel(lang.movieCategoryLabel);
        movieCategoryLabel.setFont(movieCategoryLabel.getFont().deriveFont(Font.BOLD));

        movieCategory = new JComboBox();

        for (int vI = 0; vI < videosListTable.getVideoLibrary().getVideosGenres().size(); vI++) {
            movieCategory.addItem(videosListTable.getVideoLibrary().getVideosGenres().get(vI));
        }

        movieCategory.setEditable(true);

        movieCategory.setMaximumSize(new Dimension(280, 22));
        movieCategory.setToolTipText(lang.movieCategoryLabel);

        JLabel movieLeadActorLabel = new JLabel(lang.editorActorsMSG);
        movieLeadActorLabel.setFont(movieLeadActorLabel.getFont().deriveFont(Font.BOLD));

        movieLeadActor = new JTextField();
        movieLeadActor.setToolTipText(lang.editorActorsMSG);
        movieLeadActor.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent event) {

                JTextField component = (JTextField) event.getSource();

                if (component.getText().length() == 0) {
                    mainGUIFrame.getToolkit().beep();
                    component.setText("N/A");
                    component.requestFocus();
                }

            }
        });
        movieLeadActor.setMaximumSize(new Dimension(280, 22));


        movieInfoPanel.addLeft(movieTitleLabel);
        movieInfoPanel.addLeft(Box.createRigidArea(new Dimension(0, 4)));
        movieInfoPanel.addLeft(movieTitle);
        movieInfoPanel.addLeft(Box.createRigidArea(new Dimension(0, 8)));
        movieInfoPanel.addLeft(movieLeadActorLabel);
        movieInfoPanel.addLeft(Box.createRigidArea(new Dimension(0, 4)));
        movieInfoPanel.addLeft(movieLeadActor);
        movieInfoPanel.addLeft(Box.createRigidArea(new Dimension(0, 8)));
        movieInfoPanel.addLeft(movieDirectorLabel);
        movieInfoPanel.addLeft(Box.createRigidArea(new Dimension(0, 4)));
        movieInfoPanel.addLeft(movieDirector);
        movieInfoPanel.addLeft(Box.createRigidArea(new Dimension(0, 8)));
        movieInfoPanel.addLeft(movieReleaseDateLabel);
        movieInfoPanel.addLeft(Box.createRigidArea(new Dimension(0, 4)));
        movieInfoPanel.addLeft(movieReleaseDate);
        movieInfoPanel.addLeft(Box.createRigidArea(new Dimension(0, 8)));
        movieInfoPanel.addLeft(movieCategoryLabel);
        movieInfoPanel.addLeft(Box.createRigidArea(new Dimension(0, 4)));
        movieInfoPanel.addLeft(movieCategory);


        movieInfoPanel.addLeft(Box.createRigidArea(new Dimension(0, 14)));
        movieInfoPanel.addLeft(Box.createVerticalGlue());

        seriesInfoPanel = new JPanelY();

        JLabel seriesStatusLabel = new JLabel(lang.editorSeriesStatus);
        seriesStatusLabel.setFont(seriesStatusLabel.getFont().deriveFont(Font.BOLD));


        // The array order fixes the index of each status: 0 not specified, 1 new, 2 ended, 3
        // returning.
        seriesStatus = new JComboBox(new String[]{lang.seriesStatusNotSpecified, lang.seriesStatusNew, lang.seriesStatusEnded, lang.seriesStatusReturning});

        seriesStatus.setMaximumSize(new Dimension(280, 22));
        seriesStatus.setToolTipText(lang.editorSeriesStatus);


        JLabel seriesNameLabel = new JLabel(lang.seriesNameLabel);
        seriesNameLabel.setFont(seriesNameLabel.getFont().deriveFont(Font.BOLD));


        seriesName = new JTextField();
        seriesName.setToolTipText(lang.seriesNameLabel);
        seriesName.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent event) {

                JTextField component = (JTextField) event.getSource();

                if (component.getText().length() == 0) {
                    mainGUIFrame.getToolkit().beep();
                    component.setText("N/A");
                    component.requestFocus();
                }

            }
        });
        seriesName.setMaximumSize(new Dimension(280, 22));

        JLabel seriesCatagoryLabel = new JLabel(lang.seriesCategoryLabel);
        seriesCatagoryLabel.setFont(seriesCatagoryLabel.getFont().deriveFont(Font.BOLD));

        seriesCategory = new JComboBox();

        for (int vI = 0; vI < videosListTable.getVideoLibrary().getVideosGenres().size(); vI++) {
            seriesCategory.addItem(videosListTable.getVideoLibrary().getVideosGenres().get(vI));
        }

        seriesCategory.setEditable(true);
        seriesCategory.setMaximumSize(new Dimension(280, 22));
        seriesCategory.setToolTipText(lang.seriesCategoryLabel);

        JLabel seriesNoOfSeasonsLabel = new JLabel(lang.editorNoOfSeasons);
        seriesNoOfSeasonsLabel.setFont(seriesNoOfSeasonsLabel.getFont().deriveFont(Font.BOLD));

        seriesNoOfSeasons = new JTextField();
        seriesNoOfSeasons.setToolTipText(lang.editorNoOfSeasons);
        seriesNoOfSeasons.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent event) {

                JTextField component = (JTextField) event.getSource();

                if (component.getText().length() == 0) {
                    component.setText("0");
                }

            }
        });
        seriesNoOfSeasons.setMaximumSize(new Dimension(280, 22));

        JLabel seasonNumberLabel = new JLabel(lang.seasonNoLabel);
        seasonNumberLabel.setFont(seasonNumberLabel.getFont().deriveFont(Font.BOLD));


        seriesSeasonNo = new JTextField();
        seriesSeasonNo.setToolTipText(lang.seasonNoLabel);

        seriesSeasonNo.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent event) {

                JTextField component = (JTextField) event.getSource();

                if (component.getText().length() == 0) {
                    component.setText("0");
                }

            }
        });
        seriesSeasonNo.setMaximumSize(new Dimension(280, 22));

        JLabel episodeNameLabel = new JLabel(lang.editorEpisodeName);
        episodeNameLabel.setFont(episodeNameLabel.getFont().deriveFont(Font.BOLD));

        seriesEpisodeName = new JTextField();
        seriesEpisodeName.setToolTipText(lang.editorEpisodeName);
        seriesEpisodeName.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent event) {

                JTextField component = (JTextField) event.getSource();

                if (component.getText().length() == 0) {
                    mainGUIFrame.getToolkit().beep();
                    component.setText("N/A");
                    component.requestFocus();
                }

            }
        });
        seriesEpisodeName.setMaximumSize(new Dimension(280, 22));

        JLabel episodeNumberLabel = new JLabel(lang.editorEpisodeNumber);
        episodeNumberLabel.setFont(episodeNumberLabel.getFont().deriveFont(Font.BOLD));

        seriesEpisodeNo = new JTextField();
        seriesEpisodeNo.setToolTipText(lang.editorEpisodeNumber);
        seriesEpisodeNo.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent event) {

                JTextField component = (JTextField) event.getSource();

                if (component.getText().length() == 0) {
                    component.setText("0");
                }

            }
        });
        seriesEpisodeNo.setMaximumSize(new Dimension(280, 22));


        seriesInfoPanel.addLeft(seriesNameLabel);
        seriesInfoPanel.addLeft(Box.createRigidArea(new Dimension(0, 4)));
        seriesInfoPanel.addLeft(seriesName);
        seriesInfoPanel.addLeft(Box.createRigidArea(new Dimension(0, 8)));
        seriesInfoPanel.addLeft(seasonNumberLabel);
        seriesInfoPanel.addLeft(Box.createRigidArea(new Dimension(0, 4)));
        seriesInfoPanel.addLeft(seriesSeasonNo);
        seriesInfoPanel.addLeft(Box.createRigidArea(new Dimension(0, 8)));
        seriesInfoPanel.addLeft(seriesNoOfSeasonsLabel);
        seriesInfoPanel.addLeft(Box.createRigidArea(new Dimension(0, 4)));
        seriesInfoPanel.addLeft(seriesNoOfSeasons);
        seriesInfoPanel.addLeft(Box.createRigidArea(new Dimension(0, 8)));
        seriesInfoPanel.addLeft(episodeNameLabel);
        seriesInfoPanel.addLeft(Box.createRigidArea(new Dimension(0, 4)));
        seriesInfoPanel.addLeft(seriesEpisodeName);
        seriesInfoPanel.addLeft(Box.createRigidArea(new Dimension(0, 8)));
        seriesInfoPanel.addLeft(episodeNumberLabel);
        seriesInfoPanel.addLeft(Box.createRigidArea(new Dimension(0, 4)));
        seriesInfoPanel.addLeft(seriesEpisodeNo);
        seriesInfoPanel.addLeft(Box.createRigidArea(new Dimension(0, 8)));
        seriesInfoPanel.addLeft(seriesStatusLabel);
        seriesInfoPanel.addLeft(Box.createRigidArea(new Dimension(0, 4)));
        seriesInfoPanel.addLeft(seriesStatus);
        seriesInfoPanel.addLeft(Box.createRigidArea(new Dimension(0, 8)));
        seriesInfoPanel.addLeft(seriesCatagoryLabel);
        seriesInfoPanel.addLeft(Box.createRigidArea(new Dimension(0, 4)));
        seriesInfoPanel.addLeft(seriesCategory);


        seriesInfoPanel.addLeft(Box.createRigidArea(new Dimension(0, 14)));
        seriesInfoPanel.addLeft(Box.createVerticalGlue());


        // topMiddlePanel is given the series panel here. clipInfoPanel and movieInfoPanel are kept
        // in fields but are not added in this method.
        topMiddlePanel.add(seriesInfoPanel);

        editorFrame.setContentPane(editorContentPane);
        editorFrame.setTitle("Video Info Editor");
        editorFrame.setName("Video Info Editor");
        // pack must come first so the frame has a real size. setMinimumSize on a window then grows
        // it to at least 500x550 if pack made it smaller, and the centering below uses that final
        // size.
        editorFrame.pack();
        editorFrame.setMinimumSize(new Dimension(500, 550));
        editorFrame.setResizable(true);

        // Center the editor over the main window
        int editorOffsetY = mainGUIFrame.getSize().height / 2 - editorFrame.getSize().height / 2;
        // For example, a 1000x800 main window and a 500x550 editor give offsets of 250 and 125. If
        // the editor is larger than the main window, the offsets go negative and the editor
        // extends past its left or top edge.
        int editorOffsetX = mainGUIFrame.getSize().width / 2 - editorFrame.getSize().width / 2;

        editorFrame.setLocation(mainGUIFrame.getLocation().x + editorOffsetX, mainGUIFrame.getLocation().y + editorOffsetY);

        // The fields are built empty and are filled from editorVideo only after the frame is
        // shown.
        editorFrame.setVisible(true);

        updateEditorBoxes(editorVideo);
    }

    /**
     * This is set when the object is constructed, so the labels are available before editor first
     * runs.
     */
    public Language lang = new Language();
} // End Class
