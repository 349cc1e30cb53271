/*
 * Feeds a RecyclerView grid from a list of wallpaper URLs, with a native ad row at every position
 * that is a nonzero multiple of six. getItemViewType picks the row kind, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder maps the adapter position back to a URL index
 * by subtracting the ad rows before it. Tapping a wallpaper may first request an interstitial,
 * then records the chosen index in static AppState and opens NatureViewActivity. Ad rows start a
 * fresh native ad load on each bind and fill the row one second later, either from that ad or from
 * a random entry of AppState.nativeAds.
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
 * Same grid as the wallpaper adapter, showing every sixth row after position 0 as a native ad row
 * between the URLs.
 */
public final class TestAdsWallpaperAdapter extends RecyclerView.Adapter {


  /**
   * The constructor replaces this empty list with the caller's list reference, so URLs the caller
   * adds later are counted here without any copy being made.
   */
  ArrayList<String> wallpaperUrls =new ArrayList<>();
  /**
   * Used for Glide loads, ad construction, the interstitial's unit id and starting the viewer
   * activity.
   */
  public Context context;

  /**
   * Reassigned on every tap that triggers an interstitial; the load callback shows whatever ad
   * this field holds when it fires.
   */
  InterstitialAd interstitialAd;

  /**
   * Holder for wallpaper rows; NativeAdViewHolder extends it so onBindViewHolder can cast every
   * holder to this type before branching.
   */
  public class ItemViewHolder extends RecyclerView.ViewHolder {
    ProgressBar progressBar;
    ImageView wallImage;
    ImageView stickerImage;
    /**
     * Looks up the three views once per holder so later binds do not search the layout again.
     */
    public ItemViewHolder(View view) {
      super(view);
      progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
      wallImage = (ImageView) view.findViewById(R.id.wall_item);
      stickerImage = (ImageView) view.findViewById(R.id.hd_stikers);

    }
  }
  /**
   * The inflater is set here, before any view holder is created, and backs only the type 0 rows.
   */
  public TestAdsWallpaperAdapter(Context context, ArrayList<String> wallpaperUrls) {
    this.context = context;
    inflater = LayoutInflater.from(context);
    this.wallpaperUrls= wallpaperUrls;
  }


  /**
   * A null list counts as zero rows. Ad rows come in addition to the URLs: one before each five
   * URLs after the first six.
   */
  @Override
  public final int getItemCount() {
    // Java division truncates toward zero, so an empty list gives 0 + (-2)/5 = 0 and one URL gives
    // 1 + (-1)/5 = 1. With 12 URLs the count is 12 + 10/5 = 14: positions 0 to 13, ads at 6 and
    // 12, and position 13 maps to URL 13 - 2 = 11, the last one.
    return wallpaperUrls != null ? wallpaperUrls.size() + (wallpaperUrls.size() - 2) / 5 : 0;
  }

  /**
   * Called once a fetch has filled the list: the grid now shows its first count cells.
   */
  public final void setItemCount(int count) {
    // Rebinds positions 0 to count - 1; the row total still comes from getItemCount.
    notifyItemRangeChanged(0, count);
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
  {

    ItemViewHolder holder;

    // viewType comes from getItemViewType, which returns only 0 or 1; the default branch builds a
    // wallpaper holder for any other value.
    switch (viewType)
    {
      case 0:
        // Uses the inflater built from the constructor's context, while the other branches inflate
        // with the parent's context.
        holder = new ItemViewHolder(inflater.inflate(R.layout.sinle_item, viewGroup, false));
        break;

      case 1:
        // Only the last inflated ad view is kept here; each delayed ad bind registers clicks on
        // its own row.
        nativeAdView = null;
        nativeAdView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.nature_fb_native_small, viewGroup, false);
        // The ad layout also goes through ItemViewHolder's lookups; ids it lacks leave those
        // fields null, and the ad branch of onBindViewHolder never reads them.
        holder = new NativeAdViewHolder(nativeAdView);
        break;
      default:
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.sinle_item, viewGroup, false);
        holder = new ItemViewHolder(view);
        break;
    }


