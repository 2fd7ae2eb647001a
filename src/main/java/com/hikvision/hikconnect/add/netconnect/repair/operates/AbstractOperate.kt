package com.hikvision.hikconnect.add.netconnect.repair.operates

import com.hikvision.hikconnect.add.netconnect.repair.activity.NetRepairPresenter

/** The steps of a network repair. */
enum class TypeOperate { SEARCH_DEVICE_ON_SERVER, REDICT_ON_SERVER, ADD_DEVICE_TO_SERVER }

/** A step's state; its ordinal picks the step's message (1 going on, 2 failed, 3 done). */
enum class ResultOperate { WAITING, ON_GOING, FAILED, SUCCESS }

/**
 * One step of a network repair ([NetRepairPresenter] runs them in turn). A step starts through
 * startSearch, start2 and execute, each step overriding the one it needs and calling the base's,
 * and ends with onSuccess (the next step runs, [nextOperate] or the presenter's next) or onFailed
 * (the repair stops).
 */
abstract class AbstractOperate(val type: TypeOperate, private val nextOperate: AbstractOperate?, private val presenter: NetRepairPresenter) {
    private var result = ResultOperate.WAITING

    fun presenter(): NetRepairPresenter = presenter

    fun getPresenter(): NetRepairPresenter = presenter

    fun state(): ResultOperate = result

    fun getResult(): ResultOperate = result

    fun start() = startSearch()

    open fun startSearch() = start2()

    open fun start2() = execute()

    open fun execute() = setResult(ResultOperate.ON_GOING)

    open fun getStatusTextRes(): Int? = null

    open fun getMessageResId(): Int? = getStatusTextRes()

    open fun getErrorCode(): Int? = null

    open fun isRetryable(): Boolean = true

    open fun isCancelable(): Boolean = true

    open fun isEnabled(): Boolean = true

    fun onSuccess() {
        setResult(ResultOperate.SUCCESS)
        next()
    }

    fun onFailed() {
        setResult(ResultOperate.FAILED)
        presenter.onOperateFailed(this)
    }

    fun next() {
        nextOperate?.start() ?: presenter.onOperateFinished(this)
    }

    private fun setResult(result: ResultOperate) {
        this.result = result
        presenter.onOperateChanged(this)
    }
}
