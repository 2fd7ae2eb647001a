/*
 * Stateless helpers in one object, each exposed to Java callers as a static method through
 * @JvmStatic, that do a single small step: joining strings and numbers, appending to a caller's
 * StringBuilder and often returning its contents, forwarding text to log calls, routing with
 * ARouter, posting EventBus events, placing EditText cursors and simple arithmetic. The object
 * holds no fields, so nothing is shared between calls. Methods that touch a builder, map, list or
 * view change that argument in place. Two methods use reflection to reach non-public members of
 * ArrayDeque and RecyclerView, and no call order between methods is required.
 */
package unnamed

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.JsonReader
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.vlayout.LayoutManagerHelper
import com.google.firebase.encoders.FieldDescriptor
import com.google.firebase.encoders.proto.AtProtobuf
import com.hikvision.hikconnect.axiom2.extdev.KeyPadSettingPresenter
import com.hikvision.hikconnect.axiom2.http.bean.ArmReq
import com.hikvision.hikconnect.axiom2.http.bean.KeypadInfo
import com.hikvision.hikconnect.bubble.BubbleLayout
import com.hikvision.hikconnect.log.dclog.event.AppBtnEvent
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.eventbus.RefreshChannelListViewEvent
import com.hikvision.hikconnect.sdk.pre.http.api.UserDeviceApi
import org.xbill.DNS.TextParseException
import org.xbill.DNS.Tokenizer
import com.ys.devicemgr.DeviceManager
import com.ys.ezdatasource.db.Dao
import com.ys.ezdatasource.db.Query
import com.ys.yslog.YsLog


import java.io.File
import java.io.IOException
import java.util.Arrays

import kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags
import kotlin.text.Regex

import org.greenrobot.eventbus.EventBus
import org.xmlpull.v1.XmlPullParser

/**
 * Small shared helpers for string building, logging, navigation and view setup.
 */
object CommonHelpers {

    /**
     * value is forced with !!, so a null value throws NullPointerException before the presenter is
     * reached; otherwise the arguments pass through unchanged.
     */
    @JvmStatic
    fun updateKeypadSetting(value: Int?, presenter: KeyPadSettingPresenter, keypadInfo: KeypadInfo, deviceId: Int) {
        presenter.updateKeypad(value!!, keypadInfo, deviceId)
    }

    /**
     * The IntEvent is posted first and navigation runs afterwards; ARouter's navigation result is
     * returned as is.
     */
    @JvmStatic
    fun postEventAndNavigate(eventId: Int, eb: EventBus, route: Class<*>): Any? {
        eb.post(IntEvent(eventId))
        return ARouter.getInstance().navigation(route)
    }

    /**
     * Multiplication happens before the truncating Int division: value 7, numerator 3, denominator
     * 2 and offset 1 give 21 / 2 + 1 = 11. A zero denominator throws ArithmeticException, and a
     * large product can overflow Int before the division.
     */
    @JvmStatic
    fun scaleAndOffset(value: Int, numerator: Int, denominator: Int, offset: Int): Int {
        return value * numerator / denominator + offset
    }

    /**
     * An index outside 0 until list.size throws IndexOutOfBoundsException.
     */
    @JvmStatic
    fun getListItemChecked(view: ImageView?, message: String?, list: ArrayList<Any?>, index: Int, itemMessage: String?): Any? {
        return list[index]
    }

    /**
     * Builds the isapi call from the three strings and returns whatever execute() yields;
     * YSNetSDKException is declared so Java callers must catch or rethrow it.
     */
    @JvmStatic
    @Throws(YSNetSDKException::class)
    fun fetchIsapiDeviceResp(api: UserDeviceApi, first: String, second: String, third: String, message: String?): Any? {
        return api.isapi(first, second, third).execute()
    }

    // The null checks on value1, value2 and value3 come from their non-null parameter types.
    @JvmStatic
    fun checkNotNullPairs(value1: String, name1: String?, value2: String, name2: String?, value3: String, name3: String?) {
    }

    @JvmStatic
    fun navigateChecked(c: Class<*>, s: String?): Any? {
        return ARouter.getInstance().navigation(c)
    }

    @JvmStatic
    fun getLocalDevice(value: String, deviceId: String): Any? {
        return DeviceManager.getDevice(deviceId).local()
    }

    /**
     * The separator follows every serial, so repeated calls on one builder leave a trailing
     * separator: serials A1 and B2 with ',' give "A1,B2,".
     */
    @JvmStatic
    fun appendDeviceSerial(deviceInfo: DeviceInfo2, sb: StringBuilder, separator: Char) {
        sb.append(deviceInfo.getDeviceSerial())
        sb.append(separator)
    }

    /**
     * Class.getName gives the binary name, so a nested class appears as Outer$Inner; a null suffix
     * is appended as "null".
     */
    @JvmStatic
    fun appendClassName(cls: Class<*>, sb: StringBuilder, suffix: String?) {
        sb.append(cls.getName())
        sb.append(suffix)
    }

