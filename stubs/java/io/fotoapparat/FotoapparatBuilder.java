// Stand-in for Fotoapparat (io.fotoapparat, not served): the camera session's settings.
package io.fotoapparat;

import android.content.Context;

import io.fotoapparat.error.CameraErrorListener;
import io.fotoapparat.log.Logger;
import io.fotoapparat.parameter.ScaleType;
import io.fotoapparat.preview.FrameProcessor;
import io.fotoapparat.selector.LensPosition;
import io.fotoapparat.view.CameraView;
import io.fotoapparat.view.FocusView;
import kotlin.jvm.functions.Function1;

public class FotoapparatBuilder {

    final Context context;
    CameraView cameraView;
    FocusView focusView;
    ScaleType scaleType = ScaleType.CenterCrop;
    Function1<Iterable<? extends LensPosition>, LensPosition> lensPosition;
    FrameProcessor frameProcessor;
    Logger logger;
    CameraErrorListener cameraErrorListener;

    FotoapparatBuilder(Context context) {
        this.context = context;
    }

    public FotoapparatBuilder into(CameraView view) {
        cameraView = view;
        return this;
    }

    public FotoapparatBuilder focusView(FocusView view) {
        focusView = view;
        return this;
    }

    public FotoapparatBuilder previewScaleType(ScaleType type) {
        scaleType = type;
        return this;
    }

    public FotoapparatBuilder lensPosition(Function1<Iterable<? extends LensPosition>, LensPosition> selector) {
        lensPosition = selector;
        return this;
    }

    public FotoapparatBuilder frameProcessor(FrameProcessor processor) {
        frameProcessor = processor;
        return this;
    }

    public FotoapparatBuilder logger(Logger value) {
        logger = value;
        return this;
    }

    public FotoapparatBuilder cameraErrorCallback(CameraErrorListener listener) {
        cameraErrorListener = listener;
        return this;
    }

    /**
     * Of these settings Fotoapparat reads only cameraView; the lens selector, frame processor,
     * logger, error callback, focus view and scale type go unused, while the library drives the
     * camera with them.
     */
    public Fotoapparat build() {
        if (cameraView == null) {
            throw new IllegalStateException("CameraView is mandatory.");
        }
        return new Fotoapparat(this);
    }
}
