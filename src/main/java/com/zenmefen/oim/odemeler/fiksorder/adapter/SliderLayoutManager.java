package com.zenmefen.oim.odemeler.fiksorder.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal layout that snaps a child to the center, shrinks the others by distance and reports
 * the centered position when scrolling stops.
 */
public final class SliderLayoutManager extends LinearLayoutManager {
    private androidx.recyclerview.widget.RecyclerView recyclerView;
    private final LinearSnapHelper snapHelper = new LinearSnapHelper();
    @org.jetbrains.annotations.Nullable()
    private com.zenmefen.oim.odemeler.fiksorder.adapter.SliderLayoutManager.OnItemSelectedListener callback;
    
    public SliderLayoutManager(@org.jetbrains.annotations.Nullable()
    android.content.Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }
    
    @org.jetbrains.annotations.Nullable()
    public final com.zenmefen.oim.odemeler.fiksorder.adapter.SliderLayoutManager.OnItemSelectedListener getCallback() {
        return callback;
    }
    
    public final void setCallback(@org.jetbrains.annotations.Nullable()
    com.zenmefen.oim.odemeler.fiksorder.adapter.SliderLayoutManager.OnItemSelectedListener p0) {
        this.callback = p0;
    }
    
    @java.lang.Override
    public void onAttachedToWindow(@org.jetbrains.annotations.Nullable()
    androidx.recyclerview.widget.RecyclerView view) {
        super.onAttachedToWindow(view);
        // The view is kept for onScrollStateChanged, which dereferences it without a null check.
        if (view != null) {
            this.recyclerView = view;
            snapHelper.attachToRecyclerView(view);
        }
    }
    
    @java.lang.Override
    public void onLayoutChildren(@org.jetbrains.annotations.Nullable()
    androidx.recyclerview.widget.RecyclerView.Recycler recycler, @org.jetbrains.annotations.NotNull()
    androidx.recyclerview.widget.RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        // Scales are reapplied after every layout so new or rebound children do not keep their
        // default size.
        scaleDownView();
    }
    
    @java.lang.Override
    public int scrollHorizontallyBy(int dx, @org.jetbrains.annotations.Nullable()
    androidx.recyclerview.widget.RecyclerView.Recycler recycler, @org.jetbrains.annotations.Nullable()
    androidx.recyclerview.widget.RecyclerView.State state) {
        // Scrolling and rescaling happen only in horizontal mode; if the orientation is changed,
        // horizontal scrolling is refused.
        if (getOrientation() == HORIZONTAL) {
            int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
            scaleDownView();
            return scrolled;
        }
        return 0;
    }
    
    // Shrinks each child according to its distance from the horizontal center
    private final void scaleDownView() {
        float mid = getWidth() / 2.0F;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child != null) {
                float childMid = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2.0F;
                // The scale falls from 1 at the center along a square root of the distance
                // relative to the width. A child centered on an edge is half a width away: 1 -
                // sqrt(0.5) * 0.66 ≈ 0.53.
                float scale = 1 - (float) Math.sqrt(Math.abs(mid - childMid) / getWidth()) * 0.66F;
                child.setScaleX(scale);
                child.setScaleY(scale);
            }
        }
    }
    
    // When scrolling stops, reports the child closest to the center
    @java.lang.Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            int centerX = getRecyclerViewCenterX();
            // Starting from the full width means a child is only taken when it lies closer than
            // that; if none does, -1 is reported.
            int minDistance = recyclerView.getWidth();
            int position = -1;
            int childCount = recyclerView.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = recyclerView.getChildAt(i);
                int distance = Math.abs(getDecoratedLeft(child)
                        + (getDecoratedRight(child) - getDecoratedLeft(child)) / 2 - centerX);
                if (distance < minDistance) {
                    position = recyclerView.getChildLayoutPosition(child);
                    minDistance = distance;
                }
            }
            if (callback != null) {
                callback.onItemSelected(position);
            }
        }
    }
    
    private final int getRecyclerViewCenterX() {
        // The center in parent coordinates, which is compared with decorated child edges measured
        // inside the RecyclerView; the two agree only when its left is 0.
        return (recyclerView.getRight() - recyclerView.getLeft()) / 2 + recyclerView.getLeft();
    }
    
    public static abstract interface OnItemSelectedListener {
        
        public abstract void onItemSelected(int layoutPosition);
    }
}