    /**
     * The Query carries a single equality condition, fieldName equal to fieldValue, and the one
     * row selectOne finds for it is returned.
     */
    @JvmStatic
    fun selectOneByField(fieldName: String?, fieldValue: String?, dao: Dao): Any? {
        return dao.selectOne(Query().equalTo(fieldName, fieldValue))
    }

    /**
     * msg stays in the caller's builder after the call, so the logged text includes everything
     * appended earlier.
     */
    @JvmStatic
    fun appendAndLogDebugAx(sb: StringBuilder, msg: String?, tag: String) {
        sb.append(msg)
        Logger2.logDebug(tag, sb.toString())
    }

    /**
     * String concatenation writes a null label or xml as "null", so the logged message is never
     * itself null.
     */
    @JvmStatic
    fun logDebugAxPair(label: String?, xml: Any?, tag: String) {
        Logger2.logDebug(tag, label + xml)
    }

    /** The field's text without leading and trailing blanks. */
    @JvmStatic
    fun getTrimmedText(text: EditText): String = text.text.toString().trim()

    /** Puts the cursor of target at the end of source's text. */
    @JvmStatic
    fun setSelectionToEnd(target: EditText, source: EditText) = target.setSelection(source.text.length)

    /**
     * Kotlin's Regex.split treats limit 0 as no limit and keeps trailing empty parts; a positive
     * limit caps the part count and leaves the rest unsplit in the last part, so "a,b,c" split on
     * "," with limit 2 gives [a, b,c]. A negative limit throws IllegalArgumentException.
     */
    @JvmStatic
    fun regexSplit(regex: String, arg: String, limit: Int): List<String> {
        return Regex(regex).split(arg, limit)
    }

    /**
     * endOffset is added to the length, so it is zero or negative in range: "abcdef" with
     * endOffset -2 and startOffset 1 gives substring(1, 4) = "bcd". Out-of-range indices throw
     * StringIndexOutOfBoundsException.
     */
    @JvmStatic
    fun substringFromEnd(value: String, endOffset: Int, startOffset: Int): String {
        return value.substring(startOffset, value.length + endOffset)
    }

    /**
     * a, the decimal b and c are joined, with null strings written as "null", before LogSink.log
     * receives the text.
     */
    @JvmStatic
    fun logConcatenated(a: String?, b: Int, c: String?) {
        LogSink.log(a + b + c)
    }

    @JvmStatic
    fun concatCharSuffix(prefix: String?, c: Char): String {
        return prefix + c
    }

    /**
     * == on a String? is a case-sensitive content comparison, and a null value never equals the
     * field's text.
     */
    @JvmStatic
    fun textEquals(text: EditText, value: String?): Boolean {
        return value == text.getText().toString()
    }

    /**
     * Only zero-length text counts as empty; a text of blanks does not.
     */
    @JvmStatic
    fun isTextEmpty(textView: TextView): Boolean {
        return android.text.TextUtils.isEmpty(textView.getText().toString())
    }

    /**
     * The end index is len + offset and ignores value's length: "abcdefgh" with len 5, offset -1
     * and startOffset 2 gives substring(2, 4) = "cd".
     */
    @JvmStatic
    fun substringByRange(len: Int, offset: Int, value: String, startOffset: Int, message: String?): String {
        return value.substring(startOffset, len + offset)
    }

    /**
     * The inflater is taken from the group's context, so views it inflates pick up that context's
     * theme.
     */
    @JvmStatic
    fun inflaterFromGroup(group: ViewGroup, message: String?): LayoutInflater {
        return LayoutInflater.from(group.getContext())
    }

    @JvmStatic
    fun concatStringInt(a: String?, b: Int): String {
        return a + b
    }

    /**
     * Int.toString writes negatives with a leading minus; a null suffix becomes "null".
     */
    @JvmStatic
    fun concatIntString(value: Int, suffix: String?): String {
        return value.toString() + suffix
    }

    /**
     * Goes straight to android.util.Log at debug level rather than through Logger2.
     */
    @JvmStatic
    fun logDebugConcatInt(prefix: String?, value: Int, tag: String?) {
        Log.d(tag, prefix + value)
    }

    /**
     * Returns the builder's whole accumulated contents, not just s1 and s0.
     */
    @JvmStatic
    fun appendTwoToBuilder(sb: StringBuilder, s1: String?, s0: Char): String {
        sb.append(s1)
        sb.append(s0)
        return sb.toString()
    }

    /**
     * a is an earlier System.nanoTime reading; dividing by b 1_000_000 gives whole milliseconds
     * with the remainder dropped. A zero b throws ArithmeticException.
     */
    @JvmStatic
    fun elapsedTimeDivided(a: Long, b: Long): Long {
        return (System.nanoTime() - a) / b
    }

    @JvmStatic
    fun concatCharSandwich(a: String?, s: Char, b: String?): String {
        return a + s + b
    }

    @JvmStatic
    fun concatStringIntString(a: String?, b: Int, c: String?): String {
        return a + b + c
    }

    @JvmStatic
    fun concatIntTwoStrings(a: String?, b: Int, c: String?, d: String?): String {
        return a + b + c + d
    }

