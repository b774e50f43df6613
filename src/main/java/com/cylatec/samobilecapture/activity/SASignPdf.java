package com.cylatec.samobilecapture.activity;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cylatec.samobilecapture.R;
import com.cylatec.samobilecapture.config.SAConfig;
import com.cylatec.samobilecapture.config.SAUIConfig;
import com.cylatec.samobilecapture.helper.DebugLogger;
import com.cylatec.samobilecapture.helper.SAFontType;
import com.cylatec.samobilecapture.helper.SASignPdfDesign;
import com.cylatec.samobilecapture.model.SARectangle;
import com.cylatec.samobilecapture.model.SASignatureField;
import com.cylatec.samobilecapture.model.SASignatureFields;
import com.cylatec.samobilecapture.sign.SignaturePad;
import com.cylatec.samobilecapture.utility.SAPdfError;
import com.cylatec.samobilecapture.utility.SASignPdfParams;
import com.cylatec.samobilecapture.utility.SASignPdfResult;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.graphics.image.LosslessFactory;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;

import java.io.File;

import org.apache.commons.lang3.StringUtils;
import org.opencv.android.OpenCVLoader;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

public class SASignPdf extends BaseActivity2 implements ActivityClickListener.ClickCallback{

    /**
     * Runs once when the class loads and is shared by all instances. A false value turns off the
     * signature line check.
     */
    public static boolean openCvReady = OpenCVLoader.initDebug();
    /**
     * A static hook shared by every instance. It is called after the default styling, so its
     * changes win.
     */
    public static SASignPdfDesign designCallback = null;

    private SAConfig config = null;
    private SAUIConfig uiConfig = null;
    private String errorMessage = null;

    private String pdfPath = null;
    private SASignatureFields signatureFields = null;
    private String signedFolderName = null;
    private SASignPdfParams signParams = null;

    private String signedPdfPath = null;

    private boolean paramsValid = false;

    private RelativeLayout rootLayout = null;
    private SignaturePad signaturePad = null;
    private FrameLayout dividerView = null;
    private Button clearButton = null;
    private Button completeButton = null;

    private int padHeight = 0;

    /**
     * Attach a touch listener to a button for visual press feedback.
     */
    private void attachTouchFeedback(ImageButton button) {
        button.setOnTouchListener((v, event) -> onButtonTouch(button, v, event));
    }

    private void showMessage(String message){

        try {

            // The pad height is measured once, on the first message, because it needs the divider
            // to be laid out. It stays 0 if the divider has no visible top yet. For example, a
            // 1920 px screen with the divider at 1200 and a 56 px tab bar gives 720 + 14 = 734.
            if(padHeight == 0){
                Point size = new Point();
                getWindowManager().getDefaultDisplay().getSize(size);
                int screenHeight = size.y;
                Rect contentViewTop = new Rect();
                dividerView.getGlobalVisibleRect(contentViewTop);
                int titleBarHeight = contentViewTop.top;
                if(screenHeight > 0
                        && titleBarHeight > 0){
                    padHeight = screenHeight - titleBarHeight + Math.round(this.getResources().getDimension(R.dimen.sa_tab_bar_size) / 4);
                }
            }
        }
        catch (Exception ex){
            DebugLogger.log(config.isDebuggable(),ex);
        }

        try {

            // Without a measured height, the margin falls back to three tab-bar heights.
            int marginWidth = Math.round(this.getResources().getDimension(R.dimen.sa_tab_bar_size) * 3);
            if(padHeight > 0){
                marginWidth = padHeight;
            }

            ErrorDialogHelper.show(config.isDebuggable(), uiConfig, getApplicationContext(), message, marginWidth, true, SASignPdf.this);   
        }
        catch (Exception e){
            DebugLogger.log(config.isDebuggable(),e);
        }
    }

    /**
     * Checks run in order and the first failure sets errorMessage and returns false. Path
     * existence is checked first, then non-empty fields, then the folder name, then the params.
     */
    private boolean validateInputs(){

        try {

            if(!TextUtils.isEmpty(pdfPath)
                    && new File(pdfPath).exists()){

                if(signatureFields == null
                        || signatureFields.countOfSignatureFields() == 0) {
                    errorMessage = "Add an item to SignatureFields";
                    return false;
                }
                else{

                    if(TextUtils.isEmpty(signedFolderName)){
                        this.errorMessage = "Signed pdf folder name can not be empty";
                        return false;
                    }
                    else{

                        if(signParams == null){
                            errorMessage = "Sign pdf params can not be empty";
                            return false;
                        }
                    }
                }
            }
            else{
                errorMessage = "Pdf file path does not exist";
                return false;
            }
            return true;
        }
        catch (Exception e){
            DebugLogger.log(config.isDebuggable(),e);
            errorMessage = e.getLocalizedMessage();
            return false;
        }
    }

