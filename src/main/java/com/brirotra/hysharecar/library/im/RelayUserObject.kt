/*
 * Holds one relayed user's id, nickname, avatar, data and time; toString prints only userId,
 * nickName and avatar.
 */
package com.brirotra.hysharecar.library.im

class RelayUserObject(

        val userId: String,
        val nickName: String,
        val avatar: String,
        val data: String,

        val time: Long

) {

    override fun toString(): String {
        return "RelayUserObject(userId='$userId', nickName='$nickName', avatar='$avatar')"
    }
}