    /**
     * put replaces any list already stored under key, so the earlier list leaves the map; the new
     * empty list is returned for the caller to fill.
     */
    @JvmStatic
    fun putNewListInMapIface(map: MutableMap<Any?, ArrayList<Any?>>, key: Any?): ArrayList<Any?> {
        val list = ArrayList<Any?>()
        map.put(key, list)
        return list
    }

    /**
     * Int overflow wraps silently, so the result can be negative even when offset and scale are
     * positive.
     */
    @JvmStatic
    fun hashOffsetScale(value: String, offset: Int, scale: Int): Int {
        return (value.hashCode() + offset) * scale
    }

    /**
     * Stores cached under key, replacing any earlier value, before returning ctx's Resources.
     */
    @JvmStatic
    fun putLongGetResources(cached: Long, cache: LinkedHashMap<String, Long>, key: String, ctx: Context): Resources {
        cache.put(key, cached)
        return ctx.getResources()
    }

    @JvmStatic
    fun appendThreeToBuilder(sb: StringBuilder, s1: String?, s2: String?, s3: String?) {
        sb.append(s1)
        sb.append(s2)
        sb.append(s3)
    }

    @JvmStatic
    fun appendAroundChar(sb: StringBuilder, s1: String?, c: Char, s2: String?) {
        sb.append(s1)
        sb.append(c)
        sb.append(s2)
    }

    /**
     * Writes a, s1, b and s2 in that order: 3, "x", 4, "" gives "3x4".
     */
    @JvmStatic
    fun appendIntPair(sb: StringBuilder, a: Int, s1: String?, b: Int, s2: String?) {
        sb.append(a)
        sb.append(s1)
        sb.append(b)
        sb.append(s2)
    }

    /**
     * The resolved resource string comes first, then text and the decimal b; an unknown resId
     * makes getString throw Resources.NotFoundException.
     */
    @JvmStatic
    fun appendStringResInt(ctx: Context, resId: Int, sb: StringBuilder, text: String?, b: Int) {
        sb.append(ctx.getString(resId))
        sb.append(text)
        sb.append(b)
    }

    @JvmStatic
    fun appendStringRes(ctx: Context, resId: Int, sb: StringBuilder, text: String?) {
        sb.append(ctx.getString(resId))
        sb.append(text)
    }

    /**
     * Only x1 and x2 are multiplied: 2, 3, 4 and 5 give 6 + 4 + 5 = 15.
     */
    @JvmStatic
    fun computeLinear(x1: Int, x2: Int, x3: Int, x4: Int): Int {
        return x1 * x2 + x3 + x4
    }

    /**
     * Float division, so a ratio of 0 gives Infinity or NaN instead of throwing: a rect 100 wide
     * with ratio 4 and offset 2 gives 27.
     */
    @JvmStatic
    fun rectWidthRatioOffset(rect: RectF, ratio: Float, offset: Float): Float {
        return rect.width() / ratio + offset
    }

    /**
     * toInt parses the tail from startOffset as a signed decimal: "id42" with startOffset 2 gives
     * 42. A non-numeric or out-of-range tail throws NumberFormatException.
     */
    @JvmStatic
    fun parseIntFromOffset(value: String, startOffset: Int, message: String?): Int {
        return value.substring(startOffset).toInt()
    }

    @JvmStatic
    fun concatThree(a: String?, b: String?, c: String?): String {
        return a + b + c
    }

    /**
     * other's elements are copied into list in place; the returned list is a new empty one tied to
     * neither argument.
     */
    @JvmStatic
    fun addAllReturnEmpty(list: ArrayList<Any?>, other: ArrayList<Any?>): ArrayList<Any?> {
        list.addAll(other)
        return ArrayList()
    }

    @JvmStatic
    fun newBuilderWithChar(ch: Char): StringBuilder {
        // append(Char) adds the character itself, not its numeric code.
        return StringBuilder().append(ch)
    }

    /**
     * head is read from deque while positiveMod runs on queue, so the two arguments play separate
     * roles. Both private members are looked up by name on every call, and the result is
     * positiveMod's value for head + offset.
     */
    @JvmStatic
    fun dequeModIndex(deque: ArrayDeque<*>, offset: Int, queue: ArrayDeque<*>): Int {
        // head and positiveMod are private members of ArrayDeque
        val headField = ArrayDeque::class.java.getDeclaredField("head")
        // Needed for the private field; without it getInt throws IllegalAccessException.
        headField.isAccessible = true
        val positiveMod = ArrayDeque::class.java.getDeclaredMethod("positiveMod", Int::class.javaPrimitiveType)
        positiveMod.isAccessible = true
        // invoke returns a boxed Integer, which is cast back to Int.
        return positiveMod.invoke(queue, headField.getInt(deque) + offset) as Int
    }

    @JvmStatic
    fun newEmptyListChecked(list: List<Any?>, message: String?): ArrayList<Any?> {
        return ArrayList()
    }

    @JvmStatic
    fun <T> newEmptyListParam(param: List<T>, message: String?): ArrayList<T> {
        return ArrayList()
    }

