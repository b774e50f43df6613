/*
 * Keeps one topic list per process in the static instance, along with the user it was loaded for.
 * getCached hands it back only for that same user, so another user's topics are never returned.
 */
package unnamed;

import java.util.List;

/**
 * The topics of the chosen topic type, kept for the user they were loaded for.
 */
public class TopicCache {

    /**
     * Public and static, so callers set and replace it directly; it is null until one is stored.
     */
    public static TopicCache instance;

    public final String userId;
    public List<Topic> topics;

    public TopicCache(String userId, List<Topic> topics) {
        this.userId = userId;
        this.topics = topics;
    }

    /** The kept answer when it belongs to this user, else null. */
    public static TopicCache getCached(String userId) {
        // Null when nothing is stored, when the stored user id is null, or when it differs: a list
        // kept for "a" is not returned for "b".
        return instance != null && instance.userId != null && instance.userId.equals(userId) ? instance : null;
    }
}
