/*
 * Static checks on the vision library's Face results, plus a cropping helper. isValidFace combines
 * the angle limits with the two closed-eye checks, while cropFace runs its own one-shot detector
 * on a bitmap and releases it afterwards.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.util.SparseArray;

import com.cylatec.samobilecapture.helper.DebugLogger;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.face.Face;
import com.google.android.gms.vision.face.FaceDetector;

/**
 * Faces of the face photo: whether one looks straight at the camera with open eyes, whether an
 * eye is closed (a blink), and the face cut out of a photo.
 */
public final class SAFaceUtils {

    /** At most this many degrees of turn or tilt. */
    static final float MAX_ANGLE = 12f;
    /** Below this an eye counts as closed. */
    static final float CLOSED_EYE = 0.4f;

    private SAFaceUtils() {
    }

    public static boolean isValidFace(Face face) {
        // Both limits are inclusive: a turn (eulerY) or tilt (eulerZ) of 12 degrees passes, while
        // 12.5 fails.
        return Math.abs(face.getEulerY()) <= MAX_ANGLE && Math.abs(face.getEulerZ()) <= MAX_ANGLE
                && !isLeftEyeClosed(face) && !isRightEyeClosed(face);
    }

    public static boolean isLeftEyeClosed(Face face) {
        float p = face.getIsLeftEyeOpenProbability();
        // An uncomputed probability never counts as closed, so a face whose eyes were not
        // classified passes; otherwise 0.3 counts as closed and 0.4 as open.
        return p != Face.UNCOMPUTED_PROBABILITY && p < CLOSED_EYE;
    }

    public static boolean isRightEyeClosed(Face face) {
        float p = face.getIsRightEyeOpenProbability();
        return p != Face.UNCOMPUTED_PROBABILITY && p < CLOSED_EYE;
    }

    /**
     * The largest face of the photo with a margin of a fifth around it, or null when the photo has none.
     */
    public static Bitmap cropFace(boolean debuggable, Context context, Bitmap photo) {
        // Tracking is off because one still photo is analysed, not a stream of frames.
        FaceDetector detector = new FaceDetector.Builder(context).setTrackingEnabled(false).build();
        try {
            // A detector that is not operational cannot detect, so no crop is returned; the
            // finally block still releases it.
            if (!detector.isOperational()) {
                return null;
            }
            SparseArray<Face> faces = detector.detect(new Frame.Builder().setBitmap(photo).build());
            Face largest = null;
            for (int i = 0; i < faces.size(); i++) {
                Face f = faces.valueAt(i);
                // Faces are compared by area, and when two areas are equal the earlier face is
                // kept.
                if (largest == null || f.getWidth() * f.getHeight() > largest.getWidth() * largest.getHeight()) {
                    largest = f;
                }
            }
            if (largest == null) {
                return null;
            }
            PointF p = largest.getPosition();
            // Margins use float division: a 250 by 300 face at (100, 200) gives margins of 50 and
            // 60, so the crop spans 50 to 400 across and 140 to 560 down, which is 350 by 420
            // pixels.
            float marginX = largest.getWidth() / 5;
            float marginY = largest.getHeight() / 5;
            // Edges are clamped to the photo, so a face near a border gets a smaller margin on
            // that side.
            int left = Math.max(0, Math.round(p.x - marginX));
            int top = Math.max(0, Math.round(p.y - marginY));
            int right = Math.min(photo.getWidth(), Math.round(p.x + largest.getWidth() + marginX));
            int bottom = Math.min(photo.getHeight(), Math.round(p.y + largest.getHeight() + marginY));
            // Clamping can leave no area, for example for a face lying wholly outside the bitmap,
            // and createBitmap rejects a zero width or height.
            if (right <= left || bottom <= top) {
                return null;
            }
            return Bitmap.createBitmap(photo, left, top, right - left, bottom - top);
        } catch (RuntimeException e) {
            // Runtime failures from detection or cropping are logged through DebugLogger with the
            // debuggable flag and turned into a null result.
            DebugLogger.logException(debuggable, e);
            return null;
        } finally {
            // Release runs on every path, including the early returns, so each call frees the
            // detector it built.
            detector.release();
        }
    }
}
