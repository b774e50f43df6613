package com.norroto.common.view;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.obvevex.AveaOIM.R;

import org.apache.commons.lang3.StringUtils;

import unnamed.ThemeHelper;

/**
 * Full-screen dialog that shows a URL in a WebView and reports accept (true) or cancel/back
 * (false) to the listener, then dismisses.
 */
public class AgreementFormFragment extends DialogFragment {
	private static final String FORM_PARAMS_KEY = "form-params";

	private FormParams formParams;
	private View progressView;
	private ResultListener listener;

	/**
	 * Note the parameter order: url comes first here but FormParams takes title first.
	 */
	public static AgreementFormFragment newInstance(String url, String title) {
		return newInstance(new FormParams(title, url));
	}

	public static AgreementFormFragment newInstance(FormParams formParams) {
		Bundle args = new Bundle();
		args.putParcelable(FORM_PARAMS_KEY, formParams);

		AgreementFormFragment fragment = new AgreementFormFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getArguments() != null) {
			// Read in onCreate so onCreateView can use formParams; with no arguments it stays null
			// and onCreateView throws on formParams.title.
			formParams = getArguments().getParcelable(FORM_PARAMS_KEY);
		}
	}

	@Override
	public int getTheme() {
		return ThemeHelper.getInstance().getFullScreenDialogTheme();
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_agreement_form, container, false);

		progressView = view.findViewById(R.id.progress);

		TextView titleView = view.findViewById(R.id.tv_actionbar_title);
		titleView.setText(formParams.title);

		bindButtons(view);

		setupWebView(view.findViewById(R.id.package_terms_content));

		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		// add background transparency
		Dialog dialog = getDialog();
		// getDialog() is null when the fragment is shown embedded rather than as a dialog, so the
		// window setup is skipped then.
		if (dialog != null && null != dialog.getWindow()) {
			dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}
	}

	public void setResultListener(ResultListener listener) {
		this.listener = listener;
	}

	private void bindButtons(View view) {
		TextView acceptButton = view.findViewById(R.id.package_terms_accept);
		TextView cancelButton = view.findViewById(R.id.package_terms_cancel);

		// A blank or null acceptText leaves the label from the layout in place.
		if (StringUtils.isNotBlank(formParams.acceptText)) {
			acceptButton.setText(formParams.acceptText);
		}

		// secondaryText is written to the cancel button; a blank or null value leaves its layout label.
		if (StringUtils.isNotBlank(formParams.secondaryText)) {
			cancelButton.setText(formParams.secondaryText);
		}

		if (!formParams.showCancel) {
			cancelButton.setVisibility(View.GONE);
		}

		// The listener is optional; without one the buttons only dismiss.
		acceptButton.setOnClickListener((v) -> {
			if (listener != null) {
				listener.onResult(true);
			}
			dismiss();
		});

		cancelButton.setOnClickListener((v) -> {
			if (listener != null) {
				listener.onResult(false);
			}
			dismiss();
		});

		view.findViewById(R.id.layout_back).setOnClickListener((v) -> {
			if (listener != null) {
				listener.onResult(false);
			}
			dismiss();
		});
	}

	private void setupWebView(WebView webView) {
		configureSettings(webView);

		webView.setWebViewClient(webViewClient);
		webView.setWebChromeClient(new WebChromeClient());
		// The client is set before loadUrl so the first page load already toggles the progress
		// view.
		webView.loadUrl(formParams.url);
		webView.setBackgroundColor(0x00);
	}

	private void configureSettings(WebView webView) {
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setAllowFileAccess(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setDefaultFontSize(14);
		settings.setDefaultFixedFontSize(14);
		settings.setLoadWithOverviewMode(true);
		settings.setUseWideViewPort(true);
	}

	/**
	 * Keeps every link inside this WebView instead of handing it to another app.
	 */
	WebViewClient webViewClient = new WebViewClient() {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// Hidden on finish only; onReceivedError does nothing, so a failed load relies on
			// onPageFinished to hide the spinner.
			progressView.setVisibility(View.GONE);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			progressView.setVisibility(View.VISIBLE);
			view.setBackgroundColor(0x00);
		}

		@Override
		public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
		}
	};

	public interface ResultListener {
		void onResult(boolean result);
	}

	/**
	 * Parcel field order in writeToParcel must match the reading constructor exactly; showCancel
	 * travels as one byte, 1 or 0.
	 */
	public static final class FormParams implements Parcelable {
		public final String title;
		public final String url;
		public String acceptText;
		public String secondaryText;
		public boolean showCancel = true;

		/**
		 * Fields are read back in the order writeToParcel wrote them.
		 */
		protected FormParams(Parcel in) {
			title = in.readString();
			url = in.readString();
			acceptText = in.readString();
			secondaryText = in.readString();
			showCancel = in.readByte() != 0;
		}

		public FormParams(String title, String url) {
			this.title = title;
			this.url = url;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(title);
			dest.writeString(url);
			dest.writeString(acceptText);
			dest.writeString(secondaryText);
			dest.writeByte((byte) (showCancel ? 1 : 0));
		}

		@Override
		public int describeContents() {
			return 0;
		}

		public static final Creator<FormParams> CREATOR = new Creator<FormParams>() {
			@Override
			public FormParams createFromParcel(Parcel in) {
				return new FormParams(in);
			}

			@Override
			public FormParams[] newArray(int size) {
				return new FormParams[size];
			}
		};
	}

}
