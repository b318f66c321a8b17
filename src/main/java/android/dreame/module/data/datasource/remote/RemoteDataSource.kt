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
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.HttpException

//远程网络请求
class RemoteDataSource {


    /**
     * 修改密码
     */
    suspend fun modifyPassword(password: ModifyPassword): Result<Boolean> {
        // Every failure becomes a Result.Error instead of throwing. Network problems carry code -1
        // with the network-error text, HTTP errors carry the status code with the server-error
        // text, and anything else gets -1 with the server-error text.
        return try {
            val httpResult: HttpResult<Boolean> = UserRepository.modifyPassword(password)
            handleHttpResult(httpResult)
        } catch (exception: UnknownHostException) {
            exception.printStackTrace()
            Result.Error(DreameException(-1, errorMessage(R.string.toast_net_error)))
        } catch (exception: SocketTimeoutException) {
            exception.printStackTrace()
            Result.Error(DreameException(-1, errorMessage(R.string.toast_net_error)))
        } catch (exception: IOException) {
            // IOException is the parent of the two exceptions above, so it only sees the remaining
            // I/O failures; all three map to the same error.
            exception.printStackTrace()
            Result.Error(DreameException(-1, errorMessage(R.string.toast_net_error)))
        } catch (exception: HttpException) {
            // Retrofit's HttpException is not an IOException, so it reaches this branch and keeps
            // the response status, e.g. 401 becomes code 401.
            exception.printStackTrace()
            Result.Error(
                DreameException(
                    exception.code(),
                    errorMessage(R.string.toast_server_error)
                )
            )
        } catch (exception: Exception) {
            exception.printStackTrace()
            Result.Error(DreameException(-1, errorMessage(R.string.toast_server_error)))
        }
    }

    /**
     * 设置密码
     */
    suspend fun settingPassword(password: SettingPassword): Result<Boolean> {
        // Same error mapping as modifyPassword.
        return try {
            val httpResult: HttpResult<Boolean> = UserRepository.applySettingPassword(password)
            handleHttpResult(httpResult)
        } catch (exception: UnknownHostException) {
            exception.printStackTrace()
            Result.Error(DreameException(-1, errorMessage(R.string.toast_net_error)))
        } catch (exception: SocketTimeoutException) {
            exception.printStackTrace()
            Result.Error(DreameException(-1, errorMessage(R.string.toast_net_error)))
        } catch (exception: IOException) {
            exception.printStackTrace()
            Result.Error(DreameException(-1, errorMessage(R.string.toast_net_error)))
        } catch (exception: HttpException) {
            exception.printStackTrace()
            Result.Error(
                DreameException(
                    exception.code(),
                    errorMessage(R.string.toast_server_error)
                )
            )
        } catch (exception: Exception) {
            exception.printStackTrace()
            Result.Error(DreameException(-1, errorMessage(R.string.toast_server_error)))
        }
    }


}
