/*
 * Checks ConversionProfile and ConvertingJob directly, without starting the player. The tests
 * cover which executable each profile resolves to, output extensions, the codec-to-fourcc table,
 * pass flags, and the scale and pad arithmetic for device frames. A final test writes a job file
 * into jobs/ and reads it back. ffmpegProfile builds the FFMPEG General profile that two of the
 * tests share.
 */
package DordeTro;

import static DordeTro.ConversionProfile.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

/** The rules the conversion jobs rest on: encoder choice, flags, frame arithmetic, job files. */
public class ConversionProfileTest {

	/**
	 * The expected paths are relative strings, compared as text; no file is opened.
	 */
	private static final String MENCODER_EXE = "./resources/mplayer/mencoder.exe";
	private static final String FFMPEG_EXE = "./resources/ffmpeg/ffmpeg.exe";

	/** ffmpeg encodes the iPod and PSP MPEG-4, wmv and FFMPEG profiles, mencoder all others. */
	@Test
	public void eachProfilePicksItsEncoderAndContainer() {
		// Walks every profile index from 0 to NO_OF_PROFILES - 1; MP4_MUXING is the one index not
		// checked.
		for (int q = 0; q < NO_OF_PROFILES; q++) {
			boolean ffmpeg = q == IPOD_AUTO_CUSTOM || q == PSP_AUTO_CUSTOM || q == WIN_MEDIA_CUSTOM || q == ZUNE
					|| q == FFMPEG;
			if (q != MP4_MUXING) {
				assertEquals(getStringProfileQuality(q), ffmpeg ? FFMPEG_EXE : MENCODER_EXE,
						new ConversionProfile(q, PROGRESSIVE, null).getProgram());
			}
		}
		// One-pass H.264 writes an avi and sets the MP4 mux flag.
		ConversionProfile h264 = new ConversionProfile(H264_1PASS, PROGRESSIVE, null);
		assertTrue(h264.getExtension().equals("avi") && h264.getMP4Mux());
		assertEquals("3gp", new ConversionProfile(PHONE_3GP, PROGRESSIVE, null).getExtension());
		assertEquals("mpg", new ConversionProfile(DVD, PROGRESSIVE, null).getExtension());

		ConversionProfile mjpeg = new ConversionProfile(MJPEG_GEN, PROGRESSIVE, null);
		// Turning mencoder off moves MJPEG to ffmpeg; the flags are read after the quality is set
		// again, and they must begin with the avi format.
		mjpeg.setMencoderSelected(false);
		assertEquals(FFMPEG_EXE, mjpeg.getProgram());
		mjpeg.setQualitySetting(MJPEG_GEN);
		assertTrue(mjpeg.getFirstPassVideoFlags().startsWith(" -f avi"));
		// The newest-build flag switches to ffmpeg_newest.exe, and the "matroska" format gives the
		// mkv extension.
		ConversionProfile ffmpeg = ffmpegProfile("matroska", true);
		assertEquals("./resources/ffmpeg/ffmpeg_newest.exe", ffmpeg.getProgram());
		assertEquals("mkv", ffmpeg.getExtension());
	}

	/** -ffourcc follows the codec's row in libavcodecVideo, "copy" included; copy takes no threads. */
	@Test
	public void fourccFollowsTheCodecRow() {
		// Equal lengths mean every codec row has a fourcc entry at the same index.
		assertEquals(libavcodecVideo.length, videoCodecFfourcc.length);
		ConversionProfile p = new ConversionProfile(MENCODER, PROGRESSIVE, null);
		// flv maps to an empty fourcc, and the loop checks each pair in turn on one profile.
		String[][] expected = { { "flv", "" }, { "h261", "H261" }, { "h263p", "ILVR" }, { "mjpeg", "MJPG" },
				{ "mpeg4", "FMP4" }, { "wmv2", "WMV2" }, { "zmbv", "ZMBV" } };
		for (String[] codec : expected) {
			p.changeVideoCodec(codec[0]);
			assertEquals(codec[0], codec[1], p.getFFourcc());
		}
	}

	/** Two-pass FFMPEG: the second pass writes over the first pass's file without asking. */
	@Test
	public void ffmpegSecondPassOverwritesTheFirstPassFile() {
		ConversionProfile p = ffmpegProfile("avi", false);
		p.setTwoPassEncoding(true);
		p.setQualitySetting(FFMPEG);
		assertTrue(p.getFirstPassVideoFlags().endsWith(" -pass 1"));
		// The second pass must end with -y so that ffmpeg replaces the first pass's file instead
		// of stopping to ask.
		assertTrue(p.getSecondPassVideoFlags().endsWith(" -pass 2 -y"));
	}

