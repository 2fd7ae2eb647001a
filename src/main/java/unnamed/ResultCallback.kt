/*
 * Handles a device login result. The pending login entry is always removed; code 1 stores the
 * credentials and loads host capability, while any other code marks status 2, refreshes the card,
 * and moves on.
 */
package unnamed

class ResultCallback(val owner: AxProHomeCardPresenter) : Function4<Int, String, String, String, Unit> {
    override operator fun invoke(resultCode: Int, username: String, encryptedPassword: String, nonce: String) {
        owner.loginPresenters.remove(owner.deviceSerial)

        if (resultCode == 1) {
            owner.username = username
            owner.encryptedPassword = encryptedPassword
            owner.nonce = nonce
            owner.loadHostCapability()
        } else {
            AxProDataCache.loginStatusMap[owner.deviceSerial] = 2

            owner.view.refreshCardView()

            owner.retryCount++
            owner.processNextDevice()
        }
    }
}
