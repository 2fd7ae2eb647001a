package unnamed

import com.hikvision.hikconnect.isapi.BodyConvert
import com.hikvision.hikconnect.isapi.BodyType
import com.hikvision.hikconnect.utils.JsonUtils

/**
 * Writes a body for the device: a String as it is, any other object as JSON.
 */
class SerializeBodyConvert(private val type: Class<*>, private val format: BodyType?) : BodyConvert<Any, String> {
    override fun convert(value: Any): String {
        if (value is String || format == BodyType.STRING) {
            return value.toString()
        }
        return JsonUtils.toJson(value)
    }
}
