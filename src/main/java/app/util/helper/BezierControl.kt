/*
 * Holds small stateless helpers, each doing one step. They cover arithmetic mixes, building or
 * extending StringBuilders, plain concatenation, applying a lambda to one array element, and
 * putting fresh lists into maps. Others are thin calls into logging, Parcel, Base64, a wheel
 * picker, an error callback and a request builder. The object has no fields, so calls share
 * nothing and may come in any order. Two methods reach private library members through reflection.
 */
package app.util.helper

import android.net.Uri
import android.os.Parcel
import android.util.Base64
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import b.l.b.e.n
import b.l.c.c_2
import b.l.c.e_2
import com.app.base.net.RxHttp
import com.app.base.ui.picker.wheel.adapter.IntRangeWheelAdapter
import com.contrarywind.view.WheelView
import com.umeng.commonsdk.debug.UMLogUtils
import e.a.q
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags
import org.xmlpull.v1.XmlPullParser

object BezierControl {
    /**
     * Shifts a by b, scales by c, then adds d; e.g. a=5, b=2, c=3, d=1 gives (5-2)*3+1 = 10.
     */
    fun scaleOffset(a: Float, b: Float, c: Float, d: Float): Float {
        return (a - b) * c + d
    }

    /**
     * A negative i wraps: for pos=5u and i=-1, toUInt gives 4294967295u and the sum wraps back to
     * 4u.
     */
    fun addUInt(pos: UInt, i: Int): UInt {
        return pos + i.toUInt()
    }

    /**
     * Int arithmetic overflows silently; e.g. hashCode 10, functionId 2 and byId 3 give (10+2)*3 =
     * 36.
     */
    fun hashMix(id: String, functionId: Int, byId: Int): Int {
        return (id.hashCode() + functionId) * byId
    }

    /**
     * Looks up RecyclerView's declared no-argument exceptionLabel by reflection and forces access;
     * getDeclaredMethod throws NoSuchMethodException if it is absent.
     */
    fun appendExceptionLabel(view: RecyclerView, builder: StringBuilder): String {
        val label = RecyclerView::class.java.getDeclaredMethod("exceptionLabel").apply { isAccessible = true }
        builder.append(label.invoke(view))
        return builder.toString()
    }

    /**
     * Appending a null String writes the text "null", so newBuilder(null) starts with "null".
     */
    fun newBuilder(groupId: String?): StringBuilder {
        return StringBuilder().append(groupId)
    }

    fun newBuilderWithChar(char: Char): StringBuilder {
        return StringBuilder().append(char)
    }

    /**
     * E.g. ("a", 1, "b") yields a builder holding "a1b".
     */
    fun newBuilderMixed3(first: String?, second: Int, third: String?): StringBuilder {
        return StringBuilder().append(first).append(second).append(third)
    }

    /**
     * The append helpers mutate the caller's builder and return all of its text, not only the new
     * part; e.g. a builder holding "x" with 3 and ':' returns "x3:".
     */
    fun appendIntChar(builder: StringBuilder, length: Int, colon: Char): String {
        builder.append(length)
        builder.append(colon)
        return builder.toString()
    }

    fun appendIntString(builder: StringBuilder, dv: Int, s: String?): String {
        builder.append(dv)
        builder.append(s)
        return builder.toString()
    }

    fun appendStringChar(builder: StringBuilder, value: String?, ch: Char): String {
        builder.append(value)
        builder.append(ch)
        return builder.toString()
    }

    fun appendTwoStrings(builder: StringBuilder, first: String?, second: String?): String {
        builder.append(first)
        builder.append(second)
        return builder.toString()
    }

    fun appendThreeStrings(
        builder: StringBuilder,
        first: String?,
        second: String?,
        third: String?
    ): String {
        builder.append(first)
        builder.append(second)
        builder.append(third)
        return builder.toString()
    }

