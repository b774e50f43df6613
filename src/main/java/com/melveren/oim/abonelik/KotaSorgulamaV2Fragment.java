package com.melveren.oim.abonelik;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.obvevex.AveaOIM.R;
import com.melveren.oim.BaseFragment;
import com.melveren.oim.InfoPopupActivity;
import com.melveren.oim.models.QuotaModel;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.QuotaRequest;
import unnamed.QuotaResponse;
import unnamed.FormParameter;

public class KotaSorgulamaV2Fragment extends BaseFragment implements View.OnClickListener {

    private static final String CLASS_NAME = KotaSorgulamaV2Fragment.class.getName();
    private static final String STATUS_OK = "200";
    private static final String CODE_QUOTA_DATA = "100";

    LinearLayout quotaLayout;
    LinearLayout progressLayout;
    private LinearLayout commonQuotaLayout;
    private LinearLayout commonQuotaLegend;
    private LinearLayout legendsLayout;
    private TextView kotaValue;
    private TextView kullanilanValue;
    private TextView kalanValue;
    private TextView donemValue;
    private TextView commonQuotaValue;
    private TextView uploadValue;
    private RelativeLayout leftArrow;
    private RelativeLayout rightArrow;
    private RelativeLayout commonQuotaInvisible;

    private ViewPager quotaPager;
    private CirclePageIndicator pageIndicator;

    private List<QuotaModel> quotas;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppConfig.apply(7);

        View rootView = inflater.inflate(R.layout.fragment_kota_sorgulama_v2, container, false);
        initViews(rootView);

