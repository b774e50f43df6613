/*
 * Wraps one android.hardware.Camera: a Builder fixes facing, wanted size, frame rate, focus and
 * flash, and start opens the camera, applies those settings once and begins the preview on a
 * surface or an off-screen texture. When built with processFrames, every NV21 preview frame goes
 * to whatever VisionProcessorBase is set at that moment. stop releases the camera so that start
 * can open it again, and release also stops the processor. Focus, picture and flash calls act on
 * the camera only while it is open.
 */
package com.cylatec.samobilecapture.activity;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.cylatec.samobilecapture.helper.DebugLogger;
import com.google.android.gms.common.images.Size;

import java.io.IOException;
import java.util.List;

/**
 * The camera of the library's capture screens (android.hardware.Camera): shows its preview, hands
 * each preview frame to the processor set, focuses and takes pictures.
 */
@SuppressWarnings("deprecation")
public class CameraSource {

    public static final int CAMERA_FACING_BACK = Camera.CameraInfo.CAMERA_FACING_BACK;
    public static final int CAMERA_FACING_FRONT = Camera.CameraInfo.CAMERA_FACING_FRONT;

    private final Context context;
    private final int facing;
    private final int requestedWidth;
    private final int requestedHeight;
    private final float requestedFps;
    private final String focusMode;
    /**
     * Not final: setFlashMode replaces it, and open applies it at each opening.
     */
    private String flashMode;
    private final boolean autoFocusEnabled;
    private final boolean processFrames;

    /**
     * Null while closed; open, stop and the focus and picture calls all test it.
     */
    private Camera camera;
    /**
     * Set in open to the size actually used, which can differ from the requested one; null before
     * the first opening.
     */
    private Size previewSize;
    /**
     * Display orientation in degrees from rotation(), passed along with every frame.
     */
    private int rotation;
    private VisionProcessorBase<?> processor;
    /**
     * Kept only so that stop can release the off-screen texture that start() creates.
     */
    private SurfaceTexture dummyTexture;

    private CameraSource(Builder builder, boolean processFrames) {
        context = builder.context;
        facing = builder.facing;
        requestedWidth = builder.width;
        requestedHeight = builder.height;
        requestedFps = builder.fps;
        focusMode = builder.focusMode;
        flashMode = builder.flashMode;
        autoFocusEnabled = builder.autoFocusEnabled;
        this.processFrames = processFrames;
    }

    /**
     * The size of the camera's preview sizes closest to the wanted one, or the wanted one when the
     * camera can't be asked.
     */
    public static Size selectPreviewSize(boolean debuggable, int facing, int width, int height) {
        Camera camera = null;
        try {
            // Opens the camera only to read its sizes and always releases it; when the camera is
            // busy or missing, the wanted size comes back unchanged.
            camera = Camera.open(cameraId(facing));
            return closest(camera.getParameters().getSupportedPreviewSizes(), width, height);
        } catch (RuntimeException e) {
            DebugLogger.logException(debuggable, e);
            return new Size(width, height);
        } finally {
            if (camera != null) {
                camera.release();
            }
        }
    }

    public static Size resolvePreviewSize(boolean debuggable, int facing, int width, int height) {
        return selectPreviewSize(debuggable, facing, width, height);
    }

    public void setProcessor(VisionProcessorBase<?> processor) {
        this.processor = processor;
    }

    /** Starts the camera without a visible preview (frames are processed only). */
    public CameraSource start() throws IOException {
        // The preview must have a target, so frames go to an off-screen texture that nothing
        // draws.
        dummyTexture = new SurfaceTexture(100);
        open();
        camera.setPreviewTexture(dummyTexture);
        camera.startPreview();
        return this;
    }

    public CameraSource start(SurfaceHolder holder) throws IOException {
        open();
        camera.setPreviewDisplay(holder);
        camera.startPreview();
        return this;
    }

    private void open() {
        // An open camera is kept as it is, so a second start only changes the preview target.
        if (camera != null) {
            return;
        }
        int id = cameraId(facing);
        camera = Camera.open(id);
        Camera.Parameters parameters = camera.getParameters();
        // Parameters are gathered on one object and written once by setParameters below, and each
        // choice is checked against the camera's supported lists.
        Size size = closest(parameters.getSupportedPreviewSizes(), requestedWidth, requestedHeight);
        previewSize = size;
        parameters.setPreviewSize(size.getWidth(), size.getHeight());
        parameters.setPreviewFormat(ImageFormat.NV21);
        int[] fps = fpsRange(parameters.getSupportedPreviewFpsRange());
        if (fps != null) {
            parameters.setPreviewFpsRange(fps[0], fps[1]);
        }
        // A supported explicit focus mode wins; otherwise continuous video focus is used when auto
        // focus was asked for and supported; otherwise the camera keeps its default.
        if (focusMode != null && parameters.getSupportedFocusModes() != null && parameters.getSupportedFocusModes().contains(focusMode)) {
            parameters.setFocusMode(focusMode);
        } else if (autoFocusEnabled && parameters.getSupportedFocusModes() != null
                && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        }
        applyFlash(parameters);
        rotation = rotation(id);
        camera.setDisplayOrientation(rotation);
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(id, info);
        // A front camera's JPEG rotation mirrors the display value, e.g. a display orientation of
        // 90 gives 270.
        parameters.setRotation(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? (360 - rotation) % 360 : rotation);
        camera.setParameters(parameters);
        if (processFrames) {
            // The lambda reads the processor field on every frame, so setProcessor may be called
            // before or after start.
            camera.setPreviewCallback((data, cam) -> {
                VisionProcessorBase<?> p = processor;
                if (p != null && previewSize != null) {
                    p.processFrame(data, previewSize.getWidth(), previewSize.getHeight(), rotation, null);
                }
            });
        }
    }

