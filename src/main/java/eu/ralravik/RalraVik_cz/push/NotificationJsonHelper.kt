/*
 * Turns push payload values into lists of strings, from JSON text in a map entry or from gzip
 * bytes first inflated as UTF-8 text. Each path parses with JsonHelper.toList; on any failure it
 * logs at debug level and returns an empty list.
 */
package eu.ralravik.RalraVik_cz.push

import eu.ralravik.RalraVik_cz.utils.JsonHelper
import eu.ralravik.core.logger.Kocka
import eu.ralravik.core.logger.Level
import java.io.ByteArrayInputStream
import java.nio.charset.StandardCharsets
import java.util.zip.GZIPInputStream

open class NotificationJsonHelper {

    /**
     * Reads the whole payload into memory; use closes the reader and with it the gzip stream, and
     * non-gzip input throws, which callers catch.
     */
    private fun decompress(bs: ByteArray): String {
        val inputStream = ByteArrayInputStream(bs)
        val gzipInputStream = GZIPInputStream(inputStream)
        return gzipInputStream.bufferedReader(StandardCharsets.UTF_8).use { it.readText() }
    }

    fun getJsonList(data: Map<String, String>, key: String): List<String> {
        // A missing key yields null, which goes on to the String overload.
        return getJsonList(data[key])
    }

    fun getJsonList(s: String?): List<String> {
        try {
            // Erasure means the cast checks only the list type, not that each element is a String.
            return JsonHelper.toList(s) as MutableList<String>
        } catch (e: Exception) {
            Kocka.log(Level.DEBUG) { manager -> manager.log( "Invalid JSON format") }
            return ArrayList()
        }
    }

    fun getJsonList(jsonArray: ByteArray): List<String> {
        try {
            return JsonHelper.toList(decompress(jsonArray)) as MutableList<String>
        } catch (e: Exception) {
            Kocka.log(Level.DEBUG) { manager -> manager.log("Invalid JSON format") }
            return ArrayList()
        }
    }

}
