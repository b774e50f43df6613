package com.cylatec.samobilecapture.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;
import com.cylatec.samobilecapture.R;
import com.cylatec.samobilecapture.config.SAConfig;
import com.cylatec.samobilecapture.config.SAUIConfig;
import com.cylatec.samobilecapture.helper.DebugLogger;

public class SAViewDocument extends BaseActivity2 implements ActivityClickListener.ClickCallback {

    private SAConfig saConfig = null;
    /**
     * Static so a caller can hand over a bitmap before starting the activity, without putting it
     * in the intent. It must be set before launch; a null here shows the error dialog and
     * finishes.
     */
    public static Bitmap documentBitmap = null;

    /**
     * The body is empty, so whatever result code the description dialog reports does nothing.
     */
    private static void handleDialogResult(int resultCode, DialogActionCallback actionCallback, DialogDismissCallback dismissCallback) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context mContext = getApplicationContext();
        saConfig = SAConfig.createConfig(mContext);
        SAUIConfig saUIConfig = SAUIConfig.createUIConfig(mContext);
        StatusBarColorHelper.setStatusBarColor(saConfig.isDebuggable(), getWindow(), saUIConfig.getStatusBarColor());
        ActivityThemer.applyTheme(saConfig.isDebuggable(), this);
        NavigationBarColorHelper.setNavigationBarColor(saConfig.isDebuggable(), getWindow(), saUIConfig.getNavigationBarColor());
        setContentView(R.layout.sa_document_view);
        KeepScreenOnApplier.apply(saConfig.isDebuggable(), getWindow(), saUIConfig.isKeepScreenOn());
        // finishWithResult only schedules the finish and does not return, so the rest of onCreate
        // still runs after this.
        if (!saConfig.isLibraryLoaded()) {
            DebugLogger.log(saConfig.isDebuggable(), "Library Not Loaded");
            finishWithResult(2);
        }
        String navBarTitle = null;
        try {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                String navBarTitleLocal = getAppLabel();
                // A missing "SANavBarTitle" extra falls back to the app label, then to sa_app_name
                // when the label is empty. With no extras at all the title stays null and the
                // error path below is taken.
                navBarTitle = extras.getString("SANavBarTitle", !TextUtils.isEmpty(navBarTitleLocal) ? navBarTitleLocal : getLocalizedString(R.string.sa_app_name));
            }
        } catch (Exception ex) {
            DebugLogger.log(saConfig.isDebuggable(), ex);
        }
        if (documentBitmap == null || TextUtils.isEmpty(navBarTitle)) {
            DebugLogger.log(saConfig.isDebuggable(), "Empty Params");
            // The error dialog sits twice the tab bar height from the top.
            int dialogTopSpace = Math.round(getResources().getDimension(R.dimen.sa_tab_bar_size) * 2);
            ErrorDialogHelper.show(saConfig.isDebuggable(), saUIConfig, mContext, getLocalizedString(R.string.sa_general_error), dialogTopSpace, true, this);
            // Result code 2 marks a failure to the caller, the same code used when the library is
            // not loaded.
            finishWithResult(2);
        } else {
            try {
                LinearLayout actionBarContainerLayout = findViewById(R.id.saDocumentViewActionBar);
                actionBarContainerLayout.setBackgroundColor(saUIConfig.getActionBarColor());
                TextView actionBarTitleTextView = findViewById(R.id.saDocumentViewActionBarTitle);
                try {
                    actionBarTitleTextView.setTypeface(saUIConfig.getBoldFont());
                } catch (Exception ex) {
                    DebugLogger.log(saConfig.isDebuggable(), ex);
                }
                actionBarTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, saUIConfig.getActionBarTitleFontSize());
                actionBarTitleTextView.setText(navBarTitle);
                actionBarTitleTextView.setTextColor(saUIConfig.getActionBarTextColor());
                RelativeLayout mainLayout = findViewById(R.id.saDocumentViewMainLayout);
                mainLayout.setBackgroundColor(saUIConfig.getLayoutColor());
                ImageButton backButton = findViewById(R.id.saDocumentViewBack);
                ButtonStyler.style(saConfig.isDebuggable(), saUIConfig, backButton);
                backButton.setOnClickListener(new ActivityClickListener(this));
            } catch (Exception ex) {
                DebugLogger.log(saConfig.isDebuggable(), ex);
            }
            try {
                PhotoView photoView = findViewById(R.id.saDocumentViewPhotoView);
                photoView.setImageBitmap(documentBitmap);
                // Lets the user zoom the document up to four times its fitted size.
                photoView.setMaximumScale(4f);
            } catch (Exception ex) {
                DebugLogger.log(saConfig.isDebuggable(), ex);
            }
            try {
                FolioDescriptionDialog.show(saConfig.isDebuggable(), saUIConfig, getApplicationContext(), getLocalizedString(R.string.sa_view_document_message), 0, true, this, 1, (int resultCode, DialogActionCallback dialogActionCallback, DialogDismissCallback dialogDismissCallback) -> {
                    handleDialogResult(resultCode, dialogActionCallback, dialogDismissCallback);
                });
            } catch (Exception ex) {
                DebugLogger.log(saConfig.isDebuggable(), ex);
            }
        }
    }

    private String getAppLabel() {
        try {
            ApplicationInfo applicationInfo = getApplicationInfo();
            int stringId = applicationInfo.labelRes;
            // labelRes is 0 when the manifest label is a literal string, so nonLocalizedLabel is
            // read instead. A null label there throws, which is caught and yields null.
            return (stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : getLocalizedString(stringId));
        } catch (Exception exception) {
            DebugLogger.log(saConfig.isDebuggable(), exception);
            return null;
        }
    }

    private void finishWithResult(int resultCode) {
        try {
            Intent intent = new Intent();
            setResult(resultCode, intent);
            finish();
        } catch (Exception ex) {
            DebugLogger.log(saConfig.isDebuggable(), ex);
        }
    }

    @Override
    public void onBackPressed() {
        DebugLogger.log(saConfig.isDebuggable(), "SAViewDocument onBackPressed");
        // Result code 0 is the value of Activity.RESULT_CANCELED. Back and the on-screen back
        // button both report it.
        finishWithResult(0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.saDocumentViewBack) {
            // Back
            finishWithResult(0);
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        DebugLogger.log(saConfig.isDebuggable(), "SAViewDocument onTrimMemory");
        DebugLogger.log(saConfig.isDebuggable(), "Memory Trim Level: " + level);
    }

}
