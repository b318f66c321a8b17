package activity
class ActivityNames : session.SessionService { override fun clearSession() {}
 companion object { @JvmStatic fun getInstance() = ActivityNames() } }
