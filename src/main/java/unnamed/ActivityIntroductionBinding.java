/*
 * Exposes the intro screen's ViewPager, skip button and CirclePageIndicator, each looked up once
 * by id. Nothing is bound from variables, so the caller wires the indicator to the pager and
 * handles skip. The binding tracks only whether a rebind is pending.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.obvevex.AveaOIM.R;
import com.viewpagerindicator.CirclePageIndicator;

/** Binding of layout/activity_introduction.xml (stands in for the data-binding compiler's output). */
public class ActivityIntroductionBinding extends ViewDataBinding {

    public final ViewPager pager;
    public final Button skipButton;
    /**
     * Holds the CirclePageIndicator found at R.id.tab_layout.
     */
    public final CirclePageIndicator tabLayout;

    private boolean dirty;

    public ActivityIntroductionBinding(DataBindingComponent component, View root) {
        // No observable slots.
        super(component, root, 0);
        pager = root.findViewById(R.id.pager);
        skipButton = root.findViewById(R.id.skip_button);
        tabLayout = root.findViewById(R.id.tab_layout);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // All variables are refused.
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }
}
