package com.brirotra.hysharecar.root.root.main.nowcar.wash;

import com.brirotra.library.model.impl.BaseModel;

/**
 * Answer to the wash video upload (v1/CarCleans/); only the code is read.
 */
public class WashBean extends BaseModel {
}
