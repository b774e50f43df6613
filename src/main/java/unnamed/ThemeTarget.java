package unnamed;

/**
 * Something whose look follows the app's theme (colours and fonts).
 */
public interface ThemeTarget {
}
