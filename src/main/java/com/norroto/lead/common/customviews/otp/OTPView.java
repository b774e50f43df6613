package com.norroto.lead.common.customviews.otp;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.core.content.res.ResourcesCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.obvevex.AveaOIM.R;

/**
 * A row of OTPEditText boxes, one per digit. filledCount is the index of the next box to fill;
 * focusIndex is where focus goes back when nothing is filled.
 */
public class OTPView extends LinearLayout
{
	/**
	 * Stays -1 without XML attributes, and then no boxes are ever created.
	 */
	private int otpLength = -1;
	private int backgroundRes;
	private int textColor = -1;
	private float textSize;
	private int margin;
	private int boxSize;
	private int fontRes = -1;
	private boolean clearOnReady = false;
	private boolean enabled = true;
	private boolean filled = false;

	private int focusIndex = 0;
	private int filledCount = 0;

	private OnOtpChangedListener otpChangedListener;

	public interface OnOtpChangedListener
	{
		void onOtpChanged(String code);
	}

	public OTPView(Context context)
	{
		super(context);
		init(context, null);
	}

	public OTPView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context, attrs);
	}

	public OTPView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}

	public OTPView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context, attrs);
	}


	public void setOnOtpChanged(OnOtpChangedListener otpChanged)
	{
		this.otpChangedListener = otpChanged;
	}

	public void setOtpReady(boolean ready)
	{
		if (ready && clearOnReady)
		{
			resetTo(null);
			getChildAt(0).requestFocus();
		}
	}

	public void setOtpText(String sms)
	{
		if (sms != null)
		{
			resetTo(sms);
		}
	}

	public void setOtpReadyToCopy(boolean ready)
	{
		if (ready)
		{
			hideKeyboard();
		}
	}

	private void init(Context context, AttributeSet attrs)
	{
		setFocusableInTouchMode(true);
		setClickable(false);
		setOrientation(HORIZONTAL);
		readAttributes(context, attrs);
		setupBoxes(null);
	}

	private void readAttributes(Context context, AttributeSet attrs)
	{
		if (attrs == null) return;

		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.OTPView);
		// Attributes are read by index in the styleable; 0 length means no boxes.
		otpLength = array.getInt(2, 0);
		textColor = array.getColor(5, Color.WHITE);
		textSize = array.getDimension(6, -1);
		backgroundRes = array.getResourceId(1, R.drawable.ic_otp);
		margin = array.getDimensionPixelSize(3, -1);
		boxSize = array.getDimensionPixelSize(4, -1);
		fontRes = array.getResourceId(0, -1);
		clearOnReady = array.getBoolean(7, false);
		array.recycle();
	}

	public void setupBoxes(String sms)
	{
		if (otpLength > 0)
		{
			removeAllViewsInLayout();
			for (int i = 0; i < otpLength; i++)
			{
				OTPEditText editText = new OTPEditText(getContext());
				editText.setInputType(InputType.TYPE_CLASS_NUMBER);

				LayoutParams lp;
				if (boxSize != -1)
				{
					lp = new LayoutParams(boxSize, boxSize);
				}
				else
				{
					lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				}

				if (margin != -1)
				{
					lp.setMargins(margin, margin, margin, margin);
				}

				if (backgroundRes != -1)
				{
					editText.setBackground(getBoxBackground(backgroundRes));
				}

				editText.setTextColor(textColor);

				if (textSize != -1)
				{
					editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
				}

				if (fontRes != -1)
				{
					Typeface font = ResourcesCompat.getFont(getContext(), fontRes);
					editText.setTypeface(font);
				}
				editText.setLayoutParams(lp);
				addView(editText);
			}
			// Each setText here fires addDigit, so filledCount moves forward by one per character
			// of sms.
			setOtp(sms);
		}
	}

	public void removeDigit()
	{
		// Clamped: a backspace in the first box keeps filledCount at 0.
		filledCount = Math.max(filledCount - 1, 0);
		focusIndex = filledCount;
		filled = false;
		OTPEditText editText = (OTPEditText) getChildAt(filledCount);
		if (editText != null)
		{
			editText.setText("");
			editText.requestFocus();
		}

		if (otpChangedListener != null)
		{
			otpChangedListener.onOtpChanged(getOtp());
		}
	}

	public void addDigit()
	{
		filledCount++;
		filled = true;
		// With 4 boxes, filling the fourth makes filledCount 4, getChildAt(4) is null, and the
		// keyboard closes.
		OTPEditText editText = (OTPEditText) getChildAt(filledCount);
		if (otpChangedListener != null)
		{
			otpChangedListener.onOtpChanged(getOtp());
		}
		if (editText != null)
		{
			editText.requestFocus();
		}
		else
		{
			// Last box filled
			hideKeyboard();
			requestFocus();
		}
	}

	public void setFocus()
	{
		if (enabled)
		{
			int index;
			if (filled)
			{
				// When every box is filled, focus goes to the last box instead of past the end;
				// with 4 boxes and filledCount 4, index is 3.
				index = (filledCount) == getChildCount() ? filledCount - 1 : filledCount;
			}
			else
			{
				focusIndex = (focusIndex < 0) ? 0 : focusIndex;
				index = focusIndex;
				filledCount = index;
			}
			// Throws if there are no boxes.
			getChildAt(index).requestFocus();
			showKeyboard();
		}
	}

	public void setOtpDisabled(boolean disabled)
	{
		enabled = !disabled;
		for (int i = 0; i < getChildCount(); i++)
		{
			OTPEditText editText = (OTPEditText) getChildAt(i);
			editText.setFocusableInTouchMode(enabled);
			editText.setFocusable(enabled);
			editText.setClickable(enabled);
			// The boxes are cleared while disabled and also when enabled again.
			editText.setText("");
		}
		focusIndex = 0;
		filledCount = 0;
	}

	public String getOtp()
	{
		StringBuilder otpBuilder = new StringBuilder();
		for (int i = 0; i < getChildCount(); i++)
		{
			OTPEditText editText = (OTPEditText) getChildAt(i);
			String currentChar = editText.getText().toString();
			otpBuilder.append(currentChar);
		}
		return otpBuilder.toString();
	}

	/**
	 * sms must be no longer than the number of boxes; an extra character reaches a null child and
	 * throws.
	 */
	public void setOtp(String otp)
	{
		if (otp != null)
			for (int i = 0; i < otp.length(); i++)
			{
				OTPEditText editText = (OTPEditText) getChildAt(i);
				editText.setText(String.valueOf(otp.toCharArray()[i]));
			}
	}

	private void resetTo(String sms)
	{
		focusIndex = 0;
		filledCount = 0;
		setupBoxes(sms);
	}

	private Drawable getBoxBackground(int backgroundRes)
	{
		// Before Lollipop, vector drawables have to load through VectorDrawableCompat.
		return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ?
				VectorDrawableCompat.create(getResources(), backgroundRes, getContext().getTheme()) :
				ResourcesCompat.getDrawable(getResources(), backgroundRes, getContext().getTheme());
	}

	private void showKeyboard()
	{
		InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (inputMethodManager != null)
		{
			inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
		}
	}

	private void hideKeyboard()
	{
		InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (inputMethodManager != null)
		{
			inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
		}
	}
}
