package com.melveren.oim.faturalar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obvevex.AveaOIM.R;
import com.melveren.oim.BaseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import unnamed.Bill;
import unnamed.BillStatus;

public class Farklu131KullaniciFaturaList extends BaseFragment {
    TextView tvFaturaBilgi;
    ListView faturaListView;
    ImageView ivFaturaInfo;
    Button btnDevam;
    List<Bill> faturaList = new ArrayList<Bill>();
    String tckn;
    LinearLayout listHeader;
    int odenecekSayisi = 0;

    View.OnClickListener devamListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_devam:
                    odemeyeGec();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When arguments exist, faturaList is replaced by the passed list. Otherwise it stays
        // empty and initViews draws nothing.
        Bundle extras = getArguments();
        if (extras != null) {
            faturaList = extras.getParcelableArrayList("faturaList");
            tckn = extras.getString("tckn");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        navigator.setSelection(48);
        View view = inflater.inflate(R.layout.farkli_kullanici_faturalist, container, false);
        initViews(view);
        return view;
    }

    public void initViews(View v) {
        ivFaturaInfo = (ImageView) v.findViewById(R.id.iv_faturaInfo);
        ivFaturaInfo.setVisibility(View.GONE);
        listHeader = (LinearLayout) v.findViewById(R.id.list_header);
        faturaListView = (ListView) v.findViewById(R.id.faturalist);
        tvFaturaBilgi = (TextView) v.findViewById(R.id.faturabilgitext);
        btnDevam = (Button) v.findViewById(R.id.btn_devam);
        btnDevam.setOnClickListener(devamListener);
        // Every bill is marked selected before filtering, so each bill that stays on screen starts
        // out ticked.
        if (faturaList.size() != 0) {
            // every bill starts out selected for payment
            for (Bill fatura : faturaList) {
                fatura.setSecili(1);
            }
            showFaturalar(faturaList);
        }
    }

    public void showFaturalar(List<Bill> result) {
        // A null or empty list goes straight to the empty state.
        if (result != null && !result.isEmpty()) {
            btnDevam.setVisibility(View.VISIBLE);
            tvFaturaBilgi.setText(getString(R.string.faturaodemebilgi));
            // Filters the list in place, before the adapter is created. At the call from
            // initViews, result is the same list as faturaList, which the adapter reads. So count,
            // positions and payment selection all see only payable bills.
            filterOdenebilir(result);
            sortFaturalar(result);
            // The filter can remove every bill, so emptiness is checked again after it.
            if (result.isEmpty()) {
                showEmptyState();
            } else {
                faturaListView.setAdapter(new FaturaAdapter());
            }
        } else {
            showEmptyState();
        }
    }

    // keeps only the bills whose status allows payment
    private void filterOdenebilir(List<Bill> result) {
        if (result != null) {
            Iterator<Bill> it = result.iterator();
            while (it.hasNext()) {
                Bill fatura = it.next();
                if (!BillStatus.ODEMEYE_UYGUN.getValue().equals(fatura.getOdemeDurumu())) {
                    it.remove();
                }
            }
        }
    }

    /**
     * Sorts newest-first by comparing getTarih text in reverse, ignoring case. This only matches
     * date order if the stored text sorts the same way as the dates.
     */
    private void sortFaturalar(List<Bill> result) {
        Collections.sort(result, new Comparator<Bill>() {

            @Override
            public int compare(Bill lhs, Bill rhs) {
                return (rhs.getTarih().compareToIgnoreCase(lhs.getTarih()));
            }
        });
    }

    /**
     * Shows the "no unpaid bills" text and icon and hides the list, its header and the continue
     * button.
     */
    private void showEmptyState() {
        ivFaturaInfo.setVisibility(View.VISIBLE);
        tvFaturaBilgi.setVisibility(View.VISIBLE);
        tvFaturaBilgi.setText(getString(R.string.odenmemisftrYok));
        btnDevam.setVisibility(View.GONE);
        faturaListView.setVisibility(View.GONE);
        listHeader.setVisibility(View.GONE);
    }

    /**
     * Collects only bills with secili == 1. The counter is reset on each call so repeated taps do
     * not add up. When nothing is selected, a warning is shown and no navigation happens.
     */
    public void odemeyeGec() {
        Bundle args = new Bundle();
        odenecekSayisi = 0;
        List<Bill> odenecekFaturalar = new ArrayList<Bill>();
        for (Bill fatura : faturaList) {
            if (fatura.getSecili() == 1) {
                odenecekFaturalar.add(fatura);
                odenecekSayisi = odenecekSayisi + 1;
            }
        }
        if (odenecekSayisi != 0) {
            args.putString("tckn", tckn);
            args.putParcelableArrayList("faturaList", (ArrayList<Bill>) odenecekFaturalar);
            Bundle extras = getArguments();
            // Payment context from this fragment's arguments is passed on unchanged. This needs
            // getArguments to be non-null here.
            args.putInt("stan", extras.getInt("stan"));
            args.putString("messageGroupId", extras.getString("messageGroupId"));
            args.putBoolean("3dSecureEnabled", extras.getBoolean("3dSecureEnabled"));
            args.putString("username", sessionInfo.getExtras());
            args.putString("hizmetNo", sessionInfo.getAdslNo());
            // Marks the payment as being for bills that belong to someone else.
            args.putBoolean("baskasinin_faturasi", true);
            navigator.navigate(47, args);
        } else {
            showMessage(getString(R.string.warning_sec));
        }
    }

