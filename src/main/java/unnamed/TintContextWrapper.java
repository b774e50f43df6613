package unnamed;

/**
 * The screen of the pending deep link's path.
 */
public class TintContextWrapper extends ViewKt$postDelayed$runnable$1 {

    public TintContextWrapper(int menuItem) {
        super(menuItem);
    }
}
