package DordeTro;

/**
 * A crop of a video frame in mplayer's terms: the kept area is cropWidth by cropHeight pixels,
 * starting cropX pixels from the left and cropY pixels from the top of an unCroppedWidth by
 * unCroppedHeight frame. The pixels cut from each side follow from these:
 * left = cropX, top = cropY, right = unCroppedWidth - cropWidth - cropX,
 * bottom = unCroppedHeight - cropHeight - cropY.
 * A crop whose width or height is 0 (such as "0:0:0:0") stands for "no crop".
 */
public class CropSettings
{
	private int cropWidth;
	private int cropHeight;
	private int cropX;
	private int cropY;
	private int unCroppedWidth;
	private int unCroppedHeight;

	/**
	 * crop is mplayer's crop text "W:H:X:Y", e.g. "720:432:0:72" for a 720x576 frame. The four
	 * parts must be integer text.
	 */
	public CropSettings(String crop, int unCroppedWidth, int unCroppedHeight)
	{
		String[] parts = crop.split(":");
		cropWidth = Integer.parseInt(parts[0].trim());
		cropHeight = Integer.parseInt(parts[1].trim());
		cropX = Integer.parseInt(parts[2].trim());
		cropY = Integer.parseInt(parts[3].trim());
		this.unCroppedWidth = unCroppedWidth;
		this.unCroppedHeight = unCroppedHeight;
	}

	/**
	 * A copy of the given crop. null gives "no crop": every value 0.
	 */
	public CropSettings(CropSettings cropSettings)
	{
		if (cropSettings != null)
		{
			cropWidth = cropSettings.cropWidth;
			cropHeight = cropSettings.cropHeight;
			cropX = cropSettings.cropX;
			cropY = cropSettings.cropY;
			unCroppedWidth = cropSettings.unCroppedWidth;
			unCroppedHeight = cropSettings.unCroppedHeight;
		}
	}

	/**
	 * Whether a part of the frame is kept at all; "0:0:0:0" is the "no crop" setting.
	 */
	private boolean isCrop()
	{
		return cropWidth > 0 && cropHeight > 0;
	}

	/**
	 * Sets the crop from the pixels cut from each side of the uncropped frame. Argument order is
	 * left, right, top, bottom.
	 */
	public void setCropSettings(int left, int right, int top, int bottom)
	{
		cropX = left;
		cropY = top;
		cropWidth = unCroppedWidth - left - right;
		cropHeight = unCroppedHeight - top - bottom;
	}

	public int getCropLeft()
	{
		return cropX;
	}

	public int getCropRight()
	{
		return unCroppedWidth - cropWidth - cropX;
	}

	public int getCropTop()
	{
		return cropY;
	}

	public int getCropBottom()
	{
		return unCroppedHeight - cropHeight - cropY;
	}

	/**
	 * The width of the kept area.
	 */
	public int getCropWidth()
	{
		return cropWidth;
	}

	/**
	 * The height of the kept area.
	 */
	public int getCropHeight()
	{
		return cropHeight;
	}

	public int getUnCroppedWidth()
	{
		return unCroppedWidth;
	}

	public int getUnCroppedHeight()
	{
		return unCroppedHeight;
	}

	/**
	 * mplayer's crop text "W:H:X:Y", which the constructor reads back. null when there is no crop.
	 */
	@Override
	public String toString()
	{
		if (!isCrop())
		{
			return null;
		}
		return cropWidth + ":" + cropHeight + ":" + cropX + ":" + cropY;
	}

	/**
	 * The kept size and the cut from each side for labels, e.g.
	 * "720x432 (left 0, right 0, top 72, bottom 72)". null when there is no crop.
	 */
	public String toStringNice()
	{
		if (!isCrop())
		{
			return null;
		}
		return cropWidth + "x" + cropHeight + " (left " + getCropLeft() + ", right " + getCropRight() + ", top "
				+ getCropTop() + ", bottom " + getCropBottom() + ")";
	}
}
