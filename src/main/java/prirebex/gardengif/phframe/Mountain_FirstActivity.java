/*
 * Runs the start screen, where two buttons open Mountain_SecondActivity and MyCreationActivity.
 * When ads are enabled, an interstitial can be shown before either screen opens. onCreate adds a
 * banner and sets up an interstitial whose close handler requests the next ad and then opens the
 * screen chosen by the back field. Each click stores its choice in back before showing the ad, so
 * onAdClosed knows where to go. With no loaded ad, the click opens the screen directly.
 */
package prirebex.gardengif.phframe;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Mountain_FirstActivity extends AppCompatActivity {

    LinearLayout lin_cnc, lin_cms;

    /**
     * Last button pressed, 1 for lin_cnc and 2 for lin_cms, 0 before any click; onAdClosed reads
     * it to pick the next screen.
     */
    int back;


    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);

        lin_cms = (LinearLayout) findViewById(R.id.lin_cms);
        lin_cnc = (LinearLayout) findViewById(R.id.lin_cnc);


        // Created even with ads off, so the click handlers can call isLoaded without a null check
        // and fall through to starting the activity.
        mInterstitialAd = new InterstitialAd(this);

        if (PrireBex_Const.isActive_adMob) {

            // An exception here skips the rest of the ad setup, while the buttons keep working
            // because mInterstitialAd is never null.
            try {
                final AdView mAdView = new AdView(this);
                mAdView.setAdSize(AdSize.SMART_BANNER);
                mAdView.setAdUnitId(PrireBex_Const.BANNER_AD_PUB_ID);

                RelativeLayout mLayout = (RelativeLayout) findViewById(R.id.adView);
                mLayout.addView(mAdView);
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);

                // Replaces the instance made above, so the unit id and listener belong to the ad
                // that the buttons show.
                mInterstitialAd = new InterstitialAd(this);
                mInterstitialAd.setAdUnitId(getString(R.string.admob_interstitial));

                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        // A new request is made on every close, so a later click can show another
                        // ad.
                        requestNewInterstitial();

                        if (back == 1) {
                            Intent i = new Intent(Mountain_FirstActivity.this, Mountain_SecondActivity.class);
                            i.putExtra("uri", "");
                            // FLAG_ACTIVITY_CLEAR_TOP clears the activities above an existing
                            // instance of the target rather than stacking another copy.
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(i);
                        } else if (back == 2) {
                            Intent i = new Intent(Mountain_FirstActivity.this, MyCreationActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(i);
                        }

                    }
                });

                requestNewInterstitial();
            } catch (Exception e) {
            }

        }


        lin_cnc.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                back = 1;
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Intent i = new Intent(Mountain_FirstActivity.this, Mountain_SecondActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                }

            }
        });

        lin_cms.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                back = 2;

                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Intent i = new Intent(Mountain_FirstActivity.this, MyCreationActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                }
            }
        });


    }

    /**
     * Loads the interstitial shared by both buttons; it runs once during setup and again after
     * every close.
     */
    private void requestNewInterstitial() {
        AdRequest adRequestFull = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        mInterstitialAd.loadAd(adRequestFull);
    }

}
