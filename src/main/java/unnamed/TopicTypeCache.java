/*
 * Holds one process-wide answer of the topic types request, tagged with the user id it was loaded
 * for. A later screen reuses it only for that same user, and each successful load replaces it.
 */
package unnamed;

import java.util.List;

/**
 * The topic types of the chosen service type, kept for the user they were loaded for.
 */
public class TopicTypeCache {

    public static TopicTypeCache instance;

    public final String userId;
    public List<TopicType> topicTypes;

    public TopicTypeCache(String userId, List<TopicType> topicTypes) {
        this.userId = userId;
        this.topicTypes = topicTypes;
    }

    /** The kept answer when it belongs to this user, else null. */
    public static TopicTypeCache getCached(String userId) {
        // Worked: kept for "42", asking with "42" returns it, while asking with "7" or null
        // returns null. A kept null id never matches.
        return instance != null && instance.userId != null && instance.userId.equals(userId) ? instance : null;
    }
}