    /**
     * toString on a null String? gives "null", so a null value counts as length 4: null with b 1
     * gives 5.
     */
    @JvmStatic
    fun lengthPlusInt(value: String?, b: Int): Int {
        return value.toString().length + b
    }

    @JvmStatic
    fun iteratorChecked(iterable: Iterable<*>, message: String?, function: Function1<*, *>, functionMessage: String?): Iterator<*> {
        return iterable.iterator()
    }

    /**
     * The flag's position comes from field and flags is the packed Int it is read from.
     */
    @JvmStatic
    fun getBooleanFlag(field: Flags.BooleanFlagField, flags: Int, message: String?): Boolean {
        return field.get(flags)
    }

    @JvmStatic
    fun lengthChecked(sequence: CharSequence, message: String?, function: Function1<*, *>, functionMessage: String?): Int {
        return sequence.length
    }

    /**
     * The cursor goes to source's length inside editText, so it reaches editText's end only when
     * both texts have the same length; a longer source makes setSelection throw
     * IndexOutOfBoundsException.
     */
    @JvmStatic
    fun copyCursorPosition(source: EditText, editText: EditText) {
        val len = source.getText().toString().length
        editText.setSelection(len)
    }

    /**
     * Places a collapsed cursor after the last character, for example at index 5 for "hello".
     */
    @JvmStatic
    fun moveCursorToEnd(editText: EditText) {
        editText.setSelection(editText.getText().toString().length)
    }

    @JvmStatic
    fun sequenceIteratorChecked(sequence: Sequence<*>, message: String?, function: Function1<*, *>, functionMessage: String?): Iterator<*> {
        return sequence.iterator()
    }

    /**
     * The key is prefix + suffix, with a null part written as "null"; defaultValue comes back when
     * the key is absent, and a non-String stored under it throws ClassCastException.
     */
    @JvmStatic
    fun getPrefString(prefix: String?, suffix: String?, prefs: SharedPreferences, defaultValue: String?): String? {
        return prefs.getString(prefix + suffix, defaultValue)
    }

    @JvmStatic
    fun concatTwoStrings(a: String?, b: String?): String {
        return a + b
    }

    /**
     * matches needs the whole input to match: "\\d+" matches "123" but not "a123".
     */
    @JvmStatic
    fun regexMatchesKotlin(regex: String, arg: String): Boolean {
        return Regex(regex).matches(arg)
    }

    @JvmStatic
    fun buildMixedString(first: String?, a: Int, second: String?, b: Int, c: String?): StringBuilder {
        // Appends in order, so "w", 2, "x", 3, "" build "w2x3".
        return StringBuilder().append(first).append(a).append(second).append(b).append(c)
    }

    @JvmStatic
    fun buildStringLongString(first: String?, value: Long, second: String?): StringBuilder {
        return StringBuilder().append(first).append(value).append(second)
    }

    @JvmStatic
    fun buildStringsWithInt(a: String?, b: String?, c: String?, value: Int, d: String?): StringBuilder {
        return StringBuilder().append(a).append(b).append(c).append(value).append(d)
    }

    /**
     * Only the first count arguments reach format: args [1, 2, 3] with count 2 and "%d-%d" give
     * "1-2". A count above args.size pads with nulls printed as "null", and a format asking for
     * more arguments throws MissingFormatArgumentException. The default locale is used.
     */
    @JvmStatic
    fun formatArgsCopy(args: Array<Any?>, count: Int, format: String, message: String?): String {
        return String.format(format, *Arrays.copyOf(args, count))
    }

    /**
     * Formats as formatArgsCopy does, then the result replaces the view's text.
     */
    @JvmStatic
    fun setFormattedText(args: Array<Any?>, count: Int, format: String, message: String?, textView: TextView) {
        val text = String.format(format, *Arrays.copyOf(args, count))
        textView.setText(text)
    }

    /**
     * Like Kotlin's matches, a full match is required; the pattern is compiled on every call and
     * bad syntax throws PatternSyntaxException.
     */
    @JvmStatic
    fun regexMatchesPattern(pattern: String, arg: String): Boolean {
        return java.util.regex.Pattern.compile(pattern).matcher(arg).matches()
    }

    /**
     * The fragment is written through its toString, or as "null" when absent.
     */
    @JvmStatic
    fun concatFragment(prefix: String?, fragment: Fragment?, suffix: String?): String {
        return prefix + fragment + suffix
    }

    /**
     * a stays in the caller's builder after logging.
     */
    @JvmStatic
    fun logBuilderWithInt(sb: StringBuilder, a: Int, tag: String) {
        sb.append(a)
        Logger2.logDebug(tag, sb.toString())
    }

    @JvmStatic
    fun logConcatInt(value: Int, prefix: String?, tag: String) {
        Logger2.logDebug(tag, prefix + value)
    }

    @JvmStatic
    fun modelStartsWith(deviceInfo: DeviceInfoEx, message: String?, prefix: String, ignoreCase: Boolean, defaultMask: Int, defaultMarker: Any?): Boolean {
        // Example: prefix "DS" against model "ds-2cd" with ignoreCase true returns true for
        // defaultMask 0 but false for defaultMask 2, because the mask overrides the flag passed
        // in.
        val model = deviceInfo.getModel()
        // Bit 2 of the mask means ignoreCase was left at its default (false)
        return model.startsWith(prefix, if ((defaultMask and 2) != 0) false else ignoreCase)
    }

