/*
 * Declares an empty class with no fields or methods.
 */
package com.brirotra.ofo.model.main;

public class Mian {
}
