/*
 * Backs up and restores two local databases, the main app database and the documents database,
 * through zip archives kept in an app-specific external directory, and also builds notifications
 * and hex hash strings. On the export side, the live database file is copied into a file named
 * after the user's bare JID with "@" replaced by "_" (the documents copy adds a "documents_"
 * prefix) and then zipped; the upload methods rebuild that same name and pass the file to an
 * uploader task. On the restore side, the matching archive is unzipped into the same directory,
 * and an import step copies the extracted file over the live database and reopens its helper. The
 * mutable path field is shared by the import and restore methods, and the S3 client and
 * credentials provider are each built once and then cached in the object.
 */
package com.belreto.en.RallavikChat.utils

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build
import android.os.Environment
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat

import common.internal.logging.Logger2

import com.amazonaws.auth.BasicAWSCredentials
import com.amazonaws.auth.CognitoCachingCredentialsProvider
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.regions.Region
import com.amazonaws.regions.Regions
import com.amazonaws.services.s3.AmazonS3Client
import com.amazonaws.services.s3.S3ClientOptions
import com.belreto.en.RallaVikToDo.activity.HomeTabActivity
import com.belreto.en.RallaVikToDo.application.ApplicationSingleton
import com.belreto.en.RallaVikToDo.application.AppPreferences
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper
import com.belreto.en.RallaVikToDo.documents.data.DocumentsDatabaseHelper
import com.belreto.en.RallaVikToDo.model.SyncEntry
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager
import com.belreto.en.RallaVikToDo.utils.UploaderDB
import com.belreto.en.RallaVikToDo.utils.UploaderDBDocuments
import com.belreto.en.RallaVikToDo.utils.AppUtils
import com.belreto.en.RallaVikToDo.utils.ZipUtils
import com.belreto.qbitsapp.todo.cams.R

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.nio.channels.FileChannel
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom

/**
 * Uppercase hex digits, indexed by a 4-bit nibble value from 0 to 15.
 */
private val HEX_CHARS = "0123456789ABCDEF".toCharArray()
/**
 * Each byte becomes two characters, high nibble first, so the output is twice as long as the
 * array. Masking before the shift keeps sign extension out of the index. For example, byte -1
 * gives toInt() = -1; -1 and 0xF0 = 0xF0, and shifting that right by 4 gives 15, which is 'F'; the
 * low nibble is also 15, so the result is "FF".
 */
internal fun ByteArray.toHex(): String {
    val buffer = StringBuffer()
    for (b in this) {
        buffer.append(HEX_CHARS[(b.toInt() and 0xF0) ushr 4])
        buffer.append(HEX_CHARS[b.toInt() and 0x0F])
    }
    return buffer.toString()
}

object Utils {

    private val TAG = Utils::class.java.simpleName

    /**
     * Holds the message count read back from AppPreferences just before each notification is
     * built, and is used as that notification's badge number.
     */
    var numMessages = 0
    var random = SecureRandom()
    private val hexArray = "0123456789ABCDEF".toCharArray()
    /**
     * Built on the first getS3Client call and then reused, so the vault credentials are read only
     * once per process.
     */
    private var sS3Client: AmazonS3Client? = null
    private var sCredProvider: CognitoCachingCredentialsProvider? = null
    /**
     * Backup directory as last resolved by the import and restore methods; each of them assigns it
     * again before using it.
     */
    private var path: String? = ""
    private const val ExtensionDB: String = ".bd"
    /**
     * Appended to a user or JID stem to name archives, e.g. "user_example.org" + ".zip".
     */
    private var ExtensionZip: String? = ".zip"


    /**
     * Copies the whole source into dst, from position 0 for the source's size. The use blocks
     * close both channels even if the transfer throws. A failure is logged only when it has a
     * message, and it is then rethrown so that callers still receive the IOException.
     */
    @Throws(IOException::class)
    private fun copyFile(src: File, dst: File) {
        FileInputStream(src).channel.use { `in` ->
            FileOutputStream(dst).channel.use { out ->
                try {
                    `in`.transferTo(0, `in`.size(), out)
                    `in`.close()
                    out.close()
                } catch (e: Exception) {
                    if (e.message != null)
                        Logger2.error(e.message)
                    throw e
                }
            }
        }

    }

