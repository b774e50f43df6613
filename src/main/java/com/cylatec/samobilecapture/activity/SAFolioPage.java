package com.cylatec.samobilecapture.activity;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.cylatec.samobilecapture.R;
import com.cylatec.samobilecapture.config.SAConfig;
import com.cylatec.samobilecapture.config.SAUIConfig;
import com.cylatec.samobilecapture.define.SADefineClassification.SAClassificationItem;
import com.cylatec.samobilecapture.define.SADefineDocument.SADocumentType;
import com.cylatec.samobilecapture.define.SADefineIdentity.SAIdentityType;
import com.cylatec.samobilecapture.define.SADefineImage.SAImageFormat;
import com.cylatec.samobilecapture.helper.DebugLogger;
import com.cylatec.samobilecapture.helper.SABitmapLoader;
import com.cylatec.samobilecapture.helper.SACreateFolio;
import com.cylatec.samobilecapture.helper.SAFileManager;
import com.cylatec.samobilecapture.helper.SAMemory;
import com.cylatec.samobilecapture.model.SAClassifyDocument;
import com.cylatec.samobilecapture.utility.SAActivityStarter;
import com.cylatec.samobilecapture.utility.SACaptureDocumentParams;
import com.cylatec.samobilecapture.utility.SACaptureDocumentResult;
import com.cylatec.samobilecapture.utility.SAFolioPageParams;
import com.cylatec.samobilecapture.utility.SAFolioPageResult;
import com.cylatec.samobilecapture.utility.SAIdentityData;
import com.cylatec.samobilecapture.utility.SAResult;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Activity that captures the front and back of an identity document, shows both pages and saves
 * them side by side as one folio JPEG. Passport and temporary-protection documents use only the
 * front page. Every fallible step is wrapped in its own try/catch and logged, so one failing view
 * or file step doesn't stop the rest of the flow.
 */
public class SAFolioPage extends BaseActivity2 implements ActivityClickListener.OnClickListener {
    /**
     * Static, so it outlives this instance and carries the fields read from the front capture into
     * the back-capture result. Each path that removes the documents or gives up sets it back to
     * null.
     */
    private static SAIdentityData identityData;
    /**
     * Request code for the front capture. captureFrontDocument and onActivityResult use the
     * literal 101 directly, so change those together with this field.
     */
    private final int frontRequestCode;
    /**
     * Request code for the back capture. captureBackDocument and onActivityResult use the literal
     * 102 directly, so change those together with this field.
     */
    private final int backRequestCode;
    private SAConfig config;
    private SAUIConfig uiConfig;
    private SAFolioPageParams folioPageParams;
    private LinearLayout rootLayout;
    private ImageView frontImageView;
    private LinearLayout frontLabelLayout;
    private TextView frontLabelTextView;
    private ImageView backImageView;
    private LinearLayout backLabelLayout;
    private TextView backLabelTextView;
    private String frontDocumentPath;
    private String backDocumentPath;
    private String folioDocumentPath;
    private String faceFilePath;
    private Bitmap frontBitmap;
    private Bitmap backBitmap;
    private SAClassificationItem backClassificationItem;
    private String backCaptureDescription;
    private String folioResultPath;
    /**
     * Becomes true once any capture returns a usable result. Back navigation only offers to save
     * or remove when it is set, and the remove handlers return result code 1 instead of 0 while it
     * is still false.
     */
    private boolean documentChanged;
    // Only the front page is used (passport and temporary protection documents)
    private boolean singlePageMode;

    /**
     * Loads both saved page images off the main thread when the folder already holds a front and
     * back from an earlier session.
     */
    class DocumentLoaderTask extends AsyncTask<Void, Void, Void> {
        private DocumentLoaderTask() {
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Decoding happens here on the worker thread, but the bitmaps are only shown in
                // onPostExecute, which runs on the main thread.
                SAFolioPage.this.frontBitmap = SABitmapLoader.loadBitmapFromDocumentPath(SAFolioPage.this.getApplicationContext(), SAFolioPage.this.frontDocumentPath);
                SAFolioPage.this.backBitmap = SABitmapLoader.loadBitmapFromDocumentPath(SAFolioPage.this.getApplicationContext(), SAFolioPage.this.backDocumentPath);
            } catch (Exception ex) {
                // A failure on either page leaves that bitmap null, and onPostExecute then shows
                // nothing.
                DebugLogger.logException(SAFolioPage.this.config.isDebuggable(), ex);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            try {
                // Passing true here ends the busy state that onPreExecute started with false. It
                // must run first so the indicator clears even when the images can't be shown.
                ProgressIndicator.setVisible(SAFolioPage.this.config.isDebuggable(), SAFolioPage.this.rootLayout, true);
            } catch (Exception ex) {
                DebugLogger.logException(SAFolioPage.this.config.isDebuggable(), ex);
            }
            // Both pages are needed. If only one loads, neither is shown and the placeholders
            // stay, so the screen never shows half a pair.
            if (SAFolioPage.this.frontBitmap != null && SAFolioPage.this.backBitmap != null) {
                try {
                    // Center-crop is only used when the name bar is visible, keeping the image and
                    // its label overlay consistent.
                    if (SAFolioPage.this.folioPageParams.isShowDocumentName()) {
                        SAFolioPage.this.frontImageView.setScaleType(ScaleType.CENTER_CROP);
                        SAFolioPage.this.backImageView.setScaleType(ScaleType.CENTER_CROP);
                    }
                    SAFolioPage.this.frontImageView.setImageBitmap(SAFolioPage.this.frontBitmap);
                    SAFolioPage.this.backImageView.setImageBitmap(SAFolioPage.this.backBitmap);
                } catch (Exception ex) {
                    DebugLogger.logException(SAFolioPage.this.config.isDebuggable(), ex);
                }
                try {
                    if (SAFolioPage.this.folioPageParams.isShowDocumentName()) {
                        // The labels come from the front and back labels that onActivityResult
                        // stored earlier. They fall back to the bare suffix strings when nothing
                        // was stored.
                        SharedPreferences prefs = SAFolioPage.this.getSharedPreferences("SASettings", 0);
                        String frontLabelText = prefs.getString("sa_front_label", SAFolioPage.this.localize(R.string.sa_front_document_label_suffix));
                        SAFolioPage.this.frontLabelTextView.setText(frontLabelText);
                        SAFolioPage.this.frontLabelLayout.setVisibility(0);
                        String backLabelText = prefs.getString("sa_back_label", SAFolioPage.this.localize(R.string.sa_back_document_label_suffix));
                        SAFolioPage.this.backLabelTextView.setText(backLabelText);
                        SAFolioPage.this.backLabelLayout.setVisibility(0);
                    }
                } catch (Exception ex) {
                    DebugLogger.logException(SAFolioPage.this.config.isDebuggable(), ex);
                }
            }
        }

        @Override
        protected void onPreExecute() {
            try {
                ProgressIndicator.setVisible(SAFolioPage.this.config.isDebuggable(), SAFolioPage.this.rootLayout, false);
            } catch (Exception ex) {
                DebugLogger.logException(SAFolioPage.this.config.isDebuggable(), ex);
            }
        }
    }

    /**
     * Joins the front and back bitmaps into one folio image, writes it as JPEG, then either
     * returns all three paths or shows a save error.
     */
    class FolioSaveTask extends AsyncTask<Void, Void, Void> {
        private AlertDialog savingDialog = null;

        private FolioSaveTask() {
        }

        /**
         * Runs when the save-error dialog is closed. It drops the identity data and the whole
         * working folder, then finishes with result code 2, the same code used for general errors.
         */
        private void onSaveErrorDialogResult(int requestCode, DialogButton dialogButton) {
            SAFolioPage.identityData = null;
            SAFileManager.removeFile(SAFolioPage.this.getApplicationContext(), SAFolioPage.this.getFolderName());
            SAFolioPage.this.finishWithResult(2);
        }

