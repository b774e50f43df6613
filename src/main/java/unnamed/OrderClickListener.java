/*
 * Generic callback for an action tapped on one list item.
 */
package unnamed;

/**
 * A click on an item's action (such as cancelling an order).
 */
public interface OrderClickListener<T> {

    void onItemClick(T item);
}
