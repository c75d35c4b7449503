package com.belreto.en.RallaVikToDo.waiter.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Collecting all data regarding a table. Just an id and table name plus table operators.
 *
 */
class WaiterTable {
    //Id
    @Expose
    @SerializedName("tableId")
    var tableId: String? = null
        /**
         * Only Gson sets this through reflection; other code can read it but never assign it.
         */
        private set

    //Nombre
    @Expose
    @SerializedName("name")
    var name: String? = null
        private set
    //Lista de operadores
    @Expose
    @SerializedName("operators")
    var operators: ArrayList<TableOperator>? = null
        private set

    /**
     * One operator attached to the table, keyed by its operatorJid.
     */
    class TableOperator {
        @Expose
        @SerializedName("operatorJid")
        var operatorJid: String? = null
            private set

        @Expose
        @SerializedName("operatorName")
        var operatorName: String? = null
            private set

    }

}
