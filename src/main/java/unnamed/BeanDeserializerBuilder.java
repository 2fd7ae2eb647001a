/*
 * Collects what a bean deserializer needs for one type: properties, ignorable names, back
 * references, an object id reader, an any-setter and a build method. `build()` then turns these
 * into a Jackson `BeanDeserializer`. Callers register with `addProperty` and `addIgnorable` or set
 * the public fields first, and call `build()` last. `build()` fixes member access, builds a
 * `BeanPropertyMap` using case-insensitivity and aliases from the config, decides whether views
 * need processing, and adds an object id property when a reader is set.
 */
package unnamed;

import com.fasterxml.jackson.databind.AnnotationIntrospector;
import com.fasterxml.jackson.databind.DeserializationConfig;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.PropertyMetadata;
import com.fasterxml.jackson.databind.PropertyName;
import com.fasterxml.jackson.databind.deser.BeanDeserializer;
import com.fasterxml.jackson.databind.deser.SettableAnyProperty;
import com.fasterxml.jackson.databind.deser.SettableBeanProperty;
import com.fasterxml.jackson.databind.deser.ValueInstantiator;
import com.fasterxml.jackson.databind.deser.impl.BeanPropertyMap;
import com.fasterxml.jackson.databind.deser.impl.ObjectIdReader;
import com.fasterxml.jackson.databind.deser.impl.ObjectIdValueProperty;
import com.fasterxml.jackson.databind.deser.impl.ValueInjector;
import com.fasterxml.jackson.databind.introspect.AnnotatedMethod;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BeanDeserializerBuilder
{
    /**
     * Properties to deserialize, keyed by name in the order they were added.
     */
    public final Map<String, SettableBeanProperty> properties;
    public final ClassDescription beanDescription;
    public final DeserializationConfig config;
    public final DeserializationContext context;

    /**
     * Stays null unless assigned elsewhere; `build()` passes it to the deserializer as it is.
     */
    public HashMap<String, SettableBeanProperty> backRefProperties;

    /**
     * List of injectable values.
     */
    public List<ValueInjector> injectors;

    /**
     * Set of names of explicitly ignorable properties.
     */
    public HashSet<String> ignorableProps;

    public ValueInstantiator valueInstantiator;

    /**
     * Reader for Object Ids; when set, an id property is added on build.
     */
    public ObjectIdReader objectIdReader;

    /**
     * If one of properties has "any setter" method, this is the method.
     */
    public SettableAnyProperty anySetter;

    /**
     * Flag that can be set to ignore and skip unknown properties.
     */
    public boolean ignoreAllUnknown;

    public AnnotatedMethod buildMethod;

    public BeanDeserializerBuilder(ClassDescription beanDesc,
            DeserializationContext ctxt)
    {
        // Insertion order is kept, so the property map is built in registration order.
        properties = new LinkedHashMap<>();
        beanDescription = beanDesc;
        context = ctxt;
        config = ctxt.getConfig();
    }

    /**
     * Maps each property name to its aliases, and properties without aliases are left out. For
     * example, a property "id" with aliases ID and key yields {"id": [ID, key]}. A null
     * introspector, or no aliases at all, gives an empty map instead of null.
     */
    public Map<String, List<PropertyName>> findAliases(Collection<SettableBeanProperty> props)
    {
        Map<String, List<PropertyName>> aliasDef = null;
        final AnnotationIntrospector intr = config.getAnnotationIntrospector();
        if (intr != null) {
            for (SettableBeanProperty prop : props) {
                List<PropertyName> aliases = intr.findPropertyAliases(prop.getMember());
                if ((aliases != null) && !aliases.isEmpty()) {
                    if (aliasDef == null) {
                        aliasDef = new HashMap<>();
                    }
                    aliasDef.put(prop.getName(), aliases);
                }
            }
        }
        return aliasDef == null ? Collections.<String,List<PropertyName>>emptyMap() : aliasDef;
    }

    /**
     * Makes every property, the any-setter and the build method accessible before the deserializer
     * uses them. The build method honours `OVERRIDE_PUBLIC_ACCESS_MODIFIERS`.
     */
    public void fixAccess(Collection<SettableBeanProperty> mainProps)
    {
        for (SettableBeanProperty prop : mainProps) {
            prop.fixAccess(config);
        }
        if (anySetter != null) {
            anySetter.fixAccess(config);
        }
        if (buildMethod != null) {
            buildMethod.fixAccess(config.isEnabled(MapperFeature.OVERRIDE_PUBLIC_ACCESS_MODIFIERS));
        }
    }

    /**
     * The set is created on first use, and adding the same name twice keeps a single entry.
     */
    public void addIgnorable(String propName)
    {
        if (ignorableProps == null) {
            ignorableProps = new HashSet<>();
        }
        ignorableProps.add(propName);
    }

    /**
     * The property is put first and checked afterwards. Re-adding the very same instance is
     * accepted, but a different instance with the same name throws after it has already replaced
     * the old one in the map.
     */
    public void addProperty(SettableBeanProperty prop)
    {
        SettableBeanProperty old = properties.put(prop.getName(), prop);
        if (old != null && old != prop) {
            throw new IllegalArgumentException("Duplicate property '"+prop.getName()+"' for "+beanDescription.type);
        }
    }

    /**
     * Constructs the deserializer from the collected information.
     */
    public JsonDeserializer<?> build()
    {
        Collection<SettableBeanProperty> props = properties.values();
        fixAccess(props);
        // Any aliases?
        BeanPropertyMap propertyMap = BeanPropertyMap.construct(props,
                config.isEnabled(MapperFeature.ACCEPT_CASE_INSENSITIVE_PROPERTIES),
                findAliases(props));
        // Numbers the properties in the map; the object id property is added only after this step.
        propertyMap.assignIndexes();

        // view processing is needed if fields are not included by default,
        // or if at least one property has views
        boolean anyViews = !config.isEnabled(MapperFeature.DEFAULT_VIEW_INCLUSION);
        // The scan runs only when default view inclusion is on, and it stops at the first property
        // that has views.
        if (!anyViews) {
            for (SettableBeanProperty prop : props) {
                if (prop.hasViews()) {
                    anyViews = true;
                    break;
                }
            }
        }

        // if Object Id is used, add it as a property
        if (objectIdReader != null) {
            // The id property is marked required.
            ObjectIdValueProperty idProp = new ObjectIdValueProperty(objectIdReader,
                    PropertyMetadata.STD_REQUIRED);

            // `withProperty` returns a map, and that returned map is the one handed on.
            propertyMap = propertyMap.withProperty(idProp);
        }

        // The builder itself is passed along with the assembled pieces.
        return new BeanDeserializer(this,
                beanDescription, propertyMap,
                backRefProperties, ignorableProps, ignoreAllUnknown, anyViews);
    }
}
