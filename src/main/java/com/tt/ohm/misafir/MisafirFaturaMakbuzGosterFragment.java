package com.tt.ohm.misafir;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zenmefen.oim.BaseActivity;
import com.obvevex.AveaOIM.R;
import com.tt.ohm.BaseMisafirFragment;

import java.util.ArrayList;

import unnamed.CardMasker;
import unnamed.FaturaQueryItem;
import unnamed.Logger;

/**
 * Lists paid invoice receipts from "faturasorgudatalist" and can pass the same arguments on to the
 * send screen.
 */
public class MisafirFaturaMakbuzGosterFragment extends BaseMisafirFragment {

    public ArrayList<FaturaQueryItem> makbuzList;

    public MisafirFaturaMakbuzGosterFragment(){}

    @Override
    public void updateHeader(){
        if (getArguments() != null){
            headerName = getArguments().getString("MenuHeaderName");
            if (!TextUtils.isEmpty(headerName)) {
                if (headerView != null)
                    headerView.setText(getString(R.string.makbuzbilgileri));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fatura_makbuz_goster_misafir, container, false);

        try{
            ListView listView = (ListView) rootView.findViewById(R.id.makbuzbilgilerilist);
            makbuzList = getArguments().getParcelableArrayList("faturasorgudatalist");
            // A null list does not fail here; getCount throws later when the list is first drawn.
            listView.setAdapter(new FaturaMakbuzListAdapter());

            Button button = (Button) rootView.findViewById(R.id.btn_makbuzbilgilerigonder);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openGonderScreen();
                }
            });
        }catch (Exception e){Logger.log(e);handleError();}

        return rootView;
    }

    /**
     * Reuses this fragment's arguments, so the send screen sees the same list and flags.
     */
    public final void openGonderScreen() {
        Fragment fragment = new MisafirFaturaMakbuzGonderFragment();
        fragment.setArguments(getArguments());
        activity.replaceFragment(BaseActivity.getContainerId(), fragment, true);
    }

    public class FaturaMakbuzListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return makbuzList.size();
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
            FaturaMakbuzViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.makbuzbilgilerilistitem, null);
                viewHolder = new FaturaMakbuzViewHolder();
                convertView.setTag(viewHolder);

                viewHolder.odemeTarihiText = (TextView) convertView.findViewById(R.id.odemetarihi);
                viewHolder.kurumText = (TextView) convertView.findViewById(R.id.kurum);
                viewHolder.tutarText = (TextView) convertView.findViewById(R.id.tutar);
                viewHolder.faturaNoText = (TextView) convertView.findViewById(R.id.faturano);
            }else {
                viewHolder = (FaturaMakbuzViewHolder) convertView.getTag();
            }

            FaturaQueryItem item = makbuzList.get(position);

            // paymentDate must be at least 8 characters in yyyyMMdd form, e.g. "20240305" shows as
            // "05.03.2024". Shorter values throw StringIndexOutOfBoundsException.
            String tarihRaw = item.paymentDate;
            String gun, ay, yil;
            yil = tarihRaw.substring(0, 4);
            ay = tarihRaw.substring(4, 6);
            gun = tarihRaw.substring(6, 8);
            String formattedTarih = gun + "." + ay + "." + yil;

            viewHolder.odemeTarihiText.setText(formattedTarih);
            viewHolder.faturaNoText.setText(item.invoiceNo);

            int applicationCode = item.applicationCode;
            // Codes 500 and 510 map to named institutions; any other code shows the generic label.
            if (applicationCode == 500){
                viewHolder.kurumText.setText(context.getString(R.string.turktelekom));
            }else if (applicationCode == 510){
                viewHolder.kurumText.setText(context.getString(R.string.melveren));
            }else {
                viewHolder.kurumText.setText(context.getString(R.string.kurum));
            }

            // Context.getColor needs API 23 or higher.
            viewHolder.kurumText.setTextColor(context.getColor(R.color.blue));

            // The amount is displayed through the card masker instead of being formatted as plain
            // text.
            String maskedAmt = CardMasker.maskCard(item.amount);

            viewHolder.tutarText.setText(maskedAmt);

            if (position % 2 == 0) {
                convertView.setBackgroundColor(Color.parseColor("#ffffff"));
            } else {
                convertView.setBackgroundColor(Color.parseColor("#eeeeee"));
            }

            return convertView;
        }

        public class FaturaMakbuzViewHolder {
            public TextView odemeTarihiText;
            public TextView faturaNoText;
            public TextView kurumText;
            public TextView tutarText;
        }
    }
}
