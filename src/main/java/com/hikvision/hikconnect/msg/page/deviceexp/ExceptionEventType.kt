/*
 * Maps each numeric device exception event code to the string resource that names it.
 * findResIdByValue looks up a code by scanning every entry and returns 0 when nothing matches. The
 * codes present are -1, 1 to 6, 8, 10 to 75, 77 to 115 and 9999, so 7, 9, 76 and 0 have no entry.
 */
package com.hikvision.hikconnect.msg.page.deviceexp

import unnamed.R


/**
 * value is the event code to match, and resId is the string resource to show for that code.
 */
internal enum class ExceptionEventType(val value:Int, val resId:Int) {


    /**
     * Code -1 has its own resource, which is different from the kOSCVGEventType1 resource used by
     * code 1.
     */
    EventType0(-1, R.string.kOSCVGEventType_1),
    EventType1(1, R.string.kOSCVGEventType1),
    EventType2(2, R.string.kOSCVGEventType2),
    EventType3(3, R.string.kOSCVGEventType3),
    EventType4(4, R.string.kOSCVGEventType4),
    EventType5(5, R.string.kOSCVGEventType5),
    EventType6(6, R.string.kOSCVGEventType6),
    /**
     * Code 8 follows code 6 with nothing in between, so findResIdByValue(7) returns 0.
     */
    EventType8(8, R.string.kOSCVGEventType8),
    // 这里跳过了，没有9
    EventType10(10, R.string.kOSCVGEventType10),
    EventType11(11, R.string.kOSCVGEventType11),
    EventType12(12, R.string.kOSCVGEventType12),
    EventType13(13, R.string.kOSCVGEventType13),
    EventType14(14, R.string.kOSCVGEventType14),
    EventType15(15, R.string.kOSCVGEventType15),
    EventType16(16, R.string.kOSCVGEventType16),
    EventType17(17, R.string.kOSCVGEventType17),
    EventType18(18, R.string.kOSCVGEventType18),
    EventType19(19, R.string.kOSCVGEventType19),
    EventType20(20, R.string.kOSCVGEventType20),
    EventType21(21, R.string.kOSCVGEventType21),
    EventType22(22, R.string.kOSCVGEventType22),
    EventType23(23, R.string.kOSCVGEventType23),
    EventType24(24, R.string.kOSCVGEventType24),
    EventType25(25, R.string.kOSCVGEventType25),
    EventType26(26, R.string.kOSCVGEventType26),
    EventType27(27, R.string.kOSCVGEventType27),
    EventType28(28, R.string.kOSCVGEventType28),
    EventType29(29, R.string.kOSCVGEventType29),
    EventType30(30, R.string.kOSCVGEventType30),
    EventType31(31, R.string.kOSCVGEventType31),
    EventType32(32, R.string.kOSCVGEventType32),
    EventType33(33, R.string.kOSCVGEventType33),
    EventType34(34, R.string.kOSCVGEventType34),
    EventType35(35, R.string.kOSCVGEventType35),
    EventType36(36, R.string.kOSCVGEventType36),
    EventType37(37, R.string.kOSCVGEventType37),
    EventType38(38, R.string.kOSCVGEventType38),
    EventType39(39, R.string.kOSCVGEventType39),
    EventType40(40, R.string.kOSCVGEventType40),
    EventType41(41, R.string.kOSCVGEventType41),
    EventType42(42, R.string.kOSCVGEventType42),
    EventType43(43, R.string.kOSCVGEventType43),
    EventType44(44, R.string.kOSCVGEventType44),
    EventType45(45, R.string.kOSCVGEventType45),
    EventType46(46, R.string.kOSCVGEventType46),
    EventType47(47, R.string.kOSCVGEventType47),
    EventType48(48, R.string.kOSCVGEventType48),
    EventType49(49, R.string.kOSCVGEventType49),
    EventType50(50, R.string.kOSCVGEventType50),
    EventType51(51, R.string.kOSCVGEventType51),
    EventType52(52, R.string.kOSCVGEventType52),
    EventType53(53, R.string.kOSCVGEventType53),
    EventType54(54, R.string.kOSCVGEventType54),
    EventType55(55, R.string.kOSCVGEventType55),
    EventType56(56, R.string.kOSCVGEventType56),
    EventType57(57, R.string.kOSCVGEventType57),
    EventType58(58, R.string.kOSCVGEventType58),
    EventType59(59, R.string.kOSCVGEventType59),
    EventType60(60, R.string.kOSCVGEventType60),
    EventType61(61, R.string.kOSCVGEventType61),
    EventType62(62, R.string.kOSCVGEventType62),
    EventType63(63, R.string.kOSCVGEventType63),
    EventType64(64, R.string.kOSCVGEventType64),
    EventType65(65, R.string.kOSCVGEventType65),
    EventType66(66, R.string.kOSCVGEventType66),
    EventType67(67, R.string.kOSCVGEventType67),
    EventType68(68, R.string.kOSCVGEventType68),
    EventType69(69, R.string.kOSCVGEventType69),
    EventType70(70, R.string.kOSCVGEventType70),
    EventType71(71, R.string.kOSCVGEventType71),
    EventType72(72, R.string.kOSCVGEventType72),
    EventType73(73, R.string.kOSCVGEventType73),
    EventType74(74, R.string.kOSCVGEventType74),
    EventType75(75, R.string.kOSCVGEventType75),
    // 76 缺失
    EventType77(77, R.string.kOSCVGEventType77),
    EventType78(78, R.string.kOSCVGEventType78),
    EventType79(79, R.string.kOSCVGEventType79),
    EventType80(80, R.string.kOSCVGEventType80),
    EventType81(81, R.string.kOSCVGEventType81),
    EventType82(82, R.string.kOSCVGEventType82),
    EventType83(83, R.string.kOSCVGEventType83),
    EventType84(84, R.string.kOSCVGEventType84),
    EventType85(85, R.string.kOSCVGEventType85),
    EventType86(86, R.string.kOSCVGEventType86),
    EventType87(87, R.string.kOSCVGEventType87),
    EventType88(88, R.string.kOSCVGEventType88),
    EventType89(89, R.string.kOSCVGEventType89),
    EventType90(90, R.string.kOSCVGEventType90),
    EventType91(91, R.string.kOSCVGEventType91),
    EventType92(92, R.string.kOSCVGEventType92),
    EventType93(93, R.string.kOSCVGEventType93),
    EventType94(94, R.string.kOSCVGEventType94),
    EventType95(95, R.string.kOSCVGEventType95),
    EventType96(96, R.string.kOSCVGEventType96),
    EventType97(97, R.string.kOSCVGEventType97),
    EventType98(98, R.string.kOSCVGEventType98),
    EventType99(99, R.string.kOSCVGEventType99),
    EventType100(100, R.string.kOSCVGEventType100),
    EventType101(101, R.string.kOSCVGEventType101),
    EventType102(102, R.string.kOSCVGEventType102),
    EventType103(103, R.string.kOSCVGEventType103),
    EventType104(104, R.string.kOSCVGEventType104),
    EventType105(105, R.string.kOSCVGEventType105),
    EventType106(106, R.string.kOSCVGEventType106),
    EventType107(107, R.string.kOSCVGEventType107),
    EventType108(108, R.string.kOSCVGEventType108),
    EventType109(109, R.string.kOSCVGEventType109),
    EventType110(110, R.string.kOSCVGEventType110),
    EventType111(111, R.string.kOSCVGEventType111),
    EventType112(112, R.string.kOSCVGEventType112),
    EventType113(113, R.string.kOSCVGEventType113),
    EventType114(114, R.string.kOSCVGEventType114),
    EventType115(115, R.string.kOSCVGEventType115),
    /**
     * Code 9999 reuses the resource of code 1, so both codes show the same text.
     */
    EventType9999(9999, R.string.kOSCVGEventType1);

    companion object {
        /**
         * Each call walks values(), which builds a new array, and stops at the first entry whose
         * value matches; no two entries share a value, so the order of entries does not change the
         * result. For example, 8 gives kOSCVGEventType8, and 76 gives 0.
         */
        fun findResIdByValue(eventValue: Int): Int {
            // 0 is returned for unknown codes, and Android never uses 0 as a resource id. The
            // presenter turns a null exceptionSubType into 0, and 0 has no entry here, so such
            // records also come out as 0.
            var result = 0
            for (type in ExceptionEventType.values()) {
                if (type.value == eventValue) {
                    result = type.resId
                    break
                }
            }
            return result
        }
    }

}
