package com.zenmefen.oim.fab.validation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.obvevex.AveaOIM.R;

/**
 * FAB page that asks the user to validate a line before it is merged.
 */
public class FabValidationFragment extends Fragment {

    public static FabValidationFragment newInstance() {
        return new FabValidationFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fab_validation_fragment, container, false);
    }
}
