/*
 * An immutable pair of a display name and a URL; the base URL list binds one to each row and hands
 * it to the click listener.
 */
package unnamed;

/**
 * A base URL offered on the base URL screen: its name and the URL.
 */
public class UrlEntry {
    private final String name;
    private final String url;

    public UrlEntry(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
