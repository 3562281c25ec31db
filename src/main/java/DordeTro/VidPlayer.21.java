package DordeTro;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.awt.event.ComponentListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeListener;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionListener;

/**
 * One object serves as the listener for every window, button and menu item built here. Buttons are
 * told apart only by their action command strings, so each command must stay unique across the
 * merge and DVD tools.
 */
public class VidPlayer implements ActionListener,
                                  WindowListener,
								  ComponentListener,
								  PropertyChangeListener,
								  ItemListener,
								  ChangeListener,
								  ListSelectionListener,
								  MouseListener,
								  KeyListener {
								  
    //Variables
	private DordeTroJFrame mainGUIFrame,
	                           calculatorFrame,
							   mergeToolFrame,
							   createDVDToolFrame;
	
	private JTextField hoursField, 
	                   minsField, 
					   secsField, 
					   framerateField,
					   calcBitrateField,
					   filesizeField,
					   bppField,
					   calcWidthField,
					   heightField,
					   mergingInfo,
					   createDVDInfo;
	
	private JComboBox audioBitrateCalcCombo;
	
	private MergeFilesDroppableTable mergeFilesTable;
	
	private CreateDVDDroppableTable createDVDTable;
	
	public Language lang = new Language();
	
	/* computes the video bitrate or the file size, and the bits per pixel, from the calculator fields */
    public void calculatorCalculate() {
		boolean ok = true;
		// A time counts as missing only when every field is empty or exactly "0". Any other text
		// falls through to the integer checks below.
		if((hoursField.getText().equals("") || hoursField.getText().equals("0")) && 
		   (minsField.getText().equals("") || minsField.getText().equals("0")) && 
		   (secsField.getText().equals("") || secsField.getText().equals("0"))) {
			Utils.errorMsg(calculatorFrame, lang.enterTime);
			ok = false;
		} else if(!Utils.isInteger(hoursField.getText()) ||
		   !Utils.isInteger(minsField.getText()) ||
		   !Utils.isInteger(secsField.getText())) {
			Utils.errorMsg(calculatorFrame, lang.timeInteger);
			ok = false;
		} else if(!Utils.isNumeric(framerateField.getText()) || !Utils.isInteger(calcWidthField.getText()) || !Utils.isInteger(heightField.getText())) {
			Utils.errorMsg(calculatorFrame, lang.framerateCalcError);
			ok = false;
		} else if(!Utils.isInteger(calcBitrateField.getText()) && !Utils.isInteger(filesizeField.getText())) {
			Utils.errorMsg(calculatorFrame, lang.calcBitrateField);
			ok = false;
		}
		if(ok) {
			int totalBits = 0, 
			    bitRate = 0;
			// A valid file size takes precedence and is converted to kilobits. For example, 700
			// becomes 700*1024*8 = 5734400. In an int this product fits only for sizes below
			// 262144.
			if(!filesizeField.getText().equals("") && Utils.isInteger(filesizeField.getText())) {
				// When both the size and the bitrate are valid integers, neither value is taken.
				// Both stay 0, and the user is asked to clear a box.
				if(calcBitrateField.getText().equals("") || !Utils.isInteger(calcBitrateField.getText()))
					totalBits = Integer.parseInt(filesizeField.getText())*1024*8;
			} else
				bitRate = Integer.parseInt(calcBitrateField.getText());
			// This runs only when exactly one input was taken. A zero file size or zero bitrate
			// also ends up here.
			if(!(totalBits == 0 && bitRate == 0)) {
				int w = Integer.parseInt(calcWidthField.getText()),
				    h = Integer.parseInt(heightField.getText());
				float fps = new Float(framerateField.getText()).floatValue();
				// Hours, minutes and seconds are added as whole seconds. For example, 1:30:00
				// gives 5400.
				int s = Integer.parseInt(hoursField.getText())*60*60 + 
				        Integer.parseInt(minsField.getText())*60 +
						Integer.parseInt(secsField.getText());
				// The combo items must be integer strings, because the selected item is parsed
				// directly.
				int aBitrate = Integer.parseInt(audioBitrateCalcCombo.getSelectedItem().toString());
				if(bitRate == 0) {
					// The integer division truncates before the audio share is subtracted. For
					// example, 5734400/5400 = 1061, and 1061 - 128 = 933 kbit/s of video.
					bitRate = (int)((totalBits/s) - aBitrate);
					calcBitrateField.setText(String.valueOf(bitRate));
				} else if(totalBits == 0) {
					// Video size is bitrate*seconds/8/1024. For example, 933*5400/8/1024 ≈ 615.01.
					String videoFilesize = String.valueOf((bitRate*1.0f)*(s*1.0f)/8/1024);
					// Only the digits before the decimal point are kept for the video part. The
					// audio part is added as a float and the sum is truncated. For example, 615 +
					// 84.375 gives 699.
					int totalSizeInt = (int)((Integer.parseInt(videoFilesize.substring(0, videoFilesize.indexOf(".")))+(aBitrate*1.0f)*(s*1.0f)/8/1024));
					filesizeField.setText(String.valueOf(totalSizeInt));
				}
                // Bits per pixel uses whichever bitrate was entered or just computed, times 1000,
                // over width*height*fps. For example, 933000/(640*272*25) ≈ 0.214.
                bppField.setText(String.valueOf(((float)bitRate*1.0f*1000)/(w*h*fps*1.0f)));				
			} else
			    Utils.errorMsg(calculatorFrame, lang.calcClearBoxes);
		}
    }
	
	/* show the merge avi tool window */
    public void showMergeAVITool() {
		// Each call builds a new window and replaces the stored frame and table references, so
		// only the latest window is reachable through these fields.
		mergeToolFrame = new DordeTroJFrame("Merge Avi Tool");
		// The window does not close by itself. Closing is left to the WindowListener registered on
		// the next line.
		mergeToolFrame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		mergeToolFrame.addWindowListener(this);
		JPanelY topPanel = new JPanelY();
		
		// The table is given this object, so dropped files reach the same object that handles the
		// buttons.
		mergeFilesTable = new MergeFilesDroppableTable(this);
		mergeFilesTable.setToolTipText("Drag avi files in this list to merge them. Must have same width and bitrate");
		JScrollPane movieTitlesScrollPane = new JScrollPane(mergeFilesTable);
		
		JPanel mergeTablePanel = new JPanel();
		mergeTablePanel.setLayout(new BoxLayout(mergeTablePanel, BoxLayout.X_AXIS));
		mergeTablePanel.add(Box.createRigidArea(new Dimension(5, 0)));
		mergeTablePanel.add(movieTitlesScrollPane);
		mergeTablePanel.add(Box.createRigidArea(new Dimension(5, 0)));

		JPanel moveButtons1 = new JPanel();
		moveButtons1.setLayout(new BoxLayout(moveButtons1, BoxLayout.X_AXIS));
		
		// A relative path resolves against the working directory. If the file is not found,
		// ImageIcon yields an empty icon rather than failing.
		ImageIcon up_arrow_pic = new ImageIcon("./images/up_arrow.png");
		JButton moveUp_button = new JButton(lang.up, up_arrow_pic);
		moveUp_button.setMinimumSize(new Dimension(91, 30));
		moveUp_button.addActionListener(this);
		moveUp_button.setActionCommand("moveVideoUp");
		moveUp_button.setToolTipText("Move video up");
		
		ImageIcon down_arrow_pic = new ImageIcon("./images/down_arrow.png");
		JButton moveDown_button = new JButton(lang.down, down_arrow_pic);
		moveDown_button.setMinimumSize(new Dimension(91, 30));
		moveDown_button.addActionListener(this);
		moveDown_button.setActionCommand("moveVideoDown");
		moveDown_button.setToolTipText("Move video down");
		
		JButton merge_button = new JButton(lang.merge);
		merge_button.setFont(merge_button.getFont().deriveFont(Font.BOLD));
		merge_button.setMinimumSize(new Dimension(77, 30));
		merge_button.addActionListener(this);
		merge_button.setToolTipText("Merge videos from the list");
		merge_button.setActionCommand("mergeVideos");
		
		JButton cancel_button = new JButton(lang.cancel);
		cancel_button.setFont(cancel_button.getFont().deriveFont(Font.BOLD));
		cancel_button.setMinimumSize(new Dimension(77, 30));
		cancel_button.addActionListener(this);
		cancel_button.setToolTipText(lang.cancel);
		cancel_button.setActionCommand("mergeCancel");
		
		JButton removeAVIFile_button = new JButton(lang.remove);
		removeAVIFile_button.setFont(removeAVIFile_button.getFont().deriveFont(Font.BOLD));
		removeAVIFile_button.setMinimumSize(new Dimension(85, 30));
		removeAVIFile_button.addActionListener(this);
		removeAVIFile_button.setToolTipText("Remove seleced video");
		removeAVIFile_button.setActionCommand("removeMerge");
		
		JButton clearAll = new JButton(lang.clear);
		clearAll.setFont(clearAll.getFont().deriveFont(Font.BOLD));
		clearAll.setMinimumSize(new Dimension(77, 30));
		clearAll.addActionListener(this);
		clearAll.setToolTipText("Remove all videos");
		clearAll.setActionCommand("clearMerge");

		moveButtons1.add(Box.createRigidArea(new Dimension(5, 0)));
		moveButtons1.add(moveUp_button);
		moveButtons1.add(Box.createRigidArea(new Dimension(2, 0)));
		moveButtons1.add(moveDown_button);
		moveButtons1.add(Box.createRigidArea(new Dimension(5, 0)));
		moveButtons1.add(Box.createHorizontalGlue());
		moveButtons1.add(removeAVIFile_button);
		moveButtons1.add(Box.createRigidArea(new Dimension(2, 0)));
		moveButtons1.add(clearAll);
		moveButtons1.add(Box.createRigidArea(new Dimension(4, 0)));
		moveButtons1.add(cancel_button);
		moveButtons1.add(Box.createRigidArea(new Dimension(4, 0)));
		moveButtons1.add(merge_button);
		moveButtons1.add(Box.createRigidArea(new Dimension(5, 0)));

		JPanel infoPanel2 = new JPanel();
		infoPanel2.setLayout(new BoxLayout(infoPanel2, BoxLayout.X_AXIS));
		JLabel recommendedRate = new JLabel("");
		recommendedRate.setText("Rememeber that you can only merge avi files with the same dimensions and bitrate!!!");
		infoPanel2.add(Box.createRigidArea(new Dimension(5, 0)));
		infoPanel2.add(recommendedRate);
		infoPanel2.add(Box.createRigidArea(new Dimension(5, 0)));
		
		JPanel infoPanel3 = new JPanel();
		infoPanel3.setLayout(new BoxLayout(infoPanel3, BoxLayout.X_AXIS));
		mergingInfo = new JTextField();
		mergingInfo.setToolTipText("Merging process info. Percentage shown is for each file not the total percentage");
		// The large maximum width with a 50 pixel height lets BoxLayout stretch the field sideways
		// but not vertically.
		mergingInfo.setMaximumSize(new Dimension(8000, 50));
		mergingInfo.setEditable(false);
		infoPanel3.add(Box.createRigidArea(new Dimension(5, 0)));
		infoPanel3.add(mergingInfo);
		infoPanel3.add(Box.createRigidArea(new Dimension(5, 0)));
		
		topPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		topPanel.add(mergeTablePanel);
		topPanel.add(Box.createRigidArea(new Dimension(0, 2)));
		topPanel.add(infoPanel3);
		topPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		topPanel.add(moveButtons1);
		topPanel.add(Box.createRigidArea(new Dimension(0, 8)));
		topPanel.add(infoPanel2);
		topPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		
		JMenuBar menuBar = new JMenuBar();
		JMenu fileMenu = new JMenu(lang.file);
		JMenuItem selectFiles = new JMenuItem(lang.selectFiles);
		selectFiles.addActionListener(this);
		selectFiles.setActionCommand("selectMergeToolFile");
		fileMenu.add(selectFiles);
		menuBar.add(fileMenu);
		
		mergeToolFrame.setJMenuBar(menuBar);
        mergeToolFrame.setContentPane(topPanel);
		mergeToolFrame.setTitle("Merge Avi Tool");
		mergeToolFrame.setName("Merge Avi Tool");
        // The size is only known after pack, so sizing must happen before setResizable and the
        // centering below.
        mergeToolFrame.pack();
		mergeToolFrame.setResizable(false);
		/* Center the frame over the main window */
		int y = (mainGUIFrame.getSize().height/2) - (mergeToolFrame.getSize().height/2);
		// The offset is half the size difference. For example, 800x600 over 400x300 gives 200,150.
		// If the tool is larger than the main window, the offset is negative.
		int x = (mainGUIFrame.getSize().width/2) - (mergeToolFrame.getSize().width/2);
		mergeToolFrame.setLocation(mainGUIFrame.getLocation().x + x, mainGUIFrame.getLocation().y + y);
        mergeToolFrame.setVisible(true);
    }
	
	/* show the create dvd tool window */
    public void showCreateDVDTool() {
		createDVDToolFrame = new DordeTroJFrame("Create DVD Tool");
		// As in the merge tool, closing is handled only through the WindowListener added next.
		createDVDToolFrame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		createDVDToolFrame.addWindowListener(this);
		JPanelY topPanel = new JPanelY();
		
		// This object is passed in so that drops reach the same listener that serves this window's
		// buttons.
		createDVDTable = new CreateDVDDroppableTable(this);
		createDVDTable.setToolTipText(lang.createDVDToolTableToolTip);
		JScrollPane movieTitlesScrollPane = new JScrollPane(createDVDTable);
		
		JPanel mergeTablePanel = new JPanel();
		mergeTablePanel.setLayout(new BoxLayout(mergeTablePanel, BoxLayout.X_AXIS));
		mergeTablePanel.add(Box.createRigidArea(new Dimension(5, 0)));
		mergeTablePanel.add(movieTitlesScrollPane);
		mergeTablePanel.add(Box.createRigidArea(new Dimension(5, 0)));

		JPanel moveButtons1 = new JPanel();
		moveButtons1.setLayout(new BoxLayout(moveButtons1, BoxLayout.X_AXIS));
		
		ImageIcon up_arrow_pic = new ImageIcon("./images/up_arrow.png");
		JButton moveUp_button = new JButton(lang.up, up_arrow_pic);
		moveUp_button.setMinimumSize(new Dimension(91, 30));
		moveUp_button.addActionListener(this);
		// These commands carry a DVD suffix so they stay distinct from the merge tool's commands
		// handled by the same listener.
		moveUp_button.setActionCommand("moveVideoUpDVD");
		moveUp_button.setToolTipText(lang.moveVideoUpToolTip);
		
		ImageIcon down_arrow_pic = new ImageIcon("./images/down_arrow.png");
		JButton moveDown_button = new JButton(lang.down, down_arrow_pic);
		moveDown_button.setMinimumSize(new Dimension(91, 30));
		moveDown_button.addActionListener(this);
		moveDown_button.setActionCommand("moveVideoDownDVD");
		moveDown_button.setToolTipText(lang.moveVideoDownToolTip);
		
		JButton merge_button = new JButton(lang.createDVD);
		merge_button.setFont(merge_button.getFont().deriveFont(Font.BOLD));
		merge_button.setMinimumSize(new Dimension(77, 30));
		merge_button.addActionListener(this);
		merge_button.setToolTipText(lang.createDVDButtonToolTip);
		merge_button.setActionCommand("createDVD");
		
		JButton cancel_button = new JButton(lang.cancel);
		cancel_button.setFont(cancel_button.getFont().deriveFont(Font.BOLD));
		cancel_button.setMinimumSize(new Dimension(77, 30));
		cancel_button.addActionListener(this);
		cancel_button.setToolTipText(lang.cancel);
		cancel_button.setActionCommand("createDVDCancel");
		
		JButton removeAVIFile_button = new JButton(lang.remove);
		removeAVIFile_button.setFont(removeAVIFile_button.getFont().deriveFont(Font.BOLD));
		removeAVIFile_button.setMinimumSize(new Dimension(85, 30));
		removeAVIFile_button.addActionListener(this);
		removeAVIFile_button.setToolTipText(lang.removeSelectedVideoButtonToolTip);
		removeAVIFile_button.setActionCommand("removeCreateDVD");
		
		JButton clearAll = new JButton(lang.clear);
		clearAll.setFont(clearAll.getFont().deriveFont(Font.BOLD));
		clearAll.setMinimumSize(new Dimension(77, 30));
		clearAll.addActionListener(this);
		clearAll.setToolTipText(lang.removeAllVideosButtonToolTip);
		clearAll.setActionCommand("clearCreateDVD");

		moveButtons1.add(Box.createRigidArea(new Dimension(5, 0)));
		moveButtons1.add(moveUp_button);
		moveButtons1.add(Box.createRigidArea(new Dimension(2, 0)));
		moveButtons1.add(moveDown_button);
		moveButtons1.add(Box.createRigidArea(new Dimension(5, 0)));
		moveButtons1.add(Box.createHorizontalGlue());
		moveButtons1.add(removeAVIFile_button);
		moveButtons1.add(Box.createRigidArea(new Dimension(2, 0)));
		moveButtons1.add(clearAll);
		moveButtons1.add(Box.createRigidArea(new Dimension(4, 0)));
		moveButtons1.add(cancel_button);
		moveButtons1.add(Box.createRigidArea(new Dimension(4, 0)));
		moveButtons1.add(merge_button);
		moveButtons1.add(Box.createRigidArea(new Dimension(5, 0)));

		JPanel infoPanel2 = new JPanel();
		infoPanel2.setLayout(new BoxLayout(infoPanel2, BoxLayout.X_AXIS));
		JLabel recommendedRate = new JLabel("");
		recommendedRate.setText(lang.createDVDToolInfoToolTip);
		infoPanel2.add(Box.createRigidArea(new Dimension(5, 0)));
		infoPanel2.add(recommendedRate);
		infoPanel2.add(Box.createRigidArea(new Dimension(5, 0)));
		
		JPanel infoPanel3 = new JPanel();
		infoPanel3.setLayout(new BoxLayout(infoPanel3, BoxLayout.X_AXIS));
		createDVDInfo = new JTextField();
		createDVDInfo.setToolTipText(lang.createDVDProcessInfo);
		createDVDInfo.setMaximumSize(new Dimension(8000, 50));
		createDVDInfo.setEditable(false);
		infoPanel3.add(Box.createRigidArea(new Dimension(5, 0)));
		infoPanel3.add(createDVDInfo);
		infoPanel3.add(Box.createRigidArea(new Dimension(5, 0)));
		
		topPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		topPanel.add(mergeTablePanel);
		topPanel.add(Box.createRigidArea(new Dimension(0, 2)));
		topPanel.add(infoPanel3);
		topPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		topPanel.add(moveButtons1);
		topPanel.add(Box.createRigidArea(new Dimension(0, 8)));
		topPanel.add(infoPanel2);
		topPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		
		JMenuBar menuBar = new JMenuBar();
		JMenu fileMenu = new JMenu(lang.file);
		JMenuItem selectFiles = new JMenuItem(lang.selectFiles);
		selectFiles.addActionListener(this);
		selectFiles.setActionCommand("selectCreateDVDToolFile");
		fileMenu.add(selectFiles);
		menuBar.add(fileMenu);
		
		createDVDToolFrame.setJMenuBar(menuBar);
        createDVDToolFrame.setContentPane(topPanel);
		createDVDToolFrame.setTitle("Create DVD Tool");
		createDVDToolFrame.setName("Create DVD Tool");
        // Pack before centering, because the offset below depends on the packed size.
        createDVDToolFrame.pack();
		createDVDToolFrame.setResizable(false);
		/* Center the frame over the main window */
		int y = (mainGUIFrame.getSize().height/2) - (createDVDToolFrame.getSize().height/2);
		// The centering uses the same half-difference offset as the merge tool, relative to the
		// main window's position.
		int x = (mainGUIFrame.getSize().width/2) - (createDVDToolFrame.getSize().width/2);
		createDVDToolFrame.setLocation(mainGUIFrame.getLocation().x + x, mainGUIFrame.getLocation().y + y);
        createDVDToolFrame.setVisible(true);
    }
	
}