    /**
     * The list goes in through its toString, so [1, 2] appends "[1, 2]", and null appends "null".
     */
    fun appendListChar(builder: StringBuilder, list: List<*>?, ch: Char): String {
        builder.append(list)
        builder.append(ch)
        return builder.toString()
    }

    /**
     * The Boolean appends as "true" or "false".
     */
    fun appendBoolChar(builder: StringBuilder, multipleCooler: Boolean, ch: Char): String {
        builder.append(multipleCooler)
        builder.append(ch)
        return builder.toString()
    }

    /**
     * Appends the parser's description of its current position, then s.
     */
    fun appendParserPosition(parser: XmlPullParser, builder: StringBuilder, s: String?): String {
        builder.append(parser.positionDescription)
        builder.append(s)
        return builder.toString()
    }

    fun appendUrl(s: String?, builder: StringBuilder): String {
        builder.append(UMLogUtils.makeUrl(s))
        return builder.toString()
    }

    /**
     * Unlike the other append helpers, this returns nothing, so the caller reads the builder
     * itself.
     */
    fun appendAll4(
        builder: StringBuilder,
        first: String?,
        second: String?,
        third: String?,
        fourth: String?
    ) {
        builder.append(first)
        builder.append(second)
        builder.append(third)
        builder.append(fourth)
    }

    /**
     * Nulls are added too, and the set keeps duplicates once; adding "a", "a", null and "b" leaves
     * three entries.
     */
    fun addAll4(
        context: HashSet<String?>,
        data: String?,
        child: String?,
        name: String?,
        function: String?
    ) {
        context.add(data)
        context.add(child)
        context.add(name)
        context.add(function)
    }

    /**
     * Kotlin's + on a null String yields "null", so concatWithInt(null, 1, "x") gives "null1x".
     */
    fun concatWithInt(a: String?, b: Int, c: String?): String {
        return a + b + c
    }

    fun concatMixed4(a: String?, b: Int, c: String?, d: Int): String {
        return a + b + c + d
    }

    fun concatStringInt(format: String?, version: Int): String {
        return format + version
    }

    fun concatLong(a: String?, b: Long): String {
        return a + b
    }

    /**
     * b is converted through toString, and null becomes "null".
     */
    fun concatUri(a: String?, b: Uri?): String {
        return a + b
    }

    fun concatFragment(a: String?, b: Fragment?, c: String?): String {
        return a + b + c
    }

    fun concatPair(a: String?, b: String?): String {
        return a + b
    }

    fun concatTriple(a: String?, b: String?, c: String?): String {
        return a + b + c
    }

    fun concatQuad(a: String?, b: String?, c: String?, d: String?): String {
        return a + b + c + d
    }

    /**
     * These builder helpers return the builder itself, so callers can keep appending.
     */
    fun concat2(first: String?, second: String?): StringBuilder {
        return StringBuilder().append(first).append(second)
    }

    fun concat5(a: String?, b: String?, c: String?, d: String?, e: String?): StringBuilder {
        return StringBuilder().append(a).append(b).append(c).append(d).append(e)
    }

    fun buildMixed5(a: String?, b: Int, c: String?, d: Int, e: String?): StringBuilder {
        return StringBuilder().append(a).append(b).append(c).append(d).append(e)
    }

    fun concat3(first: String?, second: String?, third: String?): StringBuilder {
        return StringBuilder().append(first).append(second).append(third)
    }

    /**
     * Reads the private head field from deque and calls the private positiveMod on incrementBy
     * with head + offsetBy; e.g. head 3 and offsetBy 2 pass 5. A missing field or method throws
     * during the lookup.
     */
    fun dequeIndex(deque: ArrayDeque<*>, offsetBy: Int, incrementBy: ArrayDeque<*>): Int {
        val head = ArrayDeque::class.java.getDeclaredField("head").apply { isAccessible = true }.getInt(deque)
        val positiveMod = ArrayDeque::class.java.getDeclaredMethod("positiveMod", Int::class.javaPrimitiveType)
            .apply { isAccessible = true }
        return positiveMod.invoke(incrementBy, head + offsetBy) as Int
    }

