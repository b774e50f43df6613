/*
 * Picks the face with the largest bounding box from a frame's detections. It accepts that face
 * only when the head is turned no more than MAX_TURN degrees and neither eye is reported closed.
 */
package com.cylatec.samobilecapture.activity;

import com.google.mlkit.vision.face.Face;

import java.util.List;

/**
 * The face of a video frame: the largest one, and whether it looks at the camera with open eyes.
 */
public final class FaceChecker {

    /** At most this many degrees of turn. */
    static final float MAX_TURN = 12f;
    /** Below this an eye counts as closed. */
    static final float CLOSED_EYE = 0.4f;

    private FaceChecker() {
    }

    /**
     * Returns null for an empty list. When two faces have the same area, the one earlier in the
     * list is kept, because only a strictly larger area replaces it.
     */
    public static Face selectFace(List<Face> faces) {
        Face largest = null;
        for (Face face : faces) {
            if (largest == null || area(face) > area(largest)) {
                largest = face;
            }
        }
        return largest;
    }

    public static boolean isValidFace(Face face) {
        // Only the Y Euler angle, the left and right turn, is checked; tilt and nod are not. For
        // example, an angle of -15 is rejected and 12 is accepted.
        if (face == null || Math.abs(face.getHeadEulerAngleY()) > MAX_TURN) {
            return false;
        }
        Float left = face.getLeftEyeOpenProbability();
        Float right = face.getRightEyeOpenProbability();
        // An eye probability of null, meaning it was not computed, counts as open. For example,
        // left 0.3 makes the face invalid, while left 0.4 with right null makes it valid.
        return (left == null || left >= CLOSED_EYE) && (right == null || right >= CLOSED_EYE);
    }

    private static int area(Face face) {
        return face.getBoundingBox().width() * face.getBoundingBox().height();
    }
}
