/*
 * Pairs a display name with a Place in a plain holder with public, mutable fields.
 */
package com.belreto.en.RallaVikToDo.ui;

import com.belreto.en.RallaVikToDo.model.Place;

public class NamedPlace {
   public String name;
   public Place place;

   public NamedPlace(final String name, final Place place) {
      this.name = name;
      this.place = place;
   }
}
