/*
 * Holds process-wide mutable static state: a RelayUserObject map, a user id, and a Double starting
 * at 8.
 */
package com.brirotra.hysharecar.base;

import com.brirotra.hysharecar.library.im.RelayUserObject;

import java.util.HashMap;
import java.util.Map;

public class FuckStatic{
    public static Map<String, RelayUserObject> relayMap = new HashMap<>();
    public static String toUserId="";
    public static Double wyj=8d;
}
