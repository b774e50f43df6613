package com.cylatec.samobilecapture.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.cylatec.samobilecapture.config.SAUIConfig;

/**
 * The library's loading dialog (see {@link DialogFactory#createProgressDialog}).
 */
public final class LoadingDialogFactory {

    private LoadingDialogFactory() {
    }

    public static ProgressDialog create(boolean debuggable, SAUIConfig uiConfig, Context context, String title, String message, Activity activity) {
        return DialogFactory.createProgressDialog(debuggable, uiConfig, context, title, message, activity);
    }

    public static ProgressDialog createLoadingDialog(boolean debuggable, SAUIConfig uiConfig, Context context, String title, String message, Activity activity) {
        return create(debuggable, uiConfig, context, title, message, activity);
    }
}
