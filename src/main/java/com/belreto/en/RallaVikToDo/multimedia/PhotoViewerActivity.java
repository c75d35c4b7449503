/*
 * Shows a photo full screen before it is kept, opened with "extra_photo_path" and, when it may be
 * changed, "extra_put_edit" true: the rotate button then turns it a quarter and rewrites the file.
 * Accepting (PhotoViewerClickListener) returns RESULT_OK with the file in "photoPath"; back returns
 * RESULT_CANCELED.
 */
package com.belreto.en.RallaVikToDo.multimedia;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.qbitsapp.todo.cams.R;

import java.io.FileOutputStream;
import java.io.IOException;

import common.internal.logging.Logger2;

public class PhotoViewerActivity extends AppCompatActivity {

    private String photoPath;
    private ImageView photoView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_viewer);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        AppUtils2.configureActionBar(getSupportActionBar());

        photoPath = getIntent().getStringExtra("extra_photo_path");
        photoView = findViewById(R.id.img_photo);
        photoView.setImageBitmap(BitmapFactory.decodeFile(photoPath));

        View rotateButton = findViewById(R.id.btn_rotate);
        if (getIntent().getBooleanExtra("extra_put_edit", false)) {
            rotateButton.setOnClickListener(new PhotoRotateClickListener(this));
        } else {
            rotateButton.setVisibility(View.GONE);
        }
        findViewById(R.id.btn_accept).setOnClickListener(new PhotoViewerClickListener(this));
    }

    /** Turns the photo a quarter clockwise and writes it back to its file. */
    void rotatePhoto() {
        Bitmap bitmap = BitmapFactory.decodeFile(photoPath);
        if (bitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        try (FileOutputStream out = new FileOutputStream(photoPath)) {
            rotated.compress(Bitmap.CompressFormat.JPEG, 95, out);
            photoView.setImageBitmap(rotated);
        } catch (IOException e) {
            Logger2.error(e.getMessage());
        }
    }

    void returnResult() {
        Intent result = new Intent();
        result.putExtra("photoPath", photoPath);
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
