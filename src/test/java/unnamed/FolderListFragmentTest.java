/*
 * Runs FolderListFragment inside MainActivity under Robolectric with three videos in two folders:
 * Trips holds beach (1000 bytes) and hills (2000), and Home holds party (500). The fragment's
 * AsyncTasks are paused before the activity is built and drained with TestVideos.runTasks, so each
 * test starts from a loaded list and chooses when later work finishes. The tests cover the rows, a
 * tap that opens VideoActivity, the interstitial ad, deleting through the action mode and its
 * confirm dialog, and the details dialog for one folder and for several.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.TestVideos.clickInLatestDialog;
import static unnamed.TestVideos.textInLatestDialog;

import android.content.Intent;
import android.view.ActionMode;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import pvrinc.hdvideoplayer.R;
import pvrinc.hdvideoplayer.act.MainActivity;
import pvrinc.hdvideoplayer.act.VideoActivity;

@RunWith(RobolectricTestRunner.class)
public class FolderListFragmentTest {

    private String beach;
    private String party;
    private MainActivity activity;
    private ListView list;

    @Before
    public void setUp() {
        beach = TestVideos.insert("Movies/Trips/", "beach", 1000);
        TestVideos.insert("Movies/Trips/", "hills", 2000);
        party = TestVideos.insert("Movies/Home/", "party", 500);
        // Paused before buildActivity, so the fragment's load waits in the executor until
        // runTasks.
        TestVideos.pauseTasks();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestVideos.runTasks();
        list = activity.findViewById(R.id.listview);
    }

    private String text(int row, int id) {
        // A fresh row with no convertView, so the text comes straight from the adapter's data.
        View view = list.getAdapter().getView(row, null, list);
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheVideoFolders() {
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Trips", text(0, R.id.folder_name));
        assertEquals("2 videos", text(0, R.id.total_videos));
        // 3000 bytes / 1024 = 2.93, shown to one decimal as 2.9 KB; 500 is under 1024, so Home
        // stays in bytes.
        assertEquals("2.9 KB", text(0, R.id.size));
        assertEquals("Home", text(1, R.id.folder_name));
        // The adapter always appends " videos", so one video still reads 1 videos.
        assertEquals("1 videos", text(1, R.id.total_videos));
        assertEquals("500 B", text(1, R.id.size));
    }

    @Test
    public void tappingAFolderOpensItsVideosAndFinishes() {
        shadowOf(list).performItemClick(0);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), intent.getComponent().getClassName());
        // The path extra is the folder directory, the parent of each of its video files.
        assertEquals(new File(beach).getParent(), intent.getStringExtra("path"));
        assertEquals("Trips", intent.getStringExtra("name"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theInterstitialIsLoadedAtOnceAndShownOnEvenRows() {
        InterstitialAd ad = ReflectionHelpers.getField(activity.getSupportFragmentManager().getFragments().get(0), "interstitialAd");
        assertEquals(activity.getString(R.string.AdMob_InterstitialAd), ReflectionHelpers.getField(ad, "adUnitId"));
        assertTrue(ad.isLoaded());
        List<String> calls = new ArrayList<>();
        // The app's listener is kept and called from the wrapper, so the fragment still reacts to
        // each event while the test logs it.
        AdListener appListener = ReflectionHelpers.getField(ad, "listener");
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                calls.add("loaded");
                appListener.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
                calls.add("opened");
                appListener.onAdOpened();
            }

            @Override
            public void onAdClosed() {
                calls.add("closed");
                appListener.onAdClosed();
            }
        });

        // Row 1 is odd, so no ad event happens.
        shadowOf(list).performItemClick(1);
        assertEquals(List.of(), calls);
        // Row 0 is even: the ad opens, closes and loads again, so it is ready for the next even
        // tap.
        shadowOf(list).performItemClick(0);
        assertEquals(List.of("opened", "closed", "loaded"), calls);
        assertTrue(ad.isLoaded());
    }

    @Test
    public void deletingAFolderDeletesItsVideosOnlyOnOk() {
        list.setItemChecked(1, true);
        ActionMode mode = TestVideos.actionMode(list);
        mode.getMenu().performIdentifierAction(R.id.menu_delete, 0);
        assertEquals(activity.getString(R.string.delete_folder), textInLatestDialog(R.id.title_text));
        // Cancel closes the dialog without deleting anything.
        clickInLatestDialog(R.id.btn_cancel);
        TestVideos.runTasks();
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(3, TestVideos.count());

        mode.getMenu().performIdentifierAction(R.id.menu_delete, 0);
        clickInLatestDialog(R.id.btn_ok);
        // The list stays whole while it is scrolled during the deletion.
        TestVideos.runInBackground();
        // The background deletion has run but its result is still queued, so the drag happens
        // before the result reaches the list.
        TestVideos.drag(list);
        TestVideos.runTasks();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Trips", text(0, R.id.folder_name));
        // Home held only party, so two of the three rows remain and beach's file is untouched.
        assertEquals(2, TestVideos.count());
        assertFalse(new File(party).exists());
        assertTrue(new File(beach).exists());
    }

    @Test
    public void detailsOfOneFolderAndOfSeveral() {
        list.setItemChecked(0, true);
        TestVideos.actionMode(list).getMenu().performIdentifierAction(R.id.menu_details, 0);
        assertEquals("Trips", textInLatestDialog(R.id.folder_name));
        assertEquals(new File(beach).getParent(), textInLatestDialog(R.id.folder_path));
        assertEquals("2", textInLatestDialog(R.id.total_videos));
        assertEquals("2.9 KB", textInLatestDialog(R.id.size));
        clickInLatestDialog(R.id.btn_ok);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Row 0 is still checked, so two folders are now selected.
        list.setItemChecked(1, true);
        TestVideos.actionMode(list).getMenu().performIdentifierAction(R.id.menu_details, 0);
        assertEquals("2", textInLatestDialog(R.id.total_selected));
        // 1000 + 2000 + 500 = 3500 bytes, and 3500 / 1024 = 3.42, shown as 3.4 KB.
        assertEquals("3.4 KB", textInLatestDialog(R.id.video_size));
    }
}
