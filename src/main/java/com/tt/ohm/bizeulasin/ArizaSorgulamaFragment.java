package com.tt.ohm.bizeulasin;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obvevex.AveaOIM.R;
import com.tt.ohm.BaseFragment;
import com.tt.ohm.MobileOhmApplication;
import com.tt.ohm.models.ArizaSorgu;

import java.util.List;

import org.json.JSONObject;

import unnamed.DialogUtils;
import unnamed.RequestParams;
import unnamed.ResponseListener;
import unnamed.ServiceRequest;
import unnamed.UserSession;

public class ArizaSorgulamaFragment extends BaseFragment {

    ArizaSorgu data;
    ListView listView;
    ProgressBar progressBar;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ariza_sorgulama, container, false);
        try {
            listView = view.findViewById(R.id.faturasorgulamalist);
            progressBar = view.findViewById(R.id.loadingprogress);

            // The parsed response stays in this field, so when the view is recreated the list is
            // rebuilt from it without another request.
            if (data == null) {
                loadData();
            } else {
                showList();
            }
        } catch (NullPointerException exception) {
            showError();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreen("EvTelefonuArızaSorgula");
    }

    @Override
    public void initHeader() {
        MenuName = getArguments().getString("MenuHeaderName");
        titleView.setText(MenuName);
        actionView.setVisibility(View.GONE);
    }


    public void loadData() {
        progressBar.setVisibility(View.VISIBLE);
        UserSession mobileOhmApplication = MobileOhmApplication.getSession();
        ServiceRequest request = new ServiceRequest(activity, responseCallback);
        request.setParams(RequestParams.create(mobileOhmApplication.getUserId(), mobileOhmApplication.getToken(), ""));
        request.setPath("/rest/arizaSorgulaAll");
        // The fragment's own progress bar is shown instead of the request's dialog. It is hidden
        // again first thing in the callback, whatever the outcome.
        request.setShowProgress(false);
        request.send(0);
    }

    public void showList() {
        listView.setAdapter(new ArizaSorguAdapter(data.returnData));
    }

    ResponseListener responseCallback = new ResponseListener() {
        @Override
        public void onResponse(String response) {
            progressBar.setVisibility(View.GONE);
            try {
                // A null response only hides the progress bar. No message or list is shown.
                if (response != null) {
                    JSONObject json = new JSONObject(response);
                    if (json.getBoolean("success")) {
                        data = gson.fromJson(response, ArizaSorgu.class);
                        // A successful reply with no records shows the "no fault record" message
                        // and closes the screen instead of showing an empty list.
                        if (data.returnData.size() != 0) {
                            showList();
                        } else {
                            showMessageAndClose(getString(R.string.ariza_kaydi_yok));
                        }
                    } else {
                        // When success is false, the server's description is shown before closing.
                        showMessageAndClose(json.getString("description"));
                    }
                }
            } catch (Exception exception) {
                DialogUtils.showDialog("", activity, DialogUtils.TYPE_ERROR, backHandler);
            }
        }
    };

    public class ArizaSorguAdapter extends BaseAdapter {

        List<ArizaSorgu.ArizaSorguReturnData> items;

        public ArizaSorguAdapter(List<ArizaSorgu.ArizaSorguReturnData> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        /**
         * Items are read straight from the list in getView. getItem and getItemId are not used for
         * lookup.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            final ViewHolder holder;
            // ViewHolder pattern: child views are looked up once per inflated row and cached in
            // the tag.
            if (view == null) {
                view = LayoutInflater.from(activity).inflate(R.layout.arizasorgulamalistitem, null);
                holder = new ViewHolder();
                holder.date = view.findViewById(R.id.sotarih);
                holder.institution = view.findViewById(R.id.kurum);
                holder.amount = view.findViewById(R.id.tutar);
                holder.statusButton = view.findViewById(R.id.durumimage);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            final ArizaSorgu.ArizaSorguReturnData item = items.get(position);

            holder.date.setText(item.date);
            holder.institution.setText(item.refNo);

            // The amount column displays the report time, not a monetary value.
            holder.amount.setText(item.reportTime);

            // Closed records show the "kapali" image, open ones the "open" label
            if (item.status.equalsIgnoreCase("kapalı")) {
                // Rows are recycled, so both the label and the background are set for every row.
                holder.statusButton.setText("");
                holder.statusButton.setBackgroundResource(R.drawable.kapali);

            } else {
                holder.statusButton.setBackgroundResource(0);
                holder.statusButton.setText(R.string.acik_altyazi);
            }


            // Rows alternate by position, with even rows white and odd rows light grey, for
            // example rows 0 and 2 white and row 1 grey.
            if (position % 2 == 0) {
                view.setBackgroundColor(Color.parseColor("#ffffff"));
            } else {
                view.setBackgroundColor(Color.parseColor("#eeeeee"));
            }

            // The status button and the whole row open the same detail screen with identical
            // arguments. Keep the two bundles' keys in sync with what the detail fragment reads.
            holder.statusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("arizaTipi", item.faultType);
                    bundle.putString("durumu", item.status);
                    bundle.putString("irtibatAd", item.contactName);
                    bundle.putString("irtibatTelNo", item.contactPhone);
                    bundle.putString("irtibatGSM", item.contactGsm);
                    bundle.putString("irtibatEmail", item.contactEmail);
                    bundle.putString("bildirimZamani", item.reportTime);
                    bundle.putString("randevuZamani", item.appointmentTime);
                    bundle.putString("refNo", item.refNo);
                    // "MenuHeaderName" is the key initHeader reads for the title.
                    bundle.putString("MenuHeaderName", activity.getString(R.string.arizadetay));
                    ArizaSorgulamaDetayFragment fragment = new ArizaSorgulamaDetayFragment();
                    fragment.setArguments(bundle);
                    activity.replaceFragment(R.id.contentlayout, fragment, true);


                }
            });
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("arizaTipi", item.faultType);
                    bundle.putString("durumu", item.status);
                    bundle.putString("irtibatAd", item.contactName);
                    bundle.putString("irtibatTelNo", item.contactPhone);
                    bundle.putString("irtibatGSM", item.contactGsm);
                    bundle.putString("irtibatEmail", item.contactEmail);
                    bundle.putString("bildirimZamani", item.reportTime);
                    bundle.putString("randevuZamani", item.appointmentTime);
                    bundle.putString("refNo", item.refNo);
                    bundle.putString("MenuHeaderName", activity.getString(R.string.arizadetay));
                    ArizaSorgulamaDetayFragment fragment = new ArizaSorgulamaDetayFragment();
                    fragment.setArguments(bundle);
                    activity.replaceFragment(R.id.contentlayout, fragment, true);
                }
            });
            return view;
        }

        class ViewHolder {
            public TextView date;
            public Button statusButton;
            public TextView institution;
            public TextView amount;
        }
    }


}
