package com.velmebex.express.team

import com.velmebex.core.net.ResponseData
import com.velmebex.express.login.data.ImageCodeData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * @Description: 团队
 */
interface TeamService {

    /**
     * 申请记录
     */
    @GET("app/invite/applylist")
    fun applyHistoryList(): Call<ResponseData<ApplyHistoryData>>

    /**
     * 认证码处理
     */
    @POST("app/invite/checkcode")
    fun checkCode(@Body body: TeamCheckCodeBody): Call<ResponseData<TeamCheckCodeData>>

    /**
     * 查询公司邀请
     */
    @GET("auth/user/checkCompanyInvite")
    fun checkCompanyInvite(): Call<ResponseData<CompanyInviteData>>


    /**
     * 邀请处理
     */
    @POST("auth/user/handleCompanyInvite")
    fun handleCompanyInvite(@Body body: HandleCompanyInviteBody): Call<ResponseData<Any>>

    /**
     * 获取图形验证码
     */
    @GET("auth/sms/captcha")
    fun imageCode(): Call<ResponseData<ImageCodeData>>

    /**
     * 退出登录
     */
    @POST("personinfo/logout")
    fun logout(): Call<ResponseData<Any>>
}
