package com.brirotra.library.presenter;

import java.util.HashMap;
import java.util.Map;

/**
 * The live presenters by their class: a screen registers itself when it is created and leaves when
 * it is destroyed, so key(X.class) reaches the open X screen, or null when none is open.
 */
public class PresenterManager {

    private static final Map<Class<?>, Presenter> sPresenters = new HashMap<>();

    /**
     * The newest instance of a class wins, so a screen opened a second time replaces the first.
     */
    public static synchronized void register(Presenter presenter) {
        if (presenter != null) {
            sPresenters.put(presenter.getClass(), presenter);
        }
    }

    /**
     * Removes the entry only when it is this very instance, so an older screen closing after a
     * newer one of its class opened leaves the newer one registered.
     */
    public static synchronized void unregister(Presenter presenter) {
        if (presenter != null && sPresenters.get(presenter.getClass()) == presenter) {
            sPresenters.remove(presenter.getClass());
        }
    }

    public static synchronized Presenter key(Class<?> clazz) {
        return sPresenters.get(clazz);
    }
}
