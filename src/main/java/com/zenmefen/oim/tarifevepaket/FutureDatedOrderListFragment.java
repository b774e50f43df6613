package com.zenmefen.oim.tarifevepaket;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmefen.oim.BaseFragment;
import com.zenmefen.oim.dialog.alert.OimAlertDialog;
import com.zenmefen.oim.models.FutureDatedOrder;
import com.obvevex.AveaOIM.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ErrorMessageResolver;
import unnamed.ViewModelFactory;
import unnamed.EventObserver;
import unnamed.ViewModelContext;
import unnamed.OrderClickListener;
import unnamed.FutureDatedOrderViewModel;

public class FutureDatedOrderListFragment extends BaseFragment {

  public static FutureDatedOrderListFragment newInstance() {
    return new FutureDatedOrderListFragment();
  }

  private FutureDatedOrderViewModel viewModel;

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    ViewModelFactory factory = new ViewModelFactory(
        new ViewModelContext(getContext()));
    // The view model is scoped to the activity, so this fragment shows the orders that the filter
    // screen queried.
    viewModel = new ViewModelProvider(requireActivity(), factory).get(FutureDatedOrderViewModel.class);

    return inflater.inflate(R.layout.fragment_future_dated_order_list, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    RecyclerView recyclerView = view.findViewById(R.id.recyclerViewOrders);
    FutureDatedOrderAdapter adapter = new FutureDatedOrderAdapter();
    // The listener must be set before the adapter creates holders. onCreateViewHolder copies it
    // into each holder.
    adapter.setOnCancelListener(this::confirmCancel);
    recyclerView.setAdapter(adapter);

    viewModel.getErrorMessage().observe(getViewLifecycleOwner(),
        new EventObserver<>(this::showErrorMessage));
    viewModel.getLoading().observe(getViewLifecycleOwner(), this::showProgress);
    // A null order list clears the adapter, as handled in setOrders.
    viewModel.getOrders().observe(getViewLifecycleOwner(), adapter::setOrders);
  }

  /**
   * A cancel request is sent only when the user confirms. The negative button just closes the
   * dialog.
   */
  private void confirmCancel(FutureDatedOrder order) {
    String message = getString(R.string.future_dated_order_cancel_dialog);
     OimAlertDialog.builder().setMessage(message)
        .setPositiveButton(R.string.onay, () -> viewModel.cancelOrder(order))
        .setNegativeButton(R.string.ith_cancel, null)
        .show(getActivity());
  }

  /**
   * The adapter owns its own list. setOrders copies the given items into it, so later changes to
   * the caller's list do not affect the rows.
   */
  public static class FutureDatedOrderAdapter extends RecyclerView.Adapter<FutureDatedOrderAdapter.OrderViewHolder> {

    private List<FutureDatedOrder> orders = new ArrayList<>();
    private OrderClickListener cancelListener;

    @NonNull
    @Override
    public OrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      View itemView = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.future_dated_order_list_item, parent, false);
      OrderViewHolder viewHolder = new OrderViewHolder(itemView);
      viewHolder.cancelListener = cancelListener;
      return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull OrderViewHolder holder, int position) {
      FutureDatedOrder order = orders.get(holder.getAdapterPosition());
      // A row counts as cancellable when its state equals the message resolved for code "60011".
      // In that case the cancel group is shown and the plain status text is hidden; otherwise the
      // reverse. The info text always gets the state.
      String cancelled = ErrorMessageResolver.resolveMessage(holder.itemView.getContext(),
          R.string.future_dated_order_status, "60011");
      holder.detailText.setText(order.getDetail());
      holder.channelText.setText(order.getChannel());
      holder.creationDateText.setText(order.getCreationDate());
      holder.dueDateText.setText(order.getDueDate());
      holder.statusText.setText(order.getState());
      holder.statusInfoText.setText(order.getState());
      holder.cancelGroup.setVisibility(order.getState().equals(cancelled) ? View.VISIBLE : View.GONE);
      holder.statusText.setVisibility(order.getState().equals(cancelled) ? View.GONE : View.VISIBLE);
      holder.setOrder(order);

    }

    @Override
    public int getItemCount() {
      return orders.size();
    }

    /**
     * The list is cleared first, so null or empty input leaves zero rows. The whole list is
     * refreshed at once.
     */
    public void setOrders(List<FutureDatedOrder> orders) {
      this.orders.clear();

      if (orders != null) {
        this.orders.addAll(orders);
      }
      notifyDataSetChanged();
    }

    public void setOnCancelListener(OrderClickListener<FutureDatedOrder> cancelListener) {
      this.cancelListener = cancelListener;
    }

    public static class OrderViewHolder extends RecyclerView.ViewHolder {

      private TextView detailText;
      private TextView channelText;
      private TextView creationDateText;
      private TextView dueDateText;
      private TextView statusText;
      private TextView statusInfoText;
      private Group cancelGroup;

      private FutureDatedOrder order;
      private OrderClickListener cancelListener;

      public OrderViewHolder(View itemView) {
        super(itemView);
        detailText = itemView.findViewById(R.id.tv_order_detail);
        channelText = itemView.findViewById(R.id.tv_channel);
        creationDateText = itemView.findViewById(R.id.tv_application_date);
        dueDateText = itemView.findViewById(R.id.tv_future_order_date);
        statusText = itemView.findViewById(R.id.tv_status);
        statusInfoText = itemView.findViewById(R.id.tv_status_info);
        cancelGroup = itemView.findViewById(R.id.groupCancel);
        // The click handler is bound once per holder but reads the order field. setOrder updates
        // that field on every bind, so a recycled holder cancels the order it currently shows.
        itemView.<Button>findViewById(R.id.button_cancel)
            .setOnClickListener(view -> cancelListener.onItemClick(order));
      }

      void setOrder(FutureDatedOrder order) {
        this.order = order;
      }
    }
  }
}
