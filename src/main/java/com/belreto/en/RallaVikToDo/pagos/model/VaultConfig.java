/*
 * Holds configuration values loaded from the local vault table: eight VAULT list entries, an
 * apiKey row and TPV URL rows. Loading happens only in the constructor and only when getCache is
 * false; otherwise every field keeps its empty-string default. The getters map fields to list
 * positions, so getVaultValueN returns the VAULT entry at index N and getApiKey returns the
 * separately looked-up apiKey row.
 */
package com.belreto.en.RallaVikToDo.pagos.model;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.SyncEntry;

import java.util.List;

public class VaultConfig {
    private String apiKey = "";
    private String vaultValue0 = "";
    private String vaultValue1 = "";
    private String vaultValue2 = "";
    private String vaultValue3 = "";
    private String vaultValue4 = "";
    private String vaultValue5 = "";
    private String vaultValue6 = "";
    private String vaultValue7 = "";

    private String restUrl= "";
    private String switchUrl= "";
    private String queueUrl= "";

    /**
     * When getCache is true, nothing is read and each getter returns the empty string. When it is
     * false, the steps below fill the fields from DatabaseHelper.
     */
    public VaultConfig(boolean getCache) {

        if (!getCache) {
            List<SyncEntry> vaultList = DatabaseHelper.getVaultTable().getServiceName("VAULT");
            // Any non-empty result is read at indexes 0 through 7, so it must hold at least eight
            // entries or get throws IndexOutOfBoundsException. Entry 6 is not copied by these
            // lines.
            if (vaultList.size() > 0) {
                apiKey = vaultList.get(0).getEmail();
                vaultValue0 = vaultList.get(1).getEmail();
                vaultValue1 = vaultList.get(2).getEmail();
                vaultValue2 = vaultList.get(3).getEmail();
                vaultValue3 = vaultList.get(4).getEmail();
                vaultValue4 = vaultList.get(5).getEmail();
                vaultValue5 = vaultList.get(6).getEmail();
                vaultValue7 = vaultList.get(7).getEmail();
            }

            // getApiKey returns this separate lookup, not a list entry. The value falls back to
            // the empty string when no matching row exists.
            SyncEntry entry = DatabaseHelper.getVaultTable().getAccountName("VAULT", "apiKey");
            if (entry != null) {
                vaultValue6 = entry.getEmail();
            } else {
                vaultValue6 = "";
            }

            // Valores del servicio TPV
            List<SyncEntry> serviceAccount = DatabaseHelper.getVaultTable().getServiceName("TPV");
            // Each row is matched by getPhone as the key and getEmail as the value. Unknown keys
            // are skipped, a repeated key keeps the last row's value, and a null key would throw
            // NullPointerException from the String switch.
            for (SyncEntry item : serviceAccount) {
                switch (item.getPhone()) {
                    case "rest":
                        restUrl = item.getEmail();
                        break;
                    case "switch":
                        switchUrl = item.getEmail();
                        break;
                    case "queue":
                        queueUrl = item.getEmail();
                        break;
                }
            }


        }


    }

    public String getApiKey() {
        return vaultValue6;
    }

    /**
     * Each getVaultValueN returns list entry N. For example, getVaultValue0 reads the field filled
     * from entry 0, getVaultValue2 the field filled from entry 2, and getVaultValue7 the field
     * filled from entry 7.
     */
    public String getVaultValue0() {
        return apiKey;
    }

    public String getVaultValue1() {
        return vaultValue0;
    }

    public String getVaultValue5() {
        return vaultValue4;
    }

    public String getVaultValue7() {
        return vaultValue7;
    }

    public String getVaultValue4() {
        return vaultValue3;
    }

    public String getVaultValue3() {
        return vaultValue2;
    }

    public String getVaultValue2() {
        return vaultValue1;
    }
}
