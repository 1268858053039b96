/*
 * Connects the four fields of RecordZjRecyclerListAdapter.MessageViewHolder to the views with
 * matching ids in its row, and clears them again in unbind.
 */
package com.bellalio.zhuawawa.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.bellalio.zhuawawa.R;

public class RecordZjRecyclerListAdapter$MessageViewHolder$$ViewBinder<T extends com.bellalio.zhuawawa.adapter.RecordZjRecyclerListAdapter.MessageViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each id must exist in the row given as source and match its field's type: zj_avator must be
     * an ImageView and item_danmu_container a RelativeLayout. Otherwise the lookup or cast fails
     * and names the quoted field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.item_danmu_container, "field 'mContainer'");
        target.container = finder.castView(view, R.id.item_danmu_container, "field 'mContainer'");
        view = finder.findRequiredView(source, R.id.zj_name, "field 'mZjName'");
        target.nameText = finder.castView(view, R.id.zj_name, "field 'mZjName'");
        view = finder.findRequiredView(source, R.id.zj_avator, "field 'mZjAvator'");
        target.avatarView = finder.castView(view, R.id.zj_avator, "field 'mZjAvator'");
        view = finder.findRequiredView(source, R.id.zj_time, "field 'mZjTime'");
        target.contentText = finder.castView(view, R.id.zj_time, "field 'mZjTime'");
    }

    /**
     * Nulls the fields so the holder no longer references the row's views.
     */
    @Override
    public void unbind(T target) {
        target.container = null;
        target.nameText = null;
        target.avatarView = null;
        target.contentText = null;
    }
}
