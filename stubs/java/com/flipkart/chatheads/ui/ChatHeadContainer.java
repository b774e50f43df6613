/*
 * Shows the heads as a row of plain buttons above one content area and swaps the adapter's view in
 * and out on each tap; in the chat heads library the heads float over the screen and can be
 * dragged, and here nothing moves or animates.
 */
package com.flipkart.chatheads.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the chat heads library's container (no registry serves it): a row of heads, one
 * button per key, over the open head's view. Tapping a head opens it (the maximized arrangement)
 * with the adapter's view for its key; tapping it again closes it (the minimized arrangement).
 */
public class ChatHeadContainer extends FrameLayout {

    private final LinearLayout heads;
    private final FrameLayout content;
    private final List<Object> keys = new ArrayList<>();
    private ChatHeadViewAdapter<Object> adapter;
    private ChatHeadArrangement arrangement = new MinimizedArrangement();
    private Object openKey;

    public ChatHeadContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        heads = new LinearLayout(context);
        content = new FrameLayout(context);
        column.addView(heads, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        column.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        addView(column, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @SuppressWarnings("unchecked")
    public void setViewAdapter(ChatHeadViewAdapter<?> adapter) {
        this.adapter = (ChatHeadViewAdapter<Object>) adapter;
    }

    /** Adds a head for the key (sticky and animated are kept for the real library's layout). */
    public void a(Object key, boolean sticky, boolean animated) {
        keys.add(key);
        Button head = new Button(getContext());
        head.setText(String.valueOf(key));
        head.setOnClickListener(v -> {
            if (key.equals(openKey)) {
                setArrangement(MinimizedArrangement.class, null);
            } else {
                Bundle extras = new Bundle();
                extras.putInt(MaximizedArrangement.EXTRA_HEAD, keys.indexOf(key));
                setArrangement(MaximizedArrangement.class, extras);
            }
        });
        heads.addView(head);
    }

    /** Switches to the arrangement: maximized opens the head given in the extras, minimized closes it. */
    public void setArrangement(Class<? extends ChatHeadArrangement> type, Bundle extras) {
        closeHead();
        if (type == MaximizedArrangement.class && extras != null && adapter != null) {
            openKey = keys.get(extras.getInt(MaximizedArrangement.EXTRA_HEAD));
            View view = adapter.attachView(openKey, content);
            content.addView(view);
            arrangement = new MaximizedArrangement(content);
        } else {
            arrangement = new MinimizedArrangement();
        }
    }

    public ChatHeadArrangement getActiveArrangement() {
        return arrangement;
    }

    private void closeHead() {
        if (openKey != null && adapter != null) {
            adapter.detachView(openKey, content);
        }
        content.removeAllViews();
        openKey = null;
    }
}
