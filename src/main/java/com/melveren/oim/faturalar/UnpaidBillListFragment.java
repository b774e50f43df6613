package com.melveren.oim.faturalar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.obvevex.AveaOIM.R;
import com.melveren.oim.BaseFragment;
import com.melveren.oim.MenuActivity;
import com.melveren.oim.kullanici.technicalsupport.ProblemDetectionDetailFragment;
import com.melveren.oim.models.BillInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import unnamed.InternetUnpaidBillListViewModel;
import unnamed.BillItem;
import unnamed.BillListAdapter;
import unnamed.EventObserver;
import unnamed.UnpaidBillsRepository;
import unnamed.UnpaidBillPaymentNavigator;
import unnamed.BackKeyHandler;
import unnamed.FragmentUnpaidBillListBinding;

/**
 * Lists a customer's unpaid bills. If a period number is given and a matching bill exists, that
 * bill goes straight to payment instead.
 */
public class UnpaidBillListFragment extends BaseFragment implements BackKeyHandler {

    public static final String ARG_OTHERS_BILL = "others_bill";
    public static final String ARG_CUSTOMER_IDENTIFICATION_NO = "other_customer_identification_no";
    public static final String ARG_IS_FROM_PAY_BILL = "is_from_pay_bill";
    public static final String ARG_PERIOD_NUMBER = "period_number";
    public static final String ARG_IS_FROM_BILL_INFO = "is_from_bill_info";
    public static final String ARG_CAPTCHA_CODE = "captcha_code";
    private String customerIdentificationNo;
    private boolean isFromPayBill;
    private boolean isFromOthersBill;
    private BillListAdapter<BillItem> billListAdapter;
    private InternetUnpaidBillListViewModel viewModel;
    private UnpaidBillPaymentNavigator paymentHelper;
    private boolean isFromBillInfo = false;
    private String captchaCode, periodNumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isFromOthersBill = getArguments().getBoolean(ARG_OTHERS_BILL, false);
            // This may be null when absent. Unlike the period number, it has no default.
            customerIdentificationNo = getArguments().getString(ARG_CUSTOMER_IDENTIFICATION_NO);
            isFromPayBill = getArguments().getBoolean(ARG_IS_FROM_PAY_BILL);
            isFromBillInfo = getArguments().getBoolean(ARG_IS_FROM_BILL_INFO);
            captchaCode = getArguments().getString(ARG_CAPTCHA_CODE);
            // The period number defaults to an empty string, which turns off the direct payment
            // path in onResume.
            periodNumber = getArguments().getString(ARG_PERIOD_NUMBER,"");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        screenNavigator.setSelection(46);
        FragmentUnpaidBillListBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_unpaid_bill_list, container, false);

        viewModel = new ViewModelProvider(this).get(InternetUnpaidBillListViewModel.class);
        // The fragment is held through a weak reference, so the view model does not keep a
        // destroyed fragment alive.
        viewModel.init(new UnpaidBillsRepository(getContext()), isFromOthersBill, isFromPayBill,isFromBillInfo,new WeakReference<BaseFragment>(this));
        binding.setViewModel(viewModel);

        // The item click handler does nothing, so tapping a row has no effect here.
        billListAdapter = new BillListAdapter<BillItem>(this, item -> {
        }) {
            @Override
            public int getLayoutId() {
                return R.layout.unpaid_bill_list_item;
            }
        };
        binding.lvUnpaidBills.setAdapter(billListAdapter);

        String fullName = sharedSession.getGivenName() + " " + sharedSession.getSurname();
        String serviceNo = sharedSession.getAdslNo();
        String billNo = sharedSession.getBillingAccountNo();

        binding.txtFullName.setText(getString(R.string.faturalarim_guncel_fatura_tam_ad, fullName));
        binding.txtServiceNo.setText(getString(R.string.faturalarim_guncel_fatura_hizmet_no, serviceNo));
        binding.txtBillNo.setText(getString(R.string.faturalarim_guncel_fatura_fatura_no, billNo));

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The identification number and captcha are set before the bill request is observed in
        // onResume.
        viewModel.setCustomerId(customerIdentificationNo);
        viewModel.setCaptcha(captchaCode);
        viewModel.getMessage().observe(getViewLifecycleOwner(), new EventObserver<>(this::onErrorEvent));
    }

    @Override
    public void onResume() {
        super.onResume();
        // This registers again on every resume. It observes with the view lifecycle, so earlier
        // registrations end with the view.
        viewModel.loadBills(isFromOthersBill).observe(getViewLifecycleOwner(), items -> {
            // A bill matching the requested period is paid directly instead of listing the bills
            if (periodNumber != null && !periodNumber.isEmpty() && items != null) {
                for (BillItem item : items) {
                    if (periodNumber.equals(item.paymentPeriod)) {
                        // Payment starts with an empty bill list and an empty string. The list
                        // adapter is never filled in this case.
                        paymentHelper = new UnpaidBillPaymentNavigator(new WeakReference<>(this));
                        ArrayList<BillInfo> list = new ArrayList<>();
                        paymentHelper.openCardPayment(list, "", isFromPayBill, isFromBillInfo);
                        return;
                    }
                }
            }
            // When there is no period, no match or a null list, the items are shown as usual.
            billListAdapter.setItems(items);
        });
    }

    @Override
    public boolean handleBack() {
        if (getActivity() != null && getActivity() instanceof MenuActivity && ((MenuActivity) getActivity()).openedFromProblemDetection) {
            ((MenuActivity) getActivity()).popBackTo(ProblemDetectionDetailFragment.class.getSimpleName());
            return true;
        } else return false;
    }
}
