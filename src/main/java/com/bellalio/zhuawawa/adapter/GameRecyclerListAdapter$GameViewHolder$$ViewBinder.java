/*
 * Connects a GameRecyclerListAdapter.GameViewHolder to its row views. bind looks up each of seven
 * ids in source through the Finder and stores each view, cast to its field's type, in the matching
 * holder field. unbind clears those same fields. The holder calls ButterKnife.bind in its
 * constructor, and ButterKnife uses this class for that call, so every field is set before the
 * adapter fills the row.
 */
package com.bellalio.zhuawawa.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.bellalio.zhuawawa.R;

public class GameRecyclerListAdapter$GameViewHolder$$ViewBinder<T extends GameRecyclerListAdapter.GameViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override 
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field text in its message when the id is absent,
        // so the row layout must contain all seven ids. castView reports the same text when the
        // view's type does not match the field.
        view = finder.findRequiredView(source, R.id.item_game_container, "field 'mContainer'");
        target.containerLayout = finder.castView(view, R.id.item_game_container, "field 'mContainer'");
        view = finder.findRequiredView(source, R.id.game_icon, "field 'mGameIcon'");
        target.gameIcon = finder.castView(view, R.id.game_icon, "field 'mGameIcon'");
        view = finder.findRequiredView(source, R.id.item_game_name, "field 'mGameName'");
        target.gameNameText = finder.castView(view, R.id.item_game_name, "field 'mGameName'");
        view = finder.findRequiredView(source, R.id.game_price, "field 'mGamePrice'");
        target.gamePriceText = finder.castView(view, R.id.game_price, "field 'mGamePrice'");
        view = finder.findRequiredView(source, R.id.game_status1, "field 'mGameStatus1'");
        target.gameStatus1Text = finder.castView(view, R.id.game_status1, "field 'mGameStatus1'");
        view = finder.findRequiredView(source, R.id.game_status2, "field 'mGameStatus2'");
        target.gameStatus2Text = finder.castView(view, R.id.game_status2, "field 'mGameStatus2'");
        view = finder.findRequiredView(source, R.id.info_container, "field 'mInfoContainer'");
        target.infoContainer = finder.castView(view, R.id.info_container, "field 'mInfoContainer'");
    }

    @Override 
    public void unbind(T target) {
        // Clearing all seven fields drops the holder's references to the row views, so any use of
        // a field after unbind sees null.
        target.containerLayout = null;
        target.gameIcon = null;
        target.gameNameText = null;
        target.gamePriceText = null;
        target.gameStatus1Text = null;
        target.gameStatus2Text = null;
        target.infoContainer = null;
    }
}
