package com.belreto.en.RallaVikToDo.mediaplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.Activity;
import com.belreto.en.RallaVikToDo.model.Note;
import com.belreto.en.RallaVikToDo.multimedia.MultimediaGridActivity;
import com.belreto.qbitsapp.todo.cams.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;

import testsupport.LicensedState;

/** Audio: a recorded note of an activity's audio grid opens in the player, which plays it. */
@RunWith(RobolectricTestRunner.class)
public class AudioPlayerActivityTest {

    private static final String AUDIOS = "E58E6CAB-1C81-4574-8A63-F3C6812BA869";

    /** An activity with one audio note (stored at the path given, "" when not downloaded), its audio grid opened as the activity's attachments open it. */
    private static MultimediaGridActivity audioGrid(String path) {
        String activityId = "act-audio-" + System.nanoTime();
        Activity activity = new Activity();
        activity.setActivityID(activityId);
        activity.setCategoryID("");
        activity.setUserID("7");
        activity.setTitle("Junta semanal");
        activity.setStartDate("2026-12-18T16:00:00.000Z");
        activity.setEndDate("2026-12-18T17:00:00.000Z");
        DatabaseHelper.getActivityTable().insert(activity);
        DatabaseHelper.getNoteTable().insert(new Note("", activityId, "7", "", path, "acuerdos.m4a", "", "",
                AUDIOS, 0, 0, "Ana López", true, 0, false, false, true, "", "", "2026-12-18T16:30:00.000Z", 1L,
                "2026-12-18T16:30:00.000Z", 1L));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MultimediaGridActivity.class)
                .putExtra("Activity_ID", activityId).putExtra("NoteTypeID", AUDIOS).putExtra("TAB_ACTIVITY", 20)
                .putExtra("ORIGEN", "TASK").putExtra("TITLE", "Audios").putExtra("completed", false);
        MultimediaGridActivity grid = Robolectric.buildActivity(MultimediaGridActivity.class, open).setup().get();
        RecyclerView cells = grid.findViewById(R.id.grid_recycler);
        cells.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        cells.layout(0, 0, 1080, 1920);
        return grid;
    }

    @Test
    public void aRecordedNotePlays() throws Exception {
        LicensedState.apply();
        File recording = new File(RuntimeEnvironment.getApplication().getCacheDir(), "acuerdos.m4a");
        try (FileOutputStream out = new FileOutputStream(recording)) {
            out.write(new byte[64]);
        }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recording.getPath()), new ShadowMediaPlayer.MediaInfo(65000, 0));

        MultimediaGridActivity grid = audioGrid(recording.getPath());
        RecyclerView cells = grid.findViewById(R.id.grid_recycler);
        cells.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.grid_image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent player = shadowOf(grid).getNextStartedActivity();
        assertEquals(AudioPlayerActivity.class.getName(), player.getComponent().getClassName());

        AudioPlayerActivity screen = Robolectric.buildActivity(AudioPlayerActivity.class, player).setup().get();
        assertEquals("Ana López", ((TextView) screen.findViewById(R.id.bartitle)).getText().toString());
        assertEquals("acuerdos.m4a", ((TextView) screen.findViewById(R.id.songTitle)).getText().toString());
        assertTrue(screen.mediaPlayer.isPlaying());
    }

    @Test // a grid opened with no transfer running shows no progress bar
    public void aSavedRecordingShowsNoTransferProgress() throws Exception {
        LicensedState.apply();
        RecyclerView cells = audioGrid("").findViewById(R.id.grid_recycler);

        assertNotEquals(View.VISIBLE, cells.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.progressBar).getVisibility());
    }
}
