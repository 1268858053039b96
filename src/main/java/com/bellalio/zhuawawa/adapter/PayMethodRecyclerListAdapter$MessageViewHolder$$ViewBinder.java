/*
 * Connects the eight view fields of a PayMethodRecyclerListAdapter.MessageViewHolder to the views
 * in its row, and releases them again. bind looks up each id in source and casts the view to the
 * type of the matching field. unbind clears the same eight fields, so the holder's fields can be
 * used only between the two calls.
 */
package com.bellalio.zhuawawa.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.bellalio.zhuawawa.R;

public class PayMethodRecyclerListAdapter$MessageViewHolder$$ViewBinder<T extends com.bellalio.zhuawawa.adapter.PayMethodRecyclerListAdapter.MessageViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs when the holder's constructor calls ButterKnife.bind(this, v), with v as source. Every
     * id here must exist in that row, and its view must match the field's type; for example,
     * icon100 must be an ImageView. If a view is missing or has the wrong type, findRequiredView
     * or castView fails, and the quoted text names the field in the error.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
        target.priceText = finder.castView(view, R.id.price, "field 'mPrice'");
        view = finder.findRequiredView(source, R.id.need_coin, "field 'mNeedCoin'");
        target.coinText = finder.castView(view, R.id.need_coin, "field 'mNeedCoin'");
        view = finder.findRequiredView(source, R.id.rexiao, "field 'mRexiao'");
        target.hotTag = finder.castView(view, R.id.rexiao, "field 'mRexiao'");
        view = finder.findRequiredView(source, R.id.huasuan, "field 'mHuasuan'");
        target.bestTag = finder.castView(view, R.id.huasuan, "field 'mHuasuan'");
        view = finder.findRequiredView(source, R.id.baifenbai, "field 'mBaifenbai'");
        target.probabilityTag = finder.castView(view, R.id.baifenbai, "field 'mBaifenbai'");
        view = finder.findRequiredView(source, R.id.zeng_coin, "field 'mZendCoin'");
        target.sendMoneyText = finder.castView(view, R.id.zeng_coin, "field 'mZendCoin'");
        view = finder.findRequiredView(source, R.id.icon100, "field 'mIcon100'");
        target.icon = finder.castView(view, R.id.icon100, "field 'mIcon100'");
        view = finder.findRequiredView(source, R.id.item_payMethod_container, "field 'mItemPayMethodContainer'");
        target.container = finder.castView(view, R.id.item_payMethod_container, "field 'mItemPayMethodContainer'");
    }

    /**
     * Sets each bound field back to null so the holder keeps no reference to the row's views.
     */
    @Override
    public void unbind(T target) {
        target.priceText = null;
        target.coinText = null;
        target.hotTag = null;
        target.bestTag = null;
        target.probabilityTag = null;
        target.sendMoneyText = null;
        target.icon = null;
        target.container = null;
    }
}
