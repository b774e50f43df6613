package com.cylatec.samobilecapture.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.IntRange;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.face.Face;
import com.google.android.gms.vision.face.FaceDetector;
import com.google.android.gms.vision.face.LargestFaceFocusingProcessor;
import com.cylatec.samobilecapture.config.SAConfig;
import com.cylatec.samobilecapture.config.SAUIConfig;
import com.cylatec.samobilecapture.helper.SACapturePhotoCallback;
import com.cylatec.samobilecapture.helper.SACapturePhotoErrorType;
import com.cylatec.samobilecapture.helper.SACapturePhotoListener;
import com.cylatec.samobilecapture.helper.SACrypto;
import com.cylatec.samobilecapture.helper.SAFaceRecognitionResultListener;
import com.cylatec.samobilecapture.helper.SAScaleType;
import com.cylatec.samobilecapture.utility.SACapturePhotoParams;
import com.cylatec.samobilecapture.utility.SACapturePhotoResult;

import io.fotoapparat.Fotoapparat;
import io.fotoapparat.FotoapparatBuilder;
import io.fotoapparat.error.CameraErrorListener;
import io.fotoapparat.exception.camera.CameraException;
import io.fotoapparat.log.LoggersKt;
import io.fotoapparat.parameter.ScaleType;
import io.fotoapparat.preview.Frame;
import io.fotoapparat.preview.FrameProcessor;
import io.fotoapparat.result.BitmapPhoto;
import io.fotoapparat.result.WhenDoneListener;
import io.fotoapparat.selector.LensPositionSelectorsKt;
import io.fotoapparat.view.CameraView;
import io.fotoapparat.view.FocusView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.FrameConverter;
import unnamed.R;
import unnamed.SAAnimatedText;
import unnamed.SAFaceGraphic;
import unnamed.SAFaceLivenessState;
import unnamed.SAFaceUtils;
import unnamed.SALayoutUtils;
import unnamed.SALivenessTracker;
import com.cylatec.samobilecapture.helper.DebugLogger;
import unnamed.SANotificationUtils;
import unnamed.SATextListener;
import unnamed.SATextStyle;

@Keep
public class SACapturePhoto extends Fragment implements SAFaceRecognitionResultListener, SACapturePhotoCallback {

    private final long DELAY_MILLIS_FOR_PROCESS_ACTIVE = 2000;
    private Context context = null;
    private Activity activity = null;
    private SAConfig config = null;
    private SAUIConfig uiConfig = null;
    private SACapturePhotoParams params = null;
    private LinearLayout rootLayout = null;
    private SAGraphicOverlay graphicOverlay = null;
    private SATypeWriter notificationTextView = null;
    private AlertDialog progressDialog = null;
    private CameraView cameraView = null;
    private FocusView focusView = null;
    private Fotoapparat fotoapparat = null;
    private FaceDetector faceDetector = null;
    private boolean isOperational = false;
    private boolean permissionsGranted = false;
    private boolean permissionsFailed = false;
    private boolean isProcessActive = false;
    private boolean isPreviewSet = false;
    private String photoPath = null;
    private String facePath = null;
    private boolean isEncrypted = false;
    private SACapturePhotoListener listener = null;
    private @IntRange(from = 0) int cameraPermissionRequestCode = 99;
    private String errorMessage = null;


    public SACapturePhoto() {
    }


    private void createFaceDetector(Context context) {
        try {
            // A face mode of 0 picks fast mode; any other value picks accurate mode.
            int mode = params.getFaceMode() == 0 ? FaceDetector.FAST_MODE : FaceDetector.ACCURATE_MODE;
            faceDetector = new FaceDetector.Builder(context)
                    .setLandmarkType(FaceDetector.ALL_LANDMARKS)
                    .setClassificationType(FaceDetector.ALL_CLASSIFICATIONS)
                    .setTrackingEnabled(true)
                    .setMode(mode)
                    .setProminentFaceOnly(true)
                    .setMinFaceSize(0.35F)
                    .build();
            FaceTracker tracker = new FaceTracker(context, graphicOverlay);
            Detector.Processor<Face> processor = new LargestFaceFocusingProcessor.Builder(faceDetector, tracker).build();
            faceDetector.setProcessor(processor);
        } catch (Exception e) {
            DebugLogger.error(config.isDebuggable(), e);
        }
    }

