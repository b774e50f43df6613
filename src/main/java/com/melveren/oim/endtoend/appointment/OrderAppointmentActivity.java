package com.melveren.oim.endtoend.appointment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.obvevex.AveaOIM.R;
import com.melveren.oim.BaseActivity;
import com.melveren.oim.endtoend.appointment.page.order.OrderListFragment;
import com.melveren.oim.endtoend.appointment.page.order_detail.OrderDetailFragment;
import com.melveren.oim.endtoend.appointment.page.otp.OtpFragment;
import com.melveren.oim.endtoend.appointment.page.user.UserQueryFragment;

import java.util.Objects;

import unnamed.ActivityEndToEndOrderAppointmentBinding;
import unnamed.AppointmentStep;
import unnamed.LoadingCallback;
import unnamed.OrderItem;
import unnamed.StepChangeListener;
import unnamed.CustomerQueryResponse;

/**
 * Order appointment activity
 */
public class OrderAppointmentActivity extends BaseActivity implements StepChangeListener,LoadingCallback {

    private static final String IS_GUEST_KEY = "isGuest";
    private static final String TCKN_KEY = "tckn";
    private static final String GSM_KEY = "gsm";
    private static final String SESSION_ID_KEY = "session-id";
    private static final String ORDER_ID_KEY = "orderId";

    private ActivityEndToEndOrderAppointmentBinding binding;
    private String tckn;
    private String gsm;
    private String sessionId;
    private OrderPagerAdapter pagerAdapter;
    private AppointmentStep currentStep = AppointmentStep.USER;

    /**
     * These pages are static and are shared by every instance of this activity. The pager adapter
     * also reads them, and each onCreate replaces them.
     */
    private static UserQueryFragment userQueryFragment;
    private static OtpFragment otpFragment;
    private static OrderListFragment orderListFragment;
    private static OrderDetailFragment orderDetailFragment;

    private boolean isGuest;


    public static void start(Context context, String tckn, String gsm, String sessionId, Boolean isGuest) {
        Bundle bundle = new Bundle();
        bundle.putString(TCKN_KEY, tckn);
        bundle.putString(GSM_KEY, gsm);
        bundle.putString(SESSION_ID_KEY, sessionId);
        bundle.putBoolean(IS_GUEST_KEY, isGuest);

        Intent intent = new Intent(context, OrderAppointmentActivity.class);
        // NEW_TASK is added so start() can also be called from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_end_to_end_order_appointment);


        if (getIntent() != null) {
            tckn = getIntent().getStringExtra(TCKN_KEY);
            gsm = getIntent().getStringExtra(GSM_KEY);
            sessionId = getIntent().getStringExtra(SESSION_ID_KEY);
            isGuest = getIntent().getBooleanExtra(IS_GUEST_KEY, false);
        }

        String[] titles = getTitles();
        // All four titles are the same string, so the first one also serves as the starting title.
        setTitleText(Objects.requireNonNull(titles[0]));


        Fragment page = findPage(0);
        userQueryFragment = page instanceof UserQueryFragment ? (UserQueryFragment) page : UserQueryFragment.newInstance(tckn, gsm, sessionId, isGuest);
        page = findPage(1);
        otpFragment = page instanceof OtpFragment ? (OtpFragment) page : OtpFragment.newInstance();
        page = findPage(2);
        orderListFragment = page instanceof OrderListFragment ? (OrderListFragment) page : OrderListFragment.newInstance();
        page = findPage(3);
        orderDetailFragment = page instanceof OrderDetailFragment ? (OrderDetailFragment) page : OrderDetailFragment.newInstance();

        pagerAdapter = new OrderPagerAdapter(getSupportFragmentManager(), getLifecycle(), titles);



        binding.viewPager.setAdapter(pagerAdapter);
        // With a limit of 4, all four pages stay alive. The step handlers below call into pages
        // that are not visible, and they rely on those pages still being there.
        binding.viewPager.setOffscreenPageLimit(4);
        // Swiping is turned off, so the page only changes through setCurrentPage from the step and
        // back handlers.
        binding.viewPager.setUserInputEnabled(false);
        binding.tabLayout.setTabGravity(0);

        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                // The page position is used as an index into AppointmentStep.values(). This means
                // the enum declaration order has to match the page order.
                currentStep = AppointmentStep.values()[position];
                setTitleText(Objects.requireNonNull(pagerAdapter.getTitle(position)));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
    }



