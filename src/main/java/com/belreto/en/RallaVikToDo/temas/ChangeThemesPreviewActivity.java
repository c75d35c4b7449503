/*
 * Activity that previews a downloadable theme before it is applied, behind a loading dialog that
 * the user cannot dismiss. Theme data arrives as a ThemeImagesHolder event on the main thread
 * through EventBus, which is registered in onStart and unregistered in onDestroy. onThemeResponse
 * records header, footer and background URLs and file names, queues image downloads on a thread
 * pool, and schedules ThemePreviewInitRunnable 1.5 seconds later. applyPositionBackground chooses
 * a background for a tab position and loads it with Glide, and loadBarBackgrounds then sets the
 * toolbar and bottom bar from downloaded files or built-in drawables. The directory, file name and
 * URL fields are shared state: the event handler and the refresh menu write them, and the loaders
 * read them, so the bar files can only be found after onThemeResponse has run.
 */
package com.belreto.en.RallaVikToDo.temas;

import android.app.ProgressDialog;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.resources.ImageDownloader;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.Theme;
import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.rallavik.events.ThemeImagesHolder;
import com.belreto.en.RallaVikToDo.temas.events.ThemeImagesResponse;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.qbitsapp.todo.cams.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import common.internal.logging.Logger2;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements Handler.Callback so the activity itself can back the new Handler(this) handed to each
 * image download.
 */
public class ChangeThemesPreviewActivity extends AppCompatActivity implements Handler.Callback {
    private Toolbar toolbar;
    private LinearLayout backgroundLayout;
    private LinearLayout bottomLayout;
    /**
     * The six tab icons. Each gets its own click listener in onCreate, and setSelectedTab and
     * resetTabIcons swap their backgrounds between outline and solid drawables.
     */
    ImageView homeButton;
    ImageView agendaButton;
    ImageView rallavikButton;
    ImageView contactsButton;
    ImageView settingsButton;
    ImageView profileButton;

    private TextView titleView;

    Animation fadeInAnimation;

    private ProgressDialog progressDialog;
    /**
     * Theme name from the "name" extra. It selects the theme's folders through AppUtils, and the
     * exact value "Q-Bits" makes applyPositionBackground use built-in drawables only.
     */
    String themeName = "";

    /**
     * Theme folders for header and footer images, assigned in onThemeResponse. They stay null
     * until then, and loadBarBackgrounds dereferences them whenever a header or footer file name
     * is set.
     */
    File headerDir;
    File footerDir;
    private File backgroundDir;
    /**
     * Built from the int "id" extra, so it always holds a decimal integer and Integer.parseInt in
     * onThemeResponse gets the same number back.
     */
    String themeId;
    /**
     * Latest response received. Refresh nulls its background list before asking for the images
     * again.
     */
    ThemeImagesResponse themeImages = null;
    /**
     * Background URLs in response order. Each response and each refresh clears and refills the
     * list, and applyPositionBackground searches it by tab keyword.
     */
    ArrayList<String> backgroundUrls = new ArrayList<>();

    /**
     * Image name plus ".PNG" of the last header and the last footer in the latest response. An
     * empty value makes that bar fall back to its built-in drawable.
     */
    String headerFileName = "";
    String footerFileName = "";
    /**
     * Assigned only while empty, so it keeps the first background name of the first response.
     * Unlike the header and footer names, neither a refresh nor a new response resets it.
     */
    private String backgroundFileName = "";
    /**
     * URL of the header or footer being queued. It is read only inside the loops of
     * onThemeResponse.
     */
    private String headerUrl = "";
    private String footerUrl = "";

    /**
     * Chooses how files are located. False joins a directory and a file name and loads the home
     * background through Glide. True treats the directory path itself as the file and decodes the
     * home background synchronously.
     */
    boolean useLocalPath = false;

    /**
     * Closes the loading dialog only when it exists and is showing, so repeated calls, or a call
     * before onCreate builds the dialog, do nothing.
     */
    private void cancelProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // setTheme has to come before super.onCreate so the style applies to every view the
        // activity inflates.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);

