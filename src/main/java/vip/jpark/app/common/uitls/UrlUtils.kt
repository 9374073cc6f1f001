/*
 * Extracts query parameters from a URL string. getQuery trims whitespace and returns the text
 * after the first '?'. getParamsValue splits that text on '&' and '=' into a map and looks up one
 * key, returning an empty string when the key or the query is absent.
 */
package vip.jpark.app.common.uitls

import java.util.Locale

/**
 * 参数相关操作
 */
class UrlUtils {
    companion object UrlParams {
        // Trims the url, then returns the part after '?', or null if there is none
        private fun getQuery(query: String): String? {
            // Trims from the end first, then from the start; characters at or below ' ' count as
            // whitespace, and an all-blank input ends as an empty string.
            var startIndex = 0
            var endIndex = query.length - 1
            var parsingString = true
            var i = 0
            while (i <= endIndex) {
                val endCharacter = if (parsingString) query[endIndex] <= ' ' else query[i] <= ' '
                if (parsingString) {
                    if (!endCharacter) parsingString = false else endIndex--
                } else {
                    if (endCharacter) {
                        i++
                    } else {
                        startIndex = i
                        break
                    }
                }
            }
            val urlString = query.substring(startIndex, endIndex + 1)
            val splitedQuery = urlString.split("?").toTypedArray()
            // Only the text between the first and second '?' is returned, so "a?x=1?y" yields
            // "x=1".
            return if (urlString.length > 1 && splitedQuery.size > 1) {
                splitedQuery[1]
            } else null
        }

        @JvmStatic
        fun String.getParamsValue(key: String): String {
            val params: MutableMap<String, String> = HashMap()
            val q = getQuery(this)
            if (q != null) {
                val splitedQuery = q.split("&").toTypedArray()
                for (parms in splitedQuery) {
                    val onePmams = parms.split("=").toTypedArray()
                    // Only the piece after the first '=' is kept, so "k=a=b" gives "a"; a repeated
                    // key keeps its last value.
                    if (onePmams.size > 1) {
                        params[onePmams[0]] = onePmams[1]
                    } else {
                        if (onePmams[0] !== "") {
                            params[onePmams[0]] = ""
                        }
                    }
                }
                for ((key1, value) in params) {
                    if (key == key1) {
                        return value
                    }
                }
            }
            return ""
        }
    }
}
