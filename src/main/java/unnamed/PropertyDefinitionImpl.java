/*
 * Describes one bean property backed by at most one annotated member: a field, a method or a
 * constructor parameter. The kind of member decides which accessor role it fills. A zero-argument
 * method counts as the getter and a one-argument method as the setter; every role the member does
 * not fill returns null. construct turns a JsonInclude.Include into an inclusion value, the
 * constructor fills in default metadata, and withSimpleName yields a renamed copy sharing
 * everything else.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.AnnotationIntrospector;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.PropertyMetadata;
import com.fasterxml.jackson.databind.PropertyName;
import com.fasterxml.jackson.databind.cfg.MapperConfig;
import com.fasterxml.jackson.databind.introspect.AnnotatedField;
import com.fasterxml.jackson.databind.introspect.AnnotatedMember;
import com.fasterxml.jackson.databind.introspect.AnnotatedMethod;
import com.fasterxml.jackson.databind.introspect.AnnotatedParameter;
import com.fasterxml.jackson.databind.introspect.BeanPropertyDefinition;
import com.fasterxml.jackson.databind.type.TypeFactory;
import com.fasterxml.jackson.databind.util.ClassUtil;

import java.util.Collections;
import java.util.Iterator;

public class PropertyDefinitionImpl extends BeanPropertyDefinition {
    public final AnnotationIntrospector introspector;
    public final AnnotatedMember member;
    public final PropertyMetadata metadata;
    public final PropertyName name;
    public final JsonInclude.Value inclusion;

    public static PropertyDefinitionImpl construct(MapperConfig<?> mapperConfig, AnnotatedMember member, PropertyName name, PropertyMetadata propertyMetadata, JsonInclude.Include include) {
        JsonInclude.Value value;
        // Null and USE_DEFAULTS both map to the shared empty inclusion, which adds no rule. Any
        // other setting becomes a value with that setting for the property and no content rule.
        if (include == null || include == JsonInclude.Include.USE_DEFAULTS) {
            value = BeanPropertyDefinition.EMPTY_INCLUDE;
        } else {
            value = JsonInclude.Value.construct(include, null);
        }
        // The introspector comes from the config, so instances built here can resolve wrapper
        // names.
        return new PropertyDefinitionImpl(mapperConfig.getAnnotationIntrospector(), member, name, propertyMetadata, value);
    }

    public PropertyDefinitionImpl(AnnotationIntrospector introspector, AnnotatedMember annotatedMember, PropertyName propertyName, PropertyMetadata propertyMetadata, JsonInclude.Value value) {
        this.introspector = introspector;
        this.member = annotatedMember;
        this.name = propertyName;
        // A null metadata becomes STD_OPTIONAL, so getMetadata never returns null.
        this.metadata = propertyMetadata == null ? PropertyMetadata.STD_OPTIONAL : propertyMetadata;
        this.inclusion = value;
    }

    @Override
    public JsonInclude.Value findInclusion() {
        return this.inclusion;
    }

    @Override
    public PropertyName getFullName() {
        return this.name;
    }

    @Override
    public PropertyMetadata getMetadata() {
        return this.metadata;
    }

    @Override
    public String getName() {
        return this.name.getSimpleName();
    }

    @Override
    public PropertyName getWrapperName() {
        AnnotationIntrospector annotationIntrospector = this.introspector;
        // Without an introspector or a member there is nothing to inspect, so no wrapper name is
        // reported.
        if (annotationIntrospector == null || this.member == null) {
            return null;
        }
        return annotationIntrospector.findWrapperName(this.member);
    }

    @Override
    public boolean t() {
        return false;
    }

    @Override
    public boolean u() {
        return false;
    }

    @Override
    public AnnotatedParameter getConstructorParameter() {
        AnnotatedMember annotatedMember = this.member;
        if (annotatedMember instanceof AnnotatedParameter) {
            return (AnnotatedParameter) annotatedMember;
        }
        return null;
    }

    @Override
    public Iterator<AnnotatedParameter> getConstructorParameters() {
        AnnotatedMember annotatedMember = this.member;
        AnnotatedParameter annotatedParameter = annotatedMember instanceof AnnotatedParameter ? (AnnotatedParameter) annotatedMember : null;
        if (annotatedParameter == null) {
            return (Iterator<AnnotatedParameter>) ClassUtil.d;
        }
        // A parameter member yields a one-element iterator over itself.
        return Collections.singleton(annotatedParameter).iterator();
    }

    @Override
    public AnnotatedField getField() {
        AnnotatedMember annotatedMember = this.member;
        if (annotatedMember instanceof AnnotatedField) {
            return (AnnotatedField) annotatedMember;
        }
        return null;
    }

    @Override
    public AnnotatedMethod getGetter() {
        AnnotatedMember annotatedMember = this.member;
        // Only a method taking no arguments counts as a getter. For example, a one-argument method
        // returns null here and is reported by getSetter instead.
        if ((annotatedMember instanceof AnnotatedMethod) && ((AnnotatedMethod) annotatedMember).getParameterCount() == 0) {
            return (AnnotatedMethod) this.member;
        }
        return null;
    }

    @Override
    public AnnotatedMember getPrimaryMember() {
        return this.member;
    }

    @Override
    public JavaType getPrimaryType() {
        AnnotatedMember annotatedMember = this.member;
        // With no member the type falls back to the unknown type, matching the Object.class
        // fallback in getRawPrimaryType.
        if (annotatedMember == null) {
            return TypeFactory.unknownType();
        }
        return annotatedMember.getType();
    }

    @Override
    public Class<?> getRawPrimaryType() {
        AnnotatedMember annotatedMember = this.member;
        if (annotatedMember == null) {
            return Object.class;
        }
        return annotatedMember.getRawType();
    }

    @Override
    public AnnotatedMethod getSetter() {
        AnnotatedMember annotatedMember = this.member;
        // Only a method taking exactly one argument counts as a setter; a zero-argument method is
        // the getter and two or more arguments match neither role.
        if ((annotatedMember instanceof AnnotatedMethod) && ((AnnotatedMethod) annotatedMember).getParameterCount() == 1) {
            return (AnnotatedMethod) this.member;
        }
        return null;
    }

    @Override
    public boolean hasConstructorParameter() {
        return this.member instanceof AnnotatedParameter;
    }

    @Override
    public boolean hasField() {
        return this.member instanceof AnnotatedField;
    }

    @Override
    public boolean hasName(PropertyName propertyName) {
        // Compares the full name, so two names that differ only in namespace are unequal.
        return this.name.equals(propertyName);
    }

    @Override
    public boolean hasSetter() {
        // Follows the rule in getSetter, so only a one-parameter method member counts.
        return getSetter() != null;
    }

    @Override
    public BeanPropertyDefinition withSimpleName(String simpleName) {
        // Returns this only when the simple name already matches and there is no namespace. A
        // namespaced name with the same simple name still gets a new copy, and that copy's name
        // drops the namespace.
        if (this.name.hasSimpleName(simpleName) && !this.name.hasNamespace()) {
            return this;
        }
        return new PropertyDefinitionImpl(this.introspector, this.member, new PropertyName(simpleName), this.metadata, this.inclusion);
    }
}
