// Stand-in for play-services-base's GoogleSignInAccount (a type in the API options interface only); sign-in is not rebuilt.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInAccount {
}
