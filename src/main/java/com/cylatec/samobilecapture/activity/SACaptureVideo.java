package com.cylatec.samobilecapture.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetector;
import com.google.mlkit.vision.face.FaceDetectorOptions;
import com.cylatec.samobilecapture.R;
import com.cylatec.samobilecapture.camera.CameraFacing;
import com.cylatec.samobilecapture.camera.CameraRecorder;
import com.cylatec.samobilecapture.camera.CameraRecorderBuilder;
import com.cylatec.samobilecapture.camera.CameraRecorderCallback;
import com.cylatec.samobilecapture.config.SAConfig;
import com.cylatec.samobilecapture.config.SACounterConfig;
import com.cylatec.samobilecapture.config.SATipConfig;
import com.cylatec.samobilecapture.config.SAUIConfig;
import com.cylatec.samobilecapture.helper.DebugLogger;
import com.cylatec.samobilecapture.helper.SAAudioFormat;
import com.cylatec.samobilecapture.helper.SAFaceRecognitionListenerOnVideo;
import com.cylatec.samobilecapture.helper.SAFaceRecognitionResultListener;
import com.cylatec.samobilecapture.helper.SAFontType;
import com.cylatec.samobilecapture.helper.SASpeechRecognitionListener;
import com.cylatec.samobilecapture.helper.SASpeechRecognitionResultListener;
import com.cylatec.samobilecapture.helper.SAVideoQuality;
import com.cylatec.samobilecapture.tip.TipManager;
import com.cylatec.samobilecapture.utility.SAAudioParams;
import com.cylatec.samobilecapture.utility.SACaptureVideoParams;
import com.cylatec.samobilecapture.utility.SACaptureVideoResult;
import com.cylatec.samobilecapture.utility.SAVideoOutput;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;

/**
 * @Name : SACaptureVideo
 * @Description :
 * Handle Capture Video Process
 */
public class SACaptureVideo extends BaseActivity2 implements ActivityClickListener.ClickCallback, SAFaceRecognitionResultListener, SASpeechRecognitionResultListener {
    //Public Static Object: Capture Video with Face Listener Callback
    @SuppressWarnings("WeakerAccess")
    public static SAFaceRecognitionListenerOnVideo faceListener;

    //Public Static Object: Capture Video with Speech Recognition Listener Callback
    @SuppressWarnings("WeakerAccess")
    public static SASpeechRecognitionListener speechListener;

    private final int permissionRequestCode = 101;
    private SAConfig config = null;
    private SAUIConfig uiConfig = null;
    private boolean faceRecognitionEnabled = false;
    private boolean speechRecognitionEnabled = false;
    private SACaptureVideoParams params = null;
    private int windowWidth = 0;

    private LinearLayout rootLayout = null;
    private ImageButton backButton = null;
    private ImageButton finishButton = null;
    private LinearLayout videoRecordLayout = null;
    private TextView counterView = null;
    private ImageButton recordButton = null;

    private FrameLayout previewContainer = null;

    private CameraPreviewView cameraPreview = null;
    private CameraRecorder cameraRecorder = null;
    private boolean permissionsGranted = false;
    private boolean permissionDenied = false;

    private final String[] requiredPermissions = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    private FaceDetector faceDetector = null;

    private MediaPlayer ttsPlayer = null;
    private TextToSpeech tts = null;

    private String originalImagePath = null;
    private String faceImagePath = null;
    private String videoPath = null;
    private String audioMp4Path = null;
    private String audioWavPath = null;
    private boolean introPlayed = false;
    private boolean recording = false;

    private boolean recordingStarted = false;
    private boolean tipDismissed = false;

    private AlertDialog progressDialog = null;
    private CountDownTimer counterTimer = null;
    private TipManager.TipView activeTip = null;

    //Initialize onCreate Activity
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getApplicationContext();
        this.config = SAConfig.createConfig(context);
        this.uiConfig = SAUIConfig.createUIConfig(context);
        StatusBarColorHelper.apply(this.config.isDebuggable(), getWindow(), uiConfig.getStatusBarColor());

        //Set Layout
        ActivityThemer.apply(config.isDebuggable(), this);
        NavigationBarColorHelper.apply(config.isDebuggable(), getWindow(), uiConfig.getNavigationBarColor());
        setContentView(R.layout.sa_video_capture);
        KeepScreenOnApplier.apply(config.isDebuggable(), getWindow(), uiConfig.isKeepScreenOn());

        //Check Library Loaded
        if (!this.config.isLibraryLoaded()) {
            DebugLogger.log(this.config.isDebuggable(), "Library Not Loaded");
            // finishWithResult does not stop onCreate, so the rest of setup still runs after this
            // call.
            finishWithResult(2);
        }

