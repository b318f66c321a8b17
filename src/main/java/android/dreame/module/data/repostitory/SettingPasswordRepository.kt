/*
 * Wraps the remote data source's password set and change calls in cold flows, each emitting a
 * single Result<Boolean>. The raw strings are first wrapped in request entities. flowOn runs the
 * remote call on ioDispatcher, which defaults to Dispatchers.IO. Nothing runs until a flow is
 * collected, and each collection makes a fresh remote call.
 */
package android.dreame.module.data.repostitory

import android.mivaro.module.data.Result
import android.dreame.module.data.datasource.remote.RemoteDataSource
import android.mivaro.module.data.entry.ModifyPassword
import android.mivaro.module.data.entry.SettingPassword
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class SettingPasswordRepository(
    private val remoteDataSource: RemoteDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    fun settingPassword(newPassword: String, confirmPassword: String): Flow<Result<Boolean>> = flow {
        emit(remoteDataSource.settingPassword(SettingPassword(newPassword, confirmPassword)))
    }.flowOn(ioDispatcher)

    fun modifyPassword(password: String, newPassword: String, confirmPassword: String): Flow<Result<Boolean>> = flow {
        emit(remoteDataSource.modifyPassword(ModifyPassword(password, newPassword, confirmPassword)))
    }.flowOn(ioDispatcher)
}
