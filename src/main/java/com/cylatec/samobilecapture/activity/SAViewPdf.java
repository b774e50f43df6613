package com.cylatec.samobilecapture.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.cylatec.samobilecapture.R;
import com.cylatec.samobilecapture.config.SAConfig;
import com.cylatec.samobilecapture.config.SATipConfig;
import com.cylatec.samobilecapture.config.SAUIConfig;
import com.cylatec.samobilecapture.helper.DebugLogger;
import com.cylatec.samobilecapture.helper.SAFontType;
import com.cylatec.samobilecapture.helper.SASwipeType;
import com.cylatec.samobilecapture.helper.SAViewPdfDesign;
import com.cylatec.samobilecapture.model.SASignatureFields;
import com.cylatec.samobilecapture.tip.TipManager;
import com.cylatec.samobilecapture.tip.TipManager.TipActionConfig;
import com.cylatec.samobilecapture.tip.TipManager.TipAnimation;
import com.cylatec.samobilecapture.tip.TipManager.TipBuilder;
import com.cylatec.samobilecapture.tip.TipManager.TipPosition;
import com.cylatec.samobilecapture.utility.SAActivityStarter;
import com.cylatec.samobilecapture.utility.SAPdfError;
import com.cylatec.samobilecapture.utility.SAResult;
import com.cylatec.samobilecapture.utility.SASignPdfParams;
import com.cylatec.samobilecapture.utility.SASignPdfResult;
import com.cylatec.samobilecapture.utility.SAViewPdfParams;
import com.cylatec.samobilecapture.utility.SAViewPdfResult;

import java.io.File;
import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;

public class SAViewPdf extends BaseActivity2 implements ActivityClickListener.ClickCallback, OnLoadCompleteListener, OnPageChangeListener, OnErrorListener {

    /**
     * Static hook set by the caller before launch. When non-null, onCreate hands it the
     * sign/confirm button for extra styling.
     */
    public static SAViewPdfDesign pdfDesign = null;
    private final int signRequestCode = 101;
    private SAConfig saConfig = null;
    private String errorMessage = null;
    private boolean shouldSign = false;
    private String pdfFilePath = null;
    private String pdfPassword = null;
    private SASignatureFields signatureFields = null;
    private String signedPdfFolderName = null;
    private SAViewPdfParams viewParams = null;
    private SASignPdfParams signParams = null;
    private boolean initialized = false;
    private int windowWidth = 0;
    private PDFView pdfView = null;
    private LinearLayout pageNumberLayout = null;
    private TextView pageNumberView = null;
    private Button signButton = null;
    private final ArrayList<PageViewState> pageStates = new ArrayList<>();
    private String signedPdfPath = null;
    private boolean signed = false;

    /**
     * Sets errorMessage on every failure path so finishWithError can report it. The sign-only
     * checks run only when shouldSign is true, and viewParams is required in both modes.
     */
    private boolean validateParams() {
        try {
            if (!TextUtils.isEmpty(pdfFilePath)) {
                File file = new File(pdfFilePath);
                // An empty path and a path to a missing file give the same message.
                if (file.exists()) {
                    if (shouldSign) {
                        if (signatureFields == null || signatureFields.countOfSignatureFields() == 0) {
                            errorMessage = "Add an item to SignatureFields";
                            return false;
                        }
                    }
                    if (shouldSign) {
                        if (TextUtils.isEmpty(signedPdfFolderName)) {
                            errorMessage = "Signed pdf folder name can not be empty";
                            return false;
                        }
                    }
                    if (viewParams == null) {
                        errorMessage = "View pdf params can not be empty";
                        return false;
                    }
                    if (shouldSign && signParams == null) {
                        errorMessage = "Sign pdf params can not be empty";
                        return false;
                    }
                    return true;
                } else {
                    errorMessage = "Pdf file path does not exist";
                    return false;
                }
            } else {
                errorMessage = "Pdf file path does not exist";
                return false;
            }
        } catch (Exception ex) {
            DebugLogger.log(saConfig.isDebuggable(), ex);
            errorMessage = ex.getLocalizedMessage();
            return false;
        }
    }

    private void cancelAndFinish() {
        try {
            Intent intent = new Intent();
            // 0 is Activity.RESULT_CANCELED.
            setResult(0, intent);
            finish();
        } catch (Exception ex) {
            DebugLogger.log(saConfig.isDebuggable(), ex);
        }
    }

