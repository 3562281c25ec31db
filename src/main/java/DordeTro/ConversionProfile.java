/*
 * Turns a numbered conversion profile and a set of user settings into the argument strings for an
 * external encoder, either a bundled mencoder or a bundled ffmpeg executable. The constructor
 * picks the executable path, output extension, pass count and bits per pixel for the profile, then
 * calls the four builders that fill the first- and second-pass audio and video flag fields; those
 * fields are caches derived from the other public fields. Setters that change crop, scale,
 * subtitles, bitrate, filter or custom codec options rebuild some or all of the caches, while
 * plain setters only store a value that takes effect at the next rebuild. setScale is the hub
 * where output size, padding, aspect options and the automatic bitrate are worked out before
 * everything is rebuilt. Static tables list containers, codec name/label pairs and fourcc codes,
 * and static methods convert profile and filter numbers to display labels and back.
 */
package DordeTro;

import java.io.File;

/**
 * Every builder below is an if/else chain over qualitySetting; a profile id without its own branch
 * falls through to an empty flag string, and getProfileDetails gives it blank lines.
 */
public class ConversionProfile {
    
    /**
     * Profile ids 0 to 25, compared with == by every builder, by the label converters and by the
     * constructor. They are public static and not final, so assigning one at run time would change
     * which branch every comparison selects.
     */
    public static int H264_CUSTOM = 0;
    public static int H264 = 1;
    public static int H264_1PASS = 2;
    public static int XVID_CUSTOM = 3;
    public static int XVID_HIGHEST = 4;
    public static int XVID_HIGH = 5;
    public static int XVID_MEDIUM = 6;
    public static int XVID_LOW = 7;
    public static int IPOD_AUTO_CUSTOM = 8;
    public static int IPOD_AUTO_AVC_CUSTOM = 9;
    public static int PSP_AUTO_CUSTOM = 10;
    public static int PSP_AUTO_AVC_CUSTOM = 11;
    public static int FLASH_FAST = 12;
    public static int FLASH_SLOW = 13;
    public static int FLASH_CUSTOM = 14;
    public static int PHONE_3GP = 15;
    public static int PHONE_3GP_CUSTOM = 16;
    public static int WIN_MEDIA_CUSTOM = 17;
    public static int ZUNE = 18;
    public static int MJPEG_GEN = 19;
    public static int DVD = 20;
    public static int DVD_HIGH = 21;
    public static int MP4_MUXING = 22;
    public static int MENCODER = 23;
    public static int FFMPEG = 24;
    public static int NINTENDO_DS = 25;
    
    public static int NO_OF_PROFILES = 25;
   
    
    /**
     * Field-operation filter ids. getFilterOp turns each into a mencoder -vf fragment and
     * getStringVideoFilter/getIntVideoFilter into display labels, so a new id needs a branch in
     * all three.
     */
    public static int PROGRESSIVE = 0;
    public static int TELECINE = 1;
    public static int CI = 2;
    public static int LI = 3;
    public static int FD = 4;
    public static int LB = 5;
    public static int KERNEL = 6;
    public static int FILM = 7;
    public static int YADIF11 = 8;
    public static int YADIF31 = 9;
    public static int YADIF11MC = 10;
    public static int YADIF31MC = 11;
    public static int YADIFDOUBLE = 12;
    /**
     * Equals the number of filter ids, since they run from 0 to 12 without gaps.
     */
    public static int NO_OF_FILTERS = 13;

    /**
     * Container names for libavcodec output. Unlike the FFmpeg lists it names mka and mkv
     * directly, while FFMPEGNewFormats calls Matroska "matroska", which setFFMPEGAdvancedSettings
     * turns into the extension "mkv".
     */
    public static String libavcodecFormats[] = {"3gp", "avi", "flv", "mka", "mkv", "mp4", "mpeg", "mov", "ogg", "rm", "wmv"};
    /**
     * Output formats for the FFmpeg profile; FFMPEGNewFormats is this list plus m4v, matroska and
     * mjpeg. Of these, mp3, mp2, ac3 and wav are the ones the FFMPEG video builder treats as
     * audio-only and encodes with -vn.
     */
    public static String FFMPEGFormats[] = {"3gp", "avi", "ac3", "3g2", "asf", "dv", "dvd", "flv", "gif", "mp2", "mp3", "mp4", "mpeg", "mov", "ogg", "psp", "rm", "svcd", "swf", "vcd", "vob", "wav", "wmv"};
    public static String FFMPEGNewFormats[] = {"3gp", "avi", "ac3", "3g2", "asf", "dv", "dvd", "flv", "gif", "mp2", "mp3", "mp4", "m4v", "matroska", "mjpeg", "mpeg", "mov", "ogg", "psp", "rm", "svcd", "swf", "vcd", "vob", "wav", "wmv"};
    
    /**
     * Rows are {encoder name, display label}; column 0 is what ends up after -acodec. "noAudio"
     * and "copy" are markers rather than encoders: the FFMPEG audio builders turn noAudio into -an
     * and copy into -acodec copy, so they must keep these exact spellings.
     */
    public static String FFMPEGAudioCodecs[][] = {
        {"mp3",         "MPEG-1 Layer 3 (MP3)"},
        {"ac3",         "Dolby Digital (AC-3)"},
        {"aac",         "Advanced Audio Coding (AAC)"},
        {"copy",        "Copy the audio"},
        {"noAudio",     "No Audio"},
        {"libamr_nb",   "3GPP AMR (narrow band)"},
        {"libamr_wb",   "3GPP AMR (wide band)"},
        {"vorbis",      "Vorbis"},
        {"mp2",         "MPEG-1 Layer 2 (MP2)"},
        
        {"pcm_alaw",    "G.711 A-Law"},
        {"sonic",       "experimental FFmpeg lossy codec"},
        {"sonicls",     "experimental FFmpeg lossless codec"},
        {"wmav1",       "Windows Media Audio v1"},
        {"wmav2",       "Windows Media Audio v2"},
        {"pcm_mulaw",   "G.711 \u00b5-Law"},
        {"pcm_s16be",   "PCM Signed 16-bit Big-endian"},
        {"pcm_s16le",   "PCM Signed 16-bit Little-endian"},
        {"pcm_s24be",   "PCM Signed 24-bit Big-endian"},
        {"pcm_s24daud", "PCM Signed 24-bit D-Cinema"},
        {"pcm_s24le",   "PCM Signed 24-bit Little-endian"},
        {"pcm_s32be",   "PCM Signed 32-bit Big-endian"},
        {"pcm_s32le",   "PCM Signed 32-bit Little-endian"},
        {"pcm_s8",      "PCM Signed 8-bit"},
        {"pcm_u16be",   "PCM Unsigned 16-bit Big-endian"},
        {"pcm_u16le",   "PCM Unsigned 16-bit Little-endian"},
        {"pcm_u8",      "PCM Unsigned 8-bit"},
        {"pcm_u32le",   "PCM Unsigned 32-bit Little-endian"},
        {"pcm_u24be",   "PCM Unsigned 24-bit Big-endian"},
        {"pcm_u24le",   "PCM Unsigned 24-bit Little-endian"},
        {"pcm_u32be",   "PCM Unsigned 32-bit Big-endian"},
        {"pcm_zork",    "PCM Activision Zork Nemesis"},
        {"g726",        "G.726 ADPCM"},
        {"adpcm_yamaha","ADPCM Yamaha"},
        {"adpcm_swf",   "ADPCM Adobe Shockwave Flash"},
        {"adpcm_ms",    "ADPCM Microsoft"},
        {"adpcm_ima_wav", "ADPCM Microsoft/IBM WAVE"},
        {"adpcm_adx",   "ADPCM Sega/CRI ADX"},
        {"flac",        "Free Lossless Audio Codec"},
    };
    
    /**
     * Video rows {encoder name, label} for the FFmpeg profile. "h264" here and "libx264" in the
     * newer table both trigger the extra H.264 options in the FFMPEG video builders, which test
     * for either name.
     */
    public static String FFMPEGVideoCodecs[][] = {
        {"xvid",        "Xvid"},
        {"copy",        "Copy the video"},
        {"asv1",        "ASUS Video v1"},
        {"asv2",        "ASUS Video v2"},
        {"ffv1",        "FFmpeg lossless video codec"},
        {"ffvhuff",     "FFmpeg modified huffyuv lossless"},
        {"flashsv",     "Flash Screen Video"},
        {"flv",         "Sorenson H.263 used in Flash Video"},
        {"h261",        "H.261"},
        {"h263",        "H.263"},
        {"h263p",       "H.263+"},
        {"huffyuv",     "Huffyuv lossless compression"},
        {"libtheora",   "Theora"},
        {"h264",        "H.264"},
        {"mjpeg",       "Motion JPEG"},
        {"mpeg1video",  "MPEG-1 Video"},
        {"mpeg2video",  "MPEG-2 Video"},
        {"mpeg4",       "MPEG-4 ISO Standard (DivX, Xvid compatible)"},
        {"msmpeg4",     "MPEG-4 variant by MS v3 (DivX3)"},
        {"msmpeg4v1",   "MPEG-4 variant by MS v1"},
        {"msmpeg4v2",   "MPEG-4 variant by MS v2"},
        {"pam",         "PAM Image format"},
        {"pbm",         "PBM Image format"},
        {"pgm",         "PGM Image format"},
        {"pgmyuv",      "PGMYUV Image format"},
        {"ppm",         "PPM Image format"},
        {"png",         "PNG Image format"},
        {"rv10",        "Real video 1.0"},
        {"rv20",        "Real Video 2.0"},
        {"snow",         "FFmpeg experimental wavelet-based codec"},
        {"tiff",        "TIFF"},
        {"wmv1",        "Windows Media Video v1 (WMV7)"},
        {"wmv2",        "Windows Media Video v2 (WMV8)"},
        {"zlib",        "AVIzlib"},
        {"zmbv",        "Zip Motion-Block Video"},
    };
    
    /**
     * Same layout as FFMPEGAudioCodecs, with the external-library names libmp3lame and libfaac and
     * without the two AMR rows. Entries starting with pcm, adpcm or g726 make the builders
     * recompute bitrate and sampling rate through bitrateFollowsSamplingRate.
     */
    public static String FFMPEGNewAudioCodecs[][] = {
        {"libmp3lame",  "MPEG-1 Layer 3 (MP3)"},
        {"ac3",         "Dolby Digital (AC-3)"},
        {"libfaac",     "Advanced Audio Coding (AAC)"},
        {"copy",        "Copy the audio"},
        {"noAudio",     "No Audio"},
        {"vorbis",      "Vorbis"},
        {"mp2",         "MPEG-1 Layer 2 (MP2)"},
         
        {"pcm_alaw",    "G.711 A-Law"},
        {"sonic",       "experimental FFmpeg lossy codec"},
        {"sonicls",     "experimental FFmpeg lossless codec"},
        {"wmav1",       "Windows Media Audio v1"},
        {"wmav2",       "Windows Media Audio v2"},
        {"pcm_mulaw",   "G.711 \u00b5-Law"},
        {"pcm_s16be",   "PCM Signed 16-bit Big-endian"},
        {"pcm_s16le",   "PCM Signed 16-bit Little-endian"},
        {"pcm_s24be",   "PCM Signed 24-bit Big-endian"},
        {"pcm_s24daud", "PCM Signed 24-bit D-Cinema"},
        {"pcm_s24le",   "PCM Signed 24-bit Little-endian"},
        {"pcm_s32be",   "PCM Signed 32-bit Big-endian"},
        {"pcm_s32le",   "PCM Signed 32-bit Little-endian"},
        {"pcm_s8",      "PCM Signed 8-bit"},
        {"pcm_u16be",   "PCM Unsigned 16-bit Big-endian"},
        {"pcm_u16le",   "PCM Unsigned 16-bit Little-endian"},
        {"pcm_u8",      "PCM Unsigned 8-bit"},
        {"pcm_u32le",   "PCM Unsigned 32-bit Little-endian"},
        {"pcm_u24be",   "PCM Unsigned 24-bit Big-endian"},
        {"pcm_u24le",   "PCM Unsigned 24-bit Little-endian"},
        {"pcm_u32be",   "PCM Unsigned 32-bit Big-endian"},
        {"pcm_zork",    "PCM Activision Zork Nemesis"},
        {"g726",        "G.726 ADPCM"},
        {"adpcm_yamaha","ADPCM Yamaha"},
        {"adpcm_swf",   "ADPCM Adobe Shockwave Flash"},
        {"adpcm_ms",    "ADPCM Microsoft"},
        {"adpcm_ima_wav", "ADPCM Microsoft/IBM WAVE"},
        {"adpcm_adx",   "ADPCM Sega/CRI ADX"},
        {"flac",        "Free Lossless Audio Codec"},
    };
    
    /**
     * Newer-build video names: libxvid and libx264 replace xvid and h264, and the other rows match
     * FFMPEGVideoCodecs row for row.
     */
    public static String FFMPEGNewVideoCodecs[][] = {
        {"libxvid",     "Xvid"},
        {"copy",        "Copy the video"},
        {"asv1",        "ASUS Video v1"},
        {"asv2",        "ASUS Video v2"},
        {"ffv1",        "FFmpeg lossless video codec"},
        {"ffvhuff",     "FFmpeg modified huffyuv lossless"},
        {"flashsv",     "Flash Screen Video"},
        {"flv",         "Sorenson H.263 used in Flash Video"},
        {"h261",        "H.261"},
        {"h263",        "H.263"},
        {"h263p",       "H.263+"},
        {"huffyuv",     "Huffyuv lossless compression"},
        {"libtheora",   "Theora"},
        {"libx264",     "H.264"},
        {"mjpeg",       "Motion JPEG"},
        {"mpeg1video",  "MPEG-1 Video"},
        {"mpeg2video",  "MPEG-2 Video"},
        {"mpeg4",       "MPEG-4 ISO Standard (DivX, Xvid compatible)"},
        {"msmpeg4",     "MPEG-4 variant by MS v3 (DivX3)"},
        {"msmpeg4v1",   "MPEG-4 variant by MS v1"},
        {"msmpeg4v2",   "MPEG-4 variant by MS v2"},
        {"pam",         "PAM Image format"},
        {"pbm",         "PBM Image format"},
        {"pgm",         "PGM Image format"},
        {"pgmyuv",      "PGMYUV Image format"},
        {"ppm",         "PPM Image format"},
        {"png",         "PNG Image format"},
        {"rv10",        "Real video 1.0"},
        {"rv20",        "Real Video 2.0"},
        {"snow",         "FFmpeg experimental wavelet-based codec"},
        {"tiff",        "TIFF"},
        {"wmv1",        "Windows Media Video v1 (WMV7)"},
        {"wmv2",        "Windows Media Video v2 (WMV8)"},
        {"zlib",        "AVIzlib"},
        {"zmbv",        "Zip Motion-Block Video"},
    };
    
    /**
     * Audio rows for the lavc encoder inside mencoder; column 0 is written as acodec= in the
     * -lavcopts list by the MENCODER and MJPEG builders. Both libvorbis and vorbis are listed,
     * labelled apart as Vorbis and Vorbis(2).
     */
    public static String libavcodecAudio[][] = {          
        {"libmp3lame",  "MPEG-1 Layer 3 (MP3)"}, 
        {"ac3",         "Dolby Digital (AC-3)"}, 
        {"copy",        "Copy the audio"},
        {"noAudio",     "No audio"}, 
        {"libamr_nb",   "3GPP AMR (narrow band)"},
        {"libamr_wb",   "3GPP AMR (wide band)"},
        {"libfaac",     "Advanced Audio Coding (AAC)"}, 
        {"libvorbis",   "Vorbis"}, 
        {"mp2",         "MPEG-1 Layer 2 (MP2)"}, 
        {"pcm_alaw",    "G.711 A-Law"},
        {"sonic",       "experimental FFmpeg lossy codec"},
        {"sonicls",     "experimental FFmpeg lossless codec"},
        {"vorbis",      "Vorbis(2)"},
        {"wmav1",       "Windows Media Audio v1"},
        {"wmav2",       "Windows Media Audio v2"},
        {"pcm_mulaw",   "G.711 \u00b5-Law"},
        {"pcm_s16be",   "PCM Signed 16-bit Big-endian"},
        {"pcm_s16le",   "PCM Signed 16-bit Little-endian"},
        {"pcm_s24be",   "PCM Signed 24-bit Big-endian"},
        {"pcm_s24daud", "PCM Signed 24-bit D-Cinema"},
        {"pcm_s24le",   "PCM Signed 24-bit Little-endian"},
        {"pcm_s32be",   "PCM Signed 32-bit Big-endian"},
        {"pcm_s32le",   "PCM Signed 32-bit Little-endian"},
        {"pcm_s8",      "PCM Signed 8-bit"},
        {"pcm_u16be",   "PCM Unsigned 16-bit Big-endian"},
        {"pcm_u16le",   "PCM Unsigned 16-bit Little-endian"},
        {"pcm_u8",      "PCM Unsigned 8-bit"},
        {"pcm_u32le",   "PCM Unsigned 32-bit Little-endian"},
        {"pcm_u24be",   "PCM Unsigned 24-bit Big-endian"},
        {"pcm_u24le",   "PCM Unsigned 24-bit Little-endian"},
        {"pcm_u32be",   "PCM Unsigned 32-bit Big-endian"},
        {"pcm_zork",    "PCM Activision Zork Nemesis"},
        {"g726",        "G.726 ADPCM"},
        {"adpcm_yamaha","ADPCM Yamaha"},
        {"adpcm_swf",   "ADPCM Adobe Shockwave Flash"},
        {"adpcm_ms",    "ADPCM Microsoft"},
        {"adpcm_ima_wav", "ADPCM Microsoft/IBM WAVE"},
        {"adpcm_adx",   "ADPCM Sega/CRI ADX"},
        {"flac",        "Free Lossless Audio Codec"},
    };
    
    /**
     * Video rows for mencoder's lavc encoder. Row order matters beyond display: setVideoCodec and
     * changeVideoCodec use the index of the matching name to pick the fourcc from
     * videoCodecFfourcc, so rows here and entries there must be inserted, removed or moved
     * together.
     */
    public static String libavcodecVideo[][] = {
        {"libxvid",     "Xvid"},
        {"asv1",        "ASUS Video v1"},
        {"asv2",        "ASUS Video v2"},
        {"ffv1",        "FFmpeg lossless video codec"},
        {"ffvhuff",     "FFmpeg modified huffyuv lossless"},
        {"flashsv",     "Flash Screen Video"},
        {"copy",        "Copy the video"},
        {"flv",         "Sorenson H.263 used in Flash Video"},
        {"h261",        "H.261"},
        {"h263",        "H.263"},
        {"h263p",       "H.263+"},
        {"huffyuv",     "Huffyuv lossless compression"},
        {"libtheora",   "Theora"},
        {"libx264",     "H.264"},
        {"mjpeg",       "Motion JPEG"},
        {"mpeg1video",  "MPEG-1 Video"},
        {"mpeg2video",  "MPEG-2 Video"},
        {"mpeg4",       "MPEG-4 ISO Standard (DivX, Xvid compatible)"},
        {"msmpeg4",     "MPEG-4 variant by MS v3 (DivX3)"},
        {"msmpeg4v1",   "MPEG-4 variant by MS v1"},
        {"msmpeg4v2",   "MPEG-4 variant by MS v2"},
        {"pam",         "PAM Image format"},
        {"pbm",         "PBM Image format"},
        {"pgm",         "PGM Image format"},
        {"pgmyuv",      "PGMYUV Image format"},
        {"ppm",         "PPM Image format"},
        {"roqvideo",    "Id RoQ File Video"},
        {"rv10",        "Real video 1.0"},
        {"rv20",        "Real Video 2.0"},
        {"snow",         "FFmpeg experimental wavelet-based codec"},
        {"tiff",        "TIFF"},
        {"wmv1",        "Windows Media Video v1 (WMV7)"},
        {"wmv2",        "Windows Media Video v2 (WMV8)"},
        {"zlib",        "AVIzlib"},
        {"zmbv",        "Zip Motion-Block Video"},
    };
    
