/*
 * Defines error-code families and converts between their forms; each family has a numeric type, a
 * code prefix and a message prefix. joinPrefixToCode turns a raw number into a full code string.
 * getEnumByCode recovers the family from such a string. getCodePrefixByType looks up a prefix by
 * its type.
 */
package hik.common.os.errorcode.management

import java.util.Locale

/**
 * 错误码管理类型:code前缀、message前缀
 */
private const val CommonPrefix = "OSCVG"

enum class ErrorEnum(var type: Int, var codePrefix: String, var msgPrefix: String) {
    //通用错误码
    CUSTOM(0, CommonPrefix, "${CommonPrefix}0-"),

    //xxxSDK/xxxSAAS
    //专业版SAAS错误码
    HTTP(4, "HTTP", "${CommonPrefix}1-"),

    //二级返回码 (开放平台)
    EzvizOpenSaaS(2, "EVZ", "${CommonPrefix}2-"),

    //三级返回码 (开放平台)
    EzvizOpenSDK(5, "EZSDK", "${CommonPrefix}3-"),

    HCNetSDK(6, "HCNETSDK", "${CommonPrefix}4-"),

    //HiPlayerSDK
    HiPlayerSDK(12, "HIPLAYERSDK", "${CommonPrefix}5-"),

    //SADP
    SADP(8, "SADP", "${CommonPrefix}6-"),

    //ISAPI
    ISAPI(9, "ISAPI", "${CommonPrefix}7-"),

    //API网关主机
    AXPro(11, "AXPRO", "${CommonPrefix}8-"),

    //专业版SAAS错误码
    ProSaaS(1, "LAP", "${CommonPrefix}9-"),

    //云平台错误码
    HCCSaaS(10, "VMS", "${CommonPrefix}10-"),

    //面向SaaS开发者开放的接口的错误码
    HCSaaS(3, "HCSAAS", "${CommonPrefix}11-"),

    //npPlayerCtrl
    PlayCtrl(7, "PLAYCTRL", "${CommonPrefix}12-"),

    //streammedia
    StreamMedia(13, "STREAMMEDIA", "${CommonPrefix}13-"),

    //自定义数据对讲
    Walkie(14, "WALKIE", "${CommonPrefix}14-"),

    //视频传输公共库
    VideoTrans(15, "VIDEOTRANS", "${CommonPrefix}15-"),

    //场景网关等应用场景错误码
    EzvizMidWare(16, "EZMIDWARE", "${CommonPrefix}16-"),


    //常用的App端错误码
    App(99, "APP", "${CommonPrefix}99-");


    //指定最大多少位

    fun joinPrefixToCode(code: Int): String {
        val type = this.type
        // Types 0, 99, 6, 7, 8 and 11 to 16 are zero-padded to six digits, so HCNetSDK (type 6)
        // with 123 gives "HCNETSDK000123". Other types print the number unchanged, so HTTP (type
        // 4) with 404 gives "HTTP404".
        val needPadStartSpace = if (type == 0
            || type == 99
            || type == 6
            || type == 7
            || type == 8
        ) {
            true
        } else {
            when (type) {
                11, 12, 13, 14, 15, 16 -> true
                else -> false
            }
        }

        //需要补位的类型在code前补0至6位
        return "$codePrefix${if (needPadStartSpace) String.format(Locale.ENGLISH, "%06d", code) else code}"
    }

    companion object {
        /**
         * 从完整code推出[ErrorEnum]
         */
        @JvmStatic
        fun getEnumByCode(code: String): ErrorEnum {
            // Returns the first constant, in declaration order, whose code prefix starts the
            // string, and falls back to CUSTOM; for example "HCNETSDK000123" gives HCNetSDK.
            return values().find { code.startsWith(it.codePrefix) } ?: CUSTOM
        }

        @JvmStatic
        internal fun getPrefix(type: Int): String {
            return getCodePrefixByType(type)
        }

        @JvmStatic
        fun getCodePrefixByType(type: Int): String {
            // An unknown type yields an empty prefix rather than an error.
            return values().find { it.type == type }?.codePrefix ?: ""
        }
    }


}