        /**
         * Writes the bitmap to the file and always closes the stream. Errors are only logged and a
         * failed write removes the file, so callers must check whether the file exists to detect
         * failure.
         */
        private void saveBitmap(File fileFolio, Bitmap bmpFolio, CompressFormat format, int compressionQuality) {
            FileOutputStream fos = null;
            boolean saved = false;
            try {
                fos = new FileOutputStream(fileFolio);
                saved = bmpFolio.compress(format, compressionQuality, fos);
            } catch (Exception ex) {
                DebugLogger.logException(SAFolioPage.this.config.isDebuggable(), ex);
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (Exception ex) {
                        saved = false;
                        DebugLogger.logException(SAFolioPage.this.config.isDebuggable(), ex);
                    }
                }
                if (!saved && fileFolio.exists()) {
                    boolean blnResult = fileFolio.delete();
                    DebugLogger.log(SAFolioPage.this.config.isDebuggable(), "File Deleted: " + blnResult);
                }
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Both pages go into one bitmap. Any null result skips the write, which leaves
                // folioResultPath unset and sends onPostExecute to the error dialog.
                Bitmap bmpFolio = SACreateFolio.createFolio(SAFolioPage.this.getApplicationContext(), SAFolioPage.this.frontBitmap, SAFolioPage.this.backBitmap, 2400, 24, false);
                if (bmpFolio != null) {
                    if (!TextUtils.isEmpty(SAFolioPage.this.folioDocumentPath)) {
                        DebugLogger.log(SAFolioPage.this.config.isDebuggable(), "File Name: " + SAFolioPage.this.folioDocumentPath);
                        File fileFolio = new File(SAFolioPage.this.folioDocumentPath);
                        // A folio from an earlier run is deleted before writing, so the later
                        // exists() check can't pass on a stale file.
                        if (fileFolio.exists()) {
                            boolean blnResult = fileFolio.delete();
                            DebugLogger.log(SAFolioPage.this.config.isDebuggable(), "File Deleted: " + blnResult);
                        }
                        // Quality is taken from the params only when it lies in 1..100; anything
                        // else, including 0 or a negative value, falls back to 25. For example, 80
                        // is used as is, while 0 or 150 becomes 25.
                        saveBitmap(fileFolio, bmpFolio, CompressFormat.JPEG, SAFolioPage.this.folioPageParams.getCompressionQuality() > 0 && SAFolioPage.this.folioPageParams.getCompressionQuality() <= 100 ? SAFolioPage.this.folioPageParams.getCompressionQuality() : 25);
                        // folioResultPath is set only if the file really exists after writing.
                        // That is the only success signal onPostExecute reads.
                        if (fileFolio.exists()) {
                            SAFolioPage.this.folioResultPath = fileFolio.getAbsolutePath();
                        }
                    }
                    try {
                        if (!bmpFolio.isRecycled()) {
                            // The folio bitmap is only needed for the write and is freed right
                            // away; the front and back bitmaps are kept for display.
                            bmpFolio.recycle();
                        }
                    } catch (Exception ex) {
                        DebugLogger.logException(SAFolioPage.this.config.isDebuggable(), ex);
                    }
                }
            } catch (Exception ex) {
                DebugLogger.logException(SAFolioPage.this.config.isDebuggable(), ex);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (!TextUtils.isEmpty(SAFolioPage.this.folioResultPath)) {
                DebugLogger.log(SAFolioPage.this.config.isDebuggable(), "Document Path: " + SAFolioPage.this.folioResultPath);
            }
            try {
                // Clears the busy state set in onPreExecute and dismisses the saving dialog before
                // a result is returned or an error shown.
                ProgressIndicator.setVisible(SAFolioPage.this.config.isDebuggable(), SAFolioPage.this.rootLayout, true);
                AlertDialog dialog = this.savingDialog;
                if (dialog != null && dialog.isShowing()) {
                    this.savingDialog.dismiss();
                }
            } catch (Exception ex) {
                DebugLogger.logException(SAFolioPage.this.config.isDebuggable(), ex);
            }
            if (!TextUtils.isEmpty(SAFolioPage.this.folioResultPath)) {
                try {
                    // For a passport the caller gets the front path in all three result fields, in
                    // place of the joined folio.
                    if (SAFolioPage.identityData != null && SAFolioPage.identityData.getIdentityType() == SAIdentityType.Passport) {
                        SAFolioPage.this.backDocumentPath = SAFolioPage.this.frontDocumentPath;
                        SAFolioPage.this.folioResultPath = SAFolioPage.this.frontDocumentPath;
                    }
                } catch (Exception ex) {
                    DebugLogger.logException(SAFolioPage.this.config.isDebuggable(), ex);
                }
                try {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("SAFolioPageResult", new SAFolioPageResult(SAFolioPage.identityData, SAFolioPage.this.frontDocumentPath, SAFolioPage.this.backDocumentPath, SAFolioPage.this.folioResultPath));
                    Intent returnIntent = new Intent();
                    returnIntent.putExtras(bundle);
                    // -1 is RESULT_OK. finish() follows at once, so the caller gets the result
                    // right after the save.
                    SAFolioPage.this.setResult(-1, returnIntent);
                    SAFolioPage.this.finish();
                } catch (Exception ex) {
                    DebugLogger.logException(SAFolioPage.this.config.isDebuggable(), ex);
                }
            } else {
                try {
                    // The error dialog has only an OK button. Its callback removes the working
                    // folder and finishes with code 2.
                    AlertDialog dialog = DialogHelper.createDialog(SAFolioPage.this.config.isDebuggable(), SAFolioPage.this.uiConfig, SAFolioPage.this.getApplicationContext(), SAFolioPage.this.localize(R.string.sa_save_document_error), SAFolioPage.this.localize(R.string.sa_save_document_error_message), false, SAFolioPage.this.localize(R.string.sa_ok), null, null, false, SAFolioPage.this, 1, (requestCode, dialogButton) -> onSaveErrorDialogResult(requestCode, dialogButton));
                    if (dialog != null) {
                        dialog.show();
                    }
                } catch (Exception ex) {
                    DebugLogger.logException(SAFolioPage.this.config.isDebuggable(), ex);
                }
            }
        }

        @Override
        protected void onPreExecute() {
            try {
                ProgressIndicator.setVisible(SAFolioPage.this.config.isDebuggable(), SAFolioPage.this.rootLayout, false);
                // The dialog is kept in savingDialog so onPostExecute can dismiss it. If creation
                // fails it stays null and no dismissal is tried.
                AlertDialog dialog = LoadingDialogFactory.create(SAFolioPage.this.config.isDebuggable(), SAFolioPage.this.uiConfig, SAFolioPage.this.getApplicationContext(), SAFolioPage.this.localize(R.string.sa_saving), SAFolioPage.this.localize(R.string.sa_please_wait), SAFolioPage.this);
                this.savingDialog = dialog;
                if (dialog != null) {
                    dialog.show();
                }
            } catch (Exception ex) {
                DebugLogger.logException(SAFolioPage.this.config.isDebuggable(), ex);
            }
        }
    }

    /**
     * Request codes are fixed here; every other field starts empty and is filled in onCreate or by
     * capture results.
     */
    public SAFolioPage() {
        this.frontRequestCode = 101;
        this.backRequestCode = 102;
        this.config = null;
        this.uiConfig = null;
        this.folioPageParams = null;
        this.rootLayout = null;
        this.frontImageView = null;
        this.frontLabelLayout = null;
        this.frontLabelTextView = null;
        this.backImageView = null;
        this.backLabelLayout = null;
        this.backLabelTextView = null;
        this.frontDocumentPath = null;
        this.backDocumentPath = null;
        this.folioDocumentPath = null;
        this.faceFilePath = null;
        this.frontBitmap = null;
        this.backBitmap = null;
        this.backClassificationItem = null;
        this.backCaptureDescription = null;
        this.folioResultPath = null;
        this.documentChanged = false;
        this.singlePageMode = false;
    }

