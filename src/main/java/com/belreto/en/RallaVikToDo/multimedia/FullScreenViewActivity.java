/*
 * Full-screen swipeable viewer for media notes that lets the user share, delete or inspect the
 * tags of the note on screen. onCreate stores the intent extras and posts a
 * LoadMediaNotesRunnable, built with this activity, to AppUtils.stageQueue, so the pager is still
 * empty when onCreate returns. onPageScrolled and onPageSelected keep currentPosition and the
 * toolbar title in step with the pager. Each menu action then reads the note at that index from
 * mediaSource or mediaList. Neither field is assigned by this class's methods, so both must be
 * filled before a menu action runs.
 */
package com.belreto.en.RallaVikToDo.multimedia;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.Note;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.en.RallaVikToDo.utils.UtilActivity;
import com.belreto.qbitsapp.todo.cams.R;

import common.internal.logging.Logger2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class FullScreenViewActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener{

    /**
     * Adapter backing the pager; getItem(currentPosition) is the note shared or deleted.
     */
    FullScreenImagePagerAdapter mediaSource;
    /**
     * originActivity is dereferenced during delete, so it must be present whenever delete can be
     * chosen.
     */
    String mediaId, activityId, originActivity;
    int dialogId;
    ViewPager viewPager;
    ArrayList<Note> mediaList;
    ActionBar actionBar;
    /**
     * Shared by all menu actions; it starts at 0 and is rewritten by both page callbacks.
     */
    int currentPosition;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish runs after the default back handling, so leaving always ends this activity.
        finish();
    }

    @Override
    protected void onCreate ( @Nullable Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_screen_layout);
        mediaId = getIntent().getStringExtra("media_id");
        // Defaults to 0 when the dialog_id extra is absent.
        dialogId = getIntent().getIntExtra("dialog_id", 0);
        activityId = getIntent().getStringExtra("activity_id");
        originActivity = getIntent().getStringExtra("origen_activity");

        viewPager = findViewById(R.id.pager);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
        // The runnable receives this activity; until it has run, the pager shows nothing.
        AppUtils.stageQueue.post(new LoadMediaNotesRunnable(FullScreenViewActivity.this));
    }

    @Override
    public boolean onCreateOptionsMenu ( Menu menu ) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.fullscreen_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_information:
                showTagsDialog();
                return true;
            case R.id.action_share:
                shareMedia(mediaSource.getItem(currentPosition));
                return true;
            case R.id.action_delete:

                Note noteTemp = mediaSource.getItem(currentPosition);
                // With origin "TASK" the check uses activityId; otherwise the origin string itself
                // serves as the activity id. Example: origin "X9" with activity_id "A1" checks
                // "X9".
                String activityIdTemp = originActivity.equals("TASK") ? activityId : originActivity;
                // The returned int is compared below for exact equality with one value per note
                // type.
                int groupNoteCheck = UtilActivity.INSTANCE.revisaMaskara(noteTemp.getNoteTypeId(),activityIdTemp);
                boolean puedeEliminar = false;

                // Deleting is only allowed when the permission mask matches the note type
                switch (noteTemp.getNoteTypeId()) {
                    // Each listed type must match one exact value, and any unlisted type stays
                    // refused. Example: for the first listed type a check of 8192 allows deletion,
                    // while 8193 or 0 shows the no-permission toast.
                    case "38ABA34C-91CF-4A6F-90B0-D25DA036EA36":
                        puedeEliminar = groupNoteCheck == 8192;
                        break;
                    case "E58E6CAB-1C81-4574-8A63-F3C6812BA869":
                        puedeEliminar = groupNoteCheck == 128;
                        break;
                    case "D7D7F652-F550-46BE-9644-4C686AE2C3EF":
                        puedeEliminar = groupNoteCheck == 65536;
                        break;
                    case "787B16D1-A009-4A54-8938-AF3224845C1D":
                        puedeEliminar = groupNoteCheck == 4194304;
                        break;
                }
                // The confirm dialog hands its result to ImageDeleteResultListener; nothing is
                // deleted in this method.
                if (puedeEliminar) {
                    AppUtils2.showConfirmDialog(this,
                            getString(R.string.elimina_adjunto),
                            new ImageDeleteResultListener(FullScreenViewActivity.this),
                            true);}
               else
                Toast.makeText(FullScreenViewActivity.this,R.string.sin_permisos, Toast.LENGTH_SHORT).show();

                return true;
        }
        // Reached only for items the switch does not handle, since every handled case has already
        // returned true.
        return super.onOptionsItemSelected(item);
    }

    private void shareMedia(Note item){
        Logger2.log("Url: " + Uri.parse("file://" + item.getContentPath()));
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        switch (item.getNoteTypeId()){
            // Both image types fall through to one branch and are both sent as image/jpeg.
            case "38ABA34C-91CF-4A6F-90B0-D25DA036EA36":
            case "61D37011-53B1-4AAC-A96A-662BD73D70B4":
                intent.setType("image/jpeg");
                // Converting to a content URI through FileProvider lets the receiving app read the
                // file; a raw file path would not be accepted on newer Android versions.
                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "com.belreto.qbitsapp.todo.cams.fileprovider", new File(item.getContentPath())));
                break;
            case "E58E6CAB-1C81-4574-8A63-F3C6812BA869":
                intent.setType("audio/*");
                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "com.belreto.qbitsapp.todo.cams.fileprovider", new File(item.getContentPath())));
                break;
            case "787B16D1-A009-4A54-8938-AF3224845C1D":
                intent.setType("video/*");
                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "com.belreto.qbitsapp.todo.cams.fileprovider", new File(item.getContentPath())));
                break;

        }
        // A note type with no case sends an intent with no stream or type, but the chooser still
        // opens.
        startActivity(Intent.createChooser(intent, "Share Media"));
    }

    @Override
    public void onPageSelected ( int position ) {
        currentPosition = position;
    }

    @Override
    public void onPageScrolled ( int position, float positionOffset, int positionOffsetPixels ) {
        // Scrolling moves currentPosition as well, so a mid-swipe action uses this position.
        currentPosition = position;
        // The one-based title is built the same way: position 2 in a pager of 4 formats MediaCount
        // with 3 and 4.
        String title = String.format(getString(R.string.MediaCount),position+1, mediaSource.getCount());
        actionBar.setTitle(title);
    }

    @Override
    public void onPageScrollStateChanged ( int state ) {

    }

    private void showTagsDialog(){
        HashMap profiles = new HashMap<String, Integer>();
        profiles.clear();

        // Reads mediaList while the other actions read mediaSource, so both must share one
        // ordering.
        final Note media = mediaList.get(currentPosition);

        // Someone else's note yields one entry, its display text with value 9999. The current
        // user's own note uses the SharedAcceptance map for its note id instead.
        if(!media.getCreatedBy().equals(ProfileManager.getInstance().getUser().getUserId())){
            profiles.put(AppUtils.getNoteDisplayText(media),9999);
        }  else {
            profiles = DatabaseHelper.getSharedActivityTable().SharedAcceptance(media.getNoteId());
        }

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(FullScreenViewActivity.this);

        LayoutInflater inflater = getLayoutInflater();
        // A null parent is passed because the dialog provides the container after setView.
        final View view = inflater.inflate(R.layout.layout_list_tags, null);
        alertDialogBuilder.setView(view);

        ListView staggeredGrid = view.findViewById(R.id.tag_list);

        TagListAdapter test = new TagListAdapter(profiles,FullScreenViewActivity.this);
        staggeredGrid.setAdapter(test);

        AlertDialog dialogX = alertDialogBuilder.create();
        dialogX.show();
    }
}
