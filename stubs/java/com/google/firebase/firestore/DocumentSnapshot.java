// Stand-in for Cloud Firestore's DocumentSnapshot: one document's fields; get(field) is null for a
// missing or null field.
package com.google.firebase.firestore;

import org.json.JSONObject;

public class DocumentSnapshot {

    private final JSONObject fields;

    DocumentSnapshot(JSONObject fields) {
        this.fields = fields;
    }

    public Object get(String field) {
        Object value = fields.opt(field);
        return value == JSONObject.NULL ? null : value;
    }
}
