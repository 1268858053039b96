/*
 * Looks up the three views HomeFragment marks with @Bind in the given source, casts each to its
 * field's type and stores it on the fragment; unbind clears the same fields.
 */
package com.bellalio.zhuawawa.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bellalio.zhuawawa.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.layout_top_title, "field 'mTopTitle'");
    target.topTitle = finder.castView(view, R.id.layout_top_title, "field 'mTopTitle'");
  }

  /**
   * Nulls the three fields bind set, so the fragment drops its view references; bind must run
   * again before they are used.
   */
  @Override
  public void unbind(T target) {
    target.refreshLayout = null;
    target.recyclerView = null;
    target.topTitle = null;
  }
}
