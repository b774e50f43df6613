package com.melveren.oim.kullanici;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.obvevex.AveaOIM.R;
import com.melveren.oim.BaseFragment;

/**
 * Menu with two entries: modem operations and the modem password change page.
 */
public class ModemYonetimiMenuFragment extends BaseFragment {
    LinearLayout modemLayout;
    LinearLayout passwordChangeLayout;

    public ModemYonetimiMenuFragment() {
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        public void onClick(View view) {
            ModemYonetimiMenuFragment.this.handleClick(view.getId());
        }
    };

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Page id 43 is the id the phone user menu opens for this screen.
        this.pageNavigator.setCurrentPage(43);
        View view = inflater.inflate(R.layout.modemyonetimimenu, container, false);
        this.modemLayout = (LinearLayout) view.findViewById(R.id.modemislemleri);
        this.passwordChangeLayout = (LinearLayout) view.findViewById(R.id.wrsifredegistir);

        this.modemLayout.setOnClickListener(this.clickListener);
        this.passwordChangeLayout.setOnClickListener(this.clickListener);
        return view;
    }

    public void handleClick(int clickId) {
        switch (clickId) {
            case R.id.modemislemleri:
                // Opens ModemIslemleriFragment, which registers itself as page 33.
                this.pageNavigator.openPage(33, (Bundle) null);
                break;
            case R.id.wrsifredegistir:
                this.pageNavigator.openPage(22, (Bundle) null);
        }
    }
}
