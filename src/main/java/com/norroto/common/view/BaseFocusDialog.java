package com.norroto.common.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.obvevex.AveaOIM.R;

import unnamed.ThemeHelper;

/**
 * Full-screen transparent overlay that places an arrow and a highlight band over a target view;
 * tapping anywhere dismisses it.
 */
public abstract class BaseFocusDialog extends DialogFragment {

	private static final String KEY_ARROW_X = "arrow-x";
	private static final String KEY_FOCUS_TOP = "focus-top";
	private static final String KEY_FOCUS_HEIGHT = "focus-height";

	private int arrowX;
	private int focusTop;
	private int focusHeight;

	private View rootView;

	/**
	 * Values go into the arguments bundle so they survive recreation; call before the dialog is
	 * shown, since they are read only in onCreate.
	 */
	public BaseFocusDialog setFocusRect(int x, int top, int height) {
		Bundle bundle = getOrCreateArguments();
		bundle.putInt(KEY_ARROW_X, x);
		bundle.putInt(KEY_FOCUS_TOP, top);
		bundle.putInt(KEY_FOCUS_HEIGHT, height);
		return this;
	}

	public BaseFocusDialog setFocusTopFromView(View view) {
		int[] viewLocation = new int[2];
		view.getLocationInWindow(viewLocation);
		int top = viewLocation[1];

		// content container of the view's window
		View rootView = view.getRootView().findViewById(android.R.id.content);
		rootView.getLocationOnScreen(viewLocation);

		// Turns the window position into one relative to the content container, e.g. view at 300,
		// content at 80 gives top 220.
		top = top - viewLocation[1];

		// add action bar height if activity show it.
		if (view.getContext() instanceof AppCompatActivity) {
			ActionBar actionBar = ((AppCompatActivity) view.getContext()).getSupportActionBar();
			if (actionBar != null && actionBar.isShowing()) {
				// The offset is added only when the context is an AppCompatActivity whose support
				// action bar is showing.
				top += actionBar.getHeight();
			}
		}

		Bundle bundle = getOrCreateArguments();
		bundle.putInt(KEY_FOCUS_TOP, top);
		bundle.putInt(KEY_FOCUS_HEIGHT, view.getHeight());

		return this;
	}

	public BaseFocusDialog setArrowFromView(View view) {
		Bundle bundle = getOrCreateArguments();
		bundle.putInt(KEY_ARROW_X, centerX(view));
		return this;
	}

	public int centerX(View view) {
		int width = view.getRight() - view.getLeft();
		// Centre in the parent's coordinates: left 40, right 140 gives 50 + 40 = 90.
		return width / 2 + view.getLeft();
	}

	@SuppressWarnings("WeakerAccess")
	public BaseFocusDialog() {
		super();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getArguments() != null) {
			// -1 marks a value that was never set; applyLayoutParams then leaves that view's
			// layout untouched.
			arrowX = getArguments().getInt(KEY_ARROW_X, -1);
			focusTop = getArguments().getInt(KEY_FOCUS_TOP, -1);
			focusHeight = getArguments().getInt(KEY_FOCUS_HEIGHT, -1);
		}
	}

	@Override
	public int getTheme() {
		return ThemeHelper.getInstance().getFullScreenDialogTheme();
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
		Dialog d = super.onCreateDialog(savedInstanceState);
		d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		d.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

		return d;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.dialog_focusable, container, false);
		applyLayoutParams();

		rootView.setOnClickListener((v) -> dismiss());
		return rootView;
	}

	private void applyLayoutParams() {
		View arrow = rootView.findViewById(R.id.focus_dialog_arrow);
		View topView = rootView.findViewById(R.id.focus_dialog_top);
		View focusView = rootView.findViewById(R.id.focus_highlight);

		// A negative value means unset, so the layout's own margin or height stays.
		if (arrow != null && arrowX >= 0) {
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) arrow.getLayoutParams();
			params.leftMargin = arrowX;
		}

		if (topView != null && focusTop >= 0) {
			ViewGroup.LayoutParams params = topView.getLayoutParams();
			params.height = focusTop;
		}

		if (focusView != null && focusHeight >= 0) {
			ViewGroup.LayoutParams params = focusView.getLayoutParams();
			params.height = focusHeight;
		}
	}

	/**
	 * Uses rootView, so it works only after onCreateView has run.
	 */
	public void setArrowMargin(int margin) {
		View arrow = rootView.findViewById(R.id.focus_dialog_arrow);

		if (arrow != null && margin >= 0) {
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) arrow.getLayoutParams();
			params.leftMargin = margin;
		}
	}

	/**
	 * The tab of the highlighted band (view_left or view_right) that holds the view.
	 */
	public View tabFor(View view) {
		View tab = view;
		while (tab != null && tab.getId() != R.id.view_left && tab.getId() != R.id.view_right) {
			tab = tab.getParent() instanceof View ? (View) tab.getParent() : null;
		}
		return tab != null ? tab : view;
	}

	/**
	 * Marks the tab as the selected one of the band's two tabs.
	 */
	public void selectTab(View tab) {
		rootView.findViewById(R.id.view_left).setSelected(tab.getId() == R.id.view_left);
		rootView.findViewById(R.id.view_right).setSelected(tab.getId() == R.id.view_right);
	}

	public Bundle getOrCreateArguments() {
		Bundle bundle = getArguments();
		if (bundle == null) {
			bundle = new Bundle();
			setArguments(bundle);
		}
		return bundle;
	}
}
