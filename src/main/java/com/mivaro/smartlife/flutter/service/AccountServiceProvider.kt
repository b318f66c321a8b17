package com.mivaro.smartlife.flutter.service
class AccountServiceProvider : ServiceApi.AccountService { override fun sendMessage(message: Map<*, *>, callback: (Any?) -> Unit) {}
 companion object { @JvmStatic fun getInstance() = AccountServiceProvider() } }
