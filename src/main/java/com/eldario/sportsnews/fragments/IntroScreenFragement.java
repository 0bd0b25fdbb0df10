/*
 * Builds a single intro page from arguments: a title, a body text, an optional image and an
 * optional background colour. The newInstance factories pack these values into the argument
 * bundle, onCreate unpacks them into fields, and onCreateView applies them to the inflated layout.
 * A value of 0 for the image or the background means none was given.
 */
package com.eldario.sportsnews.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.eldario.sportsnews.R;

public class IntroScreenFragement extends Fragment {

    /**
     * Bundle keys shared by the factories and onCreate. Changing a key on only one side would lose
     * that value.
     */
    private static final String ARG_PARAM1 = "title";
    private static final String ARG_PARAM2 = "body";
    private static final String ARG_PARAM3 = "drawable";
    private static final String ARG_PARAM4 = "background";

    private String body;
    private String title;
    private int drawable;
    private int background;

    public IntroScreenFragement() {
        // Required empty public constructor
    }

    public static IntroScreenFragement newInstance(String title, String desc, int drawable, int background) {
        IntroScreenFragement fragment = new IntroScreenFragement();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, title);
        args.putString(ARG_PARAM2, desc);
        args.putInt(ARG_PARAM3, drawable);
        args.putInt(ARG_PARAM4, background);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Leaves out the background key, so onCreate reads 0 and the page gets the default green
     * background.
     */
    public static IntroScreenFragement newInstance(String title, String desc, int drawable) {
        IntroScreenFragement fragment = new IntroScreenFragement();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, title);
        args.putString(ARG_PARAM2, desc);
        args.putInt(ARG_PARAM3, drawable);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            title = getArguments().getString(ARG_PARAM1);
            body = getArguments().getString(ARG_PARAM2);
            drawable = getArguments().getInt(ARG_PARAM3);
            // The default of 0 covers bundles built by the three-argument factory.
            background = getArguments().getInt(ARG_PARAM4, 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_intro_screen_fragement, container, false);

        ImageView imageView = v.findViewById(R.id.introImageView);
        TextView textViewTitle = v.findViewById(R.id.introTitle);
        TextView textViewBody = v.findViewById(R.id.introBody);

        textViewTitle.setText(title);
        textViewBody.setText(body);
        // A drawable of 0 leaves the layout's image view as it was inflated.
        if (drawable != 0)
            imageView.setImageDrawable(getResources().getDrawable(drawable));
        // A non-zero background is used as a colour resource id. A value of 0 selects md_green_400
        // instead; for example, every page from the three-argument factory lands here.
        if (background == 0){
            v.setBackground(getResources().getDrawable(R.color.md_green_400));
        } else {
            v.setBackgroundColor(getResources().getColor(background));
        }
        return v;
    }

}
