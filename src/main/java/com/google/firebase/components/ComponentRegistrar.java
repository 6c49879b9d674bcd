package com.google.firebase.components;

import java.util.List;

/**
 * Hands its components to the runtime.
 */
public interface ComponentRegistrar {

    List<Component<?>> getComponents();
}
