package com.zenmefen.oim.tarifevepaket.digital_packages.products.adsl;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.zenmefen.oim.dialog.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.DialogSingleSelectionBinding;

public class SingleSelectionDialog extends BaseDialogFragment {

    //region Public Properties
    public static final String TAG = "SingleSelectionDialog";
    /**
     * Request code for use with a target fragment; nothing here reads it.
     */
    public static final int REQUEST_CODE = 34;

    //endregion

    //region Selection Listener

    public interface SelectionListener {

        void onCancelled();

        void onOptionSelected(int option);
    }

    //endregion

    //region Private Properties

    private DialogSingleSelectionBinding binding;

    //endregion

    //region Private Static Properties

    private static final String ARG_DESCRIPTION = "description";
    private static final String ARG_OPTIONS = "options";

    //endregion

    //region Public Static Functions (Factory)

    public static SingleSelectionDialog newInstance(String description, List<String> options) {
        Bundle args = new Bundle();
        args.putString(ARG_DESCRIPTION, description);
        // The cast fails unless the caller passes an ArrayList.
        args.putStringArrayList(ARG_OPTIONS, (ArrayList<String>) options);
        SingleSelectionDialog dialog = new SingleSelectionDialog();
        dialog.setArguments(args);
        return dialog;
    }
    //endregion

    //region BaseDialogFragment Overridden Functions
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DialogSingleSelectionBinding.inflate(inflater, container, false);
        binding.setDescription(getDescription());
        // Buttons get generated ids in order, so a child index equals the option's position in the
        // list.
        for (String option : getOptions()) {
            RadioButton button = new RadioButton(requireContext());
            button.setText(option);
            binding.radioGroup.addView(button);
        }
        binding.cancelButton.setOnClickListener(v -> notifyCancelled());
        binding.confirmButton.setOnClickListener(v -> notifyOptionSelected(binding.radioGroup.getCheckedRadioButtonId()));
        return binding.getRoot();
    }

    //endregion

    //region Private Functions (Getters)

    private String getDescription() {
        if (getArguments() != null) {
            return getArguments().getString(ARG_DESCRIPTION);
        }
        return null;
    }

    private List<String> getOptions() {
        if (getArguments() != null) {
            List<String> options = getArguments().getStringArrayList(ARG_OPTIONS);
            if (options != null) {
                return options;
            }
        }
        // Missing arguments give an empty list, so the dialog shows no options instead of
        // crashing.
        return new ArrayList<>();
    }

    //endregion

    //region Private Functions (Selection)

    private void notifyCancelled() {
        // The target fragment is preferred; the activity is the fallback, and with neither the
        // dialog just closes.
        if (getTargetFragment() instanceof SelectionListener) {
            ((SelectionListener) getTargetFragment()).onCancelled();
        } else if (requireActivity() instanceof SelectionListener) {
            ((SelectionListener) requireActivity()).onCancelled();
        }
        dismiss();
    }

    private void notifyOptionSelected(int checkedId) {
        View checkedView = binding.radioGroup.findViewById(checkedId);
        // With nothing checked the id is -1, no view is found and the index is -1, so the dialog
        // stays open until an option is picked.
        int index = binding.radioGroup.indexOfChild(checkedView);
        if (index != -1) {
            if (getTargetFragment() instanceof SelectionListener) {
                ((SelectionListener) getTargetFragment()).onOptionSelected(index);
            } else if (requireActivity() instanceof SelectionListener) {
                ((SelectionListener) requireActivity()).onOptionSelected(index);
            }
            dismiss();
        }
    }

    //endregion

}
