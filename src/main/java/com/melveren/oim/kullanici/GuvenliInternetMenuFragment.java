package com.melveren.oim.kullanici;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.obvevex.AveaOIM.R;
import com.melveren.oim.BaseFragment;

import unnamed.SecureInternetProfileHistoryEvent;
import unnamed.SecureInternetProfileInfoEvent;
import unnamed.OperationStatus;
import unnamed.EventRecorder;

public class GuvenliInternetMenuFragment extends BaseFragment {
    LinearLayout profileInfoLayout;
    LinearLayout profileActivityLayout;

    /**
     * One listener serves both rows and dispatches on the clicked view's id.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onMenuClicked(v.getId());
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        screenNavigator.setSelection(42);
        View view = inflater.inflate(R.layout.guvenliinternetmenu, container, false);

        profileInfoLayout = (LinearLayout) view.findViewById(R.id.profilbilgilerim);
        profileActivityLayout = (LinearLayout) view.findViewById(R.id.profilhareketlerim);

        profileInfoLayout.setOnClickListener(clickListener);
        profileActivityLayout.setOnClickListener(clickListener);

        return view;
    }

    /**
     * Each row reports SUCCESS before navigating: profile info to 17, profile activity to 18. Any
     * other id is ignored.
     */
    public void onMenuClicked(int id) {
        switch (id) {
            case R.id.profilbilgilerim:
                EventRecorder.getInstance().track(new SecureInternetProfileInfoEvent(OperationStatus.SUCCESS));
                screenNavigator.showPage(17, null);
                break;
            case R.id.profilhareketlerim:
                EventRecorder.getInstance().track(new SecureInternetProfileHistoryEvent(OperationStatus.SUCCESS));
                screenNavigator.showPage(18, null);
                break;
        }
    }
}
