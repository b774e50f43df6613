package unnamed;

import com.tt.ohm.models.BaseModel;

/**
 * A home-phone reply that only carries the outcome envelope {code, description, success}; the
 * description is the message shown to the user.
 */
public class ServiceResponse extends BaseModel {

    public String getMessage() {
        return getDescription();
    }

    /** The failure of an unsuccessful reply. */
    public Error getError() {
        return new Error(getCode(), getDescription());
    }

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