    return holder;
  }
  View nativeAdView;
  /**
   * Last ad created by an ad bind, shared across all ad rows.
   */
  NativeAd nativeAd;
  @Override
  public final int getItemViewType(int position) {
    // For example, positions 6 and 12 are ads and 0 is a wallpaper; the URLs go on after each ad.
    int viewType = 0;
    // Position 0 is excluded explicitly because 0 % 6 is 0, which would otherwise make the first
    // cell an ad.
    if ((position % 6 == 0)&&(position!=0))
      viewType = 1;//show fb native ad


    return viewType;
  }
  private LayoutInflater inflater;

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    final ItemViewHolder holder;
    // NativeAdViewHolder is a subclass, so this cast holds for both row kinds.
    holder = (ItemViewHolder) viewHolder;
    switch (getItemViewType(position)){
      case 0:
        /*-----------load normal wallpaper image--------*/
        Glide.with(this.context).load(wallpaperUrls.get(position - position / 6)).listener(new RequestListener<String, GlideDrawable>() {
          @Override
          public final boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
            // Failure goes through the success path with a null drawable, so the spinner is hidden
            // and the sticker shown either way.
            return onResourceReady(null, model, target, false, isFirstResource);
          }

          @Override
          public final boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
            holder.progressBar.setVisibility(View.GONE);
            holder.stickerImage.setVisibility(View.VISIBLE);
            // Returning false lets Glide go on to set the image, or apply its error handling, on
            // wallImage.
            return false;
          }
        }).into(holder.wallImage);
        // Registered anew on each bind, replacing the listener left by the holder's previous
        // position; it captures this bind's position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
          @Override
          public final void onClick(View view) {
            // Only an exact value of 3 triggers the interstitial; within this class the counter is
            // only ever reset, to 0.
            if (AppState.interstitialCounter == 3) {
              interstitialAd = new InterstitialAd(context);
              interstitialAd.setAdUnitId(context.getResources().getString(R.string.interestial_add));
              AdRequest adRequest = new AdRequest.Builder().build();
              interstitialAd.loadAd(adRequest);
              // Loading is asynchronous and the ad is shown from onAdLoaded, so startActivity
              // below runs before the interstitial can appear.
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
              // Reset right after the request is issued, whether or not the ad later loads.
              AppState.interstitialCounter = 0;
            }
            // This adapter writes selectedImagePosition, not selectedWallpaperPosition. The
            // activity receives no extras and relies on static AppState. The ad rows before the
            // position are not URLs.
            AppState.selectedImagePosition=position - position / 6;
            Intent intent = new Intent(context, NatureViewActivity.class);

            context.startActivity(intent);
          }
        });

        break;
      case 1:
        /*-----------load fb native ad--------*/
        nativeAd= new NativeAd(context, "ca-app-pub-3940256099942544/2247696110");
        // Captured locally so the delayed runnable keeps this bind's ad even if another bind
        // replaces the field within the second.
        final NativeAd nativeAd = this.nativeAd;
        // No load listener is attached; the runnable below checks isAdLoaded exactly once after
        // the delay.
        nativeAd.loadAd();

        // give the native ad a second to load, otherwise fall back to a cached one
        new Handler().postDelayed(new Runnable() {
          @Override
          public void run() {



            // This fires 1000 ms later on the binding thread's Handler, with the ad of its own bind;
            // the holder may have moved on to a later bind.
            if (nativeAd.isAdLoaded()) {
              if (nativeAd != null) {
                // Drops any earlier view registration of this ad before it is registered on this
                // row.
                nativeAd.unregisterView();

                ((NativeAdViewHolder) holder).titleView.setText(nativeAd.getAdTitle());
                ((NativeAdViewHolder) holder).socialContextView.setText(nativeAd.getAdSocialContext());
                ((NativeAdViewHolder) holder).callToActionButton.setText(nativeAd.getAdCallToAction());
                NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), ((NativeAdViewHolder) holder).iconView);
                ((NativeAdViewHolder) holder).mediaView.setNativeAd(nativeAd);
                ((NativeAdViewHolder) holder).choicesContainer = (LinearLayout) ((NativeAdViewHolder) holder).choicesContainer
                        .findViewById(R.id.ad_choices_container);
                ((NativeAdViewHolder) holder).choicesContainer.removeAllViews();
                // findViewById on the container returns the container itself when its id matches,
                // so the reassignment above keeps the same layout; removeAllViews stops AdChoices
                // views from stacking up on rebinds.
                AdChoicesView adChoicesView = new AdChoicesView(context, nativeAd);
                ((NativeAdViewHolder) holder).choicesContainer.addView(adChoicesView);
                // Only the title and the call-to-action button are passed as clickable, registered
                // against the whole row view.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(((NativeAdViewHolder) holder).titleView);
                clickableViews.add(((NativeAdViewHolder) holder).callToActionButton);
                nativeAd.registerViewForInteraction(holder.itemView, clickableViews);
              }
            } else {
              // With an empty cache the row keeps whatever it showed before, a blank layout or an
              // earlier bind's ad.
              if (AppState.nativeAds.size() > 0) {
                Random random = new Random();

                // nextInt(size) gives 0 to size - 1; with three cached ads randomNum is 0, 1 or 2.
                int randomNum = random.nextInt(AppState.nativeAds.size());
                ((NativeAdViewHolder) holder).titleView.setText(AppState.nativeAds.get(randomNum).getAdTitle());
                ((NativeAdViewHolder) holder).callToActionButton.setText(AppState.nativeAds.get(randomNum).getAdCallToAction());
                ((NativeAdViewHolder) holder).socialContextView.setText(AppState.nativeAds.get(randomNum).getAdSocialContext());
                ((NativeAdViewHolder) holder).mediaView.setNativeAd(AppState.nativeAds.get(randomNum));

                NativeAd.downloadAndDisplayImage(AppState.nativeAds.get(randomNum).getAdIcon(), ((NativeAdViewHolder) holder).iconView);

                ((NativeAdViewHolder) holder).choicesContainer = (LinearLayout) ((NativeAdViewHolder) holder).choicesContainer
                        .findViewById(R.id.ad_choices_container);
                ((NativeAdViewHolder) holder).choicesContainer.removeAllViews();
                AdChoicesView adChoicesView = new AdChoicesView(context, AppState.nativeAds.get(randomNum));
                ((NativeAdViewHolder) holder).choicesContainer.addView(adChoicesView);
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(((NativeAdViewHolder) holder).titleView);
                clickableViews.add(((NativeAdViewHolder) holder).callToActionButton);
                // The same cached ad may be registered on several rows, since each fallback draws
                // at random.
                AppState.nativeAds.get(randomNum).registerViewForInteraction(holder.itemView, clickableViews);
                // Logged at error level with the position of the bind whose own ad had not loaded
                // in time.
                Log.e("loadinfofnative", "loadedfail" + position);
              }
            }
          }
        }, 1000L);





        break;
    }




  }
  /**
   * Adds the ad-row views to the wallpaper holder's fields; it is built only for type 1 rows.
   */
  final class NativeAdViewHolder extends ItemViewHolder {


    ImageView iconView;
    TextView socialContextView;
    TextView titleView;
    Button callToActionButton;
    MediaView mediaView;
    LinearLayout choicesContainer;
    private final TextView bodyView;

    public NativeAdViewHolder(View view) {
      super(view);
      iconView = (ImageView) view.findViewById(R.id.native_ad_icon);
      titleView = (TextView) view.findViewById(R.id.native_ad_title);
      mediaView = (MediaView) view.findViewById(R.id.native_ad_media);
      socialContextView = (TextView) view.findViewById(R.id.native_ad_social_context);
      bodyView = (TextView) view.findViewById(R.id.native_ad_body);

      callToActionButton = (Button) view.findViewById(R.id.native_ad_call_to_action);
      choicesContainer = (LinearLayout) view.findViewById(R.id.ad_choices_container);
    }
  }
}
