/*
 * Feeds NV21 camera frames to a subclass detector one at a time. processFrame claims the
 * processing flag, records the frame and starts detectInImage. The task's listeners clear the
 * flag, then hand the result to onSuccess or the error to onFailure. Once stopped, the processor
 * takes no more frames.
 */
package com.cylatec.samobilecapture.activity;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;

/**
 * Runs a detector on camera frames, one at a time: frames that come while one is being processed
 * are dropped. The result goes to onSuccess (with the overlay to draw on), an error to onFailure.
 */
public abstract class VisionProcessorBase<T> {

    protected final Context context;
    /**
     * True while a detection runs; frames that arrive meanwhile are dropped, not queued.
     */
    private boolean processing;
    private boolean stopped;

    protected VisionProcessorBase(Context context) {
        this.context = context;
    }

    /** One frame (NV21) of the camera; the frame is kept as the current one while it is processed. */
    public synchronized void processFrame(byte[] data, int width, int height, int rotation, SAGraphicOverlay overlay) {
        if (stopped || processing) {
            return;
        }
        // The flag is claimed under the lock before the task starts, so a second call cannot slip
        // in.
        processing = true;
        FrameHolder.set(new FrameHolder(data, width, height, rotation));
        InputImage image = InputImage.fromByteArray(data, width, height, rotation, InputImage.IMAGE_FORMAT_NV21);
        detectInImage(image)
                .addOnSuccessListener(result -> {
                    // The flag is cleared before onSuccess, so the next frame can start while the
                    // result is still being drawn.
                    done();
                    onSuccess(result, overlay);
                })
                .addOnFailureListener(e -> {
                    done();
                    onFailure(e);
                });
    }

    /**
     * Synchronized on the same lock as processFrame, so the next call sees the cleared flag.
     */
    private synchronized void done() {
        processing = false;
    }

    public void stop() {
        // A detection that is already running still reports its result.
        stopped = true;
    }

    protected abstract Task<T> detectInImage(InputImage image);

    protected abstract void onSuccess(T result, SAGraphicOverlay graphicOverlay);

    protected void onFailure(Exception e) {
    }
}
