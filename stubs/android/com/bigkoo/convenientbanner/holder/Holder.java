// Small stand-in for the ConvenientBanner library (com.bigkoo:convenientbanner, served by no registry):
// the page holder. createView(Context) builds the page view, UpdateUI(Context, position, data) fills it for one item.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
