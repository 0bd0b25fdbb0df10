// Stand-in for the Welcome library's FragmentWelcomePage (com.stephentuso.welcome): one onboarding page
// showing the app's own Fragment on a background colour (a colour resource).
package com.stephentuso.welcome;

import androidx.fragment.app.Fragment;

public abstract class FragmentWelcomePage {

    private int backgroundColorRes;

    protected abstract Fragment fragment();

    public FragmentWelcomePage background(int colorRes) {
        backgroundColorRes = colorRes;
        return this;
    }

    int backgroundColorRes() {
        return backgroundColorRes;
    }
}
