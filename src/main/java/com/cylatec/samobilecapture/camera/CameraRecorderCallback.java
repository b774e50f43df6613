/*
 * Receives CameraRecorder's events: flash support once the preview starts, start and ready
 * together when recording begins, every caught error, and the camera's release.
 */
package com.cylatec.samobilecapture.camera;

/**
 * Told what the camera recorder does; calls may come off the main thread.
 */
public interface CameraRecorderCallback {

    /** Whether the camera has a flash (once the camera is open). */
    void onGetFlashSupport(boolean isSupport);

    void onRecordStart();

    /** The recording is running. */
    void onRecordingReady();

    void onRecordError(Exception throwable);

    /** The camera was released. */
    void onCameraThreadFinish();
}
