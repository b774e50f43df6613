package com.tt.ohm.misafir;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.core.content.FileProvider;

import unnamed.FormParameter;
import com.obvevex.AveaOIM.R;
import com.tt.ohm.BaseMisafirFragment;
import com.tt.ohm.models.MisafirEFaturaDataClass;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.DialogType;
import unnamed.EFaturaAdapter;
import unnamed.FileNames;
import unnamed.FormParameter;
import unnamed.RequestParams;
import unnamed.ResponseCallback;
import unnamed.ServiceRequest;

/**
 * Lists a guest's e-invoices passed in the arguments and downloads the selected one as a PDF.
 */
public class MisafirEFaturaListFragment extends BaseMisafirFragment {

    private List<MisafirEFaturaDataClass> eFaturaList;
    private ListView eFaturaListView;
    public static final String E_FATURA_LIST_KEY = "MisafirEFaturaListFragment";
    /**
     * This is null until a row is picked; the send button does nothing while it is empty.
     */
    private String selectedId = null;
    private String selectedType = "";

    public MisafirEFaturaListFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = inflater.inflate(R.layout.e_fatura_listview_new, container, false);

        try {
            eFaturaListView = rootView.findViewById(R.id.efatura_list_view);
            eFaturaList = getArguments().getParcelableArrayList(E_FATURA_LIST_KEY);
            if (eFaturaList != null) {
                populateList();
            }
        } catch(NullPointerException e) {
            showLoadError();
        }
        View button = rootView.findViewById(R.id.btn_gonder);
        button.setOnClickListener(sendClickListener);
        return rootView;
    }

    @Override
    public void updateTitle() {
        headerTitle = getArguments().getString("MenuHeaderName");
        if (titleView != null && !TextUtils.isEmpty(headerTitle)) {
            titleView.setText(headerTitle);
        }
    }

    ResponseCallback downloadCallback = new ResponseCallback() {
        @Override
        public void onResponse(String responseString) {
            // Success is detected only by the word "downloaded" in the response; any other text
            // counts as a technical error.
            if (responseString.contains("downloaded")) {
                try {
                    // The path must match where the download request writes the file and a path
                    // exposed by the ".file.provider" FileProvider, or getUriForFile throws.
                    File file = new File(getActivity().getCacheDir(), "bills/" + FileNames.PDF_FILE_NAME);
                    Uri uri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".file.provider", file);
                    Intent target = new Intent(Intent.ACTION_VIEW);
                    target.setDataAndType(uri, "application/pdf");
                    target.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(target);
                    activity.overridePendingTransition(0, 0);
                } catch (Exception e) {
                    showMessage(getString(R.string.pdf_kurulu_degil));
                }
            } else {
                showMessage(appContext.getString(R.string.teknik_ariza), DialogType.ERROR);
            }
        }
    };

    private void requestPdf(String id, String type) {
        ServiceRequest serviceRequest = new ServiceRequest(activity, downloadCallback);

        ArrayList<FormParameter> params = RequestParams.createParams(id, type);

        // This sends the literal "rememberCaptcha" in place of a captcha code.
        params.add(new FormParameter("captchaCode", "rememberCaptcha"));

        serviceRequest.setParams(params);
        serviceRequest.setUrl("/rest/misafirEFatura");
        serviceRequest.setShowProgress(true);
        serviceRequest.setCacheable(false);
        serviceRequest.execute(2);
    }

    private void setEFaturaList(List<MisafirEFaturaDataClass> eFaturaList) {
        this.eFaturaList = eFaturaList;
    }

    private void populateList() {
        setEFaturaList(removeCancelled(eFaturaList));

        setupAdapter(eFaturaList);
    }

    /**
     * The list is modified in place. Going backwards keeps the indices valid while items are
     * removed. Status "510" is compared without regard to case.
     */
    private List<MisafirEFaturaDataClass> removeCancelled(List<MisafirEFaturaDataClass> eFaturaList) {
        for (int i = eFaturaList.size() - 1; i >= 0; i--) {
            if(eFaturaList.get(i).statusCode.equalsIgnoreCase("510"))
                eFaturaList.remove(i);
        }

        return eFaturaList;
    }

    private void setupAdapter(List<MisafirEFaturaDataClass> eFaturaList) {
        EFaturaAdapter adapter = new EFaturaAdapter(activity);

        for (MisafirEFaturaDataClass dataClass : eFaturaList) {
            adapter.add(dataClass);
        }

        adapter.setListener((id, type) -> {
            selectedId = id;
            selectedType = type;
        });

        eFaturaListView.setAdapter(adapter);
        adapter.refresh();
    }

    private View.OnClickListener sendClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!TextUtils.isEmpty(selectedId)) {
                requestPdf(selectedId, selectedType);
            }
        }
    };
}
