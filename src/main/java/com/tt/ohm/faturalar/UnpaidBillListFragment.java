package com.tt.ohm.faturalar;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.obvevex.AveaOIM.R;
import com.tt.ohm.BaseFragment;

import java.util.Objects;

import unnamed.BillItem;
import unnamed.BillListAdapter;
import unnamed.BillPaymentType;
import unnamed.EventObserver;
import unnamed.FragmentUnpaidBillListTtBinding;
import unnamed.PaymentOrderRepository;
import unnamed.UnpaidBillListNavigator;
import unnamed.UnpaidBillListViewModel;

/**
 * Lists unpaid bills either for the user's own account or for someone else, chosen by the header
 * title and a national ID passed as an argument.
 */
public class UnpaidBillListFragment extends BaseFragment {

    private FragmentUnpaidBillListTtBinding binding;
    private UnpaidBillListViewModel viewModel;
    private BillListAdapter<BillItem> adapter;
    private String billOperation;
    private static final String TCKN_ARG = "tckn";

    private String tckn;

    /**
     * An empty or null name leaves out the header key, so no bill operation can match in onCreate.
     */
    public static UnpaidBillListFragment newInstance(String name, String tckn) {
        UnpaidBillListFragment fragment = new UnpaidBillListFragment();
        Bundle bundle = new Bundle();
        if(!TextUtils.isEmpty(name)){
            bundle.putString("MenuHeaderName", name);
        }
        bundle.putString(TCKN_ARG, tckn);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are required; a fragment made without newInstance fails here.
        Objects.requireNonNull(getArguments(), "argument is null");
        MenuName = getArguments().getString("MenuHeaderName");
        tckn = getArguments().getString(TCKN_ARG);
        // billOperation stays null when the header matches neither string resource, and null is
        // then passed to loadBills and onPayClicked.
        if (getString(R.string.others_bill_payment).equals(MenuName))
            billOperation = BillPaymentType.OTHERS_BILL_PAYMENT.getBillOperation();
        else if (getString(R.string.my_own_bill_payment).equals(MenuName))
            billOperation = BillPaymentType.MY_OWN_BILL_PAYMENT.getBillOperation();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(this).get(UnpaidBillListViewModel.class);
        viewModel.setRepository(new PaymentOrderRepository(getContext()));
        viewModel.setNavigator(new UnpaidBillListNavigator(this));
        // Calling getViewLifecycleOwner before the view is returned is only safe because the
        // fragment calls it from inside onCreateView.
        viewModel.getLoading().observe(getViewLifecycleOwner(), aBoolean -> {
            if (aBoolean != null) {
                setLoading(aBoolean, true);
            }
        });
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_unpaid_bill_list_tt, container, false);
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new BillListAdapter<BillItem>(item -> {

        }) {
            @Override
            public int getLayoutId() {
                return R.layout.unpaid_bill_list_item_tt;
            }
        };
        viewModel.getBills().observe(getViewLifecycleOwner(), list -> {
            // Empty or null lists are ignored, so an earlier list keeps showing.
            if (list != null && !list.isEmpty()) adapter.setItems(list);
        });
        viewModel.getMessage().observe(getViewLifecycleOwner(), new EventObserver<>(this::showMessage));
        binding.billList.setAdapter(adapter);
        binding.cancelButton.setOnClickListener(view1 -> {
            viewModel.onCancelClicked();
        });

        binding.payButton.setOnClickListener(view1 -> {
            viewModel.onPayClicked(tckn, billOperation);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Bills reload on every resume, and each reload adds another observer on the returned
        // LiveData for this view's lifetime.
        viewModel.loadBills(billOperation, tckn, "", false).observe(getViewLifecycleOwner(), serviceNumberItems -> {
            if (serviceNumberItems != null) {
                adapter.setItems(serviceNumberItems);
            }
        });
    }

    @Override
    public void setUpHeader() {
        // The title is left unchanged when headerName is empty.
        if (titleView != null && !TextUtils.isEmpty(MenuName)) {
            titleView.setText(MenuName);
        }
        actionView.setVisibility(View.GONE);
    }
}
