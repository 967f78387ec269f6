/*
 * Shows a list screen that parses the "uri" extra and displays SimController's adapter, when it
 * has one, in a vertical RecyclerView. Tapping the outer parent view or the cancel button ends the
 * activity and removes its task.
 */
package com.galrinor.mobilenumberlocator.Four_CallerScreen;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galrinor.mobilenumberlocator.R;

import unnamed.BaseActivity;
import unnamed.SimController;

public class SimChooseActivity extends BaseActivity {
    public SimController simController;
    public Uri uri;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.sim_chooseactivity_four);
        // Parsed from the "uri" extra and kept in a field.
        uri = Uri.parse(getIntent().getStringExtra("uri"));
        // Applies the zoom_in and zoom_out transition when the screen opens.
        overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
        simController = new SimController(this);
        RecyclerView recyclerView = findViewById( R.id.list );
        recyclerView.setLayoutManager( new LinearLayoutManager( this ) );
        findViewById( R.id.parent ).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finishAndRemoveTask also takes the task out of the recent-apps list, not just
                // this activity.
                finishAndRemoveTask();
            }
        } );
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAndRemoveTask();
            }
        } );
        // If the controller has no adapter, the list is left without one and stays empty.
        if (simController.adapter != null) {
            recyclerView.setAdapter(simController.adapter);
        }

    }
}
