/*
 * Stand-in for Firebase Dynamic Links, which no served version provides. It resolves no short
 * links: every lookup completes at once with no link, so callers fall back to the intent's own
 * data URI.
 */
package com.google.firebase.dynamiclinks;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public abstract class FirebaseDynamicLinks {

    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks() {
        @Override
        public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
            return Tasks.forResult(null);
        }
    };

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    public abstract Task<PendingDynamicLinkData> getDynamicLink(Intent intent);
}
