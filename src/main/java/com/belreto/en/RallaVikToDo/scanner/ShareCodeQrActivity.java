/*
 * Lets the signed-in user share chosen profile fields as a QR code or by email. Five switches pick
 * the fields, and generateCode packs them into the shareFlags bit mask, hides the form and calls
 * CloudApi through requestQrCode. Its QrRequestCallback then either draws the returned token or
 * confirms the email and restores the form. The two buttons reach generateCode through their click
 * listeners, and the refresh menu item switches from the QR image back to the form.
 */
package com.belreto.en.RallaVikToDo.scanner;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.en.RallaVikToDo.utils.ThemeStyler;
import com.belreto.qbitsapp.todo.cams.R;

public class ShareCodeQrActivity extends AppCompatActivity {

    /**
     * Package-private so QrRequestCallback can set the image, the progress bar and the refresh
     * item directly.
     */
    ImageView qrImage;
    ProgressBar progressBar;
    /**
     * Null until onCreateOptionsMenu runs.
     */
    MenuItem refreshItem;

    private Switch nicknameSwitch, nameSwitch, lastNameSwitch, mailSwitch, cellphoneSwitch;
    /**
     * Bit mask of the fields to share; it is reset to 0 and rebuilt on every generateCode call.
     */
    private int shareFlags = 0;
    private Button shareQrButton, shareEmailButton;

    private void setupToolbar() {
        final Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        AppUtils2.configureActionBar(this.getSupportActionBar());
        final RelativeLayout fondo = (RelativeLayout) this.findViewById(R.id.fondo);
        // The helper instance is discarded; only the work its constructor does on the toolbar and
        // background is used.
        new ThemeBackgroundHelper(toolbar, fondo, 5);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_share_code_qr);
        this.setupToolbar();

        this.nicknameSwitch = (Switch) this.findViewById(R.id.switch_nickname);
        this.nameSwitch = (Switch) this.findViewById(R.id.switch_name);
        this.lastNameSwitch = (Switch) this.findViewById(R.id.switch_last_name);
        this.mailSwitch = (Switch) this.findViewById(R.id.switch_mail);
        this.cellphoneSwitch = (Switch) this.findViewById(R.id.switch_cellphone);
        this.shareQrButton = (Button) this.findViewById(R.id.btnShareQR);
        this.progressBar = (ProgressBar) this.findViewById(R.id.progress_qr);
        this.qrImage = (ImageView) this.findViewById(R.id.image_code_qr);
        this.shareEmailButton = (Button) this.findViewById(R.id.btnShareEmail);

        final Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        new ThemeStyler().setToolbarBackground(toolbar);

        // Both listeners hold this activity and call back into generateCode.
        this.shareQrButton.setOnClickListener(new ShareQrClickListener(this));
        this.shareEmailButton.setOnClickListener(new ShareEmailClickListener(this));

        // Runs last, after every view and listener has been set up.
        AppUtils2.runStartupChecks(this);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_shareqr, menu);
        this.refreshItem = menu.findItem(R.id.refresh_qr);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            this.onBackPressed();
        } else if (itemId == R.id.refresh_qr) {
            // Returns from the QR image to the form, hides refresh and brings back the email
            // button that QR mode hid.
            this.showForm();
            this.refreshItem.setVisible(false);
            this.shareEmailButton.setVisibility(View.VISIBLE);
        }
        // Every item, including handled ones such as home, is also passed to the superclass.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Package-private for QrRequestCallback. It shows the switches and QR button and hides the
     * image and progress bar. It leaves the email button's visibility unchanged.
     */
    final void showForm() {
        this.nicknameSwitch.setVisibility(View.VISIBLE);
        this.nameSwitch.setVisibility(View.VISIBLE);
        this.lastNameSwitch.setVisibility(View.VISIBLE);
        this.mailSwitch.setVisibility(View.VISIBLE);
        this.cellphoneSwitch.setVisibility(View.VISIBLE);
        this.shareQrButton.setVisibility(View.VISIBLE);
        this.qrImage.setVisibility(View.INVISIBLE);
        this.progressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Hides the five switches and the QR button while a request is pending; the image and the
     * email button are not touched.
     */
    private void showProgress() {
        this.nicknameSwitch.setVisibility(View.INVISIBLE);
        this.nameSwitch.setVisibility(View.INVISIBLE);
        this.lastNameSwitch.setVisibility(View.INVISIBLE);
        this.mailSwitch.setVisibility(View.INVISIBLE);
        this.cellphoneSwitch.setVisibility(View.INVISIBLE);
        this.shareQrButton.setVisibility(View.INVISIBLE);
        this.progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Sends the signed-in user's bare jid with the address and flags; the flags are read from
     * shareFlags at call time.
     */
    private void requestQrCode(final String correo, final boolean emailMode) {
        CloudApi.getInstance().requestQrToken(ProfileManager.getInstance().getUser().getAccount().getJid(), correo, this.shareFlags, emailMode, new QrRequestCallback(this, emailMode));
    }

    /**
     * The email argument is used only when convert is false. Example: with nickname and mail on,
     * the flags are 0x1|0x10 = 0x11 = 17. Mail is 0x10 and cellphone is 0x8, so the bit order does
     * not follow the switch order.
     */
    final void generateCode(final String email, boolean convert) {
        this.showProgress();
        // One bit for each optional field the user chose to share
        this.shareFlags = 0;
        if (this.nicknameSwitch.isChecked()) {
            this.shareFlags = (this.shareFlags | 0x1);
        }
        if (this.nameSwitch.isChecked()) {
            this.shareFlags = (this.shareFlags | 0x2);
        }
        if (this.lastNameSwitch.isChecked()) {
            this.shareFlags = (this.shareFlags | 0x4);
        }
        if (this.mailSwitch.isChecked()) {
            this.shareFlags = (this.shareFlags | 0x10);
        }
        if (this.cellphoneSwitch.isChecked()) {
            this.shareFlags = (this.shareFlags | 0x8);
        }
        if (convert) {
            // In QR mode the email button stays hidden until the refresh item restores it.
            this.shareEmailButton.setVisibility(View.INVISIBLE);
            // QR mode sends a fixed address with emailMode false, so whatever was typed is
            // ignored.
            this.requestQrCode("qr@sender.example", false);
        } else {
            // Email mode sends the address the user entered.
            this.requestQrCode(email, true);
        }
    }


}
