/*
 * Keeps one TCP connection to the gateway address and passes each framed reply to a callback
 * registered under its message id. connect resolves the host through getGateway, retries with
 * growing timeouts and calls startReceiving, which swaps in a fresh ReceiveRunnable on a shared
 * executor. That runnable reads a 16-byte header, then a body of the length the header gives, and
 * parses both through SocketMessageParse. close stops the receiver and releases the socket and
 * streams; because connect builds a new socket on each attempt, it works after close.
 */
package unnamed

import android.net.wifi.WifiManager
import android.text.TextUtils
import android.text.format.Formatter
import android.util.Log
import com.hikvision.hikconnect.hikrouter.util.ThreadUtils
import com.hikvision.router.network.net.bean.BaseProtoBufParser
import com.hikvision.router.network.net.bean.Header
import com.hikvision.router.network.net.socket.SocketMessageParse
import com.hikvision.router.network.net.socket.UDPUtil
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.InetSocketAddress
import java.net.Socket
import java.net.SocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import kotlin.math.min

open class SocketManager {

    /**
     * Starts unconnected; connect replaces it on every attempt and close sets it to null.
     */
    var socket: Socket? = Socket()
    var host: String = ""
    var socketAddress: SocketAddress? = null
    var port = 9002
    var outputStream: OutputStream? = null
    var inputStream: InputStream? = null
    /**
     * Keyed by the id parsed from each reply header; a reply whose id has no entry is dropped.
     */
    var callbacks: MutableMap<Int, ResponseCallback> = HashMap()
    var receiveThread: Thread? = null
    /**
     * startReceiving replaces this; its stopped flag is how an older receiver loop is told to end.
     */
    var receiveRunnable = ReceiveRunnable()

    interface ResponseCallback {
        fun onResponse(parseBuilder: BaseProtoBufParser?)
    }

    /**
     * The streams and socket are set to null in finally, so even a failed close leaves the fields
     * ready for a fresh connect.
     */
    open fun close(){
        receiveThread?.let {
            it.interrupt()
            receiveRunnable.stopped = true
            receiveThread = null
        }
        socket?.let {
            try {
                inputStream?.close()
                outputStream?.close()
                it.close()
            } catch (e: Exception) {
                LogSink.log("closeSocket err --> $e")
            } finally {
                socket = null
                inputStream = null
                outputStream = null
            }
        }

    }

    open fun connect(): Boolean {
        if(socket?.isConnected == true){
            LogSink.log("SocketManager isConnect ")
            return true
        }else {
            LogSink.log("SocketManager is not connect ")
        }
        if(TextUtils.isEmpty(host))
            host = getGateway()
        // the attempt counter only advances when an attempt fails with an exception
        var i = 0
        while (i < 3) {
            LogSink.log("SocketManager try connect --> $i")
            try{
                socket?.close()
                socket = Socket()
                // Each retry looks up the gateway again instead of reusing host.
                if (i > 0) {
                    host = getGateway()
                    LogSink.log("SocketManager reset host --> $host")
                }
                socketAddress = InetSocketAddress(host, port)
                // Reads that block for longer than 30 s throw SocketTimeoutException.
                socket?.soTimeout = 30000
                // The connect timeout grows with the attempt: 500 ms, 1000 ms, then 1500 ms for i
                // = 0, 1, 2.
                val timeOut = (i + 1) * 500
                socket?.connect(socketAddress, timeOut)
                // Receiving starts as soon as connect returns, before the connected check. A
                // connect that throws skips this step and counts as a failed attempt.
                startReceiving()
                if(socket?.isConnected == true){
                    return true
                }
                Thread()
                Thread.sleep(timeOut.toLong())
                if(socket?.isConnected == true){
                    return true
                }
            } catch (e: Exception) {
                i++
                LogSink.log("SocketConnect err connect size --> $i\n$e")
            }
        }
        return false
    }

    /**
     * Takes the first non-empty router IP met while iterating UDPUtil's router data. Only when
     * none is found does it fall back to the Wi-Fi DHCP gateway, and it returns an empty string
     * when no WifiManager is available.
     */
    fun getGateway(): String {
        val routerDatas = UDPUtil.getInstance().routerDatas
        var result = ""
        if (routerDatas != null && routerDatas.size > 0) {
            for (key in routerDatas.keys) {
                val data = routerDatas[key]
                data?.let {
                    LogSink.log(  " getGateway routerData ip list-->${data.addr.ip}")
                    if (TextUtils.isEmpty(result)) {
                        result = data.addr.ip
                        Log.i("RouterLogUtils", "getGateway from routerData: ip -->$result")
                    }
                }
            }
        }
        if (TextUtils.isEmpty(result)) {
            var ip = ""
            val wifiMgr = ContextHolder.getContext().getSystemService("wifi") as WifiManager?
            if (wifiMgr != null) {
                // formatIpAddress turns the int gateway into dotted IPv4 text.
                ip = Formatter.formatIpAddress(wifiMgr.dhcpInfo.gateway)
            }
            Log.i("RouterLogUtils", "getGateway: ip from NetworkUtils wifi -->$ip")
            result = ip
        }
        return result
    }

