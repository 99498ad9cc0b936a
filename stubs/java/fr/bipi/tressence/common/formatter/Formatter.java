/*
 * Stand-in for the Treessence file-logging library (not served by the registry): turns one log
 * call into the line that a tree writes.
 */
package fr.bipi.tressence.common.formatter;

public interface Formatter {
    String format(int priority, String tag, String message);
}
