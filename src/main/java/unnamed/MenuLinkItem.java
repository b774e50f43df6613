/*
 * Holds a link entry's title resource, the web screen's title and the address to load; all three
 * are fixed at construction and only read back.
 */
package unnamed;

/**
 * A menu entry that opens a web page.
 */
public class MenuLinkItem implements LeadMenuEntry {

    /** What the entry shows. */
    public static class Data {
        /**
         * A string resource id rather than text.
         */
        private final int title;

        public Data(int title) {
            this.title = title;
        }

        /** The title's string resource. */
        public int getTitle() {
            return title;
        }
    }

    private final Data data;
    private final String type;
    private final String url;

    /**
     * @param type the title of the web page screen
     */
    public MenuLinkItem(Data data, String type, String url) {
        this.data = data;
        this.type = type;
        this.url = url;
    }

    public Data getData() {
        return data;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
