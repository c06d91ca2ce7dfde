/*
 * Returns true for a null string and for one of length zero.
 */
package com.calnovo.commons.utils.text

fun isEmptyOrNull(value: String?): Boolean = value.isNullOrEmpty()
