/*
 * Shows the call log entries stored in CallLogDatabase in a list, or an empty-state message when
 * there are none. The database is opened in initViews and closed in onDestroy. loadCallsLog reads
 * one cursor and hands it to CallsLogAdapter. The static selectedNumbers list is cleared on
 * destroy, so its contents do not carry over to the next instance of the screen.
 */
package com.galrinor.mobilenumberlocator.Four_eb.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sdk.ads.ads.AllNativeAds;
import com.sdk.ads.ads.IntertitialAdsEvent;
import com.galrinor.mobilenumberlocator.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.CallLogDatabase;
import unnamed.CallsLogAdapter;

public class BlacklistCallsLog extends BaseActivity {
    /**
     * Static, so it outlives any single activity instance; onDestroy empties it.
     */
    public static List<String> selectedNumbers = new ArrayList<>();
    /**
     * The cursor that the current adapter is built on, set by loadCallsLog.
     */
    public Cursor cursor;
    public CallsLogAdapter adapter;
    public CallLogDatabase database;
    public TextView emptyText, selectedText;
    public Context context;
    public ListView callsListView;
    public FloatingActionButton fab;
    public ImageView backButton;

    @Override
    public void initViews(Bundle savedInstanceState) {
        IntertitialAdsEvent.ShowInterstitialAdsOnCreate(this);
        // Uses the banner-sized native ad, unlike the full native ad on the add and address
        // screens.
        AllNativeAds.NativeBanner(this, findViewById(R.id.adsContainer));

        backButton = findViewById(R.id.back);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        context = BlacklistCallsLog.this;

        database = new CallLogDatabase(context);
        // Opened once and kept open until onDestroy, unlike BlacklistAdd, which opens and closes
        // on resume and pause.
        database.open();

        callsListView = findViewById(R.id.callsLogListView);
        emptyText = findViewById(R.id.callsLogEmptyText);
        selectedText = findViewById(R.id.callsLogSelectedText);
        fab = findViewById(R.id.callsFab);

        callsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SuppressLint({"SetTextI18n", "RestrictedApi", "WrongConstant"})
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            }
        });

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // Runs last, because it toggles the list and the empty text, which must already be found.
        loadCallsLog();
    }


    @Override
    public void onBackPressed() {
        IntertitialAdsEvent.ShowInterstitialAdsOnBack(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        database.close();
        // The list is static, so clearing it here keeps entries from reaching a later instance.
        selectedNumbers.clear();
    }


    @Override
    public int getLayoutId() {
        return R.layout.act_blacklistcallslog_four;
    }

    public final void loadCallsLog() {
        cursor = database.getCallLogCursor();
        // A count of 0 hides the list, shows the empty text and sets no adapter.
        if (cursor.getCount() > 0) {
            callsListView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
            adapter = new CallsLogAdapter(context, cursor);
            callsListView.setAdapter(adapter);
        } else {
            callsListView.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        }
    }
}
