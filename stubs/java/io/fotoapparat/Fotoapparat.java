// Stand-in for Fotoapparat (io.fotoapparat, not served): a camera session. No camera is reachable here:
// start/stop only switch the session, no preview frames come, and a picture is a blank image of the preview's size.
package io.fotoapparat;

import android.content.Context;
import android.graphics.Bitmap;

import io.fotoapparat.result.BitmapPhoto;
import io.fotoapparat.result.PhotoResult;

public class Fotoapparat {

    private final FotoapparatBuilder settings;
    private boolean started;

    Fotoapparat(FotoapparatBuilder settings) {
        this.settings = settings;
    }

    public static FotoapparatBuilder with(Context context) {
        return new FotoapparatBuilder(context);
    }

    public void start() {
        if (started) {
            throw new IllegalStateException("Camera is already started!");
        }
        started = true;
    }

    public void stop() {
        if (!started) {
            throw new IllegalStateException("Camera is not started!");
        }
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    public PhotoResult takePicture() {
        // An unmeasured CameraView gives 640 by 480 and the rotation is always 0, where the
        // library gives the captured picture's own size and rotation.
        int width = settings.cameraView != null && settings.cameraView.getWidth() > 0 ? settings.cameraView.getWidth() : 640;
        int height = settings.cameraView != null && settings.cameraView.getHeight() > 0 ? settings.cameraView.getHeight() : 480;
        return new PhotoResult(new BitmapPhoto(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888), 0));
    }
}
