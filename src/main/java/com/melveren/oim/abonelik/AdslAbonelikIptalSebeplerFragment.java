package com.melveren.oim.abonelik;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obvevex.AveaOIM.R;
import com.melveren.oim.BaseFragment;
import com.melveren.oim.models.AbonelikIptalResponseModel;
import com.melveren.oim.models.AbonelikIptalSebepResponseModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.FormParameter;
import unnamed.SubscriptionCancellationRequest;
import unnamed.CancellationReasonsRequest;


/**
 * Subscription cancellation screen. It loads the cancellation reasons, lets the user pick one from
 * a dropdown, sends the request and shows a result text with the user's details filled in.
 */
public class AdslAbonelikIptalSebeplerFragment extends BaseFragment {

    LinearLayout progressLayout;
    LinearLayout abonelikIptalLayout;
    LinearLayout successLayout;
    TextView resultText;
    ListView sebepList;
    LinearLayout dropdownList;
    private TextView dropdownTitle;
    TextView aboneIptalSebep;
    Button devamButton;
    /**
     * This stays null until a list row is tapped, and the continue button refuses to send while it
     * is null.
     */
    String selectedSebep;


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        View RootView = inflater.inflate(R.layout.abonelikiptal_sebep, container, false);

        progressLayout = RootView.findViewById(R.id.progresslayout);
        abonelikIptalLayout = RootView.findViewById(R.id.aboneiptallayout);
        successLayout = RootView.findViewById(R.id.successlayout);
        resultText= RootView.findViewById(R.id.resulttext);
        sebepList= RootView.findViewById(R.id.sebeplist);

        dropdownList= RootView.findViewById(R.id.dropdownlist);
        LinearLayout dropdownListOpen = RootView.findViewById(R.id.dropdownlistopen);
        dropdownTitle= RootView.findViewById(R.id.dropdowntitle);

        aboneIptalSebep = RootView.findViewById(R.id.aboneiptalsebep);
        devamButton= RootView.findViewById(R.id.button_devamet);

        // The cached reason list is reused only while the stored key matches the current session's
        // value; otherwise the reasons are fetched again and the form stays hidden until they
        // arrive.
        if(AbonelikIptalSebepResponseModel.getCached(session.getLoginUsername())==null) {
            progressLayout.setVisibility(View.VISIBLE);
            abonelikIptalLayout.setVisibility(View.GONE);

            CancellationReasonsRequest loadReason = new CancellationReasonsRequest(session);
            // The task reads the first array element as its request parameters.
            new LoadSebepTask().execute(new ArrayList[]{loadReason.getParameters()});
        }
        else
        {

            showReasons();
        }

        dropdownListOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dropdownList.getVisibility() == View.GONE) {
                    expandDropdown();
                } else {
                    collapseDropdown();
                }
            }
        });

        devamButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A cancellation needs a chosen reason, so the user gets a message instead of a
                // request.
                if(selectedSebep==null)
                {

                    showMessage("İptal etme sebebi seçiniz");
                }
                else
                {
                    SubscriptionCancellationRequest deviceDetectionRequest=new SubscriptionCancellationRequest(session,selectedSebep);

                    new CancelRequestTask().execute(new JSONObject[]{deviceDetectionRequest.toJson()});
                }
            }
        });

        return RootView;
    }

    /**
     * Binds the cached response's reason list to the dropdown and reveals the form. A null list
     * shows a message and leaves the form hidden, but an empty list still shows an empty dropdown.
     */
    public void showReasons()
    {
        List<AbonelikIptalSebepResponseModel.Reason> sebeps=AbonelikIptalSebepResponseModel.cachedResponse.result.reasons;

        if(sebeps==null)
        {

            showMessage("Sebep listesi boş");
            return;
        }

        SebepAdapter sebepListAdapter = new SebepAdapter(activity,sebeps );
        sebepList.setAdapter(sebepListAdapter);

        abonelikIptalLayout.setVisibility(View.VISIBLE);

    }

    private void expandDropdown() {
        if (dropdownList.getVisibility() != View.VISIBLE) {
            // Scales the Y axis from 0 to 1 so the list grows downward. It is made visible right
            // away, because the animation only draws an already visible view.
            ScaleAnimation scaleAnimation = new ScaleAnimation(1, 1, 0, 1);
            scaleAnimation.setDuration(300);
            dropdownList.startAnimation(scaleAnimation);
            dropdownList.setVisibility(View.VISIBLE);
        }
    }

    private void collapseDropdown() {
        if (dropdownList.getVisibility() == View.VISIBLE) {
            // The view is hidden only when the shrinking animation ends; hiding it sooner would
            // cut the animation short.
            ScaleAnimation scaleAnimation = new ScaleAnimation(1, 1, 1, 0);
            scaleAnimation.setDuration(300);
            scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    dropdownList.setVisibility(View.GONE);
                }
            });

            dropdownList.startAnimation(scaleAnimation);
        }
    }


    @SuppressWarnings("unchecked")
    public class LoadSebepTask extends AsyncTask{

        @Override
        protected Object doInBackground(Object... objectArray) {

            // The varargs array is cast back to the typed ArrayList array passed in from
            // onCreateView.
            return sendLoadRequest((ArrayList<FormParameter>[])objectArray);
        }

        @Override
        protected void onPostExecute(Object object) {
            handleResult((JSONObject) object);
        }


        protected JSONObject sendLoadRequest(ArrayList<FormParameter>... RequestArray) {

            return ApiClient.post(ApiClient.CANCEL_REASONS, RequestArray[0]);
        }

        protected void handleResult(JSONObject result) {
            // The result can arrive after the fragment is detached, when touching its views or
            // showing messages would fail, so it is dropped.
            if (isAdded()) {

                progressLayout.setVisibility(View.GONE);
                if (result == null) {

                    showMessage(genericErrorMessage);
                } else {

                    AbonelikIptalSebepResponseModel loadSebepResponse = new Gson().fromJson(result.toString(), AbonelikIptalSebepResponseModel.class);
                    // Success needs both the outer code "200" and the inner code "100". Each level
                    // reports its own error text. This equals call throws if the outer code is
                    // missing.
                    if (loadSebepResponse.statusCode.equals("200")) {

                        if (loadSebepResponse.result.code.equals("100")) {
                            // The response and the session key are cached together so later visits
                            // in the same session skip the request.
                            AbonelikIptalSebepResponseModel.cachedResponse= loadSebepResponse;

                            AbonelikIptalSebepResponseModel.cachedUser=session.getLoginUsername();

                            showReasons();
                        }else {

                            String a=loadSebepResponse.result.message;
                            showError(a);
                        }

                    }else{

                        String a=loadSebepResponse.message;
                        showError(a);
                    }

                }
            }
        }
    }



    @SuppressWarnings("unchecked")
    public class CancelRequestTask extends AsyncTask{

        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {

            // The dialog cannot be dismissed by the user, so only handleResult closes it; it stays
            // open if the fragment detaches first.
            progressDialog=new ProgressDialog(activity);
            progressDialog.setMessage(getString(R.string.GENEL_islemyapiliyor));
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected Object doInBackground(Object... objectArray) {

            return sendCancelRequest((JSONObject[])objectArray);
        }

        @Override
        protected void onPostExecute(Object object) {
            handleResult((JSONObject) object);
        }

        protected JSONObject sendCancelRequest(JSONObject... requestArray)
        {
            return ApiClient.post(ApiClient.CANCEL_SUBSCRIPTION,requestArray[0]);
        }

        protected void handleResult(JSONObject result)
        {
            if (isAdded()) {

                progressDialog.dismiss();

                if (result == null) {

                    showMessage(genericErrorMessage);
                } else {

                    AbonelikIptalResponseModel cancelResponse = new Gson().fromJson(result.toString(), AbonelikIptalResponseModel.class);
                    // Comparing constant-first tolerates a missing code, unlike the reason-loading
                    // check.
                    if ("200".equals(cancelResponse.statusCode)) {

                        if ("100".equals(cancelResponse.result.code)) {

                            abonelikIptalLayout.setVisibility(View.GONE);
                            successLayout.setVisibility(View.VISIBLE);
                            // This runs after the success layout is shown, to fill in the
                            // placeholders of the result text.
                            replaceTexts();
                        }
                        else
                        {
                            String a=cancelResponse.result.message;
                            showError(a);
                        }

                    }else{

                        String a=cancelResponse.message;
                        showError(a);
                    }

                }

            }
        }
    }

    public class SebepAdapter extends BaseAdapter {

        Context context;
        List<AbonelikIptalSebepResponseModel.Reason> items;

        public SebepAdapter(Context context, List<AbonelikIptalSebepResponseModel.Reason> items) {

            this.context = context;
            this.items = items;

        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int pos) {
            // Item and id are not used; row clicks are handled by each row's own listener, which
            // captures its reason.
            return null;
        }

        @Override
        public long getItemId(int pos) {
            return 0;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {

            // A new row is inflated on every call instead of reusing the recycled view.
            View itemView = LayoutInflater.from(context).inflate(R.layout.abonelikiptalsebeplist_item, null, false);

            TextView iptalText = itemView.findViewById(R.id.iptalText);

            final AbonelikIptalSebepResponseModel.Reason sebep = items.get(position);
            iptalText.setText(sebep.reason);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View al) {
                    // The reason's text is both shown in the title and sent as the chosen reason.
                    selectedSebep = sebep.reason;
                    dropdownTitle.setText(selectedSebep);
                    collapseDropdown();
                }
            });

            return itemView;
        }

    }

    /**
     * Replaces the placeholders in the current result text. It works only once, because after the
     * first call the placeholders are gone.
     */
    public void replaceTexts()
    {
        String text=resultText.getText().toString().replace("#firstname#",session.getGivenName())
                                                  .replace("#lastname#",session.getSurname())
                                                  .replace("#serviceno#",session.getAdslNo());

        resultText.setText(text);

    }

}
