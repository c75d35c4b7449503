/*
 * Bean naming one row of one table by tableName and rowId, with the long time it was synced. It
 * has no constructor, so the fields are null and 0 until set.
 */
package com.belreto.en.RallaVikToDo.model;

public class SyncMark {
    private String tableName;
    private String rowId;
    private long syncedAt;

    public String getTableName() {
        return tableName;
    }

    public String getRowId() {
        return rowId;
    }

    public long getSyncedAt() {
        return syncedAt;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public void setRowId(String rowId) {
        this.rowId = rowId;
    }

    public void setSyncedAt(long syncedAt) {
        this.syncedAt = syncedAt;
    }
}
