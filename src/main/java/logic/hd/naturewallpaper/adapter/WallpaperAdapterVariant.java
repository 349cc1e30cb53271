/*
 * Drives a RecyclerView that interleaves image rows with native ad rows. Positions 0 to 5 are
 * images, then every sixth position is an ad, and getItemCount, getItemViewType and the position -
 * position / 6 index in onBindViewHolder must all agree on that pattern. Image rows load their URL
 * with Glide. A tap stores the URL index in AppState.variantSelectedPosition and opens
 * NatureViewActivity; while AppState.clickCount is 3 it also loads a com.google.android.gms.ads
 * interstitial that its own listener shows once loaded. Ad rows load a fresh NativeAd per bind
 * and, one second later, fill the row from it or from a random AppState.loadedNativeAds entry.
 */
package logic.hd.naturewallpaper.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
 * Lists wallpaper URLs and makes every sixth position after the first a native ad row. Ad rows
 * are inserted between the URLs, so every URL is drawn.
 */
public final class WallpaperAdapterVariant extends RecyclerView.Adapter {
    /**
     * Used for Glide, the viewer Intent, the interstitial's string resource and every ad object
     * this adapter creates.
     */
    public Context context;
    /**
     * The constructor always replaces this empty list with its argument and keeps the caller's
     * list object itself, so changes the caller makes later appear after a notify call; the
     * argument may be null.
     */
    ArrayList<String> imageUrls = new ArrayList<>();
    NativeAd nativeAd;
    View adView;
    /**
     * Null until the first tap that finds AppState.clickCount at 3; each such tap replaces it.
     */
    InterstitialAd interstitialAd;
    private LayoutInflater inflater;

    public WallpaperAdapterVariant(Context context, ArrayList<String> imageUrls) {
        this.context = context;
        inflater  = LayoutInflater.from(context);
        this.imageUrls = imageUrls;

    }


    /**
     * Worked example: 12 URLs give 12 + (12 - 2) / 5 = 14 rows, with ads at rows 6 and 12, and row
     * 13 maps to URL 13 - 13 / 6 = 11, the last one. With 0 or 1 URLs, Java's division truncates
     * -2 / 5 and -1 / 5 to 0, so no ad row is added.
     */
    @Override
    public int getItemCount() {

        // A null list gives zero rows instead of throwing. Ad rows come in addition to the URLs:
        // one before each five URLs after the first six.
        return imageUrls == null ? 0 : imageUrls.size() + (imageUrls.size() - 2) / 5;
    }

    /**
     * Called once a fetch has filled the list: the grid now shows its first count cells.
     */
    public void setItemCount(int count) {
        // Rebinds rows 0 to count - 1 only; the row total is still whatever getItemCount derives
        // from imageUrls at that moment.
        notifyItemRangeChanged(0, count);
    }

