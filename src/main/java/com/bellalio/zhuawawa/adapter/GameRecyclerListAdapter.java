/*
 * Feeds a RecyclerView with game tiles, plus at most one header view before them and one footer
 * view after them. getItemCount adds a slot for each extra view that is present. getItemViewType
 * labels position 0 as the header and the last position as the footer. onCreateViewHolder and
 * onBindViewHolder turn every other position into a GameViewHolder filled from gameList at
 * position minus getHeaderOffset. Tile width is fixed once from the screen width, and clicks reach
 * the listener as gameList indexes.
 */
package com.bellalio.zhuawawa.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bellalio.zhuawawa.R;
import com.bellalio.zhuawawa.intf.OnRecyclerViewItemClickListener;
import com.bellalio.zhuawawa.model.Game;

import java.util.ArrayList;

public class GameRecyclerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes: getItemViewType returns one of them, and onCreateViewHolder picks the
     * holder class from it.
     */
    private static final int TYPE_HEADER = 0;  //顶部View
    private static final int TYPE_FOOTER = 1;  //底部View
    private static final int TYPE_ITEM = 2;  //普通Item

    private Context mContext;
    private View headerView;
    private View footerView;

    /**
     * Held by reference as passed in, and a null list counts as empty in getItemCount.
     */
    private ArrayList<Game> gameList;

    private int itemWidth;
    private int itemHeight;

    private OnRecyclerViewItemClickListener itemClickListener;

    public GameRecyclerListAdapter(Context context, ArrayList<Game> data) {
        mContext = context;
        gameList = data;
        // Two tiles per row share the screen width minus 51dp. For example, a 1080 px screen at
        // density 3 gives (1080 - 153) / 2 = 463 px, and the integer division drops the remainder.
        itemWidth = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(51)) / 2;
        itemHeight = itemWidth;
    }

    /**
     * 设置列表item点击事件监听
     */
    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        itemClickListener = listener;
    }


    /**
     * 设置Item类型
     */
    @Override
    public int getItemViewType(int position) {
        // The header test runs first. With both extras and no games, position 0 is the header and
        // position 1 is the footer.
        if (isHeaderPosition(position)) {
            return TYPE_HEADER;
        }
        if (isFooterPosition(position)) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    /**
     * RecyclerView添加头部View
     */
    public void addHeaderView(View headerView) {
       // Only one header is allowed, and a second call throws instead of replacing the first.
       if (haveHeaderView()) {
           throw new IllegalStateException("hearview has already exists!");
       }
       //防止ItemView的LayoutParams与实际不符。
       headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT));
       this.headerView = headerView;
       // Position 0 is notified after the field is set, so the count and the view types already
       // include the header.
       notifyItemInserted(0);
    }

    /**
     * RecyclerView添加尾部View
     */
    public void addFooterView(View footerView) {
        if (haveFooterView()) {
            throw new IllegalStateException("footerView has already exists!");
        }
        //防止ItemView的LayoutParams与实际不符。
        footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        this.footerView = footerView;
        // footerView is assigned first, so getItemCount() - 1 is the new footer's own slot. For
        // example, 4 games with a header give a count of 6, and the footer is inserted at 5.
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * 是否有头部View
     */
    public boolean haveHeaderView() {
        return headerView != null;
    }

    /**
     * 是否有尾部View
     */
    public boolean haveFooterView() {
        return footerView != null;
    }

    /**
     * 判断当前Item是否为头部
     */
    private boolean isHeaderPosition(int position) {
        return haveHeaderView() && position == 0;
    }

    /**
     * 判断当前Item是否为尾部
     */
    private boolean isFooterPosition(int position) {
        // Depends on getItemCount, so the footer always takes the last slot as the list grows.
        return haveFooterView() && position == getItemCount() - 1;
    }

    /**
     * 创建ViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer holders wrap the single stored view instead of inflating a new one.
        // Tiles are inflated with attachToRoot false, and RecyclerView attaches them itself.
        if (viewType == TYPE_FOOTER) {
            return new FooterHolder(footerView);
        }
        if (viewType == TYPE_HEADER) {
            return new HeaderHolder(headerView);
        }
        return new GameViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_game_index, parent, false));
    }

    /**
     * 数据填充
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GameViewHolder) {
            final GameViewHolder gameHolder = (GameViewHolder) holder;
            // Subtracting the header offset maps an adapter position to a list index, so with a
            // header, position 1 reads gameList[0].
            Game game = gameList.get(position - getHeaderOffset());
            // Game id "001" hides the info area. Both branches set visibility because a recycled
            // holder may still carry the other state.
            if ("001".equals(game.getGameId())){
                gameHolder.infoContainer.setVisibility(View.GONE);
            }else {
                gameHolder.infoContainer.setVisibility(View.VISIBLE);
            }
            gameHolder.gameNameText.setText(game.getGameName());
            Glide.with(mContext).load(game.getGameUrl()).error(R.mipmap.logo).into(gameHolder.gameIcon);
            gameHolder.gamePriceText.setText(game.getGamePrice());
            updateStatus(game.getGameStatus(), gameHolder.gameStatus1Text, gameHolder.gameStatus2Text);

            // itemWidth is used for both dimensions, so each tile is a square.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, itemWidth);
            gameHolder.containerLayout.setLayoutParams(layoutParams);

            gameHolder.containerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // The index is computed when the click happens, from the holder's current
                        // layout position, and the header offset is removed. The listener is also
                        // read at click time, so one set after binding still gets called.
                        int position = gameHolder.getLayoutPosition() - getHeaderOffset();
                        itemClickListener.onRecyclerViewItemClick(v, position);
                    }
                }
            });
        }
    }

    /**
     * 刷新游戏状态
     */
    private void updateStatus(String statusCode, TextView gameStatus1Text, TextView gameStatus2Text){
        // A switch on a String throws NullPointerException when statusCode is null. Status "1"
        // shows no status, as the layout has it; any unlisted code leaves both texts and the
        // background unchanged.
        switch (statusCode){
            case "1":
                gameStatus1Text.setText("");
                gameStatus2Text.setText("");
                gameStatus2Text.setBackground(mContext.getResources().getDrawable(R.drawable.bg_main));
                break;
            case "2":
                gameStatus1Text.setText(mContext.getString(R.string.freeing));
                gameStatus2Text.setText(mContext.getString(R.string.freeing1));
                gameStatus2Text.setBackground(mContext.getResources().getDrawable(R.drawable.bg_main));
                break;
            // Codes "3" and "4" use the orange background and share the second text, while "2"
            // keeps the main background.
            case "3":
                gameStatus1Text.setText(mContext.getString(R.string.playing));
                gameStatus2Text.setText(mContext.getString(R.string.playing1));
                gameStatus2Text.setBackground(mContext.getResources().getDrawable(R.drawable.bg_orange));
                break;
            case "4":
                gameStatus1Text.setText(mContext.getString(R.string.fanmang));
                gameStatus2Text.setText(mContext.getString(R.string.playing1));
                gameStatus2Text.setBackground(mContext.getResources().getDrawable(R.drawable.bg_orange));
                break;

        }
    }
    /**
     * 获取头部View的个数
     */
    private int getHeaderOffset() {
        // This is always 0 or 1, since addHeaderView refuses a second header.
        return headerView == null ? 0 : 1;
    }

    /**
     * 获取列表数量
     */
    @Override
    public int getItemCount() {
        int itemCount;
        // A null list counts as zero games, so the header and footer still appear.
        if (gameList == null) {
            itemCount = 0;
        } else {
            itemCount = gameList.size();
        }
        if (footerView != null) {
            itemCount++;
        }
        if (headerView != null) {
            itemCount++;
        }
        return itemCount;
    }

    /**
     * 普通Item的ViewHolder
     */
    class GameViewHolder extends RecyclerView.ViewHolder {

        /**
         * Each id is assigned by ButterKnife.bind in the constructor. The fields are
         * package-private so the binder class can assign them.
         */
        @Bind(R.id.item_game_container)
        LinearLayout containerLayout;
        @Bind(R.id.game_icon)
        ImageView gameIcon;
        @Bind(R.id.item_game_name)
        TextView gameNameText;
        @Bind(R.id.game_price)
        TextView gamePriceText;
        @Bind(R.id.game_status1)
        TextView gameStatus1Text;
        @Bind(R.id.game_status2)
        TextView gameStatus2Text;
        @Bind(R.id.info_container)
        RelativeLayout infoContainer;


        public GameViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 底部View的ViewHolder
     */
    class FooterHolder extends RecyclerView.ViewHolder {

        public FooterHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 头部View的ViewHolder
     */
    class HeaderHolder extends RecyclerView.ViewHolder {

        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }

}
