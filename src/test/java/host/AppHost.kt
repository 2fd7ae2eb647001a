package host

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.NetworkRequest
import android.net.Uri
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSpecifier
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.hikvision.hikconnect.push.bean.PushReceiverInfo
import com.hikvision.hikconnect.sdk.data.constant.ServerAddressManager
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowConnectivityManager
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWifiInfo
import org.robolectric.util.ReflectionHelpers
import standin.axiom2.PanelServer
import standin.cloud.CloudServer
import standin.cloud.VerifyCodeApi
import standin.device.DeviceServer
import standin.router.RouterServer
import unnamed.PushAccountHolder
import unnamed.RetrofitProvider
import unnamed.RouterApiHolder
import java.io.File
import java.time.Duration
import java.util.function.BiConsumer

/**
 * The start command (see README, "Start"): Robolectric plays the phone. It has already created the Application
 * named in the manifest; this launches the manifest's LAUNCHER activity (or -Dhost.activity, a class name or an
 * ARouter path, with -Dhost.extras=key=value,...), starts each activity that the app starts in turn, lets the main
 * looper run, performs -Dhost.steps (a user's taps, typing, scrolls, swipes, back and turns, and pushes and
 * broadcasts as the system brings them; see README), then writes a PNG of the top activity's window (with its
 * dialogs) to -Dhost.out (target/host) and prints the window's view tree and the toasts shown. As the system it grants
 * (or, with -Dhost.deny=true, denies) the permissions asked for, hands a finished page's result to the page that asked
 * for it, answers a request for a picture and shows the camera a picture (-Dhost.picture), plays any sound the app
 * names, turns the screen to the orientation a page asks for, keeps the phone on a Wi-Fi (-Dhost.wifi) or the
 * device hotspot the app asks for, and registers the phone with the push stand-in.
 * The cloud stand-in (stubs/) answers on loopback, set as the app's server address; the app's preferences,
 * databases and files are kept in host.out/data from one start to the next (-Dhost.fresh=true starts as a new install).
 * Not a test: surefire runs it only when asked with -Dtest=AppHost.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [HostCamera::class, HostTextureView::class, HostBack::class])
class AppHost {
    private val app = RuntimeEnvironment.getApplication()
    private val stack = ArrayList<ActivityController<out Activity>>()
    private val top get() = stack.lastOrNull()?.get()
    /** For each page started for a result: the page that asked, and the intent it asked with. */
    private val requests = HashMap<ActivityController<out Activity>, Pair<Activity, Int>>()
    /** Pages a CLEAR_TOP closed: stopped at once, destroyed when the step ends, as a phone destroys them once the new page is idle. */
    private val cleared = mutableSetOf<ActivityController<out Activity>>()
    /** The activities started, with their request codes: one queue for the whole app, whichever activity reads it. */
    private val started = ShadowActivity()

    private val out = File(System.getProperty("host.out") ?: "target/host")
    private val picture = System.getProperty("host.picture")
    private val connectivity = app.getSystemService(ConnectivityManager::class.java)
    /** The phone's own Wi-Fi, and the request by which the app holds a device's hotspot while the phone is on it. */
    private val homeWifi = System.getProperty("host.wifi") ?: "HomeNet"
    private var hotspot: ConnectivityManager.NetworkCallback? = null

    /** A step that fails still leaves the screenshot and tree of the moment it failed. */
    @get:org.junit.Rule
    val shotOnFailure = object : org.junit.rules.TestWatcher() {
        override fun failed(e: Throwable, description: org.junit.runner.Description) = report()
    }

    @Test
    fun run() {
        println("host: application ${app.javaClass.name}")
        val data = File(out, "data")
        if (System.getProperty("host.fresh") == "true") data.deleteRecursively()
        // The phone keeps the app's data between starts: preferences, databases and files come back from the last run.
        val kept = mapOf("shared_prefs" to File(app.dataDir, "shared_prefs"), "databases" to File(app.dataDir, "databases"),
            "files" to app.filesDir)
        kept.forEach { (name, dir) -> File(data, name).takeIf { it.isDirectory }?.copyRecursively(dir, overwrite = true) }
        // The phone plays whatever sound file or resource the app hands its media player.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        // Its microphone gives sound (silence) as fast as it is spoken: a read waits for it, as on a phone (Robolectric's
        // answers at once, and a recording of a few seconds grew to gigabytes).
        org.robolectric.shadows.ShadowAudioRecord.setSourceProvider { record ->
            val bytesPerSecond = record.sampleRate * record.channelCount * 2L
            object : org.robolectric.shadows.ShadowAudioRecord.AudioRecordSource {
                override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean) =
                    sizeInBytes.also { Thread.sleep(it * 1000L / bytesPerSecond) }

                override fun readInShortArray(audioData: ShortArray, offsetInShorts: Int, sizeInShorts: Int, isBlocking: Boolean) =
                    sizeInShorts.also { Thread.sleep(it * 2000L / bytesPerSecond) }
            }
        }
        // The phone is on its Wi-Fi, with location on (without it Android hides the Wi-Fi's name).
        Settings.Secure.putInt(app.contentResolver, Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY)
        joinWifi(homeWifi)
        // The phone's storage: 16 GB, 8 free, where the app keeps its files.
        org.robolectric.shadows.ShadowStatFs.registerStats(app.filesDir, 4_000_000, 2_000_000, 2_000_000)
        // Its shared storage is mounted, with the same room (a saved picture goes there).
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED)
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(), 4_000_000, 2_000_000, 2_000_000)
        // The phone's id (Android answers it under System too, as a key moved to Secure).
        Settings.System.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "host-phone")
        // The push service registers the phone and hands the app its token.
        PushAccountHolder.instance.pushClientManager?.token = java.util.UUID.randomUUID().toString()
        // Pictures the app saves to the gallery land in host.out/gallery.
        HostGallery.install(File(out, "gallery"))
        // One port from run to run (the last run's, kept with the data), so that the domains kept in the app's data
        // still reach it.
        val keptPort = File(data, "cloud-port")
        val port = (System.getProperty("host.cloudPort") ?: keptPort.takeIf { it.isFile }?.readText() ?: "18080").toInt()
        val cloud = runCatching { CloudServer.start(port) }.getOrElse { CloudServer.start(0) }
        // With that port taken (another run's), the area domain the app kept is pointed at the new one, as a name server
        // points a domain at its server: else the app would ask whatever answers on the old port.
        app.getSharedPreferences("cloud_domain", 0).takeIf { cloud.address != "http://127.0.0.1:$port/" }?.run {
            getString("api_domain", null)?.takeIf { it.endsWith(":$port") }?.let { edit().putString("api_domain", cloud.address.trimEnd('/')).commit() } }
        ServerAddressManager.setServerAddress(cloud.address)
        // The alarm voice packs come from the cloud stand-in too.
        ServerAddressManager.setVoiceServerAddress(cloud.address + "voice")
        println("host: cloud stand-in at ${cloud.address}")
        // The cloud keeps its sessions while the phone is off: a session the app kept is still open at the next start.
        val sessions = File(data, "cloud-sessions.properties")
        if (sessions.isFile) cloud.state.restoreSessions(java.util.Properties().apply { sessions.reader().use { load(it) } })
        // The Wi-Fi router's stand-in, which the router pages reach through the router address setting.
        val router = RouterServer.start(0)
        RouterApiHolder.setRouterAddress(router.host, router.port)
        println("host: router stand-in at ${router.host}:${router.port}")
        // The alarm panel's stand-in, which the panel pages reach through the device address setting.
        val panel = PanelServer.start(0)
        app.getSharedPreferences(RetrofitProvider.PREFS, 0).edit().putString(RetrofitProvider.KEY_ADDRESS, panel.address).commit()
        println("host: panel stand-in at ${panel.address}")
        // The installer that hosts the demo's panel (the cloud's site-2) has its user on the panel.
        panel.panel("Q12345678").cloudUsers.add(com.google.gson.JsonParser.parseString("{\"id\":9,\"userName\":\"installer@example.com\","
            + "\"userNickName\":\"Example Installers\",\"userLevel\":\"installer\",\"userType\":\"installerAdmin\",\"enabled\":true}").asJsonObject)
        // The cloud passes the panel's ISAPI requests on to it as well (the older panel's pages send theirs that way).
        cloud.state.connectDevice("Q12345678", panel.address.removeSuffix("/"))
        // The demo's devices on the local network: the cloud passes their ISAPI requests on, a local search finds them.
        for (device in DeviceServer.startDemo(cloud.state)) println("host: device stand-in ${device.serial} at ${device.host}:${device.port}")
        // A code the cloud sends (registration, password reset, verification) reaches the user's phone or mailbox.
        // The user reads it there and types it: `$code` in a type step stands for the last code sent, `$picture` for
        // the code the last picture shows.
        val lastCode = java.util.concurrent.atomic.AtomicReference("")
        VerifyCodeApi.delivery = BiConsumer { account, code -> lastCode.set(code); println("host: code sent to $account: $code") }
        val target = System.getProperty("host.activity").orEmpty()
        val extras = extras(System.getProperty("host.extras").orEmpty())
        when {
            target.startsWith("/") -> Class.forName("com.alibaba.android.arouter.launcher.ARouter").let { r ->
                val postcard = r.getMethod("build", String::class.java).invoke(r.getMethod("getInstance").invoke(null), target)
                postcard.javaClass.getMethod("with", Bundle::class.java).invoke(postcard, extras)
                postcard.javaClass.getMethod("navigation", android.content.Context::class.java).invoke(postcard, app)
            }
            target.isNotEmpty() -> app.startActivity(Intent().setClassName(app, target).putExtras(extras)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            else -> app.startActivity(checkNotNull(app.packageManager.getLaunchIntentForPackage(app.packageName)) {
                "no LAUNCHER activity in the manifest" }.putExtras(extras))
        }
        settle()
        for (step in System.getProperty("host.steps").orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }) {
            println("host: step $step")
            val (verb, arg) = step.split(':', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
            val (name, value) = arg.split('=', limit = 2).let { it[0] to it.getOrNull(1) }
            when (verb) {
                "click" -> click(find(arg), arg)
                "type" -> (if (name == "*") field() else find(name) as TextView).text = value.orEmpty().replace("\$code", lastCode.get())
                    .replace("\$picture", VerifyCodeApi.PICTURE_CODES.values.lastOrNull().orEmpty())
                "tap" -> findText(arg, windows()).let { v -> linkIn(v, arg)?.onClick(v) ?: tap(v) }
                // A dialog's or pop-up's item: the windows above the page.
                "pick" -> tap(findText(arg, windows().drop(1)))
                "row" -> row(list(name), checkNotNull(value?.toIntOrNull()) { "row:idName=N" })
                "scroll" -> scroll(list(name), value?.toInt())
                "swipe" -> swipe(if (value == null) null else find(name), (value ?: name) == "left")
                "drag" -> drag(list(name), value.orEmpty().substringBefore('>').toInt(), value.orEmpty().substringAfter('>'))
                "back" -> back()
                // A screenshot and tree of the moment, as NAME.png and NAME.txt, for a try that passes several pages.
                "shot" -> report(arg)
                "rotate" -> rotate(arg == "landscape")
                "push" -> push(arg)
                "notify" -> notification(arg)
                // A page the first commit opens from nowhere, opened by class name inside this start (after a sign-in).
                "open" -> arg.split(',', limit = 2).let { app.startActivity(Intent().setClassName(app, it[0])
                    .putExtras(extras(it.getOrElse(1) { "" })).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
                "broadcast" -> arg.split(',', limit = 2).let { app.sendBroadcast(Intent(it[0]).setPackage(app.packageName)
                    .putExtras(extras(it.getOrElse(1) { "" }))) }
                else -> error("unknown step $step (click:id, type:id=text, tap:text, pick:text, row:id=N, scroll:id[=N], " +
                    "swipe:[id=]left|right, drag:id=N>id, back, shot:name, rotate:landscape|portrait, push:id=..,message=..,ext=..,sound=.., notify[:text], broadcast:action[,key=value], open:class[,key=value])")
            }
            settle()
        }
        report()
        kept.forEach { (name, dir) -> dir.takeIf { it.isDirectory }?.copyRecursively(File(data, name), overwrite = true) }
        data.mkdirs()
        sessions.writer().use { cloud.state.sessions().store(it, null) }
        keptPort.writeText(java.net.URI(cloud.address).port.toString())
        cloud.stop()
    }

    /** The link (a ClickableSpan) over exactly [text] in a text view, which a finger taps where it shows. */
    private fun linkIn(view: View, text: String): android.text.style.ClickableSpan? = ((view as? TextView)?.text as? android.text.Spanned)?.let { s ->
        s.getSpans(0, s.length, android.text.style.ClickableSpan::class.java).firstOrNull { s.substring(s.getSpanStart(it), s.getSpanEnd(it)) == text }
    }

    /**
     * The system's back: as on a phone the window on top takes the back key first (a cancelable dialog closes, a
     * pop-up is dismissed, a non-cancelable dialog stays), else the page.
     */
    private fun back() {
        val page = checkNotNull(top) { "no activity" }
        val window = windows().last()
        if (window === page.window.decorView) return page.onBackPressed()
        println("host: back key to the window on top, ${shows(window)}")
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) window.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK))
    }

    /**
     * A click on [view] by its id. As on a phone, a disabled view takes no tap, and one made unclickable passes it on as
     * `tap:` does. A view under a window that takes all touches (a dialog, a focusable pop-up) is clicked still, with a
     * note: a phone's tap there reaches that window.
     */
    private fun click(view: View, name: String) {
        if (!view.isEnabled) return println("host: click:$name is disabled: the tap does nothing")
        val window = windows().last()
        val flags = (window.layoutParams as? WindowManager.LayoutParams)?.flags ?: 0
        if (view.rootView !== window && flags and (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0)
            println("host: click:$name lies under the window on top (${shows(window)}): on a phone the tap reaches that window")
        if (view.isClickable) view.performClick() else {
            println("host: click:$name takes no click, tapped as a finger would")
            tap(view)
        }
    }

    /** The first text [window] shows, to name it. */
    private fun shows(window: View) = views(window).filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.isNotEmpty() }?.text.let { "\"$it\"" }

    /** A finger's tap on [view]: its nearest clickable ancestor is clicked, a list row through its list's item click. */
    private fun tap(view: View) {
        var v: View? = view
        while (v != null) {
            if (v.isClickable) {
                v.performClick()
                return
            }
            val parent = v.parent
            if (parent is AdapterView<*>) {
                val position = parent.getPositionForView(v)
                parent.performItemClick(v, position, parent.getItemIdAtPosition(position))
                return
            }
            // A recycler's rows that take no click get the touch itself, for the recycler's own touch listeners.
            if (parent is RecyclerView) break
            v = parent as? View
        }
        touch(view)
    }

    /** A finger down and up on the middle of [view], through its window's touch dispatch. */
    private fun touch(view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(time, time + if (action == MotionEvent.ACTION_UP) 50 else 0, action, x, y, 0)
            view.rootView.dispatchTouchEvent(event)
            event.recycle()
        }
    }

    /** Row [n] (counted from 0, as the list's adapter counts) of a list, grid or recycler, brought into view and tapped. */
    private fun row(list: View, n: Int) {
        if (list is AdapterView<*> || list is RecyclerView) scroll(list, n)
        val row = when (list) {
            is AdapterView<*> -> list.getChildAt(n - list.firstVisiblePosition)
            is RecyclerView -> list.findViewHolderForAdapterPosition(n)?.itemView
            // a grid of plain cells (a ViewGroup's children), the cell touched where it shows
            is ViewGroup -> list.getChildAt(n)
            else -> error("${idName(list)} is no list")
        }
        tap(checkNotNull(row) { "${idName(list)} has no row $n" })
    }

    /** A finger held a second on row [n] of [list], moved onto the middle of the view [to] (shown by then) and lifted. */
    private fun drag(list: View, n: Int, to: String) {
        val row = checkNotNull((list as RecyclerView).findViewHolderForAdapterPosition(n)?.itemView) { "${idName(list)} has no row $n" }
        val at = IntArray(2).also { row.getLocationInWindow(it) }
        val down = SystemClock.uptimeMillis()
        fun finger(action: Int, x: Float, y: Float) = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0)
            .also { list.rootView.dispatchTouchEvent(it); it.recycle() }
        finger(MotionEvent.ACTION_DOWN, at[0] + row.width / 2f, at[1] + row.height / 2f)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val target = find(to).also { it.getLocationInWindow(at) }
        for (action in listOf(MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP))
            finger(action, at[0] + target.width / 2f, at[1] + target.height / 2f)
    }

    /** Scrolls [list] to row [to], or on by its height. */
    private fun scroll(list: View, to: Int?) {
        when {
            list is AdapterView<*> && to != null -> list.setSelection(to)
            list is AbsListView -> list.scrollListBy(list.height)
            list is RecyclerView && to != null -> list.scrollToPosition(to).also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); swipeTo(list, to) }
            to != null -> error("${idName(list)} has no rows")
            else -> list.scrollBy(0, list.height)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /**
     * As a finger would: [list] is swiped half its height at a time until row [to] shows, and one not shown whole is
     * brought to its top (the recycler's own scroll to a row leaves one partly shown where it is, as at the foot of the
     * home cards).
     */
    private fun swipeTo(list: RecyclerView, to: Int) {
        repeat(100) {
            val rows = (0 until list.childCount).map { list.getChildAt(it) }.filter { list.getChildAdapterPosition(it) >= 0 }
            val row = rows.firstOrNull { list.getChildAdapterPosition(it) == to }
            if (row != null && row.top >= 0 && row.bottom <= list.height) return
            val dy = row?.top ?: if (rows.isEmpty() || to < list.getChildAdapterPosition(rows[0])) -list.height / 2 else list.height / 2
            if (dy == 0 || !list.canScrollVertically(dy)) return
            list.scrollBy(0, dy)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (row != null) return
        }
    }

    /** The focused edit field of the topmost window that has one, else its only one shown. */
    private fun field() = windows().reversed().map { w -> views(w).filterIsInstance<android.widget.EditText>().filter { it.isShown }.toList() }
        .firstOrNull { it.isNotEmpty() }.orEmpty().let { f -> f.firstOrNull { it.isFocused } ?: f.singleOrNull() ?: error("no focused or only edit field (${f.size} shown)") }

    /** A swipe to the next page (left) or the one before (right) of [pager], or of the first pager shown. */
    private fun swipe(pager: View?, left: Boolean) {
        val step = if (left) 1 else -1
        when (val p = pager ?: windows().reversed().firstNotNullOfOrNull { w -> views(w).firstOrNull {
            it.isShown && (it is ViewPager || it is ViewPager2) } }) {
            is ViewPager -> p.setCurrentItem(p.currentItem + step, false)
            is ViewPager2 -> p.setCurrentItem(p.currentItem + step, false)
            else -> error("no pager")
        }
    }

    /** Turns the phone: the top page is told of the new configuration, or made anew where it doesn't handle it. */
    private fun rotate(landscape: Boolean) {
        RuntimeEnvironment.setQualifiers(if (landscape) "+land" else "+port")
        val controller = stack.lastOrNull() ?: return
        val before = controller.get()
        controller.configurationChange(Configuration(app.resources.configuration))
        // A page made anew gets its window, which the system lays out before its first frame (Robolectric's
        // configurationChange leaves the new page's window unadded: nothing was laid out, the screenshot was 1x1).
        if (controller.get() !== before) controller.visible().topActivityResumed(true)
    }

    /** A push as the push service brings it: `id=..,message=..,ext=..,sound=..` (ext may hold commas). */
    private fun push(spec: String) {
        val fields = spec.split(Regex(",(?=(id|message|ext|sound)=)")).associate { it.substringBefore('=') to it.substringAfter('=', "") }
        checkNotNull(PushAccountHolder.instance.pushClientManager) { "no push client" }
            .deliver(PushReceiverInfo(fields["id"], fields["message"], fields["ext"], fields["sound"]))
    }

    /** A tap on the latest notification posted (or the latest showing [text]): its content intent is sent. */
    private fun notification(text: String) {
        val manager = app.getSystemService(NotificationManager::class.java)
        val posted = manager.activeNotifications.sortedBy { it.postTime }.lastOrNull { n -> text.isEmpty() ||
            listOf(Notification.EXTRA_TITLE, Notification.EXTRA_TEXT).any { n.notification.extras.getCharSequence(it)?.contains(text) == true } }
        checkNotNull(posted) { "no notification ${text.ifEmpty { "posted" }}" }
        println("host: notification ${posted.notification.extras.getCharSequence(Notification.EXTRA_TEXT)} tapped")
        checkNotNull(posted.notification.contentIntent) { "the notification opens nothing" }.send()
        if (posted.notification.flags and Notification.FLAG_AUTO_CANCEL != 0) manager.cancel(posted.tag, posted.id)
    }

    /**
     * The system's part for each service the app started: it is made and given the start; an IntentService's work runs
     * on its own thread, waited for (30 s at most), and the service, stopped by itself, is destroyed. The lines it logged
     * under its class's name are printed.
     */
    private fun services() {
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: return
            val type = Class.forName(checkNotNull(intent.component).className).asSubclass(android.app.Service::class.java)
            val logged = ShadowLog.getLogsForTag(type.simpleName).size
            println("host: service ${type.simpleName} started")
            val service = Robolectric.buildService(type, intent).create().startCommand(0, 1)
            val until = System.currentTimeMillis() + 30_000
            while (service.get() is android.app.IntentService && !shadowOf(service.get()).isStoppedBySelf && System.currentTimeMillis() < until) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(20)
            }
            ShadowLog.getLogsForTag(type.simpleName).drop(logged).forEach { println("host: ${type.simpleName} logged \"${it.msg}\"") }
            if (shadowOf(service.get()).isStoppedBySelf) service.destroy().also { println("host: service ${type.simpleName} ended") }
        }
    }

    /** The phone joins the Wi-Fi named [ssid], or with "none" is on mobile data. */
    private fun joinWifi(ssid: String) {
        val mobile = ssid == "none"
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            if (mobile) ConnectivityManager.TYPE_MOBILE else ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        connectivity.activeNetwork?.let { shadowOf(connectivity).setNetworkCapabilities(it, ShadowNetworkCapabilities.newInstance()
            .also { c -> shadowOf(c).addTransportType(if (mobile) NetworkCapabilities.TRANSPORT_CELLULAR else NetworkCapabilities.TRANSPORT_WIFI) }) }
        shadowOf(app.getSystemService(WifiManager::class.java)).setConnectionInfo(ShadowWifiInfo.newInstance().also { shadowOf(it).setSSID(if (mobile) "<unknown ssid>" else ssid) })
        println(if (mobile) "host: on mobile data" else "host: on Wi-Fi $ssid")
        app.sendBroadcast(Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION))
    }

    /**
     * The system's part in a request for a device's hotspot (a Wi-Fi named by the app): the user lets the phone join
     * it, and the app is told the network is there; once the app lets the request go, the phone goes back to its Wi-Fi.
     */
    private fun hotspots() {
        val requests = ReflectionHelpers.getStaticField<Map<ConnectivityManager.NetworkCallback, Any>>(
            ShadowConnectivityManager::class.java, "networkCallbacks")
        hotspot?.takeIf { it !in requests }?.let { hotspot = null; joinWifi(homeWifi) }
        val (callback, specifier) = requests.entries.filter { it.key != hotspot }.firstNotNullOfOrNull { (callback, registration) ->
            (ReflectionHelpers.getField<NetworkRequest>(registration, "request").networkSpecifier as? WifiNetworkSpecifier)
                ?.let { callback to it } } ?: return
        hotspot = callback
        joinWifi(specifier.ssidPatternMatcher.path)
        callback.onAvailable(ShadowNetwork.newInstance(1))
    }

    /** Extras from key=value pairs: whole numbers as Int, true/false as Boolean, the rest as String. */
    private fun extras(spec: String) = Bundle().apply {
        for (pair in spec.split(',').filter { it.contains('=') }) {
            val (k, v) = pair.split('=', limit = 2)
            when {
                v.toIntOrNull() != null -> putInt(k, v.toInt())
                v == "true" || v == "false" -> putBoolean(k, v.toBoolean())
                else -> putString(k, v)
            }
        }
    }

    /**
     * Runs the main looper (and gives background threads time), starts each activity that the app started, shows the
     * camera the picture and turns the phone as the top page asks.
     */
    private fun settle() {
        repeat((System.getProperty("host.wait") ?: "3000").toInt() / 100) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            while (true) {
                val next = started.nextStartedActivityForResult ?: break
                shadowOf(app).nextStartedActivity
                launch(next.intent, next.requestCode)
            }
            dropFinished()
            services()
            picture?.let { HostCamera.show(it) }
            hotspots()
            surfaces()
            val asked = top?.requestedOrientation ?: return@repeat
            val landscape = app.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            if (ActivityInfo.isFixedOrientationLandscape(asked) && !landscape || ActivityInfo.isFixedOrientationPortrait(asked) && landscape)
                rotate(!landscape)
        }
        cleared.clear()
        dropFinished(resume = false)
    }

    private fun launch(intent: Intent, requestCode: Int) {
        val requester = top
        if (intent.action == PERMISSIONS) return permissions(checkNotNull(requester), intent)
        val asked = if (intent.action == Intent.ACTION_CHOOSER) intent.getParcelableExtra(Intent.EXTRA_INTENT) ?: intent else intent
        if (requester != null && asked.action in listOf(Intent.ACTION_GET_CONTENT, Intent.ACTION_PICK) && asked.type.orEmpty().startsWith("image")) {
            // The gallery: the user picks the host's picture, or backs out where there is none.
            println("host: picture asked for, ${picture ?: "none given"}")
            return shadowOf(requester).receiveResult(intent, if (picture == null) Activity.RESULT_CANCELED else Activity.RESULT_OK,
                picture?.let { Intent().setData(Uri.fromFile(File(it))) })
        }
        val component = intent.component ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo
            ?.let { android.content.ComponentName(it.packageName, it.name) }
        if (component == null) return sent(asked)
        println("host: start ${component.className} ${intent.extras?.keySet()?.toList().orEmpty()}")
        val cls = Class.forName(component.className).asSubclass(Activity::class.java)
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) stack.forEach { it.get().finish() }
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0) stack.indexOfLast { it.get().javaClass == cls }
            .takeIf { it >= 0 }?.let { i -> stack.drop(i).forEach { it.get().finish(); cleared.add(it) } }
        // A page that starts another and finishes uncovers nothing: the page beneath stays stopped.
        val wasTop = stack.lastOrNull()
        dropFinished(resume = false)
        if (stack.lastOrNull() === wasTop) wasTop?.pause()?.stop()
        val controller = Robolectric.buildActivity(cls, intent)
        // A page that throws while starting is reported, as a phone reports that the app stopped, and the run goes on.
        if (requester != null && requestCode >= 0) requests[controller] = requester to requestCode
        runCatching { controller.setup() }.onFailure { println("host: ${component.className} stopped:"); it.printStackTrace(System.out) }
            .onSuccess { stack.add(controller) }
    }

    /**
     * What the system offers another app, where no page of this app takes an intent (a chooser's: the intent it holds):
     * its action, MIME type, address, the file it carries (as the host keeps it) and its text, printed as a toast is.
     */
    private fun sent(intent: Intent) {
        val stream = intent.extras?.get(Intent.EXTRA_STREAM)
        val file = (stream as? Uri)?.let { HostGallery.file(it)?.path ?: it.lastPathSegment } ?: stream?.toString()?.substringAfterLast('/')
        println("host: sent to another app: ${intent.action}" + listOfNotNull(intent.type, intent.data?.let { "data $it" },
            stream?.let { "stream $it, file $file" }, intent.getCharSequenceExtra(Intent.EXTRA_TEXT)?.let { "text \"$it\"" })
            .joinToString("") { ", $it" })
    }

    /** The system's permission dialog: each permission asked for is granted, or denied with -Dhost.deny=true. */
    private fun permissions(requester: Activity, intent: Intent) {
        val names = intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES").orEmpty()
        val deny = System.getProperty("host.deny") == "true"
        println("host: ${if (deny) "denied" else "granted"} ${names.joinToString()}")
        // Precise location comes with approximate location, as Android grants them.
        if (!deny) shadowOf(app).grantPermissions(*names, *if (FINE_LOCATION in names) arrayOf(COARSE_LOCATION) else arrayOf())
        val results = IntArray(names.size) { if (deny) PackageManager.PERMISSION_DENIED else PackageManager.PERMISSION_GRANTED }
        shadowOf(requester).receiveResult(intent, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results))
    }

    private fun dropFinished(resume: Boolean = true) {
        val wasTop = stack.lastOrNull()
        stack.filter { (it.get().isFinishing || it.get().isDestroyed) && it !in cleared }.forEach {
            stack.remove(it)
            if (!it.get().isDestroyed) it.pause().stop().destroy()
            // A page started for a result hands its result to the page that asked for it (Robolectric's receiveResult
            // reached no page once the page started for it had been built with the same intent).
            requests.remove(it)?.let { (requester, requestCode) -> if (!requester.isDestroyed) shadowOf(requester)
                .callOnActivityResult(requestCode, shadowOf(it.get()).resultCode, shadowOf(it.get()).resultIntent) }
        }
        if (resume && wasTop != null && stack.lastOrNull() != wasTop) stack.lastOrNull()?.restart()?.resume()
    }

    /** The system makes the surface of each surface view shown; its callbacks hear of it once. */
    private fun surfaces() = windows().flatMap { views(it).filterIsInstance<SurfaceView>().filter { v -> v.isShown && made.add(v) }.toList() }
        .forEach { v -> shadowOf(v).fakeSurfaceHolder.let { h -> h.callbacks.toList().forEach { it.surfaceCreated(h) } } }

    private val made = mutableSetOf<SurfaceView>()

    /** The top activity's window and the windows above it (dialogs, pop-ups), bottom first. */
    private fun windows(): List<View> {
        val all = WindowManagerGlobal.getInstance().windowViews.filter { it.isShown }
        val decor = top?.window?.decorView ?: return all
        // A dialog shown while its page was made was added before the page's window, yet stands above it.
        val token = (decor.layoutParams as? WindowManager.LayoutParams)?.token
        val i = all.indexOf(decor).coerceAtLeast(0)
        return all.drop(i) + all.take(i).filter { token != null && (it.layoutParams as? WindowManager.LayoutParams)?.token == token }
    }

    private fun find(name: String): View {
        fun walk(v: View): View? = if (idName(v) == name) v else
            (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { walk(g.getChildAt(it)) } }
        // A view on screen first (a list's other rows may hold a hidden one of the same id, a pager's other page one off screen).
        return windows().reversed().firstNotNullOfOrNull { w -> views(w).filter { idName(it) == name && it.isShown }.toList()
            .let { found -> found.firstOrNull { it.getGlobalVisibleRect(Rect()) } ?: found.firstOrNull() } }
            ?: windows().reversed().firstNotNullOfOrNull { walk(it) } ?: error("no view with id $name")
    }

    /** The list, grid, recycler or scroll view with that id, or the first one inside it (a pull-to-refresh frame's). */
    private fun list(name: String) = find(name).let { v ->
        views(v).firstOrNull { it is AdapterView<*> || it is RecyclerView || it is ScrollView || it is NestedScrollView } ?: v
    }

    private fun views(v: View): Sequence<View> = sequence {
        yield(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(views(v.getChildAt(i)))
    }

    /**
     * The view shown with [text] (its text or description, or for `@name` its icon, drawable `name`; the whole text,
     * else a part), in the topmost of [windows] that shows one, one on the screen before one scrolled or paged out of it.
     */
    private fun findText(text: String, windows: List<View>): View {
        fun label(v: View) = ((v as? TextView)?.text?.takeIf { it.isNotEmpty() } ?: v.contentDescription)?.toString().orEmpty()
        for (w in windows.reversed()) {
            val shown = views(w).filter { it.isShown }.toList()
            val shows = { v: View -> if (text.startsWith("@")) icon(v) else label(v) }
            val found = shown.filter { shows(it) == text }.ifEmpty { shown.filter { shows(it).contains(text, ignoreCase = true) } }
            if (found.isNotEmpty()) return found.firstOrNull { it.getGlobalVisibleRect(Rect()) } ?: found.first()
        }
        error("no view shows \"$text\"")
    }

    private companion object {
        const val PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS"
        const val FINE_LOCATION = android.Manifest.permission.ACCESS_FINE_LOCATION
        const val COARSE_LOCATION = android.Manifest.permission.ACCESS_COARSE_LOCATION
    }

    /** `@name` of the drawable [v] shows (its image, else its background), or "" for one made from no resource. */
    // A drawable of a class that isn't the framework's (a library's) has no shadow to tell its resource.
    private fun icon(v: View) = listOfNotNull((v as? ImageView)?.drawable, v.background)
        .mapNotNull { runCatching { shadowOf(it).createdFromResId }.getOrNull() }
        .firstOrNull { it > 0 }?.let { "@" + v.resources.getResourceEntryName(it) }.orEmpty()

    private fun idName(v: View) = if (v.id == View.NO_ID) "" else runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault("#${v.id}")

    private fun report(name: String = "") {
        out.mkdirs()
        val activity = top ?: return println("host: no activity is open")
        val screen = Rect(0, 0, activity.window.decorView.width, activity.window.decorView.height)
        val bitmap = Bitmap.createBitmap(screen.width().coerceAtLeast(1), screen.height().coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val tree = StringBuilder("activity ${activity.javaClass.name}\n")
        for (w in windows()) {
            val lp = w.layoutParams as? WindowManager.LayoutParams
            if (lp != null && lp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0)
                canvas.drawColor(Color.argb((lp.dimAmount * 255).toInt(), 0, 0, 0))
            val at = Rect()
            Gravity.apply(lp?.gravity ?: Gravity.TOP, w.width, w.height, screen, lp?.x ?: 0, lp?.y ?: 0, at)
            // As the window manager does, a window not allowed past the screen (a drop-down menu) is moved onto it.
            if (lp != null && lp.flags and WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS == 0) Gravity.applyDisplay(lp.gravity, screen, at)
            // As the screen shows them once their animations end (a check box's tick is drawn whole).
            w.jumpDrawablesToCurrentState()
            canvas.save(); canvas.translate(at.left.toFloat(), at.top.toFloat()); w.draw(canvas); canvas.restore()
            tree.append("window ${lp?.title ?: ""}\n")
            dump(w, 1, tree)
        }
        val png = File(out, "${name.ifEmpty { "screen" }}.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        File(out, "${name.ifEmpty { "tree" }}.txt").writeText(tree.toString())
        print(tree)
        if (ShadowToast.shownToastCount() > 0) println("toast (${ShadowToast.shownToastCount()} shown, latest): ${ShadowToast.getTextOfLatestToast()}")
        println("host: screenshot ${png.absolutePath}")
    }

    private fun dump(v: View, depth: Int, out: StringBuilder) {
        val visibility = when (v.visibility) { View.VISIBLE -> "visible"; View.INVISIBLE -> "invisible"; else -> "gone" }
        out.append("  ".repeat(depth)).append(v.javaClass.name).append(' ').append(idName(v).ifEmpty { "-" })
        (v as? TextView)?.let { t -> out.append(" \"").append(t.text).append('"').also { _ ->
            if (t.text.isNullOrEmpty() && !t.hint.isNullOrEmpty()) out.append(" hint \"").append(t.hint).append('"') } }
        if (v !is TextView) v.contentDescription?.let { out.append(" [").append(it).append(']') }
        icon(v).takeIf { v !is ViewGroup && it.isNotEmpty() }?.let { out.append(' ').append(it) }
        out.append(' ').append(visibility).append('\n')
        if (v.visibility != View.GONE) (v as? ViewGroup)?.let { g -> (0 until g.childCount).forEach { dump(g.getChildAt(it), depth + 1, out) } }
    }
}
