package com.belreto.en.RallaVikToDo.application;

import com.belreto.qbitsapp.todo.cams.R;

/**
 * Maps scan result codes to user-facing string resource IDs.
 */
public class ResultCodeMessages {
    /**
     * Returns the string resource ID for a given scan result code.
     */
    public static int getCodeMessageResource(int scanResultCode) {
        // Only codes from -7 to 1 have messages. Any other code maps to the empty string resource
        // and not to an error.
        switch (scanResultCode) {
            case 1: return R.string.code_OK;
            case 0: return R.string.code_sin_respuesta;
            case -1: return R.string.code_QR_invalido;
            case -2: return R.string.code_no_exist;
            case -3: return R.string.code_unsold;
            case -4: return R.string.code_unpaid;
            case -5: return R.string.code_already_used;
            case -6: return R.string.code_acceso_equivocado;
            case -7: return R.string.code_denied;
            default: return R.string.empty;
        }
    }
}