    /**
     * Handle press-state visual feedback for the cancel button.
     */
    private boolean onButtonTouch(ImageButton button, View v, MotionEvent event) {

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN: {

                try {

                    button.setColorFilter(getResources().getColor(R.color.SAButtonDisabledTextColor), PorterDuff.Mode.SRC_ATOP);
                }
                catch (Exception e){
                    DebugLogger.log(config.isDebuggable(),e);
                }

                break;
            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {

                try{

                    // Releasing or cancelling restores the caller's colour that was set in
                    // onCreate.
                    button.setColorFilter(signParams.getCancelButtonColor(), PorterDuff.Mode.SRC_ATOP);
                }
                catch (Exception e){

                    DebugLogger.log(config.isDebuggable(),e);
                }
                break;
            }
        }
        // Returning false lets the click listener still receive the touch, so press feedback does
        // not swallow the click.
        return false;
    }

    private void cancelSigning(){

        try {

            Intent resultIntent = new Intent();
            setResult(RESULT_CANCELED, resultIntent);
            finish();
        }
        catch (Exception e){
            DebugLogger.log(config.isDebuggable(),e);
        }
    }

    private void finishWithError(){

        try{
            
            Bundle resultBundle = new Bundle();

            // A failure must always carry a message, so an empty one is replaced.
            if(TextUtils.isEmpty(errorMessage)){
                errorMessage = "Unknown error";
            }

            SAPdfError pdfError = new SAPdfError(errorMessage);
            resultBundle.putParcelable("SAPdfError", pdfError);
            Intent resultIntent = new Intent();
            resultIntent.putExtras(resultBundle);
            // Result code 2 is kept apart from RESULT_OK (-1) and RESULT_CANCELED (0) so callers
            // can tell errors apart. The error travels as the "SAPdfError" extra.
            setResult(2, resultIntent);
            finish();
        }
        catch (Exception e){
            DebugLogger.log(config.isDebuggable(),e);
        }
    }

