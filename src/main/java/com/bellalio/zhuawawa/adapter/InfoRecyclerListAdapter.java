/*
 * Lists DanmuMessage rows in a RecyclerView, with room for one header view before them and one
 * footer view after them. getItemCount adds a slot for each extra view, and getItemViewType marks
 * position 0 as the header and the last position as the footer. Every other position becomes a
 * MessageViewHolder, inflated from item_info and filled from messageList at position minus
 * getHeaderOffset. Each row shows three texts from its message: the user name, the content and the
 * uid.
 */
package com.bellalio.zhuawawa.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bellalio.zhuawawa.R;
import com.bellalio.zhuawawa.intf.OnRecyclerViewItemClickListener;
import com.bellalio.zhuawawa.model.DanmuMessage;

import java.util.ArrayList;

public class InfoRecyclerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private static final int TYPE_HEADER = 0;  //顶部View
    private static final int TYPE_FOOTER = 1;  //底部View
    private static final int TYPE_ITEM = 2;  //普通Item

    private Context mContext;
    private View headerView;
    private View footerView;

    /**
     * Held by reference as passed in, and a null list counts as empty in getItemCount.
     */
    private ArrayList<DanmuMessage> messageList;

    private OnRecyclerViewItemClickListener itemClickListener;

    public InfoRecyclerListAdapter(Context context, ArrayList<DanmuMessage> data) {
        mContext = context;
        messageList = data;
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
        // The header is tested first, so with both extras and an empty list, position 0 is the
        // header and position 1 is the footer.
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
        // At most one header is allowed, and a second call throws rather than replacing the first.
        if (haveHeaderView()) {
            throw new IllegalStateException("hearview has already exists!");
        }
        //防止ItemView的LayoutParams与实际不符。
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        this.headerView = headerView;
        // Notified after the field is set, so the count and the view types already include the
        // header.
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
        // footerView is set first, so getItemCount() - 1 is the footer's own slot. For example, 3
        // messages and a header give a count of 5, and the footer is inserted at 4.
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
        // Follows getItemCount, so the footer slot moves as the list grows.
        return haveFooterView() && position == getItemCount() - 1;
    }

    /**
     * 创建ViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer holders reuse the single stored view. Message rows are inflated with
        // attachToRoot false, and RecyclerView attaches them.
        if (viewType == TYPE_FOOTER) {
            return new FooterHolder(footerView);
        }
        if (viewType == TYPE_HEADER) {
            return new HeaderHolder(headerView);
        }
        return new MessageViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_info, parent, false));
    }

    /**
     * 数据填充
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MessageViewHolder) {
            final MessageViewHolder messageHolder = (MessageViewHolder) holder;
            // Removing the header offset maps positions to list indexes, so with a header,
            // position 1 reads messageList[0].
            DanmuMessage danmuMessage = messageList.get(position - getHeaderOffset());
            messageHolder.userNameText.setText(danmuMessage.getUserName());
            messageHolder.messageContentText.setText(danmuMessage.getMessageContent());
            // Each bind overwrites all three texts, so a recycled holder keeps nothing from its
            // previous message.
            messageHolder.uidText.setText(danmuMessage.getUid());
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
        if (messageList == null) {
            itemCount = 0;
        } else {
            itemCount = messageList.size();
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
    class MessageViewHolder extends RecyclerView.ViewHolder {

        /**
         * Assigned by ButterKnife.bind in the constructor. The fields are package-private so the
         * binder class can set them.
         */
        @Bind(R.id.item_danmu_container)
        LinearLayout containerLayout;
        @Bind(R.id.coin_name)
        TextView userNameText;
        @Bind(R.id.coin_result)
        TextView messageContentText;
        @Bind(R.id.coin_time)
        TextView uidText;

        public MessageViewHolder(View itemView) {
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
