package unnamed

class ResultCallback(val owner: AxProHomeCardPresenter) : Function4<Int, String, String, String, Unit> {
    override operator fun invoke(resultCode: Int, p2: String, p3: String, p4: String) {
        // Both outcomes clear this serial's pending login first. Code 1 stores credentials; any
        // other code sets status 2, counts a retry and moves on.
        owner.loginPresenters.remove(owner.deviceSerial)

        if (resultCode == 1) {
            owner.username = p2
            owner.encryptedPassword = p3
            owner.nonce = p4
            owner.loadHostCapability()
        } else {
            AxProDataCache.loginStatusMap[owner.deviceSerial] = 2

            owner.view.refreshCardView()

            owner.retryCount++
            owner.processNextDevice()
        }
    }
}
