/*
 * Start screen reached from the splash: it sets up analytics and push notifications, logs
 * signature hashes of an installed package, and preloads a Google interstitial and a Facebook
 * native ad. The native ad's views are inflated and filled only inside its onAdLoaded callback, so
 * the container stays empty until an ad arrives. A tap on the start button shows the interstitial
 * only if it has finished loading, then opens FirstActivity either way. onDestroy clears the app's
 * cache directory with a recursive delete.
 */
package logic.hd.naturewallpaper.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.MediaView;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.onesignal.OneSignal;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import logic.hd.naturewallpaper.R;

public class StartAcitivity extends AppCompatActivity {

    ImageView startButton;
    LinearLayout adContainer;
    LinearLayout nativeAdView;
    InterstitialAd interstitialAd;
    NativeAd nativeAd;
    private FirebaseAnalytics analytics;

    /**
     * Depth-first delete: children go first because File.delete removes only empty directories,
     * and the first child that fails stops the walk with false, leaving later entries in place. A
     * null path or one that is neither a directory nor a file returns false.
     */
    private static boolean deleteRecursively(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursively(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();

        } else if(dir!= null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        analytics = FirebaseAnalytics.getInstance(this);

        // OneSignal is set up through its init builder: notifications arriving while the app is in
        // focus are shown as system notifications, and the device unsubscribes when the user turns
        // notifications off.
        OneSignal.Builder initBuilder = OneSignal.startInit(this);
        OneSignal.getCurrentOrNewInitBuilder().displayOptionCarryOver = false;
        initBuilder.displayOption = OneSignal.OSInFocusDisplayOption.Notification;
        initBuilder.unsubscribeWhenNotificationsAreDisabled = true;
        OneSignal.init(initBuilder);
        try {
            // Logs a Base64 SHA-1 digest of each signing certificate of the named package; a
            // missing package or algorithm only prints a stack trace and startup continues.
            PackageInfo info = getPackageManager().getPackageInfo("logic.hd.wallpaper", PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        interstitialAd = new InterstitialAd(getApplicationContext());

        interstitialAd.setAdUnitId(getResources().getString(R.string.interestial_add));

        AdRequest adRequest = new AdRequest.Builder().build();

        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {

            }

            // Requests a new interstitial after each close, so a later tap on start can find one
            // loaded.
            @Override
            public void onAdClosed() {
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitialAd.loadAd(adRequest);
                super.onAdClosed();
            }
        });



        nativeAd= new NativeAd(this, "YOUR_FB_NATIVE_PLACEMENT_ID");
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Unregisters any views bound to the ad before new ones are registered below.
                if (nativeAd != null) {
                    nativeAd.unregisterView();
                }
                // Add the Ad view into the ad container.
                adContainer = (LinearLayout) findViewById(R.id.native_ad_container);
                LayoutInflater inflater = LayoutInflater.from(StartAcitivity.this);
                // Inflate the Ad view.
                nativeAdView = (LinearLayout) inflater.inflate(R.layout.newfbnative, adContainer, false);
                adContainer.addView(nativeAdView);

                // Create native UI using the ad metadata.
                ImageView nativeAdIcon = (ImageView) nativeAdView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = (TextView) nativeAdView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = (MediaView) nativeAdView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = (TextView) nativeAdView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = (TextView) nativeAdView.findViewById(R.id.native_ad_body);
                Button nativeAdCallToAction = (Button) nativeAdView.findViewById(R.id.native_ad_call_to_action);

                // Set the Text.
                nativeAdTitle.setText(nativeAd.getAdTitle());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                nativeAdBody.setText(nativeAd.getAdBody());
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

                // Display the ad icon.
                NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), nativeAdIcon);

                // Display the cover image.
                nativeAdMedia.setNativeAd(nativeAd);

                // Add the AdChoices icon
                LinearLayout adChoicesContainer = (LinearLayout) findViewById(R.id.ad_choices_container);
                AdChoicesView adChoicesView = new AdChoicesView(StartAcitivity.this, nativeAd);
                adChoicesContainer.addView(adChoicesView);

                // Register the Title and CTA button to listen for clicks.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                // Only the title and call-to-action views are registered to take clicks on the ad.
                nativeAd.registerViewForInteraction(adContainer, clickableViews);

            }


        });

        nativeAd.loadAd();

        startButton= (ImageView) findViewById(R.id.start);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isLoaded prevents calling show on an ad that is still loading or failed;
                // FirstActivity is started whether or not an ad was shown.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }

                Intent myIntent = new Intent(StartAcitivity.this,FirstActivity.class);
                StartAcitivity.this.startActivity(myIntent);
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Context context = getApplicationContext();
        try{

            // Runs after super.onDestroy; any exception from the delete is swallowed, and a failed
            // child simply leaves the rest of the cache in place.
            deleteRecursively(context.getCacheDir());
        }catch(Exception e){

        }


    }
}
