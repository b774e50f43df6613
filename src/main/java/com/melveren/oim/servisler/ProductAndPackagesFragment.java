package com.melveren.oim.servisler;

import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonParseException;
import com.obvevex.AveaOIM.R;
import com.melveren.oim.BaseFragment;
import com.melveren.oim.models.ProductAndPackagesResponseModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.ErrorMessages;
import unnamed.Logger;
import unnamed.ScreenRequest;
import unnamed.GsonProvider;
import unnamed.AnalyticsTracker;
import unnamed.PackageAdapter;
import unnamed.AdditionalPackageAdapter;
import unnamed.ApiClient;
import unnamed.RequestParams;
import unnamed.DrawableDividerDecoration;
import unnamed.EventBus;
import unnamed.ResultCode;

public class ProductAndPackagesFragment extends BaseFragment {

    private List<ProductAndPackagesResponseModel.Addon> addons;
    private List<ProductAndPackagesResponseModel.AdditionalPackage> additionalPackages;
    private PackageAdapter packageAdapter;
    private AdditionalPackageAdapter additionalPackageAdapter;
    private SwipeRefreshLayout swipeContainer;
    private ProgressDialog dialog;
    private ImageView arrowImage;
    private TextView text_no_package, tv_noProduct;
    private LinearLayout products_and_packages_linear_layout;
    private ConstraintLayout layoutAdditionalPackages;
    private TextView package_name_text_view, start_date_text_view, finish_date_text_view, no_package_commitment_text_view;
    View package_name_label;
    private Group group_no_package_commitment, group_commitment, groupNoProduct;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialog = new ProgressDialog(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        analytics.setCurrentScreen(23);

        View fragmentView = inflater.inflate(R.layout.product_and_packages, container, false);

        bindViews(fragmentView);

        View btnBuyProduct = fragmentView.findViewById(R.id.btn_buy_product);
        btnBuyProduct.setOnClickListener(v -> {
            AnalyticsTracker.getInstance().logEvent(10);
            analytics.openScreen(25, null);
        });

        Button btnBuyAdditionalPackage = fragmentView.findViewById(R.id.btn_buy_additional_package);
        btnBuyAdditionalPackage.setOnClickListener(v -> {
            Bundle args = new Bundle();
            args.putInt("type", 0);
            AnalyticsTracker.getInstance().logEvent(9);
            analytics.openScreen(66, args);
        });

        fragmentView.findViewById(R.id.btn_change_package).setOnClickListener(v -> {
            AnalyticsTracker.getInstance().logEvent(11);
            openPackageChange();
        });

        return fragmentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The cache is only reused when it was stored under the current session key; otherwise a
        // fresh request runs. The cached object is then read from the static field, so both must
        // stay in step.
        ProductAndPackagesResponseModel response = ProductAndPackagesResponseModel.getCached(session.getSessionKey());
        if (response == null) {
            new FetchProductsTask().execute();
        }
        else {
            showProductData(ProductAndPackagesResponseModel.cachedResponse);
        }
    }

    class FetchProductsTask extends AsyncTask<Void, Void, JSONObject> {
        private FetchProductsTask() {}

        protected void onPreExecute() {
            // A pull-to-refresh already shows its own spinner, so the blocking dialog and hidden
            // list are used only for the first load. On refresh the lists are emptied instead,
            // because showProductData appends with addAll and would otherwise duplicate every row.
            if (!swipeContainer.isRefreshing()) {
                swipeContainer.setVisibility(View.GONE);
                // Showing a dialog on a finishing activity throws, hence the guard before show().
                if (getActivity() != null && !getActivity().isFinishing()) {
                    dialog.setMessage(getActivity().getString(R.string.yükleme));
                    dialog.setCancelable(true);
                    dialog.show();
                }
            } else {
                addons.clear();
                additionalPackages.clear();
                packageAdapter.notifyDataSetChanged();
                additionalPackageAdapter.notifyDataSetChanged();
            }
        }

