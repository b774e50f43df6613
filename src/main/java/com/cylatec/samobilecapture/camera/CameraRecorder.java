/*
 * Drives one camera through preview and recording. The constructor registers on the preview's
 * surface holder, and surfaceCreated opens the chosen camera and starts the preview.
 * startRecording hands the unlocked camera to a new MediaRecorder, and stopRecording or release
 * undo that. startRecording needs a successful surfaceCreated first. release, also run when the
 * surface goes away, stops any recording before freeing the camera, and every failure is reported
 * through onRecordError instead of being thrown.
 */
package com.cylatec.samobilecapture.camera;

import android.graphics.Rect;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.view.SurfaceHolder;

import java.util.Collections;

/**
 * Records video with sound from a camera into an MP4 file, showing the camera on the preview
 * (android.hardware.Camera and MediaRecorder). The camera opens when the preview's surface exists.
 */
@SuppressWarnings("deprecation")
public class CameraRecorder implements SurfaceHolder.Callback {

    private final CameraRecorderBuilder settings;
    /**
     * Null until surfaceCreated opens it, and null again after release.
     */
    private Camera camera;
    /**
     * Non-null only while a recording is prepared or running.
     */
    private MediaRecorder recorder;
    /**
     * Kept so that startRecording can give the recorder the same surface the preview uses.
     */
    private SurfaceHolder holder;

    CameraRecorder(CameraRecorderBuilder settings) {
        this.settings = settings;
        settings.preview.getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.holder = holder;
        try {
            // cameraId falls back to camera 0 when no lens faces the wanted way.
            camera = Camera.open(cameraId());
            Camera.Parameters parameters = camera.getParameters();
            // The preview size must be one the camera supports, or setParameters throws and the
            // error goes to onRecordError.
            parameters.setPreviewSize(settings.previewWidth, settings.previewHeight);
            camera.setParameters(parameters);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            if (settings.callback != null) {
                // getSupportedFlashModes returns null on cameras without a flash, hence the null
                // check before contains.
                settings.callback.onGetFlashSupport(parameters.getSupportedFlashModes() != null
                        && parameters.getSupportedFlashModes().contains(Camera.Parameters.FLASH_MODE_TORCH));
            }
        } catch (Exception e) {
            error(e);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        release();
    }

    public void startRecording(String path) {
        try {
            // The camera must be unlocked before MediaRecorder.setCamera can use it. If the camera
            // is still null because the surface was never created, this throws and the catch
            // reports it.
            camera.unlock();
            recorder = new MediaRecorder();
            recorder.setCamera(camera);
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            // Takes the high-quality profile of the same camera and overrides only its frame size,
            // 640x480 by default, keeping the profile's other settings.
            CamcorderProfile profile = CamcorderProfile.get(cameraId(), CamcorderProfile.QUALITY_HIGH);
            profile.videoFrameWidth = settings.videoWidth;
            profile.videoFrameHeight = settings.videoHeight;
            recorder.setProfile(profile);
            recorder.setOutputFile(path);
            // Recording draws on the preview surface; a null holder also ends in the catch.
            recorder.setPreviewDisplay(holder.getSurface());
            recorder.prepare();
            recorder.start();
            if (settings.callback != null) {
                // Both events are sent together, right after start returns.
                settings.callback.onRecordStart();
                settings.callback.onRecordingReady();
            }
        } catch (Exception e) {
            // Undoes in reverse order: frees the half-built recorder, then locks the camera back
            // for this object's own use.
            if (recorder != null) {
                recorder.release();
                recorder = null;
            }
            if (camera != null) {
                camera.lock();
            }
            error(e);
        }
    }

    public void stopRecording() {
        try {
            if (recorder != null) {
                // MediaRecorder.stop throws a RuntimeException when nothing was recorded, such as
                // a stop right after start. The error is reported, and the finally still frees the
                // recorder.
                recorder.stop();
            }
        } catch (RuntimeException e) {
            error(e);
        } finally {
            if (recorder != null) {
                recorder.release();
                recorder = null;
            }
            if (camera != null) {
                // Relocking takes the camera back from MediaRecorder so preview and focus keep
                // working.
                camera.lock();
            }
        }
    }

    /**
     * Focuses where the preview was touched (x, y within a preview of width x height).
     */
    public void focus(float x, float y, int width, int height) {
        if (camera == null || width <= 0 || height <= 0) {
            return;
        }
        try {
            // Maps the touch to the camera's -1000..1000 area coordinates: x = 540 in a 1080-wide
            // preview gives cx = 0, and x = 0 gives -1000.
            int cx = Math.round(x / width * 2000 - 1000);
            int cy = Math.round(y / height * 2000 - 1000);
            // A 200x200 box around the point, clamped to the range; at cx = -1000 it becomes
            // -1000..-900, narrower but still valid.
            Rect area = new Rect(Math.max(-1000, cx - 100), Math.max(-1000, cy - 100), Math.min(1000, cx + 100), Math.min(1000, cy + 100));
            Camera.Parameters parameters = camera.getParameters();
            // Cameras with no focus areas skip the area but still run autofocus.
            if (parameters.getMaxNumFocusAreas() > 0) {
                parameters.setFocusAreas(Collections.singletonList(new Camera.Area(area, 1000)));
                camera.setParameters(parameters);
            }
            // No callback is passed, so the focus result is not awaited.
            camera.autoFocus(null);
        } catch (RuntimeException e) {
            error(e);
        }
    }

    public void release() {
        // A running recording is stopped first, because the recorder holds the unlocked camera.
        if (recorder != null) {
            stopRecording();
        }
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            // Once the field is null, later focus calls return early and a second release does
            // nothing.
            camera = null;
            if (settings.callback != null) {
                settings.callback.onCameraThreadFinish();
            }
        }
    }

    private int cameraId() {
        // Returns the index of the first lens facing the wanted way, or 0 if none does, as on a
        // device whose only camera faces the other way.
        int wanted = settings.facing == CameraFacing.FRONT ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == wanted) {
                return i;
            }
        }
        return 0;
    }

    private void error(Exception e) {
        // Without a callback, errors are dropped silently.
        if (settings.callback != null) {
            settings.callback.onRecordError(e);
        }
    }
}
