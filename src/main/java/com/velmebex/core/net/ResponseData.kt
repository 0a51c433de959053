package com.velmebex.core.net

import okhttp3.Request

/** What every answer of the app's server carries. */
abstract class BaseResponse {
    abstract val code: Int
    abstract val message: String?
}

/** The server's envelope `{code, message, data}`; code 1 is success. */
class ResponseData<T>(override val code: Int, override val message: String?, val data: T) : BaseResponse()

class ErrorResponseData(override val code: Int, override val message: String?) : BaseResponse()

/** Base of the request bodies; [version] is the app's simplified version. */
open class RequestData {
    var version: String? = null
}

enum class CodeType { NET, BIZ }

/** A handler's answer: send the call again, or take the error over (no fail toast). */
enum class HandleType { RETRY, INTERCEPT, FAIL, DEFAULT }

/** Handles one server code: [codeType] NET for an error answer, BIZ for a delivered body. */
interface SpecifiedNetHandler {
    val handleCode: Int
    val codeType: CodeType
    suspend fun handle(code: Int, message: String?, data: Any?, request: Request): HandleType
}
