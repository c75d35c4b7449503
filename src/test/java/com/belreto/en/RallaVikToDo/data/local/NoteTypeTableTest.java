package com.belreto.en.RallaVikToDo.data.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belreto.en.RallaVikToDo.model.NoteType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The data layer creates its tables over the SQLCipher stand-in and stores and reads rows as the app calls it. */
@RunWith(RobolectricTestRunner.class)
public class NoteTypeTableTest {

    @Test
    public void tablesAreCreatedAndARowIsStoredReadAndUpdated() {
        NoteTypeTable table = DatabaseHelper.getNoteTypeTable();
        int before = table.getAll().size();

        NoteType type = new NoteType();
        type.setNoteTypeId("nt-foto");
        type.setName("Foto");
        type.setUpdatedAt("2026-12-18T10:00:00");
        assertTrue(table.insert(type));
        assertEquals(before + 1, table.getAll().size());
        assertEquals("Foto", table.get("nt-foto").getName());

        type.setName("Fotografía");
        assertTrue(table.insert(type));
        assertEquals(before + 1, table.getAll().size());
        assertEquals("Fotografía", table.get("nt-foto").getName());
    }

    @Test
    public void anUnknownIdReadsAsNothing() {
        assertNull(DatabaseHelper.getNoteTypeTable().get("no-existe"));
    }
}
