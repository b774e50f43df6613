package com.melveren.oim.abonelik.tivibu.actions;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvevex.AveaOIM.R;
import com.melveren.oim.BaseFragment;
import unnamed.Analytics;
import com.melveren.oim.analytics.ClickEvent;
import com.melveren.oim.analytics.EventResult;
import com.melveren.oim.analytics.ResultEvent;
import com.melveren.oim.ith.PackageChangeOrder;
import com.melveren.oim.menu.MenuFragment;
import unnamed.UserSession;
import unnamed.DialogUtils;

import java.util.ArrayList;

/**
 * Shows a Tivibu subscription's actions: the first two items go into fixed key/value rows and the
 * rest, up to MAX_VISIBLE_ACTIONS in total, go into a list.
 */
public class TivibuActionsFragment extends BaseFragment {

    /**
     * Counts all displayed items, including the two fixed rows, so the list gets at most two
     * entries.
     */
    private static final int MAX_VISIBLE_ACTIONS = 4;

    private View rootView;
    private Button changePackageButton;
    private RecyclerView actionsRecyclerView;
    private ConstraintLayout itemContainer;
    private TextView key1Text, value1Text, key2Text, value2Text;

    private TivibuActionsViewModel viewModel;
    private ActionsAdapter adapter;
    private ProgressDialog progressDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        int id = 86;
        navigator.setCurrentDestination(id);

        rootView = inflater.inflate(R.layout.fragment_tivibu_actions, container, false);

        bindViews();
        setupRecyclerView();

        viewModel = new ViewModelProvider(this).get(TivibuActionsViewModel.class);
        // Loading starts before onViewCreated attaches the observer; LiveData delivers the latest
        // value on attach, so no result is lost.
        viewModel.loadActions(new TivibuActionsRequest(requireContext()));

