package com.google.firebase.components;

import java.util.List;

/**
 * Hands its components to the runtime.
 */
public interface e_2 {

    List<b_2<?>> getComponents();
}
