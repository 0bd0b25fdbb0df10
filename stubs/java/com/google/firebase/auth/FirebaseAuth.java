// Stand-in for Firebase Authentication's FirebaseAuth: only the type, as SettingsFragment holds a field of it.
package com.google.firebase.auth;

public class FirebaseAuth {

    private FirebaseAuth() {
    }
}