    /**
     * One fourcc per libavcodecVideo row, 35 entries in each, e.g. index 17 mpeg4 gives FMP4 and
     * index 14 mjpeg gives MJPG. An empty entry leaves ffourcc empty, and the MENCODER builders
     * then write no -ffourcc option.
     */
    public static String videoCodecFfourcc[] = {"XVID", "ASV1", "ASV2", "FFV1", "", "", "", "", "H261", "H263", "ILVR", "YUY2", "", "", "MJPG", "", "", "FMP4", "", "", "", "", "", "", "", "", "", "", "", "", "", "WMV1", "WMV2", "ZLIB", "ZMBV"};
    
    /**
     * Profile id every builder switches on; set by the constructors and by setQualitySetting.
     */
    public int qualitySetting;
    /**
     * Filter id; setFieldOp converts it into fieldOp, and the ffmpeg form of the MJPEG profile
     * adds -deinterlace for any value other than PROGRESSIVE.
     */
    public int videoFilter;
    /**
     * Output size after setScale's per-profile adjustments (iPod 5G and DVD replace the requested
     * values); setBitrate multiplies them into autoBitrate.
     */
    public int scaledWidth;
    public int scaledHeight;
    
    /**
     * Numeric output rate set by setFrameRate; ffmpeg branches print it after -r and divide
     * framesToEncode by it to get a -t duration in seconds.
     */
    public float frameRate;
    
    /**
     * Multi-line description of the profile, refreshed from getProfileDetails(int) by several
     * builder branches; it starts as seven newlines.
     */
    public String profileDetails = "\n\n\n\n\n\n\n";
    /**
     * Path of the encoder executable. isMencoderProfile compares it with the mencoder path
     * literally, so that path must keep exactly this spelling wherever it is assigned.
     */
    public String program;
    /**
     * Output file extension; setVideoCodec, setFFMPEGAdvancedSettings and
     * setMencoderAdvancedSettings overwrite the value the constructor chose, and the FFMPEG video
     * builder reads it to spot audio-only output.
     */
    public String extension;
    /**
     * Cached argument strings produced by the four set...Flags builders; the getters return them
     * as they were at the last rebuild, and the second-pass ones are null for XVID_LOW.
     */
    public String audioFlagsFirstPass;
    public String videoFlagsFirstPass;
    public String audioFlagsSecondPass;
    public String videoFlagsSecondPass;

    /**
     * mencoder -vf fragment "crop=...," or empty. Every -vf fragment ends in a comma, so the chain
     * crop, fieldOp, scale always closes with the literal harddup filter.
     */
    public String crop;
    /**
     * mencoder "scale=W:H," fragment from setScale; for DVD it also holds the expand= fragment.
     */
    public String scale;
    /**
     * Padding target: "W:H" placed after expand= for iPod AVC and PSP AVC, also computed for 3GP,
     * or a whole "expand=W:H," fragment for DVD.
     */
    public String screenResolution;
    /**
     * Subtitle options appended right after the -vf chain; they begin with a space so mencoder
     * reads them as separate options.
     */
    public String subtitles = "";
    /**
     * Keyframe interval text, ten times the rate class chosen by setFrameRate (250, 240, 300, 500
     * or 600).
     */
    public String keyFrames;
    /**
     * ffmpeg size text. setScale's default branch stores a bare "WxH", while the iPod, PSP, 3GP
     * and WMV auto-scale methods store " -s WxH -padtop Y -padbottom Y"; builders that write " -s
     * " + ffScale expect the bare form.
     */
    public String ffScale;
    /**
     * ffmpeg aspect option such as "-aspect 16:9", set by the iPod and PSP auto-scale methods.
     */
    public String aspectFF = "";
    /**
     * Bitrate in kbit/s derived by setBitrate from bitsPerpixel, output size and frame rate; read
     * by the fixed Xvid and H.264 presets.
     */
    public String autoBitrate;
    /**
     * User-chosen video bitrate in kbit/s, as text; setMencoderAdvancedSettings also copies it
     * into its lavcopts suffix.
     */
    public String bitrate;
    /**
     * x264/Xvid option strings built by setXvidCustomFlags and setH264CustomFlags; each already
     * contains -ofps, so the custom branches add no -ofps of their own.
     */
    public String customXvidFirstPass;
    public String customXvidSecondPass;
    public String customH264FirstPass;
    public String customH264SecondPass;
    /**
     * Aspect value "4/3" or "16/9", written as aspect= in the DVD lavcopts.
     */
    public String dvdAspect;
    /**
     * First framerate text ever passed to setFrameRate; later calls classify this value, not their
     * own argument.
     */
    public String givenFramerate;
    public String aspectRatio = "";
    /**
     * Volume change as integer text, possibly negative, accepted by setAudioAmp; empty means no
     * volume option. It is added as :vol= to lame options or as ,volume= to an -af chain.
     */
    public String audioAmp = "";
    /**
     * Aspect options from setScale, empty unless forcedARStatus was set.
     */
    public String forcedAR = "";
    /**
     * Audio and codec defaults as text: 128 kbit/s, stereo, 48000 Hz, WMV v2 video with WMA v2
     * audio, iPod model "5G". The PCM/ADPCM branches overwrite audioBitrate and samplingRate.
     */
    public String audioBitrate = "128";
    public String audioChannels = "2";
    public String samplingRate = "48000";
    public String codec = "wmv2";
    public String ipodType = "5G";
    public String audioCodec = "wmav2";
    /**
     * ffmpeg options for the 3GP profiles, written only by their first-pass branches and read
     * through getFF3GPSettings.
     */
    public String ff3gpSettings = "";
    /**
     * Either empty or " -frames 7500" from setTimeLimit; appended after the -vf chain in most
     * mencoder branches.
     */
    public String timeLimit = "";
    /**
     * Holds two formats depending on which setter filled it last: setMencoderAdvancedSettings
     * writes a colon-prefixed -lavcopts suffix, setFFMPEGAdvancedSettings writes space-separated
     * ffmpeg options. The MENCODER and FFMPEG branches append it as it is, so the setter must
     * match the profile.
     */
    public String mencoderAdvancedSettings;
    /**
     * Pass-two copy of the lavcopts suffix, ending in :vpass=2, built only when
     * setMencoderAdvancedSettings turns two-pass mode on.
     */
    public String mencoderAdvancedSettingsPassTwo;
    /**
     * fourcc chosen from videoCodecFfourcc; empty means no -ffourcc option.
     */
    public String ffourcc = "";
    /**
     * Input rate for -fps, checked by setSourceVideoFramerate; empty means mencoder gets no -fps.
     */
    public String sourceFramerate = "";
    /**
     * Audio language for DVD output; setDVDAudioLanguage stores "" when the player's default is
     * chosen.
     */
    public String dvdAudioLanguage = "en";
    public String audioFile;
    /**
     * mencoder filter fragment for videoFilter from getFilterOp, ending in a comma or empty.
     */
    public String fieldOp = "";
    /**
     * Output rate for -ofps, kept as a fraction such as "30000/1001" for the NTSC-like rates.
     */
    public String stringFrameRate;

    /**
     * Two-pass mode; set per profile by the constructor and also by setXvidCustomFlags,
     * setMencoderAdvancedSettings and setTwoPassEncoding.
     */
    public boolean twoPassEncoding;
    public boolean mp4Mux = false;
    public boolean dvdIsPAL;
    /**
     * Read only by the three Flash branches, which then write -nosound instead of audio options.
     */
    public boolean noSound = false;
    public boolean forcedARStatus = false;
    /**
     * Selects between the mencoder and the ffmpeg form of the MJPEG profile; setMencoderSelected
     * keeps program in step with it.
     */
    public boolean mencoderSelected = true;
    /**
     * Adds -deinterlace to the ffmpeg branches that test it.
     */
    public boolean ffDeInterlace = false;
    public boolean rawTranscode = false;
    public boolean multiThreading = false;
    public boolean outputToVOB = false;
    
    /**
     * Width stored by setCustomWidth and by the custom H.264/Xvid setters, returned by
     * getCustomScaledWidth.
     */
    public int customScaledWidth;
    /**
     * Start offset in seconds and frame-count limit; 0 for either means the option is left out.
     */
    public int skippedSeconds = 0;
    public int framesToEncode = 0;
    /**
     * Subtitle text scale passed to -subfont-text-scale.
     */
    public int subsSize = 3;
    /**
     * Pixels removed on each side through ffmpeg's -crop options; setFFCrop sets all four at once.
     */
    public int ffCropBottom = 0;
    public int ffCropLeft = 0;
    public int ffCropRight = 0;
    public int ffCropTop = 0;
    
    /**
     * Path of the input video; stored with the profile and restored from slot 50.
     */
    public String sourceVideoToConvert = "";
    
    /**
     * Bits per pixel per frame for the automatic bitrate; 0 for profiles whose constructor branch
     * sets none, which makes autoBitrate "0".
     */
    public float bitsPerpixel = 0;
    /**
     * Player instance; only setDVDAudioLanguage reads from it, so that call needs it non-null.
     */
    public VidPlayer mainVidPlayer;
    
    /**
     * Stores the flag only; the threads options appear in the flags after their next rebuild.
     */
    public void setMultiThreads(boolean multiThreads){
        this.multiThreading = multiThreads;
    }
    
    public boolean isMultiThreading(){
        return multiThreading;
    }
    
    /**
     * Empty until a 3GP first-pass build has run.
     */
    public String getFF3GPSettings(){
        return ff3gpSettings;
    }
    
    /**
     * Maps a profile id to its display label; ids without a branch, such as -1, give null. Each
     * label must match the one in getIntProfileQuality exactly for a round trip to work.
     */
    public static String getStringProfileQuality(int quality){
        String qualityString = null;
        if(quality == XVID_HIGHEST)
            qualityString   = "Highest Quality DVD (Slowest Xvid)";
        else if(quality == XVID_CUSTOM)
            qualityString   = "Xvid Custom profile";
        else if(quality == XVID_HIGH)
            qualityString   = "High Quality DVD (Slower Xvid)";
        else if(quality == XVID_MEDIUM)
            qualityString   = "Medium Quality DVD (Balanced Xvid)";
        else if(quality == XVID_LOW)
            qualityString   = "Low Quality DVD (Faster Xvid)";
        else if(quality == IPOD_AUTO_CUSTOM)
            qualityString   = "iPod MPEG4 Custom (Auto)";
        else if(quality == PSP_AUTO_CUSTOM)
            qualityString   = "PSP MPEG4 Custom (Auto)";
        else if(quality == PSP_AUTO_AVC_CUSTOM)
            qualityString   = "PSP AVC Custom (Auto)";
        else if(quality == H264)
            qualityString   = "DVD High Quality HQ (Slowest H.264)";
        else if(quality == H264_CUSTOM)
            qualityString   = "H.264 Custom Profile";
        else if(quality == H264_1PASS)
            qualityString   = "DVD Medium Quality (Fastest H.264)";
        else if(quality == FLASH_FAST)
            qualityString   = "Flash Low Quality (Fastest encode)";
        else if(quality == FLASH_SLOW)
            qualityString   = "Flash High Quality (Slowest encode)";
        else if(quality == FLASH_CUSTOM)
            qualityString   = "Flash High Quality (Custom)";
        else if(quality == PHONE_3GP)
            qualityString   = "3GP Phone Quality (Normal)";
        else if(quality == PHONE_3GP_CUSTOM)
            qualityString   = "3GP Phone Quality (Custom)";
        else if(quality == IPOD_AUTO_AVC_CUSTOM)
            qualityString   = "iPod AVC Custom (Auto)";
        else if(quality == WIN_MEDIA_CUSTOM)
            qualityString   = "Windows Media Video Custom (wmv)";
        else if(quality == ZUNE)
            qualityString   = "ZUNE Custom (wmv)";
        else if(quality == MJPEG_GEN)
            qualityString   = "MJPEG General Profile";
        else if(quality == DVD)
            qualityString   = "DVD (DVD folders)";
        else if(quality == DVD_HIGH)
            qualityString   = "DVD High Quality (DVD folders)";
        else if(quality == MENCODER)
            qualityString   = "Mencoder General Profile";
        else if(quality == FFMPEG)
            qualityString   = "FFMPEG General Profile";
        else if(quality == NINTENDO_DS)
            qualityString   = "Nintendo DS (dpg)";
        else if(quality == MP4_MUXING)
            qualityString   = "Mux avi to mp4";
        return qualityString;
    }
    
    /**
     * Inverse of getStringProfileQuality: exact, case-sensitive label match, returning -1 for any
     * other text. A null label throws NullPointerException at the first equals call. Example: "Mux
     * avi to mp4" gives MP4_MUXING, 22.
     */
    public static int getIntProfileQuality(String quality){
        int qualityInt = -1;
        if(quality.equals("Highest Quality DVD (Slowest Xvid)"))
            qualityInt  = XVID_HIGHEST;
        else if(quality.equals("Xvid Custom profile"))
            qualityInt  = XVID_CUSTOM;
        else if(quality.equals("High Quality DVD (Slower Xvid)"))
            qualityInt  = XVID_HIGH;
        else if(quality.equals("Medium Quality DVD (Balanced Xvid)"))
            qualityInt  = XVID_MEDIUM;
        else if(quality.equals("Low Quality DVD (Faster Xvid)"))
            qualityInt  = XVID_LOW;
        else if(quality.equals("iPod MPEG4 Custom (Auto)"))
            qualityInt  = IPOD_AUTO_CUSTOM;
        else if(quality.equals("PSP MPEG4 Custom (Auto)"))
            qualityInt  = PSP_AUTO_CUSTOM;
        else if(quality.equals("PSP AVC Custom (Auto)"))
            qualityInt  = PSP_AUTO_AVC_CUSTOM;
        else if(quality.equals("DVD High Quality HQ (Slowest H.264)"))
            qualityInt  = H264;
        else if(quality.equals("H.264 Custom Profile"))
            qualityInt  = H264_CUSTOM;
        else if(quality.equals("DVD Medium Quality (Fastest H.264)"))
            qualityInt  = H264_1PASS;
        else if(quality.equals("Flash Low Quality (Fastest encode)"))
            qualityInt  = FLASH_FAST;
        else if(quality.equals("Flash High Quality (Slowest encode)"))
            qualityInt  = FLASH_SLOW;
        else if(quality.equals("Flash High Quality (Custom)"))
            qualityInt  = FLASH_CUSTOM;
        else if(quality.equals("3GP Phone Quality (Normal)"))
            qualityInt  = PHONE_3GP;
        else if(quality.equals("3GP Phone Quality (Custom)"))
            qualityInt  = PHONE_3GP_CUSTOM;
        else if(quality.equals("iPod AVC Custom (Auto)"))
            qualityInt  = IPOD_AUTO_AVC_CUSTOM;
        else if(quality.equals("Windows Media Video Custom (wmv)"))
            qualityInt  = WIN_MEDIA_CUSTOM;
        else if(quality.equals("ZUNE Custom (wmv)"))
            qualityInt  = ZUNE;
        else if(quality.equals("MJPEG General Profile"))
            qualityInt  = MJPEG_GEN;
        else if(quality.equals("DVD (DVD folders)"))
            qualityInt  = DVD;
        else if(quality.equals("DVD High Quality (DVD folders)"))
            qualityInt  = DVD_HIGH;
        else if(quality.equals("Mencoder General Profile"))
            qualityInt  = MENCODER;
        else if(quality.equals("FFMPEG General Profile"))
            qualityInt  = FFMPEG;
        else if(quality.equals("Nintendo DS (dpg)"))
            qualityInt  = NINTENDO_DS;
        else if(quality.equals("Mux avi to mp4"))
            qualityInt  = MP4_MUXING;
        return qualityInt;
    }
    
    /**
     * Switches the profile id and rebuilds all four flag strings, but program, extension,
     * twoPassEncoding and bitsPerpixel keep the values the constructor set for the previous
     * profile.
     */
    public void setQualitySetting(int quality){
        qualitySetting = quality;
        setFirstPassAudioFlags(quality);
        setFirstPassVideoFlags(quality);
        setSecondPassAudioFlags(quality);
        setSecondPassVideoFlags(quality);
    }
    
    public int getQualitySetting(){
        return qualitySetting;
    }
    
    public String getProgram(){
        return program;
    }
       
    /**
     * Builds the first-pass audio options. Xvid profiles pass the volume inside the lame option
     * list (:vol=), faac and resampling profiles extend the -af chain (,volume=), so each volume
     * suffix must directly follow the string it extends. Profiles whose audio lives in the video
     * flags get an empty string.
     */
    public void setFirstPassAudioFlags(int quality){
        if(quality == XVID_HIGHEST){
            audioFlagsFirstPass = "-oac mp3lame -lameopts cbr:br=128";
            if(!audioAmp.equals(""))
                audioFlagsFirstPass += ":vol=" + audioAmp;
        }
        else if(quality == XVID_CUSTOM){
            audioFlagsFirstPass = "-oac mp3lame -lameopts cbr:br=128";
            if(!audioAmp.equals(""))
                audioFlagsFirstPass += ":vol=" + audioAmp;
        }
	else if(quality == XVID_HIGH){
            audioFlagsFirstPass = "-oac mp3lame -lameopts cbr:br=128";
            if(!audioAmp.equals(""))
                audioFlagsFirstPass += ":vol=" + audioAmp;
        }
        else if(quality == XVID_MEDIUM){
            audioFlagsFirstPass = "-oac mp3lame -lameopts cbr:br=128";
            if(!audioAmp.equals(""))
                audioFlagsFirstPass += ":vol=" + audioAmp;
        }
        else if(quality == XVID_LOW){
            audioFlagsFirstPass = "-oac mp3lame -lameopts cbr:br=128";
            if(!audioAmp.equals(""))
                audioFlagsFirstPass += ":vol=" + audioAmp;
        }
        else if(quality == H264){
            // Fixed AAC settings: 128 kbit/s, stereo, 48 kHz with a matching resample filter;
            // H264_CUSTOM and the iPod AVC branch build the same shape from the audio fields.
            audioFlagsFirstPass = "-oac faac -faacopts br=128:mpeg=4:object=2 -channels 2 -srate 48000 -af resample=48000";
            if(!audioAmp.equals(""))
                audioFlagsFirstPass += ",volume=" + audioAmp;
        }
        else if(quality == H264_CUSTOM){
            audioFlagsFirstPass = "-oac faac -faacopts br=" + audioBitrate + ":mpeg=4:object=2 -channels " + audioChannels + " -srate " + samplingRate + " -af resample=" + samplingRate;
            if(!audioAmp.equals(""))
                audioFlagsFirstPass += ",volume=" + audioAmp;
        }
        else if(quality == H264_1PASS){
            audioFlagsFirstPass = "-oac faac -faacopts br=128:mpeg=4:object=2 -channels 2 -srate 48000 -af resample=48000";
            if(!audioAmp.equals(""))
                audioFlagsFirstPass += ",volume=" + audioAmp;
        }
        else if(quality == IPOD_AUTO_AVC_CUSTOM){
            audioFlagsFirstPass = "-oac faac -faacopts br=" + audioBitrate + ":mpeg=4:object=2 -channels " + audioChannels + " -srate " + samplingRate + " -af resample=" + samplingRate;
            if(!audioAmp.equals(""))
                audioFlagsFirstPass += ",volume=" + audioAmp;
        }
        else if(quality == PSP_AUTO_AVC_CUSTOM){
            // Only channel count and rate here; the PSP AVC video flags pick the audio codec with
            // -oac lavc and acodec=libfaac.
            audioFlagsFirstPass = "-channels " + audioChannels + " -srate " + samplingRate + " -af lavcresample=" + samplingRate;
            if(!audioAmp.equals(""))
                audioFlagsFirstPass += ",volume=" + audioAmp;
        }
        else if(quality == PHONE_3GP){
            // Resamples to 8000 Hz; the 3GP video flags name no audio encoder.
            audioFlagsFirstPass = "-af resample=8000";
            if(!audioAmp.equals(""))
                audioFlagsFirstPass += ",volume=" + audioAmp;
        }
        else if(quality == PHONE_3GP_CUSTOM){
            audioFlagsFirstPass = "-af resample=8000";
            if(!audioAmp.equals(""))
                audioFlagsFirstPass += ",volume=" + audioAmp;
        }
        else if(quality == WIN_MEDIA_CUSTOM)
            audioFlagsFirstPass = "-acodec " + audioCodec + " -ac " + audioChannels + " -ar " + samplingRate + " -ab " + audioBitrate + "k";
        else if(quality == ZUNE)
            audioFlagsFirstPass = "-acodec " + audioCodec + " -ac " + audioChannels + " -ar " + samplingRate + " -ab " + audioBitrate + "k";
        else if(quality == FFMPEG){
            // FFMPEG profile: noAudio gives -an, and in two-pass mode the first pass also drops
            // audio with -an, leaving audio encoding to the string built by
            // setSecondPassAudioFlags.
            if(audioCodec.equals("noAudio")){
                audioFlagsFirstPass = "-an";
            }
            else if(twoPassEncoding){
                audioFlagsFirstPass = "-an";
            }
            else{
                // PCM, ADPCM and G.726 codecs: bitrate follows from the sampling rate
                if(bitrateFollowsSamplingRate(audioCodec)){
                    // Resets bitrate and rate for PCM-like codecs and writes them back to the
                    // fields, so later rebuilds see the changed values. Example: pcm_s16le at
                    // 44100 Hz gets 1411 kbit/s (44100 x 16 bits x 2 channels is about 1411200
                    // bit/s); at 48000 Hz the rate drops to 22050 and the bitrate to 750.
                    if(samplingRate.equals("44100"))
                        setAudioBitrate("1411");
                    else if(samplingRate.equals("22050"))
                        setAudioBitrate("750");
                    else{
                        setAudioBitrate("750");
                        setSamplingRate("22050");
                    }
                }
                // copy passes the input audio through, so no channel, rate or bitrate options are
                // written.
                if(audioCodec.equals("copy"))
                    audioFlagsFirstPass = "-acodec copy";
                else{
                    audioFlagsFirstPass = "-acodec " + audioCodec + " -ac " + audioChannels + " -ar " + samplingRate + " -ab " + audioBitrate + "k";
                    // This branch also allows a null audioAmp; the volume goes out as ffmpeg's
                    // -vol option.
                    if(audioAmp != null && !audioAmp.equals(""))
                        audioFlagsFirstPass += " -vol " + audioAmp;
                }
            }
        }
        else if(quality == MJPEG_GEN){
            // MJPEG and DVD carry their audio options inside the video flags, so this string stays
            // empty.
            audioFlagsFirstPass = "";
        }
        else if(quality == DVD){
            audioFlagsFirstPass = "";
        }
        else if(quality == DVD_HIGH){
            audioFlagsFirstPass = "";
        }
        else
            audioFlagsFirstPass = "";
    }
    
