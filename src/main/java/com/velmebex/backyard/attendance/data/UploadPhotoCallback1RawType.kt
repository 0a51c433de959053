/*
 * Gson TypeToken for ResponseData<Any>, UploadPhotoCallback1's first choice for errors.
 */
package com.velmebex.backyard.attendance.data

import com.velmebex.core.net.ResponseData
import com.google.gson.reflect.TypeToken

class UploadPhotoCallback1RawType: TypeToken<ResponseData<Any>>()
