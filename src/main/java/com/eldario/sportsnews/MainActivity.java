package com.eldario.sportsnews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldario.sportsnews.fragments.PostListFragment;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * The main screen: the greeting header, one post list tab for the home feed and one per saved
 * topic, and the menu that opens every MenuItemOpenActivity screen.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * The "menuButtonNumber" codes MenuItemOpenActivity understands, and their menu titles. The
     * menu item id is the index into both arrays.
     */
    private static final String[] MENU_CODES = {"1", "5", "tags", "2", "6", "addCategory", "tvList", "EPaperList", "4", "3"};
    private static final String[] MENU_TITLES = {"Categories", "Search", "Tags", "Saved Posts", "Notifications",
            "Add Topics", "Live TV", "E-Paper", "Themes", "Settings"};

    @BindView(R.id.extraViewHome)
    public View extraViewHome;
    @BindView(R.id.appbar)
    public AppBarLayout appBarLayout;
    @BindView(R.id.day_TextView)
    public TextView day_TextView;
    @BindView(R.id.date_TextView)
    public TextView date_TextView;
    @BindView(R.id.colorBackgroundTop_MainActivity)
    public RelativeLayout colorBackgroundTop_MainActivity;

    public ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(Config.themes[Config.DEF_THEME]);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DateUtil.setDate(day_TextView, date_TextView);

        viewPager = findViewById(R.id.viewPager);
        // The tab opened at start is built first; it loads as the first list of this screen, even
        // when an earlier main screen has loaded its lists already.
        MainApplication.isViewPagerLoaded = false;
        viewPager.setAdapter(new TabsAdapter(getSupportFragmentManager()));
        // A tab's list loads when it is shown (PostListFragment.setUserVisibleHint), which needs its
        // view built already: keep every tab built, so a tapped far tab loads too.
        viewPager.setOffscreenPageLimit(Config.tab_names.size());
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        tabLayout.setupWithViewPager(viewPager);
        // DeepLinkActivity sends "tabIndex"; without it the home feed shows.
        viewPager.setCurrentItem(getIntent().getIntExtra("tabIndex", 0));

        showMessage(getIntent());
    }

    /**
     * An opened message push reorders this activity to the front, so its extras arrive here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        showMessage(intent);
    }

    /**
     * Shows the "title" and "message" extras of a message push in a dialog.
     */
    private void showMessage(Intent intent) {
        if (intent.getStringExtra("title") != null || intent.getStringExtra("message") != null) {
            new AlertDialog.Builder(this)
                    .setTitle(intent.getStringExtra("title"))
                    .setMessage(intent.getStringExtra("message"))
                    .setPositiveButton("OK", null)
                    .show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        for (int i = 0; i < MENU_CODES.length; i++) {
            menu.add(Menu.NONE, i, i, MENU_TITLES[i]);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() >= 0 && item.getItemId() < MENU_CODES.length) {
            Intent intent = new Intent(this, MenuItemOpenActivity.class);
            intent.putExtra("menuButtonNumber", MENU_CODES[item.getItemId()]);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Puts the state (admin area) of the device's last known location in Config.stringStateName.
     * The caller checks the location permission; nothing changes when no location is known.
     */
    @SuppressLint("MissingPermission")
    public static void setLocation(Context context) throws IOException {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        for (String provider : locationManager.getProviders(true)) {
            if (location == null) {
                location = locationManager.getLastKnownLocation(provider);
            }
        }
        if (location != null) {
            List<Address> addresses = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && addresses.size() > 0) {
                Config.stringStateName = addresses.get(0).getAdminArea();
            }
        }
    }

    /**
     * Tab 0 is the home feed; tab i + 1 is the saved topic at index i of Config.tab_names and
     * Config.tab_ids.
     */
    private static class TabsAdapter extends FragmentPagerAdapter {

        TabsAdapter(FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                // The home feed loads at once, as it is the first page shown.
                return PostListFragment.newInstance(null, null, null, 0, true);
            }
            return PostListFragment.newInstance(10, String.valueOf(Config.tab_ids.get(position - 1)), null, null, 0, false);
        }

        @Override
        public int getCount() {
            return Config.tab_names.size() + 1;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return position == 0 ? "Home" : Config.tab_names.get(position - 1);
        }
    }
}
