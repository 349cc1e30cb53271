package com.bumptech.glide.d.d.b;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;

/**
 * The shortened name under which the app names Glide's GlideDrawable (see e_2); only the type is
 * used.
 */
public abstract class b extends GlideDrawable {
}
