package com.zenmefen.oim.ayarlar.invoice_preference_operations.models;

import com.google.gson.annotations.SerializedName;

/**
 * Bill delivery preferences as received; each JSON key is bound by its annotation, so renaming a
 * field does not change the wire format.
 */
public class InvoicePreferencesResponse {

    @SerializedName("emailBill")
    private String emailBill;

    @SerializedName("fullAddress")
    private String fullAddress;

    @SerializedName("eBill")
    private boolean eBill;

    /**
     * Read-only on this class: it has a getter but no setter, as do the violence flag and the
     * other boolean preferences without setters.
     */
    @SerializedName("operaServiceDisabled")
    private boolean operaServiceDisabled;

    @SerializedName("printedBill")
    private boolean printedBill;

    @SerializedName("smsBill")
    private boolean smsBill;

    /**
     * The JSON key is "victimOfViolence", without the "is" prefix the field name carries; renaming
     * the field leaves the key unchanged.
     */
    @SerializedName("victimOfViolence")
    private boolean isVictimOfViolence;

    public String getEmailBill() {
        return emailBill;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public boolean getEBill() {
        return eBill;
    }

    public boolean getOperaServiceDisabled() {
        return operaServiceDisabled;
    }

    public boolean getPrintedBill() {
        return printedBill;
    }

    public boolean getSmsBill() {
        return smsBill;
    }

    public boolean isVictimOfViolence() {
        return isVictimOfViolence;
    }

    public void setEBill(boolean eBill) {
        this.eBill = eBill;
    }

    public void setEmailBill(String emailBill) {
        this.emailBill = emailBill;
    }

    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }

    public void setPrintedBill(boolean printedBill) {
        this.printedBill = printedBill;
    }

    public void setSmsBill(boolean smsBill) {
        this.smsBill = smsBill;
    }
}
