package com.zenmefen.oim.tarifevepaket;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmefen.oim.BaseFragment;
import com.zenmefen.oim.models.User;
import com.zenmefen.oim.models.packages.BasePackage;
import com.zenmefen.oim.models.packages.PackageCatalog;
import com.zenmefen.oim.models.packages.PackageType;
import com.zenmefen.oim.tarifevepaket.package_detail.PackageDetailActivity;
import com.bumptech.glide.Glide;
import com.obvevex.AveaOIM.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import unnamed.PaymentOrigin;
import unnamed.PackageDetailOpenedEvent;
import unnamed.PackageSelectedEvent;
import unnamed.CatalogNavigationEvent;
import unnamed.CatalogOpenedEvent;
import unnamed.SpacingItemDecoration;
import unnamed.ImageUrls;
import unnamed.ThemeUtils;

public class PackagesListFragment extends BaseFragment {

    private static final String KEY_PACKAGE_SOURCE = "package-source";

    private static final int NO_VIEW_TYPE = -1;
    private static final int VIEW_TYPE_CATALOG = 1;
    private static final int VIEW_TYPE_PACKAGE = 2;

    private PackageCatalog catalog;
    private int packageSource;
    private PaymentOrigin origin;
    private String parentCatalogName;
    private String msisdn;
    private String previousScreen;
    private int viewType = NO_VIEW_TYPE;
    private List<ListItem> items;
    private boolean isCreditCardPackage = false;

    public PackagesListFragment() {
    }

