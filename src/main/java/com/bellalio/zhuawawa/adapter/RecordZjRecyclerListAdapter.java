/*
 * Shows a list of DanmuMessage entries in a RecyclerView. Each item_record_zj row has a user name,
 * the message content and an avatar loaded through Glide. One optional header can sit before the
 * list and one optional footer after it. The header is at position 0 and the footer at the last
 * position, and the list index is the adapter position minus the header count. getItemCount,
 * getItemViewType and onBindViewHolder all depend on that layout.
 */
package com.bellalio.zhuawawa.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bellalio.zhuawawa.R;
import com.bellalio.zhuawawa.common.GlideCircleTransform;
import com.bellalio.zhuawawa.intf.OnRecyclerViewItemClickListener;
import com.bellalio.zhuawawa.model.DanmuMessage;

import java.util.ArrayList;

public class RecordZjRecyclerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private ArrayList<DanmuMessage> messages;

    private OnRecyclerViewItemClickListener itemClickListener;

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * A null list is treated as empty by getItemCount.
     */
    public RecordZjRecyclerListAdapter(Context context, ArrayList<DanmuMessage> messages) {
        this.mContext = context;
        this.messages = messages;
    }

    // 顶部view
    private View headerView;

    private static final int TYPE_HEADER = 0;  //头部view 标识
    private static final int TYPE_FOOTER = 1;  //底部view 标识
    private static final int TYPE_ITEM = 2;   //正常item

    /**
     * The header is tested before the footer. With both views and one message (count 3), position
     * 0 is the header, position 1 the message and position 2 the footer.
     */
    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position))
            return TYPE_HEADER;
        else if (isFooterPosition(position))
            return TYPE_FOOTER;
        return TYPE_ITEM;
    }

    /**
     * 添加顶部view
     *
     * @param header
     */
    public void addHeaderView(View header) {
        // Only one header is supported; a second call throws.
        if (haveHeaderView()) {
            throw new IllegalStateException("hearview has already exists!");
        } else {
            //避免出现宽度自适应
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            header.setLayoutParams(params);
            // Set before notifyItemInserted(0), so the count already includes the header when the
            // insertion is announced.
            headerView = header;
            notifyItemInserted(0);
        }
    }

    /**
     * 底部view
     */
    private View footerView;

    /**
     * 添加底部view
     *
     * @param footerView
     */
    public void addFooterView(View footerView) {
        if (haveFooterView()) {
            throw new IllegalStateException("footerView has already exists!");
        } else {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            footerView.setLayoutParams(params);
            // Assigned before getItemCount is read, so getItemCount() - 1 is the footer's new last
            // position. With one message and no header, the count becomes 2 and the insertion is
            // reported at 1.
            this.footerView = footerView;
            notifyItemInserted(getItemCount() - 1);
        }
    }

    public boolean haveHeaderView() {
        return headerView != null;
    }

    public boolean haveFooterView() {
        return footerView != null;
    }

    private boolean isHeaderPosition(int pos) {
        return haveHeaderView() && pos == 0;
    }

    private boolean isFooterPosition(int pos) {
        return haveFooterView() && pos == getItemCount() - 1;
    }

    /**
     * Create new views (invoked by the layout manager)
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // The header and footer reuse their single stored view. Other types inflate item_record_zj
        // against the parent without attaching it, because RecyclerView attaches the row itself.
        return ((type == TYPE_FOOTER) ? new FooterHolder(footerView) : ((type == TYPE_HEADER) ? new HeaderHolder(headerView) :
                new MessageViewHolder(LayoutInflater
                        .from(viewGroup.getContext())
                        .inflate(R.layout.item_record_zj,
                                viewGroup, false))));

    }

    /**
     * 绑定ViewHolder
     *
     * @param viewHolder
     * @param position
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // The header and footer are shown as given and take no data.
        if (viewHolder instanceof HeaderHolder || viewHolder instanceof FooterHolder) {
            return;
        }

        MessageViewHolder holder = (MessageViewHolder) viewHolder;
        // Subtracts the header offset; with a header, adapter position 1 reads messages.get(0).
        DanmuMessage message = messages.get(position - getHeaderViewCount());

        holder.nameText.setText(message.getUserName());
        // The message content goes into the field bound to zj_time.
        holder.contentText.setText(message.getMessageContent());
        // The avatar passes through GlideCircleTransform before it is shown. If loading fails, the
        // logo mipmap is shown instead.
        Glide.with(mContext)
                .load(message.getAvator())
                .error(R.mipmap.logo)
                .transform(new GlideCircleTransform(mContext))
                .into(holder.avatarView);

    }


    private int getHeaderViewCount() {
        return headerView == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero, and the header and footer each add one; one message plus
        // both views give 3.
        int count = messages == null ? 0 : messages.size();
        if (footerView != null)
            count++;
        if (headerView != null)
            count++;
        return count;
    }

    /**
     * ButterKnife.bind in the constructor fills these fields, so each id must exist in
     * item_record_zj.
     */
    class MessageViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.item_danmu_container)
        RelativeLayout container;
        @Bind(R.id.zj_name)
        TextView nameText;
        @Bind(R.id.zj_avator)
        ImageView avatarView;
        @Bind(R.id.zj_time)
        TextView contentText;

        public MessageViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    class FooterHolder extends RecyclerView.ViewHolder {

        public FooterHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the header view; it has no fields because onBindViewHolder returns early for it.
     */
    class HeaderHolder extends RecyclerView.ViewHolder {

        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }
}
