package com.google.firebase.components;

/**
 * The container components are fetched from.
 */
public interface c_2 {

    <T> T a(Class<T> cls);

    <T> b.a.c.c.a_2<T> b(Class<T> cls);
}
