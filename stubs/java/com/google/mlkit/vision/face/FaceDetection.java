// Stand-in for ML Kit face detection (not served): makes detectors.
package com.google.mlkit.vision.face;

public final class FaceDetection {

    private FaceDetection() {
    }

    public static FaceDetector getClient(FaceDetectorOptions options) {
        return new FaceDetector(options);
    }
}
