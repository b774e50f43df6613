/*
 * Builds the intents for the library's document-capture and PDF-signing screens and starts them
 * for a result. The extra keys here must match the ones the started screens read. Results come
 * back through the calling activity's onActivityResult with the given request code.
 */
package com.cylatec.samobilecapture.utility;

import android.app.Activity;
import android.content.Intent;

import com.cylatec.samobilecapture.activity.SACaptureDocument;
import com.cylatec.samobilecapture.activity.SASignPdf;
import com.cylatec.samobilecapture.model.SASignatureFields;

/**
 * Starts the library's screens that other screens of it use, with their extras.
 */
public final class SAActivityStarter {

    private SAActivityStarter() {
    }

    public static void startCaptureDocumentForResult(Activity activity, int requestCode, SACaptureDocumentParams params) {
        Intent intent = new Intent(activity, SACaptureDocument.class);
        intent.putExtra("SACaptureDocumentParams", params);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startSignPdfForResult(Activity activity, int requestCode, String pdfFilePath, String pdfPassword,
                                             SASignatureFields signatureFields, String signedPdfFolderName, SASignPdfParams params) {
        Intent intent = new Intent(activity, SASignPdf.class);
        intent.putExtra("SAPdfFilePath", pdfFilePath);
        intent.putExtra("SAPdfPassword", pdfPassword);
        intent.putExtra("SASignatureFields", signatureFields);
        intent.putExtra("SASignedPdfFolderName", signedPdfFolderName);
        intent.putExtra("SASignPdfParams", params);
        activity.startActivityForResult(intent, requestCode);
    }
}
