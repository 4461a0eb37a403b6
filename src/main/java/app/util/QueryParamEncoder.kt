/*
 * Encodes a key/value pair as a query fragment key=value, or just the key when the value is null;
 * spaces in keys become plus signs.
 */
package app.util

import io.ktor.http.encodeURLParameter
import io.ktor.http.encodeURLParameterValue

object QueryParamEncoder {

    val ENCODER: (Pair<String, Any?>) -> String = { (key, value) ->
        var escapedKey = key.encodeURLParameter(spaceToPlus = true)
        if (value != null) {
            escapedKey = "$escapedKey=${value.toString().encodeURLParameterValue()}"
        }
        escapedKey
    }
}
