/*
 * For a ByteArray return type, gives a converter that reads the whole body into memory and then
 * closes it; for any other type it returns null, so Retrofit asks the next factory.
 */
package interceptors

import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Hands a response body over as raw bytes where a service method returns ByteArray; every other
 * type is left to the converters registered after this one.
 */
class ResponseConverterFactory : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): Converter<ResponseBody, *>? {
        return if (type == ByteArray::class.java) {
            Converter<ResponseBody, ByteArray> { body -> body.use { it.bytes() } }
        } else {
            null
        }
    }
}