    @JvmStatic
    fun logButtonEvent(icon: ImageButton, message: String?, eventId: Int) {
        // Logs the same AppBtnEvent that logAppBtnEvent builds for eventId.
        YsLog.log(AppBtnEvent(eventId))
    }

    @JvmStatic
    fun logAppBtnEvent(eventId: Int) {
        YsLog.log(AppBtnEvent(eventId))
    }

    /**
     * The height spec is made from top + right in the given mode, so top 40, right 60 and
     * View.MeasureSpec.EXACTLY give an exact height of 100; widthMeasureSpec is passed through
     * unchanged.
     */
    @JvmStatic
    fun measureChildWithMargins(top: Int, right: Int, mode: Int, manager: LayoutManagerHelper, child: View, widthMeasureSpec: Int) {
        manager.measureChildWithMargins(child, widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(top + right, mode))
    }

    /**
     * size only sets the initial capacity; the builder grows past it, and a negative size throws
     * NegativeArraySizeException.
     */
    @JvmStatic
    fun newBuilderAppendFour(size: Int, first: String?, a0: String?, a1: String?, a2: String?): StringBuilder {
        return StringBuilder(size).append(first).append(a0).append(a1).append(a2)
    }

    @JvmStatic
    fun buildThreeStrings(a: String?, s: String?, b: String?): StringBuilder {
        return StringBuilder().append(a).append(s).append(b)
    }

    @JvmStatic
    fun getListItemAtIndex(index: Int?, list: ArrayList<Any?>): Any? {
        // index!! throws NullPointerException for a null index before the list is read.
        return list.get(index!!)
    }

    @JvmStatic
    fun newBuilderWithCapacityAppend(size: Int, first: String?): StringBuilder {
        return StringBuilder(size).append(first)
    }

    @JvmStatic
    fun buildFieldDescriptor(tag: Int, builder: FieldDescriptor.Builder): FieldDescriptor {
        // tag goes into an AtProtobuf annotation attached as a property before building, so the
        // descriptor carries that protobuf field number.
        return builder.withProperty(AtProtobuf.builder().tag(tag).build()).build()
    }

    @JvmStatic
    fun invokeOnCharAt(sequence: CharSequence, idx: Int, fn: (Char) -> Any?): Any? {
        // An out-of-range idx throws IndexOutOfBoundsException; fn's result is returned as is.
        val ch: Char = sequence.get(idx)
        return fn.invoke(ch)
    }

    @JvmStatic
    fun buildTwoStrings(a: String?, b: String?): StringBuilder {
        return StringBuilder().append(a).append(b)
    }

    @JvmStatic
    fun invokeOnUByte(bytes: ByteArray, idx: Int, fn: (UByte) -> Any?): Any? {
        // toUByte keeps the bits, so a byte of -1 reaches fn as 255.
        val b = bytes[idx].toUByte()
        return fn.invoke(b)
    }

    @JvmStatic
    fun appendIntCharSetText(sb: StringBuilder, a: Int?, s: Char, textView: TextView) {
        // A null a is appended as "null", and the view then shows the builder's full contents,
        // including earlier appends.
        sb.append(a)
        sb.append(s)
        textView.setText(sb.toString())
    }

    @JvmStatic
    fun appendIntSetText(sb: StringBuilder, a: Int?, textView: TextView) {
        sb.append(a)
        textView.setText(sb.toString())
    }

    @JvmStatic
    fun appendThreeStrings(sb: StringBuilder, s1: String?, s2: String?, s3: String?): String {
        sb.append(s1)
        sb.append(s2)
        sb.append(s3)
        return sb.toString()
    }

    @JvmStatic
    fun appendFourStrings(sb: StringBuilder, s1: String?, s2: String?, s3: String?, s4: String?): String {
        sb.append(s1)
        sb.append(s2)
        sb.append(s3)
        sb.append(s4)
        return sb.toString()
    }

    @JvmStatic
    fun appendTwoStrings(sb: StringBuilder, s1: String?, s2: String?): String {
        sb.append(s1)
        sb.append(s2)
        return sb.toString()
    }

    @JvmStatic
    fun appendValueAndString(sb: StringBuilder, s1: String?, s2: String?): String {
        sb.append(s1)
        sb.append(s2)
        return sb.toString()
    }

    @JvmStatic
    fun invokeOnUInt(ints: IntArray, idx: Int, fn: (UInt) -> Any?): Any? {
        // toUInt keeps the bits, so -1 reaches fn as 4294967295.
        val i = ints[idx].toUInt()
        return fn.invoke(i)
    }

    @JvmStatic
    fun concatMixedFour(a: String?, b: Int, c: String?, d: Int): String {
        return a + b + c + d
    }

