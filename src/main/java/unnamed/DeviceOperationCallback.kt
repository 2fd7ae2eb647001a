/*
 * Handles a device login result. It first removes the device from loginPresenters. Result 1 stores
 * the credentials and loads host capability. Any other result sets login status 2, refreshes the
 * cards, increments retryCount and moves on to the next device.
 */
package unnamed

class DeviceOperationCallback(val owner: AxProHomeCardPresenter) : Function4<Int, String, String, String, Unit> {
    override fun invoke(result: Int, user: String, pwd: String, nonce: String) {
        owner.loginPresenters.remove(owner.deviceSerial)
        if (result == 1) {
            owner.username = user
            owner.encryptedPassword = pwd
            owner.nonce = nonce
            owner.loadHostCapability()
        } else {
            AxProDataCache.loginStatusMap[owner.deviceSerial] = 2
            owner.view.refreshCards()
            ++owner.retryCount
            owner.processNextDevice()
        }
    }
}
