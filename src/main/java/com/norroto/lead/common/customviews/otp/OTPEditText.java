package com.norroto.lead.common.customviews.otp;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

import unnamed.ErrorLogger;

public class OTPEditText extends AppCompatEditText implements TextWatcher, View.OnClickListener, View.OnFocusChangeListener
{

	public OTPEditText(Context context)
	{
		super(context);
		setupView();
	}

	public OTPEditText(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setupView();
	}

	public OTPEditText(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		setupView();
	}

	/**
	 * Each box holds at most one centred digit and has no cursor; typing, clicks and focus are all
	 * sent back to the parent OTPView.
	 */
	public void setupView()
	{
		setGravity(Gravity.CENTER);
		setCursorVisible(false);
		addTextChangedListener(this);
		setOnClickListener(this);
		setOnFocusChangeListener(this);
		setClickable(true);
		setMaxLines(1);
		setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
	}

	public void setMargin(int margin)
	{
		setPadding(margin, margin, margin, margin);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{

	}

	@Override
	public void afterTextChanged(Editable s)
	{
		// Clearing the box also triggers this; only non-empty text counts as a new digit. The cast
		// assumes the parent is an OTPView and throws otherwise.
		if (!s.toString().isEmpty())
		{
			((OTPView) getParent()).addDigit();
		}
	}

	@Override
	public InputConnection onCreateInputConnection(EditorInfo outAttr)
	{
		// The wrapper catches backspace, which on an empty one-character box would otherwise
		// change no text and so reach no TextWatcher.
		return new OtpInputConnection(super.onCreateInputConnection(outAttr), true);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus)
	{
		// The parent handles focus, so tapping any box moves focus to the box that should be
		// filled next.
		if (hasFocus)
		{
			try
			{
				OTPView otpView = (OTPView) getParent();
				if (otpView != null)
				{
					otpView.setFocus();
				}
			} catch (Exception e)
			{
				ErrorLogger.log(e);
			}
		}
	}

	@Override
	public void onClick(View v)
	{
		((OTPView) getParent()).setFocus();
	}

	class OtpInputConnection extends InputConnectionWrapper
	{

		OtpInputConnection(InputConnection target, boolean mutable)
		{
			super(target, mutable);
		}

		@Override
		public boolean sendKeyEvent(KeyEvent event)
		{

			// Backspace is used up here and removes a digit through the parent; returning false
			// stops the key from reaching the editor.
			if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL)
			{
				if (getParent() instanceof OTPView)
				{
					((OTPView) getParent()).removeDigit();
				}
				// Key-up events fall through to the default handling.
				return false;
			}

			return super.sendKeyEvent(event);
		}

		@Override
		public boolean deleteSurroundingText(int beforeLength, int afterLength)
		{
			// Deleting one character before the cursor is handled as a backspace key press
			if (beforeLength == 1 && afterLength == 0)
			{
				return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)) &&
						sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
			}

			return super.deleteSurroundingText(beforeLength, afterLength);
		}
	}
}
