package com.cylatec.samobilecapture.activity;

import android.Manifest;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.common.images.Size;
import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetector;
import com.google.mlkit.vision.face.FaceDetectorOptions;
import com.cylatec.samobilecapture.R;
import com.cylatec.samobilecapture.config.SAConfig;
import com.cylatec.samobilecapture.config.SAScreenRecordConfig;
import com.cylatec.samobilecapture.config.SAUIConfig;
import com.cylatec.samobilecapture.helper.DebugLogger;
import com.cylatec.samobilecapture.helper.SAFaceRecognitionListenerOnSelfie;
import com.cylatec.samobilecapture.helper.SAFaceRecognitionResultListener;
import com.cylatec.samobilecapture.helper.SAVideoQuality;
import com.cylatec.samobilecapture.stepper.SAStepperIndicator;
import com.cylatec.samobilecapture.utility.SACaptureSelfieParams;
import com.cylatec.samobilecapture.utility.SACaptureSelfieResult;
import com.cylatec.samobilecapture.utility.SACaptureVideoResult;
import com.cylatec.samobilecapture.utility.SAResult;
import com.cylatec.samobilecapture.utility.SAVideoOutput;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.security.SecureRandom;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SACaptureSelfie extends BaseActivity2 implements ActivityClickListener.ClickCallback, SAFaceRecognitionResultListener {

    private final int permissionRequestCode = 101;
    private final int screenCaptureRequestCode = 102;
    private final int videoRequestCode = 103;
    private SAConfig config = null;
    private SAUIConfig uiConfig = null;
    private SACaptureSelfieParams captureParams = null;
    private int screenWidth = 360;
    private int screenHeight = 480;
    private int screenDensityDpi = 480;
    private LinearLayout mainLayout = null;
    private LinearLayout screenRecordLayout = null;
    private SAStepperIndicator stepperIndicator = null;
    private TextView statusText = null;
    private AlertDialog progressDialog = null;
    private final int previewWidth = 1280;
    private final int previewHeight = 720;
    private CameraSource cameraSource = null;
    private SACameraSourcePreview cameraSourcePreview = null;
    private boolean cameraStarted = false;
    private boolean permissionDenied = false;
    private int livenessFirstStep = -1;
    private int livenessSecondStep = -1;
    private int livenessStepIndex = 0;
    private boolean detectionActive = false;
    private MediaRecorder mediaRecorder = null;
    private MediaProjectionManager mediaProjectionManager = null;
    private MediaProjection mediaProjection = null;
    private VirtualDisplay virtualDisplay = null;
    private int screenResultCode = 0;
    private Intent screenResultData = null;
    private boolean screenRecordEnabled = true;
    private boolean recording = false;
    private boolean screenRecordStarted = false;
    private boolean captureInProgress = false;
    private boolean permissionDialogShown = false;
    private String screenRecordPath = null;
    private String selfiePath = null;
    private String faceImagePath = null;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final boolean enabled = true;
    private final float minFaceRatio = 0.5f;
    private final float maxFaceRatio = 0.9f;
    private final int darkThreshold = 200;
    private final int requiredFrames = 5;
    private final float eyeOpenThreshold = 0.4f;
    private final float smileThreshold = 0.6f;
    private int trackingId = -1;
    private int badFrameCount = 0;
    private int stillFrameCount = 0;
    private Face candidateFace = null;

    public static SAFaceRecognitionListenerOnSelfie faceRecognitionListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Context context = getApplicationContext();
        config = SAConfig.createConfig(context);
        uiConfig = SAUIConfig.createUIConfig(context);
        StatusBarColorHelper.apply(config.isDebuggable(), getWindow(), uiConfig.getStatusBarColor());
        ActivityThemer.apply(config.isDebuggable(), this);
        NavigationBarColorHelper.apply(config.isDebuggable(), getWindow(), uiConfig.getNavigationBarColor());
        setContentView(R.layout.sa_selfie_capture);
        KeepScreenOnApplier.apply(config.isDebuggable(), getWindow(), uiConfig.isKeepScreenOn());
        // finish() does not return. The rest of onCreate still runs after this result is set.
        if (!config.isLibraryLoaded()) {
            DebugLogger.log(config.isDebuggable(), "Library Not Loaded");
            finishWithResultCode(2);
        }
        try {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                captureParams = bundle.getParcelable("SACaptureSelfieParams");
                if (captureParams != null) {
                    DebugLogger.log(config.isDebuggable(), captureParams.toString());
                }
            }
        } catch (Exception ex) {
            DebugLogger.log(config.isDebuggable(), ex);
        }

        if (this.captureParams != null) {
            try {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                Display display = getWindowManager().getDefaultDisplay();
                display.getMetrics(displayMetrics);
                this.screenDensityDpi = displayMetrics.densityDpi;
            } catch (Exception ignored) {
                DebugLogger.log(config.isDebuggable(), ignored);
            }
            try {
                // The default record size is 360x480. High quality raises it to 480x640, and it is
                // used by both the recorder and the service.
                if (captureParams.getScreenRecordQuality() == SAVideoQuality.High) {
                    screenWidth = 480;
                    screenHeight = 640;
                }
            } catch (Exception ignored) {
                DebugLogger.log(config.isDebuggable(), ignored);
            }
            try {
                mainLayout = this.findViewById(R.id.saSelfieCaptureLayout);
                LinearLayout saSelfieCaptureActionBar = this.findViewById(R.id.saSelfieCaptureActionBar);
                saSelfieCaptureActionBar.setBackgroundColor(uiConfig.getActionBarColor());
                TextView saSelfieCaptureActionBarTitle = this.findViewById(R.id.saSelfieCaptureActionBarTitle);
                try {
                    saSelfieCaptureActionBarTitle.setTypeface(uiConfig.getBoldFont());
                } catch (Exception ignored) {
                    DebugLogger.log(config.isDebuggable(), ignored);
                }
                saSelfieCaptureActionBarTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, uiConfig.getActionBarTitleFontSize());
                saSelfieCaptureActionBarTitle.setText(captureParams.getSelfieNavBarTitle());
                saSelfieCaptureActionBarTitle.setTextColor(uiConfig.getActionBarTextColor());
                RelativeLayout saSelfieCaptureMainLayout = this.findViewById(R.id.saSelfieCaptureMainLayout);
                saSelfieCaptureMainLayout.setBackgroundColor(Color.BLACK);
                screenRecordLayout = this.findViewById(R.id.saSelfieCaptureLayoutScreenRecord);
                ImageButton sdCaptureScreenRecordMute = this.findViewById(R.id.saSelfieCaptureVideoMute);
                if (captureParams.isShowScreenRecordMuteIcon()) {
                    sdCaptureScreenRecordMute.setVisibility(View.VISIBLE);
                }
                ImageButton sdCaptureVideoActive = this.findViewById(R.id.saSelfieCaptureVideoActive);
                if (!captureParams.isShowScreenRecordActiveIcon()) {
                    sdCaptureVideoActive.setVisibility(View.GONE);
                }
                ImageButton acCaptureBack = this.findViewById(R.id.saSelfieCaptureBack);
                ButtonStyler.style(config.isDebuggable(), uiConfig, acCaptureBack);
                acCaptureBack.setOnClickListener(new ActivityClickListener(this));
            } catch (Exception ignored) {
                DebugLogger.log(config.isDebuggable(), ignored);
            }
            try {
                stepperIndicator = this.findViewById(R.id.saSelfieCaptureStepperIndicator);
                stepperIndicator.setStepCount(3);
                stepperIndicator.setCurrentStep(0);
                stepperIndicator.setAnimProgress(750);
                stepperIndicator.setVisibility(View.GONE);
            } catch (Exception ignored) {
                DebugLogger.log(config.isDebuggable(), ignored);
            }
            try {
                FolioDescriptionDialog.showDialog(config.isDebuggable(), uiConfig, getApplicationContext(),
                        getLocalizedString(R.string.sa_screen_permission),
                        0, true, this, 1, SACaptureSelfie::onPermissionResult);
            } catch (Exception ignored) {
                DebugLogger.log(config.isDebuggable(), ignored);
            }
            try {
                statusText = this.findViewById(R.id.saNotificationTextView);
            } catch (Exception ignored) {
                DebugLogger.log(config.isDebuggable(), ignored);
            }
            try {
                DebugLogger.log(config.isDebuggable(), "Desired Preview Size: " + previewWidth + " - " + previewHeight);
                final Size size = CameraSource.selectPreviewSize(config.isDebuggable(), 1, previewWidth, previewHeight);
                DebugLogger.log(config.isDebuggable(), "Requested Preview Size: " + size.getWidth() + " - " + size.getHeight());
                cameraSourcePreview = this.findViewById(R.id.saSelfieCaptureCameraSourcePreview);
                cameraSourcePreview.setPreviewWidth(size.getWidth());
                cameraSourcePreview.setPreviewHeight(size.getHeight());
            } catch (Exception ignored) {
                DebugLogger.log(config.isDebuggable(), ignored);
            }
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    boolean permissionGranted = PermissionHelper.checkPermission(context, Manifest.permission.CAMERA);
                    if (permissionGranted) {
                        cameraStarted = true;
                        startCamera();
                    } else {
                        PermissionHelper.request(this, Manifest.permission.CAMERA, permissionRequestCode);
                    }
                } else {
                    cameraStarted = true;
                    startCamera();
                }
            } catch (Exception ignored) {
                DebugLogger.log(config.isDebuggable(), ignored);
            }
        } else {
            DebugLogger.log(config.isDebuggable(), "Empty Params");
            float margin = getResources().getDimension(R.dimen.sa_tab_bar_size) * 2.0f;
            int heightPx = Math.round(margin);
            ErrorDialogHelper.showError(config.isDebuggable(), uiConfig, context,
                    getLocalizedString(R.string.sa_general_error),
                    heightPx, true, this);
            finishWithResultCode(2);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == permissionRequestCode) {
            PermissionHelper.handleResult(grantResults, new PermissionCallback() {
                @Override
                public void onGranted() {
                    try {
                        DebugLogger.log(config.isDebuggable(), "onPermissionGranted");
                        boolean allGranted = true;
                        for (int result : grantResults) {
                            if (result != PackageManager.PERMISSION_GRANTED) {
                                allGranted = false;
                                break;
                            }
                        }
                        if (allGranted) {
                            cameraStarted = true;
                            startCamera();
                        }
                    } catch (Exception ignored) {
                        DebugLogger.log(config.isDebuggable(), ignored);
                    }
                }

                @Override
                public void onDenied() {
                    try {
                        DebugLogger.log(config.isDebuggable(), "onPermissionDenied");
                        // If the permission reads as granted at this point, the request is sent
                        // again. Otherwise the user is sent to the settings dialog and onResume
                        // stops asking.
                        boolean recheck = PermissionHelper.checkPermission(SACaptureSelfie.this, Manifest.permission.CAMERA);
                        if (recheck) {
                            PermissionHelper.request(SACaptureSelfie.this, Manifest.permission.CAMERA, permissionRequestCode);
                        } else {
                            permissionDenied = true;
                            showPermissionDialog();
                        }
                    } catch (Exception ignored) {
                        DebugLogger.log(config.isDebuggable(), ignored);
                    }
                }
            });
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == screenCaptureRequestCode) {
            try {
                if (resultCode == RESULT_OK) {
                    DebugLogger.log(config.isDebuggable(), "SACaptureSelfie: onActivityResult -> RESULT_OK");
                    screenRecordEnabled = true;
                    boolean isRecording = false;
                    // Below API 29 the projection is created directly from the consent result. On
                    // newer versions it is handed to the service, which has to be running when the
                    // projection is used.
                    if (Build.VERSION.SDK_INT < 29) {
                        try {
                            mediaProjection = mediaProjectionManager.getMediaProjection(resultCode, data);
                            if (mediaProjection != null) {
                                virtualDisplay = mediaProjection.createVirtualDisplay(this.getClass().getSimpleName(),
                                        screenWidth,
                                        screenHeight,
                                        screenDensityDpi,
                                        DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                                        mediaRecorder.getSurface(),
                                        null,
                                        null);
                                if (virtualDisplay != null) {
                                    mediaRecorder.start();
                                    recording = true;
                                    isRecording = true;
                                }
                            }
                        } catch (Exception ex) {
                            DebugLogger.log(config.isDebuggable(), ex);
                        }
                        if (!isRecording) {
                            showScreenCaptureError();
                        } else {
                            DebugLogger.log(config.isDebuggable(), "SACaptureSelfie: screen record started successfully");
                            // The result code and intent are saved only after recording has
                            // started, so startScreenCapture can later reuse a consent that is
                            // known to work.
                            screenResultCode = resultCode;
                            screenResultData = data;
                            screenRecordStarted = true;
                            resetState();
                            startScreenRecordUi();
                        }
                    } else {
                        try {
                            DebugLogger.log(config.isDebuggable(), "SACaptureSelfie: screen record started successfully");
                            screenResultCode = resultCode;
                            screenResultData = data;
                            screenRecordStarted = true;
                            resetState();
                            startScreenRecordUi();
                            startScreenRecordService(screenRecordPath);
                        } catch (Exception ex) {
                            DebugLogger.log(config.isDebuggable(), ex);
                        }
                    }
                } else {
                    DebugLogger.log(config.isDebuggable(), "SACaptureSelfie: onActivityResult -> RESULT_CANCELED");
                    if (Build.VERSION.SDK_INT >= 29) {
                        Intent screenService = new Intent(this, SAScreenRecordService.class);
                        stopService(screenService);
                    }
                    screenRecordEnabled = false;
                    showScreenPermissionDialog();
                }
            } catch (Exception ex) {
                DebugLogger.log(config.isDebuggable(), ex);
            }
        } else if (requestCode == videoRequestCode) {
            try {
                if (resultCode == RESULT_OK) {
                    finishWithResult(SAResult.getVideoCaptureResult(getApplicationContext(), data));
                } else {
                    setResult(resultCode, data);
                    finish();
                }
            } catch (Exception ex) {
                DebugLogger.log(config.isDebuggable(), ex);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (cameraStarted) {
                DebugLogger.log(config.isDebuggable(), "SACaptureSelfie: onResume");
                resumeCameraPreview();
                setPreviewVisibility(View.VISIBLE);
            } else if (!permissionDenied) {
                try {
                    PermissionHelper.request(this, Manifest.permission.CAMERA, permissionRequestCode);
                } catch (Exception ignored) {
                    DebugLogger.log(config.isDebuggable(), ignored);
                }
            }
        } catch (Exception ex) {
            DebugLogger.log(config.isDebuggable(), ex);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            if (cameraStarted) {
                DebugLogger.log(config.isDebuggable(), "SACaptureSelfie: onPause");
                setPreviewVisibility(View.GONE);
                stopCameraPreview();
            }
        } catch (Exception ignored) {
            DebugLogger.log(config.isDebuggable(), ignored);
        }
    }

    @Override
    public void onBackPressed() {
        DebugLogger.log(config.isDebuggable(), "SACaptureSelfie: onBackPressed");
        exitCapture();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            SACaptureVideo.speechListener = null;
            SACaptureVideo.faceListener = null;
            faceRecognitionListener = null;
        } catch (Exception ignored) {
            DebugLogger.log(config.isDebuggable(), ignored);
        }
        try {
            // The screen recording is released only when the camera actually started, because
            // recording can only have begun after the camera was running.
            if (cameraStarted && cameraSource != null) {
                stopScreenRecordingApi();
            }
        } catch (Exception ignored) {
            DebugLogger.log(config.isDebuggable(), ignored);
        }
        try {
            if (cameraStarted) {
                releaseCamera();
            }
        } catch (Exception ignored) {
            DebugLogger.log(config.isDebuggable(), ignored);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.saSelfieCaptureBack) {
            exitCapture();
        }
    }

    @Override
    public void onFaceRecognitionSuccess() {
        onCaptureComplete();
    }

    @Override
    public void onFaceRecognitionFailure() {
        try {
            dismissProgress();
        } catch (Exception ignored) {
            DebugLogger.log(config.isDebuggable(), ignored);
        }
        try {
            String header = getLocalizedString(R.string.sa_face_not_matched);
            String message = getLocalizedString(R.string.sa_face_not_matched_message);
            AlertDialog dialog = DialogFactory.createDialog(config.isDebuggable(), uiConfig, getApplicationContext(), header, message, false, getLocalizedString(R.string.sa_ok), null, null, true, this, 7, this::onRetryCapture);
            if (dialog != null) {
                dialog.show();
            }
        } catch (Exception ignored) {
            DebugLogger.log(config.isDebuggable(), ignored);
            retryFromStart();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        DebugLogger.log(config.isDebuggable(), "SACaptureSelfie: onTrimMemory");
        DebugLogger.log(config.isDebuggable(), "Memory Trim Level: " + level);
    }

    /**
     * The bitrate is 0.25 bits per pixel per frame. For 480x640 at 30 fps that is 2,304,000 bit/s;
     * the default 360x480 gives 1,296,000.
     */
    private int estimateBitrate(int width, int height, int fps) {
        return (int) (width * height * fps * 0.25);
    }

    private String formatFileSize(long bytes) {
        String readableFileSize = null;
        try {
            if (bytes < 1024) {
                return bytes + " bytes";
            }
            // exp is 1 for KB, 2 for MB, and so on, and indexes "KMGTPE" from zero. The result is
            // rounded to a whole unit, so 1,572,864 bytes shows as "2 MB".
            int exp = (int) (Math.log(bytes) / Math.log(1024));
            String sizePrefix = "KMGTPE";
            sizePrefix = sizePrefix.charAt(exp - 1) + "";
            readableFileSize = String.format("%.0f %sB", bytes / Math.pow(1024, exp), sizePrefix);
            return readableFileSize;
        } catch (Exception ignored) {
            DebugLogger.log(config.isDebuggable(), ignored);
        }
        return (bytes / 1024) + " KB";
    }

    private void exitCapture() {
        try {
            if (cameraStarted && cameraSource != null) {
                stopScreenCapture(false);
            }
        } catch (Exception ignored) {
            DebugLogger.log(config.isDebuggable(), ignored);
        }
        try {
            finishWithResultCode(RESULT_CANCELED);
        } catch (Exception ignored) {
            DebugLogger.log(config.isDebuggable(), ignored);
        }
    }

    private void dismissProgress() {
        try {
            ProgressIndicator.setLoading(config.isDebuggable(), mainLayout, true);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception ignored) {
            DebugLogger.log(config.isDebuggable(), ignored);
        }
    }

    private void resetState() {
        try {
            trackingId = -1;
            badFrameCount = 0;
            stillFrameCount = 0;
            candidateFace = null;
            // In captcha mode the challenges are fixed: first turn right (0), then turn left (1).
            // Otherwise two different random steps are drawn from the range 0 to 2.
            if (!captureParams.getCaptcha().isEnableCaptchaMode()) {
                // two different random liveness challenges
                SecureRandom r = new SecureRandom();
                livenessFirstStep = r.nextInt(3);
                // This loop ends because nextInt(3) eventually returns a value other than the
                // first step; it takes 1.5 draws on average.
                do {
                    livenessSecondStep = r.nextInt(3);
                } while (livenessSecondStep == livenessFirstStep);
            } else {
                livenessFirstStep = 0;
                livenessSecondStep = 1;
            }
            livenessStepIndex = 0;
            detectionActive = false;
        } catch (Exception ignored) {
            DebugLogger.log(config.isDebuggable(), ignored);
        }
    }

    /**
     * This has the same effect as resetState except that it leaves detectionActive unchanged.
     * Callers decide whether detection is enabled again afterwards.
     */
    private void resetLivenessState() {
        trackingId = -1;
        badFrameCount = 0;
        stillFrameCount = 0;
        candidateFace = null;
        if (!captureParams.getCaptcha().isEnableCaptchaMode()) {
            SecureRandom r = new SecureRandom();
            livenessFirstStep = r.nextInt(3);
            do {
                livenessSecondStep = r.nextInt(3);
            } while (livenessSecondStep == livenessFirstStep);
        } else {
            livenessFirstStep = 0;
            livenessSecondStep = 1;
        }
        livenessStepIndex = 0;
    }

    private void setPreviewVisibility(int visibility) {
        try {
            stepperIndicator.setVisibility(visibility);
        } catch (Exception ignored) {
            DebugLogger.log(config.isDebuggable(), ignored);
        }
    }

    private String getFolderName() {
        if (!TextUtils.isEmpty(captureParams.getFolderNameForSelfie())) {
            return captureParams.getFolderNameForSelfie();
        }
        return "sa_selfie";
    }

    private void startScreenRecordUi() {
        try {
            stepperIndicator.setCurrentStep(0);
        } catch (Exception ignored) {
            DebugLogger.log(config.isDebuggable(), ignored);
        }
        try {
            statusText.setText(getLocalizedString(R.string.sa_hold_camera_correctly));
        } catch (Exception ignored) {
            DebugLogger.log(config.isDebuggable(), ignored);
        }
        try {
            screenRecordLayout.setVisibility(View.VISIBLE);
        } catch (Exception ignored) {
            DebugLogger.log(config.isDebuggable(), ignored);
        }
        detectionActive = true;
    }

    private void retryFromStart() {
        try {
            captureInProgress = false;
            startScreenCapture();
        } catch (Exception ignored) {
            DebugLogger.log(config.isDebuggable(), ignored);
        }
    }

    private void onCaptureComplete() {
        try {
            dismissProgress();
        } catch (Exception ignored) {
            DebugLogger.log(config.isDebuggable(), ignored);
        }
        try {
            captureInProgress = false;
            SACaptureVideoResult videoResult = null;
            // Outside captcha mode, an enabled video step opens SACaptureVideo. Its result arrives
            // in onActivityResult under videoRequestCode and is wrapped by finishWithResult.
            if (!captureParams.getCaptcha().isEnableCaptchaMode()) {
                if (captureParams.getCaptureVideoParams().isEnabled()) {
                    try {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("SAFaceRecognitionListener", false);
                        bundle.putBoolean("SASpeechRecognitionListener", false);
                        bundle.putParcelable("SACaptureVideoParams", captureParams.getCaptureVideoParams());
                        Intent videoIntent = new Intent(this, SACaptureVideo.class);
                        videoIntent.putExtras(bundle);
                        startActivityForResult(videoIntent, videoRequestCode);
                        return;
                    } catch (Exception ex) {
                        DebugLogger.log(config.isDebuggable(), ex);
                        return;
                    }
                } else {
                    videoResult = new SACaptureVideoResult(false);
                }
            } else {
                videoResult = new SACaptureVideoResult(false);
            }
            finishWithResult(videoResult);
        } catch (Exception ignored) {
            DebugLogger.log(config.isDebuggable(), ignored);
        }
    }

    private void finishWithResult(SACaptureVideoResult videoResult) {
        try {
            // The result always reports an MP4 recording, along with the selfie and face paths,
            // which may be null if saving failed.
            SACaptureSelfieResult result = new SACaptureSelfieResult(screenRecordPath, "mp4", "video/mp4", selfiePath, faceImagePath, videoResult);
            Bundle bundle = new Bundle();
            bundle.putParcelable("SACaptureSelfieResult", result);
            Intent resultIntent = new Intent();
            resultIntent.putExtras(bundle);
            setResult(RESULT_OK, resultIntent);
            finish();
        } catch (Exception ex) {
            DebugLogger.log(config.isDebuggable(), ex);
        }
    }

    private void finishWithResultCode(int code) {
        try {
            Intent resultIntent = new Intent();
            setResult(code, resultIntent);
            finish();
        } catch (Exception ignored) {
            DebugLogger.log(config.isDebuggable(), ignored);
        }
    }

    private void requestScreenCapture() {
        try {
            DebugLogger.log(config.isDebuggable(), "SACaptureSelfie: startScreenCaptureActivity");
            Intent intent = mediaProjectionManager.createScreenCaptureIntent();
            startActivityForResult(intent, screenCaptureRequestCode);
        } catch (Exception ex) {
            DebugLogger.log(config.isDebuggable(), ex);
            showScreenCaptureError();
        }
    }

    /**
     * The first parameter is passed on as the projection result code. Callers pass
     * screenResultCode, not a request code.
     */
    private void startRecording(int requestCode, Intent data) {
        boolean isRecording = false;
        try {
            if (mediaProjection == null) {
                mediaProjection = mediaProjectionManager.getMediaProjection(requestCode, data);
            }
            if (mediaProjection != null) {
                virtualDisplay = mediaProjection.createVirtualDisplay(this.getClass().getSimpleName(),
                        screenWidth,
                        screenHeight,
                        screenDensityDpi,
                        DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                        mediaRecorder.getSurface(),
                        null,
                        null);
                if (virtualDisplay != null) {
                    mediaRecorder.start();
                    recording = true;
                    isRecording = true;
                }
            }
        } catch (Exception ex) {
            DebugLogger.log(config.isDebuggable(), ex);
        }
        // If the saved consent can no longer produce a recording, the consent screen is shown
        // again rather than an error.
        if (!isRecording) {
            requestScreenCapture();
        } else {
            DebugLogger.log(config.isDebuggable(), "SACaptureSelfie: screen record started successfully");
            screenRecordStarted = true;
            resetState();
            startScreenRecordUi();
        }
    }

    private void showAlert(String header, String message) {
        try {
            AlertDialog dialog = DialogFactory.createDialog(config.isDebuggable(), uiConfig, getApplicationContext(), header, message, false, getLocalizedString(R.string.sa_ok), null, null, true, this, 8, this::onHoldCameraDialog);
            if (dialog != null) {
                dialog.show();
            }
        } catch (Exception ignored) {
            DebugLogger.log(config.isDebuggable(), ignored);
        }
    }

    private void showLivenessAlert(String header, String message) {
        // Clearing detectionActive stops any further frames from changing state, and makes sure
        // only one alert is shown for a burst of failing frames. Detection resumes through
        // onHoldCameraDialog.
        if (detectionActive) {
            detectionActive = false;
            mainHandler.post(() -> showAlert(header, message));
        }
    }

    private void startCamera() {
        try {
            Context context = getApplicationContext();
            float fps = 30f;
            DebugLogger.log(config.isDebuggable(), "Requested Fps: " + fps);
            CameraSource.Builder builder = new CameraSource.Builder(context);
            builder.setFacing(Camera.CameraInfo.CAMERA_FACING_FRONT);
            builder.setRequestedPreviewSize(previewWidth, previewHeight);
            builder.setRequestedFps(fps);
            builder.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            builder.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            builder.setAutoFocusEnabled(true);
            cameraSource = builder.build(true);
            cameraSource.setProcessor(new FaceDetectorProcessor(this));
        } catch (Exception ex) {
            DebugLogger.log(config.isDebuggable(), ex);
        }
    }

    private void resumeCameraPreview() {
        try {
            if (cameraSource == null) {
                return;
            }
            try {
                cameraSourcePreview.start(cameraSource, null, captureParams.getPreviewScaleType());
            } catch (Exception ex) {
                DebugLogger.log(config.isDebuggable(), ex);
                try {
                    // A camera that fails to start is released and set to null, so later resume
                    // and release calls do nothing.
                    cameraSource.release();
                    cameraSource = null;
                } catch (Exception ex2) {
                    DebugLogger.log(config.isDebuggable(), ex2);
                }
                showCameraAccessError();
                return;
            }
            try {
                if (screenRecordEnabled && !captureInProgress) {
                    // The 750 ms delay lets the preview start before the consent screen or
                    // recorder takes over. stopCameraPreview removes this callback if the activity
                    // pauses first.
                    mainHandler.postDelayed(this::startScreenCapture, 750);
                }
            } catch (Exception ex) {
                DebugLogger.log(config.isDebuggable(), ex);
            }
        } catch (Exception ex) {
            DebugLogger.log(config.isDebuggable(), ex);
        }
    }

    private void stopCameraPreview() {
        if (cameraSource != null) {
            try {
                // Every pending main-thread task is removed, including delayed capture starts and
                // liveness updates, so none runs after the pause.
                mainHandler.removeCallbacksAndMessages(null);
            } catch (Exception ex) {
                DebugLogger.log(config.isDebuggable(), ex);
            }
            try {
                // The recording is kept during an ongoing capture so the finished file stays
                // available for validation and saving.
                if (screenRecordEnabled && !captureInProgress) {
                    stopScreenCapture(false);
                }
            } catch (Exception ex) {
                DebugLogger.log(config.isDebuggable(), ex);
            }
            try {
                if (cameraSourcePreview != null) {
                    cameraSourcePreview.stop();
                }
            } catch (Exception ex) {
                DebugLogger.log(config.isDebuggable(), ex);
            }
        }
    }

    private void releaseCamera() {
        try {
            if (cameraSource != null) {
                cameraSource.release();
                cameraSource = null;
            }
        } catch (Exception ex) {
            DebugLogger.log(config.isDebuggable(), ex);
        }
    }

    private void showPermissionDialog() {
        try {
            AlertDialog dialog = DialogFactory.createDialog(config.isDebuggable(), uiConfig, getApplicationContext(), getLocalizedString(R.string.sa_permission_warning), getLocalizedString(R.string.sa_permission_warning_message), false, getLocalizedString(R.string.sa_allow_access), getLocalizedString(R.string.sa_not_now), null, false, this, 1, this::onSettingsDialog);
            if (dialog != null) {
                dialog.show();
            }
        } catch (Exception ignored) {
            DebugLogger.log(config.isDebuggable(), ignored);
        }
    }

    private void onSettingsDialog(int requestCode, DialogButton button) {
        if (button == DialogButton.Positive) {
            try {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finishWithResultCode(RESULT_CANCELED);
            } catch (Exception ex) {
                DebugLogger.log(config.isDebuggable(), ex);
            }
        } else {
            finishWithResultCode(RESULT_CANCELED);
        }
    }

    private void showCameraAccessError() {
        try {
            String header = getLocalizedString(R.string.sa_camera_access_error);
            String message = getLocalizedString(R.string.sa_ocr_camera_access_error_message);
            AlertDialog dialog = DialogFactory.createAlertDialog(config.isDebuggable(), uiConfig, getApplicationContext(), header, message, false, getLocalizedString(R.string.sa_ok), null, null, false, this, 3, this::onCameraErrorDialog);
            if (dialog != null) {
                dialog.show();
            }
        } catch (Exception ex) {
            DebugLogger.log(config.isDebuggable(), ex);
        }
    }

    private void onCameraErrorDialog(int requestCode, DialogButton button) {
        finishWithResultCode(2);
    }

    private void showErrorAlert(String header, String message) {
        try {
            AlertDialog dialog = DialogFactory.createDialog(config.isDebuggable(), uiConfig, getApplicationContext(), header, message, false, getLocalizedString(R.string.sa_ok), null, null, true, this, 8, this::onRetryDialog);
            if (dialog != null) {
                dialog.show();
            }
        } catch (Exception ex) {
            DebugLogger.log(config.isDebuggable(), ex);
            retryFromStart();
        }
    }

    private void onRetryDialog(int requestCode, DialogButton button) {
        retryFromStart();
    }

    private void showScreenPermissionDialog() {
        try {
            // permissionDialogShown stops the completion callback and cancelled consent from
            // stacking duplicate dialogs. onPermissionDialog clears it.
            if (!permissionDialogShown) {
                AlertDialog dialog = DialogFactory.createDialog(config.isDebuggable(), uiConfig, getApplicationContext(), getLocalizedString(R.string.sa_permission_warning), getLocalizedString(R.string.sa_screen_permission_warning_message), false, getLocalizedString(R.string.sa_allow_access), getLocalizedString(R.string.sa_not_now), null, false, this, 5, this::onPermissionDialog);
                if (dialog != null) {
                    if (!isFinishing()) {
                        dialog.show();
                        permissionDialogShown = true;
                    }
                }
            }
        } catch (Exception ex) {
            DebugLogger.log(config.isDebuggable(), ex);
        }
    }

    private void onPermissionDialog(int requestCode, DialogButton button) {
        permissionDialogShown = false;
        if (button == DialogButton.Positive) {
            startScreenCapture();
        } else {
            finishWithResultCode(RESULT_CANCELED);
        }
    }

    private void stopScreenRecordingApi() {
        if (Build.VERSION.SDK_INT < 29) {
            try {
                if (mediaRecorder != null) {
                    if (recording) {
                        try {
                            mediaRecorder.stop();
                            recording = false;
                        } catch (Exception ex) {
                            DebugLogger.log(config.isDebuggable(), ex);
                        }
                    }
                    mediaRecorder.release();
                    mediaRecorder = null;
                }
            } catch (Exception ex) {
                DebugLogger.log(config.isDebuggable(), ex);
            }
            try {
                if (virtualDisplay != null) {
                    virtualDisplay.release();
                    virtualDisplay = null;
                }
            } catch (Exception ex) {
                DebugLogger.log(config.isDebuggable(), ex);
            }
            try {
                if (mediaProjection != null) {
                    mediaProjection.stop();
                    mediaProjection = null;
                }
            } catch (Exception ex) {
                DebugLogger.log(config.isDebuggable(), ex);
            }
            try {
                if (mediaProjectionManager != null) {
                    mediaProjectionManager = null;
                }
            } catch (Exception ex) {
                DebugLogger.log(config.isDebuggable(), ex);
            }
        } else {
            Intent screenService = new Intent(this, SAScreenRecordService.class);
            stopService(screenService);
        }
    }

    private void showScreenCaptureError() {
        try {
            String header = getLocalizedString(R.string.sa_screen_capture_an_error);
            String message = getLocalizedString(R.string.sa_screen_capture_an_error_message);
            AlertDialog dialog = DialogFactory.createAlertDialog(config.isDebuggable(), uiConfig, getApplicationContext(), header, message, false, getLocalizedString(R.string.sa_ok), null, null, false, this, 4, this::onCancelDialog);
            if (dialog != null) {
                dialog.show();
            }
        } catch (Exception ex) {
            DebugLogger.log(config.isDebuggable(), ex);
            ProgressIndicator.setLoading(config.isDebuggable(), mainLayout, true);
        }
    }

    private void onCancelDialog(int requestCode, DialogButton button) {
        finishWithResultCode(2);
    }

    private void startScreenRecordService(String recordPath) {
        try {
            Intent screenRecordService = new Intent(this, SAScreenRecordService.class);
            SAScreenRecordConfig recordConfig = SAScreenRecordConfig.createScreenRecord(this);
            screenRecordService.putExtra("notificationTitle", recordConfig.getNotificationTitle());
            screenRecordService.putExtra("notificationDescription", recordConfig.getNotificationDescription());
            screenRecordService.putExtra("notificationButtonText", recordConfig.getNotificationButtonText());
            screenRecordService.putExtra("SAScreenWidth", screenWidth);
            screenRecordService.putExtra("SAScreenHeight", screenHeight);
            screenRecordService.putExtra("SAScreenDensityDpi", screenDensityDpi);
            screenRecordService.putExtra("SAVideoFrameRate", 30);
            screenRecordService.putExtra("SAVideoEncoder", MediaRecorder.VideoEncoder.H264);
            screenRecordService.putExtra("SAOutputFormat", MediaRecorder.OutputFormat.MPEG_4);
            screenRecordService.putExtra("SAVideoBitRate", estimateBitrate(screenWidth, screenHeight, 30));
            screenRecordService.putExtra("SAScreenRecordFilePath", recordPath);
            screenRecordService.putExtra("SAResultCode", screenResultCode);
            screenRecordService.putExtra("SAResultData", screenResultData);
            screenRecordService.putExtra("SAListener", new ResultReceiver(new Handler()) {
                @Override
                protected void onReceiveResult(int resultCode, Bundle resultData) {
                    super.onReceiveResult(resultCode, resultData);
                    // -1 equals RESULT_OK. Only that code is examined, and the bundle keys tell
                    // error, completion and stop failure apart.
                    if (resultCode == -1) {
                        try {
                            String screenError = resultData.getString("screenError");
                            String saCompleteRecordingError = resultData.getString("SACompleteRecordingError");
                            String saCompleteRecording = resultData.getString("SACompleteRecording");
                            String saStopRecordingError = resultData.getString("SAStopRecordingError");
                            if (screenError != null) {
                                try {
                                    Intent screenIntent = new Intent(SACaptureSelfie.this, SAScreenRecordService.class);
                                    stopService(screenIntent);
                                } catch (Exception ex) {
                                    DebugLogger.log(config.isDebuggable(), ex);
                                }
                                showScreenCaptureError();
                            } else if (saCompleteRecording != null || saCompleteRecordingError != null) {
                                detectionActive = false;
                                screenRecordStarted = false;
                                try {
                                    screenRecordLayout.setVisibility(View.GONE);
                                } catch (Exception ignored) {
                                    DebugLogger.log(config.isDebuggable(), ignored);
                                }
                                showScreenPermissionDialog();
                            } else if (saStopRecordingError != null) {
                                showScreenCaptureError();
                            }
                        } catch (Exception ignored) {
                            DebugLogger.log(config.isDebuggable(), ignored);
                        }
                    }
                }
            });
            startService(screenRecordService);
        } catch (Exception ex) {
            DebugLogger.log(config.isDebuggable(), ex);
            showScreenCaptureError();
        }
    }

    private void onHoldCameraDialog(int requestCode, DialogButton button) {
        statusText.setText(getLocalizedString(R.string.sa_hold_camera_correctly));
        // The 500 ms delay before re-enabling detection stops frames that were already queued from
        // failing again immediately.
        mainHandler.postDelayed(this::resetAndEnableDetection, 500);
    }

    /**
     * The liveness state must be reset before detectionActive is set true, so no frame ever sees
     * the old step index with detection on.
     */
    private void resetAndEnableDetection() {
        resetLivenessState();
        detectionActive = true;
    }

    public void startScreenCapture() {
        DebugLogger.log(config.isDebuggable(), "SACaptureSelfie: startScreenCapture");
        boolean isSetupOkay = false;
        // This returns at once while a recording is running, so repeated calls from onResume or
        // retries cannot open a second recorder.
        if (!screenRecordStarted) {
            DebugLogger.log(config.isDebuggable(), "SACaptureSelfie: screen record is starting");
            try {
                isSetupOkay = true;
                ContextWrapper contextWrapper = new ContextWrapper(getApplicationContext());
                File directory = contextWrapper.getDir("sa_page", Context.MODE_PRIVATE);
                if (directory.exists()) {
                    File mainDirectory = new File(directory, getFolderName());
                    if (!mainDirectory.exists()) {
                        boolean subDirectory = mainDirectory.mkdir();
                        DebugLogger.log(config.isDebuggable(), "Sub Directory Created: " + subDirectory);
                        if (!mainDirectory.exists()) {
                            isSetupOkay = false;
                        }
                    }
                    if (isSetupOkay) {
                        File file = new File(mainDirectory, "sa_screen_record.mp4");
                        if (file.exists()) {
                            boolean deleted = file.delete();
                            DebugLogger.log(config.isDebuggable(), "Screen Record File Deleted: " + deleted);
                        }
                        // Below API 29 the recorder runs in this activity. From API 29 the service
                        // started in startScreenRecordService owns it.
                        if (Build.VERSION.SDK_INT < 29) {
                            try {
                                mediaRecorder = new MediaRecorder();
                                mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
                                mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                                mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
                                mediaRecorder.setOutputFile(file.getAbsolutePath());
                                mediaRecorder.setVideoSize(screenWidth, screenHeight);
                                mediaRecorder.setVideoEncodingBitRate(estimateBitrate(screenWidth, screenHeight, 30));
                                mediaRecorder.setVideoFrameRate(30);
                                // MediaRecorder needs setVideoSource before setOutputFormat, and
                                // needs both before the encoder, size, rate and prepare calls.
                                // Changing this order makes the setters throw.
                                mediaRecorder.prepare();
                            } catch (Exception ex) {
                                DebugLogger.log(config.isDebuggable(), ex);
                                isSetupOkay = false;
                            }
                        }
                        if (isSetupOkay) {
                            if (mediaProjectionManager == null) {
                                mediaProjectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                            }
                            if (mediaProjectionManager != null) {
                                screenRecordPath = file.getAbsolutePath();
                            } else {
                                isSetupOkay = false;
                            }
                        }
                    }
                } else {
                    isSetupOkay = false;
                }
            } catch (Exception ex) {
                DebugLogger.log(config.isDebuggable(), ex);
                isSetupOkay = false;
            }
            if (!isSetupOkay) {
                showScreenCaptureError();
            } else {
                // Below API 29 an existing projection, or a granted result that was saved, is
                // reused to avoid asking the user again. Every other case goes to the system
                // consent screen.
                if (Build.VERSION.SDK_INT < 29) {
                    // reuse the projection or the previously granted permission
                    if (mediaProjection != null) {
                        startRecording(screenResultCode, screenResultData);
                        return;
                    } else if (screenResultCode != 0 && screenResultData != null) {
                        startRecording(screenResultCode, screenResultData);
                        return;
                    }
                }
                requestScreenCapture();
            }
        }
    }

    /**
     * isFinish is true only for the final capture. Only then are release failures shown to the
     * user below API 29, and it is also passed to the service on newer versions.
     */
    public void stopScreenCapture(boolean isFinish) {
        DebugLogger.log(config.isDebuggable(), "SACaptureSelfie: stopScreenCapture");
        if (Build.VERSION.SDK_INT < 29) {
            // Below API 29 this returns when nothing was started, so back presses or pauses before
            // recording began do nothing. The API 29 branch always sends the stop action.
            if (!screenRecordStarted) {
                return;
            }
            DebugLogger.log(config.isDebuggable(), "SACaptureSelfie: screen record is stopping");
            screenRecordStarted = false;
            try {
                if (mediaRecorder != null) {
                    if (recording) {
                        try {
                            mediaRecorder.stop();
                            recording = false;
                        } catch (Exception ex) {
                            DebugLogger.log(config.isDebuggable(), ex);
                        }
                    }
                    mediaRecorder.release();
                    mediaRecorder = null;
                }
            } catch (Exception ex) {
                DebugLogger.log(config.isDebuggable(), ex);
                if (isFinish) {
                    showScreenCaptureError();
                }
            }
            try {
                if (virtualDisplay != null) {
                    virtualDisplay.release();
                    virtualDisplay = null;
                }
            } catch (Exception ex) {
                DebugLogger.log(config.isDebuggable(), ex);
                if (isFinish) {
                    showScreenCaptureError();
                }
            }
            try {
                screenRecordLayout.setVisibility(View.GONE);
            } catch (Exception ignored) {
                DebugLogger.log(config.isDebuggable(), ignored);
            }
        } else {
            screenRecordStarted = false;
            try {
                screenRecordLayout.setVisibility(View.GONE);
            } catch (Exception ignored) {
                DebugLogger.log(config.isDebuggable(), ignored);
            }
            try {
                Intent screenService = new Intent(this, SAScreenRecordService.class);
                screenService.setAction("stop");
                screenService.putExtra("isFinishing", isFinish);
                startService(screenService);
            } catch (Exception ex) {
                DebugLogger.log(config.isDebuggable(), ex);
            }
        }
    }

    private void validateAndSubmitRecording(Bitmap fullBitmap, Bitmap faceBitmap) {
        boolean inputValid = false;
        boolean isReadySize = true;
        try {
            File checkFile = new File(screenRecordPath);
            if (checkFile.exists()) {
                inputValid = true;
                SAVideoOutput endScreenRecordOutput = captureParams.getScreenRecordOutput();
                if (endScreenRecordOutput != null) {
                    if (endScreenRecordOutput.getMaxVideoFileLengthInKB() > 0) {
                        // The size check uses whole kilobytes, rounded down, and fails only when
                        // the file is strictly larger than the limit.
                        long kilobytes = checkFile.length() / 1024;
                        DebugLogger.log(config.isDebuggable(), "Total video length in kb: " + kilobytes);
                        if (kilobytes > endScreenRecordOutput.getMaxVideoFileLengthInKB()) {
                            isReadySize = false;
                        }
                    }
                }
            }
        } catch (Exception ex) {
            DebugLogger.log(config.isDebuggable(), ex);
        }
        if (!inputValid) {
            String header = getLocalizedString(R.string.sa_screen_capture_an_error);
            String message = getLocalizedString(R.string.sa_screen_capture_an_error_message);
            showErrorAlert(header, message);
        } else {
            boolean isReadyDuration = true;
            try {
                SAVideoOutput endScreenRecordOutput = captureParams.getScreenRecordOutput();
                if (endScreenRecordOutput != null) {
                    if (endScreenRecordOutput.getMaxVideoDurationInSeconds() > 0) {
                        MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
                        metadataRetriever.setDataSource(screenRecordPath);
                        String duration = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                        long millSecond = Long.parseLong(duration);
                        // The duration is truncated to whole seconds, so a 10.9 s video passes a
                        // 10 s limit.
                        long seconds = TimeUnit.MILLISECONDS.toSeconds(millSecond);
                        DebugLogger.log(config.isDebuggable(), "Total video duration in seconds: " + seconds);
                        if (seconds > endScreenRecordOutput.getMaxVideoDurationInSeconds()) {
                            isReadyDuration = false;
                        }
                    }
                }
            } catch (Exception ex) {
                DebugLogger.log(config.isDebuggable(), ex);
            }
            // The duration failure is reported before the size failure, so at most one alert is
            // shown.
            if (!isReadyDuration) {
                String header = getLocalizedString(R.string.sa_screen_capture_duration);
                String message = getLocalizedString(R.string.sa_screen_capture_duration_message, String.valueOf(captureParams.getScreenRecordOutput().getMaxVideoDurationInSeconds()));
                showErrorAlert(header, message);
            } else {
                if (!isReadySize) {
                    String header = getLocalizedString(R.string.sa_screen_capture_length);
                    // The limit is in KB and is multiplied by 1024 as a long, so large limits do
                    // not overflow int.
                    String readableStr = formatFileSize(captureParams.getScreenRecordOutput().getMaxVideoFileLengthInKB() * 1024L);
                    DebugLogger.log(config.isDebuggable(), "Readable String: " + readableStr);
                    String message = getLocalizedString(R.string.sa_screen_capture_length_message, readableStr);
                    showErrorAlert(header, message);
                } else {
                    SelfieSaveTask task = new SelfieSaveTask(fullBitmap, faceBitmap);
                    task.execute();
                }
            }
        }
    }

    private String getInstructionText(int step) {
        if (step == 0) {
            return getLocalizedString(R.string.sa_turn_head_right);
        }
        if (step == 1) {
            return getLocalizedString(R.string.sa_turn_head_left);
        }
        if (step == 2) {
            return getLocalizedString(R.string.sa_blink_eyes);
        }
        return getLocalizedString(R.string.sa_please_look_at_the_camera);
    }

    private void onRetryCapture(int requestCode, DialogButton button) {
        retryFromStart();
    }

    private static void onPermissionResult(int requestCode, DialogActionCallback cb1, DialogDismissCallback cb2) {

    }

    /**
     * This runs ML Kit face detection on each camera frame. Detection is limited to faces at least
     * 35% of the image width, uses classification and tracking, and drives the two-step liveness
     * check and the final capture.
     */
    class FaceDetectorProcessor extends VisionProcessorBase<List<Face>> {

        private final FaceDetector faceDetector;
        private Bitmap finalFaceBitmap = null;

        FaceDetectorProcessor(Context context) {
            super(context);
            int speed = captureParams.getFaceMode() == 0 ? FaceDetectorOptions.PERFORMANCE_MODE_FAST : FaceDetectorOptions.PERFORMANCE_MODE_ACCURATE;
            FaceDetectorOptions options = new FaceDetectorOptions.Builder()
                    .setPerformanceMode(speed)
                    .setMinFaceSize(0.35f)
                    .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_ALL)
                    .enableTracking()
                    .build();
            faceDetector = FaceDetection.getClient(options);
        }

        @Override
        public void stop() {
            super.stop();
            try {
                faceDetector.close();
            } catch (Exception ex) {
                DebugLogger.log(config.isDebuggable(), ex);
            }
        }

        @Override
        protected Task<List<Face>> detectInImage(InputImage image) {
            return faceDetector.process(image);
        }

        @Override
        protected void onSuccess(List<Face> faces, SAGraphicOverlay graphicOverlay) {
            try {
                if (detectionActive) {
                    if (faces.size() == 0) {
                        // With no face and no face tracked yet, this is ordinary framing, so the
                        // state is reset silently. Losing a face that was already tracked is
                        // reported as a liveness failure instead.
                        if (trackingId == -1) {
                            resetLivenessState();
                            postReset();
                            postStatus(getLocalizedString(R.string.sa_hold_camera_correctly));
                        } else {
                            postReset();
                            postStatus(getLocalizedString(R.string.sa_invalid_liveness_detection_notification_message));
                            showLivenessAlert(getLocalizedString(R.string.sa_invalid_liveness_detection_alert_header),
                                    getLocalizedString(R.string.sa_do_not_remove_your_face_from_camera));
                        }
                        return;
                    }
                    Bitmap bitmap = null;
                    FrameHolder frame = FrameHolder.current();
                    if (frame != null) {
                        bitmap = FrameHolder.toBitmap(config.isDebuggable(), frame);
                    } else {
                        DebugLogger.log(config.isDebuggable(), "Frame could not be found.");
                        return;
                    }
                    if (bitmap == null) {
                        DebugLogger.log(config.isDebuggable(), "Frame could not be converted to bitmap.");
                        return;
                    }
                    // The largest face by bounding-box area is chosen first. A frame with more
                    // than one face is still rejected below, so this choice only matters when the
                    // check below is changed.
                    Face selectedFace = faces.get(0);
                    if (faces.size() > 1) {
                        for (int i = 1; i < faces.size(); i++) {
                            Face face = faces.get(i);
                            Rect boundingBox = face.getBoundingBox();
                            int boxArea = boundingBox.width() * boundingBox.height();
                            Rect selectedBoundingBox = selectedFace.getBoundingBox();
                            int selectedBoxArea = selectedBoundingBox.width() * selectedBoundingBox.height();
                            if (boxArea > selectedBoxArea) {
                                selectedFace = face;
                            }
                        }
                    }
                    if (faces.size() > 1) {
                        postReset();
                        postStatus(getLocalizedString(R.string.sa_invalid_liveness_detection_notification_message));
                        showLivenessAlert(getLocalizedString(R.string.sa_invalid_liveness_detection_alert_header),
                                getLocalizedString(R.string.sa_only_one_person_should_be_visible_on_camera));
                        return;
                    }
                    Integer currentTracking = selectedFace.getTrackingId();
                    if (currentTracking == null) {
                        DebugLogger.log(config.isDebuggable(), "Tracking id could not be found.");
                        return;
                    }
                    // The first tracked face fixes trackingId for the whole session. A different
                    // id afterwards is treated as the face leaving the camera, and only
                    // resetLivenessState or resetState clear it back to -1.
                    if (trackingId == -1) {
                        trackingId = currentTracking;
                    }
                    // currentTracking is unboxed here for the comparison with the int field, and
                    // it is known to be non-null at this point.
                    if (trackingId != currentTracking) {
                        postReset();
                        postStatus(getLocalizedString(R.string.sa_invalid_liveness_detection_notification_message));
                        showLivenessAlert(getLocalizedString(R.string.sa_invalid_liveness_detection_alert_header),
                                getLocalizedString(R.string.sa_do_not_remove_your_face_from_camera));
                        return;
                    }
                    if (livenessStepIndex == 0) {
                        postStatus(getInstructionText(livenessFirstStep));
                        boolean success = checkPose(selectedFace, livenessFirstStep);
                        // candidateFace records that at least one failing frame was seen for this
                        // step. The step then only advances once the pose moves from failing to
                        // passing, so a face already turned at the start does not pass
                        // immediately.
                        if (!success) {
                            candidateFace = selectedFace;
                        }
                        // detectionActive and livenessStepIndex are checked again because the UI
                        // thread may have reset the state while this frame was being processed.
                        if (candidateFace != null && success && detectionActive && livenessStepIndex == 0) {
                            candidateFace = null;
                            livenessStepIndex++;
                            mainHandler.post(this::showStepOne);
                        }
                    } else if (livenessStepIndex == 1) {
                        postStatus(getInstructionText(livenessSecondStep));
                        boolean success = checkPose(selectedFace, livenessSecondStep);
                        if (!success) {
                            candidateFace = selectedFace;
                        }
                        // Unlike step 0, candidateFace is not cleared here. The final stage does
                        // not read it, and the next reset sets it back to null.
                        if (candidateFace != null && success && detectionActive && livenessStepIndex == 1) {
                            livenessStepIndex++;
                            mainHandler.post(this::showStepTwo);
                        }
                    } else {
                        Rect faceBox = selectedFace.getBoundingBox();
                        // The ratio compares face width with frame width. With a 720-pixel-wide
                        // frame, the face must be between 360 and 648 pixels wide.
                        float ratio = (float) faceBox.width() / bitmap.getWidth();
                        if (ratio > maxFaceRatio) {
                            postStatus(getLocalizedString(R.string.sa_move_camera_away_from_your_face));
                            return;
                        }
                        if (ratio < minFaceRatio) {
                            postStatus(getLocalizedString(R.string.sa_move_camera_little_closer_your_face));
                            return;
                        }
                        float left = faceBox.left;
                        float top = faceBox.top;
                        float right = faceBox.right;
                        float bottom = faceBox.bottom;
                        // The crop narrows the box by half of one sixth of its width on each side
                        // and extends the bottom by one sixteenth of its height. For a 480x640
                        // box, 40 pixels come off each side and 40 are added below.
                        float width = faceBox.width() / 6.0f;
                        float height = faceBox.height() / 8.0f;
                        left += width / 2.0f;
                        right -= width / 2.0f;
                        bottom += height / 2.0f;
                        // The negated comparisons also clamp NaN. The crop is clamped into the
                        // bitmap, because Bitmap.createBitmap throws when the rectangle falls
                        // outside the source.
                        if (!(left > 0)) {
                            left = 0;
                        }
                        if (!(top > 0)) {
                            top = 0;
                        }
                        if (!(right < bitmap.getWidth())) {
                            right = bitmap.getWidth();
                        }
                        if (!(bottom < bitmap.getHeight())) {
                            bottom = bitmap.getHeight();
                        }
                        float rectWidth = Math.abs(right - left);
                        float rectHeight = Math.abs(bottom - top);
                        Bitmap faceBitmap = Bitmap.createBitmap(bitmap, Math.round(left), Math.round(top), Math.round(rectWidth), Math.round(rectHeight));
                        if (faceBitmap == null) {
                            DebugLogger.log(config.isDebuggable(), "Face bitmap could not be found.");
                            return;
                        }
                        float x = selectedFace.getHeadEulerAngleX();
                        float y = selectedFace.getHeadEulerAngleY();
                        float z = selectedFace.getHeadEulerAngleZ();
                        if (y < -15.0f || y > 15.0f) {
                            postStatus(getLocalizedString(R.string.sa_please_look_at_the_camera));
                            return;
                        }
                        if (x < -15.0f || x > 15.0f) {
                            postStatus(getLocalizedString(R.string.sa_please_look_at_the_camera));
                            return;
                        }
                        // Roll (z) has a tighter limit, ±5 degrees, than yaw and pitch, which
                        // allow ±15 degrees.
                        if (z < -5.0f || z > 5.0f) {
                            postStatus(getLocalizedString(R.string.sa_please_look_at_the_camera));
                            return;
                        }
                        Float leftOpen = selectedFace.getLeftEyeOpenProbability();
                        Float rightOpen = selectedFace.getRightEyeOpenProbability();
                        // If the detector gives no eye or smile probability, that check is skipped
                        // rather than failed, and the frame can still pass.
                        if (leftOpen != null && rightOpen != null) {
                            if (leftOpen < eyeOpenThreshold || rightOpen < eyeOpenThreshold) {
                                postStatus(getLocalizedString(R.string.sa_do_not_close_your_eyes));
                                return;
                            }
                        } else {
                            DebugLogger.log(config.isDebuggable(), "Eye open probability could not be found.");
                        }
                        Float smiling = selectedFace.getSmilingProbability();
                        if (smiling != null) {
                            if (smiling > smileThreshold) {
                                postStatus(getLocalizedString(R.string.sa_do_not_smile));
                                return;
                            }
                        } else {
                            DebugLogger.log(config.isDebuggable(), "Smiling probability could not be found.");
                        }
                        Bitmap scaled = Bitmap.createScaledBitmap(faceBitmap, 256, 256, true);
                        if (scaled == null) {
                            DebugLogger.log(config.isDebuggable(), "Scaled face bitmap could not be found.");
                            return;
                        }
                        // few edges means a flat or blurred image
                        int edges = countEdgePixels(scaled);
                        // An edge count below darkThreshold (200 of the 64516 tested positions)
                        // marks the frame as bad. Bad and still counters only ever grow until a
                        // reset, so the first of them to reach requiredFrames decides the outcome.
                        if (edges < darkThreshold) {
                            badFrameCount++;
                        } else {
                            stillFrameCount++;
                        }
                        // The bad-frame check runs before the still-frame check. If a frame brings
                        // both counters to five, that frame fails liveness instead of passing.
                        if (badFrameCount >= requiredFrames) {
                            postReset();
                            postStatus(getLocalizedString(R.string.sa_invalid_liveness_detection_notification_message));
                            showLivenessAlert(getLocalizedString(R.string.sa_invalid_liveness_detection_alert_header),
                                    getLocalizedString(R.string.sa_invalid_liveness_detection_alert_message));
                            return;
                        }
                        if (stillFrameCount < requiredFrames) {
                            postStatus(getLocalizedString(R.string.sa_please_stay_still));
                            return;
                        }
                        // Clearing detectionActive before posting makes sure only one final
                        // capture is started, even if more frames finish processing before the UI
                        // thread runs it.
                        if (detectionActive) {
                            detectionActive = false;
                            Bitmap finalBitmap = bitmap;
                            // The whole frame bitmap is passed on, and the face crop is kept so
                            // that onCaptureReady hands both to the save task.
                            finalFaceBitmap = faceBitmap;
                            mainHandler.post(() -> startFinalCapture(finalBitmap));
                        }
                    }
                }
            } catch (Exception ex) {
                DebugLogger.log(config.isDebuggable(), ex);
            }
        }

        /**
         * Step 0 passes at a head yaw below -30 degrees, step 1 above +30 degrees, and step 2 when
         * both eyes are open with probability under 0.2. Any other step value never passes.
         */
        private boolean checkPose(Face face, int step) {
            boolean result = false;
            if (step == 0) {
                float y = face.getHeadEulerAngleY();
                if (y < -30.0f) {
                    result = true;
                }
            } else if (step == 1) {
                float y = face.getHeadEulerAngleY();
                if (y > 30.0f) {
                    result = true;
                }
            } else if (step == 2) {
                Float leftEye = face.getLeftEyeOpenProbability();
                Float rightEye = face.getRightEyeOpenProbability();
                if (leftEye != null && rightEye != null) {
                    if (leftEye < 0.2f && rightEye < 0.2f) {
                        result = true;
                    }
                } else {
                    DebugLogger.log(config.isDebuggable(), "Eye open probability could not be found.");
                }
            }
            return result;
        }

        private void showStepZero() {
            try {
                stepperIndicator.setCurrentStep(0);
            } catch (Exception ignored) {
                DebugLogger.log(config.isDebuggable(), ignored);
            }
        }

        private void showStepOne() {
            try {
                stepperIndicator.setCurrentStep(1);
                statusText.setText(getInstructionText(livenessSecondStep));
            } catch (Exception ignored) {
                DebugLogger.log(config.isDebuggable(), ignored);
            }
        }

        private void showStepTwo() {
            try {
                stepperIndicator.setCurrentStep(2);
                statusText.setText(getInstructionText(-1));
            } catch (Exception ignored) {
                DebugLogger.log(config.isDebuggable(), ignored);
            }
        }

        private void startFinalCapture(Bitmap bitmap) {
            try {
                stepperIndicator.setCurrentStep(3);
                statusText.setText(getLocalizedString(R.string.sa_please_wait));
            } catch (Exception ignored) {
                DebugLogger.log(config.isDebuggable(), ignored);
            }
            stopScreenCapture(true);
            // The 250 ms delay gives the recorder time to finish the file after stopScreenCapture,
            // before validation reads its size and duration.
            mainHandler.postDelayed(() -> onCaptureReady(bitmap), 250);
        }

        private void onCaptureReady(Bitmap bitmap) {
            try {
                captureInProgress = true;
                validateAndSubmitRecording(bitmap, finalFaceBitmap);
            } catch (Exception ex) {
                DebugLogger.log(config.isDebuggable(), ex);
            }
        }

        private void postReset() {
            mainHandler.post(this::showStepZero);
        }

        private void postStatus(String message) {
            mainHandler.post(() -> showStatus(message));
        }

        private void showStatus(String message) {
            try {
                statusText.setText(message);
            } catch (Exception ignored) {
                DebugLogger.log(config.isDebuggable(), ignored);
            }
        }

        // counts pixels with a strong Laplacian response
        private int countEdgePixels(Bitmap bitmap) {
            int[][] lap = new int[][]{{0, 1, 0}, {1, -4, 1}, {0, 1, 0}};
            int[][] gray = toGrayscalePixels(bitmap);
            int rows = gray.length;
            int cols = gray[0].length;
            int count = 0;
            // The loop stops two short of each edge so the 3x3 window never leaves the image; on
            // the 256x256 input that tests 254 x 254 = 64516 positions.
            for (int y = 0; y < rows - 3 + 1; y++) {
                for (int x = 0; x < cols - 3 + 1; x++) {
                    int sum = 0;
                    for (int ky = 0; ky < 3; ky++) {
                        for (int kx = 0; kx < 3; kx++) {
                            // The mask keeps the low byte of the packed ARGB value, which is the
                            // blue channel and equals the gray level because all three channels
                            // were set to the same value.
                            sum += (gray[y + ky][x + kx] & 0xFF) * lap[ky][kx];
                        }
                    }
                    // Only strongly positive responses count. A position darker than its four
                    // neighbours by more than 50 in total counts as an edge, while a brighter one
                    // does not, whatever its size.
                    if (sum > 50) {
                        count++;
                    }
                }
            }
            return count;
        }

        private int[][] toGrayscalePixels(Bitmap bitmap) {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            int[] pixels = new int[w * h];
            bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
            int[][] gray = new int[h][w];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    int c = pixels[y * w + x];
                    float r = (c >> 16) & 0xFF;
                    float g = (c >> 8) & 0xFF;
                    float b = c & 0xFF;
                    // This is a weighted luminance with weights summing to 1.0, so gval stays in
                    // the range 0 to 255. For example, pure red (255,0,0) gives 76.
                    int gval = (int) (r * 0.30 + g * 0.59 + b * 0.11);
                    // The gray value is stored packed as opaque ARGB. Readers take only the low
                    // byte.
                    int argb = (0xFF << 24) | (gval << 16) | (gval << 8) | gval;
                    gray[y][x] = argb;
                }
            }
            return gray;
        }

        @Override
        protected void onFailure(Exception ex) {
            DebugLogger.log(config.isDebuggable(), "Face detector failed.");
            DebugLogger.log(config.isDebuggable(), ex);
        }
    }

    /**
     * This compresses the captured frames to JPEG on a background thread, writes them into the
     * selfie folder, and then on the UI thread passes them to recognition or shows an error.
     */
    class SelfieSaveTask extends AsyncTask<Void, Void, Void> {

        private byte[] jpegBytes = null;
        private byte[] faceJpegBytes = null;
        private final Bitmap fullBitmap;
        private final Bitmap faceBitmap;

        private SelfieSaveTask(Bitmap imageBitmap, Bitmap faceBitmap) {
            this.fullBitmap = imageBitmap;
            this.faceBitmap = faceBitmap;
        }

        boolean captureFailed = false;

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                if (fullBitmap != null) {
                    if (faceBitmap != null) {
                        // captureFailed starts true once both bitmaps exist and is never cleared.
                        // It separates an error during capture (finish with code 2) from bitmaps
                        // that were missing (retry).
                        captureFailed = true;
                        Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
                        int quality = 50;
                        // Quality outside 1 to 100, including 0, falls back to 50.
                        if (captureParams.getCompressionQuality() > 0 && captureParams.getCompressionQuality() <= 100) {
                            quality = captureParams.getCompressionQuality();
                        }
                        jpegBytes = compressBitmap(fullBitmap, compressFormat, quality);
                        faceJpegBytes = compressBitmap(faceBitmap, compressFormat, quality);
                        if (jpegBytes != null) {
                            if (faceJpegBytes != null) {
                                ContextWrapper contextWrapper = new ContextWrapper(getApplicationContext());
                                File directory = contextWrapper.getDir("sa_page", Context.MODE_PRIVATE);
                                String imagePathValue = null;
                                String facePathValue = null;
                                if (directory.exists()) {
                                    File mainDirectory = new File(directory, getFolderName());
                                    if (!mainDirectory.exists()) {
                                        boolean created = mainDirectory.mkdir();
                                        DebugLogger.log(config.isDebuggable(), "Selfie Page File Created: " + created);
                                    }
                                    if (mainDirectory.exists()) {
                                        File imageFile = new File(mainDirectory, "sa_selfie.jpeg");
                                        File faceFile = new File(mainDirectory, "sa_selfie_face.jpeg");
                                        imagePathValue = imageFile.getAbsolutePath();
                                        facePathValue = faceFile.getAbsolutePath();
                                    }
                                }
                                if (imagePathValue != null) {
                                    if (imagePathValue.length() > 0) {
                                        if (facePathValue != null) {
                                            if (facePathValue.length() > 0) {
                                                File imageFile = new File(imagePathValue);
                                                if (imageFile.exists()) {
                                                    boolean deleted = imageFile.delete();
                                                    DebugLogger.log(config.isDebuggable(), "Selfie File Deleted: " + deleted);
                                                }
                                                File faceFile = new File(facePathValue);
                                                if (faceFile.exists()) {
                                                    boolean deleted = faceFile.delete();
                                                    DebugLogger.log(config.isDebuggable(), "Face File Deleted: " + deleted);
                                                }
                                                // The old files are deleted first so that exists()
                                                // reflects this write; writeFile removes a file
                                                // whose write failed.
                                                writeFile(imageFile, jpegBytes);
                                                if (imageFile.exists()) {
                                                    selfiePath = imageFile.getAbsolutePath();
                                                }
                                                writeFile(faceFile, faceJpegBytes);
                                                if (faceFile.exists()) {
                                                    faceImagePath = faceFile.getAbsolutePath();
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                DebugLogger.log(config.isDebuggable(), ex);
            }
            return null;
        }

        private void writeFile(File file, byte[] buffer) {
            FileOutputStream fileOutputStream = null;
            boolean written = false;
            try {
                fileOutputStream = new FileOutputStream(file);
                ByteArrayOutputStream bufferStream = new ByteArrayOutputStream(buffer.length);
                bufferStream.write(buffer, 0, buffer.length);
                bufferStream.writeTo(fileOutputStream);
                written = true;
            } catch (Exception ex) {
                DebugLogger.log(config.isDebuggable(), ex);
            } finally {
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (Exception ex) {
                        written = false;
                        DebugLogger.log(config.isDebuggable(), ex);
                    }
                }
                if (!written && file.exists()) {
                    boolean deleted = file.delete();
                    DebugLogger.log(config.isDebuggable(), "File Deleted: " + deleted);
                }
            }
        }

        private byte[] compressBitmap(Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(format, quality, stream);
            return stream.toByteArray();
        }

        @Override
        protected void onPreExecute() {
            try {
                ProgressIndicator.setLoading(config.isDebuggable(), mainLayout, false);
                progressDialog = LoadingDialogFactory.createLoadingDialog(config.isDebuggable(), uiConfig,
                        getApplicationContext(),
                        getLocalizedString(R.string.sa_please_wait),
                        getLocalizedString(R.string.sa_process),
                        SACaptureSelfie.this);
                if (progressDialog != null) {
                    progressDialog.show();
                }
            } catch (Exception ex) {
                DebugLogger.log(config.isDebuggable(), ex);
            }
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // The selfie and face paths are set only when both JPEGs were written. Either one
            // missing shows an error instead of recognition.
            if (TextUtils.isEmpty(selfiePath) || TextUtils.isEmpty(faceImagePath)) {
                try {
                    dismissProgress();
                } catch (Exception ignored) {
                    DebugLogger.log(config.isDebuggable(), ignored);
                }
                try {
                    String header = getLocalizedString(R.string.sa_selfie_face_not_found);
                    String message = getLocalizedString(R.string.sa_selfie_face_not_found_message);
                    if (captureFailed) {
                        header = getLocalizedString(R.string.sa_capture_photo_error);
                        message = getLocalizedString(R.string.sa_capture_photo_error_message);
                    }
                    AlertDialog dialog = DialogFactory.createAlertDialog(config.isDebuggable(), uiConfig, getApplicationContext(), header, message, false, getLocalizedString(R.string.sa_ok), null, null, !captureFailed, SACaptureSelfie.this, 6, this::onErrorDialog);
                    if (dialog != null) {
                        dialog.show();
                    }
                } catch (Exception ignored) {
                    DebugLogger.log(config.isDebuggable(), ignored);
                    finishOrError();
                }
            } else {
                try {
                    // Face recognition runs unless captcha mode is on with recognition disabled.
                    // In that case the capture completes directly.
                    if (captureParams.getCaptcha().isEnableCaptchaMode()) {
                        if (captureParams.getCaptcha().isEnableFaceRecognition()) {
                            // faceRecognitionListener is static and cleared in onDestroy. When it
                            // is null this call throws and is only logged, leaving the progress
                            // dialog open.
                            faceRecognitionListener.onFaceRecognition(SACaptureSelfie.this, screenRecordPath, "mp4", "video/mp4", jpegBytes, faceJpegBytes, SACaptureSelfie.this);
                        } else {
                            onCaptureComplete();
                        }
                    } else {
                        faceRecognitionListener.onFaceRecognition(SACaptureSelfie.this, screenRecordPath, "mp4", "video/mp4", jpegBytes, faceJpegBytes, SACaptureSelfie.this);
                    }
                } catch (Exception ex) {
                    DebugLogger.log(config.isDebuggable(), ex);
                }
            }
        }

        private void onErrorDialog(int requestCode, DialogButton button) {
            finishOrError();
        }

        private void finishOrError() {
            if (!captureFailed) {
                retryFromStart();
            } else {
                finishWithResultCode(2);
            }
        }
    }
}
