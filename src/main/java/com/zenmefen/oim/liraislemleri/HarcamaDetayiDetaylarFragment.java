/*
 * Shows the spending detail records as text rows under a type spinner and a charged-only checkbox.
 * The records come from the expense detail of the activity-scoped HarcamaDetayiVM. Every new
 * detail, spinner choice or checkbox change calls fillRows, which clears the rows and rebuilds
 * them from the stored records through matches. The spinner starts from the selection kept in
 * SpendingDetailSelection.
 */
package com.zenmefen.oim.liraislemleri;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.BaseFragment;
import com.zenmefen.oim.models.Listbean;

import java.util.Arrays;
import java.util.List;

import unnamed.SpendingDetailSelection;

/**
 * The spending detail's details page: the records of the usage type picked in its list (all,
 * calls, SMS, MMS, other, data), only the charged ones when its box is ticked.
 */
public class HarcamaDetayiDetaylarFragment extends BaseFragment {

    /** The record types of each list position; position 0 shows all of them. */
    private static final List<List<String>> TYPES = Arrays.asList(null, Arrays.asList("2"), Arrays.asList("1", "4"),
            Arrays.asList("3"), null, Arrays.asList("5"));

    /** Only the charged records. */
    public CheckBox paidOnlyCheckBox;
    /** The usage type. */
    public Spinner typeSpinner;
    private LinearLayout rows;
    /**
     * The last non-null list the observer received; fillRows filters this list again on each
     * change without a new request.
     */
    private List<Listbean> records;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.harcama_detayi_detaylar, container, false);
        rows = root.findViewById(R.id.layout_harcama_detayi_detaylar);
        paidOnlyCheckBox = root.findViewById(R.id.cb_harcama_detayi_ucretli);
        typeSpinner = root.findViewById(R.id.sp_harcama_detayi_tur);
        ArrayAdapter<CharSequence> types = ArrayAdapter.createFromResource(requireContext(),
                R.array.harcama_detayi_turleri, android.R.layout.simple_spinner_item);
        types.setDropDownViewResource(R.layout.liraislemleri_spinner_dropdown_item);
        typeSpinner.setAdapter(types);
        // The stored value is one higher than the spinner position, so 3 selects position 2; 0 or
        // less leaves the spinner on its first position.
        if (SpendingDetailSelection.selectedUsageType > 0) {
            typeSpinner.setSelection(SpendingDetailSelection.selectedUsageType - 1);
        }
        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // This also runs for the spinner's first reported selection. Before the detail
                // arrives, fillRows only clears the rows, because records is still null.
                fillRows();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The checkbox gives no filter of its own; it re-runs the same rebuild.
        paidOnlyCheckBox.setOnCheckedChangeListener((box, checked) -> fillRows());
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observed with the view's lifecycle, so a re-created view is refilled from the latest
        // detail. A null detail keeps the previous records.
        new ViewModelProvider(requireActivity()).get(HarcamaDetayiVM.class).getExpenseDetail().observe(getViewLifecycleOwner(), detail -> {
            if (detail != null) {
                records = detail.getListbean();
                fillRows();
            }
        });
    }

    private void fillRows() {
        // Cleared first, so every call replaces the rows instead of adding to them.
        rows.removeAllViews();
        if (records == null) {
            return;
        }
        int position = typeSpinner.getSelectedItemPosition();
        for (Listbean record : records) {
            // A record is skipped when its type does not match the position, or when the box is
            // ticked and its amount is exactly the string "0.0". An amount written "0" or "0,0" is
            // still shown.
            if (!matches(position, record.getType()) || paidOnlyCheckBox.isChecked() && "0.0".equals(record.getAmount())) {
                continue;
            }
            TextView row = new TextView(requireContext());
            // These padding values are pixels, not dp.
            row.setPadding(0, 8, 0, 8);
            row.setText(getString(R.string.harcama_detayi_satir, record.getKategori(), record.getYon(), record.getAdet(),
                    record.getAmount()));
            rows.addView(row);
        }
    }

    /**
     * Example: position 2 matches the types "1" and "4". Position 4 matches any type that no other
     * list holds, such as "6" or a null type.
     */
    private static boolean matches(int position, String type) {
        if (position == 0) {
            return true;
        }
        if (position == 4) {
            // the types no other position lists
            for (List<String> listed : TYPES) {
                // The null entries at positions 0 and 4 are skipped here, so only the real lists
                // exclude a type.
                if (listed != null && listed.contains(type)) {
                    return false;
                }
            }
            return true;
        }
        // Positions 0 and 4 never reach this line, so the null entries at those indexes are never
        // read; any position past the end of TYPES gives false.
        return position < TYPES.size() && TYPES.get(position).contains(type);
    }
}
