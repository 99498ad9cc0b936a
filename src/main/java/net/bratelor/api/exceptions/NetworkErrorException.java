/*
 * Carries no message or cause; only its type tells callers what failed.
 */
package net.bratelor.api.exceptions;

public class NetworkErrorException extends Exception {
}
