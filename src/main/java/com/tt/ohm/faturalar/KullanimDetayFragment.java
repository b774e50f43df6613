package com.tt.ohm.faturalar;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obvevex.AveaOIM.R;
import com.tt.ohm.BaseFragment;
import com.tt.ohm.MobileOhmApplication;

import java.util.List;

import unnamed.UsageDetailPage;
import unnamed.DialogUtils;
import unnamed.UserSession;
import unnamed.FormRequest;
import unnamed.LandLineRequestParams;
import unnamed.FormRequestCallback;

public class KullanimDetayFragment extends BaseFragment {

	double toplamUcret = 0.0;

	String page = "1";
	String donem;
	double totalUcret;
	ProgressBar progress;
	ProgressBar moreProgress;
	ListView listView;
	KullanimAdapter adapter;
	List<UsageDetailPage.UsageItem> items;
	boolean hasMore;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fatura_kullanimdetayi2, container, false);

		try {
			listView = (ListView) view.findViewById(R.id.kullanimdetay2list);
			progress = (ProgressBar) view.findViewById(R.id.loadingprogress);
			moreProgress = (ProgressBar) view.findViewById(R.id.loadingmoreprogress);
			donem = getArguments().getString("donem");
			totalUcret = getArguments().getDouble("donemTotalUcret");

			// When the fragment view is recreated with items still held, the list is rebuilt from
			// them instead of fetching page 1 again.
			if (items == null || items.size() == 0) {
				loadFirstPage();
			} else {
				setupAdapter();
				listView.setOnScrollListener(scrollListener);
			}

		} catch (NullPointerException ne) {
			handleError();
		}

		return view;

	}

	/**
	 * Opens the call/bill detail screen for the same period and total, reusing this fragment's
	 * arguments.
	 */
	View.OnClickListener detailClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {

			Bundle args = new Bundle();
			args.putString("donem", donem);
			args.putDouble("donemTotalUcret", totalUcret);
			args.putString("MenuHeaderName", "Görüşme/Fatura Detaylarım");
			Fragment gdetay = new GorusmeDetayFragment();
			gdetay.setArguments(args);
			activity.replaceFragment(R.id.contentlayout, gdetay, true);

		}
	};

	@Override
	public void setupActionBar() {
		MenuName = getArguments().getString("MenuHeaderName");
		titleView.setText(MenuName);
		actionView.setVisibility(View.VISIBLE);
		actionView.setText(R.string.donem_ozeti);
		actionView.setEnabled(true);
		actionView.setOnClickListener(detailClickListener);

	}

	public void loadFirstPage() {
		progress.setVisibility(View.VISIBLE);
		UserSession mDm = MobileOhmApplication.getSession();
		FormRequest mHttp = new FormRequest(activity, firstPageCallback);
		mHttp.setParams(LandLineRequestParams.forUsageDetail(mDm.getServiceNumber(), donem, page, mDm.getToken()));
		mHttp.setPath("/rest/kullanimDetay2");
		mHttp.setShowProgress(false);
		mHttp.send(0);

	}

	FormRequestCallback firstPageCallback = new FormRequestCallback() {
		@Override
		public void onResponse(String response) {
			progress.setVisibility(View.GONE);
			if (response == null) {
				return;
			}
			UsageDetailPage kullanims = null;
			try {
				kullanims = gson.fromJson(response, UsageDetailPage.class);
			} catch (Exception e) {
				DialogUtils.showDialog("", activity, DialogUtils.TYPE_ERROR, backHandler);
			}
			// The list is built and scrolling enabled only when the response parses, its flag is
			// true and its count is positive; otherwise an error dialog is shown.
			if (kullanims != null && kullanims.success && kullanims.count > 0) {
				items = kullanims.items;
				setupAdapter();
				hasMore = true;
				listView.setOnScrollListener(scrollListener);
			} else {
				DialogUtils.showDialog("", activity, DialogUtils.TYPE_ERROR, backHandler);
			}
		}
	};

	public void setupAdapter() {
		adapter = new KullanimAdapter();
		listView.setAdapter(adapter);
	}

	AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			// Fires on every scroll event once the last row is visible; hasMore is cleared before
			// loading so only one next-page request runs at a time.
			if (firstVisibleItem + visibleItemCount == totalItemCount) {
				if (hasMore) {
					hasMore = false;
					loadNextPage();
				}
			}
		}
	};

	public void loadNextPage() {
		// A size that is not a multiple of 10 means the last page was partial, so nothing more is
		// requested and hasMore stays false.
		if (items.size() % 10 != 0) return; // pages hold 10 items, a partial page is the last one
		moreProgress.setVisibility(View.VISIBLE);
		UserSession mDm = MobileOhmApplication.getSession();
		FormRequest mHttp = new FormRequest(activity, nextPageCallback);
		// Pages are 10 items, so 20 loaded items request page 3; this only holds while every page
		// before the last is full.
		int currentPage = items.size() / 10 + 1;
		mHttp.setParams(LandLineRequestParams.forUsageDetail(mDm.getServiceNumber(), donem, currentPage + "", mDm.getToken()));
		mHttp.setPath("/rest/kullanimDetay2");
		mHttp.setShowProgress(false);
		mHttp.send(0);
	}

	FormRequestCallback nextPageCallback = new FormRequestCallback() {
		@Override
		public void onResponse(String response) {
			moreProgress.setVisibility(View.GONE);
			if (response == null) {
				return;
			}
			UsageDetailPage kullanims = null;
			try {
				kullanims = gson.fromJson(response, UsageDetailPage.class);
			} catch (Exception e) {
			}
			if (kullanims != null && kullanims.success && kullanims.count > 0) {
				appendItems(kullanims);
			} else {
				// An empty or failed page re-arms loading, so reaching the bottom again retries
				// the same page.
				hasMore = true;
			}
		}
	};

	public void appendItems(UsageDetailPage kullanims) {
		// A page with no items is never appended, and hasMore also stays false after it.
		if (kullanims.count > 0 && kullanims.items != null) {
			items.addAll(kullanims.items);
			adapter.notifyDataSetChanged();
			// Only a full page of 10 re-arms loading; a shorter page leaves hasMore false for
			// good.
			if (kullanims.count == 10) {
				hasMore = true;
			}
		}
	}

	public String formatTutar(double tutar) {
		// Rounds to the nearest cent, so 12.349 gives 1235 cents and "12,35"; the sign is kept
		// apart so negative amounts print as "-0,05".
		int cent = (int) Math.round(Math.abs(tutar) * 100);
		String sign = (tutar < 0 && cent != 0) ? "-" : "";
		int tl = cent / 100;
		int krs = cent % 100;
		// Pads single-digit kuruş so 5.07 prints "5,07", not "5,7".
		String sCent = (krs < 10) ? "0" + krs : krs + "";
		return sign + tl + "," + sCent;
	}

	public class KullanimAdapter extends BaseAdapter {

		class ViewHolder {
			TextView dateView;
			TextView detailView;
			TextView priceView;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int i) {
			return null;
		}

		@Override
		public long getItemId(int i) {
			return 0;
		}

		@Override
		public View getView(int i, View view, ViewGroup viewGroup) {
			ViewHolder holder = null;
			if (view == null) {
				// Reuses the row and its ViewHolder when one is passed in, so findViewById runs
				// only for new rows.
				view = LayoutInflater.from(activity).inflate(R.layout.kullanimdetay2listitem, null);
				holder = new ViewHolder();
				holder.dateView = (TextView) view.findViewById(R.id.kullanimdate);
				holder.detailView = (TextView) view.findViewById(R.id.kullanimdetail);
				holder.priceView = (TextView) view.findViewById(R.id.kullanimprice);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}

			UsageDetailPage.UsageItem item = items.get(i);
			holder.dateView.setText(item.date);
			holder.detailView.setText(item.number + " ile " + item.duration + " sn. " + item.type);
			holder.priceView.setText("" + formatTutar(item.price));

			// Alternates white and light grey row backgrounds by position; the color is set on
			// every bind because recycled rows keep the old one.
			if (i % 2 == 0) {
				view.setBackgroundColor(Color.parseColor("#ffffff"));
			} else {
				view.setBackgroundColor(Color.parseColor("#eeeeee"));
			}

			return view;
		}
	}

}
