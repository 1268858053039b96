/*
 * Stand-in for the ConvenientBanner library (com.bigkoo:convenientbanner), which no registry here
 * serves: only what this app calls. Told of a tap on a banner page.
 */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {

    void onItemClick(int position);
}
