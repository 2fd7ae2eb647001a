/*
 * Callback-style contract for reading and changing router settings. Each method returns void and
 * delivers its outcome through the RequestParam passed last, whose type argument is the result
 * type. Getters report the matching entity: firmware, WAN, terminals, Wi-Fi, guest network, LED,
 * upgrade state and security check. Every set method, along with reboot, resetRouter, saveConfig
 * and getNetworkStatus, reports a plain Integer. login and updatePassword report a BaseBody.
 */
package unnamed;

import com.hikvision.hikconnect.hikrouter.entity.BlackListBean;
import com.hikvision.hikconnect.hikrouter.entity.FirmwareVerInfo;
import com.hikvision.hikconnect.hikrouter.entity.GuestNetworkCfg;
import com.hikvision.hikconnect.hikrouter.entity.LedLightCfg;
import com.hikvision.hikconnect.hikrouter.entity.RouterWifiBean;
import com.hikvision.hikconnect.hikrouter.entity.SecurityCheck;
import com.hikvision.hikconnect.hikrouter.entity.SpeedLimitCfg;
import com.hikvision.hikconnect.hikrouter.entity.SpeedLimitList;
import com.hikvision.hikconnect.hikrouter.entity.TerminalCfg;
import com.hikvision.hikconnect.hikrouter.entity.TerminalList;
import com.hikvision.hikconnect.hikrouter.entity.UpgradeStatus;
import com.hikvision.hikconnect.hikrouter.entity.WanCfgBean;
import com.hikvision.hikconnect.hikrouter.entity.WanConnectType;
import com.hikvision.hikconnect.hikrouter.entity.WanInfo;
import com.hikvision.hikconnect.hikrouter.entity.WanListCfgBean;
import com.hikvision.hikconnect.hikrouter.entity.WifiQuality;
import com.hikvision.hikconnect.hikrouter.entity.WifiStrengthBean;
import com.hikvision.hikconnect.hikrouter.entity.WifiTimeSwitchCfg;
import com.hikvision.router.network.net.bean.BaseBody;
import com.hikvision.router.network.net.bean.SysBasicInfo;
import com.hikvision.router.network.net.bean.router.RouterLogin;
import com.hikvision.router.network.net.bean.router.RouterLoginAck;
import com.hikvision.router.network.net.bean.router.UpdatePwd;

import java.util.ArrayList;
import java.util.List;

public interface RouterApi {
    /**
     * Writes one SpeedLimitCfg, while reading back goes through getSpeedLimitList and yields a
     * SpeedLimitList instead.
     */
    void setSpeedLimit(SpeedLimitCfg ipCfg, RequestParam<Integer> requestParam);

    void getFirmwareVersion(RequestParam<FirmwareVerInfo> requestParam);

    /**
     * Sends the whole list in one call together with an int mode; getBlackList returns the list as
     * an ArrayList, not a List.
     */
    void setBlackList(List<BlackListBean> deviceInfoList, int mode, RequestParam<Integer> requestParam);

    void getBlackList(RequestParam<ArrayList<BlackListBean>> requestParam);

    void reboot(RequestParam<Integer> requestParam);

    /**
     * getWanList yields a List of WanInfo, getWanInfo asks for one WanInfo by its int wanId, and
     * setWanConfig writes a WanCfgBean to such a wanId.
     */
    void getWanList(RequestParam<List<WanInfo>> requestParam);

    void setWanConfig(int wanId, WanCfgBean type, RequestParam<Integer> requestParam);

    /**
     * Takes a String id, unlike the int wanId used by the WAN calls.
     */
    void getSpeedLimitList(String id, RequestParam<SpeedLimitList> requestParam);

    void getSecurityCheck(RequestParam<SecurityCheck> requestParam);

    void resetRouter(RequestParam<Integer> requestParam);

    void saveConfig(RequestParam<Integer> requestParam);

    void getWanListConfig(RequestParam<WanListCfgBean> requestParam);

    void getWanConnectType(RequestParam<WanConnectType> requestParam);

    void getWanInfo(int wanId, RequestParam<WanInfo> requestParam);

    void getTerminalList(RequestParam<TerminalList> requestParam);

    /**
     * One terminal's settings (alias, speed limit, blacklist), by its MAC address.
     */
    void getTerminalInfo(String macAddress, RequestParam<TerminalCfg> requestParam);

    /**
     * Takes the same TerminalCfg type that getTerminalInfo returns, so a read-modify-write round
     * trip can reuse the object.
     */
    void setTerminalConfig(TerminalCfg ipCfg, RequestParam<Integer> requestParam);

    void getWifiStrength(RequestParam<WifiStrengthBean> requestParam);

    void setWifiStrength(WifiStrengthBean wifiStrengthBean, RequestParam<Integer> requestParam);

    void getWifiQuality(RequestParam<WifiQuality> requestParam);

    void getGuestNetwork(RequestParam<GuestNetworkCfg> requestParam);

    void setGuestNetwork(GuestNetworkCfg guestNetworkCfg, RequestParam<Integer> requestParam);

    void getLedLightCfg(RequestParam<LedLightCfg> requestParam);

    void getRouterWifi(RequestParam<RouterWifiBean> requestParam);

    void setRouterWifi(RouterWifiBean routerWifiBean, RequestParam<Integer> requestParam);

    void getSysBasicInfo(RequestParam<SysBasicInfo> requestParam);

    void updatePassword(UpdatePwd updatePwd, RequestParam<BaseBody> requestParam);

    void getUpgradeStatus(RequestParam<UpgradeStatus> requestParam);

    /**
     * A single boolean switch, separate from the full RouterWifiBean written by setRouterWifi.
     */
    void setWifiEnabled(boolean enabled, RequestParam<Integer> requestParam);

    void getWifiTimeSwitch(RequestParam<WifiTimeSwitchCfg> requestParam);

    void setWifiTimeSwitch(WifiTimeSwitchCfg wifiTimeSwitchCfg, RequestParam<Integer> requestParam);

    /**
     * Unlike the other getters, network status arrives as a bare Integer, not an entity.
     */
    void getNetworkStatus(RequestParam<Integer> requestParam);

    /**
     * login sends a RouterLogin and answers with a BaseBody, while getRouterLoginAck fetches the
     * separate RouterLoginAck entity.
     */
    void login(RouterLogin routerInfo, RequestParam<BaseBody> requestParam);

    void getRouterLoginAck(RequestParam<RouterLoginAck> requestParam);
}
