package app.network.api

import android.dreame.module.data.network.HttpResult
import android.mivaro.module.bean.OAuthBean
import android.mivaro.module.data.entry.AppConfigRes
import android.mivaro.module.data.entry.ModifyPassword
import android.mivaro.module.data.entry.SettingPassword
import android.mivaro.module.data.entry.TencentMapGeocoderRes
import android.mivaro.module.data.entry.UserInfo
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The account server's API. */
interface UserApi {
    /**
     * Form-encoded: each params entry becomes a field. It returns a Call that the caller executes,
     * unlike the suspend methods below.
     */
    @FormUrlEncoded
    @POST("oauth/{tenantId}/token")
    fun getOAuthToken(@Path("tenantId") tenantId: String, @FieldMap params: Map<String, String>): Call<OAuthBean>

    @POST("user/password/modify")
    suspend fun modifyPassword(@Body body: ModifyPassword): HttpResult<Boolean>

    @POST("user/password/set")
    suspend fun settingPassword(@Body body: SettingPassword): HttpResult<Boolean>

    /**
     * Returns the bare response, not wrapped in HttpResult like the others.
     */
    @GET("app/{tenantId}/config")
    suspend fun getAppConfig(@Path("tenantId") tenantId: String): AppConfigRes

    @GET("user/info")
    suspend fun getUserInfo(): HttpResult<UserInfo>

    /**
     * A relative path, resolved against the Retrofit base URL. key travels as a query parameter in
     * the URL.
     */
    @GET("ws/geocoder/v1/")
    suspend fun geocoder(
        @Query("key") key: String,
        @Query("address") address: String,
        @Query("get_poi") type: Int
    ): TencentMapGeocoderRes
}