        protected JSONObject doInBackground(Void... params) {
            RequestParams requestParams = new RequestParams();
            requestParams.sessionShared = session;

            return ApiClient.request("/moim/resources/product/customer/", requestParams.getParameters());
        }

        protected void onPostExecute(JSONObject response) {
            // The dialog may never have been shown (refresh path or finishing activity), so
            // dismiss only when it is actually showing.
            if (getActivity() != null && !getActivity().isFinishing() && dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }

           // Views are touched only while the fragment is attached. When it has been detached the
           // response is still parsed and cached, so the next visit with the same session can skip
           // the request.
           if (isAdded()) {
               swipeContainer.setVisibility(View.VISIBLE);
               swipeContainer.setRefreshing(false);

               if (response == null) {
                   showError(connectionErrorMessage);
                   return;
               }

               try {
                   ProductAndPackagesResponseModel model = GsonProvider.get().fromJson(response.toString(), ProductAndPackagesResponseModel.class);
                   if (model != null) {
                       if (model.isSuccess()) {
                           // Cache and session key are written together; getCached compares the
                           // key, so writing one without the other would serve data from another
                           // session or never hit.
                           ProductAndPackagesResponseModel.cachedResponse = model;
                           ProductAndPackagesResponseModel.cachedSessionKey = session.getSessionKey();
                           showProductData(model);
                       }
                       else {
                           showMessage(model.errorMessage);
                       }
                   } else {
                       showMessage(getString(R.string.GENERIC_ERROR_MESSAGE));
                   }
               } catch (JsonParseException e) {
                   Logger.log(e);
                   showMessage(ErrorMessages.genericError);
               }
           } else {
               if (response != null) {
                   // As in the attached branch, a parse failure here is caught and logged.
                   try {
                       ProductAndPackagesResponseModel model = GsonProvider.get().fromJson(response.toString(), ProductAndPackagesResponseModel.class);
                       if (model != null && model.isSuccess()) {
                           ProductAndPackagesResponseModel.cachedResponse = model;
                           ProductAndPackagesResponseModel.cachedSessionKey = session.getSessionKey();
                       }
                   } catch (JsonParseException e) {
                       Logger.log(e);
                   }
               }
           }
        }
    }

    @Override
    public void onPause() {
        // The view may not exist yet if onPause runs before onCreateView, so null is checked
        // before stopping the refresh spinner.
        if (swipeContainer != null) {
            swipeContainer.setRefreshing(false);
            swipeContainer.destroyDrawingCache();
            swipeContainer.clearAnimation();
        }
        super.onPause();
    }

