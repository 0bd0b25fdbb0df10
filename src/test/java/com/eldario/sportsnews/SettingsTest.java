/*
 * Exercises the settings screen (menu "3"), the theme and language screens, and what their choices
 * store and change in Robolectric. Several choices save to the app's shared preferences and
 * restart the app at SplashActivity. restartProcess() runs MainApplication.onCreate again, so
 * tests can check what is read back from those preferences into Config and ApiClient. click() taps
 * a row and returns the screen it started. The @After method puts back the default Locale and the
 * night mode, which the language and night-mode tests change process-wide.
 */
package com.eldario.sportsnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;

import com.eldario.sportsnews.network.ApiClient;
import com.eldario.sportsnews.network.ApiInterface;
import com.onesignal.OneSignal;

import java.util.Collection;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The settings screen (menu "3"), the theme and language screens, and what each choice does. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * The default locale is captured when JUnit creates the instance for each test, so restore()
     * puts back the value from before that test ran.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void restore() {
        Locale.setDefault(locale);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(Config.DEF_SHAREF_PREF, Context.MODE_PRIVATE);
    }

    static Activity openSettings() {
        return Robolectric.buildActivity(MenuItemOpenActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MenuItemOpenActivity.class).putExtra("menuButtonNumber", "3")).setup().get();
    }

    /** Taps a row and returns the screen it started (null for none). */
    static Intent click(Activity a, int id) {
        // The click is performed and then the main looper runs before the started intent is read.
        // null means the row started no screen.
        a.findViewById(id).performClick();
        // ButterKnife's listeners take clicks again once the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(a).getNextStartedActivity();
    }

    static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** MainApplication.onCreate again, as when the process starts anew. */
    static void restartProcess() {
        // attachBaseContext is protected on ContextWrapper, so it is called reflectively. That
        // gives the new MainApplication the real base context before onCreate reads the
        // preferences.
        MainApplication app = new MainApplication();
        ReflectionHelpers.callInstanceMethod(ContextWrapper.class, app, "attachBaseContext",
                ClassParameter.from(Context.class, RuntimeEnvironment.getApplication().getBaseContext()));
        app.onCreate();
    }

    /**
     * A style of 0 reads colorPrimary from the context's own theme; any other value reads it from
     * the given style. The TypedArray is recycled once the color has been read.
     */
    static int colorPrimary(Context context, int style) {
        TypedArray a = style == 0 ? context.obtainStyledAttributes(new int[]{R.attr.colorPrimary})
                : context.obtainStyledAttributes(style, new int[]{R.attr.colorPrimary});
        int color = a.getColor(0, 0);
        a.recycle();
        return color;
    }

    @Test
    public void eachRowDoesWhatItSays() {
        Activity a = openSettings();
        // Each row holds a button id, the string resource of the URL it should open and that of
        // the page title.
        int[][] pages = {{R.id.aboutUsBtn, R.string.about_page_url, R.string.about_page_title},
                {R.id.contactUsBtn, R.string.contact_page_url, R.string.contact_page_title},
                {R.id.privacyPolicyBtn, R.string.privacy_policy_page_url, R.string.privacy_policy_page_title},
                {R.id.openLicensePage, R.string.terms_and_condition_url, R.string.terms_and_condition_title}};
        // web keeps the intent of the last page in the table, the terms page, for the browser
        // check at the end.
        Intent web = null;
        for (int[] page : pages) {
            web = click(a, page[0]);
            assertEquals(WebViewActivity.class.getName(), screen(web));
            assertEquals(a.getString(page[1]), web.getStringExtra("URL"));
            assertEquals(a.getString(page[2]), web.getStringExtra("title"));
        }
        assertEquals(NotificationActivity.class.getName(), screen(click(a, R.id.notification_item)));
        assertEquals(ThemeChangeActivity.class.getName(), screen(click(a, R.id.change_theme_btn)));
        assertEquals("market://details?id=com.eldario.sportsnews", click(a, R.id.rate_app_m).getDataString());
        Intent share = click(a, R.id.share_app_item);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent text = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).startsWith(a.getString(R.string.share_text)));
        // The ads row starts no screen. The language row also starts none and shows a list dialog
        // instead, with Hindi at index 1.
        assertNull(click(a, R.id.disableAdsBtn));

        assertNull(click(a, R.id.changeLanguage));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Hindi", dialog.getListView().getAdapter().getItem(1));

        // Notifications: on until switched off; the push subscription follows.
        SwitchCompat receive = a.findViewById(R.id.switch_receive_notification);
        // The switch starts out checked because nothing has been stored yet. Turning it off stores
        // false under rec_notification and turns off the push subscription.
        assertTrue(receive.isChecked());
        receive.performClick();
        assertFalse(prefs().getBoolean("rec_notification", true));
        assertFalse(OneSignal.getSubscription());

        // The in-app browser shows the last page asked for.
        Activity browser = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        assertEquals(a.getString(R.string.terms_and_condition_title),
                ((TextView) browser.findViewById(R.id.webViewTitle)).getText().toString());
        assertEquals(a.getString(R.string.terms_and_condition_url),
                shadowOf((WebView) browser.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void nightModeIsSavedAppliedAndKeptAfterRestart() {
        // A change of night mode recreates every activity AppCompat knows; forget those earlier tests left.
        ReflectionHelpers.<Collection<?>>getStaticField(AppCompatDelegate.class, "sActivityDelegates").clear();
        Activity a = openSettings();
        SwitchCompat night = a.findViewById(R.id.switch_night_mode);
        assertFalse(night.isChecked());
        night.performClick();
        // The switch saves night_mode, sets the process-wide default to MODE_NIGHT_YES and
        // restarts at the splash.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prefs().getBoolean("night_mode", false));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals(SplashActivity.class.getName(), screen(shadowOf(a).getNextStartedActivity()));

        // The default is reset by hand, so after the restart only the saved preference can bring
        // night mode back, as the checked switch and the resources' uiMode confirm.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        restartProcess();
        Activity again = openSettings();
        assertTrue(((SwitchCompat) again.findViewById(R.id.switch_night_mode)).isChecked());
        assertEquals(Configuration.UI_MODE_NIGHT_YES,
                again.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
    }

    @Test
    public void themeChoiceIsSavedAndShownAfterRestart() {
        Activity t = Robolectric.buildActivity(ThemeChangeActivity.class).setup().get();
        ListView list = t.findViewById(R.id.themeListView);
        assertEquals(Config.themes.length, list.getAdapter().getCount());
        // The arguments are a null view, position 2 and id 2. Position 2 is stored under
        // arg_theme_color, and the app restarts at the splash.
        list.performItemClick(null, 2, 2);
        assertEquals(2, prefs().getInt("arg_theme_color", 0));
        assertEquals(SplashActivity.class.getName(), screen(shadowOf(t).getNextStartedActivity()));

        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // colorPrimary of the new activity's theme must equal that of AppTheme_Green, which ties
        // theme index 2 to that style.
        assertEquals(colorPrimary(main, R.style.AppTheme_Green), colorPrimary(main, 0));
        restartProcess();
        // After a restart, Config.DEF_THEME is read back from the stored index.
        assertEquals(2, Config.DEF_THEME);
    }

    @Test
    public void languageChoicePicksLocaleAndSite() {
        // The demo site URL is saved and removed, so the language index alone decides the site. It
        // is written back near the end to check that it overrides the index.
        String demo = prefs().getString("demo_site_url", null);
        prefs().edit().remove("demo_site_url").commit();
        Activity a = openSettings();
        click(a, R.id.changeLanguage);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Choosing index 1 stores site_url_index, switches the default locale to Hindi and
        // restarts the app.
        dialog.getListView().performItemClick(null, 1, 1);
        assertEquals(1, prefs().getInt("site_url_index", -1));
        assertEquals("hi", Locale.getDefault().getLanguage());
        assertEquals(SplashActivity.class.getName(), screen(shadowOf(a).getNextStartedActivity()));
        // The restarted screens ask the Hindi site, in the same process.
        assertTrue(ApiClient.getClient().create(ApiInterface.class).getPosts(1, 10, null, null, null, null)
                .request().url().toString().startsWith("http://hindi.site.example/wp-json/wp/v2/posts?"));

        // The language screen does the same.
        Activity l = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        ((ListView) l.findViewById(R.id.languageListView)).performItemClick(null, 2, 2);
        assertEquals(2, prefs().getInt("site_url_index", -1));
        assertEquals("ta", Locale.getDefault().getLanguage());
        assertEquals(SplashActivity.class.getName(), screen(shadowOf(l).getNextStartedActivity()));
        assertEquals("http://tamil.site.example/wp-json/", ApiClient.BASE_URL);

        // After a restart the index picks the site, unless a demo site is set.
        restartProcess();
        // After a restart the stored index 2 picks the Tamil site for both SITE_URL and BASE_URL.
        // Once the demo URL is put back, it replaces the indexed site.
        assertEquals("http://tamil.site.example", Config.SITE_URL);
        assertEquals("http://tamil.site.example/wp-json/", ApiClient.BASE_URL);
        prefs().edit().putString("demo_site_url", demo).commit();
        restartProcess();
        assertEquals(demo, Config.SITE_URL);
    }
}
