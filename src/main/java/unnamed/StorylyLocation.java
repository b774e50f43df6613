/*
 * Its constant names are written into the story screen-view names.
 */
package unnamed;

/**
 * Where a story bar is placed; used in the story analytics.
 */
public enum StorylyLocation {
    login,
    guest,
    dashboard
}
