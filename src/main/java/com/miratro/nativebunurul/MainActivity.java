package com.miratro.nativebunurul;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The launcher activity: it shows the track list of {@link NewsFragment}.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating this layout adds NewsFragment, which builds the list.
        setContentView(R.layout.activity_main);
    }
}
