/*
 * Contract for converting network input into a stored entity or a model.
 */
package com.belreto.en.RallaVikToDo.data

interface Mapper<I, O, M> {

    fun mapToEntity(input: I): O

    fun mapEntityToModel(input: O): M

    fun mapNetworkResponseToModel(input: I): M

}
