package android.dreame.module.data.datasource.remote

import android.dreame.module.R
import android.mivaro.module.data.Result
import android.mivaro.module.data.entry.ModifyPassword
import android.mivaro.module.data.entry.SettingPassword
import android.dreame.module.data.network.HttpResult
import android.mivaro.module.exception.DreameException
import app.network.client.UserRepository
import result.handleHttpResult
import resource.ResourceUtil.getString as errorMessage
import java.io.IOException
import retrofit2.HttpException

//远程网络请求
class RemoteDataSource {


    /**
     * 修改密码
     */
    suspend fun modifyPassword(password: ModifyPassword): Result<Boolean> =
        request { UserRepository.modifyPassword(password) }

    /**
     * 设置密码
     */
    suspend fun settingPassword(password: SettingPassword): Result<Boolean> =
        request { UserRepository.applySettingPassword(password) }

    // Every failure becomes a Result.Error instead of throwing. Network problems (any IOException)
    // carry code -1 with the network-error text; Retrofit's HttpException, which is not an
    // IOException, keeps the response status (401 becomes code 401) with the server-error text;
    // anything else gets -1 with the server-error text.
    private inline fun <T> request(call: () -> HttpResult<T>): Result<T> {
        // Because request is inline, call() can invoke suspending repository functions inside the
        // caller's coroutine.
        return try {
            handleHttpResult(call())
        } catch (exception: IOException) {
            exception.printStackTrace()
            Result.Error(DreameException(-1, errorMessage(R.string.toast_net_error)))
        } catch (exception: HttpException) {
            exception.printStackTrace()
            Result.Error(DreameException(exception.code(), errorMessage(R.string.toast_server_error)))
        } catch (exception: Exception) {
            exception.printStackTrace()
            Result.Error(DreameException(-1, errorMessage(R.string.toast_server_error)))
        }
    }
}
