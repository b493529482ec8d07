// Small stand-in for the ConvenientBanner library (com.bigkoo:convenientbanner, served by no registry):
// the page holder. a(Context) builds the page view, a(Context, position, data) fills it for one item.
package com.bigkoo.convenientbanner.a;

import android.content.Context;
import android.view.View;

public interface b_2<T> {
    View a(Context context);

    void a(Context context, int position, T data);
}
