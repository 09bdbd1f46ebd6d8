/*
 * Subclass of BaseModel that adds no fields or behaviour of its own.
 */
package com.brirotra.ofo.model.request;

import com.brirotra.library.model.impl.BaseModel;

public class PersonInfo extends BaseModel {
}
