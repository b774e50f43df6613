package com.cylatec.samobilecapture.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.google.android.gms.common.images.Size;
import com.cylatec.samobilecapture.config.SAConfig;
import com.cylatec.samobilecapture.helper.DebugLogger;
import com.cylatec.samobilecapture.helper.SAScaleType;

import java.io.IOException;

/**
 * Hosts one SurfaceView and lays it out so the camera preview fills or fits this view according to
 * the scale type. The camera starts only once both start() has been called and the surface exists,
 * whichever happens last.
 */
final class SACameraSourcePreview extends ViewGroup {
    private final boolean debuggable;
    private final Context context;
    private boolean startRequested;
    private boolean surfaceReady;
    private SurfaceView surfaceView;
    private SAScaleType scaleType;
    private CameraSource cameraSource;
    private SAGraphicOverlay overlay;
    private int previewWidth;
    private int previewHeight;
    private int viewWidth;
    private int viewHeight;
    private int clipLeft;
    private int clipTop;
    private int clipRight;
    private int clipBottom;
    private boolean laidOut;
    static boolean useSurfaceHolder = true;
    static boolean startOnLayout = false;

    public SACameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.debuggable = SAConfig.createConfig(context).isDebuggable();
        this.context = context;
        this.startRequested = false;
        this.surfaceReady = false;
        this.scaleType = SAScaleType.CenterCrop;
        this.cameraSource = null;
        // Fallback landscape preview size, used until the camera source reports one; onLayout
        // overwrites these with the real size when available.
        this.previewWidth = 1280;
        this.previewHeight = 720;
        this.viewHeight = 0;
        this.viewWidth = 0;
        this.clipLeft = 0;
        this.clipTop = 0;
        this.clipRight = 0;
        this.clipBottom = 0;
        this.laidOut = false;

