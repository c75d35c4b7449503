/*
 * Compares the installed app's version code with the latest version kept in ConfigStore, and
 * stores or filters LastVersion data. saveLastVersion writes the code, name and update type that
 * isAppOutdated and getUpdateType later read back, so those reads reflect a LastVersion only after
 * it has been saved; errors go to Crashlytics and Logger rather than being thrown.
 */
package com.belreto.en.RallaVikToDo.version

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import com.orhanobut.logger.Logger
import com.belreto.en.RallaVikToDo.application.ApiException
import com.belreto.en.RallaVikToDo.data.store.ConfigStore
import com.belreto.en.RallaVikToDo.version.model.LastVersion
import com.crashlytics.android.Crashlytics

@Suppress("Unused", "MemberVisibilityCanBePrivate")
class VersionManager {
    companion object {

        fun isAppOutdated(context: Context): Boolean {
            return try {
                val installedPackageInfo: PackageInfo? = context.packageManager.getPackageInfo(context.packageName, 0)
                if (installedPackageInfo != null) {
                    // The app counts as outdated only when its versionCode is strictly lower:
                    // installed 41 against stored 42 gives true, while 42 against 42 gives false.
                    installedPackageInfo.versionCode < ConfigStore.getLong()
                } else {
                    // A missing package info is turned into an exception so the generic catch
                    // below reports it and returns false.
                    throw NullPointerException()
                }
            } catch (packageManagerNameNotFoundException: PackageManager.NameNotFoundException) {
                Crashlytics.logException(packageManagerNameNotFoundException)
                packageManagerNameNotFoundException.message?.let { Logger.w(it) }
                false
            } catch (exception: Exception) {
                Crashlytics.logException(exception)
                exception.message?.let { Logger.w(it) }
                false
            }
        }

        fun getUpdateType(): Int {
            return ConfigStore.getInt()
        }

        /**
         * Saves the last version if it is valid for this app
         *
         * @param lastVersion Last version to save
         */
        fun saveLastVersion(lastVersion: LastVersion) {
            if (lastVersion.isVersionValid) {
                ConfigStore.setLong(lastVersion.versionCode)
                ConfigStore.setString(lastVersion.versionName)
                // An update type outside 0 to 2 is stored as 2.
                ConfigStore.setInt(when {
                    lastVersion.isUpdateTypeValid -> lastVersion.updateType
                    else -> 2
                })
            } else {
                // Nothing is written for an invalid version, so the values stored earlier stay in
                // place.
                val errorMessage = ("VersionManager: saveLastVersion: " +
                        "lastVersion.isVersionValid: Last version is not valid for this app: " +
                        "(platform=${lastVersion.platform}|appCode=${lastVersion.appCode}|appID=${lastVersion.appID})")
                Crashlytics.logException(ApiException(errorMessage))
                Logger.w(errorMessage)
            }
        }

        fun getMessage(message: String?, lastVersion: LastVersion): String? {
            return when {
                // Returns null when the version fails the identity checks or showPush is false;
                // otherwise returns the message unchanged, which may itself be null.
                !lastVersion.isVersionValid || !lastVersion.showPush -> null
                else -> message
            }
        }

    }
}
