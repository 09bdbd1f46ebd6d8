package com.brirotra.ofo.model.order;

import com.brirotra.library.model.impl.BaseModel;

/**
 * The stored in-progress order. OrdersActivity keeps the order's JSON under this class's name, so
 * only the name is read here.
 */
public class OrdersModel extends BaseModel {
}
