package com.tt.ohm.faturalar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obvevex.AveaOIM.R;
import com.tt.ohm.BaseMisafirFragment;
import com.tt.ohm.dialog.alert.AmountChangeDialogFragment;
import com.tt.ohm.models.DebtFileInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.AmountParser;
import unnamed.LegalFollowUpBillAdapter;
import unnamed.ListUtils;
import unnamed.SelectedBillsListener;

/**
 * A simple {@link BaseMisafirFragment} subclass.
 * Use the {@link GuestLegalFollowUpBillListFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class GuestLegalFollowUpBillListFragment extends BaseMisafirFragment implements
        AmountChangeDialogFragment.AmountChangeListener {

    private static final String BILLS_ARG = "legal_follow_up_bills";

    private ArrayList<DebtFileInfo> bills;
    private RecyclerView recyclerView;
    private LegalFollowUpBillAdapter billAdapter;

    private ArrayList<DebtFileInfo> selectedBills;
    private int selectedIndex;
    private SelectedBillsListener parentListener;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param bills All Legal Follow Up Bills
     * @return A new instance of fragment GuestLegalFollowUpBillListFragment.
     */
    public static GuestLegalFollowUpBillListFragment newInstance(List<DebtFileInfo> bills) {
        GuestLegalFollowUpBillListFragment fragment = new GuestLegalFollowUpBillListFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(BILLS_ARG,(ArrayList<DebtFileInfo>)bills);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            bills = getArguments().getParcelableArrayList(BILLS_ARG);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_legal_follow_up_bill_list, container, false);

        // The parent fragment must implement SelectedBillsListener; any other parent fails this
        // cast.
        parentListener = (SelectedBillsListener) getParentFragment();
        selectedBills = new ArrayList<>();

        // Select All Button
        view.findViewById(R.id.layoutSelectAll).setOnClickListener(v -> {
            // Toggles between all selected and none; any partial selection becomes all selected.
            if(selectedBills.size() != bills.size()){
                // Select All
                selectedBills.clear();
                selectedBills.addAll(bills);
            } else selectedBills.clear(); // Remove All
            if (billAdapter != null)
                billAdapter.setAllChecked(!selectedBills.isEmpty());

            // Callback
            parentListener.onSelectedBillsChanged(selectedBills);
        });


        recyclerView = (RecyclerView) view.findViewById(R.id.rvLegalFollowUp);
        // With no bills the list is left empty, and the listeners and initial selection below are
        // never set up.
        if (!ListUtils.isNullOrEmpty(bills))
            setupRecyclerView();
        return view;
    }


    private void setupRecyclerView() {
        billAdapter = new LegalFollowUpBillAdapter(bills, new LegalFollowUpBillAdapter.Listener() {
            @Override
            public void onItemSelected(int i) {
                if (!selectedBills.contains(bills.get(i)))
                    selectedBills.add(bills.get(i));
                parentListener.onSelectedBillsChanged(selectedBills);
            }

            @Override
            public void onItemDeselected(int i) {
                // Removal matches by equals, so the bill object at that index must equal the one
                // that was added.
                selectedBills.remove(bills.get(i));
                parentListener.onSelectedBillsChanged(selectedBills);
            }

            @Override
            public void onAmountClicked(String amount, int selectedIndex) {
                // The index is stored so onAmountChanged knows which bill the dialog result
                // belongs to.
                GuestLegalFollowUpBillListFragment.this.selectedIndex = selectedIndex;
                showAmountDialog(amount, String.valueOf(bills.get(GuestLegalFollowUpBillListFragment.this.selectedIndex).getDebtAmount()));
            }
        });
        recyclerView.setAdapter(billAdapter);
        // All bills start selected, and the parent is told right away.
        selectedBills.addAll(bills);
        parentListener.onSelectedBillsChanged(selectedBills);
    }

    @Override
    public void setHeaderTitle() {
        titleText.setText(getString(R.string.yasaltakip));//LegalFollowUp
    }

    private void showAmountDialog(String amount, String debtAmount) {
        AmountChangeDialogFragment amountChangeDialogFragment
                = AmountChangeDialogFragment.newInstance(amount, debtAmount);
        // The tag starts with a space; the lookup below must use this exact string.
        String tag = " amountChangeDialogFragment";
        if (!amountChangeDialogFragment.isDialogActive()) {
            Fragment fragmentByTag = getChildFragmentManager().findFragmentByTag(tag);
            // A leftover dialog with the same tag is removed synchronously first, so only one
            // amount dialog is attached at a time.
            if (fragmentByTag != null) {
                getChildFragmentManager().beginTransaction().remove(fragmentByTag).commitNow();
            }
            amountChangeDialogFragment.show(getChildFragmentManager(), tag);
        }
    }

    @Override
    public void onAmountChanged(String amount) {
        // The bill is edited in place, so debtFileInfo is the same object as the one updated
        // below.
        DebtFileInfo debtFileInfo = bills.get(selectedIndex);
        bills.get(selectedIndex).setAmountText(amount);
        bills.get(selectedIndex).setAmount(AmountParser.parse(amount));
        if (selectedBills.contains(debtFileInfo)) {
            int index = selectedBills.indexOf(debtFileInfo);
            // The edited bill is moved to the end of the selection instead of keeping its old
            // position.
            selectedBills.remove(index);
            selectedBills.add(bills.get(selectedIndex));
        }
        // Rebinds every row so the new amount text shows.
        billAdapter.notifyDataSetChanged();
    }
}
