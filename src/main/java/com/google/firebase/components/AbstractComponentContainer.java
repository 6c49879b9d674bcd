/*
 * Implements get by asking the subclass's getProvider for a provider and calling it, so subclasses
 * supply only getProvider. The cast to T is unchecked.
 */
package com.google.firebase.components;

import com.google.firebase.inject.Provider;

abstract class AbstractComponentContainer implements ComponentContainer {

    @Override
    public <T> T get(Class<T> cls) {
        // A type with no registered provider yields null instead of throwing.
        Provider provider = getProvider(cls);
        if (provider == null) {
            return null;
        }
        return (T) provider.get();
    }
}
