/*
 * Base Runnable for work on one device. run() tells each registered callback it has started, calls
 * doWork with the constructor's data, then reports success or the caught exception to every
 * callback, logging the elapsed time either way. equals and hashCode go by device serial, so two
 * tasks for the same device count as equal in sets and maps. equals, hashCode and run all cast
 * this to ConvergenceTasks.DeviceTask, so a subclass of any other type fails in those methods.
 */
package unnamed

import java.io.IOException
import javax.xml.parsers.ParserConfigurationException
import javax.xml.transform.TransformerException
import org.xml.sax.SAXException

abstract class ConvergenceTask2<T>(val data: T) : Runnable {

    val tag: String = "ConvergenceTask"

    /**
     * Callbacks are called in list order on the thread that runs run(). One added after run() has
     * begun misses the onStart notice.
     */
    var callbacks = ArrayList<Callback2>()

    override fun equals(other: Any?): Boolean {
        // If other is null or not a ConvergenceTask2, the right side becomes null and is compared
        // with this task's serial.
        return (this as ConvergenceTasks.DeviceTask).deviceSerial ==
                ((other as? ConvergenceTask2<*>) as ConvergenceTasks.DeviceTask?)?.deviceSerial
    }

    override fun hashCode(): Int {
        return (this as ConvergenceTasks.DeviceTask).deviceSerial.hashCode()
    }

    override fun run() {
        val task = this as ConvergenceTasks.DeviceTask
        Logger2.logDebug(tag, "Before [${task.deviceSerial}]")
        val startTime = System.currentTimeMillis()
        callbacks.forEach {
            it.onStart()
        }
        try {
            doWork(data)
            Logger2.logDebug(tag, "Complete [${task.deviceSerial}], " +
                    "cost=${System.currentTimeMillis() - startTime}")
            // This anonymous Callback2 only relays to the registered list. Only its onSuccess is
            // ever called here.
            object : Callback2 {
                override fun onStart() {
                }

                override fun onSuccess() {
                    callbacks.forEach {
                        it.onSuccess()
                    }
                }

                override fun onError(e: Exception) {
                    callbacks.forEach {
                        it.onError(e)
                    }
                }
            }.onSuccess()
        } catch (e: Exception) {
            Logger2.logInfo(tag, "Error [${task.deviceSerial}], " +
                    "cost=${System.currentTimeMillis() - startTime}")
            callbacks.forEach {
                it.onError(e)
            }
        }
    }

    /**
     * Does nothing by default. Subclasses override it with the actual work on data.
     */
    @Throws(IOException::class, ParserConfigurationException::class, TransformerException::class, SAXException::class)
    open fun doWork(data: T) {

    }

    interface Callback2 {
        fun onStart()
        fun onSuccess()
        fun onError(e: Exception)
    }
}
