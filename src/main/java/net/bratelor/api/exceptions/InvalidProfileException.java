/*
 * Signals a failure by type alone, with no message or extra fields.
 */
package net.bratelor.api.exceptions;

public class InvalidProfileException extends Exception {
}
