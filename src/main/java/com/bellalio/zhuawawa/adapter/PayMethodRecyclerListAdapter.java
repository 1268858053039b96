/*
 * Shows a list of PayMethod entries in a RecyclerView, with room for one optional header view
 * before them and one optional footer view after them. getItemCount, getItemViewType and
 * onBindViewHolder share one layout: the header at position 0, then the list items, then the
 * footer at the last position. onBindViewHolder fills each row with texts, tag images and a Glide
 * icon, and passes row clicks to the registered listener. setCheck marks one entry as chosen in
 * the data and redraws the list.
 */
package com.bellalio.zhuawawa.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bellalio.zhuawawa.R;
import com.bellalio.zhuawawa.intf.OnRecyclerViewItemClickListener;
import com.bellalio.zhuawawa.model.PayMethod;

import java.util.ArrayList;

public class PayMethodRecyclerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private ArrayList<PayMethod> payMethods;

    private OnRecyclerViewItemClickListener itemClickListener;

    /**
     * Replaces any earlier listener; null is allowed and turns row clicks off, because onClick
     * checks for it.
     */
    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * A null list is treated as empty by getItemCount.
     */
    public PayMethodRecyclerListAdapter(Context context, ArrayList<PayMethod> payMethods) {
        this.mContext = context;
        this.payMethods = payMethods;
    }

    // 顶部view
    private View headerView;

    private static final int TYPE_HEADER = 0;  //头部view 标识
    private static final int TYPE_FOOTER = 1;  //底部view 标识
    private static final int TYPE_ITEM = 2;   //正常item

    /**
     * The header is tested before the footer. With a header, three items and a footer (count 5),
     * position 0 is the header, positions 1 to 3 are items and position 4 is the footer.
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
        // Only one header is supported; a second call throws instead of replacing it.
        if (haveHeaderView()) {
            throw new IllegalStateException("hearview has already exists!");
        } else {
            //避免出现宽度自适应
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            header.setLayoutParams(params);
            // Assigned before notifyItemInserted(0), so the count already includes the header when
            // the insertion is announced.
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
            // position. With three items and no header, the count becomes 4 and the insertion is
            // reported at 3.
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

    /**
     * Tied to getItemCount, so the footer's position moves whenever the list size or the header
     * presence changes.
     */
    private boolean isFooterPosition(int pos) {
        return haveFooterView() && pos == getItemCount() - 1;
    }

    /**
     * Create new views (invoked by the layout manager)
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // The header and footer holders wrap the one stored view instance instead of inflating a
        // new one. Every other type gets a freshly inflated item_pay_method row. It takes layout
        // params from the parent but is not attached, because RecyclerView attaches it itself.
        return ((type == TYPE_FOOTER) ? new FooterHolder(footerView) : ((type == TYPE_HEADER) ? new HeaderHolder(headerView) :
                new MessageViewHolder(LayoutInflater
                        .from(viewGroup.getContext())
                        .inflate(R.layout.item_pay_method,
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
        if (viewHolder instanceof HeaderHolder || viewHolder instanceof FooterHolder) {
            return;
        }

        MessageViewHolder holder = (MessageViewHolder) viewHolder;
        // Subtracts the header offset to get the list index; with a header, adapter position 1
        // reads payMethods.get(0).
        PayMethod payMethod = payMethods.get(position - getHeaderViewCount());

        // Rows are recycled, so all three tags are hidden first. Otherwise a tag shown for an
        // earlier entry would stay visible on this one.
        holder.hotTag.setVisibility(View.GONE);
        holder.bestTag.setVisibility(View.GONE);
        holder.probabilityTag.setVisibility(View.GONE);

        // A tag shows only when its field is exactly "1"; null or any other value leaves it
        // hidden. Calling equals on the literal avoids a NullPointerException on null.
        if ("1".equals(payMethod.getBesttag()))
            holder.bestTag.setVisibility(View.VISIBLE);

        if ("1".equals(payMethod.getHottag()))
            holder.hotTag.setVisibility(View.VISIBLE);

        if ("1".equals(payMethod.getProbabilitytag()))
            holder.probabilityTag.setVisibility(View.VISIBLE);

        holder.sendMoneyText.setText(payMethod.getSendMoney());

        // If the image fails to load, the icon_100bi drawable is shown instead.
        Glide.with(mContext)
                .load(payMethod.getImage())
                .error(R.drawable.icon_100bi)
                .into(holder.icon);

        holder.priceText.setText(payMethod.getPrice());
        holder.coinText.setText(payMethod.getCoin());

        // The listener receives the adapter position captured at bind time, which includes the
        // header offset.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null)
                    itemClickListener.onRecyclerViewItemClick(view, position);
            }
        });

    }

    /**
     * 点击了某个 支付方式
     *
     * @param position
     */
    public void setCheck(int position) {
        // position is an index into payMethods, from 0 to size - 1, and is not shifted for the
        // header. An index outside that range throws IndexOutOfBoundsException after every entry
        // has already been reset to "0".
        for (int i = 0; i < payMethods.size(); i++) {
            payMethods.get(i).setIf_check("0");
        }
        PayMethod method = payMethods.get(position);
        method.setIf_check("1");
        payMethods.set(position, method);
        // The choice is stored only in the PayMethod objects, so the whole list is redrawn to show
        // it.
        notifyDataSetChanged();
    }


    private int getHeaderViewCount() {
        return headerView == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero, and the header and footer each add one; three methods plus
        // both views give 5.
        int count = payMethods == null ? 0 : payMethods.size();
        if (footerView != null)
            count++;
        if (headerView != null)
            count++;
        return count;
    }

    /**
     * ButterKnife.bind in the constructor fills the fields below, so each of these ids must exist
     * in item_pay_method.
     */
    class MessageViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.item_payMethod_container)
        FrameLayout container;
        @Bind(R.id.icon100)
        ImageView icon;
        @Bind(R.id.price)
        TextView priceText;
        @Bind(R.id.need_coin)
        TextView coinText;
        @Bind(R.id.rexiao)
        ImageView hotTag;
        @Bind(R.id.huasuan)
        ImageView bestTag;
        @Bind(R.id.baifenbai)
        ImageView probabilityTag;
        @Bind(R.id.zeng_coin)
        TextView sendMoneyText;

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

    class HeaderHolder extends RecyclerView.ViewHolder {

        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }
}
