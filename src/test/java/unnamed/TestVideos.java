package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.ActionMode;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

/** Puts videos into Robolectric's media store and runs the app's AsyncTasks to the end. */
final class TestVideos {

    static final Uri VIDEOS = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    private static final PausedExecutorService executor = new PausedExecutorService();

    /** Called before an activity is built: the app's AsyncTasks then run only in runTasks. */
    static void pauseTasks() {
        ShadowPausedAsyncTask.overrideExecutor(executor);
    }

    static void runTasks() {
        do {
            executor.runAll();
            shadowOf(Looper.getMainLooper()).idle();
        } while (executor.hasQueuedTasks());
    }

    /** Runs only the background work of the queued tasks; their results wait on the main looper. */
    static void runInBackground() {
        executor.runAll();
    }

    /** Drags a finger down over list, as a user scrolling it would. */
    static void drag(ListView list) {
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 10, 60, 0));
    }

    static ContentResolver resolver() {
        return RuntimeEnvironment.getApplication().getContentResolver();
    }

    /** Inserts a video into folder (such as "Movies/Trips/"), creates its file, returns its path. */
    static String insert(String folder, String title, long size) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DISPLAY_NAME, title + ".mp4");
        values.put(MediaStore.Video.Media.TITLE, title);
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.Media.RELATIVE_PATH, folder);
        values.put(MediaStore.Video.Media.SIZE, size);
        values.put(MediaStore.Video.Media.DURATION, 65000L);
        values.put(MediaStore.Video.Media.RESOLUTION, "1280x720");
        Uri uri = resolver().insert(VIDEOS, values);
        try (Cursor cursor = resolver().query(uri, new String[]{MediaStore.Video.Media.DATA}, null, null, null)) {
            cursor.moveToFirst();
            File file = new File(cursor.getString(0));
            file.getParentFile().mkdirs();
            file.createNewFile();
            return file.getPath();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The action mode that checking a row of list started. */
    static ActionMode actionMode(ListView list) {
        return ReflectionHelpers.getField(list, "mChoiceActionMode");
    }

    /** Taps the view with this id in the dialog shown last. */
    static void clickInLatestDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    static String textInLatestDialog(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    static int count() {
        try (Cursor cursor = resolver().query(VIDEOS, null, null, null, null)) {
            return cursor.getCount();
        }
    }
}
