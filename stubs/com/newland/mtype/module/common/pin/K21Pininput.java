// Stand-in for the Newland ME SDK of the N900 POS terminal (vendor SDK, not on Maven): the K21 PIN pad.
package com.newland.mtype.module.common.pin;

import com.newland.mtype.Module;
import com.newland.mtype.event.DeviceEventListener;

import java.util.concurrent.TimeUnit;

public interface K21Pininput extends Module {
    void startStandardPlainPinInput(String prompt, WorkingKey key, int keyIndex, byte[] pinLengthRange, byte[] pan,
                                    PinConfirmType confirmType, long timeout, TimeUnit unit, byte[] keySequence,
                                    byte[] functionKeys, DeviceEventListener<K21PininutEvent> listener);

    byte[] loadRandomKeyboard(KeyboardRandom keyboard);

    byte[] loadMainKey(KekUsingType kekUsing, int index, byte[] key, byte[] checkValue, int kekIndex);

    byte[] loadWorkingKey(WorkingKeyType type, int mainKeyIndex, int index, byte[] key, byte[] checkValue);

    KSNLoadResult loadIPEK(KSNKeyType type, int index, byte[] ksn, byte[] key, int mainKeyIndex, byte[] checkValue);
}