    public boolean isNoSound(){
        return noSound;
    }
    
    /**
     * Stores the flag only; the Flash flags reflect it after the next rebuild.
     */
    public void setNoSound(boolean noSound){
        this.noSound = noSound;
    }
    
    /**
     * true stores a limit of 7500 frames (300 seconds at 25 fps); false leaves timeLimit as it
     * was. Only the video flags are rebuilt, since the limit sits in the video options.
     */
    public void setTimeLimit(boolean limit){
        if(limit)
            timeLimit = " -frames 7500";
        setFirstPassVideoFlags(getQualitySetting());
        setSecondPassVideoFlags(getQualitySetting());
    }
    
    /**
     * Builds the first-pass video options. Most mencoder branches follow one order: container and
     * forced aspect, optional -frames, -ss and -fps, then a -vf chain crop, fieldOp, scale,
     * harddup, followed by subtitles, timeLimit and the encoder options. ffmpeg branches write
     * -cropleft and the like, -s and -r instead. Every field read here must hold its final value,
     * so setters call this after changing their field.
     */
    public void setFirstPassVideoFlags(int quality){
        if(quality == XVID_HIGHEST){
            profileDetails = getProfileDetails(quality);
            videoFlagsFirstPass = "-of avi" + forcedAR + " -sws 2" + " -ofps " + stringFrameRate;
            if(framesToEncode > 0)
                videoFlagsFirstPass += " -frames " + framesToEncode;
            if(skippedSeconds > 0)
                videoFlagsFirstPass += " -ss " + skippedSeconds;
            if(!sourceFramerate.equals(""))
                videoFlagsFirstPass += " -fps " + sourceFramerate;
            // Pass 1 of the slowest Xvid preset carries no bitrate; the second pass adds it from
            // autoBitrate. The string ends in an empty threads= option, so text appended to this
            // field later becomes that option's value.
            videoFlagsFirstPass += " -vf " + crop + fieldOp + scale  + "harddup" + subtitles + timeLimit + " -ovc xvid -xvidencopts pass=1:" + "chroma_me" + ":" + "chroma_opt" + ":vhq=4:bvhq=1:" + "gmc" + ":qpel:" + "trellis" + ":me_quality=6:" + "hq_ac" + ":quant_type=mpeg:" + "threads=";
        }
        else if(quality == XVID_CUSTOM){
            profileDetails = getProfileDetails(quality);
            videoFlagsFirstPass = "-of avi" + forcedAR + " -sws 2";
            if(framesToEncode > 0)
                videoFlagsFirstPass += " -frames " + framesToEncode;
            if(skippedSeconds > 0)
                videoFlagsFirstPass += " -ss " + skippedSeconds;
            if(!sourceFramerate.equals(""))
                videoFlagsFirstPass += " -fps " + sourceFramerate;
            // customXvidFirstPass supplies -ofps and the whole -ovc xvid option list, so
            // setXvidCustomFlags must have run first; an unset field is concatenated as the text
            // "null".
            videoFlagsFirstPass += " -vf " + crop + fieldOp + scale  + "harddup" + subtitles + timeLimit + customXvidFirstPass + ":threads=";
        }
	else if(quality == XVID_HIGH){
            profileDetails = getProfileDetails(quality);
            videoFlagsFirstPass = "-of avi" + forcedAR + " -ofps " + stringFrameRate;
            if(framesToEncode > 0)
                videoFlagsFirstPass += " -frames " + framesToEncode;
            if(skippedSeconds > 0)
                videoFlagsFirstPass += " -ss " + skippedSeconds;
            if(!sourceFramerate.equals(""))
                videoFlagsFirstPass += " -fps " + sourceFramerate;
            // Medium-search Xvid preset (vhq=3) without qpel; otherwise like the slowest preset.
            videoFlagsFirstPass += " -vf " + crop + fieldOp + scale  + "harddup" + subtitles + timeLimit + " -ovc xvid -xvidencopts pass=1:chroma_me:chroma_opt:vhq=3:bvhq=1:gmc:trellis:me_quality=6:hq_ac:quant_type=mpeg:threads=";
        }
        else if(quality == XVID_MEDIUM){
            profileDetails = getProfileDetails(quality);
            videoFlagsFirstPass = "-of avi" + forcedAR + " -ofps " + stringFrameRate;
            if(framesToEncode > 0)
                videoFlagsFirstPass += " -frames " + framesToEncode;
            if(skippedSeconds > 0)
                videoFlagsFirstPass += " -ss " + skippedSeconds;
            if(!sourceFramerate.equals(""))
                videoFlagsFirstPass += " -fps " + sourceFramerate;
            // vhq=2 with turbo and without gmc.
            videoFlagsFirstPass += " -vf " + crop + fieldOp + scale  + "harddup" + subtitles + timeLimit + " -ovc xvid -xvidencopts pass=1:chroma_me:chroma_opt:vhq=2:bvhq=1:trellis:me_quality=6:turbo:hq_ac:quant_type=mpeg:threads=";
        }
        else if(quality == XVID_LOW){
            profileDetails = getProfileDetails(quality);
            videoFlagsFirstPass = "-of avi" + forcedAR + " -ofps " + stringFrameRate;
            if(framesToEncode > 0)
                videoFlagsFirstPass += " -frames " + framesToEncode;
            if(skippedSeconds > 0)
                videoFlagsFirstPass += " -ss " + skippedSeconds;
            if(!sourceFramerate.equals(""))
                videoFlagsFirstPass += " -fps " + sourceFramerate;
            // The only single-pass Xvid preset: no pass= option, and the bitrate from autoBitrate
            // goes straight into this pass; its second-pass strings are null.
            videoFlagsFirstPass += " -vf " + crop + fieldOp + scale  + "harddup" + subtitles + timeLimit + " -ovc xvid -xvidencopts chroma_me:chroma_opt:vhq=0:bvhq=1:trellis:me_quality=6:turbo:hq_ac:quant_type=mpeg:bitrate=" + autoBitrate + ":threads=";
        }
        else if(quality == H264){
            profileDetails = getProfileDetails(quality);
            videoFlagsFirstPass = "-of avi" + forcedAR + " -sws 2";
            if(framesToEncode > 0)
                videoFlagsFirstPass += " -frames " + framesToEncode;
            if(skippedSeconds > 0)
                videoFlagsFirstPass += " -ss " + skippedSeconds;
            if(!sourceFramerate.equals(""))
                videoFlagsFirstPass += " -fps " + sourceFramerate;
            // Pass 1 of the two-pass H.264 preset: bitrate from autoBitrate, keyint from
            // keyFrames, five reference frames; the x264 options come before -ofps and -vf here.
            videoFlagsFirstPass += " -ovc x264 -x264encopts pass=1:" + "threads=auto:" + "bitrate=" + autoBitrate + ":bframes=1:" + "direct_pred=auto:subq=7:partitions=all:me=umh:frameref=5:qcomp=0.7" + ":keyint=" + keyFrames + " -ofps " + stringFrameRate + " -vf " + crop + fieldOp + scale + "harddup" + subtitles + timeLimit;
        }
        else if(quality == H264_CUSTOM){
            profileDetails = getProfileDetails(quality);
            videoFlagsFirstPass = "-of avi" + forcedAR + " -sws 2";
            if(framesToEncode > 0)
                videoFlagsFirstPass += " -frames " + framesToEncode;
            if(skippedSeconds > 0)
                videoFlagsFirstPass += " -ss " + skippedSeconds;
            if(!sourceFramerate.equals(""))
                videoFlagsFirstPass += " -fps " + sourceFramerate;
            // The x264 option list comes entirely from setH264CustomFlags and already ends with
            // -ofps.
            videoFlagsFirstPass += " -ovc x264 -x264encopts " + customH264FirstPass + " -vf " + crop + fieldOp + scale + "harddup" + subtitles + timeLimit;
        }
        else if(quality == H264_1PASS){
            profileDetails = getProfileDetails(quality);
            videoFlagsFirstPass = "-of avi" + forcedAR + " -sws 2";
            if(framesToEncode > 0)
                videoFlagsFirstPass += " -frames " + framesToEncode;
            if(skippedSeconds > 0)
                videoFlagsFirstPass += " -ss " + skippedSeconds;
            if(!sourceFramerate.equals(""))
                videoFlagsFirstPass += " -fps " + sourceFramerate;
            // One-pass H.264 with lighter settings (subq=4, two reference frames) and no pass=
            // option.
            videoFlagsFirstPass += " -ovc x264 -x264encopts threads=auto:bitrate=" + autoBitrate + ":bframes=1:" + "subq=4:me=umh:frameref=2:qcomp=0.7" + ":keyint=" + keyFrames + " -ofps " + stringFrameRate + " -vf " + crop + fieldOp + scale + "harddup" + subtitles + timeLimit;
        }
        else if(quality == IPOD_AUTO_AVC_CUSTOM){
            profileDetails = getProfileDetails(quality);
            String lvlidc = "";
            // Picks the H.264 level by iPod model: level_idc=30 for "5.5G", level_idc=13 for any
            // other text, including the default "5G". The colons on both sides let the string sit
            // between two x264 options.
            if(ipodType.equals("5.5G"))
                lvlidc = ":level_idc=30:";
            else
                lvlidc = ":level_idc=13:";
            videoFlagsFirstPass = "-of avi" + forcedAR + " -sws 2";
            if(framesToEncode > 0)
                videoFlagsFirstPass += " -frames " + framesToEncode;
            if(skippedSeconds > 0)
                videoFlagsFirstPass += " -ss " + skippedSeconds;
            if(!sourceFramerate.equals(""))
                videoFlagsFirstPass += " -fps " + sourceFramerate;
            // No CABAC, no B-frames and the user bitrate instead of autoBitrate. After harddup the
            // expand filter pads to screenResolution, which setScale sets for this profile.
            videoFlagsFirstPass += " -ovc x264 -x264encopts threads=auto:nocabac" + lvlidc + "bitrate=" + bitrate + ":bframes=0:" + "subq=7:me=umh:frameref=2:qcomp=0.7" + ":keyint=" + keyFrames + " -ofps " + stringFrameRate + " -vf " + crop + fieldOp + scale + "harddup,expand=" + screenResolution + subtitles + timeLimit;
        }
        else if(quality == IPOD_AUTO_CUSTOM){
            profileDetails = getProfileDetails(quality);
            // ffmpeg branch: the audio options are part of this string, and ffScale, filled by
            // setIpodAutoScale, already begins with -s and includes the padding.
            videoFlagsFirstPass = "-f mp4";
            if(ffDeInterlace)
                videoFlagsFirstPass += " -deinterlace";
            videoFlagsFirstPass += " -vcodec mpeg4 -b " + bitrate + "k -qmin 3 -qmax 5 -g " + keyFrames + " -r " + frameRate + " -cropleft " + ffCropLeft + " -croptop " + ffCropTop + " -cropright " + ffCropRight + " -cropbottom " + ffCropBottom + ffScale + " " + aspectFF + " " + subtitles + " " + "-acodec aac -ac " + audioChannels + " -ar " + samplingRate + " -ab " + audioBitrate + "k";
        }
        else if(quality == PSP_AUTO_CUSTOM){
            profileDetails = getProfileDetails(quality);
            videoFlagsFirstPass = "";
            if(ffDeInterlace)
                videoFlagsFirstPass += "-deinterlace";
            // PSP MPEG-4 through ffmpeg with the psp muxer; frameRate and keyFrames are the 29.97
            // and 300 that setFrameRate fixes for this profile.
            videoFlagsFirstPass += " -acodec aac -ac " + audioChannels + " -ar " + samplingRate + " -ab " + audioBitrate + "k -f psp -r " + frameRate + " -g " + keyFrames + " -b " + bitrate + "k -cropleft " + ffCropLeft + " -croptop " + ffCropTop + " -cropright " + ffCropRight + " -cropbottom " + ffCropBottom + ffScale + " " + aspectFF + subtitles + " ";
        }
        else if(quality == PSP_AUTO_AVC_CUSTOM){
            profileDetails = getProfileDetails(quality);
            videoFlagsFirstPass = "-of avi" + forcedAR + " -sws 2";
            if(framesToEncode > 0)
                videoFlagsFirstPass += " -frames " + framesToEncode;
            if(skippedSeconds > 0)
                videoFlagsFirstPass += " -ss " + skippedSeconds;
            if(!sourceFramerate.equals(""))
                videoFlagsFirstPass += " -fps " + sourceFramerate;
            // Audio is encoded here through lavc with libfaac at audioBitrate, video through x264
            // at level 2.1, padded to screenResolution (368:208, 480:272 or 320:240 by width). The
            // string ends with an empty -info name= value.
            videoFlagsFirstPass += " -oac lavc -lavcopts acodec=libfaac:abitrate=" + audioBitrate + " -ovc x264 -x264encopts threads=auto:level_idc=21:bitrate=" + bitrate + ":bframes=0:" + "subq=7:me=umh:frameref=2:qcomp=0.7" + ":keyint=" + keyFrames + " -ofps " + stringFrameRate + " -vf " + crop + fieldOp + scale + "harddup,expand=" + screenResolution + subtitles + timeLimit + " -info name=";
        }
        else if(quality == FLASH_FAST){
            profileDetails = getProfileDetails(quality);
            // With noSound the Flash profiles write -nosound; otherwise audio is resampled to
            // 22050 Hz and encoded as mp3 at 56 kbit/s in the same lavc option list as the FLV
            // video.
            if(noSound){
                videoFlagsFirstPass = "-of lavf" + forcedAR;
                if(framesToEncode > 0)
                    videoFlagsFirstPass += " -frames " + framesToEncode;
                if(skippedSeconds > 0)
                    videoFlagsFirstPass += " -ss " + skippedSeconds;
                if(!sourceFramerate.equals(""))
                    videoFlagsFirstPass += " -fps " + sourceFramerate;
                videoFlagsFirstPass += " -ovc lavc -nosound -ofps " + stringFrameRate + " -vf " + crop + fieldOp + scale  + "harddup" + subtitles + timeLimit + " -lavcopts vcodec=flv:vbitrate=250:autoaspect";
            }
            else{
                videoFlagsFirstPass = "-of lavf" + forcedAR;
                if(framesToEncode > 0)
                    videoFlagsFirstPass += " -frames " + framesToEncode;
                if(skippedSeconds > 0)
                    videoFlagsFirstPass += " -ss " + skippedSeconds;
                if(!sourceFramerate.equals(""))
                    videoFlagsFirstPass += " -fps " + sourceFramerate;
                videoFlagsFirstPass += " -ovc lavc -oac lavc -ofps " + stringFrameRate + " -vf " + crop + fieldOp + scale  + "harddup" + subtitles + timeLimit + " -srate 22050 -af lavcresample=22050";
                // The volume extends the -af chain that the previous statement ended with, so it
                // must be appended before the -lavcopts string.
                if(!audioAmp.equals(""))
                    videoFlagsFirstPass += ",volume=" + audioAmp;
                videoFlagsFirstPass += " -lavcopts vcodec=flv:vbitrate=250:autoaspect:acodec=libmp3lame:abitrate=56";
            }
        }
        else if(quality == FLASH_SLOW){
            profileDetails = getProfileDetails(quality);
            if(noSound){
                videoFlagsFirstPass = "-of lavf" + forcedAR;
                if(framesToEncode > 0)
                    videoFlagsFirstPass += " -frames " + framesToEncode;
                if(skippedSeconds > 0)
                    videoFlagsFirstPass += " -ss " + skippedSeconds;
                if(!sourceFramerate.equals(""))
                    videoFlagsFirstPass += " -fps " + sourceFramerate;
                // Same as FLASH_FAST plus slower motion-search options (mbd=2, trellis, four
                // motion vectors, wider diamonds).
                videoFlagsFirstPass += " -ovc lavc -nosound -ofps " + stringFrameRate + " -vf " + crop + fieldOp + scale  + "harddup" + subtitles + timeLimit + " -lavcopts vcodec=flv:vbitrate=250:autoaspect:mbd=2:mv0:trell:v4mv:cbp:" + "last_pred=3:predia=2:dia=2:precmp=2:subcmp=2:preme=2:turbo";
            }
            else{
                videoFlagsFirstPass = "-of lavf" + forcedAR;
                if(framesToEncode > 0)
                    videoFlagsFirstPass += " -frames " + framesToEncode;
                if(skippedSeconds > 0)
                    videoFlagsFirstPass += " -ss " + skippedSeconds;
                if(!sourceFramerate.equals(""))
                    videoFlagsFirstPass += " -fps " + sourceFramerate;
                videoFlagsFirstPass += " -ovc lavc -oac lavc -ofps " + stringFrameRate + " -vf " + crop + fieldOp + scale  + "harddup" + subtitles + timeLimit + " -srate 22050 -af lavcresample=22050";
                if(!audioAmp.equals(""))
                    videoFlagsFirstPass += ",volume=" + audioAmp;
                videoFlagsFirstPass += " -" + "lavcopts vcodec=flv:vbitrate=250:autoaspect:mbd=2:mv0:trell:v4mv:cbp:last_pred=3:predia=2:dia=2:precmp=2:subcmp=2:preme=2:turbo:acodec=libmp3lame:abitrate=56";
            }
        }
        else if(quality == FLASH_CUSTOM){
            profileDetails = getProfileDetails(quality);
            if(noSound){
                videoFlagsFirstPass = "-of lavf" + forcedAR;
                if(framesToEncode > 0)
                    videoFlagsFirstPass += " -frames " + framesToEncode;
                if(skippedSeconds > 0)
                    videoFlagsFirstPass += " -ss " + skippedSeconds;
                if(!sourceFramerate.equals(""))
                    videoFlagsFirstPass += " -fps " + sourceFramerate;
                videoFlagsFirstPass += " -ovc lavc -nosound -ofps " + stringFrameRate + " -vf " + crop + fieldOp + scale  + "harddup" + subtitles + timeLimit + " -lavcopts vcodec=flv:vbitrate=" + bitrate + ":autoaspect:mbd=2:mv0:trell:v4mv:cbp:" + "last_pred=3:predia=2:dia=2:precmp=2:subcmp=2:preme=2:turbo";
            }
            else{
                // Custom Flash reads video bitrate, sampling rate, channels and audio bitrate from
                // the fields instead of the fixed 250, 22050 and 56 values.
                videoFlagsFirstPass = "-of lavf" + forcedAR;
                if(framesToEncode > 0)
                    videoFlagsFirstPass += " -frames " + framesToEncode;
                if(skippedSeconds > 0)
                    videoFlagsFirstPass += " -ss " + skippedSeconds;
                if(!sourceFramerate.equals(""))
                    videoFlagsFirstPass += " -fps " + sourceFramerate;
                videoFlagsFirstPass += " -ovc lavc -oac lavc -ofps " + stringFrameRate + " -vf " + crop + fieldOp + scale  + "harddup" + subtitles + timeLimit + " -srate " + samplingRate + " -af lavcresample=" + samplingRate;
                if(!audioAmp.equals(""))
                    videoFlagsFirstPass += ",volume=" + audioAmp;
                videoFlagsFirstPass += " -channels " + audioChannels + " -lavcopts vcodec=flv:vbitrate=" + bitrate + ":autoaspect:mbd=2:mv0:trell:v4mv:cbp:" + "last_pred=3:predia=2:dia=2:precmp=2:subcmp=2:preme=2:turbo:acodec=libmp3lame" + ":abitrate=" + audioBitrate;
            }
        }
        else if(quality == PHONE_3GP){
            profileDetails = getProfileDetails(quality);
            // mencoder encodes MPEG-4 at 12 fps and 800 kbit/s with no audio encoder option, while
            // ff3gpSettings keeps separate ffmpeg options (192 kbit/s, mono, 12.2 kbit/s audio,
            // two -map entries) for getFF3GPSettings.
            videoFlagsFirstPass = "-ovc lavc -ofps 12" + forcedAR;
            if(framesToEncode > 0)
                videoFlagsFirstPass += " -frames " + framesToEncode;
            if(skippedSeconds > 0)
                videoFlagsFirstPass += " -ss " + skippedSeconds;
            if(!sourceFramerate.equals(""))
                videoFlagsFirstPass += " -fps " + sourceFramerate;
            videoFlagsFirstPass += " -vf " + crop + fieldOp + scale  + "harddup" + subtitles + timeLimit + " -lavcopts vcodec=mpeg4:vbitrate=800";
        	ff3gpSettings = "-b 192k -ac 1 -ab 12.2k -map 0.0 -map 1.0";
        }
        else if(quality == PHONE_3GP_CUSTOM){
            profileDetails = getProfileDetails(quality);
            // Custom 3GP uses frameRate for -ofps and the user bitrate in ff3gpSettings, while the
            // mencoder video bitrate stays 900.
            videoFlagsFirstPass = "-ovc lavc -ofps " + frameRate + forcedAR;
            if(framesToEncode > 0)
                videoFlagsFirstPass += " -frames " + framesToEncode;
            if(skippedSeconds > 0)
                videoFlagsFirstPass += " -ss " + skippedSeconds;
            if(!sourceFramerate.equals(""))
                videoFlagsFirstPass += " -fps " + sourceFramerate;
            videoFlagsFirstPass += " -vf " + crop + fieldOp + scale  + "harddup" + subtitles + timeLimit + " -lavcopts vcodec=mpeg4:vbitrate=900";
            ff3gpSettings = "-b " + bitrate + "k -ac 1 -ab 12.2k -map 0.0 -map 1.0";
        }
        else if(quality == WIN_MEDIA_CUSTOM){
            profileDetails = getProfileDetails(quality);
            videoFlagsFirstPass = "";
            if(ffDeInterlace)
                videoFlagsFirstPass += "-deinterlace";
            // WMV through ffmpeg: ffScale is written after -s, in the bare "WxH" form that
            // setScale's default branch leaves.
            videoFlagsFirstPass += " -vcodec " + codec + " -b " + bitrate + "k -r " + frameRate + " -cropleft " + ffCropLeft + " -croptop " + ffCropTop + " -cropright " + ffCropRight + " -cropbottom " + ffCropBottom + " -qmin 3 -qmax 5 -s " + ffScale + subtitles + " " + aspectFF;
        }
        else if(quality == ZUNE){
            profileDetails = getProfileDetails(quality);
            videoFlagsFirstPass = "";
            if(ffDeInterlace)
                videoFlagsFirstPass += "-deinterlace";
            videoFlagsFirstPass += " -vcodec " + codec + " -b " + bitrate + "k -r " + frameRate + " -cropleft " + ffCropLeft + " -croptop " + ffCropTop + " -cropright " + ffCropRight + " -cropbottom " + ffCropBottom + " -qmin 3 -qmax 5 -s " + ffScale + subtitles + " " + aspectFF;
        }
        else if(quality == MJPEG_GEN){
            profileDetails = getProfileDetails(quality);
            // With mencoderSelected the MJPEG profile is a mencoder command; otherwise an ffmpeg
            // command is written into the same field.
            if(mencoderSelected){
                videoFlagsFirstPass = "-of lavf" + forcedAR;
                if(framesToEncode > 0)
                    videoFlagsFirstPass += " -frames " + framesToEncode;
                if(skippedSeconds > 0)
                    videoFlagsFirstPass += " -ss " + skippedSeconds;
                if(!sourceFramerate.equals(""))
                    videoFlagsFirstPass += " -fps " + sourceFramerate;
                // The audio codec name "pcm" switches mencoder to -oac pcm, and then no acodec or
                // abitrate is added to the lavc options.
                if(audioCodec.equals("pcm"))
                    videoFlagsFirstPass += " -ovc lavc -oac pcm";
                else
                    videoFlagsFirstPass += " -ovc lavc -oac lavc";
                videoFlagsFirstPass += " -ofps " + frameRate + " -vf " + crop + fieldOp + scale  + "harddup" + subtitles + timeLimit + " -srate " + samplingRate + " -af channels=" + audioChannels + ",lavcresample=" + samplingRate;
                if(!audioAmp.equals(""))
                    videoFlagsFirstPass += ",volume=" + audioAmp;
                if(audioCodec.equals("pcm"))
                    videoFlagsFirstPass += " -lavcopts vcodec=mjpeg:vbitrate=" + bitrate;
                else
                    videoFlagsFirstPass += " -lavcopts vcodec=mjpeg:vbitrate=" + bitrate + ":acodec=" + audioCodec + ":abitrate=" + audioBitrate;
            } 

            else{
                // ffmpeg form of MJPEG: the frame limit becomes a duration. Example:
                // framesToEncode 750 at frameRate 25 gives " -t 30.0", because the division is
                // evaluated before the string concatenation.
                videoFlagsFirstPass = " -f avi";
                if(framesToEncode > 0)
                    videoFlagsFirstPass += " -t " + framesToEncode * 1F/(frameRate * 1F);
                if(skippedSeconds > 0)
                        videoFlagsFirstPass += " -ss " + skippedSeconds;
                // Any filter other than PROGRESSIVE adds ffmpeg's -deinterlace, whichever mencoder
                // filter was chosen.
                if(videoFilter != 0)
                        videoFlagsFirstPass += " -deinterlace";
                videoFlagsFirstPass += " -vcodec mjpeg -b " + bitrate + "k -qmin 3 -qmax 5 -g " + keyFrames + " -r " + frameRate + " -cropleft " + ffCropLeft + " -croptop " + ffCropTop + " -cropright " + ffCropRight + " -cropbottom " + ffCropBottom + " -s " + ffScale + " -acodec " + audioCodec + " -ac " + audioChannels + " -ar " + samplingRate + " -ab " + audioBitrate + "k";
            }
        }
        else if(quality == MENCODER){
            profileDetails = getProfileDetails(quality);
            // Stream copy writes an avi container without the forced-aspect options; every other
            // codec goes through lavf.
            if(codec.equals("copy"))
                videoFlagsFirstPass = "-of avi";
             else
                videoFlagsFirstPass = "-of lavf" + forcedAR;
            // Skipped when ffourcc is empty, which videoCodecFfourcc gives for many codecs.
            if(!ffourcc.equals(""))
                videoFlagsFirstPass += " -ffourcc " + ffourcc;
            if(framesToEncode > 0)
                videoFlagsFirstPass += " -frames " + framesToEncode;
            if(skippedSeconds > 0)
                videoFlagsFirstPass += " -ss " + skippedSeconds;
            if(!sourceFramerate.equals(""))
                videoFlagsFirstPass += " -fps " + sourceFramerate;
            // This is the same PCM, ADPCM and G.726 test as in the FFMPEG audio flags. It must run
            // before the audio options below, which read the adjusted rate and bitrate.
            if(bitrateFollowsSamplingRate(audioCodec)){
                if(samplingRate.equals("44100"))
                    setAudioBitrate("1411");
                else if(samplingRate.equals("22050"))
                    setAudioBitrate("750");
                else{
                    setAudioBitrate("750");
                    setSamplingRate("22050");
                }
            }
            // Video copy: no -vf chain, since frames are passed through rather than re-encoded.
            // Audio is then copied, dropped, encoded with faac, or encoded with lavc, where the
            // lavc list holds only acodec.
            if(codec.equals("copy")){
                videoFlagsFirstPass += " -ovc copy";
                if(audioCodec.equals("copy"))
                    videoFlagsFirstPass += " -oac copy";
                else if(audioCodec.equals("noAudio")){
                    videoFlagsFirstPass += " -nosound";
                }
                else if(audioCodec.equals("libfaac")){
                    videoFlagsFirstPass += " -ofps " + frameRate;
                    videoFlagsFirstPass += " -oac faac -faacopts br=" + audioBitrate + ":mpeg=4:object=2 -channels " + audioChannels + " -srate " + samplingRate + " -af resample=" + samplingRate;
                    if(!audioAmp.equals(""))
                        videoFlagsFirstPass += ",volume=" + audioAmp;
                }
                else{
                    videoFlagsFirstPass += " -ofps " + frameRate;
                    videoFlagsFirstPass += " -oac lavc -srate " + samplingRate + " -af channels=" + audioChannels + ",lavcresample=" + samplingRate;
                    if(!audioAmp.equals(""))
                        videoFlagsFirstPass += ",volume=" + audioAmp;
                    videoFlagsFirstPass += " -lavcopts ";
                    videoFlagsFirstPass += "acodec=" + audioCodec;
                }
            }
            else{
                videoFlagsFirstPass += " -ovc lavc -vf " + crop + fieldOp + scale  + "harddup" + subtitles + timeLimit;
                if(audioCodec.equals("copy")){
                    videoFlagsFirstPass += " -oac copy";
                    videoFlagsFirstPass += " -lavcopts ";
                    videoFlagsFirstPass += "vcodec=" + codec;
                    videoFlagsFirstPass += mencoderAdvancedSettings;
                }
                else if(audioCodec.equals("noAudio")){
                    videoFlagsFirstPass += " -nosound";
                    videoFlagsFirstPass += " -lavcopts ";
                    videoFlagsFirstPass += "vcodec=" + codec;
                    videoFlagsFirstPass += mencoderAdvancedSettings;
                }
                else{
                    videoFlagsFirstPass += " -oac lavc -srate " + samplingRate + " -af channels=" + audioChannels + ",lavcresample=" + samplingRate;
                    if(!audioAmp.equals(""))
                        videoFlagsFirstPass += ",volume=" + audioAmp;
                    videoFlagsFirstPass += " -lavcopts ";
                    videoFlagsFirstPass += "vcodec=" + codec;
                    videoFlagsFirstPass += ":acodec=" + audioCodec;
                    videoFlagsFirstPass += mencoderAdvancedSettings;
                }
                // :threads= extends the -lavcopts list, so it has to come after
                // mencoderAdvancedSettings, which also ends inside that list.
                if(multiThreading)
                    videoFlagsFirstPass += ":threads=";
            }
        }
        else if(quality == FFMPEG){
            profileDetails = getProfileDetails(quality);
            videoFlagsFirstPass = "";
            // Audio-only FFMPEG outputs (mp3, mp2, ac3, wav) get -vn and no video codec, crop or
            // size options.
            if(extension.equals("mp3") || extension.equals("mp2") || extension.equals("ac3") || extension.equals("wav")){
                if(framesToEncode > 0)
                    videoFlagsFirstPass += " -t " + framesToEncode * 1F/(frameRate * 1F);
                if(skippedSeconds > 0)
                    videoFlagsFirstPass += " -ss " + skippedSeconds;
                videoFlagsFirstPass += " -vn";
                if(multiThreading)
                    videoFlagsFirstPass += " -threads ";
            }
            else{
                if(ffDeInterlace)
                    videoFlagsFirstPass += " -deinterlace";
                if(framesToEncode > 0)
                    videoFlagsFirstPass += " -t " + framesToEncode * 1F/(frameRate * 1F);
                if(skippedSeconds > 0)
                    videoFlagsFirstPass += " -ss " + skippedSeconds;
                if(codec.equals("copy"))
                    videoFlagsFirstPass += forcedAR + " -vcodec copy";
                else{
                    // In two-pass H.264 the last character of the ffmpeg advanced settings is
                    // replaced with 2. setFFMPEGAdvancedSettings ends that string with the subq
                    // option for H.264 codecs, so " -subq 6" becomes " -subq 2" on pass 1, while
                    // the second pass keeps 6.
                    String advSettings = mencoderAdvancedSettings;
                    if(twoPassEncoding && (codec.equals("h264") || codec.equals("libx264"))){
                        String temp = mencoderAdvancedSettings.substring(0, mencoderAdvancedSettings.length() - 1);
                        temp += "2";
                        advSettings = temp;
                    }
                    // Bitrate is given both as -b and as tolerance -bt, and the GOP is fixed at
                    // 250 frames here instead of coming from keyFrames.
                    videoFlagsFirstPass += forcedAR + " -vcodec " + codec + " -g 250 -b " + bitrate + "k" + " -bt " + bitrate + "k -r " + frameRate + " -cropleft " + ffCropLeft + " -croptop " + ffCropTop + " -cropright " + ffCropRight + " -cropbottom " + ffCropBottom + " -s " + ffScale + subtitles + " " + aspectFF + advSettings;
                    // Extra x264 tuning for both names of the H.264 encoder; pass 1 enables more
                    // partition types than pass 2.
                    if(codec.equals("h264") || codec.equals("libx264")){
			videoFlagsFirstPass += " -flags +loop -cmp +chroma -partitions +parti4x4+partp4x4+parti8x8+partp8x8+partb8x8";
            videoFlagsFirstPass += " -trellis 0 -refs 1 -b_strategy 1 -coder 1 -me_range 16";
            videoFlagsFirstPass += " -keyint_min 25 -sc_threshold 40 -i_qfactor 0.71 -qcomp 0.6 -qdiff 4";
                    }
                    if(twoPassEncoding)
                        videoFlagsFirstPass += " -pass 1";
                }
                if(multiThreading)
                    videoFlagsFirstPass += " -threads ";
            }
        }
        else if(quality == DVD){
            profileDetails = getProfileDetails(quality);
            // DVD: MPEG-PS with format=dvd, audio resampled to 48 kHz and encoded as ac3 by lavc,
            // MPEG-2 video with a 1835 kbit buffer, a 9800 kbit/s ceiling and a GOP of 15. The
            // scale field already includes the expand padding, and timeLimit is not added to this
            // chain.
            videoFlagsFirstPass = "-of mpeg -oac lavc -srate 48000 -af lavcresample=48000";
            if(framesToEncode > 0)
                videoFlagsFirstPass += " -frames " + framesToEncode;
            if(skippedSeconds > 0)
                videoFlagsFirstPass += " -ss " + skippedSeconds;
            if(!sourceFramerate.equals(""))
                videoFlagsFirstPass += " -fps " + sourceFramerate;
            videoFlagsFirstPass += " -ovc lavc -mpegopts format=dvd:tsaf -ofps " + stringFrameRate + " -vf " + crop + fieldOp + scale + "harddup" + subtitles + " -lavcopts vcodec=mpeg2video:vrc_buf_size=1835:vstrict=0:vrc_maxrate=9800:vbitrate=" + bitrate + ":keyint=15:aspect=" + dvdAspect + ":acodec=ac3:abitrate=" + audioBitrate + ":threads=";
        }
        else if(quality == DVD_HIGH){
            profileDetails = getProfileDetails(quality);
            videoFlagsFirstPass = "-of mpeg -oac lavc -srate 48000 -af lavcresample=48000";
            if(framesToEncode > 0)
                videoFlagsFirstPass += " -frames " + framesToEncode;
            if(skippedSeconds > 0)
                videoFlagsFirstPass += " -ss " + skippedSeconds;
            if(!sourceFramerate.equals(""))
                videoFlagsFirstPass += " -fps " + sourceFramerate;
            // Same as DVD plus trellis, mbd=2 and further motion-search and quantiser options.
            videoFlagsFirstPass += " -ovc lavc -mpegopts format=dvd:tsaf -ofps " + stringFrameRate + " -vf " + crop + fieldOp + scale + "harddup" + subtitles + " -lavcopts vcodec=mpeg2video:vrc_buf_size=1835:vrc_maxrate=9800:trell:mbd=2:precmp=2:subcmp=2:cmp=2:dia=-10:predia=-10:cbp:mv0:vqmin=1:lmin=1:dc=10:vstrict=0:vbitrate=" + bitrate + ":keyint=15:aspect=" + dvdAspect + ":acodec=ac3:abitrate=" + audioBitrate + ":threads=";
        }
        else
            videoFlagsFirstPass = "";
    }
    
