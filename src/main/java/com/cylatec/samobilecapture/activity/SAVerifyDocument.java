package com.cylatec.samobilecapture.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.cylatec.samobilecapture.tip.TipManager;
import com.cylatec.samobilecapture.utility.SACaptureDocumentParams;
import com.cylatec.samobilecapture.utility.SACaptureDocumentResult;

import java.io.File;
import java.io.FileOutputStream;

import org.opencv.android.OpenCVLoader;

public class SAVerifyDocument extends BaseActivity2 implements ActivityClickListener.ClickCallback {

    // Loads OpenCV only if SAProcessDocument has not already done so
    public static boolean openCvLoaded = SAProcessDocument.openCvLoaded || OpenCVLoader.initDebug();

    /**
     * The bitmap is shared through a static field rather than the Intent, so it must be set before
     * this activity starts. It is replaced in place by the resize, rotate and enhance steps, and
     * it is the image that gets saved.
     */
    public static Bitmap currentBitmap = null;

    private SAConfig config = null;

    private SAUIConfig uiConfig = null;

    private SACaptureDocumentParams params = null;

    private SADefineClassification.SAClassificationItem classificationItem = null;

    private LinearLayout contentLayout = null;

    private ImageButton doneButton = null;

    private PhotoView photoView = null;

    private boolean lowStorage = false;

    private String documentPath = null;

    /**
     * Target size is chosen from image quality, then shifted for document type. For example, High
     * gives 2000, an IdentityCard gives 2000 - 200 = 1800, and a UtilityBill gives 2000 + 200 =
     * 2200. Any quality not listed, including Original, starts from 1800.
     */
    private int getTargetBitmapSize() {
        int targetSize;
        SADefineImage.SAImageQuality imageQuality = this.params.getImageQuality();
        if (imageQuality == SADefineImage.SAImageQuality.Low)
            targetSize = 1600;
        else if (imageQuality == SADefineImage.SAImageQuality.High)
            targetSize = 2000;
        else if (imageQuality == SADefineImage.SAImageQuality.ExtraHigh)
            targetSize = 2200;
        else
            targetSize = 1800;
        SADefineDocument.SADocumentType documentType = this.params.getDocumentType();
        if (documentType == SADefineDocument.SADocumentType.IdentityCard)
            targetSize = targetSize - 200;
        else if (documentType == SADefineDocument.SADocumentType.UtilityBill)
            targetSize = targetSize + 200;
        boolean debuggable = this.config.isDebuggable();
        DebugLogger.log(debuggable, "Bitmap Size: " + targetSize);
        return targetSize;
    }

    private void resizeBitmap() {
        try {
            // Original quality skips resizing, so the bitmap keeps its captured size. The target
            // size is computed only for the other qualities.
            if (this.params.getImageQuality() != SADefineImage.SAImageQuality.Original)
                currentBitmap = BitmapProcessor.resize(this.config.isDebuggable(), currentBitmap, getTargetBitmapSize());
            if (currentBitmap != null) {
                boolean debuggable = this.config.isDebuggable();
                DebugLogger.log(debuggable, "Verified Bitmap Size: " + currentBitmap.getWidth() + " - " + currentBitmap.getHeight());
            }
        } catch (Exception e) {
            boolean debuggable = this.config.isDebuggable();
            DebugLogger.logError(debuggable, e);
        }
    }

    /**
     * An empty Intent is returned with the code. 0 means cancelled, 2 means an error, and -1 with
     * a result bundle comes from a successful save.
     */
    private void finishWithResult(int resultCode) {
        try {
            Intent intent = new Intent();
            setResult(resultCode, intent);
            finish();
        } catch (Exception e) {
            boolean debuggable = this.config.isDebuggable();
            DebugLogger.logError(debuggable, e);
        }
    }

    /**
     * The layout is disabled while rotating. Both the normal path and the failure path re-enable
     * it, so a failed animation does not leave the controls locked.
     */
    private void showBitmap() {
        if (currentBitmap != null)
            try {
                // The animation is a resource loaded by numeric id. If loading fails, the catch
                // still shows the bitmap without it.
                Animation fadeInAnimation = AnimationUtils.loadAnimation(this, 17432576);
                this.photoView.setImageBitmap(currentBitmap);
                this.photoView.startAnimation(fadeInAnimation);
                boolean debuggable = this.config.isDebuggable();
                ProgressIndicator.setLayoutEnabled(debuggable, this.contentLayout, true);
            } catch (Exception e) {
                boolean debuggable = this.config.isDebuggable();
                DebugLogger.logError(debuggable, e);
                this.photoView.setImageBitmap(currentBitmap);
                debuggable = this.config.isDebuggable();
                ProgressIndicator.setLayoutEnabled(debuggable, this.contentLayout, true);
            }
    }

