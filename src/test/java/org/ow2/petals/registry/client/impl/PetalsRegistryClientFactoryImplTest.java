/*
 * Tests the registry client factory against two embedded overlay nodes that the JUnit extension
 * injects into the static fields. CLUSTER runs with the extension's default settings, and
 * CLUSTER_ON_DEFAULT_PORT is pinned to port 7900. Each test builds a client through a fresh
 * factory, checks the host, port and group it reports, and disconnects in a finally block. This
 * keeps Hazelcast clients from outliving their test. The null-argument cases show which defaults
 * the factory is expected to substitute.
 */
package org.ow2.petals.registry.client.impl;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.ow2.petals.registry.client.api.PetalsRegistryClient;
import org.ow2.petals.registry.client.api.PetalsRegistryClientFactory;
import org.ow2.petals.registry.client.api.exception.ConnectionErrorException;
import org.ow2.petals.registry.client.api.exception.DuplicatedServiceException;
import org.ow2.petals.registry.client.api.exception.MissingServiceException;
import org.ow2.petals.registry_overlay.junit.extensions.PetalsRegistryOverlayNodeExtension;
import org.ow2.petals.registry_overlay.junit.extensions.api.PetalsRegistryOverlayNode;

import com.hazelcast.client.HazelcastClient;

public class PetalsRegistryClientFactoryImplTest {

    /**
     * Pinned to 7900 because the null-host and null-port tests expect the factory's fallback
     * connection to reach this node and report its port.
     */
    @Order(1)
    @PetalsRegistryOverlayNodeExtension(port = 7900)
    public static PetalsRegistryOverlayNode CLUSTER_ON_DEFAULT_PORT;

    @Order(0)
    @PetalsRegistryOverlayNodeExtension
    public static PetalsRegistryOverlayNode CLUSTER;

    @Test
    public void createPetalsRegistryClient_AllIsOk() throws ConnectionErrorException, DuplicatedServiceException,
            MissingServiceException {
        final PetalsRegistryClient registryClt = PetalsRegistryClientFactory.newInstance()
                .createClient(CLUSTER.getHost(), CLUSTER.getPort(), CLUSTER.getGroupName(), CLUSTER.getPassword());
        try {
            // The client exposes its host as an address object, so its host name is compared with
            // the host string the node reports.
            Assertions.assertEquals(CLUSTER.getHost(), registryClt.getHost().getHostName(), "Unexpected hostname");
            Assertions.assertEquals(CLUSTER.getPort(), registryClt.getPort(), "Unexpected port");
            Assertions.assertEquals(CLUSTER.getGroupName(), registryClt.getGroup(), "Unexpected user");
        } finally {
            registryClt.disconnect();
        }
    }

    @Test
    public void createPetalsRegistryClient_NullHost() throws ConnectionErrorException, DuplicatedServiceException,
            MissingServiceException {
        // A null host must resolve to the same host the node reports, and the client must still
        // reach the node listening on 7900.
        final PetalsRegistryClient registryClt = PetalsRegistryClientFactory.newInstance()
                .createClient(null, CLUSTER_ON_DEFAULT_PORT.getPort(), CLUSTER_ON_DEFAULT_PORT.getGroupName(),
                        CLUSTER_ON_DEFAULT_PORT.getPassword());
        try {
            Assertions.assertEquals(CLUSTER_ON_DEFAULT_PORT.getHost(), registryClt.getHost().getHostName(),
                    "Unexpected hostname");
            Assertions.assertEquals(CLUSTER_ON_DEFAULT_PORT.getPort(), registryClt.getPort(), "Unexpected port");
            Assertions.assertEquals(CLUSTER_ON_DEFAULT_PORT.getGroupName(), registryClt.getGroup(), "Unexpected user");
        } finally {
            registryClt.disconnect();
        }
    }

    @Test
    public void createPetalsRegistryClient_NullPort() throws ConnectionErrorException, DuplicatedServiceException,
            MissingServiceException {
        // With a null port the client is expected to report 7900, so this passes only while
        // CLUSTER_ON_DEFAULT_PORT keeps that port.
        final PetalsRegistryClient registryClt = PetalsRegistryClientFactory.newInstance()
                .createClient(CLUSTER_ON_DEFAULT_PORT.getHost(), null, CLUSTER_ON_DEFAULT_PORT.getGroupName(),
                        CLUSTER_ON_DEFAULT_PORT.getPassword());
        try {
            Assertions.assertEquals(CLUSTER_ON_DEFAULT_PORT.getHost(), registryClt.getHost().getHostName(),
                    "Unexpected hostname");
            Assertions.assertEquals(CLUSTER_ON_DEFAULT_PORT.getPort(), registryClt.getPort(), "Unexpected port");
            Assertions.assertEquals(CLUSTER_ON_DEFAULT_PORT.getGroupName(), registryClt.getGroup(), "Unexpected group");
        } finally {
            registryClt.disconnect();
        }
    }

    @Test
    public void createPetalsRegistryClient_DefaultGroup()
            throws ConnectionErrorException, DuplicatedServiceException, MissingServiceException {
        final PetalsRegistryClient registryClt = PetalsRegistryClientFactory.newInstance()
                .createClient(CLUSTER.getHost(), CLUSTER.getPort(), null, CLUSTER.getPassword());
        try {
            // A null group makes the factory fall back to the group named here, instead of reusing
            // CLUSTER's own group name.
            Assertions.assertEquals("default-sample", registryClt.getGroup(), "Unexpected group");
        } finally {
            registryClt.disconnect();
        }
    }

    @Test
    public void createPetalsRegistryClient_DefaultPassword()
            throws ConnectionErrorException, DuplicatedServiceException, MissingServiceException {
        final PetalsRegistryClient registryClt = PetalsRegistryClientFactory.newInstance()
                .createClient(CLUSTER.getHost(), CLUSTER.getPort(), CLUSTER.getGroupName(), null);
        // No assertion is made: the test passes when creating the client with a null password does
        // not throw, which means the fallback password was accepted.
        registryClt.disconnect();
    }

    @Test
    public void createPetalsRegistryClient_InvalidCredentails()
            throws ConnectionErrorException, DuplicatedServiceException, MissingServiceException {
        // A group name the node does not know is rejected while connecting, so createClient throws
        // instead of returning a client.
        Assertions.assertThrows(ConnectionErrorException.class,
                () -> PetalsRegistryClientFactory.newInstance()
                        .createClient(CLUSTER_ON_DEFAULT_PORT.getHost(), CLUSTER_ON_DEFAULT_PORT.getPort(),
                                "invalidGroup", CLUSTER_ON_DEFAULT_PORT.getPassword()));
    }

    @Test
    public void disconnect() throws ConnectionErrorException {
        PetalsRegistryClientFactory.newInstance()
                .createClient(CLUSTER.getHost(), CLUSTER.getPort(), CLUSTER.getGroupName(), CLUSTER.getPassword())
                .disconnect();
        // Checks the whole JVM, not just this client, so it holds only because every other test
        // also disconnects its client in a finally block.
        Assertions.assertTrue(HazelcastClient.getAllHazelcastClients().isEmpty(), "Client still running");
    }

    @Test
    public void createPetalsRegistryClient_UnknownHost() {
        // The .invalid top-level domain is reserved and never resolves, so the connection fails
        // and is reported as ConnectionErrorException.
        Assertions.assertThrows(ConnectionErrorException.class, () -> PetalsRegistryClientFactory.newInstance()
                .createClient("unknown.invalid", CLUSTER.getPort(), CLUSTER.getGroupName(), CLUSTER.getPassword()));
    }

}
