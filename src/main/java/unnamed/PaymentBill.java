/*
 * Plain holder of one bill's fields, all strings; the fields are filled through setters and turned
 * into a JSON object for a payment request by toJson.
 */
package unnamed;

/** One bill of a card payment request. */
public class PaymentBill {

    private String billNo;
    private String amount;
    private String dueDate;
    private String period;
    private String invoiceDate;
    private String accountNo;
    private String type;

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setInvoiceDate(String invoiceDate) {
        this.invoiceDate = invoiceDate;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * putOpt leaves out any key whose value is null, so unset fields are absent from the object
     * rather than sent as null. Keys start with a capital letter, so billNo goes out as "BillNo".
     */
    org.json.JSONObject toJson() throws org.json.JSONException {
        org.json.JSONObject json = new org.json.JSONObject();
        json.putOpt("BillNo", billNo);
        json.putOpt("Amount", amount);
        json.putOpt("DueDate", dueDate);
        json.putOpt("Period", period);
        json.putOpt("InvoiceDate", invoiceDate);
        json.putOpt("AccountNo", accountNo);
        json.putOpt("Type", type);
        return json;
    }
}
