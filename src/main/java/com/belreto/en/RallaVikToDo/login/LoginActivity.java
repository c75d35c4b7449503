/*
 * Login screen that checks the email and password, then calls CloudApi's mobile login with a
 * LoginResultCallback. Results come back as EventBus events handled on the main thread.
 * BundleFlagHolder from the backup check opens RestorationActivity or hands off to
 * ConnectionManager. XmppConnectionHolder opens HomeTabActivity when authenticated. Error and
 * session events show toasts. The static loggingIn flag blocks duplicate requests; onStart,
 * showError and ResetSessionDialogListener clear it. The subscriber is registered in onStart and
 * unregistered in onDestroy.
 */
package com.belreto.en.RallaVikToDo.login;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.belreto.en.RallaVikToDo.activity.HomeTabActivity;
import com.belreto.en.RallaVikToDo.activity.RestorationActivity;
import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.application.ApplicationSingleton;
import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.utils.CamsLayoutHelper;
import com.belreto.en.RallaVikToDo.utils.UiUtils;
import com.belreto.en.RallaVikToDo.xmpp.ConnectionManager;
import com.belreto.qbitsapp.todo.cams.R;
import com.rallavik.license.ui.activity.RegisterActivity;
import app.license.manager.LicenseManager;
import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jivesoftware.smack.XMPPConnection;

/**
 * A login screen that offers login via email/password.
 */

public class LoginActivity extends AppCompatActivity implements DebouncedClickListener.ClickCallback {

    ImageView passwordToggle;
    /**
     * Static, so it outlives any one instance. authenticate sets it, and it is cleared in onStart,
     * showError and ResetSessionDialogListener.
     */
    static boolean loggingIn;
    static boolean restartPending;
    /**
     * Matched in onActivityResult to recognise the return from RegisterActivity.
     */
    private final int registerRequestCode = 1;
    private LinearLayout loginForm;
    private ProgressBar progressBar;
    private String email;
    private String password;
    private TextView versionText;
    private TextView registerText;
    private TextView urlText;
    private TextView helpText;
    private TextView welcomeText;
    private TextView forgetPasswordText;
    private TextView tpvText;
    Resources resources;
    private Button signInButton;
    EditText passwordInput;
    private EditText usernameInput;
    private Typeface italicTypeface;
    private Typeface lightTypeface;
    private Typeface condensedTypeface;

