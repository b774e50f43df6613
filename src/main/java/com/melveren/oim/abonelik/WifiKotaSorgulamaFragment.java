package com.melveren.oim.abonelik;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.obvevex.AveaOIM.R;
import com.melveren.oim.BaseFragment;
import com.melveren.oim.models.WifiKotaModel;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.PrefsHelper;
import unnamed.FormParameter;
import unnamed.ServiceTypeRequest;
import unnamed.ServiceTypeResponse;
import unnamed.ServiceTypeResponse.ServiceType;
import unnamed.QuotaRequest;
import unnamed.WifiUsageResponse;

/**
 * Wi-Fi quota screen: loads usage, shows one chart page per package and mirrors the selected
 * page's figures in the text fields.
 */
public class WifiKotaSorgulamaFragment extends BaseFragment implements View.OnClickListener {

    private List<WifiKotaModel> models;
    private ViewPager viewPager;
    private TextView buyButton;
    private LinearLayout progressLayout;
    private LinearLayout contentLayout;
    private TextView remainingText;
    private TextView usedText;
    private TextView quotaText;
    private TextView periodText;
    private TextView uploadText;
    private TextView packageNameText;
    private RelativeLayout noPackageLayout;

    private LinearLayout legendsLayout;

    private RelativeLayout rightArrow;
    private RelativeLayout leftArrow;

    List<WifiKotaModel> pagerItems;

    /**
     * selectedIndex and pageCount drive arrow visibility; both must be updated before updateArrows
     * runs.
     */
    int selectedIndex = 0;
    int pageCount = 0;

