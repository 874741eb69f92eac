/*
 * Builds the list rows from three parallel string-array resources and shows them through a
 * CustomAdapter in a vertical RecyclerView, which it returns as its view. It also loads an
 * interstitial into a static field; the static showInterstitialAd shows it only once it has
 * loaded, and does nothing before onCreateView has run.
 */
package com.miratro.nativebunurul;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

/**
 * The track list, with one ad row after the fifth track.
 */
public class NewsFragment extends Fragment {

    private static final String COVER_IMAGE = "cover.png";
    private static final int ADS_POSITION = 5;

    private static InterstitialAd mInterstitialAd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String[] titles = getResources().getStringArray(R.array.track_titles);
        String[] singers = getResources().getStringArray(R.array.track_singers);
        String[] lyrics = getResources().getStringArray(R.array.track_lyrics);

        List<DataModel> data = new ArrayList<>();
        // singers and lyrics are read at each title's index, so each must be at least as long as
        // titles. With 15 titles the ad row goes in before the sixth track, giving 16 rows; with
        // five or fewer titles no ad row is added.
        for (int i = 0; i < titles.length; i++) {
            if (i == ADS_POSITION) {
                data.add(new DataModel(null, null, 0, null, null, 1));
            }
            data.add(new DataModel(titles[i], singers[i], i + 1, COVER_IMAGE, lyrics[i], 0));
        }

        RecyclerView recyclerView = new RecyclerView(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(new CustomAdapter(getActivity(), data));

        mInterstitialAd = new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId(getString(R.string.interstitialid));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        return recyclerView;
    }

    public static void showInterstitialAd() {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
}
