/*
 * The VideoView is built in code rather than from a layout. onCreate reads the list and the start
 * index once; play and onCompletion then share the index field, which only moves forward.
 */
package pvrinc.hdvideoplayer.act;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.MediaController;
import android.widget.VideoView;

import java.util.List;

import unnamed.VideoInfo;

/**
 * Plays video_list[video_index] from the "video_info" bundle, then each next one in the list; after
 * the last it finishes.
 */
public class VideoPlayActivity extends AppCompatActivity implements MediaPlayer.OnCompletionListener {

    private VideoView videoView;
    private List<VideoInfo> videos;
    private int index;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent must carry this bundle with a List of VideoInfo under video_list; a missing
        // video_index reads as 0, the first video.
        Bundle bundle = getIntent().getBundleExtra("video_info");
        index = bundle.getInt("video_index");
        videos = (List<VideoInfo>) bundle.getSerializable("video_list");
        videoView = new VideoView(this);
        videoView.setMediaController(new MediaController(this));
        videoView.setOnCompletionListener(this);
        setContentView(videoView);
        play();
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // The increment comes before the test: with 3 videos and index 2 the index becomes 3,
        // which is not below 3, so the activity finishes.
        if (++index < videos.size()) play();
        else finish();
    }

    private void play() {
        VideoInfo video = videos.get(index);
        setTitle(video.getTitle());
        videoView.setVideoPath(video.getPath());
        videoView.start();
    }
}
