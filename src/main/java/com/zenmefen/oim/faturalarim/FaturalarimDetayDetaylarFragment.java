package com.zenmefen.oim.faturalarim;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenmefen.oim.models.BillInfoBean;
import com.zenmefen.oim.models.CdrDetails;
import com.zenmefen.oim.models.Mosttalklist;
import com.zenmefen.oim.models.User;
import com.obvevex.AveaOIM.R;

import java.util.List;

import unnamed.ErrorLogger;
import unnamed.ErrorMessageResolver;
import unnamed.ResponseCallback;
import unnamed.ProcessResult;
import unnamed.ServiceRequestTask;
import unnamed.ServiceUrls;
import com.zenmefen.oim.analytics.events.UsageDetailsEvent;
import unnamed.UsageAdapter;

/**
 * Shows the itemised usage records for one bill, with a spinner filter, a paid-only checkbox and a
 * most-called-numbers block in the list header. The downloaded details are kept in the fragment,
 * so a view recreated later reuses them without another request.
 */
public class FaturalarimDetayDetaylarFragment extends FaturalarimBaseFragment{
    View rootView = null;
    View headerView;
    LinearLayout topUsersLayout;
    Spinner spinner;
    ListView listView;
    TextView emptyText;
    TextView allUsageTitle;
    LinearLayout paidLayout;
    CheckBox paidCheckBox;
    ProgressBar progressBar;

    /**
     * Spinner row id, 0 to 4, chosen in updateList as all, calls, data, SMS and abroad.
     */
    int selectedFilter = 0;
    /**
     * Passed to applyFilter as is: 0 while the paid checkbox is checked, 1 while it is not.
     */
    int paidFilter = 1;
    CdrDetails cdrDetails = null;
    /**
     * While true, the next updateList call decides whether the paid row is shown, then clears it.
     */
    Boolean shouldUpdateHeader = true;
    boolean hasTopUsers = false;
    /**
     * The bill is passed in the arguments under "bill_info", so it is restored with the fragment.
     */
    public static FaturalarimDetayDetaylarFragment newInstance(BillInfoBean billInfo) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("bill_info", billInfo);
        FaturalarimDetayDetaylarFragment fragment = new FaturalarimDetayDetaylarFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    UsageAdapter usageAdapter = null;
    @Override
    public View onCreateView(LayoutInflater inflater,
                                       ViewGroup container, Bundle savedInstanceState) {
        // an already attached view is detached and reused as it is
        if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
            return rootView;
        }
        rootView = inflater.inflate(R.layout.faturalarim_detay_detaylar, container, false);
        usageAdapter = null;
        progressBar = (ProgressBar) rootView.findViewById(R.id.pb_detaylar);

