package pvrinc.hdvideoplayer.act;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import unnamed.VideoListFragment;

/**
 * The videos of one folder, or all videos; the fragment reads the intent's extras itself.
 */
public class VideoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new VideoListFragment()).commit();
        }
    }
}
