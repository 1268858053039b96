/*
 * Binds a list of topics to icon-and-label rows and keeps one topic selected by rewriting the
 * status strings in that same list. onBindViewHolder reads each topic's status to pick the text
 * colour and which icon Glide loads. A tap rewrites every status, redraws all rows and only then
 * calls the listener, so the listener already sees the new selection in the list it handed in.
 */
package com.bellalio.zhuawawa.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bellalio.zhuawawa.R;
import com.bellalio.zhuawawa.intf.OnRecyclerViewItemClickListener;
import com.bellalio.zhuawawa.model.TopicItem;

import java.util.ArrayList;

/**
 * Adapter for the home page's topic bar. The topic with status "1" is the selected one: it shows
 * icon2 and the main colour, the others icon and gray. A tap selects the topic and then reaches the
 * listener with its position.
 */
public class TopicRecyclerListAdapter extends RecyclerView.Adapter<TopicRecyclerListAdapter.TopicViewHolder> {

    private Context mContext;
    /**
     * Held by reference: taps change the statuses in the caller's own list, and items the caller
     * adds there show only after a notify call.
     */
    private ArrayList<TopicItem> topics;

    private OnRecyclerViewItemClickListener itemClickListener;

    public TopicRecyclerListAdapter(Context context, ArrayList<TopicItem> topics) {
        this.mContext = context;
        this.topics = topics;
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public TopicViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        return new TopicViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_topic, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final TopicViewHolder holder, int position) {
        TopicItem topic = topics.get(position);
        // Only the exact string "1" selects; null, "0" or any other value draws the unselected
        // look.
        boolean selected = "1".equals(topic.getStatus());

        holder.nameText.setText(topic.getContent());
        holder.nameText.setTextColor(mContext.getResources()
                .getColor(selected ? R.color.colorFontMain : R.color.text_gray));
        // When the chosen icon URL fails to load, Glide shows the app logo instead.
        Glide.with(mContext)
                .load(selected ? topic.getIcon2() : topic.getIcon())
                .error(R.mipmap.logo)
                .into(holder.icon);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read at tap time rather than taken from the bound position, which can be stale
                // once the list changes. Example: with three topics, tapping the second sets the
                // statuses to "0", "1", "0".
                int position = holder.getAdapterPosition();
                for (int i = 0; i < topics.size(); i++) {
                    topics.get(i).setStatus(i == position ? "1" : "0");
                }
                // Redraws every row, so the topic that was selected before turns gray again.
                notifyDataSetChanged();
                if (itemClickListener != null) {
                    itemClickListener.onRecyclerViewItemClick(view, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return topics.size();
    }

    class TopicViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView nameText;

        public TopicViewHolder(View v) {
            super(v);
            icon = (ImageView) v.findViewById(R.id.topic_icon);
            nameText = (TextView) v.findViewById(R.id.topic_name);
        }
    }
}
