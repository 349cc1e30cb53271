/*
 * Feeds a RecyclerView from a list of image URLs, mixing Glide-loaded image rows with native ad
 * rows and mapping positions back to list indexes by subtracting the ad rows before them. Clicking
 * an image row stores its index in AppState.selectedWallpaper and starts NatureViewActivity. When
 * AppState.interstitialCounter equals 3, that click also loads an interstitial, shows it once
 * loaded and resets the counter. Each ad row bind loads a new native ad and, a second later, fills
 * the row from it or from a random ad in AppState.nativeAds.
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
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import logic.hd.naturewallpaper.R;
import logic.hd.naturewallpaper.activity.NatureViewActivity;
import logic.hd.naturewallpaper.data.AppState;

/**
 * Lists wallpaper images in a RecyclerView, with a native ad row at every sixth position after the
 * first. Ad rows come in addition to imageUrls: one before each five images after the first six.
 */
public final class WallpaperAdapter4 extends RecyclerView.Adapter {
    /**
     * Replaced on each click that finds the counter at 3; the ad listener reaches the new ad
     * through this field.
     */
    InterstitialAd interstitialAd;
    public Context context;
    /**
     * The constructor replaces this empty list with its argument, which may be null; getItemCount
     * then reports no rows.
     */
    ArrayList<String> imageUrls = new ArrayList();
    NativeAd nativeAd;
    private LayoutInflater inflater;
    /**
     * Holds the most recently inflated ad row view; each new ad holder overwrites it.
     */
    View adView;


