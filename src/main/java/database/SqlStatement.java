package database;

/**
 * A SQL program that changes rows.
 */
public interface SqlStatement extends SqlProgram {
    long executeInsert();

    int executeUpdateDelete();
}
