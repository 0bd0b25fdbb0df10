/*
 * Shows the third intro page, whose only behaviour is a typewriter animation of a line about
 * saving news offline.
 */
package com.eldario.sportsnews.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.eldario.sportsnews.R;

import in.codeshuffle.typewriterview.TypeWriterView;

public class IntroThirdFragment extends Fragment {

    View rootView;

    public IntroThirdFragment() {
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
        rootView = inflater.inflate(R.layout.fragment_intro_third, container, false);

        TypeWriterView typeWriterView = rootView.findViewById(R.id.typeWriterView);

        // Same typewriter settings as the other intro pages: a delay of 100 between characters and
        // no sound.
        typeWriterView.setDelay(100);
        typeWriterView.setWithMusic(false);
        typeWriterView.animateText("No network ? Don't worry No Problem. Now you can save news offline.");
        return rootView;
    }
}
