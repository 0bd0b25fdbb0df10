// Stand-in for the OneSignal SDK's OSNotificationOpenResult: the push that was opened and how (action).
package com.onesignal;

public class OSNotificationOpenResult {
    public OSNotification notification = new OSNotification();
    public OSNotificationAction action = new OSNotificationAction();
}
