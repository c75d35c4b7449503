// Stand-in for Firebase Instance ID (com.google.firebase.iid.FirebaseInstanceId). No registration with
// Firebase Cloud Messaging is possible here, so there is no token (null, as before registration completes).
package com.google.firebase.iid;

public final class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return null;
    }
}
