package com.belreto.en.RallaVikToDo.contactos;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.belreto.en.RallaVikToDo.activity.UpdatePasswordActivity;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.profile.model.User;
import com.belreto.en.RallaVikToDo.xmpp.ConnectionManager;
import com.belreto.qbitsapp.todo.cams.R;
import com.rallavik.license.ui.activity.AssociateActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.File;

/**
 * The user's own account screen, opened from the profile tab (Presentador): the avatar, which can
 * be replaced from the camera or the gallery, and buttons to associate an account, change the
 * password, open settings and about, and the documents entry.
 */
public class ContactoInfo extends AppCompatActivity {

    /**
     * The file the camera writes into; PhotoSourceClickListener sets it before request code 1.
     */
    File photoFile;
    ImageView avatar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacto_info);
        avatar = findViewById(R.id.avatar);
        User user = DatabaseHelper.getProfileTable().getCurrentUser();
        if (user != null && user.getPhoto() != null) {
            avatar.setImageBitmap(BitmapFactory.decodeByteArray(user.getPhoto(), 0, user.getPhoto().length));
        }
        avatar.setOnClickListener(new ChangeImageClickListener(this));
        findViewById(R.id.associate_jid).setOnClickListener(new AssociateJidClickListener(this));
        findViewById(R.id.change_password).setOnClickListener(new PasswordChangeClickListener(this));
        findViewById(R.id.settings_button).setOnClickListener(new SettingsClickListener(this));
        findViewById(R.id.about_button).setOnClickListener(new AboutClickListener(this));
        findViewById(R.id.documentos).setOnClickListener(new ContactoInfoActionClickListener(this));
    }

    final void changeImage() {
        PhotoSourceClickListener listener = new PhotoSourceClickListener(this);
        new AlertDialog.Builder(this)
                .setMessage(R.string.change_image_from)
                .setPositiveButton(R.string.camera, listener)
                .setNegativeButton(R.string.imagengaleria, listener)
                .setNeutralButton(R.string.cancel, listener)
                .show();
    }

    final void associateJid() {
        startActivity(new Intent(this, AssociateActivity.class));
    }

    final void changePassword() {
        startActivity(new Intent(this, UpdatePasswordActivity.class));
    }

    /**
     * Request code 1 is a camera capture into photoFile and 3 a gallery pick; the picture is
     * shown, stored in the profile row and sent as the XMPP avatar, as the profile tab does.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        Bitmap bitmap = null;
        if (requestCode == 1 && photoFile != null) {
            bitmap = BitmapFactory.decodeFile(photoFile.getAbsolutePath());
        } else if (requestCode == 3 && data != null && data.getData() != null) {
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (bitmap == null) {
            return;
        }
        runOnUiThread(new AvatarImageUpdater(this, bitmap));
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, stream);
        User user = DatabaseHelper.getProfileTable().getCurrentUser();
        user.setPhoto(stream.toByteArray());
        DatabaseHelper.getProfileTable().update(user);
        ProfileManager.getInstance().updateAvatar(ConnectionManager.getInstance().getConnection(), stream.toByteArray());
    }
}
