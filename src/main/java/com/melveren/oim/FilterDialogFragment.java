package com.melveren.oim;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.obvevex.AveaOIM.R;

import java.util.ArrayList;
import java.util.List;

import androidx.appcompat.app.AlertDialog;
import unnamed.FilterModel;
import unnamed.FilterModel.Item;
import unnamed.FilterModel.Option;

/**
 * Dialog that filters the model's items by quota, speed, type and price and reports the result to
 * a parent fragment implementing FilterListener. "Tümü" in any field means that field does not
 * restrict.
 */
public class FilterDialogFragment extends DialogFragment {
    public List<Item> filteredItems;
    public FilterListener listener;
    public TextView priceText;
    public TextView quotaText;
    public TextView typeText;
    public TextView speedText;
    public String quotaValue = "Tümü";
    public List<Option> quotaOptions;
    public List<Option> typeOptions;
    public List<Option> speedOptions;
    public List<Item> allItems;
    public FilterModel model;
    public String pickedValue = null;
    public String speedValue = "Tümü";
    public String typeValue = "Tümü";
    public String priceValue = "Tümü";
    public int minPrice = 0;
    public int maxPrice = 0;
    public boolean applied = false;
    public boolean showing = false;
    public boolean pendingApply = false;

    public interface FilterListener {
        void onFilterResult(List<Item> filteredList, boolean isApplied, boolean isUnfiltered);
    }

    /**
     * Puts every field back to "Tümü" and starts a fresh empty result list. The list is replaced
     * rather than cleared, so a list handed to the listener earlier keeps its contents.
     */
    public final void resetFilters() {
        this.pickedValue = null;
        this.speedValue = "Tümü";
        this.quotaValue = "Tümü";
        this.typeValue = "Tümü";
        this.priceValue = "Tümü";
        this.applied = true;
        refreshLabels();
        this.filteredItems = new ArrayList();
    }

    /**
     * Appends matching items to filteredItems without clearing it first. Repeated calls without a
     * reset can therefore add the same item twice. An item must match all three text fields, each
     * unless it is "Tümü". Price bounds apply only when priceValue is not "Tümü".
     */
    public final void applyFilters() {
        String str;
        this.quotaValue = !this.quotaText.getText().toString().equals("Tümü") ? this.quotaText.getText().toString() : "Tümü";
        String str2 = "Tümü";
        this.typeValue = !this.typeText.getText().toString().equals(str2) ? this.typeText.getText().toString() : str2;
        if (!this.speedText.getText().toString().equals(str2)) {
            str = this.speedText.getText().toString();
        } else {
            str = str2;
        }
        this.speedValue = str;
        for (Item packetItem : this.allItems) {
            if (packetItem.quota.equals(this.quotaValue) || this.quotaValue.equals(str2)) {
                if (packetItem.speed.equals(this.speedValue) || this.speedValue.equals(str2)) {
                    if (packetItem.type.equals(this.typeValue) || this.typeValue.equals(str2)) {
                        // Both bounds are inclusive. With min 0 and an empty maximum turned into
                        // 9999, an item priced 9999.0 passes and one priced 9999.5 does not.
                        if (!this.priceValue.equals(str2)) {
                            double d2 = packetItem.price;
                            if (d2 <= this.maxPrice && d2 >= this.minPrice) {
                                this.filteredItems.add(packetItem);
                            }
                        } else {
                            this.filteredItems.add(packetItem);
                        }
                    }
                }
            }
        }
    }