	/** Custom H.264: a chosen trellis reaches the pass that writes the video. */
	@Test
	public void customH264TrellisReachesTheWritingPass() {
		ConversionProfile p = new ConversionProfile(H264_CUSTOM, PROGRESSIVE, null);
		p.setH264CustomFlags(900, 6, 3, 250, "25", "all", 320, false, 2, true, "0.6");
		// The writing pass must carry 8x8dct and trellis=1, directly followed by -ofps 25, which
		// comes from the "25" argument.
		assertTrue(p.getSecondPassVideoFlags(), p.getSecondPassVideoFlags().contains(":8x8dct:trellis=1 -ofps 25"));
	}

	/** Device frames: the picture is scaled to the frame width and padded to its height. */
	@Test
	public void deviceFramesScaleAndPad() {
		// For example, PSP 720x400 scales to width 368 and height 368*400/720 = 204.4, which
		// becomes 204; padding of 2 + 2 gives 208.
		ConversionProfile psp = new ConversionProfile(PSP_AUTO_CUSTOM, PROGRESSIVE, null);
		psp.setPSPAutoScale(720, 400);
		assertEquals(" -s 368x204 -padtop 2 -padbottom 2", psp.getFFScale());
		ConversionProfile ipod = new ConversionProfile(IPOD_AUTO_CUSTOM, PROGRESSIVE, null);
		// 320x176 already fits the width and is only padded, 2 + 2 lines, to 180.
		ipod.setIpodAutoScale(320, 176);
		assertEquals(" -s 320x176 -padtop 2 -padbottom 2", ipod.getFFScale());
		ConversionProfile phone = new ConversionProfile(PHONE_3GP, PROGRESSIVE, null);
		// For 320x240: 176*240/320 = 132, padded 6 + 6 to 144.
		phone.set3GPAutoScale(320, 240);
		assertEquals(" -s 176x132 -padtop 6 -padbottom 6", phone.getFFScale());
		ConversionProfile phoneCif = new ConversionProfile(PHONE_3GP_CUSTOM, PROGRESSIVE, null);
		// The custom 3GP keeps 352x272 and pads 8 + 8 to 288.
		phoneCif.set3GPAutoScale(352, 272);
		assertEquals(" -s 352x272 -padtop 8 -padbottom 8", phoneCif.getFFScale());
		ConversionProfile dvd = new ConversionProfile(DVD, PROGRESSIVE, null);
		dvd.setDVDisPal(true);
		dvd.setScale(320, 176);
		// With PAL set, the 560-line picture is expanded to the 576-line frame.
		assertEquals("scale=720:560,expand=720:576,", dvd.getScale());
	}

	/** A job file gives back the job's profile, crop and video; a loaded job starts anew. */
	@Test
	public void jobFileIsReadBack() throws Exception {
		// The profile sets a deinterlace filter, an audio file, VOB output and a crop, so each can
		// be checked after the round trip.
		ConversionProfile p = new ConversionProfile(H264_1PASS, YADIF11, null);
		p.setSourceVideoToConvert("/videos/holiday.avi");
		p.setAudioFile("/videos/voice.mp3");
		p.setOutputToVob(true);
		p.setCrop("320:176:0:32");
		ConvertingJob job = new ConvertingJob(new CropSettings("320:176:0:32", 320, 240), p,
				new ClipObject(5, new File("/videos/holiday.avi")), ":::: holiday", 1, null);
		// The job is saved as disabled and finished; the reader must reset both.
		job.setJobEnabled(false);
		job.setJobFinished(true);
		// saveJob needs jobs/ to exist; mkdir does nothing if it is already there.
		new File("jobs").mkdir();
		assertTrue(job.saveJob(false));
		File file = new File("jobs/" + job.getJobPath());
		ConvertingJob read = new ConvertingJob(file, null);
		// The file is deleted at once so it does not show up in other tests that read jobs/.
		file.delete();
		assertEquals(job.getTitle(), read.getTitle());
		assertTrue(read.isJobEnabled() && !read.hasJobFinished());
		assertEquals("320:176:0:32", read.getCropSettings().toString());
		assertEquals("/videos/holiday.avi", read.getVideoToConvert().getVideoPath());
		ConversionProfile back = read.getConversionProfile();
		assertEquals(H264_1PASS, back.getQualitySetting());
		assertEquals(YADIF11, back.getVideoFilter());
		assertEquals("/videos/voice.mp3", back.getAudioFile());
		assertTrue(back.convertMpegToVob());
		// In the -vf chain the crop comes before yadif.
		assertTrue(back.getFirstPassVideoFlags().contains(" -vf crop=320:176:0:32,yadif"));
	}

	/**
	 * Only the container format and the newest-build flag differ between callers; every other
	 * advanced setting is fixed.
	 */
	private static ConversionProfile ffmpegProfile(String format, boolean newest) {
		ConversionProfile p = new ConversionProfile(FFMPEG, PROGRESSIVE, null);
		p.setFFMPEGAdvancedSettings(format, "1", "31", "epzs", "0", "2", "Off", "Off", "Off", "Off", "900", "Off",
				"mp3", "mpeg4", "No", newest, "7");
		return p;
	}
}
