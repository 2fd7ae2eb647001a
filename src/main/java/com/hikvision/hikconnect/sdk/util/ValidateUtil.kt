package com.hikvision.hikconnect.sdk.util

/**
 * The rules an account password must keep, one check per hint of the password pages: rule 1 is
 * its form (letters, digits and symbols, at least two kinds of them); rules 2 to 4 fail a password
 * holding 3 or more characters in a row that are the same ("aaa"), follow each other ("abc",
 * "321") or lie side by side on the keyboard ("qwe").
 */
object ValidateUtil {
    private const val RUN = 3
    private val KEYBOARD_ROWS = listOf("1234567890", "qwertyuiop", "asdfghjkl", "zxcvbnm")

    @JvmStatic
    fun isPwdFormatValid(password: String): Boolean {
        if (password.any { it.isWhitespace() || it.code > 0x7e }) return false
        val kinds = listOf<(Char) -> Boolean>({ it.isLetter() }, { it.isDigit() }, { !it.isLetterOrDigit() })
        return kinds.count { kind -> password.any(kind) } >= 2
    }

    @JvmStatic
    fun matchesPwdFailHint2(password: String): Boolean =
        runs(password).any { run -> run.all { it == run[0] } }

    @JvmStatic
    fun matchesPwdFailHint3(password: String): Boolean = runs(password.lowercase()).any { run ->
        val steps = run.zipWithNext { a, b -> b - a }
        steps.all { it == 1 } || steps.all { it == -1 }
    }

    @JvmStatic
    fun matchesPwdFailHint4(password: String): Boolean = runs(password.lowercase()).any { run ->
        KEYBOARD_ROWS.any { row -> row.contains(run) || row.reversed().contains(run) }
    }

    @JvmStatic
    fun passesPwdRule(password: String) = isPwdFormatValid(password)

    @JvmStatic
    fun failsSecondPwdRule(password: String) = matchesPwdFailHint2(password)

    @JvmStatic
    fun failsThirdPwdRule(password: String) = matchesPwdFailHint3(password)

    @JvmStatic
    fun failsFourthPwdRule(password: String) = matchesPwdFailHint4(password)

    private fun runs(password: String) = password.windowed(RUN)
}
