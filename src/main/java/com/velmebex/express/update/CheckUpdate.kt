/*
 * Checks the pgyer app API for a newer build of this app and shows the results from an activity.
 * The three suspend functions share one flow: show a LoadingDialog, read the app key from manifest
 * metadata, call UpdateApi through a new Retrofit client, and map the Result to an ApiResult.
 * checkUpdate compares version names with compareVersionNames and may offer an APK download,
 * checkUpdateWithResponse returns the parsed CheckResponse, and getUpdateList fills an
 * UpdateListDialog.
 */
package com.velmebex.express.update

import android.content.pm.PackageManager
import androidx.appcompat.app.AppCompatActivity
import android.widget.Toast
import apiresult.ApiResult
import com.velmebex.core.app.ExpressApplication
import com.velmebex.core.download.ApkDownloadTask
import com.velmebex.core.download.ApkUpdateCallback
import com.velmebex.core.net.OKHttpWrapper
import com.velmebex.core.net.ResponseData
import com.velmebex.core.netx.Result
import com.velmebex.express.view.UpdateListDialog
import com.velmebex.widget.dialog.LoadingDialog
import device.info.DeviceInfo
import org.jetbrains.anko.alert
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

suspend fun <T : AppCompatActivity> T.checkUpdate(forceUpdate: Boolean = false, toastMessage: Boolean = true, showLoading: Boolean = true) {
    // The dialog is created only when showLoading is true, so every later dismiss has to allow for
    // null.
    val loadingDialog = if (showLoading) LoadingDialog(this).apply { this.show() } else null
    try {
    // 获得 AppInfo
    val appInfo = packageManager.getApplicationInfo(
        packageName,
        PackageManager.GET_META_DATA
    )

    // 获取到蒲公英的 AppKey
    val appKey = appInfo.metaData.getString("pgyer.app_key")!!

    // 构造通用请求参数
    val params = mapOf(
        "_api_key" to "YOUR_PGYER_API_KEY",
        "appKey" to appKey,
        "buildVersion" to DeviceInfo.getVersion()
    )

    // A fresh Retrofit instance is built on the shared OkHttp client for each call, and the result
    // is narrowed to the Success, Fail or Error cases handled below.
    val result = Retrofit.Builder()
            .client(OKHttpWrapper.getClientInstance())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl("https://www.pgyer.com/apiv2/app/")
            .build().create(UpdateApi::class.java).checkUpdate(params)
            .failedResult<ResponseData<CheckResponse?>, ResponseData<CheckResponse>>()
    // Only a business code of 1 counts as success, any other code becomes Fail carrying the
    // response body, and a thrown exception becomes Error.
    val outcome = when (result) {
        is Result.Success -> {
            /**
             * 此处判断接口相关业务是否成功，返回业务状况Outcome
             */
            if (result.data.code == 1) ApiResult.Success(result.data) else ApiResult.Fail(result.data)
        }
        is Result.Fail -> ApiResult.Fail(result.data as ResponseData<CheckResponse>)
        is Result.Error -> ApiResult.Error(result.exception)
    }
    if (showLoading && loadingDialog != null) {
        loadingDialog.dismiss()
    }
    outcome.onFail { response ->
        response?.data?.let { checkBean ->
            if (checkBean.buildVersion == null || compareVersionNames(DeviceInfo.getVersion(), checkBean.buildVersion) >= 0) {
                // Reached when the server gives no build version or the installed version is equal
                // or newer, so no dialog is shown; for example, installed 1.2.10 against 1.2.9
                // compares 10 with 9 as numbers and returns a positive value.
                if (toastMessage) {
                    val msg = "(Pgyer) Build number is ${checkBean.buildBuildVersion}"
                    Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
                }
                return@onFail
            }
            alert {
                title = this@checkUpdate.getString(R.string.found_new_version)

                message = this@checkUpdate.getString(R.string.update_content) + ":\r\n" + checkBean.buildUpdateDescription
                positiveButton(
                    this@checkUpdate.getString(R.string.to_update)
                ) {
                    // The download and its callback use the application's current top activity
                    // rather than the receiver, and the file is saved as flash_express.apk from
                    // downloadURL.
                    ApkDownloadTask(
                        ExpressApplication.instance().mTopActivity, ApkUpdateCallback(ExpressApplication.instance().mTopActivity)
                    ).execute(checkBean.downloadURL, "flash_express.apk")
                }
                // When forceUpdate is true, no cancel button is added, so the only button the
                // dialog offers is the update.
                if (!forceUpdate) {
                    negativeButton(getString(R.string.cancel)) {
                    }
                }
            }.show()
        }
    }
    } finally {
        // This runs even when the lookup above throws, for example when the "pgyer.app_key"
        // metadata is absent and the !! fails.
        loadingDialog?.dismiss()
    }
}

