/*
 * getAllVideos runs one media-store query and turns each row into a VideoInfo whose date, duration
 * and size text are formatted on the spot. At the same time addToFolder adds the video to a
 * running per-folder count and byte total. getFolders returns that live list, not a copy, so it is
 * empty until a scan has run and changes in place on the next one. getVideosInFolders, and through
 * it getVideosInFolder and deleteFolders, rescans the whole store each time, which rebuilds the
 * folder list as well.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Reads the videos of the media store and groups them by folder. getFolders is filled by
 * getAllVideos on the same scanner.
 */
public class VideoScanner {

    private static final Uri VIDEOS = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

    private final ContentResolver resolver;
    private final ArrayList<FolderInfo> folders = new ArrayList<>();

    public VideoScanner(Context context) {
        resolver = context.getContentResolver();
    }

    /**
     * Every video of the media store. The folders are grouped by FolderInfo.equals, so two folders
     * of one name share an entry, which keeps the first folder's path.
     */
    public ArrayList<VideoInfo> getAllVideos() {
        ArrayList<VideoInfo> videos = new ArrayList<>();
        // Cleared so a rescan does not add to the old counts; keeping the same list object lets
        // holders of getFolders see the new contents.
        folders.clear();
        // The projection order fixes the indexes 0 to 8 read below; adding or moving a column
        // means renumbering those reads.
        Cursor cursor = resolver.query(VIDEOS, new String[]{
                MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DATE_ADDED,
                MediaStore.Video.Media.MIME_TYPE, MediaStore.Video.Media.RESOLUTION,
                MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.DATE_MODIFIED}, null, null, null);
        if (cursor == null) return videos;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        try {
            while (cursor.moveToNext()) {
                VideoInfo video = new VideoInfo();
                video.setPath(cursor.getString(0));
                video.setName(cursor.getString(1));
                video.setTitle(cursor.getString(2));
                // DATE_ADDED is in seconds and Date needs milliseconds. The text uses the device's
                // default time zone.
                video.setDateAdded(dateFormat.format(new Date(cursor.getLong(3) * 1000)));
                video.setMime(cursor.getString(4));
                video.setResolution(cursor.getString(5));
                video.setDuration(formatDuration(cursor.getLong(6)));
                video.setSize(cursor.getLong(7));
                video.setSizeText(FormatUtils.formatSize(video.getSize(), false));
                video.setLastModified(cursor.getLong(8));
                videos.add(video);
                addToFolder(video);
            }
        } finally {
            cursor.close();
        }
        return videos;
    }

    public ArrayList<FolderInfo> getFolders() {
        return folders;
    }

    /** The videos whose folder is path; none for a null path. */
    public ArrayList<VideoInfo> getVideosInFolder(String path) {
        return getVideosInFolders(Collections.singletonList(path));
    }

    /** Deletes each video's file and its media-store row. */
    public void deleteVideos(List<VideoInfo> videos) {
        for (VideoInfo video : videos) {
            // The store rows below are looked up and deleted whatever File.delete returns.
            new File(video.getPath()).delete();
            // This is an exact match on DATA, so every row with that path goes, not only the
            // first.
            Cursor cursor = resolver.query(VIDEOS, new String[]{MediaStore.Video.Media._ID},
                    MediaStore.Video.Media.DATA + " = ?", new String[]{video.getPath()}, null);
            if (cursor == null) continue;
            try {
                while (cursor.moveToNext()) {
                    resolver.delete(ContentUris.withAppendedId(VIDEOS, cursor.getLong(0)), null, null);
                }
            } finally {
                cursor.close();
            }
        }
    }

    /** Deletes the videos of the folders at these paths, files and media-store rows. */
    public void deleteFolders(List<String> folderPaths) {
        deleteVideos(getVideosInFolders(folderPaths));
    }

    private ArrayList<VideoInfo> getVideosInFolders(List<String> folderPaths) {
        ArrayList<VideoInfo> videos = new ArrayList<>();
        for (VideoInfo video : getAllVideos()) {
            // Only a video's direct parent is compared: for the path /a/b, /a/b/c.mp4 matches but
            // /a/b/sub/d.mp4 does not.
            if (folderPaths.contains(new File(video.getPath()).getParent())) videos.add(video);
        }
        return videos;
    }

    private void addToFolder(VideoInfo video) {
        File parent = new File(video.getPath()).getParentFile();
        FolderInfo folder = new FolderInfo();
        folder.setName(parent.getName());
        folder.setPath(parent.getPath());
        // Take Trips with beach (1000 bytes) and then hills (2000): the first call adds the entry,
        // the second finds it at 0, which gives count 2 and 3000 bytes.
        int index = folders.indexOf(folder);
        if (index < 0) folders.add(folder);
        else folder = folders.get(index);
        folder.incrementCount();
        folder.addSize(video.getSize());
    }

    /** For example 65000 ms gives "1:05", and 3725000 ms "1:02:05". */
    private static String formatDuration(long millis) {
        // Integer division drops spare milliseconds, so 65999 ms also gives 1:05.
        long seconds = millis / 1000;
        // Below an hour the minutes are not wrapped, so 3599000 ms gives 59:59.
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }
}
