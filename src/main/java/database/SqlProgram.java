package database;

/**
 * A compiled SQL program whose 1-based parameters are bound before it runs.
 */
public interface SqlProgram {
    void close();

    void bindBlob(int index, byte[] value);

    void bindDouble(int index, double value);

    void bindLong(int index, long value);

    void bindNull(int index);

    void bindString(int index, String value);
}
