/*
 * Place details that Gson reads from JSON and that Android components can pass to each other as a
 * Parcelable. Gson builds instances through the private no-argument constructor, while the Parcel
 * path runs through writeToParcel and the Parcel constructor, which must handle the same values in
 * the same order. A Parcel carries fifteen values: every String field plus typeViewGuesbookId.
 * gallery, parking, placeCard, day, payAtTheEnd and flowers are not written, so a copy rebuilt
 * from a Parcel has the lists and parking null and both booleans false.
 */
package com.belreto.en.RallaVikToDo.rallavik.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class place implements Parcelable {

        @Expose
        @SerializedName("placeId")
        private String placeId;
        @Expose
        @SerializedName("description")
        private String description;
        @Expose
        @SerializedName("displayName")
        private String displayName;
        @Expose
        @SerializedName("address")
        private String address;
        @Expose
        @SerializedName("logo")
        private String logo;
        @Expose
        @SerializedName("cost")
        private String cost;
        @Expose
        @SerializedName("dressCode")
        private String dressCode;
        @Expose
        @SerializedName("distance")
        private String organizationId;
        @Expose
        @SerializedName("businessLine")
        private String businessLine;
        @Expose
        @SerializedName("type")
        private String type;
        @Expose
        @SerializedName("phone")
        private String phone;
        @Expose
        @SerializedName("geolocation")
        private String geolocation;
        @Expose
        @SerializedName("organizationId")
        private String organizationId2;
        @Expose
        @SerializedName("gallery")
        private List<Galery> gallery;
        @Expose
        @SerializedName("parking")
        private ItemDescription parking;
        @Expose
        @SerializedName("placeCard")
        private List<CardInfo> placeCard;
        @Expose
        @SerializedName("day")
        private List<DayStatus> day;
        @Expose
        @SerializedName("payAtTheEnd")
        private boolean payAtTheEnd;
        @Expose
        @SerializedName("flowers")
        private boolean flowers;
        @Expose
        @SerializedName("uuid")
        private String uuid;
        /**
         * Because the no-argument constructor runs during deserialization, JSON without this key
         * leaves the value at 1; an explicit value replaces it.
         */
        @Expose
        @SerializedName("typeViewGuesbookId")
        private int typeViewGuesbookId = 1;

        /**
         * Private, so other classes cannot create an empty place; instances come from Gson
         * reflection or from CREATOR.
         */
        private place() {
        }

        /**
         * Reads values in exactly the order writeToParcel wrote them. Parcel data has no field
         * names, so adding, removing or reordering a read without the matching write shifts every
         * later value into the wrong field.
         */
        protected place(Parcel in) {
                placeId = in.readString();
                description = in.readString();
                displayName = in.readString();
                address = in.readString();
                logo = in.readString();
                cost = in.readString();
                dressCode = in.readString();
                organizationId = in.readString();
                businessLine = in.readString();
                type = in.readString();
                phone = in.readString();
                geolocation = in.readString();
                organizationId2 = in.readString();
                uuid = in.readString();
                typeViewGuesbookId = in.readInt();
        }

        /**
         * Android's Parcelable contract requires this public static field named CREATOR;
         * createFromParcel delegates to the Parcel constructor, and newArray allocates an array of
         * nulls.
         */
        public static final Creator<place> CREATOR = new Creator<place>() {
                @Override
                public place createFromParcel(Parcel in) {
                        return new place(in);
                }

                @Override
                public place[] newArray(int size) {
                        return new place[size];
                }
        };

        public String getAddress() {
                return address;
        }

        public String getBusinessLine() {
                return businessLine;
        }

        public String getCost() {
                return cost;
        }

        public String getDescription() {
                return description;
        }

        public String getDisplayName() {
                return displayName;
        }

        public String getDressCode() {
                return dressCode;
        }

        public List<Galery> getGallery() {
                return gallery;
        }

        public String getGeolocation() {
                return geolocation;
        }

        public String getLogo() {
                return logo;
        }

        public List<DayStatus> getDay() {
                return day;
        }

        /**
         * Returns organizationId2, the field bound to the organizationId JSON key.
         */
        public String getOrganizationId() {
                return organizationId2;
        }

        public ItemDescription getParking() {
                return parking;
        }

        public String getPhone() {
                return phone;
        }

        public List<CardInfo> getPlaceCard() {
                return placeCard;
        }

        public String getPlaceId() {
                return placeId;
        }

        public int getTypeViewGuesbookId() {
                return typeViewGuesbookId;
        }

        public String getUuid() {
                return uuid;
        }

        public boolean isFlowers() {
                return flowers;
        }

        public boolean isPayAtTheEnd() {
                return payAtTheEnd;
        }

        /**
         * Zero means the parcel holds no special objects such as file descriptors.
         */
        @Override
        public int describeContents() {
                return 0;
        }

        /**
         * The write order here sets the read order in the Parcel constructor, and the flags
         * argument is not used. A null String is written as null and read back as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(placeId);
                dest.writeString(description);
                dest.writeString(displayName);
                dest.writeString(address);
                dest.writeString(logo);
                dest.writeString(cost);
                dest.writeString(dressCode);
                dest.writeString(organizationId);
                dest.writeString(businessLine);
                dest.writeString(type);
                dest.writeString(phone);
                dest.writeString(geolocation);
                dest.writeString(organizationId2);
                dest.writeString(uuid);
                dest.writeInt(typeViewGuesbookId);
        }
}
