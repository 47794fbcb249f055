/*
 * Connection to one registry node: its address, its group, and a way to close it.
 */
package org.ow2.petals.registry.client.api;

import java.net.InetAddress;

public interface PetalsRegistryClient {

    InetAddress getHost();

    int getPort();

    String getGroup();

    void disconnect();
}
