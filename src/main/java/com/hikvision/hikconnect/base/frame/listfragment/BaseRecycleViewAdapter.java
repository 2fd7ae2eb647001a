/*
 * Keeps the rows in one list and routes creation and binding through a chain of overridable steps.
 * Every row holder is made an ItemViewHolder, which lets the binding chain cast between the two
 * holder types as it passes the call along. The casts also choose which overload runs next.
 */
package com.hikvision.hikconnect.base.frame.listfragment;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over dataList: a subclass makes the row view and binds a row. The lists use
 * several names for those two steps; each name hands on to the next, so a subclass overrides
 * whichever one it uses.
 */
public abstract class BaseRecycleViewAdapter<T> extends RecyclerView.Adapter<BaseRecycleViewAdapter.ViewHolder> {

    /**
     * Changes go through clearData and addData so the list is redrawn; both redraw every row.
     */
    public final List<T> dataList = new ArrayList<>();

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public static class ItemViewHolder extends ViewHolder {
        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public void clearData() {
        dataList.clear();
        notifyDataSetChanged();
    }

    public void addData(List<T> data) {
        // A null list throws NullPointerException here, before any redraw.
        dataList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Holders created anywhere other than here would fail the ItemViewHolder casts in the
        // binding chain.
        return new ItemViewHolder(onCreateItemView(parent, viewType));
    }

    public View onCreateItemView(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    public View createItemView(ViewGroup parent, int viewType) {
        // A subclass that overrides neither view step fails here on its first row.
        throw new IllegalStateException("no row view for type " + viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The view type comes from getItemViewType, which is 0 for every row unless overridden.
        onBindViewHolder(holder, position, getItemViewType(position));
    }

    public void onBindViewHolder(ViewHolder holder, int position, int viewType) {
        onBindViewHolder((ItemViewHolder) holder, position, viewType);
    }

    public void onBindViewHolder(ItemViewHolder holder, int position, int viewType) {
        onBindItem((ViewHolder) holder, position, viewType);
    }

    public void onBindItem(ViewHolder holder, int position, int viewType) {
        onBindItem((ItemViewHolder) holder, position, viewType);
    }

    public void onBindItem(ItemViewHolder holder, int position, int viewType) {
        bindItem(holder, position, viewType);
    }

    public void bindItem(ViewHolder holder, int position, int viewType) {
        onBindItemView((ItemViewHolder) holder, position, viewType);
    }

    public void onBindItemView(ItemViewHolder holder, int position, int viewType) {
        onBindItemView((ViewHolder) holder, position, viewType);
    }

    public void onBindItemView(ViewHolder holder, int position, int viewType) {
        bindItemView(holder, position, viewType);
    }

    /**
     * The chain ends here, so rows stay unbound unless a subclass overrides one of the steps.
     */
    public void bindItemView(ViewHolder holder, int position, int viewType) {
    }
}
