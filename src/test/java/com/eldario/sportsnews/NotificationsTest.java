/*
 * Tests push notifications through OneSignal's receivePush and openPush under Robolectric.
 * Received pushes are stored, then listed newest first under menu "6" and in NotificationActivity.
 * Opened pushes and tapped rows both start the screen named by the "type" in additionalData:
 * DetailActivity for post, WebViewActivity for web, MainActivity with a title and message for
 * message. A type the code does not handle starts nothing and shows a toast. push() builds the
 * payloads and open() reads what an opened push started.
 */
package com.eldario.sportsnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.onesignal.OSNotification;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Pushes through the OneSignal stand-in: received ones stored and listed (menu "6"), opened ones leading to their screen. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    /**
     * The payloads use the lenient syntax org.json accepts: keys and plain values may go unquoted,
     * and quotes are only needed for values with spaces or colons.
     */
    static final String POST = "{type:post,value:7}", WEB = "{type:web,value:'http://scores.example'}",
            MESSAGE = "{type:message,title:Hello,message:'Match at 5'}";

    static OSNotification push(String body, String data) throws Exception {
        OSNotification n = new OSNotification();
        n.payload.body = body;
        // additionalData is parsed from the given text, so a malformed payload fails the test here
        // rather than inside the app.
        n.payload.additionalData = new JSONObject(data);
        return n;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static void assertScreen(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void receivedPushesAreStoredAndListedNewestFirst() throws Exception {
        ActivityController<MenuItemOpenActivity> c = Robolectric.buildActivity(MenuItemOpenActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), MenuItemOpenActivity.class).putExtra("menuButtonNumber", "6")).setup();
        Activity a = c.get();
        // The list starts out empty, so the "no notifications" text must be visible before any
        // push arrives.
        TestApp.await(() -> a.findViewById(R.id.noNotificationsText).getVisibility() == View.VISIBLE);

        OSNotification post = push("<b>Goal!</b>", POST);
        // Only this push gets a big picture, so only its row should show an image.
        post.payload.bigPicture = TestApp.server.url() + "/goal.png";
        assertTrue(OneSignal.receivePush(post));
        OneSignal.receivePush(push("Scores", WEB));
        OneSignal.receivePush(push("News", MESSAGE));
        // Pausing and resuming makes the screen read the stored pushes again. Without it, pushes
        // received after setup would not appear.
        c.pause().resume();
        RecyclerView list = a.findViewById(R.id.notificationsRecyclerView);
        TestApp.await(() -> list.getChildCount() == 3);
        assertEquals(View.GONE, a.findViewById(R.id.noNotificationsText).getVisibility());
        // The order is newest first: the message push received last comes first and the post push
        // last. The post push's markup body is listed as plain text.
        assertEquals("News", text(list.getChildAt(0), R.id.notificationTitle));
        assertEquals("Scores", text(list.getChildAt(1), R.id.notificationTitle));
        assertEquals("Goal!", text(list.getChildAt(2), R.id.notificationTitle));
        // The timestamp must read as a weekday, a day number, a month, a four-digit year and an
        // hh:mm:ss time, separated by spaces with a comma after the weekday.
        assertTrue(text(list.getChildAt(2), R.id.notificationTimestamp).matches("\\w+, \\d+ \\w+ \\d{4} \\d\\d:\\d\\d:\\d\\d"));
        assertEquals(View.VISIBLE, list.getChildAt(2).findViewById(R.id.notificationImage).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.notificationImage).getVisibility());

        // A tap opens what the stored type says.
        list.getChildAt(0).performClick();
        Intent message = shadowOf(a).getNextStartedActivity();
        assertScreen(MainActivity.class, message);
        assertEquals("Hello", message.getStringExtra("title"));
        assertEquals("Match at 5", message.getStringExtra("message"));
        list.getChildAt(1).performClick();
        assertEquals("http://scores.example", shadowOf(a).getNextStartedActivity().getStringExtra("URL"));
        list.getChildAt(2).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertScreen(DetailActivity.class, detail);
        assertEquals(7, detail.getIntExtra("ARG_POSTID", 0));

        // The notifications screen of the settings lists the same.
        RecyclerView again = Robolectric.buildActivity(NotificationActivity.class).setup().get()
                .findViewById(R.id.notificationsRecyclerView);
        TestApp.await(() -> again.getChildCount() == 3);
    }

    /**
     * Opening a push starts an activity from the application context, so the intent is read from
     * the application's shadow. A type that leads nowhere returns null.
     */
    static Intent open(String data) throws Exception {
        OSNotificationOpenResult result = new OSNotificationOpenResult();
        result.notification = push("Open me", data);
        assertTrue(OneSignal.openPush(result));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void openedPushLeadsToTheScreenItsTypeNames() throws Exception {
        Intent detail = open(POST);
        assertScreen(DetailActivity.class, detail);
        assertEquals(7, detail.getIntExtra("ARG_POSTID", 0));
        Intent web = open(WEB);
        assertScreen(WebViewActivity.class, web);
        assertEquals("http://scores.example", web.getStringExtra("URL"));

        Intent message = open(MESSAGE);
        assertScreen(MainActivity.class, message);
        // A message push only starts MainActivity. Building that activity is what shows the alert
        // with the push's title and message.
        Robolectric.buildActivity(MainActivity.class, message).setup();
        AlertDialog shown = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Hello", ((TextView) shown.findViewById(R.id.alertTitle)).getText().toString());
        assertEquals("Match at 5", ((TextView) shown.findViewById(android.R.id.message)).getText().toString());

        // "video" is not one of the handled types, so nothing is started and a "None Selected"
        // toast shows instead.
        assertNull(open("{type:video}"));
        assertEquals("None Selected", ShadowToast.getTextOfLatestToast());
    }
}
