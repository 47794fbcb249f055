/*
 * Registry client backed by a Hazelcast client instance. The constructor puts the group name, the
 * password and a single address into a ClientConfig, resolves the host, and then starts the
 * Hazelcast client, so an object that is returned is already connected. Failures in host
 * resolution or client startup reach the caller as ConnectionErrorException. The getters return
 * the values given at construction, and disconnect shuts the Hazelcast client down.
 */
package org.ow2.petals.registry.client.impl;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.ow2.petals.registry.client.api.PetalsRegistryClient;
import org.ow2.petals.registry.client.api.exception.ConnectionErrorException;

import com.hazelcast.client.HazelcastClient;
import com.hazelcast.client.config.ClientConfig;
import com.hazelcast.core.HazelcastInstance;

public class PetalsRegistryClientImpl implements PetalsRegistryClient {

    private final InetAddress host;

    private final int port;

    private final String group;

    private final HazelcastInstance hazelcastClient;

    public PetalsRegistryClientImpl(final String host, final int port, final String group, final String password)
            throws ConnectionErrorException {
        final ClientConfig config = new ClientConfig();
        config.getGroupConfig().setName(group).setPassword(password);
        // A refusing node fails creation at once instead of being retried.
        config.getNetworkConfig().addAddress(host + ":" + port).setConnectionAttemptLimit(1);
        try {
            // Resolving first makes an unknown host name fail before any connection is tried; the
            // client config still uses the host text as given.
            this.host = InetAddress.getByName(host);
            this.hazelcastClient = HazelcastClient.newHazelcastClient(config);
        } catch (final UnknownHostException | IllegalStateException e) {
            // Callers see one checked exception for both failures, and no instance is returned, so
            // the unset fields are never read.
            throw new ConnectionErrorException(e);
        }
        this.port = port;
        this.group = group;
    }

    @Override
    public InetAddress getHost() {
        return this.host;
    }

    @Override
    public int getPort() {
        return this.port;
    }

    @Override
    public String getGroup() {
        return this.group;
    }

    @Override
    public void disconnect() {
        // Only the Hazelcast client is stopped; the getters keep returning the stored values
        // afterwards.
        this.hazelcastClient.shutdown();
    }
}
