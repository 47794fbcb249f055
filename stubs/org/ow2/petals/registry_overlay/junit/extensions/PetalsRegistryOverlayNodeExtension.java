// Stand-in for the registry overlay's JUnit extension: marks a static field that receives a one-node cluster.
package org.ow2.petals.registry_overlay.junit.extensions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.junit.jupiter.api.extension.ExtendWith;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
@ExtendWith(PetalsRegistryOverlayNodeStarter.class)
public @interface PetalsRegistryOverlayNodeExtension {

    int port() default 7901;
}
