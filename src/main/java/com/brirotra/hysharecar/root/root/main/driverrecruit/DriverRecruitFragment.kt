package com.brirotra.hysharecar.root.root.main.driverrecruit

/**
 * 司机招募大厅
 */
class DriverRecruitFragment
