package com.tt.ohm.tarife;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zenmefen.oim.AveaOIMApplication;
import com.obvevex.AveaOIM.R;
import com.tt.ohm.BaseFragment;
import com.tt.ohm.MenuPageActivity;

/**
 * Empty placeholder fragment that immediately opens either the new or the old tariff screen, based
 * on an application flag.
 */
public class OHMTarifeViewController extends BaseFragment {

    private MenuPageActivity menuActivity;
    private boolean tarifeScreenOpened = false;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.tarife_degistirme_empty, container, false);
        menuActivity = (MenuPageActivity) getActivity();

        // The first creation opens the tariff screen. When the user comes back here, the flag is
        // already set, so this placeholder pops itself instead of opening the screen again.
        if (!tarifeScreenOpened)
            openTarifeScreen();
        else
            menuActivity.onBackPressed();

        return view;
    }

    private void openTarifeScreen() {
        // The flag is set before navigating so that recreating the view on return takes the
        // back-press branch.
        tarifeScreenOpened = true;
        beforeNavigate();
        Bundle arguments = new Bundle();
        arguments.putString("MenuHeaderName", getArguments().getString("MenuHeaderName"));
        arguments.putString("MenuScreenName", "OHMSmsIleriTarihViewController");
        Fragment fragment;
        if (AveaOIMApplication.getSession().getUserDetail().pcomUser)//eger yeni tarife aciksa
            fragment = new OHMTarifeIslemleriViewController();

        else //yeni tarife kapali ise
            fragment = new OLDTarifeIslemleriViewController();
        fragment.setArguments(arguments);
        // The fragment's simple class name is passed as the tag for the transaction.
        menuActivity.replaceFragment(R.id.contentlayout, fragment, true, fragment.getClass().getSimpleName());
    }

    @Override
    public void setupActionBar() {
        actionView.setVisibility(View.GONE);
        titleView.setText(R.string.tarife_bilgileri);
    }

}
