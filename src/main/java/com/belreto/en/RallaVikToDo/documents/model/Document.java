/*
 * Holds one stored document's fields: identifiers, display text, photo path, type, status and
 * creation and update timestamps. The full constructor fills every field and ensures a non-empty
 * uuidMount by generating a random id when given an empty one. toJson exports only the name and
 * uuidMount, logging instead of throwing when JSON building fails.
 */
package com.belreto.en.RallaVikToDo.documents.model;

import com.belreto.en.RallaVikToDo.utils.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class Document {
    /**
     * Timestamps are boxed Longs, so they stay null when the no-argument constructor is used and
     * no setter is called.
     */
    private Long createdAt;
    private String documentId;
    private String expiration;
    private String holder;
    private String name;
    private String notes;
    private String number;
    private String photoPath;
    private String status;
    private int type;
    private Long updatedAt;
    private String uuidMount;

    public void setType(int type) {
        this.type = type;
    }

    public String getNumber() {
        return this.number;
    }

    public String getHolder() {
        return this.holder;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public int getType() {
        return this.type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhotoPath() {
        return this.photoPath;
    }

    public Long getUpdatedAt() {
        return this.updatedAt;
    }

    public String getNotes() {
        return this.notes;
    }

    public String getName() {
        return this.name;
    }

    public String getExpiration() {
        return this.expiration;
    }

    public String getUuidMount() {
        return this.uuidMount;
    }

    public String getStatus() {
        return this.status;
    }

    public Document(String uuidMount, String name, String holder, String expiration, String photoPath, String number, String notes, String documentId, int type, String status, Long createdAt, Long updatedAt) {
        // uuidMount must not be null, because isEmpty is called on it directly and a null argument
        // throws NullPointerException; an empty string gets a fresh random id instead.
        if (uuidMount.isEmpty()) {
            this.uuidMount = AppUtils.randomLongId();
        } else {
            this.uuidMount = uuidMount;
        }
        this.name = name;
        this.number = number;
        this.expiration = expiration;
        this.holder = holder;
        this.type = type;
        this.photoPath = photoPath;
        this.notes = notes;
        this.documentId = documentId;
        this.status = status;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setHolder(String holder) {
        this.holder = holder;
    }

    public Long getCreatedAt() {
        return this.createdAt;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    /**
     * Only Name and UuidMount are written; every other field is left out. A null name leaves no
     * Name key, since JSONObject.put with a null value removes the key.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("Name", this.name);
            json.put("UuidMount", this.uuidMount);
        } catch (JSONException exception) {
            AppUtils.appendToLogFile("computo:getJSONObject:JSONException: " + exception.getMessage());
        }
        return json;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    /**
     * Unlike the constructor, this setter has no empty check, so it can leave uuidMount empty or
     * null.
     */
    public void setUuidMount(String uuidMount) {
        this.uuidMount = uuidMount;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDocumentId() {
        return this.documentId;
    }

    public void setUpdatedAt(Long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setDocumentId(String documentId) {
        this.documentId = documentId;
    }

    /**
     * Leaves references null and type 0; callers fill the fields through the setters.
     */
    public Document() {

    }
}
