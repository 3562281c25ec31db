/*
 * Represents a video clip as a VideoObject built with 0 as its third constructor argument. A copy
 * constructor rebuilds a clip from another clip's getters, and a static lookup turns a numeric
 * clip type into a text label.
 */
package DordeTro;

import java.io.File;

public class ClipObject extends VideoObject
{
    public ClipObject(int ID, File filepath)
    {
        super(ID, filepath, 0);
    }


    /**
     * Starts from the other clip's ID and path, then copies each property through its getter.
     * Artwork is taken only when that artwork file exists on disk, while the thumbnail is taken
     * whenever its path is non-null.
     */
    public ClipObject(ClipObject clip)
    {
        super(clip.getVideoID(), new File(clip.getVideoPath()), 0);
        if ((clip.getArtwork() != null) && (new File(clip.getArtwork()).exists()))
        {
            artwork = new File(clip.getArtwork());
        }
        if (clip.getArtworkThumb() != null)
        {
            artworkThumb = new File(clip.getArtworkThumb());
        }
        audioBitrate = clip.getAudioBitrate();
        audioCodec = clip.getAudioCodec();
        audioSampleRate = clip.getAudioSampleRate();
        duration = clip.getDuration();
        fileSize = clip.getFileSize();
        fPS = clip.getFPS();
        frameCount = clip.getFrameCount();
        frameHeight = clip.getFrameHeight();
        frameWidth = clip.getFrameWidth();
        playlists = clip.getPlaylists();
        position = clip.getPosition();
        videoBitrate = clip.getVideoBitrate();
        videoCodec = clip.getVideoCodec();
        genre = clip.getGenre();
        videoName = clip.getVideoName();
        imdbLink = clip.getImdbLink();
        isSelected = clip.isSelected();
        isHidden = clip.isHidden();
        isValid = clip.isValid();
    }


    // get string clip type from int clip type
    public static String getStringClipType(int intClipType)
    {
        // Values with no matching branch keep this default: 3 gives Comedy, while 5 or -1 give
        // Unclassified, the same label as 0.
        String stringType = "Unclassified";

        if (intClipType == 4)
        {
            stringType = "Advert";
        }
        else if (intClipType == 3)
        {
            stringType = "Comedy";
        }
        else if (intClipType == 1)
        {
            stringType = "Email";
        }
        else if (intClipType == 2)
        {
            stringType = "Internet";
        }
        else if (intClipType == 0)
        {
            stringType = "Unclassified";
        }
        return stringType;
    }
}
