/*
 * Downloads a theme's images once its image list arrives. The response is wrapped in a
 * ThemeImagesHolder, and the header, footer and background folders for the theme name are resolved
 * through AppUtils. Each image is then queued as an ImageDownloader on a thread pool created for
 * this one response. Nothing is reported back on success. A transport failure posts a
 * ContactsRefreshEvent, and a missing body is only logged.
 */
package com.belreto.en.RallaVikToDo.network;

import android.os.Handler;

import com.belreto.en.RallaVikToDo.application.ApiException;
import com.belreto.en.RallaVikToDo.contactos.events.ContactsRefreshEvent;
import com.belreto.en.RallaVikToDo.model.Theme;
import com.belreto.en.RallaVikToDo.rallavik.events.ThemeImagesHolder;
import com.belreto.en.RallaVikToDo.temas.events.ThemeImagesResponse;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.crashlytics.android.Crashlytics;

import java.io.File;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.resources.ImageDownloader;

import common.internal.logging.Logger2;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//****************  Interfaz para manejar los resultados ejecutados del servicio  *******************
class GetImagesByThemeCallback implements Callback<ThemeImagesResponse> {

    final CloudApi cloudApi;
    /**
     * Theme name passed to AppUtils to locate this theme's folder and its header, footer and
     * background sub-folders.
     */
    final String name;
    /**
     * Parsed with Integer.parseInt for every download. A non-numeric value throws into the catch
     * below, which only logs it, so downloads already queued keep running and later ones are not
     * queued.
     */
    final String idRemote;

    GetImagesByThemeCallback(CloudApi cloudApi, String name,String idRemote) {
        this.cloudApi = cloudApi;
        this.name = name;
        this.idRemote = idRemote;
    }

    @Override
    public void onFailure(Call<ThemeImagesResponse> call, Throwable t) {
        String logMessage = String.format("getImagesByThemeTigres: onFailure: %1$s", AppUtils.describeThrowable(t));
        Crashlytics.logException(new ApiException(logMessage));
        Logger2.error(logMessage);

        // The event carries no payload, so subscribers learn only that the theme request ended
        // without a response.
        EventBus.getDefault().post(new ContactsRefreshEvent());
    }

    @Override
    public void onResponse(Call<ThemeImagesResponse> call, Response<ThemeImagesResponse> response) {

        ThemeImagesResponse response1 = response.body();

        if (response1 != null) {
            Logger2.debug("getImagesByTheme:onResponse:response:body: " + response.body());
            try {
                ThemeImagesHolder themeImagesHolder = new ThemeImagesHolder(response1);

                // Core and maximum size are both twice the core count, so 4 cores give 8 threads.
                // The unbounded LinkedBlockingQueue makes extra tasks wait instead of being
                // rejected.
                int numberOfCores = Runtime.getRuntime().availableProcessors();
                ThreadPoolExecutor downloadExecutor = new ThreadPoolExecutor(
                        numberOfCores * 2,
                        numberOfCores * 2,
                        60L,
                        TimeUnit.SECONDS,
                        new LinkedBlockingQueue<Runnable>()
                );
                // Lets even core threads end after 60 idle seconds. A pool created per response
                // therefore releases its threads once its queue drains, without a shutdown call.
                downloadExecutor.allowCoreThreadTimeOut(true);

                String HEADER_APPEND = ".PNG";
                String FOOTER_APPEND = ".PNG";
                String BACKGROUND_APPEND = ".PNG";

                String filenameHeader;
                String filenameFooter;
                String filenameBackground = "";

                File headerDir = null, footerDir = null, backgroundDir = null;

                if (AppUtils.getThemesDir().getAbsolutePath() != null) {
                    // getThemeFolder runs before the three sub-folder lookups for the same name,
                    // and its return value is not kept.
                    AppUtils.getThemeFolder( name);
                    headerDir = AppUtils.getHeaderDir( name);
                    footerDir = AppUtils.getFooterDir(name);
                    backgroundDir = AppUtils.getThemeBackgroundDir( name);
                }


                if (themeImagesHolder.getResponse() != null) {

                    ThemeImagesResponse allThemeImages = themeImagesHolder.getResponse();

                    // Headers and footers each go to their own folder. The first ImageDownloader
                    // argument is 10 for headers and 11 for footers.
                    for (Theme header : allThemeImages.getHeaders()) {

                        String headerURL = header.getImageUrl();
                        filenameHeader = header.getImageName() + HEADER_APPEND;

                        // Headers with an empty URL are skipped, and so are footers below.
                        if (!headerURL.isEmpty()) {
                            Logger2.debug("Url: Header: " + header.getImageUrl());
                            // new Handler() binds to the Looper of the thread running onResponse,
                            // and each downloader gets its own instance.
                            downloadExecutor.execute(new ImageDownloader(10, Integer.parseInt(idRemote), headerURL, headerDir.getAbsolutePath(), header.getImageName(), new Handler(), 1));
                        }
                    }

                    for (Theme footer : allThemeImages.getFooters()) {

                        String footerURL = footer.getImageUrl();
                        filenameFooter = footer.getImageName() + FOOTER_APPEND;

                        // Footers with an empty URL are skipped.
                        if (!footerURL.isEmpty()) {
                            Logger2.debug("Url: Footer: " + footer.getImageUrl());
                            downloadExecutor.execute(new ImageDownloader(11, Integer.parseInt(idRemote), footerURL, footerDir.getAbsolutePath(), footer.getImageName(), new Handler(), 1));
                        }
                    }


                    // Backgrounds are walked by index and have no empty-URL check, unlike headers
                    // and footers.
                    int numValores = allThemeImages.getBackgrounds().size();// available backgrounds

                    for (int i = 0; i < numValores; i++) {
                        Logger2.debug("Background: "+allThemeImages.getBackgrounds().get(i).getImageUrl().toString());
                        if (filenameBackground.isEmpty()) {
                            filenameBackground = allThemeImages.getBackgrounds().get(i).getImageName() + BACKGROUND_APPEND;

                        }
                        // Here the first ImageDownloader argument is the loop index i, so
                        // backgrounds get 0, 1, 2 and so on. Each one downloads into backgroundDir
                        // under its bare image name.
                        downloadExecutor.execute(new ImageDownloader(i, Integer.parseInt(idRemote), allThemeImages.getBackgrounds().get(i).getImageUrl().toString(), backgroundDir.getAbsolutePath(), allThemeImages.getBackgrounds().get(i).getImageName(), new Handler(), 1));
                    }
                }

            } catch (Exception e) {
                // Any exception in the whole block is logged under this "Error: Footer:" prefix,
                // whatever its source, such as parsing idRemote or a null list. No event is
                // posted.
                Logger2.error("Error: Footer: " + e.getMessage());
            }
        }else {
            // A null body, as on any non-2xx status or an empty 2xx, is only logged as a warning.
            // No event is posted, unlike in onFailure.
            Logger2.warn("getImagesByTheme:onResponse:response:body:no data");
        }

    }
}