        TextView usernameTextView = (TextView) rootView.findViewById(R.id.username);
        String text = session.getMsisdn();
        Spannable spannable = new SpannableString("Hizmet Numaranız : " + text);
        // The span starts at index 19, the length of the "Hizmet Numaranız : " prefix, so only the
        // number is coloured. Changing the prefix text means changing this index too.
        spannable.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.navbar_title)), 19, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        usernameTextView.setText(spannable);

        donemValue = (TextView) rootView.findViewById(R.id.donemValue);
        progressLayout = (LinearLayout) rootView.findViewById(R.id.progresslayout);
        quotaLayout = (LinearLayout) rootView.findViewById(R.id.kotaSorgulaLayout);

        LinearLayout rl_bilgilendirme_tercihleri = (LinearLayout) rootView.findViewById(R.id.rl_bilgilendirme_tercihleri);
        rl_bilgilendirme_tercihleri.setOnClickListener(this);

        LinearLayout kullanilanLegend = (LinearLayout) rootView.findViewById(R.id.layout_legend_kullanılan);
        LinearLayout kalanLegend = (LinearLayout) rootView.findViewById(R.id.layout_legend_kalan);
        commonQuotaLegend = (LinearLayout) rootView.findViewById(R.id.layout_legend_ortak_kota);

        legendsLayout = (LinearLayout) rootView.findViewById(R.id.layout_legends);

        quotaPager = (ViewPager) rootView.findViewById(R.id.vpKotaSorgulama);
        pageIndicator = (CirclePageIndicator) rootView.findViewById(R.id.cpiKotaSorgulama);

        quotas = new ArrayList<>();

        QuotaPagerAdapter adapter = new QuotaPagerAdapter(getChildFragmentManager(), quotas);
        quotaPager.setAdapter(adapter);
        pageIndicator.setViewPager(quotaPager);
        quotaPager.addOnPageChangeListener(pageChangeListener);


        AsyncTask fetchQuotaTask;

        // A cached response for the current request id skips the network call and renders straight
        // from QuotaResponse.current.
        QuotaResponse response = QuotaResponse.findCached(session.getRequestId());
        if (response == null) {
            //show progress
            progressLayout.setVisibility(View.VISIBLE);
            quotaLayout.setVisibility(View.GONE);

            QuotaRequest req = new QuotaRequest(session);

            fetchQuotaTask = new FetchQuotaTask();
            // The request parameters travel as the first element of the varargs array, which
            // requestQuotas reads as params[0].
            fetchQuotaTask.execute(new ArrayList[]{req.getParameters()});

        } else {
            //show cached response
            showCachedQuotas();
        }

        return rootView;
    }

    private void initViews(View rootView) {
        kotaValue = (TextView) rootView.findViewById(R.id.kotaValue);
        kullanilanValue = (TextView) rootView.findViewById(R.id.kullanilanValue);
        kalanValue = (TextView) rootView.findViewById(R.id.kalanValue);
        uploadValue = (TextView) rootView.findViewById(R.id.tvUploadValue);
        commonQuotaValue = (TextView) rootView.findViewById(R.id.tv_ortak_kota_Value);
        ImageView ivKotaInfoImageView = (ImageView) rootView.findViewById(R.id.ivKotaInfo);

        ivKotaInfoImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String formattedDate;
                // This reads the static QuotaResponse.current, which is assigned only once a
                // successful response is handled or was already present. A tap before that happens
                // dereferences whatever current holds at that moment.
                if (QuotaResponse.current.data.period == null)
                    formattedDate = "";
                else
                    formattedDate = formatQuotaInfo(QuotaResponse.current.data.period);
                InfoPopupActivity.startWithGravity(activity, getString(R.string.INFO_PAGE_default_title), getString(R.string.PACKAGE_INFO_quota_info_text, formattedDate), Gravity.CENTER);
            }
        });

        commonQuotaLayout = (LinearLayout) rootView.findViewById(R.id.rl_ortak_kota_layout);
        commonQuotaLayout.setVisibility(View.GONE);

        commonQuotaInvisible = (RelativeLayout) rootView.findViewById(R.id.rl_ortak_kota_invisible);
        commonQuotaInvisible.setVisibility(View.INVISIBLE);

        leftArrow = (RelativeLayout) rootView.findViewById(R.id.rl_kotasorgulama_left_arrow);
        rightArrow = (RelativeLayout) rootView.findViewById(R.id.rl_kotasorgulama_right_arrow);
        leftArrow.setOnClickListener(this);
        rightArrow.setOnClickListener(this);

        //left arrow is invisible initially
        leftArrow.setVisibility(View.INVISIBLE);
    }

    /**
     * The input is expected as "yyyy-MM-dd" optionally followed by a space and "HH:mm[:ss]". For
     * example, "2020-03-05 14:30:00" becomes "05.03.2020 14:30". Any other number of
     * space-separated parts formats only the first part as a date.
     */
    private String formatQuotaInfo(String date) {
        String[] parts = date.split(" ");
        String formatedDate;
        if (parts.length == 2) {
            String date1 = formatTime(parts[1]);
            String date2 = formatDate(parts[0]);
            formatedDate = date2 + " " + date1;
        } else {
            formatedDate = formatDate(parts[0]);
        }
        return formatedDate;
    }

    /**
     * This needs exactly three '-'-separated parts. A shorter string throws
     * ArrayIndexOutOfBoundsException.
     */
    public String formatDate(String date) {
        String[] parts = date.split("-");
        return parts[2] + "." + parts[1] + "." + parts[0];
    }

    private String formatTime(String date) {
        // This keeps hours and minutes and drops seconds. At least one ':' is required.
        String[] parts = date.split(":");
        return parts[0] + ":" + parts[1];
    }

 


    public void openPreferences() {
        Fragment fragment = new BilgilendirmeTercihimFragment();
        replaceFragment(R.id.menu_content, fragment, true);
    }

    private void replaceFragment(int id, Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.replace(id, fragment);

        if (addToBackStack)
            transaction.addToBackStack(null);

        transaction.commit();
    }

    @Override
    public void onClick(View v){
        // The arrows move the pager one page at a time. Page changes then update the arrows
        // through onPageSelected.
        if(v.getId() == leftArrow.getId()){
            quotaPager.arrowScroll(View.FOCUS_LEFT);
        }else if(v.getId() == rightArrow.getId()){
            quotaPager.arrowScroll(View.FOCUS_RIGHT);
        } else if(R.id.rl_bilgilendirme_tercihleri == v.getId()){
            openPreferences();
        }
    }

    public class FetchQuotaTask extends AsyncTask<ArrayList<FormParameter>, Void, JSONObject> {

        @Override
        protected JSONObject doInBackground(ArrayList<FormParameter>... params) {
            return requestQuotas(params);
        }

        protected JSONObject requestQuotas(ArrayList<FormParameter>... params) {
            return ApiClient.request(ApiClient.QUOTA_ENDPOINT, params[0]);
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            handleResponse(result);
        }

        protected void handleResponse(JSONObject object) {
            //if callback was called after fragment was destroyed
            if (!isAdded())
                return;

            progressLayout.setVisibility(View.GONE);

            // A null result means the request produced no JSON and is shown as the default error.
            if (object == null) {
                showErrorResource(defaultErrorRes);
                return;
            }

            Gson gson = new Gson();
            QuotaResponse response = gson.fromJson(object.toString(), QuotaResponse.class);
            // Quota data is accepted only when status is "200" and data.code is "100". Any other
            // combination shows the server message instead.
            if (STATUS_OK.equals(response.status)) {
                if (CODE_QUOTA_DATA.equals(response.data.code)) {
                    // The response and the request id it belongs to are stored statically so later
                    // fragment instances can reuse them through findCached.
                    QuotaResponse.current = response;
                    QuotaResponse.requestKey = session.getRequestId();
                    showCachedQuotas();
                } else {
                    String text = response.message;
                    showError(text);
                }
            } else {
                String text = response.message;
                showError(text);
            }
        }
    }

    private void showCachedQuotas() {
        QuotaResponse.Data data = QuotaResponse.current.data;

        if (data.quotaList != null) {
            // The fields list is replaced here, so the page listener and updateArrows must read
            // quotas rather than the list captured by the first adapter. A fresh adapter is bound
            // for the same reason.
            quotas = QuotaModel.parseList(data.quotaList);

            QuotaPagerAdapter adapter = new QuotaPagerAdapter(getChildFragmentManager(), quotas);
            quotaPager.setAdapter(adapter);
            pageIndicator.setViewPager(quotaPager);

            quotaLayout.setVisibility(View.VISIBLE);
            // An empty list shows the no-quota message instead of the first quota.
            if (!quotas.isEmpty()) {
                showQuota(quotas.get(0));
            } else {
                showMessage(getString(R.string.fus_layout_no_quota_def));
            }
        } else {
            showMessage(getString(R.string.fus_layout_no_quota_def));
        }
    }

    private void updateArrows(int position){
        // Position 0 is checked first, so a single-page list hides the left arrow and still shows
        // the right arrow.
        if(position == 0){
            leftArrow.setVisibility(View.INVISIBLE);
            rightArrow.setVisibility(View.VISIBLE);
        }else if(position == (quotas.size() -1)){
            rightArrow.setVisibility(View.INVISIBLE);
            leftArrow.setVisibility(View.VISIBLE);
        }else if(position > 0 && position < (quotas.size() -1)){
            rightArrow.setVisibility(View.VISIBLE);
            leftArrow.setVisibility(View.VISIBLE);
        }
    }

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int state) {}

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

        @Override
        public void onPageSelected(int position) {
            updateArrows(position);
            // The detail fields always mirror the selected page.
            showQuota(quotas.get(position));
        }
    };

    private void showQuota(QuotaModel quota) {

        double kotaKalanValue = 0;
        // The sum is truncated to an int before the comparison, so fractional parts of used and
        // common are dropped here.
        double totalUsed = (int) (quota.getUsed() + quota.getCommon());
        // The value shown is what is left of the total while used plus common stays under it, and
        // the overage above the total otherwise. For example, total 50, used 40 and common 15
        // give 5 over, while used 30 and common 10 leave 10.
        if (totalUsed < quota.getTotal()) {
            kotaKalanValue = quota.getTotal() - totalUsed;
        } else {
            kotaKalanValue = totalUsed - quota.getTotal();
        }

        int totalAvailable = (int) kotaKalanValue;

        String KalanValue = String.format(new Locale("tr"), "%d", totalAvailable);
        String KullanilanValue = String.format(new Locale("tr"), "%d", (int) quota.getUsed());
        String kotaValue = String.format(new Locale("tr"), "%d", (int) quota.getTotal());
        String uploadVal = String.format(new Locale("tr"), "%d", (int) quota.getUploaded());

        donemValue.setText(quota.getPeriod());
        // The used amount goes into kotaValue and the total goes into kullanilanValue. Keep this
        // pairing in step with the layout labels if either changes.
        this.kotaValue.setText(activity.getResources().getString(R.string.KOTA_PAGE_xxx_GB, KullanilanValue));
        this.kullanilanValue.setText(activity.getResources().getString(R.string.KOTA_PAGE_xxx_GB, kotaValue));
        kalanValue.setText(activity.getResources().getString(R.string.KOTA_PAGE_xxx_GB, KalanValue));
        String quotaUploadedValue = activity.getResources().getString(R.string.KOTA_PAGE_xxx_GB, uploadVal);
        // The coloured span runs from just after the first ':' up to the first "GB" in the
        // formatted string. If the resource text lacks either marker, indexOf returns -1 and
        // setSpan gets an invalid range.
        int pds_yukleme_bas = quotaUploadedValue.indexOf(":");
        int pds_yukleme_bitis = quotaUploadedValue.indexOf("GB");
        Spannable s2 = new SpannableString(quotaUploadedValue);
        s2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.navbar_title)), pds_yukleme_bas + 1, pds_yukleme_bitis, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.uploadValue.setText(s2);

        if (quota.getCommon() != 0) {
            String commonQuotaStr = String.format(new Locale("tr"), "%d", (int) quota.getCommon());
            commonQuotaLayout.setVisibility(View.VISIBLE);
            commonQuotaLegend.setVisibility(View.VISIBLE);
            commonQuotaInvisible.setVisibility(View.GONE);
            commonQuotaValue.setText(activity.getResources().getString(R.string.KOTA_PAGE_xxx_GB, commonQuotaStr));
        } else {
            commonQuotaLegend.setVisibility(View.GONE);
            commonQuotaLayout.setVisibility(View.GONE);
            commonQuotaInvisible.setVisibility(View.INVISIBLE);
        }

        // The legend row is hidden whenever this value is zero, not when usage is zero.
        updateLegendVisibility(totalAvailable);

    }



    private void updateLegendVisibility(int value) {
        if (value == 0)
            legendsLayout.setVisibility(View.GONE);
        else
            legendsLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The state adapter destroys off-screen page fragments and saves their state. Each page is
     * built from the quota at its position.
     */
    public class QuotaPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * The adapter holds the list reference it was given rather than a copy. Changing the list
         * without notifying the adapter leaves the count stale.
         */
        List<QuotaModel> quotaList;

        public QuotaPagerAdapter(FragmentManager fm, List<QuotaModel> quotas) {
            super(fm);
            quotaList = quotas;
        }

        @Override
        public Fragment getItem(int position) {
            return KotaSorgulamaMontlyFragment.newInstance(quotaList.get(position));
        }

        @Override
        public int getCount() {
            return quotaList.size();
        }
    }

}
