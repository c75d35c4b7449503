/*
 * Maps a match summary from JSON: a live flag, the two scores as strings, and a list of
 * TimelineEvent entries. Live, VisitScore and LocalScore must match with their capitals, so
 * differently cased keys are not picked up. timeline stays null when absent.
 */
package com.belreto.en.RallaVikToDo.tigres.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MatchSummary implements Serializable {

    @SerializedName("Live")
    @Expose
    private Boolean live;

    @SerializedName("VisitScore")
    @Expose
    private String visitScore;

    @SerializedName("LocalScore")
    @Expose
    private String localScore;

    @SerializedName("timeline")
    @Expose
    private List<TimelineEvent> timeline = null;

    public Boolean getLive() {
        return live;
    }

    public String getLocalScore() {
        return localScore;
    }

    public List<TimelineEvent> getTimeline() {
        return timeline;
    }

    public String getVisitScore() {
        return visitScore;
    }
}
