/*
 * Offers static helpers over SupportSQLiteDatabase that do no database work: execSql ignores its
 * arguments and throws UnsupportedOperationException, and isOpen returns false for any database.
 */
package database.compat

import android.annotation.SuppressLint

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * 兼容版本
 */
object SqliteCompat {

    /**
     * 不支持，始终抛出 UnsupportedOperationException
     */
    @JvmStatic
    fun execSql(
        database: SupportSQLiteDatabase,
        sql: String,
        @SuppressLint("ArrayReturn") bindArgs: Array<Any?>?
    ) {
        throw UnsupportedOperationException()
    }

    /**
     * @return 始终为 false
     */
    @JvmStatic
    fun isOpen(database: SupportSQLiteDatabase): Boolean {
        return false
    }
}
