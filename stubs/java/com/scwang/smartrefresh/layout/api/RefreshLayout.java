/*
 * Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh), which no registry here
 * serves: only what this app calls. The layout that a refresh or load-more listener is told of.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
