/*
 * Supplies one banner page for a carousel: createView inflates the page layout and keeps its root
 * in rootView, and UpdateUI then loads the Banner's picture URL into that root's image through
 * Glide. UpdateUI reads rootView, so createView must run first on the same instance.
 */
package com.bellalio.zhuawawa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bellalio.zhuawawa.R;
import com.bellalio.zhuawawa.model.Banner;

public class BannerItemViewHolder implements Holder<Banner> {

    private View rootView;
    private Context mContext;

    @Override
    public View createView(Context context) {
        mContext = context;
        rootView = LayoutInflater.from(mContext).inflate(R.layout.layout_home_banner_item, null);
        return rootView;
    }

    @Override
    public void UpdateUI(Context context, int position, Banner data) {
        ImageView imageView = (ImageView) rootView.findViewById(R.id.image_banner);
        if (data != null){
            String url = data.getPic();
            // A null banner or an empty URL skips loading, which leaves whatever image the view
            // already shows.
            if (!StringUtils.isEmpty(url)){
                Glide.with(context).load(url).into(imageView);
            }

        }
    }
}
