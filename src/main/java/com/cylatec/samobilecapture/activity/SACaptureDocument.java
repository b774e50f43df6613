package com.cylatec.samobilecapture.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.common.images.Size;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetector;
import com.google.mlkit.vision.face.FaceDetectorOptions;
import com.google.mlkit.vision.text.Text;
import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.TextRecognizer;
import com.google.mlkit.vision.text.latin.TextRecognizerOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.cylatec.samobilecapture.R;
import com.cylatec.samobilecapture.config.SAConfig;
import com.cylatec.samobilecapture.config.SAGalleryConfig;
import com.cylatec.samobilecapture.config.SANotificationConfig;
import com.cylatec.samobilecapture.config.SATipConfig;
import com.cylatec.samobilecapture.config.SAUIConfig;
import com.cylatec.samobilecapture.define.SADefineClassification.SAClassificationItem;
import com.cylatec.samobilecapture.define.SADefineIdentity.SAIdentityType;
import com.cylatec.samobilecapture.helper.DebugLogger;
import com.cylatec.samobilecapture.helper.SAIdentityUtility;
import com.cylatec.samobilecapture.model.SAClassifyDocument;
import com.cylatec.samobilecapture.model.SADetectDocument;
import com.cylatec.samobilecapture.picker.ImagePicker;
import com.cylatec.samobilecapture.picker.PickResult;
import com.cylatec.samobilecapture.picker.PickerCallback;
import com.cylatec.samobilecapture.picker.PickerDialogBuilder;
import com.cylatec.samobilecapture.picker.PickerDialogFactory;
import com.cylatec.samobilecapture.picker.PickerSource;
import com.cylatec.samobilecapture.tip.TipManager;
import com.cylatec.samobilecapture.utility.SACaptureDocumentParams;
import com.cylatec.samobilecapture.utility.SAIdentityTypes;

import java.io.IOException;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.opencv.android.OpenCVLoader;

public class SACaptureDocument extends BaseActivity2 implements ActivityClickListener.ClickCallback, PickerCallback {

    public static boolean openCvLoaded = OpenCVLoader.initDebug();
    public static Bitmap lastScannedBitmap = null;

    private final int cameraPermissionRequestCode = 101, processDocumentRequestCode = 102, galleryPickRequestCode = 103;
    private SAConfig sdkConfig = null;
    private SAUIConfig uiConfig = null;
    private SAGalleryConfig galleryConfig = null;
    private Bundle intentExtras = null;
    private SACaptureDocumentParams captureParams = null;
    private int screenWidth = 0;
    private LinearLayout loadingLayout = null;
    private ImageButton backButton = null;
    private RoundedImageView photoThumbnail = null;
    private ImageButton flashButton = null;
    private DeviceOrientationListener orientationListener = null;
    private SharedPreferences sharedPreferences = null;
    private boolean flashAvailable = false;
    private int flashMode = 0;
    private final int desiredPreviewWidth = 1280, desiredPreviewHeight = 720;
    private CameraSource cameraSource = null;
    private SACameraSourcePreview cameraPreview = null;
    private boolean cameraUnavailable = false;
    private SADetectDocument detectDocumentConfig = null;
    private SAClassifyDocument classifyDocumentConfig = null;
    private SAIdentityTypes undesiredIdentityTypes = null;
    private TextRecognizer textRecognizer = null;
    private FaceDetector faceDetector = null;
    private BarcodeScanner barcodeScanner = null;
    private boolean permissionsGranted = false, permissionsDenied = false;
    private final String[] requiredPermissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private final int galleryMaxDimension = 1800;

    private void openGalleryPicker() {
        final boolean showGalleryDialog = captureParams.isShowGalleryDialog();
        try {
            if (showGalleryDialog) {
                PickerDialogFactory.create(new PickerDialogBuilder()
                        .setLoadingText(getResourceString(R.string.sa_loading))
                        .setAddDocumentText(getResourceString(R.string.sa_add_document))
                        .setCameraText(getResourceString(R.string.sa_camera))
                        .setGalleryText(getResourceString(R.string.sa_gallery))
                        .setCancelText(getResourceString(R.string.sa_cancel))
                        .setTimeout(galleryMaxDimension)).show(this);
            } else {
                final Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                final PackageManager packageManager = getPackageManager();
                final List<ResolveInfo> resolveActivities = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                String errorMessage = getResourceString(R.string.sa_gallery_access_error);
                if (resolveActivities.isEmpty()) {
                    showErrorDialog(errorMessage, getResourceString(R.string.sa_gallery_access_error_message));
                } else {
                    // The intent is pinned to the first matching gallery app, so no chooser is
                    // shown.
                    final ResolveInfo info = resolveActivities.get(0);
                    intent.setPackage(info.activityInfo.packageName);
                    try {
                        startActivityForResult(intent, galleryPickRequestCode);
                    } catch (ActivityNotFoundException e) {
                        DebugLogger.log(sdkConfig.isDebuggable(), e);
                        showErrorDialog(errorMessage, getResourceString(R.string.sa_gallery_access_error_message));
                    }
                }
            }
        } catch (Exception e) {
            DebugLogger.log(sdkConfig.isDebuggable(), e);
        }
    }

    private void showPhotoTip(int i, DialogActionCallback dialogActionCallback, DialogDismissCallback dialogDismissCallback) {
        // The gallery tip is shown only after the description dialog hides, either normally or on
        // failure, and only if the gallery is enabled.
        if (dialogActionCallback == DialogActionCallback.Hide && (dialogDismissCallback == DialogDismissCallback.End || dialogDismissCallback == DialogDismissCallback.Fail) && galleryConfig.isEnabled()) {
            try {
                final SATipConfig tipConfig = SATipConfig.createTipConfig(getApplicationContext());
                if (tipConfig.isEnabled()) {
                    final int duration = tipConfig.getDuration();
                    if (duration > 0) {
                        TipManager.displayPriority = 2;
                        final TipManager.TipBuilder builder = new TipManager.TipBuilder(1);
                        builder.anchor(photoThumbnail, TipManager.TipPosition.TOP);
                        builder.setShowDelay(800L);
                        builder.setHideDelay(300L);
                        builder.setText(getResourceString(R.string.sa_photo_gallery_warning));
                        builder.setDismissOnTouch(true);
                        builder.setClickable(true);
                        // The tip is 60% of the screen width; for example, 1080 px gives 648.
                        builder.setWidth(Math.round((float) screenWidth * 0.6f));
                        builder.setAnimation(TipManager.TipAnimation.FADE_IN);
                        final boolean shouldDismissOnClick = tipConfig.isShouldDismissOnClick();
                        // Dismiss-on-click makes the tip clickable and touchable. Otherwise it
                        // ignores input until its duration (seconds × 1000 ms) ends.
                        builder.setAction(shouldDismissOnClick ? new TipManager.TipActionConfig().setClickable(true, false).setTouchable(true, false) : new TipManager.TipActionConfig().setClickable(false, false).setTouchable(false, false), duration * 1000);
                        TipManager.create(this, builder.build()).show();
                    }
                }
            } catch (Exception e) {
                DebugLogger.log(sdkConfig.isDebuggable(), e);
            }
        }
    }

