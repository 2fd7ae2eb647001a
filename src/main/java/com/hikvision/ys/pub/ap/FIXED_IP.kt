package com.hikvision.ys.pub.ap

/** The addresses at which a kind of device answers on its own hotspot, where no search finds it. */
enum class FIXED_IP(val ipPorts: List<IP_PORT>?) {
    WIRELESS_IPC_YS(listOf(IP_PORT.IPC_1)),
    WIRELESS_IPC_HC(listOf(IP_PORT.IPC_1));

    enum class IP_PORT(val ip: String, val port: Int) {
        IPC_1("192.168.1.64", 80)
    }
}
