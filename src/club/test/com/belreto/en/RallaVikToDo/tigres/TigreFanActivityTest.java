package com.belreto.en.RallaVikToDo.tigres;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.qbitsapp.todo.cams.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.StringReader;

import standin.backend.BackendStandIn;

/** The fan photo, opened from the club home, loads its frame, emoji and photos to vote; a picked emoji goes on the photo; vote opens the photos. */
@RunWith(RobolectricTestRunner.class)
public class TigreFanActivityTest {

    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = new BackendStandIn().start(BackendStandIn.TEST_PORT);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void emojiOnThePhotoThenVote() throws Exception {
        java.io.File marco = java.io.File.createTempFile("marco", ".png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(marco)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        backend.seed(new StringReader("{\"bsd/cloud/restaurantes/v2/newsfeed/place/0/111/child\": ["
                + "{\"header\": \"Marcos\", \"children\": [{\"newsId\": 11101, \"header\": \"Marco\", \"newsPic\": \"" + marco.toURI() + "\"}]},"
                + "{\"header\": \"Emojis\", \"children\": [{\"newsId\": 11102, \"header\": \"Garra\", \"newsPic\": \"e1.png\"},"
                + "{\"newsId\": 11103, \"header\": \"Balón\", \"newsPic\": \"e2.png\"}]},"
                + "{\"header\": \"Votacion\", \"children\": [{\"newsId\": 11104, \"header\": \"Foto de Ana\", \"newsPic\": \"f1.png\"}]}]}"));

        Intent start = ClubHome.open(backend, "[]", ClubHome.news(111, "Foto fan", "TigreFanActivity", "")).tapNews(0);
        TigreFanActivity fan = Robolectric.buildActivity(TigreFanActivity.class, start).setup().get();
        ClubHome.await(() -> !fan.getListVote().isEmpty());
        assertEquals(1, fan.getListVote().size());

        fan.findViewById(R.id.add_emoji).performClick();
        assertEquals(ListAssetEmojiActivity.class.getName(), ClubHome.nextScreen().getComponent().getClassName());
        ShadowActivity.IntentForResult pick = shadowOf(fan).getNextStartedActivityForResult();
        ListAssetEmojiActivity emojis = Robolectric.buildActivity(ListAssetEmojiActivity.class, pick.intent).setup().get();
        RecyclerView grid = emojis.findViewById(R.id.recycler_view);
        assertEquals(2, grid.getAdapter().getItemCount());
        // The chosen emoji's picture, once loaded, goes back to the fan photo.
        new EmojiBitmapCallback(emojis).onBitmapReady(Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888));
        shadowOf(fan).receiveResult(pick.intent, shadowOf(emojis).getResultCode(), shadowOf(emojis).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(emojis).getResultCode());
        assertEquals(1, fan.getMotionView().getEntities().size());

        fan.findViewById(R.id.vote).performClick();
        Intent vote = ClubHome.nextScreen();
        TigreVoteActivity voting = Robolectric.buildActivity(TigreVoteActivity.class, vote).setup().get();
        assertEquals(1, ((RecyclerView) voting.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }
}
