package com.tt.ohm.misafir;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obvevex.AveaOIM.R;
import com.tt.ohm.BaseMisafirFragment;
import com.tt.ohm.faturalar.GuestLegalFollowUpBillListFragment;
import com.tt.ohm.models.BillInfo;
import com.tt.ohm.models.DebtFileInfo;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

import unnamed.ActivityTracker;
import unnamed.BillListView;
import unnamed.BillSelector;
import unnamed.CommonStrings;
import unnamed.ListUtils;

/**
 * Guest bill list with two tabs, unpaid bills and legal follow-up debt files, each shown in a
 * child fragment and paid through BillSelector.
 */
public class GuestBillListFragment extends BaseMisafirFragment implements BillListView {


    private static final String KEY_LEGAL_FOLLOW_UP_BILLS = "legal_follow_up_bills";
    private static final String KEY_UNPAID_BILLS = "unpaid_bill";
    private static final String KEY_CAPTCHA = "captcha";

    private static final String KEY_BILL_NAME = "name_of_bill";
    private static final String KEY_LEGAL_BILL_NAME = "name_of_legal_bill";

    private static final String PAYMENT_TYPE_CODE = "2";
    static final String KEY_TCKN = "tckn-guest";

    private ArrayList<BillInfo> unpaidBills;
    private ArrayList<DebtFileInfo> legalFollowUpBills;
    private String captcha;

    private Button unpaidButton;
    private Button legalFollowUpButton;
    private TextView cardNameView;

    private String tckn;
    private String billName;
    private String legalBillName;

    private ArrayList<BillInfo> selectedBills;
    private ArrayList<DebtFileInfo> selectedDebtFiles;

    private BillSelector billSelector;

    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            unpaidButton.setSelected(false);
            legalFollowUpButton.setSelected(false);

            int id = v.getId();
            // A tab whose list is null cannot be shown, so the other tab is reselected and an
            // error is shown instead.
            if (id == R.id.buttonUnpaidBill) {
                if (unpaidBills == null) {
                    legalFollowUpButton.setSelected(true);
                    showError(context.getString(R.string.odenmemisfaturatcmisafir));
                } else {
                    showUnpaidFragment();
                    setCardName(billName);
                    unpaidButton.setSelected(true);
                }
            } else if (id == R.id.buttonLegalFollowUp) {
                if (legalFollowUpBills == null) {
                    unpaidButton.setSelected(true);
                    showError(context.getString(R.string.odenmemisfaturatcmisafir));
                } else {
                    showLegalFragment();
                    setCardName(legalBillName);
                    legalFollowUpButton.setSelected(true);
                }
            }
        }
    };




    private View.OnClickListener payNowClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // The selected tab decides which selection is paid; the unpaid tab counts as active
            // whenever the legal tab is not selected.
            if (!legalFollowUpButton.isSelected()) {
                if (!selectedBills.isEmpty()) {
                    billSelector.payBills(selectedBills, tckn, PAYMENT_TYPE_CODE);
                } else {
                    showWarning(context.getString(R.string.faturasec), CommonStrings.DEFAULT_TITLE);
                }
            } else {
                if (!ListUtils.isNullOrEmpty(selectedDebtFiles)) {
                    billSelector.payDebtFiles(selectedDebtFiles, tckn, PAYMENT_TYPE_CODE);
                } else {
                    showWarning(context.getString(R.string.faturasec), CommonStrings.DEFAULT_TITLE);
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // All data comes from the arguments; without them both lists stay null and neither tab can
        // open.
        if (getArguments() != null) {
            tckn = getArguments().getString(KEY_TCKN);
            unpaidBills = getArguments().getParcelableArrayList(KEY_UNPAID_BILLS);
            legalFollowUpBills = getArguments().getParcelableArrayList(KEY_LEGAL_FOLLOW_UP_BILLS);
            captcha = getArguments().getString(KEY_CAPTCHA);
            billName = getArguments().getString(KEY_BILL_NAME);
            legalBillName = getArguments().getString(KEY_LEGAL_BILL_NAME);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_guest_bill_list_tt, container, false);

        cardNameView = view.findViewById(R.id.misafirkartisim);
        // Selection lists are recreated with the view, so any earlier selection is dropped each
        // time the view is rebuilt.
        billSelector = new BillSelector(this);
        selectedBills = new ArrayList<>();
        selectedDebtFiles = new ArrayList<>();
        // The tab bar shows only when both lists are non-empty; with one list there is nothing to
        // switch to.
        view.findViewById(R.id.layoutTab).setVisibility(unpaidBills != null && !unpaidBills.isEmpty() && legalFollowUpBills != null && !legalFollowUpBills.isEmpty() ? View.VISIBLE : View.GONE);
        unpaidButton = view.findViewById(R.id.buttonUnpaidBill);
        unpaidButton.setSelected(true);
        unpaidButton.setOnClickListener(tabClickListener);

        legalFollowUpButton = view.findViewById(R.id.buttonLegalFollowUp);
        legalFollowUpButton.setOnClickListener(tabClickListener);

        // Unpaid bills win when both lists exist; the legal tab opens only when there are no
        // unpaid bills.
        if (!ListUtils.isNullOrEmpty(unpaidBills)) {
            legalFollowUpButton.setSelected(false);
            unpaidButton.setSelected(true);
            showUnpaidFragment();
            setCardName(billName);
        } else if (!ListUtils.isNullOrEmpty(legalFollowUpBills)) {
            legalFollowUpButton.setSelected(true);
            showLegalFragment();
            setCardName(legalBillName);
        }

        view.findViewById(R.id.btn_simdi_ode).setOnClickListener(payNowClickListener);

        return view;
    }

    private void showUnpaidFragment() {
        // The unpaid child receives the tckn and captcha rather than the list, while the legal
        // child receives the list itself.
        showChildFragment(
                GuestUnpaidBillListFragment.newInstance(
                        headerTitle,
                        tckn,
                        captcha
                )
        );
    }

    private void showLegalFragment() {
        showChildFragment(
                GuestLegalFollowUpBillListFragment.newInstance(legalFollowUpBills)
        );
    }

    public void showChildFragment(Fragment fragment) {
        // replace keeps one child in the frame; nothing is added to the back stack, so back does
        // not return to the previous tab.
        getChildFragmentManager().beginTransaction().replace(R.id.frameLayoutChildFragment, fragment).commit();
    }

    private void setCardName(String cardName) {
        if (StringUtils.isBlank(cardName)) {
            cardNameView.setVisibility(View.GONE);
        } else {
            cardNameView.setVisibility(View.VISIBLE);
        }
        // Text is set even when blank so an earlier name does not stay behind in the hidden view.
        cardNameView.setText(cardName);
    }

    @Override
    public void updateHeader() {
        headerTitle = getArguments().getString("MenuHeaderName");
        if (headerView != null && !TextUtils.isEmpty(headerTitle)) {
            headerView.setText(headerTitle);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ActivityTracker.track(this.requireActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        resetToolbar();
        updateHeader();
        // Restores the parent screen's title after updateHeader has set this screen's header.
        headerView.setText(getString(R.string.faturaSorgulaOde));
    }

    @Override
    public void setBills(ArrayList bills) {
        // Each call replaces the whole selection; only one kind of item is kept, chosen by the
        // type of the first element.
        selectedDebtFiles.clear();
        selectedBills.clear();

        if (bills != null && !bills.isEmpty()) {
            if (bills.get(0) instanceof BillInfo) {
                selectedBills.addAll(bills);
            } else {
                selectedDebtFiles.addAll(bills);
            }
        }
    }
}
