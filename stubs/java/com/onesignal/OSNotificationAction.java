// Stand-in for the OneSignal SDK's OSNotificationAction: whether a push's body was opened or one of its
// buttons (actionID) was pressed.
package com.onesignal;

public class OSNotificationAction {
    public enum ActionType { Opened, ActionTaken }

    public ActionType type = ActionType.Opened;
    public String actionID;
}
