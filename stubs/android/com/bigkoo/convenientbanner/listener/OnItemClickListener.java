// Small stand-in for the ConvenientBanner library (com.bigkoo:convenientbanner, served by no registry):
// callback for a tap on banner page {@code position}.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
