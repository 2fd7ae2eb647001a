/*
 * Shows the panel's cloud users in a list. load fetches the list on an IO thread, rebuilds users
 * on the main thread and notifies the adapter. Tapping a row opens the detail page with the user's
 * name and level, and the title's add button opens the add page. Both pages start with the same
 * request code, and a RESULT_OK from either one reloads the list.
 */
package com.hikvision.hikconnect.axiom2.setting.usermanage.user

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageListResp
import com.hikvision.hikconnect.axiom2.http.bean.constant.UserLevelEnum
import com.hikvision.hikconnect.axiom2.widget.TitleBar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.DeviceManager2
import unnamed.R
import unnamed.UserInfoItem
import unnamed.UserListAdapter

/**
 * The panel's users (its cloud users), one row each; a row opens the user's page, the title's add
 * button the add-user page, and the list reloads when that page changed or added a user.
 */
class UserListActivity : BaseActivity() {
    /**
     * Backing list for the adapter; it is cleared and refilled in place, so the adapter keeps
     * reading the same instance.
     */
    val users = ArrayList<UserInfoItem>()
    private lateinit var adapter: UserListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_card_list_axiom2_component)
        findViewById<TitleBar>(R.id.title_bar).setTitle(R.string.axiom_user)
        findViewById<TitleBar>(R.id.title_bar).addBackButton()
        findViewById<TitleBar>(R.id.title_bar).addRightButton(R.drawable.axiom2_add_device) {
            startActivityForResult(Intent(this, AddUserActivity::class.java), REQUEST_USER)
        }
        adapter = UserListAdapter(users, this)
        // The position indexes users directly, so users must stay in step with the adapter's rows.
        adapter.setOnItemClickListener { _, _, position -> openUser(users[position]) }
        findViewById<RecyclerView>(R.id.rv_card).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_card).adapter = adapter
        // The adapter must be assigned before load, since onNext notifies the lateinit adapter.
        load()
    }

    private fun load() {
        showWaitingDialog()
        Axiom2HttpUtil.getCloudUserManageList(DeviceManager2.getInstance().deviceId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Axiom2Subscriber<CloudUserManageListResp>(this) {
                override fun onNext(t: CloudUserManageListResp) {
                    users.clear()
                    // Entries without a cloudUserManage body are skipped; a null list leaves the
                    // page empty.
                    t.list.orEmpty().mapNotNull { it.cloudUserManage }.forEach { user ->
                        users.add(UserInfoItem().apply {
                            userName = user.userName
                            loginAccount = user.userName
                            nickName = user.userNickName
                            userNo = user.userNo
                            // An unrecognised level is shown as Operator.
                            userLevel = UserLevelEnum.getUserLevel(user.userLevel) ?: UserLevelEnum.Operator
                            userOperateType = user.userOperateType
                            enabled = user.enabled
                            // Here only the panel's flag counts, unlike the detail presenter,
                            // which also honours a flag passed at creation.
                            singleUser = user.singleKeypadEnable == true
                            temporary = user.temporaryLocalOperator?.enabled == true
                            validPeriodStatus = user.temporaryLocalOperator?.validPeriodStatus
                            remainingHours = user.temporaryLocalOperator?.remainingValidTime
                            // cards and remoteCtrls stay null, not empty, when the panel gives no
                            // list.
                            cards = user.CardList?.map { UserInfoItem.CardItem(it.id, it.name, it.serialNo) }
                            remoteCtrls = user.remoteCtrlList?.map { UserInfoItem.CardItem(it.id, it.name, it.serialNo) }
                        })
                    }
                    adapter.notifyDataSetChanged()
                }

                override fun onFinish() {
                    dismissWaitingDialog()
                }
            })
    }

    private fun openUser(user: UserInfoItem) {
        val intent = Intent(this, UserDetailActivity::class.java)
        intent.putExtra("user_name_key", user.userName)
        // The level travels as the enum constant's name, so the receiving page must map it back by
        // those same names.
        intent.putExtra("user_type_key", user.userLevel.name)
        startActivityForResult(intent, REQUEST_USER)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled result, or any other result code, leaves the list unchanged.
        if (requestCode == REQUEST_USER && resultCode == RESULT_OK) load()
    }

    companion object {
        /**
         * One code serves both pages, so on return they cannot be told apart, and either one
         * triggers a reload.
         */
        private const val REQUEST_USER = 1
    }
}
