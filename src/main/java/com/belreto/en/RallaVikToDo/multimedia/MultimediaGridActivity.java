/*
 * Grid of one activity's attachments of one note type, opened from the activity action sheet and
 * from AdjuntosActivity with "Activity_ID", "NoteTypeID", "ORIGEN" (TASK or the origin activity id),
 * "TITLE", "completed" and, for the types that can be added here, "TAB_ACTIVITY": 18 audio, 20
 * images, 22 text notes, 24 videos. Tapping a cell opens or downloads it (MultimediaGridAdapter,
 * answered by ImageResultEvent); the add button opens a bottom sheet of the ways to add one of the
 * tab's type (GridItemActionListener). New notes arrive as NoteWrapper events and transfers as
 * UploadProgressEvent. Picked videos longer than a minute are cut with ffmpeg (CutCommandHandler),
 * then compressed (VideoCompressor, CompressionResultListener) before they are saved.
 * The statics are read by SignActivity, AudioPlayerActivity/SongLoader and the save callbacks.
 */
package com.belreto.en.RallaVikToDo.multimedia;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.activity.SignActivity;
import com.belreto.en.RallaVikToDo.audio.AudioRecorderActivity;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.mediaplayer.AudioPlayerActivity;
import com.belreto.en.RallaVikToDo.model.Note;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper;
import com.belreto.en.RallaVikToDo.ui.RecyclerItemClickListener;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.en.RallaVikToDo.utils.MediaRecordSaver;
import com.belreto.en.RallaVikToDo.video.TakeVideo;
import com.belreto.qbitsapp.todo.cams.R;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.prilavia.videoslimmer.VideoSlimTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import common.internal.logging.Logger2;
import location.tracking.core.LocationManagerWrapper;

public class MultimediaGridActivity extends AppCompatActivity {

    static final String TAG = "MultimediaGridActivity";
    private static final int PICK_FILE = 1, PICK_IMAGE = 2, TAKE_PHOTO = 3, EDIT_PHOTO = 4, PICK_VIDEO = 5;
    private static final long MAX_VIDEO_MILLIS = 60000L;

    /** The activity shown and where its notes are shared (TASK or an origin activity id). */
    public static String activityId;
    public static String originActivityId;
    public static String userId;
    public static String userName;
    public static String lastNoteTypeId;
    public static boolean isEnabled;
    /** The notes of the grid, in grid order; AudioPlayerActivity plays them as its playlist. */
    public static List<Note> notes = new ArrayList<>();
    /** Where download messages are shown. */
    public static Activity currentActivity;

