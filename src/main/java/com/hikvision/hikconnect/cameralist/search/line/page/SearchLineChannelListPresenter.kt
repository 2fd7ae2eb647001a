package com.hikvision.hikconnect.cameralist.search.line.page

import com.hikvision.hikconnect.cameralist.base.page.BaseChannelListContract
import com.hikvision.hikconnect.cameralist.base.page.BaseChannelListPresenter
import com.hikvision.hikconnect.others.CameraListUtils
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel
import java.util.Locale
import unnamed.ChannelItem
import unnamed.DeviceCameraPair2
import unnamed.DeviceGroup
import unnamed.DeviceListItem2
import unnamed.FavoriteManager
import unnamed.R

/**
 * Builds the flat row list for the search page, and offers toAsciiText to turn Vietnamese letters
 * into plain ASCII.
 */
class SearchLineChannelListPresenter(view: SearchLineChannelListContract.View) :
    BaseChannelListPresenter(view),
    BaseChannelListContract.Presenter {

    private val searchView: SearchLineChannelListContract.View = view

    private val channelItems = ArrayList<ChannelItem>()
    private val deviceGroups = ArrayList<DeviceGroup>()

    //a:[a,á,à,ạ,ả,ã,ă,ắ,ằ,ẳ,ẵ,ặ,â,ấ,ầ,ẩ,ẫ,ậ]
    private val aVowelCode =
        arrayOf(
            "0103",  //ă
            "00E2",  //â
            "00E0",  //à
            "1EB1",  //ằ
            "1EA7",  //ầ
            "00E1",  //á
            "1EAF",  //ắ
            "1EA5",  //ấ
            "1EA3",  //ả
            "1EB3",  //ẳ
            "1EA9",  //ẩ
            "00E3",  //ã
            "1EB5",  //ẵ
            "1EAB",  //ẫ
            "1EA1",  //ạ
            "1EB7",  //ặ
            "1EAD",  //ậ

            "0102",  //Ă
            "00C2",  //Â
            "00C0",  //À
            "1EB0",  //Ằ
            "1EA6",  //Ầ
            "00C1",  //Á
            "1EAE",  //Ắ
            "1EA4",  //Ấ
            "1EA2",  //Ả
            "1EB2",  //Ẳ
            "1EA8",  //Ẩ
            "00C3",  //Ã
            "1EB4",  //Ẵ
            "1EAA",  //Ẫ
            "1EA0",  //Ạ
            "1EB6",  //Ặ
            "1EAC" //Ậ
        )

    //e:[e,è,ẹ,é,ẽ,ẻ,ê,ế,ề,ể,ễ,ệ]
    private val eVowelCode =
        arrayOf(
            "00EA",  //ê
            "00E8",  //è
            "1EC1",  //ề
            "00E9",  //é
            "1EBF",  //ế
            "1EBB",  //ẻ
            "1EC3",  //ể
            "1EBD",  //ẽ
            "1EC5",  //ễ
            "1EB9",  //ẹ
            "1EC7",  //ệ

            "00CA",  //Ê
            "00C8",  //È
            "1EC0",  //Ề
            "00C9",  //É
            "1EBE",  //Ế
            "1EBA",  //Ẻ
            "1EC2",  //Ể
            "1EBC",  //Ẽ
            "1EC4",  //Ễ
            "1EB8",  //Ẹ
            "1EC6" //Ệ
        )

    //i:[i,ì,í,ỉ,ĩ,ị]
    private val iVowelCode =
        arrayOf(
            "00EC",  //ì
            "00ED",  //í
            "1EC9",  //ỉ
            "0129",  //ĩ
            "1ECB",  //ị

            "00CC",  //Ì
            "00CD",  //Í
            "1EC8",  //Ỉ
            "0128",  //Ĩ
            "1ECA" //Ị
        )

    //o:[o,ô,ơ,ò,ồ,ờ,ó,ố,ớ,ỏ,ổ,ở,õ,ỗ,ỡ,ọ,ộ,ợ]
    private val oVowelCode =
        arrayOf(
            "00F4",  //ô
            "01A1",  //ơ
            "00F2",  //ò
            "1ED3",  //ồ
            "1EDD",  //ờ
            "00F3",  //ó
            "1ED1",  //ố
            "1EDB",  //ớ
            "1ECF",  //ỏ
            "1ED5",  //ổ
            "1EDF",  //ở
            "00F5",  //õ
            "1ED7",  //ỗ
            "1EE1",  //ỡ
            "1ECD",  //ọ
            "1ED9",  //ộ
            "1EE3",  //ợ

            "00D4",  //Ô
            "01A0",  //Ơ
            "00D2",  //Ò
            "1ED2",  //Ồ
            "1EDC",  //Ờ
            "00D3",  //Ó
            "1ED0",  //Ố
            "1EDA",  //Ớ
            "1ECE",  //Ỏ
            "1ED4",  //Ổ
            "1EDE",  //Ở
            "00D5",  //Õ
            "1ED6",  //Ỗ
            "1EE0",  //Ỡ
            "1ECC",  //Ọ
            "1ED8",  //Ộ
            "1EE2"//Ợ
        )

    //u:[u,ù,ú,ủ,ũ,ụ,ư,ừ,ứ,ử,ữ,ự]
    private val uVowelCode =
        arrayOf(
            "00F9",  //ù
            "1EEB",  //ừ
            "00FA",  //ú
            "1EE9",  //ứ
            "1EE7",  //ủ
            "1EED",  //ử
            "0169",  //ũ
            "1EEF",  //ữ
            "1EE5",  //ụ
            "1EF1",  //ự

            "00D9",  //Ù
            "1EEA",  //Ừ
            "00DA",  //Ú
            "1EE8",  //Ứ
            "1EE6",  //Ủ
            "1EEC",  //Ử
            "0168",  //Ũ
            "1EEE",  //Ữ
            "1EE4",  //Ụ
            "1EF0",//Ự


            "01B0",  //ư
            "01AF" //Ư
        )

    //y:[y,ỳ,ý,ỷ,ỹ,ỵ]
    private val yVowelCode =
        arrayOf(
            "1EF3",  //ỳ
            "00FD",  //ý
            "1EF7",  //ỷ
            "1EF9",  //ỹ
            "1EF5",  //ỵ

            "1EF2",  //Ỳ
            "00DD",  //Ý
            "1EF6",  //Ỷ
            "1EF8",  //Ỹ
            "1EF4" //Ỵ
        )

    //d:[d,đ]
    private val dLetterCode =
        arrayOf(
            "0111",  //đ
            "0110" // Đ
        )

    /**
     * Finds the favourites, devices and channels whose names hold [keyword], letters with
     * Vietnamese marks matching their plain letters: a device found by its name lists all its
     * channels, one found by its channels' names just those. An empty keyword finds nothing.
     */
    fun search(keyword: String) {
        channelItems.clear()
        deviceGroups.clear()
        val key = toAsciiText(keyword.trim())
        if (key.isEmpty()) return
        FavoriteManager.getInstance().favoriteList.filterTo(channelItems) { toAsciiText(it.name).contains(key) }
        for (device in CameraListUtils.getDeviceList()) {
            val deviceFound = toAsciiText(device.deviceName ?: "").contains(key)
            val channels = device.cameraListObj.filter { deviceFound || toAsciiText(it.cameraName ?: "").contains(key) }
            if (deviceFound || channels.isNotEmpty()) deviceGroups.add(DeviceGroup(device, channels))
        }
    }

    fun toAsciiText(text: String): String {
        var text = text
        // Each input char yields one output char after lowercasing. For example, "Đà Nẵng" becomes
        // "da nang".
        text = text.lowercase(Locale.getDefault())
        val resultText = StringBuilder()
        val len = text.length
        // An empty string skips the loop and returns "".
        if (len > 0) {
            var i = 0
            while (i < len) {
                val char = text[i]
                // 判断是否为数字或字母
                if (char in '0'..'9' ||
                    char in 'a'..'z' ||
                    char in 'A'..'Z'
                ) {
                    resultText.append(char)
                } else {
                    // 将每一个Char转换为Int
                    var charCode: Int = char.code
                    // Builds the four-digit uppercase hex code the tables use. For example, 'ắ'
                    // (U+1EAF) gives high byte "1e" and low byte "af", which join to "1EAF".
                    val hexBuilder = StringBuilder()
                    // 将字符编码转换为四位十六进制字符串
                    var nextByte = charCode ushr 8
                    // A Char code is at most 0xFFFF, so each byte needs at most one pad digit.
                    // Padding keeps 'à' as "00E0" rather than "0E0".
                    var hex = Integer.toHexString(nextByte)

                    // 取出高8位，不足两位时补字符'0'
                    if (hex.length == 1) {
                        hexBuilder.append("0")
                    }
                    hexBuilder.append(hex)
                    // 取出低8位，不足两位时补字符'0'
                    nextByte = charCode and 0xff
                    hex = Integer.toHexString(nextByte)

                    if (hex.length == 1) {
                        hexBuilder.append("0")
                    }
                    hexBuilder.append(hex)
                    hex = hexBuilder.toString()
                    // Uppercasing matches the table spelling, and hex digits hold no letters that
                    // locale rules change.
                    hex = hex.uppercase(Locale.getDefault())
                    // The first matching table wins. The tables share no codes, so their order
                    // does not change the result.
                    if (aVowelCode.contains(hex)) {
                        resultText.append("a")
                    } else if (eVowelCode.contains(hex)) {
                        resultText.append("e")
                    } else if (iVowelCode.contains(hex)) {
                        resultText.append("i")
                    } else if (oVowelCode.contains(hex)) {
                        resultText.append("o")
                    } else if (uVowelCode.contains(hex)) {
                        resultText.append("u")
                    } else if (yVowelCode.contains(hex)) {
                        resultText.append("y")
                    } else if (dLetterCode.contains(hex)) {
                        resultText.append("d")
                    } else {
                        // Chars found in no table pass through unchanged, including each half of a
                        // surrogate pair.
                        resultText.append(char)
                    }
                }
                i++
            }
        }
        return resultText.toString()
    }


    /**
     * Row order is a favorites header and its channels, then a My Device header, then each device
     * row followed by its channels.
     */
    override fun getDataList(): MutableList<Any> {
        val list = ArrayList<Any>()

        if (channelItems.isNotEmpty()) {
            // context!! throws if the view has no context when the list is built.
            addSectionHeader(list, searchView.getContext()!!.getString(R.string.decice_manage_collection))
            list.addAll(channelItems)
        }

        if (deviceGroups.isNotEmpty()) {
            addSectionHeader(list, searchView.getContext()!!.getString(R.string.my_device))
        }

        deviceGroups.forEach {
            val device = it.device
            // Cloud hosts get no row, and none of their channels are listed.
            if (device.enumModel != DeviceModel.CLOUD_HOST) {
                list.add(DeviceListItem2(device))
                // Single-channel devices show only the device row. Channels are expanded only when
                // the device supports more than one.
                if (it.channels.isNotEmpty() && device.supportChannelNum > 1) {
                    it.channels.forEach { channel ->
                        list.add(DeviceCameraPair2(device, channel))
                    }
                }
            }
        }


        return list
    }

    /**
     * The search list turns these features off: no channel cap, memory channels, favorites, My
     * Device toggle, banner or camera filter.
     */
    override fun getMaxChannelCount(): Int {
        return 0
    }

    override fun hasMemoryChannels(): Boolean {
        return false
    }

    override fun isFavoriteVisible(): Boolean {
        return false
    }

    override fun isMyDeviceVisible(): Boolean {
        return false
    }

    override fun isBannerEnabled(): Boolean {
        return false
    }

    override fun isFilterByCamera(): Boolean {
        return false
    }
}
