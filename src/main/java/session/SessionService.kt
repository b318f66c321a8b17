package session
interface SessionService { fun clearSession() }
