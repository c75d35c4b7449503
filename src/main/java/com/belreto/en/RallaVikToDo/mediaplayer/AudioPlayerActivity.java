/*
 * Plays the content paths of the notes held by MultimediaGridActivity as a playlist, starting at
 * the entry named by the intent. onCreate reads the "songIndex" and "TypeID" extras, loads the
 * note from the local note table, builds the playlist with SongLoader and attaches one listener
 * object per button. Those listeners live in their own classes and drive playback by reading and
 * writing this activity's package-visible fields (mediaPlayer, currentIndex, repeatOn, shuffleOn,
 * handler). playSong must run after mediaPlayer, songList and the views exist; it starts the
 * ProgressUpdater loop, which onBackPressed ends by removing the callback and clearing handler
 * before it releases the player.
 */
package com.belreto.en.RallaVikToDo.mediaplayer;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.Note;
import com.belreto.en.RallaVikToDo.multimedia.TagListAdapter;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.en.RallaVikToDo.utils.UtilActivity;
import com.belreto.qbitsapp.todo.cams.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class AudioPlayerActivity extends AppCompatActivity implements MediaPlayer.OnCompletionListener,
        SeekBar.OnSeekBarChangeListener {

    ImageButton playButton;
    private ImageButton forwardButton, backwardButton, nextButton,
            previousButton, playlistButton;
    ImageButton repeatButton, shuffleButton;
    SeekBar progressBar;
    private TextView titleLabel;
    TextView currentTimeLabel, totalTimeLabel;
    MediaPlayer mediaPlayer;
    private SongLoader songLoader;
    TimeFormatter timeFormatter;
    Note currentItem;


    /**
     * Schedules progressTask on the main thread; onBackPressed sets it to null, and that null is
     * one of the signals ProgressUpdater checks before rescheduling itself.
     */
    Handler handler = new Handler();

    /**
     * Skip distance in milliseconds for the forward and backward buttons, so 5000 moves five
     * seconds.
     */
    int seekForwardMs = 5000;
    int seekBackwardMs = 5000;

    /**
     * Position in songList of the entry now playing; the next and previous listeners update it
     * after calling playSong.
     */
    int currentIndex = 0;
    boolean shuffleOn = false, repeatOn = false;

    /**
     * One map per playlist entry, with "songTitle" and "songPath" keys; onCreate replaces it with
     * SongLoader's list.
     */
    ArrayList<HashMap<String, String>> songList = new ArrayList<>();
    int startIndex = 0;
    /**
     * Built by the field initializer, so it exists before onCreate and can be removed from the
     * handler at any time.
     */
    Runnable progressTask = new ProgressUpdater(this);

    @Override
    public void onBackPressed() {
        // Cancels the pending progress update before the player is released; clearing handler also
        // makes ProgressUpdater skip its work if it runs again.
        if (this.handler != null) {
            this.handler.removeCallbacks(this.progressTask);
            this.handler = null;
        }

        // stop() is called only while playing, release() frees the player in either case, and
        // nulling the field lets ProgressUpdater's null check end its loop.
        if(this.mediaPlayer != null){
            if (this.mediaPlayer.isPlaying()) {
                this.mediaPlayer.stop();
            }
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        if (this.handler != null) {
            this.handler.removeCallbacks(this.progressTask);
            this.handler = null;
        }
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * Only the play icon is restored when an entry ends; playback does not move on to the next
     * entry here.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        this.playButton.setImageResource(R.drawable.btn_play);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that it applies to the views inflated by
        // setContentView.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.player_audio);
        Toolbar toolbar = findViewById(R.id.toolbar);

        LinearLayout lineaFondo = findViewById(R.id.fondo);
        new ThemeBackgroundHelper(toolbar, lineaFondo, 1);

        setSupportActionBar(toolbar);
        AppUtils2.configureActionBar(getSupportActionBar());

        // "songIndex" picks the starting entry and defaults to 0 when the extra is absent.
        startIndex = getIntent().getIntExtra("songIndex", 0);
        currentIndex = startIndex;
        TextView tvNota = findViewById(R.id.bartitle);
        // "TypeID" is the key into the note table; the note found here is the one the menu
        // deletes, shares and describes, and its creator is shown as the bar title.
        currentItem = DatabaseHelper.getNoteTable().get(getIntent().getExtras().getString("TypeID"));
        tvNota.setText(currentItem.getCreatedBy());

        this.playButton      = findViewById(R.id.btnPlay);
        this.forwardButton   = findViewById(R.id.btnForward);
        this.backwardButton  = findViewById(R.id.btnBackward);
        this.nextButton      = findViewById(R.id.btnNext);
        this.previousButton  = findViewById(R.id.btnPrevious);
        this.playlistButton  = findViewById(R.id.btnPlaylist);
        this.repeatButton    = findViewById(R.id.btnRepeat);
        this.shuffleButton   = findViewById(R.id.btnShuffle);
        this.progressBar     = findViewById(R.id.songProgressBar);
        this.titleLabel      = findViewById(R.id.songTitle);
        this.currentTimeLabel = findViewById(R.id.songCurrentDurationLabel);
        this.totalTimeLabel  = findViewById(R.id.songTotalDurationLabel);

        // The player, loader and formatter must exist before the listeners and playSong below use
        // them.
        this.mediaPlayer  = new MediaPlayer();
        this.songLoader   = new SongLoader();
        this.timeFormatter = new TimeFormatter();


        progressBar.setOnSeekBarChangeListener(this);

        mediaPlayer.setOnCompletionListener(this);

        // Playlist indices line up with MultimediaGridActivity.notes, so "songIndex" is a position
        // in that list.
        this.songList = songLoader.loadSongs();

        // All player buttons
        this.playButton.setOnClickListener(new PlayPauseListener(this));
        this.forwardButton.setOnClickListener(new ForwardClickListener(this));
        this.backwardButton.setOnClickListener(new BackwardClickListener(this));
        this.nextButton.setOnClickListener(new NextClickListener(this));
        this.previousButton.setOnClickListener(new PreviousClickListener(this));
        this.repeatButton.setOnClickListener(new RepeatClickListener(this));
        this.shuffleButton.setOnClickListener(new ShuffleClickListener(this));
        this.playlistButton.setOnClickListener(new PlaylistClickListener(this));


        this.repeatOn = false;

        // Playback starts at once, at the index taken from the intent.
        playSong(currentIndex);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.fullscreen_menu, menu);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {

        int mask;
        boolean activa = false;
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_delete:
                // Delete is allowed only when the mask returned for this note equals the one value
                // paired with its note type. The test is exact equality, and a type not listed
                // leaves activa false, which shows the no-permission toast.
                mask = UtilActivity.INSTANCE.revisaMaskara(currentItem.getNoteTypeId(),currentItem.getActivityId());
                String noteType = currentItem.getNoteTypeId();
                // Each note type needs its own delete permission mask
                switch (noteType){
                    case "38ABA34C-91CF-4A6F-90B0-D25DA036EA36":
                        activa = (mask == 8192)?true:false;
                        break;
                    case "E58E6CAB-1C81-4574-8A63-F3C6812BA869":
                        activa = (mask == 128)?true:false;
                        break;
                    case "787B16D1-A009-4A54-8938-AF3224845C1D":
                        activa = (mask == 4194304)?true:false;
                        break;
                    case "D7D7F652-F550-46BE-9644-4C686AE2C3EF":
                        activa = (mask == 65536)?true:false;
                        break;
                }
                if(activa){
                    // The deletion itself happens in DeleteAttachmentListener, and only after the
                    // user confirms.
                    AppUtils2.showConfirmDialog(this,
                            getString(R.string.elimina_adjunto),
                            new DeleteAttachmentListener(this), true);
                }else{
                    Toast.makeText(this,R.string.sin_permisos, Toast.LENGTH_SHORT).show();
                }
                return true;
            case R.id.action_information:
                showTagsDialog();
                return true;
            case R.id.action_share:
                shareItem(currentItem);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromTouch) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops the periodic updates while the thumb is dragged, so ProgressUpdater does not move
        // the bar under the user's finger.
        handler.removeCallbacks(this.progressTask);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The callback is removed again before updates restart, so only one update chain runs.
        // Progress is turned into a position through whole seconds: 50 on a 61500 ms clip gives
        // 0.5*61 = 30.5, truncated to 30, so the player seeks to 30000 ms.
        handler.removeCallbacks(this.progressTask);
        int totalDuration = mediaPlayer.getDuration();
        int currentPosition = timeFormatter.percentToPosition(seekBar.getProgress(), totalDuration);
        mediaPlayer.seekTo(currentPosition);
        updateProgress();
    }

    /**
     * reset() returns the player to idle so that a new source can be set even while something is
     * playing, and prepare() blocks until the file is ready before start(). An IllegalArgument,
     * IllegalState or IO failure, such as a path that cannot be opened yet, ends in the toast and
     * leaves the play icon and the bar unchanged.
     */
    public void playSong(int songIndex) {
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(this.songList.get(songIndex).get("songPath"));
            mediaPlayer.prepare();
            mediaPlayer.start();

            // Displaying Song title
            String songTitle = songList.get(songIndex).get("songTitle");
            titleLabel.setText(songTitle);

            this.playButton.setImageResource(R.drawable.btn_pause);

            // The bar always runs from 0 to 100, matching the percentage that
            // TimeFormatter.calculateProgress returns.
            this.progressBar.setProgress(0);
            this.progressBar.setMax(100);
            updateProgress();
        }catch (IllegalArgumentException | IllegalStateException | IOException e){
            Toast.makeText(this, "El audio aun se esta subiendo.", Toast.LENGTH_SHORT).show();
        }
    }



    /**
     * When someone other than the current user created the note, the list holds one entry: the
     * note's display text with the value 9999. When the current user created it, the map comes
     * from the shared activity table for this note id. The dialog only displays the list through
     * TagListAdapter.
     */
    private void showTagsDialog() {
        HashMap<String, Integer> tagList = new HashMap<>();

        tagList.clear();

        if(!currentItem.getCreatedBy().equals(ProfileManager.getInstance().getUser().getAccount().getId()))
            tagList.put(AppUtils.getNoteDisplayText(currentItem), 9999 );
        else
            tagList=DatabaseHelper.getSharedActivityTable().SharedAcceptance(currentItem.getNoteId());

        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View alertView = inflater.inflate(R.layout.layout_list_tags, null);
        dialogBuilder.setView(alertView);

        ListView tagView = alertView.findViewById(R.id.tag_list);

        TagListAdapter tagListAdapter = new TagListAdapter(tagList, this);

        tagView.setAdapter(tagListAdapter);

        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Schedules the first ProgressUpdater run 100 ms from now; after that the task reposts itself.
     */
    public void updateProgress() {
        handler.postDelayed(this.progressTask, 100);
    }

    /**
     * The MIME type and stream both depend on the note type; for any other type the intent carries
     * neither, but the chooser is still started.
     */
    private void shareItem(Note currentItem) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        switch (currentItem.getNoteTypeId()) {
            case "787B16D1-A009-4A54-8938-AF3224845C1D":
                shareIntent.setType("video/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(currentItem.getContentPath()));
                break;
            case "38ABA34C-91CF-4A6F-90B0-D25DA036EA36":
                shareIntent.setType("image/jpeg");
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(currentItem.getContentPath()));
                break;
            case "E58E6CAB-1C81-4574-8A63-F3C6812BA869":
                shareIntent.setType("audio/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(currentItem.getContentPath()));
                break;
        }
        startActivity(Intent.createChooser(shareIntent, "Share Media"));
    }
}
