package d5

import okio.BufferedSink
import okhttp3.MediaType
import okhttp3.RequestBody

class z_2(
    val a: ByteArray,
    val b: MediaType?,
    val c: Int,
    val d: Int
) :RequestBody(){

    /**
     * Must equal c, the count writeTo writes, or the body length is wrong.
     */
    override fun contentLength(): Long {
        return c.toLong()
    }

    override fun contentType(): MediaType? {
        return b
    }

    // d 为起始偏移量，c 为写入字节数
    override fun writeTo(sink: BufferedSink) {
        sink.write(a, d, c)
    }
}
