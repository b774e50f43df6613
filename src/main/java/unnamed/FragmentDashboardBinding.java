/*
 * Binds the dashboard screen: a pull-to-refresh layout, a list, and three included sections (empty
 * state, error state and footer), each wrapped in its own binding. The class is built directly
 * rather than through DataBindingUtil's layout lookup, and it leaves the base class's rebind cycle
 * idle. Instead, setViewModel attaches one callback to the loading, error and empty fields.
 * Whenever any of them changes, that callback redraws every state view from all three.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obvevex.AveaOIM.R;

/** Binding of layout/fragment_dashboard.xml (stands in for the data-binding compiler's output). */
public class FragmentDashboardBinding extends ViewDataBinding {

    public final SwipeRefreshLayout swipeRefreshLayout;
    public final ViewGroup storylyContainer;
    public final RecyclerView recyclerView;
    public final BroadbandDashboardNoDataBinding emptyStateView;
    public final DashboardErrorStateBinding errorState;
    public final DashboardFooterBinding footer;

    private DashboardEvents events;
    private DashboardViewModel viewModel;

    public FragmentDashboardBinding(DataBindingComponent component, View root) {
        // No observable slots; the view model's fields are watched only by the callback made in
        // setViewModel.
        super(component, root, 0);
        swipeRefreshLayout = root.findViewById(R.id.swipe_refresh_layout);
        storylyContainer = root.findViewById(R.id.storyly_container);
        recyclerView = root.findViewById(R.id.recycler_view);
        // Each included layout is wrapped from its own root view, which is looked up by id in this
        // layout.
        emptyStateView = new BroadbandDashboardNoDataBinding(component, root.findViewById(R.id.empty_state_view));
        errorState = new DashboardErrorStateBinding(component, root.findViewById(R.id.error_state));
        footer = new DashboardFooterBinding(component, root.findViewById(R.id.footer));
    }

    public static FragmentDashboardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, LayoutInflater returns the parent, so the id lookups then
        // start from that parent instead of the inflated layout.
        return new FragmentDashboardBinding(DataBindingUtil.getDefaultComponent(),
                inflater.inflate(R.layout.fragment_dashboard, root, attachToRoot));
    }

    public void setEvents(DashboardEvents events) {
        this.events = events;
    }

    /** Shows the view model's state: refreshing while it loads, the error state with its message, or the empty state. */
    public void setViewModel(DashboardViewModel viewModel) {
        this.viewModel = viewModel;
        // Worked cases: loading true with error null means refreshing, the list shown, and the
        // empty state only if empty is true. An error of "Timeout" shows the error block with that
        // text and hides both the list and the empty state, whatever empty holds.
        Observable.OnPropertyChangedCallback show = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                swipeRefreshLayout.setRefreshing(viewModel.loading.get());
                String error = viewModel.error.get();
                errorState.getRoot().setVisibility(error == null ? View.GONE : View.VISIBLE);
                errorState.errorMessage.setText(error);
                recyclerView.setVisibility(error == null ? View.VISIBLE : View.GONE);
                emptyStateView.getRoot().setVisibility(error == null && viewModel.empty.get() ? View.VISIBLE : View.GONE);
            }
        };
        // Observable callbacks run on the thread that changes the value, and this callback touches
        // views, so the three fields should be changed on the main thread.
        viewModel.loading.addOnPropertyChangedCallback(show);
        viewModel.error.addOnPropertyChangedCallback(show);
        viewModel.empty.addOnPropertyChangedCallback(show);
        // Runs once with no sender, so the views match the current state before any change.
        show.onPropertyChanged(null, 0);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
