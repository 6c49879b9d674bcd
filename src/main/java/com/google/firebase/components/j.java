package com.google.firebase.components;

abstract class j implements c_2 {

    @Override
    public <T> T a(Class<T> cls) {
        // A type with no registered provider yields null instead of throwing.
        b.a.c.c.a_2 provider = b(cls);
        if (provider == null) {
            return null;
        }
        return (T) provider.get();
    }
}
