package com.google.firebase.components;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Orders components so that each comes after the components it depends on.
 */
final class a_2 {

    static List<b_2<?>> a(List<b_2<?>> components) {
        List<b_2<?>> sorted = new ArrayList<>();
        Set<b_2<?>> seen = new HashSet<>();
        for (b_2<?> component : components) {
            a(component, components, seen, sorted);
        }
        return sorted;
    }

    // Depth first: dependencies are added before the component; a cycle is cut where it closes.
    private static void a(b_2<?> component, List<b_2<?>> all, Set<b_2<?>> seen, List<b_2<?>> sorted) {
        if (!seen.add(component)) {
            return;
        }
        for (f_2 dependency : component.b()) {
            for (b_2<?> other : all) {
                if (other.a().contains(dependency.a())) {
                    a(other, all, seen, sorted);
                }
            }
        }
        sorted.add(component);
    }
}
