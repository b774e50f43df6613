/*
 * Passed to onCapturePhotoError of SACapturePhotoListener together with a message text.
 */
package com.cylatec.samobilecapture.helper;

/**
 * Why the face photo fragment (SACapturePhoto) could not take a photo.
 */
public enum SACapturePhotoErrorType {
    NOT_INITIALIZED, LIBRARY_NOT_LOADED, MODELS_NOT_LOADED, CAMERA_PERMISSION_NOT_GRANTED, CAMERA_NOT_OPENED
}
