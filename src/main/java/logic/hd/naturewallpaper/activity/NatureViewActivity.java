/*
 * Shows the wallpapers of the category chosen in the shared AppState as full-screen pages in a
 * swipeable pager, and sets the visible page as the device wallpaper when the set-as button is
 * tapped. onCreate builds one FIT_XY ImageView per URL of the selected category and loads each
 * through Glide. It then opens the pager at a position that AppState keeps separately for each
 * category. A progress dialog stays up until the first load finishes or fails. The set-as handler
 * shows a rating dialog, snapshots the pager's drawing cache into a bitmap and passes it to
 * WallpaperManager, blocking touches meanwhile; the settingWallpaper flag links it to
 * onPageSelected, which restores the button once the user swipes after a completed set.
 */
package logic.hd.naturewallpaper.activity;

import app.rate.dialog.OnFeedbackListener;
import app.rate.dialog.OnRateListener;
import app.rate.dialog.RateDialog;
import cc.cloudist.acplibrary.ACProgressFlower;

import android.app.WallpaperManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import logic.hd.naturewallpaper.R;
import logic.hd.naturewallpaper.adapter.ImagePagerAdapter;
import logic.hd.naturewallpaper.data.AppState;

/**
 * Acts as its own rate and feedback listener, so the RateDialog built in the set-as handler calls
 * back into onRate and onFeedback below.
 */
public class NatureViewActivity extends AppCompatActivity implements OnRateListener, OnFeedbackListener {

    /**
     * Google interstitial loaded in onCreate; its listener requests a new ad each time one is
     * closed so another is ready.
     */
    InterstitialAd interstitialAd;
    /**
     * Container of the set-as control: the click handler reads child 0 as the icon ImageView and
     * child 1 as the label TextView, so the layout must keep that order.
     */
    LinearLayout shareButton;
    /**
     * Assigned only inside the set-as click handler; onPageSelected touches it only when
     * settingWallpaper is true, which that handler sets first.
     */
    private ImageView setAsIcon;
    /**
     * Assigned only after setBitmap returns normally, the same path that leaves settingWallpaper
     * true, so onPageSelected reaches it only once it is set.
     */
    private TextView setAsText;
    /**
     * Holds the last snapshot handed to WallpaperManager.
     */
    private Bitmap wallpaperBitmap;
    private TextView finalMessageView;
    /**
     * Boxed Boolean starting false; true from a set-as tap until setBitmap throws IOException or
     * the next page selection resets the button.
     */
    private Boolean settingWallpaper = false;
    ViewPager viewPager;
    /**
     * One view per URL of the selected category, in list order, so page i of the pager shows URL
     * i.
     */
    List<ImageView> imageViews;
    /**
     * Reassigned on every loop pass; each Glide request captures the instance current at its own
     * pass, so after onCreate this field holds only the last page's view.
     */
    ImageView imageView;
    /**
     * Created once in onCreate and shared by every image listener, so whichever load completes
     * first closes it for all.
     */
    private ACProgressFlower progressDialog;

