package com.tt.ohm.misafir;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.obvevex.AveaOIM.R;
import com.tt.ohm.BaseMisafirFragment;

import java.util.ArrayList;

import unnamed.CardMasker;
import unnamed.FaultResponse;
import unnamed.FontProvider;
import unnamed.Logger;

/**
 * Lists legal-transfer receipts from "HUKUKAODEMEINTIKALLIST", reached when the receipt menu's
 * flag is true.
 */
public class MisafirHukukaIntikalFaturaMakbuzGosterFragment extends BaseMisafirFragment {

    public ArrayList<FaultResponse.HukukaBillItem> hukukaList;
    public MisafirHukukaIntikalFaturaMakbuzGosterFragment(){}

    @Override
    public void updateHeader(){
        headerName = getArguments().getString("MenuHeaderName");
        if (!TextUtils.isEmpty(headerName)) {
            if (headerView != null)
                headerView.setText(headerName);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fatura_hukuka_intikal_makbuz_goster_misafir, container, false);

        try{
            ListView hukukaIntikalListView = (ListView) rootView.findViewById(R.id.hukukaintikalmakbuzlist);

            TextView tutarHeaderTXT = (TextView) rootView.findViewById(R.id.tutarHeaderTXT);
            tutarHeaderTXT.setTypeface(FontProvider.getTypeface(0));

            TextView sozlesmeHeaderTXT = (TextView) rootView.findViewById(R.id.sozlesmeHeaderTXT);
            sozlesmeHeaderTXT.setTypeface(FontProvider.getTypeface(0));

            TextView dosyaNoHeaderTXT = (TextView) rootView.findViewById(R.id.dosyaNoHeaderTXT);
            dosyaNoHeaderTXT.setTypeface(FontProvider.getTypeface(0));

            // If this list is missing, getCount throws once the ListView first lays out, outside
            // this try block.
            hukukaList = getArguments().getParcelableArrayList("HUKUKAODEMEINTIKALLIST");

            hukukaIntikalListView.setAdapter(new HukukaIntikalListAdapter());
        }catch (Exception e){Logger.log(e);handleError();}

        return rootView;
    }

    public class HukukaIntikalListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return hukukaList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            HukukaIntikalViewHolder viewHolder;
            if (convertView == null) {
                // Inflated with a null parent, so the item root's layout params are ignored.
                convertView = LayoutInflater.from(activity).inflate(R.layout.hukukaintikalmakbuzgilgilerilistitem, null);
                viewHolder = new HukukaIntikalViewHolder();
                convertView.setTag(viewHolder);

                viewHolder.sozlesmeFesihText = (TextView) convertView.findViewById(R.id.sozlesmefesih);
                viewHolder.dosyaNoText = (TextView) convertView.findViewById(R.id.dosyano);
                viewHolder.tutarText = (TextView) convertView.findViewById(R.id.tutar);

                viewHolder.sozlesmeFesihText.setTypeface(FontProvider.getTypeface(0));
                viewHolder.dosyaNoText.setTypeface(FontProvider.getTypeface(0));
                viewHolder.tutarText.setTypeface(FontProvider.getTypeface(0));
            }else {
                viewHolder = (HukukaIntikalViewHolder) convertView.getTag();
            }

            FaultResponse.HukukaBillItem item = hukukaList.get(position);

            // terminationDate must be yyyyMMdd with at least 8 characters, e.g. "20231231" becomes
            // "31.12.2023"; anything shorter throws.
            String tarihRaw = item.terminationDate;
            String gun, ay, yil;
            yil = tarihRaw.substring(0, 4);
            ay = tarihRaw.substring(4, 6);
            gun = tarihRaw.substring(6, 8);
            String formattedTarih = gun + "." + ay + "." + yil;

            viewHolder.sozlesmeFesihText.setText(formattedTarih);
            viewHolder.dosyaNoText.setText(item.fileNo);

            // Amounts go through the same masker as the invoice receipt list.
            String maskedAmt = CardMasker.maskCard(item.amount);

            viewHolder.tutarText.setText(maskedAmt);

            // Even rows are white and odd rows light grey; set on every bind so recycled views do
            // not keep the old colour.
            if (position % 2 == 0) {
                convertView.setBackgroundColor(Color.parseColor("#ffffff"));
            } else {
                convertView.setBackgroundColor(Color.parseColor("#eeeeee"));
            }

            return convertView;
        }

        public class HukukaIntikalViewHolder {
            public TextView sozlesmeFesihText;
            public TextView dosyaNoText;
            public TextView tutarText;
        }
    }
}