    /**
     * Returns the fallback when the title is null or empty.
     */
    private String titleOrDefault(String title, String defaultTitle) {
        if (TextUtils.isEmpty(title)) {
            return defaultTitle;
        }
        return title;
    }

    /**
     * The description dialog is informational only, so its result is ignored.
     */
    private static void onDescriptionDialogResult(int requestCode, DialogActionCallback dialogButton, DialogDismissCallback dialogEvent) {
    }

    /**
     * In single-page mode, saving returns the front path directly with no folio. Any other button
     * discards the folder and cancels with result code 0.
     */
    private void onSaveSingleDialogResult(int requestCode, DialogButton dialogButton) {
        if (dialogButton == DialogButton.Positive) {
            returnSingleResult();
        } else {
            identityData = null;
            SAFileManager.removeFile(getApplicationContext(), getFolderName());
            finishWithResult(0);
        }
    }

    private void onFrontImageClick(View view) {
        showFrontDocument();
    }

    /**
     * Hides the back pager, the front pager and the bottom layout so only the front page remains.
     * Each view is hidden in its own try, so a missing view doesn't leave the others shown.
     */
    private void hideBackSection() {
        try {
            ((ViewPager) findViewById(R.id.saPageFolioViewPagerTop)).setVisibility(8);
        } catch (Exception ex) {
            DebugLogger.logException(this.config.isDebuggable(), ex);
        }
        try {
            ((ViewPager) findViewById(R.id.saPageFolioViewPagerBottom)).setVisibility(8);
        } catch (Exception ex) {
            DebugLogger.logException(this.config.isDebuggable(), ex);
        }
        try {
            ((RelativeLayout) findViewById(R.id.saPageFolioRelativeLayoutBottom)).setVisibility(8);
        } catch (Exception ex) {
            DebugLogger.logException(this.config.isDebuggable(), ex);
        }
    }

    /**
     * Finishes with an empty Intent; callers read only the result code.
     */
    private void finishWithResult(int resultCode) {
        try {
            setResult(resultCode, new Intent());
            finish();
        } catch (Exception ex) {
            DebugLogger.logException(this.config.isDebuggable(), ex);
        }
    }

    /**
     * Positive starts the folio save. Any other button discards all captured files and cancels
     * with code 0.
     */
    private void onSaveDialogResult(int requestCode, DialogButton dialogButton) {
        if (dialogButton == DialogButton.Positive) {
            saveFolio();
        } else {
            identityData = null;
            SAFileManager.removeFile(getApplicationContext(), getFolderName());
            finishWithResult(0);
        }
    }

    private void onBackImageClick(View view) {
        showBackDocument();
    }

    /**
     * Decides what leaving the screen means. With no change it just cancels. In single-page mode
     * it asks to save the front. With both pages it asks to save the folio. With only one page it
     * asks to remove it. Each branch returns early if the dialog can't be built, so show() below
     * never sees a null dialog.
     */
    private void onBackAction() {
        AlertDialog dialog;
        if (this.singlePageMode) {
            // A changed document with no front bitmap has nothing to save, so it cancels right
            // away.
            if (!this.documentChanged || this.frontBitmap == null) {
                finishWithResult(0);
                return;
            }
            try {
                dialog = DialogHelper.createConfirmDialog(this.config.isDebuggable(), this.uiConfig, getApplicationContext(), getString(R.string.sa_confirm), getString(R.string.sa_save_document_message), false, getString(R.string.sa_save), getString(R.string.sa_cancel), null, false, this, 6, (requestCode, dialogButton) -> onSaveSingleDialogResult(requestCode, dialogButton));
                if (dialog == null) {
                    return;
                }
            } catch (Exception ex) {
                DebugLogger.logException(this.config.isDebuggable(), ex);
                return;
            }
        } else {
            if (!this.documentChanged) {
                finishWithResult(0);
                return;
            }
            if (this.frontBitmap != null && this.backBitmap != null) {
                try {
                    dialog = DialogHelper.createConfirmDialog(this.config.isDebuggable(), this.uiConfig, getApplicationContext(), localize(R.string.sa_confirm), localize(R.string.sa_save_document_message), false, localize(R.string.sa_save), localize(R.string.sa_cancel), null, false, this, 2, (requestCode, dialogButton) -> onSaveDialogResult(requestCode, dialogButton));
                    if (dialog == null) {
                        return;
                    }
                } catch (Exception ex) {
                    DebugLogger.logException(this.config.isDebuggable(), ex);
                    return;
                }
            } else {
                try {
                    dialog = DialogHelper.createConfirmDialog(this.config.isDebuggable(), this.uiConfig, getApplicationContext(), localize(R.string.sa_confirm), localize(R.string.sa_remove_document_message), false, localize(R.string.sa_remove), localize(R.string.sa_cancel), null, true, this, 4, (requestCode, dialogButton) -> onDiscardDialogResult(requestCode, dialogButton));
                    if (dialog == null) {
                        return;
                    }
                } catch (Exception ex) {
                    DebugLogger.logException(this.config.isDebuggable(), ex);
                    return;
                }
            }
        }
        try {
            dialog.show();
        } catch (Exception ex) {
            DebugLogger.logException(this.config.isDebuggable(), ex);
        }
    }

    /**
     * Only the positive button acts; dismissing leaves the user on this screen.
     */
    private void onDiscardDialogResult(int requestCode, DialogButton dialogButton) {
        if (dialogButton == DialogButton.Positive) {
            identityData = null;
            SAFileManager.removeFile(getApplicationContext(), getFolderName());
            finishWithResult(0);
        }
    }

    /**
     * The back page can only be viewed or captured once a front page exists, because the back
     * capture depends on the classification the front sets.
     */
    private void showBackDocument() {
        if (this.frontBitmap != null) {
            Bitmap bitmap = this.backBitmap;
            if (bitmap != null) {
                try {
                    // The bitmap is handed over through a static field rather than the Intent.
                    // onDestroy recycles it and clears the field.
                    SAViewDocument.documentBitmap = bitmap;
                    Intent startIntent = new Intent(this, SAViewDocument.class);
                    Bundle args = new Bundle();
                    // The nav title is the back label text when one is set, otherwise the page
                    // title from the params.
                    args.putString("SANavBarTitle", !TextUtils.isEmpty(this.backLabelTextView.getText()) ? this.backLabelTextView.getText().toString() : this.folioPageParams.getFolioPageNavBarTitle());
                    startIntent.putExtras(args);
                    startActivity(startIntent);
                } catch (Exception ex) {
                    DebugLogger.logException(this.config.isDebuggable(), ex);
                }
            } else {
                captureBackDocument();
            }
        } else {
            // The message is placed three tab-bar heights from the top.
            int top = Math.round(getResources().getDimension(R.dimen.sa_tab_bar_size) * 3.0f);
            MessageDialogs.show(this.config.isDebuggable(), this.uiConfig, getApplicationContext(), localize(R.string.sa_add_front_document), top, true, this);
        }
    }

    /**
     * After removal, the result code is 1 if nothing was captured in this session and 0 if
     * something was.
     */
    private void onRemoveSingleDialogResult(int requestCode, DialogButton dialogButton) {
        if (dialogButton == DialogButton.Positive) {
            identityData = null;
            SAFileManager.removeFile(getApplicationContext(), getFolderName());
            finishWithResult(!this.documentChanged ? 1 : 0);
        }
    }

    /**
     * In single-page mode, the front path stands in for the front, back and folio paths in the
     * result.
     */
    private void returnSingleResult() {
        try {
            Bundle bundle = new Bundle();
            bundle.putParcelable("SAFolioPageResult", new SAFolioPageResult(identityData, this.frontDocumentPath, this.frontDocumentPath, this.frontDocumentPath));
            Intent returnIntent = new Intent();
            returnIntent.putExtras(bundle);
            setResult(-1, returnIntent);
            finish();
        } catch (Exception ex) {
            DebugLogger.logException(this.config.isDebuggable(), ex);
        }
    }

