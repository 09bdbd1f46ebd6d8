/*
 * Callback contract for WebManager.request: ready before sending, then success or fail.
 */
package com.brirotra.hysharecar.web

import java.io.IOException

interface RequestStatus {
    fun ready()
    fun success(result: String)
    fun fail(e: IOException)
}
