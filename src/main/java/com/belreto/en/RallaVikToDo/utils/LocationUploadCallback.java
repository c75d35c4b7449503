/*
 * Holds every field of a pending note while MediaRecordSaver waits for a one-shot location fix,
 * then completes the save when the fix arrives. On the fix it passes the location and the captured
 * values to the owner's saveWithLocation, and only after that stops location tracking.
 */
package com.belreto.en.RallaVikToDo.utils;

import android.content.Context;
import android.location.Location;

import location.tracking.core.LocationFixListener;
import location.tracking.core.LocationManagerWrapper;

import java.io.File;

class LocationUploadCallback implements LocationFixListener {
	final String userId;
	final Context context;
	final float longitude;
	final float latitude;
	final boolean favorite;
	final boolean pinned;
	final boolean shared;
	final boolean visible;
	final File audioFile;
	final File photoFile;
	final String address;
	final String status;
	final String summary;
	final String tag;
	final String category;
	final String description;
	final String title;
	final MediaRecordSaver owner;

	LocationUploadCallback(MediaRecordSaver mediaRecordSaver, String title, String description, String category, String tag, String summary, String status, float latitude, float longitude, String address, boolean shared, boolean pinned, boolean favorite, boolean visible, File photoFile, File audioFile, Context context , String userId) {
		this.owner = mediaRecordSaver;
		this.title = title;
		this.description = description;
		this.category = category;
		this.tag = tag;
		this.summary = summary;
		this.status = status;
		this.latitude = latitude;
		this.longitude = longitude;
		this.address = address;
		this.shared = shared;
		this.pinned = pinned;
		this.favorite = favorite;
		this.visible = visible;
		this.photoFile = photoFile;
		this.audioFile = audioFile;
		this.context = context;
		this.userId = userId;
	}

	@Override
	public void onLocationUpdated(Location location) {
		this.owner.saveWithLocation(location, title, description, category, tag, summary, status, latitude, longitude, address, shared, pinned, favorite, visible, photoFile, audioFile, context, userId);
		// Stopped after saving, by looking the request up again through
		// LocationManagerWrapper.from on the captured context.
		LocationManagerWrapper.from(context).location().stop();
	}
}
