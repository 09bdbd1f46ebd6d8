/*
 * Integer ids for bindable variable names, passed to setVariable; _all is 0 and the names follow
 * in alphabetical order from 1 to 12.
 */
package com.brirotra.ofo;

public class BR {
  public static final int _all = 0;

  public static final int address = 1;

  public static final int carplate = 2;

  public static final int carseat = 3;

  public static final int click = 4;

  public static final int distance = 5;

  public static final int gasvalue = 6;

  public static final int isSuccess = 7;

  public static final int listener = 8;

  public static final int mile = 9;

  public static final int model = 10;

  public static final int money = 11;

  public static final int time = 12;
}
