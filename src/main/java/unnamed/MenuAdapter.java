/*
 * Adds only a builder on top of AdapterFactory: the builder collects layout, items and click
 * handler and passes them to the protected constructor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The list adapter of menu screens: data-bound rows as {@link AdapterFactory} builds them.
 */
public class MenuAdapter<T> extends AdapterFactory<T> {

    protected MenuAdapter(int layout, List<T> items, OnItemClick<T> onItemClick) {
        super(layout, items, onItemClick);
    }

    public static class Builder<T> {
        private int itemLayout;
        /**
         * Defaults to an empty list, so build without items gives an adapter with no rows; items
         * stores the list reference it is given.
         */
        private List<T> items = new ArrayList<>();
        private OnItemClick<T> onItemClick;

        public Builder<T> onItemClick(OnItemClick<T> onItemClick) {
            this.onItemClick = onItemClick;
            return this;
        }

        /**
         * If never set, the layout is 0 and the click handler null when build runs.
         */
        public Builder<T> itemLayout(int itemLayout) {
            this.itemLayout = itemLayout;
            return this;
        }

        public Builder<T> items(List<T> items) {
            this.items = items;
            return this;
        }

        public MenuAdapter<T> build() {
            return new MenuAdapter<>(itemLayout, items, onItemClick);
        }
    }
}
