package com.eldario.sportsnews;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.eldario.sportsnews.models.EPaperListPojo;
import com.eldario.sportsnews.models.FavoriteCategoryPojo;
import com.eldario.sportsnews.models.LiveTvListPojo;

import java.util.ArrayList;
import java.util.List;

/**
 * App-wide settings and shared state. MainApplication fills the saved values from the
 * DEF_SHAREF_PREF preferences at start.
 */
public class Config {
    public static final String DEF_SHAREF_PREF = "sportsnews_prefs";

    /** Index of the chosen site (language), "site_url_index". */
    public static int DEF_SITE = 0;
    /** Index into themes of the saved theme, "arg_theme_color". */
    public static int DEF_THEME = 0;
    public static int TEMP_THEME = 0;
    public static boolean nightModeOn = false;

    public static String SITE_URL = "http://english.site.example";

    /** Full URL of the YouTube playlistItems call. */
    public static String API_BASE_URL = "https://www.googleapis.com/youtube/v3/playlistItems";
    public static String CHANNEL_ID = "YOUR_YOUTUBE_CHANNEL_ID";

    /** The main screen's tabs: parallel lists, index i of each describes one tab. */
    public static List<Integer> tab_ids = new ArrayList<>();
    public static List<String> tab_names = new ArrayList<>();
    public static List<Boolean> tab_selected = new ArrayList<>();

    public static List<FavoriteCategoryPojo> favoriteCategoryPojoArrayList = new ArrayList<>();
    public static List<LiveTvListPojo> liveTvListPojoArrayList = new ArrayList<>();
    public static List<EPaperListPojo> ePaperListPojoArrayList = new ArrayList<>();

    /** The state the device was last found in, or null when unknown. */
    public static String stringStateName;

    /** The themes a user can pick; "arg_theme_color" is an index into this array. */
    public static int[] themes = {
            R.style.AppTheme,
            R.style.AppTheme_Red,
            R.style.AppTheme_Green,
            R.style.AppTheme_Purple,
            R.style.AppTheme_Orange
    };

    /**
     * Lays the screens out right to left when the current locale is written right to left, and
     * left to right otherwise.
     */
    public static void switchLayoutDirection(Context context) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLayoutDirection(configuration.locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
