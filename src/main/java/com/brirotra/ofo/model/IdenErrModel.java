/*
 * A BaseBean typed with String that adds no members of its own.
 */
package com.brirotra.ofo.model;

public class IdenErrModel extends BaseBean<String> {

}
