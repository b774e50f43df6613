/*
 * Holds the parsed modem-state answer, plus one process-wide copy of the last answer tagged with
 * the user key it belongs to.
 */
package unnamed;

import java.util.List;

/**
 * The modem's state: statusCode 200 and result.status.code 100 when known, with the profiles in
 * force (the first decides remote control). The last answer is kept for the user it belongs to.
 */
public class ModemStatusResponse {

    /**
     * Both fields are public and set by callers; they have to be set together, or getCached could
     * pair an answer with the wrong key.
     */
    public static ModemStatusResponse cached;
    public static String cachedUserKey;

    public int statusCode;
    public String errorMessage;
    public Result result;

    /** The kept answer when it belongs to this user, else null. */
    public static ModemStatusResponse getCached(String userKey) {
        // A null stored key or a different key gives null, so after a change of user the copy is
        // missed; a null userKey never matches.
        if (cached != null && cachedUserKey != null && cachedUserKey.equals(userKey)) {
            return cached;
        }
        return null;
    }

    public static class Result {
        public Status status;
        public List<ProfileStatus> profileStatuses;
    }

    public static class Status {
        public int code;
        public String message;
    }

    public static class ProfileStatus {
        public int profileValue;
    }
}
