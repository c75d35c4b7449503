package com.belreto.en.RallaVikToDo.school;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.school.adapters.AdapterMultimediaSchool;
import com.belreto.en.RallaVikToDo.school.model.NoteSchool;
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.qbitsapp.todo.cams.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.prilavia.videoslimmer.VideoSlimCallbacks;
import com.prilavia.videoslimmer.VideoSlimTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import common.internal.logging.Logger2;

/**
 * Files of one attachment type for a school report (started by AdjuntosSchoolActivity with
 * "NoteTypeID", "TAB_ACTIVITY" 18 audio, 20 image, 22 text or 24 video, and the notes so far in
 * "listFiles"). The add button picks a file of that type (an image may also be taken with the
 * camera, a text is typed, a video is compressed first); each file becomes a NoteSchool in the
 * grid. Leaving the screen returns the whole list in "listFilesR".
 */
public class MultimediaSchoolActivity extends AppCompatActivity {

    private static final int PICK_FILE = 1, TAKE_PHOTO = 2;

    String noteTypeId;
    int tabActivity;
    AdapterMultimediaSchool noteAdapter;
    BottomSheetBehavior<View> bottomSheetBehavior;
    ProgressDialog progressDialog;
    EditText noteEditText;
    File videoFile;
    File thumbnailFile;
    File compressedVideoFile;
    private File photoFile;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multimedia_grid);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        AppUtils2.configureActionBar(getSupportActionBar());
        new ThemeBackgroundHelper(toolbar, (LinearLayout) findViewById(R.id.fondo), 2);

        noteTypeId = getIntent().getStringExtra("NoteTypeID");
        tabActivity = getIntent().getIntExtra("TAB_ACTIVITY", 0);
        ArrayList<NoteSchool> files = getIntent().getParcelableArrayListExtra("listFiles");
        // Only the files of this screen's type are shown and returned.
        ArrayList<NoteSchool> typeFiles = new ArrayList<>();
        if (files != null) {
            for (NoteSchool note : files) {
                if (noteTypeId != null && noteTypeId.equals(note.getNoteTypeId())) {
                    typeFiles.add(note);
                }
            }
        }
        ((TextView) findViewById(R.id.bartitle)).setText(getString(R.string.atach));

        RecyclerView grid = findViewById(R.id.grid_recycler);
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        noteAdapter = new AdapterMultimediaSchool(typeFiles, this);
        grid.setAdapter(noteAdapter);

        bottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.bottom_sheet));
        bottomSheetBehavior.setHideable(true);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetCallbackImpl(this));

        findViewById(R.id.fab_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addFile();
            }
        });
    }

    private void addFile() {
        switch (tabActivity) {
            case 18:
                pick("audio/*");
                break;
            case 20:
                new AlertDialog.Builder(this)
                        .setItems(new CharSequence[]{getString(R.string.imagengaleria), getString(R.string.takeimage)},
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (which == 0) pick("image/*");
                                        else takePhoto();
                                    }
                                })
                        .show();
                break;
            case 22:
                showTextDialog();
                break;
            case 24:
                pick("video/*");
                break;
        }
    }

    private void pick(String type) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(type);
        startActivityForResult(intent, PICK_FILE);
    }

    private void takePhoto() {
        try {
            photoFile = AppUtils.createPicturesFile(AppUtils.randomUuid());
        } catch (IOException e) {
            Logger2.error(e.getMessage());
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, androidx.core.content.FileProvider.getUriForFile(this,
                "com.belreto.qbitsapp.todo.cams.fileprovider", photoFile));
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, TAKE_PHOTO);
    }

    /** A text typed in a dialog; AddNoteClickListener saves it as a text file. */
    private void showTextDialog() {
        Dialog dialog = new Dialog(this);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        noteEditText = new EditText(this);
        Button add = new Button(this);
        add.setText(R.string.aceptar);
        add.setOnClickListener(new AddNoteClickListener(this, dialog));
        Button cancel = new Button(this);
        cancel.setText(R.string.cancel);
        cancel.setOnClickListener(new DismissDialogClickListener(this, dialog));
        layout.addView(noteEditText);
        layout.addView(add);
        layout.addView(cancel);
        dialog.setContentView(layout);
        dialog.show();
    }

    /** Writes the text to a new text file and returns its path ("" when it cannot be written). */
    String saveTextToFile(String text) {
        try {
            File file = AppUtils.createTextFile(AppUtils.newFileId());
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(text.getBytes("UTF-8"));
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            Logger2.error(e.getMessage());
            return "";
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        try {
            if (requestCode == TAKE_PHOTO && photoFile != null) {
                noteAdapter.add(new NoteSchool(AppUtils.randomUuid(), photoFile.getAbsolutePath(), "", noteTypeId));
            } else if (requestCode == PICK_FILE && data != null && data.getData() != null) {
                if (tabActivity == 24) {
                    videoFile = AppUtils.createPictureFile(AppUtils.newFileId());
                    copy(data.getData(), videoFile);
                    thumbnailFile = createThumbnail(videoFile.getAbsolutePath());
                    compressedVideoFile = AppUtils.createPictureFile(AppUtils.newFileId());
                    new VideoCompressor().execute(videoFile.getAbsolutePath(), compressedVideoFile.getAbsolutePath());
                } else {
                    File file = tabActivity == 18 ? AppUtils.createAudioFile(AppUtils.newFileId())
                            : AppUtils.createPicturesFile(AppUtils.newFileId());
                    copy(data.getData(), file);
                    noteAdapter.add(new NoteSchool(AppUtils.randomUuid(), file.getAbsolutePath(), "", noteTypeId));
                }
            }
        } catch (IOException e) {
            Logger2.error(e.getMessage());
        }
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

    private File createThumbnail(String videoPath) throws IOException {
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
        File file = AppUtils.createPicturesFile(AppUtils.newFileId());
        if (bitmap != null) {
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
        }
        return file;
    }

    /**
     * Compresses params[0] into params[1]; VideoCompressionListener adds the compressed video or
     * reports the failure, and closes the progress dialog.
     */
    class VideoCompressor extends AsyncTask<String, Void, String[]> {
        final MultimediaSchoolActivity activity = MultimediaSchoolActivity.this;

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(activity);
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
            final VideoCompressionListener listener = new VideoCompressionListener(this);
            new VideoSlimTask(new VideoSlimCallbacks.SlimListener() {
                @Override
                public void onStart() {
                    listener.onStart();
                }

                @Override
                public void onFinished(boolean result) {
                    listener.onFinish(result);
                }

                @Override
                public void onProgress(float progress) {
                    listener.onProgress(progress);
                }
            }).execute(paths[0], paths[1], 1024 * 1024, 640, 360);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            AppUtils2.showMessageDialog(this, getString(R.string.exitsalir), new BackPressDialogListener(this), true);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** The screen's files go back to AdjuntosSchoolActivity, which merges them by id. */
    @Override
    public void onBackPressed() {
        Intent result = new Intent();
        result.putParcelableArrayListExtra("listFilesR", new ArrayList<>(noteAdapter.getNoteSchoolList()));
        setResult(RESULT_OK, result);
        super.onBackPressed();
    }
}
