package com.norroto.lead.activation.agreements.models;

import unnamed.JsonKey;

public class DocumentContent {
    /**
     * Both fields are only filled from JSON; there are no setters, so they are null until parsed.
     */
    @JsonKey("documentContent")
    private String documentContent;

    @JsonKey("documentType")
    private String documentType;

    public String getDocumentContent() {
        return documentContent;
    }

    public String getDocumentType() {
        return documentType;
    }
}
