/*
 * Displays the fragment_football layout and has no data loading or other behaviour of its own.
 * onCreateView inflates the layout without attaching it to the container and keeps the root in
 * view.
 */
package com.eldario.sportsnews.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.eldario.sportsnews.R;

public class FootballFragment extends Fragment {
    private View view;

    public FootballFragment() {
        // Required empty public constructor
    }

    /**
     * Takes no arguments, so the fragment needs no bundle.
     */
    public static FootballFragment newInstance() {
        return new FootballFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_football, container, false);
        return view;
    }
}
