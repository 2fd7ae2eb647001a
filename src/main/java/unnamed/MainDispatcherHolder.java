/*
 * Chooses the coroutine Main dispatcher once, during class initialisation. It loads the
 * MainDispatcherFactory services, picks the one with the highest load priority, and asks it to
 * create the dispatcher from the full factory list. If there is no factory, or creation returns
 * null, initialisation fails with IllegalStateException. If createDispatcher throws, the factory's
 * hintOnError is called before the error is rethrown.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.JvmField;
import kotlin.sequences.SequencesKt__SequencesKt;
import kotlin.sequences.SequencesKt___SequencesKt;

import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.internal.MainDispatcherFactory;

public final class MainDispatcherHolder {
    public static final MainDispatcherHolder INSTANCE = new MainDispatcherHolder();

    public static final boolean fastServiceLoader =
            SystemPropertyUtils.systemProp("kotlinx.coroutines.fast.service.loader", true);

    @JvmField
    public static final MainCoroutineDispatcher mainDispatcher;

    static {
        MainCoroutineDispatcher dispatcher = null;
        // The factories are collected into a list so it can be iterated here and also passed whole
        // to createDispatcher.
        List factories = SequencesKt___SequencesKt.toList(SequencesKt__SequencesKt.asSequence(ServiceRegistry.loadFactories()));
        Iterator iterator = factories.iterator();
        MainDispatcherFactory maxFactory;
        // pick the factory with the highest load priority
        if (!iterator.hasNext()) {
            maxFactory = null;
        } else {
            maxFactory = (MainDispatcherFactory) iterator.next();
            if (iterator.hasNext()) {
                int maxPriority = maxFactory.getLoadPriority();
                do {
                    MainDispatcherFactory element = (MainDispatcherFactory) iterator.next();
                    int priority = element.getLoadPriority();
                    // The comparison is strict, so on equal priorities the earliest factory wins.
                    // For example, priorities 1, 3, 3 select the first factory with priority 3.
                    if (maxPriority < priority) {
                        maxPriority = priority;
                        maxFactory = element;
                    }
                } while (iterator.hasNext());
            }
        }
        if (maxFactory != null) {
            try {
                dispatcher = maxFactory.createDispatcher(factories);
            } catch (Throwable e) {
                maxFactory.hintOnError();
                throw e;
            }
        }
        if (dispatcher == null) {
            throw new IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
        }
        mainDispatcher = dispatcher;
    }
}
