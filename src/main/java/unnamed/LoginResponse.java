package unnamed;

/**
 * Answer of the login services, read with Gson.
 * <p>
 * Home phone (/login): {@code success}, {@code code}, {@code description} and {@code status}.
 * Home internet: {@code resultCode} ("0" or "00" success, "401" wrong credentials, "403" security
 * check required, "426" update required), {@code message}, {@code errorKey}, {@code data} (picture
 * login) and {@code result} (single-password login).
 */
public class LoginResponse {
    /** The last picture-login answer. */
    public static LoginResponse last;
    /** The single-password login in progress. */
    public static LoginResponse current;

    public boolean success;
    public String code;
    public String description;
    public Status status;

    public String resultCode;
    public String message;
    public int errorKey;
    public String loginUsername;
    public String username;
    public boolean passwordRequired;
    public Data data;
    public Result result;

    public static class Status {
        public boolean passwordResetRequired;
        public boolean blocked;
        public boolean captchaRequired;
    }

    public static class Data {
        public String statusCode;
        public User user;
    }

    public static class User {
        public String username;
        public String password;
        public String adslUsername;
        public String serviceId;
        public boolean remember;
    }

    public static class Result {
        public String errorCode;
        public Account account;
    }

    public static class Account {
        public String melverenUsername;
        public String melverenPassword;
        public String adslUsername;
        public String adslServiceId;
        public boolean rememberFlag;
    }

    public boolean isSuccess() {
        return success || "0".equals(resultCode) || "00".equals(resultCode);
    }

    /** The service named the error with a message key. */
    public boolean hasError() {
        return errorKey != 0;
    }

    public boolean isCredentialsInvalid() {
        return "401".equals(resultCode);
    }

    public boolean needsSecurityPrompt() {
        return "403".equals(resultCode);
    }

    /** The single-password login returned a result code. */
    public boolean hasErrorStatus() {
        return result != null && result.errorCode != null;
    }

    /** The single-password login returned the account still to be confirmed. */
    public boolean hasPendingStatus() {
        return result != null && result.account != null;
    }
}