    @Override
    public void onBackPressed(){

        DebugLogger.log(config.isDebuggable(),"SAVerifyDocument onBackPressed");

        cancelSigning();
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();

        if(id == R.id.saPdfSignClearSignature){
            try {
                signaturePad.clear();
            }
            catch (Exception e){
                DebugLogger.log(config.isDebuggable(),e);
            }
        }
        else if(id == R.id.saPdfSignSaveSignature){

            Bitmap signatureBitmap = null;
            Bitmap fullSignatureBitmap = null;

            try {
                // Two bitmaps are taken. The first is embedded into the PDF, and the second is
                // only used for the line check below.
                signatureBitmap = signaturePad.getSignatureBitmap(signParams.isTrimBlankSpaceInSignature());
                fullSignatureBitmap = signaturePad.getSignatureBitmap(-1, signParams.isTrimBlankSpaceInSignature());
            }
            catch (Exception e){
                DebugLogger.log(config.isDebuggable(),e);
            }

            if(signatureBitmap != null
                    && fullSignatureBitmap != null) {

                boolean validSignature = true;
                boolean conversionFailed = false;

                try {

                    // When OpenCV failed to load, the check is skipped and every non-null
                    // signature is accepted.
                    if(openCvReady) {

                        Mat oSignatureMat = OpenCvImages.bitmapToMat(config.isDebuggable(), fullSignatureBitmap);

                        if (oSignatureMat == null) {

                            validSignature = false;
                            conversionFailed = true;
                        } else {
                            Mat gSignatureMat = OpenCvImages.toGrayscale(config.isDebuggable(), oSignatureMat);

                            if (gSignatureMat == null) {

                                validSignature = false;
                                conversionFailed = true;
                                // The colour matrix is released here because the release block
                                // below is only reached when the grayscale conversion worked.
                                oSignatureMat.release();
                            } else {

                                Mat edges = new Mat();

                                Mat lines = new Mat();

                                // Canny uses hysteresis thresholds of 150 and 200 with a 3x3 Sobel
                                // aperture. HoughLinesP then searches at 1 px and 1 degree
                                // resolution, needs 30 votes, and keeps segments at least 30 px
                                // long with gaps of up to 5 px.
                                Imgproc.Canny(gSignatureMat, edges, 150, 200, 3);

                                Imgproc.HoughLinesP(edges, lines, 1, Math.PI / 180, 30, 30, 5);

                                // HoughLinesP returns an N x 1 matrix with one row per segment, so
                                // width times height is the segment count. An empty result gives
                                // 0.
                                int lineCount = lines.width() * lines.height();

                                // a signature in which no line segment is found is rejected
                                validSignature = lineCount > 0;

                                try {
                                    DebugLogger.log(config.isDebuggable(),"Size of Lines: " + lineCount);

                                    lines.release();
                                    edges.release();
                                    gSignatureMat.release();
                                    oSignatureMat.release();
                                }
                                catch (Exception e){
                                    DebugLogger.log(config.isDebuggable(), e);
                                }
                            }
                        }
                    }
                }
                catch (Exception e){
                    // An exception during the check rejects the signature. conversionFailed stays
                    // false, so the configured invalid-signature message is shown.
                    DebugLogger.log(config.isDebuggable(),e);

                    validSignature = false;
                }

                if(validSignature) {
                    ContextWrapper cw = new ContextWrapper(getApplicationContext());
                    // getDir creates the private directory when it is missing, so the else branch
                    // is reached only if that creation failed.
                    File directory = cw.getDir("sa_page", Context.MODE_PRIVATE);

                    if(directory.exists()){

                        File signedFormDir = new File(directory, signedFolderName);

                        if (!signedFormDir.exists()) {
                            boolean isCreated = signedFormDir.mkdir();
                            DebugLogger.log(config.isDebuggable(),"Folder Created: " + isCreated);
                        }

                        File signedFormFile = new File(signedFormDir,
                                "sa_signed_form" + ".pdf");

                        // The output name is fixed, so an earlier signed file in the same folder
                        // is removed before it is written again.
                        if(signedFormFile.exists()){
                            boolean isDeleted = signedFormFile.delete();
                            DebugLogger.log(config.isDebuggable(),"File Deleted: " + isDeleted);
                        }
                        // The PDF work runs off the UI thread. The bitmap handed over is the first
                        // one taken, not the one used for the check.
                        new SignTask(signedFormFile, signatureBitmap).execute();
                    }
                    else{

                        errorMessage = "Directory can not be founded and created";
                        finishWithError();
                    }
                }
                else{

                    String dialogMessage = null;

                    // A failed bitmap-to-matrix or grayscale conversion gets a retry prompt. A
                    // drawing with no detected lines gets the caller's message.
                    if(conversionFailed) {
                        dialogMessage = "L\u00fctfen tekrar deneyiniz";
                    }
                    else{
                        dialogMessage = signParams.getInvalidSignatureMessage();
                    }

                    showMessage(dialogMessage);
                }
            }
            else {
                showMessage(getLocalizedString(R.string.sa_general_error));
            }
        }
        else if(id == R.id.saPdfSignCancel){
            cancelSigning();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        Context appContext = getApplicationContext();

        config = SAConfig.createConfig(appContext);

        uiConfig = SAUIConfig.createUIConfig(appContext);

        StatusBarColorHelper.apply(config.isDebuggable(),
                getWindow(), uiConfig.getStatusBarColor());

        ActivityThemer.apply(config.isDebuggable(), SASignPdf.this);

        NavigationBarColorHelper.apply(config.isDebuggable(),
                getWindow(),
                uiConfig.getNavigationBarColor());

        setContentView(R.layout.sa_pdf_sign);

        KeepScreenOnApplier.apply(config.isDebuggable(), getWindow(), uiConfig.isKeepScreenOn());

        if (!config.isLibraryLoaded()) {

            DebugLogger.log(config.isDebuggable(),"Library Not Loaded");
            errorMessage = "Library can not be loaded";
            finishWithError();
        }

        try{

            Bundle bundle = getIntent().getExtras();

            if(bundle != null){

                pdfPath = bundle.getString("SAPdfFilePath");

                signatureFields = bundle.getParcelable("SASignatureFields");

                signedFolderName = bundle.getString("SASignedPdfFolderName");

                signParams = bundle.getParcelable("SASignPdfParams");

                if(validateInputs()){
                    paramsValid = true;

                    DebugLogger.log(config.isDebuggable(),"Pdf File Path: " + pdfPath);

                    DebugLogger.log(config.isDebuggable(),"Signature Fields: " + signatureFields.toString());

                    DebugLogger.log(config.isDebuggable(),"Signed Pdf Folder Name: " + signedFolderName);

                    DebugLogger.log(config.isDebuggable(),"Sign Pdf Params: " + signParams.toString());
                }
            }
        }
        catch (Exception e){
            DebugLogger.log(config.isDebuggable(),e);
        }

        // Views are only styled and wired when the inputs passed validation. Otherwise the
        // activity finishes with the stored error.
        if(paramsValid){

            try {

                // Each view is set up in its own try, so one missing or failing view does not stop
                // the others from being styled.
                rootLayout = (RelativeLayout) findViewById(R.id.saPdfSignLayout);
                rootLayout.setBackgroundColor(signParams.getSignaturePadBackgroundColor());
            }
            catch (Exception e){
                DebugLogger.log(config.isDebuggable(),e);
            }

            try {

                signaturePad = (SignaturePad) findViewById(R.id.saPdfSignaturePad);
                signaturePad.setMinWidth(signParams.getMinSignaturePenWidth());
                signaturePad.setMaxWidth(signParams.getMaxSignaturePenWidth());
                signaturePad.setPenColor(signParams.getSignaturePenColor());
                signaturePad.setVelocityFilterWeight(0.9f);
                signaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
                    @Override
                    public void onStarted() {

                    }

                    @Override
                    public void onSigned() {

                        try {

                            clearButton.setEnabled(true);
                            clearButton.setBackgroundColor(signParams.getClearButtonEnabledBackgroundColor());
                            clearButton.setTextColor(signParams.getClearButtonEnabledTextColor());
                        }
                        catch (Exception e){
                            DebugLogger.log(config.isDebuggable(),e);
                        }

                        try {

                            completeButton.setEnabled(true);
                            completeButton.setBackgroundColor(signParams.getCompleteButtonEnabledBackgroundColor());
                            completeButton.setTextColor(signParams.getCompleteButtonEnabledTextColor());
                        }
                        catch (Exception e){
                            DebugLogger.log(config.isDebuggable(),e);
                        }

                    }

                    @Override
                    public void onCleared() {

                        try {

                            clearButton.setEnabled(false);
                            clearButton.setBackgroundColor(signParams.getClearButtonDisabledBackgroundColor());
                            clearButton.setTextColor(signParams.getClearButtonDisabledTextColor());
                        }
                        catch (Exception e){
                            DebugLogger.log(config.isDebuggable(),e);
                        }

                        try {

                            completeButton.setEnabled(false);
                            completeButton.setBackgroundColor(signParams.getCompleteButtonDisabledBackgroundColor());
                            completeButton.setTextColor(signParams.getCompleteButtonDisabledTextColor());
                        }
                        catch (Exception e){
                            DebugLogger.log(config.isDebuggable(),e);
                        }
                    }
                });
            }
            catch (Exception e){
                DebugLogger.log(config.isDebuggable(),e);
            }

            try {

                TextView tvDesc = (TextView) findViewById(R.id.saPdfSignDescription);

                try {
                    tvDesc.setTypeface(signParams.getDescriptionLabelFontType() == SAFontType.Regular ? uiConfig.getRegularFont() : uiConfig.getBoldFont());
                }
                catch (Exception e){
                    DebugLogger.log(config.isDebuggable(),e);
                }

                tvDesc.setTextSize(TypedValue.COMPLEX_UNIT_SP, signParams.getDescriptionLabelFontSize());
                tvDesc.setTextColor(signParams.getDescriptionLabelColor());
                // The layout's default text stays when no signature message is given.
                if(!StringUtils.isEmpty(signatureFields.getSignatureMessage())){
                    tvDesc.setText(signatureFields.getSignatureMessage());
                }
            }
            catch (Exception e){
                DebugLogger.log(config.isDebuggable(),e);
            }

            try {

                TextView tvAgreement = (TextView) findViewById(R.id.saPdfSignAgreement);

                try {
                    tvAgreement.setTypeface(signParams.getAgreementLabelFontType() == SAFontType.Regular ? uiConfig.getRegularFont() : uiConfig.getBoldFont());
                }
                catch (Exception e){
                    DebugLogger.log(config.isDebuggable(),e);
                }

                tvAgreement.setTextSize(TypedValue.COMPLEX_UNIT_SP, signParams.getAgreementLabelFontSize());
                tvAgreement.setTextColor(signParams.getAgreementLabelColor());
                tvAgreement.setText(signParams.getAgreementLabelText());
            }
            catch (Exception e){
                DebugLogger.log(config.isDebuggable(),e);
            }

            try {

                dividerView = (FrameLayout) findViewById(R.id.saPdfSignDivider);
                dividerView.setBackgroundColor(signParams.getLineColor());
            }
            catch (Exception e){
                DebugLogger.log(config.isDebuggable(),e);
            }

            try {

                clearButton = (Button) findViewById(R.id.saPdfSignClearSignature);
                // Both buttons start in their disabled colours. onSigned and onCleared switch them
                // between the enabled and disabled colours.
                clearButton.setBackgroundColor(signParams.getClearButtonDisabledBackgroundColor());

                try {
                    clearButton.setTypeface(signParams.getButtonsFontType() == SAFontType.Regular ? uiConfig.getRegularFont() : uiConfig.getBoldFont());
                }
                catch (Exception e){
                    DebugLogger.log(config.isDebuggable(),e);
                }

                clearButton.setTextColor(signParams.getClearButtonDisabledTextColor());
                clearButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, signParams.getButtonsFontSize());
                clearButton.setText(signParams.getClearSignatureButtonTitle());
                clearButton.setOnClickListener(new ActivityClickListener(SASignPdf.this));
            }
            catch (Exception e){
                DebugLogger.log(config.isDebuggable(),e);
            }

