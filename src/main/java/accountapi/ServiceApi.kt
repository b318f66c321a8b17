package accountapi

import ServiceApi.AccountService

/** The account service under the name the password screens use. */
typealias ServiceApi = AccountService
