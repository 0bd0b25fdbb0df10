// Stand-in for the Welcome library's WelcomeConfiguration: the pages of a WelcomeActivity in order, whether
// a swipe past the last page closes it, its exit animation, and the typeface its own text (the next/done
// control) uses.
package com.stephentuso.welcome;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class WelcomeConfiguration {

    final List<FragmentWelcomePage> pages;
    final boolean swipeToDismiss;
    final int exitAnimation;
    final String typefacePath;

    private WelcomeConfiguration(Builder builder) {
        pages = new ArrayList<>(builder.pages);
        swipeToDismiss = builder.swipeToDismiss;
        exitAnimation = builder.exitAnimation;
        typefacePath = builder.titleTypefacePath;
    }

    public static class Builder {
        private final List<FragmentWelcomePage> pages = new ArrayList<>();
        private boolean swipeToDismiss;
        private int exitAnimation;
        private String titleTypefacePath;

        public Builder(Context context) {
        }

        /** Asset path of the typeface for the welcome screen's own text (its next/done control). */
        public Builder defaultTitleTypefacePath(String path) {
            titleTypefacePath = path;
            return this;
        }

        // Header and description typefaces style the library's text-only page kinds; the stand-in serves
        // only fragment pages, whose fragments set their own fonts.
        public Builder defaultDescriptionTypefacePath(String path) {
            return this;
        }

        public Builder defaultHeaderTypefacePath(String path) {
            return this;
        }

        public Builder page(FragmentWelcomePage page) {
            pages.add(page);
            return this;
        }

        public Builder swipeToDismiss(boolean swipeToDismiss) {
            this.swipeToDismiss = swipeToDismiss;
            return this;
        }

        public Builder exitAnimation(int animRes) {
            exitAnimation = animRes;
            return this;
        }

        public WelcomeConfiguration build() {
            return new WelcomeConfiguration(this);
        }
    }
}
