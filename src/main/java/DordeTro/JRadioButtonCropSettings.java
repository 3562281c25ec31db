/*
 * A radio button that carries a CropSettings value, which a handler can read from whichever button
 * is selected.
 */
package DordeTro;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JRadioButton;

public class JRadioButtonCropSettings extends JRadioButton
{
	 private static final long serialVersionUID = 1L;
	 private CropSettings cropSetting;
	
	 public JRadioButtonCropSettings() 
	 {
		 super();
	 }
	 
	public JRadioButtonCropSettings(Icon icon) 
	{
		super(icon);
	}

	public JRadioButtonCropSettings(Action action) 
	{
		super(action);
	}

	public JRadioButtonCropSettings(String text, CropSettings cropSetting) 
	{
		super(text);
		this.cropSetting = cropSetting;
	}

	public JRadioButtonCropSettings(Icon icon, boolean selected) 
	{
		super(icon, selected);
	}

	public JRadioButtonCropSettings(String text, boolean selected)
	{
		super(text, selected);
	}

	public JRadioButtonCropSettings(String text, Icon icon)
	{
		super(text, icon);
	}

	public JRadioButtonCropSettings(String text, Icon icon, boolean selected)
	{
		super(text, icon, selected);
	}
	
	/**
	 * Only the text-and-CropSettings constructor sets this value. Every other constructor leaves
	 * it null, so this returns null for those buttons.
	 */
	public CropSettings getCropSettings()
	{
		return cropSetting;
    }

}
