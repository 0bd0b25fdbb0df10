/*
 * Shows the second intro page, with a typed-out prompt and a switch that turns push notifications
 * on or off. The switch starts from the rec_notification flag in the app's private preferences. On
 * each change it updates the OneSignal subscription and writes the new value back, so the setting
 * persists across launches.
 */
package com.eldario.sportsnews.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.eldario.sportsnews.Config;
import com.eldario.sportsnews.R;
import com.onesignal.OneSignal;

import in.codeshuffle.typewriterview.TypeWriterView;

public class IntroSecondFragment extends Fragment {

    private SwitchCompat getNotificationSwitcher;

    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    View rootView;

    public IntroSecondFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_intro_second, container, false);

        sharedPreferences = getActivity().getSharedPreferences(Config.DEF_SHAREF_PREF, Context.MODE_PRIVATE);
        // The editor is created once per view and reused by every switch change.
        editor = sharedPreferences.edit();

        // With no saved value, the switch starts on.
        boolean rec_notification = sharedPreferences.getBoolean("rec_notification", true);

        getNotificationSwitcher = rootView.findViewById(R.id.switch_receive_notification);

        // Set before the listener is attached, so restoring the saved state does not call
        // OneSignal or write preferences.
        getNotificationSwitcher.setChecked(rec_notification);

        getNotificationSwitcher.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                OneSignal.setSubscription(isChecked);
                editor.putBoolean("rec_notification", isChecked);
                // apply writes asynchronously, so toggling the switch does not block on disk.
                editor.apply();
            }
        });

        TypeWriterView typeWriterView = rootView.findViewById(R.id.typeWriterView);

        typeWriterView.setDelay(100);
        typeWriterView.setWithMusic(false);
        typeWriterView.animateText("Turn ON notification to get regular updates ...");
        return rootView;
    }



}
