package com.zenmefen.oim.campaign2.view;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.Iterator;
import java.util.List;

/**
 * Text view that acts as a spinner: a click opens a dialog listing the entries, and the chosen
 * entry becomes the text. Until an entries setter runs, entries is null, so a click or
 * getSelectedItem throws.
 */
public class SpinnerTextView extends AppCompatTextView implements View.OnClickListener {
    private CharSequence[] entries;
    private int selectedPosition;
    private String prompt;
    private OnSelectionListener listener;

    public SpinnerTextView(Context context) {
        super(context);
        init(null);
    }

    public SpinnerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public SpinnerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        selectedPosition = -1;
        CharSequence hintText = getHint();
        String hint = hintText != null ? hintText.toString() : null;
        // prompt is always null here because init runs from the constructor, so the hint always
        // wins. If there is no hint, the current text becomes the prompt.
        prompt = prompt != null ? prompt : hint;
        if (TextUtils.isEmpty(prompt)) {
            prompt = getText().toString();
        }
        setHint(prompt);

        setOnClickListener(this);
    }

    public String getSelectedItem() {
        // Returns null when nothing is selected (-1) or when the position is past the end of the
        // current entries.
        if (selectedPosition < 0 || selectedPosition >= entries.length) return null;
        return entries[selectedPosition].toString();
    }

    public int getSelectedItemPosition() {
        return selectedPosition;
    }

    /**
     * Only stored. The hint and the dialog title pick it up on the next setSelection(-1) or on the
     * next click.
     */
    public void setPrompt(String promptMessage) {
        this.prompt = promptMessage;
    }

    /**
     * Unlike the List overload, this keeps the current selection, so selectedPosition can point
     * past the new array.
     */
    public void setEntries(CharSequence[] entries) {
        if (entries == null) {
            this.entries = new CharSequence[0];
        } else {
            this.entries = entries;
        }
    }

    /**
     * Removes null items from the caller's list in place, so the list must be mutable. Each
     * remaining item is stored as its toString().
     */
    public void setEntries(List entries) {
        if (entries != null) {
            Iterator iterator = entries.iterator();
            while (iterator.hasNext()) {
                Object o = iterator.next();
                if (o == null || o.toString() == null) {
                    iterator.remove();
                }
            }

            this.entries = new CharSequence[entries.size()];
            for (int i = 0; i < entries.size(); i++) {
                this.entries[i] = entries.get(i).toString();
            }
        } else {
            this.entries = new CharSequence[0];
        }
        // A new list always clears the selection and shows the prompt again.
        setSelection(-1);
    }

    public void setSelection(int position) {
        selectedPosition = position;

        if (position < 0) {
            setText("");
            setHint(prompt);
        } else if (position < entries.length) {
            setText(entries[position]);
        }
    }

    public void setListener(OnSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                .setTitle(prompt)
                .setItems(entries, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which indexes the entries as they were when the dialog opened. A later
                        // setEntries call while the dialog is open changes what it points at.
                        selectedPosition = which;
                        setText(entries[selectedPosition]);
                        if (listener != null) {
                            listener.onSelected(which);
                        }
                    }
                });
        builder.create().show();
    }

    public interface OnSelectionListener {
        void onSelected(int selectedIndex);
    }
}
