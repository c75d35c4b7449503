/*
 * Declares the AWS Lambda functions the app invokes. A proxy built from this interface by the
 * Lambda invoker in the AWS Mobile SDK turns each argument into JSON, calls the named function and
 * converts the reply to the declared return type. Most of the methods return the raw String body
 * for the caller to parse, three return a boolean, and getScoreboard returns a typed object. Each
 * call is a blocking network request.
 */
package com.belreto.en.RallaVikToDo.tigres.lambda;

import com.amazonaws.mobileconnectors.lambdainvoker.LambdaFunction;

public interface MatchLambdaApi {
    /**
     * The functionName in each annotation is the function name in AWS.
     */
    @LambdaFunction(functionName = "qbitstigres-scorematch--marcador")
    MatchScoreResponse getScoreboard(IdRequest request);

    @LambdaFunction(functionName = "qbitstigres-promociones--qr")
    String getPromotionQr(QrRequest request);

    @LambdaFunction(functionName = "rallavik-lambda-puntos-lealtad--create")
    boolean createLoyaltyPoints(RequestLealtad requestLealtad);

    @LambdaFunction(functionName = "note-delivery-status--create")
    boolean createNoteDeliveryStatus(NoteDeliveryRequest request);

    /**
     * Takes the same NoteDeliveryRequest as the note variant; only the target function differs.
     */
    @LambdaFunction(functionName = "activity-delivery-status--create")
    boolean createActivityDeliveryStatus(NoteDeliveryRequest request);

    @LambdaFunction(functionName = "qbitstigres-newfeed--barraResultados")
    String getResultsBar(RequestNewsFeedClass request);

    /**
     * This call and the two after it take the same RequestPartidoInfo body, so one request object
     * can be reused across all three.
     */
    @LambdaFunction(functionName = "qbitstigres-newfeed--alineacionesCompletas")
    String getLineups(RequestPartidoInfo request);

    @LambdaFunction(functionName = "qbitstigres-newfeed--estadistica")
    String getStatistics(RequestPartidoInfo request);

    @LambdaFunction(functionName = "qbitstigres-newfeed--timeline")
    String getTimeline(RequestPartidoInfo request);

    @LambdaFunction(functionName = "qbitstigres-activities-get--getactivity")
    String getActivity(RequestPushNotes request);

    /**
     * Takes the nine-field RequestVersionClass, which can carry device details in addition to the
     * ids.
     */
    @LambdaFunction(functionName = "qbitstigres-newfeed--newsfeed")
    String getNewsFeed(RequestVersionClass versionClass);

}
