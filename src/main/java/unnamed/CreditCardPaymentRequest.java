/*
 * The card details, citizen id, message group id, stan and bills are collected through setters.
 * toJson then puts them together with the session's user name, session token and service number
 * into the request body. Nothing is checked: any setter may be skipped, and each toJson call
 * builds a new object.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/** The home-internet card payment of bills: the subscription, the card and the bills with their amounts. */
public class CreditCardPaymentRequest {

    /**
     * Read every time toJson runs, so the session values current at that moment are sent.
     */
    private final SessionStore session;
    private String citizenId;
    private String cardHolderName;
    private String cardNumber;
    private String cvv;
    private String expiry;
    private String messageGroupId;
    private int stan;
    private List<PaymentBill> bills;

    public CreditCardPaymentRequest(SessionStore session) {
        this.session = session;
    }

    public void setCitizenId(String citizenId) {
        this.citizenId = citizenId;
    }

    public void setCardHolderName(String cardHolderName) {
        this.cardHolderName = cardHolderName;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    /** MMYY */
    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    public void setMessageGroupId(String messageGroupId) {
        this.messageGroupId = messageGroupId;
    }

    public void setStan(int stan) {
        this.stan = stan;
    }

    public void setBills(List<PaymentBill> bills) {
        this.bills = bills;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // putOpt skips a null value, so an unset field is left out of the body instead of
            // being sent as null.
            json.putOpt("UserName", session.getUsername());
            json.putOpt("SessionId", session.getSessionToken());
            json.putOpt("ServiceNo", session.getServiceNo());
            json.putOpt("CitizenId", citizenId);
            json.putOpt("CardHolderName", cardHolderName);
            json.putOpt("CardNumber", cardNumber);
            json.putOpt("Cvv", cvv);
            json.putOpt("ExpireDate", expiry);
            json.putOpt("MessageGroupId", messageGroupId);
            // Stan is always written, and it is 0 when setStan was never called.
            json.put("Stan", stan);
            JSONArray list = new JSONArray();
            // Bills is always present, as an empty array when no bills were set.
            if (bills != null) {
                for (PaymentBill bill : bills) {
                    list.put(bill.toJson());
                }
            }
            json.put("Bills", list);
        } catch (JSONException e) {
            // Turns the checked JSONException into an unchecked one, so callers need no try block.
            throw new IllegalStateException(e);
        }
        return json;
    }
}
