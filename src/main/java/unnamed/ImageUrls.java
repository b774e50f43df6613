/*
 * Holds the one constant base address that relative image paths from the catalog are joined to.
 */
package unnamed;

/**
 * Where package and campaign images are served from; image paths in the catalog are relative to
 * {@link #BASE_URL}.
 */
public final class ImageUrls {

    public static final String BASE_URL = "https://images.oim.example";

    private ImageUrls() {
    }
}