    @JvmStatic
    fun getLocalDeviceById(value: String, message: String?, deviceId: String): Any? {
        val device = DeviceManager.getDevice(deviceId)
        return device.local()
    }

    @JvmStatic
    fun concatAndLog(a: String?, b: String?, c: String?) {
        // c is the log tag and a + b the message.
        Log.d(c, a + b)
    }

    @JvmStatic
    fun invokeOnULong(arr: LongArray, idx: Int, fn: (ULong) -> Any?): Any? {
        // toULong keeps the bits, so -1 reaches fn as 18446744073709551615.
        val l = arr[idx].toULong()
        return fn.invoke(l)
    }

    @JvmStatic
    fun appendStringChar(sb: StringBuilder, text: String?, c: Char): String {
        sb.append(text)
        sb.append(c)
        return sb.toString()
    }

    @JvmStatic
    fun appendListChar(sb: StringBuilder, list: List<*>?, c: Char): String {
        // The list is written through its toString, so [1, 2] with ',' adds "[1, 2],"; a null list
        // adds "null,".
        sb.append(list)
        sb.append(c)
        return sb.toString()
    }

    @JvmStatic
    fun appendBooleanChar(sb: StringBuilder, flag: Boolean, c: Char): String {
        sb.append(flag)
        sb.append(c)
        return sb.toString()
    }

    @JvmStatic
    fun invokeOnUShort(arr: ShortArray, idx: Int, fn: (UShort) -> Any?): Any? {
        // toUShort keeps the bits, so -1 reaches fn as 65535.
        val s = arr[idx].toUShort()
        return fn.invoke(s)
    }

    @JvmStatic
    @JvmName("addToUInt")
    fun addToUInt(value: UInt?, amount: Int): UInt {
        // value!! throws on null; amount.toUInt keeps the bits and the UInt sum wraps, so 5u with
        // amount -1 gives 4u.
        return value!! + amount.toUInt()
    }

    @JvmStatic
    fun logDebugAxConcatInt(prefix: String?, value: Int, tag: String) {
        Logger2.logDebug(tag, prefix + value)
    }

    @JvmStatic
    fun newBuilderFrom(first: String?): StringBuilder {
        return StringBuilder().append(first)
    }

    @JvmStatic
    fun buildStringIntString(first: String?, a: Int, second: String?): StringBuilder {
        return StringBuilder().append(first).append(a).append(second)
    }

    @JvmStatic
    fun concatMixedFive(a: String?, b: Int, c: String?, d: Int, e: String?): String {
        return a + b + c + d + e
    }

    @JvmStatic
    fun appendClassNameWith(cls: Class<*>, sb: StringBuilder, suffix: String?): String {
        sb.append(cls.getName())
        sb.append(suffix)
        return sb.toString()
    }

    @JvmStatic
    fun buildStringWithCapacity(cap: Int, a: String?, b: Int): String {
        // cap sets only the starting capacity; b is appended in decimal.
        return StringBuilder(cap).append(a).append(b).toString()
    }

    @JvmStatic
    fun appendClassNameOnly(cls: Class<*>, sb: StringBuilder): String {
        sb.append(cls.getName())
        return sb.toString()
    }

    @JvmStatic
    fun appendExceptionLabel(view: RecyclerView, sb: StringBuilder): String {
        // exceptionLabel() is package-private in RecyclerView
        val exceptionLabel = RecyclerView::class.java.getDeclaredMethod("exceptionLabel")
        // exceptionLabel is not public, so without this invoke throws IllegalAccessException.
        exceptionLabel.isAccessible = true
        // The result is cast to String?, so a null label is appended as "null".
        sb.append(exceptionLabel.invoke(view) as String?)
        return sb.toString()
    }

    @JvmStatic
    fun appendParserPosition(parser: XmlPullParser, sb: StringBuilder, suffix: String?): String {
        // The parser's current location description goes in front of suffix.
        sb.append(parser.getPositionDescription())
        sb.append(suffix)
        return sb.toString()
    }

    @JvmStatic
    fun buildTwoStringsFromBuilder(a: String, b: String?): StringBuilder {
        // a is passed to the StringBuilder constructor rather than appended, so it has to be
        // non-null.
        return StringBuilder(a).append(b)
    }

    @JvmStatic
    fun buildCapacityTwo(cap: Int, a: String?, b: String?): String {
        return StringBuilder(cap).append(a).append(b).toString()
    }

    @JvmStatic
    fun buildCapacityThree(cap: Int, a: String?, b: String?, c: String?): String {
        return StringBuilder(cap).append(a).append(b).append(c).toString()
    }

    @JvmStatic
    fun buildCapacityFour(cap: Int, a: String?, b: String?, c: String?, d: String?): String {
        return StringBuilder(cap).append(a).append(b).append(c).append(d).toString()
    }

    @JvmStatic
    fun appendFilePath(file: File, sb: StringBuilder, suffix: String?) {
        // getAbsolutePath resolves a relative path against the working directory without touching
        // the file system.
        sb.append(file.getAbsolutePath())
        sb.append(suffix)
    }

