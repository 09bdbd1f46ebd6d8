/*
 * Single-method callback that receives a successful response of type T.
 */
package com.brirotra.library.request;

public interface OnSuccess<T> {
    void call(T response);
}
