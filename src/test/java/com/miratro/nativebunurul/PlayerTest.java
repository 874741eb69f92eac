/*
 * Drives DetailActivity under Robolectric the way the list opens it: each test sets the static
 * DetailActivity.sData, builds the activity, and works it through clicks, the seek-bar listener,
 * key events and the main looper clock. ShadowMediaPlayer gives every data source a length of 125
 * seconds, so times and ranges are fixed numbers. The private mPlayer field is read by reflection,
 * and because the activity replaces the player for each track, a test can keep the old one and
 * check that it reached END.
 */
package com.miratro.nativebunurul;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** The player, started as CustomAdapter starts it: with DetailActivity.sData set. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    /** Every track lasts 2:05 here. */
    private static final int DURATION_MS = 125_000;

    @Before
    public void describeTheMedia() {
        // Set before any activity is built, because setup() already creates and starts the player
        // for sData.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(DURATION_MS, 0));
    }

    private static DetailActivity open(int track) {
        // The title shown comes from the track number, not from name or version: opening track 4
        // with the name "title" shows "4. Rere Amora - Kehilangan Tongkat". isitext follows the
        // monataN.html pattern so the lyrics URL can be checked.
        DetailActivity.sData = new DataModel("title", "singer", track, "cover.png", "monata" + track + ".html", 0);
        return Robolectric.buildActivity(DetailActivity.class).setup().get();
    }

    private static MediaPlayer player(DetailActivity activity) {
        return ReflectionHelpers.getField(activity, "mPlayer");
    }

    private static void drag(DetailActivity activity, int seconds) {
        // Calls the listener as a user drag would, with fromUser set to true, then drains the
        // looper; progress counts seconds, since a 125-second track gives the bar a max of 125.
        shadowOf(activity.sb).getOnSeekBarChangeListener().onProgressChanged(activity.sb, seconds, true);
        advance(0);
    }

    private static void advance(long millis) {
        // Moves the paused main looper's clock forward and runs whatever falls due, so the
        // activity's updates fire once for each second that passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void openingATrackPlaysItWithItsLyricsAndTimes() {
        DetailActivity activity = open(4);

        assertEquals("4. Rere Amora - Kehilangan Tongkat", activity.txt_nama_huruf.getText().toString());
        assertEquals("file:///android_asset/monata4.html", shadowOf(activity.wv).getLastLoadedUrl());
        assertTrue(player(activity).isPlaying());
        // 125,000 ms reads as 2:05 and sets a seek-bar max of 125, one step for each second.
        assertEquals("2:05", activity.txtDurasi.getText().toString());
        assertEquals(125, activity.sb.getMax());
    }

    @Test
    public void theCentreButtonPausesAndResumes() {
        DetailActivity activity = open(1);

        activity.imageButton.performClick();
        assertFalse(player(activity).isPlaying());
        assertEquals(R.drawable.ic_play_arrow_black_24dp,
                shadowOf(activity.imageButton.getDrawable()).getCreatedFromResId());

        activity.imageButton.performClick();
        assertTrue(player(activity).isPlaying());
        assertEquals(R.drawable.ic_pause_circle_outline_black_24dp,
                shadowOf(activity.imageButton.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void previousAndNextStepOneTrackAndWrapAround() {
        DetailActivity activity = open(1);
        MediaPlayer first = player(activity);

        // From track 1, previous wraps to track 15; the old player is released to END and a new
        // one plays.
        activity.btn_prev.performClick();
        assertEquals("15. Ratna Atika - Wegah Kelangan", activity.txt_nama_huruf.getText().toString());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertTrue(player(activity).isPlaying());

        activity.btn_next.performClick();
        assertEquals("1. Sodik Pantura - Kidung Wahyu Kolosebo", activity.txt_nama_huruf.getText().toString());
        activity.btn_next.performClick();
        assertEquals("2. elsa safira - Korban janji", activity.txt_nama_huruf.getText().toString());
        assertEquals("file:///android_asset/monata2.html", shadowOf(activity.wv).getLastLoadedUrl());
        activity.btn_prev.performClick();
        assertEquals("1. Sodik Pantura - Kidung Wahyu Kolosebo", activity.txt_nama_huruf.getText().toString());
    }

    @Test
    public void draggingTheSeekBarMovesPlayback() {
        DetailActivity activity = open(3);

        drag(activity, 42);

        // 42 seek-bar steps become 42,000 ms.
        assertEquals(42_000, player(activity).getCurrentPosition());
    }

    @Test
    public void eachSecondTheTimesFollowPlaybackAndTheLastSecondStartsTheNextTrack() {
        DetailActivity activity = open(15);

        advance(3_500);
        // Three one-second updates fit in 3.5 s, so the progress is 3 and the time reads 0:03.
        assertEquals(3, activity.sb.getProgress());
        assertEquals("0:03", activity.txtCurrentDurasi.getText().toString());

        // 122 s plus one update is 123 s, still track 15; two more seconds reach the end at 125 s,
        // and the last track wraps to track 1, which starts playing.
        drag(activity, 122);
        advance(1_000);
        assertEquals("15. Ratna Atika - Wegah Kelangan", activity.txt_nama_huruf.getText().toString());

        advance(2_000);
        assertEquals("1. Sodik Pantura - Kidung Wahyu Kolosebo", activity.txt_nama_huruf.getText().toString());
        assertTrue(player(activity).isPlaying());
    }

    @Test
    public void backByArrowOrKeyStopsPlaybackAndCloses() {
        DetailActivity byArrow = open(5);
        MediaPlayer played = player(byArrow);
        Toolbar toolbar = byArrow.findViewById(R.id.toolbar);
        // The navigation button: DetailActivity sets it after the title, so the toolbar adds it last.
        toolbar.getChildAt(toolbar.getChildCount() - 1).performClick();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(played).getState());
        // The arrow clears the mPlayer field as well as releasing the player.
        assertNull(player(byArrow));
        assertTrue(byArrow.isFinishing());

        DetailActivity byKey = open(6);
        played = player(byKey);
        // A full press is sent, since the framework's default back handling runs on key up.
        byKey.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        byKey.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(played).getState());
        assertTrue(byKey.isFinishing());
    }

    @Test
    public void recreatingThePlayerReleasesTheOldOne() {
        DetailActivity.sData = new DataModel("title", "singer", 3, "cover.png", "monata3.html", 0);
        ActivityController<DetailActivity> controller = Robolectric.buildActivity(DetailActivity.class).setup();
        MediaPlayer played = player(controller.get());

        // recreate destroys the activity and builds a new one; sData is static and still set, so
        // the new instance opens track 3 again and starts its own player.
        controller.recreate();

        assertEquals(ShadowMediaPlayer.State.END, shadowOf(played).getState());
        assertTrue(player(controller.get()).isPlaying());
    }

    @Test
    public void theBannerAsksForNonPersonalisedAdsAndHidesOnNoFill() {
        DetailActivity activity = open(2);
        FrameLayout container = activity.findViewById(R.id.adview_container);
        AdView banner = (AdView) container.getChildAt(0);
        AdRequest request = ReflectionHelpers.getField(banner, "adRequest");

        // An npa value of "1" under AdMobAdapter marks the banner's request as one for
        // non-personalised ads.
        assertEquals("1", request.getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
        // The banner's no-fill callback is posted to the main looper, so the banner hides only
        // after this drain.
        advance(0);
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void milliSecondsToTimerShowsHoursOnlyPastAnHourAndPadsSecondsAlone() {
        DetailActivity activity = open(1);

        // Seconds always have two digits and minutes are not padded, so 610,000 ms reads 10:10.
        // 3,599,999 ms rounds down to 59:59, and hours appear only from 3,600,000 ms on: 3,725,000
        // ms is 1 h 2 min 5 s and reads 1:2:05.
        assertEquals("0:05", activity.milliSecondsToTimer(5_000));
        assertEquals("10:10", activity.milliSecondsToTimer(610_000));
        assertEquals("59:59", activity.milliSecondsToTimer(3_599_999));
        assertEquals("1:2:05", activity.milliSecondsToTimer(3_725_000));
    }

    @Test
    public void unbindClearsTheViewsOnceAndThenThrows() {
        DetailActivity activity = open(1);
        DetailActivity_ViewBinding binding = new DetailActivity_ViewBinding(activity);

        binding.unbind();
        assertNull(activity.sb);
        assertNull(activity.wv);
        assertNull(activity.btn_next);
        try {
            binding.unbind();
            fail("a second unbind must throw");
        } catch (IllegalStateException expected) {
            assertEquals("Bindings already cleared.", expected.getMessage());
        }
    }
}
