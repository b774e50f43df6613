package com.cylatec.samobilecapture.activity;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.github.chrisbanes.photoview.PhotoView;
import com.cylatec.samobilecapture.R;
import com.cylatec.samobilecapture.config.SAConfig;
import com.cylatec.samobilecapture.config.SATipConfig;
import com.cylatec.samobilecapture.config.SAUIConfig;
import com.cylatec.samobilecapture.define.SADefineClassification;
import com.cylatec.samobilecapture.define.SADefineDocument;
import com.cylatec.samobilecapture.define.SADefineImage;
import com.cylatec.samobilecapture.helper.DebugLogger;
import com.cylatec.samobilecapture.helper.SABitmapLoader;
import com.cylatec.samobilecapture.helper.SAFileManager;
import com.cylatec.samobilecapture.helper.SAMemory;
import com.cylatec.samobilecapture.model.SAClassifyDocument;
import com.cylatec.samobilecapture.tip.TipManager;
import com.cylatec.samobilecapture.tip.TipManager.TipActionConfig;
import com.cylatec.samobilecapture.tip.TipManager.TipAnimation;
import com.cylatec.samobilecapture.tip.TipManager.TipBuilder;
import com.cylatec.samobilecapture.tip.TipManager.TipPosition;
import com.cylatec.samobilecapture.utility.SAActivityStarter;
import com.cylatec.samobilecapture.utility.SACaptureDocumentParams;
import com.cylatec.samobilecapture.utility.SACaptureDocumentResult;
import com.cylatec.samobilecapture.utility.SAResult;
import com.cylatec.samobilecapture.utility.SASinglePageParams;
import com.cylatec.samobilecapture.utility.SASinglePageResult;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Activity that shows one stored page, lets the user rotate, crop, recapture or remove it, and
 * returns the saved JPEG path. Result codes: RESULT_OK with a "SASinglePageResult" extra on save,
 * 1 after removal, 2 on errors, RESULT_CANCELED when leaving without saving, or whatever code the
 * capture screen returned when the first capture is abandoned.
 */
public class SASinglePage extends BaseActivity2 implements ActivityClickListener.ClickCallback {

    private final int captureRequestCode;
    private final int processRequestCode;

    private SAConfig config;
    private SAUIConfig uiConfig;
    private SASinglePageParams params;
    private SACaptureDocumentParams captureParams;
    private int windowWidth;
    private LinearLayout contentLayout;
    private ImageButton doneButton;
    private PhotoView photoView;
    /**
     * Decides what a non-OK capture result means: in state 1 there is no page yet, so the activity
     * finishes; in state 2 an existing page stays on screen.
     */
    private int captureState; // 1 = initial capture, 2 = recapture from the page view
    private String documentFilePath;
    private Bitmap bitmap;
    private boolean hasUnsavedChanges;
    private String resultDocumentPath;

    public SASinglePage() {
        captureRequestCode = 101;
        processRequestCode = 102;
        config = null;
        uiConfig = null;
        params = null;
        captureParams = null;
        windowWidth = 0;
        contentLayout = null;
        doneButton = null;
        photoView = null;
        captureState = 1; // 1 = initial capture, 2 = recapture from the page view
        documentFilePath = null;
        bitmap = null;
        hasUnsavedChanges = false;
        resultDocumentPath = null;
    }

    /**
     * Treats both null and "" as missing, so a blank title from the params falls back to the app
     * label.
     */
    private String valueOrDefault(String value, String defaultValue) {
        if (TextUtils.isEmpty(value)) return defaultValue;
        return value;
    }

