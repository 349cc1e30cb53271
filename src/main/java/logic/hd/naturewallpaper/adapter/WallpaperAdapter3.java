/*
 * Binds a list of wallpaper URLs into a RecyclerView where each nonzero multiple of six is a
 * native ad row and every other position is a wallpaper cell. getItemViewType chooses the kind,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder turns a position into a
 * URL index by discounting the ad rows above it. A wallpaper tap may first request an
 * interstitial, then stores the chosen index in AppState.selectedWallpaperPosition and starts
 * NatureViewActivity. Each ad bind starts a new native ad and, one second later, fills the row
 * from it if loaded or else from a random ad in AppState.nativeAds.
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
 * Adapter for a wallpaper grid where every sixth row after the first is a native ad row, shown
 * between the URLs.
 */
public final class WallpaperAdapter3 extends RecyclerView.Adapter {


  /**
   * Replaced in the constructor by the caller's own list, so the adapter reads that list directly
   * rather than a copy.
   */
  ArrayList<String> wallpaperUrls =new ArrayList<>();
  public Context context;
  /**
   * Shared across taps; each qualifying tap puts a new ad here, and onAdLoaded shows whichever ad
   * the field holds at that moment.
   */
  InterstitialAd interstitialAd;

  /**
   * Base holder for wallpaper cells; the ad holder extends it, which lets onBindViewHolder cast
   * every holder to this type.
   */
  public class ItemViewHolder extends RecyclerView.ViewHolder {
    ProgressBar progressBar;
    ImageView wallImage;
    ImageView stickerImage;
    public ItemViewHolder(View view) {
      super(view);
      progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
      wallImage = (ImageView) view.findViewById(R.id.wall_item);
      stickerImage = (ImageView) view.findViewById(R.id.hd_stikers);

    }
  }
  /**
   * The inflater is created here from the given context and is used for type 0 cells.
   */
  public WallpaperAdapter3(Context context, ArrayList<String> wallpaperUrls) {
    this.context = context;
    inflater = LayoutInflater.from(context);
    this.wallpaperUrls= wallpaperUrls;
  }


  /**
   * A null URL list gives an empty grid instead of failing. Ad rows come in addition to the URLs:
   * one before each five URLs after the first six.
   */
  @Override
  public final int getItemCount() {
    // Integer division rounds toward zero: zero URLs give 0 + (-2)/5 = 0, and six give 6 + 4/5 = 6
    // with no ad. Seven give 7 + 5/5 = 8, so position 6 is an ad and position 7 maps to URL 6.
    return wallpaperUrls != null ? wallpaperUrls.size() + (wallpaperUrls.size() - 2) / 5 : 0;
  }

  /**
   * Called once a fetch has filled the list: the grid now shows its first count cells.
   */
  public final void setItemCount(int count) {
    // Notifies positions 0 to count - 1 as changed; the number of rows still comes from
    // getItemCount.
    notifyItemRangeChanged(0, count);
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    ItemViewHolder holder;

    // getItemViewType yields only 0 or 1, so the default branch is a wallpaper-cell catch-all.
    switch (viewType) {
      case 0:
        // Inflates with the constructor's context, whereas the other branches use the parent's
        // context.
        holder = new ItemViewHolder(inflater.inflate(R.layout.sinle_item, viewGroup, false));
        break;

      case 1:
        // The field holds only the most recently inflated ad view; the delayed bind registers
        // clicks on the holder's own view.
        nativeAdView = null;
        nativeAdView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.nature_fb_native_small, viewGroup, false);
        // ItemViewHolder's constructor also searches this ad layout; fields whose ids are absent
        // stay null, and the ad branch of onBindViewHolder does not touch them.
        holder = new NativeAdViewHolder(nativeAdView);


        break;
      default:
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.sinle_item, viewGroup, false);
        holder = new ItemViewHolder(view);
    }


    return holder;
  }
  View nativeAdView;
  /**
   * Overwritten by every ad bind and shared by all ad rows.
   */
  NativeAd nativeAd;
