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
 * Feeds a wallpaper list where every sixth cell after the first is a native ad. Image and ad cells
 * share one position space.
 */
public final class WallpaperListAdapter extends RecyclerView.Adapter {
    /**
     * Replaced on every ad-cell bind. The delayed task keeps the instance made during that bind.
     */
    NativeAd nativeAd;
    /**
     * Root of the latest ad cell created. Each new ad holder overwrites it.
     */
    View            adLayout;
    public Context  context;
    ArrayList<String> imageUrls = new ArrayList<>();
    private LayoutInflater inflater;
    InterstitialAd interstitialAd;

    // data is passed into the constructor
    public WallpaperListAdapter(Context context, ArrayList<String> imagesList) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        // The list is stored by reference, not copied. Caller changes appear once the adapter is
        // notified.
        imageUrls = imagesList;
    }

    // total number of cells
    @Override
    public final int getItemCount() {
        // A null list counts as zero cells. Ad cells come in addition to the URLs: one before each
        // five URLs after the first six.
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
                // Stored in adLayout; the delayed bind passes the cell's own root when registering
                // clickable views.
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
        // Valid for ad cells too, since NativeAdViewHolder extends ImageViewHolder.
        final ImageViewHolder viewHolder = (ImageViewHolder) holder;
        switch (getItemViewType(position)) {

            case 0:
                // Loads this position's URL into wallImage. The callback swaps the progress bar
                // for the sticker on the captured holder.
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
                             interstitialAd = new InterstitialAd(context);
                             interstitialAd.setAdUnitId(context.getResources().getString(R.string.interestial_add));
                             AdRequest adRequest = new AdRequest.Builder().build();
                             interstitialAd.loadAd(adRequest);
                             // The callback goes through the field interstitialAd, so it uses the
                             // instance the field holds when it fires.
                             interstitialAd.setAdListener(new AdListener() {
                                 @Override
                                 public final void onAdLoaded() {
                                     interstitialAd.show();
                                 }

                                 @Override
                                 public final void onAdClosed() {
                                     super.onAdClosed();
                                 }
                             });
                             // This adapter never advances AppState.clickCount. It only resets it
                             // to 0 when the value is exactly 3.
                             AppState.clickCount = 0;
                         }
                         // No extras go in the Intent. The position travels only through
                         // AppState.listPosition, which must be set before startActivity. The ad
                         // cells before the position are not URLs.
                         AppState.listPosition = position - position / 6;
                         Intent i = new Intent(context, NatureViewActivity.class);
                         context.startActivity(i);
                     }
                 });


                break;
            case 1:

                // A fresh instance is stored in the shared field on every ad-cell bind.
                nativeAd = new NativeAd(context, "");
                final NativeAd nativeAd = this.nativeAd;
                nativeAd.loadAd();


                // Handler() binds to the calling thread's looper, the UI thread during binding, so
                // run() can update views. It runs after 1000 ms.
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
                                // The title and call-to-action button are the clickable views,
                                // registered against this cell's root.
                                List<View> clickableViews = new ArrayList<>();
                               clickableViews.add(((NativeAdViewHolder) viewHolder).titleView);

                               clickableViews.add(((NativeAdViewHolder) viewHolder).callToActionButton);

                                nativeAd.registerViewForInteraction(viewHolder.itemView, clickableViews);

                            }


                        } else if (AppState.nativeAds.size() > 0) {




                            Random random = new Random();
                            // Random.nextInt throws for a bound of 0, hence the size() > 0 guard.
                            // With 3 cached ads the index is 0, 1 or 2.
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
                            // Logged at error level, with the position, each time the cached-ad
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

        // For example, 6, 12 and 18 are ad cells, while 0 through 5 are images.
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
         * Any id missing from the inflated layout leaves its field null, including when
         * NativeAdViewHolder passes the ad layout.
         */
        public ImageViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
            wallImage =   (ImageView) itemView.findViewById(R.id.wall_item);
            stickerImage =   (ImageView) itemView.findViewById(R.id.hd_stikers);

        }
    }


    /**
     * Extending ImageViewHolder lets one cast in onBindViewHolder serve both types. The image
     * fields are also looked up in the ad layout.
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