    public class FaturaAdapter extends BaseAdapter {
        /**
         * Colors are read once per adapter and alternate by row parity.
         */
        int bgColor = getResources().getColor(R.color.bg);
        int whiteColor = getResources().getColor(R.color.white_melveren);

        @Override
        public int getCount() {
            // The row count follows faturaList, which has already been filtered and sorted when
            // the adapter is set.
            return faturaList.size();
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holderRef;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.farkli_fatura_odeme_list_item, null, false);
                holderRef = new ViewHolder();
                holderRef.layoutRow = (LinearLayout) convertView.findViewById(R.id.layout_flist);
                holderRef.tvAdslNo = (TextView) convertView.findViewById(R.id.adslNo);
                holderRef.tvTutar = (TextView) convertView.findViewById(R.id.tutar);
                holderRef.tvSonOdeme = (TextView) convertView.findViewById(R.id.sonodeme);
                holderRef.tvDurum = (TextView) convertView.findViewById(R.id.durumtext);
                holderRef.cbWillPay = (CheckBox) convertView.findViewById(R.id.cb_willpay);
                if ((position % 2) == 0) {
                    holderRef.layoutRow.setBackgroundColor(whiteColor);
                    holderRef.cbWillPay.setButtonDrawable(R.drawable.tickpr);
                } else {
                    holderRef.layoutRow.setBackgroundColor(bgColor);
                    holderRef.cbWillPay.setButtonDrawable(R.drawable.tick_white_pr);
                }
                convertView.setTag(holderRef);
            } else {
                holderRef = (ViewHolder) convertView.getTag();
                // A recycled row still shows its previous bill's tick, so the drawable is reset
                // from this bill's secili value. Even rows use the dark-tick set and odd rows use
                // the white-tick set.
                if (faturaList.get(position).getSecili() == 0) {
                    if ((position % 2) == 0) {
                        holderRef.cbWillPay.setButtonDrawable(R.drawable.tick);
                    } else {
                        holderRef.cbWillPay.setButtonDrawable(R.drawable.tick_white);
                    }
                } else {
                    if ((position % 2) == 0) {
                        holderRef.cbWillPay.setButtonDrawable(R.drawable.tickpr);
                    } else {
                        holderRef.cbWillPay.setButtonDrawable(R.drawable.tick_white_pr);
                    }
                }
            }
            final Bill fatura = faturaList.get(position);
            holderRef.tvAdslNo.setText(fatura.getAdslNo());
            // amount is stored in kurus
            holderRef.tvTutar.setText(formatTutar(Double.valueOf((double) Integer.parseInt(fatura.getTutar()) / 100)));
            holderRef.tvSonOdeme.setText(formatTarih(fatura.getSonOdemeTarihi()));
            // The background is set again on every bind because a recycled row may have been
            // created for the other parity.
            if ((position % 2) == 0) {
                holderRef.layoutRow.setBackgroundColor(whiteColor);
            } else {
                holderRef.layoutRow.setBackgroundColor(bgColor);
            }
            holderRef.tvDurum.setText(context.getResources().getString(R.string.odenmedi_melveren));
            holderRef.tvDurum.setTextColor(getResources().getColor(R.color.fodenmedi));
            // A new listener is attached on each bind, so a recycled checkbox acts on the current
            // position's bill.
            holderRef.cbWillPay.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Toggles secili between 1 and 0 and swaps the tick drawable. odemeyeGec reads
                    // the same flag later.
                    if (fatura.getSecili() == 0) {
                        faturaList.get(position).setSecili(1);
                        if ((position % 2) == 0) {
                            holderRef.cbWillPay.setButtonDrawable(R.drawable.tickpr);
                        } else {
                            holderRef.cbWillPay.setButtonDrawable(R.drawable.tick_white_pr);
                        }

                    } else {
                        faturaList.get(position).setSecili(0);
                        if ((position % 2) == 0) {
                            holderRef.cbWillPay.setButtonDrawable(R.drawable.tick);
                        } else {
                            holderRef.cbWillPay.setButtonDrawable(R.drawable.tick_white);
                        }
                    }

                }
            });

            return convertView;
        }

        public class ViewHolder {
            LinearLayout layoutRow;
            TextView tvAdslNo;
            TextView tvTutar;
            TextView tvDurum;
            TextView tvSonOdeme;
            CheckBox cbWillPay;
        }
    }
}