    public String getFFScale(){
        return ffScale;
    }
            
    /**
     * Builds the x264 option lists for H264_CUSTOM, then rebuilds all four flag strings. The two
     * common NTSC rates are turned into exact fractions, e.g. "29.97" becomes "30000/1001", which
     * is also the text written after -ofps.
     */
    public void setH264CustomFlags(int bitrate, int subq, int frameref, int keyInt, String fps, String partitions, int scaledWidth, boolean no8x8dct, int bframes, boolean trellis, String qcomp){
        this.customScaledWidth = scaledWidth;
        String adjustedFps = fps;
        if(fps.equals("23.976"))
            adjustedFps = "24000/1001";
        else if(fps.equals("29.97"))
            adjustedFps = "30000/1001";
        // setFrameRate classifies givenFramerate, which holds the first rate ever passed in, so
        // this argument only counts if no rate was stored before.
        setFrameRate(adjustedFps);
        int bFramesToUse = bframes;
	// Without 8x8 transforms the B-frame count is forced to 1, which also leaves out b_pyramid and
	// weight_b below.
	if(no8x8dct)
	    bFramesToUse = 1;
        // Two passes: pass 1 adds turbo=1 and caps subq at 2, e.g. subq 7 gives subq=2 on pass 1
        // and subq=7 on pass 2; bitrate, references and partitions are the same in both.
        if(twoPassEncoding){
            int newSubq = subq;
            if(newSubq > 2)
                newSubq = 2;
            customH264FirstPass = "pass=1:turbo=1:cabac:threads=auto:deblock:bitrate=" + bitrate + ":bframes=" + bFramesToUse + ":direct_pred=auto:subq=" + newSubq + ":me=umh:frameref=" + frameref + ":qcomp=" + qcomp + ":keyint=" + keyInt + ":partitions=" + partitions;
	    if(bFramesToUse > 1)
		customH264FirstPass += ":b_pyramid:weight_b";
            if(!no8x8dct)
                customH264FirstPass += ":8x8dct";
            if(trellis)
                customH264FirstPass += ":trellis=1";
            customH264FirstPass += " -ofps " + adjustedFps;
            customH264SecondPass = "pass=2:cabac:threads=auto:deblock:bitrate=" + bitrate + ":bframes=" + bFramesToUse + ":direct_pred=auto:subq=" + subq + ":me=umh:frameref=" + frameref + ":qcomp=" + qcomp + ":keyint=" + keyInt + ":partitions=" + partitions;
	    if(bFramesToUse > 1)
		customH264SecondPass += ":b_pyramid:weight_b";
            if(!no8x8dct)
                customH264SecondPass += ":8x8dct";
            if(trellis)
                customH264SecondPass += ":trellis=1";
            customH264SecondPass += " -ofps " + adjustedFps;
        }
        else{
            // One pass: the same options without pass= or turbo; customH264SecondPass keeps
            // whatever value it had.
            customH264FirstPass = "threads=auto:cabac:deblock:bitrate=" + bitrate + ":bframes=" + bFramesToUse + ":direct_pred=auto:subq=" + subq + ":me=umh:frameref=" + frameref + ":qcomp=" + qcomp + ":keyint=" + keyInt + ":partitions=" + partitions;
	    if(bFramesToUse > 1)
		customH264FirstPass += ":b_pyramid:weight_b";
            if(!no8x8dct)
                customH264FirstPass += ":8x8dct";
            if(trellis)
                customH264FirstPass += ":trellis=1";
            customH264FirstPass += " -ofps " + adjustedFps;
        }
        setFirstPassVideoFlags(this.qualitySetting);
        setSecondPassVideoFlags(this.qualitySetting);
        setFirstPassAudioFlags(this.qualitySetting);
        setSecondPassAudioFlags(this.qualitySetting);
    }
    
