/*
 * Gson model for home-phone replies in two shapes. The first is the BaseModel envelope, read
 * through getMessage and getError. The second is the home-internet shape with StatusCode, Result
 * and Customer. Any field whose key is missing from a reply stays 0 or null. cached is a static
 * slot that callers set and read.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.tt.ohm.models.BaseModel;

/**
 * A home-phone reply that only carries the outcome envelope {code, description, success}; the
 * description is the message shown to the user.
 */
public class ServiceResponse extends BaseModel {

    /**
     * The home-internet customer's details as last loaded (the e-invoice offer reads them); null
     * until loaded.
     */
    public static ServiceResponse cached;

    // The home-internet form of the reply: {"StatusCode": 200, "ErrorDescription", "Result":
    // {"ResultCode": 100, "ErrorCode", "Customer": {...}}}.

    @SerializedName("StatusCode")
    public int statusCode;

    /**
     * Null when the reply has no ErrorDescription key.
     */
    @SerializedName("ErrorDescription")
    public String errorDescription;

    /**
     * Null in replies that do not carry a Result object, so callers must check it before reading
     * the result code or the customer.
     */
    @SerializedName("Result")
    public Result result;

    /** The home-internet modem services' message. */
    @SerializedName("Message")
    public String message;

    /** The number of a guest request (/rest/misafirBildirim). */
    @SerializedName("requestNo")
    public String requestNo;

    /**
     * Inner part of the home-internet reply; resultCode stays 0 when its key is absent.
     */
    public static class Result {
        @SerializedName("ResultCode")
        public int resultCode;

        @SerializedName("ErrorCode")
        public String errorCode;

        @SerializedName("Customer")
        public Customer customer;
    }

    /**
     * Customer details as the home-internet reply names them; each field is null when its key is
     * absent.
     */
    public static class Customer {
        @SerializedName("Name")
        public String name;

        @SerializedName("Surname")
        public String surname;

        @SerializedName("IdentityNumber")
        public String identityNumber;

        @SerializedName("CustomerNumber")
        public String customerNumber;

        @SerializedName("PhoneNumber")
        public String phoneNumber;

        @SerializedName("Address")
        public String address;

        @SerializedName("City")
        public String city;
    }

    /**
     * Returns the envelope's description, not the Message field declared above.
     */
    public String getMessage() {
        return getDescription();
    }

    /** The failure of an unsuccessful reply. */
    public Error getError() {
        // Builds a new Error on every call from the envelope's code and description, even when the
        // reply succeeded.
        return new Error(getCode(), getDescription());
    }

    /**
     * Immutable pair of a code and a message, created only in this file.
     */
    public static class Error {

        private final String code;
        private final String message;

        Error(String code, String message) {
            this.code = code;
            this.message = message;
        }

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }
}
