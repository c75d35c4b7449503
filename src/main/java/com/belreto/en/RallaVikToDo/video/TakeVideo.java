/*
 * Activity whose job is to launch the system video-capture app and deliver the recording to the
 * rest of the app. onCreate restores any saved target path, or else starts capture, which writes
 * into a freshly named .mp4 under the app's external pictures directory. When capture returns OK,
 * onActivityResult builds a JPEG thumbnail from the recorded file, wraps the files in a
 * FilesEvent, passes it to the default EventBus and finishes. A cancel just finishes. The target
 * file survives recreation because onSaveInstanceState stores its path under the same key that
 * onCreate reads back.
 */
package com.belreto.en.RallaVikToDo.video;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Menu;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import common.internal.logging.Logger2;

import com.belreto.en.RallaVikToDo.application.ApplicationSingleton;
import com.belreto.en.RallaVikToDo.chat.ChatActivity;
import com.belreto.en.RallaVikToDo.events.FilesEvent;
import com.belreto.en.RallaVikToDo.utils.AppUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class TakeVideo extends AppCompatActivity {
    private static final String TAG = ChatActivity.class.getSimpleName();

    /**
     * Random base name, without extension, of the last path made by createVideoFile; it is set
     * only there.
     */
    String videoName;
    /**
     * File the capture app is told to write to; it is restored from saved state so the result can
     * still be handled after the activity is recreated.
     */
    File currentVideoFile;

    File thumbnailFile = null;
    File videoFile = null;


    /**
     * Builds a new random .mp4 path in the same directory as createVideoFile, without checking or
     * creating the directory and without changing videoName.
     */
    private File getVideoFile() throws IOException {


        File video_File = null;
        String imageFileName = AppUtils.randomUuid();
        File storageDir = ApplicationSingleton.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES);

            video_File = new File(storageDir + File.separator + imageFileName + ".mp4");


        return video_File;
    }

    /**
     * Makes sure the external pictures directory exists and returns a new .mp4 path named by a
     * random UUID, or null if the directory cannot be created. It creates no file; the capture app
     * writes it.
     */
    private File createVideoFile() throws IOException {
        File video_File = null;
        String imageFileName = AppUtils.randomUuid();
        File storageDir = ApplicationSingleton.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (!storageDir.exists()) {
            if (!storageDir.mkdirs()) {
                Logger2.e("MyCameraApp: failed to create directory");
                return null;
            }
        }

        video_File = new File(storageDir + File.separator + imageFileName + ".mp4");
        videoName = imageFileName;
        return video_File;
    }

    /**
     * Proceeds only when some activity can handle the capture intent and a target path was
     * obtained; otherwise nothing happens and this activity stays open.
     */
    private void startVideoCapture() {
        Intent startVideoCaptureIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        if (startVideoCaptureIntent.resolveActivity(getPackageManager()) != null) {
            File newVideoFile = null;
            try {
                newVideoFile = createVideoFile();
                currentVideoFile = newVideoFile;
            } catch (IOException e) {
            }
            if (newVideoFile != null) {
                // From API 23 the output is given as a FileProvider content URI so the camera app
                // can write into this app's storage; older versions get a plain file URI. Both
                // branches set the same 60-second limit, size limit and quality 1, which
                // MediaStore treats as high quality.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Uri videoUri = FileProvider.getUriForFile(this, "com.belreto.qbitsapp.todo.cams.fileprovider", newVideoFile);
                    startVideoCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri);
                    startVideoCaptureIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 60);
                    startVideoCaptureIntent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 466944000L);
                    startVideoCaptureIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                    // Request code 2 is the one onActivityResult checks.
                    startActivityForResult(startVideoCaptureIntent, 2);
                    // Passing 0 for both animations removes the transition animation when the
                    // capture screen opens.
                    this.overridePendingTransition(0,0);
                } else {
                    startVideoCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(newVideoFile));
                    startVideoCaptureIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 60);
                    startVideoCaptureIntent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 466944000L);
                    startVideoCaptureIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                    startActivityForResult(startVideoCaptureIntent, 2);
                }
            }
        }
    }

    /**
     * Static helper with the same directory handling as createVideoFile but a .jpg name; it
     * returns null only when the directory is missing and mkdirs fails.
     */
    public static File createImageFile() throws IOException {
        File imageFile = null;
        String imageFileName = AppUtils.randomUuid();
        File storageDir = ApplicationSingleton.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (storageDir != null) {
            if (!storageDir.exists()) {
                if (!storageDir.mkdirs()) {
                    Logger2.e("failed to create directory");
                    return null;
                }
            }
        }

        imageFile = new File(storageDir + File.separator + imageFileName + ".jpg");

        return imageFile;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for request 2 is processed; a cancel for any request finishes, and any
        // other result leaves the activity open.
        if(requestCode == 2 && resultCode == Activity.RESULT_OK) {
            if(currentVideoFile.getAbsolutePath() != null) {
                // The thumbnail can be null when it could not be made; the event is still sent
                // with it.
                thumbnailFile = createThumbnail(currentVideoFile.getAbsolutePath());

                try {
                    videoFile = getVideoFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Sends the captured file, the path from getVideoFile and the thumbnail together,
                // then closes this activity.
                EventBus.getDefault().post(new FilesEvent(currentVideoFile, videoFile, thumbnailFile));
                finish();
            } else {
                Logger2.d("Path:Value: " + currentVideoFile.getAbsolutePath());
            }
        }
        else if (resultCode == Activity.RESULT_CANCELED) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation, takes the target path back from the bundle, so capture is not started again.
        if (savedInstanceState != null) {
            String currentVideoFilePath = savedInstanceState.getString("current_video_file_path");
            if (currentVideoFilePath != null)
                currentVideoFile = new File(currentVideoFilePath);
        }
        if (currentVideoFile == null)
            startVideoCapture();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        switch (requestCode) {
            case 16:
            {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                }
                break;
            }
            // Request 17 retries capture once permission is granted; an empty or denied result
            // does nothing.
            case 17: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startVideoCapture();
                }
                break;
            }
        }
    }

    /**
     * Stores the target path under the key onCreate reads, so a recreated activity can still
     * process the capture result.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (currentVideoFile != null)
            outState.putString("current_video_file_path", currentVideoFile.getAbsolutePath());
    }

    /**
     * Takes a MINI_KIND frame from currentVideoFile, compresses it to JPEG at quality 100 in
     * memory, and writes the bytes to a new file from createImageFile. Any exception, including a
     * null bitmap when no frame can be read, ends in a null return.
     */
    private File createThumbnail(String filePath) {

        Bitmap resizedBitmap = ThumbnailUtils.createVideoThumbnail(this.currentVideoFile.getAbsolutePath(), MediaStore.Images.Thumbnails.MINI_KIND);

        try {

            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

            resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);

            byte[] byteArray = byteArrayOutputStream.toByteArray();

            File imgFile = createImageFile();
            // With no image path, nothing is written and the method falls through to return null.
            if (imgFile != null) {
                FileOutputStream fos = new FileOutputStream(imgFile);
                try {
                    fos.write(byteArray);
                    fos.flush();
                } finally {
                    fos.close();
                }
                return imgFile;
            }

        } catch (Exception ex) {

        }

        return null;
    }
}
