package d5

import okio.BufferedSink
import okio.ByteString
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * Length always matches what writeTo sends, since it writes all of a.
 */
class y_2(
    val a: ByteString,
    val b: MediaType?
) : RequestBody() {
    override fun contentLength(): Long {
        return a.size.toLong()
    }

    override fun contentType(): MediaType? {
        return b
    }

    override fun writeTo(sink: BufferedSink) {
        sink.write(a)
    }
}