    private void createFotoapparat() {
        try {
            createFaceDetector(context);
            // A detector that is missing or not operational leaves isOperational false, and
            // startFotoapparat and stopFotoapparat then do nothing.
            if (faceDetector != null) isOperational = faceDetector.isOperational();
            if (!isOperational) {
                // The camera is still built after this error, but it is never started while
                // isOperational is false.
                listener.onCapturePhotoError(SACapturePhotoErrorType.MODELS_NOT_LOADED, "Models can not be loaded");
            }
            FotoapparatBuilder builder = Fotoapparat.with(context);
            builder.into(cameraView);
            builder.focusView(focusView);
            builder.previewScaleType(params.getPreviewScaleType() == SAScaleType.CenterInside ? ScaleType.CenterInside : ScaleType.CenterCrop);
            builder.lensPosition(LensPositionSelectorsKt.front());
            builder.frameProcessor(new FrameHandler());
            if (config.isDebuggable()) builder.logger(LoggersKt.loggers(LoggersKt.logcat(), LoggersKt.fileLogger(context)));
            builder.cameraErrorCallback(new CameraErrorListener() {
                @Override
                public void onError(@NonNull CameraException e) {
                    DebugLogger.debug(config.isDebuggable(), e.toString());
                    listener.onCapturePhotoError(SACapturePhotoErrorType.CAMERA_NOT_OPENED, e.toString());
                }
            });
            fotoapparat = builder.build();
        } catch (Exception e) {
            DebugLogger.error(config.isDebuggable(), e);
            listener.onCapturePhotoError(SACapturePhotoErrorType.CAMERA_NOT_OPENED, e.getLocalizedMessage());
        }
    }

    private void dismissProgressDialog() {
        try {
            // Unlocks the root layout that onPreExecute locked, even when there is no dialog to
            // dismiss.
            SALayoutUtils.setLocked(config.isDebuggable(), rootLayout, true);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            DebugLogger.error(config.isDebuggable(), e);
        }
    }

    /**
     * Falls back to "sa_photo" when no folder name is given or it is empty.
     */
    private String getFolderName() {
        String folderName = "sa_photo";
        if (!TextUtils.isEmpty(params.getFolderNameForPhoto())) {
            folderName = params.getFolderNameForPhoto();
        }
        return folderName;
    }

