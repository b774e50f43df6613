package unnamed;

/**
 * The fonts of the old home-internet application; they come from the app's resources, so there
 * is nothing to load ahead.
 */
public class FontLoader {
}
