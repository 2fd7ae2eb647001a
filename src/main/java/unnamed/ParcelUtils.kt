/*
 * Wraps any object as a Parcelable holding its class name and Gson JSON. It is rebuilt by loading
 * that class and parsing the JSON.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/**
 * Puts a plain object into an Intent as a Parcelable: its class name and its fields as JSON.
 */
object ParcelUtils {

    @JvmStatic
    fun wrap(value: Any): Parcelable = Wrapper(value.javaClass.name, Gson().toJson(value))

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> unwrap(parcelable: Parcelable?): T? {
        // Null or any other Parcelable gives null instead of failing.
        val wrapper = parcelable as? Wrapper ?: return null
        // Class.forName throws when the named class can't be loaded.
        return Gson().fromJson(wrapper.json, Class.forName(wrapper.className)) as T
    }

    class Wrapper(val className: String, val json: String) : Parcelable {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The write order, class name then JSON, must match the read order in CREATOR.
            dest.writeString(className)
            dest.writeString(json)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Wrapper> {
                override fun createFromParcel(source: Parcel) = Wrapper(source.readString()!!, source.readString()!!)
                override fun newArray(size: Int) = arrayOfNulls<Wrapper>(size)
            }
        }
    }
}
