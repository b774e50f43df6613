/*
 * Static one-slot cache of the contact form's service types, tagged with the user they were loaded
 * for.
 */
package unnamed;

import java.util.List;

/**
 * The contact form's service types, kept for the user they were loaded for.
 */
public class ServiceTypeCache {

    public static ServiceTypeCache instance;

    public final String userId;
    public List<ServiceType> serviceTypes;

    public ServiceTypeCache(String userId, List<ServiceType> serviceTypes) {
        this.userId = userId;
        this.serviceTypes = serviceTypes;
    }

    /** The kept answer when it belongs to this user, else null. */
    public static ServiceTypeCache getCached(String userId) {
        // A stored null userId never matches, and neither does a different user, so the caller
        // gets null and must load the types again.
        return instance != null && instance.userId != null && instance.userId.equals(userId) ? instance : null;
    }
}
