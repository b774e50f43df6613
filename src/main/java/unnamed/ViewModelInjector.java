/*
 * Returns the one shared ViewModelComponent, so every caller fills and reads the same object.
 */
package unnamed;

/** Hands the call blocking pages' shared pieces to their view models' component. */
public final class ViewModelInjector {

    private ViewModelInjector() {
    }

    public static ViewModelComponent get() {
        return ViewModelComponent.builder();
    }
}
