// Stand-in for Cloud Firestore's CollectionReference: get() reads the collection's documents from the
// stand-in's JSON data file and gives them in a completed play-services Task (listeners still run on the
// main thread, as with the real SDK). No file or no such collection: an empty snapshot; a file that
// cannot be read or parsed: a failed Task.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class CollectionReference {

    private final File dataFile;
    private final String path;

    CollectionReference(File dataFile, String path) {
        this.dataFile = dataFile;
        this.path = path;
    }

    public Task<QuerySnapshot> get() {
        List<DocumentSnapshot> documents = new ArrayList<>();
        if (dataFile != null && dataFile.exists()) {
            try {
                JSONObject root = new JSONObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
                JSONArray collection = root.optJSONArray(path);
                for (int i = 0; collection != null && i < collection.length(); i++) {
                    documents.add(new DocumentSnapshot(collection.getJSONObject(i)));
                }
            } catch (Exception e) {
                return Tasks.forException(e);
            }
        }
        return Tasks.forResult(new QuerySnapshot(documents));
    }
}
