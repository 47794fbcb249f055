/*
 * Checked exception that wraps the cause of a failed registry connection.
 */
package org.ow2.petals.registry.client.api.exception;

public class ConnectionErrorException extends Exception {

    public ConnectionErrorException(final Throwable cause) {
        super(cause);
    }
}