    /**
     * Creates the provider on first use from the application context in US_EAST_1, then returns
     * that same instance on every later call.
     */
    private fun getCredProvider(context: Context): CognitoCachingCredentialsProvider? {
        if (sCredProvider == null) {
            sCredProvider = CognitoCachingCredentialsProvider(
                    context.applicationContext,
                    "",
                    Regions.US_EAST_1
            )
        }
        return sCredProvider
    }

    /**
     * Returns true only after the backup copy of RallaVikApp.db has been written over the live
     * database file. It returns false if the source file is absent or the copy throws an
     * IOException. A null result from getExternalFilesDir is not turned into false: the !! throws
     * instead.
     */
    private fun importDB(): Boolean {
        val dbPath = ApplicationSingleton.getInstance().getDatabasePath("RallaVikApp.db")
        var file: File? = null
        path = ApplicationSingleton.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES + File.separator + "Rallavik")!!.absolutePath!!

        if (path != null) {
            file = File(path, "RallaVikApp.db")

            if (!file.exists()) {
                Logger2.warning("Copia: File does not exist")
                return false
            }

            try {
                // createNewFile leaves an existing file untouched and returns false; that result
                // is ignored, because copyFile truncates and rewrites the target either way.
                dbPath.createNewFile()
                copyFile(file, dbPath)
                // The helper is closed only after the copy is complete and is then fetched again,
                // so that later database work goes through getInstance rather than through a
                // connection opened before the overwrite.
                DatabaseHelper.getInstance().close()
                DatabaseHelper.getInstance()
                return true
            } catch (e: IOException) {
                e.printStackTrace()
                return false
            }

        }
        return false
    }

    /**
     * Same flow as importDB, but the file name comes from DocumentsDatabaseHelper and the
     * documents helper's INSTANCE is closed and touched again after the copy.
     */
    private fun importDBDocuments(): Boolean {
        val dbFileName = DocumentsDatabaseHelper.databaseFileName
        val dbPath = ApplicationSingleton.getInstance().getDatabasePath(DocumentsDatabaseHelper.databaseFileName)
        var file: File? = null
        path = ApplicationSingleton.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES + File.separator + "Rallavik")!!.absolutePath!!

        if (path != null) {
            file = File(path, dbFileName)

            if (!file.exists()) {
                Logger2.warning("Copia: File does not exist")
                return false
            }

            try {
                dbPath.createNewFile()
                copyFile(file, dbPath)
                DocumentsDatabaseHelper.INSTANCE.close()
                DocumentsDatabaseHelper.INSTANCE
                return true
            } catch (e: IOException) {
                e.printStackTrace()
                return false
            }

        }
        return false
    }

    /**
     * Hashes the string's UTF-8 bytes and returns lowercase hex. Null input, or an unavailable
     * algorithm, gives null. OR-ing each masked byte with 256 forces three hex digits, and
     * substring(1, 3) keeps the last two: byte 0x0A gives 10 or 256 = 266, which is "10a", which
     * becomes "0a".
     */
    fun MD5(md5: String?): String? {

        if (md5 != null) {
            try {
                val md = MessageDigest.getInstance("MD5")
                val array = md.digest(md5.toByteArray())
                val sb = StringBuilder()
                for (anArray in array) {
                    sb.append(Integer.toHexString(anArray.toInt() and 0xFF or 256).substring(1, 3))
                }
                return sb.toString()
            } catch (e: NoSuchAlgorithmException) {
                Logger2.exception(e)
            }


        }
        return null
    }

    @Throws(NoSuchAlgorithmException::class, UnsupportedEncodingException::class)
    fun SHA1(text: String): String {
        val md = MessageDigest.getInstance("SHA-1")
        val textBytes = text.toByteArray(charset("iso-8859-1"))
        // The whole encoded array is hashed.
        md.update(textBytes)
        val sha1hash = md.digest()
        return sha1hash.toHex()
    }

    /**
     * A null array gives an empty string rather than throwing; otherwise the result is the same
     * uppercase hex that toHex produces.
     */
    fun bytesToHex(bytes: ByteArray?): String {
        if (bytes == null) return ""
        return bytes.toHex()
    }


    /**
     * Hashes only convert[offset until offset + len] and returns 32 bytes. An out-of-range offset
     * or len makes update throw; that exception is caught and logged, and the method then returns
     * null.
     */
    fun computeSHA256(convert: ByteArray, offset: Int, len: Int): ByteArray? {
        var result: ByteArray? = null
        try {
            val md = MessageDigest.getInstance("SHA-256")
            md.update(convert, offset, len)
            result = md.digest()
        } catch (e: Exception) {
            Logger2.error("" + e)
        }

        return result
    }

    /**
     * Resolves the name under the app's database directory. It returns the result of
     * AppUtils.secureDelete when the file exists, and logs and returns false when it does not.
     */
    fun deleteDatabase(databaseName: String): Boolean {
        val dbFile = ApplicationSingleton.getInstance().getDatabasePath(databaseName)
        if (dbFile.exists()) {
            return AppUtils.secureDelete(dbFile)
        } else
            Logger2.warning("Database " + dbFile + " doesn't exists. Cannot be deleted")
        return false
    }

    fun exportDatabase(): Boolean {

        try {
            var file: File
            var src: FileChannel? = null
            var dst: FileChannel? = null
            val sd = Environment.getExternalStorageDirectory()
            Logger2.debug("" + Environment.getDataDirectory().toString())

            sd.setWritable(true)
            val currentDB = ApplicationSingleton.getInstance().getDatabasePath("RallaVikApp.db")

            val path = ApplicationSingleton.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES + File.separator + "Rallavik")!!.absolutePath
            val Ruta = File(path!!)
            Ruta.mkdirs()

            var nombreJid = ProfileManager.getInstance().user.jid!!.asEntityBareJidString()

            nombreJid = nombreJid.replace("@", "_")
            nombreJid = nombreJid + ".zip"

            file = File(path, nombreJid)
            // Both channels are closed in the finally block even when the transfer fails. dst
            // stays null if opening the output stream threw.
            src = FileInputStream(currentDB).channel
            try {
                dst = FileOutputStream(file).channel
                dst.transferFrom(src, 0, src.size())
            } finally {
                src?.close()
                dst?.close()
            }
            var ruta = file.absolutePath
            // The archive path is passed first and the database path second. Whatever ZipUtils
            // produces at that path is the file the upload step sends.
            ZipUtils.zip(ruta, currentDB.absolutePath)
            Toast.makeText(ApplicationSingleton.getInstance(), "Subiendo a servidor... !!", Toast.LENGTH_SHORT).show()

        } catch (e: Exception) {

            Toast.makeText(ApplicationSingleton.getInstance(), "Backup Failed!", Toast.LENGTH_SHORT).show()
            return false
        }

        return true
    }


    /**
     * Same export as exportDatabase with a "documents_" prefix, e.g.
     * "documents_user_example.org.zip". Unlike exportDatabase, it shows no toasts; a failure is
     * only logged before returning false.
     */
    fun exportDatabaseDocuments(): Boolean {

        try {
            var file: File
            var src: FileChannel? = null
            var dst: FileChannel? = null
            val sd = Environment.getExternalStorageDirectory()

            Logger2.debug("" + Environment.getDataDirectory().toString())

            sd.setWritable(true)
            val currentDB = ApplicationSingleton.getInstance().getDatabasePath(DocumentsDatabaseHelper.databaseFileName)
            val docsPath = "//rallavik//" + DocumentsDatabaseHelper.databaseFileName

            val path = ApplicationSingleton.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES + File.separator + "Rallavik")!!.absolutePath
            val Ruta = File(path!!)
            Ruta.mkdirs()

            var nombreJid = ProfileManager.getInstance().user.jid!!.asEntityBareJidString()

            nombreJid = "documents_" + nombreJid.replace("@", "_")
            nombreJid = nombreJid + ".zip"

            file = File(path, nombreJid)
            src = FileInputStream(currentDB).channel
            try {
                dst = FileOutputStream(file).channel
                dst.transferFrom(src, 0, src.size())
            } finally {
                src?.close()
                dst?.close()
            }
            var ruta = file.absolutePath
            ZipUtils.zip(ruta, currentDB.absolutePath)

        } catch (e: Exception) {
            Logger2.error("" + e)
            return false
        }
        return true
    }

    /**
     * Posts one notification for description, or nothing if AppUtils.isValidText rejects it. The
     * persisted message count is incremented and read back, so the badge reflects the total across
     * calls. Any exception is logged only when it has a message and is not rethrown.
     */
    fun generateNotification(description: String, unique: Int, type: Int) {

        try {
            if (AppUtils.isValidText(description, true, true) == false)
                return

            AppPreferences.incrementMessageCount()
            numMessages = AppPreferences.getNumMessages()

            val intent = Intent(ApplicationSingleton.getInstance(), HomeTabActivity::class.java)
            intent.putExtra("from", "")
            intent.putExtra("goToDoTab", "false")
            intent.putExtra("messageReceived", description)
            intent.putExtra("notification", description)

            // Request code 0 with FLAG_UPDATE_CURRENT makes every call share one PendingIntent
            // whose extras are replaced by the latest ones. Tapping an older notification
            // therefore opens HomeTabActivity with the newest description.
            val pending = PendingIntent.getActivity(ApplicationSingleton.getInstance(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)

            val notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            val notificationManager = ApplicationSingleton.getInstance().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Android keeps the importance that a channel ID had when it was first created, so it
            // is whichever of this method or getNotification runs first that fixes the importance
            // of "my_channel_01".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val name = "Q-Bits App"
                // Inside this block, description names the local value given to the channel. The
                // content text set below, outside the block, uses the parameter.
                val description = ""

                val channelId = "my_channel_01"
                val importance = NotificationManager.IMPORTANCE_HIGH
                val mChannel = NotificationChannel(channelId, name, importance)
                mChannel.description = description
                mChannel.enableLights(true)
                mChannel.lightColor = Color.RED
                // The pattern waits 0 ms, vibrates 1000 ms, pauses 500 ms, then vibrates 1000 ms.
                mChannel.vibrationPattern = longArrayOf(0, 1000, 500, 1000)
                mChannel.enableVibration(true)
                mChannel.canShowBadge()
                mChannel.setShowBadge(true)
                notificationManager.createNotificationChannel(mChannel)
            }

            val icono = BitmapFactory.decodeResource(ApplicationSingleton.getInstance().resources, typeIcon(1))

            val builder: NotificationCompat.Builder
            // The else branch builds a plainer notification with no large icon, no priority and no
            // big-text style.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                builder = NotificationCompat.Builder(ApplicationSingleton.getInstance(), "my_channel_01")
                builder.setSmallIcon(typeIcon(1))
                builder.setLargeIcon(icono)
                builder.setContentTitle("CAMS")
                builder.setContentText(description)
                builder.setNumber(numMessages)
                builder.setPriority(NotificationCompat.PRIORITY_MAX)
                builder.setAutoCancel(true)
                builder.setSound(notificationSound)
                builder.setContentIntent(pending)

                val style = NotificationCompat.BigTextStyle()
                // type 0 gets one prefixed title, type 2 gets the plain title, and any other value
                // falls through to a second prefixed title.
                if (type == 0)
                    style.setBigContentTitle("\uD83D\uDD14 CAMS")
                else if (type == 2)
                    style.setBigContentTitle("CAMS")
                else
                    style.setBigContentTitle("\uD83D\uDEAA CAMS")
                style.bigText(description)

                builder.setStyle(style)

            } else {
                builder = NotificationCompat.Builder(ApplicationSingleton.getInstance(), "my_channel_01")
                builder.setSmallIcon(typeIcon(1))
                builder.setContentTitle("CAMS")
                builder.setContentText(description)
                builder.setNumber(numMessages)
                builder.setAutoCancel(true)
                builder.setSound(notificationSound)
                builder.setContentIntent(pending)
            }
            // Posting again with the same unique value replaces the earlier notification;
            // different values stack as separate notifications.
            notificationManager.notify(unique, builder.build())

        } catch (e: Exception) {
            if (e.message != null)
                Logger2.error(e.message)
        }

    }

    /**
     * Builds, but does not post, an ongoing notification with private lockscreen visibility on
     * "my_channel_01" at low importance. It needs API 26 because it creates a NotificationChannel.
     */
    @SuppressLint("WrongConstant")
    @RequiresApi(Build.VERSION_CODES.O)
    fun getNotification(context: Context): Notification {
        val CHANNEL_ID = "my_channel_01"
        val name = "Q-Bits App"
        val importance = NotificationManager.IMPORTANCE_LOW

        val notificationChannel = NotificationChannel(CHANNEL_ID, name, importance)
        notificationChannel.setLightColor(Color.BLUE)
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE)
        notificationChannel.setShowBadge(true)
        notificationChannel.canShowBadge()
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        notificationManager.createNotificationChannel(notificationChannel)

        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
        notification.setOngoing(true)
        notification.setSmallIcon(typeIcon(1))
        notification.setVisibility(NotificationCompat.VISIBILITY_PRIVATE)

        return notification.build()
    }

    /**
     * The type argument is ignored, so every caller gets the launcher mipmap.
     */
    fun typeIcon(type: Int): Int {
        val icon = R.mipmap.ic_launcher


        return icon
    }

    /**
     * On the first call, the credentials are read from the vault's "AWS" rows: the email field of
     * row 0 is used as the access key and that of row 1 as the secret key. A null list, or fewer
     * than two rows, throws here uncaught. Both branches of the when pick US_EAST_1.
     */
    fun getS3Client(context: Context): AmazonS3Client? {
        var accessKey: String? = null
        var secretKey: String? = null
        if (sS3Client == null) {
            val credentials: List<SyncEntry>? = DatabaseHelper.getVaultTable().getServiceName("AWS")
            accessKey = credentials!![0].email
            secretKey = credentials[1].email

            val awsCredentials = BasicAWSCredentials(accessKey, secretKey)

            sS3Client = when ("us-east-1") {
                "us-east-1" -> AmazonS3Client(awsCredentials, Region.getRegion(Regions.US_EAST_1))
                else -> AmazonS3Client(awsCredentials, Region.getRegion(Regions.US_EAST_1))
            }
            // The setting "app.storage" (a storage URL, e.g. a stand-in on loopback) takes the place
            // of the AWS endpoint; the bucket then goes in the path.
            System.getProperty("app.storage")?.let {
                sS3Client!!.setEndpoint(it)
                sS3Client!!.setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build())
            }
        }
        return sS3Client
    }

    /**
     * Builds a new TransferUtility on every call, but each one shares the cached S3 client. Any
     * exception thrown by getS3Client propagates to the caller.
     */
    fun getTransferUtility(context: Context): TransferUtility {
        return TransferUtility(getS3Client(context.applicationContext), context.applicationContext)
    }


    /**
     * Inserta el respaldo en el dispositivo a la Base de Datos del dispositivo.
     */
    fun restoreBackUp(jid: String): Boolean {
        var databaseZipFile: File? = null
        var databaseFile: File?

        path = ApplicationSingleton.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES + File.separator + "Rallavik")!!.absolutePath!!
        if (path != null) {
            databaseZipFile = File(path, jid + ExtensionZip)

            if (databaseZipFile.exists()) {
                databaseFile = File(path, "RallaVikApp.db")
                if (databaseFile.exists())
                    AppUtils.secureDelete(databaseFile)

                // Unzipping is expected to recreate RallaVikApp.db in path, which importDB then
                // reads; the old copy is deleted first so a stale file cannot be imported if the
                // archive lacks it.
                if (ZipUtils.unzip(path!!.toString() + "/", jid + ExtensionZip)) {
                    // The zip is kept until the import succeeds, so a failed import leaves the
                    // archive to retry from.
                    // importDB rereads path, which this method has just set to the same directory,
                    // and copies the extracted file over the live database.
                    if (importDB()) {
                        // On success, both the extracted copy and the archive are removed, leaving
                        // the data only in the live database.
                        databaseFile = File(path, "RallaVikApp.db")
                        AppUtils.secureDelete(databaseFile)
                        AppUtils.secureDelete(databaseZipFile)
                        Logger2.debug("Respaldo en dispositivo exitoso")
                        return true
                    } else {
                        Logger2.debug("Hubo error al intentar restaurar backup")
                        return false
                    }
                } else {
                    Logger2.debug("Hubo problemas para extraer DB de archivo Zip")

                }
            } else
                Logger2.debug("No Existe archivo Zip")

        }
        return false
    }

    /**
     * Same flow as restoreBackUp for the documents database. To pick up the archive written by
     * exportDatabaseDocuments, jid must already include the "documents_" prefix.
     */
    fun restoreBackUpDocuments(jid: String): Boolean {
        var databaseZipFile: File? = null
        var databaseFile: File?
        path = ApplicationSingleton.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES + File.separator + "Rallavik")!!.absolutePath!!
        if (path != null) {
            databaseZipFile = File(path, jid + ExtensionZip)

            if (databaseZipFile.exists()) {
                val databaseFileName = DocumentsDatabaseHelper.databaseFileName
                databaseFile = File(path, databaseFileName)
                if (databaseFile.exists())
                    AppUtils.secureDelete(databaseFile)

                if (ZipUtils.unzip(path!!.toString() + "/", jid + ExtensionZip)) {
                    if (importDBDocuments()) {
                        databaseFile = File(path, DocumentsDatabaseHelper.databaseFileName)
                        AppUtils.secureDelete(databaseFile)
                        AppUtils.secureDelete(databaseZipFile)
                        Logger2.debug("Respaldo en dispositivo exitoso")
                        return true
                    } else {
                        Logger2.debug("Hubo error al intentar restaurar backup")
                        return false
                    }
                } else {
                    Logger2.debug("Hubo problemas para extraer DB de archivo Zip")

                }
            } else
                Logger2.debug("No Existe archivo Zip")

        }
        return false

    }

    /**
     * Rebuilds the archive name that exportDatabase writes and hands the file to an UploaderDB
     * task. A missing archive shows a toast and logs; any exception, such as a null JID, is
     * printed and otherwise ignored.
     */
    fun uploadDatabase(context: Context) {

        try {
            val jid = ProfileManager.getInstance().user.jid
            val userID = jid!!.asEntityBareJidString().replace("@", "_")
            val file: File

            // getExternalFilesDir gives the backup directory, creating it if it is missing, and the
            // file name is joined to it; the exists() check then looks at the backup file itself.
            val path = ApplicationSingleton.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES + File.separator + "Rallavik")!!.absolutePath
            file = File(path!!, userID + ExtensionZip)

            if (file.exists()) {
                UploaderDB(context).execute(*arrayOf(file))
                Logger2.debug("subiendo")
            } else {
                Toast.makeText(ApplicationSingleton.getInstance(), "No existe backup", Toast.LENGTH_SHORT).show()
                Logger2.debug("No existe Backup en SD")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Same as uploadDatabase for the "documents_" archive, passed to UploaderDBDocuments. A
     * missing file is only logged, with no toast.
     */
    fun uploadDatabaseDocuments(context: Context) {

        try {
            var jid = ProfileManager.getInstance().user.jid
            var userID = "documents_" + jid!!.asEntityBareJidString().replace("@", "_")
            var file: File

            val path = ApplicationSingleton.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES + File.separator + "Rallavik")!!.absolutePath
            file = File(path!!, userID + ExtensionZip)

            if (file.exists()) {
                UploaderDBDocuments(context).execute(*arrayOf(file))
                Logger2.debug("subiendo")
            } else {
                Logger2.debug("No existe Backup en SD")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


}
