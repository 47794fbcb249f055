/*
 * Abstract factory for registry clients; newInstance picks the concrete factory through the Java
 * ServiceLoader.
 */
package org.ow2.petals.registry.client.api;

import java.util.ServiceLoader;

import org.ow2.petals.registry.client.api.exception.ConnectionErrorException;

public abstract class PetalsRegistryClientFactory {

    public static PetalsRegistryClientFactory newInstance() {
        // Takes the first registered provider; if none is on the class path, orElseThrow raises
        // NoSuchElementException.
        return ServiceLoader.load(PetalsRegistryClientFactory.class).findFirst().orElseThrow();
    }

    public abstract PetalsRegistryClient createClient(String host, Integer port, String group, String password)
            throws ConnectionErrorException;
}