        try {
            DebugLogger.log(this.debuggable, "CSP - SACameraSourcePreview Initialized");
            this.surfaceView = new SurfaceView(context);
            this.surfaceView.getHolder().addCallback(new SurfaceCallback());
            this.addView(this.surfaceView);
        } catch (Exception e) {
            DebugLogger.log(this.debuggable, e);
        }
    }

    /**
     * Returns false for undefined or square orientations as well as landscape, so those are
     * treated like landscape.
     */
    private boolean isPortrait() {
        int orientation = this.context.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return false;
        }
        return orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Both flags must hold: start() sets startRequested and surfaceCreated sets surfaceReady.
     * Clearing startRequested afterwards stops a later surface or layout callback from starting
     * the camera a second time.
     */
    private void startIfReady() throws IOException {
        DebugLogger.log(this.debuggable, "CSP - If Ready Called");

        if (this.startRequested && this.surfaceReady) {
            DebugLogger.log(this.debuggable, "CSP - If Ready Started");

            if (useSurfaceHolder)
                this.cameraSource.start(this.surfaceView.getHolder());
            else
                this.cameraSource.start();

            // Triggers onLayout so the child is sized from the preview size the camera now
            // reports.
            requestLayout();

            if (this.overlay != null) {
                Size size = this.cameraSource.getPreviewSize();
                if (size != null) {
                    DebugLogger.log(this.debuggable, "CSP - Start If Ready - Camera Source Preview Size Not Empty");
                } else {
                    DebugLogger.log(this.debuggable, "CSP - Start If Ready - Camera Source Preview Size Empty");
                    size = new Size(this.previewWidth, this.previewHeight);
                }
                DebugLogger.log(this.debuggable, "CSP - Start If Ready - Camera Source Preview Size: " + size.getWidth() + " - " + size.getHeight());
                // The overlay gets the long side first in portrait and the short side first
                // otherwise, for example 720 and 1280 in landscape but 1280 and 720 in portrait
                // for a 1280x720 preview.
                int min = Math.min(size.getWidth(), size.getHeight());
                int max = Math.max(size.getWidth(), size.getHeight());

                if (isPortrait()) {
                    overlay.setSourceInfo(max, min, cameraSource.getCameraFacing());
                } else {
                    overlay.setSourceInfo(min, max, cameraSource.getCameraFacing());
                }
                overlay.clear();
            }
            this.startRequested = false;
        }
    }

    void setPreviewHeight(int h) {
        DebugLogger.log(this.debuggable, "CSP - Set Preview Height");
        this.previewHeight = h;
    }

    /**
     * A null cameraSource is stored but never starts anything; the overlay argument is kept
     * for use once the camera starts.
     */
    void start(CameraSource cameraSource, SAGraphicOverlay overlay, SAScaleType scaleType) throws IOException {
        DebugLogger.log(this.debuggable, "CSP - Start Called");
        this.cameraSource = cameraSource;
        this.overlay = overlay;
        this.scaleType = scaleType;

        if (this.cameraSource != null) {
            this.startRequested = true;
            this.startIfReady();
        }
    }

    void setPreviewWidth(int w) {
        DebugLogger.log(this.debuggable, "CSP - Set Preview Width");
        this.previewWidth = w;
    }

    void stop() {
        try {
            DebugLogger.log(this.debuggable, "CSP - Stop Called");
            CameraSource cameraSource = this.cameraSource;
            if (cameraSource != null) {
                cameraSource.stop();
            }
        } catch (Exception e) {
            DebugLogger.log(this.debuggable, e);
        }
    }

    /**
     * Surface lifetime drives surfaceReady. Exceptions are logged only, because the callback must
     * not throw into the view system.
     */
    class SurfaceCallback implements SurfaceHolder.Callback {
        private SurfaceCallback() {
        }

        public void surfaceCreated(SurfaceHolder surface) {
            DebugLogger.log(debuggable, "CSP - Surface Created");
            surfaceReady = true;

            try {
                startIfReady();
            } catch (SecurityException se) {
                DebugLogger.log(debuggable, "CSP - Surface Created - Do not have permission to start the camera");
            } catch (IOException e) {
                DebugLogger.log(debuggable, "CSP - Surface Created - Could not start camera source");
            } catch (Exception ex) {
                DebugLogger.log(debuggable, "CSP - Surface Created - Got an exception");
            }
        }

        public void surfaceDestroyed(SurfaceHolder surface) {
            DebugLogger.log(debuggable, "CSP - Surface Destroyed");
            // Resetting this makes a later start() wait for the next surfaceCreated.
            surfaceReady = false;
        }

        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            DebugLogger.log(debuggable, "CSP - Surface Changed");
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        try {
            DebugLogger.log(debuggable, "CSP - onLayout Called");
            if (cameraSource != null) {
                DebugLogger.log(debuggable, "CSP - onLayout - Camera Source Not Empty");
                Size size = cameraSource.getPreviewSize();
                if (size != null) {
                    DebugLogger.log(debuggable, "CSP - onLayout - Camera Source Preview Size Not Empty");
                    previewWidth = size.getWidth();
                    previewHeight = size.getHeight();
                } else {
                    DebugLogger.log(debuggable, "CSP - onLayout - Camera Source Preview Size Empty");
                }
            } else {
                DebugLogger.log(debuggable, "CSP - onLayout - Camera Source Empty");
            }
            DebugLogger.log(debuggable, "CSP - onLayout - Camera Source Preview Size: " + previewWidth + " - " + previewHeight);
            // Camera sizes are landscape, so in portrait the width and height are swapped to match
            // the view's aspect. Because the swap writes back into the fields, a layout pass with
            // no camera size would swap the stored values again.
            if (isPortrait()) {
                int temp = previewWidth;
                previewWidth = previewHeight;
                previewHeight = temp;
                DebugLogger.log(debuggable, "CSP - Portrait Preview Size: " + previewWidth + " - " + previewHeight);
            }
            float scaleRatio;
            viewWidth = right - left;
            viewHeight = bottom - top;
            DebugLogger.log(debuggable, "CSP - View Size: " + viewWidth + " - " + viewHeight);

            if (scaleType == SAScaleType.CenterCrop) {
                DebugLogger.log(debuggable, "CSP - Scale Type Center Crop");
                // Scale factors that map the preview onto the view width and onto the view height.
                // The larger one is used so both sides cover the view.
                float inputRatio = viewWidth / (previewWidth * 1f);
                float outputRatio = viewHeight / (previewHeight * 1f);
                int xBuffer;
                int yBuffer;
                int newViewHeight;
                int newViewWidth;
                // The oversized side is centred with negative offsets. For example, a 1080x1920
                // view with a 720x1280 preview gives both ratios 1.5, so there is no crop.
                if (inputRatio > outputRatio) {
                    newViewHeight = (int) (inputRatio * previewHeight * 1f);
                    newViewWidth = viewWidth;
                    xBuffer = 0;
                    yBuffer = (newViewHeight - viewHeight) / 2;
                } else {
                    newViewWidth = (int) (outputRatio * previewWidth * 1f);
                    newViewHeight = viewHeight;
                    xBuffer = (newViewWidth - viewWidth) / 2;
                    yBuffer = 0;
                }

                clipLeft = xBuffer * -1;
                clipRight = newViewWidth - xBuffer;
                clipTop = yBuffer * -1;
                clipBottom = newViewHeight - yBuffer;
                DebugLogger.log(debuggable, "CSP - Adjusted View Size: " + clipLeft + " - " + clipTop + " - " + clipRight + " - " + clipBottom);

                for (int i = 0; i < getChildCount(); ++i)
                    getChildAt(i).layout(clipLeft, clipTop, clipRight, clipBottom);
            } else if (scaleType == SAScaleType.CenterInside) {
                DebugLogger.log(debuggable, "CSP - Scale Type Center Inside");
                // Cross-multiplying compares the aspect ratios without floating point. The smaller
                // fitted side is centred, which leaves bars inside the view.
                int horizontal = viewWidth * previewHeight;
                int vertical = viewHeight * previewWidth;
                if (horizontal > vertical) {
                    int vertical2 = vertical / previewHeight;
                    clipLeft = (viewWidth - vertical2) / 2;
                    clipTop = 0;
                    clipRight = (viewWidth + vertical2) / 2;
                    clipBottom = viewHeight;
                } else {
                    int horizontal2 = horizontal / previewWidth;
                    clipLeft = 0;
                    clipTop = (viewHeight - horizontal2) / 2;
                    clipRight = viewWidth;
                    clipBottom = (viewHeight + horizontal2) / 2;
                }

                DebugLogger.log(debuggable, "CSP - Adjusted View Size: " + clipLeft + " - " + clipTop + " - " + clipRight + " - " + clipBottom);

                for (int i = 0; i < getChildCount(); ++i)
                    getChildAt(i).layout(clipLeft, clipTop, clipRight, clipBottom);
            } else {
                // Any other scale type also crops to fill, using the preview aspect and padding
                // the overflowing side equally. Only surfaceView is laid out here, not every
                // child.
                scaleRatio = previewWidth / (previewHeight * 1f);
                if (scaleRatio > (viewWidth * 1f / viewHeight * 1f)) {
                    clipTop = 0;
                    clipBottom = viewHeight;
                    int padding = (int) ((scaleRatio * (viewHeight * 1f) - viewWidth) / 2);
                    clipLeft = -padding;
                    clipRight = viewWidth + padding;
                    surfaceView.layout(clipLeft, clipTop, clipRight, clipBottom);
                } else {
                    clipLeft = 0;
                    clipRight = viewWidth;
                    int padding = (int) (((viewWidth * 1f) / scaleRatio - viewHeight) / 2);
                    clipTop = -padding;
                    clipBottom = viewHeight + padding;
                    surfaceView.layout(clipLeft, clipTop, clipRight, clipBottom);
                }
            }
            // Set only when layout finished without an exception.
            laidOut = true;
        } catch (Exception e) {
            DebugLogger.log(debuggable, e);
        }

        // startOnLayout is off by default, so normally only surfaceCreated starts the camera.
        if (startOnLayout) {
            // Try to start on every layout pass, since the surface may have been recreated.
            try {
                startIfReady();
            } catch (SecurityException se) {
                DebugLogger.log(debuggable, "CSP - onLayout - Do not have permission to start the camera");
            } catch (IOException e) {
                DebugLogger.log(debuggable, "CSP - onLayout - Could not start camera source");
            } catch (Exception ex) {
                DebugLogger.log(debuggable, "CSP - onLayout - Got an exception");
            }
        }
    }
}
