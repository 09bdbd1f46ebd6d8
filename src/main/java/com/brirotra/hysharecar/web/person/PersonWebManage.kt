package com.brirotra.hysharecar.web.person

/**
 * Description: 人员
 */
interface PersonWebManage {

}
