/*
 * Shows the bundled PDF asset ffg.pdf with a banner ad, and starts loading an interstitial ad when
 * the screen is created. On Back, an interstitial that has finished loading is shown first, and
 * its close callback moves the user on. If no ad is ready, the user moves on at once. Both paths
 * go through goToSecondActivity.
 */
package com.company.rahmat.learncomputertutorial;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class ActivityTwelve extends AppCompatActivity {
    private AdView mAdView;
    private InterstitialAd oInterstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_twelve);
        PDFView pdfView = (PDFView) findViewById(R.id.pdfView12);

        // The name must match a file in the app's assets folder; load() renders it with no extra
        // viewer options.
        pdfView.fromAsset("ffg.pdf")
                .load();


        mAdView = (AdView) findViewById(R.id.adViewstwelve);
        AdRequest aAdRequest = new AdRequest.Builder().build();
        mAdView.loadAd(aAdRequest);

        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
        oInterstitialAd = new InterstitialAd(this);
        oInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID_2");
        AdRequest oAdRequest = new AdRequest.Builder().build();
        oInterstitialAd.loadAd(oAdRequest);
        // This fires only after show() in onBackPressed has displayed the ad, so it completes a
        // Back press that showed an ad.
        oInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed(){
                goToSecondActivity();
            }
        });
    }

    // Shows the interstitial first if it is ready; closing it then leads on to SecondActivity
    public void onBackPressed(){
        // super.onBackPressed() is never called; going on to SecondActivity brings back the menu
        // beneath and clears this activity from above it.
        if(oInterstitialAd.isLoaded()){
            oInterstitialAd.show();
        }else{
            goToSecondActivity();
        }
    }

    private void goToSecondActivity(){
        Intent intentScnd = new Intent(this,SecondActivity.class);
        // CLEAR_TOP finishes every activity above an existing SecondActivity, and SINGLE_TOP lets
        // that instance take the intent through onNewIntent rather than being recreated.
        intentScnd.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intentScnd);
    }
}
