package com.brirotra.hysharecar.root.root.main.nowcar.gas;

import com.brirotra.library.model.impl.BaseModel;

/**
 * Answer to finishing a refuel record (PUT v1/CarRefuels/{id} with final_quantity). Only the code
 * and message are read.
 */
public class GasSuceessInfoModel extends BaseModel {
}
