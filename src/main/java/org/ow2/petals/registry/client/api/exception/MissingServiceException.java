/*
 * Checked exception that carries neither a message nor a cause.
 */
package org.ow2.petals.registry.client.api.exception;

public class MissingServiceException extends Exception {
}
