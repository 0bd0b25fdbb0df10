// Stand-in for Cloud Firestore (com.google.firebase.firestore), not served here: a small local database
// whose documents, per collection, are read from a JSON data file
// ({"collectionName": [ {field: value, ...}, ... ], ...}) that the start or a test names with setDataFile.
package com.google.firebase.firestore;

import java.io.File;

public class FirebaseFirestore {

    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();
    private static File dataFile;

    private FirebaseFirestore() {
    }

    /** Stand-in entry point: the JSON file the database is read from (null: an empty database). */
    public static void setDataFile(File file) {
        dataFile = file;
    }

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(dataFile, collectionPath);
    }
}