/*-----------every sixth position (except the first) is a fb native ad-------- */
  @Override
  public final int getItemViewType(int position) {
    // Positions 6, 12 and 18 give type 1, while 0 to 5 and 7 to 11 give type 0.
    int viewType = 0;
    // The position != 0 test is needed because 0 % 6 is also 0.
    if ((position % 6 == 0)&&(position!=0))
      viewType = 1;//show fb native ad


    return viewType;
  }
  private LayoutInflater inflater;

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    final ItemViewHolder holder;
    // Valid for both row kinds, since NativeAdViewHolder extends ItemViewHolder.
    holder = (ItemViewHolder) viewHolder;
   switch (getItemViewType(position)){
    case 0:
      /*-----------load normal wallpaper image--------*/
      Glide.with(this.context).load(wallpaperUrls.get(position - position / 6)).listener(new RequestListener<String, GlideDrawable>() {
        @Override
        public final boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
          // A failed load is routed to onResourceReady with no drawable, so the spinner goes away
          // whether or not the image arrived.
          return onResourceReady(null, model, target, false, isFirstResource);
        }

        @Override
        public final boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
          holder.progressBar.setVisibility(View.GONE);
          holder.stickerImage.setVisibility(View.VISIBLE);
          // false leaves Glide to put the result, or its error handling, into wallImage.
          return false;
        }
      }).into(holder.wallImage);
      // A new listener replaces the one from the holder's earlier binding; it captures this bind's
      // position.
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
          // The interstitial is requested only when the shared counter is exactly 3, and the
          // counter is set back to 0 below.
          if (AppState.interstitialCounter == 3) {
            interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId(context.getResources().getString(R.string.interestial_add));
            AdRequest adRequest = new AdRequest.Builder().build();
            // loadAd returns at once; show happens in onAdLoaded, after startActivity below has
            // already run.
            interstitialAd.loadAd(adRequest);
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
            AppState.interstitialCounter = 0;
          }
          // NatureViewActivity gets no extras, so the selected index travels through static
          // AppState. The ad rows before the position are not URLs.
          AppState.selectedWallpaperPosition = position - position / 6;
          Intent intent = new Intent(context, NatureViewActivity.class);

          context.startActivity(intent);
        }
      });

      break;
    case 1:
      /*-----------load fb native ad--------*/
      nativeAd  = new NativeAd(context, "YOUR_FB_NATIVE_PLACEMENT_ID");
      // A final local copy of the field, so the runnable keeps this bind's ad even if a later bind
      // replaces the field within the second.
      final NativeAd nativeAd = this.nativeAd;
      // No listener is attached; the runnable checks isAdLoaded exactly once after the delay.
      nativeAd.loadAd();

      // give the native ad a second to load, otherwise fall back to a cached one
      new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {



          // This runs 1000 ms after the bind, with the ad of its own bind. By then the holder may
          // show another position.
          if (nativeAd.isAdLoaded()) {
            if (nativeAd != null) {
              // Clears any earlier registration of this ad before it is tied to this row.
              nativeAd.unregisterView();

              ((NativeAdViewHolder) holder).titleView.setText(nativeAd.getAdTitle());
              ((NativeAdViewHolder) holder).socialContextView.setText(nativeAd.getAdSocialContext());
              ((NativeAdViewHolder) holder).callToActionButton.setText(nativeAd.getAdCallToAction());
              NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), ((NativeAdViewHolder) holder).iconView);
              ((NativeAdViewHolder) holder).mediaView.setNativeAd(nativeAd);
              ((NativeAdViewHolder) holder).choicesContainer = (LinearLayout) ((NativeAdViewHolder) holder).choicesContainer
                      .findViewById(R.id.ad_choices_container);
              ((NativeAdViewHolder) holder).choicesContainer.removeAllViews();
              // Looking up ad_choices_container on the container finds the container itself, so
              // the reassignment keeps the same view; clearing it first leaves one AdChoices view
              // per row after rebinds.
              AdChoicesView adChoicesView = new AdChoicesView(context, nativeAd);
              ((NativeAdViewHolder) holder).choicesContainer.addView(adChoicesView);
              // Clicks are wired to the title and the call-to-action button, registered on the
              // row's root view.
              List<View> clickableViews = new ArrayList<>();
              clickableViews.add(((NativeAdViewHolder) holder).titleView);
              clickableViews.add(((NativeAdViewHolder) holder).callToActionButton);
              nativeAd.registerViewForInteraction(holder.itemView, clickableViews);
            }
          } else {
            // If no cached ads exist, the row is left as it was, blank or showing an earlier
            // bind's ad.
            if (AppState.nativeAds.size() > 0) {
              Random random = new Random();

              // Draws an index in 0 to size - 1, for example 0 to 4 with five cached ads; the same
              // cached ad can end up on several rows.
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
              AppState.nativeAds.get(randomNum).registerViewForInteraction(holder.itemView, clickableViews);
              // Logged at error level with this bind's position when its own ad had not loaded
              // within the delay.
              Log.e("loadinfofnative", "loadedfail" + position);
            }
          }
        }
      }, 1000L);





      break;
  }




  }
  /**
   * Ad-row holder, created only for type 1 rows; it reuses the wallpaper holder as its base class
   * so one cast serves both kinds.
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
