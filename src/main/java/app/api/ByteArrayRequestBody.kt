/*
 * An OkHttp request body that sends one slice of a byte array, described by offset and byteCount,
 * with an optional media type.
 */
package app.api

import okio.BufferedSink
import okhttp3.MediaType
import okhttp3.RequestBody

class ByteArrayRequestBody(
    val content: ByteArray,
    val mediaType: MediaType?,
    val byteCount: Int,
    val offset: Int
) :RequestBody(){

    /**
     * Must equal byteCount, the count writeTo writes, or the body length is wrong.
     */
    override fun contentLength(): Long {
        return byteCount.toLong()
    }

    override fun contentType(): MediaType? {
        return mediaType
    }

    // offset 为起始偏移量，byteCount 为写入字节数
    override fun writeTo(sink: BufferedSink) {
        // For example, 100 bytes of content with offset 10 and byteCount 20 writes bytes 10 to 29,
        // so offset plus byteCount must stay within content.size.
        sink.write(content, offset, byteCount)
    }
}
