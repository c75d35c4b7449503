/*
 * Runs on its own thread to load the preview's theme images from cached control resources, decide
 * whether that cache is still usable, and either show it or ask the cloud API to refetch. It
 * writes straight into the activity's fields (background URLs, header and footer names and files,
 * useLocalPath, themeImages), so these must exist before the thread starts. The cache is refetched
 * when any listed file is missing from disk or any row was last updated before today.
 */
package com.belreto.en.RallaVikToDo.temas;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.Theme;
import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.temas.events.ThemeImagesResponse;
import com.belreto.en.RallaVikToDo.utils.AppUtils;

import app.resources.ControlResources;
import common.internal.logging.Logger2;
import org.apache.commons.lang3.time.DateUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class ThemeImagesLoader extends Thread {
    final ChangeThemesPreviewActivity activity;
    ThemeImagesLoader(ChangeThemesPreviewActivity activity) { this.activity = activity; }

@Override
public void run() {
        // Rows are looked up by a fixed resource key plus the activity's theme ID; a null or empty
        // result takes the first-load branch.
        List<ControlResources> resources= DatabaseHelper.getControlResourcesTable()
        .getByResourceSkinPreview("E316F426-06D2-11E8-BA89-0ED5F89F718B",
        activity.themeId);

        // String concatenation logs "null" for a null list; the null check below handles it.
        Logger2.log("Control size: "+resources);

        {

        if (null!=resources && resources.size()>0) {

        activity.backgroundUrls.isEmpty();
        // A fresh response with an empty background list replaces any earlier one before rows are
        // sorted.
        activity.themeImages = new ThemeImagesResponse();

                ArrayList<Theme> backgrounds = new ArrayList<>();
                activity.themeImages.setBackgrounds(backgrounds);

        Date today = new Date();
        boolean needToUpdate = false;
        for (ControlResources controlResources : resources) {

        // Rows are classed by path: containing "footer" sets the footer, otherwise "header" sets
        // the header, anything else becomes a background URL; a path with both words counts as
        // footer.
        if (controlResources.getResource1().contains("footer")) {
        activity.footerFileName = controlResources.getName();
        activity.footerDir = new File(controlResources.getResource1());
        }
        else if (controlResources.getResource1().contains("header")) {
        activity.headerFileName = controlResources.getName();
        activity.headerDir = new File(controlResources.getResource1());
        }
        else {
        Logger2.log("Control: "+controlResources.getName()+" "+controlResources.getResource1());
        activity.backgroundUrls.add(controlResources.getResource1());
        }
        // One missing file is enough to mark the whole cache for refresh.
        if(!new File(controlResources.getResource1()).exists()) {
                Logger2.log( "Categoria: no existe: ");
                        needToUpdate=true;
                        }
        // getUpdatedAt is read as milliseconds since the epoch.
        Date headerUpdated = new Date(controlResources.getUpdatedAt());
        // Stale when last updated before today
        if (!DateUtils.isSameDay(today, headerUpdated) && today.after(headerUpdated)){
                needToUpdate = true;
                }
                }
        // Local paths are turned off first; the cache is cleared and refetched only if the delete
        // removed at least one row, otherwise no API call is made.
        if (needToUpdate){
                activity.useLocalPath = false;
                Logger2.log("Actualizo api");
                if ( DatabaseHelper.getControlResourcesTable().deleteSkinPreviewID("E316F426-06D2-11E8-BA89-0ED5F89F718B") > 0) {
        Logger2.log("delete");
                activity.footerFileName = "";
                activity.headerFileName = "";
                // The whole themes directory is deleted, not only this theme's files.
                AppUtils.deleteRecursively(AppUtils.getThemesDir());

                activity.themeImages.setBackgrounds(null);
                activity.backgroundUrls.clear();
                CloudApi.getInstance().getImagesByTheme(activity.themeId);
            }
                }

        else {
                // Cached files are current, so the preview uses local paths and shows the tab 0
                // background at once.
                activity.useLocalPath = true;
                Logger2.log("Actualizo from db ");
                activity.applyPositionBackground(0);

        }




        }
        else{
                // No cached rows: header and footer names are cleared and the images are requested
                // from the API for this theme.
                activity.useLocalPath = false;

                activity.footerFileName = "";
                activity.headerFileName = "";
                Logger2.log("Actualizo tema primera vez");
                CloudApi.getInstance().getImagesByTheme(activity.themeId);
            }
        }
        }
        }