            try {
                completeButton = (Button) findViewById(R.id.saPdfSignSaveSignature);
                completeButton.setBackgroundColor(signParams.getCompleteButtonDisabledBackgroundColor());

                try {
                    completeButton.setTypeface(signParams.getButtonsFontType() == SAFontType.Regular ? uiConfig.getRegularFont() : uiConfig.getBoldFont());
                }
                catch (Exception e){
                    DebugLogger.log(config.isDebuggable(),e);
                }

                completeButton.setTextColor(signParams.getCompleteButtonDisabledTextColor());
                completeButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, signParams.getButtonsFontSize());
                completeButton.setText(signParams.getCompleteSignatureButtonTitle());
                completeButton.setOnClickListener(new ActivityClickListener(SASignPdf.this));
            }
            catch (Exception e){
                DebugLogger.log(config.isDebuggable(),e);
            }

            try {

                ImageButton btnCancel = (ImageButton) findViewById(R.id.saPdfSignCancel);
                btnCancel.setColorFilter(signParams.getCancelButtonColor(), PorterDuff.Mode.SRC_ATOP);
                attachTouchFeedback(btnCancel);
                btnCancel.setOnClickListener(new ActivityClickListener(this));
            }
            catch (Exception e){
                DebugLogger.log(config.isDebuggable(),e);
            }

            try{

                // Runs after the buttons are styled so a design callback can override any of those
                // values.
                if(designCallback != null)
                    designCallback.onDesign(SASignPdf.this, clearButton, completeButton);
            }
            catch (Exception e){
                DebugLogger.log(config.isDebuggable(),e);
            }

            try
            {
                // Done here, before any SignTask can be started by the complete button.
                PDFBoxResourceLoader.init(appContext);
            }
            catch (Exception e)
            {
                DebugLogger.log(config.isDebuggable(),e);
            }
        }
        else{
            finishWithError();
        }
    }

    /**
     * Async task that embeds the captured signature into the PDF at the
     * configured signature field positions. Overrides onPreExecute (show progress)
     * and onPostExecute (deliver result or error), keeping the heavy PDF
     * manipulation off the UI thread.
     */
    class SignTask extends android.os.AsyncTask<Void, Void, Void> {

        private final File outputFile;
        private final Bitmap signatureBitmap;
        private boolean signed = false;

        SignTask(final File outputFile, final Bitmap signatureBitmap){
            this.outputFile = outputFile;
            this.signatureBitmap = signatureBitmap;
        }

        /**
         * Loads the source PDF fresh on each call and draws the same image into every configured
         * field. Returns true only when all fields were drawn, the file was saved and closed, and
         * the output file exists.
         */
        private boolean embedSignature(File signedFile, Bitmap signImage){

            PDDocument document = null;
            try
            {
                document = PDDocument.load(new File(pdfPath));
            }
            catch (Exception e){

                DebugLogger.log(config.isDebuggable(),e);
            }

            if(document != null) {

                PDImageXObject pdImage = null;

                try
                {
                    pdImage = LosslessFactory.createFromImage(document, signImage);
                }
                catch (Exception e)
                {
                    DebugLogger.log(config.isDebuggable(),e);
                }

                if(pdImage != null) {

                    boolean allSigned = true;

                    // A failing field is logged and the loop moves on to the next one. Any single
                    // failure still makes the whole signing fail further down.
                    for(int i = 0; i < signatureFields.countOfSignatureFields(); ++i){

                        try{

                            SASignatureField signField = signatureFields.getSignatureFieldAtIndex(i);
                            SARectangle signRect = signField.getFieldBoundingBox();

                            // Field page numbers are 1-based and getPage is 0-based. A page number
                            // of 0 or one past the page count throws here; that lands in the catch
                            // and marks the whole run as not signed.
                            int pdfIndex = signField.getFieldPageNumber() - 1;

                            PDPage page = document.getPage(pdfIndex);

                            // Append to the existing page content uncompressed, and reset the
                            // graphics state first, so the page's earlier drawing state cannot
                            // shift or scale the image.
                            PDPageContentStream contents = new PDPageContentStream(document, page, true, false, true);

                            // Scale the drawn width to keep the signature's aspect ratio at the
                            // field's height; the field's own width is not used. For example, a
                            // 400x100 px image in a field 50 units high is drawn 200 units wide.
                            float signWDiff = signImage.getWidth() * signRect.getHeight() / signImage.getHeight();

                            contents.drawImage(pdImage, signRect.getOriginX(), signRect.getOriginY(), signWDiff, signRect.getHeight());

                            contents.close();
                        }
                        catch (Exception e){

                            DebugLogger.log(config.isDebuggable(),e);

                            allSigned = false;
                        }
                    }

                    // The document is saved and closed even when a field failed. That way the file
                    // handle is always released, but success still needs every step to pass.
                    boolean isSaved = true;

                    try
                    {
                        document.save(signedFile);
                    }
                    catch (Exception e){
                        DebugLogger.log(config.isDebuggable(),e);

                        isSaved = false;
                    }

                    boolean isClosed = true;

                    try
                    {
                        document.close();
                    }
                    catch (Exception e){
                        DebugLogger.log(config.isDebuggable(),e);

                        isClosed = false;
                    }

                    if(allSigned
                            && isSaved
                            && isClosed){

                        // signedPdfPath is only set on full success, and only then is it read by
                        // onSignFinished.
                        if(signedFile.exists()){

                            signedPdfPath = signedFile.getAbsolutePath();

                            return true;
                        }
                    }
                }
                else {

                    // The image could not be built, so nothing is drawn or saved. The document is
                    // only closed, and false is returned.
                    try
                    {
                        document.close();
                    }
                    catch (Exception e){

                        DebugLogger.log(config.isDebuggable(),e);
                    }
                }
            }

            return false;
        }

        @Override
        protected void onPreExecute()
        {
            try
            {
                ProgressIndicator.show(config.isDebuggable(), rootLayout, false);
            }
            catch (Exception e)
            {
                DebugLogger.log(config.isDebuggable(),e);
            }
        }

        protected Void signInBackground(Void... params){

            try{

                // The result is kept in a field because doInBackground returns Void. onPostExecute
                // reads it on the UI thread.
                signed = embedSignature(outputFile, signatureBitmap);
            }
            catch (Exception e){

                DebugLogger.log(config.isDebuggable(),e);
            }

            return null;
        }

        protected void onSignFinished(Void result){

            if(signed){

                try{

                    Bundle resultBundle = new Bundle();

                    SASignPdfResult signResult = new SASignPdfResult(signedPdfPath);

                    resultBundle.putParcelable("SASignPdfResult", signResult);

                    Intent resultIntent = new Intent();
                    resultIntent.putExtras(resultBundle);
                    // The signed file path is returned under the "SASignPdfResult" extra.
                    setResult(Activity.RESULT_OK, resultIntent);
                    finish();
                }
                catch (Exception e){
                    DebugLogger.log(config.isDebuggable(),e);
                }
            }
            else{

                // Any failure in loading, drawing, saving or closing ends up here, with a single
                // generic message.
                errorMessage = "Can not sign the pdf";
                finishWithError();
            }
        }

        @Override
        protected Void doInBackground(Void... params) {

            return signInBackground(params);
        }

        @Override
        protected void onPostExecute(Void result){
            onSignFinished(result);
        }
    }
}
