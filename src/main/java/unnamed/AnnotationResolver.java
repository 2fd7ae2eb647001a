/*
 * Gathers annotations into Jackson `AnnotationCollector` chains and expands annotation bundles
 * into the annotations their own types carry; whether an annotation is a bundle is decided by the
 * introspector. `collectFrom` and `collectAnnotations` let a later annotation override an earlier
 * one. `collectDirect` keeps whatever is already present. `collectBundle` does the recursive
 * expansion that the other three rely on. Each `addOrOverride` call returns the collector to keep
 * using, so every step reassigns `c` and returns the final one.
 */
package unnamed;

import com.fasterxml.jackson.databind.AnnotationIntrospector;
import com.fasterxml.jackson.databind.introspect.AnnotationCollector;
import com.fasterxml.jackson.databind.introspect.AnnotationMap;
import com.fasterxml.jackson.databind.util.ClassUtil;

import java.lang.annotation.Annotation;
import java.lang.annotation.Retention;
import java.lang.annotation.Target;

public class AnnotationResolver {
    public final static AnnotationMap[] NO_ANNOTATION_MAPS = new AnnotationMap[0];
    public final static Annotation[] NO_ANNOTATIONS = new Annotation[0];

    public final AnnotationIntrospector introspector;

    public AnnotationResolver(AnnotationIntrospector introspector) {
        this.introspector = introspector;
    }

    /**
     * A count of zero returns the shared empty array. Otherwise each slot gets its own map: for 3
     * parameters the array holds three separate `AnnotationMap` objects, so filling one
     * parameter's map leaves the others untouched.
     */
    public static AnnotationMap[] emptyMaps(int paramCount)
    {
        if (paramCount == 0) return NO_ANNOTATION_MAPS;
        AnnotationMap[] maps = new AnnotationMap[paramCount];
        for (int i = 0; i < paramCount; ++i) {
            maps[i] = new AnnotationMap();
        }
        return maps;
    }

    /**
     * Same walk as `collectAnnotations`, but it continues an existing collector instead of
     * starting from the empty one.
     */
    public final AnnotationCollector collectFrom(AnnotationCollector c0,
            Annotation[] anns)
    {
        AnnotationCollector c = c0;
        for (Annotation ann : anns) {
            c = c.addOrOverride(ann);
            // and/or meta-annotations
            if (introspector.isAnnotationBundle(ann)) {
                c = collectBundle(c, ann);
            }
        }
        return c;
    }

    /**
     * Starts from the empty collector, so the result holds only these annotations plus whatever
     * their bundles expand to.
     */
    public final AnnotationCollector collectAnnotations(final Annotation[] anns)
    {
        AnnotationCollector c = AnnotationCollector.EmptyCollector.instance;
        for (Annotation ann : anns) {
            c = c.addOrOverride(ann);
            // and/or meta-annotations
            if (introspector.isAnnotationBundle(ann)) {
                c = collectBundle(c, ann);
            }
        }
        return c;
    }

    /**
     * Unlike the other collectors, an annotation already in `c` wins and the new one is skipped.
     * Bundles are expanded one level inline under the same rule. Nested bundles are then handed to
     * `collectBundle`, which overrides rather than skips.
     */
    public final AnnotationCollector collectDirect(AnnotationCollector c,
            final Annotation[] annotations)
    {
        for (Annotation ann : annotations) {
            // Annotations already present take precedence
            if (c.isPresent(ann)) {
                continue;
            }
            c = c.addOrOverride(ann);
            // and/or meta-annotations
            if (introspector.isAnnotationBundle(ann)) {
                for (Annotation ann2 : ClassUtil.findClassAnnotations(ann.annotationType())) {
                    // `Target` and `Retention` describe the bundle annotation type itself, not the
                    // annotated member, so they are never copied.
                    boolean isMeta = (ann2 instanceof Target) || (ann2 instanceof Retention);
                    if (!isMeta) {
                        if (!c.isPresent(ann2)) {
                            c = c.addOrOverride(ann2);
                            // May have bundle inside bundle
                            if (introspector.isAnnotationBundle(ann2)) {
                                c = collectBundle(c, ann2);
                            }
                        }
                    }
                }
            }
        }
        return c;
    }

    /**
     * Non-bundle meta-annotations are added with override. A nested bundle is added and expanded
     * only if absent. Because callers add the outer bundle before calling here, a bundle whose
     * meta-annotations lead back to itself finds itself present and the recursion ends.
     */
    public final AnnotationCollector collectBundle(AnnotationCollector c,
            Annotation bundleAnn)
    {
        // Annotations carried by the bundle annotation
        for (Annotation ann : ClassUtil.findClassAnnotations(bundleAnn.annotationType())) {
            boolean isMeta = (ann instanceof Target) || (ann instanceof Retention);
            if (!isMeta) {
                // Nested annotation bundle?
                if (introspector.isAnnotationBundle(ann)) {
                    // Already added earlier?
                    if (!c.isPresent(ann)) {
                        c = collectBundle(c.addOrOverride(ann), ann);
                    }
                } else {
                    c = c.addOrOverride(ann);
                }
            }
        }
        return c;
    }
}