    fun startReceiving() {
        if (receiveThread != null) {
            receiveThread!!.interrupt()
            receiveRunnable.stopped = true
        }
        receiveRunnable = ReceiveRunnable()
        receiveThread = Thread(receiveRunnable)
        // shared executor for pool type -4 and priority 5, created on first use
        val service: ExecutorService = synchronized(ThreadUtils.poolsByType) {
            val pools = ThreadUtils.poolsByType[-4]
            if (pools == null) {
                val newPools = ConcurrentHashMap<Int, ExecutorService>()
                val created = ThreadUtils.PoolFactory.create(-4, 5)
                newPools[5] = created
                ThreadUtils.poolsByType[-4] = newPools
                created
            } else {
                var existing = pools[5]
                if (existing == null) {
                    existing = ThreadUtils.PoolFactory.create(-4, 5)
                    pools[5] = existing
                }
                existing
            }
        }
        // The Thread is passed in as a plain Runnable, so its run() calls receiveRunnable.run() on
        // a pool thread. Interrupting receiveThread therefore never reaches that pool thread, and
        // the stopped flag is what ends the old loop.
        service.execute(receiveThread!!)
    }


    /**
     * As an inner class it reads and sets the manager's socket, inputStream and callbacks
     * directly.
     */
    open inner class ReceiveRunnable : Runnable {
        @Volatile
        var stopped = false
        override fun run() {
            LogSink.log("ReceiveRunnable curThreadName --> ${Thread.currentThread().name}")
            try {
                // The input stream is fetched lazily here and kept in the shared field until close
                // clears it.
                if(socket?.isConnected == true && inputStream == null) {
                    inputStream = socket?.getInputStream()
                }
                while (inputStream != null && !Thread.interrupted() && !stopped) {
                    // A frame is read only once a whole 16-byte header is buffered; until then the
                    // loop checks available() again at once.
                    if(inputStream!!.available() >= 16) {
                        // the 16-byte header is dropped when it is short or starts with 0
                        var header: ByteArray? = ByteArray(16)
                        val tmp = ByteArray(16)
                        var complete = true
                        try {
                            if (inputStream!!.read(tmp) != 16) {
                                complete = false
                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                        if (complete) {
                            for (i in 0..15) {
                                header!![i] = tmp[i]
                            }

                            if (tmp[0].toInt() == 0) {
                                header = null
                            }
                        } else {
                            header = null
                        }
                        val parseHeader: Header =
                            SocketMessageParse.getInstance().parseHeader(header)
                        LogSink.log("SocketManagerheader --> Id:" + parseHeader.id.toInt() + " bodyLen:" + parseHeader.bodyLen.toInt())

                        var bodyBytes: ByteArray? = null
                        var bodyComplete = true
                        // The body is read in chunks of at most 4 KB until bodyLen bytes arrive or
                        // the stream ends. For bodyLen 10000 the requests are 4096, 4096 and 1808
                        // bytes, with more rounds if read returns fewer bytes.
                        if (parseHeader.bodyLen.toInt() != 0) {
                            var byteRemaining = parseHeader.bodyLen.toInt()
                            val bs = ByteArray(4 * 1024)
                            val outputStream = ByteArrayOutputStream(4 * 1024)
                            var read = min(byteRemaining, 4 * 1024)
                            try {
                                while (inputStream!!.read(bs, 0, read)
                                        .also { read = it } != -1
                                ) {
                                    outputStream.write(bs, 0, read)
                                    byteRemaining -= read
                                    if (byteRemaining <= 0) {
                                        break
                                    }
                                    read = min(byteRemaining, 4 * 1024)
                                }
                            } catch (exception: Exception) {
                                exception.printStackTrace()
                                // Bytes gathered before the failure are still parsed, but the
                                // callback then receives null.
                                bodyComplete = false
                            }
                            bodyBytes = outputStream.toByteArray()
                            try {
                                outputStream.close()
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                        }
                        // With bodyLen 0, bodyBytes stays null and parseBody receives that null.
                        val parseBuilder: BaseProtoBufParser? =
                            SocketMessageParse.getInstance().parseBody(bodyBytes) as BaseProtoBufParser?
                        callbacks[parseHeader.id.toInt()]?.onResponse(if (bodyComplete) parseBuilder else null);
                    }
                }
            } catch (e: Exception) {
                // Any exception outside the inner catches ends this receiver; a new one starts
                // only on the next startReceiving.
                LogSink.logError("ReceiveRunnable Socket Receive Exception e --> $e")
            }
        }
    }
    companion object{
        // reads the number written inside resp_code=[...] in the parser's text form
        @JvmStatic
        fun parseRespCode(parseBuilder: BaseProtoBufParser?): Int {
            // Null input gives -1. For text containing resp_code=[0] the result is 0, while text
            // without that marker or number makes the index lookup or parseInt throw.
            if(parseBuilder == null) return -1
            val respCode = parseBuilder.toString().split(Regex("resp_code=\\["))[1].split("]")[0]
            return Integer.parseInt(respCode)
        }
    }
}