        headerView = LayoutInflater.from(requireActivity()).inflate(R.layout.faturalarim_detay_detaylar_header_listview, null);
        emptyText = (TextView) headerView.findViewById(R.id.tv_faturalarim_detaylar_kayit_bulunamadi);
        emptyText.setText(ErrorMessageResolver.getMessage(getActivity(), R.string.OzetKullanimRaporuSonucEkrani_IslemYok, "2303"));
        paidLayout = (LinearLayout) headerView.findViewById(R.id.lyFaturalarimDetayDetaylarUcretli);
        allUsageTitle = (TextView) headerView.findViewById(R.id.tv_faturalarim_detaylar_tum_kullanim_detaylari);
        allUsageTitle.setText("Tüm Kullanım Detayları");
        paidCheckBox = (CheckBox) headerView.findViewById(R.id.cb_faturalarim_detay_detaylar_ucretli);
        // Each toggle reapplies the current spinner filter with the new paid value.
        paidCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    paidFilter = 0;
                    updateList();
                } else {
                    paidFilter = 1;
                    updateList();
                }
            }
        });
        topUsersLayout = (LinearLayout) headerView.findViewById(R.id.layout_faturalarim_detaylar_en_cok_konustuklarim);
        spinner = (Spinner) headerView.findViewById(R.id.spinner_faturalarim_detay_detaylar);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(requireActivity(),
                R.array.faturalarim_detaylar_array, android.R.layout.simple_spinner_item);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent,
                                       View view, int position, long id) {
                // Unchecking the box fires its own listener, so updateList runs twice here: once
                // from the checkbox if it was checked, then once below.
                shouldUpdateHeader = true;
                // The row id is used as the filter index, so the order of the spinner array has to
                // match the switch cases in updateList.
                selectedFilter = (int)id;
                paidCheckBox.setChecked(false);
                updateList();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        listView = (ListView) rootView.findViewById(R.id.lv_faturalarim_detaylar_kullanim_detaylari);
        // The header scrolls with the list. Because it counts as an item, a list holding only the
        // header reports a count of 1.
        listView.addHeaderView(headerView);

        // Details are already held from an earlier load, so the list is rebuilt without a request.
        if(cdrDetails != null){
            shouldUpdateHeader = true;
            updateList();
        }
        else
            loadDetails();
        return rootView;
    }
    private void loadDetails() {
        progressBar.setVisibility(View.VISIBLE);
        // The number and token come from the logged-in user, and the bill period comes from
        // billInfo.
        final String msisdn = User.getInstance().getCustomerBean().getMsisdn();
        final String token = User.getInstance().getUserToken();
        ServiceRequestTask task = new ServiceRequestTask(getActivity(), onResult);
        task.setUrl(ServiceUrls.BASE_URL + ServiceUrls.CUSTOMER_PATH + msisdn + ServiceUrls.CDR_DETAILS_PATH);
        task.setParams(ServiceUrls.cdrDetailsParams(getActivity(), msisdn, token, billInfo.getPaymentPeriod()));
        task.setMethod(ServiceRequestTask.HttpMethod.GET);
        task.setShowLoading(false);
        task.execute();

    }
    ResponseCallback onResult = new ResponseCallback() {
        @Override
        public void onResponse(String data) {
            // A response that arrives after the fragment is detached is dropped, so views are not
            // touched.
            if(isAdded())
                onDetailsLoaded(data);
        }
    };
    private void onDetailsLoaded(String value){
        progressBar.setVisibility(View.GONE);
        try {
            cdrDetails = new CdrDetails(value);
            String errorCode = cdrDetails.getReturnCode();
            String errorMessage = cdrDetails.getMessage();
            // "9999" is the code the service returns on success. Any other code shows the service
            // message instead of the list.
            if(errorCode.equals("9999")){
                updateList();
            } else {
                TextView emptyView = (TextView) rootView.findViewById(R.id.tv_faturalarim_detay_detaylar_bos);
                emptyView.setVisibility(View.VISIBLE);
                emptyView.setText(errorMessage);
            }
        } catch (Exception e) {
            // A response that cannot be parsed ends here and leaves cdrDetails as far as it was
            // assigned.
            requireBaseActivity().showGenericError();
        }
    }
    private void updateList(){
        try{

	    // The adapter and the top-user rows are created once per view. Later calls only refilter, so
	    // the top-user rows are never added twice.
	    if(usageAdapter == null){
		addTopUsers(cdrDetails.getMosttalklist());
		usageAdapter = new UsageAdapter(cdrDetails.getCdrDetailVOs(), requireActivity(), emptyText);
		listView.setAdapter(usageAdapter);
	    }
	    switch(selectedFilter){
	    	// In cases 0 and 1 the top-user block is shown again only if it has rows. Cases 2 to 4
	    	// always hide it, since it concerns calls.
	    	case 0:
			//Tum Kullanimlarim
			if(hasTopUsers)
				topUsersLayout.setVisibility(View.VISIBLE);
			usageAdapter.applyFilter(-1, paidFilter);
			allUsageTitle.setText("Tüm Kullanımlarım");
			break;
		case 1:
			//CAGRI Kullaimlarim
			if(hasTopUsers)
				topUsersLayout.setVisibility(View.VISIBLE);
			usageAdapter.applyFilter(2, paidFilter);
			allUsageTitle.setText("Çağrı Kullanımlarım");
			break;
	        case 2:
	    		//DATA Kullanimlarim
	    		topUsersLayout.setVisibility(View.GONE);
	    		usageAdapter.applyFilter(0, paidFilter);
	    		allUsageTitle.setText("Data Kullanımlarım");
	    		break;
	        case 3:
	    		//SMS Kullanimlarim
	    		topUsersLayout.setVisibility(View.GONE);
	    		usageAdapter.applyFilter(1, paidFilter);
	    		allUsageTitle.setText("Sms Kullanımlarım");
	    		break;
	        case 4:
		    	topUsersLayout.setVisibility(View.GONE);
		    	usageAdapter.applyFilter(3, paidFilter);
		    	allUsageTitle.setText("Yurtdışı Kullanımlarım");
		    	break;
     		}
		// The status carries the title of the filter just applied. It reports FAIL when cdrDetails
		// or the adapter could not be used.
		sendStatus(new UsageDetailsEvent(ProcessResult.SUCCESS, allUsageTitle.getText().toString()));
        } catch (Exception e){
            e.printStackTrace();
            sendStatus(new UsageDetailsEvent(ProcessResult.FAIL, allUsageTitle.getText().toString()));
        }
         if(shouldUpdateHeader && listView != null)
            try{
                // A count of 1 means only the header is present, so there are no records and the
                // paid filter is hidden.
                if(listView.getAdapter().getCount() == 1){
                    paidLayout.setVisibility(View.GONE);
                } else {
                    paidLayout.setVisibility(View.VISIBLE);
                }
                shouldUpdateHeader = false;
            }catch (NullPointerException e){
	    	ErrorLogger.log("ex", ""+e);
            }
    }
    /**
     * Adds one row per entry, but only for the first three entries. Any entries after index 2 are
     * skipped.
     */
    private void addTopUsers(List<Mosttalklist> talklists){
        int cnt = talklists.size();
        if(cnt == 0){
            hasTopUsers = false;
            return;
        }
        hasTopUsers = true;
        for(int i=0; i<cnt; i++){
            switch(i){
                case 0:
                    addTopUserRow(talklists.get(i).getVolume(), talklists.get(i).getNumber(),this.getResources().getDrawable(R.drawable.user_icon));
                    break;
                case 1:
                    addTopUserRow(talklists.get(i).getVolume(), talklists.get(i).getNumber(),this.getResources().getDrawable(R.drawable.user_icon));
                    break;
                case 2:
                    addTopUserRow(talklists.get(i).getVolume(), talklists.get(i).getNumber(),this.getResources().getDrawable(R.drawable.user_icon));
                    break;
            }
        }
    }
    private void addTopUserRow(String dakika, String numara, Drawable icon){
        View view = LayoutInflater.from(requireActivity()).inflate(R.layout.harcama_detayi_detay_cok_konusulanlar_item, null);
        ((TextView)view.findViewById(R.id.tv_harcama_detayi_detay_cok_konusulanlar_item_dakika)).setText(formatDuration(dakika));
        ((TextView)view.findViewById(R.id.tv_harcama_detayi_detay_cok_konusulanlar_item_numara)).setText(numara);
        ((ImageView)view.findViewById(R.id.iv_harcama_detayi_detay_cok_konusulanlar_item)).setImageDrawable(icon);
        topUsersLayout.addView(view);
    }
    /**
     * The input is a count of seconds. For example, "125" becomes "2 DAKİKA - 5 SANİYE". Input
     * that is not a number gives "0 DAKİKA - 0 SANİYE".
     */
    private String formatDuration(String dakika){
        int secondToInt = 0;
        int minuteIntRemain = 0;
        try {
            secondToInt = Integer.valueOf(dakika);
            minuteIntRemain = secondToInt / 60;
            secondToInt = secondToInt % 60;
        } catch (Exception e) {
        }
        return minuteIntRemain + " DAKİKA" +" - "+ secondToInt + " SANİYE";
    }
}
