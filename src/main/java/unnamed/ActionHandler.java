/*
 * Wraps a fragment so that a confirmation pops its parent back stack, returning to the previous
 * screen.
 */
package unnamed;

import androidx.fragment.app.Fragment;

/** What a details page does once its result message is read: it goes back to the list. */
public class ActionHandler {

    private final Fragment fragment;

    public ActionHandler(Fragment fragment) {
        this.fragment = fragment;
    }

    public void onConfirm() {
        // isAdded is checked first because getParentFragmentManager throws on an unattached
        // fragment, and popping after state is saved would throw as well.
        if (fragment.isAdded() && !fragment.getParentFragmentManager().isStateSaved()) {
            fragment.getParentFragmentManager().popBackStack();
        }
    }
}
