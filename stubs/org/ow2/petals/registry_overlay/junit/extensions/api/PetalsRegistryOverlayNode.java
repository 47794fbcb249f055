// Stand-in for the registry overlay's JUnit extension: a node started by the test JVM.
package org.ow2.petals.registry_overlay.junit.extensions.api;

public interface PetalsRegistryOverlayNode {

    String getHost();

    int getPort();

    String getGroupName();

    String getPassword();
}
