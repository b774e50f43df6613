/*
 * Holds a list page's header values, set through its Builder and read back through getters.
 */
package unnamed;

/** The header of a list page: its title, description and icon. */
public class ToolbarConfig {

    private final String title;
    private final String description;
    private final int icon;

    /**
     * The values are copied when build runs, so later changes to the same Builder do not reach a
     * ToolbarConfig already built.
     */
    private ToolbarConfig(Builder builder) {
        title = builder.title;
        description = builder.description;
        icon = builder.icon;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getIcon() {
        return icon;
    }

    public static class Builder {
        private String title;
        private String description;
        /**
         * Left at 0 when setIcon is never called; title and description stay null when not set.
         */
        private int icon;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setIcon(int icon) {
            this.icon = icon;
            return this;
        }

        public ToolbarConfig build() {
            return new ToolbarConfig(this);
        }
    }
}
