/*
 * Runs ML Kit text recognition on a bitmap and returns all the text it read. As a side effect, it
 * writes the first eleven-digit number that ClassificationResolver.validTckn accepts into
 * DocumentFieldStore as the identity number.
 */
package com.cylatec.samobilecapture.activity;

import android.graphics.Bitmap;

import com.cylatec.samobilecapture.helper.DebugLogger;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.Text;
import com.google.mlkit.vision.text.TextRecognizer;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the back of an old driving licence again, for what its front lacks: the holder's identity
 * number (kept in DocumentFieldStore).
 */
public final class DocumentTextReader {

    /**
     * Matches exactly eleven digits that do not start with 0 and are not part of a longer run of
     * digits. For example, "012345678901" gives no match, because the only eleven-digit run inside
     * it starts with 0 or touches another digit.
     */
    private static final Pattern ELEVEN_DIGITS = Pattern.compile("(?<!\\d)([1-9]\\d{10})(?!\\d)");

    private DocumentTextReader() {
    }

    /** @return the text read, or null when nothing could be read */
    public static String readText(boolean debuggable, TextRecognizer recognizer, Bitmap bitmap) {
        try {
            // Tasks.await blocks the calling thread until recognition finishes. Rotation 0 means
            // the bitmap must already be upright.
            Text text = Tasks.await(recognizer.process(InputImage.fromBitmap(bitmap, 0)));
            String all = text.getText();
            // Spaces are removed first, so digits the recognizer split, such as "123 456 789 01",
            // still match as one number. Line breaks are kept, so a number split across lines does
            // not match.
            Matcher m = ELEVEN_DIGITS.matcher(all.replace(" ", ""));
            while (m.find()) {
                // Candidates are tried in reading order; the first one accepted is stored, and
                // later ones are ignored. If none is accepted, the identity number in the store is
                // left as it was.
                if (ClassificationResolver.validTckn(m.group(1))) {
                    DocumentFieldStore.setIdentityNumber(m.group(1));
                    break;
                }
            }
            // The full text is returned whether or not a number was found.
            return all;
        } catch (Exception e) {
            // Any failure, including a recognition error or a null bitmap, is logged and returns
            // null; nothing is written to the store in that case.
            DebugLogger.logException(debuggable, e);
            return null;
        }
    }
}
