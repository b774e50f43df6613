package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.zenmefen.oim.AveaOIMApplication;

/**
 * A detached view that finds a detached button under any id: views bound to it (texts set,
 * listeners attached) reach nothing on screen.
 */
public class EmptyView extends FrameLayout {

    public EmptyView() {
        super(AveaOIMApplication.getInstance());
    }

    @Override
    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewTraversal(int id) {
        Button view = new Button(getContext());
        view.setId(id);
        return (T) view;
    }
}
