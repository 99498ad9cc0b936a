/*
 * Adapts an Android SQLiteProgram to the SqlProgram interface by passing close and each bind call
 * through unchanged to the wrapped program. Parameter indexes therefore follow SQLiteProgram's
 * rule of counting from 1, not 0.
 */
package db.sqlite;

import android.database.sqlite.SQLiteProgram;

import database.SqlProgram;

/**
 * Wrapper around android.database.sqlite.SQLiteProgram that implements SqlProgram.
 */
class SqliteProgram implements SqlProgram {
    /**
     * The wrapped program; closing this wrapper closes it, and nothing here checks its state
     * first.
     */
    private final SQLiteProgram delegate;

    SqliteProgram(SQLiteProgram delegate) {
        this.delegate = delegate;
    }

    @Override
    public void close() {
        delegate.close();
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        delegate.bindBlob(index, value);
    }

    @Override
    public void bindDouble(int index, double value) {
        delegate.bindDouble(index, value);
    }

    @Override
    public void bindLong(int index, long value) {
        delegate.bindLong(index, value);
    }

    @Override
    public void bindNull(int index) {
        delegate.bindNull(index);
    }

    @Override
    public void bindString(int index, String value) {
        delegate.bindString(index, value);
    }
}
