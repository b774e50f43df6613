package com.cylatec.samobilecapture.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.text.Text;
import com.google.android.gms.vision.text.TextBlock;
import com.google.android.gms.vision.text.TextRecognizer;
import com.cylatec.samobilecapture.config.SAConfig;
import com.cylatec.samobilecapture.config.SATipConfig;
import com.cylatec.samobilecapture.config.SAUIConfig;
import com.cylatec.samobilecapture.helper.SAOCRAccuracyLevel;
import com.cylatec.samobilecapture.helper.SAScaleType;
import com.cylatec.samobilecapture.stepper.SAStepperIndicator;
import com.cylatec.samobilecapture.utility.SADate;
import com.cylatec.samobilecapture.utility.SAReadDocumentParams;
import com.cylatec.samobilecapture.utility.SAReadDocumentResult;

import io.fotoapparat.Fotoapparat;
import io.fotoapparat.FotoapparatBuilder;
import io.fotoapparat.error.CameraErrorListener;
import io.fotoapparat.exception.camera.CameraException;
import io.fotoapparat.log.LoggersKt;
import io.fotoapparat.parameter.ScaleType;
import io.fotoapparat.preview.Frame;
import io.fotoapparat.preview.FrameProcessor;
import io.fotoapparat.selector.LensPositionSelectorsKt;
import io.fotoapparat.view.CameraView;
import io.fotoapparat.view.FocusView;

import java.util.ArrayList;

import com.cylatec.samobilecapture.helper.DebugLogger;
import unnamed.AsciiConverter;
import unnamed.BillMatcher;
import unnamed.DateDiff;
import unnamed.FrameConverter;
import unnamed.NameMatch;
import com.cylatec.samobilecapture.tip.TipManager;
import unnamed.R;
import unnamed.TextParser;

public class SAReadDocument extends BaseActivity2 implements ActivityClickListener.ClickCallback {

    private SAConfig config = null; // The master configuration, library settings
    private SAUIConfig uiConfig = null; // The master UI configuration
    private SAReadDocumentParams params = null; // The parameters for Read Document
    private SAStepperIndicator stepperIndicator = null; // The stepper indicator UI
    private SAScanView scanView = null; // The scan view UI

    private CameraView cameraView = null; // The camera view
    private FocusView focusView = null; // The focus view
    private Fotoapparat fotoapparat = null; // The Fotoapparat

    private TextRecognizer textRecognizer = null; // The Text Recognizer

    private boolean operational = false; // Flag which set to true when mobile vision setup successfully
    private String firstName = null; // The normalized first name
    private String middleName = null; // The normalized middle name
    private String lastName = null; // The normalized last name

    private boolean permissionGranted = false; // Flag which set to true when camera permission granted
    private boolean permissionDenied = false; // Flag which set to true when camera permission denied
    private boolean busy = false; // Flag which set to true when not ready for another detection
    private boolean resultPending = false; // Flag which set to true when SA qualified the detected bill
    private boolean nameMatched = false; // Flag which set to true when First Name and Last Name found
    private boolean ocrComplete = false; // Flag which set to true when address found
    private int completedSteps = 0; // Counter of how many steps (detections) completed
    private int detectionWarningCount = 0; // Counter of how many times the name was not detected
    private final ArrayList<String> scannedTexts = new ArrayList<>(); // The scanned texts
    private int dateMatchCount = 0; // The counter for name matches
    private int textMatchCount = 0; // The counter for text matches

    private double confidence = 0.0; // The accuracy of the Read Document operation
    private SADate matchedDate = null; // The matched Document Date
    private String matchedName = null; // The matched Document Name
    private String matchedAddress = null; // The matched Document Address
    private String billText = null; // The scanned Document OCR text