        setupChangeButton();
        return rootView;
    }

    private void setupChangeButton() {
        changePackageButton.setOnClickListener(v -> {

            //-- Analytics Codes --
            EventResult eventResult = EventResult.SUCCESS;
            // Reads key1Text, so the label tracked is whatever the first fixed row shows when the
            // button is tapped.
            ClickEvent clickEvent = new ClickEvent(eventResult, key1Text.getText().toString());
            Analytics.getInstance().track(clickEvent);
            //-- Analytics Codes --

            if (MenuFragment.MENU_ID == 13) {
                // The observer is added only once per view, so later taps do not repeat navigation.
                if (!viewModel.getChangeResult().hasObservers()) {
                    observeChangeResult();
                }
            } else {
                navigateHome();
            }
        });
    }

    private void observeChangeResult() {
        viewModel.getChangeResult().observe(getViewLifecycleOwner(), result -> {
            switch (result.status) {
                case LOADING:
                    progressDialog.show();
                    break;

                case SUCCESS:
                    // A SUCCESS with no data or no order is treated the same as having no pending
                    // order and goes home.
                    PackageChangeOrder order = result.data != null
                            ? result.data.getOrder()
                            : null;

                    if (order == null) {
                        navigateHome();
                    } else {
                        navigateToPackageChange(order);
                    }

                    // Dismissed after navigating; the dialog belongs to this fragment, so it must
                    // still be closed even after leaving.
                    progressDialog.dismiss();
                    break;

                case ERROR:
                    showError(result.message, (dialog, which) -> requireActivity().onBackPressed());
                    progressDialog.dismiss();
                    break;
            }
        });
    }


    private void navigateHome() {
        navigator.navigate(87, null);
    }

    private void navigateToPackageChange(PackageChangeOrder order) {
        Bundle args = new Bundle();
        args.putParcelable("ARG_TIVIBU_PACKAGE_ORDER", order);
        navigator.navigate(91, args);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        viewModel.getActionsData().observe(getViewLifecycleOwner(), result -> {
            switch (result.status) {
                case LOADING:
                    progressDialog.show();
                    break;
                case SUCCESS:
                    if (result.data == null) {
                        // The progress dialog shown from LOADING is closed, and the item rows
                        // stay hidden.
                        progressDialog.dismiss();
                        return;
                    }
                    itemContainer.setVisibility(View.VISIBLE);
                    actionsRecyclerView.setVisibility(View.VISIBLE);

                    // This cast needs getItems to return an ArrayList at runtime; any other List
                    // type throws ClassCastException.
                    ArrayList<ActionItem> items = result.data.getItems();
                    // Any failure here, whether a short list, a value without "-" or a null value,
                    // is caught and reported as an analytics FAIL instead of crashing.
                    try { // store the subscriber number in the session
                        if (result.data.getSubscriberNo()!=null){
                            UserSession.getInstance(activity).setSubscriberNo(result.data.getSubscriberNo());
                        }
                        //-- Analytics Codes --
                        int index = viewModel.getDefaultIndex(items);
                        // The default item's value is expected as "name-serial"; for "A-B-C" the
                        // name is "A" and the serial is "B", and the rest is dropped.
                        String cihazAdi = items.get(index).getValue().split("-")[0];
                        String cihazSeriNo = items.get(index).getValue().split("-")[1];
                        // Needs at least two items; with fewer, get(1) throws and the catch tracks
                        // FAIL.
                        Analytics.getInstance().track(new ResultEvent(EventResult.SUCCESS, items.get(1).getValue(), cihazAdi, cihazSeriNo));
                        //-- Analytics Codes --
                    }catch (Exception e){
                        //-- Analytics Codes --
                        Analytics.getInstance().track(new ResultEvent(EventResult.FAIL));
                        //-- Analytics Codes --
                    }

                    // Runs outside the try, so the list is shown even if the analytics step
                    // failed.
                    adapter.setItems(buildDisplayItems(items));
                    progressDialog.dismiss();
                    break;

                case ERROR:
                    //-- Analytics Codes --
                    Analytics.getInstance().track(new ResultEvent(EventResult.FAIL));
                    //-- Analytics Codes --

                    showError(result.message, (dialog, which) -> requireActivity().onBackPressed());
                    progressDialog.dismiss();
                    break;
            }
        });
    }

    private void bindViews() {
        changePackageButton = rootView.findViewById(R.id.btn_change_package);
        actionsRecyclerView = rootView.findViewById(R.id.rv_actions_info_group);

        itemContainer = rootView.findViewById(R.id.itemContainer);
        key1Text = rootView.findViewById(R.id.txtKey1);
        key2Text = rootView.findViewById(R.id.txtKey2);
        value1Text = rootView.findViewById(R.id.txtValue1);
        value2Text = rootView.findViewById(R.id.txtValue2);

        // Created here because onViewCreated's observer may call show() as soon as it attaches.
        progressDialog = DialogUtils.createProgressDialog(requireContext(),
                getString(R.string.GENEL_islemyapiliyor), true);
    }

    private void setupRecyclerView() {
        adapter = new ActionsAdapter(this);
        actionsRecyclerView.setAdapter(adapter);
        actionsRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
    }

    /**
     * Fills the two fixed rows as a side effect and returns only the items from index 2 up. For 5
     * items, size is 4, items 0 and 1 fill the rows, 2 and 3 are returned, and 4 is dropped.
     */
    private ArrayList<ActionDisplayItem> buildDisplayItems(ArrayList<ActionItem> items) {
        ArrayList<ActionDisplayItem> result = new ArrayList<>();
        int size = Math.min(items.size(), MAX_VISIBLE_ACTIONS);

        for (int i = 0; i < size; i++) {
            ActionItem item = items.get(i);

            if (i == 0) {
                key1Text.setText(item.getTitle());
                if (TextUtils.isEmpty(item.getValue())) {
                    // An empty value is shown as " - " so the row is not blank; the second fixed
                    // row has no such fallback.
                    value1Text.setText(" - ");
                } else {
                    value1Text.setText(item.getValue());
                }
            } else if (i == 1) {
                key2Text.setText(item.getTitle());
                value2Text.setText(item.getValue());
            } else {
                // Below first two, move to recycler
                if (TextUtils.isEmpty(item.getValue())) {
                    result.add(new ActionDisplayItem(item.getTitle(), " - ",
                            item.getAction(), item.getExtra()));
                } else {
                    result.add(new ActionDisplayItem(item.getTitle(), item.getValue(),
                            item.getAction(), item.getExtra()));
                }
            }
        }
        return result;
    }
}
