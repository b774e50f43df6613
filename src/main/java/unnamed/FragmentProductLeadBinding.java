/*
 * Holds the lead screen's views, namely the step bar, the form placeholder, a container, a WebView
 * and a loading indicator, and carries a LeadViewModel. The model can arrive through setViewModel
 * or the generic setVariable, but executeBindings writes nothing to the views, so switching
 * between form, page and loading is left to code that holds these references.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvevex.AveaOIM.R;

/** Binding of layout/fragment_product_lead.xml (stands in for the data-binding compiler's output). */
public class FragmentProductLeadBinding extends ViewDataBinding {

    public final StepView stepper;
    /** The form (step bar and steps), hidden while a page of the application is on display. */
    public final View placeholder;
    public final FrameLayout container;
    public final WebView webView;
    public final ProgressBar loadingView;

    private LeadViewModel viewModel;
    private boolean dirty;

    public FragmentProductLeadBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        stepper = root.findViewById(R.id.stepper);
        placeholder = root.findViewById(R.id.placeholder);
        container = root.findViewById(R.id.container);
        webView = root.findViewById(R.id.web_view);
        loadingView = root.findViewById(R.id.loading_view);
        root.setTag(null);
        setRootTag(root);
        // Schedules the first pass; setRootTag just before it registers the binding on the root.
        invalidateAll();
    }

    public static FragmentProductLeadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_product_lead, root, attachToRoot);
    }

    public void setViewModel(LeadViewModel viewModel) {
        this.viewModel = viewModel;
        // Requests a rebind, though the pass only clears the pending flag.
        invalidateAll();
    }

    public LeadViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // The variable id is ignored: any LeadViewModel is taken, e.g. setVariable(7, model)
        // stores it and returns true, while any other value returns false.
        if (value instanceof LeadViewModel) {
            setViewModel((LeadViewModel) value);
            return true;
        }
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
