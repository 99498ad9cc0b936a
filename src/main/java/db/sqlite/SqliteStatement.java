/*
 * Extends the SqliteProgram adapter to SQLiteStatement: bind and close calls go through the
 * parent, and the two execute calls go straight to the same statement.
 */
package db.sqlite;

import android.database.sqlite.SQLiteStatement;

import database.SqlStatement;

/**
 * Wrapper around android.database.sqlite.SQLiteStatement that implements SqlStatement.
 */
class SqliteStatement extends SqliteProgram implements SqlStatement {
    /**
     * The same object the parent holds, kept here with its narrower type so the execute calls need
     * no cast.
     */
    private final SQLiteStatement delegate;

    SqliteStatement(SQLiteStatement delegate) {
        super(delegate);
        this.delegate = delegate;
    }

    @Override
    public long executeInsert() {
        return delegate.executeInsert();
    }

    @Override
    public int executeUpdateDelete() {
        return delegate.executeUpdateDelete();
    }
}
