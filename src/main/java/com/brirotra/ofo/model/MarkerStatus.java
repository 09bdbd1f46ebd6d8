package com.brirotra.ofo.model;

/**
 * Two marker states. Their declaration order sets ordinal() values.
 */
public enum MarkerStatus {

    NORMAL,//正常状态

    CLICKED//点击状态
}
