/*
 * Lets the user draw a signature or annotations, either on a blank pad or over a background image,
 * then saves and delivers the result. onCreate reads the FROM extra into source and binds the
 * views, and setupSignPad loads the background named by the imgBackground extra into bitmap and
 * wires the button listeners. The done menu item runs DoInBackSing, which saves the pad combined
 * with bitmap (or the pad alone) off the main thread. The task then passes the path through
 * SaveSignatureRunnable to processSignedFile, which compresses, renames, records or posts the file
 * according to source. source, bitmap, progressDialog and doneMenuItem are shared across these
 * steps.
 */
package com.belreto.en.RallaVikToDo.activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.belreto.en.RallaVikToDo.application.ApplicationSingleton;
import com.belreto.en.RallaVikToDo.cordova.RallaVikUtilities;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.events.FileBundleEvent;
import com.belreto.en.RallaVikToDo.model.Note;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.en.RallaVikToDo.utils.MediaRecordSaver;
import com.belreto.qbitsapp.todo.cams.R;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.github.gcacace.signaturepad.views.SignaturePad;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import common.internal.logging.Logger2;
import net.yazeed44.imagepicker.model.ImageEntry;
import net.yazeed44.imagepicker.util.Picker;
import org.greenrobot.eventbus.EventBus;

public class SignActivity extends AppCompatActivity implements Picker.PickListener {

    SignaturePad signaturePad;
    Button clearPadButton,saveButton,selectImageButton,strokeWidthButton,clearColorButton;
    ImageView backgroundImage;
    TextView strokeSizeText;
    String TAG = "SignActivity";
    /**
     * Captured in onPrepareOptionsMenu and disabled by the delivery branches, so processSignedFile
     * expects the menu to have been prepared before it runs.
     */
    private MenuItem doneMenuItem;
    /**
     * Set to this in onCreate. The listeners use it as their context, so it is null until onCreate
     * has run.
     */
    SignActivity activity;
    /**
     * Background image from setupSignPad or the picker; null means the pad is saved on its own.
     * buildSignatureFile replaces it with the combined image, so a second save starts from that
     * result.
     */
    Bitmap bitmap;
    /**
     * Colour PenColorClickListener restores when it leaves the alpha colour. It is red after a
     * background loads without IOException, black when the extra is blank, and otherwise left at
     * 0.
     */
    int defaultPenColorRes;
    boolean colorResetActive = false;
    /**
     * Copied from the FROM extra in onCreate. Several methods call equals on it, so the extra must
     * be present.
     */
    String source = "";
    float scale = 1;
    ProgressDialog progressDialog;

