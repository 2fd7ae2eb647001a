package unnamed

import com.hikvision.hikconnect.isapi.BodyConvert
import com.hikvision.hikconnect.isapi.BodyType
import com.hikvision.hikconnect.utils.JsonUtils

/**
 * Turns the device's answer into the given class: a String stays as it is, and a JSON answer is
 * mapped onto the class.
 */
class DeserializeBodyConvert(private val type: Class<*>, private val format: BodyType?) : BodyConvert<String, Any?> {
    override fun convert(value: String): Any? {
        if (type == String::class.java || format == BodyType.STRING) {
            return value
        }
        return JsonUtils.fromJson(value, type)
    }
}
