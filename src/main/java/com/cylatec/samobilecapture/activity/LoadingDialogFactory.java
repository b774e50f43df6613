/*
 * Builds the loading dialog by passing every argument unchanged to
 * DialogFactory.createProgressDialog. The two method names behave the same.
 */
package com.cylatec.samobilecapture.activity;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.cylatec.samobilecapture.config.SAUIConfig;

/**
 * The library's loading dialog (see {@link DialogFactory#createProgressDialog}).
 */
public final class LoadingDialogFactory {

    private LoadingDialogFactory() {
    }

    /**
     * Returns whatever dialog createProgressDialog returns. The caller shows it and dismisses it.
     */
    public static AlertDialog create(boolean debuggable, SAUIConfig uiConfig, Context context, String title, String message, Activity activity) {
        return DialogFactory.createProgressDialog(debuggable, uiConfig, context, title, message, activity);
    }

    /**
     * Another name for create.
     */
    public static AlertDialog createLoadingDialog(boolean debuggable, SAUIConfig uiConfig, Context context, String title, String message, Activity activity) {
        return create(debuggable, uiConfig, context, title, message, activity);
    }
}
