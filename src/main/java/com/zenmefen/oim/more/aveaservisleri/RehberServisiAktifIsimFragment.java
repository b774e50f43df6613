package com.zenmefen.oim.more.aveaservisleri;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmefen.oim.BaseFragment;
import com.zenmefen.oim.R;
import com.zenmefen.oim.models.CityInfoVO;
import com.zenmefen.oim.models.CityList;
import com.zenmefen.oim.models.ProvinceInfoVO;
import com.zenmefen.oim.models.ProvinceList;
import com.zenmefen.oim.models.User;

import org.json.JSONObject;

import unnamed.DialogHelper;
import unnamed.ErrorMessageResolver;
import unnamed.CityListAdapter;
import unnamed.ProvinceListAdapter;
import unnamed.HttpMethod;
import unnamed.RequestParams;
import unnamed.ResponseListener;
import unnamed.ServiceRequest;

/**
 * Directory search by name: city and province are chosen from server-sent lists, then a name query
 * is sent.
 */
public class RehberServisiAktifIsimFragment extends BaseFragment {

    TextView cityView = null;
    TextView provinceView = null;
    private EditText nameInput = null;
    private EditText surnameInput = null;
    private TextView noticeView = null;
    private FrameLayout searchButton = null;
    private LinearLayout cityLayout = null;
    private LinearLayout provinceLayout = null;
    private ListView cityListView = null;
    private ListView provinceListView = null;
    String cityCode = null;
    ProvinceList provinceList = null;
    CityList cityList = null;

    ResponseListener queryCallback = new ResponseListener() {

        @Override
        public void onResponse(String json) {

            handleResponse(json);

        }
    };

    ResponseListener cityCallback = new ResponseListener() {

        @Override
        public void onResponse(String json) {

            handleCityList(json);

        }
    };

    ResponseListener provinceCallback = new ResponseListener() {

        @Override
        public void onResponse(String json) {

            handleProvinceList(json);

        }
    };

    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.cityLayout:
                case R.id.cityTootip:
                    // A city list from an earlier successful reply is reused; a list whose error
                    // code is not "9999" sends the tap back to the server.
                    if (cityList != null && "9999".equals(cityList.getErrorCode())) {
                        showCityDialog();
                    } else {
                        requestCityList();
                    }
                    break;

                // Provinces are fetched again on every tap, since they depend on whichever
                // cityCode is current.
                case R.id.layoutProvinceList:
                case R.id.provinceTooltip:
                    requestProvinceList();
                    break;

                case R.id.aktifIsimSorguButton:
                    submitQuery();
                    break;

