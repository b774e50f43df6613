package com.zenmefen.oim.models;

import com.google.gson.annotations.SerializedName;

/**
 * Bill delivery preferences; every flag is false until it is set or deserialized.
 */
public class InvoicePreferences {

    @SerializedName("smsBill")
    private boolean smsBill;

    /**
     * Gson maps the key "eBill" directly to this field, so the name has to stay as it is.
     */
    @SerializedName("eBill")
    private boolean eBill;

    @SerializedName("printedBill")
    private boolean printedBill;

    public InvoicePreferences() {
    }

    public boolean isSmsBillActive() {
        return smsBill;
    }

    public void setSmsBill(boolean smsBill) {
        this.smsBill = smsBill;
    }

    public boolean iseBillActive() {
        return eBill;
    }

    public void seteBill(boolean eBill) {
        this.eBill = eBill;
    }

    public boolean isPrintedBillActive() {
        return printedBill;
    }

    public void setPrintedBill(boolean printedBill) {
        this.printedBill = printedBill;
    }
}
