/*
 * Public fields with no logic. A nested object missing from the answer leaves its field null, so
 * callers check statusCode and data.result.code before they read history.
 */
package unnamed;

import java.util.List;

/**
 * The subscriber's secure-internet profile: statusCode 200 and data.result.code 100 when read,
 * with the profile history, newest first (the first entry that is not the "internet off" profile
 * is the profile in force).
 */
public class ProfileResponse {
    public int statusCode;
    public String errorMessage;
    public Data data;

    public static class Data {
        public Result result;
        public List<HistoryItem> history;
    }

    public static class Result {
        public int code;
        public String message;
    }

    /** One profile the subscriber had, from the given date on. */
    public class HistoryItem {
        public int profileId;
        public String profileName;
        public String profileDetail;
        public String date;
    }
}