    /**
     * After removal, the result code is 1 if nothing was captured in this session and 0 if
     * something was.
     */
    private void onRemoveDocumentsDialogResult(int requestCode, DialogButton dialogButton) {
        if (dialogButton == DialogButton.Positive) {
            identityData = null;
            SAFileManager.removeFile(getApplicationContext(), getFolderName());
            finishWithResult(!this.documentChanged ? 1 : 0);
        }
    }

    /**
     * Done returns the result when the needed pages exist. Otherwise it tells the user which page
     * is still missing.
     */
    private void onDone() {
        int top;
        String strMessage;
        if (this.singlePageMode) {
            if (this.frontBitmap != null) {
                returnSingleResult();
                return;
            }
            top = Math.round(getResources().getDimension(R.dimen.sa_tab_bar_size) * 3.0f);
            strMessage = getString(R.string.sa_add_front_document);
        } else {
            if (this.frontBitmap != null && this.backBitmap != null) {
                saveFolio();
                return;
            }
            top = Math.round(getResources().getDimension(R.dimen.sa_tab_bar_size) * 3.0f);
            strMessage = localize(R.string.sa_add_front_and_back_documents);
        }
        MessageDialogs.show(this.config.isDebuggable(), this.uiConfig, getApplicationContext(), strMessage, top, true, this);
    }

    /**
     * Tapping the front image views it if it has been captured, or starts the front capture if
     * not.
     */
    private void showFrontDocument() {
        Bitmap bitmap = this.frontBitmap;
        if (bitmap != null) {
            try {
                SAViewDocument.documentBitmap = bitmap;
                Intent startIntent = new Intent(this, SAViewDocument.class);
                Bundle args = new Bundle();
                args.putString("SANavBarTitle", !TextUtils.isEmpty(this.frontLabelTextView.getText()) ? this.frontLabelTextView.getText().toString() : this.folioPageParams.getFolioPageNavBarTitle());
                startIntent.putExtras(args);
                startActivity(startIntent);
            } catch (Exception ex) {
                DebugLogger.logException(this.config.isDebuggable(), ex);
            }
        } else {
            captureFrontDocument();
        }
    }

    /**
     * The message is shown three tab-bar heights from the top, but the activity finishes at once
     * with code 2, so it may only be seen briefly.
     */
    private void showErrorAndFinish() {
        int top = Math.round(getResources().getDimension(R.dimen.sa_tab_bar_size) * 2.0f);
        MessageDialogs.show(this.config.isDebuggable(), this.uiConfig, getApplicationContext(), localize(R.string.sa_general_error), top, true, this);
        finishWithResult(2);
    }

    /**
     * Uses the label resource when there is one, otherwise the non-localized label. Any failure
     * returns null, which callers replace with the sa_app_name string.
     */
    private String getAppName() {
        try {
            ApplicationInfo applicationInfo = getApplicationInfo();
            int labelResId = applicationInfo.labelRes;
            return labelResId == 0 ? applicationInfo.nonLocalizedLabel.toString() : localize(labelResId);
        } catch (Exception ex) {
            DebugLogger.logException(this.config.isDebuggable(), ex);
            return null;
        }
    }

    /**
     * Returns the subfolder under the sa_page directory that holds this flow's files. Removing it
     * discards every captured page.
     */
    private String getFolderName() {
        if (!TextUtils.isEmpty(this.folioPageParams.getFolderNameForFolioPage())) {
            return this.folioPageParams.getFolderNameForFolioPage();
        }
        return "sa_folio";
    }

    private void saveFolio() {
        try {
            new FolioSaveTask().execute(new Void[0]);
        } catch (Exception ex) {
            DebugLogger.logException(this.config.isDebuggable(), ex);
        }
    }

    /**
     * Starts the back capture with the classification item and description set by the front
     * result. Before any front result both are null.
     */
    private void captureBackDocument() {
        try {
            SAClassifyDocument classifyDocument = new SAClassifyDocument();
            classifyDocument.setEnabled(this.folioPageParams.isClassification());
            classifyDocument.setQueryItem(this.backClassificationItem);
            // An accuracy score of 100 is passed for classification.
            classifyDocument.setAccuracyScore(100);
            String appName = getAppName();
            if (TextUtils.isEmpty(appName)) {
                appName = localize(R.string.sa_app_name);
            }
            SACaptureDocumentParams params = new SACaptureDocumentParams(getApplicationContext());
            params.setCaptureDescription(this.backCaptureDescription);
            params.setCaptureNavBarTitle(titleOrDefault(this.folioPageParams.getBackCaptureNavBarTitle(), appName));
            params.setProcessNavBarTitle(titleOrDefault(this.folioPageParams.getBackProcessNavBarTitle(), appName));
            params.setVerifyNavBarTitle(titleOrDefault(this.folioPageParams.getBackVerifyNavBarTitle(), appName));
            params.setPreviewScaleType(this.folioPageParams.getPreviewScaleType());
            params.setDetectDocument(this.folioPageParams.getDetectDocument());
            // Blur detection on passes a threshold of 15; off passes 0.
            params.setBlurScore(this.folioPageParams.isBlurDetection() ? 15.0d : 0.0d);
            params.setClassifyDocument(classifyDocument);
            params.setFaceDetection(this.folioPageParams.isFaceDetection());
            params.setImageQuality(this.folioPageParams.getImageQuality());
            params.setDocumentType(SADocumentType.IdentityCard);
            params.setImageEnhancing(this.folioPageParams.getImageEnhancing());
            params.setImageFilter(this.folioPageParams.getImageFilter());
            // The capture writes straight to the fixed back path, overwriting any earlier back
            // image.
            params.setDocumentFileName(this.backDocumentPath);
            params.setImageFormat(SAImageFormat.JPEG);
            params.setCompressionQuality(this.folioPageParams.getCompressionQuality());
            params.setShowGalleryDialog(false);
            params.setDesiredIdentityNumber(this.folioPageParams.getDesiredIdentityNumber());
            params.setFaceFileName(this.faceFilePath);
            params.setFaceCompressionQuality(this.folioPageParams.getFaceCompressionQuality());
            params.setUndesiredIdentityTypes(this.folioPageParams.getUndesiredIdentityTypes());
            SAActivityStarter.startCaptureDocumentForResult(this, 102, params);
        } catch (Exception ex) {
            DebugLogger.logException(this.config.isDebuggable(), ex);
        }
    }

    /**
     * Starts the front capture, letting the classifier accept any front-side item.
     */
    private void captureFrontDocument() {
        try {
            SAClassifyDocument classifyDocument = new SAClassifyDocument();
            classifyDocument.setEnabled(this.folioPageParams.isClassification());
            classifyDocument.setQueryItem(SAClassificationItem.AllFront);
            classifyDocument.setAccuracyScore(100);
            String appName = getAppName();
            if (TextUtils.isEmpty(appName)) {
                appName = localize(R.string.sa_app_name);
            }
            SACaptureDocumentParams params = new SACaptureDocumentParams(getApplicationContext());
            params.setCaptureDescription(this.folioPageParams.getFrontCaptureDescription());
            params.setCaptureNavBarTitle(titleOrDefault(this.folioPageParams.getFrontCaptureNavBarTitle(), appName));
            params.setProcessNavBarTitle(titleOrDefault(this.folioPageParams.getFrontProcessNavBarTitle(), appName));
            params.setVerifyNavBarTitle(titleOrDefault(this.folioPageParams.getFrontVerifyNavBarTitle(), appName));
            params.setPreviewScaleType(this.folioPageParams.getPreviewScaleType());
            params.setDetectDocument(this.folioPageParams.getDetectDocument());
            params.setBlurScore(this.folioPageParams.isBlurDetection() ? 15.0d : 0.0d);
            params.setClassifyDocument(classifyDocument);
            params.setFaceDetection(this.folioPageParams.isFaceDetection());
            params.setImageQuality(this.folioPageParams.getImageQuality());
            params.setDocumentType(SADocumentType.IdentityCard);
            params.setImageEnhancing(this.folioPageParams.getImageEnhancing());
            params.setImageFilter(this.folioPageParams.getImageFilter());
            // The capture writes straight to the fixed front path, overwriting any earlier front
            // image.
            params.setDocumentFileName(this.frontDocumentPath);
            params.setImageFormat(SAImageFormat.JPEG);
            params.setCompressionQuality(this.folioPageParams.getCompressionQuality());
            params.setShowGalleryDialog(false);
            params.setDesiredIdentityNumber(this.folioPageParams.getDesiredIdentityNumber());
            params.setFaceFileName(this.faceFilePath);
            params.setFaceCompressionQuality(this.folioPageParams.getFaceCompressionQuality());
            params.setUndesiredIdentityTypes(this.folioPageParams.getUndesiredIdentityTypes());
            SAActivityStarter.startCaptureDocumentForResult(this, 101, params);
        } catch (Exception ex) {
            DebugLogger.logException(this.config.isDebuggable(), ex);
        }
    }

