package apiresult

/** A call's outcome: Success when the body's code is 1, Fail with the (error) body, or an exception. */
sealed class ApiResult<out T> {
    class Success<T>(val data: T) : ApiResult<T>()
    class Fail<T>(val data: T) : ApiResult<T>()
    class Error(val exception: Throwable) : ApiResult<Nothing>()
}
