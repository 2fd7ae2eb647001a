package com.hikvision.hikconnect.axiom2.model

/** A daylight-saving rule's month (1-12), as the panel's "M<month>.<week>.<weekday>/<hour>" rule writes it. */
enum class DST_MONTH(val value: Int) {
    JAN(1),
    FEB(2),
    MAR(3),
    APR(4),
    MAY(5),
    JUN(6),
    JUL(7),
    AUG(8),
    SEP(9),
    OCT(10),
    NOV(11),
    DEC(12)
}

/** The week of the month (5: the last). */
enum class DST_WEEK(val value: Int) {
    FIRST(1), SECOND(2), THIRD(3), FOURTH(4), LAST(5)
}

/** The day of the week (0: Sunday). */
enum class DST_WEEKDAY(val value: Int) {
    SUN(0),
    MON(1),
    TUE(2),
    WED(3),
    THU(4),
    FRI(5),
    SAT(6)
}

/** The hour the change happens, as the rule writes it. */
enum class DST_HOUR(val des: String) {
    H00("00:00:00"),
    H01("01:00:00"),
    H02("02:00:00"),
    H03("03:00:00"),
    H04("04:00:00"),
    H05("05:00:00"),
    H06("06:00:00"),
    H07("07:00:00"),
    H08("08:00:00"),
    H09("09:00:00"),
    H10("10:00:00"),
    H11("11:00:00"),
    H12("12:00:00"),
    H13("13:00:00"),
    H14("14:00:00"),
    H15("15:00:00"),
    H16("16:00:00"),
    H17("17:00:00"),
    H18("18:00:00"),
    H19("19:00:00"),
    H20("20:00:00"),
    H21("21:00:00"),
    H22("22:00:00"),
    H23("23:00:00")
}
