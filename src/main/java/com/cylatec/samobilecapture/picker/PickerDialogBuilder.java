/*
 * Plain setters fill package-private fields that PickerDialogFactory.create copies into the
 * dialog's arguments. Each setter returns the builder so calls chain.
 */
package com.cylatec.samobilecapture.picker;

/**
 * The texts of the picker dialog and the largest side (pixels) a picked image is loaded at.
 */
public class PickerDialogBuilder {

    /**
     * The texts start as null, and any text left unset reaches the dialog as null.
     */
    String loadingText;
    String addDocumentText;
    String cameraText;
    String galleryText;
    String cancelText;
    /**
     * The longest side defaults to 1800 pixels, so a 4000x3000 image ends up at 1800x1350.
     */
    int maxDimension = 1800;

    public PickerDialogBuilder setLoadingText(String text) {
        loadingText = text;
        return this;
    }

    public PickerDialogBuilder setAddDocumentText(String text) {
        addDocumentText = text;
        return this;
    }

    public PickerDialogBuilder setCameraText(String text) {
        cameraText = text;
        return this;
    }

    public PickerDialogBuilder setGalleryText(String text) {
        galleryText = text;
        return this;
    }

    public PickerDialogBuilder setCancelText(String text) {
        cancelText = text;
        return this;
    }

    /** The largest side (pixels) of a loaded image. */
    public PickerDialogBuilder setTimeout(int maxDimension) {
        this.maxDimension = maxDimension;
        return this;
    }
}
