/*
 * Builds the JSON body for the e-bill offer answer. Setters store the customer's details under
 * fixed keys. toJson then adds the session's user name, session id and service number and returns
 * the same object. Setting a key again replaces its value.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** The e-bill offer's answer: the customer, the e-mail the bills go to, whether the offer is accepted. */
public class EInvoiceRequest {

    private final SessionStore session;
    private final JSONObject json = new JSONObject();

    public EInvoiceRequest(SessionStore session) {
        this.session = session;
    }

    private void put(String name, String value) {
        try {
            // putOpt skips a null value, so a null argument leaves any earlier value for that key
            // in place.
            json.putOpt(name, value);
        } catch (JSONException e) {
            // JSONException is rethrown unchecked, so the setters declare no checked exception.
            throw new IllegalStateException(e);
        }
    }

    public void setEmail(String email) {
        put("Email", email);
    }

    public void setName(String name) {
        put("Name", name);
    }

    public void setSurname(String surname) {
        put("Surname", surname);
    }

    public void setOfferAccepted(String accepted) {
        put("OfferAccepted", accepted);
    }

    public void setReminder(String reminder) {
        put("Reminder", reminder);
    }

    public void setIdentityNumber(String identityNumber) {
        put("IdentityNumber", identityNumber);
    }

    public void setCustomerNumber(String customerNumber) {
        put("CustomerNumber", customerNumber);
    }

    public void setPhoneNumber(String phoneNumber) {
        put("PhoneNumber", phoneNumber);
    }

    public void setAddress(String address) {
        put("Address", address);
    }

    public void setCity(String city) {
        put("City", city);
    }

    public JSONObject toJson() {
        put("UserName", session.getUsername());
        put("SessionId", session.getSessionToken());
        put("ServiceNo", session.getServiceNo());
        return json;
    }
}
