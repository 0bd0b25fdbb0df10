package com.eldario.sportsnews;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.eldario.sportsnews.others.LocaleUtils;

/**
 * Lists the languages. A choice saves "site_url_index", applies its locale and restarts the app,
 * as the settings' language dialog does.
 */
public class LanguageActivity extends AppCompatActivity {

    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        ButterKnife.bind(this);

        final SharedPreferences sharedPreferences = getSharedPreferences(Config.DEF_SHAREF_PREF, MODE_PRIVATE);

        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice,
                getResources().getStringArray(R.array.language_names)));
        // -1 means no language was ever chosen; nothing is checked then.
        int selectedLanguageIndex = sharedPreferences.getInt("site_url_index", -1);
        if (selectedLanguageIndex >= 0) {
            listView.setItemChecked(selectedLanguageIndex, true);
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                // The same index picks the name, the locale and the site.
                sharedPreferences.edit().putInt("site_url_index", i).apply();
                ((MainApplication) getApplication()).selectUrl(i);

                String newLanguage = LocaleUtils.transform(
                        getResources().getStringArray(R.array.language_locale)[i]);
                LocaleUtils.updateLocaleConfiguration(LanguageActivity.this, newLanguage);

                restartApp();
            }
        });
    }

    /**
     * Clears the load flags and starts again from the splash screen in a fresh task.
     */
    private void restartApp() {
        MainApplication.resetSession();
        Intent intent = new Intent(this, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
