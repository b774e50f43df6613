package com.melveren.oim.servisler;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.obvevex.AveaOIM.R;
import com.melveren.oim.BaseFragment;
import com.melveren.oim.models.UrunIptal;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists cancellable products passed in as "iptalList" and lets the user pick one with radio
 * buttons before continuing to page 39.
 */
public class UrunIptalFragment extends BaseFragment {

    List<UrunIptal> products;

    ListView productList;

    Button continueButton;

    /**
     * -1 means nothing is selected; the continue button refuses to proceed in that state.
     */
    int selectedIndex = -1;

    public UrunIptalFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listener.setCurrentScreen(38);

        View view = inflater.inflate(R.layout.uruniptal, container, false);

        productList = (ListView) view.findViewById(R.id.urunlist);

        continueButton = view.findViewById(R.id.devam_button);
        continueButton.setOnClickListener(onContinueClick);

        products = new ArrayList<UrunIptal>();

        Bundle bundle = getArguments();

        if (bundle != null) {
            // May replace the empty list with null; the adapter is then never set, but getCount
            // would not be called on a null list.
            products = bundle.getParcelableArrayList("iptalList");

            if (products != null) {
                productList.setAdapter(new ProductAdapter());
            }
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        trackScreen("InternetIptalEt");
    }

    public class ProductAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return products.size();
        }

        @Override
        public Object getItem(int i) {
            // getItem and getItemId are not used for selection; rows are identified only by
            // position through selectedIndex.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ProductViewHolder holder = null;

            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.urunsatinalpacketbuy_list_item, null, false);

                holder = new ProductViewHolder();
                holder.radio = convertView.findViewById(R.id.radiobutton);
                holder.nameText = convertView.findViewById(R.id.urunname);
                holder.priceText = convertView.findViewById(R.id.price);
                convertView.setTag(holder);
            } else {
                holder = (ProductViewHolder) convertView.getTag();
            }

            // Check state is set on every bind because recycled rows keep whichever state their
            // previous position had.
            if (selectedIndex == position) {
                holder.radio.setChecked(true);
            } else {
                holder.radio.setChecked(false);
            }

            UrunIptal product = products.get(position);

            String name = product.name;
            String price = "";

            holder.nameText.setText(name);
            holder.priceText.setText(price);


            // Row and radio both set the selection and redraw all rows, so exactly one radio
            // appears checked at a time.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedIndex = position;
                    notifyDataSetChanged();
                }
            });

            holder.radio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedIndex = position;
                    notifyDataSetChanged();
                }
            });

            return convertView;
        }

        public class ProductViewHolder {
            TextView nameText;
            TextView priceText;
            RadioButton radio;
        }
    }

    View.OnClickListener onContinueClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (selectedIndex == -1) {
                showError("Ürün seçiniz");
            } else {
                // selectedIndex is a position into the same list the adapter shows, so it indexes
                // the chosen product directly.
                UrunIptal product = products.get(selectedIndex);

                Bundle arguments = new Bundle();
                arguments.putString("productid", product.productId);
                arguments.putString("urunname", product.name);
                listener.navigate(39, arguments);
            }
        }
    };
}
