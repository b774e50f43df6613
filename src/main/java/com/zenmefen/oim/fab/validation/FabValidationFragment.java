/*
 * Reads the validation response that the parent fragment's shared view model holds, shows its
 * message, and on the OK button asks that same view model to select the "ABONELIK_SEC" action. The
 * page only shows and forwards; it sends no request and keeps no state of its own.
 */
package com.zenmefen.oim.fab.validation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.models.BaseModel;

import unnamed.FabContainerViewModel;

/**
 * FAB page that asks the user to validate a line before it is merged: it shows the answer the
 * merge request left on the container's view model.
 */
public class FabValidationFragment extends Fragment {

    public static FabValidationFragment newInstance() {
        return new FabValidationFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fab_validation_fragment, container, false);
        // Scoped to the parent fragment, so this page gets the same instance the container filled,
        // not a new empty one.
        FabContainerViewModel containerViewModel = new ViewModelProvider(getParentFragment()).get(FabContainerViewModel.class);
        BaseModel response = containerViewModel.getValidationResponse();
        TextView message = root.findViewById(R.id.validation_message);
        // A response that was never set leaves the message empty instead of failing.
        message.setText(response == null ? null : response.getMessage());
        // Which screen "ABONELIK_SEC" leads to is up to selectAction in the container's view
        // model.
        root.findViewById(R.id.validation_ok).setOnClickListener(v -> containerViewModel.selectAction("ABONELIK_SEC"));
        return root;
    }
}