        // Any failure while wiring views or reading extras lands in the catch, which only closes
        // the dialog. The preview then keeps whatever was set before the error.
        try {
            setContentView(R.layout.layout_preview_theme);

            fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            toolbar.setTitle("");
            titleView = (TextView) findViewById(R.id.bartitle);
            // The "title" extra is shown only briefly; the theme name replaces it a few lines
            // below.
            titleView.setText(getIntent().getExtras().getString("title"));
            setSupportActionBar(toolbar);
            AppUtils2.configureActionBar(getSupportActionBar());

            bottomLayout = (LinearLayout) findViewById(com.belreto.bsdn900wallet.R.id.bottom);
            backgroundLayout = (LinearLayout) findViewById(R.id.fondo);
            homeButton = (ImageView) findViewById(com.belreto.bsdn900wallet.R.id.home);
            homeButton.setOnClickListener(new ThemePreviewHomeClickListener(this));
            agendaButton = (ImageView) findViewById(R.id.agenda);
            agendaButton.setOnClickListener(new ThemePreviewAgendaClickListener(this));
            this.rallavikButton = (ImageView) findViewById(R.id.rallavik);
            this.rallavikButton.setOnClickListener(new ThemePreviewRallavikClickListener(this));
            contactsButton = (ImageView) findViewById(R.id.contacts);
            contactsButton.setOnClickListener(new ThemePreviewContactsClickListener(this));
            settingsButton = (ImageView) findViewById(R.id.ajustes);
            settingsButton.setOnClickListener(new ThemePreviewSettingsClickListener(this));
            profileButton = (ImageView) findViewById(R.id.profile);
            profileButton.setOnClickListener(new ThemePreviewProfileClickListener(this));
            themeName = getIntent().getExtras().getString("name");
            // Bundle.getInt returns 0 for a missing key, so an intent without "id" gives themeId
            // "0".
            themeId = getIntent().getExtras().getInt("id") + "";

            titleView.setText(themeName + "");
            // Neither a touch outside nor the back key can dismiss the dialog. Only cancelProgress
            // closes it, so every load callback and error path has to call it.
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getResources().getString(R.string.loading));
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.show();

            // The built-in bars and background stay visible until theme images replace them.
            toolbar.setBackgroundResource(R.drawable.barra_arriba_about);
            backgroundLayout.setBackgroundResource(R.drawable.fondo_todo);
            bottomLayout.setBackgroundResource(R.drawable.barra_abajo_about);

