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
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import logic.hd.naturewallpaper.R;
import logic.hd.naturewallpaper.activity.NatureViewActivity;
import logic.hd.naturewallpaper.data.AppState;

/**
 * Implements InterstitialAdListener so the adapter itself can be assigned to the interstitial created
 * in onClick. Every sixth cell after the first is a native ad.
 */
public final class    WallpaperAdListenerAdapter extends RecyclerView.Adapter implements InterstitialAdListener {
    /**
     * Replaced on every ad-cell bind. The delayed task keeps the ad of its own bind.
     */
    NativeAd nativeAd;
    /**
     * Root of the most recently created ad cell. Each new ad holder overwrites it.
     */
    View               adLayout;
    public Context     context;
    ArrayList<String> imageUrls = new ArrayList<>();
    InterstitialAd interstitialAd;
    private LayoutInflater inflater;

    // data is passed into the constructor
    public WallpaperAdListenerAdapter(Context context, ArrayList<String> imagesList) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        // Kept by reference, not copied. Caller changes appear after the adapter is notified.
        imageUrls = imagesList;
    }

    // called by the interstitial ad this adapter listens to
    @Override
    public final void onAdLoaded() {
        // Acts on the field, which stays null until a click first finds AppState.clickCount at 3.
        // After that it targets the newest instance.
        interstitialAd.show();
    }

    // total number of cells
    @Override
    public final int getItemCount() {
        // A null list means no cells. Ad cells come in addition to the URLs: one before each five
        // URLs after the first six.
        return imageUrls != null ? imageUrls.size() + (imageUrls.size() - 2) / 5 : 0;
    }

    /**
     * Called once a fetch has filled the list: the grid now shows its first count cells.
     */
    public final void setItemCount(int count) {
        notifyItemRangeChanged(0, count);
    }

    // inflates the cell layout from xml when needed

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case 0:
                return    new ImageViewHolder(inflater.inflate(R.layout.sinle_item, parent, false));
            case 1:
                adLayout = null;
                // Kept in adLayout; the delayed bind registers clickable views against the cell's
                // own root.
                adLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.nature_fb_native_small, parent, false);
                return new NativeAdViewHolder(adLayout);



            default:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sinle_item, parent, false);
                viewHolder = new ImageViewHolder(view);
                break;
        }
        return viewHolder;

    }


    // binds the image or the native ad to each cell
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Works for ad cells as well because NativeAdViewHolder extends ImageViewHolder.
        final ImageViewHolder viewHolder = (ImageViewHolder) holder;
        switch (getItemViewType(position)) {

            case 0:
                // Loads this position's URL into wallImage. The callback hides the progress bar
                // and reveals the sticker on the captured holder.
                Glide.with(context).load(imageUrls.get(position - position / 6)).listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public final boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        return onResourceReady(null, model, target, false, isFirstResource);
                    }

                    @Override
                    public final boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        viewHolder.progressBar.setVisibility(View.GONE);
                        viewHolder.stickerImage.setVisibility(View.VISIBLE);
                        return false;
                    }


                }).into(viewHolder.wallImage);

                 viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public final void onClick(View v) {
                         // load an interstitial once the shared click counter reaches 3
                         if (AppState.clickCount == 3) {
                             // This adapter does not advance the shared counter. It only resets it
                             // when it equals 3.
                             interstitialAd = new InterstitialAd(context, "YOUR_PLACEMENT_ID");
                             // The adapter itself is assigned here, so its onAdLoaded() reaches the
                             // instance held in the field.
                             interstitialAd.setAdListener(WallpaperAdListenerAdapter.this);
                             interstitialAd.loadAd();
                             AppState.clickCount = 0;
                         }
                         // The Intent has no extras. The position reaches NatureViewActivity only
                         // through AppState.adListenerAdapterPosition, written before
                         // startActivity.
                         // The ad cells before the position are not URLs.
                         AppState.adListenerAdapterPosition = position - position / 6;
                         Intent i = new Intent(context, NatureViewActivity.class);
                         context.startActivity(i);
                     }
                 });


                break;
            case 1:

                // A new instance goes into the shared field on every ad-cell bind.
                nativeAd = new NativeAd(context, "");
                final NativeAd nativeAd = this.nativeAd;
                nativeAd.loadAd();


                // The no-argument Handler uses the binding thread's looper, the UI thread, so
                // run() may update views after 1000 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public final void run() {

                        if (nativeAd.isAdLoaded()) {



                           if (nativeAd != null) {
                                nativeAd.unregisterView();


                               ((NativeAdViewHolder) viewHolder).titleView.setText(nativeAd.getAdTitle());
                               ((NativeAdViewHolder) viewHolder).socialContextView.setText(nativeAd.getAdSocialContext());
                               ((NativeAdViewHolder) viewHolder).callToActionButton.setText(nativeAd.getAdCallToAction());

                               NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), ((NativeAdViewHolder) viewHolder).iconView);

                               ((NativeAdViewHolder) viewHolder).mediaView.setNativeAd(nativeAd);

                               ((NativeAdViewHolder) viewHolder).adChoicesContainer = (LinearLayout) ((NativeAdViewHolder) viewHolder).adChoicesContainer.findViewById(R.id.ad_choices_container);

                               ((NativeAdViewHolder) viewHolder).adChoicesContainer.removeAllViews();

                               ((NativeAdViewHolder) viewHolder).adChoicesContainer.addView(new AdChoicesView(context, nativeAd));
                                // Only the title and the call-to-action button are registered as
                                // clickable, with this cell as the root.
                                List<View> clickableViews = new ArrayList<>();
                               clickableViews.add(((NativeAdViewHolder) viewHolder).titleView);

                               clickableViews.add(((NativeAdViewHolder) viewHolder).callToActionButton);

                                nativeAd.registerViewForInteraction(viewHolder.itemView, clickableViews);

                            }


                        } else if (AppState.nativeAds.size() > 0) {




                            Random random = new Random();
                            // The size() > 0 guard prevents Random.nextInt from throwing on a
                            // bound of 0. With 5 cached ads the index is 0..4.
                            int randomIndex = random.nextInt(AppState.nativeAds.size());

                            ((NativeAdViewHolder) viewHolder).titleView.setText(AppState.nativeAds.get(randomIndex).getAdTitle());
                            ((NativeAdViewHolder) viewHolder).callToActionButton.setText(AppState.nativeAds.get(randomIndex).getAdCallToAction());
                            ((NativeAdViewHolder) viewHolder).socialContextView.setText(AppState.nativeAds.get(randomIndex).getAdSocialContext());
                            ((NativeAdViewHolder) viewHolder).mediaView.setNativeAd(AppState.nativeAds.get(randomIndex));

                            NativeAd.downloadAndDisplayImage(AppState.nativeAds.get(randomIndex).getAdIcon(), ((NativeAdViewHolder) viewHolder).iconView);

                            ((NativeAdViewHolder) viewHolder).adChoicesContainer = (LinearLayout) ((NativeAdViewHolder) viewHolder).adChoicesContainer.findViewById(R.id.ad_choices_container);

                            ((NativeAdViewHolder) viewHolder).adChoicesContainer.removeAllViews();

                            ((NativeAdViewHolder) viewHolder).adChoicesContainer.addView(new AdChoicesView(context, AppState.nativeAds.get(randomIndex)));

                            List<View> clickableViews = new ArrayList<>();
                            clickableViews.add(((NativeAdViewHolder) viewHolder).titleView);
                            clickableViews.add(((NativeAdViewHolder) viewHolder).callToActionButton);
                            AppState.nativeAds.get(randomIndex).registerViewForInteraction(viewHolder.itemView, clickableViews);
                            // Logged at error level, with the position, whenever the cached
                            // fallback fills the cell.
                            Log.e("loadinfofnative", "loadedfail" + position);

                        }

                    }
                }, 1000);
                break;
        }
    }

    @Override
    public final int getItemViewType(int position) {

        // For example, positions 6, 12 and 18 are ads, and 0 through 5 are images.
        if (position % 6 == 0 && position != 0) { // every sixth cell except the first is a native ad
            return 1;
        } else {
            return 0;
        }


    }

    // stores and recycles views as they are scrolled off screen
    public class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView wallImage;
        ImageView stickerImage;
        ProgressBar progressBar;

        /**
         * findViewById returns null for ids not in the layout, including when NativeAdViewHolder
         * passes the ad layout.
         */
        public ImageViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
            wallImage =   (ImageView) itemView.findViewById(R.id.wall_item);
            stickerImage =   (ImageView) itemView.findViewById(R.id.hd_stikers);

        }
    }


    /**
     * Subclassing ImageViewHolder lets onBindViewHolder handle both types with one cast. The
     * inherited fields are looked up in the ad layout.
     */
    final class NativeAdViewHolder extends ImageViewHolder{

        /**
         * Icon of the ad.
         */
        ImageView iconView;

        /**
         * Title of the ad.
         */
        TextView titleView;

        /**
         * Media view showing the ad.
         */
        MediaView mediaView;

        /**
         * Social context text of the ad.
         */
        TextView socialContextView;

        /**
         * Body text of the ad.
         */
        private final TextView bodyView;

        /**
         * Call to action button.
         */
        Button callToActionButton;

        /**
         * Container the AdChoices view is added to when binding.
         */
        LinearLayout adChoicesContainer;



        public NativeAdViewHolder(View itemView) {
            super(itemView);


            iconView = (ImageView) itemView.findViewById(R.id.native_ad_icon);
            titleView = (TextView) itemView.findViewById(R.id.native_ad_title);
            mediaView = (MediaView) itemView.findViewById(R.id.native_ad_media);
            socialContextView = (TextView) itemView.findViewById(R.id.native_ad_social_context);
            bodyView = (TextView) itemView.findViewById(R.id.native_ad_body);
            callToActionButton = (Button) itemView.findViewById(R.id.native_ad_call_to_action);
            adChoicesContainer = (LinearLayout) itemView.findViewById(R.id.ad_choices_container);

        }
    }

}
