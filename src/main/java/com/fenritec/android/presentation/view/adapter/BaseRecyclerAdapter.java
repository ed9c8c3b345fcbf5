/*
 * Holds the single data object that a RecyclerView adapter subclass renders; subclasses read data
 * to count and bind rows and may tag each row view with its position.
 */
package com.fenritec.android.presentation.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView adapter over one data object T (a list, or a page holding one).
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected T data;

    public T getData() {
        return data;
    }

    /**
     * This only stores the reference and does not notify the RecyclerView, so the caller must
     * refresh the list itself.
     */
    public void setData(T data) {
        this.data = data;
    }

    /** Tags the row view with the position it shows. */
    protected void bindItemView(View itemView, int position) {
        itemView.setTag(position);
    }
}