            // Started last, after every view and field above has been assigned, since the loader
            // receives this activity.
            ThemeImagesLoader themeImagesLoader = new ThemeImagesLoader(this);
            themeImagesLoader.start();

        } catch (Exception e) {
            cancelProgress();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.preview, menu);
        // Returning true displays the inflated preview menu.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onStart, so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
        } else if (id == R.id.aceptar) {
            // Asks the user to confirm before ThemeApplyCallback acts on this activity.
            AppUtils2.showConfirmDialog(this, getResources().getString(R.string.change_temask), new ThemeApplyCallback(this), true);
        } else if (id == R.id.refresh) {
            // Replaces the dialog reference, so from here on cancelProgress can close only this
            // new dialog.
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getResources().getString(R.string.loading));
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
            useLocalPath = false;
            footerFileName = "";
            headerFileName = "";
            useLocalPath = false;
            Logger2.debug("Actualizo api refresh");
            // The refresh only goes ahead when the delete removed at least one row. If nothing was
            // removed, the dialog shown above is closed again.
            if (DatabaseHelper.getControlResourcesTable().deleteSkinPreviewID("E316F426-06D2-11E8-BA89-0ED5F89F718B") > 0) {
                Logger2.debug("delete");
                footerFileName = "";
                headerFileName = "";
                // Deletes the directory from AppUtils.getThemesDir() with everything inside it.
                // The cached background lists are then emptied, so the next response starts from
                // nothing.
                AppUtils.deleteRecursively(AppUtils.getThemesDir());
                if (themeImages != null) {
                    themeImages.setBackgrounds(null);
                }
                backgroundUrls.clear();
                // Requests the theme's images again. The loading dialog stays up until a later
                // load or error calls cancelProgress.
                CloudApi.getInstance().getImagesByTheme(themeId);
            } else {
                cancelProgress();
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Without the isRegistered check, a second onStart after onStop would register again, and
        // EventBus rejects a duplicate registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * EventBus delivers this on the main thread, so the fields and views below are touched from
     * that thread only; only the downloads run on the pool.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThemeResponse(ThemeImagesHolder event) {
        try {
            int NUMBER_OF_CORES = Runtime.getRuntime().availableProcessors();
            int KEEP_ALIVE_TIME = 60;
            TimeUnit KEEP_ALIVE_TIME_UNIT = TimeUnit.SECONDS;
            BlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<Runnable>();
            // Example: 4 cores give a pool of 8 threads. With an unbounded queue, further
            // downloads wait in the queue instead of adding threads.
            ThreadPoolExecutor executorService = new ThreadPoolExecutor(NUMBER_OF_CORES * 2, NUMBER_OF_CORES * 2, KEEP_ALIVE_TIME, KEEP_ALIVE_TIME_UNIT, taskQueue);
            // Core threads may also end after 60 idle seconds, so the pool built for each event
            // winds down without a shutdown call.
            executorService.allowCoreThreadTimeOut(true);

            if (AppUtils.getThemesDir().getAbsolutePath() != null) {
                AppUtils.getThemeFolder(themeName);

                // The directories are set before the name loops below, which loadBarBackgrounds
                // relies on when it joins directory and file name.
                headerDir = AppUtils.getHeaderDir(themeName);
                footerDir = AppUtils.getFooterDir(themeName);
                backgroundDir = AppUtils.getThemeBackgroundDir(themeName);
            }
            // Cleared first, so a response with no headers or footers leaves those bars on their
            // built-in drawables.
            footerFileName = "";
            headerFileName = "";
            if (event.getResponse() != null) {
                themeImages = new ThemeImagesResponse();
                themeImages = event.getResponse();
                backgroundUrls.clear();
                // Each header overwrites headerUrl and headerFileName, so after the loop they
                // describe the last header, even if its URL was empty and it was not queued.
                for (Theme theme : themeImages.getHeaders()) {

                    headerUrl = theme.getImageUrl();
                    headerFileName = theme.getImageName() + ".PNG";
                    if (!headerUrl.isEmpty()) {
                        Logger2.debug(("Url: Header: " + theme.getImageUrl()));
                        // A new Handler on this activity serves as each download's callback.
                        // Header requests pass 10 as the first argument, footers pass 11, and
                        // backgrounds pass their list index.
                        ImageDownloader downloader = new ImageDownloader(10, Integer.parseInt(themeId), headerUrl, headerDir.getAbsolutePath(), theme.getImageName(), new Handler(this), 1);
                        executorService.execute(downloader);
                    }
                }
                for (Theme theme : themeImages.getFooters()) {
                    footerUrl = theme.getImageUrl();
                    footerFileName = theme.getImageName() + ".PNG";
                    // Like headers, footers with an empty URL are not queued.
                    if (!footerUrl.isEmpty()) {
                        Logger2.debug(("Url: Footer: " + theme.getImageUrl()));
                        ImageDownloader downloader = new ImageDownloader(11, Integer.parseInt(themeId), footerUrl, footerDir.getAbsolutePath(), theme.getImageName(), new Handler(this), 1);
                        executorService.execute(downloader);
                    }
                }
                // Every background is queued, whether its URL is empty or not, and its URL is
                // recorded in list order for applyPositionBackground.
                for (int i = 0; i < themeImages.getBackgrounds().size(); i++) {
                    Logger2.debug("Background: " + themeImages.getBackgrounds().get(i).getImageUrl().toString());
                    backgroundUrls.add(themeImages.getBackgrounds().get(i).getImageUrl().toString());
                    if (backgroundFileName.isEmpty()) {
                        backgroundFileName = themeImages.getBackgrounds().get(i).getImageName() + ".PNG";
                    }
                    ImageDownloader downloader = new ImageDownloader(i, Integer.parseInt(themeId), themeImages.getBackgrounds().get(i).getImageUrl().toString(), backgroundDir.getAbsolutePath(), themeImages.getBackgrounds().get(i).getImageName(), new Handler(this), 1);
                    executorService.execute(downloader);

                }
            }
            // The no-argument Handler binds to this thread's looper, the main one here. The
            // runnable fires after 1.5 seconds whether or not the downloads have finished, since
            // nothing waits for them.
            android.os.Handler delay = new android.os.Handler();
            delay.postDelayed(new ThemePreviewInitRunnable(this), 1500);
        } catch (Exception e) {
            // Any exception in this handler, for example a null list in the response, closes the
            // dialog.
            Logger2.error("Error: Footer: " + e.getMessage());
            cancelProgress();
        }
    }

    final void applyPositionBackground(final int position) {
        try {
            if (!themeName.equals("Q-Bits")) {
                if (backgroundUrls != null) {
                    String url = "";

                    if (backgroundUrls.size() > 1) {
                        // Pick the first background whose URL names the selected tab.
                        boolean urlFirst = true;
                        for (int i = 0; i < backgroundUrls.size(); i++) {

                            if (backgroundUrls.get(i).contains("Home") && urlFirst && position == 0) {
                                url = backgroundUrls.get(i) + "";
                                urlFirst = false;
                            } else if (backgroundUrls.get(i).contains("ToDo") && urlFirst && position == 1) {
                                url = backgroundUrls.get(i) + "";
                                urlFirst = false;
                            } else if (backgroundUrls.get(i).contains("Custom") && urlFirst && position == 4) {
                                url = backgroundUrls.get(i) + "";
                                urlFirst = false;
                            } else if (backgroundUrls.get(i).contains("Services") && urlFirst && position == 2) {
                                url = backgroundUrls.get(i) + "";
                                urlFirst = false;
                            } else if (backgroundUrls.get(i).contains("Settings") && urlFirst && position == 5) {
                                url = backgroundUrls.get(i) + "";
                                urlFirst = false;
                            } else if (backgroundUrls.get(i).contains("Contacts") && urlFirst && position == 3) {
                                url = backgroundUrls.get(i) + "";
                                urlFirst = false;
                            }
                        }
                    } else if (!backgroundUrls.isEmpty()) {
                        url = backgroundUrls.get(0) + "";
                    }
                    if (!backgroundUrls.isEmpty()) {
                        // Tab 0 is also the first screen shown. It treats the matched home entry,
                        // or the first entry when none matches, as a possible local file path and
                        // loads it straight from disk when that file exists. Otherwise it loads
                        // the same entry as a remote URL.
                        if (position == 0) {
                            String homeUrl = url.isEmpty() ? backgroundUrls.get(0) : url;
                            File localBackground = new File(homeUrl);
                            Logger2.debug("position: Back: " + localBackground.getAbsolutePath());
                            if (localBackground.exists()) {
                                // Here useLocalPath false decodes the file asynchronously through
                                // Glide, and true decodes it on the main thread with
                                // Drawable.createFromPath.
                                if (!useLocalPath) {
                                    Logger2.debug("position: local: " + localBackground.getAbsolutePath());
                                    Glide.with(this)
                                            .load(localBackground.getAbsolutePath())
                                            .into(new SimpleTarget<Drawable>() {
                                                @Override
                                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                                    super.onLoadFailed(errorDrawable);
                                                    Logger2.warn("Error: cargando: " + errorDrawable);
                                                    if (position == 0) {
                                                        loadBarBackgrounds();
                                                    }
                                                    cancelProgress();
                                                }

                                                @Override
                                                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                                    // toBitmapDrawable yields null for anything that is
                                                    // not a BitmapDrawable, and setBackground(null) then
                                                    // clears the background instead of showing the
                                                    // image.
                                                    backgroundLayout.setBackground(toBitmapDrawable(resource));
                                                    if (position == 0) {
                                                        loadBarBackgrounds();
                                                    }
                                                    cancelProgress();
                                                }

                                            });
                                } else {
                                    Logger2.debug("position: normal: " + localBackground.getAbsolutePath());
                                    backgroundLayout.setBackground(toBitmapDrawable(Drawable.createFromPath(localBackground.getAbsolutePath())));
                                    if (position == 0) {
                                        loadBarBackgrounds();
                                    }
                                    cancelProgress();
                                }
                            } else {
                                // The same entry is tried as a remote URL. The bars are set on
                                // both success and failure, so they never stay on the loading
                                // defaults for tab 0.
                                String remoteUrl = homeUrl;
                                Logger2.debug("position: remote no existe: " + remoteUrl);
                                Glide.with(this)
                                        .load(remoteUrl)
                                        .into(new SimpleTarget<Drawable>() {

                                            @Override
                                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                                super.onLoadFailed(errorDrawable);
                                                Logger2.warn("position: remote no cargo: ");
                                                loadBarBackgrounds();
                                                cancelProgress();
                                            }

                                            @Override
                                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                                Logger2.debug("position: remote cargo: ");
                                                backgroundLayout.setBackground(toBitmapDrawable(resource));
                                                loadBarBackgrounds();
                                                cancelProgress();
                                            }
                                        });
                            }

                        } else {
                            // For the other tabs, an empty url (no keyword matched) goes to Glide
                            // unchanged. A failed load only closes the dialog and, unlike tab 0,
                            // leaves both bars as they were.
                            Glide.with(this)
                                    .load(url)
                                    .into(new SimpleTarget<Drawable>() {

                                        @Override
                                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                            super.onLoadFailed(errorDrawable);
                                            cancelProgress();
                                        }

                                        @Override
                                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                            backgroundLayout.setBackground(toBitmapDrawable(resource));
                                            loadBarBackgrounds();
                                            cancelProgress();
                                        }
                                    });
                        }
                    } else {
                        // With no URLs recorded at all, the built-in background and bars are used.
                        backgroundLayout.setBackgroundResource(R.drawable.fondo_todo);
                        loadBarBackgrounds();
                        cancelProgress();
                    }
                }
            } else {
                // For Q-Bits the dialog closes first. Positions 0 to 6 all set the same three
                // built-in drawables, and any other position changes nothing.
                cancelProgress();
                switch (position) {
                    case 0:
                    case 1:

                        toolbar.setBackgroundResource(R.drawable.barra_abajo);
                        backgroundLayout.setBackgroundResource(R.drawable.fondo_todo);
                        bottomLayout.setBackgroundResource(R.drawable.barra_abajo);

                        break;

                    case 2:
                        toolbar.setBackgroundResource(R.drawable.barra_abajo);
                        backgroundLayout.setBackgroundResource(R.drawable.fondo_todo);
                        bottomLayout.setBackgroundResource(R.drawable.barra_abajo);
                        break;

                    case 3:

                        toolbar.setBackgroundResource(R.drawable.barra_abajo);
                        backgroundLayout.setBackgroundResource(R.drawable.fondo_todo);
                        bottomLayout.setBackgroundResource(R.drawable.barra_abajo);
                        break;

                    case 4:

                        toolbar.setBackgroundResource(R.drawable.barra_abajo);
                        backgroundLayout.setBackgroundResource(R.drawable.fondo_todo);
                        bottomLayout.setBackgroundResource(R.drawable.barra_abajo);
                        break;

                    case 5:

                        toolbar.setBackgroundResource(R.drawable.barra_abajo);
                        backgroundLayout.setBackgroundResource(R.drawable.fondo_todo);
                        bottomLayout.setBackgroundResource(R.drawable.barra_abajo);
                        break;

                    case 6:

                        toolbar.setBackgroundResource(R.drawable.barra_abajo);
                        backgroundLayout.setBackgroundResource(R.drawable.fondo_todo);
                        bottomLayout.setBackgroundResource(R.drawable.barra_abajo);
                        break;

                    default:
                        break;
                }
            }
        } catch (Exception e) {
            // Any error while choosing or loading the background closes the dialog so it cannot
            // stay up.
            Logger2.error("Error Changeback: " + e.getMessage());
            cancelProgress();
        }

    }

    /**
     * Marks one tab as selected. resetTabIcons first puts all six back to outline icons, then the
     * chosen tab gets its solid icon. Position 4 puts the custom icon on settingsButton and 5 the
     * settings icon on profileButton. Other positions change nothing, not even the reset.
     */
    final void setSelectedTab(int position) {
        try {
            switch (position) {
                case 0:
                    resetTabIcons();
                    homeButton.setBackground(null);
                    homeButton.setBackground(getResources().getDrawable(R.drawable.ic_home));
                    break;

                case 1:
                    resetTabIcons();
                    agendaButton.setBackground(null);
                    agendaButton.setBackground(getResources().getDrawable(R.drawable.ic_agenda_solido));
                    break;
                case 2:
                    resetTabIcons();
                    this.rallavikButton.setBackground(null);
                    this.rallavikButton.setBackground(getResources().getDrawable(R.drawable.rallavik_tabbar_));
                    break;
                case 3:
                    resetTabIcons();
                    contactsButton.setBackground(null);
                    contactsButton.setBackground(getResources().getDrawable(R.drawable.ic_contactos_solido));
                    break;
                case 4:
                    resetTabIcons();
                    settingsButton.setBackground(null);
                    settingsButton.setBackground(getResources().getDrawable(R.drawable.ic_custom_solido));
                    break;
                case 5:
                    resetTabIcons();
                    profileButton.setBackground(null);
                    profileButton.setBackground(getResources().getDrawable(R.drawable.ic_settings));
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restores the outline icon on all six tabs. setSelectedTab calls it before highlighting one
     * tab.
     */
    public void resetTabIcons() {
        try {
            homeButton.setBackground(getResources().getDrawable(R.drawable.ic_home_outline));
            agendaButton.setBackground(getResources().getDrawable(R.drawable.ic_agenda_delineado));
            this.rallavikButton.setBackground(getResources().getDrawable(R.drawable.rallavik_tabbar));
            contactsButton.setBackground(getResources().getDrawable(R.drawable.ic_contactos_delineado));
            settingsButton.setBackground(getResources().getDrawable(R.drawable.ic_custom_delineado));
            profileButton.setBackground(getResources().getDrawable(R.drawable.ic_settings_outline_white));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the drawable cast to BitmapDrawable, or null for a null input or any other drawable
     * type, such as a color or vector drawable. Callers pass the result straight to setBackground.
     */
    public static BitmapDrawable toBitmapDrawable(Drawable drawable) {
        return drawable instanceof BitmapDrawable
                ? (BitmapDrawable) drawable
                : null;
    }

    /**
     * Sets the bottom bar and the toolbar from the downloaded footer and header files. A bar falls
     * back to its built-in about drawable when its name is empty or its file is missing. Example:
     * footerDir /t/footer with footerFileName bar.PNG checks /t/footer/bar.PNG when useLocalPath
     * is false, and checks /t/footer itself when it is true.
     */
    public void loadBarBackgrounds() {
        // A non-empty footerFileName requires footerDir to be set already. onThemeResponse assigns
        // the directories before it fills the names.
        if (!footerFileName.isEmpty()) {
            File footerFile;
            if (!useLocalPath) {
                footerFile = new File(footerDir.getAbsolutePath() + File.separator + footerFileName);
            } else {
                footerFile = new File(footerDir.getAbsolutePath());
            }
            Logger2.debug("Footer: " + footerFile.getAbsolutePath() + " " + useLocalPath);
            if (footerFile.exists()) {
                // Drawable.createFromPath decodes the file on the calling thread, here the main
                // thread.
                bottomLayout.setBackground(Drawable.createFromPath(footerFile.getAbsolutePath()));
            } else {
                bottomLayout.setBackgroundResource(R.drawable.barra_abajo_about);
            }
        } else {
            bottomLayout.setBackgroundResource(R.drawable.barra_abajo_about);
        }
        // Same rule as the footer, applied to the toolbar and headerDir.
        if (!headerFileName.isEmpty()) {
            File headerFile;
            if (!useLocalPath) {
                headerFile = new File(headerDir.getAbsolutePath() + File.separator + headerFileName);
            } else {
                headerFile = new File(headerDir.getAbsolutePath());
            }
            Logger2.debug("Header: " + headerFile.getAbsolutePath());
            if (headerFile.exists()) {
                toolbar.setBackground(Drawable.createFromPath(headerFile.getAbsolutePath()));
            } else {
                toolbar.setBackgroundResource(R.drawable.barra_arriba_about);
            }
        } else {
            toolbar.setBackgroundResource(R.drawable.barra_arriba_about);
        }

    }

    /**
     * Returning false leaves the downloaders' messages unhandled by this callback, so each Handler
     * falls through to its own handleMessage.
     */
    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

}
