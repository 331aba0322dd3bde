/*
 * Describes a table by its tag, name and version number.
 */
package app.database;

public interface TableSpec {
    String getTag();

    String getTableName();

    int getVersion();
}
