/*
 * Annotation for classes, and in Kotlin also for files, carrying one SettingType. It is retained
 * at runtime so reflection can read it, and value defaults to SettingType.TYPE_BLANK.
 */
package unnamed;

import com.hikvision.hikconnect.devicesetting.holder.common.SettingType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
@kotlin.annotation.Target(allowedTargets = {AnnotationTarget.CLASS, AnnotationTarget.FILE})
public @interface SettingTypeAnnotation {
    SettingType value() default SettingType.TYPE_BLANK;
}
