package com.zenmefen.oim.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.fragment.app.FragmentTabHost;

import unnamed.ErrorReporter;

public class CustomFragmentTabHost extends FragmentTabHost {

    private boolean attachFailed = false;

    @SuppressWarnings("unused")
    public CustomFragmentTabHost(Context context) {
        super(context);
    }

    public CustomFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Any exception from attaching the tabs is swallowed and reported instead of crashing. Callers
     * check isAttachFailed before relying on the tabs.
     */
    @Override
    public void onAttachedToWindow() {
        try {
            super.onAttachedToWindow();
            attachFailed = false;
        } catch (Exception ex) {
            attachFailed = true;
            ErrorReporter.report(ex, "see: https://issuetracker.google.com/issues/37133130");
        }
    }

    public boolean isAttachFailed() {
        return attachFailed;
    }
}
