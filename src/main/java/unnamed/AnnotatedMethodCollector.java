/*
 * Gathers a type's instance methods into a map keyed by MethodKey, each with its annotations, and
 * lets mix-in classes add annotations to those entries. Mix-in methods are merged first, creating
 * entries that hold no method yet. The main type's methods then either fill those entries or add
 * new ones. When a key repeats, the annotations are merged and a concrete method replaces an
 * abstract one. With no annotation introspector, mix-ins are skipped and new entries get the
 * shared AnnotationCollector.a.c value.
 */
package unnamed;

import com.fasterxml.jackson.databind.AnnotationIntrospector;
import com.fasterxml.jackson.databind.introspect.AnnotationCollector;
import com.fasterxml.jackson.databind.util.ClassUtil;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Map;

public class AnnotatedMethodCollector extends AnnotationResolver {

    public final TypeIntrospector.MixInResolver mixInResolver;

    public AnnotatedMethodCollector(AnnotationIntrospector aib, TypeIntrospector.MixInResolver mixins) {
        super(aib);
        // The resolver is kept only when an introspector exists, so with a null introspector this
        // field is null too.
        mixInResolver = (aib == null) ? null : mixins;
    }

    /**
     * Mix-ins go first so that their method-less entries already exist when a main-type method
     * with the same key arrives and fills one in.
     */
    public final void collectMethods(ResolutionContext context, Class<?> mainType, Map<MethodKey,MethodEntry> methods, Class<?> mixInCls)
    {
        // first: annotations from the mix-in class
        if (mixInCls != null) {
            addMixInMethods(context, mainType, methods, mixInCls);
        }
        if (mainType == null) { // sanity check
            return;
        }

        for (Method m : ClassUtil.t(mainType)) {
            if (!isIncludableMethod(m)) {
                continue;
            }
            final MethodKey key = new MethodKey(m);
            AnnotationCollector anns;
            MethodEntry old = methods.get(key);
            // A new key gets its own collected annotations, or the fixed AnnotationCollector.a.c
            // value when there is no introspector.
            if (old == null) { // had no previous annotations; easy
                anns = (introspector == null) ?
                        AnnotationCollector.a.c : collectAnnotations(m.getDeclaredAnnotations());
                methods.put(key, new MethodEntry(context, m, anns));
            } else { // otherwise, verify
                if (introspector != null){
                    // and copy or override any annotations
                    old.annotations = collectDirect(old.annotations, m.getDeclaredAnnotations());
                }
                // also, prefer overridden non-abstract methods:
                if (old.method == null) {
                    // A null method means the entry so far came only from a mix-in, so this method
                    // becomes its real method.
                    old.method = m;
                } else {
                    Method oldM = old.method;
                    boolean oldMIsAbstract = Modifier.isAbstract(oldM.getModifiers());
                    boolean mIsAbstract = Modifier.isAbstract(m.getModifiers());
                    // Only an abstract-to-concrete change replaces the method. For example, an
                    // abstract declaration seen first is replaced by a concrete one with the same
                    // key, while two concrete methods keep the first one seen. The replaced entry
                    // also takes this call's context.
                    if (oldMIsAbstract && !mIsAbstract) {
                        old.method = m;
                        old.mixInClass = context;
                    }
                }
            }
        }
    }

    /**
     * Merges method annotations from the mix-in classes into the method map;
     * skipped when there is no annotation introspector.
     */
    public void addMixInMethods(ResolutionContext mc, Class<?> mainType, Map<MethodKey,MethodEntry> methods, Class<?> mixInCls)
    {
        if (introspector == null) {
            return;
        }
        for (Class<?> mixinTargetType : ClassUtil.p(mixInCls, mainType, true)) {
            for (Method target : mixinTargetType.getDeclaredMethods()) {
                if (!isIncludableMethod(target)) {
                    continue;
                }
                MethodKey key = new MethodKey(target);
                MethodEntry old = methods.get(key);
                Annotation[] anns = target.getDeclaredAnnotations();
                // Entries created here store a null method; collectMethods later fills in a
                // matching main-type method.
                if (old == null) { // nope, not yet there
                    old = new MethodEntry(mc, null,
                            collectAnnotations(anns));
                    methods.put(key, old);
                } else { // already got it, just need to merge in annotations
                    old.annotations = collectDirect(old.annotations, anns);
                }
            }
        }
    }

    /**
     * Accepts non-static, non-synthetic, non-bridge methods with at most two parameters. For
     * example, a three-parameter method is rejected, while zero, one or two parameters pass.
     */
    public final boolean isIncludableMethod(Method m) {
        if (Modifier.isStatic(m.getModifiers())) {
            return false;
        }
        if (m.isSynthetic() || m.isBridge()) {
            return false;
        }
        int pcount = m.getParameterTypes().length;
        return !(pcount > 2);
    }

    /**
     * Map value for one key: the context it came from, the chosen method (null while only a mix-in
     * supplied it) and the merged annotations.
     */
    public final static class MethodEntry {
        public ResolutionContext mixInClass;
        public Method method;
        public AnnotationCollector annotations;

        public MethodEntry(ResolutionContext mixInClass, Method method,
                           AnnotationCollector annotations) {
            super();
            this.mixInClass = mixInClass;
            this.method = method;
            this.annotations = annotations;
        }
    }

}
