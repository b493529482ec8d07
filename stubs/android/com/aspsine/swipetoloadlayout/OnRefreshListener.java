// Small stand-in for the SwipeToLoadLayout library (com.aspsine:swipetoloadlayout, served by no registry):
// the callback SwipeToLoadLayout calls when a refresh starts.
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
