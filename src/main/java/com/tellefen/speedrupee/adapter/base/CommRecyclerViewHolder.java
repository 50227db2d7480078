/*
 * A row holder that caches child views by id. After the first getView call for an id, the fluent
 * setters reuse the cached view instead of searching the layout again.
 */
package com.tellefen.speedrupee.adapter.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder for CommRecyclerViewAdapter rows. Views are looked up by id once and cached.
 */
public class CommRecyclerViewHolder extends RecyclerView.ViewHolder {

    /**
     * Keyed by view id. Each holder has its own cache because every holder has its own inflated
     * layout.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public CommRecyclerViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        // On a miss the layout is searched once and the result is stored. A null result is stored
        // too, but it counts as a miss again on the next call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked, so if the caller's target type differs from the real view, a
        // ClassCastException is thrown where the result is assigned.
        return (V) view;
    }

    public CommRecyclerViewHolder setText(int viewId, String text) {
        // The id must belong to a TextView or one of its subclasses.
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public CommRecyclerViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}
