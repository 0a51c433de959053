/*
 * Wildcard ResponseData<*> TypeToken, UploadPhotoCallback2's fallback for error parsing.
 */
package com.velmebex.backyard.attendance.data

import com.velmebex.core.net.ResponseData
import com.google.gson.reflect.TypeToken

class UploadPhotoCallback2ResponseType : TypeToken<ResponseData<*>>()
