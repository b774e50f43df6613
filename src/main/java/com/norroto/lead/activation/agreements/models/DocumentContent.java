package com.norroto.lead.activation.agreements.models;

import com.google.gson.annotations.SerializedName;

public class DocumentContent {
    /**
     * Both fields are only filled from JSON; there are no setters, so they are null until parsed.
     */
    @SerializedName("documentContent")
    private String documentContent;

    @SerializedName("documentType")
    private String documentType;

    public String getDocumentContent() {
        return documentContent;
    }

    public String getDocumentType() {
        return documentType;
    }
}
