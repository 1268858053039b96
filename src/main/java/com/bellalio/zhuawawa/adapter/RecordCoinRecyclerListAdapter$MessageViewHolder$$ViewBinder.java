/*
 * Connects the four fields of RecordCoinRecyclerListAdapter.MessageViewHolder to the views with
 * matching ids in its row, and clears them again in unbind.
 */
package com.bellalio.zhuawawa.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.bellalio.zhuawawa.R;

public class RecordCoinRecyclerListAdapter$MessageViewHolder$$ViewBinder<T extends com.bellalio.zhuawawa.adapter.RecordCoinRecyclerListAdapter.MessageViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each id must exist in the row given as source and match its field's type: coin_name,
     * coin_result and coin_time must be TextViews, and item_danmu_container a RelativeLayout.
     * Otherwise the lookup or cast fails and names the quoted field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.item_danmu_container, "field 'mContainer'");
        target.container = finder.castView(view, R.id.item_danmu_container, "field 'mContainer'");
        view = finder.findRequiredView(source, R.id.coin_name, "field 'coin_name'");
        target.nameText = finder.castView(view, R.id.coin_name, "field 'coin_name'");
        view = finder.findRequiredView(source, R.id.coin_result, "field 'coin_result'");
        target.contentText = finder.castView(view, R.id.coin_result, "field 'coin_result'");
        view = finder.findRequiredView(source, R.id.coin_time, "field 'coin_time'");
        target.uidText = finder.castView(view, R.id.coin_time, "field 'coin_time'");
    }

    /**
     * Nulls the fields so the holder stops referencing the row's views.
     */
    @Override
    public void unbind(T target) {
        target.container = null;
        target.nameText = null;
        target.contentText = null;
        target.uidText = null;
    }
}
