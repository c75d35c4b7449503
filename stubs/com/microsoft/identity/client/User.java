// Stand-in for MSAL 0.x (com.microsoft.identity.client.User): a signed-in account in the token cache.
package com.microsoft.identity.client;

public final class User {
    private final String displayableId;

    public User(String displayableId) {
        this.displayableId = displayableId;
    }

    public String getDisplayableId() {
        return displayableId;
    }
}