    /**
     * Called by RateDialog when the user chooses to rate; opens the store page through an
     * ACTION_VIEW intent and ignores any exception, such as no app being able to handle the link.
     */
    @Override
    public void onRate() {
        try {
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=logic.hd.wallpaper");
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(goToMarket);
        } catch (Exception e) {
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fullscreen flag is applied to the window before super.onCreate and setContentView
        // run.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fullview);
        shareButton = (LinearLayout) findViewById(R.id.share_btn);
        finalMessageView = (TextView) findViewById(R.id.finalMessage);
        viewPager = (ViewPager) findViewById(R.id.displayimage);
        interstitialAd = new InterstitialAd(getApplicationContext());

        interstitialAd.setAdUnitId(getResources().getString(R.string.interestial_add));

        AdRequest adRequest = new AdRequest.Builder().build();

        interstitialAd.loadAd(adRequest);
        // The listener is attached after loadAd; onAdClosed builds a fresh request so a closed ad
        // is replaced by a new load.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdClosed() {
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitialAd.loadAd(adRequest);
                super.onAdClosed();
            }
        });
        List<String> pictures = new ArrayList<>();
        imageViews = new ArrayList<>();
        // Shared counter in AppState, incremented once per creation of this screen, including
        // re-creation after a configuration change.
        AppState.fullViewCount++;

        // Flower-style spinner with white petals fading to yellow; dismissed by the image
        // listeners or by onDestroy.
        ACProgressFlower.Builder adb = new ACProgressFlower.Builder(NatureViewActivity.this);
        adb.direction = 100;
        adb.themeColor = Color.WHITE;
        adb.text = "Wait please..";
        adb.fadeColor = Color.YELLOW;
        progressDialog = adb.build();

        // Shown before any load starts. The image listeners below and onDestroy dismiss it.
        progressDialog.show();

        // Each branch repeats the same steps for its own URL list and saved position. Values
        // outside 0 to 10 match no branch, so the pager gets no adapter and the progress dialog is
        // not dismissed before onDestroy. An empty list in the matching branch also leaves the
        // dialog showing.
        if(AppState.selectedCategory==0){
            // FIT_XY stretches each image to fill the whole page, ignoring its aspect ratio, which
            // is also what the later drawing-cache snapshot captures.
            for (int i = 0; i <AppState.category0Urls.size(); i++) {
                imageView=new ImageView(this);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageViews.add(imageView);

                final String url = AppState.category0Urls.get(i);

                // Glide.with on the application context ties these loads to the app's lifetime
                // rather than this activity's, so they are not paused or cleared when the activity
                // stops.
                Glide.with(getApplicationContext()).load(url).listener(new RequestListener<String, GlideDrawable>() {

                    // A failed load is routed into onResourceReady with a null resource, so a
                    // failure dismisses the progress dialog exactly as a success does.
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        return onResourceReady(null, model, target, false, isFirstResource);
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        // The first load to finish dismisses the shared dialog; later calls find
                        // it already hidden. Returning false lets Glide place the drawable into
                        // the ImageView as usual.
                        progressDialog.dismiss();
                        return false;
                    }
                }).into(imageView);
            }
            // The adapter is set only after every view has been created and its load started, so
            // it receives the full list at once.
            final ImagePagerAdapter adapter = new ImagePagerAdapter(imageViews);
            viewPager.setAdapter(adapter);
            // ViewPager clamps the requested item into 0..count-1, so a saved position of 7 with 5
            // images opens the last page and a negative one opens the first.
            viewPager.setCurrentItem(AppState.selectedWallpaperPosition);


        }
        else if(AppState.selectedCategory==1){
            for (int i = 0; i <AppState.category1Urls.size(); i++) {
                imageView=new ImageView(this);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageViews.add(imageView);

                final String url = AppState.category1Urls.get(i);

                Glide.with(getApplicationContext()).load(url).listener(new RequestListener<String, GlideDrawable>() {

                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        // Same failure routing as category 0: an error counts as a finished load
                        // for dismissing the dialog.
                        return onResourceReady(null, model, target, false, isFirstResource);
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {

                        progressDialog.dismiss();
                        return false;
                    }
                }).into(imageView);
            }
            final ImagePagerAdapter adapter = new ImagePagerAdapter(imageViews);
            viewPager.setAdapter(adapter);
            // Category 1 restores facebookWallpaperPosition; each category reads its own AppState
            // field, so whoever opens this screen must store the tapped index in the field
            // matching selectedCategory.
            viewPager.setCurrentItem(AppState.facebookWallpaperPosition);


        }
        else if(AppState.selectedCategory==2){
            for (int i = 0; i <AppState.category2Urls.size(); i++) {
                imageView=new ImageView(this);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageViews.add(imageView);

                final String url = AppState.category2Urls.get(i);

                Glide.with(getApplicationContext()).load(url).listener(new RequestListener<String, GlideDrawable>() {

                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        // Error path again forwards to onResourceReady so the dialog cannot stay
                        // up on a failed first image.
                        return onResourceReady(null, model, target, false, isFirstResource);
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {

                        progressDialog.dismiss();
                        return false;
                    }
                }).into(imageView);
            }
            final ImagePagerAdapter adapter = new ImagePagerAdapter(imageViews);
            viewPager.setAdapter(adapter);
            // Category 2 opens at selectedPosition; a value left over from another category is
            // clamped by the pager, not rejected.
            viewPager.setCurrentItem(AppState.selectedPosition);

        }
        else if(AppState.selectedCategory==3){
            for (int i = 0; i <AppState.category3Urls.size(); i++) {
                imageView=new ImageView(this);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageViews.add(imageView);

                final String url = AppState.category3Urls.get(i);

                Glide.with(getApplicationContext()).load(url).listener(new RequestListener<String, GlideDrawable>() {

                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        // As in the other branches, the null resource passed here is never read by
                        // onResourceReady.
                        return onResourceReady(null, model, target, false, isFirstResource);
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        progressDialog.dismiss();
                        return false;
                    }
                }).into(imageView);
            }
            final ImagePagerAdapter adapter = new ImagePagerAdapter(imageViews);
            viewPager.setAdapter(adapter);
            // Category 3 opens at selectedWallpaper.
            viewPager.setCurrentItem(AppState.selectedWallpaper);

        }
        else if(AppState.selectedCategory==4){
            for (int i = 0; i <AppState.category4Urls.size(); i++) {
                imageView=new ImageView(this);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageViews.add(imageView);

                final String url = AppState.category4Urls.get(i);

                Glide.with(getApplicationContext()).load(url).listener(new RequestListener<String, GlideDrawable>() {

                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        return onResourceReady(null, model, target, false, isFirstResource);
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        progressDialog.dismiss();
                        return false;
                    }
                }).into(imageView);
            }
            final ImagePagerAdapter adapter = new ImagePagerAdapter(imageViews);
            viewPager.setAdapter(adapter);
            // Category 4 opens at adListenerAdapterPosition, read exactly as the other categories
            // read theirs.
            viewPager.setCurrentItem(AppState.adListenerAdapterPosition);

        }
        else if(AppState.selectedCategory==5){
            for (int i = 0; i <AppState.category5Urls.size(); i++) {
                imageView=new ImageView(this);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageViews.add(imageView);

                final String url = AppState.category5Urls.get(i);

                Glide.with(getApplicationContext()).load(url).listener(new RequestListener<String, GlideDrawable>() {

                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        return onResourceReady(null, model, target, false, isFirstResource);
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        progressDialog.dismiss();
                        return false;
                    }
                }).into(imageView);
            }
            final ImagePagerAdapter adapter = new ImagePagerAdapter(imageViews);
            viewPager.setAdapter(adapter);
            // Category 5 opens at listPosition.
            viewPager.setCurrentItem(AppState.listPosition);

        }
        else if(AppState.selectedCategory==6){
            for (int i = 0; i <AppState.category6Urls.size(); i++) {
                imageView=new ImageView(this);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageViews.add(imageView);

                final String url = AppState.category6Urls.get(i);

                Glide.with(getApplicationContext()).load(url).listener(new RequestListener<String, GlideDrawable>() {

                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        return onResourceReady(null, model, target, false, isFirstResource);
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        progressDialog.dismiss();
                        return false;
                    }
                }).into(imageView);
            }
            final ImagePagerAdapter adapter = new ImagePagerAdapter(imageViews);
            viewPager.setAdapter(adapter);
            // Category 6 opens at gridPosition.
            viewPager.setCurrentItem(AppState.gridPosition);

        }
        else if(AppState.selectedCategory==7){
            for (int i = 0; i <AppState.category7Urls.size(); i++) {
                imageView=new ImageView(this);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageViews.add(imageView);

                final String url = AppState.category7Urls.get(i);

                Glide.with(getApplicationContext()).load(url).listener(new RequestListener<String, GlideDrawable>() {

                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        return onResourceReady(null, model, target, false, isFirstResource);
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        progressDialog.dismiss();
                        return false;
                    }
                }).into(imageView);
            }
            final ImagePagerAdapter adapter = new ImagePagerAdapter(imageViews);
            viewPager.setAdapter(adapter);
            // Category 7 opens at wallpaperPosition.
            viewPager.setCurrentItem(AppState.wallpaperPosition);

        }
        else if(AppState.selectedCategory==8){
            for (int i = 0; i <AppState.category8Urls.size(); i++) {
                imageView=new ImageView(this);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageViews.add(imageView);

                final String url = AppState.category8Urls.get(i);

                Glide.with(getApplicationContext()).load(url).listener(new RequestListener<String, GlideDrawable>() {

                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        return onResourceReady(null, model, target, false, isFirstResource);
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        progressDialog.dismiss();
                        return false;
                    }
                }).into(imageView);
            }
            final ImagePagerAdapter adapter = new ImagePagerAdapter(imageViews);
            viewPager.setAdapter(adapter);
            // Category 8 opens at facebookSelectedPosition.
            viewPager.setCurrentItem(AppState.facebookSelectedPosition);

        }
        else if(AppState.selectedCategory==9){
            for (int i = 0; i <AppState.category9Urls.size(); i++) {
                imageView=new ImageView(this);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageViews.add(imageView);

                final String url = AppState.category9Urls.get(i);

                Glide.with(getApplicationContext()).load(url).listener(new RequestListener<String, GlideDrawable>() {

                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        return onResourceReady(null, model, target, false, isFirstResource);
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        progressDialog.dismiss();
                        return false;
                    }
                }).into(imageView);
            }
            final ImagePagerAdapter adapter = new ImagePagerAdapter(imageViews);
            viewPager.setAdapter(adapter);
            // Category 9 opens at variantSelectedPosition.
            viewPager.setCurrentItem(AppState.variantSelectedPosition);

        }
        else if(AppState.selectedCategory==10){
            for (int i = 0; i <AppState.category10Urls.size(); i++) {
                imageView=new ImageView(this);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageViews.add(imageView);

                final String url = AppState.category10Urls.get(i);

                Glide.with(getApplicationContext()).load(url).listener(new RequestListener<String, GlideDrawable>() {

                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        return onResourceReady(null, model, target, false, isFirstResource);
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        progressDialog.dismiss();
                        return false;
                    }
                }).into(imageView);
            }
            final ImagePagerAdapter adapter = new ImagePagerAdapter(imageViews);
            viewPager.setAdapter(adapter);
            // Category 10 opens at selectedImagePosition; with an empty category10Urls the adapter
            // has no pages and no listener ever dismisses the dialog.
            viewPager.setCurrentItem(AppState.selectedImagePosition);

        }

        // Attached after the branches, so it is registered even when no category matched and the
        // pager has no adapter.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageSelected(int position) {
                // Restore the set-as button once the page changes after a wallpaper was set
                if (settingWallpaper) {
                    // This branch runs only after a completed set, because the failure path clears
                    // settingWallpaper itself; it brings back the idle icon, label and
                    // clickability that the success path changed.
                    setAsIcon.setImageResource(R.drawable.setas_wallpaper);
                    setAsIcon.setBackgroundResource(R.drawable.setas_bg);
                    finalMessageView.setVisibility(View.GONE);
                    setAsText.setVisibility(View.VISIBLE);
                    shareButton.setClickable(true);
                    settingWallpaper = false;
                    viewPager.setDrawingCacheEnabled(false);
                }
            }

            // The set-as click handler is installed from this callback and replaced by a new,
            // identical one on each call, so it exists only once the pager has reported a scroll.
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

                int getCurrentItem = viewPager.getCurrentItem();

                shareButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // The dialog is built here so its preferences can be read below, and built
                        // again just before it is shown.
                        RateDialog rateThisApp = new RateDialog(NatureViewActivity.this, "support@mail.example");
                        rateThisApp.title = "Thank you For Using Our App.";
                        rateThisApp.positiveButtonText = "Rate Us";
                        rateThisApp.cancelable = false;
                        rateThisApp.ratingThreshold = 2;
                        rateThisApp.rateListener = NatureViewActivity.this;
                        rateThisApp.feedbackListener = NatureViewActivity.this;
                        rateThisApp.build();

                        // Tap count kept in the rating dialog's preferences under numOfAccess,
                        // raised by one per set-as tap: the first tap reads 0 and stores 1.
                        SharedPreferences.Editor editor = rateThisApp.preferences.edit();
                        int numOfAccess = rateThisApp.preferences.getInt("numOfAccess", 0);
                        numOfAccess++;
                        editor.putInt("numOfAccess", numOfAccess);
                        editor.apply();
                        // The count has already been incremented from a non-negative start, so in
                        // practice whether the dialog shows depends on the dialog's disabled
                        // preference.
                        if (numOfAccess >= 0
                                && !rateThisApp.preferences.getBoolean("disabled", false)) {
                            rateThisApp.build();
                            rateThisApp.dialog.show();
                        }



                        // The rating dialog lives in its own window, so it does not appear in the
                        // pager's drawing cache captured below even though it is on screen.
                        Toast.makeText(getApplicationContext(), "Please Wait", Toast.LENGTH_SHORT).show();

                        settingWallpaper = true;
                        // The same flag is cleared at the end of this handler, or where setBitmap
                        // fails. Everything in between runs synchronously on the UI thread.
                        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        setAsIcon = (ImageView) shareButton.getChildAt(0);
                        // Non-clickable stops a second tap while a set is in progress;
                        // clickability comes back on IOException, or via onPageSelected after a
                        // successful set.
                        shareButton.setClickable(false);
                        setAsIcon.setImageResource(R.drawable.wall_load_anim);
                        setAsIcon.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),R.anim.repeat_indefinite));


                        int getCurrentItem2 = viewPager.getCurrentItem();
                        WallpaperManager wm = WallpaperManager.getInstance(getApplicationContext());
                        Display display = getWindowManager().getDefaultDisplay();
                        // Width takes the shorter side and height the longer: a 1080x1920 portrait
                        // screen gives 1080x1920, and the same screen in landscape, 1920x1080,
                        // also gives 1080x1920.
                        boolean isPortrait = display.getWidth() < display.getHeight();

                        int width = isPortrait?display.getWidth():display.getHeight();
                        int height = isPortrait?display.getHeight():display.getWidth();

                        // Only IOException is caught; on it the button returns to its idle state and
                        // the done state below is skipped.
                        try {
                            // The cache must be enabled and built before getDrawingCache is read.
                            // It is disabled again on the next page change, or at once if setBitmap
                            // fails.
                            viewPager.setDrawingCacheEnabled(true);
                            viewPager.refreshDrawableState();
                            viewPager.buildDrawingCache();



                            wallpaperBitmap = Bitmap.createBitmap(viewPager.getWidth(), viewPager.getHeight(), Bitmap.Config.RGB_565);
                            // The snapshot is what the pager currently draws, the visible page
                            // after FIT_XY scaling at the pager's own size, not the source image
                            // at its full resolution.
                            wallpaperBitmap = Bitmap.createBitmap(viewPager.getDrawingCache());
                            // suggestDesiredDimensions passes the portrait-shaped screen size
                            // computed above; setBitmap then replaces the system wallpaper and
                            // reports failure as IOException.
                            wm.suggestDesiredDimensions(width, height);
                            wm.setBitmap(wallpaperBitmap);
                        } catch (IOException e) {
                            setAsIcon.clearAnimation();
                            setAsIcon.setImageResource(R.drawable.setas_wallpaper);
                            shareButton.setClickable(true);
                            settingWallpaper = false;
                            viewPager.setDrawingCacheEnabled(false);
                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                            return;
                        }

                        // Success state: the icon switches to a done drawable on a filled round
                        // background and the label gives way to finalMessage, staying so until the
                        // next page selection.
                        setAsIcon = (ImageView) shareButton.getChildAt(0);
                        setAsText = (TextView) shareButton.getChildAt(1);
                        setAsIcon.setImageResource(R.drawable.wall_selectorone);
                        setAsIcon.setBackgroundResource(R.drawable.round_fill);
                        setAsIcon.clearAnimation();
                        setAsText.setVisibility(View.GONE);

                        finalMessageView.setVisibility(View.VISIBLE);


                        // Touches are allowed again only after the button has switched to its done
                        // state.
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                    }
                });
            }
        });


    }
    /**
     * Dismisses the spinner in case no image load completed before the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        progressDialog.dismiss();
        super.onDestroy();
    }

    /**
     * Called by RateDialog on its feedback path; it only shows a thank-you toast.
     */
    @Override
    public void onFeedback() {
        Toast.makeText(getApplicationContext(), "We Will Try to give best results..", Toast.LENGTH_SHORT).show();
    }
}
