/*
 * Shows a set of document notes in a swipeable full-screen pager and lets the user share, delete
 * or inspect the tags of the note on screen. onCreate stores the intent extras and posts a
 * LoadDocumentNotesRunnable, built with this activity, to AppUtils.stageQueue, so onCreate returns
 * before any note is loaded. The page-change callbacks keep currentPosition current and refresh
 * the toolbar title. Every menu action then reads the note at that index. mediaSource and
 * mediaList are never assigned by this class's methods, so they must be filled before any menu
 * action runs.
 */
package com.belreto.en.RallaVikToDo.multimedia;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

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

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class FullScreenDocumentsActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener{

    /**
     * Pager adapter whose getItem(currentPosition) supplies the note that share and delete act on.
     */
    DocumentPagerAdapter mediaSource;
    /**
     * originActivity must be non-null before delete is chosen, because equals is called on it
     * there.
     */
    String mediaId, activityId, originActivity;
    int dialogId;
    ViewPager viewPager;
    ArrayList<Note> mediaList;
    ActionBar actionBar;
    /**
     * Index of the note the menu actions use; it starts at 0 and is overwritten by both
     * onPageScrolled and onPageSelected.
     */
    int currentPosition;

    @Override
    protected void onCreate (Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screem_documents);
        mediaId = getIntent().getStringExtra("media_id");
        // Falls back to 0 when the intent carries no dialog_id extra.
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
        // Loading is queued instead of run inline, so the pager starts empty.
        AppUtils.stageQueue.post(new LoadDocumentNotesRunnable(FullScreenDocumentsActivity.this));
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
            case R.id.action_share:
                shareMedia(mediaSource.getItem(currentPosition));
                return true;
            case R.id.action_delete:

                Note noteTemp = mediaSource.getItem(currentPosition);
                // A "TASK" origin checks permissions against the task's own activityId; any other
                // origin value is itself passed as the activity id. Example: origen_activity
                // "TASK" with activity_id "A1" checks "A1", while origen_activity "B2" checks
                // "B2".
                String activityIdTemp = originActivity.equals("TASK") ? activityId : originActivity;
                // revisaMaskara yields an int for this note type and activity; the switch below
                // compares it for exact equality, not as a bit test.
                int groupNoteCheck = UtilActivity.INSTANCE.revisaMaskara(noteTemp.getNoteTypeId(),activityIdTemp);
                boolean puedeEliminar = false;

                // Deleting is only allowed when the permission mask matches the note type
                switch (noteTemp.getNoteTypeId()){
                    // Each listed type accepts exactly one value and nothing else. A type missing
                    // from the switch leaves puedeEliminar false, so deletion is refused. Example:
                    // for the second listed type a check of 128 allows deletion, while 0 or 129
                    // shows the no-permission toast.
                    case "D7D7F652-F550-46BE-9644-4C686AE2C3EF":
                        puedeEliminar = groupNoteCheck == 65536;
                        break;
                    case "E58E6CAB-1C81-4574-8A63-F3C6812BA869":
                        puedeEliminar = groupNoteCheck == 128;
                        break;
                    case "38ABA34C-91CF-4A6F-90B0-D25DA036EA36":
                        puedeEliminar = groupNoteCheck == 8192;
                        break;
                    case "787B16D1-A009-4A54-8938-AF3224845C1D":
                        puedeEliminar = groupNoteCheck == 4194304;
                        break;
                                    }
                // Only a confirmed dialog reaches DocumentDeleteResultListener; this method itself
                // removes nothing.
                if (puedeEliminar) {
                    AppUtils2.showConfirmDialog(this,
                            getString(R.string.elimina_adjunto),
                            new DocumentDeleteResultListener(FullScreenDocumentsActivity.this),
                            true);}
                else
                    Toast.makeText(FullScreenDocumentsActivity.this,R.string.sin_permisos, Toast.LENGTH_SHORT).show();

                return true;
            case R.id.action_information:
                showTagsDialog();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPageScrolled ( int position, float positionOffset, int positionOffsetPixels ) {
        // Scrolling also moves currentPosition, so an action chosen during a swipe uses the page
        // reported here.
        currentPosition = position;
        // The title uses a one-based index: position 0 in a pager of 5 formats MediaCount with 1
        // and 5.
        String title = String.format(getString(R.string.MediaCount),position+1, mediaSource.getCount());
        actionBar.setTitle(title);
    }

    @Override
    public void onPageScrollStateChanged ( int state ) {

    }

    @Override
    public void onPageSelected ( int position ) {
        currentPosition = position;
    }

    /**
     * Builds an ACTION_SEND intent with a MIME type chosen by note type and the note's file as a
     * FileProvider content URI (a link's address as text), then opens a chooser. A type with no
     * case adds neither stream nor type, but the chooser still opens.
     */
    private void shareMedia(Note item){
       Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        switch (item.getNoteTypeId()){
            case "A3ED4C1A-87F6-46E9-AC7B-AA59282A6206":
                intent.setType("application/pdf");
                // getUriForFile converts the stored path into a content URI under the provider
                // authority, because plain file URIs cannot be handed to other apps on newer
                // Android versions.
                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "com.belreto.qbitsapp.todo.cams.fileprovider", new File(item.getContentPath())));
                break;
            case "C1D5F9B2-B3CA-4D98-B860-CCBD56D2CA4D":
                // A link note holds its address, not a file, so the address is shared as text.
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, item.getContentPath());
                break;
            case "D7D7F652-F550-46BE-9644-4C686AE2C3EF":
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "com.belreto.qbitsapp.todo.cams.fileprovider", new File(item.getContentPath())));
                break;
        }
       startActivity(Intent.createChooser(intent, "Share Media"));
    }

    private void showTagsDialog(){
        HashMap profiles = new HashMap<String, Integer>();
        profiles.clear();

        // Reads mediaList rather than the adapter, so both must hold notes in the same order for
        // currentPosition to pick the same note.
        final Note media = mediaList.get(currentPosition);

        // For a note created by someone else the dialog lists a single entry, the note's display
        // text with value 9999. For the current user's own note, the map returned by
        // SharedAcceptance for the note id replaces the empty one.
        if(!media.getCreatedBy().equals(ProfileManager.getInstance().getUser().getUserId())){
            profiles.put(AppUtils.getNoteDisplayText(media),9999);
        }  else {
            profiles = DatabaseHelper.getSharedActivityTable().SharedAcceptance(media.getNoteId());
        }

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(FullScreenDocumentsActivity.this);

        LayoutInflater inflater = getLayoutInflater();
        // Inflated with a null parent because the dialog supplies the container once setView is
        // applied.
        final View view = inflater.inflate(R.layout.layout_list_tags, null);
        alertDialogBuilder.setView(view);

        ListView staggeredGrid = view.findViewById(R.id.tag_list);

        // TagListAdapter renders the label-to-value map built above, one row per entry.
        TagListAdapter test = new TagListAdapter(profiles,FullScreenDocumentsActivity.this);
        staggeredGrid.setAdapter(test);

        AlertDialog dialogX = alertDialogBuilder.create();
        dialogX.show();
    }

}
