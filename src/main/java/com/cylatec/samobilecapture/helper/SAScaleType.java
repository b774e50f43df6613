package com.cylatec.samobilecapture.helper;

/**
 * The <code>SAScaleType</code> enum defines different type of scales.
 */
public enum SAScaleType {
    /**
     * Defines <b>Center Crop</b> Scale type. The image will fill the whole view. The aspect ratio of the image will be kept in the process. Some area of the image will be cropped. The center of the image will be at the center of the view.
     */
    CenterCrop,
    /**
     * Defines <b>Center Inside</b> Scale type. The image will be fit into the whole view. The aspect ratio of the image will be kept in the process. Some area of the view which is away from the center can be empty. The image will be fit inside the view.
     */
    CenterInside
}
