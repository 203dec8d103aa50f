/*
 * Lazily creates one shared holder for a Volley request queue and an image loader, handed out by
 * getInstance. Every caller gets the same queue, so all requests share its worker threads. The
 * loader keeps decoded bitmaps in an in-memory LRU cache keyed by URL.
 */
package com.pellavex.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

// One Volley request queue and image loader, with a small bitmap cache, for the whole app.
public class ImageAdapter {

    private static ImageAdapter mInstance;
    private RequestQueue mRequestQueue;
    private ImageLoader mImageLoader;

    private ImageAdapter(Context context) {
        // The application context is used, so the single instance does not hold on to the activity
        // that first asked for it.
        mRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
        mImageLoader = new ImageLoader(mRequestQueue, new ImageLoader.ImageCache() {
            // sizeOf is not overridden, so LruCache counts entries: at most 20 bitmaps are kept,
            // whatever their pixel size.
            private final LruCache<String, Bitmap> cache = new LruCache<>(20);

            @Override
            public Bitmap getBitmap(String url) {
                return cache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        });
    }

    /**
     * synchronized stops two threads from each building a queue on first use; once the instance
     * exists, the context passed in later calls is ignored.
     */
    public static synchronized ImageAdapter getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new ImageAdapter(context);
        }
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        return mRequestQueue;
    }

    public ImageLoader getImageLoader() {
        return mImageLoader;
    }
}
