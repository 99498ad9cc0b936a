/*
 * A checked exception whose message, when given, goes to Exception's own message.
 */
package net.bratelor.api.exceptions;

public class InvalidUserException extends Exception {
    public InvalidUserException() {
    }

    public InvalidUserException(String message) {
        super(message);
    }
}
