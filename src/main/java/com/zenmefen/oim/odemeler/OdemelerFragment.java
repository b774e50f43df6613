package com.zenmefen.oim.odemeler;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zenmefen.oim.BaseTabFragment;
import com.zenmefen.oim.R;
import com.zenmefen.oim.models.User;
import com.zenmefen.oim.odemeler.mobile_payment.MobilePaymentActivity;

import unnamed.FeatureFlags;

/**
 * Payments tab. It lists top-up, mobile payment, invoice and mini spending entries, shown
 * according to customer type and feature flags.
 */
public class OdemelerFragment extends BaseTabFragment {

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    setActionBarTitle(getString(R.string.odemeler_title));
    final View view = inflater.inflate(R.layout.fragment_odemeler, container, false);
    LinearLayout menu_item_my_avea = (LinearLayout) view.findViewById(R.id.action_container);
    LinearLayout menu_item_lira_yukle = (LinearLayout) view
        .findViewById(R.id.menu_item_lira_yukle);
    LinearLayout menu_item_mobil_ode = (LinearLayout) view.findViewById(R.id.menu_item_mobil_ode);
    LinearLayout menu_item_fatura = (LinearLayout) view.findViewById(R.id.menu_item_fatura);
    LinearLayout menu_item_mini_harcamalarim = (LinearLayout) view
        .findViewById(R.id.menu_item_mini_harcamalarim);
    // Mini spending is hidden for corporate customers. Its click listener is still set, but a
    // hidden view gets no clicks.
    if (User.getInstance().getCustomerBean().isCorporate()) {
      menu_item_mini_harcamalarim.setVisibility(View.GONE);
    }
    // Faturasız hatlarda Lira Yükle menüsü en üste taşınır
    if (User.getInstance().getCustomerBean().isPrepaid()) {
      // The item is removed before being added back, because a view that already has a parent
      // cannot be added again.
      menu_item_my_avea.removeView(menu_item_lira_yukle);
      menu_item_my_avea.addView(menu_item_lira_yukle, 0);
    }

    // Feature 25 controls top-up and feature 30 controls mobile payment. When a flag is off the
    // item is hidden and gets no listener.
    if (FeatureFlags.isEnabled(25)) {
      menu_item_lira_yukle.setVisibility(View.VISIBLE);
      menu_item_lira_yukle.setOnClickListener(itemClickListener);
    } else {
      menu_item_lira_yukle.setVisibility(View.GONE);
    }
    if (FeatureFlags.isEnabled(30)) {
      menu_item_mobil_ode.setVisibility(View.VISIBLE);
      menu_item_mobil_ode.setOnClickListener(itemClickListener);
    } else {
      menu_item_mobil_ode.setVisibility(View.GONE);
    }
    menu_item_fatura.setOnClickListener(itemClickListener);
    menu_item_mini_harcamalarim.setOnClickListener(itemClickListener);
    return view;
  }

  View.OnClickListener itemClickListener = new View.OnClickListener() {

    @Override
    public void onClick(View v) {
      switch (v.getId()) {
        case R.id.menu_item_lira_yukle:
          LiraYukleActivity.start(getActivity());
          break;
        case R.id.menu_item_mobil_ode:
          Intent mobilePaymentIntent = new Intent(requireActivity(), MobilePaymentActivity.class);
          startActivity(mobilePaymentIntent);
          break;
        case R.id.menu_item_fatura:
          User user = User.getInstance();
          // In customer group 1, only the prepaid flag matters. Otherwise firm-responsible
          // customers always get the postpaid screen, even when prepaid.
          if (user.getCustomerBean().getCustomerGroup() == 1) {
            if (user.getCustomerBean().isPrepaid()) {
              FaturaPrepaidActivity.start(requireActivity());
            } else {
              FaturaPostpaidActivity.start(requireActivity());
            }
          } else if (user.getCustomerBean().isFirmResponsible()) {
            FaturaPostpaidActivity.start(requireActivity());
          } else if (user.getCustomerBean().isPrepaid()) {
            FaturaPrepaidActivity.start(requireActivity());
          } else {
            FaturaPostpaidActivity.start(requireActivity());
          }
          break;
        default:
          break;
      }
    }
  };
}
