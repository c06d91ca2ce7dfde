/*
 * A category's id and name, compared and hashed by value as a data class.
 */
package com.calnovo.baseapplication.common.domain.model

data class CategoryEntity(val id: Int, val name: String)
