package com.hikvision.hikconnect.msg.page.deviceexp

import unnamed.StringIds

/**
 * Maps exception subtype codes to display strings. Codes 0, 9 and 76 have no entry, so
 * findResIdByValue returns 0 for them.
 */
internal enum class ExceptionEventType(val value:Int, val resId:Int) {


    /**
     * Code -1 has its own string, separate from code 1.
     */
    EventType0(-1, StringIds.kOSCVGEventType_1),
    EventType1(1, StringIds.kOSCVGEventType1),
    EventType2(2, StringIds.kOSCVGEventType2),
    EventType3(3, StringIds.kOSCVGEventType3),
    EventType4(4, StringIds.kOSCVGEventType4),
    EventType5(5, StringIds.kOSCVGEventType5),
    EventType6(6, StringIds.kOSCVGEventType6),
    EventType8(8, StringIds.kOSCVGEventType8),
    // 这里跳过了，没有9
    EventType10(10, StringIds.kOSCVGEventType10),
    EventType11(11, StringIds.kOSCVGEventType11),
    EventType12(12, StringIds.kOSCVGEventType12),
    EventType13(13, StringIds.kOSCVGEventType13),
    EventType14(14, StringIds.kOSCVGEventType14),
    EventType15(15, StringIds.kOSCVGEventType15),
    EventType16(16, StringIds.kOSCVGEventType16),
    EventType17(17, StringIds.kOSCVGEventType17),
    EventType18(18, StringIds.kOSCVGEventType18),
    EventType19(19, StringIds.kOSCVGEventType19),
    EventType20(20, StringIds.kOSCVGEventType20),
    EventType21(21, StringIds.kOSCVGEventType21),
    EventType22(22, StringIds.kOSCVGEventType22),
    EventType23(23, StringIds.kOSCVGEventType23),
    EventType24(24, StringIds.kOSCVGEventType24),
    EventType25(25, StringIds.kOSCVGEventType25),
    EventType26(26, StringIds.kOSCVGEventType26),
    EventType27(27, StringIds.kOSCVGEventType27),
    EventType28(28, StringIds.kOSCVGEventType28),
    EventType29(29, StringIds.kOSCVGEventType29),
    EventType30(30, StringIds.kOSCVGEventType30),
    EventType31(31, StringIds.kOSCVGEventType31),
    EventType32(32, StringIds.kOSCVGEventType32),
    EventType33(33, StringIds.kOSCVGEventType33),
    EventType34(34, StringIds.kOSCVGEventType34),
    EventType35(35, StringIds.kOSCVGEventType35),
    EventType36(36, StringIds.kOSCVGEventType36),
    EventType37(37, StringIds.kOSCVGEventType37),
    EventType38(38, StringIds.kOSCVGEventType38),
    EventType39(39, StringIds.kOSCVGEventType39),
    EventType40(40, StringIds.kOSCVGEventType40),
    EventType41(41, StringIds.kOSCVGEventType41),
    EventType42(42, StringIds.kOSCVGEventType42),
    EventType43(43, StringIds.kOSCVGEventType43),
    EventType44(44, StringIds.kOSCVGEventType44),
    EventType45(45, StringIds.kOSCVGEventType45),
    EventType46(46, StringIds.kOSCVGEventType46),
    EventType47(47, StringIds.kOSCVGEventType47),
    EventType48(48, StringIds.kOSCVGEventType48),
    EventType49(49, StringIds.kOSCVGEventType49),
    EventType50(50, StringIds.kOSCVGEventType50),
    EventType51(51, StringIds.kOSCVGEventType51),
    EventType52(52, StringIds.kOSCVGEventType52),
    EventType53(53, StringIds.kOSCVGEventType53),
    EventType54(54, StringIds.kOSCVGEventType54),
    EventType55(55, StringIds.kOSCVGEventType55),
    EventType56(56, StringIds.kOSCVGEventType56),
    EventType57(57, StringIds.kOSCVGEventType57),
    EventType58(58, StringIds.kOSCVGEventType58),
    EventType59(59, StringIds.kOSCVGEventType59),
    EventType60(60, StringIds.kOSCVGEventType60),
    EventType61(61, StringIds.kOSCVGEventType61),
    EventType62(62, StringIds.kOSCVGEventType62),
    EventType63(63, StringIds.kOSCVGEventType63),
    EventType64(64, StringIds.kOSCVGEventType64),
    EventType65(65, StringIds.kOSCVGEventType65),
    EventType66(66, StringIds.kOSCVGEventType66),
    EventType67(67, StringIds.kOSCVGEventType67),
    EventType68(68, StringIds.kOSCVGEventType68),
    EventType69(69, StringIds.kOSCVGEventType69),
    EventType70(70, StringIds.kOSCVGEventType70),
    EventType71(71, StringIds.kOSCVGEventType71),
    EventType72(72, StringIds.kOSCVGEventType72),
    EventType73(73, StringIds.kOSCVGEventType73),
    EventType74(74, StringIds.kOSCVGEventType74),
    EventType75(75, StringIds.kOSCVGEventType75),
    // 76 缺失
    EventType77(77, StringIds.kOSCVGEventType77),
    EventType78(78, StringIds.kOSCVGEventType78),
    EventType79(79, StringIds.kOSCVGEventType79),
    EventType80(80, StringIds.kOSCVGEventType80),
    EventType81(81, StringIds.kOSCVGEventType81),
    EventType82(82, StringIds.kOSCVGEventType82),
    EventType83(83, StringIds.kOSCVGEventType83),
    EventType84(84, StringIds.kOSCVGEventType84),
    EventType85(85, StringIds.kOSCVGEventType85),
    EventType86(86, StringIds.kOSCVGEventType86),
    EventType87(87, StringIds.kOSCVGEventType87),
    EventType88(88, StringIds.kOSCVGEventType88),
    EventType89(89, StringIds.kOSCVGEventType89),
    EventType90(90, StringIds.kOSCVGEventType90),
    EventType91(91, StringIds.kOSCVGEventType91),
    EventType92(92, StringIds.kOSCVGEventType92),
    EventType93(93, StringIds.kOSCVGEventType93),
    EventType94(94, StringIds.kOSCVGEventType94),
    EventType95(95, StringIds.kOSCVGEventType95),
    EventType96(96, StringIds.kOSCVGEventType96),
    EventType97(97, StringIds.kOSCVGEventType97),
    EventType98(98, StringIds.kOSCVGEventType98),
    EventType99(99, StringIds.kOSCVGEventType99),
    EventType100(100, StringIds.kOSCVGEventType100),
    EventType101(101, StringIds.kOSCVGEventType101),
    EventType102(102, StringIds.kOSCVGEventType102),
    EventType103(103, StringIds.kOSCVGEventType103),
    EventType104(104, StringIds.kOSCVGEventType104),
    EventType105(105, StringIds.kOSCVGEventType105),
    EventType106(106, StringIds.kOSCVGEventType106),
    EventType107(107, StringIds.kOSCVGEventType107),
    EventType108(108, StringIds.kOSCVGEventType108),
    EventType109(109, StringIds.kOSCVGEventType109),
    EventType110(110, StringIds.kOSCVGEventType110),
    EventType111(111, StringIds.kOSCVGEventType111),
    EventType112(112, StringIds.kOSCVGEventType112),
    EventType113(113, StringIds.kOSCVGEventType113),
    EventType114(114, StringIds.kOSCVGEventType114),
    EventType115(115, StringIds.kOSCVGEventType115),
    /**
     * Code 9999 reuses code 1's string, so both show the same text.
     */
    EventType9999(9999, StringIds.kOSCVGEventType1);

    companion object {
        /**
         * Scans every entry in declaration order. Values are unique, so the first match is the
         * only match. An unknown code returns 0, which is not a valid resource id, so callers need
         * to check for 0 before using the result.
         */
        fun findResIdByValue(eventValue: Int): Int {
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
