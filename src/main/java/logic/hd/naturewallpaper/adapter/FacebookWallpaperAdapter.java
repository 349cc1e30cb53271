/*
 * Fills a RecyclerView grid of wallpaper cells loaded with Glide, with a Facebook native-ad row at
 * every sixth position after the first. getItemViewType picks the row kind, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder turns a position into a wallpaper index by
 * subtracting the ad rows before it. A wallpaper click stores that index in AppState and opens
 * NatureViewActivity. When AppState.adClickCount is 3, the click also loads an interstitial, which
 * onAdLoaded shows. Each ad row loads its own native ad and, one second later, fills itself from
 * it or from a random entry of AppState.nativeAds.
 */
package logic.hd.naturewallpaper.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import logic.hd.naturewallpaper.activity.NatureViewActivity;
import logic.hd.naturewallpaper.data.AppState;
import logic.hd.naturewallpaper.R;

/**
 * Same row scheme as WallpaperAdapter; it implements InterstitialAdListener so it can be its
 * interstitial's listener.
 */
public final class FacebookWallpaperAdapter extends RecyclerView.Adapter implements InterstitialAdListener {
    View inflatedView;
    NativeAd nativeAd;
    /**
     * Replaced on each qualifying click. onAdLoaded shows whatever interstitial this field holds
     * when the callback arrives.
     */
    InterstitialAd interstitialAd;
    /**
     * The constructor replaces this empty default with the caller's list, which may be null.
     * getItemCount then reports zero rows.
     */
    ArrayList<String> wallpapers = new ArrayList();
    public Context context;
    /**
     * Built from the constructor's context and used only for wallpaper rows (view type 0). The
     * other branches inflate from the parent's context.
     */
    private LayoutInflater inflater;

