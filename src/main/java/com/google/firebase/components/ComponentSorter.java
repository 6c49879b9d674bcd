/*
 * Topologically sorts the components with a depth-first walk. Every component appears exactly
 * once, and the components that provide a dependency come before the component that needs it
 * whenever no cycle is involved.
 */
package com.google.firebase.components;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Orders components so that each comes after the components it depends on.
 */
final class ComponentSorter {

    static List<Component<?>> sort(List<Component<?>> components) {
        List<Component<?>> sorted = new ArrayList<>();
        // Identity-based, since Component does not override equals, so two distinct Component
        // objects with equal contents are both kept.
        Set<Component<?>> seen = new HashSet<>();
        for (Component<?> component : components) {
            visit(component, components, seen, sorted);
        }
        return sorted;
    }

    // Depth first: dependencies are added before the component; a cycle is cut where it closes.
    private static void visit(Component<?> component, List<Component<?>> all, Set<Component<?>> seen, List<Component<?>> sorted) {
        // The component is marked when visiting starts, before its dependencies, so reaching it
        // again through them returns at once.
        if (!seen.add(component)) {
            return;
        }
        for (Dependency dependency : component.getDependencies()) {
            // Scans every component for each dependency, so all providers of a class are placed
            // first, including ones that register the class more than once.
            for (Component<?> other : all) {
                if (other.getProvidedInterfaces().contains(dependency.getInterface())) {
                    visit(other, all, seen, sorted);
                }
            }
        }
        sorted.add(component);
    }
}