    /**
     * Type 0 rows inflate through the inflater built in the constructor, other types through the
     * parent's context. attachToRoot is false, so the parent only supplies layout params and
     * RecyclerView attaches the row itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 0:
                holder = new ItemViewHolder(inflater.inflate(R.layout.sinle_item, parent, false));
                break;
            case 1:
                // The ad row view is also kept in adView; the field holds only the most recently
                // inflated ad row.
                adView = null;
                adView = LayoutInflater.from(parent.getContext()).inflate(R.layout.nature_fb_native_small, parent, false);
                // NativeAdViewHolder extends ItemViewHolder, so this holder also passes the
                // ItemViewHolder cast at the start of onBindViewHolder; the ad branch never uses
                // the image-row lookups its parent constructor makes.
                holder = new NativeAdViewHolder(adView);
                break;
            default:
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sinle_item, parent, false);
                holder = new ItemViewHolder(v);
        }

        return holder;
    }

    /**
     * Image rows show URL position - position / 6, which discounts the ad rows above them: row 5
     * shows URL 5, row 7 shows URL 6 and row 13 shows URL 11. Ad rows read no URL.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final ItemViewHolder itemHolder = (ItemViewHolder) holder;
        switch(getItemViewType(position)) {
            case 0:
                Glide.with(context)
                        .load(imageUrls.get(position - position / 6)).listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        // A failed load is routed through the same callback as a success, so the
                        // progress bar disappears and stickerImage appears either way.
                        return onResourceReady(null, model, target, false, isFirstResource);
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {

                        itemHolder.progressBar.setVisibility(View.GONE);
                        itemHolder.stickerImage.setVisibility(View.VISIBLE);
                        // Returning false leaves Glide to put the drawable, or its error handling,
                        // into wallImage as usual.
                        return false;
                    }

                })
                        .into(itemHolder.wallImage);
                // Set again on every bind, so a recycled row opens the position of its latest
                // bind; position is the value captured at that bind, not re-read from the holder.
                itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // This adapter only reads and resets AppState.clickCount, so the
                        // interstitial loads only on a tap made while it equals exactly 3; any
                        // other value just opens the viewer.
                        if (AppState.clickCount == 3) {

                            interstitialAd = new InterstitialAd(context);
                            interstitialAd.setAdUnitId( context.getResources().getString(R.string.interestial_add));

                            // A default request with no extras or targeting.
                            AdRequest adRequest = new AdRequest.Builder().build();

                            // loadAd returns at once, so the tap goes on to open
                            // NatureViewActivity without waiting; the listener below shows the ad
                            // when loading finishes.
                            interstitialAd.loadAd(adRequest);
                            interstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdLoaded() {
                                    // Reads the field when the callback fires, so it shows
                                    // whichever interstitial the latest qualifying tap stored.
                                    interstitialAd.show();

                                }

                                @Override
                                public void onAdClosed() {
                                    // Nothing beyond AdListener's default happens on close; no new
                                    // interstitial is requested until a later tap finds the count
                                    // at 3 again.
                                    super.onAdClosed();
                                }
                            });

                            AppState.clickCount=0;
                        }
                        // Written to variantSelectedPosition, not selectedPosition, and passed
                        // through AppState rather than the Intent. It is the imageUrls index: the
                        // adapter position less the ad rows before it.
                        AppState.variantSelectedPosition = position - position / 6;
                        Intent intent = new Intent(context, NatureViewActivity.class);
                        context.startActivity(intent);
                    }

                });
                break;
            case 1:

                // A new NativeAd is built and loaded on every bind, including rebinds of a
                // recycled ad row; the field only remembers the latest.
                nativeAd = new NativeAd(context, "" );
                final NativeAd nativeAd = this.nativeAd;
               nativeAd.loadAd();
                // Give the native ad a moment to load, else show one of the preloaded ads
                new Handler().postDelayed(new Runnable() {
                    // Runs 1000 ms later on the binding thread, the UI thread, so it may touch
                    // views. It uses the nativeAd of its own bind, whatever a later bind puts in
                    // the field.
                    public void run() {


                        // Checked once, after the delay: an ad that finishes loading later than
                        // one second is never shown by this bind.
                        if (nativeAd.isAdLoaded()) {

                            if (nativeAd != null) {

                                // Clears any earlier view registration of this ad before
                                // registerViewForInteraction ties it to this row at the end of the
                                // block.
                                nativeAd.unregisterView();
                            ((NativeAdViewHolder) itemHolder).adTitle.setText(nativeAd.getAdTitle());
                                ((NativeAdViewHolder) itemHolder).adSocialContext.setText(nativeAd.getAdSocialContext());

                                ((NativeAdViewHolder) itemHolder).adCallToAction.setText(nativeAd.getAdCallToAction());
                                NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), ((NativeAdViewHolder) itemHolder).adIcon);
                                ((NativeAdViewHolder) itemHolder).adMedia.setNativeAd(nativeAd);
                                ((NativeAdViewHolder) itemHolder).adChoicesContainer   = (LinearLayout) ((NativeAdViewHolder) itemHolder).adChoicesContainer.findViewById(R.id.ad_choices_container);
                                ((NativeAdViewHolder) itemHolder).adChoicesContainer.removeAllViews();
                                // Emptying the container first keeps a recycled ad row at one
                                // AdChoicesView instead of one per bind. The lookup just before it
                                // finds the container itself, since findViewById also matches a
                                // view's own id.
                                AdChoicesView adChoicesView = new AdChoicesView(context, nativeAd);

                                ((NativeAdViewHolder) itemHolder).adChoicesContainer.addView(adChoicesView);
                                List<View> clickableViews = new ArrayList<>();
                                clickableViews.add(((NativeAdViewHolder) itemHolder).adTitle);
                                clickableViews.add(((NativeAdViewHolder) itemHolder).adCallToAction);
                                nativeAd.registerViewForInteraction(itemHolder.itemView, clickableViews);

                            }
                        } else {



                            // With no preloaded ads the row is left untouched: a new row keeps its
                            // inflated layout and a recycled row keeps whatever its previous bind
                            // showed.
                            if (AppState.loadedNativeAds.size() > 0) {

                                Random ran = new Random();
                                // nextInt gives 0 to size - 1, so with three preloaded ads the
                                // pick is 0, 1 or 2. That one entry fills every view below, and
                                // several rows may pick and register the same shared NativeAd.
                                int randomAdPosition = ran.nextInt(AppState.loadedNativeAds.size());

                                ((NativeAdViewHolder) itemHolder).adTitle.setText(AppState.loadedNativeAds.get(randomAdPosition).getAdTitle());
                                ((NativeAdViewHolder) itemHolder).adCallToAction.setText(AppState.loadedNativeAds.get(randomAdPosition).getAdCallToAction());
                                ((NativeAdViewHolder) itemHolder).adSocialContext.setText(AppState.loadedNativeAds.get(randomAdPosition).getAdSocialContext());
                                ((NativeAdViewHolder) itemHolder).adMedia.setNativeAd(AppState.loadedNativeAds.get(randomAdPosition));
                                NativeAd.downloadAndDisplayImage(AppState.loadedNativeAds.get(randomAdPosition).getAdIcon(), ((NativeAdViewHolder) itemHolder).adIcon);

                                ((NativeAdViewHolder) itemHolder).adChoicesContainer = (LinearLayout) ((NativeAdViewHolder) itemHolder).adChoicesContainer.findViewById(R.id.ad_choices_container);
                                ((NativeAdViewHolder) itemHolder).adChoicesContainer.removeAllViews();
                                AdChoicesView adChoicesView = new AdChoicesView(context, AppState.loadedNativeAds.get(randomAdPosition));

                                ((NativeAdViewHolder) itemHolder).adChoicesContainer.addView(adChoicesView);
                                List<View> clickableViews = new ArrayList<>();
                                clickableViews.add(((NativeAdViewHolder) itemHolder).adTitle);
                                clickableViews.add(((NativeAdViewHolder) itemHolder).adCallToAction);
                                AppState.loadedNativeAds.get(randomAdPosition).registerViewForInteraction(itemHolder.itemView, clickableViews);
                                Log.e("loadinfofnative","loadedfail"+position);
                            }
                        }

                    }
                }, 1000);

        }
    }


    /**
     * 0 % 6 is also 0, hence the position != 0 test: rows 6, 12 and 18 are ads, while rows 0 to 5
     * and 7 to 11 are images.
     */
    @Override
    public int getItemViewType(int position) {

        // Every sixth row (except the first) is a native ad
        return (position % 6 == 0 && position!=0  ? 1 : 0);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView wallImage, stickerImage;
        ProgressBar progressBar;

        public ItemViewHolder(View itemView) {
            super(itemView);
            progressBar =(ProgressBar)itemView.findViewById(R.id.progressBar);
            wallImage =(ImageView)itemView.findViewById(R.id.wall_item);
            stickerImage = (ImageView)itemView.findViewById(R.id.hd_stikers);
        }
    }
    /**
     * Its ad views are filled only by the delayed Runnable in onBindViewHolder, never at bind time
     * itself.
     */
    final class NativeAdViewHolder extends ItemViewHolder {

        TextView adTitle, adSocialContext;
        private final TextView adBody;
        MediaView adMedia;
        Button adCallToAction;
        ImageView adIcon;
        LinearLayout adChoicesContainer;

        public NativeAdViewHolder(View itemView) {
            super(itemView);

            adIcon = (ImageView) itemView.findViewById(R.id.native_ad_icon);
            adTitle = (TextView) itemView.findViewById(R.id.native_ad_title);
            adMedia = (MediaView) itemView.findViewById(R.id.native_ad_media);
            adSocialContext = (TextView) itemView.findViewById(R.id.native_ad_social_context);
            adBody = (TextView) itemView.findViewById(R.id.native_ad_body);
            adCallToAction = (Button) itemView.findViewById(R.id.native_ad_call_to_action);
            adChoicesContainer   = (LinearLayout) itemView.findViewById(R.id.ad_choices_container);


        }
    }
}
