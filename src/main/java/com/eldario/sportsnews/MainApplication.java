/*
 * Sets up process-wide state when the app starts. It reads saved preferences into the static
 * Config fields, picks the site base address and rebuilds the topic tabs and home sections from
 * preferences, seeding a default tab set when none were saved. It then registers push-notification
 * handlers: received pushes become Notification records stored by a background task, and opened
 * pushes start an activity chosen by the payload's "type" key. The static helpers read and write
 * JSON lists in the same preferences file, and resetSession clears the shared static load flags.
 * fetchTopics must run before fetchTabs, because fetchTabs only seeds defaults while
 * Config.tab_ids is still empty.
 */
package com.eldario.sportsnews;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.eldario.sportsnews.database.NotificationsDatabase;
import com.eldario.sportsnews.models.FavoriteCategoryPojo;
import com.eldario.sportsnews.models.Notification;
import com.eldario.sportsnews.models.settings.SectionsItem;
import com.eldario.sportsnews.network.ApiClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;
import org.jsoup.Jsoup;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class MainApplication extends MultiDexApplication {
    public static List<Integer> post_id = new ArrayList<>();
    /**
     * Filled by fetchSections at startup; being static, it lives for the whole process and is only
     * appended to here.
     */
    public static List<SectionsItem> sections = new ArrayList<>();
    /**
     * Shared with other screens; resetSession sets all four back to false.
     */
    public static boolean isFirstPostLoaded = false, isViewPagerLoaded = false,
            isMainFragmentLoaded = false, isSimpleHomeWithSliderLoaded = false;
    /**
     * Assigned at the start of onCreate; selectUrl, fetchTopics and fetchSections all read it, so
     * they must run after that assignment.
     */
    SharedPreferences sharedPreferences;

    @Override
    public void onCreate() {
        super.onCreate();

        sharedPreferences = getSharedPreferences(Config.DEF_SHAREF_PREF, Context.MODE_PRIVATE);
        // Each key falls back to the default shown when it was never saved, so a fresh install
        // gets site index 0, theme 0 and day mode.
        Config.DEF_SITE = sharedPreferences.getInt("site_url_index", 0);
        Config.DEF_THEME = sharedPreferences.getInt("arg_theme_color", 0);
        Config.nightModeOn = sharedPreferences.getBoolean("night_mode", false);
        Config.SITE_URL = sharedPreferences.getString("demo_site_url", Config.SITE_URL);
        // selectUrl maps the index to a base address, lets a saved "demo_site_url" take precedence
        // over it, and sets ApiClient.BASE_URL from the result.
        selectUrl(Config.DEF_SITE);

        //Install MULTIDEX
        MultiDex.install(this);

        // Only sets the location when fine-location permission is already granted; no permission
        // is requested here, and any exception is printed and ignored.
        getLocation();

        // fetchTopics reloads the saved tabs into Config; if there were none, tab_ids stays empty
        // and fetchTabs then installs the defaults.
        fetchTopics();
        fetchTabs();
        fetchSections();
        // TEMP_THEME starts equal to the saved theme index.
        Config.TEMP_THEME = Config.DEF_THEME;

        // A new process starts in day mode, so the saved night mode is applied again here.
        if (Config.nightModeOn) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }

/* Font set for calligraphy */

        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("font/sfprotextregular.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build()
        );

/* OneSignal Notification Init*/
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .setNotificationReceivedHandler(new OneSignal.NotificationReceivedHandler() {
                    @Override
                    public void notificationReceived(OSNotification notification) {
                        // Pattern gives day name, day of month, short month, year and 24-hour
                        // time, formatted in the device's default locale and time zone.
                        SimpleDateFormat timeStamp = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss");
                        String date = timeStamp.format(Calendar.getInstance().getTime());
                        Notification temp = new Notification();
                        if (notification.payload.body != null){
                            // The body may contain HTML; Jsoup keeps only the visible text, so
                            // "<b>Goal</b>" is stored as the title "Goal".
                            temp.setTitle(Jsoup.parse(notification.payload.body).text());
                        }
                        if(notification.payload.bigPicture!=null){
                            temp.setImg(notification.payload.bigPicture);
                        }
                        temp.setTimestamp(date);
                        JSONObject data = notification.payload.additionalData;
                        if (data != null) {
                            // optString returns an empty string when "type" is missing, so such
                            // payloads reach default and are stored with only title, image and
                            // time. The stored type codes are post = 1, web = 2, message = 3.
                            switch (data.optString("type")) {
                                case "post":
                                    temp.setType(1);
                                    // optInt yields 0 when "value" is missing or not a number.
                                    temp.setPostId(data.optInt("value"));
                                    break;
                                case "message":
                                    String msgTitle = data.optString("title");
                                    String msgBody = data.optString("message");
                                    temp.setType(3);
                                    temp.setMsgTitle(msgTitle);
                                    temp.setMsgBody(msgBody);
                                    break;
                                case "web":
                                    String msgURL = data.optString("value");
                                    if (msgURL != null){
                                        temp.setUrl(msgURL);
                                    }
                                    temp.setType(2);
                                    break;

                                default:
                                    break;
                            }
                        }
                        // The insert runs in addToDB's doInBackground instead of on the thread
                        // that delivered the notification.
                        new addToDB().execute(temp);
                    }
                })
                .setNotificationOpenedHandler(new OneSignal.NotificationOpenedHandler() {
                    /**
                     * Called when a notification is opened from the Android status bar.
                     *
                     * @param result The message result containing full information about the notification opened.
                     */
                    @Override
                    public void notificationOpened(OSNotificationOpenResult result) {

                        // Clears the four static load flags before any screen is started from the
                        // notification.
                        resetSession();
                        OSNotificationAction.ActionType actionType = result.action.type;
                        JSONObject data = result.notification.payload.additionalData;
                        if (data != null) {

                            switch (data.optString("type")) {

                                case "post":
                                    // Post id 0 is used when "value" is absent.
                                    int postID = data.optInt("value");
                                    Log.i("OneSignalExample", "customkey set with value: " + postID);

                                    Intent intent = new Intent(getApplicationContext(), DetailActivity.class);
                                    intent.putExtra("ARG_POSTID", postID);
                                    // NEW_TASK is required because startActivity is called on the
                                    // Application, which has no activity task of its own;
                                    // REORDER_TO_FRONT brings an existing instance forward instead
                                    // of stacking a new one.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                            | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                    startActivity(intent);
                                    break;
                                case "message":

                                    String msgTitle = data.optString("title");
                                    String msgBody = data.optString("message");
                                    // Title and message are passed as extras for MainActivity to
                                    // show; missing keys arrive as empty strings.
                                    Intent msgIntent = new Intent(getApplicationContext(), MainActivity.class);
                                    msgIntent.putExtra("title",msgTitle);
                                    msgIntent.putExtra("message",msgBody);
                                    msgIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                            | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                    startActivity(msgIntent);
                                    break;
                                case "web":
                                    String url = data.optString("value");
                                    Intent intentWeb = new Intent(getApplicationContext(), WebViewActivity.class);
                                    intentWeb.putExtra("URL", url);
                                    intentWeb.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    // Restricts the intent to the Chrome package first; if that
                                    // throws ActivityNotFoundException, the package restriction is
                                    // cleared and the same intent is started again.
                                    intentWeb.setPackage("com.android.chrome");
                                    try {
                                        startActivity(intentWeb);
                                    } catch (ActivityNotFoundException ex) {
                                        intentWeb.setPackage(null);
                                        startActivity(intentWeb);
                                    }
                                    break;

                                default:
                                    // Any other value of "type", including an empty one, only
                                    // shows a toast.
                                    Toast.makeText(getApplicationContext(), "None Selected", Toast.LENGTH_SHORT).show();
                                    break;
                            }

                        }

                        // ActionTaken means a button on the notification was pressed, so its id is
                        // logged.
                        if (actionType == OSNotificationAction.ActionType.ActionTaken)
                            Log.i("OneSignalExample", "Button pressed with id: " + result.action.actionID);
                    }
                })
                .init();
    }

    /*Location Picker*/

    private void getLocation() {
        try {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED) {
                MainActivity.setLocation(getApplicationContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gson turns any list into a JSON array string, which set stores under key so
     * getFavoriteCategoryList can read it back.
     */
    public static <T> void setList(String key, List<T> list, Context context) {
        Gson gson = new Gson();
        String json = gson.toJson(list);

        set(key, json, context);
    }

    public static void set(String key, String value, Context context) {

        SharedPreferences pref = context.getSharedPreferences(Config.DEF_SHAREF_PREF, Context.MODE_PRIVATE);
        if (pref != null) {

            // Editor to write changes to your shared preferences file
            SharedPreferences.Editor editor = pref.edit();
            editor.putString(key, value);
            // commit writes synchronously on the calling thread and returns a success flag.
            editor.commit();
        }
    }

    /**
     * Reads the JSON written by setList under key; when the key is absent the string is null and
     * Gson returns null.
     */
    public static List<FavoriteCategoryPojo> getFavoriteCategoryList(String key, Context context) {

        SharedPreferences pref = context.getSharedPreferences(Config.DEF_SHAREF_PREF, Context.MODE_PRIVATE);
        if (pref != null) {
            Gson gson = new Gson();
            String json = pref.getString(key, null);
            // The anonymous TypeToken subclass keeps the generic element type, so elements come
            // back as FavoriteCategoryPojo objects rather than generic maps.
            Type type = new TypeToken<List<FavoriteCategoryPojo>>() {
            }.getType();
            return gson.fromJson(json, type);
        }
        return null;
    }

    private void fetchTopics() {
        // Saved tabs use keys "tab_size", "tab_id_" + i and "tab_name_" + i; a size of 0 or a
        // missing size skips everything.
        int topic_size = sharedPreferences.getInt("tab_size", 0);
        if (topic_size > 0) {
            for (int i = 0; i < topic_size; i++) {
                // The id is appended to tab_ids only after this check, so an entry is marked
                // selected only when its id is already present when it is read.
                if (Config.tab_ids.contains(sharedPreferences.getInt("tab_id_" + i, 0))) {
                    FavoriteCategoryPojo favoriteCategoryPojo = new FavoriteCategoryPojo(
                            sharedPreferences.getInt("tab_id_" + i, 0), true,
                            sharedPreferences.getString("tab_name_" + i, "NULL")
                    );
                    Config.favoriteCategoryPojoArrayList.add(favoriteCategoryPojo);

                } else {
                    FavoriteCategoryPojo favoriteCategoryPojo = new FavoriteCategoryPojo(
                            sharedPreferences.getInt("tab_id_" + i, 0), false,
                            sharedPreferences.getString("tab_name_" + i, "NULL")
                    );
                    Config.favoriteCategoryPojoArrayList.add(favoriteCategoryPojo);
                }
                Config.tab_names.add(sharedPreferences.getString("tab_name_" + i, "NULL"));
                Config.tab_ids.add(sharedPreferences.getInt("tab_id_" + i, 0));
            }

            // The full list with each topic's state stays as PersonaliseListAdapter saved it
            // together with these tabs.
            Log.e("tabs_s", getFavoriteCategoryList("favoriteCategoryPojos_list", MainApplication.this).toString());

            // Logs each stored entry's name, id and selected state.
            List<FavoriteCategoryPojo> fn = getFavoriteCategoryList("favoriteCategoryPojos_list", MainApplication.this);
            int size = fn.size();
            for (int i = 0; i < size; i++) {
                FavoriteCategoryPojo c = fn.get(i);
                Log.e("tabs_sn", c.getName() + "   " + c.getId() + "   " + c.isSelectedstate());
            }

        }

    }

    private void fetchTabs() {
        // Runs only when no tab ids were loaded, that is, on the first launch or when "tab_size"
        // is 0.
        if (Config.tab_ids.size() == 0) {
            // Three lists built by position, so names[i], ids[i] and states[i] describe one tab;
            // all seven start selected.
            List<String> names = new ArrayList<>();
            List<Integer> ids = new ArrayList<>();
            List<Boolean> states = new ArrayList<>();
            names.add("Match Previews");
            names.add("News");
            names.add("Football");
            names.add("Kabaddi");
            names.add("Hockey");
            names.add("Basketball");
            names.add("Fantasy Websites");
            Config.tab_names.addAll(names);
            ids.add(19);
            ids.add(2536);
            ids.add(17419);
            ids.add(17420);
            ids.add(17492);
            ids.add(17418);
            ids.add(727);
            Config.tab_ids.addAll(ids);
            states.add(true);
            states.add(true);
            states.add(true);
            states.add(true);
            states.add(true);
            states.add(true);
            states.add(true);
            Config.tab_selected.addAll(states);
            // Pairs Config.tab_ids and Config.tab_names by index, which stay aligned because both
            // were empty before the addAll calls.
            for (int i = 0; i < Config.tab_ids.size(); i++) {
                FavoriteCategoryPojo favoriteCategoryPojo = new FavoriteCategoryPojo(
                        Config.tab_ids.get(i), true,
                        Config.tab_names.get(i)
                );
                Config.favoriteCategoryPojoArrayList.add(favoriteCategoryPojo);
            }
            // Saves the defaults under the key that fetchTopics reads on later launches.
            setList("favoriteCategoryPojos_list", Config.favoriteCategoryPojoArrayList, MainApplication.this);
        }

    }

    private void fetchSections() {
        // Keys are "section_" + i + field with no separator, so i = 2 reads "section_2title",
        // "section_2img", "section_2type", "section_2count" and "section_2category".
        int section_size = sharedPreferences.getInt("section_size", 0);
        for (int i = 0; i < section_size; i++) {
            SectionsItem sec_temp = new SectionsItem();
            sec_temp.setTitle(sharedPreferences.getString("section_" + i + "title", "Example Title"));
            sec_temp.setImage(sharedPreferences.getString("section_" + i + "img", "Example Title"));
            sec_temp.setType(sharedPreferences.getInt("section_" + i + "type", 0));
            sec_temp.setPostCount(sharedPreferences.getInt("section_" + i + "count", 0));
            // The category id is stored as a string and parsed into an int here.
            sec_temp.setCategoryId(Integer.parseInt(sharedPreferences.getString("section_" + i + "category", "aa")));
            sections.add(sec_temp);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Indexes 0 to 5 each select a fixed address, and any other index uses the same address as 0.
     */
    public void selectUrl(int position) {
        switch (position) {
            case 0:
                Config.SITE_URL = "http://english.site.example";
                break;
            case 1:
                Config.SITE_URL = "http://hindi.site.example";
                break;
            case 2:
                Config.SITE_URL = "http://tamil.site.example";
                break;
            case 3:
                Config.SITE_URL = "http://telgu.site.example";
                break;
            case 4:
                Config.SITE_URL = "http://malayalam.site.example";
                break;
            case 5:
                Config.SITE_URL = "http://kannadam.site.example";
                break;
            default:
                Config.SITE_URL = "http://english.site.example";
                break;

        }
        // A saved "demo_site_url" replaces the address chosen by the index.
        Config.SITE_URL = sharedPreferences.getString("demo_site_url", Config.SITE_URL);
        // "/wp-json/" is appended directly, so a site address ending in "/" produces a double
        // slash.
        ApiClient.BASE_URL = Config.SITE_URL + "/wp-json/";
        // Nulls the static ApiClient.retrofit field whenever BASE_URL changes, so no instance held
        // there remains.
        ApiClient.retrofit = null;
        Log.e("Site URL", Config.SITE_URL);

    }

    /**
     * Static so that the notification handler and other classes can call it without an instance.
     */
    public static void resetSession() {
        MainApplication.isFirstPostLoaded = false;
        MainApplication.isViewPagerLoaded = false;
        MainApplication.isMainFragmentLoaded = false;
        MainApplication.isSimpleHomeWithSliderLoaded = false;
    }

    /**
     * A non-static inner class, so doInBackground can reach the application's
     * getApplicationContext; only the first Notification passed to execute is inserted.
     */
    class addToDB extends AsyncTask<Notification,Void,Void> {
        @Override
        protected Void doInBackground(Notification... notifications) {
            NotificationsDatabase.getAppDatabase(getApplicationContext())
                    .notificationsDao().insertNotification(notifications[0]);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
                Log.e("Notification", "Notification saved");

        }
    }
}