    /**
     * Builds the Xvid option lists for XVID_CUSTOM from switches, each turned into a
     * colon-prefixed flag or an empty string. The strings start with -ofps so they can follow the
     * -vf chain directly.
     */
    public void setXvidCustomFlags(boolean twoPassEncoding, int videoBitrate, String frameRate, boolean chromaMe, boolean chromaOpt, int vhq, int bvhq, int meQuality, boolean trellis, boolean gmc, boolean qpel, boolean hq_ac, String quant, boolean lumiMask, int scaledWidth, String turbo){
        this.twoPassEncoding = twoPassEncoding;
        this.customScaledWidth = scaledWidth;
        String chromaMeFlag = "";
        String chromaOptFlag = "";
        String trellisFlag = "";
        String gmcFlag = "";
        String qpelFlag = "";
        String hq_acFlag = "";
        String lumiFlag = "";
        String turboFirst = "";
        String turboSecond = "";
        // "1st Pass Only" turns turbo on for pass 1, "Always On" for both passes, any other text
        // leaves it off. A single-pass encode uses turboSecond, so only "Always On" gives it
        // turbo.
        if(turbo.equals("1st Pass Only"))
            turboFirst = ":turbo";
        else if(turbo.equals("Always On")){
            turboFirst = ":turbo";
            turboSecond = ":turbo";
        }
        if(chromaMe)
            chromaMeFlag = ":chroma_me";
        if(chromaOpt)
            chromaOptFlag = ":chroma_opt";
        if(trellis)
            trellisFlag = ":trellis";
        if(gmc)
            gmcFlag = ":gmc";
        if(qpel)
            qpelFlag = ":qpel";
        if(hq_ac)
            hq_acFlag = ":hq_ac";
        if(lumiMask)
            lumiFlag = ":lumi_mask";
        // In two passes only pass 2 carries bitrate=; a single pass puts bitrate= first and clears
        // the second-pass string.
        if(twoPassEncoding){
            customXvidFirstPass = " -ofps " + frameRate + " -ovc xvid -xvidencopts pass=1" + chromaMeFlag + chromaOptFlag + ":vhq=" + vhq + ":bvhq=" + bvhq + gmcFlag + qpelFlag + trellisFlag + lumiFlag + turboFirst + ":me_quality=" + meQuality + hq_acFlag + ":quant_type=" + quant;
            customXvidSecondPass = " -ofps " + frameRate + " -ovc xvid -xvidencopts pass=2" + chromaMeFlag + chromaOptFlag + ":vhq=" + vhq + ":bvhq=" + bvhq + gmcFlag + qpelFlag + trellisFlag + lumiFlag + turboSecond + ":me_quality=" + meQuality + hq_acFlag + ":quant_type=" + quant + ":bitrate=" + videoBitrate;
        }
        else{
            customXvidFirstPass = " -ofps " + frameRate + " -ovc xvid -xvidencopts bitrate=" + videoBitrate + chromaMeFlag + chromaOptFlag + ":vhq=" + vhq + ":bvhq=" + bvhq + gmcFlag + qpelFlag + trellisFlag + lumiFlag + turboSecond + ":me_quality=" + meQuality + hq_acFlag + ":quant_type=" + quant;
            customXvidSecondPass = "";
        }
        // Only the video flags are rebuilt; the Xvid audio options do not depend on these
        // settings.
        setFirstPassVideoFlags(this.qualitySetting);
        setSecondPassVideoFlags(this.qualitySetting);
    }
    
    /**
     * Second-pass audio. The two-pass Xvid and H.264 profiles repeat their first-pass audio,
     * XVID_LOW gets null, and FFMPEG encodes audio here unless the codec is noAudio. Other
     * profiles get an empty string.
     */
    public void setSecondPassAudioFlags(int quality){
        if(quality == XVID_HIGHEST){
            audioFlagsSecondPass = "-oac mp3lame -lameopts cbr:br=128";
            if(!audioAmp.equals(""))
                audioFlagsSecondPass += ":vol=" + audioAmp;
        }
        else if(quality == XVID_CUSTOM){
            audioFlagsSecondPass = "-oac mp3lame -lameopts cbr:br=128";
            if(!audioAmp.equals(""))
                audioFlagsSecondPass += ":vol=" + audioAmp;
        }
	else if(quality == XVID_HIGH){
            audioFlagsSecondPass = "-oac mp3lame -lameopts cbr:br=128";
            if(!audioAmp.equals(""))
                audioFlagsSecondPass += ":vol=" + audioAmp;
        }
        else if(quality == XVID_MEDIUM){
            audioFlagsSecondPass = "-oac mp3lame -lameopts cbr:br=128";
            if(!audioAmp.equals(""))
                audioFlagsSecondPass += ":vol=" + audioAmp;
        }
        else if(quality == XVID_LOW){
            audioFlagsSecondPass = null;
        }
        else if(quality == H264){
            audioFlagsSecondPass = "-oac faac -faacopts br=128:mpeg=4:object=2 -channels 2 -srate 48000 -af resample=48000";
            if(!audioAmp.equals(""))
                audioFlagsSecondPass += ",volume=" + audioAmp;
        }
        else if(quality == H264_CUSTOM){
            audioFlagsSecondPass = "-oac faac -faacopts br=" + audioBitrate + ":mpeg=4:object=2 -channels " + audioChannels + " -srate " + samplingRate + " -af resample=" + samplingRate;
            if(!audioAmp.equals(""))
                audioFlagsSecondPass += ",volume=" + audioAmp;
        }
        else if(quality == FFMPEG){
            if(audioCodec.equals("noAudio")){
                audioFlagsSecondPass = "-an";
            }
            else{
                // Same PCM, ADPCM and G.726 adjustment as in the first pass; it also changes
                // audioBitrate and samplingRate.
                if(bitrateFollowsSamplingRate(audioCodec)){
                    if(samplingRate.equals("44100"))
                        setAudioBitrate("1411");
                    else if(samplingRate.equals("22050"))
                        setAudioBitrate("750");
                    else{
                        setAudioBitrate("750");
                        setSamplingRate("22050");
                    }
                }
                if(audioCodec.equals("copy"))
                    audioFlagsSecondPass = "-acodec copy";
                else{
                    audioFlagsSecondPass = "-acodec " + audioCodec + " -ac " + audioChannels + " -ar " + samplingRate + " -ab " + audioBitrate + "k";
                    if(audioAmp != null && !audioAmp.equals(""))
                        audioFlagsSecondPass += " -vol " + audioAmp;
                }
            }
        }
        else
            audioFlagsSecondPass = "";
    }
    
    /**
     * Must run after videoFilter changes, because the builders read fieldOp, not videoFilter.
     */
    public void setFieldOp(){
        fieldOp = ConversionProfile.getFilterOp(getVideoFilter());
    }
    
    /**
     * Fragments for mencoder's -vf chain; each non-empty one ends in a comma so the next filter
     * can follow. Example: YADIF31MC gives "yadif=3:1,mcdeint=2:1:10,". Unknown ids give the empty
     * fragment, like PROGRESSIVE.
     */
    public static String getFilterOp(int filter){
        String filterString = "";
        
        if(filter == PROGRESSIVE) filterString = "";
        else if(filter == TELECINE) filterString = "pullup,softskip,";
        else if(filter == CI) filterString = "pp=ci,";
        else if(filter == LI) filterString = "pp=li,";
        else if(filter == FD) filterString = "pp=fd,";
        else if(filter == LB) filterString = "pp=lb,";
        else if(filter == KERNEL) filterString = "kerndeint,";
        else if(filter == FILM) filterString = "filmdint,";
        else if(filter == YADIF11) filterString = "yadif=1:1,";
        else if(filter == YADIF31) filterString = "yadif=3:1,";
        else if(filter == YADIF11MC) filterString = "yadif=1:1,mcdeint=2:1:10,";
        else if(filter == YADIF31MC) filterString = "yadif=3:1,mcdeint=2:1:10,";
        else if(filter == YADIFDOUBLE) filterString = "yadif=1,";
        else filterString = "";
        
        return filterString;
    }
    
    /**
     * Wraps the given geometry, e.g. "640:352:0:64" becomes "crop=640:352:0:64,", and rebuilds all
     * four flag strings.
     */
    public void setCrop(String crop){
        this.crop = "crop=" + crop + ",";
        setFirstPassAudioFlags(qualitySetting);
        setFirstPassVideoFlags(qualitySetting);
        setSecondPassAudioFlags(qualitySetting);
        setSecondPassVideoFlags(qualitySetting);
    }
    
    public String getCrop(){
        return crop;
    }
    
    public String getScale(){
        return scale;
    }
    
    /**
     * autoBitrate in kbit/s = bits per pixel x width x height x fps / 1024, cut at the decimal
     * point. Example: 0.281 x 640 x 352 x 25 / 1024 is about 1545.5, stored as "1545". With
     * bitsPerpixel 0 the result is "0". setScale calls this after fixing the size, so frameRate
     * should be set before setScale.
     */
    public void setBitrate(){
        autoBitrate = String.valueOf((float)(bitsPerpixel * 1F * scaledWidth * 1F * scaledHeight * frameRate / 1024F));
        int location = autoBitrate.indexOf(".");
        autoBitrate = autoBitrate.substring(0, location);
    }
    
    /**
     * Sorts the first framerate ever given into a rate class, setting frameRate, keyFrames and
     * stringFrameRate together. The value is compared times ten: "29.97" gives 299.7, between 299
     * and 300, so 29.97 fps, "30000/1001" and keyint 300; "24" gives 240, between 238 and 242, so
     * 23.976 fps and "24000/1001". Rates outside every band, such as 15, end up as 25 fps.
     */
    public void setFrameRate(String framerate){
        if(this.givenFramerate == null || givenFramerate.equals(""))
	    givenFramerate = new String(framerate);
        // Profile overrides come first: PSP MPEG-4 is fixed at 29.97 fps with keyint 300 and
        // leaves stringFrameRate untouched, and custom 3GP takes the argument itself as frameRate
        // rather than givenFramerate.
        if(qualitySetting == PSP_AUTO_CUSTOM){
            this.frameRate = 29.97F;
            this.keyFrames = "300";
        }
	else if(qualitySetting == PHONE_3GP_CUSTOM){
            this.frameRate = new Float(framerate);
        }
	else if(new Double(givenFramerate) * 10 == 300){
            this.keyFrames = "300";
            this.frameRate = 30F;
	    stringFrameRate = "30";
	    if(this.getVideoFilter() == ConversionProfile.TELECINE)
		stringFrameRate = "30";
        }
        else if(new Double(givenFramerate) * 10 > 299 && new Double(givenFramerate) * 10 < 300){
            this.keyFrames = "300";
            this.frameRate = 29.97F;
	    stringFrameRate = "30000/1001";
	    if(this.getVideoFilter() == ConversionProfile.TELECINE)
		stringFrameRate = "30000/1001";
        }
        else if(new Double(givenFramerate) * 10 > 248 && new Double(givenFramerate) * 10 < 252){
            this.keyFrames = "250";
            this.frameRate = 25F;
	    stringFrameRate = "25";
        }
        else if(new Double(givenFramerate) * 10 > 238 && new Double(givenFramerate) * 10 < 242){
            this.keyFrames = "240";
            this.frameRate = 23.976F;
	    stringFrameRate = "24000/1001";
        }
        else if(new Double(givenFramerate) * 10 > 498 && new Double(givenFramerate) * 10 < 502){
            this.keyFrames = "500";
            this.frameRate = 50F;
	    stringFrameRate = "50";
        }
        else if(new Double(givenFramerate) * 10 > 598 && new Double(givenFramerate) * 10 < 602){
            this.keyFrames = "600";
            this.frameRate = 60F;
	    stringFrameRate = "60";
        }
        else{
            this.keyFrames = "250";
            this.frameRate = 25F;
	    stringFrameRate = "25";
        }
    }

    /**
     * Stores ffmpeg crop margins without rebuilding; the next rebuild picks them up.
     */
    public void setFFCrop(int left, int right, int top, int bottom){
        ffCropLeft = left;
        ffCropRight = right;
        ffCropTop = top;
        ffCropBottom = bottom;
    }

    /**
     * Fits the video into an iPod frame for ffmpeg: keeps width w, picks a frame height by aspect
     * (240 or 480 below 1.7, 180 or 360 otherwise, the larger when w exceeds 320) and pads top and
     * bottom equally. Example: 640x352 is 1.82, so the frame is 360 high with 4 rows each side: "
     * -s 640x352 -padtop 4 -padbottom 4".
     */
    public void setIpodAutoScale(int w, int h){
        float videoAspectRatioF = (float)w/((float)h);
        int h1, y = 0;
        int finalh;

	if(videoAspectRatioF < 1.7){
            finalh = 240;
            if(w > 320){
		h1 = h;
		finalh = 480;
            }
            else
		h1 = h * 320/w;
	    ffScale = " -s " + w + "x";
	    aspectFF = "-aspect 4:3";
	}
        else{
            finalh = 180;
            if(w > 320){
		h1 = h;
		finalh = 360;
            }
            else
		h1 = h * 320/w;
	    ffScale = " -s " + w + "x";
	    aspectFF = "-aspect 16:9";
        }
	// Heights and pads are kept even. An odd pad is lowered by one and the height raised by two so
	// the total still fits: 640x354 gives pad 3, then pad 2 and height 356, and 356 + 2 + 2 = 360.
	if(h1 % 2 != 0)
	    h1 += 1;
	if(h1 > finalh)
	    h1 = finalh;
	y = (finalh - h1)/2;
	if(y % 2 != 0){
	    y = y - 1;
            h1 = h1 + 2;
	}
	ffScale += "" + h1 + " -padtop " + y + " -padbottom " + y;
    }
    
    /**
     * PSP variant: 320 wide in a 240-row frame for aspects below 1.7, else 368 wide in 208 rows,
     * scaling the height in proportion. Example: 720x400 gives 400 x 368 / 720 = 204 by integer
     * division and pad (208 - 204) / 2 = 2: " -s 368x204 -padtop 2 -padbottom 2". The division
     * means w must not be 0.
     */
    public void setPSPAutoScale(int w, int h){
        float videoAspectRatioF = (float)w/((float)h);
        int h1, y = 0;

	if(videoAspectRatioF < 1.7){
	    ffScale = " -s " + 320 + "x";
	    aspectFF = "-aspect 4:3";
            h1 = h * 320/w;
            if(h1 % 2 != 0)
                h1 += 1;
            if(h1 > 240)
                h1 = 240;
            y = (240 - h1)/2;
            if(y % 2 != 0){
                y = y - 1;
                h1 = h1 + 2;
            }
            ffScale += "" + h1 + " -padtop " + y + " -padbottom " + y;
	}
        else{
	    ffScale = " -s " + 368 + "x";
	    aspectFF = "-aspect 16:9";
            h1 = h * 368/w;
            if(h1 % 2 != 0)
                h1 += 1;
            if(h1 > 208)
                h1 = 208;
            y = (208 - h1)/2;
            if(y % 2 != 0){
                y = y - 1;
                h1 = h1 + 2;
            }
            ffScale += "" + h1 + " -padtop " + y + " -padbottom " + y;
	}
    }
    
    /**
     * 3GP variant: the normal profile fits to 176 wide within 144 rows; the custom profile keeps w
     * x h within 144 rows, or 288 when w exceeds 176. Example: 640x360 gives 360 x 176 / 640 = 99,
     * raised to the even 100, pad 22 each side. A height of 0 skips the pad computation.
     */
    public void set3GPAutoScale(int w, int h){
        int h1 = 144, y = 0;

	ffScale = " -s " + 176 + "x";
        if(qualitySetting == PHONE_3GP_CUSTOM){
            ffScale = " -s " + w + "x";
            h1 = h;
            int finalh = 144;
            if(w > 176)
                finalh = 288;
            if(h1 % 2 != 0)
                h1 += 1;
            if(h1 > finalh)
                h1 = finalh;
            if(h1 != 0){
                y = (finalh - h1)/2;
                if(y % 2 != 0){
                    y = y - 1;
                    h1 = h1 + 2;
                }
            }
	}
        else{
            h1 = h * 176/w;
            if(h1 % 2 != 0)
                h1 += 1;
            if(h1 > 144)
                h1 = 144;
            if(h1 != 0){
                y = (144 - h1)/2;
                if(y % 2 != 0){
                    y = y - 1;
                    h1 = h1 + 2;
                }
            }
        }
	ffScale += "" + h1 + " -padtop " + y + " -padbottom " + y;
    }
    
    /**
     * ZUNE fits the width to 320 within 240 rows like the PSP MPEG-4 case; WIN_MEDIA_CUSTOM and
     * every other profile keep w x h with zero padding.
     */
    public void setWMVAutoScale(int w, int h){
        int h1 = 240, y = 0;
	ffScale = " -s " + 320 + "x";
        if(qualitySetting == WIN_MEDIA_CUSTOM){
            h1 = h;
            ffScale = " -s " + w + "x";
        }
        else if(qualitySetting == ZUNE){
            h1 = h * 320/w;
            if(h1 % 2 != 0)
                h1 += 1;
            if(h1 > 240)
                h1 = 240;
            if(h1 != 0){
                y = (240 - h1)/2;
                if(y % 2 != 0){
                    y = y - 1;
                    h1 = h1 + 2;
                }
            }
        }
        else{
            h1 = h;
            ffScale = " -s " + w + "x";
        }
	ffScale += "" + h1 + " -padtop " + y + " -padbottom " + y;
    }
    
