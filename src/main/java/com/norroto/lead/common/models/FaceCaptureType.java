package com.norroto.lead.common.models;

import androidx.annotation.Keep;

import unnamed.JsonKey;

@Keep
public enum FaceCaptureType {
    /**
     * The JSON keys match the constant names, so renaming a constant keeps the wire value.
     */
    @JsonKey("OCR") OCR,
    @JsonKey("NFC") NFC
}
