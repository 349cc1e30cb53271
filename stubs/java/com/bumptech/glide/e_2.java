package com.bumptech.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * The shortened names under which the app calls Glide 3.7.0:
 * e_2.b(context).a(url).a(listener).a(imageView) is Glide.with(context).load(url).listener(..)
 * .into(imageView), and the listener's a() runs when the load ends, loaded or failed.
 */
public final class e_2 {
    private final RequestManager manager;
    private DrawableRequestBuilder<String> request;

    private e_2(RequestManager manager) {
        this.manager = manager;
    }

    public static e_2 b(Context context) {
        return new e_2(Glide.with(context));
    }

    public e_2 a(String url) {
        this.request = this.manager.load(url);
        return this;
    }

    public e_2 a(final com.bumptech.glide.g.d<String, ?> listener) {
        this.request = this.request.listener(new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target,
                                       boolean isFirstResource) {
                return listener.a();
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
                                           boolean isFromMemoryCache, boolean isFirstResource) {
                return listener.a();
            }
        });
        return this;
    }

    public Target<GlideDrawable> a(ImageView view) {
        return this.request.into(view);
    }
}
