package com.melveren.oim.kullanici.technicalsupport;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.obvevex.AveaOIM.R;
import com.melveren.oim.BaseFragment;

/**
 * Entry screen for record lookups; its only action opens screen 85.
 */
public class RecordQueryFragment extends BaseFragment implements View.OnClickListener {

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 83 is the same id that TechnicalSupportFragment navigates to for this screen.
        ScreenRouter.trackScreen(83);
        rootView = inflater.inflate(R.layout.fragment_record_query, container, false);
        bindViews();
        return rootView;
    }

    private void bindViews() {
        ((LinearLayout) rootView.findViewById(R.id.layoutFaultRecordQuery)).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layoutFaultRecordQuery:
                ScreenRouter.navigate(85, null);
                break;
        }
    }
}
