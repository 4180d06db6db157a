/*
 * An OkHttp request body that wraps an immutable okio ByteString and passes the given media type
 * through unchanged.
 */
package app.api

import okio.BufferedSink
import okio.ByteString
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * Length always matches what writeTo sends, since it writes all of content.
 */
class ByteStringRequestBody(
    val content: ByteString,
    val mediaType: MediaType?
) : RequestBody() {
    override fun contentLength(): Long {
        return content.size.toLong()
    }

    override fun contentType(): MediaType? {
        return mediaType
    }

    override fun writeTo(sink: BufferedSink) {
        // The ByteString is not consumed, so every call to writeTo writes the same bytes.
        sink.write(content)
    }
}
