package com.rallavik.license.data;

import java.util.List;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

/**
 * Room access to the cached addon levels of the addonLevel table.
 */
@Dao
public interface AddonLevelDao {

    @Query("SELECT * FROM addonLevel")
    List<AddonLevel> getAll();

    /**
     * The invitation code the cached rows were stored for; null when the table is empty.
     */
    @Query("SELECT invitationCode FROM addonLevel LIMIT 1")
    String getSavedInvitationCode();

    @Insert
    void insert(AddonLevel addonLevel);
}
