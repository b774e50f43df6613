package com.zenmefen.oim.odemeler.payment_order.postpaid;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.zenmefen.oim.BaseMobileActivity;
import com.zenmefen.oim.odemeler.payment_order.postpaid.edit.PostpaidOrderEditFragment;
import com.zenmefen.oim.odemeler.payment_order.postpaid.result.PostpaidOrderResultFragment;
import com.obvevex.AveaOIM.R;

import io.card.payment.CreditCard;

import java.io.Serializable;
import java.util.Map;

import unnamed.CardInputSource;
import unnamed.PaymentModuleRegistry;
import unnamed.PostpaidOrderComponent;
import unnamed.PostpaidOrderComponentFactory;
import unnamed.PostpaidOrderModule;
import unnamed.PostpaidOrderRouter;

public class PostpaidOrderActivity extends BaseMobileActivity {

    private PostpaidOrderRouter router;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_postpaid_order);

        router = new PostpaidOrderRouter(this);
        PostpaidOrderComponentFactory componentFactory = new PostpaidOrderComponentFactory(this);
        // The shared component is given this activity, router and factory before showStart, which
        // relies on them; it is cleared in onDestroy.
        PostpaidOrderComponent appComponent = PostpaidOrderComponent.getInstance();
        appComponent.setRouter(router);
        appComponent.setActivity(this);
        appComponent.setComponentFactory(componentFactory);

        router.showStart();

        PaymentModuleRegistry.getInstance().register(new PostpaidOrderModule());
        setToolbarTitle(getString(R.string.payment_order));
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Back from the result screen returns to the start screen instead of leaving the activity.
        if (fragment instanceof PostpaidOrderResultFragment) {
            router.showStart();
        } else {
            super.onBackPressed();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 102 returns a card read over NFC as a map holding "cardNumber" and "expireDate".
        if (resultCode == RESULT_OK && data != null && requestCode == 102) {
            Serializable serializable = data.getSerializableExtra("map");
            if (serializable instanceof Map) {
                Map<String, String> map = (Map<String, String>) serializable;
                // expireDate is split on dots; e.g. "12.25" becomes "12 / 25". A value with no dot
                // throws here.
                String date[] = map.get("expireDate").split("\\.");
                String formattedDate = date[0] + " / " + date[1];
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                if (fragment instanceof PostpaidOrderEditFragment) {
                    ((PostpaidOrderEditFragment) fragment).viewModel.onCardRead(CardInputSource.NFC, map.get("cardNumber"), formattedDate);
                }
            }
        }

        // Request 101 is the card.io scan; the result code is not checked, and a missing scan
        // result is ignored.
        if (requestCode == 101 && data != null) {
            CreditCard scanResult = data.getParcelableExtra("io.card.payment.scanResult");
            if (scanResult != null) {
                String cardNumber = scanResult.cardNumber;
                // Stays empty when the scanned expiry is invalid.
                String formattedDate = "";
                if (scanResult.isExpiryValid()) {
                    String month = String.valueOf(scanResult.expiryMonth);
                    // Pads single-digit months, e.g. 3 becomes "03", giving "03 / 2027".
                    month = month.length() == 1 ? ("0" + month) : month;
                    formattedDate = month + " / " + scanResult.expiryYear;
                }
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                if (fragment instanceof PostpaidOrderEditFragment) {
                    ((PostpaidOrderEditFragment) fragment).viewModel.onCardRead(CardInputSource.CardIO, cardNumber, formattedDate);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared component after super so it keeps no reference to this activity.
        PostpaidOrderComponent.getInstance().clear();
    }
}
