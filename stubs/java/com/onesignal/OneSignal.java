// Stand-in for the OneSignal push SDK (com.onesignal), which is not served here.
// It keeps the handlers the app registers with startInit(...).init() and the device's subscription
// state (kept in the app's SharedPreferences, as the SDK keeps it on the device; subscribed until
// setSubscription(false)). There is no push network: a test or the start hands a push to
// receivePush/openPush, which pass it to the registered handlers while the device is subscribed.
package com.onesignal;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.app.NotificationManagerCompat;

public class OneSignal {

    private static final String PREFS = "OneSignal";
    private static final String KEY_SUBSCRIBED = "subscribed";

    private static Builder current;

    public enum OSInFocusDisplayOption { None, InAppAlert, Notification }

    public interface NotificationReceivedHandler {
        void notificationReceived(OSNotification notification);
    }

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public static Builder startInit(Context context) {
        return new Builder(context.getApplicationContext());
    }

    public static void setSubscription(boolean enable) {
        if (current == null) {
            return; // like the SDK: nothing to subscribe before init()
        }
        prefs().edit().putBoolean(KEY_SUBSCRIBED, enable).apply();
    }

    /** Stand-in entry point: whether the device is subscribed to pushes (false before init()). */
    public static boolean getSubscription() {
        if (current == null) {
            return false;
        }
        boolean subscribed = prefs().getBoolean(KEY_SUBSCRIBED, true);
        if (subscribed && current.unsubscribeWhenDisabled
                && !NotificationManagerCompat.from(current.context).areNotificationsEnabled()) {
            return false;
        }
        return subscribed;
    }

    /** Stand-in entry point: a push arrives. Returns false when it is not delivered (no init or not subscribed). */
    public static boolean receivePush(OSNotification notification) {
        if (!getSubscription() || current.receivedHandler == null) {
            return false;
        }
        current.receivedHandler.notificationReceived(notification);
        return true;
    }

    /** Stand-in entry point: the user opens a push (or taps one of its buttons). Returns false when not delivered. */
    public static boolean openPush(OSNotificationOpenResult result) {
        if (!getSubscription() || current.openedHandler == null) {
            return false;
        }
        current.openedHandler.notificationOpened(result);
        return true;
    }

    private static SharedPreferences prefs() {
        return current.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static class Builder {
        private final Context context;
        private boolean unsubscribeWhenDisabled;
        private NotificationReceivedHandler receivedHandler;
        private NotificationOpenedHandler openedHandler;

        Builder(Context context) {
            this.context = context;
        }

        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            // Only the way the SDK draws a push in focus; the stand-in draws none in any mode.
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean set) {
            unsubscribeWhenDisabled = set;
            return this;
        }

        public Builder setNotificationReceivedHandler(NotificationReceivedHandler handler) {
            receivedHandler = handler;
            return this;
        }

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            openedHandler = handler;
            return this;
        }

        public void init() {
            current = this;
        }
    }
}
