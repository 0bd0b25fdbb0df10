// Stand-in for the OneSignal SDK's OSNotificationPayload: the text, big picture URL and custom data of a push.
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationPayload {
    public String body;
    public String bigPicture;
    public JSONObject additionalData;
}
