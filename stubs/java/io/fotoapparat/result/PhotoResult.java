// Stand-in for Fotoapparat (not served): a picture taken.
package io.fotoapparat.result;

public class PhotoResult {

    private final BitmapPhoto photo;

    public PhotoResult(BitmapPhoto photo) {
        this.photo = photo;
    }

    public PendingResult<BitmapPhoto> toBitmap() {
        return new PendingResult<>(photo);
    }
}
