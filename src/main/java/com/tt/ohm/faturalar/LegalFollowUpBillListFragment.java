package com.tt.ohm.faturalar;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.obvevex.AveaOIM.R;
import com.tt.ohm.BaseFragment;
import com.tt.ohm.MobileOhmApplication;
import com.tt.ohm.dialog.alert.AmountChangeDialogFragment;
import com.tt.ohm.models.DebtFileInfo;

import java.util.ArrayList;

import unnamed.BillQueryViewModelFactory;
import unnamed.LegalFollowUpBillAdapter;
import unnamed.MessageDialog;
import unnamed.ObserverWrapper;
import unnamed.LegalFollowUpPaymentNavigator;
import unnamed.LegalFollowUpBillListViewModel;

public class LegalFollowUpBillListFragment extends BaseFragment implements AmountChangeDialogFragment.AmountChangeListener {

    private ArrayList<DebtFileInfo> bills = new ArrayList<>();
    private static final String TC_KEY = "tc";
    private String tc;
    private LegalFollowUpBillListViewModel viewModel;
    private RecyclerView recyclerView;
    private LegalFollowUpBillAdapter selectionAdapter;
    private ArrayList<DebtFileInfo> selectedBills;
    private LegalFollowUpPaymentNavigator paymentHelper;
    private int selectedIndex;

    public static LegalFollowUpBillListFragment newInstance(String tc) {
        LegalFollowUpBillListFragment fragment = new LegalFollowUpBillListFragment();
        Bundle args = new Bundle();
        args.putString(TC_KEY, tc);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            tc = getArguments().getString(TC_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(this).get(LegalFollowUpBillListViewModel.class);
        viewModel.setTc(tc);
        viewModel.setRepository(new BillQueryViewModelFactory(getContext()));
        View view = inflater.inflate(R.layout.fragment_legal_follow_up_bill_list, container, false);
        TextView buttonPay = view.findViewById(R.id.buttonPay);
        buttonPay.setVisibility(View.VISIBLE);
        buttonPay.setOnClickListener(v -> {
            // Payment needs at least one selected bill; otherwise a prompt is shown and nothing is
            // sent.
            if (selectedBills == null || selectedBills.isEmpty()) {
                showError(getString(R.string.faturasec));
                return;
            }
            String tc = MobileOhmApplication.getSession().getTckn();
            paymentHelper.openPayment(selectedBills, tc, "0");
        });
        paymentHelper = new LegalFollowUpPaymentNavigator(this);
        selectedBills = new ArrayList<>();
        view.findViewById(R.id.layoutSelectAll).setOnClickListener(v -> {
            // Toggles between all and none: if any bill is unselected, all are selected, otherwise
            // the selection is emptied. The adapter is then notified.
            if (selectedBills.size() != bills.size()) {
                selectedBills.clear();
                selectedBills.addAll(bills);
            } else {
                selectedBills.clear();
            }
            selectionAdapter.setAllChecked(!selectedBills.isEmpty());
        });
        recyclerView = view.findViewById(R.id.rvLegalFollowUp);
        setupList();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        titleView.setText(getString(R.string.yasaltakip));
        viewModel.getFiles().observe(getViewLifecycleOwner(), debtFileInfos -> {
            if (debtFileInfos != null) {
                // A new bill list replaces both bills and the selection; setupList then selects
                // all of them again.
                selectedBills.clear();
                selectionAdapter.notifyDataSetChanged();
                bills.clear();
                bills.addAll(debtFileInfos);
                setupList();
            }
        });
        viewModel.getMessage().observe(getViewLifecycleOwner(), new ObserverWrapper<>(this::showMessageAndClose));
        viewModel.getLoading().observe(getViewLifecycleOwner(), success -> {
            if (success != null) {
                setLoading(success, false);
            }
        });
    }

    public void showMessageAndClose(String response) {
        // After the message, the handler runs onBackPressed to leave the screen; it checks
        // getActivity for null in case the fragment has already been detached.
        showMessage(response, MessageDialog.TYPE_INFO, handler);
    }

    private void setupList() {
        selectionAdapter = new LegalFollowUpBillAdapter(bills, new LegalFollowUpBillAdapter.Listener() {
            @Override
            public void onItemSelected(int index) {
                selectedBills.add(bills.get(index));
            }

            @Override
            public void onItemDeselected(int index) {
                selectedBills.remove(bills.get(index));
            }

            @Override
            public void onAmountClicked(String text, int position) {
                selectedIndex = position;
                showAmountDialog(text, String.valueOf(bills.get(selectedIndex).getDebtAmount()));
            }
        });
        recyclerView.setAdapter(selectionAdapter);
        // The adapter starts with every bill selected, so the selection is filled to match.
        selectedBills.addAll(bills);
    }

    @Override
    public void setupActionBar() {
        titleView.setText(getString(R.string.yasaltakip));
        actionView.setVisibility(View.GONE);
    }

    private void showAmountDialog(String amount, String pay) {
        AmountChangeDialogFragment amountChangeDialogFragment = AmountChangeDialogFragment.newInstance(amount, pay);
        // Any earlier dialog under the same tag is removed synchronously with commitNow, so two
        // amount dialogs are not stacked.
        if (!amountChangeDialogFragment.isDialogActive()) {
            Fragment prev = getChildFragmentManager().findFragmentByTag(" amountChangeDialogFragment");
            if (prev != null) {
                getChildFragmentManager().beginTransaction().remove(prev).commitNow();
            }
            amountChangeDialogFragment.show(getChildFragmentManager(), " amountChangeDialogFragment");
        }
    }

    @Override
    public void onAmountChanged(String value) {
        DebtFileInfo billInfo = bills.get(selectedIndex);
        bills.get(selectedIndex).setAmountText(value);
        // Stores the entered amount also in cents, as a whole number: "12.5" gives "1250"; the
        // cast truncates, and a non-numeric value throws NumberFormatException.
        bills.get(selectedIndex).setAmount((int) ((Float.valueOf(value) * 100f)));
        // The edited bill is moved to the end of the selection, so the selection order can differ
        // from the list order.
        if (selectedBills.contains(billInfo)) {
            int index = selectedBills.indexOf(billInfo);
            selectedBills.remove(index);
            selectedBills.add(bills.get(selectedIndex));
        }
        selectionAdapter.notifyDataSetChanged();
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message inputMessage) {
            super.handleMessage(inputMessage);
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        }
    };
}