        //Get Intent Parameters From Calling Activity
        try {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                //Set Face Listener
                faceRecognitionEnabled = bundle.getBoolean("SAFaceRecognitionListener", false);
                //Set Speech Recognition Listener
                speechRecognitionEnabled = bundle.getBoolean("SASpeechRecognitionListener", false);
                //Set Params
                params = bundle.getParcelable("SACaptureVideoParams");
                if (params != null) {
                    DebugLogger.log(this.config.isDebuggable(), "Face Listener Set Before: " + faceRecognitionEnabled);
                    DebugLogger.log(this.config.isDebuggable(), "Speech Listener Set Before: " + speechRecognitionEnabled);
                    DebugLogger.log(this.config.isDebuggable(), params.toString());
                }
            }
        } catch (Exception e) {
            DebugLogger.log(this.config.isDebuggable(), e);
        }

        if (params != null) {
            //Audio
            try {
                //Set Audio Sample Rate
                if (params.getAudioFormat() != SAAudioFormat.MP4) {
                    // Non-MP4 output is converted to WAV, which uses a 16000 Hz sample rate. The
                    // MP4 path keeps whatever rate SAAudioParams already holds.
                    SAAudioParams.setSampleRate(this.config.isDebuggable(), 16000);
                }
            } catch (Exception e) {
                DebugLogger.log(this.config.isDebuggable(), e);
            }
            //Window
            try {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                windowWidth = displayMetrics.widthPixels;
                DebugLogger.log(this.config.isDebuggable(), "Window Width: " + windowWidth);
            } catch (Exception e) {
                DebugLogger.log(this.config.isDebuggable(), e);
            }
            //Initialize Widgets
            try {
                rootLayout = findViewById(R.id.saVideoCaptureLayout);
                LinearLayout simpleActionBar = findViewById(R.id.saVideoCaptureActionBar);
                simpleActionBar.setBackgroundColor(uiConfig.getActionBarColor());
                TextView simpleActionBarTitle = findViewById(R.id.saVideoCaptureActionBarTitle);
                try {
                    simpleActionBarTitle.setTypeface(uiConfig.getBoldFont());
                } catch (Exception e) {
                    DebugLogger.log(this.config.isDebuggable(), e);
                }
                simpleActionBarTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, uiConfig.getActionBarTitleFontSize());
                simpleActionBarTitle.setText(params.getVideoNavBarTitle());
                simpleActionBarTitle.setTextColor(uiConfig.getActionBarTextColor());
                RelativeLayout mainLayout = findViewById(R.id.saVideoCaptureMainLayout);
                mainLayout.setBackgroundColor(Color.BLACK);
                backButton = findViewById(R.id.saVideoCaptureBack);
                ButtonStyler.apply(this.config.isDebuggable(), this.uiConfig, backButton);
                backButton.setOnClickListener(new ActivityClickListener(this));
                finishButton = findViewById(R.id.saVideoCaptureFinish);
                ButtonStyler.apply(this.config.isDebuggable(), this.uiConfig, finishButton);
                finishButton.setOnClickListener(new ActivityClickListener(this));
            } catch (Exception e) {
                DebugLogger.log(this.config.isDebuggable(), e);
            }
            //Initialize Video Record Layout
            try {
                videoRecordLayout = findViewById(R.id.saVideoCaptureLayoutVideoRecord);
                SACounterConfig counterConfig = SACounterConfig.createCounterConfig(context);
                counterView = findViewById(R.id.saVideoCaptureCounter);
                counterView.setBackgroundColor(counterConfig.getBackgroundColor());
                counterView.setTextColor(counterConfig.getContentColor());
                try {
                    counterView.setTypeface(counterConfig.getTitleFontType() == SAFontType.Regular ? this.uiConfig.getRegularFont() : this.uiConfig.getBoldFont());
                } catch (Exception e) {
                    DebugLogger.log(this.config.isDebuggable(), e);
                }
                counterView.setTextSize(TypedValue.COMPLEX_UNIT_SP, counterConfig.getTitleFontSize());
                recordButton = findViewById(R.id.saVideoCaptureRecord);
                recordButton.setOnClickListener(new ActivityClickListener(this));
                recordButton.setClickable(false);
                recordButton.setImageResource(R.drawable.sa_record_disabled);
            } catch (Exception e) {
                DebugLogger.log(this.config.isDebuggable(), e);
            }
            //Initialize Frame Layout
            try {
                previewContainer = findViewById(R.id.saVideoCaptureFrameLayout);
            } catch (Exception e) {
                DebugLogger.log(this.config.isDebuggable(), e);
            }
            //Display Desired Sentence
            try {
                FolioDescriptionDialog.show(this.config.isDebuggable(), this.uiConfig, getApplicationContext(), this.params.getDesiredSentence(), 0, true, SACaptureVideo.this, 1, (_dialogId, _saDialogActionCallback, _saDialogDismissCallback) -> noOpDialogCallback(_dialogId, _saDialogActionCallback, _saDialogDismissCallback));
            } catch (Exception e) {
                DebugLogger.log(this.config.isDebuggable(), e);
            }
            //Initialize Face detector
            try {
                FaceDetectorOptions detectorOptions = new FaceDetectorOptions.Builder().setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_ACCURATE).setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_ALL).setMinFaceSize(0.35F).build();
                faceDetector = FaceDetection.getClient(detectorOptions);
            } catch (Exception e) {
                DebugLogger.log(this.config.isDebuggable(), e);
            }
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    boolean cameraAllowed = PermissionHelper.isGranted(context, Manifest.permission.CAMERA);
                    boolean audioAllowed = PermissionHelper.isGranted(context, Manifest.permission.RECORD_AUDIO);
                    if (!cameraAllowed || !audioAllowed) {
                        PermissionHelper.requestPermissions(this, requiredPermissions, permissionRequestCode);
                        // Returning here leaves permissionsGranted false, so onResume asks again
                        // rather than starting the camera. The grant callback sets the flag only
                        // when every result is granted.
                        return;
                    }
                }
                // Below Android M, permissions are granted at install, so the flag is set without
                // a runtime check.
                permissionsGranted = true;
            } catch (Exception e) {
                DebugLogger.log(config.isDebuggable(), e);
            }
        } else {
            DebugLogger.log(this.config.isDebuggable(), "Empty Params");
            // Create and Display Error Dialog
            int height = Math.round(getResources().getDimension(R.dimen.sa_tab_bar_size) * 2.0F);
            ErrorDialogHelper.show(this.config.isDebuggable(), this.uiConfig, context, getStringResource(R.string.sa_general_error), height, true, this);
            finishWithResult(2);
        }
    }


    //Handle On Resume Lifecycle
    @Override
    public void onResume() {
        super.onResume();
        Exception throwable = null;
        // permissionDenied stops the request loop once both permissions were refused, or one can
        // no longer be requested, and the settings dialog is showing.
        if (!permissionsGranted) {
            if (permissionDenied) {
                return;
            }
            try {
                PermissionHelper.requestPermissions(this, requiredPermissions, permissionRequestCode);
                return;
            } catch (Exception e) {
                throwable = e;
            }
        } else {
            try {
                startCameraRecording();
                // The record layout and intro prompt appear 750 ms after the recorder is set up,
                // giving the preview time to start.
                new Handler(Looper.getMainLooper()).postDelayed(this::showRecordLayout, 750);
                return;
            } catch (Exception e) {
                throwable = e;
            }
        }
        DebugLogger.log(this.config.isDebuggable(), throwable);
    }


    //Handle On Pause Lifecycle
    @Override
    public void onPause() {
        super.onPause();
        // The camera is released on every pause and rebuilt in onResume, so no camera is held
        // while the activity is in the background.
        if (permissionsGranted) {
            try {
                releaseCamera();
            } catch (Exception e) {
                DebugLogger.log(this.config.isDebuggable(), e);
            }
        }
    }


    //Setup Video Record Preview
    private void postPreviewSetup() {
        try {
            runOnUiThread(this::createCameraPreview);
        } catch (Exception e) {
            DebugLogger.log(config.isDebuggable(), e);
        }
    }


    //Setup Camera Recorder
    private void startCameraRecording() {
        // The preview is posted to the UI thread, and the builder below reads cameraPreview
        // immediately. When onResume is already on the UI thread, the builder may still see the
        // earlier value.
        postPreviewSetup();
        try {
            //Set Preview Size
            int previewWidth = 360;
            int previewHeight = 480;
            //Set Video Size
            int videoWidth = 480;
            int videoHeight = 360;
            // Preview size is the portrait swap of the video size: 480x360 video with a 360x480
            // preview, or 640x480 video with a 640x480 preview in portrait orientation for High
            // quality.
            if (this.params.getVideoQuality() == SAVideoQuality.High) {
                videoWidth = 640;
                videoHeight = 480;
                previewWidth = 480;
                previewHeight = 640;
            }
            cameraRecorder = new CameraRecorderBuilder(this, cameraPreview).
                    setCallback(new CameraRecorderCallback() {
                        private void showRecordErrorDialog() {
                            try {
                                AlertDialog dialog = DialogFactory.createDialog(config.isDebuggable(), uiConfig, getApplicationContext(), getStringResource(R.string.sa_video_record_error), getStringResource(R.string.sa_video_record_error_message), false, getStringResource(R.string.sa_ok), null, null, false, SACaptureVideo.this, 4, (_dialogId, _dialogButton) -> onErrorDialogResult(_dialogId, _dialogButton));
                                if (dialog != null) {
                                    dialog.show();
                                }
                            } catch (Exception e) {
                                DebugLogger.log(config.isDebuggable(), e);
                            }
                        }

                        private void onErrorDialogResult(int dialogId, DialogButton dialogButton) {
                            finishWithResult(0);
                        }

                        private void showRecordingUi() {
                            try {
                                recordingStarted = true;
                                backButton.setImageResource(R.drawable.sa_cancel);
                            } catch (Exception e) {
                                DebugLogger.log(config.isDebuggable(), e);
                            }
                            try {
                                recordButton.setClickable(false);
                                recordButton.setImageResource(R.drawable.sa_record_disabled);
                            } catch (Exception e) {
                                DebugLogger.log(config.isDebuggable(), e);
                            }
                            try {
                                // This Handler is created without an explicit looper, so it binds
                                // to the calling thread. It runs on the UI thread because
                                // onRecordingReady posts here through runOnUiThread.
                                new Handler().postDelayed(this::showConfirmRecordButton, 750);
                            } catch (Exception e) {
                                DebugLogger.log(config.isDebuggable(), e);
                                finishButton.setVisibility(View.VISIBLE);
                                showRecordTip(2, finishButton, getStringResource(R.string.sa_confirm_video_record), TipManager.TipPosition.BOTTOM, 0);
                            }
                        }

                        private void showConfirmRecordButton() {
                            try {
                                finishButton.setVisibility(View.VISIBLE);
                                showRecordTip(2, finishButton, getStringResource(R.string.sa_confirm_video_record), TipManager.TipPosition.BOTTOM, 0);
                            } catch (Exception e) {
                                DebugLogger.log(config.isDebuggable(), e);
                            }
                        }

                        @Override
                        public void onRecordStart() {
                            DebugLogger.log(config.isDebuggable(), "SACameraRecorder: onRecordStart");
                        }

                        @Override
                        public void onRecordError(Exception throwable) {
                            // Recorder callbacks can arrive off the main thread, so dialogs and
                            // view changes are posted with runOnUiThread.
                            runOnUiThread(this::showRecordErrorDialog);
                        }

                        @Override
                        public void onGetFlashSupport(boolean isSupport) {
                            DebugLogger.log(config.isDebuggable(), "SACameraRecorder: onGetFlashSupport");
                        }

                        @Override
                        public void onCameraThreadFinish() {
                            DebugLogger.log(config.isDebuggable(), "SACameraRecorder: onCameraThreadFinish");
                        }

                        @Override
                        public void onRecordingReady() {
                            runOnUiThread(this::showRecordingUi);
                        }
                    }).
                    setPreviewSize(previewWidth, previewHeight).
                    setVideoSize(videoWidth, videoHeight).
                    setFacing(CameraFacing.FRONT).
                    build();
        } catch (Exception e) {
            DebugLogger.log(config.isDebuggable(), e);
        }
    }


    //Start Audio-Video Recording
    private void startRecording() {
        // The recording flag is set before the recorder call. If startRecording throws after this,
        // the next button press takes the stop branch.
        try {
            recording = true;
            SoundPlayer.play(this.config.isDebuggable(), this, R.raw.sa_start_action);
            recordButton.setImageResource(R.drawable.sa_stop);
            //Start Counter for Record
            SACounterConfig counterConfig = SACounterConfig.createCounterConfig(getApplicationContext());
            if (counterConfig.isEnabled() && counterConfig.getDuration() > 0) {
                try {
                    counterView.setVisibility(View.VISIBLE);
                    counterView.setText("");
                    // One extra second is added so the first tick shows the full duration and the
                    // tick that reaches zero hides the counter before onFinish stops recording.
                    // With a 5 second duration the timer runs 6000 ms.
                    counterTimer = new CountDownTimer((counterConfig.getDuration() * 1000L) + 1000L, 1000L) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            long second = millisUntilFinished / 1000;
                            // Values under ten get a leading zero so the label stays two digits
                            // wide. At zero the counter is hidden and no text is set.
                            if (second < 10) {
                                if (second == 0) {
                                    counterView.setVisibility(View.GONE);
                                    return;
                                }
                                counterView.setText("0" + second + getStringResource(R.string.sa_second));
                            } else {
                                counterView.setText(String.valueOf(second) + getStringResource(R.string.sa_second));
                            }
                        }

                        @Override
                        public void onFinish() {
                            stopRecording();
                        }
                    };
                    counterTimer.start();
                } catch (Exception e) {
                    DebugLogger.log(this.config.isDebuggable(), e);
                }
            }
            // getVideoPath deletes any earlier recording at the same path before the new one
            // starts.
            videoPath = getVideoPath();
            cameraRecorder.startRecording(videoPath);
        } catch (Exception e) {
            DebugLogger.log(this.config.isDebuggable(), e);
        }
    }


    //Stop Audio-Video Recording
    private void stopRecording() {
        try {
            SACounterConfig counterConfig = SACounterConfig.createCounterConfig(getApplicationContext());
            // The timer is cancelled only under the same config condition that created it. With
            // the counter disabled, counterTimer stays null and is never touched.
            if (counterConfig.isEnabled() && counterConfig.getDuration() > 0) {
                counterView.setVisibility(View.GONE);
                // When called from onFinish, this cancel is on the timer that has already
                // finished.
                counterTimer.cancel();
            }
        } catch (Exception e) {
            DebugLogger.log(this.config.isDebuggable(), e);
        }
        try {
            recording = false;
            SoundPlayer.play(this.config.isDebuggable(), this, R.raw.sa_stop_action);
            recordButton.setImageResource(R.drawable.sa_record);
            cameraRecorder.stopRecording();
        } catch (Exception e) {
            DebugLogger.log(this.config.isDebuggable(), e);
        }
    }

    //Start Recognition Process
    private void submitSpeechRecognition() {
        // The video is always sent as MP4. The audio type and MIME follow the selected audio
        // format.
        if (params.getAudioFormat() == SAAudioFormat.MP4) {
            speechListener.onSpeechRecognition(SACaptureVideo.this, videoPath, "mp4", "video/mp4", audioMp4Path, "mp4", "video/mp4", SAAudioParams.getSampleRate(), SACaptureVideo.this);
        } else {
            speechListener.onSpeechRecognition(SACaptureVideo.this, videoPath, "mp4", "video/mp4", audioWavPath, "wav", "audio/x-wav", SAAudioParams.getSampleRate(), SACaptureVideo.this);
        }
    }


    //Handle Back Press
    @SuppressWarnings("ConstantConditions")
    @Override
    public void onBackPressed() {
        DebugLogger.log(this.config.isDebuggable(), "SACaptureVideo onBackPressed");
        handleBackAction();
    }

    //Handle Button Click Event
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.saVideoCaptureRecord) {
            //Dismiss Record Tip
            try {
                // Step 1 is the record-button tip. It is dismissed once, the first time the record
                // button is pressed.
                if (!tipDismissed && activeTip != null && activeTip.isShown() && activeTip.getStep() == 1) {
                    tipDismissed = true;
                    activeTip.dismiss();
                }
            } catch (Exception e) {
                DebugLogger.log(this.config.isDebuggable(), e);
            }
            //Record Video
            if (!recording) {
                startRecording();
            } else {
                stopRecording();
            }
        } else if (id == R.id.saVideoCaptureBack) {
            //Handle Back Action
            handleBackAction();
        } else if (id == R.id.saVideoCaptureFinish) {
            //Dismiss Finish Tip
            try {
                if (activeTip != null && activeTip.isShown() && activeTip.getStep() == 2) {
                    activeTip.dismiss();
                }
            } catch (Exception e) {
                DebugLogger.log(this.config.isDebuggable(), e);
            }
            //Process Captured Video
            try {
                // A new task is created on every press because an AsyncTask instance can execute
                // only once.
                new ProcessCaptureTask().execute();
            } catch (Exception e) {
                DebugLogger.log(this.config.isDebuggable(), e);
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // The static listeners are cleared only when this launch asked to use them, so a
            // listener set for another capture is not dropped.
            if (speechRecognitionEnabled) {
                speechListener = null;
            }
            if (faceRecognitionEnabled) {
                faceListener = null;
            }
        } catch (Exception e) {
            DebugLogger.log(this.config.isDebuggable(), e);
        }
        if (ttsPlayer != null) {
            try {
                if (ttsPlayer.isPlaying()) {
                    ttsPlayer.stop();
                }
            } catch (Exception e) {
                DebugLogger.log(this.config.isDebuggable(), e);
            }
            try {
                ttsPlayer.release();
            } catch (Exception e) {
                DebugLogger.log(this.config.isDebuggable(), e);
            }
        }
        if (tts != null) {
            try {
                tts.stop();
            } catch (Exception e) {
                DebugLogger.log(this.config.isDebuggable(), e);
            }
            try {
                tts.shutdown();
            } catch (Exception e) {
                DebugLogger.log(this.config.isDebuggable(), e);
            }
        }
        try {
            faceDetector.close();
        } catch (Exception e) {
            DebugLogger.log(this.config.isDebuggable(), e);
        }
    }

    //Play Intro Prompt For Record
    private void playIntroPrompt() {
        // The intro plays once per activity instance, even though onResume can call this again.
        if (introPlayed) {
            return;
        }
        introPlayed = true;
        // The custom sound is used only when a non-zero resource is given. Otherwise the device
        // TTS engine is started. With TTS off, the tip and button appear at once.
        if (params.getTtsParams().isEnableTTS()) {
            if (params.getTtsParams().isCustomTTS() && params.getTtsParams().getCustomTTSResource() != 0) {
                playCustomAudio();
            } else {
                initDefaultTts();
            }
        } else {
            // A duration of 1073741823 (2^30 - 1 ms) keeps the record tip up for about twelve
            // days, which in practice means until it is dismissed.
            showRecordTip(1, recordButton, params.getRecordButtonDescription(), TipManager.TipPosition.TOP, 1073741823);
            enableRecordButton();
        }
    }

    //Show Record Layout
    private void showRecordLayout() {
        playIntroPrompt();
        if (videoRecordLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        videoRecordLayout.setVisibility(View.VISIBLE);
    }


    //Create Camera Preview Instance
    private void createCameraPreview() {
        try {
            previewContainer.removeAllViews();
            cameraPreview = null;
            cameraPreview = new CameraPreviewView(getApplicationContext());
            cameraPreview.setTouchCallback((event, width, height) -> onPreviewTouch(event, width, height));
            previewContainer.addView(cameraPreview);
        } catch (Exception e) {
            DebugLogger.log(config.isDebuggable(), e);
        }
    }

    //Release Camera Instance
    private void releaseCamera() {
        try {
            // Order matters: the preview is paused, then the recorder is stopped and released,
            // then the preview view is removed. Recreation in onResume starts from nulls.
            if (cameraPreview != null) {
                cameraPreview.onPause();
            }
        } catch (Exception e) {
            DebugLogger.log(config.isDebuggable(), e);
        }
        try {
            if (cameraRecorder != null) {
                cameraRecorder.stopRecording();
                cameraRecorder.release();
                cameraRecorder = null;
            }
        } catch (Exception e) {
            DebugLogger.log(config.isDebuggable(), e);
        }
        try {
            if (cameraPreview != null) {
                previewContainer.removeView(cameraPreview);
                cameraPreview = null;
            }
        } catch (Exception e) {
            DebugLogger.log(config.isDebuggable(), e);
        }
    }

    private static void noOpDialogCallback(int _dialogId, DialogActionCallback _saDialogActionCallback, DialogDismissCallback _saDialogDismissCallback) {
    }

    //Handle Permission Dialog Result
    @SuppressWarnings("SameParameterValue")
    private void onPermissionDialogResult(int dialogId, DialogButton dialogButton) {
        if (dialogButton == DialogButton.Positive) {
            try {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finishWithResult(0);
            } catch (Exception e) {
                DebugLogger.log(config.isDebuggable(), e);
            }
        } else {
            finishWithResult(0);
        }
    }

    //Forward Preview Touch To Camera Recorder
    private void onPreviewTouch(MotionEvent event, int width, int height) {
        try {
            if (cameraRecorder == null) {
                return;
            }
            cameraRecorder.focus(event.getX(), event.getY(), width, height);
        } catch (Exception e) {
            DebugLogger.log(config.isDebuggable(), e);
        }
    }

    //Handle Video TTS Callback
    private void onTtsInit(int initStatus) {
        boolean debug = config.isDebuggable();
        String message;
        if (initStatus == TextToSpeech.SUCCESS) {
            int availability = tts.isLanguageAvailable(config.getLocale());
            // Each failure path ends in startTtsFallback, so the record button is always
            // re-enabled in the end.
            if (availability == TextToSpeech.LANG_MISSING_DATA || availability == TextToSpeech.LANG_NOT_SUPPORTED) {
                message = "The selected language is not available";
            } else {
                int setLanguage = tts.setLanguage(config.getLocale());
                if (setLanguage == TextToSpeech.LANG_MISSING_DATA || setLanguage == TextToSpeech.LANG_NOT_SUPPORTED) {
                    message = "The selected language is not set";
                } else {
                    tts.setPitch(params.getTtsParams().getPitch());
                    tts.setSpeechRate(params.getTtsParams().getSpeechRate());
                    // Speech starts only after the progress listener is registered, so onStart,
                    // onDone and onError are never missed. These callbacks come off the main
                    // thread and are posted back to it.
                    if (tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                        private void onSpeechDone() {
                            enableRecordButton();
                        }

                        private void onSpeechError() {
                            enableRecordButton();
                        }

                        private void onSpeechStart() {
                            showRecordTip(1, recordButton, params.getRecordButtonDescription(), TipManager.TipPosition.TOP, 1073741823);
                        }

                        @Override
                        public void onStart(String utteranceId) {
                            new Handler(Looper.getMainLooper()).post(this::onSpeechStart);
                        }

                        @Override
                        public void onDone(String utteranceId) {
                            new Handler(Looper.getMainLooper()).post(this::onSpeechDone);
                        }

                        @Override
                        public void onError(String utteranceId) {
                            new Handler(Looper.getMainLooper()).post(this::onSpeechError);
                        }
                    }) == TextToSpeech.SUCCESS) {
                        speakSentence();
                        return;
                    }  else {
                        message = "Utterance failed";
                    }
                }
            }
        } else {
            message = "TextToSpeech failed";
        }
        DebugLogger.log(debug, message);
        startTtsFallback();
    }

    //Play TTS Sentence
    private void speakSentence() {
        try {
            String utteranceId = UUID.randomUUID().toString();
            // From API 21 the utterance id is passed directly. Older versions need it in the
            // params map, or no progress callbacks fire.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Bundle params = new Bundle();
                params.putString(TextToSpeech.Engine.KEY_PARAM_STREAM, String.valueOf(AudioManager.STREAM_MUSIC));
                tts.speak(this.params.getTtsParams().getTtsSentence(), TextToSpeech.QUEUE_FLUSH, params, utteranceId);
            } else {
                HashMap<String, String> params = new HashMap<>();
                params.put(TextToSpeech.Engine.KEY_PARAM_STREAM, String.valueOf(AudioManager.STREAM_MUSIC));
                params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, utteranceId);
                tts.speak(this.params.getTtsParams().getTtsSentence(), TextToSpeech.QUEUE_FLUSH, params);
            }
        } catch (Exception e) {
            DebugLogger.log(this.config.isDebuggable(), e);
            enableRecordButton();
        }
    }

    //Play Custom Audio On Default TTS Failure
    private void startTtsFallback() {
        if (this.params.getTtsParams().isEnableCustomTTSOnDefaultTTSFailure()) {
            playCustomAudio();
        } else {
            enableRecordButton();
        }
    }

    //Play Custom Audio
    private void playCustomAudio() {
        // On every failure path the button is enabled immediately. On success it is enabled when
        // playback completes, through releasePlayer.
        int resourceId = params.getTtsParams().getCustomTTSResource();
        if (resourceId != 0) {
            try {
                ttsPlayer = MediaPlayer.create(this, resourceId);
                if (ttsPlayer != null) {
                    ttsPlayer.setOnCompletionListener(mediaPlayer -> releasePlayer(mediaPlayer));
                    ttsPlayer.start();
                    showRecordTip(1, recordButton, params.getRecordButtonDescription(), TipManager.TipPosition.TOP, 1073741823);
                    return;
                } else {
                    DebugLogger.log(this.config.isDebuggable(), "MediaPlayer is empty");
                }
            } catch (Exception e) {
                DebugLogger.log(this.config.isDebuggable(), e);
            }
        } else {
            DebugLogger.log(this.config.isDebuggable(), "CustomTTSResource is not set");
        }
        enableRecordButton();
    }

    //Init TTS For Record Instruction
    private void initDefaultTts() {
        try {
            // Init Default TTS
            tts = new TextToSpeech(this, status -> onTtsInit(status));
        } catch (Exception e) {
            DebugLogger.log(this.config.isDebuggable(), e);
            enableRecordButton();
        }
    }

    //Reset Record UI Buttons
    private void resetRecordUi(int dialogId, DialogButton dialogButton) {
        // Returns the screen to the pre-recording state: the finish button is hidden and recording
        // is allowed again. dialogId and dialogButton are ignored, so this is safe to call with 0
        // and null.
        recordingStarted = false;
        backButton.setImageResource(R.drawable.sa_back);
        finishButton.setVisibility(View.INVISIBLE);
        recordButton.setClickable(true);
        recordButton.setImageResource(R.drawable.sa_record);
    }

    //Show Face Recognition Failure Dialog
    @Override
    public void onFaceRecognitionFailure() {
        dismissProgressDialog();
        showAlert(getStringResource(R.string.sa_face_not_matched_for_video), getStringResource(R.string.sa_face_not_matched_message_for_video));
    }

    //Start Speech Recognition Process
    @Override
    public void onFaceRecognitionSuccess() {
        submitSpeechRecognition();
    }

    //Show Speech Recognition Failure Dialog
    @Override
    public void onSpeechRecognitionFailure() {
        dismissProgressDialog();
        showAlert(getStringResource(R.string.sa_desired_sentence_not_matched), getStringResource(R.string.sa_desired_sentence_not_matched_message, params.getDesiredSentence()));
    }

    //Handle Speech Recognition Success Response
    @Override
    public void onSpeechRecognitionSuccess() {
        dismissProgressDialog();
        try {
            //Get Success Response
            Bundle bundle = new Bundle();
            SACaptureVideoResult result;
            if (params.getAudioFormat() == SAAudioFormat.MP4) {
                result = new SACaptureVideoResult(true, originalImagePath, faceImagePath, videoPath, "mp4", "video/mp4", audioMp4Path, "mp4", "video/mp4", SAAudioParams.getSampleRate());
            } else {
                result = new SACaptureVideoResult(true, originalImagePath, faceImagePath, videoPath, "mp4", "video/mp4", audioWavPath, "wav", "audio/x-wav", SAAudioParams.getSampleRate());
            }
            bundle.putParcelable("SACaptureVideoResult", result);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } catch (Exception e) {
            DebugLogger.log(config.isDebuggable(), e);
        }
    }

    //Handle Record Button State
    private void enableRecordButton() {
        try {
            recordButton.setClickable(true);
            recordButton.setImageResource(R.drawable.sa_record);
        } catch (Exception e) {
            DebugLogger.log(this.config.isDebuggable(), e);
        }
    }

    //Release TTS Player
    private void releasePlayer(MediaPlayer mediaPlayer) {
        // This releases the field, not the parameter. Both refer to the same player when called
        // from the completion listener.
        if (ttsPlayer != null) {
            try {
                if (ttsPlayer.isPlaying()) {
                    ttsPlayer.stop();
                }
            } catch (Exception e) {
                DebugLogger.log(this.config.isDebuggable(), e);
            }
            try {
                ttsPlayer.release();
            } catch (Exception e) {
                DebugLogger.log(this.config.isDebuggable(), e);
            }
            try {
                ttsPlayer = null;
            } catch (Exception e) {
                DebugLogger.log(this.config.isDebuggable(), e);
            }
        }
        enableRecordButton();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        DebugLogger.log(config.isDebuggable(), "SACaptureVideo onTrimMemory");
        DebugLogger.log(config.isDebuggable(), "Memory Trim Level: " + level);
    }

    //Handle Permission Request Result
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == permissionRequestCode) {
            PermissionHelper.handleResult(grantResults, new PermissionCallback() {
                @Override
                public void onGranted() {
                    try {
                        DebugLogger.log(config.isDebuggable(), "onPermissionGranted");
                        boolean granted = true;
                        // The callback is checked again against every result. Partial grants leave
                        // the flag false, so onResume asks again.
                        for (int permissionResult : grantResults) {
                            if (permissionResult != PackageManager.PERMISSION_GRANTED) {
                                granted = false;
                                break;
                            }
                        }
                        if (granted) {
                            permissionsGranted = true;
                        }
                    } catch (Exception e) {
                        DebugLogger.log(config.isDebuggable(), e);
                    }
                }

                @Override
                public void onDenied() {
                    try {
                        DebugLogger.log(config.isDebuggable(), "onPermissionDenied");
                        boolean cameraAllowed = PermissionHelper.isGranted(SACaptureVideo.this, Manifest.permission.CAMERA);
                        boolean audioAllowed = PermissionHelper.isGranted(SACaptureVideo.this, Manifest.permission.RECORD_AUDIO);
                        // The settings dialog appears when both permissions are missing, or when a
                        // missing one can no longer be requested. Otherwise, the request is repeated.
                        boolean cameraAskable = cameraAllowed || ActivityCompat.shouldShowRequestPermissionRationale(SACaptureVideo.this, Manifest.permission.CAMERA);
                        boolean audioAskable = audioAllowed || ActivityCompat.shouldShowRequestPermissionRationale(SACaptureVideo.this, Manifest.permission.RECORD_AUDIO);
                        if ((!cameraAllowed && !audioAllowed) || !cameraAskable || !audioAskable) {
                            permissionDenied = true;
                            showPermissionDeniedDialog();
                            return;
                        }
                        PermissionHelper.requestPermissions(SACaptureVideo.this, permissions, permissionRequestCode);
                    } catch (Exception e) {
                        DebugLogger.log(config.isDebuggable(), e);
                    }
                }

            });
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    //Show Permission Denied Dialog
    private void showPermissionDeniedDialog() {
        try {
            AlertDialog dialog = DialogFactory.createDialog(config.isDebuggable(), uiConfig, getApplicationContext(), getStringResource(R.string.sa_permission_warning), getStringResource(R.string.sa_permission_warning_message), false, getStringResource(R.string.sa_allow_access), getStringResource(R.string.sa_not_now), null, false, SACaptureVideo.this, 1, (_dialogId, _dialogButton) -> onPermissionDialogResult(_dialogId, _dialogButton));
            if (dialog != null) {
                dialog.show();
            }
        } catch (Exception e) {
            DebugLogger.log(config.isDebuggable(), e);
        }
    }

    //Handle Back Button Click Process
    private void handleBackAction() {
        // While a recording is pending confirmation, back discards it and returns to the record
        // state instead of leaving the activity.
        if (recordingStarted) {
            try {
                resetRecordUi(0, null);
            } catch (Exception e) {
                DebugLogger.log(config.isDebuggable(), e);
            }
            try {
                if (activeTip != null && activeTip.isShown() && activeTip.getStep() == 2) {
                    activeTip.dismiss();
                }
            } catch (Exception e) {
                DebugLogger.log(config.isDebuggable(), e);
            }
        } else {
            try {
                AlertDialog dialog = DialogFactory.createDialog(config.isDebuggable(), uiConfig, getApplicationContext(), getStringResource(R.string.sa_confirm), getStringResource(R.string.sa_remove_selfie_process), false, getStringResource(R.string.sa_remove), getStringResource(R.string.sa_cancel), null, true, SACaptureVideo.this, 2, (_dialogId, _dialogButton) -> onExitDialogResult(_dialogId, _dialogButton));
                if (dialog != null) {
                    dialog.show();
                }
            } catch (Exception e) {
                DebugLogger.log(config.isDebuggable(), e);
            }
        }
    }

    //Handle Exit Dialog Result
    @SuppressWarnings("SameParameterValue")
    private void onExitDialogResult(int dialogId, DialogButton dialogButton) {
        if (dialogButton == DialogButton.Positive) {
            finishWithResult(0);
        }
    }

    //Finish Activity With Result Code
    private void finishWithResult(int resultCode) {
        try {
            // Result codes used here are 0 for cancel or error and 2 for setup failure. The
            // success path uses RESULT_OK separately.
            setResult(resultCode, new Intent());
            finish();
        } catch (Exception e) {
            DebugLogger.log(config.isDebuggable(), e);
        }
    }

    //Process Captured Video Task
    class ProcessCaptureTask extends AsyncTask<Void, Void, Void> {
        private byte[] capturedFrameBytes = null;
        private byte[] faceImageBytes = null;
        private boolean hasVideo = false;
        private boolean fileSizeOk = true;
        private boolean durationOk = true;
        private boolean metadataError = false;
        private boolean faceFound = false;
        private boolean audioConverted = false;

        /**
         * Image paths are cleared on each run so a failed scan cannot leave paths from an earlier
         * capture in the result.
         */
        ProcessCaptureTask() {
            originalImagePath = null;
            faceImagePath = null;
        }

        @Override
        protected void onPreExecute() {
            try {
                // Passing false here presumably hides or blocks the root layout while processing.
                // dismissProgressDialog passes true to reverse it.
                ProgressIndicator.setVisible(config.isDebuggable(), rootLayout, false);
                progressDialog = LoadingDialogFactory.create(config.isDebuggable(), uiConfig, getApplicationContext(), getStringResource(R.string.sa_please_wait), getStringResource(R.string.sa_process), SACaptureVideo.this);
                if (progressDialog != null) {
                    progressDialog.show();
                }
            } catch (Exception e) {
                DebugLogger.log(config.isDebuggable(), e);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            Exception throwable = null;
            try {
                //Check Video File Is Exist
                if (!TextUtils.isEmpty(videoPath)) {
                    File file = new File(videoPath);
                    if (file.exists()) {
                        hasVideo = true;
                        //Check Video File Size
                        try {
                            SAVideoOutput videoOutput = params.getVideoOutput();
                            // A size limit of zero or less, or no output config, disables the
                            // check. Length is truncated to whole KB, so 2047 bytes counts as 1
                            // KB.
                            if (videoOutput != null && videoOutput.getMaxVideoFileLengthInKB() > 0) {
                                long videoLengthKB = file.length() / 1024;
                                DebugLogger.log(config.isDebuggable(), "Total video length in kb: " + videoLengthKB);
                                if (videoLengthKB > videoOutput.getMaxVideoFileLengthInKB()) {
                                    fileSizeOk = false;
                                }
                            }
                        } catch (Exception e) {
                            DebugLogger.log(config.isDebuggable(), e);
                        }
                    }
                }
                if (hasVideo) {
                    //Check Video Duration
                    MediaMetadataRetriever mmr = null;
                    FileInputStream inputStream = null;
                    String videoLengthInMs = null;
                    try {
                        SAVideoOutput videoOutput = params.getVideoOutput();
                        // A duration limit of zero or less disables the duration check and leaves
                        // videoLengthInMs null.
                        if (videoOutput != null && videoOutput.getMaxVideoDurationInSeconds() > 0) {
                            mmr = new MediaMetadataRetriever();
                            inputStream = new FileInputStream(videoPath);
                            mmr.setDataSource(inputStream.getFD());
                            videoLengthInMs = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                            long videoDurationInSeconds = TimeUnit.MILLISECONDS.toSeconds(Long.parseLong(videoLengthInMs));
                            DebugLogger.log(config.isDebuggable(), "Total video duration in seconds: " + videoDurationInSeconds);
                            // The limit is loosened by 1.1 seconds, and the duration is truncated
                            // to whole seconds. With a 10 second limit, anything up to 11 whole
                            // seconds passes, so a clip that the counter stopped slightly late is
                            // not rejected.
                            if (videoDurationInSeconds > videoOutput.getMaxVideoDurationInSeconds() + 1.1) {
                                durationOk = false;
                            }
                        }
                    } catch (Exception e) {
                        DebugLogger.log(config.isDebuggable(), e);
                    }
                    //Check Video Has Face
                    try {
                        // Face detection is skipped when the duration or size check already
                        // failed. When detection is turned off, faceFound is forced true so audio
                        // extraction still runs.
                        if (durationOk && fileSizeOk) {
                            if (!params.isFaceDetectionInVideo()) {
                                faceFound = true;
                            } else {
                                // The duration is read again only when the size-limit branch above
                                // did not open the retriever. Otherwise the same retriever and
                                // stream are reused for frame extraction. When both branches run,
                                // the first retriever and stream are replaced without being
                                // released.
                                if (videoLengthInMs == null) {
                                    mmr = new MediaMetadataRetriever();
                                    inputStream = new FileInputStream(videoPath);
                                    mmr.setDataSource(inputStream.getFD());
                                    videoLengthInMs = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                                }
                                String finalVideoLengthInMs = videoLengthInMs;
                                // A missing or non-numeric duration marks a metadata error rather
                                // than "no face". onPostExecute then shows the audio conversion
                                // error instead of the face-not-found alert.
                                if (StringUtils.isNumeric(finalVideoLengthInMs)) {
                                    int duration = Integer.parseInt(finalVideoLengthInMs);
                                    // Loop counter is in microseconds, as getFrameAtTime expects:
                                    // duration is milliseconds, so duration * 1000 is the clip
                                    // length in microseconds and each step of 1000000 is one
                                    // second. A 3500 ms clip samples frames at 1, 1000001, 2000001
                                    // and 3000001 microseconds, and the first valid face found
                                    // ends the scan.
                                    for (int i = 1; i < duration * 1000; i += 1000000) {
                                        try {
                                            //Get Video Frame At Second
                                            Bitmap bitmap = mmr.getFrameAtTime(i, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                                            if (bitmap != null) {
                                                //Convert Bitmap To Input Image
                                                InputImage inputImage = InputImage.fromBitmap(bitmap, 0);
                                                //Detect Face From Image
                                                List<Face> faceList = Tasks.await(faceDetector.process(inputImage));
                                                if (faceList.size() > 0) {
                                                    //Select Face From Faces List And Check It Is Valid
                                                    if (FaceChecker.isValidFace(FaceChecker.selectFace(faceList))) {
                                                        //Convert Bitmap To Bytes
                                                        capturedFrameBytes = compressBitmap(bitmap, params.getCompressionQuality() > 0 && params.getCompressionQuality() <= 100 ? params.getCompressionQuality() : 75);
                                                        //Save Original Image
                                                        originalImagePath = saveImageAndGetPath("sa_original_image.jpeg", capturedFrameBytes);
                                                        //Face Image Uses The Same Frame Bytes
                                                        faceImageBytes = capturedFrameBytes;
                                                        //Save Face Image
                                                        faceImagePath = saveImageAndGetPath("sa_face_image.jpeg", faceImageBytes);
                                                        //Check If File Is Exist
                                                        if (isExistingFile(originalImagePath) && isExistingFile(faceImagePath)) {
                                                            faceFound = true;
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                        } catch (Exception e) {
                                            DebugLogger.log(config.isDebuggable(), e);
                                        }
                                    }
                                } else {
                                    metadataError = true;
                                }
                            }
                        }
                    } catch (Exception e) {
                        DebugLogger.log(config.isDebuggable(), e);
                        metadataError = true;
                    }
                    if (mmr != null) {
                        try {
                            mmr.release();
                        } catch (Exception e) {
                            DebugLogger.log(config.isDebuggable(), e);
                        }
                    }
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (Exception e) {
                            DebugLogger.log(config.isDebuggable(), e);
                        }
                    }
                }
                //Convert Audio File To MP4 or WAV
                if (!metadataError && faceFound) {
                    if (params.getAudioFormat() == SAAudioFormat.MP4) {
                        audioMp4Path = getAudioMp4Path();
                        if (!TextUtils.isEmpty(audioMp4Path)) {
                            File file = new File(audioMp4Path);
                            if (file.exists()) {
                                // Old output is deleted first so the exists() check after
                                // extraction reflects this run, not a leftover file from an
                                // earlier capture.
                                boolean deleted = file.delete();
                                DebugLogger.log(config.isDebuggable(), "Mp4 Audio File Deleted: " + deleted);
                            }
                            Mp4AudioExtractor.extract(config.isDebuggable(), videoPath, audioMp4Path);
                            audioConverted = file.exists();
                        }
                    } else {
                        String audioFile = getAudioRawPath();
                        if (audioFile != null && audioFile.length() > 0) {
                            File file = new File(audioFile);
                            if (file.exists()) {
                                boolean deleted = file.delete();
                                DebugLogger.log(config.isDebuggable(), "Raw Audio File Deleted: " + deleted);
                            }
                            // The WAV path is built from an intermediate raw file. If the raw file
                            // is not produced, audioWavPath is left unchanged and audioConverted
                            // stays false.
                            AudioConverter.toRaw(config.isDebuggable(), videoPath, audioFile);
                            if (file.exists()) {
                                audioWavPath = getAudioWavPath();
                                if (!TextUtils.isEmpty(audioWavPath)) {
                                    file = new File(audioWavPath);
                                    if (file.exists()) {
                                        boolean deleted = file.delete();
                                        DebugLogger.log(config.isDebuggable(), "Wav Audio File Deleted: " + deleted);
                                    }
                                    try {
                                        AudioConverter.rawToWav(new File(audioFile), new File(audioWavPath));
                                        // file now refers to the WAV target, so success means the
                                        // WAV file was created.
                                        audioConverted = file.exists();
                                    } catch (Exception e) {
                                        DebugLogger.log(config.isDebuggable(), e);
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                throwable = e;
            }
            if (throwable != null) {
                DebugLogger.log(config.isDebuggable(), throwable);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // The order of checks decides which single alert is shown: duration, then size, then
            // missing face, then metadata or audio failure. Only when all pass is the result
            // handed to the listeners.
            if (hasVideo) {
                if (!durationOk) {
                    dismissProgressDialog();
                    showAlert(getStringResource(R.string.sa_video_capture_duration), getStringResource(R.string.sa_video_capture_duration_message, String.valueOf(params.getVideoOutput().getMaxVideoDurationInSeconds())));
                } else if (!fileSizeOk) {
                    String readable = formatFileSize(params.getVideoOutput().getMaxVideoFileLengthInKB() * 1024L);
                    DebugLogger.log(config.isDebuggable(), "Readable String: " + readable);
                    dismissProgressDialog();
                    showAlert(getStringResource(R.string.sa_video_capture_length), getStringResource(R.string.sa_video_capture_length_message, readable));
                } else if (!metadataError && !faceFound) {
                    dismissProgressDialog();
                    showAlert(getStringResource(R.string.sa_identity_video_face_not_found), getStringResource(R.string.sa_identity_video_face_not_found_message));
                } else if (metadataError || !audioConverted) {
                    dismissProgressDialog();
                    showAlert(getStringResource(R.string.sa_convert_audio_error), getStringResource(R.string.sa_convert_audio_error_message));
                } else {
                    try {
                        // With face detection, speech recognition starts only from
                        // onFaceRecognitionSuccess. Without it, speech recognition is submitted
                        // directly.
                        if (params.isFaceDetectionInVideo()) {
                            faceListener.onFaceRecognition(SACaptureVideo.this, capturedFrameBytes, originalImagePath, faceImageBytes, faceImagePath, SACaptureVideo.this);
                        } else {
                            submitSpeechRecognition();
                        }
                    } catch (Exception e) {
                        DebugLogger.log(config.isDebuggable(), e);
                    }
                }
            } else {
                dismissProgressDialog();
                showAlert(getStringResource(R.string.sa_video_record_error), getStringResource(R.string.sa_video_record_error_message));
            }
        }
    }

    //Dismiss Progress Dialog
    private void dismissProgressDialog() {
        try {
            ProgressIndicator.setVisible(config.isDebuggable(), rootLayout, true);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            DebugLogger.log(config.isDebuggable(), e);
        }
    }

    //Show Result Alert
    @SuppressWarnings("SameParameterValue")
    private void showAlert(String title, String message) {
        try {
            AlertDialog dialog = DialogFactory.createDialog(config.isDebuggable(), uiConfig, getApplicationContext(), title, message, false, getStringResource(R.string.sa_ok), null, null, true, SACaptureVideo.this, 3, (_dialogId, _dialogButton) -> resetRecordUi(_dialogId, _dialogButton));
            if (dialog != null) {
                dialog.show();
            }
        } catch (Exception e) {
            DebugLogger.log(config.isDebuggable(), e);
            ProgressIndicator.setVisible(config.isDebuggable(), rootLayout, true);
        }
    }

    //Save Image File And Return Path
    private String saveImageAndGetPath(String fileName, byte[] bytes) {
        // All capture files share the app-private "sa_page" directory under a per-capture folder
        // name. Files with the same name are overwritten on each capture.
        ContextWrapper contextWrapper = new ContextWrapper(getApplicationContext());
        File directory = contextWrapper.getDir("sa_page", Context.MODE_PRIVATE);
        if (directory.exists()) {
            File folder = new File(directory, getVideoFolderName());
            if (!folder.exists()) {
                boolean created = folder.mkdir();
                DebugLogger.log(config.isDebuggable(), "File Created: " + created);
            }
            if (folder.exists()) {
                File file = new File(folder, fileName);
                if (file.exists()) {
                    boolean deleted = file.delete();
                    DebugLogger.log(config.isDebuggable(), "File Deleted: " + deleted);
                }
                writeBytesToFile(file, bytes);
                return file.getAbsolutePath();
            }
        }
        return null;
    }

    //Write Bytes To File
    private void writeBytesToFile(File file, byte[] bytes) {
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream(bytes.length);
            outputStream.write(bytes, 0, bytes.length);
            outputStream.writeTo(fileOutputStream);
        } catch (Exception e) {
            DebugLogger.log(config.isDebuggable(), e);
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception e) {
                    DebugLogger.log(config.isDebuggable(), e);
                }
            }
        }
    }

    //Get Audio Raw File Path
    private String getAudioRawPath() {
        String fileName = "sa_audio_record_raw.raw";
        ContextWrapper contextWrapper = new ContextWrapper(getApplicationContext());
        File directory = contextWrapper.getDir("sa_page", Context.MODE_PRIVATE);
        if (directory.exists()) {
            File folder = new File(directory, getVideoFolderName());
            if (!folder.exists()) {
                boolean created = folder.mkdir();
                DebugLogger.log(config.isDebuggable(), "File Created: " + created);
            }
            if (folder.exists()) {
                File file = new File(folder, fileName);
                return file.getAbsolutePath();
            }
        }
        return null;
    }

    //Get Audio MP4 File Path
    private String getAudioMp4Path() {
        String fileName = "sa_audio_record_mp4.mp4";
        ContextWrapper contextWrapper = new ContextWrapper(getApplicationContext());
        File directory = contextWrapper.getDir("sa_page", Context.MODE_PRIVATE);
        if (directory.exists()) {
            File folder = new File(directory, getVideoFolderName());
            if (!folder.exists()) {
                boolean created = folder.mkdir();
                DebugLogger.log(config.isDebuggable(), "File Created: " + created);
            }
            if (folder.exists()) {
                File file = new File(folder, fileName);
                return file.getAbsolutePath();
            }
        }
        return null;
    }

    //Get Audio WAV File Path
    private String getAudioWavPath() {
        String fileName = "sa_audio_record_wav.wav";
        ContextWrapper contextWrapper = new ContextWrapper(getApplicationContext());
        File directory = contextWrapper.getDir("sa_page", Context.MODE_PRIVATE);
        if (directory.exists()) {
            File folder = new File(directory, getVideoFolderName());
            if (!folder.exists()) {
                boolean created = folder.mkdir();
                DebugLogger.log(config.isDebuggable(), "File Created: " + created);
            }
            if (folder.exists()) {
                File file = new File(folder, fileName);
                return file.getAbsolutePath();
            }
        }
        return null;
    }

    //Get Video File Path
    private String getVideoPath() {
        String fileName = "sa_video_record.mp4";
        ContextWrapper contextWrapper = new ContextWrapper(getApplicationContext());
        File directory = contextWrapper.getDir("sa_page", Context.MODE_PRIVATE);
        if (directory.exists()) {
            File folder = new File(directory, getVideoFolderName());
            if (!folder.exists()) {
                boolean created = folder.mkdir();
                DebugLogger.log(config.isDebuggable(), "File Created: " + created);
            }
            if (folder.exists()) {
                File file = new File(folder, fileName);
                // The old video is deleted here, so taking a new path always discards the previous
                // recording.
                deleteVideoFile(file);
                return file.getAbsolutePath();
            }
        }
        return null;
    }

    //Delete Video File
    private void deleteVideoFile(File file) {
        try {
            if (file.exists()) {
                boolean deleted = file.delete();
                DebugLogger.log(config.isDebuggable(), "Video File Deleted: " + deleted);
            }
        } catch (Exception e) {
            DebugLogger.log(config.isDebuggable(), e);
        }
    }

    //Get Video Folder Name
    private String getVideoFolderName() {
        // An empty or null configured folder name falls back to "sa_selfie".
        if (!TextUtils.isEmpty(params.getFolderNameForVideo())) {
            return params.getFolderNameForVideo();
        }
        return "sa_selfie";
    }

    //Compress Bitmap To Byte Array
    private byte[] compressBitmap(Bitmap bitmap, int compressLevel) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, compressLevel, stream);
        return stream.toByteArray();
    }

    //Get Readable File Size String
    private String formatFileSize(long size) {
        try {
            // Values under 1024 are shown as bytes because the exponent would be 0 and charAt(-1)
            // would throw.
            if (size < 1024) return size + " bytes";
            double n = (double) size;
            // The exponent selects the unit letter. For 2097152 bytes, log base 1024 is 2, giving
            // "M" and "2 MB". Any failure falls back to whole KB.
            int j = (int) (Math.log(n) / Math.log(1024));
            char j2 = "KMGTPE".charAt(j - 1);
            return String.format("%.0f %sB", n / Math.pow(1024, j), ("" + j2));
        } catch (Exception e) {
            DebugLogger.log(config.isDebuggable(), e);
        }
        return (size / 1024) + " KB";
    }

    //Check Existing File
    private boolean isExistingFile(String path) {
        try {
            if (!StringUtils.isEmpty(path)) {
                return new File(path).exists();
            }
        } catch (Exception e) {
            DebugLogger.log(this.config.isDebuggable(), e);
        }
        return false;
    }

    //Show Record Tip With Default Animation
    private void showRecordTip(int step, ImageButton button, String message, TipManager.TipPosition tipPosition, int duration) {
        try {
            SATipConfig tipConfig = SATipConfig.createTipConfig(getApplicationContext());
            // Tips are off when disabled in config or when the configured duration is zero or
            // less.
            if (!tipConfig.isEnabled() || tipConfig.getDuration() <= 0) {
                return;
            }
            // TipManager.state is static and shared, and is set before every tip is shown.
            TipManager.state = 1;
            TipManager.TipBuilder builder = new TipManager.TipBuilder(step);
            builder.setAnchor(button, tipPosition);
            builder.setShowDelay(800L);
            builder.setHideDelay(300L);
            builder.setText(message);
            builder.setDismissable(true);
            builder.setDismissOnTouchOutside(true);
            builder.setMaxWidth(Math.round(windowWidth * 0.7f));
            builder.setAnimation(TipManager.TipAnimation.DEFAULT);
            int duration2 = tipConfig.getDuration();
            // The record tip (step 1) never dismisses on tap or outside touch. Other steps follow
            // the config setting.
            TipManager.TipActionConfig actionConfig = step != 1 && tipConfig.isShouldDismissOnClick() ? new TipManager.TipActionConfig().setTapDismiss(true, false).setOutsideDismiss(true, false) : new TipManager.TipActionConfig().setTapDismiss(false, false).setOutsideDismiss(false, false);
            // The total shown time is the configured seconds in ms plus the extra duration. For a
            // 3 second config and the record tip, this is 3000 + 1073741823.
            builder.setActionConfig(actionConfig, (((duration2 * 1000) + duration)));
            activeTip = TipManager.show(this, builder.build());
            activeTip.show();
        } catch (Exception e) {
            DebugLogger.log(this.config.isDebuggable(), e);
        }
    }
}