    /**
     * Trash asks before removing the documents. With nothing captured it only shows a notice, and
     * the single-page check looks only at the front.
     */
    private void onTrash() {
        AlertDialog dialog;
        if (this.singlePageMode) {
            if (this.frontBitmap == null) {
                int top = Math.round(getResources().getDimension(R.dimen.sa_tab_bar_size) * 3.0f);
                MessageDialogs.show(this.config.isDebuggable(), this.uiConfig, getApplicationContext(), getString(R.string.sa_document_not_added), top, false, this);
                return;
            }
            try {
                dialog = DialogHelper.createConfirmDialog(this.config.isDebuggable(), this.uiConfig, getApplicationContext(), getString(R.string.sa_confirm), getString(R.string.sa_remove_document_message), false, getString(R.string.sa_remove), getString(R.string.sa_cancel), null, true, this, 5, (requestCode, dialogButton) -> onRemoveSingleDialogResult(requestCode, dialogButton));
                if (dialog == null) {
                    return;
                }
            } catch (Exception ex) {
                DebugLogger.logException(this.config.isDebuggable(), ex);
                return;
            }
        } else {
            if (this.frontBitmap == null && this.backBitmap == null) {
                int top = Math.round(getResources().getDimension(R.dimen.sa_tab_bar_size) * 3.0f);
                MessageDialogs.show(this.config.isDebuggable(), this.uiConfig, getApplicationContext(), localize(R.string.sa_document_not_added), top, false, this);
                return;
            }
            try {
                // The plural message is used when both pages exist.
                String strMessage = localize(this.frontBitmap != null && this.backBitmap != null ? R.string.sa_remove_documents_message : R.string.sa_remove_document_message);
                dialog = DialogHelper.createConfirmDialog(this.config.isDebuggable(), this.uiConfig, getApplicationContext(), localize(R.string.sa_confirm), strMessage, false, localize(R.string.sa_remove), localize(R.string.sa_cancel), null, true, this, 3, (requestCode, dialogButton) -> onRemoveDocumentsDialogResult(requestCode, dialogButton));
                if (dialog == null) {
                    return;
                }
            } catch (Exception ex) {
                DebugLogger.logException(this.config.isDebuggable(), ex);
                return;
            }
        }
        try {
            dialog.show();
        } catch (Exception ex) {
            DebugLogger.logException(this.config.isDebuggable(), ex);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 101) {
            // If the front capture is cancelled or fails, this whole screen finishes with the same
            // code, so backing out of the first capture ends the flow.
            if (resultCode != -1) {
                finishWithResult(resultCode);
                return;
            }
            try {
                SACaptureDocumentResult captureDocumentResult = SAResult.getDocumentCaptureResult(getApplicationContext(), data);
                // A result without a path or a classification item is ignored silently, and the
                // screen stays as it was.
                if (captureDocumentResult != null && !TextUtils.isEmpty(captureDocumentResult.getDocumentPath()) && captureDocumentResult.getClassificationItem() != null) {
                    this.documentChanged = true;
                    this.frontBitmap = SABitmapLoader.loadBitmapFromDocumentPath(getApplicationContext(), captureDocumentResult.getDocumentPath());
                    if (this.folioPageParams.isShowDocumentName()) {
                        this.frontImageView.setScaleType(ScaleType.CENTER_CROP);
                    }
                    this.frontImageView.setImageBitmap(this.frontBitmap);
                    SAClassificationItem classificationItem = captureDocumentResult.getClassificationItem();
                    String documentName;
                    String backName;
                    String frontLabelText;
                    // With classification on, each front type builds the identity data from the
                    // fields that type carries, with null for the rest, and picks the matching
                    // back item for the next capture.
                    if (this.folioPageParams.isClassification()) {
                        if (classificationItem == SAClassificationItem.NewIdentityCardFront) {
                            identityData = new SAIdentityData(this.faceFilePath, DocumentFieldStore.getIdentityType(), DocumentFieldStore.getIdentityNumber(), DocumentFieldStore.getFirstName(), DocumentFieldStore.getLastName(), DocumentFieldStore.getDateOfBirth(), DocumentFieldStore.getSerialNumber(), null, null, null, null, DocumentFieldStore.getExpirationDate());
                            documentName = localize(R.string.sa_new_identity_card);
                            backName = localize(R.string.sa_back);
                            frontLabelText = localize(R.string.sa_new_identity_card) + " " + localize(R.string.sa_front_document_label_suffix);
                            this.backClassificationItem = SAClassificationItem.NewIdentityCardBack;
                        } else if (classificationItem == SAClassificationItem.NewDrivingLicenseFront) {
                            identityData = new SAIdentityData(this.faceFilePath, DocumentFieldStore.getIdentityType(), DocumentFieldStore.getIdentityNumber(), DocumentFieldStore.getFirstName(), DocumentFieldStore.getLastName(), DocumentFieldStore.getDateOfBirth(), null, DocumentFieldStore.getLicenceNumber(), null, null, DocumentFieldStore.getIssueDate(), DocumentFieldStore.getExpirationDate());
                            documentName = localize(R.string.sa_new_driving_license);
                            backName = localize(R.string.sa_back);
                            frontLabelText = localize(R.string.sa_new_driving_license) + " " + localize(R.string.sa_front_document_label_suffix);
                            this.backClassificationItem = SAClassificationItem.NewDrivingLicenseBack;
                        } else if (classificationItem == SAClassificationItem.OldIdentityCardFront) {
                            identityData = new SAIdentityData(this.faceFilePath, DocumentFieldStore.getIdentityType(), DocumentFieldStore.getIdentityNumber(), DocumentFieldStore.getFirstName(), DocumentFieldStore.getLastName(), DocumentFieldStore.getDateOfBirth(), DocumentFieldStore.getSerialNumber(), null, DocumentFieldStore.getFatherName(), DocumentFieldStore.getMotherName(), null, null);
                            documentName = localize(R.string.sa_old_identity_card);
                            backName = localize(R.string.sa_back);
                            frontLabelText = localize(R.string.sa_old_identity_card) + " " + localize(R.string.sa_front_document_label_suffix);
                            this.backClassificationItem = SAClassificationItem.OldIdentityCardBack;
                        } else if (classificationItem == SAClassificationItem.OldDrivingLicenseFront) {
                            identityData = new SAIdentityData(this.faceFilePath, DocumentFieldStore.getIdentityType(), DocumentFieldStore.getIdentityNumber(), DocumentFieldStore.getFirstName(), DocumentFieldStore.getLastName(), null, null, DocumentFieldStore.getLicenceNumber(), null, null, DocumentFieldStore.getIssueDate(), null);
                            documentName = localize(R.string.sa_old_driving_license);
                            backName = localize(R.string.sa_back);
                            frontLabelText = localize(R.string.sa_old_driving_license) + " " + localize(R.string.sa_front_document_label_suffix);
                            this.backClassificationItem = SAClassificationItem.OldDrivingLicenseBack;
                        } else if (classificationItem == SAClassificationItem.Passport) {
                            identityData = new SAIdentityData(this.faceFilePath, DocumentFieldStore.getIdentityType(), DocumentFieldStore.getIdentityNumber(), DocumentFieldStore.getFirstName(), DocumentFieldStore.getLastName(), DocumentFieldStore.getDateOfBirth(), DocumentFieldStore.getSerialNumber(), null, null, null, null, DocumentFieldStore.getExpirationDate());
                            documentName = localize(R.string.sa_passport);
                            backName = localize(R.string.sa_back);
                            frontLabelText = localize(R.string.sa_passport) + " " + localize(R.string.sa_front_document_label_suffix);
                            this.backClassificationItem = SAClassificationItem.Passport;
                        } else if (classificationItem == SAClassificationItem.OldResidencePermitFront) {
                            identityData = new SAIdentityData(this.faceFilePath, DocumentFieldStore.getIdentityType(), DocumentFieldStore.getIdentityNumber(), DocumentFieldStore.getFirstName(), DocumentFieldStore.getLastName(), DocumentFieldStore.getDateOfBirth(), DocumentFieldStore.getSerialNumber(), null, null, null, null, null);
                            documentName = localize(R.string.sa_old_residence_permit);
                            backName = localize(R.string.sa_back);
                            frontLabelText = localize(R.string.sa_old_residence_permit) + " " + localize(R.string.sa_front_document_label_suffix);
                            this.backClassificationItem = SAClassificationItem.OldResidencePermitBack;
                        } else if (classificationItem == SAClassificationItem.NewResidencePermitFront) {
                            identityData = new SAIdentityData(this.faceFilePath, DocumentFieldStore.getIdentityType(), DocumentFieldStore.getIdentityNumber(), DocumentFieldStore.getFirstName(), DocumentFieldStore.getLastName(), DocumentFieldStore.getDateOfBirth(), DocumentFieldStore.getSerialNumber(), null, null, null, null, null);
                            documentName = localize(R.string.sa_new_residence_permit);
                            backName = localize(R.string.sa_back);
                            frontLabelText = localize(R.string.sa_new_residence_permit) + " " + localize(R.string.sa_front_document_label_suffix);
                            this.backClassificationItem = SAClassificationItem.NewResidencePermitBack;
                        } else {
                            identityData = new SAIdentityData(this.faceFilePath, DocumentFieldStore.getIdentityType(), DocumentFieldStore.getIdentityNumber(), DocumentFieldStore.getFirstName(), DocumentFieldStore.getLastName(), DocumentFieldStore.getDateOfBirth(), DocumentFieldStore.getSerialNumber(), null, DocumentFieldStore.getFatherName(), DocumentFieldStore.getMotherName(), DocumentFieldStore.getIssueDate(), null);
                            documentName = localize(R.string.sa_temporary_protection);
                            backName = localize(R.string.sa_back);
                            frontLabelText = localize(R.string.sa_temporary_protection) + " " + localize(R.string.sa_front_document_label_suffix);
                            this.backClassificationItem = SAClassificationItem.TemporaryProtection;
                        }
                    } else {
                        // With classification off, no identity data is kept and the back capture
                        // runs unclassified.
                        identityData = null;
                        documentName = localize(R.string.sa_identity);
                        backName = localize(R.string.sa_back);
                        frontLabelText = localize(R.string.sa_identity) + " " + localize(R.string.sa_front_document_label_suffix);
                        this.backClassificationItem = SAClassificationItem.None;
                    }
                    // Only two-sided documents get a back-capture hint. Passport and temporary
                    // protection hide the back section instead.
                    if (classificationItem != SAClassificationItem.Passport && classificationItem != SAClassificationItem.TemporaryProtection) {
                        this.backCaptureDescription = localizeFormat(R.string.sa_unexpected_document_message_back, new Object[]{documentName, backName});
                    } else {
                        hideBackSection();
                    }
                    // The front label is stored so a later session can restore it when it reloads
                    // the saved files.
                    SharedPreferences sp = getSharedPreferences("SASettings", 0);
                    sp.edit().putString("sa_front_label", frontLabelText).apply();
                    if (this.folioPageParams.isShowDocumentName()) {
                        this.frontLabelTextView.setText(frontLabelText);
                        this.frontLabelLayout.setVisibility(0);
                    }
                    if (classificationItem == SAClassificationItem.None) {
                        sp.edit().putBoolean("sa_classification_item_none", true).apply();
                    } else {
                        sp.edit().putBoolean("sa_classification_item_none", false).apply();
                    }
                    // This flag decides whether the next onCreate reopens in single-page mode.
                    // Two-sided documents clear it and go straight on to the back capture.
                    if (classificationItem != SAClassificationItem.Passport && classificationItem != SAClassificationItem.TemporaryProtection) {
                        sp.edit().putBoolean("sa_classification_item_passport", false).apply();
                        captureBackDocument();
                        return;
                    }
                    // One-sided documents set the flag and return right away, without waiting for
                    // Done.
                    sp.edit().putBoolean("sa_classification_item_passport", true).apply();
                    returnSingleResult();
                }
            } catch (Exception ex) {
                DebugLogger.logException(this.config.isDebuggable(), ex);
            }
        } else {
            if (requestCode != 102) {
                super.onActivityResult(requestCode, resultCode, data);
                return;
            }
            // Unlike the front, a cancelled back capture keeps the screen open with the front page
            // still shown.
            if (resultCode != -1) {
                return;
            }
            try {
                SACaptureDocumentResult captureDocumentResult = SAResult.getDocumentCaptureResult(getApplicationContext(), data);
                if (captureDocumentResult != null && !TextUtils.isEmpty(captureDocumentResult.getDocumentPath()) && captureDocumentResult.getClassificationItem() != null) {
                    this.documentChanged = true;
                    this.backBitmap = SABitmapLoader.loadBitmapFromDocumentPath(getApplicationContext(), captureDocumentResult.getDocumentPath());
                    if (this.folioPageParams.isShowDocumentName()) {
                        this.backImageView.setScaleType(ScaleType.CENTER_CROP);
                    }
                    this.backImageView.setImageBitmap(this.backBitmap);
                    SAClassificationItem classificationItem = captureDocumentResult.getClassificationItem();
                    StringBuilder labelBuilder;
                    // Each back type fills only the fields its back side carries into the identity
                    // data the front created. If classification is on, identityData must not be
                    // null here.
                    if (this.folioPageParams.isClassification()) {
                        if (classificationItem == SAClassificationItem.NewIdentityCardBack) {
                            identityData.setFirstName(DocumentFieldStore.getFirstName());
                            identityData.setLastName(DocumentFieldStore.getLastName());
                            identityData.setDateOfBirth(DocumentFieldStore.getDateOfBirth());
                            identityData.setSerialNumber(DocumentFieldStore.getSerialNumber());
                            identityData.setFatherName(DocumentFieldStore.getFatherName());
                            identityData.setMotherName(DocumentFieldStore.getMotherName());
                            identityData.setExpirationDate(DocumentFieldStore.getExpirationDate());
                            labelBuilder = new StringBuilder();
                            labelBuilder.append(localize(R.string.sa_new_identity_card)).append(" ");
                        } else if (classificationItem == SAClassificationItem.NewDrivingLicenseBack) {
                            identityData.setSerialNumber(DocumentFieldStore.getSerialNumber());
                            identityData.setLicenceNumber(DocumentFieldStore.getLicenceNumber());
                            labelBuilder = new StringBuilder();
                            labelBuilder.append(localize(R.string.sa_new_driving_license)).append(" ");
                        } else if (classificationItem == SAClassificationItem.OldIdentityCardBack) {
                            identityData.setIssueDate(DocumentFieldStore.getIssueDate());
                            labelBuilder = new StringBuilder();
                            labelBuilder.append(localize(R.string.sa_old_identity_card)).append(" ");
                        } else if (classificationItem == SAClassificationItem.OldDrivingLicenseBack) {
                            identityData.setDateOfBirth(DocumentFieldStore.getDateOfBirth());
                            identityData.setSerialNumber(DocumentFieldStore.getSerialNumber());
                            identityData.setFatherName(DocumentFieldStore.getFatherName());
                            identityData.setMotherName(DocumentFieldStore.getMotherName());
                            labelBuilder = new StringBuilder();
                            labelBuilder.append(localize(R.string.sa_old_driving_license)).append(" ");
                        } else if (classificationItem == SAClassificationItem.OldResidencePermitBack) {
                            identityData.setFatherName(DocumentFieldStore.getFatherName());
                            identityData.setMotherName(DocumentFieldStore.getMotherName());
                            identityData.setIssueDate(DocumentFieldStore.getIssueDate());
                            identityData.setExpirationDate(DocumentFieldStore.getExpirationDate());
                            labelBuilder = new StringBuilder();
                            labelBuilder.append(localize(R.string.sa_old_residence_permit)).append(" ");
                        } else if (classificationItem == SAClassificationItem.NewResidencePermitBack) {
                            identityData.setFatherName(DocumentFieldStore.getFatherName());
                            identityData.setMotherName(DocumentFieldStore.getMotherName());
                            identityData.setIssueDate(DocumentFieldStore.getIssueDate());
                            identityData.setExpirationDate(DocumentFieldStore.getExpirationDate());
                            labelBuilder = new StringBuilder();
                            labelBuilder.append(localize(R.string.sa_new_residence_permit)).append(" ");
                        } else {
                            labelBuilder = new StringBuilder();
                            labelBuilder.append(localize(R.string.sa_identity)).append(" ");
                        }
                    } else {
                        // With classification off, identity data is cleared so none is returned.
                        identityData = null;
                        labelBuilder = new StringBuilder();
                        labelBuilder.append(localize(R.string.sa_identity)).append(" ");
                    }
                    // Example result: the card name, a space, then the back suffix.
                    String backLabelText = labelBuilder.append(localize(R.string.sa_back_document_label_suffix)).toString();
                    getSharedPreferences("SASettings", 0).edit().putString("sa_back_label", backLabelText).apply();
                    if (this.folioPageParams.isShowDocumentName()) {
                        this.backLabelTextView.setText(backLabelText);
                        this.backLabelLayout.setVisibility(0);
                    }
                    // A successful back capture saves the folio at once; no Done tap is needed.
                    saveFolio();
                }
            } catch (Exception ex) {
                DebugLogger.logException(this.config.isDebuggable(), ex);
            }
        }
    }

