// Small stand-in for the video cache proxy library (AndroidVideoCache's HttpProxyCacheServer, served here
// by no registry): it caches nothing and hands back the url to play, which is the url itself.
package com.a.a;

import android.content.Context;

public class f {

    public f(Context context) {
    }

    /** Returns the url the player should open for {@code url}: the url itself (no local cache). */
    public String a(String url) {
        return url;
    }
}
