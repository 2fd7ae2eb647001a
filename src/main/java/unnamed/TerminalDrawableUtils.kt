/*
 * Picks the icon for a network terminal from the first six hex digits of its MAC address. The
 * digits are looked up in the shared TerminalUtils.terminalList, which is filled from the
 * deviceMac.json asset only when it is empty, so entries loaded here persist for later calls. The
 * terminal type found selects the first com_terminal_img array entry whose string contains it. The
 * unknown-terminal icon is returned when no prefix or image matches.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.hikvision.hikconnect.hikrouter.terminal.TerminalMap
import com.hikvision.hikconnect.hikrouter.terminal.TerminalUtils
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader

object TerminalDrawableUtils {

    @JvmStatic
    @Suppress("NAME_SHADOWING")
    @SuppressLint("DefaultLocale")
    fun getTerminalDrawable(context: Context, mac: String): Drawable {
        var resultDrawable: Drawable = context.resources.getDrawable(R.drawable.com_terminal_unknown)

        // Colons are removed before the cut, so the input needs at least six characters left after
        // that, or substring throws.
        val macAddress = mac.replace(":","",false).substring(0, 6).lowercase()
        // 如果为空，优先读取assets目录的deviceMac.json文件
        val terminals:MutableIterable<TerminalMap> = if (TerminalUtils.terminalList.isEmpty()) {
            val stringBuilder = StringBuilder()
            val assetManager = context.assets
            // On an IOException the trace is printed and whatever was read so far stays in the
            // builder.
            try {
                val mStream: InputStream = assetManager.open("deviceMac.json")
                val bf = BufferedReader(
                    InputStreamReader(
                        mStream,
                        "utf-8"
                    )
                )

                var line: String?
                while (bf.readLine().also { line = it } != null) {
                    stringBuilder.append(line)
                }
                bf.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            val json = stringBuilder.toString()
            // An empty file leaves the list empty, so this call falls back to the unknown icon and
            // the next call tries the asset again.
            if (TextUtils.isEmpty(json)) {
                TerminalUtils.terminalList
            } else {
                try {
                    val gson = GsonBuilder()
                        .enableComplexMapKeySerialization()
                        .create()
                    // The JSON keys are compared exactly with the lowercased, colon-free prefix,
                    // so they must use that form to match.
                    val hashMap = gson.fromJson<HashMap<String, String>>(
                        json,
                        object : TypeToken<HashMap<String, String?>?>() {}.type
                    )
                    for (key in hashMap.keys) {
                        TerminalUtils.terminalList.add(TerminalMap(key, hashMap[key]))
                    }
                } catch (e: java.lang.Exception) {
                }
                TerminalUtils.terminalList
            }
        } else {
            TerminalUtils.terminalList
        }

        var terminalName: String = ""
        // The loop does not stop at the first hit, so the last matching entry decides the type.
        for (terminal in terminals) {
            if (terminal.getMacAddress() == macAddress) {
                terminalName = terminal.getTerminalType()
            }
        }

        if (terminalName.isBlank()) {
            return resultDrawable
        }

        var representationArray =
            context.resources.obtainTypedArray(R.array.com_terminal_img)
        var representationArrayLength = representationArray.length()

        // An entry whose string is null is skipped. The first entry containing the type is used
        // even if later entries also contain it.
        repeat(representationArrayLength) { index ->
            if (representationArray.getString(index)?.contains(terminalName) == true) {
                resultDrawable = representationArray.getDrawable(index)!!
            }
        }

        // The typed array is recycled only after the drawable has been taken from it, because it
        // must not be read after recycling.
        representationArray.recycle()

        return resultDrawable
    }
}