    /**
     * Always returns result code 2 with an SAPdfError parcelable under "SAPdfError". A null or
     * empty message becomes "Unknown error".
     */
    private void finishWithError() {
        try {
            Bundle bundle = new Bundle();
            if (TextUtils.isEmpty(errorMessage)) {
                errorMessage = "Unknown error";
            }
            SAPdfError pdfError = new SAPdfError(errorMessage);
            bundle.putParcelable("SAPdfError", pdfError);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            setResult(2, intent);
            finish();
        } catch (Exception ex) {
            DebugLogger.log(saConfig.isDebuggable(), ex);
        }
    }

    private void loadPdf() {
        try {
            pdfView = findViewById(R.id.saPdfView);
            pdfView.setBackgroundColor(viewParams.getPdfViewBackgroundColor());
            // Opens the original file with the password. The view calls back into this activity
            // for load completion, page changes and errors.
            pdfView.fromFile(new File(pdfFilePath)).enableSwipe(true).swipeHorizontal(viewParams.getSwipeType() == SASwipeType.Horizontal).enableDoubletap(true).defaultPage(0).onLoad((OnLoadCompleteListener) this).onPageChange(this).onError((OnErrorListener) this).enableAnnotationRendering(viewParams.isAnnotationRendering()).password(pdfPassword).scrollHandle((ScrollHandle) null).enableAntialiasing(viewParams.isImproveRendering()).spacing(viewParams.getSpacingBetweenPages()).load();
        } catch (Exception ex) {
            DebugLogger.log(saConfig.isDebuggable(), ex);
        }
    }

    private void showTip() {
        try {
            SATipConfig saTipConfig = SATipConfig.createTipConfig(getApplicationContext());
            if (saTipConfig.isEnabled()) {
                if (saTipConfig.getDuration() > 0) {
                    if (!StringUtils.isEmpty(viewParams.getTipMessage())) {
                        // Only one tip may be visible at a time.
                        TipManager.maxVisibleTips = 1;
                        final TipBuilder builder = new TipBuilder(1);
                        builder.setAnchor(pageNumberLayout, TipPosition.TOP);
                        builder.setShowDelay(800L);
                        builder.setHideDelay(300L);
                        builder.setMessage(viewParams.getTipMessage());
                        builder.setFocusable(true);
                        builder.setOutsideTouchable(true);
                        // The tip is at most 60% of the window width, e.g. 648 px on a 1080 px
                        // wide window.
                        builder.setMaxWidth(Math.round(windowWidth * 0.60f));
                        builder.setAnimation(TipAnimation.FADE);
                        int duration = saTipConfig.getDuration();
                        TipActionConfig actionConfig;
                        if (saTipConfig.isShouldDismissOnClick()) {
                            actionConfig = new TipActionConfig().setOnClickActions(true, false).setOnDismissActions(true, false);
                        } else {
                            actionConfig = new TipActionConfig().setOnClickActions(false, false).setOnDismissActions(false, false);
                        }
                        // Duration is configured in seconds
                        builder.setActionConfig(actionConfig, duration * 1000);
                        TipManager.show(this, builder.build()).show();
                    }
                }
            }
        } catch (Exception ex) {
            DebugLogger.log(saConfig.isDebuggable(), ex);
        }
    }

