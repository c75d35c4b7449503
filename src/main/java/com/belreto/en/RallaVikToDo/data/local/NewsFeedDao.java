/*
 * Room data-access interface whose one operation inserts a batch of news feed entities and
 * replaces any row that conflicts.
 */
package com.belreto.en.RallaVikToDo.data.local;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@Dao
public interface NewsFeedDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(@NotNull List<NewsFeedEntity> newsFeed);
}
