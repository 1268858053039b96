/*
 * Connects a MessageRecyclerListAdapter.MessageViewHolder to its row. bind finds the container and
 * the message_content view in source and casts them into the holder fields, and unbind sets both
 * fields to null.
 */
package com.bellalio.zhuawawa.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.bellalio.zhuawawa.R;

public class MessageRecyclerListAdapter$MessageViewHolder$$ViewBinder<T extends MessageRecyclerListAdapter.MessageViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override 
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id or a wrong view type fails with the quoted field text in the message.
        view = finder.findRequiredView(source, R.id.item_danmu_container, "field 'mContainer'");
        target.containerLayout = finder.castView(view, R.id.item_danmu_container, "field 'mContainer'");
        view = finder.findRequiredView(source, R.id.message_content, "field 'mMessageContent'");
        target.messageContentText = finder.castView(view, R.id.message_content, "field 'mMessageContent'");
    }

    @Override 
    public void unbind(T target) {
        target.containerLayout = null;
        target.messageContentText = null;
    }
}
