package DordeTro;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.awt.event.ComponentListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeListener;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionListener;

/**
 * This class acts as the listener for the widgets it creates. The buttons and the settings frame
 * report back to this object through the interfaces it implements.
 */
public class VidPlayer implements ActionListener, WindowListener, ComponentListener, PropertyChangeListener, ItemListener, ChangeListener, ListSelectionListener, MouseListener, KeyListener
{
		private JTextField bitrateField;
		private JTextField widthField;
		private JComboBox fpsCombo;
		private JComboBox turboCombo;
		private JComboBox chromaMotionCombo;
		private JComboBox chromaOptCombo;
		private JComboBox motionEstCombo;
		private JComboBox vhqCombo;
		private JComboBox bvhqCombo;
		private JComboBox twoPassCombo;		
		private JComboBox trellisCombo;
		private JComboBox gmcCombo;
		private JComboBox qpelCombo;
		private JComboBox hqacCombo;
		private JComboBox quantypeCombo;
		private JComboBox lumiMaskCombo;
		public Language lang = new Language();
		private DordeTroJFrame mainGUIFrame;
		/**
		 * Replaced on every call to showCustomXvidSettings, so it always refers to the most
		 * recently built frame.
		 */
		private DordeTroJFrame xvidCustomFrame;
		/**
		 * Builds and shows a new settings frame on every call. Each call replaces the field and
		 * combo references, so later reads see only the latest frame. mainGUIFrame must be set
		 * beforehand, since it is used for disabling and positioning.
		 */
		public void showCustomXvidSettings()
		{
			// One adapter is shared by both text fields and casts the event source to JTextField,
			// so it must only be attached to text fields. Selecting again on release keeps the
			// whole text selected after the click has placed the caret.
			MouseAdapter mouseAdapter = new MouseAdapter()
	        {
	            public void mouseClicked(MouseEvent e)
	            {
                    ((JTextField)e.getSource()).selectAll();
	            }
	            	public void mouseReleased(MouseEvent e)
	            	{
	            	    ((JTextField)e.getSource()).selectAll();
	            	}	     
	        };  		
			// The main frame is disabled so the settings frame takes all input, as a modal dialog
			// would. It stays disabled until something calls setEnabled(true) on it. Only its
			// always-on-top flag is toggled back here.
			mainGUIFrame.setAlwaysOnTop(true);
			mainGUIFrame.setEnabled(false);
			mainGUIFrame.setAlwaysOnTop(false);
			xvidCustomFrame = new DordeTroJFrame("Xvid Custom Settings");
			// The name lets a listener that receives events from several windows tell this frame
			// apart by getName().
			xvidCustomFrame.setName("xvidSettings");
			// Closing from the title bar does nothing by itself. The close must be handled in
			// windowClosing on this object, or the main frame is left disabled with no way back.
			xvidCustomFrame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
			// Keeps the settings frame above the disabled main frame so it can't be hidden behind
			// a window that no longer reacts.
			xvidCustomFrame.setAlwaysOnTop(true);
		    // Window events from this frame go to this object, the same listener the class
		    // registers, which is why the close button can be handled there.
		    xvidCustomFrame.addWindowListener(this);
		    JPanelY contentPane = new JPanelY();

			JPanel bitratePanel = new JPanel();
			bitratePanel.setLayout(new BoxLayout(bitratePanel, BoxLayout.X_AXIS));
			// Every row uses LEFT_ALIGNMENT. The vertical stack lines children up by alignmentX,
			// and mixing values would shift rows against each other.
			bitratePanel.setAlignmentX(Component.LEFT_ALIGNMENT);
			JLabelBold bitrateLabel = new JLabelBold(lang.bitrateLabel);
			bitrateField = new JTextField();
			// Free text with 1200 as the starting value. Nothing stops non-numeric input from
			// being typed here.
			bitrateField.setText("1200");
			bitrateField.setPreferredSize(new Dimension(100, 20));
			// BoxLayout stretches a component up to its maximum size, so capping it stops the
			// field from widening to fill the row.
			bitrateField.setMaximumSize(new Dimension(100, 20));
			
		    JButton calcButton = new JButton("Calc.");
		    calcButton.addActionListener(this);
		    // actionPerformed on this object receives this command string, so renaming it means
		    // changing the matching check there too. The same goes for "confirmXvid" and
		    // "cancelXvid".
		    calcButton.setActionCommand("bitrateCalc");
		    calcButton.setToolTipText("Opens bitrate calculator to help you calculate the required bitrate");
		    
			bitrateField.addMouseListener(mouseAdapter);

			bitrateField.setToolTipText(lang.outputVideoBitrate);
			// Each row follows the same spacing: 10 px at the outer edges and 5 px between label,
			// control and hint.
			bitratePanel.add(Box.createRigidArea(new Dimension(10, 0)));
			bitratePanel.add(bitrateLabel);
			bitratePanel.add(Box.createRigidArea(new Dimension(5, 0)));
			bitratePanel.add(bitrateField);
			bitratePanel.add(Box.createRigidArea(new Dimension(5, 0)));
		    bitratePanel.add(calcButton);
			bitratePanel.add(Box.createRigidArea(new Dimension(5, 0)));
            bitratePanel.add(new JLabel("(Use calculator if you are not sure)"));
			bitratePanel.add(Box.createRigidArea(new Dimension(10, 0)));

			JPanel widthPanel = new JPanel();
			widthPanel.setLayout(new BoxLayout(widthPanel, BoxLayout.X_AXIS));
			widthPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
			JLabelBold widthLabel = new JLabelBold(lang.outputVideoWidth);
			widthField = new JTextField();
			widthField.setText("720");
			widthField.setPreferredSize(new Dimension(100, 20));
			widthField.setMaximumSize(new Dimension(100, 20));
			widthField.addMouseListener(mouseAdapter);
			widthField.setToolTipText(lang.outputVideoWidth);
			widthPanel.add(Box.createRigidArea(new Dimension(10, 0)));
			widthPanel.add(widthLabel);
			widthPanel.add(Box.createRigidArea(new Dimension(5, 0)));
			widthPanel.add(widthField);
			widthPanel.add(Box.createRigidArea(new Dimension(5, 0)));
            // For example, the default 720 is 45 x 16, so it is already a multiple of 16.
            widthPanel.add(new JLabel("(Will be rounded to nearest multiple of 16)"));
			widthPanel.add(Box.createRigidArea(new Dimension(10, 0)));

			JPanel fpsPanel = new JPanel();
			fpsPanel.setLayout(new BoxLayout(fpsPanel, BoxLayout.X_AXIS));
			fpsPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
			JLabelBold fpsLabel = new JLabelBold(lang.calcFramerate);
			DefaultComboBoxModel fpsModel = new DefaultComboBoxModel();
			fpsCombo = new JComboBox(fpsModel);
			fpsModel.addElement("25");
			fpsModel.addElement("23.976");
			fpsModel.addElement("29.97");
			// Index 0 selects "25".
			fpsCombo.setSelectedIndex(0);
			fpsCombo.setPreferredSize(new Dimension(70, 20));
			fpsCombo.setMaximumSize(new Dimension(70, 20));
			fpsCombo.setToolTipText("Output video framerate");
			fpsPanel.add(Box.createRigidArea(new Dimension(10, 0)));
			fpsPanel.add(fpsLabel);
			fpsPanel.add(Box.createRigidArea(new Dimension(5, 0)));
			fpsPanel.add(fpsCombo);
			fpsPanel.add(Box.createRigidArea(new Dimension(5, 0)));
			// The hint shows the exact fractions behind the two rounded NTSC rates.
			fpsPanel.add(new JLabel("(24000/1001 = 23.976, 30000/1001 = 29.97)"));
			fpsPanel.add(Box.createRigidArea(new Dimension(10, 0)));

			JPanel chromaMotionPanel = new JPanel();
			chromaMotionPanel.setLayout(new BoxLayout(chromaMotionPanel, BoxLayout.X_AXIS));
			chromaMotionPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
			JLabelBold chromaMotionLabel = new JLabelBold("Chroma motion estimation");
			DefaultComboBoxModel chromaMotionModel = new DefaultComboBoxModel();
			chromaMotionCombo = new JComboBox(chromaMotionModel);
			chromaMotionModel.addElement("On");
			chromaMotionModel.addElement("Off");
			chromaMotionCombo.setSelectedIndex(0);
			chromaMotionCombo.setPreferredSize(new Dimension(45, 20));
			chromaMotionCombo.setMaximumSize(new Dimension(45, 20));
			chromaMotionCombo.setToolTipText("Enable/disable chroma motion, recommended on");
			chromaMotionPanel.add(Box.createRigidArea(new Dimension(10, 0)));
			chromaMotionPanel.add(chromaMotionLabel);
			chromaMotionPanel.add(Box.createRigidArea(new Dimension(5, 0)));
			chromaMotionPanel.add(chromaMotionCombo);
			chromaMotionPanel.add(Box.createRigidArea(new Dimension(5, 0)));
			chromaMotionPanel.add(new JLabel("(On=recommended)"));
			chromaMotionPanel.add(Box.createRigidArea(new Dimension(10, 0)));

			JPanel chromaOptPanel = new JPanel();
			chromaOptPanel.setLayout(new BoxLayout(chromaOptPanel, BoxLayout.X_AXIS));
			chromaOptPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
			JLabelBold chromaOptLabel = new JLabelBold("Chroma motion optimization");
			DefaultComboBoxModel chromaOptModel = new DefaultComboBoxModel();
			chromaOptCombo = new JComboBox(chromaOptModel);
			chromaOptModel.addElement("On");
			chromaOptModel.addElement("Off");
			chromaOptCombo.setSelectedIndex(0);
			chromaOptCombo.setPreferredSize(new Dimension(45, 20));
			chromaOptCombo.setMaximumSize(new Dimension(45, 20));
			chromaOptCombo.setToolTipText("Enable/disable chroma optimization, recommended on");
			chromaOptPanel.add(Box.createRigidArea(new Dimension(10, 0)));
			chromaOptPanel.add(chromaOptLabel);
			chromaOptPanel.add(Box.createRigidArea(new Dimension(5, 0)));
			chromaOptPanel.add(chromaOptCombo);
			chromaOptPanel.add(Box.createRigidArea(new Dimension(5, 0)));
			chromaOptPanel.add(new JLabel("(On=recommended)"));
			chromaOptPanel.add(Box.createRigidArea(new Dimension(10, 0)));

			JPanel motionEstPanel = new JPanel();
			motionEstPanel.setLayout(new BoxLayout(motionEstPanel, BoxLayout.X_AXIS));
			motionEstPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
			JLabelBold motionEstLabel = new JLabelBold("Motion estimation mode");
			DefaultComboBoxModel motionEstModel = new DefaultComboBoxModel();
			motionEstCombo = new JComboBox(motionEstModel);
			motionEstModel.addElement("1");
			motionEstModel.addElement("2");
			motionEstModel.addElement("3");
			motionEstModel.addElement("4");
			motionEstModel.addElement("5");
			motionEstModel.addElement("6");
			// The index is zero-based, so 5 selects "6". The defaults below depend on the order
			// the elements are added.
			motionEstCombo.setSelectedIndex(5);
			motionEstCombo.setPreferredSize(new Dimension(45, 20));
			motionEstCombo.setMaximumSize(new Dimension(45, 20));
			motionEstCombo.setToolTipText("Motion estimation mode, not lower than 6 recommended");
			motionEstPanel.add(Box.createRigidArea(new Dimension(10, 0)));
			motionEstPanel.add(motionEstLabel);
			motionEstPanel.add(Box.createRigidArea(new Dimension(5, 0)));
			motionEstPanel.add(motionEstCombo);
			motionEstPanel.add(Box.createRigidArea(new Dimension(5, 0)));
			motionEstPanel.add(new JLabel("(Recommended to not go lower than 6)"));
			motionEstPanel.add(Box.createRigidArea(new Dimension(10, 0)));

			JPanel vhqPanel = new JPanel();
			vhqPanel.setLayout(new BoxLayout(vhqPanel, BoxLayout.X_AXIS));
			vhqPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
			JLabelBold vhqLabel = new JLabelBold("VHQ");
			DefaultComboBoxModel vhqModel = new DefaultComboBoxModel();
			vhqCombo = new JComboBox(vhqModel);
			vhqModel.addElement("0");
			vhqModel.addElement("1");
			vhqModel.addElement("2");
			vhqModel.addElement("3");
			vhqModel.addElement("4");
			// Index 4 selects "4", the highest VHQ entry.
			vhqCombo.setSelectedIndex(4);
			vhqCombo.setPreferredSize(new Dimension(45, 20));
			vhqCombo.setMaximumSize(new Dimension(45, 20));
			vhqCombo.setToolTipText("VHQ, higher is better");
			vhqPanel.add(Box.createRigidArea(new Dimension(10, 0)));
			vhqPanel.add(vhqLabel);
			vhqPanel.add(Box.createRigidArea(new Dimension(5, 0)));
			vhqPanel.add(vhqCombo);
			vhqPanel.add(Box.createRigidArea(new Dimension(5, 0)));
			vhqPanel.add(new JLabel("(Higher=better)"));
			vhqPanel.add(Box.createRigidArea(new Dimension(10, 0)));

			JPanel bvhqPanel = new JPanel();
			bvhqPanel.setLayout(new BoxLayout(bvhqPanel, BoxLayout.X_AXIS));
			bvhqPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
			JLabelBold bvhqLabel = new JLabelBold("B-frames VHQ");
			DefaultComboBoxModel bvhqModel = new DefaultComboBoxModel();
			bvhqCombo = new JComboBox(bvhqModel);
			bvhqModel.addElement("0");
			bvhqModel.addElement("1");
			// Index 1 selects "1", which turns VHQ on for B-frames.
			bvhqCombo.setSelectedIndex(1);
			bvhqCombo.setPreferredSize(new Dimension(45, 20));
			bvhqCombo.setMaximumSize(new Dimension(45, 20));
			bvhqCombo.setToolTipText("VHQ for B-Frames, 1=yes, 0=no.");
			bvhqPanel.add(Box.createRigidArea(new Dimension(10, 0)));
			bvhqPanel.add(bvhqLabel);
			bvhqPanel.add(Box.createRigidArea(new Dimension(5, 0)));
			bvhqPanel.add(bvhqCombo);
			bvhqPanel.add(Box.createRigidArea(new Dimension(10, 0)));

			JPanel trellisPanel = new JPanel();
			trellisPanel.setLayout(new BoxLayout(trellisPanel, BoxLayout.X_AXIS));
			trellisPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
			JLabelBold trellisLabel = new JLabelBold("Trellis quantization");
			DefaultComboBoxModel trellisModel = new DefaultComboBoxModel();
			trellisCombo = new JComboBox(trellisModel);
			trellisModel.addElement("On");
			trellisModel.addElement("Off");
			trellisCombo.setSelectedIndex(0);
			trellisCombo.setPreferredSize(new Dimension(45, 20));
			trellisCombo.setMaximumSize(new Dimension(45, 20));
			trellisCombo.setToolTipText("Trellis quantization, decreases filesize recommended on");
			trellisPanel.add(Box.createRigidArea(new Dimension(10, 0)));
			trellisPanel.add(trellisLabel);
			trellisPanel.add(Box.createRigidArea(new Dimension(5, 0)));
			trellisPanel.add(trellisCombo);
			trellisPanel.add(Box.createRigidArea(new Dimension(5, 0)));
			trellisPanel.add(new JLabel("(On=recommended)"));
			trellisPanel.add(Box.createRigidArea(new Dimension(10, 0)));

			JPanel gmcPanel = new JPanel();
			gmcPanel.setLayout(new BoxLayout(gmcPanel, BoxLayout.X_AXIS));
			gmcPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
			JLabelBold gmcLabel = new JLabelBold("Global motion compensation");
			DefaultComboBoxModel gmcModel = new DefaultComboBoxModel();
			gmcCombo = new JComboBox(gmcModel);
			gmcModel.addElement("On");
			gmcModel.addElement("Off");
			gmcCombo.setSelectedIndex(0);
			gmcCombo.setPreferredSize(new Dimension(45, 20));
			gmcCombo.setMaximumSize(new Dimension(45, 20));
			gmcCombo.setToolTipText("Global motion compensation, recommended on for action or high motion movies, slows down encoding");
			gmcPanel.add(Box.createRigidArea(new Dimension(10, 0)));
			gmcPanel.add(gmcLabel);
			gmcPanel.add(Box.createRigidArea(new Dimension(5, 0)));
			gmcPanel.add(gmcCombo);
			gmcPanel.add(Box.createRigidArea(new Dimension(5, 0)));
			gmcPanel.add(new JLabel("(On=recommended)"));
			gmcPanel.add(Box.createRigidArea(new Dimension(10, 0)));

			JPanel qpelPanel = new JPanel();
			qpelPanel.setLayout(new BoxLayout(qpelPanel, BoxLayout.X_AXIS));
			qpelPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
			JLabelBold qpelLabel = new JLabelBold("Quarter pixel");
			DefaultComboBoxModel qpelModel = new DefaultComboBoxModel();
			qpelCombo = new JComboBox(qpelModel);
			qpelModel.addElement("On");
			qpelModel.addElement("Off");
			qpelCombo.setSelectedIndex(0);
			qpelCombo.setPreferredSize(new Dimension(45, 20));
			qpelCombo.setMaximumSize(new Dimension(45, 20));
			qpelCombo.setToolTipText("Quarter pixel, recommended on, slows down encoding");
			qpelPanel.add(Box.createRigidArea(new Dimension(10, 0)));
			qpelPanel.add(qpelLabel);
			qpelPanel.add(Box.createRigidArea(new Dimension(5, 0)));
			qpelPanel.add(qpelCombo);
			qpelPanel.add(Box.createRigidArea(new Dimension(5, 0)));
			qpelPanel.add(new JLabel("(On=recommended)"));
			qpelPanel.add(Box.createRigidArea(new Dimension(10, 0)));

			JPanel hqacPanel = new JPanel();
			hqacPanel.setLayout(new BoxLayout(hqacPanel, BoxLayout.X_AXIS));
			hqacPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
			JLabelBold hqacLabel = new JLabelBold("High Quality AC coefficient prediction");
			DefaultComboBoxModel hqacModel = new DefaultComboBoxModel();
			hqacCombo = new JComboBox(hqacModel);
			hqacModel.addElement("On");
			hqacModel.addElement("Off");
			hqacCombo.setSelectedIndex(0);
			hqacCombo.setPreferredSize(new Dimension(45, 20));
			hqacCombo.setMaximumSize(new Dimension(45, 20));
			hqacCombo.setToolTipText("High Quality AC coefficient prediction, recommended on.");
			hqacPanel.add(Box.createRigidArea(new Dimension(10, 0)));
			hqacPanel.add(hqacLabel);
			hqacPanel.add(Box.createRigidArea(new Dimension(5, 0)));
			hqacPanel.add(hqacCombo);
			hqacPanel.add(Box.createRigidArea(new Dimension(10, 0)));

			JPanel quantypePanel = new JPanel();
			quantypePanel.setLayout(new BoxLayout(quantypePanel, BoxLayout.X_AXIS));
			quantypePanel.setAlignmentX(Component.LEFT_ALIGNMENT);
			JLabelBold quantypeLabel = new JLabelBold("Quantization type");
			DefaultComboBoxModel quantypeModel = new DefaultComboBoxModel();
			quantypeCombo = new JComboBox(quantypeModel);
			quantypeModel.addElement("mpeg");
			quantypeModel.addElement("h263");
			quantypeCombo.setSelectedIndex(0);
			quantypeCombo.setPreferredSize(new Dimension(60, 20));
			quantypeCombo.setMaximumSize(new Dimension(60, 20));
			quantypeCombo.setToolTipText("mpeg for movie, h263 for TV Shows...");
			quantypePanel.add(Box.createRigidArea(new Dimension(10, 0)));
			quantypePanel.add(quantypeLabel);
			quantypePanel.add(Box.createRigidArea(new Dimension(5, 0)));
			quantypePanel.add(quantypeCombo);
			quantypePanel.add(Box.createRigidArea(new Dimension(5, 0)));
			quantypePanel.add(new JLabel("(mpeg for movie, h263 for series...)"));
			quantypePanel.add(Box.createRigidArea(new Dimension(10, 0)));

			JPanel lumiMaskPanel = new JPanel();
			lumiMaskPanel.setLayout(new BoxLayout(lumiMaskPanel, BoxLayout.X_AXIS));
			lumiMaskPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
			JLabelBold lumiMaskLabel = new JLabelBold("Lumi mask");
			DefaultComboBoxModel lumiMaskModel = new DefaultComboBoxModel();
			lumiMaskCombo = new JComboBox(lumiMaskModel);
			lumiMaskModel.addElement("On");
			lumiMaskModel.addElement("Off");
			// Index 1 is "Off", so lumi mask starts off, unlike the other On/Off rows, which start
			// on.
			lumiMaskCombo.setSelectedIndex(1);
			lumiMaskCombo.setPreferredSize(new Dimension(45, 20));
			lumiMaskCombo.setMaximumSize(new Dimension(45, 20));
			lumiMaskCombo.setToolTipText("Lumi mask");
			lumiMaskPanel.add(Box.createRigidArea(new Dimension(10, 0)));
			lumiMaskPanel.add(lumiMaskLabel);
			lumiMaskPanel.add(Box.createRigidArea(new Dimension(5, 0)));
			lumiMaskPanel.add(lumiMaskCombo);
			lumiMaskPanel.add(Box.createRigidArea(new Dimension(10, 0)));

			JPanel turboPanel = new JPanel();
			turboPanel.setLayout(new BoxLayout(turboPanel, BoxLayout.X_AXIS));
			turboPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
			JLabelBold turboLabel = new JLabelBold("Turbo");
			DefaultComboBoxModel turboModel = new DefaultComboBoxModel();
			turboCombo = new JComboBox(turboModel);
			turboModel.addElement("1st Pass Only");
			turboModel.addElement("Always On");
			turboModel.addElement("Always Off");
			// Index 0 selects "1st Pass Only".
			turboCombo.setSelectedIndex(0);
			turboCombo.setPreferredSize(new Dimension(90, 20));
			turboCombo.setMaximumSize(new Dimension(90, 20));
			turboCombo.setToolTipText("Turbo speeds up encoding but lowers quality recommended on for first pass only");
			turboPanel.add(Box.createRigidArea(new Dimension(10, 0)));
			turboPanel.add(turboLabel);
			turboPanel.add(Box.createRigidArea(new Dimension(5, 0)));
			turboPanel.add(turboCombo);
			turboPanel.add(Box.createRigidArea(new Dimension(10, 0)));

			JPanel twoPassPanel = new JPanel();
			twoPassPanel.setLayout(new BoxLayout(twoPassPanel, BoxLayout.X_AXIS));
			twoPassPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
			JLabelBold twoPassLabel = new JLabelBold("Two Pass Encoding");
			DefaultComboBoxModel twoPassModel = new DefaultComboBoxModel();
			twoPassCombo = new JComboBox(twoPassModel);
			// The entries are localized strings, so their text changes with the language. Index 0
			// is the yes entry and starts selected.
			twoPassModel.addElement(lang.yes);
			twoPassModel.addElement(lang.no);
			twoPassCombo.setSelectedIndex(0);
			twoPassCombo.setPreferredSize(new Dimension(90, 20));
			twoPassCombo.setMaximumSize(new Dimension(90, 20));
			twoPassCombo.setToolTipText("Two pass encoding, recommended for much better quality");
			twoPassPanel.add(Box.createRigidArea(new Dimension(10, 0)));
			twoPassPanel.add(twoPassLabel);
			twoPassPanel.add(Box.createRigidArea(new Dimension(5, 0)));
			twoPassPanel.add(twoPassCombo);
			twoPassPanel.add(Box.createRigidArea(new Dimension(10, 0)));

			JPanel buttonPanel = new JPanel();
			buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
			buttonPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
			JButton confirmButton = new JButton(lang.confirm);
		    confirmButton.addActionListener(this);
		    confirmButton.setActionCommand("confirmXvid");
		    confirmButton.setToolTipText("Confirm custom Xvid settings");
		    JButton cancelButton = new JButton(lang.cancel);
		    cancelButton.addActionListener(this);
		    cancelButton.setActionCommand("cancelXvid");
		    cancelButton.setToolTipText("Cancel settings and encoding");
			buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
			// Glue on both sides keeps the two buttons centred as a pair when the row is wider
			// than they are.
			buttonPanel.add(Box.createHorizontalGlue());
			buttonPanel.add(confirmButton);
			buttonPanel.add(Box.createRigidArea(new Dimension(5, 0)));
			buttonPanel.add(cancelButton);
			buttonPanel.add(Box.createHorizontalGlue());
			buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));

			contentPane.add(Box.createRigidArea(new Dimension(0,10)));
			contentPane.add(bitratePanel);
			contentPane.add(Box.createRigidArea(new Dimension(0,5)));
			contentPane.add(widthPanel);
			contentPane.add(Box.createRigidArea(new Dimension(0,5)));
			contentPane.add(fpsPanel);
			contentPane.add(Box.createRigidArea(new Dimension(0,5)));
			contentPane.add(chromaMotionPanel);
			contentPane.add(Box.createRigidArea(new Dimension(0,5)));
			contentPane.add(chromaOptPanel);
			contentPane.add(Box.createRigidArea(new Dimension(0,5)));
			contentPane.add(motionEstPanel);
			contentPane.add(Box.createRigidArea(new Dimension(0,5)));
			contentPane.add(vhqPanel);
			contentPane.add(Box.createRigidArea(new Dimension(0,5)));
			contentPane.add(bvhqPanel);
			contentPane.add(Box.createRigidArea(new Dimension(0,5)));
			contentPane.add(trellisPanel);
			contentPane.add(Box.createRigidArea(new Dimension(0,5)));
			contentPane.add(gmcPanel);
			contentPane.add(Box.createRigidArea(new Dimension(0,5)));
			contentPane.add(qpelPanel);
			contentPane.add(Box.createRigidArea(new Dimension(0,5)));
			contentPane.add(hqacPanel);
			contentPane.add(Box.createRigidArea(new Dimension(0,5)));
			contentPane.add(quantypePanel);
			contentPane.add(Box.createRigidArea(new Dimension(0,5)));
			contentPane.add(lumiMaskPanel);
			contentPane.add(Box.createRigidArea(new Dimension(0,5)));
			contentPane.add(turboPanel);
			contentPane.add(Box.createRigidArea(new Dimension(0,5)));
			contentPane.add(twoPassPanel);
			// A larger 20 px gap sets the buttons apart from the settings rows.
			contentPane.add(Box.createRigidArea(new Dimension(0,20)));	

			contentPane.add(buttonPanel);
			contentPane.add(Box.createRigidArea(new Dimension(0,10)));	
			// pack() must run before the offsets below are computed, because the frame has no real
			// size until it is packed.
			xvidCustomFrame.setContentPane(contentPane);
			xvidCustomFrame.setTitle("Xvid Custom Settings");
			xvidCustomFrame.pack();
			// Called after pack(), so the packed size stays fixed and the user cannot resize it.
			xvidCustomFrame.setResizable(false);
			// Centres the settings frame over the main frame. For example, a main frame of 800x600
			// and a packed frame of 400x500 give xOffset 200 and yOffset 50. If the settings frame
			// is larger than the main frame, the offsets go negative and it sits up and left of
			// the main frame's corner.
			int yOffset = mainGUIFrame.getSize().height/2 - xvidCustomFrame.getSize().height/2;
			int xOffset = mainGUIFrame.getSize().width/2 - xvidCustomFrame.getSize().width/2;
			xvidCustomFrame.setLocation(mainGUIFrame.getLocation().x + xOffset, mainGUIFrame.getLocation().y + yOffset);
			// Shown last, after it has been sized and positioned, so it appears in its final
			// place.
			xvidCustomFrame.setVisible(true);
		}
}
