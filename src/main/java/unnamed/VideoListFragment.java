/*
 * Lists videos, either all on the device or those in one folder named by the hosting activity's
 * intent extras "path" and "name", loaded by a VideoScanner on a background task. A tap opens
 * VideoPlayActivity with the whole list and the tapped index, but on Android M and later only once
 * the app may write system settings; otherwise it sends the user to that permission screen.
 * Long-press opens a multi-choice action mode that mirrors checked rows into selectedVideos, and
 * its menu deletes them on a background task or shows details. actionMode holds the mode so the
 * delete task and onPause can finish it.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.design.widget.FloatingActionButton;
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
import android.widget.Toast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import pvrinc.hdvideoplayer.R;
import pvrinc.hdvideoplayer.act.VideoPlayActivity;

public class VideoListFragment extends BaseFragment {

    private ListView listView;
    /**
     * Null until VideoLoadTask.onPostExecute runs; the selection callbacks dereference it.
     */
    private VideoAdapter videoAdapter;
    /**
     * Both folder fields stay null when the intent has no extras, which selects the all-videos
     * query and title.
     */
    private String folderPath;
    private String folderName;
    /**
     * Emptied when each action mode starts; filled and drained by onItemCheckedStateChanged.
     */
    private List<VideoInfo> selectedVideos = new ArrayList<>();
    /**
     * Set only when the delete dialog opens, so it stays null until delete is chosen at least
     * once.
     */
    private ActionMode actionMode;
    private Handler handler = new Handler();
    private Runnable emptyRunnable = new PlaceholderRunnable();
    /**
     * Replaced on the worker thread; the click listener passes this same list to the player.
     */
    private List<VideoInfo> videos = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_video, container, false);
        // Reads the hosting activity's intent extras, not the fragment's arguments.
        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle != null) {
            folderPath = bundle.getString("path");
            folderName = bundle.getString("name");
        }
        listView = rootView.findViewById(R.id.listview);

        if (folderName != null) getActivity().setTitle(folderName);

        // onPostExecute runs on the main thread after this method returns, so listView is set by
        // then.
        new VideoLoadTask().execute();

        listView.setOnItemClickListener(new VideoClickListener());
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
        listView.setMultiChoiceModeListener(new VideoMultiChoiceListener());
        return rootView;
    }




    /**
     * Reached after the settings screen started with request code 0; neither the request nor the
     * result code is checked, only the current canWrite state.
     */
    @Override
    @SuppressLint("NewApi")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (!Settings.System.canWrite(getContext()))
            Toast.makeText(getContext(), "This permission is required.", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPause() {
        // Finishing triggers onDestroyActionMode and clears the adapter's checks; a mode in which
        // delete was never chosen is not in actionMode and is not finished here.
        if (actionMode != null) actionMode.finish();
        super.onPause();
    }

    @Override
    public void onResume() {
        // Repeats the title choice each resume, with "All Videos" when no folder name was passed.
        if (folderName != null) getActivity().setTitle(folderName);
        else getActivity().setTitle("All Videos");
        super.onResume();
    }

    private class PlaceholderRunnable implements Runnable {
        @Override
        public void run() {

        }
    }

    private class VideoLoadTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            // The all-videos query runs only when both extras are null; if either is present,
            // folderPath is passed to the folder query.
            if (folderPath == null && folderName == null) {
                videos = new VideoScanner(getContext()).getAllVideos();
            } else {
                videos = new VideoScanner(getContext()).getVideosInFolder(folderPath);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Runs on the main thread after doInBackground finishes.
            videoAdapter = new VideoAdapter(getContext(), videos);
            listView.setAdapter(videoAdapter);
            super.onPostExecute(aVoid);
        }
    }

    private class VideoMultiChoiceListener implements AbsListView.MultiChoiceModeListener {
        private int selectedCount = 0;

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // Reset so a selection from an earlier mode does not carry into this one.
            selectedCount = 0;
            selectedVideos.clear();
            MenuInflater inflater = getActivity().getMenuInflater();
            inflater.inflate(R.menu.menu_cab_videos, menu);
            return true;
        }

        @Override
        public boolean onActionItemClicked(final ActionMode mode, MenuItem item) {
            TextView message;
            Button positiveButton;
            Button negative;
            View dialogView;

            switch (item.getItemId()) {
                case R.id.delete:
                    LayoutInflater li = LayoutInflater.from(getContext());
                    dialogView = li.inflate(R.layout.dialog_box_delete, null);
                    message = dialogView.findViewById(R.id.message);
                    TextView headerText = dialogView.findViewById(R.id.title_text);
                    headerText.setText(getResources().getString(R.string.delete_video));
                    message.setText(getResources().getString(R.string.this_will_delete_video));
                    positiveButton = dialogView.findViewById(R.id.btn_ok);
                    negative = dialogView.findViewById(R.id.btn_cancel);
                    final Dialog dialog = new Dialog(getContext());
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(dialogView);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    final View divider = dialog.findViewById(dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null));
                    if (divider != null) {
                        divider.setBackgroundColor(Color.TRANSPARENT);
                    }
                    dialog.show();

                    // Stored so VideoDeleteTask can finish this mode when deletion ends; if the
                    // dialog is cancelled the field stays set and onPause still finishes the mode.
                    actionMode = mode;
                    positiveButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // The mode stays open while the task runs;
                            // VideoDeleteTask.onPostExecute finishes it.
                            new VideoDeleteTask().execute();
                            dialog.dismiss();
                        }
                    });

                    negative.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    break;

                case R.id.info:
                    // Exactly one selection shows that video's fields; zero or several show a
                    // count and summed size.
                    if (selectedVideos.size() == 1) {
                        LayoutInflater li1 = LayoutInflater.from(getContext());
                        dialogView = li1.inflate(R.layout.dialog_box_details_video, null);
                        TextView titleTxt = dialogView.findViewById(R.id.video_title);
                        TextView nameTxt = dialogView.findViewById(R.id.video_name);
                        TextView pathTxt = dialogView.findViewById(R.id.video_path);
                        TextView dateTxt = dialogView.findViewById(R.id.video_date_added);
                        TextView mimeTxt = dialogView.findViewById(R.id.video_mime);
                        TextView resolutionTxt = dialogView.findViewById(R.id.video_resolution);
                        TextView durationTxt = dialogView.findViewById(R.id.video_duration);
                        TextView sizeTxt = dialogView.findViewById(R.id.video_size);

                        // A null element skips the fields and only toasts the count, but the
                        // dialog below is still shown.
                        if (selectedVideos.get(0) != null) {
                            titleTxt.setText(selectedVideos.get(0).getTitle());
                            nameTxt.setText(selectedVideos.get(0).getName());
                            pathTxt.setText(selectedVideos.get(0).getPath());
                            dateTxt.setText(selectedVideos.get(0).getDateAdded());
                            mimeTxt.setText(selectedVideos.get(0).getMime());
                            resolutionTxt.setText(selectedVideos.get(0).getResolution());
                            durationTxt.setText(selectedVideos.get(0).getDuration());
                            sizeTxt.setText(selectedVideos.get(0).getSizeText());
                        } else
                            Toast.makeText(getContext(), "Size " + selectedVideos.size(), Toast.LENGTH_SHORT).show();


                    } else {
                        LayoutInflater li1 = LayoutInflater.from(getContext());
                        dialogView = li1.inflate(R.layout.dialog_box_details_multiple_video, null);
                        TextView size = dialogView.findViewById(R.id.video_size);
                        TextView totalSelected = dialogView.findViewById(R.id.total_selected);
                        totalSelected.setText(selectedVideos.size() + "");
                        long sizeVideo = 0;
                        // E.g. videos of 1000 and 3000 bytes sum to sizeVideo 4000, formatted by
                        // FormatUtils.formatSize; no selection gives 0.
                        for (VideoInfo vi : selectedVideos)
                            sizeVideo += vi.getSize();
                        size.setText(FormatUtils.formatSize(sizeVideo, false));
                    }


                    // Display dialog

                    final Dialog dialog1 = new Dialog(getContext());
                    dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog1.setContentView(dialogView);
                    dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    final View divider1 = dialog1.findViewById(dialog1.getContext().getResources().getIdentifier("android:id/titleDivider", null, null));
                    if (divider1 != null) {
                        divider1.setBackgroundColor(Color.TRANSPARENT);
                    }
                    dialog1.show();

                    // In this layout btn_ok is a FloatingActionButton, unlike the Button in the
                    // folder dialog. The declared type must match the view type in the layout.
                    FloatingActionButton ok = dialogView.findViewById(R.id.btn_ok);

                    ok.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            dialog1.dismiss();
                        }
                    });
                    break;

            }


            // False is returned after both actions; the delete path closes the mode only when its
            // task ends.
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Clears the adapter's checks; selectedVideos is cleared only when the next mode
            // starts.
            videoAdapter.clearSelection();
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        @Override
        public void onItemCheckedStateChanged(ActionMode mode,
                                              int position, long id, boolean checked) {
            if (checked) {
                // The adapter must hold VideoInfo items for this cast.
                selectedVideos.add((VideoInfo) videoAdapter.getItem(position));
                selectedCount++;
            } else {
                // getItem returns Object, so remove(Object) runs and, as VideoInfo keeps identity
                // equality, drops that exact instance.
                selectedVideos.remove(videoAdapter.getItem(position));
                selectedCount--;
            }
            videoAdapter.setItemChecked(position, checked);
            // E.g. two checks then one uncheck leave selectedCount 1 and the title "1 selected".
            mode.setTitle(selectedCount + " selected");
        }
    }

    private class VideoClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Below Android M no write-settings grant is checked; that branch and the canWrite
            // branch build the same intent.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                Intent intent = new Intent(getContext(), VideoPlayActivity.class);
                Bundle bundle = new Bundle();
                // The index points into the same list passed below, so the player starts at the
                // tapped video.
                bundle.putInt("video_index", position);
                // The cast needs the list object from the scanner to implement Serializable;
                // VideoInfo itself is Serializable.
                bundle.putSerializable("video_list", (Serializable) videos);
                intent.putExtra("video_info", bundle);
                startActivity(intent);
            } else if (Settings.System.canWrite(getContext())) {
                Intent intent = new Intent(getContext(), VideoPlayActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("video_index", position);
                bundle.putSerializable("video_list", (Serializable) videos);
                intent.putExtra("video_info", bundle);
                startActivity(intent);
            } else {
                Toast.makeText(getContext(), "Permission is required", Toast.LENGTH_SHORT).show();
                // Opens the system screen for this package; its result comes back to
                // onActivityResult with request code 0, and a later tap plays once the grant is
                // given.
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setData(Uri.parse("package:" + getContext().getPackageName()));
                startActivityForResult(intent, 0);
            }
        }
    }

    private class VideoDeleteTask extends AsyncTask<Void, Integer, Void> {
        // Copied on the UI thread when the task is made, so checks toggled meanwhile change
        // neither what is deleted nor the list iterated.
        private final List<VideoInfo> deleted = new ArrayList<>(selectedVideos);

        @Override
        protected Void doInBackground(Void... params) {
            VideoScanner scanner = new VideoScanner(getContext());
            // Files are deleted here. The adapter's entries are removed on the UI thread in
            // onPostExecute.
            scanner.deleteVideos(deleted);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Removes the same instances that were copied and deleted.
            videoAdapter.removeVideos(deleted);
            videoAdapter.notifyDataSetChanged();
            // actionMode was stored when the delete dialog opened, so it is set here; finishing it
            // clears the adapter's checks.
            actionMode.finish();
            super.onPostExecute(aVoid);
        }
    }
}
