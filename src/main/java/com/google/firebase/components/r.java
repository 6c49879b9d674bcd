package com.google.firebase.components;

final class r<T> implements b.a.c.c.a_2<T> {
    private static final Object a = new Object();

    // Holds provider until initialized. Then set to null.
    private volatile b.a.c.c.a_2<T> c;
    private volatile Object b = a;

    r(d_2<T> component, c_2 conteainer) {
        this.c = s.a(component, conteainer);
    }

    @Override
    public final T get() {
        Object tempInstance = b;
        if (tempInstance == a) {
            synchronized (this) {
                tempInstance = b;
                if (tempInstance == a) {
                    tempInstance = c.get();
                    b = tempInstance;
                    c = null;
                }
            }
        }
        return (T) tempInstance;
    }
}
