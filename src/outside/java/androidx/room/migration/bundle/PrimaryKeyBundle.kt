/*
 * Serializable primary-key description that matches another by ordered column names and by the
 * autoGenerate flag.
 */
package androidx.room.migration.bundle

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Holds the information about the primary key.
 */
@Serializable
class PrimaryKeyBundle(
    @SerialName(value = "autoGenerate") val isAutoGenerate: Boolean,
    val columnNames: List<String>
) : SchemaEquality<PrimaryKeyBundle> {
    override fun isSchemaEqual(other: PrimaryKeyBundle): Boolean {
        // Uses list equality, so the same columns in a different order are not equal.
        return columnNames == other.columnNames && isAutoGenerate == other.isAutoGenerate
    }
}