    public static PackagesListFragment newInstance(PackageCatalog catalog,
            PaymentOrigin origin,
            String parentCatalogName,
            String msisdn,
            String previousScreen,
            boolean isCreditCardPackages) {
        Bundle args = new Bundle();
        args.putParcelable("package-catalog", catalog);
        // Fragments created here always carry source 0. Only newInstanceFromSource passes a
        // caller-chosen source.
        args.putInt(KEY_PACKAGE_SOURCE, 0);
        args.putSerializable("package-origin", origin);
        args.putSerializable("parent-catalog-name", parentCatalogName);
        args.putString("user-msisdn", msisdn);
        args.putString("previous-screen", previousScreen);
        args.putBoolean("is-credit-card-package", isCreditCardPackages);

        PackagesListFragment fragment = new PackagesListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static PackagesListFragment newInstanceFromSource(PackageCatalog catalog, int source) {
        Bundle args = new Bundle();
        args.putParcelable("package-catalog", catalog);
        args.putInt(KEY_PACKAGE_SOURCE, source);
        // This path fixes the origin to advantageous packages and sets no parent catalog name or
        // previous screen, so those fields read back as null in onCreate.
        args.putSerializable("package-origin", PaymentOrigin.FROM_ADVANTAGEOUS_PACKAGES);
        // The msisdn is read from the current user when the fragment is created and stored in the
        // arguments, rather than being passed in by the caller.
        args.putString("user-msisdn", User.getInstance().getCustomerBean().getMsisdn());

        PackagesListFragment fragment = new PackagesListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments buildItems never runs, and items stays null. onCreateView then shows
        // the empty text.
        if (getArguments() != null) {
            catalog = getArguments().getParcelable("package-catalog");
            packageSource = getArguments().getInt(KEY_PACKAGE_SOURCE, 0);
            origin = (PaymentOrigin) getArguments().getSerializable("package-origin");
            parentCatalogName = getArguments().getString("parent-catalog-name");
            msisdn = getArguments().getString("user-msisdn");
            previousScreen = getArguments().getString("previous-screen");
            isCreditCardPackage = getArguments().getBoolean("is-credit-card-package");
            buildItems();
        }
    }

    private void buildItems() {
        items = new ArrayList<>();
        if (catalog != null) {
            // A non-empty sub-catalog list wins over packages. An empty or null sub-catalog list
            // falls through to the package branch, and if packages is also null, items stays empty
            // and viewType keeps NO_VIEW_TYPE.
            if (catalog.getSubCatalogs() != null && catalog.getSubCatalogs().size() > 0) {
                viewType = VIEW_TYPE_CATALOG;
                for (PackageCatalog c : catalog.getSubCatalogs()) {
                    ListItem<PackageCatalog> item = new ListItem<>();
                    item.item = c;
                    item.title = c.getTitle();
                    item.iconUrl = c.getIcon();

                    PackageType type = c.getType();
                    // For roaming catalogs the colour comes from the sub-type. If that is null,
                    // color stays 0 and the row gets no tint.
                    if (type == PackageType.roaming) {
                        type = c.getSubType();
                    }
                    if (type != null) {
                        item.color = type.getColor();
                    }

                    items.add(item);
                }
            } else if (catalog.getPackages() != null) {
                viewType = VIEW_TYPE_PACKAGE;
                for (BasePackage bp : catalog.getPackages()) {

                    ListItem<BasePackage> item = new ListItem<>();
                    item.item = bp;
                    item.title = bp.getTitle();
                    item.content = bp.getContent();
                    item.price = bp.getPrice();
                    item.imageUrl = bp.getImageUrl();

                    // The row is built for every package but only kept when visible. Hidden
                    // packages therefore never reach the adapter and do not count toward the empty
                    // check.
                    if (bp.isVisible()) {
                        items.add(item);
                    }
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_packages_list, container, false);
        RecyclerView list = root.findViewById(R.id.package_list);
        TextView emptyTextView = root.findViewById(R.id.packages_empty_text);

        OnItemClickListener onItemClickListener = ( item) -> {
            if (item.item instanceof PackageCatalog) {

                PackageCatalog newCatalog = (PackageCatalog) item.item;
                PackagesPageFragment fragment =
                        PackagesPageFragment.newInstance(newCatalog, newCatalog.getType(), origin,
                                parentCatalogName, msisdn, previousScreen);
                trackEvent(new CatalogOpenedEvent(newCatalog.getTitle()));

                // The transaction is skipped when the fragment is detached, but the navigation
                // event below is still tracked.
                if (getActivity() != null) {
                    FragmentTransaction transaction =
                            getActivity().getSupportFragmentManager().beginTransaction();
                    // The child catalog page replaces the whole activity content and is added to
                    // the back stack, so Back returns to this list.
                    transaction.replace(android.R.id.content, fragment).addToBackStack(null);
                    transaction.commit();
                }

                trackEvent(new CatalogNavigationEvent(parentCatalogName, newCatalog.getTitle()
                        ,isCreditCardPackage));
            } else if (item.item instanceof BasePackage) {

                Context context = getContext();

                // Without a context no detail screen is opened and none of the package events are
                // tracked.
                if (context != null) {

                    Intent intent = new Intent(context, PackageDetailActivity.class);

                    // tariff packages paid by credit card get their own origin, chosen per package
                    PaymentOrigin packageOrigin = origin;
                    // Only the tariff-and-packages origin is split per package. A package with
                    // credit card info opens detail under the credit-card origin, and every other
                    // origin passes through unchanged.
                    if (origin == PaymentOrigin.FROM_TARIFF_AND_PACKAGES) {
                        packageOrigin = ((BasePackage) item.item).getCreditCardInfo() == null ?
                                PaymentOrigin.FROM_TARIFF_AND_PACKAGES :
                                PaymentOrigin.FROM_TARIFF_AND_PACKAGES_CREDIT_CARD_PACKAGES;
                    }

                    // The current catalog's title, type and attributes travel with the selected
                    // package, so the detail screen knows which catalog it came from.
                    Bundle extras = PackageDetailActivity.createBundle(
                            (BasePackage) item.item,
                            catalog.getTitle(),
                            catalog.getType(),
                            catalog.getAttributes(),
                            packageSource,
                            packageOrigin,
                            msisdn,
                            catalog,
                            previousScreen);

                    // The selection event is tracked before the activity starts, and the opened
                    // event after startActivity returns.
                    trackEvent(new PackageSelectedEvent(catalog.getTitle(), item.title,
                            ((BasePackage) item.item).getPrice()));

                    intent.putExtras(extras);
                    context.startActivity(intent);

                    trackEvent(new PackageDetailOpenedEvent());
                }
            }
        };


        // A null or empty list hides the RecyclerView and shows the empty text. The spacing
        // decoration and adapter are only attached when there are rows.
        if (items != null && items.size() > 0) {
            emptyTextView.setVisibility(View.GONE);
            list.addItemDecoration(new SpacingItemDecoration(
                    getResources().getDimensionPixelSize(R.dimen.package_list_divider_height)));
            list.setAdapter(new ItemAdapter(items, viewType, onItemClickListener));
        } else {
            emptyTextView.setVisibility(View.VISIBLE);
            list.setVisibility(View.GONE);
        }

        return root;
    }

    public interface OnItemClickListener {
        void onItemClick(ListItem item);
    }

    /**
     * Static nested adapter: it holds no reference to the fragment, only the items list, the
     * single view type and the click listener it is given.
     */
    static
    class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.BaseViewHolder> {

        private List<ListItem> items;
        private OnItemClickListener listener;
        private int viewType;

        ItemAdapter(List<ListItem> items, int viewType, OnItemClickListener listener) {
            super();
            this.items = items;
            this.viewType = viewType;
            this.listener = listener;
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @NonNull
        public BaseViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
            // The view type is a layout resource id, so it is inflated directly and then matched
            // against the same ids to pick the holder class. Any unknown id falls through to the
            // package holder.
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(viewType, parent, false);

            switch (viewType) {
                case R.layout.catalog_list_item:
                    return new CatalogViewHolder(itemView);
                case R.layout.paket_list_item:
                default:
                    return new PackageViewHolder(itemView);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Every row in one list has the same type, because the list shows either sub-catalogs
            // or packages, never both. With NO_VIEW_TYPE the package layout is used, but in that
            // case the list is empty.
            return viewType == VIEW_TYPE_CATALOG
                    ? R.layout.catalog_list_item
                    : R.layout.paket_list_item;
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            bindItem(holder, position);
        }

        public void bindItem(@NonNull BaseViewHolder holder, int position) {
            holder.bind(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Inner, non-static holders, so the click handler can reach the adapter's items and
         * listener.
         */
        abstract
        class BaseViewHolder<T> extends RecyclerView.ViewHolder {
            TextView nameView;

            public BaseViewHolder(@NonNull View itemView) {
                super(itemView);
                itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // The item is looked up by the holder's current adapter position at click
                        // time, not by the position at bind time.
                        ListItem item = items.get(getAdapterPosition());
                        listener.onItemClick(item);
                    }
                });
            }

            abstract void bind(ListItem<T> item);
        }

        class PackageViewHolder extends BaseViewHolder<BasePackage> {
            TextView contentView;
            TextView priceView;
            ImageView iconView;

            PackageViewHolder(@NonNull View itemView) {
                super(itemView);

                nameView = itemView.findViewById(R.id.tv_package_name);
                contentView = itemView.findViewById(R.id.tv_package_content);
                priceView = itemView.findViewById(R.id.tv_package_price);
                iconView = itemView.findViewById(R.id.iv_icon);
            }

            @Override
            void bind(ListItem<BasePackage> item) {
                nameView.setText(item.title);
                contentView.setText(item.content);
                priceView.setText(item.price);

                if (!StringUtils.isBlank(item.imageUrl)) {
                    Glide.with(itemView.getContext())
                            .asDrawable()
                            .load(ImageUrls.BASE_URL + item.item.getImageUrl())
                            .dontAnimate()
                            .into(iconView);
                } else {
                    // The image is cleared so that a recycled holder does not keep the icon of the
                    // row it showed before.
                    iconView.setImageDrawable(null);
                }
            }
        }

        class CatalogViewHolder extends BaseViewHolder<PackageCatalog> {
            ImageView iconView;

            CatalogViewHolder(@NonNull View itemView) {
                super(itemView);

                iconView = itemView.findViewById(R.id.catalog_icon);
                nameView = itemView.findViewById(R.id.catalog_name);
            }

            @Override
            void bind(ListItem<PackageCatalog> item) {
                nameView.setText(item.title);

                Glide.with(itemView.getContext())
                        .asDrawable()
                        .load(item.item.getIcon())
                        .into(iconView);
                // A color of 0 means no colour was resolved in buildItems, so the tint step is
                // skipped.
                if (item.color != 0) {
                    ImageViewCompat.setImageTintList(iconView, ColorStateList.valueOf(
                            ThemeUtils.resolveColor(iconView.getContext(), item.color)));
                }
            }
        }
    }

    /**
     * Fields are package-private and the constructor is private, so only code inside
     * PackagesListFragment creates rows and fills them directly.
     */
    public static class ListItem<T> {
        T item;
        String title;
        String content;
        String price;
        int color;
        String iconUrl;
        String imageUrl;

        private ListItem() {
        }
    }

}
