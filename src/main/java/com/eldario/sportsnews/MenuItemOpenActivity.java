/*
 * Shows one menu destination chosen by the "menuButtonNumber" string extra. openFragment either
 * places a fragment in frame_layout_MenuItemOpenActivity, usually making relativeLayout_tool
 * visible, or starts another activity and finishes this one. ButterKnife.bind must run before
 * openFragment, because most branches touch relativeLayout_tool. Both the back button and
 * back(View) finish the activity, and leaving the "addCategory" screen first shows a restart
 * reminder.
 */
package com.eldario.sportsnews;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldario.sportsnews.fragments.CategoryFragment;
import com.eldario.sportsnews.fragments.EPaperListFragment;
import com.eldario.sportsnews.fragments.IntroFourthFragment;
import com.eldario.sportsnews.fragments.LiveTvListFragment;
import com.eldario.sportsnews.fragments.NotificationFragments;
import com.eldario.sportsnews.fragments.SearchFragment;
import com.eldario.sportsnews.fragments.SettingsFragment;
import com.eldario.sportsnews.fragments.TagsFragment;

public class MenuItemOpenActivity extends AppCompatActivity {
    /**
     * Stays null when the extra is empty, which is why onBackPressed and back call equals on the
     * literal "addCategory" instead of on this field.
     */
    String menuButtonNumber;

    @BindView(R.id.relativeLayout_tool)
    public RelativeLayout relativeLayout_tool;
    @BindView(R.id.frame_layout_MenuItemOpenActivity)
    public FrameLayout frame_layout_MenuItemOpenActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_item_open);
        ButterKnife.bind(this);

        // An empty extra leaves the container empty and the activity open.
        if (!getIntent().getStringExtra("menuButtonNumber").isEmpty()) {
            menuButtonNumber = getIntent().getStringExtra("menuButtonNumber");
            openFragment();
        }

    }

    private void openFragment() {
        // Codes "1", "3", "5" and "6" show the category, settings, search and notification
        // fragments; "2" and "4" open OfflinePosts and ThemeChangeActivity and close this screen;
        // named codes follow below.
        if (menuButtonNumber.equals("1")) {
            relativeLayout_tool.setVisibility(View.VISIBLE);
            Fragment catFrag = new CategoryFragment();
            replaceFragment(R.id.frame_layout_MenuItemOpenActivity, catFrag, "categoryFragment", null);
        } else if (menuButtonNumber.equals("2")) {
            Intent intent = new Intent(this, OfflinePosts.class);
            startActivity(intent);
            finish();
        } else if (menuButtonNumber.equals("3")) {
            relativeLayout_tool.setVisibility(View.VISIBLE);
            Fragment settingsFrag = new SettingsFragment();
            replaceFragment(R.id.frame_layout_MenuItemOpenActivity, settingsFrag, "settingsFragment", null);
        } else if (menuButtonNumber.equals("4")) {
            Intent intent = new Intent(this, ThemeChangeActivity.class);
            startActivity(intent);
            finish();
        } else if (menuButtonNumber.equals("5")) {
            // Unlike the other fragment branches, search leaves relativeLayout_tool at its layout
            // visibility.
            Fragment searchFrag = new SearchFragment();
            replaceFragment(R.id.frame_layout_MenuItemOpenActivity, searchFrag, "searchFragment", null);
        } else if (menuButtonNumber.equals("6")) {
            relativeLayout_tool.setVisibility(View.VISIBLE);
            Fragment notificationFragment = new NotificationFragments();
            replaceFragment(R.id.frame_layout_MenuItemOpenActivity, notificationFragment, "notificationFragments", null);
        }else if (menuButtonNumber.equals("addCategory")) {
            relativeLayout_tool.setVisibility(View.VISIBLE);
            Fragment addCategoryFragment = new IntroFourthFragment();
            replaceFragment(R.id.frame_layout_MenuItemOpenActivity, addCategoryFragment, "addCategoryFragments", null);
        }else if (menuButtonNumber.equals("tags")) {
            relativeLayout_tool.setVisibility(View.VISIBLE);
            replaceFragment(R.id.frame_layout_MenuItemOpenActivity, new TagsFragment(), "tagsFragment", null);
        }else if (menuButtonNumber.equals("tvList")) {
            relativeLayout_tool.setVisibility(View.VISIBLE);
            // The "tvList" and "EPaperList" branches add their transaction to the back stack and
            // use a plain commit, unlike replaceFragment.
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            new LiveTvListFragment();
            fragmentTransaction.replace(R.id.frame_layout_MenuItemOpenActivity, LiveTvListFragment.newInstance(30, true));
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }else if (menuButtonNumber.equals("EPaperList")) {
            relativeLayout_tool.setVisibility(View.VISIBLE);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            new EPaperListFragment();
            fragmentTransaction.replace(R.id.frame_layout_MenuItemOpenActivity, EPaperListFragment.newInstance(30,2,true));
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        } else {
            // Any unknown code shows a toast and closes the activity.
            Toast.makeText(this, "Please Try Again!", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * replace removes whatever fragment the container held. disallowAddToBackStack means back does
     * not pop the change, and commitAllowingStateLoss lets the commit proceed even after the
     * activity state was saved.
     */
    protected void replaceFragment(int container, Fragment fragment, String TAG, String hideTag) {
        getSupportFragmentManager().beginTransaction().replace(container, fragment, TAG).disallowAddToBackStack().commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // Leaving the category-adding screen warns that changed topics only take effect after a
        // restart, since MainApplication loads the tabs once at process start.
        if("addCategory".equals(menuButtonNumber))
        {
            Toast.makeText(this, "You must restart the app to apply the changes", Toast.LENGTH_SHORT).show();
            finish();
        }else
        {
            finish();
        }
        super.onBackPressed();
    }

    /**
     * Takes a View so that it can serve as a click handler; it applies the same finish rule as
     * onBackPressed.
     */
    public void back(View view) {


        if ("addCategory".equals(menuButtonNumber))
        {
            Toast.makeText(this, "You must restart the app to apply the changes", Toast.LENGTH_SHORT).show();

            finish();
        }else
        {
            finish();
        }
    }


}
