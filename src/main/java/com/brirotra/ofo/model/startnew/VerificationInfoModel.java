package com.brirotra.ofo.model.startnew;

import com.brirotra.library.model.impl.BaseModel;

/**
 * Response to sending an SMS verification code. Only code and message are read.
 */
public class VerificationInfoModel extends BaseModel {
}