    public List<Item> getFilteredItems() {
        return this.filteredItems;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a parent fragment can receive results. When the dialog is shown from an activity,
        // listener stays null and no result is delivered.
        Fragment targetFragment = getParentFragment();
        if (targetFragment instanceof FilterListener) {
            this.listener = (FilterListener) targetFragment;
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        this.showing = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.allItems = new ArrayList();
        this.filteredItems = new ArrayList();
        // Arguments must come from newInstance. Without a model under "data", creation fails at
        // once instead of failing later in bindViews.
        if (getArguments() != null) {
            this.model = getArguments().getParcelable("data");
        }
        if (this.model != null) {
            this.allItems.addAll(this.model.items);
            return;
        }
        throw new IllegalArgumentException("Dialog shouldnt show. Model is null.");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Transparent window background, so the inflated layout draws its own frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_filter, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.showing = true;
        // Reopening clears pendingApply, so a Clean pressed in an earlier session does not count
        // for the next Filter press.
        this.pendingApply = false;
    }

    public boolean isShowing() {
        return this.showing;
    }

    public final void refreshLabels() {
        this.speedText.setText(this.speedValue);
        this.typeText.setText(this.typeValue);
        this.quotaText.setText(this.quotaValue);
        this.priceText.setText(this.priceValue);
    }

    public final void showPricePicker() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View layout = getLayoutInflater().inflate(R.layout.filter_price, null);
        builder.setView(layout);
        AlertDialog dialog = builder.create();
        bindPriceDialog(layout, dialog);
        dialog.show();
    }

    /**
     * Returns the position of the current choice for the single-choice list, or -1 for no
     * preselection. That covers null (the "Tümü" case) and labels not in the list.
     */
    public int indexOfPicked(List<Option> model) {
        String str = this.pickedValue;
        if (str == null) {
            return -1;
        }
        for (int i2 = 0; i2 < model.size(); i2++) {
            if (model.get(i2).label.equals(this.pickedValue)) {
                return i2;
            }
        }
        return -1;
    }

