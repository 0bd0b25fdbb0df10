// Stand-in for the Welcome library's WelcomeActivity (com.stephentuso.welcome), not served here.
// Shows the configuration's pages in order in a swipeable ViewPager, each on its background colour, with a
// next/done control; it closes (with the exit animation) on "done" at the last page or, with
// swipeToDismiss, on a swipe past the last page (onto an empty extra page).
package com.stephentuso.welcome;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

public abstract class WelcomeActivity extends AppCompatActivity {

    private static final String KEY_PAGER_ID = "welcome_pager_id";

    private WelcomeConfiguration config;
    private ViewPager pager;
    private Button nextButton;

    protected abstract WelcomeConfiguration configuration();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = configuration();

        pager = new ViewPager(this);
        // The restored page fragments go back into the pager by its id, so it keeps the same id.
        pager.setId(savedInstanceState != null ? savedInstanceState.getInt(KEY_PAGER_ID) : View.generateViewId());
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return config.pages.size() + (config.swipeToDismiss ? 1 : 0);
            }

            @Override
            public Fragment getItem(int position) {
                return position < config.pages.size() ? config.pages.get(position).fragment() : new Fragment();
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });

        nextButton = new Button(this);
        if (config.typefacePath != null) {
            nextButton.setTypeface(Typeface.createFromAsset(getAssets(), config.typefacePath));
        }
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int next = pager.getCurrentItem() + 1;
                if (next < config.pages.size()) {
                    pager.setCurrentItem(next);
                } else {
                    close();
                }
            }
        });

        FrameLayout root = new FrameLayout(this);
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(nextButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        setContentView(root);
        showPage(pager.getCurrentItem());
    }

    private void showPage(int position) {
        if (position >= config.pages.size()) {
            close();
            return;
        }
        pager.setBackgroundColor(ContextCompat.getColor(this, config.pages.get(position).backgroundColorRes()));
        nextButton.setText(position == config.pages.size() - 1 ? "DONE" : "NEXT");
    }

    private void close() {
        finish();
        overridePendingTransition(0, config.exitAnimation);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_PAGER_ID, pager.getId());
    }
}
