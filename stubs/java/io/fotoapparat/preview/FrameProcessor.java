// Stand-in for Fotoapparat (not served): takes the preview frames.
package io.fotoapparat.preview;

public interface FrameProcessor {
    void process(Frame frame);
}
