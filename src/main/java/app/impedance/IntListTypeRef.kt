/*
 * A Jackson type token that lets readValue return a typed List<Int>.
 */
package app.impedance

import com.fasterxml.jackson.core.type.TypeReference

internal class IntListTypeRef : TypeReference<List<Int>>()
