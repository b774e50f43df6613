package com.zenmefen.oim.odemeler.payment_order.prepaid;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.zenmefen.oim.BaseMobileActivity;
import com.obvevex.AveaOIM.R;

import unnamed.EventObserver;
import unnamed.PaymentOrderActivityModule;
import unnamed.PaymentOrderComponent;
import unnamed.PaymentOrderRouter;
import unnamed.PaymentOrderViewModel;

/**
 * Host for the payment order flow; wires the shared PaymentOrderComponent to this activity before
 * any view model is built.
 */
public class PaymentOrderActivity extends BaseMobileActivity {

    public static String FROM_DASHBOARD_KEY = "fromDashboard";
    private PaymentOrderViewModel viewModel;

    public static void start(
            Context context,
            Boolean fromDashboard
    ) {
        Intent intent = new Intent(context, PaymentOrderActivity.class);
        // Stored as a boxed Boolean; a null value reads back as false below.
        intent.putExtra(FROM_DASHBOARD_KEY, fromDashboard);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_order);
        boolean fromDashboard = getIntent()
                .getBooleanExtra(
                        FROM_DASHBOARD_KEY,
                        false
                );

        PaymentOrderActivityModule activityModule = new PaymentOrderActivityModule(this);
        PaymentOrderRouter router = new PaymentOrderRouter(this);
        // Shared component instance, released again in onDestroy
        PaymentOrderComponent component = PaymentOrderComponent.getInstance();
        // All four setters must run before getViewModelFactory, which the factory depends on.
        component.module(activityModule);
        component.activity(this);
        component.flag(fromDashboard);
        component.router(router);
        viewModel = new ViewModelProvider(
                this,
                component.getViewModelFactory()
        ).get(PaymentOrderViewModel.class);
        viewModel.paymentResult()
                .observe(
                        this,
                        this::showLoading
                );
        viewModel.closeEvent()
                .observe(
                        this,
                        new EventObserver<>(this::showError)
                );
        setToolbarTitle(getString(R.string.payment_order));
    }

    @Override
    public void onBackPressed() {
        // Back press goes to the view model only; super is not called, so the activity is not
        // finished here.
        viewModel.goBack();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared component so it holds no reference to this destroyed activity.
        PaymentOrderComponent.getInstance().clear();
    }
}
