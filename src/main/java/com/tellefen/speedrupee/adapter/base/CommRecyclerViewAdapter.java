/*
 * A generic single-layout adapter. onCreateViewHolder inflates layoutId into a
 * CommRecyclerViewHolder. onBindViewHolder then hands the item at that position to the subclass's
 * convert, which fills the row through the holder's setters.
 */
package com.tellefen.speedrupee.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * One-layout list adapter: every row inflates layoutId and convert fills it from its item.
 */
public abstract class CommRecyclerViewAdapter<T> extends RecyclerView.Adapter<CommRecyclerViewHolder> {

    protected Context mContext;
    /**
     * The caller's list is kept as the same reference, not copied. Changes to it show only after
     * the caller triggers an adapter notify call.
     */
    protected List<T> mData;
    private final int layoutId;

    public CommRecyclerViewAdapter(Context context, List<T> data, int layoutId) {
        this.mContext = context;
        this.mData = data;
        this.layoutId = layoutId;
    }

    @NonNull
    @Override
    public CommRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent keeps the root layout params from the XML, and false leaves attaching
        // to RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        return new CommRecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CommRecyclerViewHolder holder, int position) {
        // This is never reached with a null mData, because getItemCount then reports 0 rows.
        convert(holder, mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Called on every bind, including for recycled holders, so it must set every view it uses or
     * old values stay visible.
     */
    public abstract void convert(CommRecyclerViewHolder holder, T t);
}
