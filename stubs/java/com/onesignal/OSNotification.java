// Stand-in for the OneSignal SDK's OSNotification: a received push; its content is in payload.
package com.onesignal;

public class OSNotification {
    public OSNotificationPayload payload = new OSNotificationPayload();
}
