/*
 * Splash screen that animates a Ken Burns image, then after a fixed delay starts loading a
 * Facebook interstitial, opens StartAcitivity and finishes itself. The ad is shown from onAdLoaded
 * whenever its load completes, which can be after finish has been called. onDestroy removes the
 * pending delayed task if the screen closes first.
 */
package logic.hd.naturewallpaper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.flaviofaria.kenburnsview.KenBurnsView;
import com.flaviofaria.kenburnsview.RandomTransitionGenerator;

import logic.hd.naturewallpaper.R;

public class SplashActivity extends AppCompatActivity implements InterstitialAdListener {

    private static int splashDelayMs = 5000;
    private InterstitialAd interstitialAd;
    private Handler handler = new Handler();

    @Override
    public void onAdLoaded() {
        interstitialAd.show();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);


        KenBurnsView kenBurnsImage = (KenBurnsView) findViewById(R.id.image);
        // Each random pan and zoom lasts 20000 ms, four times the 5000 ms splash delay, so the
        // screen closes partway through the first transition.
        RandomTransitionGenerator kenBurnseffect = new RandomTransitionGenerator(20000L,new FastOutSlowInInterpolator());

        kenBurnsImage.setTransitionGenerator(kenBurnseffect);

        handler.postDelayed(new Runnable() {

            public void run() {

                interstitialAd = new InterstitialAd(SplashActivity.this,"YOUR_FB_INTERSTITIAL_PLACEMENT_ID");
                interstitialAd.setAdListener(SplashActivity.this);
                interstitialAd.loadAd();


                Intent intent = new Intent(SplashActivity.this,
                        StartAcitivity.class);


                SplashActivity.this.startActivity(intent);

                SplashActivity.this.finish();

            }
        }, splashDelayMs);
    }

    @Override
    protected void onDestroy() {
        // Removing all callbacks cancels the delayed navigation when the splash is destroyed
        // before 5 s pass, so StartAcitivity is not opened from a destroyed screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
