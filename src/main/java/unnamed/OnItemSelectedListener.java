/*
 * Generic callback that receives the list item the user chose.
 */
package unnamed;

/** Told which item of a list the user selected. */
public interface OnItemSelectedListener<T> {
    void onItemSelected(T item);
}
