/*
 * Pairs an Android Bundle with a boolean flag; both are set only in the constructor and are read
 * back through getters.
 */
package com.belreto.en.RallaVikToDo.login;

import android.os.Bundle;

public class BundleFlagHolder {
    private Bundle bundle;
    private boolean flag;

    public BundleFlagHolder(Bundle bundle, boolean flag) {
        this.bundle = bundle;
        this.flag = flag;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public boolean getFlag() {
        return flag;
    }
}
