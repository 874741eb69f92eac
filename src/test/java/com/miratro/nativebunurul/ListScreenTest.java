/*
 * Starts MainActivity under Robolectric, takes the fragment's RecyclerView by id and drains the
 * main looper before each test, so the rows are bound and the queued no-fill callbacks of the ad
 * loads have run. The tests check the rows against TRACKS, check that ad rows collapse, and check
 * that a tap hands the row's model to DetailActivity through DetailActivity.sData.
 */
package com.miratro.nativebunurul;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** The list screen, started as the manifest's launcher activity. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ListScreenTest {

    /**
     * The expected "singer - title" text for each track in list order, with the ad row left out;
     * entries with an empty singer therefore start with " - ".
     */
    private static final String[] TRACKS = {
            "Sodik Pantura - Kidung Wahyu Kolosebo", "elsa safira - Korban janji", "Rere Amora - Maafkanlah",
            "Rere Amora - Kehilangan Tongkat", "Deviana Safara - Cintaku Satu", "Rere Amora - Mawar Putih",
            "Rena KDI - Karna Susayang", "Rena KDI - Nyanyian rindu", " - Peluklah",
            "Jihan Audy - Prei Kanan Kiri", " - Gerimis Melanda Hati", " - Selimut Biru", " - Senandung Rindu",
            "Ratna Atika - Aku Takut", "Ratna Atika - Wegah Kelangan"};

    private MainActivity activity;
    private RecyclerView list;

    @Before
    public void startApp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = activity.findViewById(R.id.news_fragment);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View row(int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void showsTheTracksWithCoversAndHidesTheUnfilledAdRow() throws InterruptedException {
        assertEquals(16, list.getAdapter().getItemCount());
        for (int track = 1; track <= 15; track++) {
            // Steps over the ad row at position 5: track 5 sits at position 4 and track 6 at
            // position 6.
            View row = row(track <= 5 ? track - 1 : track);
            String shown = ((TextView) row.findViewById(R.id.textViewVersion)).getText() + " - "
                    + ((TextView) row.findViewById(R.id.textViewName)).getText();
            assertEquals(TRACKS[track - 1], shown);
        }
        // The ad row is gone because its native-ad load ended in no fill, and the looper drain ran
        // that callback.
        assertEquals(View.GONE, row(5).findViewById(R.id.iklannative).getVisibility());

        ImageView cover = row(0).findViewById(R.id.imageView);
        // Picasso decodes the cover on its own thread and batches its delivery on the clock.
        for (int wait = 0; wait < 500 && cover.getDrawable() == null; wait++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertNotNull(cover.getDrawable());
    }

    @Test
    public void eachAdRowHidesItsOwnContainerOnNoFill() {
        CustomAdapter adapter = (CustomAdapter) list.getAdapter();
        // View type 1 holders are made directly and left unbound, so each one's own load callback
        // can be observed.
        View first = adapter.createViewHolder(list, 1).itemView;
        View second = adapter.createViewHolder(list, 1).itemView;
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, first.getVisibility());
        assertEquals(View.GONE, second.getVisibility());
    }

    @Test
    public void tappingATrackOpensThePlayerWithThatTrack() {
        // Track 6 is the first row past the ad row, so the lookup from position to model is
        // checked beyond the shift.
        row(6).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), started.getComponent().getClassName());
        assertSame(((CustomAdapter) list.getAdapter()).getItem(6), DetailActivity.sData);
        // An id_ of 6 rules out the ad row's model, whose id_ is 0.
        assertEquals(6, DetailActivity.sData.id_);
    }
}
