/*
 * Pulls the match list for a genero and competition from a Lambda function and mirrors it into
 * TigresDatabaseHelper's sectionPartidosTable. fetchPartidos builds a Cognito-backed
 * MatchLambdaApi proxy and fetches the JSON on an AsyncTask background thread. In onPostExecute it
 * parses the reply with Gson, inserts unseen matches and rewrites changed ones. It then hands the
 * list to markMissingAsDisabled, so stored matches absent from the reply are flagged disabled. The
 * delegate hears only live-match values, and only when something was written.
 */
package com.belreto.en.RallaVikToDo.tigres.lambda

import android.content.Context
import android.os.AsyncTask
import common.internal.logging.Logger2
import com.amazonaws.auth.CognitoCachingCredentialsProvider
import com.amazonaws.mobileconnectors.lambdainvoker.LambdaFunctionException
import com.amazonaws.mobileconnectors.lambdainvoker.LambdaInvokerFactory
import com.amazonaws.regions.Regions
import com.amazonaws.services.cognitoidentity.model.TooManyRequestsException
import com.belreto.en.RallaVikToDo.tigres.data.TigresDatabaseHelper
import com.belreto.en.RallaVikToDo.tigres.model.TigresSectionPartidos
import com.belreto.en.RallaVikToDo.tigres.utils.TigresDialogs
import com.belreto.en.RallaVikToDo.utils.AppUtils
import com.crashlytics.android.Crashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class PartidosSyncInvoker {

    /**
     * Fetches the match list for genero and comp, merges it into the local partidos table, and
     * calls onProgress only when a row was inserted or changed. Failures are logged but never
     * reported to the delegate.
     */
    fun fetchPartidos(context: Context, genero: Int, comp: Int, delegate: TigresDialogs.ProgressListener) {
        // Exceptions from building the credentials provider, factory or proxy land in the catch at
        // the end of the method.
        try {
            // Create an instance of CognitoCachingCredentialsProvider
            val cognitoProvider = CognitoCachingCredentialsProvider(context,
                    "COGNITO_IDENTITY_POOL_ID", Regions.US_EAST_1)

            // Create LambdaInvokerFactory, to be used to instantiate the Lambda proxy.
            val factory = LambdaInvokerFactory(context,
                    Regions.US_EAST_1, cognitoProvider)

            // Create the Lambda proxy object with a default Json data binder.
            // You can provide your own data binder by implementing
            // LambdaDataBinder.
            val myInterface = factory.build(MatchLambdaApi::class.java)

            // Built from genero and comp with a fixed third argument of 1.
            val request = RequestNewsFeedClass(genero, comp, 1)

            object: AsyncTask<RequestNewsFeedClass, Void, String?>() {

                override fun doInBackground(vararg params: RequestNewsFeedClass): String? {
                    // Stays empty when the call throws, which makes onPostExecute return early, so
                    // a failed fetch leaves the table untouched and disables no rows.
                    var result: String? = ""
                    try {
                        result = myInterface.getResultsBar(params[0])
                    } catch (lfe: LambdaFunctionException) {
                        Logger2.error("message: ${lfe.message}| cause: ${lfe.cause}")
                        Crashlytics.logException(lfe)
                    } catch (est: SocketTimeoutException) {
                        Logger2.error("message: ${est.message}| cause: ${est.cause}")
                        Crashlytics.logException(est)
                    } catch (uhe: UnknownHostException) {
                        Logger2.error("message: ${uhe.message}| cause: ${uhe.cause}")
                        Crashlytics.logException(uhe)
                    } catch (tmre: TooManyRequestsException){
                        Logger2.error("message: ${tmre.message}| cause: ${tmre.cause}")
                        Crashlytics.logException(tmre)
                    } catch (ce:ConnectException) {
                        Logger2.error("message: ${ce.message}| cause: ${ce.cause}")
                        Crashlytics.logException(ce)
                    } catch(e: Exception){
                        Logger2.error("message: ${e.message}| cause: ${e.cause}")
                        Crashlytics.logException(e)
                    }
                    return result
                }

                override fun onPostExecute(result: String?) {
                    if (result == null) {
                        return
                    }
                    try {
                        if (result.isNullOrEmpty()) {
                            return
                        } else {
                            var hayCambios = false
                            // Both stay 0 unless some match in the reply is live, so onProgress
                            // can receive 0, 0 when only non-live rows changed.
                            var minuto = 0L
                            var periodo = 0
                            Logger2.debug("RespuestaPartidos $result")
                            // convert JSON string to a list of matches
                            val gson = Gson()
                            // The anonymous TypeToken subclass keeps the ArrayList<MatchInfo>
                            // element type at runtime so Gson builds MatchInfo objects instead of
                            // maps.
                            val type = object : TypeToken<ArrayList<MatchInfo>>() {

                            }.type

                            // A body of the literal null makes Gson return null; iterating it then
                            // throws, which the outer catch logs to Crashlytics.
                            val listPartidos = gson.fromJson<List<MatchInfo>>(result, type)

                            for (partidos in listPartidos) {
                                // Rows are looked up by resultId as a string key.
                                val tPartido = TigresDatabaseHelper.sectionPartidosTable.get("${partidos.resultId}")

                                // When several matches are live, the last one in the list wins:
                                // live entries with (addMinutes 2, timeTimestamp 100) then (3,
                                // 200) leave periodo 3 and minuto 200.
                                if (partidos.live) {
                                    periodo = partidos.addMinutes
                                    minuto = partidos.timeTimestamp
                                }
                                if (tPartido==null) {
                                    // A new row gets a random UUID as its first value and stores
                                    // period and minute as strings.
                                    val item = TigresSectionPartidos(
                                            AppUtils.randomUuid(),
                                            partidos.resultId, partidos.division, partidos.matchday, partidos.localClub, partidos.visitClub, partidos.localGoals, partidos.visitGoals,
                                            partidos.localShield, partidos.visitShield, partidos.date, partidos.hour, partidos.parentId.toInt(), partidos.current,
                                            "${partidos.period}", "${partidos.minute}", partidos.live, partidos.dateLong)

                                    TigresDatabaseHelper.sectionPartidosTable.insert(
                                            item
                                    )
                                    hayCambios = true
                                } else {
                                    // If the stored idpartido is null, toInt() yields null, the
                                    // ids differ and the row is neither updated nor counted as a
                                    // change.
                                    if (partidos.resultId == tPartido.idpartido?.toInt()) {
                                        // Any single differing field triggers a full rewrite; the
                                        // disable check means a previously disabled match that
                                        // appears again is re-enabled here.
                                        if (partidos.localGoals != tPartido.golLocal ||
                                                partidos.visitGoals != tPartido.golVisita ||
                                                partidos.current != tPartido.current ||
                                                partidos.live != tPartido.live ||
                                                partidos.period != tPartido.periodo ||
                                                partidos.minute != tPartido.minuto ||
                                                partidos.dateLong != tPartido.dateLong?.toLong() ||
                                                partidos.date != tPartido.fecha ||
                                                partidos.hour != tPartido.hora ||
                                                false != tPartido.disable ||
                                                partidos.parentId.toInt() != tPartido.genero?.toInt()
                                                ) {
                                            // update el tPartido
                                            tPartido.golLocal = partidos.localGoals
                                            tPartido.golVisita = partidos.visitGoals
                                            tPartido.current = partidos.current
                                            tPartido.live = partidos.live
                                            tPartido.periodo = "${partidos.period}"
                                            tPartido.minuto = "${partidos.minute}"

                                            tPartido.dateLong = partidos.dateLong
                                            tPartido.fecha = partidos.date
                                            tPartido.hora = partidos.hour
                                            tPartido.disable = false
                                            tPartido.genero = partidos.parentId.toInt()

                                            // Only the fields compared above are copied; division,
                                            // clubs and shields keep their stored values.
                                            TigresDatabaseHelper.sectionPartidosTable.update(tPartido)
                                            hayCambios = true
                                        }
                                    }
                                }
                            }

                            // notify the caller with the live match data when a match was inserted or updated
                            if (hayCambios) {
                                // Called at most once per fetch, after the whole list is
                                // processed.
                                delegate.onProgress(periodo, minuto)
                            }

                            // Runs whether or not anything changed, and receives comp as the
                            // parentId whose stored matches are checked.
                            markMissingAsDisabled(listPartidos, comp)
                        }
                    } catch (e: Exception) {
                        // Rows written before an exception stay written; the delegate is not told,
                        // and markMissingAsDisabled is skipped if the throw came earlier.
                        Crashlytics.logException(e)
                    }
                }

            }.execute(request)

        } catch (e: Exception) {
            Logger2.error("Failed to invoke echo", e.message)
        }

    }

    /**
     * Disables every stored match whose genero is the parentId the fetch asked for and whose id is
     * not in the list; matches stored under any other genero are left as they are. An empty list
     * disables all of that genero's matches.
     */
    fun markMissingAsDisabled(listaPartidos: List<MatchInfo>, parentId: Int) {
        val tp = TigresDatabaseHelper.sectionPartidosTable

        // Each stored row is compared with every entry in the list, so the work grows with stored
        // rows times returned matches.
        tp.getAllbyGenero("$parentId").forEach({ partido ->
            var match = false
            // The scan does not stop at the first hit; match only records whether any entry shares
            // the id.
            listaPartidos.forEach({ e ->
                if (e.resultId == partido.idpartido?.toInt()) {
                    match = true
                }

            })
            if (!match) {
                // Rows that are already disabled are updated again on every call.
                partido.disable = true
                TigresDatabaseHelper.sectionPartidosTable.update(partido)
            }
        })
    }
}
