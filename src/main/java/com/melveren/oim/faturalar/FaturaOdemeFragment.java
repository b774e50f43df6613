package com.melveren.oim.faturalar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melveren.oim.BaseFragment;
import com.melveren.oim.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import unnamed.AppState;
import unnamed.Bill;
import unnamed.BillListAdapter;
import unnamed.BillLoadTask;
import unnamed.BillStatus;
import unnamed.PaymentRequest;
import unnamed.PaymentSession;
import unnamed.StanGenerator;

/**
 * Lists the user's payable bills, lets the user select some, and forwards the selection to screen
 * 47.
 */
public class FaturaOdemeFragment extends BaseFragment {

    public LinearLayout loadingLayout;
    LinearLayout listContainer;
    LinearLayout headerLayout;
    LinearLayout footerLayout;
    ListView billListView;
    public TextView emptyMessageView;
    TextView totalAmountView;
    Button payButton;
    Button exitButton;
    public List<Bill> bills;
    public String messageGroupId;
    public PaymentSession paymentSession;
    public ImageView emptyImage;

    int selectedCount = 0;
    public boolean secureEnabled = false;


    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {

                // Continue forwards the selected bills, and exit returns to screen 48.
                case R.id.btnDevam:
                    submitSelectedBills();
                    break;
                case R.id.btnCik:
                    navigator.showScreen(48, null);
                    break;
            }

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();

        // Bills passed in the arguments are shown directly. Without them, the list is loaded from
        // the server in onCreateView.
        if (args != null) {

            bills = args.getParcelableArrayList("faturaList");
            messageGroupId = args.getString("messageGroupId");
            secureEnabled = args.getBoolean("3dSecureEnabled");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if ( AppState.activeMode == AppState.menuMode) {
            navigator.selectMenu(46);
        }

        View view = inflater.inflate(R.layout.fragment_invoice_list, container, false);

        listContainer       = (LinearLayout) view.findViewById(R.id.listContainer);
        loadingLayout       = (LinearLayout) view.findViewById(R.id.progressLayout);
        headerLayout        = (LinearLayout) view.findViewById(R.id.topLayout);
        footerLayout        = (LinearLayout) view.findViewById(R.id.bottomLayout);
        emptyImage          = (ImageView)view.findViewById(R.id.imgEmpty);
        billListView        = (ListView) view.findViewById(R.id.invoiceList);
        emptyMessageView    = (TextView) view.findViewById(R.id.txtMsg);
        payButton           = (Button) view.findViewById(R.id.btnDevam);
        exitButton          = (Button) view.findViewById(R.id.btnCik);
        totalAmountView     = (TextView) view.findViewById(R.id.txtamount);


        payButton.setOnClickListener(clickListener);
        exitButton.setOnClickListener(clickListener);

        initView(view);

        listContainer.setVisibility(View.GONE);
        // The counter is reset on each view creation, so a rebuilt view does not start with an
        // earlier count.
        selectedCount = 0;

        if (this.bills != null) {

            // Bills that arrive through the arguments are all marked as selected (status 1) before
            // they are shown.
            for (Bill bill : this.bills) {
                bill.setStatus(1);
            }

            showBills(this.bills);

        } else {

            loadingLayout.setVisibility(View.VISIBLE);

            // Get paymentQuery
            PaymentRequest paymentRequest = new PaymentRequest(session);
            // The task is expected to fill the list asynchronously and to hide the loading view
            // when it finishes.
            new BillLoadTask(this).execute(paymentRequest.toBillQuery());
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreen("InternetFaturaOdeme");
    }


    public void submitSelectedBills() {

        List<Bill> selectedBills = new ArrayList<>();

        // The bills list is null after a previous submit cleared it, so nothing is forwarded again.
        if (this.bills == null) {
            return;
        }

        for (Bill invoice : this.bills) {

            if (invoice.getStatus() == 1) {  //selected
                selectedBills.add(invoice);
                // selectedCount is never reset in this method, so after a warning and a second tap
                // it keeps the total from both taps rather than the current selection.
                selectedCount++;
            }
        }

        if (selectedCount == 0) {

            showMessage(getString(R.string.warning_please_select_invoice));
            return;
        }

        // The list is dropped after a successful submit. A view created later with no arguments
        // then reloads the bills instead of reusing stale ones.
        this.bills = null;

        StanGenerator stanGenerator = new StanGenerator();

        Bundle args = new Bundle();
        // The cast requires the ArrayList built above. The bills must be Parcelable to go into the
        // Bundle.
        args.putParcelableArrayList("faturaList", (ArrayList<Bill>) selectedBills);
        args.putInt("stan", stanGenerator.next());
        args.putString("messageGroupId", messageGroupId);
        args.putBoolean("3dSecureEnabled", secureEnabled);
        args.putString("username", session.getUsername());
        args.putString("hizmetNo", session.getServiceNo());

       navigator.showScreen(47, args);
    }


    public void showEmptyState() {

        listContainer.setVisibility(View.VISIBLE);
        emptyImage.setVisibility(View.VISIBLE);
        footerLayout.setVisibility(View.GONE);
        billListView.setVisibility(View.GONE);
        payButton.setVisibility(View.GONE);
        emptyMessageView.setVisibility(View.VISIBLE);
        emptyMessageView.setText(getString(R.string.warning_there_is_no_bills));
    }

    public void showBills(List<Bill> bills) {

        // A null or empty input shows the empty state without filtering.
        if (bills == null || bills.isEmpty()) {
            showEmptyState();
            return;
        }

        listContainer.setVisibility(View.VISIBLE);
        // filterPayable and sortBills change the caller's list in place, so this.bills itself
        // loses the bills that cannot be paid.
        filterPayable(bills);
        sortBills(bills);

        // The list can become empty only after filtering, when none of the bills is payable.
        if (bills.isEmpty()) {
            showEmptyState();
            return;
        }

        billListView.setAdapter(new BillListAdapter<>(this));
    }

    private void sortBills(List<Bill> bills) {

        Collections.sort(bills, new Comparator() {

            @Override
            public int compare(Object obj1, Object obj2) {
                Bill invoice1 = (Bill) obj1;
                Bill invoice2 = (Bill) obj2;

                // Arguments are swapped, so names sort in descending order, ignoring case. For
                // example, "b" comes before "A". A null name throws.
                return invoice2.getName().compareToIgnoreCase(invoice1.getName());
            }

        });
    }

    private void filterPayable(List<Bill> bills) {

        if (bills == null) {
            return;
        }

        Iterator<Bill> invoiceIterator = bills.iterator();

        while (invoiceIterator.hasNext()) {

            Bill invoice = invoiceIterator.next();
            // The constant is the receiver of equals, so a null bill status is removed instead of
            // throwing.
            if (!BillStatus.ODEMEYE_UYGUN.getValue().equals(invoice.getBillStatus())) {
                // Removing through the iterator avoids ConcurrentModificationException during the
                // loop.
                invoiceIterator.remove();
            }
        }
    }
}
