/*
 * Writes and reads single config values, each type under its own fixed UUID and each stored as
 * text. All methods reach the table through ConfigDatabase.getTable, which is set only after
 * ConfigDatabase.getInstance has run. Setters go through ConfigTable.insert, so writing the same
 * key again updates the existing row. The secure string is encrypted with the public half of a
 * key-store pair and decrypted with the private half under the same alias. Readers fall back when
 * no row exists: 0 for the long, 2 for the int, false for the boolean, and an empty string for the
 * secure string.
 */
package com.belreto.en.RallaVikToDo.data.store;

import com.orhanobut.logger.Logger;

import com.belreto.en.RallaVikToDo.application.ApplicationSingleton;
import com.belreto.en.RallaVikToDo.data.config.data.ConfigDatabase;
import com.belreto.en.RallaVikToDo.data.store.model.ConfigEntry;
import com.belreto.en.RallaVikToDo.security.CipherWrapper;
import com.belreto.en.RallaVikToDo.security.KeyStoreHelper;
import com.crashlytics.android.Crashlytics;

import java.security.KeyPair;

/**
 * Configs storage
 * Store or retrieve configs
 */
public class ConfigStore {

    public static boolean setSecureString(String value) {
        KeyStoreHelper cipherHelper = new KeyStoreHelper(ApplicationSingleton.getInstance().getApplicationContext());
        // createKeyPair is called on every write, before the pair is read back under the same
        // alias. getSecureString reads that alias without creating it, so it depends on an earlier
        // write.
        cipherHelper.createKeyPair("f2a579e0-a2e1-463e-b6e0-3f673e129fbb");

        KeyPair pair = cipherHelper.getKeyPair("f2a579e0-a2e1-463e-b6e0-3f673e129fbb");

        CipherWrapper cipherWrapper = new CipherWrapper(CipherWrapper.Companion.getTRANSFORMATION_ASYMMETRIC());
        String encryptedValue = cipherWrapper.encrypt(value, pair.getPublic());

        ConfigEntry config = new ConfigEntry("91356ba8-f6aa-4e85-816f-e502e43f60e7", encryptedValue);
        return ConfigDatabase.getTable().insert(config);
    }

    public static String getSecureString() {
        ConfigEntry config = ConfigDatabase.getTable().get("91356ba8-f6aa-4e85-816f-e502e43f60e7");
        String configValue = "";

        if (config != null) {
            KeyStoreHelper cipherHelper = new KeyStoreHelper(ApplicationSingleton.getInstance().getApplicationContext());

            KeyPair pair = cipherHelper.getKeyPair("f2a579e0-a2e1-463e-b6e0-3f673e129fbb");

            CipherWrapper cipherWrapper = new CipherWrapper(CipherWrapper.Companion.getTRANSFORMATION_ASYMMETRIC());
            configValue = cipherWrapper.decrypt(config.getValue(), pair.getPrivate());
        }

        return configValue;
    }

    public static boolean setString(String value) {
        ConfigEntry config = new ConfigEntry("af44f1f0-fdcc-47bc-a885-0bcbb04e32ab", String.valueOf(value));
        return ConfigDatabase.getTable().insert(config);
    }

    public static boolean setInt(int value) {
        ConfigEntry config = new ConfigEntry("03b35ff1-76f4-4250-a6a2-635e9d7b5a0e", String.valueOf(value));
        return ConfigDatabase.getTable().insert(config);
    }

    /**
     * A null Long is stored as the text "null". getLong then fails to parse it, logs the error,
     * and returns 0.
     */
    public static boolean setLong(Long value) {
        ConfigEntry config = new ConfigEntry("fe1e3f08-56ec-4182-8cf8-e57ac7023a16", String.valueOf(value));
        return ConfigDatabase.getTable().insert(config);
    }

    /**
     * Uses the same UUID as the default row the table seeds, so this setter overwrites that
     * default.
     */
    public static boolean setBoolean(boolean value) {
        ConfigEntry config = new ConfigEntry("f46107d8-ccb4-4e6f-bb25-8c1e54a04176", String.valueOf(value));
        return ConfigDatabase.getTable().insert(config);
    }

    public static long getLong() {
        try {
            ConfigEntry config = ConfigDatabase.getTable().get("fe1e3f08-56ec-4182-8cf8-e57ac7023a16");
            // Text that cannot be parsed throws, and the catch below logs it and reports it before
            // falling back to 0.
            return config != null ? Long.parseLong(config.getValue()) : 0;
        } catch (Exception e) {
            Logger.e(e.getMessage());
            Crashlytics.logException(e);
        }

        return 0;
    }

    public static int getInt() {
        try {
            ConfigEntry config = ConfigDatabase.getTable().get("03b35ff1-76f4-4250-a6a2-635e9d7b5a0e");
            // When the row is missing or cannot be parsed, the fallback is 2, not 0.
            return config != null ? Integer.parseInt(config.getValue()) : 2;
        } catch (Exception e) {
            Logger.e(e.getMessage());
            Crashlytics.logException(e);
        }

        return 2;
    }

    public static boolean getBoolean() {
        ConfigEntry config = ConfigDatabase.getTable().get("f46107d8-ccb4-4e6f-bb25-8c1e54a04176");
        // Boolean.valueOf gives true only for "true" in any letter case, so any other stored text
        // reads as false.
        return config != null && Boolean.valueOf(config.getValue());
    }
}
