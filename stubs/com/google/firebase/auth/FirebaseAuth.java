/*
 * Stand-in for Firebase Authentication, a sign-in service that is not rebuilt here. There is no
 * user until signInAnonymously(), which always succeeds with an anonymous user. Tasks are the real
 * com.google.android.gms.tasks ones.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInAnonymously() {
        currentUser = new FirebaseUser();
        return Tasks.forResult(new AuthResult());
    }
}