    private void onSettingsDialogResult(int i, DialogButton dialogButton) {
        if (dialogButton == DialogButton.Positive) {
            try {
                final Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + getPackageName()));
                // 268435456 is FLAG_ACTIVITY_NEW_TASK. It is set before the settings screen is
                // opened, and this screen then finishes with result 0.
                intent.setFlags(268435456);
                startActivity(intent);
                finishWithResultCode(0);
            } catch (Exception e) {
                DebugLogger.log(sdkConfig.isDebuggable(), e);
            }
        } else {
            finishWithResultCode(0);
        }
    }

    private void showErrorDialog(String str, String str2) {
        try {
            AlertDialog dialog = DialogFactory.createDialog(sdkConfig.isDebuggable(), uiConfig, getApplicationContext(), str, str2, false, getResourceString(R.string.sa_ok), null, null, true, this, 3, (i, dialogButton) -> onPermissionDialogDismissed(i, dialogButton));
            if (dialog != null) {
                dialog.show();
            }
        } catch (Exception e) {
            DebugLogger.log(sdkConfig.isDebuggable(), e);
            ProgressIndicator.setVisible(sdkConfig.isDebuggable(), loadingLayout, true);
        }
    }

    private void onAutoFocusResult(boolean success) {
        try {
            DebugLogger.log(sdkConfig.isDebuggable(), "onAutoFocus: " + success);
            ProgressIndicator.setVisible(sdkConfig.isDebuggable(), loadingLayout, false);
            // The picture is taken whether or not autofocus succeeded.
            cameraSource.takePicture(null, bArr -> onPictureTaken(bArr));
        } catch (Exception e) {
            DebugLogger.log(sdkConfig.isDebuggable(), e);
            ProgressIndicator.setVisible(sdkConfig.isDebuggable(), loadingLayout, true);
        }
    }

    private void onPictureTaken(byte[] bArr) {
        // The decoded bitmap is stored for the scan, and the raw bytes go along as well because
        // their EXIF rotation is read there.
        Bitmap imageFile = BitmapFactory.decodeByteArray(bArr, 0, bArr.length);
        if (imageFile != null) {
            SAProcessDocument.processedBitmap = imageFile;
            DebugLogger.log(sdkConfig.isDebuggable(), "onPictureTaken Bitmap Size: " + SAProcessDocument.processedBitmap.getWidth() + " - " + SAProcessDocument.processedBitmap.getHeight());
            processImageBytes(bArr);
            return;
        }
        showErrorDialog(getResourceString(R.string.sa_capture_photo_error), getResourceString(R.string.sa_capture_photo_error_message));
    }

    private void capturePhoto() {
        // Once the camera has failed, capture and flash show the camera error instead of touching
        // cameraSource.
        if (cameraUnavailable) {
            showCameraErrorDialog();
            return;
        }
        try {
            cameraSource.autoFocus(success -> onAutoFocusResult(success));
        } catch (Exception e) {
            DebugLogger.log(sdkConfig.isDebuggable(), e);
        }
    }

    private void finishWithResultCode(int i) {
        try {
            releaseDetectors();
            setResult(i, new Intent());
            finish();
        } catch (Exception e) {
            DebugLogger.log(sdkConfig.isDebuggable(), e);
        }
    }

    private void onGalleryDialogResult(int i, DialogButton dialogButton) {
        if (dialogButton == DialogButton.Positive) {
            openGalleryPicker();
        }
    }

    private void loadLastKnownImage(boolean minified) {
        try {
            if (galleryConfig.isLastKnownImageShown()) {
                Bitmap latestImage = LastKnownImageLoader.load(sdkConfig.isDebuggable(), this, 3);
                if (latestImage != null) {
                    photoThumbnail.setImageBitmap(latestImage);
                    if (!minified) {
                        if (galleryConfig.getBorderWidth() > 0.0f) {
                            photoThumbnail.setBorderWidth(galleryConfig.getBorderWidth());
                            photoThumbnail.setBorderColor(galleryConfig.getBorderColor());
                        }
                        if (galleryConfig.getCornerRadius() > 0.0f) {
                            photoThumbnail.setCornerRadius(galleryConfig.getCornerRadius());
                        }
                    }
                }
            }
        } catch (Exception e) {
            DebugLogger.log(sdkConfig.isDebuggable(), e);
        }
    }

    private void processImageBytes(byte[] bArr) {
        try {
            new DocumentScanTask(bArr).execute(new Void[0]);
        } catch (Exception e) {
            DebugLogger.log(sdkConfig.isDebuggable(), e);
        }
    }

    enum Orientation {
        PORTRAIT,
        LANDSCAPE_RIGHT,
        PORTRAIT_UPSIDE_DOWN,
        LANDSCAPE_LEFT
    }

    class DeviceOrientationListener extends OrientationEventListener {
        private final int landscapeLeftAngle, landscapeRightAngle, portraitAngle, upsideDownAngle;

        private int currentAngle;
        private Orientation currentOrientation, previousOrientation;

        DeviceOrientationListener(Context context) {
            super(context);
            portraitAngle = 0;
            landscapeRightAngle = 90;
            upsideDownAngle = 180;
            landscapeLeftAngle = 270;
            currentAngle = portraitAngle;
            currentOrientation = Orientation.PORTRAIT;
            previousOrientation = Orientation.PORTRAIT;
        }

        int getCurrentAngle() {
            return currentAngle;
        }

        private int getAngle(Orientation orientation) {
            switch (orientation) {
                case PORTRAIT:
                    return portraitAngle;
                case LANDSCAPE_LEFT:
                    return landscapeLeftAngle;
                case LANDSCAPE_RIGHT:
                    return landscapeRightAngle;
                case PORTRAIT_UPSIDE_DOWN:
                    return upsideDownAngle;
                default:
                    return -1;
            }
        }

        private RotateAnimation createRotation(Orientation orientation, Orientation orientation2) {
            final int fromAngle = getAngle(orientation);
            final int toAngle = getAngle(orientation2);
            // -1 means the orientation has no known angle. The caller then skips the whole
            // animation set.
            if (fromAngle == -1 || toAngle == -1) {
                return null;
            }
            // Turn the short way across the 0/270 boundary
            int targetAngle;
            // Going 0 → 270 animates to -90, and 270 → 0 animates to 360. Either way the button
            // turns 90 degrees instead of 270.
            if (fromAngle != 0 || toAngle != 270) {
                targetAngle = (fromAngle != 270 || toAngle != 0) ? toAngle : 360;
            } else {
                targetAngle = -90;
            }
            try {
                final RotateAnimation rotateAnimation = new RotateAnimation((float) fromAngle, (float) targetAngle, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setDuration(400L);
                rotateAnimation.setInterpolator(new LinearInterpolator());
                rotateAnimation.setFillEnabled(true);
                rotateAnimation.setFillAfter(true);
                return rotateAnimation;
            } catch (Exception e) {
                DebugLogger.log(sdkConfig.isDebuggable(), e);
                return null;
            }
        }

        @Override
        public void onOrientationChanged(int i) {
            // -1 is reported when the device is lying flat and no orientation can be detected.
            if (i == -1) {
                return;
            }
            try {
                boolean changed;
                // Outside 35..325 the device is treated as upright and snaps to portrait. Inside
                // that range, or when already portrait, the device must enter a narrower band
                // (55–125, 145–215 or 235–305) to switch. The gap between the bands acts as
                // hysteresis, so small wobbles near a boundary do not flip the icons.
                if ((i >= 35 && i <= 325) || currentAngle == portraitAngle) {
                    if (i > 235 && i < 305 && currentAngle != landscapeRightAngle) {
                        currentAngle = landscapeRightAngle;
                        currentOrientation = Orientation.LANDSCAPE_RIGHT;
                        changed = true;
                    } else if (i > 145 && i < 215 && currentAngle != upsideDownAngle) {
                        currentAngle = upsideDownAngle;
                        currentOrientation = Orientation.PORTRAIT_UPSIDE_DOWN;
                        changed = true;
                    } else if (i <= 55 || i >= 125 || currentAngle == landscapeLeftAngle) {
                        changed = false;
                    } else {
                        currentAngle = landscapeLeftAngle;
                        currentOrientation = Orientation.LANDSCAPE_LEFT;
                        changed = true;
                    }
                } else {
                    currentAngle = portraitAngle;
                    currentOrientation = Orientation.PORTRAIT;
                    changed = true;
                }
                if (changed) {
                    RotateAnimation backAnimation = createRotation(previousOrientation, currentOrientation);
                    boolean backReady = backAnimation != null;
                    RotateAnimation galleryAnimation;
                    if (galleryConfig.isEnabled()) {
                        galleryAnimation = createRotation(previousOrientation, currentOrientation);
                    } else {
                        galleryAnimation = null;
                    }
                    // A disabled gallery or missing flash counts as ready. The animations start
                    // only when every visible button got one, so all buttons stay at the same
                    // angle.
                    boolean galleryReady = !(galleryConfig.isEnabled() && galleryAnimation == null);
                    RotateAnimation flashAnimation = null;
                    if (flashAvailable) {
                        flashAnimation = createRotation(previousOrientation, currentOrientation);
                    }
                    boolean flashReady = !(flashAvailable && flashAnimation == null);
                    if (backReady && galleryReady && flashReady) {
                        // previousOrientation only advances when the animations actually start.
                        // The next animation therefore starts from the angle the buttons are shown
                        // at.
                        previousOrientation = currentOrientation;
                        backButton.startAnimation(backAnimation);
                        if (galleryConfig.isEnabled()) {
                            photoThumbnail.startAnimation(galleryAnimation);
                        }
                        if (flashAvailable) {
                            flashButton.startAnimation(flashAnimation);
                        }
                    }
                }
            } catch (Exception e) {
                DebugLogger.log(sdkConfig.isDebuggable(), e);
            }
        }
    }

    private void startCamera() {
        String flashModeValue = "off";
        try {
            CameraSource.Builder builder = new CameraSource.Builder(this);
            builder.setFacing(0);
            builder.setRequestedPreviewSize(desiredPreviewWidth, desiredPreviewHeight);
            builder.setRequestedFps(30.0f);
            builder.setFocusMode("continuous-picture");
            if (flashAvailable) {
                switch (flashMode) {
                    case 1:
                        flashModeValue = "on";
                        break;
                    case 2:
                        flashModeValue = "auto";
                        break;
                }
            }
            builder.setFlashMode(flashModeValue);
            builder.setAutoFocusEnabled(false);
            cameraSource = builder.build(false);
        } catch (Exception e) {
            DebugLogger.log(sdkConfig.isDebuggable(), e);
            cameraUnavailable = true;
            showCameraErrorDialog();
        }
    }

    private void onCameraErrorDialogResult(int i, DialogButton dialogButton) {
        finishWithResultCode(2);
    }

    private void showCaptureTip() {
        try {
            final String captureDescription = captureParams.getCaptureDescription();
            if (!TextUtils.isEmpty(captureDescription)) {
                final SAClassificationItem queryItem = captureParams.getClassifyDocument().getQueryItem();
                int round = 0;
                if (queryItem != null && queryItem != SAClassificationItem.None) {
                    if (classifyDocumentConfig.getQueryItem() == SAClassificationItem.Default || classifyDocumentConfig.getQueryItem() == SAClassificationItem.AllFront) {
                        // The delay is in milliseconds and is signed. Default and AllFront queries
                        // use the positive deviation, while other queries use the negated negative
                        // deviation.
                        round = Math.round(SANotificationConfig.createNotificationConfig(getApplicationContext()).getDurationPositiveDeviation() * 1000.0f);
                    } else {
                        round = Math.round(-SANotificationConfig.createNotificationConfig(getApplicationContext()).getDurationNegativeDeviation() * 1000.0f);
                    }
                }
                FolioDescriptionDialog.show(sdkConfig.isDebuggable(), uiConfig, getApplicationContext(), captureDescription, round, false, this, 1, (i, dialogActionCallback, dialogDismissCallback) -> showPhotoTip(i, dialogActionCallback, dialogDismissCallback));
            }
        } catch (Exception e) {
            DebugLogger.log(sdkConfig.isDebuggable(), e);
        }
    }

    private void onPermissionDialogDismissed(int i, DialogButton dialogButton) {
        ProgressIndicator.setVisible(sdkConfig.isDebuggable(), loadingLayout, true);
    }

    private void restartCameraPreview() {
        startCameraPreview();
        ProgressIndicator.setVisible(sdkConfig.isDebuggable(), cameraPreview, true);
    }

    private void showPermissionDialog() {
        try {
            AlertDialog dialog = DialogFactory.createConfirmDialog(sdkConfig.isDebuggable(), uiConfig, getApplicationContext(), getResourceString(R.string.sa_permission_warning), getResourceString(R.string.sa_permission_warning_message), false, getResourceString(R.string.sa_allow_access), getResourceString(R.string.sa_not_now), null, false, this, 1, (i, dialogButton) -> onSettingsDialogResult(i, dialogButton));
            if (dialog != null) {
                dialog.show();
            }
        } catch (Exception e) {
            DebugLogger.log(sdkConfig.isDebuggable(), e);
        }
    }

    private void releaseCameraSource() {
        try {
            if (cameraSource != null) {
                cameraSource.release();
                cameraSource = null;
            }
        } catch (Exception e) {
            DebugLogger.log(sdkConfig.isDebuggable(), e);
        }
    }

    private void releaseDetectors() {
        try {
            if (textRecognizer != null) {
                textRecognizer.close();
                textRecognizer = null;
            }
        } catch (Exception e) {
            DebugLogger.log(sdkConfig.isDebuggable(), e);
        }
        try {
            if (faceDetector != null) {
                faceDetector.close();
                faceDetector = null;
            }
        } catch (Exception e2) {
            DebugLogger.log(sdkConfig.isDebuggable(), e2);
        }
        try {
            if (barcodeScanner != null) {
                barcodeScanner.close();
                barcodeScanner = null;
            }
        } catch (Exception e3) {
            DebugLogger.log(sdkConfig.isDebuggable(), e3);
        }
    }

    /**
     * The layout is chosen from gallery and flash availability. Without the gallery, a forcing
     * flag selects the variants that move the back button up.
     */
    private void applyLayout() {
        if (galleryConfig.isEnabled()) {
            if (flashAvailable) {
                setContentView(R.layout.sa_document_capture);
                return;
            } else {
                setContentView(R.layout.sa_document_capture_minified);
                return;
            }
        } else if (flashAvailable) {
            if (galleryConfig.isBackButtonToUpWithoutFlashForced()) {
                setContentView(R.layout.sa_document_capture_with_no_gallery_up);
                return;
            } else {
                setContentView(R.layout.sa_document_capture_with_no_gallery);
                return;
            }
        } else if (galleryConfig.isBackButtonToUpWithoutFlashForced()) {
            setContentView(R.layout.sa_document_capture_minified_with_no_gallery_forced);
            return;
        } else {
            setContentView(R.layout.sa_document_capture_minified_with_no_gallery);
            return;
        }
    }

    private void startCameraPreview() {
        try {
            if (cameraSource != null) {
                // If starting the preview fails, the camera is marked unavailable and released.
                // Later capture and flash taps then show the error dialog.
                cameraPreview.start(cameraSource, null, captureParams.getPreviewScaleType());
            }
        } catch (IOException | SecurityException e) {
            DebugLogger.log(sdkConfig.isDebuggable(), e);
            cameraUnavailable = true;
            releaseCameraSource();
            showCameraErrorDialog();
        }
    }

    private void onPreviewTapped() {
        try {
            ProgressIndicator.setVisible(sdkConfig.isDebuggable(), cameraPreview, false);
            stopCameraPreview();
            // The preview is hidden and stopped, then restarted on the main thread after 200 ms.
            new Handler(Looper.getMainLooper()).postDelayed(() -> restartCameraPreview(), 200L);
        } catch (Exception e) {
            DebugLogger.log(sdkConfig.isDebuggable(), e);
        }
    }

    private void stopCameraPreview() {
        if (cameraSource != null) {
            try {
                cameraPreview.stop();
            } catch (Exception e) {
                DebugLogger.log(sdkConfig.isDebuggable(), e);
            }
        }
    }

    private void showCameraErrorDialog() {
        AlertDialog dialog;
        try {
            final boolean isEnabled = galleryConfig.isEnabled();
            if (galleryConfig.isEnabled()) {
                // With the gallery enabled, the camera error offers adding a document instead.
                // Without the gallery, the only choice finishes with result 2.
                dialog = DialogFactory.createDialog(sdkConfig.isDebuggable(), uiConfig, getApplicationContext(), getResourceString(R.string.sa_camera_access_error), getResourceString(R.string.sa_camera_access_error_message), false, getResourceString(R.string.sa_add_document), getResourceString(R.string.sa_cancel), null, isEnabled, this, 2, (i, dialogButton) -> onGalleryDialogResult(i, dialogButton));
            } else {
                dialog = DialogFactory.createDialog(sdkConfig.isDebuggable(), uiConfig, getApplicationContext(), getResourceString(R.string.sa_camera_access_error), getResourceString(R.string.sa_ocr_camera_access_error_message), false, getResourceString(R.string.sa_ok), null, null, isEnabled, this, 2, (i, dialogButton) -> onCameraErrorDialogResult(i, dialogButton));
            }
            if (dialog != null) {
                dialog.show();
            }
        } catch (Exception e) {
            DebugLogger.log(sdkConfig.isDebuggable(), e);
        }
    }

    @Override
    public void onPickResult(PickResult pickResult) {
        try {
            if (pickResult.getError() == null && pickResult.getBitmap() != null) {
                SAProcessDocument.processedBitmap = pickResult.getBitmap();
                DebugLogger.log(sdkConfig.isDebuggable(), "onPickResult Bitmap Size: " + SAProcessDocument.processedBitmap.getWidth() + " - " + SAProcessDocument.processedBitmap.getHeight());
                // The bitmap is already stored, so null bytes make the scan skip EXIF and
                // device-angle rotation.
                processImageBytes(null);
                return;
            }
            try {
                if (pickResult.getError() != null) {
                    DebugLogger.log(sdkConfig.isDebuggable(), pickResult.getError().getLocalizedMessage());
                }
            } catch (Exception e) {
                DebugLogger.log(sdkConfig.isDebuggable(), e);
            }
            showErrorDialog(getResourceString(R.string.sa_add_photo_error), getResourceString(R.string.sa_add_photo_error_message));
        } catch (Exception e2) {
            DebugLogger.log(sdkConfig.isDebuggable(), e2);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Bitmap pickedImage;
        if (requestCode == processDocumentRequestCode) {
            DebugLogger.log(sdkConfig.isDebuggable(), "Result Code: " + resultCode);
            // -1 is RESULT_OK. Any other result from processing leaves the user on the capture
            // screen.
            if (resultCode != -1) {
                return;
            }
            try {
                releaseDetectors();
                setResult(resultCode, intent);
                finish();
            } catch (Exception exception) {
                DebugLogger.log(sdkConfig.isDebuggable(), exception);
            }
        } else if (requestCode == galleryPickRequestCode) {
            // A cancelled gallery pick does nothing and shows no error.
            if (resultCode != -1) {
                return;
            }
            try {
                PickerDialogBuilder pickerSetup = new PickerDialogBuilder()
                        .setLoadingText(getResourceString(R.string.sa_loading))
                        .setAddDocumentText(getResourceString(R.string.sa_add_document))
                        .setCameraText(getResourceString(R.string.sa_camera))
                        .setGalleryText(getResourceString(R.string.sa_gallery))
                        .setCancelText(getResourceString(R.string.sa_cancel))
                        .setTimeout(galleryMaxDimension);
                // The picked URI is loaded into a bitmap. A null bitmap or any exception leads to
                // the add-photo error dialog.
                pickedImage = ImagePicker.from(this).withDialog(pickerSetup).setSource(PickerSource.GALLERY).setUri(intent.getData()).load();
            } catch (Exception exception2) {
                DebugLogger.log(sdkConfig.isDebuggable(), exception2);
                pickedImage = null;
            }
            if (pickedImage != null) {
                try {
                    SAProcessDocument.processedBitmap = pickedImage;
                    DebugLogger.log(sdkConfig.isDebuggable(), "onActivityResult Bitmap Size: " + SAProcessDocument.processedBitmap.getWidth() + " - " + SAProcessDocument.processedBitmap.getHeight());
                    processImageBytes(null);
                } catch (Exception exception3) {
                    DebugLogger.log(sdkConfig.isDebuggable(), exception3);
                }
            } else {
                try {
                    showErrorDialog(getResourceString(R.string.sa_add_photo_error), getResourceString(R.string.sa_add_photo_error_message));
                } catch (Exception exception4) {
                    DebugLogger.log(sdkConfig.isDebuggable(), exception4);
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onBackPressed() {
        DebugLogger.log(sdkConfig.isDebuggable(), "SACaptureDocument onBackPressed");
        finishWithResultCode(0);
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();
        if (id == R.id.saDocumentCaptureBack) {
            finishWithResultCode(0);
        } else if (id == R.id.saDocumentCapturePhotoGallery) {
            if (galleryConfig.isEnabled()) {
                openGalleryPicker();
            }
        } else if (id == R.id.saDocumentCaptureCapture) {
            capturePhoto();
        } else if (id == R.id.saDocumentCaptureFlash && flashAvailable) {
            if (cameraUnavailable) {
                showCameraErrorDialog();
                return;
            }
            try {
                // Each tap cycles the flash from off to on to auto and back to off. The choice is
                // saved so the next launch starts with it.
                switch (flashMode) {
                    case 0:
                        flashMode = 1;
                        flashButton.setImageResource(R.drawable.sa_flash_on);
                        sharedPreferences.edit().putString("sa_flash_mode", "On").apply();
                        cameraSource.setFlashMode("on");
                        return;
                    case 1:
                        flashMode = 2;
                        flashButton.setImageResource(R.drawable.sa_flash_auto);
                        sharedPreferences.edit().putString("sa_flash_mode", "Auto").apply();
                        cameraSource.setFlashMode("auto");
                        return;
                    case 2:
                        flashMode = 0;
                        flashButton.setImageResource(R.drawable.sa_flash_off);
                        sharedPreferences.edit().putString("sa_flash_mode", "Off").apply();
                        cameraSource.setFlashMode("off");
                        return;
                    default:
                        return;
                }
            } catch (Exception exception) {
                DebugLogger.log(sdkConfig.isDebuggable(), exception);
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        Parcelable parcelable;
        super.onCreate(bundle);
        final Context applicationContext = getApplicationContext();
        sdkConfig = SAConfig.createConfig(applicationContext);
        uiConfig = SAUIConfig.createUIConfig(applicationContext);
        galleryConfig = SAGalleryConfig.createGalleryConfig(getApplicationContext());
        StatusBarColorHelper.apply(sdkConfig.isDebuggable(), getWindow(), uiConfig.getStatusBarColor());
        ActivityThemer.apply(sdkConfig.isDebuggable(), this);
        NavigationBarColorHelper.apply(sdkConfig.isDebuggable(), getWindow(), uiConfig.getNavigationBarColor());
        flashAvailable = CameraFlashChecker.hasFlash(sdkConfig.isDebuggable(), this, CameraFacing.Back);
        applyLayout();
        KeepScreenOnApplier.apply(sdkConfig.isDebuggable(), getWindow(), uiConfig.isKeepScreenOn());
        if (!sdkConfig.isLibraryLoaded()) {
            DebugLogger.log(sdkConfig.isDebuggable(), "Library Not Loaded");
            finishWithResultCode(2);
        }
        try {
            intentExtras = getIntent().getExtras();
            if (intentExtras != null && (parcelable = intentExtras.getParcelable("SACaptureDocumentParams")) != null) {
                captureParams = (SACaptureDocumentParams) parcelable;
                DebugLogger.log(sdkConfig.isDebuggable(), captureParams.toString());
            }
        } catch (Exception e) {
            DebugLogger.log(sdkConfig.isDebuggable(), e);
        }
        if (captureParams == null) {
            DebugLogger.log(sdkConfig.isDebuggable(), "Empty SACaptureDocumentParams");
            ErrorDialogHelper.show(sdkConfig.isDebuggable(), uiConfig, applicationContext, getResourceString(R.string.sa_general_error), Math.round(getResources().getDimension(R.dimen.sa_tab_bar_size) * 2.0f), true, this);
            finishWithResultCode(2);
            return;
        }
        try {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            screenWidth = displayMetrics.widthPixels;
            DebugLogger.log(sdkConfig.isDebuggable(), "Window Width: " + screenWidth);
        } catch (Exception e2) {
            DebugLogger.log(sdkConfig.isDebuggable(), e2);
        }
        try {
            loadingLayout = (LinearLayout) findViewById(R.id.saDocumentCaptureLayout);
            ((LinearLayout) findViewById(R.id.saDocumentCaptureActionBar)).setBackgroundColor(uiConfig.getActionBarColor());
            TextView textView = (TextView) findViewById(R.id.saDocumentCaptureActionBarTitle);
            try {
                textView.setTypeface(uiConfig.getBoldFont());
            } catch (Exception e3) {
                DebugLogger.log(sdkConfig.isDebuggable(), e3);
            }
            textView.setTextSize(2, uiConfig.getActionBarTitleFontSize());
            textView.setText(captureParams.getCaptureNavBarTitle());
            textView.setTextColor(uiConfig.getActionBarTextColor());
            ((RelativeLayout) findViewById(R.id.saDocumentCaptureMainLayout)).setBackgroundColor(-16777216);
            ((LinearLayout) findViewById(R.id.saDocumentCaptureTabBar)).setBackgroundColor(uiConfig.getTabBarColor());
            backButton = (ImageButton) findViewById(R.id.saDocumentCaptureBack);
            ButtonStyler.style(sdkConfig.isDebuggable(), uiConfig, backButton);
            backButton.setOnClickListener(new ActivityClickListener(this));
            if (galleryConfig.isEnabled()) {
                photoThumbnail = (RoundedImageView) findViewById(R.id.saDocumentCapturePhotoGallery);
                if (galleryConfig.isLastKnownImageShown()) {
                    ImageViewStyler.style(sdkConfig.isDebuggable(), photoThumbnail);
                } else {
                    ImageViewStyler.style(sdkConfig.isDebuggable(), uiConfig, photoThumbnail);
                }
                photoThumbnail.setOnClickListener(new ActivityClickListener(this));
            }
            ImageButton captureButton = (ImageButton) findViewById(R.id.saDocumentCaptureCapture);
            ButtonStyler.style(sdkConfig.isDebuggable(), uiConfig, captureButton);
            captureButton.setOnClickListener(new ActivityClickListener(this));
            if (flashAvailable) {
                flashButton = (ImageButton) findViewById(R.id.saDocumentCaptureFlash);
                ButtonStyler.style(sdkConfig.isDebuggable(), uiConfig, flashButton);
                flashButton.setOnClickListener(new ActivityClickListener(this));
            }
        } catch (Exception e4) {
            DebugLogger.log(sdkConfig.isDebuggable(), e4);
        }
        try {
            if (uiConfig.isSupportOrientation()) {
                orientationListener = new DeviceOrientationListener(this);
            }
        } catch (Exception e5) {
            DebugLogger.log(sdkConfig.isDebuggable(), e5);
        }
        try {
            if (flashAvailable) {
                sharedPreferences = getSharedPreferences("SASettings", 0);
                String string = sharedPreferences.getString("sa_flash_mode", "Off");
                DebugLogger.log(sdkConfig.isDebuggable(), "Flash Mode: " + string);
                // Any stored value other than "On" or "Auto", including a missing one, becomes off
                // and is written back.
                if (string == null || string.length() <= 0 || !string.equals("On")) {
                    if (string == null || string.length() <= 0 || !string.equals("Auto")) {
                        try {
                            flashMode = 0;
                            flashButton.setImageResource(R.drawable.sa_flash_off);
                            sharedPreferences.edit().putString("sa_flash_mode", "Off").apply();
                        } catch (Exception e6) {
                            DebugLogger.log(sdkConfig.isDebuggable(), e6);
                        }
                    } else {
                        try {
                            flashMode = 2;
                            flashButton.setImageResource(R.drawable.sa_flash_auto);
                            sharedPreferences.edit().putString("sa_flash_mode", "Auto").apply();
                        } catch (Exception e7) {
                            DebugLogger.log(sdkConfig.isDebuggable(), e7);
                        }
                    }
                } else {
                    try {
                        flashMode = 1;
                        flashButton.setImageResource(R.drawable.sa_flash_on);
                        sharedPreferences.edit().putString("sa_flash_mode", "On").apply();
                    } catch (Exception e8) {
                        DebugLogger.log(sdkConfig.isDebuggable(), e8);
                    }
                }
            }
        } catch (Exception e9) {
            DebugLogger.log(sdkConfig.isDebuggable(), e9);
        }
        try {
            DebugLogger.log(sdkConfig.isDebuggable(), "Desired Preview Size: 1280 - 720");
            // The resolved preview size, not the desired 1280×720, is passed to the preview view.
            Size size = CameraSource.resolvePreviewSize(sdkConfig.isDebuggable(), 0, desiredPreviewWidth, desiredPreviewHeight);
            DebugLogger.log(sdkConfig.isDebuggable(), "Requested Preview Size: " + size.getWidth() + " - " + size.getHeight());
            cameraPreview = (SACameraSourcePreview) findViewById(R.id.saDocumentCaptureCameraSourcePreview);
            cameraPreview.setPreviewWidth(size.getWidth());
            cameraPreview.setPreviewHeight(size.getHeight());
        } catch (Exception e10) {
            DebugLogger.log(sdkConfig.isDebuggable(), e10);
        }
        try {
            cameraPreview.setOnClickListener(new GestureListener(new GestureCallback() {
                @Override
                public void onTap(View view) {
                    onPreviewTapped();
                }

                @Override
                public void onTapCancel(View view) {
                }
            }));
        } catch (Exception e11) {
            DebugLogger.log(sdkConfig.isDebuggable(), e11);
        }
        try {
            detectDocumentConfig = captureParams.getDetectDocument();
            // A detector with a letter minimum of 0 or less is switched off, so it can never
            // reject a scan.
            if (detectDocumentConfig.isEnabled() && detectDocumentConfig.getMinCountOfLetters() <= 0) {
                detectDocumentConfig.setEnabled(false);
            }
            classifyDocumentConfig = captureParams.getClassifyDocument();
            // Classification needs a positive accuracy and a real query item; otherwise it is
            // disabled for this session.
            if (classifyDocumentConfig.isEnabled() && (classifyDocumentConfig.getAccuracyScore() <= 0 || classifyDocumentConfig.getQueryItem() == SAClassificationItem.None)) {
                classifyDocumentConfig.setEnabled(false);
            }
            undesiredIdentityTypes = captureParams.getUndesiredIdentityTypes();
            if (!SAIdentityUtility.isUndesiredIdentityTypesValid(undesiredIdentityTypes)) {
                undesiredIdentityTypes = null;
            }
            try {
                textRecognizer = TextRecognition.getClient(new TextRecognizerOptions.Builder().build());
            } catch (Exception e12) {
                DebugLogger.log(sdkConfig.isDebuggable(), e12);
            }
            try {
                faceDetector = FaceDetection.getClient(new FaceDetectorOptions.Builder().setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_ACCURATE).setMinFaceSize(0.1f).build());
            } catch (Exception e13) {
                DebugLogger.log(sdkConfig.isDebuggable(), e13);
            }
            try {
                // Code 128 and QR code
                barcodeScanner = BarcodeScanning.getClient(new BarcodeScannerOptions.Builder()
                        .setBarcodeFormats(1, 256)
                        .build());
            } catch (Exception e14) {
                DebugLogger.log(sdkConfig.isDebuggable(), e14);
            }
        } catch (Exception e15) {
            DebugLogger.log(sdkConfig.isDebuggable(), e15);
        }
        try {
            if (Build.VERSION.SDK_INT >= 23) {
                boolean isGranted = PermissionHelper.isGranted(applicationContext, "android.permission.CAMERA");
                boolean isGranted2 = PermissionHelper.isGranted(applicationContext, "android.permission.WRITE_EXTERNAL_STORAGE");
                boolean isGranted3 = PermissionHelper.isGranted(applicationContext, "android.permission.READ_EXTERNAL_STORAGE");
                // When permissions are missing, the method returns before starting the camera. The
                // grant callback performs the same tip, thumbnail and camera steps instead.
                if (!isGranted || !isGranted2 || !isGranted3) {
                    PermissionHelper.request(this, requiredPermissions, cameraPermissionRequestCode);
                    return;
                }
                permissionsGranted = true;
                showCaptureTip();
                if (galleryConfig.isEnabled()) {
                    loadLastKnownImage(false);
                }
            } else {
                permissionsGranted = true;
                showCaptureTip();
                if (galleryConfig.isEnabled()) {
                    loadLastKnownImage(false);
                }
            }
            startCamera();
        } catch (Exception e16) {
            DebugLogger.log(sdkConfig.isDebuggable(), e16);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        DebugLogger.log(sdkConfig.isDebuggable(), "SACaptureDocument onPause");
        try {
            if (uiConfig.isSupportOrientation() && orientationListener != null && orientationListener.canDetectOrientation()) {
                orientationListener.disable();
            }
        } catch (Exception e) {
            DebugLogger.log(sdkConfig.isDebuggable(), e);
        }
        if (permissionsGranted) {
            stopCameraPreview();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == cameraPermissionRequestCode) {
            PermissionHelper.processResult(grantResults, new PermissionCallback() {
                @Override
                public void onPermissionGranted() {
                    try {
                        DebugLogger.log(sdkConfig.isDebuggable(), "onPermissionGranted");
                        boolean isGranted = true;
                        // Any non-zero entry (PERMISSION_DENIED) blocks camera start, even inside
                        // the granted callback.
                        for (int result : grantResults) {
                            if (result != 0) {
                                isGranted = false;
                                break;
                            }
                        }
                        if (isGranted) {
                            permissionsGranted = true;
                            showCaptureTip();
                            if (galleryConfig.isEnabled()) {
                                loadLastKnownImage(false);
                            }
                            startCamera();
                        }
                    } catch (Exception exception) {
                        DebugLogger.log(sdkConfig.isDebuggable(), exception);
                    }
                }

                @Override
                public void onPermissionDenied() {
                    try {
                        DebugLogger.log(sdkConfig.isDebuggable(), "onPermissionDenied");
                        boolean showRationale = PermissionHelper.shouldShowRationale(SACaptureDocument.this, Manifest.permission.CAMERA);
                        if (PermissionHelper.shouldShowRationale(SACaptureDocument.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            showRationale = true;
                        }
                        if (PermissionHelper.shouldShowRationale(SACaptureDocument.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            showRationale = true;
                        }
                        // If any rationale can still be shown, permissions are requested again.
                        // Only a denial without rationale leads to the settings dialog.
                        if (showRationale) {
                            PermissionHelper.request(SACaptureDocument.this, permissions, cameraPermissionRequestCode);
                            return;
                        }
                        permissionsDenied = true;
                        showPermissionDialog();
                    } catch (Exception exception) {
                        DebugLogger.log(sdkConfig.isDebuggable(), exception);
                    }
                }
            });
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLogger.log(sdkConfig.isDebuggable(), "SACaptureDocument onResume");
        try {
            if (uiConfig.isSupportOrientation() && orientationListener != null && orientationListener.canDetectOrientation()) {
                orientationListener.enable();
            }
        } catch (Exception e) {
            DebugLogger.log(sdkConfig.isDebuggable(), e);
        }
        if (permissionsGranted) {
            if (galleryConfig.isEnabled()) {
                // On resume the thumbnail is reloaded without reapplying its border and corner
                // styling.
                loadLastKnownImage(true);
            }
            startCameraPreview();
        } else if (!permissionsDenied) {
            try {
                PermissionHelper.request(this, requiredPermissions, cameraPermissionRequestCode);
            } catch (Exception e2) {
                DebugLogger.log(sdkConfig.isDebuggable(), e2);
            }
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        DebugLogger.log(sdkConfig.isDebuggable(), "SACaptureDocument onTrimMemory");
        DebugLogger.log(sdkConfig.isDebuggable(), "Memory Trim Level: " + level);
    }

    class DocumentScanTask extends AsyncTask<Void, Void, Void> {
        private final byte[] imageBytes;

        private AlertDialog scanProgressDialog = null;
        private boolean scanFailed = false, hasEnoughText = true, blurred = false, identityFound = false, faceValid = true;
        private SAClassificationItem classificationItem = null;

        DocumentScanTask(byte[] imageBytes) {
            this.imageBytes = imageBytes;
        }

        // Angle of the line from point to point2 in degrees, shifted by 90 and normalized to [0, 360)
        private double angleBetween(Point point, Point point2) {
            final double atan2 = Math.atan2(point2.y - point.y, point2.x - point.x);
            final double toDegrees = Math.toDegrees(atan2 + Math.PI / 2d);
            if (toDegrees >= 0.0d) {
                return toDegrees;
            }
            return toDegrees + 360.0d;
        }

        /**
         * Negative coordinates become 0. A coordinate above the bound is set to the bound itself,
         * not bound - 1. For example, (-5, 900) with bounds 800×600 becomes (0, 600).
         */
        private Point clampToBounds(Point point, int i, int i2) {
            if (point.x < 0) {
                i = 0;
            } else if (point.x <= i) {
                i = point.x;
            }
            if (point.y < 0) {
                i2 = 0;
            } else {
                if (point.y <= i2) {
                    i2 = point.y;
                }
            }
            return new Point(i, i2);
        }

        // Rotates point2 around point by -d degrees; point2 is shifted in place to be relative to point
        private Point rotateAround(Point point, Point point2, double d) {
            // The rotation is by -d, so passing rLine levels the line and passing -rLine undoes
            // that.
            final double d2 = Math.toRadians(-d);
            final double sin = Math.sin(d2);
            final double cos = Math.cos(d2);
            point2.x -= point.x;
            point2.y -= point.y;
            return new Point((int) (cos * point2.x - sin * point2.y) + point.x, (int) (sin * point2.x + cos * point2.y) + point.y);
        }

        private void clearIdentityData() {
            DocumentFieldStore.clear();
        }

        /**
         * Closing a scan error dialog returns the user to a live preview for another try.
         */
        private void onErrorDialogResult(int i, DialogButton dialogButton) {
            ProgressIndicator.setVisible(sdkConfig.isDebuggable(), loadingLayout, true);
            startCameraPreview();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                scanFailed = false;
                if (imageBytes != null) {
                    // Camera bytes carry EXIF rotation, which is applied first. The current device
                    // angle is then undone, so a photo taken in landscape comes out upright.
                    // Gallery images pass null bytes and skip both steps.
                    int readRotation = ExifRotation.readRotation(sdkConfig.isDebuggable(), imageBytes);
                    DebugLogger.log(sdkConfig.isDebuggable(), "Rotation Degrees: " + readRotation);
                    SAProcessDocument.processedBitmap = BitmapProcessor.rotate(sdkConfig.isDebuggable(), SAProcessDocument.processedBitmap, (float) readRotation);
                    if (uiConfig.isSupportOrientation()) {
                        int angle = orientationListener.getCurrentAngle();
                        if (angle != 0) {
                            SAProcessDocument.processedBitmap = BitmapProcessor.rotate(sdkConfig.isDebuggable(), SAProcessDocument.processedBitmap, (float) (-angle));
                        }
                    }
                }
                DebugLogger.log(sdkConfig.isDebuggable(), "Scanned Bitmap Size: " + SAProcessDocument.processedBitmap.getWidth() + " - " + SAProcessDocument.processedBitmap.getHeight());
                if (SAProcessDocument.processedBitmap == null) {
                    DebugLogger.log(sdkConfig.isDebuggable(), "Empty Scanned Bitmap");
                    scanFailed = true;
                    return null;
                }
                clearIdentityData();
                Bitmap scaledBitmap;
                InputImage inputImage;
                List<Text.TextBlock> textBlocks;
                // Text is recognised only when detection or classification is on. Otherwise the
                // scaled bitmap, input image and blocks all stay null, and the later stages treat
                // the document as accepted.
                if (!detectDocumentConfig.isEnabled() && !classifyDocumentConfig.isEnabled()) {
                    scaledBitmap = null;
                    inputImage = null;
                    textBlocks = null;
                } else {
                    // Recognition runs on a copy scaled to 1600. All corner coordinates below are
                    // in this copy's pixel space, not in processedBitmap's.
                    scaledBitmap = BitmapProcessor.scale(sdkConfig.isDebuggable(), SAProcessDocument.processedBitmap, 1600);
                    if (scaledBitmap != null) {
                        inputImage = InputImage.fromBitmap(scaledBitmap, 0);
                        final Text recognizedText = Tasks.await(textRecognizer.process(inputImage));
                        if (recognizedText != null) {
                            textBlocks = recognizedText.getTextBlocks();
                        } else {
                            textBlocks = null;
                        }
                    } else {
                        inputImage = null;
                        textBlocks = null;
                    }
                }
                hasEnoughText = true;
                if (textBlocks != null && detectDocumentConfig.isEnabled()) {
                    int letterCount = 0;
                    for (int blockIndex = 0; blockIndex < textBlocks.size(); blockIndex++) {
                        for (Text.Line line : textBlocks.get(blockIndex).getLines()) {
                            for (Text.Element element : line.getElements()) {
                                // Letters are counted as the summed length of every element's text
                                // across all lines and blocks.
                                letterCount += element.getText().length();
                            }
                        }
                    }
                    DebugLogger.log(sdkConfig.isDebuggable(), "Document count of letters: " + letterCount);
                    if (letterCount < detectDocumentConfig.getMinCountOfLetters()) {
                        hasEnoughText = false;
                    }
                }
                blurred = false;
                // Blur is measured only after the letter check failed. It only changes which error
                // is shown. A score of exactly 0 is not treated as blurred.
                if (scaledBitmap != null && !hasEnoughText && captureParams.getBlurScore() > 0.0d) {
                    DebugLogger.log(sdkConfig.isDebuggable(), "OpenCV Loaded: " + openCvLoaded);
                    if (openCvLoaded) {
                        double blurScore = BlurDetector.measureBlur(sdkConfig.isDebuggable(), scaledBitmap);
                        if (blurScore != 0.0d && blurScore < captureParams.getBlurScore()) {
                            blurred = true;
                        }
                    }
                }
                try {
                    // The previous scan's bitmap is recycled before this scan's results are
                    // produced, so only one such bitmap is kept across scans.
                    if (lastScannedBitmap != null) {
                        if (!lastScannedBitmap.isRecycled()) {
                            lastScannedBitmap.recycle();
                        }
                        lastScannedBitmap = null;
                    }
                } catch (Exception recycleException) {
                    DebugLogger.log(sdkConfig.isDebuggable(), recycleException);
                }
                identityFound = false;
                faceValid = true;
                classificationItem = SAClassificationItem.None;
                // Without classification, or when text is missing or too short, identityFound
                // stays true. Failure is then reported through hasEnoughText instead.
                if (textBlocks == null || !hasEnoughText || !classifyDocumentConfig.isEnabled()) {
                    identityFound = true;
                } else {
                    SAClassificationItem queryItem = classifyDocumentConfig.getQueryItem();
                    List faceList = null;
                    boolean faceDetection = captureParams.isFaceDetection();

                    if (faceDetection) {
                        faceList = Tasks.await(faceDetector.process(inputImage));

                        // For front-side and passport queries a face is required: an empty face
                        // list makes the scan fail with the face message. For other queries the
                        // face list is passed on without affecting faceValid.
                        if (queryItem == SAClassificationItem.Default
                                || queryItem == SAClassificationItem.AllFront
                                || queryItem == SAClassificationItem.NewIdentityCardFront
                                || queryItem == SAClassificationItem.NewDrivingLicenseFront
                                || queryItem == SAClassificationItem.OldIdentityCardFront
                                || queryItem == SAClassificationItem.OldDrivingLicenseFront
                                || queryItem == SAClassificationItem.Passport
                                || queryItem == SAClassificationItem.OldResidencePermitFront
                                || queryItem == SAClassificationItem.NewResidencePermitFront
                                || queryItem == SAClassificationItem.TemporaryProtection) {
                            faceValid = !faceList.isEmpty();
                        }
                    }
                    // Barcodes are scanned only for these back sides. For every other query,
                    // barcodes stays null.
                    boolean scanBarcodes = queryItem == SAClassificationItem.NewIdentityCardBack
                            || queryItem == SAClassificationItem.NewDrivingLicenseBack
                            || queryItem == SAClassificationItem.OldResidencePermitBack
                            || queryItem == SAClassificationItem.NewResidencePermitBack;

                    List barcodes = null;
                    if (scanBarcodes) {
                        barcodes = Tasks.await(barcodeScanner.process(inputImage));
                    }
                    AnalysisResult analysisResult = ClassificationResolver.resolve(
                            sdkConfig.isDebuggable(), textBlocks, faceList, faceDetection, barcodes, scanBarcodes, true, sdkConfig.isSupportNLP());

                    DebugLogger.log(false, analysisResult.toString());
                    if (analysisResult.isClassified()) {
                        // A specific query is accepted only if the classification equals it
                        // exactly. Default and AllFront accept any of the front types listed in
                        // the else branch.
                        if (queryItem != SAClassificationItem.Default && queryItem != SAClassificationItem.AllFront) {
                            if (analysisResult.getClassificationItem() == queryItem) {
                                identityFound = true;
                                classificationItem = analysisResult.getClassificationItem();
                                final CroppedDocumentFields fields = analysisResult.getDocumentFields();
                                if (classificationItem != SAClassificationItem.NewIdentityCardFront
                                        && classificationItem != SAClassificationItem.NewIdentityCardBack
                                        && classificationItem != SAClassificationItem.NewDrivingLicenseFront
                                        && classificationItem != SAClassificationItem.OldIdentityCardFront
                                        && classificationItem != SAClassificationItem.OldDrivingLicenseFront
                                        && classificationItem != SAClassificationItem.Passport
                                        && classificationItem != SAClassificationItem.OldResidencePermitFront
                                        && classificationItem != SAClassificationItem.NewResidencePermitFront
                                        && classificationItem != SAClassificationItem.TemporaryProtection) {
                                    if (classificationItem == SAClassificationItem.NewDrivingLicenseBack) {
                                        DocumentFieldStore.setFirstName(fields.getFirstName());
                                        DocumentFieldStore.setSecondaryNumber(fields.getSecondaryNumber());
                                        DocumentFieldStore.setIdentityNumber(fields.getIdentityNumber());
                                    } else if (classificationItem == SAClassificationItem.OldIdentityCardBack) {
                                        DocumentFieldStore.setBirthDate(fields.getBirthDate());
                                    } else if (classificationItem == SAClassificationItem.OldDrivingLicenseBack) {
                                        DocumentFieldStore.setLastName(fields.getAlternateName());
                                        DrivingLicenseBackScanner.scan(sdkConfig.isDebuggable(), textRecognizer, scaledBitmap);
                                        DocumentFieldStore.setLastName(fields.getDocumentNumber());
                                        DocumentFieldStore.setPersonalNumber(fields.getPersonalNumber());
                                    } else if (classificationItem == SAClassificationItem.OldResidencePermitBack) {
                                        DocumentFieldStore.setFirstName(fields.getFirstName());
                                        if (StringUtils.isNumeric(fields.getDocumentNumber())) {
                                            DocumentFieldStore.setLastName((String) null);
                                        } else {
                                            DocumentFieldStore.setLastName(fields.getDocumentNumber());
                                        }
                                        if (StringUtils.isNumeric(fields.getPersonalNumber())) {
                                            DocumentFieldStore.setPersonalNumber(null);
                                        } else {
                                            DocumentFieldStore.setPersonalNumber(fields.getPersonalNumber());
                                        }
                                        DocumentFieldStore.setBirthDate(fields.getBirthDate());
                                        DocumentFieldStore.setExpiryDate(fields.getExpiryDate());
                                    } else if (classificationItem == SAClassificationItem.NewResidencePermitBack) {
                                        DocumentFieldStore.setFirstName(fields.getFirstName());
                                        DocumentFieldStore.setLastName(fields.getDocumentNumber());
                                        DocumentFieldStore.setPersonalNumber(fields.getPersonalNumber());
                                        DocumentFieldStore.setBirthDate(fields.getBirthDate());
                                        DocumentFieldStore.setExpiryDate(fields.getExpiryDate());
                                    }
                                } else {
                                    // Later setters in this block overwrite earlier ones, so the
                                    // order of these calls decides which field ends up stored.
                                    if (classificationItem != SAClassificationItem.NewIdentityCardBack) {
                                        DocumentFieldStore.setLastName(fields.getLastName());
                                    }
                                    DocumentFieldStore.setFirstName(fields.getFirstName());
                                    DocumentFieldStore.setGivenName(fields.getGivenName());
                                    DocumentFieldStore.setBirthDate(fields.getIssueDate());
                                    if (classificationItem != SAClassificationItem.OldDrivingLicenseFront) {
                                        DocumentFieldStore.setLastName(fields.getAlternateName());
                                    }
                                    if (classificationItem != SAClassificationItem.NewDrivingLicenseFront && classificationItem != SAClassificationItem.OldDrivingLicenseFront) {
                                        DocumentFieldStore.setSecondaryNumber(fields.getSecondaryNumber());
                                    }
                                    if (classificationItem == SAClassificationItem.NewDrivingLicenseFront || classificationItem == SAClassificationItem.OldDrivingLicenseFront) {
                                        DocumentFieldStore.setIdentityNumber(fields.getIdentityNumber());
                                    }
                                    if (classificationItem == SAClassificationItem.NewIdentityCardBack || classificationItem == SAClassificationItem.OldIdentityCardFront || classificationItem == SAClassificationItem.TemporaryProtection) {
                                        DocumentFieldStore.setLastName(fields.getDocumentNumber());
                                        DocumentFieldStore.setPersonalNumber(fields.getPersonalNumber());
                                    }
                                    if (classificationItem == SAClassificationItem.NewDrivingLicenseFront || classificationItem == SAClassificationItem.OldDrivingLicenseFront || classificationItem == SAClassificationItem.TemporaryProtection) {
                                        DocumentFieldStore.setBirthDate(fields.getBirthDate());
                                    }
                                    if (classificationItem == SAClassificationItem.NewIdentityCardFront || classificationItem == SAClassificationItem.NewIdentityCardBack || classificationItem == SAClassificationItem.NewDrivingLicenseFront || classificationItem == SAClassificationItem.Passport) {
                                        DocumentFieldStore.setExpiryDate(fields.getExpiryDate());
                                    }
                                }
                            }
                        } else {
                            if (analysisResult.getClassificationItem() == SAClassificationItem.NewIdentityCardFront || analysisResult.getClassificationItem() == SAClassificationItem.NewDrivingLicenseFront || analysisResult.getClassificationItem() == SAClassificationItem.OldIdentityCardFront || analysisResult.getClassificationItem() == SAClassificationItem.OldDrivingLicenseFront || analysisResult.getClassificationItem() == SAClassificationItem.Passport || analysisResult.getClassificationItem() == SAClassificationItem.OldResidencePermitFront || analysisResult.getClassificationItem() == SAClassificationItem.NewResidencePermitFront || analysisResult.getClassificationItem() == SAClassificationItem.TemporaryProtection) {
                                identityFound = true;
                                classificationItem = analysisResult.getClassificationItem();
                                final CroppedDocumentFields fields = analysisResult.getDocumentFields();
                                DocumentFieldStore.setLastName(fields.getLastName());
                                DocumentFieldStore.setFirstName(fields.getFirstName());
                                DocumentFieldStore.setGivenName(fields.getGivenName());
                                DocumentFieldStore.setBirthDate(fields.getIssueDate());
                                if (classificationItem != SAClassificationItem.OldDrivingLicenseFront) {
                                    DocumentFieldStore.setLastName(fields.getAlternateName());
                                }
                                if (classificationItem != SAClassificationItem.NewDrivingLicenseFront && classificationItem != SAClassificationItem.OldDrivingLicenseFront) {
                                    DocumentFieldStore.setSecondaryNumber(fields.getSecondaryNumber());
                                }
                                if (classificationItem == SAClassificationItem.NewDrivingLicenseFront || classificationItem == SAClassificationItem.OldDrivingLicenseFront) {
                                    DocumentFieldStore.setIdentityNumber(fields.getIdentityNumber());
                                }
                                if (classificationItem == SAClassificationItem.OldIdentityCardFront || classificationItem == SAClassificationItem.TemporaryProtection) {
                                    DocumentFieldStore.setLastName(fields.getDocumentNumber());
                                    DocumentFieldStore.setPersonalNumber(fields.getPersonalNumber());
                                }
                                if (classificationItem == SAClassificationItem.NewDrivingLicenseFront || classificationItem == SAClassificationItem.OldDrivingLicenseFront || classificationItem == SAClassificationItem.TemporaryProtection) {
                                    DocumentFieldStore.setBirthDate(fields.getBirthDate());
                                }
                                if (classificationItem == SAClassificationItem.NewIdentityCardFront || classificationItem == SAClassificationItem.NewDrivingLicenseFront || classificationItem == SAClassificationItem.Passport) {
                                    DocumentFieldStore.setExpiryDate(fields.getExpiryDate());
                                }
                            }
                        }
                    }
                }
                Text.Line backMrzTarget = null;
                Text.Line passportMrzTarget = null;
                Text.Line frontMrzTarget = null;
                try {
                    // The search for the text line used as the crop anchor runs only for these
                    // three types, and only when blocks exist. In each type the first matching
                    // line wins.
                    if ((classificationItem == SAClassificationItem.NewIdentityCardFront || classificationItem == SAClassificationItem.NewIdentityCardBack || classificationItem == SAClassificationItem.Passport) && textBlocks.size() > 0) {
                        String birthDateMrz = DocumentFieldStore.getBirthDate() != null ? DocumentFieldStore.getBirthDate().convertToMrzFormat() : null;
                        String expiryDateMrz = DocumentFieldStore.getExpiryDate() != null ? DocumentFieldStore.getExpiryDate().convertToMrzFormat() : null;

                        for (int mrzIndex = 0; mrzIndex < textBlocks.size(); mrzIndex++) {
                            for (Text.Line candidateLine : textBlocks.get(mrzIndex).getLines()) {
                                String mrzText = candidateLine.getText();
                                if (TextUtils.isEmpty(mrzText)) continue;

                                if (classificationItem == SAClassificationItem.NewIdentityCardFront) {
                                    if (frontMrzTarget != null) continue;
                                    String deleteWhitespace = StringUtils.deleteWhitespace(mrzText);
                                    deleteWhitespace = TextNormalizerIdentity.normalizeIdentityText(deleteWhitespace);
                                    deleteWhitespace = TextNormalizer.normalizeText(sdkConfig.isDebuggable(), deleteWhitespace);
                                    // Matching is done on whitespace-free, normalised text, so OCR
                                    // spacing and case differences do not stop a match.
                                    if (deleteWhitespace.contains("turkiyecumhur") || deleteWhitespace.contains("cumhuriyeti") || deleteWhitespace.contains("kimlikkart")) {
                                        frontMrzTarget = candidateLine;
                                    }
                                    continue;
                                }
                                else if (classificationItem == SAClassificationItem.NewIdentityCardBack) {
                                    if (backMrzTarget != null) continue;
                                    String deleteWhitespace = StringUtils.deleteWhitespace(mrzText);
                                    deleteWhitespace = TextNormalizerIdentity.normalizeMrzLine(deleteWhitespace);
                                    deleteWhitespace = TextNormalizer.normalizeMrzText(sdkConfig.isDebuggable(), deleteWhitespace);
                                    // The back anchor is tried in order: the stored identity
                                    // number, then the secondary number, then a line starting with
                                    // "I<TUR". An empty stored value is skipped.
                                    if (!StringUtils.isEmpty(DocumentFieldStore.getIdentityNumber()) && deleteWhitespace.contains(DocumentFieldStore.getIdentityNumber())) {
                                        backMrzTarget = candidateLine;
                                    }
                                    if (backMrzTarget == null && !StringUtils.isEmpty(DocumentFieldStore.getSecondaryNumber()) && deleteWhitespace.contains(DocumentFieldStore.getSecondaryNumber())) {
                                        backMrzTarget = candidateLine;
                                    }
                                    if (backMrzTarget == null && deleteWhitespace.startsWith("I<TUR")) {
                                        backMrzTarget = candidateLine;
                                    }
                                    continue;
                                }
                                else if (classificationItem == SAClassificationItem.Passport) {
                                    if (passportMrzTarget != null) continue;
                                    String deleteWhitespace = StringUtils.deleteWhitespace(mrzText);
                                    deleteWhitespace = TextNormalizerIdentity.normalizeMrzLine(deleteWhitespace);
                                    deleteWhitespace = TextNormalizer.normalizeMrzText(sdkConfig.isDebuggable(), deleteWhitespace);
                                    // Passport candidates must be at least 30 characters after
                                    // normalisation. This keeps short lines that happen to contain
                                    // a date or number from being picked.
                                    if (!StringUtils.isEmpty(birthDateMrz) && deleteWhitespace.length() >= 30 && deleteWhitespace.contains(birthDateMrz)) {
                                        passportMrzTarget = candidateLine;
                                    }
                                    if (passportMrzTarget == null && !StringUtils.isEmpty(expiryDateMrz) && deleteWhitespace.length() >= 30 && deleteWhitespace.contains(expiryDateMrz)) {
                                        passportMrzTarget = candidateLine;
                                    }
                                    if (passportMrzTarget == null && !StringUtils.isEmpty(DocumentFieldStore.getSecondaryNumber()) && deleteWhitespace.length() >= 30 && deleteWhitespace.contains(DocumentFieldStore.getSecondaryNumber())) {
                                        passportMrzTarget = candidateLine;
                                    }
                                    if (passportMrzTarget == null && !StringUtils.isEmpty(DocumentFieldStore.getIdentityNumber()) && StringUtils.isAlphanumeric(DocumentFieldStore.getIdentityNumber()) && deleteWhitespace.length() >= 30 && deleteWhitespace.contains(DocumentFieldStore.getIdentityNumber())) {
                                        passportMrzTarget = candidateLine;
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception searchException) {
                    DebugLogger.log(sdkConfig.isDebuggable(), searchException);
                }
                try {
                    // The corners are cleared before each scan, so a type without an anchor line
                    // leaves them null rather than stale.
                    SAProcessDocument.detectedCorners = null;
                    if (classificationItem == SAClassificationItem.NewIdentityCardFront) {
                        if (frontMrzTarget != null) {
                            Point[] cornerPoints = frontMrzTarget.getCornerPoints();
                            if (cornerPoints != null) {
                                // The angle of the bottom edge (corner 3 to corner 2) minus 90
                                // gives the line's tilt in degrees. A left-to-right horizontal
                                // edge gives atan2 = 0, then 0 + 90 = 90, so the tilt is 0. The
                                // corners are turned by this tilt about corner 2 so the line lies
                                // level, the margins are added along the axes, and the result is
                                // turned back by the opposite tilt.
                                double rLine = angleBetween(cornerPoints[3], cornerPoints[2]) - 90.0;
                                // rotateAround shifts its second argument in place to be relative
                                // to corner 2, so cornerPoints[0], [1] and [3] no longer hold
                                // image coordinates after these calls. Corner 2 is never shifted,
                                // because it is only ever passed as the pivot.
                                Point rotated0 = rotateAround(cornerPoints[2], cornerPoints[0], rLine);
                                Point rotated1 = rotateAround(cornerPoints[2], cornerPoints[1], rLine);
                                Point rotated2 = cornerPoints[2];
                                Point rotated3 = rotateAround(cornerPoints[2], cornerPoints[3], rLine);
                                // This is the length of the top edge. Corners 0 and 1 were moved
                                // by the same offset, so the distance between them is unchanged
                                // and still gives the line width in image pixels.
                                int lineWidth = (int) Math.round(Math.sqrt(Math.pow(Math.abs(cornerPoints[1].x - cornerPoints[0].x), 2.0) + Math.pow(Math.abs(cornerPoints[1].y - cornerPoints[0].y), 2.0)));
                                // The card margins are fixed fractions of the line width. A width
                                // of 799 gives offsets 191 / 51 / 191 / 655. A width of 400 gives
                                // 95.6 → 96, 25.5 → 26 and 327.9 → 328.
                                int offX = Math.round(((float) lineWidth * 191.0f) / 799.0f);
                                int offY = Math.round(((float) lineWidth * 51.0f) / 799.0f);
                                int offXRight = Math.round(((float) lineWidth * 191.0f) / 799.0f);
                                int offYBottom = Math.round(((float) lineWidth * 655.0f) / 799.0f);
                                // Top corners move up by offY and bottom corners move down by
                                // offYBottom. Left corners move left by offX and right corners
                                // move right by offXRight, so the box grows outward from the text
                                // line.
                                Point topLeft = new Point(rotated0.x - offX, rotated0.y - offY);
                                Point topRight = new Point(rotated1.x + offXRight, rotated1.y - offY);
                                Point bottomRight = new Point(rotated2.x + offXRight, rotated2.y + offYBottom);
                                Point bottomLeft = new Point(rotated3.x - offX, rotated3.y + offYBottom);

                                Point[] corners = new Point[4];
                                // Corners are rotated back into image space, then clamped to the
                                // scaled bitmap, because the margins can push them outside the
                                // frame.
                                corners[0] = clampToBounds(rotateAround(cornerPoints[2], topLeft, -rLine), scaledBitmap.getWidth(), scaledBitmap.getHeight());
                                corners[1] = clampToBounds(rotateAround(cornerPoints[2], topRight, -rLine), scaledBitmap.getWidth(), scaledBitmap.getHeight());
                                corners[2] = clampToBounds(rotateAround(cornerPoints[2], bottomRight, -rLine), scaledBitmap.getWidth(), scaledBitmap.getHeight());
                                corners[3] = clampToBounds(rotateAround(cornerPoints[2], bottomLeft, -rLine), scaledBitmap.getWidth(), scaledBitmap.getHeight());
                                SAProcessDocument.detectedCorners = corners;
                            }
                        }
                    } else if (classificationItem == SAClassificationItem.NewIdentityCardBack) {
                        if (backMrzTarget != null) {
                            Point[] cornerPoints = backMrzTarget.getCornerPoints();
                            if (cornerPoints != null) {
                                double rLine = angleBetween(cornerPoints[3], cornerPoints[2]) - 90.0;
                                Point rotated0 = rotateAround(cornerPoints[2], cornerPoints[0], rLine);
                                Point rotated1 = rotateAround(cornerPoints[2], cornerPoints[1], rLine);
                                Point rotated2 = cornerPoints[2];
                                Point rotated3 = rotateAround(cornerPoints[2], cornerPoints[3], rLine);
                                int lineWidth = (int) Math.round(Math.sqrt(Math.pow(Math.abs(cornerPoints[1].x - cornerPoints[0].x), 2.0) + Math.pow(Math.abs(cornerPoints[1].y - cornerPoints[0].y), 2.0)));
                                // The margin ratios for the identity card back are based on 1048.
                                // A width of 524 gives 42.5 → 43, 252.5 → 253, 43 and 110.
                                int offX = Math.round(((float) lineWidth * 85.0f) / 1048.0f);
                                int offY = Math.round(((float) lineWidth * 505.0f) / 1048.0f);
                                int offXRight = Math.round(((float) lineWidth * 85.0f) / 1048.0f);
                                int offYBottom = Math.round(((float) lineWidth * 220.0f) / 1048.0f);
                                Point topLeft = new Point(rotated0.x - offX, rotated0.y - offY);
                                Point topRight = new Point(rotated1.x + offXRight, rotated1.y - offY);
                                Point bottomRight = new Point(rotated2.x + offXRight, rotated2.y + offYBottom);
                                Point bottomLeft = new Point(rotated3.x - offX, rotated3.y + offYBottom);

                                Point[] corners = new Point[4];
                                corners[0] = clampToBounds(rotateAround(cornerPoints[2], topLeft, -rLine), scaledBitmap.getWidth(), scaledBitmap.getHeight());
                                corners[1] = clampToBounds(rotateAround(cornerPoints[2], topRight, -rLine), scaledBitmap.getWidth(), scaledBitmap.getHeight());
                                corners[2] = clampToBounds(rotateAround(cornerPoints[2], bottomRight, -rLine), scaledBitmap.getWidth(), scaledBitmap.getHeight());
                                corners[3] = clampToBounds(rotateAround(cornerPoints[2], bottomLeft, -rLine), scaledBitmap.getWidth(), scaledBitmap.getHeight());
                                SAProcessDocument.detectedCorners = corners;
                            }
                        }
                    } else if (classificationItem == SAClassificationItem.Passport && passportMrzTarget != null) {
                        Point[] cornerPoints = passportMrzTarget.getCornerPoints();
                        if (cornerPoints != null) {
                            double rLine = angleBetween(cornerPoints[3], cornerPoints[2]) - 90.0;
                            Point rotated0 = rotateAround(cornerPoints[2], cornerPoints[0], rLine);
                            Point rotated1 = rotateAround(cornerPoints[2], cornerPoints[1], rLine);
                            Point rotated2 = cornerPoints[2];
                            Point rotated3 = rotateAround(cornerPoints[2], cornerPoints[3], rLine);
                            int lineWidth = (int) Math.round(Math.sqrt(Math.pow(Math.abs(cornerPoints[1].x - cornerPoints[0].x), 2.0) + Math.pow(Math.abs(cornerPoints[1].y - cornerPoints[0].y), 2.0)));
                            // The passport ratios are based on 2038, and the right margin differs
                            // from the left. A width of 1019 gives 51, 656, 57 and 79.
                            int offX = Math.round(((float) lineWidth * 102.0f) / 2038.0f);
                            int offY = Math.round(((float) lineWidth * 1312.0f) / 2038.0f);
                            int offXRight = Math.round(((float) lineWidth * 114.0f) / 2038.0f);
                            int offYBottom = Math.round(((float) lineWidth * 158.0f) / 2038.0f);
                            Point topLeft = new Point(rotated0.x - offX, rotated0.y - offY);
                            Point topRight = new Point(rotated1.x + offXRight, rotated1.y - offY);
                            Point bottomRight = new Point(rotated2.x + offXRight, rotated2.y + offYBottom);
                            Point bottomLeft = new Point(rotated3.x - offX, rotated3.y + offYBottom);
                            Point[] corners = new Point[4];
                            corners[0] = clampToBounds(rotateAround(cornerPoints[2], topLeft, -rLine), scaledBitmap.getWidth(), scaledBitmap.getHeight());
                            corners[1] = clampToBounds(rotateAround(cornerPoints[2], topRight, -rLine), scaledBitmap.getWidth(), scaledBitmap.getHeight());
                            corners[2] = clampToBounds(rotateAround(cornerPoints[2], bottomRight, -rLine), scaledBitmap.getWidth(), scaledBitmap.getHeight());
                            corners[3] = clampToBounds(rotateAround(cornerPoints[2], bottomLeft, -rLine), scaledBitmap.getWidth(), scaledBitmap.getHeight());
                            SAProcessDocument.detectedCorners = corners;
                        }
                    }
                } catch (Exception cornerException) {
                    DebugLogger.log(sdkConfig.isDebuggable(), cornerException);
                }
                if (scaledBitmap == null) {
                    return null;
                }
                try {
                    // The scaled copy is recycled only when both of its dimensions differ from the
                    // processed bitmap. When they match, it may be the same object.
                    if (scaledBitmap.getWidth() != SAProcessDocument.processedBitmap.getWidth() && scaledBitmap.getHeight() != SAProcessDocument.processedBitmap.getHeight()) {
                        DebugLogger.log(sdkConfig.isDebuggable(), "Release Scaled Bitmap");
                        BitmapProcessor.recycle(sdkConfig.isDebuggable(), scaledBitmap);
                    }
                } catch (Exception releaseException) {
                    DebugLogger.log(sdkConfig.isDebuggable(), releaseException);
                }
                return null;
            } catch (Exception e) {
                DebugLogger.log(sdkConfig.isDebuggable(), e);
                scanFailed = true;
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            try {
                // The preview stops while scanning. It is restarted only when the error dialog is
                // closed or the dialog cannot be shown.
                stopCameraPreview();
                scanProgressDialog = DialogFactory.createProgressDialog(sdkConfig.isDebuggable(), uiConfig, getApplicationContext(), getResourceString(R.string.sa_document_scanning), getResourceString(R.string.sa_please_wait), Gravity.CENTER, SACaptureDocument.this);
                if (scanProgressDialog != null) {
                    scanProgressDialog.show();
                }
            } catch (Exception e) {
                DebugLogger.log(sdkConfig.isDebuggable(), e);
            }
        }

        @Override
        protected void onPostExecute(Void result) {
            boolean identityNumberMatched = true;
            boolean identityNumberFound = true;
            try {
                if (scanProgressDialog != null && scanProgressDialog.isShowing()) {
                    scanProgressDialog.dismiss();
                }
            } catch (Exception e) {
                DebugLogger.log(sdkConfig.isDebuggable(), e);
            }
            // Types marked as undesired turn an accepted scan into an unexpected-document error.
            // Default and None types are never rejected this way.
            if (undesiredIdentityTypes != null && undesiredIdentityTypes.countOfIdentityTypes() > 0 && classifyDocumentConfig.isEnabled() && identityFound) {
                SAIdentityType identityType = SAIdentityUtility.getIdentityType(classificationItem);
                if (!(identityType == SAIdentityType.Default || identityType == SAIdentityType.None)) {
                    int typeIndex = 0;
                    while (true) {
                        if (typeIndex >= undesiredIdentityTypes.countOfIdentityTypes()) {
                            break;
                        } else if (identityType == undesiredIdentityTypes.getIdentityTypeAtIndex(typeIndex)) {
                            identityFound = false;
                            break;
                        } else {
                            typeIndex++;
                        }
                    }
                }
            }
            if (classifyDocumentConfig.isEnabled() && identityFound && (
                    classificationItem == SAClassificationItem.NewIdentityCardFront
                            || classificationItem == SAClassificationItem.NewDrivingLicenseFront
                            || classificationItem == SAClassificationItem.OldIdentityCardFront
                            || classificationItem == SAClassificationItem.OldDrivingLicenseFront
                            || classificationItem == SAClassificationItem.OldResidencePermitFront
                            || classificationItem == SAClassificationItem.NewResidencePermitFront
                            || classificationItem == SAClassificationItem.TemporaryProtection)) {

                // Only these front types are checked for an identity number. An empty number
                // reports "not found". An empty desired number never causes a mismatch.
                if (TextUtils.isEmpty(DocumentFieldStore.getIdentityNumber())) {
                    identityNumberFound = false;
                    identityNumberMatched = true;
                } else {
                    String desiredIdentityNumber = captureParams.getDesiredIdentityNumber();
                    if (!TextUtils.isEmpty(desiredIdentityNumber) && !DocumentFieldStore.getIdentityNumber().equals(desiredIdentityNumber)) {
                        identityNumberFound = true;
                        identityNumberMatched = false;
                    }
                }
            }

            final boolean scanFailed = this.scanFailed;
            // Every check must pass to open processing. Otherwise a single error is chosen in this
            // order: scan failure, text or blur, document type, identity number missing, number
            // mismatch, and finally face.
            if (!scanFailed && hasEnoughText && identityFound && identityNumberFound && identityNumberMatched && faceValid) {
                try {
                    ProgressIndicator.setVisible(sdkConfig.isDebuggable(), loadingLayout, true);
                    Intent intent = new Intent(SACaptureDocument.this, SAProcessDocument.class);
                    // The same extras received from the caller are forwarded with two extra keys,
                    // so processing sees the original capture parameters.
                    intentExtras.putBoolean("SADelegate", false);
                    intentExtras.putSerializable("SACapturedClassificationItem", classificationItem);
                    intent.putExtras(intentExtras);
                    startActivityForResult(intent, processDocumentRequestCode);
                    return;
                } catch (Exception e2) {
                    DebugLogger.log(sdkConfig.isDebuggable(), e2);
                    return;
                }
            }
            try {
                String alertTitle, alertMessage;
                if (scanFailed) {
                    alertTitle = getResourceString(R.string.sa_capture_photo_error);
                    alertMessage = getResourceString(R.string.sa_capture_photo_error_message);
                } else if (!hasEnoughText) {
                    if (blurred) {
                        alertTitle = getResourceString(R.string.sa_unreadable_document);
                        alertMessage = getResourceString(R.string.sa_unreadable_document_message);
                    } else {
                        alertTitle = getResourceString(R.string.sa_document_not_found);
                        alertMessage = getResourceString(R.string.sa_document_not_found_message);
                    }
                } else if (!identityFound) {
                    SAClassificationItem queryItem = classifyDocumentConfig.getQueryItem();
                    if (queryItem == SAClassificationItem.Default || queryItem == SAClassificationItem.AllFront) {
                        alertTitle = getResourceString(R.string.sa_unexpected_document);
                        alertMessage = getResourceString(R.string.sa_unexpected_document_message_front, new Object[]{SAIdentityUtility.getNameOfDesiredIdentityTypes(SACaptureDocument.this, undesiredIdentityTypes)});
                    } else {
                        String itemName;
                        String sideName;

                        if (queryItem == SAClassificationItem.NewIdentityCardFront) {
                            itemName = getResourceString(R.string.sa_new_identity_card);
                            sideName = getResourceString(R.string.sa_front);
                        } else if (queryItem == SAClassificationItem.NewIdentityCardBack) {
                            itemName = getResourceString(R.string.sa_new_identity_card);
                            sideName = getResourceString(R.string.sa_back);
                        } else if (queryItem == SAClassificationItem.NewDrivingLicenseFront) {
                            itemName = getResourceString(R.string.sa_new_driving_license);
                            sideName = getResourceString(R.string.sa_front);
                        } else if (queryItem == SAClassificationItem.NewDrivingLicenseBack) {
                            itemName = getResourceString(R.string.sa_new_driving_license);
                            sideName = getResourceString(R.string.sa_back);
                        } else if (queryItem == SAClassificationItem.OldIdentityCardFront) {
                            itemName = getResourceString(R.string.sa_old_identity_card);
                            sideName = getResourceString(R.string.sa_front);
                        } else if (queryItem == SAClassificationItem.OldIdentityCardBack) {
                            itemName = getResourceString(R.string.sa_old_identity_card);
                            sideName = getResourceString(R.string.sa_back);
                        } else if (queryItem == SAClassificationItem.OldDrivingLicenseFront) {
                            itemName = getResourceString(R.string.sa_old_driving_license);
                            sideName = getResourceString(R.string.sa_front);
                        } else if (queryItem == SAClassificationItem.OldDrivingLicenseBack) {
                            itemName = getResourceString(R.string.sa_old_driving_license);
                            sideName = getResourceString(R.string.sa_back);
                        } else if (queryItem == SAClassificationItem.Passport) {
                            itemName = getResourceString(R.string.sa_passport);
                            sideName = getResourceString(R.string.sa_front);
                        } else if (queryItem == SAClassificationItem.OldResidencePermitFront) {
                            itemName = getResourceString(R.string.sa_old_residence_permit);
                            sideName = getResourceString(R.string.sa_front);
                        } else if (queryItem == SAClassificationItem.OldResidencePermitBack) {
                            itemName = getResourceString(R.string.sa_old_residence_permit);
                            sideName = getResourceString(R.string.sa_back);
                        } else if (queryItem == SAClassificationItem.NewResidencePermitFront) {
                            itemName = getResourceString(R.string.sa_new_residence_permit);
                            sideName = getResourceString(R.string.sa_front);
                        } else if (queryItem == SAClassificationItem.NewResidencePermitBack) {
                            itemName = getResourceString(R.string.sa_new_residence_permit);
                            sideName = getResourceString(R.string.sa_back);
                        } else {
                            itemName = getResourceString(R.string.sa_temporary_protection);
                            sideName = getResourceString(R.string.sa_front);
                        }
                        alertTitle = getResourceString(R.string.sa_unexpected_document);
                        alertMessage = getResourceString(R.string.sa_unexpected_document_message_back, new Object[]{itemName, sideName});
                    }
                } else if (!identityNumberFound) {
                    alertTitle = getResourceString(R.string.sa_identity_number_not_found);
                    alertMessage = getResourceString(R.string.sa_identity_number_not_found_message);
                } else if (!identityNumberMatched) {
                    alertTitle = getResourceString(R.string.sa_identity_number_not_matched);
                    alertMessage = getResourceString(R.string.sa_identity_number_not_matched_message, new Object[]{TextNormalizerIdentity.formatIdentityNumber(sdkConfig.isDebuggable(), captureParams.getDesiredIdentityNumber())});
                } else {
                    alertTitle = getResourceString(R.string.sa_identity_face_not_found);
                    alertMessage = getResourceString(R.string.sa_identity_face_not_found_message);
                }
                DebugLogger.log(sdkConfig.isDebuggable(), "Header: " + alertTitle);
                DebugLogger.log(sdkConfig.isDebuggable(), "Message: " + alertMessage);
                AlertDialog createConfirmDialog = DialogFactory.createConfirmDialog(sdkConfig.isDebuggable(), uiConfig, getApplicationContext(), alertTitle, alertMessage, false, getResourceString(R.string.sa_ok), null, null, true, SACaptureDocument.this, 4, (i3, dialogButton) -> onErrorDialogResult(i3, dialogButton));
                if (createConfirmDialog != null) {
                    createConfirmDialog.show();
                }
            } catch (Exception e3) {
                DebugLogger.log(sdkConfig.isDebuggable(), e3);
                ProgressIndicator.setVisible(sdkConfig.isDebuggable(), loadingLayout, true);
                startCameraPreview();
            }
        }
    }
}
