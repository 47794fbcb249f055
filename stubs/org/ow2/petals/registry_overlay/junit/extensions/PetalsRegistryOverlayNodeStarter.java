// Stand-in for the registry overlay's JUnit extension: starts a one-node Hazelcast cluster on loopback for each
// annotated static field before the test class, and shuts them down after it.
package org.ow2.petals.registry_overlay.junit.extensions;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.jupiter.api.extension.AfterAllCallback;
import org.junit.jupiter.api.extension.BeforeAllCallback;
import org.junit.jupiter.api.extension.ExtensionContext;
import org.ow2.petals.registry_overlay.junit.extensions.api.PetalsRegistryOverlayNode;

import com.hazelcast.config.Config;
import com.hazelcast.config.GroupConfig;
import com.hazelcast.core.Hazelcast;

public class PetalsRegistryOverlayNodeStarter implements BeforeAllCallback, AfterAllCallback {

    private record Node(String getHost, int getPort, String getGroupName, String getPassword)
            implements PetalsRegistryOverlayNode {
    }

    @Override
    public void beforeAll(final ExtensionContext context) throws IllegalAccessException {
        for (final Field field : context.getRequiredTestClass().getDeclaredFields()) {
            final PetalsRegistryOverlayNodeExtension annotation = field
                    .getAnnotation(PetalsRegistryOverlayNodeExtension.class);
            if (annotation != null && Modifier.isStatic(field.getModifiers())) {
                final Node node = new Node("localhost", annotation.port(), "default-sample",
                        GroupConfig.DEFAULT_GROUP_PASSWORD);
                final Config config = new Config().setProperty("hazelcast.local.localAddress", "127.0.0.1")
                        .setProperty("hazelcast.phone.home.enabled", "false");
                config.getGroupConfig().setName(node.getGroupName()).setPassword(node.getPassword());
                config.getNetworkConfig().setPort(node.getPort()).setPortAutoIncrement(false).getJoin()
                        .getMulticastConfig().setEnabled(false);
                Hazelcast.newHazelcastInstance(config);
                field.set(null, node);
            }
        }
    }

    @Override
    public void afterAll(final ExtensionContext context) {
        Hazelcast.shutdownAll();
    }
}
