/*
 * Default factory: it replaces each null argument with a default and then builds a
 * Hazelcast-backed client, which connects while it is being constructed.
 */
package org.ow2.petals.registry.client.impl;

import org.ow2.petals.registry.client.api.PetalsRegistryClient;
import org.ow2.petals.registry.client.api.PetalsRegistryClientFactory;
import org.ow2.petals.registry.client.api.exception.ConnectionErrorException;

import com.hazelcast.config.GroupConfig;

public class PetalsRegistryClientFactoryImpl extends PetalsRegistryClientFactory {

    @Override
    public PetalsRegistryClient createClient(final String host, final Integer port, final String group,
            final String password) throws ConnectionErrorException {
        // With every argument null, this connects to localhost:7900 in group default-sample using
        // Hazelcast's default group password; any non-null value is passed on unchanged.
        return new PetalsRegistryClientImpl(host == null ? "localhost" : host, port == null ? 7900 : port,
                group == null ? "default-sample" : group,
                password == null ? GroupConfig.DEFAULT_GROUP_PASSWORD : password);
    }
}
