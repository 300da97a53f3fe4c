/*
 * Stand-in for the YouTube Android Player API (com.google.android.youtube.player), which is not
 * served by any registry. Only the members the app calls are here. The player never starts: every
 * initialize() reports SERVICE_MISSING to its listener, so the app shows its own error and goes on.
 */
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
