/*
 * Plays one of fifteen bundled audio tracks with its lyrics page, and lets the user pause, seek,
 * step backward or forward, and auto-advance near the end of a track. The starting track number
 * comes from the static sData, which the caller sets before launch. putarLagu releases any
 * previous player, loads the raw audio, title and asset HTML for the current number, and starts
 * playback. A Handler runnable, rescheduled every second, moves the seek bar, refreshes the time
 * labels and calls nextLagu near the end. stopPlaying runs from the toolbar back button,
 * onBackPressed and onDestroy, and an adaptive AdMob banner fills a container on the screen.
 */
package com.miratro.nativebunurul;

import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miratro.nativebunurul.Utils.GDPR;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class DetailActivity extends AppCompatActivity implements View.OnClickListener{
    private MediaPlayer mPlayer;
    /**
     * Bound by DetailActivity_ViewBinding through ButterKnife.bind in onCreate, so these fields
     * stay null until that call.
     */
    @BindView(R.id.txtDurasi)
    TextView txtDurasi;
    @BindView(R.id.txtCurrentDurasi)
    TextView txtCurrentDurasi;
    @BindView(R.id.imageButton)
    ImageButton imageButton;
    @BindView(R.id.txt_nama_huruf)
    TextView txt_nama_huruf;
    @BindView(R.id.seekBar)
    SeekBar sb;
    @BindView(R.id.weblirik)
    WebView wv;
    @BindView(R.id.btn_prev)
    ImageButton btn_prev;
    @BindView(R.id.btn_next)
    ImageButton btn_next;
    /**
     * One-based number of the current track. putarLagu recognizes only 1 through jumlahlagu, and
     * prev, next and auto-advance wrap within that range.
     */
    int suara;

    /**
     * Hand-off from CustomAdapter's click handler. It must be non-null when onCreate runs, because
     * name and id_ are read from it directly.
     */
    public static DataModel sData;
    public static String judul;

    private Handler mHandler;
    private Runnable mRunnable;

    /**
     * Checked by loadBanner. When false, the AdView is still created and added, but no request is
     * made.
     */
    boolean ENABLE_ADMOB_BANNER_ADS = true;
    private AdView adView;
    private FrameLayout adContainerView;

    /**
     * Track count and the upper bound for wrapping in onClick and nextLagu. It must equal the
     * number of track branches in putarLagu.
     */
    int jumlahlagu = 15;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        // Must follow setContentView, because binding looks up views in the content just set.
        ButterKnife.bind(this);

        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        Toolbar mToolbar = findViewById(R.id.toolbar);
        mToolbar.setTitle(getString(R.string.app_name));
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopPlaying();
                finish();
            }
        });

        adContainerView = findViewById(R.id.adview_container);


        // The AdView is built in code and added to the container before loadBanner, which sets its
        // size and starts the request.
        adView = new AdView(DetailActivity.this);
        adView.setAdUnitId(getString(R.string.banner_home_footer));
        adContainerView.addView(adView);
        loadBanner();


        // The title set here is replaced by the hard-coded label once putarLagu runs at the end of
        // onCreate.
        judul = sData.name;
        suara = sData.id_;
        txt_nama_huruf.setText(judul);
        // Created before putarLagu because initializeSeekBar posts to it. Created in onCreate, it
        // runs the progress runnable on the UI thread.
        mHandler= new Handler();
        imageButton.setOnClickListener(DetailActivity.this);

        // The pause icon is shown up front because putarLagu starts playback immediately.
        imageButton.setImageResource(R.drawable.ic_pause_circle_outline_black_24dp);

        btn_prev.setOnClickListener(DetailActivity.this);
        btn_next.setOnClickListener(DetailActivity.this);

        sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean fromTouch) {
                // Only user drags cause a seek; the runnable's own setProgress calls arrive with
                // fromTouch false, so they do not seek back. Progress is in seconds, hence the
                // conversion to milliseconds, e.g. 90 becomes 90000.
                if(mPlayer !=null && fromTouch)
                {
                    mPlayer.seekTo(i*1000);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        putarLagu();
    }

    @Override
    public void onClick(View view) {
        if(view == imageButton){
            if(mPlayer.isPlaying())
            {
                if(mPlayer !=null)
                {
                    mPlayer.pause();

                    imageButton.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                }
            }
            else
            {
                if(mPlayer !=null)
                {
                    mPlayer.start();

                    imageButton.setImageResource(R.drawable.ic_pause_circle_outline_black_24dp);
                }
            }
        }else if(view == btn_prev){
            // Prev and next both restart playback through putarLagu, so the icon is switched to
            // pause first if playback had been paused.
            if(!mPlayer.isPlaying())
            {
                imageButton.setImageResource(R.drawable.ic_pause_circle_outline_black_24dp);
            }

            // Wraps backward: from track 1 it jumps to jumlahlagu, so 1 goes to 15. Otherwise it
            // steps down by one, e.g. 7 goes to 6.
            if(suara <= 1){
                suara = jumlahlagu;
                putarLagu();
            }else if(suara > 1 && suara <= jumlahlagu){
                suara = suara-1;
                putarLagu();
            }
        }else if(view == btn_next){
            if(!mPlayer.isPlaying())
            {
                imageButton.setImageResource(R.drawable.ic_pause_circle_outline_black_24dp);
            }

            // Wraps forward: 15 goes to 1. Otherwise the number rises by one.
            if(suara >= jumlahlagu){
                suara = 1;
                putarLagu();
            }else if(suara >= 1 && suara < jumlahlagu){
                suara = suara+1;
                putarLagu();
            }
        }

    }

    private void putarLagu() {
        // Releasing the old player and cancelling its pending tick first keeps only one player and
        // one progress loop alive.
        stopPlaying();
        // Each branch sets the raw audio, the numbered title and the matching monataN.html lyrics
        // page. Branch order does not matter because each tests a single value, so track 6 sitting
        // out of sequence has no effect. suara must be between 1 and 15 here, since only those
        // values assign mPlayer.
        if (suara == 1) {
            mPlayer = MediaPlayer.create(DetailActivity.this, R.raw.kidung1);
            txt_nama_huruf.setText("1. Sodik Pantura - Kidung Wahyu Kolosebo");
            wv.loadUrl("file:///android_asset/monata1.html");
        } else if (suara == 2) {
            mPlayer = MediaPlayer.create(DetailActivity.this, R.raw.korbanjanji2);
            txt_nama_huruf.setText("2. elsa safira - Korban janji");
            wv.loadUrl("file:///android_asset/monata2.html");
        } else if (suara == 3) {
            mPlayer = MediaPlayer.create(DetailActivity.this, R.raw.maafkanlah3);
            txt_nama_huruf.setText("3. Rere Amora - Maafkanlah");
            wv.loadUrl("file:///android_asset/monata3.html");
        }else if(suara == 4){
            mPlayer = MediaPlayer.create(DetailActivity.this, R.raw.kehilangan4);
            txt_nama_huruf.setText("4. Rere Amora - Kehilangan Tongkat");
            wv.loadUrl("file:///android_asset/monata4.html");
        }else if(suara == 5){
            mPlayer = MediaPlayer.create(DetailActivity.this, R.raw.cintaku5);
            txt_nama_huruf.setText("5. Deviana Safara - Cintaku Satu");
            wv.loadUrl("file:///android_asset/monata5.html");
        }else if(suara == 7){
            mPlayer = MediaPlayer.create(DetailActivity.this, R.raw.karnasu7);
            txt_nama_huruf.setText("7. Rena KDI - Karna Susayang");
            wv.loadUrl("file:///android_asset/monata7.html");
        }else if(suara == 8){
            mPlayer = MediaPlayer.create(DetailActivity.this, R.raw.nyanyianrindu8);
            txt_nama_huruf.setText("8. Rena KDI - Nyanyian rindu");
            wv.loadUrl("file:///android_asset/monata8.html");
        }else if(suara == 9){
            mPlayer = MediaPlayer.create(DetailActivity.this, R.raw.peluklah9);
            txt_nama_huruf.setText("9. Peluklah");
            wv.loadUrl("file:///android_asset/monata9.html");
        }else if(suara == 10){
            mPlayer = MediaPlayer.create(DetailActivity.this, R.raw.prei10);
            txt_nama_huruf.setText("10. Jihan Audy - Prei Kanan Kiri");
            wv.loadUrl("file:///android_asset/monata10.html");
        }else if(suara == 11){
            mPlayer = MediaPlayer.create(DetailActivity.this, R.raw.gerimis11);
            txt_nama_huruf.setText("11. Gerimis Melanda Hati");
            wv.loadUrl("file:///android_asset/monata11.html");
        }else if(suara == 12){
            mPlayer = MediaPlayer.create(DetailActivity.this, R.raw.selimut12);
            txt_nama_huruf.setText("12. Selimut Biru");
            wv.loadUrl("file:///android_asset/monata12.html");
        }else if(suara == 13){
            mPlayer = MediaPlayer.create(DetailActivity.this, R.raw.senandung13);
            txt_nama_huruf.setText("13. Senandung Rindu");
            wv.loadUrl("file:///android_asset/monata13.html");
        }else if(suara == 6){
            mPlayer = MediaPlayer.create(DetailActivity.this, R.raw.mawarputih6);
            txt_nama_huruf.setText("6. Rere Amora - Mawar Putih");
            wv.loadUrl("file:///android_asset/monata6.html");
        }else if(suara == 14){
            mPlayer = MediaPlayer.create(DetailActivity.this, R.raw.akutakut14);
            txt_nama_huruf.setText("14. Ratna Atika - Aku Takut");
            wv.loadUrl("file:///android_asset/monata14.html");
        }else if(suara == 15){
            mPlayer = MediaPlayer.create(DetailActivity.this, R.raw.wegah15);
            txt_nama_huruf.setText("15. Ratna Atika - Wegah Kelangan");
            wv.loadUrl("file:///android_asset/monata15.html");
        }

        // getAudioStats fills both time labels at once, and initializeSeekBar sets the seek range
        // and schedules the first progress tick one second later.
        mPlayer.start();
    //time
        getAudioStats();
        initializeSeekBar();

    }

    @Override
    public void onBackPressed() {
        stopPlaying();
        finish();
    }

    @Override
    protected void onDestroy() {
        // stopPlaying returns immediately here if back or the toolbar already stopped playback,
        // because it checks for a null player.
        stopPlaying();
        adView.destroy();
        super.onDestroy();
    }

    /**
     * Stops and releases the player, then sets it to null so later calls and the runnable's null
     * check see no player. Removing the pending tick keeps it from reading a released player.
     */
    protected void stopPlaying() {

        if (mPlayer != null ) {
            mPlayer.stop();
            sb.setProgress(0);
            mPlayer.release();
            mPlayer = null;
            if (mHandler != null) {
                mHandler.removeCallbacks(mRunnable);
            }

        }
    }

    //Time
    protected void getAudioStats(){
        // Both values are in milliseconds. The labels show them as m:ss, or h:m:ss when there are
        // hours, via milliSecondsToTimer.
        long durasiTotal = mPlayer.getDuration();
        long durasiCurrent = mPlayer.getCurrentPosition();

        txtCurrentDurasi.setText(milliSecondsToTimer(durasiCurrent));
        txtDurasi.setText(milliSecondsToTimer(durasiTotal));
    }

    protected void initializeSeekBar()
    {
        // The seek bar works in whole seconds; a 185400 ms track gives a maximum of 185.
        sb.setMax(mPlayer.getDuration()/1000);
        // The runnable reschedules itself each second through mHandler, and stopPlaying removes
        // its pending posts.
        mRunnable = new Runnable() {
            @Override
            public void run() {
                if(mPlayer != null){
                    int mCurrentPosition = mPlayer.getCurrentPosition() / 1000;
                    sb.setProgress(mCurrentPosition);
                    getAudioStats();

                    //auto next
                    int durasiT = (mPlayer.getDuration() / 1000) - 1;

                    if(durasiT <= mCurrentPosition){
                        nextLagu();
                    }
                }
                mHandler.postDelayed(mRunnable,1000);
            }
        };
        mHandler.postDelayed(mRunnable, 1000);
    }

    /**
     * Same forward wrap as the next button, but the play icon is left alone, since playback is
     * already running when the progress runnable calls this.
     */
    private void nextLagu() {
        if(suara >= jumlahlagu){
            suara = 1;
            putarLagu();
        }else if(suara >= 1 && suara < jumlahlagu){
            suara = suara+1;
            putarLagu();
        }

    }

    /**
     * Minutes are not zero-padded, and hours appear only when nonzero. 65000 ms gives 1:05, and
     * 3725000 ms splits into 1 hour, 2 minutes and 5 seconds, shown as 1:2:05.
     */
    public String milliSecondsToTimer(long milliSeconds){
        String timerString = "";
        String secondsString;

        int hours = (int)(milliSeconds/(1000*60*60));
        int minutes = (int)(milliSeconds%(1000*60*60))/(1000*60);
        int seconds = (int) ((milliSeconds%(1000*60*60))%(1000*60)/1000);

        if(hours>0){
            timerString=hours+":";
        }
        if(seconds<10){
            secondsString="0"+seconds;
        }else{
            secondsString=""+seconds;
        }

        timerString = timerString+minutes+":"+secondsString;
        return timerString;
    }

    private void loadBanner() {

        if (ENABLE_ADMOB_BANNER_ADS) {

            // The bundle from GDPR.getBundleAd is attached as network extras for AdMobAdapter.
            AdRequest.Builder adRequestBuider = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class,
                    GDPR.getBundleAd(this));

            AdRequest adRequest = adRequestBuider.build();

            AdSize adSize = getAdSize();
            // Set the adaptive ad size on the ad view.
            adView.setAdSize(adSize);

            // Start loading the ad in the background.
            adView.loadAd(adRequest);

            // The listener hides the banner view in onAdFailedToLoad and shows it in onAdLoaded;
            // the other callbacks do nothing.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {

                }

                public void onAdFailedToLoad(int i) {
                    adView.setVisibility(View.GONE);
                }

                public void onAdLeftApplication() {

                }

                @Override
                public void onAdOpened() {

                }

                @Override
                public void onAdLoaded() {
                    adView.setVisibility(View.VISIBLE);
                }
            });
        } else {
            Log.d("AdMob", "AdMob Banner is Disabled");
        }
    }

    /**
     * Adaptive banners take a width in dp, so the screen's pixel width is divided by density and
     * truncated: 1080 px at density 2.75 gives 392.
     */
    private AdSize getAdSize() {

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
