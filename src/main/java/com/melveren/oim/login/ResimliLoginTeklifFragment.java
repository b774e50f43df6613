package com.melveren.oim.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.obvevex.AveaOIM.R;
import com.melveren.oim.BaseFragment;
import com.melveren.oim.MenuActivity;

import unnamed.AppState;

/**
 * Offer screen for picture login: the user either starts picture selection or skips it and goes
 * straight to the main menu.
 */
public class ResimliLoginTeklifFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        View v = inflater.inflate(R.layout.resimli_login_teklif_fragment, container, false);
        bindViews(v);
        return v;
    }

    public final void bindViews(View v) {
        Button hemenSec = (Button) v.findViewById(R.id.btn_hemen_sec);
        Button btnIgnore = (Button) v.findViewById(R.id.btn_ignore);
        ImageView ivInfo = (ImageView) v.findViewById(R.id.iv_info);

        hemenSec.setOnClickListener(clickListener);
        btnIgnore.setOnClickListener(clickListener);
        ivInfo.setOnClickListener(clickListener);
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.btn_hemen_sec:
                    openResimIdSecFragment();
                    break;

                case R.id.btn_ignore:
                    // Skipping stores menu mode 1 before leaving, so later logins read that mode
                    // instead of offering picture login again.
                    preferences.putInt(AppState.MENU_MODE_KEY, 1);
                    Intent mainFlow = new Intent(activity, MenuActivity.class);
                    // A menu extra of -1 is what this login flow passes when opening the menu with
                    // no specific item.
                    mainFlow.putExtra("menu", -1);
                    startActivity(mainFlow);
                    // Finishing the host activity keeps the login screens off the stack, so back
                    // from the menu does not return here.
                    activity.finish();
                    break;

                case R.id.iv_info:
                    openTermsFragment();
                    break;

                default:
                    break;

            }

        }
    };

    public void openTermsFragment() {
        Fragment newFragment = new KullanimKosullariFragment();
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // Replacing this fragment's own container id means the new screen takes the same slot, and
        // the back stack entry lets back restore this offer.
        transaction.replace(this.getId(), newFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    public void openResimIdSecFragment() {
        Bundle args = new Bundle();
        // FROM_LOGIN tells the picture selection screen it was opened from the login flow.
        args.putBoolean("FROM_LOGIN", true);

        Fragment newFragment = new ResimIdSecFragment();
        newFragment.setArguments(args);

        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(this.getId(), newFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
