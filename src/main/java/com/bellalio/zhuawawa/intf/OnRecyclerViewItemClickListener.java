/*
 * Callback that receives a tapped row's view and its adapter position.
 */
package com.bellalio.zhuawawa.intf;

import android.view.View;

public interface OnRecyclerViewItemClickListener {

    void onRecyclerViewItemClick(View view, int position);
}
