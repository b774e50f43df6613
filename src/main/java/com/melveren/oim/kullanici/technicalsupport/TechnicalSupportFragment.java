package com.melveren.oim.kullanici.technicalsupport;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvevex.AveaOIM.R;
import com.melveren.oim.BaseFragment;

import unnamed.ErrorMessageResolver;

/**
 * Technical support menu: one entry leads to problem detection (81) and the other to record lookup
 * (83).
 */
public class TechnicalSupportFragment extends BaseFragment implements View.OnClickListener {

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScreenRouter.trackScreen(80);
        rootView = inflater.inflate(R.layout.fragment_technical_support, container, false);
        bindViews();
        return rootView;
    }

    private void bindViews() {
        LinearLayout fixedProblemDetection = rootView.findViewById(R.id.layoutProblemDetectionFixed);
        LinearLayout recordQuery = rootView.findViewById(R.id.layoutRecordQuery);
        TextView txtRecordQuery = rootView.findViewById(R.id.txtRecordQuery);
        // The label comes from the resolver, with the resource string as the fallback text.
        txtRecordQuery.setText(ErrorMessageResolver.resolve(requireContext(), R.string.kayit_sorgulama, "2861937"));
        recordQuery.setOnClickListener(this);
        fixedProblemDetection.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // View ids are compared in a switch, which needs R.id values to be compile-time constants.
        switch (view.getId()) {
            case R.id.layoutProblemDetectionFixed:
                ScreenRouter.navigate(81, null);
                break;
            case R.id.layoutRecordQuery:
                ScreenRouter.navigate(83, null);
                break;
        }
    }
}
