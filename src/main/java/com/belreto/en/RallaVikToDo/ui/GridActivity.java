/*
 * Test screen of the attachment actions, built by AdjuntosActivity and ListAdjuntosActivity with
 * "ACTIVITYID" (and optionally "TAB_ACTIVITY", the mode, 20 when absent). The menu action opens a
 * bottom sheet of the mode's actions (GridActionListener: 18 media; 20 photo, gallery, audio; 22
 * location; 24 share contact, add contact); each starts the matching picker and the outcome is
 * shown as a toast, the recorded audio through AudioRecordCallback.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.audio.AudioRecorderActivity;
import com.belreto.en.RallaVikToDo.groups.ContactsGroupsActivity;
import com.belreto.en.RallaVikToDo.location.ShareLocationActivity;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.qbitsapp.todo.cams.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.File;

public class GridActivity extends AppCompatActivity {

    private static final int RECORD_AUDIO = 7;

    int mode;
    MenuItem actionMenuItem;
    private BottomSheetBehavior<RecyclerView> bottomSheetBehavior;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        AppUtils2.configureActionBar(getSupportActionBar());
        mode = getIntent().getIntExtra("TAB_ACTIVITY", 20);

        RecyclerView options = findViewById(R.id.recycler_options);
        options.setLayoutManager(new LinearLayoutManager(this));
        options.setAdapter(new OptionTitlesAdapter(getResources().getStringArray(R.array.grid_actions)));
        options.addOnItemTouchListener(new RecyclerItemClickListener(this, options, new GridActionListener(this)));
        bottomSheetBehavior = BottomSheetBehavior.from(options);
        bottomSheetBehavior.setHideable(true);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        bottomSheetBehavior.setBottomSheetCallback(new GridBottomSheetCallback(this));
    }

    private void start(Intent intent, int requestCode) {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        startActivityForResult(intent, requestCode);
    }

    void openMedia() {
        start(new Intent(Intent.ACTION_GET_CONTENT).setType("*/*"), 1);
    }

    void takePhoto() {
        start(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 2);
    }

    void addPhoto() {
        start(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 3);
    }

    void recordAudio() {
        start(new Intent(this, AudioRecorderActivity.class), RECORD_AUDIO);
    }

    void shareLocation() {
        start(new Intent(this, ShareLocationActivity.class).putExtra("type", "type_save_location"), 50);
    }

    void shareContact() {
        start(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 5);
    }

    void addContact() {
        start(new Intent(this, ContactsGroupsActivity.class).putExtra("intresult", 99), 6);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RECORD_AUDIO) {
            if (resultCode == RESULT_OK) {
                new AudioRecordCallback(this).onSuccess(new File(AudioRecorderActivity.filePath));
            } else {
                new AudioRecordCallback(this).onFailure(new Exception(getString(R.string.audio_record_error)));
            }
        } else if (data != null) {
            Toast.makeText(this, "SUCCESS: " + (data.getData() != null ? data.getData() : data.getExtras()), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add, menu);
        actionMenuItem = menu.findItem(R.id.aceptar);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        if (item.getItemId() == R.id.aceptar) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** One title per row. */
    static class OptionTitlesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final String[] titles;

        OptionTitlesAdapter(String[] titles) {
            this.titles = titles;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(android.view.LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_1, parent, false)) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((android.widget.TextView) holder.itemView).setText(titles[position]);
        }

        @Override
        public int getItemCount() {
            return titles.length;
        }
    }
}
