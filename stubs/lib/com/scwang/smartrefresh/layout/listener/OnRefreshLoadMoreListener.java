package com.scwang.smartrefresh.layout.listener;

/**
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry serves:
 * one listener for both refresh and load-more.
 */
public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
