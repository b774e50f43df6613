// Stand-in for Fotoapparat (not served): a preview frame (NV21 image, its size and rotation).
package io.fotoapparat.preview;

public class Frame {

    private final int width;
    private final int height;
    private final byte[] image;
    private final int rotation;

    public Frame(int width, int height, byte[] image, int rotation) {
        this.width = width;
        this.height = height;
        this.image = image;
        this.rotation = rotation;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public byte[] getImage() {
        return image;
    }

    public int getRotation() {
        return rotation;
    }
}
