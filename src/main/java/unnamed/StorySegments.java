/*
 * Holds the segment names that stories are chosen by, and prints them as a set.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;

/**
 * The user segments stories are chosen by.
 */
public class StorySegments {

    private final Set<String> segments;

    public StorySegments(Set<String> segments) {
        // Null becomes an immutable empty set that prints as "[]"; a set that is given is kept as
        // it is, not copied.
        this.segments = segments == null ? Collections.emptySet() : segments;
    }

    public Set<String> getSegments() {
        return segments;
    }

    @Override
    public String toString() {
        return segments.toString();
    }
}
