package com.tt.ohm.misafir;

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

import androidx.fragment.app.Fragment;

import com.zenmefen.oim.BaseActivity;
import com.obvevex.AveaOIM.R;
import com.tt.ohm.BaseMisafirFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.FontProvider;
import unnamed.QueryResponse;

/**
 * Guest fault-query list; shows the items passed in under the key
 * "MisafirArizaSorgulamaListFragment", and each row opens the detail screen.
 */
public class MisafirArizaSorgulamaListFragment extends BaseMisafirFragment {

    public ArrayList<QueryResponse.Item> arizaList;
    public ListView listView;

    public MisafirArizaSorgulamaListFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.misafir_ariza_sorgulama, container, false);

        try {
            TextView kurum = rootView.findViewById(R.id.kurumTXT);
            kurum.setTypeface(FontProvider.getTypeface(0));
            TextView tutar = rootView.findViewById(R.id.tutarTXT);
            tutar.setTypeface(FontProvider.getTypeface(0));
            listView = rootView.findViewById(R.id.faturasorgulamalist);
            final ProgressBar pb = (ProgressBar) rootView.findViewById(R.id.loadingprogress);
            Bundle bundle = getArguments();
            // A missing list leaves the ListView without an adapter, so the screen shows only its
            // headers.
            arizaList = bundle.getParcelableArrayList("MisafirArizaSorgulamaListFragment");
            if (arizaList != null) {populateList();}
        } catch (NullPointerException npe){handleError();}

        return rootView;
    }

    @Override
    public void updateHeader() {
        headerName = getArguments().getString("MenuHeaderName");
        headerView.setText(headerName);
        headerActionView.setVisibility(View.GONE);
    }

    public void populateList() {
        // The adapter holds the same list instance, not a copy, so later changes to arizaList show
        // up on the next redraw.
        listView.setAdapter(new MisafirArizaSorgulamaListFragment.ArizaSorgulamaListAdapter(arizaList));
    }

    public class ArizaSorgulamaListAdapter extends BaseAdapter {

        public List<QueryResponse.Item> items;

        public ArizaSorgulamaListAdapter(List<QueryResponse.Item> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            // getItem and getItemId are stubs; rows are read through the items list directly in
            // getView.
            return items.size();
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
            ArizaSorgulamaViewHolder viewHolder;
            if (convertView == null) {

                // Inflated with a null parent, so the layout params of the item's root are not
                // applied.
                convertView = LayoutInflater.from(activity).inflate(R.layout.misafirarizasorgulamalistitem, null);
                viewHolder = new ArizaSorgulamaViewHolder();
                // The holder is tagged before its fields are filled; recycled rows get it back
                // through getTag.
                convertView.setTag(viewHolder);
                viewHolder.kurumText = (TextView) convertView.findViewById(R.id.kurum);
                viewHolder.tutarText = (TextView) convertView.findViewById(R.id.tutar);
                viewHolder.durumButton = (Button) convertView.findViewById(R.id.durumimage);

                viewHolder.kurumText.setTypeface(FontProvider.getTypeface(0));
                viewHolder.tutarText.setTypeface(FontProvider.getTypeface(0));
            } else {
                viewHolder = (ArizaSorgulamaViewHolder) convertView.getTag();
            }

            final QueryResponse.Item item = items.get(position);
            // The "kurum" column shows the reference number and the "tutar" column shows the
            // report time; the ids are reused from another layout.
            viewHolder.kurumText.setText(item.refNo);
            viewHolder.tutarText.setText(item.reportTime);
            // A null status throws here. The check ignores case, so "KAPALI" and "kapalı" both
            // count as closed.
            if (item.status.equalsIgnoreCase("kapalı"))
                viewHolder.durumButton.setText(R.string.kapali_altyazi);
            else
                viewHolder.durumButton.setText(R.string.acik_altyazi);
           // Alternating backgrounds by position parity: row 0 white, row 1 light grey, row 2
           // white again.
           if (position % 2 == 0) {
                convertView.setBackgroundColor(Color.parseColor("#ffffff"));
            } else {
                convertView.setBackgroundColor(Color.parseColor("#eeeeee"));
            }

            // A new listener is set on every bind, so a recycled row always opens its current
            // item, captured as final.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Bundle bundle = new Bundle();

                    bundle.putString("arizaTipi",item.faultType);
                    bundle.putString("durumu",item.status);
                    // "irtibatAd" is sent, but the detail screen does not read it.
                    bundle.putString("irtibatAd",item.contactName);
                    bundle.putString("irtibatTelNo",item.contactPhone);
                    bundle.putString("irtibatGSM",item.contactGsm);
                    bundle.putString("irtibatEmail",item.contactEmail);
                    bundle.putString("bildirimZamani",item.reportTime);
                    bundle.putString("randevuZamani",item.appointmentTime);
                    bundle.putString("refNo",item.refNo);

                    // The detail screen reads its header title from this key in updateHeader.
                    bundle.putString("MenuHeaderName", context.getString(R.string.arizadetay));

                    Fragment fragment = new MisafirArizaSorgulamaDetayFragment();
                    fragment.setArguments(bundle);
                    // The third argument is true; its effect is defined in the activity.
                    activity.replaceFragment(BaseActivity.getContainerId(), fragment, true);
                }
            });

            return convertView;
        }

        public class ArizaSorgulamaViewHolder {
            public TextView kurumText;
            public TextView tutarText;
            public Button durumButton;
        }
    }
}