                default:
                    break;
            }

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_rehber_aktif_isim, container, false);
        nameInput = (EditText) view.findViewById(R.id.rehberLayoutEditTextName);
        surnameInput = (EditText) view.findViewById(R.id.rehberLayoutEditTextSurname);
        cityView = (TextView) view.findViewById(R.id.cityTootip);
        cityView.setOnClickListener(clickListener);

        cityLayout = (LinearLayout) view.findViewById(R.id.cityLayout);
        cityLayout.setOnClickListener(clickListener);

        provinceLayout = (LinearLayout) view.findViewById(R.id.layoutProvinceList);
        provinceLayout.setOnClickListener(clickListener);

        provinceView = (TextView) view.findViewById(R.id.provinceTooltip);
        provinceView.setOnClickListener(clickListener);

        noticeView = (TextView) view.findViewById(R.id.rehberNoticeTextView);
        noticeView.setText(ErrorMessageResolver.getString(getActivity(), R.string.rehber_info_name, "2285"));

        searchButton = (FrameLayout) view.findViewById(R.id.aktifIsimSorguButton);
        searchButton.setOnClickListener(clickListener);

        return view;
    }

    /**
     * Validates name, surname and city in that order, then sends the query only if all three are
     * non-empty.
     */
    final void submitQuery() {
        String errorMessage = "";
        boolean err = false;
        // Only the first missing field is reported, because the checks are an else-if chain;
        // errorMessage never holds more than one line.
        if (nameInput.getText().toString().length() < 1) {
            errorMessage = errorMessage + "Lütfen sorgulamak istediğiniz kişinin ismini girip tekrar deneyiniz." + " \n";
            err = true;
        } else if (surnameInput.getText().toString().length() < 1) {
            errorMessage = errorMessage + "Lütfen sorgulamak istediğiniz kişinin soyadını girip tekrar deneyiniz." + " \n";
            err = true;
        } else if (cityView.getText().toString().length() < 1) {
            errorMessage = errorMessage + "Lütfen sorgulamak istediğiniz kişinin il bilgisini seçip tekrar deneyiniz." + " \n";
            err = true;
        }
        // The province is optional, so an empty province still lets the query be sent.
        if (provinceView.getText().toString().length() < 1) {
            provinceView.setText("");
        }

        if (err) {
            DialogHelper.showAlert(getActivity(), errorMessage);
        } else {
            sendRequest();
        }
    }

    /**
     * The query carries the displayed city and province texts, not cityCode.
     */
    private void sendRequest() {
        String msisdn = User.getInstance().getCustomerBean().getMsisdn();
        String userToken = User.getInstance().getUserToken();
        ServiceRequest ws = new ServiceRequest(getActivity(), queryCallback);
        // The path is the base URL, then the user's msisdn, then the endpoint; the query
        // parameters are appended after it.
        ws.appendUrl(RequestParams.baseUrl + RequestParams.subscriberPath + msisdn + RequestParams.activeNameQueryPath);
        ws.appendUrl(RequestParams.activeNameQueryParams(getActivity(), msisdn,
                nameInput.getText().toString(),
                surnameInput.getText().toString(),
                cityView.getText().toString(),
                provinceView.getText().toString(),
                userToken));
        ws.setMethod(HttpMethod.GET);
        ws.setShowProgress(true);
        // The Integer array is empty, so no arguments are passed to start.
        ws.start(new Integer[0]);
    }

    final void requestCityList() {
        String msisdn = User.getInstance().getCustomerBean().getMsisdn();
        String userToken = User.getInstance().getUserToken();
        ServiceRequest ws = new ServiceRequest(getActivity(), cityCallback);
        ws.appendUrl(RequestParams.baseUrl + RequestParams.subscriberPath + msisdn + RequestParams.cityListPath);
        ws.appendUrl(RequestParams.cityListParams(getActivity(), msisdn, userToken));
        ws.setMethod(HttpMethod.GET);
        ws.setShowProgress(true);
        ws.start(new Integer[0]);
    }

    final void requestProvinceList() {
        String msisdn = User.getInstance().getCustomerBean().getMsisdn();
        String userToken = User.getInstance().getUserToken();
        ServiceRequest ws = new ServiceRequest(getActivity(), provinceCallback);
        ws.appendUrl(RequestParams.baseUrl + RequestParams.subscriberPath + msisdn + RequestParams.provinceListPath);
        ws.appendUrl(RequestParams.provinceListParams(getActivity(), msisdn, userToken, cityCode));
        ws.setMethod(HttpMethod.GET);
        ws.setShowProgress(true);
        ws.start(new Integer[0]);
    }

    final void handleResponse(String json) {
        try {
            JSONObject object = new JSONObject(json);
            // getString throws when a key is missing, and so does the "result" lookup below, which
            // sends the flow to the general error in the catch.
            String errorCode = object.getString("errorCode").toString();
            String errorMessage = object.getString("errorMessage").toString();
            // "9999" is the success code; "7777" and "7788" end the session; any other code shows
            // the server's own message.
            if (errorCode.equals("9999")) {
                String responseStr = object.getString("result").toString();
                DialogHelper.showDialog(getActivity(), null, responseStr,
                        false,
                        null,
                        null);
            } else if (errorCode.equals("7777") || errorCode.equals("7788")) {
                getBaseActivity().handleErrorMessage(errorMessage);
            } else {
                DialogHelper.showAlert(getActivity(), errorMessage);
            }
        } catch (Exception e) {
            // Any failure, from malformed JSON to a missing key, ends here with one generic error.
            getBaseActivity().showGeneralError();
        }

    }

    final void handleCityList(String json) {
        try {

            // A null or unparseable response lands in the empty catch, so nothing is shown and
            // cityList may be left null or partial, which sends the next tap back to the server.
            cityList = gson.fromJson(json, CityList.class);
            if (cityList.getErrorCode().equals("9999")) {
                showCityDialog();
            } else if (cityList.getErrorCode().equals("7777") || cityList.getErrorCode().equals("7788")) {
                // Unlike query replies, session codes here only show an alert and do not call
                // onSessionExpired.
                DialogHelper.showAlert(getActivity(), cityList.getErrorMessage());
            } else {
                getBaseActivity().showGeneralError();
            }
        } catch (Exception e) {
        }
    }

    final void showCityDialog() {
        // requireActivity throws if the fragment is detached, such as when a reply comes after the
        // user has left.
        final Dialog dialog = new Dialog(requireActivity());
        dialog.setContentView(R.layout.list_dialog_view_blue);
        cityListView = (ListView) dialog.findViewById(R.id.listViewCities);
        cityListView.setAdapter(new CityListAdapter(cityList.getCityInfoVOs(), requireActivity()));
        cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // Reads from the same cityList that fed the adapter, so position indexes the list
                // that is shown.
                CityInfoVO cityInfoVO = cityList.getCityInfoVOs().get(position);
                cityView.setText(cityInfoVO.getCityDesc());
                // cityCode is kept for the province request; until a city is picked it stays null
                // and is passed to provinceListParams as is.
                cityCode = cityInfoVO.getCityCode();
                dialog.dismiss();
            }
        });
        dialog.setTitle("İller");
        dialog.setCancelable(true);
        dialog.show();
    }

    final void handleProvinceList(String json) {
        try {
            // Same parsing and error rules as handleCityList; a failed parse leaves no dialog and
            // no message.
            provinceList = gson.fromJson(json, ProvinceList.class);
            if (provinceList.getErrorCode().equals("9999")) {
                showProvinceDialog();
            } else if (provinceList.getErrorCode().equals("7777") || provinceList.getErrorCode().equals("7788")) {
                DialogHelper.showAlert(getActivity(), provinceList.getErrorMessage());
            } else {
                getBaseActivity().showGeneralError();
            }
        } catch (Exception e) {
        }
    }

    private void showProvinceDialog() {
        final Dialog dialog = new Dialog(requireActivity());
        dialog.setContentView(R.layout.list_dialog_view_white);
        provinceListView = (ListView) dialog.findViewById(R.id.listViewProvinces);
        provinceListView.setAdapter(new ProvinceListAdapter(provinceList.getProvinceInfoVOs(), requireActivity()));
        provinceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // Only the description is stored; no province code is kept for the query.
                ProvinceInfoVO provinceInfoVO = provinceList.getProvinceInfoVOs().get(position);
                provinceView.setText(provinceInfoVO.getProvinceDesc());
                dialog.dismiss();
            }
        });
        dialog.setTitle("İlçeler");
        dialog.setCancelable(true);
        dialog.show();
    }
}