    /**
     * Wires every view this fragment touches and creates the two backing lists. The adapters keep
     * references to these same list objects, so later updates must mutate them in place rather
     * than reassign the fields.
     */
    private void bindViews(View itemView) {
        RecyclerView packageListView = itemView.findViewById(R.id.package_list);
        packageListView.setNestedScrollingEnabled(false);
        RecyclerView additionalPackageListView = itemView.findViewById(R.id.rv_existing_additional_packages);

        products_and_packages_linear_layout = itemView.findViewById(R.id.ll_product_and_packages);
        swipeContainer = itemView.findViewById(R.id.swipeContainer);
        swipeContainer.setEnabled(true);
        swipeContainer.setOnRefreshListener(refreshListener);
        layoutAdditionalPackages = itemView.findViewById(R.id.layoutAdditonalPackages);

        addons = new ArrayList<>();
        packageAdapter = new PackageAdapter((ArrayList) addons, analytics);
        packageListView.setAdapter(packageAdapter);

        itemView.findViewById(R.id.arrow).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // The screen receives the current addon list as a parcelable list; it is read back
            // under the "products" key by ProductAndServiceOperationFragment.
            bundle.putParcelableArrayList("products", (ArrayList) addons);

            analytics.openScreen(62, bundle);
        });

        additionalPackages = new ArrayList<>();
        Drawable dividerDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.divider_vertical);
        additionalPackageListView.addItemDecoration(new DrawableDividerDecoration(dividerDrawable));
        additionalPackageAdapter = new AdditionalPackageAdapter(additionalPackages, analytics);
        additionalPackageListView.setAdapter(additionalPackageAdapter);

        package_name_text_view = itemView.findViewById(R.id.package_name);
        group_commitment = itemView.findViewById(R.id.group_commitment);
        start_date_text_view = itemView.findViewById(R.id.start_date);
        finish_date_text_view = itemView.findViewById(R.id.end_date);
        no_package_commitment_text_view = itemView.findViewById(R.id.tv_no_commitment);
        group_no_package_commitment = itemView.findViewById(R.id.group_no_package);
        groupNoProduct = itemView.findViewById(R.id.groupNoProduct);
        arrowImage = itemView.findViewById(R.id.arrow);
        text_no_package = itemView.findViewById(R.id.no_package_text);
        tv_noProduct = itemView.findViewById(R.id.tvNoProduct);
        package_name_label = itemView.findViewById(R.id.package_name_label);
        package_name_label.setOnClickListener(v -> {
            openPackageChange();
        });
    }

    private void openPackageChange() {
        Bundle args = new Bundle();
        args.putString("type", "packages");
        args.putInt("operation", 1);

        analytics.openScreen(444, args);
        EventBus.getInstance().post(new ScreenRequest(ResultCode.SUCCESS));
    }

    /**
     * The fetch starts one second after the swipe, on a Handler of the thread creating the
     * listener; the spinner stays visible until onPostExecute clears it.
     */
    SwipeRefreshLayout.OnRefreshListener refreshListener = () -> {
        Handler refreshHandler = new Handler();
        refreshHandler.postDelayed(() -> {
            new FetchProductsTask().execute();
        }, 1000);
    };

    /**
     * Resets the empty-state views first, then shows each empty message only for its own empty or
     * null list. Rows are appended, so callers must clear the lists beforehand; FetchProductsTask
     * does this on refresh.
     */
    private void showProductData(ProductAndPackagesResponseModel model) {
        groupNoProduct.setVisibility(View.GONE);
        group_no_package_commitment.setVisibility(View.GONE);
        arrowImage.setVisibility(View.VISIBLE);

        if (model.additionalPackages == null || model.additionalPackages.isEmpty()) {
            group_no_package_commitment.setVisibility(View.VISIBLE);
            text_no_package.setText(model.noPackageText);
        }

        if (model.addons == null || model.addons.isEmpty()) {
            groupNoProduct.setVisibility(View.VISIBLE);
            arrowImage.setVisibility(View.GONE);
            tv_noProduct.setText(model.noProductText);
        }

        // Section visibility follows hasAdditionalPackages rather than the emptiness check above,
        // so the two can differ.
        layoutAdditionalPackages.setVisibility(model.hasAdditionalPackages() ? View.VISIBLE : View.GONE);
        products_and_packages_linear_layout.setVisibility(View.VISIBLE);

        if (model.addons != null) {
            addons.addAll(model.addons);
        }
        if (model.additionalPackages != null) {
            additionalPackages.addAll(model.additionalPackages);
        }

        packageAdapter.notifyDataSetChanged();
        additionalPackageAdapter.notifyDataSetChanged();

        showPackageData(model);
    }

    private void showPackageData(ProductAndPackagesResponseModel model) {
        // A null noCommitmentText means a commitment exists and its dates are shown; any non-null
        // text, even empty, switches to the no-commitment message.
        if (model.noCommitmentText == null) {
            no_package_commitment_text_view.setVisibility(View.GONE);
            group_commitment.setVisibility(View.VISIBLE);
            start_date_text_view.setText(model.commitmentStartDate);
            finish_date_text_view.setText(model.commitmentEndDate);
        } else {
            group_commitment.setVisibility(View.GONE);
            no_package_commitment_text_view.setVisibility(View.VISIBLE);
            no_package_commitment_text_view.setText(model.noCommitmentText);
        }
        package_name_text_view.setText(model.packageName);
    }
}
