/*
 * Process-wide Observable singleton; notifyMenuUpdated marks it changed and then calls every
 * registered Observer with a null argument.
 */
package unnamed;

import java.util.Observable;

/**
 * Tells the home-phone menu page that the menu data changed.
 */
public final class MenuUpdateObservable extends Observable {

    private static final MenuUpdateObservable INSTANCE = new MenuUpdateObservable();

    private MenuUpdateObservable() {
    }

    public static MenuUpdateObservable getInstance() {
        return INSTANCE;
    }

    public void notifyMenuUpdated() {
        // Without setChanged first, notifyObservers would skip all observers.
        setChanged();
        notifyObservers();
    }
}
