package com.norroto.lead.common.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public enum FaceCaptureType {
    /**
     * The JSON keys match the constant names, so renaming a constant keeps the wire value.
     */
    @SerializedName("OCR") OCR,
    @SerializedName("NFC") NFC
}
