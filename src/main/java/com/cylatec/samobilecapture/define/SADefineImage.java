package com.cylatec.samobilecapture.define;

/**
 * Groups the image option enums; each one starts with Default.
 */
public class SADefineImage {

    public  enum SAImageFilter {
        Default,
        Color,
        Grayscale
    }

    public enum SAImageFormat {
        Default,
        JPEG,
        PNG
    }

    /**
     * The order here is not sorted by quality, so code must never compare ordinal values to rank
     * quality.
     */
    public enum SAImageQuality {
        Default,
        Medium,
        Low,
        High,
        ExtraHigh,
        Original
    }

    public enum SAImageEnhancing {
        Default,
        None,
        AutoColor,
        WhiteBoard
    }

}