    /**
     * Detection stays off for two seconds after the camera is set up, so the first frames cannot
     * start a capture.
     */
    private void makeProcessActive() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isProcessActive = true;
            }
        }, DELAY_MILLIS_FOR_PROCESS_ACTIVE);
    }

    private void releaseObjects() {
        try {
            if (faceDetector != null) {
                faceDetector.release();
                faceDetector = null;
            }
        } catch (Exception e) {
            DebugLogger.error(config.isDebuggable(), e);
        }
    }

    private void startFotoapparat() {
        try {
            if (isOperational && fotoapparat != null) {
                // A new preview may have a different size, so the overlay source size is taken
                // again from the next frame.
                if (graphicOverlay != null) isPreviewSet = false;
                fotoapparat.start();
            }
        } catch (IllegalStateException e) {
            DebugLogger.error(config.isDebuggable(), e);
        } catch (Exception e) {
            DebugLogger.error(config.isDebuggable(), e);
        }
    }

    private void stopFotoapparat() {
        try {
            if (isOperational && fotoapparat != null) fotoapparat.stop();
        } catch (IllegalStateException e) {
            DebugLogger.error(config.isDebuggable(), e);
        } catch (Exception e) {
            DebugLogger.error(config.isDebuggable(), e);
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getContext();
        activity = getActivity();
        // Errors are only recorded here; onViewCreated reports errorMessage as NOT_INITIALIZED
        // because params is still null.
        if (context == null || activity == null) { errorMessage = "Can not reach context or activity"; }
        else {
            config = SAConfig.createConfig(context);
            uiConfig = SAUIConfig.createUIConfig(context);
            // setListener has to be called before the fragment's view is created.
            if (listener == null) { errorMessage = "Listener can not be empty"; }
            else {
                try {
                    Bundle args = getArguments();
                    if (args == null) { errorMessage = "Can not reach bundle"; }
                    else {
                        params = args.<SACapturePhotoParams>getParcelable("SACapturePhotoParams");
                        if (params == null) { errorMessage = "Params can not be empty"; }
                        else DebugLogger.debug(config.isDebuggable(), params.toString());
                    }
                } catch (Exception e) {
                    errorMessage = e.getLocalizedMessage();
                    DebugLogger.error(config.isDebuggable(), e);
                }
            }
        }
        return inflater.inflate(R.layout.sa_photo_capture, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Any callback that arrives after this point and needs the listener throws, and the
            // exception is caught and logged at the call site.
            listener = null;
        } catch (Exception e) {
            DebugLogger.error(config.isDebuggable(), e);
        }
        // The detector is created only after permission was granted, so it is released only in
        // that case.
        if (permissionsGranted) releaseObjects();
    }

    @Override
    public void onFaceRecognitionFailure() {
        try {
            dismissProgressDialog();
        } catch (Exception e) {
            DebugLogger.error(config.isDebuggable(), e);
        }
        try {
            listener.showFaceRecognitionFailureDialog(this);
        } catch (Exception e) {
            DebugLogger.error(config.isDebuggable(), e);
        }
    }

    @Override
    public void onFaceRecognitionSuccess() {
        try {
            dismissProgressDialog();
        } catch (Exception e) {
            DebugLogger.error(config.isDebuggable(), e);
        }
        try {
            SACapturePhotoResult result = new SACapturePhotoResult(photoPath, facePath, isEncrypted);
            listener.onCapturePhotoDone(result);
        } catch (Exception e) {
            DebugLogger.error(config.isDebuggable(), e);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        DebugLogger.debug(config.isDebuggable(), "SACapturePhoto onLowMemory");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Matches onResume, which starts the camera only after permission was granted.
        if (permissionsGranted) stopFotoapparat();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == cameraPermissionRequestCode) {
            PermissionHelper.handleResult(grantResults, new PermissionCallback() {
                @Override
                public void onGranted() {
                    try {
                        DebugLogger.debug(config.isDebuggable(), "onPermissionGranted");
                        boolean isGranted = true;
                        // Every requested permission must be granted; one denial leaves the camera
                        // off.
                        for (int r = 0; r < grantResults.length; r++) {
                            if (grantResults[r] != PackageManager.PERMISSION_GRANTED) isGranted = false;
                        }
                        if (isGranted) {
                            permissionsGranted = true;
                            createFotoapparat();
                            makeProcessActive();
                        }
                    } catch (Exception e) {
                        DebugLogger.error(config.isDebuggable(), e);
                    }
                }
                @Override
                public void onDenied() {
                    try {
                        DebugLogger.debug(config.isDebuggable(), "onPermissionDenied");
                        // The camera permission is asked for again while the system still shows
                        // the rationale; once it no longer does, the failure is final and onResume
                        // stops asking.
                        if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                            requestPermissions(new String[] {Manifest.permission.CAMERA}, cameraPermissionRequestCode);
                        } else {
                            permissionsFailed = true;
                            listener.onCapturePhotoError(SACapturePhotoErrorType.CAMERA_PERMISSION_NOT_GRANTED, "Camera permission is not granted");
                        }
                    } catch (Exception e) {
                        DebugLogger.error(config.isDebuggable(), e);
                    }
                }
            });
        } else super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (permissionsGranted) startFotoapparat();
        else if (!permissionsFailed) {
            try {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, cameraPermissionRequestCode);
            } catch (Exception e) {
                DebugLogger.error(config.isDebuggable(), e);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // params is null whenever onCreateView failed, and errorMessage then holds the reason.
        if (params == null) {
            if (listener != null) listener.onCapturePhotoError(SACapturePhotoErrorType.NOT_INITIALIZED, errorMessage);
            return;
        }
        if (!config.isLibraryLoaded()) {
            DebugLogger.debug(config.isDebuggable(), "Library Not Loaded");
            listener.onCapturePhotoError(SACapturePhotoErrorType.LIBRARY_NOT_LOADED, "Library can not be loaded");
            return;
        }
        try {
            rootLayout = view.<LinearLayout>findViewById(R.id.saPhotoCaptureLayout);
        } catch (Exception e) {
            DebugLogger.error(config.isDebuggable(), e);
        }
        try {
            ((RelativeLayout)view.findViewById(R.id.saPhotoCaptureMainLayout)).setBackgroundColor(Color.BLACK);
        } catch (Exception e) {
            DebugLogger.error(config.isDebuggable(), e);
        }
        try {
            if (!TextUtils.isEmpty(params.getNotificationMessage())) {
                SANotificationUtils.showNotification(config.isDebuggable(), uiConfig, context, params.getNotificationMessage(), 0, true, true, 50L, activity, 1, new SATextListener() {
                    @Override
                    public void onText(int progress, SAAnimatedText animation, SATextStyle style) {

                    }
                });
            }
        } catch (Exception e) {
            DebugLogger.error(config.isDebuggable(), e);
        }
        try {
            if (!TextUtils.isEmpty(params.getNotificationMessage())) {
                notificationTextView = view.<SATypeWriter>findViewById(R.id.saNotificationAdvancedTextView);
            }
        } catch (Exception e) {
            DebugLogger.error(config.isDebuggable(), e);
        }
        try {
            cameraView = view.<CameraView>findViewById(R.id.saPhotoCaptureCameraView);
            focusView = view.<FocusView>findViewById(R.id.saPhotoCaptureFocusView);
        } catch (Exception e) {
            DebugLogger.error(config.isDebuggable(), e);
        }
        try {
            if (params.isFaceGraphic()) graphicOverlay = view.<SAGraphicOverlay>findViewById(R.id.saPhotoCaptureGraphicOverlay);
        } catch (Exception e) {
            DebugLogger.error(config.isDebuggable(), e);
        }
        try {
            // Before Android M permissions are granted at install time, so the camera is set up
            // right away.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!PermissionHelper.isGranted(context, Manifest.permission.CAMERA)) {
                    // The camera is set up from onRequestPermissionsResult once permission is granted
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, cameraPermissionRequestCode);
                    return;
                } else {
                    permissionsGranted = true;
                }
            } else {
                permissionsGranted = true;
            }
            createFotoapparat();
            makeProcessActive();
        } catch (Exception e) {
            DebugLogger.error(config.isDebuggable(), e);
        }
    }

    @Override
    public void resetProcess() {
        try {
            // notificationTextView is looked up only when there is a notification message, and
            // this uses the same check.
            if (!TextUtils.isEmpty(params.getNotificationMessage())) {
                notificationTextView.setText("");
                notificationTextView.typeText(params.getNotificationMessage());
            }
            // Detection is armed again after the same two second delay as at startup, so a retry
            // does not capture again at once.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isProcessActive = true;
                }
            }, DELAY_MILLIS_FOR_PROCESS_ACTIVE);
        } catch (Exception e) {
            DebugLogger.error(config.isDebuggable(), e);
        }
    }

    public void setListener(SACapturePhotoListener listener) {
        this.listener = listener;
    }

    public void setRequestCode(@IntRange(from = 0) int requestCode) {
        this.cameraPermissionRequestCode = requestCode;
    }


    /**
     * Runs on the camera's frame thread and feeds bitmaps to the face detector, which calls
     * FaceTracker on every result.
     */
    public class FrameHandler implements FrameProcessor {

        @Override
        public void process(@NonNull Frame frame) {
            try {
                if (isProcessActive) {
                    // Frames are turned into bitmaps only while detection is armed, so no frames
                    // are converted during the start delay or while a capture is being saved.
                    Bitmap bitmap = FrameConverter.toBitmap(config.isDebuggable(), frame, 100);
                    // Integer.MAX_VALUE as the frame size means frames are passed on without
                    // scaling.
                    if (SADefineSize.CAPTURE_PHOTO_FRAME_SIZE() != Integer.MAX_VALUE)
                        bitmap = BitmapProcessor.scale(config.isDebuggable(), bitmap, SADefineSize.CAPTURE_PHOTO_FRAME_SIZE());
                    if (bitmap != null) {
                        try {
                            // The overlay gets its source size once for each preview start, from
                            // the first bitmap; startFotoapparat clears isPreviewSet so the size
                            // is taken again.
                            if (graphicOverlay != null && !isPreviewSet) {
                                // The scaled bitmap size is used, so overlay coordinates match the
                                // frames the detector sees.
                                graphicOverlay.setSourceInfo(bitmap.getWidth(), bitmap.getHeight(), 1);
                                isPreviewSet = true;
                            }
                        } catch (Exception e) {
                            DebugLogger.error(config.isDebuggable(), e);
                        }
                        com.google.android.gms.vision.Frame googleFrame = new com.google.android.gms.vision.Frame.Builder().setBitmap(bitmap).build();
                        if (googleFrame != null && faceDetector != null) faceDetector.receiveFrame(googleFrame);
                    }
                }
            } catch (Exception e) {
                DebugLogger.error(config.isDebuggable(), e);
            }
        }
    }

    /**
     * Keeps the overlay drawing and the blink counts up to date, and starts the capture once a
     * face is accepted.
     */
    public class FaceTracker extends Tracker<Face> {

        private SAGraphicOverlay overlay = null;
        private SAFaceGraphic faceGraphic = null;
        private SALivenessTracker livenessTracker = null;
        private Bitmap photoBitmap = null;
        private Bitmap faceBitmap = null;

        /**
         * The overlay and the face graphic exist only when the overlay view was found, and the
         * liveness tracker only when liveness detection is enabled.
         */
        public FaceTracker(Context context, SAGraphicOverlay overlay) {
            try {
                if (overlay != null) {
                    this.overlay = overlay;
                    faceGraphic = new SAFaceGraphic(context, overlay);
                }
            } catch (Exception e) {
                DebugLogger.error(config.isDebuggable(), e);
            }
            try {
                if (params.isLivenessDetection()) livenessTracker = new SALivenessTracker();
            } catch (Exception e) {
                DebugLogger.error(config.isDebuggable(), e);
            }
        }

        private void stopTracking() {
            try {
                // Cleanup runs only while detection is armed, so the graphic and blink counts stay
                // as they are during a capture that is in progress.
                if (isProcessActive) {
                    if (overlay != null) overlay.remove(faceGraphic);
                    if (livenessTracker != null) livenessTracker.reset();
                }
            } catch (Exception e) {
                DebugLogger.error(config.isDebuggable(), e);
            }
        }

        /**
         * A face is accepted only after at least one blink of each eye when liveness is on, and
         * only when it is the sole detection in single-face mode; any exception counts as not
         * accepted.
         */
        private boolean isFaceAcceptable(Detector.Detections<Face> detections, Face face) {
            boolean result = false;
            try {
                if (livenessTracker != null) {
                    SAFaceLivenessState faceLivenessState = livenessTracker.get(face.getId());
                    // With no liveness state yet, or with fewer than one blink on either eye, the
                    // face is rejected.
                    if (faceLivenessState == null || faceLivenessState.getRightBlinks() < 1 || faceLivenessState.getLeftBlinks() < 1) return result;
                }
                if (!params.isSingleFace() || detections.getDetectedItems().size() <= 1) {
                    result = SAFaceUtils.isValidFace(face);
                }
            } catch (Exception e) {
                DebugLogger.error(config.isDebuggable(), e);
            }
            return result;
        }

        @Override
        public void onNewItem(int i, Face face) {

        }

        @Override
        public void onUpdate(Detector.Detections<Face> detections, Face face) {
            try {
                if (isProcessActive) {
                    // Use the largest of the detected faces
                    if (detections.getDetectedItems().size() > 1) {
                        for (int f = 0; f < detections.getDetectedItems().size(); f++) {
                            Face fac = detections.getDetectedItems().valueAt(f);
                            if ((fac.getWidth() * fac.getHeight() > face.getWidth() * face.getHeight())) face = fac;
                        }
                    }
                    if (overlay != null) {
                        overlay.add(faceGraphic);
                        faceGraphic.updateFace(face);
                    }
                    // track is called on every update before get, so get is expected to return the
                    // state for this face id; blinks build up across frames until reset.
                    if (livenessTracker != null) {
                        int faceId = face.getId();
                        livenessTracker.track(new SAFaceLivenessState(faceId));
                        SAFaceLivenessState faceLivenessState = livenessTracker.get(faceId);
                        if (faceLivenessState != null) {
                            if (SAFaceUtils.isLeftEyeClosed(face)) faceLivenessState.addLeftBlink();
                            if (SAFaceUtils.isRightEyeClosed(face)) faceLivenessState.addRightBlink();
                        }
                    }
                    if (isFaceAcceptable(detections, face)) {
                        try {
                            isProcessActive = false;
                            // Cleared before the capture so later onUpdate calls cannot start a
                            // second takePicture; every failure path below sets it back to true,
                            // and success only re-arms it through resetProcess.
                            fotoapparat.takePicture().toBitmap().whenDone(new WhenDoneListener<BitmapPhoto>() {
                                @Override
                                public void whenDone(@Nullable BitmapPhoto bitmapPhoto) {
                                    if (bitmapPhoto != null) {
                                        // The camera reports how far the image is turned, so
                                        // rotating by the negative of rotationDegrees brings the
                                        // bitmap upright before it is scaled, flipped and cropped.
                                        photoBitmap = BitmapProcessor.rotate(config.isDebuggable(), bitmapPhoto.bitmap, -bitmapPhoto.rotationDegrees);
                                        photoBitmap = BitmapProcessor.scale(config.isDebuggable(), photoBitmap, SADefineSize.CAPTURE_PHOTO_BITMAP_SIZE());
                                        if (params.isFlipFace()) photoBitmap = BitmapProcessor.flip(config.isDebuggable(), photoBitmap);
                                        // A null crop means no face was found in the full photo,
                                        // so detection is re-armed instead of saving a photo
                                        // without a face.
                                        faceBitmap = SAFaceUtils.cropFace(config.isDebuggable(), context, photoBitmap);
                                        if (faceBitmap != null) {
                                            // The tracker and the overlay are touched from the
                                            // main looper, and AsyncTask.execute must be called
                                            // from the main thread.
                                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        if (overlay != null) overlay.remove(faceGraphic);
                                                        if (livenessTracker != null) livenessTracker.reset();
                                                    } catch (Exception e) {
                                                        DebugLogger.error(config.isDebuggable(), e);
                                                    }
                                                    try {
                                                        new PhotoSaveTask(photoBitmap, faceBitmap).execute();
                                                    } catch (Exception e) {
                                                        DebugLogger.error(config.isDebuggable(), e);
                                                    }
                                                }
                                            });
                                        } else isProcessActive = true;
                                    } else isProcessActive = true;
                                }
                            });
                        } catch (Exception e) {
                            DebugLogger.error(config.isDebuggable(), e);
                            isProcessActive = true;
                        }
                    }
                }
            } catch (Exception e) {
                DebugLogger.error(config.isDebuggable(), e);
            }
        }

        @Override
        public void onMissing(Detector.Detections<Face> detections) {
            stopTracking();
        }

        @Override
        public void onDone() {
            stopTracking();
        }

    }

    /**
     * Compresses both bitmaps, writes them to the app's private directory, and passes the bytes to
     * the listener for face recognition.
     */
    public class PhotoSaveTask extends AsyncTask<Void, Void, Void> {

        private Bitmap photoBitmap = null;
        private Bitmap faceBitmap = null;
        private byte[] compressedPhoto = null;
        private byte[] compressedFace = null;

        private PhotoSaveTask(Bitmap photoBitmap, Bitmap faceBitmap) {
            this.photoBitmap = photoBitmap;
            this.faceBitmap = faceBitmap;
        }

        /**
         * Failures are only logged and a failed write removes the file; callers check whether the
         * file exists afterwards.
         */
        private void writeBytes(File file, @NonNull byte[] bytes) {
            FileOutputStream fos = null;
            boolean written = false;
            try {
                fos = new FileOutputStream(file);
                ByteArrayOutputStream baos = new ByteArrayOutputStream(bytes.length);
                baos.write(bytes, 0, bytes.length);
                baos.writeTo(fos);
                written = true;
            } catch (FileNotFoundException | SecurityException e) {
                DebugLogger.error(config.isDebuggable(), e);
            } catch (IllegalArgumentException | IOException e) {
                DebugLogger.error(config.isDebuggable(), e);
            } catch (Exception e) {
                DebugLogger.error(config.isDebuggable(), e);
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        written = false;
                        DebugLogger.error(config.isDebuggable(), e);
                    } catch (Exception e) {
                        written = false;
                        DebugLogger.error(config.isDebuggable(), e);
                    }
                }
                if (!written && file.exists()) {
                    boolean success = file.delete();
                    DebugLogger.debug(config.isDebuggable(), "File Deleted: " + success);
                }
            }
        }

        private byte[] compress(@NonNull Bitmap bitmap, Bitmap.CompressFormat compressFormat, @IntRange(from = 0, to = 100) int quality) {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            bitmap.compress(compressFormat, quality, buffer);
            return buffer.toByteArray();
        }

        @Override
        public Void doInBackground(Void... voids) {
            try {
                // Results from an earlier capture are cleared first, so a save that fails part way
                // never reports old paths.
                photoPath = null;
                facePath = null;
            } catch (Exception e) {
                DebugLogger.error(config.isDebuggable(), e);
            }
            try {
                if (photoBitmap == null || faceBitmap == null) return null;
                Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
                int quality = 50;
                // Values outside 1 to 100 fall back to 50; for example 0 or 150 gives 50, and 80
                // gives 80.
                if (params.getCompressionQuality() > 0 && params.getCompressionQuality() <= 100) { quality = params.getCompressionQuality(); }
                compressedPhoto = compress(photoBitmap, compressFormat, quality);
                compressedFace = compress(faceBitmap, compressFormat, quality);
                if (compressedPhoto == null || compressedFace == null) return null;
                ContextWrapper cw = new ContextWrapper(context);
                File pageFile = cw.getDir("sa_page", Context.MODE_PRIVATE);
                String newPhotoPath = null;
                String newFacePath = null;
                if (pageFile.exists()) {
                    File photoPageFile = new File(pageFile, getFolderName());
                    if (!photoPageFile.exists()) {
                        boolean success = photoPageFile.mkdir();
                        DebugLogger.debug(config.isDebuggable(), "Photo Page File Created: " + success);
                    }
                    if (photoPageFile.exists()) {
                        File newPhotoFile = null;
                        File newFaceFile = null;
                        if (params.isEncryptFile()) {
                            newPhotoFile = new File(photoPageFile, "sa_photo.sodec");
                            newFaceFile = new File(photoPageFile, "sa_photo_face.sodec");
                        } else {
                            newPhotoFile = new File(photoPageFile, "sa_photo.jpeg");
                            newFaceFile = new File(photoPageFile, "sa_photo_face.jpeg");
                        }
                        newPhotoPath = newPhotoFile.getAbsolutePath();
                        newFacePath = newFaceFile.getAbsolutePath();
                    }
                }
                // Empty paths mean the private directory or the folder could not be made, so
                // nothing is written and onPostExecute shows the detection failure dialog.
                if (newPhotoPath == null || newPhotoPath.length() <= 0 || newFacePath == null || newFacePath.length() <= 0) return null;
                File photoFile = new File(newPhotoPath);
                // Old files with the same fixed name are deleted first, so each capture overwrites
                // the previous one.
                if (photoFile.exists()) {
                    boolean success = photoFile.delete();
                    DebugLogger.debug(config.isDebuggable(), "Photo File Deleted: " + success);
                }
                File faceFile = new File(newFacePath);
                if (faceFile.exists()) {
                    boolean success = faceFile.delete();
                    DebugLogger.debug(config.isDebuggable(), "Face File Deleted: " + success);
                }
                // Falls back to a plain write when encryption fails
                isEncrypted = params.isEncryptFile();
                if (isEncrypted) {
                    SACrypto crypto = new SACrypto(context);
                    isEncrypted = crypto.encryptFileFromBytes(newPhotoPath, compressedPhoto);
                    // The file name keeps the encrypted extension even when this plain write is
                    // used, so callers must rely on isEncrypted in the result, not on the
                    // extension.
                    if (!isEncrypted) writeBytes(photoFile, compressedPhoto);
                } else writeBytes(photoFile, compressedPhoto);
                // photoPath is set only when the file exists after the write; onPostExecute treats
                // a null path as a failure.
                if (photoFile.exists()) photoPath = photoFile.getAbsolutePath();
                if (isEncrypted) {
                    SACrypto crypto = new SACrypto(context);
                    isEncrypted = crypto.encryptFileFromBytes(newFacePath, compressedFace);
                    if (!isEncrypted) writeBytes(faceFile, compressedFace);
                } else writeBytes(faceFile, compressedFace);
                if (faceFile.exists()) facePath = faceFile.getAbsolutePath();
            } catch (Exception e) {
                DebugLogger.error(config.isDebuggable(), e);
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            // Both paths must be set before the bytes go on to recognition; either one missing
            // counts as a failed detection.
            if (TextUtils.isEmpty(photoPath) || TextUtils.isEmpty(facePath)) {
                try {
                    dismissProgressDialog();
                } catch (Exception e) {
                    DebugLogger.error(config.isDebuggable(), e);
                }
                try {
                    listener.showFaceDetectionFailureDialog(SACapturePhoto.this);
                } catch (Exception e) {
                    DebugLogger.error(config.isDebuggable(), e);
                }
            } else {
                try {
                    // The compressed bytes are passed on as they were before any encryption, and
                    // the listener answers through onFaceRecognitionSuccess or
                    // onFaceRecognitionFailure.
                    listener.onCapturePhotoFaceRecognition(compressedPhoto, compressedFace, SACapturePhoto.this);
                } catch (Exception e) {
                    DebugLogger.error(config.isDebuggable(), e);
                }
            }
        }

        @Override
        public void onPreExecute() {
            try {
                // The root layout is locked while the save and the recognition run, and
                // dismissProgressDialog unlocks it again.
                SALayoutUtils.setLocked(config.isDebuggable(), rootLayout, false);
                // The dialog is shown only when progress is enabled and the body text is not
                // empty; otherwise nothing is shown, but the layout stays locked.
                if (params.isShowProgress()) {
                    String progressBodyText = params.getProgressBody();
                    if (!TextUtils.isEmpty(progressBodyText)) {
                        progressDialog = DialogFactory.createProgressDialog(config.isDebuggable(), uiConfig, context, params.getProgressTitle(), progressBodyText, activity);
                        if (progressDialog != null) progressDialog.show();
                    }
                }
            } catch (Exception e) {
                DebugLogger.error(config.isDebuggable(), e);
            }
        }
    }
}
