package com.melveren.oim.servisler;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvevex.AveaOIM.R;
import com.melveren.oim.BaseFragment;
import com.melveren.oim.InfoPopupActivity;
import com.melveren.oim.models.AdditionalPackagesResponseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A single tab page that lists a catalog's sub-catalogs. Tapping one opens screen 61 with that
 * sub-catalog and the inherited type.
 */
public class AdditionalPackagesListFragment extends BaseFragment {
    public static final String ARG_DATA = "data";
    private ArrayList<AdditionalPackagesResponseModel.Catalog> catalogs = null;

    /**
     * operation is stored under "type" because the offer screen reads that same key.
     */
    public static AdditionalPackagesListFragment newInstance(AdditionalPackagesResponseModel.Catalog data, int operation) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_DATA, data);
        args.putInt("type", operation);
        AdditionalPackagesListFragment fragment = new AdditionalPackagesListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.products_list, container, false);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        RecyclerView productList = view.findViewById(R.id.product_list);
        // Reset on each view creation so a recreated view does not reuse the previous list.
        catalogs = null;
        AdditionalPackagesResponseModel.Catalog data = null;
        if (getArguments() != null) {
            data = getArguments().getParcelable(ARG_DATA);
        }
        if (data != null) {
            // The cast assumes subCatalogs is an ArrayList at runtime. If data or its sub-catalogs
            // are null, an empty list is used instead.
            catalogs = (ArrayList<AdditionalPackagesResponseModel.Catalog>) data.subCatalogs;
        }
        if (catalogs == null) {
            catalogs = new ArrayList<>();
        }
        CatalogAdapter adapter = new CatalogAdapter(catalogs);

        adapter.setOnCatalogClickListener(position -> {
            Bundle args = new Bundle();
            // The key "catalog" must equal AdditionalPackageBuyFragment.CATALOG_ARG.
            args.putParcelable("catalog", catalogs.get(position));
            if (getArguments() != null) {
                args.putInt("type", getArguments().getInt("type"));
            }
            navigationListener.openScreen(61, args);
        });

        productList.setAdapter(adapter);
        ImageView infoView = view.findViewById(R.id.iv_info);
        // Captured once so the click handler does not read the arguments again. A null info is
        // passed through unchanged.
        String info = data != null ? data.info : null;
        infoView.setOnClickListener(v ->
                InfoPopupActivity.startWithGravity(activity, getString(R.string.INFO_PAGE_default_title),
                        info, 3));
    }

    static class CatalogAdapter extends RecyclerView.Adapter<CatalogAdapter.CatalogViewHolder> {
        private List<AdditionalPackagesResponseModel.Catalog> catalogs;
        OnCatalogClickListener listener;

        public interface OnCatalogClickListener {
            void onCatalogClick(int position);
        }

        CatalogAdapter(List<AdditionalPackagesResponseModel.Catalog> catalogs) {
            this.catalogs = catalogs;
        }

        public void setOnCatalogClickListener(OnCatalogClickListener listener) {
            this.listener = listener;
        }

        class CatalogViewHolder extends RecyclerView.ViewHolder {

            TextView nameView;

            public CatalogViewHolder(View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.tv_name);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Assumes the listener was set before any click. Otherwise this throws a
                        // NullPointerException.
                        listener.onCatalogClick(getAdapterPosition());
                    }
                });
            }
        }

        @Override
        public CatalogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.urun_satin_al_list_item, parent, false);
            return new CatalogViewHolder(view);
        }

        @Override
        public void onBindViewHolder(CatalogViewHolder holder, int position) {
            holder.nameView.setText(catalogs.get(position).name);
        }

        @Override
        public int getItemCount() {
            return this.catalogs.size();
        }
    }
}
