/*
 * Lists the promoted apps held by AppController in a three-column grid and lets the user go on to
 * Act_StartAct_Four. The list is read once at creation. If it is null or empty, no adapter is set
 * and the no-internet text shows. Both ways out start the start screen with an extra under
 * "my_boolean_key". Neither calls finish, so this screen stays in the back stack.
 */
package com.galrinor.mobilenumberlocator.sdkad;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galrinor.mobilenumberlocator.R;
import com.galrinor.mobilenumberlocator.activity.Act_StartAct_Four;
import com.galrinor.mobilenumberlocator.sdkData.AppController;

/**
 * First screen after the splash when promoted apps exist. Skip leads on to the start screen.
 */
public class SkipActivity extends AppCompatActivity {
    private RecyclerView recycler_view;
    /**
     * Assigned only when the shared list has entries, and stays null otherwise.
     */
    private AppDataAdapter appDataAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skip);

        recycler_view = findViewById(R.id.recycler_view);
        recycler_view.setLayoutManager(new GridLayoutManager(SkipActivity.this, 3));

        if (AppController.getInstance().skip_exitsdkdatashowing != null && !AppController.getInstance().skip_exitsdkdatashowing.isEmpty()) {
            appDataAdapter = new AppDataAdapter(SkipActivity.this, AppController.getInstance().skip_exitsdkdatashowing);
            recycler_view.setAdapter(appDataAdapter);
            findViewById(R.id.txt_no_internet).setVisibility(View.GONE);
        } else {
            findViewById(R.id.txt_no_internet).setVisibility(View.VISIBLE);
        }

        findViewById(R.id.txt_skip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skip sends true for "my_boolean_key" and back sends false, so the start screen
                // receives which way the user left.
                startActivity(new Intent(getApplicationContext(), Act_StartAct_Four.class).putExtra("my_boolean_key", true));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back opens the start screen instead of closing this activity.
        startActivity(new Intent(SkipActivity.this, Act_StartAct_Four.class).putExtra("my_boolean_key", false));
    }
}