    /**
     * Writes the current bitmap over the page file on a background thread, then returns the result
     * on the UI thread. resultDocumentPath stays as it was if nothing is written, so the error
     * dialog only appears when no path was ever set.
     */
    class SaveDocumentTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            try {
                // Passing false hides the layout behind the progress indicator while the write
                // runs; onPostExecute passes true to restore it.
                ProgressIndicator.setProgressVisible(config.isDebuggable(), contentLayout, false);
            } catch (Exception e) {
                DebugLogger.log(config.isDebuggable(), e);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                if (bitmap != null && !TextUtils.isEmpty(documentFilePath)) {
                    DebugLogger.log(config.isDebuggable(), "File Name: " + documentFilePath);
                    File file = new File(documentFilePath);
                    // The old file is deleted first so that a failed write leaves no file behind,
                    // and the exists() check below then leaves resultDocumentPath unset.
                    if (file.exists()) {
                        boolean result = file.delete();
                        DebugLogger.log(config.isDebuggable(), "File Deleted: " + result);
                    }

                    Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
                    // Quality 25 is used unless the params give a value in 1..100. For example 0
                    // or 150 gives 25, while 80 gives 80.
                    int quality = 25;
                    if (params.getCompressionQuality() > 0 && params.getCompressionQuality() <= 100) {
                        quality = params.getCompressionQuality();
                    }
                    writeBitmap(file, format, quality);

                    // Success is judged only by the file existing. writeBitmap deletes the file
                    // when the compress or close fails, so a partly written file is not saved.
                    if (file.exists()) {
                        resultDocumentPath = file.getAbsolutePath();
                    }

                }
            } catch (Exception e) {
                DebugLogger.log(config.isDebuggable(), e);
            }
            return null;
        }

        /**
         * The stream is closed in finally, so even a failed compress does not leave the file
         * handle open.
         */
        private void writeBitmap(final File file, final Bitmap.CompressFormat format,
                                 final int quality) {
            FileOutputStream stream = null;
            boolean written = false;
            try {
                stream = new FileOutputStream(file);
                written = bitmap.compress(format, quality, stream);
            } catch (Exception e) {
                DebugLogger.log(config.isDebuggable(), e);
            } finally {
                try {
                    if (stream != null) stream.close();
                } catch (Exception e) {
                    written = false;
                    DebugLogger.log(config.isDebuggable(), e);
                }
            }
            if (!written && file.exists()) {
                boolean deleted = file.delete();
                DebugLogger.log(config.isDebuggable(), "File Deleted: " + deleted);
            }
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            if (!TextUtils.isEmpty(resultDocumentPath)) {
                DebugLogger.log(config.isDebuggable(), "Document Path: " + resultDocumentPath);
            }
            try {
                ProgressIndicator.setProgressVisible(config.isDebuggable(), contentLayout, true);
            } catch (Exception e) {
                DebugLogger.log(config.isDebuggable(), e);
            }

            // Always runs, so a failed save still reaches the error dialog path in returnResult.
            returnResult();
        }
    }

    @Override
    public void onClick(View v) {
        // Every button needs a loaded bitmap. Without one, any tap shows "document not added" and
        // finishes with code 2.
        if (bitmap != null) {
            int id = v.getId();
            if (id == R.id.saPageSingleTrash) confirmRemove();
            else if (id == R.id.saPageSingleCamera) {
                // Marks this as a recapture so that cancelling the camera keeps the current page
                // instead of closing the activity.
                captureState = 2;
                startCapture();
            } else if (id == R.id.saPageSingleBack) confirmExit();
            else if (id == R.id.saPageSingleRotateLeft) {
                try {
                    // The rotation runs on the UI thread. The progress indicator is hidden first
                    // and shown again by displayBitmap.
                    ProgressIndicator.setProgressVisible(config.isDebuggable(),
                            contentLayout, false);
                    // A negative angle rotates counter-clockwise. The rotated bitmap replaces the
                    // field, and displayBitmap(true) flags unsaved changes.
                    bitmap = BitmapProcessor.rotateBitmap(config.isDebuggable(), bitmap, -90.0f);
                    displayBitmap(true);
                } catch (Exception e) {
                    DebugLogger.log(config.isDebuggable(), e);
                }
            } else if (id == R.id.saPageSingleRotateRight) {
                try {
                    ProgressIndicator.setProgressVisible(config.isDebuggable(),
                            contentLayout, false);
                    bitmap = BitmapProcessor.rotateBitmap(config.isDebuggable(), bitmap, 90.0f);
                    displayBitmap(true);
                } catch (Exception e) {
                    DebugLogger.log(config.isDebuggable(), e);
                }
            } else if (id == R.id.saPageSingleCrop) launchCrop();
            else if (id == R.id.saPageSingleDone) startSaveTask();
        } else {
            // The dialog offset is twice the tab bar dimension.
            int dp = Math.round(getResources().getDimension(R.dimen.sa_tab_bar_size) * 2);
            ErrorDialogHelper.showErrorDialog(config.isDebuggable(), uiConfig,
                    getApplicationContext(), localize(R.string.sa_document_not_added), dp,
                    false, this);
            finishWithResult(2);
        }
    }

    /**
     * Decodes the existing page file off the UI thread. When it loads, the page is shown with no
     * unsaved changes and a tip is anchored on the done button.
     */
    class LoadBitmapTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            try {
                ProgressIndicator.setProgressVisible(config.isDebuggable(), contentLayout, false);
            } catch (Exception e) {
                DebugLogger.log(config.isDebuggable(), e);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                bitmap = SABitmapLoader.loadBitmapFromDocumentPath(getApplicationContext(),
                        documentFilePath);
            } catch (Exception e) {
                DebugLogger.log(config.isDebuggable(), e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            try {
                ProgressIndicator.setProgressVisible(config.isDebuggable(), contentLayout, true);
            } catch (Exception e) {
                DebugLogger.log(config.isDebuggable(), e);
            }

            // If decoding fails, the bitmap stays null and every button falls into the "document
            // not added" branch.
            if (bitmap != null) {
                try {
                    displayBitmap(false);
                    showTip(doneButton, localize(R.string.sa_verify_document_after_editing));
                } catch (Exception e) {
                    DebugLogger.log(config.isDebuggable(), e);
                }
            }
        }
        
        private void showTip(final ImageButton showOnView, final String message) {
            try {
                final Context context = getApplicationContext();
                SATipConfig tipConfig = SATipConfig.createTipConfig(context);
                
                // The tip is shown only when it is enabled and its duration is positive. The
                // duration is in seconds, so 3 becomes 3000 ms below.
                if (tipConfig.isEnabled() && tipConfig.getDuration() > 0) {
                    TipManager.displayMode = 1;
                    TipBuilder tipBuilder = new TipBuilder(1);
                    tipBuilder.setAnchor(showOnView, TipPosition.TOP);
                    tipBuilder.setEnterDuration(800L);
                    tipBuilder.setExitDuration(300L);
                    tipBuilder.setText(message);
                    tipBuilder.setCancelable(true);
                    tipBuilder.setOutsideTouchable(true);
                    // The tip is 65% of the screen width, for example 1080 px gives 702 px.
                    // windowWidth stays 0 if the metrics lookup failed.
                    tipBuilder.setWidth(Math.round(windowWidth * 0.65f));
                    tipBuilder.setAnimation(TipAnimation.DEFAULT);
                    
                    int durationMillis = tipConfig.getDuration() * 1000;
                    TipActionConfig actionConfig = null;
                    if (tipConfig.isShouldDismissOnClick()) {
                        actionConfig = new TipActionConfig()
                                .setDismissOnClick(true, false)
                                .setDismissOnBack(true, false);
                    } else {
                        actionConfig = new TipActionConfig()
                                .setDismissOnClick(false, false)
                                .setDismissOnBack(false, false);
                    }
                    tipBuilder.setAction(actionConfig, durationMillis);
                    TipManager.create(SASinglePage.this, tipBuilder.build()).show();
                }
                
            } catch (Exception e) {
                DebugLogger.log(config.isDebuggable(), e);
            }
        }
    }
    
    /**
     * Shows the bitmap and records whether this came from an edit. The catch branch repeats the
     * steps without the fade so the page still appears and the progress indicator is restored.
     */
    private void displayBitmap(final boolean changed) {
        if (bitmap != null) {
            try {
                Animation animation = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
                photoView.setImageBitmap(bitmap);
                photoView.startAnimation(animation);
                ProgressIndicator.setProgressVisible(config.isDebuggable(), contentLayout, true);
                hasUnsavedChanges = changed;
            } catch (Exception e) {
                DebugLogger.log(config.isDebuggable(), e);
                photoView.setImageBitmap(bitmap);
                ProgressIndicator.setProgressVisible(config.isDebuggable(), contentLayout, true);
                hasUnsavedChanges = changed;
            }
        }
    }
    
    /**
     * A non-empty path finishes with RESULT_OK and the path. Otherwise a single-button error
     * dialog opens, and confirming it deletes the folder and finishes with code 2.
     */
    private void returnResult() {
        boolean empty = TextUtils.isEmpty(resultDocumentPath);
        try {
            if (!empty) {
                Bundle bundle = new Bundle();
                SASinglePageResult result = new SASinglePageResult(resultDocumentPath);
                bundle.putParcelable("SASinglePageResult", result);
                Intent result_intent = new Intent();
                result_intent.putExtras(bundle);
                setResult(RESULT_OK, result_intent);
                finish();
            } else {
                AlertDialog dialog = DialogFactory.createAlertDialog(config.isDebuggable(),
                        uiConfig, getApplicationContext(),
                        localize(R.string.sa_save_document_error),
                        localize(R.string.sa_save_document_error_message), false,
                        localize(R.string.sa_ok), null, null, false,
                        this, 1,
                        (which, buttonType) -> onErrorDialogConfirmed(which, buttonType));
                if (dialog != null) dialog.show();
            }
        } catch (Exception e) {
            DebugLogger.log(config.isDebuggable(), e);
        }
    }
    
    private void finishWithResult(final int resultCode) {
        try {
            setResult(resultCode, new Intent());
            finish();
        } catch (Exception e) {
            DebugLogger.log(config.isDebuggable(), e);
        }
    }

    /**
     * Runs for any button, because the error dialog has only the OK button.
     */
    private void onErrorDialogConfirmed(final int which, final DialogButton button) {
        SAFileManager.removeFile(getApplicationContext(), getFolderName());
        finishWithResult(2);
    }
    
    /**
     * Builds the parameters used for both recapture and crop. The capture screen writes to
     * documentFilePath, so a new capture replaces the stored page file.
     */
    private void configureCaptureParams() {
        try {
            String appLabel = getAppLabel();
            if (TextUtils.isEmpty(appLabel)) {
                appLabel = localize(R.string.sa_app_name);
            }
            Context context = getApplicationContext();
            captureParams = new SACaptureDocumentParams(context);
            captureParams.setCaptureDescription(params.getCaptureDescription());
            captureParams.setCaptureNavBarTitle(valueOrDefault(params.getCaptureNavBarTitle(),
                    appLabel));
            captureParams.setProcessNavBarTitle(valueOrDefault(params.getProcessNavBarTitle(),
                    appLabel));
            captureParams.setVerifyNavBarTitle(valueOrDefault(params.getVerifyNavBarTitle(),
                    appLabel));
            captureParams.setPreviewScaleType(params.getPreviewScaleType());
            captureParams.setDetectDocument(params.getDetectDocument());
            // Blur detection maps to a score of 15.0 when enabled and 0.0 when disabled.
            captureParams.setBlurScore(params.isBlurDetection() ? 15.0 : 0.0);
            captureParams.setClassifyDocument(new SAClassifyDocument());
            captureParams.setFaceDetection(false);
            captureParams.setImageQuality(params.getImageQuality());
            captureParams.setDocumentType(SADefineDocument.SADocumentType.UtilityBill);
            captureParams.setImageEnhancing(params.getImageEnhancing());
            captureParams.setImageFilter(params.getImageFilter());
            captureParams.setDocumentFileName(documentFilePath);
            captureParams.setImageFormat(SADefineImage.SAImageFormat.JPEG);
            captureParams.setCompressionQuality(params.getCompressionQuality());
            captureParams.setShowGalleryDialog(false);
            captureParams.setDesiredIdentityNumber(null);
            captureParams.setFaceFileName(null);
            captureParams.setFaceCompressionQuality(50);
            captureParams.setUndesiredIdentityTypes(null);
        } catch (Exception e) {
            DebugLogger.log(config.isDebuggable(), e);
        }
    }

    /**
     * Only the positive button deletes the page folder and finishes with code 1. Cancel leaves
     * everything as it is.
     */
    private void onRemoveConfirmed(final int which, final DialogButton button) {
        if (button == DialogButton.Positive) {
            SAFileManager.removeFile(getApplicationContext(), getFolderName());
            finishWithResult(1);
        }
    }

    private void showGeneralError() {
        int dp = Math.round(getResources().getDimension(R.dimen.sa_tab_bar_size) * 2);
        ErrorDialogHelper.showErrorDialog(config.isDebuggable(), uiConfig, getApplicationContext(),
                localize(R.string.sa_general_error), dp, true, this);
        finishWithResult(2);
    }

    private String getAppLabel() {
        try {
            ApplicationInfo applicationInfo = getApplicationInfo();
            // A labelRes of 0 means the label is a plain string rather than a resource. Any
            // failure returns null, and the caller then uses the library's app name.
            return applicationInfo.labelRes == 0 ? applicationInfo.nonLocalizedLabel.toString() :
                    localize(applicationInfo.labelRes);
        } catch (Exception e) {
            DebugLogger.log(config.isDebuggable(), e);
        }
        return null;
    }

    /**
     * The subfolder under "sa_page" that holds the page file. Removal deletes this name, so it
     * must match the one used in onCreate.
     */
    private String getFolderName() {
        if (!TextUtils.isEmpty(params.getFolderNameForSinglePage())) {
            return params.getFolderNameForSinglePage();
        }
        return "sa_single";
    }
    
    private void startSaveTask() {
        try {
            new SaveDocumentTask().execute();
        } catch (Exception e) {
            DebugLogger.log(config.isDebuggable(), e);
        }
    }
    
    private void startCapture() {
        launchCapture();
    }
    
    private void launchCapture() {
        try {
            SAActivityStarter.startCaptureDocumentForResult(this, captureRequestCode,
                    captureParams);
        } catch (Exception e) {
            DebugLogger.log(config.isDebuggable(), e);
        }
    }
    
    private void launchCrop() {
        try {
            // The bitmap is passed through a static field rather than the intent, which keeps a
            // large bitmap out of the Bundle. The edited result comes back through
            // SAVerifyDocument.currentBitmap.
            SAProcessDocument.processedBitmap = bitmap;
            Bundle bundle = new Bundle();
            bundle.putParcelable("SACaptureDocumentParams", captureParams);
            bundle.putBoolean("SADelegate", true);
            bundle.putSerializable("SACapturedClassificationItem",
                    SADefineClassification.SAClassificationItem.None);
            Intent intent = new Intent(this, SAProcessDocument.class);
            intent.putExtras(bundle);
            startActivityForResult(intent, processRequestCode);
        } catch (Exception e) {
            DebugLogger.log(config.isDebuggable(), e);
        }
    }
    
    private void confirmRemove() {
        try {
            AlertDialog dialog = DialogFactory.createConfirmDialog(config.isDebuggable(), uiConfig,
                    getApplicationContext(), localize(R.string.sa_confirm),
                    localize(R.string.sa_remove_document_message), false,
                    localize(R.string.sa_remove), localize(R.string.sa_cancel), null, true, this,
                    3,
                    (which, buttonType) -> onRemoveConfirmed(which, buttonType));
            if (dialog != null) dialog.show();
        } catch (Exception e) {
            DebugLogger.log(config.isDebuggable(), e);
        }
    }
    
    private void confirmExit() {
        // Exits without asking only when there is nothing to save. "Save" writes the file and
        // cancel discards the changes with RESULT_CANCELED.
        if (hasUnsavedChanges) {
            try {
                AlertDialog dialog = DialogFactory.createConfirmDialog(config.isDebuggable(),
                        uiConfig, getApplicationContext(), localize(R.string.sa_confirm),
                        localize(R.string.sa_save_changes_message), false,
                        localize(R.string.sa_save), localize(R.string.sa_cancel), null, false,
                        this, 2,
                        (which, buttonType) -> onSaveConfirmed(which, buttonType));
                if (dialog != null) dialog.show();
            } catch (Exception e) {
                DebugLogger.log(config.isDebuggable(), e);
            }
        } else finishWithResult(RESULT_CANCELED);
    }

    private void onSaveConfirmed(final int which, final DialogButton button) {
        if (button == DialogButton.Positive) startSaveTask();
        else finishWithResult(RESULT_CANCELED);
    }
    
    private boolean hasParams() {
        return params != null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == captureRequestCode) {
            if (resultCode == RESULT_OK) {
                try {
                    // After a capture, the result path is taken from the capture screen and
                    // returned at once. If the capture gave no path, any earlier
                    // resultDocumentPath is reused, or the error dialog is shown.
                    SACaptureDocumentResult captureResult = SAResult.getDocumentCaptureResult(
                            getApplicationContext(), data);
                    if (captureResult != null) {
                        if (!TextUtils.isEmpty(captureResult.getDocumentPath())) {
                            resultDocumentPath = captureResult.getDocumentPath();
                        }
                    }
                    returnResult();
                } catch (Exception e) {
                    DebugLogger.log(config.isDebuggable(), e);
                }
            } else {
                // A cancelled first capture passes the capture screen's own result code back to
                // the caller.
                if (captureState == 1) finishWithResult(resultCode);
            }
        } else if (requestCode == processRequestCode) {
            // A cancelled crop leaves the current bitmap and the unsaved-changes flag untouched.
            if (resultCode != RESULT_OK) return;
            try {
                ProgressIndicator.setProgressVisible(config.isDebuggable(), contentLayout, false);
                bitmap = SAVerifyDocument.currentBitmap;
                displayBitmap(true);
            } catch (Exception e) {
                DebugLogger.log(config.isDebuggable(), e);
            }
        } else super.onActivityResult(requestCode, resultCode, data);
    }
    
    @Override
    public void onBackPressed() {
        DebugLogger.log(config.isDebuggable(), "SASinglePage onBackPressed");
        confirmExit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        Context context = getApplicationContext();
        config = SAConfig.createConfig(context);
        uiConfig = SAUIConfig.createUIConfig(context);
        
        StatusBarColorHelper.applyStatusBarColor(config.isDebuggable(), getWindow(),
                uiConfig.getStatusBarColor());
        ActivityThemer.applyTheme(config.isDebuggable(), this);
        NavigationBarColorHelper.applyNavigationBarColor(config.isDebuggable(), getWindow(),
                uiConfig.getNavigationBarColor());
        setContentView(R.layout.sa_page_single);
        KeepScreenOnApplier.apply(config.isDebuggable(), getWindow(), uiConfig.isKeepScreenOn());
        // finish() does not stop the rest of onCreate, so setup still runs after this.
        if (!config.isLibraryLoaded()) {
            DebugLogger.log(config.isDebuggable(), "Library Not Loaded");
            finishWithResult(2);
        }

        try {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                SASinglePageParams result =
                        bundle.getParcelable("SASinglePageParams");
                if (result != null) {
                    params = result;
                    DebugLogger.log(config.isDebuggable(), params.toString());
                }
            }
        } catch (Exception e) {
            DebugLogger.log(config.isDebuggable(), e);
        }

        // Every setup step has its own catch, so one failing view does not stop the others. Only
        // the return inside the documentFilePath branch skips the general error below.
        if (hasParams()) {

            try {
                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);
                windowWidth = metrics.widthPixels;
                DebugLogger.log(config.isDebuggable(), "Window Width: " + windowWidth);
            } catch (Exception e) {
                DebugLogger.log(config.isDebuggable(), e);
            }

            try {
                contentLayout = findViewById(R.id.saPageSingleLayout);
                LinearLayout actionBar = findViewById(R.id.saPageSingleActionBar);
                actionBar.setBackgroundColor(uiConfig.getActionBarColor());
                TextView actionBarTitle = findViewById(R.id.saPageSingleActionBarTitle);
                try {
                    actionBarTitle.setTypeface(uiConfig.getBoldFont());
                } catch (Exception e) {
                    DebugLogger.log(config.isDebuggable(), e);
                }
                actionBarTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                        uiConfig.getActionBarTitleFontSize());
                actionBarTitle.setText(params.getSinglePageNavBarTitle());
                actionBarTitle.setTextColor(uiConfig.getActionBarTextColor());
                RelativeLayout mainLayout = findViewById(R.id.saPageSingleMainLayout);
                mainLayout.setBackgroundColor(uiConfig.getLayoutColor());
                LinearLayout tabBar = findViewById(R.id.saPageSingleTabBar);
                tabBar.setBackgroundColor(uiConfig.getTabBarColor());

                ImageButton tabRemove = findViewById(R.id.saPageSingleTrash);
                ButtonStyler.applyStyle(config.isDebuggable(), uiConfig, tabRemove);
                tabRemove.setOnClickListener(new ActivityClickListener(this));
                ImageButton tabCamera = findViewById(R.id.saPageSingleCamera);
                ButtonStyler.applyStyle(config.isDebuggable(), uiConfig, tabCamera);
                tabCamera.setOnClickListener(new ActivityClickListener(this));
                ImageButton tabBack = findViewById(R.id.saPageSingleBack);
                ButtonStyler.applyStyle(config.isDebuggable(), uiConfig, tabBack);
                tabBack.setOnClickListener(new ActivityClickListener(this));
                ImageButton tabRotateLeft = findViewById(R.id.saPageSingleRotateLeft);
                ButtonStyler.applyStyle(config.isDebuggable(), uiConfig, tabRotateLeft);
                tabRotateLeft.setOnClickListener(new ActivityClickListener(this));
                ImageButton tabRotateRight = findViewById(R.id.saPageSingleRotateRight);
                ButtonStyler.applyStyle(config.isDebuggable(), uiConfig, tabRotateRight);
                tabRotateRight.setOnClickListener(new ActivityClickListener(this));
                ImageButton tabCrop = findViewById(R.id.saPageSingleCrop);
                ButtonStyler.applyStyle(config.isDebuggable(), uiConfig, tabCrop);
                tabCrop.setOnClickListener(new ActivityClickListener(this));
                doneButton = findViewById(R.id.saPageSingleDone);
                ButtonStyler.applyStyle(config.isDebuggable(), uiConfig, doneButton);
                doneButton.setOnClickListener(new ActivityClickListener(this));
            } catch (Exception e) {
                DebugLogger.log(config.isDebuggable(), e);
            }

            try {
                photoView = findViewById(R.id.saPageSinglePhotoView);
                photoView.setMaximumScale(4.0f);
            } catch (Exception e) {
                DebugLogger.log(config.isDebuggable(), e);
            }

            try {
                ContextWrapper wrapper = new ContextWrapper(getApplicationContext());
                // The page file is always <app dir "sa_page">/<folder name>/sa_document.jpeg. If
                // the folder cannot be created, documentFilePath stays null and the general error
                // is shown.
                File directory = wrapper.getDir("sa_page", MODE_PRIVATE);
                if (directory.exists()) {
                    File folder = new File(directory, getFolderName());
                    if (!folder.exists()) {
                        boolean result = folder.mkdir();
                        DebugLogger.log(config.isDebuggable(), "File Created: " + result);
                    }
                    if (folder.exists()) {
                        File file = new File(folder, "sa_document.jpeg");
                        documentFilePath = file.getAbsolutePath();
                    }
                }
            } catch (Exception e) {
                DebugLogger.log(config.isDebuggable(), e);
            }

            try {
                if (!TextUtils.isEmpty(documentFilePath)) {
                    DebugLogger.log(config.isDebuggable(),
                            "Document File Name: " + documentFilePath);
                    configureCaptureParams();
                    DebugLogger.log(config.isDebuggable(), captureParams.toString());
                    File file = new File(documentFilePath);
                    // An existing file means a page was captured before, so it is loaded for
                    // editing. Otherwise the first capture starts with captureState 1.
                    if (file.exists()) {
                        try {
                            new LoadBitmapTask().execute();
                        } catch (Exception e) {
                            DebugLogger.log(config.isDebuggable(), e);
                        }
                    } else {
                        captureState = 1;
                        startCapture();
                    }
                    return;
                } else DebugLogger.log(config.isDebuggable(), "Empty Document File Name");
            } catch (Exception e) {
                DebugLogger.log(config.isDebuggable(), e);
            }
        } else DebugLogger.log(config.isDebuggable(), "Empty Params");

        // Reached when the params are missing, no file path could be built, or an exception is
        // thrown before the return.
        showGeneralError();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            // The bitmap is recycled when the activity is destroyed. Any bitmap still shared
            // through the static fields must not be used after this.
            SAMemory.cleanMemory(getApplicationContext());
        } catch (Exception e) {
            DebugLogger.log(config.isDebuggable(), e);
        }

        try {
            if (bitmap != null) {
                if (!bitmap.isRecycled()) bitmap.recycle();
                bitmap = null;
            }
        } catch (Exception e) {
            DebugLogger.log(config.isDebuggable(), e);
        }
    }

    @Override
    public void onTrimMemory(final int level) {
        super.onTrimMemory(level);
        DebugLogger.log(config.isDebuggable(), "SASinglePage onTrimMemory");
        DebugLogger.log(config.isDebuggable(), "Memory Trim Level: " + level);
    }
}