    /**
     * E.g. ("abc", 1) passes 'b' to the lambda and returns its result; an index outside 0 until
     * length throws.
     */
    fun applyToChar(offsets: CharSequence, th: Int, charOffsets: (Char) -> Any?): Any? {
        return charOffsets(offsets[th])
    }

    /**
     * Any existing value for k is replaced by the new empty list, and that same list is returned,
     * so later additions show in the map.
     */
    fun putNewListInLinkedMap(result: LinkedHashMap<Any?, Any?>, k: Any?): ArrayList<Any?> {
        val list = ArrayList<Any?>()
        result[k] = list
        return list
    }

    fun putNewList(rawData: MutableMap<Any?, Any?>, k: Any?): ArrayList<Any?> {
        val list = ArrayList<Any?>()
        rawData[k] = list
        return list
    }

    /**
     * The unsigned-array helpers follow one pattern: read one element and return the lambda's
     * result, and an index out of range throws.
     */
    fun applyToUByte(bytes: UByteArray, index: Int, function: (UByte) -> Any?): Any? {
        return function(bytes[index])
    }

    fun applyToUInt(uints: UIntArray, index: Int, function: (UInt) -> Any?): Any? {
        return function(uints[index])
    }

    fun applyToULong(ulongs: ULongArray, index: Int, function: (ULong) -> Any?): Any? {
        return function(ulongs[index])
    }

    fun applyToUShort(ushorts: UShortArray, index: Int, function: (UShort) -> Any?): Any? {
        return function(ushorts[index])
    }

    /**
     * Replaces the wheel's adapter with a new IntRangeWheelAdapter built from the two ints.
     */
    fun setWheelAdapter(index: Int, itemCount: Int, wv_duration: WheelView) {
        wv_duration.adapter = IntRangeWheelAdapter(index, itemCount)
    }

    /**
     * Passes a new e_2 built from code, message and data straight to callback.onError.
     */
    fun reportError(code: Int, message: String?, data: String?, callback: c_2) {
        callback.onError(e_2(code, message, data))
    }

    fun requestWithIntParam(
        t_model: Int,
        send: RxHttp,
        type: String?,
        clazz: Class<*>
    ): q {
        // Adds t_model under the name type, then applies clazz through applyParser, and returns
        // its q unchanged.
        return send.addParam(type, t_model).applyParser(clazz)
    }

    /**
     * The order matters because the reader must take the two ints back in this order; a null
     * second throws NullPointerException after first is already written.
     */
    fun writeIntPair(dest: Parcel, first: Int, second: Int?) {
        dest.writeInt(first)
        dest.writeInt(second!!)
    }
    /**
     * E.g. "count=" with 5 logs "count=5" at debug level under the given tag.
     */
    fun logDebug(s:String?, number:Int, tagPriZhuAn:String?){
        Log.d(tagPriZhuAn, s + number)
    }

    /**
     * Base64-encodes what n.D returns for bt using flags and appends that to result, then appends
     * all of result's text, not just the new part, to sb.
     */
    fun appendBase64(bt: String?, flags: Int, result: StringBuilder, sb: StringBuffer){

        result.append(Base64.encodeToString(n.D(bt), flags))
        sb.append(result.toString())
    }

    /**
     * The exception is joined through toString, so only its class and message are logged, without
     * a stack trace.
     */
    fun logException(msg: String?, e: Exception?, tagPriZhuAn:String?){
        Log.e(tagPriZhuAn, msg + e)
    }

    fun logThrowable(msg: String?, e: Throwable?, tagPriZhuAn:String?){
        Log.e(tagPriZhuAn, msg + e)
    }

    /**
     * Returns the flag's value read from properties, and throws NullPointerException carrying msg
     * if that value is null.
     */
    fun getBooleanFlag(
        flag: Flags.BooleanFlagField,
        properties: Int,
        msg: String
    ): Boolean = flag.get(properties) ?: throw NullPointerException(msg)
}
