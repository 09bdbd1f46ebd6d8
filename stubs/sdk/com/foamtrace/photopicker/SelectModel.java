/*
 * Stand-in for PhotoPicker (com.foamtrace.photopicker). Why: not served; picking photos is the
 * device's gallery's job. See PhotoPickerActivity.
 */
package com.foamtrace.photopicker;

/** One image (SINGLE) or several (MULTI). */
public enum SelectModel {
    SINGLE, MULTI
}
