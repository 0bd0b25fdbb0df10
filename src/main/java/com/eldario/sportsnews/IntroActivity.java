/*
 * Defines a four-page welcome screen built on the welcome library's WelcomeActivity. The base
 * activity calls configuration() to get the pages and their behaviour, then shows the pages in the
 * order they are added. Each page wraps one intro fragment on the primary color. onCreate adds
 * nothing beyond the base class.
 */
package com.eldario.sportsnews;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.eldario.sportsnews.fragments.IntroFirstFragment;
import com.eldario.sportsnews.fragments.IntroFourthFragment;
import com.eldario.sportsnews.fragments.IntroSecondFragment;
import com.eldario.sportsnews.fragments.IntroThirdFragment;
import com.stephentuso.welcome.FragmentWelcomePage;
import com.stephentuso.welcome.WelcomeActivity;
import com.stephentuso.welcome.WelcomeConfiguration;

public class IntroActivity extends WelcomeActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected WelcomeConfiguration configuration() {
        // The font paths point into the app's assets and apply to the titles, descriptions and
        // headers of every page. swipeToDismiss lets a swipe past the last page close the screen,
        // which then fades out.
        return new WelcomeConfiguration.Builder(this)
                .defaultTitleTypefacePath("fonts/DefaultFont.ttf")
                .defaultDescriptionTypefacePath("fonts/DefaultFont.ttf")
                .defaultHeaderTypefacePath("fonts/DefaultFont.ttf")

                .page(new FragmentWelcomePage() {
                    // The library calls fragment() when it needs a page's content, and each call
                    // returns a new fragment instance.
                    @Override
                    protected Fragment fragment() {
                        return new IntroFirstFragment();
                    }
                }.background(R.color.colorPrimary))

                .page(new FragmentWelcomePage() {
                    @Override
                    protected Fragment fragment() {
                        return new IntroSecondFragment();
                    }
                }.background(R.color.colorPrimary))

                .page(new FragmentWelcomePage() {
                    @Override
                    protected Fragment fragment() {
                        return new IntroThirdFragment();
                    }
                }.background(R.color.colorPrimary))

                .page(new FragmentWelcomePage() {
                    @Override
                    protected Fragment fragment() {
                        return new IntroFourthFragment();
                    }
                }.background(R.color.colorPrimary))


                .swipeToDismiss(true)
                .exitAnimation(android.R.anim.fade_out)
                .build();

    }
}
