/*
 * Gives each chat head a new container holding a BlankFragment for String.valueOf(key), and
 * removes that fragment when the head's view is detached. The same string is the fragment's tag,
 * so keys must differ in their String.valueOf form for detachView to find the right fragment.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.flipkart.chatheads.ui.ChatHeadViewAdapter;
import com.zenmefen.oim.newlogin.BlankFragment;

/**
 * The FAB screen's heads: an open head shows the {@link BlankFragment} of its line type (the key).
 */
public class FabChatHeadAdapter<T> implements ChatHeadViewAdapter<T> {

    private final FragmentActivity activity;

    public FabChatHeadAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public View attachView(T key, ViewGroup parent) {
        FrameLayout container = new FrameLayout(activity);
        container.setId(View.generateViewId());
        // commit() is asynchronous, so the fragment is added only after attachView has returned
        // the container.
        activity.getSupportFragmentManager().beginTransaction()
                .add(container.getId(), BlankFragment.newInstance(String.valueOf(key)), String.valueOf(key))
                .commit();
        return container;
    }

    @Override
    public void detachView(T key, ViewGroup parent) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(String.valueOf(key));
        if (fragment != null) {
            // commitNow removes the fragment before detachView returns.
            activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        }
    }
}
