/*
 * Base RecyclerView row holder. Its bindData only stores the item, so subclass overrides call it
 * first and then read the item from mObject.
 */
package com.lorbevo.livestreetviewmap.voicenavigationonmap.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Row holder that keeps the bound item in mObject for its subclasses.
 */
public class BaseItemHolder<T> extends RecyclerView.ViewHolder {

    protected T mObject;

    public BaseItemHolder(View itemView) {
        super(itemView);
    }

    public void bindData(T value, int position, int size) {
        mObject = value;
    }
}
