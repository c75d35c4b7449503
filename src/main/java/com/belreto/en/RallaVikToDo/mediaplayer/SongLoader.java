/*
 * Turns each note in MultimediaGridActivity.notes into a map, with "songTitle" from its file name
 * and "songPath" from its content path. Order is kept, so index n in the result is note n.
 */
package com.belreto.en.RallaVikToDo.mediaplayer;

import com.belreto.en.RallaVikToDo.multimedia.MultimediaGridActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class SongLoader {
    final String picturesPath = new String("/storage/emulated/0/Android/data/com.belreto.en.RallaVikToDo/files/Pictures/");

    /**
     * The list is a field, so a second loadSongs call on the same instance appends every note
     * again and returns the same list object.
     */
    private ArrayList<HashMap<String, String>> songList = new ArrayList<>();

    public ArrayList<HashMap<String, String>> loadSongs() {
        int noteSize = MultimediaGridActivity.notes.size();
        for(int x=0; x<noteSize; x++) {
            HashMap<String, String> song = new HashMap<>();
            song.put("songTitle", MultimediaGridActivity.notes.get(x).getFileName());
            song.put("songPath", MultimediaGridActivity.notes.get(x).getContentPath());
            songList.add(song);
        }
        return songList;
    }
}