    /**
     * Records the requested size, then per profile works out the mencoder scale fragment, padding
     * target, ffmpeg size and forced aspect, and finally recomputes autoBitrate and rebuilds all
     * four flag strings. Because it rebuilds everything, the settings the builders read should be
     * in place before it is called.
     */
    public void setScale(int w, int h){
        scaledWidth = w;
	scaledHeight = h;
	// Forced aspect follows the requested size: width/height above 1.56 is 16:9, e.g. 720x400
	// (1.8); 640x480 (1.33) is 4:3. mencoder profiles also get -force-avi-aspect.
	if(forcedARStatus){
            String ar = "";
            if((new Float(this.scaledWidth) / new Float(this.scaledHeight)) > 1.56F){
                ar = "16:9";
            }
            else{
                ar = "4:3";
            }
            if(this.isMencoderProfile())
                forcedAR = " -aspect " + ar + " -force-avi-aspect " + ar;
            else
                forcedAR = " -aspect " + ar;
        }
        else
            forcedAR = "";
        // iPod 5G is held to 320 wide: 640x352 becomes 320x176, keeping the ratio by integer
        // arithmetic.
        if(qualitySetting == IPOD_AUTO_AVC_CUSTOM && ipodType.equals("5G")){
            int oldScaledWidth = w;
            scaledWidth = 320;
            scaledHeight = h * scaledWidth/oldScaledWidth;
        }
        // PSP AVC pads to one of three screens chosen by the requested width; any width other than
        // 368 or 480 gives 320:240.
        if(qualitySetting == PSP_AUTO_AVC_CUSTOM){
            if(w == 368)
                screenResolution = "368:208";
            else if(w == 480)
                screenResolution = "480:272";
            else
                screenResolution = "320:240";
        }
        // The padded height is width/1.3333334 rounded to the nearest multiple of 16 by (x + 8) /
        // 16 * 16. Example: width 320 gives 240; width 176 gives 132, then 128, so
        // screenResolution is "176:128".
        if(qualitySetting == IPOD_AUTO_AVC_CUSTOM || qualitySetting == PHONE_3GP_CUSTOM || qualitySetting == PHONE_3GP){
	    scale = "scale=" + scaledWidth + ":" + scaledHeight + ",";
	    int height = Math.round(scaledWidth / 1.3333334f);
	    height = (height + 8) / 16 * 16;
	    screenResolution = scaledWidth + ":" + height;
	}
        else if(qualitySetting == IPOD_AUTO_CUSTOM)
	    setIpodAutoScale(scaledWidth, scaledHeight);
        else if(qualitySetting == PSP_AUTO_CUSTOM)
	    setPSPAutoScale(scaledWidth, scaledHeight);
	else if(qualitySetting == DVD || qualitySetting == DVD_HIGH){
	    // DVD: aspect below 1.44 is 4/3, anything else 16/9. Width becomes 720 (704 for NTSC 4/3),
	    // height 1024/aspect for PAL or 854/aspect for NTSC, rounded to a multiple of 16 and
	    // capped at 576 or 480; expand then pads to the full frame. Example PAL 1920x800 (2.4):
	    // 1024/2.4 rounds to 427, then 432, giving "scale=720:432,expand=720:576,".
	    float aspectRatioF = (float)w/((float)h);
	    int newHeight ;
	    if(aspectRatioF < 1.44){
		dvdAspect = "4/3";
		if(dvdIsPAL){
                    scaledWidth = 720;
		    newHeight = 576;
                    scaledHeight = Math.round(1024F / aspectRatioF);
                    scaledHeight = (scaledHeight + 8) / 16 * 16;
                    if(scaledHeight > 576)
                        scaledHeight = 576;
		    screenResolution = "expand=" + scaledWidth + ":" + newHeight + ",";
		}
		else{
                    scaledWidth = 704;
		    newHeight = 480;
                    scaledHeight = Math.round(854F / aspectRatioF);
                    scaledHeight = (scaledHeight + 8) / 16 * 16;
                    if(scaledHeight > 480)
                        scaledHeight = 480;
		    screenResolution = "expand=" + scaledWidth + ":" + newHeight + ",";
		}
            }
            else{
		dvdAspect = "16/9";
		if(dvdIsPAL){
                    scaledWidth = 720;
		    newHeight = 576;
                    scaledHeight = Math.round(1024F / aspectRatioF);
                    scaledHeight = (scaledHeight + 8) / 16 * 16;
                    if(scaledHeight > 576)
                        scaledHeight = 576;
                    screenResolution = "expand=" + scaledWidth + ":" + newHeight + ",";
		}
		else{
                    scaledWidth = 720;
		    newHeight = 480;
                    scaledHeight = Math.round(854F / aspectRatioF);
                    scaledHeight = (scaledHeight + 8) / 16 * 16;
                    if(scaledHeight > 480)
                        scaledHeight = 480;
                    screenResolution = "expand=" + scaledWidth + ":" + newHeight + ",";
		}
            }
	    // For DVD the expand fragment is appended to scale, so the DVD builders, which add no
	    // screenResolution themselves, still pad the frame.
	    this.scale = "scale=" + scaledWidth + ":" + scaledHeight + ",";
            this.scale += screenResolution;
	}
        else{
            // Default: scale fragment plus bare "WxH" for ffmpeg; this replaces any ffScale an
            // auto-scale method set before.
            this.scale = "scale=" + scaledWidth + ":" + scaledHeight + ",";
            ffScale = "" + scaledWidth + "x" + scaledHeight;
        }

	// Prints the scale fragment to standard output.
	System.out.println(scale);
	// autoBitrate is recomputed before the rebuild because the Xvid and H.264 presets read it.
	setBitrate();
        setFirstPassAudioFlags(this.qualitySetting);
        setFirstPassVideoFlags(this.qualitySetting);
        setSecondPassAudioFlags(this.qualitySetting);
        setSecondPassVideoFlags(this.qualitySetting);
    }
    
    /**
     * Second-pass video options. Two-pass Xvid and H.264 presets add pass=2 and the bitrate,
     * XVID_LOW gets null, MENCODER uses the pass-two lavc suffix, FFMPEG repeats its options with
     * -pass 2; every other profile gets an empty string.
     */
    public void setSecondPassVideoFlags(int quality){
        if(quality == XVID_HIGHEST){
            videoFlagsSecondPass = "-of avi" + forcedAR + " -sws 2";
            if(framesToEncode > 0)
                videoFlagsSecondPass += " -frames " + framesToEncode;
            if(skippedSeconds > 0)
                videoFlagsSecondPass += " -ss " + skippedSeconds;
            if(!sourceFramerate.equals(""))
                videoFlagsSecondPass += " -fps " + sourceFramerate;
            // Pass 2 of the slowest Xvid preset adds bitrate=autoBitrate and otherwise repeats the
            // pass-1 options.
            videoFlagsSecondPass += " -ofps " + stringFrameRate + " -vf " + crop + fieldOp + scale  + "harddup" + subtitles + timeLimit + " -ovc xvid -xvidencopts pass=2:chroma_me:chroma_opt:vhq=4:bvhq=1:gmc:qpel:trellis:me_quality=6:hq_ac:quant_type=mpeg:bitrate=" + autoBitrate + ":threads=";
        }
        else if(quality == XVID_CUSTOM){
            profileDetails = getProfileDetails(quality);
            videoFlagsSecondPass = "-of avi" + forcedAR + " -sws 2";
            if(framesToEncode > 0)
                videoFlagsSecondPass += " -frames " + framesToEncode;
            if(skippedSeconds > 0)
                videoFlagsSecondPass += " -ss " + skippedSeconds;
            if(!sourceFramerate.equals(""))
                videoFlagsSecondPass += " -fps " + sourceFramerate;
            videoFlagsSecondPass += " -vf " + crop + fieldOp + scale + "harddup" + subtitles + timeLimit + customXvidSecondPass + ":threads=";
        }
	else if(quality == XVID_HIGH){
            videoFlagsSecondPass = "-of avi" + forcedAR + " -ofps " + stringFrameRate;
            if(framesToEncode > 0)
                videoFlagsSecondPass += " -frames " + framesToEncode;
            if(skippedSeconds > 0)
                videoFlagsSecondPass += " -ss " + skippedSeconds;
            if(!sourceFramerate.equals(""))
                videoFlagsSecondPass += " -fps " + sourceFramerate;
            videoFlagsSecondPass += " -vf " + crop + fieldOp + scale  + "harddup" + subtitles + timeLimit + " -ovc xvid -xvidencopts pass=2:chroma_me:chroma_opt:vhq=3:bvhq=1:gmc:trellis:me_quality=6:hq_ac:quant_type=mpeg:bitrate=" + autoBitrate + ":threads=";
        }
        else if(quality == XVID_MEDIUM){
            videoFlagsSecondPass = "-of avi" + forcedAR + " -ofps " + stringFrameRate;
            if(framesToEncode > 0)
                videoFlagsSecondPass += " -frames " + framesToEncode;
            if(!sourceFramerate.equals(""))
                videoFlagsSecondPass += " -fps " + sourceFramerate;
            if(skippedSeconds > 0)
                videoFlagsSecondPass += " -ss " + skippedSeconds;
            videoFlagsSecondPass += " -vf " + crop + fieldOp + scale  + "harddup" + subtitles + timeLimit + " -ovc xvid -xvidencopts pass=2:chroma_me:chroma_opt:vhq=2:bvhq=1:trellis:me_quality=6:turbo:hq_ac:quant_type=mpeg:bitrate=" + autoBitrate + ":threads=";
        }
        else if(quality == XVID_LOW)
            videoFlagsSecondPass = null;
        else if(quality == H264){
            videoFlagsSecondPass = "-of avi" + forcedAR;
            if(framesToEncode > 0)
                videoFlagsSecondPass += " -frames " + framesToEncode;
            if(skippedSeconds > 0)
                videoFlagsSecondPass += " -ss " + skippedSeconds;
            if(!sourceFramerate.equals(""))
                videoFlagsSecondPass += " -fps " + sourceFramerate;
            // Pass 2 adds trellis=1; timeLimit comes before subtitles here, the reverse of pass 1.
            videoFlagsSecondPass += " -sws 2 -ovc x264 -x264encopts pass=2:threads=auto:trellis=1:bitrate=" + autoBitrate + ":bframes=1:" + "direct_pred=auto:subq=7:partitions=all:me=umh:frameref=5:qcomp=0.7" + ":keyint=" + keyFrames + " -ofps " + stringFrameRate + " -vf " + crop + fieldOp + scale + "harddup" + timeLimit + subtitles;
        }
        else if(quality == H264_CUSTOM){
            videoFlagsSecondPass = "-of avi" + forcedAR;
            if(framesToEncode > 0)
                videoFlagsSecondPass += " -frames " + framesToEncode;
            if(skippedSeconds > 0)
                videoFlagsSecondPass += " -ss " + skippedSeconds;
            if(!sourceFramerate.equals(""))
                videoFlagsSecondPass += " -fps " + sourceFramerate;
            // customH264SecondPass is filled by setH264CustomFlags only in two-pass mode.
            videoFlagsSecondPass += " -sws 2 -ovc x264 -x264encopts " + customH264SecondPass + " -vf " + crop + fieldOp + scale + "harddup" + timeLimit + subtitles;
        }
        else if(quality == MENCODER){
            // The second MENCODER pass always re-encodes audio with lavc and uses
            // mencoderAdvancedSettingsPassTwo, ending in :vpass=2, instead of the pass-1 suffix.
            profileDetails = getProfileDetails(quality);
            videoFlagsSecondPass = "-of lavf" + forcedAR;
            if(!ffourcc.equals(""))
                videoFlagsSecondPass += " -ffourcc " + ffourcc;
            if(framesToEncode > 0)
                videoFlagsSecondPass += " -frames " + framesToEncode;
            if(skippedSeconds > 0)
                videoFlagsSecondPass += " -ss " + skippedSeconds;
            if(!sourceFramerate.equals(""))
                videoFlagsSecondPass += " -fps " + sourceFramerate;
            // Same PCM, ADPCM and G.726 adjustment as in the first pass, done before the -srate
            // and acodec text below reads the fields.
            if(bitrateFollowsSamplingRate(audioCodec)){
                if(samplingRate.equals("44100"))
                    setAudioBitrate("1411");
                else if(samplingRate.equals("22050"))
                    setAudioBitrate("750");
                else{
                    setAudioBitrate("750");
                    setSamplingRate("22050");
                }
            }
            videoFlagsSecondPass += " -ovc lavc -oac lavc -ofps " + frameRate + " -vf " + crop + fieldOp + scale  + "harddup" + subtitles + timeLimit + " -srate " + samplingRate + " -af channels=" + audioChannels + ",lavcresample=" + samplingRate;
            if(!audioAmp.equals(""))
                videoFlagsSecondPass += ",volume=" + audioAmp;
            videoFlagsSecondPass += " -lavcopts ";
            videoFlagsSecondPass += "vcodec=" + codec;
            videoFlagsSecondPass += ":acodec=" + audioCodec;
            videoFlagsSecondPass += mencoderAdvancedSettingsPassTwo;
            // :threads= extends the lavcopts list after the pass-two suffix.
            if(multiThreading)
                videoFlagsSecondPass += ":threads=";
        }
        else if(quality == FFMPEG){
            profileDetails = getProfileDetails(quality);
            videoFlagsSecondPass = "";
            if(ffDeInterlace)
                videoFlagsSecondPass += "-deinterlace";
	    // The frame limit becomes seconds, e.g. 750 frames at 25 fps gives 30.0.
	    if(framesToEncode > 0)
                videoFlagsSecondPass += " -t " + new Float(framesToEncode * 1F).floatValue()/frameRate;
            if(skippedSeconds > 0)
                videoFlagsSecondPass += " -ss " + skippedSeconds;
	    // Uses mencoderAdvancedSettings unchanged, so for two-pass H.264 the subq lowered on pass
	    // 1 is back to its full value here.
	    videoFlagsSecondPass += forcedAR + " -vcodec " + codec + " -g 250 -b " + bitrate + "k -r " + frameRate + " -cropleft " + ffCropLeft + " -croptop " + ffCropTop + " -cropright " + ffCropRight + " -cropbottom " + ffCropBottom + " -s " + ffScale + subtitles + " " + aspectFF + mencoderAdvancedSettings;
            if(codec.equals("h264") || codec.equals("libx264")){
                videoFlagsSecondPass += " -flags +loop -cmp +chroma -partitions +parti4x4+partp8x8+partb8x8";
                videoFlagsSecondPass += " -trellis 0 -refs 1 -b_strategy 1 -coder 1 -me_range 16";
                videoFlagsSecondPass += " -keyint_min 25 -sc_threshold 40 -i_qfactor 0.71 -qcomp 0.6 -qdiff 4";
	    }
	    // -y: the first pass has already written the output file.
	    if(twoPassEncoding)
	        videoFlagsSecondPass += " -pass 2 -y";
	    if(multiThreading)
	        videoFlagsSecondPass += " -threads ";
        }
        else
            videoFlagsSecondPass = "";
    }
    
    /**
     * Stores the filter, refreshes fieldOp, and rebuilds only the video flags, the only ones
     * holding the -vf chain.
     */
    public void setVideoFilter(int filter){
        videoFilter = filter;
        this.setFieldOp();
        setFirstPassVideoFlags(this.getQualitySetting());
        setSecondPassVideoFlags(this.getQualitySetting());
    }
    
    /**
     * Stores the flag only; the builders use it at their next run.
     */
    public void setTwoPassEncoding(boolean twoPassEncoding){
        this.twoPassEncoding = twoPassEncoding;
    }
    
    /**
     * Label to filter id by exact match; unknown labels give 0 (PROGRESSIVE), unlike
     * getIntProfileQuality, which gives -1.
     */
    public static int getIntVideoFilter(String filter){
        int filterInt = 0;
        if(filter.equals("Progressive")) filterInt = PROGRESSIVE;
        else if(filter.equals("Inv Telecine")) filterInt = TELECINE;
        else if(filter.equals("Cubic interpolate")) filterInt = CI;
        else if(filter.equals("Linear interpolate")) filterInt = LI;
        else if(filter.equals("FD")) filterInt = FD;
        else if(filter.equals("Linear blend")) filterInt = LB;
        else if(filter.equals("Kernel deint")) filterInt = KERNEL;
        else if(filter.equals("Film deint")) filterInt = FILM;
        else if(filter.equals("Yadif 1:1")) filterInt = YADIF11;
        else if(filter.equals("Yadif 3:1")) filterInt = YADIF31;
        else if(filter.equals("Yadif 1:1, mcdeint")) filterInt = YADIF11MC;
        else if(filter.equals("Yadif 3:1, mcdeint")) filterInt = YADIF31MC;
        else if(filter.equals("Yadif (Double framerate)")) filterInt = YADIFDOUBLE;
        return filterInt;
    }
    
    /**
     * Filter id to label; unknown ids give the empty string.
     */
    public static String getStringVideoFilter(int filterInt){
        String filterString = "";
        if(filterInt == PROGRESSIVE) filterString = "Progressive";
        else if(filterInt == TELECINE) filterString = "Inv Telecine";
        else if(filterInt == CI) filterString = "Cubic interpolate";
        else if(filterInt == LI) filterString = "Linear interpolate";
        else if(filterInt == FD) filterString = "FD";
        else if(filterInt == LB) filterString = "Linear blend";
        else if(filterInt == KERNEL) filterString = "Kernel deint";
        else if(filterInt == FILM) filterString = "Film deint";
        else if(filterInt == YADIF11) filterString = "Yadif 1:1";
        else if(filterInt == YADIF31) filterString = "Yadif 3:1";
        else if(filterInt == YADIF11MC) filterString = "Yadif 1:1, mcdeint";
        else if(filterInt == YADIF31MC) filterString = "Yadif 3:1, mcdeint";
        else if(filterInt == YADIFDOUBLE) filterString = "Yadif (Double framerate)";
        return filterString;
    }
    
    public int getVideoFilter(){
        return videoFilter;
    }
    
    public boolean isTwoPassEncoding(){
        return twoPassEncoding;
    }
    
    public float getFrameRate(){
        return frameRate;
    }
    
    public String getFirstPassVideoFlags(){
        return videoFlagsFirstPass;
    }
    
    public String getSecondPassVideoFlags(){
        return videoFlagsSecondPass;
    }
    
    public String getFirstPassAudioFlags(){
        return audioFlagsFirstPass;
    }
    
    public String getSecondPassAudioFlags(){
        return audioFlagsSecondPass;
    }
    
    public String getExtension(){
        return extension;
    }
    
    public void setExtension(String extension){
        this.extension = extension;
    }
    
    public String getProfileDetails(){
        return profileDetails;
    }
    
