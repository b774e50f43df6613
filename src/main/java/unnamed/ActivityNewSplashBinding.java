/*
 * Shows a SplashViewModel's title, subtitle and account visibility on the splash views. The model
 * is set through a, which invalidates, and executeBindings then copies the model's fields on each
 * rebind. None of them is registered as observed, so a later change to the model only shows after
 * another invalidation.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvevex.AveaOIM.R;

/**
 * Binding of layout/activity_new_splash.xml (stands in for the data-binding compiler's output): the
 * view model's texts, and the guest operations button (z).
 */
public class ActivityNewSplashBinding extends ViewDataBinding {

    public final View z;
    public final TextView title;
    public final TextView subtitle;
    public final View account;

    private SplashViewModel viewModel;
    private boolean dirty;

    public ActivityNewSplashBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        z = root.findViewById(R.id.guest_operations);
        title = root.findViewById(R.id.splash_title);
        subtitle = root.findViewById(R.id.splash_subtitle);
        account = root.findViewById(R.id.splash_account);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /** The splash's view model. */
    public void a(SplashViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Every value is refused here, so a SplashViewModel can only be set through a.
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        SplashViewModel current = viewModel;
        // With no model the views keep whatever the layout gave them.
        if (current != null) {
            title.setText(current.title);
            subtitle.setText(current.subtitle);
            // accountVisible true gives VISIBLE and false gives GONE rather than INVISIBLE, so the
            // hidden view takes no space.
            account.setVisibility(current.accountVisible ? View.VISIBLE : View.GONE);
        }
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
