/*
 * Gson serializes this pair as a JSON object with the keys "QR" and "Usuario".
 */
package app.login;

import com.google.gson.annotations.SerializedName;

public class QrLogin {
    @SerializedName("QR")
    String qrCode;
    @SerializedName("Usuario")
    String user;

    public QrLogin(String qrCode, String user) {
        this.qrCode = qrCode;
        this.user = user;
    }
}
