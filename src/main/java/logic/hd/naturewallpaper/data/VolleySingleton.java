package logic.hd.naturewallpaper.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * Wraps a Volley request queue and an image loader backed by an in-memory bitmap cache.
 */
public class VolleySingleton {
    private ImageLoader imageLoader;
    private RequestQueue requestQueue;

    private Context context;

    private VolleySingleton(Context context) {
        this.context = context;
        this.requestQueue = getRequestQueue();

        imageLoader = new ImageLoader(requestQueue,
                new ImageLoader.ImageCache() {
                    // android.util.LruCache counts each entry as 1 unless sizeOf is overridden, so
                    // this keeps at most 20 bitmaps, keyed by URL.
                    private final LruCache<String, Bitmap>
                            cache = new LruCache<String, Bitmap>(20);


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

    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // Built on the application context, so the queue does not hold a reference to a
            // fragment or activity.
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    /**
     * Each call constructs a new instance with its own queue and cache.
     */
    public static synchronized VolleySingleton getInstance(Context context) {
        return new VolleySingleton(context);
    }

    /**
     * Tags the request with the given string before queuing it.
     */
    public final <T> void addToRequestQueue(Request<T> req, String tag) {
        req.setTag(tag);
        getRequestQueue().add(req);
    }
}
