package com.belreto.en.RallaVikToDo.data.config.data;

import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

/**
 * Contract for one table in a SQLCipher database; C is the row model type.
 */
public abstract class DatabaseTable<C> {

    /**
     * Creates and initializes a database table
     *
     * @param database
     * the database
     */
    abstract void create(SQLiteDatabase database);

    /**
     * Inserts a single row into the table
     *
     * @param model
     * the row to insert
     * @return {@code true} if successful, {@code false} otherwise
     */
    abstract boolean insert(C model);

    /**
     * Updates a single row in the table
     *
     * @param model
     * the row to update
     * @return {@code true} if successful, {@code false} otherwise
     */
    abstract boolean update(C model);

    /**
     * Clears all rows from the table
     * Does not drop the table
     *
     * @param database
     * the database
     * @return {@code true} if successful, {@code false} otherwise
     */
    abstract boolean clear(SQLiteDatabase database);

    /**
     * Deletes a row from the table
     *
     * @param model
     * the row to delete
     */
    abstract void delete(C model);

    /**
     * Gets all rows from target table
     *
     * @return {@link List} containing all rows from target table
     */
    abstract List<C> getAll();

    /**
     * Gets a single row from the target table
     *
     * @param id
     * the ID of the row to get
     * @return the row, or {@code null} if it doesn't exist
     */
    abstract C get(String id);

    /**
     * Converts a {@link Cursor} into its
     * corresponding {@code C} representation
     *
     * @param cursor
     * the {@link Cursor} to convert
     * @return the converted {@code C}
     */
    abstract C cursorToModel(Cursor cursor);

    /**
     * Performs migrations for incremental versions
     * execute from (upToVersion-1) to (upToVersion)
     *
     * <dl>
     *     <dt>Example</dt>
     *     <dd>{@code migrate(db, 5);}</dt>
     *     <dd>Will execute all updates between versions 4 and 5</dd>
     * </dl>
     *
     * @param database
     * the {@link SQLiteDatabase} to migrate
     * @param upToVersion
     * the incremental version to migrate up to
     */
    abstract void migrate(SQLiteDatabase database, int upToVersion);
}
