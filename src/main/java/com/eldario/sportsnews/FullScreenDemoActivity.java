/*
 * Shows an image and a title full screen, both read from the launching intent, with a button that
 * opens the stored URL in WebViewActivity. onCreate reads the extras once into fields, and the
 * click listener reuses them later.
 */
package com.eldario.sportsnews;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class FullScreenDemoActivity extends AppCompatActivity {

    String img;
    String title;
    String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_full_screen_demo);
        // Any extra that is not supplied stays null. The image or title is then left unset, and
        // the button forwards null values.
        if(getIntent() != null){
            img = getIntent().getStringExtra("img");
            title = getIntent().getStringExtra("title");
            url = getIntent().getStringExtra("URL");
        }
        TextView titleText = findViewById(R.id.post_title);
        ImageView imgFull = findViewById(R.id.full_screen_image);
        Button actionButton = findViewById(R.id.action_button);

        if(img != null){
            // Using the application context ties the image load to the app rather than to this
            // screen's lifecycle.
            Glide.with(getApplicationContext()).load(img).into(imgFull);
        }
        if(title != null){
            titleText.setText(title);
        }

        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent externUrl = new Intent(getApplicationContext(), WebViewActivity.class);
                externUrl.putExtra("URL", url);
                externUrl.putExtra("title", title);
                startActivity(externUrl);
            }
        });

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context routes this activity's view inflation through ViewPump's
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