    public WallpaperAdapter4(Context context, ArrayList<String> imageUrls) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.imageUrls = imageUrls;
    }

    @Override
    public final int getItemCount() {
        // Java division truncates toward zero, so the negative numerators for 0 or 1 URLs add no
        // ad rows. Example: 7 URLs give 7 + 1 = 8 rows with the ad at 6; 12 URLs give 12 + 2 = 14
        // rows with ads at 6 and 12.
        return this.imageUrls != null ? this.imageUrls.size() + (this.imageUrls.size() - 2) / 5 : 0;
    }

    /**
     * Called once a fetch has filled the list: the grid now shows its first count cells.
     */
    public final void setItemCount(int count) {
        // Only marks positions 0 to count - 1 for rebinding; nothing is inserted, and the row
        // total still comes from getItemCount and imageUrls.
        notifyItemRangeChanged(0, count);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        switch (type) {
            case 0:
                return new ItemViewHolder(this.inflater.inflate(R.layout.sinle_item, viewGroup, false));
            case 1:
                this.adView = null;
                this.adView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.nature_fb_native_small, viewGroup, false);
                return new AdViewHolder(this.adView);
            default:
                return new ItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sinle_item, viewGroup, false));
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // Every holder is cast to ItemViewHolder; this also works for ad rows because AdViewHolder
        // extends it, and the ad branch casts back down.
        final ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
        switch (getItemViewType(position)) {
            case 0:
                // The list index is position - position / 6, e.g. position 7 reads imageUrls[6]
                // and 13 reads imageUrls[11]. Returning false from both callbacks leaves Glide to
                // place the image or handle the error; on failure the progress bar stays as it
                // was.
                Glide.with(this.context).load(this.imageUrls.get(position - position / 6)).listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public final boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public final boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        itemViewHolder.progressBar.setVisibility(View.GONE);
                        itemViewHolder.stickerView.setVisibility(View.VISIBLE);
                        return false;
                    }
                }).into(itemViewHolder.wallpaperView);
                // A new listener is set on each bind, capturing the position the row was bound
                // with.
                itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // Only an exact value of 3 triggers the interstitial; the counter returns
                        // to 0 as soon as the load starts, whether or not an ad arrives.
                        if (AppState.interstitialCounter == 3) {
                            interstitialAd = new InterstitialAd(context);
                            interstitialAd.setAdUnitId(context.getResources().getString(R.string.interestial_add));
                            AdRequest adRequest = new AdRequest.Builder().build();
                            interstitialAd.loadAd(adRequest);
                            interstitialAd.setAdListener(new AdListener() {
                                @Override
                                public final void onAdLoaded() {
                                    // The interstitial is shown as soon as it loads, which can be
                                    // after the viewer activity started below has already opened.
                                    interstitialAd.show();
                                }

                                @Override
                                public final void onAdClosed() {
                                    super.onAdClosed();
                                }
                            });
                            AppState.interstitialCounter = 0;
                        }
                        // For image rows the adapter position less the ad rows before it is the
                        // index into imageUrls; it is stored before the viewer activity starts.
                        AppState.selectedWallpaper = position - position / 6;
                        // The intent carries no extras.
                        Intent intent = new Intent(context, NatureViewActivity.class);
                        context.startActivity(intent);
                    }
                });
                return;
            case 1:
                // A new ad is made and loaded on every ad row bind, overwriting the field; the
                // final local copy fixes which ad this bind's delayed task checks, even if another
                // ad row binds meanwhile.
                this.nativeAd = new NativeAd(this.context, "");
                final NativeAd nativeAd = this.nativeAd;
                this.nativeAd.loadAd();
                // After a second, show the freshly loaded ad or else a randomly picked preloaded one
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        // The Handler was made on the binding thread, so this runs there; the load
                        // is checked once, at the one-second mark.
                        if (nativeAd.isAdLoaded()) {
                            if (nativeAd != null) {
                                // Any earlier registration of this ad is cleared before the row is
                                // registered again below.
                                nativeAd.unregisterView();
                                ((AdViewHolder) itemViewHolder).adTitleView.setText(nativeAd.getAdTitle());
                                ((AdViewHolder) itemViewHolder).adSocialContextView.setText(nativeAd.getAdSocialContext());
                                ((AdViewHolder) itemViewHolder).callToActionButton.setText(nativeAd.getAdCallToAction());
                                NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), ((AdViewHolder) itemViewHolder).adIconView);
                                ((AdViewHolder) itemViewHolder).adMediaView.setNativeAd(nativeAd);
                                ((AdViewHolder) itemViewHolder).adChoicesContainer = (LinearLayout) ((AdViewHolder) itemViewHolder).adChoicesContainer.findViewById(R.id.ad_choices_container);
                                ((AdViewHolder) itemViewHolder).adChoicesContainer.removeAllViews();
                                ((AdViewHolder) itemViewHolder).adChoicesContainer.addView(new AdChoicesView(context, nativeAd));
                                // Only the title and call-to-action button respond to taps, within
                                // the row view the ad is tied to.
                                List<View> clickableViews = new ArrayList<>();
                                clickableViews.add(((AdViewHolder) itemViewHolder).adTitleView);
                                clickableViews.add(((AdViewHolder) itemViewHolder).callToActionButton);
                                nativeAd.registerViewForInteraction(itemViewHolder.itemView, clickableViews);
                            }
                            // Returning here keeps the preloaded fallback from overwriting a
                            // loaded ad.
                            return;
                        }
                        // With no preloaded ads, the row keeps whatever its layout or a previous
                        // bind left in it.
                        if (AppState.nativeAds.size() > 0) {
                            Random rand = new Random();
                            // nextInt returns 0 to size - 1, e.g. 0, 1 or 2 for three preloaded
                            // ads, so j is always a valid index.
                            int j = rand.nextInt(AppState.nativeAds.size());
                            ((AdViewHolder) itemViewHolder).adTitleView.setText(AppState.nativeAds.get(j).getAdTitle());
                            ((AdViewHolder) itemViewHolder).callToActionButton.setText(AppState.nativeAds.get(j).getAdCallToAction());
                            ((AdViewHolder) itemViewHolder).adSocialContextView.setText(AppState.nativeAds.get(j).getAdSocialContext());
                            ((AdViewHolder) itemViewHolder).adMediaView.setNativeAd(AppState.nativeAds.get(j));
                            NativeAd.downloadAndDisplayImage(AppState.nativeAds.get(j).getAdIcon(), ((AdViewHolder) itemViewHolder).adIconView);
                            ((AdViewHolder) itemViewHolder).adChoicesContainer = (LinearLayout) ((AdViewHolder) itemViewHolder).adChoicesContainer.findViewById(R.id.ad_choices_container);
                            ((AdViewHolder) itemViewHolder).adChoicesContainer.removeAllViews();
                            ((AdViewHolder) itemViewHolder).adChoicesContainer.addView(new AdChoicesView(context, AppState.nativeAds.get(j)));
                            List<View> clickableViews2 = new ArrayList<>();
                            clickableViews2.add(((AdViewHolder) itemViewHolder).adTitleView);
                            clickableViews2.add(((AdViewHolder) itemViewHolder).callToActionButton);
                            // The same preloaded ad can be picked and registered for several rows.
                            AppState.nativeAds.get(j).registerViewForInteraction(itemViewHolder.itemView, clickableViews2);
                        }
                    }
                }, 1000);
                return;
            default:
                return;
        }
    }

    // Every sixth position, except the first, is a native ad row
    @Override
    public final int getItemViewType(int position) {
        // E.g. positions 0 and 5 give 0 (image), 6 and 12 give 1 (ad); no other type is returned.
        return (position % 6 != 0 || position == 0) ? 0 : 1;
    }


    /**
     * Holds one image cell; once Glide reports the image ready, the progress bar is hidden and the
     * sticker view shown.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;
        ImageView wallpaperView;
        ImageView stickerView;

        public ItemViewHolder(View view) {
            super(view);
            this.progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
            this.wallpaperView = (ImageView) view.findViewById(R.id.wall_item);
            this.stickerView = (ImageView)view.findViewById(R.id.hd_stikers);
        }
    }

    /**
     * Being an ItemViewHolder lets the one cast in onBindViewHolder cover both row types; the ad
     * fields are filled by the delayed task there.
     */
    final class AdViewHolder extends ItemViewHolder {
        ImageView adIconView;
        TextView adTitleView;
        MediaView adMediaView;
        TextView adSocialContextView;
        private final TextView adBodyView;
        Button callToActionButton;
        LinearLayout adChoicesContainer;

        public AdViewHolder(View view) {
            super(view);
            this.adIconView = (ImageView) view.findViewById(R.id.native_ad_icon);
            this.adTitleView = (TextView) view.findViewById(R.id.native_ad_title);
            this.adMediaView = (MediaView) view.findViewById(R.id.native_ad_media);
            this.adSocialContextView = (TextView) view.findViewById(R.id.native_ad_social_context);
            this.adBodyView = (TextView) view.findViewById(R.id.native_ad_body);
            this.callToActionButton = (Button) view.findViewById(R.id.native_ad_call_to_action);
            this.adChoicesContainer = (LinearLayout) view.findViewById(R.id.ad_choices_container);
        }
    }
}
