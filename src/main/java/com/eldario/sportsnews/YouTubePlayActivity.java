package com.eldario.sportsnews;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

/**
 * Plays the video of the "videoId" extra in a YouTubePlayerView.
 */
public class YouTubePlayActivity extends AppCompatActivity {

    String videoId;
    YouTubePlayerView youTubePlayerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_you_tube_play);
        videoId = getIntent().getStringExtra("videoId");

        youTubePlayerView = findViewById(R.id.youtube_player_view_YouTubePlayActivity);
        // The view follows the activity's lifecycle and releases its player on destroy.
        getLifecycle().addObserver(youTubePlayerView);

        // The player initialises itself from the layout; the video is loaded once it is ready.
        youTubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(@NonNull YouTubePlayer youTubePlayer) {
                youTubePlayer.loadVideo(videoId, 0);
            }
        });
    }
}
