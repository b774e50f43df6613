/*
 * Shows one video in a VideoView that fills the activity, set up entirely from the intent extras
 * that start writes. Controls, close-at-end and auto-start each default to false when absent, so a
 * bare intent gives a paused player with no controls that never closes by itself. On every resume
 * the screen is tracked under the name extra.
 */
package com.zenmefen.oim.birthdayvideo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.zenmefen.oim.BaseActivity;

/**
 * Plays a video (the birthday greeting, the LTE film) over the whole screen, with playback controls
 * when asked for, and closes at its end when asked to.
 */
public class FullScreenVideoActivity extends BaseActivity {

    /**
     * Extra keys shared by start and onCreate; renaming a key on only one side makes onCreate read
     * its default instead.
     */
    private static final String EXTRA_URL = "url";
    private static final String EXTRA_CONTROLS = "controls";
    private static final String EXTRA_CLOSE_AT_END = "close-at-end";
    private static final String EXTRA_AUTO_START = "auto-start";
    private static final String EXTRA_NAME = "name";

    public static void start(Activity activity, String url, boolean controls, boolean closeAtEnd, boolean autoStart,
                             String name) {
        Intent intent = new Intent(activity, FullScreenVideoActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_CONTROLS, controls);
        intent.putExtra(EXTRA_CLOSE_AT_END, closeAtEnd);
        intent.putExtra(EXTRA_AUTO_START, autoStart);
        intent.putExtra(EXTRA_NAME, name);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The VideoView is created in code and becomes the whole content view, so no layout file
        // takes part.
        setActionBarVisible(false);
        VideoView video = new VideoView(this);
        setContentView(video);
        if (getIntent().getBooleanExtra(EXTRA_CONTROLS, false)) {
            MediaController controller = new MediaController(this);
            // Anchoring to the video places the controls over it.
            controller.setAnchorView(video);
            video.setMediaController(controller);
        }
        if (getIntent().getBooleanExtra(EXTRA_CLOSE_AT_END, false)) {
            // Without this flag the activity stays on the last frame after playback ends.
            video.setOnCompletionListener(player -> finish());
        }
        // The URI is set before start, so auto-start has a source to play.
        video.setVideoURI(Uri.parse(getIntent().getStringExtra(EXTRA_URL)));
        if (getIntent().getBooleanExtra(EXTRA_AUTO_START, false)) {
            video.start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the background records the screen again.
        trackScreen(getIntent().getStringExtra(EXTRA_NAME));
    }
}
