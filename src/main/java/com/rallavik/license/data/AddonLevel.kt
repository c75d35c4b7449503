/*
 * Room entity for table addonLevel. Each row holds a License, stored as JSON text through
 * LicenseJsonConverter, plus monthly and yearly modified flags and batch counts. Equality and
 * hashing use only the five constructor values.
 */
package com.rallavik.license.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.license.License

@Entity(tableName = "addonLevel")
class AddonLevel(
    @ColumnInfo(name = "license")
    val license: License,
    @ColumnInfo(name = "monthlyModified")
    val monthlyModified: Boolean,
    @ColumnInfo(name = "yearlyModified")
    val yearlyModified: Boolean,
    @ColumnInfo(name = "monthlyBatchCount")
    val monthlyBatchCount: Int,
    @ColumnInfo(name = "yearlyBatchCount")
    val yearlyBatchCount: Int
) {
    /**
     * Zero lets Room assign the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var rowId: Long = 0

    /**
     * A new object starts with its own identity hash code here, so two otherwise equal objects
     * usually differ in this column.
     */
    @ColumnInfo(name = "licenseLevelId")
    var licenseLevelId = System.identityHashCode(this)

    @ColumnInfo(name = "invitationCode")
    var invitationCode: String = ""

    /**
     * rowId, licenseLevelId and invitationCode are ignored, so a stored row equals a fresh object
     * with the same five values.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddonLevel) return false

        if (license != other.license) return false
        if (monthlyModified != other.monthlyModified) return false
        if (yearlyModified != other.yearlyModified) return false
        if (monthlyBatchCount != other.monthlyBatchCount) return false
        if (yearlyBatchCount != other.yearlyBatchCount) return false

        return true
    }

    /**
     * Uses the same five fields as equals and maps each flag to 1 or 0.
     */
    override fun hashCode(): Int {
        var result = license.hashCode()
        result = 31 * result + (if (monthlyModified) 1 else 0)
        result = 31 * result + (if (yearlyModified) 1 else 0)
        result = 31 * result + monthlyBatchCount
        result = 31 * result + yearlyBatchCount
        return result
    }

    override fun toString(): String {
        return "AddonLevelModel(license=$license, monthlyModified=$monthlyModified, yearlyModified=$yearlyModified, monthlyBatchCount=$monthlyBatchCount, yearlyBatchCount=$yearlyBatchCount)"
    }

}