    String noteTypeId;
    int tabActivity;
    Context context;
    BottomSheetBehavior<View> bottomSheetBehavior;
    ProgressDialog progressDialog;
    File videoFile;
    File thumbnailFile;
    File compressedFile;
    private File photoFile;
    private boolean completed;
    private MultimediaGridAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multimedia_grid);
        context = this;
        currentActivity = this;
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        AppUtils2.configureActionBar(getSupportActionBar());
        new ThemeBackgroundHelper(toolbar, (LinearLayout) findViewById(R.id.fondo), 2);

        Bundle extras = getIntent().getExtras();
        activityId = extras.getString("Activity_ID");
        noteTypeId = extras.getString("NoteTypeID");
        originActivityId = extras.getString("Activity_ID_ORIGEN", extras.getString("ORIGEN", "TASK"));
        tabActivity = extras.getInt("TAB_ACTIVITY", 0);
        completed = extras.getBoolean("completed", false);
        lastNoteTypeId = noteTypeId;
        userId = ProfileManager.getInstance().getUser().getAccount().getId();
        userName = ProfileManager.getInstance().getUser().getFullName();
        isEnabled = !completed;
        ((TextView) findViewById(R.id.bartitle)).setText(extras.getString("TITLE"));

        GridRecyclerView grid = findViewById(R.id.grid_recycler);
        adapter = new MultimediaGridAdapter(this, activityId, noteTypeId, originActivityId);
        grid.setAdapter(adapter);
        notes = adapter.tempNotes;
        adapter.changeStatusWasRead();

        bottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.bottom_sheet));
        bottomSheetBehavior.setHideable(true);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetStateLogger(this));
        RecyclerView options = findViewById(R.id.recycler_options);
        options.setLayoutManager(new LinearLayoutManager(this));
        options.setAdapter(new MediaOptionsAdapter(this, optionTitles()));
        options.addOnItemTouchListener(new RecyclerItemClickListener(this, options, new GridItemActionListener(this)));

        View addButton = findViewById(R.id.fab_add);
        // Nothing is added to a completed activity, nor to a type without options here.
        addButton.setVisibility(completed || optionTitles().length == 0 ? View.GONE : View.VISIBLE);
        addButton.setOnClickListener(new AddMediaClickListener(this));
    }

    /** The ways to add a note of this tab's type, in the positions GridItemActionListener routes. */
    private String[] optionTitles() {
        switch (tabActivity) {
            case 18:
                return new String[]{getString(R.string.media_option_pick_file)};
            case 20:
                return new String[]{getString(R.string.media_option_pick_image), getString(R.string.media_option_take_photo),
                        getString(R.string.sign), getString(R.string.imagengaleria)};
            case 22:
                return new String[]{getString(R.string.media_option_text_note)};
            case 24:
                return new String[]{getString(R.string.media_option_pick_video), getString(R.string.media_option_take_video),
                        getString(R.string.imagengaleria)};
            default:
                return new String[0];
        }
    }

    void toggleOptions() {
        bottomSheetBehavior.setState(bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED
                ? BottomSheetBehavior.STATE_HIDDEN : BottomSheetBehavior.STATE_EXPANDED);
    }

    private void pick(String type, int requestCode) {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(type);
        startActivityForResult(intent, requestCode);
    }

    void pickFile() {
        pick("audio/*", PICK_FILE);
    }

    void pickImage() {
        pick("image/*", PICK_IMAGE);
    }

    void pickVideo() {
        pick("video/*", PICK_VIDEO);
    }

    void addPhoto() {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        try {
            photoFile = AppUtils.createPicturesFile(AppUtils.randomUuid());
        } catch (IOException e) {
            Logger2.error(e.getMessage());
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.belreto.qbitsapp.todo.cams.fileprovider", photoFile));
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        }
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intent, TAKE_PHOTO);
    }

    void openSignActivity() {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        Intent intent = new Intent(this, SignActivity.class);
        intent.putExtra("Activity_ID_ORIGEN", originActivityId);
        intent.putExtra("FROM", "BOTTOM");
        intent.putExtra("activityId", activityId);
        intent.putExtra("imgBackground", "");
        startActivity(intent);
    }

    void openGallery() {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        Intent intent = new Intent(this, GaleriaRallavik.class);
        intent.putExtra("NoteTypeID", noteTypeId);
        intent.putExtra("Activity_ID", activityId);
        intent.putExtra("Activity_ID_ORIGEN", originActivityId);
        startActivity(intent);
    }

    void openTakeVideo() {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        Intent intent = new Intent(this, TakeVideo.class);
        intent.putExtra("NoteTypeID", noteTypeId);
        intent.putExtra("Activity_ID", activityId);
        intent.putExtra("Activity_ID_ORIGEN", originActivityId);
        startActivity(intent);
    }

    /** Asks for a text and saves it as a text-note file. */
    void openTextNotes() {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        final EditText input = new EditText(this);
        new AlertDialog.Builder(this)
                .setTitle(R.string.media_option_text_note)
                .setView(input)
                .setPositiveButton(R.string.aceptar, new TextNoteSaveListener(this, input))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    void saveTextNote(String text) {
        if (text.trim().isEmpty()) {
            return;
        }
        try {
            File file = AppUtils.createTextFile(AppUtils.newFileId());
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(text.getBytes("UTF-8"));
            }
            new MediaRecordSaver(activityId, userId, "", "", "", noteTypeId, 0.0d, 0.0d,
                    userName, true, false, false, false, file, originActivityId, this);
        } catch (IOException e) {
            Logger2.error(e.getMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        try {
            if (requestCode == PICK_FILE && data != null && data.getData() != null) {
                File audio = AppUtils.createAudioFile(AppUtils.newFileId());
                copy(data.getData(), audio);
                AudioRecorderActivity.outputPath = audio.getAbsolutePath();
                saveAudioWithLocation();
            } else if (requestCode == PICK_IMAGE && data != null && data.getData() != null) {
                photoFile = AppUtils.createPicturesFile(AppUtils.randomUuid());
                copy(data.getData(), photoFile);
                editPhoto();
            } else if (requestCode == TAKE_PHOTO && photoFile != null) {
                editPhoto();
            } else if (requestCode == EDIT_PHOTO && data != null && data.getExtras() != null) {
                String path = data.getExtras().getString("photoPath");
                if (path != null) {
                    File edited = new File(path);
                    File thumbnail = AppUtils.compressImageToFile(edited.getAbsolutePath(), edited.getName());
                    new MediaRecordSaver(activityId, userId, "", "", "", noteTypeId, 0.0f, 0.0f, userName, true,
                            false, false, false, AppUtils.compressImage(edited), thumbnail, this, originActivityId);
                }
            } else if (requestCode == PICK_VIDEO && data != null && data.getData() != null) {
                File picked = AppUtils.createPictureFile(AppUtils.newFileId());
                copy(data.getData(), picked);
                prepareVideo(picked);
            }
        } catch (IOException e) {
            Logger2.error(e.getMessage());
        }
    }

    private void editPhoto() {
        Intent editImage = new Intent(this, PhotoViewerActivity.class);
        editImage.putExtra("extra_photo_path", photoFile.getAbsolutePath());
        editImage.putExtra("extra_put_edit", true);
        startActivityForResult(editImage, EDIT_PHOTO);
    }

    private void copy(Uri uri, File target) throws IOException {
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }

    /** Saves the audio at AudioRecorderActivity.outputPath where the device is, or at 0,0 without GPS. */
    private void saveAudioWithLocation() {
        if (!LocationManagerWrapper.from(this).request().state().isEnabled()) {
            new MediaRecordSaver(activityId, userId, "", "", "", noteTypeId, 0.0d, 0.0d,
                    userName, true, false, false, false,
                    new File(AudioRecorderActivity.outputPath), originActivityId, this);
            return;
        }
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage(getString(R.string.getubicacion));
        dialog.setCancelable(false);
        dialog.show();
        LocationManagerWrapper.SyncRequest request = LocationManagerWrapper.from(this).request();
        request.single();
        request.start(new LocationSaveCallback(this, dialog));
    }

    /**
     * A video of a minute or less is compressed as it is; a longer one is first cut to its first
     * minute into AudioRecorderActivity.outputPath, which CutCommandHandler then compresses.
     */
    private void prepareVideo(File picked) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        long duration = 0;
        try {
            retriever.setDataSource(picked.getAbsolutePath());
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            duration = value == null ? 0 : Long.parseLong(value);
        } catch (RuntimeException e) {
            Logger2.error(e.getMessage());
        } finally {
            retriever.release();
        }
        if (duration <= MAX_VIDEO_MILLIS) {
            AudioRecorderActivity.outputPath = picked.getAbsolutePath();
            videoFile = picked;
            thumbnailFile = createThumbnail(picked.getAbsolutePath());
            compressedFile = createCompressedFile();
            new VideoCompressor().execute(picked.getAbsolutePath(), compressedFile.getAbsolutePath());
        } else {
            AudioRecorderActivity.outputPath = AppUtils.createPictureFile(AppUtils.newFileId()).getAbsolutePath();
            String[] command = {"-y", "-i", picked.getAbsolutePath(), "-ss", "0", "-t", "60", "-c", "copy", AudioRecorderActivity.outputPath};
            FFmpeg.getInstance(this).execute(command, new CutCommandHandler(this, command));
        }
    }

    File createThumbnail(String videoPath) throws IOException {
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
        File file = AppUtils.createPicturesFile(AppUtils.newFileId());
        if (bitmap != null) {
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
        }
        return file;
    }

    File createCompressedFile() throws IOException {
        return AppUtils.createPictureFile(AppUtils.newFileId());
    }

    /**
     * Compresses params[0] into params[1] with a VideoSlimTask, started on the UI thread once the
     * paths are taken; CompressionResultListener saves the result or reports the failure.
     */
    class VideoCompressor extends AsyncTask<String, Void, String[]> {
        final MultimediaGridActivity gridActivity = MultimediaGridActivity.this;

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(gridActivity);
            progressDialog.setMessage(getString(R.string.title_progres_espere));
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String[] doInBackground(String... paths) {
            return paths;
        }

        @Override
        protected void onPostExecute(String[] paths) {
            new VideoSlimTask(new SlimResultForwarder(new CompressionResultListener(this)))
                    .execute(paths[0], paths[1], 1024 * 1024, 640, 360);
        }
    }

    /** Opens the note at the position: images and videos full screen, audio in the player. */
    private void openNote(int position) {
        Note note = adapter.getNote(position);
        Intent intent;
        if ("E58E6CAB-1C81-4574-8A63-F3C6812BA869".equals(note.getNoteTypeId())) {
            intent = new Intent(this, AudioPlayerActivity.class);
            intent.putExtra("songIndex", position);
            intent.putExtra("TypeID", note.getNoteId());
        } else {
            boolean media = "38ABA34C-91CF-4A6F-90B0-D25DA036EA36".equals(note.getNoteTypeId())
                    || "61D37011-53B1-4AAC-A96A-662BD73D70B4".equals(note.getNoteTypeId())
                    || "787B16D1-A009-4A54-8938-AF3224845C1D".equals(note.getNoteTypeId());
            intent = new Intent(this, media ? FullScreenViewActivity.class : FullScreenDocumentsActivity.class);
            intent.putExtra("media_id", noteTypeId);
            intent.putExtra("dialog_id", position);
            intent.putExtra("activity_id", activityId);
            intent.putExtra("origen_activity", originActivityId);
        }
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImageResult(ImageResultEvent event) {
        if (event.code == 256) {
            adapter.changeImage(event.noteId, event.path);
        } else if (event.code == 32) {
            adapter.updateProgress(event.noteId, 100, false, true);
            openNote(event.position);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadProgress(UploadProgressEvent event) {
        adapter.updateProgress(event.noteId, event.progress, event.download, event.progress >= 100);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoteSaved(NoteWrapper wrapper) {
        if (activityId.equals(wrapper.note.getActivityId()) && noteTypeId.equals(wrapper.note.getNoteTypeId())) {
            adapter.insertNota(wrapper.note);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (currentActivity == this) {
            currentActivity = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        } else {
            super.onBackPressed();
        }
    }
}