    /**
     * Descriptive text per profile, one "Name = value" item per line with trailing blank lines on
     * some entries; unknown ids give eight newlines.
     */
    public static String getProfileDetails(int quality){
        String profile = "";
        if(quality == XVID_HIGHEST){
            profile = "Container = avi" + "\n" + "Video Codec = Xvid" + "\n" + "Audio Codec = mp3" + "\n" + "No of passes = 2" + "\n" + "Video bitrate = 1500kbps" + "\n" + "Quarter Pixel = on" + "\n" + "Quantization matrix = mpeg" + "\n" + "Chroma optimization = on" + "\n" + "Chroma motion = on" + "\n" + "VHQ mode = Wide search" + "\n" + "BVHQ = on" + "\n" + "Trellis quantization = on" + "\n" + "Motion search precision = Ultra high" + "\n" + "Global motion compensation = on";
        }
        else if(quality == XVID_CUSTOM){
            profile = "Container = avi" + "\n" + "Video Codec = Xvid" + "\n" + "Audio Codec = mp3" + "\n" + "No of passes = 2" + "\n" + "Custom settings...\n\n\n";
        }
	else if(quality == XVID_HIGH){
            profile = "Container = avi" + "\n" + "Video Codec = Xvid" + "\n" + "Audio Codec = mp3" + "\n" + "No of passes = 2" + "\n" + "Video bitrate = 1000kbps" + "\n" + "Quarter Pixel = off" + "\n" + "Quantization matrix = mpeg" + "\n" + "Chroma optimization = on" + "\n" + "Chroma motion = on" + "\n" + "VHQ mode = Medium search" + "\n" + "BVHQ = on" + "\n" + "Trellis quantization = on" + "\n" + "Motion search precision = Ultra high" + "\n" + "Global motion compensation = on";
        }
	else if(quality == XVID_MEDIUM){
            profile = "Container = avi" + "\n" + "Video Codec = Xvid" + "\n" + "Audio Codec = mp3" + "\n" + "No of passes = 2" + "\n" + "Video bitrate = 900kbps" + "\n" + "Quarter Pixel = off" + "\n" + "Quantization matrix = mpeg" + "\n" + "Chroma optimization = on" + "\n" + "Chroma motion = on" + "\n" + "VHQ mode = Limited search" + "\n" + "BVHQ = on" + "\n" + "Trellis quantization = on" + "\n" + "Motion search precision = Ultra high" + "\n" + "Global motion compensation = on";
        }
	else if(quality == XVID_LOW){
            profile = "Container = avi" + "\n" + "Video Codec = Xvid" + "\n" + "Audio Codec = mp3" + "\n" + "No of passes = 1" + "\n" + "Video bitrate = 800kbps" + "\n" + "Quarter Pixel = off" + "\n" + "Quantization matrix = mpeg" + "\n" + "Chroma optimization = on" + "\n" + "Chroma motion = on" + "\n" + "VHQ mode = Mode decision" + "\n" + "BVHQ = on" + "\n" + "Turbo = on" + "\n" + "Trellis quantization = on" + "\n" + "Motion search precision = Ultra high" + "\n" + "Global motion compensation = off";
        }
        else if(quality == H264)
            profile = "Quicktime 7 compatible" + "\n" + "Container = mp4" + "\n" + "Video Codec = H.264" + "\n" + "Audio Codec = aac" + "\n" + "No of passes = 2" + "\n" + "Video bitrate = 1500kbps" + "\n" + "Subq = 7" + "\n" + "Frameref = 5" + "\n" + "BFrames = 1" + "\n" + "Motion estimation = umh" + "\n" + "Partitions = all" + "\n" + "Qcomp = 0.7";
        else if(quality == H264_CUSTOM)
            profile = "Quicktime 7 compatible" + "\n" + "Container = mp4" + "\n" + "Video Codec = H.264" + "\n" + "Audio Codec = aac" + "\n" + "No of passes = 2" + "\n" + "Custom settings..." + "\n" + "BFrames = 1" + "\n" + "Motion estimation = umh" + "\n" + "Partitions = all" + "\n" + "Qcomp = 0.7" + "\n\n";
	else if(quality == H264_1PASS)
            profile = "Quicktime 7 compatible" + "\n" + "Container = mp4" + "\n" + "Video Codec = H.264" + "\n" + "Audio Codec = aac" + "\n" + "No of passes = 1" + "\n" + "Video bitrate = 900kbps" + "\n" + "Subq = 4" + "\n" + "Frameref = 2" + "\n" + "BFrames = 1" + "\n" + "Motion estimation = umh" + "\n" + "Qcomp = 0.7";
	else if(quality == IPOD_AUTO_CUSTOM)
            profile = "Quicktime 7 compatible" + "\n" + "Tested on iPod video 5G" + "\n" + "Container = mp4" + "\n" + "Video Codec = mpeg4" + "\n" + "Audio Codec = aac" + "\n" + "No of passes = 1" + "\n" + "Resolution = auto" + "\n" + "Aspect = auto";
        else if(quality == IPOD_AUTO_AVC_CUSTOM)
            profile = "Quicktime 7 compatible" + "\n" + "Tested on iPod video 5G" + "\n" + "Container = mp4" + "\n" + "Video Codec = H.264" + "\n" + "Audio Codec = aac" + "\n" + "No of passes = 1" + "\n" + "Resolution = auto" + "\n" + "Aspect = auto";
        else if(quality == PSP_AUTO_CUSTOM)
            profile = "Quicktime 7 compatible" + "\n" + "Re-name file to M4Vxxxxx.MP4" + "\n" + "where x is a number" + "\n" + "Such as M4V00001.MP4" + "\n" + "and save into MP_ROOT/100MNV01/" + "\n" + "on the PSP Mem stick" + "\n" + "Or on Firmware 2.8 and above" +"\n" + "Tested on 3.11 firmware" + "\n" + "No need to rename" + "\n" + "Save into VIDEO folder" + "\n" + "on the PSP Mem stick" + "\n" + "Container = mp4" + "\n" + "Video Codec = mpeg4" + "\n" + "Audio Codec = aac" + "\n" + "No of passes = 1" + "\n" + "Resolution = auto" + "\n" + "Aspect = auto";
	else if(quality == PSP_AUTO_AVC_CUSTOM)
            profile = "Quicktime 7 compatible" + "\n" + "Firmware 2.8 and above" + "\n" + "Tested on 3.11 firmware" + "\n" + "No need to rename" + "\n" + "Save into VIDEO folder" + "\n" + "on the PSP Mem stick" + "\n" + "Container = mp4" + "\n" + "Video Codec = H.264" + "\n" + "Audio Codec = aac" + "\n" + "No of passes = 1" + "\n" + "Resolution = auto" + "\n" + "Aspect = auto";
        else if(quality == MP4_MUXING)
            profile = "Container = mp4" + "\n" + "Video Codec = H.264" + "\n" + "Audio Codec = aac" + "\n" + "The avi must have the info above" + "\n" + "for successfull muxing." + "\n\n\n\n";
	else if(quality == FLASH_FAST)
            profile = "Container = flv" + "\n" + "Video Codec = FLV" + "\n" + "Audio Codec = mp3" + "\n" + "Video bitrate = 250kbps" + "\n" + "Audio bitrate = 56kbps" + "\n" + "Width = 320" + "\n" + "Height = 240" + "\n\n\n\n\n";
	else if(quality == FLASH_SLOW)
            profile = "Container = flv" + "\n" + "Video Codec = FLV" + "\n" + "Audio Codec = mp3" + "\n" + "Video bitrate = 250kbps" + "\n" + "Audio bitrate = 56kbps" + "\n" + "Width = 320" + "\n" + "Height = 240" + "\n\n\n\n\n";
	else if(quality == FLASH_CUSTOM)
            profile = "Container = flv" + "\n" + "Video Codec = FLV" + "\n" + "Audio Codec = mp3" + "\n" + "Video bitrate = custom" + "\n" + "Audio bitrate = custom" + "\n" + "Width = custom" + "\n" + "Height = custom" + "\n\n\n\n\n";
	else if(quality == PHONE_3GP)
            profile = "Container = 3gp" + "\n" + "Video Codec = mpeg4" + "\n" + "Audio Codec = AMR" + "\n" + "Video bitrate = 192kbps" + "\n" + "Audio bitrate = 12kbps" + "\n" + "Width = 176" + "\n" + "Height = 144" + "\n\n\n\n\n";
	else if(quality == PHONE_3GP_CUSTOM)
            profile = "Container = 3gp" + "\n" + "Video Codec = mpeg4" + "\n" + "Audio Codec = AMR" + "\n" + "Video bitrate = custom" + "\n" + "Audio bitrate = 12kbps" + "\n" + "Width = custom" + "\n" + "Height = custom" + "\n\n\n\n\n";
	else if(quality == WIN_MEDIA_CUSTOM)
            profile = "Container = wmv" + "\n" + "Video Codec = wmv7/8" + "\n" + "Audio Codec = wma, mp3" + "\n" + "Video bitrate = custom" + "\n" + "Audio bitrate = custom" + "\n" + "Width = custom" + "\n" + "Height = custom" + "\n\n\n\n\n";
	else if(quality == ZUNE)
            profile = "Container = wmv" + "\n" + "Video Codec = wmv7/8" + "\n" + "Audio Codec = wma" + "\n" + "Video bitrate = custom" + "\n" + "Audio bitrate = custom" + "\n" + "Width = 320" + "\n" + "Height = custom" + "\n\n\n\n\n";
	else if(quality == MJPEG_GEN)
            profile = "Container = avi" + "\n" + "Video Codec = mjpeg" + "\n" + "Audio Codec = mp3, wma7, wma8" + "\n" + "Video bitrate = custom" + "\n" + "Audio bitrate = custom" + "\n" + "Width = custom" + "\n" + "Height = custom" + "\n\n\n\n\n";
        else if(quality == DVD)
            profile = "Container = VOB" + "\n" + "Video Codec = mpeg" + "\n" + "Audio Codec = ac3" + "\n" + "Video bitrate = custom" + "\n" + "Audio bitrate = custom" + "\n" + "Width = 720 or 704" + "\n" + "Height = 576 or 480" + "\n\n\n\n\n";
        else if(quality == DVD_HIGH)
            profile = "Container = VOB" + "\n" + "Video Codec = mpeg" + "\n" + "Audio Codec = ac3" + "\n" + "Video bitrate = custom" + "\n" + "Audio bitrate = custom" + "\n" + "Width = 720 or 704" + "\n" + "Height = 576 or 480" + "\n\n\n\n\n";
        else if(quality == MENCODER)
            profile = "Container = various" + "\n" + "Video Codec = various" + "\n" + "Audio Codec = various" + "\n" + "Video bitrate = custom" + "\n" + "Audio bitrate = custom" + "\n" + "Width = custom" + "\n" + "Height = custom" + "\n\n\n\n\n";
        else if(quality == FFMPEG)
            profile = "Container = various" + "\n" + "Video Codec = various" + "\n" + "Audio Codec = various" + "\n" + "Video bitrate = custom" + "\n" + "Audio bitrate = custom" + "\n" + "Width = custom" + "\n" + "Height = custom" + "\n\n\n\n\n";
        else if(quality == NINTENDO_DS)
            profile = "Container = dpg" + "\n" + "Video Codec = mpeg1" + "\n" + "Audio Codec = mp2" + "\n" + "Video bitrate = custom" + "\n" + "Audio bitrate = custom" + "\n" + "Width = custom" + "\n" + "Height = custom" + "\n\n\n\n\n";
        else
            profile = "\n\n\n\n\n\n\n\n";
        return profile;
    }

    public int getCustomScaledWidth(){
	return customScaledWidth;
    }
    
    /**
     * The chain picks bits per pixel, pass count, extension, encoder path and mp4Mux for the id,
     * then crop and scale start empty and all four flag strings are built. Fields such as
     * stringFrameRate, keyFrames and bitrate are still unset at this point, so the strings are
     * rebuilt by later setters such as setScale. An id without a branch, such as MP4_MUXING,
     * leaves program and extension null.
     */
    public ConversionProfile(int quality, int vFilter, VidPlayer player){
        this.mainVidPlayer = player;
        
        // Profiles without an automatic bitrate keep 0 bits per pixel.
        bitsPerpixel = 0;
        
        if(quality == XVID_HIGHEST){
            bitsPerpixel = 0.281F;
            twoPassEncoding = true;
            extension = "avi";
            this.mp4Mux = false;
            program = "./resources/mplayer/mencoder.exe";
        }	
        else if(quality == XVID_CUSTOM){
            bitsPerpixel = 0.281F;
            twoPassEncoding = true;
            extension = "avi";
            this.mp4Mux = false;
            program = "./resources/mplayer/mencoder.exe";
        }
	else if(quality == XVID_HIGH){
            twoPassEncoding = true;
            bitsPerpixel = 0.187F;
            extension = "avi";
            this.mp4Mux = false;
            program = "./resources/mplayer/mencoder.exe";
        }
        else if(quality == XVID_MEDIUM){
            twoPassEncoding = true;
            bitsPerpixel = 0.168F;
            extension = "avi";
            program = "./resources/mplayer/mencoder.exe";
        }
        else if(quality == XVID_LOW){
            twoPassEncoding = false;
            bitsPerpixel = 0.150F;
            extension = "avi";
            this.mp4Mux = false;
            program = "./resources/mplayer/mencoder.exe";
        }
        else if(quality == IPOD_AUTO_CUSTOM){
            twoPassEncoding = false;
            extension = "mp4";
            program = "./resources/ffmpeg/ffmpeg.exe";
        }
        else if(quality == IPOD_AUTO_AVC_CUSTOM){
            twoPassEncoding = false;
            extension = "avi";
            program = "./resources/mplayer/mencoder.exe";
            mp4Mux = true;
        }
        else if(quality == PSP_AUTO_CUSTOM){
            twoPassEncoding = false;
            extension = "mp4";
            program = "./resources/ffmpeg/ffmpeg.exe";
        }
        else if(quality == PSP_AUTO_AVC_CUSTOM){
            twoPassEncoding = false;
            extension = "avi";
            program = "./resources/mplayer/mencoder.exe";
            mp4Mux = true;
        }
	else if(quality == H264){
            twoPassEncoding = true;
            bitsPerpixel = 0.281F;
            extension = "avi";
            program = "./resources/mplayer/mencoder.exe";
            mp4Mux = true;
        }
	else if(quality == H264_CUSTOM){
            twoPassEncoding = true;
            bitsPerpixel = 0.281F;
            extension = "avi";
            program = "./resources/mplayer/mencoder.exe";
            mp4Mux = true;
        }
	else if(quality == H264_1PASS){
            twoPassEncoding = false;
            bitsPerpixel = 0.168F;
            extension = "avi";
            program = "./resources/mplayer/mencoder.exe";
            mp4Mux = true;
        }
	else if(quality == FLASH_FAST){
            twoPassEncoding = false;
            extension = "flv";
            program = "./resources/mplayer/mencoder.exe";
        }
	else if(quality == FLASH_SLOW){
            twoPassEncoding = false;
            extension = "flv";
            program = "./resources/mplayer/mencoder.exe";
        }
	else if(quality == FLASH_CUSTOM){
            twoPassEncoding = false;
            extension = "flv";
            program = "./resources/mplayer/mencoder.exe";
        }
	else if(quality == PHONE_3GP){
            twoPassEncoding = false;
            extension = "3gp";
            program = "./resources/mplayer/mencoder.exe";
        }
	else if(quality == PHONE_3GP_CUSTOM){
            twoPassEncoding = false;
            extension = "3gp";
            program = "./resources/mplayer/mencoder.exe";
        }
	else if(quality == WIN_MEDIA_CUSTOM){
            twoPassEncoding = false;
            extension = "wmv";
            program = "./resources/ffmpeg/ffmpeg.exe";
        }
	else if(quality == ZUNE){
            twoPassEncoding = false;
            extension = "wmv";
            program = "./resources/ffmpeg/ffmpeg.exe";
        }
	else if(quality == MJPEG_GEN){
            twoPassEncoding = false;
            extension = "avi";
            program = "./resources/mplayer/mencoder.exe";
        }
	else if(quality == DVD){
            twoPassEncoding = false;
            extension = "mpg";
            program = "./resources/mplayer/mencoder.exe";
        }
	else if(quality == DVD_HIGH){
            twoPassEncoding = false;
            extension = "mpg";
            program = "./resources/mplayer/mencoder.exe";
        }
	else if(quality == MENCODER){
            twoPassEncoding = false;
            extension = "avi";
            program = "./resources/mplayer/mencoder.exe";
        }
	else if(quality == FFMPEG){
            twoPassEncoding = false;
            extension = "avi";
            program = "./resources/ffmpeg/ffmpeg.exe";
        }
        else if(quality == NINTENDO_DS){
            twoPassEncoding = false;
            extension = "m1v";
            program = "./resources/ffmpeg/ffmpeg.exe";
        }
        
        // Empty crop and scale make the -vf chain start with fieldOp and end with harddup until
        // setCrop and setScale run; the filter is stored and converted before the builders read
        // fieldOp.
        this.crop = "";
        this.scale = "";
        this.qualitySetting = quality;
        this.videoFilter = vFilter;
        this.setFieldOp();
        this.setFirstPassAudioFlags(quality);
        this.setFirstPassVideoFlags(quality);
        this.setSecondPassAudioFlags(quality);
        this.setSecondPassVideoFlags(quality);
            
        audioFile = null;
    }

    public boolean getMP4Mux(){
        return mp4Mux;
    }

    /**
     * Stores the flag and rebuilds the video flags.
     */
    public void setMP4Mux(boolean select){
        this.mp4Mux = select;
        setFirstPassVideoFlags(this.getQualitySetting());
        setSecondPassVideoFlags(this.getQualitySetting());
    }

    public String getSubtitles(){
	return subtitles;
    }

    /**
     * Quotes the subtitle path, adds the text scale and rebuilds all four flag strings. Example:
     * size 3 with movie.srt gives -sub "movie.srt" -subfont-text-scale 3, preceded by a space.
     */
    public void setSubtitles(File sub, int subsize){
        this.subsSize = subsize;
	subtitles = " -sub ";
        subtitles += "\"" + sub.getPath() + "\" -subfont-text-scale " + this.subsSize;
	this.setFirstPassAudioFlags(this.qualitySetting);
        this.setFirstPassVideoFlags(this.qualitySetting);
        this.setSecondPassAudioFlags(this.qualitySetting);
        this.setSecondPassVideoFlags(this.qualitySetting);
    }

    public void setRawTranscode(boolean status){
	this.rawTranscode = status;
    }

    public boolean getRawTranscode(){
	return this.rawTranscode;
    }

    public void setIpodType(String type){
	ipodType = type;
    }

    /**
     * setChannels, setSamplingRate and setAudioBitrate only store text; the flags change at the
     * next rebuild.
     */
    public void setChannels(String val){
	audioChannels = val;
    }

    public void setSamplingRate(String val){
	samplingRate = val;
    }

    public void setAudioBitrate(String val){
	audioBitrate = val;
    }

    /**
     * Stores the video bitrate and rebuilds all four flag strings. setMencoderAdvancedSettings
     * copies the bitrate into its suffix when it is called, so a later change here does not reach
     * that suffix.
     */
    public void setVideoBitrate(String val){
	bitrate = val;
	setFirstPassAudioFlags(qualitySetting);
        setFirstPassVideoFlags(qualitySetting);
        setSecondPassAudioFlags(qualitySetting);
        setSecondPassVideoFlags(qualitySetting);
    }

    /**
     * Stores the codec, looks up its fourcc by row index in libavcodecVideo, and sets the
     * extension for WMV and MPEG-4/H.264 codecs; other codecs keep the previous extension. A name
     * not in the table keeps index 0, the Xvid fourcc. No flags are rebuilt.
     */
    public void setVideoCodec(String val){
	codec = val;
        int item = 0;
        for(int i = 0; i < libavcodecVideo.length; i++){
            if(libavcodecVideo[i][0].equals(codec)){
                item = i;
                // Setting i to the length ends the loop at the first match.
                i = libavcodecVideo.length;
            }
        }
        ffourcc = videoCodecFfourcc[item]; 
        if(codec.equals("wmv1") || codec.equals("wmv2"))
            extension = "wmv";
        else if(codec.equals("mpeg4") || codec.equals("msmpeg4") || codec.equals("libx264"))
            extension = "mp4";
    }

    /**
     * Stores the codec only; changeAudioCodec also rebuilds the video flags.
     */
    public void setAudioCodec(String val){
	audioCodec = val;
    }

    public void setCustomWidth(int val){
	customScaledWidth = val;
    }

    /**
     * Read by setScale for DVD sizing, so it has to be set before setScale.
     */
    public void setDVDisPal(boolean val){
	dvdIsPAL = val;
    }
    
    public void setAspectRatio(String aspectRatio){
        this.aspectRatio = aspectRatio;
    }
    
    public String getAspectRatio(){
        return aspectRatio;
    }
    
