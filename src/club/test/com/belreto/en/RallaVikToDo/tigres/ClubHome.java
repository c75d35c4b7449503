package com.belreto.en.RallaVikToDo.tigres;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.activity.HomeTabActivity;
import com.belreto.en.RallaVikToDo.activity.Splash;
import com.belreto.en.RallaVikToDo.tigres.data.TigresDatabaseHelper;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.StringReader;
import java.util.function.BooleanSupplier;

import standin.backend.BackendStandIn;
import testsupport.LicensedState;

/**
 * Where the club tests start: the club app launched as Android launches it (Splash) for a licensed user,
 * whose home (HomeTabActivity, tab 0) is the club home. Its matches and news come from the Lambdas,
 * seeded on the backend stand-in.
 */
final class ClubHome {

    final HomeTabActivity activity;
    final HomeTigresFragment home;

    private ClubHome(HomeTabActivity activity, HomeTigresFragment home) {
        this.activity = activity;
        this.home = home;
    }

    private static String lambda(String name) {
        return "2015-03-31/functions/qbitstigres-newfeed--" + name + "/invocations";
    }

    /** A news item of the home that opens the screen named by mediaType, with the item's id, title and text. */
    static String news(int id, String header, String mediaType, String abstractText) {
        return "{\"NewsId\": " + id + ", \"Header\": \"" + header + "\", \"NewsPic\": \"n.png\", \"AbstractText\": "
                + new Gson().toJson(abstractText) + ", \"Active\": true, \"ParentId\": 1, \"NewsOrder\": " + id + ", \"PlaceId\": 0,"
                + "\"NewsLevel\": 1, \"NewsDate\": 1900000000, \"Ads\": \"ad.png\", \"Background\": \"bg.png\", \"Url\": \"u\", \"MediaType\": \""
                + mediaType + "\"}";
    }

    /** On a fresh install: seeds the matches bar (a JSON list) and the news items, starts Splash and waits for the club home's lists. */
    static ClubHome open(BackendStandIn backend, String matches, String... news) throws Exception {
        // The club's tables, kept by a helper that outlives each test's app, start empty.
        SQLiteDatabase db = TigresDatabaseHelper.Companion.getInstance().getWritableDatabase(TigresDatabaseHelper.Companion.getRallaVikA()).unwrap();
        try (Cursor tables = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'sqlite_%' AND name != 'android_metadata'", null)) {
            while (tables.moveToNext()) db.delete(tables.getString(0), null, null);
        }
        return launch(backend, matches, news);
    }

    /** As open, keeping what the club app stored before. */
    static ClubHome launch(BackendStandIn backend, String matches, String... news) throws Exception {
        LicensedState.apply();
        try { Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication()).build()); } catch (IllegalStateException set) { }
        String feed = "{\"statusCode\": 200, \"version\": 1, \"data\": [" + String.join(",", news) + "]}";
        backend.seed(new StringReader("{\"" + lambda("barraResultados") + "\": " + new Gson().toJson(matches)
                + ", \"" + lambda("newsfeed") + "\": " + new Gson().toJson(feed) + "}"));

        Robolectric.buildActivity(Splash.class).setup();
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        HomeTabActivity activity = Robolectric.buildActivity(HomeTabActivity.class, start).setup().get();
        HomeTigresFragment home = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeTigresFragment) home = (HomeTigresFragment) f;
        }
        HomeTigresFragment club = home;
        await(() -> club.getAdapterNoticias().getItemCount() > news.length && club.getAdapterPartidos().getItemCount() > (matches.equals("[]") ? -1 : 0));
        return new ClubHome(activity, club);
    }

    /** Taps the picture of the news item at position; returns the Intent the home starts. */
    Intent tapNews(int position) throws InterruptedException {
        RecyclerView list = home.getNewsRecyclerView();
        layout(list);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(com.belreto.bsdn900wallet.R.id.image).performClick();
        return nextScreen();
    }

    /** The next screen the app starts (permission requests, which the system shows, passed over), waiting for it at most 20 s. */
    static Intent nextScreen() throws InterruptedException {
        Intent[] next = new Intent[1];
        await(() -> {
            Intent i;
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null && i.getComponent() == null) { }
            return (next[0] = i) != null;
        });
        return next[0];
    }

    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** Runs the main looper until the condition holds (the stand-in answers on its own threads), at most 20 s. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
