/*
 * A one-value enum whose name is written into the recorded story events.
 */
package unnamed;

/**
 * Where a story bar is placed, for tracking.
 */
public enum StoryPlacement {
    dashboard
}
