/*
 * One process-wide slot, the public static instance, holds the last loaded contact info and its
 * user id. getCached returns it only for an equal, non-null user id; otherwise it returns null.
 */
package unnamed;

/**
 * The subscriber's contact info, kept for the user they were loaded for.
 */
public class ContactInfoCache {

    public static ContactInfoCache instance;

    public final String userId;
    public ContactInfo info;

    public ContactInfoCache(String userId, ContactInfo info) {
        this.userId = userId;
        this.info = info;
    }

    /** The kept answer when it belongs to this user, else null. */
    public static ContactInfoCache getCached(String userId) {
        return instance != null && instance.userId != null && instance.userId.equals(userId) ? instance : null;
    }
}