    /**
     * Sets up the camera and Mobile Vision text recognizer.
     */
    private void setupCamera() {
        try {
            Context context = getApplicationContext();

            // A text recognizer is created to find text.
            textRecognizer = new TextRecognizer.Builder(context).build();

            // When the recognizer is not operational, the error dialog is shown but the setup
            // still goes on to build the camera. The activity only closes when the dialog's button
            // is pressed.
            if (textRecognizer != null) {
                textRecognizer.setProcessor(new TextDetectorProcessor());
                operational = textRecognizer.isOperational();
            }

            if (!operational) {
                // The required native libraries are not available; tell whether low storage is the cause
                IntentFilter lowStorageFilter = new IntentFilter(Intent.ACTION_DEVICE_STORAGE_LOW);
                // A null receiver returns the current sticky broadcast. A non-null result means
                // the device is reporting low storage right now.
                boolean lowStorage = registerReceiver(null, lowStorageFilter) != null;
                String errorTitle;
                String errorMessage;

                if (lowStorage) {
                    errorTitle = getLocalizedText(R.string.sa_libraries_not_loaded);
                    errorMessage = getLocalizedText(R.string.sa_libraries_not_loaded_low_storage_message);
                } else {
                    errorTitle = getLocalizedText(R.string.sa_libraries_not_loaded);
                    errorMessage = getLocalizedText(R.string.sa_libraries_not_loaded_general_message);
                }

                // Show Alert Dialog and exit
                showErrorAndExitDialog(errorTitle, errorMessage);
            }

            // Initialize the Fotoapparat
            FotoapparatBuilder builder = Fotoapparat.with(context);
            builder.into(cameraView);
            builder.focusView(focusView);
            // Any preview scale type other than CenterInside falls back to CenterCrop.
            builder.previewScaleType(params.getPreviewScaleType() == SAScaleType.CenterInside ? ScaleType.CenterInside : ScaleType.CenterCrop);
            builder.lensPosition(LensPositionSelectorsKt.back());
            builder.frameProcessor(new FrameForwarder());

            // The log of camera behavior
            if (config.isDebuggable()) {
                builder.logger(LoggersKt.loggers(LoggersKt.logcat(), LoggersKt.fileLogger(context)));
            }

            // The camera error callback
            builder.cameraErrorCallback(new CameraErrorListener() {

                @Override
                public void onError(@NonNull CameraException e) {
                    DebugLogger.logInfo(config.isDebuggable(), e.getLocalizedMessage());

                    // Notify user
                    String errorTitle = getLocalizedText(R.string.sa_camera_access_error);
                    String errorMessage = getLocalizedText(R.string.sa_ocr_camera_access_error_message);

                    // Show Alert Dialog and exit
                    showErrorAndExitDialog(errorTitle, errorMessage);
                }
            });

            fotoapparat = builder.build();

        } catch (Exception e) {
            DebugLogger.logError(config.isDebuggable(), e);

            // Notify user
            String errorTitle = getLocalizedText(R.string.sa_camera_access_error);
            String errorMessage = getLocalizedText(R.string.sa_ocr_camera_access_error_message);

            // Show Alert Dialog and exit
            showErrorAndExitDialog(errorTitle, errorMessage);
        }
    }

