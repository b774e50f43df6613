/*
 * Immutable holder of one analysis outcome, built once with its classification, read fields and
 * validity flag; getItem and getFields are aliases of the longer getters.
 */
package com.cylatec.samobilecapture.activity;

import com.cylatec.samobilecapture.define.SADefineClassification.SAClassificationItem;

/**
 * What a document's picture was classified as, the fields read from it, and whether it is usable
 * (a document with a photo shows a face when faces are looked for).
 */
public class AnalysisResult {

    private final SAClassificationItem item;
    private final CroppedDocumentFields fields;
    private final boolean valid;

    public AnalysisResult(SAClassificationItem item, CroppedDocumentFields fields, boolean valid) {
        this.item = item;
        this.fields = fields;
        this.valid = valid;
    }

    public boolean isClassified() {
        // Null, None and Default all count as not classified; the valid flag is passed in
        // separately, so a result can be valid yet unclassified, or the reverse.
        return item != null && item != SAClassificationItem.None && item != SAClassificationItem.Default;
    }

    public boolean isValid() {
        return valid;
    }

    public SAClassificationItem getClassificationItem() {
        return item;
    }

    public SAClassificationItem getItem() {
        return getClassificationItem();
    }

    public CroppedDocumentFields getDocumentFields() {
        return fields;
    }

    public CroppedDocumentFields getFields() {
        return getDocumentFields();
    }

    @Override
    public String toString() {
        return "AnalysisResult{item=" + item + ", valid=" + valid + ", fields=" + fields + "}";
    }
}
