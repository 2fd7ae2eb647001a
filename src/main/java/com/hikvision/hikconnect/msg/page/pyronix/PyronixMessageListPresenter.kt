package com.hikvision.hikconnect.msg.page.pyronix

import com.hikvision.hikconnect.msg.api.model.PyroMsgInfo
import com.hikvision.hikconnect.msg.base.BaseMessageListPresenter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.PyroMessageDb

/**
 * Pages, marks read and deletes the alarm host's messages kept on the phone (PyroMessageDb), off
 * the main thread; the page hears of each result on the main thread.
 */
class PyronixMessageListPresenter(private val view: PyronixMessageListFragment) :
    BaseMessageListPresenter<PyroMsgInfo>(view) {

    /** The last page loaded; load-more asks for the one after it. */
    var page = 1

    private val store: PyroMessageDb
        get() = PyroMessageDb.getInstance(view.getHostContext())

    /** A page of PAGE_SIZE messages, newest first; a full page means there may be more. */
    fun loadPage(newPage: Int) {
        addDisposable(Observable.fromCallable { store.getMessages(newPage, PAGE_SIZE) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                page = newPage
                view.onMessagesLoaded(it, newPage, it.size >= PAGE_SIZE)
            }, { view.onLoadError(-1, null) }))
    }

    fun loadMore() = loadPage(page + 1)

    /** Marks the messages read (all of them when no id is given); with showResult the page is told. */
    fun markRead(showResult: Boolean, vararg msgIds: String) {
        addDisposable(Observable.fromCallable { store.markRead(*msgIds) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ if (showResult) view.onLogIdsDone(true, *msgIds) },
                { if (showResult) view.onLogIdsDone(false, *msgIds) }))
    }

    /** Deletes the messages (all of them when no id is given). */
    fun deleteMessages(vararg msgIds: String) {
        addDisposable(Observable.fromCallable { store.delete(*msgIds) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.postLogIds(true, *msgIds) }, { view.onDeleteError(-1, null) }))
    }

    companion object {
        const val PAGE_SIZE = 15
    }
}
