/*
 * Plays a raw resource once with a new MediaPlayer that releases itself when playback finishes.
 * Nothing is kept, so calls do not interfere with each other.
 */
package com.cylatec.samobilecapture.activity;

import android.content.Context;
import android.media.MediaPlayer;

import com.cylatec.samobilecapture.helper.DebugLogger;

/**
 * Plays a short sound of the app's raw resources (e.g. when recording starts and stops).
 */
public final class SoundPlayer {

    private SoundPlayer() {
    }

    public static void play(boolean debuggable, Context context, int rawResource) {
        try {
            MediaPlayer player = MediaPlayer.create(context, rawResource);
            // create returns null when the resource cannot be played, and then nothing happens.
            if (player == null) {
                return;
            }
            // The player releases itself on completion, so nothing has to be freed later.
            player.setOnCompletionListener(MediaPlayer::release);
            player.start();
        } catch (RuntimeException e) {
            DebugLogger.logException(debuggable, e);
        }
    }
}
