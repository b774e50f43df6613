/*
 * Lets code ask a screen to set its title again after its content changed.
 */
package unnamed;

/**
 * A screen whose title follows what it shows; told to set it again when that changed.
 */
public interface TitleUpdatable {

    void updateTitle();
}