    public static FilterDialogFragment newInstance(FilterModel model) {
        Bundle args = new Bundle();
        args.putParcelable("data", model);
        FilterDialogFragment fragment = new FilterDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public final void bindViews(View view) {
        View priceLayout = view.findViewById(R.id.layout_price);
        View quotaLayout = view.findViewById(R.id.layout_quota);
        View speedLayout = view.findViewById(R.id.layout_speed);
        View typeLayout = view.findViewById(R.id.layout_package_type);
        Button cleanButton = (Button) view.findViewById(R.id.button_clean);
        Button filterButton = (Button) view.findViewById(R.id.button_filter);
        // Each selected-value row is an included layout, so its TextView is looked up inside it by
        // the shared id R.id.text.
        this.quotaText = (TextView) view.findViewById(R.id.tv_selected_quota).findViewById(R.id.text);
        this.speedText = (TextView) view.findViewById(R.id.tv_selected_speed).findViewById(R.id.text);
        this.typeText = (TextView) view.findViewById(R.id.tv_selected_type).findViewById(R.id.text);
        this.priceText = (TextView) view.findViewById(R.id.tv_selected_price).findViewById(R.id.text);
        this.typeOptions = new ArrayList();
        this.quotaOptions = new ArrayList();
        this.speedOptions = new ArrayList();
        this.typeOptions.addAll(this.model.typeOptions);
        this.speedOptions.addAll(this.model.speedOptions);
        this.quotaOptions.addAll(this.model.quotaOptions);
        refreshLabels();
        priceLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                FilterDialogFragment.this.showPricePicker();
            }
        });
        quotaLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                FilterDialogFragment filterDialogFragment = FilterDialogFragment.this;
                filterDialogFragment.showFilterPicker(filterDialogFragment.quotaOptions, FilterDialogFragment.this.quotaText);
            }
        });
        speedLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                FilterDialogFragment filterDialogFragment = FilterDialogFragment.this;
                filterDialogFragment.showFilterPicker(filterDialogFragment.speedOptions, FilterDialogFragment.this.speedText);
            }
        });
        typeLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                FilterDialogFragment filterDialogFragment = FilterDialogFragment.this;
                filterDialogFragment.showFilterPicker(filterDialogFragment.typeOptions, FilterDialogFragment.this.typeText);
            }
        });
        cleanButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                FilterDialogFragment.this.resetFilters();
                // Set after resetFilters so the listener, and a later Filter press, see that the
                // result came from clearing. The third listener argument is always true here.
                FilterDialogFragment.this.pendingApply = true;
                if (FilterDialogFragment.this.listener != null) {
                    FilterDialogFragment.this.listener.onFilterResult(FilterDialogFragment.this.getFilteredItems(), FilterDialogFragment.this.applied, true);
                }
            }
        });
        filterButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The price label is read back because updatePriceLabel writes it but not
                // priceValue. A label other than "Tümü" switches on the minPrice/maxPrice bounds
                // in applyFilters.
                FilterDialogFragment.this.priceValue = FilterDialogFragment.this.priceText.getText().toString();
                FilterDialogFragment.this.applyFilters();
                FilterDialogFragment.this.dismiss();
                FilterDialogFragment.this.showing = false;
                // An empty result falls back to a full reset. The listener then gets an empty list
                // with applied true instead of "no matches".
                if (FilterDialogFragment.this.filteredItems.isEmpty()) {
                    FilterDialogFragment.this.resetFilters();
                } else {
                    // applied becomes true only when Clean was pressed earlier in this session and
                    // no picker has been used since. Otherwise it is false.
                    FilterDialogFragment.this.applied = FilterDialogFragment.this.pendingApply;
                }
                if (FilterDialogFragment.this.listener != null) {
                    FilterDialogFragment.this.listener.onFilterResult(FilterDialogFragment.this.getFilteredItems(), FilterDialogFragment.this.applied, FilterDialogFragment.this.pendingApply);
                }
            }
        });
    }

    public final void bindPriceDialog(View view, final AlertDialog dialog) {
        final Button button = (Button) view.findViewById(R.id.btn_apply);
        final EditText et_min_limit = (EditText) view.findViewById(R.id.et_min_limit);
        final EditText et_max_limit = (EditText) view.findViewById(R.id.et_max_limit);
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                FilterDialogFragment.this.minPrice = FilterDialogFragment.this.parseInput(et_min_limit);
                FilterDialogFragment.this.maxPrice = FilterDialogFragment.this.parseInput(et_max_limit);
                // An empty or invalid maximum means no upper limit
                FilterDialogFragment.this.maxPrice = FilterDialogFragment.this.maxPrice == -1 ? 9999 : FilterDialogFragment.this.maxPrice;
                FilterDialogFragment.this.pendingApply = false;
                // Equal bounds are rejected. Min 50 with max 50 shows the error and leaves the
                // picker open.
                if (FilterDialogFragment.this.minPrice < FilterDialogFragment.this.maxPrice) {
                    FilterDialogFragment.this.updatePriceLabel(FilterDialogFragment.this.minPrice, FilterDialogFragment.this.maxPrice);
                    dialog.dismiss();
                } else if (FilterDialogFragment.this.maxPrice <= FilterDialogFragment.this.minPrice && FilterDialogFragment.this.getActivity() != null) {
                    ((BaseActivity) FilterDialogFragment.this.getActivity()).showError(FilterDialogFragment.this.getString(R.string.subscription_and_package_price_error));
                }
            }
        });
    }

    public void updatePriceLabel(int minPrice2, int maxPrice2) {
        if (minPrice2 == -1) {
            minPrice2 = 0;
        }
        this.priceText.setText(Integer.toString(minPrice2) + " TL" + " -" + Integer.toString(maxPrice2) + " TL");
    }

    public final void showFilterPicker(List<Option> model, final TextView textView) {
        // "Tümü" maps to null so that nothing is preselected in the list.
        this.pickedValue = textView.getText().toString().equals("Tümü") ? null : textView.getText().toString();
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), R.style.FilterAlertDialogTheme);
        builder.setSingleChoiceItems(toLabels(model), indexOfPicked(model), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                ListView lw = ((AlertDialog) dialog).getListView();
                // The chosen label becomes the row's text. applyFilters later reads it back from
                // the TextView, not from pickedValue.
                FilterDialogFragment.this.pickedValue = lw.getAdapter().getItem(lw.getCheckedItemPosition()).toString();
                textView.setText(FilterDialogFragment.this.pickedValue);
                dialog.dismiss();
                // Any new pick cancels a pending Clean, so the next Filter press reports applied
                // false.
                FilterDialogFragment.this.pendingApply = false;
            }
        });
        builder.create().show();
    }

    public String[] toLabels(List<Option> model) {
        List<String> values = new ArrayList<>();
        for (Option item : model) {
            values.add(item.label);
        }
        // Labels keep the order of the option list, so the indexes from indexOfPicked line up with
        // the displayed rows.
        return values.toArray(new String[values.size()]);
    }

    public int parseInput(EditText view) {
        try {
            return Integer.parseInt(view.getText().toString());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
