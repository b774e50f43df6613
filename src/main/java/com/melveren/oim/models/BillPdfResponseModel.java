/*
 * Gson fills the PDF answer. isSuccess looks only at statusCode, which is an int, so it is 0, and
 * not a success, when the answer omits it.
 */
package com.melveren.oim.models;

import com.google.gson.annotations.SerializedName;

/**
 * A bill as a PDF: the Base64 content and its file name, or the error message when there is no bill.
 */
public class BillPdfResponseModel {

    @SerializedName("pdfContent")
    public String pdfContent;

    @SerializedName("fileName")
    public String fileName;

    @SerializedName("errorMessage")
    public String errorMessage;

    /** The home-internet bill service's status (200: the answer carries the bill or its message). */
    @SerializedName("statusCode")
    public int statusCode;

    public boolean isSuccess() {
        return statusCode == 200;
    }
}
