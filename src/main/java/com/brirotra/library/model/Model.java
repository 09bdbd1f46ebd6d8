/*
 * Result that reports success and carries a message.
 */
package com.brirotra.library.model;

public interface Model {
    boolean isOk();

    String getMessage();
}
