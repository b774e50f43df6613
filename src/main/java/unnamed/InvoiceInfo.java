/*
 * Gson model of the current-bill reply: a success flag and a nested bill whose amount and cut-off
 * date and time arrive as strings and are kept as text.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of /rest/anlikFaturaBilgisi: the current (not yet issued) bill of the line.
 */
public class InvoiceInfo {

    @SerializedName("success")
    public boolean success;

    @SerializedName("invoice")
    public Invoice invoice;

    /** The amount so far and when the bill is cut ("dd.MM.yyyy HH:mm:ss" and "HH:mm"). */
    public static class Invoice {
        @SerializedName("amount")
        public String amount;

        @SerializedName("expiryDate")
        public String expiryDate;

        @SerializedName("expiryTime")
        public String expiryTime;
    }
}