    /**
     * Reads the EXIF orientation of the file at srcPath and rotates original by 90, 180 or 270
     * degrees to match. Flip codes and any other code return original unchanged, and an unreadable
     * file throws IOException from the ExifInterface constructor.
     */
    public static Bitmap correctOrientation(Bitmap original, String srcPath) throws IOException {
        int orientation = new ExifInterface(srcPath).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL);
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return TransformationUtils.rotateImage(original, 90);
            case ExifInterface.ORIENTATION_ROTATE_180:
                return TransformationUtils.rotateImage(original, 180);
            case ExifInterface.ORIENTATION_ROTATE_270:
                return TransformationUtils.rotateImage(original, 270);
            case ExifInterface.ORIENTATION_NORMAL:
            default:
                return original;
        }
    }

    /**
     * The null and visibility checks let every branch, error paths included, call this whether or
     * not DoInBackSing has created the dialog.
     */
    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            // On complete dismiss the progress dialog
            progressDialog.dismiss();
        }
    }

    /**
     * Must run after setContentView, because each lookup resolves against the activity_sign
     * layout; setupSignPad then uses these fields.
     */
    public void bindViews() {
        signaturePad = (SignaturePad) findViewById(R.id.signature_pad);
        clearPadButton = (Button) findViewById(R.id.clear_pad);
        saveButton = (Button) findViewById(R.id.save_sign);
        selectImageButton = (Button) findViewById(R.id.sel_img);
        strokeWidthButton = (Button) findViewById(R.id.stroke_width);
        clearColorButton = (Button) findViewById(R.id.clear_color);
        backgroundImage = (ImageView) findViewById(R.id.imgBackground);
        strokeSizeText = (TextView) findViewById(R.id.txtSize);
    }

    /**
     * Runs on the DoInBackSing background thread. With a background, bitmap is combined with the
     * pad's transparent signature bitmap, stored back into bitmap and saved; without one, the
     * pad's own signature bitmap is saved. The returned path comes from AppUtils2.saveBitmap, and
     * onPostExecute checks it for emptiness.
     */
    public String buildSignatureFile() {
        String signatureFile;
        if (bitmap != null) {
            bitmap = AppUtils2.overlayBitmap(bitmap, signaturePad.getTransparentSignatureBitmap());
            signatureFile = AppUtils2.saveBitmap(activity, bitmap);
        } else {
            signatureFile = AppUtils2.saveBitmap(activity, signaturePad.getSignatureBitmap());
        }
        return signatureFile;
    }

    /**
     * Delivers the saved image according to source. Each branch that completes disables the done
     * item, closes the progress dialog and finishes; any exception is printed and the dialog is
     * closed, leaving the screen open.
     */
    public void processSignedFile(String signatureFilePath) {
        File signatureFile;
        try  {
            // MULTIMEDIA looks up the note by the same imgBackground extra that supplied the
            // background, then posts the compressed file and a randomly named thumbnail on the
            // event bus.
            if(source.equals("MULTIMEDIA")){
                try {
                    File compressedFile = AppUtils.compressImageFile(signatureFilePath);
                    File thumbnailFile = AppUtils.compressImageToFile(compressedFile.getAbsolutePath(), AppUtils.randomUuid());
                    Note note = DatabaseHelper.getNoteTable().getPath(this.getIntent().getStringExtra("imgBackground"));
                    EventBus.getDefault().post(new FileBundleEvent(note, compressedFile, thumbnailFile, "MULTIMEDIA"));
                    doneMenuItem.setEnabled(false);
                    dismissProgress();
                    finish();
                }catch (Exception e){
                    e.printStackTrace();
                    dismissProgress();
                }
            }else if(source.equals("QBITSUTILITIES")){
                // QBITSUTILITIES does no compression and posts no event; a file URI string built
                // from the raw path goes to the utilities singleton.
                Logger2.debug("UriSign:"+signatureFilePath.toString());
                RallaVikUtilities.getInstance().sendUrlString("file://"+signatureFilePath);
                dismissProgress();
                finish();
            }else if(source.equals("EDIT")){
                // EDIT replaces the note's stored files. If the lookup returns no note,
                // getContentPath throws and the outer catch handles it.
                Logger2.debug("Uri:"+signatureFilePath.toString());
                Note note = DatabaseHelper.getNoteTable().getPath(this.getIntent().getStringExtra("imgBackground"));
                File contentFile = new File(note.getContentPath());
                File thumFile = new File(note.getThumbnailPath());
                // Old files are removed only when the content path contains .jpeg. For example,
                // a.jpeg also removes an existing a.jpg and the thumbnail, and the canonical path
                // is tried if a.jpeg still exists after the first delete.
                if(note.getContentPath().contains(".jpeg")){
                        File f = new File(note.getContentPath().replace(".jpeg", ".jpg"));
                            if (f.exists()) {
                                AppUtils.secureDelete(f);
                                Logger2.debug("Deleted jpg: " + f.getAbsolutePath());
                            }
                        AppUtils.secureDelete(contentFile);
                    Logger2.debug("Deleted jpeg: " + note.getContentPath());
                        if (contentFile.exists()) {
                            try {
                                AppUtils.secureDelete(contentFile.getCanonicalFile());
                            } catch (IOException e) {
                                Logger2.error(e.getMessage());
                            }
                        }
                        if(thumFile.exists()){
                            AppUtils.secureDelete(thumFile);
                            Logger2.debug("Deleted thumbnail: " + note.getThumbnailPath());
                        }
                }
                // Only the file name of the saved path is used. The file is looked up by that name
                // in the app's external Pictures directory and renamed there to the note's remote
                // content id.
                signatureFile = new File(signatureFilePath);
                File downloadsDirectory = ApplicationSingleton.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                        File contentSourceFile = new File(downloadsDirectory, signatureFile.getName());
                        File mContentFile = new File(downloadsDirectory, note.getRemoteContentId());
                contentSourceFile.renameTo(mContentFile);

                // A thumbnail is compressed from the renamed content and then renamed in the same
                // directory to the note's remote thumbnail id, so both posted files carry the
                // note's remote ids as names.
                File mContentFile3 = AppUtils.compressImageToFile(mContentFile.getAbsolutePath(), note.getRemoteThumbnailId());
                        File thumbnailSourceFile = new File(downloadsDirectory, mContentFile3.getName());
                        File mContentFile4 = new File(downloadsDirectory, note.getRemoteThumbnailId());
                thumbnailSourceFile.renameTo(mContentFile4);

                EventBus.getDefault().post(new FileBundleEvent(note, mContentFile, mContentFile4, "EDIT"));
                doneMenuItem.setEnabled(false);
                dismissProgress();
                finish();
            }else if(source.equals("CAMERA")){
                // CAMERA works on bitmap, which holds the combined image from buildSignatureFile,
                // and rotates it by the EXIF tag of the saved file. If that tag cannot be read,
                // orientedBitmap is null, compress throws, and the enclosing catch closes the
                // dialog without finishing.
                try {
                    Bitmap orientedBitmap;
                    try {
                        orientedBitmap = correctOrientation(bitmap, signatureFilePath);
                    } catch (IOException e) {
                        e.printStackTrace();
                        orientedBitmap = null;
                    }

                    File compressedFile = AppUtils.compressImageFile(signatureFilePath);
                    FileOutputStream fOut = null;
                    // If the stream cannot be opened, fOut stays null, so compress or flush throws
                    // and the enclosing catch handles it.
                    try {
                        fOut = new FileOutputStream(compressedFile);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    try {
                        // The output of compressImageFile is overwritten with the oriented bitmap
                        // as PNG. PNG is lossless, so the quality value 85 has no effect, and the
                        // thumbnail below is made from this rewritten file.
                        orientedBitmap.compress(Bitmap.CompressFormat.PNG, 85, fOut);
                    } finally {
                        try {
                            fOut.flush();
                            fOut.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    File thumbnailFile = AppUtils.compressImageToFile(compressedFile.getAbsolutePath(),AppUtils.randomUuid());

                    Note note = DatabaseHelper.getNoteTable().getPath(this.getIntent().getStringExtra("imgBackground"));
                    EventBus.getDefault().post(new FileBundleEvent(note, compressedFile, thumbnailFile, "CAMERA"));
                    doneMenuItem.setEnabled(false);
                    dismissProgress();
                    finish();
                }catch (Exception e){
                    e.printStackTrace();
                    dismissProgress();
                }
            }else if(source.equals("BOTTOM")){
                try {
                    // BOTTOM creates a MediaRecordSaver from the activityId and Activity_ID_ORIGEN
                    // extras, the current profile's account id and full name, and the compressed
                    // file and thumbnail; no event is posted from this branch.
                    File compressedFile = AppUtils.compressImageFile(signatureFilePath);
                    File thumbnailFile = AppUtils.compressImageToFile(compressedFile.getAbsolutePath(), AppUtils.randomUuid());
                    MediaRecordSaver qbRecord = new MediaRecordSaver(this.getIntent().getExtras().getString("activityId"), ProfileManager.getInstance().getUser().getAccount().getId(),
                            "","","","38ABA34C-91CF-4A6F-90B0-D25DA036EA36",0.0f,0.0f,
                            ProfileManager.getInstance().getUser().getFullName(),true,false,false,false,
                            compressedFile,thumbnailFile,this,this.getIntent().getExtras().getString("Activity_ID_ORIGEN"));

                    doneMenuItem.setEnabled(false);
                    dismissProgress();
                    finish();
                }catch (Exception e){
                    e.printStackTrace();
                    dismissProgress();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            dismissProgress();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new CloseSignClickListener(this));
        setSupportActionBar(toolbar);
        toolbar.setTitle(getResources().getString(R.string.sign));
        AppUtils2.configureActionBar(getSupportActionBar());
        AppUtils2.runStartupChecks(this);
        activity=this;
        // getExtras and the FROM extra must both be present, since the branches below call equals
        // on source.
        source = this.getIntent().getExtras().getString("FROM");

        // MULTIMEDIA and BOTTOM get the sign title, EDIT and CAMERA the annotations title, and
        // only CAMERA hides the up arrow.
        if(source.equals("MULTIMEDIA") || source.equals("BOTTOM")){
            getSupportActionBar().setTitle(R.string.sign);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }else if(source.equals("EDIT")){
            getSupportActionBar().setTitle(R.string.anotaciones);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }else if(source.equals("CAMERA")){
            getSupportActionBar().setTitle(R.string.anotaciones);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
        // Views must be bound first because setupSignPad sets their images and listeners.
        bindViews();
        setupSignPad();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_validation_detail, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem element) {
        switch (element.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            // Done starts a DoInBackSing; doInBackground ignores the empty string argument.
            case R.id.action_done:
                try {
                    new DoInBackSing().execute("");
                }catch (Exception e){e.printStackTrace();}
                break;
        }
        // Reports every item as handled, including ids not matched above.
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Refreshes the field that processSignedFile disables, and re-enables the item each time
        // the menu is prepared.
        doneMenuItem = menu.findItem(R.id.action_done);
        doneMenuItem.setEnabled(true);
        super.onPrepareOptionsMenu(menu);
        return true;
    }

    /**
     * Applies the rotation or flip described by an EXIF orientation code.
     * @return the transformed bitmap, or null when out of memory
     */
    public static Bitmap rotateByExifCode(Bitmap bitmap, int exifcode) {
        Matrix matrix = new Matrix();
        switch (exifcode) {
            // Undefined, normal and unrecognised codes return the input bitmap itself without
            // building a new one.
            case ExifInterface.ORIENTATION_UNDEFINED:
            case ExifInterface.ORIENTATION_NORMAL:
                return bitmap;
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                matrix.setScale(-1,1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.setRotate(180);
                break;
            // Flip-vertical is a 180-degree rotation followed by a horizontal mirror, which nets
            // to a vertical mirror; transpose and transverse likewise pair a quarter turn with a
            // horizontal mirror.
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                matrix.setRotate(180);
                matrix.postScale(-1,1);
                break;
            case ExifInterface.ORIENTATION_TRANSPOSE:
                matrix.setRotate(90);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_TRANSVERSE:
                matrix.setRotate(-90);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.setRotate(90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.setRotate(-90);
                break;
            default: return bitmap;
        }
        try {
            // The matrix is applied over the full image with filtering enabled. A null result from
            // OutOfMemoryError reaches setupSignPad, which then clears the image view.
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }


    }

    /**
     * Decodes an image file, halving the sample size while both halved dimensions stay at least the given size.
     * @param f file containing an image
     * @param width minimum width
     * @param height minimum height
     * @return resulting bitmap, or null when the file is missing or cannot be read
     */
    public static Bitmap decodeSampledBitmap(File f,int width,int height){

        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // The bounds-only pass reads the dimensions without allocating pixels; the stream is
            // closed after the pass.
            try (FileInputStream boundsStream = new FileInputStream(f)) {
                BitmapFactory.decodeStream(boundsStream,null,options);
            }

            // Example with width 960 and height 1280 on a 4000x3000 file: 2000>=960 and 1500>=1280
            // double the size to 2, then 750<1280 stops the loop, so about 2000x1500 is decoded.
            // If the bounds could not be read, outWidth is -1 and the size stays 1.
            int sampleSize = 1;

            while (options.outWidth / sampleSize / 2 >= width && options.outHeight / sampleSize / 2 >= height)
                sampleSize *= 2;

            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = sampleSize;
            // A fresh stream is needed because the bounds pass consumed the first one.
            try (FileInputStream decodeStream = new FileInputStream(f)) {
                return BitmapFactory.decodeStream(decodeStream,null,o2);
            }
        } catch (IOException e) {
        }
        // An IOException, a missing file included, falls through the empty catch to this null.
        return null;
    }

    public void setupSignPad() {
        // The extra must be non-null because trim is called on it; a blank value means no
        // background.
        String stringExtra = this.getIntent().getStringExtra("imgBackground");
        if (stringExtra.trim().length() > 0) {
            Uri myUri = Uri.parse(stringExtra);
            try {
                if(source.equals("EDIT")){
                    bitmap = BitmapFactory.decodeFile(stringExtra);
                    backgroundImage.setImageBitmap(bitmap);
                }else if(source.equals("CAMERA")){
                    // CAMERA samples the image down while both sides stay at least 960x1280,
                    // scales it to 612 wide at the same aspect ratio, then rotates it by its EXIF
                    // tag. For example, a 2000x1500 sample becomes 612x459, since 1500*612/2000 is
                    // 459.
                    Bitmap sampledBitmap = decodeSampledBitmap(new File(stringExtra),960,1280);
                    if (sampledBitmap != null) {
                        bitmap = Bitmap.createScaledBitmap(sampledBitmap,612, (int)(sampledBitmap.getHeight()*(612.0/sampledBitmap.getWidth())), true);
                        ExifInterface ei = null;
                        try {
                            ei = new ExifInterface(stringExtra);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        int orientation = ei.getAttributeInt(
                                ExifInterface.TAG_ORIENTATION,
                                ExifInterface.ORIENTATION_UNDEFINED);
                        // rotateByExifCode returns null on OutOfMemoryError, and the image view is
                        // then cleared.
                        bitmap = rotateByExifCode(bitmap,orientation);
                        backgroundImage.setImageBitmap(bitmap);
                    }
                }else{
                    // Any other source, QBITSUTILITIES included, treats the extra as a URI and
                    // loads it through the content resolver.
                    bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), myUri);
                    backgroundImage.setImageBitmap(bitmap);
                }
                // The red pen is set only after loading succeeds; an IOException skips both lines.
                signaturePad.setPenColorRes(com.belreto.bsdn900wallet.R.color.red);
                defaultPenColorRes = com.belreto.bsdn900wallet.R.color.red;
            } catch (IOException e) {
                Logger2.error(e.getMessage());
            }
        }else {
            // With no background the pen colour is not changed, and black is only recorded as the
            // colour the reset toggle restores.
            defaultPenColorRes = com.belreto.bsdn900wallet.R.color.black;
        }
        // The starting stroke is 1x scale, the state StrokeWidthClickListener cycles from.
        signaturePad.setMinWidth(AppUtils2.dpToPx(scale,activity));

        signaturePad.setOnSignedListener(new SignaturePadListener(this));
        clearPadButton.setOnClickListener(new ClearSignatureClickListener(this));
        saveButton.setOnClickListener(new SaveSignClickListener(this));
        selectImageButton.setOnClickListener(new ImagePickClickListener(this));
        strokeWidthButton.setOnClickListener(new StrokeWidthClickListener(this));
        clearColorButton.setOnClickListener(new PenColorClickListener(this));
    }

    @Override
    public void onPickedSuccessfully(ArrayList<ImageEntry> arrayList) {
        // Each picked image replaces the background in turn, so the last one that loads remains.
        // Failures are printed and skipped.
        for(ImageEntry image : arrayList){
            try {
                Uri myUri = Uri.parse("file://" + image.path);
                bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), myUri);
                backgroundImage.setImageBitmap(bitmap);
            }catch (Exception e){
                e.printStackTrace();
            }
            Logger2.debug("UriImgSel:"+image.path.toString());
        }
    }

    @Override
    public void onCancel() {

    }

    /**
     * Saves the pad off the main thread and passes the path to processSignedFile. The dialog it
     * opens stays until a delivery branch or an exception closes it.
     */
    class DoInBackSing extends AsyncTask<String, String, String> {

        final SignActivity signActivity = SignActivity.this;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            //Create the progress dialog and set its properties
            progressDialog = new ProgressDialog(SignActivity.this);
            progressDialog.setMessage(getResources().getString(R.string.aar_save));
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            return buildSignatureFile();
        }

        @Override
        protected void onPostExecute(final String signatureFilePath) {
            super.onPostExecute(signatureFilePath);
            // onPostExecute already runs on the main thread, so runOnUiThread runs the runnable at
            // once. An empty path skips delivery.
            if(!signatureFilePath.isEmpty())
                runOnUiThread(new SaveSignatureRunnable(this,signatureFilePath));
        }
    }
}
