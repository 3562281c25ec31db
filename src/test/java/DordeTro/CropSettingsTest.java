package DordeTro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class CropSettingsTest {

	/**
	 * A job file keeps a crop as its "W:H:X:Y" text plus the uncropped size, and ConvertingJob
	 * builds the crop again from those three values; the sides follow from W:H:X:Y.
	 */
	@Test
	public void cropSurvivesTheJobFileValuesAndGivesItsSides() {
		CropSettings crop = new CropSettings("720:432:0:72", 720, 576);
		crop.setCropSettings(8, 16, 70, 74);
		assertEquals("696:432:8:70", crop.toString());

		CropSettings readBack = new CropSettings(crop.toString(), crop.getUnCroppedWidth(), crop.getUnCroppedHeight());
		assertEquals(8, readBack.getCropLeft());
		assertEquals(16, readBack.getCropRight());
		assertEquals(70, readBack.getCropTop());
		assertEquals(74, readBack.getCropBottom());
		assertEquals(crop.toStringNice(), readBack.toStringNice());

		// "no crop" is written as null, which the job reader turns back into no crop
		assertNull(new CropSettings("0:0:0:0", 0, 0).toString());
		assertNull(new CropSettings((CropSettings) null).toString());
	}
}
