/*
 * Fetches pending activities through the getActivity Lambda call and stores each one locally as an
 * activity plus its notes, starting header-image downloads where a note asks for one.
 * doInBackground makes the call on a background thread and turns any exception into an empty
 * string. onPostExecute runs on the main thread, parses a JSON array of PushNotesResponse and
 * writes to the DatabaseHelper tables. No callback reports the outcome: empty input is ignored,
 * and any exception during processing is only logged to Crashlytics.
 */
package com.belreto.en.RallaVikToDo.tigres.lambda

import android.os.AsyncTask
import com.amazonaws.mobileconnectors.lambdainvoker.LambdaFunctionException
import com.amazonaws.services.cognitoidentity.model.TooManyRequestsException
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper
import com.belreto.en.RallaVikToDo.model.Note
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager
import com.belreto.en.RallaVikToDo.application.ApplicationSingleton
import com.belreto.en.RallaVikToDo.utils.AppUtils
import com.belreto.en.RallaVikToDo.utils.DateHelper
import com.belreto.en.RallaVikToDo.utils.UtilActivity
import com.belreto.en.RallavikChat.utils.Utils
import com.crashlytics.android.Crashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import common.internal.logging.Logger2
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Date

class PushNotesTask constructor(private val myInterface: MatchLambdaApi)
  : AsyncTask<RequestPushNotes, Void, String>() {


  override fun doInBackground(vararg params: RequestPushNotes): String? {
    var result = ""

    // Only params[0] is sent. Any exception, including one from an empty params array, leaves
    // result as "", which onPostExecute ignores.
    try {
      result = myInterface.getActivity(params[0])
    } catch (lfe: LambdaFunctionException) {
      Logger2.error("message: ${lfe.message}| cause: ${lfe.cause}")
      Crashlytics.logException(lfe)
    } catch (ste: SocketTimeoutException) {
      Logger2.error("message: ${ste.message}| cause: ${ste.cause}")
      Crashlytics.logException(ste)
    } catch (uhe: UnknownHostException) {
      Logger2.error("message: ${uhe.message}| cause: ${uhe.cause}")
      Crashlytics.logException(uhe)
    } catch (tmre: TooManyRequestsException) {
      Logger2.error("message: ${tmre.message}| cause: ${tmre.cause}")
      Crashlytics.logException(tmre)
    }catch (tmre: ConnectException) {
      Logger2.error("message: ${tmre.message}| cause: ${tmre.cause}")
      Crashlytics.logException(tmre)
    } catch (e: Exception) {
      Logger2.error("message: ${e.message}| cause: ${e.cause}")
      Crashlytics.logException(e)
    }

    return result
  }

  override fun onPostExecute(result: String?) {
    try {
      // A null result throws here and is caught below. An empty one returns without storing
      // anything.
      if (result!!.isEmpty()) return



      val listType = object : TypeToken<ArrayList<PushNotesResponse>>() {
      }.type
      val notesList: List<PushNotesResponse> = Gson().fromJson<Any>(result, listType) as List<PushNotesResponse>

      // An exception anywhere in this loop stops processing of every later entry, while activities
      // and notes already written stay in the database.
      for (notes in notesList) {
        if (notes == null) continue
        Logger2.debug("Notes ", notes.toString())
        val extraParams = notes.getExtraParams()
        val activityId = extraParams.getActivityId()
        val categoryKey = extraParams.getCategoryId()
        val subcategoryId = extraParams.getSubcategoryId()
        // For example, a description "Final" becomes "Final\nEsto es TIGRES".
        val description = "${extraParams.getDescription()}\nEsto es TIGRES"
        val startDate = extraParams.getStartDate()

        // An unknown category key skips only the current entry.
        val category = DatabaseHelper.getCategoryTable().get(categoryKey) ?: continue
        // The activity type starts as this ID and changes only when the category's own ID equals
        // the one compared below.
        var activityTypeId = "7602BD0F-7102-48CB-9E1A-A16082D57F90"
        if (category.categoryId == "632041DD-ADC6-4CD8-9AD8-247C740A684E")
          activityTypeId = "CB8DBCCF-B020-4D3A-B63F-E32F69CB725E"
        val title = notes.getMessage()

        // The activity row is created before its notes and uses the same activityId that each
        // stored note refers to.
        UtilActivity.createActivityGenericDate(title, category.categoryId, activityId, "C4E560BB-C52E-78B2-803C-73B3E16AffE4", activityTypeId, false, description, startDate, subcategoryId)

        for (note in extraParams.getNotes()) {
          val noteTypeId = note.getNoteType()
          val content = note.getSource()
          val noteId = note.getNoteId()
          val extraData1 = note.getExtraData1()

          // Only non-text notes with content are stored
          if (noteTypeId != "D7D7F652-F550-46BE-9644-4C686AE2C3EF" && content != "") {
            val profileManager = ProfileManager.getInstance()
            // A null jid throws here, and the outer catch then abandons the rest of the batch.
            val senderJid = profileManager.user.jid!!.asEntityBareJidString()
            val senderName = profileManager.userName
            val utcDateTime = DateHelper.formatUtcIso(Date())
            val updatedAt = AppUtils.currentTimeMillis()
            val updatedAtUtc = AppUtils.utcTimestampMinute()
            val createdAt = AppUtils.currentTimeMillis()
            // Note takes its arguments by position: extraData1, an empty string and the four
            // timestamp values fill the last six slots.
            val insertedNote = Note(noteId, activityId, senderJid, content, "", "", "", "", noteTypeId, 0.0, 0.0, senderName, false, 9999, false, false, false, extraData1, "", utcDateTime, updatedAt, updatedAtUtc, createdAt)
            DatabaseHelper.getNoteTable().insert(insertedNote)
            if(extraData1!=null){
              // Only notes tagged "imageIsHeader" start a download, and the target file is built
              // from the note's content.
              if(extraData1 == "imageIsHeader") {
                val file = AppUtils.createPicturesFile(content)
                // This note is the row read back from the table, and it shadows the loop variable
                // for the rest of the block.
                val note = DatabaseHelper.getNoteTable().get(insertedNote.noteId)
                // The download fetches insertedNote.remoteContentId and is not awaited here;
                // DownloadTransferListener receives the stored row and the target file.
                val observer = Utils.getTransferUtility(ApplicationSingleton.getInstance()).download("S3_BUCKET_NAME", insertedNote.remoteContentId, file)
                observer.setTransferListener(DownloadTransferListener(note, file))
              }
            }

          }
        }


      }
    } catch (ex: Exception) {
      // Errors are only recorded here; no retry or user-visible failure follows.
      Crashlytics.logException(ex)
    }

  }
}