    public void stop() {
        if (camera != null) {
            // The frame callback is cleared before the preview stops, so no frame reaches the
            // processor while the camera is released.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            // Clearing the field lets a later start open the camera again.
            camera = null;
        }
        if (dummyTexture != null) {
            dummyTexture.release();
            dummyTexture = null;
        }
    }

    public void release() {
        stop();
        if (processor != null) {
            // Unlike stop, this also stops the processor.
            processor.stop();
        }
    }

    public Size getPreviewSize() {
        return previewSize;
    }

    public int getCameraFacing() {
        return facing;
    }

    /** "on", "off", "auto" or "torch". */
    public void setFlashMode(String mode) {
        // Kept even while the camera is closed, so the mode also applies at the next opening;
        // applyFlash ignores modes the camera doesn't support.
        flashMode = mode;
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            applyFlash(parameters);
            camera.setParameters(parameters);
        }
    }

    public void autoFocus(AutoFocusCallback callback) {
        if (camera == null) {
            // With no open camera the callback hears false at once, on the caller's thread.
            callback.onAutoFocus(false);
            return;
        }
        camera.autoFocus((success, cam) -> callback.onAutoFocus(success));
    }

    /** Takes a picture; the JPEG bytes go to the callback. */
    public void takePicture(ShutterCallback shutter, PictureCallback jpeg) {
        if (camera == null) {
            // With no open camera nothing happens, and neither callback is ever called.
            return;
        }
        // No raw callback is passed, so only the JPEG bytes come back.
        camera.takePicture(shutter == null ? null : shutter::onShutter, null, (data, cam) -> jpeg.onPictureTaken(data));
    }

    /** Told the moment a picture is taken. */
    public interface ShutterCallback {
        void onShutter();
    }

    /** Told the picture's JPEG bytes. */
    public interface PictureCallback {
        void onPictureTaken(byte[] data);
    }

    /** Told whether focusing worked. */
    public interface AutoFocusCallback {
        void onAutoFocus(boolean success);
    }

    private void applyFlash(Camera.Parameters parameters) {
        List<String> modes = parameters.getSupportedFlashModes();
        if (flashMode != null && modes != null && modes.contains(flashMode)) {
            parameters.setFlashMode(flashMode);
        }
    }

    private int[] fpsRange(List<int[]> ranges) {
        if (ranges == null) {
            return null;
        }
        // Camera fps ranges are in thousandths: 30 fps becomes 30000, and [30000, 30000]
        // (difference 0) beats [15000, 30000] (difference 15000); ties keep the earlier range.
        int wanted = (int) (requestedFps * 1000);
        int[] best = null;
        int bestDiff = Integer.MAX_VALUE;
        for (int[] range : ranges) {
            int diff = Math.abs(wanted - range[0]) + Math.abs(wanted - range[1]);
            if (diff < bestDiff) {
                best = range;
                bestDiff = diff;
            }
        }
        return best;
    }

    private int rotation(int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees = 0;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        switch (windowManager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // A front camera's picture is mirrored, so the angles are added and then reversed:
            // mounting 270 with the screen at 0 gives 270, and the result is 90.
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        // Back camera: mounting 90 with the screen at 90 gives (90-90+360)%360 = 0; the +360 keeps
        // the value from going negative.
        return (info.orientation - degrees + 360) % 360;
    }

    private static int cameraId(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        // When no camera has that facing, camera 0 is used, whichever way it faces.
        return 0;
    }

    private static Size closest(List<Camera.Size> sizes, int width, int height) {
        if (sizes == null || sizes.isEmpty()) {
            return new Size(width, height);
        }
        Camera.Size best = sizes.get(0);
        int bestDiff = Integer.MAX_VALUE;
        for (Camera.Size size : sizes) {
            // The distance is the sum of the width and height differences: for 1280x960, 1280x720
            // scores 240 and beats 1440x1080 at 280; ties keep the earlier size.
            int diff = Math.abs(size.width - width) + Math.abs(size.height - height);
            if (diff < bestDiff) {
                best = size;
                bestDiff = diff;
            }
        }
        return new Size(best.width, best.height);
    }

    public static class Builder {
        private final Context context;
        /**
         * Defaults: back camera, 1280x960, 30 fps, no focus or flash mode, and auto focus off.
         */
        private int facing = CAMERA_FACING_BACK;
        private int width = 1280;
        private int height = 960;
        private float fps = 30f;
        private String focusMode;
        private String flashMode;
        private boolean autoFocusEnabled;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setFacing(int facing) {
            this.facing = facing;
            return this;
        }

        public Builder setRequestedPreviewSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setRequestedFps(float fps) {
            this.fps = fps;
            return this;
        }

        public Builder setFocusMode(String mode) {
            focusMode = mode;
            return this;
        }

        public Builder setFlashMode(String mode) {
            flashMode = mode;
            return this;
        }

        public Builder setAutoFocusEnabled(boolean enabled) {
            autoFocusEnabled = enabled;
            return this;
        }

        /**
         * @param processFrames whether the preview's frames go to the processor
         */
        public CameraSource build(boolean processFrames) {
            // The constructor copies the Builder's values, so changing the Builder afterwards
            // leaves this source as it is.
            return new CameraSource(this, processFrames);
        }
    }
}