    @Override
    public void onBackPressed() {
        DebugLogger.log(this.config.isDebuggable(), "SAFolioPage onBackPressed");
        onBackAction();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.saPageFolioBack) {
            onBackAction();
        } else if (viewId == R.id.saPageFolioTrash) {
            onTrash();
        } else if (viewId == R.id.saPageFolioDone) {
            onDone();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getApplicationContext();
        this.config = SAConfig.createConfig(context);
        this.uiConfig = SAUIConfig.createUIConfig(context);
        StatusBarColorHelper.apply(this.config.isDebuggable(), getWindow(), this.uiConfig.getStatusBarColor());
        ActivityThemer.apply(this.config.isDebuggable(), this);
        NavigationBarColorHelper.apply(this.config.isDebuggable(), getWindow(), this.uiConfig.getNavigationBarColor());
        setContentView(R.layout.sa_page_folio);
        KeepScreenOnApplier.apply(this.config.isDebuggable(), getWindow(), this.uiConfig.isKeepScreenOn());
        LibraryLoader.load(this.config.isDebuggable(), this);
        // finishWithResult does not return, so setup continues even after the library fails to
        // load.
        if (!this.config.isLibraryLoaded()) {
            DebugLogger.log(this.config.isDebuggable(), "Library Not Loaded");
            finishWithResult(2);
        }
        try {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null && (this.folioPageParams = (SAFolioPageParams) bundle.getParcelable("SAFolioPageParams")) != null) {
                DebugLogger.log(this.config.isDebuggable(), this.folioPageParams.toString());
            }
        } catch (Exception ex) {
            DebugLogger.logException(this.config.isDebuggable(), ex);
        }
        // Without params none of the views are bound, and the method falls through to
        // showErrorAndFinish.
        if (this.folioPageParams != null) {
            try {
                this.rootLayout = (LinearLayout) findViewById(R.id.saPageFolioLayout);
                ((LinearLayout) findViewById(R.id.saPageFolioActionBar)).setBackgroundColor(this.uiConfig.getActionBarColor());
                TextView txtViewTitle = (TextView) findViewById(R.id.saPageFolioActionBarTitle);
                try {
                    txtViewTitle.setTypeface(this.uiConfig.getBoldFont());
                } catch (Exception ex) {
                    DebugLogger.logException(this.config.isDebuggable(), ex);
                }
                txtViewTitle.setTextSize(2, this.uiConfig.getActionBarTitleFontSize());
                txtViewTitle.setText(this.folioPageParams.getFolioPageNavBarTitle());
                txtViewTitle.setTextColor(this.uiConfig.getActionBarTextColor());
                ((RelativeLayout) findViewById(R.id.saPageFolioMainLayout)).setBackgroundColor(this.uiConfig.getLayoutColor());
                ((LinearLayout) findViewById(R.id.saPageFolioTabBar)).setBackgroundColor(this.uiConfig.getTabBarColor());
                ImageButton btnBack = (ImageButton) findViewById(R.id.saPageFolioBack);
                ButtonStyler.apply(this.config.isDebuggable(), this.uiConfig, btnBack);
                btnBack.setOnClickListener(new ActivityClickListener(this));
                ImageButton btnTrash = (ImageButton) findViewById(R.id.saPageFolioTrash);
                ButtonStyler.apply(this.config.isDebuggable(), this.uiConfig, btnTrash);
                btnTrash.setOnClickListener(new ActivityClickListener(this));
                ImageButton btnDone = (ImageButton) findViewById(R.id.saPageFolioDone);
                ButtonStyler.apply(this.config.isDebuggable(), this.uiConfig, btnDone);
                btnDone.setOnClickListener(new ActivityClickListener(this));
            } catch (Exception ex) {
                DebugLogger.logException(this.config.isDebuggable(), ex);
            }
            try {
                this.frontImageView = (ImageView) findViewById(R.id.saPageFolioImageViewFront);
                this.frontImageView.setClickable(true);
                this.frontImageView.setOnClickListener(clickedView -> onFrontImageClick(clickedView));
                ImageViewStyler.apply(this.config.isDebuggable(), this.frontImageView);
                // Any language other than "tr" gets the English placeholder images.
                if (!this.config.getLanguage().equals("tr")) {
                    this.frontImageView.setImageResource(R.drawable.sa_add_front_page_en);
                }
                this.frontLabelLayout = (LinearLayout) findViewById(R.id.saPageFolioLayoutFront);
                this.frontLabelLayout.setBackgroundColor(this.uiConfig.getActionBarColor());
                // Labels stay hidden until a page with a name is shown.
                this.frontLabelLayout.setVisibility(8);
                this.frontLabelTextView = (TextView) findViewById(R.id.saPageFolioTextViewFront);
                try {
                    this.frontLabelTextView.setTypeface(this.uiConfig.getBoldFont());
                } catch (Exception ex) {
                    DebugLogger.logException(this.config.isDebuggable(), ex);
                }
                this.frontLabelTextView.setTextSize(2, this.uiConfig.getActionBarMenuItemTitleFontSize() - 1.0f);
                this.backImageView = (ImageView) findViewById(R.id.saPageFolioImageViewBack);
                this.backImageView.setClickable(true);
                this.backImageView.setOnClickListener(clickedView -> onBackImageClick(clickedView));
                ImageViewStyler.apply(this.config.isDebuggable(), this.backImageView);
                if (!this.config.getLanguage().equals("tr")) {
                    this.backImageView.setImageResource(R.drawable.sa_add_back_page_en);
                }
                this.backLabelLayout = (LinearLayout) findViewById(R.id.saPageFolioLayoutBack);
                this.backLabelLayout.setBackgroundColor(this.uiConfig.getActionBarColor());
                this.backLabelLayout.setVisibility(8);
                this.backLabelTextView = (TextView) findViewById(R.id.saPageFolioTextViewBack);
                try {
                    this.backLabelTextView.setTypeface(this.uiConfig.getBoldFont());
                } catch (Exception ex) {
                    DebugLogger.logException(this.config.isDebuggable(), ex);
                }
                this.backLabelTextView.setTextSize(2, this.uiConfig.getActionBarMenuItemTitleFontSize() - 1.0f);
            } catch (Exception ex) {
                DebugLogger.logException(this.config.isDebuggable(), ex);
            }
            try {
                String strFolioPageDescription = this.folioPageParams.getFolioPageDescription();
                if (!TextUtils.isEmpty(strFolioPageDescription)) {
                    FolioDescriptionDialog.show(this.config.isDebuggable(), this.uiConfig, getApplicationContext(), strFolioPageDescription, 0, true, this, 1, (requestCode, dialogButton, dialogEvent) -> onDescriptionDialogResult(requestCode, dialogButton, dialogEvent));
                }
            } catch (Exception ex) {
                DebugLogger.logException(this.config.isDebuggable(), ex);
            }
            try {
                // All files share fixed names inside the folder, so each capture or save
                // overwrites the one from the previous session.
                File dir = new ContextWrapper(getApplicationContext()).getDir("sa_page", 0);
                if (dir.exists()) {
                    File file = new File(dir, getFolderName());
                    if (!file.exists()) {
                        boolean blnResult = file.mkdir();
                        DebugLogger.log(this.config.isDebuggable(), "File Created: " + blnResult);
                    }
                    if (file.exists()) {
                        File fileFront = new File(file, "sa_front_document.jpeg");
                        File fileBack = new File(file, "sa_back_document.jpeg");
                        File fileFolio = new File(file, "sa_folio_document.jpeg");
                        File fileFace = new File(file, "sa_face_document.jpeg");
                        this.frontDocumentPath = fileFront.getAbsolutePath();
                        this.backDocumentPath = fileBack.getAbsolutePath();
                        this.folioDocumentPath = fileFolio.getAbsolutePath();
                        this.faceFilePath = fileFace.getAbsolutePath();
                    }
                }
            } catch (Exception ex) {
                DebugLogger.logException(this.config.isDebuggable(), ex);
            }
            try {
                if (!TextUtils.isEmpty(this.frontDocumentPath) && !TextUtils.isEmpty(this.backDocumentPath) && !TextUtils.isEmpty(this.folioDocumentPath) && !TextUtils.isEmpty(this.faceFilePath)) {
                    DebugLogger.log(this.config.isDebuggable(), "Front Document File Name: " + this.frontDocumentPath);
                    DebugLogger.log(this.config.isDebuggable(), "Back Document File Name: " + this.backDocumentPath);
                    DebugLogger.log(this.config.isDebuggable(), "Folio Document File Name: " + this.folioDocumentPath);
                    DebugLogger.log(this.config.isDebuggable(), "Face File Name: " + this.faceFilePath);
                    File fileFront = new File(this.frontDocumentPath);
                    File fileBack = new File(this.backDocumentPath);
                    File fileFace = new File(this.faceFilePath);
                    boolean faceExists;
                    // The face file only counts toward resuming when classification and face
                    // detection are both on. Otherwise it is ignored and its path is cleared, so
                    // no face file is requested.
                    if (this.folioPageParams.isClassification() && this.folioPageParams.isFaceDetection()) {
                        faceExists = fileFace.exists();
                    } else {
                        this.faceFilePath = null;
                        faceExists = true;
                    }
                    SharedPreferences sp = getSharedPreferences("SASettings", 0);
                    // The flag set on the last front capture decides between single-page resume
                    // and two-page resume.
                    if (sp.getBoolean("sa_classification_item_passport", false)) {
                        if (fileFront.exists() && faceExists) {
                            try {
                                this.singlePageMode = true;
                                hideBackSection();
                            } catch (Exception ex) {
                                DebugLogger.logException(this.config.isDebuggable(), ex);
                            }
                            try {
                                this.frontBitmap = SABitmapLoader.loadBitmapFromDocumentPath(getApplicationContext(), this.frontDocumentPath);
                            } catch (Exception ex) {
                                DebugLogger.logException(this.config.isDebuggable(), ex);
                            }
                            // If the saved front can't be decoded, the method returns with the
                            // screen empty and no capture started.
                            if (this.frontBitmap == null) {
                                return;
                            }
                            try {
                                if (this.folioPageParams.isShowDocumentName()) {
                                    this.frontImageView.setScaleType(ScaleType.CENTER_CROP);
                                }
                                this.frontImageView.setImageBitmap(this.frontBitmap);
                            } catch (Exception ex) {
                                DebugLogger.logException(this.config.isDebuggable(), ex);
                            }
                            try {
                                if (this.folioPageParams.isShowDocumentName()) {
                                    String frontLabelText = sp.getString("sa_front_label", getString(R.string.sa_front_document_label_suffix));
                                    this.frontLabelTextView.setText(frontLabelText);
                                    this.frontLabelLayout.setVisibility(0);
                                }
                            } catch (Exception ex) {
                                DebugLogger.logException(this.config.isDebuggable(), ex);
                            }
                            return;
                        }
                    } else if (fileFront.exists() && fileBack.exists() && faceExists) {
                        try {
                            new DocumentLoaderTask().execute(new Void[0]);
                        } catch (Exception ex) {
                            DebugLogger.logException(this.config.isDebuggable(), ex);
                        }
                        return;
                    }
                    // Reached when the files for the stored mode are missing, so the flow starts
                    // over from the front.
                    captureFrontDocument();
                    return;
                }
                DebugLogger.log(this.config.isDebuggable(), "Empty Document File Name");
                showErrorAndFinish();
                return;
            } catch (Exception ex) {
                DebugLogger.logException(this.config.isDebuggable(), ex);
            }
        } else {
            DebugLogger.log(this.config.isDebuggable(), "Empty Params");
        }
        // Reached when params are missing or path setup threw.
        showErrorAndFinish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            DocumentFieldStore.clear();
            SAMemory.cleanMemory(getApplicationContext());
        } catch (Exception ex) {
            DebugLogger.logException(this.config.isDebuggable(), ex);
        }
        try {
            // The viewer bitmap is the same object as a page bitmap, so after it is recycled here
            // the page checks below see it as already recycled.
            Bitmap viewerBitmap = SAViewDocument.documentBitmap;
            if (viewerBitmap != null) {
                if (!viewerBitmap.isRecycled()) {
                    SAViewDocument.documentBitmap.recycle();
                }
                SAViewDocument.documentBitmap = null;
            }
        } catch (Exception ex) {
            DebugLogger.logException(this.config.isDebuggable(), ex);
        }
        try {
            Bitmap bitmap = this.backBitmap;
            if (bitmap != null) {
                if (!bitmap.isRecycled()) {
                    this.backBitmap.recycle();
                }
                this.backBitmap = null;
            }
        } catch (Exception ex) {
            DebugLogger.logException(this.config.isDebuggable(), ex);
        }
        try {
            Bitmap bitmap = this.frontBitmap;
            if (bitmap != null) {
                if (!bitmap.isRecycled()) {
                    this.frontBitmap.recycle();
                }
                this.frontBitmap = null;
            }
        } catch (Exception ex) {
            DebugLogger.logException(this.config.isDebuggable(), ex);
        }
        try {
            LibraryLoader.unload(this.config.isDebuggable());
        } catch (Exception ex) {
            DebugLogger.logException(this.config.isDebuggable(), ex);
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        DebugLogger.log(this.config.isDebuggable(), "SAFolioPage onTrimMemory");
        DebugLogger.log(this.config.isDebuggable(), "Memory Trim Level: " + level);
    }
}
