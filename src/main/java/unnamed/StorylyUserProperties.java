/*
 * Holds the user's tags as given, without copying them, and prints them after the class name, as
 * in "StorylyUserProperties[a, b]".
 */
package unnamed;

import java.util.Set;

/**
 * The user's segments a story bar shows its stories for (tags such as "selfy_yes").
 */
public class StorylyUserProperties {

    private final Set<String> tags;

    public StorylyUserProperties(Set<String> tags) {
        this.tags = tags;
    }

    @Override
    public String toString() {
        return "StorylyUserProperties" + tags;
    }
}