    @Override
    public void onBackPressed() {
        boolean debuggable = this.config.isDebuggable();
        DebugLogger.log(debuggable, "SAVerifyDocument onBackPressed");
        finishWithResult(0);
    }

    @Override
    public void onClick(View v) {
        int res = v.getId();
        if (res == R.id.saDocumentVerifyBack) {
            finishWithResult(0);
        } else {
            boolean debuggable;
            // Each rotation replaces the shared bitmap with a copy turned 90 degrees, so four
            // presses in one direction bring it back to the start.
            if (res == R.id.saDocumentVerifyRotateLeft) {
                try {
                    debuggable = this.config.isDebuggable();
                    ProgressIndicator.setLayoutEnabled(debuggable, this.contentLayout, false);
                    currentBitmap = BitmapProcessor.rotate(this.config.isDebuggable(), currentBitmap, -90.0F);
                    showBitmap();
                } catch (Exception e) {
                    debuggable = this.config.isDebuggable();
                    DebugLogger.logError(debuggable, e);
                }
            } else if (res == R.id.saDocumentVerifyRotateRight) {
                try {
                    debuggable = this.config.isDebuggable();
                    ProgressIndicator.setLayoutEnabled(debuggable, this.contentLayout, false);
                    currentBitmap = BitmapProcessor.rotate(this.config.isDebuggable(), currentBitmap, 90.0F);
                    showBitmap();
                } catch (Exception e) {
                    debuggable = this.config.isDebuggable();
                    DebugLogger.logError(debuggable, e);
                }
            } else if (res == R.id.saDocumentVerifyDone) {
                // The save runs off the main thread. SaveDocumentTask disables the layout in
                // onPreExecute, so another tap cannot start a second save while one is running.
                try {
                    (new SaveDocumentTask()).execute();
                } catch (Exception e) {
                    debuggable = this.config.isDebuggable();
                    DebugLogger.logError(debuggable, e);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getApplicationContext();
        this.config = SAConfig.createConfig(context);
        this.uiConfig = SAUIConfig.createUIConfig(context);
        StatusBarColorHelper.setStatusBarColor(this.config.isDebuggable(), getWindow(), this.uiConfig.getStatusBarColor());
        ActivityThemer.apply(this.config.isDebuggable(), this);
        NavigationBarColorHelper.setNavigationBarColor(this.config.isDebuggable(), getWindow(), this.uiConfig.getNavigationBarColor());
        setContentView(R.layout.sa_document_verify);
        KeepScreenOnApplier.apply(this.config.isDebuggable(), getWindow(), this.uiConfig.isKeepScreenOn());
        // This does not return after finishWithResult(2). The rest of onCreate still runs on the
        // finishing activity, and params is still read below.
        if (!this.config.isLibraryLoaded()) {
            boolean debuggable = this.config.isDebuggable();
            DebugLogger.log(debuggable, "Library Not Loaded");
            finishWithResult(2);
        }
        boolean emptyParams = false;
        try {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                this.params = (SACaptureDocumentParams) extras.getParcelable("SACaptureDocumentParams");
                if (this.params != null) {
                    boolean debuggable = this.config.isDebuggable();
                    DebugLogger.log(debuggable, this.params.toString());
                }
                this.classificationItem = (SADefineClassification.SAClassificationItem) extras.getSerializable("SAProcessedClassificationItem");
                if (this.classificationItem != null) {
                    boolean debuggable = this.config.isDebuggable();
                    DebugLogger.log(debuggable, "Classification Item: " + this.classificationItem.name());
                }
            }
        } catch (Exception e) {
            boolean debuggable = this.config.isDebuggable();
            DebugLogger.logError(debuggable, e);
        }
        // Both the params and the classification item are required. A missing item fails the
        // screen just as missing params do.
        if (this.params == null || this.classificationItem == null) {
            boolean debuggable = this.config.isDebuggable();
            DebugLogger.log(debuggable, "Empty Params");
            emptyParams = true;
        }
        // Result code 2 is used both here and for the library-not-loaded case. The error dialog is
        // created before the activity finishes.
        if (emptyParams) {
            // The dialog content padding is twice the tab bar dimension. For example, a 56dp tab
            // bar gives 112dp of padding.
            int alertContentPadding = Math.round(2.0F * getResources().getDimension(R.dimen.sa_tab_bar_size));
            String errorMessage = getLocalizedString(R.string.sa_general_error);
            ErrorDialogHelper.showError(this.config.isDebuggable(), this.uiConfig, context, errorMessage, alertContentPadding, true, this);
            finishWithResult(2);
        } else {
            try {
                this.contentLayout = (LinearLayout) findViewById(R.id.saDocumentVerifyLayout);
                LinearLayout actionBarContainer = (LinearLayout) findViewById(R.id.saDocumentVerifyActionBar);
                actionBarContainer.setBackgroundColor(this.uiConfig.getActionBarColor());
                TextView actionBarTitle = (TextView) findViewById(R.id.saDocumentVerifyActionBarTitle);
                try {
                    actionBarTitle.setTypeface(this.uiConfig.getBoldFont());
                } catch (Exception e) {
                    boolean debuggable = this.config.isDebuggable();
                    DebugLogger.logError(debuggable, e);
                }
                actionBarTitle.setTextSize(2, this.uiConfig.getActionBarTitleFontSize());
                actionBarTitle.setText(this.params.getVerifyNavBarTitle());
                actionBarTitle.setTextColor(this.uiConfig.getActionBarTextColor());
                RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.saDocumentVerifyMainLayout);
                mainLayout.setBackgroundColor(this.uiConfig.getLayoutColor());
                LinearLayout tabBarContainer = (LinearLayout) findViewById(R.id.saDocumentVerifyTabBar);
                tabBarContainer.setBackgroundColor(this.uiConfig.getTabBarColor());
                ImageButton backButton = (ImageButton) findViewById(R.id.saDocumentVerifyBack);
                ButtonStyler.style(this.config.isDebuggable(), this.uiConfig, backButton);
                ActivityClickListener listener = new ActivityClickListener(this);
                backButton.setOnClickListener(listener);
                ImageButton rotateLeftButton = (ImageButton) findViewById(R.id.saDocumentVerifyRotateLeft);
                ButtonStyler.style(this.config.isDebuggable(), this.uiConfig, rotateLeftButton);
                listener = new ActivityClickListener(this);
                rotateLeftButton.setOnClickListener(listener);
                ImageButton rotateRightButton = (ImageButton) findViewById(R.id.saDocumentVerifyRotateRight);
                ButtonStyler.style(this.config.isDebuggable(), this.uiConfig, rotateRightButton);
                listener = new ActivityClickListener(this);
                rotateRightButton.setOnClickListener(listener);
                this.doneButton = (ImageButton) findViewById(R.id.saDocumentVerifyDone);
                ButtonStyler.style(this.config.isDebuggable(), this.uiConfig, this.doneButton);
                listener = new ActivityClickListener(this);
                this.doneButton.setOnClickListener(listener);
            } catch (Exception e) {
                boolean debuggable = this.config.isDebuggable();
                DebugLogger.logError(debuggable, e);
            }
            // The bitmap is resized and shown before the background task starts. The user sees the
            // unenhanced image while enhancement runs, and this drawable is also the fallback if
            // enhancement returns null.
            try {
                this.photoView = (PhotoView) findViewById(R.id.saDocumentVerifyPhotoView);
                resizeBitmap();
                this.photoView.setImageBitmap(currentBitmap);
                this.photoView.setMaximumScale(4.0F);
            } catch (Exception e) {
                boolean debuggable = this.config.isDebuggable();
                DebugLogger.logError(debuggable, e);
            }
            try {
                // The storage check runs up front. Its result only chooses which error message to
                // show if saving later fails.
                this.lowStorage = StorageChecker.hasLowInternalStorage(this.config.isDebuggable());
                boolean debuggable = this.config.isDebuggable();
                DebugLogger.log(debuggable, "Has Low Internal Storage: " + this.lowStorage);
            } catch (Exception e) {
                boolean debuggable = this.config.isDebuggable();
                DebugLogger.logError(debuggable, e);
            }
            // Image enhancement must start after photoView is assigned, because onProcessed reads
            // its drawable.
            try {
                (new ImageProcessTask()).execute();
            } catch (Exception e) {
                boolean debuggable = this.config.isDebuggable();
                DebugLogger.logError(debuggable, e);
            }
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        boolean debuggable = this.config.isDebuggable();
        DebugLogger.log(debuggable, "SAVerifyDocument onTrimMemory");
        debuggable = this.config.isDebuggable();
        DebugLogger.log(debuggable, "Memory Trim Level: " + level);
    }

    class SaveDocumentTask extends AsyncTask<Void, Void, Void> {
        protected Void saveDocument(Void... params) {
            int quality = 100;
            try {
                // documentPath is cleared first, so a failed second save cannot report the path
                // from an earlier successful save.
                SAVerifyDocument.this.documentPath = null;
                if (SAVerifyDocument.currentBitmap != null) {
                    String documentFileName = SAVerifyDocument.this.params.getDocumentFileName();
                    if (!TextUtils.isEmpty(documentFileName)) {
                        boolean debuggable = SAVerifyDocument.this.config.isDebuggable();
                        DebugLogger.log(debuggable, "File Name: " + documentFileName);
                        File outputFile = new File(documentFileName);
                        // An existing file is deleted before the write. If the write then fails,
                        // the old file is gone and the later exists() check leaves documentPath
                        // null, so the save-error dialog is shown.
                        if (outputFile.exists()) {
                            boolean deleted = outputFile.delete();
                            boolean debuggable2 = SAVerifyDocument.this.config.isDebuggable();
                            DebugLogger.log(debuggable2, "File Deleted: " + deleted);
                        }
                        Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
                        // The document defaults to JPEG at quality 25. A caller value is used only
                        // if it lies in 1..100, so 0, negatives and values above 100 keep the
                        // default, and 150 gives 25.
                        int compressionQuality = 25;
                        if (SAVerifyDocument.this.params.getCompressionQuality() > 0 &&
                                SAVerifyDocument.this.params.getCompressionQuality() <= 100)
                            compressionQuality = SAVerifyDocument.this.params.getCompressionQuality();
                        // PNG is lossless, so quality is fixed at 100. Any configured compression
                        // quality is ignored when the PNG format is chosen.
                        if (SAVerifyDocument.this.params.getImageFormat() == SADefineImage.SAImageFormat.PNG) {
                            compressFormat = Bitmap.CompressFormat.PNG;
                            compressionQuality = 100;
                        }
                        writeBitmap(outputFile, SAVerifyDocument.currentBitmap, compressFormat, compressionQuality);
                        // documentPath is set only when the file exists after writing. This is
                        // what onSaveFinished uses to choose between returning a result and
                        // showing an error.
                        if (outputFile.exists())
                            SAVerifyDocument.this.documentPath = outputFile.getAbsolutePath();
                    }
                }
            } catch (Exception e) {
                boolean debuggable = SAVerifyDocument.this.config.isDebuggable();
                DebugLogger.logError(debuggable, e);
            }
            try {
                // The face image is written only for these front-side and passport
                // classifications, and only when a scanned face bitmap exists; any other
                // classification leaves any existing face file untouched.
                if (SACaptureDocument.lastScannedBitmap != null && (SAVerifyDocument.this.classificationItem == SADefineClassification.SAClassificationItem.NewIdentityCardFront || SAVerifyDocument.this.classificationItem == SADefineClassification.SAClassificationItem.NewDrivingLicenseFront || SAVerifyDocument.this.classificationItem == SADefineClassification.SAClassificationItem.OldIdentityCardFront || SAVerifyDocument.this.classificationItem == SADefineClassification.SAClassificationItem.OldDrivingLicenseFront || SAVerifyDocument.this.classificationItem == SADefineClassification.SAClassificationItem.Passport || SAVerifyDocument.this.classificationItem == SADefineClassification.SAClassificationItem.NewResidencePermitFront || SAVerifyDocument.this.classificationItem == SADefineClassification.SAClassificationItem.OldResidencePermitFront || SAVerifyDocument.this.classificationItem == SADefineClassification.SAClassificationItem.TemporaryProtection)) {
                    String faceFileName = SAVerifyDocument.this.params.getFaceFileName();
                    if (faceFileName != null && faceFileName.length() > 0) {
                        boolean debuggable = SAVerifyDocument.this.config.isDebuggable();
                        DebugLogger.log(debuggable, "Face File Name: " + faceFileName);
                        File faceFile = new File(faceFileName);
                        if (faceFile.exists()) {
                            boolean deleted = faceFile.delete();
                            boolean debuggable2 = SAVerifyDocument.this.config.isDebuggable();
                            DebugLogger.log(debuggable2, "Face File Deleted: " + deleted);
                        }
                        Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
                        // The face image defaults to JPEG at quality 50. As with the document,
                        // only caller values in 1..100 replace the default.
                        int compressionQuality = 50;
                        if (SAVerifyDocument.this.params.getFaceCompressionQuality() > 0 &&
                                SAVerifyDocument.this.params.getFaceCompressionQuality() <= 100)
                            compressionQuality = SAVerifyDocument.this.params.getFaceCompressionQuality();
                        if (SAVerifyDocument.this.params.getImageFormat() == SADefineImage.SAImageFormat.PNG) {
                            compressFormat = Bitmap.CompressFormat.PNG;
                            // For PNG output the face file uses the local value of 100, overriding
                            // the face JPEG quality, the same way the document branch does.
                            compressionQuality = quality;
                        }
                        writeBitmap(faceFile, SACaptureDocument.lastScannedBitmap, compressFormat, compressionQuality);
                    }
                }
            } catch (Exception e) {
                boolean debuggable = SAVerifyDocument.this.config.isDebuggable();
                DebugLogger.logError(debuggable, e);
            }
            return null;
        }

        protected void onSaveFinished(Void result) {
            if (!TextUtils.isEmpty(SAVerifyDocument.this.documentPath)) {
                boolean flag1 = SAVerifyDocument.this.config.isDebuggable();
                DebugLogger.log(flag1, "Document Path: " + SAVerifyDocument.this.documentPath);
            }
            try {
                boolean flag1 = SAVerifyDocument.this.config.isDebuggable();
                ProgressIndicator.setLayoutEnabled(flag1, SAVerifyDocument.this.contentLayout, true);
            } catch (Exception e) {
                boolean flag1 = SAVerifyDocument.this.config.isDebuggable();
                DebugLogger.logError(flag1, e);
            }
            boolean hasDocumentPath = !TextUtils.isEmpty(SAVerifyDocument.this.documentPath);
            try {
                // On success, the result carries the saved path together with the classification
                // item, and the activity finishes with result code -1. On failure, the activity
                // stays open behind a non-cancelable-looking OK dialog so the user can retry.
                if (hasDocumentPath) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("SACaptureDocumentResult",
                            new SACaptureDocumentResult(SAVerifyDocument.this.documentPath, SAVerifyDocument.this.classificationItem));
                    Intent finishIntent = new Intent();
                    finishIntent.putExtras(bundle);
                    SAVerifyDocument.this.setResult(-1, finishIntent);
                    SAVerifyDocument.this.finish();
                } else {
                    String header;
                    String message;
                    if (SAVerifyDocument.this.lowStorage) {
                        header = SAVerifyDocument.this.getLocalizedString(R.string.sa_save_document_error);
                        message = SAVerifyDocument.this.getLocalizedString(R.string.sa_save_document_internal_memory_error_message);
                    } else {
                        header = SAVerifyDocument.this.getLocalizedString(R.string.sa_save_document_error);
                        message = SAVerifyDocument.this.getLocalizedString(R.string.sa_save_document_error_message);
                    }
                    boolean debuggable = SAVerifyDocument.this.config.isDebuggable();
                    DebugLogger.log(debuggable, "Header: " + header);
                    debuggable = SAVerifyDocument.this.config.isDebuggable();
                    DebugLogger.log(debuggable, "Message: " + message);
                    Context context = SAVerifyDocument.this.getApplicationContext();
                    String positiveTitle = SAVerifyDocument.this.getLocalizedString(R.string.sa_ok);
                    AlertDialog alertDialog = DialogFactory.createAlertDialog(SAVerifyDocument.this.config.isDebuggable(),
                            SAVerifyDocument.this.uiConfig, context, header, message, false, positiveTitle, null, null,
                            true, SAVerifyDocument.this, 1,
                            (dialogResultIndex, dialogButton) -> onDialogClicked(dialogResultIndex, dialogButton));
                    if (alertDialog != null)
                        alertDialog.show();
                }
            } catch (Exception e) {
                boolean flag = SAVerifyDocument.this.config.isDebuggable();
                DebugLogger.logError(flag, e);
            }
        }

        private void onDialogClicked(int dialogResultIndex, DialogButton dialogButton) {
            boolean debuggable = SAVerifyDocument.this.config.isDebuggable();
            DebugLogger.log(debuggable, "Alert Dialog Clicked");
        }

        /**
         * The stream is closed in finally even when compress throws. Errors are only logged, so
         * callers check the file afterwards instead of relying on an exception.
         */
        private void writeBitmap(File file, Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
            FileOutputStream fos = null;
            boolean written = false;
            try {
                fos = new FileOutputStream(file);
                written = bitmap.compress(format, quality, fos);
            } catch (Exception e) {
                boolean debuggable = SAVerifyDocument.this.config.isDebuggable();
                DebugLogger.logError(debuggable, e);
            } finally {
                if (fos != null)
                    try {
                        fos.close();
                    } catch (Exception e) {
                        written = false;
                        boolean debuggable = SAVerifyDocument.this.config.isDebuggable();
                        DebugLogger.logError(debuggable, e);
                    }
                if (!written && file.exists())
                    file.delete();
            }
        }

        /**
         * The layout is disabled for the whole save, and it is re-enabled in onSaveFinished
         * whatever the outcome.
         */
        protected void onPreExecute() {
            try {
                boolean debuggable = SAVerifyDocument.this.config.isDebuggable();
                ProgressIndicator.setLayoutEnabled(debuggable, SAVerifyDocument.this.contentLayout, false);
            } catch (Exception e) {
                boolean debuggable = SAVerifyDocument.this.config.isDebuggable();
                DebugLogger.logError(debuggable, e);
            }
        }

        /**
         * This runs on a worker thread and must not touch views. All UI changes happen in
         * onPostExecute.
         */
        protected Void doInBackground(Void... params) {
            return saveDocument(params);
        }

        protected void onPostExecute(Void result) {
            onSaveFinished(result);
        }
    }

    class ImageProcessTask extends AsyncTask<Void, Void, Void> {
        private void showTip(ImageButton view, String message) {
            try {
                long duration = 800L;
                Context context = SAVerifyDocument.this.getApplicationContext();
                SATipConfig tipConfig = SATipConfig.createTipConfig(context);
                // Tips are shown only when enabled and given a positive duration. The configured
                // duration is in seconds and is converted to milliseconds, so 3 becomes 3000.
                if (tipConfig.isEnabled() && tipConfig.getDuration() > 0) {
                    // The tip state is set before the tip is built. It is shared static state in
                    // TipManager.
                    TipManager.tipState = 1;
                    int tipId = 1;
                    TipManager.TipBuilder builder = new TipManager.TipBuilder(tipId);
                    builder.setAnchor(view, TipManager.TipPosition.TOP);
                    builder.setActivateDelay(duration);
                    builder.setShowDelay(300L);
                    builder.setText(message);
                    builder.setWithArrow(true);
                    builder.setWithOverlay(true);
                    builder.setAnimation(TipManager.TipAnimation.DEFAULT);
                    int tipDuration = tipConfig.getDuration();
                    int delay = tipDuration * 1000;
                    TipManager.TipActionConfig actionConfig;
                    // When dismiss-on-click is off, neither inside nor outside clicks close the
                    // tip, and it closes only after its timed delay.
                    if (tipConfig.isShouldDismissOnClick()) {
                        actionConfig = (new TipManager.TipActionConfig().setInsideClick(true, false)).setOutsideClick(true, false);
                    } else {
                        actionConfig = (new TipManager.TipActionConfig().setInsideClick(false, false)).setOutsideClick(false, false);
                    }
                    builder.setClosePolicy(actionConfig, delay);
                    TipManager.TipInfo info = builder.build();
                    TipManager tipManager = TipManager.create(SAVerifyDocument.this, info);
                    tipManager.show();
                }
            } catch (Exception e) {
                boolean debuggable = SAVerifyDocument.this.config.isDebuggable();
                DebugLogger.logError(debuggable, e);
            }
        }

        protected Void processImage(Void... params) {
            try {
                // Enhancement and grayscale run only when OpenCV loaded. Without it, the resized
                // bitmap is kept as is.
                if (SAVerifyDocument.openCvLoaded) {
                    if (SAVerifyDocument.this.params.getImageEnhancing() == SADefineImage.SAImageEnhancing.AutoColor) {
                        SAVerifyDocument.currentBitmap = BitmapProcessor.enhanceAutoColor(SAVerifyDocument.this.config.isDebuggable(),
                                SAVerifyDocument.currentBitmap, 1.0D, false);
                    } else if (SAVerifyDocument.this.params.getImageEnhancing() == SADefineImage.SAImageEnhancing.WhiteBoard) {
                        SAVerifyDocument.currentBitmap = BitmapProcessor.enhanceWhiteBoard(SAVerifyDocument.this.config.isDebuggable(),
                                SAVerifyDocument.currentBitmap, false);
                    }
                    // The grayscale step runs after enhancement, so it works on the enhanced
                    // result whenever both are configured.
                    if (SAVerifyDocument.this.params.getImageFilter() == SADefineImage.SAImageFilter.Grayscale)
                        SAVerifyDocument.currentBitmap = BitmapProcessor.toGrayscale(SAVerifyDocument.this.config.isDebuggable(), SAVerifyDocument.currentBitmap);
                }
            } catch (Exception e) {
                boolean debuggable = SAVerifyDocument.this.config.isDebuggable();
                DebugLogger.logError(debuggable, e);
            }
            return null;
        }

        protected void onProcessed(Void result) {
            try {
                boolean debuggable = SAVerifyDocument.this.config.isDebuggable();
                ProgressIndicator.setLayoutEnabled(debuggable, SAVerifyDocument.this.contentLayout, true);
            } catch (Exception e) {
                boolean debuggable = SAVerifyDocument.this.config.isDebuggable();
                DebugLogger.logError(debuggable, e);
            }
            try {
                // If enhancement produced null, the bitmap already shown in photoView becomes the
                // current bitmap again. This keeps rotation and saving working on a non-null
                // image.
                if (SAVerifyDocument.currentBitmap == null) {
                    BitmapDrawable drawable = (BitmapDrawable) SAVerifyDocument.this.photoView.getDrawable();
                    if (drawable != null)
                        SAVerifyDocument.currentBitmap = drawable.getBitmap();
                }
            } catch (Exception e) {
                boolean debuggable = SAVerifyDocument.this.config.isDebuggable();
                DebugLogger.logError(debuggable, e);
            }
            if (SAVerifyDocument.currentBitmap != null)
                try {
                    SAVerifyDocument.this.showBitmap();
                    ImageButton view;
                    String message;
                    // Any specific query item other than Default or AllFront shows the back-side
                    // warning; those two show the front-side warning. Both tips are anchored to
                    // the done button.
                    if (SAVerifyDocument.this.params.getClassifyDocument().getQueryItem() != SADefineClassification.SAClassificationItem.Default &&
                            SAVerifyDocument.this.params.getClassifyDocument().getQueryItem() != SADefineClassification.SAClassificationItem.AllFront) {
                        view = SAVerifyDocument.this.doneButton;
                        message = SAVerifyDocument.this.getLocalizedString(R.string.sa_verify_id_card_warning_for_back);
                    } else {
                        view = SAVerifyDocument.this.doneButton;
                        message = SAVerifyDocument.this.getLocalizedString(R.string.sa_verify_id_card_warning_for_front);
                    }
                    showTip(view, message);
                } catch (Exception e) {
                    boolean debuggable = SAVerifyDocument.this.config.isDebuggable();
                    DebugLogger.logError(debuggable, e);
                }
        }

        /**
         * The controls stay disabled until enhancement finishes, so rotation cannot change the
         * bitmap while the background task is replacing it.
         */
        protected void onPreExecute() {
            try {
                boolean debuggable = SAVerifyDocument.this.config.isDebuggable();
                ProgressIndicator.setLayoutEnabled(debuggable, SAVerifyDocument.this.contentLayout, false);
            } catch (Exception e) {
                boolean debuggable = SAVerifyDocument.this.config.isDebuggable();
                DebugLogger.logError(debuggable, e);
            }
        }

        /**
         * This runs on a worker thread. The shared static bitmap is reassigned here while the UI
         * is disabled.
         */
        protected Void doInBackground(Void... params) {
            return processImage(params);
        }

        protected void onPostExecute(Void result) {
            onProcessed(result);
        }
    }
}