    @Override
    public void onStepChanged(AppointmentStep step, Bundle bundle) {
        // The step passed in is the one just completed, and each case moves to the next page. For
        // example, USER opens page 1 (OTP) and sends the code.
        switch (step) {
            case START:
                setCurrentPage(0);
                userQueryFragment.resetForm();
                otpFragment.clearOtp();
                break;
            case USER:
                setCurrentPage(1);
                otpFragment.setTckn(userQueryFragment.getTckn());
                otpFragment.setGsm(userQueryFragment.getGsm());
                otpFragment.setGuest(isGuest);
                otpFragment.clearOtp();
                otpFragment.sendOtp();

                break;
            case OTP:
                CustomerQueryResponse result = userQueryFragment.getCurrentResponse();
                // Without a query result holding a value, the order list is not loaded and the
                // page does not change.
                if (result != null && result.getCustomerId() != null) {
                    orderListFragment.resetState();
                    orderListFragment.setCustomerId(result.getCustomerId());
                    orderListFragment.setPhoneNumber(userQueryFragment.getSessionId());
                    orderListFragment.setFromSearch(isGuest);
                    orderListFragment.loadOrders();
                    orderListFragment.submitSelection();
                    // An order id from the bundle is applied only when it is non-empty. A bundle
                    // without an id leaves the previous order id in place, while a null bundle
                    // clears it.
                    if (bundle != null) {
                        String orderId = bundle.getString(ORDER_ID_KEY, null);
                        if (!TextUtils.isEmpty(orderId)) {
                            orderListFragment.setSelectedOrderNumber(orderId);
                        }
                    }else{
                        orderListFragment.setSelectedOrderNumber(null);
                    }


                    setCurrentPage(2);
                }
                break;
            case ORDER:
                OrderItem item = orderListFragment.getSelectedOrder();
                if (item != null && !TextUtils.isEmpty(item.getOrderNumber())) {
                    orderDetailFragment.resetState();
                    // This assumes userQueryFragment.getResult() is not null, since the ORDER step
                    // is only reached after OTP has checked it.
                    orderDetailFragment.setAppointmentId(userQueryFragment.getCurrentResponse().getCustomerId());
                    orderDetailFragment.setOrderId(item.getOrderNumber());
                    orderDetailFragment.setOrderId(item.getOrderNumber());
                    orderDetailFragment.setStatusCode(item.getStatus());
                    orderDetailFragment.setAppointmentType("1");
                    orderDetailFragment.setForceRefresh(isGuest);
                    orderDetailFragment.setCanCancel(item.isEditable());
                    orderDetailFragment.cancelAppointment();
                    // The detail page is opened only for an item with a non-empty order number.
                    // The same value is passed as both the order number and the order id.
                    setCurrentPage(3);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onBackPressed() {
        // currentStep is the step of the visible page. Back from ORDER re-runs the START step,
        // back from ORDER_DETAIL re-runs the OTP step, and USER or any other step closes the
        // activity.
        switch (currentStep) {
            case OTP:
                userQueryFragment.resetForm();
                setCurrentPage(0);
                break;
            case ORDER:
                onStepChanged(AppointmentStep.START, null);
                break;
            case ORDER_DETAIL:
                onStepChanged(AppointmentStep.OTP, null);
                break;
            default:
                finish();
                break;
        }
    }

    private String[] getTitles() {

        return new String[]{
                getString(R.string.ete_order_appointment_page_title),
                getString(R.string.ete_order_appointment_page_title),
                getString(R.string.ete_order_appointment_page_title),
                getString(R.string.ete_order_appointment_page_title)};
    }

    public void setCurrentPage(int page) {
        binding.viewPager.setCurrentItem(page, false);
    }

    private Fragment findPage(int position) {
        // FragmentStateAdapter tags its pages with "f" followed by the item id (the position here).
        return getSupportFragmentManager().findFragmentByTag("f" + position);
    }

    static class OrderPagerAdapter extends FragmentStateAdapter {

        private final String[] titles;

        public OrderPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, String[] titles) {
            super(fragmentManager, lifecycle);
            this.titles = titles;
        }

        @Override
        public Fragment createFragment(int position) {
            // Position maps to a step through the enum order, the same way as in onPageSelected.
            // Any other step falls back to the user query page.
            switch (AppointmentStep.values()[position]) {
                case USER:
                    return userQueryFragment;
                case OTP:
                    return otpFragment;
                case ORDER:
                    return orderListFragment;
                case ORDER_DETAIL:
                    return orderDetailFragment;
            }

            return userQueryFragment;
        }

        @Override
        public int getItemCount() {
            // The page count equals the number of titles, so getTitles() has to return one entry
            // for each page.
            return titles.length;
        }

        public String getTitle(int position) {
            return titles[position];
        }
    }

    @Override
    public void onLoadingChanged(boolean loading) {
        showLoading(loading);
    }
}
