package com.cylatec.samobilecapture.activity;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.cylatec.samobilecapture.config.SAConfig;

import com.cylatec.samobilecapture.helper.DebugLogger;

/**
 * Text view that reveals a text one character at a time, waiting delayMillis between characters on
 * the handler of the constructing thread.
 */
public final class SATypeWriter extends AppCompatTextView {

    private int visibleCount;

    private CharSequence fullText;

    private long delayMillis;

    private Handler handler;

    private Runnable typeRunnable;

    private SAConfig config;

    public SATypeWriter(Context context) {
        super(context);
        fullText = null;
        visibleCount = 0;
        delayMillis = 50L;

        handler = new Handler();

        typeRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // The first run shows zero characters. Posting continues until the whole text
                    // is shown, so a text of length n takes n + 1 runs.
                    setText(fullText.subSequence(0, visibleCount++));
                    if (visibleCount <= fullText.length()) {
                        handler.postDelayed(typeRunnable, delayMillis);
                    }
                } catch (Exception ex) {
                    DebugLogger.logException(config.isDebuggable(), ex);
                }
            }
        };

        config = SAConfig.createConfig(context);
    }

    public SATypeWriter(Context context, AttributeSet attrs) {
        super(context, attrs);
        fullText = null;
        visibleCount = 0;
        delayMillis = 50L;

        handler = new Handler();

        typeRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    setText(fullText.subSequence(0, visibleCount++));
                    if (visibleCount <= fullText.length()) {
                        handler.postDelayed(typeRunnable, delayMillis);
                    }
                } catch (Exception ex) {
                    DebugLogger.logException(config.isDebuggable(), ex);
                }
            }
        };

        config = SAConfig.createConfig(context);
    }

    /**
     * Takes effect from the next character that is scheduled.
     */
    public void setDelayMillis(long delay) {
        delayMillis = delay;
    }

    public void typeText(CharSequence text) {
        try {
            fullText = text;
            visibleCount = 0;

            setText("");

            // Drops any pending step from an earlier text so two sequences never interleave; the
            // counter reset above restarts typing from the beginning.
            handler.removeCallbacks(typeRunnable);
            handler.postDelayed(typeRunnable, delayMillis);
        } catch (Exception ex) {
            DebugLogger.logException(config.isDebuggable(), ex);
        }
    }
}
