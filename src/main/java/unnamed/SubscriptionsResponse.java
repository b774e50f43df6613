/*
 * Holds plain fields filled from a reply: accounts, each with subscribers, each a list of
 * name/value parameters. A single cached answer and its key live in static fields shared by the
 * whole process.
 */
package unnamed;

import java.util.List;

/**
 * The subscriber's accounts and their subscriptions (each a list of named values:
 * tt_xdslno, tt_pstnno): statusCode 200 and result.code 100 when read. The last answer is kept
 * for the user it belongs to.
 */
public class SubscriptionsResponse {

    /**
     * Written by callers outside this class; getCached is the only reader here.
     */
    public static SubscriptionsResponse cached;
    public static String cachedKey;

    public int statusCode;
    public String message;
    public Result result;

    /** The kept answer when it belongs to this user, else null. */
    public static SubscriptionsResponse getCached(String key) {
        // Both the answer and its key must be set and the key must match exactly, so a null key
        // never matches.
        return cached != null && cachedKey != null && cachedKey.equals(key) ? cached : null;
    }

    public static class Result {
        public int code;
        public String message;
        public List<Account> accounts;
    }

    public static class Account {
        public String accountNumber;
        public List<Subscriber> subscribers;
    }

    public static class Subscriber {
        public List<Parameter> parameters;
    }

    public static class Parameter {
        public String name;
        public String value;
    }
}