    public DialogInterface.OnClickListener backListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            activity.onBackPressed();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        navigator.setPageId(60);
        View rootView = inflater.inflate(R.layout.fragment_wifi_kota_sorgulama, container, false);
        bindHeader(rootView);
        initViews(rootView);
        loadData();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreen("InternetWifiKotaSorgulama");
        setMenuId(1);
        // Resets the arrow index on resume, while the pager itself keeps its current page.
        selectedIndex = 0;
    }

    /**
     * Header alanına kullanıcı hizmet numarasını set eder.
     * */
    private void bindHeader(View view) {

        TextView header = view.findViewById(R.id.username);

        String hzm = session.getServiceNumber();

        String headerText = "Hizmet Numaranız : "+hzm;
        Spannable span = new SpannableString(headerText);
        // 19 is the length of the fixed prefix "Hizmet Numaranız : ", so only the service number
        // gets the title colour.
        span.setSpan(
                new ForegroundColorSpan(activity.getResources()
                        .getColor(R.color.navbar_title)), 19, span.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        header.setText(span);
    }

    private void initViews(View rootView){
        progressLayout = (LinearLayout) rootView.findViewById(R.id.progresslayout);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.kotaSorgulaLayout);
        //Arrows
        rightArrow = rootView.findViewById(R.id.rl_kotasorgulama_right_arrow);
        rightArrow.setOnClickListener(this);
        leftArrow = rootView.findViewById(R.id.rl_kotasorgulama_left_arrow);
        leftArrow.setOnClickListener(this);
        periodText = (TextView) rootView.findViewById(R.id.donemValue);
        quotaText = (TextView) rootView.findViewById(R.id.kotaValue);
        remainingText = (TextView) rootView.findViewById(R.id.kalanValue);
        usedText = (TextView) rootView.findViewById(R.id.kullanilanValue);
        uploadText = (TextView) rootView.findViewById(R.id.tvUploadValue);
        packageNameText = (TextView) rootView.findViewById(R.id.wifiPackageName);
        viewPager = (ViewPager) rootView.findViewById(R.id.vpKotaSorgulama);
        CirclePageIndicator titleIndicator = (CirclePageIndicator) rootView.findViewById(R.id.cpiKotaSorgulama);

        // A single empty model lets the pager and indicator attach before data arrives; setupPager
        // replaces this adapter.
        pagerItems = new ArrayList<WifiKotaModel>();
        pagerItems.add(new WifiKotaModel());

        WifiKotaPagerAdapter pagerAdapter = new WifiKotaPagerAdapter(getChildFragmentManager(), pagerItems);
        viewPager.setAdapter(pagerAdapter);
        titleIndicator.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(pageChangeListener);
        buyButton = (TextView) rootView.findViewById(R.id.bBuyProduct);
        buyButton.setOnClickListener(this);
        noPackageLayout = (RelativeLayout) rootView.findViewById(R.id.no_package_layout);
        FrameLayout buyNowLayout = (FrameLayout) rootView.findViewById(R.id.paket_satin_al);
        buyNowLayout.setOnClickListener(this);
        legendsLayout = rootView.findViewById(R.id.layout_legends);
    }

    /**
     * Shows the spinner and hides content until WifiUsageTask reports back.
     */
    public void loadData() {
        progressLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
        QuotaRequest request = new QuotaRequest(session);
        WifiUsageTask task = new WifiUsageTask();
        task.execute(request.getParameters());
    }

    public class WifiUsageTask extends AsyncTask<ArrayList<FormParameter>, Void, JSONObject> {

        @Override
        protected JSONObject doInBackground(ArrayList<FormParameter>... parameters) {
            return fetch(parameters);
        }

        @Override
        protected void onPostExecute(JSONObject response) {
            handleResult(response);
        }

        protected JSONObject fetch(ArrayList<FormParameter>[] parameters) {
            return ApiClient.post("/moim/resources/subscriber/wifiusage/", parameters[0]);
        }

        protected void handleResult(JSONObject response) {

            // The response can arrive after the fragment is detached; touching views or resources
            // then would fail.
            if (isAdded() == false) {
                return;
            }

            progressLayout.setVisibility(View.GONE);

            if (response != null) {
                // A response that Gson cannot map throws here, outside the try below.
                WifiUsageResponse result = new Gson().fromJson(response.toString(), WifiUsageResponse.class);

                if (result.status == 200) {
                    contentLayout.setVisibility(View.VISIBLE);
                    try {

                        WifiUsageResponse.cached = result;
                    } catch (Exception e) {
                        WifiUsageResponse.cached = null;
                        contentLayout.setVisibility(View.GONE);
                        showError(defaultErrorMessage, backListener);                  }
                    // Runs even after the catch branch; setupPager then sees a null cache and
                    // shows the no-package layout.
                    setupPager();
                } else {
                    contentLayout.setVisibility(View.GONE);
                    showError(defaultErrorMessage, backListener);
                }
            } else {
                showAlert(defaultErrorMessage);
            }
        }
    }

    /**
     * Reads the shared cached response; an empty or missing item list counts as having no package.
     */
    private void setupPager() {
        WifiUsageResponse result = WifiUsageResponse.cached;

        if (result != null && result.items != null && result.items.size() > 0) {
            models = WifiKotaModel.parseList(result.items);
            pageCount = models.size();
            updateArrows();
            // The first page is filled directly because onPageSelected does not fire for the
            // initial page.
            showModel(models.get(0));
            viewPager.setAdapter(new WifiKotaPagerAdapter(getChildFragmentManager(), models));
        } else {
            contentLayout.setVisibility(View.GONE);
            noPackageLayout.setVisibility(View.VISIBLE);
        }
    }

    public void updateLegendVisibility(WifiKotaModel model){
        if(model.getRemaining() == 0 ){
            //Pasif
            legendsLayout.setVisibility(View.INVISIBLE);
        }else {
            //Aktif
            legendsLayout.setVisibility(View.VISIBLE);
        }
    }

    private void showModel(WifiKotaModel model) {

        usedText.setText(model.getUsedText());
        remainingText.setText(model.getRemainingText());
        quotaText.setText(model.getQuotaText());
        packageNameText.setText(model.getPackageName());

        // Both month and year are needed; the month must be a numeric string or parseInt throws.
        if (model.getPeriodMonth() != null && model.getPeriodYear() != null) {
            String month = getMonthName(Integer.parseInt(model.getPeriodMonth()));
            periodText.setText(month + " " + model.getPeriodYear());
        } else {
            periodText.setText("");
        }

        uploadText.setText(model.getUploadText());

        // Only ever shows the button; onPageSelected hides it before each page change so a page
        // without purchase does not keep it.
        if (model.isBuyVisible())
            buyButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bBuyProduct){
            openPurchase();
        } else if (v.getId() == R.id.rl_kotasorgulama_right_arrow) {
            viewPager.arrowScroll(View.FOCUS_RIGHT);
        } else if (v.getId() == R.id.rl_kotasorgulama_left_arrow) {
            viewPager.arrowScroll(View.FOCUS_LEFT);
        } else if (v.getId() == R.id.paket_satin_al) {
            openPurchase();
        }
    }

    private void openPurchase() {
        ServiceType service = findServiceType();
        if(service != null){
            Bundle args = new Bundle();
            args.putString("servicetypeid", service.id);
            args.putString("servicetypename", service.name);
            args.putStringArray("formtitles", service.formTitles);
            args.putInt("menu", 23);
            setMenuId(23);
            navigator.openScreen(26, args);
        }
    }

    /**
     * Returns the cached service type whose id matches the stored Wi-Fi id, or null. With no cache
     * it starts a fetch and returns null; that task calls openPurchase again once the cache is
     * filled.
     */
    public ServiceType findServiceType() {

        ServiceTypeResponse cacheData = ServiceTypeResponse.getCached();

        if(cacheData != null){
            List<ServiceType> serviceTypes = cacheData.serviceTypes;
            String servicetypeid =  PrefsHelper.getInstance().getString("internet_wifi_service_type_id");

            for(int i = 0 ;i < serviceTypes.size() ; i++){
                ServiceType model = serviceTypes.get(i);
                if (model.id.equals(servicetypeid)){
                    return model;
                }
            }
        }else {//cachedata null ise tekrardan istek atss ve şimdilik kullanciya gösterme
            ServiceTypeRequest request = new ServiceTypeRequest(session);
            ServiceTypeTask task = new ServiceTypeTask();
            task.execute(request.getParameters());
        }

        return null;
    }

    public class ServiceTypeTask extends AsyncTask<ArrayList<FormParameter>, Void, JSONObject> {

        @Override
        protected JSONObject doInBackground(ArrayList<FormParameter>... parameters) {
            return fetch(parameters);
        }

        @Override
        protected void onPostExecute(JSONObject response) {
            handleResult(response);
        }

        protected JSONObject fetch(ArrayList<FormParameter>[] parameters) {
            return ApiClient.post(ApiClient.SERVICE_TYPES, parameters[0]);
        }

        protected void handleResult(JSONObject response) {

            if (isAdded() == false) {
                return;
            }

            // Shares the progress layout with the usage load, so it hides the spinner whatever
            // started it.
            progressLayout.setVisibility(View.GONE);

            if (response != null) {
                ServiceTypeResponse result = new Gson().fromJson(response.toString(), ServiceTypeResponse.class);

                if (result.status == 200) {
                    // Cache must be stored before openPurchase, or findServiceType would start
                    // another fetch and repeat.
                    ServiceTypeResponse.cached = result;
                    openPurchase();
                } else {
                    showError(result.message);
                }
            } else {
                showAlert(defaultErrorMessage);
            }
        }
    }

    public class WifiKotaPagerAdapter extends FragmentStatePagerAdapter {


        /**
         * Pages are created lazily from this list; the state adapter may destroy and rebuild them
         * from the model each time.
         */
        List<WifiKotaModel> models;

        public WifiKotaPagerAdapter(FragmentManager fm, List<WifiKotaModel> models) {
            super(fm);
            this.models = models;
        }

        @Override
        public Fragment getItem(int position) {

            WifiKotaModel model = models.get(position);
            WifiKotaMonthlyFragment fragment = WifiKotaMonthlyFragment.newInstance(model);
            return fragment;
        }

        @Override
        public int getCount() {
            return models.size();
        }
    }

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

            buyButton.setVisibility(View.INVISIBLE);
            selectedIndex = position;
            updateArrows();
            // Index into models, the parsed list; this relies on setupPager having replaced the
            // placeholder adapter first.
            showModel(models.get(position));
            updateLegendVisibility(models.get(position));
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * Order of tests matters: a single page must hit the second branch before the last-page check,
     * which would otherwise show the left arrow.
     */
    private void updateArrows(){

        if(selectedIndex == 0 && pageCount > 1){
            rightArrow.setVisibility(View.VISIBLE);
            leftArrow.setVisibility(View.INVISIBLE);
        }else if(selectedIndex == 0 && pageCount == 1){
            rightArrow.setVisibility(View.INVISIBLE);
            leftArrow.setVisibility(View.INVISIBLE);
        }else if(selectedIndex == (pageCount - 1)){
            rightArrow.setVisibility(View.INVISIBLE);
            leftArrow.setVisibility(View.VISIBLE);
        }else if(selectedIndex > 0 && selectedIndex < (pageCount - 1) ){
            rightArrow.setVisibility(View.VISIBLE);
            leftArrow.setVisibility(View.VISIBLE);
        }
    }
}
