/*
 * Robolectric tests that drive VideoActivity's video list from start to finish. setUp stores three
 * videos through TestVideos, two in a Trips folder and one in a Home folder, and calls
 * TestVideos.pauseTasks. start then builds the activity and calls TestVideos.runTasks before it
 * looks up the ListView. The tests cover listing one folder or all videos, and opening
 * VideoPlayActivity on a tap. They also cover the write-settings permission prompt, moving on to
 * the next video after one completes, deleting through the action mode, and the info dialog.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.TestVideos.clickInLatestDialog;
import static unnamed.TestVideos.textInLatestDialog;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.provider.Settings;
import android.view.ActionMode;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import pvrinc.hdvideoplayer.R;
import pvrinc.hdvideoplayer.act.VideoActivity;
import pvrinc.hdvideoplayer.act.VideoPlayActivity;

@RunWith(RobolectricTestRunner.class)
public class VideoListFragmentTest {

    /**
     * Paths returned by TestVideos.insert; the tests compare them with player paths and check them
     * on disk after deletion.
     */
    private String beach;
    private String hills;
    private String party;
    private VideoActivity activity;
    private ListView list;

    @Before
    public void setUp() {
        // The sizes 1000, 2000 and 500 bytes feed the info dialog checks: hills alone shows "2.0
        // KB", and beach plus hills (3000 bytes) shows "2.9 KB", which matches dividing by 1024.
        beach = TestVideos.insert("Movies/Trips/", "beach", 1000);
        hills = TestVideos.insert("Movies/Trips/", "hills", 2000);
        party = TestVideos.insert("Movies/Home/", "party", 500);
        TestVideos.pauseTasks();
    }

    private void start(Intent intent) {
        // setup() takes the activity through create, start and resume; runTasks then runs the
        // queued work so the adapter holds rows before anything reads it.
        activity = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        TestVideos.runTasks();
        list = activity.findViewById(R.id.listview);
    }

    private void startInTrips() {
        // The "path" extra is the folder holding beach, so hills is listed too but party is not;
        // the "name" extra becomes the activity title.
        start(new Intent().putExtra("path", new File(beach).getParent()).putExtra("name", "Trips"));
    }

    private String title(int row) {
        // Builds a fresh row view with no view to reuse, so the text read is what the adapter
        // binds for that position.
        View view = list.getAdapter().getView(row, null, list);
        return ((TextView) view.findViewById(R.id.video_title)).getText().toString();
    }

    @Test
    public void listsTheVideosOfTheFolderNamedInTheExtras() {
        startInTrips();
        assertEquals("Trips", activity.getTitle().toString());
        // Only the two Trips videos are counted; party lives in Home.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("beach", title(0));
        assertEquals("hills", title(1));
    }

    @Test
    public void withoutExtrasListsAllVideos() {
        start(new Intent());
        assertEquals("All Videos", activity.getTitle().toString());
        assertEquals(3, list.getAdapter().getCount());
        // With no extras all three videos appear, and party is the third row.
        assertEquals("party", title(2));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void tappingAVideoPlaysIt() {
        startInTrips();
        // Row 1 is hills, so the bundle should carry index 1 and the two-video folder list.
        shadowOf(list).performItemClick(1);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), intent.getComponent().getClassName());
        Bundle info = intent.getBundleExtra("video_info");
        assertEquals(1, info.getInt("video_index"));
        assertEquals(2, ((List<VideoInfo>) info.getSerializable("video_list")).size());
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        // The player picks the path at the given index from the passed list and hands it to its
        // VideoView.
        assertEquals(hills, shadowOf(videoView(player)).getVideoPath());
        assertEquals("hills", player.getTitle().toString());
    }

    @Test
    public void withoutTheWriteSettingsGrantAsksForIt() {
        Context context = RuntimeEnvironment.getApplication();
        // Marks the write-settings app op as errored for this app's uid and package, so the
        // permission check fails when a row is tapped.
        shadowOf(context.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), context.getPackageName(), AppOpsManager.MODE_ERRORED);
        startInTrips();
        shadowOf(list).performItemClick(0);

        assertEquals("Permission is required", ShadowToast.getTextOfLatestToast());
        // The settings screen is opened for a result, and its data URI names the app package.
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, intent.getAction());
        assertEquals("package:pvrinc.hdvideoplayer", intent.getDataString());
        // Returning RESULT_CANCELED makes the activity show a second, different toast.
        shadowOf(activity).receiveResult(intent, Activity.RESULT_CANCELED, null);
        assertEquals("This permission is required.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void playerGoesOnToTheNextVideoAndFinishesAfterTheLast() {
        start(new Intent());
        // In the full list row 1 is hills and the row after it, party, is the last, so two
        // completions reach the end.
        shadowOf(list).performItemClick(1);
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        ShadowVideoView video = shadowOf(videoView(player));

        // The shadow gives back the listener the player registered; passing null as the
        // MediaPlayer is enough for it.
        video.getOnCompletionListener().onCompletion(null);
        assertEquals(party, video.getVideoPath());
        // The next video is not only loaded but started.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertFalse(player.isFinishing());
        video.getOnCompletionListener().onCompletion(null);
        assertTrue(player.isFinishing());
    }

    @Test
    public void deletingVideosRemovesThemOnlyOnOk() {
        startInTrips();
        list.setItemChecked(0, true);
        list.setItemChecked(1, true);
        ActionMode mode = TestVideos.actionMode(list);
        // Deletion goes through the action mode menu, which first asks for confirmation in a
        // dialog.
        mode.getMenu().performIdentifierAction(R.id.delete, 0);
        assertEquals(activity.getString(R.string.delete_video), textInLatestDialog(R.id.title_text));
        clickInLatestDialog(R.id.btn_cancel);
        TestVideos.runTasks();
        assertEquals(2, list.getAdapter().getCount());
        // Cancel leaves both the rows and all three stored videos.
        assertEquals(3, TestVideos.count());

        // The same action mode is used again, so both rows are still checked.
        mode.getMenu().performIdentifierAction(R.id.delete, 0);
        clickInLatestDialog(R.id.btn_ok);
        // Unchecking a row while the deletion runs changes neither the rows nor what is deleted.
        TestVideos.runInBackground();
        list.setItemChecked(0, false);
        // Only beach and hills go, so one stored video is left and the Trips list is empty.
        TestVideos.runTasks();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(1, TestVideos.count());
        assertFalse(new File(beach).exists());
        assertFalse(new File(hills).exists());
        assertTrue(new File(party).exists());
    }

    @Test
    public void infoOfOneVideoAndOfSeveral() {
        startInTrips();
        list.setItemChecked(1, true);
        TestVideos.actionMode(list).getMenu().performIdentifierAction(R.id.info, 0);
        assertEquals("hills", textInLatestDialog(R.id.video_title));
        assertEquals("hills.mp4", textInLatestDialog(R.id.video_name));
        assertEquals(hills, textInLatestDialog(R.id.video_path));
        // The added date depends on when the video was stored, so only its format is checked.
        assertTrue(textInLatestDialog(R.id.video_date_added).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        assertEquals("video/mp4", textInLatestDialog(R.id.video_mime));
        assertEquals("1280x720", textInLatestDialog(R.id.video_resolution));
        assertEquals("1:05", textInLatestDialog(R.id.video_duration));
        assertEquals("2.0 KB", textInLatestDialog(R.id.video_size));
        clickInLatestDialog(R.id.btn_ok);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Hills stays checked, so two rows are selected and the dialog switches to a total count
        // and combined size.
        list.setItemChecked(0, true);
        TestVideos.actionMode(list).getMenu().performIdentifierAction(R.id.info, 0);
        assertEquals("2", textInLatestDialog(R.id.total_selected));
        assertEquals("2.9 KB", textInLatestDialog(R.id.video_size));
    }

    private static VideoView videoView(VideoPlayActivity player) {
        // Takes the VideoView as the first child of the activity's content frame.
        return (VideoView) player.<ViewGroup>findViewById(android.R.id.content).getChildAt(0);
    }
}
