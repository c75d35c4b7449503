/*
 * Profile of one player: avatar, body, shirt number, names, position, birth date, height, weight,
 * nationality, social links and ads, each read from a JSON key. Social links arrive as a nested
 * SocialLinks object. Getters return most of these values; avatar and ads appear only in toString.
 */
package com.belreto.en.RallaVikToDo.tigres.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Player {

    @SerializedName("avatar")
    @Expose
    private String avatar;
    @SerializedName("cuerpo")
    @Expose
    private String body;
    /**
     * The shirt number is kept as a string, so leading zeros and non-numeric text are preserved.
     */
    @SerializedName("numero")
    @Expose
    private String number;
    @SerializedName("nombre")
    @Expose
    private String firstName;
    @SerializedName("apellido")
    @Expose
    private String lastName;
    @SerializedName("posicion")
    @Expose
    private String position;
    /**
     * This is a primitive long, so it is 0 when the key is absent; this class does no date
     * conversion.
     */
    @SerializedName("fechaNacimiento")
    @Expose
    private long birthDate;
    /**
     * Height is a string while weight is a double, so the two need different handling when shown
     * or compared.
     */
    @SerializedName("altura")
    @Expose
    private String height;
    /**
     * A missing key gives 0.0.
     */
    @SerializedName("peso")
    @Expose
    private double weight;
    @SerializedName("nacionalidad")
    @Expose
    private String nationality;
    @SerializedName("social")
    @Expose
    private SocialLinks social;
    @SerializedName("ads")
    @Expose
    private String ads;

    public String getHeight() {
        return height;
    }

    public String getLastName() {
        return lastName;
    }

    public String getBody() {
        return body;
    }

    public long getBirthDate() {
        return birthDate;
    }

    public String getNationality() {
        return nationality;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getNumber() {
        return number;
    }

    public double getWeight() {
        return weight;
    }

    public String getPosition() {
        return position;
    }

    public SocialLinks getSocial() {
        return social;
    }

    /**
     * Labels each value with its JSON key; for example, firstName prints as nombre.
     */
    @Override
    public String toString() {
        return "Player{" +
                "avatar='" + avatar + '\'' +
                ", cuerpo='" + body + '\'' +
                ", numero='" + number + '\'' +
                ", nombre='" + firstName + '\'' +
                ", apellido='" + lastName + '\'' +
                ", posicion='" + position + '\'' +
                ", fechaNacimiento=" + birthDate +
                ", altura='" + height + '\'' +
                ", peso=" + weight +
                ", nacionalidad='" + nationality + '\'' +
                ", social=" + social +
                ", ads='" + ads + '\'' +
                '}';
    }
}
