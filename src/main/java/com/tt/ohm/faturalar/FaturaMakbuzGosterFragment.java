package com.tt.ohm.faturalar;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obvevex.AveaOIM.R;
import com.tt.ohm.BaseFragment;
import com.tt.ohm.models.FaturaSorguData;

import java.util.ArrayList;

import unnamed.AmountFormatter;

/**
 * Read-only list of the receipt details for the bills passed in the arguments.
 */
public class FaturaMakbuzGosterFragment extends BaseFragment {

    ListView billListView;
    Button goToSendButton;
    ArrayList<FaturaSorguData> bills;
    /**
     * These company codes compare against an int field, while the e-bill list filters its code
     * "510" as a string.
     */
    private static final int TURK_TELEKOM_CODE = 500;
    private static final int MELVEREN_CODE = 510;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fatura_makbuzgoster, container, false);
        try {
            billListView = (ListView) v.findViewById(R.id.makbuzbilgilerilist);
            goToSendButton = (Button) v.findViewById(R.id.btn_makbuzbilgilerigonder);
            bills = getArguments().getParcelableArrayList("faturasorgudatalist");

            goToSendButton.setOnClickListener(goToSendListener);
            BillAdapter fai = new BillAdapter();
            billListView.setAdapter(fai);
        } catch (Exception e) {
            handleError();
        }
        return v;
    }

    View.OnClickListener goToSendListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Fragment frag = null;
            int id = v.getId();
            switch (id) {
                case R.id.btn_makbuzbilgilerigonder:
                    frag = new FaturaMakbuzGonderFragment();
                    break;
            }
            if (frag != null) {
                frag.setArguments(getArguments());
                activity.replaceFragment(R.id.contentlayout, frag, true);
            }
        }
    };

    @Override
    public void setupToolbar() {
        MenuName = getArguments().getString("MenuHeaderName");
        super.titleView.setText(MenuName);
        super.actionView.setVisibility(View.GONE);
    }

    public class BillAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Throws if the arguments lacked the bill list, because bills would then be null.
            return bills.size();
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;

            if (view == null) {
                view = LayoutInflater.from(activity).inflate(R.layout.makbuzbilgilerilistitem, null);
                holder = new ViewHolder();
                holder.dateView = (TextView) view.findViewById(R.id.odemetarihi);
                holder.companyView = (TextView) view.findViewById(R.id.kurum);
                holder.amountView = (TextView) view.findViewById(R.id.tutar);
                holder.billNoView = (TextView) view.findViewById(R.id.faturano);

                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            FaturaSorguData fd = bills.get(i);

            String date = fd.date;

            if (date != null) {
                // Expects a yyyyMMdd string, for example 20240305 becomes 05.03.2024. Anything
                // shorter than 8 characters throws.
                date = date.substring(6, 8) + "." + date.substring(4, 6) + "." + date.substring(0, 4);
                holder.dateView.setText(date);
            }

            holder.billNoView.setText(fd.billNo);
            if (fd.companyCode == TURK_TELEKOM_CODE) {
                holder.companyView.setText(resources.getString(R.string.turktelekom));
            } else if (fd.companyCode == MELVEREN_CODE) {
                holder.companyView.setText(resources.getString(R.string.melveren));
            } else {
                holder.companyView.setText(resources.getString(R.string.kurum));
            }

            holder.companyView.setTextColor(resources.getColor(R.color.blue));

            String amount = AmountFormatter.format(fd.amount);
            holder.amountView.setText(amount);

            // Alternates row backgrounds white and light grey. It is set every time because
            // recycled views keep their old color.
            if (i % 2 == 0) {
                view.setBackgroundColor(Color.parseColor("#ffffff"));
            } else {
                view.setBackgroundColor(Color.parseColor("#eeeeee"));
            }

            return view;
        }

        @Override
        public Object getItem(int i) {
            // getItem and getItemId are never used with real data; rows are reached by index into
            // bills.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        class ViewHolder {
            public TextView dateView;
            public TextView companyView;
            public TextView amountView;
            public TextView billNoView;
        }
    }
}
