/*
 * Generic RecyclerView adapter that owns a list of items and inflates the same layout for every
 * row. It builds each holder by reflection from the given class, then gives the holder the item at
 * the position together with the list size through bindData.
 */
package com.lorbevo.livestreetviewmap.voicenavigationonmap.baseadapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorbevo.livestreetviewmap.voicenavigationonmap.adapter.BaseItemHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Inflates one layout per row and creates the holder class through its (View) constructor.
 */
public class BaseAdapter<T, VH extends BaseItemHolder<T>> extends RecyclerView.Adapter<VH> {

    private final int mLayoutId;
    private final Class<VH> mHolderClass;
    private List<T> mData = new ArrayList<>();

    public BaseAdapter(int layoutId, Class<VH> holderClass) {
        mLayoutId = layoutId;
        mHolderClass = holderClass;
    }

    /**
     * Returns the adapter's own list, not a copy, so edits made through it show up only after a
     * notify call.
     */
    public List<T> getData() {
        return mData;
    }

    public void setData(List<T> data) {
        // Keeps the caller's list by reference and redraws every row. Later changes to that list
        // are seen only after another notify.
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false);
        try {
            // The holder class must have a public constructor taking exactly one View. Without one
            // the lookup fails and is rethrown as an unchecked IllegalStateException.
            return mHolderClass.getConstructor(View.class).newInstance(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.bindData(mData.get(position), position, mData.size());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