    @JvmStatic
    fun buildFiveStrings(a: String?, b: String?, c: String?, s: String?, e: String?): StringBuilder {
        return StringBuilder().append(a).append(b).append(c).append(s).append(e)
    }

    @JvmStatic
    fun appendFourToBuilder(sb: StringBuilder, s1: String?, s2: String?, s3: String?, s4: String?) {
        sb.append(s1)
        sb.append(s2)
        sb.append(s3)
        sb.append(s4)
    }

    @JvmStatic
    fun computePowSqrt(b: Double, c: Double, d: Double): Double {
        // Computes sqrt(b^c + d): b 3, c 2, d 16 give 5.0; a negative radicand yields NaN rather
        // than an exception.
        return Math.sqrt(Math.pow(b, c) + d)
    }

    @JvmStatic
    fun concatLong(a: String?, b: Long): String {
        return a + b
    }

    @JvmStatic
    fun computeScaledOffset(base: Int, a: Int, multiplier: Int, offset: Int): Int {
        // (2 + 3) * 4 + 1 = 21.
        return (base + a) * multiplier + offset
    }

    @JvmStatic
    fun newImageButton(ctx1: Context, message: String?, ctx2: Context): ImageButton {
        return ImageButton(ctx2)
    }

    @JvmStatic
    fun computeScaledDelta(a: Float, b: Float, c: Float, d: Float): Float {
        // (5 - 2) * 3 + 1 = 10.
        return (a - b) * c + d
    }

    @JvmStatic
    fun concatUri(a: String?, b: Uri?): String {
        return a + b
    }

    @JvmStatic
    fun scaleDivideOffset(value: Float, numerator: Float, denominator: Float, offset: Float): Float {
        // Float arithmetic, so 3 * 2 / 4 + 1 = 2.5, and a zero denominator gives Infinity or NaN
        // instead of throwing.
        return value * numerator / denominator + offset
    }

    @JvmStatic
    fun concatFourStrings2(a: String?, b: String?, c: String?, d: String?): String {
        return a + b + c + d
    }

    @JvmStatic
    fun concatClass(a: String?, cls: Class<*>?): String {
        return a + cls
    }

    @JvmStatic
    fun concatFive(a: String?, b: String?, c: String?, d: String?, e: String?): String {
        return a + b + c + d + e
    }

    @JvmStatic
    fun newImageButtonWithBackground(ctx: Context, message: String?, ctx2: Context, drawable: Drawable?): ImageButton {
        val button = ImageButton(ctx2)
        // A null drawable leaves the button with no background.
        button.setBackgroundDrawable(drawable)
        return button
    }

    @JvmStatic
    fun appendIntChar(sb: StringBuilder, value: Int, c: Char): String {
        sb.append(value)
        sb.append(c)
        return sb.toString()
    }

    @JvmStatic
    fun appendIntString(sb: StringBuilder, value: Int, suffix: String?): String {
        sb.append(value)
        sb.append(suffix)
        return sb.toString()
    }

    @JvmStatic
    fun appendLongString(sb: StringBuilder, value: Long, suffix: String?): String {
        sb.append(value)
        sb.append(suffix)
        return sb.toString()
    }

    @JvmStatic
    fun showNegativeDialog(builder: AlertDialog.Builder, title: Int, listener: DialogInterface.OnClickListener?) {
        // create() then show() displays the dialog at once; title is a string resource id, and
        // with a null listener the button still dismisses the dialog.
        val alertDialog = builder.setNegativeButton(title, listener).create()
        alertDialog.show()
    }

    @JvmStatic
    fun showPositiveDialog(builder: AlertDialog.Builder, title: Int, listener: DialogInterface.OnClickListener?) {
        // Same flow as showNegativeDialog, with the positive button.
        val alertDialog = builder.setPositiveButton(title, listener).create()
        alertDialog.show()
    }

    @JvmStatic
    fun getOrCreateIsapiManage(info: com.hikvision.hikconnect.sdk.pre.http.bean.isapi.SystemManageInfo): com.hikvision.hikconnect.sdk.pre.http.bean.isapi.SystemManageInfo.Manage? {
        // A new Manage is stored every time, replacing any existing one, and the getter's value is
        // returned afterwards.
        val manage = com.hikvision.hikconnect.sdk.pre.http.bean.isapi.SystemManageInfo.Manage()
        info.manage = manage
        return info.manage
    }

    @JvmStatic
    fun getOrCreateArmSubSys(subSysList: ArmReq.ArmSubSysListItem): ArmReq.ArmSubSys? {
        // A new ArmSubSys replaces any existing one before subSys is read back.
        val subSys = ArmReq.ArmSubSys()
        subSysList.subSys = subSys
        return subSysList.subSys
    }

    @JvmStatic
    fun navigateToClass(id: String, message: String?, dest: Class<*>): Any? {
        return ARouter.getInstance().navigation(dest)
    }

    @JvmStatic
    fun putNewListInMap(map: LinkedHashMap<Any?, ArrayList<Any?>>, key: Any?): ArrayList<Any?> {
        val list = ArrayList<Any?>()
        // put drops any list already stored under key in favour of the new empty one.
        map.put(key, list)
        return list
    }

