package unnamed;

import com.hikvision.ys.pub.sadp.SadpDeviceInfo;

/**
 * <li>描述:SADP 搜索设备监听接口
 */
public interface SadpDeviceListener extends BaseView {
	/**
	 * 搜索完成回调
	 */
	void onSearchFinished();

	/**
	 * 设备被发现时的回调函数
	 * @param sadpDeviceInfo SADP搜索到的设备信息
	 * @see SadpDeviceInfo
     */
	void onDeviceDiscovered(SadpDeviceInfo sadpDeviceInfo);
}
