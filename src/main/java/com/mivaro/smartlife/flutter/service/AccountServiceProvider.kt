package com.mivaro.smartlife.flutter.service
class AccountServiceProvider : ServiceApi.AccountService { override fun sendMessage(message: Map<*, *>, callback: (Any?) -> Unit) {}
 override fun registerDismissCallback(callback: () -> Unit) {}
 override fun logout() {}
 companion object { @JvmStatic fun getInstance() = AccountServiceProvider() } }
