/*
 * Shows the device's video folders in a list, filled by a background VideoScanner task that binds
 * a FolderAdapter when done. A tap opens VideoActivity for that folder, may show an interstitial
 * ad, and finishes the hosting activity. Long-press enters a multi-choice action mode whose
 * listener mirrors checked rows into selectedFolders and selectedPaths. Its menu either deletes
 * the selected folders on a second background task or shows a details dialog. The interstitial is
 * built and requested each time the view is created, and requested again after each close.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import pvrinc.hdvideoplayer.R;
import pvrinc.hdvideoplayer.act.VideoActivity;

public class FolderListFragment extends BaseFragment {


    /**
     * Null until FolderLoadTask.onPostExecute runs; the selection and delete callbacks dereference
     * it, so they depend on the list having loaded.
     */
    private FolderAdapter folderAdapter;
    private ListView listView;
    /**
     * Replaced whole on the background thread by FolderLoadTask; the click listener indexes it by
     * list position, which matches because the adapter is built from this same list.
     */
    private List<FolderInfo> folders = new ArrayList<>();
    /**
     * Kept in step with selectedPaths by onItemCheckedStateChanged and emptied when each action
     * mode starts; the details dialog reads this list.
     */
    private List<FolderInfo> selectedFolders = new ArrayList<>();
    /**
     * Feeds FolderDeleteTask, which copies it when the task is constructed.
     */
    private List<String> selectedPaths = new ArrayList<>();
    private Runnable emptyRunnable = new PlaceholderRunnable();

    private InterstitialAd interstitialAd;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        View rootView = inflater.inflate(R.layout.fragment_folder, container, false);

        // Must be assigned before loadInterstitialAd, which dereferences the field.
        interstitialAd=createInterstitialAd();
        loadInterstitialAd();

        // onPostExecute is posted to the main thread and so runs only after this method returns,
        // by which time listView below has been assigned.
        new FolderLoadTask().execute();
        listView = rootView.findViewById(R.id.listview);

        listView.setOnItemClickListener(new FolderClickListener());
        listView.setOnItemLongClickListener(new FolderLongClickListener());
        // In this mode a long-press starts an action mode and check changes are reported to the
        // MultiChoiceModeListener set next.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
        listView.setMultiChoiceModeListener(new FolderMultiChoiceListener());
        return rootView;
    }

    /**
     * Binds the ad to the fragment's context and the unit id from a string resource; the
     * listener's only action is to request a new ad after one is closed.
     */
    private InterstitialAd createInterstitialAd() {
        final InterstitialAd interstitialAd=new InterstitialAd(this.getContext());
        interstitialAd.setAdUnitId(this.getString(R.string.AdMob_InterstitialAd));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdOpened() {

            }

            // Closing the ad issues a fresh request through loadInterstitialAd. Loading and
            // opening do nothing.
            @Override
            public void onAdClosed() {
                loadInterstitialAd();
            }
        });

        return interstitialAd;
    }

    /**
     * Called from onCreateView and from onAdClosed; each call builds a new default AdRequest.
     */
    private void loadInterstitialAd(){
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    private void showInterstitialAd(){
        // Shows only when the field is set and an ad is loaded. Otherwise the click goes on
        // without it.
        if (interstitialAd!=null && interstitialAd.isLoaded()){
            interstitialAd.show();
        }
    }


    /**
     * run does nothing; the one instance is held in emptyRunnable.
     */
    private class PlaceholderRunnable implements Runnable {
        @Override
        public void run() {

        }
    }

    private class FolderLoadTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            VideoScanner scanner = new VideoScanner(getContext());
            // The returned list is not kept; the call runs on the same scanner before getFolders
            // is read.
            scanner.getAllVideos();
            // Written on the worker thread; onPostExecute reads it on the main thread after
            // doInBackground finishes.
            folders = scanner.getFolders();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            folderAdapter = new FolderAdapter(getContext(), folders);
            listView.setAdapter(folderAdapter);
            super.onPostExecute(aVoid);
        }
    }

    private class FolderMultiChoiceListener implements AbsListView.MultiChoiceModeListener {
        /**
         * Counts checks minus unchecks within the current action mode, used only for the title.
         */
        private int selectedCount = 0;

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // Reset so a selection left from an earlier mode does not carry into the new one.
            selectedCount = 0;
            selectedFolders.clear();
            selectedPaths.clear();
            MenuInflater inflater = getActivity().getMenuInflater();
            inflater.inflate(R.menu.menu_cab_folders, menu);
            // Returning true lets the action mode start.
            return true;
        }

        @Override
        public boolean onActionItemClicked(final ActionMode mode, MenuItem item) {
            View dialogView;
            TextView message;
            Button positiveButton;
            Button negative;

            switch (item.getItemId()) {
                case R.id.menu_delete:
                    LayoutInflater li = LayoutInflater.from(getActivity());
                    dialogView = li.inflate(R.layout.dialog_box_delete, null);
                    message = dialogView.findViewById(R.id.message);
                    TextView headerText = dialogView.findViewById(R.id.title_text);
                    headerText.setText(getResources().getString(R.string.delete_folder));
                    message.setText(getResources().getString(R.string.this_will_delete_folder));
                    positiveButton = dialogView.findViewById(R.id.btn_ok);
                    negative = dialogView.findViewById(R.id.btn_cancel);
                    final Dialog dialog = new Dialog(getActivity());
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(dialogView);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    // getIdentifier looks up a framework view id by name and yields 0 when none
                    // exists, so the divider may be null.
                    final View divider = dialog.findViewById(dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null));
                    if (divider != null) {
                        divider.setBackgroundColor(Color.TRANSPARENT);
                    }
                    dialog.show();
                    positiveButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // The task copies selectedPaths when it is made, before
                            // mode.finish(), so a later selection does not change what it deletes.
                            new FolderDeleteTask().execute();
                            dialog.dismiss();
                            // Finishing the mode triggers onDestroyActionMode, which clears the
                            // adapter's checks.
                            mode.finish();


                        }
                    });

                    negative.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    break;

                case R.id.menu_details:
                    LayoutInflater li1;
                    // Exactly one selection shows that folder's fields; zero or several show the
                    // count and summed size, e.g. folders of 100 and 250 bytes give sizeFolder 350
                    // and count 2, and zero gives 0 and 0.
                    if (selectedFolders.size() == 1) {

                        li1 = LayoutInflater.from(getActivity());
                        dialogView = li1.inflate(R.layout.dialog_box_details_folder, null);
                        TextView folderNameTxt = dialogView.findViewById(R.id.folder_name);
                        TextView folderPathTxt = dialogView.findViewById(R.id.folder_path);
                        TextView totalVideos = dialogView.findViewById(R.id.total_videos);
                        TextView size = dialogView.findViewById(R.id.size);


                        folderNameTxt.setText(selectedFolders.get(0).getName());
                        folderPathTxt.setText(selectedFolders.get(0).getPath());
                        // Locale.US keeps the digits ASCII whatever the device locale.
                        totalVideos.setText(String.format(Locale.US, "%d", selectedFolders.get(0).getCount()));
                        size.setText(FormatUtils.formatSize(selectedFolders.get(0).getSize(), false));

                    } else {
                        li1 = LayoutInflater.from(getActivity());
                        dialogView = li1.inflate(R.layout.dialog_box_details_multiple_folder, null);
                        TextView size = dialogView.findViewById(R.id.video_size);

                        TextView totalSelected = dialogView.findViewById(R.id.total_selected);
                        totalSelected.setText(selectedFolders.size() + "");
                        long sizeFolder = 0;
                        // Sizes are summed as long, so large totals do not overflow int.
                        for (int i = 0; i < selectedFolders.size(); i++)
                            sizeFolder += selectedFolders.get(i).getSize();

                        size.setText(FormatUtils.formatSize(sizeFolder, false));
                    }

                    // Display dialog

                    final Dialog dialog1 = new Dialog(getActivity());
                    dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog1.setContentView(dialogView);
                    dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    final View divider1 = dialog1.findViewById(dialog1.getContext().getResources().getIdentifier("android:id/titleDivider", null, null));
                    if (divider1 != null) {
                        divider1.setBackgroundColor(Color.TRANSPARENT);
                    }
                    dialog1.show();


                    Button ok = dialogView.findViewById(R.id.btn_ok);

                    ok.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            dialog1.dismiss();
                        }
                    });

                    break;

            }


            // False is returned after both actions; the mode closes only through mode.finish on
            // confirm or by the user.
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Clears the adapter's own check state; the selection lists are cleared only when the
            // next mode is created.
            folderAdapter.clearSelection();
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // False means the menu was not changed.
            return false;
        }

        @Override
        public void onItemCheckedStateChanged(ActionMode mode,
                                              int position, long id, boolean checked) {

            if (checked) {
                selectedCount++;
                // getItem's result is cast to FolderInfo, so the adapter must hold FolderInfo
                // items.
                selectedPaths.add(((FolderInfo) folderAdapter.getItem(position)).getPath());
                selectedFolders.add((FolderInfo) folderAdapter.getItem(position));
            } else {
                // remove(Object) drops the first equal path string.
                selectedPaths.remove(((FolderInfo) folderAdapter.getItem(position)).getPath());
                // getItem returns Object, so the remove(Object) overload is used, not remove(int);
                // it drops the first entry with the same name, per FolderInfo.equals.
                selectedFolders.remove(folderAdapter.getItem(position));
                selectedCount--;
            }
            folderAdapter.setItemChecked(position, checked);
            // E.g. three checks and one uncheck give selectedCount 2 and the title "2 selected".
            mode.setTitle(selectedCount + " selected");
        }

    }

    private class FolderClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(view.getContext(), VideoActivity.class);
            // Position indexes folders, the list the adapter was built from.
            intent.putExtra("path", folders.get(position).getPath());
            intent.putExtra("name", folders.get(position).getName());
            view.getContext().startActivity(intent);
            // Only even positions try the ad: rows 0, 2 and 4 do, rows 1 and 3 never do.
            if (position%2==0) {
                showInterstitialAd();
            }
            getActivity().finish();
        }

    }

    /**
     * Returns false, leaving the long-press event unconsumed.
     */
    private class FolderLongClickListener implements AdapterView.OnItemLongClickListener {

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

            return false;
        }

    }

    private class FolderDeleteTask extends AsyncTask<Void, Void, Void> {
        /**
         * Copied on the main thread when the task is constructed, before the mode is finished.
         */
        private final List<String> paths = new ArrayList<>(selectedPaths);

        @Override
        protected Void doInBackground(Void... params) {

            VideoScanner scanner = new VideoScanner(getContext());
            // File deletion and adapter removal use the same paths. The adapter's list is changed
            // only on the UI thread, in onPostExecute.
            scanner.deleteFolders(paths);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Runs on the main thread, so the adapter's list changes there before the redraw is
            // requested.
            folderAdapter.removeFolders(paths);
            folderAdapter.notifyDataSetChanged();
            super.onPostExecute(aVoid);
        }
    }
}