    /**
     * Keeps the caller's list itself, so wallpapers the caller adds later count once the adapter
     * is notified.
     */
    public FacebookWallpaperAdapter(Context context, ArrayList<String> wallpapers) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.wallpapers = wallpapers;
    }

    /**
     * Worked example: 7 wallpapers give 7 + 5 / 5 = 8 rows, with position 6 as the ad. 12 give 12
     * + 2 = 14 rows, with ads at 6 and 12. 0 give 0 + (-2 / 5) = 0, because Java division
     * truncates toward zero.
     */
    @Override
    public final int getItemCount() {
        // A null list yields no rows. Ad rows come in addition to the wallpapers: one before each
        // five wallpapers after the first six.
        return this.wallpapers != null ? this.wallpapers.size() + (this.wallpapers.size() - 2) / 5 : 0;
    }

    /**
     * Called once a fetch has filled the list: the grid now shows its first count cells.
     */
    public final void setItemCount(int count) {
        // Reports the range as changed, not inserted, so RecyclerView rebinds positions 0 to count
        // - 1 of the rows it already has.
        notifyItemRangeChanged(0, count);
    }

    /**
     * ads is the view type returned by getItemViewType: 0 builds a wallpaper cell and 1 builds the
     * small native-ad layout.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int ads) {
        switch (ads) {
            case 0:
                return new ImageViewHolder(this.inflater.inflate(R.layout.sinle_item, parent, false));
            case 1:
                this.inflatedView = null;
                // The ad row view is also kept in inflatedView, which holds only the most recently
                // inflated ad row.
                this.inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.nature_fb_native_small, parent, false);
                return new NativeAdViewHolder(this.inflatedView);
            default:
                return new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sinle_item, parent, false));
        }
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        // The cast holds for both row kinds, because NativeAdViewHolder extends ImageViewHolder.
        final ImageViewHolder holder = (ImageViewHolder) viewHolder;
        switch (getItemViewType(position)) {
            case 0:
                // Position 7 loads index 7 - 7 / 6 = 6, and position 13 loads 13 - 2 = 11,
                // skipping the ad rows at 6 and 12.
                Glide.with(this.context).load(this.wallpapers.get(position - position / 6)).listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public final boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        // A failed load goes through the same path as a finished one, so the
                        // spinner is hidden and the sticker shown either way.
                        return onResourceReady(null, model, target, false, isFirstResource);
                    }

                    @Override
                    public final boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        holder.progressBar.setVisibility(View.GONE);
                        holder.stickerImage.setVisibility(View.VISIBLE);
                        // Returning false lets Glide deliver the result to the target as usual.
                        return false;
                    }
                }).into(holder.wallpaperImage);
                // The listener captures position as it was at bind time and is replaced on every
                // bind of this holder.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        // Every third counted click loads an interstitial and resets the counter
                        if (AppState.adClickCount == 3) {
                            interstitialAd = new InterstitialAd(context, "YOUR_INTERSTITIAL_PLACEMENT_ID");
                            // This adapter is the listener before loadAd() is called, so onAdLoaded() finds
                            // interstitialAd already set.
                            interstitialAd.setAdListener(FacebookWallpaperAdapter.this);
                            interstitialAd.loadAd();
                            // The counter resets right after loadAd() is called, without waiting for
                            // any callback.
                            AppState.adClickCount = 0;
                        }
                        // Writes facebookWallpaperPosition, not wallpaperPosition; the Intent
                        // carries no extras. The ad rows before position are not wallpapers.
                        AppState.facebookWallpaperPosition = position - position / 6;
                        Intent in = new Intent(context, NatureViewActivity.class);
                        FacebookWallpaperAdapter.this.context.startActivity(in);
                    }
                });
                return;
            case 1:
                // Each bind of an ad row replaces this field; the delayed runnable keeps the ad
                // of its own bind.
                this.nativeAd = new NativeAd(this.context, "YOUR_NATIVE_PLACEMENT_ID");
                final NativeAd nativeAd = this.nativeAd;
                this.nativeAd.loadAd();
                // isAdLoaded() is checked once, one second after the bind, on this thread's looper; there
                // is no retry.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        Random random;
                        List<View> clickableViews;
                        // The ad loaded by this bind takes priority. If it has not loaded, a
                        // preloaded ad is used. If there is neither, the row keeps whatever it
                        // showed.
                        if (nativeAd.isAdLoaded()) {
                            if (nativeAd != null) {
                                // Clears any earlier view registration of this ad before the row
                                // is registered again below.
                                nativeAd.unregisterView();
                                ((NativeAdViewHolder) viewHolder).adTitle.setText(nativeAd.getAdTitle());
                                ((NativeAdViewHolder) viewHolder).adSocialContext.setText(nativeAd.getAdSocialContext());
                                ((NativeAdViewHolder) viewHolder).callToAction.setText(nativeAd.getAdCallToAction());
                                // The icon is fetched by the ad library's helper, not Glide. The
                                // container lookup below returns the container itself, since
                                // findViewById matches a view's own id. The container is emptied
                                // before the AdChoicesView is added, so a recycled row never holds
                                // two.
                                NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), ((NativeAdViewHolder) viewHolder).adIcon);
                                ((NativeAdViewHolder) viewHolder).adMedia.setNativeAd(nativeAd);
                                ((NativeAdViewHolder) viewHolder).choicesContainer = (LinearLayout) ((NativeAdViewHolder) viewHolder).choicesContainer.findViewById(R.id.ad_choices_container);
                                ((NativeAdViewHolder) viewHolder).choicesContainer.removeAllViews();
                                ((NativeAdViewHolder) viewHolder).choicesContainer.addView(new AdChoicesView(context, nativeAd));
                                // Only the title and the call-to-action button are passed as
                                // clickable, although the whole row is registered below.
                                clickableViews = new ArrayList();
                                clickableViews.add(((NativeAdViewHolder) viewHolder).adTitle);
                                clickableViews.add(((NativeAdViewHolder) viewHolder).callToAction);
                                // Ties itemView to this ad so the ad library tracks the row and
                                // handles clicks on the listed views.
                                nativeAd.registerViewForInteraction(viewHolder.itemView, clickableViews);
                                return;
                            }
                            return;
                        } else if (AppState.nativeAds.size() > 0) {
                            // Fall back to a random preloaded native ad
                            random = new Random();
                            // nextInt needs a positive bound, and the size check above guarantees
                            // at least 1, so index runs from 0 to size - 1.
                            int index = random.nextInt(AppState.nativeAds.size());
                            ((NativeAdViewHolder) viewHolder).adTitle.setText(AppState.nativeAds.get(index).getAdTitle());
                            ((NativeAdViewHolder) viewHolder).callToAction.setText(AppState.nativeAds.get(index).getAdCallToAction());
                            ((NativeAdViewHolder) viewHolder).adSocialContext.setText(AppState.nativeAds.get(index).getAdSocialContext());
                            ((NativeAdViewHolder) viewHolder).adMedia.setNativeAd(AppState.nativeAds.get(index));
                            // Fills the row in the same order as the loaded branch, reading every
                            // field from the one entry at index.
                            NativeAd.downloadAndDisplayImage(AppState.nativeAds.get(index).getAdIcon(), ((NativeAdViewHolder) viewHolder).adIcon);
                            ((NativeAdViewHolder) viewHolder).choicesContainer = (LinearLayout) ((NativeAdViewHolder) viewHolder).choicesContainer.findViewById(R.id.ad_choices_container);
                            ((NativeAdViewHolder) viewHolder).choicesContainer.removeAllViews();
                            ((NativeAdViewHolder) viewHolder).choicesContainer.addView(new AdChoicesView(context, AppState.nativeAds.get(index)));
                            clickableViews = new ArrayList();
                            clickableViews.add(((NativeAdViewHolder) viewHolder).adTitle);
                            clickableViews.add(((NativeAdViewHolder) viewHolder).callToAction);
                            // The preloaded entry is shared, so another ad row can be given the
                            // same entry by the random pick.
                            AppState.nativeAds.get(index).registerViewForInteraction(viewHolder.itemView, clickableViews);
                            return;
                        } else {
                            // With no loaded ad and no preloaded ones, the row is left as it was.
                            return;
                        }
                    }
                }, 1000);
                return;
            default:
                return;
        }
    }

    // Every sixth position after the first holds a native ad
    @Override
    public final int getItemViewType(int position) {
        // Example: positions 6, 12 and 18 give 1, while 0, 5 and 7 give 0.
        if (position % 6 == 0 && position != 0) {
            return 1;
        }
        return 0;
    }

    /**
     * Called for the interstitial this adapter registered with in onClick. It shows the
     * interstitial through the field, which holds the one from the latest qualifying click.
     */
    @Override
    public final void onAdLoaded() {
        this.interstitialAd.show();
    }

    /**
     * Looks up the spinner, wallpaper image and sticker once, when the holder is built, so binds
     * reuse them.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;
        ImageView wallpaperImage;
        ImageView stickerImage;

        public ImageViewHolder(View itemView) {
            super(itemView);
            this.progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
            this.wallpaperImage = (ImageView) itemView.findViewById(R.id.wall_item);
            this.stickerImage = (ImageView) itemView.findViewById(R.id.hd_stikers);
        }
    }

    /**
     * The ad views come from the native-ad layout. The inherited wallpaper fields are looked up in
     * that same layout.
     */
    final class NativeAdViewHolder extends ImageViewHolder {
        ImageView adIcon;
        TextView adTitle;
        MediaView adMedia;
        TextView adSocialContext;
        private final TextView adBody;
        Button callToAction;
        LinearLayout choicesContainer;

        public NativeAdViewHolder(View itemView) {
            super(itemView);
            this.adIcon = (ImageView) itemView.findViewById(R.id.native_ad_icon);
            this.adTitle = (TextView) itemView.findViewById(R.id.native_ad_title);
            this.adMedia = (MediaView) itemView.findViewById(R.id.native_ad_media);
            this.adSocialContext = (TextView) itemView.findViewById(R.id.native_ad_social_context);
            this.adBody = (TextView) itemView.findViewById(R.id.native_ad_body);
            this.callToAction = (Button) itemView.findViewById(R.id.native_ad_call_to_action);
            this.choicesContainer = (LinearLayout) itemView.findViewById(R.id.ad_choices_container);
        }
    }
}
