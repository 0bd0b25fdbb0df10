/*
 * Shows the notification list by placing a NotificationFragments instance into
 * frameLayout_NotificationActivity during onCreate. replaceFragment neither keeps the change on
 * the back stack nor fails after state is saved, so back leaves the activity directly.
 */
package com.eldario.sportsnews;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.eldario.sportsnews.fragments.NotificationFragments;

public class NotificationActivity extends AppCompatActivity {


    FrameLayout frameLayout_NotificationActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        frameLayout_NotificationActivity = findViewById(R.id.frameLayout_NotificationActivity);

        new NotificationFragments();
        replaceFragment(R.id.frameLayout_NotificationActivity, NotificationFragments.newInstance(), "notification_fragments", null);

    }


    protected void replaceFragment(int container, Fragment fragment, String TAG, String hideTag) {
        getSupportFragmentManager().beginTransaction().replace(container, fragment, TAG).disallowAddToBackStack().commitAllowingStateLoss();
    }
}
