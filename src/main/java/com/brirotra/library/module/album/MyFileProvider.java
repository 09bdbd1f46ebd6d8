/*
 * FileProvider subclass that inherits all behaviour and adds none.
 */
package com.brirotra.library.module.album;

import android.support.v4.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