    /**
     * Builds one not-viewed state per page, indexed by page number. onPageChanged reads these
     * states by index, so they must exist before any page change.
     */
    @Override
    public void loadComplete(int nbPages) {
        try {
            // Reloading the signed file fires loadComplete again. Skipping it keeps pageStates
            // from being filled twice and the tip from showing again.
            if (!signed) {
                for (int i = 0; i < nbPages; i++) {
                    pageStates.add(new PageViewState(i, false));
                }
                pageNumberLayout.setVisibility(View.VISIBLE);
                showTip();
            }
        } catch (Exception ex) {
            DebugLogger.log(saConfig.isDebuggable(), ex);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == signRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    SASignPdfResult signPdfResult = SAResult.getPdfSignResult(this, data);
                    if (signPdfResult != null) {
                        signed = true;
                        signedPdfPath = signPdfResult.getSignedPdfFilePath();
                        signButton.setText(viewParams.getConfirmButtonTitle());
                        // Shows the signed output in place of the original. No password is passed
                        // for the signed file, and the button now offers confirm instead of sign.
                        pdfView.fromFile(new File(signedPdfPath)).enableSwipe(true).swipeHorizontal(viewParams.getSwipeType() == SASwipeType.Horizontal).enableDoubletap(true).defaultPage(0).onLoad((OnLoadCompleteListener) this).onPageChange(this).onError((OnErrorListener) this).enableAnnotationRendering(viewParams.isAnnotationRendering()).scrollHandle((ScrollHandle) null).enableAntialiasing(viewParams.isImproveRendering()).spacing(viewParams.getSpacingBetweenPages()).load();
                    }
                } catch (Exception ex) {
                    DebugLogger.log(saConfig.isDebuggable(), ex);
                }
            } else if (resultCode == 2) {
                setResult(2, data);
                finish();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        DebugLogger.log(saConfig.isDebuggable(), "SAVerifyDocument onBackPressed");
        cancelAndFinish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.saPdfViewBack) {
            cancelAndFinish();
        } else if (id == R.id.saPdfViewSignAndConfirm) {
            // Without signing, confirm returns the original path. With signing, the first press
            // starts the sign screen and a later press, after signing succeeds, returns the signed
            // file path.
            if (shouldSign) {
                if (!signed) {
                    try {
                        SAActivityStarter.startSignPdfForResult(this, signRequestCode, pdfFilePath, pdfPassword, signatureFields, signedPdfFolderName, signParams);
                    } catch (Exception exception) {
                        DebugLogger.log(saConfig.isDebuggable(), exception);
                    }
                } else {
                    Bundle bundle = new Bundle();
                    SAViewPdfResult viewPdfResult = new SAViewPdfResult(signedPdfPath);
                    bundle.putParcelable("SAViewPdfResult", viewPdfResult);
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            } else {
                Bundle bundle = new Bundle();
                SAViewPdfResult viewPdfResult = new SAViewPdfResult(pdfFilePath);
                bundle.putParcelable("SAViewPdfResult", viewPdfResult);
                Intent intent = new Intent();
                intent.putExtras(bundle);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context appContext = getApplicationContext();
        saConfig = SAConfig.createConfig(appContext);
        SAUIConfig uiConfig = SAUIConfig.createUIConfig(appContext);
        StatusBarColorHelper.setStatusBarColor(saConfig.isDebuggable(), getWindow(), uiConfig.getStatusBarColor());
        ActivityThemer.applyTheme(saConfig.isDebuggable(), this);
        NavigationBarColorHelper.setNavigationBarColor(saConfig.isDebuggable(), getWindow(), uiConfig.getNavigationBarColor());
        setContentView(R.layout.sa_pdf_view);
        KeepScreenOnApplier.apply(saConfig.isDebuggable(), getWindow(), uiConfig.isKeepScreenOn());
        // finishWithError does not stop onCreate, so parameter parsing and layout setup still run
        // after this point.
        if (!saConfig.isLibraryLoaded()) {
            DebugLogger.log(saConfig.isDebuggable(), "Library Not Loaded");
            errorMessage = "Library can not be loaded";
            finishWithError();
        }
        try {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                shouldSign = extras.getBoolean("SAShouldSign", false);
                pdfFilePath = extras.getString("SAPdfFilePath");
                pdfPassword = extras.getString("SAPdfPassword", null);
                viewParams = extras.getParcelable("SAViewPdfParams");
                if (shouldSign) {
                    // Signing extras are read only when signing is requested, so validateParams
                    // sees them as null otherwise.
                    signatureFields = extras.getParcelable("SASignatureFields");
                    signedPdfFolderName = extras.getString("SASignedPdfFolderName");
                    signParams = extras.getParcelable("SASignPdfParams");
                }
                if (validateParams()) {
                    initialized = true;
                    DebugLogger.log(saConfig.isDebuggable(), "Pdf File Path: " + pdfFilePath);
                    // The password itself is never logged, only whether one was given.
                    DebugLogger.log(saConfig.isDebuggable(), "Pdf Password: " + (pdfPassword != null ? "***" : null));
                    DebugLogger.log(saConfig.isDebuggable(), "View Pdf Params: " + viewParams.toString());
                    if (shouldSign) {
                        DebugLogger.log(saConfig.isDebuggable(), "Signature Fields: " + signatureFields.toString());
                        DebugLogger.log(saConfig.isDebuggable(), "Signed Pdf Folder Name: " + signedPdfFolderName);
                        DebugLogger.log(saConfig.isDebuggable(), "Sign Pdf Params: " + signParams.toString());
                    }
                }
            }
        } catch (Exception exception) {
            DebugLogger.log(saConfig.isDebuggable(), exception);
        }
        // initialized is true only when extras exist and validateParams passed. Otherwise the
        // activity finishes with the recorded error.
        if (initialized) {
            try {
                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);
                windowWidth = metrics.widthPixels;
                DebugLogger.log(saConfig.isDebuggable(), "Window Width: " + windowWidth);
            } catch (Exception ex) {
                DebugLogger.log(saConfig.isDebuggable(), ex);
            }
            try {
                LinearLayout mainLayout = findViewById(R.id.saPdfViewLayout);
                mainLayout.setBackgroundColor(uiConfig.getLayoutColor());
                LinearLayout actionBarContainerLayout = findViewById(R.id.saPdfViewActionBar);
                actionBarContainerLayout.setBackgroundColor(uiConfig.getActionBarColor());
                TextView actionBarTitleTextView = findViewById(R.id.saPdfViewActionBarTitle);
                try {
                    actionBarTitleTextView.setTypeface(uiConfig.getBoldFont());
                } catch (Exception ex) {
                    DebugLogger.log(saConfig.isDebuggable(), ex);
                }
                actionBarTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, uiConfig.getActionBarTitleFontSize());
                actionBarTitleTextView.setText(viewParams.getNavBarTitle());
                actionBarTitleTextView.setTextColor(uiConfig.getActionBarTextColor());
                RelativeLayout relativeLayout = findViewById(R.id.saPdfViewMainLayout);
                relativeLayout.setBackgroundColor(uiConfig.getLayoutColor());
                ImageButton backButton = findViewById(R.id.saPdfViewBack);
                ButtonStyler.style(saConfig.isDebuggable(), uiConfig, backButton);
                backButton.setOnClickListener(new ActivityClickListener(this));
            } catch (Exception ex) {
                DebugLogger.log(saConfig.isDebuggable(), ex);
            }
            try {
                pageNumberLayout = findViewById(R.id.saPdfPageNumberLayout);
                final GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(viewParams.getPageNumberLabelBackgroundColor());
                drawable.setCornerRadius(12f);
                pageNumberLayout.setBackground(drawable);
            } catch (Exception ex) {
                DebugLogger.log(saConfig.isDebuggable(), ex);
            }
            try {
                pageNumberView = findViewById(R.id.saPdfPageNumberTextView);
                try {
                    pageNumberView.setTypeface(viewParams.getPageNumberLabelFontType() == SAFontType.Regular ? uiConfig.getRegularFont() : uiConfig.getBoldFont());
                } catch (Exception ex) {
                    DebugLogger.log(saConfig.isDebuggable(), ex);
                }
                pageNumberView.setTextSize(TypedValue.COMPLEX_UNIT_SP, viewParams.getPageNumberLabelFontSize());
                pageNumberView.setTextColor(viewParams.getPageNumberLabelTextColor());
            } catch (Exception ex) {
                DebugLogger.log(saConfig.isDebuggable(), ex);
            }
            try {
                signButton = findViewById(R.id.saPdfViewSignAndConfirm);
                // The button starts in its disabled colours. onPageChanged switches it to the
                // enabled colours once every page has been seen.
                signButton.setBackgroundColor(viewParams.getButtonDisabledBackgroundColor());
                try {
                    signButton.setTypeface(viewParams.getButtonFontType() == SAFontType.Regular ? uiConfig.getRegularFont() : uiConfig.getBoldFont());
                } catch (Exception ex) {
                    DebugLogger.log(saConfig.isDebuggable(), ex);
                }
                signButton.setTextColor(viewParams.getButtonDisabledTextColor());
                signButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, viewParams.getButtonFontSize());
                signButton.setText(shouldSign ? viewParams.getSignButtonTitle() : viewParams.getConfirmButtonTitle());
                signButton.setOnClickListener(new ActivityClickListener(this));
            } catch (Exception ex) {
                DebugLogger.log(saConfig.isDebuggable(), ex);
            }
            try {
                if (pdfDesign != null) {
                    pdfDesign.onDesign(this, signButton);
                }
            } catch (Exception ex) {
                DebugLogger.log(saConfig.isDebuggable(), ex);
            }
            try {
                loadPdf();
            } catch (Exception ex) {
                DebugLogger.log(saConfig.isDebuggable(), ex);
            }
        } else {
            finishWithError();
        }
    }

    @Override
    public void onError(Throwable t) {
        // Any load or render error replaces the message and ends the activity with code 2.
        errorMessage = "Pdf can not be opened";
        finishWithError();
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        try {
            // page is 0-based, so the label is 1-based, e.g. page 0 of 5 shows "1/5".
            String pageInfo = (page + 1) + "/" + pageCount;
            pageNumberView.setText(pageInfo);
            // After signing, viewed tracking stops and the button keeps its current enabled state.
            if (!signed) {
                pageStates.get(page).setViewed(true);
                // The button is styled as enabled only once every page has been viewed
                boolean allViewed = true;
                for (int i = 0; i < pageCount; i++) {
                    if (!pageStates.get(i).isViewed()) {
                        allViewed = false;
                        break;
                    }
                }
                if (allViewed) {
                    signButton.setEnabled(true);
                    signButton.setBackgroundColor(viewParams.getButtonEnabledBackgroundColor());
                    signButton.setTextColor(viewParams.getButtonEnabledTextColor());
                }
            }
        } catch (Exception ex) {
            DebugLogger.log(saConfig.isDebuggable(), ex);
        }
    }

}
