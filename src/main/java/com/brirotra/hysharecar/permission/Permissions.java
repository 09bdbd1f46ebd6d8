package com.brirotra.hysharecar.permission;

enum Permissions
{
    /**
     * The requested permissions were granted.
     */
    GRANTED,

    /**
     * The requested permissions were denied.
     */
    DENIED,

    /**
     * The requesting Activity could not be found.
     */
    NOT_FOUND
}
