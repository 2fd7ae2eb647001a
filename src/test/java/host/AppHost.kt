package host

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.widget.TextView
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
import org.robolectric.shadows.ShadowToast
import standin.axiom2.PanelServer
import standin.cloud.CloudServer
import standin.cloud.VerifyCodeApi
import standin.device.DeviceServer
import standin.router.RouterServer
import unnamed.RetrofitProvider
import unnamed.RouterApiHolder
import java.io.File
import java.time.Duration
import java.util.function.BiConsumer

/**
 * The start command (see README, "Start"): Robolectric plays the phone. It has already created the Application
 * named in the manifest; this launches the manifest's LAUNCHER activity (or -Dhost.activity, a class name or an
 * ARouter path, with -Dhost.extras=key=value,...), starts each activity that the app starts in turn, lets the main
 * looper run, performs -Dhost.steps (click:idName;type:idName=text;back), then writes a PNG of the top activity's
 * window (with its dialogs) to -Dhost.out (target/host) and prints the window's view tree and the toasts shown.
 * The cloud stand-in (stubs/) answers on loopback, set as the app's server address; the app's preferences and
 * databases are kept in host.out/data from one start to the next (-Dhost.fresh=true starts as a new install).
 * Not a test: surefire runs it only when asked with -Dtest=AppHost.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppHost {
    private val app = RuntimeEnvironment.getApplication()
    private val stack = ArrayList<ActivityController<out Activity>>()
    private val top get() = stack.lastOrNull()?.get()

    private val out = File(System.getProperty("host.out") ?: "target/host")

    @Test
    fun run() {
        println("host: application ${app.javaClass.name}")
        val data = File(out, "data")
        if (System.getProperty("host.fresh") == "true") data.deleteRecursively()
        // The phone keeps the app's data between starts: preferences and databases come back from the last run.
        if (data.isDirectory) data.copyRecursively(app.dataDir, overwrite = true)
        // One port from run to run, so that the domains kept in the app's data still reach it.
        val port = (System.getProperty("host.cloudPort") ?: "18080").toInt()
        val cloud = runCatching { CloudServer.start(port) }.getOrElse { CloudServer.start(0) }
        ServerAddressManager.setServerAddress(cloud.address)
        // The alarm voice packs come from the cloud stand-in too.
        ServerAddressManager.setVoiceServerAddress(cloud.address + "voice")
        println("host: cloud stand-in at ${cloud.address}")
        // The Wi-Fi router's stand-in, which the router pages reach through the router address setting.
        val router = RouterServer.start(0)
        RouterApiHolder.setRouterAddress(router.host, router.port)
        println("host: router stand-in at ${router.host}:${router.port}")
        // The alarm panel's stand-in, which the panel pages reach through the device address setting.
        val panel = PanelServer.start(0)
        app.getSharedPreferences(RetrofitProvider.PREFS, 0).edit().putString(RetrofitProvider.KEY_ADDRESS, panel.address).commit()
        println("host: panel stand-in at ${panel.address}")
        // The demo's devices on the local network: the cloud passes their ISAPI requests on, a local search finds them.
        for (device in DeviceServer.startDemo(cloud.state)) println("host: device stand-in ${device.serial} at ${device.host}:${device.port}")
        // A code the cloud sends (registration, password reset, verification) reaches the user's phone or mailbox.
        VerifyCodeApi.delivery = BiConsumer { account, code -> println("host: code sent to $account: $code") }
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
            when (verb) {
                "click" -> find(arg).performClick()
                "type" -> arg.split('=', limit = 2).let { (find(it[0]) as TextView).text = it.getOrElse(1) { "" } }
                "back" -> checkNotNull(top) { "no activity" }.onBackPressed()
                else -> error("unknown step $step (click:id, type:id=text, back)")
            }
            settle()
        }
        report()
        for (dir in listOf("shared_prefs", "databases")) File(app.dataDir, dir).takeIf { it.isDirectory }
            ?.copyRecursively(File(data, dir), overwrite = true)
        cloud.stop()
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

    /** Runs the main looper (and gives background threads time) and starts each activity that the app started. */
    private fun settle() {
        repeat((System.getProperty("host.wait") ?: "3000").toInt() / 100) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            while (true) launch(shadowOf(app).nextStartedActivity ?: break)
            dropFinished()
        }
    }

    private fun launch(intent: Intent) {
        val component = intent.component ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo
            ?.let { android.content.ComponentName(it.packageName, it.name) }
        if (component == null) return println("host: nothing handles $intent")
        println("host: start ${component.className} ${intent.extras?.keySet()?.toList().orEmpty()}")
        val cls = Class.forName(component.className).asSubclass(Activity::class.java)
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) stack.forEach { it.get().finish() }
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0) stack.indexOfLast { it.get().javaClass == cls }
            .takeIf { it >= 0 }?.let { i -> stack.drop(i).forEach { it.get().finish() } }
        dropFinished()
        stack.lastOrNull()?.pause()?.stop()
        val controller = Robolectric.buildActivity(cls, intent)
        // A page that throws while starting is reported, as a phone reports that the app stopped, and the run goes on.
        runCatching { controller.setup() }.onFailure { println("host: ${component.className} stopped:"); it.printStackTrace(System.out) }
            .onSuccess { stack.add(controller) }
    }

    private fun dropFinished() {
        val wasTop = stack.lastOrNull()
        stack.filter { it.get().isFinishing || it.get().isDestroyed }.forEach {
            stack.remove(it)
            if (!it.get().isDestroyed) it.pause().stop().destroy()
        }
        if (wasTop != null && stack.lastOrNull() != wasTop) stack.lastOrNull()?.restart()?.resume()
    }

    /** The top activity's window and the windows above it (dialogs, pop-ups), bottom first. */
    private fun windows(): List<View> {
        val all = WindowManagerGlobal.getInstance().windowViews.filter { it.isShown }
        val decor = top?.window?.decorView ?: return all
        return all.drop(all.indexOf(decor).coerceAtLeast(0))
    }

    private fun find(name: String): View {
        fun walk(v: View): View? = if (idName(v) == name) v else
            (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { walk(g.getChildAt(it)) } }
        return windows().reversed().firstNotNullOfOrNull { walk(it) } ?: error("no view with id $name")
    }

    private fun idName(v: View) = if (v.id == View.NO_ID) "" else runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault("#${v.id}")

    private fun report() {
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
            canvas.save(); canvas.translate(at.left.toFloat(), at.top.toFloat()); w.draw(canvas); canvas.restore()
            tree.append("window ${lp?.title ?: ""}\n")
            dump(w, 1, tree)
        }
        val png = File(out, "screen.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        File(out, "tree.txt").writeText(tree.toString())
        print(tree)
        if (ShadowToast.shownToastCount() > 0) println("toast (${ShadowToast.shownToastCount()} shown, latest): ${ShadowToast.getTextOfLatestToast()}")
        println("host: screenshot ${png.absolutePath}")
    }

    private fun dump(v: View, depth: Int, out: StringBuilder) {
        val visibility = when (v.visibility) { View.VISIBLE -> "visible"; View.INVISIBLE -> "invisible"; else -> "gone" }
        out.append("  ".repeat(depth)).append(v.javaClass.name).append(' ').append(idName(v).ifEmpty { "-" })
        (v as? TextView)?.let { t -> out.append(" \"").append(t.text).append('"').also { _ ->
            if (t.text.isNullOrEmpty() && !t.hint.isNullOrEmpty()) out.append(" hint \"").append(t.hint).append('"') } }
        out.append(' ').append(visibility).append('\n')
        if (v.visibility != View.GONE) (v as? ViewGroup)?.let { g -> (0 until g.childCount).forEach { dump(g.getChildAt(it), depth + 1, out) } }
    }
}
