/*
 * Selection lives in each FolderInfo's checked flag, not in the adapter, so it stays with the
 * folder objects the caller also holds, and getView redraws it on every row it binds. The three
 * mutators change shared data: setItemChecked and clearSelection refresh the list themselves,
 * while removeFolders does not.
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
 * One row per folder: name, video count and size. Works on the list it is given, not a copy.
 */
public class FolderAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<FolderInfo> folders;

    public FolderAdapter(Context context, List<FolderInfo> folders) {
        this.inflater = LayoutInflater.from(context);
        this.folders = folders;
    }

    @Override
    public int getCount() {
        return folders.size();
    }

    @Override
    public Object getItem(int position) {
        return folders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so after a removal the same id can name a different folder.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : inflater.inflate(R.layout.row_folder, parent, false);
        FolderInfo folder = folders.get(position);
        ((TextView) row.findViewById(R.id.folder_name)).setText(folder.getName());
        ((TextView) row.findViewById(R.id.total_videos)).setText(folder.getCount() + " videos");
        ((TextView) row.findViewById(R.id.size)).setText(FormatUtils.formatSize(folder.getSize(), false));
        // Both colours are set, so a recycled row that showed a checked folder turns clear when it
        // is reused for an unchecked one.
        row.setBackgroundColor(folder.isChecked() ? Color.LTGRAY : Color.TRANSPARENT);
        return row;
    }

    public void setItemChecked(int position, boolean checked) {
        folders.get(position).setChecked(checked);
        notifyDataSetChanged();
    }

    public void clearSelection() {
        for (FolderInfo folder : folders) folder.setChecked(false);
        notifyDataSetChanged();
    }

    /** Removes the folders at these paths; the caller refreshes the list. */
    public void removeFolders(List<String> paths) {
        // The loop runs backwards so a removal only shifts folders already checked; going forward,
        // the folder after each removed one would be skipped.
        for (int i = folders.size() - 1; i >= 0; i--) {
            if (paths.contains(folders.get(i).getPath())) folders.remove(i);
        }
    }
}
