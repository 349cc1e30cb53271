/*
 * Holds one Volley request queue and one image loader for the whole app, both built on the
 * application context. getInstance creates the instance on its first call. The constructor builds
 * the queue through getRequestQueue and wraps it in an ImageLoader whose in-memory cache maps URLs
 * to bitmaps.
 */
package logic.hd.naturewallpaper.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

public class VolleySingleton {
    private ImageLoader imageLoader;
    private RequestQueue requestQueue;

    private static VolleySingleton instance;
    private Context context;

    private VolleySingleton(Context context) {
        this.context = context;
        this.requestQueue = getRequestQueue();

        imageLoader = new ImageLoader(requestQueue,
                new ImageLoader.ImageCache() {
                    // sizeOf is not overridden, so LruCache counts entries and holds at most 20
                    // bitmaps. Putting in a 21st evicts the least recently used one.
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

    /**
     * Lazy. The field is still null when the constructor calls this, so that first call builds the
     * queue and later calls return the same one.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    /**
     * The first call constructs the one shared instance, on the application context; later calls
     * return it, so the app has one queue and cache.
     */
    public static synchronized VolleySingleton getInstance(Context context) {
        if (instance == null) {
            instance = new VolleySingleton(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * The tag is what RequestQueue.cancelAll matches against; the fragments pass the request's
     * URL.
     */
    public final <T> void addToRequestQueue(Request<T> req, String tag) {
        req.setTag(tag);
        getRequestQueue().add(req);
    }
}