suspend fun <T : AppCompatActivity> T.checkUpdateWithResponse(): CheckResponse? {
    val loadingDialog = LoadingDialog(this).apply { this.show() }
    try {
    // 获得 AppInfo
    val appInfo = packageManager.getApplicationInfo(
        packageName,
        PackageManager.GET_META_DATA
    )

    // 获取到蒲公英的 AppKey
    val appKey = appInfo.metaData.getString("pgyer.app_key")!!

    // 构造通用请求参数
    val params = mapOf(
        "_api_key" to "YOUR_PGYER_API_KEY",
        "appKey" to appKey,
        "buildVersion" to DeviceInfo.getVersion()
    )

    val result = Retrofit.Builder()
            .client(OKHttpWrapper.getClientInstance())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl("https://www.pgyer.com/apiv2/app/")
            .build().create(UpdateApi::class.java).checkUpdate(params)
            .failedResult<ResponseData<CheckResponse?>, ResponseData<CheckResponse>>()
    val outcome = when (result) {
        is Result.Success -> {
            /**
             * 此处判断接口相关业务是否成功，返回业务状况Outcome
             */
            if (result.data.code == 1) ApiResult.Success(result.data) else ApiResult.Fail(result.data)
        }
        is Result.Fail -> ApiResult.Fail(result.data as ResponseData<CheckResponse>)
        is Result.Error -> ApiResult.Error(result.exception)
    }

    var response: CheckResponse? = null
    // The data is taken from either a success or a failure, while an Error leaves response null,
    // so callers receive null on a network failure.
    outcome.onSuccess { response = it.data }
        .onFail { response = it?.data }
    return response
    } finally {
        // The loading dialog is dismissed whether the function returns or throws.
        loadingDialog.dismiss()
    }
}

suspend fun <T : AppCompatActivity> T.getUpdateList() {
    val loadingDialog = LoadingDialog(this).apply { this.show() }
    try {
    // 获得 AppInfo
    val appInfo = packageManager.getApplicationInfo(
        packageName,
        PackageManager.GET_META_DATA
    )

    // 获取到蒲公英的 AppKey
    val appKey = appInfo.metaData.getString("pgyer.app_key")!!

    // 构造通用请求参数
    val params = mapOf(
        "_api_key" to "YOUR_PGYER_API_KEY",
        "appKey" to appKey
    )

    // This request sends no buildVersion, only the keys.
    val result = Retrofit.Builder()
            .client(OKHttpWrapper.getClientInstance())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl("https://www.pgyer.com/apiv2/app/")
            .build().create(UpdateApi::class.java).getUpdateList(params)
            .failedResult<ResponseData<UpdateList?>, ResponseData<UpdateList>>()
    val outcome = when (result) {
        is Result.Success -> {
            /**
             * 此处判断接口相关业务是否成功，返回业务状况Outcome
             */
            if (result.data.code == 1) ApiResult.Success(result.data) else ApiResult.Fail(result.data)
        }
        is Result.Fail -> ApiResult.Fail(result.data as ResponseData<UpdateList>)
        is Result.Error -> ApiResult.Error(result.exception)
    }
    loadingDialog.dismiss()
    outcome.onFail { response ->
        response?.data?.let { checkBean ->
            UpdateListDialog(this).apply {
                this.show()
                // The list is shown after the dialog opens and is passed as a mutable copy.
                this.updateData(checkBean.list.toMutableList())
            }
        }
    }
    } finally {
        loadingDialog.dismiss()
    }
}

/**
 * Compares dot-separated version names part by part and returns negative, zero or positive, as
 * compareTo does.
 */
private fun compareVersionNames(a: String, b: String): Int {
    val x = a.split(".")
    val y = b.split(".")
    for (i in 0 until maxOf(x.size, y.size)) {
        // Missing parts count as "0", so "1.2" and "1.2.0" compare as equal.
        val p = x.getOrNull(i) ?: "0"
        val q = y.getOrNull(i) ?: "0"
        val pn = p.toIntOrNull()
        val qn = q.toIntOrNull()
        // Parts that are both numeric compare as integers, so 10 is greater than 9; otherwise they
        // compare as strings, so "1.a" is less than "1.b".
        val c = if (pn != null && qn != null) pn.compareTo(qn) else p.compareTo(q)
        if (c != 0) return c
    }
    return 0
}