    /**
     * Restores a saved profile from a fixed slot layout, reading slots 0 to 63, so shorter arrays
     * throw ArrayIndexOutOfBoundsException. null and the text "null" are replaced with "" in the
     * caller's own array.
     */
    public ConversionProfile(String[] profile, VidPlayer player){
        this.mainVidPlayer = player;
        // Turns missing slots into "" in the caller's array, so the checks below can call equals;
        // for boolean and number slots an empty string keeps the field's default.
        for(int i = 0; i < profile.length; i++){
            if(profile[i] == null || profile[i].equals("null"))
                profile[i] = "";
        }
	// Slots 0 to 57 follow the field names in alphabetical order; slots 58 to 63 hold ffourcc,
	// multiThreading, source framerate, DVD audio language, audio file and VOB output. Slot 10 has
	// no empty check, so it must hold a number, and any non-numeric text in a number slot throws
	// NumberFormatException.
	aspectFF = profile[0];
	aspectRatio = profile[1];
	audioAmp = profile[2];
	audioBitrate = profile[3];
	audioChannels = profile[4];
	audioCodec = profile[5];
	audioFlagsFirstPass = profile[6];
	audioFlagsSecondPass = profile[7];
	autoBitrate = profile[8];
	bitrate = profile[9];
	bitsPerpixel = Float.parseFloat(profile[10]);
	codec = profile[11];
	crop = profile[12];
	customH264FirstPass = profile[13];
	customH264SecondPass = profile[14];
        if(!profile[15].equals(""))
	    this.customScaledWidth = Integer.parseInt(profile[15]);
	customXvidFirstPass = profile[16];
	customXvidSecondPass = profile[17];
	dvdAspect = profile[18];
        // Boolean.parseBoolean gives true only for "true" in any letter case; any other non-empty
        // text gives false.
        if(!profile[19].equals(""))
	    dvdIsPAL = Boolean.parseBoolean(profile[19]);
	this.extension = profile[20];
        ff3gpSettings = profile[21];
        if(!profile[22].equals(""))
	    ffCropBottom = Integer.parseInt(profile[22]);
        if(!profile[23].equals(""))
	    ffCropLeft = Integer.parseInt(profile[23]);
        if(!profile[24].equals(""))
	    ffCropRight = Integer.parseInt(profile[24]);
        if(!profile[25].equals(""))
	    ffCropTop = Integer.parseInt(profile[25]);
        if(!profile[26].equals(""))
	    ffDeInterlace = Boolean.parseBoolean(profile[26]);
        ffScale = profile[27];
        fieldOp = profile[28];
	forcedAR = profile[29];
        if(!profile[30].equals(""))
	    forcedARStatus = Boolean.parseBoolean(profile[30]);
        if(!profile[31].equals(""))
            this.frameRate = Float.parseFloat(profile[31]);
        if(!profile[32].equals(""))
            this.framesToEncode = Integer.parseInt(profile[32]);
        this.givenFramerate = profile[33];
        ipodType = profile[34];
	keyFrames = profile[35];
	mencoderAdvancedSettings = profile[36];
	mencoderAdvancedSettingsPassTwo = profile[37];
        if(!profile[38].equals(""))
	    mencoderSelected = Boolean.parseBoolean(profile[38]);
        if(!profile[39].equals(""))
	    mp4Mux = Boolean.parseBoolean(profile[39]);
        if(!profile[40].equals(""))
	    noSound = Boolean.parseBoolean(profile[40]);
        program = profile[41];
        if(!profile[42].equals(""))
	    qualitySetting = Integer.parseInt(profile[42]);
        if(!profile[43].equals(""))
	    rawTranscode = Boolean.parseBoolean(profile[43]);
	samplingRate = profile[44];
	scale = profile[45];
        if(!profile[46].equals(""))
	    scaledHeight = Integer.parseInt(profile[46]);
        if(!profile[47].equals(""))
	    scaledWidth = Integer.parseInt(profile[47]);
	screenResolution = profile[48];
        if(!profile[49].equals(""))
	    skippedSeconds = Integer.parseInt(profile[49]);
	sourceVideoToConvert = profile[50];
        stringFrameRate = profile[51];
        subtitles = profile[52];
        timeLimit = profile[53];
        if(!profile[54].equals(""))
            twoPassEncoding = Boolean.parseBoolean(profile[54]);
        if(!profile[55].equals(""))
            videoFilter = Integer.parseInt(profile[55]);
        videoFlagsFirstPass = profile[56];
        videoFlagsSecondPass = profile[57];
        ffourcc = profile[58];
        if(!profile[59].equals(""))
            this.multiThreading = Boolean.parseBoolean(profile[59]);
        // The source framerate goes through the setter, so a non-numeric value becomes "".
        this.setSourceVideoFramerate(profile[60]);
        dvdAudioLanguage = profile[61];
        // audioFile is "" rather than null when the slot was empty or "null".
        audioFile = profile[62];
        if(!profile[63].equals(""))
            this.outputToVOB = Boolean.parseBoolean(profile[63]);
        // Only the video flags are rebuilt from the restored fields; the audio flags stay exactly
        // as stored in slots 6 and 7, and subsSize keeps its default 3.
        this.setFirstPassVideoFlags(qualitySetting);
        this.setSecondPassVideoFlags(qualitySetting);
    }
    
    /**
     * Copies every setting of another profile field by field without rebuilding any flag string,
     * so the copy starts with the same cached commands; strings are immutable, so later setters on
     * either profile leave the other alone. subsSize is not copied and stays 3. With null only the
     * player is set and every field keeps its initial value.
     */
    public ConversionProfile(ConversionProfile profile, VidPlayer player){
        this.mainVidPlayer = player;
        if(profile != null){
            aspectFF = profile.aspectFF;
            aspectRatio = profile.aspectRatio;
            audioAmp = profile.audioAmp;
            audioBitrate = profile.audioBitrate;
            audioChannels = profile.audioChannels;
            audioCodec = profile.audioCodec;
            audioFile = profile.audioFile;
            audioFlagsFirstPass = profile.audioFlagsFirstPass;
            audioFlagsSecondPass = profile.audioFlagsSecondPass;
            autoBitrate = profile.autoBitrate;
            bitrate = profile.bitrate;
            bitsPerpixel = profile.bitsPerpixel;
            codec = profile.codec;
            crop = profile.crop;
            customH264FirstPass = profile.customH264FirstPass;
            customH264SecondPass = profile.customH264SecondPass;
            this.customScaledWidth = profile.customScaledWidth;
            customXvidFirstPass = profile.customXvidFirstPass;
            customXvidSecondPass = profile.customXvidSecondPass;
            dvdAspect = profile.dvdAspect;
            dvdAudioLanguage = profile.dvdAudioLanguage;
            dvdIsPAL = profile.dvdIsPAL;
            extension = profile.extension;
            ff3gpSettings = profile.ff3gpSettings;
            ffCropBottom = profile.ffCropBottom;
            ffCropLeft = profile.ffCropLeft;
            ffCropRight = profile.ffCropRight;
            ffCropTop = profile.ffCropTop;
            ffDeInterlace = profile.ffDeInterlace;
            ffourcc = profile.ffourcc;
            ffScale = profile.ffScale;
            fieldOp = profile.fieldOp;
            forcedAR = profile.forcedAR;
            forcedARStatus = profile.forcedARStatus;
            frameRate = profile.frameRate;
            framesToEncode = profile.framesToEncode;
            givenFramerate = profile.givenFramerate;
            ipodType = profile.ipodType;
            keyFrames = profile.keyFrames;
            mencoderAdvancedSettings = profile.mencoderAdvancedSettings;
            mencoderAdvancedSettingsPassTwo = profile.mencoderAdvancedSettingsPassTwo;
            mencoderSelected = profile.mencoderSelected;
            mp4Mux = profile.mp4Mux;
            multiThreading = profile.multiThreading;
            noSound = profile.noSound;
            outputToVOB = profile.outputToVOB;
            profileDetails = profile.profileDetails;
            program = profile.program;
            qualitySetting = profile.qualitySetting;
            rawTranscode = profile.rawTranscode;
            samplingRate = profile.samplingRate;
            scale = profile.scale;
            scaledHeight = profile.scaledHeight;
            scaledWidth = profile.scaledWidth;
            screenResolution = profile.screenResolution;
            skippedSeconds = profile.skippedSeconds;
            sourceVideoToConvert = profile.sourceVideoToConvert;
            sourceFramerate = profile.sourceFramerate;
            stringFrameRate = profile.stringFrameRate;
            subtitles = profile.subtitles;
            timeLimit = profile.timeLimit;
            twoPassEncoding = profile.twoPassEncoding;
            videoFilter = profile.videoFilter;
            videoFlagsFirstPass = profile.videoFlagsFirstPass;
            videoFlagsSecondPass = profile.videoFlagsSecondPass;
        }
    }
    
    /**
     * Accepts an integer with an optional leading minus, checked by Utils.isInteger on the text
     * after the sign; anything rejected clears the volume. Example: "-5" is checked as "5" and
     * stored as "-5". Nothing is rebuilt.
     */
    public void setAudioAmp(String val){
        String value = val;
	if(val == null || val.equals(""))
	    audioAmp = "";
	else{
	    if(val.charAt(0) == '-'){
		value = value.substring(1, value.length());
	    }
	    if(Utils.isInteger(value))
		audioAmp = val;
	    else
		audioAmp = "";
	}
    }

    public String getAudioAmpValue(){
	return audioAmp;
    }

    /**
     * Stores the choice only; setScale turns it into forcedAR.
     */
    public void setForcedAR(boolean status){
	forcedARStatus = status;
    }

    public boolean isARForced(){
	return forcedARStatus;
    }

    /**
     * setSkippedSeconds and setNumberOfFramesToEncode store values only; 0 means no -ss or frame
     * limit at the next rebuild.
     */
    public void setSkippedSeconds(int skipped){
	skippedSeconds = skipped;
    }

    public int getSkippedSeconds(){
	return skippedSeconds;
    }

    public void setNumberOfFramesToEncode(int number){
	framesToEncode = number;
    }

    public int getNumberOfFramesToEncode(){
	return framesToEncode;
    }

    /**
     * True only when program is exactly the mencoder path; the ffmpeg paths, including the newest
     * one, and null give false.
     */
    public boolean isMencoderProfile(){
        if(program != null && program.equals("./resources/mplayer/mencoder.exe")){
            return true;
        }
        return false;
    }

    /**
     * Whether the audio codec is a PCM, ADPCM or G.726 one, whose bitrate follows from the
     * sampling rate. The PCM and ADPCM names tested are longer than five characters.
     */
    private static boolean bitrateFollowsSamplingRate(String audioCodec){
        return (audioCodec.length() > 5 && (audioCodec.startsWith("pcm") || audioCodec.startsWith("adpcm"))) || audioCodec.startsWith("g726");
    }
    
    /**
     * Builds a throwaway profile with filter 0, which also builds its flag strings, only to read
     * the encoder path its constructor chose.
     */
    public static boolean isMencoderProfile(int profileID, VidPlayer parent){
        ConversionProfile temp = new ConversionProfile(profileID, 0, parent);
        if(temp.isMencoderProfile()){
            return true;
        }
        return false;
    }
    
    /**
     * Same check by label; an unknown label maps to -1, whose profile has no program, so the
     * answer is false.
     */
    public static boolean isMencoderProfile(String profileName, VidPlayer parent){
        ConversionProfile temp = new ConversionProfile(ConversionProfile.getIntProfileQuality(profileName), 0, parent);
        if(temp.isMencoderProfile()){
            return true;
        }
        return false;
    }

    /**
     * Switches program between the mencoder and ffmpeg paths together with mencoderSelected; the
     * MJPEG builder reads the flag at the next rebuild.
     */
    public void setMencoderSelected(boolean status){
	if(status)
            program = "./resources/mplayer/mencoder.exe";
	else
            program = "./resources/ffmpeg/ffmpeg.exe";
	mencoderSelected = status;
    }

    public boolean getMencoderSelected(){
	return mencoderSelected;
    }

    public void setFFDeInterlace(boolean status){
	ffDeInterlace = status;
    }

    public String getSourceVideoToConvert(){
        return sourceVideoToConvert;
    }

    public void setSourceVideoToConvert(String source){
        sourceVideoToConvert = source;
    }

    public String getMencoderAdvancedSettings(){
	return mencoderAdvancedSettings;
    }

    /**
     * Rebuilds the pass-1 video flags, and the pass-2 ones only in two-pass mode; the audio flag
     * strings are not rebuilt here.
     */
    public void changeAudioCodec(String codec){
        audioCodec = codec;
	setFirstPassVideoFlags(qualitySetting);
	if(twoPassEncoding)
            setSecondPassVideoFlags(qualitySetting);
    }

    /**
     * Same fourcc lookup as setVideoCodec, but the extension is kept and the video flags are
     * rebuilt.
     */
    public void changeVideoCodec(String val){
        codec = val;
        int item = 0;
        for(int i = 0; i < libavcodecVideo.length; i++){
            if(libavcodecVideo[i][0].equals(codec)){
                item = i;
                i = libavcodecVideo.length;
            }
        }
        ffourcc = videoCodecFfourcc[item];
	setFirstPassVideoFlags(qualitySetting);
	if(twoPassEncoding)
            setSecondPassVideoFlags(qualitySetting);
    }

    /**
     * Fills mencoderAdvancedSettings with space-separated ffmpeg options for the FFMPEG profile,
     * sets both codecs and the extension ("matroska" becomes "mkv"), and with newest set switches
     * program to the newer ffmpeg path. No flags are rebuilt, so a later rebuild is needed.
     */
    public void setFFMPEGAdvancedSettings(String outputFormat, String qmin, String qmax, String me_method, String bf, String mbd, String mv4, String part, String aic, String umh, String vb, String vstats, String audioCodec, String videoCodec, String asyncSetting, Boolean newest, String subq){
        if(outputFormat.equals("matroska"))
            extension = "mkv";
        else
            extension = outputFormat;
        if(newest)
            program =  "./resources/ffmpeg/ffmpeg_newest.exe";
        this.audioCodec = audioCodec;
        codec = videoCodec;
        mencoderAdvancedSettings = "";
        mencoderAdvancedSettings += " -qmin " + qmin;
        mencoderAdvancedSettings += " -qmax " + qmax;
        mencoderAdvancedSettings += " -me " + me_method;
        mencoderAdvancedSettings += " -bf " + bf;
        mencoderAdvancedSettings += " -mbd " + mbd;
        if(mv4.equals("On"))
            mencoderAdvancedSettings += " -mv4 " + mv4;
        if(part.equals("On"))
            mencoderAdvancedSettings += " -part " + part;
        if(aic.equals("On"))
            mencoderAdvancedSettings += " -aic";
        if(umh.equals("On"))
            mencoderAdvancedSettings += " -umh";
        if(vstats.equals("On"))
            mencoderAdvancedSettings += " -vstats";
        if(!asyncSetting.equals("No"))
            mencoderAdvancedSettings += " -async " + asyncSetting;
        // -subq goes last, and only for H.264 codecs; the two-pass FFMPEG builder turns this
        // string's final character into 2 for pass 1.
        if(codec.equals("h264") || codec.equals("libx264"))
            mencoderAdvancedSettings += " -subq " + subq;
    }

    /**
     * Builds the colon-prefixed suffix that the MENCODER builders append to -lavcopts. "On"
     * switches add a bare option, other fields are added only when not "default". Video and audio
     * bitrates are copied from the fields at call time, so they must be set first.
     */
    public void setMencoderAdvancedSettings(String mv0, String trell, String cbp, String last_pred, String turbo, String predia, String dia, String vmax_b_frames, String vb_strategy, String precmp, String cmp, String subcmp, String preme, String qns, String turbo2, String qpel, String vqcomp, String psnr, String v4mv, String extension, String mbd){
        this.extension = extension;
        mencoderAdvancedSettings = "";

        if(mbd.equals("On"))
            mencoderAdvancedSettings += ":mbd=2";
        if(mv0.equals("On"))
            mencoderAdvancedSettings += ":mv0";
        if(trell.equals("On"))
            mencoderAdvancedSettings += ":trell";
        if(cbp.equals("On"))
            mencoderAdvancedSettings += ":cbp";
        if(psnr.equals("On"))
            mencoderAdvancedSettings += ":psnr";
        if(qpel.equals("On"))
            mencoderAdvancedSettings += ":qpel";
        if(v4mv.equals("On"))
            mencoderAdvancedSettings += ":v4mv";
        if(!last_pred.equals("default"))
            mencoderAdvancedSettings += ":last_pred=" + last_pred;
        if(!predia.equals("default"))
            mencoderAdvancedSettings += ":predia=" + predia;
        // preme=2 is added when either preme or predia is not "default"; vb_strategy=1 likewise
        // when either vb_strategy or vmax_b_frames is set.
        if(!preme.equals("default") || !predia.equals("default"))
            mencoderAdvancedSettings += ":preme=2";
        if(!dia.equals("default"))
            mencoderAdvancedSettings += ":dia=" + dia;
        if(!vmax_b_frames.equals("default"))
            mencoderAdvancedSettings += ":vmax_b_frames=" + vmax_b_frames;
        if(!vb_strategy.equals("default") || !vmax_b_frames.equals("default"))
            mencoderAdvancedSettings += ":vb_strategy=1";
        if(!precmp.equals("default"))
            mencoderAdvancedSettings += ":precmp=" + precmp;
        if(!cmp.equals("default"))
            mencoderAdvancedSettings += ":cmp=" + cmp;
        if(!subcmp.equals("default"))
            mencoderAdvancedSettings += ":subcmp=" + subcmp;
        if(!qns.equals("default"))
            mencoderAdvancedSettings += ":qns=" + qns;
        if(!vqcomp.equals("default"))
            mencoderAdvancedSettings += ":vqcomp=" + vqcomp;
        
        mencoderAdvancedSettings += ":vbitrate=" + bitrate;
        mencoderAdvancedSettings += ":abitrate=" + audioBitrate;

        // "True" turns on two-pass mode. The pass-two copy is taken before :turbo and :vpass=1 are
        // added, so pass 2 never gets turbo. Example: only mbd on, bitrate 1000, audio 128, turbo2
        // On gives ":mbd=2:vbitrate=1000:abitrate=128:turbo:vpass=1" and
        // ":mbd=2:vbitrate=1000:abitrate=128:vpass=2".
        if(turbo.equals("True")){
            twoPassEncoding = true;
            mencoderAdvancedSettingsPassTwo = mencoderAdvancedSettings;
            mencoderAdvancedSettingsPassTwo += ":vpass=2";
            if(turbo2.equals("On"))
                mencoderAdvancedSettings += ":turbo";
            mencoderAdvancedSettings += ":vpass=1";
        }
        else
            twoPassEncoding = false;
    }
    
    /**
     * Refreshes the description from the current profile id.
     */
    public void setProfileDetails(){
        profileDetails = getProfileDetails(qualitySetting);
    }
    
    /**
     * null, or text that Utils.isNumeric rejects, gives an empty rate, which leaves out -fps.
     */
    public void setSourceVideoFramerate(String framerate){
        if(framerate == null)
            sourceFramerate = "";
        else{
            if(Utils.isNumeric(framerate))
                sourceFramerate = framerate;
            else
                sourceFramerate = "";
        }
    }
    
    public String getSourceFramerate(){
        return sourceFramerate;
    }
    
    public String getFFourcc(){
        return ffourcc;
    }
    
    public String getSamplingRate(){
        return samplingRate;
    }
    
    /**
     * Size getters return text, e.g. "320" after setScale narrows an iPod 5G encode.
     */
    public String getScaledHeight(){
        return String.valueOf(this.scaledHeight);
    }
    
    public String getScaledWidth(){
        return String.valueOf(this.scaledWidth);
    }
    
    public String getScreenResolution(){
        return screenResolution;
    }
    
    public String getStringFramerate(){
        return stringFrameRate;
    }
    
    public String getTimeLimit(){
        return timeLimit;
    }
    
    public String getDVDAudioLanguage(){
        return dvdAudioLanguage;
    }
    
    /**
     * The player's default audio language is stored as "", so getDVDAudioLanguage returns empty
     * for it; mainVidPlayer must be set.
     */
    public void setDVDAudioLanguage(String language){
        if(language.equals(mainVidPlayer.lang.defaultAudio))
            dvdAudioLanguage = "";
        else
            dvdAudioLanguage = language;
    }
    
    public String getAudioFile(){
        return audioFile;
    }
    
    public void setAudioFile(String audioFile){
        this.audioFile = audioFile;
    }
    
    /**
     * Returns the VOB output flag set by setOutputToVob or restored from slot 63.
     */
    public boolean convertMpegToVob(){
        return outputToVOB;
    }
    
    public void setOutputToVob(boolean output){
        outputToVOB = output;
    }
}
