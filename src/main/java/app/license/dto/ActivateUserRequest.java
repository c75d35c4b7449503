package app.license.dto;

import com.google.gson.annotations.SerializedName;
import com.rallavik.license.ui.model.swaggerModels.ActivationUser;
import com.rallavik.license.ui.model.swaggerModels.CodeEmailRequest;

/**
 * Body of activateUser: the code and e-mail, and the user to activate.
 */
public class ActivateUserRequest {
    @SerializedName("codeEmail")
    private CodeEmailRequest codeEmail;

    @SerializedName("user")
    private ActivationUser user;

    public ActivateUserRequest(CodeEmailRequest codeEmail, ActivationUser user) {
        this.codeEmail = codeEmail;
        this.user = user;
    }
}
