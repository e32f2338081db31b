/*
 * Implements GoogleSignInApi as a stateless adapter: each method forwards to a static helper on
 * zzi and passes the given client's Context. The sign-in intent and silent sign-in also pass the
 * GoogleSignInOptions read from the client that the GoogleApiClient holds under Auth.zzh. Because
 * no fields are kept, every result depends only on the arguments of that call.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public final class zzg implements GoogleSignInApi {
    @Override
    public final Intent getSignInIntent(GoogleApiClient googleApiClient) {
        return zzi.zzc(googleApiClient.getContext(), getSignInOptions(googleApiClient));
    }

    @Override
    public final OptionalPendingResult<GoogleSignInResult> silentSignIn(GoogleApiClient googleApiClient) {
        // silentSignIn, signOut and revokeAccess each pass a literal false as the final argument
        // to zzi.
        return zzi.zzc(googleApiClient, googleApiClient.getContext(), getSignInOptions(googleApiClient), false);
    }

    @Override
    public final PendingResult<Status> signOut(GoogleApiClient googleApiClient) {
        return zzi.zzc(googleApiClient, googleApiClient.getContext(), false);
    }

    @Override
    public final PendingResult<Status> revokeAccess(GoogleApiClient googleApiClient) {
        return zzi.zzd(googleApiClient, googleApiClient.getContext(), false);
    }

    @Override
    @Nullable
    public final GoogleSignInResult getSignInResultFromIntent(Intent intent) {
        return zzi.getSignInResultFromIntent(intent);
    }

    /**
     * Fetches the client stored under Auth.zzh on the given GoogleApiClient and reads its options
     * through zzo_2. getSignInIntent and silentSignIn both rely on this lookup.
     */
    private static GoogleSignInOptions getSignInOptions(GoogleApiClient googleApiClient) {
        return googleApiClient.getClient(Auth.zzh).zzo_2();
    }
}
