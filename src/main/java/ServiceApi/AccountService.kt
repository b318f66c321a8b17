package ServiceApi
interface AccountService { fun sendMessage(message: Map<*, *>, callback: (Any?) -> Unit) }
