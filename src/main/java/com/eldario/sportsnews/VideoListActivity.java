package com.eldario.sportsnews;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.eldario.sportsnews.fragments.VideoListFragment;

/**
 * Shows one playlist: its name from the "playlistName" extra above the videos of the "playlistId"
 * extra, listed by VideoListFragment.
 */
public class VideoListActivity extends AppCompatActivity {

    TextView textView_playlistName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        textView_playlistName = findViewById(R.id.textView_playlistName_VideoListActivity);

        String playlistId = getIntent().getStringExtra("playlistId");
        textView_playlistName.setText(getIntent().getStringExtra("playlistName"));

        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frameLayout_VideoListActivity, VideoListFragment.newInstance(playlistId))
                    .commit();
        }
    }
}
