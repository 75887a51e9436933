/*
 * Feeds a RecyclerView from a list of ListItems. Each row is inflated from li_menu and filled by
 * MenuItemHolder with its position and the list size. mList starts null, so setData must run
 * before the list asks for its count. onCreateViewHolder builds the same menu row whatever view
 * type getItemViewType reports.
 */
package com.lorbevo.livestreetviewmap.voicenavigationonmap.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorbevo.livestreetviewmap.voicenavigationonmap.R;
import com.lorbevo.livestreetviewmap.voicenavigationonmap.adapter.holder.MenuItemHolder;
import com.lorbevo.livestreetviewmap.voicenavigationonmap.model.ListItems;

import java.util.ArrayList;

public class AdapterNear extends RecyclerView.Adapter {

    protected ArrayList mList;
    private static final int MENU_ITEM_VIEW_TYPE = 0;
    private static final int AD_VIEW_TYPE = 1;
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View menuItemLayoutView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.li_menu, parent, false);
            return new MenuItemHolder(menuItemLayoutView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MenuItemHolder menuItemHolder = (MenuItemHolder) holder;
            // Each element is cast to ListItems, so the list must hold only that type or binding
            // throws ClassCastException.
            menuItemHolder.bindData((ListItems) mList.get(position), position, mList.size());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0, 7, 14 and so on report AD_VIEW_TYPE (1). Position 15 gives 15 % 7 = 1, so
        // it reports MENU_ITEM_VIEW_TYPE.
        return position % 7 == 0 ? AD_VIEW_TYPE : MENU_ITEM_VIEW_TYPE;
    }

    public void setData(ArrayList dataList) {
        // The caller's list is kept by reference, so any later edit to it needs a notify call
        // before the view reflects it.
        mList = dataList;
        notifyDataSetChanged();
    }
}
