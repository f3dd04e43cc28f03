/*
 * Stand-in for Firebase Authentication (see FirebaseAuth): the result of a token refresh.
 */
package com.google.firebase.auth;

public class GetTokenResult {

    GetTokenResult() {
    }
}
