/*
 * Follows the same pattern as FolderAdapter, with each VideoInfo's selected flag as the selection.
 * The duration and size strings are stored preformatted in VideoInfo (VideoScanner fills them), so
 * getView only copies text into the row.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import pvrinc.hdvideoplayer.R;

/**
 * One row per video: title, duration and size. Works on the list it is given, not a copy.
 */
public class VideoAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<VideoInfo> videos;

    public VideoAdapter(Context context, List<VideoInfo> videos) {
        this.inflater = LayoutInflater.from(context);
        this.videos = videos;
    }

    @Override
    public int getCount() {
        return videos.size();
    }

    @Override
    public Object getItem(int position) {
        return videos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position ids shift when videos before a row are removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : inflater.inflate(R.layout.row_video, parent, false);
        VideoInfo video = videos.get(position);
        ((TextView) row.findViewById(R.id.video_title)).setText(video.getTitle());
        ((TextView) row.findViewById(R.id.video_duration)).setText(video.getDuration());
        ((TextView) row.findViewById(R.id.video_size)).setText(video.getSizeText());
        // Set in both cases, so a recycled row never keeps a former video's grey.
        row.setBackgroundColor(video.isSelected() ? Color.LTGRAY : Color.TRANSPARENT);
        return row;
    }

    public void setItemChecked(int position, boolean checked) {
        videos.get(position).setSelected(checked);
        notifyDataSetChanged();
    }

    public void clearSelection() {
        for (VideoInfo video : videos) video.setSelected(false);
        notifyDataSetChanged();
    }

    /** Removes these videos; the caller refreshes the list. */
    public void removeVideos(List<VideoInfo> removed) {
        // removeAll drops every entry equal to any element of removed, so a video listed twice
        // goes entirely, and elements not in the list are ignored.
        videos.removeAll(removed);
    }
}
