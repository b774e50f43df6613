package com.tt.ohm.ith;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.obvevex.AveaOIM.R;
import com.tt.ohm.MobileOhmApplication;
import com.tt.ohm.models.IthOperation;
import com.tt.ohm.models.IthOperationWrapper;

import java.util.List;

import unnamed.DialogType;
import unnamed.ErrorLogger;
import unnamed.MessageDialog;
import unnamed.FormRequest;
import unnamed.LandLineRequestParams;
import unnamed.FormRequestCallback;

/**
 * IthSorgulamaFragment for holding and populating transaction list of user
 *
 */
public class IthSorgulamaFragment extends BaseIthFragment implements View.OnClickListener {

    private static final String TAG = "IthSorgulamaFragment";
    private String startDate;//start date to query operation list
    private String endDate;//end date to query operation list
    private ListView operationList;

    private FormRequestCallback responseCallback = new FormRequestCallback() {//callback for response preparation
        @Override
        public void onResponse(String response) {
            // The response can arrive after the fragment is detached; getString and the views need
            // it attached.
            if(isAdded()) {
                try {
                    IthOperationWrapper process = gson.fromJson(response, IthOperationWrapper.class);
                    if(process.isSuccess()) {
                        List<IthOperation> ithOperations = process.getData();
                        // A server description for an empty result is shown in place of the
                        // generic empty-list placeholder.
                        if(ithOperations == null || ithOperations.size() == 0) {//checking category of empty psaeholder
                            String empty = process.getDescription();
                            if(!TextUtils.isEmpty(empty)) {
                                showWarningDialog(empty);
                            } else {
                                showEmptyList();
                            }
                        } else {
                            // A new adapter on each load replaces the previous results completely.
                            operationList.setAdapter(new OperationAdapter(ithOperations));
                        }
                    } else {
                        String errorDescription = process.getDescription();
                        if(!TextUtils.isEmpty(errorDescription)) {
                            showWarningDialog(errorDescription);
                        }
                    }
                } catch (Exception e) {
                    showWarningDialog(getString(R.string.GENERIC_ERROR_MESSAGE));
                    ErrorLogger.log(e, "Error parsing json response");
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ith_sorgulama, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        operationList = (ListView) view.findViewById(R.id.lst_ith_operations);
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreen("EvTelefonuIslemDurumlarim");
        loadOperations();
    }

    /**
     * loads user's transactions
     */
    private void loadOperations() {
        // Missing keys yield null, which means an unfiltered query.
        startDate = getArguments().getString(START_DATE_KEY, null);
        endDate = getArguments().getString(END_DATE_KEY, null);
        String operationType = getArguments().getString(OPERATION_TYPE_KEY, null);
        FormRequest request = new FormRequest(activity, responseCallback);
        request.setParams(LandLineRequestParams.forOperationStatusQuery(startDate, endDate, operationType));
        request.setPath("/rest/islemDurumSorgulama");
        request.setShowProgress(true);
        request.send(Integer.valueOf(0));
    }

    /**
     * opens filter screen for setting up search arguments
     */
    private void openFilter() {
        Bundle args = new Bundle();
        args.putString("MenuHeaderName", getString(R.string.ITH_detailed_query));
        // The current range is passed on so the filter screen opens on it; the operation type is
        // not passed, and the filter clears it on open.
        args.putString(START_DATE_KEY, startDate);
        args.putString(END_DATE_KEY, endDate);
        IthFilterFragment ithFilterFragment = new IthFilterFragment();
        ithFilterFragment.setArguments(args);
        ithFilterFragment.setTargetFragment(this, 0);
        activity.replaceFragment(R.id.contentlayout, ithFilterFragment, true);
    }

    /**
     * shows empty transaction list placeholder
     */
    private void showEmptyList() {
        showMessage(getString(R.string.ITH_empty_list_message), MessageDialog.TYPE_INFO);
    }

    @Override
    public void setupActionBar() {
        String title = getArguments().getString("MenuHeaderName");
        if(!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        actionView.setEnabled(true);
        actionView.setVisibility(View.VISIBLE);
        actionView.setOnClickListener(this);
        actionView.setText(R.string.filtrele);
    }

    @Override//implemented on click listener for opening filter screen and opening operation update screen
    public void onClick(View v) {
        if(v.getId() == R.id.iv_action) {
            openFilter();
        } else if(v.getId() == R.id.txt_islem_durumu) {
            // Only status views of rows that can be updated carry an operation tag; other rows
            // clear their listener.
            IthOperation operation = (IthOperation) v.getTag();
            if(operation != null) {
                openUpdateProcess(operation);
            }
        }
    }

    /**
     * opens operation screen for updating waiting transactions
     * @param operation transaction to update
     */
    private void openUpdateProcess(IthOperation operation) {
        Bundle args = new Bundle();
        args.putString("MenuHeaderName", getString(R.string.ITH_operation_update));
        args.putParcelable("operation", operation);
        IthUpdateProcessFragment ithUpdateProcessFragment = new IthUpdateProcessFragment();
        ithUpdateProcessFragment.setArguments(args);
        activity.replaceFragment(R.id.contentlayout, ithUpdateProcessFragment, true);
    }

    /**
     * adapter for transaction list
     */
    class OperationAdapter extends BaseAdapter {

        List<IthOperation> operations;

        public OperationAdapter(List<IthOperation> operations) {
            this.operations = operations;
        }

        @Override
        public int getCount() {
            return operations != null ? operations.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return operations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if(convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.list_item_ith_operation, parent, false);
                holder = new ViewHolder();
                holder.dateView = (TextView) convertView.findViewById(R.id.txt_islem_tarihi);
                holder.referenceView = (TextView) convertView.findViewById(R.id.txt_basvuru_numarasi);
                holder.typeView = (TextView) convertView.findViewById(R.id.txt_islem_turu);
                holder.statusView = (TextView) convertView.findViewById(R.id.txt_islem_durumu);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            IthOperation operation = operations.get(position);
            String itemText = operation.getDate();
            if(!TextUtils.isEmpty(itemText)) {
                holder.dateView.setText(itemText);
            } else {
                holder.dateView.setText("");
            }
            itemText = operation.getApplicationNo();
            if(!TextUtils.isEmpty(itemText)) {
                holder.referenceView.setText(itemText);
            } else {
                holder.referenceView.setText("");
            }
            itemText = operation.getName();
            if(!TextUtils.isEmpty(itemText)) {
                holder.typeView.setText(itemText);
            } else {
                holder.typeView.setText("");
            }
            int status = operation.getStatus();
            // Status 0 means in progress; such rows are clickable for updates only when the two
            // conditions below hold, and otherwise read Devam Ediyor.
            if(status == 0) {
                if(operation.getType() == 5 && operation.isUpdatable()) {
                    //add click listener for updating process
                    holder.statusView.setOnClickListener(IthSorgulamaFragment.this);
                    holder.statusView.setTag(operation);
                    holder.statusView.setText(R.string.ITH_update);
                    // Recycled rows keep their paint flags, so every branch sets or clears the
                    // underline and listener explicitly.
                    holder.statusView.setPaintFlags(holder.statusView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                } else if(MobileOhmApplication.getSession().getUserDetail().pcomUser && operation.isUpdatable()) {
                    //add click listener for updating process
                    holder.statusView.setOnClickListener(IthSorgulamaFragment.this);
                    holder.statusView.setTag(operation);
                    holder.statusView.setText(R.string.ITH_update);
                    holder.statusView.setPaintFlags(holder.statusView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                } else {
                    holder.statusView.setPaintFlags(holder.statusView.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                    holder.statusView.setText("Devam Ediyor");
                    holder.statusView.setOnClickListener(null);
                }

            } else {
                // Finished statuses take their text from the operation and never take clicks, even
                // in a recycled row that had one.
                holder.statusView.setPaintFlags(holder.statusView.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                holder.statusView.setOnClickListener(null);
                itemText = operation.getStatusText(status);
                if(!TextUtils.isEmpty(itemText)) {
                    holder.statusView.setText(itemText);
                } else {
                    holder.statusView.setText("");
                }
            }
            // Alternating row colours by position; the colour is set on every bind because views
            // are recycled.
            if(position % 2 == 0){
                convertView.setBackgroundColor(getResources().getColor(R.color.ith_row_even));
            }else{
                convertView.setBackgroundColor(getResources().getColor(R.color.ith_row_odd));
            }
            return convertView;
        }

        class ViewHolder {
            TextView dateView;
            TextView referenceView;
            TextView typeView;
            TextView statusView;
        }
    }

}
