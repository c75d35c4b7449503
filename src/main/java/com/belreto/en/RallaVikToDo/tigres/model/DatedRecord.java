package com.belreto.en.RallaVikToDo.tigres.model;

import java.io.Serializable;
import java.util.Date;

/**
 * A holder for one Date and thirteen strings, built only by the constructor.
 */
public class DatedRecord implements Serializable {

    String month;
    Date date;
    String fullDate;
    String weekday;
    /**
     * matchId has no getter.
     */
    String round;
    String localShield;
    String visitorShield;
    String matchId;
    String location;
    String roundHeading;
    String teams;
    String schedule;
    String description;
    String linkText;

    /**
     * Parameter order: date comes first, then matchId, then month to visitorShield, then location to
     * linkText. Keep call sites in this order, because every value but date is a String and a swap
     * would not cause a compile error.
     */
    public DatedRecord(Date date, String matchId, String month, String fullDate, String weekday, String round, String localShield, String visitorShield, String location, String roundHeading, String teams, String schedule, String description, String linkText){
        this.month=month;
        this.date= date;
        this.fullDate=fullDate;
        this.weekday=weekday;
        this.round=round;
        this.localShield=localShield;
        this.visitorShield=visitorShield;
        this.matchId=matchId;
        this.location=location;
        this.roundHeading=roundHeading;
        this.teams=teams;
        this.schedule=schedule;
        this.description=description;
        this.linkText=linkText;
    }

    public Date getDate(){
        return this.date;
    }

    public String getRoundHeading() {
        return roundHeading;
    }

    public String getWeekday() {
        return weekday;
    }

    public String getFullDate() {
        return fullDate;
    }

    public String getSchedule() {
        return schedule;
    }

    public String getRound() {
        return round;
    }

    public String getLocalShield() {
        return localShield;
    }

    public String getMonth() {
        return month;
    }

    public String getTeams() {
        return teams;
    }

    public String getLinkText() {
        return linkText;
    }

    public String getDescription() {
        return description;
    }

    public String getLocation() {
        return location;
    }

    public String getVisitorShield() {
        return visitorShield;
    }
}
