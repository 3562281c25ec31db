package DordeTro;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.awt.event.ComponentListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.net.URL;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionListener;

/**
 * VidPlayer
 */
public class VidPlayer implements ActionListener, WindowListener, ComponentListener, PropertyChangeListener, 
	ItemListener, ChangeListener, ListSelectionListener, MouseListener,KeyListener{	
	/* Class Variables */
	private JTextField cpuCoresText;
	private JCheckBox databaseSearchOption;	
	private JCheckBox mediaFolderOrganizedOption;
	private JCheckBox inDepthImportOption;			

	private JComboBox movieInfoDBAddressOption;
	private DordeTroJFrame configuration;
	private DordeTroJFrame mainGUIFrame;

	private URL donateURL = null;
	public boolean bugsLogChanged = false;
	public ErrorLogWriter errorLogWriter;

	public Language lang = new Language();
	
	/**
	 * Open the configuration JFrame. Holds informations about system configuration and options to change them 
	 */
	public void changeConfig(){		
		// Raising the main frame above other windows and then dropping the flag brings it to the
		// front before it is disabled. It stays disabled while the configuration frame is open,
		// because nothing in this method re-enables it.
		mainGUIFrame.setAlwaysOnTop(true);
		mainGUIFrame.setEnabled(false);
		mainGUIFrame.setAlwaysOnTop(false);		
		// A new frame is built on every call and replaces any earlier one held in this field.
		configuration = new DordeTroJFrame("Configuration");
		// The close button does nothing by itself, so closing the configuration frame is up to the
		// window listener registered on the next line.
		configuration.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		configuration.setAlwaysOnTop(true);
		configuration.addWindowListener(this);
		JPanel firstRow = new JPanel(); /* Center content */
		firstRow.setLayout(new BoxLayout(firstRow,BoxLayout.X_AXIS));
		JPanel cpuCoresRow = new JPanel();
		cpuCoresRow.setLayout(new BoxLayout(cpuCoresRow,BoxLayout.X_AXIS));
		JPanel mediaFolderPathRow = new JPanel();
		mediaFolderPathRow.setLayout(new BoxLayout(mediaFolderPathRow,BoxLayout.X_AXIS));
		JPanel mediaPlayerPathRow = new JPanel();
		mediaPlayerPathRow.setLayout(new BoxLayout(mediaPlayerPathRow,BoxLayout.X_AXIS));
		JPanel movieInfoDatabasePathRow = new JPanel();
		movieInfoDatabasePathRow.setLayout(new BoxLayout(movieInfoDatabasePathRow,BoxLayout.X_AXIS));
		JPanel inDepthImportRow = new JPanel();
		inDepthImportRow.setLayout(new BoxLayout(inDepthImportRow,BoxLayout.X_AXIS));		
		JPanel mediaFolderOrganizedRow = new JPanel();
		mediaFolderOrganizedRow.setLayout(new BoxLayout(mediaFolderOrganizedRow,BoxLayout.X_AXIS));		
		JPanel databaseSearchRow = new JPanel();
		databaseSearchRow.setLayout(new BoxLayout(databaseSearchRow,BoxLayout.X_AXIS));		
		JPanel donateRow = new JPanel(); /* Bottom content */
		donateRow.setLayout(new BoxLayout(donateRow,BoxLayout.X_AXIS));			
		JPanelY firstColumn = new JPanelY();
		JPanelY secondColumn = new JPanelY();		
		firstRow.add(Box.createRigidArea(new Dimension(5,0)));
		firstRow.add(secondColumn);
		firstRow.add(Box.createRigidArea(new Dimension(5,0)));
		// firstRow is added before its column is filled. Swing lays out children only at pack(),
		// so the order of filling does not matter.
		firstColumn.addLeft(firstRow);
		JLabel cpuCores = new JLabel(lang.noOfCPUCores);
		cpuCores.setFont(new Font("Arial", Font.BOLD,13));	
		JLabel mediaFolderPath = new JLabel(lang.mediaFolderPath);
		mediaFolderPath.setFont(new Font("Arial", Font.BOLD,13));
		JLabel mediaPlayerPath = new JLabel(lang.mediaPlayerPath);
		mediaPlayerPath.setFont(new Font("Arial", Font.BOLD,13));
		JLabel movieInfoDatabasePath = new JLabel(lang.movieInfoDatabase);
		movieInfoDatabasePath.setFont(new Font("Arial", Font.BOLD,13));
		JLabel inDepthImport = new JLabel(lang.inDepthSearch);
		inDepthImport.setFont(new Font("Arial", Font.BOLD,13));
		inDepthImport.setEnabled(false);				
		JLabel mediaFolderOrganized = new JLabel(lang.mediaFolderOrganized);
		mediaFolderOrganized.setFont(new Font("Arial", Font.BOLD,13));
		mediaFolderOrganized.setEnabled(false);				
		JLabel onlineDatabaseSearch = new JLabel(lang.onlineDatabaseSearch);
		onlineDatabaseSearch.setFont(new Font("Arial", Font.BOLD,13));
		onlineDatabaseSearch.setEnabled(true);				
		// The path is read once when the frame opens and is not refreshed while the frame stays
		// open.
		JLabel mediaFolderPathValue = new JLabel(getVideoListTable().getVideoLibrary().getMediaFolder());
		mediaFolderPathValue.setFont(new Font("Arial", Font.PLAIN,13));
		mediaFolderPathValue.setToolTipText(lang.mediaFolderLocationToolTip);		
		JLabel mediaPlayerPathValue = new JLabel(getVideoListTable().getVideoLibrary().getMediaPlayerLocation());
		mediaPlayerPathValue.setFont(new Font("Arial", Font.PLAIN,13));
		mediaPlayerPathValue.setToolTipText(lang.mediaPlayerLocationToolTip);
		
		 /* Add the available movie info database addresses to a ComboBox: */
        DefaultComboBoxModel movieInfoDatabaseAddressModel = new DefaultComboBoxModel();
        
		/* Options Menu Fields: */
		movieInfoDBAddressOption = new JComboBox(movieInfoDatabaseAddressModel);
		movieInfoDatabaseAddressModel.addElement("www.imdb.com");
		movieInfoDatabaseAddressModel.addElement(getVideoListTable().getVideoLibrary().getMovieInfoDatabaseAddress());
		movieInfoDBAddressOption.setSelectedIndex(movieInfoDatabaseAddressModel.getIndexOf(getVideoListTable().getVideoLibrary().getDefaultMovieInfoDatabaseAddress()));
		// BoxLayout stretches components up to their maximum size, so the cap keeps the combo box
		// from filling the row.
		movieInfoDBAddressOption.setMaximumSize(new Dimension(25,20));
		movieInfoDBAddressOption.setToolTipText(lang.onlineDatabaseAddressToolTip);
		
		inDepthImportOption = new JCheckBox();
		inDepthImportOption.setSelected(getVideoListTable().getVideoLibrary().isImportModeInDepth());
		inDepthImportOption.setToolTipText(lang.inDepthSearchToolTip);
		// The check box shows the stored import mode but cannot be changed here. Its label above
		// is greyed out to match.
		inDepthImportOption.setEnabled(false);
		
		mediaFolderOrganizedOption = new JCheckBox();
		mediaFolderOrganizedOption.setSelected(getVideoListTable().getVideoLibrary().isMediaFolderOrganized());
		mediaFolderOrganizedOption.setToolTipText(lang.mediaFolderOrganizedToolTip);
		// Like the in-depth option, this is display only and its label is greyed out.
		mediaFolderOrganizedOption.setEnabled(false);

		databaseSearchOption = new JCheckBox();
		databaseSearchOption.setSelected(getVideoListTable().getVideoLibrary().getDatabaseSearch());
		databaseSearchOption.setToolTipText(lang.databaseSearchToolTip);
		// This is the only check box the user can change in this frame.
		databaseSearchOption.setEnabled(true);
		
		cpuCoresText = new JTextField();
		// The thread count is shown as plain text. Nothing in this method checks what the user
		// types.
		cpuCoresText.setText(new Integer(getVideoListTable().getVideoLibrary().getThreads()).toString());
		cpuCoresText.setMaximumSize(new Dimension(30,20));
		cpuCoresText.setMinimumSize(new Dimension(30,20));
		cpuCoresText.setPreferredSize(new Dimension(20,20));
		cpuCoresText.setToolTipText(lang.cpuCoresToolTip);
		
		cpuCoresRow.add(Box.createRigidArea(new Dimension(5,0)));
        cpuCoresRow.add(cpuCores);
        cpuCoresRow.add(Box.createHorizontalGlue());
        cpuCoresRow.add(cpuCoresText);
        cpuCoresRow.add(Box.createRigidArea(new Dimension(5,0)));      
		
        mediaFolderPathRow.add(Box.createRigidArea(new Dimension(5,0)));
        mediaFolderPathRow.add(mediaFolderPath);
        mediaFolderPathRow.add(Box.createHorizontalGlue());
        mediaFolderPathRow.add(mediaFolderPathValue);
        mediaFolderPathRow.add(Box.createRigidArea(new Dimension(5,0)));	       
	       	        
        mediaPlayerPathRow.add(Box.createRigidArea(new Dimension(5,0)));
        mediaPlayerPathRow.add(mediaPlayerPath);
        mediaPlayerPathRow.add(Box.createHorizontalGlue());
        mediaPlayerPathRow.add(mediaPlayerPathValue);
        mediaPlayerPathRow.add(Box.createRigidArea(new Dimension(5,0)));             
	       	        
        movieInfoDatabasePathRow.add(Box.createRigidArea(new Dimension(5,0)));
        movieInfoDatabasePathRow.add(movieInfoDatabasePath);
        movieInfoDatabasePathRow.add(Box.createHorizontalGlue());
        movieInfoDatabasePathRow.add(movieInfoDBAddressOption);
        movieInfoDatabasePathRow.add(Box.createRigidArea(new Dimension(5,0)));
		
        inDepthImportRow.add(Box.createRigidArea(new Dimension(5,0)));
        inDepthImportRow.add(inDepthImport);
        inDepthImportRow.add(Box.createHorizontalGlue());
        inDepthImportRow.add(inDepthImportOption);
        inDepthImportRow.add(Box.createRigidArea(new Dimension(5,0)));
		
        mediaFolderOrganizedRow.add(Box.createRigidArea(new Dimension(5,0)));
        mediaFolderOrganizedRow.add(mediaFolderOrganized);
        mediaFolderOrganizedRow.add(Box.createHorizontalGlue());
        mediaFolderOrganizedRow.add(mediaFolderOrganizedOption);
        mediaFolderOrganizedRow.add(Box.createRigidArea(new Dimension(5,0)));
		
        databaseSearchRow.add(Box.createRigidArea(new Dimension(5,0)));
        databaseSearchRow.add(onlineDatabaseSearch);
        databaseSearchRow.add(Box.createHorizontalGlue());
        databaseSearchRow.add(databaseSearchOption);
        databaseSearchRow.add(Box.createRigidArea(new Dimension(5,0)));
        
        secondColumn.addLeft(Box.createRigidArea(new Dimension(0,5)));		
		secondColumn.addLeft(cpuCoresRow);
		secondColumn.addLeft(Box.createRigidArea(new Dimension(0,5)));		
		secondColumn.addLeft(mediaFolderPathRow);
		secondColumn.addLeft(Box.createRigidArea(new Dimension(0,5)));
		secondColumn.addLeft(mediaPlayerPathRow);
		secondColumn.addLeft(Box.createRigidArea(new Dimension(0,5)));
		secondColumn.addLeft(movieInfoDatabasePathRow);
		secondColumn.addLeft(Box.createRigidArea(new Dimension(0,5)));
		secondColumn.addLeft(inDepthImportRow);
		secondColumn.addLeft(Box.createRigidArea(new Dimension(0,5)));
		secondColumn.addLeft(mediaFolderOrganizedRow);
		secondColumn.addLeft(Box.createRigidArea(new Dimension(0,5)));
		secondColumn.addLeft(databaseSearchRow);
		secondColumn.addLeft(Box.createRigidArea(new Dimension(0,5)));

		/* Setup donate button */
		ImageIcon donateGraphic = new ImageIcon("./images/paypal_donate.gif");
		final JLabel donateButton = new JLabel(donateGraphic);
		donateButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
		donateButton.setSize(new Dimension(62,31));
		donateButton.addMouseListener(new MouseAdapter() {
			public void mouseReleased(MouseEvent event) {
				try {
					// This opens the address through a Windows shell handler, so it only works on
					// Windows. An IOException from exec is written to the error log and flags that
					// the log has changed.
					Runtime.getRuntime().exec( "rundll32 url.dll,FileProtocolHandler " + donateURL);
				} catch(IOException ee) {
                	// errorLogWriter must be set before the button is released, or this handler
                	// itself throws.
                	errorLogWriter.println(ee);
                	bugsLogChanged = true;
                }
			}							
		});
		donateButton.setToolTipText(lang.donateToolTip);
		donateRow.add(Box.createRigidArea(new Dimension(5,0)));			
		donateRow.add(donateButton);
		
		/* Add rows to content JPanel */
		firstColumn.addLeft(donateRow);
		firstColumn.addLeft(Box.createRigidArea(new Dimension(0,5)));
		
		/* Add contents to JFrame */
        configuration.setContentPane(firstColumn);
		
		/* Configuration set up */
        configuration.setTitle(lang.preferencesMenu);
        configuration.setName("Configuration");
		// pack() must come before the size reads below, since the frame has no size until then.
		configuration.pack();			
		configuration.setResizable(false);		
		// The frame is centred over the main frame, which needs the size set by pack() above. For
		// example, a 800x600 main frame and a 300x200 dialog give x_shift 250 and y_shift 200. A
		// dialog larger than the main frame gives negative shifts, placing it up and to the left
		// of the main frame's corner.
		int y_shift = (mainGUIFrame.getSize().height)/2 - (configuration.getSize().height)/2;
		int x_shift = (mainGUIFrame.getSize().width)/2 - (configuration.getSize().width)/2;
		configuration.setLocation(mainGUIFrame.getLocation().x+x_shift,mainGUIFrame.getLocation().y+y_shift);
		configuration.setVisible(true);
	}
	
	}