    /**
     * Shows alert dialog, and resets the detection threshold.
     * @param title The dialog title.
     * @param message The dialog message.
     */
    private void showDialogAndRestart(final String title, final String message) {
        try {
            Dialog dialog = DialogFactory.showDialogWithActions(config.isDebuggable(), uiConfig, getApplicationContext(), title, message, false, getLocalizedText(R.string.sa_ok), null, null, true, this, 3, new DialogListener() {

                @Override
                public void onDialogButton(int dialogType, DialogButton dialogButton) {
                    // The 100 ms delay lets the dialog close before scanning restarts. Clearing
                    // busy here is what lets frames and detections through again.
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            scanView.configure(true, true, false);
                            busy = false;
                        }
                    }, 100);
                }
            });
            if (dialog != null) {
                dialog.show();
            }

        } catch (Exception e) {
            DebugLogger.logError(config.isDebuggable(), e);
        }
    }

    /**
     * Shows alert dialog with options to go to settings
     */
    private void showPermissionRationaleDialog() {
        try {
            Dialog dialog =  DialogFactory.showDialogWithActions(config.isDebuggable(), uiConfig, getApplicationContext(), getLocalizedText(R.string.sa_permission_warning), getLocalizedText(R.string.sa_permission_warning_message), false, getLocalizedText(R.string.sa_allow_access), getLocalizedText(R.string.sa_not_now), null, false, this, 1, new DialogListener() {
                @Override
                public void onDialogButton(int dialogType, DialogButton dialogButton) {
                    if (dialogButton == DialogButton.Positive) {
                        try {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            // The activity is cancelled as soon as settings opens. When the user
                            // returns, it does not try to use the camera again.
                            finishWithCode(Activity.RESULT_CANCELED);

                        } catch (ActivityNotFoundException e) {
                            DebugLogger.logError(config.isDebuggable(), e);
                        } catch (Exception e) {
                            DebugLogger.logError(config.isDebuggable(), e);
                        }
                    } else {
                        finishWithCode(Activity.RESULT_CANCELED);
                    }
                }
            });
            if (dialog != null) {
                dialog.show();
            }

        } catch (Exception e) {
            DebugLogger.logError(config.isDebuggable(), e);
        }
    }

    /**
     * Exit activity with result code.
     * @param resultCode The result code to be sent.
     */
    private void finishWithCode(int resultCode) {
        try {
            setResult(resultCode, new Intent());
            finish();

        } catch (Exception e) {
            DebugLogger.logError(config.isDebuggable(), e);
        }
    }

    /**
     * Shows alert dialog and exit.
     * @param title The dialog title.
     * @param message The dialog message.
     */
    private void showErrorAndExitDialog(String title, String message) {
        try {
            Dialog dialog = DialogFactory.showDialog(config.isDebuggable(), uiConfig, getApplicationContext(), title, message, false, getLocalizedText(R.string.sa_ok), null, null, false, this, 2, new DialogListener() {

                @Override
                public void onDialogButton(int dialogType, DialogButton dialogButton) {
                    // Result code 2 is the error exit used throughout this activity. It is
                    // distinct from RESULT_CANCELED, which is used for a user back-out.
                    finishWithCode(2);
                }
            });

            if (dialog != null) {
                dialog.show();
            }

        } catch (Exception e) {
            DebugLogger.logError(config.isDebuggable(), e);
        }
    }

    /**
     * Shows invalid bill tip.
     */
    private void showInvalidBillTip() {
        try {
            // Get the display metrics
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            // Get the width
            int width = displayMetrics.widthPixels;

            // Create the tip
            SATipConfig tipConfig = SATipConfig.createTipConfig(getApplicationContext());
            if (tipConfig.isEnabled() && tipConfig.getDuration() > 0) {

                // Set the popup style
                TipManager.style = 2;

                TipManager.TipBuilder builder = new TipManager.TipBuilder(1);
                builder.setAnchor(findViewById(R.id.saNotificationLayout), TipManager.TipPosition.TOP);
                builder.setDuration(800L);
                builder.setAnimationDuration(300L);
                builder.setText(getLocalizedText(R.string.sa_invalid_bill_name_message).replace(".", ""));
                builder.setDismissible(true);
                builder.setClickable(true);
                // The popup takes 75% of the screen width, for example 810 px on a 1080 px wide
                // display.
                builder.setWidth(Math.round(width * 0.75f));
                builder.setStyle(TipManager.TipAnimation.DEFAULT);

                // The duration is the configured seconds plus 2 seconds for the animations; a 3 s
                // tip gives 5000 ms. The same value times the reset of detectionWarningCount.
                int duration = (1000 * tipConfig.getDuration()) + 2000;

                TipManager.TipActionConfig options;
                if (tipConfig.isShouldDismissOnClick()) {
                    options = (new TipManager.TipActionConfig()).setOnTap(true, false).setOnSwipe(true, false);
                } else {
                    options = (new TipManager.TipActionConfig()).setOnTap(false, false).setOnSwipe(false, false);
                }

                builder.setOptions(options, duration);

                TipManager.TipView notificationPopup = TipManager.show(this, builder.build());
                notificationPopup.display();

                // Reset counter after notification disappear animation
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        detectionWarningCount = 0;
                    }
                }, duration);
            }

        } catch (Exception e) {
            DebugLogger.logError(config.isDebuggable(), e);
        }
    }

    /**
     * Restarts the camera preview.
     */
    private void resumeScanning() {
        try {
            // Ensure the OCR Filter is operational
            if (!operational) {
                // Without an operational recognizer or a built camera there is nothing to start.
                // The guard also keeps onResume from throwing before setupCamera has run.
                return;
            }

            // Ensure the Fotoapparat is enabled
            if (fotoapparat == null) {
                return;
            }

            // Start the frame-feeding process using Fotoapparat
            fotoapparat.start();

            // Start the scanning process using SA scan view
            if (scanView != null) {
                scanView.configure(true, false, false);

                // Revert the frame after a second
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // Revert back the frame
                        scanView.configure(true, true, false);
                    }
                }, 1000);
            }

        } catch (IllegalStateException e) {
            DebugLogger.logError(config.isDebuggable(), e);

        } catch (Exception e) {
            DebugLogger.logError(config.isDebuggable(), e);
        }
    }

    /**
     * Stops the camera preview.
     */
    private void pauseScanning() {
        // Ensure the OCR Filter is operational
        if (!operational) {
            return;
        }

        // Ensure the Fotoapparat is enabled
        if (fotoapparat == null) {
            return;
        }

        // Stop the scan view
        if (scanView != null) {
            try {
                scanView.configure(false, false, false);

            } catch (Exception e) {
                DebugLogger.logError(config.isDebuggable(), e);
            }
        }

        // Stop the frame-feeding process using Fotoapparat
        try {
            fotoapparat.stop();

        } catch (IllegalStateException e) {
            DebugLogger.logError(config.isDebuggable(), e);

        } catch (Exception e) {
            DebugLogger.logError(config.isDebuggable(), e);
        }
    }

    /**
     * Called when the user clicks the 'back' navigation bar button,
     * or the hardware back button on Android.
     */
    @Override
    public void onBackPressed() {
        DebugLogger.logInfo(config.isDebuggable(), "SAReadDocument onBackPressed");
        finishWithCode(Activity.RESULT_CANCELED);
    }

    /**
     * Called when an click event is fired on the UI view.
     * @param v The view being clicked.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.saDocumentReadBack) {
            // The 'back' button is clicked
            finishWithCode(Activity.RESULT_CANCELED);
        }
    }

    /**
     * Called when the activity is first created.
     * @param savedInstanceState The Bundle contains the activity's previously frozen state.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Create the config
        Context context = getApplicationContext();
        config = SAConfig.createConfig(context);
        uiConfig = SAUIConfig.createUIConfig(context);

        // Apply the status bar color
        StatusBarColorHelper.applyStatusBarColor(config.isDebuggable(), getWindow(), uiConfig.getStatusBarColor());

        // Setup the Activity
        ActivityThemer.setupActivity(config.isDebuggable(), this);

        // Apply the navigation bar color
        NavigationBarColorHelper.applyNavigationBarColor(config.isDebuggable(), getWindow(), uiConfig.getNavigationBarColor());

        // Set the layout XML
        setContentView(R.layout.sa_document_read);

        // Keep the screen on
        KeepScreenOnApplier.applyKeepScreenOn(config.isDebuggable(), getWindow(), uiConfig.isKeepScreenOn());

        // Ensure the libraries are loaded
        if (!config.isLibraryLoaded()) {
            DebugLogger.logInfo(config.isDebuggable(), "Library Not Loaded");
            // finish() does not stop onCreate, so the setup below still runs after this exit has
            // been requested.
            finishWithCode(2);
        }

        // Get the params
        try {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                params = bundle.getParcelable("SAReadDocumentParams");

                // Validate the params
                if (params != null) {
                    DebugLogger.logInfo(config.isDebuggable(), params.toString());
                }
            }

        } catch (Exception e) {
            DebugLogger.logError(config.isDebuggable(), e);
        }

        // Both names must be present and non-empty. Otherwise the activity exits with code 2
        // before any camera setup.
        if (params == null || params.getFirstName() == null || params.getFirstName().length() <= 0 || params.getLastName() == null || params.getLastName().length() <= 0) {
            DebugLogger.logInfo(config.isDebuggable(), "Empty Params");
            int height = Math.round(getResources().getDimension(R.dimen.sa_tab_bar_size) * 2.0f);

            // Notify user
            ErrorDialogHelper.showErrorNotification(config.isDebuggable(), uiConfig, context, getLocalizedText(R.string.sa_general_error), height, true, this);

            // Exit
            finishWithCode(2);
            return;
        }

        try {
            // Only a first name of exactly two space-separated words is split into first and
            // middle name. A single word, or three or more, is kept whole as the first name and
            // middleName stays null.
            String[] tokens = params.getFirstName().split(" ");

            if (tokens.length == 2) {

                // Extract & Normalize the First Name & Middle Name
                this.firstName = TextParser.normalizeName(tokens[0]);

                // Asciify the names
                this.firstName = AsciiConverter.toAscii(config.isDebuggable(), this.firstName);
                DebugLogger.logInfo(config.isDebuggable(), "Asciified First Name: " + this.firstName);

                // Extract & Normalize the Middle Name
                this.middleName = TextParser.normalizeName(tokens[1]);

                // Asciify the names
                this.middleName = AsciiConverter.toAscii(config.isDebuggable(), this.middleName);
                DebugLogger.logInfo(config.isDebuggable(), "Asciified Middle Name: " + this.middleName);

            } else {
                // Extract & Normalize the First Name
                this.firstName = TextParser.normalizeName(params.getFirstName());

                // Asciify the names
                this.firstName = AsciiConverter.toAscii(config.isDebuggable(), this.firstName);
                DebugLogger.logInfo(config.isDebuggable(), "Asciified First Name: " + this.firstName);

                DebugLogger.logInfo(config.isDebuggable(), "Asciified Middle Name: not available");
            }

            // Extract & Normalize the Last Name
            this.lastName = TextParser.normalizeName(params.getLastName());

            // Asciify the names
            this.lastName = AsciiConverter.toAscii(config.isDebuggable(), this.lastName);
            DebugLogger.logInfo(config.isDebuggable(), "Asciified Last Name: " + this.lastName);

        } catch (Exception e) {
            DebugLogger.logError(config.isDebuggable(), e);
        }

        // Prepare the action bar
        try {
            LinearLayout linearLayout = findViewById(R.id.saDocumentReadActionBar);
            linearLayout.setBackgroundColor(uiConfig.getActionBarColor());

            TextView textView = findViewById(R.id.saDocumentReadActionBarTitle);
            try {
                textView.setTypeface(uiConfig.getBoldFont());

            } catch (Exception e) {
                DebugLogger.logError(config.isDebuggable(), e);
            }
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, uiConfig.getActionBarTitleFontSize());
            textView.setText(params.getReadDocumentNavBarTitle());
            textView.setTextColor(uiConfig.getActionBarTextColor());

            // Prepare the main layout
            RelativeLayout relativeLayout = findViewById(R.id.saDocumentReadMainLayout);
            relativeLayout.setBackgroundColor(Color.BLACK);

            // Prepare the back button
            ImageButton backButton = findViewById(R.id.saDocumentReadBack);
            ButtonStyler.styleButton(config.isDebuggable(), uiConfig, backButton);
            backButton.setOnClickListener(new ActivityClickListener(this));

        } catch (Exception e) {
            DebugLogger.logError(config.isDebuggable(), e);
        }

        // Prepare the stepper
        try {
            stepperIndicator = findViewById(R.id.saDocumentReadStepperIndicator);
            // The steps complete in whatever order the matches arrive. Date, name and address map
            // to steps 0, 1 and 2 below.
            stepperIndicator.setOrdered(false);

            // Set the steps
            CharSequence[] steps = new CharSequence[] {
                    getLocalizedText(R.string.sa_payment_date),
                    getLocalizedText(R.string.sa_first_and_last_name),
                    getLocalizedText(R.string.sa_address)
            };
            stepperIndicator.setLabels(steps);

        } catch (Exception e) {
            DebugLogger.logError(config.isDebuggable(), e);
        }

        // Initialize the camera view & focus view
        try {
            cameraView = findViewById(R.id.saDocumentReadCameraView);
            focusView = findViewById(R.id.saDocumentReadFocusView);

        } catch (Exception e) {
            DebugLogger.logError(config.isDebuggable(), e);
        }

        // Initialize the scan view UI
        try {
            scanView = findViewById(R.id.saDocumentReadScanView);
            scanView.configure(false, false, false);

        } catch (Exception e) {
            DebugLogger.logError(config.isDebuggable(), e);
        }

        // Show description notification
        try {
            NotificationListener notificationListener = new NotificationListener() {

                @Override
                public void onAnimation(int dialogType, DialogActionCallback actionCallback, DialogDismissCallback dismissCallback) {

                    DebugLogger.logInfo(config.isDebuggable(), "SANotification onAnimation");
                }
            };

            FolioDescriptionDialog.show(config.isDebuggable(), uiConfig, getApplicationContext(), getLocalizedText(R.string.sa_utility_bill_description), 0, true, this, 1, notificationListener);

        } catch (Exception e) {
            DebugLogger.logError(config.isDebuggable(), e);
        }

        try {
            // Ask system permission to access camera
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !PermissionHelper.isPermissionGranted(context, Manifest.permission.CAMERA)) {
                PermissionHelper.requestPermission(SAReadDocument.this, Manifest.permission.CAMERA, 101);

            } else {
                permissionGranted = true;
                setupCamera();
            }

        } catch (Exception e) {
            DebugLogger.logError(config.isDebuggable(), e);
        }
    }

    /**
     * Called when the system is about to start resuming a previous activity.
     */
    @Override
    public void onPause() {
        super.onPause();
        // The log says onStop, but this runs in onPause.
        DebugLogger.logInfo(config.isDebuggable(), "SAReadDocument onStop");

        // Pause the scanning
        if (permissionGranted) {
            pauseScanning();
        }
    }

    /**
     * Called with the result of the camera permission request.
     * If the permission is granted, the camera is set up; otherwise it is requested again or a rationale dialog is shown.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 101: {
                PermissionHelper.handleRequestResult(grantResults, new PermissionCallback() {

                    @Override
                    public void onPermissionGranted() {
                        try {
                            DebugLogger.logInfo(config.isDebuggable(), "onPermissionGranted");

                            boolean grantedPermissions = true;
                            // The grant is confirmed by checking every result, not only the first
                            // one.
                            for (int i = 0; i < grantResults.length; i++) {
                                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                                    grantedPermissions = false;
                                }
                            }

                            if (grantedPermissions) {
                                permissionGranted = true;
                                setupCamera();
                            }
                        } catch (Exception e) {
                            DebugLogger.logError(config.isDebuggable(), e);
                        }
                    }

                    @Override
                    public void onPermissionDenied() {
                        try {
                            DebugLogger.logInfo(config.isDebuggable(), "onPermissionDenied");

                            // Show rationale and request if possible
                            if (PermissionHelper.shouldShowRationale(SAReadDocument.this, Manifest.permission.CAMERA)) {
                                PermissionHelper.requestPermission(SAReadDocument.this, Manifest.permission.CAMERA, 101);

                            } else {
                                // Show permission rationale
                                permissionDenied = true;
                                showPermissionRationaleDialog();
                            }
                        } catch (Exception e) {
                            DebugLogger.logError(config.isDebuggable(), e);
                        }
                    }
                });
                break;
            }

            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
            }
        }
    }

    /**
     * Called when the activity is resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        DebugLogger.logInfo(config.isDebuggable(), "SAReadDocument onResume");

        // Resume the scanning
        if (permissionGranted) {
            resumeScanning();

        } else {
            // Every resume requests the permission until a permanent denial is recorded. This
            // covers returning from the permission prompt without a result.
            if (!permissionDenied) {
                try {
                    // Ask system permission to access camera
                    PermissionHelper.requestPermission(this, Manifest.permission.CAMERA, 101);

                } catch (Exception e) {
                    DebugLogger.logError(config.isDebuggable(), e);
                }
            }
        }
    }

    /**
     * Called when the operating system has determined that it is a good time for a process to trim unneeded memory from its process.
     * @param level The memory trim level.
     */
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        DebugLogger.logInfo(config.isDebuggable(), "SAReadDocument onTrimMemory");
        DebugLogger.logInfo(config.isDebuggable(), "Memory Trim Level: " + level);
    }

    /**
     * Called when the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        // Release the text recognizer
        if (textRecognizer != null) {
            try {
                textRecognizer.release();

            } catch (Exception e) {
                DebugLogger.logError(config.isDebuggable(), e);
            }
            textRecognizer = null;
        }
    }

    /**
     * The text detector frame processor.
     */
    public class TextDetectorProcessor implements Detector.Processor<TextBlock> {

        private TextDetectorProcessor() {
            // Do nothing
        }

        /**
         * Count the character by going through each of the TextBlock.
         * @param sparseArray The list of blocks to be counted.
         * @return The total characters.
         */
        private int countCharacters(SparseArray<TextBlock> sparseArray) {
            // The count sums the lengths of the element (word) values only. Spaces and line breaks
            // between elements are not counted.
            if (sparseArray.size() > 0) {
                int result = 0;
                for (int i = 0; i < sparseArray.size(); i++) { // Go through each of the TextBlock

                    TextBlock textBlock = sparseArray.valueAt(i);
                    for (com.google.android.gms.vision.text.Text text : textBlock.getComponents()) { // Go through each of the Line

                        for (Text e : text.getComponents()) { // Go through each of the Element
                            result += e.getValue().length();
                        }
                    }
                }
                return result;
            }
            return 0;
        }

        @Nullable
        private SparseArray<TextBlock> filterBlocks(Detector.Detections<TextBlock> detections) {
            SparseArray<TextBlock> sparseArray = detections.getDetectedItems();

            int totalCharacters = countCharacters(sparseArray);

            // Need at least 15 characters to be recognized
            if (totalCharacters < 15) {
                return null;
            }

            return sparseArray;
        }

        /**
         * Called by the detector to deliver detection results.
         * Matches the payment date, the name and the address, and finishes once all steps are completed.
         */
        @Override
        public void receiveDetections(Detector.Detections<TextBlock> detections) {
            try {
                // Make sure not busy
                if (busy) {
                    return;
                }

                // Filter out detections with too little text
                SparseArray<TextBlock> sparseArray = filterBlocks(detections);

                // Make sure the block is a valid block
                if (sparseArray != null) {

                    // No result pending
                    if (!resultPending) {
                        String text = BillMatcher.findBillText(config.isDebuggable(), sparseArray, params.isClassifyBill());
                        if (text != null && text.length() > 0) {
                            // Every bill text found is kept, so the list grows for the life of the
                            // activity. The count below includes the text just added, so Low (1)
                            // accepts the first sighting, and High needs three identical readings
                            // across any frames, not necessarily in a row.
                            scannedTexts.add(text);

                            // Count of how many the text found in the scanned texts
                            int textCount = 0;

                            // Count the text
                            for (int i = 0; i < scannedTexts.size(); i++) {
                                String t = scannedTexts.get(i);
                                if (text.equals(t)) {
                                    textCount++;
                                }
                            }

                            // Has reached the necessary count of OCR requirement
                            if (textCount >= (params.getOcrAccuracyLevel() == SAOCRAccuracyLevel.Low ? 1 : (params.getOcrAccuracyLevel() == SAOCRAccuracyLevel.Medium ? 2 : 3))) {

                                // Extract the Date from text
                                SADate date1 = TextParser.parseDate(config.isDebuggable(), text);
                                if (date1 == null) {
                                    date1 = TextParser.parseDateAlt(config.isDebuggable(), text);
                                }
                                if (date1 == null) {
                                    date1 = TextParser.parseDateLoose(config.isDebuggable(), text);
                                }
                                // If all three parsers return null, date1 is still passed on, and
                                // its handling is left to DateDiff.daysBetween.
                                long daysBetween = DateDiff.daysBetween(config.isDebuggable(), date1, params.getDateOfToday());
                                DebugLogger.logInfo(config.isDebuggable(), "Days between two dates: " + daysBetween);

                                // Check that the date is within the maximum day count from today
                                if (daysBetween <= params.getMaxDayCount()) {
                                    // Busy blocks both new frames and further detections until the
                                    // stepper has moved. resultPending is never cleared, so the
                                    // date step can only complete once per activity.
                                    busy = true;
                                    resultPending = true;
                                    completedSteps++;
                                    matchedDate = date1;

                                    // Advance the stepper
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {

                                        @Override
                                        public void run() {
                                            // Proceed to next step
                                            stepperIndicator.setCurrentStep(0);

                                            // Allow detection again shortly after
                                            new Handler().postDelayed(new Runnable() {

                                                @Override
                                                public void run() {
                                                    busy = false;
                                                }
                                            }, 100);
                                        }
                                    });

                                } else {
                                    // Busy stays set until the invalid-bill dialog is dismissed;
                                    // showDialogAndRestart clears it from the button callback.
                                    busy = true;

                                    // Show the error icon
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {

                                        @Override
                                        public void run() {
                                            // Show error icon
                                            scanView.configure(true, false, false);

                                            // Show the invalid bill dialog shortly after
                                            new Handler().postDelayed(new Runnable() {

                                                @Override
                                                public void run() {
                                                    showDialogAndRestart(getLocalizedText(R.string.sa_invalid_bill), getLocalizedText(R.string.sa_invalid_bill_payment_date_message));
                                                }
                                            }, 100);
                                        }
                                    });
                                }
                            }
                        }
                    }

                    // Match Bill Name
                    if (!nameMatched) {
                        String paramFirstName = params.getFirstName();
                        String paramLastName = params.getLastName();
                        // onCreate already exits when either name is empty, so this check repeats
                        // that guard.
                        if (paramFirstName != null && paramFirstName.length() > 0 && paramLastName != null && paramLastName.length() > 0) {
                            // The names used here were normalized and asciified in onCreate,
                            // together with names parsed from the raw params. If that
                            // normalization threw, the fields are still null when they reach the
                            // matcher.
                            NameMatch result = BillMatcher.matchNames(config.isDebuggable(), sparseArray, firstName, middleName, lastName, params.getSimilarityAlgorithm(), params.getSimilarityThreshold(), new NameMatch(TextParser.parseName(config.isDebuggable(), paramFirstName, config.isSupportNLP()), TextParser.parseName(config.isDebuggable(), paramLastName, config.isSupportNLP())), params.isClassifyBill(), config.isSupportNLP());

                            if (result.isMatch()) {
                                // Despite its name, this counter counts name matches. Matches need
                                // not come from consecutive frames, because a non-match never
                                // resets it.
                                dateMatchCount++;

                                // The counter
                                int c = (params.getOcrAccuracyLevel() == SAOCRAccuracyLevel.Low ? 1 : (params.getOcrAccuracyLevel() == SAOCRAccuracyLevel.Medium ? 2 : 3));

                                // Has reached the necessary count of OCR requirement
                                if (dateMatchCount >= c) {
                                    busy = true;
                                    nameMatched = true;
                                    completedSteps++;
                                    confidence = result.getConfidence();
                                    matchedName = result.getMatchedName();
                                    matchedAddress = result.getMatchedAddress();

                                    // Advance the stepper
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {

                                        @Override
                                        public void run() {
                                            // Proceed to next step
                                            stepperIndicator.setCurrentStep(1);

                                            // Allow detection again shortly after
                                            new Handler().postDelayed(new Runnable() {

                                                @Override
                                                public void run() {
                                                    busy = false;
                                                }
                                            }, 100);
                                        }
                                    });
                                }
                            } else {
                                // Check if user want to be alerted when the scanning process is taking too long time due to first name and last name are not found
                                if (params.getDetectionWarningThreshold() > 0) {
                                    detectionWarningCount++;
                                    if (detectionWarningCount == params.getDetectionWarningThreshold()) {

                                        // Show the alert message
                                        new Handler(Looper.getMainLooper()).post(new Runnable() {

                                            @Override
                                            public void run() {
                                                showInvalidBillTip();
                                            }
                                        });
                                    }
                                }
                            }
                        }
                    }

                    // Match Bill Address
                    if (!ocrComplete) {
                        String text = BillMatcher.matchAddress(config.isDebuggable(), sparseArray, firstName, middleName, lastName, params.getSimilarityAlgorithm(), params.getSimilarityThreshold(), params.isClassifyBill(), config.isSupportNLP());
                        if (!TextUtils.isEmpty(text)) {
                            // Address matches also build up across frames. Any non-empty text
                            // counts, even if it differs from the texts counted earlier.
                            textMatchCount++;

                            // The counter
                            int c = (params.getOcrAccuracyLevel() == SAOCRAccuracyLevel.Low ? 1 : (params.getOcrAccuracyLevel() == SAOCRAccuracyLevel.Medium ? 2 : 3));

                            // Has reached the necessary count of OCR requirement
                            if (textMatchCount >= c) {
                                busy = true;
                                ocrComplete = true;
                                completedSteps++;
                                // Only the text of the match that reaches the threshold is stored
                                // as the bill text.
                                billText = text;

                                // Advance the stepper
                                new Handler(Looper.getMainLooper()).post(new Runnable() {

                                    @Override
                                    public void run() {
                                        // Proceed to next step
                                        stepperIndicator.setCurrentStep(2);

                                        // Allow detection again shortly after
                                        new Handler().postDelayed(new Runnable() {

                                            @Override
                                            public void run() {
                                                busy = false;
                                            }
                                        }, 100);
                                    }
                                });
                            }
                        }
                    }
                }

                // Has scanned all of the required texts
                if (!busy && completedSteps >= 3) {
                    busy = true;

                    // Show the success icon and return the result
                    new Handler(Looper.getMainLooper()).post(new Runnable() {

                        @Override
                        public void run() {
                            // Compose the success icon
                            scanView.configure(true, false, false);

                            // Return the result shortly after
                            new Handler().postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    try {
                                        Bundle bundle = new Bundle();

                                        SAReadDocumentResult result = new SAReadDocumentResult(confidence, matchedDate, matchedName, matchedAddress, billText);
                                        DebugLogger.logInfo(false, result.toString());

                                        bundle.putParcelable("SAReadDocumentResult", result);
                                        Intent intent = new Intent();
                                        intent.putExtras(bundle);

                                        setResult(Activity.RESULT_OK, intent);
                                        finish();

                                    } catch (Exception e) {
                                        DebugLogger.logError(config.isDebuggable(), e);
                                    }
                                }
                            }, 100);
                        }
                    });
                }
            } catch (Exception e) {
                DebugLogger.logError(config.isDebuggable(), e);
            }
        }

        /**
         * Called when the detector is released.
         */
        @Override
        public void release() {
            DebugLogger.logInfo(config.isDebuggable(), "SADetectorProcessor release");
        }
    }

    /**
     * Forwards each camera preview frame to the text recognizer.
     */
    public class FrameForwarder implements FrameProcessor {

        private FrameForwarder() {
            // Do nothing
        }

        @Override
        public void process(@NonNull Frame frame) {
            try {
                // If this instance is still busy, skip the current frame
                if (busy) {
                    return;
                }

                // Convert the frame into bitmap
                Bitmap bitmap = FrameConverter.toBitmap(config.isDebuggable(), frame, 100);

                // The frame need to be resized?
                if (SADefineSize.READ_DOCUMENT_FRAME_SIZE() != Integer.MAX_VALUE) {
                    bitmap = BitmapProcessor.scale(config.isDebuggable(), bitmap, SADefineSize.READ_DOCUMENT_FRAME_SIZE());
                }

                // The frames should be something
                if (bitmap != null) {
                    com.google.android.gms.vision.Frame visionFrame = new com.google.android.gms.vision.Frame.Builder().setBitmap(bitmap).build();
                    if (visionFrame != null) {
                        // textRecognizer is non-null here only if setupCamera built it. Its
                        // processor is the TextDetectorProcessor set there, so results come back
                        // through receiveDetections.
                        textRecognizer.receiveFrame(visionFrame);
                    }
                }

            } catch (Exception e) {
                DebugLogger.logError(config.isDebuggable(), e);
            }
        }
    }
}
