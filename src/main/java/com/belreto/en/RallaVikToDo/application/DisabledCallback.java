package com.belreto.en.RallaVikToDo.application;

class DisabledCallback extends c.i.a.a_2 {
    final ApplicationSingleton application;

    DisabledCallback(ApplicationSingleton application, c.i.a.b_2 internal) {
        super(internal);
        this.application = application;
    }

    @Override
    public boolean a(int retryCount, String operation) {
        return false;
    }
}
