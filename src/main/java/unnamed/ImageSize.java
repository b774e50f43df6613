/*
 * Parses a "WIDTHxHEIGHT" key into a width and a height; only the static factory creates
 * instances.
 */
package unnamed;

/** The size of a campaign image, from its key ("640x320"); null for a key that names none. */
public final class ImageSize {

    private final int width;
    private final int height;

    private ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static ImageSize of(String key) {
        // A null key yields no parts and so returns null.
        String[] parts = key == null ? new String[0] : key.split("x");
        // For example, "640x320" gives 640 and 320, while "640X320", "640x" (split drops the
        // trailing empty part) and "x320" all return null.
        if (parts.length != 2 || !parts[0].matches("\\d+") || !parts[1].matches("\\d+")) {
            return null;
        }
        return new ImageSize(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]));
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
