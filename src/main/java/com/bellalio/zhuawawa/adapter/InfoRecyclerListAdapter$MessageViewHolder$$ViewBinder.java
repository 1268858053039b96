/*
 * Connects an InfoRecyclerListAdapter.MessageViewHolder to the four views of its row. bind finds
 * each required id in source and casts it into a holder field, and unbind sets the same fields to
 * null.
 */
package com.bellalio.zhuawawa.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.bellalio.zhuawawa.R;

public class InfoRecyclerListAdapter$MessageViewHolder$$ViewBinder<T extends InfoRecyclerListAdapter.MessageViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override 
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.item_danmu_container, "field 'mContainer'");
        target.containerLayout = finder.castView(view, R.id.item_danmu_container, "field 'mContainer'");
        // Ids and fields pair up as written here: coin_name fills userNameText, coin_result fills
        // messageContentText, and coin_time fills uidText. A missing id or a wrong view type fails
        // with the quoted field text.
        view = finder.findRequiredView(source, R.id.coin_name, "field 'coin_name'");
        target.userNameText = finder.castView(view, R.id.coin_name, "field 'coin_name'");
        view = finder.findRequiredView(source, R.id.coin_result, "field 'coin_result'");
        target.messageContentText = finder.castView(view, R.id.coin_result, "field 'coin_result'");
        view = finder.findRequiredView(source, R.id.coin_time, "field 'coin_time'");
        target.uidText = finder.castView(view, R.id.coin_time, "field 'coin_time'");
    }

    @Override 
    public void unbind(T target) {
        target.containerLayout = null;
        target.userNameText = null;
        target.messageContentText = null;
        target.uidText = null;
    }
}
