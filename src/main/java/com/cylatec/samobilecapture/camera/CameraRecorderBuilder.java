/*
 * Collects recorder settings in package-private fields that CameraRecorder reads directly. Every
 * setter returns the builder so calls chain.
 */
package com.cylatec.samobilecapture.camera;

import android.app.Activity;

import com.cylatec.samobilecapture.activity.CameraPreviewView;

/**
 * Sets a camera recorder up: the preview it shows on, its callback, preview and video sizes and the camera.
 */
public class CameraRecorderBuilder {

    final Activity activity;
    final CameraPreviewView preview;
    CameraRecorderCallback callback;
    /**
     * Defaults are 640x480 for both preview and video on the back camera, used when a setter is
     * never called.
     */
    int previewWidth = 640;
    int previewHeight = 480;
    int videoWidth = 640;
    int videoHeight = 480;
    CameraFacing facing = CameraFacing.BACK;

    public CameraRecorderBuilder(Activity activity, CameraPreviewView preview) {
        this.activity = activity;
        this.preview = preview;
    }

    public CameraRecorderBuilder setCallback(CameraRecorderCallback callback) {
        this.callback = callback;
        return this;
    }

    public CameraRecorderBuilder setPreviewSize(int width, int height) {
        previewWidth = width;
        previewHeight = height;
        return this;
    }

    public CameraRecorderBuilder setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
        return this;
    }

    public CameraRecorderBuilder setFacing(CameraFacing facing) {
        this.facing = facing;
        return this;
    }

    /**
     * The builder itself is handed over, not copied, so setters called after build still change
     * what the recorder reads later, such as videoWidth at startRecording.
     */
    public CameraRecorder build() {
        return new CameraRecorder(this);
    }
}
