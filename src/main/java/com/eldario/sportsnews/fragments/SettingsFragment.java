/*
 * Builds the settings screen, where switches, rows and a language dialog change stored preferences
 * or open other screens. onCreateView inflates the layout, binds the @OnClick handlers and opens
 * the shared preferences. The two switches are seeded from stored values and write back on every
 * change. Night mode and language changes both end in reCreateActivity, which resets static flags
 * on MainApplication and restarts from SplashActivity. The other handlers open web pages, the
 * notification and theme screens, a share chooser or the store listing.
 */
package com.eldario.sportsnews.fragments;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eldario.sportsnews.Config;
import com.eldario.sportsnews.MainApplication;
import com.eldario.sportsnews.NotificationActivity;
import com.eldario.sportsnews.R;
import com.eldario.sportsnews.SplashActivity;
import com.eldario.sportsnews.ThemeChangeActivity;
import com.eldario.sportsnews.Utils;
import com.eldario.sportsnews.others.LocaleUtils;
import com.google.firebase.auth.FirebaseAuth;
import com.onesignal.OneSignal;

public class SettingsFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Read from the arguments in onCreate; newInstance sets no arguments, so a fragment made
     * through it leaves both null.
     */
    private String mParam1;
    private String mParam2;
    private SwitchCompat nightModeSwitcher;
    private SwitchCompat getNotificationSwitcher;
    private SharedPreferences sharedPreferences;
    /**
     * One editor serves every listener for the fragment's lifetime, and each write is followed by
     * apply, which updates memory at once and saves to disk asynchronously.
     */
    private SharedPreferences.Editor editor;
    private FirebaseAuth auth;
    /**
     * Kept in a field so the dialog's item listener can dismiss its own dialog; it is assigned
     * before show, so it is set by the time any item can be clicked.
     */
    AlertDialog alertDialog;


    public SettingsFragment() {
        // Required empty public constructor
    }

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.fragment_settings, container, false);

        // Must run after inflation: it connects each method marked with @OnClick to the view with
        // that id in this layout.
        ButterKnife.bind(this, view);

        sharedPreferences = getActivity().getSharedPreferences(Config.DEF_SHAREF_PREF, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

        //Get notification section
        boolean reciveNotification = sharedPreferences.getBoolean("rec_notification", true);

        getNotificationSwitcher = view.findViewById(R.id.switch_receive_notification);
        // The switch is seeded before its listener is attached, so this setChecked does not fire
        // the listener on every open. Notifications default to on when the key has never been
        // written.
        getNotificationSwitcher.setChecked(reciveNotification);

        getNotificationSwitcher.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                // The subscription call and the stored flag always receive the same value b,
                // keeping the two in step.
                if (b) {
                    OneSignal.setSubscription(true);

                } else {

                    OneSignal.setSubscription(false);
                }

                editor.putBoolean("rec_notification", b);
                editor.apply();
            }
        });


        //Get Night Mode
        boolean isNightMode = sharedPreferences.getBoolean("night_mode", false);

        nightModeSwitcher = view.findViewById(R.id.switch_night_mode);
        // Night mode defaults to off, and as with the other switch the state is set before the
        // listener, so opening the screen never triggers a restart.
        nightModeSwitcher.setChecked(isNightMode);

        nightModeSwitcher.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The static flag is updated at once, in addition to the preference written below.
                Config.nightModeOn = b;


                if (b) {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);

                } else {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                }

                // Saved before reCreateActivity, so the restarted screens see the new value.
                editor.putBoolean("night_mode", b);
                editor.apply();
                reCreateActivity();

            }
        });


        //Share app
        RelativeLayout shareAppRL = view.findViewById(R.id.share_app_item);
        shareAppRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    // The share body is the share_text resource followed, on a new line, by a
                    // store link built from this app's package name.
                    String shareBody = getResources().getString(R.string.share_text)
                            + "\nhttps://play.google.com/store/apps/details?id=" + getContext().getPackageName();
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    startActivity(Intent.createChooser(shareIntent, "Share app"));
                } catch (Exception e) {

                }

            }
        });


        return view;
    }

    @OnClick(R.id.disableAdsBtn)
    public void disableAdsClicked() {

    }

    /**
     * This row and the next ones open a web view whose URL and title both come from string
     * resources.
     */
    @OnClick(R.id.aboutUsBtn)
    public void aboutUsClicked() {
        Utils.openWebView(getActivity(), getResources().getString(R.string.about_page_url),
                getResources().getString(R.string.about_page_title));
    }

    @OnClick(R.id.contactUsBtn)
    public void contactUsClicked() {
        Utils.openWebView(getActivity(),  getResources().getString(R.string.contact_page_url),
                getResources().getString(R.string.contact_page_title));
    }

    @OnClick(R.id.privacyPolicyBtn)
    public void privacyPolicyClicked() {
        Utils.openWebView(getActivity(), getResources().getString(R.string.privacy_policy_page_url),
                getResources().getString(R.string.privacy_policy_page_title));
    }


    @OnClick(R.id.openLicensePage)
    public void openLicensePage() {
        Utils.openWebView(getActivity(), getResources().getString(R.string.terms_and_condition_url),
                getResources().getString(R.string.terms_and_condition_title));

    }


    @OnClick(R.id.notification_item)
    public void notification_item_Clicked() {
        Intent intent = new Intent(getActivity(), NotificationActivity.class);
        startActivity(intent);

    }

    @OnClick (R.id.changeLanguage)
    public void changeLanguage() {
        // Yields -1 when no language has been chosen yet, which leaves no item checked in the
        // dialog.
        int selectedLanguageIndex = sharedPreferences.getInt("site_url_index", -1);
        showLanguageDialog(selectedLanguageIndex);
    }

    /**
     * Picks a link for a page id: if the named app package is installed, its version code chooses
     * between two app link forms; if the package is not found, the plain web address is returned.
     */
    public String getFacebookPageURL(String facebookID) {
        String FACEBOOK_URL = "https://www.facebook.com/" + facebookID;
        String FACEBOOK_PAGE_ID = facebookID;

        PackageManager packageManager = getActivity().getPackageManager();
        try {
            int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
            if (versionCode >= 3002850) { //newer versions of fb app
                return "fb://facewebmodal/f?href=" + FACEBOOK_URL;
            } else { //older versions of fb app
                return "fb://page/" + FACEBOOK_PAGE_ID;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return FACEBOOK_URL; //normal web url
        }
    }


    @OnClick(R.id.change_theme_btn)
    public void changeThemeClicked() {
        Intent intent = new Intent(getActivity(), ThemeChangeActivity.class);
        startActivity(intent);
    }


    public void reCreateActivity() {
        // These static fields outlive the finished activity, so they are reset before the splash
        // screen starts the flow again.
        MainApplication.isMainFragmentLoaded = false;
        MainApplication.isSimpleHomeWithSliderLoaded = false;
        MainApplication.isViewPagerLoaded = false;

        MainApplication.isFirstPostLoaded = false;

        // Finishing and then starting SplashActivity, each step followed by
        // overridePendingTransition(0, 0), makes the restart happen without transition animations.
        getActivity().finish();
        getActivity().overridePendingTransition(0, 0);
        Intent intent = new Intent(getActivity(), SplashActivity.class);
        startActivity(intent);
        getActivity().overridePendingTransition(0, 0);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void showLanguageDialog(int selectedLanguageIndex) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Choose Your Language");

        // The index i from a click is used for both language_names and language_locale, so the two
        // arrays must list languages in the same order.
        builder.setSingleChoiceItems(getResources().getStringArray(R.array.language_names),
                selectedLanguageIndex,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        // The stored index is what changeLanguage reads back to preselect this
                        // item the next time.
                        editor.putInt("site_url_index", i);
                        editor.apply();
                        // The restart below stays in this process, so the site is switched here.
                        ((MainApplication) getActivity().getApplication()).selectUrl(i);

                        // The locale string at the same index passes through LocaleUtils.transform
                        // before the configuration is updated.
                        String newLanguage = LocaleUtils.transform(
                                getResources().getStringArray(R.array.language_locale)[i]);

                        LocaleUtils.updateLocaleConfiguration(getActivity(), newLanguage);

                        // The dialog is dismissed before the restart, which finishes the activity
                        // it belongs to.
                        alertDialog.dismiss();
                        reCreateActivity();
                    }
                });

        alertDialog = builder.create();
        alertDialog.show();
    }

    @OnClick(R.id.rate_app_m)
    public void onViewClicked() {
        String appPackageName = getActivity().getPackageName(); // getPackageName() from Context or Activity object
        try {
            // The market scheme opens the store app. When nothing can handle it,
            // ActivityNotFoundException falls through to the store's web page instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }


}
