/*
 * Opens the app on FolderListFragment as the whole content view.
 */
package pvrinc.hdvideoplayer.act;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import unnamed.FolderListFragment;

/**
 * The start: the list of video folders.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start: after recreation the fragment manager restores the list itself,
        // and a second add would stack a copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new FolderListFragment()).commit();
        }
    }
}
