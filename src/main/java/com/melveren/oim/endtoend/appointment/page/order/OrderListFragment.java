package com.melveren.oim.endtoend.appointment.page.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmefen.oim.dialog.alert.OimAlertDialog;
import com.obvevex.AveaOIM.R;
import com.melveren.oim.endtoend.base.EteBaseFragment;

import unnamed.AppointmentStep;
import unnamed.ErrorLogger;
import unnamed.EventObserver;
import unnamed.OrderAdapter;
import unnamed.FragmentEndToEndAppointmentOrderBinding;
import unnamed.OrderItem;
import unnamed.OrderResponse;
import unnamed.OrderView;
import unnamed.OrderViewModel;
import unnamed.OrderViewModelFactory;
import unnamed.ResponseCode;
import unnamed.ResultStatus;
import unnamed.ShowMenuEvent;
import unnamed.ShowResultEvent;
import unnamed.EventRecorder;

/**
 * Fragment listing a customer's orders for an appointment; one may be preselected by order number
 * and is then clicked and scrolled to once the list loads. Setters must run before the load is
 * triggered, since submitSelection reads the fields at call time.
 */
public class OrderListFragment extends EteBaseFragment implements OrderView {
    private FragmentEndToEndAppointmentOrderBinding binding;
    private OrderViewModel viewModel;
    private String customerId;
    private String phoneNumber;
    private OrderAdapter adapter;
    private boolean fromSearch;
    private Integer scrollPosition;
    private String selectedOrderNumber;
    private boolean hasSelectedOrder = false;

    // Setter metodları
    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setFromSearch(boolean fromSearch) {
        this.fromSearch = fromSearch;
    }