    /**
     * Assigned in onCreate before setListeners, which passes it to DebouncedClickListener as the
     * sign-in callback.
     */
    LoginActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_new_login);

        // Order matters: bindViews must run before setListeners and applyFonts, which use the
        // views, and loadFonts before applyFonts. Any exception is only printed, leaving every
        // later step skipped.
        try {
            UiUtils.runStartupChecks(this);
            resources = getResources();
            activity = this;

            loadFonts();
            bindViews();
            setListeners();
            updateRegisterVisibility();
            applyFonts();
            trackScreen();
        }
        catch (Exception e)
        { e.printStackTrace(); }
    }

    private Boolean isEmailValid(String input) {
        boolean isCheck = false;
        // Accepts dot-separated local parts of word characters and the listed symbols. The domain
        // labels may not start with a hyphen, and the top-level part must be 2 to 6 letters, so a
        // seven-letter ending is rejected.
        String regex = "^[\\w!#$%&'*+/=?`{|}~^-]+(?:\\.[\\w!#$%&'*+/=?`{|}~^-" +
                "]+)*@(?!-)(?:[a-zA-Z0-9-]+\\.)+[a-zA-Z]{2,6}$";
        Pattern pattern = Pattern.compile(regex);
        Matcher result = pattern.matcher(input);
        isCheck = result.matches();
        return isCheck;
    }

    private boolean isPasswordValid(String password) {
        // At least five characters are needed, so "abcd" fails.
        return password.length() > 4;
    }

    final void showProgress(final boolean show) {
        // Only the progress bar changes; the form stays visible and enabled.
        int visibility = show ? View.VISIBLE : View.GONE;
        progressBar.setVisibility(visibility);
    }

    final void openUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void oRestaBackup(BundleFlagHolder objeto) {
        if (objeto.getFlag()) {
            showProgress(false);
            Intent intent = new Intent(activity, RestorationActivity.class);
            intent.putExtras(objeto.getBundle());
            intent.putExtra("usuario", this.usernameInput.getText().toString());
            intent.putExtra("pass", this.passwordInput.getText().toString());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            this.finish();
        } else {
            ConnectionManager.getInstance().onAuthenticated();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ErrorCodeEvent event) {
        showProgress(false);
        showError("" + getString(event.getCode()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ErrorCodeHolder event) {
        showProgress(false);
        showError("" + getString(event.getValue()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SessionMessageHolder event) {
        showProgress(false);
        UiUtils.showToast(this.activity, event.getMessage());
        finish();
        startActivity(this.getIntent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        ApplicationSingleton.getInstance().trackScreenView("Inicio Sesion");
    }

    @Override
    public void onStart() {
        // A fresh visit may start a login again. The isRegistered check matters because EventBus
        // throws when the same subscriber registers twice.
        super.onStart();
        loggingIn = false;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        AppPreferences.setFirstBackup(true);
    }

    private void setListeners() {
        // Sign-in taps within 300 ms of the previous tap are dropped before reaching onClick.
        signInButton.setOnClickListener(new DebouncedClickListener(this.activity));
        this.forgetPasswordText.setOnClickListener(new ForgotPasswordClickListener(this));
        this.registerText.setOnClickListener(new LoginButtonClickListener(this));
        this.urlText.setOnClickListener(new WebsiteLinkClickListener(this));
        this.helpText.setOnClickListener(new PrivacyLinkClickListener(this));
        this.passwordInput.setOnEditorActionListener(new EnterKeyListener(this));
        this.passwordToggle.setOnClickListener(new PasswordVisibilityListener(this));
    }

    private void trackScreen() {
        // Stores 67 through LicenseManager, the same value onClick and startRegistration store.
        LicenseManager.setStoredInt(67);
    }

    private void updateRegisterVisibility() {
        // The register link is hidden on devices where AppUtils.isN900Device is true.
        if (AppUtils.isN900Device())
            registerText.setVisibility(View.GONE);
        else
            registerText.setVisibility(View.VISIBLE);
    }

    private void loadFonts() {
        // createFromAsset throws when an asset is missing, which onCreate's try block catches.
        italicTypeface = Typeface.createFromAsset(getAssets(), "fonts/robotocondenseditalic.ttf");
        lightTypeface = Typeface.createFromAsset(getAssets(), "fonts/robotolight.ttf");
        condensedTypeface = Typeface.createFromAsset(getAssets(), "fonts/robotocondense.ttf");
    }

    final void showActiveSessionDialog(String warning) {
        // Uses the helper's conflict message when it is non-empty and falls back to the given
        // warning. The dialog cannot be cancelled, so OK is the only way out, and it clears
        // loggingIn.
        CamsLayoutHelper helper = new CamsLayoutHelper();
        String details = helper.getLoginConflictMessage(this);
        String message = details.isEmpty() ? warning : details;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.login_message_active_session)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, new ResetSessionDialogListener(this));
        builder.create().show();
    }

    final void showError(String message) {
        // Shows the message, clears the stored session and clears loggingIn so a new attempt is
        // accepted.
        UiUtils.showToast(this.activity, message);
        AppPreferences.clearSession();
        loggingIn = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuthenticatedLogin(XmppConnectionHolder holder) {
        XMPPConnection connection = holder.connection;
        showProgress(false);
        if (connection.isAuthenticated()) {
            SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            Date now = new Date();
            AppPreferences.setBackupServer(formatter.format(now));
            AppPreferences.setServerBackup(3);
            Intent intent = new Intent(activity, HomeTabActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            this.finish();
        } else {
            String error = this.resources.getString(R.string.error_incorrect_password);
            this.passwordInput.setError(error);
            this.passwordInput.requestFocus();
        }
    }

    final void startRegistration() {
        int purchaseId = 67;
        LicenseManager.setStoredInt(purchaseId);
        // With no connection it stops with a toast. Otherwise RegisterActivity opens, and its
        // result returns through onActivityResult.
        if (!AppUtils.isNetworkConnected(this)) {
            String message = resources.getString(R.string.no_internet);
            UiUtils.showToast(this.activity, message);
            showProgress(false);
            return;
        }
        String eventName = "Registro";
        ApplicationSingleton.getInstance().trackScreenView(eventName);
        Intent intent = new Intent(this.activity, RegisterActivity.class);
        startActivityForResult(intent, registerRequestCode);
        showProgress(false);
    }

    private void bindViews() {
        this.progressBar = (ProgressBar) this.findViewById(R.id.login_progress);
        loginForm = (LinearLayout) this.findViewById(R.id.email_login_form);
        usernameInput = (EditText) this.findViewById(R.id.username);
        passwordInput = (EditText) this.findViewById(com.belreto.bsdn900wallet.R.id.password);
        versionText = (TextView) this.findViewById(R.id.version);
        forgetPasswordText = (TextView) this.findViewById(R.id.forget);
        signInButton = (Button) this.findViewById(R.id.sign_in_button);
        registerText = (TextView) this.findViewById(R.id.register_button);
        urlText = (TextView) this.findViewById(R.id.url);
        helpText = (TextView) this.findViewById(R.id.ayuda);
        welcomeText = (TextView) this.findViewById(R.id.welcome);
        passwordToggle = (ImageView) this.findViewById(R.id.passeye);
        tpvText = (TextView) this.findViewById(R.id.tpv);
    }

    private void applyFonts() {
        String version = this.resources.getString(R.string.version);
        // Builds the label from the version string and the fixed number, e.g. "Version" gives
        // "Version 2.254.0".
        String version100 = String.format("%1$s %2$s", version, "2.254.0");
        this.versionText.setText(version100);
        this.versionText.setTypeface(this.italicTypeface);
        this.welcomeText.setTypeface(this.lightTypeface);
        this.usernameInput.setTypeface(this.condensedTypeface);
        this.passwordInput.setTypeface(this.condensedTypeface);
        this.registerText.setTypeface(this.condensedTypeface);
        this.urlText.setTypeface(this.condensedTypeface);
        this.helpText.setTypeface(this.condensedTypeface);
        this.forgetPasswordText.setTypeface(this.condensedTypeface);
        this.passwordToggle.setImageDrawable(null);
        this.passwordToggle.setImageResource(R.drawable.ic_hide);
        if (AppUtils.isN900Device())
            tpvText.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from registration counts. The new credentials fill the fields
        // and a login starts at once.
        if (requestCode == registerRequestCode && resultCode == RESULT_OK) {
            String newEmail = data.getStringExtra("signUpUser");
            String newPassword = data.getStringExtra("signUpPassword");
            usernameInput.setText(newEmail);
            passwordInput.setText(newPassword);
            attemptLogin();
        }
    }

    final void attemptLogin() {
        // Network is checked first. The email is validated next, and the password only once the
        // email is valid, so only the first failing check sets an error. For example, a bad email
        // with an empty password marks only the email field.
        if (!AppUtils.isNetworkConnected(this)) {
            String message = resources.getString(R.string.no_internet);
            UiUtils.showToast(this.activity, message);
            showProgress(false);
            return;
        }
        email = usernameInput.getText().toString();
        password = passwordInput.getText().toString();
        boolean cancel = false;
        EditText controlToFocus = null;
        if (TextUtils.isEmpty(email)) {
            String error = resources.getString(R.string.error_field_required);
            usernameInput.setError(error);
            controlToFocus = usernameInput;
            cancel = true;
        } else {
            Boolean validEmail = this.isEmailValid(email);
            if (!validEmail) {
                String err = this.getString(R.string.invalid_email);
                usernameInput.setError(err);
                controlToFocus = usernameInput;
                cancel = true;
            } else if (!TextUtils.isEmpty(password)) {
                boolean validPass = this.isPasswordValid(password);
                if (!validPass) {
                    String err = resources.getString(R.string.error_invalid_password);
                    passwordInput.setError(err);
                    controlToFocus = passwordInput;
                    cancel = true;
                }
            } else {
                String err = resources.getString(R.string.require_field);
                passwordInput.setError(err);
                controlToFocus = passwordInput;
                cancel = true;
            }
        }

        if (cancel) {
            // Every branch that sets cancel also sets controlToFocus, so it is non-null here.
            controlToFocus.requestFocus();
        } else {
            showProgress(true);
            authenticate(email, password);
        }
    }

    @Override
    public void onClick(View v) {
        int purchaseId = 67;
        LicenseManager.setStoredInt(purchaseId);
        attemptLogin();
    }

    private void authenticate(String userName, String password) {
        // While a request is outstanding, further calls do nothing. The stored string is cleared
        // and the device id from LicenseManager is sent with the credentials.
        if(!loggingIn) {
            loggingIn = true;
            LicenseManager.setStoredString("");
            LoginResultCallback result = new LoginResultCallback(this, password);
            CloudApi.getInstance().rallaVikServicesMobileLogin(userName, password, LicenseManager.getOrCreateDeviceId(), result);
        }
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, LoginActivity.class);
        context.startActivity(starter);
    }
}
