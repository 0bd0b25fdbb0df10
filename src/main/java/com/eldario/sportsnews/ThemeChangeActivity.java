/*
 * Shows every style in Config.themes as a single-choice row, each with the style's resource name
 * and a square swatch of its colorPrimary. The saved "arg_theme_color" index is checked at start.
 * Tapping a row saves its index in preferences and in Config's static fields. The tap then
 * restarts the app from SplashActivity in a new task, so existing screens are rebuilt.
 */
package com.eldario.sportsnews;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Lists the themes of Config.themes, each with its primary colour. A choice is saved as
 * "arg_theme_color" and the app restarts, so the screens that read it use the new theme.
 */
public class ThemeChangeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_change);

        ListView themeListView = findViewById(R.id.themeListView);

        // ArrayAdapter needs an object array, so the int style ids are boxed one by one, keeping
        // their order and indexes.
        Integer[] themes = new Integer[Config.themes.length];
        for (int i = 0; i < Config.themes.length; i++) {
            themes[i] = Config.themes[i];
        }
        themeListView.setAdapter(new ArrayAdapter<Integer>(this, android.R.layout.simple_list_item_single_choice, themes) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                // The single-choice layout's root is a TextView subclass, so the cast holds and
                // keeps the check mark.
                TextView row = (TextView) super.getView(position, convertView, parent);
                int themeId = getItem(position);
                // Shows the style's entry name, for example "AppTheme_Red" for
                // R.style.AppTheme_Red.
                row.setText(getResources().getResourceEntryName(themeId));

                // Reads colorPrimary from the row's style, not the current theme; if the style
                // lacks it, the default 0 gives a transparent swatch.
                TypedArray a = obtainStyledAttributes(themeId, new int[]{R.attr.colorPrimary});
                ColorDrawable swatch = new ColorDrawable(a.getColor(0, 0));
                // The TypedArray is returned to the system once the colour has been read.
                a.recycle();
                // 24dp in pixels: at density 2.0 that is 48 px, with 24 px of padding beside the
                // text.
                int size = (int) (24 * getResources().getDisplayMetrics().density);
                // A ColorDrawable has no size of its own, and setCompoundDrawables uses the bounds
                // as given, so without them the swatch would not show.
                swatch.setBounds(0, 0, size, size);
                row.setCompoundDrawables(swatch, null, null, null);
                row.setCompoundDrawablePadding(size / 2);
                return row;
            }
        });
        // Defaults to 0, the first theme, when no theme was ever saved.
        int current = getSharedPreferences(Config.DEF_SHAREF_PREF, MODE_PRIVATE).getInt("arg_theme_color", 0);
        // The row index equals the saved index because the rows follow Config.themes order.
        themeListView.setItemChecked(current, true);

        themeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list position is saved directly, so it stays valid only while Config.themes
                // keeps its order.
                getSharedPreferences(Config.DEF_SHAREF_PREF, MODE_PRIVATE).edit()
                        .putInt("arg_theme_color", position).apply();
                // MainApplication reads the saved theme only when the process starts, so the
                // static copies are updated for the restart below.
                Config.DEF_THEME = position;
                Config.TEMP_THEME = position;

                // NEW_TASK with CLEAR_TASK removes every open screen, so each one is created again
                // under the new theme.
                MainApplication.resetSession();
                Intent intent = new Intent(ThemeChangeActivity.this, SplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        });
    }
}