    public static OrderListFragment newInstance() {
        Bundle args = new Bundle();
        OrderListFragment fragment = new OrderListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_end_to_end_appointment_order,
                container,
                false
        );
        OrderViewModelFactory factory = new OrderViewModelFactory(this);
        // Scoped to the activity, so the selected order and results live as long as the host
        // activity, not this fragment.
        viewModel = new ViewModelProvider(requireActivity(), factory).get(OrderViewModel.class);
        // A model kept over a new view answers this page's button, not the page it was made for.
        viewModel.listener = this;
        binding.setViewModel(viewModel);
        viewModel.getOrders().observe(getViewLifecycleOwner(), this::handleOrdersResult);
        // Both this stream and the one above go to handleOrdersResult; the wrapped one is
        // delivered once per event, so a result is not handled twice after the view is recreated.
        viewModel.getOrdersEvent().observe(getViewLifecycleOwner(),
                new EventObserver<>(orderResponse -> OrderListFragment.this.handleOrdersResult(orderResponse)));
        viewModel.getError().observe(getViewLifecycleOwner(),
                new EventObserver<>(errorMessage -> OrderListFragment.this.showErrorDialog(errorMessage)));
        // INVISIBLE rather than GONE keeps the container's layout space until a non-empty result
        // arrives.
        hideList();

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // The adapter is created in onViewCreated; handleOrdersResult and updateNextButton
        // dereference it, so no result may arrive before this runs.
        adapter = new OrderAdapter(this::updateAdapterSelection);
        binding.orderRecyclerView.setLayoutManager(layoutManager);
        binding.orderRecyclerView.setAdapter(adapter);
        updateNextButton();
    }

    @Override
    public void onNextClicked() {
        // Order of checks: connectivity first, then a selection; only a selected order navigates
        // onward and raises the success menu.
        if (!isNetworkAvailable()) {
            showMessage(getString(R.string.common_network_connection_error));
        } else if (getSelectedOrder() != null) {
            getOrderActivity().onStepChanged(AppointmentStep.ORDER, null);
            showSuccessMenu();
        } else {
            showAlert(getString(R.string.ete_order_appointment_selected_order_validation_message));
            showFailMenu();
        }
    }

    public void cancelSelection() {
        if (null != adapter) {
            adapter.clearSelection();
        }
    }

    public void submitSelection() {
        binding.orderRecyclerView.setVisibility(View.GONE);
        viewModel.loadOrders(customerId, phoneNumber, fromSearch);
    }

    public void loadOrders() {
        viewModel.clearSelection();
    }

    /**
     * An empty or null number clears the preselect flag, so no automatic click or scroll happens
     * on the next load.
     */
    public void setSelectedOrderNumber(String selectedOrderNumber) {
        if (!TextUtils.isEmpty(selectedOrderNumber)) {
            this.hasSelectedOrder = true;
        } else {
            this.hasSelectedOrder = false;
        }
        this.selectedOrderNumber = selectedOrderNumber;
    }

    public OrderItem getSelectedOrder() {
        return viewModel.getSelectedOrder();
    }

    private void handleOrdersResult(OrderResponse response) {
        binding.orderRecyclerView.setVisibility(View.VISIBLE);
        if (null != response) {
            // Success code alone is not enough; a null or empty order list falls through to the
            // empty-result alert.
            if (response.getCode() == ResponseCode.SUCCESS.getCode() && response.getOrders() != null && response.getOrders().size() > 0) {
                adapter.setOrders(response.getOrders());
                showList();
                if (hasSelectedOrder && adapter != null && adapter.getItemCount() > 0) {
                    scrollPosition = adapter.positionOf(selectedOrderNumber);
                    // A missing or -1 position means the number is not in the list; the view then
                    // goes back to the top instead.
                    if (scrollPosition != null && scrollPosition != -1) {
                        // Give the list time to lay out before selecting and scrolling to the preselected order
                        binding.scrollView.postDelayed(() -> {
                            // The 250 ms delay can still be too short; if no holder is bound for
                            // the position yet, nothing is selected.
                            if (binding.orderRecyclerView.findViewHolderForAdapterPosition(scrollPosition) != null) {
                                RecyclerView.ViewHolder viewHolder = binding.orderRecyclerView.findViewHolderForAdapterPosition(scrollPosition);
                                if (viewHolder != null) {
                                    // The click goes through the adapter's own handler, so the
                                    // view model gets the selection just as with a user tap.
                                    viewHolder.itemView.performClick();
                                    // fling(0) stops any running fling so the smooth scroll below
                                    // is not overridden.
                                    binding.scrollView.fling(0);
                                    try {
                                        // getChildAt takes a child index among laid-out views, not
                                        // an adapter position; they match only while every item up
                                        // to it is laid out, and an exception here is logged, not
                                        // thrown.
                                        if (binding.orderRecyclerView.getChildAt(scrollPosition) != null) {
                                            float y = binding.orderRecyclerView.getChildAt(scrollPosition).getY();
                                            binding.scrollView.smoothScrollTo(0, (int) y);
                                        }
                                    } catch (Exception ex) {
                                        ErrorLogger.log(ex);
                                    }
                                }
                            }
                        }, 250);
                    } else {
                        binding.orderRecyclerView.scrollToPosition(0);
                        // A zero-distance smooth scroll, posted after layout, settles the outer
                        // scroll view at its current place.
                        binding.orderRecyclerView.post(() -> binding.scrollView.smoothScrollBy(0, 0));
                    }
                }
            } else  {
                showAlert(getString(ResponseCode.EMPTY.getMessage()));
            }

            // Sent for any non-null response, including the empty-list case after its alert.
            showSuccessMessage();
        } else  {
            // A null message falls back to the generic error text.
            showAlert(null);
            showFailMessage();
        }
    }

    private void showErrorDialog(String errorMessage) {
        showFailMessage();
        OimAlertDialog.builder()
                .message(TextUtils.isEmpty(errorMessage) ? getString(R.string.ete_tt_error_message) : errorMessage)
                .cancelable(false)
                .positiveButton(getString(R.string.tamam), (OimAlertDialog.Action) this::onDialogOkClick)
                .show(requireActivity());
    }


    public void onDialogOkClick() {
        getOrderActivity().onStepChanged(AppointmentStep.START, null);
    }

    private void updateAdapterSelection(OrderItem selectedOrder, int position) {
        viewModel.setSelectedOrder(selectedOrder);
        updateNextButton();
        // After updateNextButton, a cleared selection disables the button outright whatever the
        // adapter reports.
        if (selectedOrder == null) {
            binding.nextButton.setEnabled(false);
        } else {
            binding.orderRecyclerView.smoothScrollToPosition(position);
        }
    }

    private void updateNextButton() {
        binding.nextButton.setEnabled(adapter.hasSelection());
    }

    public void showAlert(String message) {
        OimAlertDialog.builder()
                .message(TextUtils.isEmpty(message) ? getString(R.string.ete_tt_error_message) : message)
                .cancelable(false)
                .positiveButton(getString(R.string.tamam), (OimAlertDialog.Action) this::onDialogOkClickFromError)
                .show(requireActivity());
    }

    public void onDialogOkClickFromError() {
        getOrderActivity().onStepChanged(AppointmentStep.START, null);
    }

    private void showList() {
        binding.listContainer.setVisibility(View.VISIBLE);
    }

    private void hideList() {
        binding.listContainer.setVisibility(View.INVISIBLE);
    }

    private void showSuccessMessage() {
        EventRecorder.getInstance().track(new ShowResultEvent(ResultStatus.SUCCESS, "", fromSearch));
    }

    private void showFailMessage() {
        EventRecorder.getInstance().track(new ShowResultEvent(ResultStatus.FAIL, "", fromSearch));
    }

    private void showSuccessMenu() {
        EventRecorder.getInstance().track(new ShowMenuEvent(ResultStatus.SUCCESS, "", fromSearch));
    }

    private void showFailMenu() {
        EventRecorder.getInstance().track(new ShowMenuEvent(ResultStatus.FAIL, "", fromSearch));
    }
}
