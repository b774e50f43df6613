package com.zenmefen.oim.login.misafirislemler;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenmefen.oim.BaseFragment;
import com.zenmefen.oim.cihazkampanyalari.CampaignDeviceListActivity;
import com.zenmefen.oim.models.GuestOperationModel;
import com.zenmefen.oim.misafir.MobilHatBasvuruActivity;
import com.zenmefen.oim.models.GuestOperationWrapperModel;
import com.zenmefen.oim.more.EnYakinAveaActivity;
import com.zenmefen.oim.odemeler.credit.BuyCreditActivity;
import com.norroto.guest.EInvoiceActivity;
import com.norroto.guest.SignUpActivity;
import com.norroto.guest.billpayment.GuestBillPaymentActivity;
import com.obvevex.AveaOIM.R;

import unnamed.PermissionHelper;

/**
 * Shows up to two guest operations from the "data" argument and opens the screen for whichever
 * tile is tapped.
 */
public class GuestOperationFragment extends BaseFragment implements View.OnClickListener {


    public String extraType;

    @Override
    public void onClick(View v) {
        // Each tile's tag is set in onViewCreated to its GuestOperationModel; a tile clicked
        // without a tag would fail here.
        final GuestOperationModel operationModel = (GuestOperationModel) v.getTag();
        if (operationModel.getOperationId() == GuestOperationModel.OP_LIRA_YUKLEME) {
            Intent intent = new Intent(getActivity(), BuyCreditActivity.class);
            // The "guesttype" extra carries the value "guest" into the credit screen.
            intent.putExtra("guesttype", "guest");
            startActivity(intent);
        } else if (GuestOperationModel.OP_MOBIL_HAT_BASVURUSU == operationModel.getOperationId()) {
            startActivity(new Intent(getActivity(), MobilHatBasvuruActivity.class));
        } else if (GuestOperationModel.OP_EN_YAKIN_TT == operationModel.getOperationId()) {
            // The nearby-store screen opens only once permission is held; otherwise the result
            // arrives in onRequestPermissionsResult.
            if (PermissionHelper.hasPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                openNearbyStores();
            } else {
                PermissionHelper.requestPermission(this, 3, Manifest.permission.ACCESS_FINE_LOCATION, getResources().getString(R.string.permission_rationale_location));
            }
        } else if (GuestOperationModel.OP_HIZLI_BASVURU == operationModel.getOperationId()) {
            // extraType is read from the arguments in onViewCreated, so it is null if a click came
            // before that ran.
            SignUpActivity.launch(v.getContext(), extraType);
        } else if (GuestOperationModel.OP_FATURA_SORGULA_ODE == operationModel.getOperationId()) {
            startActivity(new Intent(getActivity(), GuestBillPaymentActivity.class));
        } else if (GuestOperationModel.OP_E_FATURA == operationModel.getOperationId()) {
            startActivity(new Intent(getActivity(), EInvoiceActivity.class));
        } else if (GuestOperationModel.OP_CIHAZ_KAMPANYALARI == operationModel.getOperationId()) {

            Intent intent = new Intent(getActivity(), CampaignDeviceListActivity.class);
            // Passes false for "registered" because this path is reached from the guest menu.
            intent.putExtra("registered", false);
            startActivity(intent);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_guest_operation, container, false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 3 is handled here as the permission request made for the nearby-store tile;
        // any other code goes to the base class.
        if (requestCode == 3) {
            // If any permission is denied, nothing happens and the user stays on this screen.
            if (PermissionHelper.isPermissionGranted(getActivity(), 3, requestCode, permissions, grantResults))
                openNearbyStores();
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // getArguments() must not be null; a missing "data" entry hides the whole content block
        // instead.
        final GuestOperationWrapperModel guestOperationWrapperModel = getArguments().getParcelable("data");
        extraType = getArguments().getString("EXTRA_TYPE");

        final LinearLayout llMainContent = view.findViewById(R.id.llMainContent);
        RelativeLayout llFirstItem = view.findViewById(R.id.llFirstItem);
        RelativeLayout llSecondItem = view.findViewById(R.id.llSecondItem);

        if (guestOperationWrapperModel != null) {

            // Tags are set before the null checks, so a missing item leaves a null tag on a hidden
            // tile.
            llFirstItem.setTag(guestOperationWrapperModel.getFirstItem());
            llSecondItem.setTag(guestOperationWrapperModel.getSecondItem());

            llMainContent.setVisibility(View.VISIBLE);
            final GuestOperationModel firstItem = guestOperationWrapperModel.getFirstItem();
            if (firstItem != null) {
                llFirstItem.setVisibility(View.VISIBLE);
                ((ImageView) view.findViewById(R.id.ivFirstItem)).setImageResource(firstItem.getImageId());
                ((TextView) view.findViewById(R.id.tvFirstItem)).setText(getString(firstItem.getTitleId()));
                llFirstItem.setOnClickListener(this);
                ImageView newBadge = view.findViewById(R.id.ivNewFirstItem);
                if (firstItem.isNewBadge()) {
                    newBadge.setVisibility(View.VISIBLE);
                } else {
                    newBadge.setVisibility(View.GONE);
                }
            } else {
                llFirstItem.setVisibility(View.GONE);
            }

            final GuestOperationModel secondItem = guestOperationWrapperModel.getSecondItem();
            if (secondItem != null) {
                llSecondItem.setVisibility(View.VISIBLE);
                ((ImageView) view.findViewById(R.id.ivSecondItem)).setImageResource(secondItem.getImageId());
                ((TextView) view.findViewById(R.id.tvSecondItem)).setText(getString(secondItem.getTitleId()));
                llSecondItem.setOnClickListener(this);

                ImageView newBadge = view.findViewById(R.id.ivNewSecondItem);
                if (secondItem.isNewBadge()) {
                    newBadge.setVisibility(View.VISIBLE);
                } else {
                    newBadge.setVisibility(View.GONE);
                }

            } else {
                // A missing second item is INVISIBLE, not GONE, so the first tile keeps its
                // half-width place.
                llSecondItem.setVisibility(View.INVISIBLE);
            }

        } else {
            // With no wrapper model, the fragment shows nothing.
            llMainContent.setVisibility(View.GONE);
        }

    }

    /**
     * Shared by the click handler and the permission callback so both open the same screen with
     * the same extra.
     */
    public final void openNearbyStores() {
        Intent enYakinAvea = new Intent(getActivity(), EnYakinAveaActivity.class);
        enYakinAvea.putExtra("guesttype", "guest");
        startActivity(enYakinAvea);
    }
}
