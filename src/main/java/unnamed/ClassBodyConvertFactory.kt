/*
 * Supplies body converters for Class types: deserializeConvert returns null for any other Type,
 * while serializeConvert casts the type to Class and builds a SerializeBodyConvert.
 */
package unnamed

import com.hikvision.hikconnect.isapi.BodyConvert
import com.hikvision.hikconnect.isapi.BodyType

import java.lang.reflect.Type

/**
 * Class range converter
 *
 */
class ClassBodyConvertFactory : BodyConvert.Factory() {

    override fun deserializeConvert(type: Type?, format: BodyType?): BodyConvert<String, *>? {
        if(type !is Class<*>) {
            return null
        }
        return DeserializeBodyConvert(type, format)
    }

    override fun serializeConvert(type: Type?, format: BodyType?): BodyConvert<*, String>? {
        return SerializeBodyConvert(type as Class<*>, format)
    }
}
