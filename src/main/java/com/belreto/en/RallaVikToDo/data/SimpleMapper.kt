/*
 * One-step conversion contract for mappers that need no stored entity.
 */
package com.belreto.en.RallaVikToDo.data

interface SimpleMapper<I, O> {

    fun map(input: I): O

}
