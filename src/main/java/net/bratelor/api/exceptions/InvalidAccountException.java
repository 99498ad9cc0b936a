/*
 * A checked exception with no fields or message; callers act on its type.
 */
package net.bratelor.api.exceptions;

public class InvalidAccountException extends Exception {
}
