/*
 * Reads the bill list from the parent fragment's arguments in onCreate and shows each bill as a
 * due date and amount row in a multiple-choice ListView with every row checked. The checked bills
 * are reported to the parent once when the view is built and again after every tap. newInstance
 * packs the header, tckn and captcha into the fragment's arguments.
 */
package com.tt.ohm.misafir;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tt.ohm.models.BillInfo;

import java.util.ArrayList;

import unnamed.SelectedBillsListener;

/**
 * The unpaid bills tab of the guest bill list: the bills the parent screen was given, all checked at
 * first; the checked ones go to the parent (a SelectedBillsListener) to be paid.
 */
public class GuestUnpaidBillListFragment extends Fragment {

    private static final String KEY_HEADER = "header";
    private static final String KEY_TCKN = "tckn";
    private static final String KEY_CAPTCHA = "captcha";
    /** The parent's argument holding the unpaid bills. */
    private static final String PARENT_KEY_UNPAID_BILLS = "unpaid_bill";

    /**
     * Stays empty unless the parent supplies a list; the tab then shows no rows and reports an
     * empty selection.
     */
    private ArrayList<BillInfo> bills = new ArrayList<>();

    public static GuestUnpaidBillListFragment newInstance(String header, String tckn, String captcha) {
        Bundle args = new Bundle();
        args.putString(KEY_HEADER, header);
        args.putString(KEY_TCKN, tckn);
        args.putString(KEY_CAPTCHA, captcha);
        GuestUnpaidBillListFragment fragment = new GuestUnpaidBillListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fragment parent = getParentFragment();
        // A list is found only when this fragment is nested in a parent; as a top-level fragment
        // getParentFragment() is null and the list stays empty.
        if (parent != null && parent.getArguments() != null) {
            ArrayList<BillInfo> list = parent.getArguments().getParcelableArrayList(PARENT_KEY_UNPAID_BILLS);
            if (list != null) {
                bills = list;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ArrayList<String> rows = new ArrayList<>();
        for (BillInfo bill : bills) {
            // The amount is the float as Java prints it, so a bill of 125.5 shows "125.5 TL".
            rows.add("Son ödeme tarihi: " + bill.getDueDate() + "\n" + bill.getAmount() + " TL");
        }
        ListView listView = new ListView(requireContext());
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_multiple_choice, rows));
        // Row index equals bill index, which reportSelection relies on when mapping checked rows
        // back to bills.
        for (int i = 0; i < bills.size(); i++) {
            listView.setItemChecked(i, true);
        }
        listView.setOnItemClickListener((parent, view, position, id) -> reportSelection(listView));
        // Reported once right away so the parent starts with every bill selected before any tap.
        reportSelection(listView);
        return listView;
    }

    private void reportSelection(ListView listView) {
        // A new list on every call, in list order; with nothing checked the parent receives an
        // empty list.
        ArrayList<BillInfo> selected = new ArrayList<>();
        for (int i = 0; i < bills.size(); i++) {
            if (listView.isItemChecked(i)) {
                selected.add(bills.get(i));
            }
        }
        // A parent that does not implement SelectedBillsListener is never told about the
        // selection.
        if (getParentFragment() instanceof SelectedBillsListener) {
            ((SelectedBillsListener) getParentFragment()).onSelectedBillsChanged(selected);
        }
    }
}