    @JvmStatic
    fun getListItemFromEnd(param: List<Any?>, idx: Int): Any? {
        // idx is added to size, so it is meant to be negative: size 5 with idx -1 gives index 4,
        // the last element.
        return param.get(param.size + idx)
    }

    @JvmStatic
    fun getListItemFromEndBy(list: List<Any?>, idx: Int): Any? {
        // idx is subtracted: size 5 with idx 1 gives index 4, and idx 0 throws
        // IndexOutOfBoundsException.
        return list.get(list.size - idx)
    }

    @JvmStatic
    fun computeScaledAdd(a: Double, b: Double, c: Double, d: Double): Double {
        // 2 * 3 * 4 + 1 = 25.0.
        return a * b * c + d
    }

    @JvmStatic
    fun postRefreshChannelList(bus: EventBus) {
        // A fresh RefreshChannelListViewEvent is posted on each call.
        bus.post(RefreshChannelListViewEvent())
    }

    @JvmStatic
    fun trimmedText(text: EditText): String {
        return text.getText().toString().trim()
    }

    @JvmStatic
    fun setWindowBackgroundColor(color: Int, window: Window) {
        // color is an ARGB int, wrapped in a ColorDrawable that becomes the window background.
        window.setBackgroundDrawable(ColorDrawable(color))
    }

    @JvmStatic
    fun tokenizerException(prefix: String?, suffix: String?, tokenizer: Tokenizer): TextParseException {
        // The tokenizer's exception for prefix + suffix is returned, not thrown; the caller
        // decides whether to throw it.
        return tokenizer.exception(prefix + suffix)
    }

    @JvmStatic
    @Throws(IOException::class)
    fun skipValueAndCreateException(reader: JsonReader, message: String?): IllegalArgumentException {
        // skipValue consumes the whole current JSON value, nested arrays and objects included, so
        // the reader ends up after it; an IOException from skipping propagates, and the new
        // exception is returned for the caller to throw.
        reader.skipValue()
        return IllegalArgumentException(message)
    }

    @JvmStatic
    fun setFormattedIntText(value: Int?, textView: TextView) {
        // value!! throws on null before any formatting.
        textView.setText(com.hikvision.hikconnect.alarmhost.utils.StringUtils.formatInt(value!!))
    }

    @JvmStatic
    fun getBubbleDimensionOffset(bubble: BubbleLayout, arrowWidth: Float, a: TypedArray, index: Int): Int {
        // The attribute at index wins when present; otherwise arrowWidth is converted from dp to
        // pixels with the bubble's context and used as the fallback.
        return a.getDimensionPixelOffset(index, com.hikvision.hikconnect.bubble.BubbleUtil.dp2px(bubble.getContext(), arrowWidth))
    }

    @JvmStatic
    fun newReqResult(param: RequestParam<*>, message: String?): com.hikvision.hikconnect.hikrouter.tenda.req.ReqResult<Any?> {
        return com.hikvision.hikconnect.hikrouter.tenda.req.ReqResult<Any?>()
    }

    @JvmStatic
    fun setModelStringRes(ctx: Context, resId: Int, message: String?, model: com.hikvision.hikconnect.add.entity.BatchModel) {
        val text = ctx.getString(resId)
        model.setText(text)
    }

    @JvmStatic
    fun concatMessagePart(prefix: String?, part: MessagePart?): String {
        return prefix + part
    }

    @JvmStatic
    fun getOrCreateManage(info: com.hikvision.hikconnect.sdk.pre.http.bean.isapi.SystemManageInfo): com.hikvision.hikconnect.sdk.pre.http.bean.isapi.SystemManageInfo.Manage? {
        val manage = com.hikvision.hikconnect.sdk.pre.http.bean.isapi.SystemManageInfo.Manage()
        info.manage = manage
        return info.manage
    }

    @JvmStatic
    fun appendProcessClassName(processClass: com.ys.ezdatasource.compiler.ProcessClass, first: Boolean, second: Boolean, sb: StringBuilder, suffix: String?) {
        sb.append(processClass.className(first, second))
        sb.append(suffix)
    }

    @JvmStatic
    fun getWanMessageType(index: Int): Any? {
        // Returns the index-th message type declared in the Wan descriptor; an out-of-range index
        // throws IndexOutOfBoundsException.
        return com.hikvision.router.network.net.data.protocal.localprotobuf.Wan.getDescriptor().getMessageTypes().get(index)
    }

    @JvmStatic
    fun getAdvanceMessageType(index: Int): Any? {
        // Same lookup as getWanMessageType, on the Advance descriptor.
        return com.hikvision.router.network.net.data.protocal.localprotobuf.Advance.getDescriptor().getMessageTypes().get(index)
    }

    @JvmStatic
    fun setErrorAndGetView(fragment: com.hikvision.hikconnect.axiom2.setting.communication.ftp.FTPFragment, resId: Int, text: EditText): View? {
        // The error text shows on the field, and the fragment's root view is returned; it is null
        // before the view is created or after it is destroyed.
        text.setError(fragment.getString(resId))
        return fragment.getView()
    }
}
