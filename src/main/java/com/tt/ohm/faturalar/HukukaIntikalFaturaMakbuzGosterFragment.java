package com.tt.ohm.faturalar;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.obvevex.AveaOIM.R;
import com.tt.ohm.BaseFragment;
import com.tt.ohm.models.HukukaIntikalOdeme;

import java.util.ArrayList;

import unnamed.AmountFormatter;

/**
 * Lists legal-transfer payment receipts passed in through the arguments; it makes no network
 * request.
 */
public class HukukaIntikalFaturaMakbuzGosterFragment extends BaseFragment {
    ArrayList<HukukaIntikalOdeme.HukukaIntikalOdemeData> odemeList;
    ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fatura_hukukaintikalmakbuzgoster, container, false);
        try {
            listView = (ListView) view.findViewById(R.id.hukukaintikalmakbuzlist);
            Bundle b = getArguments();
            // The list must be present under this key; if it is missing, getCount throws when the
            // adapter is first used.
            odemeList = b.getParcelableArrayList("HUKUKAODEMEINTIKALLIST");

            OdemeAdapter adapter = new OdemeAdapter();
            listView.setAdapter(adapter);
        } catch (Exception e) {
            handleError();
        }
        return view;
    }

    @Override
    public void setupHeader() {
        Bundle b = getArguments();
        String menuHeaderName = b.getString("MenuHeaderName");
        this.MenuName = menuHeaderName;
        titleView.setText(menuHeaderName);
        actionView.setVisibility(View.GONE);
    }

    public class OdemeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return odemeList.size();
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        @Override
        public View getView(int arg0, View arg1, ViewGroup arg2) {
            View rootView = arg1;
            // Rows are recycled and their TextViews are cached in the tag, so each row is inflated
            // only once.
            if (rootView == null) {
                rootView = LayoutInflater.from(activity)
                        .inflate(R.layout.hukukaintikalmakbuzgilgilerilistitem, null);
                ViewHolder holder = new ViewHolder();
                holder.dateText = (TextView) rootView.findViewById(R.id.sozlesmefesih);
                holder.fileNoText = (TextView) rootView.findViewById(R.id.dosyano);
                holder.amountText = (TextView) rootView.findViewById(R.id.tutar);
                rootView.setTag(holder);
            }
            ViewHolder holder = (ViewHolder) rootView.getTag();

            HukukaIntikalOdeme.HukukaIntikalOdemeData record = odemeList.get(arg0);
            String date = record.date;
            // date must be yyyyMMdd, e.g. "20240315" becomes "15.03.2024"; shorter text throws.
            String formattedDate = date.substring(6, 8) + "." + date.substring(4, 6) + "." + date.substring(0, 4);
            holder.dateText.setText(formattedDate);
            holder.fileNoText.setText(record.fileNo);
            String amount = AmountFormatter.format(record.amount);
            holder.amountText.setText(amount);

            // The background is always set in both branches, so a recycled row never keeps the
            // wrong stripe colour.
            if (arg0 % 2 == 0) {
                rootView.setBackgroundColor(Color.parseColor("#ffffff"));
            } else {
                rootView.setBackgroundColor(Color.parseColor("#eeeeee"));
            }

            return rootView;
        }

        class ViewHolder {
            public TextView dateText;
            public TextView fileNoText;
            public TextView amountText;
        }

    }

}
