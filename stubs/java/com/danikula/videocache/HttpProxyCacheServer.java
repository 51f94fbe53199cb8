// Stand-in for AndroidVideoCache com.danikula.videocache.HttpProxyCacheServer: no proxy, no cache — the
// URL is handed back unchanged (getProxyUrl).
package com.danikula.videocache;

import android.content.Context;

import java.io.File;

public class HttpProxyCacheServer {
    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }

    public static final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * These cache settings are ignored here; the library applies them to its disk cache.
         */
        public Builder cacheDirectory(File dir) {
            return this;
        }

        public Builder maxCacheSize(long bytes) {
            return this;
        }

        public Builder maxCacheFilesCount(int count) {
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(context);
        }
    }
}
