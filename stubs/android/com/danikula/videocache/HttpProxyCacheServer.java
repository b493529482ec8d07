// Small stand-in for the video cache proxy library (AndroidVideoCache, served here
// by no registry): it caches nothing and hands back the url to play, which is the url itself.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    /** Returns the url the player should open for {@code url}: the url itself (no local cache). */
    public String getProxyUrl(String url) {
        return url;
    }
}
