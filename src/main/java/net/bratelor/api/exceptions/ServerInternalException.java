/*
 * A checked exception with no message, identified by its class alone.
 */
package net.bratelor.api.exceptions;

public class ServerInternalException extends Exception {
}
