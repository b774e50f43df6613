/*
 * Hands the owner the ViewPager2 and TabLayout of the appointment screen, each looked up by id
 * once at construction. It binds no variables and observes nothing, so pairing the tabs with the
 * pages is left to the caller. Its only state is the dirty flag that invalidateAll sets and
 * executeBindings clears.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.obvevex.AveaOIM.R;

/** Binding of layout/activity_end_to_end_order_appointment.xml (stands in for the data-binding compiler's output). */
public class ActivityEndToEndOrderAppointmentBinding extends ViewDataBinding {

    public final ViewPager2 viewPager;
    public final TabLayout tabLayout;

    private boolean dirty;

    public ActivityEndToEndOrderAppointmentBinding(DataBindingComponent component, View root) {
        // No observable slots.
        super(component, root, 0);
        viewPager = root.findViewById(R.id.viewPager);
        tabLayout = root.findViewById(R.id.tabLayout);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Every variable is refused.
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
